/*
 * Holds queue pair usage figures for one host board reference, serialized as a length-prefixed XDR
 * record. The ComponentRef comes first. Six long values follow: the maximum, minimum and average
 * number of queue pairs in use at once, then the maximum, minimum and average depth of any queue
 * pair. xdrEncode and xdrDecode share that field order. xdrDecode reads each field only while the
 * record still has bytes, leaves absent fields unchanged and skips unknown trailing ones.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * InfiniBand channel adapter queue pair statistics.
 */
public class IbTcaStatistics implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbTcaStatistics() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbTcaStatistics(IbTcaStatistics original) {
        // hostBoardRef is shared by reference between the copy and the original, while the six
        // longs are copied by value.
        hostBoardRef = original.hostBoardRef;
        maximumQpairsUsedSimultaneously = original.maximumQpairsUsedSimultaneously;
        minimumQpairsUsedSimultaneously = original.minimumQpairsUsedSimultaneously;
        averageQpairsUsedSimultaneously = original.averageQpairsUsedSimultaneously;
        maximumDepthOfAnyQpair = original.maximumDepthOfAnyQpair;
        minimumDepthOfAnyQpair = original.minimumDepthOfAnyQpair;
        averageDepthOfAnyQpair = original.averageDepthOfAnyQpair;
    }

    /**
     * Created eagerly, so encoding a new object writes a default reference and decoding has an
     * instance to fill.
     */
    private ComponentRef hostBoardRef = new ComponentRef();
    private long maximumQpairsUsedSimultaneously;
    private long minimumQpairsUsedSimultaneously;
    private long averageQpairsUsedSimultaneously;
    private long maximumDepthOfAnyQpair;
    private long minimumDepthOfAnyQpair;
    private long averageDepthOfAnyQpair;

    public ComponentRef getHostBoardRef() {
        return hostBoardRef;
    }

    public void setHostBoardRef(ComponentRef _x) {
        this.hostBoardRef = _x;
    }

    public long getMaximumQpairsUsedSimultaneously() {
        return maximumQpairsUsedSimultaneously;
    }

    public void setMaximumQpairsUsedSimultaneously(long _x) {
        this.maximumQpairsUsedSimultaneously = _x;
    }

    public long getMinimumQpairsUsedSimultaneously() {
        return minimumQpairsUsedSimultaneously;
    }

    public void setMinimumQpairsUsedSimultaneously(long _x) {
        this.minimumQpairsUsedSimultaneously = _x;
    }

    public long getAverageQpairsUsedSimultaneously() {
        return averageQpairsUsedSimultaneously;
    }

    public void setAverageQpairsUsedSimultaneously(long _x) {
        this.averageQpairsUsedSimultaneously = _x;
    }

    public long getMaximumDepthOfAnyQpair() {
        return maximumDepthOfAnyQpair;
    }

    public void setMaximumDepthOfAnyQpair(long _x) {
        this.maximumDepthOfAnyQpair = _x;
    }

    public long getMinimumDepthOfAnyQpair() {
        return minimumDepthOfAnyQpair;
    }

    public void setMinimumDepthOfAnyQpair(long _x) {
        this.minimumDepthOfAnyQpair = _x;
    }

    public long getAverageDepthOfAnyQpair() {
        return averageDepthOfAnyQpair;
    }

    public void setAverageDepthOfAnyQpair(long _x) {
        this.averageDepthOfAnyQpair = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // prepareLength and setLength bracket the written fields so the record carries its body
        // length, which xdrDecode uses to compute _last.
        final int _base = xdrs.prepareLength();
        hostBoardRef.xdrEncode(xdrs);
        // The order here must match the reads in xdrDecode; values are written as stored, with no
        // check that each minimum is at or below its maximum.
        xdrs.putLong(maximumQpairsUsedSimultaneously);
        xdrs.putLong(minimumQpairsUsedSimultaneously);
        xdrs.putLong(averageQpairsUsedSimultaneously);
        xdrs.putLong(maximumDepthOfAnyQpair);
        xdrs.putLong(minimumDepthOfAnyQpair);
        xdrs.putLong(averageDepthOfAnyQpair);
        xdrs.setLength(_base);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Computes the end offset of this record from its leading length; e.g. a body length of 56
        // read when the int ends at offset 200 gives _last 256.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
                hostBoardRef.xdrDecode(xdrs);
        }
        // Each long is guarded separately, so a record that ends after hostBoardRef and two longs
        // assigns only the maximum and minimum queue pair counts and keeps the other four as
        // before.
        if (xdrs.getPosition() < _last) {
                maximumQpairsUsedSimultaneously = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                minimumQpairsUsedSimultaneously = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                averageQpairsUsedSimultaneously = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                maximumDepthOfAnyQpair = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                minimumDepthOfAnyQpair = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                averageDepthOfAnyQpair = xdrs.getLong();
        }
        // Skips whatever lies between the cursor and _last, which is zero bytes when every field
        // was present and nothing more.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
