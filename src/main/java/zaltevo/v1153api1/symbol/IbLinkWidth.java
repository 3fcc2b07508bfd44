/*
 * Wraps one int naming an InfiniBand physical port link width, with constants from 0 for 1X to 3
 * for 12X, and transfers it as a single unframed XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Physical port link width
 */
public class IbLinkWidth implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbLinkWidth() {}
   public IbLinkWidth(IbLinkWidth original) {
      value = original.value;
   }
   public IbLinkWidth(int initialValue) { value = initialValue; }

  /**
   * Defaults to 0, equal to IB_LINK_WIDTH_1X, so a new instance reads as 1X until set; values
   * outside 0 to 3 are kept and encoded as given.
   */
  private int value;

  public static final int
    IB_LINK_WIDTH_1X = 0;
  public static final int
    IB_LINK_WIDTH_4X = 1;
  public static final int
    IB_LINK_WIDTH_8X = 2;
  public static final int
    IB_LINK_WIDTH_12X = 3;

  public int getValue() { return value; }
  public IbLinkWidth setValue(int _x) { value = _x; return this; }

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(value);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      value = xdrs.getInt();
   }
}
