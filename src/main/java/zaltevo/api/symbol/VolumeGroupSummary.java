/*
 * Summarises one volume group: total group capacity, how many volumes it holds and their capacity,
 * protection and spindle-speed flags, media type, block format and security settings. It only
 * stores values; nothing here derives free space or checks that volumeCapacity fits within
 * volumeGroupCapacity. Enum fields start at __UNDEFINED, and setters return this for chaining.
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
@TypeTableIndex(1317)
public class VolumeGroupSummary implements Serializable {

    /**
     * A long, so group sizes beyond the int range fit; it defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long volumeGroupCapacity;

    /**
     * An int count kept apart from volumeCapacity; setting one does not update the other, so
     * callers keep them consistent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeCount;

    /**
     * A long defaulting to 0, independent of volumeGroupCapacity.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long volumeCapacity;

    /**
     * The tray and drawer loss-protection flags default to false and are independent of each
     * other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayLossProtection;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean spindleSpeedMatch;

    /**
     * Stored next to spindleSpeedMatch but independent of it, so a record can hold any speed with
     * the flag either way.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int spindleSpeed;

    /**
     * Named with a volumeGroup prefix here, unlike securityType in VolumeGroup; both are
     * SecurityType and start at __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType volumeGroupSecurityType = SecurityType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean drawerLossProtection;

    /**
     * Starts at __UNDEFINED, so a summary built without it reports an undefined media type rather
     * than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;

    /**
     * A boolean only; unlike VolumeGroup, this summary holds no ProtectionInformationCapabilities
     * object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveBlockFormat driveBlockFormat = DriveBlockFormat.__UNDEFINED;

    /**
     * Paired with volumeGroupSecurityType but set separately; neither setter touches the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel volumeGroupSecurityLevel = SecurityLevel.__UNDEFINED;

    public long getVolumeGroupCapacity() {
        return volumeGroupCapacity;
    }

    public VolumeGroupSummary setVolumeGroupCapacity(long x) {
        this.volumeGroupCapacity = x;
        return this;
    }

    public int getVolumeCount() {
        return volumeCount;
    }

    public VolumeGroupSummary setVolumeCount(int x) {
        this.volumeCount = x;
        return this;
    }

    public long getVolumeCapacity() {
        return volumeCapacity;
    }

    public VolumeGroupSummary setVolumeCapacity(long x) {
        this.volumeCapacity = x;
        return this;
    }

    public boolean isTrayLossProtection() {
        return trayLossProtection;
    }

    public VolumeGroupSummary setTrayLossProtection(boolean x) {
        this.trayLossProtection = x;
        return this;
    }

    public boolean isSpindleSpeedMatch() {
        return spindleSpeedMatch;
    }

    public VolumeGroupSummary setSpindleSpeedMatch(boolean x) {
        this.spindleSpeedMatch = x;
        return this;
    }

    public int getSpindleSpeed() {
        return spindleSpeed;
    }

    public VolumeGroupSummary setSpindleSpeed(int x) {
        this.spindleSpeed = x;
        return this;
    }

    public SecurityType getVolumeGroupSecurityType() {
        return volumeGroupSecurityType;
    }

    public VolumeGroupSummary setVolumeGroupSecurityType(SecurityType x) {
        this.volumeGroupSecurityType = x;
        return this;
    }

    public boolean isDrawerLossProtection() {
        return drawerLossProtection;
    }

    public VolumeGroupSummary setDrawerLossProtection(boolean x) {
        this.drawerLossProtection = x;
        return this;
    }

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public VolumeGroupSummary setDriveMediaType(DriveMediaType x) {
        this.driveMediaType = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public VolumeGroupSummary setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public DriveBlockFormat getDriveBlockFormat() {
        return driveBlockFormat;
    }

    public VolumeGroupSummary setDriveBlockFormat(DriveBlockFormat x) {
        this.driveBlockFormat = x;
        return this;
    }

    public SecurityLevel getVolumeGroupSecurityLevel() {
        return volumeGroupSecurityLevel;
    }

    public VolumeGroupSummary setVolumeGroupSecurityLevel(SecurityLevel x) {
        this.volumeGroupSecurityLevel = x;
        return this;
    }
}
