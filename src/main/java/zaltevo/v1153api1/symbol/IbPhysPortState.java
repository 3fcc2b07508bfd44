/*
 * Wraps one int naming the state of an InfiniBand physical port and moves it through XDR as a
 * single int with no length frame. The constants cover 0 to 7, with 0 meaning unknown, and the
 * class stores and sends any int without checking it against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  State of a physical facility
 */
public class IbPhysPortState implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbPhysPortState() {}
   public IbPhysPortState(IbPhysPortState original) {
      value = original.value;
   }
   public IbPhysPortState(int initialValue) { value = initialValue; }

  /**
   * Defaults to 0, the same as IB_PHYS_PORT_STATE_UNKNOWN, so an instance that is never set or
   * decoded reports the unknown state.
   */
  private int value;

  public static final int
    IB_PHYS_PORT_STATE_UNKNOWN = 0;
  public static final int
    IB_PHYS_PORT_STATE_SLEEP = 1;
  public static final int
    IB_PHYS_PORT_STATE_POLLING = 2;
  public static final int
    IB_PHYS_PORT_STATE_DISABLED = 3;
  public static final int
    IB_PHYS_PORT_STATE_CFG_TRAIN = 4;
  public static final int
    IB_PHYS_PORT_STATE_LINK_UP = 5;
  public static final int
    IB_PHYS_PORT_STATE_LINK_ERR_REC = 6;
  public static final int
    IB_PHYS_PORT_STATE_PHY_TEST = 7;

  public int getValue() { return value; }
  public IbPhysPortState setValue(int _x) { value = _x; return this; }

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
      // Reads exactly one four-byte XDR int, so it must be called at the point in the stream where
      // the peer's xdrEncode wrote its value.
      value = xdrs.getInt();
   }
}
