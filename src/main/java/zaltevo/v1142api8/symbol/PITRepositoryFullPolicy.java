/*
 * Wraps a single int policy code for a full repository and encodes it as a bare XDR int with no
 * length prefix. Its constants name the values 0 through 2.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITRepositoryFullPolicy implements XDRType, SYMbolAPIConstants
{
	public PITRepositoryFullPolicy() {}
	public PITRepositoryFullPolicy( PITRepositoryFullPolicy other )
	{
		value = other.value;
	}
	public PITRepositoryFullPolicy( int initialValue )
	{
		value = initialValue;
	}
	public int getValue() { return value; }
	/**
	 * No validation: any int is kept and encoded, not only the named constants.
	 */
	public void setValue ( int _x ) { value = _x; }
	private int value;
	// unknown
	public static final int PIT_REPFULLPOLICY_UNKNOWN = 0;
	// failbasewrites
	public static final int PIT_REPFULLPOLICY_FAILBASEWRITES = 1;
	// purgepit
	public static final int PIT_REPFULLPOLICY_PURGEPIT = 2;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		xdrs.putInt( value );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		value = xdrs.getInt();
	}
	
	private static final long serialVersionUID = 1L;
}
