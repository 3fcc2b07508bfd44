/*
 * Runs a controller reset for one slot, A or B, and tracks how far it has got. The constructor
 * picks the matching ControllerInfo from the facade's array info, and setVisible(true) starts a
 * ResetBackgroundTask whose performOp calls resetController with this object as listener. Events
 * sent back to resetUpdated advance m_ProgressStatus, which getErrorText later reads to pick the
 * message for a failed reset. The chosen slot and the status are the state shared between the
 * outer object and the task.
 */
package zaltevo.v1153api1.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ResetCntrlEvent;
import zaltevo.v1153api1.sam.jal.ResetCntrlEventListener;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

class ResetCntrlProgressDialog implements ResetCntrlEventListener {
	
	private static final String CONTROLLER_A_SLOTNAME = "A";
	private static final String CONTROLLER_B_SLOTNAME = "B";
	/**
	 * These are progress steps set from event types in updateEvent; INIT holds until the first
	 * event arrives, and only RESET_COMMAND_SENT changes the error text.
	 */
	private static final int RESET_COMMAND_SENT = 1;
	private static final int RESET_COMMAND_SENDING = 2;
	private static final int STARTED_REBOOT = 3;
	private static final int REBOOT_DONE = 4;
	private static final int INIT = 5;
	
	
	private int m_ProgressStatus = INIT;
	private String m_ControllerSlot = null;
	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo m_ControllerInfo = null;
	private Window m_ParentWindow = null;
	private ResetCntrlEvent m_ResetEvent = null;
	private boolean m_ResetCntlA;
	private boolean m_ResetCntlB;

	ResetCntrlProgressDialog(Window parentWindow, StorageArrayFacade facade,
			boolean resetCntlA, boolean resetCntlB) {

		m_ParentWindow = parentWindow;
		m_ResetCntlA = resetCntlA;
		m_ResetCntlB = resetCntlB;
		m_StorageArrayFacade = facade;
		ControllerInfo[] ctlrInfs = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		// Takes the first entry in array order whose slot name matches a requested slot, so with
		// both flags true whichever of A or B comes first wins. With no match, or both flags
		// false, m_ControllerInfo and m_ControllerSlot stay null.
		for(int ii = 0; ii < ctlrInfs.length; ii++) {
			if (ctlrInfs[ii].getControllerSlotName().equals(CONTROLLER_A_SLOTNAME) && m_ResetCntlA) {
				m_ControllerInfo = ctlrInfs[ii];
				m_ControllerSlot = CONTROLLER_A_SLOTNAME;
				break;
			} else if (ctlrInfs[ii].getControllerSlotName().equals(CONTROLLER_B_SLOTNAME) && m_ResetCntlB) {
				m_ControllerInfo = ctlrInfs[ii];
				m_ControllerSlot = CONTROLLER_B_SLOTNAME;
				break;
			}
		}
	}
	
	public void setVisible(boolean visibility) {
		
		// Only true starts the reset, and each such call builds and starts a new task; false does
		// nothing.
		if (visibility) {
			startTheReset();
		}
	}
	
	private void startTheReset() {
		ResetBackgroundTask mod = new ResetBackgroundTask(this, m_ParentWindow, m_StorageArrayFacade);
		mod.start();
	}
	
	/**
	 * @see zaltevo.v1153api1.sam.jal.ResetCntrlEventListener#resetUpdated(zaltevo.v1153api1.sam.jal.ResetCntrlEvent)
	 */
	public void resetUpdated(ResetCntrlEvent event) {
		m_ResetEvent = event;
		updateEvent();
		Trace.println(60, "Received event " + event);
	}

	private void updateEvent() {
		// Any event type other than 0 to 3 leaves the status as it was, so an unknown event never
		// moves it back to INIT.
		switch(m_ResetEvent.getEventType()) {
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
		}
	}
	
	private static class ResetBackgroundTask extends BackgroundTaskAdapter {
		
		private final ResetCntrlProgressDialog owner;

		/**
		 * @param parent
		 * @param facade
		 */
		public ResetBackgroundTask(ResetCntrlProgressDialog theOwner, Window parent,
				StorageArrayFacade facade) {
			super(parent, facade);
			owner = theOwner;
		}
		
		/**
		 * empty method - not used
		 * @see zaltevo.v1153api1.sam.util.BackgroundTaskAdapter#passwordCancel()
		 */
		public void passwordCancel() {
		}

		/**
		 * @throws Exception
		 * @see zaltevo.v1153api1.sam.util.BackgroundTask#performOp()
		 */
		public void performOp() throws Exception {
			Trace.println(60, "startTheReset m_ControllerInfo" + owner.m_ControllerInfo);
			// Passes the outer object as listener so the facade can report progress through
			// resetUpdated, which sets the status that getErrorText reads if this call throws.
			owner.m_StorageArrayFacade.resetController(owner.m_ControllerInfo, owner); 
		}
		
		/**
		 * @see zaltevo.v1153api1.sam.util.BackgroundTask#getErrorText(java.lang.Exception)
		 */
		public String getErrorText(Exception e) {
			String result = null;
			// The slot name, A or B, fills the placeholder in either message; it is null when the
			// constructor found no matching controller.
			Object[] args = {owner.m_ControllerSlot};
			
			if(e instanceof ManagementOperationFailedException) {
				int retCode = ((ManagementOperationFailedException)e).getJALReturnCode().getValue();
				// Code 1009 gets RESET_SENT_NO_PATH_ERRMSG only when the last event was type 3
				// (RESET_COMMAND_SENT); otherwise, as for any other code or exception type, null
				// is returned.
				if(retCode == 1009) {
					if (owner.m_ProgressStatus == RESET_COMMAND_SENT)
						result = MessageFormat.format(Resource.getString("RESET_SENT_NO_PATH_ERRMSG"), args);
				} else if (retCode == 1020 || retCode == 1021) {
					result = MessageFormat.format(Resource.getString("RESET_TIMEOUT_ERRMSG"), args);
				}
			}
			return result;
		}
		
		/**
		 * @see zaltevo.v1153api1.sam.util.BackgroundTask#getOperationText(java.lang.Exception)
		 */
		public String getOperationText(Exception e) {
			return Resource.getString("RESET_OPERATION_MSG");
		}
		
	}

}
