/*
 * Wraps one variable-length byte array and writes or reads it as bare XDR variable opaque data,
 * with no length envelope around the object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SAIdentifier implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAIdentifier()
	{
	}

	/**
	 * Shares the source's array rather than copying it, so changes to its bytes show through both
	 * objects.
	 */
	public SAIdentifier(SAIdentifier val)
	{
		worldWideName = val.worldWideName;
	}

	private byte[] worldWideName;
	public byte[] getWorldWideName() { return worldWideName; }
	public SAIdentifier setWorldWideName(byte[] val) { worldWideName = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		outStream.putVariableOpaque(worldWideName);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		worldWideName = inStream.getVariableOpaque();
	}
}
