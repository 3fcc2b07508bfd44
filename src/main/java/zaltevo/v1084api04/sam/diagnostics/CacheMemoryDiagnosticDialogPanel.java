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
 * The implementation of the Cache Memory Diagnostic dialog panel. Run button to start the
 * cache memory diagnostic tasks and close button to cancel the task and return back
 */
public class CacheMemoryDiagnosticDialogPanel extends DialogPanel
    implements PropertyChangeListener
{
    //Source: "Basic Diagnostic Button Status value"
    //Type: Boolean
    //This will be true if the basic diagnostic button is selected
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
    
    //Source: "Extended Diagnostic Button Status value"
    //Type: Boolean
    //This will be true if the extended diagnostic button is selected
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";
    
    //Source: "DMA Copy Service Test Button Status value"
    //Type: Boolean
    //This will be true if the DMA Copy Service test button is selected
    static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";
    
    //Source: "March C Test Button Status value"
    //Type: Boolean
    //This will be true if the March C test button is selected
    static final String MARCH_C_TEST_BUTTON_STATUS = "March C Test Button Status value";
    
    //Source: "Patterns Test Button Status value"
    //Type: Boolean
    //This will be true if the Patterns test button is selected
    static final String PATTERNS_TEST_BUTTON_STATUS = "Patterns Test Button Status value";
    
    //Source: "Pseudorandom Patterns Test Button Status value"
    //Type: Boolean
    //This will be true if the Pseudorandom Patterns Test button is selected
    static final String PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS = "Pseudorandom Patterns Test Button Status value";
    
    //Source: "Test Results value"
    //Type: ArrayList
    //This will hold the diagnostics test results
    static final String TEST_RESULTS = "Test Results value";
    
    /** The StorageArrayFacade implementation */
    private StorageArrayFacade m_Facade;

    /** Information and communication with a specific controller */
    private ControllerInfo m_ControllerInfo;

    /** Help system broker */
    private HelpBroker m_HelpBroker;
    
    /** Run button */
    private JButton m_RunButton;
    
    // The data model that takes care of all the topic values
    private Map m_DataModel;
    
    private boolean m_IsEmbedded;
    
    /** The cache memory diagnostic content panel */
    private CacheMemoryDiagnosticContentPanel m_ContentPanel;
    
    //DiagnosticTask implementation for exectuting the cache memory diagnostic
    private DiagnosticsTask m_CacheMemoryDiagnosticTask;
    
    //TaskProgressDialogPanel instance in which the task progress is shown
    private TaskProgressDialogPanel                     m_TaskProgressDialogPanel;

    //The TaskAction instance to start the task
    private TaskAction                                  m_Action;
    
    //The Arraylist of FruDiagReturn returned after execution of the test(s)
    private ArrayList<FruDiagReturn> m_TestResults;
    
    //The Arraylist of FruDiagDescriptor objects
    private ArrayList<FruDiagDescriptor> m_TestList;
	private boolean m_CancelBeforeClose;
	
	//This variable returns wheter an error has ocurred in the diagnostic test.
    private static boolean m_HasErrorOccurred = false;

    /**
     * Constructor
     *
     * @param parent
     * @param facade
     * @param controllerInfo
     * @param helpBroker
     * @param isEmbedded
     */
    public CacheMemoryDiagnosticDialogPanel(Window parent, StorageArrayFacade facade,
        ControllerInfo controllerInfo, HelpBroker helpBroker, boolean isEmbedded)
    {
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        
        Trace.println(109, Level.INFO,
                      "Inside the CacheMemoryDiagnosticDialogPanel constructor");

        m_Facade = facade;
        m_ControllerInfo = controllerInfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        
        
        //Initialize the run button
        m_RunButton = new JButton();
        
        //Create the data model for this panel
        m_DataModel = new HashMap();
        
        //Build the GUI
        buildGUI();  
    }

    /**
     * Sets up the general look of this panel.
     */
    private void buildGUI()
    {
        m_ContentPanel = new CacheMemoryDiagnosticContentPanel(m_DataModel, m_IsEmbedded);

        // Sets the title.
        setTitle(Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_TITLE"));
        
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_RunButton);
        
        //Make the run button the default button
        setDefaultButton(m_RunButton);
        
        //Add close button to cancel the cache memory diagnostics
        addCancelButton();

        //Configure the help system
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        //Add the content panel that gather additional data
        setContentPanel(m_ContentPanel);
        
        //Handles the associated action
        m_RunButton.setAction(new HandleCommitAction());
    } 
    
    /**
     * This gets called when the m_RunButton is pressed.
     * Starts the diagnosticsTask after creating the necessary FruDiagDescriptors
     */
    public void performCommitAction() throws Exception
    {
        FruDiagDescriptor tmpFruDiagDescriptor = null;
        int diagnosticFruDiagTestIdentifier = 0;
        
        Trace.println(109, Level.INFO,
                      "Inside the performCommitAction ---Entered after the " + 
                  m_RunButton.getText() + " button has been clicked");
        
        
        //Initialize all the variables from here
        init();
        
        tmpFruDiagDescriptor = new FruDiagDescriptor();
        if((Boolean)(m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))){
        	
        	Trace.println(109, 
    	              Level.INFO, "The Basic radio button is selected. So the two basic tests needs to be executed");
        	
        	//Test type 1: basic
        	tmpFruDiagDescriptor.getFruDiagTestType().setValue(1);
        	
        	diagnosticFruDiagTestIdentifier = 1;
        	tmpFruDiagDescriptor.getFruDiagTestIdentifier().setValue(diagnosticFruDiagTestIdentifier);
        	m_TestList.add(tmpFruDiagDescriptor);
	
        	//Second test for the basic tests
        	tmpFruDiagDescriptor = new FruDiagDescriptor();
        	tmpFruDiagDescriptor.getFruDiagTestType().setValue(1);
            		
        	diagnosticFruDiagTestIdentifier = 2;
        	tmpFruDiagDescriptor.getFruDiagTestIdentifier().setValue(diagnosticFruDiagTestIdentifier);
        	m_TestList.add(tmpFruDiagDescriptor);
        	
        }else if((Boolean)(m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))){
        	
            if((Boolean)(m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS))){       	
            	Trace.println(109, 
            	              Level.INFO, "The Extended test DMA Copy Service test is selected to be executed");
            	
            	diagnosticFruDiagTestIdentifier= 6;
            }else if((Boolean)(m_DataModel.get(MARCH_C_TEST_BUTTON_STATUS))){
            	Trace.println(109, 
          	              Level.INFO, "The March C test DMA Copy Service test is selected to be executed");
            	
            	diagnosticFruDiagTestIdentifier= 3;
            }else if((Boolean)(m_DataModel.get(PATTERNS_TEST_BUTTON_STATUS))){
            	Trace.println(109, 
        	              Level.INFO, "The Patterns test DMA Copy Service test is selected to be executed");
            	
            	diagnosticFruDiagTestIdentifier= 4;
            }else if((Boolean)(m_DataModel.get(PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS)))
            {
            	Trace.println(109, 
        	              Level.INFO, "The Pseudorandom patterns test DMA Copy Service test is selected to be executed");
            	
            	diagnosticFruDiagTestIdentifier= 5;
            }
        	
            
            //Test type 2: extended
            tmpFruDiagDescriptor.getFruDiagTestType().setValue(2);
            tmpFruDiagDescriptor.getFruDiagTestIdentifier().setValue(diagnosticFruDiagTestIdentifier);
            
            m_TestList.add(tmpFruDiagDescriptor);
        }
        
        //Create a DiagnosticsTask instance for cache memory diagnostic
        //Pass this m_TestList which is an array of FruDiagDescriptors for the test that needs to be executed
        m_CacheMemoryDiagnosticTask = 
            new DiagnosticsTask(m_Facade,1, m_TestList,m_ControllerInfo);
        
      //Add this instance of the CacheMemoryDiagnosticDialogPanel to the task as a property change listener
        m_CacheMemoryDiagnosticTask.addPropertyChangeListener(this);
        
        //Create a task action	
        m_Action = TaskFactory.createBackgroundProgressTask(m_CacheMemoryDiagnosticTask, 
                                                            SwingUtilities.getWindowAncestor(this),
                                                            Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
                                                            "",
                                                            false);
        
        //Create a TaskProgressDialogPanel for this action                                                                                                              
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
        //Run the action, which will spawn a separate thread       
        m_Action.run();
        Trace.println(109, Level.INFO, "Start the diagnostics task");
        
        m_RunButton.setEnabled(false);
        m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
            	DialogPanel panel = (DialogPanel) event.getSource();
            	            	
            	//If the cancel happens, then cancel the diagnostics
            	if(m_CancelBeforeClose)
            	{
            		cancelDiagnostics();
            	}
            	else
            	{
            		if(m_CacheMemoryDiagnosticTask.isRetunCodeNotOK())
                	{
            			m_HasErrorOccurred = true;
                	}
            	}
            }
        });      
        m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this),true);
    }

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
    	if(pce.getPropertyName() == "state")
    	{
    		if(pce.getNewValue() == Task.State.DONE)
    		{
    			if(m_CacheMemoryDiagnosticTask.hasErrorOccurred())
        		{
    				Trace.println(109, 
    		            Level.SEVERE, "In property change -- An exception has ocurred.");
    				
    				m_CancelBeforeClose = false;
    				
    				m_TaskProgressDialogPanel.close();
    				
    				m_RunButton.setEnabled(true);
        		}
    			else if(m_CacheMemoryDiagnosticTask.isCancelled())
    			{
    				Trace.println(109, 
    			            Level.INFO, "In property change -- The test is cancelled.");
    				
    				m_CancelBeforeClose = true;
    			}
    			else if(!m_CacheMemoryDiagnosticTask.hasErrorOccurred())
	    		{
	    			Trace.println(109, 
			            Level.INFO, "In property change -- The test is completed.");
	    			
	    			m_CancelBeforeClose = false;
	    			
	    			
	    			//Close the dialogpanel
	    			m_TaskProgressDialogPanel.close();
	    			int size_of_test_results = 0;
	    			FruDiagReturn tmpFruDiagReturn = null;
    	            FruDiagReturnData tmpFruDiagReturnData = null;
    	            
	    			//Get the results
	    			m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
	    			size_of_test_results = m_TestResults.size();
	    			
	    			//Add a placeholder result for every test that returned no result
	    			int size_of_test_list = 0;
	    			size_of_test_list = m_TestList.size();
	    			for(int index = size_of_test_results; index < size_of_test_list; index++)
	    			{
	    				tmpFruDiagReturn = new FruDiagReturn();
	    	            tmpFruDiagReturnData = new FruDiagReturnData();
	    	            tmpFruDiagReturnData.setStatus(new FruDiagStatus(0));
	    	            tmpFruDiagReturnData.setTestIdentifier((m_TestList.get(index)).getFruDiagTestIdentifier());

	    	            tmpFruDiagReturn.setFruDiagReturnData(tmpFruDiagReturnData);
	    	            tmpFruDiagReturn.setReturnCode(new ReturnCode(1));

	    	            m_TestResults.add(tmpFruDiagReturn);
	    			}
	    		
	    			//Store the test results in the data model
	    			m_DataModel.put(CacheMemoryDiagnosticDialogPanel.TEST_RESULTS, m_TestResults);
	    			
	    			m_ContentPanel.refresh();
	    		
	    			m_RunButton.setEnabled(true);
    			}
	    		else
    			{
	                close();
	    		}
	    		
    		}
    	}
	}  
	
    private void cancelDiagnostics(){
    	
    	//Cancel the already fired cache memory diagnostic diagnostics task first
    	m_Action.getTask().cancel(false);
    			
		new BackgroundTaskAdapter(null,null)
		{
	    	FruDiagReturn mi_FruDiagReturn = null;
	    	FruDiagReturnData mi_FruDiagReturnData = null;
	    	
	    	public void passwordCancel(){}	
	    	
	        /**
	         * Cancels the stopped cache memory diagnostic test
	         */
	    	public void performOp() throws ManagementOperationFailedException 
	    	{	
	    		Trace.println(109, Level.INFO, "In canceldiagnostics -- The test is cancelled. " +
    		  		   "So need to do call the cancelCacheMemoryDiagnostic facade call");
	    		mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
	    		
	    		//Check whether a retry is required.
	    		if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
	    		{
	    			Trace.println(109, Level.WARNING, "cancelCacheMemoryDiagnostic call has returned back with non-OK returncode. "
	    		  		    		  		   + "Retrying once again before exiting");
	    			mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);	
	    		}
	    		
	    	}
	    	
	    	/**
	    	 * Collects the results of the tests executed and shows them in the content panel.
	    	 */
	    	public void success()
	    	{
	    		Trace.println(109, Level.INFO, "In canceldiagnostics -- success." + 
	    		  		   "The cancelCacheMemoryDiagnostic call is success. Get the results of the tests" 
	    		  		   + " executed");
	    	
	    		//Get the results 
	    		m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
	    		m_TestResults.add(mi_FruDiagReturn);
		
		    	//Add a placeholder result for every test that returned no result
		    	if(m_TestResults.size() < m_TestList.size())
		    	{
		    		for(int index = m_TestResults.size(); index < m_TestList.size(); index++)
		    		{
		    			mi_FruDiagReturn = new FruDiagReturn();
		    			mi_FruDiagReturnData = new FruDiagReturnData();
		    			mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
		    			mi_FruDiagReturnData.setTestIdentifier((m_TestList.get(index)).getFruDiagTestIdentifier());
		    			mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
		    			mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
		    		
		    			m_TestResults.add(mi_FruDiagReturn);
		    		}
		    	}
	    	
		    	//Store the test results in the data model
	    		m_DataModel.put(CacheMemoryDiagnosticDialogPanel.TEST_RESULTS, m_TestResults);
	    		
	    		m_ContentPanel.refresh();

	    		m_RunButton.setEnabled(true);
	    		
	    	}

	    	/**
	    	 * Handles an exception from the cancel call. If the diagnostic is not running,
	    	 * the diagnostic status is fetched and the results are completed; otherwise
	    	 * the error is reported.
	    	 */
	    	public void displayError(Exception e)
	    	{
	    		boolean isResultFound = false;
	    		Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError." + 
	    		  		   "The cancelCacheMemoryDiagnostic call returns a exception.");
	    		
	    		//Get the results of the tests executed so far
	    		m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
	    		
	    		if(mi_FruDiagReturn!=null)
	    		{
	    			//Check whether the retry has failed too
		    		if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
		    		{
		    			Trace.println(109, Level.WARNING, "The cancelCacheMemoryDiagnostic method" + 
			    		  		   " returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure" 
			    		  		   + " and put that in the results.");
		    			mi_FruDiagReturnData = new FruDiagReturnData();
		    			mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
		    			mi_FruDiagReturnData.setTestIdentifier((m_TestList.get(m_TestResults.size())).getFruDiagTestIdentifier());
		    			mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
		    			mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
		    			
		    			m_HasErrorOccurred = true;
		    		}
		    		
		    		m_TestResults.add(mi_FruDiagReturn);
	    		}
	    		
		    	if(e instanceof ManagementOperationFailedException)
		    	{
		    		ManagementOperationFailedException tmpMgmtOperationFailedException = (ManagementOperationFailedException)e; 	
		    		
		    		//Return code 543 (RETCODE_DIAG_NOT_RUNNING): fetch the diagnostic status
		    		//and update the status of the unexecuted tests in the test results
		    		if(tmpMgmtOperationFailedException.getJALReturnCode().getValue()==
		    			543)
		    		{
		    			Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError." + 
		    		  		   "The cancelCacheMemoryDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
		    		
		    			try
		    			{		    				
		    				mi_FruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
		    				
		    				//Check whether a retry is required
				    		if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
				    		{
				    			Trace.println(109, Level.WARNING, "getCacheMemoryDiagnosticStatus call has returned back" +
				    					" with non-OK returncode. "
					    		  		   + "Retrying once again before exiting");
				    			mi_FruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);	
				    		}
		    				
				    		//Check whether a result with the same test identifier as mi_FruDiagReturn
				    		//is already present in the test results
				    		for (Iterator it = m_TestResults.listIterator(); it.hasNext(); ) 
							{
				    			FruDiagReturn tmpFruDiagReturn1 = (FruDiagReturn)it.next();
				    			if(mi_FruDiagReturn.getReturnCode().getValue() == 1)
				    			{
				    				if(mi_FruDiagReturn.getFruDiagReturnData()!=null)
				    				{
				    					if(tmpFruDiagReturn1.getFruDiagReturnData()!=null)
				    					{				    		
				    						if(tmpFruDiagReturn1.getFruDiagReturnData().getTestIdentifier().getValue() ==
					    				 		mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
					    					{
				    						 	isResultFound = true;
				    						 	break;
				    					  	}
				    					}
				    				}
			    				}
							}
				    		
				    		if(!isResultFound)
				    		{
				    			//Check whether the retry in getCacheMemoryDiagnosticStatus has failed too
					    		if(null != mi_FruDiagReturn)	
					    		{
					    			if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
					    			{

					    				Trace.println(109, Level.WARNING, "The getCacheMemoryDiagnosticStatus method" + 
							    		  		   " returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure" 
							    		  		   + " and put that in the results.");
				    					mi_FruDiagReturnData = new FruDiagReturnData();
								    	mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
								    	mi_FruDiagReturnData.setTestIdentifier((m_TestList.get(m_TestResults.size())).getFruDiagTestIdentifier());
								    	mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
								    	mi_FruDiagReturn.setReturnCode(new ReturnCode(1));

								    	m_HasErrorOccurred = true;
					    			}
					    		}
					    		//In any case, if the test result is not present in the list, then add it to the m_TestResults list	
					    		m_TestResults.add(mi_FruDiagReturn);
				    		}
				    		
				    		//Add a placeholder result for every test that returned no result
				    		if(m_TestResults.size() < m_TestList.size())
					    	{
					    		for(int index = m_TestResults.size(); index < m_TestList.size(); index++)
					    		{
					    			mi_FruDiagReturn = new FruDiagReturn();
					    			mi_FruDiagReturnData = new FruDiagReturnData();
					    			mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
					    			mi_FruDiagReturnData.setTestIdentifier((m_TestList.get(index)).getFruDiagTestIdentifier());
					    			mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
					    			mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
					    		
					    			m_TestResults.add(mi_FruDiagReturn);
					    		}
					    	}
				    		
		    				m_DataModel.put(CacheMemoryDiagnosticDialogPanel.TEST_RESULTS, m_TestResults);

			    			m_ContentPanel.refresh();
			    			//Re-enable the run button
		    	    		m_RunButton.setEnabled(true);
		    				
		    			}catch(ManagementOperationFailedException e1)
		    			{
		    				super.displayError(e1);
			    			
		    				//Report the cancel failure
			    			Trace.println(109, Level.SEVERE,
					  			   "An exception has occured with a return code value of " 
					  			   						+ e1.getMessage() + ". " 
					  			   						+ "Hence unable to cancel the " 
					  			   						+ "diagnostic test.");
		    			}	
		    		}else
		    		{
		    			//This block catches all, except RETCODE_DIAG_NOT_RUNNING.
		    			super.displayError(tmpMgmtOperationFailedException);
		    				        			
		    			//Report the cancel failure
		    			Trace.println(109, Level.SEVERE,
			  			   "An exception has occured with a return code value of " 
			  			   						+ tmpMgmtOperationFailedException.getMessage() + ". " 
			  			   						+ "Hence unable to cancel the " 
			  			   						+ "diagnostic test.");
		    		}
		    	
		    	}else
		    	{
		    		//Any other type of exception is reported to the end user
		    		super.displayError(e);
		    			        			
		    		//Report the cancel failure
		    		Trace.println(109, Level.SEVERE,
		    				"An exception has occured with a return code value of " + e.getMessage()
		    				+ ". Hence unable to cancel the diagnostic test.");
		    			    		}
	    	}
	    }.start();    	
    }
    
    /**
     * Initializes the variables for every run of the diagnostics to start with
     */
    private void init(){
    	m_ContentPanel.refresh();

        m_TestResults = new ArrayList<FruDiagReturn>();
        m_TestList = new ArrayList<FruDiagDescriptor>();
        
        m_CancelBeforeClose = true;
    }
    
	/**
	 * @return the m_HasErrorOccurred
	 */
	public static boolean getHasErrorOccurred() {
		return m_HasErrorOccurred;
	}

	/**
	 * @param hasErrorOccurred the m_HasErrorOccurred to set
	 */
	public static void setHasErrorOccurred(boolean hasErrorOccurred) {
		m_HasErrorOccurred = hasErrorOccurred;
	}

    class HandleCommitAction extends AbstractAction
    {
        /**
         * Constructor, setting the name of the action.
         */
        public HandleCommitAction()
        {
            putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        }

        /**
         * Updates the data model and starts the diagnostics.
         *
         * @param e The action event.
         */
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                m_ContentPanel.updateModel(true);
                performCommitAction();
            }
            catch(Exception ex)
            {            	
            	Trace.println(109, 
                        Level.INFO, "In HandleCommitAction -- catch block." + "An Exception has occurred" + ex);
            }
        }
    }//end of HandleCommitAction
}//end of CacheMemoryDiagnosticDialogPanel
