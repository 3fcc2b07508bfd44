/*
 * Builds the remote-mirroring section of a storage array profile document from one
 * StorageArrayInfo snapshot. The constructor copies and sorts the array's mirror proxy volumes and
 * records whether any remote volume is unresponsive; every report method reads that shared sorted
 * array and flag. addMirrorReport is the entry point: it writes a heading, then the summary (count
 * line, consistency group line, legend, summary table, optional footnote), then one detail block
 * per mirror. Each detail block is a status line with its table, a local volume table and a remote
 * volume table. All output goes through DocumentWrapper, and each indent call is paired with an
 * unindent so later sections keep their level.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.MirrorProxyRole;
import zaltevo.v1015api00.symbol.MirrorProxyStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Renders mirror data as it stood when the constructor ran, because the mirror list is copied once
 * and never refreshed.
 */
public class MirrorProfile
{
	/**
	 * Local constants.
	 */
	private static final int SUMMARY_MIRROR_COLUMNS = 3;
	/**
	 * Widths for the local, remote and status columns of the summary table; three entries to match
	 * SUMMARY_MIRROR_COLUMNS.
	 */
	private static final int [] COLUMN_WIDTHS_SUMMARY_TABLE = { 50, 50, 30 };
	/**
	 * Attribute/value tables have a label column and a value column; the summary table uses this
	 * count plus one.
	 */
	private static final int ATTRIBUTE_VALUE_TABLE_COLUMNS = 2;
	
	private static final int [] COLUMN_WIDTHS_MIRROR_TABLE = { 50, 50 };
	/**
	 * Write mode, synchronization priority and auto resynchronization rows, as filled by
	 * getMirrorStatusTable.
	 */
	private static final int ROWS_MIRROR_TABLE = 3;
	
	private static final int [] COLUMN_WIDTHS_LOCAL_VOLUME_TABLE = { 40, 60 }; 
	/**
	 * Label, role, world wide name and capacity rows.
	 */
	private static final int ROWS_LOCAL_TABLE = 4; 
	
	private static final int [] COLUMN_WIDTHS_REMOTE_VOLUME_TABLE = { 40, 60 }; 
	/**
	 * Same four rows as the local table plus the remote storage array name.
	 */
	private static final int ROWS_REMOTE_TABLE = 5; 

	private static final int [] COLUMN_WIDTHS_REMOTE_BASE_TABLE = { 40, 60 }; 
	/**
	 * Capacity and world wide name rows used by addRemoteSecondaryReportFor.
	 */
	private static final int ROWS_REMOTE_BASE_TABLE = 2; 
	
	private static final String SPACE = " ";
	/**
	 * Prefixed to every label row under the volume row so those rows read as nested beneath it.
	 */
	private static final String TABLE_INDENT = "   ";
	
	/**
	 * Style codes passed straight to DocumentWrapper text methods, which decide how they render.
	 */
	private static final int BOLD = 1;
	private static final int STRONG = 8;
	/**
	 * Marks a summary status cell whose remote volume is unresponsive; the last-known-data
	 * footnote below the table explains the mark.
	 */
	private static final String ASTERISK = "*";

	
	private StorageArrayInfo m_StorageArrayInfo;
	private ServiceBroker m_ServiceBroker;
	/**
	 * Sorted copy of the array's mirror proxy volumes; Arrays.sort uses their natural order, so
	 * the elements must be Comparable.
	 */
	private MirrorProxyVolumeInfo [] m_MirrorProxyVolumeInfos;
	
	/**
	 * True when at least one mirror's remote volume is unresponsive; set only by initializeMirrors
	 * and read by the summary to decide on the footnote.
	 */
	private boolean m_IsAnyRemoteVolUnresponsive;
	
	/**
	 * Initialize the Mirror profile.
	 */
	public MirrorProfile( StorageArrayFacade storageArrayFacade, StorageArrayInfo storageArrayInfo)
	{
		m_StorageArrayInfo = storageArrayInfo;
		// Kept for looking up remote array names; addRemoteDetailReportFor checks it for null
		// before use.
		m_ServiceBroker = storageArrayFacade.getServiceBroker();
		m_IsAnyRemoteVolUnresponsive = false;
		
		// Must run after m_StorageArrayInfo is assigned, because it reads the mirror list from it.
		initializeMirrors();
	}
	
