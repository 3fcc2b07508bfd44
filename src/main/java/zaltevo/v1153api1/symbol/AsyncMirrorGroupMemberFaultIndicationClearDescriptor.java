/*
 * Pairs a mirror group member reference with a RecoveryFailureType indication and serializes the
 * pair as a length-delimited XDR block; both fields start as default objects, so encoding works
 * before either setter is called.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMemberFaultIndicationClearDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor()
    {
    }

    /**
     * Shares the member and indication objects with original instead of copying them.
     */
    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor(AsyncMirrorGroupMemberFaultIndicationClearDescriptor original)
    {
        super();
        this.member = original.member;
        this.indication = original.indication;
    }

    private AsyncMirrorGroupMemberRef           member = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef            getMember()                                     {return member;}
    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor setMember(AsyncMirrorGroupMemberRef _x) {member = _x; return this;}

    private RecoveryFailureType                 indication = new RecoveryFailureType();
    public RecoveryFailureType                  getIndication()                                 {return indication;}
    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor setIndication(RecoveryFailureType _x) {indication = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        int _base = xdrs.prepareLength();

        member.xdrEncode(xdrs);
        // Written after member, matching the decode order below.
        indication.xdrEncode(xdrs);
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            member.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            indication.xdrDecode(xdrs);
        }
        // A block that ends after member leaves indication as it was; any extra trailing bytes are
        // skipped.
        xdrs.skip(_last - xdrs.getPosition());

    }
}
