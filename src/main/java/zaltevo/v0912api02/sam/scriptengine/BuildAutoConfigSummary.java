/*
 * Builds a two-column text table that previews an automatic storage configuration and stores the
 * rendered text in m_SummarySection. buildSummarySection first creates the table and its header
 * row. It then counts the array's trays per technology and picks one candidate per drive type. For
 * each type that has both trays and a candidate, it fills the shared attribute fields and appends
 * a block of rows. Finally it renders the table. The attribute fields are scratch state, cleared
 * before each drive-type block, so blocks appear in fibre, SATA, PATA order and never mix figures.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.AutoConfigSummary;
import zaltevo.v0912api02.symbol.AutoConfigTemplate;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;

class BuildAutoConfigSummary
{
  /**
   * Used for the blank column headers and for the empty row that closes each drive-type block.
   */
  private static final String SPACE = " ";
  private static final String COMMA = ",";
  private static final int VIEW_INTER_COLUMN_SPACES = 2;
  /**
   * Column limits for the table printer: the label column is capped at 50 characters and the value
   * column at 40, with two spaces between them.
   */
  private static final int[] VIEW_MAX_COLUMN_WIDTH = { 50, 40 };
  /**
   * Turns the template's segment size into the kilobyte figure shown in the segment-size row.
   */
  private static final int SEGMENT_SIZE_DIVISOR = 1024;
  /**
   * Serves both as the zero for every counter in resetAttributeValues and as the test for a
   * template with no assigned drives.
   */
  private static final int NO_DRIVES_ALLOCATED = 0;

  /**
   * Result read by the caller after buildSummarySection; it stays null until setupSummaryBuffer
   * has run.
   */
  String m_SummarySection;

  private AutoConfigCandidate[] m_AutoConfigCandidates;
  /**
   * Per-type slots filled from the candidate whose template has that drive type; a later candidate
   * of the same type replaces an earlier one.
   */
  private AutoConfigTemplate m_FibreTemplate;
  private AutoConfigTemplate m_SataTemplate;
  private AutoConfigTemplate m_PataTemplate;
  private AutoConfigSummary  m_FibreSummary;
  private AutoConfigSummary  m_SataSummary;
  private AutoConfigSummary  m_PataSummary;
  private VolumeGroupSummary[] m_FibreGroupSummaries;
  private VolumeGroupSummary[] m_SataGroupSummaries;
  private VolumeGroupSummary[] m_PataGroupSummaries;
  private StorageArrayInfo m_StorageArrayInfo;
  private StorageArrayFacade m_Facade;
  private AutoConfig m_AutoConfig;
  private TextTablePrinter m_SummaryTextTable;

  /**
   * Scratch values for the drive-type block being built, cleared by resetAttributeValues along
   * with the counters and flag below.
   */
  private String m_CharacteristicType;
  private String m_TotalConfiguredCapacityString;
  private String m_VolumeCapacityString;

  private long m_VolumeCapacity;

  private int m_TotalDriveTrays;
  private int m_TotalAvailableDrives;
  private int m_TotalAssignedDrives;
  private int m_TotalHotSpares;
  private int m_TotalUnassignedDrives;
  private int m_TotalVolumeGroups;
  private int m_TrayLossProtectionGroups;
  private int m_NumberDrivesPerGroup;
  private int m_TotalVolumes;
  /**
   * Read-ahead value taken from the template and printed as a plain number.
   */
  private int m_CacheReadMultiplier;
  private int m_SegmentSize;

  /**
   * Holds the drive-type code once a matching candidate is seen, and stays 0 otherwise;
   * setupInitialPreviewInformation tests these to decide which blocks to emit.
   */
  private int m_FibreDrive;
  private int m_SataDrive;
  private int m_PataDrive;

  /**
   * Tray counts per technology, accumulated from the array's tray list and not cleared between
   * blocks.
   */
  private int m_FibreTrays;
  private int m_SataTrays;
  private int m_PataTrays;

  private RAIDLevel m_RAIDLevel;

  /**
   * True when a template assigns no drives to volume groups but has at least one hot spare; most
   * value rows then show a placeholder text instead of figures.
   */
  private boolean m_IsHotSpareOnly;

  BuildAutoConfigSummary (StorageArrayFacade a_Facade,
                          StorageArrayInfo a_StorageArrayInfo,
                          AutoConfig a_AutoConfig,
                          AutoConfigCandidate[] a_AutoConfigCandidates)
  {
    m_Facade = a_Facade;
    m_StorageArrayInfo = a_StorageArrayInfo;
    m_AutoConfig = a_AutoConfig;

    m_AutoConfigCandidates = new AutoConfigCandidate[a_AutoConfigCandidates.length];
    m_AutoConfigCandidates = a_AutoConfigCandidates;
  }

  /**
   * The order matters. appendHeaderTextString creates the table that every later addRowData call
   * writes to, so it must run first, and setupSummaryBuffer renders only after all rows exist.
   */
  void buildSummarySection ()
  {
    appendHeaderTextString ();
    setupInitialPreviewInformation ();
    setupSummaryBuffer ();
  }

  private void setupInitialPreviewInformation ()
  {
    TrayInfo[] trayInfo = m_StorageArrayInfo.getTrayInfos ();

    // Count trays per technology: 2 = fibre, 3 = SATA, 4 = PATA
    for (int i = 0; i < trayInfo.length; i++)
    {
      // Unrecognised codes are not counted; they are only traced at level 15.
      switch (trayInfo[i].getTrayTechnologyType ().getValue ())
      {
        case 2:
            m_FibreTrays++; break;

        case 3:
            m_SataTrays++; break;

        case 4:
            m_PataTrays++; break;

        default:
          if (Trace.isTracing (15))
          {
            Trace.println (15, "AutoConfigPreview: unknown or non-drive tray type");
          }
      }
    }

    // Each candidate is filed under its template's physical drive type, using the same codes as
    // the tray count; other codes are ignored.
    for (int i = 0; i < m_AutoConfigCandidates.length; i ++)
    {
      AutoConfigTemplate autoConfigTemplate = m_AutoConfigCandidates[i].getAutoConfigTemplate ();
      AutoConfigSummary  autoConfigSummary = m_AutoConfigCandidates[i].getAutoConfigSummary ();
      VolumeGroupSummary[] groupSummaries = autoConfigSummary.getVolumeGroupSummary ();

      int driveType = autoConfigTemplate.getPhyDriveType ().getValue ();

      if (driveType == 2)
      {
        m_FibreTemplate = autoConfigTemplate;
        m_FibreSummary  = autoConfigSummary;
        m_FibreGroupSummaries = groupSummaries;
        m_FibreDrive = driveType;
      }
      else
      if (driveType == 3)
      {
        m_SataTemplate = autoConfigTemplate;
        m_SataSummary  = autoConfigSummary;
        m_SataGroupSummaries = groupSummaries;
        m_SataDrive = driveType;
      }
      else
      if (driveType == 4)
      {
        m_PataTemplate = autoConfigTemplate;
        m_PataSummary  = autoConfigSummary;
        m_PataGroupSummaries = groupSummaries;
        m_PataDrive = driveType;
      }
    }

    // A block is emitted only when the array has a tray of that technology and a candidate of the
    // matching drive type; these three checks also fix the block order.
    if (m_FibreTrays > 0 && m_FibreDrive == 2)
    {
      setupSummaryAttributes (m_FibreTemplate, m_FibreSummary, m_FibreGroupSummaries, m_FibreDrive, m_FibreTrays);
    }

    if (m_SataTrays > 0 && m_SataDrive == 3)
    {
      setupSummaryAttributes (m_SataTemplate, m_SataSummary, m_SataGroupSummaries, m_SataDrive, m_SataTrays);
    }

    if (m_PataTrays > 0 && m_PataDrive == 4)
    {
      setupSummaryAttributes (m_PataTemplate, m_PataSummary, m_PataGroupSummaries, m_PataDrive, m_PataTrays);
    }
  }

  private void setupSummaryAttributes (AutoConfigTemplate a_AutoConfigTemplate,
                                       AutoConfigSummary a_AutoConfigSummary,
                                       VolumeGroupSummary[] a_VolumeGroupSummary,
                                       int a_DriveType,
                                       int a_TotalDriveTrays)
  {
    // Collects the distinct per-volume capacity strings, in first-seen order, for the
    // volume-capacities row.
    Vector vector = new Vector ();
    StringBuffer sb = new StringBuffer ();
    long configuredCapacity = 0;

    // Without this reset, figures from a previous drive type's block would carry over, and
    // m_TotalVolumes and m_TrayLossProtectionGroups would keep adding up across types.
    resetAttributeValues ();

    m_TotalVolumeGroups = a_AutoConfigSummary.getTotalVolumeGroups ();
    m_TotalHotSpares = a_AutoConfigSummary.getHotSpareCount ();
    m_TotalUnassignedDrives = a_AutoConfigSummary.getUnassignedCount ();
    m_NumberDrivesPerGroup = a_AutoConfigTemplate.getVolumeGroupWidth ();
    // For example, 3 groups of width 5 give 15 assigned drives; with 2 hot spares and 1 unassigned
    // drive, 18 drives are available.
    m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;
    m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;

    // Zero assigned drives with no hot spares leaves the flag false, so such a block still prints
    // its (zero) figures.
    if (m_TotalAssignedDrives == NO_DRIVES_ALLOCATED && m_TotalHotSpares > 0 )
    {
      m_IsHotSpareOnly = true;
    }

    m_RAIDLevel = a_AutoConfigTemplate.getRaidLevel ();

    // In the hot-spare-only case this whole branch is skipped, so capacities, volume counts,
    // segment size and tray count keep their reset values; setupSummaryContents replaces those
    // rows with placeholder text.
    if (m_IsHotSpareOnly == false)
    {
      for (int i = 0; i < a_VolumeGroupSummary.length; i ++)
      {
        m_TotalVolumes += a_VolumeGroupSummary[i].getVolumeCount ();
        // The configured capacity is summed over all group summaries and formatted once, after the
        // loop.
        configuredCapacity += a_VolumeGroupSummary[i].getVolumeGroupCapacity ();

        for (int j = 0; j < m_TotalVolumes; j ++)
        {
          m_VolumeCapacity = a_VolumeGroupSummary[i].getVolumeCapacity ();
          String capacityString = SamResource.createCapacityString (m_VolumeCapacity);

          // Duplicates are judged on the formatted text, so two volumes whose capacities format
          // the same are listed once.
          if (vector.contains (capacityString) == false)
          {
            vector.addElement (capacityString);
          }
        }

        // The protected groups are counted here and later reported against m_TotalVolumeGroups.
        if (a_VolumeGroupSummary[i].getTrayLossProtection () == true)
        {
          m_TrayLossProtectionGroups ++;
        }
      }

      m_SegmentSize = a_AutoConfigTemplate.getSegmentSize ();
      // Integer division truncates: 131072 becomes 128, and any value below 1024 becomes 0.
      m_SegmentSize = m_SegmentSize / SEGMENT_SIZE_DIVISOR;
      m_CacheReadMultiplier = a_AutoConfigTemplate.getReadAhead ();

      // Joins the strings with bare commas, so "A" and "B" give "A,B"; if no groups were found the
      // result is an empty string.
      for (int i = 0; i < vector.size (); i ++)
      {
        if (i > 0)
        {
          sb.append (COMMA);
        }

        sb.append (vector.elementAt (i));
      }

      m_VolumeCapacityString = sb.toString ();
      m_TotalConfiguredCapacityString = SamResource.createCapacityString (configuredCapacity);
      m_TotalDriveTrays = a_TotalDriveTrays;
    }

    // Runs in both the normal and the hot-spare-only case, so every emitted block gets its
    // drive-type row and its contents rows.
    setupDriveTypeInformation (a_DriveType);
  }

  /**
   * Codes other than 2, 3 and 4 add no drive-type row, but the block's remaining rows are still
   * appended.
   */
  void setupDriveTypeInformation (int a_DriveType)
  {
    String[] rowData = new String[2];
    
    switch (a_DriveType)
    {
      case 2:
        rowData[0] = Resource.getString ("SUMMARY_DRIVE_TYPE");
        rowData[1] = Resource.getString ("FIBRE_DRIVE");
        m_SummaryTextTable.addRowData (rowData);
        break;

      case 3:
        rowData[0] = Resource.getString ("SUMMARY_DRIVE_TYPE");
        rowData[1] = Resource.getString ("SATA_DRIVE");
        m_SummaryTextTable.addRowData (rowData);
        break;

      case 4:
        rowData[0] = Resource.getString ("SUMMARY_DRIVE_TYPE");
        rowData[1] = Resource.getString ("PATA_DRIVE");
        m_SummaryTextTable.addRowData (rowData);
        break;
    }

    setupSummaryContents ();
  }

  /**
   * Appends the block's rows in a fixed order from the fields set by setupSummaryAttributes, and
   * ends with a blank row that separates it from the next block.
   */
  void setupSummaryContents ()
  {
    String[] rowData = new String[2];
    Object[] messageArgs = new Object[1];
    Object[] trayArgs = new Object[2];

    rowData[0] = Resource.getString ("TOTAL_CONFIGURED_CAPACITY");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = m_TotalConfiguredCapacityString;
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("TOTAL_DRIVE_TRAYS");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = Integer.toString (m_TotalDriveTrays);
    }
    m_SummaryTextTable.addRowData (rowData);

    // The four drive-count rows are always printed as numbers, even in the hot-spare-only case,
    // because they are the only figures such a template has.
    rowData[0] = Resource.getString ("AVAILABLE_DRIVES_FOR_CONFIGURATION");
    rowData[1] = Integer.toString (m_TotalAvailableDrives);
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_ASSIGNED_DRIVES");
    rowData[1] = Integer.toString (m_TotalAssignedDrives);
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_HOT_SPARE_DRIVES");
    rowData[1] = Integer.toString (m_TotalHotSpares);
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_UNASSIGNED_DRIVES");
    rowData[1] = Integer.toString (m_TotalUnassignedDrives);
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("TOTAL_VOLUME_GROUPS");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = Integer.toString (m_TotalVolumeGroups);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_RAID_LEVEL");

    // Only RAID levels 0, 1, 3 and 5 are handled. Any other level adds neither the RAID row nor
    // the protection row, and leaves m_CharacteristicType null from the reset.
    switch (m_RAIDLevel.getValue ())
    {
      case 0:
        if (m_IsHotSpareOnly == true)
        {
          m_CharacteristicType = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          m_CharacteristicType = Resource.getString ("FILE_SYSTEM");
          rowData[1] = Integer.toString (m_RAIDLevel.getValue ());
        }
        m_SummaryTextTable.addRowData (rowData);

        rowData[0] = Resource.getString ("PREVIEW_DATA_PROTECTION");

        if (m_IsHotSpareOnly == true)
        {
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          rowData[1] = Resource.getString ("RAID0_PROTECTION_DESCRIPTION");
        }
        m_SummaryTextTable.addRowData (rowData);
        break;

      case 1:
        if (m_IsHotSpareOnly == true)
        {
          m_CharacteristicType = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          m_CharacteristicType = Resource.getString ("FILE_SYSTEM");
          rowData[1] = Integer.toString (m_RAIDLevel.getValue ());
        }
        m_SummaryTextTable.addRowData (rowData);

        rowData[0] = Resource.getString ("PREVIEW_DATA_PROTECTION");

        if (m_IsHotSpareOnly == true)
        {
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          rowData[1] = Resource.getString ("RAID1_PROTECTION_DESCRIPTION");
        }
        m_SummaryTextTable.addRowData (rowData);
        break;

      // Level 3 is the only level given the MULTIMEDIA characteristic; it shares its protection
      // text with level 5.
      case 3:
        if (m_IsHotSpareOnly == true)
        {
          m_CharacteristicType = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          m_CharacteristicType = Resource.getString ("MULTIMEDIA");
          rowData[1] = Integer.toString (m_RAIDLevel.getValue ());
        }
        m_SummaryTextTable.addRowData (rowData);

        rowData[0] = Resource.getString ("PREVIEW_DATA_PROTECTION");

        if (m_IsHotSpareOnly == true)
        {
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          rowData[1] = Resource.getString ("RAID5_RAID3_PROTECTION_DESCRIPTION");
        }
        m_SummaryTextTable.addRowData (rowData);
        break;

      case 5:
        if (m_IsHotSpareOnly == true)
        {
          m_CharacteristicType = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          m_CharacteristicType = Resource.getString ("FILE_SYSTEM");
          rowData[1] = Integer.toString (m_RAIDLevel.getValue ());
        }
        m_SummaryTextTable.addRowData (rowData);

        rowData[0] = Resource.getString ("PREVIEW_DATA_PROTECTION");

        if (m_IsHotSpareOnly == true)
        {
          rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
          rowData[1] = Resource.getString ("RAID5_RAID3_PROTECTION_DESCRIPTION");
        }
        m_SummaryTextTable.addRowData (rowData);
        break;
    }

    rowData[0] = Resource.getString ("PREVIEW_TRAY_LOSS_PROTECTION");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      // The protected-group count is argument {0} and the total group count is argument {1}; for
      // example, 2 of 3 groups protected gives "2" and "3".
      trayArgs[0] = Integer.toString (m_TrayLossProtectionGroups);
      trayArgs[1] = Integer.toString (m_TotalVolumeGroups);
      rowData[1] = MessageFormat.format (Resource.getString ("TRAY_LOSS_PROTECTION_RESULTS"), trayArgs);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_NUMBER_DRIVES_PER_GROUP");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = Integer.toString (m_NumberDrivesPerGroup);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("TOTAL_VOLUMES");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = Integer.toString (m_TotalVolumes);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_VOLUME_CAPACITIES");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = m_VolumeCapacityString;
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_IO_CHARACTERISTIC_TYPE");
    // Prints the characteristic chosen in the RAID switch, which is already the placeholder text
    // in the hot-spare-only case.
    rowData[1] = m_CharacteristicType;
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_CACHE_READ_AHEAD");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      rowData[1] = Integer.toString (m_CacheReadMultiplier);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = Resource.getString ("PREVIEW_SEGMENT_SIZE");

    if (m_IsHotSpareOnly == true)
    {
      rowData[1] = Resource.getString ("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
      // The value has already been divided down to kilobytes, so for example 128 is formatted into
      // the SUMMARY_SEGMENT_KB pattern.
      messageArgs[0] = Integer.toString (m_SegmentSize);
      rowData[1] = MessageFormat.format (Resource.getString ("SUMMARY_SEGMENT_KB"), messageArgs);
    }
    m_SummaryTextTable.addRowData (rowData);

    rowData[0] = SPACE;
    rowData[1] = SPACE;
    m_SummaryTextTable.addRowData (rowData);
  }

  /**
   * Creates the table with two blank column headers and the configured widths, then adds the first
   * row: the summary header text beside the array's user-assigned label.
   */
  private void appendHeaderTextString ()
  {
    String[] rowData = new String[2];

    rowData[0] = SPACE;
    rowData[1] = SPACE;

    m_SummaryTextTable = new TextTablePrinter (rowData);
    m_SummaryTextTable.setMaxColWidths (VIEW_MAX_COLUMN_WIDTH);
    m_SummaryTextTable.setInterColSpaces (VIEW_INTER_COLUMN_SPACES);

    rowData[0] = Resource.getString ("SUMMARY_TEXT_HEADER");
    rowData[1] = m_StorageArrayInfo.getUserAssignedLabel ();
    m_SummaryTextTable.addRowData (rowData);
  }

  private void setupSummaryBuffer ()
  {
    m_SummaryTextTable.getColHeader ();
    m_SummarySection = m_SummaryTextTable.getTableData ();
  }

  /**
   * Only the per-block figures are cleared; tray counts and per-type slots are left alone so that
   * later drive types are still found.
   */
  private void resetAttributeValues ()
  {
    m_TotalConfiguredCapacityString = null;
    m_VolumeCapacityString = null;
    m_CharacteristicType = null;

    m_VolumeCapacity = 0L;

    m_TotalDriveTrays = NO_DRIVES_ALLOCATED;
    m_TotalAvailableDrives = NO_DRIVES_ALLOCATED;
    m_TotalAssignedDrives = NO_DRIVES_ALLOCATED;
    m_TotalHotSpares = NO_DRIVES_ALLOCATED;
    m_TotalUnassignedDrives = NO_DRIVES_ALLOCATED;
    m_TotalVolumeGroups = NO_DRIVES_ALLOCATED;
    m_TrayLossProtectionGroups = NO_DRIVES_ALLOCATED;
    m_NumberDrivesPerGroup = NO_DRIVES_ALLOCATED;
    m_TotalVolumes = NO_DRIVES_ALLOCATED;
    m_CacheReadMultiplier = NO_DRIVES_ALLOCATED;
    m_SegmentSize = NO_DRIVES_ALLOCATED;
    
    m_RAIDLevel = null;

    m_IsHotSpareOnly = false;
  }
}
