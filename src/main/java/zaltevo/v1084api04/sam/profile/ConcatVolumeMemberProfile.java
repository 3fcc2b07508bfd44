/*
 * Builds the concatenated-volume-member section of a storage array profile inside a
 * DocumentWrapper. The constructor collects the member volumes once into m_ConcatVolumes.
 * addConcatVolumeMemberReport then writes a heading, a summary (a count line, or summary strings
 * plus a repository table), and a details block for each volume. Each volume's details are a
 * one-cell header table, a two-column label/value table of status, availability, capacity, quality
 * of service and cache settings, and an associated-elements table. The report methods pair every
 * document.indent() with an unindent(), so the indentation after a section matches the indentation
 * before it.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.RepositorySummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.RepositoryTableModel;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Each instance keeps the facade and the member list taken at construction, and the report methods
 * only read that list; the List overload of addConcatVolumeMemberReportFor reports on a
 * caller-supplied list instead.
 */
public class ConcatVolumeMemberProfile
{

    /**
     * BOLD is the AWT bold style bit, used for subheadings and bold cells; STRONG is passed
     * through the same attribute argument of addTextLine for the top-level section headings.
     */
    private static final int BOLD = java.awt.Font.BOLD;
    private static final int STRONG = 8;

    /**
     * Facade for the array; its StorageArrayInfo is fetched again in each base report, so details
     * use the array info current at that call.
     */
    private StorageArrayFacade m_Facade = null;

    /**
     * Filled by the constructor with the unused repository members first, then the member volume
     * of every concat volume member; no duplicate filtering is done.
     */
    private List<VolumeInfo> m_ConcatVolumes;

    private static final int SUMMARY_TABLE_NUMBER_COLUMNS = 2;
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

    private static final int REPOS_AMG_TABLE_NUMBER_ROWS = 3;

    /**
     * One width for the single-cell header table built in addConcatVolumeMemberHeaderFor.
     */
    private static final int TITLE_COLUMN_WIDTHS[] =
        {0};

    /**
     * Widths for the two-column associated-elements table written at the end of each base report.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS =
    {45, 30};

    /**
     * Seven widths, one per column id in the cols array of the summary method; the two lengths
     * must stay equal.
     */
    private static final int[] SUMMARY_REPO_TABLE_COLUMN_WIDTHS =
    {10, 10, 10, 10, 10, 10, 10};

    /**
     * Its length (2) also sets the column count of the detail cell array, so label goes to column
     * 0 and value to column 1.
     */
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS =
    {60, 40};

	/**
	 * Indexed directly by the cache flush modifier value, so that value must lie between 0 and 15;
	 * for example, value 4 shows "1.00" and 15 shows the localized no-limit text.
	 */
	private static final String WRITE_CACHE_AFTER[]= {
		"0.00",   //  0.0 seconds     0   0x00
		"0.25" , //  0.25 seconds     1   0x01
		"0.50" , //  0.5 seconds     2   0x02
		"0.75" , //  0.75 seconds     3   0x03
		"1.00" , //  1.0 second      4   0x04
		"1.50" , //  1.5 seconds     5   0x05
		"2.00" , //  2.0 seconds     6   0x06
		"5.00" , //  5.0 seconds     7   0x07
		"10.00" , //  10.0 seconds    8   0x08
		"20.00" , //  20.0 seconds    9   0x09
		"60.00" , //  60.0 seconds    10   0x0A
		"120.00" , //  120.0 seconds   11   0x0B
		"300.00" , //  300.0 seconds   12   0x0C
		"1200.00" , //  1200.0 seconds  13   0x0D
		"3600.00" , //  3600.0 seconds  14   0x0E
		Resource.getString( "PROFILE_VOL_PROP_NO_LIMIT" ) //  No Limit        15   0x0F
	};


	/**
	 * Entries 0 and 1 add no indent, and each later entry adds three more spaces; the code uses
	 * index 2 for rows under a heading and index 3 for rows nested one level deeper.
	 */
	private static final String INDENT_LEVEL[]= {
			"",
			"",
         "   ",
         "      ",
         "         ",
         "            ",
         "               ",
         "                  "
	};

