/*
 * Records a host reference, a controller reference and a command protocol as one detail record,
 * for XML binding, Swagger description and Java serialization; setters are fluent and do no
 * validation.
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
@TypeTableIndex(661)
public class HostRedundancyLossDetails implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * Defaults to CommandProtocol.__UNDEFINED instead of null, so a record whose protocol was
     * never set still returns a non-null value, while the two reference strings default to null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CommandProtocol hostProtocol = CommandProtocol.__UNDEFINED;

    public String getHostRef() {
        return hostRef;
    }

    public HostRedundancyLossDetails setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public HostRedundancyLossDetails setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public CommandProtocol getHostProtocol() {
        return hostProtocol;
    }

    public HostRedundancyLossDetails setHostProtocol(CommandProtocol x) {
        this.hostProtocol = x;
        return this;
    }
}
