/*
 * Runs a request to mark a controller as failed as a BackgroundTask, taking the controller from
 * the selection event saved on the owning handler.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

class ControllerMenuHandlerClosure5 extends BackgroundTask
{
  private final ControllerMenuHandler handler;
  
  ControllerMenuHandlerClosure5(ControllerMenuHandler handler, BackgroundTaskComplete complete)
  {
    super(complete);
    this.handler = handler;
  }

  public void performOp()
    throws ManagementOperationFailedException
  {
    // A SelectionEvent must be saved before this runs, since any other saved type fails this cast
    // and a null fails on getController.
    this.handler.m_StorageArrayFacade.setControllerToFailed(((SelectionEvent)this.handler.getSavedSelectionEvent()).getController());
  }
}
