/*
 * Starts a format on each volume in the handler's volume array, one facade request at a time, as a
 * BackgroundTask.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * Initialize Volumes
 *
 */
class VolumeGroupMenuHandlerClosure6 extends BackgroundTask
{
    private final VolumeGroupMenuHandler handler;

    VolumeGroupMenuHandlerClosure6( VolumeGroupMenuHandler handler,
                                    BackgroundTaskComplete complete)
	{
		super( complete);
		this.handler = handler;

	}


	public void performOp()
        throws ManagementOperationFailedException
        {
	    // With an empty array no request is sent, and a failing request throws out of the loop, so
	    // later volumes are not started.
	    for (int index = 0; index < handler.m_Volumes.length; index ++)
	    {
		handler.m_StorageArrayFacade.startVolumeFormat(handler.m_Volumes[index]);
		// An interrupt only cuts the current pause short; it is swallowed and the loop goes on
		// with the next volume.
		try {
		    // pause between successive format requests
		    Thread.sleep(500L);
		} catch (InterruptedException ignored){
        }
	    }

	}


}
