/*
 * Runs a set of selectable link tests for one asynchronous mirror group and streams their outcome
 * into a read-only text area in a modal dialog. The Start/Stop button builds a background task,
 * registers the dialog as its property-change listener and starts it. The task runs the selected
 * connectivity, latency and bandwidth tests on each controller through the storage array facade,
 * then reads the group's remote port connections. After each step it fires an in-progress or
 * result event that propertyChange turns into progress-bar ticks and text. The dialog and task
 * share the controller array, the per-test done flags, the result buffer and the partial-failure
 * description.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Acts as its own listener twice: actionPerformed handles the Start/Stop button and the four test
 * check boxes, and propertyChange receives the background task's events. Whether the button means
 * start or stop is read from its caption text, so the caption is the run state.
 */
public class TestCommunicationLinkDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener {
    //--------- Static data members

    private static final int RESULT_AREA_WIDTH = 450;
    private static final int RESULT_AREA_HEIGHT = 200;
    /**
     * Scale of the progress bar; each selected test adds PROGRESS_MAX_LIMIT / selected-count
     * ticks, and a task that ends without error fills the bar to this value.
     */
    private static final int PROGRESS_MAX_LIMIT = 6;
    private static final int PROGRESS_MIN_LIMIT = 0;
    private static final int PROGRESS_INCREMENT = 1;
    /**
     * The task is built with this as its iteration count for the connectivity test. The same value
     * is also compared with the controller array length to tell whether a second controller
     * exists.
     */
    private static final int SINGLE_CONTROLLER_COUNT = 1;
    /**
     * Both captions are compared with the button's current text in actionPerformed, so they double
     * as the dialog's started/stopped state.
     */
    private static final String START_BUTTON_CAPTION = Resource.getString("TEST_COMMUNICATION_LINK_START_BUTTON");
    private static final String STOP_BUTTON_CAPTION = Resource.getString("TEST_COMMUNICATION_LINK_STOP_BUTTON");
    private static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * The component number is passed through as given; reportUserInterruption looks up the same
     * component again by the same number.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * Property names fired by the task and checked in propertyChange with ==; the match works
     * because the task fires these very constant objects.
     */
    private static final String CONNECTIVITY_TEST_IN_PROGRESS = "ConnectivityTestInProgress";
    private static final String LATENCY_TEST_IN_PROGRESS = "LatencyTestInProgress";
    private static final String BANDWIDTH_TEST_IN_PROGRESS = "BandwidthTestInProgress";
    private static final String PORT_CONNECTIONS_TEST_IN_PROGRESS = "PortConnectionsTestInProgress";
    /**
     * Result events carry a two-element array of per-controller results as the new value, or an
     * array of remote connections for the port test.
     */
    private static final String CONNECTIVITY_TEST_RESULT = "ConnectivityTestResults";
    private static final String LATENCY_TEST_RESULT = "LatencyTestResults";
    private static final String BANDWIDTH_TEST_RESULT = "BandwidthTestResults";
    private static final String PORT_CONNECTIONS_TEST_RESULT = "PortConnectionsTestResults";

    //--------- Member data
    private JCheckBox m_ConnectivityTestOption;
    private JCheckBox m_LatencyTestOption;
    private JCheckBox m_BandwidthTestOption;
    private JCheckBox m_PortConnectionsTestOption;
    /**
     * Shows m_ResultBuffer; every update clears the area and re-appends the whole buffer, so the
     * buffer is the single source of the text.
     */
    private TextAreaNoEdit m_ResultArea;
    private JProgressBar m_ProgressBar;
    /**
     * Toggles between START_BUTTON_CAPTION and STOP_BUTTON_CAPTION; enabled only while at least
     * one test check box is ticked.
     */
    private JButton m_StartStopButton;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    /**
     * Sorted once at construction; index 0 feeds the first controller's tests and index 1, when
     * the array is longer than one, the second.
     */
    private ControllerInfo[] m_Controllers;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_Facade;
    /**
     * Replaced with a new task on every start; the old one is cancelled on Stop or when the panel
     * closes.
     */
    private TestCommunicationLinkTask m_TestCommunicationLinkTask;
    /**
     * Recomputed at each start from the ticked boxes, e.g. three ticked gives 6 / 3 = 2 ticks per
     * finished test.
     */
    private int m_ProgressIncrement;
    /**
     * Set by the background task when a test finishes; reportUserInterruption uses them to name
     * the first selected test not yet done.
     */
    private boolean m_ConnectivityTestDone;
    private boolean m_LatencyTestDone;
    private boolean m_BandwidthTestDone;
    private boolean m_PortConnectionsTestDone;
    /**
     * Accumulates report text across all tests of one run; cleared at each start so a retry begins
     * empty.
     */
    private StringBuffer m_ResultBuffer;
    /**
     * Set from the connectivity result when exactly one controller failed it, then reused as that
     * controller's line in the latency and bandwidth reports; the task resets it to null at the
     * start of each run.
     */
    private String m_PartialConnectivityFailureDescr;
    //--------- Methods

