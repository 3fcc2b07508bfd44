/*
 * Holds one alarm's reference, physical location, status, manageability flag, RTR attributes and
 * repair policy, and converts them to and from an XDR stream. xdrEncode writes the six fields in a
 * fixed order inside a length-prefixed body, and xdrDecode reads them back in that same order, so
 * the two methods must be changed together. Each object field starts as a fresh default instance,
 * so on a new Alarm a decode that runs out of length before a field leaves that field at its
 * default rather than null.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Alarm implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public Alarm() {}
  /**
   * Copies field references only, so the new Alarm shares its ComponentRef, Location, status and
   * other nested objects with the source, and changing one through a getter changes both.
   */
  public Alarm(Alarm that) {
    this.alarmRef = that.alarmRef;
    this.physicalLocation = that.physicalLocation;
    this.status = that.status;
    this.isManageable = that.isManageable;
    this.rtrAttributes = that.rtrAttributes;
    this.repairPolicy = that.repairPolicy;
  }
  
  private ComponentRef alarmRef = new ComponentRef();
  public ComponentRef getAlarmRef() { return alarmRef; }
  public void setAlarmRef(ComponentRef _x) { alarmRef = _x; }
  
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() { return physicalLocation; }
  public void setPhysicalLocation(Location _x) { physicalLocation = _x; }
  
  private AlarmStatus status = new AlarmStatus();
  public AlarmStatus getStatus() { return status; }
  public void setStatus(AlarmStatus _x) { status = _x; }
  
  private boolean isManageable;
  public boolean getIsManageable() { return isManageable; }
  public void setIsManageable(boolean _x) { isManageable = _x; }
  
  private RTRAttributes rtrAttributes = new RTRAttributes();
  public RTRAttributes getRtrAttributes() { return rtrAttributes; }
  public void setRtrAttributes(RTRAttributes _x) { rtrAttributes = _x; }
  
  private RepairPolicy repairPolicy = new RepairPolicy();
  public RepairPolicy getRepairPolicy() { return repairPolicy; }
  public void setRepairPolicy(RepairPolicy _x) { repairPolicy = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The base from prepareLength is handed back to setLength after the last field. Every field is
    // written unconditionally, in the order xdrDecode expects.
    int _base = xdrs.prepareLength();
    this.alarmRef.xdrEncode(xdrs);
    this.physicalLocation.xdrEncode(xdrs);
    this.status.xdrEncode(xdrs);
    xdrs.putBoolean (this.isManageable);
    this.rtrAttributes.xdrEncode(xdrs);
    this.repairPolicy.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The leading int is the body length, and adding the position after reading it gives an end
    // offset. For example, a length of 40 read at position 100 gives 140, and each field below is
    // read only while the position is still before 140.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) { this.alarmRef.xdrDecode(xdrs); }
    if (xdrs.getPosition() < _last) { this.physicalLocation.xdrDecode(xdrs); }
    if (xdrs.getPosition() < _last) { this.status.xdrDecode(xdrs); }
    if (xdrs.getPosition() < _last) { this.isManageable =  xdrs.getBoolean (); }
    if (xdrs.getPosition() < _last) { this.rtrAttributes.xdrDecode(xdrs); }
    if (xdrs.getPosition() < _last) { this.repairPolicy.xdrDecode(xdrs); }
    // Moves past any bytes still left before the end offset, such as trailing fields this class
    // does not read, so the next reader starts in the right place. If the fields used exactly the
    // stated length, this skips zero.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
