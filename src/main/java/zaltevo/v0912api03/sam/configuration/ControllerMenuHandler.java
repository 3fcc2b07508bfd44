/*
 * Handles the controller menu commands for a storage array. Each public entry method records a
 * task number and a description in inherited state. It then either opens a dialog at once, or
 * shows a confirmation box whose callback comes back to actionPerformed or windowClosed. Those
 * callbacks switch on the saved task number to run the matching "Do" step, which starts background
 * work against the StorageArrayFacade. The task number must be set before a box is shown, because
 * the callbacks decide what to run only from that shared state; the selected controller always
 * comes from the saved selection event.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v0912api03.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.main.RunTimeDiagJDialog;
import zaltevo.v0912api03.sam.toolsbroker.resetcontroller.ResetCtlDialog;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.VolumeOperationProgressDialog;
import zaltevo.v0912api03.sam.util.VolumeOperationThread;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ConfirmationBox;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.ControllerTime;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;


/**
 * Implements ActionListener so confirmation boxes can call back into actionPerformed, and
 * BackgroundTaskComplete so a background task given this handler reports through done or
 * handleException.
 */
public class ControllerMenuHandler
	extends AbstractActionMenuHandler
	implements ActionListener, BackgroundTaskComplete
	{
		
	/**
	 * Several of these command strings are also passed as the task description, so they are what
	 * handleException shows in its error dialogs for those tasks.
	 */
	public static final String CONTROLLER_ONLINE = "setControllerOnline";
	public static final String CONTROLLER_OFFLINE = "setControllerOffline";
	public static final String PLACE_IN_SERVICE_MODE =
		"setControllerServiceMode";
	public static final String UNQUIESCE_CONTROLLER = "unQuiesceController";
	public static final String CHANGE_CONTROLLER_LOOP_ID =
		"changeControllerLoopId";
	public static final String CHANGE_CONTROLLER_NET_CONFIG =
		"changeControllerNetConfig";
	public static final String CONTROLLER_DIAGNOSTICS = "controllerDiagnostics";
	public static final String CONTROLLER_PROPERTIES = "controllerProperties";
	public static final String SHOW_ASSOCIATED_COMPONENTS =
		"showAssociatedComponents";
	public static final String DOWNLOAD_FIRMWARE = "downloadFirmware";
	public static final String DOWNLOAD_NVSRAM = "downloadNVSRAM";
	public static final String ACTIVATE_FIRMWARE = "activateFirmware";
	public static final String CLEAR_FIRMWARE = "clearFirmware";
	public static final String RESET_CONTROLLER = "resetController";
	public static final String SET_CONTROLLER_CLOCKS = "setControllerClocks";

		
	// Task ID's
	public static final int TASK_CONTROLLER_ONLINE = 1;
	public static final int TASK_CONTROLLER_OFFLINE = 2;
	public static final int TASK_PLACE_IN_SERVICE_MODE = 3;
	public static final int TASK_UNQUIESCE_CONTROLLER = 4;
	public static final int TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
	public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
	public static final int TASK_CONTROLLER_DIAGNOSTICS = 7;
	public static final int TASK_CONTROLLER_PROPERTIES = 8;
	public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 9;
	public static final int TASK_DOWNLOAD_FIRMWARE = 10;
	public static final int TASK_DOWNLOAD_NVSRAM = 11;
	public static final int TASK_ACTIVATE_FIRMWARE = 12;
	public static final int TASK_CLEAR_FIRMWARE = 13;
	public static final int TASK_RESET_CONTROLLER = 14;
	public static final int TASK_SET_CONTROLLER_CLOCKS = 15;
	/**
	 * Has no matching command string; only confirmRedistributeVolumes sets this task.
	 */
	public static final int TASK_REDISTRIBUTE_VOLUMES = 16;

	/**
	 * Only stores the collaborators; no dialog or facade call happens until a menu method runs.
	 */
	public ControllerMenuHandler(JFrame parentFrame,
		StorageArrayFacade facade, HelpBroker broker)
		{
		m_Parent = parentFrame;
		m_StorageArrayFacade = facade;
		m_HelpBroker = broker;

		}
		
		
	/**
	 * done calls this when the current task is still TASK_UNQUIESCE_CONTROLLER, so the message
	 * follows the background unquiesce operation.
	 */
	private void unQuiesceControllerDo()
	{
		MessageBox msgBox = new MessageBox(m_Parent,
										   Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
										   Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
										   3,
										   4,
										   10);
		msgBox.setVisible(true);
	}
	
	
		
	/**
	 * This is called when the unquiesce controller menu item
	 * is selected
	 */
	public void unQuiesceController()
	 {
		// The task and description are set before the busy window and the thread start, so done
		// and handleException see this task when the work ends.
		setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
		setCurrentTaskDescription (Resource.getString("UNQUIESCE_CONTROLLER"));
		
		showBusyWindow();

		// This handler is passed to the task; done and handleException here are what hide the busy
		// window shown above.
		new BackgroundTask(this)
			{
			public void performOp() throws ManagementOperationFailedException
				{	
				// The selection is read when performOp runs, not when the menu item was chosen.
				m_StorageArrayFacade.unQuiesceController(((SelectionEvent) getSavedSelectionEvent()).getController().getControllerRef() );
				}
			}.start();	
}

	
	/**
	 * Brings up a confirmation window for setting the
	 * selected controller ONLINE
	 */
	public void setControllerOnline()
	{
		setCurrentTask(TASK_CONTROLLER_ONLINE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));
		
		// Only the message text depends on the service check; title, icon and options are the same
		// in both boxes.
		if( IsControllerInService( ( (SelectionEvent) getSavedSelectionEvent() ).getController() ) )
			{
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
					   Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
					   Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"), 
					   Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_ONLINE"), 
					   8,
					   11,
					   m_StorageArrayFacade);
			}
		else
			{
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
					   Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
					   Resource.getString("MB_ONLINE_CONTROLLER_TEXT"), 
					   Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_ONLINE"), 
					   8,
					   11,
					   m_StorageArrayFacade);
			}

		// Confirming reaches actionPerformed, which maps TASK_CONTROLLER_ONLINE to
		// setControllerOnlineDo.
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	} // setControllerOnline


	/**
	 * Sets the status of the selected controller to ONLINE
	 */
	private void setControllerOnlineDo()
	{
		// The service check is made again here at confirmation time, so the branch follows the
		// controller's status now, which may differ from the text the box showed.
		if( IsControllerInService( ( (SelectionEvent) getSavedSelectionEvent() ).getController() ) )
			{
			// These tasks are passed the confirmation box rather than this handler.
			new BackgroundTask(m_CurrentConfirmationBox)
				{
				public void performOp() throws ManagementOperationFailedException
					{
					m_StorageArrayFacade.setControllerToOptimal (
														( (SelectionEvent) getSavedSelectionEvent() ).getController(), true);
					// Runs only after setControllerToOptimal returns without throwing; if that
					// call throws, no volumes are redistributed. The other branch passes false and
					// never redistributes.
					redistributeVolumes();
					}
				}.start();
			}
		else
			{
			new BackgroundTask(m_CurrentConfirmationBox)
				{
				public void performOp() throws ManagementOperationFailedException
					{
					m_StorageArrayFacade.setControllerToOptimal (
						( (SelectionEvent) getSavedSelectionEvent() ).getController(), false);
					}
				}.start();
			}
	}


	/**
	 * Registers this handler as a window listener on the box, so windowClosed receives its closing
	 * with TASK_REDISTRIBUTE_VOLUMES as the current task.
	 */
	public void confirmRedistributeVolumes()
	{
		setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
		setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));

		MessageBox mb;
		mb = new MessageBox(m_Parent,
							Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
			   				Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
							Resource.getIcon(getClass(),"MB_ICON_REDISTRIBUTE_VOLUMES"),
							8,
							11);

		  mb.addWindowListener(this);
		  mb.setVisible(true);
	}


	/**
	 * Takes the current volume list, builds a progress dialog sized to it, links dialog and worker
	 * thread both ways, starts the thread and then shows the dialog. For example, 12 volumes give
	 * a progress dialog built with a total of 12.
	 */
	final void redistributeVolumes()
	{
		boolean isVAE;

		int assignForce  = 0;
		// m_Volumes is replaced on every call, so it always holds the list used by the latest
		// redistribution.
		m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
		// The capability flag is read fresh from the array info and only passed on to the progress
		// dialog.
		isVAE =  m_StorageArrayFacade.getStorageArrayInfo()
			.isCapabilityEnabled(5);

		VolumeOperationProgressDialog progress
			= new VolumeOperationProgressDialog(m_Parent, m_Volumes.length,
												1,
												isVAE);

		VolumeOperationThread volumeThread
			= new VolumeOperationThread(1,
										m_StorageArrayFacade, m_Volumes, progress);

		// The dialog gets its thread before the thread starts, so the link is in place before any
		// work begins.
		progress.setTask(volumeThread);
		volumeThread.start();

		progress.setVisible(true);
		return;
	}


	/**
	 * This is called when the Service Mode menu item is selected 
	 */
	public void setControllerServiceMode()
	{
		setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
		setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));	
		// Both actionPerformed and windowClosed map this task to setControllerServiceModeDo.
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
										   Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
										   Resource.getString("MB_SERVICE_CONTROLLER_TEXT"), 
										   2, 
										   8, 
										   11,
										   m_StorageArrayFacade);

		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}


	/**
	 * Sets the status of the selected controller to SERVICE MODE
	 */
	private void setControllerServiceModeDo()
	{
		// Starts the service-mode change through a closure given this handler and the box that was
		// confirmed.
		new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
	}
	
	
	/**
	 * Returns true only when the status value is exactly 5; a null controller throws
	 * NullPointerException at getStatus.
	 */
	private boolean IsControllerInService(ControllerInfo controller)
	{
		if (controller.getStatus().getValue() == 5)
		{
			return true;
		} 
		else
		{
			return false;
		}
	}


	/**
	 * This is called when the Offline menu item is selected
	 */
	public void setControllerOffline()
	{		
		// Confirming reaches actionPerformed, which maps TASK_CONTROLLER_OFFLINE to
		// setControllerOfflineDo.
		setCurrentTask(TASK_CONTROLLER_OFFLINE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));		
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
										   Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
										   Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"), 
										   Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_OFFLINE"), 
										   8, 
										   11,
										   m_StorageArrayFacade);

		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}
	
	
	/**
	 * Sets the selected controller offline in a background task
	 */
	private void setControllerOfflineDo()
	{ 
		// Uses the same box that was shown by setControllerOffline, held in
		// m_CurrentConfirmationBox.
		new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
	}
	
	
	/**
	 * This is called when the Change Controller Loop ID menu item is selected
	 */
	public void changeControllerLoopId()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
		// The description is the command string itself, not a resource text, so error dialogs show
		// that string.
		setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);
		
		new ControllerChangePreferredID(
			m_Parent,
			m_StorageArrayFacade,
			((SelectionEvent) getSavedSelectionEvent()).getController(),
			m_HelpBroker).setVisible(true);
	}
	
	
	/**
	 * This is called when the Change Controller Configuration 
	 * Load/BOOTP Parameters menu item is selected
	 */
	public void changeControllerNetConfig()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
		setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);
		
		new ChangeNetworkConfigDialog(
			m_Parent, 
			m_StorageArrayFacade,
			( (SelectionEvent) getSavedSelectionEvent() ).getController(),
			m_HelpBroker).setVisible(true);
	}


	/**
	 * This is called when the Controller Diagnostics menu item is selected
	 */
	public void controllerDiagnostics()
	{
		setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
		setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);
		new RunTimeDiagJDialog(m_Parent, m_StorageArrayFacade, ( (SelectionEvent) getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
	}


	public void showAssociatedComponents()
	{
		setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
		setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);
		( new AssociatedComponentsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo(),
										( (SelectionEvent) getSavedSelectionEvent() ).getController()  ) ).setVisible(true);
	}


	/**
	 * This is called when the Controller properties menu item is selected 
	 */
	public void controllerProperties()
	{
		setCurrentTask(TASK_CONTROLLER_PROPERTIES);
		setCurrentTaskDescription(CONTROLLER_PROPERTIES);
		
		new ControllerProperties(
			m_Parent, 
			m_StorageArrayFacade, 
			((SelectionEvent) getSavedSelectionEvent()).getController(),
			m_HelpBroker).setVisible(true);
	}


	public void downloadFirmware()
	{
		setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
		setCurrentTaskDescription(DOWNLOAD_FIRMWARE);
		// Firmware and NVSRAM downloads open the same dialog and differ only in this third
		// argument, 1 here and 0 below.
		new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 1, m_HelpBroker).setVisible(true);
	}


	public void downloadNVSRAM()
	{
		setCurrentTask(TASK_DOWNLOAD_NVSRAM);
		setCurrentTaskDescription(DOWNLOAD_NVSRAM);
		new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 0, m_HelpBroker).setVisible(true);
	}


	public void activateFirmware()
	{
		MessageBox msgbox;
		setCurrentTask(TASK_ACTIVATE_FIRMWARE);
		setCurrentTaskDescription(ACTIVATE_FIRMWARE);
		
		// When the staged area is invalid, an error box is shown and no activation dialog opens.
		if ( !m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
			{
			msgbox = new MessageBox( m_Parent,
				Resource.getString("ERROR"),
				Resource.getString("ERROR_DIALOG_TEXT"),
				18,
				4,
				10);
			msgbox.setVisible(true);
			}
		else
		{
			setCurrentTask(TASK_ACTIVATE_FIRMWARE);
			setCurrentTaskDescription(ACTIVATE_FIRMWARE);
			// Activation and clearing open the same dialog and differ only in this third argument,
			// 1 here and 2 in clearFirmware.
			new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 1).setVisible(true);
		}
	}


	public void resetController()
	{
		ControllerMenuHandler handler = null;
		Frame frame = null;
		ResetCtlDialog resetCtlDlg = null;
		setCurrentTask(TASK_RESET_CONTROLLER);
		setCurrentTaskDescription(RESET_CONTROLLER);
		
		// Nothing opens unless a saved event exists and its selection type is 4; in any other case
		// the method returns silently.
		SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
		
		if(event != null)
		{
			if(event.getSelectionType() == 4)
			{
				Object objDevice =(ControllerInfo) (event.getController());
				
				// After the cast this test is false only for a null controller, so a null
				// controller opens no dialog.
				if(objDevice instanceof ControllerInfo)
				{
					ControllerInfo ctl = (ControllerInfo) objDevice;
					( new ResetCtlDialog(m_Parent, m_StorageArrayFacade, ctl, m_HelpBroker) ).setVisible(true);
				}						
			}
		}
	}
		
	public void clearFirmware()
	{
		MessageBox msgbox;
		setCurrentTask(TASK_CLEAR_FIRMWARE);
		setCurrentTaskDescription(CLEAR_FIRMWARE);
		if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
			{
			msgbox = new MessageBox(m_Parent,
									Resource.getString("ERROR"),
									Resource.getString("ERROR_DIALOG_TEXT"),
									18,
									4,
									10);
			msgbox.setVisible(true);
			}
		else
			{
			new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 2).setVisible(true);
			}
	}
	
	
	public void setControllerClocks()
	{
		AMWConfirmationBox confirmDialog = null;
		String initialSync;
		String initialATime;
		String initialBTime;
		String msg = null;
		String title = null;
		String hostTime = null;
		long controllerATime = -1;
		long controllerBTime = -1;
		Object messageArgs[] = new Object[4];
		Object futureSlotMessageArgs[] = new Object[3];
		// With redundancy mode value 2, only controller A's time is checked and shown, and the
		// three-argument message is used.
		boolean isSimplex = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2;
		setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);
		setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);

		// allowed difference between controller and host, in seconds
		int pullVal = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;
		// Host time in whole seconds since the epoch, matching the controller times. For example,
		// a limit of 5 in MAX_TIMEDIFF_CONTROLLER_HOST gives pullVal 300 seconds.
		Date nowDate = new Date();
		long now = nowDate.getTime()/1000;
		ControllerTime time = null;

		try
		{
			// If this fetch throws, time stays null, both controller times become 0 and the stack
			// trace is traced.
			time = m_StorageArrayFacade.getControllerTime();
		}
		catch(Exception e)
		{
			Resource.getString("OUT_OF_SYNC");
			Resource.getString("UNKNOWN");
			if(!isSimplex)
				Resource.getString("UNKNOWN");
			controllerATime = 0;
			controllerBTime = 0;
			Trace.printStackTrace(79, e);
		}

		if (time != null)
		{
			controllerATime = time.getControllerATime();
			controllerBTime = time.getControllerBTime();
		}
		// A time of 0 is shown as unknown, whether it came from the controller or from the failed
		// fetch.
		if (controllerATime == 0)
		{
			initialATime = Resource.getString("UNKNOWN");
		}
		else
		{
			// convert into milliseconds from seconds
			initialATime = ((Date)new Date(controllerATime * 1000)).toString();
		}
		if (controllerBTime == 0)
		{
			initialBTime = Resource.getString("UNKNOWN");
		}
		else
		{
			// convert into milliseconds from seconds
			initialBTime = ((Date)new Date(controllerBTime * 1000)).toString();
		}

		// Out of sync if the fetch failed, or a known time differs from the host by more than
		// pullVal; times of 0 never count. For example, with pullVal 300, now 1000000 and A at
		// 999600 the difference is 400, so OUT_OF_SYNC. Controller B is skipped in simplex mode.
		if ((time == null) || ((controllerATime != 0) && ((Math.abs(controllerATime - now)) > pullVal)))
		{
			initialSync = Resource.getString("OUT_OF_SYNC");
		} 
		else if ((isSimplex == false) && (controllerBTime != 0) && ((Math.abs(controllerBTime - now)) > pullVal))
		{
			initialSync = Resource.getString("OUT_OF_SYNC");
		} 
		else
		{
			initialSync = Resource.getString("IN_SYNC");
		}

		hostTime = nowDate.toString();

		// The argument order must match the numbered placeholders in the resource text that
		// MessageFormat fills.
		if (isSimplex)
		{
			futureSlotMessageArgs[0] = initialSync;
			futureSlotMessageArgs[1] = initialATime;
			futureSlotMessageArgs[2] = hostTime;
			title = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
			msg = MessageFormat.format(Resource.getString("MB_SET_SIMPLEX_CLOCKS_DIALOG_TEXT"), futureSlotMessageArgs);
		}
		else
		{
			messageArgs[0] = initialSync;
			messageArgs[1] = initialATime;
			messageArgs[2] = initialBTime;
			messageArgs[3] = hostTime;
			title = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
			msg = MessageFormat.format(Resource.getString("MB_SET_CLOCKS_DIALOG_TEXT"), messageArgs);
		}
		
		confirmDialog = new AMWConfirmationBox(
			m_Parent,
			title,
			msg,
			Resource.getIcon(getClass(), "MB_ICON_SET_CLOCKS"),
			7,
			10, m_StorageArrayFacade);
		// Confirming reaches actionPerformed, which passes the event source to the overload below.
		confirmDialog.setActionListener(this);
		confirmDialog.setVisible(true);
	} // setControllerClocks()

	
	private void setControllerClocks(ConfirmationBox confirmation)
	{
		// Uses the box passed in, taken from the event source, rather than
		// m_CurrentConfirmationBox.
		new ControllerMenuHandlerClosure6(this, confirmation).start();
	}


	public void actionPerformed(ActionEvent evt)
	{
		int currentTask = getCurrentTask();

		// A "Closed" command, matched without regard to case, ends here, so closing a box runs
		// nothing.
		if( evt.getActionCommand().equalsIgnoreCase("Closed"))
		{
			return;
		}
		
		switch(currentTask)
		{
			case TASK_CONTROLLER_ONLINE:
				setControllerOnlineDo();
				break;

			case TASK_CONTROLLER_OFFLINE:
				setControllerOfflineDo();
				break;

			case TASK_PLACE_IN_SERVICE_MODE:
				setControllerServiceModeDo();
				break;
	
			case TASK_SET_CONTROLLER_CLOCKS:
				// The event source must be an AMWConfirmationBox or the cast throws
				// ClassCastException.
				setControllerClocks((AMWConfirmationBox) evt.getSource());
				break;
			
			default:
				// Tasks without a case here, such as TASK_UNQUIESCE_CONTROLLER, only trace a
				// message.
				Trace.println(8, "Unknown task for ConfirmationBox.");
				break;
		}
	} // actionPerformed(ActionEvent evt)
		
	
	/** 
	 * This method is called when a watched dialog is closed.
	 * 
	 * @param e the window event of the closed dialog
	 */
	public void windowClosed(WindowEvent e)
	{
		// Acts only when the closed window is a ConfirmationDialog that was confirmed; every other
		// close is ignored.
		Object source = e.getSource();

		if( (source instanceof ConfirmationDialog) &&
			( ((ConfirmationDialog) source).wasConfirmed()) )
		{
			// Issue the call back based on the task.
			switch(getCurrentTask())
			{
				case TASK_PLACE_IN_SERVICE_MODE:
					setControllerServiceModeDo();
					break;

				default:
					Trace.println(8, "Unknown task for WindowClosed.");
					break;
				}
		}
	} // windowClosed(WindowEvent e)
	
	/*
	 * Call this after the BackgroundTask finishes.  Use this to 
	 * unlock the window and cause the success dialog to show.
	 */
	public void done()
	{
	// The busy window is hidden first for every task; only the unquiesce task gets a follow-up
	// message.
	hideBusyWindow();

	// Issue the call back based on the task.
	switch(getCurrentTask())
	{
		case TASK_UNQUIESCE_CONTROLLER:
			unQuiesceControllerDo();
			break;
			
		default:
			break;
		}
	} // done()
	
	
	/* 
	 * Call this from within the exception handler for 
	 * a BackgroundTask thread.
	 * 
	 * @param e The exception thrown by the BackgroundTask
	 */
	public void handleException(Exception e)
	{
		// Hides the busy window first, then shows one error dialog naming the current task
		// description.
		JFrame owner = m_Parent;

		hideBusyWindow();

		if(e instanceof ManagementOperationFailedException)
		{
			// The MOFE carries much of the error data needed.
			ManagementOperationFailedException moErr
				= (ManagementOperationFailedException) e;

			// return code 14 is not reported
			if(moErr.getJALReturnCode().getValue() != 14)
			{
				// The facade is passed so the dialog can use array details alongside the error
				// data.
				ExceptionHandler.showDialog(	owner,
										moErr,
										getCurrentTaskDescription(),
										m_StorageArrayFacade);
			}
		}
		else
		{
			// This is meant for other exceptions, since MOFE is a type
			// of exception.  This call takes the generic values for status
			// error code and description.

			ExceptionHandler.showDialog(	owner,
									e,
									e.toString(),
									getCurrentTaskDescription(),
									m_StorageArrayFacade);
			}
	} // handleException(Exception e)


	// Display a busy window
	private void showBusyWindow()
	{
		// One busy window is created lazily and reused for later operations; toFront keeps it
		// above other windows.
		if(m_BusyWindow == null)
		{
			m_BusyWindow = new BusyWindow(m_Parent);
		}

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}


	// Hide the busy window if it has been started.
	private void hideBusyWindow()
	{
		// Does nothing if no busy window has been created yet.
		if(m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false);
		}
	}

	/**
	 * The AMWConfirmationBox is needed in order to pass information from
	 * this object to the background task thread doing the real work.
	 */
	AMWConfirmationBox m_CurrentConfirmationBox = null;

	/**
	 * The BusyWindow prevents user input to the window associated with it.
	 */
	private BusyWindow m_BusyWindow;

	/**
	 * The array of Volume objects is needed for redistributing the volumes
	 * between the two controllers.
	 */
	private VolumeInfo[] m_Volumes;


	/**
	 * Owner frame of every dialog and box this handler opens.
	 */
	JFrame m_Parent;
	/**
	 * Used both for direct calls and by every dialog, thread and closure started here.
	 */
	StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Passed to each dialog that takes a help broker.
	 */
	HelpBroker m_HelpBroker;
	}
