/*
 * Carries a list of InterfaceRef entries and thirteen long counters, and converts them to and from
 * a length-prefixed XDR record. Encoding writes the interface count, each interface, then every
 * counter in declaration order. Decoding reads the same sequence and checks before each field
 * whether the recorded length has run out. That check lets a shorter record leave later counters
 * untouched, while the final skip drops anything a longer record carries after the last counter.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TcpStatisticalData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TcpStatisticalData() {
  }

  /**
   * Counters are primitives and are copied by value, but the interfaces array is the same object
   * in both, so writing an element through one is visible in the other.
   */
  public TcpStatisticalData(TcpStatisticalData original) {
    this.interfaces = original.interfaces;
    this.receivedSegments = original.receivedSegments;
    this.sentSegments = original.sentSegments;
    this.receivedSegmentsInError = original.receivedSegmentsInError;
    this.txByteCount = original.txByteCount;
    this.rxByteCount = original.rxByteCount;
    this.retransmitTimerExpiredCount = original.retransmitTimerExpiredCount;
    this.rxDuplicateAckCount = original.rxDuplicateAckCount;
    this.rxAckCount = original.rxAckCount;
    this.txDelayedAckCount = original.txDelayedAckCount;
    this.txAckCount = original.txAckCount;
    this.rxSegmentOutOfOrderCount = original.rxSegmentOutOfOrderCount;
    this.rxWindowProbeCount = original.rxWindowProbeCount;
    this.rxWindowUpdateCount = original.rxWindowUpdateCount;
  }

  /**
   * Null is allowed here; xdrEncode treats it as an empty list.
   */
  private InterfaceRef [] interfaces;
  private long receivedSegments;
  private long sentSegments;
  private long receivedSegmentsInError;
  private long txByteCount;
  private long rxByteCount;
  private long retransmitTimerExpiredCount;
  private long rxDuplicateAckCount;
  private long rxAckCount;
  private long txDelayedAckCount;
  private long txAckCount;
  private long rxSegmentOutOfOrderCount;
  private long rxWindowProbeCount;
  private long rxWindowUpdateCount;

  public InterfaceRef [] getInterfaces() {
    return interfaces;
  }

  public void setInterfaces(InterfaceRef [] _x) {
    this.interfaces = _x;
  }

  public long getReceivedSegments() {
    return receivedSegments;
  }

  public void setReceivedSegments(long _x) {
    this.receivedSegments = _x;
  }

  public long getSentSegments() {
    return sentSegments;
  }

  public void setSentSegments(long _x) {
    this.sentSegments = _x;
  }

  public long getReceivedSegmentsInError() {
    return receivedSegmentsInError;
  }

  public void setReceivedSegmentsInError(long _x) {
    this.receivedSegmentsInError = _x;
  }

  public long getTxByteCount() {
    return txByteCount;
  }

  public void setTxByteCount(long _x) {
    this.txByteCount = _x;
  }

  public long getRxByteCount() {
    return rxByteCount;
  }

  public void setRxByteCount(long _x) {
    this.rxByteCount = _x;
  }

  public long getRetransmitTimerExpiredCount() {
    return retransmitTimerExpiredCount;
  }

  public void setRetransmitTimerExpiredCount(long _x) {
    this.retransmitTimerExpiredCount = _x;
  }

  public long getRxDuplicateAckCount() {
    return rxDuplicateAckCount;
  }

  public void setRxDuplicateAckCount(long _x) {
    this.rxDuplicateAckCount = _x;
  }

  public long getRxAckCount() {
    return rxAckCount;
  }

  public void setRxAckCount(long _x) {
    this.rxAckCount = _x;
  }

  public long getTxDelayedAckCount() {
    return txDelayedAckCount;
  }

  public void setTxDelayedAckCount(long _x) {
    this.txDelayedAckCount = _x;
  }

  public long getTxAckCount() {
    return txAckCount;
  }

  public void setTxAckCount(long _x) {
    this.txAckCount = _x;
  }

  public long getRxSegmentOutOfOrderCount() {
    return rxSegmentOutOfOrderCount;
  }

  public void setRxSegmentOutOfOrderCount(long _x) {
    this.rxSegmentOutOfOrderCount = _x;
  }

  public long getRxWindowProbeCount() {
    return rxWindowProbeCount;
  }

  public void setRxWindowProbeCount(long _x) {
    this.rxWindowProbeCount = _x;
  }

  public long getRxWindowUpdateCount() {
    return rxWindowUpdateCount;
  }

  public void setRxWindowUpdateCount(long _x) {
    this.rxWindowUpdateCount = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // _base must be handed back to setLength after the last counter is written, so every field
    // sits inside the recorded length.
    int _base = xdrs.prepareLength();
    // interfaces
    int _cnt = (interfaces == null) ? 0 : interfaces.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      // Elements must be non-null, as each one encodes itself.
      interfaces[_i].xdrEncode(xdrs);
    }
    // receivedSegments
    xdrs.putLong(receivedSegments);
    // sentSegments
    xdrs.putLong(sentSegments);
    // receivedSegmentsInError
    xdrs.putLong(receivedSegmentsInError);
    // txByteCount
    xdrs.putLong(txByteCount);
    // rxByteCount
    xdrs.putLong(rxByteCount);
    // retransmitTimerExpiredCount
    xdrs.putLong(retransmitTimerExpiredCount);
    // rxDuplicateAckCount
    xdrs.putLong(rxDuplicateAckCount);
    // rxAckCount
    xdrs.putLong(rxAckCount);
    // txDelayedAckCount
    xdrs.putLong(txDelayedAckCount);
    // txAckCount
    xdrs.putLong(txAckCount);
    // rxSegmentOutOfOrderCount
    xdrs.putLong(rxSegmentOutOfOrderCount);
    // rxWindowProbeCount
    xdrs.putLong(rxWindowProbeCount);
    // rxWindowUpdateCount
    xdrs.putLong(rxWindowUpdateCount);
    // The counters above must stay in the same order as the reads in xdrDecode; a counter added to
    // only one of the two methods shifts every later value.
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // A body length of 120, read with the position then at 16, makes _last 136.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // interfaces
    if (xdrs.getPosition() < _last) {
      // The count comes from the stream and sizes the array directly; a negative count makes the
      // allocation throw NegativeArraySizeException.
      int _cnt = xdrs.getInt();
      interfaces = new InterfaceRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        // Each slot gets a fresh InterfaceRef before decoding, so the decoded array never shares
        // elements with a previous one.
        interfaces[_i] = new InterfaceRef();
        interfaces[_i].xdrDecode(xdrs);
      }
    }
    // receivedSegments
    if (xdrs.getPosition() < _last) {
      // Each counter is read only while the position is before _last; if the record ends right
      // after the first two counters, the remaining eleven keep the values this object already
      // held.
      receivedSegments = xdrs.getLong();
    }
    // sentSegments
    if (xdrs.getPosition() < _last) {
      sentSegments = xdrs.getLong();
    }
    // receivedSegmentsInError
    if (xdrs.getPosition() < _last) {
      receivedSegmentsInError = xdrs.getLong();
    }
    // txByteCount
    if (xdrs.getPosition() < _last) {
      txByteCount = xdrs.getLong();
    }
    // rxByteCount
    if (xdrs.getPosition() < _last) {
      rxByteCount = xdrs.getLong();
    }
    // retransmitTimerExpiredCount
    if (xdrs.getPosition() < _last) {
      retransmitTimerExpiredCount = xdrs.getLong();
    }
    // rxDuplicateAckCount
    if (xdrs.getPosition() < _last) {
      rxDuplicateAckCount = xdrs.getLong();
    }
    // rxAckCount
    if (xdrs.getPosition() < _last) {
      rxAckCount = xdrs.getLong();
    }
    // txDelayedAckCount
    if (xdrs.getPosition() < _last) {
      txDelayedAckCount = xdrs.getLong();
    }
    // txAckCount
    if (xdrs.getPosition() < _last) {
      txAckCount = xdrs.getLong();
    }
    // rxSegmentOutOfOrderCount
    if (xdrs.getPosition() < _last) {
      rxSegmentOutOfOrderCount = xdrs.getLong();
    }
    // rxWindowProbeCount
    if (xdrs.getPosition() < _last) {
      rxWindowProbeCount = xdrs.getLong();
    }
    // rxWindowUpdateCount
    if (xdrs.getPosition() < _last) {
      rxWindowUpdateCount = xdrs.getLong();
    }
    // Discards any bytes between the last field read and _last, so the next read starts right
    // after this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
