/*
 * Forces a volume group to optimal as a BackgroundTask: performOp takes the volume group from the
 * handler's saved selection event and hands it to the handler's storage array facade.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure7 extends BackgroundTask {
    VolumeGroupMenuHandlerClosure7(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        // The selection is read when performOp runs, so it is whatever the handler has saved at
        // that moment; facade failures propagate.
        this.handler.m_StorageArrayFacade.forceVolumeGroupToOptimal(((SelectionEvent) ((AbstractActionMenuHandler) this.handler).getSavedSelectionEvent()).getVolumeGroup());
    }

    private final VolumeGroupMenuHandler handler;
}
