/*
 * Describes the parameters for automatically configuring drives into volume groups: drive type,
 * media type, RAID level, group width, volumes per group, spares, unassigned drives, segment size,
 * read-ahead and security settings. Each enum field starts at its __UNDEFINED constant and each
 * number at 0. Setters return this, so a template can be built in one chained expression. Nothing
 * here checks that the values fit together.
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
@TypeTableIndex(170)
public class AutoConfigTemplate implements Serializable {

    /**
     * As with every enum field in this class, the __UNDEFINED default keeps the getter from
     * returning null when the caller never sets it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PhysicalDriveType phyDriveType = PhysicalDriveType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    /**
     * Group width and volumes per group are independent ints, and nothing here checks them against
     * raidLevel.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeGroupWidth;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumesPerGroup;

    /**
     * The spare and unassigned-drive counts start at 0 and are stored as given, including negative
     * values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberHotSpares;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberUnassignedDrives;

    /**
     * An int with no unit stated in this class. It is stored exactly as passed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int segmentSize;

    /**
     * An int, where 0 is also the value of a template that never set it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAhead;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType volumeGroupSecurityType = SecurityType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;

    /**
     * A primitive boolean that defaults to false, so leaving it unset means the same as setting it
     * to false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean onlyProtectionInformationCapable;

    /**
     * The security level is set separately from volumeGroupSecurityType. Nothing links the two.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel volumeGroupSecurityLevel = SecurityLevel.__UNDEFINED;

    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    /**
     * Chaining works because each setter returns this: new
     * AutoConfigTemplate().setVolumeGroupWidth(5).setVolumesPerGroup(2) returns one template with
     * width 5 and 2 volumes per group.
     */
    public AutoConfigTemplate setPhyDriveType(PhysicalDriveType x) {
        this.phyDriveType = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public AutoConfigTemplate setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public int getVolumeGroupWidth() {
        return volumeGroupWidth;
    }

    public AutoConfigTemplate setVolumeGroupWidth(int x) {
        this.volumeGroupWidth = x;
        return this;
    }

    public int getVolumesPerGroup() {
        return volumesPerGroup;
    }

    public AutoConfigTemplate setVolumesPerGroup(int x) {
        this.volumesPerGroup = x;
        return this;
    }

    public int getNumberHotSpares() {
        return numberHotSpares;
    }

    public AutoConfigTemplate setNumberHotSpares(int x) {
        this.numberHotSpares = x;
        return this;
    }

    public int getNumberUnassignedDrives() {
        return numberUnassignedDrives;
    }

    public AutoConfigTemplate setNumberUnassignedDrives(int x) {
        this.numberUnassignedDrives = x;
        return this;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public AutoConfigTemplate setSegmentSize(int x) {
        this.segmentSize = x;
        return this;
    }

    public int getReadAhead() {
        return readAhead;
    }

    public AutoConfigTemplate setReadAhead(int x) {
        this.readAhead = x;
        return this;
    }

    public SecurityType getVolumeGroupSecurityType() {
        return volumeGroupSecurityType;
    }

    public AutoConfigTemplate setVolumeGroupSecurityType(SecurityType x) {
        this.volumeGroupSecurityType = x;
        return this;
    }

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public AutoConfigTemplate setDriveMediaType(DriveMediaType x) {
        this.driveMediaType = x;
        return this;
    }

    public boolean isOnlyProtectionInformationCapable() {
        return onlyProtectionInformationCapable;
    }

    public AutoConfigTemplate setOnlyProtectionInformationCapable(boolean x) {
        this.onlyProtectionInformationCapable = x;
        return this;
    }

    public SecurityLevel getVolumeGroupSecurityLevel() {
        return volumeGroupSecurityLevel;
    }

    public AutoConfigTemplate setVolumeGroupSecurityLevel(SecurityLevel x) {
        this.volumeGroupSecurityLevel = x;
        return this;
    }
}
