package zaltevo.v1152api2.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.storage.DriveListTableModel;
import zaltevo.v1152api2.sam.util.DisplayCapacity;
import zaltevo.v1152api2.sam.util.YesConfirmationPanel;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.shared.ObjectJTable;
import zaltevo.v1152api2.shared.QuickHelpButton;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessageContentPanel;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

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
 * This dialog is used to perform the volume group drive reduction &#58; remove
 * drives from a pool. It shows a list of drives that are selected for drive
 * reduction and confirmed by a user.
 *
 */
@SuppressWarnings("serial")
public class RemoveDrivesFromDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent( 120 );

    /** The number of rows the candidate drive table should show simultaneously. */
    private final static int VISIBLE_ROW_COUNT = 6;

    /** The disk pool that the user is removing drives from. */
    private VolumeGroupInfo m_DiskPoolInfo;

    /** The drives that are in the disk pool being edited. */
    private DriveInfo[] m_DiskPoolDriveInfos;

    private StorageArrayFacade m_Facade;

    private QuickHelpButton m_QuickHelpButton;
    private JButton m_RemoveButton;

    /** The maximum number of drives that the user can remove from the disk pool. */
    private long m_MaxRemovableDriveCount;

    private ObjectJTable m_DriveTable;
    private DriveListTableModel m_DriveListTableModel;
    private JLabel m_TotalCapacityValue;

    private HelpBroker m_HelpBroker;


    /**
     * This method creates an instance of this dialog and displays it modally.
     * @param parent The parent component
     * @param facade The facade to execute the operation on.
     * @param helpBroker The reference to a HelpBroker object for context sensitive help links within
     * this dialog.
     * @param diskPool The disk pool to remove drives from.
     */
    public static void showDialog( Window parent,
                                   StorageArrayFacade facade,
                                   HelpBroker helpBroker,
                                   VolumeGroupInfo diskPool )
    {
        final RemovableDriveFinderTask finderTask = new RemovableDriveFinderTask( diskPool, facade );

        TaskAction taskAction = TaskFactory.createBackgroundBusyTask( finderTask, parent );

        finderTask.addPropertyChangeListener( new PropertyChangeListener()
        {
            @Override
            public void propertyChange( PropertyChangeEvent event )
            {
                if ( event.getPropertyName() == "error" )
                {
                    TRACE_COMPONENT.printStackTrace( Level.WARNING, (Exception)event.getNewValue() );
                    return;
                }

                if ( event.getPropertyName() != "state" || event.getNewValue() != Task.State.DONE )
                {
                    return;
                }

                if ( finderTask.hasErrorOccurred() )
                {
                    return;
                }

                int removableDriveCount;

                try
                {
                    removableDriveCount = finderTask.get().intValue();
                }
                catch ( Exception ex )
                {
                    TRACE_COMPONENT.printStackTrace( Level.WARNING, ex );

                    return;
                }

                if ( removableDriveCount == 0 )
                {
                    String message = MessageFormat.format
                    (
                        Resource.getString( "DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT" ),
                        diskPool.getUserAssignedLabel()
                    );

                    MessagePanel messagePanel = new MessagePanel
                    (
                        Resource.getString( "DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE" ),
                        message,
                        2,
                        DialogPanel.ButtonOption.OK
                    );

                    messagePanel.showDialog( parent, true );

                    return;
                }

                RemoveDrivesFromDiskPoolDialog dialog = new RemoveDrivesFromDiskPoolDialog( parent,
                        facade, helpBroker, diskPool, removableDriveCount );

                dialog.setVisible( true );
            }
        } );

        taskAction.run();
    }

    @Override
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == m_RemoveButton )
        {
            confirmAndExecute();
        }
    }

    @Override
    public void valueChanged( ListSelectionEvent event )
    {
        // Ignore extra messages.
        if ( event.getValueIsAdjusting() )
        {
            return;
        }

        Object [] selectedDrives = m_DriveTable.getSelectedObjects();
        long total = 0;

        for ( Object selectedNameAndDrive : selectedDrives )
        {
            total += ( (DriveListTableModel.NameAndDriveInfo)selectedNameAndDrive ).getDriveInfo().getUsableCapacity();
        }

        m_TotalCapacityValue.setText( DisplayCapacity.format( total, true ).toString() );

        m_RemoveButton.setEnabled( selectedDrives.length > 0 && selectedDrives.length <= m_MaxRemovableDriveCount );
    }

    // Shows the caution messages for the selected drives and asks the user to confirm
    // the drive reduction before it is performed.
    private void confirmAndExecute()
    {
        final ParentModalDialogV2 confirmationDialog =  new ParentModalDialogV2(
                this,
                Dialog.ModalityType.DOCUMENT_MODAL,
                DialogPanel.ButtonOption.NO_BUTTONS,
                null );

        //This is the place we want to put in caution messages whenever deemed necessary for drive depletion.
        MessageContentPanel messageContentPanel =
                new MessageContentPanel( Resource.getString( "CONFIRM_REMOVE_DRIVES_MSG" ), MessageContentPanel.IconOption.WARNING );

        final JCheckBox secureDiskPoolCheckbox = new JCheckBox( Resource.getString( "SECURE_DISK_POOL_LABEL" ) );
        secureDiskPoolCheckbox.setMnemonic( Resource.getChar( "SECURE_DISK_POOL_MNEMONIC" ) );

        confirmationDialog.setTitle( Resource.getString( "CONFIRM_REMOVE_DRIVES_TITLE" ));


        // Determine whether the selection removes the last drives that are not DA capable.
        DriveInfo[] remainingDrives = getAvailableDrivesPostReduction();
        if ( isLastDADrivesSetForRemoval( remainingDrives ) )
        {
            messageContentPanel.addMessage( Resource.getString( "CONFIRM_REMOVE_DRIVES_ADDITIONAL_DA_MSG" ) );
        }

        // We need to show a check box here for secure disk pool warning as well.
        if ( isLastSecureDrivesSetForRemoval( remainingDrives ) )
        {
            messageContentPanel.addMessage( Resource.getString( "CONFIRM_REMOVE_DRIVES_ADDITIONAL_FDE_MSG" ) );
            messageContentPanel.addMessageComponent( secureDiskPoolCheckbox );
        }

        // The OK button starts disabled; the YesConfirmationPanel enables it once the user confirms.
        final JButton okButton = confirmationDialog.addOKButton();
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() { okButton.setEnabled( false ); }
        } );

        confirmationDialog.addNoButton();

        YesConfirmationPanel yesNoinputPanel = new YesConfirmationPanel( okButton );

        messageContentPanel.addMessageComponent( yesNoinputPanel );

        confirmationDialog.setContentPanel( messageContentPanel );

        // Final commit action.
        final DiskPoolDriveReductionTask task = new DiskPoolDriveReductionTask(
                m_DiskPoolInfo,
                getSelectedDriveInfos(),
                secureDiskPoolCheckbox,
                m_Facade );

        task.addPropertyChangeListener( new PropertyChangeListener()
        {
            @Override
            public void propertyChange( PropertyChangeEvent event )
            {
                if ( event.getPropertyName() == "error" )
                {
                    TRACE_COMPONENT.printStackTrace( Level.WARNING, (Exception)event.getNewValue() );

                    return;
                }

                if ( event.getPropertyName() != "state" || event.getNewValue() != Task.State.DONE )
                {
                    return;
                }

                if ( task.hasErrorOccurred() )
                {
                    return;
                }

                close();
            }
        } );

        confirmationDialog.setCommitTaskAction
        (
            TaskFactory.createBackgroundBusyTask( task, this )
        );

        // Launch the confirmation Dialog.
        confirmationDialog.setVisible( true );


    }

    /**
     * Retrieve a DriveInfo array using the selected drives from the drive table.
     */
    private DriveInfo [] getSelectedDriveInfos()
    {
        List<DriveInfo> drives = new ArrayList<DriveInfo>();
        Object [] selectedDrives = m_DriveTable.getSelectedObjects();

        for ( Object drive : selectedDrives )
        {
            drives.add( ( (DriveListTableModel.NameAndDriveInfo)drive ).getDriveInfo() );
        }

        return drives.toArray( new DriveInfo[drives.size()] );
    }

    /**
     * Check whether or not the drives selected include the last drives in this pool that are not FDE capable.
     *
     * @return Flag for whether or not all remaining drives are FDE capable while some selected drive is not
     */
    private boolean isLastSecureDrivesSetForRemoval( DriveInfo [] remainingDrives )
    {
        boolean ret = false;

        // Check whether any remaining drive is not FDE capable.
        for ( DriveInfo driveInfo : remainingDrives )
        {
            if ( !driveInfo.getFdeCapable() )
            {
                return false;
            }
        }

        // Check for the first drive in the selection that is not FDE capable.
        for ( DriveInfo driveInfo : getSelectedDriveInfos() )
        {
            if ( !driveInfo.getFdeCapable() )
            {
                // One such drive in the selection is enough; we can return true.
                return true;
            }
        }

        return ret;
    }



    /**
     * Check whether or not the drives selected include the last drives in this pool that are not DA capable.
     *
     * @return Flag for whether or not all remaining drives are DA capable while some selected drive is not.
     */
    private boolean isLastDADrivesSetForRemoval( DriveInfo [] remainingDrives )
    {
        boolean ret = false;

        // Check whether any remaining drive is not DA capable.
        for ( DriveInfo driveInfo : remainingDrives )
        {
            if ( !driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() )
            {
                return false;
            }
        }

        // Check for the first drive in the selection that is not DA capable.
        for ( DriveInfo driveInfo : getSelectedDriveInfos() )
        {
            if ( !driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() )
            {
                // One such drive in the selection is enough; we can return true.
                return true;
            }
        }

        return ret;
    }

    private DriveInfo[] getAvailableDrivesPostReduction()
    {
       List<DriveInfo> selectedDriveList = Arrays.asList( getSelectedDriveInfos() );
       List<DriveInfo> remainingDriveList = new ArrayList<DriveInfo>();

       for ( DriveInfo driveInfo : m_DiskPoolDriveInfos )
       {
           if ( !selectedDriveList.contains( driveInfo ) )
           {
               remainingDriveList.add( driveInfo );
           }
       }

       return remainingDriveList.toArray( new DriveInfo[ remainingDriveList.size() ] );
    }

    private RemoveDrivesFromDiskPoolDialog
    (
        Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        VolumeGroupInfo diskPool,
        long maxRemovableDriveCount
    )
    {
        super( parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null );

        m_Facade = facade;
        m_DiskPoolInfo = diskPool;
        m_MaxRemovableDriveCount = Math.min( maxRemovableDriveCount,
            facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCRDriveCount() );

        m_HelpBroker = helpBroker;

        DriveInfo [] currentDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( m_DiskPoolInfo.getVolumeGroupRef() );

        List<DriveInfo> removableDriveList = new ArrayList<DriveInfo>();

        // Skip drives that are already being removed.
        for ( DriveInfo driveInfo : currentDrives )
        {
            if ( driveInfo.getRemoved() )
            {
                TRACE_COMPONENT.println( Level.INFO, "A drive under removal is referenced.");
            }
            else
            {
                removableDriveList.add( driveInfo );
            }
        }


        m_DiskPoolDriveInfos = removableDriveList.toArray( new DriveInfo [removableDriveList.size()] );

        initializeComponents();
    }

    private void initializeComponents()
    {
        this.setTitle( Resource.getString( "DISK_POOL_REMOVE_DRIVES_TITLE" ) );

        ContentPanel contentPanel = new ContentPanel();

        final QuickHelpButton trayLossProtectionQuickHelpButton =
            new QuickHelpButton(
                Resource.getString( "RDD_WHAT_IS_TRAY_LOSS_PROTECTION" ),
                "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",
                m_HelpBroker );

        final QuickHelpButton drawerLossProtectionQuickHelpButton =
            new QuickHelpButton(
                Resource.getString( "RDD_WHAT_IS_DRAWER_LOSS_PROTECTION" ),
                "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B",
                m_HelpBroker );

        drawerLossProtectionQuickHelpButton.setVisible(
            DiskPoolUtils.arraySupportsDrawerLossProtection( m_Facade.getStorageArrayInfo() )
            && m_DiskPoolInfo.getDrawerLossProtection() );

        DiskPoolInformationPanel informationPanel =
            new DiskPoolInformationPanel( m_DiskPoolInfo, m_Facade.getStorageArrayInfo() );

        m_QuickHelpButton =
            new QuickHelpButton(
                Resource.getString( "DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK" ),
                "GUID-E9658BD6-FA91-4C80-A752-A39B0A0A0B3A",
                m_HelpBroker );

        JScrollPane expansionScrollPane = new JScrollPane( createReductionCandidateTable() );

        JLabel selectCandidateLabel =
            new JLabel( MessageFormat.format( Resource.getString(
            "SELECT_DRIVES_FOR_REDUCTION_LABEL" ), m_MaxRemovableDriveCount ) );

        selectCandidateLabel.setDisplayedMnemonic( Resource.getChar( "SELECT_DRIVES_MNEMONIC" ) );
        selectCandidateLabel.setLabelFor( m_DriveTable );

        JLabel totalCapacityLabel = new JLabel( Resource.getString( "TOTAL_USABLE_CAPACITY_SELECTED" ) );
        m_TotalCapacityValue = new JLabel( DisplayCapacity.format( 0.0, true ).toString() );

        QuickHelpLabel totalCapacityQuickHelpLabel =
            new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY" ) );

        m_RemoveButton = new JButton( Resource.getString( "BUTTON_REMOVE" ) );
        m_RemoveButton.setMnemonic( Resource.getChar( "BUTTON_REMOVE_MNEMONIC" ) );
        m_RemoveButton.setEnabled( false );

        addButton( m_RemoveButton );
        addCancelButton();
        setDefaultButton( m_RemoveButton.getActionCommand() );
        setInitialFocusTo( m_DriveTable );

        m_RemoveButton.addActionListener( this );
        m_DriveTable.getSelectionModel().addListSelectionListener( this );

        GroupLayout layout = new GroupLayout( contentPanel );

        contentPanel.setLayout( layout );

        layout.setHorizontalGroup
        (
            layout.createParallelGroup()
                .addComponent( trayLossProtectionQuickHelpButton )
                .addComponent( drawerLossProtectionQuickHelpButton )
                .addComponent( informationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE )
                .addComponent( m_QuickHelpButton )
                .addComponent( selectCandidateLabel )
                .addComponent( expansionScrollPane )
                .addGroup
                (
                    layout.createSequentialGroup()
                        .addPreferredGap
                        (
                            LayoutStyle.ComponentPlacement.RELATED,
                            12,
                            Short.MAX_VALUE
                        )
                        .addComponent( totalCapacityLabel )
                        .addGap( 6 )
                        .addComponent( m_TotalCapacityValue )
                        .addGap( 6 )
                        .addComponent( totalCapacityQuickHelpLabel )
                )
        );

        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addComponent( trayLossProtectionQuickHelpButton )
                .addComponent( drawerLossProtectionQuickHelpButton )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( informationPanel  )
                .addGap( 12 )
                .addComponent( m_QuickHelpButton )
                .addGap( 12 )
                .addComponent( selectCandidateLabel )
                .addGap( 6 )
                .addComponent( expansionScrollPane )
                .addGap( 12 )
                .addGroup
                (
                    layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                        .addComponent( totalCapacityLabel )
                        .addComponent( m_TotalCapacityValue )
                        .addComponent( totalCapacityQuickHelpLabel )
                )
        );

        setContentPanel( contentPanel );
    }

    /**
     * Create a table that shows drive candidates that can be removed from the volume group.
     * @return created table object.
     */
    private ObjectJTable createReductionCandidateTable()
    {
        boolean isAdvancedDriveFormatSupported =
            m_Facade.getStorageArrayInfo().isProductCapabilitySupported( 66 );

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DriveListTableModel = new DriveListTableModel( Arrays.asList( m_DiskPoolDriveInfos ), m_Facade.getStorageArrayInfo().containsFipsDrive() );

        m_DriveTable = new ObjectJTable( m_DriveListTableModel );
        m_DriveTable.setAutoCreateRowSorter( true );
        m_DriveTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

        m_DriveTable.setTableRowAndColumnSizes();

        if ( !isAdvancedDriveFormatSupported )
        {
            int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView( 10 );
            int columnBlockFormat = m_DriveTable.convertColumnIndexToView( 11 );

            m_DriveTable.hideColumn( columnLogicalSectorSize );
            m_DriveTable.hideColumn( columnBlockFormat );
        }

        // Hide Mode.
        m_DriveTable.hideColumn( 0 );

        // Hide drive image.
        m_DriveTable.hideColumn( 1 );

        // Hide physical location (hidden by default)
        m_DriveTable.hideColumn( 7 );

        // Always Hide Name(hidden by default).
        m_DriveTable.hideColumn( 8 );

        // Always Hide FIPS field for drive Candidate.
        m_DriveTable.hideColumn( 9 );

        // For non-wembley, hide drawer
        if ( !VolumeUtils.isWembleyTrayExists( storageArrayInfo.getTrayInfos() ) )
        {
            m_DriveTable.hideColumn( 3 );
        }

        // Hide accessibility column if the feature is not supported
        if ( !VolumeUtils.isFeatureSupported( storageArrayInfo, 21 ) )
        {
            m_DriveTable.hideColumn( 12 );
        }

        // Hide DA information if the feature is not supported
        if ( !VolumeUtils.isFeatureSupported( storageArrayInfo, 22 ) )
        {
            m_DriveTable.hideColumn( 13 );
        }

        // Fix the height of the table
        m_DriveTable.setPreferredScrollableViewportSize
        (
            new Dimension (
                m_DriveTable.getPreferredSize().width,
                m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT
            )
        );

        return m_DriveTable;
    }

    /**
     * Task class that retrieves the maximum number of drives that can be removed
     * from the disk pool.
     */
    private static class RemovableDriveFinderTask extends AbstractTask<Integer>
    {
        /** The disk pool being examined. */
        VolumeGroupInfo mi_DiskPool;

        /** The facade providing the connection to the storage array. */
        StorageArrayFacade mi_Facade;

        /**
         * Creates an instance of this class.
         * @param diskPool The disk pool being examined.
         * @param facade The facade to execute the operation on.
         */
        RemovableDriveFinderTask( VolumeGroupInfo diskPool, StorageArrayFacade facade )
        {
            mi_DiskPool = diskPool;
            mi_Facade = facade;
        }

        /**
         * Performs the removable drive count retrieval.
         */
        @Override
        protected Integer doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
        {
            return mi_Facade.getDiskPoolReductionDriveCount( mi_DiskPool.getVolumeGroupRef() );
        }
    }

    /**
     * Task class that removes drives from an existing disk pool.
     */
    private static class DiskPoolDriveReductionTask extends AbstractTask<Void>
    {
        /** The disk pool that drives are removed from. */
        VolumeGroupInfo mi_DiskPool;

        /** The drives that will be removed from the disk pool. */
        DriveInfo [] mi_DriveInfos;

        /** Checkbox that shows whether or not to secure the disk pool afterword. */
        JCheckBox mi_SecureEnable;

        /** The facade providing the connection to the storage array. */
        StorageArrayFacade mi_Facade;

        /**
         * Creates an instance of this class.
         * @param diskPool The disk pool the user is removing drives from.
         * @param drives The drives that the user is removing from the disk pool.
         * @param secureEnable Checkbox that shows whether or not to secure the disk pool afterwards.
         * @param facade The facade to execute the operation on.
         */
        DiskPoolDriveReductionTask ( VolumeGroupInfo diskPool, DriveInfo [] drives, JCheckBox secureEnable, StorageArrayFacade facade )
        {
            mi_DiskPool = diskPool;
            mi_DriveInfos = drives;
            mi_SecureEnable = secureEnable;
            mi_Facade = facade;
        }

        /**
         * Performs the disk pool drive reduction.
         */
        @Override
        protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
        {
            TRACE_COMPONENT.println( Level.INFO, "Drive reduction is initiated.");
            mi_Facade.startDiskPoolReduction( mi_DiskPool.getVolumeGroupRef(), mi_DriveInfos );
            TRACE_COMPONENT.println( Level.INFO, "Drive reduction is done." );

            if( mi_SecureEnable.isSelected() )
            {
                TRACE_COMPONENT.println( Level.INFO, "Attempting to secure the disk pool.");
                mi_Facade.secureVolumeGroup( mi_DiskPool );
                TRACE_COMPONENT.println( Level.INFO, "Disk pool has been secured now.");
            }

            return null;
        }
    }
}
