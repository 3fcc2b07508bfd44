/*
 * Wraps one int code for how drives are oriented, with named constants 1 to 3, encoded as a single
 * bare XDR int without a length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveOrientation implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID				= 1L;				// Class version
	public static final int		DRIVE_ORIENTATION_NONE			= 1;
	public static final int		DRIVE_ORIENTATION_HORIZONTAL	= 2;
	public static final int		DRIVE_ORIENTATION_VERTICAL		= 3;
	/**
	 * Defaults to 0, which matches none of the constants since they start at 1. DriveLayout's
	 * default constructor creates an orientation with this value.
	 */
	private int					value;
	/**
	 * Creates the DriveOrientation object
	 */
	public DriveOrientation()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveOrientation( DriveOrientation original )
	{
		value = original.value;
	}
	/**
	 * Initialization constructor
	 */
	public DriveOrientation( int initialValue )
	{
		value = initialValue;
	}
	public int getValue( )
	{
		return value;
	}
	public DriveOrientation setValue( int _x )
	{
		value = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		// Writes only the int, so DriveLayout's length word counts just these bytes for the
		// orientation.
		xdrs.putInt( value );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		value = xdrs.getInt( );
	}
}
