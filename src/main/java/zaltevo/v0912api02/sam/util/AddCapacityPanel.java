/*
 * Builds the add-capacity dialog for one volume group: it fills the parent dialog's content pane
 * with a summary of the group, a sortable table of candidate drives with explanatory text, and
 * Add, Cancel and Help buttons. The summary shows the RAID level, free extents, drive locations,
 * tray loss protection and drive capacities. Candidate drives are either every drive in the array
 * or, when reConfig is set, the list from buildFilteredDriveList. DriveSelectionListener enables
 * Add from the RAID level and the number of selected rows. The caller's ActionListener gets the
 * Add and Cancel events and can then read the choice through getSelectedDrives and unusedCapacity.
 * getDriveCapacities and isKnownDriveSize share m_DriveSizes, the list of distinct drive sizes
 * seen so far.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel used to facilitate the process of selecting drives
 * to increase the storage capacity of the volume group.
 */
public class AddCapacityPanel extends JPanel
{
    /**
     * Result codes of unusedCapacity: USE_ALL_CAPACITY (0) when no selected drive falls outside
     * the acceptable range of the group's smallest drive; otherwise the code of the first drive
     * found outside that range.
     */
    public static final int     USE_ALL_CAPACITY            = 0;
    public static final int     DECREASE_VOLUME_CAPACITY    = 1;
    public static final int     UNUSED_DRIVE_CAPACITY       = 2;

    //candidate drives must have at least 90% of the smallest volume group drive's capacity.
    private static final double DRIVE_CAP_MULTIPLIER        = .90;

    /**
     * Add starts disabled and only DriveSelectionListener enables it; both buttons send their
     * events to the ActionListener given to the constructor.
     */
    public      JButton                 m_AddButton;
    public      JButton                 m_CancelButton;

    /**
     * Built as an AddCapacityTable over m_TableModel; its selection drives the Add button,
     * getSelectedDrives and unusedCapacity.
     */
    SortEnabledJTable           m_DriveTable;

    JLabel                      m_RaidLevel;
    JLabel                      m_DriveCapacities;
    JLabel                      m_FreeCapacityAvailable;
    JLabel                      m_DriveLocations;
    JLabel                      m_TrayLossProtectionInformation;
    /**
     * Created only for RAID 3 or 5 groups with tray loss protection, and null for every other
     * case.
     */
    JCheckBox                   m_DisplayTrayLossProtectedDrivesOnly;

    /**
     * Holds the hint text chosen by RAID level and tray loss protection; the tray-loss checkbox
     * replaces the text whenever it is toggled.
     */
    JTextArea                   m_DrivesDescriptionText;

    /**
     * Assigned only when there is at least one candidate drive.
     */
    AddCapacityTableModel       m_TableModel;
    StorageArrayFacade          m_StorageArrayFacade;
    VolumeGroupInfo             m_VolumeGroupInfo;
    /**
     * Distinct usable capacities of the group's drives, filled by getDriveCapacities through
     * isKnownDriveSize while the constructor runs.
     */
    Vector                      m_DriveSizes            = new Vector(0);
    StorageArrayInfo            m_StorageArrayInfo;
    /**
     * Replaced on each call to unusedCapacity with the drives selected at that moment.
     */
    DriveInfo[]                 m_Drives;
    ParentModalDialog           m_DialogContainer;
    QuickHelpButton             m_TrayLossProtectionQuickHelp;

