/*
 * Holds the reported state of one physical drive as a mutable bean that JAXB can bind to XML and
 * Swagger can describe, with every field marked required in both annotations. Each field has a
 * getter and a setter, and each setter returns the same Drive so calls can be chained, for example
 * new Drive().setDriveRef(r).setOffline(true). Enum fields start at their __UNDEFINED constant,
 * other object fields start null, and primitives start at zero or false until set. The drive
 * reference doubles as the object's identity through getId. No method checks a value or keeps one
 * field consistent with another, so whoever fills a Drive decides what combinations it holds.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * All information pertaining to a drive in the storage array is stored in the
 * object, <b>Drive</b>. Although some of this data is valid only for missing
 * drives, much of it is applicable for drives that are installed and available
 * for use. Note that individual member fields in this data structure will
 * indicate whether they are valid only for missing drives.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1055)
public class Drive implements Serializable, Identifiable {

    /**
     * Primitive flag, so it reads false until setOffline is called; a freshly built Drive
     * therefore looks online whether or not the source said so.
     */
    @ApiModelProperty(required = true, value = "True if the drive is in the offline state, false otherwise. This field is valid for missing drives.")
    @XmlElement(required = true)
    private boolean offline;

    public boolean isOffline() { return this.offline; }
    /**
     * Returns this rather than void so several setters can be chained on one Drive; every setter
     * in the class follows the same pattern.
     */
    public Drive setOffline(boolean x) { this.offline = x; return this; }

    @ApiModelProperty(required = true, value = "True if the drive has been designated as a hot spare; false otherwise. This field is valid for missing drives.")
    @XmlElement(required = true)
    private boolean hotSpare;

    public boolean isHotSpare() { return this.hotSpare; }
    public Drive setHotSpare(boolean x) { this.hotSpare = x; return this; }

    /**
     * When true, descriptive fields such as serialNumber, manufacturer and rawCapacity may hold no
     * real data, so readers should test this flag before trusting them.
     */
    @ApiModelProperty(required = true, value = "True if no drive information (serial #, capacity, etc.) can be obtained. This field is always true for missing drives.")
    @XmlElement(required = true)
    private boolean invalidDriveData;

    public boolean isInvalidDriveData() { return this.invalidDriveData; }
    public Drive setInvalidDriveData(boolean x) { this.invalidDriveData = x; return this; }

    @ApiModelProperty(required = true, value = "True if the drive is available for use in creating a new volume group; false otherwise. This field is valid for missing drives.")
    @XmlElement(required = true)
    private boolean available;

    public boolean isAvailable() { return this.available; }
    public Drive setAvailable(boolean x) { this.available = x; return this; }

    /**
     * Only a flag; the reason for the prediction lives separately in pfaReason, which stays at
     * __UNDEFINED unless it is set as well.
     */
    @ApiModelProperty(required = true, value = "True if the drive is drive Predicted Failure analysis predicts a drive failure. This field is valid for missing drives.")
    @XmlElement(required = true)
    private boolean pfa;

    public boolean isPfa() { return this.pfa; }
    public Drive setPfa(boolean x) { this.pfa = x; return this; }

    /**
     * getId returns this same field, so changing it through setDriveRef also changes the identity
     * that Identifiable callers see.
     */
    @ApiModelProperty(required = true, value = "The identifier value for this drive. Other objects may use this reference value to refer to the drive. This field is valid for missing drives.")
    @XmlElement(required = true)
    private String driveRef;

    public String getDriveRef() { return this.driveRef; }
    public Drive setDriveRef(String x) { this.driveRef = x; return this; }

    /**
     * Starts at DriveStatus.__UNDEFINED instead of null, so a Drive whose status was never set
     * still returns a non-null enum; passing null to setStatus would remove that guarantee.
     */
    @ApiModelProperty(required = true, value = "An indication of the current status of the drive. This field is valid for missing drives.")
    @XmlElement(required = true)
    private DriveStatus status = DriveStatus.__UNDEFINED;

    public DriveStatus getStatus() { return this.status; }
    public Drive setStatus(DriveStatus x) { this.status = x; return this; }

    /**
     * Read together with status: the status says what state the drive is in, this says which event
     * put it there, and the two are set independently.
     */
    @ApiModelProperty(required = true, value = "An indication of the reason for the current status of the drive. This field is most useful when the current status is something other than optimal; it identifies the event that caused the status to change to its current value. This field is valid for missing drives.")
    @XmlElement(required = true)
    private DriveStatusCause cause = DriveStatusCause.__UNDEFINED;

    public DriveStatusCause getCause() { return this.cause; }
    public Drive setCause(DriveStatusCause x) { this.cause = x; return this; }

    /**
     * Null until set; the setter stores the given object itself, so later changes to that
     * DriveTypeData show through this Drive.
     */
    @ApiModelProperty(required = true, value = "Information about the I/O interface between the controller and the drive. For example, for a SCSI-attached drive, this field will contain information about the drive's channel and SCSI ID values. For other interface types, different data will be available in this field.")
    @XmlElement(required = true)
    private DriveTypeData interfaceType;

    public DriveTypeData getInterfaceType() { return this.interfaceType; }
    public Drive setInterfaceType(DriveTypeData x) { this.interfaceType = x; return this; }

    /**
     * Stored by reference like the other object fields, so a Location passed to the setter is
     * shared, not copied.
     */
    @ApiModelProperty(required = true, value = "The physical location of the drive. Beginning with the Allegheny release, the parent reference in Location identifies the tray or drawer containing the drive, and the position field is the parent-relative/like-component relative slot number of the drive, starting at 1. For missing drives this field contains the last known location.")
    @XmlElement(required = true)
    private Location physicalLocation;

    public Location getPhysicalLocation() { return this.physicalLocation; }
    public Drive setPhysicalLocation(Location x) { this.physicalLocation = x; return this; }

    @ApiModelProperty(required = true, value = "The variable-length ASCII text string that identifies the drive manufacturer. Note that this information is not returned for most Serial ATA (SATA) drives.")
    @XmlElement(required = true)
    private String manufacturer;

    public String getManufacturer() { return this.manufacturer; }
    public Drive setManufacturer(String x) { this.manufacturer = x; return this; }

    /**
     * Counted in seconds, not the milliseconds java.util.Date expects, so conversion needs a
     * factor of 1000: a stored 86400 is one day past the epoch, which is 86400000 ms.
     */
    @ApiModelProperty(required = true, value = "The date of manufacture of the drive, represented in seconds since midnight GMT on January 1, 1970. Note that this information is not returned for most Serial ATA (SATA) drives.")
    @XmlElement(required = true)
    private long manufacturerDate;

    public long getManufacturerDate() { return this.manufacturerDate; }
    public Drive setManufacturerDate(long x) { this.manufacturerDate = x; return this; }

    @ApiModelProperty(required = true, value = "The variable-length ASCII text string that identifies the product by name, as assigned by the manufacturer.")
    @XmlElement(required = true)
    private String productID;

    public String getProductID() { return this.productID; }
    public Drive setProductID(String x) { this.productID = x; return this; }

    @ApiModelProperty(required = true, value = "The variable-length ASCII text string for the serial number of the drive.")
    @XmlElement(required = true)
    private String serialNumber;

    public String getSerialNumber() { return this.serialNumber; }
    public Drive setSerialNumber(String x) { this.serialNumber = x; return this; }

    /**
     * Its meaning depends on interposerPresent: with an interposer it names the interposer
     * package, otherwise the drive firmware, so read that flag before displaying this string.
     */
    @ApiModelProperty(required = true, value = "This data is a variable-length ASCII text string. If an interposer is present in front of SATA drives, the string identifies the version of the interposer package. In this case, the SATA drive firmware version can be found in the physicalDriveTypeData field. If an interposer is not present (always the case for Fibre Channel drives) this field describes the drive firmware version.")
    @XmlElement(required = true)
    private String softwareVersion;

    public String getSoftwareVersion() { return this.softwareVersion; }
    public Drive setSoftwareVersion(String x) { this.softwareVersion = x; return this; }

    /**
     * Logical block size; compare with blkSizePhysical further down. For example 512 here with
     * 4096 there means eight logical blocks share one physical sector.
     */
    @ApiModelProperty(required = true, value = "The block (i.e. sector) size used by the drive, represented in bytes. This field is valid for missing drives.")
    @XmlElement(required = true)
    private int blkSize;

    public int getBlkSize() { return this.blkSize; }
    public Drive setBlkSize(int x) { this.blkSize = x; return this; }

    /**
     * Usable space is what remains of rawCapacity after controller overhead, so rawCapacity minus
     * this value gives the reserved bytes; with raw 4000 and usable 3900 the controller keeps 100.
     * The class does not enforce that usable stays at or below raw.
     */
    @ApiModelProperty(required = true, value = "The usable capacity of the drive, in bytes, after accounting for any space that is reserved for use by the array controller for overhead information. This field is valid for missing drives.")
    @XmlElement(required = true)
    private long usableCapacity;

    public long getUsableCapacity() { return this.usableCapacity; }
    public Drive setUsableCapacity(long x) { this.usableCapacity = x; return this; }

    /**
     * Plain long that starts at 0, so an unset Drive reports zero raw capacity rather than an
     * unknown one.
     */
    @ApiModelProperty(required = true, value = "The raw capacity of the drive, in bytes. This field is valid for missing drives.")
    @XmlElement(required = true)
    private long rawCapacity;

    public long getRawCapacity() { return this.rawCapacity; }
    public Drive setRawCapacity(long x) { this.rawCapacity = x; return this; }

    @ApiModelProperty(required = true, value = "A variable-length, opaque field that contains the drive's world-wide name, or globally unique identifier value. This field is valid for missing drives.")
    @XmlElement(required = true)
    private String worldWideName;

    public String getWorldWideName() { return this.worldWideName; }
    public Drive setWorldWideName(String x) { this.worldWideName = x; return this; }

    /**
     * For a hot spare that is actively sparing, this field, hotSpare and sparedForDriveRef
     * describe the same situation, but the setters do not keep them in step, so code that fills a
     * Drive must set all three.
     */
    @ApiModelProperty(required = true, value = "The reference value of the volume group, disk pool, or flash cache to which this drive is currently assigned. If a hot spare drive is actively sparing for a failed drive, this field will identify the volume group, disk pool, or flash cache that is using the hot spare drive. If the drive is not currently assigned, or is an idle hot spare, the reference value will be null. This field is valid for missing drives.")
    @XmlElement(required = true)
    private String currentVolumeGroupRef;

    public String getCurrentVolumeGroupRef() { return this.currentVolumeGroupRef; }
    public Drive setCurrentVolumeGroupRef(String x) { this.currentVolumeGroupRef = x; return this; }

    /**
     * Meaningful only while the drive is a global hot spare in use; otherwise callers should
     * expect null.
     */
    @ApiModelProperty(required = true, value = "The reference value of the drive for which this drive is acting as a hot spare. This field is only used if the Drive object represents a global hot spare that is actively sparing for a failed drive. This field is valid for missing drives.")
    @XmlElement(required = true)
    private String sparedForDriveRef;

    public String getSparedForDriveRef() { return this.sparedForDriveRef; }
    public Drive setSparedForDriveRef(String x) { this.sparedForDriveRef = x; return this; }

    /**
     * Meaningful only for a RAID-1 member; for any other drive it is expected to stay null.
     */
    @ApiModelProperty(required = true, value = "This field is only used if the Drive object represents a drive that is part of a RAID-1 volume group. It identifies the drive that is tied to this one for RAID-1 mirroring operations. This field is valid for missing drives.")
    @XmlElement(required = true)
    private String mirrorDrive;

    public String getMirrorDrive() { return this.mirrorDrive; }
    public Drive setMirrorDrive(String x) { this.mirrorDrive = x; return this; }

    /**
     * When true, workingChannel names the one channel still in use; when false, workingChannel
     * carries no meaning.
     */
    @ApiModelProperty(required = true, value = "True if the drive does not have redundant access.")
    @XmlElement(required = true)
    private boolean nonRedundantAccess;

    public boolean isNonRedundantAccess() { return this.nonRedundantAccess; }
    public Drive setNonRedundantAccess(boolean x) { this.nonRedundantAccess = x; return this; }

    /**
     * Read this only when nonRedundantAccess is true, since the int starts at 0 and has no
     * separate unset marker.
     */
    @ApiModelProperty(required = true, value = "The channel to the tray that is still operational (if nonRedundantAccess is True).")
    @XmlElement(required = true)
    private int workingChannel;

    public int getWorkingChannel() { return this.workingChannel; }
    public Drive setWorkingChannel(int x) { this.workingChannel = x; return this; }

    /**
     * The field defaults to 0, not -1, so a drive outside any group must have -1 set explicitly or
     * it will read as the first stripe position. In a four-drive group the members hold 0, 1, 2
     * and 3.
     */
    @ApiModelProperty(required = true, value = "The volume group index. This is the zero-relative position of the drive with respect to the stripe-ordering for the volume group. A value of -1 indicates that the drive does not belong to any group. This field is valid for missing drives.")
    @XmlElement(required = true)
    private int volumeGroupIndex;

    public int getVolumeGroupIndex() { return this.volumeGroupIndex; }
    public Drive setVolumeGroupIndex(int x) { this.volumeGroupIndex = x; return this; }

    /**
     * Like the other enum fields, starts at __UNDEFINED so the getter returns a constant rather
     * than null until a real speed is set.
     */
    @ApiModelProperty(required = true, value = "The speed of the drive. Will be unknown for a SCSI drive.")
    @XmlElement(required = true)
    private InterfaceSpeed currentSpeed = InterfaceSpeed.__UNDEFINED;

    public InterfaceSpeed getCurrentSpeed() { return this.currentSpeed; }
    public Drive setCurrentSpeed(InterfaceSpeed x) { this.currentSpeed = x; return this; }

    @ApiModelProperty(required = true, value = "The maximum speed of the drive. Currently not used.")
    @XmlElement(required = true)
    private InterfaceSpeed maxSpeed = InterfaceSpeed.__UNDEFINED;

    public InterfaceSpeed getMaxSpeed() { return this.maxSpeed; }
    public Drive setMaxSpeed(InterfaceSpeed x) { this.maxSpeed = x; return this; }

    /**
     * Primitive flag defaulting to false, so an unset Drive reads as certified.
     */
    @ApiModelProperty(required = true, value = "True, if the drive has the DR_UNCERTIFIED flag set. This field is valid for missing drives.")
    @XmlElement(required = true)
    private boolean uncertified;

    public boolean isUncertified() { return this.uncertified; }
    public Drive setUncertified(boolean x) { this.uncertified = x; return this; }

    /**
     * Not derived from degradedChannels; the flag and the array are set separately and can
     * disagree if only one is filled in.
     */
    @ApiModelProperty(required = true, value = "True, if a path to this drive is degraded.")
    @XmlElement(required = true)
    private boolean hasDegradedChannel;

    public boolean isHasDegradedChannel() { return this.hasDegradedChannel; }
    public Drive setHasDegradedChannel(boolean x) { this.hasDegradedChannel = x; return this; }

    /**
     * The setter keeps the caller's array and the getter hands back that same array, so writing
     * into either one changes this Drive's contents.
     */
    @ApiModelProperty(required = true, value = "The IDs of degraded channels.")
    @XmlElement(required = true)
    private int[] degradedChannels;

    public int[] getDegradedChannels() { return this.degradedChannels; }
    public Drive setDegradedChannels(int[] x) { this.degradedChannels = x; return this; }

    @ApiModelProperty(required = true, value = "The physical drive type.")
    @XmlElement(required = true)
    private PhysicalDriveType phyDriveType = PhysicalDriveType.__UNDEFINED;

    public PhysicalDriveType getPhyDriveType() { return this.phyDriveType; }
    public Drive setPhyDriveType(PhysicalDriveType x) { this.phyDriveType = x; return this; }

    /**
     * Zero means both a solid state drive and a value never set, so pair it with driveMediaType or
     * phyDriveType to tell the cases apart.
     */
    @ApiModelProperty(required = true, value = "The drive reported spindle speed. Solid State Disk (SSD) drives report zero.")
    @XmlElement(required = true)
    private int spindleSpeed;

    public int getSpindleSpeed() { return this.spindleSpeed; }
    public Drive setSpindleSpeed(int x) { this.spindleSpeed = x; return this; }

    @Deprecated
    @ApiModelProperty(required = true, value = "This field has been deprecated and should not be used.")
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    public RTRAttributes getRtrAttributes() { return this.rtrAttributes; }
    @Deprecated
    public Drive setRtrAttributes(RTRAttributes x) { this.rtrAttributes = x; return this; }

    @ApiModelProperty(required = true, value = "reserved.")
    @XmlElement(required = true)
    private String reserved;

    public String getReserved() { return this.reserved; }
    public Drive setReserved(String x) { this.reserved = x; return this; }

    @ApiModelProperty(required = true, value = "Information specific to a physical drive type.")
    @XmlElement(required = true)
    private PhysicalDriveTypeData phyDriveTypeData;

    public PhysicalDriveTypeData getPhyDriveTypeData() { return this.phyDriveTypeData; }
    public Drive setPhyDriveTypeData(PhysicalDriveTypeData x) { this.phyDriveTypeData = x; return this; }

    /**
     * Meaningful only when pfa is true; otherwise it is expected to remain __UNDEFINED.
     */
    @ApiModelProperty(required = true, value = "The reason a PFA condition has been raised for this drive.")
    @XmlElement(required = true)
    private DrivePfaReason pfaReason = DrivePfaReason.__UNDEFINED;

    public DrivePfaReason getPfaReason() { return this.pfaReason; }
    public Drive setPfaReason(DrivePfaReason x) { this.pfaReason = x; return this; }

    /**
     * Null until set, which is different from the empty array used when the bypass source is
     * unknown, so readers need to handle both null and length zero. The array is stored as given,
     * not copied.
     */
    @ApiModelProperty(required = true, value = "A list of object references where each reference identifies the source of a drive bypass condition. Possible referenced objects include the drive itself, a controller, or the ESM(s). When the bypass source is a controller or the drive, the list will typically hold just one reference; when the bypass source is the ESM(s), the list can hold up to two references, indicating either one or both ESMs. The list normally holds valid data whenever the drive is in the bypassed state (DRIVE_STAT_BYPASSED) , however it may be empty if the source of the bypass is unknown. It is also possible for the list to hold valid data when the drive is optimal, if only one ESM has bypassed the drive.")
    @XmlElement(required = true)
    private ObjectReference[] bypassSource;

    public ObjectReference[] getBypassSource() { return this.bypassSource; }
    public Drive setBypassSource(ObjectReference[] x) { this.bypassSource = x; return this; }

    @ApiModelProperty(required = true, value = "This field contains the repair policy for the Drive.")
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public RepairPolicy getRepairPolicy() { return this.repairPolicy; }
    public Drive setRepairPolicy(RepairPolicy x) { this.repairPolicy = x; return this; }

    /**
     * Capability, enabled and locked are three independent flags with no check between them, so a
     * Drive can hold fdeEnabled true with fdeCapable false if the source says so.
     */
    @ApiModelProperty(required = true, value = "True if the drive supports FDE, false otherwise")
    @XmlElement(required = true)
    private boolean fdeCapable;

    public boolean isFdeCapable() { return this.fdeCapable; }
    public Drive setFdeCapable(boolean x) { this.fdeCapable = x; return this; }

    @ApiModelProperty(required = true, value = "true if drive security is enabled; false if disabled")
    @XmlElement(required = true)
    private boolean fdeEnabled;

    public boolean isFdeEnabled() { return this.fdeEnabled; }
    public Drive setFdeEnabled(boolean x) { this.fdeEnabled = x; return this; }

    @ApiModelProperty(required = true, value = "True if the drive is locked, false if the drive is unlocked")
    @XmlElement(required = true)
    private boolean fdeLocked;

    public boolean isFdeLocked() { return this.fdeLocked; }
    public Drive setFdeLocked(boolean x) { this.fdeLocked = x; return this; }

    /**
     * Only describes the key identifier reported by the drive; it is expected to matter only when
     * fdeEnabled is true.
     */
    @ApiModelProperty(required = true, value = "The lock key ID as read from the drive.")
    @XmlElement(required = true)
    private String lockKeyID;

    public String getLockKeyID() { return this.lockKeyID; }
    public Drive setLockKeyID(String x) { this.lockKeyID = x; return this; }

    @ApiModelProperty(required = true, value = "Contains wear life data for the SSD drive.")
    @XmlElement(required = true)
    private SSDWearLife ssdWearLife;

    public SSDWearLife getSsdWearLife() { return this.ssdWearLife; }
    public Drive setSsdWearLife(SSDWearLife x) { this.ssdWearLife = x; return this; }

    /**
     * Starts at __UNDEFINED until set; combine with spindleSpeed to tell a solid state drive from
     * a drive whose speed was never filled in.
     */
    @ApiModelProperty(required = true, value = "This field is set to the drive media type of the drive.")
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;

    public DriveMediaType getDriveMediaType() { return this.driveMediaType; }
    public Drive setDriveMediaType(DriveMediaType x) { this.driveMediaType = x; return this; }

    @ApiModelProperty(required = true, value = "This data is a variable-length ASCII text string that identifies the version of the FPGA package.")
    @XmlElement(required = true)
    private String fpgaVersion;

    public String getFpgaVersion() { return this.fpgaVersion; }
    public Drive setFpgaVersion(String x) { this.fpgaVersion = x; return this; }

    /**
     * Carries the same two facts as the deprecated protectionInformationCapable and protectionType
     * fields below, so new code should read them from this object instead.
     */
    @ApiModelProperty(required = true, value = "This structure contains a protectionInformationCapable field which is set to true when the drive is formatted to support type 2 protection with a 512-byte logical block size, or if the drive is a type 0 drive formatted with a 520-byte logical block size. It also contains a field that is set to the protection type provided for the drive.")
    @XmlElement(required = true)
    private ProtectionInformationCapabilities protectionInformationCapabilities;

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() { return this.protectionInformationCapabilities; }
    public Drive setProtectionInformationCapabilities(ProtectionInformationCapabilities x) { this.protectionInformationCapabilities = x; return this; }

    /**
     * Deprecated boolean kept beside its replacement; nothing here copies it to or from
     * protectionInformationCapabilities, so the two can differ.
     */
    @Deprecated
    @ApiModelProperty(required = true, value = "This field has been deprecated and should not be used.")
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    public boolean isProtectionInformationCapable() { return this.protectionInformationCapable; }
    @Deprecated
    public Drive setProtectionInformationCapable(boolean x) { this.protectionInformationCapable = x; return this; }

    @Deprecated
    @ApiModelProperty(required = true, value = "This field has been deprecated and should not be used.")
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public ProtectionType getProtectionType() { return this.protectionType; }
    @Deprecated
    public Drive setProtectionType(ProtectionType x) { this.protectionType = x; return this; }

    /**
     * Besides gating interposerRef, this flag decides how softwareVersion is read.
     */
    @ApiModelProperty(required = true, value = "A value of true for this property means the drive is behind an interposer.")
    @XmlElement(required = true)
    private boolean interposerPresent;

    public boolean isInterposerPresent() { return this.interposerPresent; }
    public Drive setInterposerPresent(boolean x) { this.interposerPresent = x; return this; }

    /**
     * Check interposerPresent first; the string may be null or stale when no interposer is
     * present.
     */
    @ApiModelProperty(required = true, value = "The drive interposer identifier. This field is valid only if the interposerPresent field is set to True.")
    @XmlElement(required = true)
    private String interposerRef;

    public String getInterposerRef() { return this.interposerRef; }
    public Drive setInterposerRef(String x) { this.interposerRef = x; return this; }

    /**
     * Stored in hundreds of milliseconds, so 300 means 30 seconds and 5 means half a second; 0
     * defers to the default timeout.
     */
    @ApiModelProperty(required = true, value = "The current command aging timeout value in hundreds of milliseconds. If this value is 0 the default command aging timeout value will be used, otherwise this value overrides the default value.")
    @XmlElement(required = true)
    private int currentCommandAgingTimeout;

    public int getCurrentCommandAgingTimeout() { return this.currentCommandAgingTimeout; }
    public Drive setCurrentCommandAgingTimeout(int x) { this.currentCommandAgingTimeout = x; return this; }

    /**
     * Same unit as currentCommandAgingTimeout: 150 means 15 seconds. A 0 here says the timeout is
     * fixed, so setting a non-zero current value then has no effect on the drive.
     */
    @ApiModelProperty(required = true, value = "The default command aging timeout value in hundreds of milliseconds as specified by the drive. If this value is 0, the drive command aging timeout cannot be changed.")
    @XmlElement(required = true)
    private int defaultCommandAgingTimeout;

    public int getDefaultCommandAgingTimeout() { return this.defaultCommandAgingTimeout; }
    public Drive setDefaultCommandAgingTimeout(int x) { this.defaultCommandAgingTimeout = x; return this; }

    @ApiModelProperty(required = true, value = "Drive temperature data.")
    @XmlElement(required = true)
    private DriveTemperature driveTemperature;

    public DriveTemperature getDriveTemperature() { return this.driveTemperature; }
    public Drive setDriveTemperature(DriveTemperature x) { this.driveTemperature = x; return this; }

    /**
     * With blkSize this gives logical blocks per physical sector: 4096 divided by 512 is 8, while
     * equal sizes mean a native one-to-one layout.
     */
    @ApiModelProperty(required = true, value = "The physical block (i.e., sector) size for the drive, represented in bytes. This field is valid for missing drives.")
    @XmlElement(required = true)
    private int blkSizePhysical;

    public int getBlkSizePhysical() { return this.blkSizePhysical; }
    public Drive setBlkSizePhysical(int x) { this.blkSizePhysical = x; return this; }

    /**
     * Logical block offset of the first physical sector boundary; with 512-byte logical and
     * 4096-byte physical blocks, a value of 1 would place LBA 0 one logical block into a physical
     * sector.
     */
    @ApiModelProperty(required = true, value = "The lowest aligned LBA for the physical sector. Typically this will be 0, but could be non-zero for emulation drives where LBA 0 starts at some logical sector offset within the physical sector.")
    @XmlElement(required = true)
    private long lowestAlignedLBA;

    public long getLowestAlignedLBA() { return this.lowestAlignedLBA; }
    public Drive setLowestAlignedLBA(long x) { this.lowestAlignedLBA = x; return this; }

    /**
     * Only meaningful for disk pool members; for drives in a volume group it is expected to stay
     * false.
     */
    @ApiModelProperty(required = true, value = "True if the drive is in the process of being removed from the volume group. Only applies to Disk Pools")
    @XmlElement(required = true)
    private boolean removed;

    public boolean isRemoved() { return this.removed; }
    public Drive setRemoved(boolean x) { this.removed = x; return this; }

    @ApiModelProperty(required = true, value = "Indicates that a locate operation for the device is currently active. The device will show a visual indication to aid an operator in locating the drive.")
    @XmlElement(required = true)
    private boolean locateInProgress;

    public boolean isLocateInProgress() { return this.locateInProgress; }
    public Drive setLocateInProgress(boolean x) { this.locateInProgress = x; return this; }

    @ApiModelProperty(required = true, value = "This flag is true if the drive supports FIPS (Federal Information Processing Standard). FIPS 140-2 specification.")
    @XmlElement(required = true)
    private boolean fipsCapable;

    public boolean isFipsCapable() { return this.fipsCapable; }
    public Drive setFipsCapable(boolean x) { this.fipsCapable = x; return this; }

    /**
     * Satisfies Identifiable with driveRef, so the id is null until setDriveRef is called and
     * changes whenever that setter is called again.
     */
    @Override
    public String getId() { return this.driveRef; }
}
