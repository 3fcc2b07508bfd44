/*
 * Holds one int status code that xdrEncode writes as a single XDR int and xdrDecode reads back
 * into the same field. The constants below name the codes 0 through 3, but the field itself is a
 * plain mutable int.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsStatus() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsStatus.
   */
  public FlashCacheAnalyticsStatus(FlashCacheAnalyticsStatus original) {
    this.value = original.value;
  }

  public FlashCacheAnalyticsStatus(int initialValue) {
    value = initialValue;
  }

  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(int x) {
    value = x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Any int is stored exactly as read, with no check against the constants below, so a code
    // outside 0 to 3 passes through unchanged.
    value = xdrs.getInt();
  }

  public static final int FC_ANALYTICS_UNKNOWN = 0;
  public static final int FC_ANALYTICS_NOT_STARTED = 1;
  public static final int FC_ANALYTICS_STOPPED = 2;
  public static final int FC_ANALYTICS_STARTED = 3;
}
