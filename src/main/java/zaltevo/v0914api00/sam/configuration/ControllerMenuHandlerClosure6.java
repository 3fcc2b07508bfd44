package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

/**
 * 
 * Instances of this class represent a task to set the controller time
 * 
 */
class ControllerMenuHandlerClosure6 extends BackgroundTask {
  
  private final ControllerMenuHandler m_Handler;

  ControllerMenuHandlerClosure6(ControllerMenuHandler handler, 
    BackgroundTaskComplete bench) 
  {
    super(bench);
    m_Handler=handler;
  }

  /**
   * Set array controller time
   * @throws ManagementOperationFailedException
   */
  public void performOp() throws ManagementOperationFailedException 
  {
    m_Handler.m_StorageArrayFacade.setControllerTime();
  }

}
