/*
 * Background task whose performOp asks the controller menu handler's storage array facade to set
 * the controller time; it uses no saved selection, and the completion callback goes to
 * BackgroundTask.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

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
