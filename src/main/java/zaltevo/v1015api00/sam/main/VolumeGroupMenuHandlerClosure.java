package zaltevo.v1015api00.sam.main;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure extends BackgroundTask
{
    private final VolumeGroupMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        handler.m_StorageArrayFacade.assignVolumeGroupOwnership(((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup(), handler.m_NewGroupOwner);
    }

    VolumeGroupMenuHandlerClosure(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
