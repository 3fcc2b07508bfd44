package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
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
import zaltevo.v1153api1.symbol.HostBoardType;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Contains all the logic needed to manage a host card diagnostic test task from scratch up.
 *    
 */
public class HostInterfaceCardDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener,
    ListSelectionListener
{
  static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value"; 
  static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value"; 
  static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";
  static final String EDC_FUNCTIONALITY_TEST_BUTTON_STATUS = "EDC functionality Test Button Status value"; 
  static final String RAM_READ_WRITE_TEST_BUTTON_STATUS = "RAM read/write Test Button Status value";
  static final String INTERNAL_LOOPBACK_TEST_BUTTON_STATUS = "Internal loopback Test Button Status value";  
  static final String TEST_RESULTS = "Test Results value";
  static final String SELECTED_SLOT = "Slot value";
  static final String DEVICE_TYPE = "Device Type";
  
  private StorageArrayFacade m_Facade;
  private ControllerInfo m_ControllerInfo;
  private HelpBroker m_HelpBroker;
  private JButton m_RunButton;
  private Map m_DataModel;
  private boolean m_IsEmbedded;
  
  private DiagnosticsTask m_HostInterfaceCardDiagnosticTask;  
  private TaskProgressDialogPanel m_TaskProgressDialogPanel;
  private TaskAction m_Action;    
  private ArrayList<FruDiagReturn> m_TestResults;
  private ArrayList<FruDiagDescriptor> m_TestList;
  private boolean m_CancelBeforeClose; 
  
  private HostInterfaceCardDiagnosticContentPanel m_ContentPanel;
  private static boolean m_HasErrorOccurred = false;  
  private Window m_Parent = null; 
  
  /**
   * Constructor for the HostInterfaceCardDiagnosticDialogPanel object.
   * 
   *
   * @param parent		Represents the parent window of this dialog
   * @param facade		Represents the facade used to run the array commands.  
   * @param controllerinfo 	Represents the controller that this fru action applies.
   * @param helpBroker        The help broker associated with this dialog.
   * @param isEmbedded Indicates whether the array is embedded or external.
   */
  public HostInterfaceCardDiagnosticDialogPanel(Window parent,
      StorageArrayFacade facade,
      ControllerInfo controllerinfo, 
      HelpBroker helpBroker,
      boolean isEmbedded)
  {
    super(DialogPanel.ButtonOption.NO_BUTTONS);    
    
    Trace.getComponent(109).println(Level.INFO, "Inside the HostInterfaceCardDiagnosticDialogPanel constructor");    
    m_Parent = parent;    
    m_Facade = facade;
    m_ControllerInfo = controllerinfo;
    m_HelpBroker = helpBroker;    
    m_IsEmbedded = isEmbedded;         
    
    m_DataModel = new HashMap();
    
    buildGUI();
  }
  
  /**
   * Creates the host interface card dialog panel GUI.
   */
  private void buildGUI()
  {
	m_ContentPanel = new HostInterfaceCardDiagnosticContentPanel(m_Facade, m_ControllerInfo, m_DataModel, m_IsEmbedded);
	// Set the title to the host interface card diagnostics dialog.  
    setTitle(Resource.getString("HIC_DIAGNOSTIC_DIALOG_TITLE"));    
    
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
    
    m_ContentPanel.addHostCardTableSelctionListener(this);
    
//  Add the implicit listener on the run button for action mapping.
    m_RunButton.setAction(new HandleCommitAction());
    
//  Disable the Run button until a host card is selected.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        setEnabledRunButton(false);
      }
    });
    
  }
  
  /**
   *  Builds the list of tests for the selected card and diagnostic type and starts the diagnostics task.
   *
   *@exception  Exception  if the diagnostics task cannot be started
   */
  public void performCommitAction()
      throws Exception
  {
	 FruDiagDescriptor fruDesc = null;
	 int testIdentifier = 0;
	 
	 Trace.getComponent(109).println(Level.INFO, "Inside the performCommitAction" + " ---" +
	    "Entered after the " + m_RunButton.getText() + " button has been clicked"); 
	 		
	 init();
	 
	 fruDesc = new FruDiagDescriptor();
	   
	 // Check if the basic radio button is selected.
     if ((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
     {
       Trace.getComponent(109).println(Level.INFO, "The Basic radio button is selected. So the basic tests needs to be executed" + 
	  	 		                                 "depending on the Card type. ");       
	   int deviceType = ((Integer)m_DataModel.get(DEVICE_TYPE)).intValue();
	      
       // Check if the card is an FC Card. If so then execute 3 tests.
       if (deviceType == HostBoardType.HB_TYPE_2PORT_FC ||
    		deviceType == HostBoardType.HB_TYPE_4PORT_FC ||
    		deviceType == HostBoardType.HB_TYPE_8PORT_FC ||
    		deviceType == HostBoardType.HB_TYPE_2PORT_FC_ISCSI_SAMOA ||
    		deviceType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC ||
    		deviceType == HostBoardType.HB_TYPE_2PORT_FC_SAMOA ||
    		deviceType == HostBoardType.HB_TYPE_4PORT_FC_SAMOA)
       {   
    	 Trace.getComponent(109).println(Level.INFO, "The Basic radio button is selected. FC card is selected");
    	 
    	 fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		 fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE);
 		 fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
 		 m_TestList.add(fruDesc);
 		 
 		fruDesc = new FruDiagDescriptor();
 		 
 		fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT);
 		fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue()); 
 		m_TestList.add(fruDesc);
 		
 		fruDesc = new FruDiagDescriptor();
 		 
 		fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK);
 		fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue()); 
 		m_TestList.add(fruDesc);		 		    	   		 
 	   }         
       // Check if the card is an iSCSI Card. If so then execute 2 tests.
       else if (deviceType == HostBoardType.HB_TYPE_2PORT_ISCSI ||
    	        deviceType == HostBoardType.HB_TYPE_4PORT_ISCSI ||
    			deviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_ZION ||
    	 		deviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_SAMOA ||
    	 		deviceType == HostBoardType.HB_TYPE_4PORT_ISCSI_SAMOA)
       {
    	 Trace.getComponent(109).println(Level.INFO, "The Basic radio button is selected. ISCSI card is selected");
    	 
    	 fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		 fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE);
 		 fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
 		 m_TestList.add(fruDesc);
 		 
 		fruDesc = new FruDiagDescriptor();
 		 
 		fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES);
 		fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue()); 
 		m_TestList.add(fruDesc);
       }    	 
       // Check if the card is an IB Card. If so then execute 3 tests.
       else if(deviceType == HostBoardType.HB_TYPE_2PORT_IB ||
    		   deviceType == HostBoardType.HB_TYPE_2PORT_IB_DENALI)
       {
    	 Trace.getComponent(109).println(Level.INFO, "The Basic radio button is selected. IB card is selected");
    	 
    	 fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		 fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE);
 		 fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
 		 m_TestList.add(fruDesc);
 		 
 		 fruDesc = new FruDiagDescriptor();
 		 
 		fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
	   	fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES);
	   	fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
		m_TestList.add(fruDesc);
		
		fruDesc = new FruDiagDescriptor();
 		 
 		fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
 		fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK);
 		fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue()); 
 		m_TestList.add(fruDesc);
       }       
       //Check if the card is a Samoa split mode card. If so then execute 4 tests.
       else if (deviceType == HostBoardType.HB_TYPE_4PORT_FC_ISCSI_SAMOA)
       {
    		   Trace.getComponent(109).println(Level.INFO, "The Basic radio button is selected. Samoa split mode card is selected");
    		   
    		   fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
    		   fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE);
    		   fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    		   m_TestList.add(fruDesc);
    		   
    		   fruDesc = new FruDiagDescriptor();
    		   
    		   fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
    		   fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES);
    		   fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    		   m_TestList.add(fruDesc);
    		   
    		   fruDesc = new FruDiagDescriptor();
    		   
    		   fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
    		   fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT);
    		   fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    		   m_TestList.add(fruDesc);
    		   
    		   fruDesc = new FruDiagDescriptor();
    		   
    		   fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);
    		   fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK);
    		   fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
    		   m_TestList.add(fruDesc);    		   
       }
     }
     //Check if the extended radio button is selected.
     else if ((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
     {      
       // Check if the DMA copy service test is selected.    	 
    	 if ((Boolean)m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS))
        {
        	Trace.getComponent(109).println(Level.INFO, "The Extended test DMA Copy Service test is selected to be executed");
        	testIdentifier = 16; 
        }
    	// Check for EDC generation,verification and deletion functionality of the QE4 chip.
        else if ((Boolean)m_DataModel.get(EDC_FUNCTIONALITY_TEST_BUTTON_STATUS))
        {
        	Trace.getComponent(109).println(Level.INFO, "The EDC generation,verification and deletion functionality of the QE4 chip test is selected to be executed");
        	testIdentifier = 15;        	
        }
        // Check if the RAM read/write test is selected.
        else if ((Boolean)m_DataModel.get(RAM_READ_WRITE_TEST_BUTTON_STATUS))
        {
        	Trace.getComponent(109).println(Level.INFO, "The RAM read/write test is selected to be executed");
        	testIdentifier = 26;
        }
        // Check if the Internal loopback test is selected.
        else if ((Boolean)m_DataModel.get(INTERNAL_LOOPBACK_TEST_BUTTON_STATUS))
        {
        	Trace.getComponent(109).println(Level.INFO, "The Internal loopback test is selected to be executed");
        	testIdentifier = 14;
        }
        // Add the selected extended test to the test list.
        fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED);
		fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
		fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
		m_TestList.add(fruDesc);
     }
     m_HostInterfaceCardDiagnosticTask = new DiagnosticsTask(m_Facade, 3, m_TestList, m_ControllerInfo);    
     m_HostInterfaceCardDiagnosticTask.addPropertyChangeListener(this);    
     
     m_Action = TaskFactory.createBackgroundProgressTask(
         m_HostInterfaceCardDiagnosticTask,
         getParentWindow(),
         Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
         "",
         false);
     
     m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
     
     m_Action.run();

     Trace.getComponent(109).println(Level.INFO, "Start the diagnostics task");      
     m_RunButton.setEnabled(false);
     
    // Add the proper listener to respond to the close event.
     m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
     {	
     public void panelClosed(DialogPanelEvent event)
        {
        	if (m_CancelBeforeClose == true)
        	{
        		cancelDiagnostics();
        	}
        	else if (m_HostInterfaceCardDiagnosticTask.isRetunCodeNotOK() == true )
        	{
        		m_HasErrorOccurred = true;
        	}
        }
     }
     ); 
     
