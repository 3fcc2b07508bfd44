/*
 * Writes the snapshot-group (PiT group) part of a profile document through a DocumentWrapper. The
 * constructor reads two group arrays from the facade's storage array info, and the flag passed
 * with it decides whether the no-argument entry points report the consistency-group member array
 * or the snapshot-group array. A full report writes a heading, then a summary block and table,
 * then for each group a title table followed by base, repository and PiT tables. Each of those
 * two-column sections collects label cells and value cells in parallel vectors, and then pairs
 * them by index into rows.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.PITGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.PiTGroupDetailsPane;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.RepositoryCapacityPair;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.table.AvailableCapacity;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class PiTGroupProfile
{
/**
 * BOLD marks subsection headings and the group title cell, and STRONG marks the top-level section
 * heading.
 */
private static final int BOLD = 1;
private static final int STRONG = 8;
/**
 * Single-column widths for the one-cell title table built in addPiTGroupHeaderFor.
 */
private static final int[] TITLE_COLUMN_WIDTHS = {0};
    
private StorageArrayFacade m_Facade = null;

/**
 * Both group arrays are read once in the constructor, and the no-argument report methods reuse
 * these references.
 */
private PITGroupInfo[] m_PiTGroupInfos = null;
private PITGroupInfo[] m_CGMemberVolumeInfos = null;

private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
/**
 * Widths for every two-column label/value table in the per-group sections.
 */
private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60, 40};

private static final int NO_PITS = 0;    // no PiTs in PiT group

/**
 * Nine widths for the nine summary headers, used when the feature or volume-copy check in
 * addPiTGroupsSummaryReport passes.
 */
private final int[] TABLE_COLUMN_WIDTHS_TYPE = {10, 10, 10, 10, 10, 10, 10, 10, 10};
/**
 * Default eight-width array for the summary table, replaced by TABLE_COLUMN_WIDTHS_TYPE when that
 * check passes.
 */
private final int[] TABLE_COLUMN_WIDTHS      = {10, 10, 10, 10, 10, 10, 10, 10};

// Indentation prefixes by level; levels 0 and 1 add no indentation.
private static final String[] INDENT_LEVEL = {"", "", "   ", "      ", "         ", "            ", "               ", "                  "};
/**
 * Chooses which cached array the no-argument methods use, which heading the full report writes,
 * and what is passed to fetchSummaryData.
 */
private boolean m_IsCGMemberVolume;

public PiTGroupProfile(StorageArrayFacade facade, boolean isCGMemberVolume)
{
    m_Facade = facade;
    m_IsCGMemberVolume = isCGMemberVolume;
    // Both arrays are fetched regardless of the flag, so switching arrays needs no further facade
    // call.
    m_CGMemberVolumeInfos = m_Facade.getStorageArrayInfo().getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES);
    m_PiTGroupInfos = m_Facade.getStorageArrayInfo().getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP);
}

public void addPiTGroupsReport(DocumentWrapper dw)
{
    if (m_IsCGMemberVolume)
    {
        addPiTGroupsReport(dw, m_CGMemberVolumeInfos);
    }
    else
    {
        addPiTGroupsReport(dw, m_PiTGroupInfos);
    }
}

public void addPiTGroupsReport(DocumentWrapper dw, PITGroupInfo[] groupInfos )
{	    
	// Without PiT support, a null or empty array ends the report before anything is written. With
	// support, an empty array still gets the heading, the zero-count summary line and an empty
	// details subsection.
	if(!PiTUtils.isPITFeatureSupported(m_Facade.getStorageArrayInfo()))
	{
		if(groupInfos == null || groupInfos.length == 0)
		{
		    return;
		}
	} 
	// The heading text follows the construction flag, not the array passed in.
	if(m_IsCGMemberVolume)
	{			
	    dw.addTextLine(Resource.getString("PROFILE_CG_MEMBER"), STRONG);
	}
	else
	{			
	    dw.addTextLine(Resource.getString("PROFILE_PITGROUPS"), STRONG);
	}
    dw.addNewLine();	
    addPiTGroupsSummaryReport(dw, groupInfos);
    
    dw.addNewLine();
    dw.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
    dw.addNewLine();
    
    // Per-group details sit one indent level deeper than the details heading, and each group is
    // followed by a blank line.
    dw.indent();
    
    for (PITGroupInfo info : groupInfos )
    {      
        addPiTGroupReportFor(dw, info);
        dw.addNewLine();
    }
    
    dw.unindent();
    
}

