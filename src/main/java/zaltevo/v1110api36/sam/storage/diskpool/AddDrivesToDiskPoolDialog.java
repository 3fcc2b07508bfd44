/*
 * Lets the user add drives to an existing disk pool. showDialog first runs a background busy task
 * that gathers the pool's expansion candidate drives, and it builds the modal dialog from them
 * only when that task finishes without error. The dialog lists the candidates in a multi-select
 * table, keeps a running total of their usable capacity, and enables Add only when one drive up to
 * the array's maximum expansion count is selected. Pressing Add may first ask for confirmation,
 * depending on the pool's security type and the drives' security capability. It then starts the
 * expansion in a second background task, which shows a message and closes the dialog on success.
 */
package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.storage.DriveListTableModel;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.ObjectJTable;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.shared.task.AbstractTask;
import zaltevo.v1110api36.shared.task.Task;
import zaltevo.v1110api36.shared.task.TaskAction;
import zaltevo.v1110api36.shared.task.TaskFactory;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessagePanel;
import zaltevo.v1110api36.shared.wizard.ParentModalDialogV2;
import zaltevo.v1110api36.symbol.DriveRef;
import zaltevo.v1110api36.symbol.VolumeGroupExpansionCandidate;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class will provide a dialog for adding drives to a disk pool.  It will provide a
 * table that will display a list of candidate drives to add to this disk pool.  User can
 * select multiple drives in the table, up to the maximum drive count allowed for an expansion.
 * Additionally, the Notification Dialog about adding drives that are not security capable
 * to a security capable disk pool is shown when needed.
 */
public class AddDrivesToDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener {
    /**
     * Number of rows the table's scroll viewport is sized to show; the requested height is this
     * count times the table's row height.
     */
    private static final int VISIBLE_ROW_COUNT = 6;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeGroupInfo m_DiskPool;
    /**
     * Candidate drives found by the background lookup. They are set before the content panel is
     * built, because the table model is created from them.
     */
    private List<DriveInfo> m_ExpansionDrives;
    private QuickHelpButton m_QuickHelpButton;

    private String m_Title;

    private JButton m_AddButton;

    private ObjectJTable m_DriveTable;
    private DriveListTableModel m_DriveListTableModel;
    private JLabel m_TotalCapacityValue;
    /**
     * Trace component used to log exceptions reported by the expansion task.
     */
    private TraceComponent m_TraceComponent = Trace.getComponent(120);
    /**
     * Upper bound on the number of selected drives for which Add is enabled. It is read from the
     * array's disk pool default attributes at the end of the constructor.
     */
    private int m_MaxAddDrives;

