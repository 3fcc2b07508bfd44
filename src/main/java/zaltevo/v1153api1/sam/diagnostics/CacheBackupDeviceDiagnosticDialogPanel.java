/*
 * Runs service-mode diagnostics on a cache backup device from a wizard dialog and shows the
 * per-test results back in its content panel. The Run action copies the user's choices into a map
 * shared with the content panel, builds the test descriptor list from that map and starts a
 * DiagnosticsTask behind a modal progress dialog. State changes from the task come back through
 * propertyChange, which fills TEST_RESULTS in the map and refreshes the content panel. If the
 * progress panel closes while m_CancelBeforeClose is still true, cancelDiagnostics sends a
 * device-level cancel and, if needed, a status query to collect results. A static flag records
 * non-OK outcomes for all instances.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.symbol.FruDiagDescriptor;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagReturnData;
import zaltevo.v1153api1.symbol.FruDiagStatus;
import zaltevo.v1153api1.symbol.FruDiagTestIdentifier;
import zaltevo.v1153api1.symbol.FruDiagTestType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The Cache Backup Device diagnostics wizard dialog panel.
 */
public class CacheBackupDeviceDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener
{
	/**
	 * Keys into m_DataModel; this panel reads the selection keys after the content panel's
	 * updateModel has run, and writes TEST_RESULTS for the content panel to show.
	 */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";
	static final String RANDOM_PATTERNS_TEST_BUTTON_STATUS = "Random Patterns Test Button Status value";
	static final String WRITE_PATTERNS_TEST_BUTTON_STATUS = "Write Patterns Test Status value";
	static final String TEST_RESULTS = "Test Results value";
	static final String CANCELLED_OPERATIONS = "Cancelled Operations";
	static final String SELECTED_SLOT = "Slot value";
	/**
	 * Monitor for trace messages used internally.
	 */
	private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace.getComponent(109);

	/**
	 * A facade object for the storage management station.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * The <code>HelpBroker</code> that can be used to get help topics and data for this dialog.
	 */
	private HelpBroker m_HelpBroker;

	/**
	 * Starts a run; disabled while a run is in progress and re-enabled when results or errors come
	 * back, or by the content panel's selection property.
	 */
	private JButton m_RunButton;

	/**
	 * Raw map created here and handed to the content panel's constructor, so both panels read and
	 * write the same instance.
	 */
	private Map m_DataModel;
	
	private boolean m_IsEmbedded;
	
	private CacheBackupDeviceDiagnosticContentPanel m_ContentPanel;
	
	/**
	 * Task for the most recent run; replaced on each Run and read later by the cancel and
	 * result-handling paths.
	 */
	private DiagnosticsTask m_CacheBackupDeviceDiagnosticTask;
	
	private TaskProgressDialogPanel m_TaskProgressDialogPanel;
	
	/**
	 * Background progress action that wraps the task; cancelDiagnostics reaches the running task
	 * through it.
	 */
	private TaskAction m_Action;
	
	/**
	 * Results shown for the last run: the task's own results list, with cancel replies and
	 * placeholders appended until it matches m_TestList in length.
	 */
	private ArrayList<FruDiagReturn> m_TestResults;
	
	/**
	 * Descriptors submitted for the run; rebuilt by init and given at most one entry by
	 * performCommitAction.
	 */
	private ArrayList<FruDiagDescriptor> m_TestList;
	
	/**
	 * Set true by init and when the task reports cancelled, cleared on error or success; the
	 * progress panel's close listener sends a device cancel only while it is true.
	 */
	private boolean m_CancelBeforeClose;
	
	private ControllerInfo m_ControllerInfo;

	/**
	 * Static, so it is shared by every instance; set when a run or cancel ends with a non-OK code
	 * and read or reset only through the static accessors below.
	 */
	private static boolean m_HasErrorOccurred = false;
	
   /**
    * Owner window for the background busy task that queries diagnostic status after a failed
    * cancel.
    */
   private Window m_Parent = null;