public void addPiTGroupsSummaryReport(DocumentWrapper dw)
{
    if (m_IsCGMemberVolume)
    {
        addPiTGroupsSummaryReport(dw, m_CGMemberVolumeInfos);
    }
    else
    {
        addPiTGroupsSummaryReport(dw, m_PiTGroupInfos);
    }
}

public void addPiTGroupsSummaryReport(DocumentWrapper dw, PITGroupInfo[] groupInfos)
{
    // Eight widths unless the check further down swaps in the nine-width array.
    int[] adjustableColumns = TABLE_COLUMN_WIDTHS;
    
    int rowContent = 0;
    String[] summaryStrings = null;
    
    java.util.List tableInfo = new ArrayList();
    
	// With no groups, one indented line is formatted with rowContent, which is still 0 here, and
	// the method returns before the summary header and table.
	if(groupInfos == null || groupInfos.length == 0)
	{
		dw.indent();
        dw.addTextLine(MessageFormat.format(Resource.getString("ALL_SNAPSHOT_GROUPS"), new Object[]{new Integer(rowContent)}), BOLD);
        dw.unindent();
		return;
	}
	
    // Summary lines come from the group list and the member flag. Empty strings are skipped below,
    // so blank entries never become blank lines.
    summaryStrings = PITGroupSummaryPaneModel.fetchSummaryData(Arrays.asList(groupInfos),m_IsCGMemberVolume); 
    
    // build out summary section
    dw.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
    dw.addNewLine();
    // This indent is closed after the table is added, so the summary lines and table share one
    // level.
    dw.indent();
    for(String s: summaryStrings)
    {
    	if (!s.equals(""))
    	{
    		dw.addTextLine(s);
    	}
    }
    // build out the detail table
     
    tableInfo.add(Resource.getString("PROFILE_NAME_HEADER"));
    tableInfo.add(Resource.getString("TYPE_HEADER"));
    tableInfo.add(Resource.getString("STATUS_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_ASSOCIATED_BASE_VOLUME_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_TOTAL_REPOSITORY_CAPACITY_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_AVAILABLE_REPOSITORY_CAPACITY_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_PIT_LIMIT_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_PIT_COUNT_HEADER"));
    tableInfo.add(Resource.getString("PROFILE_SCHEDULED_HEADER"));

	// The nine-width array is chosen when feature 5 is enabled or at least one volume copy info
	// exists.
	if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
			5)||
			(m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length>0))
	{
		adjustableColumns = TABLE_COLUMN_WIDTHS_TYPE;
	}
	// The model gets the nine column names and the groups. It also gets the available-capacity
	// list that computePITGrpAvblCap derives from the same group list.
	PiTGroupDetailsPane.PitGroupTableModel snapshotModel = new PiTGroupDetailsPane.PitGroupTableModel(null,m_Facade,null);
	snapshotModel.setColumnNames(tableInfo);
	List pgcl = PiTUtils.computePITGrpAvblCap(Arrays.asList(groupInfos),
	                                                                  m_Facade);
	snapshotModel.setObjectList(Arrays.asList(groupInfos),pgcl);
	dw.addTable(snapshotModel, adjustableColumns, true);
	dw.unindent();
	}

/**
 * The base report also appends the repository and PiT sections, so this call writes a group's full
 * block.
 */
public void addPiTGroupReportFor(DocumentWrapper dw, PITGroupInfo information)
{
    addPiTGroupHeaderFor(dw, information );
    addPiTGroupBaseReportFor(dw, information );
}

