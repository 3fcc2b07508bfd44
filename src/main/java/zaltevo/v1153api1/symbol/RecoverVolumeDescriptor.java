/*
 * Holds the parameters for recovering a volume and moves them to and from an XDR stream as one
 * length-prefixed record. Callers fill it through chained setters, then xdrEncode writes every
 * field in a fixed order; xdrDecode reads them back in that same order, stopping at the recorded
 * length. The copy constructor and all getters and setters pass object and array references rather
 * than copies, so nested values can end up shared between instances.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Volume descriptor used for recover volume parameters
 */
@SuppressWarnings("unused")
public class RecoverVolumeDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public RecoverVolumeDescriptor()
    {
    }

    /**
     * Copy constructor
     */
    public RecoverVolumeDescriptor(RecoverVolumeDescriptor original)
    {
        // Only the primitive fields are copied by value; label, manager, raidLevel, driveRefList,
        // volumeGroupLabel, protectionType and the volumeWWN array are shared with the original,
        // so changing one through either descriptor shows up in both.
        label = original.label;
        manager = original.manager;
        capacity = original.capacity;
        raidLevel = original.raidLevel;
        segmentSize = original.segmentSize;
        readAhead = original.readAhead;
        offset = original.offset;
        volumeGroupNumber = original.volumeGroupNumber;
        driveCount = original.driveCount;
        driveRefList = original.driveRefList;
        volumeGroupLabel = original.volumeGroupLabel;
        volumeWWN = original.volumeWWN;
        volumeSSID = original.volumeSSID;
        dssPreallocEnabled = original.dssPreallocEnabled;
        protectionType = original.protectionType;
        allocateReservedSpace = original.allocateReservedSpace;
        cacheMirroringValidateProtectionInformation = original.cacheMirroringValidateProtectionInformation;
        expectedProtectionInformationAppTag = original.expectedProtectionInformationAppTag;
    }

    /**
     * Object fields start as fresh instances so that a newly built descriptor can be encoded
     * without a null nested object; volumeWWN is the one reference field left null until it is set
     * or decoded.
     */
    private UserAssignedLabel  label  = new UserAssignedLabel ();

    /**
     * Get label
     */
    public UserAssignedLabel getLabel()
    {
        // Returns the live nested object, not a copy, so changing it changes this descriptor.
        return label;
    }

    /**
     * Set label
     */
    public RecoverVolumeDescriptor setLabel(UserAssignedLabel _x)
    {
        // Every setter returns this so calls can chain, for example new
        // RecoverVolumeDescriptor().setCapacity(c).setSegmentSize(s).
        label = _x;
        return this;
    }

    private ControllerRef  manager  = new ControllerRef ();

    /**
     * Get manager
     */
    public ControllerRef getManager()
    {
        return manager;
    }

    /**
     * Set manager
     */
    public RecoverVolumeDescriptor setManager(ControllerRef _x)
    {
        manager = _x;
        return this;
    }

    /**
     * Written with putLong and read with getLong, unlike the int-sized fields below.
     */
    private long  capacity;

    /**
     * Get capacity
     */
    public long getCapacity()
    {
        return capacity;
    }

    /**
     * Set capacity
     */
    public RecoverVolumeDescriptor setCapacity(long _x)
    {
        capacity = _x;
        return this;
    }

    /**
     * These fields are declared here in the same order in which xdrEncode and xdrDecode handle
     * them.
     */
    private RAIDLevel  raidLevel  = new RAIDLevel ();
    private int  segmentSize;
    private int  readAhead;
    private long  offset;
    private int  volumeGroupNumber;
    /**
     * Nothing in this class keeps driveCount equal to the number of entries in driveRefList; both
     * are encoded exactly as set.
     */
    private int  driveCount;

    /**
     * Get raidLevel
     */
    public RAIDLevel getRaidLevel()
    {
        return raidLevel;
    }

    /**
     * Set raidLevel
     */
    public RecoverVolumeDescriptor setRaidLevel(RAIDLevel _x)
    {
        raidLevel = _x;
        return this;
    }

    /**
     * Get segmentSize
     */
    public int getSegmentSize()
    {
        return segmentSize;
    }

    /**
     * Set segmentSize
     */
    public RecoverVolumeDescriptor setSegmentSize(int _x)
    {
        segmentSize = _x;
        return this;
    }

    /**
     * Get readAhead
     */
    public int getReadAhead()
    {
        return readAhead;
    }

    /**
     * Set readAhead
     */
    public RecoverVolumeDescriptor setReadAhead(int _x)
    {
        readAhead = _x;
        return this;
    }

    /**
     * Get offset
     */
    public long getOffset()
    {
        return offset;
    }

    /**
     * Set offset
     */
    public RecoverVolumeDescriptor setOffset(long _x)
    {
        offset = _x;
        return this;
    }

    /**
     * Get volumeGroupNumber
     */
    public int getVolumeGroupNumber()
    {
        return volumeGroupNumber;
    }

    /**
     * Set volumeGroupNumber
     */
    public RecoverVolumeDescriptor setVolumeGroupNumber(int _x)
    {
        volumeGroupNumber = _x;
        return this;
    }

    /**
     * Get driveCount
     */
    public int getDriveCount()
    {
        return driveCount;
    }

    /**
     * Set driveCount
     */
    public RecoverVolumeDescriptor setDriveCount(int _x)
    {
        driveCount = _x;
        return this;
    }

    /**
     * Decoded in place: xdrDecode calls driveRefList.xdrDecode on the existing object instead of
     * replacing it.
     */
    private DriveRefList  driveRefList  = new DriveRefList ();

    /**
     * Get driveRefList
     */
    public DriveRefList getDriveRefList()
    {
        return driveRefList;
    }

    /**
     * Set driveRefList
     */
    public RecoverVolumeDescriptor setDriveRefList(DriveRefList _x)
    {
        driveRefList = _x;
        return this;
    }

    private UserAssignedLabel  volumeGroupLabel  = new UserAssignedLabel ();
    /**
     * Carried as variable-length opaque data; the getter and setter hand over the array itself.
     */
    private byte[]  volumeWWN;
    private int  volumeSSID;
    private boolean  dssPreallocEnabled;

    /**
     * Get volumeGroupLabel
     */
    public UserAssignedLabel getVolumeGroupLabel()
    {
        return volumeGroupLabel;
    }

    /**
     * Set volumeGroupLabel
     */
    public RecoverVolumeDescriptor setVolumeGroupLabel(UserAssignedLabel _x)
    {
        volumeGroupLabel = _x;
        return this;
    }

    /**
     * Get volumeWWN
     */
    public byte[] getVolumeWWN()
    {
        return volumeWWN;
    }

    /**
     * Set volumeWWN
     */
    public RecoverVolumeDescriptor setVolumeWWN(byte[] _x)
    {
        volumeWWN = _x;
        return this;
    }

    /**
     * Get volumeSSID
     */
    public int getVolumeSSID()
    {
        return volumeSSID;
    }

    /**
     * Set volumeSSID
     */
    public RecoverVolumeDescriptor setVolumeSSID(int _x)
    {
        volumeSSID = _x;
        return this;
    }

    /**
     * Get dssPreallocEnabled
     */
    public boolean getDssPreallocEnabled()
    {
        return dssPreallocEnabled;
    }

    /**
     * Set dssPreallocEnabled
     */
    public RecoverVolumeDescriptor setDssPreallocEnabled(boolean _x)
    {
        dssPreallocEnabled = _x;
        return this;
    }

    /**
     * Like the other nested objects, it is filled in place during decoding.
     */
    private ProtectionType  protectionType  = new ProtectionType ();
    private boolean  allocateReservedSpace;
    private boolean  cacheMirroringValidateProtectionInformation;
    private int  expectedProtectionInformationAppTag;

    /**
     * Get protectionType
     */
    public ProtectionType getProtectionType()
    {
        return protectionType;
    }

    /**
     * Set protectionType
     */
    public RecoverVolumeDescriptor setProtectionType(ProtectionType _x)
    {
        protectionType = _x;
        return this;
    }

    /**
     * Get allocateReservedSpace
     */
    public boolean getAllocateReservedSpace()
    {
        return allocateReservedSpace;
    }

    /**
     * Set allocateReservedSpace
     */
    public RecoverVolumeDescriptor setAllocateReservedSpace(boolean _x)
    {
        allocateReservedSpace = _x;
        return this;
    }

    /**
     * Get cacheMirroringValidateProtectionInformation
     */
    public boolean getCacheMirroringValidateProtectionInformation()
    {
        return cacheMirroringValidateProtectionInformation;
    }

    /**
     * Set cacheMirroringValidateProtectionInformation
     */
    public RecoverVolumeDescriptor setCacheMirroringValidateProtectionInformation(boolean _x)
    {
        cacheMirroringValidateProtectionInformation = _x;
        return this;
    }

    /**
     * Get expectedProtectionInformationAppTag
     */
    public int getExpectedProtectionInformationAppTag()
    {
        return expectedProtectionInformationAppTag;
    }

    /**
     * Set expectedProtectionInformationAppTag
     */
    public RecoverVolumeDescriptor setExpectedProtectionInformationAppTag(int _x)
    {
        expectedProtectionInformationAppTag = _x;
        return this;
    }

    /**
     * Encode with XDR.
     */
    public void xdrEncode(XDROutputStream xdrs ) throws RPCError
    {
        // Reserves the record's length prefix before the fields are written; the matching
        // setLength at the end fills it in once the body size is known.
        int _base = xdrs.prepareLength();
        // The sequence of writes is the wire format, so it must match xdrDecode step for step;
        // appending a new field at the end of both methods lets readers of a shorter record leave
        // it at its default.
        label.xdrEncode(xdrs);
        manager.xdrEncode(xdrs);
        xdrs.putLong(capacity);
        raidLevel.xdrEncode(xdrs);
        xdrs.putInt(segmentSize);
        xdrs.putInt(readAhead);
        xdrs.putLong(offset);
        xdrs.putInt(volumeGroupNumber);
        xdrs.putInt(driveCount);
        driveRefList.xdrEncode(xdrs);
        volumeGroupLabel.xdrEncode(xdrs);
        // volumeWWN has no default value, so it must be set before encoding a descriptor that was
        // neither decoded nor given one.
        xdrs.putVariableOpaque(volumeWWN);
        xdrs.putInt(volumeSSID);
        xdrs.putBoolean(dssPreallocEnabled);
        protectionType.xdrEncode(xdrs);
        xdrs.putBoolean(allocateReservedSpace);
        xdrs.putBoolean(cacheMirroringValidateProtectionInformation);
        xdrs.putInt(expectedProtectionInformationAppTag);
        // Completes the prefix reserved at _base, so a decoder can find where this record ends
        // even if it knows fewer fields.
        xdrs.setLength(_base);
    }

    /**
     * Decode with XDR.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The prefix counts the bytes that follow it, so the end is that count plus the position
        // just after reading it; with a count of 0, _last equals the current position and no field
        // is read.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only if the record still has bytes left, so a shorter record leaves
        // the remaining fields at their current values. Nested objects are decoded into the
        // existing instances, so a descriptor built by the copy constructor also changes the
        // original's shared objects.
        if ( xdrs.getPosition() < _last ) label.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) manager.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) capacity = xdrs.getLong();
        if ( xdrs.getPosition() < _last ) raidLevel.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) segmentSize = xdrs.getInt();
        if ( xdrs.getPosition() < _last ) readAhead = xdrs.getInt();
        if ( xdrs.getPosition() < _last ) offset = xdrs.getLong();
        if ( xdrs.getPosition() < _last ) volumeGroupNumber = xdrs.getInt();
        if ( xdrs.getPosition() < _last ) driveCount = xdrs.getInt();
        if ( xdrs.getPosition() < _last ) driveRefList.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) volumeGroupLabel.xdrDecode(xdrs);
        // Unlike the nested objects, volumeWWN is replaced by a new array read from the stream.
        if ( xdrs.getPosition() < _last ) volumeWWN = xdrs.getVariableOpaque();
        if ( xdrs.getPosition() < _last ) volumeSSID = xdrs.getInt();
        if ( xdrs.getPosition() < _last ) dssPreallocEnabled = xdrs.getBoolean();
        if ( xdrs.getPosition() < _last ) protectionType.xdrDecode(xdrs);
        if ( xdrs.getPosition() < _last ) allocateReservedSpace = xdrs.getBoolean();
        if ( xdrs.getPosition() < _last ) cacheMirroringValidateProtectionInformation = xdrs.getBoolean();
        if ( xdrs.getPosition() < _last ) expectedProtectionInformationAppTag = xdrs.getInt();
        // Skips any trailing bytes for fields this class does not know; for example, a record
        // carrying 12 extra bytes after expectedProtectionInformationAppTag moves the position
        // forward by 12.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
