/*
 * Runs controller diagnostic tests on a storage array from a dialog and shows their results. The
 * Run action copies the user's choices from the content panel into a shared map, builds a list of
 * test descriptors from them and starts a background DiagnosticsTask behind a progress panel. This
 * panel listens for that task's DONE state. On success it pads the results so each queued test has
 * an entry, stores them in the map under TEST_RESULTS and refreshes the content panel. If the
 * progress panel closes while the cancel flag is still set, a cancel command goes to the facade in
 * the background; a "diagnostic not running" failure then triggers a status query for the final
 * result.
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
import javax.swing.Action;
import javax.swing.JButton;

/**
 * Acts both as the dialog panel and as the property listener of each DiagnosticsTask it starts, so
 * one instance coordinates the buttons, the task and the shared result model.
 */
public class BaseControllerDiagnosticDialogPanel extends DialogPanel implements  PropertyChangeListener{


	/**
	 * Keys into m_DataModel. The content panel and this class share the map: the button-status
	 * keys hold the user's selections, and TEST_RESULTS holds the result list. Every key read in
	 * performCommitAction is cast to Boolean and unboxed, so each must map to a Boolean by then.
	 */
	static final String	BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS =  			"Basic Diagnostic Button Status value";
	static final String	EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = 		"Extended Diagnostic Button Status value";
	static final String	SRAM_TEST_BUTTON_STATUS =  						"SRAM Test Button Status value";
	static final String FIFO_CHANNEL_TEST_BUTTON_STATUS =  				"FIFO Channel Test Button Status value";
	static final String DATA_COPY_TEST_BUTTON_STATUS =  				"Data Copy Test Button Status value";
	static final String RAID_5_PARITY_TEST_BUTTON_STATUS =  			"RAID 5 Parity Test Button Status value";
	static final String RAID_6_PARITY_TEST_BUTTON_STATUS =  			"RAID 6 Parity Test Button Status value";
	static final String TEST_RESULTS =  								"Test Results value";
	
	
	
										
	/**
	 * Trace channel used for all diagnostic logging in this class.
	 */
	private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace.getComponent(109);
	
	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private HelpBroker	m_HelpBroker;
	private JButton m_RunButton;	
	/**
	 * Raw map handed to the content panel in buildGUI; both sides read and write the same
	 * instance.
	 */
	private Map m_DataModel;
    private boolean m_IsEmbedded;
    private	BaseControllerDiagnosticContentPanel m_ContentPanel;
    /**
     * The task, progress panel and action are created again on each Run press; the listeners and
     * cancel code read whichever ones are current.
     */
    private DiagnosticsTask m_BaseControllerDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    private TaskAction m_Action;
    /**
     * Index-aligned with m_TestList once padded: entry i is the result for descriptor i.
     */
    private ArrayList<FruDiagReturn> m_TestResults;
	   private ArrayList<FruDiagDescriptor> m_TestList; 
	   /**
	    * Set true by init before each run, so closing the progress panel before the task reports
	    * DONE counts as a cancel; propertyChange clears it on error or success before it closes
	    * the panel.
	    */
	   private boolean			m_CancelBeforeClose;
	   /**
	    * Static, so it is shared by every instance and survives between dialogs; it is set true
	    * when a run or cancel ends with a non-OK return code, and it is read and reset only
	    * through the static accessors.
	    */
	   private static boolean m_HasErrorOccurred=false;
	
	private Window m_Parent = null;

	/*
	 *  Routine Description:
	 *       constructor for BaseControllerDiagnosticDialogPanel 
	 *
	 *  Argument:
	 *      parent	  -		parent window 
	 *
	 *      facade    -     StorageArrayFacade object handle
	 *
	 *  Return Values:
	 *      none 
	 *
	 */
	public BaseControllerDiagnosticDialogPanel (Window parent, StorageArrayFacade facade,ControllerInfo controllerinfo, HelpBroker helpBroker,
            						   boolean isEmbedded)
	{
		// No stock buttons, because buildGUI adds its own Run, Cancel and Help buttons.
		super (ButtonOption.NO_BUTTONS);
		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside the BaseControllerDiagnosticDialogPanel constructor");
				
		m_Facade		= facade; 
		m_Parent		= parent;
		m_ControllerInfo = controllerinfo;
		m_HelpBroker = helpBroker;
		m_IsEmbedded = isEmbedded;

		// Must exist before buildGUI, which passes this same map to the content panel.
		m_DataModel = new HashMap();

				
		// Called last because it needs m_ControllerInfo, m_HelpBroker, m_IsEmbedded and
		// m_DataModel to be set.
		buildGUI();
		
	}
		
