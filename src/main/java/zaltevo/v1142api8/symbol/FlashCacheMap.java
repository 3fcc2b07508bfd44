/*
 * Links a flash cache reference to a cached volume reference and carries its own map reference.
 * The three are encoded in that order inside one length-prefixed XDR record and decoded back in
 * the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheMap implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheMap() {
	}

	/**
	 * Shares the three reference objects with the original.
	 */
	public FlashCacheMap(FlashCacheMap original) {
		this.flashCache = original.flashCache;
		this.cachedVolume = original.cachedVolume;
		this.flashCacheMapRef = original.flashCacheMapRef;
	}

	private FlashCacheRef flashCache = new FlashCacheRef();
	public FlashCacheRef getFlashCache() {
		return flashCache;
	}

	public void setFlashCache(FlashCacheRef _x) {
		this.flashCache = _x;
	}

	private AbstractVolRef cachedVolume = new AbstractVolRef();
	public AbstractVolRef getCachedVolume() {
		return cachedVolume;
	}

	public void setCachedVolume(AbstractVolRef _x) {
		this.cachedVolume = _x;
	}

	private FlashCacheMapRef flashCacheMapRef = new FlashCacheMapRef();
	public FlashCacheMapRef getFlashCacheMapRef() {
		return flashCacheMapRef;
	}

	public void setFlashCacheMapRef(FlashCacheMapRef _x) {
		this.flashCacheMapRef = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.flashCache.xdrEncode(xdrs);
		this.cachedVolume.xdrEncode(xdrs);
		this.flashCacheMapRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// A length of 0 makes _last equal the current position, so no field is read and all three
		// keep their current values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			this.flashCache.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.cachedVolume.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.flashCacheMapRef.xdrDecode(xdrs);
		// Jumps to the end of the record even when it holds fields this class does not read,
		// keeping the stream aligned for the next item.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
