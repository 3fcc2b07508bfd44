/*
 * Builds the add-capacity screen straight into a dialog's content pane: a summary of the volume
 * group (RAID level, free extents, drive locations, tray loss protection, drive capacities), a
 * table of candidate drives, and Add, Cancel and Help buttons. The constructor reads all of its
 * data from the one StorageArrayInfo fetched from the facade, and fills the table either from
 * every drive in the array or from buildFilteredDriveList. A selection listener enables Add from
 * the RAID level and the number of selected rows; Add and Cancel both go to the caller's
 * ActionListener. After that, the caller reads the choice through getSelectedDrives or
 * unusedCapacity. getDriveCapacities and isKnownDriveSize share m_DriveSizes, which gathers the
 * distinct drive sizes found in the group.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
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
import zaltevo.v1153api1.symbol.DriveStatus;

/**
 * Panel for selecting drives to add capacity to a volume group.
 */
public class AddCapacityPanel extends JPanel {

    // These are the possible values returned by unusedCapacity().
    public static final int USE_ALL_CAPACITY = 0;
    /**
     * unusedCapacity returns this as soon as any selected drive is smaller than the group's
     * smallest drive by more than the acceptable difference.
     */
    public static final int DECREASE_VOLUME_CAPACITY = 1;
    /**
     * Returned when at least one selected drive is larger than the group's smallest drive beyond
     * the acceptable difference and none is smaller; unusedCapacity returns the literals 0, 1 and
     * 2 that match these constants.
     */
    public static final int UNUSED_DRIVE_CAPACITY = 2;

    // Fraction of the smallest volume group drive's capacity an unused drive must reach to pass the filter.
    private static final double DRIVE_CAP_MULTIPLIER = .90;

    /**
     * Public, and Add and Cancel are both wired to the same listener passed to the constructor, so
     * the event source is what tells the two apart.
     */
    public JButton m_AddButton;
    public JButton m_CancelButton;

    /**
     * Its selection drives the Add button state, and getSelectedDrives and unusedCapacity both
     * read from it.
     */
    SortEnabledJTable m_DriveTable;
    JLabel m_RaidLevel;
    JLabel m_DriveCapacities;
    JLabel m_FreeCapacityAvailable;
    JLabel m_DriveLocations;
    JLabel m_TrayLossProtectionInformation;
    /**
     * Created only for RAID 3 or 5 groups with tray loss protection, so it stays null for every
     * other group.
     */
    JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
    JTextArea m_DrivesDescriptionText;
    /**
     * Stays null when the drive list given to the constructor is null.
     */
    AddCapacityTableModel m_TableModel;

    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Distinct usable capacities seen among the group's drives; getDriveCapacities seeds it and
     * isKnownDriveSize grows it.
     */
    Vector m_DriveSizes;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Filled by unusedCapacity from the current table selection.
     */
    DriveInfo[] m_Drives;
    ParentModalDialog m_DialogContainer;
    QuickHelpButton m_TrayLossProtectionQuickHelp;

    /**
     *  Constructor for when the drive table does not need to be filtered.
     */
    public AddCapacityPanel( ParentModalDialog dialog, StorageArrayFacade sAFacade,
                             VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker,
                             String helpId, ActionListener aListener ) {
        // Passes false, so the table lists every drive returned by getDriveInfos.
        this(dialog, sAFacade, volumeGroupInfo, helpBroker, helpId, aListener, false);
    }

