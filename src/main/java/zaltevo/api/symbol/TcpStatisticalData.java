/*
 * Carries a snapshot of TCP counters together with an array of interface name strings. The
 * counters cover segments received, sent and received in error, bytes transmitted and received,
 * retransmit timer expiries, acknowledgement counts, out-of-order segments, and window probe and
 * update counts. Every counter is a long that reads 0 until set, and the class does no arithmetic
 * on them, so callers must compute any rate or difference between two snapshots themselves.
 * Setters return this, so a whole record can be filled in one chain.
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
@TypeTableIndex(1199)
public class TcpStatisticalData implements Serializable {

    /**
     * Null until set and stored by reference. Nothing in this class ties a counter to a particular
     * entry of this array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] interfaces;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long receivedSegments;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long sentSegments;

    /**
     * Nothing keeps this value at or below receivedSegments or stops a negative value; each setter
     * stores its own argument and touches no other field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long receivedSegmentsInError;

    /**
     * The transmit and receive byte counts are independent 64-bit signed fields, so each can hold
     * up to 9223372036854775807 before wrapping negative in caller arithmetic.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long retransmitTimerExpiredCount;

    /**
     * Duplicate and total acknowledgement counts are set separately; this class never adds one
     * into the other or checks that one fits within the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxDuplicateAckCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxAckCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txDelayedAckCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txAckCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxSegmentOutOfOrderCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxWindowProbeCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxWindowUpdateCount;

    public String[] getInterfaces() {
        return interfaces;
    }

    /**
     * Keeps the caller's array object, so later edits to it change what getInterfaces returns.
     */
    public TcpStatisticalData setInterfaces(String[] x) {
        this.interfaces = x;
        return this;
    }

    public long getReceivedSegments() {
        return receivedSegments;
    }

    public TcpStatisticalData setReceivedSegments(long x) {
        this.receivedSegments = x;
        return this;
    }

    public long getSentSegments() {
        return sentSegments;
    }

    public TcpStatisticalData setSentSegments(long x) {
        this.sentSegments = x;
        return this;
    }

    public long getReceivedSegmentsInError() {
        return receivedSegmentsInError;
    }

    public TcpStatisticalData setReceivedSegmentsInError(long x) {
        this.receivedSegmentsInError = x;
        return this;
    }

    public long getTxByteCount() {
        return txByteCount;
    }

    public TcpStatisticalData setTxByteCount(long x) {
        this.txByteCount = x;
        return this;
    }

    public long getRxByteCount() {
        return rxByteCount;
    }

    public TcpStatisticalData setRxByteCount(long x) {
        this.rxByteCount = x;
        return this;
    }

    public long getRetransmitTimerExpiredCount() {
        return retransmitTimerExpiredCount;
    }

    public TcpStatisticalData setRetransmitTimerExpiredCount(long x) {
        this.retransmitTimerExpiredCount = x;
        return this;
    }

    public long getRxDuplicateAckCount() {
        return rxDuplicateAckCount;
    }

    public TcpStatisticalData setRxDuplicateAckCount(long x) {
        this.rxDuplicateAckCount = x;
        return this;
    }

    public long getRxAckCount() {
        return rxAckCount;
    }

    public TcpStatisticalData setRxAckCount(long x) {
        this.rxAckCount = x;
        return this;
    }

    public long getTxDelayedAckCount() {
        return txDelayedAckCount;
    }

    public TcpStatisticalData setTxDelayedAckCount(long x) {
        this.txDelayedAckCount = x;
        return this;
    }

    public long getTxAckCount() {
        return txAckCount;
    }

    public TcpStatisticalData setTxAckCount(long x) {
        this.txAckCount = x;
        return this;
    }

    public long getRxSegmentOutOfOrderCount() {
        return rxSegmentOutOfOrderCount;
    }

    public TcpStatisticalData setRxSegmentOutOfOrderCount(long x) {
        this.rxSegmentOutOfOrderCount = x;
        return this;
    }

    public long getRxWindowProbeCount() {
        return rxWindowProbeCount;
    }

    public TcpStatisticalData setRxWindowProbeCount(long x) {
        this.rxWindowProbeCount = x;
        return this;
    }

    public long getRxWindowUpdateCount() {
        return rxWindowUpdateCount;
    }

    /**
     * Like every setter in this class, it accepts any long, including 0 and negative values,
     * without validation.
     */
    public TcpStatisticalData setRxWindowUpdateCount(long x) {
        this.rxWindowUpdateCount = x;
        return this;
    }
}
