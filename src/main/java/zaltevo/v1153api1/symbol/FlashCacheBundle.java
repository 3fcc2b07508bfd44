/*
 * Carries two counted arrays, flash cache maps and flash caches, in one length-prefixed XDR
 * record. xdrEncode writes each count followed by that many elements. xdrDecode rebuilds each
 * array from new elements, and reads the second array only if the body has not yet ended.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheBundle implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheBundle() {
    }

    /**
     * Both arrays are shared with the original, not copied.
     */
    public FlashCacheBundle(FlashCacheBundle original) {
        flashCacheMap = original.flashCacheMap;
        flashCache = original.flashCache;
    }

    private FlashCacheMap[] flashCacheMap;

    public FlashCacheMap[] getFlashCacheMap() {
        return flashCacheMap;
    }

    public FlashCacheBundle setFlashCacheMap(FlashCacheMap[] _x) {
        flashCacheMap = _x;
        return this;
    }

    private FlashCache[] flashCache;

    public FlashCache[] getFlashCache() {
        return flashCache;
    }

    public FlashCacheBundle setFlashCache(FlashCache[] _x) {
        flashCache = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is sent as count 0, so it decodes as an empty array, not null.
        int _cnt = (flashCacheMap) == null ? 0 : flashCacheMap.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            flashCacheMap[_i].xdrEncode(xdrs);
        }
        int _cnt1 = (flashCache) == null ? 0 : flashCache.length;
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++) {
            flashCache[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // The count read from the stream is used directly as the array size; a negative value
            // makes the allocation throw NegativeArraySizeException.
            flashCacheMap = new FlashCacheMap[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                flashCacheMap[_i] = new FlashCacheMap();
                flashCacheMap[_i].xdrDecode(xdrs);
            }
        }
        // If the body ends after the maps, flashCache is left as it was, which may be null.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            flashCache = new FlashCache[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                flashCache[_i] = new FlashCache();
                flashCache[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
