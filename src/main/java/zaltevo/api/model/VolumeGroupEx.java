/*
 * Extends the volume group model with capacity figures, free extents, a RAID status and drive type
 * details, each held in its own field and exposed through plain getters and setters. Identity
 * comes only from the inherited volume group reference: equals, hashCode and getId all read it, so
 * two instances with different capacities but the same reference compare equal. isDiskPool and
 * getSpindleSpeed read inherited state rather than fields declared here. The annotations let the
 * object be bound to XML and described in the Swagger API model.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.DriveMediaType;
import zaltevo.api.symbol.FreeExtent;
import zaltevo.api.symbol.PhysicalDriveType;
import zaltevo.api.symbol.RAIDLevel;
import zaltevo.api.symbol.VolumeGroup;
import zaltevo.api.symbol.VolumeStatus;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VolumeGroupEx extends VolumeGroup {

    private long usedSpace;
    private long totalRaidedSpace;
    /**
     * Starts as an empty list so callers can add to the result of getExtents() without a null
     * check; setExtents replaces it with whatever list is passed, null included.
     */
    private List <FreeExtent> extents = new ArrayList<FreeExtent>();
    private long largestFreeExtentSize;
    /**
     * Defaults to optimal, so a group whose status was never set reports optimal.
     */
    private VolumeStatus raidStatus = VolumeStatus.optimal;
    private long freeSpace;
    private PhysicalDriveType drivePhysicalType;
    private DriveMediaType driveMediaType;
    private DriveSpindleSpeed normalizedSpindleSpeed;

    /**
     * @return the freeSpace
     */
    public long getFreeSpace() {
        return freeSpace;
    }

    /**
     * @param freeSpace
     *            the freeSpace to set
     */
    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    /**
     * True if the RAID Level is defined as {@literal raidDiskPool}.
     *
     * @return
     */
    @ApiModelProperty("True if the RAID Level is defined as raidDiskPool.")
    public boolean isDiskPool() {
        // Calling equals on the constant rather than on getRaidLevel() gives false, not a
        // NullPointerException, when the RAID level is unset.
        return RAIDLevel.raidDiskPool.equals(getRaidLevel());
    }

    /**
     * @return the drivePhysicalType
     */
    @ApiModelProperty("Defines the physical interface type of the underlying drives.")
    public PhysicalDriveType getDrivePhysicalType() {
        return drivePhysicalType;
    }

    /**
     * @param drivePhysicalType
     *            the drivePhysicalType to set
     */
    public void setDrivePhysicalType(PhysicalDriveType drivePhysicalType) {
        this.drivePhysicalType = drivePhysicalType;
    }

    /**
     * @return the driveMediaType
     */
    @ApiModelProperty("Defines whether is an SSD or a spinning drive.")
    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    /**
     * @param driveMediaType
     *            the driveMediaType to set
     */
    public void setDriveMediaType(DriveMediaType driveMediaType) {
        this.driveMediaType = driveMediaType;
    }

    /**
     * @return the extents
     */
    public List<FreeExtent> getExtents() {
        // Returns the held list itself, so changes made through it show in this object.
        return extents;
    }

    public void setExtents(List<FreeExtent> extents) {
        this.extents = extents;
    }

    /**
     * Compares the {@link #getVolumeGroupRef() id} of the other VolumeGroupEx to this
     * for equality.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof VolumeGroupEx)) return false;

        VolumeGroupEx that = (VolumeGroupEx)o;

        // Null-safe comparison: two groups that both lack a reference are equal, otherwise the
        // references must match; no other field is compared.
        if(getVolumeGroupRef() != null ? !getVolumeGroupRef().equals(that.getVolumeGroupRef()) : that.getVolumeGroupRef() != null)
            return false;

        return true;
    }

    /**
     * Returns a hash code value for this instance based on
     * {@link #getVolumeGroupRef() id}
     */
    @Override
    public int hashCode() {
        // Hashes only the reference to stay consistent with equals; a null reference hashes to 0.
        return getVolumeGroupRef() != null ? getVolumeGroupRef().hashCode() : 0;
    }

    @Override
    public String getId() {
        // The id reported for this group is the volume group reference, the same value equals and
        // hashCode use.
        return getVolumeGroupRef();
    }

    /**
     * @return the usedSpace
     */
    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    /**
     * Raw capacity of the volumeGroup
     *
     * @return the totalRaidedSpace
     */
    @ApiModelProperty("Raw capacity of the volumeGroup")
    public long getTotalRaidedSpace() {
        return totalRaidedSpace;
    }

    public void setTotalRaidedSpace(long totalRaidedSpace) {
        this.totalRaidedSpace = totalRaidedSpace;
    }

    /**
     * @param largestFreeExtentSize
     *            the largestFreeExtentSize to set
     */
    public void setLargestFreeExtentSize(long largestFreeExtentSize) {
        this.largestFreeExtentSize = largestFreeExtentSize;
    }

    @Override
    @ApiModelProperty("The spindle speed of the drives composing the pool (RPM)")
    public int getSpindleSpeed() {
        // Overridden only to attach the API description; the value comes unchanged from the
        // parent.
        return super.getSpindleSpeed();
    }

    /**
     * @return the largestFreeExtentSize
     */
    public long getLargestFreeExtentSize() {
        return largestFreeExtentSize;
    }
    
    @ApiModelProperty("The raid status reflects the worst case raid level of any volume on the group")
    public VolumeStatus getRaidStatus() {
        return raidStatus;
    }

    public void setRaidStatus(VolumeStatus raidStatus) {
        this.raidStatus = raidStatus;
    }

    @ApiModelProperty("The normalized spindle speed of the drives composing the pool. Ex: 7200, 5400, 15000. If drives have mismatched spindle speeds, this value may not be accurate.")
    public DriveSpindleSpeed getNormalizedSpindleSpeed() {
        return normalizedSpindleSpeed;
    }

    public void setNormalizedSpindleSpeed(DriveSpindleSpeed normalizedSpindleSpeed) {
        this.normalizedSpindleSpeed = normalizedSpindleSpeed;
    }
}
