/*
 * Resets one storage array controller off the calling thread and picks an error message from how
 * far the reset got. The constructor chooses the controller from the A and B flags,
 * setVisible(true) starts a ResetBackgroundTask, and that task passes this object to
 * resetController as its event listener. Each event given to resetUpdated moves m_ProgressStatus,
 * which getErrorText reads once the reset fails, so the message depends on the stage set by the
 * last event received. No window is built here, and setVisible only starts the work.
 */
package zaltevo.v0912api03.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.ResetCntrlEvent;
import zaltevo.v0912api03.sam.jal.ResetCntrlEventListener;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * This class starts the reset operation in the background and tracks its progress
 * from the reset events, so that a fitting error message can be given if the reset fails.
 */
class ResetCntrlProgressDialog implements ResetCntrlEventListener
{
    private static final String CONTROLLER_A_SLOTNAME = "A";
    private static final String CONTROLLER_B_SLOTNAME = "B";

    /**
     * Progress stages set from the event types in updateEvent; INIT holds until the first event
     * arrives, and only RESET_COMMAND_SENT changes the message chosen for return code 1009.
     */
    private final static int RESET_COMMAND_SENT = 1;
    private final static int RESET_COMMAND_SENDING = 2;
    private final static int STARTED_REBOOT = 3;
    private final static int REBOOT_DONE = 4;
    private final static int INIT = 5;
    private int m_ProgressStatus = INIT;
    /**
     * Slot name of the chosen controller, the single argument formatted into both error messages;
     * it stays null when no controller matches the flags.
     */
    private String m_ControllerSlot = null;

    /** The storage facade for this deviec */
    private StorageArrayFacade m_StorageArrayFacade;
    /** The controller to be reset */
    private ControllerInfo m_ControllerInfo = null;

    private Window m_ParentWindow = null;

    private ResetCntrlEvent m_ResetEvent = null;

    // These values are passed in by the Dialog which brings up this one.
    private boolean m_ResetCntlA;
    private boolean m_ResetCntlB;

    ResetCntrlProgressDialog(Window parent, StorageArrayFacade storageArrayFacade,
                             boolean resetCntlA, boolean resetCntlB)
    {
        super();

        m_ParentWindow = parent;
        m_ResetCntlA = resetCntlA;
        m_ResetCntlB = resetCntlB;
        m_StorageArrayFacade = storageArrayFacade;
        ControllerInfo[] controllerInfos =
            m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
      // The labelled block lets either match leave the loop at once, so the first matching array
      // entry wins; with both flags true and B listed before A, B is reset. If nothing matches,
      // m_ControllerInfo and m_ControllerSlot remain null.
      outta:
        {
            // Pick the first controller whose slot was selected for reset
            for (int i = 0; i < controllerInfos.length; i++)
            {
                if (controllerInfos[i].getControllerSlotName().equals(CONTROLLER_A_SLOTNAME)
                    && m_ResetCntlA)
                {
                    m_ControllerInfo = controllerInfos[i];
                    m_ControllerSlot = CONTROLLER_A_SLOTNAME;
                    break outta;
                }
                if (controllerInfos[i].getControllerSlotName().equals(CONTROLLER_B_SLOTNAME)
                    && m_ResetCntlB)
                {
                    m_ControllerInfo = controllerInfos[i];
                    m_ControllerSlot = CONTROLLER_B_SLOTNAME;
                    break outta;
                }
            }
        }
    }



    /**
     * Only showing starts the reset; hiding does nothing, and each call with true starts a new
     * background task.
     */
    public void setVisible(boolean visible)
    {

        if (visible)
        {
            startTheReset();
        }
    }


    private void startTheReset()
    {

        //Call a thread to call resetController
        (new ResetBackgroundTask(this, m_ParentWindow, m_StorageArrayFacade)).start();
    }

    /**
     * Receives events through the listener passed to resetController; the event is stored first
     * because updateEvent reads it from the field.
     */
    public void resetUpdated(ResetCntrlEvent event)
    {
        m_ResetEvent = event;
        updateEvent();
        Trace.println(60, "Received event " + event);
    }

    private void updateEvent()
    {
        // Event types 0 to 3 map to the stages below; any other type leaves the last stage
        // unchanged, so type 3 followed by type 7 keeps RESET_COMMAND_SENT.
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
            {
                break;
            }
        }
    }

    /**
     * Background work for one reset: performOp runs it, and the error and operation text hooks
     * supply the adapter with the texts to show when it fails.
     */
    private static class ResetBackgroundTask extends BackgroundTaskAdapter
    {
        /** The dialog whose controller is reset */
        private final ResetCntrlProgressDialog m_ResetCntrlProgressDialog;

        public ResetBackgroundTask(ResetCntrlProgressDialog r, Window w,
                                   StorageArrayFacade storageArrayFacade)
        {
            super(w, storageArrayFacade);
            m_ResetCntrlProgressDialog = r;
        }

        public void performOp() throws Exception
        {
            Trace.println(60,
                          "startTheReset m_ControllerInfo"
                          + m_ResetCntrlProgressDialog.m_ControllerInfo);

            // The dialog is passed as the listener so that events raised during this call set the
            // stage that getErrorText checks afterwards.
            m_ResetCntrlProgressDialog.m_StorageArrayFacade.
                resetController(m_ResetCntrlProgressDialog.m_ControllerInfo,
                                m_ResetCntrlProgressDialog);
        }

        public void passwordCancel()
        {
        }

        /**
         * What to display on error condition
         *
         * @return null if generic error chooser is to be used
         */
        public String getErrorText(Exception e)
        {

            String errMsg = null; // Gives a generic errmessage.
            Object[] msgFmtArgs = {  m_ResetCntrlProgressDialog.m_ControllerSlot };
            // Only ManagementOperationFailedException carries a return code; any other exception
            // keeps the null result. Code 1009 gives a message only at the command-sent stage, so
            // 1009 at STARTED_REBOOT still falls back to the generic text, while 1020 and 1021
            // always give the timeout text.
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException x = (ManagementOperationFailedException) e;
                int val = x.getJALReturnCode().getValue();
                if (val == 1009)
                {
                    if (m_ResetCntrlProgressDialog.m_ProgressStatus == RESET_COMMAND_SENT)
                    {
                        errMsg = MessageFormat.format(Resource.getString("RESET_SENT_NO_PATH_ERRMSG"),
                                                      msgFmtArgs);
                    }

                }
                else if (val == 1020
                         || val == 1021)
                {
                    errMsg = MessageFormat.format(Resource.getString("RESET_TIMEOUT_ERRMSG"),
                                                  msgFmtArgs);

                }
            }
            return errMsg;
        }

        public String getOperationText(Exception e)
        {
            // The same operation text is returned whatever the exception.
            return Resource.getString("RESET_OPERATION_MSG");
        }
    }

}
