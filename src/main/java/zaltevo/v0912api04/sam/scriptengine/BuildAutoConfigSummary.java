/*
 * Turns a storage array's automatic-configuration candidates into a two-column text summary with
 * one section per drive technology. buildSummarySection drives everything: it creates the shared
 * TextTablePrinter with a header row naming the array, counts trays by technology, and matches
 * each candidate to a drive type through its template. For every type that has both trays and a
 * candidate, it fills the shared attribute fields and appends that type's rows. The finished table
 * text is left in m_SummarySection. Per-type values live in instance fields that are reset before
 * each type, so the sections are built strictly one after another.
 */
package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.AutoConfigSummary;
import zaltevo.v0912api04.symbol.AutoConfigTemplate;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Tray counts and the per-type template, summary and drive-marker fields are set while the preview
 * information is gathered and are never cleared; only the attribute fields are reset for each
 * section by resetAttributeValues.
 */
class BuildAutoConfigSummary {
    // ==============================================================
    // CONSTANTS
    // ==============================================================
    private static final String SPACE = " ";
    /**
     * Joins distinct volume capacity strings with no space, so two capacities A and B become
     * "A,B".
     */
    private static final String COMMA = ",";
    /**
     * Number of spaces the text table puts between the label column and the value column.
     */
    private static final int VIEW_INTER_COLUMN_SPACES = 2;

    /**
     * Maximum widths for the two columns: 50 for the resource labels in column 0, 40 for the
     * values in column 1.
     */
    private static final int VIEW_MAX_COLUMN_WIDTH[] = {50,40};

    private static final int SEGMENT_SIZE_DIVISOR = 1024;   // Convert the segment size
                                                            // from bytes to kilobytes
    private static final int NO_DRIVES_ALLOCATED = 0;       // Constant for when there no
                                                            // drives allocated
   

    // ==============================================================
    // MEMBER FIELDS
    // ==============================================================
    String m_SummarySection;                                    // Formatted summary text

    /**
     * Refers to the caller's array; each candidate supplies a template and a summary, and the
     * template's drive type decides which slot they fill.
     */
    private AutoConfigCandidate[] m_AutoConfigCandidates;       // Handle to the Template and
                                                                // Summary objects for each drive type

    private AutoConfigTemplate m_FibreTemplate;                 // Fibre autoconfig template
    private AutoConfigTemplate m_SataTemplate;                  // Sata autoconfig template
    private AutoConfigTemplate m_PataTemplate;                  // Pata autoconfig template

    /**
     * Each per-type template, summary and group-summary trio comes from the same candidate; a
     * later candidate of the same drive type replaces an earlier one.
     */
    private AutoConfigSummary m_FibreSummary;                   // Reference to initial summary for Fibre drives
    private AutoConfigSummary m_SataSummary;                    // Reference to initial summary for Sata drives
    private AutoConfigSummary m_PataSummary;                    // Reference to initial summary for Pata drives

    private VolumeGroupSummary m_FibreGroupSummaries[];         // Array containing the Fibre volume group
                                                                // summary objects
    private VolumeGroupSummary m_SataGroupSummaries[];          // Array containing the Sata volume group
                                                                // summary objects
    private VolumeGroupSummary m_PataGroupSummaries[];          // Array containing the Pata volume group
                                                                // summary objects
    private StorageArrayInfo m_StorageArrayInfo;                // Reference to the Storage Array Info object
    private StorageArrayFacade m_Facade;                        // Reference to the StorageArrayFacade
    private AutoConfig m_AutoConfig;                            // Reference to the AutoConfig

    /**
     * Created by appendHeaderTextString and null before it runs, so every method that adds rows
     * depends on that call having happened first.
     */
    private TextTablePrinter m_SummaryTextTable;                // Summary text to output to file

