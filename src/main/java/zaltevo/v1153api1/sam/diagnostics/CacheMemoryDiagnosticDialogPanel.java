/*
 * Lets a user run cache memory diagnostic tests on one storage-array controller and shows the
 * outcome in a content panel. Clicking Run has the content panel write the user's choices into a
 * shared map; performCommitAction turns them into a list of test descriptors and runs a
 * DiagnosticsTask in the background behind a progress dialog. When the task reports DONE,
 * propertyChange collects the results, pads them to one entry per requested test, stores them in
 * the map and refreshes the panel. If the progress dialog closes before that happens,
 * cancelDiagnostics asks the facade to cancel and may query the diagnostic status to fill in the
 * results. A static flag records failed return codes for other code to read.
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

public class CacheMemoryDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener
{
    /**
     * Keys into m_DataModel, which is the same map given to the content panel. performCommitAction
     * unboxes the Boolean entries as radio-button and check-box states, and TEST_RESULTS receives
     * the result list after a run or cancel.
     */
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";   
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";     
    
    static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";     
    static final String MARCH_C_TEST_BUTTON_STATUS = "March C Test Button Status value";     
    static final String PATTERNS_TEST_BUTTON_STATUS = "Patterns Test Button Status value";     
    static final String PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS = "Pseudorandom Patterns Test Button Status value";     
    
    static final String TEST_RESULTS = "Test Results value";  
     
    
    /**
     * The single trace component that every log line in this class goes through.
     */
    private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT =
        Trace.getComponent(109);
    
    private StorageArrayFacade m_Facade;
    private ControllerInfo m_ControllerInfo;
    private HelpBroker m_HelpBroker;
    private JButton m_RunButton;
    /**
     * Raw map shared with m_ContentPanel: the panel fills in the selection flags, and this class
     * adds TEST_RESULTS and then calls refresh so the panel picks it up.
     */
    private Map m_DataModel;
    private boolean m_IsEmbedded;
    private CacheMemoryDiagnosticContentPanel m_ContentPanel;
    /**
     * Rebuilt on every Run. Both propertyChange and the cancel path read its results, so it must
     * be the task that the current progress dialog belongs to.
     */
    private DiagnosticsTask m_CacheMemoryDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    private TaskAction m_Action;
    /**
     * Results for the current run, kept in the same order as m_TestList. Missing entries are
     * padded with status NONE placeholders so both lists end up the same length.
     */
    private ArrayList<FruDiagReturn> m_TestResults;

    private ArrayList<FruDiagDescriptor> m_TestList;
    /**
     * Decides what closing the progress dialog means. init sets it to true, so a close that
     * happens before the task reports DONE is treated as a cancel. propertyChange sets it to false
     * before closing the dialog itself, so a normal finish or an error does not trigger
     * cancelDiagnostics.
     */
    private boolean m_CancelBeforeClose;
    /**
     * Static, so all instances share it, and it lasts across runs. It is set to true on failed
     * return codes, and nothing in this class sets it back to false except setHasErrorOccurred.
     */
    private static boolean m_HasErrorOccurred = false;
    /**
     * Used only as the owner window of the background status query in the cancel path. Other
     * dialogs use getParentWindow.
     */
    private Window m_Parent = null; 
    /**
     * Constructor
     *
     * @param facade    StorageArrayFacade object.
     */
    public CacheMemoryDiagnosticDialogPanel(
            Window parent, StorageArrayFacade facade, ControllerInfo controllerinfo,
        HelpBroker helpBroker, boolean isEmbedded)
    {
        // No default buttons, so buildGUI adds Run, Cancel and Help itself.
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside the CacheMemoryDiagnosticDialogPanel constructor");
        m_Facade = facade;
        m_Parent = parent; 
        m_ControllerInfo = controllerinfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        m_RunButton = new JButton();
        // Empty until the content panel's updateModel fills it. performCommitAction depends on
        // those entries being present.
        m_DataModel = new HashMap();        
        buildGUI();
    }

    /**
     * Creates, layouts and connects the GUI.
     */
    private void buildGUI()
    {
        // Built first because it is handed the shared data model, which it reads and writes.
        m_ContentPanel = new CacheMemoryDiagnosticContentPanel(m_DataModel,m_IsEmbedded);
                
        setTitle(Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_TITLE"));
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        m_RunButton.setActionCommand(APPLY_LABEL);
        addButton(m_RunButton);
        setDefaultButton(m_RunButton);
        addCancelButton();
        setHelpBroker(m_HelpBroker);
        
        addHelpButton(m_HelpBroker);
        
        setContentPanel(m_ContentPanel);
        
        // setAction is called last, so the action's name and mnemonic are applied to the button
        // and a click runs HandleCommitAction.actionPerformed.
        m_RunButton.setAction(new HandleCommitAction());    
     }

    /**
     * On clicking run button the tests will be done.
     * Creates the command which does the test and runs the same.
     *
     */
       public void performCommitAction() throws Exception
    {   
        
        // Remains 0 if the extended type is chosen but none of the four test flags is true; a
        // descriptor carrying identifier 0 is still added in that case.
        int testIdentifier = 0;        
        FruDiagDescriptor fruDesc = null;
        
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside the performCommitAction " + "---" + 
                "Entered after the " + m_RunButton.getText() + " button has been clicked");
        
        // Resets both lists and m_CancelBeforeClose before any descriptor is added, so every run
        // starts empty.
        init();
        
        fruDesc = new FruDiagDescriptor();
       
        // If the Basic Diagnostics type radio button is selected, then create the test list with the two basic test
        if((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
        {
            DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Basic radio button is selected. So the two basic tests needs to be executed");
            
            fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);  
            fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE);

            m_TestList.add(fruDesc);
            
            // A new descriptor is needed here; reusing the first one would change the entry that
            // was just added to the list.
            fruDesc = new FruDiagDescriptor();
            
            fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC);  
            fruDesc.getFruDiagTestIdentifier().setValue(FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_ECC);
            
            m_TestList.add(fruDesc);
        }
        // If the Extended Diagnostics type radio button is selected, then create the test list only with the tests which are selected.
        // If any one of the 4 check boxes are selected, then add the corresponding test (and only one) to the test list which needs to be performed.
        else if((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
        {
            // The checks run in a fixed order and the first true flag wins, so only one extended
            // test is queued even if several flags are true.
            if((Boolean)m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS))
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Extended test DMA Copy Service test is selected to be executed");
                
                testIdentifier = 6;
            }
            else if((Boolean)m_DataModel.get(MARCH_C_TEST_BUTTON_STATUS))
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The March C test DMA Copy Service test is selected to be executed");
                
                testIdentifier = 3;
            }
            else if((Boolean)m_DataModel.get(PATTERNS_TEST_BUTTON_STATUS))
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Patterns test DMA Copy Service test is selected to be executed");
                
                testIdentifier = 4;
            }
            else if((Boolean)m_DataModel.get(PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS))
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "The Pseudorandom patterns test DMA Copy Service test is selected to be executed");
                
                testIdentifier = 5;
            }
        
            // The identifier is set as a raw int from the branch above, unlike the basic path,
            // which uses named constants.
            fruDesc.getFruDiagTestType().setValue(FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED);  
            fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);

            m_TestList.add(fruDesc);
        }
        
        /*
         * Create so that the progress bar will be shown for the diagnostic test.
         */
        
        m_CacheMemoryDiagnosticTask = new DiagnosticsTask(
                m_Facade, 
                1,
                m_TestList,
                m_ControllerInfo);
        
        // The listener is registered before the task runs, so the DONE state change always reaches
        // propertyChange.
        m_CacheMemoryDiagnosticTask.addPropertyChangeListener(this);         
        m_Action = TaskFactory.createBackgroundProgressTask(
                m_CacheMemoryDiagnosticTask, 
                getParentWindow(), 
                Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), 
                "", 
                false
        );
        
        // The progress panel wraps the same action that runs the task, so closing it is tied to
        // this run.
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
        
        m_Action.run();
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Start the diagnostics task");
        // Run stays disabled until a finish, error or cancel path enables it again, which keeps a
        // second task from starting over this one.
        m_RunButton.setEnabled(false);
        
        m_TaskProgressDialogPanel.addDialogPanelListener(
            new DialogPanelListener() 
            {
                // Runs whenever the progress dialog closes. If m_CancelBeforeClose is still true
                // (the user closed it, or propertyChange saw a cancel), diagnostics are cancelled
                // on the controller. Otherwise the task finished or failed and only its return
                // code is checked to set the static error flag.
                public void panelClosed(DialogPanelEvent event)
                {
                    DialogPanel  panel = (DialogPanel) event.getSource();
                    if(m_CancelBeforeClose)
                        cancelDiagnostics();
                    else
                    {
                        if(m_CacheMemoryDiagnosticTask.isRetunCodeNotOK())
                        {
                            m_HasErrorOccurred = true;
                        }
                    }
                }
            }
        );
        m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);
    }

    /**
     * Reacts only to the task's state changing to DONE and handles three outcomes: an error, a
     * cancellation, or a normal finish.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        if( "state" == event.getPropertyName() && event.getNewValue() == Task.State.DONE )
        {
            if(m_CacheMemoryDiagnosticTask.hasErrorOccurred())
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "In property change -- " + "An exception has ocurred.");
                // Cleared before close so the panelClosed listener does not start a cancel for a
                // task that has already failed.
                m_CancelBeforeClose = false;
                m_TaskProgressDialogPanel.close();
                m_RunButton.setEnabled(true);
      
            }
            else if(m_CacheMemoryDiagnosticTask.isCancelled())
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In property change -- " + "The test is cancelled.");
                // The progress dialog is not closed here, so the later close runs panelClosed with
                // this flag true and calls cancelDiagnostics.
                m_CancelBeforeClose = true;
            }
            else if(!m_CacheMemoryDiagnosticTask.hasErrorOccurred())
            {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In property change -- " + "The test is completed.");
                m_CancelBeforeClose = false;
                m_TaskProgressDialogPanel.close();
                // The task's own result list is reused and extended in place, and not copied.
                m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
                
                // Pads one placeholder per test that has no result. For example, with two basic
                // tests and one result, i starts at 1 and adds an entry with status NONE and code
                // OK for the second descriptor.
                for(int i=m_TestResults.size();i < m_TestList.size(); i++)
                {
                    FruDiagReturn fruDiagReturn = new FruDiagReturn();
                    FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
                    fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
                    fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                    fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
                    fruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                    m_TestResults.add(fruDiagReturn);
                }
                
                // Storing the list under TEST_RESULTS and then calling refresh is how the results
                // reach the content panel.
                m_DataModel.put(TEST_RESULTS, m_TestResults);
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
            }
            else
            {
                close();
            }
        } 
    }
    
    /**
     * Cancels the local task and then, on a BackgroundTaskAdapter, asks the controller to stop its
     * cache memory diagnostic. The adapter's outcome methods rebuild m_TestResults so that it
     * lines up with m_TestList.
     */
    private void cancelDiagnostics()
    {
         // The argument false is passed to the task's cancel.
         m_Action.getTask().cancel(false);
         new BackgroundTaskAdapter(null, null)
         {
             // Shared by performOp, success, displayError and the nested status listener. The
             // reply from the cancel call is kept here so later steps can turn it into a result
             // entry.
             FruDiagReturn mi_FruDiagReturn = null;
             FruDiagReturnData mi_FruDiagReturnData = null;
                 
             public void passwordCancel(){}

             public void performOp() throws ManagementOperationFailedException
             {
     
                 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- "
                 + "The test is cancelled. So need to do call the cancelCacheMemoryDiagnostic facade call");
                  
                 mi_FruDiagReturn =  m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
                 
                 // A non-OK return code gets exactly one retry, and the second reply replaces the
                 // first whatever it contains.
                 if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                 {
                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "cancelCacheMemoryDiagnostic " 
                     + "call has returned back with non-OK returncode. Retrying once again before exiting");
                   
                     mi_FruDiagReturn =  m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
                 }
        
             }
             
             // The cancel call's reply is added as the entry for the test that was running, and
             // the tests after it get placeholders. For example, two basic tests with zero results
             // become the cancel reply plus one placeholder.
             public void success()
             {
                 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- " 
                 + "success." + "The cancelCacheMemoryDiagnostic call is success. Get the results of the tests executed");
                 
                 m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
                 
                 m_TestResults.add(mi_FruDiagReturn);
                 
                 if(m_TestResults.size() < m_TestList.size())
                 {                
                     for(int i=m_TestResults.size();i < m_TestList.size(); i++)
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
                 m_RunButton.setEnabled(true); 
             }
             
             // Deals with a failure of the cancel operation. Any reply already received is kept, a
             // specific not-running code leads to a status query, and any other exception is shown
             // through the base class.
             public void displayError(Exception exception)
             {
                 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In canceldiagnostics -- " 
                 + "displayError." + "The cancelCacheMemoryDiagnostic call returns a exception.");
                 
                 // If the cancelCacheMemoryDiagnostic call returns non-OK return code even after retrying once again 
                 // For the remaining tests to be performed, create the dummy FruDiagReturn and FruDiagReturnData structures
                 // and put that in the test results
                 m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
                                 
                 // A non-null reply means at least one cancel call returned before the failure.
                 if(null != mi_FruDiagReturn)
                 {
                     if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                     {
                         DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "The cancelCacheMemoryDiagnostic "
                         + "method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData "
                         + "structure and put that in the results.");
                         
                         mi_FruDiagReturnData = new FruDiagReturnData();
                         
                         mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
                         
                         // The placeholder takes the identifier of the next test without a result,
                         // the one at index m_TestResults.size().
                         mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                         
                         mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                         
                         mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                         
                         m_HasErrorOccurred = true;
                     }
                     
                     m_TestResults.add(mi_FruDiagReturn);
                 }
                 
                 if(exception instanceof ManagementOperationFailedException)
                 {
                     // For a not-running code, the controller's status is asked for the last
                     // result, in place of reporting an error.
                     ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
                     // 543: the diagnostic is not running
                     if(mofException.getJALReturnCode().getValue()== ReturnCode.RETCODE_DIAG_NOT_RUNNING )
                     {
                         DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "In canceldiagnostics -- " + "displayError." + 
                                 "The cancelCacheMemoryDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
                         
                         AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>()
                         {
                             // Queries the status once and retries once if the reply is non-null
                             // and its return code is not OK.
                             protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError)
                                 throws ManagementOperationFailedException
                             {
                                 FruDiagReturn fruDiagReturn =  m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                              
                                 if(fruDiagReturn != null && fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                                 {
                                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "getHostCardDiagnosticStatus " 
                                     + "call has returned back with non-OK returncode. Retrying once again before exiting");
                               
                                     fruDiagReturn =  m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                                 }
                                 return fruDiagReturn;
                             }
                         };

                         // The listener is added before the task starts, so its DONE event is not
                         // missed.
                         task.addPropertyChangeListener(
                             new PropertyChangeListener()
                             {
                                 public void propertyChange(PropertyChangeEvent event)
                                 {
                                     boolean isAdded = false;
                                     
                                     // On DONE, the status reply is added unless it duplicates a
                                     // result already held, the rest is padded, the model is
                                     // published and Run is enabled again.
                                     if("state" == event.getPropertyName() && event.getNewValue() == Task.State.DONE )
                                     {
                                         // Cleared first, so an interrupted or failed get leaves
                                         // it null. Both catch blocks only log, and the code goes
                                         // on to padding.
                                         mi_FruDiagReturn = null;
                                         try
                                         {
                                             mi_FruDiagReturn = task.get();
                                         } 
                                         catch (InterruptedException e)
                                         {
                                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus " 
                                                 + "call has returned back with Exception");
                                         } 
                                         catch (ExecutionException e)
                                         {
                                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus "
                                                 + "call has returned back with Exception");
                                         }
                                         
                                         if(null != mi_FruDiagReturn && mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                                         {
                                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus " 
                                                 + "call has returned back with non-OK returncode.");
                                         }
                                         
                                         Iterator iterator =  m_TestResults.listIterator();
                                             
                                         // A missing, non-OK or data-less reply skips the
                                         // duplicate search, because there is no test identifier
                                         // to compare.
                                         if(null == mi_FruDiagReturn || mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK || 
                                             mi_FruDiagReturn.getFruDiagReturnData() == null)
                                         {
                                             isAdded = false;
                                         }
                                         else
                                         {
                                             // Searches by test identifier so that a status reply
                                             // for a test already in the results is not added a
                                             // second time.
                                             while(iterator.hasNext())
                                             {
                                                 FruDiagReturn fruReturn = (FruDiagReturn) iterator.next();
                                                 if(fruReturn.getFruDiagReturnData() != null && 
                                                     fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() == 
                                                         mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
                                                 {
                                                     isAdded = true;
                                                     break;
                                                 }
                                             }
                                         }
                                         
                                         // Reached when no match was found. A null reply adds
                                         // nothing, a non-OK reply becomes a NONE placeholder and
                                         // sets the static error flag, and an OK reply is added
                                         // unchanged.
                                         if(!isAdded)
                                         {
                                             // If the getCacheMemoryDiagnosticStatus method returns non-OK return code even 
                                             // after retrying once again for the remaining tests to be performed, 
                                             // create the dummy FruDiagReturn and FruDiagReturnData structures and put that in the test results
 
                                             if(null != mi_FruDiagReturn)
                                             {
                                                 if(mi_FruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                                                 {
                                                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "The getCacheMemoryDiagnosticStatus "
                                                     + "method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData "
                                                     + "structure and put that in the results.");
                                                     
                                                     mi_FruDiagReturnData = new FruDiagReturnData();
                                                     
                                                     mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
                                                     
                                                     mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                                                     
                                                     mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                                                     
                                                     mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                                                     
                                                     m_HasErrorOccurred = true;
                                                 }
                                                 m_TestResults.add(mi_FruDiagReturn);
                                             }
                                         }
                                         
                                         // Fills every remaining slot with placeholders so
                                         // TEST_RESULTS ends with one entry per descriptor, as on
                                         // the other paths.
                                         for(int i=m_TestResults.size();i < m_TestList.size(); i++)
                                         {
                                             mi_FruDiagReturn = new FruDiagReturn();
                                             mi_FruDiagReturnData = new FruDiagReturnData();
                                             mi_FruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
                                             mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                                             mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                                             mi_FruDiagReturn.setReturnCode(new ReturnCode(ReturnCode.RETCODE_OK));
                                                     
                                             m_TestResults.add(mi_FruDiagReturn);
                                         }
                                         
                                         m_DataModel.put(TEST_RESULTS, m_TestResults);
                                         
                                         m_ContentPanel.refresh();
                                         
                                         m_RunButton.setEnabled(true);
                                     }   
                                     else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && event.getNewValue() instanceof ManagementOperationFailedException)
                                     {
                                         DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " + "Hence unable to cancel the diagnostic test.");
                                         m_RunButton.setEnabled(true); 
                                     }
                                 }
                             }
                         );
                         
                         // Runs the status query in the background under a busy indicator owned by
                         // m_Parent. Its result comes back through the listener above.
                         TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
                     }
                     else
                     {
                         // Any other management return code is shown through the adapter's own
                         // error display.
                         super.displayError(mofException);
                         
                         DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " + mofException.getMessage()
                         + ". Hence unable to cancel the diagnostic test.");
                     }
                 }
                 else
                 {
                     super.displayError(exception);
                     
                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "An exception has occured with a return code value of " + exception.getMessage() 
                     + ". Hence unable to cancel the diagnostic test.");
                 }
             }
         }.start();
    }
    
    /**
     * Called at the start of every run. It replaces both lists with new ones, so results from an
     * earlier run are not mixed in, and it sets m_CancelBeforeClose to true so an early close of
     * the progress dialog counts as a cancel.
     */
    private void init()
    {
        m_ContentPanel.refresh();        
        m_TestResults = new ArrayList<FruDiagReturn>();
        m_TestList = new ArrayList<FruDiagDescriptor>();
        m_CancelBeforeClose = true; 
    }
    
    /**
     * Reads the static error flag. Because it is static, the value reflects every instance and
     * every run since the flag was last reset through setHasErrorOccurred.
     */
    public static boolean getHasErrorOccurred()
    {
        return m_HasErrorOccurred;
    }
    
    public static void setHasErrorOccurred(boolean hasErrorOccured)
    {
        m_HasErrorOccurred = hasErrorOccured;
    }

    /**
     * Run button action, which is also the source of the button's label and mnemonic once buildGUI
     * calls setAction.
     */
    class HandleCommitAction extends AbstractAction
    {
        public HandleCommitAction()
        {
             // Uses the same resource keys as buildGUI, because setAction takes the button's text
             // and mnemonic from these values.
             putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
             putValue(Action.MNEMONIC_KEY, 
                 new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
        }

        public void actionPerformed(ActionEvent event)
        {
             try
             {
                  // Copies the UI selections into m_DataModel first, because performCommitAction
                  // reads the flags from there.
                  m_ContentPanel.updateModel(true);
                  performCommitAction();
             }
             catch (Exception e)
             {
                  // Every exception from updating the model or starting the run is logged at INFO
                  // and swallowed, and the Run button state is left as it was.
                  DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "In HandleCommitAction -- " + "catch block." + "An Exception has occurred" + e);
             }
        }
    }

}
