/*
 * Holds one snapshot of interface counters for a controller channel, identified by controllerRef,
 * channelType and channelNumber, with three time values and per-operation totals split into read,
 * write and other groups, plus queue depth and error counts. The class computes nothing itself:
 * every field is a plain value filled through chained setters that return this, and each getter
 * returns what was last stored. Primitive fields start at 0 and the channel type at __UNDEFINED,
 * so an unfilled instance reads as zero activity rather than as missing data.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The interface counter group of which counters are aggregated by operation type.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(742)
public class InterfaceCounterGroup implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * One of three raw long time values; nothing here checks their unit or that they fall in any
     * order relative to each other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baseTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long observedTime;

    /**
     * Starts as __UNDEFINED so an unset channel type is visible; channelNumber beside it is an
     * int, not a long, so it holds values only up to 2147483647.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channelNumber;

    /**
     * The read group is readOps, readBytes, readTimeTotal and readTimeMax; the write and other
     * groups follow the same layout, except that the other group has no byte count.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readBytes;

    /**
     * Totals and maxima are stored independently; nothing keeps readTimeMax at or below
     * readTimeTotal, or at zero when readOps is zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeMax;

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
     * The squared-total fields for read, write and other are counters separate from the plain
     * totals and are set on their own; the class does not derive one from the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeTotalSq;

    /**
     * queueDepthTotal and queueDepthMax are kept apart in the same way as the time totals and
     * maxima.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthMax;

    /**
     * Plain long counter; like every counter here it accepts any long, including negatives, since
     * no setter validates.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long channelErrorCounts;

    public String getControllerRef() {
        return controllerRef;
    }

    /**
     * The controller reference string is stored as given; a null leaves the required element
     * empty.
     */
    public InterfaceCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    /**
     * Example of filling one group: setReadOps(10).setReadBytes(40960).setReadTimeTotal(500)
     * leaves the write and other groups at 0.
     */
    public InterfaceCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public InterfaceCounterGroup setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public InterfaceCounterGroup setObservedTime(long x) {
        this.observedTime = x;
        return this;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public InterfaceCounterGroup setChannelType(ChannelType x) {
        this.channelType = x;
        return this;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    /**
     * Takes an int, so a long channel number must be narrowed by the caller before it is passed.
     */
    public InterfaceCounterGroup setChannelNumber(int x) {
        this.channelNumber = x;
        return this;
    }

    public long getReadOps() {
        return readOps;
    }

    /**
     * Setters overwrite rather than add: calling setReadOps(5) and then setReadOps(3) leaves 3, so
     * accumulating counts is up to the caller.
     */
    public InterfaceCounterGroup setReadOps(long x) {
        this.readOps = x;
        return this;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public InterfaceCounterGroup setReadBytes(long x) {
        this.readBytes = x;
        return this;
    }

    public long getReadTimeTotal() {
        return readTimeTotal;
    }

    public InterfaceCounterGroup setReadTimeTotal(long x) {
        this.readTimeTotal = x;
        return this;
    }

    public long getReadTimeMax() {
        return readTimeMax;
    }

    public InterfaceCounterGroup setReadTimeMax(long x) {
        this.readTimeMax = x;
        return this;
    }

    public long getWriteOps() {
        return writeOps;
    }

    public InterfaceCounterGroup setWriteOps(long x) {
        this.writeOps = x;
        return this;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public InterfaceCounterGroup setWriteBytes(long x) {
        this.writeBytes = x;
        return this;
    }

    public long getWriteTimeTotal() {
        return writeTimeTotal;
    }

    public InterfaceCounterGroup setWriteTimeTotal(long x) {
        this.writeTimeTotal = x;
        return this;
    }

    public long getWriteTimeMax() {
        return writeTimeMax;
    }

    public InterfaceCounterGroup setWriteTimeMax(long x) {
        this.writeTimeMax = x;
        return this;
    }

    public long getOtherOps() {
        return otherOps;
    }

    public InterfaceCounterGroup setOtherOps(long x) {
        this.otherOps = x;
        return this;
    }

    public long getOtherTimeTotal() {
        return otherTimeTotal;
    }

    public InterfaceCounterGroup setOtherTimeTotal(long x) {
        this.otherTimeTotal = x;
        return this;
    }

    public long getOtherTimeMax() {
        return otherTimeMax;
    }

    public InterfaceCounterGroup setOtherTimeMax(long x) {
        this.otherTimeMax = x;
        return this;
    }

    public long getReadTimeTotalSq() {
        return readTimeTotalSq;
    }

    public InterfaceCounterGroup setReadTimeTotalSq(long x) {
        this.readTimeTotalSq = x;
        return this;
    }

    public long getWriteTimeTotalSq() {
        return writeTimeTotalSq;
    }

    public InterfaceCounterGroup setWriteTimeTotalSq(long x) {
        this.writeTimeTotalSq = x;
        return this;
    }

    public long getOtherTimeTotalSq() {
        return otherTimeTotalSq;
    }

    public InterfaceCounterGroup setOtherTimeTotalSq(long x) {
        this.otherTimeTotalSq = x;
        return this;
    }

    public long getQueueDepthTotal() {
        return queueDepthTotal;
    }

    public InterfaceCounterGroup setQueueDepthTotal(long x) {
        this.queueDepthTotal = x;
        return this;
    }

    public long getQueueDepthMax() {
        return queueDepthMax;
    }

    public InterfaceCounterGroup setQueueDepthMax(long x) {
        this.queueDepthMax = x;
        return this;
    }

    public long getChannelErrorCounts() {
        return channelErrorCounts;
    }

    public InterfaceCounterGroup setChannelErrorCounts(long x) {
        this.channelErrorCounts = x;
        return this;
    }
}
