/*
 * A background task that puts the controller named by the handler's saved selection event into
 * service mode through the handler's storage array facade.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ControllerMenuHandler$4 extends BackgroundTask
{
  private final ControllerMenuHandler handler;

  ControllerMenuHandler$4( ControllerMenuHandler handler,
      BackgroundTaskComplete onComplete )
      throws ManagementOperationFailedException
  {
    // The completion callback goes to the BackgroundTask superclass; this class only keeps the
    // handler.
    super(onComplete);
    this.handler = handler;
  }

  public void performOp()
      throws ManagementOperationFailedException
  {
    // The selection is read when performOp runs, not at construction, so it acts on whatever event
    // is saved then; the cast throws if that event is not a SelectionEvent.
    ControllerInfo selectedInfo =
        ( (SelectionEvent)this.handler.getSavedSelectionEvent() ).getController();
    this.handler.m_StorageArrayFacade.setControllerToServiceMode(selectedInfo);
  }
}
