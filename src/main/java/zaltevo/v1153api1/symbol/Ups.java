/*
 * Holds a UPS's component reference, status and physical location, and encodes them in that order
 * as one length-prefixed XDR body. xdrDecode reads them back in the same order into the existing
 * sub-objects, stopping at the body's end and skipping any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An uninterruptible power supply.
 */
public class Ups implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public Ups() {}

  /**
   * Shares all three sub-objects with original rather than copying them.
   */
  public Ups(Ups original) {
    this.upsRef = original.upsRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
  }

  /** Reference to the UPS. */
  private ComponentRef upsRef = new ComponentRef();
  public ComponentRef getUpsRef() {
    return upsRef;
  }
  public Ups setUpsRef(ComponentRef _x) {
    upsRef = _x;
    return this;
  }

  /** Status of the UPS. */
  private UPSStatus status = new UPSStatus();
  public UPSStatus getStatus() {
    return status;
  }
  public Ups setStatus(UPSStatus _x) {
    status = _x;
    return this;
  }

  /** Where the UPS is. */
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() {
    return physicalLocation;
  }
  public Ups setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Fields carry no tags, so this write order must match the read order in xdrDecode.
    int _base = xdrs.prepareLength();
    upsRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // If the body is empty (length 0), _last equals the position, no field is read and all three
    // keep their current values.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      upsRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
