/*
 * Holds a snapshot of flash cache counters: a timestamp, operation and block counts for reads and
 * writes, counts of full hits, partial hits and complete misses, populate-on-read and
 * populate-on-write counts, invalidates and recycles, and four byte totals. All twenty-one fields
 * are primitive long, so an unset counter reads as 0. Every setter returns this for chaining.
 * Derived figures such as ratios and rates come from dividing these fields, as the examples below
 * trace.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <pre> struct FlashCacheStatistics { uint64 timestamp; uint64 reads; uint64 readBlocks; uint64 writes; uint64 writeBlocks; uint64 fullCacheHits; // all data was in cache uint64 fullCacheHitBlocks; uint64 partialCacheHits; // some of data was in cache uint64 partialCacheHitBlocks; uint64 completeCacheMiss; // no data was in cache uint64 completeCacheMissBlocks; uint64 populateOnReads; uint64 populateOnReadBlocks; uint64 populateOnWrites; uint64 populateOnWriteBlocks; uint64 invalidates; uint64 recycles; uint64 availableBytes; uint64 allocatedBytes; uint64 populatedCleanBytes; uint64 populatedDirtyBytes; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(571)
public class FlashCacheStatistics implements Serializable {

    /**
     * Java long is signed, so an unsigned 64-bit count of 2^63 or more reads as negative. For
     * example, the all-ones value shows as -1 here and as 18446744073709551615 through
     * Long.toUnsignedString, and the same holds for every field below.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timestamp;

    /**
     * Each operation count has a matching Blocks field, so the average size is readBlocks divided
     * by reads. For example, 4096 blocks over 512 reads is 8 blocks per read; with zero reads the
     * division has to be skipped.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long reads;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeBlocks;

    /**
     * A full-hit share can be taken as fullCacheHits over the sum of fullCacheHits,
     * partialCacheHits and completeCacheMiss. For example, 60, 15 and 25 give 60 over 100, which
     * is 60 percent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long fullCacheHits;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long fullCacheHitBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long partialCacheHits;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long partialCacheHitBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long completeCacheMiss;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long completeCacheMissBlocks;

    /**
     * Populate counts are kept separately for reads and writes, each with a Blocks partner, so the
     * two paths can be compared. For example, 300 populate-on-read blocks against 100 on write is
     * a 3 to 1 split.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populateOnReads;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populateOnReadBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populateOnWrites;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populateOnWriteBlocks;

    /**
     * invalidates and recycles have no Blocks partner, unlike the counters above, so only event
     * counts exist for them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long invalidates;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long recycles;

    /**
     * These last four fields are sizes in bytes, not event counts. populatedCleanBytes plus
     * populatedDirtyBytes gives the populated total, which can be compared with allocatedBytes;
     * for example, 6 GiB clean and 2 GiB dirty against 10 GiB allocated is 80 percent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long availableBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long allocatedBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populatedCleanBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long populatedDirtyBytes;

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * When two snapshots are compared, the change in reads over the change in timestamp gives a
     * rate per timestamp unit. For example, 1000 reads at timestamp 10 and 1600 at 40 give 600
     * over 30, which is 20 per unit.
     */
    public FlashCacheStatistics setTimestamp(long x) {
        this.timestamp = x;
        return this;
    }

    public long getReads() {
        return reads;
    }

    public FlashCacheStatistics setReads(long x) {
        this.reads = x;
        return this;
    }

    public long getReadBlocks() {
        return readBlocks;
    }

    public FlashCacheStatistics setReadBlocks(long x) {
        this.readBlocks = x;
        return this;
    }

    public long getWrites() {
        return writes;
    }

    public FlashCacheStatistics setWrites(long x) {
        this.writes = x;
        return this;
    }

    public long getWriteBlocks() {
        return writeBlocks;
    }

    public FlashCacheStatistics setWriteBlocks(long x) {
        this.writeBlocks = x;
        return this;
    }

    public long getFullCacheHits() {
        return fullCacheHits;
    }

    public FlashCacheStatistics setFullCacheHits(long x) {
        this.fullCacheHits = x;
        return this;
    }

    public long getFullCacheHitBlocks() {
        return fullCacheHitBlocks;
    }

    public FlashCacheStatistics setFullCacheHitBlocks(long x) {
        this.fullCacheHitBlocks = x;
        return this;
    }

    public long getPartialCacheHits() {
        return partialCacheHits;
    }

    public FlashCacheStatistics setPartialCacheHits(long x) {
        this.partialCacheHits = x;
        return this;
    }

    public long getPartialCacheHitBlocks() {
        return partialCacheHitBlocks;
    }

    public FlashCacheStatistics setPartialCacheHitBlocks(long x) {
        this.partialCacheHitBlocks = x;
        return this;
    }

    public long getCompleteCacheMiss() {
        return completeCacheMiss;
    }

    public FlashCacheStatistics setCompleteCacheMiss(long x) {
        this.completeCacheMiss = x;
        return this;
    }

    public long getCompleteCacheMissBlocks() {
        return completeCacheMissBlocks;
    }

    public FlashCacheStatistics setCompleteCacheMissBlocks(long x) {
        this.completeCacheMissBlocks = x;
        return this;
    }

    public long getPopulateOnReads() {
        return populateOnReads;
    }

    public FlashCacheStatistics setPopulateOnReads(long x) {
        this.populateOnReads = x;
        return this;
    }

    public long getPopulateOnReadBlocks() {
        return populateOnReadBlocks;
    }

    public FlashCacheStatistics setPopulateOnReadBlocks(long x) {
        this.populateOnReadBlocks = x;
        return this;
    }

    public long getPopulateOnWrites() {
        return populateOnWrites;
    }

    public FlashCacheStatistics setPopulateOnWrites(long x) {
        this.populateOnWrites = x;
        return this;
    }

    public long getPopulateOnWriteBlocks() {
        return populateOnWriteBlocks;
    }

    public FlashCacheStatistics setPopulateOnWriteBlocks(long x) {
        this.populateOnWriteBlocks = x;
        return this;
    }

    public long getInvalidates() {
        return invalidates;
    }

    public FlashCacheStatistics setInvalidates(long x) {
        this.invalidates = x;
        return this;
    }

    public long getRecycles() {
        return recycles;
    }

    public FlashCacheStatistics setRecycles(long x) {
        this.recycles = x;
        return this;
    }

    public long getAvailableBytes() {
        return availableBytes;
    }

    public FlashCacheStatistics setAvailableBytes(long x) {
        this.availableBytes = x;
        return this;
    }

    public long getAllocatedBytes() {
        return allocatedBytes;
    }

    public FlashCacheStatistics setAllocatedBytes(long x) {
        this.allocatedBytes = x;
        return this;
    }

    public long getPopulatedCleanBytes() {
        return populatedCleanBytes;
    }

    public FlashCacheStatistics setPopulatedCleanBytes(long x) {
        this.populatedCleanBytes = x;
        return this;
    }

    public long getPopulatedDirtyBytes() {
        return populatedDirtyBytes;
    }

    /**
     * Like every setter in this class, it stores the value with no range or ordering check, so a
     * later snapshot can hold a smaller timestamp or counter than an earlier one.
     */
    public FlashCacheStatistics setPopulatedDirtyBytes(long x) {
        this.populatedDirtyBytes = x;
        return this;
    }
}
