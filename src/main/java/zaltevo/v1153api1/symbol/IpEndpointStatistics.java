/*
 * Holds per-endpoint IP traffic counters and moves them to and from an XDR stream: one list of
 * interface references, then eleven IPv4 and eleven IPv6 long counters. Values are filled through
 * chaining setters or the copy constructor. xdrEncode then writes a length-framed record: the
 * interface count and entries, followed by the counters in a fixed order. xdrDecode reads the
 * length first, decodes only the fields that fit inside it and skips any trailing bytes, so both
 * methods must keep the same field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpEndpointStatistics implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpEndpointStatistics() {
  }
  /**
   * Copies every field. The counters are copied by value, but the interfaces array reference is
   * shared, so changing an element through one object shows in the other.
   */
  public IpEndpointStatistics(IpEndpointStatistics source) {
    interfaces = source.interfaces;
    ipv4ReceivedPdus = source.ipv4ReceivedPdus;
    ipv4SentPdus = source.ipv4SentPdus;
    ipv4ReassembledPackets = source.ipv4ReassembledPackets;
    ipv4Fragmentation = source.ipv4Fragmentation;
    ipv4FragmentedPdusCreates = source.ipv4FragmentedPdusCreates;
    ipv4TxByteCount = source.ipv4TxByteCount;
    ipv4RxByteCount = source.ipv4RxByteCount;
    ipv4RxErrorCount = source.ipv4RxErrorCount;
    ipv4OverlappedFragCount = source.ipv4OverlappedFragCount;
    ipv4OutOfOrderFragCount = source.ipv4OutOfOrderFragCount;
    ipv4TimeoutCount = source.ipv4TimeoutCount;
    ipv6ReceivedPdus = source.ipv6ReceivedPdus;
    ipv6SentPdus = source.ipv6SentPdus;
    ipv6ReassembledPackets = source.ipv6ReassembledPackets;
    ipv6Fragmentation = source.ipv6Fragmentation;
    ipv6FragmentedPdusCreates = source.ipv6FragmentedPdusCreates;
    ipv6TxByteCount = source.ipv6TxByteCount;
    ipv6RxByteCount = source.ipv6RxByteCount;
    ipv6RxErrorCount = source.ipv6RxErrorCount;
    ipv6OverlappedFragCount = source.ipv6OverlappedFragCount;
    ipv6OutOfOrderFragCount = source.ipv6OutOfOrderFragCount;
    ipv6TimeoutCount = source.ipv6TimeoutCount;
  }
  /**
   * Encoded as a count followed by each InterfaceRef. A null array is written with count 0 and
   * comes back from xdrDecode as an empty array, not null.
   */
  private InterfaceRef[] interfaces;
  public InterfaceRef[] getInterfaces() {
    return interfaces;
  }
  public IpEndpointStatistics setInterfaces(InterfaceRef[] value) {
    this.interfaces = value;
    return this;
  }
  /**
   * The counters are plain Java longs with no range check. Each getter and setter pair is
   * independent, and the setters return this so calls can be chained.
   */
  private long ipv4ReceivedPdus;
  public long getIpv4ReceivedPdus() {
    return ipv4ReceivedPdus;
  }
  public IpEndpointStatistics setIpv4ReceivedPdus(long value) {
    this.ipv4ReceivedPdus = value;
    return this;
  }
  private long ipv4SentPdus;
  public long getIpv4SentPdus() {
    return ipv4SentPdus;
  }
  public IpEndpointStatistics setIpv4SentPdus(long value) {
    this.ipv4SentPdus = value;
    return this;
  }
  private long ipv4ReassembledPackets;
  public long getIpv4ReassembledPackets() {
    return ipv4ReassembledPackets;
  }
  public IpEndpointStatistics setIpv4ReassembledPackets(long value) {
    this.ipv4ReassembledPackets = value;
    return this;
  }
  private long ipv4Fragmentation;
  public long getIpv4Fragmentation() {
    return ipv4Fragmentation;
  }
  public IpEndpointStatistics setIpv4Fragmentation(long value) {
    this.ipv4Fragmentation = value;
    return this;
  }
  private long ipv4FragmentedPdusCreates;
  public long getIpv4FragmentedPdusCreates() {
    return ipv4FragmentedPdusCreates;
  }
  public IpEndpointStatistics setIpv4FragmentedPdusCreates(long value) {
    this.ipv4FragmentedPdusCreates = value;
    return this;
  }
  private long ipv4TxByteCount;
  public long getIpv4TxByteCount() {
    return ipv4TxByteCount;
  }
  public IpEndpointStatistics setIpv4TxByteCount(long value) {
    this.ipv4TxByteCount = value;
    return this;
  }
  private long ipv4RxByteCount;
  public long getIpv4RxByteCount() {
    return ipv4RxByteCount;
  }
  public IpEndpointStatistics setIpv4RxByteCount(long value) {
    this.ipv4RxByteCount = value;
    return this;
  }
  private long ipv4RxErrorCount;
  public long getIpv4RxErrorCount() {
    return ipv4RxErrorCount;
  }
  public IpEndpointStatistics setIpv4RxErrorCount(long value) {
    this.ipv4RxErrorCount = value;
    return this;
  }
  private long ipv4OverlappedFragCount;
  public long getIpv4OverlappedFragCount() {
    return ipv4OverlappedFragCount;
  }
  public IpEndpointStatistics setIpv4OverlappedFragCount(long value) {
    this.ipv4OverlappedFragCount = value;
    return this;
  }
  private long ipv4OutOfOrderFragCount;
  public long getIpv4OutOfOrderFragCount() {
    return ipv4OutOfOrderFragCount;
  }
  public IpEndpointStatistics setIpv4OutOfOrderFragCount(long value) {
    this.ipv4OutOfOrderFragCount = value;
    return this;
  }
  private long ipv4TimeoutCount;
  public long getIpv4TimeoutCount() {
    return ipv4TimeoutCount;
  }
  public IpEndpointStatistics setIpv4TimeoutCount(long value) {
    this.ipv4TimeoutCount = value;
    return this;
  }
  private long ipv6ReceivedPdus;
  public long getIpv6ReceivedPdus() {
    return ipv6ReceivedPdus;
  }
  public IpEndpointStatistics setIpv6ReceivedPdus(long value) {
    this.ipv6ReceivedPdus = value;
    return this;
  }
  private long ipv6SentPdus;
  public long getIpv6SentPdus() {
    return ipv6SentPdus;
  }
  public IpEndpointStatistics setIpv6SentPdus(long value) {
    this.ipv6SentPdus = value;
    return this;
  }
  private long ipv6ReassembledPackets;
  public long getIpv6ReassembledPackets() {
    return ipv6ReassembledPackets;
  }
  public IpEndpointStatistics setIpv6ReassembledPackets(long value) {
    this.ipv6ReassembledPackets = value;
    return this;
  }
  private long ipv6Fragmentation;
  public long getIpv6Fragmentation() {
    return ipv6Fragmentation;
  }
  public IpEndpointStatistics setIpv6Fragmentation(long value) {
    this.ipv6Fragmentation = value;
    return this;
  }
  private long ipv6FragmentedPdusCreates;
  public long getIpv6FragmentedPdusCreates() {
    return ipv6FragmentedPdusCreates;
  }
  public IpEndpointStatistics setIpv6FragmentedPdusCreates(long value) {
    this.ipv6FragmentedPdusCreates = value;
    return this;
  }
  private long ipv6TxByteCount;
  public long getIpv6TxByteCount() {
    return ipv6TxByteCount;
  }
  public IpEndpointStatistics setIpv6TxByteCount(long value) {
    this.ipv6TxByteCount = value;
    return this;
  }
  private long ipv6RxByteCount;
  public long getIpv6RxByteCount() {
    return ipv6RxByteCount;
  }
  public IpEndpointStatistics setIpv6RxByteCount(long value) {
    this.ipv6RxByteCount = value;
    return this;
  }
  private long ipv6RxErrorCount;
  public long getIpv6RxErrorCount() {
    return ipv6RxErrorCount;
  }
  public IpEndpointStatistics setIpv6RxErrorCount(long value) {
    this.ipv6RxErrorCount = value;
    return this;
  }
  private long ipv6OverlappedFragCount;
  public long getIpv6OverlappedFragCount() {
    return ipv6OverlappedFragCount;
  }
  public IpEndpointStatistics setIpv6OverlappedFragCount(long value) {
    this.ipv6OverlappedFragCount = value;
    return this;
  }
  private long ipv6OutOfOrderFragCount;
  public long getIpv6OutOfOrderFragCount() {
    return ipv6OutOfOrderFragCount;
  }
  public IpEndpointStatistics setIpv6OutOfOrderFragCount(long value) {
    this.ipv6OutOfOrderFragCount = value;
    return this;
  }
  private long ipv6TimeoutCount;
  public long getIpv6TimeoutCount() {
    return ipv6TimeoutCount;
  }
  public IpEndpointStatistics setIpv6TimeoutCount(long value) {
    this.ipv6TimeoutCount = value;
    return this;
  }
  /**
   * The write order here is the wire layout and must match the read order in xdrDecode field for
   * field. Reordering or inserting a field in one method but not the other shifts every later
   * value.
   */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // prepareLength hands back a marker that setLength uses once all fields are written, giving
    // the record the leading length that xdrDecode reads first.
    int rsize = xdrs.prepareLength();
    int count = (interfaces == null) ? 0 : interfaces.length;
    xdrs.putInt(count);
    // Every element must be non-null, since each one is encoded by calling its own xdrEncode.
    for(int i = 0; i < count; i++) {
      interfaces[i].xdrEncode(xdrs);
    }
    // IPv4 counters go first, then the IPv6 counters in the same sub-order.
    xdrs.putLong(ipv4ReceivedPdus);
    xdrs.putLong(ipv4SentPdus);
    xdrs.putLong(ipv4ReassembledPackets);
    xdrs.putLong(ipv4Fragmentation);
    xdrs.putLong(ipv4FragmentedPdusCreates);
    xdrs.putLong(ipv4TxByteCount);
    xdrs.putLong(ipv4RxByteCount);
    xdrs.putLong(ipv4RxErrorCount);
    xdrs.putLong(ipv4OverlappedFragCount);
    xdrs.putLong(ipv4OutOfOrderFragCount);
    xdrs.putLong(ipv4TimeoutCount);
    xdrs.putLong(ipv6ReceivedPdus);
    xdrs.putLong(ipv6SentPdus);
    xdrs.putLong(ipv6ReassembledPackets);
    xdrs.putLong(ipv6Fragmentation);
    xdrs.putLong(ipv6FragmentedPdusCreates);
    xdrs.putLong(ipv6TxByteCount);
    xdrs.putLong(ipv6RxByteCount);
    xdrs.putLong(ipv6RxErrorCount);
    xdrs.putLong(ipv6OverlappedFragCount);
    xdrs.putLong(ipv6OutOfOrderFragCount);
    xdrs.putLong(ipv6TimeoutCount);
    // Must run after the last field is written, because the record size covers everything written
    // since prepareLength.
    xdrs.setLength(rsize);
  }
  /**
   * Decodes in place into this object. Fields the record does not cover keep whatever value they
   * held before the call, which for a new object means 0 for the counters and null for interfaces.
   */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int rsize = xdrs.getInt();
    // Turns the relative length into an absolute end position. For example, a length of 200 read
    // when the stream then sits at position 64 gives an end of 264, and every field below is read
    // only while the position is still before 264.
    rsize += xdrs.getPosition();
    if(xdrs.getPosition() < rsize) {
      // The count comes straight from the stream without a bound, and a negative value makes the
      // array allocation throw NegativeArraySizeException.
      int count = xdrs.getInt();
      interfaces = new InterfaceRef[count];
      for(int i = 0; i < count; i++) {
        // A fresh InterfaceRef is created for each entry, so the decoded array never shares
        // elements with an earlier array.
        interfaces[i] = new InterfaceRef();
        interfaces[i].xdrDecode(xdrs);
      }
    }
    // Each counter has its own guard, so a shorter record that stops after some counters decodes
    // cleanly and leaves the remaining counters unchanged.
    if(xdrs.getPosition() < rsize) {
      ipv4ReceivedPdus = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4SentPdus = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4ReassembledPackets = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4Fragmentation = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4FragmentedPdusCreates = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4TxByteCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4RxByteCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4RxErrorCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4OverlappedFragCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4OutOfOrderFragCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv4TimeoutCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6ReceivedPdus = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6SentPdus = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6ReassembledPackets = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6Fragmentation = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6FragmentedPdusCreates = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6TxByteCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6RxByteCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6RxErrorCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6OverlappedFragCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6OutOfOrderFragCount = xdrs.getLong();
    }
    if(xdrs.getPosition() < rsize) {
      ipv6TimeoutCount = xdrs.getLong();
    }
    // Skips the bytes left between the last known field and the record end. A longer record
    // carrying fields this class does not know still leaves the stream at the start of the next
    // item, and when every field was read the skip is zero.
    xdrs.skip(rsize - xdrs.getPosition());
  }
}
