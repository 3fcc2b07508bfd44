/*
 * Builds a dialog panel that lets the user pick a host interface card from a table, choose basic
 * or extended diagnostics, and run them against the array as a background task with a progress
 * dialog. This panel and the content panel share one map: selections are read from it under the
 * string keys declared below, and finished results are written back under TEST_RESULTS before the
 * content panel is refreshed. Pressing Run goes through HandleCommitAction to performCommitAction,
 * which turns the selections into a list of test descriptors, starts the task and listens for its
 * state changes. propertyChange reacts to the task finishing with an error, a cancellation or
 * success. Closing the progress dialog after a cancellation calls cancelDiagnostics, which asks
 * the array to stop and pads the results to one entry per requested test.
 */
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
import zaltevo.v1080api06.symbol.FruDiagReturnData;
import zaltevo.v1080api06.symbol.FruDiagStatus;
import zaltevo.v1080api06.symbol.ReturnCode;
import zaltevo.versioned.symbol.FruDiagDescriptor;
import zaltevo.versioned.symbol.FruDiagReturn;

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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * HostInterfaceCardDiagnosticDialogPanel is the dialog panel that is used to run the 
 * Host Interface Card Diagnostic tests
 * 
 */

public class HostInterfaceCardDiagnosticDialogPanel extends DialogPanel
    implements PropertyChangeListener, ListSelectionListener
{
    // Static variables which are used to retrieve the data
    // from the map which contains all the selection options.
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS   = 
        "Basic Diagnostic Button Status value";
    /**
     * Each of these keys is read back in performCommitAction with a cast to Boolean, so the map
     * must hold a Boolean under every key that is consulted; an absent key ends in a
     * NullPointerException that HandleCommitAction only logs.
     */
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS  = 
        "Extended Diagnostic Button Status value";
    static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = 
        "DMA Copy Service Test Button Status value";
    static final String EDC_FUNCTIONALITY_TEST_BUTTON_STATUS = 
        "EDC functionality Test Button Status value";;
    static final String RAM_READ_WRITE_TEST_BUTTON_STATUS = 
        "RAM read/write Test Button Status value";;
    static final String INTERNAL_LOOPBACK_TEST_BUTTON_STATUS = 
        "Internal loopback Test Button Status value";;
    /**
     * TEST_RESULTS is the only key this panel writes, holding the padded result list;
     * SELECTED_SLOT and DEVICE_TYPE are read back as Integer values.
     */
    static final String TEST_RESULTS  = "Test Results value"; 
    static final String SELECTED_SLOT = "Slot value";
    static final String DEVICE_TYPE = "Device Type";
        
    private StorageArrayFacade                      m_Facade;
    private ControllerInfo                          m_ControllerInfo;
    private HelpBroker                              m_HelpBroker;
    private JButton                                 m_RunButton;
    /**
     * Raw map shared by reference with the content panel, which receives it in buildGUI; both
     * sides read and write through this one instance.
     */
    private Map                                     m_DataModel;
    private boolean                                 m_IsEmbedded;
    /**
     * Rebuilt on every run, so the panel-close listener and propertyChange always act on the most
     * recent task.
     */
    private DiagnosticsTask                         m_HostInterfaceCardDiagnosticTask;
    private TaskProgressDialogPanel                 m_TaskProgressDialogPanel;
    private TaskAction                              m_Action;
    /**
     * Both lists are replaced by init on each run; index i of m_TestResults is meant to line up
     * with the descriptor at index i of m_TestList, and the padding loops rely on that order.
     */
    private ArrayList<FruDiagReturn>                 m_TestResults;
    private ArrayList<FruDiagDescriptor>             m_TestList;
    
    /**
     * Set to true by init and cleared only when the task finishes with an error or completes
     * normally, so it stays true if the task was cancelled; panelClosed reads it to decide whether
     * cancelDiagnostics must run.
     */
    private boolean                                 m_CancelBeforeClose;
    private HostInterfaceCardDiagnosticContentPanel m_ContentPanel;
    /**
     * Static, so one value is shared by every instance of this panel; it is set to true here but
     * only set back through setHasErrorOccurred.
     */
    private static boolean                          m_HasErrorOccurred = false;
    
    public HostInterfaceCardDiagnosticDialogPanel(Window window, 
                                      StorageArrayFacade facade,
                                      ControllerInfo controllerInfo,
                                      HelpBroker helpBroker,
                                      boolean isEmbedded)
    {
        // The base class starts with no buttons so that buildGUI can add Run, Cancel and Help in
        // its own order.
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        Trace.println(109, Level.INFO,"Inside the HostInterfaceCardDiagnosticDialogPanel constructor");
        m_Facade            = facade;
        m_ControllerInfo    = controllerInfo;
        m_HelpBroker        = helpBroker;
        m_IsEmbedded        = isEmbedded;
        // The map is created empty; its keys are filled elsewhere before performCommitAction reads
        // them.
        m_DataModel         = new HashMap();
        buildGUI();
    }
        
    private void buildGUI()
    {
        // The content panel receives the same map instance, which is how selections reach this
        // panel and results reach the table.
        m_ContentPanel = new HostInterfaceCardDiagnosticContentPanel(m_Facade,
                                                m_ControllerInfo,
                                                m_DataModel,
                                                m_IsEmbedded);

        setTitle(Resource.getString("HIC_DIAGNOSTIC_DIALOG_TITLE"));
                
        // Add a run button
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        // Tags the button with the base class apply command so it is treated as the dialog's
        // commit button.
        m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
        addButton(m_RunButton);
        setDefaultButton(m_RunButton);
        // Add a cancel button
        addCancelButton();
        // Add help button
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);
        // Now add the content panel
        setContentPanel(m_ContentPanel);
        m_ContentPanel.addHostCardTableSelctionListener(this);
        // The action is installed after the button is added; the button then takes its label from
        // the action's NAME and its click handler from actionPerformed.
        m_RunButton.setAction(new HandleCommitAction());        
        // The run button stays disabled until a card is selected
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {                                    
                setEnabledRunButton(false);
            }
        });   
    }
    
    /**
     * Runs on the event thread. The list is built first and the task second, because the task
     * receives m_TestList at construction. Basic runs add several descriptors whose count depends
     * on the card type. Extended runs add exactly one descriptor. If neither the basic nor the
     * extended flag is true, the list stays empty and the task is still created and started.
     */
    public void performCommitAction() throws Exception { 
        int mi_TestIdentifier = 0;
        zaltevo.v1080api06.symbol.FruDiagDescriptor mi_FruDiagDescriptor = null;

        Trace.println(109, Level.INFO,
                "Inside the performCommitAction ---Entered after the "
                + m_RunButton.getText() + " button has been clicked");
        // Clears the previous run's results and descriptors and re-arms m_CancelBeforeClose before
        // any new descriptors are added.
        init();

        mi_FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
        // If basic test
        if ( ( (Boolean) ( m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
                    ).booleanValue()) {
            Trace.println(109, Level.INFO,
                            "The Basic radio button is selected. So the basic tests needs to be executed"
                            +
                            "depending on the Card type. ");
            // A device type outside the three groups below adds no descriptor, which leaves the
            // test list empty for that card.
            int mi_DeviceType = ((Integer) (m_DataModel.get(DEVICE_TYPE))).intValue();
            // FC card types get three basic tests
            if ((mi_DeviceType == 5) ||
                (mi_DeviceType == 2) ||
                (mi_DeviceType == 9) ||
                (mi_DeviceType == 3)) {
                Trace.println(109, Level.INFO,
                "The Basic radio button is selected. FC card is selected");
                // Test type 1 is used for every basic descriptor and 2 for the extended one; each
                // descriptor also carries the slot taken from the map.
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
                // A fresh descriptor is created before each further add, because the list holds
                // references and reusing one object would make all entries share the last
                // identifier.
                mi_FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(13);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
                mi_FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(14);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
            }
            // iSCSI card types get two basic tests
            else if ((mi_DeviceType == 6) ||
                     (mi_DeviceType == 10))
            {
                Trace.println(109, Level.INFO,
                "The Basic radio button is selected. ISCSI card is selected");
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
                mi_FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(12);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
            }
            // IB card gets three basic tests
            else if (mi_DeviceType == 8)
            {
                Trace.println(109, Level.INFO,
                "The Basic radio button is selected. IB card is selected");
                mi_FruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(11);
                mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_FruDiagDescriptor);
                // Same pattern as the other groups, with separately named descriptors. Here the
                // identifiers are 11, 12 and 14, while the first group uses 11, 13 and 14.
                zaltevo.v1080api06.symbol.FruDiagDescriptor mi_getFirmwareFruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
                mi_getFirmwareFruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_getFirmwareFruDiagDescriptor.getFruDiagTestIdentifier().setValue(12);
                mi_getFirmwareFruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_getFirmwareFruDiagDescriptor);
                zaltevo.v1080api06.symbol.FruDiagDescriptor mi_getHardwareFruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
                mi_getHardwareFruDiagDescriptor.getFruDiagTestType().setValue(1);
                mi_getHardwareFruDiagDescriptor.getFruDiagTestIdentifier().setValue(14);
                mi_getHardwareFruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
                m_TestList.add(mi_getHardwareFruDiagDescriptor);
            }
        }
        // If Extended tests, depending on what check box was marked by the user
        // that test id and test type shall be passed to the jal.
        else if (( (Boolean) ( m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
                    ).booleanValue()) {
            // Extended Test type needs to be set for all the extended tests.
            if (( (Boolean) ( m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS))
                    ).booleanValue()) {
                Trace.println(109, Level.INFO,
                                "The Extended test DMA Copy Service test is selected to be executed");
                mi_TestIdentifier = 16;
            }
            else if (( (Boolean) ( m_DataModel.get(EDC_FUNCTIONALITY_TEST_BUTTON_STATUS))
                        ).booleanValue()) {
                Trace.println(109, Level.INFO,
                "The EDC generation,verification and deletion functionality of the QE4 chip test is selected to be executed");
                mi_TestIdentifier = 15;
            } 
            else if (( (Boolean) ( m_DataModel.get(RAM_READ_WRITE_TEST_BUTTON_STATUS))
                        ).booleanValue()) {
                Trace.println(109, Level.INFO,
                "The RAM read/write test is selected to be executed");
                mi_TestIdentifier = 26;
            }
            else if (( (Boolean) ( m_DataModel.get(INTERNAL_LOOPBACK_TEST_BUTTON_STATUS))
                        ).booleanValue()) {
                Trace.println(109, Level.INFO,
                "The Internal loopback test is selected to be executed");
                mi_TestIdentifier = 14;
            }
            // The single extended descriptor is filled after the branch chain, so exactly one
            // entry is added whichever test was chosen.
            mi_FruDiagDescriptor.getFruDiagTestType().setValue(2);
            mi_FruDiagDescriptor.getFruDiagTestIdentifier().setValue(mi_TestIdentifier);
            mi_FruDiagDescriptor.setSlot(((Integer) (m_DataModel.get(SELECTED_SLOT))).intValue());
            m_TestList.add(mi_FruDiagDescriptor);
        }
       
        // Create the diagnostic task.run it.
        m_HostInterfaceCardDiagnosticTask = new DiagnosticsTask(m_Facade,
                                      3,
                                      m_TestList,
                                      m_ControllerInfo);
        
        // The listener is registered before the task is started, so the DONE state change cannot
        // be missed.
        m_HostInterfaceCardDiagnosticTask.addPropertyChangeListener(this);
        // Wraps the task in a background progress action owned by this panel's window; m_Action is
        // kept because cancelDiagnostics later reaches the task through it.
        m_Action = TaskFactory.createBackgroundProgressTask(
                                                   m_HostInterfaceCardDiagnosticTask,
                                                   SwingUtilities.getWindowAncestor(this),
                                                   Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),                                        
                                                   "",
                                                   false);
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
        // Starting the action begins the background work; results arrive later through
        // propertyChange, not as a return value here.
        m_Action.run();
        Trace.println(109, Level.INFO, "Start the diagnostics task");
        // Disabled for the duration of the run; it is re-enabled by the error and success branches
        // of propertyChange or by the cancel handlers.
        m_RunButton.setEnabled(false);
        m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this),
                                             true);
        // Fires when the progress panel closes. If the task never reached an error or normal
        // completion, for example after a cancellation, the flag is still true and the array is
        // asked to stop; otherwise a non-OK return code from the task is recorded in the shared
        // static flag.
        m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                DialogPanel panel = (DialogPanel) e.getSource();
                if (m_CancelBeforeClose)
                {
                    cancelDiagnostics();
                }
                else if (m_HostInterfaceCardDiagnosticTask.isRetunCodeNotOK())
                {
                    m_HasErrorOccurred    = true;
                }
            }
        });
    }
    /**
     * propertyChange : Receive the change events on the diagnostics task
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only transitions of the task's state property to DONE are handled; all other property
        // changes are ignored.
        if ("state" == evt.getPropertyName()) 
        {
            if ( evt.getNewValue() == Task.State.DONE)
            {
                // An error closes the progress panel and re-enables Run without publishing any
                // results, so the table keeps what the last refresh showed.
                if ( m_HostInterfaceCardDiagnosticTask.hasErrorOccurred()) {
                    Trace.println(109, Level.SEVERE,
                                  "In property change -- An exception has ocurred.");
                    m_CancelBeforeClose = false;
                    m_TaskProgressDialogPanel.close();
                    m_RunButton.setEnabled(true);
                }
                else if ( m_HostInterfaceCardDiagnosticTask.isCancelled()) {
                    Trace.println(109, Level.INFO,
                                  "In property change -- The test is cancelled.");
                    m_CancelBeforeClose = true;
                }
                else if ( !m_HostInterfaceCardDiagnosticTask.hasErrorOccurred()) {  
                    Trace.println(109, Level.INFO,
                                  "In property change -- The test is completed.");
                    m_CancelBeforeClose = false;
                    m_TaskProgressDialogPanel.close();
                    // The task may report fewer results than tests were requested. Example: three
                    // descriptors and two results give one placeholder for the descriptor at index
                    // 2, with ReturnCode(1) and that descriptor's identifier, so the table always
                    // shows one row per test.
                    m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
                    //If one or more test(s) are missing, then fill the output data model stating that the test 
                    //is skipped and the result is unknown.
                    int mi_FinalResultsCount = m_TestResults.size();
                    for (int mi_Count = mi_FinalResultsCount; mi_Count < m_TestList.size(); mi_Count++) {
                        zaltevo.v1080api06.symbol.FruDiagReturn mi_FruDiagReturn = new zaltevo.v1080api06.symbol.FruDiagReturn();
                        FruDiagReturnData   mi_FruDiagReturnData = new FruDiagReturnData();
                        // For tests that didn't get executed, set the status to Unknown.
                        mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
                        mi_FruDiagReturnData.setTestIdentifier(((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(mi_Count)).getFruDiagTestIdentifier());
                        mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                        mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                        m_TestResults.add(mi_FruDiagReturn);
                    }
                    // Results are published through the shared map, and refresh lets the content
                    // panel read them.
                    m_DataModel.put(TEST_RESULTS,m_TestResults);
                    m_ContentPanel.refresh();
                    m_RunButton.setEnabled(true);
                }
            }
        }   
    
    }
    
    /**
     * cancelDiagnostics
     * This method is invoked if the cancel button present on the task progress dialog is pressed.
     * All the tests including the current test is aborted and the results of the tests executed
     * till now shall be shown to the user.
     */  
    
    private void cancelDiagnostics() {
        // The local task is told to stop first (argument false); the array itself is then told to
        // cancel on a background thread, and the result handling happens in success or
        // displayError.
        m_Action.getTask().cancel(false);
        // The two anonymous-class fields carry the cancel call's return from performOp, which runs
        // in the background, to success or displayError.
        BackgroundTaskAdapter getCancelDiagnosticStatus = new BackgroundTaskAdapter(null, null) {
            zaltevo.v1080api06.symbol.FruDiagReturn mi_FruDiagReturn = null;
            FruDiagReturnData mi_fruDiagReturnData = null;
            
            public void passwordCancel() {
                // password not needed, nothing to do
            }

            
            // the logic that is performed in the background
            public void performOp() throws ManagementOperationFailedException {
                // Call the cancel facade function
                Trace.println(109, Level.INFO,
                                  "In canceldiagnostics -- The test is cancelled. So need to do call the " +
                                  "cancelHostInterfaceCardDiagnostic facade call");
                // A return code other than 1 leads to one retry, whose return replaces the first.
                // If either call throws, displayError runs with mi_FruDiagReturn still null when
                // the first call threw, or still holding the first return when the retry threw.
                mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
                if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                    Trace.println(109, Level.WARNING, "cancelHostCardDiagnostic call has returned back with non-OK " +
                    "returncode. Retrying once again before exiting");
                    mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
                }
            }
            
            // On success the cancel call's own return is appended as the result of the test that
            // was interrupted. Example: three tests, one finished result, plus the cancel return
            // gives two entries, and one placeholder is then added for the third test.
            public void success() {
                Trace.println(109, Level.INFO,
                                  "In canceldiagnostics -- success." +
                                  "The cancelHostInterfaceCardDiagnostic call is success. Get the results of the tests executed");
                m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
                m_TestResults.add(mi_FruDiagReturn);
                
                //If one or more test(s) are missing, then fill the output data model stating that the test 
                //is skipped and the result is unknown.
                if (m_TestResults.size() < m_TestList.size()) {
                    int mi_FinalResultsCount = m_TestResults.size();
                    for (int mi_Count = mi_FinalResultsCount; mi_Count<m_TestList.size(); mi_Count++) {
                        mi_FruDiagReturn = new zaltevo.v1080api06.symbol.FruDiagReturn();
                        mi_fruDiagReturnData = new FruDiagReturnData();
                        // For tests that didn't get executed, set the status to 'Unknown'.
                        mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                        mi_fruDiagReturnData.setTestIdentifier(((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(mi_Count)).getFruDiagTestIdentifier());
                        mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                        mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                        m_TestResults.add(mi_FruDiagReturn);
                    }
                }
                
                m_DataModel.put(TEST_RESULTS,m_TestResults);
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
            }
                
            // Runs when performOp threw. It first keeps whatever the task produced and, if a
            // cancel return exists, appends it. It then branches on the exception type and the JAL
            // return code.
            public void displayError(Exception e) {
                
                Trace.println(109, Level.INFO,
                                  "In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic " +
                                  "call returns a exception.");
                m_TestResults = m_HostInterfaceCardDiagnosticTask.getResults();
                // A non-OK return here can only come from the first cancel call when the retry
                // threw. It is overwritten with a placeholder that is labelled with the identifier
                // of the first test that has no result yet, because the index equals the current
                // result count.
                if(null != mi_FruDiagReturn){
                    if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                        //create a dummy FruDiagReturnData structure
                        Trace.println(109, Level.WARNING, "The cancelHostCardDiagnostic method returned a non-OK return code " +
                        "even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
                        mi_fruDiagReturnData = new FruDiagReturnData();
                        mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                        mi_fruDiagReturnData.setTestIdentifier(((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(m_TestResults.size())).getFruDiagTestIdentifier());
                        mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                        mi_FruDiagReturn.setReturnCode(new ReturnCode(1));        
                        m_HasErrorOccurred = true;
                    }
                }
                // Appended whether or not it was turned into a placeholder; nothing is appended
                // when the first cancel call threw.
                if (mi_FruDiagReturn != null)
                    m_TestResults.add(mi_FruDiagReturn);
                if(e instanceof ManagementOperationFailedException){
                    ManagementOperationFailedException mgtOperation = (ManagementOperationFailedException)e;
                    // Code 543 is the case the trace message calls not running. The current status
                    // is fetched instead of failing, and the table is filled from it.
                    if(mgtOperation.getJALReturnCode().getValue() == 543){
                        Trace.println(109, Level.INFO,
                                      "In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic " +
                                      "call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
                        // The cancelHostInterfaceCardDiagnostic call returned RETCODE_DIAG_NOT_RUNNING, so get the current
                        // status and fill the data model.
                        try{
                        // Same policy as the cancel call: one retry when the return code is not 1,
                        // with the second return replacing the first.
                        mi_FruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);
                        if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                            Trace.println(109, Level.WARNING, "getHostCardDiagnosticStatus call has returned back with non-OK " +
                            "returncode. Retrying once again before exiting");
                            mi_FruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);        
                        }
                        // Check whether the results already hold this test before adding it
                        boolean mi_IsFirstTimeReset = false;
                        Iterator<FruDiagReturn> mi_TestResultslistIterator = m_TestResults.listIterator();
                        if(mi_FruDiagReturn.getReturnCode().getValue() == 1){
                            if(mi_FruDiagReturn.getFruDiagReturnData() != null){
                                for(; mi_TestResultslistIterator.hasNext();){
                                    zaltevo.v1080api06.symbol.FruDiagReturn mi_Result =
                                        (zaltevo.v1080api06.symbol.FruDiagReturn) mi_TestResultslistIterator.next();        
                                    if((mi_Result.getFruDiagReturnData().getTestIdentifier().getValue()) 
                                            == (mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())){        
                                        mi_IsFirstTimeReset =true;
                                        break;
                                    }
                                }
                            }
                        }
                        // When the status was not matched, it is appended; a non-OK status is
                        // first turned into a placeholder for the first test without a result, and
                        // the static error flag is set.
                        if(mi_IsFirstTimeReset != true){           
                            if(null != mi_FruDiagReturn){
                                if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                                    //create a dummy FruDiagReturnData structure
                                    Trace.println(109, Level.WARNING, "The getHostCardDiagnosticStatus method returned " +
                                                                                        "a non-OK return code even after retrying. So " +
                                                                                        "create a dummy FruDiagReturnData structure and " +
                                                                                        "put that in the results.");
                                    mi_fruDiagReturnData = new FruDiagReturnData();
                                    mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                                    mi_fruDiagReturnData.setTestIdentifier(((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(m_TestResults.size())).getFruDiagTestIdentifier());
                                    mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                                    mi_FruDiagReturn.setReturnCode(new ReturnCode(1));        
                                    m_HasErrorOccurred = true;
                                }
                            }
                            m_TestResults.add(mi_FruDiagReturn);}
                        // Pads to one entry per requested test. If the results already have at
                        // least as many entries as the test list, the loop body never runs.
                        for(int mi_Count = m_TestResults.size(); mi_Count < m_TestList.size(); mi_Count++){        
                            mi_FruDiagReturn = new zaltevo.v1080api06.symbol.FruDiagReturn();
                            mi_fruDiagReturnData = new FruDiagReturnData();
                            // For tests that didn't get executed, set the status to Unknown.
                            mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                            mi_fruDiagReturnData.setTestIdentifier(((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(mi_Count)).getFruDiagTestIdentifier());
                            mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                            mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                            m_TestResults.add(mi_FruDiagReturn);
                        }
                        // Only this path and success publish results after a cancellation; the
                        // error branches below leave the table unchanged.
                        m_DataModel.put(TEST_RESULTS,m_TestResults);
                        m_ContentPanel.refresh();
                        m_RunButton.setEnabled(true); 
                        }catch(ManagementOperationFailedException mgt){
                            super.displayError(mgt);
                            Trace.println(109, Level.SEVERE,
                                          "An exception has occured with a return code value of " +
                                          mgt.getSymbolReturnCodeValue() + ". Hence unable to cancel the diagnostic test.");
                            m_RunButton.setEnabled(true); 
                        }
                    }
                    else{
                        // Any other JAL return code is shown to the user without touching the
                        // results; only the button is restored.
                        super.displayError(mgtOperation);
                        Trace.println(109, Level.SEVERE,
                                      "An exception has occured with a return code value of " +
                                      mgtOperation.getSymbolReturnCodeValue() + ". Hence unable to cancel the " +
                                      "diagnostic test.");
                        m_RunButton.setEnabled(true);
                    }
                }
                else
                {
                    // This branch shows the error but, unlike the other branches, leaves the run
                    // button's state unchanged.
                    super.displayError(e);
                    Trace.println(109, Level.SEVERE,
                                  "An exception has occured with a return code value of " +
                                  e.getMessage() + ". Hence unable to cancel the diagnostic test.");
                }
    	   }
        };
        // start runs performOp off the event thread; the adapter then calls success or
        // displayError with the outcome.
        getCancelDiagnosticStatus.start();    
    }
    
    /**
     * init
     * This method is used to refresh the content panel,to clear the list of any Fru diag results and
     * the list of fru diag descriptors
     */         
    private void init()
    {
        // Refreshes before the new lists are created, so the content panel redraws from whatever
        // the map currently holds.
        m_ContentPanel.refresh();
        m_TestResults = new ArrayList<FruDiagReturn>();
        m_TestList = new ArrayList<FruDiagDescriptor>();
        // Set to true before every run so that a close without a DONE state change is treated as a
        // cancellation.
        m_CancelBeforeClose = true;
    }
    
    /**
     * Static accessors for the shared flag; the value persists across dialogs until
     * setHasErrorOccurred resets it.
     */
    public static boolean getHasErrorOccurred() {
        return m_HasErrorOccurred;
    }
    
    public static void setHasErrorOccurred(boolean mi_HasErrorOccurred){
        m_HasErrorOccurred = mi_HasErrorOccurred;
    }
    
    /**
     * Action behind the Run button; it bridges the Swing click to performCommitAction.
     */
    class HandleCommitAction extends AbstractAction{
        public HandleCommitAction(){        
            putValue(Action.NAME,Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        }    
        public void actionPerformed(ActionEvent e)
        {    
            // updateModel(true) runs first, so performCommitAction reads the map after the content
            // panel has written its current selections. Any exception from either call is only
            // traced at INFO level and not shown to the user.
            try{
                //Update the model
            	m_ContentPanel.updateModel(true);
                //Perform the commit action
                performCommitAction();                
            }    
            catch(Exception ex)
            {
                Trace.println(109, Level.INFO,"In HandleCommitAction -- catch block.An Exception has occurred" + ex);                                                
            }
        }
    }
    /**
     * Takes a Boolean that is auto-unboxed for setEnabled, so passing null throws a
     * NullPointerException.
     */
    public void setEnabledRunButton(Boolean OnOff)
    {
        m_RunButton.setEnabled(OnOff);
    }
    
    /**
     * Registered on the content panel's card table. Events with getValueIsAdjusting set are
     * skipped so the button changes only once per finished selection; it is enabled exactly when
     * at least one row is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (e.getValueIsAdjusting()) 
            return;
    
        if (!lsm.isSelectionEmpty()) {
            setEnabledRunButton(true);
        }
        else {
            setEnabledRunButton(false);
        }
    }
}
