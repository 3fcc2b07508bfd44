/*
 * Wraps an int code that selects a digest method, with two named values, and sends it as a single
 * bare XDR int that is read back unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DigestMethod implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DigestMethod()
	{
	}

	public DigestMethod(DigestMethod o)
	{
		value = o.value;
	}

	public DigestMethod(int value)
	{
		this.value = value;
	}

	/**
	 * The named codes start at 2, so the 0 left by the no-argument constructor matches neither
	 * constant.
	 */
	public static final int DIGEST_METHOD_NONE = 2;

	public static final int DIGEST_METHOD_CRC32C = 3;

	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		os.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// The int is stored unchecked, so values other than 2 and 3 pass through.
		value = is.getInt();
	}

}
