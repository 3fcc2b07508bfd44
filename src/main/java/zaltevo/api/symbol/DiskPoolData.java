/*
 * Reports the settings and state of a disk pool: reconstruction reservations, utilization
 * thresholds and state, unusable capacity, the three operation priorities, allocation granularity
 * and minimum drive count. Its threshold and priority fields share names and types with
 * DiskPoolCreationDescriptor, but the two classes are separate and nothing here copies values from
 * one to the other. Every field is set through a setter that returns this, and no value is
 * computed from another.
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
@TypeTableIndex(355)
public class DiskPoolData implements Serializable {

    /**
     * Two drive counts sit side by side, this one and reconstructionReservedDriveCountCurrent;
     * both are ints defaulting to 0, and nothing here keeps them equal or ordered.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconstructionReservedDriveCount;

    /**
     * A long, unlike the int drive counts beside it, so it can hold values beyond the int range;
     * it defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long reconstructionReservedAmt;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconstructionReservedDriveCountCurrent;

    /**
     * Stored as plain ints with no range or ordering check between warning and critical; both
     * default to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int poolUtilizationWarningThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int poolUtilizationCriticalThreshold;

    /**
     * Starts at __UNDEFINED; it sits beside the thresholds but is never derived from them here, so
     * it must be supplied through its own setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolUtilizationState poolUtilizationState = DiskPoolUtilizationState.__UNDEFINED;

    /**
     * A long defaulting to 0, so a pool whose value was never filled in reads as having no
     * unusable capacity.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long unusableCapacity;

    /**
     * Like the other enum fields in this class, initialised to __UNDEFINED rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority degradedReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority criticalReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority backgroundOperationPriority = DiskPoolOperationPriority.__UNDEFINED;

    /**
     * A long defaulting to 0; nothing here rounds capacities to it or checks that it is non-zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long allocGranularity;

    /**
     * An int defaulting to 0; it is not compared with either reserved drive count in this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int minimumDriveCount;

    public int getReconstructionReservedDriveCount() {
        return reconstructionReservedDriveCount;
    }

    public DiskPoolData setReconstructionReservedDriveCount(int x) {
        this.reconstructionReservedDriveCount = x;
        return this;
    }

    public long getReconstructionReservedAmt() {
        return reconstructionReservedAmt;
    }

    public DiskPoolData setReconstructionReservedAmt(long x) {
        this.reconstructionReservedAmt = x;
        return this;
    }

    public int getReconstructionReservedDriveCountCurrent() {
        return reconstructionReservedDriveCountCurrent;
    }

    public DiskPoolData setReconstructionReservedDriveCountCurrent(int x) {
        this.reconstructionReservedDriveCountCurrent = x;
        return this;
    }

    public int getPoolUtilizationWarningThreshold() {
        return poolUtilizationWarningThreshold;
    }

    public DiskPoolData setPoolUtilizationWarningThreshold(int x) {
        this.poolUtilizationWarningThreshold = x;
        return this;
    }

    public int getPoolUtilizationCriticalThreshold() {
        return poolUtilizationCriticalThreshold;
    }

    public DiskPoolData setPoolUtilizationCriticalThreshold(int x) {
        this.poolUtilizationCriticalThreshold = x;
        return this;
    }

    public DiskPoolUtilizationState getPoolUtilizationState() {
        return poolUtilizationState;
    }

    public DiskPoolData setPoolUtilizationState(DiskPoolUtilizationState x) {
        this.poolUtilizationState = x;
        return this;
    }

    public long getUnusableCapacity() {
        return unusableCapacity;
    }

    public DiskPoolData setUnusableCapacity(long x) {
        this.unusableCapacity = x;
        return this;
    }

    public DiskPoolOperationPriority getDegradedReconstructPriority() {
        return degradedReconstructPriority;
    }

    public DiskPoolData setDegradedReconstructPriority(DiskPoolOperationPriority x) {
        this.degradedReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getCriticalReconstructPriority() {
        return criticalReconstructPriority;
    }

    public DiskPoolData setCriticalReconstructPriority(DiskPoolOperationPriority x) {
        this.criticalReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getBackgroundOperationPriority() {
        return backgroundOperationPriority;
    }

    public DiskPoolData setBackgroundOperationPriority(DiskPoolOperationPriority x) {
        this.backgroundOperationPriority = x;
        return this;
    }

    public long getAllocGranularity() {
        return allocGranularity;
    }

    public DiskPoolData setAllocGranularity(long x) {
        this.allocGranularity = x;
        return this;
    }

    public int getMinimumDriveCount() {
        return minimumDriveCount;
    }

    public DiskPoolData setMinimumDriveCount(int x) {
        this.minimumDriveCount = x;
        return this;
    }
}
