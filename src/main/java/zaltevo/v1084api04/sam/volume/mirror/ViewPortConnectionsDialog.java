/*
 * Runs a modal dialog that checks the mirroring port connections from each local controller to a
 * chosen remote array. showDialog first keeps only the remote arrays that offer a compatible
 * interface type and respond. The user then picks an array and a connection type and presses
 * Start, which builds the target properties and runs GetRemoteConnectionsTask. The task queries
 * the controllers in sorted order and fires one event per controller, then a final one.
 * propertyChange routes each result to the Fibre Channel or iSCSI handler, and the final event
 * resets the controls through stopConnectionsCheck. The handlers share the progress bar, the
 * cached controller A and B results and the detailed results buffer, and clearResults resets the
 * bar and the buffer at each start.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.InitiatorTargetInitialProperties;
import zaltevo.v1084api04.symbol.IscsiName;
import zaltevo.v1084api04.symbol.ScsiNodeName;
import zaltevo.v1084api04.symbol.ScsiRemoteConnection;
import zaltevo.v1084api04.symbol.TargetPortal;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * The View Port Connections dialog lets the user pick a remote array to use for the checks and the type
 * of connectivity to check. If the selected remote array offers only one connection type, the
 * connection type combo-box is hidden and the type is shown as a label instead.
 *
 * Once the user has selected an array and type they click the 'Start' button, which retrieves the
 * ScsiRemoteConnection objects from each local controller in the background so the check can be stopped.
 *
 * For Fibre Channel connectivity, the results of the local controllers A and B are cached and, once both
 * have reported, MirrorUtils.checkFibreChannelMirroringConnectionsState is called to produce a summary.
 * For iSCSI the report is shown as text.
 */
public class ViewPortConnectionsDialog extends ParentModalDialogV2
{
    /**
     * Preferred width of the results scroll pane, also used by the detailed results dialog;
     * GroupLayout lets the pane grow from there up to Short.MAX_VALUE.
     */
    private static final int RESULTS_AREA_WIDTH = 450;
    private static final int RESULTS_AREA_HEIGHT = 200;
    /**
     * Each controller that reports moves the bar by this amount, and the bar's maximum is the
     * controller count. With two controllers the bar reads 0, then 1, then 2.
     */
    private static final int PROGRESS_INCREMENT = 1;
    /**
     * Platform line separator, used for every line break in the results text and the detailed
     * buffer.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Event names fired by GetRemoteConnectionsTask and matched in propertyChange. The first is
     * fired once per controller, with the ControllerInfo as old value and its ScsiRemoteConnection
     * array, or null on failure, as new value. The second is fired once when the task ends.
     */
    private static final String REMOTE_CONNECTIONS_RETURNED = "RemoteConnectionsReturned";
    private static final String GATHER_DATA_COMPLETE_OR_STOPPED = "GatherDataCompleteOrStopped";

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private JButton m_StartStopButton;
    private JComboBox m_RemoteStorageArrayComboBox;
    private JLabel m_ConnectionType;
    private JComboBox m_ConnectionTypeComboBox;
    private TextAreaNoEdit m_ResultsTextArea;
    private JScrollPane m_ResultsAreaScrollPane;
    /**
     * Connection type the check uses, set by updateConnectionType or by the connection-type combo
     * box. It must be non-null before updateResultsView, startConnectionsCheck or
     * stopConnectionsCheck run, since each of them dereferences it.
     */
    private TargetInterfaceTypeWrapper m_SelectedInterfaceType;
    /**
     * Task of the latest check, kept so that Stop can cancel it; it stays set after the check
     * ends.
     */
    private GetRemoteConnectionsTask m_GetRemoteConnectionsTask;
    /**
     * Ranges from 0 to the number of local controllers. propertyChange treats a value at the
     * minimum as meaning no controller has reported yet in this round.
     */
    private JProgressBar m_ProgressBar;
    private HyperlinkButton m_FibreChannelDetailsLink;
    private List<RemoteArrayWrapper> m_RemoteArrayList;    // list of storage arrays which are compatible and ready
    /**
     * Shown in the results scroll pane in place of the text area while Fibre Channel is the
     * selected type.
     */
    private FibreChannelResultsSummaryPanel m_FCResultsSummaryPanel;

    // Fibre Channel results of the local controllers A and B, held until both have reported
    private ScsiRemoteConnection[] m_ScsiRemoteConnectionsA;
    private ScsiRemoteConnection[] m_ScsiRemoteConnectionsB;
    /**
     * Collects the Fibre Channel reports and the per-controller failure lines of the current
     * round. clearResults empties it, and the details link shows it, falling back to a fixed
     * message when it is empty.
     */
    private StringBuilder m_DetailedResultsBuffer = new StringBuilder();

