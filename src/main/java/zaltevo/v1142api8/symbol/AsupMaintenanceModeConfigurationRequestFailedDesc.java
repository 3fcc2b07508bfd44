/*
 * Holds a single int duration describing a failed maintenance-mode configuration request and
 * serializes it as a length-prefixed XDR body. It is the body sent after an event kind of 3 in
 * AsupMaintenanceModeEventData.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupMaintenanceModeConfigurationRequestFailedDesc implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AsupMaintenanceModeConfigurationRequestFailedDesc() {}
  public AsupMaintenanceModeConfigurationRequestFailedDesc(AsupMaintenanceModeConfigurationRequestFailedDesc that) {
    this.duration = that.duration;
  }
  
  private int duration;
  public int getDuration() { return duration; }
  public void setDuration(int _x) { duration = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putInt (this.duration);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // If the stated length is 0, the duration is not read and keeps its current value. Any bytes
    // past the duration are skipped, so extra trailing fields do not shift the next read.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) { this.duration =  xdrs.getInt (); }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
