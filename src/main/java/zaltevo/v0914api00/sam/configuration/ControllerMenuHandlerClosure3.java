package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

/**
 * 
 * Instances of this class represent a task to set an ArrayController to the
 * optimal state
 * 
 */
class ControllerMenuHandlerClosure3 extends BackgroundTask {
  
  private final ControllerMenuHandler m_Handler;

  ControllerMenuHandlerClosure3(ControllerMenuHandler handler, BackgroundTaskComplete bench) 
  {
    super(bench);
    m_Handler=handler;
  }

  /**
   * Set controller to optimal state
   * @throws ManagementOperationFailedException
   */
  public void performOp() throws ManagementOperationFailedException 
  {
    m_Handler.m_StorageArrayFacade.setControllerToOptimal(
      ((SelectionEvent)m_Handler.getSavedSelectionEvent()).getController(),
      false);
  }

}
