/*
 * Builds the contents of a modal dialog that adds drives to an existing volume group. It shows a
 * summary of the group (RAID level, free extents, drive locations, loss protection, drive
 * capacities), a sortable table of candidate drives, and Add, Cancel and Help buttons. The
 * constructor puts these widgets straight into the dialog's content pane. It builds the table
 * before the RAID-dependent section, because that section then filters the table's model. A
 * selection listener turns Add on only for an allowed number of drives. After Add fires, the
 * caller's listener can read getSelectedDrives and unusedCapacity, which compares the chosen
 * drives' usable capacity with the smallest usable capacity in the group.
 */
package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.DriveListTableModel;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.symbol.ProductCapability;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel hides itself in the constructor and never adds the widgets it builds to itself; it
 * mainly keeps references to those widgets and answers questions about the current drive
 * selection.
 */
public class AddCapacityPanel extends JPanel implements UserInterfaceConstants
{
   //constants
   private static final int VISIBLE_ROW_COUNT = 15;
   /**
    * Together with VISIBLE_ROW_COUNT, this sets the table's preferred viewport: the width of this
    * many visible columns and the height of fifteen rows.
    */
   private static final int VISIBLE_COLUMN_COUNT = 8;

   /**
    * Return codes of unusedCapacity. USE_ALL_CAPACITY means every selected drive matches the
    * group's smallest drive, DECREASE_VOLUME_CAPACITY means at least one is smaller, and
    * UNUSED_DRIVE_CAPACITY means some are larger and none are smaller.
    */
   public static final int USE_ALL_CAPACITY = 0;
   public static final int DECREASE_VOLUME_CAPACITY = 1;
   public static final int UNUSED_DRIVE_CAPACITY = 2;

   //GUI objects
   public JButton m_AddButton;
   /**
    * Public so the caller's shared ActionListener can tell which button fired by comparing event
    * sources.
    */
   public JButton m_CancelButton;
   public JButton m_HelpButton;
   ObjectJTable m_DrivesTable;
   JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
   JLabel m_DrivesDescriptionText;
   FocusTraversalPolicy m_CardFocusTraversal;
   Container m_FocusCycleRoot;
   /**
    * Created inside createAvailableDrivesTable, so it is null until that call returns.
    */
   DriveListTableModel m_TableModel;


   //internal objects
   StorageArrayFacade m_StorageArrayFacade;
   VolumeGroupInfo m_VolumeGroupInfo;
   int m_RaidLevel;
   StorageArrayInfo m_StorageArrayInfo;
   /**
    * Refilled on every call to unusedCapacity with the drives selected at that moment.
    */
   DriveInfo[] m_Drives;
   ParentModalDialog m_DialogContainer;
   QuickHelpButton m_TrayLossProtectionQuickHelp;
   QuickHelpButton m_DrawerLossProtectionQuickHelp;
   Window m_Parent;

   /**
    * Throws ManagementOperationFailedException outward so the caller can give up on showing the
    * dialog. The buttonListener receives events from Add and Cancel only; Help is wired through
    * the helpBroker when one is given.
    */
   public AddCapacityPanel(ParentModalDialog dialogContainer, Window parent, StorageArrayFacade array, VolumeGroupInfo volumeGroup, HelpBroker helpBroker, String helpID, ActionListener buttonListener) throws ManagementOperationFailedException
   {
      // One-element argument array for the MessageFormat that builds the drives panel title.
      Object[] argument = new Object[1];
      Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Enter]" );
      m_Parent = parent;
      m_StorageArrayFacade = array;
      m_StorageArrayInfo = array.getStorageArrayInfo();
      m_VolumeGroupInfo = volumeGroup;
      m_DialogContainer = dialogContainer;
      TrayInfo[] trayInfo = m_StorageArrayInfo.getTrayInfos();
      // The panel stays hidden because every widget below is added to the dialog's content pane
      // rather than to this panel.
      setVisible(false);
      m_DialogContainer.getContentPane().setLayout(new GridBagLayout());

