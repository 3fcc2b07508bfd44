package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

/**
 * 
 * Instances of this class represent a task to set an ArrayController to service
 * mode
 * 
 */
class ControllerMenuHandlerClosure4 extends BackgroundTask {
  
  private final ControllerMenuHandler m_Handler;

  ControllerMenuHandlerClosure4(ControllerMenuHandler handler,
    BackgroundTaskComplete bench) 
  {
    super(bench);
    m_Handler=handler;
  }

  /**
   * Set controller to service mode state
   * @throws ManagementOperationFailedException
   */
  public void performOp() throws ManagementOperationFailedException 
  {
    m_Handler.m_StorageArrayFacade.setControllerToServiceMode(
      ((SelectionEvent)m_Handler.getSavedSelectionEvent()).getController());
  }

}
