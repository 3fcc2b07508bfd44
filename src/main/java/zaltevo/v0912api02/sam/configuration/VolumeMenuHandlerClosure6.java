/*
 * Background task that recreates the snapshot in the handler's saved selection: it disables the
 * snapshot, then recreates it from the settings held in that same snapshot info object.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to perform Recreate Snapshot task.</p>
 */
class VolumeMenuHandlerClosure6
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeMenuHandler handler;
    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure6(VolumeMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        SnapshotVolumeInfo snapshotInfo = ((SelectionEvent)this.handler.getSavedSelectionEvent()).getSnapshot();
        // Disabling comes first, and if it throws, recreateSnapshot is never reached.
        this.handler.m_Facade.disableSnapshot(snapshotInfo);
        // The warn threshold, extent start and size, getRepFullPolicy value and rollback priority
        // are all taken from snapshotInfo, so the recreated snapshot reuses those settings rather
        // than new ones.
        this.handler.m_Facade.recreateSnapshot(snapshotInfo, snapshotInfo.getFullWarnThreshold(),
                                    snapshotInfo.getExtentStart(), snapshotInfo.getExtentSize(),
                                    snapshotInfo.getRepFullPolicy(), snapshotInfo.getRollbackPriority());
     }
}
