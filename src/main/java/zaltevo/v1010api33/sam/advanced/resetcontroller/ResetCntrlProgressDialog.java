/*
 * Runs a reset of one storage-array controller and records how far the reset has progressed. The
 * constructor picks the target controller by slot, and setVisible(true) then starts a background
 * task that calls resetController on the facade. This object is passed in as the listener, so
 * reset events come back to resetUpdated, which maps each event type to a status code in
 * m_ProgressStatus. When the operation throws, the nested task reads that status and the slot name
 * to choose an error message.
 */
package zaltevo.v1010api33.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.ResetCntrlEvent;
import zaltevo.v1010api33.sam.jal.ResetCntrlEventListener;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Class ResetCntrlProgressDialog
 *
 * Runs the controller reset in the background and tracks its progress.
 */
class ResetCntrlProgressDialog implements ResetCntrlEventListener {
    
    private Window m_ParentWindow = null;
    private boolean m_ResetCntlA = false;
    private boolean m_ResetCntlB = false;
    private StorageArrayFacade m_StorageArrayFacade = null;
    private String m_ControllerSlot = null;

    /**
     * Stays null when no controller in the array matches the chosen slot flags; the null is then
     * passed to resetController unchanged.
     */
    private ControllerInfo m_ControllerInfo = null;
    private ResetCntrlEvent m_ResetEvent = null;
    /**
     * Changed only by updateEvent; getErrorText reads it to decide whether a no-path error gets a
     * message.
     */
    private int m_ProgressStatus = INIT;

    /**
     *
     * @param ParentWindow the parent window
     * @param storageArrayFacade the StorageArrayFacade of the array
     * @param resetCntl_A whether controller A is reset
     * @param resetCntl_B whether controller B is reset
     */
    ResetCntrlProgressDialog(Window ParentWindow, StorageArrayFacade storageArrayFacade,
            boolean resetCntl_A, boolean resetCntl_B) {
        m_ParentWindow = ParentWindow;
        m_ResetCntlA = resetCntl_A;
        m_ResetCntlB = resetCntl_B;
        m_StorageArrayFacade = storageArrayFacade;
        
        // Pick the controller in the selected slot.
        ControllerInfo[] controlInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        
        // The loop stops at the first match. If both flags are true, whichever of slot 1 or slot 2
        // comes first in the array is reset, and the other is not.
        for ( int i = 0 ; i < controlInfo.length; i++) {
            if ( (controlInfo[i].getLocationInfo().getSlot() == 1) && m_ResetCntlA) {
                m_ControllerInfo = controlInfo[i];
                m_ControllerSlot = controlInfo[i].getControllerSlotName();
                break;
            } else if ( (controlInfo[i].getLocationInfo().getSlot() == 2) && m_ResetCntlB) {
                m_ControllerInfo = controlInfo[i];
                m_ControllerSlot = controlInfo[i].getControllerSlotName();
                break;
            }
        } 
    }
    
    /**
     * Only true has an effect, and each true call starts a new background task; false does
     * nothing.
     */
    public void setVisible(boolean bOn) {
        if (bOn) {
            startTheReset();
        }
    }
    
   
    
    /**
     * Launch the reset controller operation on the Background thread.
     *
     */
    private void startTheReset() {
        
        ResetBackgroundTask task =
            new ResetBackgroundTask(this, m_ParentWindow, m_StorageArrayFacade);
        task.start();
        
    }
    
    
    
    /**
     * The task passes this object to resetController as the listener, so every event the facade
     * reports arrives here; the status is updated before the event is traced.
     */
    public void resetUpdated(ResetCntrlEvent event) {
        m_ResetEvent = event;
        updateEvent();
        Trace.println(60,
            "Received event " + event );
    }
    
    
    private void updateEvent() {
        // Event types 0 to 3 map to the status constants; for example, type 3 sets
        // RESET_COMMAND_SENT (1). Any other type leaves the previous status in place.
        switch ( m_ResetEvent.getEventType() ) {
            case 0:
                m_ProgressStatus = RESET_COMMAND_SENDING;
                break;
            case 1:
                m_ProgressStatus = STARTED_REBOOT;
                break;
            case 2:
                m_ProgressStatus = REBOOT_DONE;
                break;
            case 3:
                m_ProgressStatus = RESET_COMMAND_SENT;
                break;    
            default:
        }
    }
    
