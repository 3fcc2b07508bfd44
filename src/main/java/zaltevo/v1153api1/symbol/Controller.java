/*
 * Holds the description of one controller as a mutable record of flags, strings, sizes, nested
 * records and arrays, and moves it to and from an XDR stream. Each setter stores the given
 * reference and returns this, so calls chain, and each getter hands back the stored object or
 * array itself. xdrEncode writes every field in one fixed order inside a length prefix. xdrDecode
 * reads the same order but stops once the stream reaches the end that prefix declares, and then
 * skips whatever is left. The copy constructor copies references, so nested objects and arrays are
 * shared with the original.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines a controller.
 */
public class Controller
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
   * First value written by xdrEncode and first read by xdrDecode; the field order in both methods
   * must stay identical or every later field is misread.
   */
  private boolean active;

  // Defines whether a controller is quiesced (true) or not (false).
  private boolean quiesced;

  public boolean getActive() {
    return active;
  }

  /**
   * Returns this so setters chain, as in new
   * Controller().setActive(true).setQuiesced(false).setCacheMemorySize(1024).
   */
  public Controller setActive(boolean value) {
    this.active = value;
    return this;
  }

  public boolean getQuiesced() {
    return quiesced;
  }

  public Controller setQuiesced(boolean value) {
    this.quiesced = value;
    return this;
  }

  /**
   * Starts non-null because xdrEncode and xdrDecode call methods on it directly with no null
   * check; passing null to setStatus makes either method throw NullPointerException. The same
   * holds for every other nested record field that is initialised with new.
   */
  private ControllerStatus status = new ControllerStatus();

  // Defines the status of a controller.
  public ControllerStatus getStatus() {
    // Returns the live object, so changes made through it show up in the next xdrEncode, and
    // xdrDecode overwrites its contents in place rather than replacing it.
    return status;
  }

  public Controller setStatus(ControllerStatus value) {
    this.status = value;
    return this;
  }

  /**
   * Decoded in place like status, so a caller holding this reference sees it change after
   * xdrDecode.
   */
  private ControllerRef controllerRef = new ControllerRef();

  // Defines the reference used to access a controller object.
  public ControllerRef getControllerRef() {
    return controllerRef;
  }

  public Controller setControllerRef(ControllerRef value) {
    this.controllerRef = value;
    return this;
  }

  private Location physicalLocation = new Location();

  // Defines the physical location of the controller.
  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public Controller setPhysicalLocation(Location value) {
    this.physicalLocation = value;
    return this;
  }

  private String manufacturer;

  // Specifies the manufacturer of a controller.
  public String getManufacturer() {
    return manufacturer;
  }

  public Controller setManufacturer(String value) {
    this.manufacturer = value;
    return this;
  }

  /**
   * Written and read as an XDR long (8 bytes), unlike the int sizes below, which take 4.
   */
  private long manufacturerDate;

  // Specifies the manufacture date of a controller.
  public long getManufacturerDate() {
    return manufacturerDate;
  }

  public Controller setManufacturerDate(long value) {
    this.manufacturerDate = value;
    return this;
  }

  private String appVersion;

  // Specifies a controller's application version.
  public String getAppVersion() {
    return appVersion;
  }

  public Controller setAppVersion(String value) {
    this.appVersion = value;
    return this;
  }

  private String bootVersion;

  // Specifies a controller's boot version.
  public String getBootVersion() {
    return bootVersion;
  }

  public Controller setBootVersion(String value) {
    this.bootVersion = value;
    return this;
  }

  private String productID;

  // Specifies a controller's product ID.
  public String getProductID() {
    return productID;
  }

  public Controller setProductID(String value) {
    this.productID = value;
    return this;
  }

  private String productRevLevel;

  // Specifies a controller's product revision level.
  public String getProductRevLevel() {
    return productRevLevel;
  }

  public Controller setProductRevLevel(String value) {
    this.productRevLevel = value;
    return this;
  }

  private String serialNumber;

  // Specifies a controller's serial number.
  public String getSerialNumber() {
    return serialNumber;
  }

  public Controller setSerialNumber(String value) {
    this.serialNumber = value;
    return this;
  }

  private String boardID;

  // Specifies a controller's board ID.
  public String getBoardID() {
    return boardID;
  }

  public Controller setBoardID(String value) {
    this.boardID = value;
    return this;
  }

  private int cacheMemorySize;

  // Specifies the total size of the cache memory that is configured.
  public int getCacheMemorySize() {
    return cacheMemorySize;
  }

  public Controller setCacheMemorySize(int value) {
    this.cacheMemorySize = value;
    return this;
  }

  private int processorMemorySize;

  // Specifies the total amount of controller memory used for processing purposes.
  public int getProcessorMemorySize() {
    return processorMemorySize;
  }

  public Controller setProcessorMemorySize(int value) {
    this.processorMemorySize = value;
    return this;
  }

  /**
   * May be null; xdrEncode writes a null array as count 0, and xdrDecode then yields an empty
   * array, so null does not survive a round trip (null in, length-0 array out).
   */
  private IOInterfaceTypeData[] hostInterfaces;

  // Defines the host interface card(s) on the controller.
  public IOInterfaceTypeData[] getHostInterfaces() {
    // Returns the stored array, not a copy, so writing into it changes this object.
    return hostInterfaces;
  }

  /**
   * Every element must be non-null when encoding, since xdrEncode calls xdrEncode on each element
   * without a check.
   */
  public Controller setHostInterfaces(IOInterfaceTypeData[] value) {
    this.hostInterfaces = value;
    return this;
  }

  private IOInterfaceTypeData[] driveInterfaces;

  // Defines the drive interface card(s) on the controller.
  public IOInterfaceTypeData[] getDriveInterfaces() {
    return driveInterfaces;
  }

  public Controller setDriveInterfaces(IOInterfaceTypeData[] value) {
    this.driveInterfaces = value;
    return this;
  }

  private NetInterfaceTypeData[] netInterfaces;

  // Defines the network interface card(s) on the controller.
  public NetInterfaceTypeData[] getNetInterfaces() {
    return netInterfaces;
  }

  public Controller setNetInterfaces(NetInterfaceTypeData[] value) {
    this.netInterfaces = value;
    return this;
  }

  /**
   * Encoded, like the three interface arrays, as an element count followed by each element's own
   * encoding.
   */
  private InventoryItem[] inventory;

  // Inventory items for this controller
  public InventoryItem[] getInventory() {
    return inventory;
  }

  public Controller setInventory(InventoryItem[] value) {
    this.inventory = value;
    return this;
  }

  // Not currently in use.
  private byte[] reserved1;

  /**
   * Encoded as exactly 12 opaque bytes with no length word, and xdrDecode always reads back
   * exactly 12.
   */
  public byte[] getReserved1() {
    return reserved1;
  }

  public Controller setReserved1(byte[] value) {
    this.reserved1 = value;
    return this;
  }

  // Not currently in use.
  private byte[] reserved2;

  /**
   * Encoded as variable-length opaque data, so unlike reserved1 its size is carried in the stream.
   */
  public byte[] getReserved2() {
    return reserved2;
  }

  public Controller setReserved2(byte[] value) {
    this.reserved2 = value;
    return this;
  }

  private String hostBoardID;

  // This controller's associated host-side board ID.
  public String getHostBoardID() {
    return hostBoardID;
  }

  public Controller setHostBoardID(String value) {
    this.hostBoardID = value;
    return this;
  }

  private int physicalCacheMemorySize;

  // Specifies the total amount of physical cache memory available for the controller.
  public int getPhysicalCacheMemorySize() {
    return physicalCacheMemorySize;
  }

  public Controller setPhysicalCacheMemorySize(int value) {
    this.physicalCacheMemorySize = value;
    return this;
  }

  private boolean readyToRemove;

  // Indicates whether the controller can be removed safely.
  public boolean getReadyToRemove() {
    return readyToRemove;
  }

  public Controller setReadyToRemove(boolean value) {
    this.readyToRemove = value;
    return this;
  }

  private String boardSubmodelID;

  // Identifies the board submodel of this controller.
  public String getBoardSubmodelID() {
    return boardSubmodelID;
  }

  public Controller setBoardSubmodelID(String value) {
    this.boardSubmodelID = value;
    return this;
  }

  private boolean submodelSupported;

  // Indicates whether the submodel is supported.
  public boolean getSubmodelSupported() {
    return submodelSupported;
  }

  public Controller setSubmodelSupported(boolean value) {
    this.submodelSupported = value;
    return this;
  }

  private String oemPartNumber;

  // Specifies the OEM part number for the controller.
  public String getOemPartNumber() {
    return oemPartNumber;
  }

  public Controller setOemPartNumber(String value) {
    this.oemPartNumber = value;
    return this;
  }

  private String partNumber;

  // Specifies the part number of the hardware assembly.
  public String getPartNumber() {
    return partNumber;
  }

  public Controller setPartNumber(String value) {
    this.partNumber = value;
    return this;
  }

  /**
   * Decoded in place, like the other nested records, and must not be set to null before encoding
   * or decoding.
   */
  private RTRAttributes rtrAttributes = new RTRAttributes();

  // Defines the controller's RTR attributes.
  public RTRAttributes getRtrAttributes() {
    return rtrAttributes;
  }

  public Controller setRtrAttributes(RTRAttributes value) {
    this.rtrAttributes = value;
    return this;
  }

  private long bootTime;

  // Defines this controller's most recent boot time.
  public long getBootTime() {
    return bootTime;
  }

  public Controller setBootTime(long value) {
    this.bootTime = value;
    return this;
  }

  private String modelName;

  // Specifies the model name of a controller.
  public String getModelName() {
    return modelName;
  }

  public Controller setModelName(String value) {
    this.modelName = value;
    return this;
  }

  private ControllerNetworkSettings networkSettings = new ControllerNetworkSettings();

  // Network Settings
  public ControllerNetworkSettings getNetworkSettings() {
    return networkSettings;
  }

  public Controller setNetworkSettings(ControllerNetworkSettings value) {
    this.networkSettings = value;
    return this;
  }

  private RepairPolicy repairPolicy = new RepairPolicy();

  // RepairPolicy Settings
  public RepairPolicy getRepairPolicy() {
    return repairPolicy;
  }

  public Controller setRepairPolicy(RepairPolicy value) {
    this.repairPolicy = value;
    return this;
  }

  private int flashCacheMemorySize;

  // Specifies the total amount of flash cache memory that is configured.
  public int getFlashCacheMemorySize() {
    return flashCacheMemorySize;
  }

  public Controller setFlashCacheMemorySize(int value) {
    this.flashCacheMemorySize = value;
    return this;
  }

  private CtrlIOCDumpData ctrlIocDumpData = new CtrlIOCDumpData();

  // Information on the IOC dump data held by the controller.
  public CtrlIOCDumpData getCtrlIocDumpData() {
    return ctrlIocDumpData;
  }

  public Controller setCtrlIocDumpData(CtrlIOCDumpData value) {
    this.ctrlIocDumpData = value;
    return this;
  }

  private boolean locateInProgress;

  // Indicates if the locate function is in progress
  public boolean getLocateInProgress() {
    return locateInProgress;
  }

  public Controller setLocateInProgress(boolean value) {
    this.locateInProgress = value;
    return this;
  }

  private boolean hasTrayIdentityIndicator;

  // Indicates whether or not this controller has a tray identity indicator.
  public boolean getHasTrayIdentityIndicator() {
    return hasTrayIdentityIndicator;
  }

  public Controller setHasTrayIdentityIndicator(boolean value) {
    this.hasTrayIdentityIndicator = value;
    return this;
  }

  private ControllerErrorModeType controllerErrorMode = new ControllerErrorModeType();

  // Controller Error Mode
  public ControllerErrorModeType getControllerErrorMode() {
    return controllerErrorMode;
  }

  public Controller setControllerErrorMode(ControllerErrorModeType value) {
    this.controllerErrorMode = value;
    return this;
  }

  /**
   * Encoded after controllerErrorMode as a count plus elements; a null array is sent as count 0
   * and comes back as an empty array.
   */
  private VersionDescriptor[] codeVersions;

  // Defines the different code versions supported on this controller.
  public VersionDescriptor[] getCodeVersions() {
    return codeVersions;
  }

  public Controller setCodeVersions(VersionDescriptor[] value) {
    this.codeVersions = value;
    return this;
  }

  /**
   * Last field in the wire order; new fields must go after it in both xdrEncode and xdrDecode so
   * older data still lines up.
   */
  private ContainerServicesConfiguration containerServicesConfiguration = new ContainerServicesConfiguration();

  // Specifies the container services configuration.
  public ContainerServicesConfiguration getContainerServicesConfiguration() {
    return containerServicesConfiguration;
  }

  public Controller setContainerServicesConfiguration(ContainerServicesConfiguration value) {
    this.containerServicesConfiguration = value;
    return this;
  }

  // Default constructor
  public Controller() {
  }

  // Copy constructor
  public Controller(Controller original) {
    // A shallow copy: arrays and nested records are shared. Because xdrDecode decodes nested
    // records in place, decoding into the copy also changes the original's status, controllerRef
    // and the other nested records, while arrays are replaced on decode and so stop being shared.
    this.active = original.active;
    this.quiesced = original.quiesced;
    this.status = original.status;
    this.controllerRef = original.controllerRef;
    this.physicalLocation = original.physicalLocation;
    this.manufacturer = original.manufacturer;
    this.manufacturerDate = original.manufacturerDate;
    this.appVersion = original.appVersion;
    this.bootVersion = original.bootVersion;
    this.productID = original.productID;
    this.productRevLevel = original.productRevLevel;
    this.serialNumber = original.serialNumber;
    this.boardID = original.boardID;
    this.cacheMemorySize = original.cacheMemorySize;
    this.processorMemorySize = original.processorMemorySize;
    this.hostInterfaces = original.hostInterfaces;
    this.driveInterfaces = original.driveInterfaces;
    this.netInterfaces = original.netInterfaces;
    this.inventory = original.inventory;
    this.reserved1 = original.reserved1;
    this.reserved2 = original.reserved2;
    this.hostBoardID = original.hostBoardID;
    this.physicalCacheMemorySize = original.physicalCacheMemorySize;
    this.readyToRemove = original.readyToRemove;
    this.boardSubmodelID = original.boardSubmodelID;
    this.submodelSupported = original.submodelSupported;
    this.oemPartNumber = original.oemPartNumber;
    this.partNumber = original.partNumber;
    this.rtrAttributes = original.rtrAttributes;
    this.bootTime = original.bootTime;
    this.modelName = original.modelName;
    this.networkSettings = original.networkSettings;
    this.repairPolicy = original.repairPolicy;
    this.flashCacheMemorySize = original.flashCacheMemorySize;
    this.ctrlIocDumpData = original.ctrlIocDumpData;
    this.locateInProgress = original.locateInProgress;
    this.hasTrayIdentityIndicator = original.hasTrayIdentityIndicator;
    this.controllerErrorMode = original.controllerErrorMode;
    this.codeVersions = original.codeVersions;
    this.containerServicesConfiguration = original.containerServicesConfiguration;
  }

  // XDR encoder
  @Override
  public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
  {
    // Reserves the length word at position base; its value is filled in by setLength at the end,
    // once the size of the record body is known.
    int base = xdrs.prepareLength();
    xdrs.putBoolean(active);
    xdrs.putBoolean(quiesced);
    status.xdrEncode(xdrs);
    controllerRef.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    xdrs.putString(manufacturer);
    xdrs.putLong(manufacturerDate);
    xdrs.putString(appVersion);
    xdrs.putString(bootVersion);
    xdrs.putString(productID);
    xdrs.putString(productRevLevel);
    xdrs.putString(serialNumber);
    xdrs.putString(boardID);
    xdrs.putInt(cacheMemorySize);
    xdrs.putInt(processorMemorySize);
    // A null array counts as zero elements, so the decoder reads a count of 0 and loops no
    // further.
    int n_hostInterfaces = hostInterfaces == null ? 0 : hostInterfaces.length;
    xdrs.putInt(n_hostInterfaces);
    for (int i = 0; i < n_hostInterfaces; i++)
      hostInterfaces[i].xdrEncode(xdrs);

    int n_driveInterfaces = driveInterfaces == null ? 0 : driveInterfaces.length;
    xdrs.putInt(n_driveInterfaces);
    for (int i = 0; i < n_driveInterfaces; i++)
      driveInterfaces[i].xdrEncode(xdrs);

    int n_netInterfaces = netInterfaces == null ? 0 : netInterfaces.length;
    xdrs.putInt(n_netInterfaces);
    for (int i = 0; i < n_netInterfaces; i++)
      netInterfaces[i].xdrEncode(xdrs);

    int n_inventory = inventory == null ? 0 : inventory.length;
    xdrs.putInt(n_inventory);
    for (int i = 0; i < n_inventory; i++)
      inventory[i].xdrEncode(xdrs);

    // Fixed opaque of 12 bytes, matching the getFixedOpaque(12) call in xdrDecode; changing one
    // size without the other shifts every later field.
    xdrs.putFixedOpaque(reserved1, 12);
    xdrs.putVariableOpaque(reserved2);
    xdrs.putString(hostBoardID);
    xdrs.putInt(physicalCacheMemorySize);
    xdrs.putBoolean(readyToRemove);
    xdrs.putString(boardSubmodelID);
    xdrs.putBoolean(submodelSupported);
    xdrs.putString(oemPartNumber);
    xdrs.putString(partNumber);
    rtrAttributes.xdrEncode(xdrs);
    xdrs.putLong(bootTime);
    xdrs.putString(modelName);
    networkSettings.xdrEncode(xdrs);
    repairPolicy.xdrEncode(xdrs);
    xdrs.putInt(flashCacheMemorySize);
    ctrlIocDumpData.xdrEncode(xdrs);
    xdrs.putBoolean(locateInProgress);
    xdrs.putBoolean(hasTrayIdentityIndicator);
    controllerErrorMode.xdrEncode(xdrs);
    // Same count-then-elements layout as the earlier arrays, with null written as 0.
    int n_codeVersions = codeVersions == null ? 0 : codeVersions.length;
    xdrs.putInt(n_codeVersions);
    for (int i = 0; i < n_codeVersions; i++)
      codeVersions[i].xdrEncode(xdrs);

    // Last item before the length is sealed; anything written after setLength would fall outside
    // the declared record.
    containerServicesConfiguration.xdrEncode(xdrs);
    // Fills the word reserved at base with the size of everything written after it; xdrDecode adds
    // that size to its position to find where this record ends.
    xdrs.setLength(base);
  }

  // XDR decoder
  @Override
  public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
  {
    // getInt runs before getPosition, so length is the absolute end of the body: if the prefix
    // reads 40 and the position after it is 100, the record ends at 140.
    int length = xdrs.getInt() + xdrs.getPosition();
    // Every field is read only while the position is still before the end, so a shorter record
    // leaves the remaining fields with whatever values they already held. A fresh object keeps
    // false, 0, null or its new nested records, and a reused object keeps its old data.
    if (xdrs.getPosition() < length)
      active = xdrs.getBoolean();

    if (xdrs.getPosition() < length)
      quiesced = xdrs.getBoolean();

    if (xdrs.getPosition() < length)
      status.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      controllerRef.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      physicalLocation.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      manufacturer = xdrs.getString();

    if (xdrs.getPosition() < length)
      manufacturerDate = xdrs.getLong();

    if (xdrs.getPosition() < length)
      appVersion = xdrs.getString();

    if (xdrs.getPosition() < length)
      bootVersion = xdrs.getString();

    if (xdrs.getPosition() < length)
      productID = xdrs.getString();

    if (xdrs.getPosition() < length)
      productRevLevel = xdrs.getString();

    if (xdrs.getPosition() < length)
      serialNumber = xdrs.getString();

    if (xdrs.getPosition() < length)
      boardID = xdrs.getString();

    if (xdrs.getPosition() < length)
      cacheMemorySize = xdrs.getInt();

    if (xdrs.getPosition() < length)
      processorMemorySize = xdrs.getInt();

    if (xdrs.getPosition() < length) {
      // The count is checked against the bytes left in the record before the array is allocated.
      // With 12 bytes remaining, a count of 1000 or -1 throws IllegalArgumentException instead of
      // allocating, while a count of 3 passes.
      int n_hostInterfaces = checkCount(xdrs.getInt(), length - xdrs.getPosition());
      // Replaces any previous array, so elements from an earlier decode into this object are
      // dropped rather than reused.
      hostInterfaces = new IOInterfaceTypeData[n_hostInterfaces];
      for (int i = 0; i < n_hostInterfaces; i++) {
        // Each element is a new instance decoded in place; unlike the nested record fields,
        // nothing is shared with the old array.
        hostInterfaces[i] = new IOInterfaceTypeData();
        hostInterfaces[i].xdrDecode(xdrs);
      }
    }

    if (xdrs.getPosition() < length) {
      int n_driveInterfaces = checkCount(xdrs.getInt(), length - xdrs.getPosition());
      driveInterfaces = new IOInterfaceTypeData[n_driveInterfaces];
      for (int i = 0; i < n_driveInterfaces; i++) {
        driveInterfaces[i] = new IOInterfaceTypeData();
        driveInterfaces[i].xdrDecode(xdrs);
      }
    }

    if (xdrs.getPosition() < length) {
      int n_netInterfaces = checkCount(xdrs.getInt(), length - xdrs.getPosition());
      netInterfaces = new NetInterfaceTypeData[n_netInterfaces];
      for (int i = 0; i < n_netInterfaces; i++) {
        netInterfaces[i] = new NetInterfaceTypeData();
        netInterfaces[i].xdrDecode(xdrs);
      }
    }

    if (xdrs.getPosition() < length) {
      int n_inventory = checkCount(xdrs.getInt(), length - xdrs.getPosition());
      inventory = new InventoryItem[n_inventory];
      for (int i = 0; i < n_inventory; i++) {
        inventory[i] = new InventoryItem();
        inventory[i].xdrDecode(xdrs);
      }
    }

    // Reads the 12 bytes written by putFixedOpaque in xdrEncode; the length check only guards the
    // start, so the whole 12 bytes are read even if the record ends partway through them.
    if (xdrs.getPosition() < length)
      reserved1 = xdrs.getFixedOpaque(12);

    // The length of this opaque comes from the stream itself, not from the record bounds.
    if (xdrs.getPosition() < length)
      reserved2 = xdrs.getVariableOpaque();

    if (xdrs.getPosition() < length)
      hostBoardID = xdrs.getString();

    if (xdrs.getPosition() < length)
      physicalCacheMemorySize = xdrs.getInt();

    if (xdrs.getPosition() < length)
      readyToRemove = xdrs.getBoolean();

    if (xdrs.getPosition() < length)
      boardSubmodelID = xdrs.getString();

    if (xdrs.getPosition() < length)
      submodelSupported = xdrs.getBoolean();

    if (xdrs.getPosition() < length)
      oemPartNumber = xdrs.getString();

    if (xdrs.getPosition() < length)
      partNumber = xdrs.getString();

    // The guard is tested once before the nested decode, so a nested record is decoded in full
    // once it begins before the end.
    if (xdrs.getPosition() < length)
      rtrAttributes.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      bootTime = xdrs.getLong();

    if (xdrs.getPosition() < length)
      modelName = xdrs.getString();

    if (xdrs.getPosition() < length)
      networkSettings.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      repairPolicy.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      flashCacheMemorySize = xdrs.getInt();

    if (xdrs.getPosition() < length)
      ctrlIocDumpData.xdrDecode(xdrs);

    if (xdrs.getPosition() < length)
      locateInProgress = xdrs.getBoolean();

    if (xdrs.getPosition() < length)
      hasTrayIdentityIndicator = xdrs.getBoolean();

    // Like the other nested records, decoded into the existing instance rather than a new one.
    if (xdrs.getPosition() < length)
      controllerErrorMode.xdrDecode(xdrs);

    if (xdrs.getPosition() < length) {
      // Bounded by the bytes left in the record, as with the other arrays.
      int n_codeVersions = checkCount(xdrs.getInt(), length - xdrs.getPosition());
      codeVersions = new VersionDescriptor[n_codeVersions];
      for (int i = 0; i < n_codeVersions; i++) {
        codeVersions[i] = new VersionDescriptor();
        codeVersions[i].xdrDecode(xdrs);
      }
    }

    // Last known field; any bytes after it belong to fields this class does not read.
    if (xdrs.getPosition() < length)
      containerServicesConfiguration.xdrDecode(xdrs);

    // Moves the stream to the declared end, so trailing fields this class does not know are
    // stepped over and the next read starts at the following item. With an end of 140 and the
    // position at 128, it skips 12 bytes.
    xdrs.skip(length - xdrs.getPosition());
  }

  /**
   * Returns count unchanged when 0 <= count <= remaining and otherwise throws
   * IllegalArgumentException, which is not an RPCError and so is not covered by the throws clause
   * of xdrDecode. Because remaining is a byte count, the bound allows up to one element per byte:
   * count 4 with 4 bytes left passes, and 5 throws.
   */
  private static int checkCount(int count, int remaining) {
    if (count < 0 || count > remaining)
      throw new IllegalArgumentException("Invalid array length: " + count);
    return count;
  }
}
