package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				The FW Download status of a specific drive, reported as part of DriveFirmwareStatus.
**/

public class DriveDownloadDriveStatus
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveDownloadDriveStatus () {
	}

	public DriveDownloadDriveStatus (DriveDownloadDriveStatus original) {
		driveRef = original.driveRef;
		status = original.status;
		percentComplete = original.percentComplete;
	}

	private DriveRef driveRef = new DriveRef ();

	public DriveRef getDriveRef () {
		return (driveRef);
	}

	public void setDriveRef (DriveRef _x) {
		driveRef = _x;
	}

	private DriveDownloadStatus status = new DriveDownloadStatus ();
	/**
	 *		Values include: (1) DRIVE_DL_STAT_OKAY if the status of the download is okay; 
	 *		(2) DRIVE_DL_STAT_INVALID_DRIVEREF if the download failed because an invalid 
	 *		Drive Reference was passed; (3) DRIVE_DL_STAT_DUPLICATE_DRIVE if the drive reference 
	 *		appeared in more than one DriveDownloadSet; (4) DRIVE_DL_STAT_NOT_ATTEMPTED 
	 *		if the array was not eligible for download when the download was initiated; 
	 *		(5) DRIVE_DL_STAT_INVALID_STATE if an invalid state was encountered during the 
	 *		download; (6) DRIVE_DL_STAT_IN_PROGRESS if the download is currently in progress.
	**/

	private int percentComplete;

	public DriveDownloadStatus getStatus () {
		return (status);
	}

	public void setStatus (DriveDownloadStatus _x) {
		status = _x;
	}

	/**
	 *		The percentage of the download process complete for a drive FW update.
	**/

	public int getPercentComplete () {
		return (percentComplete);
	}

	public void setPercentComplete (int _x) {
		percentComplete = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		driveRef.xdrEncode (xdrs);
		status.xdrEncode (xdrs);
		xdrs.putInt (percentComplete);
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			driveRef.xdrDecode (xdrs);
		}
		if (xdrs.getPosition () < _last) {
			status.xdrDecode (xdrs);
		}
		if (xdrs.getPosition () < _last) {
			percentComplete = xdrs.getInt ();
		}
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