    /**
     * reConfig selects the filtered candidate list from buildFilteredDriveList instead of every
     * drive in the array.
     */
    public AddCapacityPanel( ParentModalDialog  parentDialog,
                             StorageArrayFacade storageArrayFacade,
                             VolumeGroupInfo    volumeGroupInfo,
                             HelpBroker         helpBroker,
                             String             helpID,
                             ActionListener     actionListener,
                             boolean            reConfig )
    {
        JPanel          northPanel              = new JPanel();
        JPanel          volGroupInfoPanel       = new JPanel();
        JPanel          driveViewPanel          = new JPanel();
        JPanel          driveControlPanel       = new JPanel();
        TitledBorder    infoBorder;
        TitledBorder    newBorder;
        JPanel          buttonPanel;
        JButton         helpButton;
        String          infoLabel;
        Dimension       size;
        Dimension       newSize;
        // A single-element MessageFormat argument array, reused for several labels; each use
        // overwrites args[0] before formatting.
        Object          args[]              = new Object[1];
        // Extra pixels added to a border title's minimum width, so the title is not clipped when
        // the panel is widened to fit it.
        int             FUDGE_FACTOR        = 15;

        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();

        m_VolumeGroupInfo = volumeGroupInfo;
        m_DialogContainer = parentDialog;

        // The panel itself stays hidden, because every visible component is added to the parent
        // dialog's content pane rather than to this panel.
        setVisible(false);

        // Layout of the content pane: 12-pixel struts east and west, the group summary north, the
        // drive table in the center and the buttons south.
        m_DialogContainer.getContentPane().setLayout( new BorderLayout() );
        m_DialogContainer.getContentPane().add( "East", Box.createHorizontalStrut( 12 ) );
        m_DialogContainer.getContentPane().add( "West", Box.createHorizontalStrut( 12 ) );
        m_DialogContainer.getContentPane().add( "North", northPanel );

        m_DrivesDescriptionText = new JTextArea();
        // The background is matched to the content pane so that the wrapped text reads like a
        // label instead of an input field.
        m_DrivesDescriptionText.setBackground
            (m_DialogContainer.getContentPane().getBackground());
        m_DrivesDescriptionText.setLineWrap(true);
        m_DrivesDescriptionText.setWrapStyleWord(true);
        m_DrivesDescriptionText.setFont( UIManager.getFont( "Label.font" ) );
        m_DrivesDescriptionText.setAlignmentX(AddCapacityPanel.LEFT_ALIGNMENT);

        northPanel.setLayout( new BoxLayout( northPanel, BoxLayout.Y_AXIS ) );
        northPanel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );

        //quick help button describing the protection attributes.
        m_TrayLossProtectionQuickHelp =
            new QuickHelpButton(Resource.getString("ADD_CAPACITY_QUICK_HELP_TEXT"),
                                "fa_protectionattributes", helpBroker);

        m_TrayLossProtectionQuickHelp.setHorizontalTextPosition(SwingConstants.LEFT);
        northPanel.add( m_TrayLossProtectionQuickHelp );


