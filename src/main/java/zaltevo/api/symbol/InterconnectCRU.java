/*
 * Describes one interconnect CRU as a flat, mutable record: its reference, status, physical
 * location, vendor identity strings, fruType, removal readiness with RTRAttributes, and a
 * RepairPolicy. Every field is marked required for XML and Swagger, and every setter stores its
 * argument unchanged and returns this, so a full record can be built in one chained expression.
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
@TypeTableIndex(739)
public class InterconnectCRU implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interconnectCRURef;

    /**
     * Initialized to __UNDEFINED, so a record whose status was never set does not read as null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterconnectCRUStatus status = InterconnectCRUStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * A raw long with no unit or range check here; it reads 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorPN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorSN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fruType;

    /**
     * A primitive boolean, so it reads false when never set and cannot express an unknown state.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readyToRemove;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public String getInterconnectCRURef() {
        return interconnectCRURef;
    }

    /**
     * Chaining example: new
     * InterconnectCRU().setInterconnectCRURef(r).setStatus(InterconnectCRUStatus.optimal) yields
     * one instance with both fields set, since each setter returns this.
     */
    public InterconnectCRU setInterconnectCRURef(String x) {
        this.interconnectCRURef = x;
        return this;
    }

    public InterconnectCRUStatus getStatus() {
        return status;
    }

    public InterconnectCRU setStatus(InterconnectCRUStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * The Location object is kept by reference, not copied.
     */
    public InterconnectCRU setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public InterconnectCRU setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public InterconnectCRU setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public String getVendorPN() {
        return vendorPN;
    }

    public InterconnectCRU setVendorPN(String x) {
        this.vendorPN = x;
        return this;
    }

    public String getVendorSN() {
        return vendorSN;
    }

    public InterconnectCRU setVendorSN(String x) {
        this.vendorSN = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public InterconnectCRU setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public boolean isReadyToRemove() {
        return readyToRemove;
    }

    public InterconnectCRU setReadyToRemove(boolean x) {
        this.readyToRemove = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public InterconnectCRU setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    /**
     * Accepts null like every setter here; no setter rejects null, so required fields can still be
     * left empty.
     */
    public InterconnectCRU setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }
}
