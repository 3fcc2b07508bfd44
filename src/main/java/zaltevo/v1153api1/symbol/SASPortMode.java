/*
 * Wraps a single int mode code, written and read as one bare XDR int with no length envelope.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SASPortMode implements XDRType, SYMbolAPIConstants
{
	public SASPortMode()
	{
	}

	public SASPortMode(SASPortMode val)
	{
		value = val.value;
	}

	public SASPortMode(int initialValue)
	{
		value = initialValue;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Codes 0 through 5 are defined here; a new SASPortMode starts at 0, the unknown mode, since
	 * the int field defaults to zero.
	 */
	public static final int SAS_PORT_MODE_UNKNOWN = 0;

	public static final int SAS_PORT_MODE_INTERNAL = 1;

	public static final int SAS_PORT_MODE_EXTERNAL_IN = 2;

	public static final int SAS_PORT_MODE_EXTERNAL_OUT = 3;

	public static final int SAS_PORT_MODE_END_DEVICE = 4;

	public static final int SAS_PORT_MODE_OPEN = 5;


	private int value;

	public int getValue() { return value; }

	/**
	 * Accepts any int; neither setValue nor xdrDecode checks it against the defined codes.
	 */
	public SASPortMode setValue(int val) { value = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		outStream.putInt(value);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		value = inStream.getInt();
	}
}
