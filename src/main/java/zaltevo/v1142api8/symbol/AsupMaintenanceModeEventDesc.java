/*
 * Wraps an AsupMaintenanceModeEventData in a length-prefixed XDR body of its own. The event data
 * therefore ends up nested inside two length prefixes, each with its own end offset.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupMaintenanceModeEventDesc implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AsupMaintenanceModeEventDesc() {}
  public AsupMaintenanceModeEventDesc(AsupMaintenanceModeEventDesc that) {
    this.eventData = that.eventData;
  }
  
  private AsupMaintenanceModeEventData eventData = new AsupMaintenanceModeEventData();
  public AsupMaintenanceModeEventData getEventData() { return eventData; }
  public void setEventData(AsupMaintenanceModeEventData _x) { eventData = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    this.eventData.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // With a zero length, the event data is not read, and on a new object the default remains,
    // whose kind is 0 with no descriptor.
    if (xdrs.getPosition() < _last) { this.eventData.xdrDecode(xdrs); }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
