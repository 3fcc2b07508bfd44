package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host Board.
  */
public class HostBoard implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public HostBoard() {
    }

    /** 
      * Copy Constructor
      */
    public HostBoard(HostBoard nv) {
        this.parentController = nv.parentController;
        this.partNumber = nv.partNumber;
        this.serialNumber = nv.serialNumber;
        this.vendorName = nv.vendorName;
        this.manufacturerDate = nv.manufacturerDate;
        this.fruType = nv.fruType;
        this.hostBoardId = nv.hostBoardId;
        this.status = nv.status;
        this.type = nv.type;
        this.hostBoardRef = nv.hostBoardRef;
        this.numberOfPorts = nv.numberOfPorts;
        this.hbTypeData = nv.hbTypeData;
        this.oemPartNumber = nv.oemPartNumber;
        this.hostBoardControllerSlot = nv.hostBoardControllerSlot;
        this.repairPolicy = nv.repairPolicy;
        this.physicalLocation = nv.physicalLocation;
    }

    /**
      * The controller that this HostBoard belongs to.
      */
    private ControllerRef parentController = new ControllerRef();

    // Property accessors
    /**
      * The controller that this HostBoard belongs to.
      */
    public ControllerRef getParentController() {
        return parentController;
    }

    /**
      * The controller that this HostBoard belongs to.
      */
    public void setParentController(ControllerRef _x) {
        this.parentController = _x;
    }

    /**
      * Part number
      */
    private String partNumber;

    // Property accessors
    /**
      * Part number
      */
    public String getPartNumber() {
        return partNumber;
    }

    /**
      * Part number
      */
    public void setPartNumber(String _x) {
        this.partNumber = _x;
    }

    /**
      * Serial number
      */
    private String serialNumber;

    // Property accessors
    /**
      * Serial number
      */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
      * Serial number
      */
    public void setSerialNumber(String _x) {
        this.serialNumber = _x;
    }

    /**
      * Id of vendor of HostBoard.
      */
    private String vendorName;

    // Property accessors
    /**
      * Id of vendor of HostBoard.
      */
    public String getVendorName() {
        return vendorName;
    }

    /**
      * Id of vendor of HostBoard.
      */
    public void setVendorName(String _x) {
        this.vendorName = _x;
    }

    /**
      * Manufacture date
      */
    private long manufacturerDate;

    // Property accessors
    /**
      * Manufacture date
      */
    public long getManufacturerDate() {
        return manufacturerDate;
    }

    /**
      * Manufacture date
      */
    public void setManufacturerDate(long _x) {
        this.manufacturerDate = _x;
    }

    /**
      * Field replaceable unit type
      */
    private String fruType;

    // Property accessors
    /**
      * Field replaceable unit type
      */
    public String getFruType() {
        return fruType;
    }

    /**
      * Field replaceable unit type
      */
    public void setFruType(String _x) {
        this.fruType = _x;
    }

    /**
      * Unique host board identifier.
      */
    private String hostBoardId;

    // Property accessors
    /**
      * Unique host board identifier.
      */
    public String getHostBoardId() {
        return hostBoardId;
    }

    /**
      * Unique host board identifier.
      */
    public void setHostBoardId(String _x) {
        this.hostBoardId = _x;
    }

    /**
      * HostBoard status
      */
    private HostBoardStatus status = new HostBoardStatus();

    // Property accessors
    /**
      * HostBoard status
      */
    public HostBoardStatus getStatus() {
        return status;
    }

    /**
      * HostBoard status
      */
    public void setStatus(HostBoardStatus _x) {
        this.status = _x;
    }

    /**
      * Type of host board
      */
    private HostBoardType type = new HostBoardType();

    // Property accessors
    /**
      * Type of host board
      */
    public HostBoardType getType() {
        return type;
    }

    /**
      * Type of host board
      */
    public void setType(HostBoardType _x) {
        this.type = _x;
    }

    /**
      * Host board component reference
      */
    private ComponentRef hostBoardRef = new ComponentRef();

    // Property accessors
    /**
      * Host board component reference
      */
    public ComponentRef getHostBoardRef() {
        return hostBoardRef;
    }

    /**
      * Host board component reference
      */
    public void setHostBoardRef(ComponentRef _x) {
        this.hostBoardRef = _x;
    }

    /**
      * Number of ports
      */
    private int numberOfPorts;

    // Property accessors
    /**
      * Number of ports
      */
    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    /**
      * Number of ports
      */
    public void setNumberOfPorts(int _x) {
        this.numberOfPorts = _x;
    }

    /**
      * Type specific HostBoard data
      */
    private HostBoardTypeData hbTypeData = new HostBoardTypeData();

    // Property accessors
    /**
      * Type specific HostBoard data
      */
    public HostBoardTypeData getHbTypeData() {
        return hbTypeData;
    }

    /**
      * Type specific HostBoard data
      */
    public void setHbTypeData(HostBoardTypeData _x) {
        this.hbTypeData = _x;
    }

    /**
      * OEM Part number
      */
    private String oemPartNumber;

    // Property accessors
    /**
      * OEM Part number
      */
    public String getOemPartNumber() {
        return oemPartNumber;
    }

    /**
      * OEM Part number
      */
    public void setOemPartNumber(String _x) {
        this.oemPartNumber = _x;
    }

    /**
      * The controller board slot id to which this HostBoard is
      * connected.
      */
    private int hostBoardControllerSlot;

    // Property accessors
    /**
      * The controller board slot id to which this HostBoard is
      * connected.
      */
    public int getHostBoardControllerSlot() {
        return hostBoardControllerSlot;
    }

    /**
      * The controller board slot id to which this HostBoard is
      * connected.
      */
    public void setHostBoardControllerSlot(int _x) {
        this.hostBoardControllerSlot = _x;
    }

    /**
      * Repair policy.
      */
    private RepairPolicy repairPolicy = new RepairPolicy();

    // Property accessors
    /**
      * Repair policy.
      */
    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    /**
      * Repair policy.
      */
    public void setRepairPolicy(RepairPolicy _x) {
        this.repairPolicy = _x;
    }

    /**
      * Physical location information.
      */
    private Location physicalLocation = new Location();

    // Property accessors
    /**
      * Physical location information.
      */
    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
      * Physical location information.
      */
    public void setPhysicalLocation(Location _x) {
        this.physicalLocation = _x;
    }

    /**
      * Marshall this object into the specified XDROutputStream
      * @param xdrs the XDROutputStream on which we write this
      * @exception RPCError any exception
      */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();

        parentController.xdrEncode(xdrs);
        xdrs.putString(partNumber);
        xdrs.putString(serialNumber);
        xdrs.putString(vendorName);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(fruType);
        xdrs.putString(hostBoardId);
        status.xdrEncode(xdrs);
        type.xdrEncode(xdrs);
        hostBoardRef.xdrEncode(xdrs);
        xdrs.putInt(numberOfPorts);
        hbTypeData.xdrEncode(xdrs);
        xdrs.putString(oemPartNumber);
        xdrs.putInt(hostBoardControllerSlot);
        repairPolicy.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
      * Unmarshall this object from the specified XDRInputStream
      * @param xdrs the XDRInputStream on which we read this
      * @exception RPCError any exception
      */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            parentController.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            partNumber = xdrs.getString();
        if(xdrs.getPosition() < _last)
            serialNumber = xdrs.getString();
        if(xdrs.getPosition() < _last)
            vendorName = xdrs.getString();
        if(xdrs.getPosition() < _last)
            manufacturerDate = xdrs.getLong();
        if(xdrs.getPosition() < _last)
            fruType = xdrs.getString();
        if(xdrs.getPosition() < _last)
            hostBoardId = xdrs.getString();
        if(xdrs.getPosition() < _last)
            status.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            type.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            hostBoardRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            numberOfPorts = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            hbTypeData.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            oemPartNumber = xdrs.getString();
        if(xdrs.getPosition() < _last)
            hostBoardControllerSlot = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            repairPolicy.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            physicalLocation.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
} // end of HostBoard
