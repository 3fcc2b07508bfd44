package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsData() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsData.
   */
  public FlashCacheAnalyticsData(FlashCacheAnalyticsData original) {
    this.startTime = original.startTime;
    this.stopTime = original.stopTime;
    this.analytics = original.analytics;
  }

  /**
   * Field startTime of type hyper.
   */
  private long startTime;

  /**
   * Accessor for field startTime of type hyper.
   */
  public long getStartTime() {
    return startTime;
  }

  /**
   * Mutator for field startTime of type hyper.
   */
  public void setStartTime(long _x) {
    startTime = _x;
  }

  /**
   * Field stopTime of type hyper.
   */
  private long stopTime;

  /**
   * Accessor for field stopTime of type hyper.
   */
  public long getStopTime() {
    return stopTime;
  }

  /**
   * Mutator for field stopTime of type hyper.
   */
  public void setStopTime(long _x) {
    stopTime = _x;
  }

  /**
   * Field analytics of type FlashCacheAnalyticsItem<>.
   */
  private FlashCacheAnalyticsItem[] analytics;

  /**
   * Accessor for field analytics of type FlashCacheAnalyticsItem<>.
   */
  public FlashCacheAnalyticsItem[] getAnalytics() {
    return analytics;
  }

  /**
   * Mutator for field analytics of type FlashCacheAnalyticsItem<>.
   */
  public void setAnalytics(FlashCacheAnalyticsItem[] _x) {
    analytics = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    xdrs.putLong(startTime);
    xdrs.putLong(stopTime);
    final int _cnt = analytics == null ? 0 : analytics.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      analytics[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      startTime = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      stopTime = xdrs.getLong();
    if (xdrs.getPosition() < _last) {
      final int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
      analytics = new FlashCacheAnalyticsItem[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        analytics[_i] = new FlashCacheAnalyticsItem();
        analytics[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static int checkCount(XDRInputStream xdrs, int cnt, int last)
    throws RPCError
  {
    if (cnt < 0 || (long) cnt > (long) last - xdrs.getPosition())
      throw new IllegalArgumentException("Invalid array count: " + cnt);
    return cnt;
  }
}
