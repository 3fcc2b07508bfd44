/*
 * Wraps a single int code, with named constants for 0, 1 and 2, and encodes it as one bare XDR int
 * with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupConnectionCandidateType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public static final int ASYNC_MIRROR_CONNECTION_UNKNOWN = 0;
	public static final int ASYNC_MIRROR_CONNECTION_EXISTING_REMOTE_TARGET = 1;
	public static final int ASYNC_MIRROR_CONNECTION_NEW_REMOTE_TARGET = 2;

	public AsyncMirrorGroupConnectionCandidateType()
	{
	}

	public AsyncMirrorGroupConnectionCandidateType(AsyncMirrorGroupConnectionCandidateType original)
	{
		value = original.value;
	}

	/**
	 * Defaults to 0, the same value as ASYNC_MIRROR_CONNECTION_UNKNOWN. setValue and xdrDecode
	 * accept any int, not only the three constants.
	 */
	private int value;

	public AsyncMirrorGroupConnectionCandidateType(int initialValue)
	{
		value = initialValue;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int _x)
	{
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		value = xdrs.getInt();
	}
}
