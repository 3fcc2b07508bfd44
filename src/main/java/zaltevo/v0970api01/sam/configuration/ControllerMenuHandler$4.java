package zaltevo.v0970api01.sam.configuration;

import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.util.SelectionEvent;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;

class ControllerMenuHandler$4 extends BackgroundTask
{
  private final ControllerMenuHandler handler;

  ControllerMenuHandler$4( ControllerMenuHandler handler,
      BackgroundTaskComplete onComplete )
      throws ManagementOperationFailedException
  {
    super(onComplete);
    this.handler = handler;
  }

  public void performOp()
      throws ManagementOperationFailedException
  {
    ControllerInfo selectedInfo =
        ( (SelectionEvent)this.handler.getSavedSelectionEvent() ).getController();
    this.handler.m_StorageArrayFacade.setControllerToServiceMode(selectedInfo);
  }
}
