/*
 * Holds a volume group's data and converts it to and from the length-prefixed XDR record of the
 * jrpc layer. xdrEncode writes every field in a fixed order inside a length slot. xdrDecode reads
 * that order back while the position stays below the recorded end, so a shorter record leaves the
 * trailing fields as they were and a longer one has its extra bytes skipped. Nested values start
 * as fresh default instances, and the three byte arrays start as null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
* VolumeGroup
*/
public class VolumeGroup implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Encoded first, as a plain int; the setter accepts any value.
     */
    private int sequenceNum;
    private boolean offline;

    /**
    * Public constructor for VolumeGroup
    */
    public VolumeGroup()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeGroup
    */
    public VolumeGroup(VolumeGroup srcVolumeGroup)
    {
        // Member-by-member shallow copy: the three byte arrays and every nested object are shared
        // with the source. Writing into those bytes, or decoding into a shared nested object,
        // changes both groups; only the ints and booleans are independent.
        sequenceNum = srcVolumeGroup.sequenceNum;
        offline = srcVolumeGroup.offline;
        raidLevel = srcVolumeGroup.raidLevel;
        worldWideName = srcVolumeGroup.worldWideName;
        volumeGroupRef = srcVolumeGroup.volumeGroupRef;
        reserved1 = srcVolumeGroup.reserved1;
        reserved2 = srcVolumeGroup.reserved2;
        trayLossProtection = srcVolumeGroup.trayLossProtection;
        label = srcVolumeGroup.label;
        state = srcVolumeGroup.state;
        spindleSpeedMatch = srcVolumeGroup.spindleSpeedMatch;
        spindleSpeed = srcVolumeGroup.spindleSpeed;
        isInaccessible = srcVolumeGroup.isInaccessible;
        securityType = srcVolumeGroup.securityType;
        drawerLossProtection = srcVolumeGroup.drawerLossProtection;
        protectionInformationCapable = srcVolumeGroup.protectionInformationCapable;
        protectionInformationCapabilities = srcVolumeGroup.protectionInformationCapabilities;
        volumeGroupData = srcVolumeGroup.volumeGroupData;
        usage = srcVolumeGroup.usage;
        driveBlockFormat = srcVolumeGroup.driveBlockFormat;
        reservedSpaceAllocated = srcVolumeGroup.reservedSpaceAllocated;
        securityLevel = srcVolumeGroup.securityLevel;
    }

    /**
    * Getter for int
    */
    public int getSequenceNum()
    {
        return sequenceNum;
    }

    /**
    * Setter for int
    */
    public VolumeGroup setSequenceNum(int _x)
    {
        // Returns this so calls chain, e.g. new VolumeGroup().setSequenceNum(3).setOffline(true).
        sequenceNum = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getOffline()
    {
        return offline;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setOffline(boolean _x)
    {
        offline = _x;
        return this;
    }

    private RAIDLevel raidLevel = new RAIDLevel();
    /**
     * Null until it is set or decoded; it is sent as variable opaque data that carries its own
     * length, so it has no fixed size.
     */
    private byte[] worldWideName;

    /**
    * Getter for RAIDLevel
    */
    public RAIDLevel getRaidLevel()
    {
        return raidLevel;
    }

    /**
    * Setter for RAIDLevel
    */
    public VolumeGroup setRaidLevel(RAIDLevel _x)
    {
        raidLevel = _x;
        return this;
    }

    /** 
    * Getter for byte
    */
    public byte[] getWorldWideName()
    {
        // Returns the stored array itself, so changing its bytes changes what is encoded later.
        return worldWideName;
    }

    /**
    * Setter for byte
    */
    public VolumeGroup setWorldWideName(byte[] _x)
    {
        worldWideName = _x;
        return this;
    }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    /**
     * reserved1 goes on the wire as fixed opaque data with a size of 12 on both sides, so its
     * length is not sent; reserved2 is variable opaque, so its length is sent.
     */
    private byte[] reserved1;
    private byte[] reserved2;
    private boolean trayLossProtection;

    /**
    * Getter for VolumeGroupRef
    */
    public VolumeGroupRef getVolumeGroupRef()
    {
        return volumeGroupRef;
    }

    /**
    * Setter for VolumeGroupRef
    */
    public VolumeGroup setVolumeGroupRef(VolumeGroupRef _x)
    {
        volumeGroupRef = _x;
        return this;
    }

    /** 
    * Getter for byte
    */
    public byte[] getReserved1()
    {
        return reserved1;
    }

    /**
    * Setter for byte
    */
    public VolumeGroup setReserved1(byte[] _x)
    {
        reserved1 = _x;
        return this;
    }

    /** 
    * Getter for byte
    */
    public byte[] getReserved2()
    {
        return reserved2;
    }

    /**
    * Setter for byte
    */
    public VolumeGroup setReserved2(byte[] _x)
    {
        reserved2 = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getTrayLossProtection()
    {
        return trayLossProtection;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setTrayLossProtection(boolean _x)
    {
        trayLossProtection = _x;
        return this;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    /**
    * Getter for UserAssignedLabel
    */
    public UserAssignedLabel getLabel()
    {
        return label;
    }

    /**
    * Setter for UserAssignedLabel
    */
    public VolumeGroup setLabel(UserAssignedLabel _x)
    {
        label = _x;
        return this;
    }

    /**
     * Starts as a default state object, and decoding fills this same instance when the record
     * reaches it.
     */
    private VolumeGroupState state = new VolumeGroupState();
    private boolean spindleSpeedMatch;
    /**
     * Encoded as a plain int between the spindleSpeedMatch and isInaccessible booleans; no unit or
     * range is enforced here.
     */
    private int spindleSpeed;
    private boolean isInaccessible;
    /**
    * Getter for VolumeGroupState
    */
    public VolumeGroupState getState()
    {
        return state;
    }

    /**
    * Setter for VolumeGroupState
    */
    public VolumeGroup setState(VolumeGroupState _x)
    {
        state = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getSpindleSpeedMatch()
    {
        return spindleSpeedMatch;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setSpindleSpeedMatch(boolean _x)
    {
        spindleSpeedMatch = _x;
        return this;
    }

    /**
    * Getter for int
    */
    public int getSpindleSpeed()
    {
        return spindleSpeed;
    }

    /**
    * Setter for int
    */
    public VolumeGroup setSpindleSpeed(int _x)
    {
        spindleSpeed = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getIsInaccessible()
    {
        return isInaccessible;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setIsInaccessible(boolean _x)
    {
        isInaccessible = _x;
        return this;
    }

    private SecurityType securityType = new SecurityType();
    private boolean drawerLossProtection;
    private boolean protectionInformationCapable;
    /**
    * Getter for SecurityType
    */
    public SecurityType getSecurityType()
    {
        return securityType;
    }

    /**
    * Setter for SecurityType
    */
    public VolumeGroup setSecurityType(SecurityType _x)
    {
        securityType = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getDrawerLossProtection()
    {
        return drawerLossProtection;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setDrawerLossProtection(boolean _x)
    {
        drawerLossProtection = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getProtectionInformationCapable()
    {
        return protectionInformationCapable;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setProtectionInformationCapable(boolean _x)
    {
        protectionInformationCapable = _x;
        return this;
    }

    private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
    /**
    * Getter for ProtectionInformationCapabilities
    */
    public ProtectionInformationCapabilities getProtectionInformationCapabilities()
    {
        return protectionInformationCapabilities;
    }

    /**
    * Setter for ProtectionInformationCapabilities
    */
    public VolumeGroup setProtectionInformationCapabilities(ProtectionInformationCapabilities _x)
    {
        protectionInformationCapabilities = _x;
        return this;
    }

    private VolumeGroupTypeData volumeGroupData = new VolumeGroupTypeData();
    /**
    * Getter for VolumeGroupTypeData
    */
    public VolumeGroupTypeData getVolumeGroupData()
    {
        return volumeGroupData;
    }

    /**
    * Setter for VolumeGroupTypeData
    */
    public VolumeGroup setVolumeGroupData(VolumeGroupTypeData _x)
    {
        volumeGroupData = _x;
        return this;
    }

    private VolumeGroupUsage usage = new VolumeGroupUsage();
    /**
    * Getter for VolumeGroupUsage
    */
    public VolumeGroupUsage getUsage()
    {
        return usage;
    }

    /**
    * Setter for VolumeGroupUsage
    */
    public VolumeGroup setUsage(VolumeGroupUsage _x)
    {
        usage = _x;
        return this;
    }

    private DriveBlockFormat driveBlockFormat = new DriveBlockFormat();
    /**
     * Last boolean in the wire order, written just before securityLevel.
     */
    private boolean reservedSpaceAllocated;
    /**
    * Getter for DriveBlockFormat
    */
    public DriveBlockFormat getDriveBlockFormat()
    {
        return driveBlockFormat;
    }

    /**
    * Setter for DriveBlockFormat
    */
    public VolumeGroup setDriveBlockFormat(DriveBlockFormat _x)
    {
        driveBlockFormat = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getReservedSpaceAllocated()
    {
        return reservedSpaceAllocated;
    }

    /**
    * Setter for boolean
    */
    public VolumeGroup setReservedSpaceAllocated(boolean _x)
    {
        reservedSpaceAllocated = _x;
        return this;
    }

    /**
     * Final field of the record, so a sender whose record stops earlier leaves this default
     * instance untouched on decode.
     */
    private SecurityLevel securityLevel = new SecurityLevel();
    /**
    * Getter for SecurityLevel
    */
    public SecurityLevel getSecurityLevel()
    {
        return securityLevel;
    }

    /**
    * Setter for SecurityLevel
    */
    public VolumeGroup setSecurityLevel(SecurityLevel _x)
    {
        securityLevel = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The position from prepareLength goes back to setLength after all 22 fields are written,
        // so the prefix that xdrDecode reads matches this body.
        int _base = xdrs.prepareLength();
        xdrs.putInt(sequenceNum);
        xdrs.putBoolean(offline);
        raidLevel.xdrEncode(xdrs);
        // Variable opaque data: the array's length travels with its bytes.
        xdrs.putVariableOpaque(worldWideName);
        volumeGroupRef.xdrEncode(xdrs);
        // Fixed opaque data of 12 bytes with no length sent, so both sides depend on the size 12
        // matching getFixedOpaque(12) in xdrDecode.
        xdrs.putFixedOpaque(reserved1, 12);
        xdrs.putVariableOpaque(reserved2);
        xdrs.putBoolean(trayLossProtection);
        label.xdrEncode(xdrs);
        state.xdrEncode(xdrs);
        xdrs.putBoolean(spindleSpeedMatch);
        xdrs.putInt(spindleSpeed);
        xdrs.putBoolean(isInaccessible);
        securityType.xdrEncode(xdrs);
        xdrs.putBoolean(drawerLossProtection);
        xdrs.putBoolean(protectionInformationCapable);
        protectionInformationCapabilities.xdrEncode(xdrs);
        volumeGroupData.xdrEncode(xdrs);
        usage.xdrEncode(xdrs);
        driveBlockFormat.xdrEncode(xdrs);
        xdrs.putBoolean(reservedSpaceAllocated);
        securityLevel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // End of the record. For example, a length prefix of 120 read when the position becomes
        // 500 gives _last = 620, and each field below is read only while the position is under
        // 620.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            sequenceNum = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            offline = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            raidLevel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            // Assigns the array that getVariableOpaque returns instead of writing into the old
            // one, so an array shared with a copy keeps its bytes.
            worldWideName = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last)
        {
            // Nested values like this one are decoded into the instance already held, so a copy
            // that shares it sees the new values.
            volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            // Reads exactly 12 bytes to mirror putFixedOpaque(reserved1, 12); changing one size
            // without the other shifts every later field.
            reserved1 = xdrs.getFixedOpaque(12);
        }
        if (xdrs.getPosition() < _last)
        {
            reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last)
        {
            trayLossProtection = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            state.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            spindleSpeedMatch = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            spindleSpeed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            isInaccessible = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            securityType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            drawerLossProtection = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            protectionInformationCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            protectionInformationCapabilities.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            volumeGroupData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            usage.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            driveBlockFormat.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            reservedSpaceAllocated = xdrs.getBoolean();
        }
        // Not reached for a record that stops after reservedSpaceAllocated; securityLevel then
        // keeps the value it had.
        if (xdrs.getPosition() < _last)
        {
            securityLevel.xdrDecode(xdrs);
        }
        // Skips bytes beyond securityLevel, such as fields from a newer sender, leaving the stream
        // at the start of the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