    /**
     * Reached only through showDialog, which guarantees a non-empty array list.
     * initializeComponents needs at least one array so that a connection type is chosen before
     * updateResultsView reads it.
     */
    private ViewPortConnectionsDialog(Window owner, StorageArrayFacade facade, HelpBroker helpBroker, List<RemoteArrayWrapper> remoteArraySystems)
    {
        // NO_BUTTONS because initializeComponents adds the Start/Stop, Cancel and Help buttons
        // itself.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_RemoteArrayList = remoteArraySystems;

        setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_DIALOG_TITLE"));
        initializeComponents();
    }

    /**
     * Filters the remote arrays before building anything, so the main dialog is only built with at
     * least one compatible, responsive array. With none, a modal error message with an OK button
     * is shown instead.
     */
    public static void showDialog(Window owner, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        List<RemoteArrayWrapper> remoteArraySystems = findCompatibleRemoteStorageArrays(facade);
        // if there are no compatible remote arrays, show an error instead
        if (remoteArraySystems.size() == 0)
        {
            ParentModalDialogV2 cantCreate = new ParentModalDialogV2(owner, DialogPanel.ButtonOption.OK, new MessageContentPanel(Resource.getString("VIEW_PORT_CONNECTIONS_CANNOT_PROCEED_TEXT"), MessageContentPanel.IconOption.ERROR));
            cantCreate.setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_CANNOT_PROCEED_TITLE"));
            cantCreate.setVisible(true);
        }
        else
        {
            // construct & show the dialog
            ViewPortConnectionsDialog dialog = new ViewPortConnectionsDialog(owner, facade, helpBroker, remoteArraySystems);
            dialog.setVisible(true);
        }
    }

    /**
     * Handle firing of events in order to do asynchronous operations
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();
        // The two task event names are checked first. Any other event goes to the superclass
        // handler, so the events the base dialog handles still reach it.
        if (propertyName == REMOTE_CONNECTIONS_RETURNED)
        {
            // clearResults sets the bar to 0, which is also its minimum. So the first controller
            // report of each round replaces the in-progress text and headline with the
            // current-connections heading, and later reports only append.
            if (m_ProgressBar.getValue() == m_ProgressBar.getMinimum())
            {    // if no controllers have been recorded during this round
                m_ResultsTextArea.setText(null);
                m_ResultsTextArea.append(Resource.getString("VIEW_PORT_CONNECTIONS_CURRENT_CONNECTIONS") + NEW_LINE + NEW_LINE);
                m_FCResultsSummaryPanel.updateHeadline(Resource.getString("VIEW_PORT_CONNECTIONS_CURRENT_CONNECTIONS"));
            }
            // Counted before the result is examined, so a failed controller also advances the bar.
            // With two controllers, the bar reads 1 of 2 after the first report.
            m_ProgressBar.setValue(m_ProgressBar.getValue() + PROGRESS_INCREMENT);

            ScsiRemoteConnection[] conn = (ScsiRemoteConnection[]) evt.getNewValue();
            // A null array (the task's failure path) and an empty array are handled alike, as a
            // failed controller.
            if (conn != null && conn.length > 0)
            {
                // The type is read from the first connection only and compared with the values
                // startConnectionsCheck writes: 2 in its Fibre Channel branch and 5 in its iSCSI
                // branch. A result with any other value is not displayed, though it has already
                // counted toward the progress bar.
                if (conn[0].getRemoteTargetConnections().getIoInterfaceType().getValue() == 2)
                {
                    updateResultsForFibreChannel((ScsiRemoteConnection[]) evt.getNewValue());
                }
                else if (conn[0].getRemoteTargetConnections().getIoInterfaceType().getValue() == 5)
                {
                    updateResultsForISCSI((ScsiRemoteConnection[]) evt.getNewValue());
                }
            }
            else
            {
                // No connections came back for this controller, so show an error
                ControllerInfo controllerInfo = (ControllerInfo)evt.getOldValue(); // the original ControllerInfo
                // The event's old value is the controller that was queried, so the message can
                // name its slot. The same text goes to both the text area and the detailed buffer,
                // so it is available whichever view is on screen.
                String resultsAreaLine = MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"), controllerInfo.getControllerSlotName());
                resultsAreaLine += NEW_LINE + Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS");
                m_ResultsTextArea.append(resultsAreaLine);
                m_ResultsTextArea.append(NEW_LINE);

                m_DetailedResultsBuffer.append(resultsAreaLine);
                m_DetailedResultsBuffer.append(NEW_LINE);

                // Only the summary icon and text change; the headline and the state image keep
                // what they showed.
                m_FCResultsSummaryPanel.updateSummaryDataForError();
            }
            // A blank line separates each controller's block in the text area.
            m_ResultsTextArea.append(NEW_LINE);
        }
        else if (propertyName == GATHER_DATA_COMPLETE_OR_STOPPED)
        {
            // Fired by the task's done method. Filling the bar and then reusing
            // stopConnectionsCheck returns the buttons and selectors to their idle state.
            m_ProgressBar.setValue(m_ProgressBar.getMaximum());
            stopConnectionsCheck();
        }
        else
        {
            super.propertyChange(evt);
        }
    }

    /**
     * @return List of available storage arrays
     */
    private static List<RemoteArrayWrapper> findCompatibleRemoteStorageArrays(StorageArrayFacade facade)
    {
        // Each array is wrapped and kept only when it offers at least one compatible target
        // interface type and reports itself responsive. Because of short-circuit evaluation,
        // isResponsive is only asked of arrays that passed the type check. The result keeps the
        // order of the device couplers and may be empty.
        DeviceCoupler[] remoteArrays = SamUtilities.getRemoteArrayDeviceCouplers(facade);
        List<RemoteArrayWrapper> validRemoteArrayWrappers = new ArrayList<RemoteArrayWrapper>();
        for (DeviceCoupler remoteArray : remoteArrays)
        {
            RemoteArrayWrapper dcw = new RemoteArrayWrapper(remoteArray, facade);
            RemoteTargetService.TargetInterfaceType[] availableTypes = dcw.getCompatibleTargetInterfaceTypes(true);
            if (availableTypes != null && availableTypes.length > 0 && dcw.isResponsive())
            {
                validRemoteArrayWrappers.add(dcw);
            }
        }
        return validRemoteArrayWrappers;
    }

