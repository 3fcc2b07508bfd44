/*
 * Carries one report's Ethernet port traffic and error counters as a serializable value, annotated
 * for JAXB XML binding and documented for the API through Swagger. Apart from the interfaces array
 * of reference strings, every field is a long counter with a plain getter and a fluent setter that
 * assigns the value and returns this, so a report can be filled in one chain. The class computes
 * nothing: it produces no totals, no rates and no cross-checks between counters. A new instance
 * starts with every counter at 0 and interfaces set to null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to report statistics for the Ethernet port.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(459)
public class EthernetPortStatistics implements Serializable {

    /**
     * This holds reference strings rather than interface objects. It is null until setInterfaces
     * is called, and an empty array is stored just as it is given.
     */
    @ApiModelProperty(value = "The interface refs for those interfaces that match the port reference.", required = true)
    @XmlElement(required = true)
    private String[] interfaces;

    /**
     * The counters are 64-bit signed longs, so they can hold values up to
     * 9,223,372,036,854,775,807. No code here increments them; it only stores what the setter
     * receives.
     */
    @ApiModelProperty(value = "The number of bytes that have been transmitted by the port.", required = true)
    @XmlElement(required = true)
    private long bytesTransmitted;

    @ApiModelProperty(value = "The number of bytes that have been received by the port.", required = true)
    @XmlElement(required = true)
    private long bytesReceived;

    /**
     * Packet and byte counts are independent fields. A caller that derives an average size, for
     * example 1,500,000 bytes over 1,000 packets giving 1500, must itself handle a
     * packetsTransmitted of 0.
     */
    @ApiModelProperty(value = "The number of packets that have been transmitted by the port.", required = true)
    @XmlElement(required = true)
    private long packetsTransmitted;

    @ApiModelProperty(value = "The number of packets that have been received by the port.", required = true)
    @XmlElement(required = true)
    private long packetsReceived;

    /**
     * Every counter starts at 0, so on a freshly built instance a counter the source never
     * reported cannot be told apart from one that really read zero.
     */
    @ApiModelProperty(value = "The number of carrier sense errors detected.", required = true)
    @XmlElement(required = true)
    private long carrierSenseErrors;

    /**
     * This is stored separately from multipleCollisionFrames and txFrameCollisionCount, and this
     * class never adds or compares them.
     */
    @ApiModelProperty(value = "Frames for which transmission had only one collision.", required = true)
    @XmlElement(required = true)
    private long singleCollisionFrames;

    @ApiModelProperty(value = "Frames for which transmission had more than one collision.", required = true)
    @XmlElement(required = true)
    private long multipleCollisionFrames;

    /**
     * Like the other counters, its setter accepts it with no range check, so a negative value
     * passes through unchanged.
     */
    @ApiModelProperty(value = "A late collision is defined as a collision that occurs from this MAC beyond 512 bits after the leading bit of the frame has been sent.", required = true)
    @XmlElement(required = true)
    private long lateCollisions;

    @ApiModelProperty(value = "The number of lost packets because MAC detects carrier sense (CS) signal before transmit. (For 802.11, Phy carrier sense refers to Phy Cs.)", required = true)
    @XmlElement(required = true)
    private long deferredTransmissions;

    @ApiModelProperty(value = "The number of Receive Frames after received Frame Length Field exceeds MAC Core Configuration (MACCC) Maximum Packet Size field.", required = true)
    @XmlElement(required = true)
    private long frameTooLongs;

    /**
     * The tx-prefixed counters from here on cover the transmit side. Multicast, broadcast, pause
     * and control frames have matching rx-prefixed fields further down, and each pair is stored
     * independently.
     */
    @ApiModelProperty(value = "Defines the number of pkts transmitted multicast addesse. Increments when matches Mac Address 1. Increments for successful or unsuccessful transmits when MACCC_Tx_Enable is asserted.", required = true)
    @XmlElement(required = true)
    private long txMulticastFrameCount;

    @ApiModelProperty(value = "The number of pkts tx broadcast addesse. Increments when matches Mac Address 2. Increments for successful or unsuccessful transmits when MACCC_Tx_Enable is asserted.", required = true)
    @XmlElement(required = true)
    private long txBroadcastFrameCount;

    @ApiModelProperty(value = "The number of Transmit Frames receiving back-pressure from Pause Frame.", required = true)
    @XmlElement(required = true)
    private long txPauseFrameCount;

    @ApiModelProperty(value = "The number of Control Frames transmitted by Mac network device.", required = true)
    @XmlElement(required = true)
    private long txControlFrameCount;

    @ApiModelProperty(value = "The number of frame deferred for more than 3036 byte-times. Increments when transmits are deferred and MACCC_DeferExtraEnable is asserted.", required = true)
    @XmlElement(required = true)
    private long txFrameExcessDeferralCount;

    /**
     * Abort, collision and dropped counts for transmit are three separate values, and this class
     * does not reconcile them against packetsTransmitted.
     */
    @ApiModelProperty(value = "The number of frames aborted during a transmission due to excessive collisions.", required = true)
    @XmlElement(required = true)
    private long txFrameAbortCount;

    @ApiModelProperty(value = "The number of frames transmitted with collision(s) before being successfully transmitted.", required = true)
    @XmlElement(required = true)
    private long txFrameCollisionCount;

    @ApiModelProperty(value = "The number of frames dropped because maximum allowable backoff is reached.", required = true)
    @XmlElement(required = true)
    private long txFrameDroppedCount;

    @ApiModelProperty(value = "The number of Transmit Frames greater than Maximum allowable Transmit Frame length.", required = true)
    @XmlElement(required = true)
    private long txJumboFrameCount;

    /**
     * The rx-prefixed counters start here. Their order differs from the tx group, with multicast
     * and broadcast placed last.
     */
    @ApiModelProperty(value = "The number of Receive Frames with unknown Control Frame opcode has been used.", required = true)
    @XmlElement(required = true)
    private long rxUnknownControlFrameCount;

    @ApiModelProperty(value = "The number of Pause Frames received from client.", required = true)
    @XmlElement(required = true)
    private long rxPauseFrameCount;

    @ApiModelProperty(value = "The number of Receive Control Frames received.", required = true)
    @XmlElement(required = true)
    private long rxControlFrameCount;

    @ApiModelProperty(value = "The number of Received Frames with Frame Length Field not equal to MAC Client Length.", required = true)
    @XmlElement(required = true)
    private long rxFrameLengthErrorCount;

    @ApiModelProperty(value = "The number of Receive Frames longer than JUMBO frame.", required = true)
    @XmlElement(required = true)
    private long rxJabberCount;

    @ApiModelProperty(value = "The number of Receive Frames dropped due to length or address filtering.", required = true)
    @XmlElement(required = true)
    private long rxFrameDropedCount;

    /**
     * Error counters such as this one are not summed anywhere in the class, so any overall receive
     * error figure has to be built by the caller.
     */
    @ApiModelProperty(value = "The number of Receive Frames with CRC Error.", required = true)
    @XmlElement(required = true)
    private long rxFrameCrcErrorCount;

    @ApiModelProperty(value = "The number of Receive Frames with Encoding Error received while rx_dv was asserted. If non rmii then set to reflect phy assertion of phy_rx_err.", required = true)
    @XmlElement(required = true)
    private long rxFrameEncodingErrorCount;

    @ApiModelProperty(value = "The number of Receive Frames with less then 64 bytes", required = true)
    @XmlElement(required = true)
    private long rxSmallFrameErrorCount;

    @ApiModelProperty(value = "The number of Receive Frames with Multicast Address.", required = true)
    @XmlElement(required = true)
    private long rxMulticastFrameCount;

    @ApiModelProperty(value = "The number of Receive Frames with Broadcast Address.", required = true)
    @XmlElement(required = true)
    private long rxBroadcastFrameCount;

    /**
     * This returns the stored array itself, not a copy, so changes the caller makes to it alter
     * this object's state.
     */
    public String[] getInterfaces() {
        return interfaces;
    }

    /**
     * This keeps the caller's array reference, so modifying that array afterwards changes what
     * getInterfaces returns.
     */
    public EthernetPortStatistics setInterfaces(String[] x) {
        this.interfaces = x;
        return this;
    }

    /**
     * This returns the stored value directly. There is no refresh, so the figure stays whatever
     * was last set.
     */
    public long getBytesTransmitted() {
        return bytesTransmitted;
    }

    /**
     * Each setter returns this, so a report can be built as new
     * EthernetPortStatistics().setBytesTransmitted(b).setBytesReceived(r) and so on. The order of
     * calls does not matter because no setter reads another field.
     */
    public EthernetPortStatistics setBytesTransmitted(long x) {
        this.bytesTransmitted = x;
        return this;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public EthernetPortStatistics setBytesReceived(long x) {
        this.bytesReceived = x;
        return this;
    }

    public long getPacketsTransmitted() {
        return packetsTransmitted;
    }

    /**
     * This takes a long, so an int count from the caller widens without loss.
     */
    public EthernetPortStatistics setPacketsTransmitted(long x) {
        this.packetsTransmitted = x;
        return this;
    }

    public long getPacketsReceived() {
        return packetsReceived;
    }

    public EthernetPortStatistics setPacketsReceived(long x) {
        this.packetsReceived = x;
        return this;
    }

    public long getCarrierSenseErrors() {
        return carrierSenseErrors;
    }

    public EthernetPortStatistics setCarrierSenseErrors(long x) {
        this.carrierSenseErrors = x;
        return this;
    }

    public long getSingleCollisionFrames() {
        return singleCollisionFrames;
    }

    public EthernetPortStatistics setSingleCollisionFrames(long x) {
        this.singleCollisionFrames = x;
        return this;
    }

    public long getMultipleCollisionFrames() {
        return multipleCollisionFrames;
    }

    public EthernetPortStatistics setMultipleCollisionFrames(long x) {
        this.multipleCollisionFrames = x;
        return this;
    }

    public long getLateCollisions() {
        return lateCollisions;
    }

    /**
     * Stores the value as given, overwriting any earlier value. Nothing accumulates, so calling it
     * twice with 5 and 7 leaves 7, not 12.
     */
    public EthernetPortStatistics setLateCollisions(long x) {
        this.lateCollisions = x;
        return this;
    }

    public long getDeferredTransmissions() {
        return deferredTransmissions;
    }

    public EthernetPortStatistics setDeferredTransmissions(long x) {
        this.deferredTransmissions = x;
        return this;
    }

    public long getFrameTooLongs() {
        return frameTooLongs;
    }

    public EthernetPortStatistics setFrameTooLongs(long x) {
        this.frameTooLongs = x;
        return this;
    }

    public long getTxMulticastFrameCount() {
        return txMulticastFrameCount;
    }

    public EthernetPortStatistics setTxMulticastFrameCount(long x) {
        this.txMulticastFrameCount = x;
        return this;
    }

    public long getTxBroadcastFrameCount() {
        return txBroadcastFrameCount;
    }

    /**
     * This is the transmit counterpart of rxBroadcastFrameCount, and the two are set by separate
     * calls with no link between them.
     */
    public EthernetPortStatistics setTxBroadcastFrameCount(long x) {
        this.txBroadcastFrameCount = x;
        return this;
    }

    public long getTxPauseFrameCount() {
        return txPauseFrameCount;
    }

    public EthernetPortStatistics setTxPauseFrameCount(long x) {
        this.txPauseFrameCount = x;
        return this;
    }

    public long getTxControlFrameCount() {
        return txControlFrameCount;
    }

    public EthernetPortStatistics setTxControlFrameCount(long x) {
        this.txControlFrameCount = x;
        return this;
    }

    public long getTxFrameExcessDeferralCount() {
        return txFrameExcessDeferralCount;
    }

    public EthernetPortStatistics setTxFrameExcessDeferralCount(long x) {
        this.txFrameExcessDeferralCount = x;
        return this;
    }

    public long getTxFrameAbortCount() {
        return txFrameAbortCount;
    }

    public EthernetPortStatistics setTxFrameAbortCount(long x) {
        this.txFrameAbortCount = x;
        return this;
    }

    public long getTxFrameCollisionCount() {
        return txFrameCollisionCount;
    }

    public EthernetPortStatistics setTxFrameCollisionCount(long x) {
        this.txFrameCollisionCount = x;
        return this;
    }

    public long getTxFrameDroppedCount() {
        return txFrameDroppedCount;
    }

    /**
     * Like the other setters, this stores the value without comparing it to any related counter.
     */
    public EthernetPortStatistics setTxFrameDroppedCount(long x) {
        this.txFrameDroppedCount = x;
        return this;
    }

    public long getTxJumboFrameCount() {
        return txJumboFrameCount;
    }

    public EthernetPortStatistics setTxJumboFrameCount(long x) {
        this.txJumboFrameCount = x;
        return this;
    }

    public long getRxUnknownControlFrameCount() {
        return rxUnknownControlFrameCount;
    }

    public EthernetPortStatistics setRxUnknownControlFrameCount(long x) {
        this.rxUnknownControlFrameCount = x;
        return this;
    }

    public long getRxPauseFrameCount() {
        return rxPauseFrameCount;
    }

    public EthernetPortStatistics setRxPauseFrameCount(long x) {
        this.rxPauseFrameCount = x;
        return this;
    }

    public long getRxControlFrameCount() {
        return rxControlFrameCount;
    }

    public EthernetPortStatistics setRxControlFrameCount(long x) {
        this.rxControlFrameCount = x;
        return this;
    }

    public long getRxFrameLengthErrorCount() {
        return rxFrameLengthErrorCount;
    }

    public EthernetPortStatistics setRxFrameLengthErrorCount(long x) {
        this.rxFrameLengthErrorCount = x;
        return this;
    }

    public long getRxJabberCount() {
        return rxJabberCount;
    }

    public EthernetPortStatistics setRxJabberCount(long x) {
        this.rxJabberCount = x;
        return this;
    }

    public long getRxFrameDropedCount() {
        return rxFrameDropedCount;
    }

    public EthernetPortStatistics setRxFrameDropedCount(long x) {
        // The setter follows the field's own spelling, so any bean-style lookup of this property
        // must use that same name.
        this.rxFrameDropedCount = x;
        return this;
    }

    public long getRxFrameCrcErrorCount() {
        return rxFrameCrcErrorCount;
    }

    public EthernetPortStatistics setRxFrameCrcErrorCount(long x) {
        this.rxFrameCrcErrorCount = x;
        return this;
    }

    public long getRxFrameEncodingErrorCount() {
        return rxFrameEncodingErrorCount;
    }

    public EthernetPortStatistics setRxFrameEncodingErrorCount(long x) {
        this.rxFrameEncodingErrorCount = x;
        return this;
    }

    public long getRxSmallFrameErrorCount() {
        return rxSmallFrameErrorCount;
    }

    public EthernetPortStatistics setRxSmallFrameErrorCount(long x) {
        this.rxSmallFrameErrorCount = x;
        return this;
    }

    public long getRxMulticastFrameCount() {
        return rxMulticastFrameCount;
    }

    public EthernetPortStatistics setRxMulticastFrameCount(long x) {
        this.rxMulticastFrameCount = x;
        return this;
    }

    public long getRxBroadcastFrameCount() {
        return rxBroadcastFrameCount;
    }

    /**
     * This is the last setter, and because it also returns this, it can end a chained expression
     * whose result is the populated object.
     */
    public EthernetPortStatistics setRxBroadcastFrameCount(long x) {
        this.rxBroadcastFrameCount = x;
        return this;
    }
}
