/*
 * Represents one fan as a reference, a status, a physical location and ready-to-remove attributes,
 * and converts them to and from a length-framed XDR record. Encoding writes the four parts in a
 * fixed order. Decoding reads them in the same order, each only while bytes remain, then skips any
 * rest of the record. Each part starts as a default-constructed object, so none is null unless a
 * caller sets one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A fan.
 */
public class Fan implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public Fan() {}

  /**
   * Shares each of the four nested objects with the original instead of duplicating them.
   */
  public Fan(Fan original) {
    this.fanRef = original.fanRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.rtrAttributes = original.rtrAttributes;
  }

  /** Reference to the fan. */
  private ComponentRef fanRef = new ComponentRef();
  public ComponentRef getFanRef() {
    return fanRef;
  }
  public Fan setFanRef(ComponentRef _x) {
    fanRef = _x;
    return this;
  }

  /** Status of the fan. */
  private FanStatus status = new FanStatus();
  public FanStatus getStatus() {
    return status;
  }
  public Fan setStatus(FanStatus _x) {
    status = _x;
    return this;
  }

  /** Where the fan is. */
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() {
    return physicalLocation;
  }
  public Fan setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  /** Ready-to-remove attributes of the fan. */
  private RTRAttributes rtrAttributes = new RTRAttributes();
  public RTRAttributes getRtrAttributes() {
    return rtrAttributes;
  }
  public Fan setRtrAttributes(RTRAttributes _x) {
    rtrAttributes = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The order reference, status, location and attributes must match the order of the reads in
    // xdrDecode.
    int _base = xdrs.prepareLength();
    fanRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    rtrAttributes.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // A record that ends early leaves the remaining parts as they were; for example, a body
    // holding only fanRef and status keeps the existing location and attributes.
    if (xdrs.getPosition() < _last) {
      fanRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      rtrAttributes.xdrDecode(xdrs);
    }
    // Consumes any bytes after the four known parts, leaving the stream at the record end.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
