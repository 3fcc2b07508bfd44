/*
 * Holds one set of flash cache analytics figures: a cache size and a hit percentage as int, and
 * six long totals covering base reads, base writes and flash cache reads, each with a latency
 * total. Every field is a primitive that defaults to 0, and every setter returns this, so one item
 * can be filled in a single chain.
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
@TypeTableIndex(534)
public class FlashCacheAnalyticsItem implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int cacheSize;

    /**
     * An int with no 0 to 100 range enforced here, so any value passes through unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int cacheHitPct;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalBaseWrites;

    /**
     * Paired with totalBaseWrites, a mean per write is this divided by that; for example 5000 over
     * 250 writes gives 20 in the latency's unit. With zero writes the division has to be skipped.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalBaseWriteLatency;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalBaseReadLatency;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalBaseReads;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalFlashCacheReads;

    /**
     * Pairs with totalFlashCacheReads in the same way. Comparing its mean with
     * totalBaseReadLatency over totalBaseReads shows how flash cache read latency differs from
     * base read latency.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalFlashCacheReadLatency;

    public int getCacheSize() {
        return cacheSize;
    }

    public FlashCacheAnalyticsItem setCacheSize(int x) {
        this.cacheSize = x;
        return this;
    }

    public int getCacheHitPct() {
        return cacheHitPct;
    }

    public FlashCacheAnalyticsItem setCacheHitPct(int x) {
        this.cacheHitPct = x;
        return this;
    }

    public long getTotalBaseWrites() {
        return totalBaseWrites;
    }

    public FlashCacheAnalyticsItem setTotalBaseWrites(long x) {
        this.totalBaseWrites = x;
        return this;
    }

    public long getTotalBaseWriteLatency() {
        return totalBaseWriteLatency;
    }

    public FlashCacheAnalyticsItem setTotalBaseWriteLatency(long x) {
        this.totalBaseWriteLatency = x;
        return this;
    }

    public long getTotalBaseReadLatency() {
        return totalBaseReadLatency;
    }

    public FlashCacheAnalyticsItem setTotalBaseReadLatency(long x) {
        this.totalBaseReadLatency = x;
        return this;
    }

    public long getTotalBaseReads() {
        return totalBaseReads;
    }

    public FlashCacheAnalyticsItem setTotalBaseReads(long x) {
        this.totalBaseReads = x;
        return this;
    }

    public long getTotalFlashCacheReads() {
        return totalFlashCacheReads;
    }

    public FlashCacheAnalyticsItem setTotalFlashCacheReads(long x) {
        this.totalFlashCacheReads = x;
        return this;
    }

    public long getTotalFlashCacheReadLatency() {
        return totalFlashCacheReadLatency;
    }

    public FlashCacheAnalyticsItem setTotalFlashCacheReadLatency(long x) {
        this.totalFlashCacheReadLatency = x;
        return this;
    }
}
