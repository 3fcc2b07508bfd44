/*
 * Background task that disables the snapshot held in the handler's saved selection event through
 * the handler's facade.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure7 extends BackgroundTask {

     VolumeMenuHandlerClosure7(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // Unlike the rebuild task, nothing is recreated afterward. The selection is read when
        // performOp runs, and a facade failure propagates.
        handler.m_Facade.disableSnapshot(((SelectionEvent)(handler.getSavedSelectionEvent())).getSnapshot());
    }

	private final VolumeMenuHandler handler;
}
