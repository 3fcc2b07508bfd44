/*
 * Runs host interface card diagnostics on one controller in the background and shows the results
 * in a content panel that shares a map with this panel. The Run action has the content panel write
 * the user's choices into that map, builds a list of diagnostic descriptors from it, and hands the
 * list to a DiagnosticsTask whose progress is shown in a TaskProgressDialogPanel. When the task
 * reaches DONE, propertyChange either publishes the results under TEST_RESULTS or leaves a flag
 * that makes closing the progress dialog send a cancel to the controller. The cancel runs as a
 * background operation and then rebuilds the results from what the task returned plus the
 * controller's replies. Missing results are padded with placeholders so the result list is as long
 * as the test list before the content panel refreshes.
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
import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens both to the diagnostics task's property changes and to row selection in the content
 * panel's table, registered in performCommitAction and buildGUI respectively.
 */
public class HostInterfaceCardDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener, ListSelectionListener
{   
	/**
	 * Keys into m_DataModel, which this panel and the content panel share; the button keys map to
	 * Boolean values and SELECTED_SLOT and DEVICE_TYPE to Integer values, and these are unboxed
	 * directly in performCommitAction, so they must be present before a run starts.
	 */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS =  "Basic Diagnostic Button Status value";
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS =  "Extended Diagnostic Button Status value";
	static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS =  "DMA Copy Service Test Button Status value";
	static final String EDC_FUNCTIONALITY_TEST_BUTTON_STATUS =  "EDC functionality Test Button Status value";
	static final String RAM_READ_WRITE_TEST_BUTTON_STATUS = "RAM read/write Test Button Status value";
	static final String INTERNAL_LOOPBACK_TEST_BUTTON_STATUS = "Internal loopback Test Button Status value";
	/**
	 * Written by this panel with the padded list of FruDiagReturn after a run or a cancel, just
	 * before the content panel is refreshed.
	 */
	static final String TEST_RESULTS =  "Test Results value";		    	  	  	 
	static final String SELECTED_SLOT =  "Slot value";
	static final String DEVICE_TYPE = "Device Type";
	
    private StorageArrayFacade m_Facade;
    private ControllerInfo m_ControllerInfo;
    private HelpBroker m_HelpBroker;
    private JButton m_RunButton;
    /**
     * Created in the constructor and passed by reference to the content panel, so choices written
     * there and results written here meet in the same map.
     */
    private Map m_DataModel;    
    private boolean m_IsEmbedded;
    private DiagnosticsTask m_HostInterfaceCardDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    private TaskAction m_Action;
    /**
     * Replaced with a new empty list by init on every run; after reconciliation, entry i is meant
     * to line up with entry i of m_TestList.
     */
    private ArrayList<FruDiagReturn> m_TestResults = null;
    private ArrayList<FruDiagDescriptor> m_TestList = null;
    /**
     * Set to true by init and cleared only when the task finishes normally or with an error; the
     * progress dialog's close listener sends a controller cancel whenever it is still true.
     */
    private boolean m_CancelBeforeClose;
    private HostInterfaceCardDiagnosticContentPanel m_ContentPanel;
    /**
     * Static, so one value is shared by every instance; it becomes true when a finished task
     * reports a non-OK return code or when cancel handling has to fabricate a result, and only the
     * static setter can clear it.
     */
    private static boolean m_HasErrorOccurred = false;
    
    public HostInterfaceCardDiagnosticDialogPanel(Window parent, StorageArrayFacade facade, ControllerInfo controllerInfo, HelpBroker helpBroker, boolean isEmbedded)
    {    	
        // No stock buttons are requested because buildGUI adds Run, Cancel and Help itself.
        super(DialogPanel.ButtonOption.NO_BUTTONS);     
        Trace.println(109, Level.INFO, "Inside the HostInterfaceCardDiagnosticDialogPanel constructor");
        m_Facade = facade;
        m_ControllerInfo = controllerInfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;            
        // Must exist before buildGUI, which hands this map to the content panel.
        m_DataModel = new HashMap();        
        buildGUI();        
    }    
    
