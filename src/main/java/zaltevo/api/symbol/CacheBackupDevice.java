/*
 * Describes one cache backup device as a serializable value object. It holds the device reference,
 * the controller slot and parent controller reference, type and status enums, and an int capacity.
 * It also holds nested VPD, repair policy, location and wear-life objects. Callers fill it through
 * setters that each return the same instance, so a whole device can be built in one chain, and no
 * setter validates or converts its argument. JAXB and Swagger annotations bind each field to an
 * XML element and an API model property named after the field, so renaming a field changes the
 * serialized form.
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
@TypeTableIndex(178)
public class CacheBackupDevice implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String backupDeviceRef;

    /**
     * The slot is a primitive int, so an unset slot reads as 0 and cannot be told apart from slot
     * 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int backupDeviceControllerSlot;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String parentController;

    /**
     * Starts at the __UNDEFINED constant rather than null, so a device built without
     * setBackupDeviceType still serializes a type value. Passing null to the setter removes that
     * guarantee.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheBackupDeviceType backupDeviceType = CacheBackupDeviceType.__UNDEFINED;

    /**
     * Follows the same default rule as the type: __UNDEFINED until set, and null only if a caller
     * passes null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheBackupDeviceStatus backupDeviceStatus = CacheBackupDeviceStatus.__UNDEFINED;

    /**
     * The nested VPD, repair policy, location and wear-life objects start as null and are stored
     * by reference. A caller that keeps the passed object and changes it later also changes what
     * this device holds.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheBackupDeviceVpd backupDeviceVpd;

    /**
     * Capacity is a raw int with no unit applied in this class. Like the slot, it reads 0 until
     * set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int backupDeviceCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheBackupDeviceWearLife cacheBackupDeviceWearLife;

    public String getBackupDeviceRef() {
        return backupDeviceRef;
    }

    public CacheBackupDevice setBackupDeviceRef(String x) {
        this.backupDeviceRef = x;
        return this;
    }

    public int getBackupDeviceControllerSlot() {
        return backupDeviceControllerSlot;
    }

    public CacheBackupDevice setBackupDeviceControllerSlot(int x) {
        this.backupDeviceControllerSlot = x;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public CacheBackupDevice setParentController(String x) {
        this.parentController = x;
        return this;
    }

    public CacheBackupDeviceType getBackupDeviceType() {
        return backupDeviceType;
    }

    public CacheBackupDevice setBackupDeviceType(CacheBackupDeviceType x) {
        this.backupDeviceType = x;
        return this;
    }

    public CacheBackupDeviceStatus getBackupDeviceStatus() {
        return backupDeviceStatus;
    }

    public CacheBackupDevice setBackupDeviceStatus(CacheBackupDeviceStatus x) {
        this.backupDeviceStatus = x;
        return this;
    }

    public CacheBackupDeviceVpd getBackupDeviceVpd() {
        return backupDeviceVpd;
    }

    public CacheBackupDevice setBackupDeviceVpd(CacheBackupDeviceVpd x) {
        this.backupDeviceVpd = x;
        return this;
    }

    public int getBackupDeviceCapacity() {
        return backupDeviceCapacity;
    }

    public CacheBackupDevice setBackupDeviceCapacity(int x) {
        this.backupDeviceCapacity = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public CacheBackupDevice setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public CacheBackupDevice setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public CacheBackupDeviceWearLife getCacheBackupDeviceWearLife() {
        return cacheBackupDeviceWearLife;
    }

    public CacheBackupDevice setCacheBackupDeviceWearLife(CacheBackupDeviceWearLife x) {
        this.cacheBackupDeviceWearLife = x;
        return this;
    }
}