public void addPiTGroupHeaderFor( DocumentWrapper dw, PITGroupInfo information )
{
    // information must be non-null, since its label is read before anything else. An empty label
    // is shown with the unnamed text instead.
    String LabelHeaderString = information.getUserAssignedLabel();
    String string = Resource.getString("PITGROUP_PROPERTIES_TITLE");

    if ( LabelHeaderString.length() == 0 )
    {
        LabelHeaderString = Resource.getString("UNNAMED");
    }
    // Consistency groups use a different title template. Both templates receive the label as their
    // single argument.
    if (information != null && information.getConsistencyGroup())
    {
    	string=Resource.getString("CONS_GROUP_PROPERTIES_TITLE");
    }
    DocumentTableCell title =

    new DocumentTableCell(MessageFormat.format(string,
                                               new Object[]{LabelHeaderString}));
    title.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_GROUP"));
    title.setAttributes(BOLD);
    title.setFontSizeIncrement(1);

    // The title is drawn as a 1x1 table so that the icon, bold attribute and larger font apply to
    // it.
    dw.addTable(new DocumentTableCell[][]{{title}}, TITLE_COLUMN_WIDTHS);
    dw.addNewLine();
}

public void addPiTGroupBaseReportFor(DocumentWrapper dw, PITGroupInfo information)
{
    String baseVolumeLabel = null;
    Vector leftColumn = new Vector();
    Vector rightColumn = new Vector();
    
    // Status row
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PITGROUP_STATUS")));
    // The status text comes from the group, and the icon comes from its status value via
    // getStatusIconURLFor.
    DocumentTableCell statusCell = new DocumentTableCell(information.getStatusString());
    statusCell.setIconURL(getStatusIconURLFor(information));
    rightColumn.add(statusCell);
    
	// This uses the same condition that widens the summary table, so the base table has three or
	// four rows.
	if (VolumeUtils.isFeatureEnabled(m_Facade
				.getStorageArrayInfo(),
				5)  
				||  (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length>0))
		{
			leftColumn.add(new DocumentTableCell(INDENT_LEVEL[2] 
			           + Resource.getString("PROFILE_PIT_VOLUME_COPY_TYPE")));
			rightColumn.add(new DocumentTableCell(information.getVolumeCopyType()));
		}

    // Associated Base Volume row
    if ( information.getBaseVolumeInfo() != null )
    {
        baseVolumeLabel = information.getBaseVolumeInfo().getUserAssignedLabel();
    }
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PITGROUP_ASSOCIATED_BASE_VOL")));
    rightColumn.add(new DocumentTableCell(baseVolumeLabel));
    
    // Cluster Size row
    long clusterSize = information.getClusterSize();
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PITGROUP_CLUSTER_SIZE")));
    rightColumn.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CLUSTER_SIZE_VALUE"), new Object[]{new Long(clusterSize)})));

    // Combine data and display it
    DocumentTableCell[][] allRows = new DocumentTableCell[leftColumn.size()][DETAIL_TABLE_NUMBER_COLUMNS];
    for (int i = 0; i < leftColumn.size(); i++)
    {
        allRows[i][0] = (DocumentTableCell) leftColumn.get(i);
        allRows[i][1] = (DocumentTableCell) rightColumn.get(i);
    }
    dw.addTable(allRows, DETAIL_TABLE_COLUMN_WIDTHS, true);

    // clean up
    leftColumn.clear();
    rightColumn.clear();    

    // add the repository information
    dw.addNewLine();
    addRepositorySection(dw, information);
    
    // add the PiT information
    dw.addNewLine();
    addPitSection(dw, information);
}
    
