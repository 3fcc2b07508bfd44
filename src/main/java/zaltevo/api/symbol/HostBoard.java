/*
 * Records a single host board: identity strings such as part and serial numbers, its parent
 * controller, status and type enums, port count, slot, type-specific data in a HostBoardTypeData,
 * a RepairPolicy and a Location. It is a serializable data holder annotated for JAXB and Swagger.
 * It is filled through setters that each return this, so calls can be chained, and read back
 * through getters that return the stored references directly. No code here ties one field to
 * another.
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
@TypeTableIndex(621)
public class HostBoard implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String parentController;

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
     * A long with no conversion applied here; its unit and epoch are whatever the producer sets,
     * and it is 0 when unset.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fruType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostBoardId;

    /**
     * Defaults to __UNDEFINED, which differs from the unknown constant (value 0), so an unset
     * board can be told apart from one whose status was set to unknown.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostBoardStatus status = HostBoardStatus.__UNDEFINED;

    /**
     * Also starts as __UNDEFINED; it is kept separately from hbTypeData.getType(), and nothing
     * here makes the two agree.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostBoardType type = HostBoardType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostBoardRef;

    /**
     * Stored as given and not compared with the port count implied by type; for example,
     * type4portFc with numberOfPorts 2 is accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberOfPorts;

    /**
     * Holds the type-specific payload; it is null until set, and which of its optional fields
     * apply depends on its own type field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostBoardTypeData hbTypeData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String oemPartNumber;

    /**
     * An int slot number defaulting to 0, so slot 0 and an unset slot look the same.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hostBoardControllerSlot;

    /**
     * repairPolicy and physicalLocation are held by reference, so mutating the passed object later
     * changes what this board reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    public String getParentController() {
        return parentController;
    }

    public HostBoard setParentController(String x) {
        this.parentController = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public HostBoard setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public HostBoard setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public HostBoard setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public HostBoard setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public HostBoard setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public String getHostBoardId() {
        return hostBoardId;
    }

    public HostBoard setHostBoardId(String x) {
        this.hostBoardId = x;
        return this;
    }

    public HostBoardStatus getStatus() {
        return status;
    }

    public HostBoard setStatus(HostBoardStatus x) {
        this.status = x;
        return this;
    }

    public HostBoardType getType() {
        return type;
    }

    public HostBoard setType(HostBoardType x) {
        this.type = x;
        return this;
    }

    public String getHostBoardRef() {
        return hostBoardRef;
    }

    public HostBoard setHostBoardRef(String x) {
        this.hostBoardRef = x;
        return this;
    }

    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    public HostBoard setNumberOfPorts(int x) {
        this.numberOfPorts = x;
        return this;
    }

    /**
     * Returns the stored object itself, not a copy, so a caller that edits it edits this board's
     * data.
     */
    public HostBoardTypeData getHbTypeData() {
        return hbTypeData;
    }

    public HostBoard setHbTypeData(HostBoardTypeData x) {
        this.hbTypeData = x;
        return this;
    }

    public String getOemPartNumber() {
        return oemPartNumber;
    }

    public HostBoard setOemPartNumber(String x) {
        this.oemPartNumber = x;
        return this;
    }

    public int getHostBoardControllerSlot() {
        return hostBoardControllerSlot;
    }

    public HostBoard setHostBoardControllerSlot(int x) {
        this.hostBoardControllerSlot = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public HostBoard setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public HostBoard setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }
}
