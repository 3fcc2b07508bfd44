/*
 * Resets one controller of a storage array in a background task and keeps track of how far the
 * reset got, so that a failure can be reported with a matching message. The constructor picks the
 * target controller from the A and B flags. setVisible(true) starts a ResetBackgroundTask, whose
 * performOp asks the facade to reset that controller and passes this object as the listener.
 * Progress events arrive through resetUpdated and set m_ProgressStatus, which getErrorText reads
 * when the operation fails; no window is built in this class.
 */
package zaltevo.v1110api36.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.ResetCntrlEvent;
import zaltevo.v1110api36.sam.jal.ResetCntrlEventListener;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/*
** Resets the selected controller in a background task and tracks
** the reset progress reported through reset events.
*/
class ResetCntrlProgressDialog implements ResetCntrlEventListener
{
  // Globals
  private static final int                   RESET_COMMAND_SENT    = 1;
  private static final int                   RESET_COMMAND_SENDING = 2;
  private static final int                   STARTED_REBOOT        = 3;
  private static final int                   REBOOT_DONE           = 4;
  private static final int                   INIT                  = 5;
  /**
   * Starts at INIT and changes only when a reset event arrives; getErrorText compares it with
   * RESET_COMMAND_SENT.
   */
  private int                                m_ProgressStatus      = INIT;
  /**
   * Slot name of the chosen controller, inserted into the error messages; it stays null if no
   * controller matched.
   */
  private String                             m_ControllerSlot      = null;

  private StorageArrayFacade                 m_StorageArrayFacade;
  private ControllerInfo                     m_ControllerInfo      = null;
  private Window                             m_ParentWindow        = null;
  private ResetCntrlEvent                    m_ResetEvent          = null;
  private boolean                            m_ResetCntlA;
  private boolean                            m_ResetCntlB;
  
  ResetCntrlProgressDialog(Window parent, StorageArrayFacade saf, boolean resetCntlA, boolean resetCntlB)
  {
    m_ParentWindow = parent;
    m_ResetCntlA = resetCntlA;
    m_ResetCntlB = resetCntlB;
        
    m_StorageArrayFacade = saf;

    StorageArrayInfo m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

    ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
    
    // The first controller in array order that matches a requested slot is taken, slot 1 for flag
    // A and slot 2 for flag B. With both flags set, whichever of the two comes first in the array
    // is reset; with neither set, m_ControllerInfo stays null.
    for (int i=0;i<controllerInfos.length;i++)
    {
      if ((controllerInfos[i].getLocationInfo().getSlot() == 1) && (m_ResetCntlA))
      {
        m_ControllerInfo = controllerInfos[i];
        m_ControllerSlot = controllerInfos[i].getControllerSlotName();
        break;
      }
      else if ((controllerInfos[i].getLocationInfo().getSlot() == 2) && (m_ResetCntlB))
      {
        m_ControllerInfo = controllerInfos[i];
        m_ControllerSlot = controllerInfos[i].getControllerSlotName();
        break;
      }
    }
  }    

  public void setVisible(boolean b)
  {
    // Only true starts anything; false is ignored, and each true call starts another background
    // task.
    if (b)
      startTheReset();
  }
  
  private void startTheReset()
  {
    new ResetBackgroundTask(m_ParentWindow, m_StorageArrayFacade).start();
  }

  
  // Receives controller reset progress events.
  public void resetUpdated(ResetCntrlEvent event)
  {
    // The event is stored before updateEvent runs, because updateEvent reads this field rather
    // than taking a parameter.
    m_ResetEvent = event;
    updateEvent();
    
    Trace.println(60, "Received event " + event); //$NON-NLS-1$
  }
  
  private void updateEvent()
  {
    int eventType = m_ResetEvent.getEventType();    
    // The event codes differ from the status constant values, e.g. event 3 sets
    // RESET_COMMAND_SENT, which is 1; an unknown event type leaves the status unchanged.
    switch(eventType)
    {
      case 0: //Reset command being sent
        m_ProgressStatus = RESET_COMMAND_SENDING;
        break;
        
      case 1: //Reboot started
        m_ProgressStatus = STARTED_REBOOT;
        break;
        
      case 2: //Reboot done
        m_ProgressStatus = REBOOT_DONE;
        break;
        
      case 3: //Reset command sent
        m_ProgressStatus = RESET_COMMAND_SENT;
        break;
        
      default:
        break;
    }        
  }
  
  /*
  ** Issues the controller reset off the event thread.
  */
  private class ResetBackgroundTask extends BackgroundTaskAdapter
  {
    // constructor
    public ResetBackgroundTask(Window parent, StorageArrayFacade facade)
    {
      super(parent, facade);
    }
        
    // Main entry point
    public void performOp() throws Exception
    {
      Trace.println(60, "startTheReset m_ControllerInfo" + m_ControllerInfo); //$NON-NLS-1$      
      // Passing the outer instance makes it the listener, so reset events reach resetUpdated and
      // update m_ProgressStatus.
      m_StorageArrayFacade.resetController(m_ControllerInfo, ResetCntrlProgressDialog.this);  
    }

    /**
     * Returns null for any exception that is not a ManagementOperationFailedException and for any
     * return code other than 1009, 1020 and 1021. Code 1009 gives a message only when the last
     * status seen is RESET_COMMAND_SENT, while 1020 or 1021 always give the timeout message. For
     * example, code 1009 arriving after a reboot-started event yields null.
     */
    public String getErrorText(Exception e)
    {
      ManagementOperationFailedException managementOperationFailedException;
      String errorText = null;
      
      if (e instanceof ManagementOperationFailedException)    
        managementOperationFailedException = (ManagementOperationFailedException) e;
      else
        return errorText;
      
      int errorValue = managementOperationFailedException.getJALReturnCode().getValue();
      
      if (errorValue == 1009)
      {
        if(m_ProgressStatus == RESET_COMMAND_SENT)
         errorText = MessageFormat.format(Resource.getString("RESET_SENT_NO_PATH_ERRMSG"), m_ControllerSlot);
      }
      else if (errorValue == 1020 || 
               errorValue == 1021)
      {
        errorText = MessageFormat.format(Resource.getString("RESET_TIMEOUT_ERRMSG"), m_ControllerSlot);
      }
      return errorText;
    }

    public String getOperationText(Exception e)
    {
      // The same operation text is returned for every exception.
      return Resource.getString("RESET_OPERATION_MSG"); //$NON-NLS-1$
    }   

    public void passwordCancel()
    {
    }
  }
}
