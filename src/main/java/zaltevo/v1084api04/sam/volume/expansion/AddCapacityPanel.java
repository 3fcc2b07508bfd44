/*
 * Builds the Add Capacity dialog for an existing volume group. It shows a summary of the group
 * (RAID level, free extents, drive locations, protection flags and drive capacities), a sortable
 * table of candidate drives, and Add, Cancel and Help buttons. The constructor reads everything
 * once from the facade's StorageArrayInfo and places every section directly into the
 * ParentModalDialog's content pane, not into this panel. A selection listener enables Add only for
 * a drive count that suits the RAID level. The caller's ActionListener receives Add and Cancel
 * clicks and then reads the choice through getSelectedDrives and unusedCapacity. A wrapped focus
 * policy moves keyboard focus from Help to the tray loss quick help link.
 */
package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.DriveRef;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel to allow user to select drives to be added to an existing VG.
 */
public class AddCapacityPanel extends JPanel implements UserInterfaceConstants
{

  /**
   * Public so the caller's ActionListener, which is registered on Add and Cancel, can tell which
   * button fired; Add starts disabled and DriveSelectionListener toggles it.
   */
  public JButton m_AddButton;
  public JButton m_CancelButton;
  public JButton m_HelpButton;

  /**
   * Holds an AddCapacityTable built on m_TableModel; both selection readers below and the
   * Add-button listener query its selected objects.
   */
  SortEnabledJTable m_DriveTable;

  /**
   * Created only for RAID 3, 5 or 6 groups with tray loss protection and at least one free drive;
   * otherwise it stays null, so any new use must check for null.
   */
  JCheckBox         m_DisplayTrayLossProtectedDrivesOnly;

  /**
   * HTML label whose text is assembled once in the constructor from the RAID-level and tray-loss
   * branch that applies.
   */
  JLabel            m_DrivesDescriptionText;

  /**
   * Focus policy in effect before wrapping, and the container that owns it; the container is this
   * panel if it is a focus cycle root, otherwise the dialog.
   */
  FocusTraversalPolicy m_CardFocusTraversal;
  Container            m_FocusCycleRoot;

  /**
   * Supplies the table rows; it is built from the free drives and the group's own drives, and the
   * checkbox can refilter it to tray-loss-protected drives.
   */
  AddCapacityTableModel       m_TableModel;

  StorageArrayFacade m_StorageArrayFacade;

  VolumeGroupInfo m_VolumeGroupInfo;

  /**
   * Raw numeric RAID level of the group (for example 0, 1, 3, 5 or 6), compared directly against
   * those numbers when choosing the drive-panel layout.
   */
  int        m_RaidLevel;

  StorageArrayInfo         m_StorageArrayInfo;

  /**
   * Drives selected in the table, filled by unusedCapacity().
   */
  DriveInfo[]                        m_Drives;


  /**
   * Dialog that actually hosts the components: its content pane receives every section, and it
   * supplies the escape handling, initial focus and sizing.
   */
  ParentModalDialog                  m_DialogContainer;


  /**
   * Quick help links placed above the summary; the drawer link is added to the dialog only when
   * isWembleyTrayExists is true, but it is always constructed.
   */
  QuickHelpButton                    m_TrayLossProtectionQuickHelp;
  QuickHelpButton                    m_DrawerLossProtectionQuickHelp;

  /**
   * Kept from the constructor argument; no shown method reads it.
   */
  Window                             m_Parent;


  /**
   * Selected drives match the volume group's drive capacity.
   */
  public static final int            USE_ALL_CAPACITY = 0;

  /**
   * A selected drive is smaller than the volume group's drive capacity.
   */
  public static final int            DECREASE_VOLUME_CAPACITY = 1;

  /**
   * A selected drive is larger than the volume group's drive capacity.
   */
  public static final int            UNUSED_DRIVE_CAPACITY = 2;

  DriveRef[] m_DriveRefs;

  DriveInfo[] m_DriveInfos;

  /**
   * Creates new form AddCapacityPanel
   */
  public AddCapacityPanel (ParentModalDialog dialogContainer, 
                           Window parent, 
                           StorageArrayFacade storageArrayFacade,
                           VolumeGroupInfo volumeGroupInfo,
                           HelpBroker helpBroker,
                           String helpTopicID,
                           ActionListener actionListener)
                            throws ManagementOperationFailedException
  {
    // The StorageArrayInfo snapshot fetched here is the only source of array data for the whole
    // constructor and for unusedCapacity, so later array changes are not reflected until a new
    // panel is built.
    Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Enter]");

