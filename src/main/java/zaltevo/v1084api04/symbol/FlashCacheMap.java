/*
 * Links a flash cache reference to the volume it caches and to the mapping's own reference. The
 * three references are encoded in a fixed order inside a length-prefixed record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheMap implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheMap() {
  }

  /**
   * The copy shares the three reference objects with the original.
   */
  public FlashCacheMap(FlashCacheMap original) {
    flashCache = original.flashCache;
    cachedVolume = original.cachedVolume;
    flashCacheMapRef = original.flashCacheMapRef;
  }

  private FlashCacheRef  flashCache = new FlashCacheRef();

  public FlashCacheRef getFlashCache() {
    return flashCache;
  }

  public void setFlashCache(FlashCacheRef afield) {
    flashCache = afield;
  }

  private AbstractVolRef  cachedVolume = new AbstractVolRef();

  public AbstractVolRef getCachedVolume() {
    return cachedVolume;
  }

  public void setCachedVolume(AbstractVolRef afield) {
    cachedVolume = afield;
  }

  private FlashCacheMapRef  flashCacheMapRef = new FlashCacheMapRef();

  public FlashCacheMapRef getFlashCacheMapRef() {
    return flashCacheMapRef;
  }

  public void setFlashCacheMapRef(FlashCacheMapRef afield) {
    flashCacheMapRef = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    // The order (flash cache, cached volume, map reference) must stay identical in xdrDecode,
    // because fields are read by position only.
    flashCache.xdrEncode(xdrs);
    cachedVolume.xdrEncode(xdrs);
    flashCacheMapRef.xdrEncode(xdrs);

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // With a prefix of 0, End equals the current position, so no field is read, all three keep
    // their defaults, and the skip moves by zero.
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      flashCache.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      cachedVolume.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      flashCacheMapRef.xdrDecode(xdrs);

    xdrs.skip(End - xdrs.getPosition());
  }
}
