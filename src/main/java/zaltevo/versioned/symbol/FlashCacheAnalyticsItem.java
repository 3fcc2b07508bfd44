package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsItem implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsItem() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsItem.
   */
  public FlashCacheAnalyticsItem(FlashCacheAnalyticsItem original) {
    this.cacheSize = original.cacheSize;
    this.cacheHitPct = original.cacheHitPct;
    this.totalWriteIOs = original.totalWriteIOs;
    this.totalWriteLatency = original.totalWriteLatency;
    this.totalDRAMIOs = original.totalDRAMIOs;
    this.totalDRAMLatency = original.totalDRAMLatency;
    this.totalHDDIOs = original.totalHDDIOs;
    this.totalHDDLatency = original.totalHDDLatency;
    this.totalFlashCacheIOs = original.totalFlashCacheIOs;
    this.totalFlashCacheLatency = original.totalFlashCacheLatency;
  }

  /**
   * Field cacheSize of type int.
   */
  private int cacheSize;

  /**
   * Accessor for field cacheSize of type int.
   */
  public int getCacheSize() {
    return cacheSize;
  }

  /**
   * Mutator for field cacheSize of type int.
   */
  public void setCacheSize(int _x) {
    cacheSize = _x;
  }

  /**
   * Field cacheHitPct of type int.
   */
  private int cacheHitPct;

  /**
   * Accessor for field cacheHitPct of type int.
   */
  public int getCacheHitPct() {
    return cacheHitPct;
  }

  /**
   * Mutator for field cacheHitPct of type int.
   */
  public void setCacheHitPct(int _x) {
    cacheHitPct = _x;
  }

  /**
   * Field totalWriteIOs of type hyper.
   */
  private long totalWriteIOs;

  /**
   * Accessor for field totalWriteIOs of type hyper.
   */
  public long getTotalWriteIOs() {
    return totalWriteIOs;
  }

  /**
   * Mutator for field totalWriteIOs of type hyper.
   */
  public void setTotalWriteIOs(long _x) {
    totalWriteIOs = _x;
  }

  /**
   * Field totalWriteLatency of type hyper.
   */
  private long totalWriteLatency;

  /**
   * Accessor for field totalWriteLatency of type hyper.
   */
  public long getTotalWriteLatency() {
    return totalWriteLatency;
  }

  /**
   * Mutator for field totalWriteLatency of type hyper.
   */
  public void setTotalWriteLatency(long _x) {
    totalWriteLatency = _x;
  }

  /**
   * Field totalDRAMIOs of type hyper.
   */
  private long totalDRAMIOs;

  /**
   * Accessor for field totalDRAMIOs of type hyper.
   */
  public long getTotalDRAMIOs() {
    return totalDRAMIOs;
  }

  /**
   * Mutator for field totalDRAMIOs of type hyper.
   */
  public void setTotalDRAMIOs(long _x) {
    totalDRAMIOs = _x;
  }

  /**
   * Field totalDRAMLatency of type hyper.
   */
  private long totalDRAMLatency;

  /**
   * Accessor for field totalDRAMLatency of type hyper.
   */
  public long getTotalDRAMLatency() {
    return totalDRAMLatency;
  }

  /**
   * Mutator for field totalDRAMLatency of type hyper.
   */
  public void setTotalDRAMLatency(long _x) {
    totalDRAMLatency = _x;
  }

  /**
   * Field totalHDDIOs of type hyper.
   */
  private long totalHDDIOs;

  /**
   * Accessor for field totalHDDIOs of type hyper.
   */
  public long getTotalHDDIOs() {
    return totalHDDIOs;
  }

  /**
   * Mutator for field totalHDDIOs of type hyper.
   */
  public void setTotalHDDIOs(long _x) {
    totalHDDIOs = _x;
  }

  /**
   * Field totalHDDLatency of type hyper.
   */
  private long totalHDDLatency;

  /**
   * Accessor for field totalHDDLatency of type hyper.
   */
  public long getTotalHDDLatency() {
    return totalHDDLatency;
  }

  /**
   * Mutator for field totalHDDLatency of type hyper.
   */
  public void setTotalHDDLatency(long _x) {
    totalHDDLatency = _x;
  }

  /**
   * Field totalFlashCacheIOs of type hyper.
   */
  private long totalFlashCacheIOs;

  /**
   * Accessor for field totalFlashCacheIOs of type hyper.
   */
  public long getTotalFlashCacheIOs() {
    return totalFlashCacheIOs;
  }

  /**
   * Mutator for field totalFlashCacheIOs of type hyper.
   */
  public void setTotalFlashCacheIOs(long _x) {
    totalFlashCacheIOs = _x;
  }

  /**
   * Field totalFlashCacheLatency of type hyper.
   */
  private long totalFlashCacheLatency;

  /**
   * Accessor for field totalFlashCacheLatency of type hyper.
   */
  public long getTotalFlashCacheLatency() {
    return totalFlashCacheLatency;
  }

  /**
   * Mutator for field totalFlashCacheLatency of type hyper.
   */
  public void setTotalFlashCacheLatency(long _x) {
    totalFlashCacheLatency = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    xdrs.putInt(cacheSize);
    xdrs.putInt(cacheHitPct);
    xdrs.putLong(totalWriteIOs);
    xdrs.putLong(totalWriteLatency);
    xdrs.putLong(totalDRAMIOs);
    xdrs.putLong(totalDRAMLatency);
    xdrs.putLong(totalHDDIOs);
    xdrs.putLong(totalHDDLatency);
    xdrs.putLong(totalFlashCacheIOs);
    xdrs.putLong(totalFlashCacheLatency);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      cacheSize = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      cacheHitPct = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      totalWriteIOs = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalWriteLatency = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalDRAMIOs = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalDRAMLatency = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalHDDIOs = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalHDDLatency = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalFlashCacheIOs = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      totalFlashCacheLatency = xdrs.getLong();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
