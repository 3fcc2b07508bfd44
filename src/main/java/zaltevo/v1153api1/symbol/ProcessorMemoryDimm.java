/*
 * Holds one memory DIMM record and converts it to and from XDR. The record covers its own
 * reference, the controller it sits in, its slot, status, capacity, identification strings, date,
 * repair policy, location and revision bytes. The copy constructor and the chained setters only
 * move references. xdrEncode writes the fourteen fields in a fixed order inside a length frame.
 * xdrDecode reads that frame's length, fills the fields in the same order while bytes remain and
 * skips any left over. Both methods must keep the same order, and new fields go at the end so both
 * sides stay in step.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class 
ProcessorMemoryDimm
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public ProcessorMemoryDimm () {}
    /**
     * Shallow copy: the ComponentRef, ControllerRef, DimmStatus, RepairPolicy, Location and
     * revisionCode array are shared with the original, while the ints, the long and the String
     * references are copied.
     */
    public
    ProcessorMemoryDimm(ProcessorMemoryDimm original)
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
     * Object fields start as empty instances because encode and decode call into them directly, so
     * replacing one with null makes both methods throw NullPointerException.
     */
    private ComponentRef processorMemoryDimmRef = new ComponentRef ();
    public ComponentRef getProcessorMemoryDimmRef() { return processorMemoryDimmRef; }
    public ProcessorMemoryDimm setProcessorMemoryDimmRef(ComponentRef _x) { processorMemoryDimmRef = _x; return this; }
    private ControllerRef parentController = new ControllerRef ();
    public ControllerRef getParentController() { return parentController; }
    public ProcessorMemoryDimm setParentController(ControllerRef _x) { parentController = _x; return this; }
    private int dimmControllerSlot;
    public int getDimmControllerSlot() { return dimmControllerSlot; }
    public ProcessorMemoryDimm setDimmControllerSlot(int _x) { dimmControllerSlot = _x; return this; }
    private DimmStatus status = new DimmStatus ();
    public DimmStatus getStatus() { return status; }
    public ProcessorMemoryDimm setStatus(DimmStatus _x) { status = _x; return this; }
    /**
     * Plain int written with putInt, so the largest capacity it can carry is Integer.MAX_VALUE.
     */
    private int capacityInMegabytes;
    public int getCapacityInMegabytes() { return capacityInMegabytes; }
    public ProcessorMemoryDimm setCapacityInMegabytes(int _x) { capacityInMegabytes = _x; return this; }
    private String serialNumber;
    public String getSerialNumber() { return serialNumber; }
    public ProcessorMemoryDimm setSerialNumber(String _x) { serialNumber = _x; return this; }
    private String partNumber;
    public String getPartNumber() { return partNumber; }
    public ProcessorMemoryDimm setPartNumber(String _x) { partNumber = _x; return this; }
    private String oemPartNumber;
    public String getOemPartNumber() { return oemPartNumber; }
    public ProcessorMemoryDimm setOemPartNumber(String _x) { oemPartNumber = _x; return this; }
    private String manufacturerPartNumber;
    public String getManufacturerPartNumber() { return manufacturerPartNumber; }
    public ProcessorMemoryDimm setManufacturerPartNumber(String _x) { manufacturerPartNumber = _x; return this; }
    private String manufacturer;
    public String getManufacturer() { return manufacturer; }
    public ProcessorMemoryDimm setManufacturer(String _x) { manufacturer = _x; return this; }
    private long manufactureDate;
    public long getManufactureDate() { return manufactureDate; }
    public ProcessorMemoryDimm setManufactureDate(long _x) { manufactureDate = _x; return this; }
    private RepairPolicy repairPolicy = new RepairPolicy ();
    public RepairPolicy getRepairPolicy() { return repairPolicy; }
    public ProcessorMemoryDimm setRepairPolicy(RepairPolicy _x) { repairPolicy = _x; return this; }
    private Location physicalLocation = new Location ();
    public Location getPhysicalLocation() { return physicalLocation; }
    public ProcessorMemoryDimm setPhysicalLocation(Location _x) { physicalLocation = _x; return this; }
    /**
     * Written as a variable-length opaque, so its length travels with it on the wire instead of
     * being fixed in code.
     */
    private byte[] revisionCode;
    public byte[] getRevisionCode() { return revisionCode; }
    public ProcessorMemoryDimm setRevisionCode(byte[] _x) { revisionCode = _x; return this; }
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The result of prepareLength goes to setLength after revisionCode, which frames the body
        // with its byte count for xdrDecode.
        int _base = xdrs.prepareLength();
        processorMemoryDimmRef.xdrEncode(xdrs);
        parentController.xdrEncode(xdrs);
        xdrs.putInt(dimmControllerSlot);
        status.xdrEncode(xdrs);
        xdrs.putInt(capacityInMegabytes);
        xdrs.putString(serialNumber);
        xdrs.putString(partNumber);
        xdrs.putString(oemPartNumber);
        xdrs.putString(manufacturerPartNumber);
        xdrs.putString(manufacturer);
        xdrs.putLong(manufactureDate);
        repairPolicy.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putVariableOpaque(revisionCode);
        xdrs.setLength(_base);
    }
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // End of the body in stream positions. For example, with a count of 120 read and the
        // position then at 200, fields are read until position 320.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A body that ends after capacityInMegabytes leaves serialNumber through revisionCode
        // untouched, so they hold whatever the object held before.
        if (xdrs.getPosition() < _last) processorMemoryDimmRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) parentController.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) dimmControllerSlot = xdrs.getInt();
        if (xdrs.getPosition() < _last) status.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) capacityInMegabytes = xdrs.getInt();
        if (xdrs.getPosition() < _last) serialNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) partNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) oemPartNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) manufacturerPartNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) manufacturer = xdrs.getString();
        if (xdrs.getPosition() < _last) manufactureDate = xdrs.getLong();
        if (xdrs.getPosition() < _last) repairPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) physicalLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) revisionCode = xdrs.getVariableOpaque();
        // Moves past trailing bytes from fields this class does not read, leaving the stream at
        // the start of whatever follows the record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ProcessorMemoryDimm.java