//    Show the progress dialog.
     m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);
  } 
   
  
  /**
   *  Whenever the model changed, this method does the needed logic to handle it properly.
   *
   *@param  aEvent  the property change event of the diagnostics task
   */
  public void propertyChange(PropertyChangeEvent aEvent)
  {
    if (aEvent.getPropertyName() == "state" && aEvent.getNewValue() == Task.State.DONE)
    {            
    	// Check if the task returned back because of an error that occured during the execution of the test.
    	// If any error occurs close the progress dialog.    	
    	if (m_HostInterfaceCardDiagnosticTask.hasErrorOccurred())
    	{
            Trace.getComponent(109).println(Level.SEVERE, "In property change -- An exception has ocurred.");          	
    		m_CancelBeforeClose = false;
            m_TaskProgressDialogPanel.close();
            m_RunButton.setEnabled(true);
    	}
    	//Check if the task returned back because the task was cancelled by the user.
    	else if (m_HostInterfaceCardDiagnosticTask.isCancelled()) 
    	{
    		Trace.getComponent(109).println(Level.INFO, "In property change -- The test is cancelled.");
    		m_CancelBeforeClose = true;
    	}
    	//The task is completed. Retrieve the test results and dipslay the results in the content panel.
    	else if(!m_HostInterfaceCardDiagnosticTask.hasErrorOccurred())
    	{
    		Trace.getComponent(109).println(Level.INFO, "In property change -- The test is completed.");          	
    		m_CancelBeforeClose = false;
            m_TaskProgressDialogPanel.close();
            
            m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();            
  
            // If fewer results than tests came back, put dummy test results for the tests that are not executed.
            for(int i = m_TestResults.size(); i < m_TestList.size();i++)
            {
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
    }    
  }  
  
  /**
   * Cancels the diagnostics task and calls cancelHostCardDiagnostic in a background task.
   */
  private void cancelDiagnostics() {
	  
	  m_Action.getTask().cancel(false);
      new BackgroundTaskAdapter(null, null) {
    	FruDiagReturn mi_FruDiagReturn = null;
    	FruDiagReturnData mi_fruDiagReturnData = null;
    	
    	public void passwordCancel() {
    	}

        public void performOp() throws ManagementOperationFailedException
        {
        	Trace.getComponent(109).println(Level.INFO , "In canceldiagnostics -- The test is cancelled. "+ 
        			"So need to do call the cancelHostInterfaceCardDiagnostic facade call");        	
              	
        	mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
        	
        	// If the return code value is not OK, then retry one more time.
    		if((mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK ))
    		{
    				Trace.getComponent(109).println(Level.WARNING , "cancelHostCardDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting");
    				mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
    		}
        }
        
        public void success()
        {   
        	Trace.getComponent(109).println(Level.INFO , "In canceldiagnostics -- success.The cancelHostInterfaceCardDiagnostic " +
        			"call is success. Get the results of the tests executed");
        	// Get the results of the tests executed till the cancel is executed and
        	// add the result of the test cancelled to the existing results.
        	m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
        	m_TestResults.add(mi_FruDiagReturn);
        	// If fewer results than tests came back, put dummy test results for the tests that are not executed.
        	if(m_TestResults.size() < m_TestList.size())
        	{
        		for(int i = m_TestResults.size(); i < m_TestList.size();i++)
        		{
        			mi_FruDiagReturn = new FruDiagReturn();
        			mi_fruDiagReturnData = new FruDiagReturnData();
        			mi_fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
        			mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());    	
        			mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
        			mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
        			m_TestResults.add(mi_FruDiagReturn); 
        		}    		
        	}
        	m_DataModel.put(TEST_RESULTS, m_TestResults);
        	m_ContentPanel.refresh();
        	m_RunButton.setEnabled(true);
        }

        public void displayError(Exception e)
        {
    		Trace.getComponent(109).println(Level.INFO , "In canceldiagnostics -- displayError." +
    						"The cancelHostInterfaceCardDiagnostic call returns a exception.");
    		// Get the results of the tests executed till the cancel is executed. 
    		m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
    		
    		// If the cancel call returned a non-OK return code, turn it into a dummy test result.
    		if((null != mi_FruDiagReturn ) && (mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK ))
    		{
    			Trace.getComponent(109).println(Level.WARNING , "The cancelHostCardDiagnostic method returned a non-OK return code even after retrying. "+
      					"So create a dummy FruDiagReturnData structure and put that in the results.");
    			// Create a dummy test result as well.
    			mi_fruDiagReturnData = new FruDiagReturnData();
    			mi_fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
    			mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());    	
    			mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
    			mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
    			m_HasErrorOccurred = true;
    		}
        	
    		if (mi_FruDiagReturn != null)
    			m_TestResults.add(mi_FruDiagReturn);    		
        	
        	if (e instanceof ManagementOperationFailedException) 
            { 
        		ManagementOperationFailedException mofException = (ManagementOperationFailedException) e; 
        		
        		// Check explicitly for RETCODE_DIAG_NOT_RUNNING. 
                if (mofException.getJALReturnCode().getValue() == ReturnCode.RETCODE_DIAG_NOT_RUNNING) 
                { 
                	Trace.getComponent(109).println(Level.INFO , "In canceldiagnostics -- displayError." +
        						"The cancelHostInterfaceCardDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");                	

                	AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>()
                	{
                		protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError)
                		throws ManagementOperationFailedException
                		{
                			FruDiagReturn fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);
                															
                			// If the return code value is not OK, then retry one more time.
                			if((fruDiagReturn != null) && (fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK ))
                			{
                				Trace.getComponent(109).println(Level.WARNING , "getHostCardDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting");
                				fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);
                			}                			
                			return fruDiagReturn;
                		}
                	};
                	
                	task.addPropertyChangeListener(new PropertyChangeListener()
                	{
                		public void propertyChange(PropertyChangeEvent aEvent)
                		{
                			boolean isAdded = false;
                			
                			if (aEvent.getPropertyName() == "state" && aEvent.getNewValue() == Task.State.DONE)
                			{                				
                				mi_FruDiagReturn = null;
                				try
                				{
                					mi_FruDiagReturn  = task.get();                					
                				}
                				catch (InterruptedException iEx)
                				{
                					Trace.getComponent(109).println(Level.WARNING , "getHostCardDiagnosticStatus call has returned back with Exception");                					
                				}
                				catch (ExecutionException eEx)
                				{
                					Trace.getComponent(109).println(Level.WARNING , "getHostCardDiagnosticStatus call has returned back with Exception");                					
                				}
                				
                				if(null != mi_FruDiagReturn && (mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK ))
                				{
                					Trace.getComponent(109).println(Level.WARNING , "getHostCardDiagnosticStatus call has returned back with non-OK returncode.");
                				}
                				
                				Iterator it = m_TestResults.listIterator();
                				// Verify whether a result for this test is already in the test results.
            					if(null != mi_FruDiagReturn && (mi_FruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK) && (null != mi_FruDiagReturn.getFruDiagReturnData()) && it.hasNext())
                                {                                
                                		do 
            							{
                                			FruDiagReturn fruReturn = (FruDiagReturn)it.next();                            			
                            			
                                			if(fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
                            				{
                                				isAdded = true;
                            				}                            			
            							} while(!isAdded && it.hasNext());
                                }
            					if(isAdded == false && null != mi_FruDiagReturn)
                				{
                					// If the return code value is not OK, turn it into a dummy test result.
									if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK )
									{
										Trace.getComponent(109).println(Level.WARNING , "The getHostCardDiagnosticStatus method returned a non-OK return code even after retrying. "+
                								"So create a dummy FruDiagReturnData structure and put that in the results.");
										// Create a dummy test result as well.
										mi_fruDiagReturnData = new FruDiagReturnData();
										mi_fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
										mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());    	
										mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
										mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
										m_HasErrorOccurred = true;
									}
                					m_TestResults.add(mi_FruDiagReturn);
                				}
                				
                				//Check if the test results size is equal to test list size. If it is not equal then a 
								// dummy test result will be created for the tests that are not executed.
                				for(int i = m_TestResults.size(); i < m_TestList.size();i++)
                				{
                					mi_FruDiagReturn = new FruDiagReturn();
                					mi_fruDiagReturnData = new FruDiagReturnData();
                					mi_fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
                					mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());    	
                					mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                					mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                					m_TestResults.add(mi_FruDiagReturn); 
                				} 
                				m_DataModel.put(TEST_RESULTS, m_TestResults);
                				m_ContentPanel.refresh();
                				m_RunButton.setEnabled(true);
                			}
                			else if ((task.hasErrorOccurred() || aEvent.getPropertyName() == "error") 
                					&& (aEvent.getNewValue() instanceof ManagementOperationFailedException)) 
                			{
                				Trace.getComponent(109).println(Level.SEVERE, "An exception has occured with a" + 
                						" return code value of" + " Hence unable to cancel the diagnostic test."); 
                				m_RunButton.setEnabled(true);
                				
                			}
                		}
                	});
                	TaskFactory.createBackgroundBusyTask(task , m_Parent).run();
                }
                else
                {
                	super.displayError(mofException);
                    Trace.getComponent(109).println(Level.SEVERE, "An exception has occured with a" + 
                    						" return code value of " + mofException.getSymbolReturnCodeValue() + ". Hence unable to cancel the " +
                    						"diagnostic test."); 
                    m_RunButton.setEnabled(true);
                }
            }            
            else
            {
                super.displayError(e); 
                Trace.getComponent(109).println(Level.SEVERE, "An exception has occured with a" + 
                						" return code value of " + e.getMessage() + ". Hence unable to cancel the diagnostic test."); 
            }
        }
      }.start();
  }   

  /**
   * Initializes the instance variables of the class.
   */
  private void init()
  { 
	m_ContentPanel.refresh();
	m_TestResults = new ArrayList<FruDiagReturn>();
	m_TestList = new ArrayList<FruDiagDescriptor>();
	m_CancelBeforeClose = true;
  }
  
  public static boolean getHasErrorOccurred()
  {
	  return m_HasErrorOccurred;
  }
  
  /**
   * Sets whether an error was encountered during the test.
   * @param errorOccurred
   */
  public static void setHasErrorOccurred(boolean errorOccurred)
  {
	  m_HasErrorOccurred = errorOccurred;
  }
  
  class HandleCommitAction extends AbstractAction
  {
    /**
     *  Constructor for the HandleCommitAction object
     */
    public HandleCommitAction()
    {
      super.putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
      putValue(Action.MNEMONIC_KEY,
          new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
    }
    /**
     *  Invokes the needed processing when an actionPerformed is received.
     *
     *@param  event  the action event of the Run button
     */
    public void actionPerformed(ActionEvent event)
    {
      try
      {
    	m_ContentPanel.updateModel(true);
        performCommitAction();
      }
      catch (Exception e)
      {
    	  Trace.getComponent(109).println(Level.INFO,"In HandleCommitAction -- catch block." +
    	    	  						"An Exception has occurred"+ e); 
      } 
    }
  }
  
  /**
   * Enables or disables Run button.
   * @param enable Boolean value will determine whether the button is to be enabled or disabled. 
   */
  public void setEnabledRunButton(Boolean enable)
  {
	  m_RunButton.setEnabled(enable);
  }
  
  // Implementation of ListSelectionListener interface methods

  public void valueChanged(ListSelectionEvent aEvent)
  {  
    Object o = aEvent.getSource();
    
    ListSelectionModel model = (ListSelectionModel)o;

    //ignore extra messages.
    if (aEvent.getValueIsAdjusting()) 
    {
      return;
    }

    if (!model.isSelectionEmpty())
    { 
		setEnabledRunButton(true);
    }
    else
    { 
    	setEnabledRunButton(false);
    }    
  }
}
