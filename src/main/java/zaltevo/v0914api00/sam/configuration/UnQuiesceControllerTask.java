package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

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
        handler.m_StorageArrayFacade.unQuiesceController(((SelectionEvent)handler.getSavedSelectionEvent()).getController().getControllerRef());
    }

}
