package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheBackupDevice implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;
    
    // Empty public constructor.
    public CacheBackupDevice() {
    }

    // Public copy constructor.
    public CacheBackupDevice(CacheBackupDevice original) {
        this.backupDeviceRef = original.backupDeviceRef;
        this.backupDeviceControllerSlot = original.backupDeviceControllerSlot;
        this.parentController = original.parentController;
        this.backupDeviceType = original.backupDeviceType;
        this.backupDeviceStatus = original.backupDeviceStatus;
        this.backupDeviceVpd = original.backupDeviceVpd;
        this.backupDeviceCapacity = original.backupDeviceCapacity;
        this.repairPolicy = original.repairPolicy;
        this.physicalLocation = original.physicalLocation;
    }

    /* Backup Device reference */
    private ComponentRef backupDeviceRef = new ComponentRef();

    /**
     * Returns the value of the member {@code backupDeviceRef}.
     * @return Returns the member backupDeviceRef.
     */
    public ComponentRef getBackupDeviceRef() {
        return backupDeviceRef;
    }

    /**
     * Sets the value of the member {@code backupDeviceRef}.
     * @param backupDeviceRef The value of backupDeviceRef to set.
     */
    public void setBackupDeviceRef(ComponentRef backupDeviceRef) {
        this.backupDeviceRef = backupDeviceRef;
    }
    
    /* Index of the slot in the controller/IOM this device resides in */
    private int backupDeviceControllerSlot;

    /**
     * Returns the value of the member {@code backupDeviceControllerSlot}.
     * @return Returns the member backupDeviceControllerSlot.
     */
    public int getBackupDeviceControllerSlot() {
        return backupDeviceControllerSlot;
    }

    /**
     * Sets the value of the member {@code backupDeviceControllerSlot}.
     * @param backupDeviceControllerSlot The value of backupDeviceControllerSlot to set.
     */
    public void setBackupDeviceControllerSlot(int backupDeviceControllerSlot) {
        this.backupDeviceControllerSlot = backupDeviceControllerSlot;
    }
    
    /* Controller reference */
    private ControllerRef parentController = new ControllerRef();

    /**
     * Returns the value of the member {@code parentController}.
     * @return Returns the member parentController.
     */
    public ControllerRef getParentController() {
        return parentController;
    }

    /**
     * Sets the value of the member {@code parentController}.
     * @param parentController The value of parentController to set.
     */
    public void setParentController(ControllerRef parentController) {
        this.parentController = parentController;
    }
    
    /* Device type */
    private CacheBackupDeviceType backupDeviceType = new CacheBackupDeviceType();

   /**
     * Returns the value of the member {@code backupDeviceType}.
     * @return Returns the member backupDeviceType.
     */
    public CacheBackupDeviceType getBackupDeviceType() {
        return backupDeviceType;
    }

    /**
     * Sets the value of the member {@code backupDeviceType}.
     * @param backupDeviceType The value of backupDeviceType to set.
     */
    public void setBackupDeviceType(CacheBackupDeviceType backupDeviceType) {
        this.backupDeviceType = backupDeviceType;
    }
    
    /* Device status */
    private CacheBackupDeviceStatus backupDeviceStatus = new CacheBackupDeviceStatus();

    /**
     * Returns the value of the member {@code backupDeviceStatus}.
     * @return Returns the member backupDeviceStatus.
     */
    public CacheBackupDeviceStatus getBackupDeviceStatus() {
        return backupDeviceStatus;
    }

     /**
     * Sets the value of the member {@code backupDeviceStatus}.
     * @param backupDeviceStatus The value of backupDeviceStatus to set.
     */
    public void setBackupDeviceStatus(CacheBackupDeviceStatus backupDeviceStatus) {
        this.backupDeviceStatus = backupDeviceStatus;
    }
    
    /* Device VPD information */
    private CacheBackupDeviceVpd backupDeviceVpd = new CacheBackupDeviceVpd();
    
    /**
     * Returns the value of the member {@code backupDeviceVpd}.
     * @return Returns the member backupDeviceVpd.
     */
    public CacheBackupDeviceVpd getBackupDeviceVpd() {
        return backupDeviceVpd;
    }

    /**
     * Sets the value of the member {@code backupDeviceVpd}.
     * @param backupDeviceVpd The value of backupDeviceVpd to set.
     */
    public void setBackupDeviceVpd(CacheBackupDeviceVpd backupDeviceVpd) {
        this.backupDeviceVpd = backupDeviceVpd;
    }
    
    /* Device capacity */
    private int backupDeviceCapacity;
    
    /**
     * Returns the value of the member {@code backupDeviceCapacity}.
     * @return Returns the member backupDeviceCapacity.
     */
    public int getBackupDeviceCapacity() {
        return backupDeviceCapacity;
    }

    /**
     * Sets the value of the member {@code backupDeviceCapacity}.
     * @param backupDeviceCapacity The value of backupDeviceCapacity to set.
     */
    public void setBackupDeviceCapacity(int backupDeviceCapacity) {
        this.backupDeviceCapacity = backupDeviceCapacity;
    }
    
    /*
     * Information indicating if the repair process is active.  If
     * the backup device is not in failed state, this parameter has no
     * meaning.
     */
    private RepairPolicy repairPolicy = new RepairPolicy();

    /**
     * Returns the value of the member {@code repairPolicy}.
     * @return Returns the member repairPolicy.
     */
    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    /**
     * Sets the value of the member {@code repairPolicy}.
     * @param repairPolicy The value of repairPolicy to set.
     */
    public void setRepairPolicy(RepairPolicy repairPolicy) {
        this.repairPolicy = repairPolicy;
    }
    
    /* Physical location */
    private Location physicalLocation = new Location();

    /**
     * Returns the value of the member {@code physicalLocation}.
     * @return Returns the member physicalLocation.
     */
    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * Sets the value of the member {@code physicalLocation}.
     * @param physicalLocation The value of physicalLocation to set.
     */
    public void setPhysicalLocation(Location physicalLocation) {
        this.physicalLocation = physicalLocation;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Start a length-prefixed region
        int originalLength = xdrs.prepareLength();

        // Marshall the fields.
        backupDeviceRef.xdrEncode(xdrs);
        xdrs.putInt(backupDeviceControllerSlot);
        parentController.xdrEncode(xdrs);
        backupDeviceType.xdrEncode(xdrs);
        backupDeviceStatus.xdrEncode(xdrs);
        backupDeviceVpd.xdrEncode(xdrs);
        xdrs.putInt(backupDeviceCapacity);
        repairPolicy.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);

        // Close the length-prefixed region
        xdrs.setLength(originalLength);
    }

    /*
     * This method will unmarshal the contents of this object from
     * the provided XDR input stream.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Read the region length and note where the region ends
        int objLen = xdrs.getInt();
        int startingOffset = xdrs.getPosition();
        int endingOffset = startingOffset + objLen;

        // unmarshall each field as each becomes available
        if (xdrs.getPosition() < endingOffset) {
            backupDeviceRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            backupDeviceControllerSlot = xdrs.getInt();
        }

         if (xdrs.getPosition() < endingOffset) {
            parentController.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            backupDeviceType.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            backupDeviceStatus.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            backupDeviceVpd.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            backupDeviceCapacity = xdrs.getInt();
        }

        if (xdrs.getPosition() < endingOffset) {
            repairPolicy.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            physicalLocation.xdrDecode(xdrs);
        }

        // Discard any data we do not recognize but
        // will still be at the end of the above.
        xdrs.skip(endingOffset - xdrs.getPosition());
    }
}
