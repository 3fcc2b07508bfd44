/*
 * Describes one snapshot volume as reported: identity strings, state enums, the managing owner,
 * base and repository volumes, threshold and full flags, policy, rollback data, extent, time,
 * permissions and two int attributes. Each of the twenty-one fields has a getter and a setter that
 * returns this, and no method computes or validates anything, so relations between fields are
 * whatever the sender filled in. Four enum fields start at their __UNDEFINED constants; the other
 * object fields start null and primitives at 0 or false.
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
@TypeTableIndex(1174)
public class SnapshotVolume implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    /**
     * Identifier strings are compared nowhere here, and since equals is not overridden two
     * SnapshotVolume objects with the same snapshotRef are still unequal.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapshotRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * status and action start at their __UNDEFINED constants, so a check on a partly filled object
     * sees __UNDEFINED rather than null, and a switch over either needs a branch for that
     * constant.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SnapshotStatus status = SnapshotStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SnapshotAction action = SnapshotAction.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryVolume;

    /**
     * fullWarnThreshold, overWarnThreshold and repositoryFull are stored separately; the flags are
     * not derived from the threshold here, so setting one never updates another.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean overWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean repositoryFull;

    /**
     * Defaults to RepositoryFullPolicy.__UNDEFINED, as in the creation and update descriptors.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepositoryFullPolicy repFullPolicy = RepositoryFullPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int rollbackPriority;

    /**
     * extentStart and extentSize are separate longs, as in SnapshotCreationDescriptor; no end
     * offset is computed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentStart;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentSize;

    /**
     * A raw long with no unit or epoch fixed by this class; 0 when unset.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long snapshotTime;

    /**
     * Null until set and held by reference, so later changes to the passed VolumePerms show
     * through getPerms.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean childrenInactive;

    /**
     * volumeHandle and mgmtClientAttribute are plain ints here: no method reads or changes them
     * beyond their accessors, and both read 0 when unset.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mgmtClientAttribute;

    /**
     * Starts at SnapshotRollbackStatus.__UNDEFINED and is independent of action, so setting action
     * to rollback leaves this field unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SnapshotRollbackStatus rollbackStatus = SnapshotRollbackStatus.__UNDEFINED;

    public String getWorldWideName() {
        return worldWideName;
    }

    public SnapshotVolume setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getSnapshotRef() {
        return snapshotRef;
    }

    public SnapshotVolume setSnapshotRef(String x) {
        this.snapshotRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public SnapshotVolume setLabel(String x) {
        this.label = x;
        return this;
    }

    public SnapshotStatus getStatus() {
        return status;
    }

    public SnapshotVolume setStatus(SnapshotStatus x) {
        this.status = x;
        return this;
    }

    public SnapshotAction getAction() {
        return action;
    }

    public SnapshotVolume setAction(SnapshotAction x) {
        this.action = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public SnapshotVolume setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public String getBaseVolume() {
        return baseVolume;
    }

    public SnapshotVolume setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public String getRepositoryVolume() {
        return repositoryVolume;
    }

    public SnapshotVolume setRepositoryVolume(String x) {
        this.repositoryVolume = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public SnapshotVolume setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public boolean isOverWarnThreshold() {
        return overWarnThreshold;
    }

    public SnapshotVolume setOverWarnThreshold(boolean x) {
        this.overWarnThreshold = x;
        return this;
    }

    public boolean isRepositoryFull() {
        return repositoryFull;
    }

    public SnapshotVolume setRepositoryFull(boolean x) {
        this.repositoryFull = x;
        return this;
    }

    public RepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public SnapshotVolume setRepFullPolicy(RepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getRollbackPriority() {
        return rollbackPriority;
    }

    public SnapshotVolume setRollbackPriority(int x) {
        this.rollbackPriority = x;
        return this;
    }

    public long getExtentStart() {
        return extentStart;
    }

    public SnapshotVolume setExtentStart(long x) {
        this.extentStart = x;
        return this;
    }

    public long getExtentSize() {
        return extentSize;
    }

    public SnapshotVolume setExtentSize(long x) {
        this.extentSize = x;
        return this;
    }

    public long getSnapshotTime() {
        return snapshotTime;
    }

    public SnapshotVolume setSnapshotTime(long x) {
        this.snapshotTime = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public SnapshotVolume setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public boolean isChildrenInactive() {
        return childrenInactive;
    }

    public SnapshotVolume setChildrenInactive(boolean x) {
        this.childrenInactive = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public SnapshotVolume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public SnapshotVolume setMgmtClientAttribute(int x) {
        this.mgmtClientAttribute = x;
        return this;
    }

    public SnapshotRollbackStatus getRollbackStatus() {
        return rollbackStatus;
    }

    public SnapshotVolume setRollbackStatus(SnapshotRollbackStatus x) {
        this.rollbackStatus = x;
        return this;
    }
}
