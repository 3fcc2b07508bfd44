/*
 * Wraps a single SAML entity id string so it can be passed as its own type, as the rejected-cause
 * and event records do.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(359)
public class SamlServiceEntityId implements Serializable
{

    /**
     * SAML entity id.
     */
    @ApiModelProperty(value  = "SAML entity id.", required  = true)
    @XmlElement(required = true)
    private String entityId;
    /**
     * The id is stored and returned as given, and it is null until set.
     */
    public String getEntityId(){return entityId;}
    public SamlServiceEntityId setEntityId(final String x){this.entityId = x; return this;}
}
