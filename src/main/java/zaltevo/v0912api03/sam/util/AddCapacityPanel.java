/*
 * Builds the contents of a modal dialog for adding drives to an existing volume group. The top
 * section describes the group: RAID level, free extents, drive locations, tray loss protection and
 * drive capacities. The centre holds a sortable table of candidate drives, and the bottom holds
 * Add, Cancel and Help buttons. The constructor places all of this into the dialog's content pane
 * and wires a selection listener that enables Add according to RAID level and selection count.
 * After a selection, callers read getSelectedDrives and unusedCapacity, which compares the chosen
 * drives with the smallest drive already in the group. getDriveCapacities and isKnownDriveSize
 * share the m_DriveSizes vector.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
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
import javax.swing.table.TableColumn;

/**
 * Owns no data model of its own beyond the table model; every drive and group fact is read through
 * the StorageArrayInfo obtained from the facade in the constructor.
 */
public class AddCapacityPanel extends JPanel {
    /**
     * Result codes of unusedCapacity, telling the caller how the selected drives compare with the
     * smallest drive in the group.
     */
    public static final int USE_ALL_CAPACITY = 0;
    public static final int DECREASE_VOLUME_CAPACITY = 1;
    public static final int UNUSED_DRIVE_CAPACITY = 2;
    /**
     * Threshold factor in buildFilteredDriveList: a candidate is kept only if its usable capacity
     * is at least 90% of the smallest group drive, so with a 100 GB smallest drive the cutoff is
     * 90 GB.
     */
    private static final double DRIVE_CAP_MULTIPLIER = 0.9;

    public JButton m_AddButton;
    public JButton m_CancelButton;

    SortEnabledJTable m_DriveTable;

    JLabel m_RaidLevel;
    JLabel m_DriveCapacities;
    JLabel m_FreeCapacityAvailable;
    JLabel m_DriveLocations;
    JLabel m_TrayLossProtectionInformation;
    JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
    JTextArea m_DrivesDescriptionText;

    /**
     * Created in the constructor only when the candidate drive list is not null.
     */
    AddCapacityTableModel m_TableModel;
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Distinct drive capacities seen by getDriveCapacities, matched with a tolerance by
     * isKnownDriveSize; it only grows and is never cleared.
     */
    Vector m_DriveSizes = new Vector(0);
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Filled by unusedCapacity with the drives selected at the time of that call.
     */
    DriveInfo m_Drives[];
    ParentModalDialog m_DialogContainer;
    QuickHelpButton m_TrayLossProtectionQuickHelp;

    /**
     * When filterDrives is true the table offers only buildFilteredDriveList's candidates,
     * otherwise every drive of the array. Layout: 12-pixel struts east and west, info panel north,
     * drive table centre, buttons south.
     */
    public AddCapacityPanel(ParentModalDialog dialogContainer, 
	    StorageArrayFacade storageArrayFacade, 
	    VolumeGroupInfo volumeGroupInfo,
	    HelpBroker helpBroker, 
	    String helpTopicID, 
	    ActionListener buttonHandler, 
	    boolean filterDrives) {

	JPanel infoPanel = new JPanel();
	JPanel volGroupPanel = new JPanel();
	JPanel drivePanel = new JPanel();
	JPanel drivePanelExtraSPC = new JPanel();
	JPanel buttonPanel;
	JButton helpButton;
	Object[] arguments = new Object[1];
	int freeCapacityIndex;
	DriveInfo driveList[] = null;
	Dimension basicPanelSize, groupBoxSize;
	TitledBorder volGroupBorder, driveBorder;
	String capacityText;

	// Extra width added to the titled panels beyond the border's minimum
	final int SBWIDTH = 15;

	// Save references for later
	m_StorageArrayFacade = storageArrayFacade;
	// All later drive, volume and free extent lookups in this class go through this object.
	m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
	m_VolumeGroupInfo = volumeGroupInfo;
	m_DialogContainer = dialogContainer;

	// The panel is hidden; its components are added directly to the dialog's content pane instead.
	setVisible(false);
	m_DialogContainer.getContentPane().setLayout(new BorderLayout());

	// Add margins on either side for a reasonable "look"
	m_DialogContainer.getContentPane().add(BorderLayout.EAST, Box.createHorizontalStrut(12));
	m_DialogContainer.getContentPane().add(BorderLayout.WEST, Box.createHorizontalStrut(12));

	// Create the panels we need
	m_DialogContainer.getContentPane().add(BorderLayout.NORTH, infoPanel);

	// Description text shown above the available drives list
	m_DrivesDescriptionText =  new JTextArea();
	// Matching the dialog background and label font makes the wrapped text area read like a
	// multi-line label.
	m_DrivesDescriptionText.setBackground(m_DialogContainer.getContentPane().getBackground());
	m_DrivesDescriptionText.setLineWrap(true);
	m_DrivesDescriptionText.setWrapStyleWord(true);
	m_DrivesDescriptionText.setFont(UIManager.getFont("Label.font"));
	m_DrivesDescriptionText.setAlignmentX(LEFT_ALIGNMENT);

	// Build the volume group information into the info panel
	infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
	infoPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

	m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_QUICK_HELP_TEXT"), "fa_protectionattributes", helpBroker);
	m_TrayLossProtectionQuickHelp.setHorizontalTextPosition(SwingConstants.LEFT);
	infoPanel.add(m_TrayLossProtectionQuickHelp);

	// F1 help is wired only when a help broker is supplied; the quick help button receives the
	// broker even when it is null.
	if (helpBroker != null) {
	    helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpTopicID, null);
	}

	volGroupBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
	((TitledBorder)volGroupBorder).setTitlePosition(TitledBorder.TOP);
	((TitledBorder)volGroupBorder).setTitleJustification(TitledBorder.LEFT);
	((TitledBorder)volGroupBorder).setTitleColor(UIManager.getColor("textText"));
	volGroupPanel.setBorder(volGroupBorder);

	// The extreme-protection wording is chosen from the first volume in the group, so the group
	// must contain at least one volume.
	arguments[0] = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
	if (m_StorageArrayInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef())[0].getExtremeProtection()){
	    m_RaidLevel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"), arguments));
	} else {
	    m_RaidLevel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_RAID_LEVEL"), arguments));
	}

	volGroupPanel.setLayout(new BoxLayout(volGroupPanel, BoxLayout.Y_AXIS));
	// This compound border replaces the one set just above and adds inner padding; volGroupBorder
	// is still used below for the width check.
	volGroupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")),
		BorderFactory.createEmptyBorder(0,10,10,20)));
	volGroupPanel.add(m_RaidLevel);

	StringBuffer m_FreeCapacityInformationBuffer = new StringBuffer();
	m_FreeCapacityInformationBuffer.append(Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));
	
	// Extents are joined with a separator between entries only: with three extents the separator
	// is appended after the first and second but not after the third, because 2 + 1 < 3 is false.
	if ( volumeGroupInfo.getContainsFreeExtents() ) {
	    FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
	    for (freeCapacityIndex = 0; freeCapacityIndex < freeExtents.length; freeCapacityIndex++) {
		m_FreeCapacityInformationBuffer.append(SamResource.createCapacityString(freeExtents[freeCapacityIndex].getRawCapacity()));
		if (freeCapacityIndex + 1 < freeExtents.length) {
		    m_FreeCapacityInformationBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
		}
	    }

	} else {
	    m_FreeCapacityInformationBuffer.append(Resource.getString("NONE"));
	}

	m_FreeCapacityAvailable = new JLabel(m_FreeCapacityInformationBuffer.toString());
	volGroupPanel.add(m_FreeCapacityAvailable);

	// The drive type shown comes from the group's first drive, so the group must have at least one
	// drive.
	DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

	StringBuffer drivesListInformationBuffer = new StringBuffer();
	arguments[0] = SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue());
	drivesListInformationBuffer.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), arguments));
	drivesListInformationBuffer.append(SamUtilities.buildDrivesString(driveInfos));
	m_DriveLocations = new JLabel(drivesListInformationBuffer.toString());
	volGroupPanel.add(m_DriveLocations);

	if (m_VolumeGroupInfo.getTrayLossProtection()) {
	    arguments[0] = Resource.getString("YES");
	}
	else {
	    arguments[0] = Resource.getString("NO");
	}
	m_TrayLossProtectionInformation = new JLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"), arguments));
	volGroupPanel.add(m_TrayLossProtectionInformation);

	// Besides returning the display text, this call records the group's distinct sizes in
	// m_DriveSizes.
	arguments[0] = getDriveCapacities(m_VolumeGroupInfo);
	capacityText = MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES"), arguments);

	m_DriveCapacities = new WorkaroundJLabel(capacityText);
	volGroupPanel.add(m_DriveCapacities);

	// Create the volume group panel at the correct size
	// honor the panel size if it's larger than the label extents
	basicPanelSize = volGroupPanel.getPreferredSize();
	groupBoxSize = volGroupBorder.getMinimumSize(volGroupPanel);
	if (basicPanelSize.width < (groupBoxSize.width + SBWIDTH)) {
	    basicPanelSize.width = groupBoxSize.width + SBWIDTH;
	    volGroupPanel.setPreferredSize(basicPanelSize);
	}

	volGroupPanel.add(Box.createHorizontalGlue());
	infoPanel.add(volGroupPanel);

	// Build the list of drives into the parent drive panel
	drivePanel.setLayout(new BorderLayout());
	m_DialogContainer.getContentPane().add(BorderLayout.CENTER, drivePanel);
	// RAID 1 gets its own selection hint in the table title; every other level shares the RAID 3
	// or 5 wording.
	if (m_VolumeGroupInfo.getRaidLevel().getValue() == 1){
	    arguments[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
	} else {
	    arguments[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
	}

	driveBorder = new TitledBorder(MessageFormat.format(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), arguments));
	((TitledBorder)driveBorder).setTitlePosition(TitledBorder.TOP);
	((TitledBorder)driveBorder).setTitleJustification(TitledBorder.LEFT);
	((TitledBorder)driveBorder).setTitleColor(UIManager.getColor("textText"));
	drivePanel.setBorder(driveBorder);

	if (filterDrives) {
	    driveList = buildFilteredDriveList(m_StorageArrayFacade, m_VolumeGroupInfo);
	} else {
	    driveList = m_StorageArrayInfo.getDriveInfos();
	}

	if (driveList != null) {
	    DriveInfo allDrives[] = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
	    // The model receives the candidates, the group's drive type taken from its first drive,
	    // and the group's current drives.
	    m_TableModel = new AddCapacityTableModel(driveList, allDrives[0].getPhyDriveType().getValue(), allDrives);
	}

	// The table is built even when m_TableModel was not created above.
	m_DriveTable = new AddCapacityTable(this, m_TableModel);

	// Keeps the Add button's enabled state in step with the table selection.
	m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());

	JScrollPane driveScrollPane = new JScrollPane(m_DriveTable);
	driveScrollPane.setBackground(UIManager.getColor("window"));
	driveScrollPane.setPreferredSize(new Dimension(550, 200));
	drivePanel.add(BorderLayout.CENTER, driveScrollPane);

	drivePanelExtraSPC.setLayout(new BoxLayout(drivePanelExtraSPC, BoxLayout.Y_AXIS));
	
	// Three cases: RAID levels other than 0, 3 and 5 (such as 1) get RAID 1 text chosen by tray
	// loss protection. RAID 3 or 5 with protection gets a filter check box. RAID 3 or 5 without
	// protection, and RAID 0, share one description.
	if (m_VolumeGroupInfo.getRaidLevel().getValue() != 0 && m_VolumeGroupInfo.getRaidLevel().getValue() != 3
		&& m_VolumeGroupInfo.getRaidLevel().getValue() != 5) {
	    if (m_VolumeGroupInfo.getTrayLossProtection()) {
		m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
		drivePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
	    }
	    else {
		m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
		drivePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
	    }
	} else if ( m_VolumeGroupInfo.getRaidLevel().getValue() == 3 ||  m_VolumeGroupInfo.getRaidLevel().getValue() == 5) {
	    if (m_VolumeGroupInfo.getTrayLossProtection()) {
		m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
		m_DisplayTrayLossProtectedDrivesOnly.setAlignmentX(LEFT_ALIGNMENT);
		m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
		// The model filter is set to match the check box's initial checked state before the table
		// is first shown.
		m_TableModel.showOnlyTrayLossProtected(true);

	        // Toggling the box refilters the table and swaps the description text to match the new
	        // state.
	        m_DisplayTrayLossProtectedDrivesOnly.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent event) {
			m_TableModel.showOnlyTrayLossProtected(m_DisplayTrayLossProtectedDrivesOnly.isSelected());
			if (m_DisplayTrayLossProtectedDrivesOnly.isSelected()) {
			    m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
			}
			else {
			    m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
			}
		    }
		});

		m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
		drivePanelExtraSPC.add(m_DisplayTrayLossProtectedDrivesOnly);
		drivePanelExtraSPC.add(m_DrivesDescriptionText);
		drivePanel.add(BorderLayout.NORTH, drivePanelExtraSPC);
	    } else {
		m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
		drivePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
	    }
	} else {
	    m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
	    drivePanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
	}

	// Create the add drive's panel at the correct size
	// honor the panel size if it's larger than the label extents
	basicPanelSize = drivePanel.getPreferredSize();
	groupBoxSize = driveBorder.getMinimumSize(drivePanel);
	if (basicPanelSize.width < (groupBoxSize.width + SBWIDTH)) {
	    basicPanelSize.width = groupBoxSize.width + SBWIDTH;
	    drivePanel.setPreferredSize(basicPanelSize);
	}

	// Build the button panel into the bottom of the dialog
	buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
	m_DialogContainer.getContentPane().add(BorderLayout.SOUTH, buttonPanel);

	m_AddButton = new JButton();
	m_AddButton.setText(Resource.getString("ADD"));
	m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
	// Stays disabled until DriveSelectionListener sees a valid selection.
	m_AddButton.setEnabled(false);
	buttonPanel.add(m_AddButton);

	m_CancelButton = new JButton();
	m_CancelButton.setText(Resource.getString("CANCEL"));
	m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
	buttonPanel.add(m_CancelButton);

	helpButton = new JButton();
	helpButton.setText(Resource.getString("HELP"));
	helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	if (helpBroker != null) {
	    helpBroker.enableHelpOnButton(helpButton, helpTopicID, null);
	}
	buttonPanel.add(helpButton);

	// Finally wire up the buttons to the client handlers
	m_AddButton.addActionListener(buttonHandler);
	m_CancelButton.addActionListener(buttonHandler);

	// Escape pressed on the Cancel button or in the table is treated as a cancel.
	m_DialogContainer.addEscapeListener(m_CancelButton);
	m_DialogContainer.addEscapeListener(m_DriveTable);

	// Focus starts on Cancel, and tabbing past Help moves to the drive table.
	m_DialogContainer.setInitialFocusTo(m_CancelButton);
	helpButton.setNextFocusableComponent(m_DriveTable);
    }

    public AddCapacityPanel(ParentModalDialog dialogContainer, 
	    StorageArrayFacade storageArrayFacade, 
	    VolumeGroupInfo volumeGroupInfo,
	    HelpBroker helpBroker, 
	    String helpTopicID, 
	    ActionListener buttonHandler) {
	// Shows every drive of the array, without the capacity filter.
	this(dialogContainer, storageArrayFacade, volumeGroupInfo, helpBroker, helpTopicID, buttonHandler, false);
    }

    /**
     * Three passes: find the smallest usable capacity in the group, gather array drives that are
     * available, whose status value is not 6 and that are not hot spares, then keep those at or
     * above DRIVE_CAP_MULTIPLIER times that minimum. With group drives of 100 and 120, the
     * threshold is 90, so a 95 drive stays and an 80 drive is dropped.
     */
    public static DriveInfo[]
	 buildFilteredDriveList(StorageArrayFacade sa, 
		 VolumeGroupInfo v)
    {
	long			smallestDriveUC=0;
	Vector			listBefore=new Vector();
	Vector			listAfter=new Vector();
	java.lang.Long		smallestDrive=new Long(0);
	long			tmpLong;
	int			x;

	DriveInfo[] dg = sa.getStorageArrayInfo().getDriveInfosInVolGroup(v.
		 getVolumeGroupRef());

	for (x = 0; x < dg.length; x++)
	{
	    // The first group drive seeds the minimum; if the group has no drives, smallestDrive stays
	    // 0 and every gathered drive passes the capacity test.
	    if (x == 0)
	    {
		tmpLong = dg[0].getUsableCapacity();
		smallestDrive = new Long(tmpLong);
	    }
	    else
	    {
		tmpLong = dg[x].getUsableCapacity();
		if (tmpLong < smallestDrive.longValue())
		{
		    smallestDrive = new Long(tmpLong);
		}
	    }
	}
	// Diagnostic output appears only when trace level 61 is active.
	if (Trace.isTracing(61))
	{
	    Trace.println(61, "AddCapacityPanel: smallestDrive: "
		     + smallestDrive);
	}


	// dg is reused here for every drive in the array, not just the group's drives.
	dg = sa.getStorageArrayInfo().getDriveInfos();
	/* Scan through the drive list. */
	for(x = 0; x < dg.length; x++)
	{
	    /* If the drive is not available then ignore */
	    if (! dg[x].getAvailable())
		continue;
	    /* If the drive status value is 6 then ignore */
	    if (dg[x].getStatus().getValue() == 6)
		continue;
	    /* If the HOT SPARE is set then ignore */
	    if (dg[x].getHotSpare())
		continue;
	    listBefore.addElement(dg[x]);
	}

	DriveInfo[] unfilterd = new DriveInfo[listBefore.size()];
	listBefore.copyInto(unfilterd);

	for (x = 0; x < unfilterd.length; x++)
	{
	    // The comparison is done in double because the threshold is a fraction of the minimum.
	    if (unfilterd[x].getUsableCapacity() >= 
		     (smallestDrive.doubleValue() * DRIVE_CAP_MULTIPLIER))
	    {
		if (Trace.isTracing(61))
		{
		    Trace.println(61, "adding drive: "
			     + unfilterd[x].getUsableCapacity());
		}
		listAfter.addElement(unfilterd[x]);
	    }
	}

	DriveInfo[] filtered = new DriveInfo[listAfter.size()];
	listAfter.copyInto(filtered);
	return filtered;
    }

    /**
     * Walks the array's drives and uses only those whose volume group reference equals this
     * group's. If every size matches the first within tolerance, the result is the
     * ADD_CAPACITY_SAME_SIZE message. Otherwise it is a comma-joined list of distinct sizes: 100,
     * 100, 200 gives "100, 200". driveCount works as a flag: it is 1 while all sizes match and 0
     * once a new size appears.
     */
    private String getDriveCapacities(VolumeGroupInfo volumeGroup) {
	int a;
	int driveCount = 1;
	long driveCapacity = 0;
	boolean firstTime = true;
	String displayNames = "";
	DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfos();
	Object arguments[] = new Object[1];

	for (a = 0; a < driveInfos.length; a++) {
	    DriveInfo drive = driveInfos[a];
	    if (null != drive.getVolumeGroupInfo() && volumeGroup.getReference().equals(drive.getVolumeGroupInfo().getReference())) {
		driveCapacity = drive.getUsableCapacity();

		if (firstTime) {
	            firstTime = false;
		    // The first size is recorded directly, so isKnownDriveSize always has at least one
		    // size to compare against.
		    m_DriveSizes.addElement(new Long(driveCapacity));
		    displayNames = SamResource.createCapacityString(driveCapacity);
		}
		else if (isKnownDriveSize(driveCapacity)) {
		    // Nothing to do in here, but only want to add drive sizes that are not already in Vector
		    // Real work done by isKnownDriveSize()
		} else {
	    	    driveCount = 0;
	    	    displayNames = displayNames + ", " + SamResource.createCapacityString(driveCapacity);
		}
	     }
	}

	// With no drives in the group the flag stays 1 and driveCapacity stays 0, so the same-size
	// message is formatted with a zero capacity.
	if (driveCount != 0) {
	    arguments[0] = SamResource.createCapacityString(driveCapacity);
		displayNames = MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), arguments);
	}

	return(displayNames);
    }

    /**
     * Linear scan using SamUtilities' tolerance test; an unmatched size is appended as a side
     * effect, so later drives of that size count as known.
     */
    private boolean isKnownDriveSize(long driveCapacityToCompare) {
	int b;
	boolean rc = false;

	for (b=0; b < m_DriveSizes.size(); b++) {
	    if (SamUtilities.diffWithinAcceptableRange((Long)m_DriveSizes.elementAt(b), driveCapacityToCompare)) {
		rc = true;
		break;
	    }
	}
	if (!rc) {
	    m_DriveSizes.addElement(new Long(driveCapacityToCompare));
	}

	return(rc);
    }

    /**
     * Finds the smallest usable capacity among the group's drives, then checks the selected drives
     * in selection order. The first drive outside tolerance decides the result: smaller returns
     * DECREASE_VOLUME_CAPACITY, larger returns UNUSED_DRIVE_CAPACITY. With a minimum of 100 and a
     * selection of 100, 150, 80, the 150 drive returns UNUSED_DRIVE_CAPACITY and the 80 drive is
     * never examined.
     */
    public int unusedCapacity()
    {
	Object values[] = m_DriveTable.getSelectedObjects();
	int	result = USE_ALL_CAPACITY;
        long smallestDriveUC;
        long initialLongValue;
	boolean firstTime = true;

        DriveInfo[] dg = m_StorageArrayInfo.getDriveInfos();

	// Seeding from dg[0] requires the array to have at least one drive; the first group drive then
	// replaces this value.
	initialLongValue = dg[0].getUsableCapacity();
	smallestDriveUC = initialLongValue;

	/*
	 * Determine the smallest usable capacity of the drives in this volume group.
	 */
        for (int a = 0; a < dg.length; a++) {
            if (null != dg[a].getVolumeGroupInfo() && m_VolumeGroupInfo.getReference().equals(dg[a].getVolumeGroupInfo().getReference())) {
		// The first drive of the volume group seeds the smallest value
		if(firstTime)
		{
		    smallestDriveUC = dg[a].getUsableCapacity();
		    firstTime = false;
		}

                if(dg[a].getUsableCapacity() < smallestDriveUC)
		{
		    smallestDriveUC = dg[a].getUsableCapacity();
                }
	    }
	}

	// The selection is also kept in m_Drives; an empty selection leaves the result at
	// USE_ALL_CAPACITY.
	m_Drives = new DriveInfo[values.length];
	for (int i = 0; i < m_Drives.length; i++)
	{
	    m_Drives[i] = (DriveInfo) values[i];

	    if (SamUtilities.diffWithinAcceptableRange(m_Drives[i].getUsableCapacity(),smallestDriveUC))
	    {
		// they are the same size, do nothing
		result = USE_ALL_CAPACITY;
	    }
	    else
	    {
		if(m_Drives[i].getUsableCapacity() < smallestDriveUC){
		    // decrease vol cap
		    return DECREASE_VOLUME_CAPACITY;
		}

		// drive is larger than the smallest in the volume group
		if(m_Drives[i].getUsableCapacity() > smallestDriveUC){
		    return UNUSED_DRIVE_CAPACITY;
		}
	    }
	}

	return result;
    }

    /**
     * getSelectedDrives - get a list of the selected drives for the VG.
     * 
     * @return DriveInfo array of drives selected for the VG.
     */
    public DriveInfo[] getSelectedDrives()
    {
	Object values[] = m_DriveTable.getSelectedObjects();
	DriveInfo[] drives = new DriveInfo[values.length];
	// Each selected row object is cast to DriveInfo, so the table's selected objects must be
	// DriveInfo instances.
	for (int i = 0; i < values.length; i++)
	{
	    drives[i] = (DriveInfo) values[i];
	}

	return drives;
    }

    /**
     * For RAID 1, Add is enabled only with exactly two drives selected; for other levels, one or
     * two selected drives enable it.
     */
    private class DriveSelectionListener implements ListSelectionListener {

	public void valueChanged(ListSelectionEvent e) {
	    if (m_VolumeGroupInfo.getRaidLevel().getValue() == 1) {
		if (m_DriveTable.getSelectedObjects().length == 2) {
		    m_AddButton.setEnabled(true);
		} else {
		    m_AddButton.setEnabled(false);
		}
	    } else {	// other RAID levels
		if (m_DriveTable.getSelectedObjects().length > 2
			 || m_DriveTable.getSelectedObjects().length == 0) {
		    m_AddButton.setEnabled(false);
		} else {
		    m_AddButton.setEnabled(true);
		}
	    }
	}
    }

    /**
     * Centres cells rendered for Class and Integer columns and sizes every column to its header
     * text.
     */
    static class AddCapacityTable
	    extends SortEnabledJTable {
	private final AddCapacityPanel outerPanel;

	public AddCapacityTable(AddCapacityPanel outer, SortEnabledTableModel tableModel) {
	    super(tableModel);

	    this.outerPanel = outer;

	    // Used only to measure header text widths.
	    WorkaroundJLabel intJLabel = new WorkaroundJLabel();
	    setBackground(UIManager.getColor("window"));
	    setShowGrid(false);
	    ((DefaultTableCellRenderer)getDefaultRenderer(classForName("java.lang.Class"))).setHorizontalAlignment(SwingConstants.CENTER);
	    ((DefaultTableCellRenderer)getDefaultRenderer(classForName("java.lang.Integer"))).setHorizontalAlignment(SwingConstants.CENTER);

	    // The last column absorbs any width change, so header-based widths hold for the others.
	    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

	    // Size each column to fit its header text
	    for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
		TableColumn column = getColumnModel().getColumn(i);

		intJLabel.setText(tableModel.getColumnName(i));
		// Adds 5 pixels of padding: a header measuring 60 pixels gives a preferred width of 65.
		int intWidth = intJLabel.getPreferredSize().width + 5;
		column.setPreferredWidth(intWidth);
	    }
	}

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * constructor needs no try block for these java.lang lookups.
	 */
	static Class classForName(String name) {
	    Class answer = null;

	    try {
		answer = Class.forName(name);
	    }
	    catch (java.lang.ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }

	    return(answer);
	}
    }

}
