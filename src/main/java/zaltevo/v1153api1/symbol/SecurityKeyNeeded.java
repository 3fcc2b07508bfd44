/*
 * Wraps one LockKeyIDRef in a length-prefixed XDR record. Encoding always writes the reference.
 * Decoding reads it only if the record has bytes for it, then skips to the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityKeyNeeded implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public SecurityKeyNeeded()
    {
    }

    /**
     * The copy shares the same LockKeyIDRef object.
     */
    public SecurityKeyNeeded(SecurityKeyNeeded original)
    {
        lockKeyIDRef = original.lockKeyIDRef;
    }

    private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();
    public LockKeyIDRef getLockKeyIDRef()
    {
        return lockKeyIDRef;
    }
    public SecurityKeyNeeded setLockKeyIDRef(LockKeyIDRef _x)
    {
        lockKeyIDRef = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        int _base = xdrs.prepareLength();

        lockKeyIDRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // Record end: the length plus the position right after the length int.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // An empty record leaves lockKeyIDRef as it was.
        if (xdrs.getPosition() < _last)
        {
            lockKeyIDRef.xdrDecode(xdrs);
        }

        // Skips any bytes beyond the reference.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
