package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.DriveListTableModel;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;

import java.awt.Dialog;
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
 * 
 * Displays a dialog for Add Drives to Disk Pool operation
 * 
 * Performs following operations on the basis of user input: - Task to add expansion candidates to Disk Pool if user wants to add and
 * makes confirmation - Show a message about the preservation capacity once the expansion has started
 * 
 */
public class AddDrivesToDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener {
    private static final int VISIBLE_ROW_COUNT = 6;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private StorageArrayInfo m_StorageArrayInfo;

    private VolumeGroupInfo m_DiskPool;

    private String m_Title;
    private List<DriveInfo> m_ExpansionDrives;

    private JButton m_AddButton;
    private ObjectJTable m_DriveTable;
    private DriveListTableModel m_DriveListTableModel;
    private JLabel m_TotalCapacityValue;

    private TraceComponent m_TraceComponent = Trace.getComponent(120);

    private int m_MaxAddDrives;

    /**
     * AddDrivesToDiskPoolDialog constructor
     * 
     * @param parent
     * @param facade
     * @param helpBroker
     * @param diskPool
     * @param expansionDrives
     */
    private AddDrivesToDiskPoolDialog(final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker,
            final VolumeGroupInfo diskPool, List<DriveInfo> expansionDrives) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DiskPool = diskPool;
        m_HelpBroker = helpBroker;
        m_ExpansionDrives = expansionDrives;
        m_MaxAddDrives = facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes()
                .getMaxDCEDriveCount();

        m_Title = Resource.getString("DISK_POOL_ADD_DRIVES_TITLE");
        setTitle(m_Title);

        // set main panel
        setContentPanel(createContentPanel());

