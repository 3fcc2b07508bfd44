/*
 * Builds the snapshot-volume section of a storage array profile, either as formatted
 * DocumentWrapper output (heading, summary table, per-snapshot detail tables) or as plain indented
 * text. The constructor reads the array's snapshot volumes once through the facade and keeps a
 * sorted copy, which the report methods use whenever they are passed null. addSnapshotReport
 * writes the summary, then calls addSnapshotReportFor for each volume, which writes a header
 * followed by four small detail tables. The text variants either render into a TextDocumentWrapper
 * or append lines through Profile.appendIndentedString. Indentation is split across methods: the
 * header or properties methods indent, and addSnapshotBaseReportFor unindents, so they must be
 * called as a pair.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SnapshotProfile
{
    /**
     * Style codes passed to the DocumentWrapper text calls; STRONG is used for section headings
     * such as the snapshot and summary titles, BOLD for subsection titles, count lines and volume
     * names.
     */
    private static final int BOLD 	   = 1;
    private static final int STRONG    	   = 8;

    private static final String SPACE = " ";

    /**
     * Must match the number of headings built in addSnapshotSummaryReport and the length of
     * SUMMARY_TABLE_COLUMN_WIDTHS, which is five.
     */
    private static final int SUMMARY_TABLE_NUMBER_COLUMNS   = 5;
    private static final int DETAIL_TABLE_NUMBER_COLUMNS    = 2;
    
    /**
     * Relative widths handed to addTable; every detail width array has two entries to match
     * DETAIL_TABLE_NUMBER_COLUMNS.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS       = { 45, 30, 40, 50, 30 };
    private static final int[] DETAIL_TABLE_1_COLUMN_WIDTHS      = { 60, 40 };
    private static final int[] DETAIL_TABLE_2_COLUMN_WIDTHS      = { 20, 80 };
    private static final int[] DETAIL_TABLE_3_COLUMN_WIDTHS      = { 30, 70 };

	  
    private StorageArrayFacade	       m_Facade;
    /**
     * Sorted copy of the array's snapshot volumes, filled once in the constructor and not
     * refreshed afterwards, so reports reflect the state read at construction.
     */
    private SnapshotVolumeInfo[]       m_SnapshotVolumes;

    public SnapshotProfile(StorageArrayFacade facade)
    {
    	m_Facade			= facade;
    	// The facade must be assigned first because buildSnapshotVolumes reads the snapshot list
    	// through m_Facade.
    	m_SnapshotVolumes   = buildSnapshotVolumes();
    }

    /* Public methods */

    public void addSnapshotReport(DocumentWrapper document) 
    {
	addSnapshotReport(document, m_SnapshotVolumes);
    }
    /**
     * A null array falls back to the stored sorted list. The section appears when the snapshot
     * feature is enabled or any snapshot exists; with the feature enabled but no snapshots, only
     * the heading and the count line are written.
     */
    public void addSnapshotReport(DocumentWrapper document, SnapshotVolumeInfo[] sortedSnapshotVolumes) {
		if (sortedSnapshotVolumes == null)
			sortedSnapshotVolumes = m_SnapshotVolumes;
	    // Feature id 4 is the snapshot feature
	    if (m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() || sortedSnapshotVolumes.length > 0) {

	        // Heading
		document.addTextLine(Resource.getString("PROFILE_SNAPSHOTS"), STRONG);
		document.addNewLine();

	        // Summary
		addSnapshotSummaryReport(document, sortedSnapshotVolumes);
		document.addNewLine();

	        // Details
	        if (sortedSnapshotVolumes.length > 0) {
		   document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		   document.addNewLine();
		   document.indent();
		   for (int volumeIndex = 0; (volumeIndex < sortedSnapshotVolumes.length); volumeIndex++) {
		      // addSnapshotHeaderFor indents and addSnapshotBaseReportFor unindents, so each
		      // iteration returns to the indentation set just before the loop.
		      addSnapshotReportFor(document, sortedSnapshotVolumes[volumeIndex]);
		      document.addNewLine();
		   }
		   document.unindent();
	        }
	     }
    }

    public void addSnapshotSummaryReport(DocumentWrapper document,SnapshotVolumeInfo[] sortedSnapshotVolumes) {
	
	// The count message is built before the empty check so both branches show the same line; for
	// example three volumes fill the placeholder with 3.
	String numSnapshotsString = MessageFormat.format(Resource.getString("PROFILE_NUM_SNAPSHOTS"), new Object[] { new Integer(sortedSnapshotVolumes.length) });
	
	// With no snapshots only the indented count line is written, without the summary heading or a
	// table.
	if (sortedSnapshotVolumes.length == 0) {
	   document.indent();
	   document.addTextLine(numSnapshotsString, BOLD);
	   document.unindent();
	   return;
	}

	document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
	document.addNewLine();
	document.indent();

	document.addTextLine(numSnapshotsString, BOLD);
	document.addNewLine();
	
	// One row per snapshot and one column per heading, filled in the same order as headings 1 to
	// 5.
	DocumentTableCell table[][] = new DocumentTableCell[sortedSnapshotVolumes.length][ SUMMARY_TABLE_NUMBER_COLUMNS];
	DocumentTableCell headings[] = new DocumentTableCell[SUMMARY_TABLE_NUMBER_COLUMNS];	    
	headings[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"));
	headings[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"));
	headings[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3"));
	headings[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_4"));
	headings[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_5"));
	
	for (int snapshotIndex = 0; snapshotIndex < sortedSnapshotVolumes.length; snapshotIndex++) {
	  
    	table[snapshotIndex][0] = new DocumentTableCell(sortedSnapshotVolumes[snapshotIndex].getUserAssignedLabel());
		 
    	table[snapshotIndex][1] = new DocumentTableCell(sortedSnapshotVolumes[snapshotIndex].getStatusString());
    	// The status cell also carries an icon chosen from the same status value that produced its
    	// text.
    	table[snapshotIndex][1].setIconURL(getStatusIconURLFor(sortedSnapshotVolumes[snapshotIndex]));
    	table[snapshotIndex][2] = new DocumentTableCell(sortedSnapshotVolumes[snapshotIndex].getSnapshotTimeString());
    	table[snapshotIndex][3] = new DocumentTableCell(sortedSnapshotVolumes[snapshotIndex].getSnapshotTypeString());
    	table[snapshotIndex][4] = new DocumentTableCell(sortedSnapshotVolumes[snapshotIndex].getSnapshotScheduleStatusString());

	}
	// Display the default table
	document.addTable(headings, table, SUMMARY_TABLE_COLUMN_WIDTHS );
	document.unindent();
    }
    
    /**
     * Writes a title in a temporarily larger font, using the unnamed text when the label is empty,
     * then the shared detail tables; the indent here is undone at the end of
     * addSnapshotBaseReportFor.
     */
    public void addSnapshotPropertiesReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshotVolume)
    {
        String name = snapshotVolume.getUserAssignedLabel(); 

        document.incrementFontSize();
        if (name.length() == 0)
            document.addTextLine(SPACE + Resource.getString("UNNAMED"), BOLD);
        else
            document.addTextLine(MessageFormat.format(Resource.getString("SNAPSHOT_PROPERTIES_VOLUME_NAME"), new Object[]{name}), BOLD);
        document.decrementFontSize();
        document.addNewLine();
        document.addNewLine();
        document.indent();
        
        addSnapshotBaseReportFor(document, snapshotVolume, true);
    }
    
    /**
     * Writes the name label and the volume's label on one line, with the unnamed text for an empty
     * label, and leaves the indentation raised; callers follow it with addSnapshotBaseReportFor,
     * which lowers it again.
     */
    public void addSnapshotHeaderFor(DocumentWrapper document, SnapshotVolumeInfo snapshotVolume) {
        // Heading
	document.addText(Resource.getString("SNAPSHOT_VOLUME_NAME"), STRONG);
	String userAssignedLabel = snapshotVolume.getUserAssignedLabel();
	if (userAssignedLabel.length() == 0) {
	   document.addTextLine(SPACE + Resource.getString("UNNAMED"), BOLD);
	} else {
	   document.addTextLine(SPACE + userAssignedLabel, BOLD);
	}
	document.addNewLine();
	document.indent();
    }
    
    public void addSnapshotReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshotVolume) {
	    addSnapshotHeaderFor(document,snapshotVolume); 
	    addSnapshotBaseReportFor(document,snapshotVolume, true);
    }
    
    /**
     * Emits four tables: general properties, world wide name with capacity, preferred and current
     * owner, and rollback priority with status. The first table always has seven rows; hasSchedule
     * decides whether a schedule status row precedes the schedule row.
     */
    public void addSnapshotBaseReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshotVolume, boolean hasSchedule) {
	
	 // Property table for snapshots
	 DocumentTableCell table[][] = new DocumentTableCell[7][DETAIL_TABLE_NUMBER_COLUMNS];
	 table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_STATUS"));
	 table[0][1] = new DocumentTableCell(snapshotVolume.getStatusString());
	 table[0][1].setIconURL(getStatusIconURLFor(snapshotVolume));
	
	 table[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_TYPE"));
	 table[1][1] = new DocumentTableCell(snapshotVolume.getSnapshotTypeString());
	
	 table[2][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_TIMESTAMP"));
	 table[2][1] = new DocumentTableCell(snapshotVolume.getSnapshotTimeString());
	
	 table[3][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
	 table[3][1] = new DocumentTableCell(snapshotVolume.getBaseVolumeName());

	 // The repository info is cast to VolumeInterface only to obtain its display label.
	 VolumeInterface repositoryVolume = (VolumeInterface) snapshotVolume.getRepositoryVolumeInfo();
	 table[4][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_REPOSITORY"));
	 table[4][1] = new DocumentTableCell(repositoryVolume.getDisplayLabel());
	 
	 if (hasSchedule) {
	    table[5][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE_STATUS"));
	    table[5][1] = new DocumentTableCell(snapshotVolume.getSnapshotScheduleStatusString());
	    table[6][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
	    // A schedule description is produced only for a valid schedule; otherwise the cell reads
	    // as not applicable, which keeps the row present in both cases.
	    if (snapshotVolume.hasValidSchedule())
	        table[6][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(snapshotVolume.getScheduleInstanceInfo().getSchedule()));
            else 
	        table[6][1] = new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
	 } else {
	    table[5][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
	    if (snapshotVolume.hasValidSchedule())
	        table[5][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(snapshotVolume.getScheduleInstanceInfo().getSchedule()));
	    else 
	        table[5][1] = new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
	 }
	 
	 // Each table is followed by a blank line so the four tables render as separate blocks at the
	 // current indentation.
	 document.addTable(table, DETAIL_TABLE_1_COLUMN_WIDTHS ,true);

	 document.addNewLine();

	 DocumentTableCell secondTable[][] = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];
	 secondTable[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_WW_NAME"));
	 secondTable[0][1] = new DocumentTableCell(snapshotVolume.getWorldWideNameString());
	
	 secondTable[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_CAPACITY"));
	 // Capacity text comes from DisplayCapacity applied to the volume's extent size.
	 secondTable[1][1] = new DocumentTableCell(DisplayCapacity.format(snapshotVolume.getExtentSize(), true).toString());
	 document.addTable(secondTable, DETAIL_TABLE_2_COLUMN_WIDTHS,true);

	 document.addNewLine();

	 DocumentTableCell thirdTable[][] = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];
	 thirdTable[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_PREFERRED_OWNER"));
	 thirdTable[0][1] = new DocumentTableCell(snapshotVolume.getPreferredOwnerString());
	
	 thirdTable[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_CURRENT_OWNER"));
	 thirdTable[1][1] = new DocumentTableCell(snapshotVolume.getCurrentOwnerString());
	 document.addTable(thirdTable, DETAIL_TABLE_3_COLUMN_WIDTHS,true);

	 document.addNewLine();

	 DocumentTableCell forthTable[][] = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];
	 forthTable[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY"));
	 // Text and icon come from two separate switches over the same priority value,
	 // getRollbackPriority and getRollbackPriorityURL.
	 forthTable[0][1] = new DocumentTableCell(getRollbackPriority(snapshotVolume.getRollbackPriority()));
	 forthTable[0][1].setIconURL(getRollbackPriorityURL(snapshotVolume));
	
	 forthTable[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_STATUS"));
	 forthTable[1][1] = new DocumentTableCell(SamUtilities.getRollbackStatus(snapshotVolume));
	 document.addTable(forthTable, DETAIL_TABLE_2_COLUMN_WIDTHS,true);
	 
	 // Balances the indent added by addSnapshotHeaderFor or addSnapshotPropertiesReportFor.
	 document.unindent();
    }

    /**
     * Maps priorities 0 through 4 to resource labels; any other value, for example 5 or -1, yields
     * the not-available text.
     */
    public String getRollbackPriority(int rollbackPriority) {
	String priority;
	// 0 is the highest priority, 4 the lowest
	switch (rollbackPriority) {
	case 0:
		priority = Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGHEST");
		break;
	case 1:
		priority = Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGH");
		break;
	case 2:
		priority = Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_MEDIUM");
		break;
	case 3:
		priority = Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOW");
		break;
	case 4:
		priority = Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOWEST");
		break;
	default:
		priority = Resource.getString("NOT_AVAILABLE");
	}
	return priority;
    }    

	/* Profile helper methods */

	void buildSnapshotSection(StringBuffer profile)
	{
	    TextDocumentWrapper tdw = new TextDocumentWrapper();
	    addSnapshotReport(tdw);
	    profile.append(tdw.getContents().toString());
	}

    /**
     * Text form of the summary only; a null argument uses the stored sorted list, and a trailing
     * blank line is added after the summary.
     */
    String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVolumes)
    {
	TextDocumentWrapper tdw = new TextDocumentWrapper();
	if (snapshotVolumes == null) {
	    addSnapshotSummaryReport(tdw, m_SnapshotVolumes);
	} else {
	    addSnapshotSummaryReport(tdw, snapshotVolumes);
	}
	tdw.addNewLine();
	return tdw.getContents().toString();
    }
    

    /* Static methods */

    static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshotVolume) 
    {
    	// The snapshot name goes at indent level 1 and every detail line at level 2; variable is a
    	// single-slot argument array reused for each message.
    	StringBuffer sb	 	= new StringBuffer("");
        Object[] variable 		= new Object[] { null };

        variable[0] = snapshotVolume.getUserAssignedLabel();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT"), variable, 1);

        variable[0] = snapshotVolume.getWorldWideNameString();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_WW_NAME"), variable, 2);

        // A snapshot time of 0 is shown as not applicable; otherwise the value is taken as seconds
        // and multiplied by 1000 for Date, so 60 becomes 60000 milliseconds, then formatted as
        // month/day/year with a 12-hour clock and AM or PM marker.
        if (snapshotVolume.getSnapshotTime() == 0) 
        	variable[0] = Resource.getString("NOT_APPLICABLE");
        else 
       	variable[0] = (new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a")).format(new Date(snapshotVolume.getSnapshotTime() * 1000l));
        
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), variable, 2);

        variable[0] = DisplayCapacity.format(snapshotVolume.getExtentSize(), true).toString();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_CAPACITY"), variable, 2);

        // The status line is formatted with a two-element argument array, the first slot filled by
        // the switch below and the second left as an empty string.
        Object[] varArray = new Object[] { null, "" };

        // 1 optimal, 2 failed, 3 disabled, 4 offline
        switch (snapshotVolume.getStatus().getValue()) {
        case 1:
        	varArray[0] = Resource.getString("OPTIMAL");
            break;
        case 2:
        	varArray[0] = Resource.getString("FAILED");
            break;
        case 3:
        	varArray[0] = Resource.getString("DISABLED");
            break;
        case 4:
        	varArray[0] = Resource.getString("OFFLINE");
            break;
        default:
        	varArray[0] = Resource.getString("NOT_AVAILABLE");
        }

        Profile.appendIndentedString(sb, Resource.getString("PROFILE_STATUS"), varArray, 2);

        VolumeInterface baseVolume = (VolumeInterface) snapshotVolume.getBaseVolumeInfo(); 
        Object[] ownerArray = new Object[1];
		// For a base volume with role 7 a fixed preferred-owner line with no argument is written;
		// otherwise the base volume is cast to VolumeInfo to read its preferred manager's
		// controller slot name.
		if (baseVolume.hasVolumeRole(7)) {
			Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
		} else {
			ownerArray[0] = ((VolumeInfo) baseVolume).getPreferredManagerInfo().getControllerSlotName();
			Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), ownerArray, 2);
        }
        
        // ownerArray is reused as the single argument for each of the following lines, overwritten
        // before every append.
        ownerArray[0] = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_OWNER"), ownerArray, 2);

        
        ownerArray[0] = baseVolume.getDisplayLabel();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), ownerArray, 2);

        VolumeInterface repositoryVolumeInfo = (VolumeInterface) snapshotVolume.getRepositoryVolumeInfo(); 
        ownerArray[0] = repositoryVolumeInfo.getDisplayLabel();
        Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), ownerArray, 2);

        // Schedule lines are appended only for a valid schedule, and with false so the snapshot
        // name already written above is not repeated.
        if (snapshotVolume.hasValidSchedule()) {
	        sb.append(buildSnapshotScheduleProfileFor(snapshotVolume.getScheduleInstanceInfo(), false));
        } 

        return sb.toString();
    }

    /* Local methods */

    private SnapshotVolumeInfo[] buildSnapshotVolumes()
    {
    	// The facade's array is copied before sorting so the array it returned keeps its order;
    	// Arrays.sort uses natural ordering, so SnapshotVolumeInfo elements must be mutually
    	// comparable.
    	SnapshotVolumeInfo[] snapshots = ((SnapshotVolumeInfo[]) m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos());
		SnapshotVolumeInfo[] sortedSnapshotVolumes = new SnapshotVolumeInfo[snapshots.length];
		System.arraycopy(snapshots, 0, sortedSnapshotVolumes, 0, snapshots.length);
		Arrays.sort(sortedSnapshotVolumes);
        return sortedSnapshotVolumes;
    }
    
    /**
     * Returns the URL corresponding to the status icon of this SnapshotVolumeInfo object.
     * 
     * @return URL of the status icon of this SnapshotVolumeInfo object.
     */
    private URL getStatusIconURLFor(SnapshotVolumeInfo snapshot) {
	URL url = null;
	// Statuses 2 and 4 share the failed icon; any value outside 1 to 4 is traced at level 79 and
	// gets the needs-attention icon.
	switch (snapshot.getStatus().getValue()) {

	case 1:
		url = Resource.getIconURL(this.getClass(), "ICON_OPTIMAL");
		break;

	case 3:
		url = Resource.getIconURL(this.getClass(), "ICON_SNAPSHOT_DISABLED");
		break;

	case 2:
	case 4:
		url = Resource.getIconURL(this.getClass(), "ICON_PROPS_FAILED");
		break;
	default:
		Trace.println(79, "Unknown snapshot status of : " + snapshot.getStatus().getValue());
		url = Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
	}
	return url;
    }
    
    /**
     * Returns the URL corresponding to the snapshot's rollback priority.
     * 
     * @param snapshot - The snapshot for which the rollback priority icon is to be obtained.
     * 
     * @return URL of the icon representing the rollback priority. 
     */
    protected URL getRollbackPriorityURL(SnapshotVolumeInfo snapshot) {
	URL url;
	// Follows the same 0 to 4 scale as getRollbackPriority; an unknown value is traced at level 79
	// and shown with the highest-priority icon.
	switch (snapshot.getRollbackPriority()) {

	case 0:
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGHEST");
		break;

	case 1:
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGH");
		break;

	case 2:
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_MEDIUM");
		break;

	case 3:
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_LOW");    
		break;

	case 4:
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_LOWEST");
		break;

	default:
		Trace.println(79, "Unknown rollback priority : " + snapshot.getRollbackPriority());
		url = Resource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGHEST");
		break;
	}
	return url;
    }

    /**
     * This method will add a snapshot schedule summary report to the specified 
     * DocumentWrapper for the specified SnapshotVolumeInfo object.
     *
     * @param document The DocumentWrapper to append the report to
     * @param snapshotVolume The SnapshotVolumeInfo object for which to generate the report
     */
      public void addSnapshotSchedulesSummaryReport(DocumentWrapper document, 
  					  SnapshotVolumeInfo snapshotVolume) 
    {	   	  
	  ScheduleInstanceInfo scheduleInstance = null;
	  String scheduleState = null;
	  String lastRunTime = null;
	  String nextRunTime = null;
	   
	  // Builds a three-row table of schedule state, last run time and next run time with fixed
	  // English labels instead of resource strings; it reads getScheduleInstanceInfo three times,
	  // so the volume must have a schedule instance.
	  DocumentTableCell table[][] = (DocumentTableCell[][]) null;
	   
	  java.util.Vector properties = new java.util.Vector();
	  java.util.Vector values = new java.util.Vector();
	   
	  properties.add( new DocumentTableCell( "Schedule State" ) );    
	  scheduleState = new String(snapshotVolume.getScheduleInstanceInfo().getStatusString());
	  values.add(new DocumentTableCell(scheduleState));

	  properties.add( new DocumentTableCell( "Last Run Time" ) );
	  lastRunTime    = new String(snapshotVolume.getScheduleInstanceInfo().getScheduleLastRunTime());
	  values.add(new DocumentTableCell(lastRunTime));

	  properties.add( new DocumentTableCell( "Next Run Time" ) );
	  nextRunTime = new String(snapshotVolume.getScheduleInstanceInfo().getScheduleNextRunTime());
	  values.add(new DocumentTableCell(nextRunTime));
	  // properties and values are filled in step, so row idx pairs the label and value added
	  // together; here that gives three rows.
	  table = new DocumentTableCell[properties.size()][2];
	  for (int idx=0; idx< properties.size(); idx++) {
	      table[idx][0] = ((DocumentTableCell)properties.get(idx));
	      table[idx][1] = (DocumentTableCell) values.get(idx);
	  }
	  // Uses the two-argument addTable with widths 15 and 85, unlike the detail tables which pass
	  // an extra true flag.
	  document.addTable( table, new int[]{15,85});
    }
      

    /**
     * Produces the text lines for one schedule at indent level 2; when includeSnapshotName is true
     * the target object is cast to SnapshotVolumeInfo and its display label is written first at
     * level 1.
     */
    static String buildSnapshotScheduleProfileFor(ScheduleInstanceInfo scheduleInstanceInfo, boolean includeSnapshotName) {
		StringBuffer sb = new StringBuffer("");
		Object[] variable = new Object[] {null};
		
		if (includeSnapshotName) {
			SnapshotVolumeInfo volume = (SnapshotVolumeInfo) scheduleInstanceInfo.getTargetObjectInfo();
			variable[0] = volume.getDisplayLabel();
			
			Profile.appendIndentedString(sb, Resource.getString("PROFILE_SNAPSHOT"), variable, 1);
		}
        
		// variable is reused as the single message argument, overwritten before each of the six
		// schedule lines.
		variable[0] = scheduleInstanceInfo.getStatusString();
		Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_STATE"), variable , 2 );

		variable[0] = scheduleInstanceInfo.getScheduleLastRunTime();
		Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_LAST_RUN_TIME"), variable , 2 );

		variable[0] = scheduleInstanceInfo.getScheduleNextRunTime();
        Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_NEXT_RUN_TIME"), variable , 2 );

        variable[0] = scheduleInstanceInfo.getScheduleStartDate();
        Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_START_DATE"), variable , 2 );

        variable[0] = scheduleInstanceInfo.getScheduleEndDate();
        Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_END_DATE"), variable , 2 );

        variable[0] = scheduleInstanceInfo.getDays();
        Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_DAYS"), variable , 2 );

        variable[0] = scheduleInstanceInfo.getScheduleCreationTimes();
        Profile.appendIndentedString(sb, Resource.getString("SCHEDULE_CREATION_TIMES"), variable , 2 );

        return sb.toString();
    }

}