    /**
     * Create an add drives to disk pool dialog
     *
     * @param parent         The parent of this dialog
     * @param facade         The storage array facade
     * @param helpBroker     The HelpBroker
     * @param diskPool       The disk pool to add drives to
     * @param expansionDrives List of candidate drives for selection
     */
    private AddDrivesToDiskPoolDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, VolumeGroupInfo diskPool, List<DriveInfo> expansionDrives) {
        // Starts with no standard buttons, so that Add and Cancel can be added explicitly once the
        // content panel exists.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DiskPool = diskPool;
        m_HelpBroker = helpBroker;
        m_ExpansionDrives = expansionDrives;

        this.m_Title = Resource.getString("DISK_POOL_ADD_DRIVES_TITLE");
        setTitle(m_Title);

        // set the content panel
        setContentPanel(createContentPanel());

        // Add starts disabled because nothing is selected yet; valueChanged enables it once the
        // selection count is in range.
        m_AddButton = new JButton(Resource.getString("BUTTON_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("BUTTON_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);
        addButton(m_AddButton);
        addCancelButton();

        setDefaultButton(m_AddButton.getActionCommand());
        // m_DriveTable is created inside createContentPanel, so the content panel must be built
        // before focus and the selection listener refer to the table.
        setInitialFocusTo(m_DriveTable);

        //Add listeners
        m_AddButton.addActionListener(this);
        m_DriveTable.getSelectionModel().addListSelectionListener(this);
        m_MaxAddDrives = facade.getStorageArrayInfo().getSystemAttributeDefaults()
                .getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
    }

    /**
     * Show the Add drives to disk pool dialog.
     *
     * @param parent     The parent of this dialog
     * @param facade     The storage array facade
     * @param helpBroker The HelpBroker
     * @param diskPool   The disk pool to add drives to
     */
    public static void showDialog(Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker, final VolumeGroupInfo diskPool) {
        // The candidate lookup runs in the background behind a busy indicator. The dialog itself
        // is constructed only inside the listener, once the task reports DONE.
        GetDiskPoolExpansionCandidatesTask task = new GetDiskPoolExpansionCandidatesTask(facade, diskPool);
        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, parent);

        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // An error event is only logged here. The DONE branch below checks
                // hasErrorOccurred separately and returns without opening the dialog.
                if (event.getPropertyName() == "error") {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                    if (task.hasErrorOccurred()) {
                        return;
                    }

                    List<DriveInfo> expansionDrives;

                    try {
                        // get() returns the list built by doTask. Any exception it throws is
                        // logged, and no dialog is opened.
                        expansionDrives = (List<DriveInfo>) task.get();
                    } catch (Exception ex) {
                        Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
                        return;
                    }

                    AddDrivesToDiskPoolDialog dialog = new AddDrivesToDiskPoolDialog(parent, facade, helpBroker, diskPool, expansionDrives);
                    dialog.setVisible(true);
                }
            }
        });
        // The listener is registered before the task is run, so the change to DONE is delivered to
        // it.
        taskAction.run();
    }

    /**
     * Handle actionPerformed events for this dialog.
     *
     * @param event The action event.
     */
    public void actionPerformed(ActionEvent event) {
        // Only the Add button registers this dialog as its action listener, and the source check
        // confines the handling to that button.
        if (event.getSource() == m_AddButton) {
            confirmAndExpand();
        }
    }

    /**
     * Update field and enable buttons
     * whenever a selection is made
     *
     * @param event the event that characterizes the list selection change
     */
    public void valueChanged(ListSelectionEvent event) {
        // Events fired while the selection is still being adjusted are skipped, so the total is
        // recomputed once for each finished selection change.
        if (event.getValueIsAdjusting())
            return;

        //Get selected objects
        Object selectedObjects[] = m_DriveTable.getSelectedObjects();

        // Running sum of usable capacity over the selected rows. For example, two selected drives
        // of 1000 and 2000 give 3000, which is then formatted. With nothing selected, the total
        // stays 0.
        long totalCapacity = 0;
        //Loop and populate total capacity for all selected
        for (Object selectedNameAndDrive : selectedObjects) {
            // Each selected object is a DriveListTableModel.NameAndDriveInfo row, so it is cast to
            // reach its DriveInfo.
            totalCapacity += ((DriveListTableModel.NameAndDriveInfo) selectedNameAndDrive).getDriveInfo().getUsableCapacity();
        }

        //Update total capacity value
        m_TotalCapacityValue.setText(DisplayCapacity.format(totalCapacity, true).toString());

        // Add is enabled only for 1 to m_MaxAddDrives selected drives. With a maximum of 12,
        // selecting 13 drives disables Add, while the total capacity is still shown.
        m_AddButton.setEnabled(selectedObjects.length > 0 && selectedObjects.length <= m_MaxAddDrives);
    }

    /**
     * Builds the dialog body from top to bottom: pool information, a help link, the labeled
     * candidate table and a right-aligned capacity row. It also creates m_DriveTable and
     * m_TotalCapacityValue, which the constructor and valueChanged depend on.
     */
    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        // create panel showing information about the disk pool
        DiskPoolInformationPanel informationPanel = new DiskPoolInformationPanel(m_DiskPool, m_Facade.getStorageArrayInfo());

        // create quick help link to show why drives are not listed on the candidate list
        m_QuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"), "faq_diskpool_ineligible_drives", m_HelpBroker);

        // create expansion candidate table
        JScrollPane expansionScrollPane = new JScrollPane(createExpansionCandidateTable());

        // create label for table
        JLabel selectCandidateLabel = new JLabel(Resource.getString("SELECT_DRIVES_LABEL"));
        selectCandidateLabel.setDisplayedMnemonic(Resource.getChar("SELECT_DRIVES_MNEMONIC"));
        // Binds the label's mnemonic to the table, so pressing it moves focus to the table.
        // m_DriveTable already exists here because createExpansionCandidateTable ran above.
        selectCandidateLabel.setLabelFor(m_DriveTable);

        // total usable capacity of the selected drives
        JLabel totalCapacityLabel = new JLabel(Resource.getString("TOTAL_USABLE_CAPACITY_SELECTED"));
        // Starts at a formatted zero, matching the empty initial selection.
        m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0.0, true).toString());
        
        QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY"));

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        // Horizontally each component spans the panel. The stretchable leading gap in the capacity
        // row pushes the label, value and help label to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addComponent(informationPanel)
                        .addComponent(m_QuickHelpButton)
                        .addComponent(selectCandidateLabel)
                        .addComponent(expansionScrollPane)
                        .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                                .addComponent(totalCapacityLabel)
                                .addGap(6)
                                .addComponent(m_TotalCapacityValue)
                                .addGap(6)
                                .addComponent(totalCapacityQuickHelpLabel)));

        // Vertically the components stack in order with 12 or 6 pixel gaps, and the three capacity
        // items share one parallel row.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addComponent(informationPanel)
                        .addGap(12)
                        .addComponent(m_QuickHelpButton)
                        .addGap(12)
                        .addComponent(selectCandidateLabel)
                        .addGap(6)
                        .addComponent(expansionScrollPane)
                        .addGap(12)
                        .addGroup(layout.createParallelGroup()
                                .addComponent(totalCapacityLabel)
                                .addComponent(m_TotalCapacityValue)
                                .addComponent(totalCapacityQuickHelpLabel)));

        return contentPanel;
    }

    /**
     * Builds the model from the candidate drives, hides columns according to product capability,
     * tray and feature checks, then sizes the viewport. Later code reaches the table through
     * m_DriveTable, which is set here.
     */
    private ObjectJTable createExpansionCandidateTable() {
        boolean isAdvancedDriveFormatSupported = m_StorageArrayInfo.isProductCapabilitySupported(66);

        m_DriveListTableModel = new DriveListTableModel(m_ExpansionDrives);
        m_DriveTable = new ObjectJTable(m_DriveListTableModel);
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveTable.hideColumn(0);
        m_DriveTable.setTableRowAndColumnSizes();

        if (!isAdvancedDriveFormatSupported) {
            // These two column positions are obtained through convertColumnIndexToView, which
            // translates model indices to their current view positions before hiding.
            int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView(10);
            int columnBlockFormat = m_DriveTable.convertColumnIndexToView(11);
            m_DriveTable.hideColumn(columnLogicalSectorSize);
            m_DriveTable.hideColumn(columnBlockFormat);
        }

        m_DriveTable.hideColumn(0);
        m_DriveTable.hideColumn(1);
        m_DriveTable.hideColumn(7);
        m_DriveTable.hideColumn(8);
        m_DriveTable.hideColumn(9);
        
        // Column 3 stays visible only when VolumeUtils.isWembleyTrayExists reports true for the
        // array's tray infos.
        if (!VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
            m_DriveTable.hideColumn(3);

        if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21)) {
            m_DriveTable.hideColumn(12);
        }
        
        if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22)) {
            m_DriveTable.hideColumn(13);
        }
        
        // set the visible height of the table to VISIBLE_ROW_COUNT rows
        m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width,
                m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));

        // The table is returned already sized. With rows 16 pixels high, for example, the viewport
        // asks for 6 × 16 = 96 pixels of height, so further candidates scroll.
        return m_DriveTable;
    }

    /**
     * Checks whether notification dialog need to show with the selected drive(s) or not.
     */
    private void confirmAndExpand() {
        
        // Reads the current selection again, then converts each row object to its DriveInfo,
        // keeping the order of getSelectedObjects.
        final Object selectedObjects[] = m_DriveTable.getSelectedObjects();
        DriveInfo[] driveInfos = new DriveInfo[selectedObjects.length];
        for (int i = 0; i < driveInfos.length; i++) {
            driveInfos[i] = ((DriveListTableModel.NameAndDriveInfo) selectedObjects[i]).getDriveInfo();
        }

        // Confirmation is asked only when the pool's security type value is 2 and at least one
        // selected drive is not security capable. In every other case the expansion starts at
        // once.
        if (m_DiskPool.getSecurityType().getValue() == 2 && !VolumeUtils.areAllDrivesSecurityCapable(driveInfos)) {
            final MessagePanel confirmationPanel = new MessagePanel(Resource.getString("CONFIRM_ADD_DRIVES_TITLE"), Resource.getString("CONFIRM_ADD_DRIVES_TEXT"), 2, DialogPanel.ButtonOption.YES_NO);
            confirmationPanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    // The expansion proceeds only on a Yes response. Any other response leaves
                    // this dialog open with its selection unchanged.
                    if (confirmationPanel.getResponse().equals(MessagePanel.YES_LABEL)) {
                        doExpand(driveInfos);
                    }
                }
            });
            confirmationPanel.showDialog(this, true);
        } else {
            doExpand(driveInfos);
        }
    }

    /**
     * Runs the expansion in a background busy task owned by this dialog. The dialog closes when
     * the task reaches DONE without error, and stays open when an error occurred.
     */
    private void doExpand(DriveInfo[] driveInfos) {
        ExpandDiskPoolTask task = new ExpandDiskPoolTask(driveInfos);
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") {
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                    if (task.hasErrorOccurred()) {
                        return;
                    }

                    // Reached only after a DONE state with no recorded error, so a failed
                    // expansion keeps the dialog available.
                    close();
                }
            }
        });
        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, this);
        taskAction.run();
    }

    /**
     * Get drives that can be legally added to a disk pool.
     */
    private static class GetDiskPoolExpansionCandidatesTask extends AbstractTask<List<DriveInfo>> {
        /**
         * Inputs for doTask; both are set once in the constructor.
         */
        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;

        /**
         * Constructor
         *
         * @param facade   Storage array facade
         * @param diskPool The disk pool to add drives to
         */
        private GetDiskPoolExpansionCandidatesTask(StorageArrayFacade facade, VolumeGroupInfo diskPool) {
            mi_Facade = facade;
            mi_DiskPool = diskPool;
        }

        @Override
        protected List<DriveInfo> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // A candidate can list several drives, and the same drive can appear in more than one
            // candidate, so the loops flatten all candidates into one list of drives.
            VolumeGroupExpansionCandidate candidates[] = DiskPoolUtils.getDiskPoolExpansionCandidates(mi_Facade, mi_DiskPool);

            List<DriveInfo> drives = new ArrayList<DriveInfo>();
            for (VolumeGroupExpansionCandidate candidate : candidates) {
                DriveRef driveRefs[] = candidate.getDrives();
                for (DriveRef driveRef : driveRefs) {
                    DriveInfo driveInfo = mi_Facade.getStorageArrayInfo().getDriveInfoFor(driveRef);

                    // Keeps each drive once, judged by equals, in first-seen order. For example,
                    // candidates {A,B} and {B,C} yield [A,B,C].
                    if (!drives.contains(driveInfo)) {
                        drives.add(driveInfo);
                    }
                }
            }

            return drives;
        }
    }

    /**
     * Perform the disk pool drive expansion.
     */
    private class ExpandDiskPoolTask extends AbstractTask<Void> {
        /**
         * Drives chosen by the user, passed unchanged to startDiskPoolExpansion.
         */
        DriveInfo[] mi_DriveInfos;

        private ExpandDiskPoolTask(DriveInfo[] driveInfos) {
            mi_DriveInfos = driveInfos;
        }

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // As an inner class, the task uses the enclosing dialog's facade and disk pool for the
            // expansion call.
            m_Facade.startDiskPoolExpansion(m_DiskPool, mi_DriveInfos);

            return null;
        }

        @Override
        protected void done() {
            // After the expansion starts without error, a message naming the pool by its
            // user-assigned label is shown, modal to the window that contains this dialog.
            if (!hasErrorOccurred()) {
                String message = MessageFormat.format(Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TEXT"), m_DiskPool.getUserAssignedLabel());

                MessagePanel messagePanel = new MessagePanel(Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TITLE"), message, 3, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(AddDrivesToDiskPoolDialog.this), true);
            }
        }
    }
}
