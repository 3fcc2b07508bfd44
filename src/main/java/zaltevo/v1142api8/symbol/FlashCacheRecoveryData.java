/*
 * Pairs a flash cache reference with a drive reference list and moves both through a
 * length-prefixed XDR record, reference first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheRecoveryData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheRecoveryData() {
	}

	/**
	 * Copies references, so both objects share the same cache reference and drive list.
	 */
	public FlashCacheRecoveryData(FlashCacheRecoveryData original) {
		this.flashCache = original.flashCache;
		this.driveRefList = original.driveRefList;
	}

	private FlashCacheRef flashCache = new FlashCacheRef();
	public FlashCacheRef getFlashCache() {
		return flashCache;
	}

	public void setFlashCache(FlashCacheRef _x) {
		this.flashCache = _x;
	}

	private DriveRefList driveRefList = new DriveRefList();
	public DriveRefList getDriveRefList() {
		return driveRefList;
	}

	public void setDriveRefList(DriveRefList _x) {
		this.driveRefList = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.flashCache.xdrEncode(xdrs);
		this.driveRefList.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the record end after the length word. Fields are decoded only while the
		// position is below it, and the final skip moves to that end.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			this.flashCache.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.driveRefList.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}

}
