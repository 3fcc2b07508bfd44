/*
 * Sends a reset command for one controller on a background task and records the progress events
 * the storage array reports while it runs. The constructor picks the target ControllerInfo from
 * the facade's array info by slot. setVisible(true) starts a ResetBackgroundTask, whose performOp
 * passes this object to resetController as the event listener. Each resetUpdated event updates
 * m_ProgressStatus, and getErrorText later reads that status and the slot name to choose a failure
 * message. The static inner task reaches the outer object's private fields through its dialog
 * reference.
 */
package zaltevo.v1015api00.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.ResetCntrlEvent;
import zaltevo.v1015api00.sam.jal.ResetCntrlEventListener;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Runs the controller reset in the background and keeps track
 * of the reset progress reported by the storage array.
 *
 * <br><br>The system ultimately calls setVisible to start the 
 * reset process.
 *
 */
class ResetCntrlProgressDialog implements ResetCntrlEventListener
{
    private static final int RESET_COMMAND_SENT = 1;
    private static final int RESET_COMMAND_SENDING = 2;
    private static final int STARTED_REBOOT = 3;
    private static final int REBOOT_DONE = 4;
    private static final int INIT = 5;

	/**
	 * Stays INIT until the first event arrives; getErrorText compares it only against
	 * RESET_COMMAND_SENT.
	 */
	private int m_ProgressStatus  = INIT;
    private String m_ControllerSlot = null;
    
    /**
     * The system's <code>StorageArrayFacade</code>.
     */  
    private StorageArrayFacade m_StorageArrayFacade;
	
	/** The <code>ControllerInfo</code> of the controller to reset. */
	private ControllerInfo m_ControllerInfo = null;

    private Window m_ParentWindow= null;
    private ResetCntrlEvent m_ResetEvent = null;
    private boolean m_ResetCntlA = false;
    private boolean m_ResetCntlB = false;

	/**
	 * The loop stops at the first controller whose slot matches a set flag, so if both flags were
	 * true, whichever of slot 1 or 2 comes first in the array would be chosen. If nothing matches,
	 * m_ControllerInfo and m_ControllerSlot stay null.
	 */
	ResetCntrlProgressDialog(Window window,StorageArrayFacade facade, boolean resetA, boolean resetB)
	{  
		m_ParentWindow = window;
		m_ResetCntlA = resetA;
		m_ResetCntlB = resetB;

		m_StorageArrayFacade = facade;
		ControllerInfo[] ctlInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		
		// slot 1 is controller A, slot 2 is controller B
		for (int i=0;i< ctlInfo.length;i++)
		{
			if ((ctlInfo[i].getLocationInfo().getSlot() == 1) && m_ResetCntlA)
			{
				m_ControllerInfo = ctlInfo[i];
				m_ControllerSlot = ctlInfo[i].getControllerSlotName();
				break;
			}
			else if ((ctlInfo[i].getLocationInfo().getSlot() == 2) && m_ResetCntlB)
			{
				m_ControllerInfo = ctlInfo[i];
				m_ControllerSlot = ctlInfo[i].getControllerSlotName();
				break;
			}
		}
	}
    
    /**
     * Only true has an effect, and each true call starts a new background reset task.
     */
    public void setVisible( boolean visible )
    {
        if( visible )
		{
			startTheReset();
		}
    }

	private void startTheReset( )
	{
		ResetBackgroundTask resetTask = new ResetBackgroundTask( this, m_ParentWindow, m_StorageArrayFacade );
		resetTask.start( );
	}

	private static class ResetBackgroundTask extends BackgroundTaskAdapter
	{
		private final ResetCntrlProgressDialog dialog;
		public ResetBackgroundTask( ResetCntrlProgressDialog reset, Window parent,
									StorageArrayFacade storageArrayFacade )
		{
			super( parent, storageArrayFacade );
			dialog = reset;
		}

		public void passwordCancel( )
		{
		}

		/**
		 * Runs on the background task; the dialog itself is the listener, so progress events land
		 * in resetUpdated while this call runs.
		 */
		public void performOp( ) throws Exception
		{
			Trace.println( 60, "startTheReset m_ControllerInfo" + dialog.m_ControllerInfo );
			dialog.m_StorageArrayFacade.resetController( dialog.m_ControllerInfo, dialog );
		}

		public String getOperationText( Exception e )
		{
			return Resource.getString( "RESET_OPERATION_MSG" );
		}

		/**
		 * Returns null for any exception that is not a ManagementOperationFailedException. Code
		 * 1009 gives the no-path message only when the last status was RESET_COMMAND_SENT,
		 * otherwise null. Codes 1020 and 1021 give the timeout message. For example, 1020 on a
		 * controller B reset formats RESET_TIMEOUT_ERRMSG with controller B's slot name.
		 */
		public String getErrorText( Exception e )
		{
			String errorText = null;
			// The slot name fills the {0} placeholder of whichever message is formatted.
			Object params [] = { dialog.m_ControllerSlot };
			if ( !(e instanceof ManagementOperationFailedException) )
			{
				return null;
			}
			ManagementOperationFailedException mofe = ( ManagementOperationFailedException )e;
			int err = mofe.getJALReturnCode( ).getValue( );
			if ( err == 1009 )
			{
				if ( dialog.m_ProgressStatus == RESET_COMMAND_SENT )
				{
					errorText = MessageFormat.format(
							Resource.getString( "RESET_SENT_NO_PATH_ERRMSG" ), params );
				}
			}
			else if (err ==	1020	|| 
					err == 1021)
			{
				errorText = MessageFormat.format( 
						Resource.getString("RESET_TIMEOUT_ERRMSG"), params );
			}
			return errorText;
		}
	}

   
	/**
	 * The event is stored before updateEvent reads it, because updateEvent takes its type from
	 * m_ResetEvent and not from a parameter.
	 */
	public void resetUpdated( ResetCntrlEvent evt )
   {
	   m_ResetEvent = evt;
	   updateEvent();
	   Trace.println(60,"Received event "+evt);
	}

  /**	keep track of reset progress
	* resetting controllers
	*/
	private void updateEvent()
	{
		int eventCode = m_ResetEvent.getEventType();

		// Event types map to statuses as follows: 0 is sending, 1 is started reboot, 2 is reboot
		// done and 3 is command sent. Any other type leaves the previous status unchanged.
		switch ( eventCode )
		{
			case 2:
				m_ProgressStatus = REBOOT_DONE;
                break;
            case 0:
                m_ProgressStatus = RESET_COMMAND_SENDING;
                break;
            case 1:
                m_ProgressStatus = STARTED_REBOOT;
                break;
            case 3:
                m_ProgressStatus = RESET_COMMAND_SENT;
                break;
        
            default:
                break;
        }
        return;
    }
}