    m_Parent = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    m_VolumeGroupInfo = volumeGroupInfo;
    m_DialogContainer = dialogContainer;
    TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();

    // This panel itself stays hidden; what the user sees is the content it adds to
    // m_DialogContainer's content pane.
    setVisible(false);

    //Setting the Layout
    m_DialogContainer.getContentPane().setLayout(new GridBagLayout());

    //	Defining all the panels required to show the Add Capacity Panel
    //	VOLUME GROUP WIDGETS

    //	Volume Group Panel
    JPanel volumeGroupPanel = new JPanel();
    // The summary rows go into tempPanel as a two-column grid (caption in column 0, value in
    // column 1, rows 0 to 5), and tempPanel is then added to this bordered panel.
    volumeGroupPanel.setLayout(new GridBagLayout());

    // This titled border is replaced a few lines below by a compound border with the same title
    // plus an inner empty margin, so only the later border is shown.
    TitledBorder titledBorderVolumeGroup = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
    titledBorderVolumeGroup.setTitlePosition(TitledBorder.TOP);
    titledBorderVolumeGroup.setTitleJustification(TitledBorder.LEFT);
    titledBorderVolumeGroup.setTitleColor(UIManager.getColor("textText"));
    volumeGroupPanel.setBorder(titledBorderVolumeGroup);

    // Only the first volume of the group is consulted for the extreme-protection suffix; a group
    // with no volumes shows the plain RAID number.
    VolumeInfo volumeInfos[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

    String string = Resource.getString("ADD_CAPACITY_RAID_LEVEL");
    JLabel tempLabel = new JLabel(string);

    JPanel tempPanel = new JPanel();
    tempPanel.setLayout(new GridBagLayout());

    //Constraints used to add the components to the tempPanel
    GridBagConstraints gridBagConstraints;

    // Compound border: the outer part draws the title, and the inner empty border adds 10 px at
    // the bottom and 20 px at the right between the frame and the grid.
    volumeGroupPanel.setBorder (BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                                    Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")),
                                    BorderFactory.createEmptyBorder(0, 10, 10, 20)));

    // 	Raid Level Label and Value
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    tempPanel.add(tempLabel, gridBagConstraints);

    StringBuffer stringBuffer  = new StringBuffer();
    // Example: if getRAIDLevelDisplayValue returns 5 and the first volume reports extreme
    // protection, the label reads "5" followed by the ADD_CAPACITY_RAID_LEVEL_EXTREME text;
    // otherwise it reads just "5".
    if(volumeInfos.length > 0 && volumeInfos[0].getExtremeProtection())
    {
      stringBuffer.append(Integer.toString(SamUtilities.getRAIDLevelDisplayValue ( m_StorageArrayInfo, 
                                                                                   m_VolumeGroupInfo )));
      stringBuffer.append(Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"));
    }
    else
    {
      stringBuffer.append(Integer.toString(SamUtilities.getRAIDLevelDisplayValue ( m_StorageArrayInfo, 
                                                                                   m_VolumeGroupInfo )));
    }

    JLabel raidLevelLabel = new JLabel(stringBuffer.toString());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    tempPanel.add(raidLevelLabel, gridBagConstraints);

    //    Free Capacity
    JLabel freeCapacityInfoLabel = new JLabel (Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));
    //Setting the gridBagConstraints for freeCapacity
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    tempPanel.add(freeCapacityInfoLabel, gridBagConstraints);

    stringBuffer = new StringBuffer();
    // Free extents are listed as formatted raw capacities joined by the separator resource, with
    // no separator after the last one.
    if(m_VolumeGroupInfo.getContainsFreeExtents())
    {
      FreeExtentInfo[] freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup
                                                    (m_VolumeGroupInfo.getVolumeGroupRef());

      // Example: three extents produce capacity, separator, capacity, separator, capacity; the
      // check on the next comparison skips the separator after the final element.
      for(int iCount=0; iCount<freeExtentInfos.length; iCount++)
      {
        stringBuffer.append(DisplayCapacity.format(freeExtentInfos[iCount].getRawCapacity(), true
                                                   ).toString());
        if(iCount + 1 < freeExtentInfos.length)
        {
          stringBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
        }
      }
    }
    else
    {
      stringBuffer.append(Resource.getString("NONE"));
    }

    JLabel freeExtentsLabel = new JLabel(stringBuffer.toString());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;

