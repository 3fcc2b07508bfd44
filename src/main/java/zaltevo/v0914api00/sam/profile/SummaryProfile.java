/*
 * Builds the summary section of a storage-array profile report and writes it into a
 * DocumentWrapper as text lines and two-column tables. The constructor stores a
 * StorageArrayFacade, and addSummaryReport reads one StorageArrayInfo from it. The report covers
 * the header, notes on uncertified trays and drives, and counts of controllers, groups, volumes,
 * snapshots, mirrors, copies, drives and hot spares. It then adds access-volume LUNs, the default
 * host type, current and staged firmware, the alarm state, cache settings, media scan, failover
 * delay and world-wide names. Private counting helpers each re-read the drive or tray list from
 * the facade, and getHeaderText caches its first result in m_HeaderText.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.LunMappingInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.sam.util.UtilDate;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.symbol.SACache;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Class creates a simple summary profile report
 */
class SummaryProfile
{
    // Text style constants
    private static final int BOLD = 1;
    /**
     * Style codes passed to DocumentWrapper text calls: BOLD for the header and the count lines,
     * STRONG for section titles such as the notes and summary headings.
     */
    private static final int STRONG = 8;
    
	// Constants for report tables
	private static final int NUMBER_COLUMNS			 = 2;
	
	private static final int NUMBER_ROWS_VOLUMES_TABLE = 2;
	/**
	 * These widths go to addTable unchanged with each cell grid; the snapshot and advanced-feature
	 * tables reuse the volumes widths.
	 */
	private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = { 40, 40 };
	
	private static final int NUMBER_ROWS_DRIVES_TABLE = 3;
	private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = { 40, 40 };

	private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 2;
	/**
	 * The second column is wider (60) because its cells hold a joined LUN list and a host type
	 * label with its index.
	 */
	private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = { 30, 60 };

	/**
	 * Eight rows: the current heading, two current versions, the pending heading, staged-download
	 * support and three staged values.
	 */
	private static final int NUMBER_ROWS_FIRMWARE_TABLE = 8;
	private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE = { 40, 40 };

	/**
	 * Rows are addressed by position: battery configuration in row 0, then flush start, flush stop
	 * and block size in rows 2 to 4.
	 */
	private static final int NUMBER_ROWS_CACHING_TABLE = 5;
	private static final int[] COLUMN_WIDTHS_CACHING_TABLE = { 50, 40 };

	private static final int NUMBER_ROWS_HOTSPARE_TABLE = 2;
	/**
	 * The narrow widths suit the short hot-spare breakdown, which is indented under the drives
	 * table.
	 */
	private static final int[] COLUMN_WIDTHS_HOTSPARE_TABLE = { 10, 10 };

	/**
	 * Prefixed to labels so the rows sit visibly under the current and pending configuration
	 * heading rows of the firmware table.
	 */
	private static final String TABLE_CELL_INDENT = "   ";

	/**
	 * Every StorageArrayInfo read goes through this facade; it is assigned only in the
	 * constructor.
	 */
	StorageArrayFacade m_Facade;
	/**
	 * Stays empty until the first getHeaderText call and then holds the formatted header for every
	 * later call.
	 */
	String m_HeaderText = "";

	/**
	 * Nothing is read from the facade here; reads happen when addSummaryReport or a counting
	 * helper runs.
	 */
	SummaryProfile( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}

	/**
	 * Formats the header from the array's user label and the current date, but only on the first
	 * call; later calls return the cached string, even if a different saInfo is passed, so a
	 * repeated report keeps its first timestamp.
	 */
	String getHeaderText( StorageArrayInfo saInfo)
	{
		final StringBuffer text = new StringBuffer( "" );
		// Slot 0 holds the label and slot 1 the date string, the order in which the header
		// resource is formatted.
		final Object[] items = new Object[ 2 ];

		// An empty cache means the header has not been built yet.
		if( m_HeaderText.length() == 0 )
		{
			items[0] = saInfo.getUserAssignedLabel();
			items[1] = new UtilDate().toString();
			Profile.appendIndentedString( text, ProfileResource.getString("PROFILE_TEXT_HEADER"), items, 0 );
			m_HeaderText = text.toString();
		}

		return m_HeaderText;
	}

