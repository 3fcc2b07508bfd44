/*
 * Renders snapshot-volume reports for a storage array into DocumentWrapper outputs, either as
 * tables or as plain text. The constructor reads the array's snapshot volumes once through the
 * facade, copies and sorts them, and that cached array is used whenever a caller passes no array
 * or null. addSnapshotReport writes a section title, a summary table and then, per volume, a
 * header followed by detail tables. The header and properties methods indent the document and
 * addSnapshotBaseReportFor unindents it, so each must be paired with it. Text variants run the
 * same calls against a TextDocumentWrapper and return its contents.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import zaltevo.v1153api1.symbol.SnapshotStatus;

public class SnapshotProfile
{
	/**
	 * Attribute value passed to the document writer for emphasized lines and the properties title;
	 * STRONG below is used for section titles.
	 */
	private static final int BOLD = 1;
	private static final int STRONG = 8;

	private static final String SPACE = " ";

	private static final int SUMMARY_TABLE_NUMBER_COLUMNS = 5;
	private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

	/**
	 * One width for the single-cell title table written by addSnapshotPropertiesReportFor.
	 */
	private static final int[] TITLE_COLUMN_WIDTHS = { 0 };
	/**
	 * One width per summary column, in the order the rows are filled: label, status, time, type,
	 * schedule status.
	 */
	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = { 45, 30, 40, 50, 30 };
	/**
	 * Widths for the label/value detail tables; the top table uses the first set, the middle and
	 * rollback tables the second, the owner table the third.
	 */
	private static final int[] DETAIL_TABLE_1_COLUMN_WIDTHS = { 60, 40 };
	private static final int[] DETAIL_TABLE_2_COLUMN_WIDTHS = { 20, 80 };
	private static final int[] DETAIL_TABLE_3_COLUMN_WIDTHS = { 30, 70 };

	private StorageArrayFacade m_Facade;
	/**
	 * Sorted copy taken at construction and never refreshed, so reports show the volumes as they
	 * were when this object was built.
	 */
	private SnapshotVolumeInfo[] m_SnapshotVolumes;

	public SnapshotProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;

		// m_Facade must be assigned first because buildSnapshotVolumes reads the array info
		// through it.
		m_SnapshotVolumes = buildSnapshotVolumes();
	}

	/**
	 * Builds a Snapshot profile for all known snapshot volumes.
	 * 
	 * @param document
	 */
	public void addSnapshotReport(DocumentWrapper document)
	{
		addSnapshotReport(document, m_SnapshotVolumes);
	}

	public void addSnapshotReport(DocumentWrapper document, SnapshotVolumeInfo[] snapshots)
	{
		// Null falls back to the cached volumes; an empty array is kept and leads to a summary
		// with a zero count.
		if (snapshots == null) { snapshots = m_SnapshotVolumes; }

		// if snapshots feature is not enabled, and there are no snapshot volumes
		// then there is nothing to report.
		if (!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() && snapshots.length == 0) { return; }

		// Reached when feature 4 is enabled or volumes exist, so an enabled feature with zero
		// volumes still prints the title and a "0" count line.
		document.addTextLine(Resource.getString("PROFILE_SNAPSHOTS"), STRONG);
		document.addNewLine();

		addSnapshotSummaryReport(document, snapshots);
		document.addNewLine();

		// Each addSnapshotReportFor opens and closes its own indent, so the unindent after the
		// loop matches only the indent made here.
		if (snapshots.length > 0)
		{
			document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
			document.addNewLine();
			document.indent();

			for (int i = 0; i < snapshots.length; ++i)
			{
				addSnapshotReportFor(document, snapshots[i]);
				document.addNewLine();
			}

			document.unindent();
		}
	}

	/**
	 * With zero snapshots writes only the indented count line, with no subsection title or table;
	 * otherwise writes the title, the count and one table row per snapshot in array order.
	 */
	public void addSnapshotSummaryReport(DocumentWrapper document, SnapshotVolumeInfo[] snapshots)
	{
		// Add the number of snapshots
		String numberSnapshotsString = MessageFormat.format(Resource.getString("PROFILE_NUM_SNAPSHOTS"), new Object[]
		{ Integer.valueOf(snapshots.length) });

		// The early return unindents first so the document's indent level is left unchanged on
		// this path.
		if (snapshots.length == 0)
		{
			document.indent();
			document.addTextLine(numberSnapshotsString, BOLD);
			document.unindent();
			return;
		}

		document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
		document.addNewLine();
		document.indent();

		document.addTextLine(numberSnapshotsString, BOLD);
		document.addNewLine();

		// Build Header and Summary table contents.
		DocumentTableCell[][] table = new DocumentTableCell[snapshots.length][SUMMARY_TABLE_NUMBER_COLUMNS];
		DocumentTableCell[] header = new DocumentTableCell[SUMMARY_TABLE_NUMBER_COLUMNS];

		header[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"));
		header[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"));
		header[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3"));
		header[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_4"));
		header[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_5"));

		for (int i = 0; i < snapshots.length; i++)
		{
			table[i][0] = new DocumentTableCell(snapshots[i].getUserAssignedLabel());

			table[i][1] = new DocumentTableCell(snapshots[i].getStatusString());
			// The icon is chosen from the status code by getStatusIconURLFor, independent of the
			// status text in the cell.
			table[i][1].setIconURL(getStatusIconURLFor(snapshots[i]));

			table[i][2] = new DocumentTableCell(snapshots[i].getSnapshotTimeString());
			table[i][3] = new DocumentTableCell(snapshots[i].getSnapshotTypeString());
			table[i][4] = new DocumentTableCell(snapshots[i].getSnapshotScheduleStatusString());
		}

		// The widths array must have five entries to match SUMMARY_TABLE_NUMBER_COLUMNS.
		document.addTable(header, table, SUMMARY_TABLE_COLUMN_WIDTHS);

		document.unindent();
	}

	/**
	 * Writes a bold, one-size-larger title cell with an icon, then indents and runs the
	 * logical-view detail report, which closes that indent.
	 */
	public void addSnapshotPropertiesReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshot)
	{
		String name = snapshot.getUserAssignedLabel();
		// An empty label is shown as the UNNAMED text, so the title never carries a blank name.
		if (name.length() == 0) { name = Resource.getString("UNNAMED"); }

		DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("SNAPSHOT_PROPERTIES_VOLUME_NAME"),
																			new Object[]
																			{ name }));
		cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_SNAPSHOT_VOLUME"));
		cell.setAttributes(BOLD);
		cell.setFontSizeIncrement(1);

		document.addTable(new DocumentTableCell[][]
		{
			{ cell }
		}, TITLE_COLUMN_WIDTHS);
		document.addNewLine();

		document.indent();

		addSnapshotBaseReportFor(document, snapshot, true);
	}

	/**
	 * Writes the name prompt and the label on one line, then indents; the caller must follow with
	 * addSnapshotBaseReportFor, which unindents.
	 */
	public void addSnapshotHeaderFor(DocumentWrapper document, SnapshotVolumeInfo snapshot)
	{
		document.addText(Resource.getString("SNAPSHOT_VOLUME_NAME"), STRONG);

		String name = snapshot.getUserAssignedLabel();
		if (name.length() == 0)
		{
			document.addTextLine(SPACE + Resource.getString("UNNAMED"), BOLD);
		}
		else
		{
			document.addTextLine(SPACE + name, BOLD);
		}
		
		document.addNewLine();
		document.indent();
	}
	
	public void addSnapshotReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshot)
	{		
		addSnapshotHeaderFor(document, snapshot);
		addSnapshotBaseReportFor(document, snapshot, true);
	}

	/**
	 * Writes four label/value tables: identity and schedule, world-wide name and capacity, owners,
	 * and rollback details. The flag decides the schedule rows: true puts schedule status in row 5
	 * and the schedule in row 6, false puts only the schedule in row 5.
	 */
	public void addSnapshotBaseReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshot, boolean calledFromLogicalView)
	{
		// Top part of section
		DocumentTableCell[][] table = new DocumentTableCell[7][DETAIL_TABLE_NUMBER_COLUMNS];

		table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_STATUS"));
		table[0][1] = new DocumentTableCell(snapshot.getStatusString());
		table[0][1].setIconURL(getStatusIconURLFor(snapshot));

		table[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_TYPE"));
		table[1][1] = new DocumentTableCell(snapshot.getSnapshotTypeString());

		table[2][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_TIMESTAMP"));
		table[2][1] = new DocumentTableCell(snapshot.getSnapshotTimeString());

        table[3][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
        table[3][1] = new DocumentTableCell(snapshot.getBaseVolumeName());
        
        // The repository info is cast to VolumeInterface to read its display label.
        VolumeInterface repository = (VolumeInterface) snapshot.getRepositoryVolumeInfo();
        table[4][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_REPOSITORY"));
        table[4][1] = new DocumentTableCell(repository.getDisplayLabel());

        
		if (calledFromLogicalView)
		{
			table[5][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE_STATUS"));
			table[5][1] = new DocumentTableCell(snapshot.getSnapshotScheduleStatusString());

			table[6][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
			// Schedule text is built only when hasValidSchedule reports true; otherwise the cell
			// shows NOT_APPLICABLE.
			if (snapshot.hasValidSchedule())
			{
				table[6][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(snapshot.getScheduleInstanceInfo().getSchedule()));
			}
			else
			{
				table[6][1] = new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
			}
		}
		else
		{
			table[5][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
			if (snapshot.hasValidSchedule())
			{
				table[5][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(snapshot.getScheduleInstanceInfo().getSchedule()));
			}
			else
			{
				table[5][1] = new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
			}
		}

		document.addTable(table, DETAIL_TABLE_1_COLUMN_WIDTHS, true);
		document.addNewLine();

		// Middle part of section
		table = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];

		table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_WW_NAME"));
		table[0][1] = new DocumentTableCell(snapshot.getWorldWideNameString());

		table[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_CAPACITY"));
		// Capacity text comes from DisplayCapacity applied to the snapshot's extent size.
		table[1][1] = new DocumentTableCell(DisplayCapacity.format(snapshot.getExtentSize(), true).toString());

		document.addTable(table, DETAIL_TABLE_2_COLUMN_WIDTHS, true);
		document.addNewLine();

		// Bottom part of section
		table = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];

		table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_PREFERRED_OWNER"));
		table[0][1] = new DocumentTableCell(snapshot.getPreferredOwnerString());

		table[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_CURRENT_OWNER"));
		table[1][1] = new DocumentTableCell(snapshot.getCurrentOwnerString());

		document.addTable(table, DETAIL_TABLE_3_COLUMN_WIDTHS, true);
		document.addNewLine();

		// Rollback part of section
		table = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];

		table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY"));
		// Text and icon are mapped separately: a priority outside 0–4 shows the NOT_AVAILABLE text
		// beside the highest-priority icon.
		table[0][1] = new DocumentTableCell(getRollbackPriority(snapshot.getRollbackPriority()));
		table[0][1].setIconURL(getRollbackPriorityURL(snapshot));

		table[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_STATUS"));
		table[1][1] = new DocumentTableCell(SamUtilities.getRollbackStatus(snapshot));

		document.addTable(table, DETAIL_TABLE_2_COLUMN_WIDTHS, true);

		// Closes the indent opened by addSnapshotHeaderFor or addSnapshotPropertiesReportFor.
		document.unindent();
	}
	
	/**
	 * Maps 0 through 4 from highest to lowest priority text, so 2 gives the medium text; any other
	 * value, negative included, gives NOT_AVAILABLE.
	 */
	public String getRollbackPriority(int rollbackPriority)
	{
		switch (rollbackPriority)
		{
			case 0: 
				return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGHEST");

			case 1: 
				return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGH");
	
			case 2: 
				return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_MEDIUM");
	
			case 3:
				return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOW");
						
			case 4:
				return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOWEST");
						
			default:
				return Resource.getString("NOT_AVAILABLE");
		}
	}
	
	/**
	 * Appends the full snapshot report for all known snapshot volumes as text.
	 * 
	 * @param finalString
	 */
	void buildSnapshotSection(StringBuffer finalString)
	{
		// A fresh text document per call, so the appended text holds only this report for the
		// cached volumes.
		TextDocumentWrapper document = new TextDocumentWrapper();
		addSnapshotReport(document);
		finalString.append(document.getContents().toString());
	}

	/**
	 * Builds the snapshot summary section as text for the given snapshot volumes;
	 * if the given array is null, all known snapshot volumes are used.
	 *
	 * @param snapshotVolumeInfos
	 */
	String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVolumeInfos) 
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
	
		if (snapshotVolumeInfos == null)
		{
			addSnapshotSummaryReport(document, m_SnapshotVolumes);
		}
		else
		{
			addSnapshotSummaryReport(document, snapshotVolumeInfos);
		}
		
		// A blank line follows the summary so the returned text ends cleanly before whatever the
		// caller appends next.
		document.addNewLine();		
		return document.getContents().toString();
	}
	
	/**
	 * Builds a text snapshot profile for the snapshot volume specified.
	 * 
	 * @param snapshot
	 */
	static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshot)
	{
		// One args array is reused and overwritten before each append; the label line uses indent
		// level 1 and detail lines level 2.
		Object[] args = new Object[1];
		
		StringBuffer tempString = new StringBuffer("");
		args[0] = snapshot.getUserAssignedLabel();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT"), args, 1);
		
		args[0] = snapshot.getWorldWideNameString();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_WW_NAME"), args, 2);
		
        // A time of zero is treated as no snapshot time and shown as NOT_APPLICABLE; any other
        // value is read as seconds since the epoch.
        if (snapshot.getSnapshotTime() == 0)
        {
        	args[0] = Resource.getString("NOT_APPLICABLE");
        }
        else
        {
			// A new formatter per call, with month/day/year and a 12-hour clock plus AM/PM, in the
			// JVM's default locale and time zone.
			SimpleDateFormat snapshotDateFormat = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");        
			args[0] = snapshotDateFormat.format(new Date(snapshot.getSnapshotTime() * 1000L)); // convert time into milliseconds.
        }
        Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), args, 2);
        
		args[0] = DisplayCapacity.format(snapshot.getExtentSize(), true).toString();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_CAPACITY"), args, 2);
		
		// The status template takes two arguments; the second is always the empty string here.
		args = new Object[2];
		// Only the four known status codes get their own text; any other code shows NOT_AVAILABLE.
		switch(snapshot.getStatus().getValue())
		{
			case SnapshotStatus.SNAP_STATUS_ACTIVE:
				args[0] = Resource.getString("OPTIMAL");
				break;
	
			case SnapshotStatus.SNAP_STATUS_FAILED:
				args[0] = Resource.getString("FAILED");
				break;
	
			case SnapshotStatus.SNAP_STATUS_DISABLED:
				args[0] = Resource.getString("DISABLED");
				break;
	
			case SnapshotStatus.SNAP_STATUS_OFFLINE:
				args[0] = Resource.getString("OFFLINE");
				break;
	
			default:
				args[0] = Resource.getString("NOT_AVAILABLE");
				break;
		}		
		args[1] = "";
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_STATUS"), args, 2);
		
		// info for the current owner as well as preferred owner.
		args = new Object[1];
	
		VolumeInterface baseVolume = (VolumeInterface) snapshot.getBaseVolumeInfo();
		if (baseVolume.hasVolumeRole(7))
		{
			// preferred owner information is not available for this volume role.
			Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
		}
		else
		{
			// Outside the excluded role, the base volume is cast to VolumeInfo to read its
			// preferred manager's controller slot name.
			args[0] = ((VolumeInfo)baseVolume).getPreferredManagerInfo().getControllerSlotName();
			Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), args, 2);			
		}

		// current owner information.
		args[0] = snapshot.getCurrentManagerInfo().getControllerSlotName();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_OWNER"), args, 2);
		
		args[0] = baseVolume.getDisplayLabel();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), args, 2);
		
		VolumeInterface repository = (VolumeInterface) snapshot.getRepositoryVolumeInfo();
		args[0] = repository.getDisplayLabel();
		Profile.appendIndentedString(tempString, Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), args, 2);
		
		// The schedule block is appended only for a valid schedule and without a header.
		if (snapshot.hasValidSchedule())
		{
			tempString.append(buildSnapshotScheduleProfileFor(snapshot.getScheduleInstanceInfo(), false));
		}
		return tempString.toString();
	}	
	
	/**
	 * Sorting acts on the copy, leaving the array returned by the array info in its own order.
	 * Arrays.sort uses natural ordering, so the elements must be mutually comparable; an empty
	 * source gives an empty array.
	 */
	private SnapshotVolumeInfo[] buildSnapshotVolumes()
	{
		SnapshotVolumeInfo[] allSnapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();		
		SnapshotVolumeInfo[] snapshotVolumeInfos = new SnapshotVolumeInfo[allSnapshots.length];
		System.arraycopy(allSnapshots, 0, snapshotVolumeInfos, 0, allSnapshots.length);
		
		Arrays.sort(snapshotVolumeInfos);
		
		return snapshotVolumeInfos;		
	}
	
	/**
	 * FAILED and OFFLINE share the failed icon. An unknown status is traced and gets the
	 * needs-attention icon, so the table still has an icon.
	 */
	private URL getStatusIconURLFor(SnapshotVolumeInfo snapshot)
	{
		switch(snapshot.getStatus().getValue())
		{
			case SnapshotStatus.SNAP_STATUS_ACTIVE:
				return Resource.getIconURL(getClass(), "ICON_OPTIMAL");

			case SnapshotStatus.SNAP_STATUS_FAILED:
				// fall thru

			case SnapshotStatus.SNAP_STATUS_OFFLINE:
				return Resource.getIconURL(getClass(), "ICON_PROPS_FAILED");

			case SnapshotStatus.SNAP_STATUS_DISABLED:
				return Resource.getIconURL(getClass(), "ICON_SNAPSHOT_DISABLED");

			default:
				Trace.println(79, "Unknown snapshot status of : " + snapshot.getStatus().getValue());
				return Resource.getIconURL(getClass(), "ICON_NEEDATT");
		}		
	}

	/**
	 * Returns the URL of the priority icon for a snapshot.
	 * @param snapshot
	 */
	protected URL getRollbackPriorityURL(SnapshotVolumeInfo snapshot)
	{
		// Uses the same 0–4 scale as getRollbackPriority; an unknown value is traced and falls
		// back to the highest-priority icon.
		switch (snapshot.getRollbackPriority())
		{
			case 0: 
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");

			case 1: 
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");
	
			case 2: 
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");
	
			case 3:
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOW");
						
			case 4:
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");
						
			default:
				Trace.println(79, "Unknown rollback priority : " + snapshot.getRollbackPriority());
				return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
		}
	}
	
	static void buildSnapshotScheduleProfileFor(ScheduleInstanceInfo schedule, DocumentWrapper document, boolean includeHeader)
	{
		// All schedule content is produced by ProfileUtil; this wrapper adds nothing.
		ProfileUtil.buildScheduleProfileFor(schedule, document, includeHeader);
	}
	
	/**
	 * Indents before rendering so the schedule lines nest one level under the snapshot details,
	 * and unindents before returning the accumulated text.
	 */
	static String buildSnapshotScheduleProfileFor(ScheduleInstanceInfo schedule, boolean includeHeader)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		
		document.indent();
		buildSnapshotScheduleProfileFor(schedule, document, includeHeader);
		document.unindent();
		
		return document.getContents().toString();
	}	
}
