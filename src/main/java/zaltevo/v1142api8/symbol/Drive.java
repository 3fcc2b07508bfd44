/*
 * Holds one drive's reported state as plain fields and moves it to and from an XDR stream.
 * xdrEncode writes every field in a fixed order between prepareLength and setLength. xdrDecode
 * reads a leading byte count and then the fields in that same order, each only while the read
 * position is still inside the record, and finally skips whatever is left. Because the two methods
 * pair fields by position alone, any field added, removed or reordered in one of them has to
 * change the same way in the other. Nested values are decoded into the objects already held, while
 * arrays and strings are replaced.
 */
package zaltevo.v1142api8.symbol;

import java.util.Arrays;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Nested value fields start as fresh instances so xdrDecode can decode straight into them, while
 * strings and arrays start null until a setter or xdrDecode fills them.
 */
public class Drive implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Leaves every boolean false, every number zero, and every nested value as a new default
     * instance, which is the usual starting point before calling xdrDecode.
     */
    public Drive()
    {
    }
    
    /**
     * Copy all the values from the original to a new instance.
     * @param original the value to copy.  It cannot be null.
     */
    public Drive(Drive original)
    {
        // The copy is shallow: nested objects and arrays are shared with the original, so decoding
        // into either instance, or changing a shared array, also shows through the other one.
        offline = original.offline;
        hotSpare = original.hotSpare;
        invalidDriveData = original.invalidDriveData;
        available = original.available;
        pfa = original.pfa;
        driveRef = original.driveRef;
        status = original.status;
        cause = original.cause;
        interfaceType = original.interfaceType;
        physicalLocation = original.physicalLocation;
        manufacturer = original.manufacturer;
        manufacturerDate = original.manufacturerDate;
        productID = original.productID;
        serialNumber = original.serialNumber;
        softwareVersion = original.softwareVersion;
        blkSize = original.blkSize;
        usableCapacity = original.usableCapacity;
        rawCapacity = original.rawCapacity;
        worldWideName = original.worldWideName;
        currentVolumeGroupRef = original.currentVolumeGroupRef;
        sparedForDriveRef = original.sparedForDriveRef;
        mirrorDrive = original.mirrorDrive;
        nonRedundantAccess = original.nonRedundantAccess;
        workingChannel = original.workingChannel;
        volumeGroupIndex = original.volumeGroupIndex;
        currentSpeed = original.currentSpeed;
        maxSpeed = original.maxSpeed;
        uncertified = original.uncertified;
        hasDegradedChannel = original.hasDegradedChannel;
        degradedChannels = original.degradedChannels;
        phyDriveType = original.phyDriveType;
        spindleSpeed = original.spindleSpeed;
        rtrAttributes = original.rtrAttributes;
        reserved = original.reserved;
        phyDriveTypeData = original.phyDriveTypeData;
        pfaReason = original.pfaReason;
        bypassSource = original.bypassSource;
        repairPolicy = original.repairPolicy;
        fdeCapable = original.fdeCapable;
        fdeEnabled = original.fdeEnabled;
        fdeLocked = original.fdeLocked;
        lockKeyID = original.lockKeyID;
        ssdWearLife = original.ssdWearLife;
        driveMediaType = original.driveMediaType;
        fpgaVersion = original.fpgaVersion;
        protectionInformationCapabilities = original.protectionInformationCapabilities;
        protectionInformationCapable = original.protectionInformationCapable;
        protectionType = original.protectionType;
        interposerPresent = original.interposerPresent;
        interposerRef = original.interposerRef;
        currentCommandAgingTimeout = original.currentCommandAgingTimeout;
        defaultCommandAgingTimeout = original.defaultCommandAgingTimeout;
        driveTemperature = original.driveTemperature;
        blkSizePhysical = original.blkSizePhysical;
        lowestAlignedLBA = original.lowestAlignedLBA;
        removed = original.removed;
        locateInProgress = original.locateInProgress;
        fipsCapable = original.fipsCapable;
    }

    private boolean offline;
    public boolean getOffline()
    {
        return offline;
    }
    public void setOffline(boolean value)
    {
        this.offline = value;
    }
    
    private boolean hotSpare;
    public boolean getHotSpare()
    {
        return hotSpare;
    }
    public void setHotSpare(boolean value)
    {
        this.hotSpare = value;
    }
    
    private boolean invalidDriveData;
    public boolean getInvalidDriveData()
    {
        return invalidDriveData;
    }
    public void setInvalidDriveData(boolean value)
    {
        this.invalidDriveData = value;
    }
    
    private boolean available;
    public boolean getAvailable()
    {
        return available;
    }
    public void setAvailable(boolean value)
    {
        this.available = value;
    }
    
    private boolean pfa;
    public boolean getPfa()
    {
        return pfa;
    }
    public void setPfa(boolean value)
    {
        this.pfa = value;
    }
    
    /**
     * The setters in this class store the given reference as it is, so the caller and this object
     * share it. xdrDecode later writes into that same object.
     */
    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef()
    {
        return driveRef;
    }
    /**
     * Whoever passed the value still holds it, so a later xdrDecode on this drive changes the
     * caller's object too.
     */
    public void setDriveRef(DriveRef value)
    {
        this.driveRef = value;
    }
    
    private DriveStatus status = new DriveStatus();
    public DriveStatus getStatus()
    {
        return status;
    }
    public void setStatus(DriveStatus value)
    {
        this.status = value;
    }
    
    private DriveStatusCause cause = new DriveStatusCause();
    public DriveStatusCause getCause()
    {
        return cause;
    }
    public void setCause(DriveStatusCause value)
    {
        this.cause = value;
    }
    
    private DriveTypeData interfaceType = new DriveTypeData();
    public DriveTypeData getInterfaceType()
    {
        return interfaceType;
    }
    public void setInterfaceType(DriveTypeData value)
    {
        this.interfaceType = value;
    }
    
    private Location physicalLocation = new Location();
    /**
     * The four strings below are written with putString and read back with getString, in the order
     * manufacturer, productID, serialNumber, softwareVersion, with manufacturerDate between the
     * first two.
     */
    private String manufacturer;
    private long manufacturerDate;
    private String productID;
    private String serialNumber;
    private String softwareVersion;
    private int blkSize;
    private long usableCapacity;
    private long rawCapacity;
    /**
     * Sent as variable-length opaque bytes, and xdrDecode replaces the whole array rather than
     * filling the old one.
     */
    private byte[] worldWideName;
    
    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }
    public void setPhysicalLocation(Location value)
    {
        this.physicalLocation = value;
    }
    public String getManufacturer()
    {
        return manufacturer;
    }
    public void setManufacturer(String value)
    {
        this.manufacturer = value;
    }
    public long getManufacturerDate()
    {
        return manufacturerDate;
    }
    public void setManufacturerDate(long value)
    {
        this.manufacturerDate = value;
    }
    public String getProductID()
    {
        return productID;
    }
    public void setProductID(String value)
    {
        this.productID = value;
    }
    public String getSerialNumber()
    {
        return serialNumber;
    }
    public void setSerialNumber(String value)
    {
        this.serialNumber = value;
    }
    public String getSoftwareVersion()
    {
        return softwareVersion;
    }
    public void setSoftwareVersion(String value)
    {
        this.softwareVersion = value;
    }
    public int getBlkSize()
    {
        return blkSize;
    }
    public void setBlkSize(int value)
    {
        this.blkSize = value;
    }
    public long getUsableCapacity()
    {
        return usableCapacity;
    }
    public void setUsableCapacity(long value)
    {
        this.usableCapacity = value;
    }
    public long getRawCapacity()
    {
        return rawCapacity;
    }
    public void setRawCapacity(long value)
    {
        this.rawCapacity = value;
    }
    /**
     * Returns the stored array itself, so writing into it changes what the next xdrEncode sends.
     */
    public byte[] getWorldWideName()
    {
        return worldWideName;
    }
    public void setWorldWideName(byte[] value)
    {
        this.worldWideName = value;
    }
    
    private VolumeGroupRef currentVolumeGroupRef = new VolumeGroupRef();
    public VolumeGroupRef getCurrentVolumeGroupRef()
    {
        return currentVolumeGroupRef;
    }
    public void setCurrentVolumeGroupRef(VolumeGroupRef value)
    {
        this.currentVolumeGroupRef = value;
    }
    
    private DriveRef sparedForDriveRef = new DriveRef();
    public DriveRef getSparedForDriveRef()
    {
        return sparedForDriveRef;
    }
    public void setSparedForDriveRef(DriveRef value)
    {
        this.sparedForDriveRef = value;
    }
    
    private DriveRef mirrorDrive = new DriveRef();
    private boolean nonRedundantAccess;
    private int workingChannel;
    private int volumeGroupIndex;
    
    public DriveRef getMirrorDrive()
    {
        return mirrorDrive;
    }
    public void setMirrorDrive(DriveRef value)
    {
        this.mirrorDrive = value;
    }
    public boolean getNonRedundantAccess()
    {
        return nonRedundantAccess;
    }
    public void setNonRedundantAccess(boolean value)
    {
        this.nonRedundantAccess = value;
    }
    public int getWorkingChannel()
    {
        return workingChannel;
    }
    public void setWorkingChannel(int value)
    {
        this.workingChannel = value;
    }
    public int getVolumeGroupIndex()
    {
        return volumeGroupIndex;
    }
    public void setVolumeGroupIndex(int value)
    {
        this.volumeGroupIndex = value;
    }
    
    private InterfaceSpeed currentSpeed = new InterfaceSpeed();
    public InterfaceSpeed getCurrentSpeed()
    {
        return currentSpeed;
    }
    public void setCurrentSpeed(InterfaceSpeed value)
    {
        this.currentSpeed = value;
    }

    private InterfaceSpeed maxSpeed = new InterfaceSpeed();
    private boolean uncertified;
    private boolean hasDegradedChannel;
    /**
     * On the wire this is a count followed by one int per entry. A null array goes out as count 0
     * and comes back as an empty array, not null.
     */
    private int[] degradedChannels;

    public InterfaceSpeed getMaxSpeed()
    {
        return maxSpeed;
    }
    public void setMaxSpeed(InterfaceSpeed value)
    {
        this.maxSpeed = value;
    }
    public boolean getUncertified()
    {
        return uncertified;
    }
    public void setUncertified(boolean value)
    {
        this.uncertified = value;
    }
    public boolean getHasDegradedChannel()
    {
        return hasDegradedChannel;
    }
    public void setHasDegradedChannel(boolean value)
    {
        this.hasDegradedChannel = value;
    }
    /**
     * After a complete decode the array length equals the count read, or zero for a negative
     * count, so its length can be taken as the entry count.
     */
    public int[] getDegradedChannels()
    {
        return degradedChannels;
    }
    public void setDegradedChannels(int[]value)
    {
        this.degradedChannels = value;
    }
    
    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    private int spindleSpeed;
    
    public PhysicalDriveType getPhyDriveType()
    {
        return phyDriveType;
    }
    public void setPhyDriveType(PhysicalDriveType value)
    {
        this.phyDriveType = value;
    }
    public int getSpindleSpeed()
    {
        return spindleSpeed;
    }
    public void setSpindleSpeed(int value)
    {
        this.spindleSpeed = value;
    }
    
    private RTRAttributes rtrAttributes = new RTRAttributes();
    /**
     * Sent as variable-length opaque bytes in the same way as worldWideName, placed between
     * rtrAttributes and phyDriveTypeData.
     */
    private byte[] reserved;
    
    public RTRAttributes getRtrAttributes()
    {
        return rtrAttributes;
    }
    public void setRtrAttributes(RTRAttributes value)
    {
        this.rtrAttributes = value;
    }
    public byte[] getReserved()
    {
        return reserved;
    }
    public void setReserved(byte[] value)
    {
        this.reserved = value;
    }
    
    private PhysicalDriveTypeData phyDriveTypeData = new PhysicalDriveTypeData();
    public PhysicalDriveTypeData getPhyDriveTypeData()
    {
        return phyDriveTypeData;
    }
    public void setPhyDriveTypeData(PhysicalDriveTypeData value)
    {
        this.phyDriveTypeData = value;
    }
    
    private DrivePfaReason pfaReason = new DrivePfaReason();
    /**
     * Encoded as a count followed by each element's own encoding. A null array is sent as count 0
     * and is decoded back into an empty array.
     */
    private ObjectReference[] bypassSource;
    
    public DrivePfaReason getPfaReason()
    {
        return pfaReason;
    }
    public void setPfaReason(DrivePfaReason value)
    {
        this.pfaReason = value;
    }
    public ObjectReference[] getBypassSource()
    {
        return bypassSource;
    }
    /**
     * The array is stored without copying, and each element in it is later encoded through its own
     * xdrEncode.
     */
    public void setBypassSource(ObjectReference[] value)
    {
        this.bypassSource = value;
    }
    
    private RepairPolicy repairPolicy = new RepairPolicy();
    private boolean fdeCapable;
    private boolean fdeEnabled;
    private boolean fdeLocked;
    
    public RepairPolicy getRepairPolicy()
    {
        return repairPolicy;
    }
    public void setRepairPolicy(RepairPolicy value)
    {
        this.repairPolicy = value;
    }
    public boolean getFdeCapable()
    {
        return fdeCapable;
    }
    public void setFdeCapable(boolean value)
    {
        this.fdeCapable = value;
    }
    public boolean getFdeEnabled()
    {
        return fdeEnabled;
    }
    public void setFdeEnabled(boolean value)
    {
        this.fdeEnabled = value;
    }
    public boolean getFdeLocked()
    {
        return fdeLocked;
    }
    public void setFdeLocked(boolean value)
    {
        this.fdeLocked = value;
    }
    
    private LockKeyIDRef lockKeyID = new LockKeyIDRef();
    public LockKeyIDRef getLockKeyID()
    {
        return lockKeyID;
    }
    public void setLockKeyID(LockKeyIDRef value)
    {
        this.lockKeyID = value;
    }
    
    private SSDWearLife ssdWearLife = new SSDWearLife();
    public SSDWearLife getSsdWearLife()
    {
        return ssdWearLife;
    }
    public void setSsdWearLife(SSDWearLife value)
    {
        this.ssdWearLife = value;
    }
    
    private DriveMediaType driveMediaType = new DriveMediaType();
    private String fpgaVersion;
    
    public DriveMediaType getDriveMediaType()
    {
        return driveMediaType;
    }
    public void setDriveMediaType(DriveMediaType value)
    {
        this.driveMediaType = value;
    }
    public String getFpgaVersion()
    {
        return fpgaVersion;
    }
    public void setFpgaVersion(String value)
    {
        this.fpgaVersion = value;
    }
    
    private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
    private boolean protectionInformationCapable;
    
    public ProtectionInformationCapabilities getProtectionInformationCapabilities()
    {
        return protectionInformationCapabilities;
    }
    public void setProtectionInformationCapabilities(ProtectionInformationCapabilities value)
    {
        this.protectionInformationCapabilities = value;
    }
    public boolean getProtectionInformationCapable()
    {
        return protectionInformationCapable;
    }
    public void setProtectionInformationCapable(boolean value)
    {
        this.protectionInformationCapable = value;
    }
    
    private ProtectionType protectionType = new ProtectionType();
    private boolean interposerPresent;
    
    public ProtectionType getProtectionType()
    {
        return protectionType;
    }
    public void setProtectionType(ProtectionType value)
    {
        this.protectionType = value;
    }
    public boolean getInterposerPresent()
    {
        return interposerPresent;
    }
    public void setInterposerPresent(boolean value)
    {
        this.interposerPresent = value;
    }
    
    private InterposerRef interposerRef = new InterposerRef();
    private int currentCommandAgingTimeout;
    private int defaultCommandAgingTimeout;
    
    public InterposerRef getInterposerRef()
    {
        return interposerRef;
    }
    public void setInterposerRef(InterposerRef value)
    {
        this.interposerRef = value;
    }
    public int getCurrentCommandAgingTimeout()
    {
        return currentCommandAgingTimeout;
    }
    public void setCurrentCommandAgingTimeout(int value)
    {
        this.currentCommandAgingTimeout = value;
    }
    public int getDefaultCommandAgingTimeout()
    {
        return defaultCommandAgingTimeout;
    }
    public void setDefaultCommandAgingTimeout(int value)
    {
        this.defaultCommandAgingTimeout = value;
    }
    
    private DriveTemperature driveTemperature = new DriveTemperature();
    private int blkSizePhysical;
    private long lowestAlignedLBA;
    private boolean removed;
    private boolean locateInProgress;
    private boolean fipsCapable;
    
    public DriveTemperature getDriveTemperature()
    {
        return driveTemperature;
    }
    public void setDriveTemperature(DriveTemperature value)
    {
        this.driveTemperature = value;
    }
    public int getBlkSizePhysical()
    {
        return blkSizePhysical;
    }
    public void setBlkSizePhysical(int value)
    {
        this.blkSizePhysical = value;
    }
    public long getLowestAlignedLBA()
    {
        return lowestAlignedLBA;
    }
    public void setLowestAlignedLBA(long value)
    {
        this.lowestAlignedLBA = value;
    }
    public boolean getRemoved()
    {
        return removed;
    }
    public void setRemoved(boolean value)
    {
        this.removed = value;
    }
    public boolean getLocateInProgress()
    {
        return locateInProgress;
    }
    public void setLocateInProgress(boolean value)
    {
        this.locateInProgress = value;
    }
    public boolean getFipsCapable()
    {
        return fipsCapable;
    }
    public void setFipsCapable(boolean value)
    {
        this.fipsCapable = value;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The value from prepareLength is held until every field has been written and is then
        // handed back to setLength, so the two calls bracket the whole record.
        int len = xdrs.prepareLength();
        
            // xdrDecode reads these fields back purely by position, so this order must stay
            // identical to the order of the guarded blocks there.
            xdrs.putBoolean(offline);
            xdrs.putBoolean(hotSpare);
            xdrs.putBoolean(invalidDriveData);
            xdrs.putBoolean(available);
            xdrs.putBoolean(pfa);
            driveRef.xdrEncode(xdrs);
            status.xdrEncode(xdrs);
            cause.xdrEncode(xdrs);
            interfaceType.xdrEncode(xdrs);
            physicalLocation.xdrEncode(xdrs);
            xdrs.putString(manufacturer);
            xdrs.putLong(manufacturerDate);
            xdrs.putString(productID);
            xdrs.putString(serialNumber);
            xdrs.putString(softwareVersion);
            xdrs.putInt(blkSize);
            xdrs.putLong(usableCapacity);
            xdrs.putLong(rawCapacity);
            xdrs.putVariableOpaque(worldWideName);
            currentVolumeGroupRef.xdrEncode(xdrs);
            sparedForDriveRef.xdrEncode(xdrs);
            mirrorDrive.xdrEncode(xdrs);
            xdrs.putBoolean(nonRedundantAccess);
            xdrs.putInt(workingChannel);
            xdrs.putInt(volumeGroupIndex);
            currentSpeed.xdrEncode(xdrs);
            maxSpeed.xdrEncode(xdrs);
            xdrs.putBoolean(uncertified);
            xdrs.putBoolean(hasDegradedChannel);
            // A null array and an empty array are encoded the same way, as count 0 with no entries
            // following.
            int l7 = degradedChannels == null ? 0 : degradedChannels.length;
            xdrs.putInt(l7);
            for (int i7=0;i7<l7;++i7)
            {
                // Each entry is written as a plain int, which gives the four bytes per element
                // that initialCapacity assumes when decoding.
                xdrs.putInt(degradedChannels[i7]);
            }
            phyDriveType.xdrEncode(xdrs);
            xdrs.putInt(spindleSpeed);
            rtrAttributes.xdrEncode(xdrs);
            xdrs.putVariableOpaque(reserved);
            phyDriveTypeData.xdrEncode(xdrs);
            pfaReason.xdrEncode(xdrs);
            // The same counted-array layout as degradedChannels, except that each element writes
            // itself.
            int l21 = bypassSource == null ? 0 : bypassSource.length;
            xdrs.putInt(l21);
            for (int i21=0;i21<l21;++i21)
            {
                // Every element is dereferenced here, so each slot up to the length must hold an
                // object.
                bypassSource[i21].xdrEncode(xdrs);
            }
            repairPolicy.xdrEncode(xdrs);
            xdrs.putBoolean(fdeCapable);
            xdrs.putBoolean(fdeEnabled);
            xdrs.putBoolean(fdeLocked);
            lockKeyID.xdrEncode(xdrs);
            ssdWearLife.xdrEncode(xdrs);
            driveMediaType.xdrEncode(xdrs);
            xdrs.putString(fpgaVersion);
            protectionInformationCapabilities.xdrEncode(xdrs);
            xdrs.putBoolean(protectionInformationCapable);
            protectionType.xdrEncode(xdrs);
            xdrs.putBoolean(interposerPresent);
            interposerRef.xdrEncode(xdrs);
            xdrs.putInt(currentCommandAgingTimeout);
            xdrs.putInt(defaultCommandAgingTimeout);
            driveTemperature.xdrEncode(xdrs);
            xdrs.putInt(blkSizePhysical);
            xdrs.putLong(lowestAlignedLBA);
            xdrs.putBoolean(removed);
            xdrs.putBoolean(locateInProgress);
            xdrs.putBoolean(fipsCapable);
        // Called only after the last field, so the recorded length covers everything written since
        // prepareLength.
        xdrs.setLength(len);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Fields past the encoded length keep their current values; unknown trailing data is skipped.
        int len = xdrs.getInt();
        // Turns the relative byte count into an absolute end position. For example, if the count
        // is 40 and the position after reading it is 104, the end is 144, and fields are read only
        // while the position is below 144.
        len += xdrs.getPosition();
        // Each guard checks only whether a field starts before the end, not whether it fits. When
        // a shorter record stops early, every later field keeps the value it had before the call,
        // which for a new Drive means its default.
        if (xdrs.getPosition() < len)
        {
            offline = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            hotSpare = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            invalidDriveData = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            available = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            pfa = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            driveRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            cause.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            interfaceType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            manufacturer = xdrs.getString();
        }
        if (xdrs.getPosition() < len)
        {
            manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < len)
        {
            productID = xdrs.getString();
        }
        if (xdrs.getPosition() < len)
        {
            serialNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < len)
        {
            softwareVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < len)
        {
            blkSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            usableCapacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < len)
        {
            rawCapacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < len)
        {
            worldWideName = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < len)
        {
            currentVolumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            sparedForDriveRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            mirrorDrive.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            nonRedundantAccess = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            workingChannel = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            volumeGroupIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            currentSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            maxSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            uncertified = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            hasDegradedChannel = xdrs.getBoolean();
        }
        // This guard covers the count and all the entries together. If the record ends before the
        // count, degradedChannels keeps its earlier value, which may be null.
        if (xdrs.getPosition() < len)
        {
            int l7 = xdrs.getInt();
            // The count comes from the stream, so the first allocation is limited by the bytes
            // still left in the record rather than by the count alone. For example, a count of
            // 1000 with 40 bytes left starts at capacity 10, and a negative count gives capacity
            // 0, so the loop body never runs.
            degradedChannels = new int[initialCapacity(l7, len - xdrs.getPosition())];
            for (int i7=0;i7<l7;++i7)
            {
                // Growth happens only when the next index reaches the current length, that is,
                // when the array is full.
                if (i7 == degradedChannels.length)
                {
                    // With a count of 1000 and capacity 10, the array grows to 20, then 40, and so
                    // on, each step capped at the count. The final length therefore equals the
                    // count exactly.
                    degradedChannels = Arrays.copyOf(degradedChannels, grownCapacity(i7, l7));
                }
                degradedChannels[i7] = xdrs.getInt();
            }
        }
        if (xdrs.getPosition() < len)
        {
            phyDriveType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            spindleSpeed = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            reserved = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < len)
        {
            phyDriveTypeData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            pfaReason.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            int l21 = xdrs.getInt();
            // The same bounded allocation as degradedChannels. The four-byte floor per element
            // from initialCapacity is used here for the nested objects as well.
            bypassSource = new ObjectReference[initialCapacity(l21, len - xdrs.getPosition())];
            for (int i21=0;i21<l21;++i21)
            {
                if (i21 == bypassSource.length)
                {
                    bypassSource = Arrays.copyOf(bypassSource, grownCapacity(i21, l21));
                }
                // Each slot gets a new ObjectReference before decoding, unlike the single nested
                // fields, which decode into the instance already held.
                bypassSource[i21] = new ObjectReference();
                bypassSource[i21].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < len)
        {
            repairPolicy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            fdeCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            fdeEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            fdeLocked = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            lockKeyID.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            ssdWearLife.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            driveMediaType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            fpgaVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < len)
        {
            protectionInformationCapabilities.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            protectionInformationCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            protectionType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            interposerPresent = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            interposerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            currentCommandAgingTimeout = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            defaultCommandAgingTimeout = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            driveTemperature.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < len)
        {
            blkSizePhysical = xdrs.getInt();
        }
        if (xdrs.getPosition() < len)
        {
            lowestAlignedLBA = xdrs.getLong();
        }
        if (xdrs.getPosition() < len)
        {
            removed = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            locateInProgress = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < len)
        {
            fipsCapable = xdrs.getBoolean();
        }
        // Moves the stream to the record's end, so the next read starts right after this drive.
        // Any trailing fields this class does not know are dropped. For example, with the end at
        // 144 and the position at 136, 8 bytes are skipped.
        xdrs.skip(len - xdrs.getPosition());
    }

    /**
     * Picks a safe first array size. The result is never negative and never larger than the count,
     * and it is limited to one element per four remaining bytes. For example, count 50 with 120
     * bytes left gives min(50, 30) = 30. A negative remaining byte count is treated as zero.
     */
    private static int initialCapacity(int count, int remainingBytes)
    {
        // Every XDR element occupies at least four bytes.
        return Math.max(0, Math.min(count, Math.max(0, remainingBytes) / 4));
    }

    /**
     * Doubles the current size with a floor of 4 and caps the result at the count. The arithmetic
     * is done in long, so doubling a large size cannot overflow, and the cast back to int is safe
     * because the result never exceeds the count. For example, (0, 3) gives 3, (10, 1000) gives
     * 20, and (30, 50) gives 50.
     */
    private static int grownCapacity(int current, int count)
    {
        return (int) Math.min((long) count, Math.max(4L, (long) current * 2));
    }
}