    /**
     * Constructor
     *
     * @param i_ParentDlg
     */
    public TestCommunicationLinkDialog(Window i_ParentDlg, StorageArrayFacade i_Facade, AsyncMirrorGroupInfo i_AsyncMirrorGroupInfo, HelpBroker i_HelpBroker) {
        // No standard buttons are requested; createButtons adds Start/Stop, Cancel and Help
        // itself.
        super(i_ParentDlg, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel());
        m_Facade = i_Facade;
        m_AsyncMirrorGroupInfo = i_AsyncMirrorGroupInfo;
        m_HelpBroker = i_HelpBroker;
        // The facade is assigned first because getControllers reads from it.
        m_Controllers = getControllers();
        m_ResultBuffer = new StringBuffer();
        // Builds the components last, since it reads the group label and the help broker stored
        // above.
        initializeComponents();
    }

    /**
     * event handler for the action performed by the user
     *
     * @param i_Event ActionEvent that has occured on the start/stop button or a test option
     */    
    public void actionPerformed(ActionEvent i_Event) {
        // Check-box clicks skip this block and fall through to the enable check below.
        if (i_Event.getSource() == m_StartStopButton) {
            // Start path: reset state, compute progress step, create and launch a fresh task.
            if (m_StartStopButton.getText().equals(START_BUTTON_CAPTION)) {
                //initialize progress bar to zero in case its a retry and 
                //caclulate the increment for progress bar
                m_ProgressBar.setValue(0);
                // Must run before the task starts so every result event adds the step for the
                // current selection.
                calculateProgressIncrement();

//Reset the result area and flags
                m_ResultBuffer.delete(0, m_ResultBuffer.length());
                // Cleared so a Stop during a retry does not treat tests from the previous run as
                // finished.
                m_ConnectivityTestDone = false;
                m_LatencyTestDone = false;
                m_BandwidthTestDone = false;
                m_PortConnectionsTestDone = false;
                m_ResultArea.setText(null);

//create the test task and let it run
                m_TestCommunicationLinkTask = new TestCommunicationLinkTask(TestCommunicationLinkDialog.SINGLE_CONTROLLER_COUNT,

                MirrorUtils.getMaximumConnectivityTestTimeout(m_Facade.getStorageArrayInfo()));
                // Listener registration comes before launch so the first in-progress event is not
                // missed.
                m_TestCommunicationLinkTask.addPropertyChangeListener(this);
                // Caption is switched before launch; done() switches it back when the task ends,
                // cancelled or not.
                m_StartStopButton.setText(STOP_BUTTON_CAPTION);
                // The task is wrapped by the task factory with this dialog as owner, and the
                // wrapper is then run.
                TaskFactory.createBackgroundTaskNoDecorator(m_TestCommunicationLinkTask, this).run();
            }
            else if (m_StartStopButton.getText().equals(STOP_BUTTON_CAPTION)) {
                // Cancels only a task that exists and still allows cancelling; the caption is
                // reset either way.
                if ((null != m_TestCommunicationLinkTask) && (m_TestCommunicationLinkTask.canCancel())) {
                    m_TestCommunicationLinkTask.cancel(true);
                    // Detaching the listener stops further result events from rewriting the area
                    // after the interruption message.
                    m_TestCommunicationLinkTask.removePropertyChangeListener(this);

//User attempts to cancel test run
                    reportUserInterruption();
                }
                // Restores the Start state even when no task could be cancelled.
                m_StartStopButton.setText(START_BUTTON_CAPTION);
            }
        }
        // Runs after every action, so unticking the last check box disables Start/Stop, and
        // ticking one enables it again.
        if (m_ConnectivityTestOption.isSelected() || m_LatencyTestOption.isSelected() || m_BandwidthTestOption.isSelected()
                || m_PortConnectionsTestOption.isSelected()) {
            m_StartStopButton.setEnabled(true);
        }
        else {
            m_StartStopButton.setEnabled(false);
        }
    }

