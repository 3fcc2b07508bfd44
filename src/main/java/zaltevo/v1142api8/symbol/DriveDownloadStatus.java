/*
 * Holds a drive firmware download status as one int, using the DRIVE_DL_STAT codes defined here.
 * Unlike the length-prefixed records, it is encoded as a bare int with no length or field checks.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Drive FW Download status.
**/

public class DriveDownloadStatus
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveDownloadStatus () {
	}

	public DriveDownloadStatus (DriveDownloadStatus original) {
		value = original.value;
	}

	/**
	 * The value is stored as given, with no check against the defined codes.
	 */
	public DriveDownloadStatus (int initialValue) {
		value = initialValue;
	}

	private int value;

	public int getValue () {
		return (value);
	}

	public void setValue (int _x) {
		value = _x;
	}

	/**
	 *		The status of a drive FW Update.
	**/

	public static final int DRIVE_DL_STAT_OKAY = 1;
	/**
	 * The codes run from 1 to 10, and a default-constructed object holds 0, which matches none of
	 * them.
	 */
	public static final int DRIVE_DL_STAT_INVALID_DRIVEREF = 2;
	public static final int DRIVE_DL_STAT_DUPLICATE_DRIVE = 3;
	public static final int DRIVE_DL_STAT_NOT_ATTEMPTED = 4;
	public static final int DRIVE_DL_STAT_INVALID_STATE = 5;
	public static final int DRIVE_DL_STAT_IN_PROGRESS = 6;
	public static final int DRIVE_DL_STAT_PARTIAL_UPDATE = 7;
	public static final int DRIVE_DL_STAT_FAILED_UPDATE = 8;
	public static final int DRIVE_DL_STAT_IN_PROGRESS_RECON = 9;
	public static final int DRIVE_DL_STAT_PENDING = 10;

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		xdrs.putInt (value);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		// Reads exactly one int, so the caller must know a status comes next on the stream.
		value = xdrs.getInt ();
	}
}
