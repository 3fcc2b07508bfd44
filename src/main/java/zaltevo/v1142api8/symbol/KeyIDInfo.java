/*
 * Pairs a variable-length key identifier with a fixed 40-byte passphrase field and encodes both in
 * a length-framed XDR record, key identifier first. Decoding reads each field only while inside
 * the frame and skips any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyIDInfo implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	private byte lockKeyID[];
	private byte passPhrase[];

	public KeyIDInfo() {
	}

	/**
	 * Both byte arrays are shared with original rather than duplicated.
	 */
	public KeyIDInfo(KeyIDInfo original) {
		lockKeyID = original.lockKeyID;
		passPhrase = original.passPhrase;
	}

	public byte[] getLockKeyID() {
		return lockKeyID;
	}

	public void setLockKeyID(byte[] _x) {
		lockKeyID = _x;
	}

	public byte[] getPassPhrase() {
		return passPhrase;
	}

	public void setPassPhrase(byte[] _x) {
		passPhrase = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putVariableOpaque(lockKeyID);
		// A fixed opaque of 40 bytes is written with no length word before it. xdrDecode must read
		// exactly 40 bytes with getFixedOpaque to stay aligned.
		xdrs.putFixedOpaque(passPhrase, 40);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			lockKeyID = xdrs.getVariableOpaque();
		if (xdrs.getPosition() < _last)
			passPhrase = xdrs.getFixedOpaque(40);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
