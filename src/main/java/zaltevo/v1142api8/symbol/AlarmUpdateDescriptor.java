/*
 * Pairs an alarm reference with the AlarmControl command to apply to it, and serializes the pair
 * as a length-prefixed XDR body with the reference first. The decoder reads each part only while
 * the stated length still has room, then skips any remaining bytes, so encode and decode must keep
 * the same field order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AlarmUpdateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public AlarmUpdateDescriptor() {}
  /**
   * Shares the source's ComponentRef and AlarmControl objects instead of duplicating them.
   */
  public AlarmUpdateDescriptor(AlarmUpdateDescriptor that) {
    this.alarmRef = that.alarmRef;
    this.alarmControl = that.alarmControl;
  }
  
  private ComponentRef alarmRef = new ComponentRef();
  public ComponentRef getAlarmRef() { return alarmRef; }
  public void setAlarmRef(ComponentRef _x) { alarmRef = _x; }
  
  private AlarmControl alarmControl = new AlarmControl();
  public AlarmControl getAlarmControl() { return alarmControl; }
  public void setAlarmControl(AlarmControl _x) { alarmControl = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    this.alarmRef.xdrEncode(xdrs);
    this.alarmControl.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The end offset is the length prefix plus the position after reading it. If the length is 0,
    // neither part is read, and both keep their current values.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) { this.alarmRef.xdrDecode(xdrs); }
    if (xdrs.getPosition() < _last) { this.alarmControl.xdrDecode(xdrs); }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
