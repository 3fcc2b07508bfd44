/*
 * Background task that takes the controller from the handler's saved selection, sets it to optimal
 * through the handler's facade, and then calls the handler's redistributeVolumes.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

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
        // The true argument is passed unchanged to the facade. If this call throws, the
        // redistribution step below does not run.
        handler.m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)handler.getSavedSelectionEvent()).getController(), true);

        // Redistribute the volumes once the controller is optimal.
        handler.redistributeVolumes();
    }
}
