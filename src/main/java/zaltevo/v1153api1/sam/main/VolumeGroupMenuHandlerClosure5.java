/*
 * Background task that requests a format of every volume in the handler's m_Volumes array, in
 * order, with a half-second pause after each request.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure5 extends BackgroundTask
{
    private final VolumeGroupMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        int i = 0;
        do
        {
            // With an empty array, no request is sent.
            if(i >= handler.m_Volumes.length)
                break;
            // A failure here throws out of performOp, so the remaining volumes are not requested.
            handler.m_StorageArrayFacade.startVolumeFormat(handler.m_Volumes[i]);
            // Short pause between successive format requests
            try
            {
                // An interrupt only cuts this pause short, and the loop goes on.
                Thread.sleep(500L);
            }
            catch(InterruptedException e) { }
            i++;
        } while(true);
    }

    VolumeGroupMenuHandlerClosure5(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
