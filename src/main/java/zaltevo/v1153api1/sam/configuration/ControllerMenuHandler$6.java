/*
 * A background task that asks the handler's storage array facade to set the controller time.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ControllerMenuHandler$6 extends BackgroundTask
{
  private final ControllerMenuHandler handler;

  ControllerMenuHandler$6( ControllerMenuHandler handler,
      BackgroundTaskComplete onComplete )
      throws ManagementOperationFailedException
  {
    super(onComplete);
    this.handler = handler;
  }

  public void performOp()
      throws ManagementOperationFailedException
  {
    // No selection event is read here, so no controller is chosen by this class.
    this.handler.m_StorageArrayFacade.setControllerTime();
  }
}