    /**
     * property change event handler
     *
     * @param i_Event PropertyChangeEvent that has occured
     */
    public void propertyChange(PropertyChangeEvent i_Event) {
        // One type object per event; its value is set below to match the result event before it
        // reaches updateResultsArea.
        AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
        // Ignores events from a task other than the current one, e.g. a late event from a run
        // already replaced by a retry.
        if (i_Event.getSource() != m_TestCommunicationLinkTask) {
            TRACE_COMPONENT.println(Level.INFO, "Invalid source for the event found.");
            return;
        }
        // Events still queued from a cancelled task are dropped so they do not overwrite the
        // interruption report.
        if (m_TestCommunicationLinkTask.isCancelled()) {
            TRACE_COMPONENT.println(Level.INFO, "User has cancelled the test.");
            return;
        }
        // Each accepted event first adds a blank line to the area; updateResultsArea later
        // replaces the whole text from the buffer.
        m_ResultArea.append(NEW_LINE);
        // In-progress events only add a status line to the area; they do not touch the buffer, so
        // the next result update removes them.
        if ((i_Event.getPropertyName() == CONNECTIVITY_TEST_IN_PROGRESS)) {
            m_ResultArea.append(NEW_LINE + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")) + NEW_LINE);
            return;
        }
        if ((i_Event.getPropertyName() == LATENCY_TEST_IN_PROGRESS)) {
            m_ResultArea.append(NEW_LINE + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")) + NEW_LINE);
            return;
        }
        if ((i_Event.getPropertyName() == BANDWIDTH_TEST_IN_PROGRESS)) {
            m_ResultArea.append(NEW_LINE + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")) + NEW_LINE);
            return;
        }
        // The port-connections in-progress event appends its status line here.
        if ((i_Event.getPropertyName() == PORT_CONNECTIONS_TEST_IN_PROGRESS)) {
            m_ResultArea.append(NEW_LINE + Resource.getString("TEST_PORT_CONNECTIONS_IN_PROGRESS") + NEW_LINE);
        }
        // Results of the three link tests arrive as a two-element array, index 0 for the first
        // controller and index 1 for the second.
        if (i_Event.getNewValue() instanceof AsyncMirrorGroupConnectivityTestResultsReturned[]) {
            AsyncMirrorGroupConnectivityTestResultsReturned[] results = (AsyncMirrorGroupConnectivityTestResultsReturned[]) i_Event.getNewValue();
            if (i_Event.getPropertyName() == CONNECTIVITY_TEST_RESULT) {
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST);
                // The progress bar moves once per result event, before the report is built.
                m_ProgressBar.setValue(m_ProgressBar.getValue() + m_ProgressIncrement);
                // Either array element may be null, e.g. on a single-controller array element 1 is
                // null.
                updateResultsArea(testType, results[0], results[1]);
            }
            else if (i_Event.getPropertyName() == LATENCY_TEST_RESULT) {
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST);
                m_ProgressBar.setValue(m_ProgressBar.getValue() + m_ProgressIncrement);
                updateResultsArea(testType, results[0], results[1]);
            }
            else if (i_Event.getPropertyName() == BANDWIDTH_TEST_RESULT) {
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST);
                m_ProgressBar.setValue(m_ProgressBar.getValue() + m_ProgressIncrement);
                updateResultsArea(testType, results[0], results[1]);
            }
            else {
                TRACE_COMPONENT.println(Level.SEVERE, "Results from unknown test type referenced.");
            }
        }
        else if (i_Event.getNewValue() instanceof ScsiRemoteConnection[] || null == i_Event.getNewValue()) {
            // A null new value is accepted here and passed on as a null array, which the report
            // method handles as both controllers failing.
            ScsiRemoteConnection[] portConnections = (ScsiRemoteConnection[]) i_Event.getNewValue();
            // Only the port-connections result name is handled on this path; other names are
            // traced and ignored.
            if (i_Event.getPropertyName() == PORT_CONNECTIONS_TEST_RESULT) {
                m_ProgressBar.setValue(m_ProgressBar.getValue() + m_ProgressIncrement);
                updateResultsAreaWithPortConnectionsData(portConnections);
            }
            else {
                TRACE_COMPONENT.println(Level.SEVERE, "Unexpected test result type.");
            }
        }
        else {
            TRACE_COMPONENT.println(Level.SEVERE, "Invalid result type is referenced.");
        }
    }

    /**
     * Initialize gui components
     */
    private void initializeComponents() {
        // The intro text fills in the mirror group's user-assigned label via MessageFormat.
        setTitle(Resource.getString("TEST_COMMUNICATION_LINK_DLG_TITLE"));
        JLabel introductionTitle = new JLabel();
        introductionTitle.setText(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_DLG_INTRO_TEXT"),
                m_AsyncMirrorGroupInfo.getUserAssignedLabel()));
        QuickHelpLabel connectivityTestQuickHelp = new QuickHelpLabel(Resource.getString("TEST_CONNECTIVITY_LINK_TYPE_QUICK_HELP"));
        QuickHelpLabel latancyTestQuickHelp = new QuickHelpLabel(Resource.getString("TEST_LATENCY_LINK_TYPE_QUICK_HELP"));
        QuickHelpLabel bandwidthTestQuickHelp = new QuickHelpLabel(Resource.getString("TEST_BANDWIDTH_LINK_TYPE_QUICK_HELP"));
        QuickHelpLabel portConnectionsTestQuickHelp = new QuickHelpLabel(Resource.getString("TEST_PORT_CONNECTIONS_TYPE_QUICK_HELP"));

