package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure5 extends BackgroundTask {

     VolumeGroupMenuHandlerClosure5(VolumeGroupMenuHandler volumegroupmenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumegroupmenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        handler.m_StorageArrayFacade.setVolumeGroupToOffline(((SelectionEvent)(handler.getSavedSelectionEvent())).getVolumeGroup());
    }

	private final VolumeGroupMenuHandler handler;
}
