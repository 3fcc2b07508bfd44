/*
 * Wraps one integer giving the kind of GBIC module and encodes it as one XDR int with no length
 * prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class GBICType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Zero is both the default value and GBIC_TYPE_NOT_PRESENT, so a fresh object reads as not
	 * present. The named kinds are 1 to 7, and other ints pass through setValue and xdrDecode
	 * unchecked.
	 */
	public static final int GBIC_TYPE_NOT_PRESENT = 0;
	public static final int GBIC_TYPE_CS12_ACTIVE = 1;
	public static final int GBIC_TYPE_CS12_PASSIVE = 2;
	public static final int GBIC_TYPE_OPTICAL_LW = 3;
	public static final int GBIC_TYPE_SERIAL_MODULE = 4;
	public static final int GBIC_TYPE_OPTICAL_SW = 5;
	public static final int GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE = 6;
	public static final int GBIC_TYPE_OPTICAL_SW_SX = 7;

	public GBICType()
	{
	}

	public GBICType( GBICType source )
	{
		this.value = source.value;
	}

	public GBICType( int value )
	{
		this.value = value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int value )
	{
		this.value = value;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		output.putInt( value );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		value = input.getInt();
	}
}