    // All the values to set the view with
    private String m_CharacteristicType;                        // The characteristic type of the summary
    private String m_TotalConfiguredCapacityString;             // Total configured capacity string
    /**
     * Comma-joined list of the distinct per-volume capacity strings for the current drive type.
     */
    private String m_VolumeCapacityString;                      // All volume group capacities
    /**
     * Only a scratch value inside setupSummaryAttributes, overwritten on every capacity lookup.
     */
    private long m_VolumeCapacity;                              // The volume capacity in bytes returned
                                                                // from the volume group summary
    private int m_TotalDriveTrays;                              // Total number of drive trays
    /**
     * Derived as assigned drives plus hot spares plus unassigned drives, not read directly from
     * the summary.
     */
    private int m_TotalAvailableDrives;                         // Total available drives
    private int m_TotalAssignedDrives;                          // Total assigned drives
    private int m_TotalHotSpares;                               // Total hot spares to be assigned
    private int m_TotalUnassignedDrives;                        // Total drives unassigned
    private int m_TotalVolumeGroups;                            // Total volume groups
    /**
     * Incremented once for each group whose getTrayLossProtection is true, and shown as protected
     * groups out of total groups.
     */
    private int m_TrayLossProtectionGroups;                     // Number of volume groups with tray
                                                                // loss protection
    private int m_NumberDrivesPerGroup;                         // Number of drives per volume group
    private int m_TotalVolumes;                                 // Total number of volumes allocated
    private int m_CacheReadMultiplier;                          // Read ahead multiplier for cache
    /**
     * Stored in kilobytes after integer division by SEGMENT_SIZE_DIVISOR.
     */
    private int m_SegmentSize;                                  // Segment size for all volume groups
    /**
     * Holds 2 once a fibre candidate has been seen and stays 0 otherwise; the section test uses it
     * as the "candidate found" check.
     */
    private int m_FibreDrive;                                   // Constant drive type for fibre
    /**
     * Holds 3 once a SATA candidate has been seen, otherwise 0.
     */
    private int m_SataDrive;                                    // Constant drive type for sata
    /**
     * Holds 4 once a PATA candidate has been seen, otherwise 0.
     */
    private int m_PataDrive;                                    // Constant drive type for pata
    /**
     * Counted from trays whose technology value is 2; the SATA and PATA counts below use values 3
     * and 4.
     */
    private int m_FibreTrays;                                   // total fibre trays
    private int m_SataTrays;                                    // total sata trays
    private int m_PataTrays;                                    // total pata trays

    private RAIDLevel m_RAIDLevel;                              // RAID level for summary
    /**
     * True only when no drive is assigned to a volume group yet at least one hot spare exists;
     * most value rows then show the hot-spare-only text instead of numbers.
     */
    private boolean m_IsHotSpareOnly;                           // Summary is for hot spare only
                                                                // assignments

    // ==============================================================
    // CONSTRUCTORS
    // ==============================================================
    BuildAutoConfigSummary(StorageArrayFacade facade,
                           StorageArrayInfo storageArrayInfo,
                           AutoConfig autoConfig,
                           AutoConfigCandidate[] autoCandidates)
    {
        // Only stores references; no summary work happens until buildSummarySection is called.
        m_Facade = facade;
        m_StorageArrayInfo = storageArrayInfo;
        m_AutoConfig = autoConfig;
        m_AutoConfigCandidates = new AutoConfigCandidate[autoCandidates.length];
        // The field ends up referring to the caller's own array, so the candidates read later are
        // whatever that array holds at build time.
        m_AutoConfigCandidates = autoCandidates;
    }

    // ==============================================================
    // PUBLIC METHODS FOR CONTROL
    // ==============================================================
    void buildSummarySection()
    {
        // Order matters: the header step creates the table the preview step appends to, and the
        // buffer step reads the finished table last.
        appendHeaderTextString();       // Set all the header strings to add
                                        // to the summary
        setupInitialPreviewInformation();
        setupSummaryBuffer();
    }

    // ==============================================================
    // PRIVATE METHODS FOR CONTROL
    // ==============================================================
    private void setupInitialPreviewInformation()
    {
        // Counts trays per technology and sorts candidates into the fibre, SATA and PATA slots by
        // template drive type. It then builds one section for each type that has both trays and a
        // candidate, in fibre, SATA, PATA order.
        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();

            // Retrieve the number of each drive tray type
        for (int index = 0 ; index < trayInfos.length ; index++)
        {
            // Technology values 2, 3 and 4 count as fibre, SATA and PATA trays; any other value is
            // only traced at level 15 and adds to no count.
            switch (trayInfos[index].getTrayTechnologyType().getValue())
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
                    if(true == Trace.isTracing(15))
                    {
                        Trace.println(15, "AutoConfigPreview: unknown or " +
                                      "non-drive tray type");
                    }

                    // Hopefully, this never happens
                    break;
            }
        }

