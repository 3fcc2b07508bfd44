/*
 * Pairs a SAML IdP entity id with the reason an assertion was rejected. SamlServiceEventDesc holds
 * it as its assertionRejectedCause.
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
@TypeTableIndex(445)
public class SamlServiceAssertionRejectedCause implements Serializable
{

    /**
     * SAML IdP entity id.
     */
    @ApiModelProperty(value  = "SAML IdP entity id.", required  = true)
    @XmlElement(required = true)
    private SamlServiceEntityId idpEntityId;
    /**
     * This field starts as null; only the annotation marks it required.
     */
    public SamlServiceEntityId getIdpEntityId(){return idpEntityId;}
    public SamlServiceAssertionRejectedCause setIdpEntityId(final SamlServiceEntityId x){this.idpEntityId = x; return this;}

    /**
     * Reason SAML assertion was rejected.
     */
    @ApiModelProperty(value  = "Reason SAML assertion was rejected.", required  = true)
    @XmlElement(required = true)
    private SamlServiceAssertionRejectReason rejectReason = SamlServiceAssertionRejectReason.__UNDEFINED;
    /**
     * The reason starts as __UNDEFINED rather than null. A cause whose reason was never set can
     * therefore be detected by comparing it with that constant.
     */
    public SamlServiceAssertionRejectReason getRejectReason(){return rejectReason;}
    public SamlServiceAssertionRejectedCause setRejectReason(final SamlServiceAssertionRejectReason x){this.rejectReason = x; return this;}
}
