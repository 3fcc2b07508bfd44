/*
 * Pairs an initiator port id, a target port id and a host label into one record sent over XDR in
 * that fixed order. Encoding writes all three inside a length-prefixed body. Decoding reads only
 * as many as the body holds and skips any trailing bytes, so a shorter or longer body still leaves
 * the stream at the next value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ITNexus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ITNexus() {
  }

  /**
   * Shares the three nested objects with original rather than copying them.
   */
  public ITNexus(ITNexus original) {
    initiatorPortId = original.initiatorPortId;
    targetPortId = original.targetPortId;
    hostLabel = original.hostLabel;
  }

  private SCSIInitiatorPortId initiatorPortId = new SCSIInitiatorPortId();

  public SCSIInitiatorPortId getInitiatorPortId() {
    return initiatorPortId;
  }

  public void setInitiatorPortId(SCSIInitiatorPortId _x) {
    initiatorPortId = _x;
  }

  private SCSITargetPortId targetPortId = new SCSITargetPortId();

  public SCSITargetPortId getTargetPortId() {
    return targetPortId;
  }

  public void setTargetPortId(SCSITargetPortId _x) {
    targetPortId = _x;
  }

  private UserAssignedLabel hostLabel = new UserAssignedLabel();

  public UserAssignedLabel getHostLabel() {
    return hostLabel;
  }

  public void setHostLabel(UserAssignedLabel _x) {
    hostLabel = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    initiatorPortId.xdrEncode(xdrs);
    targetPortId.xdrEncode(xdrs);
    hostLabel.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Each guard stops reading once the body is used up. Fields that are not reached keep their
    // current values, which are the field initializers on a new object.
    if(xdrs.getPosition() < _last) {
      initiatorPortId.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      targetPortId.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      hostLabel.xdrDecode(xdrs);
    }
    xdrs.skip(_last-xdrs.getPosition());
  }

}