    /**
     *  Constructor that filters the drive table when filterRequired is set.
     */
	public AddCapacityPanel( ParentModalDialog dialog, StorageArrayFacade sAFacade,
							 VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker,
							 String helpId, ActionListener aListener, boolean filterRequired ) {

        // Constants and variables to help with dialog layout.
        final int extraWidth = 15;
        // One-slot argument array reused by several MessageFormat calls below; each call
        // overwrites slot 0 before formatting.
        Object[] messageFormatArguments = new Object[1];

        m_DriveSizes = new Vector(0);
        m_StorageArrayFacade = sAFacade;
        // Every later query in this class goes through this one StorageArrayInfo object rather
        // than asking the facade again.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroupInfo;
        m_DialogContainer = dialog;

        // The layout is built directly in the dialog container's ContentPane.

        // Keep the panel invisible while the layout is being performed.
        this.setVisible(false);

        JPanel panel = new JPanel();
        JPanel tablePanel = new JPanel();
        JPanel messagePanel = new JPanel();

        // The layout goes into the dialog's content pane rather than into this panel: struts on
        // the east and west, the summary on the north, the table in the center and the buttons on
        // the south.
        m_DialogContainer.getContentPane().setLayout( new BorderLayout() );
        m_DialogContainer.getContentPane().add( BorderLayout.EAST, Box.createHorizontalStrut( 12 ) );
        m_DialogContainer.getContentPane().add( BorderLayout.WEST, Box.createHorizontalStrut( 12 ) );
        m_DialogContainer.getContentPane().add( BorderLayout.NORTH, panel );

        // Text area for the drives description, wrapping at word boundaries.
        m_DrivesDescriptionText = new JTextArea();
        // Matching the content pane's background and using the label font makes the wrapped text
        // area look like a multi-line label.
        m_DrivesDescriptionText.setBackground(m_DialogContainer.getContentPane().getBackground());
        m_DrivesDescriptionText.setLineWrap(true);
        m_DrivesDescriptionText.setWrapStyleWord(true);
        m_DrivesDescriptionText.setFont(UIManager.getFont("Label.font"));
        m_DrivesDescriptionText.setAlignmentX(Component.LEFT_ALIGNMENT);

        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12) );

        m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_QUICK_HELP_TEXT"),
                "fa_protectionattributes", helpBroker);
        m_TrayLossProtectionQuickHelp.setHorizontalTextPosition(SwingConstants.LEFT);
        panel.add(m_TrayLossProtectionQuickHelp);

        // F1 help on the root pane is set up only when a help broker is supplied; the Help button
        // below is wired the same way.
        if ( helpBroker != null )
	        {
	        helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpId, null);
	        }

        // The title
        TitledBorder titledBorder1 =
	        new TitledBorder( Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO") );
        titledBorder1.setTitlePosition( TitledBorder.TOP );
        titledBorder1.setTitleJustification( TitledBorder.LEFT );
        titledBorder1.setTitleColor( UIManager.getColor("textText") );
        // The compound border set a few lines below replaces this one on the panel; titledBorder1
        // is kept to measure the title's minimum width further down.
        messagePanel.setBorder( titledBorder1 );
        // Raid level panel information
		String extremeProtection = "";
		Object[] raidLevelArgs = new Object[1];
		// The RAID level is shown as its plain integer value, for example "5".
		raidLevelArgs[0] = Integer.toString( volumeGroupInfo.getRaidLevel().getValue() );
		// The extreme protection flag comes from the group's first volume, so the group needs at
		// least one volume for this lookup.
		if (!m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef())[0].getExtremeProtection()) {
			//Not extreme protection
			extremeProtection = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL"), raidLevelArgs );
		} else {
			//Extreme Protection
			extremeProtection = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"), raidLevelArgs);
		}
        m_RaidLevel = new WorkaroundJLabel(extremeProtection);
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
        messagePanel.setBorder( BorderFactory.createCompoundBorder (
	                                BorderFactory.createTitledBorder( Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO") ),
	                                BorderFactory.createEmptyBorder(0, 10, 10, 20)));

        messagePanel.add( m_RaidLevel );

        // Free capacity available message
        StringBuffer freeCapText = new StringBuffer();
        freeCapText.append( Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION") );

        // Determine the free extents available and add them to the free capacity text.
        if ( m_VolumeGroupInfo.getContainsFreeExtents() ) {
            FreeExtentInfo[] freeExtents =
                m_StorageArrayInfo.getFreeExtentInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef() );
            for ( int i = 0; i < freeExtents.length; i++ ) {
                freeCapText.append(
	                DisplayCapacity.format(freeExtents[i].getRawCapacity(), true).toString() );
                // The separator goes only between entries, never after the last one.
                if ( i + 1 < freeExtents.length ) {
                    freeCapText.append( Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
                }
            }
        } else {
            freeCapText.append( Resource.getString("NONE"));
        }
        m_FreeCapacityAvailable = new JLabel( freeCapText.toString() );
        messagePanel.add( m_FreeCapacityAvailable );

        // Drive Location
        DriveInfo[] drives =
            m_StorageArrayInfo.getDriveInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef() );
        StringBuffer driveLocationText = new StringBuffer();
        // The drive type shown is taken from the group's first drive.
        messageFormatArguments[0] =
	        SamUtilities.driveTypeValueToString( drives[0].getPhyDriveType().getValue() );
        driveLocationText.append(
	        MessageFormat.format( Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), messageFormatArguments ));
        driveLocationText.append( SamUtilities.buildDrivesString( drives ) );
        m_DriveLocations = new JLabel( driveLocationText.toString() );
        messagePanel.add( m_DriveLocations );

        // Tray Loss Label
        if (volumeGroupInfo.getTrayLossProtection() == true)
        {
            messageFormatArguments[0] = Resource.getString("YES");
        }
        else
        {
            messageFormatArguments[0] = Resource.getString("NO");
        }
	    m_TrayLossProtectionInformation = new JLabel( MessageFormat.format(
                    Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"), messageFormatArguments ) );
        messagePanel.add( m_TrayLossProtectionInformation );

        // Drive capacities.
        messageFormatArguments[0] = getDriveCapacities(volumeGroupInfo);

        String driveCapStringTemp = MessageFormat.format( Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES"), messageFormatArguments );

        m_DriveCapacities = new WorkaroundJLabel( driveCapStringTemp );
        messagePanel.add( m_DriveCapacities );

        // Gross hack to avoid having to precompute the
        // maximum width of the labels (and keep the min/max sizes sane) below.
        Dimension preferredSize = messagePanel.getPreferredSize();
        // The titled border's minimum size covers the title text; the panel is widened to that
        // plus extraWidth so the title is not clipped. For example, a preferred width of 300 with
        // a minimum of 320 becomes 335.
        Dimension minWidth = titledBorder1.getMinimumSize( messagePanel );

        if ( preferredSize.width < minWidth.width + extraWidth ) {
            preferredSize.width = minWidth.width + extraWidth;
            messagePanel.setPreferredSize( preferredSize );
        }

        messagePanel.add( Box.createHorizontalGlue() );

        panel.add( messagePanel );

        tablePanel.setLayout( new BorderLayout() );

        m_DialogContainer.getContentPane().add( BorderLayout.CENTER, tablePanel );

        // The select available drives message.
        // Depending on what the raid level is, use one of the following two messages.
        if (volumeGroupInfo.getRaidLevel().getValue() == 1)
	        {
	        messageFormatArguments[0] =
		        Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
	        }
        else
	        {
	        messageFormatArguments[0] =
		        Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
	        }

        TitledBorder driveBorder = new TitledBorder( MessageFormat.format(
                  Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), messageFormatArguments) );

        driveBorder.setTitlePosition( TitledBorder.TOP );
        driveBorder.setTitleJustification( TitledBorder.LEFT );
        driveBorder.setTitleColor( UIManager.getColor("textText") );

        tablePanel.setBorder(driveBorder);

        DriveInfo[] driveInfos;
        // Filtering keeps only available, non-removed, non-hot-spare drives with at least 90% of
        // the smallest group drive's capacity.
        if (filterRequired) {
            driveInfos = buildFilteredDriveList(m_StorageArrayFacade, m_VolumeGroupInfo);
        } else {
            driveInfos = m_StorageArrayInfo.getDriveInfos();
        }
        if ( driveInfos != null ) {

            DriveInfo[] volumeDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

            // The model gets the candidate drives, the drive type of the group's first drive, and
            // the group's own drives.
            m_TableModel = new AddCapacityTableModel( driveInfos, volumeDrives[0].getPhyDriveType().getValue(), volumeDrives );
        }
        m_DriveTable = new AddCapacityTable(this, m_TableModel);
        // Add starts disabled and is enabled only through this listener.
        m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());
        JScrollPane sp = new JScrollPane( m_DriveTable );
        sp.setBackground( UIManager.getColor("window") );
        sp.setPreferredSize( new Dimension( 550, 200 ) );

        tablePanel.add( BorderLayout.CENTER, sp );

        Container raidfiveanddrivelosscontainer = new JPanel();
        raidfiveanddrivelosscontainer.setLayout(new BoxLayout(raidfiveanddrivelosscontainer,BoxLayout.Y_AXIS));

        int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
        boolean trayLossVolume = volumeGroupInfo.getTrayLossProtection();
        // RAID 3 or 5 groups with tray loss protection get a checkbox that starts selected; the
        // model is filtered at once so the first view matches the checkbox.
        if (((raidLevel == 3) || (raidLevel == 5)) && trayLossVolume)
	        {
	        m_DisplayTrayLossProtectedDrivesOnly =
		        new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
	        m_DisplayTrayLossProtectedDrivesOnly.setAlignmentX(Component.LEFT_ALIGNMENT);
	        m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
	        m_TableModel.showOnlyTrayLossProtected(true);

	        // Each toggle refilters the model and switches the description text to match the new
	        // checkbox state.
	        m_DisplayTrayLossProtectedDrivesOnly.addActionListener( new ActionListener() {
		        public void actionPerformed( ActionEvent e )
			        {
			        // toggle the view between all drives and those that are tray loss
			        // protected.
			        m_TableModel.showOnlyTrayLossProtected(
				        m_DisplayTrayLossProtectedDrivesOnly.isSelected());

			        // depending on what the checkbox is, use one of the following two messages.
			        if (m_DisplayTrayLossProtectedDrivesOnly.isSelected())
				        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
			        else // not selected
				        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
			        }

	        });

	        // set the text for this text area
	        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));

	        // add the components to the containers
	        raidfiveanddrivelosscontainer.add(m_DisplayTrayLossProtectedDrivesOnly);
	        // The checkbox and the description are stacked vertically above the table.
	        raidfiveanddrivelosscontainer.add(m_DrivesDescriptionText);

	        // now, add the container to the panel
	        tablePanel.add(BorderLayout.NORTH, raidfiveanddrivelosscontainer);
	        }
        else
        if ((raidLevel == 0) || (raidLevel == 3) || (raidLevel == 5))
	        {
	        // use that RAID 0/3/5 don't have trayloss protection message
	        // set the text for this text area
	        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));

	        // add the components to the containers
	        tablePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
	        }
        else
	        {
	        // any other value, use the raid 1 message.

	        // are we tray loss protected or not?
	        if (volumeGroupInfo.getTrayLossProtection())
		        {
		        // tray loss protected.
		        // set the text for this text area
		        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
		        // add the components to the containers
		        tablePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
		        }
	        else
		        {
		        // not tray loss protected.
		        // set the text for this text area
		        m_DrivesDescriptionText.setText (Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
		        // add the components to the containers
		        tablePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
		        }
	        }

        // Gross hack to avoid having to precompute the
        // maximum width of the table (and keep the min/max sizes sane) below.
        preferredSize = tablePanel.getPreferredSize();
        // The same width padding as the summary panel, applied here so the table's titled border
        // is not clipped.
        minWidth = driveBorder.getMinimumSize( tablePanel );

        if ( preferredSize.width < minWidth.width + extraWidth ) {
            preferredSize.width = minWidth.width + extraWidth;
            tablePanel.setPreferredSize( preferredSize );
        }

        // Panel containing the buttons that show at the bottom of the window.
        Container buttonContainer = new JPanel();
        buttonContainer.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12));
        m_DialogContainer.getContentPane().add( BorderLayout.SOUTH, buttonContainer );

        // Add button.
	    m_AddButton = new JButton();
        m_AddButton.setText( Resource.getString("ADD") );
        m_AddButton.setMnemonic( Resource.getChar("ADD_MNEMONIC") );
        // DriveSelectionListener enables this once the selection count suits the RAID level.
        m_AddButton.setEnabled( false ); // disabled until drives selected
        buttonContainer.add( m_AddButton );

        // Cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString("CANCEL") );
        // Escape is given as the mnemonic; the dialog's escape listener is also bound to this
        // button below.
        m_CancelButton.setMnemonic( KeyEvent.VK_ESCAPE );
        buttonContainer.add( m_CancelButton );

        // Help button
        JButton helpButton = new JButton();
        helpButton.setText( Resource.getString("HELP") );
        helpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );

	    if ( helpBroker != null )
	        {
	        helpBroker.enableHelpOnButton(helpButton, helpId, null);
	        }

        buttonContainer.add( helpButton );

        // Hook the Add and Cancel buttons to the specified action listener.
        m_AddButton.addActionListener( aListener );
        m_CancelButton.addActionListener( aListener );

        // Add the listener to the escape key.
        m_DialogContainer.addEscapeListener( m_CancelButton );
        // Add the listener to the escape key.
        m_DialogContainer.addEscapeListener( m_DriveTable );

		// Focus starts on Cancel, so pressing Enter at once does not trigger Add.
		m_DialogContainer.setInitialFocusTo(m_CancelButton);
        // Tabbing from Help moves focus to the drive table.
        helpButton.setNextFocusableComponent( m_DriveTable );
    }

    /**
     * Returns candidate drives for expansion in array order. It finds the smallest usable capacity
     * in the group, keeps available drives that are neither removed nor hot spares, and then drops
     * those below 90% of that smallest capacity. Example: a smallest group drive of 100 GB gives a
     * 90 GB threshold, so a 95 GB drive is kept and an 80 GB drive is dropped. With no group
     * drives, smallestDrive stays 0 and every drive that passes the availability checks is kept.
     */
    public static DriveInfo[] buildFilteredDriveList(StorageArrayFacade m_StorageArrayFacade, VolumeGroupInfo volumeGroupInfo) {
        Long smallestDrive = new Long(0);
        DriveInfo[] volumeGroupDrives =
            m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        // Find the smallest drive in the particular volume group.
        for ( int i = 0; i < volumeGroupDrives.length; i++ ) {
            // The first drive seeds the minimum, and later drives replace it only if they are
            // smaller.
            if ( i == 0 ) {
                smallestDrive = new Long(volumeGroupDrives[0].getUsableCapacity());
            } else {
                if ( volumeGroupDrives[i].getUsableCapacity() < smallestDrive.longValue() ) {
                    smallestDrive = new Long(volumeGroupDrives[i].getUsableCapacity());
                }
            }
        }

        // Trace level 61 logs the minimum before the candidates are filtered.
        if (Trace.isTracing(61)) {
            Trace.println(61, "AddCapacityPanel: smallestDrive: " + smallestDrive);
        }

        // Loop through the drives available for the storage array and find those
        // that aren't hot spares or failed.
        DriveInfo[] unusedDrives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

        Vector sameUnusedDrivesVector = new Vector();
        for ( int i = 0; i < unusedDrives.length; i++ ) {

            // A drive must meet all three conditions: available, not in removed status, and not a
            // hot spare.
            if ( unusedDrives[i].getAvailable() &&
                 unusedDrives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED &&
                 ! unusedDrives[i].getHotSpare() ) {

                sameUnusedDrivesVector.addElement( unusedDrives[i] );
            }
        }
        DriveInfo[] sameUnusedDrives = new DriveInfo[sameUnusedDrivesVector.size()];
        sameUnusedDrivesVector.copyInto( sameUnusedDrives );

        // Find those unused drives that are within a certain range of the smallest
        // volume group drive and display only those in the table.
        Vector filteredUnusedDrivesVector = new Vector();
        for ( int i = 0; i < sameUnusedDrives.length; i++ ) {
            // The long capacity is compared with a double threshold, so the 90% bound is not
            // rounded to an integer.
            if ( sameUnusedDrives[i].getUsableCapacity() >= smallestDrive.doubleValue() * DRIVE_CAP_MULTIPLIER ) {
                if (Trace.isTracing(61)) {
                    Trace.println(61, "adding drive: " + sameUnusedDrives[i].getUsableCapacity());
                }
                filteredUnusedDrivesVector.addElement( sameUnusedDrives[i] );
            }
        }

        DriveInfo[] filteredUnusedDrives = new DriveInfo[filteredUnusedDrivesVector.size()];
        filteredUnusedDrivesVector.copyInto( filteredUnusedDrives );

        return filteredUnusedDrives;

    }

    /**
     * Returns a <code>String</code> that represents the drive capacities being displayed for this panel.
     */
    private String getDriveCapacities(VolumeGroupInfo volumeGroupInfo) {
        // Walks every drive in the array and picks those whose volume group reference matches. The
        // first match seeds m_DriveSizes, and each later match outside the acceptable range of
        // every known size is appended. Example: group drives of 100, 100 and 200 give "100, 200"
        // in formatted form. If no size differs, the same-size message is used with the last
        // matching drive's size, or with 0 when no drive matched.
        boolean sameSizeDrives = true;
        boolean isFirstDrive = true;
        long driveSize = 0;
        String driveCapacities = "";
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();

        for ( int i=0; i < drives.length; i++ ) {
            DriveInfo d = drives[i];
            if ((null != d.getVolumeGroupInfo()) && volumeGroupInfo.getReference().equals(d.getVolumeGroupInfo().getReference())) {
                driveSize = d.getUsableCapacity();
                if ( isFirstDrive ) {
                    isFirstDrive = false;
                    m_DriveSizes.addElement(new Long(driveSize));
                    driveCapacities = DisplayCapacity.format(driveSize, true).toString();
                } else if ( !isKnownDriveSize( driveSize ) ) {
                    sameSizeDrives = false;
                    driveCapacities = driveCapacities + ", " + DisplayCapacity.format(driveSize, true).toString();
                }
            }
        }

        if ( sameSizeDrives ) {
            Object[] args = new Object[1];
            args[0] = DisplayCapacity.format(driveSize, true).toString();
            driveCapacities = MessageFormat.format( Resource.getString("ADD_CAPACITY_SAME_SIZE"), args );
        }
        return driveCapacities;
    }

    /**
     * Returns true when driveSize is within the acceptable range of any size already recorded.
     * Otherwise it records driveSize as a new known size and returns false, so calling it changes
     * m_DriveSizes.
     */
    private boolean isKnownDriveSize( long driveSize ) {
        boolean knownDriveSize = false;
        for ( int i=0; i < m_DriveSizes.size(); i++ ) {
            if ( SamUtilities.diffWithinAcceptableRange( ((Long)m_DriveSizes.elementAt(i)).longValue(), driveSize )) {
                knownDriveSize = true;
                break;
            }
        }
        // If the drive capacity isn't known, add it to the list of knowns.
        if ( !knownDriveSize ) {
            m_DriveSizes.addElement(new Long(driveSize));
        }
        return knownDriveSize;
    }

    /**
     * Returns USE_ALL_CAPACITY, DECREASE_VOLUME_CAPACITY or UNUSED_DRIVE_CAPACITY, depending on how the
     * capacity of the selected drives compares to the smallest drive in the volume group.
     */
    public int unusedCapacity() {
        // First finds the smallest usable capacity among the group's drives, then compares each
        // selected drive with it using the acceptable-range test.
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();
        int returnValue = 0;

        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
        // Reads the array's first drive before the loop, so the array must have at least one
        // drive; this value is overwritten by the first group drive found.
        long remainingCapacity = drives[0].getUsableCapacity();
        boolean firstDrive = true;
        for (int i=0; i< drives.length; i++)
        {
            if ((null != drives[i].getVolumeGroupInfo()) && m_VolumeGroupInfo.getReference().equals(drives[i].getVolumeGroupInfo().getReference())) {
                if ( firstDrive ) {
                    remainingCapacity = drives[i].getUsableCapacity();
                    firstDrive = false;
                }
                if ( drives[i].getUsableCapacity() < remainingCapacity ) {
                    remainingCapacity = drives[i].getUsableCapacity();
                }
            }
        }

        m_Drives = new DriveInfo[selectedDrives.length];
        for ( int i = 0; i < m_Drives.length; i++ ) {
            m_Drives[i] = (DriveInfo)selectedDrives[i];
            // Drives within range of the minimum do not change the result. Example with a minimum
            // of 100: selecting 100 and 150 returns 2, while selecting 150 and 80 returns 1 as
            // soon as the 80 is reached, leaving later m_Drives entries unset.
            if ( ! SamUtilities.diffWithinAcceptableRange( m_Drives[i].getUsableCapacity(),
                                                           remainingCapacity ) ) {
                returnValue = 0;
                if ( m_Drives[i].getUsableCapacity() < remainingCapacity ) {
                    return 1;
                } else if ( m_Drives[i].getUsableCapacity() > remainingCapacity ) {
                    returnValue = 2;
                }
            }
        }

        return returnValue;
    }

    /**
     * Convenience method to provide the drives that were selected as an array of DriveInfo objects.
     */
    public DriveInfo[] getSelectedDrives() {
        // Casts each selected row object to DriveInfo; the table rows come from the model built
        // from DriveInfo arrays.
        Object[] selectedObjects = m_DriveTable.getSelectedObjects();
        DriveInfo[] selectedDrives = new DriveInfo[selectedObjects.length];

        // Populate the drive array and return to caller.
        for (int i=0; i<selectedObjects.length; i++)
        {
            selectedDrives[i] = (DriveInfo)selectedObjects[i];
        }

        return selectedDrives;
    }

    /**
     * RAID 1 enables Add only for exactly two selected drives; any other level enables it for one
     * or two.
     */
    private class DriveSelectionListener implements ListSelectionListener {
        public void valueChanged( ListSelectionEvent e ) {
            if ( m_VolumeGroupInfo.getRaidLevel().getValue() == 1 ) {
                if ( m_DriveTable.getSelectedObjects().length == 2 ) {
                   m_AddButton.setEnabled( true );
                } else {
                   m_AddButton.setEnabled( false );
                }
            } else {
                if ( m_DriveTable.getSelectedObjects().length <= 2 && m_DriveTable.getSelectedObjects().length != 0 ) {
                   m_AddButton.setEnabled( true );
                } else {
                   m_AddButton.setEnabled( false );
                }
            }
        }
    }

    /**
     * Sortable drive table with no grid, centered Class and Integer columns, and each column's
     * preferred width set from its header text.
     */
    static class AddCapacityTable extends SortEnabledJTable {
        private final AddCapacityPanel capacityPanel;

        public AddCapacityTable( AddCapacityPanel addPanel,
                                 SortEnabledTableModel tableModel )
          {
          super( tableModel );
          capacityPanel = addPanel;

          WorkaroundJLabel  columnLabel = new WorkaroundJLabel();

          setBackground( UIManager.getColor("window") ); //$NON-NLS-1$
          setShowGrid( false );

          // Center these columns horizontally.
          DefaultTableCellRenderer renderer =
            (DefaultTableCellRenderer)(getDefaultRenderer(
            Class.class ));
          // Cells whose column class is Class or Integer are centered through the shared default
          // renderers.
          renderer.setHorizontalAlignment( SwingConstants.CENTER );

          renderer = (DefaultTableCellRenderer)(getDefaultRenderer(
            Integer.class ));
          renderer.setHorizontalAlignment( SwingConstants.CENTER );

          // Only the last column absorbs extra width, so the widths set below hold for the other
          // columns.
          setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

          for ( int i = 0; i < getColumnModel().getColumnCount(); i++ )
	          {
	          // One reusable label measures each column name; the preferred width is that text
	          // width plus 5 pixels.
	          columnLabel.setText( tableModel.getColumnName(i) );
	          getColumnModel().getColumn(i).setPreferredWidth(
	            columnLabel.getPreferredSize().width + 5);
	          }
          }
        }
}
