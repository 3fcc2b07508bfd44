/*
 * Builds the standard-volume section of a storage array profile and writes headings, a summary
 * table and per-volume property tables into a DocumentWrapper. The constructor filters and sorts
 * the array's volumes once through buildVolumes, and addVolumeReport walks that cached array:
 * first the summary, then each volume through addVolumeReportFor, which writes the base property
 * tables and then the cache and media-scan table. The detail methods collect label and value cells
 * in two parallel Vectors that must grow in step, because each is copied row by row into a
 * two-column table. LUN mappings, volume groups and drives are all looked up through the shared
 * m_StorageArrayInfo.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.ProtectionType;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

public class VolumeProfile
{
  /**
   * Display text indexed directly by the cache flush modifier value in
   * addAdditionalPropertiesReportFor, so position matters: 16 entries cover values 0 to 15. For
   * example, value 4 shows "1.00" and value 15 shows the localized no-limit text.
   */
  static final String[] m_WriteCacheAfter = { "0.00", "0.25", 
    "0.50", "0.75", 
    "1.00", 
    "1.50", 
    "2.00", 
    "5.00", 
    "10.00", 
    "20.00", 
    "60.00", 
    "120.00", 
    "300.00", 
    "1200.00", 
    "3600.00", 
    Resource.getString("PROFILE_VOL_PROP_NO_LIMIT") };

  static final int[] COLUMN_WIDTH_SUMMARY_TABLE = { 30, 
    25, 
    15, 
    15, 
    15 };

  /**
   * Label and value widths passed to addTable for the two tables built by addBasePropertiesReport.
   */
  static final int[] COLUMN_WIDTH_DETAIL_TABLE = { 40, 90 };

  /**
   * Widths for the single table built by addAdditionalPropertiesReportFor.
   */
  static final int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = { 60, 40 };

  static final int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;
  static final int NUMBER_COLUMNS_SUMMARY_TABLE = 5;
  static final String SPACE = " ";
  static final String TABLE_INDENT = "   ";
  static final int BOLD = 1;
  static final int STRONG = 8;
  static final int UNINITIALIZED_PROPERTY_OFFSET = -1;
  /**
   * Source of the volume list, LUN mappings, volume groups, drives and RAID display values for
   * every report method.
   */
  protected StorageArrayInfo m_StorageArrayInfo;
  /**
   * Standard volumes, filtered and sorted once at construction and never refreshed, so later
   * changes to the array are not seen by addVolumeReport.
   */
  private VolumeInfo[] m_VolumeInfos;

  /**
   * Leaves both fields null, so addVolumeReport and every array lookup need them assigned before
   * use.
   */
  protected VolumeProfile()
  {
  }

  public VolumeProfile(StorageArrayInfo storageArrayInfo) {
    this.m_StorageArrayInfo = storageArrayInfo;
    // The assignment above must come first, because buildVolumes reads m_StorageArrayInfo.
    this.m_VolumeInfos = buildVolumes();
  }

  /**
   * Writes the section title, then either a short empty notice or a Summary subsection followed by
   * a Details subsection with one block per volume. The indent and unindent calls bracket each
   * subsection.
   */
  public void addVolumeReport(DocumentWrapper wrapper)
  {
    Object[] formatArgs = new Object[1];

    // Always true here, so each detail table includes the associated volume group row.
    boolean showVolumeGroup = true;

    wrapper.addTextLine(Resource.getString("PROFILE_STANDARD_VOLUMES"), 1);

    wrapper.addNewLine();

    // With no standard volumes the count (here 0) and an info line are written and the method
    // returns before any summary or details.
    if (this.m_VolumeInfos.length == 0)
    {
      wrapper.indent();
      formatArgs[0] = Integer.toString(this.m_VolumeInfos.length);
      wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), formatArgs), 1);

      wrapper.addTextLine(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), 1);

      return;
    }

    wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);

    wrapper.addNewLine();
    wrapper.indent();
    // The array is non-empty at this point, so addVolumeSummary takes its full path and writes the
    // table.
    addVolumeSummary(wrapper, this.m_VolumeInfos);

    wrapper.addNewLine();
    wrapper.unindent();
    wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);

    wrapper.addNewLine();
    wrapper.indent();
    // Each volume gets its name row and base property tables, then the additional properties
    // table, with a blank line after each block.
    for (int i = 0; i < this.m_VolumeInfos.length; i++)
    {
      addVolumeReportFor(wrapper, this.m_VolumeInfos[i], showVolumeGroup);
      wrapper.addNewLine();

    }

    wrapper.unindent();
  }

  /**
   * Unlike addVolumeReportFor, this starts from empty vectors without calling
   * addVolumeProfileHeaderFor. The volume name therefore appears only in the enlarged title line
   * and not as a table row, and a link invoking the listener sits between the title and the
   * tables.
   */
  public void addVolumeReportWithLinkFor(DocumentWrapper wrapper, VolumeInfo volumeInfo, ActionListener listener, boolean showVolumeGroup)
  {
    Vector labels = new Vector();
    Vector values = new Vector();

    addVolumePropertiesHeaderFor(wrapper, volumeInfo, showVolumeGroup);

    wrapper.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));

    wrapper.addNewLine();

    addBasePropertiesReport(wrapper, volumeInfo, labels, values, showVolumeGroup);

    wrapper.addNewLine();
    addAdditionalPropertiesReportFor(wrapper, volumeInfo);
  }

  /**
   * Uses the three-argument addBasePropertiesReport, which puts a bold name row at the top of the
   * first table.
   */
  public void addVolumeReportFor(DocumentWrapper wrapper, VolumeInfo volumeInfo, boolean showVolumeGroup)
  {
    addBasePropertiesReport(wrapper, volumeInfo, showVolumeGroup);

    wrapper.addNewLine();
    addAdditionalPropertiesReportFor(wrapper, volumeInfo);
  }

  public void addVolumePropertiesHeaderFor(DocumentWrapper wrapper, VolumeInfo volumeInfo, boolean showVolumeGroup)
  {
    // An empty label is shown as the localized UNNAMED text, the same rule the name row and
    // summary table apply.
    String label = volumeInfo.getUserAssignedLabel();
    if (label.length() == 0)
    {
      label = Resource.getString("UNNAMED");
    }

    // The font is enlarged only for the title line; the decrement that follows restores the size
    // for the rest of the document.
    wrapper.incrementFontSize();
    wrapper.addTextLine(MessageFormat.format(Resource.getString("VOLUME_PROPERTIES_TITLE"), new Object[] { label }), 1);

    wrapper.decrementFontSize();

    wrapper.addNewLine();
  }

  /**
   * Writes nothing to the wrapper. It appends a name label and value, both with attribute 1 (the
   * value of BOLD), then a blank row, so they become the first rows of the table that
   * addBasePropertiesReport builds from the same vectors.
   */
  public void addVolumeProfileHeaderFor(DocumentWrapper wrapper, VolumeInfo volumeInfo, Vector labels, Vector values, boolean showVolumeGroup)
  {
    String label = volumeInfo.getUserAssignedLabel();
    DocumentTableCell nameLabelCell = new DocumentTableCell();
    nameLabelCell.setText(Resource.getString("VOLUME_NAME"));
    nameLabelCell.setAttributes(1);
    labels.add(nameLabelCell);
    if (label.length() == 0)
    {
      label = Resource.getString("UNNAMED");
    }

    DocumentTableCell nameValueCell = new DocumentTableCell();
    nameValueCell.setText(label);
    nameValueCell.setAttributes(1);
    values.add(nameValueCell);

    addNewLine(labels, values);
  }

  /**
   * Creates the vectors that the header and the five-argument overload share, so the name row and
   * the property rows end up in one table.
   */
  public void addBasePropertiesReport(DocumentWrapper wrapper, VolumeInfo volumeInfo, boolean showVolumeGroup)
  {
    Vector labels = new Vector();
    Vector values = new Vector();

    addVolumeProfileHeaderFor(wrapper, volumeInfo, labels, values, showVolumeGroup);

    addBasePropertiesReport(wrapper, volumeInfo, labels, values, showVolumeGroup);
  }

  /**
   * Appends to whatever rows the caller already placed in the vectors and emits two tables:
   * status, identity, RAID, LUN, drive, protection and ownership rows first, then segment and
   * priority rows. The vectors are cleared midway, so the caller's vectors end up holding only the
   * second table's rows.
   */
  public void addBasePropertiesReport(DocumentWrapper wrapper, VolumeInfo volumeInfo, Vector labels, Vector values, boolean showVolumeGroup)
  {
    Object[] formatArgs = new Object[1];

    String piEnabledText = "";

    DocumentTableCell statusLabelCell = new DocumentTableCell();
    statusLabelCell.setText("   " + Resource.getString("VOLUME_STATUS"));
    labels.add(statusLabelCell);

    DocumentTableCell statusCell = new DocumentTableCell();
    statusCell.setText(volumeInfo.getStatusString());
    statusCell.setIconURL(getStatusIconURLFor(volumeInfo));
    values.add(statusCell);

    // Blank rows from addNewLine separate groups of properties inside the one table.
    addNewLine(labels, values);
    labels.add(new DocumentTableCell("   " + Resource.getString("VOLUME_CAPACITY")));

    values.add(new DocumentTableCell(DisplayCapacity.format(volumeInfo.getCapacity(), true).toString()));

    labels.add(new DocumentTableCell("   " + Resource.getString("VOLUME_ID")));

    values.add(new DocumentTableCell(volumeInfo.getWorldWideNameString()));

    labels.add(new DocumentTableCell("   " + Resource.getString("VOLUME_SSID")));

    values.add(new DocumentTableCell(Integer.toString(volumeInfo.getVolumeHandle())));

    if (showVolumeGroup)
    {
      labels.add(new DocumentTableCell("   " + Resource.getString("ASSOCIATED_VOLUME_GROUP")));

      // The group label comes from volumeInfo.getVolumeGroupInfo(), whereas the drive rows below
      // use the group looked up by reference through the array.
      values.add(new DocumentTableCell(volumeInfo.getVolumeGroupInfo().getUserAssignedLabel()));
    }

    labels.add(new DocumentTableCell("   " + Resource.getString("BASE_RAID_LEVEL")));

    DocumentTableCell raidLevelCell = new DocumentTableCell(Integer.toString(SamUtilities.getRAIDLevelDisplayValue(this.m_StorageArrayInfo, volumeInfo)));

    // The extreme protection text is appended after a space to the numeric RAID display value in
    // the same cell.
    if (volumeInfo.getExtremeProtection()) {
      raidLevelCell.setText(raidLevelCell.getText() + " " + Resource.getString("EXTREME_PROTECTION"));
    }

    values.add(raidLevelCell);

    addNewLine(labels, values);

    // Volumes having role 2 or 6 get no LUN or scope rows. buildVolumes already drops role 2, so
    // within addVolumeReport only role 6 reaches this check.
    if ((!volumeInfo.hasVolumeRole(2)) && (!volumeInfo.hasVolumeRole(6)))
    {
      labels.add(new DocumentTableCell("   " + Resource.getString("PROFILE_LUN_HEADER_LUN")));

      values.add(new DocumentTableCell(getLunIdInfo(volumeInfo)));

      labels.add(new DocumentTableCell("   " + Resource.getString("PROFILE_LUN_HEADER_SCOPE")));

      values.add(new DocumentTableCell(getAccessibleByInfo(volumeInfo)));

      addNewLine(labels, values);
    }

    VolumeGroupInfo volumeGroupInfo = this.m_StorageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());

    // Media type and drive type are read from the first drive of the group only. An empty group
    // omits both rows, and each row adds a label and a value together, which keeps the vectors
    // aligned.
    DriveInfo[] drives = this.m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
    if (drives.length > 0) {
      labels.add(new DocumentTableCell("   " + Resource.getString("MEDIYA_TYPE")));
      int mediaType = drives[0].getDriveMediaType().getValue();

      DocumentTableCell mediaTypeCell;
      // Media type value 1 is shown as UNKNOWN with no icon; other values are mapped by
      // ProfileUtil to a name and an icon.
      if (mediaType == 1)
      {
        mediaTypeCell = new DocumentTableCell(Resource.getString("UNKNOWN"));

        mediaTypeCell.setIconURL(null);
      }
      else
      {
        mediaTypeCell = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));

        mediaTypeCell.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
      }

      values.add(mediaTypeCell);
    }

    if (drives.length > 0) {
      labels.add(new DocumentTableCell("   " + Resource.getString("VOLUME_DRIVE_TYPE")));

      String driveTypeName = SamUtilities.driveTypeValueToLongFormatString(drives[0].getPhyDriveType().getValue());

      DocumentTableCell driveTypeCell;
      // The unknown case is detected by comparing against the localized UNKNOWN text rather than
      // the raw drive type value.
      if (driveTypeName.equals(Resource.getString("UNKNOWN")))
      {
        driveTypeCell = new DocumentTableCell(Resource.getString("UNKNOWN"));

        driveTypeCell.setIconURL(null);
      }
      else
      {
        driveTypeCell = new DocumentTableCell(driveTypeName);

        driveTypeCell.setIconURL(getDriveTypeURLFor(drives[0]));
      }

      values.add(driveTypeCell);
    }

    labels.add(new DocumentTableCell("   " + Resource.getString("TRAY_LOSS_PROTECTION")));

    if (volumeGroupInfo.getTrayLossProtection())
      values.add(new DocumentTableCell(Resource.getString("YES")));
    else {
      values.add(new DocumentTableCell(Resource.getString("NO")));
    }

    // The tray loss row is always present; the drawer loss row is added only when
    // ProfileUtil.hasWembleyDrivesInVG reports true for this group.
    if (ProfileUtil.hasWembleyDrivesInVG(this.m_StorageArrayInfo, volumeGroupInfo)) {
      labels.add(new DocumentTableCell("   " + Resource.getString("DRAWER_LOSS_PROTECTION")));

      if (volumeGroupInfo.getDrawerLossProtection())
        values.add(new DocumentTableCell(Resource.getString("YES")));
      else
        values.add(new DocumentTableCell(Resource.getString("NO")));
    }
    String securityText;
    // Security type value 3 shows the secure-capable text; every other value shows the localized
    // no.
    if (volumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == 3)
      securityText = Resource.getString("FDE_SECURITY_EXISTS");
    else {
      securityText = Resource.getString("PROFILE_NO");
    }

    // This blank row comes after the drive and loss protection rows and before the security row.
    addNewLine(labels, values);
    labels.add(new DocumentTableCell("   " + Resource.getString("PROFILE_DRIVE_SECURITY_SECURE")));

    values.add(new DocumentTableCell(securityText));

    // The protection information row appears only when the array supports the feature. Traced: not
    // capable with type 0 gives No, capable with type 0 gives No, capable with type 1 gives Yes,
    // and any other pair, such as not capable with type 1, gives UNKNOWN.
    if (ProfileUtil.isPIFeatureSupported(this.m_StorageArrayInfo)) {
      addNewLine(labels, values);

      boolean piCapable = volumeInfo.getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable();

      ProtectionType protectionType = volumeInfo.getProtectionType();

      if ((!piCapable) && (protectionType.getValue() == 0)) {
        piEnabledText = Resource.getString("PROFILE_NO");
      } else if ((piCapable) && (protectionType.getValue() == 0)) {
        piEnabledText = Resource.getString("PROFILE_NO");
      } else if ((piCapable) && (protectionType.getValue() == 1)) {
        piEnabledText = Resource.getString("PROFILE_YES");
      }
      else {
        piEnabledText = Resource.getString("UNKNOWN");
      }

      labels.addElement(new DocumentTableCell("   " + Resource.getString("INFO_PI_ENABLED")));

      values.add(new DocumentTableCell(piEnabledText));
    }

    addNewLine(labels, values);
    labels.add(new DocumentTableCell("   " + Resource.getString("PREFERRED_OWNER")));

    // formatArgs is reused for the current owner below; each format call reads it before it is
    // overwritten.
    formatArgs[0] = volumeInfo.getPreferredManagerInfo().getControllerSlotName();

    values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), formatArgs)));

    labels.add(new DocumentTableCell("   " + Resource.getString("CURRENT_OWNER")));

    formatArgs[0] = volumeInfo.getCurrentManagerInfo().getControllerSlotName();

    values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), formatArgs)));

    // Each row pairs labels.get(k) with values.get(k), so a values vector shorter than labels
    // would throw here.
    DocumentTableCell[][] propertyTable = new DocumentTableCell[labels.size()][2];

    for (int k = 0; k < labels.size(); k++)
    {
      propertyTable[k][0] = ((DocumentTableCell)labels.get(k));
      propertyTable[k][1] = ((DocumentTableCell)values.get(k));
    }

    wrapper.addTable(propertyTable, COLUMN_WIDTH_DETAIL_TABLE, true);

    wrapper.addNewLine();
    // Clearing lets the same vectors collect the second, separate table.
    labels.clear();
    values.clear();

    formatArgs = new Object[1];
    // Integer division by 1024 truncates: 131072 gives "128" and 1536 gives "1". The value is
    // turned into a string first, so MessageFormat inserts it as is.
    formatArgs[0] = Integer.toString(volumeInfo.getSegmentSize() / 1024);

    labels.add(new DocumentTableCell("   " + Resource.getString("SEGMENT_SIZE")));

    values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), formatArgs)));

    labels.add(new DocumentTableCell("   " + Resource.getString("CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE")));

    // Both the reservation row and the maximum size row depend on the same prealloc flag; when it
    // is off, the maximum size shows the not-applicable text.
    if (volumeInfo.getDssPreallocEnabled())
      values.add(new DocumentTableCell(Resource.getString("YES")));
    else {
      values.add(new DocumentTableCell(Resource.getString("NO")));
    }

    labels.add(new DocumentTableCell("   " + Resource.getString("MAXIMUM_FUTURE_SEGMENT_SIZE")));

    if (volumeInfo.getDssPreallocEnabled()) {
      // Passing an Integer makes MessageFormat apply locale number formatting, so a result of 1000
      // or more gains a grouping separator in locales that use one, unlike the string used for the
      // segment size row above.
      formatArgs[0] = new Integer(volumeInfo.getDssMaxSegmentSize() / 1024);

      values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), formatArgs)));
    }
    else
    {
      values.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE")));
    }

    labels.add(new DocumentTableCell("   " + Resource.getString("MODIFICATION_PRIORITY")));

    DocumentTableCell priorityCell = new DocumentTableCell(volumeInfo.getModificationPriorityString());

    // The icon comes from getModificationPriorityURL, which falls back to the highest-priority
    // icon for unrecognised values.
    priorityCell.setIconURL(getModificationPriorityURL(volumeInfo));

    values.add(priorityCell);

    DocumentTableCell[][] segmentTable = new DocumentTableCell[labels.size()][2];

    for (int m = 0; m < labels.size(); m++)
    {
      segmentTable[m][0] = ((DocumentTableCell)labels.get(m));
      segmentTable[m][1] = ((DocumentTableCell)values.get(m));
    }

    wrapper.addTable(segmentTable, COLUMN_WIDTH_DETAIL_TABLE, true);
  }

  /**
   * Shows the LUN of the first mapping returned for the volume, or the not-mapped text when there
   * are none. Any further mappings are ignored.
   */
  private String getLunIdInfo(VolumeInfo volumeInfo)
  {
    String lunText = null;
    LunMappingInfo[] mappings = this.m_StorageArrayInfo.getLunMappingInfoFor(volumeInfo.getVolumeRef());

    if (mappings.length == 0)
      lunText = Resource.getString("PROFILE_LUN_MAPPING_NOT_MAPPED");
    else {
      lunText = Integer.toString(mappings[0].getLun());
    }
    return lunText;
  }

  /**
   * Starts from the default cluster text, gives N/A when the volume has no mapping, and otherwise
   * uses the first mapping's type. Type 3 expects a HostInfo element and type 4 a ClusterInfo,
   * whose labels are appended after a space. Type 8 and any unlisted type leave the default
   * cluster text.
   */
  private String getAccessibleByInfo(VolumeInfo volumeInfo)
  {
    String accessText = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    LunMappingInfo[] mappings = this.m_StorageArrayInfo.getLunMappingInfoFor(volumeInfo.getVolumeRef());

    if (mappings.length == 0)
    {
      accessText = Resource.getString("PROFILE_LUN_MAPPING_NA");
    }
    else
    {
      LunMappingInfo mapping = mappings[0];
      TopologyElement topologyElement = mapping.getTopologyElement();

      // A null element sets the default text, but the switch below still runs on the mapping type.
      if (topologyElement == null) {
        accessText = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
      }
      switch (mapping.getType().getValue()) {
      case 3:
        accessText = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo)topologyElement).getHostLabel();

        break;
      case 4:
        accessText = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo)topologyElement).getClusterLabel();

        break;
      case 8:
        accessText = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
      }
    }

    return accessText;
  }

  // Adds one shared empty cell to both columns, producing a blank row.
  private static void addNewLine(Vector<zaltevo.versioned.shared.DocumentTableCell> labels, Vector<zaltevo.versioned.shared.DocumentTableCell> values)
  {
    DocumentTableCell emptyCell = new DocumentTableCell();
    ((Vector)labels).add(emptyCell);
    ((Vector)values).add(emptyCell);
  }

  /**
   * Builds one two-column table of cache, media scan, pre-read redundancy and rollback rows.
   * Spacer rows reuse a single empty cell in both columns, as addNewLine does.
   */
  public void addAdditionalPropertiesReportFor(DocumentWrapper wrapper, VolumeInfo volumeInfo)
  {
    String enabledText = Resource.getString("ENABLED");
    String disabledText = Resource.getString("DISABLED");
    String suspendedText = Resource.getString("ENABLED_SUSPENDED");
    Vector labels = new Vector();
    Vector values = new Vector();

    labels.add(new DocumentTableCell("   " + Resource.getString("READ_CACHE")));

    // Three states: not enabled gives Disabled, enabled but not active gives the suspended text,
    // and enabled and active gives Enabled. The write cache row follows the same rule.
    if (!volumeInfo.getCache().getReadCacheEnable())
      values.add(new DocumentTableCell(disabledText));
    else if (!volumeInfo.getCache().getReadCacheActive())
      values.add(new DocumentTableCell(suspendedText));
    else {
      values.add(new DocumentTableCell(enabledText));
    }
    labels.add(new DocumentTableCell("   " + Resource.getString("WRITE_CACHE")));

    if (!volumeInfo.getCache().getWriteCacheEnable())
      values.add(new DocumentTableCell(disabledText));
    else if (!volumeInfo.getCache().getWriteCacheActive())
      values.add(new DocumentTableCell(suspendedText));
    else {
      values.add(new DocumentTableCell(enabledText));
    }
    // The six-space indent nests the battery and mirroring rows under the write cache row.
    labels.add(new DocumentTableCell("      " + Resource.getString("CACHE_WO_BATTERY")));

    if (volumeInfo.getCache().getCwob())
      values.add(new DocumentTableCell(enabledText));
    else {
      values.add(new DocumentTableCell(disabledText));
    }
    labels.add(new DocumentTableCell("      " + Resource.getString("CACHE_W_MIRROR")));

    // Mirroring shows as enabled only when both mirroring and write cache are enabled. With write
    // cache off it shows Disabled whatever the mirror flag is, and with both on but the mirror
    // inactive it shows the suspended text.
    if ((volumeInfo.getCache().getMirrorEnable()) && (volumeInfo.getCache().getWriteCacheEnable()))
    {
      if ((volumeInfo.getCache().getMirrorEnable()) && (!volumeInfo.getCache().getMirrorActive()))
        values.add(new DocumentTableCell(suspendedText));
      else
        values.add(new DocumentTableCell(enabledText));
    }
    else {
      values.add(new DocumentTableCell(disabledText));
    }
    labels.add(new DocumentTableCell("   " + Resource.getString("FLUSH_WRITE_CACHE_AFTER")));

    // The modifier value indexes m_WriteCacheAfter directly; a value outside 0 to 15 would throw
    // ArrayIndexOutOfBoundsException.
    values.add(new DocumentTableCell(m_WriteCacheAfter[volumeInfo.getCache().getCacheFlushModifier().getValue()]));

    labels.add(new DocumentTableCell("   " + Resource.getString("CACHE_READ_AHEAD_PREFETCH")));

    // Any positive multiplier counts as enabled; zero or a negative value shows Disabled.
    if (volumeInfo.getCache().getReadAheadMultiplier() > 0)
      values.add(new DocumentTableCell(enabledText));
    else {
      values.add(new DocumentTableCell(disabledText));
    }
    DocumentTableCell mediaScanSpacer = new DocumentTableCell();

    labels.add(mediaScanSpacer);
    values.add(mediaScanSpacer);

    labels.add(new DocumentTableCell("   " + Resource.getString("ENABLE_BACKGROUND_MEDIA_SCAN")));

    if (volumeInfo.getMediaScan().getEnable())
      values.add(new DocumentTableCell(enabledText));
    else {
      values.add(new DocumentTableCell(disabledText));
    }
    labels.add(new DocumentTableCell("   " + Resource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));

    if (volumeInfo.getMediaScan().getParityValidationEnable())
      values.add(new DocumentTableCell(enabledText));
    else {
      values.add(new DocumentTableCell(disabledText));
    }
    // The pre-read redundancy rows, with their spacer, are skipped for RAID level value 0.
    if (volumeInfo.getRaidLevel().getValue() != 0) {
      DocumentTableCell redundancySpacer = new DocumentTableCell();

      labels.add(redundancySpacer);
      values.add(redundancySpacer);

      labels.add(new DocumentTableCell("   " + Resource.getString("PRE_READ_REDUNDANCY_CHECK")));

      if (volumeInfo.getPreReadRedundancyCheckEnabled())
        values.add(new DocumentTableCell(enabledText));
      else {
        values.add(new DocumentTableCell(disabledText));
      }
    }
    // Only base volumes get the rollback status row, whose text SamUtilities derives from the
    // volume.
    if (volumeInfo.isBaseVolume()) {
      DocumentTableCell rollbackSpacer = new DocumentTableCell();

      labels.add(rollbackSpacer);
      values.add(rollbackSpacer);

      labels.add(new DocumentTableCell("   " + Resource.getString("SNAPSHOT_ROLLBACK_STATUS")));

      values.add(new DocumentTableCell(SamUtilities.getRollbackStatus(volumeInfo)));
    }

    DocumentTableCell[][] table = new DocumentTableCell[labels.size()][2];

    for (int i = 0; i < labels.size(); i++)
    {
      table[i][0] = ((DocumentTableCell)labels.get(i));
      table[i][1] = ((DocumentTableCell)values.get(i));
    }

    wrapper.addTable(table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE, true);
  }

  /**
   * Writes the volume count. With an empty array it indents and writes only the count, with no
   * info line and no table. Otherwise it writes the count, the info line and the summary table.
   */
  public void addVolumeSummary(DocumentWrapper wrapper, VolumeInfo[] volumeInfos)
  {
    Object[] formatArgs = new Object[1];
    formatArgs[0] = Integer.toString(volumeInfos.length);

    if (volumeInfos.length == 0)
    {
      wrapper.indent();
      wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), formatArgs), 1);

      return;
    }

    wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), formatArgs), 1);

    wrapper.addNewLine();
    wrapper.addTextLine(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), 1);

    wrapper.addNewLine();
    addVolumeSummaryTable(wrapper, volumeInfos);
  }

  /**
   * Builds a nine-column table with one row per volume: name, bold status with icon, capacity,
   * formatted RAID level, group label, LUN, scope, media type and drive type. The last two come
   * from the first drive of the volume's group, and UNKNOWN is shown when the group has no drives.
   */
  public void addVolumeSummaryTable(DocumentWrapper wrapper, VolumeInfo[] volumeInfos) {
    Object[] formatArgs = new Object[1];

    DocumentTableCell[] headerCells = new DocumentTableCell[9];
    headerCells[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"));

    headerCells[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"));

    headerCells[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));

    headerCells[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));

    headerCells[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));

    headerCells[5] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_6"));

    headerCells[6] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_7"));

    headerCells[7] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_8"));

    headerCells[8] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_9"));

    DocumentTableCell[][] rows = new DocumentTableCell[volumeInfos.length][9];
    for (int j = 0; j < volumeInfos.length; j++) {
      VolumeInfo volumeInfo = volumeInfos[j];

      String label = volumeInfo.getUserAssignedLabel();
      if (label.length() == 0)
      {
        label = Resource.getString("UNNAMED");
      }

      rows[j][0] = new DocumentTableCell(label);

      rows[j][1] = new DocumentTableCell(volumeInfo.getStatusString());

      rows[j][1].setAttributes(1);
      rows[j][1].setIconURL(getStatusIconURLFor(volumeInfo));

      rows[j][2] = new DocumentTableCell(DisplayCapacity.format(volumeInfo.getCapacity(), true).toString());

      formatArgs[0] = Integer.toString(SamUtilities.getRAIDLevelDisplayValue(this.m_StorageArrayInfo, volumeInfo));

      rows[j][3] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), formatArgs));

      rows[j][4] = new DocumentTableCell(volumeInfo.getVolumeGroupInfo().getUserAssignedLabel());

      rows[j][5] = new DocumentTableCell(getLunIdInfo(volumeInfo));

      rows[j][6] = new DocumentTableCell(getAccessibleByInfo(volumeInfo));

      VolumeGroupInfo volumeGroupInfo = this.m_StorageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());
      DriveInfo[] drives = this.m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
      if (drives.length > 0) {
        int mediaType = drives[0].getDriveMediaType().getValue();
        SamUtilities.driveTypeValueToString(drives[0].getPhyDriveType().getValue());

        rows[j][7] = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
      }
      else
      {
        rows[j][7] = new DocumentTableCell(Resource.getString("UNKNOWN"));
      }

      if (drives.length > 0) {
        String driveTypeName = SamUtilities.driveTypeValueToLongFormatString(drives[0].getPhyDriveType().getValue());

        rows[j][8] = new DocumentTableCell(driveTypeName);
      }
      else {
        rows[j][8] = new DocumentTableCell(Resource.getString("UNKNOWN"));
      }
    }

    // Column widths come from Profile rather than from this class's own width arrays.
    wrapper.addTable(headerCells, rows, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH, true);
  }

  /**
   * Produces the same count line and summary table as plain text. A null argument rebuilds the
   * volume list from the array instead of using the cached field. There is no empty-case shortcut
   * and no info line, so an empty array still writes "0" and calls addVolumeSummaryTable with no
   * rows.
   */
  String buildVolumeSummarySection(VolumeInfo[] volumeInfos)
  {
    TextDocumentWrapper textWrapper = new TextDocumentWrapper();
    Object[] formatArgs = new Object[1];

    if (volumeInfos == null) {
      volumeInfos = buildVolumes();
    }
    formatArgs[0] = Integer.toString(volumeInfos.length);

    textWrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), formatArgs), 1);

    textWrapper.addNewLine();
    addVolumeSummaryTable(textWrapper, volumeInfos);
    textWrapper.addNewLine();

    return textWrapper.getContents().toString();
  }

  /**
   * The offline flag takes precedence over status. Values 1 to 4 map to optimal, degraded, failed
   * and impaired, and anything else gives NOT_AVAILABLE.
   */
  static String getVolumeStatusName(VolumeInfo volumeInfo)
  {
    String statusName = "";

    if (volumeInfo.getOffline()) {
      statusName = Resource.getString("OFFLINE");
    } else {
      switch (volumeInfo.getStatus().getValue()) {
      case 1:
        statusName = Resource.getString("OPTIMAL");
        break;
      case 2:
        statusName = Resource.getString("DEGRADED");
        break;
      case 3:
        statusName = Resource.getString("FAILED");
        break;
      case 4:
        statusName = Resource.getString("IMPAIRED");
        break;
      default:
        statusName = Resource.getString("NOT_AVAILABLE");
      }

    }

    return statusName;
  }

  /**
   * Maps priority values 0 to 4 to icons from highest to lowest. Any other value is traced as
   * SEVERE and falls back to the highest-priority icon rather than returning null.
   */
  protected URL getModificationPriorityURL(VolumeInfo volumeInfo)
  {
    switch (volumeInfo.getReconPriority()) {
    case 0:
      return Resource.getIconURL("ICON_PRIORITY_HIGHEST");
    case 1:
      return Resource.getIconURL("ICON_PRIORITY_HIGH");
    case 2:
      return Resource.getIconURL("ICON_PRIORITY_MEDIUM");
    case 3:
      return Resource.getIconURL("ICON_PRIORITY_LOW");
    case 4:
      return Resource.getIconURL("ICON_PRIORITY_LOWEST");
    }

    Trace.println(79, Level.SEVERE, "Unknown modification priority : " + volumeInfo.getReconPriority());

    return Resource.getIconURL("ICON_PRIORITY_HIGHEST");
  }

  /**
   * Offline volumes get the failed icon whatever their status. Status values 2 and 4 share the
   * degraded icon, and unlisted values are traced as SEVERE and get the needs-attention icon.
   */
  protected URL getStatusIconURLFor(VolumeInfo volumeInfo)
  {
    if (volumeInfo.getOffline()) {
      return Resource.getIconURL("ICON_PROPS_FAILED");
    }
    switch (volumeInfo.getStatus().getValue())
    {
    case 1:
      return Resource.getIconURL("ICON_OPTIMAL");
    case 2:
    case 4:
      return Resource.getIconURL("ICON_PROPS_DEGRADED");
    case 3:
      return Resource.getIconURL("ICON_PROPS_FAILED");
    }

    Trace.println(79, Level.SEVERE, "Unknown volume status : " + volumeInfo.getStatus().getValue());

    return Resource.getIconURL("ICON_NEEDATT");
  }

  /**
   * Drive type values 2 and 5 share the fibre icon; 6, 3 and 4 map to SAS, SATA and PATA. Any
   * other value returns null, which leaves the cell without an icon.
   */
  protected URL getDriveTypeURLFor(DriveInfo driveInfo)
  {
    URL iconURL = null;

    switch (driveInfo.getPhyDriveType().getValue()) {
    case 2:
    case 5:
      iconURL = Resource.getIconURL("ICON_DRIVE_FIBRE");
      return iconURL;
    case 6:
      iconURL = Resource.getIconURL("ICON_DRIVE_SAS");
      return iconURL;
    case 3:
      iconURL = Resource.getIconURL("ICON_DRIVE_SATA");
      return iconURL;
    case 4:
      iconURL = Resource.getIconURL("ICON_DRIVE_PATA");
      return iconURL;
    }

    return iconURL;
  }

  /**
   * Keeps only volumes that are neither repositories nor in role 2, then sorts them by
   * VolumeInfo's natural ordering, which sets the order of both the summary rows and the detail
   * blocks.
   */
  private VolumeInfo[] buildVolumes()
  {
    VolumeInfo[] allVolumes = this.m_StorageArrayInfo.getVolumeInfos();

    Vector standardVolumes = new Vector();
    for (int i = 0; i < allVolumes.length; i++) {
      if ((!allVolumes[i].isRepository()) && (!allVolumes[i].hasVolumeRole(2)))
      {
        standardVolumes.addElement(allVolumes[i]);
      }
    }

    VolumeInfo[] result = new VolumeInfo[standardVolumes.size()];
    // copyInto fills the exactly sized array, so an empty result gives a zero-length array rather
    // than null, which the length checks in the report methods rely on.
    standardVolumes.copyInto(result);
    Arrays.sort(result);

    return result;
  }
}
