/*
 * Background task that starts formatting each volume in the handler's m_Volumes array through the
 * facade.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure6 extends BackgroundTask {

     VolumeGroupMenuHandlerClosure6(VolumeGroupMenuHandler volumegroupmenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumegroupmenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // Formats are started one at a time with a short pause between them
        for(int i = 0; i < handler.m_Volumes.length; i++)
        {
            // A facade exception ends performOp at once, so the remaining volumes in the array are
            // not started.
            handler.m_StorageArrayFacade.startVolumeFormat(handler.m_Volumes[i]);
            try
            {
                // An interrupt only cuts the pause short; the loop continues and the interrupt
                // status is not restored.
                Thread.sleep(500L);
            }
            catch(InterruptedException ignored) { }
        }

    }

	private final VolumeGroupMenuHandler handler;
}