            // Set up the individual drive type summaries and template information
        for (int candidateIndex = 0 ;
             candidateIndex < m_AutoConfigCandidates.length ;
             candidateIndex++)
        {
            // Template, summary and group summaries are all taken from the same candidate, so one
            // section's values stay consistent with each other.
            AutoConfigTemplate autoConfigTemplate =
                m_AutoConfigCandidates[candidateIndex].getAutoConfigTemplate();
            AutoConfigSummary autoConfigSummary =
                m_AutoConfigCandidates[candidateIndex].getAutoConfigSummary();
            VolumeGroupSummary volumeGroupSummary[] =
                autoConfigSummary.getVolumeGroupSummary();
            // Candidates whose drive type is not 2, 3 or 4 match no branch below and are ignored.
            int driveType = autoConfigTemplate.getPhyDriveType().getValue();

                // The drive type determines which object is the handled
            if (driveType == 2)
            {
                m_FibreTemplate = autoConfigTemplate;
                m_FibreSummary = autoConfigSummary;
                m_FibreGroupSummaries = volumeGroupSummary;
                m_FibreDrive = driveType;
            }
            else if (driveType == 3)
            {
                m_SataTemplate = autoConfigTemplate;
                m_SataSummary = autoConfigSummary;
                m_SataGroupSummaries = volumeGroupSummary;
                m_SataDrive = driveType;
            }
            else if (driveType == 4)
            {
                m_PataTemplate = autoConfigTemplate;
                m_PataSummary = autoConfigSummary;
                m_PataGroupSummaries = volumeGroupSummary;
                m_PataDrive = driveType;
            }
        }

            // Determine which drive types were discovered so the summary
            // may need to be setup
        if (m_FibreTrays > 0 && m_FibreDrive == 2)
        {
            setupSummaryAttributes(m_FibreTemplate, m_FibreSummary,
                                   m_FibreGroupSummaries, m_FibreDrive, m_FibreTrays);
        }

        if (m_SataTrays > 0 && m_SataDrive == 3)
        {
            setupSummaryAttributes(m_SataTemplate, m_SataSummary,
                                   m_SataGroupSummaries, m_SataDrive, m_SataTrays);
        }

