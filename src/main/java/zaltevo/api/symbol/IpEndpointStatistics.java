/*
 * Collects IP endpoint traffic counters for a set of interfaces as one serializable record. It
 * keeps two parallel groups of eleven long counters, one for IPv4 and one for IPv6, covering PDUs
 * sent and received, reassembly and fragmentation, byte totals each way, receive errors, and
 * fragment overlap, ordering and timeout counts. Every field has a plain getter and a setter that
 * returns this, so a whole snapshot can be built in one chained expression. No method derives one
 * counter from another; each value is stored exactly as given.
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
@TypeTableIndex(773)
public class IpEndpointStatistics implements Serializable {

    /**
     * The interfaces array is stored and returned by reference, not copied, and is null until set;
     * an empty array is kept as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] interfaces;

    /**
     * Each counter is a signed 64-bit long that starts at 0 and takes any value the setter is
     * given, including negatives; the largest it can hold is 9,223,372,036,854,775,807.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4ReceivedPdus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4SentPdus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4ReassembledPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4Fragmentation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4FragmentedPdusCreates;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4TxByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4RxByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4RxErrorCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4OverlappedFragCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4OutOfOrderFragCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv4TimeoutCount;

    /**
     * The IPv6 counters below repeat the IPv4 ones field for field in the same order, and their
     * accessors further down follow that same order.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6ReceivedPdus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6SentPdus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6ReassembledPackets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6Fragmentation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6FragmentedPdusCreates;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6TxByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6RxByteCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6RxErrorCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6OverlappedFragCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6OutOfOrderFragCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long ipv6TimeoutCount;

    /**
     * getInterfaces returns the stored array itself, so writing into the returned array changes
     * this object's state.
     */
    public String[] getInterfaces() {
        return interfaces;
    }

    /**
     * Example: new IpEndpointStatistics().setIpv4SentPdus(5).setIpv6SentPdus(7) returns the same
     * object with those two counters set and the other twenty still at 0.
     */
    public IpEndpointStatistics setInterfaces(String[] x) {
        this.interfaces = x;
        return this;
    }

    public long getIpv4ReceivedPdus() {
        return ipv4ReceivedPdus;
    }

    public IpEndpointStatistics setIpv4ReceivedPdus(long x) {
        this.ipv4ReceivedPdus = x;
        return this;
    }

    public long getIpv4SentPdus() {
        return ipv4SentPdus;
    }

    public IpEndpointStatistics setIpv4SentPdus(long x) {
        this.ipv4SentPdus = x;
        return this;
    }

    public long getIpv4ReassembledPackets() {
        return ipv4ReassembledPackets;
    }

    public IpEndpointStatistics setIpv4ReassembledPackets(long x) {
        this.ipv4ReassembledPackets = x;
        return this;
    }

    public long getIpv4Fragmentation() {
        return ipv4Fragmentation;
    }

    public IpEndpointStatistics setIpv4Fragmentation(long x) {
        this.ipv4Fragmentation = x;
        return this;
    }

    public long getIpv4FragmentedPdusCreates() {
        return ipv4FragmentedPdusCreates;
    }

    public IpEndpointStatistics setIpv4FragmentedPdusCreates(long x) {
        this.ipv4FragmentedPdusCreates = x;
        return this;
    }

    /**
     * Tx and Rx byte counts are separate fields and no total is kept, so a caller wanting both
     * directions adds them itself, for example 1,200 + 800 = 2,000 bytes.
     */
    public long getIpv4TxByteCount() {
        return ipv4TxByteCount;
    }

    public IpEndpointStatistics setIpv4TxByteCount(long x) {
        this.ipv4TxByteCount = x;
        return this;
    }

    public long getIpv4RxByteCount() {
        return ipv4RxByteCount;
    }

    public IpEndpointStatistics setIpv4RxByteCount(long x) {
        this.ipv4RxByteCount = x;
        return this;
    }

    public long getIpv4RxErrorCount() {
        return ipv4RxErrorCount;
    }

    public IpEndpointStatistics setIpv4RxErrorCount(long x) {
        this.ipv4RxErrorCount = x;
        return this;
    }

    /**
     * The overlapped, out-of-order and timeout fragment counts are independent of
     * ipv4Fragmentation; none of them is computed from the others here.
     */
    public long getIpv4OverlappedFragCount() {
        return ipv4OverlappedFragCount;
    }

    public IpEndpointStatistics setIpv4OverlappedFragCount(long x) {
        this.ipv4OverlappedFragCount = x;
        return this;
    }

    public long getIpv4OutOfOrderFragCount() {
        return ipv4OutOfOrderFragCount;
    }

    public IpEndpointStatistics setIpv4OutOfOrderFragCount(long x) {
        this.ipv4OutOfOrderFragCount = x;
        return this;
    }

    public long getIpv4TimeoutCount() {
        return ipv4TimeoutCount;
    }

    public IpEndpointStatistics setIpv4TimeoutCount(long x) {
        this.ipv4TimeoutCount = x;
        return this;
    }

    /**
     * The IPv6 accessors from here on match the IPv4 ones above one for one, differing only in
     * which field they read or write.
     */
    public long getIpv6ReceivedPdus() {
        return ipv6ReceivedPdus;
    }

    public IpEndpointStatistics setIpv6ReceivedPdus(long x) {
        this.ipv6ReceivedPdus = x;
        return this;
    }

    public long getIpv6SentPdus() {
        return ipv6SentPdus;
    }

    public IpEndpointStatistics setIpv6SentPdus(long x) {
        this.ipv6SentPdus = x;
        return this;
    }

    public long getIpv6ReassembledPackets() {
        return ipv6ReassembledPackets;
    }

    public IpEndpointStatistics setIpv6ReassembledPackets(long x) {
        this.ipv6ReassembledPackets = x;
        return this;
    }

    public long getIpv6Fragmentation() {
        return ipv6Fragmentation;
    }

    public IpEndpointStatistics setIpv6Fragmentation(long x) {
        this.ipv6Fragmentation = x;
        return this;
    }

    public long getIpv6FragmentedPdusCreates() {
        return ipv6FragmentedPdusCreates;
    }

    public IpEndpointStatistics setIpv6FragmentedPdusCreates(long x) {
        this.ipv6FragmentedPdusCreates = x;
        return this;
    }

    public long getIpv6TxByteCount() {
        return ipv6TxByteCount;
    }

    public IpEndpointStatistics setIpv6TxByteCount(long x) {
        this.ipv6TxByteCount = x;
        return this;
    }

    public long getIpv6RxByteCount() {
        return ipv6RxByteCount;
    }

    public IpEndpointStatistics setIpv6RxByteCount(long x) {
        this.ipv6RxByteCount = x;
        return this;
    }

    public long getIpv6RxErrorCount() {
        return ipv6RxErrorCount;
    }

    public IpEndpointStatistics setIpv6RxErrorCount(long x) {
        this.ipv6RxErrorCount = x;
        return this;
    }

    public long getIpv6OverlappedFragCount() {
        return ipv6OverlappedFragCount;
    }

    public IpEndpointStatistics setIpv6OverlappedFragCount(long x) {
        this.ipv6OverlappedFragCount = x;
        return this;
    }

    public long getIpv6OutOfOrderFragCount() {
        return ipv6OutOfOrderFragCount;
    }

    public IpEndpointStatistics setIpv6OutOfOrderFragCount(long x) {
        this.ipv6OutOfOrderFragCount = x;
        return this;
    }

    public long getIpv6TimeoutCount() {
        return ipv6TimeoutCount;
    }

    /**
     * Like every setter here it does no range or consistency check, so a timeout count larger than
     * the received PDU count is accepted.
     */
    public IpEndpointStatistics setIpv6TimeoutCount(long x) {
        this.ipv6TimeoutCount = x;
        return this;
    }
}