private void addPitSection(DocumentWrapper dw, PITGroupInfo information)
{
    Vector leftColumn = new Vector();
    Vector rightColumn = new Vector();
    PITInfo[] pits = null;
    DocumentTableCell[][] allRows = null;
    
    Trace.getComponent(56).println(Level.INFO,"addPitSection :add the PiT related details to pit group profile:"+information.getUserAssignedLabel(), new Object[0]);
 	
    dw.addTextLine(INDENT_LEVEL[2]+Resource.getString("PIT_HEADER"), BOLD);
	
    // The pending note is written before the table when the creation pending status value is 2 or
    // 3.
    if ( information.getCreationPendingStatus().getValue() == 2 ||
    		information.getCreationPendingStatus().getValue() == 3)
	{
    	dw.addTextLine(INDENT_LEVEL[3]+Resource.getString("PIT_PENDING_NOTE"));
	}
     
    // Number of PiTs row
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PITGROUP_NUMBER_OF_PITS")));

    pits = information.getAssociatedPITInfos();
    // A null PiT array is reported as NO_PITS, giving "0" rather than an error.
    if ( pits != null)
    {
        rightColumn.add(new DocumentTableCell(new Integer(pits.length).toString()));
    }
    else
    {
        rightColumn.add(new DocumentTableCell(new Integer(NO_PITS).toString()));
    }

    // automatic delete limit row
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PITGROUP_AUTOMATIC_PIT_DELETION")));
    int limit = information.getAutoDeleteLimit();
    // A positive limit adds two rows, the enabled text plus a deeper-indented limit row. For
    // example, limit 32 gives "enabled" and "32". Zero or a negative limit adds one disabled row.
    if (limit > 0)
    {
        //automatic deletion is enabled (right-hand column)
        rightColumn.add(new DocumentTableCell(Resource.getString("PG_PIT_AUTODELETE_ENABLED")));
        
        // automatic Pit deletion limit row (left-hand column)
        leftColumn.add(new DocumentTableCell(INDENT_LEVEL[4] + Resource.getString("PITGROUP_AUTOMATIC_PIT_DELETION_LIMIT")));

        // number of PiTs before deletion limit (right-hand column)
        rightColumn.add(new DocumentTableCell(new Integer(limit).toString()));
    }
    else
    {
        //automatic deletion is not enabled.
        rightColumn.add(new DocumentTableCell(Resource.getString("PG_PIT_AUTODELETE_DISABLED")));
    }
    
   
    leftColumn.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PITGROUP_SCHEDULED")));
    
    // The scheduled row shows the schedule instance's status string, or the not-applicable text
    // when there is no instance.
    if(information.getScheduleInstanceInfo()!=null)
    	rightColumn.add(new DocumentTableCell(information.getScheduleInstanceInfo().getStatusString()));
    else
    	rightColumn.add(new DocumentTableCell(Resource.getString("NOT_APPLICABLE")));
    
    // schedule status 2 means the schedule is disabled
    if ((information.hasValidSchedule()) && 
    	(information.getScheduleInstanceInfo().getStatus() != 2))
    {
      // Schedule attributes sit one level deeper than the scheduled row they qualify.
      int atId = 4;    	
      leftColumn.add(new DocumentTableCell(INDENT_LEVEL[atId] + Resource.getString("PITGROUP_SCHEDULE_ATTRIBUTES")));
      String schedInfoStr = SamUtilities.getScheduleInfo(information.getScheduleInstanceInfo().getSchedule());
      rightColumn.add(new DocumentTableCell(schedInfoStr));
    }
    //Add a blank row for a new section
    leftColumn.add(addBlankRow());
    rightColumn.add(addBlankRow());
    
    // Combine data and display it
    allRows = new DocumentTableCell[leftColumn.size()][DETAIL_TABLE_NUMBER_COLUMNS];
    for (int i = 0; i < leftColumn.size(); i++)
    {
        allRows[i][0] = (DocumentTableCell) leftColumn.get(i);
        allRows[i][1] = (DocumentTableCell) rightColumn.get(i);
    }
    dw.addTable(allRows, DETAIL_TABLE_COLUMN_WIDTHS, true);    
}

