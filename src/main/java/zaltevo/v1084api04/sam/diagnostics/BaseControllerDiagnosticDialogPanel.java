/*
 * Runs a base controller diagnostic chosen in a Swing dialog as a background task and publishes
 * one result per requested test to the content panel. A Run click goes through HandleCommitAction,
 * which pulls the widget state into m_DataModel, and then to performCommitAction, which turns the
 * selected flags into FruDiagDescriptor entries and starts a DiagnosticsTask with a progress
 * dialog. propertyChange reacts when that task reaches DONE: it either publishes the results or
 * marks the run for cancellation. When the progress dialog closes while m_CancelBeforeClose is
 * still true, cancelDiagnostics asks the controller to cancel and reconciles the results.
 * m_DataModel is the map shared with the content panel, and m_HasErrorOccurred is static, so every
 * instance shares it.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.symbol.FruDiagDescriptor;
import zaltevo.v1084api04.symbol.FruDiagReturn;
import zaltevo.v1084api04.symbol.FruDiagReturnData;
import zaltevo.v1084api04.symbol.FruDiagStatus;
import zaltevo.v1084api04.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * The panel registers itself as a listener on each DiagnosticsTask it creates, so propertyChange
 * is its only callback for task state.
 */
public class BaseControllerDiagnosticDialogPanel 
  extends DialogPanel 
  implements PropertyChangeListener
{

	/**
	 * These are keys into m_DataModel, read back as Boolean. The two type keys pick the branch in
	 * performCommitAction. A missing key would make the unboxing throw, and HandleCommitAction's
	 * catch would then log the exception.
	 */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";

	/**
	 * In the extended branch these keys are tested in this order and the first true one wins, so
	 * each click queues at most one extended test.
	 */
	static final String SRAM_TEST_BUTTON_STATUS = "SRAM Test Button Status value";
	static final String FIFO_CHANNEL_TEST_BUTTON_STATUS = "FIFO Channel Test Button Status value";
	static final String DATA_COPY_TEST_BUTTON_STATUS = "Data Copy Test Button Status value";
	static final String RAID_5_PARITY_TEST_BUTTON_STATUS = "RAID 5 Parity Test Button Status value";
	static final String RAID_6_PARITY_TEST_BUTTON_STATUS = "RAID 6 Parity Test Button Status value";
	/**
	 * The results list is stored under this key just before the content panel is refreshed.
	 */
	static final String TEST_RESULTS = "Test Results value";
	
	/* Object fields */
	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private HelpBroker m_HelpBroker;
	private JButton m_RunButton;
	/**
	 * Raw map shared with the content panel through its constructor; it carries both the selection
	 * flags and the result list.
	 */
	private Map m_DataModel;
    
    private boolean m_IsEmbedded;
    private BaseControllerDiagnosticContentPanel m_ContentPanel;
	
    /**
     * Run state for the current click; all three are replaced on every Run.
     */
    private DiagnosticsTask m_BaseControllerDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    private TaskAction m_Action;
    
    /**
     * After padding, entry i corresponds to descriptor i of m_TestList, so the two lists must stay
     * in the same order.
     */
    private ArrayList<FruDiagReturn> m_TestResults;
    private ArrayList<FruDiagDescriptor> m_TestList;
    /**
     * Set true by init and again when the task reports it was cancelled; set false when the task
     * ends with an error or completes. The progress-dialog close listener reads it to decide
     * whether to send a controller-side cancel.
     */
    private boolean m_CancelBeforeClose;
    
    /**
     * Static, so all instances share it. This class only ever sets it to true: on a non-OK run, or
     * when cancel handling has to build placeholder results. Clearing it is left to
     * setHasErrorOccurred.
     */
    private static boolean m_HasErrorOccurred = false;
    
    public BaseControllerDiagnosticDialogPanel( Window               owner,
                                      			StorageArrayFacade   facade,
                                      			ControllerInfo       ctrlInfo,
                                      			HelpBroker           helpBroker,
                                      			boolean              isEmbedded)
	{
	  // No standard buttons are created here; Run, Cancel and Help are added in buildGUI.
	  super( DialogPanel.ButtonOption.NO_BUTTONS );
	  
      Trace.println(109,
          		    Level.INFO,
          		    "Inside the BaseControllerDiagnosticDialogPanel constructor");
      m_Facade         = facade;
	  m_ControllerInfo = ctrlInfo;
	  m_HelpBroker     = helpBroker;
      m_IsEmbedded     = isEmbedded;
	  
	
      // The map must exist before buildGUI, because the content panel constructor receives it.
      m_DataModel = new HashMap();
	  buildGUI();
	}
	
	private void buildGUI()
	{
		 
	   // m_ControllerInfo must be non-null at this point, since the board ID is read from it here.
	   m_ContentPanel = new BaseControllerDiagnosticContentPanel(
	                                          m_DataModel,
	                                          m_IsEmbedded,
	                                          m_ControllerInfo.getBoardID());
	
	   setTitle(Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_TITLE"));
	   m_RunButton = new JButton();
	   m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
	   m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
	   m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
	   addButton(m_RunButton);
	   setDefaultButton(m_RunButton);
	
	   addCancelButton();
	
	   setHelpBroker(m_HelpBroker);
	   addHelpButton(m_HelpBroker);
	
	   setContentPanel(m_ContentPanel);
	   // Installed last; the button then takes its text from the action's NAME, and clicks go to
	   // HandleCommitAction.
	   m_RunButton.setAction(new HandleCommitAction());
	}
	
	
	/**
	 * Assumes m_DataModel already holds the current selection, which HandleCommitAction ensures by
	 * calling updateModel first. For example, choosing extended with the FIFO flag set builds a
	 * single descriptor [type 2, id 22].
	 */
	public void performCommitAction() throws Exception
	{
	  FruDiagDescriptor          stFruDiagDescriptor = null;
	  FruDiagDescriptor          stFruDiagDescriptor1 = null;
      int                        testID = 0;
	  
	  
	  
	  Trace.println(109,
					Level.INFO,
					"Inside the performCommitAction ---" +
					"Entered after the " + m_RunButton.getText() + 
					" button has been clicked");
	
	  // Must run before anything is added to m_TestList, because it replaces both lists so results
	  // from an earlier click are not mixed in.
	  init();
	  // This descriptor holds the first basic test, or the single extended test.
	  stFruDiagDescriptor = new FruDiagDescriptor();
	
	  if(((Boolean) m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue() == true)
	  {
	      Trace.println(109,
					Level.INFO,
					"The Basic radio button is selected. " +
					"So the two basic tests needs to be executed");
	  	  // test type 1 is basic; tests 19 and 20 are the two basic tests
	  	  stFruDiagDescriptor.getFruDiagTestType().setValue(1);
	  	  stFruDiagDescriptor.getFruDiagTestIdentifier().setValue(19);
	  	  
	  	  m_TestList.add(stFruDiagDescriptor);
	  	  // A second object is needed because the list stores references; reusing the first one
	  	  // would change the entry already added.
	  	  stFruDiagDescriptor1 = new FruDiagDescriptor();
	  	  stFruDiagDescriptor1.getFruDiagTestType().setValue(1);
	  	  stFruDiagDescriptor1.getFruDiagTestIdentifier().setValue(20);
	  	  
	  	  m_TestList.add(stFruDiagDescriptor1);
	  }
	  else if(((Boolean) m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue())
	  {
	  	  // If no per-test flag is true, testID stays 0 and a type 2 descriptor with identifier 0
	  	  // is still queued.
	  	  if(((Boolean) m_DataModel.get(SRAM_TEST_BUTTON_STATUS)).booleanValue())
		  {
	  			Trace.println(109,
						Level.INFO,
						"The SRAM test is selected to be executed");
	  		  testID = 21;
		  }
	  	  else if(((Boolean) m_DataModel.get(FIFO_CHANNEL_TEST_BUTTON_STATUS)).booleanValue())
		  {
	  		Trace.println(109,
						Level.INFO,
						"The FIFO channel test is selected to be executed");
	  	  	   testID = 22;
		  }
	  	  else if(((Boolean) m_DataModel.get(DATA_COPY_TEST_BUTTON_STATUS)).booleanValue())
		  {
	  			Trace.println(109,
						Level.INFO,
						"The Data copy test is selected to be executed");
	  		  testID = 23;
		  }
	  	  else if(((Boolean) m_DataModel.get(RAID_5_PARITY_TEST_BUTTON_STATUS)).booleanValue())
		  {
	  		   Trace.println(109,
						Level.INFO,
						"The RAID 5 parity test is selected to be executed");
	  		   testID = 24;
		  }
	  	 else if(((Boolean) m_DataModel.get(RAID_6_PARITY_TEST_BUTTON_STATUS)).booleanValue())
		  {
	  		 Trace.println(109,
						Level.INFO,
						"The RAID 6 parity test is selected to be executed");
	  		 testID = 25;
		  }
	  
	     // test type 2 is extended
	     stFruDiagDescriptor.getFruDiagTestType().setValue(2);
		 stFruDiagDescriptor.getFruDiagTestIdentifier().setValue(testID);
		 m_TestList.add(stFruDiagDescriptor);
	  }
	
	  
	  // The listener is added before m_Action.run(), so the task's DONE change reaches
	  // propertyChange.
	  m_BaseControllerDiagnosticTask = new DiagnosticsTask(m_Facade, 
			  											   4,
			  											   m_TestList,
			  											   m_ControllerInfo);
	  m_BaseControllerDiagnosticTask.addPropertyChangeListener(this);									  
	  
	  // Wraps the task in a background progress action tied to this panel's window; the action's
	  // run() call below starts it.
	  m_Action = TaskFactory.createBackgroundProgressTask( m_BaseControllerDiagnosticTask,
		                                                       SwingUtilities.getWindowAncestor(this),
		                                                       Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
		                                                       "",
		                                                       false);
	  m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
	  m_Action.run();
	  
	  Trace.println(109,
			  		Level.INFO,
			  		"Start the diagnostics task");
	  // Run stays disabled until propertyChange or the cancel handling turns it back on, so a
	  // second run cannot overlap the first.
	  m_RunButton.setEnabled(false);
	  m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
	  
	  // When the progress dialog closes, a true m_CancelBeforeClose means the task was neither
	  // finished normally nor failed, so a controller cancel is issued. Otherwise a non-OK task
	  // return code is recorded in the shared static flag.
	  m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener(){

		public void panelClosed(DialogPanelEvent e)
		{
		
			// Return the DialogPanel object that fired the event.
			
			DialogPanel panel = (DialogPanel)e.getSource();
		
			if(m_CancelBeforeClose){
				cancelDiagnostics();
			}
			else
			{
				if(m_BaseControllerDiagnosticTask.isRetunCodeNotOK())
				{
					m_HasErrorOccurred = true;
				}
			}
		}
	
	  });									  
	}
	
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		
	   // Only a "state" change to DONE is handled; every other event is ignored. The three
	   // branches cover error, cancellation and normal completion.
	   if( event.getPropertyName() == "state" 
		   &&
		   event.getNewValue() == Task.State.DONE )
	   {
	      // Error case: the flag is set false before close() so the close listener does not send a
	      // cancel, and Run is re-enabled; no results are published.
	      if( m_BaseControllerDiagnosticTask.hasErrorOccurred() == true )
	      {
	    
	    	 Trace.println(109,
	    			       Level.SEVERE,
	    			       "In property change -- An exception has ocurred.");
	    	  
	         m_CancelBeforeClose = false;
	         m_TaskProgressDialogPanel.close();
	         m_RunButton.setEnabled(true);
	      }
		  else if(m_BaseControllerDiagnosticTask.isCancelled())
		  {
			  Trace.println(109,
        			       Level.INFO,
        			       "In property change -- The test is cancelled."); 
			  m_CancelBeforeClose = true;
		  }
		  else if(m_BaseControllerDiagnosticTask.hasErrorOccurred() == false)
	      {
			  Trace.println(109,
	    			       Level.INFO,
	    			       "In property change -- The test is completed."); 
			  m_CancelBeforeClose = false;
			  try
			  {
				  // Waits one second before closing the progress dialog; an interruption is
				  // ignored.
				  Thread.sleep(1000);
			  }
			  catch(Exception ex)
			  {}
			  
	          m_TaskProgressDialogPanel.close();
	    	  FruDiagReturn     stDiagReturn;
		  	  FruDiagReturnData stDiagReturnData;
	    	  
	          m_TestResults = m_BaseControllerDiagnosticTask.getResults();
	          
	          // The task may return fewer results than there are descriptors. Each missing index
	          // gets a placeholder with status 0, return code 1 and the test ID of the descriptor
	          // at that index. Example: a basic run that returned one result gets a placeholder
	          // for test 20 at index 1.
	          if(m_TestResults.size() < m_TestList.size())
	          {
	        	  for(int i=m_TestResults.size(); i < m_TestList.size(); i++)
	        	  {
	        		stDiagReturn = new FruDiagReturn();
	    		    stDiagReturnData = new FruDiagReturnData();
	    		   
	    		    stDiagReturnData.setStatus(new FruDiagStatus(0));
	    		    stDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
	    		    
	    		    stDiagReturn.setFruDiagReturnData(stDiagReturnData);
	    		    stDiagReturn.setReturnCode(new ReturnCode(1));
	    		    
	    		    m_TestResults.add(stDiagReturn);
	        	  }
	          }
	    	 
	          // The list is put into the model before refresh so the content panel reads the new
	          // results.
	          m_DataModel.put(TEST_RESULTS, m_TestResults);
	      	  m_ContentPanel.refresh();
	      	  m_RunButton.setEnabled(true);
	      	  
	      }
	  }
	}
	
	
	/**
	 * Calls cancel(false) on the task, then starts an anonymous BackgroundTaskAdapter. Its
	 * performOp sends the controller cancel, and success or displayError merges the outcome into
	 * the results.
	 */
	private void cancelDiagnostics()
	{
		  m_Action.getTask().cancel(false);
	      new  BackgroundTaskAdapter(null, null)
	      {
	      	// Instance fields carry the last facade reply from performOp into the outcome
	      	// handlers. mi_FruDiagReturn is still null if the first cancel call throws.
	      	FruDiagReturn mi_FruDiagReturn = null;
	      	FruDiagReturnData mi_FruDiagReturnData = null;
	      	
	      	
	      	public void passwordCancel()
	      	{
	      	}
	      	
	      	public void performOp() throws ManagementOperationFailedException
	      	{
	      		Trace.println(109,
	      					  Level.INFO,
	      					  "In canceldiagnostics -- The test is cancelled. So " +
	      					  "need to do call the cancelBaseControllerDiagnostic facade call");
	      		mi_FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic(m_ControllerInfo);
	      		// Any code other than 1 is logged as non-OK and retried once; the second reply is
	      		// kept whatever its code.
	      		if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
	      		{
	      			Trace.println(109,
		      					  Level.WARNING,
		      					  "cancelBaseControllerDiagnostic call has returned back " +
		      					  "with non-OK returncode. Retrying once again before exiting");
	      			mi_FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic(m_ControllerInfo);
	      		}
	      		
	      	}
	      	
	    public void success()
	      	{
	      		Trace.println(109,
	      					  Level.INFO,
	      					  "In canceldiagnostics -- success." +
	      					  "The cancelBaseControllerDiagnostic call is success. Get " +
	      					  "the results of the tests executed");
	      		
	      		// The cancel reply is appended after the results the task finished, then the rest
	      		// is padded. Example: a basic run with no finished results gets the cancel reply
	      		// at index 0 and a placeholder for test 20 at index 1.
	      		m_TestResults = m_BaseControllerDiagnosticTask.getResults();
	      		m_TestResults.add(mi_FruDiagReturn);
	      		
	      		if(m_TestResults.size() < m_TestList.size())
	      		{
	      			for(int i=m_TestResults.size(); i < m_TestList.size(); i++)
		      		{
	      				mi_FruDiagReturn      = new FruDiagReturn();
	      				mi_FruDiagReturnData    = new FruDiagReturnData();
	      				mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
	      				mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
	      				mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
	      				mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
	      				m_TestResults.add(mi_FruDiagReturn);
		      		}
	      		}
	      		
	      		
				m_DataModel.put(TEST_RESULTS, m_TestResults);
	      		m_ContentPanel.refresh();
	      		m_RunButton.setEnabled(true);
	      	}

	      	// The exception decides the path: management code 543 leads to a status query; any
	      	// other management code, or any other exception, is only shown and logged.
	      	public void displayError(Exception e)
	      	{
	      		  boolean     bTestIdPresent = false;
	      		
	      		Trace.println(109,
	      					  Level.INFO,
	      					  "In canceldiagnostics -- " +
	      					  "displayError.The cancelBaseControllerDiagnostic call returns a exception.");
	      		
		  		m_TestResults = m_BaseControllerDiagnosticTask.getResults();
		  		
		  		
		  		// A non-null reply means the first cancel call returned and the retry threw. A
		  		// non-OK reply is rewritten as a placeholder for the descriptor at the next
		  		// unfilled index, and the shared error flag is set.
		  		if(null != mi_FruDiagReturn)
		  		{
		  			if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
		  			{
		  				Trace.println(109,
				      					  Level.WARNING,
				      					  "The cancelBaseControllerDiagnostic method returned " +
				      					  "a non-OK return code even after retrying. So create a " +
				      					  "dummy FruDiagReturnData structure and put that in the results.");
		  				mi_FruDiagReturnData    = new FruDiagReturnData();
	      				mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
	      				mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
	      				mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
	      				mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
		  				m_HasErrorOccurred = true;
		  			}
		  		}
		  		
		  		// The reply is appended whether or not it was rewritten above.
		  		if(mi_FruDiagReturn != null)
		  		{
		  			m_TestResults.add(mi_FruDiagReturn);
		  		}
		  		
		  		if(e instanceof ManagementOperationFailedException)
	      		{
	      			ManagementOperationFailedException mgmtOpException = (ManagementOperationFailedException)e;
	      		
	      			// 543: diagnostic not running
	      			if(mgmtOpException.getJALReturnCode().getValue() == 543)
	      			{
	      				Trace.println(109,
	      							  Level.INFO,
	    						 	  "In canceldiagnostics -- " +
	    						 	  "displayError.The cancelBaseControllerDiagnostic call returns " +
	    						 	  "a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
	      				
	      				// Queries the diagnostic status, retrying once on a code other than 1, and
	      				// appends the reply before searching the list for its test ID.
	      				try
	      				{
	      					//Get the current diagnostic status
	      					mi_FruDiagReturn = 
	      					    m_Facade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
	      					
	      					if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
	      					{
	      						Trace.println(109,
	      		      					  Level.WARNING,
	      		      					  "getBaseControllerDiagnosticStatus call has returned back " +
	      		      					  "with non-OK returncode. Retrying once again before exiting");
	 					       mi_FruDiagReturn = 
		      					  m_Facade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
	      					}
	      					
	      					m_TestResults.add(mi_FruDiagReturn);
	      					Iterator itr = m_TestResults.listIterator();
	      					
	      					// The scan runs only for an OK reply that carries data. It matches
	      					// entries by test identifier value and skips entries without data.
	      					if(mi_FruDiagReturn.getReturnCode().getValue() == 1)
		  		  			{
			  		  		    if(mi_FruDiagReturn.getFruDiagReturnData() != null)
			  		  		    {
			  		  		    	while(itr.hasNext())
			  		  		    	{
			  		  		    		FruDiagReturn stDiagReturn = (FruDiagReturn)itr.next();
			  		  		    		if(stDiagReturn.getFruDiagReturnData() != null)
			  		  		    		{
			  		  		    			long testID = stDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue();
			  		  		    			
			  		  		    			if(testID == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
			  		  		    			{
			  		  		    				bTestIdPresent = true;
			  		  		    				break;
			  		  		    			}
			  		  		    		}
			  		  		    	}
			  		  		    }
		  		  			}
	      					
	      					// If no matching ID was found, a non-OK reply becomes a placeholder
	      					// for the next unfilled descriptor index and the error flag is set;
	      					// the reply is then appended again.
	      					if(!bTestIdPresent)
	      					{
	      						if(null != mi_FruDiagReturn)
	      				  		{
	      				  			if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
	      				  			{
	      				  				Trace.println(109,
	      						      					  Level.WARNING,
	      						      					  "The getBaseControllerDiagnosticStatus method returned " +
	      						      					  "a non-OK return code even after retrying. So create a " +
	      						      					  "dummy FruDiagReturnData structure and put that in the results.");
	      				  				mi_FruDiagReturnData    = new FruDiagReturnData();
	      			      				mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
	      			      				mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
	      			      				mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
	      			      				mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
	      				  				m_HasErrorOccurred = true;
	      				  			}
	      				  		}
	      						m_TestResults.add(mi_FruDiagReturn);
	      					}
					  		

				  		  //Check if we don't have values for test - add an entry.
						  for(int i=m_TestResults.size(); i < m_TestList.size(); i++)
   	        			  {
	   	        				mi_FruDiagReturn      = new FruDiagReturn();
					    		mi_FruDiagReturnData    = new FruDiagReturnData();
					    		
					    		mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
					    		
					    		mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
					    		
					    		mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
					    		mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
					    		
					    		m_TestResults.add(mi_FruDiagReturn);
   	        			}
						  
					    m_DataModel.put(TEST_RESULTS, m_TestResults);
	      				m_ContentPanel.refresh();
	      				m_RunButton.setEnabled(true);
	      				
	      				}
	      				catch(ManagementOperationFailedException mgtOpException1)
	      				{
	      					// The status query failed: the error is shown, the symbol return code
	      					// is logged and Run is re-enabled, but no results are published.
	      					super.displayError(mgtOpException1);
	      					Trace.println(109,
	    			  	      					  Level.SEVERE,
	    			  	      					   "An exception has occured with a return code value of "
	      										   + mgtOpException1.getSymbolReturnCodeValue()
	      										   + ". "
	    			  	      					   + "Hence unable to cancel the "
	    			  	      					   + "diagnostic test.");
	      					m_RunButton.setEnabled(true);
	      				}
	      			}
	      			else
	      			{
	      				// Other management failure codes are shown and logged, and Run is
	      				// re-enabled without publishing results.
	      				super.displayError(mgmtOpException);
	      				Trace.println(109,
    			  	      					  Level.SEVERE,
    			  	      					   "An exception has occured with a return code value of : "
    			  	      					   + mgmtOpException.getSymbolReturnCodeValue()
    			  	      					   + ". "
    			  	      					   + "Hence unable to cancel the "
    			  	      					   + "diagnostic test.");
						m_RunButton.setEnabled(true);
	      			}
	      		}
	      		else
	      		{
	      			// Non-management exceptions are shown and logged; this branch does not
	      			// re-enable Run.
	      			super.displayError(e);
	      			Trace.println(109,
  	      					  Level.SEVERE,
  	      					   "An exception has occured with a return code value of "
  	      					   + e.getMessage()
  	      					   + ". Hence unable to cancel the "
  	      					   + "diagnostic test.");	
	      		}
	      	}
	      	
	      }.start();
	}
	
	
	/**
	 * init required variables. 
	 * 
	 */
	private void init()
	{
	   // Refreshes the content panel before new lists are made. Setting the flag true means
	   // closing the progress dialog before DONE triggers a controller cancel.
	   m_ContentPanel.refresh();
	   m_TestResults  = new ArrayList<FruDiagReturn>();
	   m_TestList     = new ArrayList<FruDiagDescriptor>();
	   m_CancelBeforeClose = true;
	}
	
	
	/**
	 * Action behind the Run button. Any exception from updateModel or performCommitAction is
	 * logged at INFO and swallowed, leaving the button in whatever state it had reached.
	 */
	class HandleCommitAction
	extends
	AbstractAction
	{
	public HandleCommitAction()
	{
		putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
	}
	
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{			
		   m_ContentPanel.updateModel(true);
		   performCommitAction();
		}
		catch (Exception ex)
		{
			Trace.println(109,
			  	      					  Level.INFO,
			  	      					   "In HandleCommitAction -- catch block." +
			  	      					   "An Exception has occurred" + ex);
		}
	}
	
	}


	/**
	 * Static accessors for the error flag shared by all instances.
	 */
	public static boolean getHasErrorOccurred() {
		return m_HasErrorOccurred;
	}


	public static void setHasErrorOccurred(boolean hasErrorOccurred) {
		m_HasErrorOccurred = hasErrorOccurred;
	}
	
}
