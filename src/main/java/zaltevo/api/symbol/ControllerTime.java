/*
 * Pairs one time reading from each of two controllers, A and B, as a serializable value that JAXB
 * maps to XML with both fields required.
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
@TypeTableIndex(
    value = 647
)

public class ControllerTime
implements Serializable {
    /**
     * Time from controller A
     */
    @ApiModelProperty(value = "Time from controller A", required = true)
    @XmlElement(required = true)
 
    private long controllerATime;

    /**
     * Time from controller B
     */
    @ApiModelProperty(value = "Time from controller B", required = true)
    @XmlElement(required = true)
 
    private long controllerBTime;

    public long getControllerATime() {
        return controllerATime;
    }

    /**
     * Stores the value as given with no unit conversion and returns this so the B reading can be
     * chained, as in new ControllerTime().setControllerATime(a).setControllerBTime(b).
     */
    public ControllerTime setControllerATime( long controllerATime ) {
        this.controllerATime = controllerATime;
        return this;
    }

    public long getControllerBTime() {
        return controllerBTime;
    }

    public ControllerTime setControllerBTime( long controllerBTime ) {
        this.controllerBTime = controllerBTime;
        return this;
    }
}
