/*
 * Holds one snapshot of counters for an InfiniBand interface, tied to it by interfaceRef: error
 * counts, discard counts, byte and packet totals in each direction, unicast and multicast packet
 * counts, and a wait time. Every counter is a long that starts at 0 and is only stored and
 * returned. The class computes no sums, rates or deltas. Each setter assigns one field and returns
 * this, so a snapshot can be filled with chained calls.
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
@TypeTableIndex(673)
public class IbInterfaceStatistics implements Serializable {

    /**
     * Null until set. It is the only reference-typed field; every other field is a primitive long.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * Every counter accepts any long value. The setters do not reject negatives or check that a
     * value is larger than the one it replaces.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long symbolErrors;

    /**
     * recoveredLinkErrors and unrecoveredLinkErrors are kept separately. Neither is added to
     * symbolErrors or to any other field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long recoveredLinkErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long unrecoveredLinkErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxPacketErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxEbpDelimitedPackets;

    /**
     * The discard counters are not summed anywhere in this class. A caller wanting one total of
     * discards has to add the fields itself.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txPortDownPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txConstraintErrorPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxConstraintErrorPacketDiscards;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxSubnetManagementDroppedPackets;

    /**
     * Bytes and packets are stored separately for each direction. A derived figure, such as
     * average packet size, is left to the caller; for example, 6000 bytes over 4 packets gives
     * 1500.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txTotalBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxTotalBytes;

    /**
     * Total packet counts are not checked against the unicast and multicast counts. For example,
     * txTotalPackets of 10 with txUnicastTotalPackets of 7 and txMulticastTotalPackets of 2 is
     * stored as given, and nothing here accounts for the difference.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxTotalPackets;

    /**
     * A single long with no unit applied. It is not derived from the packet or byte counters.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txWaitTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txUnicastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxUnicastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txMulticastTotalPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxMulticastTotalPackets;

    /**
     * Each getter returns its field directly. Because each object is one snapshot, activity over
     * an interval comes from subtracting two snapshots; for example, rxTotalBytes of 5000 and then
     * 8000 gives 3000.
     */
    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IbInterfaceStatistics setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public long getSymbolErrors() {
        return symbolErrors;
    }

    public IbInterfaceStatistics setSymbolErrors(long x) {
        this.symbolErrors = x;
        return this;
    }

    public long getRecoveredLinkErrors() {
        return recoveredLinkErrors;
    }

    public IbInterfaceStatistics setRecoveredLinkErrors(long x) {
        this.recoveredLinkErrors = x;
        return this;
    }

    public long getUnrecoveredLinkErrors() {
        return unrecoveredLinkErrors;
    }

    public IbInterfaceStatistics setUnrecoveredLinkErrors(long x) {
        this.unrecoveredLinkErrors = x;
        return this;
    }

    public long getRxPacketErrors() {
        return rxPacketErrors;
    }

    public IbInterfaceStatistics setRxPacketErrors(long x) {
        this.rxPacketErrors = x;
        return this;
    }

    public long getRxEbpDelimitedPackets() {
        return rxEbpDelimitedPackets;
    }

    public IbInterfaceStatistics setRxEbpDelimitedPackets(long x) {
        this.rxEbpDelimitedPackets = x;
        return this;
    }

    public long getTxPortDownPacketDiscards() {
        return txPortDownPacketDiscards;
    }

    public IbInterfaceStatistics setTxPortDownPacketDiscards(long x) {
        this.txPortDownPacketDiscards = x;
        return this;
    }

    public long getTxConstraintErrorPacketDiscards() {
        return txConstraintErrorPacketDiscards;
    }

    public IbInterfaceStatistics setTxConstraintErrorPacketDiscards(long x) {
        this.txConstraintErrorPacketDiscards = x;
        return this;
    }

    public long getRxConstraintErrorPacketDiscards() {
        return rxConstraintErrorPacketDiscards;
    }

    public IbInterfaceStatistics setRxConstraintErrorPacketDiscards(long x) {
        this.rxConstraintErrorPacketDiscards = x;
        return this;
    }

    public long getRxSubnetManagementDroppedPackets() {
        return rxSubnetManagementDroppedPackets;
    }

    public IbInterfaceStatistics setRxSubnetManagementDroppedPackets(long x) {
        this.rxSubnetManagementDroppedPackets = x;
        return this;
    }

    public long getTxTotalBytes() {
        return txTotalBytes;
    }

    public IbInterfaceStatistics setTxTotalBytes(long x) {
        this.txTotalBytes = x;
        return this;
    }

    public long getRxTotalBytes() {
        return rxTotalBytes;
    }

    public IbInterfaceStatistics setRxTotalBytes(long x) {
        this.rxTotalBytes = x;
        return this;
    }

    public long getTxTotalPackets() {
        return txTotalPackets;
    }

    public IbInterfaceStatistics setTxTotalPackets(long x) {
        this.txTotalPackets = x;
        return this;
    }

    public long getRxTotalPackets() {
        return rxTotalPackets;
    }

    public IbInterfaceStatistics setRxTotalPackets(long x) {
        this.rxTotalPackets = x;
        return this;
    }

    public long getTxWaitTime() {
        return txWaitTime;
    }

    public IbInterfaceStatistics setTxWaitTime(long x) {
        this.txWaitTime = x;
        return this;
    }

    public long getTxUnicastTotalPackets() {
        return txUnicastTotalPackets;
    }

    public IbInterfaceStatistics setTxUnicastTotalPackets(long x) {
        this.txUnicastTotalPackets = x;
        return this;
    }

    public long getRxUnicastTotalPackets() {
        return rxUnicastTotalPackets;
    }

    public IbInterfaceStatistics setRxUnicastTotalPackets(long x) {
        this.rxUnicastTotalPackets = x;
        return this;
    }

    public long getTxMulticastTotalPackets() {
        return txMulticastTotalPackets;
    }

    public IbInterfaceStatistics setTxMulticastTotalPackets(long x) {
        this.txMulticastTotalPackets = x;
        return this;
    }

    public long getRxMulticastTotalPackets() {
        return rxMulticastTotalPackets;
    }

    public IbInterfaceStatistics setRxMulticastTotalPackets(long x) {
        this.rxMulticastTotalPackets = x;
        return this;
    }
}
