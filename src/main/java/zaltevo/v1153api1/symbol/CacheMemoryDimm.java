/*
 * Describes one cache memory DIMM and converts it to and from a length-prefixed XDR record. The
 * record holds a reference, status, capacity, identifying strings, a date, a repair policy, a
 * physical location, a shared flag and an opaque revision code. Each nested object encodes and
 * decodes itself in turn inside that record. Decoding reads fields strictly in encode order while
 * the position is before the record end, then skips the rest, so records with fewer or more fields
 * still decode and leave the stream at the next item.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheMemoryDimm implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheMemoryDimm() {}
  
  /**
   * A shallow copy: the four nested objects and the revisionCode array are shared with the
   * original, so a change made through a getter on one shows in the other.
   */
  public CacheMemoryDimm(CacheMemoryDimm original)
  {
    cacheMemoryDimmRef = original.cacheMemoryDimmRef;
    status = original.status;
    capacityInMegabytes = original.capacityInMegabytes;
    serialNumber = original.serialNumber;
    partNumber = original.partNumber;
    oemPartNumber = original.oemPartNumber;
    manufacturerPartNumber = original.manufacturerPartNumber;
    manufacturer = original.manufacturer;
    manufactureDate = original.manufactureDate;
    repairPolicy = original.repairPolicy;
    physicalLocation = original.physicalLocation;
    shared = original.shared;
    revisionCode = original.revisionCode;
  }
  






  /**
   * Initialized so that encode and decode can call into it directly; setting it to null makes both
   * throw a NullPointerException.
   */
  private ComponentRef cacheMemoryDimmRef = new ComponentRef();
  
  public ComponentRef getCacheMemoryDimmRef() { return cacheMemoryDimmRef; }
  
  public CacheMemoryDimm setCacheMemoryDimmRef(ComponentRef _x)
  {
    cacheMemoryDimmRef = _x;return this;
  }
  
  private DimmStatus status = new DimmStatus();
  
  public DimmStatus getStatus() { return status; }
  
  public CacheMemoryDimm setStatus(DimmStatus _x)
  {
    status = _x;return this;
  }
  
  /**
   * Capacity is counted in megabytes as an int, with no check on sign or range.
   */
  private int capacityInMegabytes;
  
  public int getCapacityInMegabytes() { return capacityInMegabytes; }
  
  public CacheMemoryDimm setCapacityInMegabytes(int _x)
  {
    capacityInMegabytes = _x;return this;
  }
  
  private String serialNumber;
  
  public String getSerialNumber() { return serialNumber; }
  
  public CacheMemoryDimm setSerialNumber(String _x)
  {
    serialNumber = _x;return this;
  }
  
  private String partNumber;
  
  public String getPartNumber() { return partNumber; }
  
  public CacheMemoryDimm setPartNumber(String _x)
  {
    partNumber = _x;return this;
  }
  
  private String oemPartNumber;
  
  public String getOemPartNumber() { return oemPartNumber; }
  
  public CacheMemoryDimm setOemPartNumber(String _x)
  {
    oemPartNumber = _x;return this;
  }
  
  private String manufacturerPartNumber;
  
  public String getManufacturerPartNumber() { return manufacturerPartNumber; }
  
  public CacheMemoryDimm setManufacturerPartNumber(String _x)
  {
    manufacturerPartNumber = _x;return this;
  }
  
  private String manufacturer;
  
  public String getManufacturer() { return manufacturer; }
  
  public CacheMemoryDimm setManufacturer(String _x)
  {
    manufacturer = _x;return this;
  }
  
  private long manufactureDate;
  
  public long getManufactureDate() { return manufactureDate; }
  
  public CacheMemoryDimm setManufactureDate(long _x)
  {
    manufactureDate = _x;return this;
  }
  
  private RepairPolicy repairPolicy = new RepairPolicy();
  
  public RepairPolicy getRepairPolicy() { return repairPolicy; }
  
  public CacheMemoryDimm setRepairPolicy(RepairPolicy _x)
  {
    repairPolicy = _x;return this;
  }
  
  private Location physicalLocation = new Location();
  
  public Location getPhysicalLocation() { return physicalLocation; }
  
  public CacheMemoryDimm setPhysicalLocation(Location _x)
  {
    physicalLocation = _x;return this;
  }
  
  private boolean shared;
  
  public boolean getShared() { return shared; }
  
  public CacheMemoryDimm setShared(boolean _x)
  {
    shared = _x;return this;
  }
  
  /**
   * Raw bytes sent as variable-length opaque data; the field starts null and stays null if
   * decoding stops before it.
   */
  private byte[] revisionCode;
  
  public byte[] getRevisionCode() { return revisionCode; }
  
  public CacheMemoryDimm setRevisionCode(byte[] _x)
  {
    revisionCode = _x;return this;
  }
  
  /**
   * Writes thirteen fields in a fixed order that xdrDecode must follow exactly. A new field
   * belongs at the end of both methods, because the decoder keeps defaults for fields missing from
   * the end and skips trailing bytes it does not read.
   */
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    int _base = _xdrs.prepareLength();
    cacheMemoryDimmRef.xdrEncode(_xdrs);
    status.xdrEncode(_xdrs);
    _xdrs.putInt(capacityInMegabytes);
    _xdrs.putString(serialNumber);
    _xdrs.putString(partNumber);
    _xdrs.putString(oemPartNumber);
    _xdrs.putString(manufacturerPartNumber);
    _xdrs.putString(manufacturer);
    _xdrs.putLong(manufactureDate);
    repairPolicy.xdrEncode(_xdrs);
    physicalLocation.xdrEncode(_xdrs);
    _xdrs.putBoolean(shared);
    _xdrs.putVariableOpaque(revisionCode);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    // _last marks the record end. If the record ends right after capacityInMegabytes, the strings,
    // date, policy, location, flag and revisionCode are all left as they were.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    if (_xdrs.getPosition() < _last) {
      cacheMemoryDimmRef.xdrDecode(_xdrs);
    }
    if (_xdrs.getPosition() < _last) {
      status.xdrDecode(_xdrs);
    }
    if (_xdrs.getPosition() < _last) {
      capacityInMegabytes = _xdrs.getInt();
    }
    if (_xdrs.getPosition() < _last) {
      serialNumber = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      partNumber = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      oemPartNumber = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      manufacturerPartNumber = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      manufacturer = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      manufactureDate = _xdrs.getLong();
    }
    if (_xdrs.getPosition() < _last) {
      // Nested records decode into the existing instances rather than new ones, so their content
      // is overwritten in place and also changes in any copy made by the copy constructor.
      repairPolicy.xdrDecode(_xdrs);
    }
    if (_xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(_xdrs);
    }
    if (_xdrs.getPosition() < _last) {
      shared = _xdrs.getBoolean();
    }
    if (_xdrs.getPosition() < _last) {
      revisionCode = _xdrs.getVariableOpaque();
    }
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