      JPanel topPanel = new JPanel();
      topPanel.setLayout(new GridBagLayout());
      // Overwritten further down by a compound border that also adds padding, so only the later
      // border is shown.
      TitledBorder groupInfoBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
      groupInfoBorder.setTitlePosition(TitledBorder.TOP);
      groupInfoBorder.setTitleJustification(TitledBorder.LEFT);
      groupInfoBorder.setTitleColor(UIManager.getColor("textText"));
      topPanel.setBorder(groupInfoBorder);
      
      // Only the first volume of this list is checked for extreme protection below.
      VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

      String text = Resource.getString("ADD_CAPACITY_RAID_LEVEL");
      JLabel raidLevelLabel = new JLabel(text);

      JPanel volumeInformationPanel = new JPanel();
      volumeInformationPanel.setLayout(new GridBagLayout());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      // createEmptyBorder takes top, left, bottom, right, so this pads the summary by 0, 10, 10
      // and 20 pixels inside the titled frame.
      topPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")), 
            BorderFactory.createEmptyBorder(0,10,10,20)));

      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      volumeInformationPanel.add(raidLevelLabel, gridBagConstraints);  //RAID Level

      StringBuffer textBuffer = new StringBuffer();
      // The RAID text gets the extreme-protection suffix only when the group holds at least one
      // volume and its first volume reports extreme protection; later volumes are not examined.
      if (volumes.length > 0 && (volumes[0].getExtremeProtection()))
      {
         textBuffer.append(SamUtilities.getRAIDLevelDisplayString(m_StorageArrayInfo, volumeGroup));
         textBuffer.append(Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"));
      }
      else
      {
         textBuffer.append(SamUtilities.getRAIDLevelDisplayString(m_StorageArrayInfo, volumeGroup));
      }


      JLabel raidLevelLabelValue = new JLabel(textBuffer.toString());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      volumeInformationPanel.add(raidLevelLabelValue, gridBagConstraints);  //RAID Level value

      JLabel freeCapacityAvailable = new JLabel(Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      volumeInformationPanel.add(freeCapacityAvailable, gridBagConstraints);

      textBuffer = new StringBuffer();
      // Lists the raw capacity of each free extent, with the separator placed only between
      // entries; for example, three extents give "A sep B sep C" with no trailing separator. If
      // the group reports no free extents, the NONE text is shown instead.
      if (volumeGroup.getContainsFreeExtents())
      {
         FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
         for (int i = 0; i < freeExtents.length; i++)
         {
            long currentExtentSize = freeExtents[i].getRawCapacity();
            textBuffer.append(DisplayCapacity.format(currentExtentSize, true).toString());
            if (i+1< freeExtents.length)
               textBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
         }
      }
      else
         textBuffer.append(Resource.getString("NONE"));

      JLabel freeCapacityAvailableValue = new JLabel(textBuffer.toString());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 1;
      volumeInformationPanel.add(freeCapacityAvailableValue, gridBagConstraints);  //Free Capacity Available



      //Getting the drive info to support the label [Drive locations (tray,slot)] or
      // [Drive locations (tray, drawer, slot)] based on the storage array.
      //And the drive type is getting from the drive object    
      DriveInfo[] drivesInVolumeGroup = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());

      textBuffer = new StringBuffer();
      // The drawer form of the location label is used when VolumeUtils.isWembleyTrayExists is true
      // for the array's trays. Either way, the drive type in the label comes from the first drive
      // of the group.
      if(VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
      {
         Trace.println(98, Level.INFO,
               "AddCapacityPanel: Drawer is connected to array:It displays the format type [tray, drawer, slot]");
         textBuffer.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_LOCATION_WITH_DRAWER"), 
               SamUtilities.driveTypeValueToString(drivesInVolumeGroup[0].getPhyDriveType().getValue())));
      } 
      else
      {
         Trace.println(98, Level.INFO,
               "AddCapacityPanel: Drawer is not connected to array:It dispalys the format type [tray, slot]");
         textBuffer.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), 
               SamUtilities.driveTypeValueToString(drivesInVolumeGroup[0].getPhyDriveType().getValue())));
      }

      JLabel driveLocations = new JLabel(textBuffer.toString());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridx = 0;
      volumeInformationPanel.add(driveLocations, gridBagConstraints);


      textBuffer = new StringBuffer();
      // The same isWembleyTrayExists result tells the builder whether to include drawers in each
      // location, so the value matches the label chosen above.
      textBuffer.append(VolumeUtils.buildDriveLocationString(VolumeUtils.isWembleyTrayExists(
            m_StorageArrayInfo.getTrayInfos()), drivesInVolumeGroup));
      JLabel driveLocationsValue = new JLabel(textBuffer.toString());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridx = 1;
      // Only this value cell has horizontal weight, so any extra width in the summary goes to the
      // drive location list.
      gridBagConstraints.weightx = 1.0;
      volumeInformationPanel.add(driveLocationsValue, gridBagConstraints);

      JLabel trayLossProtectionInformation = new JLabel(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridx = 0;
      volumeInformationPanel.add(trayLossProtectionInformation, gridBagConstraints);


      if (volumeGroup.getTrayLossProtection())
         text = Resource.getString("YES");
      else
         text = Resource.getString("NO");

      JLabel trayLossProtectionInformationValue = new JLabel(text);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridx = 1;
      volumeInformationPanel.add(trayLossProtectionInformationValue, gridBagConstraints);

      // The drawer loss protection row (grid row 4) is added only when the isWembleyTrayExists
      // test is true; without it, row 4 stays empty and GridBagLayout gives it no height.
      if (VolumeUtils.isWembleyTrayExists(trayInfo))  //Adding the drawer loss protection label if the drawer is connected to array
      {
         Trace.println(98, Level.INFO,
               "AddCapacityPanel: drawer is connected to arraayIt display drawerloss protection label");
         JLabel drawerLossProtectionInformation = new JLabel(Resource.getString("ADD_CAPACITY_DRAWER_LOSS_PROTECTION_STATUS"));
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
         gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
         gridBagConstraints.gridy = 4;
         gridBagConstraints.gridx = 0;
         volumeInformationPanel.add(drawerLossProtectionInformation, gridBagConstraints);

         if (volumeGroup.getDrawerLossProtection())
            text = Resource.getString("YES");
         else
            text = Resource.getString("NO");

         JLabel drawerLossProtectionInformationValue = new JLabel(text);
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
         gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
         gridBagConstraints.gridy = 4;
         gridBagConstraints.gridx = 1;
         volumeInformationPanel.add(drawerLossProtectionInformationValue, gridBagConstraints);
      }  //Adding the drawer loss protection label if the drawer is connected to array

      text = Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES");
      JLabel driveCapacities = new JLabel(text);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridx = 0;
      volumeInformationPanel.add(driveCapacities, gridBagConstraints);

      // The constraints from the label above are reused with a new column, so this value keeps the
      // NORTHWEST anchor and, unlike the other value cells, has no horizontal fill.
      text = SamUtilities.getDriveCapacities(m_StorageArrayInfo, volumeGroup);
      JLabel driveCapacitiesValue = new JLabel(text);
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridx = 1;
      volumeInformationPanel.add(driveCapacitiesValue, gridBagConstraints);

      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      topPanel.add(volumeInformationPanel, gbc);

      //DRIVE PANEL
      JPanel drivesPanel = new JPanel();
      drivesPanel.setLayout(new GridBagLayout());
      GridBagConstraints driveConstraints = new GridBagConstraints();

      // RAID level value 1 gets its own drive-selection wording in the frame title; every other
      // level shares the second text.
      if (volumeGroup.getRaidLevel().getValue() == 1)
         argument[0] = Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
      else
         argument[0] = Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
      TitledBorder drivesBorder = new TitledBorder(MessageFormat.format(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), argument));
      drivesBorder.setTitlePosition(TitledBorder.TOP);
      drivesBorder.setTitleJustification(TitledBorder.LEFT);
      drivesBorder.setTitleColor(UIManager.getColor("textText"));
      drivesPanel.setBorder(drivesBorder);

      // Candidate drives come from VolumeUtils.buildDriveList. They feed the table, the filter
      // checkbox and the decision about which instructions to show.
      DriveInfo[] availableDrives = VolumeUtils.buildDriveList(m_StorageArrayFacade, m_VolumeGroupInfo);
      m_RaidLevel = volumeGroup.getRaidLevel().getValue();
      // This query uses the same group reference as drivesInVolumeGroup above; the filter call
      // right after the checkbox is created uses this array, while the checkbox listener uses the
      // earlier one.
      DriveInfo[] drivesInGroup = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());


      // Must come before the RAID branches below, because this call creates m_TableModel and the
      // tray-loss branch filters that model straight away.
      m_DrivesTable = createAvailableDrivesTable(availableDrives);
      driveConstraints.gridy = 3;
      driveConstraints.gridx = 0;
      driveConstraints.weightx = 1.0;
      driveConstraints.weighty = 1.0;
      driveConstraints.anchor = GridBagConstraints.NORTHWEST;
      driveConstraints.fill = GridBagConstraints.BOTH;
      // The table sits at grid row 3 and takes all spare height. The RAID branches below reuse
      // these constraints for rows 0 and 1 and set weighty to 0, so only the table grows.
      driveConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

      JScrollPane driveTablePane = new JScrollPane(m_DrivesTable);
      driveTablePane.setBackground(UIManager.getColor("window"));
      drivesPanel.add(driveTablePane, driveConstraints);

      // Filled with HTML so the <br> tags in the description text render as line breaks; the
      // closing tag is appended after the branches.
      m_DrivesDescriptionText = new JLabel();
      textBuffer = new StringBuffer();
      textBuffer.append("<html>");

      // Holds the select prompt (row 0) and the description (row 1). Which grid row of drivesPanel
      // it goes into depends on whether the checkbox is shown.
      JPanel tableLabelPanel = new JPanel();
      tableLabelPanel.setLayout(new GridBagLayout());

      JLabel selectLabel = new JLabel();
      GridBagConstraints tableLabelConstraints = new GridBagConstraints();

      tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      tableLabelConstraints.gridy = 0;
      tableLabelConstraints.gridx = 0;
      tableLabelPanel.add(selectLabel, tableLabelConstraints);

      tableLabelConstraints = new GridBagConstraints();
      tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      tableLabelConstraints.gridy = 1;
      tableLabelConstraints.gridx = 0;
      tableLabelConstraints.weightx = 2.0;
      tableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      tableLabelPanel.add(m_DrivesDescriptionText, tableLabelConstraints);

      // RAID 3, 5 or 6 with tray loss protection and drives available
      if (((m_RaidLevel == 3) || (m_RaidLevel == 5) || (m_RaidLevel == 6)) && (volumeGroup.getTrayLossProtection()) && (availableDrives.length > 0))
      {
         // This branch runs only for RAID 3, 5 or 6 groups that have tray loss protection and at
         // least one candidate drive. It puts the checkbox at row 0 and the instructions at row 1.
         m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
         m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
         // The box starts checked, so the model is filtered at once to match the checkbox state.
         m_TableModel.showTrayLossProtectedDrivesOnly(availableDrives, drivesInGroup, m_RaidLevel);
         m_DisplayTrayLossProtectedDrivesOnly.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent event)
            {
               // Only the checked state triggers a refilter.
               if (m_DisplayTrayLossProtectedDrivesOnly.isSelected() == true)
               {
                  m_TableModel.showTrayLossProtectedDrivesOnly(availableDrives, drivesInVolumeGroup,
                        m_RaidLevel);
               }
            }
         });

         // The box was selected a few lines above, so at construction time the checked text is the
         // one appended.
         if (m_DisplayTrayLossProtectedDrivesOnly.isSelected())
         {
            textBuffer.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
            textBuffer.append("<br>");
         }
         else
         {
            textBuffer.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
            textBuffer.append("<br>");
         }
         selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
         driveConstraints.weighty = 0.0;
         driveConstraints.gridy = 0;
         driveConstraints.gridx = 0;
         drivesPanel.add(m_DisplayTrayLossProtectedDrivesOnly, driveConstraints);
         driveConstraints.gridy = 1;
         driveConstraints.gridx = 0;
         drivesPanel.add(tableLabelPanel, driveConstraints);
      }
      else if ((m_RaidLevel == 0) || (m_RaidLevel == 3) || (m_RaidLevel == 5) || (m_RaidLevel == 6))
      {
         // RAID 0, 3, 5 or 6 groups that did not take the checkbox path, because they lack tray
         // loss protection or have no candidate drives, get the select-up prompt at row 0 and no
         // checkbox.
         selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_UP"));
         textBuffer.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
         driveConstraints.gridy = 0;
         driveConstraints.gridx = 0;
         driveConstraints.weighty = 0.0;
         drivesPanel.add(tableLabelPanel, driveConstraints);
      }
      else
      {
         // Any other RAID level ends up here, RAID 1 among them. The prompt asks for two drives,
         // which matches the exactly-two rule in DriveSelectionListener.
         Trace.println(98, Level.INFO, "AddCapacityPanel : RAID1 VG Selected");
         selectLabel.setText(Resource.getString("ADD_CAPACITY_DRIVE_SELECT_TWO"));
         if (volumeGroup.getTrayLossProtection())
         {
            textBuffer.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
         }
         else
            textBuffer.append(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
         driveConstraints.gridy = 0;
         driveConstraints.gridx = 0;
         driveConstraints.weighty = 0.0;
         drivesPanel.add(tableLabelPanel, driveConstraints);
      }

      // Closing the HTML started above makes the JLabel render the text as HTML.
      textBuffer.append("</html>");
      m_DrivesDescriptionText.setText(textBuffer.toString());
      // With setLabelFor, pressing the label's mnemonic moves focus into the drives table.
      selectLabel.setDisplayedMnemonic(Resource.getChar("ADD_CAPACITY_DRIVES_MNEMONIC"));
      selectLabel.setLabelFor(m_DrivesTable);

      //BUTTONS
      JPanel buttonsPanel = new JPanel();
      buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

      m_AddButton = new JButton();
      m_AddButton.setText(Resource.getString("ADD"));
      m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
      // Add starts disabled; only DriveSelectionListener turns it on, once an allowed number of
      // rows is selected.
      m_AddButton.setEnabled(false);
      buttonsPanel.add(m_AddButton);

      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL"));
      // VK_ESCAPE is given to Cancel as its mnemonic, and the next lines also register Cancel and
      // the table with the dialog's escape handling.
      m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
      buttonsPanel.add(m_CancelButton);

      m_HelpButton = new JButton();
      m_HelpButton.setText(Resource.getString("HELP"));
      m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      if (helpBroker != null)
      {
         helpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
      }
      buttonsPanel.add(m_HelpButton);

      // Add and Cancel share the caller's listener, which reads the selection through
      // getSelectedDrives and unusedCapacity.
      m_AddButton.addActionListener(buttonListener);
      m_CancelButton.addActionListener(buttonListener);

      dialogContainer.addEscapeListener(m_CancelButton);
      dialogContainer.addEscapeListener(m_DrivesTable);

      // Focus is first requested for Cancel, but the setInitialFocusTo call at the end of the
      // constructor names the drives table as the dialog's initial focus.
      m_CancelButton.requestFocusInWindow();

      m_CardFocusTraversal = getFocusTraversalPolicy();
      // If this panel is its own focus cycle root, its own policy is wrapped and installed on the
      // panel; otherwise the dialog's policy is wrapped and installed on the dialog.
      if (isFocusCycleRoot())
      {
         m_CardFocusTraversal = getFocusTraversalPolicy();
         m_FocusCycleRoot = this;
      }
      else
      {
         m_CardFocusTraversal = m_DialogContainer.getFocusTraversalPolicy();
         m_FocusCycleRoot = m_DialogContainer;
      }

      // When no policy is found, the default traversal is left as it is.
      if (m_CardFocusTraversal != null)
      {
         m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(
               m_FocusCycleRoot, m_CardFocusTraversal));
      }

      // Each quick-help button gets its text from resources and a fixed help topic ID, and uses
      // the same helpBroker as the Help button.
      m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_TLP_QUICK_HELP_TEXT"),
            "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF", helpBroker);

      m_DrawerLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_DLP_QUICK_HELP_TEXT"),
            "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B", helpBroker);

      if (helpBroker != null)
      {
         // Binds the JavaHelp help key on the dialog's root pane to the same help topic as the
         // Help button.
         helpBroker.enableHelpKey(m_DialogContainer.getRootPane(), helpID, null);
      }

      // Dialog grid rows: tray loss quick help at row 0, drawer loss quick help at row 1 when
      // drawers exist, summary at row 2, drives panel at row 4 and buttons at row 8. Empty rows
      // between them get no height.
      GridBagConstraints dialogGBC = new GridBagConstraints();
      dialogGBC.gridx = 0;
      dialogGBC.gridy = 0;
      dialogGBC.anchor = GridBagConstraints.NORTHWEST;
      dialogGBC.insets = new java.awt.Insets(5, 10, 5, 10);
      m_DialogContainer.getContentPane().add(m_TrayLossProtectionQuickHelp, dialogGBC);

      if (VolumeUtils.isWembleyTrayExists(trayInfo))  //Adding drawer loss protection quick help button
                                         //to the dialog if the drawer is connected to the array.
      {
         Trace.println(98, Level.INFO, "Adding drawer loss protection quick help link");
         dialogGBC = new GridBagConstraints();
         dialogGBC.gridx = 0;
         dialogGBC.gridy = 1;
         dialogGBC.anchor = GridBagConstraints.NORTHWEST;
         dialogGBC.insets = new java.awt.Insets(5, 10, 5, 10);
         m_DialogContainer.getContentPane().add(m_DrawerLossProtectionQuickHelp, dialogGBC);
      } //Adding dlp quick help if the drawer is connected to the array.


      // dialogGBC is still the quick-help constraints from above, so the summary keeps column 0,
      // the NORTHWEST anchor and the insets. It also fills both ways and spans two columns.
      dialogGBC.fill = GridBagConstraints.BOTH;
      dialogGBC.gridwidth = 2;
      dialogGBC.gridy = 2;
      dialogGBC.insets = new java.awt.Insets(5, 10, 5, 10);
      m_DialogContainer.getContentPane().add(topPanel, dialogGBC);

      dialogGBC = new GridBagConstraints();
      dialogGBC.gridx = 0;
      dialogGBC.gridy = 4;
      dialogGBC.fill = GridBagConstraints.BOTH;
      // Only the drives panel has vertical weight, so resizing the dialog grows the table area.
      dialogGBC.weighty = 1.0;
      dialogGBC.insets = new java.awt.Insets(5, 10, 5, 10);
      m_DialogContainer.getContentPane().add(drivesPanel, dialogGBC);

      dialogGBC = new GridBagConstraints();
      dialogGBC.gridx = 0;
      dialogGBC.gridy = 8;
      dialogGBC.anchor = GridBagConstraints.SOUTH;
      dialogGBC.weightx = 1.0;
      dialogGBC.insets = new java.awt.Insets(5, 10, 5, 10);
      dialogGBC.fill = GridBagConstraints.BOTH;
      m_DialogContainer.getContentPane().add(buttonsPanel, dialogGBC);
      
      // The drives table gets the initial focus when the dialog opens.
      dialogContainer.setInitialFocusTo(m_DrivesTable);
      Trace.println(98, Level.INFO, "AddCapacityPanel : constructor[Exit]" );
   }

   /**
    * Wraps the given policy so that Tab from Help moves to the tray loss quick-help button.
    */
   private FocusTraversalPolicy setTraversalOrder(Container cycleRoot,
         FocusTraversalPolicy traversal)
   {
      return new CardTraversalPolicy(cycleRoot,
            traversal);
   }   //private setTraversalOrder

   /**
    * Builds the model with the columns that fit this array, then sets up sorting, the selection
    * listener and the viewport size. The caller relies on m_TableModel being set as a side effect.
    */
   private ObjectJTable createAvailableDrivesTable(DriveInfo[] availableDrives)
   {
      // When advanced format is supported, model columns 10 and 11 are added below, and column 11
      // also becomes a sort key.
      boolean isAdvancedDriveFormatSupported = m_StorageArrayInfo.isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);
      List<Integer> columnOrder = new ArrayList<Integer>();
      // Column 3 is included only when the isWembleyTrayExists test is true. For example, with no
      // such tray and no advanced format, the order is 2, 4, 5, 6, 7, 8, 9, 12, 13.
      columnOrder.add(2);
      if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
      {
         columnOrder.add(3);
      }
      columnOrder.add(4);
      columnOrder.add(5);
      columnOrder.add(6);
      columnOrder.add(7);
      columnOrder.add(8);
      columnOrder.add(9);
      if (isAdvancedDriveFormatSupported)
      {
         columnOrder.add(10);
         columnOrder.add(11);
      }
      columnOrder.add(12);
      columnOrder.add(13);

      // Row objects in this model are DriveListTableModel.NameAndDriveInfo, and getSelectedDrives
      // and unusedCapacity cast to that type.
      m_TableModel = new DriveListTableModel(null, Arrays.asList(availableDrives), columnOrder, m_StorageArrayInfo.containsFipsDrive());
      ObjectJTable table = new ObjectJTable(m_TableModel);
      // With the automatic row sorter on, the getRowSorter call below returns a sorter, and view
      // order can differ from model order.
      table.setAutoCreateRowSorter(true);
      table.setRowSelectionAllowed(true);
      ListSelectionModel selectionModel = table.getSelectionModel();
      // One listener on the selection model re-checks the selection count on every change.
      selectionModel.addListSelectionListener(new DriveSelectionListener());
      table.setTableRowAndColumnSizes();

      // pre-sort the table
      List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(4);
      // Sort keys use model column indexes and sort ascending: column 2, then 3 when present, then
      // 4, then 11 when advanced format is supported.
      sortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
      if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
      {
         sortKeys.add(new RowSorter.SortKey(3, SortOrder.ASCENDING));
      }
      sortKeys.add(new RowSorter.SortKey(4, SortOrder.ASCENDING));
      if (isAdvancedDriveFormatSupported)
      {
         sortKeys.add(new RowSorter.SortKey(11, SortOrder.ASCENDING));
      }
      table.getRowSorter().setSortKeys(sortKeys);

      // With auto-resize off, columns keep their widths, and the scroll pane scrolls sideways when
      // there are more than eight visible columns.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table.setPreferredScrollableViewportSize(new Dimension(table.widthOfVisibleColumns(VISIBLE_COLUMN_COUNT),
            table.getRowHeight() * VISIBLE_ROW_COUNT));

      return table;
   }   //createAvailableDrivesTable

   /**
    * Delegates every lookup to the wrapped policy, always passing the root saved here rather than
    * the container Swing hands in. Only forward traversal from the Help button is changed.
    */
   private class CardTraversalPolicy extends FocusTraversalPolicy
   {
      FocusTraversalPolicy original;
      Container originalRoot;

      public CardTraversalPolicy(Container aCycleRoot,
            FocusTraversalPolicy traversal)
      {
         original = traversal;
         originalRoot = aCycleRoot;
      }

      public Component getDefaultComponent(Container aContainer)
      {
         return original.getDefaultComponent(originalRoot);
      }

      public Component getFirstComponent(Container aContainer)
      {
         return original.getFirstComponent(originalRoot);
      }

      public Component getLastComponent(Container aContainer)
      {
         return original.getLastComponent(originalRoot);
      }

      /**
       * Passes the window through unchanged, because the initial component is looked up by window,
       * not by cycle root.
       */
      public Component getInitialComponent(Window aWindow)
      {
         return original.getInitialComponent(aWindow);
      }

      public Component getComponentAfter(Container focusCycle,
            Component aComponent)
      {
         // Tab from Help goes to the tray loss quick-help button; Shift+Tab still follows the
         // wrapped policy.
         if (aComponent == m_HelpButton)
         {
            return m_TrayLossProtectionQuickHelp;
         }
         else
         {
            return original.getComponentAfter(originalRoot, aComponent);
         }
      }

      public Component getComponentBefore(Container focusCycle,
            Component aComponent)
      {
         return original.getComponentBefore(originalRoot, aComponent);
      }

   }

   /**
    * First finds the smallest usable capacity among the drives in this volume group, then compares
    * each selected drive with it. A smaller drive returns DECREASE_VOLUME_CAPACITY at once, even
    * if larger drives came before it. For example, with group drives of 500 and 600, selections of
    * 550 and then 400 give UNUSED after the first and DECREASE after the second, assuming neither
    * is within the accepted range of 500.
    */
   public int unusedCapacity()
   {
      Object[] selectedObjects = m_DrivesTable.getSelectedObjects();
      int returnValue = USE_ALL_CAPACITY;
      // Every drive in the array is scanned; only those whose volume group reference equals this
      // group's are used for the minimum.
      DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
      // This seed is replaced by the first drive in the group. If no drive in the array matches
      // the group, the minimum stays at the first array drive's capacity.
      long  smallestDriveCapacity = drives[0].getUsableCapacity();
      boolean firstRelevantDrive = true;

      Trace.println(98, Level.INFO, "AddCapacityPanel : unusedCapacity()" );

      for ( int i=0; i < drives.length; i++ )
      {
         // Drives that belong to no volume group are skipped before their group reference is read.
         if ( null != drives[i].getVolumeGroupInfo() &&
               m_VolumeGroupInfo.getReference().equals(
                     (drives[i].getVolumeGroupInfo().getReference())))
         {
            if ( firstRelevantDrive == true )
            {
               smallestDriveCapacity = drives[i].getUsableCapacity();
               firstRelevantDrive = false;
            }
            if ( drives[i].getUsableCapacity() < smallestDriveCapacity )
            {
               smallestDriveCapacity = drives[i].getUsableCapacity();
            }
         }
      }

      // m_Drives is replaced here, so it always holds the selection from the latest call.
      m_Drives = new DriveInfo[selectedObjects.length];
      for (int i=0; i < m_Drives.length; i++)
      {
         m_Drives[i] = ((DriveListTableModel.NameAndDriveInfo) selectedObjects[i]).getDriveInfo();
         long driveCapacity = m_Drives[i].getUsableCapacity();
         
         // Capacities that SamUtilities.diffWithinAcceptableRange counts as close enough to the
         // minimum are treated as equal and leave the result unchanged.
         if (SamUtilities.diffWithinAcceptableRange(driveCapacity, smallestDriveCapacity))
         {
            continue;
         }
         else if (m_Drives[i].getUsableCapacity() < smallestDriveCapacity)
         {
            returnValue = DECREASE_VOLUME_CAPACITY;
            break;
         }
         else if  ( m_Drives[i].getUsableCapacity() > smallestDriveCapacity)
         {
            // No break here, so a later smaller drive can still change the result to
            // DECREASE_VOLUME_CAPACITY.
            returnValue = UNUSED_DRIVE_CAPACITY;
         }
      }
      Trace.println(98, Level.INFO, "AddCapacityPanel : unusedCapacity() : returnValue" + returnValue);
      return returnValue;
   }   //unusedCapacity

   /**
    * Returns the DriveInfo of each selected row, in the order getSelectedObjects gives, as a new
    * array; with nothing selected it returns an empty array.
    */
   public DriveInfo[] getSelectedDrives()
   {
      Trace.println(98, Level.INFO, "AddCapacityPanel : getSelectedDrives()" );
      Object[] selectedObjects = m_DrivesTable.getSelectedObjects();
      DriveInfo[] selectedDrives = new DriveInfo[selectedObjects.length];

      for (int i=0; i < selectedObjects.length; i++)
      {
         selectedDrives[i] = ((DriveListTableModel.NameAndDriveInfo) selectedObjects[i]).getDriveInfo();
      }
      Trace.println(98, Level.INFO, "AddCapacityPanel : getSelectedDrives() : selectedDrives = " 
            + selectedDrives.length );
      return(selectedDrives);
   }

   private class DriveSelectionListener implements ListSelectionListener
   {
      /**
       * For RAID level value 1, Add is enabled only when exactly two rows are selected. For any
       * other level, one or two rows enable it, and zero or three or more disable it.
       */
      public void valueChanged(ListSelectionEvent event)
      {
         Trace.println(98, Level.INFO, "DriveSelectionListener: valueChanged()");
         if (m_VolumeGroupInfo.getRaidLevel().getValue() == 1)
         {
            if (m_DrivesTable.getSelectedObjects().length == 2)
            {
               m_AddButton.setEnabled(true);
            }
            else
            {
               m_AddButton.setEnabled(false);
            }
         }
         else if (m_DrivesTable.getSelectedObjects().length <= 2
               && m_DrivesTable.getSelectedObjects().length != 0)
         {
            m_AddButton.setEnabled(true);
         }
         else
         {
            m_AddButton.setEnabled(false);
         }
      }//valueChanged()
   }



}//AddCapacityPanel
