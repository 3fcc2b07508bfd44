/*
 * Describes one power supply: its reference, status, location, identifying strings, a manufacture
 * timestamp, nested RTR attributes and repair policy, a firmware revision and a device code. Each
 * bound field is read and written through a plain getter and a setter that returns the instance,
 * so a populated object can be built in one chained expression. The class implements Serializable,
 * is bound by JAXB and is described by Swagger.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(1039)
public class PowerSupply implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String powerSupplyRef;

    /**
     * Defaults to __UNDEFINED, so a freshly built object reports that constant rather than null
     * until setStatus is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PowerSupplyStatus status = PowerSupplyStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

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
     * Stored as a raw long with no unit or conversion applied here; it is 0 when unset.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fruType;

    /**
     * Marked XmlTransient, so JAXB leaves this out of the XML form, and it has no accessor; it is
     * not a Java transient field, so it still travels with standard Java serialization.
     */
    @XmlTransient
    private String reserved1;

    /**
     * Treated the same way as reserved1: skipped by JAXB, kept by Java serialization, and
     * reachable only through reflection or deserialization since it is private with no accessor.
     */
    @XmlTransient
    private String reserved2;

    /**
     * Nested objects such as this one and repairPolicy are stored by reference, so changes made to
     * them after setting are visible through this object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String firmwareRevision;

    /**
     * Primitive int defaulting to 0; the value is passed through unchanged, with no range check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int manufacturingDeviceCode;

    public String getPowerSupplyRef() {
        return powerSupplyRef;
    }

    public PowerSupply setPowerSupplyRef(String x) {
        this.powerSupplyRef = x;
        return this;
    }

    public PowerSupplyStatus getStatus() {
        return status;
    }

    public PowerSupply setStatus(PowerSupplyStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * Accepts null; the required flag on the field is not checked by the setter.
     */
    public PowerSupply setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public PowerSupply setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public PowerSupply setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public PowerSupply setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public PowerSupply setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public PowerSupply setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public PowerSupply setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public PowerSupply setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public PowerSupply setFirmwareRevision(String x) {
        this.firmwareRevision = x;
        return this;
    }

    public int getManufacturingDeviceCode() {
        return manufacturingDeviceCode;
    }

    public PowerSupply setManufacturingDeviceCode(int x) {
        this.manufacturingDeviceCode = x;
        return this;
    }
}
