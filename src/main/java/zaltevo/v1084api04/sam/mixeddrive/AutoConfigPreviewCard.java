/*
 * Builds a read-only text summary of automatic volume group configuration and shows it in a
 * scrolling text area below a heading and a label. buildPreviewInformation walks every pair of
 * interface type and media type from the wizard's ordered lists. For a pair with a candidate, it
 * resets the per-candidate fields, starts a fresh two-column table, fills the fields from the
 * candidate's template and summary, and writes the rows. For a pair that has only unconfigured
 * drives, it writes a short notice table instead. Every finished table is appended to one shared
 * buffer, which is cleared at the start of each build and then placed in the text area.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigCandidateList;
import zaltevo.v1084api04.symbol.AutoConfigSummary;
import zaltevo.v1084api04.symbol.AutoConfigTemplate;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupSummary;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class displays the Auto Config preview card panel. It summarizes the
 * user selections from the other AutoConfig panels.
 *
 * This class extends JPanel by adding behavior for displaying summary
 * information for automatic volume group and volume configuration.
 *
 */
public class AutoConfigPreviewCard extends JPanel implements UserInterfaceConstants {

   /**
    * Zero drives assigned to groups; together with at least one hot spare this marks a candidate
    * as hot-spare only.
    */
   private final static int NO_ALLOCATED_DRIVES = 0;
   /**
    * Caret offset used after setText, so the text area opens at the start of the summary.
    */
   private final static int EMPTY_DRIVE_INFO_BUFFER = 0;

   /**
    * Formatted strings set by setupSummaryAttributes and printed by writePreviewTextTableContents;
    * both go back to null before each candidate.
    */
   private String     m_TotalConfiguredCapacityString;
   private String     m_VolumeCapacityString;
   /**
    * RAID level taken from the candidate's template; its value picks the branch of the RAID switch
    * when rows are written.
    */
   private RAIDLevel  m_RAIDLevel;

   /**
    * Given a GridBagLayout in the constructor and validated after each build.
    */
   private JPanel     m_PreviewCardInformationPanel = new JPanel();
   /**
    * Replaced with a new printer for every candidate or unconfigured pair, so its rows always
    * cover only one drive type.
    */
   private TextTablePrinter m_PreviewTextTable;
   private JScrollPane m_PreviewPane;
   /**
    * Holds the whole buffer text after each build; the user can read it but not edit it.
    */
   private JTextArea   m_DriveInformationTextArea;
   /**
    * Source of the storage array facade, the default-configuration flag and the per-interface
    * characteristic strings read while rows are written.
    */
   private AutoConfigWizard m_AutoConfigWizard;
   private StorageArrayInfo m_StorageArrayInfo;
   /**
    * Collects the text of every table built during one call to buildPreviewInformation, in loop
    * order.
    */
   private StringBuffer     m_DriveInformationBuffer = new StringBuffer();

   /**
    * Last computed volume capacity in bytes, that is the block count times the block size.
    */
   private long    m_VolumeCapacity;
   private int     m_TotalDriveTrays;
   /**
    * Assigned drives plus hot spares plus unassigned drives of the current candidate.
    */
   private int     m_TotalAvailableDrives;
   private int     m_TotalAssignedDrives;
   private int     m_TotalHotSpares;
   private int     m_TotalUnassignedDrives;
   private int     m_TotalVolumeGroups;
   /**
    * Counters raised once per volume group summary that has the matching property; each is shown
    * against m_TotalVolumeGroups.
    */
   private int     m_TrayLossProtectionGroups;
   private int     m_DrawerLossProtectionGroups;
   private int     m_SecurityCapableGroups;
   private int     m_ProtectionCapableGroups;
   private int     m_NumberDrivesPerGroup;
   private int     m_TotalVolumes;
   /**
    * Volume count of the last volume group summary read in the loop; it feeds the
    * protection-enable row.
    */
   private int     m_VolNoPerGroup;
   /**
    * Read-ahead value from the template; any value above zero is shown as enabled.
    */
   private int     m_CacheReadMultiplier;
   /**
    * Segment size in KB, after the byte value from the template is divided by 1024.
    */
   private int     m_SegmentSize;
   /**
    * True when the candidate assigns no drives to groups but has hot spares; most rows then print
    * the hot-spare-only text instead of a value.
    */
   private boolean m_IsHotSpareOnly;
   private boolean m_IsSecure;
   private boolean m_IsProtected;
   /**
    * Text for the I/O characteristic row, set from the wizard's per-interface strings or by the
    * default-configuration rule. resetAttributeValues does not clear it, so it keeps its earlier
    * value when no rule assigns one.
    */
   String          m_CharacteristicType;

