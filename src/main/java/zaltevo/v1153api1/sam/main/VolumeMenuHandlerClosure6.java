/*
 * A background task that rebuilds the snapshot in the handler's saved selection event. It disables
 * the snapshot first unless it is already disabled, then recreates it using the settings it
 * already has.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.SnapshotStatus;

class VolumeMenuHandlerClosure6 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // The saved event must be a SelectionEvent, or the cast fails.
        SnapshotVolumeInfo snapshotinfo = ((SelectionEvent)handler.getSavedSelectionEvent()).getSnapshot();
        // Skipping the disable call for a snapshot that is already disabled avoids asking for a
        // state it is already in.
        if(snapshotinfo.getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED)
            handler.m_Facade.disableSnapshot(snapshotinfo);
        // This runs after the disable call. If that call throws, no recreation is tried.
        // Recreation reuses the threshold, extent, full policy and rollback priority held in the
        // same info object.
        handler.m_Facade.recreateSnapshot(snapshotinfo, snapshotinfo.getFullWarnThreshold(), snapshotinfo.getExtentStart(), snapshotinfo.getExtentSize(), snapshotinfo.getRepFullPolicy(), snapshotinfo.getRollbackPriority());
    }

    VolumeMenuHandlerClosure6(VolumeMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
