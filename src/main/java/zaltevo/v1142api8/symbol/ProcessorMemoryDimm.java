/*
 * Describes one memory DIMM, including its component reference, parent controller, slot, status,
 * capacity, identity strings, a date value, repair policy, location and revision bytes, and
 * converts it to and from XDR. xdrEncode writes every field in a fixed order inside a length
 * bracket. xdrDecode reads the length, then decodes the fields in the same order while bytes of
 * the record remain, and skips any bytes left over. Nested objects are decoded in place, so they
 * must not be null when either method runs. Changing the field order in one method without the
 * other breaks every field after the change.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ProcessorMemoryDimm
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ProcessorMemoryDimm()
  {
  }

  /**
   * A shallow copy: the reference, controller, status, repair policy and location objects and the
   * revisionCode array are shared with the original, so changing one of them in either instance
   * affects both. Only the int and long fields are copied as values.
   */
  public ProcessorMemoryDimm(ProcessorMemoryDimm original)
  {
    processorMemoryDimmRef = original.processorMemoryDimmRef;
    parentController = original.parentController;
    dimmControllerSlot = original.dimmControllerSlot;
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
    revisionCode = original.revisionCode;
  }

  /**
   * Starts as a new ComponentRef so that xdrDecode has an object to fill. Setting it to null
   * through the setter makes encoding and decoding fail.
   */
  private ComponentRef processorMemoryDimmRef = new ComponentRef();

  public ComponentRef getProcessorMemoryDimmRef()
  {
    return this.processorMemoryDimmRef;
  }

  public void setProcessorMemoryDimmRef(ComponentRef _x) {
    this.processorMemoryDimmRef = _x;
  }

  private ControllerRef parentController = new ControllerRef();
  private int dimmControllerSlot;

  public ControllerRef getParentController()
  {
    return this.parentController;
  }

  public void setParentController(ControllerRef _x) {
    this.parentController = _x;
  }

  public int getDimmControllerSlot()
  {
    return this.dimmControllerSlot;
  }

  public void setDimmControllerSlot(int _x) {
    this.dimmControllerSlot = _x;
  }

  private DimmStatus status = new DimmStatus();
  private int capacityInMegabytes;
  private String serialNumber;
  private String partNumber;
  private String oemPartNumber;
  private String manufacturerPartNumber;
  private String manufacturer;
  private long manufactureDate;

  public DimmStatus getStatus()
  {
    return this.status;
  }

  public void setStatus(DimmStatus _x) {
    this.status = _x;
  }

  public int getCapacityInMegabytes()
  {
    return this.capacityInMegabytes;
  }

  public void setCapacityInMegabytes(int _x) {
    this.capacityInMegabytes = _x;
  }

  public String getSerialNumber()
  {
    return this.serialNumber;
  }

  public void setSerialNumber(String _x) {
    this.serialNumber = _x;
  }

  public String getPartNumber()
  {
    return this.partNumber;
  }

  public void setPartNumber(String _x) {
    this.partNumber = _x;
  }

  public String getOemPartNumber()
  {
    return this.oemPartNumber;
  }

  public void setOemPartNumber(String _x) {
    this.oemPartNumber = _x;
  }

  public String getManufacturerPartNumber()
  {
    return this.manufacturerPartNumber;
  }

  public void setManufacturerPartNumber(String _x) {
    this.manufacturerPartNumber = _x;
  }

  public String getManufacturer()
  {
    return this.manufacturer;
  }

  public void setManufacturer(String _x) {
    this.manufacturer = _x;
  }

  public long getManufactureDate()
  {
    return this.manufactureDate;
  }

  public void setManufactureDate(long _x) {
    this.manufactureDate = _x;
  }

  private RepairPolicy repairPolicy = new RepairPolicy();

  public RepairPolicy getRepairPolicy()
  {
    return this.repairPolicy;
  }

  public void setRepairPolicy(RepairPolicy _x) {
    this.repairPolicy = _x;
  }

  private Location physicalLocation = new Location();
  private byte[] revisionCode;

  public Location getPhysicalLocation()
  {
    return this.physicalLocation;
  }

  public void setPhysicalLocation(Location _x) {
    this.physicalLocation = _x;
  }

  public byte[] getRevisionCode()
  {
    return this.revisionCode;
  }

  public void setRevisionCode(byte[] _x) {
    this.revisionCode = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The position from prepareLength is passed to setLength once all fields are written, which
    // records the size that xdrDecode reads first. Strings and revisionCode are variable-length
    // items, so the record size depends on their content.
    int _base = xdrs.prepareLength();
    this.processorMemoryDimmRef.xdrEncode(xdrs);
    this.parentController.xdrEncode(xdrs);
    xdrs.putInt(this.dimmControllerSlot);
    this.status.xdrEncode(xdrs);
    xdrs.putInt(this.capacityInMegabytes);
    xdrs.putString(this.serialNumber);
    xdrs.putString(this.partNumber);
    xdrs.putString(this.oemPartNumber);
    xdrs.putString(this.manufacturerPartNumber);
    xdrs.putString(this.manufacturer);
    xdrs.putLong(this.manufactureDate);
    this.repairPolicy.xdrEncode(xdrs);
    this.physicalLocation.xdrEncode(xdrs);
    xdrs.putVariableOpaque(this.revisionCode);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // With a length of 120 read when the position then stands at 40, _last is 160. Each later
    // guard compares the current position with 160 before reading another field.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) this.processorMemoryDimmRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.parentController.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.dimmControllerSlot = xdrs.getInt();
    if (xdrs.getPosition() < _last) this.status.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.capacityInMegabytes = xdrs.getInt();
    if (xdrs.getPosition() < _last) this.serialNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.partNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.oemPartNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.manufacturerPartNumber = xdrs.getString();
    if (xdrs.getPosition() < _last) this.manufacturer = xdrs.getString();
    if (xdrs.getPosition() < _last) this.manufactureDate = xdrs.getLong();
    if (xdrs.getPosition() < _last) this.repairPolicy.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.physicalLocation.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.revisionCode = xdrs.getVariableOpaque();
    // Moves to _last past any unread trailing bytes of the record. If the record ended early, the
    // fields after that point keep their earlier values, and the skip count is zero.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
