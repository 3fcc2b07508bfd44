/*
 * Takes the volume group held in the handler's saved selection offline through the storage array
 * facade, as a BackgroundTask that passes its completion object to the superclass.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * Set the volume group to offline.
 *
 */
class VolumeGroupMenuHandlerClosure5 extends BackgroundTask
{

    private final VolumeGroupMenuHandler handler;

    VolumeGroupMenuHandlerClosure5( VolumeGroupMenuHandler handler,
                                    BackgroundTaskComplete complete)
	{
		super( complete);

        this.handler = handler;
	}

	public void performOp()
        throws ManagementOperationFailedException
        {
	    // The saved selection event is cast to SelectionEvent, so it must be one for this call to
	    // succeed; facade failures are thrown on unchanged.
	    handler.m_StorageArrayFacade.setVolumeGroupToOffline(
		   ((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup());

	}


}
