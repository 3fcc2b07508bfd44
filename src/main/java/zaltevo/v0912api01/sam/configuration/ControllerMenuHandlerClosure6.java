/*
 * Sets the controller time through the handler's storage-array facade, wrapped as a BackgroundTask
 * with its completion callback passed to the superclass.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class ControllerMenuHandlerClosure6
    extends BackgroundTask
{
    private final ControllerMenuHandler controllerMenuHandler;

    ControllerMenuHandlerClosure6(ControllerMenuHandler controllermenuhandler, BackgroundTaskComplete backgroundtaskcomplete)
    {
        super(backgroundtaskcomplete);
        this.controllerMenuHandler = controllermenuhandler;
    }

    public void performOp()
        throws ManagementOperationFailedException
    {
        // No selection is read here, so the call does not depend on what the handler has saved.
        controllerMenuHandler.m_StorageArrayFacade.setControllerTime();
    }
}
