/*
 * Background task that unquiesces the controller in the handler's saved selection by passing its
 * controller reference to the handler's facade.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Task runs the unQuiesceController operation in the background.
 */
class UnQuiesceControllerTask extends BackgroundTask
{
    private final ControllerMenuHandler handler;

    UnQuiesceControllerTask(ControllerMenuHandler handler, BackgroundTaskComplete listener)
    {
        super(listener);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        // The selection is read when the task runs, not when it is created, so it reflects the
        // saved event at that moment.
        handler.m_StorageArrayFacade.unQuiesceController(((SelectionEvent)handler.getSavedSelectionEvent()).getController().getControllerRef());
    }

}