    /**
     * Assembles the dialog: content panel, a Run button that is the default button, Cancel and
     * Help, the table selection hook, and the action that starts a run.
     */
    private void buildGUI()
    {
    	//Building the basic frame 
    	m_ContentPanel = new HostInterfaceCardDiagnosticContentPanel(m_Facade, m_ControllerInfo, m_DataModel, m_IsEmbedded);        
        setTitle(Resource.getString("HIC_DIAGNOSTIC_DIALOG_TITLE"));               
        
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        // setAction is applied to this button later in this method, and HandleCommitAction uses
        // the same resource string as its NAME, so the label does not change.
        m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_RunButton);
        setDefaultButton(m_RunButton);
                 
        addCancelButton();              

        // Turn on the help system and explain it to the dialog panel
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        // Link the wizard's content panel to the dialog panel
        setContentPanel(m_ContentPanel);
        
        // If a device is selected/de-selected , switch the state of the run button accordingly.
        m_ContentPanel.addHostCardTableSelctionListener(this); 
        		
        // This action is to make sure the diagnostic panel run option performs.
        m_RunButton.setAction(new HandleCommitAction());
        
        // Deferred to the event queue so the button is disabled after construction finishes; it
        // stays disabled until valueChanged sees a non-empty table selection.
        SwingUtilities.invokeLater(new Runnable()
        {
        	public void run() 
        	{
        		// By default run button should be disabled
        		setEnabledRunButton(false);
        	}
        });
        
        
    }
        
    
    /**
     * Builds the test list from the shared map, starts the background task with a modal progress
     * dialog, and arranges cancel handling for when that dialog closes. It expects
     * HandleCommitAction to have called updateModel first. For example, Basic with device type 5
     * and slot 2 yields three descriptors, all of type 1 and slot 2, with identifiers 11, 13 and
     * 14.
     */
    public void performCommitAction() throws Exception
    {         
    	FruDiagDescriptor fruDiagDescriptor = null;
    	int testIdentifier = 0 ;
    	Trace.println(109, Level.INFO, "Inside the performCommitAction ---Entered after the " + m_RunButton.getText()+" button has been clicked");    
    	// The purpose is to refresh the results and clear the array lists. 
    	init();
    	//Find out the radio button selectd by the user and then execute the tests selectd by the user.                                          
		fruDiagDescriptor = new FruDiagDescriptor();
    	
    	// Basic is checked first, so it wins if both type flags are true; if neither is true, no
    	// descriptor is added and the task is still started with an empty list.
    	boolean basicTestTypeSelectd =  ((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue();
    	
    	if(basicTestTypeSelectd)
    	{
    		Trace.println(109, Level.INFO, "The Basic radio button is selected. So the basic tests needs to be executeddepending on the Card type. ");
    		// Device types 5, 2, 9 and 3 get identifiers 11, 13 and 14; types 6 and 10 get 11 and
    		// 12; type 8 gets 11, 12 and 14; any other value adds nothing to the list.
    		int deviceType = ((Integer)m_DataModel.get(DEVICE_TYPE)).intValue();    		
    		// Test type 1 is the basic test type
    		if(deviceType == 5 || deviceType == 2 ||
    				deviceType == 9  || deviceType == 3)
    		{
    			Trace.println(109, Level.INFO, "The Basic radio button is selected. FC card is selected");
    			fruDiagDescriptor.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);
    			fruDiagDescriptor.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			// Each branch reuses the descriptor created before the branch as its first entry
    			// and creates a new descriptor for every further entry.
    			m_TestList.add(fruDiagDescriptor);    		
    			FruDiagDescriptor fruDiagDescriptor1 = new FruDiagDescriptor();
    			fruDiagDescriptor1.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor1.getFruDiagTestIdentifier().setValue(13);  
    			fruDiagDescriptor1.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor1);
    			FruDiagDescriptor fruDiagDescriptor2 = new FruDiagDescriptor();
    			fruDiagDescriptor2.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor2.getFruDiagTestIdentifier().setValue(14);  
    			fruDiagDescriptor2.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor2);
    		}
    		else if(deviceType == 6 || deviceType == 10)
    		{
    			Trace.println(109, Level.INFO, "The Basic radio button is selected. ISCSI card is selected");
    			fruDiagDescriptor.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);
    			fruDiagDescriptor.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor);    		
    			FruDiagDescriptor fruDiagDescriptor1 = new FruDiagDescriptor();
    			fruDiagDescriptor1.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor1.getFruDiagTestIdentifier().setValue(12);  
    			fruDiagDescriptor1.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor1);
    		}
    		else if (deviceType == 8) 
    		{
    			Trace.println(109, Level.INFO, "The Basic radio button is selected. IB card is selected");
    			fruDiagDescriptor.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);  
    			fruDiagDescriptor.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor);    		
    			FruDiagDescriptor fruDiagDescriptor1 = new FruDiagDescriptor();
    			fruDiagDescriptor1.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor1.getFruDiagTestIdentifier().setValue(12);  
    			fruDiagDescriptor1.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor1);
    			FruDiagDescriptor fruDiagDescriptor2 = new FruDiagDescriptor();
    			fruDiagDescriptor2.getFruDiagTestType().setValue(1);
    			fruDiagDescriptor2.getFruDiagTestIdentifier().setValue(14);  
    			fruDiagDescriptor2.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor2);
    		}  		
    																	
    	}
    	else if(((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue())
    	{    		    		
    		    // Only the first true flag in the order DMA (16), EDC (15), RAM (26), loopback
    		    // (14) is used, so exactly one extended descriptor is added; if none is true,
    		    // testIdentifier keeps its initial 0.
    		    if(((Boolean)m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS)).booleanValue())
    		    {
    		    	Trace.println(109, Level.INFO, "The Extended test DMA Copy Service test is selected to be executed");
    		    	testIdentifier = 16;
    		    }
    		    else if(((Boolean)m_DataModel.get(EDC_FUNCTIONALITY_TEST_BUTTON_STATUS)).booleanValue())
    		    {
    		    	Trace.println(109, Level.INFO, "The EDC generation,verification and deletion functionality of the QE4 chip test is selected to be executed");
    		    	testIdentifier = 15;
    		    }
    		    else if(((Boolean)m_DataModel.get(RAM_READ_WRITE_TEST_BUTTON_STATUS)).booleanValue())
    		    {
    		    	Trace.println(109, Level.INFO, "The RAM read/write test is selected to be executed");
    		    	testIdentifier = 26;
    		    }
    		    else if (((Boolean)m_DataModel.get(INTERNAL_LOOPBACK_TEST_BUTTON_STATUS)).booleanValue())
    		    {
    		    	Trace.println(109, Level.INFO, "The Internal loopback test is selected to be executed");
    		    	testIdentifier = 14;
    		    }    		    	    		    
    		    // Test type 2 is the extended test type
    		    fruDiagDescriptor.getFruDiagTestType().setValue(2);
    			fruDiagDescriptor.getFruDiagTestIdentifier().setValue(testIdentifier); 
    			fruDiagDescriptor.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    			m_TestList.add(fruDiagDescriptor);    		
    	}
    	    	
    	//Creating the task which will run the test in the background thread.
        m_HostInterfaceCardDiagnosticTask = new DiagnosticsTask(m_Facade, 3, m_TestList, m_ControllerInfo);
        // Without this registration, propertyChange would never see the DONE state and neither
        // results nor the cancel flag would be set.
        m_HostInterfaceCardDiagnosticTask.addPropertyChangeListener(this);
        
        //Creating a task UI and running it.
        m_Action = TaskFactory.createBackgroundProgressTask(m_HostInterfaceCardDiagnosticTask, SwingUtilities.getWindowAncestor(this),
                Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), "", false);        
        // Wraps the same action whose task is started on the next line, so the dialog tracks the
        // run already under way.
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);        
        m_Action.run();
        Trace.println(109, Level.INFO, "Start the diagnostics task");
        // Kept disabled until propertyChange or the cancel callbacks re-enable it, so a second run
        // cannot start over the first.
        m_RunButton.setEnabled(false);
        m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);                
        // Decides on close whether the controller must be told to cancel; m_CancelBeforeClose
        // still being true means the task did not finish normally or with an error.
        m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener() 
        {
            public void panelClosed(DialogPanelEvent event) 
            {
                DialogPanel panel = (DialogPanel) event.getSource();

                // If cancelled then issue cancel message
                if (m_CancelBeforeClose) 
                {
                    cancelDiagnostics();
                }  
                else 
                {
                	// Record a failure if the task reported a non-OK return code.
                	if(m_HostInterfaceCardDiagnosticTask.isRetunCodeNotOK())
                	{
                		// Recorded in the static flag only; the results shown come from
                		// propertyChange.
                		m_HasErrorOccurred = true;
                	}                	
                }                
            }
        });
        
    }
    
   /**
    * Required for the PropertyChangeListener interface.
    *
    * @param e Passed in by the automatic trigger for this method to be run
    */
    public void propertyChange(PropertyChangeEvent e) 
    {
    	// When task is successfully completed, or if task control is cancelled
        if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE) 
        {
        	// If the underlying management task threw an error
            if (m_HostInterfaceCardDiagnosticTask.hasErrorOccurred()) 
            {
            	// Indicate that nothing needs cancelling if the dialog is closed
    			Trace.println(109, Level.SEVERE, "In property change -- An exception has ocurred.");
                // Clearing the flag before closing stops the close listener from sending a cancel
                // for a task that has already ended.
                m_CancelBeforeClose = false;       
                //Close the task progress dialog panel.
                m_TaskProgressDialogPanel.close();
                m_RunButton.setEnabled(true);
            } 
            else if (m_HostInterfaceCardDiagnosticTask.isCancelled()) 
            {
            	//If the task is cancelled, set the  m_CancelBeforeClose variable to true so that when task completes and 
            	//task progress dialog is exit after cancelling, cancelDiagnostics() method will be called to cancel the current running diagnostic task.
                Trace.println(109, Level.INFO, "In property change -- The test is cancelled.");
                // Left true so that closing the progress dialog calls cancelDiagnostics, which
                // tells the controller to stop and collects partial results.
                m_CancelBeforeClose = true;                 
            } 
            else if(m_HostInterfaceCardDiagnosticTask.hasErrorOccurred() == false)
            {     
            	Trace.println(109, Level.INFO, "In property change -- The test is completed.");
            	// Now because task is complete, it is safe to assume that it's safe to close the dialog quickly
                m_CancelBeforeClose = false;                
                //Close the task progress dialog panel.
                m_TaskProgressDialogPanel.close();                                
                // The task may return fewer results than tests were requested, so the list is
                // padded below.
                m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();                
                // Tests without a result are reported with status 0 and return code 1
                for(int i = m_TestResults.size(); i < m_TestList.size(); i++)
                {
                	// Placeholder for a test that produced no result: status 0, return code 1, and
                	// the identifier of the matching test. With three tests and one result,
                	// indices 1 and 2 are padded.
                	FruDiagReturn fruDiagReturn = new FruDiagReturn();
                	FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
                	fruDiagReturnData.setStatus(new FruDiagStatus(0));
                	fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                	fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
                	fruDiagReturn.setReturnCode(new ReturnCode(1));
                	m_TestResults.add(fruDiagReturn);
                }
                
                // Update the current data model with the test results
                m_DataModel.put(TEST_RESULTS, m_TestResults);
                // Refresh the content panel with the results obtained.
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
            }            
        }
    }
       
    
    /**
     * Cancels the current diagnostic test.
     */
    private void cancelDiagnostics() 
    {
    	// Cancels the local task first; the controller-side cancel is requested separately by the
    	// background operation below.
    	m_Action.getTask().cancel(false);
    	
    	// performOp sends the controller cancel; success and displayError handle its outcome, and
    	// both rebuild m_TestResults and refresh the content panel.
    	BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(null, null) 
    	{ 
			// Instance fields rather than locals, so the reply obtained in performOp is still
			// visible in success and displayError.
			FruDiagReturn mi_FruDiagReturn = null;
			FruDiagReturnData mi_fruDiagReturnData = null;
    		
    		public void passwordCancel() 
    		{ 
    			
    		}

    		public void performOp() throws ManagementOperationFailedException 
    		{
    			// Perform operation                                     	
    			Trace.println(109, Level.INFO, "In canceldiagnostics -- The test is cancelled. So need to do call the cancelHostInterfaceCardDiagnostic facade call");
    			mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
            	// Return code 1 is treated as OK everywhere in this class; any other value gets
            	// one retry, and the second reply is kept whatever it contains.
            	if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
            	{
            		Trace.println(109, Level.WARNING, "cancelHostCardDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting");
            		mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
            	}            	
    		}
        
    		public void success() 
    		{
    			// Update other data model values in success method                                            	
    			Trace.println(109, Level.INFO, "In canceldiagnostics -- success.The cancelHostInterfaceCardDiagnostic call is success. Get the results of the tests executed");
    			// The task's partial results are followed by the cancel reply as the entry for the
    			// interrupted test, and the remainder is padded. With three tests and one task
    			// result, the reply becomes the second entry and one placeholder is added.
    			m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
    			m_TestResults.add(mi_FruDiagReturn);
    			//updating the list of test results with the FruDiagReturn information collected.    			
    			if(m_TestResults.size() < m_TestList.size())
    			{
    				for(int i = m_TestResults.size(); i < m_TestList.size(); i++)
        			{
        				mi_FruDiagReturn = new FruDiagReturn();
        				mi_fruDiagReturnData = new FruDiagReturnData();
        				mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
        				mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
        				mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
        				mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
        				m_TestResults.add(mi_FruDiagReturn);
        			}
    			}    			
    			// Update the current data model with the test results
                m_DataModel.put(TEST_RESULTS, m_TestResults);
                // Refresh the content panel with the results obtained.
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
    		}

    		public void displayError(Exception e) 
    		{
    			// Records whether the status reply's test identifier already appears in the result
    			// list.
    			boolean mi_FoundSentMessageInTestResults = false;
    			// Display error message information and update the current screen.
    			Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic call returns a exception.");
    			m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
    			// Non-null only if performOp got a reply before failing; a non-OK reply is turned
    			// into a placeholder for the next unfilled test index and marks the static error
    			// flag.
    			if(null != mi_FruDiagReturn)
    			{
    				if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
    				{
    					Trace.println(109, Level.WARNING, "The cancelHostCardDiagnostic method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
    					mi_fruDiagReturnData = new FruDiagReturnData();
        				mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
        				mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
    					mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
    					mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
    					setHasErrorOccurred(true);
    				}
    			}
    			if(mi_FruDiagReturn != null)
    			{
    				m_TestResults.add(mi_FruDiagReturn);
    			}
    			
    			// Only a management failure carries a return code that can be inspected; any other
    			// exception is just displayed and traced.
    			if(e instanceof ManagementOperationFailedException)
    			{
    				ManagementOperationFailedException mgmtException = (ManagementOperationFailedException)e;
    				// 543 is RETCODE_DIAG_NOT_RUNNING
    				if(mgmtException.getJALReturnCode().getValue() == 543)
    				{
    					Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
    					/*
	    				 *  If the SYMbol RETCODE_DIAG_NOT_RUNNING occurs in the error message of the cancel diagnostics command,
	    				 *  the GUI will get the test in progress from the controller based on the getHostCardDiagnosticStatus
	    				 *  method and display that test result .  	    		
	    				 */	    				 
	    				try
	    				{    					
			    			// With no diagnostic running on the controller, the current status is
			    			// fetched instead so the last test's outcome can still be shown.
			    			mi_FruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);	 	    			
			    			// Same retry rule as the cancel call: one retry when the return code
			    			// is not 1.
			    			if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
			            	{    	
			            		Trace.println(109, Level.WARNING, "getHostCardDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting");
			            		mi_FruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);    	
			            	}    	
			    			// The reply is already in the list, so when it is OK and carries
			    			// return data the search below finds at least this entry.
			    			m_TestResults.add(mi_FruDiagReturn);    	
			    			Iterator iterator = m_TestResults.listIterator();
			    			if(mi_FruDiagReturn.getReturnCode().getValue() == 1)
			    			{		    	
				    			if(mi_FruDiagReturn.getFruDiagReturnData() != null)
				    			{    	
				    				while (iterator.hasNext()) 
				    				{
				    					FruDiagReturn fruDiagReturn = (FruDiagReturn)iterator.next();    	
				    					if(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue() == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
				    					{
				    						mi_FoundSentMessageInTestResults = true;
				    						break;
				    					}
				    				}
				    			}    		    
			    			}
			    			// Reached when the reply is non-OK or has no return data; a non-OK
			    			// reply is turned into a placeholder and the static error flag is set.
			    			if(mi_FoundSentMessageInTestResults == false)
			    			{	
			    				if(null != mi_FruDiagReturn)
								{
									if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
									{
										Trace.println(109, Level.WARNING, "The getHostCardDiagnosticStatus method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
										mi_fruDiagReturnData = new FruDiagReturnData();
			        					mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
			        					mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
			        					mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
			        					mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
			        					setHasErrorOccurred(true);
									}
								}	
			    				m_TestResults.add(mi_FruDiagReturn);
			    			}
			    			
			    			// Pads the remaining test indices exactly as propertyChange does, so
			    			// the content panel receives one entry per requested test.
			    			for(int i = m_TestResults.size(); i < m_TestList.size(); i++)
			    			{
			    				mi_FruDiagReturn = new FruDiagReturn();
			    				mi_fruDiagReturnData = new FruDiagReturnData();
			    				mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
			    				mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
			    				mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
			    				mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
			    				m_TestResults.add(mi_FruDiagReturn);
			    			}	    			    	
			    			// Update the current data model with the test results
			                m_DataModel.put(TEST_RESULTS, m_TestResults);
			                // Refresh the content panel with the results obtained.
			                m_ContentPanel.refresh();	
			                m_RunButton.setEnabled(true);
	    			    }
	    				catch(ManagementOperationFailedException ex)
	    				{
	    					// Shown through the adapter's own error display, and the run button is
	    					// re-enabled so the user can try again.
	    					super.displayError(ex);
	    					Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " + ex.getSymbolReturnCodeValue() +
	    							". Hence unable to cancel the diagnostic test.");	    				    					
	    					m_RunButton.setEnabled(true);
	    				}
    				}
    				else
    				{
    					// Any other management return code means the cancel failed; the error is
    					// shown and the run button is re-enabled.
    					super.displayError(mgmtException);
    					Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " + mgmtException.getSymbolReturnCodeValue() +
								". Hence unable to cancel the diagnostic test.");	    				    					
    					m_RunButton.setEnabled(true);
    				}
    			}
    			else
    			{
    				// Non-management exceptions are displayed and traced using their message text.
    				super.displayError(e);
    				Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " + e.getMessage() +
							". Hence unable to cancel the diagnostic test.");
    			}
    		}
    	};
    	        
        // Nothing above runs until start is called.
        backgroundTaskAdapter.start();
    }
    
    /**
     * Resets per-run state before a new list is built; the flag is set to true so that closing the
     * progress dialog before the task completes triggers a controller cancel.
     */
    private void init()
    {    	
    	m_ContentPanel.refresh();
    	m_TestResults = new ArrayList<FruDiagReturn>();
    	m_TestList = new ArrayList<FruDiagDescriptor>();
    	m_CancelBeforeClose = true;
    }

	/**
	 * Static, so the value reflects runs from any instance of this panel.
	 */
	public static boolean getHasErrorOccurred() 
	{
		return m_HasErrorOccurred;
	}

	/**
	 * The only way to clear the error flag once a run has set it.
	 */
	public static void setHasErrorOccurred(boolean hasErrorOccurred) 
	{
		m_HasErrorOccurred = hasErrorOccurred;
	}
	
	/**
	 * The Run button's action; its NAME uses the same resource string as the button text.
	 */
	class HandleCommitAction extends AbstractAction 
    {  
        public HandleCommitAction() 
        {
            putValue(NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        }

        public void actionPerformed(ActionEvent e) 
        {           
        	try
        	{
        		// Pushes the current UI choices into the shared map; performCommitAction reads
        		// only the map, so skipping this would run the previous choices.
        		m_ContentPanel.updateModel(true);
        		performCommitAction();	
        	}
        	catch(Exception exception)
        	{
        		// Exceptions from starting a run are only traced here, at INFO level, and are not
        		// shown to the user.
        		Trace.println(109, Level.INFO, "In HandleCommitAction -- catch block.An Exception has occurred" + exception);
        	}            
        }
    }
	
	/**
	 * Takes a boxed Boolean that is unboxed directly, so a null argument throws; the invokeLater
	 * call in buildGUI passes an autoboxed false.
	 */
	public void setEnabledRunButton(Boolean boolvalue)
	{
		m_RunButton.setEnabled(boolvalue.booleanValue());
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// The source is cast, so this listener only works when registered on a ListSelectionModel.
		ListSelectionModel selectionModel = (ListSelectionModel)e.getSource();
        
        // Skips intermediate events while a selection is still being dragged, so the button is
        // updated once per finished change.
        if (e.getValueIsAdjusting()) 
        {
            return;
        }
        
        // The Run button is enabled exactly when at least one table row is selected, since a run
        // needs a slot to test.
        if(!selectionModel.isSelectionEmpty())
        {
        	setEnabledRunButton(true);
        }
        else
        {
        	setEnabledRunButton(false);
        }
	}
}