   /**
	 * Constructs a Cache Backup Device Diagnostic dialog panel.
	 *
	 * @param parent the parent window.
	 * @param facade a facade to use to access the storage array.
	 * @param controllerInfo controller information.
	 * @param helpBroker a help broker that this dialog can use to access help resources
	 * @param isEmbedded false, if diagnostics is launched from container.
	 */
	public CacheBackupDeviceDiagnosticDialogPanel(Window parent, StorageArrayFacade facade, ControllerInfo controllerInfo, HelpBroker helpBroker, boolean isEmbedded)
	{
		// No stock buttons, because buildGUI adds its own Run, Cancel and Help buttons.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
      DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside the CacheBackupDeviceDiagnosticDialogPanel constructor");

		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_IsEmbedded = isEmbedded;
		m_ControllerInfo = controllerInfo;
		// The button and the map must exist before buildGUI, which hands the map to the content
		// panel and configures the button.
		m_RunButton = new JButton();
		m_DataModel = new HashMap();
		buildGUI();
	}

	/**
	 * Builds the GUI for this dialog.
	 */
	private void buildGUI()
	{
		// The content panel receives the same map, so its updateModel writes are what
		// performCommitAction reads.
		m_ContentPanel = new CacheBackupDeviceDiagnosticContentPanel(m_Facade,m_ControllerInfo,m_DataModel,m_IsEmbedded);

		// configure window title
		setTitle(Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTIC_DIALOG_TITLE"));

		// set Apply button text
		m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
		// The APPLY_LABEL command lets the base dialog treat Run as its apply button.
		m_RunButton.setActionCommand(APPLY_LABEL);
		addButton(m_RunButton);
		setDefaultButton(m_RunButton);

		// add Cancel button
		addCancelButton();

		// add Help button
		setHelpBroker(m_HelpBroker);
		addHelpButton(m_HelpBroker);

		setContentPanel(m_ContentPanel);
		
		// setAction replaces the button's text and mnemonic with the action's, which come from the
		// same resource keys, and routes clicks to performCommitAction.
		m_RunButton.setAction(new HandleCommitAction());
		
		// Lets the content panel's selection property enable or disable Run in propertyChange.
		m_ContentPanel.addPropertyChangeListener(this);
	}
	
	/*
	 * Performs the diagnostics operation.
	 */
	public void performCommitAction() throws Exception
	{
		// Builds one descriptor from the shared map, runs it under a modal progress dialog and
		// wires the close and exception paths that decide whether a device cancel is sent.
		FruDiagDescriptor fruDesc = null;
		int testIdentifier = 0;

		//initialize the variables
		init();
		// Created after init so it is added to a freshly emptied m_TestList.
		fruDesc = new FruDiagDescriptor();
		// check for the basic diagnostic test type
		if((Boolean) m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			// The basic type always uses one fixed test identifier; only the slot comes from the
			// user's choice.
			fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
			fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_WRITE_PROTECT);
			fruDesc.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
			m_TestList.add(fruDesc);
		}
		// check for the extended diagnostic test type
		else if((Boolean) m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			// For the extended type the pattern selection picks the numeric identifier that is
			// written into the descriptor below.
			if((Boolean) m_DataModel.get(RANDOM_PATTERNS_TEST_BUTTON_STATUS))
			{
				testIdentifier = 10;
			}
			else if((Boolean) m_DataModel.get(WRITE_PATTERNS_TEST_BUTTON_STATUS))
			{
				testIdentifier = 9;
			}			
			
			fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED);
			fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
			fruDesc.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
			m_TestList.add(fruDesc);
		}
		// The listener is added before the action runs so the task's DONE state change is sure to
		// reach propertyChange.
		m_CacheBackupDeviceDiagnosticTask = new DiagnosticsTask(m_Facade,2,m_TestList,m_ControllerInfo);
      m_CacheBackupDeviceDiagnosticTask.addPropertyChangeListener(this);
		m_Action = TaskFactory.createBackgroundProgressTask(m_CacheBackupDeviceDiagnosticTask, getParentWindow(), Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), "", false);
		m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
		
		// The task's own handler is wrapped rather than replaced; show and finish pass straight
		// through to it.
		final TaskExceptionHandler handler = m_CacheBackupDeviceDiagnosticTask.getExceptionHandler();
		m_CacheBackupDeviceDiagnosticTask.setExceptionHandler(new TaskExceptionHandler() {
			public void show() {
				handler.show();
			}
			public void finish() {
				handler.finish();
			}
			public void exception(Exception exception) {
				// Cleared before the progress panel closes so its close listener sees false and
				// does not send a device cancel for a run that already failed.
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				handler.exception(exception);
			}
		});

		// Run the action
		m_Action.run();
		
		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Start the diagnostics task");
		// disable the run button
		m_RunButton.setEnabled(false);
		m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener(){
	  
			// called when the task panel is closed
			public void panelClosed(DialogPanelEvent event){
				// Still true means the panel closed before a normal finish (user closed it or the
				// task reported cancelled), so the device is told to stop.
				if(m_CancelBeforeClose)
				{
					cancelDiagnostics();
				}
            else if(m_CacheBackupDeviceDiagnosticTask.isRetunCodeNotOK())
            {
               // A run that finished but carried a non-OK return code is recorded in the static
               // flag for callers to read.
               m_HasErrorOccurred = true;
            }               
			}
		});
		// show progress dialog
		m_TaskProgressDialogPanel.showDialog(getParentWindow(),true);
	}
	   
   /**
    * Handles two sources: the task's DONE state, split into error, cancelled and success paths,
    * and the content panel's selection property, which toggles Run.
    */
   public void propertyChange(PropertyChangeEvent event) 
	{
		if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) 
		{
			// On error, any partial results are shown as they are, without placeholder padding;
			// Run is re-enabled either way.
			if(m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred() )
			{
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"In property change -- An exception has ocurred.");
				/*
				 * If the test has returned with some results then update the results in the dialog.
				 */
				if(m_CacheBackupDeviceDiagnosticTask.getResults().size() > 0)
				{
					m_CancelBeforeClose = false;
					m_DataModel.put(TEST_RESULTS, m_CacheBackupDeviceDiagnosticTask.getResults());
					m_ContentPanel.refresh();
               m_RunButton.setEnabled(true);
               DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- one of Basic test is completed.");
				}
			else
			{
				m_CancelBeforeClose = false;
				m_RunButton.setEnabled(true);
            }   
			}
			else if(m_CacheBackupDeviceDiagnosticTask.isCancelled()){
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- The test is cancelled.");
				// Leaves the progress panel open; when it closes, panelClosed sees true and calls
				// cancelDiagnostics.
				m_CancelBeforeClose = true;
			}
			
			else if (!m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred())
			{
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- The test is completed.");
				// Cleared before close so the progress panel's close listener does not treat a
				// finished run as a cancel.
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
				/*
				 * Add placeholder results for the tests that returned no data.
				 */
				for(int i=m_TestResults.size();i<m_TestList.size();i++)
				{
					// Pads results to match the test list, e.g. with one queued test and zero
					// returned results, one entry is added with status NONE, RETCODE_OK and that
					// test's identifier, so rows line up one-to-one with tests.
					FruDiagReturn fruDiagReturn = new FruDiagReturn();
					FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
					fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
					fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
					fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
					fruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
					m_TestResults.add(fruDiagReturn);
				}
				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);
			}
			else
			{
				// Remaining case closes the whole dialog.
				close();
			}
		}
		if(event.getPropertyName().equals(CacheBackupDeviceDiagnosticContentPanel.SELECT_CACHE_BACKUP_DEVICE_PROPERTY))
		{
      	// The content panel's selection property carries a Boolean that is the new enabled state
      	// of Run.
      	m_RunButton.setEnabled(((Boolean) event.getNewValue()).booleanValue());
		}
	}
	
	/**
	 * Cancels the diagnostics operation.
	 */
	private void cancelDiagnostics()
	{
		// Stops the local task without interrupting it; the device itself is then asked to cancel
		// in the background task below.
		m_Action.getTask().cancel(false);
		new BackgroundTaskAdapter(null,null)
		{
			// Shared between performOp and the success and error callbacks, which read the reply
			// that performOp stored.
			FruDiagReturn mi_FruDiagReturn = null;
			FruDiagReturnData mi_FruDiagReturnData = null;
			
			public void passwordCancel(){
			}
			
			// Performs the actual operation by calling the facade
			public void performOp() throws ManagementOperationFailedException
			{
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- The test is cancelled. So need to do call the cancel CacheBackupDevice Diagnostic facade call");
				// The cancel call is retried exactly once on a non-OK code, and the second reply
				// is kept whatever its code.
				mi_FruDiagReturn = m_Facade.cancelCacheBackupDeviceDiagnostic(m_ControllerInfo);
				/*
				 * Retry the cancel call once if it returned a non-OK return code.
				 */
				if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
				{
					DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "cancelCacheBackupDeviceDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting");
					mi_FruDiagReturn = m_Facade.cancelCacheBackupDeviceDiagnostic(m_ControllerInfo);
				}
			}
			
			// Shows the results of the executed tests when the cancel call succeeds.
			public void success()
			{
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- success.The cancel CacheBackupDevice Diagnostic call is success. Get the results of the tests executed");
				// The cancel reply is appended after the task's results, e.g. one queued test and
				// no task results leaves the cancel reply as the only entry and no padding is
				// added.
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
				m_TestResults.add(mi_FruDiagReturn);
				/*
				 * Add placeholder results for the tests that returned no data.
				 */
				if(m_TestResults.size() < m_TestList.size())
				{
					for(int i=m_TestResults.size();i<m_TestList.size();i++)
					{
						mi_FruDiagReturn = new FruDiagReturn();
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
						mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
						mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
						mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
						
						m_TestResults.add(mi_FruDiagReturn);
					}
				}
				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				// Enable the Run button once again.
				m_RunButton.setEnabled(true);
			}
			
			/** 
			 * Handles an exception raised by the cancel call.
			 * @param exception The exception object of type Exception
			 */
			public void displayError(Exception exception)
			{
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- displayError.The cancelCacheBackupDiagnostic call returns a exception.");
				// If a reply was captured but is still non-OK, its data is replaced by a
				// placeholder for the next unfilled test, its code is forced to OK and the static
				// flag is set, so the table shows a row while the error is still recorded.
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
				/*
				 * If the cancel call returned a non-OK return code even after retrying,
				 * put a placeholder result in its place.
				 */
				if(null!=mi_FruDiagReturn)
				{
					if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
					{
						DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "The cancelCacheBackupDeviceDiagnostic method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
						/*
						 * The test identifier is taken from the test list at the index given by the
						 * size of the existing results list.
						 */
						mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
						mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
						mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                  m_HasErrorOccurred = true;
					}
					m_TestResults.add(mi_FruDiagReturn);
				}
				
				// DIAG_NOT_RUNNING triggers a status query to collect results; any other
				// management failure shows the default error and re-enables Run, and other
				// exceptions only show the default error.
				if(exception instanceof ManagementOperationFailedException)
				{
					final ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
					
					/*
					 * For RETCODE_DIAG_NOT_RUNNING, query the diagnostic status in a background task
					 * and collect the test results from it.
					 */
					if(mofException.getJALReturnCode().getValue() == ReturnCode.RETCODE_DIAG_NOT_RUNNING)
					{
						DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "In canceldiagnostics -- displayError.The cancelCacheBackupDeviceDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
						AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>(){
							/**
							 * Performs the task.
							 *
							 * @param cancelled task option passed by the framework.
							 * @param mustFinish task option passed by the framework.
							 * @return returns the fru diag return.
							 * 
							 * @throws ManagementOperationFailedException if the management operation fails to perform.
							 */
							protected FruDiagReturn doTask(boolean cancelled, boolean mustFinish) throws ManagementOperationFailedException
							{
								// Retries once on a non-OK code; a null reply is returned as it is
								// and handled by the listener.
								FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
								if(fruDiagReturn != null && fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
								{
									DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "getHostCardDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting");
									fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
								}
								return fruDiagReturn;
							}
						};

						task.addPropertyChangeListener(new PropertyChangeListener() {
							public void propertyChange(PropertyChangeEvent event) {
								boolean isAdded = false;
								if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
									// Reset first so that an exception from get leaves it null and
									// the code below adds no reply.
									mi_FruDiagReturn = null;
									try{
										mi_FruDiagReturn = task.get();
									}catch(InterruptedException e)
									{
										DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned back with Exception");
									}catch(ExecutionException e)
									{
										DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned back with Exception");
									}
									
									if(null != mi_FruDiagReturn && mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
									{
										DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned back with non-OK returncode.");
									}

									// An OK reply with data is appended only when no existing
									// result has the same test identifier, so a test reported by
									// both the task and the status query appears once.
									Iterator iterator = m_TestResults.listIterator();
									if(null != mi_FruDiagReturn && mi_FruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK && null != mi_FruDiagReturn.getFruDiagReturnData())
									{
										while(iterator.hasNext()) 
										{
											FruDiagReturn fruReturn = (FruDiagReturn)iterator.next();														
											if(fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
											{
												isAdded = true;
												break;
											}
										}
									}
									
									if(!isAdded && null != mi_FruDiagReturn)
									{
										/*
										 * If the return code is not ok, create a placeholder FruDiagReturnData object.
										 */
										if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
										{
											DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "The getCacheBackupDeviceDiagnosticStatus method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
											mi_FruDiagReturnData = new FruDiagReturnData();
											mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
											/*
											 * The test identifier is taken from the test list at the index given by the
											 * size of the existing results list.
											 */
											mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
											mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
											mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                                 m_HasErrorOccurred = true;
										}
										m_TestResults.add(mi_FruDiagReturn);
									}
									
									// Pads the rest of the test list with NONE placeholders, as in
									// the success path, before publishing to the content panel.
									for(int i=m_TestResults.size();i<m_TestList.size();i++)
									{
										mi_FruDiagReturn = new FruDiagReturn();
										mi_FruDiagReturnData = new FruDiagReturnData();
										mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
										mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
										mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
										mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
										m_TestResults.add(mi_FruDiagReturn);
									}
									
									// Set the results in the data model
									m_DataModel.put(TEST_RESULTS, m_TestResults);
									m_ContentPanel.refresh();
									// Enable the Run button
									m_RunButton.setEnabled(true);
								}
								else if ((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof ManagementOperationFailedException)) {
									// An error from the status query only re-enables Run; the
									// results are left as they were.
									DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of Hence unable to cancel the diagnostic test.");
									m_RunButton.setEnabled(true);
								}
							}
						});

						// Query the get diagnostic status and get all the test results
						TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
					}
					else {
						super.displayError(mofException);
						DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " + mofException.getSymbolReturnCodeValue() + ". Hence unable to cancel the " +
								"diagnostic test.");
						// Enable the RunButton
						m_RunButton.setEnabled(true);
					}
				}
				else
				{
					super.displayError(exception);
					DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " + exception.getMessage() + ". Hence unable to cancel the diagnostic test.");
				}
			}
		}.start();
	}

	/**
	 * Logs the management return code when there is one and closes the dialog for any exception.
	 */
	protected void handleException(Exception exception)
	{
		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside handleException" +
				" ---Handling the Exception that occured during the Create Security Key Operation");
		if(exception instanceof ManagementOperationFailedException)
		{
			final ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
			DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of "
					+ mofException.getJALReturnCode().getValue() + ". Hence unable to create and " +
							"set the lockkey during create and set lock key operation");
		}
		close();
	}
	
	private void init()
	{
		// Refreshes the content panel before the run and starts fresh lists; the flag starts true
		// so closing the progress panel before a normal finish counts as a cancel.
		m_ContentPanel.refresh();
		m_TestResults = new ArrayList<FruDiagReturn>();
		m_TestList = new ArrayList<FruDiagDescriptor>();
		m_CancelBeforeClose = true;
	}
	
	/**
	 * Static accessors over the shared flag; nothing in this class clears it, so callers reset it
	 * through the setter.
	 */
	public static boolean getHasErrorOccurred()
	{
		return m_HasErrorOccurred;		
	}
   
	public static void setHasErrorOccurred(boolean value)
	{
		m_HasErrorOccurred = value;		
	}
	
	/**
	 * Handles the commit (Run) action for the dialog panel.
	 */
	class HandleCommitAction extends AbstractAction
	{
		public HandleCommitAction()
		{
			// Uses the same resource keys as buildGUI, so the button text and mnemonic are
			// unchanged once the action is attached.
			putValue(NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
			putValue(MNEMONIC_KEY, new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
		}

		public void actionPerformed(ActionEvent e)
		{
			try{
				// Copies the current UI selections into the shared map before performCommitAction
				// reads them; any exception is logged at INFO and not rethrown.
				m_ContentPanel.updateModel(true);
				performCommitAction();
			}
			catch(Exception e1){
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In HandleCommitAction -- catch block.An Exception has occurred" + e1);
			}
		}
	}
}
