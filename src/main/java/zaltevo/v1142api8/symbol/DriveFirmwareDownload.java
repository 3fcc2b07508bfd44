package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Download firmware request to devices.
**/

public class DriveFirmwareDownload
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveFirmwareDownload () {
	}

	public DriveFirmwareDownload (DriveFirmwareDownload original) {
		downloadSet = original.downloadSet;
		online = original.online;
	}

	private DriveDownloadSet[] downloadSet;
	/**
	 *		The list of DriveDownloadSets for the FW download operation.
	**/

	public DriveDownloadSet[] getDownloadSet () {
		return (downloadSet);
	}

	public void setDownloadSet (DriveDownloadSet[] _x) {
		downloadSet = _x;
	}

	private boolean online;
	/**
	 *		A boolean value which determines whether to perform an online download or
	 *		an offline (immediate) download.  TRUE indicates an online download.  FALSE
	 *		indicates an offline/immediate download.
	**/

	public boolean getOnline () {
		return (online);
	}

	public void setOnline (boolean _x) {
		online = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		int _cnt = downloadSet == null ? 0 : downloadSet.length;
		xdrs.putInt (_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			downloadSet[_i].xdrEncode (xdrs);
		}
		xdrs.putBoolean (online);
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			int _cnt = xdrs.getInt ();
			downloadSet = new DriveDownloadSet[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				downloadSet[_i] = new DriveDownloadSet ();
				downloadSet[_i].xdrDecode (xdrs);
			}
		}
		if (xdrs.getPosition () < _last) {
			online = xdrs.getBoolean ();
		}
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