    private void initializeComponents()
    {
        JLabel topText = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_DIALOG_TEXT"));

        JLabel remoteArraySelectorLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_LABEL"));
        remoteArraySelectorLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_LABEL_MNEMONIC"));
        m_RemoteStorageArrayComboBox = new JComboBox();
        remoteArraySelectorLabel.setLabelFor(m_RemoteStorageArrayComboBox);

        // The items are the wrappers themselves, so the selected item can be cast back to
        // RemoteArrayWrapper.
        for (RemoteArrayWrapper remoteArray : m_RemoteArrayList)
        {
            m_RemoteStorageArrayComboBox.addItem(remoteArray);
        }

        m_RemoteStorageArrayComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // A selection change fires DESELECTED for the old item and SELECTED for the new
                // one, so acting on SELECTED alone handles each change once. A new array may offer
                // different types, so the connection type is rebuilt before the results view is
                // switched to match it.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    RemoteArrayWrapper selectedArray = (RemoteArrayWrapper) e.getItem();
                    updateConnectionType(selectedArray);
                    updateResultsView();
                }
            }
        });

        QuickHelpLabel quickHelpArraySelector = new QuickHelpLabel(Resource.getString("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_QUICK_HELP"));

        JLabel resultsLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_RESULTS_LABEL"));
        resultsLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_RESULTS_LABEL_MNEMONIC"));

        JLabel connectionTypeLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_CONNECTION_TYPE_LABEL"));
        connectionTypeLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_CONNECTION_TYPE_LABEL_MNEMONIC"));
        m_ConnectionType = new JLabel("");
        m_ConnectionTypeComboBox = new JComboBox();
        connectionTypeLabel.setLabelFor(m_ConnectionTypeComboBox);

        // Sets m_SelectedInterfaceType from the first array before the connection-type listener is
        // attached and before updateResultsView below, which dereferences it.
        if (m_RemoteStorageArrayComboBox.getItemCount() > 0)
        {
            updateConnectionType((RemoteArrayWrapper) m_RemoteStorageArrayComboBox.getItemAt(0));
        }

        // On later array changes, updateConnectionType refills this combo box. Adding the first
        // item to an emptied JComboBox selects it and fires SELECTED here, so this handler can run
        // while the box is still being filled.
        m_ConnectionTypeComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    m_SelectedInterfaceType = (TargetInterfaceTypeWrapper) e.getItem();
                    updateResultsView();
                }
            }
        });

        // The text area and the summary panel must exist before updateResultsView runs below,
        // since clearResults writes to both.
        m_ResultsTextArea = new TextAreaNoEdit();
        resultsLabel.setLabelFor(m_ResultsTextArea);
        m_ResultsAreaScrollPane = new JScrollPane(m_ResultsTextArea);

        m_FCResultsSummaryPanel = new FibreChannelResultsSummaryPanel();
        m_FCResultsSummaryPanel.setBackground(m_ResultsTextArea.getBackground());

        JLabel progressLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_PROGRESS_LABEL"));
        // One progress step per local controller, the same set the task later queries.
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        m_ProgressBar = new JProgressBar(0, controllerInfos.length);

        m_FibreChannelDetailsLink = new HyperlinkButton(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_LINK"));
        m_FibreChannelDetailsLink.setEnabled(false);
        m_FibreChannelDetailsLink.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String detailedResultsText;
                // Reads the buffer when the link is clicked, so the dialog shows a snapshot of the
                // results gathered up to that moment.
                if (m_DetailedResultsBuffer.length() == 0)
                {
                    detailedResultsText = Resource.getString("VIEW_PORT_CONNECTIONS_NO_FC_DETAILS");
                }
                else
                {
                    detailedResultsText = m_DetailedResultsBuffer.toString();
                }
                DetailedResultsDataDialog dlg = new DetailedResultsDataDialog(detailedResultsText);
                dlg.setVisible(true);
            }
        });

        // Puts either the summary panel or the text area into the scroll pane to match the initial
        // connection type, and sets the details link text.
        updateResultsView();

        ContentPanel contentPanel = new ContentPanel();
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        // All rows are stacked in one column. Both combo boxes are fixed at their preferred size,
        // while the results pane starts at RESULTS_AREA_WIDTH and may grow.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(topText)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(remoteArraySelectorLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quickHelpArraySelector))
                .addComponent(m_RemoteStorageArrayComboBox,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(connectionTypeLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_ConnectionType))
                .addComponent(m_ConnectionTypeComboBox,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addComponent(resultsLabel)
                .addComponent(m_ResultsAreaScrollPane,
                        GroupLayout.DEFAULT_SIZE,
                        RESULTS_AREA_WIDTH,
                        Short.MAX_VALUE)
                .addComponent(m_FibreChannelDetailsLink)
                .addComponent(progressLabel)
                .addComponent(m_ProgressBar)
        );
        // Each label shares a row with its companion, and wider UNRELATED gaps separate the array,
        // type, results and progress sections.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(topText)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(remoteArraySelectorLabel)
                        .addComponent(quickHelpArraySelector, GroupLayout.Alignment.CENTER))
                .addComponent(m_RemoteStorageArrayComboBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(connectionTypeLabel)
                        .addComponent(m_ConnectionType))
                .addComponent(m_ConnectionTypeComboBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resultsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ResultsAreaScrollPane,
                        GroupLayout.DEFAULT_SIZE,
                        RESULTS_AREA_HEIGHT,
                        Short.MAX_VALUE)
                .addGap(6)
                .addComponent(m_FibreChannelDetailsLink)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressLabel)
                .addComponent(m_ProgressBar)
        );

        m_StartStopButton = new JButton(Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"));
        m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_START_BUTTON_MNEMONIC"));
        m_StartStopButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                JButton btn = (JButton) e.getSource();
                // The button's current text decides the action. startConnectionsCheck sets the
                // Stop text and stopConnectionsCheck restores the Start text, so one button
                // toggles between the two.
                if (btn.getText() == Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"))
                {
                    startConnectionsCheck();
                }
                else
                {
                    stopConnectionsCheck();
                }
            }
        });
        // Start/Stop comes first, then Cancel and Help; the help string selects the topic that the
        // Help button opens.
        addButton(m_StartStopButton);
        addCancelButton();
        addHelpButton(m_HelpBroker);
        setHelpString("view_mirror_ports");
        setContentPanel(contentPanel);
    }

    /**
     * Updates the UI when the user clicks the button to start the check
     */
    private void startConnectionsCheck()
    {
        // Putting the bar at its minimum marks the next report as the first of this round for
        // propertyChange.
        m_ProgressBar.setValue(m_ProgressBar.getMinimum());

        // update the state of the start/stop button and combo-boxes for the user
        m_StartStopButton.setText(Resource.getString("VIEW_PORT_CONNECTIONS_STOP_BUTTON"));
        m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_STOP_BUTTON_MNEMONIC"));
        // The selectors are locked while the task runs, because the result handlers read the
        // selected array when each result arrives.
        m_RemoteStorageArrayComboBox.setEnabled(false);
        m_ConnectionTypeComboBox.setEnabled(false);
        m_FibreChannelDetailsLink.setEnabled(false);
        clearResults();
        m_ResultsTextArea.append(Resource.getString("VIEW_PORT_CONNECTIONS_IN_PROGRESS") + NEW_LINE);
        m_FCResultsSummaryPanel.updateHeadline(Resource.getString("VIEW_PORT_CONNECTIONS_IN_PROGRESS"));

        // switch on the type of connection and create an InitiatorTargetInitialProperties object with which to make the call
        RemoteArrayWrapper remoteArrayWrapper = (RemoteArrayWrapper) m_RemoteStorageArrayComboBox.getSelectedItem();

        // Only the branch matching the selected type fills in the node name. The interface-type
        // values written here, 2 for Fibre Channel and 5 for iSCSI, are the same values that
        // propertyChange and updateResultsView compare against.
        InitiatorTargetInitialProperties targProps = new InitiatorTargetInitialProperties();

        if (m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.FC)
        {
            targProps.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(2);
            ScsiNodeName scsiNodeName = new ScsiNodeName();
            scsiNodeName.getIoInterfaceType().setValue(2);
            // For Fibre Channel, the array's remote access ID is set as the remote node WWN.
            scsiNodeName.setRemoteNodeWWN(remoteArrayWrapper.getRemoteAccessID(m_SelectedInterfaceType));
            ScsiNodeName[] nodeNames = new ScsiNodeName[]{scsiNodeName};
            targProps.setNodeName(nodeNames);
        }
        else if (m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.ISCSI)
        {
            targProps.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(5);
            ScsiNodeName scsiNodeName = new ScsiNodeName();
            scsiNodeName.getIoInterfaceType().setValue(5);
            IscsiName iscsiNodeName = new IscsiName();
            // For iSCSI, the same ID becomes the iSCSI node name, and the array's iSCSI target
            // portals are copied into an array sized from the list.
            iscsiNodeName.setValue(remoteArrayWrapper.getRemoteAccessID(m_SelectedInterfaceType));
            scsiNodeName.setIscsiNodeName(iscsiNodeName);
            ScsiNodeName[] nodeNames = new ScsiNodeName[]{scsiNodeName};
            targProps.setNodeName(nodeNames);
            // Add in the Portal information
            List<TargetPortal> targetPortals = remoteArrayWrapper.getTargetPortalsForIscsiPorts();
            targProps.getSCSIInitiatorTargetBaseProperties().getISCSIInitiatorTargetBaseParameters().setPortals(targetPortals.toArray(new TargetPortal[targetPortals.size()]));
        }
        m_GetRemoteConnectionsTask = new GetRemoteConnectionsTask(targProps);
        // The listener is attached before the task is started, so no result event can arrive
        // before the dialog listens.
        m_GetRemoteConnectionsTask.addPropertyChangeListener(this);
        TaskFactory.createBackgroundTaskNoDecorator(m_GetRemoteConnectionsTask, this).run();
    }

    /**
     * update the UI when the user clicks the button to stop the check.
     */
    private void stopConnectionsCheck()
    {
        // Null only when no check has been started yet. This method also runs on the completion
        // event, when the task has already ended.
        if (m_GetRemoteConnectionsTask != null)
        {
            m_GetRemoteConnectionsTask.cancel(false); // stops after current call, does not interrupt it.
            // Detaches the dialog from this task, so the task's remaining events, such as the
            // result of a call still in progress, are no longer routed to propertyChange.
            m_GetRemoteConnectionsTask.removePropertyChangeListener(this);
        }

        // enable associated UI elements.
        m_StartStopButton.setText(Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"));
        m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_START_BUTTON_MNEMONIC"));
        m_RemoteStorageArrayComboBox.setEnabled(true);
        m_ConnectionTypeComboBox.setEnabled(true);
        // The details link is enabled only for Fibre Channel, where the detailed buffer holds the
        // per-controller reports.
        m_FibreChannelDetailsLink.setEnabled(m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.FC);
    }

    /**
     * Expects a non-empty type array, which findCompatibleRemoteStorageArrays checks for every
     * listed array. With exactly one type, the label replaces the combo box and that type is
     * selected directly. With two or more, the combo box is refilled and its first entry becomes
     * the selected type.
     */
    private void updateConnectionType(RemoteArrayWrapper remoteArrayWrapper)
    {
        RemoteTargetService.TargetInterfaceType[] availableTypes = remoteArrayWrapper.getCompatibleTargetInterfaceTypes(true);
        if (availableTypes.length == 1)
        {
            m_SelectedInterfaceType = new TargetInterfaceTypeWrapper(availableTypes[0]);
            m_ConnectionType.setText(m_SelectedInterfaceType.toString());
            m_ConnectionType.setVisible(true);
            m_ConnectionTypeComboBox.setVisible(false);
        }
        else
        {
            m_ConnectionTypeComboBox.removeAllItems();
            for (RemoteTargetService.TargetInterfaceType type : availableTypes)
            {
                TargetInterfaceTypeWrapper wrapper = new TargetInterfaceTypeWrapper(type);
                m_ConnectionTypeComboBox.addItem(wrapper);
            }
            m_ConnectionTypeComboBox.setVisible(true);
            m_ConnectionType.setVisible(false);
            m_SelectedInterfaceType = (TargetInterfaceTypeWrapper) m_ConnectionTypeComboBox.getItemAt(0);
        }
    }

    /**
     * As we don't know which ScsiRemoteConnections we've got, it's necessary to wait until we get one from each.
     * Once we have each one, then we can actually perform the checks.
     */
    private void updateResultsForFibreChannel(ScsiRemoteConnection[] connections)
    {
        RemoteArrayWrapper remoteArrayWrapper = (RemoteArrayWrapper) m_RemoteStorageArrayComboBox.getSelectedItem();
        String msg = MirrorUtils.createRemoteConnectionsReport(connections, m_Facade.getStorageArrayInfo(),remoteArrayWrapper.getRemoteTargetService());
        // Fibre Channel reports go to the detailed buffer rather than the text area, which is not
        // on screen in this mode.
        m_DetailedResultsBuffer.append(msg);
        m_DetailedResultsBuffer.append(NEW_LINE);
        // Determine whether there is enough information yet to update the summary panel
        ControllerInfo controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfoFor(connections[0].getController());
        // Slot 1 results are cached as controller A, and any other slot as B. Example with slot 1
        // reporting before slot 2: the first call only caches A; the second caches B and then
        // passes both on for the summary.
        if (controllerInfo.getLocationInfo().getSlot() == 1)
        {
            m_ScsiRemoteConnectionsA = connections;
        }
        else
        {
            m_ScsiRemoteConnectionsB = connections;
        }

        // The state is computed only once both sides are cached. Clearing the caches afterwards
        // makes a further round start empty.
        if (m_ScsiRemoteConnectionsA != null && m_ScsiRemoteConnectionsB != null)
        {
            MirrorUtils.FibreChannelMirroringConnectionsState connectionsState = MirrorUtils.checkFibreChannelMirroringConnectionsState(
                    m_Facade.getStorageArrayInfo(),
                    remoteArrayWrapper,
                    m_ScsiRemoteConnectionsA,
                    m_ScsiRemoteConnectionsB);
            // reset for the next round
            m_ScsiRemoteConnectionsA = null;
            m_ScsiRemoteConnectionsB = null;
            m_FCResultsSummaryPanel.updateSummaryData(connectionsState);
        }

    }

    private void updateResultsForISCSI(ScsiRemoteConnection[] connections)
    {
        RemoteArrayWrapper remoteArrayWrapper = (RemoteArrayWrapper) m_RemoteStorageArrayComboBox.getSelectedItem();
        String msg = MirrorUtils.createRemoteConnectionsReport(connections, m_Facade.getStorageArrayInfo(),remoteArrayWrapper.getRemoteTargetService());
        // iSCSI reports go straight to the visible text area; nothing is cached, since iSCSI has
        // no combined summary.
        m_ResultsTextArea.append(msg);
    }

    private void updateResultsView()
    {
        // Clears first so that results of the previously selected type do not remain under the new
        // view.
        clearResults();
        // 2 is the value startConnectionsCheck writes for Fibre Channel; any other type shows the
        // plain text area.
        if (m_SelectedInterfaceType.getIOInterfaceTypeValue() == 2)
        {
            // The viewport content is swapped and then revalidated, so the scroll pane lays out
            // the new view.
            m_ResultsAreaScrollPane.getViewport().removeAll();
            m_ResultsAreaScrollPane.getViewport().add(m_FCResultsSummaryPanel);
            m_ResultsAreaScrollPane.revalidate();
            m_FibreChannelDetailsLink.setVisible(true);
        }
        else
        {
            m_ResultsAreaScrollPane.getViewport().removeAll();
            m_ResultsAreaScrollPane.getViewport().add(m_ResultsTextArea);
            m_ResultsAreaScrollPane.revalidate();
            m_FibreChannelDetailsLink.setVisible(false);
        }

        // With a choice of connection types, the link says it applies to Fibre Channel only
        if (m_ConnectionTypeComboBox.isVisible() && m_ConnectionTypeComboBox.getItemCount() > 0)
        {
            m_FibreChannelDetailsLink.setText(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_FIBRE_ONLY_LINK"));
            m_FibreChannelDetailsLink.setVisible(true);
        }
        else
        {
            m_FibreChannelDetailsLink.setText(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_LINK"));
        }
    }

    /**
     * Handles the asynchronous checks of the connections from the local controllers so that the user can cancel out
     * if he didn't pick the right remote array to perform the checks against.
     */
    private class GetRemoteConnectionsTask extends AbstractTask<Void>
    {
        private InitiatorTargetInitialProperties mi_TargetProperties;

        public GetRemoteConnectionsTask(InitiatorTargetInitialProperties targProps)
        {
            mi_TargetProperties = targProps;
            setCanCancel(true);
        }

        @Override
        protected Void doTask(final boolean informProgress, final boolean immediateUpdate) throws Exception
        {
            // Sorted with ControllerInfo's natural ordering, so the controllers are queried in the
            // same order on every run.
            ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
            Arrays.sort(controllerInfos);

            // Cancellation is checked only between controllers. A call already in progress runs to
            // completion, which fits the cancel(false) in stopConnectionsCheck.
            for (int i = 0; i < controllerInfos.length && !isCancelled(); i++)
            {
                ScsiRemoteConnection[] connections = null;
                try
                {
                    connections = m_Facade.getRemoteConnections(controllerInfos[i], mi_TargetProperties);
                    // report the results of this controller to the listeners
                    firePropertyChange(REMOTE_CONNECTIONS_RETURNED, controllerInfos[i], connections);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    // A failed controller is reported with a null result, so the dialog shows a
                    // failure line for it and the loop goes on to the next controller.
                    firePropertyChange(REMOTE_CONNECTIONS_RETURNED, controllerInfos[i], null);
                    // rethrow only when the last controller fails
                    if (i == controllerInfos.length - 1)
                    {
                        // Failures of earlier controllers end at the event above. Only the last
                        // controller's exception propagates out of doTask.
                        throw (mofe);
                    }
                }
            }
            return null;
        }

        @Override
        protected void done()
        {
            // Signals the end of the task to the dialog, which fills the progress bar and resets
            // its controls on this event.
            firePropertyChange(GATHER_DATA_COMPLETE_OR_STOPPED, null, null);
        }
    }

    /**
     * Maps each state to its diagram icon. A state not listed fails the assertion when assertions
     * are enabled and otherwise yields null. With null, updateSummaryData shows no image and
     * leaves the summary text width unchanged.
     */
    private Icon getFibreChannelMirroringConnectionsStateImage(MirrorUtils.FibreChannelMirroringConnectionsState connectionsState)
    {
        switch (connectionsState)
        {
            case OK:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_NORMAL");
            case LOCAL_CONTROLLER_A_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_A_DISCONNECTED");
            case LOCAL_CONTROLLER_B_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_B_DISCONNECTED");
            case BOTH_LOCAL_CONTROLLERS_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_AB_DISCONNECTED");
            case REMOTE_CONTROLLER_A_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_A_DISCONNECTED");
            case REMOTE_CONTROLLER_B_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_B_DISCONNECTED");
            case BOTH_REMOTE_CONTROLLERS_DISCONNECTED:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_AB_DISCONNECTED");
            case LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_A_TO_REMOTE_A_MISWIRE");
            case LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_B_TO_REMOTE_B_MISWIRE");
            case LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B:
                return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_AB_TO_REMOTE_AB_MISWIRE");
            default:
                assert (false) : connectionsState;
                break;
        }
        return null;
    }

    private void clearResults()
    {
        m_ResultsTextArea.setText(null);
        // A null state clears every label of the summary panel, including the headline.
        m_FCResultsSummaryPanel.updateSummaryData(null);
        m_DetailedResultsBuffer.delete(0, m_DetailedResultsBuffer.length());
        m_FibreChannelDetailsLink.setEnabled(false);
        // 0 is the progress bar's minimum, the value propertyChange uses to spot the first result
        // of a round.
        m_ProgressBar.setValue(0);
    }

    /**
     * Contains a headline, a summary text with icon, and an image showing the connections state
     */
    private class FibreChannelResultsSummaryPanel extends JPanel
    {
        private JLabel mi_HeadlineText;
        private JLabel mi_SummaryTextLabel;
        private JLabel mi_SummaryTextIconLabel;
        private JLabel mi_StateImageLabel;

        /**
         * The headline sits above a row that pairs the summary icon with its text, and the state
         * image sits below. The empty border leaves 12 pixels on each side.
         */
        FibreChannelResultsSummaryPanel()
        {
            final GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            mi_HeadlineText = new JLabel();
            mi_SummaryTextLabel = new JLabel();
            mi_SummaryTextIconLabel = new JLabel();
            mi_StateImageLabel = new JLabel();
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addComponent(mi_HeadlineText)
                    .addGroup(layout.createSequentialGroup()
                            .addComponent(mi_SummaryTextIconLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(mi_SummaryTextLabel))
                    .addComponent(mi_StateImageLabel));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(mi_HeadlineText)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup()
                            .addComponent(mi_SummaryTextIconLabel)
                            .addComponent(mi_SummaryTextLabel))
                    .addComponent(mi_StateImageLabel));
            setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        }

        void updateSummaryData(MirrorUtils.FibreChannelMirroringConnectionsState connectionsState)
        {
            // Null is the reset case, used by clearResults.
            if (connectionsState == null)
            {
                mi_SummaryTextIconLabel.setIcon(null);
                mi_SummaryTextLabel.setText(null);
                mi_StateImageLabel.setIcon(null);
                mi_HeadlineText.setText(null);
            }
            else
            {
                // The icon only tells OK apart from a problem, while the state image shows which
                // connection is affected.
                mi_SummaryTextLabel.setText(MirrorUtils.getFibreChannelMirroringConnectionsStateText(connectionsState, true));
                if (connectionsState == MirrorUtils.FibreChannelMirroringConnectionsState.OK)
                {
                    mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_NORMAL"));
                }
                else
                {
                    mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_PROBLEM"));
                }

                Icon imageIcon = getFibreChannelMirroringConnectionsStateImage(connectionsState);
                mi_StateImageLabel.setIcon((imageIcon));

                // limit the summary text width to the width of the state image
                if (imageIcon != null)
                {
                    // Sizes the summary text to the state image label's current on-screen width
                    // and the icon label's current height, so a long message does not make the
                    // panel wider than the image.
                    mi_SummaryTextLabel.setPreferredSize(new Dimension(mi_StateImageLabel.getWidth(), mi_SummaryTextIconLabel.getHeight()));
                }
            }
        }

        void updateSummaryDataForError()
        {
            // Used when a controller returns no connections. It marks the summary as a problem and
            // leaves the headline and the state image untouched.
            mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_PROBLEM"));
            mi_SummaryTextLabel.setText(Resource.getString("VIEW_PORT_CONNECTIONS_NO_FC_RESULTS_ERROR"));
        }

        void updateHeadline(final String headline)
        {
            // Called with the in-progress heading at start and the current-connections heading on
            // the first result.
            mi_HeadlineText.setText(headline);
        }
    }

    /**
     * Dialog that shows the detailed results text
     */
    private class DetailedResultsDataDialog extends ParentModalDialogV2
    {
        private String m_ResultsData;

        public DetailedResultsDataDialog(String resultsData)
        {
            // Document-modal with a Close button as its only action, and owned by the outer
            // dialog.
            super(ViewPortConnectionsDialog.this, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);
            m_ResultsData = resultsData;
            setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TITLE"));
            initializeComponents();
        }

        private void initializeComponents()
        {
            JLabel textAreaLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TEXT_AREA_LABEL"));
            textAreaLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TEXT_AREA_LABEL_MNEMONIC"));
            TextAreaNoEdit textArea = new TextAreaNoEdit();
            // The text is filled once here, so results that arrive later do not change an open
            // dialog.
            textArea.append(m_ResultsData);
            textAreaLabel.setLabelFor(textArea);
            JScrollPane scrollPane = new JScrollPane(textArea);

            ContentPanel contentPanel = new ContentPanel();
            GroupLayout layout = new GroupLayout(contentPanel);
            contentPanel.setLayout(layout);
            // Uses the same preferred size as the main results area.
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addComponent(textAreaLabel)
                    .addComponent(scrollPane,
                            GroupLayout.DEFAULT_SIZE,
                            RESULTS_AREA_WIDTH,
                            Short.MAX_VALUE)
            );
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(textAreaLabel)
                    .addComponent(scrollPane,
                            GroupLayout.DEFAULT_SIZE,
                            RESULTS_AREA_HEIGHT,
                            Short.MAX_VALUE)
            );
            setContentPanel(contentPanel);
        }
    }
}