    /**
     * The list from getUnusedRepositoryVolumeMembers is appended to in place, so it must accept
     * add calls.
     */
    public ConcatVolumeMemberProfile( StorageArrayFacade storageArrayFacade )
    {
        m_Facade = storageArrayFacade;

        // Unused repository volume members go in first, so they come first in the summary and
        // details.
        this.m_ConcatVolumes = RepositoryUtils.getUnusedRepositoryVolumeMembers(m_Facade.getStorageArrayInfo());

        ConcatVolumeMemberInfo[] volMemberInfo = m_Facade.getStorageArrayInfo().getAllConcatVolumeMemberInfo();

        // Each concat volume member contributes its member volume after the unused ones.
        for (ConcatVolumeMemberInfo vInfo : volMemberInfo) {
            m_ConcatVolumes.add(vInfo.getMemberVolumeInfo());
        }

    }

    /**
     * Writes nothing when the list is null or empty. Otherwise the summary method adds its own
     * summary heading, and all detail entries share a single indent level opened before the loop.
     */
    public void addConcatVolumeMemberReport( DocumentWrapper document )
    {
        if( m_ConcatVolumes == null || m_ConcatVolumes.isEmpty())
             return;

        document.addTextLine( Resource.getString( "PROFILE_CONCAT_VOLUME" ), STRONG );
        document.addNewLine();

        addConcatVolumeMemberSummaryReport( document );

        document.addNewLine();
        document.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), BOLD );
        document.addNewLine();
        document.indent();

        // Each entry produces a header table, a base report and a trailing blank line.
        for ( VolumeInfo m_ConcatVolume : m_ConcatVolumes ) {
            addConcatVolumeMemberReportFor( document, m_ConcatVolume );
            document.addNewLine();
        }


        document.unindent();
    }

    /**
     * Null is counted as zero volumes.
     */
    public int getNumberOfConcatVolumes()
    {
        if (m_ConcatVolumes == null)
            return 0;
        else
            return m_ConcatVolumes.size();
    }

    /**
     * Reports on the list built by the constructor.
     */
    public void addConcatVolumeMemberSummaryReport( DocumentWrapper document )
    {
        addConcatVolumeMemberSummaryReport(document, m_ConcatVolumes);
    }

    /**
     * With a null or empty list, only the indented count line is written. Otherwise it writes a
     * summary heading, each non-empty line from fetchSummaryStrings, and a repository table over
     * the same volumes. The count label is written only in the empty case.
     */
    public void addConcatVolumeMemberSummaryReport( DocumentWrapper document, List<VolumeInfo> concatVolumes )
    {
        // The resource pattern gets the list size, or 0 when the list is null.
        String numConcatVolumesLabel =
            MessageFormat.format( Resource.getString( "PROFILE_NUM_CONCAT_VOLUMES" ),
                concatVolumes == null ? 0 : concatVolumes.size() );
        // column ids shown in the summary table
        Integer [] cols = {2, 3, 0, 8, 7, 4, 5};

        RepositoryTableModel m_SummaryTableModel = null;
        m_SummaryTableModel = new RepositoryTableModel( Arrays.asList(cols) );
        String 	concatVolumeSummaryRows[] = null;
        // The table model built above is not used on this path.
        if( concatVolumes == null || concatVolumes.isEmpty() )
        {
            document.indent();
            document.addTextLine( numConcatVolumesLabel, BOLD);
            document.unindent();
            return;
        }
        else {
            concatVolumeSummaryRows = RepositorySummaryPaneModel.fetchSummaryStrings(concatVolumes);
            document.addTextLine( Resource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
            document.addNewLine();
            document.indent();
            // Null and empty summary strings are skipped, so they produce no blank lines.
            for ( String concatVolumeSummaryRow : concatVolumeSummaryRows )
                if (concatVolumeSummaryRow != null && !concatVolumeSummaryRow.equals("")) {
                    document.addTextLine(concatVolumeSummaryRow);
                }
             // The volumes reach the model through a raw List cast, so the table rows are the same
             // volumes counted in the summary.
             m_SummaryTableModel.setObjectList((List) concatVolumes);
            document.addTable(m_SummaryTableModel, SUMMARY_REPO_TABLE_COLUMN_WIDTHS, true);
            document.unindent();
        }

    }

    /**
     * Unlike addConcatVolumeMemberReport, this indents each detail entry separately. An empty list
     * writes the count line and the details heading with no entries.
     */
    public void addConcatVolumeMemberReportFor(DocumentWrapper document, List<VolumeInfo> concatVolumes ) {
        document.addNewLine();
        addConcatVolumeMemberSummaryReport( document, concatVolumes );
        document.addNewLine();
        document.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), BOLD );
        document.addNewLine();

        for( VolumeInfo anInfo : concatVolumes ) {
            document.indent();
            addConcatVolumeMemberReportFor(document, anInfo);
            document.unindent();
            document.addNewLine();
        }
    }

    /**
     * Header first, then the body; the base report does its own indent and unindent.
     */
    public void addConcatVolumeMemberReportFor( DocumentWrapper document, VolumeInfo concatVolume )
    {

        addConcatVolumeMemberHeaderFor( document, concatVolume );
        addConcatVolumeMemberBaseReportFor( document, concatVolume );
    }

    /**
     * A zero-length user label is replaced by the localized UNNAMED text. The label must be
     * non-null, since length() is called on it.
     */
    public void addConcatVolumeMemberHeaderFor( DocumentWrapper document, VolumeInfo concatVolume )
    {

        String userAssignedLabel = concatVolume.
            getUserAssignedLabel();
        if( userAssignedLabel.length() == 0 )
            userAssignedLabel = Resource.getString("UNNAMED");

        // The label fills the resource pattern, and the cell is styled as a bold title with an
        // icon and a font one step larger.
        DocumentTableCell headerCell = new DocumentTableCell(MessageFormat.format( Resource.getString( "CONCAT_VOLUME_MEMBER_HEADER" ), userAssignedLabel ));
        headerCell.setIconURL(Resource.getIconURL( "ICON_PROPERTIES_REPOSITORY" )  );
        headerCell.setAttributes(BOLD);
        headerCell.setFontSizeIncrement(1);
        DocumentTableCell titleTableCells[][] =
            {
            {headerCell}
            };
        document.addTable( titleTableCells, TITLE_COLUMN_WIDTHS );
        document.addNewLine();
    }

    /**
     * Builds parallel label and value vectors in which row i pairs labelCells[i] with
     * valueCells[i]. Every branch that adds a label must add exactly one value, or all later rows
     * shift. The vectors are then copied into the detail table, followed by the
     * associated-elements table.
     */
    public void addConcatVolumeMemberBaseReportFor( DocumentWrapper document, VolumeInfo concatVolume )
    {

		DocumentTableCell labelDocCell = null;
		DocumentTableCell valueDocCell = null;
        DocumentTableCell associatedElementLabelDocCell = null;
        DocumentTableCell associatedElementValueDocCell = null;

        // Stays true only when the member has no associated object; it chooses between the
        // "available" and "in use" availability text.
        boolean redundant = true;
		Vector labelCells = new Vector();
		Vector valueCells = new Vector();
        DocumentTableCell statusDocCell= null;

        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo( );

        String stringEnabled =(String) Resource.getString( "ENABLED" );
        String stringDisabled = (String)Resource.getString( "DISABLED" );
        String stringEnabledSuspendedStatus = (String)Resource.getString( "ENABLED_SUSPENDED" );

 		Object associatedObject = null;

 		// The associated object is read through the volume's concat volume member; it stays null
 		// when there is no member.
 		if (concatVolume.getAssociatedConcatVolumeMember() != null)
 		    associatedObject = concatVolume.getAssociatedConcatVolumeMember().getAssociatedObject();


        Trace.getComponent( 56 ).println( Level.INFO, "addConcatVolumeMemberBaseReportFor :add the repository details to profile" );

        // Any associated object, whatever its type, marks the volume as in use.
        if (associatedObject != null)
            redundant = false;

		// This indent is closed by the unindent at the end of the method, after both tables.
		document.indent();

		labelCells.add( new DocumentTableCell( Resource.getString( "CONCAT_VOLUME_MEMBER_STATUS" ) ) );
		// The status icon comes from the private VolumeInfo overload, which checks the offline
		// flag before the status value.
		statusDocCell = new DocumentTableCell( concatVolume.getStatusString() );
		statusDocCell.setIconURL( getStatusIconURLFor( concatVolume ) );
		valueCells.add( statusDocCell );

        labelCells.add( new DocumentTableCell( Resource.getString( "CONCAT_VOL_AVAILABILITY" ) ));
        if (redundant)
            valueCells.add( new DocumentTableCell( Resource.getString( "CONCAT_VOL_AVAILABLE" ) ));
        else
            valueCells.add( new DocumentTableCell( Resource.getString( "CONCAT_VOL_IN_USE" ) ));

        labelCells.add( new DocumentTableCell( Resource.getString( "CONCAT_VOLUME_MEMBER_CAPACITY" ) ) );
		valueDocCell = new DocumentTableCell( concatVolume.getVolumeCapacity() );
		valueCells.add( valueDocCell );

        // A blank label/value pair spaces off the quality-of-service block.
        labelCells.add( new DocumentTableCell( " "));
        valueCells.add( new DocumentTableCell( " "));

        // The quality-of-service heading row is bold and has a blank value; the rows under it use
        // INDENT_LEVEL indents.
        labelDocCell = new DocumentTableCell( Resource.getString( "PROFILE_QUALITY_OF_SERVICE" ) );
 		labelDocCell.setAttributes(BOLD);
 		labelCells.add( labelDocCell );
 		valueCells.add( new DocumentTableCell( " " ));

 		// The volume group must be non-null, because its disk-pool flag and other fields are read
 		// without a check.
 		VolumeGroupInfo groupInfo = concatVolume.getVolumeGroupInfo();

 		// RAID level, tray and drawer loss protection, and segment size rows appear only for
 		// volume groups, not disk pools.
 		if( groupInfo.isDiskPool() == false )
 		{
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "BASE_RAID_LEVEL" ) ) );
    		valueCells.add( new DocumentTableCell( Integer.toString(SamUtilities.getRAIDLevelDisplayValue(arrayInfo, groupInfo)) ) );
 		}

        // Only the first drive of the group decides the media and interface type. With no drives,
        // both rows show the localized UNKNOWN text.
        DriveInfo drvInfos[] = arrayInfo.getDriveInfosInVolGroup( groupInfo.getVolumeGroupRef() );

        labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "DRIVE_MEDIA_TYPE" ) ) );
 		if( drvInfos.length > 0 )
 		{
 		    int value = drvInfos[0].getDriveMediaType().
 		        getValue();
 		    valueDocCell = new DocumentTableCell( ProfileUtil.getDriveMediaTypeValueToString( value ) );
            valueDocCell.setIconURL( ProfileUtil.getMediaTypeURLFor( value ) );
 		    valueCells.add( valueDocCell );
 		}
 		else
 		    valueCells.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );

 		labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "DRIVE_INTERFACE_TYPE" ) ) );
 		if( drvInfos.length > 0 )
 		{
 		    // getDriveTypeURL returns null for interface values other than 2 to 6, so such cells
 		    // carry no icon.
 		    String driveType = SamUtilities.driveTypeValueToLongFormatString
 		                    ( drvInfos[0].getPhyDriveType().
                              getValue() );
 		    valueDocCell = new DocumentTableCell( driveType );
 		    valueDocCell.setIconURL(getDriveTypeURL(drvInfos[0].getPhyDriveType().
 		                             getValue()) );
 		    valueCells.add( valueDocCell );
 		}
 		else
 		    valueCells.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );

        if( groupInfo.isDiskPool() == false )
        {
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "TRAY_LOSS_PROTECTION" ) ) );
        if( groupInfo.getTrayLossProtection() == true )
        valueCells.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
        else
        valueCells.add( new DocumentTableCell( Resource.getString( "NO" ) ) );

        // Drawer loss protection is listed only when ProfileUtil.hasWembleyDrivesInVG is true for
        // this group.
        if(ProfileUtil.hasWembleyDrivesInVG(arrayInfo,groupInfo))
        {
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "DRAWER_LOSS_PROTECTION" ) ) );
            if( groupInfo.getDrawerLossProtection() == true )
            valueCells.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
            else
            valueCells.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
        }
        }

        // Only security type value 3 shows FDE_SECURITY_EXISTS; every other value, 2 included,
        // shows PROFILE_NO.
        if (VolumeUtils.isFeatureSupported(arrayInfo, 21)) {
            // Security lock property
            String lockStatus ="";
            if( groupInfo.getSecurityType().
                    getValue() == 3) {
                lockStatus = Resource.getString( "FDE_SECURITY_EXISTS" );
           } else {
                if( groupInfo.getSecurityType().
                        getValue() == 2 ){
                    lockStatus = Resource.getString( "PROFILE_NO" );
                } else {
                    lockStatus = Resource.getString( "PROFILE_NO" );
                }
            }
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "VOLUME_GROUP_SECURE" ) ) );
            valueCells.add( new DocumentTableCell( lockStatus ) );
        }

        if (ProfileUtil.isPIFeatureSupported(arrayInfo) ) {
            String secure = "";
            // Any protection type value above 0 counts as PI enabled.
            if (concatVolume.getProtectionType().getValue() > 0) {
                secure += Resource.getString("PROFILE_YES");
            } else {
                secure += Resource.getString("PROFILE_NO");
            }

            labelCells.addElement( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "INFO_PI_ENABLED" ) ) );
            valueCells.add( new DocumentTableCell( secure ) );
        }

 		// One argument array is reused for both segment-size messages, and its slot is overwritten
 		// before each format call.
 		Object [] segmentSizeArgs = new Object[1];

        if( groupInfo.isDiskPool() == false )
        {
            // Integer division drops any remainder: 131072 becomes "128". The value is passed as a
            // String, so MessageFormat inserts it as is.
            segmentSizeArgs[0] = Integer.toString(concatVolume.getSegmentSize()/1024);
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "SEGMENT_SIZE" ) ) );
            valueCells.add( new DocumentTableCell(MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB"), segmentSizeArgs )));

            labelCells.add( new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString( "CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE" ) ) );
            // The maximum future segment size is shown only when capacity is reserved; otherwise
            // the row reads not applicable.
            if ( concatVolume.getDssPreallocEnabled() ){
                valueCells.add(new DocumentTableCell(Resource.getString("YES")));
            }
            else{
                valueCells.add(new DocumentTableCell(Resource.getString("NO")));
            }
	        labelCells.add( new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString( "MAXIMUM_FUTURE_SEGMENT_SIZE" ) ) );
            if ( concatVolume.getDssPreallocEnabled() ){
                // Here an Integer is passed, so MessageFormat formats it as a number with locale
                // grouping: 2097152 / 1024 gives 2048, shown as "2,048" in an English locale.
                segmentSizeArgs[0] =  new Integer((int)(concatVolume.getDssMaxSegmentSize()/1024));
                valueCells.add(new DocumentTableCell(MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB"), segmentSizeArgs )));
	       }
	       else{
	          valueCells.add( new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE")) );
           }
	     }

 		// The priority icon comes from VolumeProfile, so both profiles use the same priority
 		// icons.
 		labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "MODIFICATION_PRIORITY" ) ) );
		valueDocCell = new DocumentTableCell( concatVolume.getModificationPriorityString() );
		valueDocCell.setIconURL( VolumeProfile.getModificationPriorityURL( concatVolume ) );
		valueCells.add( valueDocCell );


        labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "ENABLE_BACKGROUND_MEDIA_SCAN" ) ) );
		if( concatVolume.getMediaScan().getEnable() == true )
		valueCells.add( new DocumentTableCell( stringEnabled ) );
		else
		valueCells.add( new DocumentTableCell( stringDisabled ) );

		labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "MEDIA_SCAN_WITH_REDUNDANCY_CHECK" ) ) );
		if( concatVolume.getMediaScan().getParityValidationEnable() == true )
		valueCells.add( new DocumentTableCell( stringEnabled ) );
		else
		valueCells.add( new DocumentTableCell( stringDisabled ) );

        // The pre-read redundancy check row is left out when the RAID level value is 0.
        if(concatVolume.getRaidLevel().getValue() != 0)
        {
            labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "PRE_READ_REDUNDANCY_CHECK" ) ) );
            if( concatVolume.getPreReadRedundancyCheckEnabled() == true )
            valueCells.add( new DocumentTableCell( stringEnabled ) );
            else
            valueCells.add( new DocumentTableCell( stringDisabled ) );
        }

  		// Three states: disabled; enabled but not active shows ENABLED_SUSPENDED; enabled and
  		// active shows ENABLED.
  		labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "READ_CACHE" ) ) );
		if(! concatVolume.getCache().getReadCacheEnable() )
		    valueCells.add( new DocumentTableCell( stringDisabled ) );
		else {
		    if( !concatVolume.getCache().getReadCacheActive() )
		        valueCells.add( new DocumentTableCell( stringEnabledSuspendedStatus ) );
		    else
		        valueCells.add( new DocumentTableCell( stringEnabled ) );
		}

		// Same three-state logic as read cache, applied to the write cache flags.
		labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "WRITE_CACHE" ) ) );
		if(! concatVolume.getCache().getWriteCacheEnable() )
		valueCells.add( new DocumentTableCell( stringDisabled ) );
		else {
		    if( !concatVolume.getCache().getWriteCacheActive() )
		        valueCells.add( new DocumentTableCell( stringEnabledSuspendedStatus ) );
		    else
		    valueCells.add( new DocumentTableCell( stringEnabled ) );
		}

		labelCells.add( new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString( "CACHE_WO_BATTERY" ) ) );
   	    if( concatVolume.getCache().getCwob() == true )
   		valueCells.add( new DocumentTableCell( stringEnabled  ) );
   		else
   		valueCells.add( new DocumentTableCell( stringDisabled ) );

		labelCells.add( new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString( "CACHE_W_MIRROR" ) ) );
        // Mirroring counts as enabled only when both the mirror and the write cache are enabled;
        // it shows as suspended when the mirror is not active.
        if( concatVolume.getCache().getMirrorEnable() == true &&
        		concatVolume.getCache().getWriteCacheEnable() == true ) {
            if( concatVolume.getCache().getMirrorEnable() == true &&
                    concatVolume.getCache().getMirrorActive() ==  false )
                valueCells.add( new DocumentTableCell( stringEnabledSuspendedStatus ) );
            else
                valueCells.add( new DocumentTableCell( stringEnabled ) );
        }
        else {
            valueCells.add( new DocumentTableCell( stringDisabled ) );
       	}

        labelCells.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("FLUSH_WRITE_CACHE_AFTER") ) );
        // The flush modifier value indexes WRITE_CACHE_AFTER directly; adding 0 leaves it
        // unchanged.
        valueCells.add( new DocumentTableCell(WRITE_CACHE_AFTER[concatVolume.getCache().getCacheFlushModifier().getValue()+0]));

        // The literal three spaces equal INDENT_LEVEL[2], so this row lines up with the other
        // cache rows.
        labelCells.add( new DocumentTableCell( "   " + Resource.getString("PROFILE_CACH_READ_MULTIPLIER") ) );
  		valueCells.add( new DocumentTableCell( Integer.toString(concatVolume.getCache().getReadAheadMultiplier()) ) );

		// One row per label. Because valueCells is read at the same index, the two vectors must
		// have equal length.
		DocumentTableCell tableCells[][] = new DocumentTableCell[ labelCells.size() ][DETAIL_TABLE_COLUMN_WIDTHS.length];

		for( int i = 0; i < labelCells.size();i++)
		{
			tableCells[i][0] = (DocumentTableCell)labelCells.get(i);
			tableCells[i][1] = (DocumentTableCell)valueCells.get(i);
		}
		document.addTable( tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true );

		// Both vectors are emptied once the detail table is written; nothing later in the method
		// reads them.
		labelCells.clear();
		valueCells.clear();

        document.addNewLine();
        document.addTextLine( Resource.getString("CONCAT_VOL_ASSOCIATED_ELEMENTS"), BOLD );

        // A single bold header row heads the associated-elements table; concatArrays places it
        // above the data rows.
        DocumentTableCell headerTableCells[][] =
        {
            {new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "REPOS_TYPE" ) ), new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "REPOS_NAME" ) )}
        };
        // make header cells bold
        headerTableCells[0][0].setAttributes(BOLD);
        headerTableCells[0][1].setAttributes(BOLD);

        DocumentTableCell associatedElementTableCells[][];
        // Two data rows by default (group or pool, plus one association). An async mirror member
        // needs three: mirrored pair and mirror group. When associatedObject is null or matches
        // none of the types below, row 1 stays null.
        int numAssoc = 2;

        if (associatedObject instanceof AsyncMirrorGroupMemberInfo)
            numAssoc = 3;
        associatedElementTableCells = new DocumentTableCell[numAssoc][2];

        // Disk pool or volume group

        String associatedType = "";

        // Row 0 is filled for every volume, naming its disk pool or volume group.
        if(concatVolume.getVolumeGroupInfo().isDiskPool())
            associatedType = Resource.getString( "REPOS_DISK_POOL" );
        else
            associatedType = Resource.getString( "REPOS_VOL_GROUP" );

        associatedElementTableCells[0][0] = new DocumentTableCell( INDENT_LEVEL[2] + associatedType );
        associatedElementValueDocCell = new DocumentTableCell( INDENT_LEVEL[2] + concatVolume.getVolumeGroupInfo().getUserAssignedLabel() );
        associatedElementTableCells[0][1] = associatedElementValueDocCell;

        if( associatedObject instanceof PITGroupInfo)
        {
            Trace.getComponent( 56 ).println( Level.INFO, "repository vol belongs to pitgroup" );
            PITGroupInfo assocPITGroup =(PITGroupInfo)associatedObject;

            // A plain PIT group shows its own label. A consistency group shows the label of its
            // consistency group info under the consistency group heading.
            if( assocPITGroup.getConsistencyGroup() == false )
            {
                associatedElementLabelDocCell = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString( "REPOS_PIT_GROUP" ) );
                associatedElementValueDocCell = new DocumentTableCell(INDENT_LEVEL[2] + assocPITGroup.getUserAssignedLabel() );
            }
            else
            {
                Trace.getComponent( 56 ).println( Level.INFO, "repository vol belongs to Consistency group" );
                associatedElementLabelDocCell = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString( "REPOS_CONSISTENCY_GROUP" ) );
                associatedElementValueDocCell = new DocumentTableCell(INDENT_LEVEL[2] + assocPITGroup.getConsistencyGroupInfo().getUserAssignedLabel() );
            }
            associatedElementTableCells[1][0] = associatedElementLabelDocCell;
            associatedElementTableCells[1][1] = associatedElementValueDocCell;
        }
        else if( associatedObject instanceof PITViewInfo )
        {
            Trace.getComponent( 56 ).println( Level.INFO, "repository vol belongs to pit volume" );
            PITViewInfo assocPitVolume =(PITViewInfo)associatedObject;
            String   elementName = "";
            // If the PIT view belongs to a consistency group view, that view's label is shown
            // instead of the PIT view's own label.
            PITConsistencyGroupViewInfo assocCg = assocPitVolume.getAssociatedConsistencyGroupView();

            if (assocCg != null)
            {
                Trace.getComponent( 56 ).println( Level.INFO, "repository vol belongs to cg pit volume" );
                elementName = assocCg.getUserAssignedLabel();
            }
            else
                elementName = assocPitVolume.getUserAssignedLabel();

            associatedElementLabelDocCell = new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "REPOS_PIT_VOLUME" ) );
            associatedElementValueDocCell = new DocumentTableCell( INDENT_LEVEL[2] + elementName );
            associatedElementTableCells[1][0] = associatedElementLabelDocCell;
            associatedElementTableCells[1][1] = associatedElementValueDocCell;
        }
        else if( associatedObject instanceof AsyncMirrorGroupMemberInfo )
        {
           Trace.getComponent( 56 ).println( Level.INFO, "repository vol belongs to vol part of async mirror" );
           AsyncMirrorGroupMemberInfo assocAsyncMirrorGroupMember =(AsyncMirrorGroupMemberInfo)associatedObject;
           VolumeInfo mirrorVolume = assocAsyncMirrorGroupMember.getBaseVolumeInfo();
           String amgName = assocAsyncMirrorGroupMember.getAsyncMirrorGroupInfo().getUserAssignedLabel();
           String volName = mirrorVolume.getUserAssignedLabel();
           String elementName = "";

           // When the base volume has role 14, the primary-volume pattern is used; any other role
           // gives the secondary-volume pattern, both filled with the volume name.
           if (mirrorVolume.getVolumeRole().hasRole(14)){
              String args[] = {volName};
              elementName = MessageFormat.format( Resource.getString( "REPOS_PRIMARY_VOL" ), args );
           }
           else {
              String args[] = {volName};
              elementName = MessageFormat.format( Resource.getString( "REPOS_SEC_VOL" ), args );
           }

           associatedElementLabelDocCell = new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "REPOS_MIRRORED_PAIR" ) );
           associatedElementValueDocCell = new DocumentTableCell( INDENT_LEVEL[2] + elementName );
           associatedElementTableCells[1][0] = associatedElementLabelDocCell;
           associatedElementTableCells[1][1] = associatedElementValueDocCell;

           // This third row exists only because numAssoc was raised to 3 for this type.
           associatedElementLabelDocCell = new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString( "REPOS_ASYNC_MIRROR_GROUP" ) );
           associatedElementValueDocCell = new DocumentTableCell( INDENT_LEVEL[2] + amgName );
           associatedElementTableCells[2][0] = associatedElementLabelDocCell;
           associatedElementTableCells[2][1] = associatedElementValueDocCell;
        }

        // The header row is placed above the data rows, and both use the two-column widths.
        document.addTable( concatArrays(headerTableCells, associatedElementTableCells), SUMMARY_TABLE_COLUMN_WIDTHS, true );
        document.unindent();

    }

    /**
     * Copies arr1's rows, then arr2's, into a new array; for example, 1 header row plus 3 data
     * rows gives 4 rows. System.arraycopy copies the row references, so the cells are shared, not
     * cloned.
     */
    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][]arr1, DocumentTableCell[][]arr2) {
        // Each inner array allocated here is replaced by a copied row reference.
        DocumentTableCell [][] x = new DocumentTableCell[arr1.length+arr2.length][2];
        System.arraycopy(arr1,0,x,0,arr1.length);
        System.arraycopy(arr2,0,x,arr1.length,arr2.length);
        return x;
    }

    private URL getStatusIconURLFor( VolumeInfo concatVolume )
    {

        // Offline is checked first, so an offline volume gets the failed icon even when its status
        // value is 1.
        if ( concatVolume.getOffline() ){
            return ( Resource.getIconURL( "ICON_PROPS_FAILED" ) );
        }

        // Values 2 and 4 both map to degraded. Unlisted values are logged as a warning and fall
        // through to the needs-attention icon.
        switch (concatVolume.getStatus().getValue()) {

        case 1:
            return ( Resource.getIconURL( "ICON_OPTIMAL" ) );
        case 2:
        case 4:
            return ( Resource.getIconURL( "ICON_PROPS_DEGRADED" ) );
        case 3:
            return ( Resource.getIconURL( "ICON_PROPS_FAILED" ) );

        default:
            Trace.getComponent( 56 ).println( Level.WARNING, "Unknown Concat Volume Member status of : " + concatVolume.getStatus().getValue() );
        }

        return ( Resource.getIconURL( "ICON_NEEDATT" ) );
    }

    /**
     * Unlike the VolumeInfo overload, this one has no offline check and maps 0 to the unknown
     * icon. Status 4 is not listed here, so it is logged and gets the needs-attention icon.
     */
    public static URL getStatusIconURLFor( ConcatVolumeInfo concatVolume )
    {
        switch (concatVolume.getStatus().getValue()) {
        case 0:
            return ( Resource.getIconURL( "ICON_UNKNOWN" ) );
        case 1:
            return ( Resource.getIconURL( "ICON_OPTIMAL" ) );
        case 2:
            return ( Resource.getIconURL( "ICON_PROPS_DEGRADED" ) );
        case 3:
            return ( Resource.getIconURL( "ICON_PROPS_FAILED" ) );

        default:
            Trace.getComponent( 56 ).println( Level.WARNING, "Unknown Concat Volume status of : " + concatVolume.getStatus().getValue() );
        }
        return ( Resource.getIconURL( "ICON_NEEDATT" ) );
    }

    /**
     * Returns the icon for a physical drive type, or null if there is none.
     *
     * @param driveType
     * @return
     */
    private static URL getDriveTypeURL( int driveType )
    {
        // Stays null for any drive type not listed in the switch.
        URL driveTypeURL = null;

        try
        {
            // Types 2 and 5 share the fibre icon, 3 is SATA, 4 is PATA and 6 is SAS.
            switch( driveType )
            {
                case 2:
                case 5:
                    driveTypeURL = Resource.getIconURL( "ICON_DRIVE_FIBRE" );
                    break;
                case 3:
                    driveTypeURL = Resource.getIconURL( "ICON_DRIVE_SATA" );
                    break;
                case 4:
                    driveTypeURL = Resource.getIconURL( "ICON_DRIVE_PATA" );
                    break;
                case 6:
                    driveTypeURL = Resource.getIconURL( "ICON_DRIVE_SAS" );
                    break;
            }
        }
        catch( Exception e )
        {
            // Any exception from the icon lookup is logged with its stack trace, and null is
            // returned as for an unlisted type.
            Trace.getComponent( 56 ).println( Level.WARNING, "Failed to get icon image file: {0}", new Object[]{ e.toString()} );
            Trace.getComponent( 56 ).printStackTrace( Level.WARNING, e );
        }

        return driveTypeURL;
    }

}
