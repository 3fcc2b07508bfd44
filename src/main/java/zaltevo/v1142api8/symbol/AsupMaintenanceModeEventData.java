/*
 * A tagged union in which the event kind is written first and selects which of the two descriptor
 * objects, if any, follows it, all inside one length-prefixed XDR body. Kind 1 is followed by the
 * enabled descriptor, kind 3 by the failure descriptor, and any other kind by nothing. Both
 * descriptor objects exist at all times, but only the one matching the kind is written or
 * refreshed.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupMaintenanceModeEventData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AsupMaintenanceModeEventData() {}
  /**
   * Shares the kind and both descriptor objects with the source.
   */
  public AsupMaintenanceModeEventData(AsupMaintenanceModeEventData that) {
    this.asupMaintenanceModeEvent = that.asupMaintenanceModeEvent;
    this.maintenanceModeEnabledChange = that.maintenanceModeEnabledChange;
    this.maintenanceModeConfigurationRequestFailedChange = that.maintenanceModeConfigurationRequestFailedChange;
  }
  
  private AsupMaintenanceModeEvent asupMaintenanceModeEvent = new AsupMaintenanceModeEvent();
  public AsupMaintenanceModeEvent getAsupMaintenanceModeEvent() { return asupMaintenanceModeEvent; }
  public void setAsupMaintenanceModeEvent(AsupMaintenanceModeEvent _x) { asupMaintenanceModeEvent = _x; }
  
  private AsupMaintenanceModeEnabledDesc maintenanceModeEnabledChange = new AsupMaintenanceModeEnabledDesc();
  public AsupMaintenanceModeEnabledDesc getMaintenanceModeEnabledChange() { return maintenanceModeEnabledChange; }
  public void setMaintenanceModeEnabledChange(AsupMaintenanceModeEnabledDesc _x) { maintenanceModeEnabledChange = _x; }
  
  private AsupMaintenanceModeConfigurationRequestFailedDesc maintenanceModeConfigurationRequestFailedChange = new AsupMaintenanceModeConfigurationRequestFailedDesc();
  public AsupMaintenanceModeConfigurationRequestFailedDesc getMaintenanceModeConfigurationRequestFailedChange() { return maintenanceModeConfigurationRequestFailedChange; }
  public void setMaintenanceModeConfigurationRequestFailedChange(AsupMaintenanceModeConfigurationRequestFailedDesc _x) { maintenanceModeConfigurationRequestFailedChange = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    this.asupMaintenanceModeEvent.xdrEncode(xdrs);
    // The case labels are raw ints, so they must stay in step with ENABLED and
    // CONFIGURATION_REQUEST_FAILED in AsupMaintenanceModeEvent.
    switch(asupMaintenanceModeEvent.getValue()) {
      case 1:
        this.maintenanceModeEnabledChange.xdrEncode(xdrs);
        break;
      case 3:
        this.maintenanceModeConfigurationRequestFailedChange.xdrEncode(xdrs);
        break;
    }
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The kind is read without first checking the position against the end offset, unlike the
    // length-checked fields in the other structures.
    this.asupMaintenanceModeEvent.xdrDecode(xdrs);
    // For a kind of 0 or 2, no case matches, so neither descriptor is read and both keep their
    // earlier contents.
    switch(asupMaintenanceModeEvent.getValue()) {
      case 1:
        this.maintenanceModeEnabledChange.xdrDecode(xdrs);
        break;
      case 3:
        this.maintenanceModeConfigurationRequestFailedChange.xdrDecode(xdrs);
        break;
    }
    // Moves to the end offset, past any bytes after the selected descriptor.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
