/*
 * Wraps the int kind of a maintenance-mode event, normally one of the constants below, and writes
 * it as a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupMaintenanceModeEvent implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AsupMaintenanceModeEvent() {}
  public AsupMaintenanceModeEvent(AsupMaintenanceModeEvent that) {
    this.value = that.value;
  }
  public AsupMaintenanceModeEvent(int value) {
    this.value = value;
  }
  
  /**
   * AsupMaintenanceModeEventData switches on these values. ENABLED (1) and
   * CONFIGURATION_REQUEST_FAILED (3) are followed by a descriptor body, while UNKNOWN and DISABLED
   * carry none.
   */
  public static final int ASUP_MAINTENANCE_MODE_EVENT_UNKNOWN = 0;
  public static final int ASUP_MAINTENANCE_MODE_EVENT_ENABLED = 1;
  public static final int ASUP_MAINTENANCE_MODE_EVENT_DISABLED = 2;
  public static final int ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED = 3;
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
