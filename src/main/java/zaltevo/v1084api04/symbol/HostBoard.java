/*
 * Holds the description of one host board and serializes all sixteen of its fields as one
 * length-prefixed XDR body. The fields are the parent ControllerRef, the part, serial and vendor
 * strings, a manufacture date, FRU type, board id, status, type, component ref, port count,
 * type-specific data, OEM part number, controller slot, repair policy and location. xdrEncode and
 * xdrDecode visit the fields in the same fixed order, and nested objects write their own bytes
 * inside the body. HostBoardStatus and HostBoardType each contribute a single int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostBoard
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public HostBoard()
    {
    }

    /**
     * Shallow copy. The Strings are immutable, so sharing them changes nothing. The seven object
     * fields (controller, status, type, board ref, type data, repair policy, location) are the
     * same instances as the source's, so calling setValue on the copy's status also changes the
     * source.
     */
    public HostBoard(HostBoard other)
    {
        parentController = other.parentController;
        partNumber = other.partNumber;
        serialNumber = other.serialNumber;
        vendorName = other.vendorName;
        manufacturerDate = other.manufacturerDate;
        fruType = other.fruType;
        hostBoardId = other.hostBoardId;
        status = other.status;
        type = other.type;
        hostBoardRef = other.hostBoardRef;
        numberOfPorts = other.numberOfPorts;
        hbTypeData = other.hbTypeData;
        oemPartNumber = other.oemPartNumber;
        hostBoardControllerSlot = other.hostBoardControllerSlot;
        repairPolicy = other.repairPolicy;
        physicalLocation = other.physicalLocation;
    }

    private ControllerRef parentController = new ControllerRef();
    /**
     * These String fields, and oemPartNumber, start as null. A decode whose body ends before one
     * of them leaves it null.
     */
    private String partNumber;
    private String serialNumber;
    private String vendorName;
    private long manufacturerDate;
    private String fruType;
    private String hostBoardId;
    public ControllerRef getParentController()
    {
        return this.parentController;
    }
    public void setParentController(ControllerRef controller)
    {
        this.parentController = controller;
    }

    public String getPartNumber()
    {
        return this.partNumber;
    }
    public void setPartNumber(String partNumber)
    {
        this.partNumber = partNumber;
    }

    public String getSerialNumber()
    {
        return this.serialNumber;
    }
    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getVendorName()
    {
        return this.vendorName;
    }
    public void setVendorName(String vendorName)
    {
        this.vendorName = vendorName;
    }

    public long getManufacturerDate()
    {
        return this.manufacturerDate;
    }
    public void setManufacturerDate(long manufacturerDate)
    {
        this.manufacturerDate = manufacturerDate;
    }

    public String getFruType()
    {
        return this.fruType;
    }
    public void setFruType(String fruType)
    {
        this.fruType = fruType;
    }

    public String getHostBoardId()
    {
        return this.hostBoardId;
    }
    public void setHostBoardId(String hostBoardId)
    {
        this.hostBoardId = hostBoardId;
    }

    private HostBoardStatus status = new HostBoardStatus();
    public HostBoardStatus getStatus()
    {
        return this.status;
    }
    public void setStatus(HostBoardStatus status)
    {
        this.status = status;
    }

    private HostBoardType type = new HostBoardType();
    public HostBoardType getType()
    {
        return this.type;
    }
    public void setType(HostBoardType type)
    {
        this.type = type;
    }

    private ComponentRef hostBoardRef = new ComponentRef();
    private int numberOfPorts;
    public ComponentRef getHostBoardRef()
    {
        return this.hostBoardRef;
    }
    public void setHostBoardRef(ComponentRef hostBoardRef)
    {
        this.hostBoardRef = hostBoardRef;
    }

    public int getNumberOfPorts()
    {
        return this.numberOfPorts;
    }
    public void setNumberOfPorts(int numberOfPorts)
    {
        this.numberOfPorts = numberOfPorts;
    }

    private HostBoardTypeData hbTypeData = new HostBoardTypeData();
    public HostBoardTypeData getHbTypeData()
    {
        return this.hbTypeData;
    }
    public void setHbTypeData(HostBoardTypeData hbTypeData)
    {
        this.hbTypeData = hbTypeData;
    }

    private String oemPartNumber;
    private int hostBoardControllerSlot;
    public String getOemPartNumber()
    {
        return this.oemPartNumber;
    }
    public void setOemPartNumber(String oemPartNumber)
    {
        this.oemPartNumber = oemPartNumber;
    }

    public int getHostBoardControllerSlot()
    {
        return this.hostBoardControllerSlot;
    }
    public void setHostBoardControllerSlot(int hostBoardControllerSlot)
    {
        this.hostBoardControllerSlot = hostBoardControllerSlot;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();
    public RepairPolicy getRepairPolicy()
    {
        return this.repairPolicy;
    }
    public void setRepairPolicy(RepairPolicy repairPolicy)
    {
        this.repairPolicy = repairPolicy;
    }

    private Location physicalLocation = new Location();
    public Location getPhysicalLocation()
    {
        return this.physicalLocation;
    }
    public void setPhysicalLocation(Location physicalLocation)
    {
        this.physicalLocation = physicalLocation;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        // Every field from parentController to physicalLocation is written between prepareLength
        // and setLength, so the prefix counts all sixteen. A nested object set to null makes its
        // xdrEncode call throw NullPointerException before setLength runs.
        int xdrOffset = out.prepareLength();
        parentController.xdrEncode(out);
        out.putString(this.partNumber);
        out.putString(this.serialNumber);
        out.putString(this.vendorName);
        out.putLong(this.manufacturerDate);
        out.putString(this.fruType);
        out.putString(this.hostBoardId);
        status.xdrEncode(out);
        type.xdrEncode(out);
        hostBoardRef.xdrEncode(out);
        out.putInt(this.numberOfPorts);
        hbTypeData.xdrEncode(out);
        out.putString(this.oemPartNumber);
        out.putInt(this.hostBoardControllerSlot);
        repairPolicy.xdrEncode(out);
        physicalLocation.xdrEncode(out);
        out.setLength(xdrOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        // limit equals the prefix value plus the position after it: a prefix of 300 read ending at
        // position 1000 gives limit 1300. Each guarded read runs only while position is below
        // 1300. A body ending after hostBoardId therefore leaves status, type and every later
        // field as they were.
        int limit = in.getInt() + in.getPosition();
        if(in.getPosition() < limit)
            parentController.xdrDecode(in);
        if(in.getPosition() < limit)
            partNumber = in.getString();
        if(in.getPosition() < limit)
            serialNumber = in.getString();
        if(in.getPosition() < limit)
            vendorName = in.getString();
        if(in.getPosition() < limit)
            manufacturerDate = in.getLong();
        if(in.getPosition() < limit)
            fruType = in.getString();
        if(in.getPosition() < limit)
            hostBoardId = in.getString();
        // status and type each consume one int and are decoded into their existing instances
        // rather than replaced.
        if(in.getPosition() < limit)
            status.xdrDecode(in);
        if(in.getPosition() < limit)
            type.xdrDecode(in);
        if(in.getPosition() < limit)
            hostBoardRef.xdrDecode(in);
        if(in.getPosition() < limit)
            numberOfPorts = in.getInt();
        // hbTypeData decodes its own bytes in place, and whatever it reads counts against the same
        // limit as the fields around it.
        if(in.getPosition() < limit)
            hbTypeData.xdrDecode(in);
        if(in.getPosition() < limit)
            oemPartNumber = in.getString();
        if(in.getPosition() < limit)
            hostBoardControllerSlot = in.getInt();
        if(in.getPosition() < limit)
            repairPolicy.xdrDecode(in);
        if(in.getPosition() < limit)
            physicalLocation.xdrDecode(in);
        // Skips whatever lies between the last field read and limit, so the stream sits at the
        // next item even when the body carries fields beyond physicalLocation.
        in.skip(limit - in.getPosition());
    }
}
