/*
 * Describes one tray's identity, layout, interface technology and error flags as a mutable bean
 * that JAXB maps to XML and Swagger lists as an API model. Values enter through chained setters
 * that store arguments unchanged, including array and nested object references, and leave through
 * getters that return those same references. Enum fields start at their __UNDEFINED constant,
 * other references at null, and ints and booleans at 0 and false. No method computes, validates or
 * cross-checks anything, so counts such as slots, compartments and drawers need not agree with one
 * another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root-element annotation lets JAXB marshal a Tray as its own XML document; ApiModel registers
 * it with Swagger.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1213)
public class Tray implements Serializable {

    /**
     * Every field in this class is annotated as required for both Swagger and JAXB, with an empty
     * description. Enum fields such as this one and orientation start at __UNDEFINED, so an
     * unfilled Tray never returns null for them unless a setter is given null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayType type = TrayType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayOrientation orientation = TrayOrientation.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numControllerSlots;

    /**
     * Nothing ties this to numDriveCompartments times numDriveSlotsPerCompartment. Setting those
     * two to 5 and 12 leaves this field at whatever it already held, 0 by default.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numDriveSlots;

    /**
     * A plain int with no range check; duplicate ids across Tray objects are not detected here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int trayId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String trayRef;

    /**
     * Boolean flags in this class default to false, so a Tray built without them reports no
     * mismatch, conflict or error.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean nonRedundantAccess;

    /**
     * String fields start at null, and setters accept null or any text without trimming or
     * checking its format.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String partNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorName;

    /**
     * Stored as a raw long with no unit or conversion applied.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fruType;

    /**
     * The mismatch and conflict flags are independent, so nothing stops both from being true
     * together.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayIDMismatch;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayIDConflict;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmVersionMismatch;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmMiswire;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean drvMHSpeedMismatch;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean unsupportedTray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int workingChannel;

    /**
     * Like trayTechnologyType and frontEndInterfaceTechnology, this enum starts at __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maxSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayTechnologyType trayTechnologyType = TrayTechnologyType.__UNDEFINED;

    /**
     * Set independently of the other esm flags; no flag implies another.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmGroupError;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean uncertifiedTray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean locateTray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmHardwareMismatch;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hasConfigurableTrayId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOInterfaceType frontEndInterfaceTechnology = IOInterfaceType.__UNDEFINED;

    /**
     * Array fields start at null, not empty, so callers must check for null before iterating.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PhysicalDriveType[] driveTechnologies;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numDriveCompartments;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numDriveSlotsPerCompartment;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayAttribute[] trayAttributes;

    /**
     * Because this field name already begins with is, its accessors become isIsMisconfigured and
     * setIsMisconfigured. hasConfigurableTrayId and hasTrayIdentityIndicator likewise gain an is
     * prefix on their getters.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isMisconfigured;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmFactoryDefaultsMismatch;

    /**
     * Nested objects here and below start at null and are held by reference, so the same instance
     * passed in is later returned and serialized.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numDrawers;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveLayout driveLayout;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FactoryDefaultsVersionData factoryDefaultsData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean locateInProgress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hasTrayIdentityIndicator;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String oemPartNumber;

    /**
     * Getters return fields directly with no defaulting, so a null or __UNDEFINED value reaches
     * the caller exactly as stored.
     */
    public TrayType getType() {
        return type;
    }

    /**
     * Each setter assigns and returns this, which allows chains such as new
     * Tray().setTrayId(1).setNumDrawers(2). Call order does not matter because no setter reads
     * another field.
     */
    public Tray setType(TrayType x) {
        this.type = x;
        return this;
    }

    public TrayOrientation getOrientation() {
        return orientation;
    }

    public Tray setOrientation(TrayOrientation x) {
        this.orientation = x;
        return this;
    }

    public int getNumControllerSlots() {
        return numControllerSlots;
    }

    public Tray setNumControllerSlots(int x) {
        this.numControllerSlots = x;
        return this;
    }

    public int getNumDriveSlots() {
        return numDriveSlots;
    }

    public Tray setNumDriveSlots(int x) {
        this.numDriveSlots = x;
        return this;
    }

    public int getTrayId() {
        return trayId;
    }

    public Tray setTrayId(int x) {
        this.trayId = x;
        return this;
    }

    public String getTrayRef() {
        return trayRef;
    }

    public Tray setTrayRef(String x) {
        this.trayRef = x;
        return this;
    }

    public boolean isNonRedundantAccess() {
        return nonRedundantAccess;
    }

    public Tray setNonRedundantAccess(boolean x) {
        this.nonRedundantAccess = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Tray setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Tray setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Tray setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public Tray setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public Tray setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public boolean isTrayIDMismatch() {
        return trayIDMismatch;
    }

    public Tray setTrayIDMismatch(boolean x) {
        this.trayIDMismatch = x;
        return this;
    }

    public boolean isTrayIDConflict() {
        return trayIDConflict;
    }

    public Tray setTrayIDConflict(boolean x) {
        this.trayIDConflict = x;
        return this;
    }

    public boolean isEsmVersionMismatch() {
        return esmVersionMismatch;
    }

    public Tray setEsmVersionMismatch(boolean x) {
        this.esmVersionMismatch = x;
        return this;
    }

    public boolean isEsmMiswire() {
        return esmMiswire;
    }

    public Tray setEsmMiswire(boolean x) {
        this.esmMiswire = x;
        return this;
    }

    public boolean isDrvMHSpeedMismatch() {
        return drvMHSpeedMismatch;
    }

    public Tray setDrvMHSpeedMismatch(boolean x) {
        this.drvMHSpeedMismatch = x;
        return this;
    }

    public boolean isUnsupportedTray() {
        return unsupportedTray;
    }

    public Tray setUnsupportedTray(boolean x) {
        this.unsupportedTray = x;
        return this;
    }

    /**
     * A plain int, 0 until set, with no check on which values are valid.
     */
    public int getWorkingChannel() {
        return workingChannel;
    }

    public Tray setWorkingChannel(int x) {
        this.workingChannel = x;
        return this;
    }

    public InterfaceSpeed getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Passing null swaps the __UNDEFINED default for null, after which getMaxSpeed returns null.
     */
    public Tray setMaxSpeed(InterfaceSpeed x) {
        this.maxSpeed = x;
        return this;
    }

    public TrayTechnologyType getTrayTechnologyType() {
        return trayTechnologyType;
    }

    public Tray setTrayTechnologyType(TrayTechnologyType x) {
        this.trayTechnologyType = x;
        return this;
    }

    public boolean isEsmGroupError() {
        return esmGroupError;
    }

    public Tray setEsmGroupError(boolean x) {
        this.esmGroupError = x;
        return this;
    }

    public boolean isUncertifiedTray() {
        return uncertifiedTray;
    }

    public Tray setUncertifiedTray(boolean x) {
        this.uncertifiedTray = x;
        return this;
    }

    public boolean isLocateTray() {
        return locateTray;
    }

    public Tray setLocateTray(boolean x) {
        this.locateTray = x;
        return this;
    }

    public boolean isEsmHardwareMismatch() {
        return esmHardwareMismatch;
    }

    public Tray setEsmHardwareMismatch(boolean x) {
        this.esmHardwareMismatch = x;
        return this;
    }

    /**
     * Getter for hasConfigurableTrayId; the JavaBeans is prefix is added in front of has.
     */
    public boolean isHasConfigurableTrayId() {
        return hasConfigurableTrayId;
    }

    public Tray setHasConfigurableTrayId(boolean x) {
        this.hasConfigurableTrayId = x;
        return this;
    }

    public IOInterfaceType getFrontEndInterfaceTechnology() {
        return frontEndInterfaceTechnology;
    }

    public Tray setFrontEndInterfaceTechnology(IOInterfaceType x) {
        this.frontEndInterfaceTechnology = x;
        return this;
    }

    /**
     * Returns the stored array itself, so writing into it changes this Tray's contents.
     */
    public PhysicalDriveType[] getDriveTechnologies() {
        return driveTechnologies;
    }

    /**
     * Keeps the caller's array rather than a copy, so later changes made through that array show
     * up here; null is accepted and clears the field.
     */
    public Tray setDriveTechnologies(PhysicalDriveType[] x) {
        this.driveTechnologies = x;
        return this;
    }

    public int getNumDriveCompartments() {
        return numDriveCompartments;
    }

    public Tray setNumDriveCompartments(int x) {
        this.numDriveCompartments = x;
        return this;
    }

    public int getNumDriveSlotsPerCompartment() {
        return numDriveSlotsPerCompartment;
    }

    public Tray setNumDriveSlotsPerCompartment(int x) {
        this.numDriveSlotsPerCompartment = x;
        return this;
    }

    public TrayAttribute[] getTrayAttributes() {
        return trayAttributes;
    }

    /**
     * Shares the array and its TrayAttribute elements with the caller, the same way
     * setDriveTechnologies does; nothing is copied.
     */
    public Tray setTrayAttributes(TrayAttribute[] x) {
        this.trayAttributes = x;
        return this;
    }

    /**
     * Accessor for isMisconfigured, named with the doubled prefix described at the field.
     */
    public boolean isIsMisconfigured() {
        return isMisconfigured;
    }

    public Tray setIsMisconfigured(boolean x) {
        this.isMisconfigured = x;
        return this;
    }

    public boolean isEsmFactoryDefaultsMismatch() {
        return esmFactoryDefaultsMismatch;
    }

    public Tray setEsmFactoryDefaultsMismatch(boolean x) {
        this.esmFactoryDefaultsMismatch = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * Stores the Location reference as given, so the caller and this Tray then share one object.
     */
    public Tray setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public int getNumDrawers() {
        return numDrawers;
    }

    /**
     * Any int is stored, including 0 or a negative value, and no link to the drive counts is
     * checked.
     */
    public Tray setNumDrawers(int x) {
        this.numDrawers = x;
        return this;
    }

    public DriveLayout getDriveLayout() {
        return driveLayout;
    }

    public Tray setDriveLayout(DriveLayout x) {
        this.driveLayout = x;
        return this;
    }

    public FactoryDefaultsVersionData getFactoryDefaultsData() {
        return factoryDefaultsData;
    }

    public Tray setFactoryDefaultsData(FactoryDefaultsVersionData x) {
        this.factoryDefaultsData = x;
        return this;
    }

    public boolean isLocateInProgress() {
        return locateInProgress;
    }

    /**
     * This field and locateTray are separate; setting one leaves the other unchanged.
     */
    public Tray setLocateInProgress(boolean x) {
        this.locateInProgress = x;
        return this;
    }

    public boolean isHasTrayIdentityIndicator() {
        return hasTrayIdentityIndicator;
    }

    public Tray setHasTrayIdentityIndicator(boolean x) {
        this.hasTrayIdentityIndicator = x;
        return this;
    }

    public String getOemPartNumber() {
        return oemPartNumber;
    }

    /**
     * As with every other setter, it does nothing beyond the assignment.
     */
    public Tray setOemPartNumber(String x) {
        this.oemPartNumber = x;
        return this;
    }
}
