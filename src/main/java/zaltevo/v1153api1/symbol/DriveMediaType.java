/*
 * Wraps one int code for a drive media type, with named constants 0 to 3, and writes it as a bare
 * XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveMediaType implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	public static final int		DRIVE_MEDIA_ALL		= 0;
	public static final int		DRIVE_MEDIA_UNKNOWN	= 1;
	public static final int		DRIVE_MEDIA_HDD		= 2;
	public static final int		DRIVE_MEDIA_SSD		= 3;
	/**
	 * Starts at 0, which equals DRIVE_MEDIA_ALL. setValue and the int constructor accept any int
	 * without checking it against the constants.
	 */
	private int					value;
	/**
	 * Creates the DriveMediaType object
	 */
	public DriveMediaType()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveMediaType( DriveMediaType original )
	{
		value = original.value;
	}
	/**
	 * Initialization constructor
	 */
	public DriveMediaType( int initialValue )
	{
		value = initialValue;
	}
	public int getValue( )
	{
		return value;
	}
	public DriveMediaType setValue( int _x )
	{
		value = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		// No length word is written, so an enclosing record must expect exactly one int here, and
		// xdrDecode reads exactly one.
		xdrs.putInt( value );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		value = xdrs.getInt( );
	}
}
// End of DriveMediaType.java
