/*
 * Runs a controller reset on a background task and follows its progress through reset events. The
 * constructor uses the A/B flags to pick the target controller from the array's controller list,
 * and setVisible(true) starts the task. The task calls the facade's reset with this object as the
 * listener, so resetUpdated receives each event and updateEvent maps its type to a progress state.
 * When the array is locked down, the reset goes through a discovered controller reference instead,
 * and a finished reboot shows a modal message over the parent window.
 */
package zaltevo.v1153api1.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ResetCntrlEvent;
import zaltevo.v1153api1.sam.jal.ResetCntrlEventListener;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DiscoveryResponse;

import java.awt.Dialog;
import java.awt.Window;

public class ResetCntrlProgressDialog implements ResetCntrlEventListener {


  private static final int RESET_COMMAND_SENT = 1;
  private static final int RESET_COMMAND_SENDING = 2;
  private static final int STARTED_REBOOT = 3;
  private static final int REBOOT_DONE = 4;

  private static final int INIT = 5;

  private int m_ProgressStatus = INIT;
  private StorageArrayFacade m_StorageArrayFacade;
  private ControllerInfo m_ControllerInfo = null;
  private Window m_ParentWindow = null;
  private ResetCntrlEvent m_ResetEvent   = null;

  public ResetCntrlProgressDialog( Window parent,
                                   StorageArrayFacade saf,
                                   boolean resetCntlA,
                                   boolean resetCntlB) {
    
    m_ParentWindow = parent;
    m_StorageArrayFacade = saf;

    // A controller is chosen only when the array is not locked down; otherwise m_ControllerInfo
    // stays null and performOp takes the discovery branch.
    if( !saf.isLockedDown() ){
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
      for( int i = 0; i < controllerInfos.length; i++){
        // The loop returns at the first controller, in list order, whose slot matches an enabled
        // flag, so if both flags are set only that first match is chosen.
        if( ((controllerInfos[i].getLocationInfo().getSlot()) == 1) && resetCntlA ){
          //reset controller A
          m_ControllerInfo = controllerInfos[i];
          return;
        }else if( ((controllerInfos[i].getLocationInfo().getSlot()) == 2) && resetCntlB ){
          //reset controller B
          m_ControllerInfo = controllerInfos[i];
          return;
        }
      }
    }
  }

  /**
   * Showing only starts the reset, since this class has no window of its own; setVisible(false)
   * does nothing.
   */
  public void setVisible( boolean b) {
    if( b ){
      startTheReset();
    }
  }

  private void startTheReset() {
    //the actual reset an operation should be done on a different thread than the UI thread.
    (new ResetBackgroundTask( m_ParentWindow, m_StorageArrayFacade)).start();
  }

  /*  This callback method informs the application of the current state
   *  of the reset
   */
  public void resetUpdated(ResetCntrlEvent ResetCntrlEvent) {
    m_ResetEvent = ResetCntrlEvent;
    updateEvent();
    Trace.println( 60, "Received event " + ResetCntrlEvent);
  }

  /**
   * Maps the event type to a progress constant; any type other than 0 to 3 leaves the status
   * unchanged.
   */
  private void updateEvent() {
    int eventType = m_ResetEvent.getEventType();
    switch( eventType){
      case 1: m_ProgressStatus = STARTED_REBOOT;
                                                break;
      case 2: m_ProgressStatus = REBOOT_DONE;
                                                // The success message appears only in the
                                                // locked-down case; the parent window is raised
                                                // after the document-modal message dialog returns
                                                // from setVisible.
                                                if(m_StorageArrayFacade.isLockedDown()){
                                                  MessageContentPanel panel = new MessageContentPanel( Resource.getString("REBOOT_SUCCESSFUL_TEXT"), MessageContentPanel.IconOption.WARNING);
                                                  ParentModalDialogV2 dialog = new ParentModalDialogV2( m_ParentWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, panel);
                                                  dialog.setTitle(Resource.getString("REBOOT_SUCCESSFUL_TITLE"));
                                                  dialog.setVisible(true);
                                                  m_ParentWindow.toFront();
                                                }
                                                break;
      case 3: m_ProgressStatus = RESET_COMMAND_SENT;
                                                break;
      case 0: m_ProgressStatus = RESET_COMMAND_SENDING;
                                                break;
      default: break;
    }
  }

  /* RESET Background task */
  private class ResetBackgroundTask extends BackgroundTaskAdapter{

    public ResetBackgroundTask( Window parent,
                                StorageArrayFacade facade) {
      super( parent, facade);
    }

    public void performOp() throws Exception {
      Trace.println(60, "startTheReset m_ControllerInfo" + m_ControllerInfo);
      // Reads the lockdown state again when the task runs, so the branch taken can differ from the
      // one the constructor saw.
      if (m_StorageArrayFacade.isLockedDown()) {
        // route the reset through the first discovered controller
        DiscoveryResponse response = m_StorageArrayFacade.discoverControllers();
        // Always targets the first controller of the discovery response, whatever the A/B flags
        // say.
        ControllerRef cRef = response.getControllers()[0].getThisController();

        // Calls the overload that takes a ControllerRef, with null ControllerInfo; in both
        // branches this dialog is passed as the listener that receives the progress events.
        m_StorageArrayFacade.resetController(null, ResetCntrlProgressDialog.this, cRef);
      } else {
        m_StorageArrayFacade.resetController( m_ControllerInfo, ResetCntrlProgressDialog.this);
      }
      
    }

    public void passwordCancel() {
        // nothing to do
    }

    /**
     * Returns the same message text whatever exception is passed in.
     */
    public String getOperationText( Exception e ) {
      return( Resource.getString("RESET_OPERATION_MSG") );
    }
    
    
  }

}
