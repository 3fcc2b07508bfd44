/*
 * Carries a key identifier of variable length and a 40-byte wrapped key, serialized in that order
 * inside one length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WrappedLockKey implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WrappedLockKey() {
 }
 
 /**
  * Both byte arrays are shared with the original, not duplicated.
  */
 public WrappedLockKey(WrappedLockKey original) {
  this.lockKeyID = original.lockKeyID;
  this.wrappedLockKey = original.wrappedLockKey;
 }

    private byte[] lockKeyID;

    public byte[] getLockKeyID()
    {
        return this.lockKeyID;
    }

    public void setLockKeyID(byte[] _x)
    {
        this.lockKeyID = _x;
    }

    private byte[] wrappedLockKey;

    public byte[] getWrappedLockKey()
    {
        return this.wrappedLockKey;
    }

    public void setWrappedLockKey(byte[] _x)
    {
        this.wrappedLockKey = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        xdr.putVariableOpaque(lockKeyID); 
         // The wrapped key is written as exactly 40 bytes with no length of its own, so xdrDecode
         // must read the same fixed size.
         xdr.putFixedOpaque(wrappedLockKey, 40); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int _last = xdr.getInt() + xdr.getPosition();
        // A record that ends early leaves unread fields at their current value, which is null on a
        // new instance.
        if (xdr.getPosition() < _last)
            lockKeyID = xdr.getVariableOpaque(); 
         if (xdr.getPosition() < _last)
            wrappedLockKey = xdr.getFixedOpaque(40); 
         xdr.skip(_last - xdr.getPosition());
    }
}
