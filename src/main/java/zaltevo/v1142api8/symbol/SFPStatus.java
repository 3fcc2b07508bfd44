package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *This field specifies the requested state to be assigned to the SFP.
 */
public class SFPStatus
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SFPStatus() { }

	public SFPStatus( SFPStatus original )
	{
		this.value = original.value;
	}

	public SFPStatus( int initialValue )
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
	 * SFP status values;  the enumerator value is the corresponding SFP attribute
	 */
	public static final int SFP_STAT_OPTIMAL = 1;
	public static final int SFP_STAT_FAILED = 2;
	public static final int SFP_STAT_REMOVED = 3;
	public static final int SFP_STAT_UNKNOWN = 4;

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
		value = xdrs.getInt();
	}
}
