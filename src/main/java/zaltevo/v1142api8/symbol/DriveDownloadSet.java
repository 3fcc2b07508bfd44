/*
 * Describes one firmware download group: a file size plus an array of drive references, written to
 * and read from an XDR stream. Encoding writes a length-prefixed record holding the size, then a
 * count, then each drive. Decoding uses that length to read only the fields that fit and to skip
 * any bytes left over, so a shorter or longer record still leaves the stream aligned.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Specifies the download file size and the list of drive to download.
**/

public class DriveDownloadSet
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveDownloadSet () {
	}

	/**
	 * Copies the array reference, so both objects share one drive array.
	 */
	public DriveDownloadSet (DriveDownloadSet original) {
		fileSize = original.fileSize;
		driveList = original.driveList;
	}

	private int fileSize;
	/**
	 *		The size of the download file for these drives.
	**/

	public int getFileSize () {
		return (fileSize);
	}

	public void setFileSize (int _x) {
		fileSize = _x;
	}

	private DriveRef[] driveList;
	/**
	 *		The list of drives that make up this DriveDownloadSet.
	**/

	public DriveRef[] getDriveList () {
		return (driveList);
	}

	public void setDriveList (DriveRef[] _x) {
		driveList = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putInt (fileSize);
		// A null list is written as count zero, so it decodes as an empty array rather than null.
		int _cnt = driveList == null ? 0 : driveList.length;
		xdrs.putInt (_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			driveList[_i].xdrEncode (xdrs);
		}
		// Fills in the length reserved at _base once the body has been written, matching the
		// leading int that xdrDecode reads.
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		// The end offset is the body length plus the position just after that length was read. For
		// example, a length of 4 read at position 100 gives 104.
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			fileSize = xdrs.getInt ();
		}
		// With a 4-byte body, fileSize is read and the position reaches 104, so this test fails
		// and driveList keeps its previous value.
		if (xdrs.getPosition () < _last) {
			int _cnt = xdrs.getInt ();
			driveList = new DriveRef[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				driveList[_i] = new DriveRef ();
				driveList[_i].xdrDecode (xdrs);
			}
		}
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
