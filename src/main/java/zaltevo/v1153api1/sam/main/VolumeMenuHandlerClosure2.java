/*
 * A background task that gives the handler's m_NewVolumeOwner ownership of the volume in the
 * handler's saved selection event, through the facade. The BackgroundTaskComplete passed in is
 * told the outcome.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure2 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // The owner and the selection are read when the task runs. The saved event must be a
        // SelectionEvent, or the cast fails.
        handler.m_Facade.assignVolumeOwnership(((SelectionEvent)handler.getSavedSelectionEvent()).getVolume(), handler.m_NewVolumeOwner);
    }

    VolumeMenuHandlerClosure2(VolumeMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
