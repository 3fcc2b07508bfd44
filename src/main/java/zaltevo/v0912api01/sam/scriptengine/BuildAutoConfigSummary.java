/*
 * Turns the auto-configuration candidates for a storage array into a two-column text table that
 * previews what would be configured, with one block of rows per drive technology.
 * buildSummarySection drives the work in a fixed order: it creates the table and its header row,
 * then counts trays by technology and matches each candidate to a technology, then renders the
 * table into m_SummarySection. For each technology that has both trays and a candidate,
 * setupSummaryAttributes resets the shared per-type fields, fills them from the candidate's
 * template and summary, and setupDriveTypeInformation and setupSummaryContents turn those fields
 * into rows. The per-type fields act as scratch space that each technology's pass overwrites
 * before its rows are added.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Builds the Summary section of the AutoConfig Preview view.
 *
 */
class BuildAutoConfigSummary
{
    /**
     * Used for the empty header row, for the first row of the table and for the blank row that
     * ends each drive-type block.
     */
    private static final String SPACE = " ";
    /**
     * Separator placed between the distinct volume capacity strings in the volume capacities row.
     */
    private static final String COMMA = ",";
    /**
     * Define how many spaces between each column entry.
     */
    private static final int VIEW_INTER_COLUMN_SPACES = 2;
    /**
     * The maximum number of characters to wrap each column.
     */
    private static final int[] VIEW_MAX_COLUMN_WIDTH = {50, 40};
    /**
     * Divides the template's segment size before it is shown with the SUMMARY_SEGMENT_KB text, so
     * a template value of 131072 is shown as 128.
     */
    private static final int SEGMENT_SIZE_DIVISOR = 1024;
    /**
     * In the event that all of the drives were not assigned to groups (not enough)
     * and or there are hot spare drives.
     */
    private static final int NO_DRIVES_ALLOCATED = 0;
    /**
     * Contains a printable version of the AutoConfigSummary section.
     */
    String m_SummarySection;

    /**
     * Holds the caller's candidates; setupInitialPreviewInformation reads each one's template,
     * summary and volume group summaries from it.
     */
    private AutoConfigCandidate[] m_AutoConfigCandidates;

    /**
     * Template of the last candidate whose drive type value was 2, 3 or 4 respectively; stays null
     * when no candidate has that type.
     */
    private AutoConfigTemplate m_FibreTemplate;
    private AutoConfigTemplate m_SataTemplate;
    private AutoConfigTemplate m_PataTemplate;

    /**
     * Candidate summaries for each technology, set together with the matching template.
     */
    private AutoConfigSummary m_FibreSummary;
    private AutoConfigSummary m_SataSummary;
    private AutoConfigSummary m_PataSummary;

