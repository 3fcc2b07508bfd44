/*
 * Groups an SFP's reference, status, location, port, type data, parent data and repair policy,
 * each itself an XDR type, into one length-prefixed XDR record. Encoding passes the stream to each
 * part in a fixed order between prepareLength and setLength. Decoding reads the body length, then
 * decodes the parts in the same order while the position is before the body's end, and finally
 * skips any bytes that remain. Because of this, a shorter or a longer body still decodes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A small form-factor pluggable transceiver.
 */
public class Sfp implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public Sfp() {}

  public Sfp(Sfp original) {
    // All seven parts are copied by reference, so the copy and the original share the same nested
    // objects, and decoding into one changes the other.
    this.sfpRef = original.sfpRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.sfpPort = original.sfpPort;
    this.sfpType = original.sfpType;
    this.parentData = original.parentData;
    this.repairPolicy = original.repairPolicy;
  }

  /** Reference to the SFP. */
  private ComponentRef sfpRef = new ComponentRef();
  public ComponentRef getSfpRef() {
    return sfpRef;
  }
  public Sfp setSfpRef(ComponentRef _x) {
    sfpRef = _x;
    return this;
  }

  /** Status of the SFP. */
  private SFPStatus status = new SFPStatus();
  public SFPStatus getStatus() {
    return status;
  }
  public Sfp setStatus(SFPStatus _x) {
    status = _x;
    return this;
  }

  /** Where the SFP is. */
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() {
    return physicalLocation;
  }
  public Sfp setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  /** Port the SFP serves. */
  private SFPPort sfpPort = new SFPPort();
  public SFPPort getSfpPort() {
    return sfpPort;
  }
  public Sfp setSfpPort(SFPPort _x) {
    sfpPort = _x;
    return this;
  }

  /** Type data of the SFP. */
  private SFPType sfpType = new SFPType();
  public SFPType getSfpType() {
    return sfpType;
  }
  public Sfp setSfpType(SFPType _x) {
    sfpType = _x;
    return this;
  }

  /** The component (controller, ESM or minihub) holding the SFP. */
  private SFPParentTypeData parentData = new SFPParentTypeData();
  public SFPParentTypeData getParentData() {
    return parentData;
  }
  public Sfp setParentData(SFPParentTypeData _x) {
    parentData = _x;
    return this;
  }

  /** Repair policy of the SFP. */
  private RepairPolicy repairPolicy = new RepairPolicy();
  public RepairPolicy getRepairPolicy() {
    return repairPolicy;
  }
  public Sfp setRepairPolicy(RepairPolicy _x) {
    repairPolicy = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The order of these calls is the wire format. A new part must go at the end, both here and in
    // xdrDecode, so that a reader which does not know it can skip it.
    int _base = xdrs.prepareLength();
    sfpRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    sfpPort.xdrEncode(xdrs);
    sfpType.xdrEncode(xdrs);
    parentData.xdrEncode(xdrs);
    repairPolicy.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Parts missing from a short body are left untouched rather than reset, so decoding into a
    // reused object can keep values from before.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      sfpRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      sfpPort.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      sfpType.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      parentData.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      repairPolicy.xdrDecode(xdrs);
    }
    // Skips trailing bytes from parts this reader does not know. The distance is zero when the
    // body ended exactly after repairPolicy.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
