/*
 * Wraps a single InterfaceSpeed array as the changeable attributes of host ports. Its getter and
 * fluent setter pass the array reference through uncopied, so element changes made by either side
 * are shared.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A set of changeable host port attributes for a given host port type.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(659)
public class HostPortsChangeableAttributes implements Serializable {

    /**
     * Starts null; the setter accepts null and an empty array alike without complaint.
     */
    @ApiModelProperty(value = "The maximum interface speed setting.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed[] maximumInterfaceSpeed;

    public InterfaceSpeed[] getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public HostPortsChangeableAttributes setMaximumInterfaceSpeed(InterfaceSpeed[] x) {
        this.maximumInterfaceSpeed = x;
        return this;
    }
}
