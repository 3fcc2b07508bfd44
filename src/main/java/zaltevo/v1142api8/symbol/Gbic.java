/*
 * Describes one GBIC as a length-prefixed XDR record. The record holds its reference, status,
 * location, type, port, the tagged parent data and two reserved byte arrays. xdrEncode writes
 * every field in a fixed order, and xdrDecode reads them in that same order. Each read is guarded
 * by the record's end, so a shorter record leaves the later fields unchanged. Nested fields start
 * out as new empty objects, but the reserved arrays start as null.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Gbic implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public Gbic()
  {
  }

  /**
   * Copies references only, so both instances share the nested objects and the same reserved
   * arrays.
   */
  public Gbic(Gbic _oOriginal)
  {
    gbicRef = _oOriginal.gbicRef;
    status = _oOriginal.status;
    physicalLocation = _oOriginal.physicalLocation;
    gbicType = _oOriginal.gbicType;
    gbicPort = _oOriginal.gbicPort;
    parentData = _oOriginal.parentData;
    reserved1 = _oOriginal.reserved1;
    reserved2 = _oOriginal.reserved2;
  }

  private ComponentRef gbicRef = new ComponentRef();
  public ComponentRef getGbicRef() { return gbicRef; }
  public void setGbicRef(ComponentRef _x) { gbicRef = _x; }

  private GBICStatus status = new GBICStatus();
  public GBICStatus getStatus() { return status; }
  public void setStatus(GBICStatus _x) { status = _x; }

  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() { return physicalLocation; }
  public void setPhysicalLocation(Location _x) { physicalLocation = _x; }

  private GBICType gbicType = new GBICType();
  public GBICType getGbicType() { return gbicType; }
  public void setGbicType(GBICType _x) { gbicType = _x; }

  private GBICPort gbicPort = new GBICPort();
  public GBICPort getGbicPort() { return gbicPort; }
  public void setGbicPort(GBICPort _x) { gbicPort = _x; }

  private GBICParentTypeData parentData = new GBICParentTypeData();
  public GBICParentTypeData getParentData() { return parentData; }
  public void setParentData(GBICParentTypeData _x) { parentData = _x; }

  private byte[] reserved1;
  public byte[] getReserved1() { return reserved1; }
  public void setReserved1(byte[] _x) { reserved1 = _x; }

  private byte[] reserved2;
  public byte[] getReserved2() { return reserved2; }
  public void setReserved2(byte[] _x) { reserved2 = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The write order here has to match the read order in xdrDecode, because fields carry no names
    // on the wire.
    int _base = xdrs.prepareLength();
    gbicRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    gbicType.xdrEncode(xdrs);
    gbicPort.xdrEncode(xdrs);
    parentData.xdrEncode(xdrs);
    // reserved1 is written as exactly 8 bytes with no length word, while reserved2 below carries
    // its own length.
    xdrs.putFixedOpaque(reserved1, 8);
    xdrs.putVariableOpaque(reserved2);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // _last is the position just after the length word plus the body length, so it marks where
    // this record ends.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the position is still before _last. For example, a record that
    // ends after parentData leaves reserved1 and reserved2 with the values they already had.
    if (xdrs.getPosition() < _last)
    {
      gbicRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      gbicType.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      gbicPort.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      parentData.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      reserved1 = xdrs.getFixedOpaque(8);
    }
    if (xdrs.getPosition() < _last)
    {
      reserved2 = xdrs.getVariableOpaque();
    }
    // Any bytes left in the record, such as trailing fields this class does not read, are skipped
    // so the next read starts after this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
