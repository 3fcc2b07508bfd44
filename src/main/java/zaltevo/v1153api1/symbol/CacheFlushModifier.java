/*
 * Wraps an int code that chooses a cache flush delay, with constants 0 to 15 whose names run from
 * immediate, through timed delays, to infinite. It is written and read as a bare int with no
 * length prefix. No range check is applied, so any int round-trips unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheFlushModifier implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * The codes are ordinals, not durations: 250 msec is 1 and 1 sec is 4, so the number cannot be
   * used directly as a time value.
   */
  public static final int CACHE_FLUSH_IMMEDIATE = 0;
  public static final int CACHE_FLUSH_250_MSEC = 1;
  public static final int CACHE_FLUSH_500_MSEC = 2;
  public static final int CACHE_FLUSH_750_MSEC = 3;
  public static final int CACHE_FLUSH_1_SEC = 4;
  public static final int CACHE_FLUSH_1500_MSEC = 5;
  public static final int CACHE_FLUSH_2_SEC = 6;
  public static final int CACHE_FLUSH_5_SEC = 7;
  public static final int CACHE_FLUSH_10_SEC = 8;
  public static final int CACHE_FLUSH_20_SEC = 9;
  public static final int CACHE_FLUSH_60_SEC = 10;
  public static final int CACHE_FLUSH_120_SEC = 11;
  public static final int CACHE_FLUSH_300_SEC = 12;
  public static final int CACHE_FLUSH_1200_SEC = 13;
  public static final int CACHE_FLUSH_3600_SEC = 14;
  public static final int CACHE_FLUSH_INFINITE = 15;
  private int value;
  
  public CacheFlushModifier() {}
  
  public CacheFlushModifier(CacheFlushModifier original) { value = original.value; }
  
  public CacheFlushModifier(int value) {
    this.value = value;
  }
  
  public int getValue() {
    return value;
  }
  
  public CacheFlushModifier setValue(int _x)
  {
    value = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    _xdrs.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    value = _xdrs.getInt();
  }
}
