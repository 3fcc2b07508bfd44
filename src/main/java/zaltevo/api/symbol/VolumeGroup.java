/*
 * Describes one volume group as a snapshot of its properties: identity, RAID level, state,
 * protection flags, spindle speed, security settings, block format and type data. It only stores
 * values, and each fluent setter returns this so a record can be filled in one chain. It
 * implements Identifiable by returning the volume-group reference as its id. Enum-typed fields
 * start at __UNDEFINED rather than null.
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

/**
 * VolumeGroup
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1307)
public class VolumeGroup implements Serializable, Identifiable {

    /**
     * Defaults to 0; nothing here increments it, so it only changes through setSequenceNum.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int sequenceNum;

    /**
     * offline and isInaccessible are separate flags; nothing here derives one from the other or
     * from state.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean offline;

    /**
     * Starting at __UNDEFINED keeps the getter from returning null for a record that was never
     * filled in, as long as no caller passes null to the setter; the same holds for the other enum
     * fields below.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    /**
     * This reference is also what getId returns, so changing it changes the group's identity as
     * seen through Identifiable.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * Marked XmlTransient and given no accessors, so it never appears in XML output or input; it
     * is not a Java transient field, though, so Java serialization still writes it.
     */
    @XmlTransient
    private String reserved1;

    /**
     * Handled the same way as reserved1: left out of XML but still kept by Java serialization.
     */
    @XmlTransient
    private String reserved2;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayLossProtection;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroupState state = VolumeGroupState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean spindleSpeedMatch;

    /**
     * Read alongside spindleSpeedMatch; this class keeps the two independent, so setting one never
     * changes the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int spindleSpeed;

    /**
     * Its accessors are isIsInaccessible and setIsInaccessible, since the field name already
     * begins with is.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isInaccessible;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType securityType = SecurityType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean drawerLossProtection;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    /**
     * An object field with no default, so it is null until setProtectionInformationCapabilities is
     * called, unlike the boolean protectionInformationCapable, which defaults to false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionInformationCapabilities protectionInformationCapabilities;

    /**
     * Null until set; when present it carries the group type and, for a disk pool, the pool data
     * held in VolumeGroupTypeData.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroupTypeData volumeGroupData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroupUsage usage = VolumeGroupUsage.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveBlockFormat driveBlockFormat = DriveBlockFormat.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reservedSpaceAllocated;

    /**
     * Defaults to __UNDEFINED like securityType; the two security fields are set independently.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel securityLevel = SecurityLevel.__UNDEFINED;

    public int getSequenceNum() {
        return sequenceNum;
    }

    public VolumeGroup setSequenceNum(int x) {
        this.sequenceNum = x;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public VolumeGroup setOffline(boolean x) {
        this.offline = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public VolumeGroup setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public VolumeGroup setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroup setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public boolean isTrayLossProtection() {
        return trayLossProtection;
    }

    public VolumeGroup setTrayLossProtection(boolean x) {
        this.trayLossProtection = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public VolumeGroup setLabel(String x) {
        this.label = x;
        return this;
    }

    public VolumeGroupState getState() {
        return state;
    }

    public VolumeGroup setState(VolumeGroupState x) {
        this.state = x;
        return this;
    }

    public boolean isSpindleSpeedMatch() {
        return spindleSpeedMatch;
    }

    public VolumeGroup setSpindleSpeedMatch(boolean x) {
        this.spindleSpeedMatch = x;
        return this;
    }

    public int getSpindleSpeed() {
        return spindleSpeed;
    }

    public VolumeGroup setSpindleSpeed(int x) {
        this.spindleSpeed = x;
        return this;
    }

    public boolean isIsInaccessible() {
        return isInaccessible;
    }

    public VolumeGroup setIsInaccessible(boolean x) {
        this.isInaccessible = x;
        return this;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public VolumeGroup setSecurityType(SecurityType x) {
        this.securityType = x;
        return this;
    }

    public boolean isDrawerLossProtection() {
        return drawerLossProtection;
    }

    public VolumeGroup setDrawerLossProtection(boolean x) {
        this.drawerLossProtection = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public VolumeGroup setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
        return protectionInformationCapabilities;
    }

    public VolumeGroup setProtectionInformationCapabilities(ProtectionInformationCapabilities x) {
        this.protectionInformationCapabilities = x;
        return this;
    }

    public VolumeGroupTypeData getVolumeGroupData() {
        return volumeGroupData;
    }

    public VolumeGroup setVolumeGroupData(VolumeGroupTypeData x) {
        this.volumeGroupData = x;
        return this;
    }

    public VolumeGroupUsage getUsage() {
        return usage;
    }

    public VolumeGroup setUsage(VolumeGroupUsage x) {
        this.usage = x;
        return this;
    }

    public DriveBlockFormat getDriveBlockFormat() {
        return driveBlockFormat;
    }

    public VolumeGroup setDriveBlockFormat(DriveBlockFormat x) {
        this.driveBlockFormat = x;
        return this;
    }

    public boolean isReservedSpaceAllocated() {
        return reservedSpaceAllocated;
    }

    public VolumeGroup setReservedSpaceAllocated(boolean x) {
        this.reservedSpaceAllocated = x;
        return this;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public VolumeGroup setSecurityLevel(SecurityLevel x) {
        this.securityLevel = x;
        return this;
    }

    /**
     * Satisfies Identifiable by returning volumeGroupRef directly, so the id is null until
     * setVolumeGroupRef is called and follows every later change to it.
     */
    public String getId() {
        return this.volumeGroupRef;
    }
}