private void addRepositorySection(DocumentWrapper dw, PITGroupInfo information)
{  
    Vector leftColumn = new Vector();
    Vector rightColumn = new Vector();
    DocumentTableCell[][] allRows = null;
    String XHeaderString = null;
    String YHeaderString = null; 

    Trace.getComponent(56).println(Level.INFO,"addRepositorySection :add the repository volume details to profile :"+information.getUserAssignedLabel(), new Object[0]);
    dw.addTextLine(INDENT_LEVEL[2]+Resource.getString("REPOSITORY_HEADER"), BOLD);
       
    // number of repository volumes associated with this pit group
    leftColumn.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PITGROUP_NUMBER_OF_ASSOCIATED_REPOSITORY")));
    // getConcatVolumeInfo must be non-null, since member count, status and capacity are all read
    // from it.
    rightColumn.add(new DocumentTableCell(new Integer( information.getConcatVolumeInfo().getMemberCount()).toString()));
    
    // repository volume status
    String concatStatusStr = information.getConcatVolumeInfo().getStatusString();
    URL statusIconURL = ConcatVolumeMemberProfile.getStatusIconURLFor( information.getConcatVolumeInfo() );
    
    leftColumn.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PITGROUP_REPOSITORY_STATUS")));                                                  
    DocumentTableCell statusCell = new DocumentTableCell( concatStatusStr );
    statusCell.setIconURL( statusIconURL );
    rightColumn.add( statusCell);
    
    // repository volume total capacity
    long totalLong = information.getConcatVolumeInfo().getAggregateCapacity();    
    leftColumn.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PITGROUP_TOTAL_CAPACITY")));
    // The aggregate capacity is shown through DisplayCapacity.format with its flag set to true.
    rightColumn.add(new DocumentTableCell( DisplayCapacity.format( totalLong, true ).toString()));
     
    
    // repository volume used capacity     
    List pgcplist = PiTUtils.computePITGroupCapacityPair(Arrays.asList(new PITGroupInfo[]{information}), m_Facade);
    long used = ((RepositoryCapacityPair)pgcplist.get(0)).getUsedCapacity().longValue();
    leftColumn.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PITGROUP_USED_CAPACITY")));
    // Used capacity is shown against getTotalRepositoryCapacity, while available capacity below is
    // shown against the concat volume's aggregate capacity.
    rightColumn.add(new DocumentTableCell( new AvailableCapacity( used, information.getTotalRepositoryCapacity().longValue()).toString()));

    // repository volume available capacity
    long totAvlCap = ((RepositoryCapacityPair)pgcplist.get(0)).getAvailableCapacity().longValue();
    leftColumn.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PITGROUP_AVAILABLE_CAPACITY")));
    rightColumn.add(new DocumentTableCell( new AvailableCapacity( totAvlCap,information.getConcatVolumeInfo().getAggregateCapacity()).toString()));
    
    String lowerXString = null;
    int policyValue = information.getRepFullPolicy().getValue();
    // Policy value 1 maps to the fail-base-writes text, 2 to the purge-oldest text, and any other
    // value to unknown.
    switch (policyValue)
      {
        case 1:   // basewrites failed
          lowerXString = Resource.getString("PIT_REPFULLPOLICY_FAILBASEWRITES");
          break;
 
         case 2:   // oldest pit purged
          lowerXString = Resource.getString("PIT_REPFULLPOLICY_PURGEPIT");
          break;
          
      default:
        lowerXString = Resource.getString("UNKNOWN");
        break;
      }

    XHeaderString = INDENT_LEVEL[3] + Resource.getString("PITGROUP_RPOSITORY_FULL_POLICY");
    YHeaderString = lowerXString;

    leftColumn.add(new DocumentTableCell( XHeaderString));
    rightColumn.add(new DocumentTableCell( YHeaderString));
    
    XHeaderString = INDENT_LEVEL[3] + Resource.getString("PITGROUP_RPOSITORY_FULL_ALERT");
    // The threshold number is followed by the percentage resource text, so 75 becomes "75" plus
    // that text.
    YHeaderString = new Integer( information.getFullWarnThreshold()).toString() + Resource.getString("PERCENTAGE");

    leftColumn.add(new DocumentTableCell( XHeaderString));
    rightColumn.add(new DocumentTableCell( YHeaderString));
    

    allRows = new DocumentTableCell[leftColumn.size()][DETAIL_TABLE_NUMBER_COLUMNS];
    for (int i = 0; i < leftColumn.size(); i++)
    {
        allRows[i][0] = (DocumentTableCell) leftColumn.get(i);
        allRows[i][1] = (DocumentTableCell) rightColumn.get(i);
    }
    dw.addTable(allRows, DETAIL_TABLE_COLUMN_WIDTHS, true);

    // clean up
    leftColumn.clear();
    rightColumn.clear();
    
}