        // The help key is wired only when a broker is supplied, and so is the Help button further
        // down.
        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( m_DialogContainer.getRootPane(), helpID, null );
        }

        // ****** Volume Group info section ******
        infoBorder = new TitledBorder( Resource.getString( "ADD_CAPACITY_VOLUME_GROUP_INFO" ) );
        // The compound border set below replaces this border on the panel, but infoBorder is still
        // used afterwards to measure how wide the title needs to be.
        infoBorder.setTitlePosition( TitledBorder.TOP );
        infoBorder.setTitleJustification( TitledBorder.LEFT );
        infoBorder.setTitleColor( UIManager.getColor( "textText" ) );
        volGroupInfoPanel.setBorder( infoBorder );

        // Raid Level
        args[0] = Integer.toString( volumeGroupInfo.getRaidLevel().getValue() );
        // The label variant follows the extreme-protection flag of the group's first volume, so
        // the group must have at least one volume here.
        if ( m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() )[0].getExtremeProtection() )
        {
            infoLabel = MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"), args);
        }
        else
        {
            infoLabel = MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL"), args);
        }


        m_RaidLevel = new WorkaroundJLabel( infoLabel );


        volGroupInfoPanel.setLayout( new BoxLayout( volGroupInfoPanel, BoxLayout.Y_AXIS ) );
        volGroupInfoPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder( Resource.getString( "ADD_CAPACITY_VOLUME_GROUP_INFO" ) ),
            BorderFactory.createEmptyBorder( 0, 10, 10, 20 ) ) );

        volGroupInfoPanel.add( m_RaidLevel );

        // Free Capacity Status
        StringBuffer freeCapBuff = new StringBuffer();
        freeCapBuff.append( Resource.getString( "ADD_CAPACITY_FREE_CAPACITY_INFORMATION" ) );
        // Each free extent's capacity is appended, with the separator added only when another
        // extent follows; three extents give "a, sep, b, sep, c" with no trailing separator.
        if ( volumeGroupInfo.getContainsFreeExtents() )
        {
            FreeExtentInfo[] freeExtentInfos =
                m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

            for( int feIndex = 0; feIndex < freeExtentInfos.length; ++feIndex )
            {
                freeCapBuff.append( SamResource.createCapacityString( freeExtentInfos[feIndex].getRawCapacity() ) );

                if ( (feIndex + 1) < freeExtentInfos.length )
                {
                    freeCapBuff.append( Resource.getString( "ADD_CAPACITY_FREE_EXTENTS_SEPARATOR" ) );
                }
            }
        }
        else
        {
            freeCapBuff.append( Resource.getString( "NONE" ) );
        }
        // With no free extents the label ends with the NONE resource text.
        m_FreeCapacityAvailable = new JLabel( freeCapBuff.toString() );
        volGroupInfoPanel.add( m_FreeCapacityAvailable );

        // Drive Locations
        DriveInfo[] currentDrives = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        StringBuffer driveLocationBuffer = new StringBuffer();
        // The drive type shown is taken from the group's first drive, so the group must contain at
        // least one drive.
        args[0] = SamUtilities.driveTypeValueToString( currentDrives[0].getPhyDriveType().getValue() );
        driveLocationBuffer.append( MessageFormat.format(
            Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), args) );

        // The label continues with the locations of all the group's drives, built by
        // SamUtilities.buildDrivesString.
        driveLocationBuffer.append( SamUtilities.buildDrivesString( currentDrives ) );

        m_DriveLocations = new JLabel( driveLocationBuffer.toString() );
        volGroupInfoPanel.add( m_DriveLocations );

        // Tray Loss Protection
        if ( volumeGroupInfo.getTrayLossProtection() )
        {
            args[0] = Resource.getString("YES");
        }
        else
        {
            args[0] = Resource.getString("NO");
        }
        m_TrayLossProtectionInformation =
            new JLabel( MessageFormat.format( Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"), args) );
        volGroupInfoPanel.add( m_TrayLossProtectionInformation );

        // Drive Capacities
        args[0] = getDriveCapacities( volumeGroupInfo );
        // getDriveCapacities also fills m_DriveSizes as a side effect while it builds this text.
        infoLabel = MessageFormat.format( Resource.getString( "ADD_CAPACITY_DRIVE_CAPACITIES" ), args );

        m_DriveCapacities = new WorkaroundJLabel( infoLabel );
        volGroupInfoPanel.add( m_DriveCapacities );

        // widen the panel so that the border title fits
        size        = volGroupInfoPanel.getPreferredSize();
        // If the content's preferred width is less than the title's minimum width plus
        // FUDGE_FACTOR, the panel is widened; for example, with content 200 wide and a title
        // needing 240, the preferred width becomes 255.
        newBorder   = infoBorder;
        newSize     = newBorder.getMinimumSize( volGroupInfoPanel );


        if( size.width < ( newSize.width + FUDGE_FACTOR ) )
        {
            size.width = ( newSize.width + FUDGE_FACTOR );
            volGroupInfoPanel.setPreferredSize( size );
        }

        // The glue and the BoxLayout keep the summary labels grouped at the left while the panel
        // may be wider than they are.
        volGroupInfoPanel.add( Box.createHorizontalGlue() );
        northPanel.add( volGroupInfoPanel );

        // **** Drive View Panel ****
        driveViewPanel.setLayout( new BorderLayout() );
        // The drive table area takes the center region, so it gets the space left over when the
        // dialog is resized.
        m_DialogContainer.getContentPane().add( "Center", driveViewPanel );

        // RAID 1 gets its own selection hint in the border title; every other level uses the RAID
        // 3 or 5 text.
        if( volumeGroupInfo.getRaidLevel().getValue() == 1 )
        {
            args[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
        }
        else
        {
            args[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
        }
        infoBorder = new TitledBorder( MessageFormat.format(Resource.getString( "ADD_CAPACITY_AVAILABLE_DRIVES"), args) );
        infoBorder.setTitlePosition( TitledBorder.TOP );
        infoBorder.setTitleJustification( TitledBorder.LEFT );
        infoBorder.setTitleColor( UIManager.getColor( "textText" ) );
        driveViewPanel.setBorder( infoBorder );

        DriveInfo[]     driveInfos;

        // Without reConfig every drive in the array is listed, unfiltered.
        if( reConfig )
        {
            driveInfos = buildFilteredDriveList( m_StorageArrayFacade, m_VolumeGroupInfo );
        }
        else
        {
            driveInfos = m_StorageArrayInfo.getDriveInfos();
        }

        // The model receives the candidates, the physical drive type value of the group's first
        // drive, and the group's own drives.
        if( driveInfos.length > 0 )
        {
            DriveInfo[] volGroupDrives = m_StorageArrayInfo.getDriveInfosInVolGroup
                ( m_VolumeGroupInfo.getVolumeGroupRef() );

            m_TableModel = new AddCapacityTableModel( driveInfos,
                volGroupDrives[0].getPhyDriveType().getValue(), volGroupDrives );
        }
        m_DriveTable = new AddCapacityTable( this, m_TableModel );
        // On every selection change the listener checks again whether Add should be enabled.
        m_DriveTable.getSelectionModel().addListSelectionListener( new DriveSelectionListener() );

        JComponent scrollPane = new JScrollPane( m_DriveTable );
        scrollPane.setBackground( UIManager.getColor( "window" ) );
        // Fixes the scroll pane's preferred size at 550 by 200 pixels, so that the table area has
        // a set starting size in the dialog.
        scrollPane.setPreferredSize( new Dimension( 550, 200 ) );
        driveViewPanel.add( "Center", scrollPane );

        driveControlPanel.setLayout( new BoxLayout( driveControlPanel,
                                                    BoxLayout.Y_AXIS ) );

        // **** Control Panel *****
        switch (volumeGroupInfo.getRaidLevel().getValue())
        {
            // RAID 5 and RAID 3 share one case. With tray loss protection they get a preselected
            // checkbox that limits the table to tray-loss-protected drives; without it they only
            // get a hint text.
            case 5:
            case 3:
                if(volumeGroupInfo.getTrayLossProtection())
                {
                    m_DisplayTrayLossProtectedDrivesOnly =
                        new JCheckBox( Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY") );
                    m_DisplayTrayLossProtectedDrivesOnly.setAlignmentX(AddCapacityPanel.LEFT_ALIGNMENT);

                    m_DisplayTrayLossProtectedDrivesOnly.setSelected( true );

                    // The model is filtered at once so that the table matches the checkbox's
                    // initial checked state.
                    m_TableModel.showOnlyTrayLossProtected( true );

                    m_DisplayTrayLossProtectedDrivesOnly.addActionListener( new ActionListener()
                        {
                            public void actionPerformed( ActionEvent event )
                            {
                                // On each toggle the table filter is applied again and the hint
                                // text is swapped to match the new checkbox state.
                                m_TableModel.showOnlyTrayLossProtected( m_DisplayTrayLossProtectedDrivesOnly.isSelected() );
                                if (m_DisplayTrayLossProtectedDrivesOnly.isSelected() )
                                {
                                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED" ) );
                                }
                                else
                                {
                                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED" ) );
                                }
                            }
                        } );
                    // The initial hint matches the preselected checkbox.
                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED" ) );

                    driveControlPanel.add( m_DisplayTrayLossProtectedDrivesOnly );
                    driveControlPanel.add(m_DrivesDescriptionText);

                    driveViewPanel.add( "North", driveControlPanel );
                }
                else
                {
                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED" ) );
                    driveViewPanel.add("North", m_DrivesDescriptionText);
                }
                break;
            // Covers every level other than 0, 3 and 5, and shows the RAID 1 hint texts.
            default:
                if(volumeGroupInfo.getTrayLossProtection())
                {
                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED" ) );
                    driveViewPanel.add("North", m_DrivesDescriptionText);
                }
                else
                {
                    m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED" ) );
                    driveViewPanel.add("North", m_DrivesDescriptionText);
                }
                break;
            // RAID 0 shares its hint text with RAID 3 and 5 groups that lack tray loss protection.
            case 0:
                m_DrivesDescriptionText.setText( Resource.getString( "ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED" ) );
                driveViewPanel.add("North", m_DrivesDescriptionText);
                break;
        } //end switch

        // widen the panel so that the border title fits
        size        = driveViewPanel.getPreferredSize();

        // infoBorder now holds the drive view's title, so the same widening rule is applied here
        // to that title.
        newBorder   = infoBorder;
        newSize     = newBorder.getMinimumSize( driveViewPanel );

        if( size.width < ( newSize.width + FUDGE_FACTOR ) )
        {
            size.width = ( newSize.width + FUDGE_FACTOR );

            driveViewPanel.setPreferredSize( size );
        }

        // **** Button Panel ****
        buttonPanel = new JPanel();
        // The buttons are centered, with a 20-pixel gap between them and a 12-pixel gap above and
        // below.
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
        m_DialogContainer.getContentPane().add( "South", buttonPanel );

        m_AddButton = new JButton();
        m_AddButton.setText( Resource.getString( "ADD" ) );
        m_AddButton.setMnemonic( Resource.getChar( "ADD_MNEMONIC" ) );
        // Add stays disabled until the selection meets the rule in DriveSelectionListener.
        m_AddButton.setEnabled( false );

        buttonPanel.add( m_AddButton );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL" ) );
        // Escape is set as the Cancel mnemonic; the escape listeners registered below route the
        // Escape key as well.
        m_CancelButton.setMnemonic( KeyEvent.VK_ESCAPE );

        buttonPanel.add( m_CancelButton );

        helpButton = new JButton();
        helpButton.setText( Resource.getString( "HELP" ) );
        helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        if( helpBroker != null )
        {
            helpBroker.enableHelpOnButton( helpButton, helpID, null );
        }
        buttonPanel.add( helpButton );

        // Only Add and Cancel report to the caller; the Help button is driven by the help broker
        // instead.
        m_AddButton.addActionListener( actionListener );
        m_CancelButton.addActionListener( actionListener );
        // Escape is registered for both the Cancel button and the table, so it works even while
        // the table has focus.
        m_DialogContainer.addEscapeListener( m_CancelButton );
        m_DialogContainer.addEscapeListener( m_DriveTable );

        // Focus starts on Cancel, and Tab from Help moves to the drive table.
        m_DialogContainer.setInitialFocusTo( m_CancelButton );
        helpButton.setNextFocusableComponent( m_DriveTable );
    }

    /**
     * Shortcut for the non-reconfiguration case: reConfig is false, so the table lists every drive
     * in the array.
     */
    public AddCapacityPanel( ParentModalDialog  parentDialog,
                             StorageArrayFacade storageArrayFacade,
                             VolumeGroupInfo    volumeGroupInfo,
                             HelpBroker         helpBroker,
                             String             helpID,
                             ActionListener     actionListener)
    {
        this(parentDialog, storageArrayFacade, volumeGroupInfo,
             helpBroker, helpID, actionListener, false);
    }



    /**
     * Static, so it can be used without a panel. It first finds the smallest usable capacity among
     * the group's drives. Then it keeps each drive that is available, has a status value other
     * than 6 and is not a hot spare, and whose usable capacity is at least 90% of that minimum.
     * For example, with group drives of 100 and 80 the threshold is 72, so a 73 drive is kept and
     * a 70 drive is dropped. If the group has no drives the minimum stays 0 and every drive
     * passing the first test is kept.
     */
    public static DriveInfo[] buildFilteredDriveList( StorageArrayFacade storageArrayFacade,
                                                      VolumeGroupInfo    volumeGroupInfo )
    {
        DriveInfo[]     driveInfos;
        Vector          driveInfoVector     = new Vector();
        Vector          filteredDriveInfos  = new Vector();
        // Stays 0 only when the group has no drives; otherwise the first drive replaces it.
        Long            smallestDrive       = new Long( 0 );
        long            cap;

        //find the smallest drive in the volume group
        DriveInfo[] currentDrives =
            storageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        for( int i = 0; i < currentDrives.length; i++ )
        {
            // The first drive seeds the minimum, and each later drive replaces it only when
            // strictly smaller.
            if( i == 0 )
            {
                cap = currentDrives[0].getUsableCapacity();

                smallestDrive = new Long( cap );
            }
            else
            {
                cap = currentDrives[i].getUsableCapacity();

                if( cap < smallestDrive.longValue() )
                {
                    smallestDrive = new Long( cap );
                }
            }
        }
        // Trace output at level 61 is built only when that level is enabled, which avoids the
        // string concatenation otherwise.
        if (Trace.isTracing(61))
        {
            Trace.println( 61, "AddCapacityPanel: smallestDrive: " + smallestDrive );
        }

        //collect the available drives that are neither failed nor hot spares.
        driveInfos = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
        for( int i = 0; i < driveInfos.length; i++ )
        {
            // All three conditions must hold for a drive to remain a candidate.
            if ((driveInfos[i].getAvailable()) && (driveInfos[i].getStatus().getValue() !=
                                                   6) && (!(driveInfos[i].getHotSpare())) )
            {
                driveInfoVector.addElement( driveInfos[i] );
            }

        }
        // The Vector is copied into a typed array, which the capacity filter below then walks.
        DriveInfo[] driveInfoArray = new DriveInfo[driveInfoVector.size()];
        driveInfoVector.copyInto( driveInfoArray );

        //keep only those drives that are large enough compared to the smallest drive.
        for( int i = 0; i < driveInfoArray.length; i++ )
        {
            // The comparison is done in double, and a capacity exactly at the threshold passes.
            if( driveInfoArray[i].getUsableCapacity() >=
                (smallestDrive.doubleValue() * DRIVE_CAP_MULTIPLIER ) )
            {
                if (Trace.isTracing(61))
                {
                    Trace.println( 61, "adding drive: " + driveInfoArray[i].getUsableCapacity() );
                }
                filteredDriveInfos.addElement( driveInfoArray[i] );
            }

        }

        DriveInfo[] finalDriveInfoArray = new DriveInfo[filteredDriveInfos.size()];
        filteredDriveInfos.copyInto( finalDriveInfoArray );

        return( finalDriveInfoArray );

    } //end buildFilteredDriveList

    /**
     * Enables Add only for a valid selection. RAID 1 needs exactly two drives, while any other
     * level accepts one or two; for example, three selected drives in a RAID 5 group disable Add.
     */
    private class DriveSelectionListener implements ListSelectionListener
    {
        public void valueChanged( ListSelectionEvent event )
        {
            if( m_VolumeGroupInfo.getRaidLevel().getValue() == 1 )
            {
                // Exactly two: one drive or three drives both leave Add disabled for RAID 1.
                if( m_DriveTable.getSelectedObjects().length == 2 )
                {
                    m_AddButton.setEnabled( true );
                }
                else
                {
                    m_AddButton.setEnabled( false );
                }
            }
            else
            {
                // Both an empty selection and a selection of more than two drives disable Add.
                if( ( m_DriveTable.getSelectedObjects().length <= 2) &&
                    (m_DriveTable.getSelectedObjects().length != 0) )
                {
                    m_AddButton.setEnabled( true );
                }
                else
                {
                    m_AddButton.setEnabled( false );
                }
            }
        }
    }

    /**
     * Walks every drive in the array and keeps those whose volume group reference equals this
     * group's. The first such drive records its size and starts the text. Each later drive whose
     * size is not within acceptable range of any recorded size is appended after ", " and marks
     * the sizes as different. If none differ, the text is replaced by the ADD_CAPACITY_SAME_SIZE
     * message using the last matching drive's capacity. With no matching drive, that message is
     * formatted with capacity 0.
     */
    private String getDriveCapacities( VolumeGroupInfo volumeGroupInfo )
    {
        DriveInfo[]     driveInfos;
        Long            driveSize;
        boolean         same                    = true;
        boolean         firstDrive              = true;
        Object          args[]                  = new Object[1];
        long            rawCapacity             = 0;
        String          returnString            = "";

        driveInfos = m_StorageArrayInfo.getDriveInfos();

        for( int i = 0; i < driveInfos.length; i++ )
        {
            DriveInfo driveInfo = driveInfos[i];

            // Drives without volume group info are skipped before their reference is read.
            if ( ( null != driveInfo.getVolumeGroupInfo() ) &&
                 ( volumeGroupInfo.getReference().equals( driveInfo.getVolumeGroupInfo().getReference() ) ) )
            {
                rawCapacity = driveInfo.getUsableCapacity();
                if( firstDrive )
                {
                    firstDrive = false;
                    // Recorded directly, because isKnownDriveSize would also add it but would
                    // return false and wrongly mark the sizes as different.
                    driveSize = new Long( rawCapacity );
                    m_DriveSizes.addElement( driveSize );
                    returnString = SamResource.createCapacityString( rawCapacity );
                }
                else if( !( isKnownDriveSize( rawCapacity ))  )
                {
                    same = false;
                    returnString += ", " + SamResource.createCapacityString(rawCapacity);
                }
            }
        }

        if( same )
        {
            args[0] = SamResource.createCapacityString( rawCapacity );

            returnString = MessageFormat.format( Resource.getString( "ADD_CAPACITY_SAME_SIZE" ), args );
        }

        return( returnString );
    }

    /**
     * Returns true if the capacity is within SamUtilities' acceptable range of a size already
     * recorded. Otherwise it records the capacity and returns false, so each distinct size is
     * reported once.
     */
    private boolean isKnownDriveSize( long rawCapacity )
    {
        boolean foundMatch = false;

        for( int i = 0; i < m_DriveSizes.size(); i++ )
        {
            if ( SamUtilities.diffWithinAcceptableRange( (Long)m_DriveSizes.elementAt( i ), rawCapacity ) )
            {
                foundMatch = true;
                break;
            }
        }

        if ( ! foundMatch )
        {
            m_DriveSizes.addElement( new Long( rawCapacity ) );
        }

        return foundMatch;
    }

    /**
     * Finds the smallest usable capacity among the group's drives, then checks the selected drives
     * in order. The first drive not within acceptable range of that minimum decides the result:
     * DECREASE_VOLUME_CAPACITY if smaller, UNUSED_DRIVE_CAPACITY if larger. For example, with a
     * minimum of 100 and a selected 200 drive outside the range, the result is
     * UNUSED_DRIVE_CAPACITY.
     */
    public int unusedCapacity()
    {
        DriveInfo[]     driveInfo;
        Object[]        driveToAdd      = m_DriveTable.getSelectedObjects();
        long            smallestDrive   = 0;
        boolean         first           = true;
        int             returnVal       = 0;

        driveInfo = m_StorageArrayInfo.getDriveInfos();

        // Seeded from the array's first drive, which requires a non-empty array; the first group
        // drive found then overwrites it.
        smallestDrive = driveInfo[0].getUsableCapacity();

        for( int i = 0; i < driveInfo.length; i++ )
        {
            if ( ( null != driveInfo[i].getVolumeGroupInfo() ) &&
                 ( m_VolumeGroupInfo.getReference().equals( driveInfo[i].getVolumeGroupInfo().getReference() ) ) )
            {
                if( first )
                {
                    smallestDrive = driveInfo[i].getUsableCapacity();
                    first = false;
                }

                if( driveInfo[i].getUsableCapacity() < smallestDrive )
                {
                    smallestDrive = driveInfo[i].getUsableCapacity();
                }
            }
        }

        // Each call also stores the current selection in m_Drives.
        m_Drives = new DriveInfo[ driveToAdd.length ];
        for( int i = 0; i < m_Drives.length; i++ )
        {
            m_Drives[i] = (DriveInfo) driveToAdd[i];

            // A drive within range of the minimum leaves the result unchanged and the loop goes on
            // to the next drive.
            if ( !SamUtilities.diffWithinAcceptableRange(m_Drives[i].getUsableCapacity(), smallestDrive) )
            {
                //a smaller drive reduces the capacity of the volume group.
                if( m_Drives[i].getUsableCapacity() < smallestDrive )
                {
                    returnVal = AddCapacityPanel.DECREASE_VOLUME_CAPACITY;
                    break;
                }
                //a larger drive leaves part of its capacity unused since only
                //the smallest drive's capacity is used.
                else if( m_Drives[i].getUsableCapacity() > smallestDrive )
                {
                    returnVal = AddCapacityPanel.UNUSED_DRIVE_CAPACITY;
                    break;
                }
            }
        }

        return ( returnVal );
    }

    /**
     * Casts each selected table row to DriveInfo, in selection order, and returns a new array on
     * each call.
     */
    public DriveInfo[] getSelectedDrives()
    {
        Object[] objs = m_DriveTable.getSelectedObjects();
        DriveInfo[] infos = new DriveInfo[objs.length];
        for( int i = 0; i < objs.length; i++ )
        {
            infos[i] = (DriveInfo)objs[i];
        }
        return( infos );
    }


    /**
     * Sortable table with centered Class and Integer cells and columns sized to fit their headers.
     */
    static class AddCapacityTable extends SortEnabledJTable
    {
        private final AddCapacityPanel  owner;
        /**
         * Class objects resolved lazily on first construction and then shared by every instance
         * through these static fields.
         */
        static Class    classType;
        static Class    integerType;


        //table that centers the Class and Integer cell renderers and sizes
        //the columns to fit their headers
        public AddCapacityTable( AddCapacityPanel owner, SortEnabledTableModel model )
        {
            super(model);
            this.owner = owner;
            // The label is used only to measure header text widths and is never shown.
            WorkaroundJLabel    workaroundJLabel    = new WorkaroundJLabel(); //used to calc width of columns
            this.setBackground( UIManager.getColor( "window" ) );

            setShowGrid(false);

            ( (DefaultTableCellRenderer) this.getDefaultRenderer( classType == null ? ( classType = classForName("java.lang.Class") ) : classType) )
                .setHorizontalAlignment( DefaultTableCellRenderer.CENTER );

            ( (DefaultTableCellRenderer) this.getDefaultRenderer( integerType == null ? ( integerType = classForName("java.lang.Integer") ) : integerType) )
                .setHorizontalAlignment( DefaultTableCellRenderer.CENTER );

            // Only the last column absorbs width changes, so the other columns keep their
            // header-based widths.
            setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

            // Each column's preferred width is its header text width plus 5 pixels.
            for( int i = 0; i < this.getColumnModel().getColumnCount(); i++ )
            {
                workaroundJLabel.setText( model.getColumnName(i) );
                this.getColumnModel().getColumn(i).setPreferredWidth( (int)( workaroundJLabel.getPreferredSize().width + 5 ) );
            }

        } //end constructor

        /**
         * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can
         * be used inline inside expressions.
         */
        static Class classForName(String className)
        {
            try
            {
                return Class.forName(className);
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }
}