	/*
	 *  Routine Description:
	 *      Internal function to build the GUI for the base controller diagnostic dialog.
	 *
	 *  Argument:
	 *      none
	 *
	 *  Return Values:
	 *      none 
	 *
	 */
	private void buildGUI()
	{
		// The content panel gets the controller's board ID along with the shared model.
		m_ContentPanel = new BaseControllerDiagnosticContentPanel (m_DataModel, m_IsEmbedded, m_ControllerInfo.getBoardID());
		
		
		setTitle (Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_TITLE"));
		
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        // The button goes in with the APPLY action command; the action set at the end of buildGUI
        // later supplies its text and mnemonic from the same resource keys, so the label does not
        // change.
        m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
        this.addButton(m_RunButton);
		setDefaultButton(m_RunButton);
		
        // Add the cancel button and automatically wire up the default listener.
        addCancelButton();
        setHelpBroker (m_HelpBroker);
        addHelpButton (m_HelpBroker);
        
		setContentPanel (m_ContentPanel);
		
		// Installing the action is what makes a Run press call performCommitAction; it is done
		// after the button has been added to the panel.
		m_RunButton.setAction( new HandleCommitAction());
	}	
	
	/**
	 * Run-button action: pushes the current UI selections into the model, then starts the
	 * diagnostics.
	 */
	class HandleCommitAction extends AbstractAction
	{
		public HandleCommitAction()
		{
			putValue (Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		
			putValue( Action.MNEMONIC_KEY, new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
		}
	
		public void actionPerformed( ActionEvent e )
		{
			try 
			{
				// Without this update, performCommitAction would read stale or missing selections
				// from m_DataModel.
				m_ContentPanel.updateModel( true );
				performCommitAction();
				
			}
            catch (Exception e1) 
            {
            	// Any exception raised while building or starting the run is only written to the
            	// trace at INFO level; nothing is shown to the user here.
            	DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In HandleCommitAction -- catch block.An Exception has occurred" + e1);
            }
		}

	}
	
	/*
	 *  Routine Description:
	 *      Implementation of the base class to perform the apply action.
	 *
	 *  Argument:
	 *      none
	 *
	 *  Return Values:
	 *      none
	 *
	 */
	public void performCommitAction() throws Exception
	{
		// Only one descriptor object is in use at a time; in the basic branch it is replaced after
		// each add so the list never holds the same instance twice.
		FruDiagDescriptor fruDesc = null;
		int  testIdentifier = 0;
		
		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside the performCommitAction " 
				+ "---Entered after the " +  m_RunButton.getText() + " button has been clicked");
		
		// init creates m_TestList and m_TestResults, so it must run before any descriptor is
		// added.
		init();
		fruDesc = new FruDiagDescriptor();
		
		// Basic wins if both type flags are true. It always queues exactly two tests in a fixed
		// order, register address then data lines, so results for basic runs line up with index 0
		// and 1.
		if ((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Basic radio button is selected. So the two basic" +
					" tests needs to be executed");
	        
	        // The type of the diagnostic test to be executed
	        fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);	        
	        // First basic controller diagnostic test
	        fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS);
	        // Store the test to be executed in the test list
	        m_TestList.add(fruDesc);
	        // Reset the fruDesc data structure
	        fruDesc = new FruDiagDescriptor();
	        // The type of the diagnostic test to be executed
	        fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
	        // Second basic controller diagnostic test
	        fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_DATA_LINES);
	        // Store the test to be executed in the test list
	        m_TestList.add(fruDesc);
		}
		else if ((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			// The extended diagnostic type radio button is selected
			if ((Boolean)m_DataModel.get(SRAM_TEST_BUTTON_STATUS)) {
				// The checks run in order SRAM, FIFO, data copy, RAID 5, RAID 6, and the first
				// true one sets the identifier. For example, with SRAM and RAID 5 both true, only
				// the SRAM identifier is queued, so an extended run always adds exactly one
				// descriptor.
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The SRAM test is selected to be executed");
				
				testIdentifier = 21;
			}else if ((Boolean)m_DataModel.get(FIFO_CHANNEL_TEST_BUTTON_STATUS)) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The FIFO channel test is selected to be executed");
				testIdentifier = 22;
			}else if ((Boolean)m_DataModel.get(DATA_COPY_TEST_BUTTON_STATUS)) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Data copy test is selected to be executed");
				testIdentifier = 23;
			}
			else if ((Boolean)m_DataModel.get(RAID_5_PARITY_TEST_BUTTON_STATUS)) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The RAID 5 parity test is selected to be executed");
				testIdentifier = 24;
			}
			else if ((Boolean)m_DataModel.get(RAID_6_PARITY_TEST_BUTTON_STATUS)) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The RAID 6 parity test is selected to be executed");
				testIdentifier = 25;
			}
			
			
			// The type of the diagnostic test to be executed
	        fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED);	        
	        // Extended control diagnostic test execution
	        fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
	        // Store the test to be executed in the test list
	        m_TestList.add(fruDesc);
			
		}
								
	  	    // The task receives the facade, the controller and the same m_TestList reference that
	  	    // the padding code later indexes.
	  	    m_BaseControllerDiagnosticTask = new DiagnosticsTask( m_Facade,4,m_TestList,
	  			m_ControllerInfo);
	  	
			
			// Add a property change listener for the configurations so that the content panel could be refreshed
			m_BaseControllerDiagnosticTask.addPropertyChangeListener( this );
			
			// The action wraps the task as a background progress task tied to the parent window,
			// using the progress text format from the resources.
			m_Action = TaskFactory.createBackgroundProgressTask( m_BaseControllerDiagnosticTask, 
					getParentWindow(), 
					Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), 
					"", false );
			
			// Prepare the dialog box for showing the progress of this controller diagnostic task
			m_TaskProgressDialogPanel = new TaskProgressDialogPanel( m_Action );
			
			// Starts the task; its results and state change come back through propertyChange.
			m_Action.run();
			
			DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Start the diagnostics task");
			
			// Show the 'Run' button as disabled while the dialog is in progress
			m_RunButton.setEnabled( false );
			
			// panelClosed decides what a close means. If m_CancelBeforeClose is still true,
			// meaning propertyChange has not cleared it, the close is treated as a cancel.
			// Otherwise a non-OK return code from the task sets the static error flag.
			m_TaskProgressDialogPanel.addDialogPanelListener( new DialogPanelListener() 
			
				{
					public void panelClosed( DialogPanelEvent event ) 
					{
						// If the close is the result of cancelling the operation, cancel the diagnostics
						if ( m_CancelBeforeClose ) 
						{
							cancelDiagnostics();
						}
						// If the diagnostics returned a non-OK return code
						else if ( m_BaseControllerDiagnosticTask.isRetunCodeNotOK() )							
						{
							// Set the flag to indicate that an error has 
							// already occured
							m_HasErrorOccurred = true;
						}
					}
				});
			
			// Shows the progress panel over the parent window; closing it fires the panelClosed
			// listener registered above.
			m_TaskProgressDialogPanel.showDialog( getParentWindow(), true );
	}
	
	
	 public void propertyChange( PropertyChangeEvent event )
	 {
		 
		 // Reacts only to the task's state becoming DONE. The branches are checked in order error,
		 // cancelled, success, so an errored task never reaches the result-padding code.
		 if ( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) 
		 {
		
			 if ( m_BaseControllerDiagnosticTask.hasErrorOccurred())
			 {
				 
				 DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "In property change -- An exception has ocurred.");

				 // Clearing the flag before closing keeps panelClosed from sending a cancel for a
				 // task that already failed.
				 m_CancelBeforeClose = false;
				 m_TaskProgressDialogPanel.close();
				 m_RunButton.setEnabled( true );
			}
			 
			 else if ( m_BaseControllerDiagnosticTask.isCancelled())
			 {
				 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In property change -- The test is cancelled.");
				 // The flag stays true here, so when the progress panel is closed the panelClosed
				 // listener calls cancelDiagnostics.
				 m_CancelBeforeClose = true;
			}
			 
			else if ( !m_BaseControllerDiagnosticTask.hasErrorOccurred() )
			 {
				 //The test is executed successfully..
				 
				 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In property change -- The test is completed.");
				 m_CancelBeforeClose = false;
				 // Pause briefly before closing the progress panel
				 try{
					 // Runs on whatever thread delivers the state event. Any interruption of the
					 // one-second pause is ignored.
					 Thread.sleep(1000);
				 }catch (Exception e){}
				 m_TaskProgressDialogPanel.close();
				 m_TestResults = m_BaseControllerDiagnosticTask.getResults();
				 
				 // Padding keeps results aligned with queued tests. For example, a basic run
				 // queues 2 tests; if the task returns 1 result, the loop adds one entry for index
				 // 1 with status NONE, the identifier taken from m_TestList entry 1 and an OK
				 // return code, bringing the size to 2.
				 if (m_TestResults.size() < m_TestList.size())
				 {
					 FruDiagReturn fruDiagReturn= null;
					 FruDiagReturnData fruDiagReturnData = null;
					 for (int  i = m_TestResults.size(); i < m_TestList.size(); i++)
					 {
						fruDiagReturn = new FruDiagReturn();
						fruDiagReturnData = new FruDiagReturnData();
						fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
				 		fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
						fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
						fruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
						m_TestResults.add(fruDiagReturn);
					 }
					 
				 }
				 // The content panel shares this map, so it can only show the new results if the
				 // put happens before refresh.
				 m_DataModel.put( TEST_RESULTS, m_TestResults );
				 
				 m_ContentPanel.refresh();
				 
				 m_RunButton.setEnabled( true );
			 }
		 }
		}
	 
	 /**
	  * Asks the running task to stop, passing false to cancel, then sends the controller a cancel
	  * command in a BackgroundTaskAdapter. performOp makes the facade call; the overridden success
	  * and displayError handle the outcome and rebuild the result list.
	  */
	 private void cancelDiagnostics()
	    {
		 m_Action.getTask().cancel(false);

		 new BackgroundTaskAdapter( null, null )
		    {
		 	// Carry the cancel call's return from performOp into the callbacks. The return stays
		 	// null if the first facade call fails before assigning it.
		 	FruDiagReturn mi_FruDiagReturn = null;
		 	FruDiagReturnData mi_FruDiagReturnData = null;
		 	
		        public void passwordCancel()
		        {
		        }
		        public void performOp() throws ManagementOperationFailedException
		        {
		        	DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- The test is cancelled. So need to do" +
			 		" call the cancelBaseControllerDiagnostic facade call");
		        	
		        	// A non-OK return is retried exactly once, and the second return is kept
		        	// whatever its code.
		        	mi_FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic(m_ControllerInfo);
		        	// If the return code does not indicate success
		        	if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
		        		// Log the error and retry the command once again
		        		DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "cancelBaseControllerDiagnostic call " +
		        				"has returned back with non-OK returncode. Retrying once again before exiting");
		        		mi_FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic(m_ControllerInfo);
		        	}
		        	
		        }                
		        public void success()
		        {		
		        	DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- success.The cancelBaseControllerDiagnostic "
		        			+ "call is success. Get the results of the tests executed");
		        	// Takes the results gathered so far, appends the cancel call's return as the
		        	// entry for the interrupted test, then pads the rest. For example, an extended
		        	// run with no results gets the cancel return at index 0, which already matches
		        	// the list size of 1, so nothing is padded.
		        	m_TestResults = m_BaseControllerDiagnosticTask.getResults();
		        	
		        	// Add the test result for the test which has been cancelled
		        	m_TestResults.add(mi_FruDiagReturn);
		        	 
		        	// Check if all the results are available by comparing the size of the m_TestResults 
		        	// collection with the size of the m_TestList collection
		        	if (m_TestResults.size() < m_TestList.size())
					 {
						 for (int  i = m_TestResults.size(); i < m_TestList.size(); i++)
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
		        	
		        	// Set the results in the model and refresh the screen
					 m_DataModel.put( TEST_RESULTS, m_TestResults );
					 
					 m_ContentPanel.refresh();
					 
					m_RunButton.setEnabled( true );
		        }

		        public void displayError (Exception e)
		        {
		        	DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- displayError." +
		        			"The cancelBaseControllerDiagnostic call returns a exception.");
		        	// mi_FruDiagReturn is non-null here only if a facade call returned before the
		        	// failure. If its code is still non-OK after the retry, its data is replaced
		        	// by a placeholder for the next unfilled test index, the code is set to OK,
		        	// and the static error flag is raised.
		        	m_TestResults = m_BaseControllerDiagnosticTask.getResults();
		        	// If the return code is a non-ok value
		        	if (null != mi_FruDiagReturn && 
		        			mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
		        	{
		        		DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "The "
		        				+ "cancelBaseControllerDiagnostic method returned a non-OK return code even "
		        				+ "after retrying. So create a dummy FruDiagReturnData structure and put "
		        				+ "that in the results.");	
		        		mi_FruDiagReturnData = new FruDiagReturnData();
		        		mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
		        		// m_TestResults.size() is the index of the first test without a result, so
		        		// the placeholder takes that test's identifier.
		        		mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
		        		mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
		        		mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
		        		
		        		// Set the flag to indicate that an error has 
						// already occured
						m_HasErrorOccurred = true;
		        	}
		        	
		        	// Appended only when some return exists, whether original or patched;
		        	// otherwise the list is left as the task produced it.
		        	if(null != mi_FruDiagReturn)
		        		m_TestResults.add(mi_FruDiagReturn);
		        	if (e instanceof ManagementOperationFailedException ) 
		        	{
		        		ManagementOperationFailedException mofException =(ManagementOperationFailedException)e;
		        		// If the management operation returns with the return code 
		        		// RETCODE_DIAG_NOT_RUNNING, handle it properly
		        		if ( mofException.getJALReturnCode().getValue() == 
		        			ReturnCode.RETCODE_DIAG_NOT_RUNNING ) 
		        		{
		        			DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "In canceldiagnostics -- displayError." +
		        					"The cancelBaseControllerDiagnostic call returns a mgmt operation exception " +
		        					"RETCODE_DIAG_NOT_RUNNING.");
		        			// Create an instance of the task that will finally 
		        			// get the return code and the test results associated with the test
		        			final AbstractTask<FruDiagReturn> task =  new AbstractTask<FruDiagReturn>(){

		        				        				
		        				@Override
		        				protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException {		        					
		        					
		        					FruDiagReturn fruDiagReturn = m_Facade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
		        					// If the return code does not indicate success
		        					if (fruDiagReturn != null && fruDiagReturn.getReturnCode().getValue() !=  
		        						ReturnCode.RETCODE_OK) {
		        						// Log the error and retry the command once again
		        						DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, 
		        								"getHostCardDiagnosticStatus call has returned back with non-OK " +
		        								"returncode. Retrying once again before exiting");
		        						fruDiagReturn = m_Facade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
		        					}
		        					return fruDiagReturn;
		        				}
		        	    	};
		        	    	
		        	    	// Add a property change listener for the diagnostic status task
		        	    	task.addPropertyChangeListener( new PropertyChangeListener() {
		        	    		
		        	    		// On DONE, reads the task's result; an interrupted or failed get
		        	    		// is logged and leaves mi_FruDiagReturn null. The scan below runs
		        	    		// only for a non-null, OK return with data, and looks for an
		        	    		// existing entry with the same test identifier so that the same
		        	    		// result is not added twice.
		        	    		public void propertyChange( PropertyChangeEvent event ) {
		        	    			
		        	    			boolean isAdded = false;
		        	    			
		        	    			// If the state of the task is done
		        	    			if ( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
		        	    				
		        							        	    					
		        	    					mi_FruDiagReturn = null;
		        	    					try {
		        	    						mi_FruDiagReturn = task.get();	
		        	    					} 
		        	    					catch (InterruptedException ie) {
		        	    						DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned " +
		        	    								"back with Exception");
		        	    					}
		        	    					catch (ExecutionException ee) {
		        	    						DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned " +
		        	    								"back with Exception");
		        	    					}
		        	    					// If the return code does not indicate success
		        	    					if (null != mi_FruDiagReturn && mi_FruDiagReturn.getReturnCode().getValue() !=
		        	    						ReturnCode.RETCODE_OK) {
		        	    						// Log the error
		        	    						DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, 
		        	    								"getHostCardDiagnosticStatus call has returned back with non-OK " +
		        	    								"returncode.");
		        	    					}
		        	    					
		        	    					// Iterate through the entire list and check whether the results are already there
		        	    					for(Iterator iterator = m_TestResults.listIterator();
		        	    						(iterator.hasNext() && null != mi_FruDiagReturn && (mi_FruDiagReturn.getReturnCode().getValue() ==
		        	    								ReturnCode.RETCODE_OK) && 
		        	    								(mi_FruDiagReturn.getFruDiagReturnData() != null));) 
		        	    					{ 
		        	    						FruDiagReturn fruReturn = (FruDiagReturn) iterator.next();
		        	    						if(fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() == 
		        	    							mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) {
		        	    							isAdded = true;
		        	    							break;
		        	    						}
		        	    					    	
		        	    					}
		        	    					
		        	    					// If the results are not retrieved yet
				        	        		if(!isAdded && null != mi_FruDiagReturn) {
				        	        			// If the return code is a non-ok value
				        	        			if (mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
				        	        			{
				        	        				DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "The "
				        	        					+ "getCacheBackupDeviceDiagnosticStatus method returned a non-OK return code even "
				        	        					+ "after retrying. So create a dummy FruDiagReturnData structure and put "
				        	        					+ "that in the results.");	
				        	        				mi_FruDiagReturnData = new FruDiagReturnData();
				        	        				mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
				        	        				mi_FruDiagReturnData.setTestIdentifier(
				        	        								(m_TestList.
				        	        										get(m_TestResults.size())).
				        	        										getFruDiagTestIdentifier());
				        	        				mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
				        	        				mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
				        	        				
				        	        				// Set the flag to indicate that an error has 
				        	        				// already occured
				        	        				m_HasErrorOccurred = true;
				        	        			}
				        	        			
				        	        			m_TestResults.add(mi_FruDiagReturn);
				        	        		}
				        	        			
				        	        		 // Pads any remaining tests with status-NONE, OK-code
				        	        		 // entries so the result count matches the test list
				        	        		 // before the model is updated.
				        	        		 for (int  i = m_TestResults.size(); i < m_TestList.size(); i++) {
				        						mi_FruDiagReturn = new FruDiagReturn();
				        						mi_FruDiagReturnData = new FruDiagReturnData();
				        						mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
				        				 		mi_FruDiagReturnData.setTestIdentifier(
				        				 				m_TestList.get(i).getFruDiagTestIdentifier());
				        				 		mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
				        						mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
				        						m_TestResults.add(mi_FruDiagReturn);
				        					 }
				        		        	 
				        		        	 m_DataModel.put( TEST_RESULTS, m_TestResults );
				        					 
				        					 m_ContentPanel.refresh();
				        					 
				        					m_RunButton.setEnabled( true );
		        	    			
		        	    			}
		        	    			// If the task has encountered an exception that can be handled
		        	    			else if ((task.hasErrorOccurred() || event.getPropertyName() == "error") && 
		        	    						event.getNewValue() instanceof ManagementOperationFailedException ) {
		        	    				
		        	    				DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " +
		        	    						"Hence unable to cancel the diagnostic test.");
		        	    				
		        	    				m_RunButton.setEnabled( true );
		        	    			}
		        	    			
		        	    		}
		        	    		
		        	    	});
		        			
		        			// Run the status task in the background
		        			TaskFactory.createBackgroundBusyTask( task,
		        					m_Parent).run();
		        			
		        		} 
		        		// Any other return code
		        		else {
		        			
		        			// Any other management return code is shown through the adapter's
		        			// error display, and Run is enabled again.
		        			super.displayError( mofException );
		        			
		        			DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of : " +
    		        				mofException.getSymbolReturnCodeValue() + ". Hence unable to cancel the " +
    		        				"diagnostic test.");
		        			m_RunButton.setEnabled( true );
		        		}
		        	}
		        	else {
		        		
		        		// Exceptions of other types are shown through the adapter's error display
		        		// and logged with their message.
		        		super.displayError( e );
		        		
		        		DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " +
		        				e.getMessage() + ". Hence unable to cancel the diagnostic test.");
		        	}
		        }
		    }.start();
		    
	    }
	 
	 	/**
	 	 * Clears the previous run: refreshes the panel, starts fresh result and test lists and
	 	 * arms the cancel flag, so an early close of the next progress panel counts as a cancel.
	 	 */
	 	private void init(){
	 		m_ContentPanel.refresh();
	 		m_TestResults = new ArrayList<FruDiagReturn>();
	 		m_TestList = new ArrayList<FruDiagDescriptor>();
	 		m_CancelBeforeClose = true;
		}
	 	
	 	/**
	 	 * Reports whether any run, on any instance, has ended with a non-OK code since the flag
	 	 * was last reset.
	 	 */
	 	public  static boolean getHasErrorOccurred(){
			return m_HasErrorOccurred;
		}
	 	
	 	/**
	 	 * Lets callers reset the shared error flag; the parameter shadows the field, so the
	 	 * class-qualified name is needed for the assignment to reach the static field.
	 	 */
	 	public static void setHasErrorOccurred(boolean m_HasErrorOccurred) {
			BaseControllerDiagnosticDialogPanel.m_HasErrorOccurred = m_HasErrorOccurred;
		}
}