   /**
    * AutoConfigPreviewCard
    */
   public AutoConfigPreviewCard(AutoConfigWizard inAutoConfigWizard)
   {
      // Lays the card out in three rows: the heading, a label with a mnemonic, and a scrolling
      // text area that takes all spare height.
      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : Constructor-[Enter]");
      String previewHeading = Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT");
      TextAreaNoFocus header = new TextAreaNoFocus(previewHeading);

      // Both the heading and the card are non-opaque, so the background of the containing wizard
      // shows through.
      header.setOpaque (false);
      setOpaque (false);
      m_AutoConfigWizard = inAutoConfigWizard;

      // Create the layout for this component.
      setLayout (new GridBagLayout ());

      // Array information is read once here. The block size, tray, feature and drive checks made
      // later all use this same object, so the wizard's facade must supply it before the card is
      // built.
      m_StorageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
      // add Auto config preview card information Panel.
      m_PreviewCardInformationPanel.setLayout (new GridBagLayout ());

      // The header will show up at the top of the panel.
      GridBagConstraints gbc = new GridBagConstraints ();
      // Row 0 spans every column and stretches only sideways, which keeps the heading at its
      // natural height.
      gbc.gridx = gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      this.add (header, gbc);

      JLabel previewconfigurationLabel = new JLabel(Resource.getString(
         "PREVIEW_CONFIGURATION_LABEL"));

      // The mnemonic moves focus to the text area, because setLabelFor links the label to it
      // further down.
      previewconfigurationLabel.setDisplayedMnemonic (Resource.getChar(
         "CONFIGURATION_LABEL_MNEMONIC"));
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      this.add (previewconfigurationLabel, gbc);

      // The text area is read-only but can still take focus, so keyboard users can move through
      // the summary.
      m_DriveInformationTextArea = new JTextArea ();
      m_DriveInformationTextArea.setEditable (false);

      // Show the caret of the read-only text area only while it has focus.
      m_DriveInformationTextArea.addFocusListener (new FocusListener()
         {
            public void focusGained(FocusEvent event)
            {
               // A non-editable JTextArea's default caret stays hidden on focus, so it is shown
               // here to give a visible position while the area is focused.
               m_DriveInformationTextArea.getCaret().setVisible(true);
            }

            public void focusLost(FocusEvent event)
            {
               // Hidden again so an area without focus shows no caret.
               m_DriveInformationTextArea.getCaret().setVisible(false);
            }
         }
      );

      m_PreviewPane = new JScrollPane(m_DriveInformationTextArea);
      previewconfigurationLabel.setLabelFor( m_DriveInformationTextArea );

      // Fresh constraints, so no settings from the rows above carry over. weighty 1.0 with BOTH
      // fill gives the scroll pane every extra pixel, and the 6-pixel top inset separates it from
      // the label.
      gbc = new GridBagConstraints ();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets (6, 0, 0, 0);
      this.add (m_PreviewPane,gbc);
      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : Constructor-[Exit]");
   } // AutoConfigPreviewCard

   /**
    * buildPreviewInformation () passes the Auto Config Candidates as a
    * parameter from AutoConfigWizard class and then calls appropriate methods
    * to provide updated Preview information based on the Candidates.
    */
   void buildPreviewInformation (AutoConfigCandidateList inCandidateList,
                                 UnconfiguredCapacityList inCapacityList)
    {
      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : buildPreviewInformation");

      // Reset the StringBuffer to make sure all previous data is
      // removed so we can update based on the current Candidates.
      m_DriveInformationBuffer.setLength (0);

      // Interface type is the outer loop and media type the inner one, so tables appear grouped by
      // interface in the wizard's order; each pair yields at most one table.
      for (int i = 0; i <AutoConfigWizard.ORDERED_INTERFACE_TYPES.length; i++)
      {
         for (int j = 0; j <AutoConfigWizard.ORDERED_MEDIA_TYPES.length; j++)
         {
            int interfaceType =
                  AutoConfigWizard.ORDERED_INTERFACE_TYPES[i];
            int mediaType =
                  AutoConfigWizard.ORDERED_MEDIA_TYPES[j];
            AutoConfigCandidate candidate = getCandidateOfType (mediaType, interfaceType, inCandidateList);
            // Unconfigured capacity is looked up for every pair, even when a candidate exists,
            // because its tray count feeds the candidate's summary.
            UnconfiguredCapacity unconCapacity = inCapacityList.getUnconfiguredCapacity (mediaType, interfaceType) ;
            // A candidate wins over unconfigured capacity. A pair with neither, or whose
            // unconfigured entry has zero drives, adds nothing to the buffer. With no capacity
            // entry, the tray count passed on is 0 and is shown as the total drive trays.
            if (candidate != null)
               setupSummaryAttributes(candidate, (unconCapacity == null ? 0 : unconCapacity.getNumberOfTrays()));
            else if (unconCapacity != null && unconCapacity.getNumberOfDrives() > 0)
               setupUnconfiguredDriveInformation (mediaType, interfaceType);
         }
      }
      // The text is set once, after all pairs are processed; if no pair produced a table the area
      // is left blank.
      String driveInfo = m_DriveInformationBuffer.toString();
      m_DriveInformationTextArea.setText (driveInfo);
      // Moves the caret to the start, so the scroll pane shows the top of the summary rather than
      // its end.
      m_DriveInformationTextArea.setCaretPosition (EMPTY_DRIVE_INFO_BUFFER);
      m_PreviewCardInformationPanel.validate ();
   }

