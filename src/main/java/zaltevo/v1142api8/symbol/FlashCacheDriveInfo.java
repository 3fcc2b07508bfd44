/*
 * Pairs a flash cache type with drive details and serializes them as a tagged union. The type is
 * always written, and whether the drive record follows depends on the type value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheDriveInfo implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheDriveInfo() {
	}

	/**
	 * Shares the type and drive objects with the original rather than duplicating them.
	 */
	public FlashCacheDriveInfo(FlashCacheDriveInfo original) {
		this.flashCacheType = original.flashCacheType;
		this.fcWithDrives = original.fcWithDrives;
	}

	private FlashCacheType flashCacheType = new FlashCacheType();
	public FlashCacheType getFlashCacheType() {
		return flashCacheType;
	}

	public void setFlashCacheType(FlashCacheType _x) {
		this.flashCacheType = _x;
	}

	private FlashCacheWithDrives fcWithDrives = new FlashCacheWithDrives();
	public FlashCacheWithDrives getFcWithDrives() {
		return fcWithDrives;
	}

	public void setFcWithDrives(FlashCacheWithDrives _x) {
		this.fcWithDrives = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.flashCacheType.xdrEncode(xdrs);
		// type 3 carries no drive information
		switch (this.flashCacheType.getValue()) {
		case 3:
			break;
		default:
			this.fcWithDrives.xdrEncode(xdrs);
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Unlike the other records, the type is read without a remaining-bytes check. For value 3,
		// fcWithDrives is not touched and keeps whatever it held before this decode.
		this.flashCacheType.xdrDecode(xdrs);
		switch (this.flashCacheType.getValue()) {
		case 3:
			break;
		default:
			this.fcWithDrives.xdrDecode(xdrs);
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
