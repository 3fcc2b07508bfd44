/*
 * Gathers identity strings, a status and a type enum, a location, firmware and factory-defaults
 * data, interface speeds, trunking flags, and ready-to-remove and repair details for one module.
 * Every field has a getter and a setter returning this, so objects are filled by chained calls,
 * and no method relates one field to another. Enum fields start at their __UNDEFINED constants,
 * the long and boolean fields at 0 and false, and all other references at null until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An environmental services module (ESM, I/O module) of a drive tray.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(440)
public class Esm implements Serializable {

    @ApiModelProperty(value = "Reference to the ESM.", required = true)
    @XmlElement(required = true)
    private String esmRef;

    /**
     * Starts as ESMStatus.__UNDEFINED rather than null, so an unset status can be recognised by
     * comparing with that constant; setStatus(null) would still replace it with null.
     */
    @ApiModelProperty(value = "Status of the ESM.", required = true)
    @XmlElement(required = true)
    private ESMStatus status = ESMStatus.__UNDEFINED;

    @ApiModelProperty(value = "Where the ESM is.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "Firmware version of the ESM.", required = true)
    @XmlElement(required = true)
    private String softwareVersion;

    @ApiModelProperty(value = "Product ID of the ESM.", required = true)
    @XmlElement(required = true)
    private String productID;

    @ApiModelProperty(value = "Part number of the ESM.", required = true)
    @XmlElement(required = true)
    private String partNumber;

    @ApiModelProperty(value = "Serial number of the ESM.", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "Manufacturer of the ESM.", required = true)
    @XmlElement(required = true)
    private String manufacturer;

    /**
     * Seconds, not milliseconds, since the epoch: a value of 86400 is one day after it, but passed
     * unscaled to a millisecond API such as new java.util.Date(long) it would land only about 86
     * seconds after the epoch.
     */
    @ApiModelProperty(value = "Manufacture date, seconds since midnight GMT, January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "Board ID of the ESM.", required = true)
    @XmlElement(required = true)
    private String boardId;

    @ApiModelProperty(value = "Type of the ESM.", required = true)
    @XmlElement(required = true)
    private ESMType esmType = ESMType.__UNDEFINED;

    /**
     * Defaults to false, so an Esm built without calling setNonRedundantAccess reports that it has
     * redundant access.
     */
    @ApiModelProperty(value = "True if the ESM has no redundant access.", required = true)
    @XmlElement(required = true)
    private boolean nonRedundantAccess;

    /**
     * Holds the interface-specific details; which nested field inside it is meaningful depends on
     * that object's ioInterfaceType.
     */
    @ApiModelProperty(value = "I/O interface attributes of the ESM.", required = true)
    @XmlElement(required = true)
    private EsmInterfaceAttributes esmInterfaceAttributes;

    /**
     * maxSpeed and currentSpeed are independent fields: the class does not check that the current
     * speed is at or below the maximum, and both default to InterfaceSpeed.__UNDEFINED.
     */
    @ApiModelProperty(value = "Maximum speed of the ESM drive side interface.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maxSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "Current speed of the ESM drive side interface.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentSpeed = InterfaceSpeed.__UNDEFINED;

    /**
     * isTrunkCapable and trunkMiswire are separate flags with no link between them here, so a
     * miswire can be recorded even when trunking is not marked as supported.
     */
    @ApiModelProperty(value = "True if the ESM is capable of trunking.", required = true)
    @XmlElement(required = true)
    private boolean isTrunkCapable;

    @ApiModelProperty(value = "True if the ESM trunk is miswired.", required = true)
    @XmlElement(required = true)
    private boolean trunkMiswire;

    @ApiModelProperty(value = "Ready-to-remove attributes of the ESM.", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    /**
     * Has no default value, so getRepairPolicy returns null until it is set, unlike status and
     * esmType.
     */
    @ApiModelProperty(value = "Repair policy of the ESM.", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "Factory defaults version data.", required = true)
    @XmlElement(required = true)
    private EsmFactoryDefaultsVersionData factoryDefaultsData;

    public String getEsmRef() {
        return esmRef;
    }

    public Esm setEsmRef(String x) {
        this.esmRef = x;
        return this;
    }

    public ESMStatus getStatus() {
        return status;
    }

    public Esm setStatus(ESMStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Esm setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public Esm setSoftwareVersion(String x) {
        this.softwareVersion = x;
        return this;
    }

    public String getProductID() {
        return productID;
    }

    public Esm setProductID(String x) {
        this.productID = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Esm setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Esm setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Esm setManufacturer(String x) {
        this.manufacturer = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    /**
     * Takes the raw long with no range check, so negative values or values in milliseconds are
     * stored unchanged.
     */
    public Esm setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getBoardId() {
        return boardId;
    }

    public Esm setBoardId(String x) {
        this.boardId = x;
        return this;
    }

    public ESMType getEsmType() {
        return esmType;
    }

    public Esm setEsmType(ESMType x) {
        this.esmType = x;
        return this;
    }

    public boolean isNonRedundantAccess() {
        return nonRedundantAccess;
    }

    public Esm setNonRedundantAccess(boolean x) {
        this.nonRedundantAccess = x;
        return this;
    }

    public EsmInterfaceAttributes getEsmInterfaceAttributes() {
        return esmInterfaceAttributes;
    }

    public Esm setEsmInterfaceAttributes(EsmInterfaceAttributes x) {
        this.esmInterfaceAttributes = x;
        return this;
    }

    public InterfaceSpeed getMaxSpeed() {
        return maxSpeed;
    }

    public Esm setMaxSpeed(InterfaceSpeed x) {
        this.maxSpeed = x;
        return this;
    }

    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    public Esm setCurrentSpeed(InterfaceSpeed x) {
        this.currentSpeed = x;
        return this;
    }

    public boolean isIsTrunkCapable() {
        return isTrunkCapable;
    }

    public Esm setIsTrunkCapable(boolean x) {
        this.isTrunkCapable = x;
        return this;
    }

    public boolean isTrunkMiswire() {
        return trunkMiswire;
    }

    public Esm setTrunkMiswire(boolean x) {
        this.trunkMiswire = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Esm setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Esm setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public EsmFactoryDefaultsVersionData getFactoryDefaultsData() {
        return factoryDefaultsData;
    }

    /**
     * Replaces the nested reference; whether its version is meaningful is carried by that object's
     * own isSupported flag, not by whether this field is non-null.
     */
    public Esm setFactoryDefaultsData(EsmFactoryDefaultsVersionData x) {
        this.factoryDefaultsData = x;
        return this;
    }
}
