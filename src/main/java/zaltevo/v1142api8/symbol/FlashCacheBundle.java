/*
 * Carries two variable-length arrays, flash cache maps and flash caches, and serializes each as an
 * element count followed by its elements inside one length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheBundle implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheBundle() {
	}

	/**
	 * The copy shares both arrays with the original rather than cloning them.
	 */
	public FlashCacheBundle(FlashCacheBundle original) {
		this.flashCacheMap = original.flashCacheMap;
		this.flashCache = original.flashCache;
	}

	/** 
	 * This is the array of associations between flash caches and the 
	 * volumes they are caching.
	 */
	private FlashCacheMap[] flashCacheMap;
	public FlashCacheMap[] getFlashCacheMap() {
		return flashCacheMap;
	}

	public void setFlashCacheMap(FlashCacheMap[] _x) {
		this.flashCacheMap = _x;
	}

	/** 
	 * List of flash caches in the subsystem.
	 */
	private FlashCache[] flashCache;
	public FlashCache[] getFlashCache() {
		return flashCache;
	}

	public void setFlashCache(FlashCache[] _x) {
		this.flashCache = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		{
			// A null array is written as count 0, so after a round trip it decodes as an empty
			// array, not null.
			int _cnt = flashCacheMap == null ? 0 : flashCacheMap.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
				flashCacheMap[_i].xdrEncode(xdrs);
		}
		{
			int _cnt = flashCache == null ? 0 : flashCache.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
				flashCache[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each array is read only if the record still has bytes; otherwise it keeps its prior
		// value, which is null on a new object. Every element is created fresh before its own
		// decode.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			flashCacheMap = new FlashCacheMap[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				flashCacheMap[_i] = new FlashCacheMap();
				flashCacheMap[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			flashCache = new FlashCache[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				flashCache[_i] = new FlashCache();
				flashCache[_i].xdrDecode(xdrs);
			}
		}
		// Moves the stream to the record boundary even when the record holds more than these two
		// arrays.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
