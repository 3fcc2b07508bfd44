/*
 * Wraps a single int that is written and read as one XDR integer with no length prefix, unlike the
 * framed records around it, so decoding consumes exactly that value and has nothing to skip.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TargetSessionIdentifyingHandle implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TargetSessionIdentifyingHandle()
	{
	}

	public
	TargetSessionIdentifyingHandle(TargetSessionIdentifyingHandle other)
	{
		this.value = other.value;
	}

	private int value;

	public int
	getValue()
	{
		return value;
	}

	public void
	setValue(int value)
	{
		this.value = value;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		os.putInt(value);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		value = os.getInt();
	}
}
