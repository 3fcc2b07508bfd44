/*
 * Holds one int status code, written and read as a bare XDR int with no length frame; the
 * constants name six codes from 1 to 6.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ESMStatus implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID		= 1L;

	public static final int		ESM_STAT_OPTIMAL		= 1;
	public static final int		ESM_STAT_FAILED			= 2;
	public static final int		ESM_STAT_REMOVED		= 3;
	public static final int		ESM_STAT_UNKNOWN		= 4;
	public static final int		ESM_STAT_UNSUPPORTED	= 5;
	public static final int		ESM_STAT_UNCERTIFIED	= 6;


	public ESMStatus()
	{
	}

	public ESMStatus(final ESMStatus o)
	{
		this.value = o.value;
	}

	public ESMStatus(int value)
	{
		this.value = value;
	}

	/**
	 * Decode stores whatever int arrives, so values outside 1 to 6, and the default 0, pass
	 * through unchanged.
	 */
	private int	value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		_out.putInt(value);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		value = _in.getInt();
	}
}
