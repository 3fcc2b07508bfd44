/*
 * Renders the standard-volume part of a configuration profile into a DocumentWrapper. The public
 * constructor filters and sorts the array's volumes once. addVolumeReport then writes a summary
 * table through addVolumeSummary and addVolumeSummaryTable, and for each volume the base and
 * additional property tables through addVolumeReportFor. Each property table is built as two
 * parallel Vectors of label and value cells, which are paired into a two-column cell grid, with
 * shared empty cells serving as spacer rows. Icon lookups map status, drive type and modification
 * priority codes to resource icon URLs, and buildVolumeSummarySection renders the summary as plain
 * text.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.shared.TextDocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeProfile
{
	/**
	 * Display strings for the write cache flush setting, looked up with the cache flush modifier
	 * value as a direct index. The sixteen entries cover indexes 0 to 15, and the last one is the
	 * localized no-limit text, resolved once when the class loads.
	 */
	static final String[] m_WriteCacheAfter = { "0.00",
			"0.25",
			"0.50",
			"0.75",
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

	static final int[] COLUMN_WIDTH_SUMMARY_TABLE = new int[]{ 30, 25, 15, 15, 15 };
	/**
	 * Label and value column widths shared by both tables written in addBasePropertiesReport.
	 */
	static final int[] COLUMN_WIDTH_DETAIL_TABLE = new int[]{ 40, 90 };
	/**
	 * Widths for the single table written by addAdditionalPropertiesReportFor.
	 */
	static final int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = new int[]{ 60, 40 };

	/**
	 * Column count of every label/value grid: column 0 holds the label cell and column 1 the value
	 * cell.
	 */
	static final int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;
	/**
	 * The summary grid and its header row are sized to this plus one, which gives six columns.
	 */
	static final int NUMBER_COLUMNS_SUMMARY_TABLE = 5;

	static final String SPACE = " ";
	/**
	 * Prefixed to label text so property names sit under the bold volume name row; two copies mark
	 * the cache sub-settings under write cache.
	 */
	static final String TABLE_INDENT = "   ";

	/**
	 * Passed to addTextLine and setAttributes to request bold text.
	 */
	static final int BOLD = 1;
	static final int STRONG = 8;

	static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

	/**
	 * Source for the volume group, drive, battery and RAID display lookups; assigned by the public
	 * constructor.
	 */
	protected StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Filtered and sorted volumes captured by buildVolumes at construction. addVolumeReport reads
	 * only this snapshot.
	 */
	private VolumeInfo[] m_VolumeInfos;

	/**
	 * Leaves both m_StorageArrayInfo and m_VolumeInfos null.
	 */
	protected VolumeProfile()
	{
		super();
	}

	/**
	 * buildVolumes reads m_StorageArrayInfo, so the field has to be assigned before the volume
	 * list is built.
	 */
	public VolumeProfile( StorageArrayInfo storageArrayInfo )
	{
		super();
		m_StorageArrayInfo = storageArrayInfo;
		m_VolumeInfos = buildVolumes();
	}

	/**
	 * Volume Profile.  The "standard-only" volumes sub-section of the top level <i>Logical Objects</i> section of the Configuration
	 * Profile Document.<br/>
	 * If there are no volumes, the volume count and an informational message are added.  Otherwise, the summary and detail subsections
	 * are added.<br/>
	 * <br/>
	 * Note : The assumption here is that the document is at the correct "level".  The added subsections will be one "level" inward.
	 * 
	 * @param document
	 *            The document to append the volume report to.
	 */
	public void addVolumeReport( DocumentWrapper document )
	{
		Object[] values = new Object[1];
		// Details written from this method always include the associated volume group row.
		boolean includeVolumeGroup = true;

		document.addTextLine( Resource.getString( "PROFILE_STANDARD_VOLUMES" ), BOLD );
		document.addNewLine();

		// With no volumes, only the count line (here always "0") and the informational line are
		// written; no summary or detail subsection follows.
		if( m_VolumeInfos.length == 0 )
		{
			document.indent();

			values[0] = Integer.toString( m_VolumeInfos.length );
			document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), values ), BOLD );
			document.addTextLine( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );
		}
		else
		{
			document.addTextLine( Resource.getString( "PROFILE_SUMMARY_SUBSECTION" ), BOLD );
			document.addNewLine();
			// Summary content sits one level in. The unindent before the details heading returns
			// to the section level, and the final unindent closes the details level.
			document.indent();

			addVolumeSummary( document, m_VolumeInfos );

			document.addNewLine();
			document.unindent();
			document.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), BOLD );
			document.addNewLine();
			document.indent();

			// Volumes appear in the sorted order of m_VolumeInfos, each followed by a blank line.
			for( int i = 0; i < m_VolumeInfos.length; i++ )
			{
				addVolumeReportFor( document, m_VolumeInfos[i], includeVolumeGroup );
				document.addNewLine();
			}

			document.unindent();
		}
	}

	/**
	 * Writes the base tables and then the cache and media scan table for one volume, separated by
	 * a blank line. includeVolumeGroup decides whether the associated volume group row appears.
	 */
	public void addVolumeReportFor( DocumentWrapper document, VolumeInfo vInfo, boolean includeVolumeGroup )
	{
		addBasePropertiesReport( document, vInfo, includeVolumeGroup );
		document.addNewLine();
		addAdditionalPropertiesReportFor( document, vInfo );
	}

	/**
	 * Writes two label/value tables for one volume: first identity, status, capacity, RAID, drive
	 * and owner rows, then segment size, reserved capacity and modification priority. Labels go
	 * into attributesVector and values into valueVector in lockstep, so both must gain exactly one
	 * cell per row for the index-by-index pairing to line up.
	 */
	public void addBasePropertiesReport( DocumentWrapper document, VolumeInfo vInfo, boolean includeVolumeGroup )
	{
		// One-slot argument array for MessageFormat, overwritten before each format call.
		Object[] values = new Object[1];
		Vector attributesVector = new Vector();
		Vector valueVector = new Vector();
		DocumentTableCell documentTableCell;

		//Base Volume Properties
		String volumeName = vInfo.getUserAssignedLabel();

		documentTableCell = new DocumentTableCell();
		documentTableCell.setText( Resource.getString( "VOLUME_NAME" ) );
		documentTableCell.setAttributes( BOLD );
		attributesVector.add( documentTableCell );

		//Volumes with no names will have a name of "Unnamed"
		if( volumeName.length() == 0 )
		{
			volumeName = Resource.getString( "UNNAMED" );
		}
		documentTableCell = new DocumentTableCell();
		documentTableCell.setText( volumeName );
		// The name value cell is bold like its label, so each volume's block opens with a bold
		// header row.
		documentTableCell.setAttributes( BOLD );
		valueVector.add( documentTableCell );

		// Spacer row after the name. addNewLine adds the same empty cell to both vectors, which
		// keeps them the same length.
		addNewLine( attributesVector, valueVector );

		//Volume Status
		documentTableCell = new DocumentTableCell();
		documentTableCell.setText( TABLE_INDENT + Resource.getString( "VOLUME_STATUS" ) );
		attributesVector.add( documentTableCell );

		documentTableCell = new DocumentTableCell();
		documentTableCell.setText( vInfo.getStatusString() );
		// The icon comes from getStatusIconURLFor, so an offline volume shows the failed icon
		// whatever its status text says.
		documentTableCell.setIconURL( getStatusIconURLFor( vInfo ) );

		valueVector.add( documentTableCell );

		addNewLine( attributesVector, valueVector );

		//Capacity
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "VOLUME_CAPACITY" ) ) );
		// DisplayCapacity formats the raw capacity for display; the summary table uses the same
		// conversion.
		valueVector.add( new DocumentTableCell( new DisplayCapacity( vInfo.getCapacity(), true ).toString() ) );

		//World Wide Id
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "VOLUME_ID" ) ) );
		valueVector.add( new DocumentTableCell( vInfo.getWorldWideNameString() ) );

		//Volume SSID
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "VOLUME_SSID" ) ) );
		valueVector.add( new DocumentTableCell( Integer.toString( vInfo.getVolumeHandle() ) ) );

		//Associated Volume Group
		if( includeVolumeGroup )
		{
			attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "ASSOCIATED_VOLUME_GROUP" ) ) );
			// Taken from the volume's own group object, while the drive type rows below resolve
			// the group through m_StorageArrayInfo by its reference.
			valueVector.add( new DocumentTableCell( vInfo.getVolumeGroupInfo().getUserAssignedLabel() ) );
		}

		//Base RAID Level
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "BASE_RAID_LEVEL" ) ) );

		// The cell starts with the numeric RAID display value, for example "5". With extreme
		// protection it becomes "5", a space, and then the localized extreme protection label.
		documentTableCell = new DocumentTableCell( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, vInfo ) ) );

		if( vInfo.getExtremeProtection() )
		{
			documentTableCell.setText( documentTableCell.getText() + SPACE + Resource.getString( "EXTREME_PROTECTION" ) );
		}

		valueVector.add( documentTableCell );

		addNewLine( attributesVector, valueVector );

		//Drive Type (Volume Group)
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "VOLUME_DRIVE_TYPE" ) ) );

		// Only the first drive returned for the volume's group determines the drive type and icon
		// shown.
		VolumeGroupInfo volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( vInfo.getVolumeGroupRef() );
		DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );
		// An empty drive list yields UNKNOWN with no icon, instead of reading element 0.
		if( driveInfos.length > 0 )
		{
			// Uses the long format string here; the summary table uses the short form of the same
			// drive type value.
			documentTableCell = new DocumentTableCell( SamUtilities.driveTypeValueToLongFormatString( driveInfos[0].getPhyDriveType()
					.getValue() ) );
			documentTableCell.setIconURL( getDriveTypeURLFor( driveInfos[0] ) );
		}
		else
		{
			documentTableCell = new DocumentTableCell( Resource.getString( "UNKNOWN" ) );
			documentTableCell.setIconURL( null );
		}

		valueVector.add( documentTableCell );

		//Tray Loss Protection (Volume Group)
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "TRAY_LOSS_PROTECTION" ) ) );

		// Tray loss protection is a group property, read from the group resolved above.
		if( volumeGroupInfo.getTrayLossProtection() )
		{
			valueVector.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
		}

		addNewLine( attributesVector, valueVector );

		//~~~~~~~~~~~~~
		//Preferred Owner and Current Owner
		//~~~~~~~~~~~~~

		//Preferred Owner
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "PREFERRED_OWNER" ) ) );
		// The slot name fills the single placeholder of VOLUME_CONTROLLER_IN_SLOT; the current
		// owner is formatted with the same pattern.
		values[0] = vInfo.getPreferredManagerInfo().getControllerSlotName();
		valueVector.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), values ) ) );

		//Current Owner
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "CURRENT_OWNER" ) ) );
		values[0] = vInfo.getCurrentManagerInfo().getControllerSlotName();
		valueVector.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), values ) ) );

		// One row per label cell; row i pairs attributesVector element i with valueVector element
		// i.
		DocumentTableCell[][] table =
			new DocumentTableCell[attributesVector.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

		for( int i = 0; i < attributesVector.size(); i++ )
		{
			table[i][0] = (DocumentTableCell)attributesVector.get( i );
			table[i][1] = (DocumentTableCell)valueVector.get( i );
		}

		//Add the table to the document
		document.addTable( table, COLUMN_WIDTH_DETAIL_TABLE );

		// Both vectors are emptied and reused so the second table starts again from row zero.
		document.addNewLine();
		attributesVector.clear();
		valueVector.clear();

		//Segment Size
		values = new Object[1];

		// The segment size is cast to int before dividing by 1024, so 131072 shows as 128 and any
		// remainder is dropped.
		values[0] = Integer.toString( (int)( vInfo.getSegmentSize() ) / 1024 );
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "SEGMENT_SIZE" ) ) );
		valueVector.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), values ) ) );

		//DSS Pre-alloc [reserved capacity] Enabled
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE" ) ) );

		// Whether capacity is reserved; the next row shows the maximum segment size only when this
		// is enabled.
		if( vInfo.getDssPreallocEnabled() )
		{
			valueVector.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
		}

		//DSS Pre-alloc Segment Size
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "MAXIMUM_FUTURE_SEGMENT_SIZE" ) ) );

		if( vInfo.getDssPreallocEnabled() )
		{
			// Same kilobyte conversion as the segment size, but passed as an Integer: 524288
			// becomes 512.
			values[0] = new Integer( vInfo.getDssMaxSegmentSize() / 1024 );
			valueVector.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), values ) ) );
		}
		else
		{
			// When pre-allocation is disabled, the not-applicable text replaces the size.
			valueVector.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) ) );
		}

		//Modification Priority
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "MODIFICATION_PRIORITY" ) ) );

		documentTableCell = new DocumentTableCell( vInfo.getModificationPriorityString() );
		// The icon is chosen by getModificationPriorityURL from the reconstruction priority value.
		documentTableCell.setIconURL( getModificationPriorityURL( vInfo ) );

		valueVector.add( documentTableCell );

		// The second table uses the same detail widths; no spacer rows were added to it.
		table = new DocumentTableCell[attributesVector.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

		for( int i = 0; i < attributesVector.size(); i++ )
		{
			table[i][0] = (DocumentTableCell)attributesVector.get( i );
			table[i][1] = (DocumentTableCell)valueVector.get( i );
		}

		//Add the table to the document
		document.addTable( table, COLUMN_WIDTH_DETAIL_TABLE );
	}

	/**
	 * Adds one spacer row by putting the same empty cell into both vectors. Because the instance
	 * is shared, any later change to it shows in both columns.
	 */
	private static void addNewLine( Vector attributesVector, Vector valueVector )
	{
		DocumentTableCell documentTableCell = new DocumentTableCell();

		attributesVector.add( documentTableCell );
		valueVector.add( documentTableCell );
	}

	/**
	 * Writes the cache, media scan and redundancy check table for one volume, building the label
	 * and value vectors in lockstep as the base table does. Some rows are conditional, so the row
	 * count varies with battery presence and RAID level.
	 */
	public void addAdditionalPropertiesReportFor( DocumentWrapper document, VolumeInfo vInfo )
	{
		Vector attributesVector = null;
		Vector valueVector = null;
		// Localized state texts are fetched once and reused for every row.
		String enabled = Resource.getString( "ENABLED" );
		String disabled = Resource.getString( "DISABLED" );
		String enabledSuspended = Resource.getString( "ENABLED_SUSPENDED" );

		attributesVector = new Vector();
		valueVector = new Vector();

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "READ_CACHE" ) ) );
		// Three states: not enabled gives DISABLED, enabled but not active gives
		// ENABLED_SUSPENDED, and anything else gives ENABLED. The write cache row follows the same
		// order.
		if( !vInfo.getCache().getReadCacheEnable() )
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}
		else if( !vInfo.getCache().getReadCacheActive() )
		{
			valueVector.add( new DocumentTableCell( enabledSuspended ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( enabled ) );
		}

		// write caching is only shown if a battery is part of the configuration
		if( m_StorageArrayInfo.isBatteryPartOfConfig() )
		{
			attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "WRITE_CACHE" ) ) );
			if( !vInfo.getCache().getWriteCacheEnable() )
			{
				valueVector.add( new DocumentTableCell( disabled ) );
			}
			else if( !vInfo.getCache().getWriteCacheActive() )
			{
				valueVector.add( new DocumentTableCell( enabledSuspended ) );
			}
			else
			{ // write caching is enabled
				valueVector.add( new DocumentTableCell( enabled ) );
			}
		}

		// This row and the mirroring row are always written, even when the write cache row is
		// skipped, and carry a double indent to sit under it.
		attributesVector.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "CACHE_WO_BATTERY" ) ) );
		if( vInfo.getCache().getCwob() )
		{
			valueVector.add( new DocumentTableCell( enabled ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "CACHE_W_MIRROR" ) ) );
		// Mirroring counts as enabled only when both mirroring and write caching are enabled; in
		// that case an inactive mirror gives ENABLED_SUSPENDED.
		if( vInfo.getCache().getMirrorEnable() && vInfo.getCache().getWriteCacheEnable() )
		{
			if( vInfo.getCache().getMirrorEnable() && !( vInfo.getCache().getMirrorActive() ) )
			{
				valueVector.add( new DocumentTableCell( enabledSuspended ) );
			}
			else
			{
				valueVector.add( new DocumentTableCell( enabled ) );
			}
		}
		else
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "FLUSH_WRITE_CACHE_AFTER" ) ) );
		// The flush modifier value indexes m_WriteCacheAfter directly, so it must be between 0 and
		// 15. Value 4 shows "1.00" and 15 shows the no-limit text.
		valueVector.add( new DocumentTableCell( m_WriteCacheAfter[ vInfo.getCache()
				.getCacheFlushModifier()
				.getValue() ] ) );

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "CACHE_READ_AHEAD_PREFETCH" ) ) );
		// Any positive multiplier counts as enabled; zero or below shows disabled.
		if( vInfo.getCache().getReadAheadMultiplier() > 0 )
		{
			valueVector.add( new DocumentTableCell( enabled ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}
		// Spacer row separating the cache settings from the media scan settings.
		addNewLine( attributesVector, valueVector );

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "ENABLE_BACKGROUND_MEDIA_SCAN" ) ) );
		if( vInfo.getMediaScan().getEnable() )
		{
			valueVector.add( new DocumentTableCell( enabled ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}

		attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "MEDIA_SCAN_WITH_REDUNDANCY_CHECK" ) ) );
		if( vInfo.getMediaScan().getParityValidationEnable() )
		{
			valueVector.add( new DocumentTableCell( enabled ) );
		}
		else
		{
			valueVector.add( new DocumentTableCell( disabled ) );
		}

		// Spacer before the redundancy check row. When that row is skipped for RAID level value 0,
		// the table ends with this blank row.
		addNewLine( attributesVector, valueVector );
		// pre-read redundancy check is not shown for RAID level value 0
		if( vInfo.getRaidLevel().getValue() != 0 )
		{
			attributesVector.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "PRE_READ_REDUNDANCY_CHECK" ) ) );
			if( vInfo.getPreReadRedundancyCheckEnabled() )
			{
				valueVector.add( new DocumentTableCell( enabled ) );
			}
			else
			{
				valueVector.add( new DocumentTableCell( disabled ) );
			}
		}

		// Sized after every conditional row has been added, so the grid matches whichever rows
		// were written.
		DocumentTableCell[][] table =
			new DocumentTableCell[attributesVector.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

		for( int i = 0; i < attributesVector.size(); i++ )
		{
			table[i][0] = (DocumentTableCell)attributesVector.get( i );
			table[i][1] = (DocumentTableCell)valueVector.get( i );
		}

		//Add the table to the document
		document.addTable( table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE );
	}

	/**
	 * Appends a summary of the specified volumes to the passed in document: the volume count and, if there are volumes, an
	 * informational line and the summary table.
	 * 
	 * @param document
	 *            The document to append the volume summary to.
	 * 
	 * @param volumeInfo
	 *            The volumes to be included in the summary.
	 */
	public void addVolumeSummary( DocumentWrapper document, VolumeInfo[] volumeInfo )
	{
		Object[] values = new Object[1];

		values[0] = Integer.toString( volumeInfo.length );
		// An empty array writes only the count line, one level in, with no informational line and
		// no table.
		if( volumeInfo.length == 0 )
		{
			document.indent();
			document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), values ), BOLD );
		}
		else
		{
			document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), values ), BOLD );
			document.addNewLine();
			document.addTextLine( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );
			document.addNewLine();
			addVolumeSummaryTable( document, volumeInfo );
		}
	}

	/**
	 * Writes one row per volume, in the given order, under six headers: name, status with bold
	 * text and icon, capacity, formatted RAID level, volume group name and short drive type.
	 */
	public void addVolumeSummaryTable( DocumentWrapper document, VolumeInfo[] volumeInfo )
	{
		Object[] values = new Object[1];

		// Six header cells, one more than NUMBER_COLUMNS_SUMMARY_TABLE, matching the six cells
		// filled in each row.
		DocumentTableCell[] columnHeaders = new DocumentTableCell[NUMBER_COLUMNS_SUMMARY_TABLE + 1];
		columnHeaders[0] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_1" ) );
		columnHeaders[1] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_2" ) );
		columnHeaders[2] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_3" ) );
		columnHeaders[3] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_4" ) );
		columnHeaders[4] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_5" ) );
		columnHeaders[5] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_6" ) );

		// An empty volume array gives a grid with no rows, so only the headers are passed on.
		DocumentTableCell[][] table = new DocumentTableCell[volumeInfo.length][NUMBER_COLUMNS_SUMMARY_TABLE + 1];
		for( int i = 0; i < volumeInfo.length; i++ )
		{
			VolumeInfo curInfo = volumeInfo[i];

			//Add the volume name, substituting in the text if no name is provided
			String volName = curInfo.getUserAssignedLabel();
			// Empty labels become the UNNAMED text, as in the detail table.
			if( volName.length() == 0 )
			{
				volName = Resource.getString( "UNNAMED" );
			}
			table[i][0] = new DocumentTableCell( volName );

			//Add the status text and image
			table[i][1] = new DocumentTableCell( curInfo.getStatusString() );
			( table[i][1] ).setAttributes( BOLD );
			( table[i][1] ).setIconURL( getStatusIconURLFor( curInfo ) );

			//Add the capacity
			table[i][2] = new DocumentTableCell( new DisplayCapacity( curInfo.getCapacity(), true ).toString() );

			//Add the base raid level
			values[0] = Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, curInfo ) );
			// The RAID display value fills the single placeholder of
			// PROFILE_SUMMARY_VOL_RAID_LEVEL.
			table[i][3] = new DocumentTableCell( MessageFormat.format( Resource.getString( "PROFILE_SUMMARY_VOL_RAID_LEVEL" ), values ) );

			//Add the volume group name
			table[i][4] = new DocumentTableCell( curInfo.getVolumeGroupInfo().getUserAssignedLabel() );

			// Same first-drive rule as the detail table, with UNKNOWN when the group has no
			// drives.
			VolumeGroupInfo volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( curInfo.getVolumeGroupRef() );
			DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );
			if( driveInfos.length > 0 )
			{
				table[i][5] = new DocumentTableCell( SamUtilities.driveTypeValueToString( driveInfos[0].getPhyDriveType().getValue() ) );
			}
			else
			{
				table[i][5] = new DocumentTableCell( Resource.getString( "UNKNOWN" ) );
			}
		}

		// Column widths are taken from Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH.
		document.addTable( columnHeaders, table, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
	}

	/**
	 * This method builds a concise summary of information about all of the volumes from a volume sorted list.
	 * 
	 * @param volInfos
	 *            A sorted list of volumes.
	 */
	String buildVolumeSummarySection( VolumeInfo[] volInfos )
	{
		// Writes into a text-only wrapper and returns its contents as a String, so the same
		// summary table code also yields plain text.
		TextDocumentWrapper document = new TextDocumentWrapper();
		Object[] values = new Object[1];

		//Generate the volume info
		if( volInfos == null )
		{
			// A null argument rebuilds the filtered, sorted list from m_StorageArrayInfo instead
			// of reusing m_VolumeInfos.
			volInfos = buildVolumes();
		}

		values[0] = Integer.toString( volInfos.length );

		document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), values ), BOLD );
		document.addNewLine();
		addVolumeSummaryTable( document, volInfos );
		document.addNewLine();

		return document.getContents().toString();
	}

	/**
	 * Maps a volume to a localized status name. Offline takes precedence over the status value,
	 * values 1 to 4 map to OPTIMAL, DEGRADED, FAILED and IMPAIRED, and any other value gives
	 * NOT_AVAILABLE.
	 */
	static String getVolumeStatusName( VolumeInfo vInfo )
	{
		String result = "";

		if( vInfo.getOffline() )
		{
			result = Resource.getString( "OFFLINE" );
		}
		else
		{
			switch( vInfo.getStatus().getValue() )
			{
				case 1:
					result = Resource.getString( "OPTIMAL" );
					break;
				case 2:
					result = Resource.getString( "DEGRADED" );
					break;
				case 3:
					result = Resource.getString( "FAILED" );
					break;
				case 4:
					result = Resource.getString( "IMPAIRED" );
					break;
				default:
					result = Resource.getString( "NOT_AVAILABLE" );
			}
		}

		return result;
	}

	/**
	 * Maps reconstruction priority 0 to 4 onto the highest through lowest priority icons. Any
	 * other value is traced and falls back to the highest priority icon.
	 */
	protected URL getModificationPriorityURL( VolumeInfo vInfo )
	{
		URL iconURL = null;

		switch( vInfo.getReconPriority() )
		{
			case 0:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_HIGHEST" );
				break;
			case 1:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_HIGH" );
				break;
			case 2:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_MEDIUM" );
				break;
			case 3:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_LOW" );
				break;
			case 4:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_LOWEST" );
				break;
			default:
				// An unknown priority is logged with its value before the fallback icon is chosen.
				Trace.println(
						79,
						"Unknown modification priority : " + vInfo.getReconPriority() );
				iconURL = Resource.getIconURL( this.getClass(), "ICON_PRIORITY_HIGHEST" );
				break;
		}
		return iconURL;
	}

	/**
	 * Get the status icon url for a volume.
	 * 
	 * @param vInfo
	 * @return URL pointing to the icon for the volume
	 */
	protected URL getStatusIconURLFor( VolumeInfo vInfo )
	{
		URL iconURL = null;

		// offline volumes are shown as failed
		if( vInfo.getOffline() )
		{
			iconURL = Resource.getIconURL( this.getClass(), "ICON_PROPS_FAILED" );
		}
		else
		{
			// Status values 2 and 4 share the degraded icon even though their status names differ.
			// Unknown values are traced and get the needs-attention icon.
			switch( vInfo.getStatus().getValue() )
			{
				case 1:
					iconURL = Resource.getIconURL( this.getClass(), "ICON_OPTIMAL" );
					break;
				case 2:
				case 4:
					iconURL = Resource.getIconURL( this.getClass(), "ICON_PROPS_DEGRADED" );
					break;
				case 3:
					iconURL = Resource.getIconURL( this.getClass(), "ICON_PROPS_FAILED" );
					break;
				default:
					Trace.println(
							79,
							"Unknown volume status : " + vInfo.getStatus().getValue() );
					iconURL = Resource.getIconURL( this.getClass(), "ICON_NEEDATT" );
					break;
			}
		}

		return iconURL;
	}

	/**
	 * Maps the physical drive type value to an icon: 2 and 5 share the fibre icon, while 3, 4 and
	 * 6 each have their own. Any other value returns null, which leaves the cell without an icon.
	 */
	protected URL getDriveTypeURLFor( DriveInfo drInfo )
	{
		URL iconURL = null;

		switch( drInfo.getPhyDriveType().getValue() )
		{
			case 2:
			case 5:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_DRIVE_FIBRE" );
				break;
			case 3:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_DRIVE_SATA" );
				break;
			case 4:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_DRIVE_PATA" );
				break;
			case 6:
				iconURL = Resource.getIconURL( this.getClass(), "ICON_DRIVE_SAS" );
				break;
		}

		return iconURL;
	}

	/**
	 * Returns the array's volumes, minus those skipped below, in an exactly sized array sorted by
	 * VolumeInfo's natural ordering; Arrays.sort requires the elements to be mutually Comparable.
	 * If no volumes remain, the result is an empty array, which addVolumeReport treats as the
	 * no-volume case.
	 */
	private VolumeInfo[] buildVolumes()
	{
		VolumeInfo[] vols = m_StorageArrayInfo.getVolumeInfos();

		Vector v = new Vector();
		for( int i = 0; i < vols.length; i++ )
		{
			//Skip repository volumes and volumes with role 2
			if( ( vols[i].isRepository() == true ) || ( vols[i].hasVolumeRole( 2 ) ) )
			{
				continue;
			}

			v.addElement( vols[i] );
		}

		vols = new VolumeInfo[v.size()];
		v.copyInto( vols );
		Arrays.sort( vols );

		return vols;
	}
}
