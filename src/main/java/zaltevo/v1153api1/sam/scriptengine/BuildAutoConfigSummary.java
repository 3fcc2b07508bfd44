/*
 * Turns a storage array's trays and a set of auto-configuration candidates into the text of the
 * preview's summary section. buildSummarySection drives the work: it formats a header with the
 * array's label, then setupInitialPreviewInformation counts trays per drive type, keeps one
 * candidate per drive type and calls setupSummaryAttributes for each type that has both trays and
 * a candidate. That method clears and refills a shared set of per-type fields, then
 * setupDriveTypeInformation and setupSummaryContents append one block of label/value rows to a
 * single shared table. Finally setupSummaryBuffer appends the rendered table to the header. The
 * per-type fields are overwritten for each block, so each block must be written to the table
 * before the next type is processed.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Builds the summary section of the auto configuration preview as a text
 * table.
 */
class BuildAutoConfigSummary
{
    private static final String SPACE = " ";
    private static final String COMMA = ",";
    private static final int SEGMENT_SIZE_DIVISOR = 1024;
    private static final int NO_DRIVES_ALLOCATED = 0;

    /**
     * Holds the finished text once buildSummarySection returns: the formatted header followed by
     * the rendered table.
     */
    String m_SummarySection;
    /**
     * Candidates passed to the constructor; at most one per drive type is used, the last one in
     * array order for each type.
     */
    private AutoConfigCandidate[] m_AutoConfigCandidates;
    private AutoConfigTemplate m_FibreTemplate;
    private AutoConfigTemplate m_Fibre520BTemplate;
    private AutoConfigTemplate m_SataTemplate;
    private AutoConfigTemplate m_PataTemplate;
    private AutoConfigTemplate m_SasTemplate;
    private AutoConfigSummary m_FibreSummary;
    private AutoConfigSummary m_Fibre520BSummary;
    private AutoConfigSummary m_SataSummary;
    private AutoConfigSummary m_PataSummary;
    private AutoConfigSummary m_SasSummary;
    private VolumeGroupSummary[] m_FibreGroupSummaries;
    private VolumeGroupSummary[] m_Fibre520BGroupSummaries;
    private VolumeGroupSummary[] m_SataGroupSummaries;
    private VolumeGroupSummary[] m_PataGroupSummaries;
    private VolumeGroupSummary[] m_SasGroupSummaries;
    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_Facade;
    /**
     * Shared by every drive-type block; rows are only appended, never cleared, so blocks appear in
     * the order setupInitialPreviewInformation processes the types.
     */
    private TextTablePrinter m_SummaryTextTable = new TextTablePrinter(2);
    /**
     * I/O characteristic label chosen from the RAID level in setupSummaryContents; it stays null
     * when the level matches none of that switch's cases.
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
    private int m_DrawerLossProtectionGroups;
    private int m_SecurityCapableGroups;
    private int m_NumberDrivesPerGroup;
    private int m_TotalVolumes;
    private int m_CacheReadMultiplier;
    private int m_SegmentSize;
    /**
     * Each of these holds the raw drive-type value of the candidate found for that type, or 0 if
     * none was found; setupInitialPreviewInformation tests them to decide which blocks to build.
     */
    private int m_FibreDrive;
    private int m_Fibre520BDrive;
    private int m_SataDrive;
    private int m_PataDrive;
    private int m_SasDrive;
    /**
     * Number of trays that support each drive type; a tray supporting two types is counted under
     * both.
     */
    private int m_FibreTrays;
    private int m_Fibre520BTrays;
    private int m_SataTrays;
    private int m_PataTrays;
    private int m_SasTrays;
    private RAIDLevel m_RAIDLevel;
    /**
     * Set when a candidate assigns no drives to groups but has hot spares; most summary rows then
     * show the hot-spare-only text instead of values.
     */
    private boolean m_IsHotSpareOnly;
    /**
     * Whether feature view 21 exists and is enabled; controls the two security rows in every
     * block.
     */
    private boolean m_SecurityFeatureEnabled;
    private String m_SecurityEnabledString;
    /**
     * Set when any tray is one of the three high-density types; adds the drawer loss protection
     * row to each block.
     */
    private boolean m_HighDensityEnclosuresPresent;

