/*
 * Runs a controller reset in a background task and follows its progress through listener
 * callbacks, so that a failure can be reported with a message naming the controller. The
 * constructor picks the controller to reset from the slot flags. setVisible(true) starts a
 * BackgroundTaskAdapter whose performOp asks the facade to reset that controller, passing this
 * object as the listener. Each resetUpdated call stores the event and maps its type into
 * m_ProgressStatus, which getErrorText later reads to choose the error text.
 */
package zaltevo.v1084api04.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.ResetCntrlEvent;
import zaltevo.v1084api04.sam.jal.ResetCntrlEventListener;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

class ResetCntrlProgressDialog
	implements ResetCntrlEventListener
{
	private static final int RESET_COMMAND_SENT = 1;
	private static final int RESET_COMMAND_SENDING = 2;
	private static final int STARTED_REBOOT = 3;
	private static final int REBOOT_DONE = 4;
	private static final int INIT  =5;

	/**
	 * Starts at INIT and changes only in updateEvent; getErrorText compares it with
	 * RESET_COMMAND_SENT.
	 */
	private int m_ProgressStatus = INIT;

	private String m_ControllerSlot = null;

	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo m_ControllerInfo = null;

	private Window m_ParentWindow = null;
	private ResetCntrlEvent m_ResetEvent = null;
	private boolean m_ResetCntlA = false;
	private boolean m_ResetCntlB = false;

	/**
	 * Picks the controller to reset from the selected slots.
	 */
	ResetCntrlProgressDialog( Window parent, StorageArrayFacade facade,
		boolean doCntlA, boolean doCntlB)
	{
		m_ParentWindow = parent;
		m_ResetCntlA = doCntlA;
		m_ResetCntlB= doCntlB;

		m_StorageArrayFacade = facade;
		ControllerInfo[] cntrlInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		// Scans in array order and stops at the first match, so if both flags are set, whichever
		// slot 1 or slot 2 controller comes first is chosen; if nothing matches, both fields stay
		// null.
		for(int i = 0; i < cntrlInfos.length; i++)
		{
			if(cntrlInfos[i].getLocationInfo().getSlot()== 1 && m_ResetCntlA)
			{
				m_ControllerInfo = cntrlInfos[i];
				m_ControllerSlot =  cntrlInfos[i].getControllerSlotName();
				break;
			}

			else if( cntrlInfos[i].getLocationInfo().getSlot() == 2 && m_ResetCntlB)
			{
				m_ControllerInfo = cntrlInfos[i];
				m_ControllerSlot =  cntrlInfos[i].getControllerSlotName();
				break;
			}
		}
	}

	/**
	 * Shows no window itself: true starts the reset task and false is ignored, so each call with
	 * true starts another reset.
	 */
	public void setVisible( boolean visible)
	{
		if ( visible)
		{
			startTheReset();
		}
	}

	private void startTheReset()
	{
		ResetBackgroundTask bgTask = new ResetBackgroundTask(m_ParentWindow,m_StorageArrayFacade);
		bgTask.start();
	}

	public void resetUpdated ( ResetCntrlEvent event )
	{
		// The event must be stored before updateEvent runs, because that method reads it from the
		// field.
		m_ResetEvent = event;
		updateEvent();
		Trace.println( 60, "Received event " + event);
	}

	private void updateEvent()
	{
		// Event types 0, 1, 2 and 3 map to RESET_COMMAND_SENDING, STARTED_REBOOT, REBOOT_DONE and
		// RESET_COMMAND_SENT; for example, type 3 sets RESET_COMMAND_SENT, and any other type
		// leaves the status unchanged.
		switch(m_ResetEvent.getEventType())
		{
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
				break;

		}
	}

	private class ResetBackgroundTask
		extends BackgroundTaskAdapter
	{
		public ResetBackgroundTask(Window window, StorageArrayFacade facade)
		{
			super (window, facade);
		}

		public void performOp()
			throws Exception
		{
			Trace.println( 60,
				"startTheReset m_ControllerInfo" + m_ControllerInfo);

			m_StorageArrayFacade.resetController ( m_ControllerInfo , ResetCntrlProgressDialog.this );
		}

		public String getErrorText( Exception e)
		{
			String errorText = null;
			// Only ManagementOperationFailedException gets custom text; other exceptions, and
			// return codes not listed below, give null.
			if ( !( e instanceof ManagementOperationFailedException))
			{
				return null;
			}

			ManagementOperationFailedException jalE =
				( ManagementOperationFailedException)e;
			int retCode = jalE.getJALReturnCode().getValue();

			switch (retCode)
			{
				case 1009:
					// Code 1009 gets text only when the last event was type 3
					// (RESET_COMMAND_SENT); in any other status the method returns null.
					if ( m_ProgressStatus == RESET_COMMAND_SENT)
					{
						errorText = MessageFormat.format(
							Resource.getString("RESET_SENT_NO_PATH_ERRMSG"),
							m_ControllerSlot);
					}
					break;
				case 1020:
				case 1021:
					errorText = MessageFormat.format(
						Resource.getString("RESET_TIMEOUT_ERRMSG"),
						m_ControllerSlot);
					break;
			}
			return errorText;
		}
	public void passwordCancel(){}



		//------------------------------------------------------------------
		/**
		 * Report the operation to the wait dialog
		 *
		 * @see BackgroundTaskAdapter#getOperationText
		 */
		public String getOperationText( Exception e)
		{
			return Resource.getString("RESET_OPERATION_MSG");
		}
	}
}
