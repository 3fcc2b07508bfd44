/*
 * Gathers the inputs for creating a snapshot: base volume, snapshot and repository labels,
 * repository capacity and extent, warning threshold, full-repository policy, a volume candidate,
 * mapping and start-state flags, a volume group label and an optional schedule. Each of the
 * thirteen fields has a getter and a setter that returns this, so a caller fills it in one chain.
 * Nothing here relates the fields to one another, and capacity, extent and threshold are stored
 * exactly as given.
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
@TypeTableIndex(1164)
public class SnapshotCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapshotLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryLabel;

    /**
     * A long, so capacities beyond the int range fit; the setter passes zero and negative values
     * through unchanged, and an unset descriptor carries 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long repositoryCapacity;

    /**
     * Stored as an int with no range check; an unset value is 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int warnThreshold;

    /**
     * extentStart and extentSize are independent longs; nothing checks that they fit together, so
     * a start of Long.MAX_VALUE with a size of 1 is stored as is and only a caller adding them
     * would see the sum wrap negative.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentStart;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentSize;

    /**
     * Initialised to RepositoryFullPolicy.__UNDEFINED, so a descriptor whose policy is never set
     * carries that constant, not null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepositoryFullPolicy repFullPolicy = RepositoryFullPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    /**
     * Primitive flag, false when unset, like createInStoppedState below.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean noMapping;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean createInStoppedState;

    /**
     * Wrapped in OptionalScheduleCreationDescriptor rather than a bare schedule; this field itself
     * is null until setSnapshotSchedule is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private OptionalScheduleCreationDescriptor snapshotSchedule;

    public String getBaseVolume() {
        return baseVolume;
    }

    public SnapshotCreationDescriptor setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public String getSnapshotLabel() {
        return snapshotLabel;
    }

    public SnapshotCreationDescriptor setSnapshotLabel(String x) {
        this.snapshotLabel = x;
        return this;
    }

    public String getRepositoryLabel() {
        return repositoryLabel;
    }

    public SnapshotCreationDescriptor setRepositoryLabel(String x) {
        this.repositoryLabel = x;
        return this;
    }

    public long getRepositoryCapacity() {
        return repositoryCapacity;
    }

    public SnapshotCreationDescriptor setRepositoryCapacity(long x) {
        this.repositoryCapacity = x;
        return this;
    }

    public int getWarnThreshold() {
        return warnThreshold;
    }

    public SnapshotCreationDescriptor setWarnThreshold(int x) {
        this.warnThreshold = x;
        return this;
    }

    public long getExtentStart() {
        return extentStart;
    }

    public SnapshotCreationDescriptor setExtentStart(long x) {
        this.extentStart = x;
        return this;
    }

    public long getExtentSize() {
        return extentSize;
    }

    public SnapshotCreationDescriptor setExtentSize(long x) {
        this.extentSize = x;
        return this;
    }

    public RepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public SnapshotCreationDescriptor setRepFullPolicy(RepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public SnapshotCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public boolean isNoMapping() {
        return noMapping;
    }

    public SnapshotCreationDescriptor setNoMapping(boolean x) {
        this.noMapping = x;
        return this;
    }

    public String getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public SnapshotCreationDescriptor setVolumeGroupLabel(String x) {
        this.volumeGroupLabel = x;
        return this;
    }

    public boolean isCreateInStoppedState() {
        return createInStoppedState;
    }

    public SnapshotCreationDescriptor setCreateInStoppedState(boolean x) {
        this.createInStoppedState = x;
        return this;
    }

    public OptionalScheduleCreationDescriptor getSnapshotSchedule() {
        return snapshotSchedule;
    }

    public SnapshotCreationDescriptor setSnapshotSchedule(OptionalScheduleCreationDescriptor x) {
        this.snapshotSchedule = x;
        return this;
    }
}
