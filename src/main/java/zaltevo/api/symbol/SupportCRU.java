/*
 * Describes one SupportCRU: its reference string, status, physical location, manufacturer date,
 * vendor strings, FRU type, removal readiness, rtr attributes, configured components, type and
 * repair policy. The class only carries data for serialization. Setters store the value and return
 * this for chaining, and getters return what was stored. The two enum fields start at __UNDEFINED,
 * the boolean at false, the long at 0 and everything else at null.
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
@TypeTableIndex(1184)
public class SupportCRU implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String supportCRURef;

    /**
     * Because status starts at __UNDEFINED, a reader that never set it still sees a non-null
     * constant; only an explicit setStatus(null) makes it null.
     */
    @ApiModelProperty(value = "Status of a SupportCRU.", required = true)
    @XmlElement(required = true)
    private SupportCRUStatus status = SupportCRUStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * The long is stored raw, with no unit or conversion applied here. An unset instance holds 0,
     * so a reader cannot tell "never set" from a real 0.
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
     * The default is false. The getter uses the is prefix, which JavaBeans-based tooling
     * recognizes for boolean properties.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readyToRemove;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    /**
     * The array is null until set, and setConfiguredComponents keeps the caller's array object
     * rather than a copy.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ComponentType[] configuredComponents;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SupportCruType type = SupportCruType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public String getSupportCRURef() {
        return supportCRURef;
    }

    public SupportCRU setSupportCRURef(String x) {
        this.supportCRURef = x;
        return this;
    }

    public SupportCRUStatus getStatus() {
        return status;
    }

    public SupportCRU setStatus(SupportCRUStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public SupportCRU setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    /**
     * Any long is accepted, including negative values; there is no range check.
     */
    public SupportCRU setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public SupportCRU setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public String getVendorPN() {
        return vendorPN;
    }

    public SupportCRU setVendorPN(String x) {
        this.vendorPN = x;
        return this;
    }

    public String getVendorSN() {
        return vendorSN;
    }

    public SupportCRU setVendorSN(String x) {
        this.vendorSN = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public SupportCRU setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public boolean isReadyToRemove() {
        return readyToRemove;
    }

    public SupportCRU setReadyToRemove(boolean x) {
        this.readyToRemove = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public SupportCRU setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public ComponentType[] getConfiguredComponents() {
        return configuredComponents;
    }

    public SupportCRU setConfiguredComponents(ComponentType[] x) {
        this.configuredComponents = x;
        return this;
    }

    public SupportCruType getType() {
        return type;
    }

    public SupportCRU setType(SupportCruType x) {
        this.type = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public SupportCRU setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }
}
