/*
 * Shows a summary panel of storage array hardware: counts of controllers, trays, drives and hot
 * spares, plus icons for the drive media and interface types found. constructPanel lays out fixed
 * labels and empty count labels on a GridBagLayout content panel, then calls updatePanel to fill
 * them before handing the panel to the superclass. updatePanel, run again through update(), reads
 * the array info from the facade, recounts everything, and removes and re-adds the technology
 * icons so that each refresh shows only the types now present. All refreshes share the count
 * labels and the five technology labels created once in constructPanel.
 */
package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.ThemedPortletPanel;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Portlet whose count labels and technology icon labels are fields so updatePanel can change them
 * after construction; the icons and label text come from Resource and the colors from UIManager
 * keys.
 */
public class HardwareComponentsPortlet extends ThemedPortletPanel implements UserInterfaceConstants {

   /**
    * Size in pixels of the divider strip between the tray row and the drive rows; the height also
    * sets the line border thickness.
    */
   private static final int DIVIDER_WIDTH = 200;
   private static final int DIVIDER_HEIGHT = 1;

   private JPanel m_ContentPanel;
   private JLabel m_SasTechnologiesLabel;
   private JLabel m_SataTechnologiesLabel;
   private JLabel m_FibreTechnologiesLabel;
   private JLabel m_HDDTechnologiesLabel;
   private JLabel m_SSDTechnologiesLabel;
   private JLabel m_DrivesTextLabel;
   private JLabel m_HotSpareTextLabel;
   private JLabel m_ControllerCountTextLabel;
   private JLabel m_TrayCountTextLabel;
   private JLabel m_DriveCountTextLabel;
   private JLabel m_HotSpareCountTextLabel;
   private JLabel m_InUseCountTextLabel;
   private JLabel m_StandbyCountTextLabel;
   /**
    * Constraints for the hot-spare label (row 6, columns 0 to 1), held apart from the shared
    * template used for the other cells.
    */
   private GridBagConstraints m_HotSpareConstraints;
   private Window m_Parent;
   /**
    * Source of all counts; it must be set before constructPanel runs, because constructPanel calls
    * updatePanel, which reads it.
    */
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   /**
    * First grid column for the technology icons, not a row: the i-th distinct media or interface
    * type goes in column 4 + i, to the right of the count column 3.
    */
   private int m_RaidListYLocation = 4;

   /**
    * Fields are assigned before constructPanel so that its call to updatePanel can reach the
    * facade.
    */
   public HardwareComponentsPortlet(StorageArrayFacade facade, Window parent, HelpBroker broker) {
      super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"), Resource.getString("SUMMARY_HARDWARE_PORTLET_TITLE"), UIManager.getColor("summary.portletTitleColor"));
      m_Facade = facade;
      m_Parent = parent;
      m_HelpBroker = broker;

      // build the panel components
      constructPanel();
   }

   /**
    * Takes no action for any event.
    */
   public void actionPerformed(ActionEvent e) {
   }

   /**
    * Refreshes all counts and technology icons from the facade's current array info.
    */
   public void update() {
      // update the status
      updatePanel();
   }