        // create buttons
        m_AddButton = new JButton(Resource.getString("BUTTON_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("BUTTON_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);

        addButton(m_AddButton);
        addCancelButton();
        // ensure enter key leads to add click
        setDefaultButton(m_AddButton.getActionCommand());

        // Set initial focus to Drive List
        setInitialFocusTo(m_DriveTable);

        m_AddButton.addActionListener(this);
        m_DriveTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Retrieves the expansion candidates in a background task and, once they are available, shows the dialog.
     * 
     * @param parent
     *            window to center the busy indicator and the dialog on
     * @param facade
     *            facade of the storage array
     * @param helpBroker
     *            help broker for the quick help buttons
     * @param diskPool
     *            disk pool to add drives to
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker,
            final VolumeGroupInfo diskPool) {
        /*
         * Get the expansion candidates
         */
        final GetDiskPoolExpansionCandidatesTask task = new GetDiskPoolExpansionCandidatesTask(facade, diskPool);
        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, parent);

        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") // task indicated error
                {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) // task is already complete
                {
                    // since error, done, etc... events are delivered asynchronously, an
                    // error was not necessarily a result of this task instance.
                    if (task.hasErrorOccurred()) {
                        return;
                    }

                    List<DriveInfo> expansionDrives;
                    try {
                        /*
                         * Get the list of expansion drives
                         */
                        expansionDrives = task.get();
                    } catch (Exception ex) {
                        Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
                        return;
                    }

                    // Load the dialog
                    new AddDrivesToDiskPoolDialog(parent, facade, helpBroker, diskPool, expansionDrives).setVisible(true);
                    return;
                }
            }
        });

        taskAction.run();
    }

    /**
     * ActionListener interface
     * @param event
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_AddButton) {
            confirmAndExpand();
        }
    }

    /**
     * ListSelectionListener interface to update the capacity for the selected Drive(s)
     */
    public void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting()) {
            return;
        }
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();

        long total = 0;
        for (Object selectedNameAndDrive : selectedDrives) {
            total += ((DriveListTableModel.NameAndDriveInfo) selectedNameAndDrive).getDriveInfo().getUsableCapacity();
        }

        // Update the capacity value
        m_TotalCapacityValue.setText(DisplayCapacity.format(total, true).toString());
        m_AddButton.setEnabled(selectedDrives.length > 0 && selectedDrives.length <= m_MaxAddDrives);
    }

    /**
     * Creates the Content Panel (layout) for the Drive List, capacity and information for Tray and Drawer for the selected Disk Pool
     * 
     * @return ContentPanel
     */
    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        QuickHelpButton trayLossProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"), "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF", m_HelpBroker);
        QuickHelpButton drawerLossProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"), "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B", m_HelpBroker);

        drawerLossProtectionQuickHelpButton.setVisible(DiskPoolUtils.arraySupportsDrawerLossProtection(m_StorageArrayInfo)
                && m_DiskPool.getDrawerLossProtection());

        // Create Disk Pool Details panel
        DiskPoolInformationPanel informationPanel = new DiskPoolInformationPanel(m_DiskPool, m_Facade.getStorageArrayInfo());

        QuickHelpButton drivesListedQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"),
                "GUID-F93F52A9-9327-4B84-8990-F5BC88DEC8AE", m_HelpBroker);

        JScrollPane expansionScrollPane = new JScrollPane(createExpansionCandidateTable());

        JLabel selectCandidateLabel = new JLabel(MessageFormat.format(Resource.getString("SELECT_DRIVES_LABEL"), m_MaxAddDrives));
        selectCandidateLabel.setDisplayedMnemonic(Resource.getChar("SELECT_DRIVES_MNEMONIC"));
        selectCandidateLabel.setLabelFor(m_DriveTable);

        JLabel totalCapacityLabel = new JLabel(Resource.getString("TOTAL_USABLE_CAPACITY_SELECTED"));
        m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0.0, true).toString());
        QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY"));

        // Create the Disk Pool Tray Drawer Protection label for tray and drawer loss protection

        JLabel trayDrawerLossProtectionNote = new JLabel();
        String protectionString = m_DiskPool.getProtectionString(m_StorageArrayInfo);
        if (protectionString != null) {
            String trayDrawerLossProtectionText = Resource.getString("ADD_DRIVES_TRAY_DRAWER_LOSS_PROETECTION_NOTE");
            trayDrawerLossProtectionNote
                    .setText(MessageFormat.format(trayDrawerLossProtectionText, new Object[] { protectionString }));

        } else {
            trayDrawerLossProtectionNote.setVisible(false);
        }

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        // @formatter:off

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(trayLossProtectionQuickHelpButton)
                    .addComponent(drawerLossProtectionQuickHelpButton)
                    .addComponent(informationPanel,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.PREFERRED_SIZE,
                            Short.MAX_VALUE)
                    .addComponent(drivesListedQuickHelpButton)
                    .addComponent(selectCandidateLabel)
                    .addComponent(expansionScrollPane)
                    .addGroup(
                        layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                            .addComponent(totalCapacityLabel)
                            .addGap(6)
                            .addComponent(m_TotalCapacityValue)
                            .addGap(6)
                            .addComponent(totalCapacityQuickHelpLabel))
                    .addComponent(trayDrawerLossProtectionNote));

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(trayLossProtectionQuickHelpButton)
                    .addComponent(drawerLossProtectionQuickHelpButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(informationPanel)
                    .addGap(12)
                    .addComponent(drivesListedQuickHelpButton)
                    .addGap(12)
                    .addComponent(selectCandidateLabel)
                    .addGap(6)
                    .addComponent(expansionScrollPane)
                    .addGap(12)
                    .addGroup(
                       layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(totalCapacityLabel)
                            .addComponent(m_TotalCapacityValue)
                            .addComponent(totalCapacityQuickHelpLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(trayDrawerLossProtectionNote)
                    );
            // @formatter:on

        return contentPanel;
    }

    /**
     * Creates a table to display the List of Drives.
     * 
     * @return ObjectJTable
     */
    private ObjectJTable createExpansionCandidateTable() {
        // product capability 66: advanced drive format
        boolean isAdvancedDriveFormatSupported = m_StorageArrayInfo
                .isProductCapabilitySupported(66);

        m_DriveListTableModel = new DriveListTableModel(m_ExpansionDrives, m_StorageArrayInfo.containsFipsDrive());
        m_DriveTable = new ObjectJTable(m_DriveListTableModel);

        /*
         * Set the column names and drive list table parameters
         */
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveTable.hideColumn(0);
        m_DriveTable.setTableRowAndColumnSizes();

        if (!isAdvancedDriveFormatSupported) {
            // logical sector size and block format columns
            int logicalSectorSizeIndex = m_DriveTable.convertColumnIndexToView(10);
            int blockFormatIndex = m_DriveTable.convertColumnIndexToView(11);
            m_DriveTable.hideColumn(logicalSectorSizeIndex);
            m_DriveTable.hideColumn(blockFormatIndex);
        }

        m_DriveTable.hideColumn(0);
        m_DriveTable.hideColumn(1);
        m_DriveTable.hideColumn(7);
        m_DriveTable.hideColumn(8);
        m_DriveTable.hideColumn(9);

        // hide the GBI column if the arrays configuration not contains wembley trays
        if (!VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
            m_DriveTable.hideColumn(3);
        }

        // Hide Advanced Feature columns if advanced features are not supported
        if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21)) {
            m_DriveTable.hideColumn(12);
        }
        if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22)) {
            m_DriveTable.hideColumn(13);
        }

        m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width, m_DriveTable
                .getRowHeight()
                * VISIBLE_ROW_COUNT));

        return m_DriveTable;
    }

    /**
     * Confirms the addition of the selected drives to the Disk Pool, warning the user where needed
     */
    private void confirmAndExpand() {
        Object[] selectedObjects = m_DriveTable.getSelectedObjects();
        DriveInfo[] driveInfos = new DriveInfo[selectedObjects.length];

        for (int i = 0; i < driveInfos.length; i++) {
            driveInfos[i] = ((DriveListTableModel.NameAndDriveInfo) selectedObjects[i]).getDriveInfo();
        }

        // warn user Disk Pool contains mixed type of drives Security type
        String displayString = new String(Resource.getString("CONFIRM_ADD_DRIVES_TEXT"));
        boolean displayWarning = false;
        if (VolumeUtils.areAllFipsDrives(m_StorageArrayInfo.getDriveInfosInVolGroup(m_DiskPool.getVolumeGroupRef()))
                && !VolumeUtils.areAllFipsDrives(driveInfos)) {
            /* Disk pool has only FIPS drives and not all selected drives are FIPS drives */
            displayWarning = true;
            displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_FIPS_SECURITY_CAPABLE"));

        } else if ((m_DiskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
                && !VolumeUtils.areAllDrivesSecurityCapable(driveInfos)) {
            /* Volume group is security capable and all selected drives are not security capable */
            displayWarning = true;
            displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_SECURITY_CAPABLE"));

        }

        if (m_DiskPool.getProtectionInformationCapabilities().getProtectionInformationCapable()
                && !VolumeUtils.areAllDrivesProtectionCapable(driveInfos)) {
            /* Disk pool is protection information capable and not all selected drives are */
            displayWarning = true;
            displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_DA_CAPABLE"));
        }

        if (displayWarning) {
            displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_TEXT_FINAL"));
            final MessageDialog confirmationPanel = new MessageDialog(this, Resource.getString("CONFIRM_ADD_DRIVES_TITLE"),
                    displayString, MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.YES_NO);

            confirmationPanel.setVisible(true);
            if (confirmationPanel.didCommit()) {
                // call expand disk pool task
                doExpand(driveInfos);
            }
        } else {
            // call expand disk pool task
            doExpand(driveInfos);
        }
    }

    /**
     * expands Disk Pool with selected drives
     * 
     * @param driveInfos
     */
    private void doExpand(DriveInfo[] driveInfos) {
        final ExpandDiskPoolTask task = new ExpandDiskPoolTask(driveInfos);

        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") // task indicated error
                {
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) // task is already complete
                {
                    // since error, done, etc... events are delivered asynchronously, an
                    // error was not necessarily a result of this task instance.
                    if (task.hasErrorOccurred()) {
                        return;
                    }
                    close();
                }
            }
        });

        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, (Window) AddDrivesToDiskPoolDialog.this);
        taskAction.run();
    }

    /**
     * Gets Disk Pool expansion candidates
     */
    static private class GetDiskPoolExpansionCandidatesTask extends AbstractTask<List<DriveInfo>> {
        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;

        /**
         * Create the task that collects the drives of the expansion candidates.
         * 
         * @param facade
         *            facade of the storage array
         * @param diskPool
         *            disk pool to get the expansion candidates for
         */
        private GetDiskPoolExpansionCandidatesTask(StorageArrayFacade facade, VolumeGroupInfo diskPool) {
            mi_Facade = facade;
            mi_DiskPool = diskPool;
        }

        /**
         * Collects the distinct drives of all expansion candidates of the Disk Pool
         */
        @Override
        protected List<DriveInfo> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            VolumeGroupExpansionCandidate[] candidates = DiskPoolUtils.getDiskPoolExpansionCandidates(mi_Facade, mi_DiskPool);
            List<DriveInfo> drives = new ArrayList<DriveInfo>();
            for (VolumeGroupExpansionCandidate candidate : candidates) {
                DriveRef[] driveRefs = candidate.getDrives();
                for (DriveRef driveRef : driveRefs) {
                    DriveInfo driveInfo = mi_Facade.getStorageArrayInfo().getDriveInfoFor(driveRef);
                    if (!drives.contains(driveInfo)) {
                        drives.add(driveInfo);
                    }

                }
            }
            return drives;
        }
    }

    /**
     * Class to expand Disk Pool
     */
    private class ExpandDiskPoolTask extends AbstractTask<Void> {
        DriveInfo[] mi_DriveInfos;

        private ExpandDiskPoolTask(DriveInfo[] driveInfos) {
            this.mi_DriveInfos = driveInfos;
        }

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // Handles Disk Pool expansion operation to add selected drives to Disk Pool
            m_Facade.startDiskPoolExpansion(m_DiskPool, mi_DriveInfos);
            return null;
        }

        @Override
        protected void done() {
            if (hasErrorOccurred()) {
                // no message if the expansion failed
                return;
            }

            // On task completion, inform the user about the preservation capacity
            String capacityChangeMessage = MessageFormat.format(
                    Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TEXT"), m_DiskPool.getUserAssignedLabel());

            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TITLE"), capacityChangeMessage,
                    3, DialogPanel.ButtonOption.OK);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(AddDrivesToDiskPoolDialog.this), true);
        }
    }

}
