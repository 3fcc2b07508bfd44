/*
 * Holds one battery's description as a record of nested identifiers, status, location, type data,
 * vendor strings, policies and flags, and converts it to and from the XDR stream used by the jrpc
 * layer. xdrEncode writes every field in a fixed order inside a length-prefixed block, and
 * xdrDecode reads the same order back. Decoding stops at the block's end, so a shorter record
 * leaves the remaining fields untouched and a longer one has its extra bytes skipped. Nested
 * structures such as BatteryTypeData and BatteryStatus encode themselves through their own
 * xdrEncode and xdrDecode, and decoding fills the nested objects already held in place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents a battery
 */
public class Battery implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public Battery ()
    {
    }

    /**
     * Copies field by field, so the nested objects and the two byte arrays are shared with that
     * rather than duplicated; a later xdrDecode into either instance rewrites the shared nested
     * objects in place and so changes both.
     */
    public Battery (final Battery that)
    {
        this.batteryRef = that.batteryRef;
        this.status = that.status;
        this.physicalLocation = that.physicalLocation;
        this.batteryAge = that.batteryAge;
        this.batteryLifeRemaining = that.batteryLifeRemaining;
        this.batteryTypeData = that.batteryTypeData;
        this.reserved1 = that.reserved1;
        this.reserved2 = that.reserved2;
        this.manufacturerDate = that.manufacturerDate;
        this.vendorName = that.vendorName;
        this.vendorPN = that.vendorPN;
        this.vendorSN = that.vendorSN;
        this.fruType = that.fruType;
        this.rtrAttributes = that.rtrAttributes;
        this.repairPolicy = that.repairPolicy;
        this.batteryCanExpire = that.batteryCanExpire;
        this.automaticAgeReset = that.automaticAgeReset;
        this.learnCycleData = that.learnCycleData;
    }


    /**
     * Battery identifier
     */
    private ComponentRef  batteryRef = new ComponentRef(); // default constructor

    /**
     * Battery identifier
     */
    public ComponentRef getBatteryRef()
    {
        return batteryRef;
    }

    /**
     * Battery identifier
     */
    public void setBatteryRef(final ComponentRef _x)
    {
        batteryRef = _x;
    }

    /**
     * Battery status
     */
    private BatteryStatus  status = new BatteryStatus(); // default constructor

    /**
     * Battery status
     */
    public BatteryStatus getStatus()
    {
        return status;
    }

    /**
     * Battery status
     */
    public void setStatus(final BatteryStatus _x)
    {
        status = _x;
    }

    /**
     * Physical location
     */
    private Location  physicalLocation = new Location(); // default constructor

    /**
     * Sent as a single XDR int; when a decoded record ends before this field, it keeps its prior
     * value, which is 0 for a new instance.
     */
    private int  batteryAge;

    private int  batteryLifeRemaining;

    /**
     * Physical location
     */
    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }

    /**
     * Physical location
     */
    public void setPhysicalLocation(final Location _x)
    {
        physicalLocation = _x;
    }

    /**
     * Battery age
     */
    public int getBatteryAge()
    {
        return batteryAge;
    }

    /**
     * Battery age
     */
    public void setBatteryAge(int _x)
    {
        batteryAge = _x;
    }

    /**
     * Battery life remaining
     */
    public int getBatteryLifeRemaining()
    {
        return batteryLifeRemaining;
    }

    /**
     * Battery life remaining
     */
    public void setBatteryLifeRemaining(int _x)
    {
        batteryLifeRemaining = _x;
    }

    /**
     * Battery type data
     */
    private BatteryTypeData  batteryTypeData = new BatteryTypeData(); // default constructor

    /**
     * Written with putFixedOpaque and a size of 8, so the wire carries exactly 8 bytes with no
     * length word; reserved2 below is variable-length and carries its own length.
     */
    private byte []  reserved1;

    private byte []  reserved2;

    private long  manufacturerDate;

    /**
     * The four strings from here to fruType are written and read one after another in this order
     * with putString and getString.
     */
    private String  vendorName;

    private String  vendorPN;

    private String  vendorSN;

    private String  fruType;

    /**
     * Battery type data
     */
    public BatteryTypeData getBatteryTypeData()
    {
        return batteryTypeData;
    }

    /**
     * Battery type data
     */
    public void setBatteryTypeData(final BatteryTypeData _x)
    {
        batteryTypeData = _x;
    }

    /**
     * Reserved (fixed 8 bytes)
     */
    public byte [] getReserved1()
    {
        return reserved1;
    }

    /**
     * Reserved (fixed 8 bytes)
     */
    public void setReserved1(byte [] _x)
    {
        reserved1 = _x;
    }

    /**
     * Reserved
     */
    public byte [] getReserved2()
    {
        return reserved2;
    }

    /**
     * Reserved
     */
    public void setReserved2(byte [] _x)
    {
        reserved2 = _x;
    }

    /**
     * Battery manufactured date
     */
    public long  getManufacturerDate()
    {
        return manufacturerDate;
    }

    /**
     * Battery manufactured date
     */
    public void  setManufacturerDate(long _x)
    {
        manufacturerDate = _x;
    }

    /**
     * Vendor's name
     */
    public String getVendorName()
    {
        return vendorName;
    }

    /**
     * Vendor's name
     */
    public void setVendorName(String _x)
    {
        vendorName = _x;
    }

    /**
     * Vendor's part number
     */
    public String getVendorPN()
    {
        return vendorPN;
    }

    /**
     * Vendor's part number
     */
    public void setVendorPN(String _x)
    {
        vendorPN = _x;
    }

    /**
     * Vendor's serial number
     */
    public String getVendorSN()
    {
        return vendorSN;
    }

    /**
     * Vendor's serial number
     */
    public void setVendorSN(String _x)
    {
        vendorSN = _x;
    }

    /**
     * FRU type
     */
    public String getFruType()
    {
        return fruType;
    }

    /**
     * FRU type
     */
    public void setFruType(String _x)
    {
        fruType = _x;
    }

    /**
     * RTR attributes.
     */
    private RTRAttributes  rtrAttributes = new RTRAttributes(); // default constructor

    /**
     * RTR attributes.
     */
    public RTRAttributes getRtrAttributes()
    {
        return rtrAttributes;
    }

    /**
     * RTR attributes.
     */
    public void setRtrAttributes(final RTRAttributes _x)
    {
        rtrAttributes = _x;
    }

    /**
     * Repair policy data.
     */
    private RepairPolicy  repairPolicy = new RepairPolicy(); // default constructor

    /**
     * Both flags travel as XDR booleans, written after repairPolicy and before learnCycleData.
     */
    private boolean  batteryCanExpire;

    private boolean  automaticAgeReset;

    /**
     * Repair policy data.
     */
    public RepairPolicy getRepairPolicy()
    {
        return repairPolicy;
    }

    /**
     * Repair policy data.
     */
    public void setRepairPolicy(final RepairPolicy _x)
    {
        repairPolicy = _x;
    }

    /**
     * Flag indicating if this battery can expire.
     */
    public boolean  getBatteryCanExpire()
    {
        return batteryCanExpire;
    }

    /**
     * Flag indicating if this battery can expire.
     */
    public void  setBatteryCanExpire(boolean _x)
    {
        batteryCanExpire = _x;
    }

    /**
     * Flag indicating if the battery age is reset automatically.
     */
    public boolean  getAutomaticAgeReset()
    {
        return automaticAgeReset;
    }

    /**
     * Flag indicating if the battery age is reset automatically.
     */
    public void  setAutomaticAgeReset(boolean _x)
    {
        automaticAgeReset = _x;
    }

    /**
     * Smart battery data.
     */
    private SmartBatteryData  learnCycleData = new SmartBatteryData(); // default constructor

    /**
     * Smart battery data.
     */
    public SmartBatteryData getLearnCycleData()
    {
        return learnCycleData;
    }

    /**
     * Smart battery data.
     */
    public void setLearnCycleData(final SmartBatteryData _x)
    {
        learnCycleData = _x;
    }

    /**
     * Writes all eighteen fields in a fixed order: identifiers, status and location first, then
     * ages, type data, reserved bytes, date and strings, with policies, flags and learn-cycle data
     * last. xdrDecode reads in exactly this order, so any change here must be mirrored there. New
     * fields belong at the end, so that older readers, which skip unread trailing bytes, still
     * decode the rest.
     */
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // Opens the length-prefixed block; the matching setLength(_base) at the end closes it, and
        // the length it records is what xdrDecode reads as its first int.
        final int _base = xdrs.prepareLength();
        batteryRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putInt(batteryAge);
        xdrs.putInt(batteryLifeRemaining);
        batteryTypeData.xdrEncode(xdrs);
        xdrs.putFixedOpaque(reserved1, 8);
        xdrs.putVariableOpaque(reserved2);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(vendorName);
        xdrs.putString(vendorPN);
        xdrs.putString(vendorSN);
        xdrs.putString(fruType);
        rtrAttributes.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.putBoolean(batteryCanExpire);
        xdrs.putBoolean(automaticAgeReset);
        learnCycleData.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * Reads the fields back in the order xdrEncode wrote them, each one only if the stream is
     * still inside this record's block; nested objects are decoded into the instances already held
     * rather than replaced.
     */
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The leading int is the byte count of the record body, so _last is the position just past
        // the record. For example, if the length read is 40 and the stream is then at position
        // 100, _last is 140 and fields are read until the position reaches 140.
        final int _last = xdrs.getInt()+xdrs.getPosition();
        // Each guard checks only where a field starts, so a record from an encoder that wrote
        // fewer fields ends early and leaves every later field at its current value instead of
        // reading into the next record.
        if (xdrs.getPosition() < _last) {
            batteryRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            batteryAge = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            batteryLifeRemaining = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            batteryTypeData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            reserved1 = xdrs.getFixedOpaque(8);
        }
        if (xdrs.getPosition() < _last) {
            reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            vendorName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorPN = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorSN = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            fruType = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            repairPolicy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            batteryCanExpire = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            automaticAgeReset = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            learnCycleData.xdrDecode(xdrs);
        }
        // Moves to the record's end, passing over any trailing fields this class does not know
        // about; when the last field read ends exactly at _last, the skip length is 0.
        xdrs.skip(_last-xdrs.getPosition());
    }


}
