/*
 * Background task that sets the volume group of the handler's saved selection offline through the
 * facade, handing the completion callback to BackgroundTask.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure5 extends BackgroundTask {

     VolumeGroupMenuHandlerClosure5(VolumeGroupMenuHandler volumegroupmenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumegroupmenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // Reads the saved selection when performOp runs, not when the task is built.
        handler.m_StorageArrayFacade.setVolumeGroupToOffline(((SelectionEvent)(handler.getSavedSelectionEvent())).getVolumeGroup());
    }

	private final VolumeGroupMenuHandler handler;
}
