/*
 * A background task that gives a new owner to the volume group in the handler's saved selection
 * event, through the handler's storage array facade. The BackgroundTaskComplete passed in receives
 * the outcome.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure extends BackgroundTask
{
    private final VolumeGroupMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // The handler's fields are read when the task runs, not when it is built, so
        // m_NewGroupOwner and the saved event must be set before it starts.
        handler.m_StorageArrayFacade.assignVolumeGroupOwnership(((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup(), handler.m_NewGroupOwner);
    }

    VolumeGroupMenuHandlerClosure(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
