/*
 * Wraps one opaque byte value that is written and read as a single XDR variable-length opaque,
 * with no extra length frame around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DebugInfoHandle implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DebugInfoHandle()
	{
	}

	/**
	 * The copy shares the same byte array as o.
	 */
	public DebugInfoHandle(DebugInfoHandle o)
	{
		value = o.value;
	}

	private byte[] value;

	public byte[] getValue()
	{
		return value;
	}

	public void setValue(byte[] value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		os.putVariableOpaque(value);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// Replaces value with a newly decoded array each time it is called.
		value = is.getVariableOpaque();
	}

}
