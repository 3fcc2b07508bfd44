/*
 * Status of one channel port: two flags and the SFP port it uses, each set through a setter that
 * returns this for chaining.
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
@TypeTableIndex(207)
public class ChannelPorts implements Serializable {

    /**
     * Primitive boolean, so it reads false until set, and an explicit false cannot be told apart
     * from a never-set flag.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean speedDetError;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean manuallyBypassed;

    /**
     * Initialised to __UNDEFINED, so getPortNumber returns null only if setPortNumber(null) was
     * called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFPPort portNumber = SFPPort.__UNDEFINED;

    public boolean isSpeedDetError() {
        return speedDetError;
    }

    public ChannelPorts setSpeedDetError(boolean x) {
        this.speedDetError = x;
        return this;
    }

    public boolean isManuallyBypassed() {
        return manuallyBypassed;
    }

    public ChannelPorts setManuallyBypassed(boolean x) {
        this.manuallyBypassed = x;
        return this;
    }

    public SFPPort getPortNumber() {
        return portNumber;
    }

    public ChannelPorts setPortNumber(SFPPort x) {
        this.portNumber = x;
        return this;
    }
}
