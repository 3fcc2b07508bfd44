/*
 * Carries one set of per-interface counters: the string interfaceRef plus eighteen
 * StatisticalContainer values covering errors, discards, byte and packet totals and a wait time.
 * Each field has a plain getter and a setter that returns this, so a caller can chain calls such
 * as new EnhancedIbInterfaceStatistics().setInterfaceRef(r).setTxTotalBytes(a).setRxTotalBytes(b).
 * No method reads one field to compute another, and none validates input, so the object holds
 * exactly what callers stored. The JAXB and Swagger annotations mark every field required for the
 * XML and API models, but a new object starts with all nineteen fields null until they are set.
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
@TypeTableIndex(426)
public class EnhancedIbInterfaceStatistics implements Serializable {

    /**
     * Names the interface these counters belong to; the class only stores the string and never
     * checks it against the counters, so a mismatch is not caught here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * Every counter field has the StatisticalContainer type, and this class never looks inside
     * those containers, so how a count is held is decided by StatisticalContainer alone.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer symbolErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer recoveredLinkErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer unrecoveredLinkErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxPacketErrors;

    /**
     * Kept as its own counter and not folded into rxPacketErrors or any total; the class adds no
     * relationship between its fields.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxEbpDelimitedPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txPortDownPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txConstraintErrorPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxConstraintErrorPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxSubnetManagementDroppedPackets;

    /**
     * Byte totals and packet totals are stored side by side with no derived figure between them,
     * so any ratio such as bytes per packet has to be computed by the reader.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txTotalBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxTotalBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txWaitTime;

    /**
     * The unicast and multicast totals sit beside txTotalPackets and rxTotalPackets but are not
     * summed into them, so setting txUnicastTotalPackets leaves txTotalPackets unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txUnicastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxUnicastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer txMulticastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalContainer rxMulticastTotalPackets;

    /**
     * Returns the stored reference as is, which is null if setInterfaceRef was never called or was
     * called with null.
     */
    public String getInterfaceRef() {
        return interfaceRef;
    }

    /**
     * Stores x without a null or format check and returns this so that calls can be chained.
     */
    public EnhancedIbInterfaceStatistics setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public StatisticalContainer getSymbolErrors() {
        return symbolErrors;
    }

    /**
     * Keeps the caller's container reference and makes no copy, so changes made to that container
     * afterwards are seen through this object as well.
     */
    public EnhancedIbInterfaceStatistics setSymbolErrors(StatisticalContainer x) {
        this.symbolErrors = x;
        return this;
    }

    public StatisticalContainer getRecoveredLinkErrors() {
        return recoveredLinkErrors;
    }

    public EnhancedIbInterfaceStatistics setRecoveredLinkErrors(StatisticalContainer x) {
        this.recoveredLinkErrors = x;
        return this;
    }

    public StatisticalContainer getUnrecoveredLinkErrors() {
        return unrecoveredLinkErrors;
    }

    public EnhancedIbInterfaceStatistics setUnrecoveredLinkErrors(StatisticalContainer x) {
        this.unrecoveredLinkErrors = x;
        return this;
    }

    public StatisticalContainer getRxPacketErrors() {
        return rxPacketErrors;
    }

    public EnhancedIbInterfaceStatistics setRxPacketErrors(StatisticalContainer x) {
        this.rxPacketErrors = x;
        return this;
    }

    public StatisticalContainer getRxEbpDelimitedPackets() {
        return rxEbpDelimitedPackets;
    }

    public EnhancedIbInterfaceStatistics setRxEbpDelimitedPackets(StatisticalContainer x) {
        this.rxEbpDelimitedPackets = x;
        return this;
    }

    public StatisticalContainer getTxPortDownPacketDiscards() {
        return txPortDownPacketDiscards;
    }

    public EnhancedIbInterfaceStatistics setTxPortDownPacketDiscards(StatisticalContainer x) {
        this.txPortDownPacketDiscards = x;
        return this;
    }

    public StatisticalContainer getTxConstraintErrorPacketDiscards() {
        return txConstraintErrorPacketDiscards;
    }

    public EnhancedIbInterfaceStatistics setTxConstraintErrorPacketDiscards(StatisticalContainer x) {
        this.txConstraintErrorPacketDiscards = x;
        return this;
    }

    public StatisticalContainer getRxConstraintErrorPacketDiscards() {
        return rxConstraintErrorPacketDiscards;
    }

    public EnhancedIbInterfaceStatistics setRxConstraintErrorPacketDiscards(StatisticalContainer x) {
        this.rxConstraintErrorPacketDiscards = x;
        return this;
    }

    public StatisticalContainer getRxSubnetManagementDroppedPackets() {
        return rxSubnetManagementDroppedPackets;
    }

    /**
     * Like every setter here, it overwrites the previous value outright, with no merging or
     * accumulation, so calling it twice keeps only the second container.
     */
    public EnhancedIbInterfaceStatistics setRxSubnetManagementDroppedPackets(StatisticalContainer x) {
        this.rxSubnetManagementDroppedPackets = x;
        return this;
    }

    public StatisticalContainer getTxTotalBytes() {
        return txTotalBytes;
    }

    public EnhancedIbInterfaceStatistics setTxTotalBytes(StatisticalContainer x) {
        this.txTotalBytes = x;
        return this;
    }

    public StatisticalContainer getRxTotalBytes() {
        return rxTotalBytes;
    }

    public EnhancedIbInterfaceStatistics setRxTotalBytes(StatisticalContainer x) {
        this.rxTotalBytes = x;
        return this;
    }

    public StatisticalContainer getTxTotalPackets() {
        return txTotalPackets;
    }

    public EnhancedIbInterfaceStatistics setTxTotalPackets(StatisticalContainer x) {
        this.txTotalPackets = x;
        return this;
    }

    public StatisticalContainer getRxTotalPackets() {
        return rxTotalPackets;
    }

    public EnhancedIbInterfaceStatistics setRxTotalPackets(StatisticalContainer x) {
        this.rxTotalPackets = x;
        return this;
    }

    public StatisticalContainer getTxWaitTime() {
        return txWaitTime;
    }

    public EnhancedIbInterfaceStatistics setTxWaitTime(StatisticalContainer x) {
        this.txWaitTime = x;
        return this;
    }

    public StatisticalContainer getTxUnicastTotalPackets() {
        return txUnicastTotalPackets;
    }

    public EnhancedIbInterfaceStatistics setTxUnicastTotalPackets(StatisticalContainer x) {
        this.txUnicastTotalPackets = x;
        return this;
    }

    public StatisticalContainer getRxUnicastTotalPackets() {
        return rxUnicastTotalPackets;
    }

    public EnhancedIbInterfaceStatistics setRxUnicastTotalPackets(StatisticalContainer x) {
        this.rxUnicastTotalPackets = x;
        return this;
    }

    public StatisticalContainer getTxMulticastTotalPackets() {
        return txMulticastTotalPackets;
    }

    public EnhancedIbInterfaceStatistics setTxMulticastTotalPackets(StatisticalContainer x) {
        this.txMulticastTotalPackets = x;
        return this;
    }

    public StatisticalContainer getRxMulticastTotalPackets() {
        return rxMulticastTotalPackets;
    }

    /**
     * Returning this lets a whole object be assembled in one expression, with any setter, this one
     * included, as the final call.
     */
    public EnhancedIbInterfaceStatistics setRxMulticastTotalPackets(StatisticalContainer x) {
        this.rxMulticastTotalPackets = x;
        return this;
    }
}
