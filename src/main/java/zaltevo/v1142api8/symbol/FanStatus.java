/*
 * Wraps a fan status code as an int and writes or reads it as a single XDR int, with no length
 * prefix; the constants give the codes 1 to 4.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FanStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public FanStatus () { }
  /**
   * Copies only the int code.
   */
  public FanStatus (FanStatus original) {
    value = original.value;
  }

  public FanStatus (int _v) { value = _v; }
  /*
   * 1
   */
  public static final int FAN_STAT_OPTIMAL = 1;
  /*
   * 2
   */
  public static final int FAN_STAT_FAILED = 2;
  /*
   * 3
   */
  public static final int FAN_STAT_REMOVED = 3;
  /*
   * 4 - unknown
   */
  public static final int FAN_STAT_UNKNOWN = 4;

  private int value;
  public int getValue () { return value; }
  public void setValue (int newValue) { value = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt (value);
  }
  /**
   * Stores whatever int is read without checking it against the constants, so value may fall
   * outside 1 to 4.
   */
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt ();
  }
}
