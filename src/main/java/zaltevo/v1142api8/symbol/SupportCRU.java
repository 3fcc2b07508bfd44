/*
 * Holds the attributes of one support component and converts them to and from a length-framed XDR
 * record. Nested values such as the reference, status, location, RTR attributes, type and repair
 * policy start as fresh objects and serialize themselves through their own xdrEncode and
 * xdrDecode. Scalars and strings are written directly. Encoding writes every field in a fixed
 * order inside a length frame. Decoding reads the same order but stops at the frame end, so a
 * shorter record leaves the remaining fields unchanged and a longer one has its unread tail
 * skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * A support component (CRU) and its attributes.
 */
public class SupportCRU implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Simple constructor.
     */
    public SupportCRU()
    {
    }

    /**
    * Copy constructor.
    */
    public SupportCRU(SupportCRU original)
    {
        // The copy is shallow: nested objects and the configuredComponents array are shared with
        // the original, so changing one through a getter changes both.
        supportCRURef = original.supportCRURef;
        status = original.status;
        physicalLocation = original.physicalLocation;
        manufacturerDate = original.manufacturerDate;
        vendorName = original.vendorName;
        vendorPN = original.vendorPN;
        vendorSN = original.vendorSN;
        fruType = original.fruType;
        readyToRemove = original.readyToRemove;
        rtrAttributes = original.rtrAttributes;
        configuredComponents = original.configuredComponents;
        type = original.type;
        repairPolicy = original.repairPolicy;
    }

    /**
     * Nested objects start non-null because xdrEncode calls their encoders without a null check; a
     * setter given null makes the next encode fail.
     */
    private ComponentRef supportCRURef = new ComponentRef();

    public ComponentRef getSupportCRURef()
    {
        return supportCRURef;
    }

    public void setSupportCRURef(ComponentRef _x)
    {
        supportCRURef=_x;
    }

    private SupportCRUStatus status = new SupportCRUStatus();

    public SupportCRUStatus getStatus()
    {
        return status;
    }

    public void setStatus(SupportCRUStatus _x)
    {
        status=_x;
    }

    private Location physicalLocation = new Location();

    private long manufacturerDate;

    private String vendorName;

    private String vendorPN;

    private String vendorSN;

    private String fruType;

    private boolean readyToRemove;

    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }

    public void setPhysicalLocation(Location _x)
    {
        physicalLocation=_x;
    }

    public long getManufacturerDate()
    {
        return manufacturerDate;
    }

    public void setManufacturerDate(long _x)
    {
        manufacturerDate=_x;
    }

    public String getVendorName()
    {
        return vendorName;
    }

    public void setVendorName(String _x)
    {
        vendorName=_x;
    }

    public String getVendorPN()
    {
        return vendorPN;
    }

    public void setVendorPN(String _x)
    {
        vendorPN=_x;
    }

    public String getVendorSN()
    {
        return vendorSN;
    }

    public void setVendorSN(String _x)
    {
        vendorSN=_x;
    }

    public String getFruType()
    {
        return fruType;
    }

    public void setFruType(String _x)
    {
        fruType=_x;
    }

    public boolean getReadyToRemove()
    {
        return readyToRemove;
    }

    public void setReadyToRemove(boolean _x)
    {
        readyToRemove=_x;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();

    /**
     * Unlike the other nested values this starts null; xdrEncode writes a null array as a count of
     * 0, and a decode that reaches this field always leaves an array, possibly empty.
     */
    private ComponentType[] configuredComponents;

    public RTRAttributes getRtrAttributes()
    {
        return rtrAttributes;
    }

    public void setRtrAttributes(RTRAttributes _x)
    {
        rtrAttributes=_x;
    }

    public ComponentType[] getConfiguredComponents()
    {
        return configuredComponents;
    }

    public void setConfiguredComponents(ComponentType[] _x)
    {
        configuredComponents=_x;
    }

    private SupportCruType type = new SupportCruType();

    public SupportCruType getType()
    {
        return type;
    }

    public void setType(SupportCruType _x)
    {
        type=_x;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();

    public RepairPolicy getRepairPolicy()
    {
        return repairPolicy;
    }

    public void setRepairPolicy(RepairPolicy _x)
    {
        repairPolicy=_x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Reserves room for the record length and remembers where it is; setLength at the end
        // fills it in once all fields are written, which is what lets xdrDecode find the record
        // end.
        int _base = xdrs.prepareLength();
        supportCRURef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(vendorName);
        xdrs.putString(vendorPN);
        xdrs.putString(vendorSN);
        xdrs.putString(fruType);
        xdrs.putBoolean(readyToRemove);
        rtrAttributes.xdrEncode(xdrs);
        // component configuredComponents
        int _cnt = configuredComponents == null ? 0 : configuredComponents.length;
        // Arrays go on the wire as an int count followed by each element; every element must be
        // non-null or its xdrEncode call fails.
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; _i++ )
        {
            configuredComponents[_i].xdrEncode(xdrs);
        }
        type.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The length word is read before the position is taken, so the end is measured from just
        // after it: a length of 60 read at offset 100 leaves the position at 104 and gives an end
        // of 164.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is decoded only while unread bytes remain in the frame, so fields missing
        // from a shorter record keep their current values instead of being read from whatever
        // follows the record.
        if ( xdrs.getPosition() < _last )
            supportCRURef.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last )
            status.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last )
            physicalLocation.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last )
            manufacturerDate = xdrs.getLong();
        if ( xdrs.getPosition() < _last )
            vendorName = xdrs.getString();
        if ( xdrs.getPosition() < _last )
            vendorPN = xdrs.getString();
        if ( xdrs.getPosition() < _last )
            vendorSN = xdrs.getString();
        if ( xdrs.getPosition() < _last )
            fruType = xdrs.getString();
        if ( xdrs.getPosition() < _last )
            readyToRemove = xdrs.getBoolean();
        if ( xdrs.getPosition() < _last )
            rtrAttributes.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) // configuredComponents array
        {
            int _cnt = xdrs.getInt();
            // Rejects a negative count, or one larger than the bytes left in the frame, before
            // allocating: with 20 bytes remaining a count of 21 throws, which keeps the array size
            // bounded by the frame size.
            if ( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
                throw new IllegalArgumentException("Invalid configuredComponents count: " + _cnt);
            configuredComponents = new ComponentType[_cnt];
            for(int _i = 0; _i < _cnt; _i++ )
            {
                configuredComponents[_i] = new ComponentType();
                configuredComponents[_i].xdrDecode(xdrs);
            }
        }
        if ( xdrs.getPosition() < _last )
            type.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last )
            repairPolicy.xdrDecode(xdrs);
        // Skips any trailing bytes this class does not read, so the stream always ends positioned
        // exactly at the record end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
