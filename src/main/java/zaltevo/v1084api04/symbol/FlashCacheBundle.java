/*
 * Carries two arrays, flash cache mappings and flash caches, and writes each one as a count
 * followed by its elements inside a length-prefixed record. Decoding rebuilds each array from its
 * count, creating a fresh element for each slot before decoding into it. It then skips any bytes
 * past the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheBundle implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheBundle() {
  }

  public FlashCacheBundle(FlashCacheBundle original) {
    flashCacheMap = original.flashCacheMap;
    flashCache = original.flashCache;
  }

  private FlashCacheMap[]  flashCacheMap;

  public FlashCacheMap[] getFlashCacheMap() {
    return flashCacheMap;
  }

  public void setFlashCacheMap(FlashCacheMap[] afield) {
    flashCacheMap = afield;
  }

  private FlashCache[]  flashCache;

  public FlashCache[] getFlashCache() {
    return flashCache;
  }

  public void setFlashCache(FlashCache[] afield) {
    flashCache = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    // A null array is written as count 0, so after a round trip it comes back as an empty array
    // rather than null.
    int flashCacheMapSize = (flashCacheMap == null) ? 0 : flashCacheMap.length;
    xdrs.putInt(flashCacheMapSize);
    for (int ioffset = 0; ioffset < flashCacheMapSize; ioffset++)
    {
      flashCacheMap[ioffset].xdrEncode(xdrs);
    }
    int flashCacheSize = (flashCache == null) ? 0 : flashCache.length;
    xdrs.putInt(flashCacheSize);
    for (int ioffset = 0; ioffset < flashCacheSize; ioffset++)
    {
      flashCache[ioffset].xdrEncode(xdrs);
    }

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int End = xdrs.getInt() + xdrs.getPosition();

    // Each array is read only if bytes remain before End. Otherwise the field keeps its prior
    // value, which is null for a new instance.
    if (xdrs.getPosition() < End)
    {
      int valueLength;
      int ioffset;

      valueLength = xdrs.getInt();
      // The array is sized from the count on the wire and then filled element by element in stream
      // order.
      flashCacheMap = new FlashCacheMap[valueLength];
      for (ioffset = 0; ioffset < valueLength; ioffset++)
      {
        flashCacheMap[ioffset] = new FlashCacheMap();
        flashCacheMap[ioffset].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < End)
    {
      int valueLength;
      int ioffset;

      valueLength = xdrs.getInt();
      flashCache = new FlashCache[valueLength];
      for (ioffset = 0; ioffset < valueLength; ioffset++)
      {
        flashCache[ioffset] = new FlashCache();
        flashCache[ioffset].xdrDecode(xdrs);
      }
    }

    xdrs.skip(End - xdrs.getPosition());
  }
}
