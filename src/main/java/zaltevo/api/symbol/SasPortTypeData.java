/*
 * Carries a port type together with the data that depends on it: an identifier string for end
 * devices or a routing type for expanders. Each setter stores its value and returns this. The
 * class does not check which field fits the current type.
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
@TypeTableIndex(1127)
public class SasPortTypeData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPortType portType = SasPortType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the portType value is equal to SAS_PORT_TYPE_END_DEVICE.", required = false)
    @XmlElement(required = false)
    private String portIdentifier;

    /**
     * Unlike portIdentifier, which starts as null, this optional field starts at
     * SasRoutingType.__UNDEFINED. An end-device entry therefore still returns a non-null routing
     * type.
     */
    @ApiModelProperty(value = "This field is present only if the portType value is equal to SAS_PORT_TYPE_EXPANDER.", required = false)
    @XmlElement(required = false)
    private SasRoutingType routingType = SasRoutingType.__UNDEFINED;

    public SasPortType getPortType() {
        return portType;
    }

    public SasPortTypeData setPortType(SasPortType x) {
        this.portType = x;
        return this;
    }

    public String getPortIdentifier() {
        return portIdentifier;
    }

    public SasPortTypeData setPortIdentifier(String x) {
        this.portIdentifier = x;
        return this;
    }

    public SasRoutingType getRoutingType() {
        return routingType;
    }

    public SasPortTypeData setRoutingType(SasRoutingType x) {
        this.routingType = x;
        return this;
    }
}
