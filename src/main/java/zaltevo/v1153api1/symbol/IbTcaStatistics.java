/*
 * Records, for one host board reference, six long counters on Qpairs used at once and on the depth
 * of any Qpair, each kept as a maximum, minimum and average. The reference and the counters go to
 * XDR in a fixed order inside a record with a length prefix, and xdrDecode reads them back in that
 * order, guarding each field so a short record stops early. Adding or reordering a field means
 * changing the copy constructor, xdrEncode and xdrDecode together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * IB TCA statistics.
 */
public class IbTcaStatistics implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public IbTcaStatistics() {
    }

    /**
     * Copies the six counters by value but shares the board reference object with the original.
     */
    public IbTcaStatistics(IbTcaStatistics original) {
        hostBoardRef = original.hostBoardRef;
        maximumQpairsUsedSimultaneously = original.maximumQpairsUsedSimultaneously;
        minimumQpairsUsedSimultaneously = original.minimumQpairsUsedSimultaneously;
        averageQpairsUsedSimultaneously = original.averageQpairsUsedSimultaneously;
        maximumDepthOfAnyQpair = original.maximumDepthOfAnyQpair;
        minimumDepthOfAnyQpair = original.minimumDepthOfAnyQpair;
        averageDepthOfAnyQpair = original.averageDepthOfAnyQpair;
    }

    //
    // hostBoardRef
    //

    private ComponentRef hostBoardRef = new ComponentRef();

    public ComponentRef getHostBoardRef() {
        return hostBoardRef;
    }

    public IbTcaStatistics setHostBoardRef(ComponentRef _x) {
        hostBoardRef = _x;
        return this;
    }

    //
    // maximumQpairsUsedSimultaneously
    //

    private long maximumQpairsUsedSimultaneously;

    public long getMaximumQpairsUsedSimultaneously() {
        return maximumQpairsUsedSimultaneously;
    }

    /**
     * Setters return this, so calls chain: new
     * IbTcaStatistics().setMaximumDepthOfAnyQpair(5).setMinimumDepthOfAnyQpair(1).
     */
    public IbTcaStatistics setMaximumQpairsUsedSimultaneously(long _x) {
        maximumQpairsUsedSimultaneously = _x;
        return this;
    }

    //
    // minimumQpairsUsedSimultaneously
    //

    private long minimumQpairsUsedSimultaneously;

    public long getMinimumQpairsUsedSimultaneously() {
        return minimumQpairsUsedSimultaneously;
    }

    public IbTcaStatistics setMinimumQpairsUsedSimultaneously(long _x) {
        minimumQpairsUsedSimultaneously = _x;
        return this;
    }

    //
    // averageQpairsUsedSimultaneously
    //

    private long averageQpairsUsedSimultaneously;

    public long getAverageQpairsUsedSimultaneously() {
        return averageQpairsUsedSimultaneously;
    }

    public IbTcaStatistics setAverageQpairsUsedSimultaneously(long _x) {
        averageQpairsUsedSimultaneously = _x;
        return this;
    }

    //
    // maximumDepthOfAnyQpair
    //

    private long maximumDepthOfAnyQpair;

    public long getMaximumDepthOfAnyQpair() {
        return maximumDepthOfAnyQpair;
    }

    public IbTcaStatistics setMaximumDepthOfAnyQpair(long _x) {
        maximumDepthOfAnyQpair = _x;
        return this;
    }

    //
    // minimumDepthOfAnyQpair
    //

    private long minimumDepthOfAnyQpair;

    public long getMinimumDepthOfAnyQpair() {
        return minimumDepthOfAnyQpair;
    }

    public IbTcaStatistics setMinimumDepthOfAnyQpair(long _x) {
        minimumDepthOfAnyQpair = _x;
        return this;
    }

    //
    // averageDepthOfAnyQpair
    //

    private long averageDepthOfAnyQpair;

    public long getAverageDepthOfAnyQpair() {
        return averageDepthOfAnyQpair;
    }

    public IbTcaStatistics setAverageDepthOfAnyQpair(long _x) {
        averageDepthOfAnyQpair = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The slot holds the body length, filled in by setLength after the reference and all six
        // counters are written.
        int _base = xdrs.prepareLength();
        hostBoardRef.xdrEncode(xdrs);
        // Counter order here must match the read order in xdrDecode, since fields carry no tags
        // and are matched by position alone.
        xdrs.putLong(maximumQpairsUsedSimultaneously);
        xdrs.putLong(minimumQpairsUsedSimultaneously);
        xdrs.putLong(averageQpairsUsedSimultaneously);
        xdrs.putLong(maximumDepthOfAnyQpair);
        xdrs.putLong(minimumDepthOfAnyQpair);
        xdrs.putLong(averageDepthOfAnyQpair);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // getInt() runs before getPosition(), so the length counts from just after the length
        // word: a length of 40 with the body starting at position 100 gives 140, and any field
        // whose turn starts at 140 or later is not read.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _last ) {
            hostBoardRef.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _last ) {
            maximumQpairsUsedSimultaneously = xdrs.getLong();
        }
        if( xdrs.getPosition() < _last ) {
            minimumQpairsUsedSimultaneously = xdrs.getLong();
        }
        if( xdrs.getPosition() < _last ) {
            averageQpairsUsedSimultaneously = xdrs.getLong();
        }
        // If the record ends after the average Qpair count, the three depth figures keep their
        // previous values, 0 on a new object.
        if( xdrs.getPosition() < _last ) {
            maximumDepthOfAnyQpair = xdrs.getLong();
        }
        if( xdrs.getPosition() < _last ) {
            minimumDepthOfAnyQpair = xdrs.getLong();
        }
        if( xdrs.getPosition() < _last ) {
            averageDepthOfAnyQpair = xdrs.getLong();
        }
        // Consumes trailing bytes the sender wrote past the last field known here, so the next
        // value in the stream starts in the right place; the amount is 0 when every field was read
        // and the record held nothing more.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
