/*
 * Collects everything needed to create an asynchronous mirror group: the mirror connection
 * descriptor, the group label, the sync interval, three alert thresholds and the remote array
 * authenticator. The int settings share names with fields of the group bean, so values can be
 * copied between the two setter by setter. Setters store each value unchecked and return this for
 * chaining.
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
@TypeTableIndex(51)
public class AsyncMirrorGroupCreationDescriptor implements Serializable {

    /**
     * Nested descriptor for the mirror connection; it is null until set, and this class neither
     * builds nor validates it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMirrorConnectionDescriptor connectionDescriptor;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupLabel;

    /**
     * The four int settings are primitives that default to 0, so any setter left uncalled sends 0
     * rather than an absent value; for example, skipping setSyncIntervalMinutes yields an interval
     * of 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int syncIntervalMinutes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int syncCompletionTimeAlertThresholdMinutes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int recoveryPointAgeAlertThresholdMinutes;

    /**
     * Unlike the three minute-based settings above, this name has no unit; the int is stored as
     * given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int repositoryUtilizationWarnThreshold;

    /**
     * Holds the authenticator for the remote array; because the class is Serializable, it is part
     * of any serialized form of this descriptor.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RemoteArrayAuthenticator remotePassword;

    public AsyncMirrorGroupMirrorConnectionDescriptor getConnectionDescriptor() {
        return connectionDescriptor;
    }

    public AsyncMirrorGroupCreationDescriptor setConnectionDescriptor(AsyncMirrorGroupMirrorConnectionDescriptor x) {
        this.connectionDescriptor = x;
        return this;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public AsyncMirrorGroupCreationDescriptor setGroupLabel(String x) {
        this.groupLabel = x;
        return this;
    }

    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    public AsyncMirrorGroupCreationDescriptor setSyncIntervalMinutes(int x) {
        this.syncIntervalMinutes = x;
        return this;
    }

    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public AsyncMirrorGroupCreationDescriptor setSyncCompletionTimeAlertThresholdMinutes(int x) {
        this.syncCompletionTimeAlertThresholdMinutes = x;
        return this;
    }

    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public AsyncMirrorGroupCreationDescriptor setRecoveryPointAgeAlertThresholdMinutes(int x) {
        this.recoveryPointAgeAlertThresholdMinutes = x;
        return this;
    }

    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public AsyncMirrorGroupCreationDescriptor setRepositoryUtilizationWarnThreshold(int x) {
        this.repositoryUtilizationWarnThreshold = x;
        return this;
    }

    public RemoteArrayAuthenticator getRemotePassword() {
        return remotePassword;
    }

    public AsyncMirrorGroupCreationDescriptor setRemotePassword(RemoteArrayAuthenticator x) {
        this.remotePassword = x;
        return this;
    }
}
