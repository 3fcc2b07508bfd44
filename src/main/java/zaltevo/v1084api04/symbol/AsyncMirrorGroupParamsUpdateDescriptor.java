/*
 * Holds new settings for an async mirror group (its label, sync interval, two alert thresholds in
 * minutes and a repository utilization warning threshold) together with the reference to the group
 * they apply to, and moves them to and from an XDR stream. xdrEncode writes the six fields in a
 * fixed order inside one length-prefixed record, and xdrDecode reads them back in that same order,
 * stopping at the recorded length. The two methods must change together, because adding, dropping
 * or reordering a field in only one of them shifts every value after it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupParamsUpdateDescriptor() {
    }

    public AsyncMirrorGroupParamsUpdateDescriptor(
        AsyncMirrorGroupParamsUpdateDescriptor arg)
    {
        // Copies field by field, but the label and group reference objects are shared with arg,
        // not duplicated, so changing either object through one descriptor also changes it in the
        // other.
        groupLabel = arg.groupLabel;
        syncIntervalMinutes = arg.syncIntervalMinutes;
        syncCompletionTimeAlertThresholdMinutes =
            arg.syncCompletionTimeAlertThresholdMinutes;
        recoveryPointAgeAlertThresholdMinutes =
            arg.recoveryPointAgeAlertThresholdMinutes;
        repositoryUtilizationWarnThreshold =
            arg.repositoryUtilizationWarnThreshold;
        groupRef = arg.groupRef;
    }

    /**
     *  Label for Async Mirror Group
     */
    private UserAssignedLabel groupLabel = new UserAssignedLabel();

    /**
     *  Sync interval minutes
     */
    private int syncIntervalMinutes;

    /**
     *  Max age of the last completed sync, according to the duration of the
     * current in-progress sync, past which an alert will be issued.
     */
    private int syncCompletionTimeAlertThresholdMinutes;

    /**
     *  Max age of the current recovery point (last created snapshot pair), past
     * which an alert will be issued.
     */
    private int recoveryPointAgeAlertThresholdMinutes;

    /**
     *  Warning threshold percentage of repository utilization for snapshot
     * delta members.
     */
    private int repositoryUtilizationWarnThreshold;

    public UserAssignedLabel getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(UserAssignedLabel arg) {
        groupLabel = arg;
    }

    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    public void setSyncIntervalMinutes(int arg) {
        syncIntervalMinutes = arg;
    }

    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public void setSyncCompletionTimeAlertThresholdMinutes(int arg) {
        syncCompletionTimeAlertThresholdMinutes = arg;
    }

    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public void setRecoveryPointAgeAlertThresholdMinutes(int arg) {
        recoveryPointAgeAlertThresholdMinutes = arg;
    }

    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public void setRepositoryUtilizationWarnThreshold(int arg) {
        repositoryUtilizationWarnThreshold = arg;
    }

    /**
     *  Async Mirror Group to which the operation should be applied
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef arg) {
        groupRef = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        // The marker from prepareLength is passed to setLength only after every field is written,
        // so the leading length that xdrDecode reads covers exactly these fields.
        int _olength = xdros.prepareLength();

        groupLabel.xdrEncode(xdros);
        xdros.putInt(syncIntervalMinutes);
        xdros.putInt(syncCompletionTimeAlertThresholdMinutes);
        xdros.putInt(recoveryPointAgeAlertThresholdMinutes);
        xdros.putInt(repositoryUtilizationWarnThreshold);
        groupRef.xdrEncode(xdros);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        // The first int of the record is its length in bytes, not counting the length itself.
        int _olength = xdris.getInt();
        // End offset of this record: the position after the length plus the stated length, so
        // position 100 and length 40 give 140.
        int _edlength = xdris.getPosition() + _olength;

        // Each field is read only while bytes of this record remain, so a shorter record leaves
        // the later fields at their current values, for example the fresh label and reference set
        // by the field initialisers and 0 for the ints.
        if (xdris.getPosition() < _edlength)
            groupLabel.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            syncIntervalMinutes = xdris.getInt();
        if (xdris.getPosition() < _edlength)
            syncCompletionTimeAlertThresholdMinutes = xdris.getInt();
        if (xdris.getPosition() < _edlength)
            recoveryPointAgeAlertThresholdMinutes = xdris.getInt();
        if (xdris.getPosition() < _edlength)
            repositoryUtilizationWarnThreshold = xdris.getInt();
        if (xdris.getPosition() < _edlength)
            groupRef.xdrDecode(xdris);

        // Skips any trailing bytes that the code above did not read, which leaves the stream at
        // the end of the record so the next record decodes from the right place.
        xdris.skip(_edlength - xdris.getPosition());
    }

}
