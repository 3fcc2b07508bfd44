/*
 * Describes one drawer as a plain data object: its reference, open flag, status, physical
 * location, repair policy and identifying strings such as part and serial numbers, plus a
 * manufacture date held as a long. Every field has a getter and a setter that assigns the value
 * and returns this, so a drawer can be built in one chained expression. status starts as
 * DrawerStatus.__UNDEFINED, while the other reference fields start as null and the primitives as
 * false or 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(380)
public class Drawer implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String drawerRef;

    /**
     * The boolean is named isOpen, so its accessor pair is isIsOpen and setIsOpen rather than
     * isOpen and setOpen.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isOpen;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DrawerStatus status = DrawerStatus.__UNDEFINED;

    /**
     * physicalLocation and repairPolicy hold references to other objects and stay null until set;
     * the setters keep the passed object itself, so later changes the caller makes to it show
     * here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String softwareVersion;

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
     * A long whose encoding this class does not fix; it reads 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufactureDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fruType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String drawerType;

    public String getDrawerRef() {
        return drawerRef;
    }

    public Drawer setDrawerRef(String x) {
        this.drawerRef = x;
        return this;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public Drawer setIsOpen(boolean x) {
        this.isOpen = x;
        return this;
    }

    public DrawerStatus getStatus() {
        return status;
    }

    /**
     * Accepts null, which replaces the __UNDEFINED default, so getStatus may then return null.
     */
    public Drawer setStatus(DrawerStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Drawer setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Drawer setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public Drawer setSoftwareVersion(String x) {
        this.softwareVersion = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Drawer setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Drawer setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Drawer setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public long getManufactureDate() {
        return manufactureDate;
    }

    public Drawer setManufactureDate(long x) {
        this.manufactureDate = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public Drawer setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public String getDrawerType() {
        return drawerType;
    }

    public Drawer setDrawerType(String x) {
        this.drawerType = x;
        return this;
    }
}
