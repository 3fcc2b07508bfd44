/*
 * Describes one memory DIMM tied to a processor: its own reference, the parent controller
 * reference and slot, status, capacity, several part and serial identifiers, manufacturer data,
 * repair policy, physical location and revision code. It holds data only: each getter returns the
 * stored field and each setter assigns it without checks and returns this, allowing calls to be
 * chained. JAXB and Swagger annotations mark every field as required, yet reference fields start
 * as null and primitives as 0, so required-ness is not checked in the class.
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
@TypeTableIndex(1041)
public class ProcessorMemoryDimm implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String processorMemoryDimmRef;

    /**
     * Refers to the owning controller by its string reference rather than holding the controller
     * object, so resolving it is left to whoever reads this bean.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String parentController;

    /**
     * Plain int with default 0, so an unset slot cannot be told apart from slot 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dimmControllerSlot;

    /**
     * Starts at __UNDEFINED so an unset status still carries a value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DimmStatus status = DimmStatus.__UNDEFINED;

    /**
     * Stored as an int count of megabytes, so the int range caps it at 2,147,483,647 megabytes,
     * roughly 2 PiB; it defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int capacityInMegabytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String partNumber;

    /**
     * Four identifier strings, the serial, part, OEM part and manufacturer part numbers, are kept
     * side by side with no relation checked between them.
     */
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
     * Raw long with no unit or conversion applied here and 0 when unset; the field is spelled
     * manufactureDate, so its accessors are getManufactureDate and setManufactureDate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufactureDate;

    /**
     * Held by reference like physicalLocation; the setter does not copy the object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String revisionCode;

    public String getProcessorMemoryDimmRef() {
        return processorMemoryDimmRef;
    }

    public ProcessorMemoryDimm setProcessorMemoryDimmRef(String x) {
        this.processorMemoryDimmRef = x;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public ProcessorMemoryDimm setParentController(String x) {
        this.parentController = x;
        return this;
    }

    public int getDimmControllerSlot() {
        return dimmControllerSlot;
    }

    public ProcessorMemoryDimm setDimmControllerSlot(int x) {
        this.dimmControllerSlot = x;
        return this;
    }

    public DimmStatus getStatus() {
        return status;
    }

    public ProcessorMemoryDimm setStatus(DimmStatus x) {
        this.status = x;
        return this;
    }

    public int getCapacityInMegabytes() {
        return capacityInMegabytes;
    }

    public ProcessorMemoryDimm setCapacityInMegabytes(int x) {
        this.capacityInMegabytes = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public ProcessorMemoryDimm setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public ProcessorMemoryDimm setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getOemPartNumber() {
        return oemPartNumber;
    }

    public ProcessorMemoryDimm setOemPartNumber(String x) {
        this.oemPartNumber = x;
        return this;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public ProcessorMemoryDimm setManufacturerPartNumber(String x) {
        this.manufacturerPartNumber = x;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public ProcessorMemoryDimm setManufacturer(String x) {
        this.manufacturer = x;
        return this;
    }

    public long getManufactureDate() {
        return manufactureDate;
    }

    public ProcessorMemoryDimm setManufactureDate(long x) {
        this.manufactureDate = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public ProcessorMemoryDimm setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public ProcessorMemoryDimm setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getRevisionCode() {
        return revisionCode;
    }

    public ProcessorMemoryDimm setRevisionCode(String x) {
        this.revisionCode = x;
        return this;
    }
}
