/*
 * Holds one set of cumulative statistics for a single ObjectReference. It carries an observation
 * time, a start and end time for the bundle, an array of CounterGroup unions, and a flag saying
 * whether more statistics remain. Every setter stores its argument as given and returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CumulativeStatisticsBundle type contains the counter groups for an Object Reference.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(316)
public class CumulativeStatisticsBundle implements Serializable {

    /**
     * The three long time fields have no unit fixed in this class, and all default to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long observationTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ObjectReference objectRef;

    /**
     * Each element is a CounterGroup whose groupType selects which of its members carries data;
     * the array is stored by reference.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CounterGroup[] counterGroup;

    /**
     * No check keeps bundleStartTime at or below bundleEndTime; the two are set separately.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bundleStartTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bundleEndTime;

    /**
     * Defaults to false, so a bundle built without calling setAreMoreStatsAvailable reports that
     * no more statistics are available.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean areMoreStatsAvailable;

    public long getObservationTime() {
        return observationTime;
    }

    public CumulativeStatisticsBundle setObservationTime(long x) {
        this.observationTime = x;
        return this;
    }

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public CumulativeStatisticsBundle setObjectRef(ObjectReference x) {
        this.objectRef = x;
        return this;
    }

    public CounterGroup[] getCounterGroup() {
        return counterGroup;
    }

    public CumulativeStatisticsBundle setCounterGroup(CounterGroup[] x) {
        this.counterGroup = x;
        return this;
    }

    public long getBundleStartTime() {
        return bundleStartTime;
    }

    public CumulativeStatisticsBundle setBundleStartTime(long x) {
        this.bundleStartTime = x;
        return this;
    }

    public long getBundleEndTime() {
        return bundleEndTime;
    }

    public CumulativeStatisticsBundle setBundleEndTime(long x) {
        this.bundleEndTime = x;
        return this;
    }

    public boolean isAreMoreStatsAvailable() {
        return areMoreStatsAvailable;
    }

    public CumulativeStatisticsBundle setAreMoreStatsAvailable(boolean x) {
        this.areMoreStatsAvailable = x;
        return this;
    }
}
