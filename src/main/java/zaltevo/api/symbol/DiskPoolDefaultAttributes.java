/*
 * Holds the default disk pool settings as a plain data object marked for XML binding, Swagger
 * model documentation and Java serialization: two utilization thresholds, three operation
 * priorities, several size and drive-count limits and a minimum drive count. Every field has a
 * getter and a setter that assigns the value unchanged and returns the same instance, so an object
 * can be filled in one chained expression. No method validates, converts or relates one field to
 * another, so the object is only as consistent as the code that fills it.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Configuration entry for disk pool attributes.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(356)
public class DiskPoolDefaultAttributes implements Serializable {

    /**
     * Stored as a raw int with no range check, so a setter call can leave it negative or above the
     * critical threshold; nothing in this class compares the two thresholds.
     */
    @ApiModelProperty(value = "Warning threshold for pool utilization.", required = true)
    @XmlElement(required = true)
    private int poolUtilizationWarningThreshold;

    @ApiModelProperty(value = "Critical threshold for pool utilization.", required = true)
    @XmlElement(required = true)
    private int poolUtilizationCriticalThreshold;

    /**
     * The three priority fields start as DiskPoolOperationPriority.__UNDEFINED rather than null,
     * so reading an instance that was never filled yields __UNDEFINED, not null.
     */
    @ApiModelProperty(value = "Reconstruction priority used when a volume group is in a degraded state.", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority degradedReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "Reconstruction priority used when a volume is in a critical state.", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority criticalReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "Priority of other background tasks.", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority backgroundOperationPriority = DiskPoolOperationPriority.__UNDEFINED;

    /**
     * Megabyte sizes use long; an int would stop at 2147483647 MB, so keep these long if the
     * fields are reworked.
     */
    @ApiModelProperty(value = "Maximum volume size in megabytes.", required = true)
    @XmlElement(required = true)
    private long maxVolumeSizeInMegabytes;

    @ApiModelProperty(value = "Maximum drive count for DCE.", required = true)
    @XmlElement(required = true)
    private int maxDCEDriveCount;

    /**
     * Unlike the megabyte fields, its description names no unit, so this class does not fix what
     * one step of this long means.
     */
    @ApiModelProperty(value = "Repository volume increment/decrement granularity.", required = true)
    @XmlElement(required = true)
    private long reposGranularity;

    @ApiModelProperty(value = "Maximum pool size in megabytes.", required = true)
    @XmlElement(required = true)
    private long maxTotalDiskPoolSupportInMegabytes;

    /**
     * Nothing ties this limit to maxVolumeSizeInMegabytes; either can be set larger than the
     * other.
     */
    @ApiModelProperty(value = "Maximum volume size in megabytes that can be created synchronously.", required = true)
    @XmlElement(required = true)
    private long maxVolumeSynchronousCreationInMegabytes;

    @ApiModelProperty(value = "Maximum drive count for Disk Pool reconstructions reservation", required = true)
    @XmlElement(required = true)
    private int maxDCRDriveCount;

    /**
     * Reads 0 until set, since int fields start at zero and no constructor assigns any field.
     */
    @ApiModelProperty(value = "The minimum number of drives required to build a volume group of this type.", required = true)
    @XmlElement(required = true)
    private int minimumDriveCount;

    public int getPoolUtilizationWarningThreshold() {
        return poolUtilizationWarningThreshold;
    }

    /**
     * Assigns and returns this, so calls chain: new
     * DiskPoolDefaultAttributes().setPoolUtilizationWarningThreshold(a).setPoolUtilizationCriticalThreshold(b)
     * yields one object holding both values. Every setter in the class has this shape.
     */
    public DiskPoolDefaultAttributes setPoolUtilizationWarningThreshold(int x) {
        this.poolUtilizationWarningThreshold = x;
        return this;
    }

    public int getPoolUtilizationCriticalThreshold() {
        return poolUtilizationCriticalThreshold;
    }

    public DiskPoolDefaultAttributes setPoolUtilizationCriticalThreshold(int x) {
        this.poolUtilizationCriticalThreshold = x;
        return this;
    }

    public DiskPoolOperationPriority getDegradedReconstructPriority() {
        return degradedReconstructPriority;
    }

    /**
     * Accepts null and stores it, replacing the __UNDEFINED default, so the getter may then return
     * null for this field.
     */
    public DiskPoolDefaultAttributes setDegradedReconstructPriority(DiskPoolOperationPriority x) {
        this.degradedReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getCriticalReconstructPriority() {
        return criticalReconstructPriority;
    }

    public DiskPoolDefaultAttributes setCriticalReconstructPriority(DiskPoolOperationPriority x) {
        this.criticalReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getBackgroundOperationPriority() {
        return backgroundOperationPriority;
    }

    public DiskPoolDefaultAttributes setBackgroundOperationPriority(DiskPoolOperationPriority x) {
        this.backgroundOperationPriority = x;
        return this;
    }

    public long getMaxVolumeSizeInMegabytes() {
        return maxVolumeSizeInMegabytes;
    }

    public DiskPoolDefaultAttributes setMaxVolumeSizeInMegabytes(long x) {
        this.maxVolumeSizeInMegabytes = x;
        return this;
    }

    public int getMaxDCEDriveCount() {
        return maxDCEDriveCount;
    }

    public DiskPoolDefaultAttributes setMaxDCEDriveCount(int x) {
        this.maxDCEDriveCount = x;
        return this;
    }

    public long getReposGranularity() {
        return reposGranularity;
    }

    public DiskPoolDefaultAttributes setReposGranularity(long x) {
        this.reposGranularity = x;
        return this;
    }

    public long getMaxTotalDiskPoolSupportInMegabytes() {
        return maxTotalDiskPoolSupportInMegabytes;
    }

    public DiskPoolDefaultAttributes setMaxTotalDiskPoolSupportInMegabytes(long x) {
        this.maxTotalDiskPoolSupportInMegabytes = x;
        return this;
    }

    public long getMaxVolumeSynchronousCreationInMegabytes() {
        return maxVolumeSynchronousCreationInMegabytes;
    }

    public DiskPoolDefaultAttributes setMaxVolumeSynchronousCreationInMegabytes(long x) {
        this.maxVolumeSynchronousCreationInMegabytes = x;
        return this;
    }

    public int getMaxDCRDriveCount() {
        return maxDCRDriveCount;
    }

    public DiskPoolDefaultAttributes setMaxDCRDriveCount(int x) {
        this.maxDCRDriveCount = x;
        return this;
    }

    public int getMinimumDriveCount() {
        return minimumDriveCount;
    }

    public DiskPoolDefaultAttributes setMinimumDriveCount(int x) {
        this.minimumDriveCount = x;
        return this;
    }
}
