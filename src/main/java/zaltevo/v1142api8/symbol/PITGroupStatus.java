/*
 * Wraps a single int group status code and encodes it as a bare XDR int with no length prefix. Its
 * constants name the values 0 through 4.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITGroupStatus implements XDRType, SYMbolAPIConstants
{
	public PITGroupStatus() {}
	public PITGroupStatus( PITGroupStatus other )
	{
		value = other.value;
	}
	public PITGroupStatus( int initialValue )
	{
		value = initialValue;
	}
	public int getValue() { return value; }
	/**
	 * No range check: any int is stored and encoded, including values outside the named constants.
	 */
	public void setValue ( int _x ) { value = _x; }
	private int value;
	// unknown
	public static final int PITGRP_STATUS_UNKNOWN = 0;
	// opt
	public static final int PITGRP_STATUS_OPTIMAL = 1;
	// full
	public static final int PITGRP_STATUS_FULL = 2;
	// failed
	public static final int PITGRP_STATUS_FAILED = 3;
	// overthreshold
	public static final int PITGRP_STATUS_OVER_THRESHOLD = 4;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		// No length is written around the value, so a reader must expect exactly one int here.
		xdrs.putInt( value );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		value = xdrs.getInt();
	}
	
	private static final long serialVersionUID = 1L;
}
