/*
 * Wraps one int SFP port number, 0 for unknown or 1 to 4, and writes it as a bare int with no
 * length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *This field specifies the port type.
 */
public class SFPPort
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SFPPort() { }

	public SFPPort( SFPPort original )
	{
		this.value = original.value;
	}

	/**
	 * Any int is accepted; nothing enforces the constants below.
	 */
	public SFPPort( int initialValue )
	{
		value = initialValue;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int _x )
	{
		value = _x;
	}

	/*
	 * SFP port types;  the enumerator value is the corresponding SFP attribute
	 */
	public static final int SFP_PORT_UNKNOWN = 0;
	public static final int SFP_PORT_1 = 1;
	public static final int SFP_PORT_2 = 2;
	public static final int SFP_PORT_3 = 3;
	public static final int SFP_PORT_4 = 4;

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		xdrs.putInt( value );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// Replaces the value with the next int, with no length word or skip, so it consumes
		// exactly one four-byte XDR int.
		value = xdrs.getInt();
	}
}
