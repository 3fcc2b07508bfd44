package zaltevo.v0914api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.shared.BackgroundTask;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;

class ControllerMenuHandlerClosure3 extends BackgroundTask {

    private final ControllerMenuHandler handler;

    ControllerMenuHandlerClosure3(ControllerMenuHandler handler, BackgroundTaskComplete bgtc) {
        super(bgtc);
        this.handler = handler;
    }
 
    public void performOp() throws ManagementOperationFailedException {
        handler.m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent) ((AbstractActionMenuHandler)handler).getSavedSelectionEvent()).getController(), false);
    }

}
