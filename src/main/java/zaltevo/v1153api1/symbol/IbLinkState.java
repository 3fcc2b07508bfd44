/*
 * Wraps one int naming an InfiniBand link state and writes or reads it as a single XDR int with no
 * framing. The constants run from 1 to 5, and nothing here checks a value against them, so any int
 * round-trips unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  State of the Infiniband link
 */
public class IbLinkState implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbLinkState() {}
   public IbLinkState(IbLinkState original) {
      value = original.value;
   }
   public IbLinkState(int initialValue) { value = initialValue; }

  /**
   * Defaults to 0, which matches none of the constants, until set or decoded.
   */
  private int value;

  public static final int
    IB_LINK_STATE_INITIALIZE = 1;
  public static final int
    IB_LINK_STATE_LINK_ARM = 2;
  public static final int
    IB_LINK_STATE_ACTIVE = 3;
  public static final int
    IB_LINK_STATE_DEFER = 4;
  public static final int
    IB_LINK_STATE_DOWN = 5;

  public int getValue() { return value; }
  public IbLinkState setValue(int _x) { value = _x; return this; }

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
