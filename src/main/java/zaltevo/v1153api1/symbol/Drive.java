package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class Drive
implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    private boolean offline;
    private boolean hotSpare;
    private boolean invalidDriveData;
    private boolean available;
    private boolean pfa;

    public Drive() {
    }

    public Drive(Drive original) {
        this.offline = original.offline;
        this.hotSpare = original.hotSpare;
        this.invalidDriveData = original.invalidDriveData;
        this.available = original.available;
        this.pfa = original.pfa;

        this.driveRef = original.driveRef;
        this.status = original.status;
        this.cause = original.cause;
        this.interfaceType = original.interfaceType;
        this.physicalLocation = original.physicalLocation;
        this.manufacturer = original.manufacturer;
        this.manufacturerDate = original.manufacturerDate;
        this.productID = original.productID;
        this.serialNumber = original.serialNumber;
        this.softwareVersion = original.softwareVersion;
        this.blkSize = original.blkSize;
        this.usableCapacity = original.usableCapacity;
        this.rawCapacity = original.rawCapacity;
        this.worldWideName = original.worldWideName;
        this.currentVolumeGroupRef = original.currentVolumeGroupRef;
        this.sparedForDriveRef = original.sparedForDriveRef;

        this.mirrorDrive = original.mirrorDrive;
        this.nonRedundantAccess = original.nonRedundantAccess;
        this.workingChannel = original.workingChannel;
        this.volumeGroupIndex = original.volumeGroupIndex;

        this.currentSpeed = original.currentSpeed;
        this.maxSpeed = original.maxSpeed;
        this.uncertified = original.uncertified;
        this.hasDegradedChannel = original.hasDegradedChannel;
        this.degradedChannels = original.degradedChannels;

        this.phyDriveType = original.phyDriveType;
        this.spindleSpeed = original.spindleSpeed;

        this.rtrAttributes = original.rtrAttributes;
        this.reserved = original.reserved;

        this.phyDriveTypeData = original.phyDriveTypeData;

        this.pfaReason = original.pfaReason;
        this.bypassSource = original.bypassSource;

        this.repairPolicy = original.repairPolicy;

        this.fdeCapable = original.fdeCapable;
        this.fdeEnabled = original.fdeEnabled;
        this.fdeLocked = original.fdeLocked;
        this.lockKeyID = original.lockKeyID;

        this.ssdWearLife = original.ssdWearLife;

        this.driveMediaType = original.driveMediaType;
        this.fpgaVersion = original.fpgaVersion;
        this.protectionInformationCapabilities = original.protectionInformationCapabilities;
        this.protectionInformationCapable = original.protectionInformationCapable;

        this.protectionType = original.protectionType;
        this.interposerPresent = original.interposerPresent;
        this.interposerRef = original.interposerRef;
        this.currentCommandAgingTimeout = original.currentCommandAgingTimeout;
        this.defaultCommandAgingTimeout = original.defaultCommandAgingTimeout;

        this.driveTemperature = original.driveTemperature;
        this.blkSizePhysical = original.blkSizePhysical;
        this.lowestAlignedLBA = original.lowestAlignedLBA;
        this.removed = original.removed;
        this.locateInProgress = original.locateInProgress;
        this.fipsCapable = original.fipsCapable;
    }

    //
    // Getters/Setters
    //

    /**
     * # This element indicates a drive's offline state. The value taken indicate a drive is offline or not.
     */
    public boolean getOffline() {
        return offline;
    }

    /**
     * # This element indicates a drive's offline state. The value taken indicate a drive is offline or not.
     */
    public Drive setOffline(boolean _x) {
        offline = _x;
        return this;
    }

    /**
     * # This element indicates a drive's hot spare state. The value taken indicate a drive is a hot spare or not.
     */
    public boolean getHotSpare() {
        return hotSpare;
    }

    /**
     * # This element indicates a drive's hot spare state. The value taken indicate a drive is a hot spare or not.
     */
    public Drive setHotSpare(boolean _x) {
        hotSpare = _x;
        return this;
    }

    /**
     * # This element indicates a drive data state. The value taken
     * # indicate a drive is valid or not. The valid state of a drive indicates the drive retains all of the data required
     * # to obey a SCSI Write Same command. Drives without invalid data can be initialized, repaired, or duplicated.
     */
    public boolean getInvalidDriveData() {
        return invalidDriveData;
    }

    /**
     * # This element indicates a drive data state. The value taken
     * # indicate a drive is valid or not. The valid state of a drive indicates the drive retains all of the data required
     * # to obey a SCSI Write Same command. Drives without invalid data can be initialized, repaired, or duplicated.
     */
    public Drive setInvalidDriveData(boolean _x) {
        invalidDriveData = _x;
        return this;
    }

    /**
     * # This element indicates a drive's availability. TRUE indicates
     * # the drive is available to the controller. FALSE indicates the drive is not available to the controller.
     */
    public boolean getAvailable() {
        return available;
    }

    /**
     * # This element indicates a drive's availability. TRUE indicates
     * # the drive is available to the controller. FALSE indicates the drive is not available to the controller.
     */
    public Drive setAvailable(boolean _x) {
        available = _x;
        return this;
    }

    /**
     * # This element indicates if a drive is reporting a predictive
     * # failure. TRUE indicates the drive is reporting a predictive failure. FALSE indicates the drive is not
     * # reporting a predictive failure.
     */
    public boolean getPfa() {
        return pfa;
    }

    /**
     * # This element indicates if a drive is reporting a predictive
     * # failure. TRUE indicates the drive is reporting a predictive failure. FALSE indicates the drive is not
     * # reporting a predictive failure.
     */
    public Drive setPfa(boolean _x) {
        pfa = _x;
        return this;
    }

    private DriveRef driveRef = new DriveRef();

    /**
     * # This element is the object reference for a drive.
     */
    public DriveRef getDriveRef() {
        return driveRef;
    }

    /**
     * # This element is the object reference for a drive.
     */
    public Drive setDriveRef(DriveRef _x) {
        driveRef = _x;
        return this;
    }

    private DriveStatus status = new DriveStatus();

    /**
     * # This element indicates the current operational status of a drive.
     */
    public DriveStatus getStatus() {
        return status;
    }

    /**
     * # This element indicates the current operational status of a drive.
     */
    public Drive setStatus(DriveStatus _x) {
        status = _x;
        return this;
    }

    private DriveStatusCause cause = new DriveStatusCause();

    /**
     * # This element is the cause of the drive status.
     */
    public DriveStatusCause getCause() {
        return cause;
    }

    /**
     * # This element is the cause of the drive status.
     */
    public Drive setCause(DriveStatusCause _x) {
        cause = _x;
        return this;
    }

    private DriveTypeData interfaceType = new DriveTypeData();

    /**
     * # This element is the interface type of a drive.
     */
    public DriveTypeData getInterfaceType() {
        return interfaceType;
    }

    /**
     * # This element is the interface type of a drive.
     */
    public Drive setInterfaceType(DriveTypeData _x) {
        interfaceType = _x;
        return this;
    }

    private Location physicalLocation = new Location();
    private String manufacturer;
    private long manufacturerDate;
    private String productID;
    private String serialNumber;
    private String softwareVersion;
    private int blkSize;
    private long usableCapacity;
    private long rawCapacity;
    private byte[] worldWideName;

    /**
     * # This element indicates a drive's physical location.
     */
    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * # This element indicates a drive's physical location.
     */
    public Drive setPhysicalLocation(Location _x) {
        physicalLocation = _x;
        return this;
    }

    /**
     * # This element is the ASCII identifier of the drive manufacturer.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * # This element is the ASCII identifier of the drive manufacturer.
     */
    public Drive setManufacturer(String _x) {
        manufacturer = _x;
        return this;
    }

    /**
     * # This element is the manufacture's date of a drive in seconds
     * # since January 1, 1970.
     */
    public long getManufacturerDate() {
        return manufacturerDate;
    }

    /**
     * # This element is the manufacture's date of a drive in seconds
     * # since January 1, 1970.
     */
    public Drive setManufacturerDate(long _x) {
        manufacturerDate = _x;
        return this;
    }

    /**
     * # This element is the ASCII identifier of the drive product ID.
     */
    public String getProductID() {
        return productID;
    }

    /**
     * # This element is the ASCII identifier of the drive product ID.
     */
    public Drive setProductID(String _x) {
        productID = _x;
        return this;
    }

    /**
     * # This element is the drive serial number of a drive.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * # This element is the drive serial number of a drive.
     */
    public Drive setSerialNumber(String _x) {
        serialNumber = _x;
        return this;
    }

    /**
     * # This element is the ASCII identifier of the drive software revision.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * # This element is the ASCII identifier of the drive software revision.
     */
    public Drive setSoftwareVersion(String _x) {
        softwareVersion = _x;
        return this;
    }

    /**
     * # This element is the block size of a drive in bytes.
     */
    public int getBlkSize() {
        return blkSize;
    }

    /**
     * # This element is the block size of a drive in bytes.
     */
    public Drive setBlkSize(int _x) {
        blkSize = _x;
        return this;
    }

    /**
     * # This element is the usable capacity of a drive in bytes.
     */
    public long getUsableCapacity() {
        return usableCapacity;
    }

    /**
     * # This element is the usable capacity of a drive in bytes.
     */
    public Drive setUsableCapacity(long _x) {
        usableCapacity = _x;
        return this;
    }

    /**
     * # This element is the raw capacity of a drive in bytes.
     */
    public long getRawCapacity() {
        return rawCapacity;
    }

    /**
     * # This element is the raw capacity of a drive in bytes.
     */
    public Drive setRawCapacity(long _x) {
        rawCapacity = _x;
        return this;
    }

    /**
     * # This element is the world wide naming of a drive.
     */
    public byte[] getWorldWideName() {
        return worldWideName;
    }

    /**
     * # This element is the world wide naming of a drive.
     */
    public Drive setWorldWideName(byte[] _x) {
        worldWideName = _x;
        return this;
    }

    private VolumeGroupRef currentVolumeGroupRef = new VolumeGroupRef();

    /**
     * # This element is the reference for the current volume group which
     * # the drive is assigned to.
     */
    public VolumeGroupRef getCurrentVolumeGroupRef() {
        return currentVolumeGroupRef;
    }

    /**
     * # This element is the reference for the current volume group which
     * # the drive is assigned to.
     */
    public Drive setCurrentVolumeGroupRef(VolumeGroupRef _x) {
        currentVolumeGroupRef = _x;
        return this;
    }

    private DriveRef sparedForDriveRef = new DriveRef();

    /**
     * # This element is the reference for the drive which is sparing for a drive.
     */
    public DriveRef getSparedForDriveRef() {
        return sparedForDriveRef;
    }

    /**
     * # This element is the reference for the drive which is sparing for a drive.
     */
    public Drive setSparedForDriveRef(DriveRef _x) {
        sparedForDriveRef = _x;
        return this;
    }

    private DriveRef mirrorDrive = new DriveRef();
    private boolean nonRedundantAccess;
    private int workingChannel;
    private int volumeGroupIndex;

    /**
     * # This element is the reference of the drive which is mirrored with the drive.
     */
    public DriveRef getMirrorDrive() {
        return mirrorDrive;
    }

    /**
     * # This element is the reference of the drive which is mirrored with the drive.
     */
    public Drive setMirrorDrive(DriveRef _x) {
        mirrorDrive = _x;
        return this;
    }

    /**
     * # This element indicates if non redundancy access to this drive is supported.
     */
    public boolean getNonRedundantAccess() {
        return nonRedundantAccess;
    }

    /**
     * # This element indicates if non redundancy access to this drive is supported.
     */
    public Drive setNonRedundantAccess(boolean _x) {
        nonRedundantAccess = _x;
        return this;
    }

    /**
     * # This element is the working channel of a drive.
     */
    public int getWorkingChannel() {
        return workingChannel;
    }

    /**
     * # This element is the working channel of a drive.
     */
    public Drive setWorkingChannel(int _x) {
        workingChannel = _x;
        return this;
    }

    /**
     * # This element is index of the volume group that the drive belongs.
     */
    public int getVolumeGroupIndex() {
        return volumeGroupIndex;
    }

    /**
     * # This element is index of the volume group that the drive belongs.
     */
    public Drive setVolumeGroupIndex(int _x) {
        volumeGroupIndex = _x;
        return this;
    }

    private InterfaceSpeed currentSpeed = new InterfaceSpeed();

    /**
     * # This element is the current speed of a drive.
     */
    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * # This element is the current speed of a drive.
     */
    public Drive setCurrentSpeed(InterfaceSpeed _x) {
        currentSpeed = _x;
        return this;
    }

    private InterfaceSpeed maxSpeed = new InterfaceSpeed();
    private boolean uncertified;
    private boolean hasDegradedChannel;
    private int[] degradedChannels;

    /**
     * # This element is the maximum speed a drive can support.
     */
    public InterfaceSpeed getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * # This element is the maximum speed a drive can support.
     */
    public Drive setMaxSpeed(InterfaceSpeed _x) {
        maxSpeed = _x;
        return this;
    }

    /**
     * # This element indicates if a drive is uncertified. TRUE indicates the drive is not certified. FALSE indicates the drive is certified.
     */
    public boolean getUncertified() {
        return uncertified;
    }

    /**
     * # This element indicates if a drive is uncertified. TRUE indicates the drive is not certified. FALSE indicates the drive is certified.
     */
    public Drive setUncertified(boolean _x) {
        uncertified = _x;
        return this;
    }

    /**
     * # This element indicates if a drive has degraded channels.
     */
    public boolean getHasDegradedChannel() {
        return hasDegradedChannel;
    }

    /**
     * # This element indicates if a drive has degraded channels.
     */
    public Drive setHasDegradedChannel(boolean _x) {
        hasDegradedChannel = _x;
        return this;
    }

    /**
     * # This element is the array of the drive degraded channels.
     */
    public int[] getDegradedChannels() {
        return degradedChannels;
    }

    /**
     * # This element is the array of the drive degraded channels.
     */
    public Drive setDegradedChannels(int[] _x) {
        degradedChannels = _x;
        return this;
    }

    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    private int spindleSpeed;

    /**
     * # This element is the physical type of drive interface implementation.
     */
    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    /**
     * # This element is the physical type of drive interface implementation.
     */
    public Drive setPhyDriveType(PhysicalDriveType _x) {
        phyDriveType = _x;
        return this;
    }

    /**
     * # This element is the drive spindle speed in revolution per
     * # minute to be rounded down to the nearest 10th RPM.
     */
    public int getSpindleSpeed() {
        return spindleSpeed;
    }

    /**
     * # This element is the drive spindle speed in revolution per
     * # minute to be rounded down to the nearest 10th RPM.
     */
    public Drive setSpindleSpeed(int _x) {
        spindleSpeed = _x;
        return this;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();
    private byte[] reserved;

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Drive setRtrAttributes(RTRAttributes _x) {
        rtrAttributes = _x;
        return this;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public Drive setReserved(byte[] _x) {
        reserved = _x;
        return this;
    }

    private PhysicalDriveTypeData phyDriveTypeData = new PhysicalDriveTypeData();

    /**
     * # This element is the drive type data.
     */
    public PhysicalDriveTypeData getPhyDriveTypeData() {
        return phyDriveTypeData;
    }

    /**
     * # This element is the drive type data.
     */
    public Drive setPhyDriveTypeData(PhysicalDriveTypeData _x) {
        phyDriveTypeData = _x;
        return this;
    }

    private DrivePfaReason pfaReason = new DrivePfaReason();
    private ObjectReference[] bypassSource;

    /**
     * # This element is the reason of the PFA.
     */
    public DrivePfaReason getPfaReason() {
        return pfaReason;
    }

    /**
     * # This element is the reason of the PFA.
     */
    public Drive setPfaReason(DrivePfaReason _x) {
        pfaReason = _x;
        return this;
    }

    /**
     * # This element indicates the source of the drive bypass.
     */
    public ObjectReference[] getBypassSource() {
        return bypassSource;
    }

    /**
     * # This element indicates the source of the drive bypass.
     */
    public Drive setBypassSource(ObjectReference[] _x) {
        bypassSource = _x;
        return this;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();
    private boolean fdeCapable;
    private boolean fdeEnabled;
    private boolean fdeLocked;

    /**
     * # This element is the repair policy type of the drive was selected by the user.
     */
    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    /**
     * # This element is the repair policy type of the drive was selected by the user.
     */
    public Drive setRepairPolicy(RepairPolicy _x) {
        repairPolicy = _x;
        return this;
    }

    /**
     * # This element indicates if the drive is capable of full disk encryption (FDE). TRUE indicates that
     * # the drive is FDE-capable.
     */
    public boolean getFdeCapable() {
        return fdeCapable;
    }

    /**
     * # This element indicates if the drive is capable of full disk encryption (FDE). TRUE indicates that
     * # the drive is FDE-capable.
     */
    public Drive setFdeCapable(boolean _x) {
        fdeCapable = _x;
        return this;
    }

    /**
     * # This element indicates if security is enabled on the drive. FALSE
     * # indicates that security is not enabled.
     */
    public boolean getFdeEnabled() {
        return fdeEnabled;
    }

    /**
     * # This element indicates if security is enabled on the drive. FALSE
     * # indicates that security is not enabled.
     */
    public Drive setFdeEnabled(boolean _x) {
        fdeEnabled = _x;
        return this;
    }

    /**
     * # This element indicates if the drive is locked. FALSE indicates that
     * # the drive is unlocked.
     */
    public boolean getFdeLocked() {
        return fdeLocked;
    }

    /**
     * # This element indicates if the drive is locked. FALSE indicates that
     * # the drive is unlocked.
     */
    public Drive setFdeLocked(boolean _x) {
        fdeLocked = _x;
        return this;
    }

    private LockKeyIDRef lockKeyID = new LockKeyIDRef();

    /**
     * # This element is the ID of the FDE lock key for a locked drive.
     */
    public LockKeyIDRef getLockKeyID() {
        return lockKeyID;
    }

    /**
     * # This element is the ID of the FDE lock key for a locked drive.
     */
    public Drive setLockKeyID(LockKeyIDRef _x) {
        lockKeyID = _x;
        return this;
    }

    private SSDWearLife ssdWearLife = new SSDWearLife();

    /**
     * # This element is the wear life of a SSD drive.
     */
    public SSDWearLife getSsdWearLife() {
        return ssdWearLife;
    }

    /**
     * # This element is the wear life of a SSD drive.
     */
    public Drive setSsdWearLife(SSDWearLife _x) {
        ssdWearLife = _x;
        return this;
    }

    private DriveMediaType driveMediaType = new DriveMediaType();
    private String fpgaVersion;

    /**
     * # This element is the type of media used for the drive.
     */
    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    /**
     * # This element is the type of media used for the drive.
     */
    public Drive setDriveMediaType(DriveMediaType _x) {
        driveMediaType = _x;
        return this;
    }

    /**
     * # This element is the version of the FPGA used in the drive.
     */
    public String getFpgaVersion() {
        return fpgaVersion;
    }

    /**
     * # This element is the version of the FPGA used in the drive.
     */
    public Drive setFpgaVersion(String _x) {
        fpgaVersion = _x;
        return this;
    }

    private ProtectionInformationCapabilities protectionInformationCapabilities
            = new ProtectionInformationCapabilities();
    private boolean protectionInformationCapable;

    /**
     * # This element is the capability types of a drive.
     */
    public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
        return protectionInformationCapabilities;
    }

    /**
     * # This element is the capability types of a drive.
     */
    public Drive setProtectionInformationCapabilities(ProtectionInformationCapabilities _x) {
        protectionInformationCapabilities = _x;
        return this;
    }

    /**
     * # This element indicates if a drive supports protection information.
     * # If the capabilities are not type2 or type3, or if the drive is separated from its array then
     * # the drive is considered as protectioninformationcapable. TRUE indicates that the drive is protectionInformationCapable,
     * # and FALSE indicates that the drive is not protectionInformationCapable.
     */
    public boolean getProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    /**
     * # This element indicates if a drive supports protection information.
     * # If the capabilities are not type2 or type3, or if the drive is separated from its array then
     * # the drive is considered as protectioninformationcapable. TRUE indicates that the drive is protectionInformationCapable,
     * # and FALSE indicates that the drive is not protectionInformationCapable.
     */
    public Drive setProtectionInformationCapable(boolean _x) {
        protectionInformationCapable = _x;
        return this;
    }

    private ProtectionType protectionType = new ProtectionType();
    private boolean interposerPresent;

    /**
     * # This element is the current protection type.
     */
    public ProtectionType getProtectionType() {
        return protectionType;
    }

    /**
     * # This element is the current protection type.
     */
    public Drive setProtectionType(ProtectionType _x) {
        protectionType = _x;
        return this;
    }

    /**
     * # This element indicates if an interposer is present. TRUE indicates
     * # that there is an interposer present. FALSE indicates that there is no interposer present.
     */
    public boolean getInterposerPresent() {
        return interposerPresent;
    }

    /**
     * # This element indicates if an interposer is present. TRUE indicates
     * # that there is an interposer present. FALSE indicates that there is no interposer present.
     */
    public Drive setInterposerPresent(boolean _x) {
        interposerPresent = _x;
        return this;
    }

    private InterposerRef interposerRef = new InterposerRef();
    private int currentCommandAgingTimeout;
    private int defaultCommandAgingTimeout;

    /**
     * # This element is the object reference for an interposer.
     */
    public InterposerRef getInterposerRef() {
        return interposerRef;
    }

    /**
     * # This element is the object reference for an interposer.
     */
    public Drive setInterposerRef(InterposerRef _x) {
        interposerRef = _x;
        return this;
    }

    /**
     * # This element is the current command aging timeout value for the drive.
     */
    public int getCurrentCommandAgingTimeout() {
        return currentCommandAgingTimeout;
    }

    /**
     * # This element is the current command aging timeout value for the drive.
     */
    public Drive setCurrentCommandAgingTimeout(int _x) {
        currentCommandAgingTimeout = _x;
        return this;
    }

    /**
     * # This element is the default command aging timeout value for the drive.
     */
    public int getDefaultCommandAgingTimeout() {
        return defaultCommandAgingTimeout;
    }

    /**
     * # This element is the default command aging timeout value for the drive.
     */
    public Drive setDefaultCommandAgingTimeout(int _x) {
        defaultCommandAgingTimeout = _x;
        return this;
    }

    private DriveTemperature driveTemperature = new DriveTemperature();
    private int blkSizePhysical;
    private long lowestAlignedLBA;
    private boolean removed;
    private boolean locateInProgress;
    private boolean fipsCapable;

    /**
     * # This element is a temperature reading of the drive.
     */
    public DriveTemperature getDriveTemperature() {
        return driveTemperature;
    }

    /**
     * # This element is a temperature reading of the drive.
     */
    public Drive setDriveTemperature(DriveTemperature _x) {
        driveTemperature = _x;
        return this;
    }

    /**
     * # This element is the block size of a drive in bytes. If the drive is
     * # Advanced Format (AF), then this value will be the physical block size of the drive, the allocation sector size.
     * # The blockSize field within is the logical block, allocation block, size of the drive and is used for most operations.
     * # If the drive is not AF or the size of the physical block is unavailable, zero is the value returned as the physical block size.
     */
    public int getBlkSizePhysical() {
        return blkSizePhysical;
    }

    /**
     * # This element is the block size of a drive in bytes. If the drive is
     * # Advanced Format (AF), then this value will be the physical block size of the drive, the allocation sector size.
     * # The blockSize field within is the logical block, allocation block, size of the drive and is used for most operations.
     * # If the drive is not AF or the size of the physical block is unavailable, zero is the value returned as the physical block size.
     */
    public Drive setBlkSizePhysical(int _x) {
        blkSizePhysical = _x;
        return this;
    }

    /**
     * # This element is the lowest aligned logical block address (LBA). An AF drive
     * # can represent its lowest aligned LBA at any point within the entire LBA range. All of the operations used to query the
     * # alignment status of this range will assume the partition is based on the entire configuration and, as such, not perform
     * # the partitioned offset calculation.
     */
    public long getLowestAlignedLBA() {
        return lowestAlignedLBA;
    }

    /**
     * # This element is the lowest aligned logical block address (LBA). An AF drive
     * # can represent its lowest aligned LBA at any point within the entire LBA range. All of the operations used to query the
     * # alignment status of this range will assume the partition is based on the entire configuration and, as such, not perform
     * # the partitioned offset calculation.
     */
    public Drive setLowestAlignedLBA(long _x) {
        lowestAlignedLBA = _x;
        return this;
    }

    /**
     * # This element indicates if the drive has been removed.
     */
    public boolean getRemoved() {
        return removed;
    }

    /**
     * # This element indicates if the drive has been removed.
     */
    public Drive setRemoved(boolean _x) {
        removed = _x;
        return this;
    }

    /**
     * # Indicates if locate drive operation is in progress.
     */
    public boolean getLocateInProgress() {
        return locateInProgress;
    }

    /**
     * # Indicates if locate drive operation is in progress.
     */
    public Drive setLocateInProgress(boolean _x) {
        locateInProgress = _x;
        return this;
    }

    /**
     * # Indicates if the drive is FIPS capable.
     */
    public boolean getFipsCapable() {
        return fipsCapable;
    }

    /**
     * # Indicates if the drive is FIPS capable.
     */
    public Drive setFipsCapable(boolean _x) {
        fipsCapable = _x;
        return this;
    }

    //
    // XDR Encoding and Decoding
    //

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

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
        {
            int _cnt = degradedChannels == null ? 0 : degradedChannels.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                xdrs.putInt(degradedChannels[_i]);
            }
        }
        phyDriveType.xdrEncode(xdrs);
        xdrs.putInt(spindleSpeed);
        rtrAttributes.xdrEncode(xdrs);
        xdrs.putVariableOpaque(reserved);
        phyDriveTypeData.xdrEncode(xdrs);
        pfaReason.xdrEncode(xdrs);
        {
            int _cnt = bypassSource == null ? 0 : bypassSource.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                bypassSource[_i].xdrEncode(xdrs);
            }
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
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            offline = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            hotSpare = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            invalidDriveData = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            available = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            pfa = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            driveRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            cause.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            interfaceType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            manufacturer = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            productID = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            serialNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            softwareVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            blkSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            usableCapacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            rawCapacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            worldWideName = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            currentVolumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sparedForDriveRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            mirrorDrive.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            nonRedundantAccess = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            workingChannel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            volumeGroupIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            currentSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            maxSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            uncertified = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            hasDegradedChannel = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<Integer> _list = new ArrayList<Integer>();
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                _list.add(xdrs.getInt());
            }
            degradedChannels = new int[_list.size()];
            for (int _i = 0; _i < degradedChannels.length; _i++) {
                degradedChannels[_i] = _list.get(_i);
            }
        }
        if (xdrs.getPosition() < _last) {
            phyDriveType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            spindleSpeed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            reserved = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            phyDriveTypeData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            pfaReason.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<ObjectReference> _list = new ArrayList<ObjectReference>();
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                ObjectReference _ref = new ObjectReference();
                _ref.xdrDecode(xdrs);
                _list.add(_ref);
            }
            bypassSource = _list.toArray(new ObjectReference[_list.size()]);
        }
        if (xdrs.getPosition() < _last) {
            repairPolicy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            fdeCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            fdeEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            fdeLocked = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            lockKeyID.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            ssdWearLife.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            driveMediaType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            fpgaVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            protectionInformationCapabilities.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            protectionInformationCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            protectionType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            interposerPresent = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            interposerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            currentCommandAgingTimeout = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            defaultCommandAgingTimeout = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            driveTemperature.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            blkSizePhysical = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            lowestAlignedLBA = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            removed = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            locateInProgress = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            fipsCapable = xdrs.getBoolean();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

}