        if (m_PataTrays > 0 && m_PataDrive == 4)
        {
            setupSummaryAttributes(m_PataTemplate, m_PataSummary,
                                   m_PataGroupSummaries, m_PataDrive, m_PataTrays);
        }
    }

    /**
     * Fills the shared attribute fields for one drive type, then appends that type's rows through
     * setupDriveTypeInformation. Totals come from the summary, width, RAID level and cache
     * settings from the template, and volume counts and capacities from summing over the group
     * summaries.
     */
    private void setupSummaryAttributes(AutoConfigTemplate template, AutoConfigSummary summary,
                                        VolumeGroupSummary groupSummaries[], int driveType,
                                        int totalDriveTrays)
    {
        Vector volumeCapacityVector = new Vector();
        long TotalConfiguredCapacity = 0;
        StringBuffer capacityStringBuilder = new StringBuffer();
        
        // Clears values left by the previous drive type; without it, m_TotalVolumes,
        // m_TrayLossProtectionGroups and m_IsHotSpareOnly would carry over into this section.
        resetAttributeValues();

            // Retrieve the data elements out of the summary and template objects
        m_TotalVolumeGroups = summary.getTotalVolumeGroups();
        m_TotalHotSpares = summary.getHotSpareCount();
        m_TotalUnassignedDrives = summary.getUnassignedCount();
        m_NumberDrivesPerGroup = template.getVolumeGroupWidth();
        // Assigned drives are derived as groups times width. Example: 3 groups of 5 drives give 15
        // assigned; with 2 hot spares and 1 unassigned drive, 18 drives are available.
        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;
        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;
        // Requires zero assigned drives and at least one spare; when both are zero the flag stays
        // false and the numeric rows are shown.
        if (m_TotalAssignedDrives == NO_DRIVES_ALLOCATED && m_TotalHotSpares > 0)
        {
            m_IsHotSpareOnly = true;
        }
        m_RAIDLevel = template.getRaidLevel();

            // Retrieve the data needed if there is more than just a hot spare
            // entry
        if (!m_IsHotSpareOnly)
        {
                // Find the total number of volumes and total capacity of
                // all the volume groups
            for (int groupIndex = 0 ; groupIndex < groupSummaries.length ; groupIndex++)
            {
                // Volume counts and group capacities are summed across all groups; the capacity
                // total is formatted once after the loop.
                m_TotalVolumes += groupSummaries[groupIndex].getVolumeCount();
                TotalConfiguredCapacity += groupSummaries[groupIndex].getVolumeGroupCapacity();

                    // Add all the volume capacity string describers for each
                    // volume group
                for (int volumeIndex = 0 ; volumeIndex < m_TotalVolumes ; volumeIndex++)
                {
                    // The inner loop runs as many times as the running volume total and reads the
                    // current group's capacity on each pass. The contains check keeps each
                    // capacity string once, in first-seen order, so groups formatted as A, A, B
                    // contribute A then B. With a running total of 0, nothing is added for the
                    // group.
                    m_VolumeCapacity = groupSummaries[groupIndex].getVolumeCapacity();
                    String volumeCapacityString =
                        SamResource.createCapacityString(m_VolumeCapacity);
                    if (!volumeCapacityVector.contains(volumeCapacityString))
                    {
                        volumeCapacityVector.addElement(volumeCapacityString);
                    }
                }
                    // Find the amount groups that have tray loss protection
                if (groupSummaries[groupIndex].getTrayLossProtection())
                {
                    m_TrayLossProtectionGroups++;
                }
            }

                // Retrieve the segment size and read ahead multiplier
            m_SegmentSize = template.getSegmentSize();
            // Integer division truncates: a segment size of 131072 bytes becomes 128 KB, and
            // anything under 1024 bytes becomes 0.
            m_SegmentSize /= SEGMENT_SIZE_DIVISOR;
            m_CacheReadMultiplier = template.getReadAhead();

                // Builds the comma separated volume capacity string
            for(int index = 0;index < volumeCapacityVector.size();index++)
            {
			   // A comma goes before every element except the first, so one capacity yields no
			   // comma and an empty vector yields an empty string.
			   if(index > 0)
			   {
				 capacityStringBuilder.append(COMMA);
			   }	
				capacityStringBuilder.append(volumeCapacityVector.elementAt(index));
			}
            
            m_VolumeCapacityString = capacityStringBuilder.toString();
            m_TotalConfiguredCapacityString = SamResource.createCapacityString(
                    TotalConfiguredCapacity);
            
            // Recorded only outside the hot-spare-only case; otherwise it stays at the reset value
            // 0, which is never displayed because that row shows the hot-spare-only text.
            m_TotalDriveTrays = totalDriveTrays;
        }
        // Called in both cases, so a hot-spare-only type still gets its drive-type row and its
        // full set of content rows.
        setupDriveTypeInformation(driveType);
    }

    /**
     * Adds the drive-type row for values 2, 3 and 4; any other value adds no such row but still
     * goes on to the content rows. It relies on the attribute fields having been filled and on the
     * table already existing.
     */
    void setupDriveTypeInformation(int driveType)
    {
        String rowData[] = new String[2];

        switch (driveType)
        {
            case 2:
                rowData[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                rowData[1] = Resource.getString("FIBRE_DRIVE");
                m_SummaryTextTable.addRowData(rowData);
                break;

            case 3:
                rowData[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                rowData[1] = Resource.getString("SATA_DRIVE");
                m_SummaryTextTable.addRowData(rowData);
                break;

            case 4:
                rowData[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                rowData[1] = Resource.getString("PATA_DRIVE");
                m_SummaryTextTable.addRowData(rowData);
                break;
        }

        setupSummaryContents();
    }

    /**
     * Appends a fixed sequence of label/value rows for the current drive type from the attribute
     * fields, then a row of spaces. The same two-element array is reused, with both cells
     * overwritten before every addRowData call.
     */
    void setupSummaryContents()
    {
        String rowData[] = new String[2];
        Object params[] = new Object[1];
        Object params2[] = new Object[2];

            // Add all the strings we need to set up the view
        rowData[0] = Resource.getString("TOTAL_CONFIGURED_CAPACITY");
        // Capacity, trays, volume groups and the other derived values show the hot-spare-only text
        // instead of numbers; the available, assigned, hot-spare and unassigned drive counts are
        // shown as numbers in both cases.
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = m_TotalConfiguredCapacityString;
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("TOTAL_DRIVE_TRAYS");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = Integer.toString(m_TotalDriveTrays);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("AVAILABLE_DRIVES_FOR_CONFIGURATION");
        rowData[1] = Integer.toString(m_TotalAvailableDrives);
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        rowData[1] = Integer.toString(m_TotalAssignedDrives);
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        rowData[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        rowData[1] = Integer.toString(m_TotalUnassignedDrives);
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = Integer.toString(m_TotalVolumeGroups);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_RAID_LEVEL");
        // RAID values 0, 1, 3 and 5 each add a RAID-level row and a data-protection row and set
        // m_CharacteristicType; 3 selects the multimedia type, the others the file-system type.
        // Any other value adds neither row and leaves m_CharacteristicType at its reset value.
        switch (m_RAIDLevel.getValue())
        {
            case 0:
                if (m_IsHotSpareOnly)
                {
                    m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    // Outside the hot-spare-only case the row shows the RAID number itself, for
                    // example 0.
                    rowData[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_SummaryTextTable.addRowData(rowData);

                rowData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    rowData[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                }
                m_SummaryTextTable.addRowData(rowData);
                break;

            case 1:
                if (m_IsHotSpareOnly)
                {
                    m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    rowData[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_SummaryTextTable.addRowData(rowData);

                rowData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    rowData[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                }
                m_SummaryTextTable.addRowData(rowData);
                break;

            case 3:
                if (m_IsHotSpareOnly)
                {
                    m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    rowData[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_SummaryTextTable.addRowData(rowData);

                rowData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    // RAID 3 and RAID 5 share one protection description.
                    rowData[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }
                m_SummaryTextTable.addRowData(rowData);
                break;
                
            case 5:
                if (m_IsHotSpareOnly)
                {
                    m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    rowData[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_SummaryTextTable.addRowData(rowData);

                rowData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    rowData[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }
                m_SummaryTextTable.addRowData(rowData);
                break;
                
        }

        rowData[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            // The format pattern receives the protected-group count as argument 0 and the total
            // group count as argument 1, for example 2 and 3.
            params2[0] = Integer.toString(m_TrayLossProtectionGroups);
            params2[1] = Integer.toString(m_TotalVolumeGroups);
            rowData[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), params2);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_NUMBER_DRIVES_PER_GROUP");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = Integer.toString(m_NumberDrivesPerGroup);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("TOTAL_VOLUMES");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = Integer.toString(m_TotalVolumes);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = m_VolumeCapacityString;
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        // Shown even for hot-spare-only sections, where the RAID switch has set it to the
        // hot-spare-only text.
        rowData[1] = m_CharacteristicType;
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            rowData[1] = Integer.toString(m_CacheReadMultiplier);
        }
        m_SummaryTextTable.addRowData(rowData);

        rowData[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if (m_IsHotSpareOnly)
        {
            rowData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            // m_SegmentSize is already in kilobytes; the resource pattern supplies the surrounding
            // text.
            params[0] = Integer.toString(m_SegmentSize);
            rowData[1] = MessageFormat.format(Resource.getString("SUMMARY_SEGMENT_KB"), params );
        }
        m_SummaryTextTable.addRowData(rowData);

        // The blank row separates this drive type's section from the next one, or from the end of
        // the table.
        rowData[0] = SPACE;
        rowData[1] = SPACE;
        m_SummaryTextTable.addRowData(rowData);
    }

    /**
     * Must run before any rows are added: it creates the table, sets the column limits, and adds
     * the first row, which labels the summary with the array's user-assigned label.
     */
    private void appendHeaderTextString()
    {
        String rowData[] = new String[2];
        rowData[0] = SPACE;                 // Add the header data information to the buffer
        rowData[1] = SPACE;

            // Initialize the text table column width and column space
         m_SummaryTextTable = new TextTablePrinter(rowData);
         m_SummaryTextTable.setMaxColWidths(VIEW_MAX_COLUMN_WIDTH);
         m_SummaryTextTable.setInterColSpaces(VIEW_INTER_COLUMN_SPACES);

             // Append the header text string
         rowData[0] = Resource.getString("SUMMARY_TEXT_HEADER");
         rowData[1] = m_StorageArrayInfo.getUserAssignedLabel();
         m_SummaryTextTable.addRowData(rowData);
    }

    /**
     * Reads the finished table into m_SummarySection, which is the only result that
     * buildSummarySection leaves behind.
     */
    private void setupSummaryBuffer()
    {
            // Add the header label and border to the summary buffer
        m_SummaryTextTable.getColHeader();
        m_SummarySection = m_SummaryTextTable.getTableData();
    }

    /**
     * Clears every per-section value, including the hot-spare-only flag and the RAID level, but
     * not the tray counts, drive-type markers or table, which belong to the whole build.
     */
    private void resetAttributeValues()
    {
        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;
        m_CharacteristicType = null;
        m_VolumeCapacity = 0L;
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
