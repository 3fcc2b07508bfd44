/*
 * Reports limits and defaults for thin volumes as three pairs of numbers: provisioned capacity
 * bounds, virtual capacity bounds, and a minimum and default alert threshold. It is a plain JAXB
 * and Swagger bean whose chained setters store each value unchanged.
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
@TypeTableIndex(1209)
public class ThinVolumeDefaultAttributes implements Serializable {

    /**
     * All six fields are primitives, each marked required for Swagger and JAXB, so an unset field
     * reads 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minProvisionedCapacity;

    /**
     * Nothing stops the minimum from exceeding the maximum; setting min 10 and max 5 keeps both as
     * given, so any range check belongs to the caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxProvisionedCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minVirtualCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxVirtualCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int minAlertThreshold;

    /**
     * Not tied to minAlertThreshold, so a default below the minimum is accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultAlertThreshold;

    public long getMinProvisionedCapacity() {
        return minProvisionedCapacity;
    }

    /**
     * Every setter returns this for chaining and never rejects a value.
     */
    public ThinVolumeDefaultAttributes setMinProvisionedCapacity(long x) {
        this.minProvisionedCapacity = x;
        return this;
    }

    public long getMaxProvisionedCapacity() {
        return maxProvisionedCapacity;
    }

    public ThinVolumeDefaultAttributes setMaxProvisionedCapacity(long x) {
        this.maxProvisionedCapacity = x;
        return this;
    }

    public long getMinVirtualCapacity() {
        return minVirtualCapacity;
    }

    public ThinVolumeDefaultAttributes setMinVirtualCapacity(long x) {
        this.minVirtualCapacity = x;
        return this;
    }

    public long getMaxVirtualCapacity() {
        return maxVirtualCapacity;
    }

    public ThinVolumeDefaultAttributes setMaxVirtualCapacity(long x) {
        this.maxVirtualCapacity = x;
        return this;
    }

    public int getMinAlertThreshold() {
        return minAlertThreshold;
    }

    public ThinVolumeDefaultAttributes setMinAlertThreshold(int x) {
        this.minAlertThreshold = x;
        return this;
    }

    public int getDefaultAlertThreshold() {
        return defaultAlertThreshold;
    }

    public ThinVolumeDefaultAttributes setDefaultAlertThreshold(int x) {
        this.defaultAlertThreshold = x;
        return this;
    }
}
