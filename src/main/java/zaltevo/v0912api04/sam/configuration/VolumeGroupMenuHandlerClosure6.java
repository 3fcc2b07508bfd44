package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure6 extends BackgroundTask {

     VolumeGroupMenuHandlerClosure6(VolumeGroupMenuHandler volumegroupmenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumegroupmenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // Formats are started one at a time with a short pause between them
        for(int i = 0; i < handler.m_Volumes.length; i++)
        {
            handler.m_StorageArrayFacade.startVolumeFormat(handler.m_Volumes[i]);
            try
            {
                Thread.sleep(500L);
            }
            catch(InterruptedException ignored) { }
        }

    }

	private final VolumeGroupMenuHandler handler;
}