	/**
	 * Writes the whole mirror section. With no mirrors it writes only a heading and a count line,
	 * and only when the remote-mirroring feature view is enabled and mirroring is active;
	 * otherwise it writes nothing. With mirrors, blocks follow the sorted order from
	 * initializeMirrors.
	 */
	public void addMirrorReport( DocumentWrapper docWrapper )
	{
		// Stays false, so every detail block reports status from the local side.
		boolean isRemote = false;
		Object [] messageArguements = new Object[2];
		if ( m_MirrorProxyVolumeInfos.length == 0 )
		{
			// feature view 6: remote mirroring
			if ( m_StorageArrayInfo.getFeatureView(6).isEnabled() &&
					m_StorageArrayInfo.getRemoteMirroringActive() ) 
			{				
				docWrapper.addTextLine( Resource.getString("PROFILE_MIRRORS"), BOLD );
				docWrapper.addNewLine();
				
				// The list is empty on this path, so the line reads zero out of the maximum mirror
				// count from the feature parameters.
				messageArguements[0] = Integer.toString( m_MirrorProxyVolumeInfos.length );
				messageArguements[1] = Integer.toString( m_StorageArrayInfo.getFeatureParameters().getMaxMirrors() );
				docWrapper.indent();
				docWrapper.addText( MessageFormat.format(
						Resource.getString( "PROFILE_NUM_MIRRORS" ), messageArguements), BOLD );
				docWrapper.unindent();
			}			
			// Both empty cases return here, so the summary table is never built from an empty
			// list.
			return;
		}
		
		docWrapper.addTextLine( Resource.getString("PROFILE_MIRRORS"), BOLD );
		docWrapper.addNewLine();
		
		// add the summary section
		docWrapper.addTextLine( Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
		docWrapper.addNewLine();
		// Summary content sits one level deeper than its subsection title; the unindent below
		// restores the level before the details title.
		docWrapper.indent();
		addMirrorSummaryReport( docWrapper );
		docWrapper.unindent();
		docWrapper.addNewLine();

		docWrapper.addTextLine( Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		docWrapper.addNewLine();
		docWrapper.indent();
		// A blank line follows each pair's block to separate consecutive mirrors.
		for ( int i = 0; i < m_MirrorProxyVolumeInfos.length; i++ )
		{
			addMirrorDetailReportFor( docWrapper, m_MirrorProxyVolumeInfos[i], isRemote );		
			docWrapper.addNewLine();
		}
		docWrapper.unindent();		
	}
	
	/**
	 * Writes the summary: count line, consistency group line, a two-line legend, the summary table
	 * and, when any remote volume is unresponsive, a footnote. Returns with no output on an empty
	 * list, so it can be called on its own.
	 */
	public void addMirrorSummaryReport( DocumentWrapper docWrapper )
	{
		int i;
		Object [] messageArguements = new Object[2];
		Object [] cgArguements = new Object[1];
		// Collects the labels of synchronized mirrors whose local role is not secondary, joined by
		// the comma resource.
		StringBuffer primaryLabels =  new StringBuffer("");
		boolean isFirstPrimary = true;
		
		if ( m_MirrorProxyVolumeInfos.length == 0 )
			return;
		
		// add the summary text
		messageArguements[0] = Integer.toString( m_MirrorProxyVolumeInfos.length );
		messageArguements[1] = Integer.toString( m_StorageArrayInfo.getFeatureParameters().getMaxMirrors() );
		docWrapper.addTextLine( MessageFormat.format( 
			Resource.getString("PROFILE_NUM_MIRRORS"), messageArguements), BOLD);
		
		// include the consistency group if we have some synchronized to primaries.
		// write mode 2: synchronized; role 1: secondary
		for ( i = 0; i < m_MirrorProxyVolumeInfos.length; i++ ) 		{
			// For example, with write modes 2, 2, 0 and local roles 0, 1, 0, only the first
			// mirror's base volume label is collected.
			if ( ( m_MirrorProxyVolumeInfos[ i ].getLocalWriteMode().getValue() ==
					2 ) &&
					( m_MirrorProxyVolumeInfos[ i ].getLocalRole().getValue() != 
					1 ) )
			{
				// A separator goes before every label except the first, so matches A and B give A,
				// the comma text, then B.
				if (isFirstPrimary == false) {
					primaryLabels.append(Resource.getString("SPECIAL_CHAR_COMMA"));
				} else {
					isFirstPrimary = false;
				}
				primaryLabels.append( ((VolumeInterface)m_MirrorProxyVolumeInfos[ i ].
						getBaseVolumeInfo()).getDisplayLabel());
			}
		}
		// Stays empty when no mirror qualifies; the consistency group line is still written with
		// an empty argument.
		cgArguements[0] = primaryLabels.toString();
		docWrapper.addTextLine( MessageFormat.format( 
			Resource.getString( "PROFILE_MIRROR_CONSISTENCY_GROUP" ), cgArguements), BOLD);
		docWrapper.addNewLine();
		docWrapper.addTextLine( Resource.getString( "PROFILE_MIRROR_PAIR_PRIMARY_VOLUME" ));
		docWrapper.addTextLine( Resource.getString( "PROFILE_MIRROR_PAIR_SECONDARY_VOLUME" ));
		docWrapper.addNewLine();
		
		addMirrorSummaryTable( docWrapper );		
		docWrapper.addNewLine();
		// This footnote explains the asterisks that addMirrorSummaryTable adds to status cells.
		if (m_IsAnyRemoteVolUnresponsive)
		{
			docWrapper.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
		}
	}

	/**
	 * Writes one pair's heading with the primary named first, then status, local and remote
	 * sections indented beneath it, each separated by a blank line.
	 */
	public void addMirrorDetailReportFor( DocumentWrapper docWrapper, 
		MirrorProxyVolumeInfo mirrorVolumeInfo, boolean isRemote )
	{
		VolumeInterface volumeInfo = ((VolumeInterface)mirrorVolumeInfo.getBaseVolumeInfo());		
		
		Object [] pairNames = new Object[2];
		String localName = volumeInfo.getDisplayLabel();
		String remoteName = mirrorVolumeInfo.getRemoteUserLabel();
		
		// role 0: primary, role 1: secondary
		if ( mirrorVolumeInfo.getLocalRole().getValue() == 0
				|| mirrorVolumeInfo.getRemoteRole().getValue() == 1 )
		{
			pairNames[0] = localName; 
			pairNames[1] = remoteName;
		}
		else if ( mirrorVolumeInfo.getLocalRole().getValue() == 1
				|| mirrorVolumeInfo.getRemoteRole().getValue() == 0 )
		{
			pairNames[0] = remoteName;
			pairNames[1] = localName; 
		}
		else
		{
			pairNames[0] = localName;
			pairNames[1] = remoteName; 
			// Roles matching neither test still yield a heading, local name first, and the volume
			// details go to trace channel 64.
			Trace.println( 64, "Array Profile - invalid mirror role for volume -- " );
			Trace.println( 64, volumeInfo.toString() );			
		}
		docWrapper.addText(Resource.getString("PROFILE_MIRRORED_PAIR"), STRONG );
		docWrapper.addTextLine( SPACE + MessageFormat.format( Resource.getString("PROFILE_MIRROR_PAIR_NAMES"), pairNames), BOLD );
		docWrapper.addNewLine();		
		
		docWrapper.indent();
		addMirrorStatusReportFor( docWrapper, mirrorVolumeInfo, isRemote );
		docWrapper.addNewLine();
		addLocalDetailReportFor( docWrapper, mirrorVolumeInfo );
		docWrapper.addNewLine();
		addRemoteDetailReportFor( docWrapper, mirrorVolumeInfo );
		docWrapper.unindent();
	}
	
	/**
	 * With percentOutOfSync strictly between 0 and 100 (say 37), the percent text follows the
	 * status on the same line; 0, 100 or any value outside that range falls through to the
	 * three-argument version with no percent shown.
	 */
	public void addMirrorStatusReportFor( DocumentWrapper docWrapper,
			MirrorProxyVolumeInfo mirrorVolumeInfo, boolean isRemote, int percentOutOfSync )
	{
		Object [] messageArguement = new Object[1];
		messageArguement[ 0 ] = String.valueOf( percentOutOfSync );
		
		if( percentOutOfSync > 0 && percentOutOfSync < 100 )		
		{
			docWrapper.addText(Resource.getString("MIRROR_STATUS") + " ", BOLD);
			docWrapper.addIcon( getStatusIconURLFor( mirrorVolumeInfo, isRemote ));
			
			// Status text comes from the same side as the icon, chosen by isRemote.
			if ( isRemote )
				docWrapper.addText(" " + mirrorVolumeInfo.getRemoteStatusString(), BOLD);
			else
				docWrapper.addText(" " + mirrorVolumeInfo.getLocalStatusString(), BOLD);
			
			
			// addTextLine ends the line here, after the percent, whereas the plain version ends it
			// right after the status text.
			docWrapper.addTextLine( " " + MessageFormat.format( Resource.getString("MIRROR_PERCENT_OUT_OF_SYNC"), messageArguement) );
			
			// create the table of data
			docWrapper.addTable( getMirrorStatusTable( mirrorVolumeInfo, isRemote ), COLUMN_WIDTHS_MIRROR_TABLE);
		}
		
		else
		{
			addMirrorStatusReportFor( docWrapper, mirrorVolumeInfo, isRemote );
		}		
	}
	
	/**
	 * Writes the status label, the icon and the chosen side's status text as one line, then the
	 * three-row status table.
	 */
	public void addMirrorStatusReportFor( DocumentWrapper docWrapper,
			MirrorProxyVolumeInfo mirrorVolumeInfo, boolean isRemote )
	{
		// add the overall status line and the icon
		docWrapper.addText(Resource.getString("MIRROR_STATUS") + " ", BOLD);
		docWrapper.addIcon( getStatusIconURLFor( mirrorVolumeInfo, isRemote ));
		
		if ( isRemote )
			docWrapper.addTextLine(" " + mirrorVolumeInfo.getRemoteStatusString(), BOLD);
		else
			docWrapper.addTextLine(" " + mirrorVolumeInfo.getLocalStatusString(), BOLD);
		
		// create the table of data
		docWrapper.addTable( getMirrorStatusTable( mirrorVolumeInfo, isRemote ), COLUMN_WIDTHS_MIRROR_TABLE);
	}
	
	/**
	 * Writes the four-row local volume table for one mirror, using the base volume's label, world
	 * wide name and capacity and the local role string.
	 */
	public void addLocalDetailReportFor( DocumentWrapper docWrapper, 
		MirrorProxyVolumeInfo mirrorVolumeInfo )
	{
		Object [] messageArguement = new Object[1];
		DocumentTableCell [][] tableData = new DocumentTableCell[ROWS_LOCAL_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
		
		VolumeInterface baseVolumeInfo = ((VolumeInterface)mirrorVolumeInfo.getBaseVolumeInfo());
		String role = mirrorVolumeInfo.getLocalRoleString();
		String label = baseVolumeInfo.getDisplayLabel();		
		String volumeWorldwideName = baseVolumeInfo.getWorldWideNameString();
		
		// A display value of -1.0 becomes the not-available text through createCapacityString.
		String capacity = createCapacityString( baseVolumeInfo.getDisplayCapacity() );
		// When the base volume's displayed number exceeds the mirror's usable capacity, the usable
		// figure is appended in parentheses; the two numbers are compared directly.
		if( baseVolumeInfo.getDisplayCapacity().getDoubleValue() > 
			mirrorVolumeInfo.getUsableCapacity() )
		{
			messageArguement[0] = new DisplayCapacity(
				mirrorVolumeInfo.getUsableCapacity(), true ).toString();
			capacity += " " + MessageFormat.format( Resource.getString("MIRROR_USABLE_IN_PARENS"), messageArguement);
		}
		
		
		// create the table of data
		tableData[0][0] = new DocumentTableCell( Resource.getString("MIRROR_LOCAL_VOLUME") );
		tableData[0][1] = new DocumentTableCell( label );
		
		tableData[1][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_ROLE") );
		tableData[1][1] = new DocumentTableCell( role );
		
		tableData[2][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("VOLUME_ID") );
		tableData[2][1] = new DocumentTableCell( volumeWorldwideName );
		
		tableData[3][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_CAPACITY") );
		tableData[3][1] = new DocumentTableCell( capacity );
		
		docWrapper.addTable( tableData, COLUMN_WIDTHS_LOCAL_VOLUME_TABLE);
	}
	
	/**
	 * Writes the five-row remote volume table. When the remote volume is unresponsive only the
	 * label column switches to its unresponsive wording; the values are the same, and a
	 * last-known-data line follows the table.
	 */
	public void addRemoteDetailReportFor( DocumentWrapper docWrapper, 
		MirrorProxyVolumeInfo mirrorVolumeInfo )
	{
		Object [] messageArguement = new Object[1];
		DocumentTableCell [][] tableData = new DocumentTableCell[ROWS_REMOTE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
		
		String label = mirrorVolumeInfo.getRemoteUserLabel();
		String role = mirrorVolumeInfo.getRemoteRoleString();		
		// The remote world wide name bytes are shown as colon-separated hex.
		String volumeWorldwideName = Convert.toHexWithColonSeparator(mirrorVolumeInfo.getRemoteVolWWN());
		String capacity = new DisplayCapacity(
				mirrorVolumeInfo.getRemoteVolumeInfo().getRemoteVolCapacity(), true ).toString();
		if( mirrorVolumeInfo.getRemoteVolumeInfo().getRemoteVolCapacity() >
				mirrorVolumeInfo.getUsableCapacity() )
		{
			messageArguement[0] = new DisplayCapacity(
				mirrorVolumeInfo.getUsableCapacity(), true ).toString();
			capacity += " " + MessageFormat.format( Resource.getString("MIRROR_USABLE_IN_PARENS"), messageArguement);
		}
		// Stays not-available when there is no broker or no device matches the remote array id; on
		// a match the device is looked up a second time to get its name.
		String arrayName = Resource.getString( "NOT_AVAILABLE" );
		byte [] said = mirrorVolumeInfo.getRemoteSAID();
		if(m_ServiceBroker != null && m_ServiceBroker.getDeviceWithWWN(said) != null)
		{
			arrayName = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(said));
		}
		// A found device with an empty name shows the unnamed text instead of a blank cell.
		if(arrayName.length() == 0)
			arrayName = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
				
		// create the table of data
		if (mirrorVolumeInfo.isRemoteVolumeUnresponsive()) 
		{
			tableData[0][0] = new DocumentTableCell( Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_VOLUME") );
			tableData[1][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ROLE") );
			tableData[2][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME") );
			tableData[3][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY") );
			tableData[4][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_STORAGE_ARRAY") );
		}
		else 
		{
			tableData[0][0] = new DocumentTableCell( Resource.getString("MIRROR_REMOTE_VOLUME") );
			tableData[1][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_ROLE") );
			tableData[2][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("VOLUME_ID") );
			tableData[3][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_CAPACITY") );
			tableData[4][0] = new DocumentTableCell( TABLE_INDENT + Resource.getString("MIRROR_REMOTE_STORAGE_ARRAY") );
		}
		// Value cells are filled the same way whichever label set was chosen above.
		tableData[0][1] = new DocumentTableCell( label );
		tableData[1][1] = new DocumentTableCell( role );					
		tableData[2][1] = new DocumentTableCell( volumeWorldwideName );
		tableData[3][1] = new DocumentTableCell( capacity );
		tableData[4][1] = new DocumentTableCell( arrayName );
		
		docWrapper.addTable( tableData, COLUMN_WIDTHS_REMOTE_VOLUME_TABLE );
		if (mirrorVolumeInfo.isRemoteVolumeUnresponsive()) 
		{
			docWrapper.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
		}
	}
	
	/**
	 * Writes a remote-side block: name line, status line with the remote status icon and text, a
	 * two-row capacity and world wide name table, and a last-known-data line when the remote
	 * volume is unresponsive.
	 */
	public void addRemoteSecondaryReportFor( DocumentWrapper docWrapper,
			MirrorProxyVolumeInfo mirrorVolumeInfo )
	{
		Object [] messageArguement = new Object[1];
		DocumentTableCell [][] tableData = new DocumentTableCell[ROWS_REMOTE_BASE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
		
		long remoteCapacityLong = mirrorVolumeInfo.getRemoteVolumeInfo().getRemoteVolCapacity();
		long usableCapacity = mirrorVolumeInfo.getUsableCapacity();		
		String remoteCapacity = new DisplayCapacity( remoteCapacityLong, true ).toString();
		// True makes getStatusIconURLFor read the remote mirror status.
		boolean isRemote = true;
		String remoteName = mirrorVolumeInfo.getRemoteUserLabel();
		String remoteWWN = Convert.toHexWithColonSeparator( mirrorVolumeInfo.getRemoteVolWWN() );
		
		// Same usable-capacity rule as the other tables: a remote capacity above the usable
		// capacity gets the usable figure in parentheses.
		if( remoteCapacityLong > usableCapacity )
		{
			messageArguement[0] = new DisplayCapacity( usableCapacity, true ).toString();
			remoteCapacity += " " + MessageFormat.format( Resource.getString("MIRROR_USABLE_IN_PARENS"), messageArguement);
		}
		
		docWrapper.addText(Resource.getString("MIRROR_NAME") + " ", BOLD );
		docWrapper.addTextLine( remoteName , BOLD );
		docWrapper.addNewLine();
		
		docWrapper.addText(Resource.getString("MIRROR_STATUS"), BOLD );
		docWrapper.addIcon( getStatusIconURLFor( mirrorVolumeInfo, isRemote ));
		docWrapper.addTextLine( mirrorVolumeInfo.getRemoteStatusString() );
		docWrapper.addNewLine();
		
		// create the table of data		
		if (mirrorVolumeInfo.isRemoteVolumeUnresponsive()) 
		{
			tableData[0][0] = new DocumentTableCell( Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY") );
			tableData[1][0] = new DocumentTableCell( Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME") );
		}
		else 
		{
			tableData[0][0] = new DocumentTableCell( Resource.getString("MIRROR_CAPACITY") );
			tableData[1][0] = new DocumentTableCell( Resource.getString("VOLUME_ID") );			
		}						
		tableData[0][1] = new DocumentTableCell( remoteCapacity );
		tableData[1][1] = new DocumentTableCell( remoteWWN );
					
		docWrapper.addTable( tableData, COLUMN_WIDTHS_REMOTE_BASE_TABLE );
		if (mirrorVolumeInfo.isRemoteVolumeUnresponsive()) 
		{
			docWrapper.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
		}
	}
	
	/**
	 * Maps the chosen side's mirror status value to one of five icons. Values 4 and 6 give the
	 * suspended icon, 2 the syncing icon, 0, 3, 7 and 8 the optimal icon, and 1 and 5 the
	 * unsynched icon. Any other value is written to trace channel 79 and gets the needs-attention
	 * icon.
	 */
	private URL getStatusIconURLFor( MirrorProxyVolumeInfo volume, boolean isRemote )
	{
		// Local status is read first and replaced only when isRemote is set.
		MirrorProxyStatus mirrorStatus = volume.getLocalMirrorStatus();
		if ( isRemote )
			mirrorStatus = volume.getRemoteMirrorStatus();

		switch( mirrorStatus.getValue() )
		{
		  	case 4:
		  	case 6:
		  		return Resource.getIconURL( getClass(), "ICON_PROPS_SUSP" );

		  	case 2:
		  		return Resource.getIconURL( getClass(), "ICON_PROPS_SYNCING" );
		  	
		  	case 0:
			case 3:
			case 7:
			case 8:
		  		return Resource.getIconURL( getClass(), "ICON_OPTIMAL" );
		  		
		  	case 1:
			case 5:
				return Resource.getIconURL( getClass(), "ICON_PROPS_UNSYNCHED" ); 
		  		
		  	default:
		 		Trace.println( 79, "Unknown mirror proxy volume status value : " + mirrorStatus.getValue() );
		 		return Resource.getIconURL( getClass(), "ICON_NEEDATT" );
		}
	}

	/**
	 * Helper routine to create a string for capacity data
	 */
	private static String createCapacityString( DisplayCapacity capacityInfo )
	{
		String capacity = null;
		if ( capacityInfo.getDoubleValue() == -1.0 )
			capacity = Resource.getString( "NOT_AVAILABLE" );
		else
			capacity = capacityInfo.toString(); 
		
		return capacity;
	}
	
	/**
	 * Fills m_MirrorProxyVolumeInfos with a sorted copy of the array's list and sets
	 * m_IsAnyRemoteVolUnresponsive.
	 */
	private void initializeMirrors()
	{
		MirrorProxyVolumeInfo [] volumeList = m_StorageArrayInfo.getMirrorProxyVolumeInfos();
		
		m_MirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[ volumeList.length ];
		// Sorting a copy leaves the array returned by getMirrorProxyVolumeInfos in its own order;
		// the elements themselves are shared.
		System.arraycopy( volumeList, 0, m_MirrorProxyVolumeInfos, 0, volumeList.length );
		Arrays.sort( m_MirrorProxyVolumeInfos );
		
		for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++){
			// The loop stops at the top of the iteration after the first unresponsive volume,
			// since one is enough to set the flag.
			if (m_IsAnyRemoteVolUnresponsive) break; 
			
			if (m_MirrorProxyVolumeInfos[i].isRemoteVolumeUnresponsive()){
				m_IsAnyRemoteVolUnresponsive = true;
			}
		}
	}
	
	/**
	 * Maps the priority of the chosen side to one of five icons, 0 lowest through 4 highest; any
	 * other value is written to trace channel 79 and shown with the highest icon.
	 */
	private URL getSynchronizationPriorityURL( MirrorProxyVolumeInfo mirrorVolume, boolean isRemote )
	{
		int value;
		// The peer priority is used for the remote side, the local priority otherwise.
		if ( isRemote )
			value = mirrorVolume.getPeerPriority().getValue();
		else
			value = mirrorVolume.getLocalPriority().getValue();
		
		switch ( value )
		{
			case 0 :
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_LOWEST" );

			case 1 :
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_LOW" );
				
			case 2 :
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_MEDIUM" );

			case 3 :
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_HIGH" );
				
			case 4 :
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_HIGHEST" );
				
			default :
				Trace.println( 79, "Unknown mirror sync priority value : " + value );
				return Resource.getIconURL( getClass(), "ICON_PRIORITY_HIGHEST" );
		}
	}
	
	/**
	 * Builds the summary table with one row per sorted mirror. The local and remote columns wrap
	 * each label in the primary or secondary template by local role. The status column shows the
	 * local status text with an icon from the remote status, plus an asterisk when the remote
	 * volume is unresponsive.
	 */
	private void addMirrorSummaryTable( DocumentWrapper docWrapper )
	{
		MirrorProxyVolumeInfo mirrorVolumeInfo = null;
		VolumeInterface baseVolumeInfo = null;
		String remoteLabel = "";
		// One argument array is reused for every format call and refilled just before each use.
		final Object [] remoteLabelArguement = new Object[1];
		MirrorProxyRole localRole;
		String localLabel = "";
		// True, so every status icon in this table comes from the remote mirror status.
		boolean isRemote = true;
		
		// Two plus one gives three columns, equal to SUMMARY_MIRROR_COLUMNS, so index
		// SUMMARY_MIRROR_COLUMNS - 1, which is 2, is the status column.
		final DocumentTableCell [][] data = new DocumentTableCell[ m_MirrorProxyVolumeInfos.length ][ ATTRIBUTE_VALUE_TABLE_COLUMNS + 1 ];
		final DocumentTableCell [] header = new DocumentTableCell[ SUMMARY_MIRROR_COLUMNS ];
		header[ 0 ] = new DocumentTableCell( Resource.getString( "MIRROR_SUMMARY_COLUMN_LOCAL" ));
		header[ 1 ] = new DocumentTableCell( Resource.getString( "MIRROR_SUMMARY_COLUMN_REMOTE" ));
		header[ 2 ] = new DocumentTableCell( Resource.getString( "MIRROR_SUMMARY_COLUMN_STATUS" ));
		
		// now fill out the table data
		for ( int i = 0; i < m_MirrorProxyVolumeInfos.length; i++ )
		{
			mirrorVolumeInfo = m_MirrorProxyVolumeInfos[i];
			localRole = mirrorVolumeInfo.getLocalRole();
			baseVolumeInfo = ((VolumeInterface)mirrorVolumeInfo.getBaseVolumeInfo());
			remoteLabel = mirrorVolumeInfo.getRemoteUserLabel();
			localLabel = baseVolumeInfo.getDisplayLabel();
			
			// role 1: the local volume is the secondary
			if ( localRole.getValue() == 1 )
			{
				remoteLabelArguement[ 0 ] = localLabel;
				data[ i ][ 0 ] = new DocumentTableCell( MessageFormat.format( 
					Resource.getString( "MIRROR_SUMMARY_SECONDARY" ), remoteLabelArguement));

				remoteLabelArguement[ 0 ] = remoteLabel;
				data[ i ][ 1 ] = new DocumentTableCell( MessageFormat.format( 
					Resource.getString( "MIRROR_SUMMARY_PRIMARY" ), remoteLabelArguement));				
			}
			else
			{
				remoteLabelArguement[ 0 ] = localLabel;
				data[ i ][ 0 ] = new DocumentTableCell( MessageFormat.format( 
					Resource.getString( "MIRROR_SUMMARY_PRIMARY" ), remoteLabelArguement));
				
				remoteLabelArguement[ 0 ] = remoteLabel;
				data[ i ][ 1 ] = new DocumentTableCell( MessageFormat.format( 
					Resource.getString( "MIRROR_SUMMARY_SECONDARY" ), remoteLabelArguement));
			}
			
			data[ i ][ SUMMARY_MIRROR_COLUMNS - 1 ] = new DocumentTableCell( mirrorVolumeInfo.getLocalStatusString() );
			data[ i ][ SUMMARY_MIRROR_COLUMNS - 1 ].setIconURL( getStatusIconURLFor( mirrorVolumeInfo, isRemote ));
			
			if (mirrorVolumeInfo.isRemoteVolumeUnresponsive()) 
			{
				// Status text S becomes S followed by the asterisk, pointing to the footnote the
				// summary writes.
				data[ i ][ SUMMARY_MIRROR_COLUMNS - 1 ].setText(data[ i ][ SUMMARY_MIRROR_COLUMNS - 1 ].getText() + ASTERISK);
			}
		}		
		docWrapper.addTable( header, data, COLUMN_WIDTHS_SUMMARY_TABLE );
	}
	
	/**
	 * Builds the three-row status table: write mode always comes from the local side, while
	 * priority text and its icon follow isRemote.
	 */
	private DocumentTableCell [][] getMirrorStatusTable( MirrorProxyVolumeInfo mirrorVolumeInfo, boolean isRemote )
	{
		final DocumentTableCell [][] data = new DocumentTableCell[ ROWS_MIRROR_TABLE ][ ATTRIBUTE_VALUE_TABLE_COLUMNS ];
		data[ 0 ][ 0 ] = new DocumentTableCell( Resource.getString( "MIRROR_WRITE_MODE" ) );
		data[ 0 ][ 1 ] = new DocumentTableCell( mirrorVolumeInfo.getLocalWriteModeString() );
		
		data[ 1 ][ 0 ] = new DocumentTableCell( Resource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY" ) );
		if ( isRemote )
			data[ 1 ][ 1 ] = new DocumentTableCell( mirrorVolumeInfo.getPeerSynchronizationPriorityString() );
		else
			data[ 1 ][ 1 ] = new DocumentTableCell( mirrorVolumeInfo.getLocalSynchronizationPriorityString() ); 
		data[ 1 ][ 1 ].setIconURL( getSynchronizationPriorityURL( mirrorVolumeInfo, isRemote ));
		
		data[ 2 ][ 0 ] = new DocumentTableCell( Resource.getString( "MIRROR_RESYNCHRONIZATION" ) );
		data[ 2 ][ 1 ] = new DocumentTableCell( mirrorVolumeInfo.getAutoResynchronizationString() );
		
		return data;
	}
}
