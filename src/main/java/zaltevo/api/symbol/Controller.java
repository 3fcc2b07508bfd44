/*
 * Holds a snapshot of one storage controller's hardware, firmware and state attributes as a plain
 * mutable bean. The bean works with Java serialization, binds to XML through JAXB field
 * annotations, and is described for Swagger documentation. Every setter stores its argument
 * unchanged and returns the same instance, so callers can fill one object in a chain such as new
 * Controller().setActive(true).setControllerRef(ref). No setter validates, converts or copies its
 * input, and no field depends on another, so properties may be set in any order. Identity for the
 * Identifiable contract comes only from controllerRef, through getId.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * XmlRootElement lets JAXB marshal an instance as a top-level XML element, and ApiModel makes
 * Swagger list the class as an API model.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1284)
public class Controller implements Serializable, Identifiable {

    /**
     * Primitive booleans such as this one start false, so a new object reads as not active and not
     * quiesced until the setters run; being primitives, they always hold a value to write out.
     */
    @ApiModelProperty(value = "True if the controller is in active mode; false otherwise.", required = true)
    @XmlElement(required = true)
    private boolean active;

    @ApiModelProperty(value = "True if the controller is quiesced.", required = true)
    @XmlElement(required = true)
    private boolean quiesced;

    public boolean isActive() {
        return this.active;
    }

    /**
     * Returns this rather than void so that setters can be chained on one instance; for example
     * c.setActive(true).setQuiesced(false) leaves c active and not quiesced and yields c itself.
     */
    public Controller setActive(boolean value) {
        this.active = value;
        return this;
    }

    public boolean isQuiesced() {
        return this.quiesced;
    }

    public Controller setQuiesced(boolean value) {
        this.quiesced = value;
        return this;
    }

    /**
     * Starts as the __UNDEFINED constant instead of null, so a fresh object reports an enum value
     * before setStatus is ever called; setStatus(null) can still replace it with null.
     */
    @ApiModelProperty(value = "An indication of the current status of the controller.", required = true)
    @XmlElement(required = true)
    private ControllerStatus status = ControllerStatus.__UNDEFINED;

    /**
     * This string is also what getId returns, so changing it with setControllerRef changes the
     * object's identity; it is null until set.
     */
    @ApiModelProperty(value = "The identifier value for this controller. Other objects may use this reference value to refer to the controller.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * Held by reference: setPhysicalLocation keeps the caller's Location object, so later changes
     * made to that object show through this controller.
     */
    @ApiModelProperty(value = "The physical location of the controller. The parent reference in Location identifies the tray that physically houses the controller, and the position field is the parent-relative/like-component relative slot number of the controller, starting at one.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "The variable-length ASCII text string that identifies the controller manufacturer.", required = true)
    @XmlElement(required = true)
    private String manufacturer;

    /**
     * Stored as a plain long with no conversion; an object whose setter was never called reads 0
     * here, which cannot be told apart from a stored zero.
     */
    @ApiModelProperty(value = "The date of manufacture of the controller, represented in seconds since midnight GMT on January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    /**
     * Deprecated fields keep XmlElement(required = true), so they are still bound to XML and still
     * carried by Java serialization alongside the current fields.
     */
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private String appVersion;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private String bootVersion;

    @ApiModelProperty(value = "The variable-length ASCII text string that identifies the product by name, as assigned by the manufacturer.", required = true)
    @XmlElement(required = true)
    private String productID;

    @ApiModelProperty(value = "The product revision level.", required = true)
    @XmlElement(required = true)
    private String productRevLevel;

    @ApiModelProperty(value = "The variable-length ASCII text string for the serial number of the controller.", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "The variable-length ASCII text string that represents the board identifier (i.e. board type) of the controller.", required = true)
    @XmlElement(required = true)
    private String boardID;

    /**
     * Memory sizes use mixed units: this field, processorMemorySize and physicalCacheMemorySize
     * are in MB, while flashCacheMemorySize is in GB. Compare them only after converting one side;
     * for example, 2 GB of flash is 2048 MB when one GB counts as 1024 MB, which can then be set
     * against a 4096 MB cache.
     */
    @ApiModelProperty(value = "The memory size, in MB, that will be used by the controller as cache memory.", required = true)
    @XmlElement(required = true)
    private int cacheMemorySize;

    @ApiModelProperty(value = "The size of the controller's CPU memory, in MB.", required = true)
    @XmlElement(required = true)
    private int processorMemorySize;

    /**
     * Array fields keep the exact array passed to their setter, and the getter hands back that
     * same array, so writing an element through either side changes what this object holds.
     */
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private IOInterfaceTypeData[] hostInterfaces;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private IOInterfaceTypeData[] driveInterfaces;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private NetInterfaceTypeData[] netInterfaces;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private InventoryItem[] inventory;

    /**
     * XmlTransient keeps reserved1 and reserved2 out of XML output and input, yet they are not
     * Java-transient, so Java serialization still saves and restores them.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private String hostBoardID;

    @ApiModelProperty(value = "The physical cache memory size in MB", required = true)
    @XmlElement(required = true)
    private int physicalCacheMemorySize;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private boolean readyToRemove;

    /**
     * Nothing ties this ID to submodelSupported; each is set on its own, so an object can hold an
     * ID while the flag is false.
     */
    @ApiModelProperty(value = "The board sub-model ID of the controller card", required = true)
    @XmlElement(required = true)
    private String boardSubmodelID;

    @ApiModelProperty(value = "Set to true if the sub-model feature is supported", required = true)
    @XmlElement(required = true)
    private boolean submodelSupported;

    @ApiModelProperty(value = "The OEM-specified part number of the controller canister", required = true)
    @XmlElement(required = true)
    private String oemPartNumber;

    @ApiModelProperty(value = "The part number of the controller board itself.", required = true)
    @XmlElement(required = true)
    private String partNumber;

    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    @Deprecated
    private RTRAttributes rtrAttributes;

    /**
     * Like manufacturerDate, a seconds count stored exactly as given; it stays 0 until setBootTime
     * runs, and no code here relates it to manufacturerDate.
     */
    @ApiModelProperty(value = "The timestamp value for the time at which the controller last booted. Note that this value may be different for the other controller in the storage array. This value is defined as the number of seconds since midnight GMT on January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long bootTime;

    @ApiModelProperty(value = "The model name associated with the controller. A model name is an identifier that is associated with each unique combination of base controller board and host interface card(s).", required = true)
    @XmlElement(required = true)
    private String modelName;

    @ApiModelProperty(value = "A collection of network-related settings that apply to this controller.", required = true)
    @XmlElement(required = true)
    private ControllerNetworkSettings networkSettings;

    /**
     * Unlike status and controllerErrorMode, this field has no default, so it reads null until
     * setRepairPolicy runs.
     */
    @ApiModelProperty(value = "The repair policy for the controller.", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "The total flash cache memory size (in GB) currently in use on the controller.", required = true)
    @XmlElement(required = true)
    private int flashCacheMemorySize;

    @ApiModelProperty(value = "This structure contains information regarding the state of an IOC data dump -- if it needs to be retrieved, and the tag and timestamp of the dump.", required = true)
    @XmlElement(required = true)
    private CtrlIOCDumpData ctrlIocDumpData;

    @ApiModelProperty(value = "Indicates that a locate operation for the device is currently active. The device will show a visual indication to aid an operator in locating the tray.", required = true)
    @XmlElement(required = true)
    private boolean locateInProgress;

    @ApiModelProperty(value = "The device contains 7-segment indicators used to display the Tray Identity.", required = true)
    @XmlElement(required = true)
    private boolean hasTrayIdentityIndicator;

    /**
     * Returns the current value as is: __UNDEFINED for a new object, and null only if setStatus
     * was given null.
     */
    public ControllerStatus getStatus() {
        return this.status;
    }

    public Controller setStatus(ControllerStatus value) {
        this.status = value;
        return this;
    }

    public String getControllerRef() {
        return this.controllerRef;
    }

    public Controller setControllerRef(String value) {
        this.controllerRef = value;
        return this;
    }

    public Location getPhysicalLocation() {
        return this.physicalLocation;
    }

    public Controller setPhysicalLocation(Location value) {
        this.physicalLocation = value;
        return this;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public Controller setManufacturer(String value) {
        this.manufacturer = value;
        return this;
    }

    public long getManufacturerDate() {
        return this.manufacturerDate;
    }

    public Controller setManufacturerDate(long value) {
        this.manufacturerDate = value;
        return this;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Only the setters of deprecated fields carry Deprecated, so the compiler warns on writes but
     * not on reads through the matching getters.
     */
    @Deprecated
    public Controller setAppVersion(String value) {
        this.appVersion = value;
        return this;
    }

    public String getBootVersion() {
        return this.bootVersion;
    }

    @Deprecated
    public Controller setBootVersion(String value) {
        this.bootVersion = value;
        return this;
    }

    public String getProductID() {
        return this.productID;
    }

    public Controller setProductID(String value) {
        // String setters store null or empty strings unchanged, so readers must handle both.
        this.productID = value;
        return this;
    }

    public String getProductRevLevel() {
        return this.productRevLevel;
    }

    public Controller setProductRevLevel(String value) {
        this.productRevLevel = value;
        return this;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public Controller setSerialNumber(String value) {
        this.serialNumber = value;
        return this;
    }

    public String getBoardID() {
        return this.boardID;
    }

    public Controller setBoardID(String value) {
        this.boardID = value;
        return this;
    }

    public int getCacheMemorySize() {
        return this.cacheMemorySize;
    }

    /**
     * Accepts any int, including zero or negative values; no range check is made.
     */
    public Controller setCacheMemorySize(int value) {
        this.cacheMemorySize = value;
        return this;
    }

    public int getProcessorMemorySize() {
        return this.processorMemorySize;
    }

    public Controller setProcessorMemorySize(int value) {
        this.processorMemorySize = value;
        return this;
    }

    /**
     * Returns the stored array itself, not a copy; it is null when setHostInterfaces was never
     * called.
     */
    public IOInterfaceTypeData[] getHostInterfaces() {
        return this.hostInterfaces;
    }

    @Deprecated
    public Controller setHostInterfaces(IOInterfaceTypeData[] value) {
        this.hostInterfaces = value;
        return this;
    }

    public IOInterfaceTypeData[] getDriveInterfaces() {
        return this.driveInterfaces;
    }

    @Deprecated
    public Controller setDriveInterfaces(IOInterfaceTypeData[] value) {
        this.driveInterfaces = value;
        return this;
    }

    public NetInterfaceTypeData[] getNetInterfaces() {
        return this.netInterfaces;
    }

    @Deprecated
    public Controller setNetInterfaces(NetInterfaceTypeData[] value) {
        this.netInterfaces = value;
        return this;
    }

    public InventoryItem[] getInventory() {
        return this.inventory;
    }

    @Deprecated
    public Controller setInventory(InventoryItem[] value) {
        this.inventory = value;
        return this;
    }

    /**
     * Reserved values remain reachable through these Java accessors even though XML binding skips
     * the fields.
     */
    public String getReserved1() {
        return this.reserved1;
    }

    public Controller setReserved1(String value) {
        this.reserved1 = value;
        return this;
    }

    public String getReserved2() {
        return this.reserved2;
    }

    public Controller setReserved2(String value) {
        this.reserved2 = value;
        return this;
    }

    public String getHostBoardID() {
        return this.hostBoardID;
    }

    @Deprecated
    public Controller setHostBoardID(String value) {
        this.hostBoardID = value;
        return this;
    }

    public int getPhysicalCacheMemorySize() {
        return this.physicalCacheMemorySize;
    }

    public Controller setPhysicalCacheMemorySize(int value) {
        this.physicalCacheMemorySize = value;
        return this;
    }

    public boolean isReadyToRemove() {
        return this.readyToRemove;
    }

    @Deprecated
    public Controller setReadyToRemove(boolean value) {
        this.readyToRemove = value;
        return this;
    }

    public String getBoardSubmodelID() {
        return this.boardSubmodelID;
    }

    public Controller setBoardSubmodelID(String value) {
        this.boardSubmodelID = value;
        return this;
    }

    public boolean isSubmodelSupported() {
        return this.submodelSupported;
    }

    public Controller setSubmodelSupported(boolean value) {
        this.submodelSupported = value;
        return this;
    }

    public String getOemPartNumber() {
        return this.oemPartNumber;
    }

    public Controller setOemPartNumber(String value) {
        this.oemPartNumber = value;
        return this;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public Controller setPartNumber(String value) {
        this.partNumber = value;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return this.rtrAttributes;
    }

    @Deprecated
    public Controller setRtrAttributes(RTRAttributes value) {
        this.rtrAttributes = value;
        return this;
    }

    public long getBootTime() {
        return this.bootTime;
    }

    public Controller setBootTime(long value) {
        this.bootTime = value;
        return this;
    }

    public String getModelName() {
        return this.modelName;
    }

    public Controller setModelName(String value) {
        this.modelName = value;
        return this;
    }

    /**
     * Hands out the live nested object, so callers that modify it change this controller's
     * settings in place.
     */
    public ControllerNetworkSettings getNetworkSettings() {
        return this.networkSettings;
    }

    public Controller setNetworkSettings(ControllerNetworkSettings value) {
        this.networkSettings = value;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return this.repairPolicy;
    }

    public Controller setRepairPolicy(RepairPolicy value) {
        this.repairPolicy = value;
        return this;
    }

    public int getFlashCacheMemorySize() {
        return this.flashCacheMemorySize;
    }

    public Controller setFlashCacheMemorySize(int value) {
        this.flashCacheMemorySize = value;
        return this;
    }

    public CtrlIOCDumpData getCtrlIocDumpData() {
        return this.ctrlIocDumpData;
    }

    public Controller setCtrlIocDumpData(CtrlIOCDumpData value) {
        this.ctrlIocDumpData = value;
        return this;
    }

    public boolean isLocateInProgress() {
        return this.locateInProgress;
    }

    public Controller setLocateInProgress(boolean value) {
        this.locateInProgress = value;
        return this;
    }

    public boolean isHasTrayIdentityIndicator() {
        return this.hasTrayIdentityIndicator;
    }

    public Controller setHasTrayIdentityIndicator(boolean value) {
        this.hasTrayIdentityIndicator = value;
        return this;
    }

    /**
     * Defaults to __UNDEFINED like status, so an unset error mode reads as that constant rather
     * than null.
     */
    @ApiModelProperty(value = "Indicates the error mode in which the controller is operating. A value of 0 indicates the controller is not operating in an error mode.", required = true)
    @XmlElement(required = true)
    private ControllerErrorModeType controllerErrorMode = ControllerErrorModeType.__UNDEFINED;

    /**
     * Written with fully qualified names that resolve to this class's own package; the array is
     * stored and returned by reference like the other arrays.
     */
    @ApiModelProperty(value = "Version descriptors for loaded code modules", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.VersionDescriptor[] codeVersions;

    @ApiModelProperty(value = "Container services configuration information for this controller.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.ContainerServicesConfiguration containerServicesConfiguration;

    public ControllerErrorModeType getControllerErrorMode() {
        return this.controllerErrorMode;
    }

    public Controller setControllerErrorMode(ControllerErrorModeType value) {
        this.controllerErrorMode = value;
        return this;
    }

    public zaltevo.api.symbol.VersionDescriptor[] getCodeVersions() {
        return this.codeVersions;
    }

    public Controller setCodeVersions(zaltevo.api.symbol.VersionDescriptor[] value) {
        this.codeVersions = value;
        return this;
    }

    public zaltevo.api.symbol.ContainerServicesConfiguration getContainerServicesConfiguration() {
        return this.containerServicesConfiguration;
    }

    public Controller setContainerServicesConfiguration(zaltevo.api.symbol.ContainerServicesConfiguration value) {
        this.containerServicesConfiguration = value;
        return this;
    }

    /**
     * Satisfies Identifiable by returning controllerRef directly. Two Controller objects with
     * equal controllerRef strings therefore report the same id, and the id is null before
     * setControllerRef is called.
     */
    @Override
    public String getId() {
        return this.controllerRef;
    }
}
