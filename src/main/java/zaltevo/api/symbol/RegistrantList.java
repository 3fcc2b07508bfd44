/*
 * Wraps an array of Registrant objects as one serializable model for XML binding and Swagger.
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
@TypeTableIndex(851)
public class RegistrantList implements Serializable
{
    @ApiModelProperty(value = "A list of persistent registrants.", required = true)
    @XmlElement(required = true)
    private Registrant[] registrant;

    public Registrant[] getRegistrant()
    {
        return registrant;
    }

    public RegistrantList setRegistrant(Registrant[] x)
    {
        this.registrant = x; return this;
    }
}
