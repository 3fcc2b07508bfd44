/*
 * Carries a fault report for one mirror group member: the member reference, a fault time and a
 * completion percentage, encoded as a length-delimited XDR block. xdrEncode and xdrDecode walk the
 * three fields in the same order, and decode stops early or skips extra bytes based on the block
 * length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMemberFaultIndication implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberFaultIndication()
    {
    }

    /**
     * Shallow copy: mirrorMember is shared with original, while the two primitives are copied.
     */
    public AsyncMirrorGroupMemberFaultIndication(AsyncMirrorGroupMemberFaultIndication original)
    {
        super();
        this.mirrorMember = original.mirrorMember;
        this.faultTime = original.faultTime;
        this.percentComplete = original.percentComplete;
    }

    private AsyncMirrorGroupMemberRef           mirrorMember = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef            getMirrorMember()                               {return mirrorMember;}
    public AsyncMirrorGroupMemberFaultIndication setMirrorMember(AsyncMirrorGroupMemberRef _x)  {mirrorMember = _x; return this;}

    private long                                faultTime;
    public long                                 getFaultTime()                                  {return faultTime;}
    public AsyncMirrorGroupMemberFaultIndication setFaultTime(long _x)                          {faultTime = _x; return this;}

    private int                                 percentComplete;
    public int                                  getPercentComplete()                            {return percentComplete;}
    public AsyncMirrorGroupMemberFaultIndication setPercentComplete(int _x)                     {percentComplete = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        int _base = xdrs.prepareLength();

        mirrorMember.xdrEncode(xdrs);
        xdrs.putLong(faultTime);
        xdrs.putInt(percentComplete);
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        // Same block scheme as the other records here: the end position is the length plus the
        // current position, and each field is read only before that end.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            mirrorMember.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            faultTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            percentComplete = xdrs.getInt();
        }
        // Discards any bytes past percentComplete so that a longer block still leaves the stream
        // aligned.
        xdrs.skip(_last - xdrs.getPosition());

    }
}
