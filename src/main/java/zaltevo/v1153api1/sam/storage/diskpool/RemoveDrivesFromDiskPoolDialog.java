package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.DriveListTableModel;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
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
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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

/**
 * This class contains the implementation for shrinking a disk pool by removing drives from an existing disk pool.<br>
 */
public class RemoveDrivesFromDiskPoolDialog extends ParentModalDialogV2
    implements ActionListener, ListSelectionListener
{
//  ---| Public |-------------------------------------------------------------------------------------------------------
    /**
     * Static method responsible for initiating the disk pool drive removal dialog.
     * @param parent             Parent window containing this dialog.
     * @param facade             StorageArrayFacade containing this disk pool.
     * @param helpBroker         HelpBroker to manage all help for the dialog.
     * @param diskPool           This is the data object containing information about existence disk pool.
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker,
        final VolumeGroupInfo diskPool)
    {
        final RemovableDriveFinderTask finderTask = new RemovableDriveFinderTask(diskPool, facade);
        final TaskAction taskAction = TaskFactory.createBackgroundBusyTask(finderTask, parent);

        finderTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            /**
             * Handles the property change events for the task.
             * @param event Information about the event, such as the name of the property that changed and the old
             *              and new values.
             */
            @Override
            public void propertyChange(final PropertyChangeEvent event)
            {
               if (event.getPropertyName() == Resource.ERROR_KEY)
               {
                   TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
               }
               else if (event.getPropertyName() == Resource.STATE_KEY &&
                   event.getNewValue() == Task.State.DONE)
               {
                   // Nothing to do if the task failed.
                   if (finderTask.hasErrorOccurred())
                   {
                       return;
                   }

                   // Determine if any drives for removal exist.
                   int removableDriveCount = 0;

                   try
                   {
                       removableDriveCount = finderTask.get();
                   }
                   catch (Exception ex)
                   {
                       TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
                       return;
                   }

                   // No drives are available for reduction.
                   if (removableDriveCount == 0)
                    {
                        String message = MessageFormat.format(
                            Resource.getString(Resource.DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT),
                            diskPool.getUserAssignedLabel());
                        MessagePanel messagePanel = new MessagePanel(
                            Resource.getString(Resource.DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE), message,
                            2, DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog(parent, true);
                    }
                   else
                   {
                       new RemoveDrivesFromDiskPoolDialog(parent, facade, helpBroker, diskPool, removableDriveCount)
                           .setVisible(true);
                   }
               }
            }
        });

        taskAction.run();
    }

    /**
     * Handle action clicked events.
     * @param event Action event.
     */
    @Override
    public void actionPerformed(final ActionEvent event)
    {
        if (event.getSource() == m_RemoveButton)
        {
            confirmAndExecute();
        }
    }

    /**
     * Handle list selection events.
     * @param event List selection event.
     */
    @Override
    public void valueChanged(final ListSelectionEvent event)
    {
        // Only respond after the user is finished moving the selection.
        if (event.getValueIsAdjusting())
        {
            return;
        }

        Object[] selectedDrives = m_DriveTable.getSelectedObjects();
        long total = 0;

        // Calculate total usable capacity
        for (Object selectedNameAndDrive : selectedDrives)
        {
            total += ((DriveListTableModel.NameAndDriveInfo) selectedNameAndDrive).getDriveInfo().getUsableCapacity();
        }

        m_TotalCapacityValue.setText(DisplayCapacity.format(total, true).toString());
        m_RemoveButton.setEnabled(selectedDrives.length > 0 && selectedDrives.length <= m_MaxRemovableDriveCount);
    }

    // ---| Private/Protected |-------------------------------------------------------------------------------------
    /**
     * Constructor used to launch a reduction dialog.
     *
     * @param parent                    Parent window.
     * @param facade                    StorageArrayFacade the disk pool is associated with.
     * @param helpBroker                HelpBroker to manage all help for the dialog.
     * @param diskPool                  Disk pool to get information for the UI from.
     * @param maxRemovableDriveCount    Maximum number of drives that can be removed from the disk pool.
     */
    private RemoveDrivesFromDiskPoolDialog(final Window parent, final StorageArrayFacade facade,
        final HelpBroker helpBroker, final VolumeGroupInfo diskPool, final long maxRemovableDriveCount)
    {
        // Call the super
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // Save some data    
        m_Facade = facade;
        m_DiskPoolInfo = diskPool;
        m_MaxRemovableDriveCount = Math.min(maxRemovableDriveCount,
            facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes()
            .getMaxDCRDriveCount());

        m_HelpBroker = helpBroker;
        DriveInfo[] currentDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
            m_DiskPoolInfo.getVolumeGroupRef());

        List<DriveInfo> removableDriveList = new ArrayList<>();
        
        for(DriveInfo driveInfo : currentDrives)
        {
            if(driveInfo.getRemoved())
            {
               TRACE_COMPONENT.println(Level.INFO, "A drive under removal is referenced.");
            }
            else
            {
                removableDriveList.add(driveInfo);
            }
        }

        m_DiskPoolDriveInfos = removableDriveList.toArray(new DriveInfo[removableDriveList.size()]);
        initializeComponents();
    }

    /**
     * Sets up the visual components in this class. This handles adding all listeners.
     */
    private void initializeComponents()
    {
        // Set dialog title.
        setTitle(Resource.getString(Resource.DISK_POOL_REMOVE_DRIVES_TITLE));

        // Panel
        ContentPanel contentPanel = new ContentPanel();

        // Loss protection help links; the drawer link is only shown when drawer loss protection applies
        QuickHelpButton trayLossProtectionQuickHelpButton = new QuickHelpButton(
            Resource.getString(Resource.RDD_WHAT_IS_TRAY_LOSS_PROTECTION), "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",
            m_HelpBroker);
        QuickHelpButton drawerLossProtectionQuickHelpButton = new QuickHelpButton(
            Resource.getString(Resource.RDD_WHAT_IS_DRAWER_LOSS_PROTECTION),
            "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B", m_HelpBroker);
        
        drawerLossProtectionQuickHelpButton.setVisible(DiskPoolUtils.arraySupportsDrawerLossProtection(
            m_Facade.getStorageArrayInfo()) && m_DiskPoolInfo.getDrawerLossProtection());

        // Information panel
        DiskPoolInformationPanel informationPanel = new DiskPoolInformationPanel(m_DiskPoolInfo,
            m_Facade.getStorageArrayInfo());

        // Drive removal limit help link.
        m_QuickHelpButton = new QuickHelpButton(
            Resource.getString(Resource.DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK),
            "GUID-E9658BD6-FA91-4C80-A752-A39B0A0A0B3A", m_HelpBroker);

        // Candidate table
        JScrollPane expansionScrollPane = new JScrollPane(createReductionCandidateTable());

        // Select candidate label
        JLabel selectCandidateLabel = new JLabel(MessageFormat.format(Resource.getString("SELECT_DRIVES_FOR_REDUCTION_LABEL"),
            m_MaxRemovableDriveCount));
        selectCandidateLabel.setDisplayedMnemonic(Resource.getChar(Resource.SELECT_DRIVES_MNEMONIC));
        selectCandidateLabel.setLabelFor(m_DriveTable);

        // Total capacity
        JLabel totalCapacityLabel = new JLabel(Resource.getString(Resource.TOTAL_USABLE_CAPACITY_SELECTED));
        m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0.0, true).toString());
        QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(
            Resource.getString(Resource.DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY));

        m_RemoveButton = new JButton(Resource.getString(Resource.BUTTON_REMOVE));
        m_RemoveButton.setMnemonic(Resource.getChar(Resource.BUTTON_REMOVE_MNEMONIC));
        m_RemoveButton.setEnabled(false);
        addButton(m_RemoveButton);
        addCancelButton();

        setDefaultButton(m_RemoveButton.getActionCommand());

        // Initial focus.
        setInitialFocusTo(m_DriveTable);

        // Listeners added.
        m_RemoveButton.addActionListener(this);
        m_DriveTable.getSelectionModel().addListSelectionListener(this);

        // Group box layout.
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(trayLossProtectionQuickHelpButton)
            .addComponent(drawerLossProtectionQuickHelpButton)
            .addComponent(informationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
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
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(trayLossProtectionQuickHelpButton)
            .addComponent(drawerLossProtectionQuickHelpButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(informationPanel)
            .addGap(12)
            .addComponent(m_QuickHelpButton)
            .addGap(12)
            .addComponent(selectCandidateLabel)
            .addGap(6)
            .addComponent(expansionScrollPane)
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(totalCapacityLabel)
                .addComponent(m_TotalCapacityValue)
                .addComponent(totalCapacityQuickHelpLabel)));

        // Set content panel.
        setContentPanel(contentPanel);
    }

    /**
     * Creates the table of drives that are available for removal.
     */
    private ObjectJTable createReductionCandidateTable()
    {
        boolean isAdvancedDriveFormatSupported = m_Facade.getStorageArrayInfo()
            .isProductCapabilitySupported(66);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        m_DriveListTableModel = new DriveListTableModel(Arrays.asList(m_DiskPoolDriveInfos),
            m_Facade.getStorageArrayInfo().containsFipsDrive());

        m_DriveTable = new ObjectJTable(m_DriveListTableModel);
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveTable.setTableRowAndColumnSizes();

        // Only show the advanced drive format columns if supported
        if (!isAdvancedDriveFormatSupported)
        {
            int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView(10);
            int columnBlockFormat = m_DriveTable.convertColumnIndexToView(11);

            m_DriveTable.hideColumn(columnLogicalSectorSize);
            m_DriveTable.hideColumn(columnBlockFormat);
        }

        // Columns that are always hidden
        m_DriveTable.hideColumn(0);
        m_DriveTable.hideColumn(1);
        m_DriveTable.hideColumn(7);
        m_DriveTable.hideColumn(8);
        m_DriveTable.hideColumn(9);

        // If no Wembley tray exists, hide its column
        if (!VolumeUtils.isWembleyTrayExists(storageArrayInfo.getTrayInfos()))
        {
           m_DriveTable.hideColumn(3);
        }

        // Hide the columns whose features are not supported
        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 21))
        {
           m_DriveTable.hideColumn(12);
        }

        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 22))
        {
           m_DriveTable.hideColumn(13);
        }

        // Since we use a scroll pane, set the size of the table here
        m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width,
            m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_DriveTable;
    }

    /**
     * Performs the confirmation pop-up and task executing work.
     */
    private void confirmAndExecute()
    {
    	final ParentModalDialogV2 confirmationDialog = new ParentModalDialogV2(this,
            Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        final MessageContentPanel messageContentPanel = new MessageContentPanel(
                Resource.getString("CONFIRM_REMOVE_DRIVES_MSG"),
                MessageContentPanel.IconOption.WARNING);
        final JCheckBox secureDiskPoolCheckbox = new JCheckBox(Resource.getString(Resource.SECURE_DISK_POOL_LABEL));
        secureDiskPoolCheckbox.setMnemonic(Resource.getChar("SECURE_DISK_POOL_MNEMONIC"));

        confirmationDialog.setTitle(Resource.getString(Resource.CONFIRM_REMOVE_DRIVES_TITLE));

        DriveInfo[] remainingDrives = getAvailableDrivesPostReduction();

        if (isLastDADrivesSetForRemoval(remainingDrives))
        {
            messageContentPanel.addMessage(Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_DA_MSG"));
        }

        if (isLastSecureDrivesSetForRemoval(remainingDrives))
        {
            messageContentPanel.addMessage(Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_FDE_MSG"));
            messageContentPanel.addMessageComponent(secureDiskPoolCheckbox);
        }

        final JButton okButton = confirmationDialog.addOKButton();
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                okButton.setEnabled(false);
            }
        });

        confirmationDialog.addNoButton();

        final YesConfirmationPanel yesNoinputPanel = new YesConfirmationPanel(okButton);
        messageContentPanel.addMessageComponent(yesNoinputPanel);
        confirmationDialog.setContentPanel(messageContentPanel);

        final DiskPoolDriveReductionTask task = new DiskPoolDriveReductionTask(m_DiskPoolInfo,
            getSelectedDriveInfos(), secureDiskPoolCheckbox, m_Facade);

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            /**
             * Handles the property change events for the task.
             * @param event Information about the event, such as the name of the property that changed and the old
             *              and new values.
             */
            @Override
            public void propertyChange(final PropertyChangeEvent event)
            {
               if (event.getPropertyName() == Resource.ERROR_KEY)
               {
                   TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
               }
               else if (event.getPropertyName() == Resource.STATE_KEY &&
                   event.getNewValue() == Task.State.DONE)
               {
                   // Nothing to do if the task failed.
                   if (task.hasErrorOccurred())
                   {
                       return;
                   }

                   RemoveDrivesFromDiskPoolDialog.this.close();
               }
            }
        });

        confirmationDialog.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, this));
        confirmationDialog.setVisible(true);
    }

    private DriveInfo[] getSelectedDriveInfos()
    {
        List<DriveInfo> drives = new ArrayList<>();
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();

        for (Object drive : selectedDrives)
        {
            drives.add(((DriveListTableModel.NameAndDriveInfo) drive).getDriveInfo());
        }

        return drives.toArray(new DriveInfo[drives.size()]);
    }

    /**
     * Are all remaining drives security capable while at least one selected drive is not.
     *
     * @return true if all remaining drives are security capable and at least one drive set for removal is not.
     */
    private boolean isLastSecureDrivesSetForRemoval(DriveInfo[] remainingDrives)
    {
        for (DriveInfo driveInfo : remainingDrives)
        {
            if (!driveInfo.getFdeCapable())
            {
                return false;
            }
        }

        // All of the drives are secure check if any of the drives are set for removal and are non secure
        for (DriveInfo driveInfo : getSelectedDriveInfos())
        {
            if (!driveInfo.getFdeCapable())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Are all remaining drives DA capable while at least one selected drive is not.
     *
     * @return true if all remaining drives are DA capable and at least one drive set for removal is not.
     */
    private boolean isLastDADrivesSetForRemoval(DriveInfo[] remainingDrives)
    {
        for (DriveInfo driveInfo : remainingDrives)
        {
            if (!driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                return false;
            }
        }

        // All of the drives are DA check if any of the drives are set for removal and are non DA
        for (DriveInfo driveInfo : getSelectedDriveInfos())
        {
            if (!driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the drives that will be present in the disk pool post reduction.
     *
     * @return The drives that will be present in the disk pool post reduction.
     */
    private DriveInfo[] getAvailableDrivesPostReduction()
    {
        List<DriveInfo> selectedDriveList = Arrays.asList(getSelectedDriveInfos());
        List<DriveInfo> remainingDriveList = new ArrayList<>();

        for (DriveInfo driveInfo : m_DiskPoolDriveInfos)
        {
            if (!selectedDriveList.contains(driveInfo))
            {
                remainingDriveList.add(driveInfo);
            }
        }

        return remainingDriveList.toArray(new DriveInfo[remainingDriveList.size()]);
    }

//  ---| Private Classes |---------------------------------------------------------------------------------------------
    /**
     * Finds Drives that can be removed from a disk pool.
     */
    private static class RemovableDriveFinderTask extends AbstractTask<Integer>
    {
        //  ---|Private/Protected|----------------------------------------------------------------------------------------------

        RemovableDriveFinderTask(final VolumeGroupInfo diskPool, final StorageArrayFacade facade)
        {
            mi_DiskPool = diskPool;
            mi_Facade = facade;
        }

        @Override
        protected Integer doTask(final boolean canCancel, final boolean stopOnFirstError)
            throws Exception
        {
           return mi_Facade.getDiskPoolReductionDriveCount(mi_DiskPool.getVolumeGroupRef());
        }

        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;
    }

    /**
     * Removes drives from an existing disk pool.
     */
    private static class DiskPoolDriveReductionTask extends AbstractTask<Void>
    {
    //  ---|Private/Protected|----------------------------------------------------------------------------------------------

        DiskPoolDriveReductionTask(final VolumeGroupInfo diskPool,  final DriveInfo[] drives,
            final JCheckBox secureEnable, final StorageArrayFacade facade)
        {
            mi_DiskPool = diskPool;
            mi_DriveInfos = drives;
            mi_SecureEnable = secureEnable;
            mi_Facade = facade;
        }

        @Override
        protected Void doTask(final boolean canCancel, final boolean stopOnFirstError)
            throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is initiated.");
            mi_Facade.startDiskPoolReduction(mi_DiskPool.getVolumeGroupRef(), mi_DriveInfos);
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is done.");


            if (mi_SecureEnable.isSelected())
            {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to secure the disk pool.");
                mi_Facade.secureVolumeGroup(mi_DiskPool);
                TRACE_COMPONENT.println(Level.INFO, "Disk pool has been secured now.");
            }

            return null;
        }

        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;
        DriveInfo[] mi_DriveInfos;
        JCheckBox mi_SecureEnable;
    }

//  ---| Private |------------------------------------------------------------------------------------------------
    private HelpBroker                             m_HelpBroker;
    private StorageArrayFacade                     m_Facade;
    private VolumeGroupInfo                        m_DiskPoolInfo;
    private DriveInfo[]                            m_DiskPoolDriveInfos;
    private long                                   m_MaxRemovableDriveCount;

    private ObjectJTable                           m_DriveTable;
    private DriveListTableModel                    m_DriveListTableModel;
    private QuickHelpButton                        m_QuickHelpButton;
    private JButton                                m_RemoveButton;
    private JLabel                                 m_TotalCapacityValue;
    private static final int VISIBLE_ROW_COUNT = 6;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(120);
}
