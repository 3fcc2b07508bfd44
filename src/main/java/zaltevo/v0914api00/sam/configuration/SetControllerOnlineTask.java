package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

/**
 * Task puts the controller online.
 */
class SetControllerOnlineTask extends BackgroundTask
{
    private final ControllerMenuHandler handler;

    SetControllerOnlineTask(ControllerMenuHandler handler, BackgroundTaskComplete listener)
    {
        super(listener);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        handler.m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)handler.getSavedSelectionEvent()).getController(), true);

        // Redistribute the volumes once the controller is optimal.
        handler.redistributeVolumes();
    }
}
