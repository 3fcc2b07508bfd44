/*
 * Background task that assigns the volume from the handler's saved selection to the handler's new
 * owner through its facade. Both values are read when performOp runs, not when the task is built.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure2 extends BackgroundTask {

     VolumeMenuHandlerClosure2(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // The saved event must be a SelectionEvent holding a volume; a facade failure propagates
        // out of performOp.
        handler.m_Facade.assignVolumeOwnership(((SelectionEvent)(handler.getSavedSelectionEvent())).getVolume(), handler.m_NewVolumeOwner);
    }

	private final VolumeMenuHandler handler;
}
