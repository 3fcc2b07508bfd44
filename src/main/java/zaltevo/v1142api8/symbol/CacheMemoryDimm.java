package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheMemoryDimm implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;
    
    // Empty public constructor.
    public CacheMemoryDimm() {
    }

    // Public copy constructor.
    public CacheMemoryDimm(CacheMemoryDimm original) {
        this.cacheMemoryDimmRef = original.cacheMemoryDimmRef;
        this.status = original.status;
        this.capacityInMegabytes = original.capacityInMegabytes;
        this.serialNumber = original.serialNumber;
        this.partNumber = original.partNumber;
        this.oemPartNumber = original.oemPartNumber;
        this.manufacturerPartNumber = original.manufacturerPartNumber;
        this.manufacturer = original.manufacturer;
        this.manufactureDate = original.manufactureDate;
        this.repairPolicy = original.repairPolicy;
        this.physicalLocation = original.physicalLocation;
        this.shared = original.shared;
        this.revisionCode = original.revisionCode;
    }

    /* Cache Memory reference */
    private ComponentRef cacheMemoryDimmRef = new ComponentRef();

     /**
     * Returns the value of the member {@code cacheMemoryDimmRef}.
     * @return Returns the member cacheMemoryDimmRef.
     */
    public ComponentRef getCacheMemoryDimmRef() {
        return cacheMemoryDimmRef;
    }

    /**
     * Sets the value of the member {@code cacheMemoryDimmRef}.
     * @param cacheMemoryDimmRef The value of cacheMemoryDimmRef to set.
     */
    public void setCacheMemoryDimmRef(ComponentRef cacheMemoryDimmRef) {
        this.cacheMemoryDimmRef = cacheMemoryDimmRef;
    }
    
    /* DIMM status */
    private DimmStatus status = new DimmStatus();

    /**
     * Returns the value of the member {@code status}.
     * @return Returns the member status.
     */
    public DimmStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the member {@code status}.
     * @param status The value of status to set.
     */
    public void setStatus(DimmStatus status) {
        this.status = status;
    }
    
    /* Cache Memory Capacity */
    private int capacityInMegabytes;
    
    /**
     * Returns the value of the member {@code capacityInMegabytes}.
     * @return Returns the member capacityInMegabytes.
     */
    public int getCapacityInMegabytes() {
        return capacityInMegabytes;
    }

     /**
     * Sets the value of the member {@code capacityInMegabytes}.
     * @param capacityInMegabytes The value of capacityInMegabytes to set.
     */
    public void setCapacityInMegabytes(int capacityInMegabytes) {
        this.capacityInMegabytes = capacityInMegabytes;
    }
    
    /* Cache Memory DIMM vpd information */
    /* Serial Number */
    private String serialNumber;
    
    /**
     * Returns the value of the member {@code serialNumber}.
     * @return Returns the member serialNumber.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

     /**
     * Sets the value of the member {@code serialNumber}.
     * @param serialNumber The value of serialNumber to set.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    
    /* Part Number */
    private String partNumber;
    
    /**
     * Returns the value of the member {@code partNumber}.
     * @return Returns the member partNumber.
     */
    public String getPartNumber() {
        return partNumber;
    }

    /**
     * Sets the value of the member {@code partNumber}.
     * @param partNumber The value of partNumber to set.
     */
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
    
    /* Oem Part Number */
    private String oemPartNumber;

    /**
     * Returns the value of the member {@code oemPartNumber}.
     * @return Returns the member oemPartNumber.
     */
    public String getOemPartNumber() {
        return oemPartNumber;
    }

    /**
     * Sets the value of the member {@code oemPartNumber}.
     * @param oemPartNumber The value of oemPartNumber to set.
     */
    public void setOemPartNumber(String oemPartNumber) {
        this.oemPartNumber = oemPartNumber;
    }
    
    /* Manufacturer Part Number */
    private String manufacturerPartNumber;
    
    /**
     * Returns the value of the member {@code manufacturerPartNumber}.
     * @return Returns the member manufacturerPartNumber.
     */
    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    /**
     * Sets the value of the member {@code manufacturerPartNumber}.
     * @param manufacturerPartNumber The value of manufacturerPartNumber to set.
     */
    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }
    
    /* DIMM Manufacturer */
    private String manufacturer;
    
    /**
     * Returns the value of the member {@code manufacturer}.
     * @return Returns the member manufacturer.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the member {@code manufacturer}.
     * @param manufacturer The value of manufacturer to set.
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    
    /* Date of manufacture  */
    private long manufactureDate;
    
    /**
     * Returns the value of the member {@code manufactureDate}.
     * @return Returns the member manufactureDate.
     */
    public long getManufactureDate() {
        return manufactureDate;
    }

    /**
     * Sets the value of the member {@code manufactureDate}.
     * @param manufactureDate The value of manufactureDate to set.
     */
    public void setManufactureDate(long manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
    
    /*
     * Information indicating if the repair process is active.  If
     * the cache is not in failed state, this parameter has no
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
     
    /* Shared flag */
    private boolean shared;

    /**
     * Returns the value of the member {@code shared}.
     * @return Returns the member shared.
     */
    public boolean getShared() {
        return shared;
    }

     /**
     * Sets the value of the member {@code shared}.
     * @param shared The value of shared to set.
     */
    public void setShared(boolean shared) {
        this.shared = shared;
    }
    
    /* Component revision code */
    private byte[] revisionCode;

     /**
     * Returns the value of the member {@code revisionCode}.
     * @return Returns the member revisionCode.
     */
    public byte[] getRevisionCode() {
        return revisionCode;
    }

    /**
     * Sets the value of the member {@code revisionCode}.
     * @param revisionCode The value of revisionCode to set.
     */
    public void setRevisionCode(byte[] revisionCode) {
        this.revisionCode = revisionCode;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Start a length-prefixed region
        int originalLength = xdrs.prepareLength();

        // Marshall the fields.
        cacheMemoryDimmRef.xdrEncode(xdrs);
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
        xdrs.putBoolean(shared);
        xdrs.putVariableOpaque(revisionCode);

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
            cacheMemoryDimmRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            status.xdrDecode(xdrs);
        }

         if (xdrs.getPosition() < endingOffset) {
            capacityInMegabytes = xdrs.getInt();
        }

        if (xdrs.getPosition() < endingOffset) {
            serialNumber = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            partNumber = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            oemPartNumber = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            manufacturerPartNumber = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            manufacturer = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            manufactureDate = xdrs.getLong();
        }

        if (xdrs.getPosition() < endingOffset) {
            repairPolicy.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            physicalLocation.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            shared = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < endingOffset) {
            revisionCode = xdrs.getVariableOpaque();
        }

        // Discard any data we do not recognize but
        // will still be at the end of the above.
        xdrs.skip(endingOffset - xdrs.getPosition());
    }
}