        // All four tests start ticked, so Start is enabled as soon as the dialog opens.
        m_ConnectivityTestOption = new JCheckBox(Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY"), true);
        m_ConnectivityTestOption.addActionListener(this);

        m_LatencyTestOption = new JCheckBox(Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY"), true);
        m_LatencyTestOption.addActionListener(this);

        m_BandwidthTestOption = new JCheckBox(Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH"), true);
        m_BandwidthTestOption.addActionListener(this);

        // Mnemonics are set on the check boxes themselves, while the result area receives its
        // mnemonic through its title label below.
        m_ConnectivityTestOption.setMnemonic(Resource.getChar("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY_TEST_MNEMONIC"));
        m_BandwidthTestOption.setMnemonic(Resource.getChar("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH_TEST_MNEMONIC"));
        m_LatencyTestOption.setMnemonic(Resource.getChar("TEST_COMMUNICATION_LINK_TYPE_LATENCY_TEST_MNEMONIC"));

        m_PortConnectionsTestOption = new JCheckBox(Resource.getString("TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS"), true);
        m_PortConnectionsTestOption.setMnemonic(Resource.getChar("TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS_MNEMONIC"));
        m_PortConnectionsTestOption.addActionListener(this);


        JLabel resultAreaTitle = new JLabel(Resource.getString("TEST_COMMUNICATION_LINK_RESULT_TITLE"));
        // The area is placed in a scroll pane so long multi-test reports stay readable within the
        // fixed preferred size.
        m_ResultArea = new TextAreaNoEdit();
        resultAreaTitle.setDisplayedMnemonic(Resource.getChar("TEST_COMMUNICATION_LINK_RESULT_MNEMONIC"));
        m_ResultArea.setBorder(BorderFactory.createEtchedBorder());
        resultAreaTitle.setLabelFor(m_ResultArea);
        JScrollPane resultAreaScrollPane = new JScrollPane(m_ResultArea);

        JLabel progressTitle = new JLabel(Resource.getString("TEST_COMMUNICATION_LINK_PROGRESS_TITLE"));
        // Range 0 to PROGRESS_MAX_LIMIT; the step size is chosen per run in
        // calculateProgressIncrement.
        m_ProgressBar = new JProgressBar(PROGRESS_MIN_LIMIT, PROGRESS_MAX_LIMIT);
        progressTitle.setLabelFor(m_ProgressBar);

        // The layout is built on the dialog's content panel, which must get it as its layout
        // manager before groups are added.
        GroupLayout layout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Horizontally everything is left-aligned in one column; each check box sits beside its
        // quick-help label, and the result area may stretch from its preferred width up to the
        // maximum size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(introductionTitle, -1, -2, -1).
                addGap(18).
                addGroup(layout.createSequentialGroup().
                addComponent(m_ConnectivityTestOption).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(connectivityTestQuickHelp)).
                addGroup(layout.createSequentialGroup().
                addComponent(m_LatencyTestOption).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(latancyTestQuickHelp)).
                addGroup(layout.createSequentialGroup().
                addComponent(m_BandwidthTestOption).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(bandwidthTestQuickHelp)).
                addGroup(layout.createSequentialGroup().
                addComponent(m_PortConnectionsTestOption).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(portConnectionsTestQuickHelp)).
                addGap(18).
                addComponent(resultAreaTitle).
                addComponent(resultAreaScrollPane, -1, RESULT_AREA_WIDTH, 32767).
                addGap(18).
                addComponent(progressTitle).
                addComponent(m_ProgressBar));
        // Vertically the rows are stacked; each quick-help label is moved down 6 pixels to line up
        // with its check box text.
        layout.setVerticalGroup(
                layout.createSequentialGroup().
                addComponent(introductionTitle).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(m_ConnectivityTestOption).
                addGroup(layout.createSequentialGroup().
                addGap(6).
                addComponent(connectivityTestQuickHelp))).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(m_LatencyTestOption).
                addGroup(layout.createSequentialGroup().
                addGap(6).
                addComponent(latancyTestQuickHelp))).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(m_BandwidthTestOption).
                addGroup(layout.createSequentialGroup().
                addGap(6).
                addComponent(bandwidthTestQuickHelp))).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(m_PortConnectionsTestOption).
                addGroup(layout.createSequentialGroup().
                addGap(6).
                addComponent(portConnectionsTestQuickHelp))).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(resultAreaTitle).
                addComponent(resultAreaScrollPane, -1, RESULT_AREA_HEIGHT, 32767).
                addComponent(progressTitle).
                addComponent(m_ProgressBar));

        // Buttons are created last because the default focus is set on the Start/Stop button.
        createButtons();
    }

    /**
     * create buttons - START, CLOSE and HELP 
     */
    private void createButtons() {
        // The button starts with the Start caption, which actionPerformed reads as the idle state.
        m_StartStopButton = createButton(START_BUTTON_CAPTION, Resource.getChar("TEST_COMMUNICATION_LINK_START_BUTTON_MNEMONIC"));
        m_StartStopButton.addActionListener(this);
        addCancelButton();
        // Closing the panel cancels a running task so it stops issuing array calls once the dialog
        // is gone.
        addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent i_Event) {
                if ((null != m_TestCommunicationLinkTask) && (m_TestCommunicationLinkTask.canCancel())) {
                    m_TestCommunicationLinkTask.cancel(true);
                }
            }
        });
        // Help topic identifier used by the help button for this panel.
        getContentPanel().setHelpString("GUID-1DFF9BAB-CD53-43C3-97AA-92838C3FADBD");
        addHelpButton(m_HelpBroker);
        // Default focus is set by button text, so it must run after the Start/Stop button exists.
        setDefaultFocus(m_StartStopButton.getText());
    }

    /**
     * Summarizes results of the test from both controllers
     * 
     * @param i_TestType              type of the test
     * @param i_TestResultFromCntrl1  result of the test from controller1
     * @param i_TestResultFromCntrl2  result of the test from controller2
     */
    private void updateResultsArea(AsyncMirrorGroupConnectivityTestType i_TestType, AsyncMirrorGroupConnectivityTestResultsReturned i_TestResultFromCntrl1,
            AsyncMirrorGroupConnectivityTestResultsReturned i_TestResultFromCntrl2) {
        // -1 marks a controller with no result object; the later branches rely on this value to
        // skip detailed reports.
        int returnCode1 = -1;
        int returnCode2 = -1;

        // With no result at all nothing is appended and the area is left as it is; a single null
        // is allowed and handled per controller.
        if ((null == i_TestResultFromCntrl1) && (null == i_TestResultFromCntrl2)) {
            TRACE_COMPONENT.println(Level.SEVERE, "Tests results cannot be extracted. Null reference obtained for test type: " + i_TestType.getValue());
            return;
        }
        else {
            if (null != i_TestResultFromCntrl1) {
                returnCode1 = i_TestResultFromCntrl1.getReturnCode().getValue();
            }
            if (null != i_TestResultFromCntrl2) {
                returnCode2 = i_TestResultFromCntrl2.getReturnCode().getValue();
            }
        }
        // Only the three link test types are handled; port connections go through
        // updateResultsAreaWithPortConnectionsData.
        switch (i_TestType.getValue()) {
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST: {
                // The overall status line for the pair of return codes comes first, then the
                // per-controller details.
                m_ResultBuffer.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));
                // Both codes equal to 1 are treated as full success: the buffer is shown and the
                // method returns without detail reports.
                if (returnCode1 == 1
                        && returnCode2 == 1) {
//Connectivity test succeeded and no theres no need to proceed further.
                    m_ResultArea.setText(null);
                    m_ResultArea.append(m_ResultBuffer.toString());
                    return;
                }
                else {
                    // For any other pair, each controller that returned a result gets an
                    // abnormal-result report labelled with its slot name.
                    m_ResultBuffer.append(NEW_LINE);
                    if ((returnCode1 != -1) && (null != i_TestResultFromCntrl1)) {
                        m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl1, m_Controllers[0].getControllerSlotName()));
                    }
                    if ((returnCode2 != -1) && (null != i_TestResultFromCntrl2)) {
                        m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl2, m_Controllers[1].getControllerSlotName()));
                    }
                    // The "no further tests" notice is added only if another test was ticked,
                    // since with none selected there is nothing to skip.
                    boolean moreTestsSelected = m_BandwidthTestOption.isSelected() || m_LatencyTestOption.isSelected() || m_PortConnectionsTestOption.isSelected();

                    boolean connectivityTestFailedOnCntr1 = MirrorUtils.isTestCommunicationFailed(returnCode1);
                    boolean connectivityTestFailedOnCntr2 = MirrorUtils.isTestCommunicationFailed(returnCode2);
                    // With both controllers failing, the task also returns right after this
                    // result, so the notice matches what actually runs.
                    if (connectivityTestFailedOnCntr1 && connectivityTestFailedOnCntr2 && moreTestsSelected) {
                        m_ResultBuffer.append(NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                    }
                    // XOR picks the case where exactly one controller failed; that controller's
                    // code description is saved for the latency and bandwidth reports. Both
                    // failing or neither failing leaves the field as reset.
                    if (connectivityTestFailedOnCntr1 ^ connectivityTestFailedOnCntr2) {
//Atleast one of the controllers failed connectivity check and will obivously fail other tests. 
                        m_PartialConnectivityFailureDescr = MirrorUtils.getTestReturnCodeDescription((connectivityTestFailedOnCntr1 ? returnCode1 : returnCode2));
                    }
                }
                break;
            }// end of con. test handling
            // For each controller: code 1 gives the detailed latency report, any other result
            // gives the abnormal report, and no result falls back to the saved partial-failure
            // text.
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST: {
                m_ResultBuffer.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
                // Code 1 implies a result object exists, so reading its link test results is
                // reached only when the facade returned one.
                if (returnCode1 == 1) {
                    m_ResultBuffer.append(MirrorUtils.getLatancyTestResultDetailsTextReport(i_TestResultFromCntrl1.getTestResults().getLinkTestResults(), m_Controllers[0].getControllerSlotName(), m_Facade));
                }
                else if ((returnCode1 != -1) && (null != i_TestResultFromCntrl1)) {
                    // This branch requires a real result object as well as a known code.
                    m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl1, m_Controllers[0].getControllerSlotName()));
                }
                else {
                    // No result here means the task skipped this controller; the saved
                    // connectivity failure explains why.
                    if (m_PartialConnectivityFailureDescr != null) {
//Atleast one of the controllers failed connectivity check and will obivously fail other tests. 
                        m_ResultBuffer.append(MirrorUtils.formatTestResult(m_Controllers[0].getControllerSlotName(), m_PartialConnectivityFailureDescr));
                    }
                    else {
                        TRACE_COMPONENT.println(Level.SEVERE, "Null result is referenced.");
                    }
                }
                // Same three-way choice for the second controller, whose slot name comes from
                // index 1.
                if (returnCode2 == 1) {
                    m_ResultBuffer.append(MirrorUtils.getLatancyTestResultDetailsTextReport(i_TestResultFromCntrl2.getTestResults().getLinkTestResults(), m_Controllers[1].getControllerSlotName(), m_Facade));
                }
                else if ((returnCode2 != -1) && (null != i_TestResultFromCntrl2)) {
                    m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl2, m_Controllers[1].getControllerSlotName()));
                }
                else {
                    if (m_PartialConnectivityFailureDescr != null) {
//Atleast one of the controllers failed connectivity check and will obivously fail other tests. 
                        m_ResultBuffer.append(MirrorUtils.formatTestResult(m_Controllers[1].getControllerSlotName(), m_PartialConnectivityFailureDescr));
                    }
                    else {
                        TRACE_COMPONENT.println(Level.SEVERE, "Null result is referenced.");
                    }
                }
                // Latency details are built from the link test results; the facade is passed on to
                // the report builder.
                break;
            } //end of latency test handling

            // Bandwidth handling mirrors the latency case but reads the bandwidth results from
            // each controller's data.
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST: {
                m_ResultBuffer.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
                // Unlike the latency report, the bandwidth details builder is given only the
                // results and slot name.
                if (returnCode1 == 1) {
                    m_ResultBuffer.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(i_TestResultFromCntrl1.getTestResults().getBandwidthTestResults(), m_Controllers[0].getControllerSlotName()));
                }
                else if ((returnCode1 != -1) && (null != i_TestResultFromCntrl1)) {
                    m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl1, m_Controllers[0].getControllerSlotName()));
                }
                else {
                    if (m_PartialConnectivityFailureDescr != null) {
//Atleast one of the controllers failed connectivity check and will obivously fail other tests. 
                        m_ResultBuffer.append(MirrorUtils.formatTestResult(m_Controllers[0].getControllerSlotName(), m_PartialConnectivityFailureDescr));
                    }
                    else {
                        TRACE_COMPONENT.println(Level.SEVERE, "Null result is referenced.");
                    }
                }
                if (returnCode2 == 1) {
                    m_ResultBuffer.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(i_TestResultFromCntrl2.getTestResults().getBandwidthTestResults(), m_Controllers[1].getControllerSlotName()));
                }
                else if ((returnCode2 != -1) && (null != i_TestResultFromCntrl2)) {
                    m_ResultBuffer.append(MirrorUtils.getAbnormalTestResultReport(i_TestResultFromCntrl2, m_Controllers[1].getControllerSlotName()));
                }
                else {
                    if (m_PartialConnectivityFailureDescr != null) {
//Atleast one of the controllers failed connectivity check and will obivously fail other tests. 
                        m_ResultBuffer.append(MirrorUtils.formatTestResult(m_Controllers[1].getControllerSlotName(), m_PartialConnectivityFailureDescr));
                    }
                    else {
                        TRACE_COMPONENT.println(Level.SEVERE, "Null result is referenced.");
                    }
                }

                break;
            }// end of banwidth test handling
        }
        // Every link-test path except full connectivity success ends here, redrawing the whole
        // buffer.
        m_ResultArea.setText(null);
        m_ResultArea.append(m_ResultBuffer.toString());
    }

    /**
     * This functions set the paragraph indicating the status of companents connections
     * 
     * @param i_ScsiRemoteConnections Scsi Remote connections
     */
    private void updateResultsAreaWithPortConnectionsData(ScsiRemoteConnection[] i_ScsiRemoteConnections) {
        // Two line breaks separate the port report from earlier test reports in the buffer.
        m_ResultBuffer.append(NEW_LINE).append(NEW_LINE);
        // A null connection array produces a fixed "both failed" message plus user instructions
        // instead of a per-port report.
        if (i_ScsiRemoteConnections == null) {
            m_ResultBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_RESULTS_HEADER"));
            m_ResultBuffer.append(NEW_LINE).append(NEW_LINE);
            m_ResultBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_BOTH_FAILED"));
            m_ResultBuffer.append(NEW_LINE);
            m_ResultBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
            m_ResultBuffer.append(NEW_LINE);
        }
        else {
            // The remote array's device coupler selects the remote-target service that the report
            // builder consults.
            DeviceCoupler deviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, m_AsyncMirrorGroupInfo);
            RemoteTargetService remoteTargetService = (RemoteTargetService) m_Facade.getServiceBroker().getServiceForDevice("RemoteTargetService", deviceCoupler);
            // The array is wrapped as a list and the report is built from it, the local array info
            // and the remote-target service.
            m_ResultBuffer.append(MirrorUtils.createRemoteConnectionsTestReport(Arrays.asList(i_ScsiRemoteConnections), m_Facade.getStorageArrayInfo(), remoteTargetService));
        }
        // As with the other tests, the area is cleared and fully redrawn from the buffer.
        m_ResultArea.setText(null);
        m_ResultArea.append(m_ResultBuffer.toString());
    }

    /**
     *  Determines the progress increament for individual tests.
     */
    private void calculateProgressIncrement() {
        // Counts ticked tests; e.g. all four ticked gives 6 / 4 = 1 by integer division, so the
        // bar reaches 4 and only done() fills it to 6.
        int numberOfTicks = 0;
        // Reset first so a run with no tests ticked leaves a step of zero and avoids division by
        // zero.
        m_ProgressIncrement = 0;
        if (m_ConnectivityTestOption.isSelected()) {
            ++numberOfTicks;
        }
        if (m_LatencyTestOption.isSelected()) {
            ++numberOfTicks;
        }
        if (m_BandwidthTestOption.isSelected()) {
            ++numberOfTicks;
        }
        if (m_PortConnectionsTestOption.isSelected()) {
            ++numberOfTicks;
        }
        if (numberOfTicks > 0) {
            // Connectivity failing on both controllers ends the run early, so the bar may stay
            // short of full until done().
            m_ProgressIncrement = PROGRESS_MAX_LIMIT / numberOfTicks;
        }
    }

    /**
     * This functions extracts a reference to the controllers
     * 
     * @return reference to the array of controllers
     */
    private ControllerInfo[] getControllers() {
        // The controller array is taken from the facade's storage array info and its order is then
        // fixed by sorting.
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Sorting gives a stable order so index 0 and 1 map to the same controllers for every test
        // and report.
        Arrays.sort(controllers);
        return controllers;
    }

    /**
     * This functions reports the status of test run if sopped abruptly by user
     */
    private void reportUserInterruption() {
        // Logged only to trace; the user sees the localized interruption text built below.
        String message = "ARVM communication link test is aborted.";
        Trace.getComponent(122).println(Level.INFO, message);
        // The else-if chain names only the first ticked test whose done flag is still false, i.e.
        // the one that was running or next in line.
        if (m_ConnectivityTestOption.isSelected() && !m_ConnectivityTestDone) {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                    + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));
        }
        else if (m_LatencyTestOption.isSelected() && !m_LatencyTestDone) {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                    + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
        }
        else if (m_BandwidthTestOption.isSelected() && !m_BandwidthTestDone) {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                    + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
        }
        else if (m_PortConnectionsTestOption.isSelected() && !m_PortConnectionsTestDone) {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                    + MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                    Resource.getString("TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS")));
        }
        // The "no further tests" notice is always appended after an interruption.
        m_ResultBuffer.append(NEW_LINE + NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
        // The area is redrawn from the buffer so earlier results stay visible above the
        // interruption message.
        m_ResultArea.setText(null);
        m_ResultArea.append(m_ResultBuffer.toString());
    }
    //--------- Nested Classes

    /**
     *  A background task to carry out the tests
     */
    private class TestCommunicationLinkTask extends AbstractTask<Void> {

        /**
         * Iteration count used only for the connectivity test; latency and bandwidth take their
         * counts from the array info.
         */
        private int mi_Iterations;
        /**
         * Timeout passed to every link-test call, taken when the task is created from the maximum
         * allowed for the array.
         */
        private int mi_TimeOutInSeconds;

        /**
         * Built per run with SINGLE_CONTROLLER_COUNT iterations and the array's maximum
         * connectivity-test timeout.
         */
        public TestCommunicationLinkTask(int i_Iterations, int i_TimeOutInSeconds) {
            mi_Iterations = i_Iterations;
            mi_TimeOutInSeconds = i_TimeOutInSeconds;
            // Cancellable so both Stop and panel close can end it.
            setCanCancel(true);
            // Flag handed to the task framework; doTask rethrows operation failures whose return
            // code is not a known test outcome.
            setStopOnFirstError(true);
        }

        /**
         * concrete implementation of the doTask abstract method 
         *
         * @param i_CanCancel      indicates whether this task can be cancelled
         * @param i_StopOnFirstError   indicates whether this task will abort if an error occurs.
         * @return nothing
         * @throws Exception
         */
        protected Void doTask(boolean i_CanCancel, boolean i_StopOnFirstError) throws Exception {
            // Array info is read once and reused to look up latency and bandwidth iteration
            // counts.
            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
            AsyncMirrorGroupConnectivityTestResultsReturned testResultFromCntrl1 = null;
            AsyncMirrorGroupConnectivityTestResultsReturned testResultFromCntrl2 = null;
            boolean isCommunicationTestFailedCntl1 = false;
            boolean isCommunicationTestFailedCntl2 = false;
            // Cleared before any event is fired, so the connectivity result handler in the dialog
            // starts from null on every run.
            m_PartialConnectivityFailureDescr = null;
            AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
            // Each test section fires an in-progress event, runs controller 0 then controller 1,
            // and fires a result event with both results.
            if (m_ConnectivityTestOption.isSelected()) {
                firePropertyChange(CONNECTIVITY_TEST_IN_PROGRESS, false, true);
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST);
                // A null first controller yields a null result, which the dialog shows through the
                // partial-failure text or a trace line.
                if (null == m_Controllers[0]) {
                    testResultFromCntrl1 = null;
                }
                else {
                    try {
                        // A fresh result object is created before the call, so a failure caught
                        // below still leaves a non-null result holding what the facade filled in.
                        testResultFromCntrl1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        // Runs the connectivity test on the first controller for this mirror
                        // group, filling the result object in place.
                        m_Facade.testCommunicationLink(m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, mi_Iterations, mi_TimeOutInSeconds, testResultFromCntrl1);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        // Return codes the helpers classify as failed or abnormal are kept as test
                        // outcomes; any other code is logged and rethrown out of doTask.
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            TRACE_COMPONENT.println(Level.WARNING, "Connectivity test failed on controller: " + m_Controllers[0].getControllerSlotName()
                                    + " and the return code is " + returnCode);
                            throw managementOperationFailedException;
                        }
                    }
                }
                // The second controller is tested only when the array has more than one controller
                // and slot 1 is not null; otherwise its result is null.
                if ((m_Controllers.length != TestCommunicationLinkDialog.SINGLE_CONTROLLER_COUNT) && (null != m_Controllers[1])) {
                    try {
                        testResultFromCntrl2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, mi_Iterations, mi_TimeOutInSeconds, testResultFromCntrl2);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            TRACE_COMPONENT.println(Level.WARNING, "Connectivity test failed on controller: " + m_Controllers[1].getControllerSlotName()
                                    + " and the return code is " + returnCode);
                            throw managementOperationFailedException;
                        }
                    }
                }
                else {
                    testResultFromCntrl2 = null;
                }
                // Marked done before the result event, so a Stop during its handling does not
                // report connectivity as interrupted.
                m_ConnectivityTestDone = true;
                // Results travel to propertyChange as a two-element array; either element may be
                // null.
                firePropertyChange(CONNECTIVITY_TEST_RESULT, null, new AsyncMirrorGroupConnectivityTestResultsReturned[]{testResultFromCntrl1, testResultFromCntrl2});
            }
            // The failure flags come from return codes in the results; if connectivity was not
            // ticked both results are null and the flags stay false.
            if ((null != testResultFromCntrl1) && (MirrorUtils.isTestCommunicationFailed(testResultFromCntrl1.getReturnCode().getValue()))) {
                isCommunicationTestFailedCntl1 = true;
            }
            if ((null != testResultFromCntrl2) && (MirrorUtils.isTestCommunicationFailed(testResultFromCntrl2.getReturnCode().getValue()))) {
                isCommunicationTestFailedCntl2 = true;
            }
            // Both controllers failing connectivity ends the run with no further events; the
            // dialog has already added its own notice.
            if (isCommunicationTestFailedCntl1 && isCommunicationTestFailedCntl2) {
//Both controllers failed connectivity check
                TRACE_COMPONENT.println(Level.INFO, "Connectivity test failed on both "
                        + "the controllers and hence cannot proceed.");
//No further tests can be performed
                return null;
            }
            // A controller that failed connectivity is skipped and gets a null result, which the
            // dialog replaces with the saved failure text.
            if (m_LatencyTestOption.isSelected()) {
                firePropertyChange(LATENCY_TEST_IN_PROGRESS, false, true);
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST);
                if ((null == m_Controllers[0]) || (isCommunicationTestFailedCntl1)) {
                    testResultFromCntrl1 = null;
                }
                else {
                    try {
                        testResultFromCntrl1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        // Latency iterations come from the array info rather than the task's own
                        // iteration count.
                        m_Facade.testCommunicationLink(m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, MirrorUtils.getDefaultLinkLatencyTestIterations(saInfo), mi_TimeOutInSeconds, testResultFromCntrl1);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            throw managementOperationFailedException;
                        }
                    }
                }
                // The second controller is tested only if it exists and did not fail connectivity.
                if ((m_Controllers.length != TestCommunicationLinkDialog.SINGLE_CONTROLLER_COUNT) && (null != m_Controllers[1]) && (!isCommunicationTestFailedCntl2)) {
                    try {
                        testResultFromCntrl2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, MirrorUtils.getDefaultLinkLatencyTestIterations(saInfo), mi_TimeOutInSeconds, testResultFromCntrl2);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            throw managementOperationFailedException;
                        }
                    }
                }
                else {
                    testResultFromCntrl2 = null;
                }
                // Here the done flag is set after the result event; a Stop before this line
                // reports latency as interrupted.
                firePropertyChange(LATENCY_TEST_RESULT, null, new AsyncMirrorGroupConnectivityTestResultsReturned[]{testResultFromCntrl1, testResultFromCntrl2});
                m_LatencyTestDone = true;
            }
            // Bandwidth follows the same per-controller skipping rules as latency, with bandwidth
            // iteration counts from the array info.
            if (m_BandwidthTestOption.isSelected()) {
                firePropertyChange(BANDWIDTH_TEST_IN_PROGRESS, false, true);
                testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST);
                if ((null == m_Controllers[0]) || (isCommunicationTestFailedCntl1)) {
                    testResultFromCntrl1 = null;
                }
                else {
                    try {
                        testResultFromCntrl1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, MirrorUtils.getDefaultLinkBandwidthTestIterations(saInfo), mi_TimeOutInSeconds, testResultFromCntrl1);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            throw managementOperationFailedException;
                        }
                    }
                }
                if ((m_Controllers.length != TestCommunicationLinkDialog.SINGLE_CONTROLLER_COUNT) && (null != m_Controllers[1]) && (!isCommunicationTestFailedCntl2)) {
                    try {
                        testResultFromCntrl2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(),
                                testType, MirrorUtils.getDefaultLinkBandwidthTestIterations(saInfo), mi_TimeOutInSeconds, testResultFromCntrl2);
                    }
                    catch (ManagementOperationFailedException managementOperationFailedException) {
                        int returnCode = managementOperationFailedException.getJALReturnCode().getValue();
                        if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                            throw managementOperationFailedException;
                        }
                    }
                }
                else {
                    testResultFromCntrl2 = null;
                }
                firePropertyChange(BANDWIDTH_TEST_RESULT, null, new AsyncMirrorGroupConnectivityTestResultsReturned[]{testResultFromCntrl1, testResultFromCntrl2});
                m_BandwidthTestDone = true;
            }
            // The port-connections check makes no per-controller calls; it reads the group's
            // remote connections from the facade.
            if (m_PortConnectionsTestOption.isSelected()) {
                firePropertyChange(PORT_CONNECTIONS_TEST_IN_PROGRESS, false, true);
                ScsiRemoteConnection[] scsiRemoteConnections = null;
                // The returned array is fired unchanged; the dialog treats a null array as both
                // controllers failing.
                scsiRemoteConnections = m_Facade.getAsyncMirrorGroupRemoteConnections(m_AsyncMirrorGroupInfo);
                firePropertyChange(PORT_CONNECTIONS_TEST_RESULT, null, scsiRemoteConnections);
                m_PortConnectionsTestDone = true;
            }

            // No value is produced; all output reaches the dialog through property-change events.
            return null;
        }

        /**
         * This function executes after the task is finished. 
         */
        protected void done() {
            // On error the bar keeps its partial value and only a trace line is written.
            if (hasErrorOccurred()) {
                TRACE_COMPONENT.println(Level.SEVERE, "Error occured in test communication link task");
            }
            else {
                // Fills the bar because integer steps may leave it short, e.g. four tests at 1
                // tick each reach only 4 of 6.
                m_ProgressBar.setValue(PROGRESS_MAX_LIMIT);
            }
            // Resetting the caption lets the same button start a new run, whether the task ended
            // normally, with an error or by cancel.
            m_StartStopButton.setText(START_BUTTON_CAPTION);
        }
    }
}