   /**
    * getCandidateOfType () returns the Candidate which fits the Media Type
    * and Interface Type provided as parameters in a Candidate List provided
    * as a parameter.
    */
   private AutoConfigCandidate getCandidateOfType (int inMediaType,
                                                   int inInterfaceType,
                                                   AutoConfigCandidateList inCandidateList)
   {
      // Scans the candidates in list order and returns the first one whose template matches both
      // values. Later matches are ignored, and null comes back when the array is null or nothing
      // matches.
      AutoConfigCandidate candidate = null;
      AutoConfigCandidate[] candidateList = inCandidateList.getAutoConfigCandidate();

      if (candidateList != null)
      {
         for (int i = 0; i < candidateList.length; i++)
         {
            AutoConfigTemplate autoConfigTemplate = candidateList[i].getAutoConfigTemplate();
            // Both the media value and the interface value must match; a candidate with the right
            // media type but another interface type is passed over.
            if (autoConfigTemplate.getDriveMediaType().getValue() == inMediaType && autoConfigTemplate.getPhyDriveType().getValue() == inInterfaceType)
            {
                candidate = candidateList[i];
                break;
            }
         }
      }
      return candidate;
   }

   /**
    * setupSummaryAttributes () creates set of attributes and string values
    * which represent the Auto Config Preview Card.
    */
   private void setupSummaryAttributes (AutoConfigCandidate inCandidate,
                                        int inNumTrays)
   {
      // Distinct formatted volume capacities, kept in first-seen order for the comma-joined
      // summary.
      Vector capacities = new Vector ();
      StringBuffer volumeCapacitySummary = new StringBuffer ();
      long totalConfCapacity = 0L;
      // Block size that turns block counts into bytes. It stays 512 when the array reports no
      // drives; otherwise the first drive's block size is applied to every capacity.
      int blocksize = 512;

      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : setupSummaryAttributes");
      // Clearing the fields first is required because the counters below use += and ++ and would
      // otherwise add onto the previous candidate's totals. createTextTablePrinter then starts an
      // empty table so this candidate's rows don't follow the last one's.
      resetAttributeValues();
      createTextTablePrinter();
      // The template gives the layout chosen for this drive type, and the summary gives the
      // resulting counts per group.
      AutoConfigTemplate pAutoConfigTemplate =   inCandidate.getAutoConfigTemplate();
      AutoConfigSummary pAutoConfigSummary = inCandidate.getAutoConfigSummary();

      // Getting total if Volume groups, hotsprare drives and unassigned drives from Candidate.
      m_TotalVolumeGroups  = pAutoConfigSummary.getTotalVolumeGroups();
      m_TotalHotSpares = pAutoConfigSummary.getHotSpareCount();
      m_TotalUnassignedDrives = pAutoConfigSummary.getUnassignedCount();

      // This tells how many drives are allocated to a single volume group.
      m_NumberDrivesPerGroup = pAutoConfigTemplate.getVolumeGroupWidth();

      // Only the first drive in the array's list is consulted for the block size.
      if (m_StorageArrayInfo.getDriveInfos().length > 0)
      blocksize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();

      // Caluclate total drives allocated to all volume groups together.
      m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;

      // Hot-spare only means no drives in groups but at least one spare, e.g. 0 groups and 2
      // spares. 0 groups with 0 spares leaves the flag false.
      if ( (m_TotalAssignedDrives == NO_ALLOCATED_DRIVES) && (m_TotalHotSpares > 0) )
         m_IsHotSpareOnly = true;

      // Only the exact template security value 3 sets m_IsSecure, while the per-group count below
      // accepts 2 or 3.
      if ( (pAutoConfigTemplate.getVolumeGroupSecurityType()).getValue() == 3)
         m_IsSecure = true;

      // A template limited to protection-information-capable drives makes the final row count
      // every volume as enabled.
      if ( pAutoConfigTemplate.getOnlyProtectionInformationCapable())
        m_IsProtected = true;

      // Caluclate total available drives from Candidate.
      m_TotalAvailableDrives = m_TotalAssignedDrives +  m_TotalHotSpares + m_TotalUnassignedDrives;

      // Each volume group summary adds to the volume, capacity and protection counters. Continuing
      // the example above, 12 assigned drives, 2 spares and 1 unassigned drive give 15 available
      // drives.
      VolumeGroupSummary[] vgSummary = pAutoConfigSummary.getVolumeGroupSummary();
      for (int i = 0; i < vgSummary.length; i++)
      {
         // Summarize all the volumes in a volume group candidate.
         m_TotalVolumes += (vgSummary[i]).getVolumeCount();

         // Gets total # of volumes in  a volume group.
         m_VolNoPerGroup = (vgSummary[i]).getVolumeCount();

         // Summarize total capacity for volumes on this Candidate.
         totalConfCapacity += (vgSummary[i]).getVolumeGroupCapacity();
         // The bound is the running m_TotalVolumes, so for a second group it also covers the first
         // group's volumes. Every pass computes this group's same capacity, so at most one new
         // string is added per group, and none while the count is still 0.
         for(int j = 0; j < m_TotalVolumes; j++)
         {
            // Block count times block size gives bytes: for example, 2,097,152 blocks of 512 bytes
            // is 1,073,741,824 bytes, which DisplayCapacity then formats for display.
            m_VolumeCapacity = (vgSummary[i]).getVolumeCapacity() * blocksize;

            String capacity = DisplayCapacity.format(
                           (long)m_VolumeCapacity, true).toString();

            // Add each unique volume capacity to the list
            if (!capacities.contains (capacity))
            {
               capacities.addElement (capacity);
            }

         } // end for

         // Summarize Tray Loss Protection information for this Candidate.
         if ( (vgSummary[i]).getTrayLossProtection() )
         m_TrayLossProtectionGroups ++;

         // Summarize Drawer Loss Protection information for this Candidate.
         if ( (vgSummary[i]).getDrawerLossProtection() )
         m_DrawerLossProtectionGroups ++;

         // Summarize Security Protection information for this Candidate.
         int securitytype = (vgSummary[i]).getVolumeGroupSecurityType().getValue();
         // These counts are later shown against the same m_TotalVolumeGroups total in the
         // security-capable row.
         if (securitytype == 2 || securitytype == 3)
            m_SecurityCapableGroups++;

         // Summarize PI information for this Candidate.
         if ( (vgSummary[i]).getProtectionInformationCapable() )
            m_ProtectionCapableGroups++;
      } //end for

      // Summarize the data pertaining to VolumeGroup attributes (i.e RAID
      // level and all) for this Candidate.
      m_RAIDLevel = pAutoConfigTemplate.getRaidLevel();

      // Segment size will come always in bytes from auto config API.
      m_SegmentSize = pAutoConfigTemplate.getSegmentSize();
      // Integer division truncates: 131072 bytes gives 128 KB, while anything under 1024 bytes
      // shows as 0.
      m_SegmentSize /= 1024; // convert from bytes to KB.

      // Summarize the data pertaining to Volume attributes(i.e Volume
      // Capacity ,Cache and all) for this Candidate.
      m_CacheReadMultiplier = pAutoConfigTemplate.getReadAhead();

      // Joins the distinct capacities with a bare comma and no space; an empty list gives an empty
      // string.
      for (int i = 0; i < capacities.size(); i++)
      {
         if (i > 0)
            {
               volumeCapacitySummary.append (",");
            }
            volumeCapacitySummary.append ((String)capacities.elementAt (i));
      }

      // After this string is stored, the configured total below is the sum of the group capacities
      // in blocks, times the same block size used for the volume capacities.
      m_VolumeCapacityString = volumeCapacitySummary.toString();

      // Format the Configured Capacity.
      m_TotalConfiguredCapacityString = DisplayCapacity.format (
                                        (long)(totalConfCapacity * blocksize), true).toString();

      // Summarize total drive trays specific to this Candidate.
      m_TotalDriveTrays = inNumTrays;

   // Append the drive media type and interface type information to the StringBuffer.
      setupDriveTypeSummaryInformation ( (pAutoConfigTemplate.getDriveMediaType()),
                                        (pAutoConfigTemplate.getPhyDriveType()));

   } // setupSummaryAttributes


