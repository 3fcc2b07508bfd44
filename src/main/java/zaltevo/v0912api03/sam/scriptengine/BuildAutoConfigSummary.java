/*
 * Builds a two-column text preview of an automatic storage configuration from the array's tray
 * list and the candidates passed to the constructor. buildSummarySection runs the steps in order.
 * It creates a table printer with a header row naming the array, counts trays by technology and
 * sorts the candidates into fibre, SATA and PATA slots. It then adds a block of rows for each
 * drive type that has both trays and a candidate, and stores the table text in m_SummarySection.
 * One set of attribute fields is reused for every block, so it is cleared before each block is
 * filled.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;

/**
This is a helper class that takes the results of the Auto Configuration information
and builds a textual preview of the summary.
**/
	
class BuildAutoConfigSummary 
{
    /**
     * Placed in both cells of a row to make the blank header row and the blank separator row that
     * ends each drive type block.
     */
    private static final String SPACE = " ";
    /**
     * Separator used when joining the distinct volume capacities, giving for example 1.2GB,4GB.
     */
    private static final String COMMA = ",";
    private static final int VIEW_INTER_COLUMN_SPACES = 2;
    /**
     * Widths for the label column and the value column, passed to the table printer when it is
     * created.
     */
    private static final int [] VIEW_MAX_COLUMN_WIDTH = { 50, 40 };
    /**
     * Applied with integer division to the template's segment size before it is shown through the
     * SUMMARY_SEGMENT_KB message, so 65536 becomes 64 and anything below 1024 becomes 0.
     */
    private static final int SEGMENT_SIZE_DIVISOR = 1024;
    /**
     * Used as a plain zero: as the lower bound for tray counts, and as the index test that puts a
     * comma before every capacity after the first.
     */
    private static final int NO_DRIVES_ALLOCATED = 0;

    /**
     * Holds the finished table text once buildSummarySection has run and stays null before that;
     * it is package-visible so the caller can read it.
     */
    String m_SummarySection;

    // All of the preview candidates
    private AutoConfigCandidate[] m_AutoConfigCandidates;

    // This is the autoconfig template and summary for each drive type.
	private AutoConfigTemplate m_FibreTemplate,
							   m_SataTemplate,
							   m_PataTemplate;
    /**
     * Set from whichever candidate carries the matching drive type; when two candidates share a
     * type, the later one in the array replaces the earlier.
     */
    private AutoConfigSummary  m_FibreSummary,
                               m_SataSummary,
                               m_PataSummary;
    /**
     * Group summaries for each type, taken from the matching summary and walked to total volumes
     * and capacity and to count tray loss protection.
     */
    private VolumeGroupSummary [] m_FibreGroupSummaries,
                                       m_SataGroupSummaries,
                                       m_PataGroupSummaries;
	
	// This is the summary attribute information
    private StorageArrayInfo   m_StorageArrayInfo;
	private StorageArrayFacade m_Facade;
    private AutoConfig         m_AutoConfig;

    // This is the text table object and associated strings
    // that compile the summary attributes
    private TextTablePrinter   m_SummaryTextTable;
	
    // These are the attributes that will be extracted from the summary and volume
    // group summary objects.
	private String   m_CharacteristicType,
					 m_TotalConfiguredCapacityString,
					 m_VolumeCapacityString;
	
	/**
	 * Capacity of the group being examined; it is turned into a display string before being
	 * collected.
	 */
	private long     m_VolumeCapacity;
	
	/**
	 * Per-block counters, plus three tray counts and three drive type markers that are filled once
	 * per build and never reset. A drive type marker holds 2, 3 or 4 once a candidate of that type
	 * is found and stays 0 otherwise.
	 */
	private int m_TotalDriveTrays,
				m_TotalAvailableDrives,
				m_TotalAssignedDrives,
				m_TotalHotSpares,
				m_TotalUnassignedDrives,
				m_TotalVolumeGroups,
				m_TrayLossProtectionGroups,
				m_NumberDrivesPerGroup,
                m_TotalVolumes,
				m_CacheReadMultiplier,
				m_SegmentSize,
                m_FibreDrive,
                m_SataDrive,
                m_PataDrive,
                m_FibreTrays,
                m_SataTrays,
                m_PataTrays;
    /**
     * Chooses which protection text and I/O characteristic text are shown; values other than 0, 1,
     * 3 and 5 add no RAID rows.
     */
    private RAIDLevel m_RAIDLevel;
    /**
     * True when no drives go into volume groups but at least one becomes a hot spare; most value
     * rows then show the hot-spare-only text instead of numbers.
     */
    private boolean m_IsHotSpareOnly;
    
