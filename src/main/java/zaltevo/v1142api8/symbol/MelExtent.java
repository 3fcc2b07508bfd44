/*
 * Holds a starting and ending sequence number pair and reads and writes them as a length-framed
 * XDR record of two longs.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MelExtent implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MelExtent() {}
    public MelExtent(MelExtent original) {
        startingSeqNum = original.startingSeqNum;
        endingSeqNum = original.endingSeqNum;
    }
    private long startingSeqNum;
    private long endingSeqNum;
    public long getStartingSeqNum() { return startingSeqNum; }
    public void setStartingSeqNum(long value) { startingSeqNum = value; }
    public long getEndingSeqNum() { return endingSeqNum; }
    public void setEndingSeqNum(long value) { endingSeqNum = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        int _base = xdrs.prepareLength();
        // Starting before ending. xdrDecode relies on this order.
        xdrs.putLong(startingSeqNum);
        xdrs.putLong(endingSeqNum);
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // With a framed length of 8, the size of one XDR hyper, only startingSeqNum is read.
        // Position then equals _last, and endingSeqNum keeps its previous value.
        if (xdrs.getPosition() < _last) { {
            startingSeqNum = xdrs.getLong();
        } }
        if (xdrs.getPosition() < _last) { {
            endingSeqNum = xdrs.getLong();
        } }
        // Skips anything past the two longs up to the framed end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