   /**
    * createTextTablePrinter() creates new Text Table Printer with default columns.
    */
   private void createTextTablePrinter ()
   {
      // Two blank header cells define a two-column table: attribute names on the left, values on
      // the right.
      String[] data = new String [2];

      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : createTextTablePrinter");
      data[0] = " ";
      data[1] = " ";

      // Each call replaces the previous printer, so any rows not yet appended to the buffer
      // through buildDriveInformationBuffer are dropped.
      m_PreviewTextTable = new TextTablePrinter(data);
      // Column widths are capped by the wizard's constant, and columns are separated by two
      // spaces.
      m_PreviewTextTable.setMaxColWidths (AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
      m_PreviewTextTable.setInterColSpaces (2);

   } // createTextTablePrinter

   /**
    * setupDriveTypeSummaryInformation () appends drive media and interface
    * types of current Candidate being processed.
    */
   private void setupDriveTypeSummaryInformation (DriveMediaType inDriveMediaType,
                                                  PhysicalDriveType inDriveType)
   {
      // One array is reused for every row and refilled before each addRowData call.
      String[] mediaTypeEntry = new String [2];

      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : setupDriveTypeSummaryInformation");
      // Add a seperator line
      mediaTypeEntry[0] = " ";
      // A row of blanks separates this table from the one before it in the buffer.
      mediaTypeEntry[1] = " ";
      m_PreviewTextTable.addRowData(mediaTypeEntry);

      // Add drive type information
      mediaTypeEntry[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
      // Rows show the full names of the template's media and interface types.
      mediaTypeEntry[1] = VolumeUtils.getDriveMediaTypeFullString(inDriveMediaType.getValue());
      m_PreviewTextTable.addRowData(mediaTypeEntry);
      mediaTypeEntry[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
      mediaTypeEntry[1] = VolumeUtils.getDriveInterfaceTypeFullString(inDriveType.getValue());
      // The characteristic string must be set before the rows are written, because
      // writePreviewTextTableContents reads m_CharacteristicType and may replace it for a default
      // configuration.
      m_PreviewTextTable.addRowData(mediaTypeEntry);

      // Setup the drive I/O characteristic type string locally.
      setDriveCharacteristic (inDriveType.getValue());
      // Setup the Text Table Printer.
      writePreviewTextTableContents();
   } // setupDriveTypeSummaryInformation

   /**
    * writePreviewTextTableContents () adds the Preview attributes of the
    * current AutoConfig Candidate to the text table.
    */
   private void writePreviewTextTableContents()
   {
      // capacityArray carries the two arguments of the count-of-total messages, and cacheArray the
      // single argument of the KB message.
      Object[] capacityArray = new Object[2];
      Object[] cacheArray = new Object[1];
      String[] attributeValueEntry = new String[2];
      // Tray information decides whether the drawer loss row is shown.
      TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();

      Trace.println(82, Level.INFO,
                      "AutoConfigPreviewCard : writePreviewTextTableContents");

      attributeValueEntry[0] = Resource.getString(
                                   "SUMMARY_TOTAL_CONFIGURED_CAPACITY"
                               );

      // Most rows print the hot-spare-only text in place of their value when the candidate only
      // adds spares.
      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = m_TotalConfiguredCapacityString;

      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString(
                                  "PREVIEW_TOTAL_DRIVE_TRAYS"
                               );

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = Integer.toString(m_TotalDriveTrays);

      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString(
                                  "PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION"
                               );
      // The four drive counts are always printed as numbers, even for a hot-spare-only candidate.
      attributeValueEntry[1] = Integer.toString (m_TotalAvailableDrives);
      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
      attributeValueEntry[1] = Integer.toString (m_TotalAssignedDrives);
      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
      attributeValueEntry[1] = Integer.toString (m_TotalHotSpares);
      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString(
                                  "PREVIEW_UNASSIGNED_DRIVES"
                               );
      attributeValueEntry[1] = Integer.toString (m_TotalUnassignedDrives);
      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("TOTAL_VOLUME_GROUPS");

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = Integer.toString (m_TotalVolumeGroups);

      m_PreviewTextTable.addRowData (attributeValueEntry);

      // This key is set before the switch; each RAID case adds the level row, then sets the data
      // protection key and adds that row.
      attributeValueEntry[0] = Resource.getString("PREVIEW_RAID_LEVEL");

      // Attributes specific to RAID Level are added to the text table.
      switch (m_RAIDLevel.getValue())
      {
         // Each listed level prints its number and its own protection description key.
         case 0:

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Integer.toString (m_RAIDLevel.getValue());

            m_PreviewTextTable.addRowData (attributeValueEntry);

            attributeValueEntry[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");

         m_PreviewTextTable.addRowData (attributeValueEntry);

         break;


         case 1:

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Integer.toString (m_RAIDLevel.getValue());

            m_PreviewTextTable.addRowData (attributeValueEntry);

            attributeValueEntry[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");

         m_PreviewTextTable.addRowData (attributeValueEntry);

         break;

         // Levels 3 and 5 share one protection description.
         case 3:

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Integer.toString (m_RAIDLevel.getValue());

            m_PreviewTextTable.addRowData (attributeValueEntry);

            attributeValueEntry[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");

         m_PreviewTextTable.addRowData (attributeValueEntry);

         break;

         case 5:

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Integer.toString (m_RAIDLevel.getValue());

            m_PreviewTextTable.addRowData (attributeValueEntry);

            attributeValueEntry[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");

         m_PreviewTextTable.addRowData (attributeValueEntry);

         break;

         case 6:

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Integer.toString(m_RAIDLevel.getValue());

            m_PreviewTextTable.addRowData(attributeValueEntry);

            attributeValueEntry[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

            if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            else
               attributeValueEntry[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");

         m_PreviewTextTable.addRowData (attributeValueEntry);

         break;

      // Any other level logs a warning and adds neither the level row nor the protection row.
      default:
         Trace.println(82, Level.WARNING,
         "AutoConfigPreviewCard:writePreviewTextTableContents - Invalid RAID Level was selected and given to the PreviewCard class." + "\nRAIDLevel Value = " + m_RAIDLevel.getValue());
         break;
      }

      // For the default configuration, the characteristic set from the drive type is overridden:
      // the hot-spare-only text, the multimedia string for level 3, or the file system string for
      // any other level.
      if(m_AutoConfigWizard.m_IsThisDefaultConfiguration)
         {
            if(m_IsHotSpareOnly)
               m_CharacteristicType = Resource.getString(
                                         "SE_AUTOCONFIG_HOT_SPARE_ONLY"
                                      );
            else if(m_RAIDLevel.getValue() == 3)
               m_CharacteristicType = Resource.getString("MULTIMEDIA");
            else
               m_CharacteristicType = Resource.getString("FILE_SYSTEM");
         }

      // Tray loss shows as a count-of-total message; for example, 2 protected groups out of 3 pass
      // "2" and "3" as the two arguments.
      attributeValueEntry[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
            {
               capacityArray[0] = Integer.toString(m_TrayLossProtectionGroups);
               capacityArray[1] = Integer.toString(m_TotalVolumeGroups);
               attributeValueEntry[1] = MessageFormat.format (
                                           Resource.getString ("NUMBER_OF_VOLUMEGROUPS"),
                                           capacityArray
                                        );
            }

         m_PreviewTextTable.addRowData (attributeValueEntry);

       // Drawer loss is listed only when the tray check on the array's trays returns true.
       if (VolumeUtils.isWembleyTrayExists(trayInfos)){
           attributeValueEntry[0] = Resource.getString("PREVIEW_DRAWER_LOSS_PROTECTION");

           if(m_IsHotSpareOnly)
              attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
           else
               {
                   capacityArray[0] = Integer.toString(m_DrawerLossProtectionGroups);
                   capacityArray[1] = Integer.toString(m_TotalVolumeGroups);
                   attributeValueEntry[1] = MessageFormat.format(
                                        Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
                                        capacityArray
                                     );
               }

            m_PreviewTextTable.addRowData(attributeValueEntry);
       }

      // Both security rows appear only when VolumeUtils.isFeatureEnabled accepts the array for
      // this feature value.
      if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo,
                                       21))
      {
         attributeValueEntry[0] = Resource.getString("PREVIEW_SECURITY_CAPABLE");

         if(m_IsHotSpareOnly)
            attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
         else
            {
               capacityArray[0] = Integer.toString(m_SecurityCapableGroups);
               capacityArray[1] = Integer.toString(m_TotalVolumeGroups);
               // The two strings are passed as separate varargs arguments, which gives the same
               // message as the array form used above.
               attributeValueEntry[1] = MessageFormat.format (
                                            Resource.getString ("NUMBER_OF_VOLUMEGROUPS"),
                                            capacityArray[0],
                                            capacityArray[1]
                                        );
            }

         m_PreviewTextTable.addRowData(attributeValueEntry);

         // Secure reflects only the template's security value, not the per-group count in the row
         // above.
         attributeValueEntry[0] = Resource.getString("PREVIEW_SECURE");

         if(m_IsHotSpareOnly)
            attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
         else if (m_IsSecure)
            attributeValueEntry[1] = Resource.getString("YES_TEXT_STRING");
         else
            attributeValueEntry[1] = Resource.getString("NO_TEXT_STRING");

        m_PreviewTextTable.addRowData(attributeValueEntry);
      }
      // The protection-capable row appears only when the array reports a drive of that kind.
      if( VolumeUtils.isPiDriveExist(m_StorageArrayInfo))
        {
           attributeValueEntry[0] = Resource.getString("PREVIEW_PI_CAPABLE");

           if(m_IsHotSpareOnly)
              attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
           else
               {
                  capacityArray[0] = Integer.toString(m_ProtectionCapableGroups);
                  capacityArray[1] = Integer.toString(m_TotalVolumeGroups);
                  attributeValueEntry[1] = MessageFormat.format (
                                              Resource.getString ("NUMBER_OF_VOLUMEGROUPS"),
                                              capacityArray[0],
                                              capacityArray[1]
                                           );
              }

            m_PreviewTextTable.addRowData (attributeValueEntry);
         }

      attributeValueEntry[0] = Resource.getString(
                                  "PREVIEW_NUMBER_OF_DRIVES_PER_GROUP"
                               );

      // Drives per group is the template's group width, e.g. 4.
      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = Integer.toString (m_NumberDrivesPerGroup);

      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("TOTAL_VOLUMES");

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = Integer.toString (m_TotalVolumes);

      m_PreviewTextTable.addRowData (attributeValueEntry);

      // Prints the comma-joined list of distinct volume capacities built in
      // setupSummaryAttributes.
      attributeValueEntry[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = m_VolumeCapacityString;

          m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString(
                                  "PREVIEW_IO_CHARACTERISTIC_TYPE"
                               );

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
         attributeValueEntry[1] = m_CharacteristicType;

      m_PreviewTextTable.addRowData (attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");

      // Only a positive read-ahead counts as enabled; 0 or a negative value shows as disabled.
      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else if (m_CacheReadMultiplier > 0)
         attributeValueEntry[1] = Resource.getString("ENABLED");
      else
         attributeValueEntry[1] = Resource.getString("DISABLED");

      m_PreviewTextTable.addRowData(attributeValueEntry);

      attributeValueEntry[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");

      if(m_IsHotSpareOnly)
         attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
      else
      {
         // Segment size is already in KB, so for example 128 is passed to the KB units message.
         cacheArray[0] = Integer.toString (m_SegmentSize);
         attributeValueEntry[1] = MessageFormat.format (
                                     Resource.getString ("SUMMARY_CAPACITY_UNITS_KB"),
                                     cacheArray
                                  );
      }

      m_PreviewTextTable.addRowData(attributeValueEntry);

      if( VolumeUtils.isPiDriveExist(m_StorageArrayInfo))
          {
             attributeValueEntry[0] = Resource.getString("PREVIEW_PI_ENABLE");
             if(m_IsHotSpareOnly)
               attributeValueEntry[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
              else
                  {
                     // When the template requires capable drives, every volume counts as enabled.
                     // Otherwise the count is the last group's volume count times the number of
                     // capable groups, e.g. 4 volumes and 2 capable groups give 8 of the total.
                     // That branch stores an Integer, which MessageFormat formats as a number.
                     if (m_IsProtected)
                        capacityArray[0] = Integer.toString(m_TotalVolumes);
                     else
                        capacityArray[0] = m_VolNoPerGroup*m_ProtectionCapableGroups;

                     capacityArray[1] = Integer.toString(m_TotalVolumes);
                     attributeValueEntry[1] =  MessageFormat.format (
                                               Resource.getString ("NUMBER_OF_VOLUMES"),
                                               capacityArray[0],
                                               capacityArray[1]
                                            );
                  }

              m_PreviewTextTable.addRowData (attributeValueEntry);
            }
     // Create the API summary for display
      buildDriveInformationBuffer();
   } // writePreviewTextTableContents


   /**
     * setupUnconfiguredDriveInformation () appends drive media and interface
     * types of drives for which no Candidate exists.
     */
   private void setupUnconfiguredDriveInformation (int inMediaType, int inInterfaceType)
   {
      // Writes a four-row table for a pair that has unconfigured drives but no candidate:
      // separator, media and interface names, and a message row. No summary fields are read or
      // changed.
      String[] mediaTypeEntry = new String [2];

      Trace.println (82, Level.INFO,
                    "AutoConfigPreviewCard : setupUnconfiguredDriveInformation");

      // A new printer is needed here because no candidate path ran for this pair.
      createTextTablePrinter();

      mediaTypeEntry[0] = " ";
      mediaTypeEntry[1] = " ";
      m_PreviewTextTable.addRowData(mediaTypeEntry);

      // Add drive type information
      mediaTypeEntry[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
      mediaTypeEntry[1] = VolumeUtils.getDriveMediaTypeFullString(inMediaType);
      m_PreviewTextTable.addRowData(mediaTypeEntry);
      mediaTypeEntry[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
      mediaTypeEntry[1] = VolumeUtils.getDriveInterfaceTypeFullString(inInterfaceType);
      m_PreviewTextTable.addRowData(mediaTypeEntry);

      mediaTypeEntry[0] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE");
      // The message value joins the short media name and the upper-cased interface name through
      // the slash-separated pattern.
      mediaTypeEntry[1] = MessageFormat.format (
                           Resource.getString ("SLASH_SEPARATED_ARGUMENTS"),
                     VolumeUtils.driveMediaTypeValueToString (inMediaType),
                     (SamUtilities.driveTypeValueToString(inInterfaceType)).toUpperCase());
      m_PreviewTextTable.addRowData(mediaTypeEntry);

      // Appended right away, because the next pair replaces the printer.
      buildDriveInformationBuffer();
   }

   /**
    * buildDriveInformationBuffer() appends the Text Table Printer
    * data to the drive information buffer.
    */
   private void buildDriveInformationBuffer()
   {
      Trace.println (82, Level.INFO,
                     "AutoConfigPreviewCard:buildDriveInformationBuffer");

      // The returned header is not used; only the getTableData output is appended.
      m_PreviewTextTable.getColHeader ();

      String tableData = m_PreviewTextTable.getTableData();

      // Appends rather than replaces, so tables accumulate until buildPreviewInformation clears
      // the buffer.
      m_DriveInformationBuffer.append (tableData);

   } // buildDriveInformationBuffer

   /**
    * setDriveCharacteristic () sets the I/O Characteristic string
    * value based on the passed Drive Type.
    */
   private void setDriveCharacteristic (int inDriveType)
   {
      // Uses a wizard-chosen string only when this is not the default configuration and the string
      // for that interface is non-null; otherwise m_CharacteristicType is left as it was.
      switch (inDriveType)
      {
         // Cases 2 and 5 share one body, which checks the value again to choose between the two
         // fibre strings.
         case 2:

         case 5:

            if ((inDriveType == 2) &&
                !m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                 (m_AutoConfigWizard.m_FibreCharacteristicType != null))
               m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
            else if ((inDriveType == 5) &&
                     !m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                       (m_AutoConfigWizard.m_Fibre520BCharacteristicType != null))
                   m_CharacteristicType = m_AutoConfigWizard.m_Fibre520BCharacteristicType;
            break;

         case 3:

            if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   (m_AutoConfigWizard.m_SATACharacteristicType != null))
                   m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
            break;

         case 4:

            if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   (m_AutoConfigWizard.m_PATACharacteristicType != null))
                   m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
            break;

         case 6:

            if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   (m_AutoConfigWizard.m_SASCharacteristicType != null))
                   m_CharacteristicType = m_AutoConfigWizard.m_SASCharacteristicType;
            break;

         // Any other value logs a warning and leaves the characteristic unchanged.
         default:
            Trace.println (79, Level.WARNING,
                           "AutoConfigPreviewCard:setupDriveTypeSummaryInformation - Invalid" +
                           " DriveType was passed into the method." +
                           "\nDriveType Value = " + inDriveType);
            break;
      }
   } // setDriveCharacteristic

  /**
    * resetAttributeValues() resets attribute values for current Candidate
    * being processed.
    */
   private void resetAttributeValues()
   {
      // Sets each per-candidate count, string and flag back to its starting value;
      // m_CharacteristicType and m_VolNoPerGroup are not touched here.
      Trace.println (82, Level.INFO,
         "AutoConfigPreviewCard : resetAttributeValues");
      m_TotalConfiguredCapacityString = null;
      m_VolumeCapacityString = null;
      m_VolumeCapacity = 0L;
      m_TotalDriveTrays = 0;
      m_TotalAvailableDrives = 0;
      m_TotalAssignedDrives = 0;
      m_TotalHotSpares = 0;
      m_TotalUnassignedDrives = 0;
      m_TotalVolumeGroups = 0;
      m_TrayLossProtectionGroups = 0;
      m_DrawerLossProtectionGroups = 0;
      m_SecurityCapableGroups = 0;
      m_ProtectionCapableGroups = 0;
      m_NumberDrivesPerGroup = 0;
      m_TotalVolumes = 0;
      m_CacheReadMultiplier = 0;
      m_SegmentSize = 0;
      // The RAID level becomes null, so it must be read from the template again before rows are
      // written, which setupSummaryAttributes does.
      m_RAIDLevel = null;
      m_IsHotSpareOnly = false;
      m_IsSecure = false;
      m_IsProtected = false;
   } // resetAttributeValues

} // AutoConfigPreviewCard
