/*
 * Pairs a minihub's type with the name of its parent controller, in the shape Minihub.minihubData
 * holds. Setters assign one field each and return this for chaining.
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
@TypeTableIndex(533)
public class MinihubTypeData implements Serializable
{
    @ApiModelProperty(value = "This enumeration is used to identify the type of a minihub.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MinihubType minihubType = zaltevo.api.symbol.MinihubType.__UNDEFINED;

    public zaltevo.api.symbol.MinihubType getMinihubType()
    {
        return minihubType;
    }

    public MinihubTypeData setMinihubType(zaltevo.api.symbol.MinihubType x)
    {
        minihubType = x;
        return this;
    }

    /**
     * The only optional element among these minihub classes. The setter does not look at
     * minihubType, so a driveside record can still hold a parentController.
     */
    @ApiModelProperty(value = "This field is present only if the minihubType value is equal to MINIHUB_TYPE_HOSTSIDE. It contains the detailed information about the controller the minihub is associated with.", required = false)
    @XmlElement(required = false)
    private String parentController;

    public String getParentController()
    {
        return parentController;
    }

    public MinihubTypeData setParentController(String x)
    {
        parentController = x;
        return this;
    }

}
