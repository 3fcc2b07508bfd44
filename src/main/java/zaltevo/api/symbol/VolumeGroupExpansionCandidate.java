/*
 * Describes one candidate set of drives for growing a volume group, together with what that choice
 * gives: usable and wasted capacity, tray and drawer loss protection, whether spindle speeds
 * match, and the drive block format. It only stores these values; nothing here computes the
 * figures or checks them against the drive list. Fluent setters return this for chaining.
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
@TypeTableIndex(1309)
public class VolumeGroupExpansionCandidate implements Serializable {

    /**
     * Held by reference: the getter returns the same array that was passed in, so edits to it on
     * either side change the candidate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] drives;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayLossProtection;

    /**
     * A long, like usableCapacity, so values past the int range fit; both default to 0 and are
     * independent, so their sum is not checked against anything.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long wastedCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean spindleSpeedMatch;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean drawerLossProtection;

    /**
     * Stored separately from wastedCapacity; comparing candidates by this value is left to the
     * caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long usableCapacity;

    /**
     * Starts at __UNDEFINED, so a candidate that was never filled in reports an undefined format
     * rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveBlockFormat driveBlockFormat = DriveBlockFormat.__UNDEFINED;

    public String[] getDrives() {
        return drives;
    }

    public VolumeGroupExpansionCandidate setDrives(String[] x) {
        this.drives = x;
        return this;
    }

    public boolean isTrayLossProtection() {
        return trayLossProtection;
    }

    public VolumeGroupExpansionCandidate setTrayLossProtection(boolean x) {
        this.trayLossProtection = x;
        return this;
    }

    public long getWastedCapacity() {
        return wastedCapacity;
    }

    public VolumeGroupExpansionCandidate setWastedCapacity(long x) {
        this.wastedCapacity = x;
        return this;
    }

    public boolean isSpindleSpeedMatch() {
        return spindleSpeedMatch;
    }

    public VolumeGroupExpansionCandidate setSpindleSpeedMatch(boolean x) {
        this.spindleSpeedMatch = x;
        return this;
    }

    public boolean isDrawerLossProtection() {
        return drawerLossProtection;
    }

    public VolumeGroupExpansionCandidate setDrawerLossProtection(boolean x) {
        this.drawerLossProtection = x;
        return this;
    }

    public long getUsableCapacity() {
        return usableCapacity;
    }

    public VolumeGroupExpansionCandidate setUsableCapacity(long x) {
        this.usableCapacity = x;
        return this;
    }

    public DriveBlockFormat getDriveBlockFormat() {
        return driveBlockFormat;
    }

    public VolumeGroupExpansionCandidate setDriveBlockFormat(DriveBlockFormat x) {
        this.driveBlockFormat = x;
        return this;
    }
}
