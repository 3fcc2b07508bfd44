/*
 * Wraps a single int alarm command, normally one of the ALARM_CONTROL_ constants, and writes or
 * reads it as a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AlarmControl implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AlarmControl() {}
  public AlarmControl(AlarmControl that) {
    this.value = that.value;
  }
  public AlarmControl(int value) {
    this.value = value;
  }
  
  public static final int ALARM_CONTROL_ENABLE = 1;
  public static final int ALARM_CONTROL_DISABLE = 2;
  public static final int ALARM_CONTROL_MUTE = 3;
  public static final int ALARM_CONTROL_REFRESH = 4;
  /**
   * Not checked against the constants: any int is stored and encoded as is, and the default 0
   * matches none of the constants defined here.
   */
  private int value;
  public int getValue() { return value; }
  public void setValue(int _x) { value = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt (this.value);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    this.value =  xdrs.getInt ();
  }
}
