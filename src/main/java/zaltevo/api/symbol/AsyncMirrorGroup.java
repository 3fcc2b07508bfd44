/*
 * Describes one asynchronous mirror group: its reference, world-wide name and label, its state,
 * its local and remote roles and role-change progress, its sync schedule and alert thresholds, the
 * remote mirror target, its current sync activity, and whether it is orphaned. The class is a
 * mutable serializable bean annotated for XML binding and Swagger documentation. Each setter
 * writes one field with no validation and returns this, so an instance can be filled in one chain
 * of calls.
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
@TypeTableIndex(27)
public class AsyncMirrorGroup implements Serializable {

    @ApiModelProperty(value = "Reference to a async mirror group.", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "User-assigned name of a mirror group", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * The four enum fields start at __UNDEFINED instead of null, so an unset state, role, progress
     * or activity serializes as that constant; a setter given null replaces the default with null.
     */
    @ApiModelProperty(value = "current operational state of a mirror group", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupState groupState = AsyncMirrorGroupState.__UNDEFINED;

    /**
     * Local and remote roles share one enum type, but this class never checks whether they differ
     * or agree; each is set on its own.
     */
    @ApiModelProperty(value = "current local role", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupRole localRole = AsyncMirrorGroupRole.__UNDEFINED;

    @ApiModelProperty(value = "current remote role", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupRole remoteRole = AsyncMirrorGroupRole.__UNDEFINED;

    /**
     * Kept separate from the two role fields, so setting a role does not update this progress
     * value, and setting the progress does not change a role.
     */
    @ApiModelProperty(value = "Progress of a change role action.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupRoleChangeProgress roleChangeProgress = AsyncMirrorGroupRoleChangeProgress.__UNDEFINED;

    /**
     * All interval and threshold fields are primitive ints, so an unset one reads as 0 rather than
     * as absent; for example, a group built without setSyncIntervalMinutes reports a 0-minute
     * interval.
     */
    @ApiModelProperty(value = "interval between automatic synchronization passes", required = true)
    @XmlElement(required = true)
    private int syncIntervalMinutes;

    /**
     * Nothing here ties this threshold to syncIntervalMinutes, so a threshold smaller than the
     * interval is stored as given.
     */
    @ApiModelProperty(value = "amount of time a sync operation can be in progress before a alarm event is thrown", required = true)
    @XmlElement(required = true)
    private int syncCompletionTimeAlertThresholdMinutes;

    @ApiModelProperty(value = "amount of time since the last successful sync before a alarm event is thrown", required = true)
    @XmlElement(required = true)
    private int recoveryPointAgeAlertThresholdMinutes;

    /**
     * Unlike its neighbours, this threshold has no unit in its name, and the bean stores whatever
     * int it receives without range checks.
     */
    @ApiModelProperty(value = "amount of repository usage before a alarm event is thrown", required = true)
    @XmlElement(required = true)
    private int repositoryUtilizationWarnThreshold;

    @ApiModelProperty(value = "SCSI target node for mirroring operations", required = true)
    @XmlElement(required = true)
    private String mirrorChannelRemoteTarget;

    @ApiModelProperty(value = "current status of any synchronization operation between members of the mirror group", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncActivity syncActivity = AsyncMirrorSyncActivity.__UNDEFINED;

    /**
     * Defaults to false, so only an explicit setOrphanGroup(true) marks the group as having lost
     * its members.
     */
    @ApiModelProperty(value = "flag indicating whether this group has lost all of its members", required = true)
    @XmlElement(required = true)
    private boolean orphanGroup;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroup setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public AsyncMirrorGroup setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public AsyncMirrorGroup setLabel(String x) {
        this.label = x;
        return this;
    }

    public AsyncMirrorGroupState getGroupState() {
        return groupState;
    }

    public AsyncMirrorGroup setGroupState(AsyncMirrorGroupState x) {
        this.groupState = x;
        return this;
    }

    public AsyncMirrorGroupRole getLocalRole() {
        return localRole;
    }

    public AsyncMirrorGroup setLocalRole(AsyncMirrorGroupRole x) {
        this.localRole = x;
        return this;
    }

    public AsyncMirrorGroupRole getRemoteRole() {
        return remoteRole;
    }

    public AsyncMirrorGroup setRemoteRole(AsyncMirrorGroupRole x) {
        this.remoteRole = x;
        return this;
    }

    public AsyncMirrorGroupRoleChangeProgress getRoleChangeProgress() {
        return roleChangeProgress;
    }

    public AsyncMirrorGroup setRoleChangeProgress(AsyncMirrorGroupRoleChangeProgress x) {
        this.roleChangeProgress = x;
        return this;
    }

    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    /**
     * Accepts any int, including zero or a negative value, and returns this so more setters can
     * follow, e.g. new AsyncMirrorGroup().setSyncIntervalMinutes(10).setLabel("g1").
     */
    public AsyncMirrorGroup setSyncIntervalMinutes(int x) {
        this.syncIntervalMinutes = x;
        return this;
    }

    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public AsyncMirrorGroup setSyncCompletionTimeAlertThresholdMinutes(int x) {
        this.syncCompletionTimeAlertThresholdMinutes = x;
        return this;
    }

    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public AsyncMirrorGroup setRecoveryPointAgeAlertThresholdMinutes(int x) {
        this.recoveryPointAgeAlertThresholdMinutes = x;
        return this;
    }

    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public AsyncMirrorGroup setRepositoryUtilizationWarnThreshold(int x) {
        this.repositoryUtilizationWarnThreshold = x;
        return this;
    }

    public String getMirrorChannelRemoteTarget() {
        return mirrorChannelRemoteTarget;
    }

    public AsyncMirrorGroup setMirrorChannelRemoteTarget(String x) {
        this.mirrorChannelRemoteTarget = x;
        return this;
    }

    public AsyncMirrorSyncActivity getSyncActivity() {
        return syncActivity;
    }

    public AsyncMirrorGroup setSyncActivity(AsyncMirrorSyncActivity x) {
        this.syncActivity = x;
        return this;
    }

    /**
     * The boolean getter uses the is prefix, so bean-based tools map it to the orphanGroup
     * property.
     */
    public boolean isOrphanGroup() {
        return orphanGroup;
    }

    public AsyncMirrorGroup setOrphanGroup(boolean x) {
        this.orphanGroup = x;
        return this;
    }
}
