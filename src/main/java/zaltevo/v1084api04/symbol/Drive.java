/*
 * Holds the reported state of one drive as plain fields with getter and setter pairs, and moves
 * that state to and from XDR streams. xdrEncode writes every field in one fixed order behind a
 * length slot that it fills in last; xdrDecode reads that length and then the fields in the same
 * order, but only while the read position is still inside the record. A shorter record leaves the
 * later fields as they were, and any bytes past the known fields are skipped. The no-arg
 * constructor gives every nested object field an instance, because both stream methods call into
 * those objects directly.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The fields are declared in the same order in which xdrEncode writes them and xdrDecode reads
 * them; a new field has to go at the same position in both methods, and adding it at the end lets
 * a reader that stops at its own last field skip the new bytes through the trailing skip in
 * xdrDecode.
 */
public class Drive implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private boolean offline;

   public boolean getOffline() {
      return (offline);
   }

   public void setOffline(boolean offline) {
      this.offline = offline;
   }

   private boolean hotSpare;

   public boolean getHotSpare() {
      return (hotSpare);
   }

   public void setHotSpare(boolean hotSpare) {
      this.hotSpare = hotSpare;
   }

   private boolean invalidDriveData;

   public boolean getInvalidDriveData() {
      return (invalidDriveData);
   }

   public void setInvalidDriveData(boolean invalidDriveData) {
      this.invalidDriveData = invalidDriveData;
   }

   private boolean available;

   public boolean getAvailable() {
      return (available);
   }

   public void setAvailable(boolean available) {
      this.available = available;
   }

   private boolean pfa;

   public boolean getPfa() {
      return (pfa);
   }

   public void setPfa(boolean pfa) {
      this.pfa = pfa;
   }

   /**
    * Like every nested object field here, this starts as a fresh instance from the no-arg
    * constructor; xdrDecode decodes into that instance in place rather than replacing it, and
    * xdrEncode dereferences it without a null check.
    */
   private DriveRef driveRef;

   public DriveRef getDriveRef() {
      return (driveRef);
   }

   public void setDriveRef(DriveRef driveRef) {
      this.driveRef = driveRef;
   }

   private DriveStatus status;

   public DriveStatus getStatus() {
      return (status);
   }

   public void setStatus(DriveStatus status) {
      this.status = status;
   }

   private DriveStatusCause cause;

   public DriveStatusCause getCause() {
      return (cause);
   }

   public void setCause(DriveStatusCause cause) {
      this.cause = cause;
   }

   private DriveTypeData interfaceType;

   public DriveTypeData getInterfaceType() {
      return (interfaceType);
   }

   public void setInterfaceType(DriveTypeData interfaceType) {
      this.interfaceType = interfaceType;
   }

   private Location physicalLocation;

   public Location getPhysicalLocation() {
      return (physicalLocation);
   }

   public void setPhysicalLocation(Location physicalLocation) {
      this.physicalLocation = physicalLocation;
   }

   /**
    * Strings are not set by the no-arg constructor, so they stay null until a setter or xdrDecode
    * assigns them.
    */
   private String manufacturer;

   public String getManufacturer() {
      return (manufacturer);
   }

   public void setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
   }

   private long manufacturerDate;

   public long getManufacturerDate() {
      return (manufacturerDate);
   }

   public void setManufacturerDate(long manufacturerDate) {
      this.manufacturerDate = manufacturerDate;
   }

   private String productID;

   public String getProductID() {
      return (productID);
   }

   public void setProductID(String productID) {
      this.productID = productID;
   }

   private String serialNumber;

   public String getSerialNumber() {
      return (serialNumber);
   }

   public void setSerialNumber(String serialNumber) {
      this.serialNumber = serialNumber;
   }

   private String softwareVersion;

   public String getSoftwareVersion() {
      return (softwareVersion);
   }

   public void setSoftwareVersion(String softwareVersion) {
      this.softwareVersion = softwareVersion;
   }

   private int blkSize;

   public int getBlkSize() {
      return (blkSize);
   }

   public void setBlkSize(int blkSize) {
      this.blkSize = blkSize;
   }

   private long usableCapacity;

   public long getUsableCapacity() {
      return (usableCapacity);
   }

   public void setUsableCapacity(long usableCapacity) {
      this.usableCapacity = usableCapacity;
   }

   private long rawCapacity;

   public long getRawCapacity() {
      return (rawCapacity);
   }

   public void setRawCapacity(long rawCapacity) {
      this.rawCapacity = rawCapacity;
   }

   /**
    * Written as a variable-length opaque and read back as a new array by getVariableOpaque, so a
    * decode replaces this reference rather than filling the old array.
    */
   private byte[] worldWideName;

   /**
    * Returns the stored array itself, so changes the caller makes to its contents change this
    * drive and what xdrEncode sends next.
    */
   public byte[] getWorldWideName() {
      return (worldWideName);
   }

   public void setWorldWideName(byte[] worldWideName) {
      this.worldWideName = worldWideName;
   }

   private VolumeGroupRef currentVolumeGroupRef;

   public VolumeGroupRef getCurrentVolumeGroupRef() {
      return (currentVolumeGroupRef);
   }

   public void setCurrentVolumeGroupRef(VolumeGroupRef currentVolumeGroupRef) {
      this.currentVolumeGroupRef = currentVolumeGroupRef;
   }

   private DriveRef sparedForDriveRef;

   public DriveRef getSparedForDriveRef() {
      return (sparedForDriveRef);
   }

   public void setSparedForDriveRef(DriveRef sparedForDriveRef) {
      this.sparedForDriveRef = sparedForDriveRef;
   }

   private DriveRef mirrorDrive;

   public DriveRef getMirrorDrive() {
      return (mirrorDrive);
   }

   public void setMirrorDrive(DriveRef mirrorDrive) {
      this.mirrorDrive = mirrorDrive;
   }

   private boolean nonRedundantAccess;

   public boolean getNonRedundantAccess() {
      return (nonRedundantAccess);
   }

   public void setNonRedundantAccess(boolean nonRedundantAccess) {
      this.nonRedundantAccess = nonRedundantAccess;
   }

   private int workingChannel;

   public int getWorkingChannel() {
      return (workingChannel);
   }

   public void setWorkingChannel(int workingChannel) {
      this.workingChannel = workingChannel;
   }

   private int volumeGroupIndex;

   public int getVolumeGroupIndex() {
      return (volumeGroupIndex);
   }

   public void setVolumeGroupIndex(int volumeGroupIndex) {
      this.volumeGroupIndex = volumeGroupIndex;
   }

   private InterfaceSpeed currentSpeed;

   public InterfaceSpeed getCurrentSpeed() {
      return (currentSpeed);
   }

   public void setCurrentSpeed(InterfaceSpeed currentSpeed) {
      this.currentSpeed = currentSpeed;
   }

   private InterfaceSpeed maxSpeed;

   public InterfaceSpeed getMaxSpeed() {
      return (maxSpeed);
   }

   public void setMaxSpeed(InterfaceSpeed maxSpeed) {
      this.maxSpeed = maxSpeed;
   }

   private boolean uncertified;

   public boolean getUncertified() {
      return (uncertified);
   }

   public void setUncertified(boolean uncertified) {
      this.uncertified = uncertified;
   }

   /**
    * Sent as its own boolean; neither stream method checks it against the contents of
    * degradedChannels.
    */
   private boolean hasDegradedChannel;

   public boolean getHasDegradedChannel() {
      return (hasDegradedChannel);
   }

   public void setHasDegradedChannel(boolean hasDegradedChannel) {
      this.hasDegradedChannel = hasDegradedChannel;
   }

   /**
    * Sent as an int count followed by one int per element; null is sent as count 0.
    */
   private int[] degradedChannels;

   public int[] getDegradedChannels() {
      return (degradedChannels);
   }

   public void setDegradedChannels(int[] degradedChannels) {
      this.degradedChannels = degradedChannels;
   }

   private PhysicalDriveType phyDriveType;

   public PhysicalDriveType getPhyDriveType() {
      return (phyDriveType);
   }

   public void setPhyDriveType(PhysicalDriveType phyDriveType) {
      this.phyDriveType = phyDriveType;
   }

   private int spindleSpeed;

   public int getSpindleSpeed() {
      return (spindleSpeed);
   }

   public void setSpindleSpeed(int spindleSpeed) {
      this.spindleSpeed = spindleSpeed;
   }

   private RTRAttributes rtrAttributes;

   public RTRAttributes getRtrAttributes() {
      return (rtrAttributes);
   }

   public void setRtrAttributes(RTRAttributes rtrAttributes) {
      this.rtrAttributes = rtrAttributes;
   }

   /**
    * Handled the same way as worldWideName: variable-length opaque on the wire, a new array on
    * each decode.
    */
   private byte[] reserved;

   public byte[] getReserved() {
      return (reserved);
   }

   public void setReserved(byte[] reserved) {
      this.reserved = reserved;
   }

   private PhysicalDriveTypeData phyDriveTypeData;

   public PhysicalDriveTypeData getPhyDriveTypeData() {
      return (phyDriveTypeData);
   }

   public void setPhyDriveTypeData(PhysicalDriveTypeData phyDriveTypeData) {
      this.phyDriveTypeData = phyDriveTypeData;
   }

   private DrivePfaReason pfaReason;

   public DrivePfaReason getPfaReason() {
      return (pfaReason);
   }

   public void setPfaReason(DrivePfaReason pfaReason) {
      this.pfaReason = pfaReason;
   }

   /**
    * Sent as an int count followed by each element's own encoding; stays null until set or
    * decoded, since the constructor does not allocate it.
    */
   private ObjectReference[] bypassSource;

   public ObjectReference[] getBypassSource() {
      return (bypassSource);
   }

   public void setBypassSource(ObjectReference[] bypassSource) {
      this.bypassSource = bypassSource;
   }

   private RepairPolicy repairPolicy;

   public RepairPolicy getRepairPolicy() {
      return (repairPolicy);
   }

   public void setRepairPolicy(RepairPolicy repairPolicy) {
      this.repairPolicy = repairPolicy;
   }

   private boolean fdeCapable;

   public boolean getFdeCapable() {
      return (fdeCapable);
   }

   public void setFdeCapable(boolean fdeCapable) {
      this.fdeCapable = fdeCapable;
   }

   private boolean fdeEnabled;

   public boolean getFdeEnabled() {
      return (fdeEnabled);
   }

   public void setFdeEnabled(boolean fdeEnabled) {
      this.fdeEnabled = fdeEnabled;
   }

   private boolean fdeLocked;

   public boolean getFdeLocked() {
      return (fdeLocked);
   }

   public void setFdeLocked(boolean fdeLocked) {
      this.fdeLocked = fdeLocked;
   }

   private LockKeyIDRef lockKeyID;

   public LockKeyIDRef getLockKeyID() {
      return (lockKeyID);
   }

   public void setLockKeyID(LockKeyIDRef lockKeyID) {
      this.lockKeyID = lockKeyID;
   }

   private SSDWearLife ssdWearLife;

   public SSDWearLife getSsdWearLife() {
      return (ssdWearLife);
   }

   public void setSsdWearLife(SSDWearLife ssdWearLife) {
      this.ssdWearLife = ssdWearLife;
   }

   private DriveMediaType driveMediaType;

   public DriveMediaType getDriveMediaType() {
      return (driveMediaType);
   }

   public void setDriveMediaType(DriveMediaType driveMediaType) {
      this.driveMediaType = driveMediaType;
   }

   private String fpgaVersion;

   public String getFpgaVersion() {
      return (fpgaVersion);
   }

   public void setFpgaVersion(String fpgaVersion) {
      this.fpgaVersion = fpgaVersion;
   }

   private ProtectionInformationCapabilities protectionInformationCapabilities;

   public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
      return (protectionInformationCapabilities);
   }

   public void setProtectionInformationCapabilities(ProtectionInformationCapabilities protectionInformationCapabilities) {
      this.protectionInformationCapabilities = protectionInformationCapabilities;
   }

   private boolean protectionInformationCapable;

   public boolean getProtectionInformationCapable() {
      return (protectionInformationCapable);
   }

   public void setProtectionInformationCapable(boolean protectionInformationCapable) {
      this.protectionInformationCapable = protectionInformationCapable;
   }

   private ProtectionType protectionType;

   public ProtectionType getProtectionType() {
      return (protectionType);
   }

   public void setProtectionType(ProtectionType protectionType) {
      this.protectionType = protectionType;
   }

   private boolean interposerPresent;

   public boolean getInterposerPresent() {
      return (interposerPresent);
   }

   public void setInterposerPresent(boolean interposerPresent) {
      this.interposerPresent = interposerPresent;
   }

   private InterposerRef interposerRef;

   public InterposerRef getInterposerRef() {
      return (interposerRef);
   }

   public void setInterposerRef(InterposerRef interposerRef) {
      this.interposerRef = interposerRef;
   }

   private int currentCommandAgingTimeout;

   public int getCurrentCommandAgingTimeout() {
      return (currentCommandAgingTimeout);
   }

   public void setCurrentCommandAgingTimeout(int currentCommandAgingTimeout) {
      this.currentCommandAgingTimeout = currentCommandAgingTimeout;
   }

   private int defaultCommandAgingTimeout;

   public int getDefaultCommandAgingTimeout() {
      return (defaultCommandAgingTimeout);
   }

   public void setDefaultCommandAgingTimeout(int defaultCommandAgingTimeout) {
      this.defaultCommandAgingTimeout = defaultCommandAgingTimeout;
   }

   private DriveTemperature driveTemperature;

   public DriveTemperature getDriveTemperature() {
      return (driveTemperature);
   }

   public void setDriveTemperature(DriveTemperature driveTemperature) {
      this.driveTemperature = driveTemperature;
   }

   /**
    * Allocating each nested object up front is what lets xdrEncode call its xdrEncode and
    * xdrDecode decode into it without null checks; only strings and arrays are left null.
    */
   public Drive() {
      driveRef = new DriveRef();
      status = new DriveStatus();
      cause = new DriveStatusCause();
      interfaceType = new DriveTypeData();
      physicalLocation = new Location();
      currentVolumeGroupRef = new VolumeGroupRef();
      sparedForDriveRef = new DriveRef();
      mirrorDrive = new DriveRef();
      currentSpeed = new InterfaceSpeed();
      maxSpeed = new InterfaceSpeed();
      phyDriveType = new PhysicalDriveType();
      rtrAttributes = new RTRAttributes();
      phyDriveTypeData = new PhysicalDriveTypeData();
      pfaReason = new DrivePfaReason();
      repairPolicy = new RepairPolicy();
      lockKeyID = new LockKeyIDRef();
      ssdWearLife = new SSDWearLife();
      driveMediaType = new DriveMediaType();
      protectionInformationCapabilities = new ProtectionInformationCapabilities();
      protectionType = new ProtectionType();
      interposerRef = new InterposerRef();
      driveTemperature = new DriveTemperature();
   }

   // Shallow copy: nested objects and arrays are shared with the source.
   public Drive(Drive drive) {
      // A null argument throws NullPointerException at this first read.
      offline = drive.offline;
      hotSpare = drive.hotSpare;
      invalidDriveData = drive.invalidDriveData;
      available = drive.available;
      pfa = drive.pfa;
      // Because xdrDecode decodes nested objects in place, decoding new data into either this copy
      // or its source also changes these shared objects as seen from the other one.
      driveRef = drive.driveRef;
      status = drive.status;
      cause = drive.cause;
      interfaceType = drive.interfaceType;
      physicalLocation = drive.physicalLocation;
      manufacturer = drive.manufacturer;
      manufacturerDate = drive.manufacturerDate;
      productID = drive.productID;
      serialNumber = drive.serialNumber;
      softwareVersion = drive.softwareVersion;
      blkSize = drive.blkSize;
      usableCapacity = drive.usableCapacity;
      rawCapacity = drive.rawCapacity;
      worldWideName = drive.worldWideName;
      currentVolumeGroupRef = drive.currentVolumeGroupRef;
      sparedForDriveRef = drive.sparedForDriveRef;
      mirrorDrive = drive.mirrorDrive;
      nonRedundantAccess = drive.nonRedundantAccess;
      workingChannel = drive.workingChannel;
      volumeGroupIndex = drive.volumeGroupIndex;
      currentSpeed = drive.currentSpeed;
      maxSpeed = drive.maxSpeed;
      uncertified = drive.uncertified;
      hasDegradedChannel = drive.hasDegradedChannel;
      degradedChannels = drive.degradedChannels;
      phyDriveType = drive.phyDriveType;
      spindleSpeed = drive.spindleSpeed;
      rtrAttributes = drive.rtrAttributes;
      // Arrays are shared too, so writing an element through one drive's getter shows up in the
      // other.
      reserved = drive.reserved;
      phyDriveTypeData = drive.phyDriveTypeData;
      pfaReason = drive.pfaReason;
      bypassSource = drive.bypassSource;
      repairPolicy = drive.repairPolicy;
      fdeCapable = drive.fdeCapable;
      fdeEnabled = drive.fdeEnabled;
      fdeLocked = drive.fdeLocked;
      lockKeyID = drive.lockKeyID;
      ssdWearLife = drive.ssdWearLife;
      driveMediaType = drive.driveMediaType;
      fpgaVersion = drive.fpgaVersion;
      protectionInformationCapabilities = drive.protectionInformationCapabilities;
      protectionInformationCapable = drive.protectionInformationCapable;
      protectionType = drive.protectionType;
      interposerPresent = drive.interposerPresent;
      interposerRef = drive.interposerRef;
      currentCommandAgingTimeout = drive.currentCommandAgingTimeout;
      defaultCommandAgingTimeout = drive.defaultCommandAgingTimeout;
      driveTemperature = drive.driveTemperature;
   }

   /**
    * Writes this drive as one length-prefixed record: a reserved length slot, then each field in
    * declaration order, then the length filled in, which is the layout xdrDecode expects. Every
    * nested object field and every bypassSource element must be non-null here; a null passed to a
    * setter surfaces as a NullPointerException during the write.
    */
   public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
      // Reserves the position that setLength fills once every field is written, matching the
      // leading int that xdrDecode reads as the byte count of the fields.
      int lenPosition = xdrOutputStream.prepareLength();
      xdrOutputStream.putBoolean(offline);
      xdrOutputStream.putBoolean(hotSpare);
      xdrOutputStream.putBoolean(invalidDriveData);
      xdrOutputStream.putBoolean(available);
      xdrOutputStream.putBoolean(pfa);
      // Each nested object writes its own encoding into the same stream, so its size counts toward
      // the record length.
      driveRef.xdrEncode(xdrOutputStream);
      status.xdrEncode(xdrOutputStream);
      cause.xdrEncode(xdrOutputStream);
      interfaceType.xdrEncode(xdrOutputStream);
      physicalLocation.xdrEncode(xdrOutputStream);
      // String fields are written with putString; what goes out for a null string depends on the
      // stream.
      xdrOutputStream.putString(manufacturer);
      xdrOutputStream.putLong(manufacturerDate);
      xdrOutputStream.putString(productID);
      xdrOutputStream.putString(serialNumber);
      xdrOutputStream.putString(softwareVersion);
      xdrOutputStream.putInt(blkSize);
      xdrOutputStream.putLong(usableCapacity);
      xdrOutputStream.putLong(rawCapacity);
      // Decoded with getVariableOpaque, which is why the two sides must stay paired.
      xdrOutputStream.putVariableOpaque(worldWideName);
      currentVolumeGroupRef.xdrEncode(xdrOutputStream);
      sparedForDriveRef.xdrEncode(xdrOutputStream);
      mirrorDrive.xdrEncode(xdrOutputStream);
      xdrOutputStream.putBoolean(nonRedundantAccess);
      xdrOutputStream.putInt(workingChannel);
      xdrOutputStream.putInt(volumeGroupIndex);
      currentSpeed.xdrEncode(xdrOutputStream);
      maxSpeed.xdrEncode(xdrOutputStream);
      xdrOutputStream.putBoolean(uncertified);
      xdrOutputStream.putBoolean(hasDegradedChannel);
      // A null array is sent as count 0. Round-trip example: null is written as count 0, then
      // xdrDecode reads 0 and allocates new int[0], so the decoded drive holds an empty array
      // rather than null.
      int arraydegradedChannels = (degradedChannels == null) ? 0 : degradedChannels.length;
      xdrOutputStream.putInt(arraydegradedChannels);
      // Elements follow the count directly, one int each, with no per-element marker.
      for (int index = 0; index < arraydegradedChannels; index++) {
         xdrOutputStream.putInt(degradedChannels[index]);
      }
      phyDriveType.xdrEncode(xdrOutputStream);
      xdrOutputStream.putInt(spindleSpeed);
      rtrAttributes.xdrEncode(xdrOutputStream);
      xdrOutputStream.putVariableOpaque(reserved);
      phyDriveTypeData.xdrEncode(xdrOutputStream);
      pfaReason.xdrEncode(xdrOutputStream);
      // Same count-then-elements layout as degradedChannels; each element writes itself, so a null
      // slot in the array fails here.
      int arraybypassSource = (bypassSource == null) ? 0 : bypassSource.length;
      xdrOutputStream.putInt(arraybypassSource);
      for (int index = 0; index < arraybypassSource; index++) {
         bypassSource[index].xdrEncode(xdrOutputStream);
      }
      repairPolicy.xdrEncode(xdrOutputStream);
      xdrOutputStream.putBoolean(fdeCapable);
      xdrOutputStream.putBoolean(fdeEnabled);
      xdrOutputStream.putBoolean(fdeLocked);
      lockKeyID.xdrEncode(xdrOutputStream);
      ssdWearLife.xdrEncode(xdrOutputStream);
      driveMediaType.xdrEncode(xdrOutputStream);
      xdrOutputStream.putString(fpgaVersion);
      protectionInformationCapabilities.xdrEncode(xdrOutputStream);
      xdrOutputStream.putBoolean(protectionInformationCapable);
      protectionType.xdrEncode(xdrOutputStream);
      xdrOutputStream.putBoolean(interposerPresent);
      interposerRef.xdrEncode(xdrOutputStream);
      xdrOutputStream.putInt(currentCommandAgingTimeout);
      xdrOutputStream.putInt(defaultCommandAgingTimeout);
      driveTemperature.xdrEncode(xdrOutputStream);
      // Fills the slot reserved at the start now that the full size of the fields is known.
      xdrOutputStream.setLength(lenPosition);
   }

   /**
    * Fills this drive from one record produced by xdrEncode. Each field is read only if the
    * position has not yet reached the end given by the leading length, so a record written with
    * fewer fields leaves the rest unchanged (constructor defaults on a new object, earlier values
    * on a reused one).
    */
   public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
      // Byte count of the fields that follow this length int.
      int fullLen = xdrInputStream.getInt();
      // Absolute end of the record. Example: if the length int reads 40 and the position after it
      // is 100, the end is 140, and every guard below compares against 140.
      int availbleLen = fullLen + xdrInputStream.getPosition();
      // Each guard checks only that the field starts before the end; the read itself then takes as
      // many bytes as the field needs.
      if (xdrInputStream.getPosition() < availbleLen) {
         offline = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         hotSpare = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         invalidDriveData = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         available = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         pfa = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // Decodes into the existing instance, so any reference a caller got from getDriveRef sees
         // the new values.
         driveRef.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         status.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         cause.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         interfaceType.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         physicalLocation.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // Replaces the string reference; if the record ends before this field, the old value,
         // possibly null, remains.
         manufacturer = xdrInputStream.getString();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         manufacturerDate = xdrInputStream.getLong();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         productID = xdrInputStream.getString();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         serialNumber = xdrInputStream.getString();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         softwareVersion = xdrInputStream.getString();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         blkSize = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         usableCapacity = xdrInputStream.getLong();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         rawCapacity = xdrInputStream.getLong();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // The new array replaces the old reference; any array a caller already holds is left
         // untouched.
         worldWideName = xdrInputStream.getVariableOpaque();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         currentVolumeGroupRef.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         sparedForDriveRef.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         mirrorDrive.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         nonRedundantAccess = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         workingChannel = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         volumeGroupIndex = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         currentSpeed.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         maxSpeed.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         uncertified = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         hasDegradedChannel = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // Each int takes 4 bytes, so the count may not exceed the bytes left divided by 4.
         // Example: end 140 and position 120 after reading the count leaves 20 bytes, so at most 5
         // ints; a count of 6 or a negative count throws IllegalArgumentException before any array
         // is allocated.
         int arraydegradedChannels = checkArrayLength(xdrInputStream.getInt(), (availbleLen - xdrInputStream.getPosition()) / 4);
         // Always a new array, so a count of 0 gives an empty array, not null.
         degradedChannels = new int[arraydegradedChannels];
         for (int index = 0; index < arraydegradedChannels; index++) {
            degradedChannels[index] = xdrInputStream.getInt();
         }
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         phyDriveType.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         spindleSpeed = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         rtrAttributes.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         reserved = xdrInputStream.getVariableOpaque();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         phyDriveTypeData.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         pfaReason.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // Here the bound is the raw number of bytes left, not divided by an element size, so each
         // element is counted as at least one byte. Example: 20 bytes left allows a count up to
         // 20.
         int arraybypassSource = checkArrayLength(xdrInputStream.getInt(), availbleLen - xdrInputStream.getPosition());
         bypassSource = new ObjectReference[arraybypassSource];
         for (int index = 0; index < arraybypassSource; index++) {
            // A new instance per slot, since the freshly allocated array holds only nulls and
            // xdrDecode needs an object to decode into.
            bypassSource[index] = new ObjectReference();
            bypassSource[index].xdrDecode(xdrInputStream);
         }
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // From here on, the fields were added after bypassSource in the record layout; a record
         // that ends earlier leaves all of them at their current values.
         repairPolicy.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         fdeCapable = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         fdeEnabled = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         fdeLocked = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         lockKeyID.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         ssdWearLife.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         driveMediaType.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         fpgaVersion = xdrInputStream.getString();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         protectionInformationCapabilities.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         protectionInformationCapable = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         protectionType.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         interposerPresent = xdrInputStream.getBoolean();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         interposerRef.xdrDecode(xdrInputStream);
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         currentCommandAgingTimeout = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         defaultCommandAgingTimeout = xdrInputStream.getInt();
      }
      if (xdrInputStream.getPosition() < availbleLen) {
         // Last known field; anything the record holds after it is left for the skip below.
         driveTemperature.xdrDecode(xdrInputStream);
      }
      // Moves past whatever the record holds beyond the known fields, so the stream ends up at the
      // first byte after this record whatever its length. Example: a length of 60 where the known
      // fields used 52 bytes skips 8; when the fields use exactly the length, this skips 0.
      xdrInputStream.skip(availbleLen - xdrInputStream.getPosition());
   }

   /**
    * Returns the count unchanged when it lies in 0..maxLength and otherwise throws
    * IllegalArgumentException with the bad count in the message; 0 always passes, so empty arrays
    * decode normally.
    */
   private static int checkArrayLength(int length, int maxLength) {
      if (length < 0 || length > maxLength) {
         throw new IllegalArgumentException("XDR array length out of range: " + length);
      }
      return length;
   }
}
