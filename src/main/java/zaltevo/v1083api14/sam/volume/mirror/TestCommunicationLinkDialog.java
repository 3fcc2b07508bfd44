/*
 * Shows a modal dialog in which the user picks connectivity, latency and bandwidth tests for one
 * asynchronous mirror group, and runs the selected tests against each storage controller through
 * the storage array facade. The Start/Stop button builds a TestCommunicationLinkTask and hands it
 * to TaskFactory. The task runs the tests in a fixed order and fires an "in progress" event and a
 * "result" event for each one. propertyChange turns those events into progress bar steps and
 * report text. The dialog and the task share the sorted controller array, the running report
 * buffer and the per-test done flags. Stop and closing the panel both cancel the task.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.TextAreaNoEdit;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupConnectivityTestType;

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

public class TestCommunicationLinkDialog extends ParentModalDialogV2
    implements ActionListener, PropertyChangeListener
{

    /**
     * The assignment order matters. getControllers reads m_Facade, and initializeComponents reads
     * m_AsyncMirrorGroupInfo for the intro text and m_HelpBroker for the help button, so these
     * fields must be set before either call.
     */
    public TestCommunicationLinkDialog(Window owner, StorageArrayFacade facade, AsyncMirrorGroupInfo amgInfo, HelpBroker helpBroker)
    {
        // Starts with no stock buttons, because createButtons adds the Start/Stop, Cancel and Help
        // buttons itself.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel());
        m_Facade = facade;
        m_AsyncMirrorGroupInfo = amgInfo;
        m_HelpBroker = helpBroker;
        m_Controllers = getControllers();
        m_ResultBuffer = new StringBuffer();
        initializeComponents();
    }

    /**
     * Handles clicks on the Start/Stop button and toggles of the three test checkboxes, since all
     * four register this dialog as their listener. The button's current caption decides whether a
     * click starts a run or stops one.
     */
    @Override
    public void actionPerformed(ActionEvent ev)
    {
        if (ev.getSource() == m_StartStopButton)
        {
            if (m_StartStopButton.getText().equals(START_BUTTON_CAPTION))
            {
                // Resets the bar to 0 and recomputes the step size from the current checkbox
                // selection, so a run always starts empty and fills in equal steps.
                m_ProgressBar.setValue(NOT_DETERMINED);
                calculateProgressIncrement();

                // Clears the report text and the done flags left by the previous run. Otherwise
                // reportUserInterruption and updateResultsArea would mix the old results into the
                // new run.
                m_ResultBuffer.delete(0, m_ResultBuffer.length());
                m_ConnectivityTestDone = false;
                m_LatencyTestDone = false;
                m_BandwidthTestDone = false;
                m_ResultArea.setText(null);

                // Connectivity runs with 1 iteration. The timeout is the array's maximum
                // connectivity test timeout, and the task reuses it for the latency and bandwidth
                // tests as well.
                m_TestCommunicationLinkTask = new TestCommunicationLinkTask(
                    1,
                    MirrorUtils.getMaximumConnectivityTestTimeout(m_Facade.getStorageArrayInfo()));
                // The listener must be attached before the task is run, so that no progress or
                // result event is missed.
                m_TestCommunicationLinkTask.addPropertyChangeListener(this);
                m_StartStopButton.setText(STOP_BUTTON_CAPTION);

                // Flips the caption to Stop first, so a second click on the same button takes the
                // stop branch.
                TaskFactory.createBackgroundTaskNoDecorator(m_TestCommunicationLinkTask, this).run();
            }
            else if (m_StartStopButton.getText().equals(STOP_BUTTON_CAPTION))
            {
                // Cancels only a task that exists and reports it can be cancelled. The listener is
                // then detached, so results that arrive late from the cancelled task no longer
                // change the dialog.
                if (null != m_TestCommunicationLinkTask && m_TestCommunicationLinkTask.canCancel())
                {
                    m_TestCommunicationLinkTask.cancel(true);
                    m_TestCommunicationLinkTask.removePropertyChangeListener(this);
                    reportUserInterruption();
                }
                // The caption returns to Start even when no task could be cancelled, so the button
                // cannot get stuck in the Stop state.
                m_StartStopButton.setText(START_BUTTON_CAPTION);
            }
        }

        // Runs after every action event, including checkbox toggles. With all three boxes cleared,
        // the button is disabled, which keeps calculateProgressIncrement from ever starting a run
        // with zero tests.
        if (!m_ConnectivityTestOption.isSelected()
            && !m_LatencyTestOption.isSelected()
            && !m_BandwidthTestOption.isSelected())
        {
            m_StartStopButton.setEnabled(false);
        }
        else
        {
            m_StartStopButton.setEnabled(true);
        }
    }

    /**
     * Receives the task's events and keeps the dialog in step with the run. "In progress" events
     * append a transient status line. "Result" events advance the progress bar and rebuild the
     * report from m_ResultBuffer.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent ev)
    {
        AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();

        // Events from any task other than the current one are ignored. For example, a task from an
        // earlier run that finished normally still has this dialog as a listener, but
        // m_TestCommunicationLinkTask now points to the newer task.
        if (ev.getSource() != m_TestCommunicationLinkTask)
        {
            TRACE_COMPONENT.println(Level.INFO,
                "Invalid source for the event found.");
            return;
        }

        // Once the current task is cancelled, reportUserInterruption owns the final text, so later
        // events must not overwrite it.
        if (m_TestCommunicationLinkTask.isCancelled())
        {
            TRACE_COMPONENT.println(Level.INFO,
                "User has cancelled the test.");
            return;
        }

        // This newline and the "in progress" lines go straight into the text area and not into
        // m_ResultBuffer. The next updateResultsArea call clears the area and rewrites only the
        // buffer, so they disappear when the result arrives.
        m_ResultArea.append(NEW_LINE);

        // The property names are compared with ==. This works only because the task fires these
        // same constant String objects, so new events must pass the constants and not equal
        // strings built elsewhere.
        if (ev.getPropertyName() == CONNECTIVITY_TEST_IN_PROGRESS)
        {
            m_ResultArea.append(NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY"))
                + NEW_LINE);
            return;
        }
        else if (ev.getPropertyName() == LATENCY_TEST_IN_PROGRESS)
        {
            m_ResultArea.append(NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY"))
                + NEW_LINE);
            return;
        }
        else if (ev.getPropertyName() == BANDWIDTH_TEST_IN_PROGRESS)
        {
            m_ResultArea.append(NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_IN_PROGRESS"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH"))
                + NEW_LINE);
            return;
        }

        AsyncMirrorGroupConnectivityTestResultsReturned[] result = null;
        // A result event must carry a two-element array. Element 0 holds the results for
        // m_Controllers[0] and element 1 those for m_Controllers[1]. Either element may be null
        // when that controller was not tested.
        if (!(ev.getNewValue() instanceof AsyncMirrorGroupConnectivityTestResultsReturned[]))
        {
            TRACE_COMPONENT.println(Level.SEVERE,
                "Invalid result type is referenced.");
            return;
        }
        result = (AsyncMirrorGroupConnectivityTestResultsReturned[])ev.getNewValue();

        // The values 1, 2 and 3 match the test type values the task sets for connectivity, latency
        // and bandwidth, and they select the matching case in updateResultsArea. The bar advances
        // before the text is rebuilt. For example, with two tests selected it goes 0 → 3 → 6.
        if (ev.getPropertyName() == CONNECTIVITY_TEST_RESULT)
        {
            testType.setValue(1);
            m_ProgressBar.setValue(m_ProgressBar.getValue()+m_ProgressIncrement);
            updateResultsArea(testType, result[0], result[1]);
        }
        else if (ev.getPropertyName() == LATENCY_TEST_RESULT)
        {
            testType.setValue(2);
            m_ProgressBar.setValue(m_ProgressBar.getValue()+m_ProgressIncrement);
            updateResultsArea(testType, result[0], result[1]);
        }
        else if (ev.getPropertyName() == BANDWIDTH_TEST_RESULT)
        {
            testType.setValue(3);
            m_ProgressBar.setValue(m_ProgressBar.getValue()+m_ProgressIncrement);
            updateResultsArea(testType, result[0], result[1]);
        }
        else
        {
            TRACE_COMPONENT.println(Level.SEVERE,
                "Results from unknown test type referenced.");
        }
    }

    /**
     * Builds the intro text, the three checkboxes with their quick-help labels, the read-only
     * result area and the progress bar. It then lays them out in one column with GroupLayout and
     * finishes by adding the buttons.
     */
    private void initializeComponents()
    {
        GroupLayout dlgLayout;

        setTitle(Resource.getString("TEST_COMMUNICATION_LINK_DLG_TITLE"));

        JLabel introText = new JLabel();
        introText.setText(MessageFormat.format(
            Resource.getString("TEST_COMMUNICATION_LINK_DLG_INTRO_TEXT"),
            m_AsyncMirrorGroupInfo.getUserAssignedLabel()));

        QuickHelpLabel connectivityQuickHelpLabel = new QuickHelpLabel(
            Resource.getString("TEST_CONNECTIVITY_LINK_TYPE_QUICK_HELP"));
        QuickHelpLabel latencyQuickHelpLabel = new QuickHelpLabel(
            Resource.getString("TEST_LATENCY_LINK_TYPE_QUICK_HELP"));
        QuickHelpLabel bandwidthQuickHelpLabel = new QuickHelpLabel(
            Resource.getString("TEST_BANDWIDTH_LINK_TYPE_QUICK_HELP"));

        // Every box starts selected, so a fresh dialog runs all three tests and the Start button
        // starts enabled.
        m_ConnectivityTestOption = new JCheckBox(
            Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY"),
            true);
        m_ConnectivityTestOption.addActionListener(this);
        m_LatencyTestOption = new JCheckBox(
            Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY"),
            true);
        m_LatencyTestOption.addActionListener(this);
        m_BandwidthTestOption = new JCheckBox(
            Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH"),
            true);
        m_BandwidthTestOption.addActionListener(this);

        m_ConnectivityTestOption.setMnemonic(Resource.getChar(
            "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY_TEST_MNEMONIC"));
        m_BandwidthTestOption.setMnemonic(Resource.getChar(
            "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH_TEST_MNEMONIC"));
        m_LatencyTestOption.setMnemonic(Resource.getChar(
            "TEST_COMMUNICATION_LINK_TYPE_LATENCY_TEST_MNEMONIC"));

        JLabel resultAreaLabel = new JLabel(
            Resource.getString("TEST_COMMUNICATION_LINK_RESULT_TITLE"));
        // The label's mnemonic moves focus to the result area through setLabelFor, and the area
        // scrolls inside resultPane.
        m_ResultArea = new TextAreaNoEdit();
        resultAreaLabel.setDisplayedMnemonic(Resource.getChar(
            "TEST_COMMUNICATION_LINK_RESULT_MNEMONIC"));
        m_ResultArea.setBorder(BorderFactory.createEtchedBorder());
        resultAreaLabel.setLabelFor(m_ResultArea);
        JScrollPane resultPane = new JScrollPane(m_ResultArea);

        JLabel progressBarLabel = new JLabel(
            Resource.getString("TEST_COMMUNICATION_LINK_PROGRESS_TITLE"));
        // The bar runs from 0 to PROGRESS_MAX_LIMIT (6). Each selected test adds
        // m_ProgressIncrement, and done() sets it to the maximum.
        m_ProgressBar = new JProgressBar(PROGRESS_MIN_LIMIT, PROGRESS_MAX_LIMIT);
        progressBarLabel.setLabelFor(m_ProgressBar);

        dlgLayout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(dlgLayout);
        dlgLayout.setAutoCreateContainerGaps(true);
        dlgLayout.setAutoCreateGaps(true);
        // Horizontally, every row is leading-aligned in a single parallel group. Only the result
        // pane stretches: it prefers RESULT_AREA_WIDTH and may grow up to Short.MAX_VALUE.
        dlgLayout.setHorizontalGroup(
            dlgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(introText, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addGap(18)
                .addGroup(dlgLayout.createSequentialGroup()
                    .addComponent(m_ConnectivityTestOption)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(connectivityQuickHelpLabel))
                .addGroup(dlgLayout.createSequentialGroup()
                    .addComponent(m_LatencyTestOption)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(latencyQuickHelpLabel))
                .addGroup(dlgLayout.createSequentialGroup()
                    .addComponent(m_BandwidthTestOption)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(bandwidthQuickHelpLabel))
                .addGap(18)
                .addComponent(resultAreaLabel)
                .addComponent(resultPane, GroupLayout.DEFAULT_SIZE, RESULT_AREA_WIDTH, Short.MAX_VALUE)
                .addGap(18)
                .addComponent(progressBarLabel)
                .addComponent(m_ProgressBar));

        // Vertically, rows are stacked in order. The 6-pixel gap in each checkbox row lowers the
        // quick-help label next to its checkbox. The result pane prefers RESULT_AREA_HEIGHT and
        // absorbs any extra height.
        dlgLayout.setVerticalGroup(
            dlgLayout.createSequentialGroup()
                .addComponent(introText)
                .addGroup(dlgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_ConnectivityTestOption)
                    .addGroup(dlgLayout.createSequentialGroup()
                        .addGap(6)
                        .addComponent(connectivityQuickHelpLabel)))
                .addGroup(dlgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_LatencyTestOption)
                    .addGroup(dlgLayout.createSequentialGroup()
                        .addGap(6)
                        .addComponent(latencyQuickHelpLabel)))
                .addGroup(dlgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_BandwidthTestOption)
                    .addGroup(dlgLayout.createSequentialGroup()
                        .addGap(6)
                        .addComponent(bandwidthQuickHelpLabel)))
                .addComponent(resultAreaLabel)
                .addComponent(resultPane, GroupLayout.DEFAULT_SIZE, RESULT_AREA_HEIGHT, Short.MAX_VALUE)
                .addComponent(progressBarLabel)
                .addComponent(m_ProgressBar));

        createButtons();
    }

    /**
     * Adds the Start/Stop, Cancel and Help buttons. It also makes sure that closing the dialog
     * does not leave a test running against the array.
     */
    private void createButtons()
    {
        m_StartStopButton = createButton(START_BUTTON_CAPTION,
            Resource.getChar("TEST_COMMUNICATION_LINK_START_BUTTON_MNEMONIC"));
        m_StartStopButton.addActionListener(this);
        addCancelButton();
        // When the panel closes, a running task is cancelled, but the listener is not detached and
        // no interruption text is written, because the dialog is going away.
        addDialogPanelListener(new DialogPanelListener()
        {
            @Override
            public void panelClosed(DialogPanelEvent ev)
            {
                if (null != m_TestCommunicationLinkTask && m_TestCommunicationLinkTask.canCancel())
                {
                    m_TestCommunicationLinkTask.cancel(true);
                }
            }
        });

        getContentPanel().setHelpString("arvm_test_communication_link");
        addHelpButton(m_HelpBroker);
        // Default focus is named by the button's caption, which is START_BUTTON_CAPTION at this
        // point.
        setDefaultFocus(m_StartStopButton.getText());
    }

    // This function takes controller test results and appends to the test results
    // before updating the results area. In case of error results, target controller
    // information is part of the results.
    private void updateResultsArea(AsyncMirrorGroupConnectivityTestType testType,
        AsyncMirrorGroupConnectivityTestResultsReturned controller0Results,
        AsyncMirrorGroupConnectivityTestResultsReturned controller1Results)
    {
        // If the test is not performed on a controller, its return code
        // stays 0 (never done).
        int controller0Results_RC = 0;
        // Neither return code is read from its result when that result is null. Both stay 0, which
        // the branches below treat as "not run" and never as success or failure.
        int controller1Results_RC = 0;

        // When both controllers have no result, nothing is appended and the area is left as it
        // was, including any "in progress" line.
        if (null == controller0Results && null == controller1Results)
        {
            TRACE_COMPONENT.println(Level.SEVERE,
                "Tests results cannot be extracted. Null reference obtained for test type: "
                + testType.getValue());
            return;
        }

        if (null != controller0Results)
        {
            controller0Results_RC = controller0Results.getReturnCode().getValue();
        }

        if (null != controller1Results)
        {
            controller1Results_RC = controller1Results.getReturnCode().getValue();
        }

        // Take the results based on test type and update the results area.
        // Always start reporting the test completion type information before building
        // the detailed report.
        switch (testType.getValue())
        {
            // Bandwidth case. For each controller, return code 1 adds a detailed bandwidth report
            // labelled with that controller's slot name. Any other non-zero code adds the
            // abnormal-result report, and 0 is only traced.
            case 3:
            {
                m_ResultBuffer.append(
                    MirrorUtils.getOverallCompletionStatusReport(controller0Results_RC, controller1Results_RC,
                        Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));

                if (controller0Results_RC == 1)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getBandwidthTestResultDetailsTextReport(
                            controller0Results.getTestResults().getBandwidthTestResults(),
                            m_Controllers[0].getControllerSlotName()));
                }
                else if (controller0Results_RC != 0 && null != controller0Results)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getAbnormalTestResultReport(
                            controller0Results,
                            m_Controllers[0].getControllerSlotName()));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                        "Null result is referenced.");
                }

                if (controller1Results_RC == 1)
                {
                    // m_Controllers[1] is read only when controller1Results is non-null. The task
                    // builds that result only when a second controller exists, so a
                    // single-controller array never indexes past the end here.
                    m_ResultBuffer.append(
                        MirrorUtils.getBandwidthTestResultDetailsTextReport(
                            controller1Results.getTestResults().getBandwidthTestResults(),
                            m_Controllers[1].getControllerSlotName()));
                }
                // In case of a single controller, test will never be run on the
                // other one.
                else if (controller1Results_RC != 0 && null != controller1Results)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getAbnormalTestResultReport(
                            controller1Results,
                            m_Controllers[1].getControllerSlotName()));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                        "Null result is referenced.");
                }
            }
            break;

            // Latency case. It follows the same per-controller rule as bandwidth, but takes its
            // details from the link test results.
            case 2:
            {
                m_ResultBuffer.append(
                    MirrorUtils.getOverallCompletionStatusReport(controller0Results_RC, controller1Results_RC,
                        Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));

                if (controller0Results_RC == 1)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getLatancyTestResultDetailsTextReport(
                            controller0Results.getTestResults().getLinkTestResults(),
                            m_Controllers[0].getControllerSlotName()));
                }
                else if (controller0Results_RC != 0 && null != controller0Results)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getAbnormalTestResultReport(
                            controller0Results,
                            m_Controllers[0].getControllerSlotName()));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                        "Null result is referenced.");
                }

                if (controller1Results_RC == 1)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getLatancyTestResultDetailsTextReport(
                            controller1Results.getTestResults().getLinkTestResults(),
                            m_Controllers[1].getControllerSlotName()));
                }
                // In case of a single controller, test will never be run on the
                // other one.
                else if (controller1Results_RC != 0 && null != controller1Results)
                {
                    m_ResultBuffer.append(
                        MirrorUtils.getAbnormalTestResultReport(
                            controller1Results,
                            m_Controllers[1].getControllerSlotName()));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                        "Null result is referenced.");
                }
            }
            break;
            // Connectivity case. It has no detailed report of its own. When both controllers
            // return 1, only the status summary is shown and the method returns early.
            case 1:
            {
                m_ResultBuffer.append(
                    MirrorUtils.getOverallCompletionStatusReport(controller0Results_RC, controller1Results_RC,
                        Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));

                if (controller0Results_RC == 1 && controller1Results_RC == 1)
                {
                        m_ResultArea.setText(null);
                        m_ResultArea.append(m_ResultBuffer.toString());
                        return;
                }
                else
                {
                    // Abnormal reports are added for each controller that actually ran, meaning it
                    // has a non-zero code and a non-null result.
                    if (controller0Results_RC != 0 && null != controller0Results)
                    {
                        m_ResultBuffer.append(
                            MirrorUtils.getAbnormalTestResultReport(controller0Results,
                                m_Controllers[0].getControllerSlotName()));
                    }

                    if (controller1Results_RC != 0 && null != controller1Results)
                    {
                        m_ResultBuffer.append(
                            MirrorUtils.getAbnormalTestResultReport(controller1Results,
                                m_Controllers[1].getControllerSlotName()));
                    }

                    // When both controllers failed, the task stops before latency and bandwidth.
                    // The "no further tests" note is added only if one of those later tests was
                    // selected, so the user sees why nothing more arrives.
                    if (MirrorUtils.isTestCommunicationFailed(controller0Results_RC) &&
                        MirrorUtils.isTestCommunicationFailed(controller1Results_RC))
                    {
                        if (m_BandwidthTestOption.isSelected() || m_LatencyTestOption.isSelected())
                        {
                            m_ResultBuffer.append(
                                NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                        }
                    }
                }
            }
            break;
        }

        // The whole buffer is rewritten each time, so earlier tests' sections stay visible and any
        // transient "in progress" line is replaced.
        m_ResultArea.setText(null);
        m_ResultArea.append(m_ResultBuffer.toString());
    }

    // Calculate increment value with maximum progress limit for each selected test.
    private void calculateProgressIncrement()
    {
        int instanceCount = 0;

        m_ProgressIncrement = 0;
        if (m_ConnectivityTestOption.isSelected())
        {
            instanceCount += 1;
        }
        if (m_LatencyTestOption.isSelected())
        {
            instanceCount += 1;
        }
        if (m_BandwidthTestOption.isSelected())
        {
            instanceCount += 1;
        }

        if (instanceCount > 0)
        {
            m_ProgressIncrement = PROGRESS_MAX_LIMIT/instanceCount;
        }
    }

    // Returns the controller information list sorted in its natural order.
    private ControllerInfo[] getControllers()
    {
        ControllerInfo[] controllers;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        controllers = saInfo.getControllerInfos();
        Arrays.sort(controllers);

        return controllers;
    }

    // Reports whatever the results are available at the user interruption
    // and reports the status of other tests that may be selected, but will
    // not be performed due to this incidence.
    private void reportUserInterruption()
    {
        Trace.getComponent(122).println(Level.INFO,
            "ARVM communication link test is aborted.");

        // m_ConnectivityTestDone is set before its result event is fired, while the latency and
        // bandwidth flags are set after theirs. This decides which test the notice names when Stop
        // lands around a result event.
        if (m_ConnectivityTestOption.isSelected() && !m_ConnectivityTestDone)
        {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));
        }
        else if (m_LatencyTestOption.isSelected() && !m_LatencyTestDone)
        {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
        }
        else if (m_BandwidthTestOption.isSelected() && !m_BandwidthTestDone)
        {
            m_ResultBuffer.append(NEW_LINE + NEW_LINE
                + MessageFormat.format(
                  Resource.getString("TEST_COMMUNICATION_LINK_USER_INTERRUPTED"),
                  Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
        }
        // If aborted, never continue the other tests if selected.
        m_ResultBuffer.append(NEW_LINE + NEW_LINE
            + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));

        m_ResultArea.setText(null);
        m_ResultArea.append(m_ResultBuffer.toString());
    }

    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    /**
     * Sorted once in the constructor. Index 0 and index 1 are the two controllers the task tests,
     * and the array may have length 1.
     */
    private ControllerInfo[] m_Controllers;
    /**
     * The task of the most recent Start click. propertyChange uses it to filter events, and Stop
     * and panel close use it to cancel.
     */
    private TestCommunicationLinkTask m_TestCommunicationLinkTask;
    private JCheckBox m_ConnectivityTestOption;
    private JCheckBox m_LatencyTestOption;
    private JCheckBox m_BandwidthTestOption;
    private TextAreaNoEdit m_ResultArea;
    private JProgressBar m_ProgressBar;
    private JButton m_StartStopButton;
    /**
     * Report text for the current run. It is cleared on Start, appended to by updateResultsArea
     * and reportUserInterruption, and copied whole into m_ResultArea.
     */
    private StringBuffer m_ResultBuffer;
    /**
     * Set only by calculateProgressIncrement at Start, and added to the bar once per result event.
     */
    private int m_ProgressIncrement;
    /**
     * Written by the task and read by reportUserInterruption to pick the test that was cut off.
     * All three are reset on each Start.
     */
    private boolean m_ConnectivityTestDone;
    private boolean m_LatencyTestDone;
    private boolean m_BandwidthTestDone;

    /**
     * Runs the selected tests one after another against controller 0 and then controller 1, and
     * reports each stage through property change events. A connectivity failure on both
     * controllers ends the run early.
     */
    private class TestCommunicationLinkTask extends AbstractTask<Void>
    {
        public TestCommunicationLinkTask(int iterations, int timeOutInSeconds)
        {
            super();
            mi_Iterations = iterations;
            mi_TimeOutInSeconds = timeOutInSeconds;
            // Cancellation must be allowed, because both Stop and panel close check canCancel
            // before cancelling.
            setCanCancel(true);
            setStopOnFirstError(true);
        }

        /**
         * Each test block creates a fresh result object that the facade fills in. When a
         * controller is skipped, the result slot is set back to null, so a later event never
         * carries a stale result from an earlier test.
         */
        @Override
        protected Void doTask(final boolean interactive,
            final boolean recursivelyInvoked) throws Exception
        {
            AsyncMirrorGroupConnectivityTestResultsReturned controller0Results = null;
            AsyncMirrorGroupConnectivityTestResultsReturned controller1Results = null;
            boolean controller0WontProceed = false;
            boolean controller1WontProceed = false;

            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
            AsyncMirrorGroupConnectivityTestType t = new AsyncMirrorGroupConnectivityTestType();

            // The "in progress" event is fired before the blocking facade calls, so the status
            // line appears while the test runs.
            if (m_ConnectivityTestOption.isSelected())
            {
                firePropertyChange(CONNECTIVITY_TEST_IN_PROGRESS, false, true);
                t.setValue(1);
                if (null == m_Controllers[0])
                {
                    controller0Results = null;
                }
                else
                {
                    try
                    {
                        controller0Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[0],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            mi_Iterations,
                            mi_TimeOutInSeconds,
                            controller0Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        // Return codes classed as a failed or abnormal communication test are
                        // swallowed. The partly filled result object is kept and reported like any
                        // other result. All other failures are rethrown and end the task.
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }

                // A second controller is tested only when the array has one and its entry is
                // non-null. Otherwise its slot stays null and updateResultsArea treats its code as
                // 0.
                if (m_Controllers.length == 1 || null == m_Controllers[1])
                {
                    controller1Results = null;
                }
                else
                {
                    try
                    {
                        controller1Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[1],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            mi_Iterations,
                            mi_TimeOutInSeconds,
                            controller1Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }

                // The connectivity done flag is set before the result event, and the latency and
                // bandwidth flags are set after theirs.
                m_ConnectivityTestDone = true;
                firePropertyChange(CONNECTIVITY_TEST_RESULT, null,
                    new AsyncMirrorGroupConnectivityTestResultsReturned[]
                        {
                            controller0Results,
                            controller1Results
                        });
            }

            // These flags are derived from whatever results are current at this point. When
            // connectivity was not selected, both results are still null, so neither flag is set
            // and the later tests run on every controller.
            if (null != controller0Results &&
                MirrorUtils.isTestCommunicationFailed(controller0Results.getReturnCode().getValue()))
            {
                controller0WontProceed = true;
            }
            if (null != controller1Results &&
                MirrorUtils.isTestCommunicationFailed(controller1Results.getReturnCode().getValue()))
            {
                controller1WontProceed = true;
            }

            // If connectivity test has failed on both controllers, the other
            // tests cannot proceed.
            if ((controller0WontProceed && controller1WontProceed))
            {
                TRACE_COMPONENT.println(Level.INFO,
                    "Connectivity test failed on both the controllers and hence cannot proceed.");
                return null;
            }

            // Latency runs with the array's default latency iteration count instead of
            // mi_Iterations, and keeps the same timeout.
            if (m_LatencyTestOption.isSelected())
            {
                firePropertyChange(LATENCY_TEST_IN_PROGRESS, false, true);
                t.setValue(2);
                // A controller whose connectivity failed is skipped for latency and bandwidth, and
                // its slot is nulled so no result is shown for it.
                if (null == m_Controllers[0] || controller0WontProceed)
                {
                    controller0Results = null;
                }
                else
                {
                    try
                    {
                        controller0Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[0],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            MirrorUtils.getDefaultLinkLatencyTestIterations(saInfo),
                            mi_TimeOutInSeconds,
                            controller0Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }

                if (m_Controllers.length == 1 || null == m_Controllers[1] || controller1WontProceed)
                {
                    controller1Results = null;
                }
                else
                {
                    try
                    {
                        controller1Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[1],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            MirrorUtils.getDefaultLinkLatencyTestIterations(saInfo),
                            mi_TimeOutInSeconds,
                            controller1Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }

                firePropertyChange(LATENCY_TEST_RESULT, null,
                    new AsyncMirrorGroupConnectivityTestResultsReturned[]
                        {
                            controller0Results,
                            controller1Results
                        });
                m_LatencyTestDone = true;
            }

            // Bandwidth follows the same skip rules as latency, but uses the array's default
            // bandwidth iteration count.
            if (m_BandwidthTestOption.isSelected())
            {
                firePropertyChange(BANDWIDTH_TEST_IN_PROGRESS, false, true);
                t.setValue(3);
                if (null == m_Controllers[0] || controller0WontProceed)
                {
                    controller0Results = null;
                }
                else
                {
                    try
                    {
                        controller0Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[0],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            MirrorUtils.getDefaultLinkBandwidthTestIterations(saInfo),
                            mi_TimeOutInSeconds,
                            controller0Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }

                if (m_Controllers.length == 1 || null == m_Controllers[1] || controller1WontProceed)
                {
                    controller1Results = null;
                }
                else
                {
                    try
                    {
                        controller1Results = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink(
                            m_Controllers[1],
                            m_AsyncMirrorGroupInfo.getGroupRef(),
                            t,
                            MirrorUtils.getDefaultLinkBandwidthTestIterations(saInfo),
                            mi_TimeOutInSeconds,
                            controller1Results);
                    }
                    catch (ManagementOperationFailedException me)
                    {
                        int errorCode = me.getJALReturnCode().getValue();
                        if (MirrorUtils.isTestCommunicationFailed(errorCode)
                            || MirrorUtils.isTestCommunicationAbnormal(errorCode))
                        {
                            ;
                        }
                        else
                        {
                            throw me;
                        }
                    }
                }
                firePropertyChange(BANDWIDTH_TEST_RESULT, null,
                    new AsyncMirrorGroupConnectivityTestResultsReturned[]
                        {
                            controller0Results,
                            controller1Results
                        });
                m_BandwidthTestDone = true;
            }
            return null;
        }

        /**
         * Sets the bar to its maximum only when no error occurred. This also fills the bar when
         * the run stopped early or integer steps fell short. The caption goes back to Start in
         * every case, so the button is ready for a new run.
         */
        @Override
        protected void done()
        {
            if (hasErrorOccurred())
            {
                TRACE_COMPONENT.println(Level.SEVERE,
                    "Error occured in test communication link task");
            }
            else
            {
                m_ProgressBar.setValue(PROGRESS_MAX_LIMIT);
            }
            m_StartStopButton.setText(START_BUTTON_CAPTION);
        }

        /**
         * Both values start at NOT_DETERMINED (0), and the constructor always overwrites them.
         * mi_Iterations is used only for the connectivity test.
         */
        private int mi_Iterations = NOT_DETERMINED;
        private int mi_TimeOutInSeconds = NOT_DETERMINED;
    }

    private static final int RESULT_AREA_WIDTH = 450;
    private static final int RESULT_AREA_HEIGHT = 200;
    /**
     * 6 is divisible by 1, 2 and 3, so the per-test step always divides the bar exactly.
     */
    private static final int PROGRESS_MAX_LIMIT = 6;
    private static final int PROGRESS_MIN_LIMIT = 0;
    private static final int PROGRESS_INCREMENT = 1;
    /**
     * Used both as the bar's reset value and as the task fields' initial value.
     */
    private static final int NOT_DETERMINED = 0;
    private static final int SINGLE_CONTROLLER_COUNT = 1;

    /**
     * The button's captions double as its state. actionPerformed compares the current text against
     * these two values to choose between start and stop.
     */
    private static final String START_BUTTON_CAPTION =
        Resource.getString("TEST_COMMUNICATION_LINK_START_BUTTON");
    private static final String STOP_BUTTON_CAPTION =
        Resource.getString("TEST_COMMUNICATION_LINK_STOP_BUTTON");
    private static final String NEW_LINE =
        System.getProperty("line.separator");

    /**
     * Component 122 is the same trace component that reportUserInterruption fetches directly.
     */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(122);

    /**
     * Event names fired by the task and matched by reference in propertyChange. Each test has one
     * "in progress" name and one "result" name.
     */
    private static final String CONNECTIVITY_TEST_IN_PROGRESS =
        "ConnectivityTestInProgress";
    private static final String LATENCY_TEST_IN_PROGRESS =
        "LatencyTestInProgress";
    private static final String BANDWIDTH_TEST_IN_PROGRESS =
        "BandwidthTestInProgress";
    private static final String CONNECTIVITY_TEST_RESULT =
        "ConnectivityTestResults";
    private static final String LATENCY_TEST_RESULT =
        "LatencyTestResults";
    private static final String BANDWIDTH_TEST_RESULT =
        "BandwidthTestResults";
}