   /**
    * Builds a grid with one row each for controllers (0), trays (1), divider (2), drives (3),
    * media types (4), interface types (5), hot spares (6), in use (7) and standby (8); column 0
    * holds icons, columns 1 to 2 text, column 3 counts, and columns from 4 on the technology
    * icons.
    */
   private void constructPanel() {
      // instantiate panel components
      JLabel controllerIconLabel = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER"));
      JLabel trayIconLabel = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_TRAY"));
      JLabel controllersTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_CONTROLLERS_TEXT"));
      JLabel drivesIconLabel = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_DRIVES"));
      JLabel traysTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_TRAYS_TEXT"));
      JLabel standbyTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_STANDBY_TEXT"));
      JLabel inUseTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_IN_USE_TEXT"));
      JLabel driveMediaTypesLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_MEDIA_TYPES_TEXT"));
      JLabel driveInterfaceTypesLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_INTERFACE_TYPES_TEXT"));
      JPanel dividerLabel = new JPanel();
      ImageIcon sasImg = Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_SAS");
      ImageIcon sataImg = Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_SATA");
      ImageIcon fibreImg = Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_FIBRE");
      ImageIcon hddImg = Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HDD");
      ImageIcon ssdImg = Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SSD");
      // One constraints object reused for every cell; each block below sets every field again, so
      // no value carries over by mistake from the cell before.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();//template

      m_DrivesTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVES_TEXT"));
      m_SasTechnologiesLabel = new JLabel(sasImg);
      m_SataTechnologiesLabel =  new JLabel(sataImg);
      m_FibreTechnologiesLabel = new JLabel(fibreImg);
      m_SSDTechnologiesLabel = new JLabel(ssdImg);
      m_HDDTechnologiesLabel = new JLabel(hddImg);
      m_HotSpareTextLabel =  new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARES_TEXT"), Resource.getIcon(getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"), JLabel.TRAILING);
      m_ControllerCountTextLabel = new JLabel();
      m_TrayCountTextLabel = new JLabel();
      m_DriveCountTextLabel = new JLabel();
      m_HotSpareCountTextLabel = new JLabel();
      m_InUseCountTextLabel = new JLabel();
      m_StandbyCountTextLabel = new JLabel();
      m_HotSpareConstraints = new GridBagConstraints();

      // instantiate the content panel
      m_ContentPanel = new JPanel(new GridBagLayout());
      m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      // Outer margins of 12 pixels come from the top inset on row 0, the left inset in column 0,
      // the right inset on the last cell of a row and the bottom inset on row 8; inner gaps are 6
      // or 9.
      gridBagConstraints.insets = new Insets(12, 12, 6, 6);
      m_ContentPanel.add(controllerIconLabel, gridBagConstraints);

      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(12, 0, 6, 6);
      controllersTextLabel.setFocusable(true);
      m_ContentPanel.add(controllersTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      // REMAINDER makes the count the last cell of its row, so it takes the right-hand margin.
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(12, 0, 6, 12);
      // Count labels are focusable so keyboard focus traversal can reach them as well as the text
      // labels.
      m_ControllerCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_ControllerCountTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 12, 9, 6);
      m_ContentPanel.add(trayIconLabel, gridBagConstraints);

      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 9, 6);
      traysTextLabel.setFocusable(true);
      m_ContentPanel.add(traysTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 9, 12);
      m_TrayCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_TrayCountTextLabel, gridBagConstraints);

      // create divider
      dividerLabel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
      dividerLabel.setMinimumSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
      // The line border drawn around a 1-pixel-high panel gives a thin horizontal rule in the
      // divider color.
      dividerLabel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), DIVIDER_HEIGHT, false));

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      // The divider spans every column; with fill NONE it keeps its 200-pixel width, and the WEST
      // anchor keeps it at the left edge however wide the row becomes.
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 12, 9, 12);
      m_ContentPanel.add(dividerLabel, gridBagConstraints);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 12, 6, 6);
      m_ContentPanel.add(drivesIconLabel, gridBagConstraints);

      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 6);
      m_DrivesTextLabel.setFocusable(true);
      m_ContentPanel.add(m_DrivesTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 12);
      m_DriveCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_DriveCountTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 6);
      // Only the caption goes in row 4 here; updatePanel adds the media type icons to the same
      // row, starting at column 4.
      driveMediaTypesLabel.setFocusable(true);
      m_ContentPanel.add(driveMediaTypesLabel, gridBagConstraints);

      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 6);
      driveInterfaceTypesLabel.setFocusable(true);
      // Caption for row 5; the interface type icons are added to this row by updatePanel.
      m_ContentPanel.add(driveInterfaceTypesLabel, gridBagConstraints);

      m_HotSpareConstraints.gridx = 0;
      m_HotSpareConstraints.gridy = 6;
      m_HotSpareConstraints.weightx = 0;
      m_HotSpareConstraints.weighty = 0;
      m_HotSpareConstraints.gridwidth = 2;
      m_HotSpareConstraints.gridheight = 1;
      m_HotSpareConstraints.anchor = GridBagConstraints.WEST;
      m_HotSpareConstraints.fill = GridBagConstraints.NONE;
      m_HotSpareConstraints.insets = new Insets(0, 12, 6, 6);
      m_HotSpareTextLabel.setFocusable(true);
      m_ContentPanel.add(m_HotSpareTextLabel, m_HotSpareConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 12);
      m_HotSpareCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_HotSpareCountTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.gridheight = 1;
      // Spanning columns 0 to 2 with an EAST anchor puts the in-use text right next to its count
      // in column 3.
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 12, 0, 6);
      inUseTextLabel.setFocusable(true);
      m_ContentPanel.add(inUseTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 0, 12);
      m_InUseCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_InUseCountTextLabel, gridBagConstraints);

      standbyTextLabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.weightx = 0;
      // Row 8 takes all extra vertical space; the NORTHEAST and NORTHWEST anchors keep its labels
      // at the top of that space, so the rows stay packed together at the top.
      gridBagConstraints.weighty = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 12, 12, 6);
      standbyTextLabel.setFocusable(true);
      m_ContentPanel.add(standbyTextLabel, gridBagConstraints);

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 1;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 12, 12);
      m_StandbyCountTextLabel.setFocusable(true);
      m_ContentPanel.add(m_StandbyCountTextLabel, gridBagConstraints);

      // Counts and icons are filled in before the panel is handed to setPanel, so the portlet is
      // never shown with empty counts.
      updatePanel();

      // set the portlet panel
      setPanel(m_ContentPanel);
   }

   /**
    * m_ContentPanel is null until constructPanel runs, so a look-and-feel update before then
    * reaches only the superclass; after that, the portlet background is kept equal to the content
    * color.
    */
   @Override
   public void updateUI() {
      // update component look and feel
      if (m_ContentPanel != null) {
         m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
         this.setBackground(m_ContentPanel.getBackground());
      }
      super.updateUI();
   }

   /**
    * Recomputes every displayed total from the facade and rebuilds the technology icon cells in
    * rows 4 and 5; with empty arrays all counts show 0 and no icons are added.
    */
   private void updatePanel() {
      // getStorageArrayInfo is called again for each array and for the trays below, so all values
      // come from whatever that call returns at each point.
      ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
      DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
      DriveInfo[] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
      // Raw maps keyed by the type's integer value collect the distinct media and interface types
      // among counted drives; the first type object seen for a value is the one kept.
      Map driveMediaTypesMap = new HashMap();
      Map physicalDriveTypesMap = new HashMap();
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      int controllerCount = 0;
      int driveCount = 0;
      int hotSpareCount = 0;
      int inUseCount = 0;
      int standbyCount = 0;
      int i = 0;
      DriveMediaType driveMediaType = null;
      PhysicalDriveType driveType = null;

      // determine array hardware component totals
      for (i = 0; i < controllerInfos.length; i++) {
         // status 3: controller not counted
         if (controllerInfos[i].getStatus().getValue() != 3)
            controllerCount++;
      }
      // Drives with status 6 are left out of the drive count, the hot-spare totals and the
      // technology maps alike.
      for (i = 0; i < driveInfos.length; i++) {
         // status 6: drive not counted
         if (driveInfos[i].getStatus().getValue() != 6) {
            driveCount++;
            if (driveInfos[i].getHotSpare()) {
               hotSpareCount++;
               // A counted hot spare with a spared-for drive counts as in use; any other counts as
               // standby, so every counted hot spare adds to exactly one of the two.
               if (driveInfos[i].getSparedForDriveInfo() != null)
                  inUseCount++;
               else
                  standbyCount++;
            }
            driveMediaType = driveInfos[i].getDriveMediaType();
            // The boxed value is the map key, so two drives of the same type yield one map entry
            // and one icon.
            Integer intDriveMediaType = new Integer(driveMediaType.getValue());
            if (!driveMediaTypesMap.containsKey(intDriveMediaType))
               driveMediaTypesMap.put(intDriveMediaType, driveMediaType);
            driveType = driveInfos[i].getPhyDriveType();
            Integer intDriveType = new Integer(driveType.getValue());
            if (!physicalDriveTypesMap.containsKey(intDriveType))
               physicalDriveTypesMap.put(intDriveType, driveType);
         }
      }
      // Removed drives add only to the hot-spare total, not to drives, in use or standby; for
      // example, 2 present hot spares (one sparing a drive) plus 1 removed hot spare give hot
      // spares 3, in use 1 and standby 1.
      if (removedDriveInfos.length > 0) {
         for (i = 0; i < removedDriveInfos.length; i++) {
            if (removedDriveInfos[i].getHotSpare())
               hotSpareCount++;
         }
      }

      // update component totals
      m_ControllerCountTextLabel.setText(Integer.toString(controllerCount));
      m_DriveCountTextLabel.setText(Integer.toString(driveCount));
      m_HotSpareCountTextLabel.setText(Integer.toString(hotSpareCount));
      m_InUseCountTextLabel.setText(Integer.toString(inUseCount));
      m_StandbyCountTextLabel.setText(Integer.toString(standbyCount));
      // The tray count is the full length of the tray array, with no status filter.
      m_TrayCountTextLabel.setText(Integer.toString(m_Facade.getStorageArrayInfo().getTrayInfos().length));

      // update drive media type and interface technologies indicators
      m_ContentPanel.remove(m_SasTechnologiesLabel);
      // All five technology labels are removed first, so each refresh re-adds only the current
      // types and never stacks duplicates; removing a label that is not in the panel, as on the
      // first call, changes nothing.
      m_ContentPanel.remove(m_SataTechnologiesLabel);
      m_ContentPanel.remove(m_FibreTechnologiesLabel);
      m_ContentPanel.remove(m_HDDTechnologiesLabel);
      m_ContentPanel.remove(m_SSDTechnologiesLabel);
      // Cells for the media type icons on row 4; gridx is set again per icon in the loop below.
      gridBagConstraints.gridx  = 4;
      gridBagConstraints.gridy = 4;
      // weightx 1 gives the icon columns the spare width, which keeps the columns to their left at
      // their preferred widths.
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 6);
      // Icons appear in the map's iteration order, one column per distinct type: with HDD and SSD
      // drives both present, the two icons go in columns 4 and 5 in that order.
      Collection driveMediaTypesCollection = driveMediaTypesMap.values();
      Iterator driveMediaTypesIterator = driveMediaTypesCollection.iterator();
      for (i = 0; driveMediaTypesIterator.hasNext(); i++) {
         // Column is 4 + i, so the first type sits in column 4 and each later one moves one column
         // right.
         gridBagConstraints.gridx = m_RaidListYLocation + i;
         if (i == driveMediaTypesMap.size()) {
            gridBagConstraints.insets = new Insets(0, 0, 6, 12);
            break;
         }
         driveMediaType = (DriveMediaType)(driveMediaTypesIterator.next());
         // media type values: 2 = HDD, 3 = SSD
         switch(driveMediaType.getValue()) {
            // A value other than 2 or 3 adds no icon, but i still advances, so that type's column
            // stays empty.
            case 2:
               m_ContentPanel.add(m_HDDTechnologiesLabel, gridBagConstraints);
               break;
            case 3:
               m_ContentPanel.add(m_SSDTechnologiesLabel, gridBagConstraints);
               break;
            default:
               break;
         }
      }
      // Cells for the interface type icons on row 5, with the same column scheme as the media row.
      gridBagConstraints.gridx  = 4;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(0, 0, 6, 6);
      // Each distinct interface value maps to its own label, so no label is added twice in one
      // refresh.
      Collection physicalDriveTypesCollection = physicalDriveTypesMap.values();
      Iterator physicalDriveTypesIterator = physicalDriveTypesCollection.iterator();
      for (i = 0; physicalDriveTypesIterator.hasNext(); i++) {
         // For example, drives with SATA and SAS interfaces give two map entries, placed in
         // columns 4 and 5 in the map's iteration order.
         gridBagConstraints.gridx = m_RaidListYLocation + i;
         if (i == physicalDriveTypesMap.size()) {
            gridBagConstraints.insets = new Insets(0, 0, 6, 12);
            break;
         }
         driveType = (PhysicalDriveType)(physicalDriveTypesIterator.next());
         // interface type values: 2 = Fibre, 3 = SATA, 6 = SAS
         switch(driveType.getValue()) {
            // Values other than 2, 3 and 6 add no icon but still use up a column index.
            case 2:
               m_ContentPanel.add(m_FibreTechnologiesLabel, gridBagConstraints);
               break;
            case 3:
               m_ContentPanel.add(m_SataTechnologiesLabel, gridBagConstraints);
               break;
            case 6:
               m_ContentPanel.add(m_SasTechnologiesLabel, gridBagConstraints);
               break;
            default:
               break;
         }
      }
   }
}
