package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* This solid data structure returns the actual digested password
* of a storage array view-capable password.
* In addition to the digest, the salt used to generate the secure password
* digest is also returned.
*/
public class SAViewPasswordDigest implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SAViewPasswordDigest() {
	}
	/// Clones an existing SAViewPasswordDigest.
	public SAViewPasswordDigest(SAViewPasswordDigest original) {
		digest = original.digest;
		salt = original.salt;
	}
	private byte digest[];
	public byte[] getDigest() {
		return digest;
	}
	public void setDigest(byte _x[]) {
		digest = _x;
	}
	private byte salt[];
	public byte[] getSalt() {
		return salt;
	}
	public void setSalt(byte _x[]) {
		salt = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putFixedOpaque(digest, 20);
		xdrs.putFixedOpaque(salt, 8);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			digest = xdrs.getFixedOpaque(20);
		}
		if (xdrs.getPosition() < _last)
		{
			salt = xdrs.getFixedOpaque(8);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
