/*
 * Forces the volume group from the handler's saved selection to optimal through the storage array
 * facade, as a BackgroundTask built with a completion object that goes to the superclass.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

// ======================================================================
//                            Tasks
// ======================================================================


/**
 * Force the volume group to optimal.
 *
 */
class VolumeGroupMenuHandlerClosure7 extends BackgroundTask
{
    private final VolumeGroupMenuHandler handler;
    VolumeGroupMenuHandlerClosure7( VolumeGroupMenuHandler handler,
                                    BackgroundTaskComplete complete)
	{
		super( complete);
        this.handler = handler;
	}

	public void performOp()
        throws ManagementOperationFailedException
        {
	    // One facade call does all the work; the volume group is taken from the saved selection at
	    // run time, and any ManagementOperationFailedException passes straight out of performOp.
	    handler.m_StorageArrayFacade.forceVolumeGroupToOptimal(
		   ((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup());


	}


}
