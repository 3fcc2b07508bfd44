package zaltevo.v1130api31.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1130api31.sam.jal.DriveInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.VolumeGroupInfo;
import zaltevo.v1130api31.sam.storage.DriveListTableModel;
import zaltevo.v1130api31.sam.util.DisplayCapacity;
import zaltevo.v1130api31.sam.util.YesConfirmationPanel;
import zaltevo.v1130api31.sam.volume.VolumeUtils;
import zaltevo.v1130api31.shared.ObjectJTable;
import zaltevo.v1130api31.shared.QuickHelpButton;
import zaltevo.v1130api31.shared.QuickHelpLabel;
import zaltevo.v1130api31.shared.task.AbstractTask;
import zaltevo.v1130api31.shared.task.Task;
import zaltevo.v1130api31.shared.task.TaskAction;
import zaltevo.v1130api31.shared.task.TaskFactory;
import zaltevo.v1130api31.shared.wizard.ContentPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanel;
import zaltevo.v1130api31.shared.wizard.MessageContentPanel;
import zaltevo.v1130api31.shared.wizard.MessagePanel;
import zaltevo.v1130api31.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RemoveDrivesFromDiskPoolDialog extends ParentModalDialogV2
        implements ActionListener, ListSelectionListener {
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(120);

    /**
     * Number of visible rows in the eligible drive candidate table at a given time in the dialog.
     */
    private static final int VISIBLE_ROW_COUNT = 6;

    /**
     * Maximum drives a disk pool to be reduced at once.
     */
    private static final int REMOVE_DRIVE_LIMIT = 12;

    /**
     * Disk pool object information.
     */
    private VolumeGroupInfo m_DiskPoolInfo;

    /**
     * Drives of the disk pool that are not already under removal.
     */
    private DriveInfo[] m_DiskPoolDriveInfos;

    /**
     * Array facade object.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Quick help button.
     */
    private QuickHelpButton m_QuickHelpButton;

    /**
     * Remove drive button.
     */
    private JButton m_RemoveButton;

    /**
     * Max allowed drives to be used for removal.
     */
    private long m_MaxRemovableDriveCount;

    /**
     * Drive table object
     */
    private ObjectJTable m_DriveTable;

    /**
     * Drive list table model.
     */
    private DriveListTableModel m_DriveListTableModel;

    /**
     * Total capacity field.
     */
    private JLabel m_TotalCapacityValue;

    /**
     * Help broker instance.
     */
    private HelpBroker m_HelpBroker;

    /**
     * A static method to display the dialog.
     *
     * @param parent        Parent window reference.
     * @param facade        Storage Array facade object instance.
     * @param helpBroker    Help broker instance.
     * @param diskPool      The disk pool object for drive reduction.
     */
    public static void showDialog(Window parent, final StorageArrayFacade facade,
            final HelpBroker helpBroker, final VolumeGroupInfo diskPool) {
        // First run a task to find the removable drive count in the given disk pool.
        final RemovableDriveFinderTask finderTask = new RemovableDriveFinderTask(diskPool, facade);
        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(finderTask, parent);
        finderTask.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") {
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state"
                        && event.getNewValue() == Task.State.DONE) {
                    // Check if there was no error.
                    if (finderTask.hasErrorOccurred()) {
                        return;
                    }

                    int removableDriveCount = 0;
                    try {
                        // Fetch the removable drive count.
                        removableDriveCount = finderTask.get();
                    } catch (Exception ex) {
                        TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
                        return;
                    }

                    // Check if there are no drives eligible for reduction.
                    if (removableDriveCount == 0) {
                        // Show no drive eligible reduction result.
                        String message = MessageFormat.format(
                            Resource.getString("DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT"),
                            diskPool.getUserAssignedLabel());
                        MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE"),
                            message, 2, DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog(parent, true);
                        return;
                    }

                    // Show the dialog box to show eligible drives for the disk pool.
                    new RemoveDrivesFromDiskPoolDialog(parent, facade, helpBroker, diskPool,
                        removableDriveCount).setVisible(true);
                }
            }
        });
        taskAction.run();
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_RemoveButton) {
            confirmAndExecute();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting()) {
            return;
        }
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();
        long total = 0;
        for (Object selectedNameAndDrive : selectedDrives) {
            total +=
                ((DriveListTableModel.NameAndDriveInfo)selectedNameAndDrive).getDriveInfo().getUsableCapacity();
        }
        m_TotalCapacityValue.setText(DisplayCapacity.format(total, true).toString());
        m_RemoveButton.setEnabled(selectedDrives.length > 0
                        && selectedDrives.length <= REMOVE_DRIVE_LIMIT
                        && selectedDrives.length <= m_MaxRemovableDriveCount);
    }

    /**
     * Launch a confirmation dialog with appropriate disk pool related messages before initiating
     * the drive removal for the disk pool.
     */
    private void confirmAndExecute() {
        ParentModalDialogV2 confirmationDialog = new ParentModalDialogV2(this,
            Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        MessageContentPanel messageContentPanel = new MessageContentPanel(
            Resource.getString("CONFIRM_REMOVE_DRIVES_MSG"), MessageContentPanel.IconOption.WARNING);
        final JCheckBox secureDiskPoolCheckbox =
            new JCheckBox(Resource.getString("SECURE_DISK_POOL_LABEL"));
        secureDiskPoolCheckbox.setMnemonic(Resource.getChar("SECURE_DISK_POOL_MNEMONIC"));

        confirmationDialog.setTitle(Resource.getString("CONFIRM_REMOVE_DRIVES_TITLE"));

        // Add notes when the removal takes away the last drives lacking DA or security capability.
        DriveInfo[] remainingDrives = getAvailableDrivesPostReduction();
        if (isLastDADrivesSetForRemoval(remainingDrives)) {
            messageContentPanel.addMessage(
                Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_DA_MSG"));
        }
        if (isLastSecureDrivesSetForRemoval(remainingDrives)) {
            messageContentPanel.addMessage(
                Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_FDE_MSG"));
            messageContentPanel.addMessageComponent(secureDiskPoolCheckbox);

        }

        final JButton okButton = confirmationDialog.addOKButton();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                okButton.setEnabled(false);
            }
        });
        confirmationDialog.addNoButton();

        YesConfirmationPanel yesNoinputPanel = new YesConfirmationPanel(okButton);
        messageContentPanel.addMessageComponent(yesNoinputPanel);
        confirmationDialog.setContentPanel(messageContentPanel);
        DiskPoolDriveReductionTask task = new DiskPoolDriveReductionTask(m_DiskPoolInfo,
                getSelectedDriveInfos(), secureDiskPoolCheckbox, m_Facade);

        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") {
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                } else if (event.getPropertyName() == "state"
                        && event.getNewValue() == Task.State.DONE) {
                    // Close the dialog if there was no error.
                    if (task.hasErrorOccurred()) {
                        return;
                    }

                    close();
                }
            }
        });
        confirmationDialog.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, this));
        confirmationDialog.setVisible(true);
    }

    /**
     * Get Current selected drive information objects.
     *
     * @return An array of selected drive information objects.
     */
    private DriveInfo[] getSelectedDriveInfos() {
        List<DriveInfo> drives = new ArrayList<DriveInfo>();
        Object[] selectedDrives =
            m_DriveTable.getSelectedObjects();
        for (Object drive : selectedDrives) {
            drives.add(((DriveListTableModel.NameAndDriveInfo) drive).getDriveInfo());
        }
        return drives.toArray(new DriveInfo[drives.size()]);
    }

    /**
     * Check if the selected drives include the last drives that are not security capable.
     *
     * @param remainingDrives The remaining drive after selected drives will be removed.
     * @return - True if all remaining drives are security capable and some selected drive is not.
     */
    private boolean isLastSecureDrivesSetForRemoval(final DriveInfo[] remainingDrives) {

        // First check for remaining drives.
        for (DriveInfo driveInfo : remainingDrives) {
            if (!driveInfo.getFdeCapable()) {
                return false;
            }
        }

        // Now check for drives that are going to be removed in following reduction.
        for (DriveInfo driveInfo : getSelectedDriveInfos()) {
            if (!driveInfo.getFdeCapable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check if the selected drives include the last drives that are not DA capable.
     *
     * @param remainingDrives The remaining drive after selected drives will be removed.
     * @return - True if all remaining drives are DA capable and some selected drive is not.
     */
    private boolean isLastDADrivesSetForRemoval(final DriveInfo[] remainingDrives) {

        // First check for remaining drives.
        for (DriveInfo driveInfo : remainingDrives) {
            if (!driveInfo.getProtectionInformationCapabilities().
                    getProtectionInformationCapable()) {
                return false;
            }
        }

        // Now check for drives that are going to be removed in following reduction.
        for (DriveInfo driveInfo : getSelectedDriveInfos()) {
            if (!driveInfo.getProtectionInformationCapabilities().
                    getProtectionInformationCapable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get the list of available drives for the disk pool after the removal.
     *
     * @return An array of drives remaining for the drive removal.
     */
    private DriveInfo[] getAvailableDrivesPostReduction() {
        List<DriveInfo> selectedDriveList = Arrays.asList(getSelectedDriveInfos());
        List<DriveInfo> remainingDriveList = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : m_DiskPoolDriveInfos) {
            if (!selectedDriveList.contains(driveInfo)) {
                remainingDriveList.add(driveInfo);
            }
        }

        return remainingDriveList.toArray(new DriveInfo[remainingDriveList.size()]);
    }

    /**
     * Constructor.
     *
     * @param parent                    Parent window reference.
     * @param facade                    Storage Array facade object instance.
     * @param helpBroker                Help broker instance.
     * @param diskPool                  The disk pool object for drive reduction.
     * @param maxRemovableDriveCount    Maximum removable drive count as returned from controller.
     */
    private RemoveDrivesFromDiskPoolDialog(Window parent, StorageArrayFacade facade,
            HelpBroker helpBroker, VolumeGroupInfo diskPool, long maxRemovableDriveCount) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // Initialize variables.
        m_Facade = facade;
        m_DiskPoolInfo = diskPool;
        m_MaxRemovableDriveCount = maxRemovableDriveCount;
        m_HelpBroker = helpBroker;

        // Initialize drives list already part of the disk pool, without including drives that are
        // already chosen for removal.
        DriveInfo[] currentDrives = m_Facade.getStorageArrayInfo().
                getDriveInfosInVolGroup(m_DiskPoolInfo.getVolumeGroupRef());
        List<DriveInfo> removableDriveList = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : currentDrives) {
            if (driveInfo.getRemoved()) {
                TRACE_COMPONENT.println(Level.INFO, "A drive under removal is referenced.");
            } else {
                removableDriveList.add(driveInfo);
            }
        }
        m_DiskPoolDriveInfos = removableDriveList.toArray(
                new DriveInfo[removableDriveList.size()]);

        // Initialize UI components.
        initializeComponents();
    }

    /**
     * Initialize UI components.
     */
    private void initializeComponents() {
        setTitle(Resource.getString("DISK_POOL_REMOVE_DRIVES_TITLE"));

        ContentPanel contentPanel = new ContentPanel();

        QuickHelpButton trayLossProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"),
                "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF", m_HelpBroker);
        QuickHelpButton drawerLossProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"),
                "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B", m_HelpBroker);
        drawerLossProtectionQuickHelpButton.setVisible(DiskPoolUtils.
                arraySupportsDrawerLossProtection(m_Facade.getStorageArrayInfo()) &&
                m_DiskPoolInfo.getDrawerLossProtection());
        DiskPoolInformationPanel informationPanel =
            new DiskPoolInformationPanel(m_DiskPoolInfo, m_Facade.getStorageArrayInfo());

        m_QuickHelpButton = new QuickHelpButton(
                Resource.getString("DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK"),
                "GUID-E9658BD6-FA91-4C80-A752-A39B0A0A0B3A", m_HelpBroker);

        JScrollPane expansionScrollPane = new JScrollPane(createReductionCandidateTable());

        JLabel selectCandidateLabel = new JLabel(MessageFormat.format(
                Resource.getString("SELECT_DRIVES_FOR_REDUCTION_LABEL"), maxDrivesToRemove()));
        selectCandidateLabel.setDisplayedMnemonic(Resource.getChar("SELECT_DRIVES_MNEMONIC"));
        selectCandidateLabel.setLabelFor(m_DriveTable);

        JLabel totalCapacityLabel = new JLabel(Resource.getString("TOTAL_USABLE_CAPACITY_SELECTED"));
        m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0.0, true).toString());

        QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY"));

        m_RemoveButton = new JButton(Resource.getString("BUTTON_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("BUTTON_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);

        addButton(m_RemoveButton);
        addCancelButton();
        setDefaultButton(m_RemoveButton.getActionCommand());
        setInitialFocusTo(m_DriveTable);

        m_RemoveButton.addActionListener(this);
        m_DriveTable.getSelectionModel().addListSelectionListener(this);

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup().
            addComponent(trayLossProtectionQuickHelpButton).
            addComponent(drawerLossProtectionQuickHelpButton).
            addComponent(informationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                    Short.MAX_VALUE).
            addComponent(m_QuickHelpButton).
            addComponent(selectCandidateLabel).
            addComponent(expansionScrollPane).
            addGroup(layout.createSequentialGroup().
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE).
                addComponent(totalCapacityLabel).addGap(6).
                addComponent(m_TotalCapacityValue).addGap(6).
                addComponent(totalCapacityQuickHelpLabel)));

        layout.setVerticalGroup(layout.createSequentialGroup().
            addComponent(trayLossProtectionQuickHelpButton).
            addComponent(drawerLossProtectionQuickHelpButton).
            addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
            addComponent(informationPanel).
            addGap(12).
            addComponent(m_QuickHelpButton).
            addGap(12).
            addComponent(selectCandidateLabel).
            addGap(6).
            addComponent(expansionScrollPane).
            addGap(12).
            addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).
                addComponent(totalCapacityLabel).
                addComponent(m_TotalCapacityValue).
                addComponent(totalCapacityQuickHelpLabel)));

        setContentPanel(contentPanel);
    }

    /**
     * Max drives to be removed at once.
     *
     * @return Count of maximum drives that can be removed at a given time for the disk pool
     * reduction.
     */
    private long maxDrivesToRemove() {
        return m_MaxRemovableDriveCount < REMOVE_DRIVE_LIMIT ?
                m_MaxRemovableDriveCount : REMOVE_DRIVE_LIMIT;
    }

    /**
     * Create drive table for available eligible drive list.
     *
     * @return Object Drive table.
     */
    private ObjectJTable createReductionCandidateTable() {
        // Check if ADF is supported.
        boolean isAdvancedDriveFormatSupported =
            m_Facade.getStorageArrayInfo().isProductCapabilitySupported(66);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DriveListTableModel = new DriveListTableModel(Arrays.asList(m_DiskPoolDriveInfos),
            m_Facade.getStorageArrayInfo().containsFipsDrive());
        m_DriveTable = new ObjectJTable(m_DriveListTableModel);
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        m_DriveTable.setTableRowAndColumnSizes();

        if (!isAdvancedDriveFormatSupported) {
            int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView(10);
            int columnBlockFormat = m_DriveTable.convertColumnIndexToView(11);
            m_DriveTable.hideColumn(columnLogicalSectorSize);
            m_DriveTable.hideColumn(columnBlockFormat);
        }

        // Hide the following columns.
        m_DriveTable.hideColumn(0);
        m_DriveTable.hideColumn(1);
        m_DriveTable.hideColumn(7);
        m_DriveTable.hideColumn(8);
        m_DriveTable.hideColumn(9);

        // Hide this column if there are no wembley trays.
        if (!VolumeUtils.isWembleyTrayExists(storageArrayInfo.getTrayInfos())) {
            m_DriveTable.hideColumn(3);
        }
        // Hide columns for features the storage system does not support.
        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 21)) {
            m_DriveTable.hideColumn(12);
        }

        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 22)) {
            m_DriveTable.hideColumn(13);
        }

        m_DriveTable.setPreferredScrollableViewportSize(
                new Dimension(m_DriveTable.getPreferredSize().width,
                m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_DriveTable;
    }

    /**
     * Task to find the count of disk pool drives eligible for drive reduction.
     */
    private static class RemovableDriveFinderTask extends AbstractTask<Integer> {
        // Task instance variables.
        VolumeGroupInfo mi_DiskPool;
        StorageArrayFacade mi_Facade;

        /**
         * Constructor.
         *
         * @param diskPool  Disk pool object information.
         * @param facade    Array facade instance.
         */
        RemovableDriveFinderTask(VolumeGroupInfo diskPool, StorageArrayFacade facade) {
            mi_DiskPool = diskPool;
            mi_Facade = facade;
        }

        /**
         * Do task implementation.
         *
         * @param canCancel         Does this task can be canceled.
         * @param stopOnFirstError  Should task be stopped on the first error.
         * @return                  Count for removable drives from the disk pool.
         * @throws Exception        Task exception.
         */

        @Override
        protected Integer doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            return mi_Facade.getDiskPoolReductionDriveCount(mi_DiskPool.getVolumeGroupRef());
        }
    }

    /**
     * Task to remove the selected drives from the disk pool and optionally secure it.
     */
    private static class DiskPoolDriveReductionTask extends AbstractTask<Void>
    {
        VolumeGroupInfo mi_DiskPool;
        DriveInfo[] mi_DriveInfos;
        JCheckBox mi_SecureEnable;
        StorageArrayFacade mi_Facade;

        DiskPoolDriveReductionTask(VolumeGroupInfo diskPool, DriveInfo[] drives, JCheckBox secureEnable,
                StorageArrayFacade facade)
        {
            mi_DiskPool = diskPool;
            mi_DriveInfos = drives;
            mi_SecureEnable = secureEnable;
            mi_Facade = facade;
        }

        /** {@inheritDoc} */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is initiated.");
            mi_Facade.startDiskPoolReduction(mi_DiskPool.getVolumeGroupRef(), mi_DriveInfos);
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is done.");
            if ((mi_SecureEnable).isSelected())
            {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to secure the disk pool.");
                mi_Facade.secureVolumeGroup(mi_DiskPool);
                TRACE_COMPONENT.println(Level.INFO, "Disk pool has been secured now.");
            }
            return null;
        }
    }
}