    /**
     * Writes the whole summary in a fixed order, from header to world-wide names. Each section
     * either adds text or builds a cell grid and hands it to addTable. Indent calls are paired:
     * the indent after the summary heading is undone only by the final unindent, so any new
     * section must sit between them.
     */
    public void addSummaryReport( final DocumentWrapper wrapper )
    {
        // One-slot array reused for every single-placeholder MessageFormat call; each section
        // overwrites slot 0 before it formats.
        final Object[] arguments = new Object[1];       
        // Two-slot array reused for total and maximum volumes, mirrors used and maximum, and host
        // type label and index; each use rewrites both slots first.
        final Object[] tableLabelValues = new Object[2];
        
        // Parallel vectors in which the same index forms one table row. They are filled, copied
        // into a grid and cleared, then reused for the advanced-feature table.
        Vector reportLabels = new Vector();
        Vector reportValues = new Vector();
        
        int counter = 0;
        int volumeCount = 0;
        // Never changed below, so the total volume figure and the access-volume row always count
        // exactly one access volume.
        int accessVolumeCount = 1;      //  Default number of Access volumes  
        int repositoryVolumeCount = 0;
        int mirrorVolumeCount = 0;

        // Hot spares not covering any drive; in-use spares are counted separately below.
        int standbyDriveCount = 0;

        int inUseDriveCount = 0;
        
        
        // Local reference to the current StorageArrayInfo object.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
            //  Temporary local assignment for convenience:
        int alarmDivisor = 60;
        
        
        // Summary Profile Report
        wrapper.addTextLine ( getHeaderText( saInfo ), BOLD );
        // The header is followed by a blank line before any notes.
        wrapper.addNewLine();
        
        // Computed once up front because the counts drive both the notes block here and the
        // certified-drive lines further down.
        int uncertifiedTrayCount = getUncertifiedTrayCount();
        int uncertifiedDriveCount = getUncertifiedDriveCount();
        
        // Print number of uncertified disks/trays (if we have any)
        if (uncertifiedDriveCount > 0 || uncertifiedTrayCount > 0)
        {
            wrapper.addTextLine ( ProfileResource.getString ("PROFILE_NOTES"), STRONG );
            // Indents the note lines under the notes title; the unindent below closes this block
            // only.
            wrapper.indent();
                    //  One standard message is shown, whatever the number
                    //  of uncertified trays.
            if ( uncertifiedTrayCount > 1)
            {
                // A count above 1 selects the plural resource and exactly 1 the singular; a zero
                // tray count adds no tray line while drive lines may still appear.
                wrapper.addTextLine ( ProfileResource.getString ("PROFILE_UNCERTIFIED_TRAYS") );
            }
            else if ( uncertifiedTrayCount == 1)
            {
                wrapper.addTextLine ( ProfileResource.getString ("PROFILE_UNCERTIFIED_TRAY") );
            }
            
                //  One standard message is shown, whatever the number
                //  of uncertified drives.
            if ( uncertifiedDriveCount > 1)
            {
                wrapper.addTextLine ( ProfileResource.getString ("PROFILE_UNCERTIFIED_DRIVES") );
            }
            else if ( uncertifiedDriveCount == 1)
            {
                wrapper.addTextLine ( ProfileResource.getString ("PROFILE_UNCERTIFIED_DRIVE") );
            }
            
            wrapper.unindent();
        }
        
        // The summary heading is always written, whether or not any notes precede it.
        wrapper.addTextLine( ProfileResource.getString( "PROFILE_SUMMARY" ), STRONG );
        wrapper.addNewLine();
        // Matched by the unindent at the very end of this method, so every section below is
        // indented one level under the heading.
        wrapper.indent();
        
        //  Controllers
        counter = saInfo.getControllerInfos().length;
        
        // A redundancy mode value of 2 adds the simplex line before the controller count; any
        // other value adds nothing.
        if ( m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2 )
        {
            wrapper.addTextLine ( ProfileResource.getString ( "PROFILE_SIMPLEX_REDUNDANCY_MODE" ) );
        }

        // Passing a string rather than a number keeps MessageFormat from applying locale number
        // formatting, so 1500 prints as 1500, not 1,500.
        arguments[0] = Integer.toString (counter);
        wrapper.addTextLine ( MessageFormat.format( ProfileResource.getString ( "PROFILE_NUM_CONTROLLERS" ), (Object[])arguments), BOLD );
        wrapper.addNewLine();
        
        // Groups
        counter = saInfo.getVolumeGroupInfos().length;
        arguments[0] = Integer.toString (counter);
        wrapper.addTextLine ( MessageFormat.format( ProfileResource.getString ( "PROFILE_NUM_GROUPS" ), (Object[])arguments), BOLD );
        wrapper.addNewLine();
        
        // Volumes
        VolumeInfo[] volumeInfos = saInfo.getVolumeInfos();
        // Each volume lands in exactly one bucket, checked in order: repository first, then role 2
        // as mirror, else standard. A repository volume that also has role 2 counts only as
        // repository.
        for (int tempIndex = 0; tempIndex < volumeInfos.length; tempIndex++)
        {
            if ( volumeInfos[tempIndex].isRepository() )
            {
                repositoryVolumeCount++;
            }                
            else if ( volumeInfos[tempIndex].hasVolumeRole(2) )
            {
                mirrorVolumeCount++;
            }
            else
            {
                volumeCount++;
            }
            
        }
        
        //  Total Volumes
        tableLabelValues[0] = Integer.toString ( volumeCount + repositoryVolumeCount + mirrorVolumeCount + accessVolumeCount );
        // With 10 standard, 2 repository and 1 mirror volume, slot 0 becomes 14 (including the
        // fixed access volume), shown against this maximum.
        tableLabelValues[1] = Integer.toString( saInfo.getFeatureParameters().getMaxVolumes() );
        wrapper.addText( MessageFormat.format( ProfileResource.getString( "PROFILE_NUM_TOTAL_VOLUMES" ),
        tableLabelValues), BOLD );
                
        // Add each element of the Volumes Table
        reportLabels.add(new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_STANDARD_VOLUMES")));
        // The standard and access-volume rows are always present, so the volumes table has two or
        // three rows.
        reportValues.add(new DocumentTableCell(Integer.toString( volumeCount ) ) );
        
        reportLabels.add(new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES")));
        reportValues.add(new DocumentTableCell(Integer.toString( accessVolumeCount ) ) );
        
        //  Add Mirror Repository info only if Remote Mirroring is enabled and active, or mirror repositories exist:
        if (saInfo.isPremiumFeatureEnabled(13) && saInfo.getRemoteMirroringActive() || mirrorVolumeCount > 0)
        {
            reportLabels.add(new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY")));
            reportValues.add(new DocumentTableCell(Integer.toString( mirrorVolumeCount ) ) );
        }
        
        // Add simple two column table
        final DocumentTableCell[][] volumeTableCells = new DocumentTableCell[reportLabels.size()] [NUMBER_COLUMNS];
        
        // Copies the parallel vectors into an N-by-2 grid: label in column 0, value in column 1.
        for (int tempIndex = 0; tempIndex < reportLabels.size(); tempIndex++)
        {
            volumeTableCells[tempIndex][0] = (DocumentTableCell) reportLabels.elementAt(tempIndex);
            volumeTableCells[tempIndex][1] = (DocumentTableCell) reportValues.elementAt(tempIndex);
        }
        // The volumes table is indented one extra level under the total-volumes text, then the
        // previous level is restored.
        wrapper.indent();
        wrapper.addTable( volumeTableCells, COLUMN_WIDTHS_VOLUMES_TABLE );                   
        wrapper.unindent();
        wrapper.addNewLine();
        // Both vectors must be emptied here, or the advanced-feature table below would repeat the
        // volume rows.
        reportLabels.clear();
        reportValues.clear();
        
        // The snapshot table appears when feature 12 is enabled or snapshots exist; its repository
        // row reuses the count from the volume loop.
        if ( saInfo.isPremiumFeatureEnabled(12) || saInfo.getSnapshotVolumeInfos().length > 0)
        {
            // A fixed grid of two rows: snapshots and repositories.
            final DocumentTableCell[][] temptableCells = new DocumentTableCell[2] [NUMBER_COLUMNS];
            
            temptableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_SNAPSHOTS"));
            temptableCells[0][1] = new DocumentTableCell(Integer.toString( saInfo.getSnapshotVolumeInfos().length) );
            temptableCells[1][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_REPOSITORIES"));
            temptableCells[1][1] = new DocumentTableCell(Integer.toString( repositoryVolumeCount ) );
            wrapper.addTable(temptableCells, COLUMN_WIDTHS_VOLUMES_TABLE);
            wrapper.addNewLine();
        }
        
        // The missing-volume line is written only when at least one ghost volume exists.
        if(saInfo.getGhostVolumeInfos().length > 0)
        {
           arguments[0] = Integer.toString (saInfo.getGhostVolumeInfos().length); 
           wrapper.addTextLine ( MessageFormat.format( ProfileResource.getString ( "PROFILE_NUM_MISSING_VOLUMES" ), (Object[])arguments) );
        }
        
        //  Add Mirror Volumes % used info only if Remote Mirroring is enabled and active, or mirrors exist:
        if (saInfo.isPremiumFeatureEnabled(13) && saInfo.getRemoteMirroringActive() || saInfo.getMirrorProxyVolumeInfos().length > 0 )
        {
            // The value shows used against maximum; both slots of tableLabelValues are overwritten
            // here, since the total-volume values were already consumed.
            reportLabels.add(new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_MIRRORS")));
            tableLabelValues[0] = Integer.toString( saInfo.getMirrorProxyVolumeInfos().length);
            tableLabelValues[1] = Integer.toString( saInfo.getFeatureParameters().getMaxMirrors() );
            reportValues.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString ("PROFILE_SUMMARY_NUM_OF_TOTAL_USED"), tableLabelValues)));
        }
        //  Add Copy Volumes info only if Volume Copy is enabled or copy pairs exist:
        if (saInfo.isPremiumFeatureEnabled(14) || saInfo.getVolumeCopyInfos().length > 0)
        {
            // The value is the number of copy pairs, with no maximum shown.
            reportLabels.add(new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_COPY_PAIRS")));
            reportValues.add(new DocumentTableCell(Integer.toString( saInfo.getVolumeCopyInfos().length) ) );
        }

        // Holds zero, one or two rows depending on the mirror and copy conditions; with zero the
        // table and its blank line are skipped.
        if ( reportLabels.size() > 0 )
        {
            final DocumentTableCell[][] advancedFeatureTableCells = new DocumentTableCell[reportLabels.size()] [NUMBER_COLUMNS];
    
            for (int tempIndex = 0; tempIndex < reportLabels.size(); tempIndex++)
            {
                advancedFeatureTableCells[tempIndex][0] = (DocumentTableCell) reportLabels.elementAt(tempIndex);
                advancedFeatureTableCells[tempIndex][1] = (DocumentTableCell) reportValues.elementAt(tempIndex);
            }        
            wrapper.addTable( advancedFeatureTableCells, COLUMN_WIDTHS_VOLUMES_TABLE );                   
            wrapper.addNewLine();
        }
        
        //  Drives and Hot Spares
        final DocumentTableCell[][] driveTableCells = new DocumentTableCell[NUMBER_ROWS_DRIVES_TABLE] [NUMBER_COLUMNS];
        // The same drive array feeds the drive total, the supported-type list and the hot-spare
        // counts.
        DriveInfo[] driveInfoArrays = saInfo.getDriveInfos();
        // counter is reused after the controller and group counts, so it must be reset before the
        // drive loop.
        counter = 0;
        
        //  Total drive count, skipping drives with status 6
        for (int tempIndex = 0; tempIndex < driveInfoArrays.length; tempIndex++)
        {
            // Drives whose status value is 6 are left out of the total, so 12 drives with 2 at
            // status 6 give 10.
            if (driveInfoArrays[tempIndex].getStatus().getValue() != 6)
            {                    
                counter++;
            }
        }
        
        driveTableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NUM_DRIVES"));
        driveTableCells[0][1] = new DocumentTableCell(Integer.toString( counter ) );
        driveTableCells[1][0] = new DocumentTableCell (ProfileResource.getString ("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES"));
        // The supported-type text is taken from all drives, including those skipped in the total
        // above.
        driveTableCells[1][1] = new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(driveInfoArrays));
        
        //  Collect HotSpare Drive info
        for (int tempIndex = 0; tempIndex < driveInfoArrays.length; tempIndex++)
        {
            // Hot-spare counting does not filter on status; a spare that reports a spared-for
            // drive is in use, otherwise it is standby.
            if ( driveInfoArrays[tempIndex].getHotSpare() )
            {
                if (driveInfoArrays[tempIndex].getSparedForDriveInfo() != null)
                {
                    inUseDriveCount++;
                }
                else
                {
                    standbyDriveCount++;
                }
            }
        }
        
        //  HotSpare Row Table Cell[2][]
        driveTableCells[2][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES"));
        // The total row is the sum of the two buckets, so it always equals the two rows of the
        // breakdown table.
        driveTableCells[2][1] = new DocumentTableCell (Integer.toString (inUseDriveCount + standbyDriveCount));
        // The drives table is written without indenting; the hot-spare breakdown below is indented
        // beneath it.
        wrapper.addTable(driveTableCells, COLUMN_WIDTHS_DRIVES_TABLE);
        
        final DocumentTableCell[][] hotSpareTableCells = new DocumentTableCell[NUMBER_ROWS_HOTSPARE_TABLE] [NUMBER_COLUMNS];
            //  Add a table which displays "HotSpare standby" and "HotSpare in use" info
        hotSpareTableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
        hotSpareTableCells[0][1] = new DocumentTableCell(Integer.toString (standbyDriveCount));
        
        hotSpareTableCells[1][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
        // The in-use row comes second, after standby, matching the order of the grid rows.
        hotSpareTableCells[1][1] = new DocumentTableCell(Integer.toString (inUseDriveCount));

        wrapper.indent();
        wrapper.addTable(hotSpareTableCells, COLUMN_WIDTHS_HOTSPARE_TABLE);
        wrapper.unindent();
        wrapper.addNewLine();
        
        //  Number of Certified Disks
        if (uncertifiedDriveCount > 0)
        {
            // getCertifiedDriveCount applies the same status and drive-data filters with the
            // opposite uncertified test, so the two numbers split the eligible drives: 8 eligible
            // with 1 uncertified print 7 and 1.
            arguments[0] = Integer.toString (getCertifiedDriveCount());
            wrapper.addText ( MessageFormat.format ( ProfileResource.getString ("PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES"), (Object[])arguments));
            arguments[0] = Integer.toString (uncertifiedDriveCount);
            wrapper.addText ( MessageFormat.format ( ProfileResource.getString ("PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES"), (Object[])arguments));
        }        
        
        //Access Volume
        final DocumentTableCell[][] accessVolumeTableCells = new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE] [NUMBER_COLUMNS];
        // Row 0 lists the access-volume LUNs and row 1 the default host type with its index.
        accessVolumeTableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_ACCESS_VOLUME"));
        
        // Mappings are scanned in the order returned; only those carrying an access volume
        // contribute a LUN.
        LunMappingInfo lmInfoArray[] = saInfo.getLunMappingInfos();
        StringBuffer luns = new StringBuffer();
        
        Vector accessLuns = new Vector();
        
        for(int tempIndex = 0; tempIndex < lmInfoArray.length; tempIndex++)
        {
            //If Access Volume is mapped to this lun, add to the vector
            if (lmInfoArray[ tempIndex].getAccessVolumeInfo() != null)
            {
                // Wrapped as Integer because Vector holds objects; it is unwrapped again when
                // joined.
                accessLuns.addElement(new Integer (lmInfoArray[ tempIndex].getLun()));
            }
        }
        
        // Joins the LUNs with LIST_SEPERATOR between them and none after the last, so LUNs 31 and
        // 7 give 31, separator, 7.
        if ( accessLuns.size() > 0 )
        {
            for(int tempIndex = 0; tempIndex < accessLuns.size() - 1; tempIndex++)
            {
                luns.append( ((Integer)accessLuns.elementAt(tempIndex)).intValue());
                luns.append( ProfileResource.getString("LIST_SEPERATOR"));
            }
            luns.append( ((Integer)accessLuns.elementAt(accessLuns.size() - 1)).intValue());
            // A StringBuffer is passed as is; MessageFormat formats such an argument through its
            // toString.
            arguments[0] = luns;
            accessVolumeTableCells[0][1] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString ("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"), (Object[])arguments));
        }
        else
        {
            // With no mapping carrying an access volume, the none-mapped text replaces the LUN
            // list.
            accessVolumeTableCells[0][1] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_NONE_MAPPED"));
        }
        
        accessVolumeTableCells[1][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_DEFAULT_HOST_OS"));
        // An index at or beyond the host-type array length shows NOT_AVAILABLE instead of
        // indexing; with 3 types, index 3 is not available.
        if (saInfo.getHostPortType().length <= saInfo.getDefaultHostPortTypeIndex() )
        {
            tableLabelValues[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
        {
            tableLabelValues[0] = HostTypeLabelTranslator.getTranslatedLabel(
                                    saInfo.getHostPortType()[saInfo.getDefaultHostPortTypeIndex()].getValue());
        }
            // Passed as an Integer, so MessageFormat formats the index as a number under the
            // current locale.
            tableLabelValues[1] = new Integer (saInfo.getDefaultHostPortTypeIndex());
        accessVolumeTableCells[1][1] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString ("PROFILE_SUMMARY_HOST_OS_INDEX") , (Object[])tableLabelValues));
        
        wrapper.addTable(accessVolumeTableCells, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE);
        wrapper.addNewLine();
        
        
        //Current and Pending Controller Firmware Info
        final DocumentTableCell[][] firmwareTableCells = new DocumentTableCell[NUMBER_ROWS_FIRMWARE_TABLE] [NUMBER_COLUMNS];
        firmwareTableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_CURRENT_CONFIGURATION"));
        // Heading rows get a single-space value cell so no grid cell is left empty.
        firmwareTableCells[0][1] = new DocumentTableCell(" " );
        
        StringBuffer value = new StringBuffer();
        
            //  Get controller(s) firmware version (from Controller):
        value.append(Convert.toVersionString(saInfo.getSaData().getFwVersion()));
        
        firmwareTableCells[1][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString ("PROFILE_FIRMWARE_VERSION"));
        // The current firmware version comes from Convert.toVersionString applied to the array's
        // firmware version value.
        firmwareTableCells[1][1] = new DocumentTableCell(value.toString());
        
        firmwareTableCells[2][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString ("PROFILE_NVSRAM_VERSION"));
        // The NVSRAM version is used as a string; an empty one is replaced below.
        value = new StringBuffer(saInfo.getSaData().getNvsramVersion());

        // An empty NVSRAM version shows NOT_AVAILABLE rather than a blank cell.
        if (value.length() <= 0)
        {
            value = new StringBuffer(ProfileResource.getString ("NOT_AVAILABLE"));
        }   
        firmwareTableCells[2][1] = new DocumentTableCell(value.toString());
        
        firmwareTableCells[3][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_PENDING_CONFIGURATION"));
        firmwareTableCells[3][1] = new DocumentTableCell(" " );
        
        firmwareTableCells[4][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString ("PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED"));
        // YES or NO depends only on whether staged download is supported, not on whether anything
        // is staged.
        if (saInfo.isStagedDownloadSupported() )
        {
            firmwareTableCells[4][1] = new DocumentTableCell(ProfileResource.getString("YES"));
        }
        else
        {
            firmwareTableCells[4][1] = new DocumentTableCell(ProfileResource.getString("NO"));
        }
        
        firmwareTableCells[5][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString ("PROFILE_FIRMWARE_VERSION"));
        // Rows 5 to 7 share one pattern: a valid staged area shows the staged value, otherwise
        // supported download shows the staged-none text, otherwise not-applicable.
        if (saInfo.isStagedAreaValid())
        {
            value = new StringBuffer(Convert.toVersionString( saInfo.getStagedFirmware().getAppVersion() ));
        }
        else if (saInfo.isStagedDownloadSupported())
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_STAGED_NONE"));
        }
        else
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_NOT_APPLICABLE"));
        }
        firmwareTableCells[5][1] = new DocumentTableCell(value.toString() );
        
        firmwareTableCells[6][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString ("PROFILE_NVSRAM_VERSION"));
        // The staged NVSRAM row also requires SamUtilities.stagedNVSRAMValid; the byte version
        // passes through trimByteArray before display.
        if (saInfo.isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(saInfo) )
        {
            value = new StringBuffer(SamUtilities.trimByteArray((saInfo.getStagedFirmware().getNvsramVersion()) ));
        }
        else if (saInfo.isStagedDownloadSupported())
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_STAGED_NONE"));
        }
        else
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_NOT_APPLICABLE"));
        }
        firmwareTableCells[6][1] = new DocumentTableCell(value.toString() );
        
        
        firmwareTableCells[7][0] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"));
        if (saInfo.isStagedAreaValid() )
        {
            // The timestamp is in seconds; the 1000L factor makes the product a long, so large
            // second counts do not overflow int on the way to milliseconds.
            value = new StringBuffer(((Date)(new Date (1000L * saInfo.getStagedFirmware().getTimeStamp()))).toString());
        }
        else if (saInfo.isStagedDownloadSupported())
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_STAGED_NONE"));
        }
        else
        {
            value = new StringBuffer(ProfileResource.getString ("PROFILE_SUMMARY_NOT_APPLICABLE"));
        } 
        firmwareTableCells[7][1] = new DocumentTableCell(value.toString());
        // The firmware table is always written, whatever the staged state.
        wrapper.addTable(firmwareTableCells, COLUMN_WIDTHS_FIRMWARE_TABLE);
        wrapper.addNewLine();
        
        // Audible Alarms
        if( saInfo.getAlarms() != null && saInfo.getAlarms().length > 0)
        {
            // Only the first alarm's status is read: values 1, 3 and 4 show ENABLED, 2 DISABLED
            // and 5 UNKNOWN; any other value writes a standalone UNKNOWN line before the formatted
            // alarm line.
            switch(saInfo.getAlarms()[0].getStatus().getValue())
            {
                case 1: 
                {
                    arguments[0] = ProfileResource.getString("ENABLED");        
                    break;
                }
                case 2: 
                {
                    arguments[0] = ProfileResource.getString("DISABLED");        
                    break;
                }
                case 3: 
                {
                    arguments[0] = ProfileResource.getString("ENABLED");
                    break;
                }
                case 4: 
                {
                    arguments[0] = ProfileResource.getString("ENABLED");
                    break;
                }
                case 5: 
                {
                    arguments[0] = ProfileResource.getString("UNKNOWN");
                    break;
                }
                default :
                { wrapper.addTextLine(ProfileResource.getString("UNKNOWN")); break;}
            }
            
            // The alarm line is formatted with whatever the switch left in slot 0.
            wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("CONTROLLER_TRAY_AUDIBLE_ALARM"), (Object[])arguments));
            wrapper.addNewLine();
        }
        
        //  Caching stats go here
        final DocumentTableCell[][] cacheInfoTableCells = new DocumentTableCell[NUMBER_ROWS_CACHING_TABLE] [NUMBER_COLUMNS];
        
        cacheInfoTableCells[0][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_BATTERY_CONFIG"));
        // The flag reports that the battery is absent from the configuration, so true shows NO and
        // false shows YES.
        if ( saInfo.getFeatureParameters().getBattery_not_in_configuration() )
        {
            cacheInfoTableCells[0][1] = new DocumentTableCell(ProfileResource.getString("NO"));
        }
        else
        {
            cacheInfoTableCells[0][1] = new DocumentTableCell(ProfileResource.getString("YES"));
        }
        
        // One cache-parameter object supplies the flush thresholds and the block size.
        SACache cacheParams = saInfo.getCache();
        
        cacheInfoTableCells[2][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_START_CACHE_FLUSH"));
        // Both flush thresholds are printed as raw integers with no unit conversion.
        cacheInfoTableCells[2][1] = new DocumentTableCell(Integer.toString( cacheParams.getDemandFlushThreshold() ));
        
        cacheInfoTableCells[3][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_STOP_CACHE_FLUSH"));
        cacheInfoTableCells[3][1] = new DocumentTableCell(Integer.toString( cacheParams.getDemandFlushAmount() ));
        
        cacheInfoTableCells[4][0] = new DocumentTableCell(ProfileResource.getString ("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE"));
        // Integer division by 1024 truncates: 4096 shows 4 and 1000 shows 0.
        cacheInfoTableCells[4][1] = new DocumentTableCell(Integer.toString( cacheParams.getCacheBlkSize()/1024 ));
        
        // The caching table is always written, even if some of its values are zero.
        wrapper.addTable(cacheInfoTableCells, COLUMN_WIDTHS_CACHING_TABLE);
        wrapper.addNewLine();
        
        // A period of 0 shows DISABLED; any other value is printed as its number.
        if ( saInfo.getMediaScanPeriod() == 0 )
        {
            arguments[0] = ProfileResource.getString("DISABLED");
        }
        else
        {
            arguments[0] = Integer.toString (saInfo.getMediaScanPeriod());
        }
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_SA_MEDIA_SCAN_DURATION"), (Object[])arguments));
        wrapper.addNewLine();
            //  Convert time from seconds to minutes
        arguments[0] = new Integer (saInfo.getVolXferAlertDelayPeriod()/alarmDivisor);
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY"), (Object[])arguments));
        wrapper.addNewLine();
        
        // The safe ID's world-wide name bytes are rendered through SamUtilities.byteToString with
        // a false flag.
        arguments[0] = SamUtilities.byteToString( saInfo.getSafeId().getWorldWideName(), false );
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_SAFE_ID"), (Object[])arguments));
        wrapper.addNewLine();
        
        // This world-wide name comes from the array's own SaData ID, not from the safe ID above.
        arguments[0] = SamUtilities.byteToString( saInfo.getSaData().getSaId().getWorldWideName(), false );
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_SA_WWN_ID"), (Object[])arguments));
        wrapper.addNewLine();
        
        // Closes the indent opened after the summary heading, leaving the wrapper at its entry
        // level.
        wrapper.unindent();
    }
    
    
    /**
     * Counts drives that pass the status and drive-data filters and are flagged uncertified; it
     * mirrors getCertifiedDriveCount except for the uncertified test.
     */
    private int getUncertifiedDriveCount ()
    {
        int certifiedDriveCount = 0; 
        // The drive list is fetched afresh from the facade on each call rather than passed in.
        DriveInfo[] driveInfoArray = m_Facade.getStorageArrayInfo().getDriveInfos();
        
        //  Query each drive and flag it if it is uncertified
        for (int tempIndex = 0; tempIndex < driveInfoArray.length; tempIndex++)
        {
            int driveStatusValue = driveInfoArray[tempIndex].getStatus().getValue();
            //  Only drives with a status other than 6, 4 or 5 and valid drive data count
            if (driveStatusValue != 6 &&
            	driveStatusValue != 4 &&
            	driveStatusValue != 5 &&
            	!(driveInfoArray[tempIndex].getInvalidDriveData())  &&
            	(driveInfoArray[tempIndex].getUncertified()) )
            { 
            	certifiedDriveCount++;
            }
        
        }
        return certifiedDriveCount;  
    }
    
    
    /**
     * Counts trays whose uncertified flag is set; an empty tray list gives 0.
     */
    private int getUncertifiedTrayCount ()
    {
        int certifiedTrayCount = 0; 
        TrayInfo[] trayInfoArray = m_Facade.getStorageArrayInfo().getTrayInfos();
    
        //  Query each tray and flag it if it is uncertified
        for (int tempIndex = 0; tempIndex < trayInfoArray.length; tempIndex++)
        {
            // Each flagged tray adds one, so the caller can choose between the singular and plural
            // note.
            if (trayInfoArray[tempIndex].getUncertifiedTray())
            {
                certifiedTrayCount++;
            }
        }
        
        return certifiedTrayCount;  
    }
    
    /**
     * Counts eligible drives that are not flagged uncertified; used only when at least one
     * uncertified drive exists.
     */
    private int getCertifiedDriveCount ()
    {
        int certifiedDriveCount = 0; 
        // The array info is fetched again through the facade rather than reusing the reference
        // held by addSummaryReport.
        DriveInfo[] driveInfoArray = m_Facade.getStorageArrayInfo().getDriveInfos();
    
        //  Query each drive and flag it if it is certified
        for (int tempIndex = 0; tempIndex < driveInfoArray.length; tempIndex++)
        {							
        	int driveStatusValue = driveInfoArray[tempIndex].getStatus().getValue();
			//  Only drives with a status other than 6, 4 or 5 and valid drive data count
			if ( driveStatusValue != 6 &&
				 driveStatusValue != 4 &&
				 driveStatusValue != 5 &&
            	 !(driveInfoArray[tempIndex].getInvalidDriveData())  &&
            	 !(driveInfoArray[tempIndex].getUncertified()) )
			{
                certifiedDriveCount++;
            }
        }
        
        // Returned as a plain count, which the report formats as a string.
        return certifiedDriveCount;  
    }

};