    /**
     * Volume group summaries from each technology's candidate summary, walked to total volumes,
     * capacity and tray loss protection.
     */
    private VolumeGroupSummary[] m_FibreGroupSummaries;
    private VolumeGroupSummary[] m_SataGroupSummaries;
    private VolumeGroupSummary[] m_PataGroupSummaries;

    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_Facade;
    private AutoConfig m_AutoConfig;
    private TextTablePrinter m_SummaryTextTable;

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
    private int m_CacheReadMultiplier;
    private int m_SegmentSize;
    /**
     * Holds the drive type value 2, 3 or 4 once a candidate of that type is seen, and 0 otherwise;
     * it is checked together with the tray count before a block is built.
     */
    private int m_FibreDrive;
    private int m_SataDrive;
    private int m_PataDrive;
    /**
     * Tray counts per technology, incremented once per matching tray in
     * setupInitialPreviewInformation and never reset in the shown code.
     */
    private int m_FibreTrays;
    private int m_SataTrays;
    private int m_PataTrays;
    private RAIDLevel m_RAIDLevel;
    /**
     * Set to true if no drives were assigned to volume groups but there are
     * hot spare drives, indicating that there are only hot spare drives in
     * the configuration.
     */
    private boolean m_IsHotSpareOnly;

/**
 * Keeps the collaborators and the candidate array for later use; a null candidate array throws
 * NullPointerException when its length is read.
 */
BuildAutoConfigSummary(StorageArrayFacade facade, StorageArrayInfo storageArrayInfo, 
                       AutoConfig autoConfigInfo, AutoConfigCandidate[] autoConfigCandidates)
{
    m_Facade = facade;
    m_StorageArrayInfo = storageArrayInfo;
    m_AutoConfig = autoConfigInfo;
    int max = autoConfigCandidates.length;
    m_AutoConfigCandidates = new AutoConfigCandidate[max];
    m_AutoConfigCandidates = autoConfigCandidates;

}
/**
 * Act as a central point in initiating the production of the Preview of the AutoConfiguration
 * that will be performed on the storage array.
 *
 * <ol>
 * <li>appendHeaderTextString---> sets up the headers used in the table.</li>
 * <li>setupInitialPreviewInformation---> sets up the preview</li>
 * <li>setupSummaryBuffer---> setup the buffer with the headers and the summary data</li>
 * </ol>
 *
 */
void buildSummarySection()
{
    // Must run first, since it creates m_SummaryTextTable, which every later step adds rows to.
    appendHeaderTextString();

    setupInitialPreviewInformation();

    setupSummaryBuffer();
}
/**
 * Counts the trays of each technology type and adds the summary rows for
 * every drive type that has both trays and a candidate.
 *
 */
private void setupInitialPreviewInformation()
{
    // Counts trays by technology value; a tray whose value is not 2, 3 or 4 is traced at level 15
    // and skipped.
    TrayInfo[] trayInfo = m_StorageArrayInfo.getTrayInfos();
    for (int i = 0; i < trayInfo.length; i++)
    {
        // 2 = fibre, 3 = SATA, 4 = PATA
        switch ( trayInfo[i].getTrayTechnologyType().getValue() )
        {
            case 2:
                m_FibreTrays++;
                break;
            case 3:
                m_SataTrays++;
                break;
            case 4:
                m_PataTrays++;
                break;
            default:
                if(Trace.isTracing(15))
                    Trace.println(15, "AutoConfigPreview: unknown or non-drive tray type");
                continue;
        }
    }

    // Matches each candidate to a technology by its template's physical drive type. If two
    // candidates share a type, the later one replaces the earlier; candidates of any other type
    // are ignored.
    for (int y = 0; y < m_AutoConfigCandidates.length; y++)
    {
        AutoConfigCandidate cand = m_AutoConfigCandidates[y];
        AutoConfigTemplate at = cand.getAutoConfigTemplate();
        AutoConfigSummary as = cand.getAutoConfigSummary();
        VolumeGroupSummary[] vgs = as.getVolumeGroupSummary();

        int driveType = at.getPhyDriveType().getValue();
        if (driveType == 2)
        {
            m_FibreTemplate = at;
            m_FibreSummary = as;
            m_FibreGroupSummaries = vgs;
            m_FibreDrive = driveType;
        }
        else if (driveType == 3)
        {
            m_SataTemplate = at;
            m_SataSummary = as;                 
            m_SataGroupSummaries = vgs;
            m_SataDrive = driveType;
        }
        else if (driveType == 4)
        {
            m_PataTemplate = at;
            m_PataSummary = as;                 
            m_PataGroupSummaries = vgs;
            m_PataDrive = driveType;
        }
    }
    //Fibre is configured the user selected
    //a candidate is provided for the type of tray that is being configured
    //if the number of trays found with the drive type is greater than zero
    if (m_FibreTrays > 0 && m_FibreDrive == 2)
    {
        setupSummaryAttributes(m_FibreTemplate, m_FibreSummary, m_FibreGroupSummaries, m_FibreDrive, m_FibreTrays);
    }
    if (m_SataTrays > 0 && m_SataDrive == 3)
    {
        setupSummaryAttributes(m_SataTemplate, m_SataSummary, m_SataGroupSummaries, m_SataDrive, m_SataTrays);
    }
    if (m_PataTrays > 0 && m_PataDrive == 4)
    {
        setupSummaryAttributes(m_PataTemplate, m_PataSummary, m_PataGroupSummaries, m_PataDrive, m_PataTrays);
    }

}
/**
 * Extract the information necesary to print the summary section of the preview view.
 *
 */
private void setupSummaryAttributes(AutoConfigTemplate template, AutoConfigSummary summary, 
                                    VolumeGroupSummary[] volumeGroups, int phyDriveType, int trays)
{
    // Collects each distinct volume capacity string in the order first seen, so that the row lists
    // each one once.
    Vector volumeArray = new Vector();
    StringBuffer volumeCapacityBuffer = new StringBuffer();
    long totalCapacity = (long)0;

    // Clears the previous technology's values, including the hot-spare-only flag, so that nothing
    // carries over into this block.
    resetAttributeValues();
    //Even if the users request fails (because the hot spare are the
    //only ones available for use).
    m_TotalVolumeGroups = summary.getTotalVolumeGroups();
    m_TotalHotSpares = summary.getHotSpareCount();
    m_TotalUnassignedDrives = summary.getUnassignedCount();
    m_NumberDrivesPerGroup = template.getVolumeGroupWidth();
    //if there are 20 raid5 groups and 2 drives per group, there would be
    //40 assigned drives for lun creation
    m_TotalAssignedDrives = (m_TotalVolumeGroups * m_NumberDrivesPerGroup);
    //this would then be the total number of drives that can be seen in the
    //configuration of this particular type.
    m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;

    // When no drive lands in a volume group but hot spares exist, the block is marked
    // hot-spare-only. Most rows then show the hot-spare-only text instead of capacity, tray,
    // volume and RAID details.
    if (m_TotalAssignedDrives == 0 && m_TotalHotSpares > 0)
    {
        m_IsHotSpareOnly = true;
    }

    m_RAIDLevel = template.getRaidLevel();
    // Skipped for a hot-spare-only block, so the capacity strings stay null, and the tray, volume,
    // segment and read-ahead values stay 0 from the reset; the rows that use them print the
    // hot-spare-only text instead.
    if (!m_IsHotSpareOnly)
    {
       //go through the AutoConfigSummary/VolumeGroupSummary
       for (int i = 0; i < volumeGroups.length; i++)
       {   
           // m_TotalVolumes is a running total across groups, and the inner loop below runs that
           // many times.
           m_TotalVolumes = m_TotalVolumes + volumeGroups[i].getVolumeCount();
           totalCapacity += volumeGroups[i].getVolumeGroupCapacity();

           // Each pass reads the same group's volume capacity, and contains() drops repeats, so
           // every group adds at most one new string. Groups with capacity strings A, B and A
           // yield the list A, B. When the running total is still 0, the group adds nothing.
           for (int x = 0; x < m_TotalVolumes; x++)
           {
               m_VolumeCapacity = volumeGroups[i].getVolumeCapacity();

               String volCapacity = SamResource.createCapacityString(m_VolumeCapacity);
               if (!(volumeArray.contains(volCapacity)))
               {
                   volumeArray.addElement(volCapacity);
               }
           }
           // Counts the groups reporting tray loss protection; the count is shown against the
           // total number of groups.
           if (volumeGroups[i].getTrayLossProtection())
           {
               m_TrayLossProtectionGroups++;
           }
       }

       // The segment size and read-ahead come from the template, not from the per-group summaries,
       // so they are shown once per technology.
       m_SegmentSize = template.getSegmentSize();
       m_SegmentSize = m_SegmentSize/SEGMENT_SIZE_DIVISOR;
       m_CacheReadMultiplier = template.getReadAhead();

       // Joins the distinct capacities with commas and no spaces, so A and B become "A,B"; an
       // empty list gives an empty string.
       for (int i = 0; i < volumeArray.size(); i++)
       {         
           if (i > 0)
           {
               volumeCapacityBuffer.append(COMMA);
           }
           volumeCapacityBuffer.append(volumeArray.elementAt(i));
       }

       m_VolumeCapacityString = volumeCapacityBuffer.toString();
       // The sum of every group's capacity is formatted once, after the loop.
       m_TotalConfiguredCapacityString = SamResource.createCapacityString(totalCapacity);
       //take the number of drive trays of this type
       m_TotalDriveTrays = trays;
   }
   //setup the new part of the preview
   setupDriveTypeInformation(phyDriveType);
}
/**
 * Adds the drive type row to the Preview before the summary information.
 * @param phyDriveType An integer representing the drive type of particular set of drives being set up.
 */
void setupDriveTypeInformation(int phyDriveType)
{
    // A type other than 2, 3 or 4 adds no drive type row, but the summary rows are still added
    // after it.
    String[] data = new String[2];
    //check what type of drive, if any, were encountered
    switch (phyDriveType)
    {
        case 2:                    
            data[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
            data[1] = Resource.getString("FIBRE_DRIVE");
            m_SummaryTextTable.addRowData(data);
            break;
        case 3:
            data[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
            data[1] = Resource.getString("SATA_DRIVE");
            m_SummaryTextTable.addRowData(data);
            break;
        case 4:
            data[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
            data[1] = Resource.getString("PATA_DRIVE");
            m_SummaryTextTable.addRowData(data);
            break;
        default:
            break;
    }
    setupSummaryContents();
}
/**
 * Adds the summary rows for one technology from the fields that setupSummaryAttributes filled,
 * reusing one two-element array for every row. The drive counts are always printed as numbers,
 * while most other rows switch to the hot-spare-only text.
 */
void setupSummaryContents()
{
    String[] data = new String[2];
    Object[] oString = new Object[1];
    Object[] otwoStrings = new Object[2];

    // The capacity comes from m_TotalConfiguredCapacityString, which is left null when the block
    // is hot-spare-only; the branch below supplies text in that case.
    data[0] = Resource.getString("TOTAL_CONFIGURED_CAPACITY");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = m_TotalConfiguredCapacityString;
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("TOTAL_DRIVE_TRAYS");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = Integer.toString(m_TotalDriveTrays);
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("AVAILABLE_DRIVES_FOR_CONFIGURATION");
    data[1] = Integer.toString(m_TotalAvailableDrives);
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
    data[1] = Integer.toString(m_TotalAssignedDrives);
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
    data[1] = Integer.toString(m_TotalHotSpares);
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
    data[1] = Integer.toString(m_TotalUnassignedDrives);
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = Integer.toString(m_TotalVolumeGroups);
    }

    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_RAID_LEVEL");
    // Only RAID levels 0, 1, 3 and 5 add the RAID level and data protection rows and set the I/O
    // characteristic type. For any other level both rows are skipped and the characteristic row
    // later shows the null left by the reset.
    switch (m_RAIDLevel.getValue())
    {
        case 0:
            if (m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                // RAID 0, 1 and 5 map to the FILE_SYSTEM characteristic, while RAID 3 below maps
                // to MULTIMEDIA.
                m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                data[1] = Integer.toString(m_RAIDLevel.getValue());
            }
            m_SummaryTextTable.addRowData(data);

            data[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if (m_IsHotSpareOnly)
            {
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                data[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
            }
            m_SummaryTextTable.addRowData(data);
            break;
        case 1:
            if (m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                data[1] = Integer.toString(m_RAIDLevel.getValue());
            }

            m_SummaryTextTable.addRowData(data);

            data[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if (m_IsHotSpareOnly)
            {
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                data[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
            }
            m_SummaryTextTable.addRowData(data);
            break;
        case 3:
            if (m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                m_CharacteristicType = Resource.getString("MULTIMEDIA");
                data[1] = Integer.toString(m_RAIDLevel.getValue());
            }
            m_SummaryTextTable.addRowData(data);

            data[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if (m_IsHotSpareOnly)
            {
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                // RAID 3 and RAID 5 share one protection description.
                data[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            }
            m_SummaryTextTable.addRowData(data);
            break;
        case 5:
            if (m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                data[1] = Integer.toString(m_RAIDLevel.getValue());
            }

            m_SummaryTextTable.addRowData(data);

            data[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if (m_IsHotSpareOnly)
            {
                data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                data[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            }
            m_SummaryTextTable.addRowData(data);
            break;
    }

    data[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        // Fills the two placeholders of TRAY_LOSS_PROTECTION_RESULTS; 2 protected groups out of 5
        // give the arguments "2" and "5".
        otwoStrings[0] = Integer.toString(m_TrayLossProtectionGroups);
        otwoStrings[1] = Integer.toString(m_TotalVolumeGroups);
        //{0}=the number of tray loss groups, {1}=total volume groups
        data[1] =  MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), otwoStrings);
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_NUMBER_DRIVES_PER_GROUP");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = Integer.toString(m_NumberDrivesPerGroup);
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("TOTAL_VOLUMES");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = Integer.toString(m_TotalVolumes);
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = m_VolumeCapacityString;
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
    // Has no hot-spare-only branch of its own, because the RAID switch already stored the
    // hot-spare-only text here in that case.
    data[1] = m_CharacteristicType;
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        data[1] = Integer.toString(m_CacheReadMultiplier);
    }
    m_SummaryTextTable.addRowData(data);

    data[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
    if (m_IsHotSpareOnly)
    {
        data[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
    }
    else
    {
        // The segment size was already divided by SEGMENT_SIZE_DIVISOR, so the number fills the
        // single placeholder of SUMMARY_SEGMENT_KB.
        oString[0] = Integer.toString(m_SegmentSize);
        data[1] = MessageFormat.format(Resource.getString("SUMMARY_SEGMENT_KB"), oString);
    }

    m_SummaryTextTable.addRowData(data);

    // A blank row closes the block and separates it from the next technology's rows.
    data[0] = SPACE;
    data[1] = SPACE;
    m_SummaryTextTable.addRowData(data);
}
/**
 * Setup and initialize the header text found in the Preview section,
 * followed by the user assigned label of the array.
 */
private void appendHeaderTextString()
{    
    // Builds the table with blank column headers, limits the columns to 50 and 40 characters with
    // 2 spaces between them, then adds a first row pairing the header text with the array's
    // user-assigned label.
    String[] data = new String[2];
    data[0] = SPACE;
    data[1] = SPACE;
    m_SummaryTextTable = new TextTablePrinter(data);
    m_SummaryTextTable.setMaxColWidths(VIEW_MAX_COLUMN_WIDTH);
    m_SummaryTextTable.setInterColSpaces(VIEW_INTER_COLUMN_SPACES);
    data[0] = Resource.getString("SUMMARY_TEXT_HEADER");
    data[1] = m_StorageArrayInfo.getUserAssignedLabel();
    m_SummaryTextTable.addRowData(data);

}
/**
 * Renders every row added so far into m_SummarySection, which callers in the same package read
 * after buildSummarySection returns.
 */
private void setupSummaryBuffer()
{
    m_SummaryTextTable.getColHeader();
    m_SummarySection = m_SummaryTextTable.getTableData();
}
/**
 * Resets only the per-technology display values. The tray counts and the templates and summaries
 * matched to each technology stay as they are.
 */
private void resetAttributeValues()
{
    m_TotalConfiguredCapacityString = null;
    m_VolumeCapacityString = null;
    m_CharacteristicType = null;
    m_VolumeCapacity = (long)0;
    m_TotalDriveTrays = 0;
    m_TotalAvailableDrives = 0;
    m_TotalAssignedDrives = 0;
    m_TotalHotSpares = 0;
    m_TotalUnassignedDrives = 0;
    m_TotalVolumeGroups = 0;
    m_TrayLossProtectionGroups = 0;
    m_NumberDrivesPerGroup = 0;
    m_TotalVolumes = 0;
    m_CacheReadMultiplier = 0;
    m_SegmentSize = 0;
    m_RAIDLevel = null;
    m_IsHotSpareOnly = false;
}
}
