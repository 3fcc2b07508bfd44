/*
 * Holds a variable-length key identifier and a fixed 40-byte opaque value, encoded as a
 * length-prefixed XDR record with the identifier first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WrappedLockKey implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WrappedLockKey() {}
	
	public WrappedLockKey(WrappedLockKey original)
	{
		lockKeyID = original.lockKeyID;
		wrappedLockKey = original.wrappedLockKey;
	}
	
	private byte[] lockKeyID;
	
	public byte[] getLockKeyID() { return lockKeyID; }
	
	public WrappedLockKey setLockKeyID(byte[] _x) { lockKeyID = _x; return this; }
	
	private byte[] wrappedLockKey;
	
	public byte[] getWrappedLockKey() { return wrappedLockKey; }
	
	public WrappedLockKey setWrappedLockKey(byte[] _x) { wrappedLockKey = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// The identifier carries its own length on the wire, while the second field is written as
		// exactly 40 bytes with no length of its own.
		xdrs.putVariableOpaque(lockKeyID);
		xdrs.putFixedOpaque(wrappedLockKey, 40);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			lockKeyID = xdrs.getVariableOpaque();
		}	
		if (xdrs.getPosition() < _last)
		{
			// Reads exactly 40 bytes back; if the record ends after the identifier, this field
			// keeps its current value.
			wrappedLockKey = xdrs.getFixedOpaque(40);
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
