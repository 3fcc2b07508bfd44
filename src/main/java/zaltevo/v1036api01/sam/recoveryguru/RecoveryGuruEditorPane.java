/*
 * Shows a recovery guru HTML page for one failure entry and turns the page's button commands into
 * storage array operations. setPage records the entry and runs initializeValues, which finds the
 * component reference and the controller in slot 2 or else blocks the buttons, before the HTML is
 * loaded. actionPerformed matches the button's action command, stores a task name for error
 * reporting and starts a RecoveryGuruBackgroundTaskAdapter whose performOp calls the facade. That
 * adapter's success and handleException report the outcome in dialogs over the parent window.
 */
package zaltevo.v1036api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1036api01.sam.util.ExceptionHandler;
import zaltevo.v1036api01.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1036api01.shared.MessageBox;
import zaltevo.v1036api01.symbol.ComponentRef;
import zaltevo.v1036api01.symbol.FailureTypeEntry;
import zaltevo.v1036api01.symbol.RTRObject;
import zaltevo.v1036api01.symbol.RTRType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

public class RecoveryGuruEditorPane extends EditorPaneForHTMLWithButtons
        implements ActionListener
{
	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private RTRObject m_RTRObject;
	private ComponentRef m_ComponentReference;
	private Window m_Parent;
	private FailureTypeEntry m_FailureTypeEntry;
	/**
	 * Set by initializeValues when the entry's type is not handled or its component or controller
	 * cannot be found; while true, every button press shows a message box instead of running an
	 * operation.
	 */
	private boolean m_BlockButtonAction = false;
	private static final String START_REMOVE_INDICATOR = "StartRemoveIndicator";
	private static final String STOP_REMOVE_INDICATOR = "StopRemoveIndicator";
	private static final String SET_CONTROLLER_B_OFFLINE = "SetBOffline";
	private static final String SET_CONTROLLER_B_ONLINE = "SetBOnline";
	/**
	 * Localized name of the operation last started; handleException passes it to the error dialog
	 * for exceptions that are not management failures.
	 */
	private String m_CurrentTask = SET_CONTROLLER_B_OFFLINE;

    public RecoveryGuruEditorPane(StorageArrayFacade facade, Window parent)
    {
        m_Parent = parent;
        m_Facade = facade;
        // The pane listens to its own buttons, so clicks in the HTML content arrive at
        // actionPerformed below.
        addActionListener(this);
        setEditable(false);
    }
    
    public boolean isManagingFocus()
	{
		return false;
    }
	
	public void done()
	{
	}
    

	public void setPage(URL url, FailureTypeEntry failureTypeEntry)
	        throws IOException
	{
	    m_FailureTypeEntry = failureTypeEntry;
		// Cleared before initializeValues so a block left over from a previous entry does not
		// disable this entry's buttons; initializeValues sets it again if this entry cannot be
		// handled.
		m_BlockButtonAction = false;
		initializeValues(m_FailureTypeEntry);
		// The page is loaded only after the fields the buttons rely on have been set.
		super.setPage(url);
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		try
		{
			if (m_BlockButtonAction == true)
			{
				MessageBox box = new MessageBox(m_Parent,
				        Resource.getString("HTML_BUTTONS_UNUSABLE_TITLE"),
				        Resource.getString("HTML_BUTTONS_UNUSABLE"),
						2, 4, 10);
				box.setVisible(true);
				return;
			}
			
			// A command that matches none of the four constants falls through and does nothing.
			if (evt.getActionCommand().equals(SET_CONTROLLER_B_OFFLINE))
			{
				m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_OFFLINE");
				new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
				{
				    public void performOp() throws ManagementOperationFailedException
					{
						// The anonymous task reads m_ControllerInfo from the enclosing pane when
						// performOp runs, not when the task is created.
						m_Facade.setControllerToFailed(m_ControllerInfo);
					}
				}.start();
			}
			else if (evt.getActionCommand().equals(START_REMOVE_INDICATOR))
			{
				m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_REMOVAL");
				// A fresh RTRObject is built for each press, with type 1 and the interconnect
				// reference found by initializeValues; apart from the task name, only the mode
				// argument (1 here, 2 in the STOP branch) separates the two indicator commands.
				m_RTRObject = new RTRObject();
				m_RTRObject.setRtrType(new RTRType(1));
				m_RTRObject.setInterconnectRef(m_ComponentReference);
				new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
				{
				    public void performOp() throws ManagementOperationFailedException
					{
						m_Facade.setReadyToRemoveIndicator(m_RTRObject, 1);
					}
				}.start();
			}
			else if (evt.getActionCommand().equals(SET_CONTROLLER_B_ONLINE))
			{
				m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_ONLINE");
				new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
				{
				    public void performOp() throws ManagementOperationFailedException
					{
						m_Facade.setControllerToOptimal(m_ControllerInfo, false);
					}
				}.start();
			}
			else if (evt.getActionCommand().equals(STOP_REMOVE_INDICATOR))
			{
				m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_OPERATION");
				m_RTRObject = new RTRObject();
				m_RTRObject.setRtrType(new RTRType(1));
				m_RTRObject.setInterconnectRef(m_ComponentReference);
				new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
				{
				    public void performOp() throws ManagementOperationFailedException
					{
						m_Facade.setReadyToRemoveIndicator(m_RTRObject, 2);
					}
				}.start();
			}
		}
		catch (Throwable t)
		{
			throw t;
		}
	}
	
	/**
	 * Shared completion handling for the button tasks, so each anonymous subclass supplies only
	 * performOp.
	 */
	abstract class RecoveryGuruBackgroundTaskAdapter extends BackgroundTaskAdapter
	{
		protected RecoveryGuruBackgroundTaskAdapter(Window parent, StorageArrayFacade facade)
		{
			super(parent, facade);
		}

		/**
		 * A cancelled password prompt ends the task without any dialog.
		 */
		public void passwordCancel()
		{		
		}

		public void success()
		{
			MessageBox box = new MessageBox(m_Parent,
                    Resource.getString("HTML_BUTTON_ACTION_COMPLETE_TITLE"),
                    Resource.getString("HTML_BUTTON_ACTION_COMPLETE"),
                    3, 4, 10);
			box.setVisible(true);
		}

		public void handleException(Exception e)
		{
		    // Management failures go to the facade-aware dialog; any other exception is shown with
		    // its text and m_CurrentTask as the task that failed.
		    if (e instanceof ManagementOperationFailedException)
		    {
				ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)e, m_Facade);
			}
			else
			{
				ExceptionHandler.showDialog(m_Parent, e, e.toString(), m_CurrentTask, m_Facade);
			}
		}
	}
	
	private void initializeValues(FailureTypeEntry failureTypeEntry)
	{
		// Only failure type value 89 is handled; any other value blocks the buttons.
		switch(failureTypeEntry.getRecFailureType().getValue())
		{
			case 89:
			
				m_ComponentReference = failureTypeEntry.getIccCruFail();
				
				// Without a component reference the indicator commands have no target, so the
				// buttons are blocked and the method returns before the controller search.
				if (m_ComponentReference == null)
				{
					m_BlockButtonAction = true;
					if (Trace.isTracing(79))
					{
						Trace.println(79, "Missing component reference for recovery failure type : "+failureTypeEntry);
					}
					return;
				}
				
				ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
				// Takes the first controller whose location slot is 2 and returns; if the loop
				// finds none, the buttons are blocked below.
				for (int i = 0; i < controllerInfos.length; ++i)
				{
					if (controllerInfos[i].getLocationInfo().getSlot() == 2)
					{
						m_ControllerInfo = controllerInfos[i]; 
						return;
					}
				}
				
			    m_BlockButtonAction = true;
			    if (Trace.isTracing(79))
			    {
			        Trace.println(79, "Failed to retrieve ControllerInfo for Controller B, Array : "+m_Facade.getStorageArrayInfo().toString());
			    }
			
				break;
			default:
			    m_BlockButtonAction = true;
				break;
		}
	}
}
