/*
 * Holds one power supply's inventory and state (its component reference, status, location,
 * identity strings, a date value, reserved bytes, repair data, firmware bytes and a device code)
 * and converts it to and from an XDR stream. xdrEncode writes every field in a fixed order between
 * a length bracket. xdrDecode reads a leading length, then fills fields in that same order until
 * the declared length is used up. Both methods depend on that shared field order. Any field added,
 * removed or moved must change both methods at the same spot, or decoding will misread every field
 * that follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PowerSupply
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public PowerSupply()
  {
  }

  /**
   * Assigns references and does not copy them, so the new instance shares the ComponentRef,
   * status, Location, RTRAttributes, RepairPolicy objects and the byte arrays with the original. A
   * later xdrDecode or setValue on either instance shows through in the other; only the primitive
   * date and device code are independent.
   */
  public PowerSupply(PowerSupply original)
  {
    powerSupplyRef = original.powerSupplyRef;
    status = original.status;
    physicalLocation = original.physicalLocation;
    partNumber = original.partNumber;
    serialNumber = original.serialNumber;
    vendorName = original.vendorName;
    manufacturerDate = original.manufacturerDate;
    fruType = original.fruType;
    reserved1 = original.reserved1;
    reserved2 = original.reserved2;
    rtrAttributes = original.rtrAttributes;
    repairPolicy = original.repairPolicy;
    firmwareRevision = original.firmwareRevision;
    manufacturingDeviceCode = original.manufacturingDeviceCode;
  }

  /**
   * Nested objects start as fresh instances because xdrDecode decodes into them in place and never
   * replaces them. Setting one of them to null makes both xdrEncode and xdrDecode throw a
   * NullPointerException.
   */
  private ComponentRef powerSupplyRef = new ComponentRef();

  public ComponentRef getPowerSupplyRef()
  {
    return this.powerSupplyRef;
  }

  public void setPowerSupplyRef(ComponentRef _x) {
    this.powerSupplyRef = _x;
  }

  private PowerSupplyStatus status = new PowerSupplyStatus();

  public PowerSupplyStatus getStatus()
  {
    return this.status;
  }

  public void setStatus(PowerSupplyStatus _x) {
    this.status = _x;
  }

  private Location physicalLocation = new Location();
  private String partNumber;
  private String serialNumber;
  private String vendorName;
  private long manufacturerDate;
  private String fruType;
  /**
   * reserved1 is written and read as fixed opaque data of exactly 8 bytes, so it carries no length
   * on the wire, unlike reserved2 and firmwareRevision.
   */
  private byte[] reserved1;
  private byte[] reserved2;

  public Location getPhysicalLocation()
  {
    return this.physicalLocation;
  }

  public void setPhysicalLocation(Location _x) {
    this.physicalLocation = _x;
  }

  public String getPartNumber()
  {
    return this.partNumber;
  }

  public void setPartNumber(String _x) {
    this.partNumber = _x;
  }

  public String getSerialNumber()
  {
    return this.serialNumber;
  }

  public void setSerialNumber(String _x) {
    this.serialNumber = _x;
  }

  public String getVendorName()
  {
    return this.vendorName;
  }

  public void setVendorName(String _x) {
    this.vendorName = _x;
  }

  public long getManufacturerDate()
  {
    return this.manufacturerDate;
  }

  public void setManufacturerDate(long _x) {
    this.manufacturerDate = _x;
  }

  public String getFruType()
  {
    return this.fruType;
  }

  public void setFruType(String _x) {
    this.fruType = _x;
  }

  public byte[] getReserved1()
  {
    return this.reserved1;
  }

  public void setReserved1(byte[] _x) {
    this.reserved1 = _x;
  }

  public byte[] getReserved2()
  {
    return this.reserved2;
  }

  public void setReserved2(byte[] _x) {
    this.reserved2 = _x;
  }

  private RTRAttributes rtrAttributes = new RTRAttributes();

  public RTRAttributes getRtrAttributes()
  {
    return this.rtrAttributes;
  }

  public void setRtrAttributes(RTRAttributes _x) {
    this.rtrAttributes = _x;
  }

  private RepairPolicy repairPolicy = new RepairPolicy();
  private byte[] firmwareRevision;
  private int manufacturingDeviceCode;

  public RepairPolicy getRepairPolicy()
  {
    return this.repairPolicy;
  }

  public void setRepairPolicy(RepairPolicy _x) {
    this.repairPolicy = _x;
  }

  public byte[] getFirmwareRevision()
  {
    return this.firmwareRevision;
  }

  public void setFirmwareRevision(byte[] _x) {
    this.firmwareRevision = _x;
  }

  public int getManufacturingDeviceCode()
  {
    return this.manufacturingDeviceCode;
  }

  public void setManufacturingDeviceCode(int _x) {
    this.manufacturingDeviceCode = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The value from prepareLength is handed back to setLength after the last field, so the
    // record's size is known and stored as the leading int that xdrDecode reads first. The write
    // order here must match the read order in xdrDecode exactly.
    int _base = xdrs.prepareLength();
    this.powerSupplyRef.xdrEncode(xdrs);
    this.status.xdrEncode(xdrs);
    this.physicalLocation.xdrEncode(xdrs);
    xdrs.putString(this.partNumber);
    xdrs.putString(this.serialNumber);
    xdrs.putString(this.vendorName);
    xdrs.putLong(this.manufacturerDate);
    xdrs.putString(this.fruType);
    xdrs.putFixedOpaque(this.reserved1, 8);
    xdrs.putVariableOpaque(this.reserved2);
    this.rtrAttributes.xdrEncode(xdrs);
    this.repairPolicy.xdrEncode(xdrs);
    xdrs.putVariableOpaque(this.firmwareRevision);
    xdrs.putInt(this.manufacturingDeviceCode);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The length is read first, so getPosition already points past it when it is added. For
    // example, a length of 60 read when the position becomes 100 gives _last = 160, the offset
    // where this record ends.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the position is still before _last. A shorter record therefore
    // leaves its trailing fields with whatever values they already held, which are the defaults on
    // a new instance.
    if (xdrs.getPosition() < _last) this.powerSupplyRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.status.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.physicalLocation.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.partNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.serialNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.vendorName = xdrs.getString();
    if (xdrs.getPosition() < _last) this.manufacturerDate = xdrs.getLong();
    if (xdrs.getPosition() < _last) this.fruType = xdrs.getString();
    if (xdrs.getPosition() < _last) this.reserved1 = xdrs.getFixedOpaque(8);
    if (xdrs.getPosition() < _last) this.reserved2 = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) this.rtrAttributes.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.repairPolicy.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.firmwareRevision = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) this.manufacturingDeviceCode = xdrs.getInt();
    // Skips any bytes between the last field read and _last, such as fields this class does not
    // know, so the next read on the stream starts at the following record. When the record was
    // read exactly to its end, the skip count is zero.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