    /**
     * A background task used to call "resetController"
     */
    private static class ResetBackgroundTask 
        extends BackgroundTaskAdapter {
            /** The associated ProgressDialog instance */
            private final ResetCntrlProgressDialog progressDialog;
            
            /**
             * Constructs a ResetBackgroundTask.
             *
             * @param progressDialog The dialog that tracks the reset.
             * @param owner The parent window used for window construction. 
             * @param stgArrayFacade The StorageArrayFacade of the array.
             */
            public ResetBackgroundTask(ResetCntrlProgressDialog progressDialog,
                Window owner, StorageArrayFacade stgArrayFacade) {
                    
                super(owner, stgArrayFacade);
                this.progressDialog = progressDialog;
            }
            
            /**
             * Call "resetController" on the StorageArrayFacade.
             */
            public void performOp() throws Exception {
                Trace.println(60,
                    "startTheReset m_ControllerInfo" +
                    progressDialog.m_ControllerInfo);
                // Uses the controller picked in the dialog's constructor and hands the dialog in
                // as the event listener.
                progressDialog.m_StorageArrayFacade.resetController(
                    progressDialog.m_ControllerInfo,
                    progressDialog );
                        
            }
            
                
            
            /**
             * Gets the error text for the raised Exception.
             *
             * @param e The error generated from performing the operation.
             */
            public String getErrorText(Exception e) {
                // Stays null, and is returned as null, for any exception that is not a
                // ManagementOperationFailedException or whose code is not handled below.
                String errorMsg = null;
                // The slot name chosen in the constructor is the only argument given to
                // MessageFormat, so it stays null if no controller matched.
                Object args[] = new Object[] {
                    progressDialog.m_ControllerSlot };
                if (e instanceof ManagementOperationFailedException) {
                    int errorCode = 
                        ((ManagementOperationFailedException)e).
                            getJALReturnCode().getValue();
                    
                    switch (errorCode) {
                        case 1009://NO_PATH_TO_CONTROLLER_ERROR
                            // The no-path message is produced only if the last event was type 3.
                            // At any other status, including INIT when no event arrived, this code
                            // yields null.
                            if (progressDialog.m_ProgressStatus == RESET_COMMAND_SENT) {
                                errorMsg =
                                MessageFormat.format(Resource.
                                    getString("RESET_SENT_NO_PATH_ERRMSG"),
                                    args);
                            } 
                            break;
                        // Both codes fall through to the same timeout message, whatever the
                        // progress status is.
                        case 1020://OPERATION_TIME_OUT
                        case 1021:
                            
                            errorMsg = MessageFormat
                                .format( Resource.getString( "RESET_TIMEOUT_ERRMSG" ), 
                                    args );

                            
                        break;
                        default:
                            break;
                    }
                    
                }
                
                return errorMsg;
            
            }
            
            public String getOperationText(Exception e) {
                
                return Resource.getString("RESET_OPERATION_MSG" );
            }
            
            /**
             * The reset task takes no action when a password prompt is cancelled.
             */
            public void passwordCancel() {
                // Do nothing
            }
            
    }
    
    
    
    /**
     * These values are only compared for equality, so they only need to be distinct from one
     * another.
     */
    private static final int RESET_COMMAND_SENT = 1;
    private static final int RESET_COMMAND_SENDING = 2;
    private static final int STARTED_REBOOT = 3;
    private static final int REBOOT_DONE = 4;
    private static final int INIT = 5;

}
