/*
 * Holds a snapshot of per-volume I/O counters tied to one controllerRef. The counters cover
 * operation counts, byte counts, time totals, maximums and fields whose names end in Sq for reads,
 * writes and other operations, plus error, cache, prefetch, queue-depth and timing values. Every
 * counter is a primitive long, so an unset counter reads as 0 and cannot be told apart from a
 * measured zero. Each setter stores its argument unchanged and returns this, so the whole group
 * can be filled in one chained expression. No method here combines fields, so any rate or average
 * has to be worked out from them outside the class.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The required = true settings on each field are metadata for XML binding and API documentation;
 * no code in the class enforces them, and a counter that was never set still carries its Java
 * default of 0.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1302)
public class VolumeCounterGroup implements Serializable {

    /**
     * The only reference-typed field; it starts as null and stays null until setControllerRef is
     * called, unlike the long counters, which start at 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * A signed long like every counter here; the value is stored as passed, so negative numbers
     * are kept, and nothing ties baseTime to startTime or observedTime.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baseTime;

    /**
     * Hit counters are stored independently of the matching totals; setReadHitOps does not compare
     * against readOps, so a hit count larger than the total is held as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readHitOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readHitBytes;

    /**
     * Total and max are separate values, and the class never updates one from the other, so any
     * relation between readHitTimeTotal and readHitTimeMax is only what the setter calls put in.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readHitTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readHitTimeMax;

    /**
     * A mean read time taken as readTimeTotal / readOps needs readOps checked for 0 first, and
     * long division truncates: readTimeTotal 1000 with readOps 3 gives 333, not 333.33.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeMax;

    /**
     * The write group mirrors the read group field for field (ops, bytes, time total, time max),
     * so code that handles one direction carries over to the other by swapping getter names.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeHitOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeHitBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeHitTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeHitTimeMax;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeMax;

    /**
     * The other group has ops and time fields but no byte counter, unlike the read and write
     * groups, so byte sums built from these fields cover reads and writes only.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeMax;

    /**
     * Has no ops, max or Sq companion, so it stands alone among the time values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long idleTime;

    /**
     * The three redundancy-check read counters are separate longs, and their sum is not stored
     * anywhere in the class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long errRedundancyChkUnrecoveredReads;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long errRedundancyChkRecoveredReads;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long errRedundancyChkIndeterminateReads;

    /**
     * Fields ending in Sq sit beside the TimeTotal fields for read hits, reads, write hits,
     * writes, other operations and flash-cache read hits, six in all, and each is set on its own
     * rather than computed from its partner. Java long arithmetic that passes Long.MAX_VALUE wraps
     * to a negative number, and the setter stores such a value unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readHitTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeHitTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeTotalSq;

    /**
     * The flash-cache fields repeat the read-hit pattern of ops, bytes, time total, time max and
     * Sq; no method links them to readHitOps or readOps.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long flashCacheReadHitOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long flashCacheReadHitBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long flashCacheReadHitTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long flashCacheReadHitTimeMax;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long flashCacheReadHitTimeTotalSq;

    /**
     * Prefetch is counted in bytes only, as a hit and miss pair; a ratio taken from them needs
     * floating point, since 300 / 400 in long arithmetic gives 0 while 300.0 / 400 gives 0.75, and
     * a zero sum must be checked first.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long prefetchHitBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long prefetchMissBytes;

    /**
     * startTime and observedTime are independent longs alongside baseTime; the class does not
     * require startTime to precede observedTime, so a difference taken between them can come out
     * negative.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long observedTime;

    /**
     * Total and max are again separate setters, and queueDepthMax is not raised when
     * queueDepthTotal changes.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthMax;

    /**
     * Random I/O is kept as an operation count and a byte count, and neither is checked against
     * readOps, writeOps or the byte fields.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long randomIosTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long randomBytesTotal;

    /**
     * Its byte partner, cacheWriteWaitHitBytes, is declared last in the class rather than next to
     * it, so both places must be found when changing this pair.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cacheWriteWaitHitOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long fullStripeWritesBytes;

    /**
     * totalIosShipped, totalBlksEvicted and cacheBlksInUse have no companion fields, and each is
     * set and read only through its own pair of methods.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalIosShipped;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalBlksEvicted;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cacheBlksInUse;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cacheWriteWaitHitBytes;

    public String getControllerRef() {
        return controllerRef;
    }

    /**
     * Accepts null, which returns the group to its initial reference state.
     */
    public VolumeCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    /**
     * Like every setter in this class, returns this instead of void; java.beans.Introspector
     * treats only void-returning set methods as property writers, so tools relying on it see these
     * properties as read-only, while the annotated fields carry the XML binding.
     */
    public VolumeCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public long getReadHitOps() {
        return readHitOps;
    }

    public VolumeCounterGroup setReadHitOps(long x) {
        this.readHitOps = x;
        return this;
    }

    public long getReadHitBytes() {
        return readHitBytes;
    }

    public VolumeCounterGroup setReadHitBytes(long x) {
        this.readHitBytes = x;
        return this;
    }

    public long getReadHitTimeTotal() {
        return readHitTimeTotal;
    }

    public VolumeCounterGroup setReadHitTimeTotal(long x) {
        this.readHitTimeTotal = x;
        return this;
    }

    public long getReadHitTimeMax() {
        return readHitTimeMax;
    }

    public VolumeCounterGroup setReadHitTimeMax(long x) {
        this.readHitTimeMax = x;
        return this;
    }

    public long getReadOps() {
        return readOps;
    }

    public VolumeCounterGroup setReadOps(long x) {
        this.readOps = x;
        return this;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public VolumeCounterGroup setReadBytes(long x) {
        this.readBytes = x;
        return this;
    }

    public long getReadTimeTotal() {
        return readTimeTotal;
    }

    public VolumeCounterGroup setReadTimeTotal(long x) {
        this.readTimeTotal = x;
        return this;
    }

    public long getReadTimeMax() {
        return readTimeMax;
    }

    public VolumeCounterGroup setReadTimeMax(long x) {
        this.readTimeMax = x;
        return this;
    }

    public long getWriteHitOps() {
        return writeHitOps;
    }

    public VolumeCounterGroup setWriteHitOps(long x) {
        this.writeHitOps = x;
        return this;
    }

    public long getWriteHitBytes() {
        return writeHitBytes;
    }

    public VolumeCounterGroup setWriteHitBytes(long x) {
        this.writeHitBytes = x;
        return this;
    }

    public long getWriteHitTimeTotal() {
        return writeHitTimeTotal;
    }

    public VolumeCounterGroup setWriteHitTimeTotal(long x) {
        this.writeHitTimeTotal = x;
        return this;
    }

    public long getWriteHitTimeMax() {
        return writeHitTimeMax;
    }

    public VolumeCounterGroup setWriteHitTimeMax(long x) {
        this.writeHitTimeMax = x;
        return this;
    }

    public long getWriteOps() {
        return writeOps;
    }

    public VolumeCounterGroup setWriteOps(long x) {
        this.writeOps = x;
        return this;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public VolumeCounterGroup setWriteBytes(long x) {
        this.writeBytes = x;
        return this;
    }

    public long getWriteTimeTotal() {
        return writeTimeTotal;
    }

    public VolumeCounterGroup setWriteTimeTotal(long x) {
        this.writeTimeTotal = x;
        return this;
    }

    public long getWriteTimeMax() {
        return writeTimeMax;
    }

    public VolumeCounterGroup setWriteTimeMax(long x) {
        this.writeTimeMax = x;
        return this;
    }

    public long getOtherOps() {
        return otherOps;
    }

    public VolumeCounterGroup setOtherOps(long x) {
        this.otherOps = x;
        return this;
    }

    public long getOtherTimeTotal() {
        return otherTimeTotal;
    }

    public VolumeCounterGroup setOtherTimeTotal(long x) {
        this.otherTimeTotal = x;
        return this;
    }

    public long getOtherTimeMax() {
        return otherTimeMax;
    }

    public VolumeCounterGroup setOtherTimeMax(long x) {
        this.otherTimeMax = x;
        return this;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public VolumeCounterGroup setIdleTime(long x) {
        this.idleTime = x;
        return this;
    }

    public long getErrRedundancyChkUnrecoveredReads() {
        return errRedundancyChkUnrecoveredReads;
    }

    public VolumeCounterGroup setErrRedundancyChkUnrecoveredReads(long x) {
        this.errRedundancyChkUnrecoveredReads = x;
        return this;
    }

    public long getErrRedundancyChkRecoveredReads() {
        return errRedundancyChkRecoveredReads;
    }

    public VolumeCounterGroup setErrRedundancyChkRecoveredReads(long x) {
        this.errRedundancyChkRecoveredReads = x;
        return this;
    }

    public long getErrRedundancyChkIndeterminateReads() {
        return errRedundancyChkIndeterminateReads;
    }

    public VolumeCounterGroup setErrRedundancyChkIndeterminateReads(long x) {
        this.errRedundancyChkIndeterminateReads = x;
        return this;
    }

    public long getReadHitTimeTotalSq() {
        return readHitTimeTotalSq;
    }

    public VolumeCounterGroup setReadHitTimeTotalSq(long x) {
        this.readHitTimeTotalSq = x;
        return this;
    }

    public long getReadTimeTotalSq() {
        return readTimeTotalSq;
    }

    public VolumeCounterGroup setReadTimeTotalSq(long x) {
        this.readTimeTotalSq = x;
        return this;
    }

    public long getWriteHitTimeTotalSq() {
        return writeHitTimeTotalSq;
    }

    public VolumeCounterGroup setWriteHitTimeTotalSq(long x) {
        this.writeHitTimeTotalSq = x;
        return this;
    }

    public long getWriteTimeTotalSq() {
        return writeTimeTotalSq;
    }

    public VolumeCounterGroup setWriteTimeTotalSq(long x) {
        this.writeTimeTotalSq = x;
        return this;
    }

    public long getOtherTimeTotalSq() {
        return otherTimeTotalSq;
    }

    public VolumeCounterGroup setOtherTimeTotalSq(long x) {
        this.otherTimeTotalSq = x;
        return this;
    }

    public long getFlashCacheReadHitOps() {
        return flashCacheReadHitOps;
    }

    public VolumeCounterGroup setFlashCacheReadHitOps(long x) {
        this.flashCacheReadHitOps = x;
        return this;
    }

    public long getFlashCacheReadHitBytes() {
        return flashCacheReadHitBytes;
    }

    public VolumeCounterGroup setFlashCacheReadHitBytes(long x) {
        this.flashCacheReadHitBytes = x;
        return this;
    }

    public long getFlashCacheReadHitTimeTotal() {
        return flashCacheReadHitTimeTotal;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeTotal(long x) {
        this.flashCacheReadHitTimeTotal = x;
        return this;
    }

    public long getFlashCacheReadHitTimeMax() {
        return flashCacheReadHitTimeMax;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeMax(long x) {
        this.flashCacheReadHitTimeMax = x;
        return this;
    }

    public long getFlashCacheReadHitTimeTotalSq() {
        return flashCacheReadHitTimeTotalSq;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeTotalSq(long x) {
        this.flashCacheReadHitTimeTotalSq = x;
        return this;
    }

    public long getPrefetchHitBytes() {
        return prefetchHitBytes;
    }

    public VolumeCounterGroup setPrefetchHitBytes(long x) {
        this.prefetchHitBytes = x;
        return this;
    }

    public long getPrefetchMissBytes() {
        return prefetchMissBytes;
    }

    public VolumeCounterGroup setPrefetchMissBytes(long x) {
        this.prefetchMissBytes = x;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public VolumeCounterGroup setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public VolumeCounterGroup setObservedTime(long x) {
        this.observedTime = x;
        return this;
    }

    public long getQueueDepthTotal() {
        return queueDepthTotal;
    }

    public VolumeCounterGroup setQueueDepthTotal(long x) {
        this.queueDepthTotal = x;
        return this;
    }

    public long getQueueDepthMax() {
        return queueDepthMax;
    }

    public VolumeCounterGroup setQueueDepthMax(long x) {
        this.queueDepthMax = x;
        return this;
    }

    public long getRandomIosTotal() {
        return randomIosTotal;
    }

    public VolumeCounterGroup setRandomIosTotal(long x) {
        this.randomIosTotal = x;
        return this;
    }

    public long getRandomBytesTotal() {
        return randomBytesTotal;
    }

    public VolumeCounterGroup setRandomBytesTotal(long x) {
        this.randomBytesTotal = x;
        return this;
    }

    public long getCacheWriteWaitHitOps() {
        return cacheWriteWaitHitOps;
    }

    public VolumeCounterGroup setCacheWriteWaitHitOps(long x) {
        this.cacheWriteWaitHitOps = x;
        return this;
    }

    public long getFullStripeWritesBytes() {
        return fullStripeWritesBytes;
    }

    public VolumeCounterGroup setFullStripeWritesBytes(long x) {
        this.fullStripeWritesBytes = x;
        return this;
    }

    public long getTotalIosShipped() {
        return totalIosShipped;
    }

    public VolumeCounterGroup setTotalIosShipped(long x) {
        this.totalIosShipped = x;
        return this;
    }

    public long getTotalBlksEvicted() {
        return totalBlksEvicted;
    }

    public VolumeCounterGroup setTotalBlksEvicted(long x) {
        this.totalBlksEvicted = x;
        return this;
    }

    public long getCacheBlksInUse() {
        return cacheBlksInUse;
    }

    public VolumeCounterGroup setCacheBlksInUse(long x) {
        this.cacheBlksInUse = x;
        return this;
    }

    public long getCacheWriteWaitHitBytes() {
        return cacheWriteWaitHitBytes;
    }

    /**
     * This is the last setter; a new counter follows the same pattern of an annotated long field,
     * a getter and a setter that returns this.
     */
    public VolumeCounterGroup setCacheWriteWaitHitBytes(long x) {
        this.cacheWriteWaitHitBytes = x;
        return this;
    }
}
