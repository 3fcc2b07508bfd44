/*
 * Describes a drive download request: a file size plus a list of drive references. It is encoded
 * as a length-prefixed XDR block, with the list written as a count followed by each element's own
 * encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveDownloadSet implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public DriveDownloadSet() {
	}

	public DriveDownloadSet(DriveDownloadSet original) {
		fileSize = original.fileSize;
		driveList = original.driveList;
	}

	private int fileSize;

	public int getFileSize() {
		return fileSize;
	}

	public DriveDownloadSet setFileSize(int _x) {
		fileSize = _x;
		return this;
	}

	private DriveRef[] driveList;

	public DriveRef[] getDriveList() {
		return driveList;
	}

	public DriveDownloadSet setDriveList(DriveRef[] _x) {
		driveList = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt(fileSize);
		// A null list is sent as count 0, the same as an empty array, so a null list comes back
		// from a round trip as an empty array; every element must be non-null or encoding throws.
		int _cnt = driveList == null ? 0 : driveList.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)
			driveList[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			fileSize = xdrs.getInt();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Rejects negative counts and any count larger than the bytes left in the block, which
			// bounds the array allocation; with 40 bytes left, a count of 41 throws
			// IllegalArgumentException.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("Invalid drive list count: " + _cnt);
			driveList = new DriveRef[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				driveList[_i] = new DriveRef();
				driveList[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
