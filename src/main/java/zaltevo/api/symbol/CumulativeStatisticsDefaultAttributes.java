/*
 * Reports default settings for cumulative statistics recording as a support flag and two int
 * periods, one for low and one for high resolution, with getters and chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CumulativeStatisticsDefaultAttributes type is used to report the default values for cumulative statistics recording.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(318)
public class CumulativeStatisticsDefaultAttributes implements Serializable {

    /**
     * Defaults to false on a new instance.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean lowHighSamplingSupported;

    /**
     * No unit is fixed here, and no check keeps the periods positive or ordered; both default to 0
     * until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lowResolutionPeriod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int highResolutionPeriod;

    public boolean isLowHighSamplingSupported() {
        return lowHighSamplingSupported;
    }

    public CumulativeStatisticsDefaultAttributes setLowHighSamplingSupported(boolean x) {
        this.lowHighSamplingSupported = x;
        return this;
    }

    public int getLowResolutionPeriod() {
        return lowResolutionPeriod;
    }

    public CumulativeStatisticsDefaultAttributes setLowResolutionPeriod(int x) {
        this.lowResolutionPeriod = x;
        return this;
    }

    public int getHighResolutionPeriod() {
        return highResolutionPeriod;
    }

    /**
     * Stores the value as given and returns this, independent of lowResolutionPeriod.
     */
    public CumulativeStatisticsDefaultAttributes setHighResolutionPeriod(int x) {
        this.highResolutionPeriod = x;
        return this;
    }
}
