package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroup parameters that are configurable by the user.
 */
public class AsyncMirrorGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupParamsUpdateDescriptor() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupParamsUpdateDescriptor(AsyncMirrorGroupParamsUpdateDescriptor original) {
        groupLabel = original.groupLabel;
        syncIntervalMinutes = original.syncIntervalMinutes;
        syncCompletionTimeAlertThresholdMinutes = original.syncCompletionTimeAlertThresholdMinutes;
        recoveryPointAgeAlertThresholdMinutes = original.recoveryPointAgeAlertThresholdMinutes;
        repositoryUtilizationWarnThreshold = original.repositoryUtilizationWarnThreshold;
        groupRef = original.groupRef;
    }

    private UserAssignedLabel groupLabel = new UserAssignedLabel();

    /**
     * The AsyncMirrorGroup user assigned label.
     * 
     * @return The AsyncMirrorGroup user assigned label.
     */
    public UserAssignedLabel getGroupLabel() {
        return groupLabel;
    }

    /**
     * Set the AsyncMirrorGroup user assigned label.
     * 
     * @param _x the new value
     * @see #getGroupLabel()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setGroupLabel(UserAssignedLabel _x) {
        groupLabel = _x;
        return this;
    }

    private int syncIntervalMinutes;

    /**
     * The AsyncMirrorGroup synchronization interval in minutes.
     * 
     * @return The AsyncMirrorGroup synchronization interval in minutes.
     */
    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    /**
     * Set the AsyncMirrorGroup synchronization interval in minutes.
     * 
     * @param _x the new value
     * @see #getSyncIntervalMinutes()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setSyncIntervalMinutes(int _x) {
        syncIntervalMinutes = _x;
        return this;
    }

    private int syncCompletionTimeAlertThresholdMinutes;

    /**
     * The sync completion time above which a warning alert is sent.
     * 
     * @return The sync completion time above which a warning alert is sent.
     */
    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    /**
     * Set the sync completion time above which a warning alert is sent.
     * 
     * @param _x the new value
     * @see #getSyncCompletionTimeAlertThresholdMinutes()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setSyncCompletionTimeAlertThresholdMinutes(int _x) {
        syncCompletionTimeAlertThresholdMinutes = _x;
        return this;
    }

    private int recoveryPointAgeAlertThresholdMinutes;

    /**
     * The recovery point age above which a warning alert is sent.
     * 
     * @return The recovery point age above which a warning alert is sent.
     */
    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    /**
     * Set the recovery point age above which a warning alert is sent.
     * 
     * @param _x the new value
     * @see #getRecoveryPointAgeAlertThresholdMinutes()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setRecoveryPointAgeAlertThresholdMinutes(int _x) {
        recoveryPointAgeAlertThresholdMinutes = _x;
        return this;
    }

    private int repositoryUtilizationWarnThreshold;

    /**
     * The repository utilization at which a warning alert is sent.
     * 
     * @return The repository utilization at which a warning alert is sent.
     */
    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    /**
     * Set the repository utilization at which a warning alert is sent.
     * 
     * @param _x the new value
     * @see #getRepositoryUtilizationWarnThreshold()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setRepositoryUtilizationWarnThreshold(int _x) {
        repositoryUtilizationWarnThreshold = _x;
        return this;
    }

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     * Object reference uniquely identifying an AsyncMirrorGroup.
     * 
     * @return Object reference uniquely identifying an AsyncMirrorGroup.
     */
    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    /**
     * Set the object reference uniquely identifying an AsyncMirrorGroup.
     * 
     * @param _x the new value
     * @see #getGroupRef()
     */
    public AsyncMirrorGroupParamsUpdateDescriptor setGroupRef(AsyncMirrorGroupRef _x) {
        groupRef = _x;
        return this;
    }

    /**
     * This function allows this object to be serialized using the ONC XDR protocol.
     * 
     * @param xdrs the output stream to serialize this object to.
     * @throws RPCError if an error occurs sending the request.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        groupLabel.xdrEncode(xdrs);
        xdrs.putInt(syncIntervalMinutes);
        xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
        xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
        xdrs.putInt(repositoryUtilizationWarnThreshold);
        groupRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            groupLabel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            syncIntervalMinutes = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            repositoryUtilizationWarnThreshold = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            groupRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
