/*
 * Describes one host board: its parent controller, identifying strings, manufacture value, status
 * and type codes, reference, port count, type-specific data, slot, repair policy and physical
 * location. All of it travels as one length-prefixed XDR record, and the nested objects write and
 * read themselves inside it in the order xdrEncode lists them. xdrDecode mirrors that order and
 * reads a field only while bytes of the record remain, then skips any extra bytes. A record with
 * fewer or more fields therefore still decodes, and absent fields keep their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostBoard implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public HostBoard() {}
	/**
	 * This is a shallow copy. The nested ControllerRef, HostBoardStatus, HostBoardType,
	 * ComponentRef, HostBoardTypeData, RepairPolicy and Location objects are shared with copyFrom,
	 * so xdrDecode on either board rewrites them for both.
	 */
	public HostBoard(HostBoard copyFrom) {
		this.parentController = copyFrom.parentController;
		this.partNumber = copyFrom.partNumber;
		this.serialNumber = copyFrom.serialNumber;
		this.vendorName = copyFrom.vendorName;
		this.manufacturerDate = copyFrom.manufacturerDate;
		this.fruType = copyFrom.fruType;
		this.hostBoardId = copyFrom.hostBoardId;
		this.status = copyFrom.status;
		this.type = copyFrom.type;
		this.hostBoardRef = copyFrom.hostBoardRef;
		this.numberOfPorts = copyFrom.numberOfPorts;
		this.hbTypeData = copyFrom.hbTypeData;
		this.oemPartNumber = copyFrom.oemPartNumber;
		this.hostBoardControllerSlot = copyFrom.hostBoardControllerSlot;
		this.repairPolicy = copyFrom.repairPolicy;
		this.physicalLocation = copyFrom.physicalLocation;
	}


    /**
     * The nested fields start as fresh objects because xdrEncode and xdrDecode call their methods
     * directly; a null passed to one of these setters makes those calls throw
     * NullPointerException.
     */
    private ControllerRef parentController = new ControllerRef();
    public ControllerRef getParentController() {
        return parentController;
    }
    public HostBoard setParentController(ControllerRef newValue) {
        parentController = newValue;
        return this;
    }

    /**
     * The String fields have no initializer, so they stay null until they are set or decoded.
     */
    private String partNumber;
    public String getPartNumber() {
        return partNumber;
    }
    public HostBoard setPartNumber(String newValue) {
        partNumber = newValue;
        return this;
    }

    private String serialNumber;
    public String getSerialNumber() {
        return serialNumber;
    }
    public HostBoard setSerialNumber(String newValue) {
        serialNumber = newValue;
        return this;
    }

    private String vendorName;
    public String getVendorName() {
        return vendorName;
    }
    public HostBoard setVendorName(String newValue) {
        vendorName = newValue;
        return this;
    }

    /**
     * Carried as a plain 64-bit long; this class applies no unit or conversion to it.
     */
    private long manufacturerDate;
    public long getManufacturerDate() {
        return manufacturerDate;
    }
    public HostBoard setManufacturerDate(long newValue) {
        manufacturerDate = newValue;
        return this;
    }

    private String fruType;
    public String getFruType() {
        return fruType;
    }
    public HostBoard setFruType(String newValue) {
        fruType = newValue;
        return this;
    }

    private String hostBoardId;
    public String getHostBoardId() {
        return hostBoardId;
    }
    public HostBoard setHostBoardId(String newValue) {
        hostBoardId = newValue;
        return this;
    }

    private HostBoardStatus status = new HostBoardStatus();
    public HostBoardStatus getStatus() {
        return status;
    }
    public HostBoard setStatus(HostBoardStatus newValue) {
        status = newValue;
        return this;
    }

    private HostBoardType type = new HostBoardType();
    public HostBoardType getType() {
        return type;
    }
    public HostBoard setType(HostBoardType newValue) {
        type = newValue;
        return this;
    }

    private ComponentRef hostBoardRef = new ComponentRef();
    public ComponentRef getHostBoardRef() {
        return hostBoardRef;
    }
    public HostBoard setHostBoardRef(ComponentRef newValue) {
        hostBoardRef = newValue;
        return this;
    }

    private int numberOfPorts;
    public int getNumberOfPorts() {
        return numberOfPorts;
    }
    public HostBoard setNumberOfPorts(int newValue) {
        numberOfPorts = newValue;
        return this;
    }

    private HostBoardTypeData hbTypeData = new HostBoardTypeData();
    public HostBoardTypeData getHbTypeData() {
        return hbTypeData;
    }
    public HostBoard setHbTypeData(HostBoardTypeData newValue) {
        hbTypeData = newValue;
        return this;
    }

    private String oemPartNumber;
    public String getOemPartNumber() {
        return oemPartNumber;
    }
    public HostBoard setOemPartNumber(String newValue) {
        oemPartNumber = newValue;
        return this;
    }

    private int hostBoardControllerSlot;
    public int getHostBoardControllerSlot() {
        return hostBoardControllerSlot;
    }
    public HostBoard setHostBoardControllerSlot(int newValue) {
        hostBoardControllerSlot = newValue;
        return this;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();
    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }
    public HostBoard setRepairPolicy(RepairPolicy newValue) {
        repairPolicy = newValue;
        return this;
    }

    private Location physicalLocation = new Location();
    public Location getPhysicalLocation() {
        return physicalLocation;
    }
    public HostBoard setPhysicalLocation(Location newValue) {
        physicalLocation = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    	// The wire order below must match xdrDecode field for field. Adding a field anywhere but
    	// the end would misalign decoders that read the old order, while an appended field is
    	// simply skipped by them.
    	int pos2 = xdrs.prepareLength();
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
    	// Fills in the length reserved at pos2 now that every field, including the nested ones,
    	// has been written.
    	xdrs.setLength(pos2);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Example: if the record ends right after hostBoardId, the guard before status fails.
        // status, type and every later field then keep the values they held before the call.
        int expectedSize = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < expectedSize) {
        	this.parentController.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.partNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.serialNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.vendorName = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.fruType = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.hostBoardId = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
        	// Decodes into the existing HostBoardStatus instead of replacing it, so references
        	// taken earlier from getStatus see the decoded value.
        	this.status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
        	this.type.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.hostBoardRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.numberOfPorts = xdrs.getInt();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.hbTypeData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.oemPartNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.hostBoardControllerSlot = xdrs.getInt();
        }
        if (xdrs.getPosition() < expectedSize) {
        	this.repairPolicy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
        	this.physicalLocation.xdrDecode(xdrs);
        }
        // Skips any bytes a longer record adds after physicalLocation, so the stream ends exactly
        // at the record's end offset.
        xdrs.skip(expectedSize - xdrs.getPosition());
    }

}
