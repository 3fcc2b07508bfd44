/*
 * Holds a fault record for one async mirror group member (a member reference, a 64-bit fault time
 * and a percent complete) and converts it to and from a length-framed XDR record. Encoding writes
 * the three fields in a fixed order between prepareLength and setLength. Decoding reads the
 * leading byte count, fills the fields in that same order while bytes remain, and then skips any
 * surplus.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberFaultIndication implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberFaultIndication()
    {}

    public AsyncMirrorGroupMemberFaultIndication(AsyncMirrorGroupMemberFaultIndication t)
    {
        // This is a shallow copy: the new object shares the same member reference object as t, so
        // a change made through either object shows in both.
        mirrorMember = t.mirrorMember;
        faultTime = t.faultTime;
        percentComplete = t.percentComplete;
    }

    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupMemberRef mirrorMember = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef getMirrorMember()
    {
        return mirrorMember;
    }
    public void setMirrorMember(AsyncMirrorGroupMemberRef t)
    {
        mirrorMember = t;
    }

    private long faultTime;
    public long getFaultTime()
    {
        return faultTime;
    }
    public void setFaultTime(long t)
    {
        faultTime = t;
    }

    private int percentComplete;
    public int getPercentComplete()
    {
        return percentComplete;
    }
    public void setPercentComplete(int t)
    {
        percentComplete = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        mirrorMember.xdrEncode(xdr);
        xdr.putLong(faultTime);
        xdr.putInt(percentComplete);
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        // limit marks the absolute end of this record: a byte count of 20 read when the stream is
        // then at position 104 gives 124.
        int limit = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < limit)
        {
            mirrorMember.xdrDecode(xdr);
        }
        if (xdr.getPosition() < limit)
        {
            faultTime = xdr.getLong();
        }
        if (xdr.getPosition() < limit)
        {
            percentComplete = xdr.getInt();
        }
        xdr.skip(limit - xdr.getPosition());
    }
}
