/*
 * Pairs an IpVxAddress with a lockout flag and serializes both as a length-framed XDR struct,
 * address first. Decoding reads the frame length, then reads the fields while bytes remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LocalUserAuthFailLockoutDesc implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public LocalUserAuthFailLockoutDesc() {
    }

    /**
     * Shallow copy: the IpVxAddress object is shared with original.
     */
    public LocalUserAuthFailLockoutDesc(LocalUserAuthFailLockoutDesc original) {
        this.ipAddress = original.ipAddress;
        this.isLockedOut = original.isLockedOut;
    }

    private zaltevo.v1142api8.symbol.IpVxAddress ipAddress = new zaltevo.v1142api8.symbol.IpVxAddress();
    private boolean isLockedOut;

    public zaltevo.v1142api8.symbol.IpVxAddress getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(zaltevo.v1142api8.symbol.IpVxAddress _x) {
        ipAddress = _x;
    }

    public boolean getIsLockedOut() {
        return isLockedOut;
    }

    public void setIsLockedOut(boolean _x) {
        isLockedOut = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        // The address is written before the flag, which matches the order in which xdrDecode reads
        // them.
        int _base = xdrs.prepareLength();
        ipAddress.xdrEncode(xdrs);
        xdrs.putBoolean(isLockedOut);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // If the frame ends right after the address, isLockedOut keeps its current value, which is
        // false for a new instance; any extra trailing bytes are skipped at the end.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            ipAddress.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            isLockedOut = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
