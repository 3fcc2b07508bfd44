/*
 * Holds a drive's status as one int code, compared against the DRIVE_STAT_ constants, and writes
 * or reads it as a single XDR integer. Unlike the length-prefixed structures beside it, encoding
 * adds no length header, so decoding must start exactly at that integer.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Status of the disk drive
 */
public class DriveStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Operating status
	 */
	public static final int DRIVE_STAT_OPTIMAL = 1;

	/**
	 * Drive is failed
	 */
	public static final int DRIVE_STAT_FAILED = 2;

	/**
	 * Not used.
	 */
	public static final int DRIVE_STAT_REPLACED = 3;

	/**
	 * Drive is bypassed from loop
	 */
	public static final int DRIVE_STAT_BYPASSED = 4;

	/**
	 * Not used.
	 */
	public static final int DRIVE_STAT_UNRESPONSIVE = 5;

	/**
	 * Drive is missing
	 */
	public static final int DRIVE_STAT_REMOVED = 6;

	/**
	 * Drive is incompatible
	 */
	public static final int DRIVE_STAT_INCOMPATIBLE = 7;

	public DriveStatus()
	{

	}

	public DriveStatus(DriveStatus source)
	{
		this.value = source.value;
	}

	/**
	 * Defaults to 0, which matches no DRIVE_STAT_ constant, since the codes start at 1.
	 */
	private int value;

	/**
	 * Stores any int as given, with no check against the listed codes.
	 */
	public DriveStatus(int value)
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

	/**
	 * Overwrites value with the next int read; an unknown code passes through unchanged.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}
}
