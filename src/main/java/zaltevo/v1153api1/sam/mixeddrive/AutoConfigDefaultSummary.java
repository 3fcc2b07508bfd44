/*
 * Turns a list of auto-configuration candidates into a two-column text table describing the
 * proposed storage layout. getSummaryString first adds up counts and capacity from every
 * candidate's AutoConfigSummary and its volume group summaries into the instance counters. It then
 * builds a fresh TextTablePrinter, adds header rows for the chosen RAID level, and appends the
 * total rows, some of them only when the array's info reports support. The counters and the shared
 * row buffer are instance state, so the totals must be gathered before the table is filled, and
 * every call starts from zero.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

public class AutoConfigDefaultSummary
{
    /**
     * Two-element row buffer that every row is written into before addRowData; a slot not set for
     * a row keeps its previous value, e.g. the " " left in slot 1 by the header setup fills the
     * title and spacer rows.
     */
    private String      [] m_ColumnEntries;

    /**
     * Queried for array info each time a summary is built, not in the constructor.
     */
    private StorageArrayFacade m_Facade;

    /**
     * These counters are filled by initializeDefaultSummaryInformation and read by
     * populateSummaryTableContents, and resetValues zeroes them at the start of each summary.
     */
    private int         	m_TrayLossProtectionGroups;
    private int         	m_DrawerLossProtectionGroup;
    private int         	m_SecurityCapableGroups;
    private int         	m_ProtectionCapableGroups;
    private int         	m_ProtectionCapableVolumes;
    private int         	m_TotalVolumeGroups;
    private int         	m_TotalVolumes;
    private int         	m_TotalHotSpares;
    private int         	m_RemainingUnassignedDrives;
    /**
     * Bytes, not blocks: each group's block count is multiplied by the drive block size.
     */
    private long       		m_TotalConfiguredCapacity;

    /**
     * Replaced by a new table on every summary, so rows never carry over between calls.
     */
    private TextTablePrinter m_SummaryTable;
    /**
     * When false, the tray loss protection row is left out of the table.
     */
    private boolean			 m_DisplayTLPComponents = true;

    /**
     * The facade is stored but not queried here; it is only read when a summary is built.
     */
    public AutoConfigDefaultSummary(boolean displayTLPComponents, StorageArrayFacade facade)
    {
        Trace.println( 82, Level.INFO,
                        "AutoConfigDefaultSummary:constructor" );
        m_DisplayTLPComponents = displayTLPComponents;
        m_ColumnEntries = new String[2];
        m_Facade = facade;
        
    }
    
    /**
     * The order matters: the header step ends by calling populateSummaryTableContents, which reads
     * the counters, so the totals must be gathered first. Each element of candidates is cast to
     * AutoConfigCandidate.
     */
    public String getSummaryString(Vector candidates, RAIDLevel raidLevel)
    {
        Trace.println( 82, Level.INFO,              
    		"defaultSummary:getSummaryString" );
        // Zeroes the counters and totals every candidate before any row is written.
        initializeDefaultSummaryInformation(candidates);
        initializeRAIDSummaryHeaderInformation(raidLevel);

        return m_SummaryTable.getTableData();
    }

    /**
     * Only the first drive's block size is used to convert every group's capacity.
     */
    private void initializeDefaultSummaryInformation(Vector candidates)
    {
    	// default to 512 bytes if no drive block size is available
        int               blkSize = 512; 

        Trace.println( 82, Level.INFO,
        		"defaultSummary:initializing summary" );

        StorageArrayInfo storageArrayInfo =
            m_Facade.getStorageArrayInfo();

        // Without this reset, a second call would add its totals on top of the first call's.
        resetValues();

        //Get blockSize information from the first Drive
        if ( storageArrayInfo.getDriveInfos() != null &&
             storageArrayInfo.getDriveInfos().length > 0 )
        {
            // If the array reports no drives, the 512-byte default stays in use.
            blkSize = storageArrayInfo.getDriveInfos()[0].getBlkSize();
        }

        // cycle through the candidates and count the number of 
    	// volume groups, volumes, configured capacity, unassigned and HS
    	// tray, drawer, security and PI cap.
        for ( int i = 0 ; i < candidates.size(); i++ )
        {
            // Any element that is not an AutoConfigCandidate throws ClassCastException here.
            AutoConfigCandidate autoConfigCandidate = 
                (AutoConfigCandidate)candidates.elementAt(i);
            
            AutoConfigSummary autoConfigSummary =
                autoConfigCandidate.getAutoConfigSummary();

            // Group, hot spare and unassigned counts come once per candidate; volumes and capacity
            // are summed per group below.
            m_TotalVolumeGroups+=autoConfigSummary.getTotalVolumeGroups();
            m_TotalHotSpares+=autoConfigSummary.getHotSpareCount();
            m_RemainingUnassignedDrives+=autoConfigSummary.getUnassignedCount();
            
            VolumeGroupSummary[] volumeGroupSummary =
                autoConfigSummary.getVolumeGroupSummary();

            // Each group adds its volume count and its capacity in bytes, e.g. 2,097,152 blocks ×
            // 512 = 1,073,741,824 bytes.
            for ( int j = 0 ; j < volumeGroupSummary.length; j++ )
            {
                m_TotalVolumes+=volumeGroupSummary[j].getVolumeCount();

                // get volume group capacity in block count
                // and multiply that with block size 
                m_TotalConfiguredCapacity+=
                    volumeGroupSummary[j].getVolumeGroupCapacity() * blkSize;

                // Tray, drawer, security and PI flags are counted once per group, so each later
                // shows as "groups with the flag" against m_TotalVolumeGroups.
                if ( volumeGroupSummary[j].getTrayLossProtection() )
                {
                    m_TrayLossProtectionGroups++;
                }

                if ( volumeGroupSummary[j].getDrawerLossProtection() )
                {
                    m_DrawerLossProtectionGroup++;
                }

                int volumeGroupSecurityType = volumeGroupSummary[j].getVolumeGroupSecurityType().getValue();
                // Only security type values 2 and 3 are counted as capable; any other value adds
                // nothing.
                if ( volumeGroupSecurityType == 2 ||
                     volumeGroupSecurityType == 3 )
                {
                    m_SecurityCapableGroups++;
                }

                // A PI-capable group adds all of its volumes as well, so the PI volume row
                // compares these against m_TotalVolumes.
                if ( volumeGroupSummary[j].getProtectionInformationCapable() )
                {
                    m_ProtectionCapableGroups++;
                    m_ProtectionCapableVolumes+=volumeGroupSummary[j].getVolumeCount();
                }
            }
        }
        Trace.println( 82, Level.INFO,
             "defaultSummary:created summary info" );
    }
    
    /**
     * Builds a new table with blank column headers, adds the rows for the RAID level, then appends
     * the total rows.
     */
    private void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
    {
        Trace.println( 82, Level.INFO,
    		"defaultSummary:initializeRAIDSummaryHeaderInformation" );

        // Blank header cells; slot 1 also stays " " for each level's title and spacer rows.
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";

        // A new printer discards any rows from an earlier summary.
        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces(2);

        // Each supported level adds a title row, a blank spacer row and a data protection row;
        // levels 3 and 5 share one protection description.
        switch (raidLevel.getValue())
        {
            case 0:
            {
                m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

                break;
            }
            case 1:
            {
                m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

                break;
            }
            case 3:
            {
                m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

                break;
            }
            case 5:
            {
                m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

                break;
            }
            case 6:
            {
                m_ColumnEntries[0] = Resource.getString("RAID6_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

                break;
            }
            // An unlisted level only logs a warning; no header rows are added, but the total rows
            // are still appended below.
            default:
            {
                Trace.println( 79, Level.WARNING, "AutoConfigChooseTypeCard:initializeRAIDSummaryHeaderInformation - " +
                                             "Invalid RAID Level was passed into the method.\n" +
                                             "RAIDLevel Value = " + raidLevel.getValue() );
                break;
            }
        }
        // Runs after the header rows so the totals appear beneath them.
        populateSummaryTableContents();

        Trace.println( 82, Level.INFO,
    		"defaultSummary:initializeRAIDSummaryHeaderInformation:End" );

    }

   /**
    * Appends one row per total, in a fixed order; tray, drawer, security and PI rows appear only
    * when their condition holds.
    */
   private void populateSummaryTableContents()
   {
	   // Reused for each "count of total" row; both slots are reset before every format call.
	   Object []            substitutions = new Object[2];
        StorageArrayInfo     storageArrayInfo = m_Facade.getStorageArrayInfo();
        TrayInfo[]           trayInfo = storageArrayInfo.getTrayInfos();
        long                 tbConversionFactor = 1099511627776L;
        
        Trace.println( 82, Level.INFO,
    		"defaultSummary:populateSummaryTableContents" );
        // do not display information on systems that do not support it.
        if( m_DisplayTLPComponents )
        {
        	substitutions[0] = Integer.toString(m_TrayLossProtectionGroups);
        	substitutions[1] = Integer.toString(m_TotalVolumeGroups);
        	m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        	// MessageFormat fills the resource pattern's {0} and {1}, e.g. 2 tray-loss-protected
        	// groups out of 3 become the arguments "2" and "3".
        	m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
        			substitutions[0], substitutions[1]);
        	m_SummaryTable.addRowData(m_ColumnEntries);        	
        }
	
        // The drawer row is added only when VolumeUtils.isWembleyTrayExists reports true for the
        // array's trays.
        if( VolumeUtils.isWembleyTrayExists(trayInfo) )
   		{
        	substitutions[0] = Integer.toString(m_DrawerLossProtectionGroup);
        	substitutions[1] = Integer.toString(m_TotalVolumeGroups);
        	m_ColumnEntries[0] = Resource.getString("SUMMARY_DRAWER_LOSS_PROTECTION");
        	m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
        			substitutions[0], substitutions[1]);
        	m_SummaryTable.addRowData(m_ColumnEntries);
        }
        // Both security rows depend on VolumeUtils.isFeatureEnabled reporting true for the value
        // 21 on the array info.
        if( VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
					 			21) )
        {
        	substitutions[0] = Integer.toString(m_SecurityCapableGroups);
        	substitutions[1] = Integer.toString(m_TotalVolumeGroups);
        	m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURITY_CAPABLE");
        	m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
        			substitutions[0], substitutions[1]);
        	m_SummaryTable.addRowData(m_ColumnEntries);

        	// the configuration does not secure the volume groups
        	m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURE");
        	m_ColumnEntries[1] = Resource.getString("NO_TEXT_STRING");
        	m_SummaryTable.addRowData(m_ColumnEntries);
        }       

        // The group and volume totals are always shown, whatever the flags.
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);
        
        // Adds two PI rows: capable groups against total groups, then PI-enabled volumes against
        // total volumes.
        if( VolumeUtils.isPiDriveExist(m_Facade.getStorageArrayInfo()))
   		{
        	substitutions[0] = Integer.toString(m_ProtectionCapableGroups);
        	substitutions[1] = Integer.toString(m_TotalVolumeGroups);
        	m_ColumnEntries[0] = Resource.getString("SUMMARY_PI_CAPABLE");
        	m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
        			substitutions[0], substitutions[1]);
        	m_SummaryTable.addRowData(m_ColumnEntries);

        	m_ColumnEntries[0] = Resource.getString("SUMMARY_PI_ENABLE");
        	substitutions[0] = Integer.toString(m_ProtectionCapableVolumes);
        	substitutions[1] = Integer.toString(m_TotalVolumes);
        	m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMES"),
        			substitutions[0], substitutions[1]);
        	m_SummaryTable.addRowData(m_ColumnEntries);
   		}
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");

        // Formats the byte total accumulated across all groups.
        m_ColumnEntries[1] = DisplayCapacity.format(m_TotalConfiguredCapacity, true, 0).toString();
        m_SummaryTable.addRowData(m_ColumnEntries);

        // Hot spare and unassigned drive counts are always the last two rows.
        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_SummaryTable.getColHeader();

        Trace.println( 82, Level.INFO,
    		"defaultSummary:populateSummaryTableContents:End" );
   }
    
    /**
     * Zeroes all ten counters; the table and row buffer are left alone because they are rebuilt
     * separately.
     */
    private void resetValues()
    {
        m_TotalVolumeGroups         = 0;
        m_TotalHotSpares            = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes              = 0;
        m_TotalConfiguredCapacity   = 0;
        m_TrayLossProtectionGroups  = 0;
        m_DrawerLossProtectionGroup = 0;
        m_SecurityCapableGroups     = 0;
        m_ProtectionCapableGroups   = 0;
        m_ProtectionCapableVolumes  = 0;
    }
}
