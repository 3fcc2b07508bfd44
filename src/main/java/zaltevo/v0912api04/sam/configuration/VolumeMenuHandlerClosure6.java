/*
 * Background task that rebuilds the snapshot in the handler's saved selection. It disables the
 * snapshot, then recreates it through the facade with the warning threshold, extent start and
 * size, full policy and rollback priority it already had.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure6 extends BackgroundTask {

     VolumeMenuHandlerClosure6(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        SnapshotVolumeInfo snapshotvolumeinfo = ((SelectionEvent)(handler.getSavedSelectionEvent())).getSnapshot();
        // Disabling comes first; if it throws, the recreate call is never reached.
        handler.m_Facade.disableSnapshot(snapshotvolumeinfo);
        // Every setting comes from the same info object captured before disabling, so the snapshot
        // returns with its earlier parameters.
        handler.m_Facade.recreateSnapshot(snapshotvolumeinfo, snapshotvolumeinfo.getFullWarnThreshold(), snapshotvolumeinfo.getExtentStart(), snapshotvolumeinfo.getExtentSize(), snapshotvolumeinfo.getRepFullPolicy(), snapshotvolumeinfo.getRollbackPriority());
    }

	private final VolumeMenuHandler handler;
}
