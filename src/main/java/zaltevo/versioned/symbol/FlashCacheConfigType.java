/*
 * Carries a single int config type as one XDR int, written by xdrEncode and read back by
 * xdrDecode. The constants below name the codes 0 through 3, with 0 also being the default value.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheConfigType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheConfigType() {
  }
  /**
   * Copy constructor for FlashCacheConfigType.
   */
  public FlashCacheConfigType(FlashCacheConfigType original) {
    this.value = original.value;
  }

  public FlashCacheConfigType(int initialValue) {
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
    // The int read here replaces the field without validation, so unknown codes are kept as they
    // are.
    value = xdrs.getInt();
  }

  public static final int FC_CONFIG_UNKNOWN = 0;
  public static final int FC_CONFIG_FILESYSTEM = 1;
  public static final int FC_CONFIG_DATABASE = 2;
  public static final int FC_CONFIG_MULTIMEDIA = 3;
}
