/*
 * Carries TCP counters for a set of interfaces: an array of interface references followed by
 * thirteen long counters, all inside one length-prefixed body. xdrEncode writes the array as a
 * count and its elements, then the counters in a fixed order. xdrDecode reads them back in the
 * same order, taking each only while bytes of the body remain, and skips any leftover bytes. A
 * counter that is added or reordered must be changed identically in both methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TcpStatisticalData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TcpStatisticalData() {
        super();
    }

    /**
     * Counters are copied by value, but the interfaces array is shared with the original.
     */
    public TcpStatisticalData(TcpStatisticalData original) {
        super();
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
     * Null encodes as an empty array, and after decoding a body that holds any bytes it is a
     * non-null array.
     */
    private InterfaceRef[] interfaces;

    public InterfaceRef[] getInterfaces() { return this.interfaces; }

    public TcpStatisticalData setInterfaces(InterfaceRef[] _x) {
        this.interfaces = _x;
        return this;
    }

    private long receivedSegments;

    public long getReceivedSegments() { return this.receivedSegments; }

    public TcpStatisticalData setReceivedSegments(long _x) {
        this.receivedSegments = _x;
        return this;
    }

    private long sentSegments;

    public long getSentSegments() { return this.sentSegments; }

    public TcpStatisticalData setSentSegments(long _x) {
        this.sentSegments = _x;
        return this;
    }

    private long receivedSegmentsInError;

    public long getReceivedSegmentsInError() { return this.receivedSegmentsInError; }

    public TcpStatisticalData setReceivedSegmentsInError(long _x) {
        this.receivedSegmentsInError = _x;
        return this;
    }

    private long txByteCount;

    public long getTxByteCount() { return this.txByteCount; }

    public TcpStatisticalData setTxByteCount(long _x) {
        this.txByteCount = _x;
        return this;
    }

    private long rxByteCount;

    public long getRxByteCount() { return this.rxByteCount; }

    public TcpStatisticalData setRxByteCount(long _x) {
        this.rxByteCount = _x;
        return this;
    }

    private long retransmitTimerExpiredCount;

    public long getRetransmitTimerExpiredCount() { return this.retransmitTimerExpiredCount; }

    public TcpStatisticalData setRetransmitTimerExpiredCount(long _x) {
        this.retransmitTimerExpiredCount = _x;
        return this;
    }

    private long rxDuplicateAckCount;

    public long getRxDuplicateAckCount() { return this.rxDuplicateAckCount; }

    public TcpStatisticalData setRxDuplicateAckCount(long _x) {
        this.rxDuplicateAckCount = _x;
        return this;
    }

    private long rxAckCount;

    public long getRxAckCount() { return this.rxAckCount; }

    public TcpStatisticalData setRxAckCount(long _x) {
        this.rxAckCount = _x;
        return this;
    }

    private long txDelayedAckCount;

    public long getTxDelayedAckCount() { return this.txDelayedAckCount; }

    public TcpStatisticalData setTxDelayedAckCount(long _x) {
        this.txDelayedAckCount = _x;
        return this;
    }

    private long txAckCount;

    public long getTxAckCount() { return this.txAckCount; }

    public TcpStatisticalData setTxAckCount(long _x) {
        this.txAckCount = _x;
        return this;
    }

    private long rxSegmentOutOfOrderCount;

    public long getRxSegmentOutOfOrderCount() { return this.rxSegmentOutOfOrderCount; }

    public TcpStatisticalData setRxSegmentOutOfOrderCount(long _x) {
        this.rxSegmentOutOfOrderCount = _x;
        return this;
    }

    private long rxWindowProbeCount;

    public long getRxWindowProbeCount() { return this.rxWindowProbeCount; }

    public TcpStatisticalData setRxWindowProbeCount(long _x) {
        this.rxWindowProbeCount = _x;
        return this;
    }

    private long rxWindowUpdateCount;

    public long getRxWindowUpdateCount() { return this.rxWindowUpdateCount; }

    public TcpStatisticalData setRxWindowUpdateCount(long _x) {
        this.rxWindowUpdateCount = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        {
            // A null array is written as count 0, with no element encodings following.
            int _cnt = interfaces == null ? 0 : interfaces.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                {
                    interfaces[_i].xdrEncode(xdrs);
                }
            }
        }
        // The counters follow the array in this fixed order, and xdrDecode reads them in exactly
        // the same sequence.
        xdrs.putLong(receivedSegments);
        xdrs.putLong(sentSegments);
        xdrs.putLong(receivedSegmentsInError);
        xdrs.putLong(txByteCount);
        xdrs.putLong(rxByteCount);
        xdrs.putLong(retransmitTimerExpiredCount);
        xdrs.putLong(rxDuplicateAckCount);
        xdrs.putLong(rxAckCount);
        xdrs.putLong(txDelayedAckCount);
        xdrs.putLong(txAckCount);
        xdrs.putLong(rxSegmentOutOfOrderCount);
        xdrs.putLong(rxWindowProbeCount);
        xdrs.putLong(rxWindowUpdateCount);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        // The leading int is the body length: a length of 120 read with the position then at 200
        // gives _last 320, and each field below is read only while the position is below 320.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            // Capacity is capped by the bytes left, so a huge count cannot reserve more slots than
            // remain, and a negative count reserves none and leaves an empty array.
            List<InterfaceRef> _list = new ArrayList<InterfaceRef>(Math.max(0, Math.min(_cnt, _last - xdrs.getPosition())));
            // The loop also stops at the body's end, so a count larger than the encoded elements
            // yields only those that fit.
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                InterfaceRef _e = new InterfaceRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            interfaces = _list.toArray(new InterfaceRef[_list.size()]);
        }
        // Each counter is read only if the body extends this far, so a body carrying fewer
        // counters leaves the rest at their previous values, zero on a fresh instance.
        if (xdrs.getPosition() < _last) {
            receivedSegments = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            sentSegments = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            receivedSegmentsInError = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            txByteCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxByteCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            retransmitTimerExpiredCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxDuplicateAckCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxAckCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            txDelayedAckCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            txAckCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxSegmentOutOfOrderCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxWindowProbeCount = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rxWindowUpdateCount = xdrs.getLong();
        }
        // Skips bytes past the last counter, so the stream ends at the body's end even if the
        // sender wrote more.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
