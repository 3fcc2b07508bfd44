package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.storage.DriveListTableModel;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.YesConfirmationPanel;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskAction;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessageContentPanel;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RemoveDrivesFromDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(120);
    
    /** Amount of visible rows when displaying drive candidates for removal table. */
    private static final int VISIBLE_ROW_COUNT = 6;

    /** Limit on maximum number of drives supported for removal. */
    private static final int REMOVE_DRIVE_LIMIT = 12;
    
    /** The target disk pool information for removing drive capacity form the disk pool. */
    private VolumeGroupInfo m_DiskPoolInfo;

    /** The current set of drives that are assigned to the disk pool, excluding removed drives. */
    private DriveInfo [] m_DiskPoolDriveInfos;
    
    /** The storage array facade. */
    private StorageArrayFacade m_Facade;

    /** The dialog quick help button linking to help on the drive removal limit. */
    private QuickHelpButton m_QuickHelpButton;

    /** The "remove" button. */
    private JButton m_RemoveButton;
    
    /** The maximum number of supported drive reductions. */
    private long m_MaxRemovableDriveCount;
    
    /** The drive table listing all the drives which can be removed. */
    private ObjectJTable m_DriveTable;
    
    /** The drive table model. */
    private DriveListTableModel m_DriveListTableModel;
    
    /** The total capacity label. */
    private JLabel m_TotalCapacityValue;

    /** The help broker reference for providing help for disk pool drive reduction. */
    private HelpBroker m_HelpBroker;
    
    /**
     * Shows the dialog wrapper to the Remove Drives feature.
     * Gather information about the target Disk Pool and arguments for displaying drive candidates for reduction.
     * 
     * @param parent - the parent UI component.
     * @param facade - the storage and array facade.
     * @param helpBroker - the application help provider.
     * @param diskPool - the target Disk Pool.
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker,
                                  final VolumeGroupInfo diskPool)
    {
        final RemovableDriveFinderTask finderTask = new RemovableDriveFinderTask(diskPool, facade);
        final TaskAction taskAction = TaskFactory.createBackgroundBusyTask(finderTask, parent);        
        finderTask.addPropertyChangeListener(new PropertyChangeListener() 
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "error")
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (finderTask.hasErrorOccurred()) return;
                    final int removableDriveCount;
                    try { removableDriveCount = ((Integer) finderTask.get()).intValue(); }
                    catch (Exception ex) { TRACE_COMPONENT.printStackTrace(Level.WARNING, ex); return; }
                    // Ineligible for reduction operation.
                    if (removableDriveCount == 0)
                    {
                        final String message = MessageFormat.format(Resource.getString("DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT"),
                                                                    diskPool.getUserAssignedLabel());
                        final MessagePanel messagePanel = new MessagePanel(Resource.getString("DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE"),
                                                                           message, 2, DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog(parent, true);
                        return;
                    }
                    final RemoveDrivesFromDiskPoolDialog dialog = new RemoveDrivesFromDiskPoolDialog(parent, facade, helpBroker, 
                                                                                                     diskPool, removableDriveCount);
                    dialog.setVisible(true);
                }
            }
        });
        taskAction.run();
    }

    /**
     * Processes UI component activated events.
     * 
     * @param event - the event of which component triggered.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_RemoveButton)
            confirmAndExecute();
    }
    
    /**
     * Invoked when the drive table selection has changed.
     * 
     * @param event - the event of selection change.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getValueIsAdjusting()) return;
        final Object [] selectedDrives = m_DriveTable.getSelectedObjects();
        long total = 0;
        for (Object selectedNameAndDrive : selectedDrives)
        {
            final DriveInfo driveInfo = ((DriveListTableModel.NameAndDriveInfo) selectedNameAndDrive).getDriveInfo(); 
            total += driveInfo.getUsableCapacity();
        }
        m_TotalCapacityValue.setText(DisplayCapacity.format(total, true).toString());
        
        m_RemoveButton.setEnabled(selectedDrives.length > 0 && 
                                  selectedDrives.length <= REMOVE_DRIVE_LIMIT && 
                                  selectedDrives.length <= m_MaxRemovableDriveCount);
    }
    
    /**
     * Displays the confirmation dialog for removing the selected drives from the Disk Pool
     * and starts the removal once confirmed.
     */
    private void confirmAndExecute()
    {
        final ParentModalDialogV2 confirmationDialog = new ParentModalDialogV2(this, DialogPanel.ButtonOption.NO_BUTTONS, null);
        final MessageContentPanel messageContentPanel = new MessageContentPanel(Resource.getString("CONFIRM_REMOVE_DRIVES_MSG"),
                                                                                MessageContentPanel.IconOption.WARNING);
        final JCheckBox secureDiskPoolCheckbox = new JCheckBox(Resource.getString("SECURE_DISK_POOL_LABEL"));
        secureDiskPoolCheckbox.setMnemonic(Resource.getChar("SECURE_DISK_POOL_MNEMONIC"));

        confirmationDialog.setTitle(Resource.getString("CONFIRM_REMOVE_DRIVES_TITLE"));
        final DriveInfo [] remainingDrives = getAvailableDrivesPostReduction();
        if (isLastDADrivesSetForRemoval(remainingDrives))
            messageContentPanel.addMessage(Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_DA_MSG"));
        if (isLastSecureDrivesSetForRemoval(remainingDrives))
        {
            messageContentPanel.addMessage(Resource.getString("CONFIRM_REMOVE_DRIVES_ADDITIONAL_FDE_MSG"));
            messageContentPanel.addMessageComponent(secureDiskPoolCheckbox);            
        }
        final javax.swing.JButton okButton = confirmationDialog.addOKButton();
        confirmationDialog.addNoButton();
        final YesConfirmationPanel yesNoinputPanel = new YesConfirmationPanel(okButton);
        messageContentPanel.addMessageComponent(yesNoinputPanel);
        confirmationDialog.setContentPanel(messageContentPanel);
        final DiskPoolDriveReductionTask task = new DiskPoolDriveReductionTask(m_DiskPoolInfo, getSelectedDriveInfos(),
                                                                               secureDiskPoolCheckbox.isSelected(), m_Facade);
        // Keep the task in step with the user's choice made while the confirmation dialog is shown.
        secureDiskPoolCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                task.mi_SecureEnable = secureDiskPoolCheckbox.isSelected();
            }
        });
        task.addPropertyChangeListener(new PropertyChangeListener() 
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "error")
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (task.hasErrorOccurred()) return;
                    close();
                }
            }
        });
        confirmationDialog.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, this));
        confirmationDialog.setVisible(true);
        okButton.setEnabled(false);
    }
    
    /**
     * Collects the selected drive candidates for reduction operation.
     * 
     * @return the currently selected array of drives for reduction.
     */
    private DriveInfo [] getSelectedDriveInfos()
    {
        final List<DriveInfo> drives = new ArrayList<>();
        final Object [] selectedDrives = m_DriveTable.getSelectedObjects();
        for (Object drive : selectedDrives)
            drives.add(((DriveListTableModel.NameAndDriveInfo) drive).getDriveInfo());
        return drives.toArray(new DriveInfo[drives.size()]);
    }
    
    /**
     * Checks whether the selected drives are the last non-secure-capable drives of the disk pool.
     * This will provide additional confirmation warning to the user of the expected outcome of the operation.
     * 
     * @param remainingDrives - the drives remaining after removal.
     * 
     * @return true if all remaining drives are secure-capable and at least one selected drive is not. 
     */
    private boolean isLastSecureDrivesSetForRemoval(DriveInfo [] remainingDrives)
    {
        for (DriveInfo driveInfo : remainingDrives)
            if (!driveInfo.getFdeCapable()) return false;

        for (DriveInfo driveInfo : getSelectedDriveInfos())
            if (!driveInfo.getFdeCapable()) return true;

        return false;
    }

    /**
     * Checks whether the selected drives are the last non-DA-capable drives of the disk pool.
     * This will provide additional confirmation warning to the user of the expected outcome of the operation.
     * 
     * @param remainingDrives - the drives remaining after removal.
     * 
     * @return true if all remaining drives are DA-capable and at least one selected drive is not. 
     */
    private boolean isLastDADrivesSetForRemoval(DriveInfo [] remainingDrives)
    {
        for (DriveInfo driveInfo : remainingDrives)
            if (!driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) return false;

        for (DriveInfo driveInfo : getSelectedDriveInfos())
            if (!driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) return true;

        return false;
    }
    
    /**
     * Retrieves the remaining drives after the user's current selection of removal candidates.
     * For example, if the current set has 12 drives and the user selected 5, post removal will have 7.
     * 
     * @return the remaining unselected drives.
     */
    private DriveInfo [] getAvailableDrivesPostReduction()
    {
        final List<DriveInfo> selectedDriveList = Arrays.asList(getSelectedDriveInfos());
        final List<DriveInfo> remainingDriveList = new ArrayList<>();
        for (DriveInfo driveInfo : m_DiskPoolDriveInfos)
            if (!selectedDriveList.contains(driveInfo)) remainingDriveList.add(driveInfo);
        return remainingDriveList.toArray(new DriveInfo [remainingDriveList.size()]);
    }
    
    /**
     * Constructs the Remove Drives from Disk Pool dialog.
     * 
     * @param parent - the parent UI component.
     * @param facade - the storage and array facade.
     * @param helpBroker - the application help provider.
     * @param diskPool - the target Disk Pool.
     * @param maxRemovableDriveCount - the maximum number of drives which may be removed.
     */
    private RemoveDrivesFromDiskPoolDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                                       VolumeGroupInfo diskPool, long maxRemovableDriveCount)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_DiskPoolInfo = diskPool;
        m_MaxRemovableDriveCount = maxRemovableDriveCount;
        m_HelpBroker = helpBroker;
        final DriveInfo [] currentDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(m_DiskPoolInfo.getVolumeGroupRef());

        // Removes drives which are in the midst of removal.
        final List<DriveInfo> removableDriveList = new ArrayList<>();
        for (DriveInfo driveInfo : currentDrives)
            if (driveInfo.getRemoved()) TRACE_COMPONENT.println(Level.INFO, "A drive under removal is referenced.");
            else removableDriveList.add(driveInfo);
        m_DiskPoolDriveInfos = removableDriveList.toArray(new DriveInfo[removableDriveList.size()]);
        initializeComponents();
    }

    /**
     * Carefully orchestrates the layout for the Remove Drives from Disk Pool dialog fields.
     * Their are five main sections in the dialog: disk pool information,
     * quick help text button, drive candidate selection, usable capacity of the selected drives
     * and the buttons panel.
     */
    private void initializeComponents()
    {
        setTitle(Resource.getString("DISK_POOL_REMOVE_DRIVES_TITLE"));
        final ContentPanel contentPanel = new ContentPanel();
        final DiskPoolInformationPanel informationPanel = new DiskPoolInformationPanel(m_DiskPoolInfo, m_Facade.getStorageArrayInfo());
        m_QuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK"),
                                                "faq_remove_drive_limit", m_HelpBroker);
        final JScrollPane expansionScrollPane = new JScrollPane(createReductionCandidateTable());
        final JLabel selectCandidateLabel = new JLabel(MessageFormat.format(Resource.getString("SELECT_DRIVES_FOR_REDUCTION_LABEL"),
                                                                            maxDrivesToRemove(m_MaxRemovableDriveCount)));
        selectCandidateLabel.setDisplayedMnemonic(Resource.getChar("SELECT_DRIVES_MNEMONIC"));
        selectCandidateLabel.setLabelFor(m_DriveTable);
        
        final JLabel totalCapacityLabel = new JLabel(Resource.getString("TOTAL_USABLE_CAPACITY_SELECTED"));
        m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0D, true).toString());
        final QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY"));

        m_RemoveButton = new JButton(Resource.getString("BUTTON_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("BUTTON_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        addButton(m_RemoveButton);
        addCancelButton();
        setDefaultButton(m_RemoveButton.getActionCommand());
        setInitialFocusTo(m_DriveTable);
        
        m_RemoveButton.addActionListener(this);
        m_DriveTable.getSelectionModel().addListSelectionListener(this);

        final GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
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
                        .addComponent(totalCapacityQuickHelpLabel)
                       )
               );
        layout.setVerticalGroup(layout.createSequentialGroup()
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
                        .addComponent(totalCapacityQuickHelpLabel)
                     )
               ); 
        setContentPanel(contentPanel);
    }
    
    /**
     * Get the maximum number of supported drives for removal.
     * 
     * @param availableDrivesForRemoval - the number of drives available for removal in the disk pool.
     * 
     * @return the maximum number of drives which may be removed from the disk pools.
     */
    private long maxDrivesToRemove(long availableDrivesForRemoval)
    {
        if (m_MaxRemovableDriveCount < REMOVE_DRIVE_LIMIT)
            return m_MaxRemovableDriveCount;
        return REMOVE_DRIVE_LIMIT;
    }
    
    /**
     * Creates the table of drive candidates for removal.
     * 
     * @return the drive candidate table component.
     */
    private ObjectJTable createReductionCandidateTable()
    {
        final boolean isAdvancedDriveFormatSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(66);
        final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DriveListTableModel = new DriveListTableModel(Arrays.asList(m_DiskPoolDriveInfos));
        m_DriveTable = new ObjectJTable(m_DriveListTableModel);
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveTable.setTableRowAndColumnSizes();
        if (!isAdvancedDriveFormatSupported )
        {
            final int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView(10);
            final int columnBlockFormat = m_DriveTable.convertColumnIndexToView(11);
            m_DriveTable.hideColumn(columnLogicalSectorSize);
            m_DriveTable.hideColumn(columnBlockFormat);
        }
        m_DriveTable.hideColumn(0);
        m_DriveTable.hideColumn(1);
        m_DriveTable.hideColumn(7);
        m_DriveTable.hideColumn(8);
        m_DriveTable.hideColumn(9);
        // In case of a wembley tray, make sure the tray is not depraved of useful information
        // such as locations and its type.
        if (!VolumeUtils.isWembleyTrayExists((storageArrayInfo.getTrayInfos())))
            m_DriveTable.hideColumn(3);
        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 21))
            m_DriveTable.hideColumn(12);
        if (!VolumeUtils.isFeatureSupported(storageArrayInfo, 22))
            m_DriveTable.hideColumn(13);
        m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width, 
                                                                      m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));
        return m_DriveTable;
    }
    
    /**
     * The task of retrieving the estimated number of drives eligible for removal from a given Disk Pool.
     */
    private static class RemovableDriveFinderTask extends AbstractTask<Integer>
    {
        /** The target Disk Pool. */
        VolumeGroupInfo mi_DiskPool;
        
        /** The storage and array facade. */
        StorageArrayFacade mi_Facade;

        /**
         * Initialize the task.
         * 
         * @param diskPool - the target Disk Pool.
         * @param facade - the storage and array facade.
         */
        RemovableDriveFinderTask(VolumeGroupInfo diskPool, StorageArrayFacade facade)
        {
            mi_DiskPool = diskPool;
            mi_Facade = facade;
        }
        
        @Override
        protected Integer doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            return mi_Facade.getDiskPoolReductionDriveCount(mi_DiskPool.getVolumeGroupRef());
        }
    }
    
    /**
     * The removal operation of the drives from a given Disk Pool.
     */
    private static class DiskPoolDriveReductionTask extends AbstractTask<Void>
    {
        /** The target Disk Pool information for removing drive capacity form the disk pool. */
        VolumeGroupInfo mi_DiskPool;

        /** The arrays of drives selected from the reduction candidate disk pool group. */
        DriveInfo [] mi_DriveInfos;

        /** The flag indicating whether the Disk Pool is to be secured after the drives are removed. */
        boolean mi_SecureEnable;

        /** The storage and array facade. */
        StorageArrayFacade mi_Facade;

        /**
         * Construct a disk pool drive removal with the following arguments.
         * 
         * @param diskPool - the target disk pool for removal.
         * @param drives - the selected drive candidates for removal.
         * @param secureEnable - need to secure the disk pool after removal.
         * @param facade - the storage and array facade.
         */
        DiskPoolDriveReductionTask(VolumeGroupInfo diskPool, DriveInfo [] drives, boolean secureEnable, StorageArrayFacade facade)
        {
            mi_DiskPool = diskPool;
            mi_DriveInfos = drives;
            mi_SecureEnable = secureEnable;
            mi_Facade = facade;
        }
        
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is initiated.");
            mi_Facade.startDiskPoolReduction(mi_DiskPool.getVolumeGroupRef(), mi_DriveInfos);
            TRACE_COMPONENT.println(Level.INFO, "Drive reduction is done.");
            if (mi_SecureEnable) 
            {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to secure the disk pool.");
                mi_Facade.secureDiskPool(mi_DiskPool);
                TRACE_COMPONENT.println(Level.INFO, "Disk pool has been secured now.");
            }
            return null;
        }
    }
}