    /**
     * Create a BuildAutoConfigSummary instance for the specified context
     * 
     * @param facade
     *            The StorageArrayFacade instance to which this instance refers
     * @param storageArrayInfo
     *            StorageArrayInfo for the storage array
     * @param autoConfigCandidates
     *            Array of AutoConfigCandidate
     * 
     */
    BuildAutoConfigSummary(StorageArrayFacade facade,
            StorageArrayInfo storageArrayInfo,
            AutoConfigCandidate[] autoConfigCandidates)
    {
        m_Facade = facade;
        m_StorageArrayInfo = storageArrayInfo;
        m_AutoConfigCandidates = new AutoConfigCandidate[autoConfigCandidates.length];
        m_AutoConfigCandidates = autoConfigCandidates;
    }

    /**
     * Build the summary section
     * 
     */
    void buildSummarySection()
    {
        // The header pattern receives the array's user-assigned label as its only argument; the
        // table text is appended to this string later, so it must be set first.
        m_SummarySection = MessageFormat.format(Resource
                .getString("SUMMARY_TEXT_HEADER"), m_StorageArrayInfo
                .getUserAssignedLabel());
        // Rows must be added to the table before setupSummaryBuffer renders it. Tray counters and
        // table rows are never cleared, so a repeated call adds onto what an earlier call left.
        setupInitialPreviewInformation();
        setupSummaryBuffer();
    }

    /**
     * Set up the initial preview data
     * 
     */
    private void setupInitialPreviewInformation()
    {
        // Retrieve array's enclosures
        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();
        // Tray counters and the high-density flag accumulate across this loop and are not reset
        // anywhere, so they reflect one pass over the array's trays.
        for (int i = 0; i < trayInfos.length; i++)
        {

            // If there are any high density enclosures, we need to process the
            // extra data
            if (trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_FC6900
                    || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE6600
                    || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE460C)
            {
                m_HighDensityEnclosuresPresent = true;
            }

            // A tray may support more than one drive type; count each drive
            // tray once for each drive type that it supports.
            ArrayList<?> driveTechnologyType = m_StorageArrayInfo.getDriveTypesForTray(trayInfos[i].getDriveTechnologies());
            // The list is raw, so each element is cast; an element that is not a PhysicalDriveType
            // would throw ClassCastException.
            Iterator<?> iterator = driveTechnologyType.iterator();
            while (iterator.hasNext())
            {
                PhysicalDriveType physicalDriveType = (PhysicalDriveType)iterator.next();
                switch (physicalDriveType.getValue())
                {
                    case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
                        m_FibreTrays++;
                        break;
                    case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
                        m_Fibre520BTrays++;
                        break;
                    case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
                        m_SataTrays++;
                        break;
                    case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
                        m_PataTrays++;
                        break;
                    case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
                        m_SasTrays++;
                        break;
                    // A drive type with no counter is logged as a warning and otherwise ignored,
                    // so it gets no summary block.
                    default:
                        Trace.println(79,
                                Level.WARNING,
                                "AutoConfigPreview: unknown or non-drive tray type");
                        break;
                }
            }
        }

        // Determine if the premium feature is enabled that
        // allows us to display security registration columns
        m_SecurityFeatureEnabled = false;
        // A null view counts the same as a disabled one: the flag stays false.
        FeatureView premiumFeatureView = m_Facade.getStorageArrayInfo()
                .getFeatureView(21);
        if (premiumFeatureView != null)
        {
            if (premiumFeatureView.isEnabled())
            {
                m_SecurityFeatureEnabled = true;
            }
        }

        // Determine the drive type we are going to work with and save the
        // summary data
        for (int i = 0; i < m_AutoConfigCandidates.length; i++)
        {
            // Each candidate is routed by its drive-type value into one set of fields; if two
            // candidates share a type the later one wins, and a value other than 2, 3, 4, 5 or 6
            // is ignored.
            AutoConfigTemplate autoConfigTemplate = m_AutoConfigCandidates[i].getAutoConfigTemplate();
            AutoConfigSummary autoConfigSummary = m_AutoConfigCandidates[i].getAutoConfigSummary();
            VolumeGroupSummary[] volumeGroupSummaries = autoConfigSummary.getVolumeGroupSummary();
            PhysicalDriveType physicalDriveType = autoConfigTemplate.getPhyDriveType();
            int driveType = physicalDriveType.getValue();
            if (driveType == 2)
            {
                m_FibreTemplate = autoConfigTemplate;
                m_FibreSummary = autoConfigSummary;
                m_FibreGroupSummaries = volumeGroupSummaries;
                // Storing the type value marks that a candidate of this type exists; the field
                // stays 0 otherwise.
                m_FibreDrive = driveType;
            } else if (driveType == 5)
            {
                m_Fibre520BTemplate = autoConfigTemplate;
                m_Fibre520BSummary = autoConfigSummary;
                m_Fibre520BGroupSummaries = volumeGroupSummaries;
                m_Fibre520BDrive = driveType;
            } else if (driveType == 3)
            {
                m_SataTemplate = autoConfigTemplate;
                m_SataSummary = autoConfigSummary;
                m_SataGroupSummaries = volumeGroupSummaries;
                m_SataDrive = driveType;
            } else if (driveType == 4)
            {
                m_PataTemplate = autoConfigTemplate;
                m_PataSummary = autoConfigSummary;
                m_PataGroupSummaries = volumeGroupSummaries;
                m_PataDrive = driveType;
            } else if (driveType == 6)
            {
                m_SasTemplate = autoConfigTemplate;
                m_SasSummary = autoConfigSummary;
                m_SasGroupSummaries = volumeGroupSummaries;
                m_SasDrive = driveType;
            }
        }

        // Results are saved and then set up the initial preview contents
        if (m_FibreTrays > 0 && m_FibreDrive == 2)
        {
            setupSummaryAttributes(m_FibreTemplate,
                    m_FibreSummary,
                    m_FibreGroupSummaries,
                    m_FibreDrive,
                    m_FibreTrays);
        }

        if (m_Fibre520BTrays > 0
                && m_Fibre520BDrive == 5)
        {
            setupSummaryAttributes(m_Fibre520BTemplate,
                    m_Fibre520BSummary,
                    m_Fibre520BGroupSummaries,
                    m_Fibre520BDrive,
                    m_Fibre520BTrays);
        }

        if (m_SataTrays > 0 && m_SataDrive == 3)
        {
            setupSummaryAttributes(m_SataTemplate,
                    m_SataSummary,
                    m_SataGroupSummaries,
                    m_SataDrive,
                    m_SataTrays);
        }

        if (m_PataTrays > 0 && m_PataDrive == 4)
        {
            setupSummaryAttributes(m_PataTemplate,
                    m_PataSummary,
                    m_PataGroupSummaries,
                    m_PataDrive,
                    m_PataTrays);
        }

        if (m_SasTrays > 0 && m_SasDrive == 6)
        {
            setupSummaryAttributes(m_SasTemplate,
                    m_SasSummary,
                    m_SasGroupSummaries,
                    m_SasDrive,
                    m_SasTrays);
        }
    }

