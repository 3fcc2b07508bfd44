/*
 * Shows a dialog that runs cache memory diagnostics on one controller and displays their results.
 * The Run button updates a data map shared with the content panel and reads the selected test
 * choices from it. It then builds a list of test descriptors and starts a background diagnostics
 * task behind a modal progress dialog. This panel listens for the task's DONE state: it fills in
 * the results, adds placeholder entries for queued tests that returned none, stores the list under
 * TEST_RESULTS and refreshes the content panel. If the progress dialog closes while the cancel
 * flag is set, a cancel request is sent to the controller, and a status query is used when the
 * controller reports that no diagnostic is running. A static flag records non-OK outcomes so code
 * outside this panel can read them.
 */
package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.symbol.FruDiagDescriptor;
import zaltevo.v1152api2.symbol.FruDiagReturn;
import zaltevo.v1152api2.symbol.FruDiagReturnData;
import zaltevo.v1152api2.symbol.FruDiagStatus;
import zaltevo.v1152api2.symbol.ReturnCode;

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
 * Registers itself as the property listener of each diagnostics task it starts, so all result
 * handling for a normal run happens in propertyChange rather than in the Run action.
 */
public class CacheMemoryDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener {


    /**
     * Trace Component for Diagnostics  logging.
     */
    private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace.getComponent(109);


    /**
     * Represents the current facade to perform management operations. Valid in all modes.
     */
    private StorageArrayFacade m_Facade;


    /**
     * Represents the current controller of the array on which the operation for the panel applies.
     */
    private ControllerInfo m_ControllerInfo;



    /**
     * Current help broker.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Run button
     */
    private JButton m_RunButton;


    /**
     * <code>Map</code> containing the data values.
     */
    private Map m_DataModel;

    /**
     * Indicates whether the wizard is embedded or standalone
     */
    private boolean m_IsEmbedded;

    /**
     * The content (i.e. main) panel of this wizard.
     */
    private CacheMemoryDiagnosticContentPanel m_ContentPanel;

    /**
     * The diagnostics job.
     */
    private DiagnosticsTask m_CacheMemoryDiagnosticTask;

    /**
     * The DialogPanel that shows progress of diagnostics.
     */
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;

    /**
     * The TaskAction object that manages the diagnostics job.
     */
    private TaskAction m_Action;

    /**
     * Container for the results from the diagnostics tests.
     */
    private ArrayList<FruDiagReturn> m_TestResults;

    /**
     * Array of FruDiagDescriptor objects containing details about which tests need to be executed.
     */
    private ArrayList<FruDiagDescriptor> m_TestList;

    /**
     * Flag that indicates that the close of the progress dialog is the result of a cancel operation.
     */
    private boolean m_CancelBeforeClose;

    /**
     * This variable is used to determine if the tests resulted in hardware errors, or at least missed tests (i.e. the returncode from the particular
     * test execution was non-OK).
     */
    private static boolean m_HasErrorOccurred = false;

    /**
     * Owner window for the busy task started by the status query in cancelDiagnostics; the
     * progress dialog uses getParentWindow() instead.
     */
    private Window m_Parent = null;


    /**
     * Value of the "DMA Copy Service Test" Button status enumerated types
     *
     */
    static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS =
        "DMA Copy Service Test Button Status value";

    /**
     * Value of the "March C Test" Button status enumerated types
     *
     */
    static final String MARCH_C_TEST_BUTTON_STATUS =
        "March C Test Button Status value";

    /**
     * Value of the "Patterns Test" Button status enumerated types
     *
     */
    static final String PATTERNS_TEST_BUTTON_STATUS =
        "Patterns Test Button Status value";

    /**
     * Value of the "PseudoRandom Patterns Test" Button status enumerated types
     *
     */
    static final String PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS =
        "Pseudorandom Patterns Test Button Status value";

    /**
     * Value of the "Basic Diagnostic Test" Button status enumerated types
     *
     */
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS =
        "Basic Diagnostic Button Status value";

    /**
     * Value of the "Extended Diagnostic Test" Button status enumerated types
     *
     */
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS =
        "Extended Diagnostic Button Status value";


    /**
     * Key of the test results in the data model.
     *
     */
    static final String TEST_RESULTS = "Test Results value";


