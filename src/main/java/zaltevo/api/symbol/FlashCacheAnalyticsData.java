/*
 * Groups one analytics result: a start and stop time, an array of FlashCacheAnalyticsItem entries
 * and one further item named realCacheAnalytics. It is reached through
 * FlashCacheAnalyticsReturned.getAnalyticsData, and like the other types here it only stores what
 * its setters are given.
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
@TypeTableIndex(532)
public class FlashCacheAnalyticsData implements Serializable {

    /**
     * A primitive long, so an unset time reads as 0 rather than null; no check here keeps stopTime
     * at or after startTime.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long stopTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheAnalyticsItem[] analytics;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheAnalyticsItem realCacheAnalytics;

    public long getStartTime() {
        return startTime;
    }

    public FlashCacheAnalyticsData setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getStopTime() {
        return stopTime;
    }

    public FlashCacheAnalyticsData setStopTime(long x) {
        this.stopTime = x;
        return this;
    }

    public FlashCacheAnalyticsItem[] getAnalytics() {
        return analytics;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to its elements show through
     * getAnalytics; a null or empty array is stored as it is.
     */
    public FlashCacheAnalyticsData setAnalytics(FlashCacheAnalyticsItem[] x) {
        this.analytics = x;
        return this;
    }

    public FlashCacheAnalyticsItem getRealCacheAnalytics() {
        return realCacheAnalytics;
    }

    public FlashCacheAnalyticsData setRealCacheAnalytics(FlashCacheAnalyticsItem x) {
        this.realCacheAnalytics = x;
        return this;
    }
}