    tempPanel.add(freeExtentsLabel, gridBagConstraints);

    // Drive location label and required information
    // from the volume group's drives.
    DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup (m_VolumeGroupInfo.getVolumeGroupRef());
    // driveInfos[0] is read below without a length check, so the group must contain at least one
    // drive or this throws ArrayIndexOutOfBoundsException; only the first drive's physical type is
    // shown in the caption.
    stringBuffer = new StringBuffer();

    // When isWembleyTrayExists is true, the caption resource that includes drawer positions is
    // used; otherwise the tray-and-slot caption is used. The same flag is passed to
    // buildDriveLocationString so the caption and the value stay in the same format.
    if(VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
    {
      Trace.println(98, Level.INFO,"AddCapacityPanel: Drawer is connected to array:"+
                                   "It displays the format type [tray, drawer, slot]");
      stringBuffer.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_LOCATION_WITH_DRAWER"),
                                                SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue())));
    }
    else{
      Trace.println(98, Level.INFO,"AddCapacityPanel: Drawer is not connected to array:"+
                                    "It dispalys the format type [tray, slot]");
      stringBuffer.append(MessageFormat.format
                          (Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"),
                          SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue())));
    }
    
    JLabel driveLocationInformationLabel = new JLabel (stringBuffer.toString());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 0;
    tempPanel.add(driveLocationInformationLabel, gridBagConstraints);

    stringBuffer = new StringBuffer();
    // The location string covers all of the group's drives, not just the first one, in the format
    // chosen by the same isWembleyTrayExists test.
    stringBuffer.append(VolumeUtils.buildDriveLocationString(VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()),
                                                             driveInfos));
    
    JLabel driveLocationLabel = new JLabel(stringBuffer.toString());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1.0;
    tempPanel.add(driveLocationLabel, gridBagConstraints);

    // Tray Protection Label and Value.
    JLabel trayLossLabel = new JLabel (Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 0;
    tempPanel.add(trayLossLabel, gridBagConstraints);

    JLabel trayLossLabelValue;
    // Shows the group's tray loss protection flag as the YES or NO resource string.
    if(m_VolumeGroupInfo.getTrayLossProtection())
      trayLossLabelValue = new JLabel(Resource.getString("YES"));
    else
      trayLossLabelValue = new JLabel(Resource.getString("NO"));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 1;
    tempPanel.add(trayLossLabelValue, gridBagConstraints);

    /**
     * Show the drawer loss protection labels only if storage arrays
     * contain drawers.
     */
    if(VolumeUtils.isWembleyTrayExists(trayInfos))
    {
      Trace.println(98, Level.INFO,"AddCapacityPanel: drawer is connected to arraay"+
                                   "It display drawerloss protection label");

      JLabel drawerLossProtectionLabel = new JLabel(Resource.getString("ADD_CAPACITY_DRAWER_LOSS_PROTECTION_STATUS"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridx = 0;
      tempPanel.add(drawerLossProtectionLabel, gridBagConstraints);

      JLabel drawerLossProtectionLabelValue;
      if(m_VolumeGroupInfo.getDrawerLossProtection())
        drawerLossProtectionLabelValue = new JLabel(Resource.getString("YES"));
      else
        drawerLossProtectionLabelValue = new JLabel(Resource.getString("NO"));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridx = 1;
      tempPanel.add(drawerLossProtectionLabelValue, gridBagConstraints);
    }

    String rightString1 = Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES");
    JLabel tempLabel2 = new JLabel(rightString1);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridx = 0;
    tempPanel.add(tempLabel2, gridBagConstraints);

    // The capacities text comes ready-made from SamUtilities; this panel only displays it.
    String rightString1Value = SamUtilities.getDriveCapacities(m_StorageArrayInfo, m_VolumeGroupInfo);

    JLabel tempLabel3 = new JLabel(rightString1Value);
    // Reuses the constraints object from the caption just added; only the grid position changes,
    // and the NORTHWEST anchor is kept. GridBagLayout copies constraints when a component is
    // added, so mutating the object afterward does not affect the caption.
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridx = 1;
    tempPanel.add(tempLabel3, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // weightx 1.0 lets the summary grid take any spare width inside the bordered panel, while the
    // NORTHWEST anchor keeps it pinned to the top left.
    volumeGroupPanel.add(tempPanel, gridBagConstraints);  

    //    DRIVES Panel - drivesPanel
    JPanel drivesPanel = new JPanel();
    drivesPanel.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

    //This will change according to the raid level.
    String rightString5;
    // The title names the selection rule: level 1 uses the RAID 1 text, and every other level uses
    // the RAID 3-or-5 text.
    int raidLevel = m_VolumeGroupInfo.getRaidLevel().getValue();

    if(raidLevel == 1)
    {
      rightString5 = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
    }
    else
    {
      rightString5 = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
    }

    TitledBorder titledBorderDrives = new TitledBorder( MessageFormat.format
                                  (Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), new Object[]{rightString5}));
    titledBorderDrives.setTitlePosition(TitledBorder.TOP);
    titledBorderDrives.setTitleJustification(TitledBorder.LEFT);
    titledBorderDrives.setTitleColor(UIManager.getColor("textText"));
    drivesPanel.setBorder(titledBorderDrives);

    //  Fetch the free drives.
    DriveInfo[] freeDrives;
    // Candidate drives come from VolumeUtils.buildDriveList; its length later decides whether the
    // tray-loss checkbox appears at all.
    freeDrives = VolumeUtils.buildDriveList(m_StorageArrayFacade, m_VolumeGroupInfo);

    // Recomputed into the field from the same getRaidLevel call as the local above; the branches
    // and the checkbox listener use the field.
    m_RaidLevel = m_VolumeGroupInfo.getRaidLevel().getValue();
    DriveInfo[] dInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
    m_TableModel = new AddCapacityTableModel(freeDrives, dInfos, m_RaidLevel, storageArrayFacade);

    // The cell renderer applies only to columns whose class is String, and the listener
    // re-evaluates the Add button on every selection change.
    m_DriveTable = new AddCapacityTable(m_TableModel);
    m_DriveTable.setDefaultRenderer(String.class, new AddCapacityCellRenderer());

    m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());

    // The table sits in row 3 with weighty 1.0 so it absorbs extra height. The same constraints
    // object is then mutated for the checkbox and text rows above it, which is safe because each
    // add stores its own copy.
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.weighty = 1.0;
    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(5,5,5,5);
    JScrollPane driveTablePane = new JScrollPane(m_DriveTable);
    driveTablePane.setBackground(UIManager.getColor("window"));
    driveTablePane.setPreferredSize(new Dimension(550,200));
    drivesPanel.add(driveTablePane, gridBagConstraints2);

    //Setting up the drivesDescription label
    m_DrivesDescriptionText = new JLabel();
    StringBuffer desc = new StringBuffer();
    // The description is one HTML label so that several resource strings, separated by br tags,
    // can wrap across lines.
    desc.append("<html>");

    JPanel tempPanelDriveText = new JPanel();
    tempPanelDriveText.setLayout(new GridBagLayout());
    JLabel driveDescriptionLabel = new JLabel();

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;

    tempPanelDriveText.add(driveDescriptionLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 2.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    tempPanelDriveText.add(m_DrivesDescriptionText, gridBagConstraints);

      /**
       * Show the tray loss protection check box and handle selection logic only if raid level selected
       * is either 3,5 or 6 and tray loss protection is selected and atleast one drive is free for this
       * part of code..
       */
    if( ((m_RaidLevel == 3) || (m_RaidLevel == 5) || 
         (m_RaidLevel==6))&&
        (m_VolumeGroupInfo.getTrayLossProtection()) &&
        (freeDrives.length > 0))
    {
      // Starts checked and immediately restricts the model to tray-loss-protected drives, so the
      // initial table matches the checkbox state.
      m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString
                                                       ("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
      m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
      m_TableModel.showOnlyTrayLossProtected(true, m_RaidLevel);

      m_DisplayTrayLossProtectedDrivesOnly.addActionListener(
      new ActionListener() 
      {
        public void actionPerformed(ActionEvent evt) 
        {
          // Toggling only refilters the model with the current checkbox state; the description
          // text is not rebuilt here.
          m_TableModel.showOnlyTrayLossProtected(m_DisplayTrayLossProtectedDrivesOnly.isSelected(),
                                                 m_RaidLevel);
        }
      });

      // At construction the box was just set to selected, so the CHECKED text is the one that gets
      // built.
      if(m_DisplayTrayLossProtectedDrivesOnly.isSelected())
      {
        desc.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
        desc.append("<br>");
      }
        else
      {
        desc.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
        desc.append("<br>");
      }
      driveDescriptionLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
      //Putting the components in the gridBagLayout of drivesPanel
      gridBagConstraints2.weighty = 0.0;
      // Rows used in this branch: checkbox at row 0, description at row 1, table at row 3, with
      // weighty 0 so only the table grows.
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.gridx = 0;
      drivesPanel.add(m_DisplayTrayLossProtectedDrivesOnly,gridBagConstraints2);

      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridx = 0;
      drivesPanel.add(tempPanelDriveText, gridBagConstraints2);
    } 
    else if((m_RaidLevel == 0) || (m_RaidLevel == 3) || (m_RaidLevel == 5) || 
             (m_RaidLevel==6))
    {
      //Do not add the check box.
      driveDescriptionLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
      // Reached for RAID 0, and for RAID 3, 5 or 6 when the group lacks tray loss protection or
      // there are no free drives; no checkbox is created, so m_DisplayTrayLossProtectedDrivesOnly
      // stays null.
      desc.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
      // Putting the label in the gridBagLayout of drivesPanel.
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.weighty = 0.0;
      drivesPanel.add(tempPanelDriveText, gridBagConstraints2);
    }
    else
    {
      //Set the label and putting it in the gridBagLayout of drivesPanel
      Trace.println(98, Level.INFO, "AddCapacityPanel : RAID1 VG Selected");
      // Reached for any RAID level other than 0, 3, 5 or 6, which the trace labels as RAID 1; the
      // caption asks for two drives, matching the exact-two rule in DriveSelectionListener.
      driveDescriptionLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_TWO"));

      if(m_VolumeGroupInfo.getTrayLossProtection())
        desc.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
      else
        desc.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));

      //Putting the label in the gridBagLayout of drivesPanel.
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.weighty = 0.0;
      drivesPanel.add(tempPanelDriveText, gridBagConstraints2);
    }

    // The closing tag completes the HTML started above before the text is applied. The mnemonic on
    // driveDescriptionLabel, together with setLabelFor, moves focus to the drive table.
    desc.append("</html>");
    m_DrivesDescriptionText.setText(desc.toString());
    driveDescriptionLabel.setDisplayedMnemonic(Resource.getChar("ADD_CAPACITY_DRIVES_MNEMONIC"));
    driveDescriptionLabel.setLabelFor(m_DriveTable);
    //end drivesPanel

    JPanel cancelAddHelpButtonPanel = new JPanel();

    //Defining a Flow Layout to add three buttons
    cancelAddHelpButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    //The Add Button
    m_AddButton = new JButton();
    m_AddButton.setText(Resource.getString("ADD"));
    m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
    // Disabled until a selection event arrives, because no drives are selected when the dialog
    // opens.
    m_AddButton.setEnabled(false);
    cancelAddHelpButtonPanel.add(m_AddButton);

    //The Cancel Button
    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL"));
    // Cancel takes VK_ESCAPE as its mnemonic instead of a resource character.
    m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
    cancelAddHelpButtonPanel.add(m_CancelButton);

    //The Help Button
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

    // Help wiring is optional; with a null broker the Help button is still shown but no help is
    // attached to it or to the help key.
    if(helpBroker != null)
      helpBroker.enableHelpOnButton (m_HelpButton, helpTopicID, null);

    cancelAddHelpButtonPanel.add(m_HelpButton);

    //Adding the actionListener of the buttons

    m_AddButton.addActionListener(actionListener);
    // Only Add and Cancel go to the caller's listener; Help is handled by the help broker.
    m_CancelButton.addActionListener(actionListener);

    // Both the Cancel button and the drive table are registered with the dialog's escape handling.
    m_DialogContainer.addEscapeListener(m_CancelButton);
    m_DialogContainer.addEscapeListener(m_DriveTable);

    m_CancelButton.requestFocusInWindow();

    //Wrap the focus traversal policy of the focus cycle root

       m_CardFocusTraversal = getFocusTraversalPolicy();
       // Container.getFocusTraversalPolicy returns null when the container is not a focus cycle
       // root, so in that case the dialog's policy and the dialog as root are used instead.
       if(isFocusCycleRoot())
       {
         m_CardFocusTraversal = getFocusTraversalPolicy();
         m_FocusCycleRoot = this;
       }
       else
       {
    m_CardFocusTraversal = m_DialogContainer.getFocusTraversalPolicy();
        m_FocusCycleRoot = m_DialogContainer;
       }

       // The policy is wrapped only when one was found. The wrapper reads
       // m_TrayLossProtectionQuickHelp when traversal happens, so it works even though that button
       // is created a few lines later.
       if (m_CardFocusTraversal != null)
       {
         m_FocusCycleRoot.setFocusTraversalPolicy
           ( setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
       }


    // Quick Help Link for the Protection Feature
    m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_TLP_QUICK_HELP_TEXT"),
                                                        "fa_protectionattributes", helpBroker);

   // Topic ids are fixed strings, while the link text comes from resources; both links share the
   // dialog's help broker, which may be null.
   m_DrawerLossProtectionQuickHelp = new QuickHelpButton(
                                          Resource.getString("ADD_CAPACITY_DLP_QUICK_HELP_TEXT"),"fa_drawerlossprotection" , helpBroker);

    // Ties the help key to the dialog's root pane so it opens the same topic as the Help button.
    if(helpBroker != null)
    {
      // added the help for the clicking the HELP KEY
      // Dialog is the connecting point.
      helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpTopicID, null);
    }

    /**
     * Add the quick help components to the panel.
     */
    gridBagConstraints = new GridBagConstraints();
    // Content pane rows: tray loss quick help at row 0, drawer quick help at row 1 only when
    // drawers exist, summary at row 2, drives at row 4, buttons at row 8; GridBagLayout gives the
    // empty rows no height.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(5,10,5,10);
    m_DialogContainer.getContentPane().add(m_TrayLossProtectionQuickHelp, gridBagConstraints);

   // The same isWembleyTrayExists test that added the drawer summary row decides whether the
   // drawer quick help link is shown.
   if(VolumeUtils.isWembleyTrayExists(trayInfos))
   {
      Trace.println(98, Level.INFO, "Adding drawer loss protection quick help link");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
     gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(5,10,5,10);
      m_DialogContainer.getContentPane().add(m_DrawerLossProtectionQuickHelp,gridBagConstraints);
    }

    /**
     * VG Panel
     */
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Continues from whichever quick help constraints object was used last, so gridx 0, the
    // NORTHWEST anchor and the insets carry over; it adds BOTH fill and a two-column span for the
    // summary panel.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(5,10,5,10);
    m_DialogContainer.getContentPane().add(volumeGroupPanel,gridBagConstraints);

    /**
     * Drives Panel
     */
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    // Only the drives panel has vertical weight, so extra dialog height goes to the table; the
    // button row has weightx but no weighty.
    gridBagConstraints4.weighty = 1.0;
    gridBagConstraints4.insets = new Insets(5,10,5,10);
    m_DialogContainer.getContentPane().add(drivesPanel, gridBagConstraints4);

    /**
     * Button Panel
     */
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 8;
    gridBagConstraints5.anchor = GridBagConstraints.SOUTH;
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.insets = new Insets(5,10,5,10);
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    m_DialogContainer.getContentPane().add(cancelAddHelpButtonPanel, gridBagConstraints5);

    // The dialog is asked to focus the drive table first and is given a preferred size of 750x600
    // but a minimum height of 700.
    m_DialogContainer.setInitialFocusTo(m_DriveTable);
    m_DialogContainer.setPreferredSize(new Dimension(750, 600));
    m_DialogContainer.setMinimumSize(new Dimension(750, 700));

    Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Exit]");

  }


  /**
   * Returns a fresh wrapper around the given policy bound to the given root; it does not install
   * the wrapper itself.
   */
  private FocusTraversalPolicy setTraversalOrder(Container cont, FocusTraversalPolicy policy)
   {
     return  new CardTraversalPolicy(cont,policy);
   }



  /**
   * Delegating focus policy that always passes the stored root to the wrapped policy, ignoring the
   * root argument it receives. The only change is that the component after the Help button is the
   * tray loss quick help link.
   */
  private class CardTraversalPolicy extends FocusTraversalPolicy
  {

    FocusTraversalPolicy original;
    Container originalRoot;

    public CardTraversalPolicy(Container root, FocusTraversalPolicy previous)
    {
      original = previous ;
      originalRoot = root;
    }

     /**
      * Default, first, last and initial components are the wrapped policy's answers for the stored
      * root.
      */
     public Component getDefaultComponent(Container root)
     {
       return original.getDefaultComponent( originalRoot);
     }

     public Component getFirstComponent(Container root)
     {
       return original.getFirstComponent(originalRoot);
     }
     public Component getLastComponent(Container root)
     {
       return original.getLastComponent(originalRoot);
     }
     public Component getInitialComponent(Window window)
     {
       return original.getInitialComponent(window);
     }
     public Component getComponentAfter(Container root , Component component)
     {
      // Forward traversal from Help jumps to the tray loss quick help link; every other component
      // uses the wrapped policy's order.
      if(component == m_HelpButton)
        return m_TrayLossProtectionQuickHelp;

     return original.getComponentAfter(originalRoot, component);
     }
     public Component getComponentBefore(Container root , Component component)
     {
       // Backward traversal has no matching special case, so Shift+Tab follows the wrapped
       // policy's order unchanged.
       return original.getComponentBefore(originalRoot, component);
     }

  } // end of card traversal policy class.


  /**
   * Classifies the current selection against the group's drive capacity and returns
   * USE_ALL_CAPACITY, DECREASE_VOLUME_CAPACITY or UNUSED_DRIVE_CAPACITY. It also refills m_Drives
   * as a side effect.
   */
  public int unusedCapacity() 
  {
    // Read at call time, so the result always reflects the table selection at that moment.
    Object selectedDrives[] = m_DriveTable.getSelectedObjects();
    int returnValue = 0;

    DriveInfo[]dInfo = m_StorageArrayInfo.getDriveInfos();
    // The array's first drive is used as a starting value only; it is overwritten by the first
    // drive of this group. The array must contain at least one drive, or indexing [0] throws.
    long acceptableCapacity = dInfo[0].getUsableCapacity();
    boolean firstTime = true;

    Trace.println(98, Level.INFO, "AddCapacityPanel : unusedCapacity()");
    // Computes the smallest usable capacity among drives whose group reference equals this
    // group's. Example: group drives of 100, 98 and 100 units give 98.
    for (int count = 0; count < dInfo.length ; count++)
    {
      if (null != (dInfo[count].getVolumeGroupInfo())
           &&
          (m_VolumeGroupInfo.getReference().equals
                   (dInfo[count].getVolumeGroupInfo().getReference())))
      {
        // Using the first drive's usable capacity that belongs to
        // this volume groups as acceptable range.
        if (firstTime)
        {
          acceptableCapacity = dInfo[count].getUsableCapacity();
          firstTime = false;
        }

        // The first matching drive both seeds the value and passes this test without changing it,
        // so the loop yields the minimum.
        if (dInfo[count].getUsableCapacity() < acceptableCapacity)
        {
          // Keep the smallest usable capacity among the drives of the volume group
          acceptableCapacity = dInfo[count].getUsableCapacity();
        }
      }
    }

    // Sized to the full selection, but when the loop breaks early, entries after the deciding
    // drive stay null.
    m_Drives = new DriveInfo[selectedDrives.length];
    for (int i = 0; i < m_Drives.length ; i++)
    {
      // The first selected drive that diffWithinAcceptableRange reports as out of range decides
      // the result, and the loop stops there. Drives within range keep the result at
      // USE_ALL_CAPACITY.
      m_Drives[i] = (DriveInfo)selectedDrives[i];

      /* Where the User Selected Drive Capacity is equal to the Acceptable Range
       * is fine so, the Value should be Zero.*/
      if(!(SamUtilities.diffWithinAcceptableRange (m_Drives[i].getUsableCapacity(),
                                                   acceptableCapacity)))
      {
        // Example with an acceptable capacity of 98: an out-of-range selected drive of 90 returns
        // 1 (DECREASE_VOLUME_CAPACITY), and one of 120 returns 2 (UNUSED_DRIVE_CAPACITY). An empty
        // selection skips the loop and returns 0.
        if (m_Drives[i].getUsableCapacity() < acceptableCapacity)
        {
          // Where the User Selected Drive Capacity is less than
          // Acceptable Range DECREASE_VOLUME_CAPACITY 
          // is fine so, the Value should be 1
          returnValue = DECREASE_VOLUME_CAPACITY;
          break;
        }
        else if(m_Drives[i].getUsableCapacity() > acceptableCapacity)
        {
          // Where the User Selected Drive Capacity is greater than 
          // Acceptable Range  UNUSED_CAPACITY is fine 
          // so, the Value should be 2
          returnValue = UNUSED_DRIVE_CAPACITY;
          break;
        }
      }
      else
      {
        // USE_ALL_CAPACITY is fine so, the Value should be 0
        returnValue = USE_ALL_CAPACITY;
      }
    }

    Trace.println(98, Level.INFO, "AddCapacityPanel : unusedCapacity() : returnValue" + 
                                  returnValue);
    // Returns 0 when every selected drive is within range or nothing is selected.
    return returnValue;
  }

  /**
   * Return the drives that have been selected to be added to the VG
   * via the add capacity dialog.
   *
   * @return DriveInfo[] The selected drives.
   */
  public DriveInfo[] getSelectedDrives()
  {
    // Builds a new array on each call by casting every selected table object to DriveInfo; unlike
    // unusedCapacity it does not touch m_Drives, and an empty selection gives an empty array.
    Trace.println(98, Level.INFO, "AddCapacityPanel : getSelectedDrives()");
    DriveInfo selectedDrives[];
    Object selectedObjects[] = m_DriveTable.getSelectedObjects();

    selectedDrives = new DriveInfo[selectedObjects.length];

    for (int i = 0; i < selectedObjects.length; i++)
    {
      selectedDrives[i] = (DriveInfo)selectedObjects[i];
    }

    Trace.println(98, Level.INFO, "AddCapacityPanel : getSelectedDrives() : selectedDrives = " + 
                                  selectedDrives.length);
    return selectedDrives;
  }

  /**
   * Table of drives that can be added, with columns sized to their headers.
   */
  class AddCapacityTable extends SortEnabledJTable
  {

    /**
     * Sets a preferred width for each column from its header text measured with a scratch label.
     * Example: a header whose label measures 60 px gets a preferred width of 65.
     */
    public AddCapacityTable(AbstractObjectsTableModel addCapacityTableModel)
    {
      super(addCapacityTableModel);

      Trace.println(98, Level.INFO, "AddCapacityPanel : AddCapacityTable()");

      JLabel temp = new WorkaroundJLabel();

      setBackground(UIManager.getColor("window"));
      setShowGrid(false);
      // Only the last column absorbs width changes when the table resizes, so the header-based
      // widths of the others are kept.
      setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

      Trace.println(98, Level.INFO, "AddCapacityTable: column count = " + 
                                    getColumnModel().getColumnCount());
      for(int iCount=0; iCount < getColumnModel().getColumnCount(); iCount++)
      {
        temp.setText(addCapacityTableModel.getColumnName(iCount));
        getColumnModel().getColumn(iCount).setPreferredWidth(temp.getPreferredSize().width+5);
      }
    }
  }

  /**
   * Enables the Add button when the number of selected drives fits the RAID level.
   */
  private class DriveSelectionListener implements ListSelectionListener
  {
    /**
     * RAID 1 enables Add for exactly two selected drives; any other level enables it for one or
     * two and disables it for none or more than two.
     */
    public void valueChanged(ListSelectionEvent e)
    {
      Trace.println(98, Level.INFO, "DriveSelectionListener: valueChanged()");
      if(m_VolumeGroupInfo.getRaidLevel().getValue() == 1)
      {
        if(m_DriveTable.getSelectedObjects().length == 2)
        {
          m_AddButton.setEnabled(true);
        }
        else
        {
          m_AddButton.setEnabled(false);
        }
      }
      else
      {
        if(m_DriveTable.getSelectedObjects().length > 2 || m_DriveTable.getSelectedObjects().length == 0)
        {
          m_AddButton.setEnabled(false);
        }
        else
        {
          m_AddButton.setEnabled(true);
        }
      }
    }
  }

  /**
   * Right-aligns the first five model columns and left-aligns the rest.
   */
  public class AddCapacityCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * Returns the default table cell renderer.
     *
     * @param table  the <code>JTable</code>
     * @param value  the value to assign to the cell at
     *			<code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row  the row of the cell to render
     * @param column the column of the cell to render
     * @return the default table cell renderer
     *
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus, 
                                                 int row, int column)
    {

      // Alignment is chosen by model column, so it stays with the data when the user reorders
      // columns in the view.
      int modelColumn = table.convertColumnIndexToModel(column);

      switch(modelColumn)
      {
        case 0:
        case 1:
        case 2:
        case 4:
        case 3:
          // Model columns 0 through 4 are right-aligned and all others are left-aligned.
          // DefaultTableCellRenderer reuses one label for every cell, so the alignment must be set
          // on each call or it would carry over from the previous cell.
          setHorizontalAlignment(RIGHT);
          break;
        default:
          setHorizontalAlignment(LEFT);
      }

      return super.getTableCellRendererComponent
             (table, value, isSelected, hasFocus, row, column);

    }
  }

}
