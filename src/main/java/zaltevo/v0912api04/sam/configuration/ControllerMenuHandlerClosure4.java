/*
 * Wraps a request to put the selected controller into service mode as a BackgroundTask; performOp
 * sends it through the handler's storage array facade.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class ControllerMenuHandlerClosure4 extends BackgroundTask {
    private final ControllerMenuHandler handler;
    ControllerMenuHandlerClosure4(final ControllerMenuHandler handler, final BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        // The controller is read from the handler's saved selection event when performOp runs, not
        // at construction; a saved event that isn't a SelectionEvent throws ClassCastException.
        this.handler.m_StorageArrayFacade.setControllerToServiceMode(((SelectionEvent)((AbstractActionMenuHandler)this.handler).getSavedSelectionEvent()).getController());
    }
}