public void addScheduleProfile(DocumentWrapper dw)
{
    if (m_IsCGMemberVolume)
    {
        addScheduleProfile(dw, m_CGMemberVolumeInfos);
    }
    else
    {
        addScheduleProfile(dw, m_PiTGroupInfos);
    }
}

public void addScheduleProfile(DocumentWrapper dw, PITGroupInfo[] groupInfos)
{   
	
	// Unlike the full report, this returns on a null or empty array whatever the feature support
	// is.
	if(groupInfos == null || groupInfos.length == 0) 
            return;  	
       
    dw.addTextLine(Resource.getString("PROFILE_PITGROUPS"),STRONG );       
    dw.addNewLine();
    
    for (PITGroupInfo pgi: groupInfos )
    {
      // Each group gets its own indent level, undone after its entry.
      dw.indent();  	
      if(pgi.getScheduleInstanceInfo() == null)
      {
        // Groups without a schedule instance get their label line and a further-indented
        // empty-schedule line. Otherwise ProfileUtil writes the schedule.
        dw.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PITGROUP"), 
        		                                      new Object[]{pgi.getUserAssignedLabel()}));
        dw.indent();
        dw.addTextLine(Resource.getString("SCHEDULE_LIST_EMPTY"));      	
        dw.unindent();
      }
      else
    	ProfileUtil.buildScheduleProfileFor(pgi.getScheduleInstanceInfo(),
		                                  dw,true);      

      dw.unindent();
      dw.addNewLine();
    }
}

public static DocumentTableCell[][] concatArrays(DocumentTableCell[][] arrayA,DocumentTableCell[][] arrayB)
{
	// The result has arrayA.length + arrayB.length rows, so 3 and 4 rows give 7. arraycopy puts
	// the input row arrays themselves into place of the freshly allocated two-cell rows.
	DocumentTableCell[][] concat  = new DocumentTableCell[arrayA.length +
                                      arrayB.length][DETAIL_TABLE_NUMBER_COLUMNS];
	System.arraycopy(arrayA,0, concat, 0, arrayA.length);
    System.arraycopy(arrayB,0, concat, arrayA.length, arrayB.length);
    return concat;
}
    
private DocumentTableCell addBlankRow()
{   
	// Each call returns a new empty cell, so the left and right blank cells are separate objects.
	DocumentTableCell blankRow = new DocumentTableCell();   
	return blankRow;
}

private URL getStatusIconURLFor(PITGroupInfo information)
{   
    URL statusIcon = null;
    // Status values 0 to 4 each map to a fixed icon.
    switch ( information.getStatus().getValue()  )
    {
        case 0:
            statusIcon = Resource.getIconURL("ICON_UNKNOWN");
            break;

        case 1:
            statusIcon = Resource.getIconURL("ICON_OPTIMAL");
            break;

        case 2:
            statusIcon = Resource.getIconURL("ICON_FAILED");
            break;

        case 3:
            statusIcon = Resource.getIconURL("ICON_PROPS_FAILED");
            break;

        case 4:
            statusIcon = Resource.getIconURL("ICON_OVER_THRESHOLD");
            break;

        default:
        	// An unexpected value is logged at SEVERE and falls back to the needs-attention icon,
        	// so the caller always gets an icon.
        	Trace.getComponent(56).println(Level.SEVERE, "Unknown pitGroup status of : "+information.getStatus().getValue(), new Object[0]);
            statusIcon = Resource.getIconURL("ICON_NEEDATT");
            break;
    }
    return statusIcon;
}
}
