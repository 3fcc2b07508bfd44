/*
 * Wraps one int cause code that is sent as a single XDR int: xdrEncode writes the field and
 * xdrDecode overwrites it. The constants below give names to the codes 0 through 4, and the three
 * constructors only differ in where the starting int comes from.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsStatusCause implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsStatusCause() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsStatusCause.
   */
  public FlashCacheAnalyticsStatusCause(FlashCacheAnalyticsStatusCause original) {
    this.value = original.value;
  }

  public FlashCacheAnalyticsStatusCause(int initialValue) {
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
    // No range check is made, so a decoded value may match none of the named causes; callers
    // comparing against the constants must handle that case.
    value = xdrs.getInt();
  }

  /**
   * Zero is also the value a default-constructed instance holds, because the int field starts at
   * 0.
   */
  public static final int FC_ANALYTICS_CAUSE_NONE = 0;
  public static final int FC_ANALYTICS_CAUSE_USER_STOPPED = 1;
  public static final int FC_ANALYTICS_CAUSE_USER_FC_CHANGES = 2;
  public static final int FC_ANALYTICS_CAUSE_INTERNAL_CTLR_REBOOTED = 3;
  public static final int FC_ANALYTICS_CAUSE_INTERNAL_CFG_CHANGES = 4;
}