    /**
     * Constructor
     */
    public CacheMemoryDiagnosticDialogPanel(Window parent, StorageArrayFacade facade,
                               ControllerInfo controllerinfo,  HelpBroker helpBroker, boolean isEmbedded) {

        // Starts with no buttons so that buildGUI can add Run, Cancel and Help itself.
        super(ButtonOption.NO_BUTTONS);
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                "Inside the CacheMemoryDiagnosticDialogPanel constructor",
                  new Object[0]);


        // Every field is set before buildGUI runs, because building the content panel and the help
        // button reads m_DataModel, m_IsEmbedded and m_HelpBroker.
        m_Facade = facade;
        m_Parent = parent;
        m_ControllerInfo = controllerinfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        m_RunButton = new JButton();
        // The content panel stores button states in this map under the *_BUTTON_STATUS keys, and
        // this class writes results back under TEST_RESULTS.
        m_DataModel = new HashMap();

        buildGUI();
    }

    /**
     * Builds the components of the panel.
     */
    private void buildGUI() {

        // The panel receives this same map reference, so values it stores are read here without
        // any hand-off step.
        m_ContentPanel = new CacheMemoryDiagnosticContentPanel(m_DataModel, m_IsEmbedded);

        setTitle(Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_TITLE"));

        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        m_RunButton.setActionCommand(APPLY_LABEL);
        this.addButton(m_RunButton);

        // Makes Run the default button, so pressing Enter in the dialog fires HandleCommitAction.
        setDefaultButton(m_RunButton);

        addCancelButton();
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        setContentPanel(m_ContentPanel);

        // Set last. The action's NAME and MNEMONIC_KEY come from the same resource keys used just
        // above, so the label and mnemonic stay the same when Swing reconfigures the button from
        // the action.
        m_RunButton.setAction(new HandleCommitAction());
    }

    /**
     * Activated upon pressing the "Run" button.  This method sets up the DiagnosticsTask,
     * TaskAction, and TaskProgressDialogPanel, and kicks off the diagnostics job.
     */
    public void performCommitAction() throws Exception {
                 DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                         "Inside the performCommitAction ---Entered after the "+
                                 m_RunButton.getText() + " button has been clicked",
                                  new Object[0]);
                 FruDiagDescriptor fruDesc = null;
                 int testIdentifier = 0;
                 // Gives each run new, empty test and result lists, and sets the cancel flag to
                 // true so that a close is treated as a cancel until propertyChange clears the
                 // flag.
                 init();
                 fruDesc = new FruDiagDescriptor();
                 // Casts values stored by the content panel and unboxes them. Basic mode queues
                 // two descriptors of test type 1, with identifiers 1 and 2. The second one needs
                 // a fresh descriptor because the first object is already in the list.
                 if((Boolean) m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                             "The Basic radio button is selected. So the two basic tests needs to be executed",
                                       new Object[0]);
                         fruDesc.getFruDiagTestType().setValue(1);
                         fruDesc.getFruDiagTestIdentifier().setValue(1);
                         m_TestList.add(fruDesc);
                         fruDesc = new FruDiagDescriptor();
                         fruDesc.getFruDiagTestType().setValue(1);
                         fruDesc.getFruDiagTestIdentifier().setValue(2);
                         m_TestList.add(fruDesc);
                 } else{
                     // Extended mode queues exactly one descriptor of test type 2. The first flag
                     // found set decides its identifier, checked in this order: DMA copy 6, March
                     // C 3, patterns 4, pseudorandom 5. If none is set, the identifier stays 0. If
                     // neither mode is set, the list stays empty.
                     if((Boolean) m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
                         if((Boolean) m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS)){
                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                                     "The Extended test DMA Copy Service test is selected to be executed",
                                               new Object[0]);
                                 testIdentifier = 6;
                         } else if((Boolean) m_DataModel.get(MARCH_C_TEST_BUTTON_STATUS)){
                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                                     "The March C test DMA Copy Service test is selected to be executed",
                                               new Object[0]);
                                 testIdentifier = 3;
                         } else if((Boolean) m_DataModel.get(PATTERNS_TEST_BUTTON_STATUS)){
                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                                     "The Patterns test DMA Copy Service test is selected to be executed",
                                               new Object[0]);
                                 testIdentifier = 4;
                         } else if((Boolean) m_DataModel.get(PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS)){
                             DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                                     "The Pseudorandom patterns test DMA Copy Service test is selected to be executed",
                                               new Object[0]);
                             testIdentifier = 5;
                         }
                         fruDesc.getFruDiagTestType().setValue(2);
                         fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
                         m_TestList.add(fruDesc);
                     }
                 }

        // The listener is added before the action runs so that the task's DONE state change
        // reaches propertyChange.
        m_CacheMemoryDiagnosticTask = new DiagnosticsTask (m_Facade,
                1, m_TestList, m_ControllerInfo);
        m_CacheMemoryDiagnosticTask.addPropertyChangeListener(this);
        // Wraps the task in a background progress action owned by the parent window; the resource
        // format string supplies the progress text.
        m_Action = TaskFactory.createBackgroundProgressTask(m_CacheMemoryDiagnosticTask,
                getParentWindow(),
                Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), "", false);

        // The progress dialog is built around the same action so it can follow that task. run()
        // starts the work before the dialog is shown.
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
        m_Action.run();
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                             "Start the diagnostics task",
                             new Object[0]);
                 // Disabled so a second run cannot start during this one. The completion and
                 // cancel handlers below enable it again.
                 m_RunButton.setEnabled(false);
                 // When the progress dialog closes, m_CancelBeforeClose chooses the path. If it is
                 // true (left by init or set by the cancelled state), a cancel request is sent to
                 // the controller. If it is false, a non-OK return code from any test sets the
                 // shared static error flag.
                 m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener() {
                     public void panelClosed(DialogPanelEvent event) {
                         DialogPanel panel = (DialogPanel) event.getSource();
                         /**
                          * If the test is cancelled, then cancel the diagnostics tests
                          */
                         if(m_CancelBeforeClose){
                             cancelDiagnostics();
                         /**
                          * If the test has completed, but non-OK return codes for any of the executed tests.
                          *
                          */
                         } else if(m_CacheMemoryDiagnosticTask.isRetunCodeNotOK()){
                             m_HasErrorOccurred = true;
                         }
                      }
                 });
                 // show as modal dialog right away
                 m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);
    }

    /**
     * Handles the
     * 1. done state
     * i) The test is cancelled
     * ii) The test has completed. The error might have been occurred or not.
     * iii) An exception has occurred.
     */
    public void propertyChange(final PropertyChangeEvent event) {

        // Acts only when the task's state property becomes DONE; every other property change is
        // ignored.
        if ( ((event.getPropertyName() == "state") &&  (event.getNewValue() == Task.State.DONE))) {
            /**
             * If there is an error occurred.
             *
             */
              if (m_CacheMemoryDiagnosticTask.hasErrorOccurred()) {
                      // Failure path. The flag is cleared before closing so that panelClosed does
                      // not send a cancel request; no results are stored and Run is enabled again.
                      DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                             "In property change -- An exception has ocurred.",
                               new Object[0]);
                      /**
                       * Number of tests that needs to be executed is still not known.
                       * Hence not calling cancel diagnostics in diagnostic progress wizard.
                       */
                   m_CancelBeforeClose = false;
                   m_TaskProgressDialogPanel.close();
                   m_RunButton.setEnabled(true);
              } else if (m_CacheMemoryDiagnosticTask.isCancelled()) {
                  // Cancelled path. The dialog is not closed here; the flag stays true, so when
                  // the user's close reaches panelClosed it triggers cancelDiagnostics.
                  DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                            "In property change -- The test is cancelled.",
                 new Object[0]);
                  m_CancelBeforeClose = true;
              } else if (!m_CacheMemoryDiagnosticTask.hasErrorOccurred()) {
                  DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                          "In property change -- The test is completed.",
                 new Object[0]);
                  // Cleared before close() so that panelClosed runs the return-code check instead
                  // of a cancel.
                  m_CancelBeforeClose = false;
                   /**
                   *  The test has completed normally.
                   */
                  m_TaskProgressDialogPanel.close();
                  // Adds a placeholder (status 0, return code 1, with the queued test's
                  // identifier) for every queued test that has no result. Example: a basic run
                  // queues 2 tests and gets 1 result, so one placeholder for identifier 2 is
                  // appended, giving 2 entries. If there are already as many results as tests,
                  // nothing is added.
                  m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
                  for(int i = m_TestResults.size(); i < m_TestList.size(); i++){
                          FruDiagReturn fruDiagReturn = new FruDiagReturn();
                          FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
                          fruDiagReturnData.setStatus(new FruDiagStatus(0));
                          fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                          fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
                          fruDiagReturn.setReturnCode(new ReturnCode(1));
                          m_TestResults.add(fruDiagReturn);
                  }
                  // Stores the list in the shared map and refreshes, so the content panel can
                  // display it.
                  m_DataModel.put(TEST_RESULTS, m_TestResults);
                  m_ContentPanel.refresh();
                  m_RunButton.setEnabled(true);
              } else {
                  close();
             }
        }

 }

    /**
     * Cancels the diagnostics.
     */
    private void cancelDiagnostics(){

        // Cancels the local task without interrupting its thread, then sends the controller-side
        // cancel in the background.
        m_Action.getTask().cancel(false);
        // The overrides below hold the controller cancel call and the handling of its two
        // outcomes; start() at the end launches the adapter.
        new BackgroundTaskAdapter(null, null) {
            // Kept as fields so the cancel reply from performOp can be reached by success or
            // displayError.
            FruDiagReturn mi_FruDiagReturn = null;
            FruDiagReturnData mi_FruDiagReturnData = null;

            public void passwordCancel() {
            }

            public void performOp() throws ManagementOperationFailedException {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                         "In canceldiagnostics -- The test is cancelled. " +
                         "So need to do call the cancelCacheMemoryDiagnostic facade call" , new Object[0]);
                // If the first reply's code is not 1, the call is repeated once and the second
                // reply is kept, whatever its code.
                mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
                /**
                 * If the return code of the cancelDiagnostics call is not OK, then do a retry once before exiting.
                 */
                if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                    DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING,
                            "cancelCacheMemoryDiagnostic call has returned back" +
                                     " with non-OK returncode. Retrying once again before exiting",
                            new Object[0]);
                    mi_FruDiagReturn = m_Facade.cancelCacheMemoryDiagnostic(m_ControllerInfo);
                }

            }

            public void success() {
              DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                        "In canceldiagnostics -- success." +
                        "The cancelCacheMemoryDiagnostic call is success. Get the results of the tests executed" , new Object[0]);
              // The cancel reply is appended after the task's results as the entry for the
              // interrupted test, and any queued tests after it get placeholders. Example: a basic
              // run with 1 result gets the reply as its second entry and needs no padding; with 0
              // results, one placeholder for identifier 2 follows the reply.
              m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
              m_TestResults.add(mi_FruDiagReturn);
              if(m_TestResults.size() < m_TestList.size()){
                for(int i = m_TestResults.size(); i < m_TestList.size(); i++){
                       mi_FruDiagReturn = new FruDiagReturn();
                       mi_FruDiagReturnData = new FruDiagReturnData();
                       mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
                       mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                       mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                       mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                       m_TestResults.add(mi_FruDiagReturn);
                  }
              }
              // Stores the results under the same key and refreshes the panel, as on the normal
              // completion path.
              m_DataModel.put(TEST_RESULTS, m_TestResults);
              m_ContentPanel.refresh();
              m_RunButton.setEnabled(true);
            }

            public void displayError(Exception e) {
                DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                        "In canceldiagnostics -- displayError." +
                        "The cancelCacheMemoryDiagnostic call returns a exception." , new Object[0]);
                // If a reply exists but is still non-OK after the retry, its data is replaced with
                // a placeholder for the next unfilled test, at index equal to the result count,
                // and the static flag is set. This requires fewer results than queued tests. The
                // reply is appended in either case.
                m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
                if(null != mi_FruDiagReturn){
                    if(mi_FruDiagReturn.getReturnCode().getValue() != 1){
                        DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING,
                                "The cancelCacheMemoryDiagnostic method returned a non-OK return code even" +
                                " after retrying. So create a dummy FruDiagReturnData structure and put that in the results." ,
                                new Object[0]);
                        mi_FruDiagReturnData = new FruDiagReturnData();
                         mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
                         mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                         mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                         mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                         m_HasErrorOccurred = true;
                    }
                    m_TestResults.add(mi_FruDiagReturn);
                }
                // A management failure with JAL return code 543 (logged as "diagnostic not
                // running") leads to a status query. Any other management failure, or any other
                // exception, is passed to the adapter's own displayError.
                if(e instanceof ManagementOperationFailedException){
                    ManagementOperationFailedException mofException = (ManagementOperationFailedException) e;
                    if(mofException.getJALReturnCode().getValue() == 543){
                        DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                "In canceldiagnostics -- displayError." +
                                "The cancelCacheMemoryDiagnostic call returns a" +
                                " mgmt operation exception RETCODE_DIAG_NOT_RUNNING.", new Object[0]);

                        // call getCacheMemoryDiagnosticStatus
                        AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>()
                        {
                            // Status query with the same single-retry rule as the cancel call. A
                            // null reply is returned as is, without a retry.
                            protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException {
                                  FruDiagReturn fruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                                  if(fruDiagReturn != null && fruDiagReturn.
                                        getReturnCode().getValue() != 1){
                                      DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING,
                                              "getHostCardDiagnosticStatus call has returned back" +
                                              " with non-OK returncode. Retrying once again before exiting",
                                              new Object[0]);
                                      fruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                                  }
                                  return fruDiagReturn;
                            }
                        };

                        task.addPropertyChangeListener(new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent event) {
                            // Tracks whether the results already contain an entry for the reply's
                            // test identifier, so the same test is not listed twice.
                            boolean isAdded = false;
                            if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE))  {
                               mi_FruDiagReturn = null;
                               // get() is called only after DONE. Either exception is logged and
                               // leaves the reply null, so only the padding below takes effect.
                               try {
                                   mi_FruDiagReturn = task.get();
                               } catch (InterruptedException e) {
                                   DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                           "getHostCardDiagnosticStatus call has returned back" +
                                           " with Exception", new Object[0]);
                               } catch (ExecutionException e) {
                                   DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                           "getHostCardDiagnosticStatus call has returned back" +
                                           " with Exception", new Object[0]);
                               }

                              if(mi_FruDiagReturn != null && mi_FruDiagReturn.getReturnCode().getValue() != 1){
                                  DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                          "getHostCardDiagnosticStatus call has returned back" +
                                          " with non-OK returncode.",
                                          new Object[0]);
                              }
                              // The duplicate search runs only for an OK reply that carries data;
                              // otherwise isAdded stays false.
                              Iterator iterator = m_TestResults.listIterator();
                              if(mi_FruDiagReturn != null && mi_FruDiagReturn.getReturnCode().getValue() == 1 && (mi_FruDiagReturn.getFruDiagReturnData() != null)){
                                      while(iterator.hasNext()){
                                          FruDiagReturn fruReturn = (FruDiagReturn) iterator.next();
                                          if(fruReturn.getFruDiagReturnData() != null && (fruReturn.getFruDiagReturnData().
                                                  getTestIdentifier().getValue()==mi_FruDiagReturn.getFruDiagReturnData().
                                                  getTestIdentifier().getValue())){
                                              isAdded= true;
                                              break;
                                          }
                                      }
                              }
                              // A non-duplicate reply is appended. A non-OK reply first gets
                              // placeholder data for the next unfilled test and sets the static
                              // flag, as in displayError. An OK reply without data is appended
                              // unchanged.
                              if(!isAdded && null != mi_FruDiagReturn){
                                  if(null != mi_FruDiagReturn && mi_FruDiagReturn.getReturnCode().getValue() != 1){
                                      DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                              "The getCacheMemoryDiagnosticStatus method returned a non-OK return code even" +
                                              " after retrying. So create a dummy FruDiagReturnData structure and put that in the results." ,
                                              new Object[0]);
                                      mi_FruDiagReturnData = new FruDiagReturnData();
                                      mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
                                      mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                                      mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                                      mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                                      m_HasErrorOccurred = true;
                                  }
                                  m_TestResults.add(mi_FruDiagReturn);
                              }
                              // Fills the remaining queued tests with placeholders, then publishes
                              // the list and enables Run again. Example: a basic run with no
                              // results and an OK status reply for identifier 1 appends that
                              // reply, then one placeholder for identifier 2.
                              for(int i = m_TestResults.size(); i < m_TestList.size(); i++){
                                     mi_FruDiagReturn = new FruDiagReturn();
                                     mi_FruDiagReturnData = new FruDiagReturnData();
                                     mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
                                     mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                                     mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                                     mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                                     m_TestResults.add(mi_FruDiagReturn);
                                }
                              m_DataModel.put(TEST_RESULTS, m_TestResults);
                              m_ContentPanel.refresh();
                              m_RunButton.setEnabled(true);
                            } else if (((task.hasErrorOccurred()) || (event.getPropertyName() == "error")) &&
                                    (event.getNewValue() instanceof ManagementOperationFailedException)) {
                              // The status query failed with a management exception: Run is
                              // enabled again, but no results are stored.
                              DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                       "An exception has occured with a return code value of " +
                                        "Hence unable to cancel the diagnostic test.",
                                        new Object[0]);
                              m_RunButton.setEnabled(true);
                            }
                          }
                        });
                        // Runs the status query as a background busy task owned by m_Parent; the
                        // listener above handles its result.
                        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
                    } else{
                        // Codes other than 543 are reported through the adapter's standard error
                        // display, with no status query.
                        super.displayError(mofException);
                        DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                                "An exception has occured with a return code value of " +
                                 mofException.getMessage() +  ". Hence unable to cancel the " +
                                 "diagnostic test.",
                                 new Object[0]);
                    }
                } else{
                       // Exceptions that are not management failures go straight to the standard
                       // error display.
                       super.displayError(e);
                       DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
                               "An exception has occured with a return code value of " +
                                e.getMessage() + ". Hence unable to cancel the diagnostic test.",
                                new Object[0]);
                }
            }
        }.start();

    }

    /**
     * Initializes all the values
     *
     */
    private void init(){

        // New list objects are created, so the result list stored in the map by an earlier run is
        // not appended to again.
        m_ContentPanel.refresh();
        m_TestResults = new ArrayList<FruDiagReturn>();
        m_TestList = new ArrayList<FruDiagDescriptor>();
        // True by default: until propertyChange decides otherwise, any close of the progress
        // dialog counts as a cancel.
        m_CancelBeforeClose = true;
    }

    /**
     * Static method that determines if taskdialog contributor had hardware error during the task performed.
     * @return true if the conroller had a hardware problem encountered during the process.
     */
    public static boolean getHasErrorOccurred() {
        // Static, so its value is shared by every instance. This class only ever sets it to true
        // (on close with non-OK codes, or in the cancel fallbacks); clearing it happens only
        // through setHasErrorOccurred.
        return m_HasErrorOccurred;
    }

    /**
     * Static method for setting whether a hardware error occurred during the diagnostics task.
     * @param errorOccurred flag telling whther the task hit an error on the controller
     */
    public static void setHasErrorOccurred(boolean errorOccurred) {
        // The only place the flag can be set back to false.
        m_HasErrorOccurred = errorOccurred;
    }





    /**
     * Default implementation for handling action for the commit button.
     */
    class HandleCommitAction extends AbstractAction {
        /**
         * Default constructor
         */
        public HandleCommitAction() {
            // Uses the same resource keys as buildGUI, so applying this action to the Run button
            // keeps its text and mnemonic.
            super();
            putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
            putValue(Action.MNEMONIC_KEY, new Integer( Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
        }

        /**
         * Performs an action based on the event.
         *
         * @param e  the event generated when the commit is performed.
         */
        public void actionPerformed(ActionEvent e) {

               // updateModel(true) must come first, so the map holds the latest selections before
               // performCommitAction reads the button-state flags.
               try{
                   // make sure any active cell gets committed before we check
                   // the data model for changes
                   m_ContentPanel.updateModel(true);
                   performCommitAction();

               } catch (Exception e1) {
                   // Any exception from preparing or starting the run is only written to the trace
                   // log; no error dialog is shown.
                   DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
                                   "In HandleCommitAction -- catch block." +
                                    "An Exception has occurred" + e1,
                                    new Object[0]);

               }
        }
    }
}
