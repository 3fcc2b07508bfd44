/*
 * Holds a reference plus eighteen long counters covering errors, discards, bytes, packets and wait
 * time, and converts them to and from a length-prefixed XDR record. xdrEncode writes the reference
 * and then each counter with putLong in a fixed order. xdrDecode reads them back in that order,
 * stops once the stream reaches the record's recorded end, and skips any bytes left after the last
 * counter. A copy constructor and chaining setters build or duplicate instances; the copy shares
 * the reference object with its original.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbInterfaceStatistics implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IbInterfaceStatistics() {}
  /**
   * Counters are primitives and copy by value, but interfaceRef is the same object afterwards, so
   * decoding into one instance's reference also alters the other's.
   */
  public IbInterfaceStatistics(IbInterfaceStatistics original) {
    interfaceRef = original.interfaceRef;
    symbolErrors = original.symbolErrors;
    recoveredLinkErrors = original.recoveredLinkErrors;
    unrecoveredLinkErrors = original.unrecoveredLinkErrors;
    rxPacketErrors = original.rxPacketErrors;
    rxEbpDelimitedPackets = original.rxEbpDelimitedPackets;
    txPortDownPacketDiscards = original.txPortDownPacketDiscards;
    txConstraintErrorPacketDiscards = original.txConstraintErrorPacketDiscards;
    rxConstraintErrorPacketDiscards = original.rxConstraintErrorPacketDiscards;
    rxSubnetManagementDroppedPackets = original.rxSubnetManagementDroppedPackets;
    txTotalBytes = original.txTotalBytes;
    rxTotalBytes = original.rxTotalBytes;
    txTotalPackets = original.txTotalPackets;
    rxTotalPackets = original.rxTotalPackets;
    txWaitTime = original.txWaitTime;
    txUnicastTotalPackets = original.txUnicastTotalPackets;
    rxUnicastTotalPackets = original.rxUnicastTotalPackets;
    txMulticastTotalPackets = original.txMulticastTotalPackets;
    rxMulticastTotalPackets = original.rxMulticastTotalPackets;
  }
  /**
   * Starts as a fresh instance because xdrEncode calls its xdrEncode without a null check; setting
   * it to null makes the next encode throw NullPointerException.
   */
  private InterfaceRef interfaceRef = new InterfaceRef();
  public InterfaceRef getInterfaceRef() { return interfaceRef; }
  public IbInterfaceStatistics setInterfaceRef(InterfaceRef _x) { interfaceRef = _x; return this; }

  /**
   * Each counter is a long written with putLong and read with getLong; a fresh object holds 0 in
   * every counter until it is set or decoded.
   */
  private long symbolErrors;
  public long getSymbolErrors() { return symbolErrors; }
  public IbInterfaceStatistics setSymbolErrors(long _x) { symbolErrors = _x; return this; }

  private long recoveredLinkErrors;
  public long getRecoveredLinkErrors() { return recoveredLinkErrors; }
  public IbInterfaceStatistics setRecoveredLinkErrors(long _x) { recoveredLinkErrors = _x; return this; }

  private long unrecoveredLinkErrors;
  public long getUnrecoveredLinkErrors() { return unrecoveredLinkErrors; }
  public IbInterfaceStatistics setUnrecoveredLinkErrors(long _x) { unrecoveredLinkErrors = _x; return this; }

  private long rxPacketErrors;
  public long getRxPacketErrors() { return rxPacketErrors; }
  public IbInterfaceStatistics setRxPacketErrors(long _x) { rxPacketErrors = _x; return this; }

  private long rxEbpDelimitedPackets;
  public long getRxEbpDelimitedPackets() { return rxEbpDelimitedPackets; }
  public IbInterfaceStatistics setRxEbpDelimitedPackets(long _x) { rxEbpDelimitedPackets = _x; return this; }

  private long txPortDownPacketDiscards;
  public long getTxPortDownPacketDiscards() { return txPortDownPacketDiscards; }
  public IbInterfaceStatistics setTxPortDownPacketDiscards(long _x) { txPortDownPacketDiscards = _x; return this; }

  private long txConstraintErrorPacketDiscards;
  public long getTxConstraintErrorPacketDiscards() { return txConstraintErrorPacketDiscards; }
  public IbInterfaceStatistics setTxConstraintErrorPacketDiscards(long _x) { txConstraintErrorPacketDiscards = _x; return this; }

  private long rxConstraintErrorPacketDiscards;
  public long getRxConstraintErrorPacketDiscards() { return rxConstraintErrorPacketDiscards; }
  public IbInterfaceStatistics setRxConstraintErrorPacketDiscards(long _x) { rxConstraintErrorPacketDiscards = _x; return this; }

  private long rxSubnetManagementDroppedPackets;
  public long getRxSubnetManagementDroppedPackets() { return rxSubnetManagementDroppedPackets; }
  public IbInterfaceStatistics setRxSubnetManagementDroppedPackets(long _x) { rxSubnetManagementDroppedPackets = _x; return this; }

  private long txTotalBytes;
  public long getTxTotalBytes() { return txTotalBytes; }
  public IbInterfaceStatistics setTxTotalBytes(long _x) { txTotalBytes = _x; return this; }

  private long rxTotalBytes;
  public long getRxTotalBytes() { return rxTotalBytes; }
  public IbInterfaceStatistics setRxTotalBytes(long _x) { rxTotalBytes = _x; return this; }

  private long txTotalPackets;
  public long getTxTotalPackets() { return txTotalPackets; }
  public IbInterfaceStatistics setTxTotalPackets(long _x) { txTotalPackets = _x; return this; }

  private long rxTotalPackets;
  public long getRxTotalPackets() { return rxTotalPackets; }
  public IbInterfaceStatistics setRxTotalPackets(long _x) { rxTotalPackets = _x; return this; }

  private long txWaitTime;
  public long getTxWaitTime() { return txWaitTime; }
  public IbInterfaceStatistics setTxWaitTime(long _x) { txWaitTime = _x; return this; }

  private long txUnicastTotalPackets;
  public long getTxUnicastTotalPackets() { return txUnicastTotalPackets; }
  public IbInterfaceStatistics setTxUnicastTotalPackets(long _x) { txUnicastTotalPackets = _x; return this; }

  private long rxUnicastTotalPackets;
  public long getRxUnicastTotalPackets() { return rxUnicastTotalPackets; }
  public IbInterfaceStatistics setRxUnicastTotalPackets(long _x) { rxUnicastTotalPackets = _x; return this; }

  private long txMulticastTotalPackets;
  public long getTxMulticastTotalPackets() { return txMulticastTotalPackets; }
  public IbInterfaceStatistics setTxMulticastTotalPackets(long _x) { txMulticastTotalPackets = _x; return this; }

  private long rxMulticastTotalPackets;
  public long getRxMulticastTotalPackets() { return rxMulticastTotalPackets; }
  public IbInterfaceStatistics setRxMulticastTotalPackets(long _x) { rxMulticastTotalPackets = _x; return this; }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The position from prepareLength goes to setLength after the last counter, pairing with the
    // byte count that xdrDecode reads first.
    int _base = xdrs.prepareLength();
    // Order must stay identical to xdrDecode; the record has no tags, so swapping two lines here
    // would silently swap those counters on the receiving side.
    interfaceRef.xdrEncode(xdrs);
    xdrs.putLong(symbolErrors);
    xdrs.putLong(recoveredLinkErrors);
    xdrs.putLong(unrecoveredLinkErrors);
    xdrs.putLong(rxPacketErrors);
    xdrs.putLong(rxEbpDelimitedPackets);
    xdrs.putLong(txPortDownPacketDiscards);
    xdrs.putLong(txConstraintErrorPacketDiscards);
    xdrs.putLong(rxConstraintErrorPacketDiscards);
    xdrs.putLong(rxSubnetManagementDroppedPackets);
    xdrs.putLong(txTotalBytes);
    xdrs.putLong(rxTotalBytes);
    xdrs.putLong(txTotalPackets);
    xdrs.putLong(rxTotalPackets);
    xdrs.putLong(txWaitTime);
    xdrs.putLong(txUnicastTotalPackets);
    xdrs.putLong(rxUnicastTotalPackets);
    xdrs.putLong(txMulticastTotalPackets);
    xdrs.putLong(rxMulticastTotalPackets);
    xdrs.setLength(_base);
  }
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Example: if _last is reached just after symbolErrors, the other 17 counters are not read and
    // keep what the object held before, which is 0 on a new instance but earlier data on a reused
    // one.
    if (xdrs.getPosition() < _last)
      interfaceRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      symbolErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      recoveredLinkErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      unrecoveredLinkErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxPacketErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxEbpDelimitedPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txPortDownPacketDiscards = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txConstraintErrorPacketDiscards = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxConstraintErrorPacketDiscards = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxSubnetManagementDroppedPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txTotalBytes = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxTotalBytes = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txTotalPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxTotalPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txWaitTime = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txUnicastTotalPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxUnicastTotalPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      txMulticastTotalPackets = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      rxMulticastTotalPackets = xdrs.getLong();
    // Lands exactly on _last so a following record is read from its start, even if the sender
    // appended counters after rxMulticastTotalPackets.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
