/*
 * Wraps one drive-slot orientation code as an XDR value, written and read as a single bare int
 * with no length prefix and no check against the DRIVE_ORIENTATION_* constants.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The orientation of the array's drive slots.
 */
public class DriveOrientation implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * No Drive Orientation Defined
	 */
	public static final int DRIVE_ORIENTATION_NONE = 1;

	/**
	 * Horizontally displayed drawers
	 */
	public static final int DRIVE_ORIENTATION_HORIZONTAL = 2;

	/**
	 * Vertical orientation
	 */
	public static final int DRIVE_ORIENTATION_VERTICAL = 3;

	public DriveOrientation()
	{

	}

	/**
	 * Copies the int, so later setValue calls on either object leave the other unchanged.
	 */
	public DriveOrientation(DriveOrientation source)
	{
		this.value = source.value;
	}

	/**
	 * Stays 0 after the no-argument constructor, which matches none of the declared constants
	 * since they start at 1.
	 */
	private int value;

	public DriveOrientation(int value)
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
