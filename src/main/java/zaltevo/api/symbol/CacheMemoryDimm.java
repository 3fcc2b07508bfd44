/*
 * Records one cache memory DIMM. It holds a reference, a status enum, a capacity in megabytes, and
 * serial, part, OEM part and manufacturer part numbers. It also holds the manufacturer, a long
 * manufacture date, a repair policy, a location, a shared flag and a revision code. Setters store
 * their argument as given and return the same instance for chaining, and getters return the stored
 * value. JAXB and Swagger annotations on each field expose the object as an XML element and an API
 * model, both keyed by the field names.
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
@TypeTableIndex(179)
public class CacheMemoryDimm implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cacheMemoryDimmRef;

    /**
     * Defaults to the __UNDEFINED constant, so an unset status is not null unless a caller
     * explicitly sets null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DimmStatus status = DimmStatus.__UNDEFINED;

    /**
     * An int, so the largest capacity it can hold is 2147483647 megabytes. An unset capacity reads
     * as 0, and no range check applies.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int capacityInMegabytes;

    /**
     * The serial, part, OEM part and manufacturer part strings are independent. Nothing here links
     * them or checks that they are non-empty.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String partNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String oemPartNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manufacturerPartNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manufacturer;

    /**
     * Held as a raw long with no unit or conversion in this class, and an unset date reads as 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufactureDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * A primitive boolean, so a DIMM not explicitly marked reads false. Its getter uses the
     * boolean form isShared.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean shared;

    /**
     * Marked required in the annotations but, like every String field here, null until its setter
     * is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String revisionCode;

    public String getCacheMemoryDimmRef() {
        return cacheMemoryDimmRef;
    }

    public CacheMemoryDimm setCacheMemoryDimmRef(String x) {
        this.cacheMemoryDimmRef = x;
        return this;
    }

    public DimmStatus getStatus() {
        return status;
    }

    public CacheMemoryDimm setStatus(DimmStatus x) {
        this.status = x;
        return this;
    }

    public int getCapacityInMegabytes() {
        return capacityInMegabytes;
    }

    public CacheMemoryDimm setCapacityInMegabytes(int x) {
        this.capacityInMegabytes = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public CacheMemoryDimm setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public CacheMemoryDimm setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getOemPartNumber() {
        return oemPartNumber;
    }

    public CacheMemoryDimm setOemPartNumber(String x) {
        this.oemPartNumber = x;
        return this;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public CacheMemoryDimm setManufacturerPartNumber(String x) {
        this.manufacturerPartNumber = x;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public CacheMemoryDimm setManufacturer(String x) {
        this.manufacturer = x;
        return this;
    }

    public long getManufactureDate() {
        return manufactureDate;
    }

    public CacheMemoryDimm setManufactureDate(long x) {
        this.manufactureDate = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public CacheMemoryDimm setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public CacheMemoryDimm setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public boolean isShared() {
        return shared;
    }

    public CacheMemoryDimm setShared(boolean x) {
        this.shared = x;
        return this;
    }

    public String getRevisionCode() {
        return revisionCode;
    }

    public CacheMemoryDimm setRevisionCode(String x) {
        this.revisionCode = x;
        return this;
    }
}