    // Construct this object
    BuildAutoConfigSummary( StorageArrayFacade facade, StorageArrayInfo storageArrayInfo,
                            AutoConfig autoConfig, AutoConfigCandidate[] autoConfigCandidates )
    {
        // Only references are stored here; nothing is read or built until buildSummarySection is
        // called.
        m_Facade            = facade;
        m_StorageArrayInfo  = storageArrayInfo;
        m_AutoConfig        = autoConfig;
        // A null candidate array fails here with a NullPointerException, because its length is
        // read.
        m_AutoConfigCandidates = new AutoConfigCandidate[autoConfigCandidates.length];
        m_AutoConfigCandidates = autoConfigCandidates ;
    }

    // Start building the summary buffer with the preview information
    void buildSummarySection() 
    {
        // Create the header
        appendHeaderTextString();

        // Setup the preview information
        setupInitialPreviewInformation();

        // Build the summary
        setupSummaryBuffer();
    }

    // This parses the data from the initial preview attempt.  It parses the 
    // volume group summaries and sets some of the initial summary fields.
    private void setupInitialPreviewInformation()
    {
        // Trays are counted before candidates are read, so that below a drive type with a
        // candidate but no trays of that technology is skipped.
        TrayInfo [] trayInfo = m_StorageArrayInfo.getTrayInfos();
        
        // First get the number of trays based on their drive types
        // (2 = fibre, 3 = SATA, 4 = PATA)
        for( int t=0; t < trayInfo.length; t++ )
        {
            // Technology values follow the 2, 3, 4 mapping in the comment above; any other tray
            // only writes a trace message, and only when tracing at that level is on.
            switch( trayInfo[t].getTrayTechnologyType().getValue() )
            {
            case  2:
                m_FibreTrays += 1;
                break;
            case  3:
                m_SataTrays += 1;
                break;
            case  4:
                m_PataTrays += 1;
                break;
            default:
                if( Trace.isTracing( 15 ) )
                {
                    Trace.println( 15,
                        "AutoConfigPreview: unknown or non-drive tray type" );
                }
                break;
            }
        }

        // Parse the contents of the AutoConfigCandidate objects
        for( int c=0; c < m_AutoConfigCandidates.length; c++ )
        {
            // Each candidate supplies the template that holds group width, RAID level, segment
            // size and read-ahead, and the summary that holds the counts.
            AutoConfigTemplate thisTemplate = m_AutoConfigCandidates[c]
                                                           .getAutoConfigTemplate();
            AutoConfigSummary  thisSummary = m_AutoConfigCandidates[c]
                                                           .getAutoConfigSummary();
            // With an empty candidate array this loop never runs, no drive type block is added,
            // and the table holds only the header row.
            VolumeGroupSummary[] thisGroupSummary = thisSummary.getVolumeGroupSummary();
            
            // The candidate's physical drive type picks the slot it fills, using the same 2, 3, 4
            // mapping as the trays; any other value is ignored.
            int    thisDriveType = thisTemplate.getPhyDriveType().getValue();
            switch( thisDriveType )
            {
            case  2:
                m_FibreTemplate = thisTemplate;
                m_FibreSummary = thisSummary;
                m_FibreGroupSummaries = thisGroupSummary;
                m_FibreDrive = 2;
                break;
            case  3:
                m_SataTemplate = thisTemplate;
                m_SataSummary = thisSummary;
                m_SataGroupSummaries = thisGroupSummary;
                m_SataDrive = 3;
                break;
            case  4:
                m_PataTemplate = thisTemplate;
                m_PataSummary = thisSummary;
                m_PataGroupSummaries = thisGroupSummary;
                m_PataDrive = 4;
                break;
            default:
                break;
            }
        }
        
        // Parse the individual information based upon the drive types
        if( m_FibreTrays > NO_DRIVES_ALLOCATED && m_FibreDrive == 2 )
        {
            // Blocks are added in the fixed order fibre, SATA, PATA, whatever the order of trays
            // or candidates. A type appears only when its tray count is above zero and a matching
            // candidate was found.
            setupSummaryAttributes( m_FibreTemplate, m_FibreSummary, m_FibreGroupSummaries,
                                    m_FibreDrive, m_FibreTrays );
        }
        if( m_SataTrays > NO_DRIVES_ALLOCATED && m_SataDrive == 3 )
        {
            setupSummaryAttributes( m_SataTemplate, m_SataSummary, m_SataGroupSummaries,
                                    m_SataDrive, m_SataTrays );
        }
        if( m_PataTrays > NO_DRIVES_ALLOCATED && m_PataDrive == 4 )
        {
            setupSummaryAttributes( m_PataTemplate, m_PataSummary, m_PataGroupSummaries,
                                    m_PataDrive, m_PataTrays );
        }
    }

