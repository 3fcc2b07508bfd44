/*
 * Names the lock key that is needed, as a single LockKeyIDRef inside a length-framed XDR struct.
 * Encoding writes the reference alone. Decoding reads it only if the body is non-empty and skips
 * any bytes beyond it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityKeyNeeded implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public SecurityKeyNeeded() {
    }
    /**
     * Shares the LockKeyIDRef object with the original rather than copying it.
     */
    public SecurityKeyNeeded(SecurityKeyNeeded original) {
        this.lockKeyIDRef = original.lockKeyIDRef;
    }
    private LockKeyIDRef lockKeyIDRef =
        new LockKeyIDRef();
    public LockKeyIDRef getLockKeyIDRef() {
        return lockKeyIDRef;
    } 
    public void setLockKeyIDRef(final LockKeyIDRef _x) {
        lockKeyIDRef = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        lockKeyIDRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        if (xdrs.getPosition() < _last) {
            lockKeyIDRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
