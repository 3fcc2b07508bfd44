package zaltevo.v1080api06.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.shared.task.Task;
import zaltevo.v1080api06.shared.task.TaskAction;
import zaltevo.v1080api06.shared.task.TaskFactory;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.symbol.FruDiagDescriptor;
import zaltevo.v1080api06.symbol.FruDiagReturn;
import zaltevo.v1080api06.symbol.FruDiagReturnData;
import zaltevo.v1080api06.symbol.FruDiagStatus;
import zaltevo.v1080api06.symbol.ReturnCode;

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
 * Dialog panel that displays the cache memory diagnostics options and initiates 
 * cache memory diagnostics action.
 *
 */

public class CacheMemoryDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener{
	/** Button status of the basic diagnostics type */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
	/** Button status of the extended diagnostics type */
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";
	/** Button status of the DMA Copy Service test */
	static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";
	/** Button status of the March C test */
	static final String MARCH_C_TEST_BUTTON_STATUS = "March C Test Button Status value";
	/** Button status of the Patterns test */
	static final String PATTERNS_TEST_BUTTON_STATUS = "Patterns Test Button Status value";
	/** Button status of the Pseudorandom Patterns test */
	static final String PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS = "Pseudorandom Patterns Test Button Status value";
	/** Collection of results of diagnostics tests */
	static final String TEST_RESULTS = "Test Results value";
	
	/** Management interface to the storage array**/
    private StorageArrayFacade m_Facade;
    /** Controller Information */
    private ControllerInfo m_ControllerInfo;
    /** Help Broker */
    private HelpBroker m_HelpBroker;
    /** Button to run diagnostics **/
    private JButton m_RunButton;
    /** The data model associated with this dialog box **/
    private Map m_DataModel;
    /** a flag to indicate whether this dialog is embedded within the storage
        management hierarchy (includes health panel, menu, etc...) or not. */
    private boolean m_IsEmbedded;
    /** Content panel*/
    private CacheMemoryDiagnosticContentPanel m_ContentPanel;
    /** DiagnosticsTask - which invokes the cache memory diagnostic facade calls */
    private DiagnosticsTask m_CacheMemoryDiagnosticTask;
    /** TaskProgressDialogPanel - which is the progress dialog shown when the cache memory diagnostic action is executed*/
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    /** TaskAction - which is used to do the background task for the cache memory diagnostic action */ 
    private TaskAction m_Action;
    /** Results of the selected diagnostics tests
     *  contains FruDiagReturn objects with 
     *  1. ReturnCode
     *      = 1 (RETCODE_OK)
     *  2. FruDiagReturnData (containing FruDiagStatus value and the test identifier) */
    private ArrayList<FruDiagReturn> m_TestResults;
    /** Diagnostics tests to be selectively performed */
    private ArrayList<FruDiagDescriptor> m_TestList;
    /** Flag to determine whether canceling the test is needed or not */
    private boolean m_CancelBeforeClose;
    /** Flag to determine whether any errors have occurred during the operation or not */
    private static boolean m_HasErrorOccurred = false;
    
    /**
     * Constructor
     * @param parentWindow parent window
     * @param facade management facade
     * @param controllerInfo controller information
     * @param helpBroker help broker
     * @param isEmbedded whether this dialog is embedded within the storage management hierarchy
     */
    public CacheMemoryDiagnosticDialogPanel(Window parentWindow, StorageArrayFacade facade, ControllerInfo controllerInfo, HelpBroker helpBroker, boolean isEmbedded) {
    	super(DialogPanel.ButtonOption.NO_BUTTONS);
        Trace.println(109, Level.INFO, "Inside the CacheMemoryDiagnosticDialogPanel constructor");
        m_Facade = facade;
        m_ControllerInfo = controllerInfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        m_RunButton = new JButton();
        m_DataModel = new HashMap();
        buildGUI();
    }
    
    /**
     * Build dialog GUI
     */
    private void buildGUI(){
    	m_ContentPanel = new CacheMemoryDiagnosticContentPanel(m_DataModel, m_IsEmbedded);    
    	
    	setTitle(Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_TITLE"));
    	
    	m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
    	m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
    	m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_RunButton);
        setDefaultButton(m_RunButton);
       
    	addCancelButton();
        
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

    	setContentPanel(m_ContentPanel);
    	
    	m_RunButton.setAction(new HandleCommitAction());
       
    }
    

