package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Attributes of the interconnect CRU.
 */
public class InterconnectCRU
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InterconnectCRU()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InterconnectCRU(InterconnectCRU original)
    {
        interconnectCRURef = original.interconnectCRURef;
        status = original.status;
        physicalLocation = original.physicalLocation;
        manufacturerDate = original.manufacturerDate;
        vendorName = original.vendorName;
        vendorPN = original.vendorPN;
        vendorSN = original.vendorSN;
        fruType = original.fruType;
        readyToRemove = original.readyToRemove;
        rtrAttributes = original.rtrAttributes;
        repairPolicy = original.repairPolicy;
    }


    // -------------------------------------------------------------
    // Field name: interconnectCRURef
    // Field type: ComponentRef
    // -------------------------------------------------------------
    private ComponentRef interconnectCRURef = new ComponentRef();
    /**
     * Get the value of interconnectCRURef.
     * @return value of interconnectCRURef
     */
    public ComponentRef getInterconnectCRURef()
    {
        return interconnectCRURef;
    }

    /**
     * Public setter for property 'interconnectCRURef'.
     */
    public void setInterconnectCRURef(ComponentRef value)
    {
        interconnectCRURef = value;
    }

    // -------------------------------------------------------------
    // Field name: status
    // Field type: InterconnectCRUStatus
    // -------------------------------------------------------------
    private InterconnectCRUStatus status = new InterconnectCRUStatus();
    /**
     * Get the value of status.
     * @return value of status
     */
    public InterconnectCRUStatus getStatus()
    {
        return status;
    }

    /**
     * Public setter for property 'status'.
     */
    public void setStatus(InterconnectCRUStatus value)
    {
        status = value;
    }

    // -------------------------------------------------------------
    // Field name: physicalLocation
    // Field type: Location
    // -------------------------------------------------------------
    private Location physicalLocation = new Location();
    /**
     * Get the value of physicalLocation.
     * @return value of physicalLocation
     */
    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }

    /**
     * Public setter for property 'physicalLocation'.
     */
    public void setPhysicalLocation(Location value)
    {
        physicalLocation = value;
    }

    // -------------------------------------------------------------
    // Field name: manufacturerDate
    // Field type: long
    // -------------------------------------------------------------
    private long manufacturerDate;
    /**
     * Get the value of manufacturerDate.
     * @return value of manufacturerDate
     */
    public long getManufacturerDate()
    {
        return manufacturerDate;
    }

    /**
     * Public setter for property 'manufacturerDate'.
     */
    public void setManufacturerDate(long value)
    {
        manufacturerDate = value;
    }

    // -------------------------------------------------------------
    // Field name: vendorName
    // Field type: String
    // -------------------------------------------------------------
    private String vendorName;
    /**
     * Get the value of vendorName.
     * @return value of vendorName
     */
    public String getVendorName()
    {
        return vendorName;
    }

    /**
     * Public setter for property 'vendorName'.
     */
    public void setVendorName(String value)
    {
        vendorName = value;
    }

    // -------------------------------------------------------------
    // Field name: vendorPN
    // Field type: String
    // -------------------------------------------------------------
    private String vendorPN;
    /**
     * Get the value of vendorPN.
     * @return value of vendorPN
     */
    public String getVendorPN()
    {
        return vendorPN;
    }

    /**
     * Public setter for property 'vendorPN'.
     */
    public void setVendorPN(String value)
    {
        vendorPN = value;
    }

    // -------------------------------------------------------------
    // Field name: vendorSN
    // Field type: String
    // -------------------------------------------------------------
    private String vendorSN;
    /**
     * Get the value of vendorSN.
     * @return value of vendorSN
     */
    public String getVendorSN()
    {
        return vendorSN;
    }

    /**
     * Public setter for property 'vendorSN'.
     */
    public void setVendorSN(String value)
    {
        vendorSN = value;
    }

    // -------------------------------------------------------------
    // Field name: fruType
    // Field type: String
    // -------------------------------------------------------------
    private String fruType;
    /**
     * Get the value of fruType.
     * @return value of fruType
     */
    public String getFruType()
    {
        return fruType;
    }

    /**
     * Public setter for property 'fruType'.
     */
    public void setFruType(String value)
    {
        fruType = value;
    }

    // -------------------------------------------------------------
    // Field name: readyToRemove
    // Field type: boolean
    // -------------------------------------------------------------
    private boolean readyToRemove;
    /**
     * Get the value of readyToRemove.
     * @return value of readyToRemove
     */
    public boolean getReadyToRemove()
    {
        return readyToRemove;
    }

    /**
     * Public setter for property 'readyToRemove'.
     */
    public void setReadyToRemove(boolean value)
    {
        readyToRemove = value;
    }

    // -------------------------------------------------------------
    // Field name: rtrAttributes
    // Field type: RTRAttributes
    // -------------------------------------------------------------
    private RTRAttributes rtrAttributes = new RTRAttributes();
    /**
     * Get the value of rtrAttributes.
     * @return value of rtrAttributes
     */
    public RTRAttributes getRtrAttributes()
    {
        return rtrAttributes;
    }

    /**
     * Public setter for property 'rtrAttributes'.
     */
    public void setRtrAttributes(RTRAttributes value)
    {
        rtrAttributes = value;
    }

    // -------------------------------------------------------------
    // Field name: repairPolicy
    // Field type: RepairPolicy
    // -------------------------------------------------------------
    private RepairPolicy repairPolicy = new RepairPolicy();
    /**
     * Get the value of repairPolicy.
     * @return value of repairPolicy
     */
    public RepairPolicy getRepairPolicy()
    {
        return repairPolicy;
    }

    /**
     * Public setter for property 'repairPolicy'.
     */
    public void setRepairPolicy(RepairPolicy value)
    {
        repairPolicy = value;
    }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int length = xdrOut.prepareLength();
        interconnectCRURef.xdrEncode(xdrOut);
        status.xdrEncode(xdrOut);
        physicalLocation.xdrEncode(xdrOut);
        xdrOut.putLong(manufacturerDate);
        xdrOut.putString(vendorName);
        xdrOut.putString(vendorPN);
        xdrOut.putString(vendorSN);
        xdrOut.putString(fruType);
        xdrOut.putBoolean(readyToRemove);
        rtrAttributes.xdrEncode(xdrOut);
        repairPolicy.xdrEncode(xdrOut);
        xdrOut.setLength(length);
    }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        int end = xdrIn.getInt() + xdrIn.getPosition();
        // Member
        if (xdrIn.getPosition() < end)
        {
            interconnectCRURef.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            status.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            physicalLocation.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            manufacturerDate = xdrIn.getLong();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            vendorName = xdrIn.getString();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            vendorPN = xdrIn.getString();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            vendorSN = xdrIn.getString();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            fruType = xdrIn.getString();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            readyToRemove = xdrIn.getBoolean();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            rtrAttributes.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            repairPolicy.xdrDecode(xdrIn);
        }
        xdrIn.skip(end - xdrIn.getPosition());
    }
}