    /**
     * Set up the summary attributes
     * 
     * @param autoConfigTemplate
     * @param autoConfigSummary
     * @param volumeGroupSummaries
     * @param driveType
     * @param driveTrays
     * 
     */
    private void setupSummaryAttributes(AutoConfigTemplate autoConfigTemplate,
            AutoConfigSummary autoConfigSummary,
            VolumeGroupSummary[] volumeGroupSummaries,
            int driveType,
            int driveTrays)

    {
        // Initialize
        Vector<String> volumeCapacityVector = new Vector<String>();
        StringBuffer volumeCapacityStringBuffer = new StringBuffer();
        long totalConfiguredCapacity = 0;
        // Capacities from the summaries are in blocks; 512 bytes is used when the array reports no
        // drives, otherwise the first drive's block size is applied to every group.
        int blkSize = 512;
        // Clears the fields left by the previous block so values from one drive type do not leak
        // into the next.
        resetAttributeValues();

        if (m_StorageArrayInfo.getDriveInfos() != null)
        {
            if (m_StorageArrayInfo.getDriveInfos().length > 0)
            {
                blkSize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
            }
        }

        // Retrieve summary data attributes related to the drive type
        m_TotalVolumeGroups = autoConfigSummary.getTotalVolumeGroups();
        m_TotalHotSpares = autoConfigSummary.getHotSpareCount();
        m_TotalUnassignedDrives = autoConfigSummary.getUnassignedCount();
        m_NumberDrivesPerGroup = autoConfigTemplate.getVolumeGroupWidth();
        // Every group uses the template's width, e.g. 3 groups of 5 drives give 15 assigned
        // drives; with 2 hot spares and 1 unassigned drive, 18 drives are reported as available.
        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;
        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares
                + m_TotalUnassignedDrives;

        // Determine if only hot spare drives exist
        if (m_TotalAssignedDrives == NO_DRIVES_ALLOCATED && m_TotalHotSpares > 0)
        {
            m_IsHotSpareOnly = true;
        }

        // Get RAID level
        m_RAIDLevel = autoConfigTemplate.getRaidLevel();

        // Process the volume group summary data only if we have
        // volume groups
        if (!m_IsHotSpareOnly)
        {
            // Volume counts, total capacity and the protection and security tallies are summed
            // across all groups of this type.
            for (int i = 0; i < volumeGroupSummaries.length; i++)
            {
                m_TotalVolumes += volumeGroupSummaries[i].getVolumeCount();
                // Group capacity in blocks times block size gives bytes, e.g. 4,000,000 blocks ×
                // 512 = 2,048,000,000; the running total is formatted once after the loop.
                totalConfiguredCapacity += volumeGroupSummaries[i].getVolumeGroupCapacity()
                        * blkSize;
                // The bound is the running volume total, not this group's count, but every pass
                // computes the same value for group i; the contains check keeps one entry per
                // distinct formatted string, so the list holds each distinct volume capacity once
                // in first-seen order. A group reached while the running total is still 0 adds
                // nothing.
                for (int j = 0; j < m_TotalVolumes; j++)
                {
                    m_VolumeCapacity = volumeGroupSummaries[i].getVolumeCapacity()
                            * blkSize;
                    String capacityString = DisplayCapacity.format(m_VolumeCapacity,
                            true).toString();
                    if (!volumeCapacityVector.contains(capacityString))
                    {
                        volumeCapacityVector.addElement(capacityString);
                    }
                }

                // Keep track of how many tray loss protected groups we have and
                // how many drawer loss protected groups we have
                if (volumeGroupSummaries[i].getTrayLossProtection())
                {
                    m_TrayLossProtectionGroups++;
                }
                if (volumeGroupSummaries[i].getDrawerLossProtection())
                {
                    m_DrawerLossProtectionGroups++;
                }

                // Count the security capable groups
                if (volumeGroupSummaries[i].getVolumeGroupSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
                {
                    m_SecurityCapableGroups++;
                }
            }

            // Get the segment size
            m_SegmentSize = autoConfigTemplate.getSegmentSize();
            // Integer division by SEGMENT_SIZE_DIVISOR truncates, e.g. 262144 becomes 256 and 1000
            // becomes 0.
            m_SegmentSize = m_SegmentSize / SEGMENT_SIZE_DIVISOR;

            // Get the cache read prefetch
            m_CacheReadMultiplier = autoConfigTemplate.getReadAhead();

            // Set up the total configured capacity String and the volume
            // capacity string
            for (int i = 0; i < volumeCapacityVector.size(); i++)
            {
                if (i > 0)
                {
                    volumeCapacityStringBuffer.append(COMMA);
                }
                volumeCapacityStringBuffer.append(volumeCapacityVector.elementAt(i));
            }
            m_VolumeCapacityString = volumeCapacityStringBuffer.toString();
            // In the hot-spare-only case this string, the capacity list and the tray count stay at
            // their reset values, and setupSummaryContents shows the hot-spare-only text in their
            // place.
            m_TotalConfiguredCapacityString = DisplayCapacity.format(totalConfiguredCapacity,
                    true).toString();

            // Get the total number of drive trays
            m_TotalDriveTrays = driveTrays;
        }

        // Determine the security enabled string
        if (autoConfigTemplate.getVolumeGroupSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
        {
            m_SecurityEnabledString = Resource.getString("PREVIEW_SECURITY_ENABLED_YES");
        } else
        {
            m_SecurityEnabledString = Resource.getString("PREVIEW_SECURITY_ENABLED_NO");
        }

        // Set up the drive type specific information
        setupDriveTypeInformation(driveType);
    }

    /**
     * Set up the drive type specific information section
     * 
     * @param driveType
     */
    void setupDriveTypeInformation(int driveType)
    {
        // Each row is a label/value pair; values 2 and 5 share the fibre label, so both fibre
        // blocks are titled the same. A value matching no case leaves the value cell null.
        String[] columnEntries = new String[2];
        columnEntries[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
        switch (driveType)
        {
            case 2:
            case 5:
                columnEntries[1] = Resource.getString("FIBRE_DRIVE");
                break;

            case 3:
                columnEntries[1] = Resource.getString("SATA_DRIVE");
                break;

            case 4:
                columnEntries[1] = Resource.getString("PATA_DRIVE");
                break;

            case 6:
                columnEntries[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                columnEntries[1] = Resource.getString("SAS_DRIVE");
                break;
        }
        m_SummaryTextTable.addRowData(columnEntries);
        // The drive type row heads the block and the remaining rows follow it directly.
        setupSummaryContents();
    }

    /**
     * Set up the summary contents
     * 
     */
    void setupSummaryContents()
    {
        // The same arrays are refilled for every row, and each row is added right after its cells
        // are set.
        String[] columnEntries = new String[2];
        Object[] argument = new Object[1];
        Object[] arguments = new Object[2];

        // Total configured capacity
        columnEntries[0] = Resource.getString("TOTAL_CONFIGURED_CAPACITY");
        // Rows follow a fixed order. In a hot-spare-only plan every row except the drive type and
        // the four drive counts below shows SE_AUTOCONFIG_HOT_SPARE_ONLY.
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = m_TotalConfiguredCapacityString;
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Total drive trays
        columnEntries[0] = Resource.getString("TOTAL_DRIVE_TRAYS");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = Integer.toString(m_TotalDriveTrays);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Available drives for configuration
        columnEntries[0] = Resource.getString("AVAILABLE_DRIVES_FOR_CONFIGURATION");
        // These four counts are shown as numbers in every case, so a hot-spare-only plan still
        // reports, e.g., 0 assigned and 2 hot spare drives.
        columnEntries[1] = Integer.toString(m_TotalAvailableDrives);
        m_SummaryTextTable.addRowData(columnEntries);

        // Assigned drives
        columnEntries[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalAssignedDrives);
        m_SummaryTextTable.addRowData(columnEntries);

        // Hot spare drives
        columnEntries[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTextTable.addRowData(columnEntries);

        // Unassigned drives
        columnEntries[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalUnassignedDrives);
        m_SummaryTextTable.addRowData(columnEntries);

        // Total volume groups
        columnEntries[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // RAID level
        columnEntries[0] = Resource.getString("PREVIEW_RAID_LEVEL");
        // This branch also stores the hot-spare text as the I/O characteristic type, which is
        // shown later without its own hot-spare check.
        if (m_IsHotSpareOnly)
        {
            m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            m_SummaryTextTable.addRowData(columnEntries);

            // Data protection
            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            m_SummaryTextTable.addRowData(columnEntries);
        } else
        {
            columnEntries[1] = Integer.toString(m_RAIDLevel.getValue());
            m_SummaryTextTable.addRowData(columnEntries);

            // Data protection
            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            // RAID 3 maps to the multimedia I/O type and every other listed level to file system;
            // levels 3 and 5 share one protection description. A level not listed adds no data
            // protection row and leaves the I/O type null.
            switch (m_RAIDLevel.getValue())
            {
                case 0:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnEntries);
                    break;

                case 3:
                    m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    columnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnEntries);
                    break;

                case 1:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnEntries);
                    break;

                case 5:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnEntries);
                    break;

                case 6:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnEntries[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnEntries);
                    break;
            }
        }

        // Tray loss protection
        columnEntries[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            // The pattern gets two arguments, the protected group count and the total group count,
            // e.g. 2 and 3 for two protected groups out of three.
            arguments[0] = Integer.toString(m_TrayLossProtectionGroups);
            arguments[1] = Integer.toString(m_TotalVolumeGroups);
            columnEntries[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),
                    arguments);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Drawer protection (only add row if there is at least one high density
        // tray type)
        if (m_HighDensityEnclosuresPresent)
        {
            columnEntries[0] = Resource.getString("PREVIEW_DRAWER_LOSS_PROTECTION");
            if (m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            } else
            {
                // Uses the same two-argument form as the tray loss row, with the drawer-protected
                // count first.
                arguments[0] = Integer.toString(m_DrawerLossProtectionGroups);
                arguments[1] = Integer.toString(m_TotalVolumeGroups);
                columnEntries[1] = MessageFormat.format(Resource.getString("DRAWER_LOSS_PROTECTION_RESULTS"),
                        arguments);
            }
            m_SummaryTextTable.addRowData(columnEntries);
        }

        // Determine if the premium feature is enabled that
        // allows us to display security registration columns
        if (m_SecurityFeatureEnabled)
        {
            // Security capable
            columnEntries[0] = Resource.getString("PREVIEW_SECURITY_CAPABLE");
            if (m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            } else
            {
                // Capable groups are formatted against all groups of this type, like the
                // protection rows.
                arguments[0] = Integer.toString(m_SecurityCapableGroups);
                arguments[1] = Integer.toString(m_TotalVolumeGroups);
                columnEntries[1] = MessageFormat.format(Resource.getString("PREVIEW_SECURITY_CAPABLE_RESULTS"),
                        arguments);
            }
            m_SummaryTextTable.addRowData(columnEntries);

            // Security enabled
            columnEntries[0] = Resource.getString("PREVIEW_SECURITY_ENABLED");
            if (m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            } else
            {
                columnEntries[1] = m_SecurityEnabledString;
            }
            m_SummaryTextTable.addRowData(columnEntries);
        }

        // Number of drives per group
        columnEntries[0] = Resource.getString("PREVIEW_NUMBER_DRIVES_PER_GROUP");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = Integer.toString(m_NumberDrivesPerGroup);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Total volumes
        columnEntries[0] = Resource.getString("TOTAL_VOLUMES");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = Integer.toString(m_TotalVolumes);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Volume capacities
        columnEntries[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            columnEntries[1] = m_VolumeCapacityString;
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // I/O characteristic type
        columnEntries[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        // Set by the RAID section above, which already stored the hot-spare text when needed; null
        // if the RAID level matched no case.
        columnEntries[1] = m_CharacteristicType;
        m_SummaryTextTable.addRowData(columnEntries);

        // Cache read prefetch
        columnEntries[0] = Resource.getString("PREVIEW_CACHE_READ_PREFETCH");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            // Only whether the read-ahead value is above 0 is shown, not the value itself.
            columnEntries[1] = m_CacheReadMultiplier > 0 ? Resource.getString("ENABLED")
                    : Resource.getString("DISABLED");
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Segment size
        columnEntries[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if (m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        } else
        {
            // Shows the value already divided by SEGMENT_SIZE_DIVISOR in setupSummaryAttributes.
            argument[0] = Integer.toString(m_SegmentSize);
            columnEntries[1] = MessageFormat.format(Resource.getString("SUMMARY_SEGMENT_KB"),
                    argument);
        }
        m_SummaryTextTable.addRowData(columnEntries);

        // Add a blank row to separate this information from the following
        // section
        columnEntries[0] = SPACE;
        columnEntries[1] = SPACE;
        m_SummaryTextTable.addRowData(columnEntries);
    }

    /**
     * Set up summary data buffer
     * 
     */
    private void setupSummaryBuffer()
    {
        // Runs after every drive-type block has been added; the table text is appended to the
        // header built in buildSummarySection.
        m_SummaryTextTable.getColHeader();
        m_SummarySection = m_SummarySection + m_SummaryTextTable.getTableData();
    }

    /**
     * Reset attributes before we load data into them
     * 
     * 
     */

    private void resetAttributeValues()
    {
        // Clears only per-drive-type values; tray counts, the high-density and security-feature
        // flags and the security-enabled string are kept, the last because setupSummaryAttributes
        // reassigns it on every call.
        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;
        m_CharacteristicType = null;
        m_VolumeCapacity = 0;
        m_TotalDriveTrays = 0;
        m_TotalAvailableDrives = 0;
        m_TotalAssignedDrives = 0;
        m_TotalHotSpares = 0;
        m_TotalUnassignedDrives = 0;
        m_TotalVolumeGroups = 0;
        m_TrayLossProtectionGroups = 0;
        m_DrawerLossProtectionGroups = 0;
        m_SecurityCapableGroups = 0;
        m_NumberDrivesPerGroup = 0;
        m_TotalVolumes = 0;
        m_CacheReadMultiplier = 0;
        m_SegmentSize = 0;
        m_RAIDLevel = null;
        // Without this, a hot-spare-only type would make every later type show the hot-spare-only
        // text too.
        m_IsHotSpareOnly = false;
    }
}
