/*
 * Wraps one drive media type code as an XDR value, written and read as a single bare int with no
 * length prefix. The value is not checked against the DRIVE_MEDIA_* constants, so any int passes
 * through encode and decode unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Identifies the drive's media type
 */
public class DriveMediaType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Returns all media types
	 */
	public static final int DRIVE_MEDIA_ALL = 0;

	/**
	 * Unknown media type
	 */
	public static final int DRIVE_MEDIA_UNKNOWN = 1;

	/**
	 * Hard disk drive
	 */
	public static final int DRIVE_MEDIA_HDD = 2;

	/**
	 * Solid state drive
	 */
	public static final int DRIVE_MEDIA_SSD = 3;

	public DriveMediaType()
	{

	}

	public DriveMediaType(DriveMediaType source)
	{
		this.value = source.value;
	}

	/**
	 * Stays 0 after the no-argument constructor, which equals DRIVE_MEDIA_ALL.
	 */
	private int value;

	public DriveMediaType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}
}
