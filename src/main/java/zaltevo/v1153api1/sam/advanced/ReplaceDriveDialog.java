package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.DrawerLocation;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;
import zaltevo.v1153api1.shared.table.PICapable;
import zaltevo.v1153api1.shared.table.SlotLocation;
import zaltevo.v1153api1.shared.table.Speed;
import zaltevo.v1153api1.shared.table.TrayDrawerProtection;
import zaltevo.v1153api1.shared.table.TrayDrawerProtectionRenderer;
import zaltevo.v1153api1.shared.table.TrayLocation;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ReplaceDriveDialog extends ParentModalDialogV2
{
    /**
     * The width of the scroll panes
     */
    private final static int TABLE_WIDTH = 600;
    
    /**
     * Number of rows to display for the drive to replace.
     */
    private static final int DRIVE_TO_REPLACE_ROW_COUNT = 1;

    /**
     * Number of rows to display for the list of drives that can be put
     * into the bad drive's place.
     */
    private static final int AVAILABLE_DRIVES_ROW_COUNT = 5;

    /**
     * Maximum drives per tray/drawer for RAID levels that tolerate the loss of one drive.
     */
    private static final int SINGLE_DRIVE_PROTECTION = 1;

    /**
     * Maximum drives per tray/drawer for RAID levels that tolerate the loss of two drives.
     */
    private static final int DOUBLE_DRIVE_PROTECTION = 2;
    
    /**
     * Trace settings for the replace drive dialog
     */
    private static final TraceComponent TRACE_REPLACE_DRIVE = Trace.getComponent( 99 );

    //local instance variables
    private StorageArrayFacade   m_Facade;
    private StorageArrayInfo     m_SAInfo;
    private VolumeGroupInfo      m_VolumeGroupInfo;
    private DriveInfo            m_DriveToReplace;

    private ObjectJTable                m_AvailableDrivesTable;
    private ObjectJTable                m_DriveToReplaceTable;
    private ReplaceDriveTableModel      m_AvailableTableModel;
    private ReplaceDriveTableModel      m_ReplaceTableModel;
    private JCheckBox                   m_FailDriveCheckbox;

    private class ReplaceDriveContentPanel extends ContentPanel
    {
        @Override
        public void setDataValid( final boolean valid )
        {
            super.setDataValid( valid );
        }
    }

    /**
     * Comparator for drives.
     * <p>
     * Sorts preferred replacements first:
     * <ul>
     *   <li>drives that keep tray loss protection (not for disk pools),</li>
     *   <li>drives that are not sparing for the drive to replace,</li>
     *   <li>drives in lower numbered trays,</li>
     *   <li>drives in lower slots.</li>
     * </ul>
     */
    private class DriveComparator implements Comparator<DriveInfo>
    {
        /**
         * Compares the two drives given for sort order with preference based on
         * the available drives' impact on tray loss protection and their location.
         * @param firstDrive - the first <code>DriveInfo</code> to compare.
         * @param secondDrive - the second <code>DriveInfo</code> to compare.
         * @return an int specifying which DriveInfo is the better replacement.
         *   If the first drive is preferred, it will return a negative number;
         *   if the second is preferred, it will return a positive number; or,
         *   if the two DriveInfo objects are equal, it will return 0.
         */
        @Override
        public int compare( final DriveInfo firstDrive, final DriveInfo secondDrive )
        {
            if ( !m_VolumeGroupInfo.isDiskPool() )
            {
                // Non-Disk Pool

                if ( calculateTrayLossProtection( firstDrive ) && !calculateTrayLossProtection( secondDrive ) )
                {
                    // First drive is on the preferable path
                    return -1;
                }
                else if ( !calculateTrayLossProtection( firstDrive ) && calculateTrayLossProtection( secondDrive ) )
                {
                    // Second drive is on the preferable path
                    return 1;
                }
            }

            if ( isSparingForDriveToReplace( firstDrive ) )
            {
                // First drive is a less preferable path
                return 1;
            }
            else if ( isSparingForDriveToReplace( secondDrive ) )
            {
                // Second drive is a less preferable path
                return -1;
            }

            // Compare the tray IDs...
            if ( firstDrive.getLocationInfo().getTrayInfo().getTrayId() > secondDrive.getLocationInfo().getTrayInfo().getTrayId() )
            {
                // First drive is a less preferable path
                return 1;
            }
            else if ( firstDrive.getLocationInfo().getTrayInfo().getTrayId() < secondDrive.getLocationInfo().getTrayInfo().getTrayId() )
            {
                // Second drive is a less preferable path
                return -1;
            }

            // Compare the slots...
            if ( firstDrive.getLocationInfo().getSlot() > secondDrive.getLocationInfo().getSlot() )
            {
                // First drive is a less preferable path
                return 1;
            }
            else if ( firstDrive.getLocationInfo().getSlot() < secondDrive.getLocationInfo().getSlot() )
            {
                // Second drive is a less preferable path
                return -1;
            }

            // Same tray and slot
            return 0;

        } // compare()

    } // DriveComparator class

    private class ReplaceDriveTableModel extends AbstractObjectsTableModel<DriveInfo>
    {
        static final int COLUMN_DRIVE_STATUS = 0;
        static final int COLUMN_TRAY = 1;
        static final int COLUMN_DRAWER = 2;
        static final int COLUMN_SLOT = 3;
        static final int COLUMN_TRAY_LOSS_PROTECTION = 4;
        static final int COLUMN_DRAWER_LOSS_PROTECTION = 5;
        static final int COLUMN_CAPACITY = 6;
        static final int COLUMN_SPEED = 7;
        static final int COLUMN_SECTOR_SIZE = 8;
        static final int COLUMN_SECTOR_FORMAT = 9;
        static final int COLUMN_MEDIA_TYPE = 10;
        static final int COLUMN_INTERFACE_TYPE = 11;
        static final int COLUMN_SECURITY_CAPABLE = 12;
        static final int COLUMN_PI = 13;
        
        public ReplaceDriveTableModel()
        {
            final List<String> columnNames = new ArrayList<String>();
            columnNames.add( Resource.getString( "RDD_DRIVE_STATUS" ) );
            columnNames.add( Resource.getString( "PDFD_DRIVE_TABLE_COLUMN_TRAY" ) );
            columnNames.add( Resource.getString( "PDFD_DRIVE_TABLE_COLUMN_DRAWER" ) );
            columnNames.add( Resource.getString( "PDFD_DRIVE_TABLE_COLUMN_SLOT" ) );
            columnNames.add( Resource.getString( "RDD_TRAY_LOSS_PROTECTION" ) );
            columnNames.add( Resource.getString( "RDD_DRAWER_LOSS_PROTECTION" ) );
            columnNames.add( Resource.getString( "RDD_USABLE_CAPACITY" ) );
            columnNames.add( Resource.getString( "RDD_SPEED" ) );
            columnNames.add( Resource.getString( "RDD_LOGICAL_SECTOR_SIZE" ) );
            columnNames.add( Resource.getString( "RDD_DRIVE_BLOCK_FORMAT" ) );
            columnNames.add( Resource.getString( "RDD_MEDIA_TYPE" ) );
            columnNames.add( Resource.getString( "RDD_INTERFACE_TYPE" ) );
            columnNames.add( Resource.getString( "RDD_SECURITY_CAPABLE" ) );
            columnNames.add( Resource.getString( "RDD_PI_CAPABLE" ) );

            setColumnNames( columnNames );
        }

        @Override
        protected Object getColumnAt( final DriveInfo drive, final int columnIndex )
        {
            switch ( columnIndex )
            {
                case COLUMN_DRIVE_STATUS:
                    return getStatus( drive );

                case COLUMN_TRAY:
                    return new TrayLocation( drive.getLocationInfo().getTrayInfo() == null ? -1 : drive.getLocationInfo().getTrayInfo().getTrayId() );

                case COLUMN_DRAWER:
                    return new DrawerLocation( drive.getDrawerLocation() );

                case COLUMN_SLOT:
                    return new SlotLocation( drive.getLocationInfo().getSlot(), drive.getPositionName() );

                case COLUMN_TRAY_LOSS_PROTECTION:
                    return new TrayDrawerProtection( calculateTrayLossProtection( drive ), m_VolumeGroupInfo.getRaidLevel() );

                case COLUMN_DRAWER_LOSS_PROTECTION:
                    return new TrayDrawerProtection( calculateDrawerLossProtection( drive ), m_VolumeGroupInfo.getRaidLevel() );

                case COLUMN_CAPACITY:
                    return new Capacity( drive.getUsableCapacity() );

                case COLUMN_SPEED:
                    return new Speed( drive );

                case COLUMN_SECTOR_SIZE:
                    return new LogicalSectorSize( drive.getBlkSize() );

                case COLUMN_SECTOR_FORMAT:
                    return new DriveBlockType( drive );

                case COLUMN_MEDIA_TYPE:
                    return SamUtilities.getDriveMediaTypeValueToString( drive.getDriveMediaType().getValue() );

                case COLUMN_INTERFACE_TYPE:
                    return SamUtilities.driveTypeValueToString( drive.getPhyDriveType().getValue() );

                case COLUMN_SECURITY_CAPABLE:
                    return VolumeUtils.getDriveSecurityCapableString( drive, m_SAInfo.containsFipsDrive() );
                
                case COLUMN_PI:
                    return new PICapable( drive.getProtectionInformationCapabilities().getProtectionType() );

                default:
                    TRACE_REPLACE_DRIVE.println( Level.WARNING, "Unknown column index {0}", columnIndex );
                    assert( false ) : columnIndex;
                    return "";
            }
        }

        @Override
        public Class<?> getColumnClass( final int columnIndex )
        {
            switch ( columnIndex )
            {
                case COLUMN_DRIVE_STATUS:
                    return String.class;

                case COLUMN_TRAY:
                    return TrayLocation.class;

                case COLUMN_DRAWER:
                    return DrawerLocation.class;

                case COLUMN_SLOT:
                    return SlotLocation.class;

                case COLUMN_TRAY_LOSS_PROTECTION:
                    return TrayDrawerProtection.class;

                case COLUMN_DRAWER_LOSS_PROTECTION:
                    return TrayDrawerProtection.class;

                case COLUMN_CAPACITY:
                    return Capacity.class;

                case COLUMN_SPEED:
                    return Speed.class;

                case COLUMN_SECTOR_SIZE:
                    return LogicalSectorSize.class;

                case COLUMN_SECTOR_FORMAT:
                    return DriveBlockType.class;

                case COLUMN_MEDIA_TYPE:
                    return String.class;

                case COLUMN_INTERFACE_TYPE:
                    return String.class;
                
                case COLUMN_SECURITY_CAPABLE:
                    return String.class;
                
                case COLUMN_PI:
                    return PICapable.class;
                    
                default:
                    TRACE_REPLACE_DRIVE.println( Level.WARNING, "Unknown column index {0}", columnIndex );
                    assert( false ) : columnIndex;
                    return String.class;
            }
        }
    } // class ReplaceDriveTableModel

	/**
	* create the dialog and populate it with the information 
	*               about the drive this drive should replace
	*/
    public ReplaceDriveDialog( final Window parent,
                               final StorageArrayFacade facade,
                               final DriveInfo driveToReplace,
			             final HelpBroker helpBroker )
    {
        super( parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

        //initailze the instance variables
        m_Facade = facade;
        m_VolumeGroupInfo = driveToReplace.getVolumeGroupInfo();
        m_DriveToReplace = driveToReplace;
        m_SAInfo = m_Facade.getStorageArrayInfo();

		//configure the dialog
        setTitle( Resource.getString( "REPLACE_DRIVE_DIALOG_TITLE" ) );
        final JButton commitButton = new JButton( Resource.getString( "RDD_REPLACE_DRIVE_BUTTON" ) );
        commitButton.setMnemonic( Resource.getChar( "RDD_REPLACE_BUTTON_MNEMONIC" ) );
        commitButton.setActionCommand( DialogPanel.OK_LABEL );
        addButton( commitButton );
        setDefaultButton( commitButton.getActionCommand() );

        addCancelButton();
		//Need to get the help broker with the dialog
        addHelpButton( helpBroker );

		//initialize the JComponents
        initComponents();
		//set up the links from this dialog to the appropiate help topic.
		setHelpString( "GUID-A316AA72-0B09-415F-A357-AC769520700C" );
		//enable the help button based on the help topic
		updateHelpButton();

        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( new ReplaceDriveTask(), this ) );

    } // ReplaceDriveDialog( Window, StorageArrayFacade, DriveInfo, HelpBroker )

    /**
     * Display the dialog if there is at least one failed, missing or virtual drive to replace.
     * @param parent parent Window giving this dialog focus.
     * @param facade StorageArrayFacade with which to communicate.
     * @param volumeGroup volume group or disk pool whose drives are checked.
     * @param helpBroker helper information for the on-line help button
     */
    public static void displayDialog( final Window parent, final StorageArrayFacade facade, final VolumeGroupInfo volumeGroup, final HelpBroker helpBroker )
    {
        final DriveInfo[] drives = facade.getStorageArrayInfo().getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        ReplaceDriveDialog replaceDriveDialog = null;

        for ( DriveInfo drive : drives )
        {
            // 2 = failed, 6 = missing
            if ( drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED || drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
            {
                replaceDriveDialog = new ReplaceDriveDialog( parent, facade, drive, helpBroker );
                replaceDriveDialog.showTrayDrawerLossInformationDialog();
                replaceDriveDialog.setVisible( true );
                return;
            }
        }

        // Check for a virtual drive if no drive is failed or missing.
        final DriveInfo[] virtualDrives = facade.getStorageArrayInfo().getVirtualDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        if ( virtualDrives.length > 0 )
        {
            replaceDriveDialog = new ReplaceDriveDialog( parent, facade, virtualDrives[ 0 ], helpBroker );
            replaceDriveDialog.showTrayDrawerLossInformationDialog();
            replaceDriveDialog.setVisible( true );
            return;
        }

        final ParentModalDialogV2 dialog = new ParentModalDialogV2( parent,
                                                      Dialog.ModalityType.DOCUMENT_MODAL,
                                                      DialogPanel.ButtonOption.OK, 
                                                      new MessageContentPanel( Resource.getString( "RDD_NO_FAILED_DRIVES" ),
                                                                               MessageContentPanel.IconOption.INFORMATION ) );
        dialog.setTitle( Resource.getString( "RDD_NO_FAILED_DRIVES_TITLE" ) );
        dialog.setVisible( true );
    } // displayDialog( Window, StorageArrayFacade, VolumeGroupInfo, HelpBroker )

    /**
     * Show or hide the dialog based on if the drive to replace is supported for this operation.
     * If the volume group is not redundant, if the drive is a hot spare, or if there are no
     * available drives then we can't use this dialog.
     * @param visible is calling this to true show it or false hide it?
     */
    @Override
    public void setVisible( final boolean visible )
    {
        if ( visible )
        {
            // RAID level 0 has no redundancy
            if( m_DriveToReplace.getVolumeGroupInfo().getRaidLevel().getValue() == 0 )
            {
                displayInfo( Resource.getString( "RDD_ERROR_NON_REDUNDANT_DRIVE_TITLE" ),
                             Resource.getString( "RDD_ERROR_NON_REDUNDANT_DRIVE_TEXT" ) );
                return;
            }

            if( m_DriveToReplace.getHotSpare() )
            {
                displayInfo( Resource.getString( "RDD_ERROR_IN_USE_HOT_SPARE_TITLE" ),
                             Resource.getString( "RDD_ERROR_IN_USE_HOT_SPARE_TEXT" ) );
                return;
            }

            if ( m_AvailableTableModel.getRowCount() == 0 )
            {
                displayInfo( Resource.getString( "RDD_NO_REPLACEMENT_DRIVES_TITLE" ),
                    Resource.getString( "RDD_NO_REPLACEMENT_DRIVES" ) );
                return;
            }

            // Select the first replacement drive
            m_AvailableDrivesTable.getSelectionModel().setSelectionInterval( 0, 0 );
        }

        super.setVisible( visible );
    } // setVisible( boolean )

    /**
     * Show the replacement recommendation for a disk pool when it reports
     * a protection string.
     */
    public void showTrayDrawerLossInformationDialog()
    {
        if ( m_VolumeGroupInfo.isDiskPool() )
        {
            final String protectionString = m_VolumeGroupInfo.getProtectionString( m_SAInfo );

            if ( protectionString != null )
            {
                final String message = MessageFormat.format( Resource.getString( "RDD_REPLACEMENT_RECOMMENDATION_TEXT" ), protectionString );
                displayInfo( Resource.getString( "RDD_REPLACEMENT_RECOMMENDATION_TITLE" ), message );
            }
        } // if disk pool
    } // showTrayDrawerLossInformationDialog()

    /**
     * Confirm this operation as being accepted. This will show any confirmation messages
     * as required.
     * @return boolean true if the operation should be committed, false if not.
     */
    @Override
    public boolean confirm()
    {
        DriveInfo selectedDrive = (DriveInfo) m_AvailableDrivesTable.getSelectedObjects()[0];
        if ( selectedDrive.getFdeCapable() && m_VolumeGroupInfo.getSecurityType().getValue() != SecurityType.SECURITY_TYPE_CAPABLE && m_VolumeGroupInfo.getSecurityType().getValue() != SecurityType.SECURITY_TYPE_ENABLED )
        {
            ParentModalDialogV2 dialog = new ParentModalDialogV2( this,
                                                        Dialog.ModalityType.DOCUMENT_MODAL,
                                                        DialogPanel.ButtonOption.YES_NO, 
                                                        new MessageContentPanel( MessageFormat.format( Resource.getString( "RDD_NON_SECURE_VG_DRIVE_TO_FDE_DRIVE_MESSAGE" ), getVolumeGroupType() ),
                                                                                 MessageContentPanel.IconOption.INFORMATION ) );
            dialog.setTitle( Resource.getString( "RDD_CONFIRM_REPLACE_FDE_DIALOG_TITLE" ) );
            dialog.setVisible( true );
            if ( !dialog.didCommit() )
            {
                return false;
            }
        }
        
        if ( !selectedDrive.getFdeCapable() && m_VolumeGroupInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE )
        {
            if ( !displayConfirmation( Resource.getString( "RDD_CONFIRM_REPLACE_NON_FDE_DIALOG_TITLE" ),
                              Resource.getString( "RDD_CONFIRM_REPLACE_DRIVES_DIALOG_MESSAGE" ) ) )
            {
                return false;
            }
        }
        
        if ( ProfileUtil.isPIFeatureSupported( m_SAInfo ) )
        {
            if ( selectedDrive.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
                    !m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() )
            {
                if ( !displayConfirmation( Resource.getString( "RDD_CONFIRM_PI_DRIVES_DIALOG_TITLE" ),
                                  Resource.getString( "RDD_CONFIRM_PI_DRIVES_DIALOG_MESSAGE" ) ) )
                {
                    return false;
                }
            }
            
            if ( m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
                    !selectedDrive.getProtectionInformationCapabilities().getProtectionInformationCapable() )
            {
                if ( !displayConfirmation( Resource.getString( "RDD_CONFIRM_NON_PI_DRIVES_DIALOG_TITLE" ),
                                  Resource.getString( "RDD_CONFIRM_NON_PI_DRIVES_DIALOG_MESSAGE" ) ) )
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Create the ConfirmationDialog with the given parameters, and return whether the user
     * confirmed the operation.
     * @param title String with the title of the dialog.
     * @param messageText String with the message text for the dialog.
     * @return boolean indicating if the operation was confirmed.
     */
    private boolean displayConfirmation( final String title, final String messageText )
    {
        final ConfirmationDialog confirmationDialog = new ConfirmationDialog( this, title, null );
        confirmationDialog.addMessageText( MessageFormat.format( messageText, getVolumeGroupType() ) );
        confirmationDialog.setVisible( true );
        return confirmationDialog.wasConfirmed();
    } // displayConfirmation( String, String )

    /**
     * Display the message with the given title parameters in an MessageDialog and display it to the user.
     * @param title String
     * @param text String
     */
    private void displayInfo( final String title, final String text )
    {
        new MessageDialog( getOwner(),
                           title,
                           text,
                           MessageContentPanel.IconOption.INFORMATION,
                           DialogPanel.ButtonOption.OK ).setVisible( true );
    } // displayInfo( String, String )


    /**
     * Initialize all of the components for this dialog.
     */
    private void initComponents()
    {
		final ReplaceDriveContentPanel panel = new ReplaceDriveContentPanel();
        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout( panel );
        panel.setLayout( layout );
        final QuickHelpButton trayLossQuickHelp = new QuickHelpButton( Resource.getString( "RDD_WHAT_IS_TRAY_LOSS_PROTECTION" ),
                                                                 "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",
                                                                 getHelpBroker() );
        final QuickHelpButton drawerLossQuickHelp = new QuickHelpButton( Resource.getString( "RDD_WHAT_IS_DRAWER_LOSS_PROTECTION" ),
                                                                 "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B",
                                                                 getHelpBroker() );

        // Hide the drawer loss protection quick help button if the array does not have any Wembley trays
        drawerLossQuickHelp.setVisible( ProfileUtil.hasWembleyTrayInArray( m_SAInfo ) );

        if ( m_VolumeGroupInfo.isDiskPool() )
        {
            // Do not show the quick help buttons for Disk Pools
            trayLossQuickHelp.setVisible( false );
            drawerLossQuickHelp.setVisible( false );
        }

        // Create the JTables
        m_AvailableTableModel = new ReplaceDriveTableModel();                                  
        m_AvailableTableModel.setObjectList( getReplacementDriveList() );
        m_AvailableDrivesTable = createTable( m_AvailableTableModel );
        final JScrollPane availableScrollPane = createScrollPane( m_AvailableDrivesTable,
                                                                  AVAILABLE_DRIVES_ROW_COUNT );
        // Only allow one drive to be selected at a time in the available drives table
        m_AvailableDrivesTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        final JLabel driveToReplaceTableLabel;
        // 6 = missing
        if ( m_DriveToReplace.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
        {
            driveToReplaceTableLabel = new JLabel( Resource.getString( "RDD_MISSING_DRIVE_TO_REPLACE_TABLE_LABEL" ) );
        }
        else  
        {
            driveToReplaceTableLabel = new JLabel( Resource.getString( "RDD_DRIVE_TO_REPLACE_TABLE_LABEL" ) );
        }
        driveToReplaceTableLabel.setDisplayedMnemonic( Resource.getChar( "RDD_DRIVE_TO_REPLACE_TABLE_MNEMONIC" ) );

        m_ReplaceTableModel = new ReplaceDriveTableModel();
        m_ReplaceTableModel.addRow( m_DriveToReplace );

        m_DriveToReplaceTable = createTable( m_ReplaceTableModel );
        driveToReplaceTableLabel.setLabelFor( m_DriveToReplaceTable );
        final JScrollPane driveToReplaceScrollPane = createScrollPane( m_DriveToReplaceTable,
                                                                       DRIVE_TO_REPLACE_ROW_COUNT );
        m_DriveToReplaceTable.getSelectionModel().setSelectionInterval( 0, 0 );
        // Keep the single row of the drive to replace always selected
        m_DriveToReplaceTable.getSelectionModel().addListSelectionListener( new ListSelectionListener()
                {
                    @Override
                    public void valueChanged( final ListSelectionEvent event )
                    {
                        if ( event.getValueIsAdjusting() == false )
                        {
                            m_DriveToReplaceTable.getSelectionModel().setSelectionInterval( 0, 0 );
                        }
                    }
                } );

        // Bottom table, where user may click a new drive
        final JLabel availableDriveTableText = new JLabel( Resource.getString( "RDD_AVAILABLE_REPLACEMENT_DRIVES" ) );
        availableDriveTableText.setDisplayedMnemonic( Resource.getChar( "RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC" ) );
        availableDriveTableText.setLabelFor( m_AvailableDrivesTable );

        // Checkbox letting the user fail the drive being replaced
        m_FailDriveCheckbox = new JCheckBox( Resource.getString( "RDD_FAIL_DRIVE_CHECKBOX_TEXT" ) );
        m_FailDriveCheckbox.setMnemonic( Resource.getChar( "RDD_FAIL_DRIVE_CHECKBOX_MNEMONIC" ) );

        // Only show the "fail drive" option when the drive is optimal (1) and not in a disk pool
        final boolean evacuationAllowed =
            m_DriveToReplace.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL &&
            !m_DriveToReplace.getVolumeGroupInfo().isDiskPool();

        m_FailDriveCheckbox.setVisible( evacuationAllowed );
        m_FailDriveCheckbox.setSelected( evacuationAllowed );

        m_AvailableDrivesTable.getSelectionModel().addListSelectionListener( new ListSelectionListener()
                {
                    @Override
                    public void valueChanged( final ListSelectionEvent event)
                    {
                        if ( event.getValueIsAdjusting() )
                        {
                            return;
                        }
                        // Don't enable OK button if no drive is selected
                        panel.setDataValid( m_AvailableDrivesTable.getSelectedRowCount() > 0 );
                    }
                } );

        // Configure the tables
        driveToReplaceScrollPane.getHorizontalScrollBar().setModel( availableScrollPane.getHorizontalScrollBar().getModel() );
        m_DriveToReplaceTable.setColumnModel( m_AvailableDrivesTable.getColumnModel() );

        //Create the layout models
        layout.setHorizontalGroup( layout.createParallelGroup()
                                         .addComponent( driveToReplaceTableLabel )
                                         .addComponent( driveToReplaceScrollPane )
                                         .addComponent( availableDriveTableText )
                                         .addComponent( availableScrollPane )
                                         .addGroup( layout.createSequentialGroup()
                                                          .addComponent( m_FailDriveCheckbox )
                                                          .addGap( 0, 0, Short.MAX_VALUE )
                                                          .addGroup( layout.createParallelGroup( GroupLayout.Alignment.TRAILING )
                                                                           .addComponent( trayLossQuickHelp )
                                                                           .addComponent( drawerLossQuickHelp ) ) ) );

        layout.setVerticalGroup( layout.createSequentialGroup()
                                       .addComponent( driveToReplaceTableLabel )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                       .addComponent( driveToReplaceScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                       .addComponent( availableDriveTableText )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                       .addComponent( availableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                       .addGroup( layout.createParallelGroup()
                                                        .addComponent( m_FailDriveCheckbox )
                                                        .addGroup( layout.createSequentialGroup()
                                                                         .addComponent( trayLossQuickHelp )
                                                                         .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                                         .addComponent( drawerLossQuickHelp ) ) ) );

        panel.setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );
        panel.setFocusedComponent( m_AvailableDrivesTable );
        setContentPanel( panel );

    } // initComponents()

    /**
     * Create the JTable with the given table model.
     * @param tableModel - the ReplaceDriveTableModel to use to create the table.
     * @return ObjectJTable that is created.
     */
    private ObjectJTable createTable( final ReplaceDriveTableModel tableModel )
    {
        final ObjectJTable table = new ObjectJTable( tableModel );

        table.setDefaultRenderer( TrayDrawerProtection.class, new TrayDrawerProtectionRenderer() );
        table.setAutoCreateRowSorter( true );
        table.setShowGrid( false );
        table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        final TableColumnModel columnModel = table.getColumnModel();
        final TableColumn trayLossColumn = columnModel.getColumn( ReplaceDriveTableModel.COLUMN_TRAY_LOSS_PROTECTION );
        final TableColumn drawerColumn = columnModel.getColumn( ReplaceDriveTableModel.COLUMN_DRAWER );
        final TableColumn drawerLossColumn = columnModel.getColumn( ReplaceDriveTableModel.COLUMN_DRAWER_LOSS_PROTECTION );

        if ( !ProfileUtil.hasWembleyTrayInArray( m_SAInfo ) )
        {
            // Remove the drawer and drawer loss columns
            columnModel.removeColumn( drawerColumn );
            columnModel.removeColumn( drawerLossColumn );            
        }

        if ( m_VolumeGroupInfo.isDiskPool() )
        {
            // Remove the drawer loss and tray loss columns
            columnModel.removeColumn( trayLossColumn );
            columnModel.removeColumn( drawerLossColumn );            
        }

        table.setTableRowAndColumnSizes();

        return table;
    } // createTable( ReplaceDriveTableModel )

    /**
     * Create the JScrollPane with a viewport for the given table sized to show
     * the given number of rows.
     * @param table JTable to which the new JScrollPane will connect.
     * @param visibleRows int with the number of visible rows to set on the viewport.
     * @return JScrollPane that is created.
     */
    private JScrollPane createScrollPane( final JTable table, final int visibleRows )
    {
        final JScrollPane scrollPane = new JScrollPane( table );
        scrollPane.getViewport().setPreferredSize( new Dimension( TABLE_WIDTH, table.getRowHeight() * visibleRows ) );
        return scrollPane;
    } // createScrollPane( JTable, int )

    /**
     * Gets a sorted list of DriveInfo objects for each of the drives on the StorageArray
     * that are compatible replacements for the drive to replace.
     * @return List<DriveInfo> of available replacement drives based on
     *              a volume group.
     */
    private List<DriveInfo> getReplacementDriveList()
    {
        final List<DriveInfo> compatibleDrives = new ArrayList<DriveInfo>();

        for ( DriveInfo drive : m_SAInfo.getDriveInfos() )
        {
            if ( isCompatibleReplacement( drive ) )
            {
                compatibleDrives.add( drive );
            }
        }

        Collections.sort( compatibleDrives, new DriveComparator() );

        return compatibleDrives;
    } // getReplacementDriveList()

    /**
     * Determines if the given drive is a compatible replacement for the current
     * drive.
     * @param drive DriveInfo object to check to see if it is a candidate for replacement.
     * @return boolean true if the drive is a compatible replacement.
     */
    private boolean isCompatibleReplacement( final DriveInfo drive )
    {
        if ( isSparingForDriveToReplace( drive ) )
        {
            return true;
        }

        // 1 = optimal
        if ( ( drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL ) && ( drive.getAvailable() ) )
        {
            if ( ( drive.getPhyDriveType().getValue() == m_DriveToReplace.getPhyDriveType().getValue() ) &&
                 ( drive.getDriveMediaType().getValue() == m_DriveToReplace.getDriveMediaType().getValue() ) )
            {
                // If we reach this block, the drive type and media type match for the drive to replace
                // and the candidate drive. Now we need to check capacity of the candidate drive compared
                // to those in the volume group.

                // Calculations for the minimum capacity of drives for the volume group.
                long minimumCapacity = Long.MAX_VALUE;

                for ( DriveInfo groupDrive : m_SAInfo.getDriveInfosInVolGroup( m_DriveToReplace.getVolumeGroupInfo().getVolumeGroupRef() ) )
                {
                    minimumCapacity = Math.min( minimumCapacity, groupDrive.getRawCapacity() );
                }

                if ( drive.getRawCapacity() < minimumCapacity )
                {
                    // The capacity of this drive is less than the minimum determined for the volume group.
                    return false;
                }

                if ( drive.getFdeEnabled() )
                {
                    // The candidate drive is already security enabled and cannot be used as a replacement drive.
                    return false;
                }

                if ( m_VolumeGroupInfo.getSecurityLevel().getValue() == SecurityLevel.SECURITY_LEVEL_FIPS && !drive.getFipsCapable() )
                {
                    // The FIPS compliance of this volume group will not match the drive.
                    return false;
                }

                if ( m_VolumeGroupInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED && !drive.getFdeCapable() )
                {
                    // The FDE compliance of this volume group will not match the drive.
                    return false;
                }
                
                if( VolumeUtils.isPiEnabledVolumeExistInVg( m_SAInfo, m_VolumeGroupInfo ) && 
                        !drive.getProtectionInformationCapabilities().getProtectionInformationCapable() )
                {
                    return false;
                }

                return true;
            }
        }

        return false;
    } // isCompatibleReplacement( DriveInfo )

    /**
     * Gets the maximum number of drives of the volume group that one tray or drawer
     * may hold while keeping loss protection, based on the RAID level.
     * @return int with the maximum number of drives per tray/drawer, or 0
     *         for RAID 0 and unsupported RAID levels.
     */
    private int getMaxDrivesForLossProtection()
    {
        switch ( m_VolumeGroupInfo.getRaidLevel().getValue() )
        {
            case 0:
                return 0;

            case 1:
            case 3:
            case 5:
                return SINGLE_DRIVE_PROTECTION;

            case 6:
            case 7:
                return DOUBLE_DRIVE_PROTECTION;

            default:
                TRACE_REPLACE_DRIVE.println( Level.WARNING, "Unsupported RAID level: {0}", m_VolumeGroupInfo.getRaidLevel().getValue() );
                assert( false ) : m_VolumeGroupInfo.getRaidLevel().getValue();
                return 0;
        } // switch
    } // getMaxDrivesForLossProtection()

    /**
     * Calculates whether the given DriveInfo will impact tray loss protection based
     * on the tray to which the drive resides with the current volume group
     * residing on it, taking into account the RAID level protection.
     * NOTE: Handles RAID 0 and RAID 4 by returning false.
     * @param drive DriveInfo with the drive for which to calculate.
     * @return boolean true if the drive will maintain tray failure protection,
     *         false if it will not.
     */
    private boolean calculateTrayLossProtection( final DriveInfo drive )
    {
        if ( drive.getLocationInfo().getTrayInfo() == null )
        {
            // Without tray information the drive cannot provide tray loss protection
            return false;
        }

        // Check if we have no protection, if so return false.
        final int maxDrivesPerTray = getMaxDrivesForLossProtection();
        if ( maxDrivesPerTray <= 0 )
        {
            return false;
        }

        // Create a map of TrayInfo references and integers, these will be used to track how many drives
        // of the volume group there are per tray.
        final Map<ManagementObjectReference, Integer> trayMap = new HashMap<ManagementObjectReference, Integer>();

        // Go through the drives, and update the map with how many drives are in each tray. The drive to
        // replace and the hot spare sparing for it are not included in this calculation.
        for ( DriveInfo groupDrive : m_SAInfo.getDriveInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef() ) )
        {
            if ( !groupDrive.equals( m_DriveToReplace ) && !isSparingForDriveToReplace( groupDrive ) )
            {
                final TrayInfo tray = groupDrive.getLocationInfo().getTrayInfo();

                if ( tray == null )
                {
                    // Some drives may be missing. In that case we don't have any tray info so skip that drive.
                }
                else
                {
                    Integer currentCount = trayMap.get( tray.getReference() );
                    currentCount = currentCount == null ? 0 : currentCount;
                    currentCount = currentCount + 1;

                    if ( currentCount > maxDrivesPerTray )
                    {
                        // A tray has more drives than is allowed, so there is no tray loss protection
                        return false;
                    }

                    // At this point we replace the current value for this trayInfo with the new currentCount
                    trayMap.put( tray.getReference(), currentCount );
                }
            }
        }

        // Count the other volume group drives in the candidate drive's tray.
        final Integer trayDriveCount = trayMap.get( drive.getLocationInfo().getTrayInfo().getReference() );

        // If the count is null, no other drive of the volume group is in this tray. Otherwise adding the
        // candidate must not exceed the level that this RAID provides for loss protection.
        return trayDriveCount == null || trayDriveCount < maxDrivesPerTray;
    } // calculateTrayLossProtection( DriveInfo )

    /**
     * Calculates whether the given DriveInfo will impact drawer loss protection based
     * on the drawers in which the drives of the current volume group reside,
     * taking into account the RAID level protection.
     * @param drive DriveInfo with the drive for which to calculate.
     * @return boolean true if the drive will maintain drawer failure protection,
     *         false if it will not.
     */
    private boolean calculateDrawerLossProtection( final DriveInfo drive )
    {
        // Check if we have no protection, if so return false.
        final int maxDrivesPerDrawer = getMaxDrivesForLossProtection();
        if ( maxDrivesPerDrawer <= 0 )
        {
            return false;
        }

        // Create a map of DrawerInfo objects and integers, these will be used to track how many drives
        // of the volume group there are per drawer.
        final Map<DrawerInfo, Integer> drawerMap = new HashMap<DrawerInfo, Integer>();

        // Go through the drives, and update the map with how many drives are in each drawer. The drive to
        // replace and the hot spare sparing for it are not included in this calculation.
        for ( DriveInfo groupDrive : m_SAInfo.getDriveInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef() ) )
        {
            if ( !groupDrive.equals( m_DriveToReplace ) && !isSparingForDriveToReplace( groupDrive ) )
            {
                if ( groupDrive.getParent() instanceof DrawerInfo )
                {
                    final DrawerInfo drawer = (DrawerInfo) groupDrive.getParent();

                    Integer currentCount = drawerMap.get( drawer );
                    currentCount = currentCount == null ? 0 : currentCount;
                    currentCount = currentCount + 1;

                    if ( currentCount > maxDrivesPerDrawer )
                    {
                        // A drawer has more drives than is allowed, so there is no drawer loss protection
                        return false;
                    }

                    // At this point we replace the current value for this drawerInfo with the new currentCount
                    drawerMap.put( drawer, currentCount );
                }
            }
        }

        // Count the other volume group drives in the candidate drive's drawer, if it is in one.
        if ( drive.getParent() instanceof DrawerInfo )
        {
            final Integer drawerDriveCount = drawerMap.get( drive.getParent() );
            return drawerDriveCount == null || drawerDriveCount < maxDrivesPerDrawer;
        }

        return true;
    } // calculateDrawerLossProtection( DriveInfo )

    /**
     * Determines whether the given DriveInfo object is a hot spare sparing for
     * the drive to replace.
     * @param drive DriveInfo object to check.
     * @return boolean true if the DriveInfo is a hot spare for the drive to replace, and false if not.
     */
    private boolean isSparingForDriveToReplace( final DriveInfo drive )
    {
        if ( !drive.getHotSpare() )
        {
            return false;
        }
        else if ( drive.getSparedForDriveInfo() == null )
        {
            return false;
        }

        return drive.getSparedForDriveInfo().equals( m_DriveToReplace );
    } // isSparingForDriveToReplace( DriveInfo )

    /**
     * Returns a String containing the status of this drive
     * @param drive DriveInfo object to check the status.
     * @return String containing the status of this drive.
     */
    private String getStatus( final DriveInfo drive )
    {
        // 6 = missing, 2 = failed
        if ( drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
        {
            return Resource.getString( "RDD_MISSING" );
        }
        else if ( drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED )
        {
            return Resource.getString( "RDD_FAILED" );
        }
        else if ( isSparingForDriveToReplace( drive ) )
        {
            return Resource.getString( "RDD_HOT_SPARE" );
        }
        else if ( drive.equals( m_DriveToReplace ) )
        {
            return SamUtilities.driveStatusToString( m_DriveToReplace.getStatus().getValue() );
        }
        else
        {
            return Resource.getString( "PDFD_DRIVE_TABLE_MODE_UNASSIGNED" );
        }
    } // getStatus( DriveInfo )

    /**
     * Helper method to get the String from the resource bundle for the volume
     * group type / disk pool string.
     * @return String with the volume group / disk pool type string.
     */
    private String getVolumeGroupType()
    {
        if ( m_DriveToReplace.getVolumeGroupInfo().isDiskPool() )
        {
            return Resource.getString( "RDD_DISK_POOL" );
        }
        else
        {
            return Resource.getString( "RDD_VOLUME_GROUP" );
        }
    } // getVolumeGroupType()

    private class ReplaceDriveTask extends AbstractTask<Void>
    {

        @Override
        protected Void doTask ( final boolean canCancel, final boolean stopOnFirstError) throws ManagementOperationFailedException
        {
           final DriveInfo replacementDrive = (DriveInfo) m_AvailableDrivesTable.getSelectedObjects() [0];
			//if the drive is optimal (1) then use the copy istead of fail
            if (m_DriveToReplace.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL)
            {
                try
                {
                    m_Facade.copyThenReplace( m_DriveToReplace, 
                                              replacementDrive, 
                                              m_FailDriveCheckbox.isSelected() );
                }
                catch ( final ManagementOperationFailedException e )
                {
                    processCopyThenReplaceException( e );
                }
            }
            else
            {
                m_Facade.replaceDrive( m_DriveToReplace.getDriveRef(), replacementDrive.getDriveRef() );
            }

			return null;
        }

        private void processCopyThenReplaceException( final ManagementOperationFailedException exception ) throws ManagementOperationFailedException
        {
            switch ( exception.getJALReturnCode().getValue() )
            {
                // These return codes mean the drives can't be used for the replacement right now.
                case 403:
                case 412:
                case 413:
                case 784:
                case 832:
                case 835:
                    displayTaskError( Resource.getString( "RDD_ERROR_DRIVE_BUSY_TITLE" ),
                                      Resource.getString( "RDD_ERROR_DRIVE_BUSY_TEXT" ) );
                    break;

                // Volumes are not optimal for the replace operation.
                case 416:
                    displayTaskError( Resource.getString( "RDD_ERROR_NON_OPTIMAL_VOLUMES_TITLE" ),
                                      Resource.getString( "RDD_ERROR_NON_OPTIMAL_VOLUMES_TEXT" ) );
                   break;

                // Response code is not one of the codes this implementation checks for.
                default:
                    throw exception;
            }
        }

        /**
         * Display the task error message on the event thread. Also, make sure the dialog sets itself not visible.
         * @param title String.
         * @param message String.
         */
        private void displayTaskError( final String title, final String message )
        {
            setCloseOnSuccess( false );

            SwingUtilities.invokeLater( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SamUtilities.displayError( ReplaceDriveDialog.this, title, message, null );
                        ReplaceDriveDialog.this.setVisible( false );
                    }
                } );
        } // displayTaskError( String, String )
    } // ReplaceDriveTask class
} // class ReplaceDriveDialog