	/**
     * Perform the commit action of the Run Button
    */
    public void performCommitAction()throws Exception{
    	
    	Object returnCode = null;
    	/** The structure which holds  the value of the diag test type and the value of the diag test identifier */
        FruDiagDescriptor descriptor = null;
        //This variable represents the value of the test identifier for the selected extended test
        int diagTestId = 0;
        Trace.println(109, Level.INFO, "Inside the performCommitAction ---Entered after the " + m_RunButton.getText()+ " button has been clicked");
        //Initialize the Temporary, Data and Return code Variables
        init();
        //If the diagnostics button is the basic diagnostic button selected
        descriptor = new FruDiagDescriptor();
        if((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
        	Trace.println(109, Level.INFO, "The Basic radio button is selected. So the two basic tests needs to be executed");
        	//Basic test type, test identifiers 1 and 2
        	descriptor.getFruDiagTestType().setValue(1);
        	descriptor.getFruDiagTestIdentifier().setValue(1);
        	m_TestList.add(descriptor);
        	descriptor = new FruDiagDescriptor();
        	descriptor.getFruDiagTestType().setValue(1);
        	descriptor.getFruDiagTestIdentifier().setValue(2);
        	m_TestList.add(descriptor);
        	
        }//If the diagnostics button is the extended diagnostic button selected
        else if((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
        	if((Boolean)m_DataModel.get( DMA_COPY_SERVICE_TEST_BUTTON_STATUS )){
        		Trace.println(109, Level.INFO, "The Extended test DMA Copy Service test is selected to be executed");
        		diagTestId = 6;
	           }
	           else if((Boolean)m_DataModel.get(MARCH_C_TEST_BUTTON_STATUS)){
	        	   Trace.println(109, Level.INFO, "The March C test DMA Copy Service test is selected to be executed");
	        	   diagTestId = 3;
	            } 
	            else if((Boolean)m_DataModel.get(PATTERNS_TEST_BUTTON_STATUS)){
	            	Trace.println(109, Level.INFO, "The Patterns test DMA Copy Service test is selected to be executed");
	            	diagTestId = 4;
	            } 
	            else if((Boolean)m_DataModel.get(PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS)){
	            	Trace.println(109, Level.INFO, "The Pseudorandom patterns test DMA Copy Service test is selected to be executed");
	            	diagTestId = 5;
	            }
        		//Extended test type
        		descriptor.getFruDiagTestType().setValue(2);
        		descriptor.getFruDiagTestIdentifier().setValue(diagTestId);
        		m_TestList.add(descriptor);
        }
        // Create a new instance of cache Memory Diagnostic Task
        //each time you need to start the diagnostics operation
        m_CacheMemoryDiagnosticTask = new DiagnosticsTask(m_Facade, 1, m_TestList, m_ControllerInfo);
        m_CacheMemoryDiagnosticTask.addPropertyChangeListener(this);
        
        //Create the AsynchronousTaskAction
        m_Action = TaskFactory.createBackgroundProgressTask(m_CacheMemoryDiagnosticTask,
                SwingUtilities.getWindowAncestor(this),
                Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
                "", false);
        //Create an instance of the progress panel and receive the cancel event when the progress panel returns callback 
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
        
        //Pop up the progress panel and also initiate diagnostic action 
        m_Action.run();
        Trace.println(109, Level.INFO, "Start the diagnostics task");
        m_RunButton.setEnabled(false);
        m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        
        m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener() {
               public void panelClosed(DialogPanelEvent evt) {
            	DialogPanel panel = (DialogPanel)evt.getSource();
                if (m_CancelBeforeClose){
                    cancelDiagnostics();
                }
                else if(m_CacheMemoryDiagnosticTask.isRetunCodeNotOK()) {
					setHasErrorOccurred(true);
				}
            }
        });
        
        
    }
    
    /**
     * The propertyChange method from the PropertyChangeListener interface.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    	//The state of the Task has been set whether it has been completed successfully or
    	//it has been cancelled or it has toal failure of the operation
        if(evt.getPropertyName() == "state" &&
               evt.getNewValue() == Task.State.DONE){
            if (m_CacheMemoryDiagnosticTask.hasErrorOccurred()) {
            	Trace.println(109, Level.SEVERE, "In property change -- An exception has ocurred.");
            	//Reset the behavior of the progress panel dialog
            	m_CancelBeforeClose = false;
            	m_TaskProgressDialogPanel.close();
            	//Enable the Run Button
            	m_RunButton.setEnabled(true);
            }//The diagnostic run has been cancelled by the user
            else if(m_CacheMemoryDiagnosticTask.isCancelled()){
            	 Trace.println(109, Level.INFO, "In property change -- The test is cancelled.");
               	m_CancelBeforeClose = true;
            } //The diagnostic run a full succes
            else if(!m_CacheMemoryDiagnosticTask.hasErrorOccurred()){
            	Trace.println(109, Level.INFO, "In property change -- The test is completed.");
            	 m_CancelBeforeClose = false; 
            	 m_TaskProgressDialogPanel.close();
            	 //The list of the Fru Diag Return codes for each of the test
            	 m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
            	 for(int listCtr = m_TestResults.size(); listCtr < m_TestList.size(); listCtr++ ){
            		 //The return codes and the individual status of each of the test is set here
            		 FruDiagReturn singlereturnddata=new FruDiagReturn();   
            		 FruDiagReturnData retData = new FruDiagReturnData();	
	            	 retData.setStatus(new FruDiagStatus (0));
	            	 retData.setTestIdentifier(m_TestList.get(listCtr).getFruDiagTestIdentifier());
		             singlereturnddata.setFruDiagReturnData(retData);
		             singlereturnddata.setReturnCode(new ReturnCode(1));
		             m_TestResults.add(singlereturnddata);
            	 }
            	 //Set the test results in the Model structure
		            m_DataModel.put(TEST_RESULTS,m_TestResults);
		          //Refresh the panel
		            
		            m_ContentPanel.refresh();
		            //Enable the Run Button
		            m_RunButton.setEnabled(true);
            }
            else{
            	close();
            }
        }  

    }
    
    /**
     * Method to cancel the diagnostics if it is already been triggered
     */
    private void cancelDiagnostics(){
    	
    
    	/** 
		 * Cancel the current asynch task before asking the controller to cancel the diagnostics.
		 */
		m_Action.getTask().cancel(false);
		BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(null, null) {
			
			FruDiagReturn mi_FruDiagReturn = null;
			FruDiagReturnData mi_FruDiagReturnData = null;	

			public void passwordCancel(){
			}
			
			public void performOp() throws ManagementOperationFailedException{
				Trace.println(109, Level.INFO, "In canceldiagnostics -- The test is cancelled. So need to do call the cancelCacheMemoryDiagnostic facade call");
				mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
				if(mi_FruDiagReturn.getReturnCode().getValue()!=1){
					Trace.println(109, Level.WARNING,"cancelCacheMemoryDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting");
					mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
				}
			}
			//The success method is executed upon a succesfull executions of the FruDiagReturn
			public void success() {
				Trace.println(109, Level.INFO, "In canceldiagnostics -- success.The cancelCacheMemoryDiagnostic call is success. Get the results of the tests executed");
				//Get the return codes from the diagnostic task
				m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
				//Add the return code of the executed cancel diagnostics call to the results
				m_TestResults.add(mi_FruDiagReturn);
				//Fill in results for the tests that have none yet
				if(m_TestResults.size() < m_TestList.size()){
					for(int listCtr = m_TestResults.size(); listCtr < m_TestList.size(); listCtr++ ){
						//The return codes and the individual status of each of the test is set here
						mi_FruDiagReturn = new FruDiagReturn();
		            	mi_FruDiagReturnData = new FruDiagReturnData();
			            mi_FruDiagReturnData.setStatus(new FruDiagStatus (0));
		            	mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(listCtr).getFruDiagTestIdentifier());
		            	mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
		            	mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
			            //Add the the Status and Test identifier values to the result arraylist
			            m_TestResults.add(mi_FruDiagReturn);
					}
				}
				//Set the test results in the Model structure
	            m_DataModel.put(TEST_RESULTS,m_TestResults);
	            m_ContentPanel.refresh();
	            //Enable the Run Button
	            m_RunButton.setEnabled(true);
				
			}
			//The displayError method is executed upon a failure of FruDiagReturn
			public void displayError(Exception exception) {
				Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError.The cancelCacheMemoryDiagnostic call returns a exception.");
				//Control is here because the m_Facade.cancelCacheMemoryDiagnostic method
				//has returned an exception, so the diag could not be cancelled.
				//If it reports RETCODE_DIAG_NOT_RUNNING, the status of the test is requested.
				boolean rCodeExists = false;
				//Get the return codes from the diagnostic task
				m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
				if(null!=mi_FruDiagReturn){
					if(mi_FruDiagReturn.getReturnCode().getValue()!= 1){
						Trace.println(109, Level.WARNING,"The cancelCacheMemoryDiagnostic method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
		            	mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
		            	mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
				    	mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
						setHasErrorOccurred(true);
					}
					//Add the the Status and Test identifier values to the result arraylist
					m_TestResults.add(mi_FruDiagReturn);
				}
				if (exception instanceof ManagementOperationFailedException) {
					ManagementOperationFailedException exception1 = (ManagementOperationFailedException)exception;
					//Now we need to check if this is a "Diagnostics not running exception" or not.
					if (exception1.getJALReturnCode().getValue() == 543) {
						Trace.println(109, Level.INFO, "In canceldiagnostics -- displayError.The cancelCacheMemoryDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
						try {
							//Diagnostic is not running, so now we need to status of the test before the diagnostic stopped itself. 
							mi_FruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);	
							if(mi_FruDiagReturn.getReturnCode().getValue()!=1){
								Trace.println(109, Level.WARNING,"getCacheMemoryDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting");
								mi_FruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
							}
							//Add the the Status and Test identifier values to the result arraylist
							m_TestResults.add(mi_FruDiagReturn);
							for (Iterator iter = m_TestResults.listIterator(); iter.hasNext();) {
								FruDiagReturn rCode = (FruDiagReturn)iter.next();
								if ((mi_FruDiagReturn.getReturnCode().getValue() == 1) && (mi_FruDiagReturn.getFruDiagReturnData() != null)){
									if(rCode.getFruDiagReturnData() != null){
										if(rCode.getFruDiagReturnData().getTestIdentifier().getValue() == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()){
											rCodeExists = true;
											break;
										}
									}
								 }
							}
							if(!rCodeExists){
								if((null!= mi_FruDiagReturn) && (mi_FruDiagReturn.getReturnCode().getValue()!=1)){
									Trace.println(109, Level.WARNING,"The getCacheMemoryDiagnosticStatus method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
									mi_FruDiagReturnData = new FruDiagReturnData();
									mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
					            	mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
					            	mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
							    	mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
									setHasErrorOccurred(true);	
								}
								m_TestResults.add(mi_FruDiagReturn);
							}
							//This check is basically to ensure that dummy FruDiagReturn code is set for those tests whose
							// getttatus is not issued
							if(m_TestResults.size() < m_TestList.size()){
								for(int listCtr = m_TestResults.size(); listCtr < m_TestList.size(); listCtr++ ){
									//The return codes and the individual status of each of the test is set here
									mi_FruDiagReturn = new FruDiagReturn();
					            	mi_FruDiagReturnData = new FruDiagReturnData();
						            mi_FruDiagReturnData.setStatus(new FruDiagStatus (0));
					            	mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(listCtr).getFruDiagTestIdentifier());
					            	mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
					            	mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
						            //Add the the Status and Test identifier values to the result arraylist
						            m_TestResults.add(mi_FruDiagReturn);
								}
							}
							
					        m_DataModel.put(TEST_RESULTS,m_TestResults);
					        m_ContentPanel.refresh();
					        //Enable the Run Button
					        m_RunButton.setEnabled(true);					        
						} // END try
						catch(ManagementOperationFailedException managementOperationFailedException){
							//Scanario  - The getStatus call has failed. This should not happen
							super.displayError(managementOperationFailedException);
							//An management operation exception has occurred
				            Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " +  managementOperationFailedException.getMessage() + ". " +  "Hence unable to cancel the " +  "diagnostic test.");
				            
						} // END catch(ManagementOperationFailedException managementOperationFailedException)
						
					}// END if
					else {		
						//Scenario  - NOT RETCODE_DIAG_NOT_RUNNING . this should not happen
						super.displayError(exception1);
						//An management operation exception has occurred
						Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " +  exception1.getMessage() + ". " +  "Hence unable to cancel the " +  "diagnostic test.");
				        
					}// END else
				} // END if (exception instanceof ManagementOperationFailedException)
				else {	
					// An exception has occurred and treated as CRITICAL
					super.displayError(exception);
					Trace.println(109, Level.SEVERE, "An exception has occured with a return code value of " + exception.getMessage() + ". Hence unable to cancel the " + "diagnostic test.");
					
				}// END else
			}// END displayError(Exception exception)
		};
		adapter.start();
    }
    
    
    /**
     * Initialize the temporary, data and return code variables
     */
    private void init() {
        m_ContentPanel.refresh();
        m_TestResults = new ArrayList();
        m_TestList = new ArrayList();
        m_CancelBeforeClose = true;
    }
    
    
    /**
     * Get the Flag to determine whether any errors have occurred during the operation or not
     * @return returns the m_HasErrorOccurred.
     */
    public static boolean getHasErrorOccurred() {
        return m_HasErrorOccurred;
    }
    /**
     * Set the Flag to determine whether any errors have occurred during the operation or not.
     * @param hasErrorOccurred The m_HasErrorOccurred to set.
     */
    public static void setHasErrorOccurred(boolean hasErrorOccurred) {
            m_HasErrorOccurred = hasErrorOccurred;
    }
    
    
    /**
     * Handles the AbstractAction of the Run Button associated with Cache Memory Dialog Diagnostic
     */
    
    class HandleCommitAction extends AbstractAction {
        public HandleCommitAction() {
            putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        }
        public void actionPerformed(ActionEvent e) {
        	try {
        		//Update the data model with the selection made by the user
        		m_ContentPanel.updateModel(true);
        		//Perform the diagnostic action with the updated model
                performCommitAction();
			} catch (Exception errorException) {
				Trace.println(109, Level.INFO, "In HandleCommitAction -- catch block.An Exception has occurred" + errorException);
			}
        }
    }
    
}
