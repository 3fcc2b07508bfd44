/*
 * Wraps a single int alarm state, normally one of the ALARM_STAT_ constants, and encodes it as a
 * bare XDR int with no length prefix. Decode overwrites the value with whatever int comes next.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AlarmStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AlarmStatus() {}
  public AlarmStatus(AlarmStatus that) {
    this.value = that.value;
  }
  public AlarmStatus(int value) {
    this.value = value;
  }
  
  public static final int ALARM_STAT_UNKNOWN = 0;
  public static final int ALARM_STAT_ENABLED = 1;
  public static final int ALARM_STAT_DISABLED = 2;
  public static final int ALARM_STAT_SOUNDING = 3;
  public static final int ALARM_STAT_MUTED = 4;
  /**
   * MISSING and REMOVED share the value 5, so a decoded 5 compares equal to both, and code cannot
   * tell them apart by value.
   */
  public static final int ALARM_STAT_MISSING = 5;
  public static final int ALARM_STAT_REMOVED = 5;
  /**
   * Defaults to 0, which equals ALARM_STAT_UNKNOWN until set or decoded.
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
