/*
 * Runs controller board diagnostics from a dialog. The user picks basic or extended tests in a
 * content panel that shares the m_DataModel map. The run button turns those choices into a list of
 * test descriptors and hands them to a DiagnosticsTask, which runs in the background behind a
 * progress dialog. When the task reports DONE, propertyChange collects its results, pads any
 * missing ones with placeholder entries, stores them back in the map and refreshes the content
 * panel. Closing the progress dialog while m_CancelBeforeClose is still true cancels the run and
 * gathers partial results through a background facade call, and a static flag records errors for
 * all instances.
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
import javax.swing.SwingUtilities;

public class BaseControllerDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener {

    /**
     * Keys into m_DataModel for the two diagnostic types; the content panel is expected to store
     * Boolean values under them, which performCommitAction casts and unboxes directly.
     */
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";

    /**
     * Keys for the five extended tests; only the first one found true, in the order checked here,
     * decides the single extended test that runs.
     */
    static final String SRAM_TEST_BUTTON_STATUS = "SRAM Test Button Status value";
    static final String FIFO_CHANNEL_TEST_BUTTON_STATUS = "FIFO Channel Test Button Status value";
    static final String DATA_COPY_TEST_BUTTON_STATUS = "Data Copy Test Button Status value";
    static final String RAID_5_PARITY_TEST_BUTTON_STATUS = "RAID 5 Parity Test Button Status value";
    static final String RAID_6_PARITY_TEST_BUTTON_STATUS = "RAID 6 Parity Test Button Status value";

    /**
     * Key under which the result list is published back to the content panel before each refresh.
     */
    static final String TEST_RESULTS = "Test Results value";

    private StorageArrayFacade m_Facade;
    private ControllerInfo m_ControllerInfo;

    private HelpBroker m_HelpBroker;

    private JButton m_RunButton;

    /**
     * Map shared with the content panel: the user's selections are read from it here, and the
     * TEST_RESULTS list is written to it here.
     */
    private Map m_DataModel;

    private boolean m_IsEmbedded;

    private BaseControllerDiagnosticContentPanel m_ContentPanel;

    /**
     * Replaced on every run; propertyChange, the close listener and the cancel path all read its
     * state and results.
     */
    private DiagnosticsTask m_BaseControllerDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    /**
     * Wraps the task for background execution with a progress dialog; cancelDiagnostics cancels
     * the local task through it.
     */
    private TaskAction m_Action;

    /**
     * Both lists are recreated by init on every run; results are kept aligned by index with
     * m_TestList through padding, so entry i answers queued test i.
     */
    private ArrayList<FruDiagReturn> m_TestResults;
    private ArrayList<FruDiagDescriptor> m_TestList;

    /**
     * True while closing the progress dialog should count as a user cancel; propertyChange clears
     * it before it closes the dialog itself after a failure or completion.
     */
    private boolean m_CancelBeforeClose;

    /**
     * Static, so one value is shared by every instance and read through the static accessors; this
     * class only ever sets it to true, when a finished or cancelled run leaves a non-OK return
     * code.
     */
    private static boolean m_HasErrorOccurred = false;

    /**
     * Creates the base controller diagnostic dialog panel
     *
     * @param window
     * @param facade The StorageArrayFacade instance for invoking JAL method
     * @param controllerInfo the ControllerInfo object
     * @param helpBroker The HelpBroker for invoking help
     * @param isEmbedded flag to check if it is a embedded gui or not
     */
    public BaseControllerDiagnosticDialogPanel(
        Window window,
        StorageArrayFacade facade,
        ControllerInfo controllerInfo,
        HelpBroker helpBroker, boolean isEmbedded) {

        // Starts with no standard buttons so that buildGUI can add the run, cancel and help
        // buttons itself, in that order.
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        Trace.println( 109, Level.INFO,
            "Inside the BaseControllerDiagnosticDialogPanel constructor");

        m_Facade = facade;
        m_ControllerInfo = controllerInfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;

        // Created before buildGUI because the content panel is given this same map and reads and
        // writes it directly.
        m_DataModel = new HashMap();

        buildGUI();
    }

    /**
     * Builds the structure of the dialog panel
     *
     */
    private void buildGUI() {

        // The board ID from the controller info is passed to the content panel together with the
        // shared model and the embedded flag.
        m_ContentPanel = new BaseControllerDiagnosticContentPanel(m_DataModel, m_IsEmbedded,
            m_ControllerInfo.getBoardID());

        setTitle(Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_TITLE"));

        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        m_RunButton.setActionCommand(APPLY_LABEL);
        addButton(m_RunButton);
        // The run button is also the default button, so the default key in the dialog starts the
        // diagnostics.
        setDefaultButton(m_RunButton);

        addCancelButton();
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        setContentPanel( m_ContentPanel);

        // Attaching the action routes clicks through HandleCommitAction; the action's name comes
        // from the same resource as the text set above.
        m_RunButton.setAction( new HandleCommitAction());
    }


    /**
     * Action behind the run button: it first has the content panel update m_DataModel, then starts
     * the run. Any exception from either step, including a NullPointerException from a missing
     * Boolean in the map, is caught and only traced.
     */
    class HandleCommitAction extends AbstractAction
    {
        public HandleCommitAction()
        {
            putValue (Action.NAME, Resource.getString( "DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        }

        public void actionPerformed( ActionEvent e)
        {
            try {
                // Must come before performCommitAction, which reads the selections from
                // m_DataModel.
                m_ContentPanel.updateModel(true);
                performCommitAction();
            }
            catch( Exception ex)
            {
                Trace.println( 109, Level.INFO,  "In HandleCommitAction -- catch block." +
                    "An Exception has occurred" + ex);
            }
        }
    }

    /**
     * To perform the commit action once the run button is pressed
     *
     * @throws Exception
     */
    public void performCommitAction() throws Exception {

        zaltevo.v1080api06.symbol.FruDiagDescriptor v1080FruDiagDescriptor = null;
        // Stays 0 if the extended type is chosen but none of its five test flags is true; a
        // descriptor with identifier 0 is then still queued.
        int testIdentifier = 0;

        Trace.println(109, Level.INFO, "Inside the performCommitAction ---Entered after the " +
            m_RunButton.getText() + " button has been clicked");

        // Replaces both lists and sets m_CancelBeforeClose to true, so if the user closes the
        // progress dialog during this run it is treated as a cancel.
        init();

        v1080FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();

        // The basic type queues two descriptors of test type 1, with identifiers 19 and 20; a
        // fresh descriptor is created for the second because the list holds references.
        if (((Boolean) m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue()) {

            Trace.println(109, Level.INFO, "The Basic radio button is selected. " +
                "So the two basic tests needs to be executed");

            v1080FruDiagDescriptor.getFruDiagTestType().setValue(1);
            v1080FruDiagDescriptor.getFruDiagTestIdentifier().
                setValue(19);
            ((ArrayList) m_TestList).add(v1080FruDiagDescriptor);

            v1080FruDiagDescriptor = new zaltevo.v1080api06.symbol.FruDiagDescriptor();
            v1080FruDiagDescriptor.getFruDiagTestType().setValue(1);
            v1080FruDiagDescriptor.getFruDiagTestIdentifier().
                setValue(20);
            ((ArrayList) m_TestList).add(v1080FruDiagDescriptor);
        }
        else if( ((Boolean) m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)).booleanValue()) {
            // The extended type queues exactly one descriptor of test type 2; the chain takes the
            // first true flag, so with SRAM and FIFO both set only identifier 21 runs.
            if(((Boolean) m_DataModel.get(SRAM_TEST_BUTTON_STATUS)).booleanValue()) {
                Trace.println(109, Level.INFO, "The SRAM test is selected to be executed");
                testIdentifier = 21;
            }
            else if(((Boolean) m_DataModel.get(FIFO_CHANNEL_TEST_BUTTON_STATUS)).booleanValue()) {
                Trace.println(109, Level.INFO, "The FIFO channel test is selected to be executed");
                testIdentifier = 22;
            }
            else if(((Boolean) m_DataModel.get(DATA_COPY_TEST_BUTTON_STATUS)).booleanValue()) {
                Trace.println(109, Level.INFO, "The Data copy test is selected to be executed");
                testIdentifier = 23;
            }
            else if(((Boolean) m_DataModel.get(RAID_5_PARITY_TEST_BUTTON_STATUS)).booleanValue()) {
                Trace.println(109, Level.INFO, "The RAID 5 parity test is selected to be executed");
                testIdentifier = 24;
            }
            else if(((Boolean) m_DataModel.get(RAID_6_PARITY_TEST_BUTTON_STATUS)).booleanValue()) {
                Trace.println(109, Level.INFO, "The RAID 6 parity test is selected to be executed");
                testIdentifier = 25;
            }
            v1080FruDiagDescriptor.getFruDiagTestType().setValue(2);
            v1080FruDiagDescriptor.getFruDiagTestIdentifier().setValue(testIdentifier);
            ((ArrayList) m_TestList).add(v1080FruDiagDescriptor);
        }

        // If neither type flag was true, the list is still empty here and the task is created and
        // run with it anyway.
        m_BaseControllerDiagnosticTask =
                new DiagnosticsTask(m_Facade,4,m_TestList,m_ControllerInfo);

        // Registered before the task starts so that propertyChange receives the task's change to
        // the DONE state.
        m_BaseControllerDiagnosticTask.addPropertyChangeListener(this);

        // The task runs with the panel's window as owner; the progress dialog created next wraps
        // this same action.
        m_Action = TaskFactory.createBackgroundProgressTask(m_BaseControllerDiagnosticTask,
            SwingUtilities.getWindowAncestor( BaseControllerDiagnosticDialogPanel.this),
            Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), "", false);


        m_TaskProgressDialogPanel = new TaskProgressDialogPanel( m_Action);

        m_Action.run();

        Trace.println( 109, Level.INFO, "Start the diagnostics task");

        // Stays disabled until a failure, completion or cancel path re-enables it.
        m_RunButton.setEnabled(false);

        m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

        // The close listener decides what closing the progress dialog means. While
        // m_CancelBeforeClose is true the run is cancelled; otherwise the task's return code is
        // checked, and a non-OK code sets the static error flag.
        m_TaskProgressDialogPanel.addDialogPanelListener(
            new DialogPanelListener() {
                public void panelClosed( DialogPanelEvent event) {
                    DialogPanel panel = (DialogPanel) event.getSource();

                    if (m_CancelBeforeClose)
                        cancelDiagnostics();

                    else {
                        if (m_BaseControllerDiagnosticTask.isRetunCodeNotOK())
                            m_HasErrorOccurred = true;
                    }

                }
            }
        );

    }

    /**
     * Acts only when the task's state becomes DONE, and branches three ways: a failure closes the
     * progress dialog and re-enables run, a cancellation only marks that closing means cancel, and
     * a normal completion collects and publishes the results.
     */
    public void propertyChange(PropertyChangeEvent e) {

        if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE ){
            if (m_BaseControllerDiagnosticTask.hasErrorOccurred()) {
                Trace.println( 109, Level.SEVERE, "In property change -- An exception has ocurred.");
                // Cleared before close() so the close listener checks the return code instead of
                // starting a cancel.
                m_CancelBeforeClose = false;
                m_TaskProgressDialogPanel.close();
                m_RunButton.setEnabled(true);
            }
            else if (m_BaseControllerDiagnosticTask.isCancelled()) {
                Trace.println( 109, Level.INFO, "In property change -- The test is cancelled.");
                // Left true so the close listener calls cancelDiagnostics when the progress dialog
                // is closed.
                m_CancelBeforeClose = true;
            }
            else {
                if(!m_BaseControllerDiagnosticTask.hasErrorOccurred()) {
                    Trace.println( 109, Level.INFO,
                        "In property change -- The test is completed.");

                    m_CancelBeforeClose = false;

                    try {
                        // Keeps the progress dialog up for one second after completion; an
                        // interruption during the pause is ignored.
                        Thread.sleep(1000);
                    }
                    catch(Exception ex) {}

                    m_TaskProgressDialogPanel.close();

                    m_TestResults = m_BaseControllerDiagnosticTask.getResults();

                    // tests without a result are reported with an error status
                    if(m_TestResults.size() < m_TestList.size()) {
                        // Pads from the first missing index onward. Example: with the basic pair
                        // queued and one result returned, i runs once for index 1 and adds an
                        // entry for identifier 20 with status 0 and return code 1.
                        for(int i=m_TestResults.size(); i < m_TestList.size(); i++) {

                            zaltevo.v1080api06.symbol.FruDiagReturn v1080Return =
                                new zaltevo.v1080api06.symbol.FruDiagReturn();
                            FruDiagReturnData v1080ReturnData = new FruDiagReturnData();


                            v1080ReturnData.setStatus(new FruDiagStatus(0));
                            v1080ReturnData.setTestIdentifier(
                                ((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(i)).
                                getFruDiagTestIdentifier());
                            v1080Return.setFruDiagReturnData(v1080ReturnData);
                            v1080Return.setReturnCode(new ReturnCode(1));

                            ((ArrayList) m_TestResults).add(v1080Return);
                        }
                    }

                    // Publishing under TEST_RESULTS before refresh lets the content panel show the
                    // full, padded list.
                    m_DataModel.put(TEST_RESULTS, m_TestResults);
                    m_ContentPanel.refresh();
                    m_RunButton.setEnabled(true);
                }
            }
        }
    }


    /**
     * Cancels the running diagnostics on the controller and collects the
     * results of the tests executed so far
     */
    private void cancelDiagnostics() {
        // The local task is cancelled first; the controller is then told to stop through the
        // facade on a background thread.
        m_Action.getTask().cancel(false);

        // performOp runs the facade calls, and then success or displayError runs; the two fields
        // carry the cancel reply from performOp into those callbacks.
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter(null, null) {
            zaltevo.v1080api06.symbol.FruDiagReturn v1080FruDiagReturn = null;
            FruDiagReturnData v1080FruDiagReturnData = null;

            public void passwordCancel() {}

            @Override
            public void performOp() throws ManagementOperationFailedException {

                Trace.println( 109, Level.INFO, "In canceldiagnostics -- The test is " +
                    "cancelled. So need to do call the cancelBaseControllerDiagnostic facade call");

                // A reply whose return code is not 1 is retried once and the second reply is kept;
                // an exception from either call goes to displayError.
                v1080FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic( m_ControllerInfo);

                if (v1080FruDiagReturn.getReturnCode().getValue() !=
                        1) {
                    Trace.println( 109, Level.WARNING, "cancelBaseControllerDiagnostic call has " +
                        "returned back with non-OK returncode. Retrying once again before exiting");
                    v1080FruDiagReturn = m_Facade.cancelBaseControllerDiagnostic(m_ControllerInfo);
                }
            }

            // Appends the cancel reply as the result of the interrupted test, even if the retry
            // also returned a non-OK code, then pads the remaining queued tests as propertyChange
            // does. Example: an extended run with one queued test and no results yet ends with a
            // list holding only the cancel reply, so no padding is added.
            public void success() {
                Trace.println( 109, Level.INFO, "In canceldiagnostics -- success." +
                    "The cancelBaseControllerDiagnostic call is success. Get the results " +
                    "of the tests executed");
                m_TestResults = m_BaseControllerDiagnosticTask.getResults();

                m_TestResults.add(v1080FruDiagReturn);

                if(m_TestResults.size() < m_TestList.size()) {
                    for(int i=m_TestResults.size(); i < m_TestList.size(); i++) {

                        v1080FruDiagReturn = new zaltevo.v1080api06.symbol.FruDiagReturn();
                        v1080FruDiagReturnData = new FruDiagReturnData();


                        v1080FruDiagReturnData.setStatus(new FruDiagStatus(0));
                        v1080FruDiagReturnData.setTestIdentifier(
                            ((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(i)).
                            getFruDiagTestIdentifier());
                        v1080FruDiagReturn.setFruDiagReturnData(v1080FruDiagReturnData);
                        v1080FruDiagReturn.setReturnCode(new ReturnCode(1));

                        m_TestResults.add(v1080FruDiagReturn);


                    }
                }
                m_DataModel.put(TEST_RESULTS, m_TestResults);
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
            }

            // Handles an exception from performOp. If the first cancel call returned a non-OK code
            // and the retry threw, v1080FruDiagReturn still holds that first reply and is turned
            // into a placeholder; if the first call threw, it is null and nothing is added.
            public void displayError( Exception e) {
                ManagementOperationFailedException exception = null;
                boolean fruDiagReturnDataFound = false;

                Trace.println( 109, Level.INFO, "In canceldiagnostics -- displayError." +
                    "The cancelBaseControllerDiagnostic call returns a exception.");

                m_TestResults = m_BaseControllerDiagnosticTask.getResults();

                if(null != v1080FruDiagReturn) {
                    if (v1080FruDiagReturn.getReturnCode().getValue() !=
                            1) {
                        Trace.println( 109, Level.WARNING, "The cancelBaseControllerDiagnostic " +
                            "method returned a non-OK return code even after retrying. " +
                            "So create a dummy FruDiagReturnData structure and put that in the results.");
                        v1080FruDiagReturnData = new FruDiagReturnData();
                        v1080FruDiagReturnData.setStatus(new FruDiagStatus(0));
                        // The index is the current result count, which is the first queued test
                        // that has no result yet.
                        v1080FruDiagReturnData.setTestIdentifier(
                            ((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(
                            m_TestResults.size())).getFruDiagTestIdentifier());
                        v1080FruDiagReturn.setFruDiagReturnData(v1080FruDiagReturnData);
                        v1080FruDiagReturn.setReturnCode(new ReturnCode(1));

                        m_HasErrorOccurred = true;
                    }
                }

                if (v1080FruDiagReturn != null)
                    m_TestResults.add(v1080FruDiagReturn);

                // Only a management failure with JAL return code 543, which the trace calls
                // RETCODE_DIAG_NOT_RUNNING, leads to a status query; any other failure is shown
                // through the adapter's own error display.
                if( e instanceof ManagementOperationFailedException) {
                    exception = (ManagementOperationFailedException)e;
                    if(exception.getJALReturnCode().getValue()
                        == 543) {
                        Trace.println( 109, Level.INFO, "In canceldiagnostics -- displayError." +
                            "The cancelBaseControllerDiagnostic call returns a " +
                            "mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
                        try {
                            //verifying to see whether the test has completed without throwing
                            //the exception
                            v1080FruDiagReturn = m_Facade.getBaseControllerDiagnosticStatus(
                                m_ControllerInfo);

                            // Same single retry as the cancel call in performOp.
                            if (v1080FruDiagReturn.getReturnCode().getValue() !=
                                    1) {
                                Trace.println( 109, Level.WARNING,
                                    "getBaseControllerDiagnosticStatus call has " +
                                    "returned back with non-OK returncode. " +
                                    "Retrying once again before exiting");
                                v1080FruDiagReturn =
                                    m_Facade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
                            }
                            // A status reply with code 1 and data is matched against the collected
                            // results by test identifier, so a test already reported is not added
                            // twice.
                            if( v1080FruDiagReturn.getReturnCode().getValue()
                                == 1 &&
                                v1080FruDiagReturn.getFruDiagReturnData() != null) {
                                for(Iterator fItr = m_TestResults.listIterator();fItr.hasNext();) {
                                    zaltevo.v1080api06.symbol.FruDiagReturn itrObj =
                                        (zaltevo.v1080api06.symbol.FruDiagReturn)fItr.next();
                                    if(itrObj.getFruDiagReturnData()!= null) {
                                        if (itrObj.getFruDiagReturnData().getTestIdentifier().
                                            getValue() == v1080FruDiagReturn.getFruDiagReturnData().
                                            getTestIdentifier().getValue()) {
                                            fruDiagReturnDataFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // When no match was found, the status reply is appended; if it still
                            // has a non-OK code, it is first rewritten as a placeholder for the
                            // next queued test and the static error flag is set.
                            if(fruDiagReturnDataFound == false) {
                                if (null != v1080FruDiagReturn) {
                                    if (v1080FruDiagReturn.getReturnCode().getValue() !=
                                            1) {
                                        Trace.println( 109, Level.WARNING,
                                            "The getBaseControllerDiagnosticStatus method " +
                                            "returned a non-OK return code even after retrying. " +
                                            "So create a dummy FruDiagReturnData structure " +
                                            "and put that in the results.");
                                        v1080FruDiagReturnData = new FruDiagReturnData();
                                        v1080FruDiagReturnData.setStatus(new FruDiagStatus(
                                            0));
                                        v1080FruDiagReturnData.setTestIdentifier(
                                            ((zaltevo.v1080api06.symbol.FruDiagDescriptor)
                                            m_TestList.get(m_TestResults.size())).
                                            getFruDiagTestIdentifier());
                                        v1080FruDiagReturn.
                                            setFruDiagReturnData(v1080FruDiagReturnData);
                                        v1080FruDiagReturn.
                                            setReturnCode(new ReturnCode(1));

                                        m_HasErrorOccurred = true;
                                    }
                                }
                                m_TestResults.add(v1080FruDiagReturn);
                            }

                            // Pads the rest of the list as the other paths do; the loop runs zero
                            // times when the results already cover every queued test.
                            for(int i=m_TestResults.size(); i < m_TestList.size(); i++) {

                                v1080FruDiagReturn = new zaltevo.v1080api06.symbol.FruDiagReturn();
                                v1080FruDiagReturnData = new FruDiagReturnData();

                                v1080FruDiagReturnData.setStatus(new FruDiagStatus(
                                    0));
                                v1080FruDiagReturnData.setTestIdentifier(
                                    ((zaltevo.v1080api06.symbol.FruDiagDescriptor) m_TestList.get(i)).
                                    getFruDiagTestIdentifier());
                                v1080FruDiagReturn.setFruDiagReturnData(v1080FruDiagReturnData);
                                v1080FruDiagReturn.setReturnCode(new ReturnCode(1));

                                m_TestResults.add(v1080FruDiagReturn);
                            }
                            m_DataModel.put(TEST_RESULTS, m_TestResults);
                            m_ContentPanel.refresh();
                            m_RunButton.setEnabled(true);
                        }
                        catch(ManagementOperationFailedException mngmntEx) {
                            // The adapter's own displayError reports the failed status query, and
                            // the run button is re-enabled so another run can be started.
                            super.displayError( mngmntEx);
                            Trace.println( 109, Level.SEVERE,
                                "An exception has occured with a return code value of " +
                                mngmntEx.getSymbolReturnCodeValue() + ". " +
                                "Hence unable to cancel the " + "diagnostic test.");
                            m_RunButton.setEnabled(true);
                        }
                    }
                    else {
                        super.displayError( exception);
                        Trace.println( 109, Level.SEVERE,
                            "An exception has occured with a return code value of : " +
                            exception.getSymbolReturnCodeValue() +
                            ". Hence unable to cancel the " + "diagnostic test.");
                        m_RunButton.setEnabled(true);
                    }
                }
                else {
                    // For any exception that is not a management failure, the exception message is
                    // traced in the place where the other branches trace a return code.
                    super.displayError( e);
                    Trace.println( 109, Level.SEVERE,
                        "An exception has occured with a return code value of " +
                        e.getMessage() + ". Hence unable to cancel the " +
                        "diagnostic test.");
                }
            }

        };
        // start launches the adapter; the results are published only from its success or
        // displayError callbacks.
        bta.start();
    }


    /**
     * Called at the start of every run: refreshes the content panel, replaces both lists so
     * earlier results are dropped, and sets m_CancelBeforeClose to true.
     */
    private void init() {
        m_ContentPanel.refresh();
        m_TestResults = new ArrayList<FruDiagReturn>();
        m_TestList = new ArrayList<FruDiagDescriptor>();
        m_CancelBeforeClose = true;
    }

    /**
     * Static accessor for the flag shared by every instance, so callers can read it after the
     * dialog is gone.
     */
    public static boolean getHasErrorOccurred() {
        return m_HasErrorOccurred;
    }

    /**
     * The only way to reset the flag to false, since this class itself only ever sets it to true.
     */
    public static void setHasErrorOccurred(boolean hasErrorOccurred) {
        m_HasErrorOccurred = hasErrorOccurred;
    }

}
