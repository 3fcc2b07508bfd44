/*
 * Disables the snapshot in the handler's saved selection event as a BackgroundTask, without
 * recreating it as VolumeMenuHandlerClosure6 does.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure7 extends BackgroundTask {
    VolumeMenuHandlerClosure7(VolumeMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        VolumeMenuHandler owner = this.handler;
        // The selection is read when performOp runs; a facade failure propagates as
        // ManagementOperationFailedException.
        owner.m_Facade.disableSnapshot(((SelectionEvent) ((AbstractActionMenuHandler) owner).getSavedSelectionEvent()).getSnapshot());
    }

    private final VolumeMenuHandler handler;
}