    // This will parse the individual summary attributes and put them into the 
    // summary TextTablePrinter object
    private void setupSummaryAttributes( AutoConfigTemplate thisTemplate, AutoConfigSummary thisSummary,
                                         VolumeGroupSummary [] thisGroupSummaries, int thisDriveType,
                                         int thisTotalDriveTrays )
    {
        // Collects each distinct capacity string once, in the order first seen, to be joined into
        // one comma-separated value.
        Vector     volumeSizes = new Vector();
        StringBuffer volumeSizesBuffer = new StringBuffer();
        long       configuredCapacity = 0;

        // Reset the attributes that will be populated for each drive type
        resetAttributeValues();

        // Populate affected drive information
        m_TotalVolumeGroups = thisSummary.getTotalVolumeGroups();
        // Counts are read after the reset above, which is needed because volumes and protected
        // groups are added with += and the hot-spare-only flag is only ever set to true; without
        // the reset a SATA block would include the fibre totals.
        m_TotalHotSpares = thisSummary.getHotSpareCount();
        m_TotalUnassignedDrives = thisSummary.getUnassignedCount();
        m_NumberDrivesPerGroup = thisTemplate.getVolumeGroupWidth();
        // Assigned drives are derived rather than read: 3 groups of width 5 give 15, and with 2
        // hot spares and 1 unassigned drive the available total is 18.
        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;
        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares 
                               + m_TotalUnassignedDrives;
        // Zero assigned drives with no hot spares does not count as hot-spare-only, so that block
        // still shows numeric values, mostly zeros.
        if( m_TotalAssignedDrives == 0 && m_TotalHotSpares > 0 )
        {
            m_IsHotSpareOnly = true;
        }

        // Setup RAID-level information
        m_RAIDLevel = thisTemplate.getRaidLevel();
        // In the hot-spare-only case the group loop, segment size, read-ahead, capacity strings
        // and tray count are all skipped and keep their reset values; the rows that would use them
        // show the hot-spare-only text instead.
        if(!m_IsHotSpareOnly )
        {
            // Loop through each group summary from the autoconfig template
            for( int g=0; g < thisGroupSummaries.length; g++ )
            {
                // Volume counts are summed across all groups of this drive type.
                m_TotalVolumes += thisGroupSummaries[g].getVolumeCount();
                // Total configured capacity is the sum of the group capacities, formatted once
                // after the loop.
                configuredCapacity += thisGroupSummaries[g].getVolumeGroupCapacity();
            
                // Populate a vector containing all of the differing volume capacities that are
                // present within the entire storage array.
                for( int v=0; v < m_TotalVolumes; v++ )
                {
                    // Each pass of the inner loop reads the same group capacity, so the contains
                    // check adds at most one new entry per group. While the running volume total
                    // is still zero, the group adds no capacity.
                    m_VolumeCapacity = thisGroupSummaries[g].getVolumeCapacity();
                    String capacityString = SamResource.createCapacityString( m_VolumeCapacity );
                    if(!volumeSizes.contains( capacityString ) )
                    {
                        volumeSizes.addElement( capacityString );
                    }
                }
            
                // Tabulate the volume groups that have tray protection
                if( thisGroupSummaries[g].getTrayLossProtection() )
                {
                    // Counted per group so the tray loss row can show how many of the groups have
                    // tray loss protection.
                    m_TrayLossProtectionGroups += 1;
                }
            }
        
            // Populate the segment size
            m_SegmentSize = thisTemplate.getSegmentSize();
            m_SegmentSize = m_SegmentSize / SEGMENT_SIZE_DIVISOR;

            // Populate the cache read-ahead multiplier
            m_CacheReadMultiplier = thisTemplate.getReadAhead();

            // Populate the storage array with volume capacities 
            // (i.e. 1.2GB and 4GB should show 1.2GB,4GB)
            for( int s=0; s < volumeSizes.size(); s++ )
            {
                // The first capacity gets no leading comma; every later one does.
                if( s > NO_DRIVES_ALLOCATED )
                {
                    volumeSizesBuffer.append( COMMA );
                }
                volumeSizesBuffer.append( volumeSizes.elementAt(s) );
            }
        
            // Populate the configured volume sizes from the summary attribute information
            m_VolumeCapacityString = volumeSizesBuffer.toString();

            // Populate the total configured drive capacity
            m_TotalConfiguredCapacityString = SamResource.createCapacityString( configuredCapacity );

            // Populate the number of trays
            m_TotalDriveTrays = thisTotalDriveTrays;
        }

        // Send this information to be included in the summary    
        setupDriveTypeInformation( thisDriveType );
    }

