/*
 * Disables the snapshot from the handler's saved selection and then recreates it with its own
 * current settings, as a BackgroundTask.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure6 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    VolumeMenuHandlerClosure6(VolumeMenuHandler handler, BackgroundTaskComplete complete)
    {
        super( complete);
        this.handler = handler;
    }

    public void performOp()
        throws ManagementOperationFailedException
        {
	    // The snapshot is fetched once, so both facade calls act on the same object.
	    SnapshotVolumeInfo snapshot = ((SelectionEvent)handler.getSavedSelectionEvent()).getSnapshot();

	    handler.m_Facade.disableSnapshot(snapshot);
	    // Runs only if disabling did not throw; the threshold, extent and policy values are read
	    // from the same snapshot object after the disable call.
	    handler.m_Facade.recreateSnapshot( snapshot, snapshot.getFullWarnThreshold(),
				   snapshot.getExtentStart(), snapshot.getExtentSize(),
				   snapshot.getRepFullPolicy(), snapshot.getRollbackPriority());
	}

}
