/*
 * Sets a volume group online as a BackgroundTask: performOp takes the volume group from the
 * handler's saved selection event and passes it to the handler's storage array facade.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure4 extends BackgroundTask {
    VolumeGroupMenuHandlerClosure4(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        // The selection is read only when performOp runs, not when the task is built; a facade
        // failure propagates as ManagementOperationFailedException.
        this.handler.m_StorageArrayFacade.setVolumeGroupToOnline(((SelectionEvent) ((AbstractActionMenuHandler) this.handler).getSavedSelectionEvent()).getVolumeGroup());
    }

    private final VolumeGroupMenuHandler handler;
}
