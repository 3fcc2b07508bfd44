/*
 * Background task that starts formatting the volume held in the handler's saved selection, through
 * the handler's facade.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure8 extends BackgroundTask {

     VolumeMenuHandlerClosure8(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // The selection is read when performOp runs, so the volume saved at that moment is
        // formatted. The saved event must be a SelectionEvent.
        handler.m_Facade.startVolumeFormat(((SelectionEvent)(handler.getSavedSelectionEvent())).getVolume());
    }

	private final VolumeMenuHandler handler;
}
