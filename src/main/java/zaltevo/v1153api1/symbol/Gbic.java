/*
 * Holds one GBIC record as a length-prefixed XDR structure: six nested XDR values, then an 8-byte
 * fixed opaque and a variable opaque. xdrEncode writes the fields in declaration order between
 * prepareLength and setLength. xdrDecode reads them back in that same order, so any change to the
 * field list must be made in both methods. Setters return this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Gbic implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public Gbic() {}

  /**
   * Shallow copy: the new object shares the same nested objects and reserved arrays with the
   * original, so changing one through a getter also changes the other.
   */
  public Gbic(Gbic original) {
    this.gbicRef = original.gbicRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.gbicType = original.gbicType;
    this.gbicPort = original.gbicPort;
    this.parentData = original.parentData;
    this.reserved1 = original.reserved1;
    this.reserved2 = original.reserved2;
  }

  private ComponentRef gbicRef = new ComponentRef();

  public ComponentRef getGbicRef() {
    return gbicRef;
  }

  public Gbic setGbicRef(ComponentRef _x) {
    gbicRef = _x;
    return this;
  }

  private GBICStatus status = new GBICStatus();

  public GBICStatus getStatus() {
    return status;
  }

  public Gbic setStatus(GBICStatus _x) {
    status = _x;
    return this;
  }

  private Location physicalLocation = new Location();

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public Gbic setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  private GBICType gbicType = new GBICType();

  public GBICType getGbicType() {
    return gbicType;
  }

  public Gbic setGbicType(GBICType _x) {
    gbicType = _x;
    return this;
  }

  private GBICPort gbicPort = new GBICPort();

  public GBICPort getGbicPort() {
    return gbicPort;
  }

  public Gbic setGbicPort(GBICPort _x) {
    gbicPort = _x;
    return this;
  }
  private GBICParentTypeData parentData = new GBICParentTypeData();
  /**
   * reserved1 is written as a fixed 8-byte opaque, unlike reserved2, which carries its own length;
   * both stay null until set or decoded.
   */
  private byte[] reserved1;
  private byte[] reserved2;

  public GBICParentTypeData getParentData() {
    return parentData;
  }

  public Gbic setParentData(GBICParentTypeData _x) {
    parentData = _x;
    return this;
  }

  public byte[] getReserved1() {
    return reserved1;
  }

  public Gbic setReserved1(byte[] _x) {
    reserved1 = _x;
    return this;
  }

  public byte[] getReserved2() {
    return reserved2;
  }

  public Gbic setReserved2(byte[] _x) {
    reserved2 = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // _base marks where the body starts, so setLength can fill in the length prefix that xdrDecode
    // reads back as its first int.
    int _base = xdrs.prepareLength();
    gbicRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    gbicType.xdrEncode(xdrs);
    gbicPort.xdrEncode(xdrs);
    parentData.xdrEncode(xdrs);
    xdrs.putFixedOpaque(reserved1, 8);
    xdrs.putVariableOpaque(reserved2);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // _last is the end of the body: a prefix of 100 read with the stream then at 204 gives 304.
    // Each field is read only while the position is still before _last, so a shorter record leaves
    // later fields at their current values.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if(xdrs.getPosition() < _last) gbicRef.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) status.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) physicalLocation.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) gbicType.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) gbicPort.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) parentData.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(8);
    if(xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
    // Discards any bytes past the known fields, so a longer record still leaves the stream at the
    // start of the next item.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
