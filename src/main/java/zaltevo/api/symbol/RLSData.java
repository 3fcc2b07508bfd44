/*
 * Ties one set of RLS counters to a device, a channel and a loop map index, with a baseline time
 * and a validity flag; the counters are nested as an RLSCount.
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
@TypeTableIndex(1044)
public class RLSData implements Serializable {

    /**
     * Stored by reference and null until set; this class does not inspect the device.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RLSDevice device;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int loopMapIndex;

    /**
     * Nested counter object held by reference, so counts changed on it after setRlsCount show
     * through getRlsCount.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RLSCount rlsCount;

    /**
     * Raw long with no unit applied here; defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baselineTime;

    /**
     * Defaults to false and is set independently; the class does not clear or check the other
     * fields based on it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean valid;

    public RLSDevice getDevice() {
        return device;
    }

    public RLSData setDevice(RLSDevice x) {
        this.device = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public RLSData setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getLoopMapIndex() {
        return loopMapIndex;
    }

    public RLSData setLoopMapIndex(int x) {
        this.loopMapIndex = x;
        return this;
    }

    public RLSCount getRlsCount() {
        return rlsCount;
    }

    public RLSData setRlsCount(RLSCount x) {
        this.rlsCount = x;
        return this;
    }

    public long getBaselineTime() {
        return baselineTime;
    }

    public RLSData setBaselineTime(long x) {
        this.baselineTime = x;
        return this;
    }

    public boolean isValid() {
        return valid;
    }

    public RLSData setValid(boolean x) {
        this.valid = x;
        return this;
    }
}