    // This is a helper method to apply the drive type to the summary 
    void setupDriveTypeInformation( int driveType )
    {
        // One two-cell row array is filled and passed to the table printer for the drive type
        // label.
        String [] rowData = new String[2];

        // The drive type row opens the block; an unknown type adds no such row, but the summary
        // contents below are still added.
        switch( driveType )
        {
        case  2:
            rowData[0] = Resource.getString( "SUMMARY_DRIVE_TYPE" );
            rowData[1] = Resource.getString( "FIBRE_DRIVE" );
            m_SummaryTextTable.addRowData( rowData );
            break;

        case  3:
            rowData[0] = Resource.getString( "SUMMARY_DRIVE_TYPE" );
            rowData[1] = Resource.getString( "SATA_DRIVE" );
            m_SummaryTextTable.addRowData( rowData );
            break;

        case  4:
            rowData[0] = Resource.getString( "SUMMARY_DRIVE_TYPE" );
            rowData[1] = Resource.getString( "PATA_DRIVE" );
            m_SummaryTextTable.addRowData( rowData );
            break;
            
        default:
            break;
        }

        // Send this information to the summary body
        setupSummaryContents();
    }

    
    // This is a helper method to apply the summary attribute information to the main
    // summary TextTablePrinter object.  This is generally called from the one of the
    // attribute related methods
    void setupSummaryContents()
    {
        // Writes the rows for one drive type block from the attribute fields that
        // setupSummaryAttributes filled, so those fields must be set and the table printer must
        // already exist. Each row is filled label first, then value, and the block ends with a
        // blank row.
        String [] rowData = new String[2];
        // Holds the single argument for the SUMMARY_SEGMENT_KB pattern.
        Object [] messageParams = new Object[1];
        // Holds the two arguments for the TRAY_LOSS_PROTECTION_RESULTS pattern.
        Object [] resultParams = new Object[2];
        
        rowData[0] = Resource.getString( "TOTAL_CONFIGURED_CAPACITY" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = m_TotalConfiguredCapacityString;
        }
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "TOTAL_DRIVE_TRAYS" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = Integer.toString( m_TotalDriveTrays );
        }
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "AVAILABLE_DRIVES_FOR_CONFIGURATION" );
        // Available, assigned, hot spare and unassigned counts are shown as numbers even in the
        // hot-spare-only case.
        rowData[1] = Integer.toString( m_TotalAvailableDrives );
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_ASSIGNED_DRIVES" );
        rowData[1] = Integer.toString( m_TotalAssignedDrives );
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_HOT_SPARE_DRIVES" );
        rowData[1] = Integer.toString( m_TotalHotSpares );
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_UNASSIGNED_DRIVES" );
        rowData[1] = Integer.toString( m_TotalUnassignedDrives );
        m_SummaryTextTable.addRowData( rowData );
                    
        rowData[0] = Resource.getString( "TOTAL_VOLUME_GROUPS" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = Integer.toString( m_TotalVolumeGroups );
        }
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_RAID_LEVEL" );
        // Each handled RAID level adds two rows, the level number and a protection description,
        // and also sets the I/O characteristic text shown further down. Levels 0, 1 and 5 take the
        // FILE_SYSTEM text and level 3 takes MULTIMEDIA; levels 5 and 3 share one protection
        // description.
        switch( m_RAIDLevel.getValue() )
        {
            case 0:
                if( m_IsHotSpareOnly )
                {
                    m_CharacteristicType = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    m_CharacteristicType = Resource.getString( "FILE_SYSTEM" );
                    rowData[1] = Integer.toString( m_RAIDLevel.getValue() );
                }
            
                m_SummaryTextTable.addRowData( rowData );
                rowData[0] = Resource.getString( "PREVIEW_DATA_PROTECTION" );
                if( m_IsHotSpareOnly )
                {
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    rowData[1] = Resource.getString( "RAID0_PROTECTION_DESCRIPTION" );
                }
                m_SummaryTextTable.addRowData( rowData );
                break;

            case 1:
                if( m_IsHotSpareOnly )
                {
                    m_CharacteristicType = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    m_CharacteristicType = Resource.getString( "FILE_SYSTEM" );
                    rowData[1] = Integer.toString( m_RAIDLevel.getValue() );
                }
            
                m_SummaryTextTable.addRowData( rowData );
                rowData[0] = Resource.getString( "PREVIEW_DATA_PROTECTION" );
                if( m_IsHotSpareOnly )
                {
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    rowData[1] = Resource.getString( "RAID1_PROTECTION_DESCRIPTION" );
                }
                m_SummaryTextTable.addRowData( rowData );
                break;

            case 5:
                if(m_IsHotSpareOnly )
                {
                    m_CharacteristicType = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    m_CharacteristicType = Resource.getString( "FILE_SYSTEM" );
                    rowData[1] = Integer.toString( m_RAIDLevel.getValue() );
                }
            
                m_SummaryTextTable.addRowData( rowData );
                rowData[0] = Resource.getString( "PREVIEW_DATA_PROTECTION" );
                if( m_IsHotSpareOnly )
                {
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    rowData[1] = Resource.getString( "RAID5_RAID3_PROTECTION_DESCRIPTION" );
                }
                m_SummaryTextTable.addRowData( rowData );
                break;

            case 3:
                if( m_IsHotSpareOnly )
                {
                    m_CharacteristicType = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    m_CharacteristicType = Resource.getString( "MULTIMEDIA" );
                    rowData[1] = Integer.toString( m_RAIDLevel.getValue() );
                }
            
                m_SummaryTextTable.addRowData( rowData );
                rowData[0] = Resource.getString( "PREVIEW_DATA_PROTECTION" );
                if( m_IsHotSpareOnly )
                {
                    rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
                }
                else
                {
                    rowData[1] = Resource.getString( "RAID5_RAID3_PROTECTION_DESCRIPTION" );
                }
                m_SummaryTextTable.addRowData( rowData );
                break;
        }
                            
        rowData[0] = Resource.getString( "PREVIEW_TRAY_LOSS_PROTECTION" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            // Protected groups and total groups fill arguments 0 and 1 of the
            // TRAY_LOSS_PROTECTION_RESULTS pattern, for example 2 and 3.
            resultParams[0] = Integer.toString( m_TrayLossProtectionGroups );
            resultParams[1] = Integer.toString( m_TotalVolumeGroups );
            rowData[1] = MessageFormat.format(
	                         Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),
	                            resultParams);
        }
        m_SummaryTextTable.addRowData( rowData );
                                   
        rowData[0] = Resource.getString( "PREVIEW_NUMBER_DRIVES_PER_GROUP" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = Integer.toString( m_NumberDrivesPerGroup );
        }
        m_SummaryTextTable.addRowData( rowData );
                                
        rowData[0] = Resource.getString( "TOTAL_VOLUMES" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = Integer.toString( m_TotalVolumes );
        }
        m_SummaryTextTable.addRowData( rowData );
    
        rowData[0] = Resource.getString( "PREVIEW_VOLUME_CAPACITIES" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = m_VolumeCapacityString;
        }
        m_SummaryTextTable.addRowData( rowData );
                         
        rowData[0] = Resource.getString( "PREVIEW_IO_CHARACTERISTIC_TYPE" );
        // This row has no hot-spare-only check because the RAID switch above already set the value
        // to the hot-spare-only text in that case; for a RAID level the switch does not handle,
        // the value is still null from the reset.
        rowData[1] = m_CharacteristicType;
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_CACHE_READ_AHEAD" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            rowData[1] = Integer.toString( m_CacheReadMultiplier );
        }
        m_SummaryTextTable.addRowData( rowData );

        rowData[0] = Resource.getString( "PREVIEW_SEGMENT_SIZE" );
        if( m_IsHotSpareOnly )
        {
            rowData[1] = Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_ONLY" );
        }
        else
        {
            // The segment size here has already been divided by 1024 in setupSummaryAttributes.
            messageParams[0] = Integer.toString( m_SegmentSize ); 
            rowData[1] = MessageFormat.format(
                             Resource.getString("SUMMARY_SEGMENT_KB"),
		                        messageParams);
        }
        m_SummaryTextTable.addRowData( rowData );

        // Add a blank line
        rowData[0] = SPACE;
        // The blank row separates this drive type block from the next one.
        rowData[1] = SPACE;
        m_SummaryTextTable.addRowData( rowData );
    }

    // This starts building the summary display with the initial header information.
    private void appendHeaderTextString()
    {
        // Setup the text table object
        String [] rowData = new String[2];
        // The table printer is created here with a blank two-cell header row, so every method that
        // adds rows depends on this running first.
        rowData[0] = SPACE;
        rowData[1] = SPACE;
        m_SummaryTextTable = new TextTablePrinter( rowData );
        // The label column is capped at 50 and the value column at 40, with two spaces between
        // them.
        m_SummaryTextTable.setMaxColWidths( VIEW_MAX_COLUMN_WIDTH );
        m_SummaryTextTable.setInterColSpaces( VIEW_INTER_COLUMN_SPACES );

        // Setup the summary heading
        rowData[0] = Resource.getString( "SUMMARY_TEXT_HEADER" );
        // The first row pairs the summary heading with the array's user-assigned label.
        rowData[1] = m_StorageArrayInfo.getUserAssignedLabel();
        m_SummaryTextTable.addRowData( rowData );    
    }

    // This is a helper method to take the summary information and create the buffer
    private void setupSummaryBuffer()
    {
        // Retrieve the top header
        m_SummaryTextTable.getColHeader();

        // Retrieve the entire summary body
        m_SummarySection = m_SummaryTextTable.getTableData(); 
    }

    // This resets all of the summary attributes
	private void resetAttributeValues()
	{
		// Clears every value a drive type block uses, and leaves the tray counts and drive type
		// markers untouched because those describe the whole array.
		m_TotalConfiguredCapacityString = null;
		m_VolumeCapacityString = null;
        m_CharacteristicType = null;
		m_VolumeCapacity = 0;
		
		// Zero out the numeric attributes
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
        // Set again by setupSummaryAttributes before setupSummaryContents reads it.
        m_RAIDLevel = null;
        // Cleared because the flag is only ever set to true and would otherwise carry over into
        // the next drive type block.
        m_IsHotSpareOnly = false;	
	}
}
