package zaltevo.v0912api01.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.ResetCntrlEvent;
import zaltevo.v0912api01.sam.jal.ResetCntrlEventListener;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Runs the Reset Controller operation in a background task and tracks its progress.
 * This class is the "client" viewing the ResetCntrlEvents as they become available.
 *
 */
class ResetCntrlProgressDialog implements ResetCntrlEventListener
{
  private static final String CONTROLLER_A_SLOTNAME = "A";
  private static final String CONTROLLER_B_SLOTNAME = "B";
  private static final int RESET_COMMAND_SENT = 1;
  private static final int STARTED_REBOOT = 3;
  private static final int REBOOT_DONE = 4;
  private static final int RESET_COMMAND_SENDING = 2;
  private static final int INIT = 5;

  private int m_ProgressStatus = INIT;

  private String m_ControllerSlot = null;

  private StorageArrayFacade m_StorageArrayFacade;

  private ControllerInfo m_ControllerInfo = null;
  private Window m_ParentWindow = null;

  private ResetCntrlEvent m_ResetEvent = null;

  private boolean m_ResetCntlA;
  private boolean m_ResetCntlB;

  /**
   * Creates a new progress dialog.
   *
   * @param parentWindow The parent of the window
   * @param facade       The facade to use.
   * @param resetCntrlA  Reset the controller A
   * @param resetCntrlB  Reset the controller B
   */
  ResetCntrlProgressDialog(Window parentWindow, StorageArrayFacade facade, boolean resetCntrlA, boolean resetCntrlB)
  {
    m_ParentWindow = parentWindow;
    m_ResetCntlA = resetCntrlA;
    m_ResetCntlB = resetCntrlB;

    m_StorageArrayFacade = facade;

    ControllerInfo[] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    for (int i = 0; i < controllers.length; i++)
    {
      if (controllers[i].getControllerSlotName().equals(CONTROLLER_A_SLOTNAME) && m_ResetCntlA)
      {
        m_ControllerInfo = controllers[i];
        m_ControllerSlot = CONTROLLER_A_SLOTNAME;
        break;
      }
      else if (controllers[i].getControllerSlotName().equals(CONTROLLER_B_SLOTNAME) && m_ResetCntlB)
      {
        m_ControllerInfo = controllers[i];
        m_ControllerSlot = CONTROLLER_B_SLOTNAME;
        break;
      }
    }


  }

  /**
   * Starts the reset when made visible.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      startTheReset();
    }
  }

  /**
   * Initiates Reset on the target storage array.
   *
   */
  private void startTheReset()
  {
    ResetBackgroundTask resetBackgroundTask = new
      ResetBackgroundTask(this, m_ParentWindow, m_StorageArrayFacade);

    resetBackgroundTask.start();
  }

  /**
   * The user's event handler which is called when ResetEvent is fired
   *
   * @param event The reset event.
   */
  public void resetUpdated(ResetCntrlEvent event)
  {
    m_ResetEvent = event;
    updateEvent();
    Trace.println(60, "Received event " + event);
  }

  /**
   * Updates the progress status from the last received event type
   */
  private void updateEvent()
  {

    switch (m_ResetEvent.getEventType())
    {
      case 0:
        {
          m_ProgressStatus = RESET_COMMAND_SENDING;
          break;
        }

      case 1:
        {
          m_ProgressStatus = STARTED_REBOOT;
          break;
        }

      case 2:
        {
          m_ProgressStatus = REBOOT_DONE;
          break;
        }

      case 3:
        {
          m_ProgressStatus = RESET_COMMAND_SENT;
          break;
        }
      default:
        break;

    }

  }

  /**
   * The BackgroundTaskAdapter used to perform the Reset operations.
   *
   */
  private static class ResetBackgroundTask extends BackgroundTaskAdapter
  {
    private final ResetCntrlProgressDialog dialog;

    /**
     * Creates a background task to do the work.
     */
    public ResetBackgroundTask(ResetCntrlProgressDialog dialog, Window parentWindow, StorageArrayFacade facade)
    {
      super(parentWindow, facade);
      this.dialog = dialog;
    }

    /**
     * Starts the reset
     */
    public void performOp() throws Exception
    {
      Trace.println(60, "startTheReset m_ControllerInfo" + dialog.m_ControllerInfo);
      dialog.m_StorageArrayFacade.resetController(dialog.m_ControllerInfo, dialog);
    }

    /**
     * Gets the error text for an exception.
     */
    public String getErrorText(Exception e)
    {

      int eventType;
      String errorMsg = null;

      Object[] parameters = {

        dialog.m_ControllerSlot

      };

      if (!(e instanceof ManagementOperationFailedException))
      {
        return null;
      }

      eventType = ((ManagementOperationFailedException) e).getJALReturnCode().getValue();

      if (eventType == 1009)
      {

        if (dialog.m_ProgressStatus == RESET_COMMAND_SENT)
        {
          errorMsg = MessageFormat.format(Resource.getString("RESET_SENT_NO_PATH_ERRMSG"), parameters);
        }

      }
      else if ((eventType == 1020) ||
        (eventType == 1021))
      {

        errorMsg = MessageFormat.format(Resource.getString("RESET_TIMEOUT_ERRMSG"), parameters);

      }

      return errorMsg;
    }

    /**
     * Gets the operation text for an exception.
     */
    public String getOperationText(Exception e)
    {
      return Resource.getString("RESET_OPERATION_MSG");
    }

    /**
     * What to do if the user cancels password dialog
     */
    public void passwordCancel()
    {
      ; // There is no password for this operation
    }

  }
}
