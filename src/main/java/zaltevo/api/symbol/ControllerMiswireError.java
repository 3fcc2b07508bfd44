/*
 * Holds the details of a miswiring error as two single port reference strings and an array of
 * further port references, each with a getter and a chaining setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Miswiring error details
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(296)
public class ControllerMiswireError implements Serializable {

    @ApiModelProperty(value = "XDR field portRefA", required = true)
    @XmlElement(required = true)
    private String portRefA;

    @ApiModelProperty(value = "XDR field portRefB", required = true)
    @XmlElement(required = true)
    private String portRefB;

    /**
     * Left null until setPortRefs is called, even though it is marked required for serialization.
     */
    @ApiModelProperty(value = "XDR field portRefs[]", required = true)
    @XmlElement(required = true)
    private String[] portRefs;

    public String getPortRefA() {
        return portRefA;
    }

    public ControllerMiswireError setPortRefA(String x) {
        this.portRefA = x;
        return this;
    }

    public String getPortRefB() {
        return portRefB;
    }

    public ControllerMiswireError setPortRefB(String x) {
        this.portRefB = x;
        return this;
    }

    public String[] getPortRefs() {
        return portRefs;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getPortRefs.
     */
    public ControllerMiswireError setPortRefs(String[] x) {
        this.portRefs = x;
        return this;
    }
}
