/*
 * Assigns ownership of the volume in the handler's saved selection event to the handler's
 * m_NewVolumeOwner, as a BackgroundTask whose performOp calls the handler's facade.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure2 extends BackgroundTask {
    VolumeMenuHandlerClosure2(VolumeMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        AbstractActionMenuHandler menuHandler = (AbstractActionMenuHandler) this.handler;
        VolumeMenuHandler owner = this.handler;
        // Both the volume and the new owner are read when performOp runs, so m_NewVolumeOwner must
        // be set on the handler before the task executes.
        owner.m_Facade.assignVolumeOwnership(((SelectionEvent) menuHandler.getSavedSelectionEvent()).getVolume(), owner.m_NewVolumeOwner);
    }

    private final VolumeMenuHandler handler;
}
