/*
 * Routes controller menu actions to dialogs and operations on a storage array facade. Each public
 * action first records a task id and description through the base class, then opens a dialog
 * directly or shows a confirmation box with this handler as its listener. When the user confirms,
 * actionPerformed reads that task id and calls the matching private *Do method, which runs the
 * facade call in a BackgroundTask reporting to the confirmation box. Unquiesce instead shows a
 * busy window and reports back to this handler's done() and handleException(). The target
 * controller is read from the saved selection event, so a selection must be saved before any
 * controller action runs.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.configurationdatabasevalidation.DbmValidationDialog;
import zaltevo.v1084api04.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1084api04.sam.configuration.ControllerChangePreferredID;
import zaltevo.v1084api04.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1084api04.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1084api04.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v1084api04.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1084api04.sam.diagnostics.BaseControllerDiagnosticDialogPanel;
import zaltevo.v1084api04.sam.diagnostics.CableDiagDialog;
import zaltevo.v1084api04.sam.diagnostics.CacheBackupDeviceDiagnosticDialogPanel;
import zaltevo.v1084api04.sam.diagnostics.CacheMemoryDiagnosticDialogPanel;
import zaltevo.v1084api04.sam.diagnostics.HostInterfaceCardDiagnosticDialogPanel;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.performancemonitor.PerfMonitorEngine;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1084api04.sam.volume.VolumeOperationThread;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ControllerMenuHandler extends AbstractActionMenuHandler
                             implements ActionListener, BackgroundTaskComplete
{
	/**
	 * Action names for the menu items. Several action methods also pass these raw strings as the
	 * task description, instead of a localized resource.
	 */
	public static final String CONTROLLER_ONLINE = "setControllerOnline";
	public static final String CONTROLLER_OFFLINE = "setControllerOffline";
	public static final String PLACE_IN_SERVICE_MODE = "setControllerServiceMode";
	public static final String UNQUIESCE_CONTROLLER = "unQuiesceController";
	public static final String CHANGE_CONTROLLER_LOOP_ID = "changeControllerLoopId";
	public static final String CHANGE_CONTROLLER_NET_CONFIG = "changeControllerNetConfig";
	public static final String CHANGE_CONTROLLER_REMOTE_LOGIN = "changeControllerRemoteLogin";
	public static final String CONTROLLER_DIAGNOSTICS = "controllerDiagnostics";
	public static final String DOWNLOAD_FIRMWARE = "downloadFirmware";
	public static final String DOWNLOAD_NVSRAM = "downloadNVSRAM";
	public static final String ACTIVATE_FIRMWARE = "activateFirmware";
	public static final String CLEAR_FIRMWARE = "clearFirmware";
	public static final String RESET_CONTROLLER = "resetController";
	public static final String SET_CONTROLLER_CLOCKS = "setControllerClocks";
	public static final String RUN_DISCRETE_LINES_TEST = "runDiscreteLinesTest";
	public static final String LOCATE_CONTROLLER = "locateController";
	public static final String ISCSI_HOST_PORTS = "iSCSIHostPorts";
	public static final String CACHE_MEMORY_DIAGNOSTIC = "cacheMemoryDiagnostic";
	public static final String CACHE_BACKUP_DEVICE_DIAGNOSTIC = "cacheBackupDeviceDiagnostic";
	public static final String HOST_INTERFACE_CARD_DIAGNOSTIC = "hostInterfaceCardDiagnostic";
	public static final String BASE_CONTROLLER_DIAGNOSTIC = "baseControllerDiagnostic";
	public static final String CONFIGURATION_DATABASE_VALIDATION = "configurationDatabaseValidation";
	public static final String CABLE_DIAGNOSTICS = "cableDiagnostics";

    /**
     * Task ids stored through setCurrentTask, so that actionPerformed, windowClosed and done() can
     * tell which operation a callback belongs to.
     */
    public static final int TASK_CONTROLLER_ONLINE = 1;
	public static final int TASK_CONTROLLER_OFFLINE = 2;
	public static final int TASK_PLACE_IN_SERVICE_MODE = 3;
	public static final int TASK_UNQUIESCE_CONTROLLER = 4;
	public static final int TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
	public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
	public static final int TASK_CHANGE_CONTROLLER_REMOTE_LOGIN = 7;
	public static final int TASK_CONTROLLER_DIAGNOSTICS = 8;
	public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 10;
	public static final int TASK_DOWNLOAD_FIRMWARE = 11;
	public static final int TASK_DOWNLOAD_NVSRAM = 12;
	public static final int TASK_ACTIVATE_FIRMWARE = 13;
	public static final int TASK_CLEAR_FIRMWARE = 14;
	public static final int TASK_RESET_CONTROLLER = 15;
	public static final int TASK_SET_CONTROLLER_CLOCKS = 16;
	public static final int TASK_REDISTRIBUTE_VOLUMES = 17;
	public static final int TASK_RUN_DISCRETE_LINES_TEST = 18;
	public static final int TASK_LOCATE_CONTROLLER = 19;
	public static final int TASK_ISCSI_HOST_PORTS = 20;
	public static final int TASK_CACHE_MEMORY_DIAGNOSTIC = 21;
	public static final int TASK_CACHE_BACKUP_DEVICE_DIAGNOSTIC = 22;
	public static final int TASK_HOST_INTERFACE_CARD_DIAGNOSTIC = 23;
	public static final int TASK_BASE_CONTROLLER_DIAGNOSTIC = 24;
	public static final int TASK_CONFIGURATION_DATABASE_VALIDATION = 25;
	public static final int TASK_CABLE_DIAGNOSTICS = 26;
	
	/** The volumes to redistribute, taken from the storage array info. */
	private zaltevo.v1084api04.sam.jal.VolumeInfo[] m_Volumes;

	/**
	 * Owner frame for every dialog, message box and busy window opened here, and the parent for
	 * exception dialogs.
	 */
	JFrame m_Parent;

	/**
	 * Source of all array state and controller operations; it is also handed to every dialog and
	 * confirmation box created here.
	 */
	StorageArrayFacade m_StorageArrayFacade;

		/** The confirmation box currently shown. */
	AMWConfirmationBox m_CurrentConfirmationBox = null;
	
	/**
	 * Passed to the dialogs that take a help broker; this class never reads it itself.
	 */
	HelpBroker m_HelpBroker;

	/**
	 * Instantiates a new controller menu handler.
	 *
	 * @param parent the frame to parent the management dialog from
	 */
	public ControllerMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade,HelpBroker helpBroker)
	{
		this.m_Parent = parent;
		this.m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;	
	}
		
	/**
	 * Runs from done() only when the current task is TASK_UNQUIESCE_CONTROLLER, showing a result
	 * message built from resource strings after the busy window is hidden.
	 */
	private void unQuiesceControllerDo()
	{
		MessageBox mb = new MessageBox(m_Parent, 
											Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
											Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
											3, 
											4, 
											10);
		mb.setVisible(true);
	}
	
	/**
	 * Sets the task id before starting the BackgroundTask with this handler as its completion
	 * target, because done() and handleException() read that id to decide what to show.
	 */
	public void unQuiesceController()
	{
		setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
		setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));
		showBusyWindow();
		new BackgroundTask(this)	{
			public void performOp() throws ManagementOperationFailedException {
				// The controller reference is taken from the saved selection when performOp runs,
				// not when the menu item was chosen.
				m_StorageArrayFacade.unQuiesceController(
					((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
			}
		}.start();
	}
	
	/**
	 * Picks the message text by whether the selected controller is in service (status value 5).
	 * Storing the box in m_CurrentConfirmationBox matters because setControllerOnlineDo later uses
	 * it as the completion target of its background task.
	 */
	public void setControllerOnline(){  

		setCurrentTask(TASK_CONTROLLER_ONLINE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));
		if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController())){
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
				Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
				Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
				Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
				8,
				11,  m_StorageArrayFacade);

		}
		else{
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
				Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
				Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
				Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
				8,
				11,  m_StorageArrayFacade);
		}
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);

	}

	/**
	 * Checks the service status again instead of reusing the earlier result. Only the in-service
	 * path passes true, refreshes and may redistribute volumes. Both paths report completion to
	 * the confirmation box rather than to this handler.
	 */
	private void setControllerOnlineDo()
	{
		if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController())){
			new BackgroundTask(m_CurrentConfirmationBox)
			{
				public void performOp() throws ManagementOperationFailedException {
					m_StorageArrayFacade.setControllerToOptimal(
						((SelectionEvent)getSavedSelectionEvent()).getController(), true);
					
					// Refreshes first so that the controller statuses read next come from the
					// state after the online request.
					m_StorageArrayFacade.refresh();
					
					// These infos are read after the refresh. With only one controller, the length
					// test skips redistribution, and each entry is null-checked before its status
					// is read.
					ControllerInfo[] controllers = 
						m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
					
					// redistribute only when both controllers are optimal
					if ( controllers.length > 1 && controllers[0] != null && 
							controllers[0].getStatus().getValue() == 1 &&
							controllers[1] != null &&
							controllers[1].getStatus().getValue() == 1 )
					{
						// Both controllers report status 1. Redistribution starts here with no
						// extra prompt, unlike the confirmRedistributeVolumes path.
						redistributeVolumes();
					}
				    else
					{
				        	// Only written to the trace when that trace channel is on; the user
				        	// gets no message in this case.
				        	if (Trace.isTracing(79))
				        		Trace.println(79, "One of the controllers is not in the optimal state, so the redistribution " +
				        			"of volumes  did not started");
					} 
					
					
				}
			}.start();	
			
		}
		else{
			// For a controller not in service, this only passes false to setControllerToOptimal,
			// with no refresh and no redistribution.
			new BackgroundTask(m_CurrentConfirmationBox)
			{
				public void performOp() throws ManagementOperationFailedException {
					m_StorageArrayFacade.setControllerToOptimal(
						((SelectionEvent)getSavedSelectionEvent()).getController(), false);
				}
			}.start();	
		}
		
	}
	
	/**
	 * Registers this handler as a window listener. windowClosed then calls redistributeVolumes
	 * only if the box closes with response 14 while this task is still current.
	 */
	public void confirmRedistributeVolumes()
	{
		setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
		setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));       
		MessageBox messageBox = new MessageBox(m_Parent, 
			Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
			Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
			Resource.getIcon("MB_ICON_REDISTRIBUTE_VOLUMES"),
			8,
			11);
		messageBox.addWindowListener(this);
		messageBox.setVisible(true);

	}

	/**
	 * Snapshots the current volume infos into m_Volumes and reads capability 5 as the flag for the
	 * progress dialog. The dialog and the thread are linked in both directions before the thread
	 * starts.
	 */
	private void redistributeVolumes()
	{
		m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
		boolean fixVolumesFlag = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);
		VolumeOperationProgressDialog progDialog = new VolumeOperationProgressDialog(m_Parent,
			m_Volumes.length, 1, fixVolumesFlag);
		VolumeOperationThread volTask = new VolumeOperationThread(1,
			m_StorageArrayFacade, m_Volumes, progDialog);
		progDialog.setTask(volTask);
		volTask.start();
		progDialog.setVisible(true);
	}
	
	/**
	 * Uses the numeric icon argument 2 instead of an icon resource. A confirmation reaches
	 * setControllerServiceModeDo through actionPerformed. windowClosed also maps this task to the
	 * same method when a ConfirmationDialog closes confirmed.
	 */
	public void setControllerServiceMode(){  
		setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
		setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
			Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
			Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
			2,
			8,
			11, m_StorageArrayFacade);
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);

	}

	/**
	 * Like the other *Do methods, it reports completion to the current confirmation box, so this
	 * handler's done() is not involved.
	 */
	private void setControllerServiceModeDo()
	{
		new BackgroundTask(m_CurrentConfirmationBox)
		{
		public void performOp() throws ManagementOperationFailedException {
			
			m_StorageArrayFacade.setControllerToServiceMode(((SelectionEvent)getSavedSelectionEvent()).getController());
			}
		}.start();	
	}
	
	/**
	 * Returns true only for status value 5. For example, a controller with status 1 gives false,
	 * so setControllerOnline shows the normal online text.
	 */
	private boolean IsControllerInService(ControllerInfo thisController){
		if (thisController.getStatus().getValue()==5){
			return true;
			
		}
		else{
			return false;
		}
		
	}

	/**
	 * Uses the same confirm-then-act pattern as going online. A confirmation leads through
	 * actionPerformed to setControllerOfflineDo.
	 */
	public void setControllerOffline(){ 
		setCurrentTask(TASK_CONTROLLER_OFFLINE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
				Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
				Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
				Resource.getIcon("MB_ICON_CONTROLLER_OFFLINE"),
				8,
				11, m_StorageArrayFacade);
				
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}
	/**
	 * Takes the controller offline by asking the facade to mark it failed.
	 */
	private void setControllerOfflineDo()
	{
			new BackgroundTask(m_CurrentConfirmationBox)
			{
				public void performOp() throws ManagementOperationFailedException {
					m_StorageArrayFacade.setControllerToFailed(((SelectionEvent)
												getSavedSelectionEvent()).getController());
				}
			}.start();	
		
	}
	
	/**
	 * Uses the constant string as the description. The dialog makes the change itself, so no
	 * background task or busy window is involved.
	 */
	public void changeControllerLoopId()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
		setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);
		new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker).setVisible(true);
	}
	
	/**
	 * Edits the Ethernet settings of the selected controller in a dialog shown against the parent
	 * frame.
	 */
	public void changeControllerNetConfig()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
		setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);
		new ChangeEthernetConfigDialog(m_StorageArrayFacade,
				m_HelpBroker,
				((SelectionEvent)getSavedSelectionEvent()).getController()).showDialog(m_Parent,true);
		
	}
	
	/**
	 * Works on the whole array: the dialog receives no controller from the selection.
	 */
	public void configurationDatabaseValidation()
	{
		setCurrentTask(TASK_CONFIGURATION_DATABASE_VALIDATION);
		setCurrentTaskDescription(CONFIGURATION_DATABASE_VALIDATION);
		new DbmValidationDialog(m_Parent, m_StorageArrayFacade,
				m_HelpBroker).setVisible(true);
		
	}
	
	/**
	 * Uses the same AdvancedNetworkConfigDialog as other network settings, with its last
	 * constructor flag set to false.
	 */
	public void changeControllerRemoteLogin()
	{
		
		setCurrentTask(TASK_CHANGE_CONTROLLER_REMOTE_LOGIN);
		setCurrentTaskDescription(CHANGE_CONTROLLER_REMOTE_LOGIN);
		
		new AdvancedNetworkConfigDialog(m_StorageArrayFacade,
				m_HelpBroker,
				((SelectionEvent)getSavedSelectionEvent()).getController(),false).showDialog(m_Parent,true);
		
	}
	
	/**
	 * Opens the runtime diagnostics dialog for the controller in the saved selection.
	 */
	public void controllerDiagnostics()
	{
		
		setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
		setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);
		new RunTimeDiagJDialog(m_Parent, m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker).setVisible(true);
	}
	
	/**
	 * Works on the whole array: no controller is taken from the selection.
	 */
	public void cableDiagnostics()
	{	
		setCurrentTask(TASK_CABLE_DIAGNOSTICS);
		setCurrentTaskDescription(CABLE_DIAGNOSTICS);
		new CableDiagDialog(
					m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
	}
	
	/**
	 * When performance monitoring is running, asks a yes/no question first, and only a YES
	 * response starts the download. Otherwise the download dialog opens at once.
	 */
	public void downloadFirmware()
	{
	    if (((PerfMonitorEngine)m_StorageArrayFacade.getPerfMonitorEngine()).isPerformanceMonitorRunning()) {
	        MessagePanel mp = new MessagePanel(Resource.getString("PERF_MONITOR_IN_PROGRESS_TITLE"),
					           Resource.getString("FIRMWARE_UPGRADE_MONITOR_IN_PROGRESS_MESSAGE"),
	                                           2,
	                                           DialogPanel.ButtonOption.YES_NO);
	        mp.addDialogPanelListener(new DialogPanelListener() {	      
	            public void panelClosed(DialogPanelEvent evt) {
		            // Any response other than YES_LABEL leaves the download unstarted.
		            MessagePanel mp = (MessagePanel)evt.getSource();
		            if (mp.getResponse().equals(DialogPanel.YES_LABEL))
		            performDownloadFirmware();
	            }
	        });
	         
	        // Set default button to no, so the user does not start the download by accident
	        mp.setDefaultButton(MessagePanel.NO_LABEL);
	        mp.showDialog(m_Parent, true);
	    }
	    else
	        performDownloadFirmware();
	}
	
	/**
	 * Sets the task here, after the monitor check, so a declined prompt leaves the current task
	 * unchanged. It differs from downloadNVSRAM only in passing 1 instead of 0.
	 */
	public void performDownloadFirmware()
	{
		setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
		setCurrentTaskDescription(DOWNLOAD_FIRMWARE);
		new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade,
				 1,m_HelpBroker,true).launch(true);
	}
	/**
	 * Same dialog as the firmware download, with 0 as the type argument.
	 */
	public void downloadNVSRAM()
	{
		setCurrentTask(TASK_DOWNLOAD_NVSRAM);
		setCurrentTaskDescription(DOWNLOAD_NVSRAM);
		new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade,
				 0,m_HelpBroker,true).launch(true);
	}
	/**
	 * Proceeds only when the array reports a valid staged area; otherwise it shows an error box
	 * and opens nothing.
	 */
	public void activateFirmware()
	{
		setCurrentTask(TASK_ACTIVATE_FIRMWARE);
		setCurrentTaskDescription(ACTIVATE_FIRMWARE);
		if(!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
			{
				MessageBox mb = new MessageBox(m_Parent,
												Resource.getString("ERROR"),
												Resource.getString("ERROR_DIALOG_TEXT"),
												18,
												4,
												10);
				mb.setVisible(true);
			}
		
			else
			{
				setCurrentTask(TASK_ACTIVATE_FIRMWARE);
				setCurrentTaskDescription(ACTIVATE_FIRMWARE);
				
				// Differs from the call in clearFirmware only by the value 1 instead of 2, and by
				// using launch(true) instead of setVisible(true).
				new ActivateOrClearStagedFWDialog(m_Parent,m_StorageArrayFacade,1).launch(true);
			}
	}
	/**
	 * Opens the reset dialog only if a selection was saved, its type is 4 and it carries a
	 * ControllerInfo. In any other case nothing is shown, for example when no selection was saved.
	 */
	public void resetController()
	{
		setCurrentTask(TASK_RESET_CONTROLLER);
		setCurrentTaskDescription(RESET_CONTROLLER);
		SelectionEvent selectionEvent = (SelectionEvent) 
	     getSavedSelectionEvent();
		  if ( selectionEvent != null && 
		       selectionEvent.getSelectionType() == 4)
		  {               
		     Object selectedComponent = selectionEvent.getController();
		     if (selectedComponent instanceof ControllerInfo){
				ControllerInfo controller = (ControllerInfo)selectedComponent;
				new ResetCtlDialog(m_Parent, m_StorageArrayFacade,controller,m_HelpBroker).setVisible(true);
		     }
		  }				
	}
	
	/**
	 * Uses the same staged-area check as activateFirmware, and opens the shared dialog with the
	 * value 2.
	 */
	public void clearFirmware()
	{
		setCurrentTask(TASK_CLEAR_FIRMWARE);
		setCurrentTaskDescription(CLEAR_FIRMWARE);
		if(!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
		{
			MessageBox mb = new MessageBox(m_Parent,
											Resource.getString("ERROR"),
											Resource.getString("ERROR_DIALOG_TEXT"),
											18,
											4,
											10);
			mb.setVisible(true);
		}
		else
		{
			
			new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade,2).setVisible(true);
		}
	}
	
	/**
	 * Does not call setCurrentTask, so the current task keeps whatever value an earlier action
	 * set. The controller time is fetched in a busy background task, and the dialog opens in
	 * done() with the fetched value.
	 */
	public void setControllerClocks()
	{
        TaskFactory.createBackgroundBusyTask(
        new AbstractTask<ControllerTime>(){            
            protected ControllerTime doTask(boolean interrupted, boolean cancelled) throws ManagementOperationFailedException {
                return m_StorageArrayFacade.getControllerTime();
            }
            protected void done() {
                // When the fetch failed, no dialog is opened here.
                if (!hasErrorOccurred()) {
                    try {
                        new SynchronizeClocksDialogPanel(m_Parent, m_StorageArrayFacade,false,get()).setVisible(true);
                    } catch (Exception e) {
                        Trace.getComponent(8).printStackTrace(Level.SEVERE, e);
                        // Fails only when JVM assertions are enabled; otherwise the exception from
                        // get() or the dialog is only logged at SEVERE.
                        assert false;
                    }
                }           
            }                
        },m_Parent).run();       
	}
	
	/**
	 * Opens the discrete lines test dialog for the controller in the saved selection.
	 */
	public void runDiscreteLinesTest()
	{
		setCurrentTask(TASK_RUN_DISCRETE_LINES_TEST);
		setCurrentTaskDescription(RUN_DISCRETE_LINES_TEST);
		
		new RunDiscreteLinesTestDialog(m_Parent,m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController()).setVisible(true);
	}
	
	/**
	 * Delegates to a Locate helper for the controller in the saved selection.
	 */
	public void locateController()
	{
		setCurrentTask(TASK_LOCATE_CONTROLLER);
		setCurrentTaskDescription(LOCATE_CONTROLLER);
		Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
		locate.locateController(((SelectionEvent)getSavedSelectionEvent()).getController());
	}
	
	/**
	 * Works on the whole array: the dialog is not given a controller.
	 */
	public void iSCSIHostPorts()
	{
		setCurrentTask(TASK_ISCSI_HOST_PORTS);
		setCurrentTaskDescription(ISCSI_HOST_PORTS);
		
		ChangeISCSIConfigDialog _dialog = new ChangeISCSIConfigDialog(m_Parent,  m_StorageArrayFacade, m_HelpBroker);
		_dialog.showDialog(m_Parent,true);           	
				
	}
	
	/**
	 * The literal description matches the CACHE_MEMORY_DIAGNOSTIC value. The four diagnostic
	 * panels take the same arguments, ending with false.
	 */
	public void cacheMemoryDiagnostic()
	{		setCurrentTask(TASK_CACHE_MEMORY_DIAGNOSTIC);
			setCurrentTaskDescription("cacheMemoryDiagnostic");
		CacheMemoryDiagnosticDialogPanel _dialog = new CacheMemoryDiagnosticDialogPanel(
				 						m_Parent, m_StorageArrayFacade,
				 						((SelectionEvent)getSavedSelectionEvent()).getController(),
				 						m_HelpBroker,
										false);
		_dialog.showDialog(m_Parent,true);		
	}
	
	/**
	 * Follows the same pattern as cacheMemoryDiagnostic, with a different panel class.
	 */
	public void cacheBackupDeviceDiagnostic()
	{		setCurrentTask(TASK_CACHE_BACKUP_DEVICE_DIAGNOSTIC);
			setCurrentTaskDescription("cacheBackupDeviceDiagnostic");
			
		CacheBackupDeviceDiagnosticDialogPanel _dialog = new CacheBackupDeviceDiagnosticDialogPanel(m_Parent,
				 m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker,false);
		_dialog.showDialog(m_Parent,true);         	
	            	
	}
	
	/**
	 * Follows the same pattern as cacheMemoryDiagnostic, with a different panel class.
	 */
	public void hostInterfaceCardDiagnostic()
	{		setCurrentTask(TASK_HOST_INTERFACE_CARD_DIAGNOSTIC);
			setCurrentTaskDescription("hostInterfaceCardDiagnostic");
			
		HostInterfaceCardDiagnosticDialogPanel _dialog = new HostInterfaceCardDiagnosticDialogPanel(m_Parent,
				 m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker,false);
		_dialog.showDialog(m_Parent,true);         	
	            	
	}
		
	/**
	 * Follows the same pattern as cacheMemoryDiagnostic, with a different panel class.
	 */
	public void baseControllerDiagnostic()
	{		setCurrentTask(TASK_BASE_CONTROLLER_DIAGNOSTIC);
			setCurrentTaskDescription("baseControllerDiagnostic");
		BaseControllerDiagnosticDialogPanel _dialog = new BaseControllerDiagnosticDialogPanel(m_Parent,
				 m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker,false);
		_dialog.showDialog(m_Parent,true);         				
	}
	
	/* 
	  
	  this method is used to catch events from internal objects and do processing on behalf
	  of them. Such calls come via the AMWConfirmationBox's setActionListener call.
	  */
	public void actionPerformed(ActionEvent evt)
	{
	// A "Closed" command, matched without regard to case, returns before the dispatch, so closing
	// the box runs nothing. Only the online, offline and service-mode tasks are dispatched.
	int task = getCurrentTask();
	if (((String)evt.getActionCommand()).equalsIgnoreCase("Closed"))
	return;

	switch (task)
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
	
	default:
		//Error, unknown task
		Trace.println(8, "Unknown task for AMWConfirmationBox."); 
	}
	
	}
	//runs the confirmed task when a confirmation dialog closes
	public void windowClosed(WindowEvent evt)
	{
		// Handles two kinds of window. A confirmed ConfirmationDialog runs the service-mode
		// operation. A MessageBox closed with response 14 while TASK_REDISTRIBUTE_VOLUMES is
		// current starts redistribution.
		Object obj = evt.getSource();
		if ((obj instanceof ConfirmationDialog && ((ConfirmationDialog)obj).wasConfirmed()))
		{
			int task = getCurrentTask();
			switch (task)
			{
			
	
			case TASK_PLACE_IN_SERVICE_MODE:
				setControllerServiceModeDo();
	
				break;
			default:
				//Error, unknown task
				Trace.println(8, "Unknown task for WindowClosed."); 
			}
		}	
		else if (obj instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
				&& ((MessageBox)obj).getResponse() == 14)
		{
			redistributeVolumes();
		}
	}
	
	//needed for BackgroundTaskComplete interface
	public void done()
	{
	// Reads the task before hiding the busy window. Only unquiesce shows a follow-up message; for
	// every other task this only hides the window.
	int task = getCurrentTask();

	// hide the "busy" window first
	this.hideBusyWindow();
	
	switch (task)
		{
		case TASK_UNQUIESCE_CONTROLLER:
			unQuiesceControllerDo();
			break;
			
		default:
		}
	}

	//taken from zaltevo.v1084api04.shared.BackgroundTaskComplete
	/**
	 * Handle an exception that occurred while processing the task. May be called
	 * from a thread other than one managed by swing.
	 *
	 * @param ex The exception to handle.
	 */
	public void handleException(Exception ex)
	{
		// Hides the busy window before any error dialog. For example, a
		// ManagementOperationFailedException with JAL code 14 or symbol code 30 shows nothing,
		// while other codes are shown. Other exceptions also pass their toString text as the
		// message.
		JFrame parent = m_Parent;

		this.hideBusyWindow();

		if (ex instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException moex = ((ManagementOperationFailedException) ex);

			//Invalid password and IO errors are not reported here.
			if ((moex.getJALReturnCode().getValue() != 14) &&
			    (moex.getSymbolReturnCodeValue() != 30))
				ExceptionHandler.showDialog(parent, moex , getCurrentTaskDescription(), m_StorageArrayFacade);
		}
		else
		{
			ExceptionHandler.showDialog(parent, ex, ex.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
		}
	}

	/**
	 * Created on the first showBusyWindow call and reused afterwards; hidden by done() and
	 * handleException().
	 */
	private BusyWindow m_BusyWindow;

	private void showBusyWindow()
	{
		if (m_BusyWindow == null)
		{
			m_BusyWindow = new BusyWindow(m_Parent);
		}
		m_BusyWindow.setVisible(true);
		// Brings a reused window in front of other windows.
		m_BusyWindow.toFront();
	}

	/**
	 * Does nothing if no busy window was ever created, as when done() or handleException() runs
	 * before any showBusyWindow call.
	 */
	private void hideBusyWindow()
	{
		if (m_BusyWindow != null)
			m_BusyWindow.setVisible(false);
	}





}
