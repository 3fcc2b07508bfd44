package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Status of drive FW Download process.
**/

public class DriveFirmwareStatus
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveFirmwareStatus () {
	}

	public DriveFirmwareStatus (DriveFirmwareStatus original) {
		overallStatus = original.overallStatus;
		driveStatus = original.driveStatus;
	}

	private ReturnCode overallStatus = new ReturnCode ();
	/**
	 *		RETCODE_OK upon successful FW Download of a set of drives.
	 *		If the ReturnCode result indicates RETCODE_PARTIAL_SUCCESS or 
	 *		RETCODE_FAILED, then the DriveDownloadStatus of this DriveDownloadOperation will be 
	 *		specified.
	 
	**/

	private DriveDownloadDriveStatus[] driveStatus;

	public ReturnCode getOverallStatus () {
		return (overallStatus);
	}

	public void setOverallStatus (ReturnCode _x) {
		overallStatus = _x;
	}

	/**
	 *		The DriveDownloadStatus of the FW Download operation for each drive that
	 *		was passed into the firmware download operation.
	**/

	public DriveDownloadDriveStatus[] getDriveStatus () {
		return (driveStatus);
	}

	public void setDriveStatus (DriveDownloadDriveStatus[] _x) {
		driveStatus = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		overallStatus.xdrEncode (xdrs);
		int _cnt = driveStatus == null ? 0 : driveStatus.length;
		xdrs.putInt (_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			driveStatus[_i].xdrEncode (xdrs);
		}
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			overallStatus.xdrDecode (xdrs);
		}
		if (xdrs.getPosition () < _last) {
			int _cnt = xdrs.getInt ();
			driveStatus = new DriveDownloadDriveStatus[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				driveStatus[_i] = new DriveDownloadDriveStatus ();
				driveStatus[_i].xdrDecode (xdrs);
			}
		}
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
