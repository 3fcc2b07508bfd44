/*
 * Carries a digest byte array and a salt byte array as fixed-width XDR opaque data inside a length
 * envelope.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SAViewPasswordDigest implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAViewPasswordDigest()
	{
	}

	public SAViewPasswordDigest(SAViewPasswordDigest val)
	{
		digest = val.digest;
		salt = val.salt;
	}

	/**
	 * Both arrays start null, and the copy constructor shares them with its source rather than
	 * cloning them.
	 */
	private byte[] digest;
	private byte[] salt;
	public byte[] getDigest() { return digest; }
	public SAViewPasswordDigest setDigest(byte[] val) { digest = val; return this; }
	public byte[] getSalt() { return salt; }
	public SAViewPasswordDigest setSalt(byte[] val) { salt = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		int mark = outStream.prepareLength();
		// Widths 20 and 8 are written without per-field length words, so decoding must use the
		// same widths in the same order.
		outStream.putFixedOpaque(digest, 20);
		outStream.putFixedOpaque(salt, 8);
		outStream.setLength(mark);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		// Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped.
		int limit = inStream.getInt() + inStream.getPosition();
		// With a stored length of 20, only digest is read and salt keeps its previous value.
		if(inStream.getPosition() < limit)
			digest = inStream.getFixedOpaque(20);
		if(inStream.getPosition() < limit)
			salt = inStream.getFixedOpaque(8);
		inStream.skip(limit - inStream.getPosition());
	}
}
