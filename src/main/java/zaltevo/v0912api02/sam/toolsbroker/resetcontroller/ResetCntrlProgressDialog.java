/*
 * Resets one storage-array controller through the facade and records how far the reset has got, so
 * that a failure can be reported with a message that fits. The constructor picks the controller to
 * reset from the facade's controller list. setVisible(true) starts a ResetBackgroundTask, whose
 * performOp calls resetController with this object as the listener. Each incoming event goes
 * through resetUpdated into m_ProgressStatus. getErrorText later reads that status and the chosen
 * slot name to pick the error message.
 */
package zaltevo.v0912api02.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.ResetCntrlEvent;
import zaltevo.v0912api02.sam.jal.ResetCntrlEventListener;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

class ResetCntrlProgressDialog implements ResetCntrlEventListener
{
	private static final String CONTROLLER_A_SLOTNAME = "A";
	private static final String CONTROLLER_B_SLOTNAME = "B";

	private static final int RESET_COMMAND_SENT = 1;
	private static final int RESET_COMMAND_SENDING = 2;
	private static final int STARTED_REBOOT = 3;
	private static final int REBOOT_DONE = 4;
	private static final int INIT = 5;

	/**
	 * Stays INIT until the first event arrives. Of all the states, getErrorText checks only for
	 * RESET_COMMAND_SENT.
	 */
	private int m_ProgressStatus = INIT;
	private String m_ControllerSlot = null;
	private StorageArrayFacade m_StorageArrayFacade = null;
	private ControllerInfo m_ControllerInfo = null;
	private Window m_ParentWindow = null;
	private ResetCntrlEvent m_ResetEvent = null;
	private boolean m_ResetCntlA;
	private boolean m_ResetCntlB;

	ResetCntrlProgressDialog(Window parent, StorageArrayFacade facade,
							 boolean resetA, boolean resetB)
	{
		super();
		m_ParentWindow = parent;
		m_ResetCntlA = resetA;
		m_ResetCntlB = resetB;
		m_StorageArrayFacade = facade;

        // Scans the controllers in array order and keeps the first one that is slot "A" with
        // resetA set, or slot "B" with resetB set. If both flags are true, whichever of A or B
        // comes first in the array wins. If nothing matches, m_ControllerInfo and m_ControllerSlot
        // stay null.
        ControllerInfo[] infos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		for (int i = 0; i < infos.length; i++)
		{
			if (infos[i].getControllerSlotName().equals(CONTROLLER_A_SLOTNAME) && m_ResetCntlA)
            {
                m_ControllerInfo = infos[i];
                m_ControllerSlot = CONTROLLER_A_SLOTNAME;
                break;
            }
			else
            {
                if (infos[i].getControllerSlotName().equals(CONTROLLER_B_SLOTNAME) && m_ResetCntlB)
                {
                    m_ControllerInfo = infos[i];
                    m_ControllerSlot = CONTROLLER_B_SLOTNAME;
                    break;
                }
			}
		}
    }

	public void setVisible(boolean visible)
	{
		// Only true has an effect, and every call with true starts a new background task.
		if (visible)
		{
			startTheReset();
		}
	}

	private void startTheReset()
	{
        ResetBackgroundTask resetBGTask = new ResetBackgroundTask(this, m_ParentWindow, m_StorageArrayFacade);
		resetBGTask.start();
	}

	/* Implementation of ResetCntrlEventListener interface */
	public void resetUpdated(ResetCntrlEvent evt)
	{
		// store the event & update the progress status
		m_ResetEvent = evt;
		// updateEvent reads m_ResetEvent, so the event must be stored before this call.
		updateEvent();
		Trace.println(60, "Received event " + evt);
	}

	private void updateEvent()
	{
		// Maps event type 0 to sending, 1 to started reboot, 2 to reboot done and 3 to command
		// sent. Any other type leaves the previous status in place.
		switch (m_ResetEvent.getEventType())
		{
			case 0: m_ProgressStatus = RESET_COMMAND_SENDING;
					 break;
			case 1: m_ProgressStatus = STARTED_REBOOT;
					 break;
			case 2: m_ProgressStatus = REBOOT_DONE;
					 break;
			case 3: m_ProgressStatus = RESET_COMMAND_SENT;
					 break;
		}
	}

	private static class ResetBackgroundTask extends BackgroundTaskAdapter
    {
        private final ResetCntrlProgressDialog progressDialog;

        public ResetBackgroundTask(ResetCntrlProgressDialog progressDialog,
                                   Window parentWindow,
                                   StorageArrayFacade facade)
        {
            super( parentWindow, facade );
            this.progressDialog = progressDialog;
        }

        public void performOp() throws Exception
        {
            Trace.println(60, "startTheReset m_ControllerInfo" + progressDialog.m_ControllerInfo);
            // Passing the enclosing object as the listener is what routes reset events to
            // resetUpdated.
            progressDialog.m_StorageArrayFacade.resetController(progressDialog.m_ControllerInfo, progressDialog);
        }

        public String getErrorText(Exception e)
        {
            String msg = null;
            Object [] args = {progressDialog.m_ControllerSlot};
            // Only ManagementOperationFailedException gets a message; any other exception returns
            // null.
            if( !( e instanceof ManagementOperationFailedException ) )
            {
                return null;
            }
            int retCode = ((ManagementOperationFailedException)e).getJALReturnCode().getValue();
            // Code 1009 yields a message only when the last event was type 3 (command sent).
            // Otherwise it falls through to a null result, as does any code other than 1009, 1020
            // and 1021.
            if (retCode == 1009)
            {
                /* if the reset is not in the right state, don't
                   display any message
                */
                if( progressDialog.m_ProgressStatus == RESET_COMMAND_SENT )
                {
                    msg = MessageFormat.format( Resource.getString( "RESET_SENT_NO_PATH_ERRMSG" ), args );
                }
            }
            else if (retCode == 1020 || retCode == 1021)
            {
                msg = MessageFormat.format(Resource.getString("RESET_TIMEOUT_ERRMSG"), args);
            }
            return msg;
        }

        public String getOperationText(Exception e)
        {
            // The text does not depend on the exception.
            String msg = Resource.getString( "RESET_OPERATION_MSG" );
            return msg;
        }

        public void passwordCancel()
        {
            // do nothing
        }
    }

}
