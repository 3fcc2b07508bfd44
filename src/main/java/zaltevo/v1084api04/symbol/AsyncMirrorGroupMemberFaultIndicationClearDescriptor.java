/*
 * Describes which fault indication to clear on an async mirror group member, pairing a member
 * reference with a recovery failure type, and serializes them as a length-framed XDR record in
 * that order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberFaultIndicationClearDescriptor implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor()
    {}

    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor(AsyncMirrorGroupMemberFaultIndicationClearDescriptor t)
    {
        // Both nested objects are shared with t, not duplicated.
        member = t.member;
        indication = t.indication;
    }

    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupMemberRef member = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef getMember()
    {
        return member;
    }
    public void setMember(AsyncMirrorGroupMemberRef t)
    {
        member = t;
    }

    private RecoveryFailureType indication = new RecoveryFailureType();
    public RecoveryFailureType getIndication()
    {
        return indication;
    }
    public void setIndication(RecoveryFailureType t)
    {
        indication = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        member.xdrEncode(xdr);
        indication.xdrEncode(xdr);
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        int limit = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < limit)
        {
            member.xdrDecode(xdr);
        }
        // Each field is read only while bytes remain before limit, so a record that ends right
        // after the member leaves indication at its default object; the skip then moves past any
        // bytes this class does not read.
        if (xdr.getPosition() < limit)
        {
            indication.xdrDecode(xdr);
        }
        xdr.skip(limit - xdr.getPosition());
    }
}
