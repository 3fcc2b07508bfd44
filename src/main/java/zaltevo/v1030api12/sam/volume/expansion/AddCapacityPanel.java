package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.DriveRef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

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

public class AddCapacityPanel extends JPanel
{
    public static final int USE_ALL_CAPACITY = 0;     // There is no unused capacity, all drives are equal.
    public static final int DECREASE_VOLUME_CAPACITY = 1;  // The selected drives have less capacity than existing drives.
    public static final int UNUSED_DRIVE_CAPACITY = 2;  // The selected drives have more capacity than the existing drives.

    /**
    * Table of the drives that can be added. Headings and data are centered.
    */

    class AddCapacityTable extends SortEnabledJTable
    {
        /**
         * Constructor to initialize the table.
         * @param tableModel The model providing the drives for this table.
         */

        public AddCapacityTable(SortEnabledTableModel tableModel)
              {
                    super(tableModel);
                    WorkaroundJLabel label = new WorkaroundJLabel();

                    // Remove grid lines between cells and set background to window color

                    setBackground(UIManager.getColor("window"));
                    setShowGrid (false);

                    // Center headings and data of the table.

                    DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer)this.getDefaultRenderer(Class.class);
                    cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);

                    DefaultTableCellRenderer intCellRenderer = (DefaultTableCellRenderer)this.getDefaultRenderer(Integer.class);
                    intCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);

                    // Let only the last column absorb width changes, and size each column to fit its heading.

                    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                    for (int count = 0; count < getColumnModel().getColumnCount(); ++count)
                    {
                          label.setText(tableModel.getColumnName(count));
                          getColumnModel().getColumn(count).setPreferredWidth(label.getPreferredSize().width + 5);
                    }
              }

    }
   public JButton m_AddButton;
   public JButton m_CancelButton;
   SortEnabledJTable m_DriveTable;
   JLabel m_RaidLevelLabel;
   JLabel m_DriveCapacities;
   JLabel m_FreeCapacityAvailable;
   JLabel m_DriveLocations;
   JLabel m_TrayLossProtectionInformation;
   JCheckBox m_DisplayTrayLossProtectedDrivesOnly;
   JTextArea m_DrivesDescriptionText;
   FocusTraversalPolicy m_CardFocusTraversal;
   Container m_FocusCycleRoot;
   JButton m_HelpButton;
   AddCapacityTableModel m_TableModel;
   StorageArrayFacade m_StorageArrayFacade;
   VolumeGroupInfo m_VolumeGroupInfo;
   int m_RaidLevel;
   StorageArrayInfo m_StorageArrayInfo;
   DriveInfo[] m_Drives;
   ParentModalDialog m_DialogContainer;
   QuickHelpButton m_TrayLossProtectionQuickHelp;
   Window m_Parent;
   DriveRef[] m_DriveRefs;
   DriveInfo[] m_DriveInfos;



   /**
    *
    * Initial creation of the GUI
    *
    */


      public AddCapacityPanel(ParentModalDialog dialog, Window parent, StorageArrayFacade storageArrayFacade,
                              VolumeGroupInfo volumeGroup, final HelpBroker hb, String helpID,
                              ActionListener actionListener
                             )
      throws ManagementOperationFailedException
      {

         // Create the panels of the dialog.

         JPanel headerPanel = new JPanel();   // Panel at the top of the dialog.
         JPanel groupInfoPanel = new JPanel();
         JPanel drivesPanel = new JPanel();
         JPanel cbDriveFormatPanel = new JPanel();

         Object[] messageArguments = new Object[1];
         final int WIDTH_PAD = 15;
         StringBuffer buffer = new StringBuffer();

         m_Parent = parent;

         // Get information about the storage array

         m_StorageArrayFacade = storageArrayFacade;
         m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
         m_VolumeGroupInfo = volumeGroup;

         // Get the dialog object for access to other parts of the dialog

         m_DialogContainer = dialog;

         setVisible(false);

         ////////
         // This is the border for the entire dialog.
         ////////

         m_DialogContainer.getContentPane().setLayout(new BorderLayout());
         m_DialogContainer.getContentPane().add(BorderLayout.EAST, Box.createHorizontalStrut(12));
         m_DialogContainer.getContentPane().add(BorderLayout.WEST, Box.createHorizontalStrut(12));
         m_DialogContainer.getContentPane().add(BorderLayout.NORTH, headerPanel);

         // Create the text that describes which drives to select, wrapping at word boundaries.

         m_DrivesDescriptionText = new JTextArea();
         m_DrivesDescriptionText.setBackground(m_DialogContainer.getContentPane().getBackground());
         m_DrivesDescriptionText.setLineWrap(true);
         m_DrivesDescriptionText.setWrapStyleWord(true);
         m_DrivesDescriptionText.setFont(UIManager.getFont("Label.font"));
         m_DrivesDescriptionText.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
         m_DrivesDescriptionText.setEditable(false);

          ////////
          // This is the layout and border for the header panel.
          ////////

          headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
          headerPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));


          ////////
          // This is the Quick Help infomation on tray loss protection
          ////////

          // Quick Help for tray loss protection

          m_TrayLossProtectionQuickHelp = new QuickHelpButton(Resource.getString("ADD_CAPACITY_QUICK_HELP_TEXT"), "fa_protectionattributes", hb);
          m_TrayLossProtectionQuickHelp.setHorizontalTextPosition(SwingConstants.LEFT);
          headerPanel.add(m_TrayLossProtectionQuickHelp);

          // Enable help for the dialog from the root pane.

          if (hb != null)
          {
                hb.enableHelpKey(m_DialogContainer.getRootPane(), helpID, null);
          }

          // Create the border for the RAID group information panel

          TitledBorder groupInfoBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO"));
          groupInfoBorder.setTitlePosition(TitledBorder.TOP);
          groupInfoBorder.setTitleJustification(TitledBorder.LEFT);
          groupInfoBorder.setTitleColor(UIManager.getColor("textText"));
          groupInfoPanel.setBorder(groupInfoBorder);

          // Cook up a RAID level string.

          messageArguments[0] = Integer.toString( SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, m_VolumeGroupInfo));
          String extremeRAIDLevelText;
          VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
          if (volumes.length > 0 && volumes[0].getExtremeProtection())
          {
                extremeRAIDLevelText = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME"), messageArguments);
          }
          else
          {
                extremeRAIDLevelText = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL"), messageArguments);
          }
          m_RaidLevelLabel = new WorkaroundJLabel(extremeRAIDLevelText);

          // Cook up the information about the group.

          groupInfoPanel.setLayout(new BoxLayout(groupInfoPanel, BoxLayout.Y_AXIS));
          groupInfoPanel.setBorder(BorderFactory.createCompoundBorder(
                   BorderFactory.createTitledBorder(Resource.getString("ADD_CAPACITY_VOLUME_GROUP_INFO")),
                  BorderFactory.createEmptyBorder(0,10,10,20)));
          groupInfoPanel.add(m_RaidLevelLabel);

          // Determine the free capacity available in the group.

          StringBuffer freeCapacityInformationBuffer = new StringBuffer();
          freeCapacityInformationBuffer.append(Resource.getString("ADD_CAPACITY_FREE_CAPACITY_INFORMATION"));

          if (m_VolumeGroupInfo.getContainsFreeExtents())
          {
                FreeExtentInfo[] extents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

                for (int count = 0; count < extents.length; count++)
                {
                    long capacity = extents[count].getRawCapacity();
                    freeCapacityInformationBuffer.append(new DisplayCapacity().format(capacity));

                    if (count + 1 < extents.length)
                    {
                        freeCapacityInformationBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
                    }
                }
          }
          else
          {
              freeCapacityInformationBuffer.append(Resource.getString("NONE"));
          }

         // Create the information about free capacity in the group
         m_FreeCapacityAvailable = new JLabel(freeCapacityInformationBuffer.toString());

         groupInfoPanel.add(m_FreeCapacityAvailable);

         // Get information about the drives in the volume group.

         DriveInfo[] volumeDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

         messageArguments[0] = SamUtilities.driveTypeValueToString(volumeDrives[0].getPhyDriveType().getValue());

         buffer.append(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_LOCATION_INFORMATION"), messageArguments));
         buffer.append(SamUtilities.buildDrivesString(volumeDrives));

         // Create the information about drives on the group
         m_DriveLocations = new JLabel((buffer.toString()));

         groupInfoPanel.add((m_DriveLocations));

         // Determine if the volume group is tray loss protected

         if (m_VolumeGroupInfo.getTrayLossProtection())
            messageArguments[0] = Resource.getGlobalString("YES");
         else
            messageArguments[0] = Resource.getGlobalString("NO");

         // Create the information on tray loss protection for the group
         m_TrayLossProtectionInformation = new JLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_STATUS"), messageArguments));

         groupInfoPanel.add(m_TrayLossProtectionInformation);

         // Tell the user what size and type of drive can be used in the volume group.

         messageArguments[0] = SamUtilities.getDriveCapacities(m_StorageArrayInfo, m_VolumeGroupInfo);

         m_DriveCapacities = new WorkaroundJLabel(MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES"), messageArguments));
         groupInfoPanel.add(m_DriveCapacities);

         // Make sure the panel is wide enough to hold the title bar of its border and expand if necessary.

         Dimension groupInfoSize = groupInfoPanel.getPreferredSize();
         Dimension minGroupInfoSize = groupInfoBorder.getMinimumSize(groupInfoPanel);

         if (groupInfoSize.width < (minGroupInfoSize.width + WIDTH_PAD) )
         {
               groupInfoSize.width = minGroupInfoSize.width + WIDTH_PAD;
               groupInfoPanel.setPreferredSize(groupInfoSize);
         }

         groupInfoPanel.add(Box.createHorizontalGlue());

         headerPanel.add(groupInfoPanel);

         ////////
         // This is the border for the available drives panel.
         ////////

         drivesPanel.setLayout(new BorderLayout());
         m_DialogContainer.getContentPane().add(BorderLayout.CENTER, drivesPanel);

         // Now the table for the dialog as well as the label instructing the user to select the drives to be added
         if (m_VolumeGroupInfo.getRaidLevel().getValue() == 1)
         {
            messageArguments[0] =Resource.getString("ADD_CAPACITY_RAID_1_SELECT_DRIVES");
         }
         else
         {
            messageArguments[0] =Resource.getString("ADD_CAPACITY_RAID_3_OR_5_SELECT_DRIVES");
         }

         TitledBorder availableDrivesBorder = new TitledBorder(MessageFormat.format(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"), messageArguments));
         availableDrivesBorder.setTitlePosition(TitledBorder.TOP);
         availableDrivesBorder.setTitleJustification(TitledBorder.LEFT);
         availableDrivesBorder.setTitleColor(UIManager.getColor("textText"));
         drivesPanel.setBorder(availableDrivesBorder);

         DriveInfo[] availableDrives = VolumeUtils.buildDriveList(m_Parent, m_StorageArrayFacade, m_VolumeGroupInfo, m_StorageArrayInfo);
         m_RaidLevel = m_VolumeGroupInfo.getRaidLevel().getValue();

         if (availableDrives.length > 0)
         {
            DriveInfo[] groupDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            m_TableModel = new AddCapacityTableModel(availableDrives, groupDrives[0].getPhyDriveType().getValue(), groupDrives, m_RaidLevel);
         }

         m_DriveTable = new AddCapacityTable(m_TableModel);
         m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());

         JScrollPane scrollPane = new JScrollPane(m_DriveTable);
         scrollPane.setBackground(UIManager.getColor("window"));
         scrollPane.setPreferredSize(new Dimension(550, 200));

         drivesPanel.add(BorderLayout.CENTER, scrollPane);


         // Panel for the tray loss protection check box and the drives description.

         cbDriveFormatPanel.setLayout(new BoxLayout(cbDriveFormatPanel, BoxLayout.Y_AXIS));

         // For RAID 3, 5 or 6 groups with tray loss protection, offer to show only tray loss protected drives.
         if (((m_RaidLevel == 3)||(m_RaidLevel == 5)||(m_RaidLevel == 6)) && m_VolumeGroupInfo.getTrayLossProtection() && availableDrives.length >0)
         {
             // Handle the tray loss protection check box

             m_DisplayTrayLossProtectedDrivesOnly = new JCheckBox(Resource.getString("ADD_CAPACITY_TRAY_LOSS_PROTECTION_DISPLAY"));
             m_DisplayTrayLossProtectedDrivesOnly.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
             m_DisplayTrayLossProtectedDrivesOnly.setSelected(true);
             m_TableModel.showOnlyTrayLossProtected(true,m_RaidLevel);

             m_DisplayTrayLossProtectedDrivesOnly.addActionListener(new ActionListener(){
                     public void actionPerformed(ActionEvent evt)
                     {
                         m_TableModel.showOnlyTrayLossProtected(m_DisplayTrayLossProtectedDrivesOnly.isSelected(),m_RaidLevel);


                         // Tell the user what kind of drives to select.

                         if (m_DisplayTrayLossProtectedDrivesOnly.isSelected())
                         {
                            m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
                         }
                         else
                         {
                            m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_NOT_CHECKED"));
                         }
                     }
               });

               m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID3_5_TRAY_LOSS_PROTECTED_CHECKED"));
               cbDriveFormatPanel.add(m_DisplayTrayLossProtectedDrivesOnly);
               cbDriveFormatPanel.add(m_DrivesDescriptionText);

               drivesPanel.add(BorderLayout.NORTH, cbDriveFormatPanel);
         }
         else
         {
              if((m_RaidLevel == 0)||(m_RaidLevel == 3)||(m_RaidLevel == 5)||(m_RaidLevel == 6))
              {
                  m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID0_3_5_NOT_TRAY_LOSS_PROTECTED"));
                  drivesPanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
              }
              else if (m_VolumeGroupInfo.getTrayLossProtection())
              {
                  m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_TRAY_LOSS_PROTECTED"));
                  drivesPanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
              }
              else
              {
                 m_DrivesDescriptionText.setText(Resource.getString("ADD_CAPACITY_DRIVE_RAID1_NOT_TRAY_LOSS_PROTECTED"));
                 drivesPanel.add(BorderLayout.NORTH, m_DrivesDescriptionText);
              }
         }

         // Make sure the panel is wide enough to hold the title bar of its border and expand if necessary.

         Dimension availableDrivesSize = drivesPanel.getPreferredSize();
         Dimension minAvailableDrivesPanelSize = availableDrivesBorder.getMinimumSize(drivesPanel);

         if (availableDrivesSize.width < (minAvailableDrivesPanelSize.width + WIDTH_PAD) )
         {
              availableDrivesSize.width = minAvailableDrivesPanelSize.width + WIDTH_PAD;
              drivesPanel.setPreferredSize(availableDrivesSize);
         }

         ////////
         // Now the Add, Cancel and Help buttons
         ////////

         JPanel buttonPanel = new JPanel();
         buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
         m_DialogContainer.getContentPane().add(BorderLayout.SOUTH, buttonPanel);

         // Create an add button

         m_AddButton = new JButton();
         m_AddButton.setText(Resource.getString("ADD"));
         m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
         m_AddButton.setEnabled(false);
         buttonPanel.add(m_AddButton);

         // Create a cancel button.

         m_CancelButton = new JButton();
         m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
         m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
         buttonPanel.add(m_CancelButton);

         // Create a help button

         m_HelpButton = new JButton();
         m_HelpButton.setText(Resource.getGlobalString("HELP"));
         m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));

         if (hb != null)
         {
            hb.enableHelpOnButton(m_HelpButton, helpID, null);
         }
         buttonPanel.add(m_HelpButton);

         // Setup action listeners for buttons

         m_AddButton.addActionListener(actionListener);
         m_CancelButton.addActionListener(actionListener);
         m_DialogContainer.addEscapeListener(m_CancelButton);
         m_DialogContainer.addEscapeListener(m_DriveTable);

         // Default to the cancel button.

         m_CancelButton.requestFocusInWindow();

         // Cache the default tabbing order

         m_CardFocusTraversal = getFocusTraversalPolicy();

         // Setup for card tab traversal.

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

         // Reset the tabbing for the focus cycle root.

         if (m_CardFocusTraversal != null)
         {
             m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
         }
      }

    private FocusTraversalPolicy setTraversalOrder(Container c, FocusTraversalPolicy originalTraversal)
    {
        return new CardTraversalPolicy(c, originalTraversal);
    }

    public int unusedCapacity()
    {
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();
        DriveInfo[] allDrives;
        int amountCapacity = USE_ALL_CAPACITY; // There is no unused capacity, all drives are equal.
        boolean first = true;


        allDrives = m_StorageArrayInfo.getDriveInfos();

        // Determine the size of the smallest drive in the volume group.

        long smallestDrive = allDrives[0].getUsableCapacity();

        for (int count = 0; count < allDrives.length; count++)
        {
                if (null != allDrives[count].getVolumeGroupInfo()
                    && m_VolumeGroupInfo.getReference().equals(allDrives[count].getVolumeGroupInfo().getReference()))
                {
                   if (first)
                   {
                       smallestDrive = allDrives[count].getUsableCapacity();
                        first = false;
                   }

                   if (allDrives[count].getUsableCapacity() < smallestDrive)
                   {
                       smallestDrive = allDrives[count].getUsableCapacity();
                   }
                }
        }

        m_Drives = new DriveInfo[selectedDrives.length];
        for (int count = 0; count < m_Drives.length; count++)
        {
                m_Drives[count] = (DriveInfo)selectedDrives[count];

                if (!SamUtilities.diffWithinAcceptableRange( m_Drives[count].getUsableCapacity(),smallestDrive))
                {
                   if ( (m_Drives[count].getUsableCapacity() < smallestDrive) )
                   {
                      return DECREASE_VOLUME_CAPACITY;
                   }
                   if ( (m_Drives[count].getUsableCapacity() > smallestDrive) )
                   {
                      return UNUSED_DRIVE_CAPACITY;
                   }
                }
                else
                {
                   amountCapacity = USE_ALL_CAPACITY;
                }
            }

        return amountCapacity;
    }

    private class DriveSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
                if (m_VolumeGroupInfo.getRaidLevel().getValue() == 1)
                {
                    if(m_DriveTable.getSelectedObjects().length == 2)
                        m_AddButton.setEnabled(true);
                    else
                        m_AddButton.setEnabled(false);
                }
               else
                {
                    if((m_DriveTable.getSelectedObjects().length <= 2)&&(m_DriveTable.getSelectedObjects().length != 0))
                        m_AddButton.setEnabled(true);
                    else
                         m_AddButton.setEnabled(false);
                }
        }
    }

    private class CardTraversalPolicy extends FocusTraversalPolicy
    {
        FocusTraversalPolicy original;
        Container originalRoot;

        public CardTraversalPolicy(Container root, FocusTraversalPolicy original)
        {
            this.original = original;
            originalRoot = root;
        }
        public Component getDefaultComponent(Container root)
        {
            return original.getDefaultComponent(originalRoot);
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
        public Component getComponentAfter(Container root, Component comp)
        {
            // Special case for the Help button: the quick help button follows it
            if (comp == m_HelpButton)
            {
                return m_TrayLossProtectionQuickHelp;
            }

            // Otherwise let tab traversal proceed

            return original.getComponentAfter(originalRoot, comp);
        }
        public Component getComponentBefore(Container root, Component comp)
        {
            return original.getComponentBefore(originalRoot, comp);
        }
    }

    public DriveInfo[] getSelectedDrives()
    {
        Object[] selectedDrives = m_DriveTable.getSelectedObjects();
        DriveInfo[] drives = new DriveInfo[selectedDrives.length];

        for (int index = 0; index < selectedDrives.length; index++)
        {
            drives[index] = (DriveInfo) selectedDrives[index] ;
        }

        return drives;
    }

}
