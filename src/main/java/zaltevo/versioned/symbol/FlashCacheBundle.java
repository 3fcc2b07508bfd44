/*
 * Moves two arrays, FlashCacheMap entries then FlashCache entries, as one length-bounded XDR
 * record. xdrEncode wraps its output between prepareLength and setLength(_base), matching the
 * length int that xdrDecode reads first to find the record's end. Each array travels as a count
 * followed by its elements, and decoding stops at the recorded end, so fields past it are skipped
 * and fields missing from it stay unset.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheBundle implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheBundle() {
  }
  /**
   * Copy constructor for FlashCacheBundle.
   */
  public FlashCacheBundle(FlashCacheBundle original) {
    // Only the array references are copied, so both objects share the same arrays and their
    // elements.
    this.flashCacheMap = original.flashCacheMap;
    this.flashCache = original.flashCache;
  }

  /**
   * Field flashCacheMap of type FlashCacheMap<>.
   */
  private FlashCacheMap[] flashCacheMap;

  /**
   * Accessor for field flashCacheMap of type FlashCacheMap<>.
   */
  public FlashCacheMap[] getFlashCacheMap() {
    return flashCacheMap;
  }

  /**
   * Mutator for field flashCacheMap of type FlashCacheMap<>.
   */
  public void setFlashCacheMap(FlashCacheMap[] _x) {
    flashCacheMap = _x;
  }

  /**
   * Field flashCache of type FlashCache<>.
   */
  private FlashCache[] flashCache;

  /**
   * Accessor for field flashCache of type FlashCache<>.
   */
  public FlashCache[] getFlashCache() {
    return flashCache;
  }

  /**
   * Mutator for field flashCache of type FlashCache<>.
   */
  public void setFlashCache(FlashCache[] _x) {
    flashCache = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    // A null array is written as count 0, so decoding it back yields an empty array rather than
    // null.
    final int _cnt = flashCacheMap == null ? 0 : flashCacheMap.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      flashCacheMap[_i].xdrEncode(xdrs);
    final int _cnt1 = flashCache == null ? 0 : flashCache.length;
    xdrs.putInt(_cnt1);
    for (int _i = 0; _i < _cnt1; _i++)
      flashCache[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The length is read before the position is taken, so _last is the absolute end of the record:
    // a length of 40 read ending at position 104 gives 144.
    final int _last = xdrs.getInt() + xdrs.getPosition();
    // When the record ends before this field, the array keeps its prior value, which is null on a
    // new instance.
    if (xdrs.getPosition() < _last) {
      final int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
      flashCacheMap = new FlashCacheMap[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        flashCacheMap[_i] = new FlashCacheMap();
        flashCacheMap[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      final int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
      flashCache = new FlashCache[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        flashCache[_i] = new FlashCache();
        flashCache[_i].xdrDecode(xdrs);
      }
    }
    // Drops any unread bytes so the stream lands at _last: at position 130 with _last 144, 14
    // bytes are skipped.
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static int checkCount(XDRInputStream xdrs, int cnt, int last)
    throws RPCError
  {
    // The count must be non-negative and no larger than the bytes left in the record, so at
    // position 120 with _last 144 a count of 30 is rejected. The long arithmetic keeps the
    // subtraction from overflowing.
    if (cnt < 0 || (long) cnt > (long) last - xdrs.getPosition())
      throw new IllegalArgumentException("Invalid array count: " + cnt);
    return cnt;
  }
}
