/*
 * Recreates the snapshot in the handler's saved selection event as a BackgroundTask: it first
 * disables the snapshot, then recreates it with settings read back from the same
 * SnapshotVolumeInfo.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure6 extends BackgroundTask {
    VolumeMenuHandlerClosure6(VolumeMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        AbstractActionMenuHandler menuHandler = (AbstractActionMenuHandler) this.handler;
        SnapshotVolumeInfo snapVol = ((SelectionEvent) menuHandler.getSavedSelectionEvent()).getSnapshot();
        VolumeMenuHandler owner = this.handler;
        // Order matters here: if disabling throws, recreateSnapshot is skipped and the exception
        // propagates.
        owner.m_Facade.disableSnapshot(snapVol);
        // The values from getFullWarnThreshold, getExtentStart, getExtentSize, getRepFullPolicy
        // and getRollbackPriority all come from the same snapVol object, so the recreated snapshot
        // is given whatever that object holds.
        owner.m_Facade.recreateSnapshot(snapVol, snapVol.getFullWarnThreshold(), snapVol.getExtentStart(), snapVol.getExtentSize(), snapVol.getRepFullPolicy(), snapVol.getRollbackPriority());
    }

    private final VolumeMenuHandler handler;
}
