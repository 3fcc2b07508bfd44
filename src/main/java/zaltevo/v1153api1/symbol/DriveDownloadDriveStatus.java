/*
 * Pairs a drive reference with its download status code and a percent-complete int, encoding the
 * two nested records and the int as one length-prefixed XDR block. Decoding tolerates length
 * differences: a short block leaves trailing fields untouched, and a long one has its extra bytes
 * skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveDownloadDriveStatus implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public DriveDownloadDriveStatus() {
	}

	/**
	 * Shallow copy: driveRef and status are shared with the original, so calling setValue on
	 * getStatus() of either instance changes both.
	 */
	public DriveDownloadDriveStatus(DriveDownloadDriveStatus original) {
		driveRef = original.driveRef;
		status = original.status;
		percentComplete = original.percentComplete;
	}

	private DriveRef driveRef = new DriveRef();

	public DriveRef getDriveRef() {
		return driveRef;
	}

	public DriveDownloadDriveStatus setDriveRef(DriveRef _x) {
		driveRef = _x;
		return this;
	}

	private DriveDownloadStatus status = new DriveDownloadStatus();

	public DriveDownloadStatus getStatus() {
		return status;
	}

	public DriveDownloadDriveStatus setStatus(DriveDownloadStatus _x) {
		status = _x;
		return this;
	}

	private int percentComplete;

	public int getPercentComplete() {
		return percentComplete;
	}

	public DriveDownloadDriveStatus setPercentComplete(int _x) {
		percentComplete = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		driveRef.xdrEncode(xdrs);
		// DriveDownloadStatus writes a bare int with no length prefix of its own, so its bytes are
		// bounded only by this block's length.
		status.xdrEncode(xdrs);
		xdrs.putInt(percentComplete);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			driveRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			status.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			percentComplete = xdrs.getInt();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
