/*
 * Wraps a single int configuration code, written and read as a bare int with no length prefix,
 * unlike the record types around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheConfigType implements XDRType, SYMbolAPIConstants
{
  private static final long  serialVersionUID = 1L;

  /**
   * These are named codes for value. setValue and xdrDecode accept any int, so values outside 0 to
   * 3 pass through unchanged.
   */
  public static final int FC_CONFIG_UNKNOWN = 0;
  public static final int FC_CONFIG_FILESYSTEM = 1;
  public static final int FC_CONFIG_DATABASE = 2;
  public static final int FC_CONFIG_MULTIMEDIA = 3;

  public FlashCacheConfigType()
  {
  }

  public FlashCacheConfigType(FlashCacheConfigType original) {
    value = original.value;
  }

  public FlashCacheConfigType(int value)
  {
    this.value = value;
  }

  /**
   * Defaults to 0, which matches FC_CONFIG_UNKNOWN.
   */
  private int  value;

  public int getValue()
  {
    return value;
  }

  public void setValue(int value)
  {
    this.value = value;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    value = xdrs.getInt();
  }
}
