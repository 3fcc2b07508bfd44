/*
 * Pairs an identity provider entity id with a reject reason and writes them as one length-framed
 * record. Encoding reserves a length slot, writes the entity id and then the reason, and
 * back-fills the length. Decoding reads that length and fills each field only while bytes remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SamlServiceAssertionRejectedCause
    implements XDRType, SYMbolAPIConstants
{
    public SamlServiceAssertionRejectedCause() {
    }
    /**
     * Copies references, so the copy shares the same nested entity id and reason objects with the
     * original.
     */
    public SamlServiceAssertionRejectedCause(final SamlServiceAssertionRejectedCause original) {
        idpEntityId = original.idpEntityId;
        rejectReason = original.rejectReason;
    }
    public SamlServiceEntityId getIdpEntityId() {
        return idpEntityId;
    }
    public void setIdpEntityId(final SamlServiceEntityId _x) {
        idpEntityId = _x;
    }
    public SamlServiceAssertionRejectReason getRejectReason() {
        return rejectReason;
    }
    public void setRejectReason(final SamlServiceAssertionRejectReason _x) {
        rejectReason = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        idpEntityId.xdrEncode(xdrs);
        rejectReason.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the absolute end of this record. Fields past it keep their defaults, and the
        // final skip drops any trailing bytes, so a shorter or longer record still leaves the
        // stream at the start of the next one.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            idpEntityId.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            rejectReason.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private SamlServiceEntityId idpEntityId = new SamlServiceEntityId();
    private SamlServiceAssertionRejectReason rejectReason = new SamlServiceAssertionRejectReason();
}
