/*
 * Wraps one int status code that has three named values. It is written or read as a single bare
 * XDR int with no length frame, unlike the records that contain it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InterconnectCRUStatus
 */

public class InterconnectCRUStatus implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;
	public static final int INTERCONNECT_STAT_OPTIMAL = 1;
	public static final int INTERCONNECT_STAT_FAILED = 2;
	public static final int INTERCONNECT_STAT_REMOVED = 3;

	public InterconnectCRUStatus(){}

	public InterconnectCRUStatus( InterconnectCRUStatus original )
	{
		value = original.value;
	}

	public InterconnectCRUStatus( int initialValue )
	{
		value = initialValue;
	}

	/**
	 * The default 0 matches none of the constants, and neither setValue nor xdrDecode checks the
	 * value against them, so any int is kept as is.
	 */
	private int value;

	public int getValue()
	{
		return value;
	}

	public InterconnectCRUStatus setValue( int _x )
	{
		this.value = _x; return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		xdrs.putInt( value );
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		value = xdrs.getInt();
	}

}
