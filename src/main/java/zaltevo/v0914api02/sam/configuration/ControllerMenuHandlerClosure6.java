package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.shared.BackgroundTask;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;

class ControllerMenuHandlerClosure6 extends BackgroundTask {
    private final ControllerMenuHandler handler;

    ControllerMenuHandlerClosure6(ControllerMenuHandler handler, BackgroundTaskComplete bgtc) {
        super(bgtc);
        this.handler = handler;
    }
 
    public void performOp() throws ManagementOperationFailedException {
        handler.m_StorageArrayFacade.setControllerTime();
    }

}
