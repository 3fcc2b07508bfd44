/*
 * Holds one power supply record and converts it to and from the XDR wire form used by the RPC
 * layer. Setters return the same object so calls can be chained. xdrEncode writes the fields in a
 * fixed order between prepareLength and setLength. xdrDecode reads a leading byte count, then
 * reads the same fields in the same order, stops once that count is used up and skips whatever
 * remains. Both methods must keep one field order, and any new field belongs at the end of both.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class 
PowerSupply
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public PowerSupply () {}
    /**
     * Shallow copy: each reference is copied, so the two records share the ComponentRef, status,
     * Location, RTRAttributes, RepairPolicy and byte arrays, and a change made through one
     * record's getters shows in the other.
     */
    public
    PowerSupply(PowerSupply original)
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
     * Object-typed fields start as empty instances because xdrEncode and xdrDecode call methods on
     * them without a null check, so setting one to null makes either method throw
     * NullPointerException.
     */
    private ComponentRef powerSupplyRef = new ComponentRef ();
    public ComponentRef getPowerSupplyRef() { return powerSupplyRef; }
    public PowerSupply setPowerSupplyRef(ComponentRef _x) { powerSupplyRef = _x; return this; }
    private PowerSupplyStatus status = new PowerSupplyStatus ();
    public PowerSupplyStatus getStatus() { return status; }
    public PowerSupply setStatus(PowerSupplyStatus _x) { status = _x; return this; }
    private Location physicalLocation = new Location ();
    public Location getPhysicalLocation() { return physicalLocation; }
    public PowerSupply setPhysicalLocation(Location _x) { physicalLocation = _x; return this; }
    private String partNumber;
    public String getPartNumber() { return partNumber; }
    public PowerSupply setPartNumber(String _x) { partNumber = _x; return this; }
    private String serialNumber;
    public String getSerialNumber() { return serialNumber; }
    public PowerSupply setSerialNumber(String _x) { serialNumber = _x; return this; }
    private String vendorName;
    public String getVendorName() { return vendorName; }
    public PowerSupply setVendorName(String _x) { vendorName = _x; return this; }
    private long manufacturerDate;
    public long getManufacturerDate() { return manufacturerDate; }
    public PowerSupply setManufacturerDate(long _x) { manufacturerDate = _x; return this; }
    private String fruType;
    public String getFruType() { return fruType; }
    public PowerSupply setFruType(String _x) { fruType = _x; return this; }
    /**
     * Encoded as exactly 8 bytes, and decode asks for the same 8, so both sides must keep that
     * width.
     */
    private byte[] reserved1;
    public byte[] getReserved1() { return reserved1; }
    public PowerSupply setReserved1(byte[] _x) { reserved1 = _x; return this; }
    private byte[] reserved2;
    public byte[] getReserved2() { return reserved2; }
    public PowerSupply setReserved2(byte[] _x) { reserved2 = _x; return this; }
    private RTRAttributes rtrAttributes = new RTRAttributes ();
    public RTRAttributes getRtrAttributes() { return rtrAttributes; }
    public PowerSupply setRtrAttributes(RTRAttributes _x) { rtrAttributes = _x; return this; }
    private RepairPolicy repairPolicy = new RepairPolicy ();
    public RepairPolicy getRepairPolicy() { return repairPolicy; }
    public PowerSupply setRepairPolicy(RepairPolicy _x) { repairPolicy = _x; return this; }
    private byte[] firmwareRevision;
    public byte[] getFirmwareRevision() { return firmwareRevision; }
    public PowerSupply setFirmwareRevision(byte[] _x) { firmwareRevision = _x; return this; }
    private int manufacturingDeviceCode;
    public int getManufacturingDeviceCode() { return manufacturingDeviceCode; }
    public PowerSupply setManufacturingDeviceCode(int _x) { manufacturingDeviceCode = _x; return this; }
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The value from prepareLength is handed back to setLength after the last field, which
        // frames the body with its length so xdrDecode can find where it ends.
        int _base = xdrs.prepareLength();
        powerSupplyRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putString(partNumber);
        xdrs.putString(serialNumber);
        xdrs.putString(vendorName);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(fruType);
        xdrs.putFixedOpaque(reserved1, 8);
        xdrs.putVariableOpaque(reserved2);
        rtrAttributes.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.putVariableOpaque(firmwareRevision);
        xdrs.putInt(manufacturingDeviceCode);
        xdrs.setLength(_base);
    }
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // End of this record's body: the byte count just read plus the position after it. For
        // example, a count of 60 read with the position then at 8 gives 68.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is below the end, so a shorter body leaves
        // the later fields holding their current values.
        if (xdrs.getPosition() < _last) powerSupplyRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) status.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) physicalLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) partNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) serialNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) vendorName = xdrs.getString();
        if (xdrs.getPosition() < _last) manufacturerDate = xdrs.getLong();
        if (xdrs.getPosition() < _last) fruType = xdrs.getString();
        if (xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(8);
        if (xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last) rtrAttributes.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) repairPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) firmwareRevision = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last) manufacturingDeviceCode = xdrs.getInt();
        // Skips any bytes left after the known fields. If the body ended exactly at the last
        // field, the count here is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of PowerSupply.java
