/*
 * Models one cache battery as a flat value object: a reference string, an operational status, a
 * physical location, age and remaining-life counters, vendor product data, a repair policy,
 * expiration flags and learn-cycle details. Each field has a getter and a setter, and every setter
 * returns this, so a whole record can be filled in one chained expression. The reference doubles
 * as the identity reported through Identifiable. Fields marked XmlElement(required = true) are
 * expected in the XML form. The two reserved strings are kept out of XML but still carried by Java
 * serialization.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(1054)
public class Battery implements Serializable, Identifiable {

    /**
     * Identity of the battery; getId hands back this same string, so changing it through
     * setBatteryRef also changes the key under which Identifiable consumers see this object.
     */
    @ApiModelProperty(value = "The reference for this battery.",
    required = true)
    @XmlElement(required = true)
    private String batteryRef;

    public String getBatteryRef() {
        return batteryRef;
    }

    /**
     * Like every setter in this class it returns this, for example new
     * Battery().setBatteryRef(ref).setStatus(BatteryStatus.optimal).
     */
    public Battery setBatteryRef(String x) {
        this.batteryRef = x;
        return this;
    }

    @ApiModelProperty(value = "The operational status of the battery.",
    required = true)
    @XmlElement(required = true)
    private BatteryStatus status = BatteryStatus.__UNDEFINED;

    @ApiModelProperty(value = "The physical location of the battery. The parent reference in Location identifies the CRU that physically houses the battery, and the position field is the parent-relative/like-component relative slot number of the battery, starting at one.",
    required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "Current battery age, in days.",
    required = true)
    @XmlElement(required = true)
    private int batteryAge;

    /**
     * Can hold the sentinel -1 described above, so code that adds it to batteryAge to estimate a
     * total lifetime must test for it first; with age 400 and remaining -1 the sum 399 would be
     * meaningless.
     */
    @ApiModelProperty(value = "Days of battery life remaining. A value of -1 indicates that the battery life expiration age has been set to 0xFF in NVSRAM, disabling cache battery expiration event notification.",
    required = true)
    @XmlElement(required = true)
    private int batteryLifeRemaining;

    @ApiModelProperty(value = "Used to determine the scope of the battery.",
    required = true)
    @XmlElement(required = true)
    private BatteryTypeData batteryTypeData;

    /**
     * XmlTransient keeps this and reserved2 out of the XML document, yet they still travel through
     * Java serialization and stay reachable through their accessors.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * Kept as a raw long; this class applies no conversion or range check to it.
     */
    @ApiModelProperty(value = "VPD manufacture date.",
    required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    @ApiModelProperty(value = "VPD vendor name.",
    required = true)
    @XmlElement(required = true)
    private String vendorName;

    @ApiModelProperty(value = "VPD part number.",
    required = true)
    @XmlElement(required = true)
    private String vendorPN;

    @ApiModelProperty(value = "VPD serial number.",
    required = true)
    @XmlElement(required = true)
    private String vendorSN;

    @ApiModelProperty(value = "VPD field replaceable unit type.",
    required = true)
    @XmlElement(required = true)
    private String fruType;

    /**
     * Marked deprecated on the field and on its setter; the value is still bound to XML as a
     * required element and still returned by getRtrAttributes.
     */
    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.",
    required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    @ApiModelProperty(value = "The repair policy for the battery component.",
    required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    @ApiModelProperty(value = "This boolean field is set to true when cache battery expired event notification is enabled.",
    required = true)
    @XmlElement(required = true)
    private boolean batteryCanExpire;

    /**
     * The described dependency on batteryCanExpire is not enforced here: setAutomaticAgeReset and
     * setBatteryCanExpire write their flags independently, so callers keep the two consistent.
     */
    @ApiModelProperty(value = "This boolean field is set to true when the batteryCanExpire field in this structure is set to false and when the controller tracks the battery serial number.",
    required = true)
    @XmlElement(required = true)
    private boolean automaticAgeReset;

    /**
     * Nested structure holding learn-cycle details; it starts null and is filled only by
     * setLearnCycleData.
     */
    @ApiModelProperty(value = "Contains details about the learn cycle for this battery",
    required = true)
    @XmlElement(required = true)
    private SmartBatteryData learnCycleData;

    public BatteryStatus getStatus() {
        return status;
    }

    public Battery setStatus(BatteryStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Battery setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public int getBatteryAge() {
        return batteryAge;
    }

    public Battery setBatteryAge(int x) {
        this.batteryAge = x;
        return this;
    }

    public int getBatteryLifeRemaining() {
        return batteryLifeRemaining;
    }

    public Battery setBatteryLifeRemaining(int x) {
        this.batteryLifeRemaining = x;
        return this;
    }

    public BatteryTypeData getBatteryTypeData() {
        return batteryTypeData;
    }

    public Battery setBatteryTypeData(BatteryTypeData x) {
        this.batteryTypeData = x;
        return this;
    }

    public String getReserved1() {
        return reserved1;
    }

    public Battery setReserved1(String x) {
        this.reserved1 = x;
        return this;
    }

    public String getReserved2() {
        return reserved2;
    }

    public Battery setReserved2(String x) {
        this.reserved2 = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public Battery setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Battery setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public String getVendorPN() {
        return vendorPN;
    }

    public Battery setVendorPN(String x) {
        this.vendorPN = x;
        return this;
    }

    public String getVendorSN() {
        return vendorSN;
    }

    public Battery setVendorSN(String x) {
        this.vendorSN = x;
        return this;
    }

    public String getFruType() {
        return fruType;
    }

    public Battery setFruType(String x) {
        this.fruType = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    @Deprecated
    public Battery setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Battery setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }

    public boolean isBatteryCanExpire() {
        return batteryCanExpire;
    }

    public Battery setBatteryCanExpire(boolean x) {
        this.batteryCanExpire = x;
        return this;
    }

    public boolean isAutomaticAgeReset() {
        return automaticAgeReset;
    }

    public Battery setAutomaticAgeReset(boolean x) {
        this.automaticAgeReset = x;
        return this;
    }

    public SmartBatteryData getLearnCycleData() {
        return learnCycleData;
    }

    public Battery setLearnCycleData(SmartBatteryData x) {
        this.learnCycleData = x;
        return this;
    }

    /**
     * Implements Identifiable by returning batteryRef directly, so the id is null until a
     * reference has been set.
     */
    @Override
    public String getId() {
        return this.batteryRef;
    }
}
