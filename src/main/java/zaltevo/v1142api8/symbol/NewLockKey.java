/*
 * Holds a lock key identifier, a wrapped key and a sequence number, and serializes them behind a
 * length word in that order: the identifier as variable-length opaque, the wrapped key as 40-byte
 * fixed opaque, and the sequence as an int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NewLockKey implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

public NewLockKey() {
}


/**
 * Shallow copy: both byte arrays are shared with the original.
 */
public NewLockKey(NewLockKey original) {
    this.lockKeyID = original.lockKeyID;
    this.wrappedLockKey = original.wrappedLockKey;
    this.newKeySequence = original.newKeySequence;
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

private int newKeySequence;

public int getNewKeySequence()
{
    return this.newKeySequence;
}
public void setNewKeySequence(int _x)
{
    this.newKeySequence = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    xdrs.putVariableOpaque(lockKeyID); // opaque
    // The fixed form writes no length of its own, so both sides depend on the 40 here matching the
    // 40 in xdrDecode; the identifier, by contrast, carries its own length.
    xdrs.putFixedOpaque(wrappedLockKey, 40); // Opaque
    xdrs.putInt(newKeySequence);
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
        lockKeyID = xdrs.getVariableOpaque(); // opaque
    if (xdrs.getPosition() < _last)
        wrappedLockKey = xdrs.getFixedOpaque(40); // opaque
    if (xdrs.getPosition() < _last)
        newKeySequence = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
}
}
