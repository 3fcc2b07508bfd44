/*
 * Holds one performance sample for one volume: a long time stamp, the volumeRef it belongs to, and
 * int counters for requests, blocks, large transfers and cache checks. Each field is independent,
 * and no setter derives one value from another, so the ratio fields must be filled by whoever
 * fills the counts. Samples of this type are carried in bulk as the array inside
 * VolumePerformanceList.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Performance characteristics of a particular volume.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1328)
public class VolumePerformance implements Serializable {

    /**
     * The time is stored as a long, with no unit fixed in this class. Because the totals count
     * from when statistics were requested, two samples give a rate by difference: for example,
     * totalRequestsServiced going from 1,200 to 1,500 means 300 requests between the two times.
     */
    @ApiModelProperty(value = "Time of the performance sample.", required = true)
    @XmlElement(required = true)
    private long time;

    /**
     * Every total here is a Java int, so a count above 2,147,483,647 cannot be held. Narrowing a
     * wider counter to int with a cast would make it wrap to a negative number.
     */
    @ApiModelProperty(value = "Total number of host I/O requests serviced since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalRequestsServiced;

    @ApiModelProperty(value = "Total number of host blocks requested since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalBlocksRequested;

    /**
     * The read and write totals are kept apart from totalRequestsServiced, and nothing in the
     * class checks that reads plus writes equal it.
     */
    @ApiModelProperty(value = "Total number of host read requests since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalReadRequests;

    @ApiModelProperty(value = "Total number of host read blocks requested since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalReadBlocksRequested;

    @ApiModelProperty(value = "Total number of host write requests since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalWriteRequests;

    @ApiModelProperty(value = "Total number of host write blocks requested since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalWriteBlocksRequested;

    /**
     * The class does not compute this value. A caller deriving it from 30 reads out of 120
     * requests would set 30 * 100 / 120 = 25. With integer division, a share such as 33.3 percent
     * becomes 33.
     */
    @ApiModelProperty(value = "Percent of read requests.", required = true)
    @XmlElement(required = true)
    private int percentReadRequests;

    /**
     * This value is also only stored. For example, 960 blocks over 120 requests gives 8. A caller
     * dividing in int must check for 0 requests first, since int division by zero throws
     * ArithmeticException.
     */
    @ApiModelProperty(value = "Average blocks requested per host I/O request.", required = true)
    @XmlElement(required = true)
    private int averageBlocksRequested;

    /**
     * The large-transfer counters are a separate tally from the overall read and write totals.
     * This class does not define what size counts as large.
     */
    @ApiModelProperty(value = "Total number of large reads since performance statistics were requested", required = true)
    @XmlElement(required = true)
    private int totalLargeReads;

    @ApiModelProperty(value = "Total number of large read blocks requested since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalLargeReadBlocksRequested;

    @ApiModelProperty(value = "Total number of large writes since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalLargeWrites;

    @ApiModelProperty(value = "Total number of large write blocks requested since performance statistics were requested.", required = true)
    @XmlElement(required = true)
    private int totalLargeWriteBlocksRequested;

    /**
     * A caller wanting a read hit rate would divide totalCacheReadCheckHits by this count; for
     * example, 45 hits over 60 checks is 75 percent. A zero count here needs guarding before that
     * division.
     */
    @ApiModelProperty(value = "Total number of cache read checks.", required = true)
    @XmlElement(required = true)
    private int totalCacheReadChecks;

    @ApiModelProperty(value = "Total number of cache read check hits.", required = true)
    @XmlElement(required = true)
    private int totalCacheReadCheckHits;

    @ApiModelProperty(value = "Total number of cache write requests.", required = true)
    @XmlElement(required = true)
    private int totalCacheWriteRequests;

    /**
     * It is null until set. Without it, a sample inside a VolumePerformanceList cannot be matched
     * to its volume.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalCacheWriteHits;

    /**
     * The flash read hit count is held apart from totalCacheReadCheckHits; the class never adds
     * one to the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalFlashCacheReadHits;

    public long getTime() {
        return time;
    }

    public VolumePerformance setTime(long x) {
        this.time = x;
        return this;
    }

    public int getTotalRequestsServiced() {
        return totalRequestsServiced;
    }

    public VolumePerformance setTotalRequestsServiced(int x) {
        this.totalRequestsServiced = x;
        return this;
    }

    public int getTotalBlocksRequested() {
        return totalBlocksRequested;
    }

    public VolumePerformance setTotalBlocksRequested(int x) {
        this.totalBlocksRequested = x;
        return this;
    }

    public int getTotalReadRequests() {
        return totalReadRequests;
    }

    public VolumePerformance setTotalReadRequests(int x) {
        this.totalReadRequests = x;
        return this;
    }

    public int getTotalReadBlocksRequested() {
        return totalReadBlocksRequested;
    }

    public VolumePerformance setTotalReadBlocksRequested(int x) {
        this.totalReadBlocksRequested = x;
        return this;
    }

    public int getTotalWriteRequests() {
        return totalWriteRequests;
    }

    public VolumePerformance setTotalWriteRequests(int x) {
        this.totalWriteRequests = x;
        return this;
    }

    public int getTotalWriteBlocksRequested() {
        return totalWriteBlocksRequested;
    }

    public VolumePerformance setTotalWriteBlocksRequested(int x) {
        this.totalWriteBlocksRequested = x;
        return this;
    }

    public int getPercentReadRequests() {
        return percentReadRequests;
    }

    public VolumePerformance setPercentReadRequests(int x) {
        this.percentReadRequests = x;
        return this;
    }

    public int getAverageBlocksRequested() {
        return averageBlocksRequested;
    }

    public VolumePerformance setAverageBlocksRequested(int x) {
        this.averageBlocksRequested = x;
        return this;
    }

    public int getTotalLargeReads() {
        return totalLargeReads;
    }

    public VolumePerformance setTotalLargeReads(int x) {
        this.totalLargeReads = x;
        return this;
    }

    public int getTotalLargeReadBlocksRequested() {
        return totalLargeReadBlocksRequested;
    }

    public VolumePerformance setTotalLargeReadBlocksRequested(int x) {
        this.totalLargeReadBlocksRequested = x;
        return this;
    }

    public int getTotalLargeWrites() {
        return totalLargeWrites;
    }

    public VolumePerformance setTotalLargeWrites(int x) {
        this.totalLargeWrites = x;
        return this;
    }

    public int getTotalLargeWriteBlocksRequested() {
        return totalLargeWriteBlocksRequested;
    }

    public VolumePerformance setTotalLargeWriteBlocksRequested(int x) {
        this.totalLargeWriteBlocksRequested = x;
        return this;
    }

    public int getTotalCacheReadChecks() {
        return totalCacheReadChecks;
    }

    public VolumePerformance setTotalCacheReadChecks(int x) {
        this.totalCacheReadChecks = x;
        return this;
    }

    public int getTotalCacheReadCheckHits() {
        return totalCacheReadCheckHits;
    }

    public VolumePerformance setTotalCacheReadCheckHits(int x) {
        this.totalCacheReadCheckHits = x;
        return this;
    }

    public int getTotalCacheWriteRequests() {
        return totalCacheWriteRequests;
    }

    public VolumePerformance setTotalCacheWriteRequests(int x) {
        this.totalCacheWriteRequests = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumePerformance setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public int getTotalCacheWriteHits() {
        return totalCacheWriteHits;
    }

    public VolumePerformance setTotalCacheWriteHits(int x) {
        this.totalCacheWriteHits = x;
        return this;
    }

    public int getTotalFlashCacheReadHits() {
        return totalFlashCacheReadHits;
    }

    public VolumePerformance setTotalFlashCacheReadHits(int x) {
        this.totalFlashCacheReadHits = x;
        return this;
    }
}
