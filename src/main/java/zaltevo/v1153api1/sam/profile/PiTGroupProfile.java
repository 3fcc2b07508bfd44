/*
 * Writes the snapshot (PiT) group part of a storage array profile into a DocumentWrapper as text
 * lines and tables. The constructor fetches two group lists from the facade once, and a flag picks
 * which list and which heading the overloads without a list argument use. A full report writes a
 * heading, then the summary table, then for each group a title table, a base details table, a
 * repository table and a PiT table, in that order. Every indent call is paired with an unindent,
 * so the document returns to its starting indentation. Schedule profiles are written separately by
 * addScheduleProfile.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.PITGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.PiTGroupDetailsPane;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.RepositoryCapacityPair;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds the facade and both group arrays for the life of the object; the arrays are fetched in the
 * constructor and reused by every overload that takes no list.
 */
public class PiTGroupProfile {

	/**
	 * Attribute value passed with section titles and the group title cell; STRONG below is used
	 * for the top heading.
	 */
	private static final int BOLD = 1;

	private static final int STRONG = 8;

	/**
	 * Width array for the single-column, single-cell title table built in addPiTGroupHeaderFor.
	 */
	private static final int[] TITLE_COLUMN_WIDTHS = { 0 };

	// Facade for the storage array
	private StorageArrayFacade m_Facade = null;

	/**
	 * Groups of type SNAPSHOT_GROUP, used when the member-volume flag is false.
	 */
	private PITGroupInfo[] m_PiTGroupInfos = null;

	/**
	 * Groups of type CG_MEMBER_VOLUMES, used when the member-volume flag is true.
	 */
	private PITGroupInfo[] m_CGMemberVolumeInfos = null;

	// Number of columns in each table
	private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

	// column widths
	private static final int DETAIL_TABLE_COLUMN_WIDTHS[] = { 60, 40 };

	/**
	 * Count put into the ALL_SNAPSHOT_GROUPS message when there are no groups to list.
	 */
	private static final int NO_PITS = 0;

	// column widths for Pit groups table
	private final int[] TABLE_COLUMN_WIDTHS_TYPE = { 10, 10, 10, 10, 10, 10,
			10, 10, 10 };

	/**
	 * Default eight-entry widths; the nine-entry array above replaces it under the test in
	 * addPiTGroupsSummaryReport.
	 */
	private final int[] TABLE_COLUMN_WIDTHS = { 10, 10, 10, 10, 10, 10, 10, 10 };

	/**
	 * Prefix prepended to row labels, indexed by depth: entries 0 and 1 are both empty, and from
	 * index 2 each level adds three spaces, so index 3 gives six spaces; sub-rows such as the
	 * autodelete limit sit one index deeper than their parent row.
	 */
	private static final String INDENT_LEVEL[] = { "",// 0
			"",
			// 1
			"   ",
			// 2
			"      ", // 3
			"         ", // 4
			"            ", // 5
			"               ", // 6
			"                  ", // 7
	};

	/**
	 * Chooses both the group list and the top heading (PROFILE_CG_MEMBER or PROFILE_PITGROUPS).
	 */
	private boolean m_IsCGMemberVolume;

	/**
	 * The facade is dereferenced at once, so it must be non-null; both lists are loaded here,
	 * whichever one the flag selects.
	 */
	public PiTGroupProfile(StorageArrayFacade facade, boolean isCgMemberVolume) {
		m_Facade = facade;
		m_IsCGMemberVolume = isCgMemberVolume;
		m_CGMemberVolumeInfos = m_Facade.getStorageArrayInfo().getPitGroupInfos(
				StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES);
		m_PiTGroupInfos = m_Facade.getStorageArrayInfo().getPitGroupInfos(
				StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP);
	}

	public void addPiTGroupsReport(DocumentWrapper document) {

		if (m_IsCGMemberVolume) {
			addPiTGroupsReport(document, m_CGMemberVolumeInfos);
		} else {
			addPiTGroupsReport(document, m_PiTGroupInfos);
		}

	}

	public void addPiTGroupsReport(DocumentWrapper document,
			PITGroupInfo[] pitGroupInfoList) {
		// The section is skipped only when both conditions hold; with the feature supported and no
		// groups, the heading, the zero-count summary line and the details title are still
		// written.
		if (!PiTUtils.isPITFeatureSupported(m_Facade.getStorageArrayInfo())
				&& (pitGroupInfoList == null || pitGroupInfoList.length == 0)) {
			// If the PiT feature is not supported and there are no PiTGroups
			// defined return from this function.
			return;
		}

		if (m_IsCGMemberVolume) {
			document.addTextLine(Resource.getString("PROFILE_CG_MEMBER"),
					STRONG);
		} else {
			document.addTextLine(Resource.getString("PROFILE_PITGROUPS"),
					STRONG);
		}
		document.addNewLine();


		// Writes either its own summary title and table or the zero-group message.
		addPiTGroupsSummaryReport(document, pitGroupInfoList);


		document.addNewLine();
		document.addTextLine(Resource
				.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		document.addNewLine();

		// Details are indented one level, and each group's block is followed by a blank line.
		document.indent();
		for (PITGroupInfo pgInfo : pitGroupInfoList) {
			addPiTGroupReportFor(document, pgInfo);
			document.addNewLine();
		}
		document.unindent();

	}

	public void addPiTGroupsSummaryReport(DocumentWrapper document) {

		if (m_IsCGMemberVolume) {
			addPiTGroupsSummaryReport(document, m_CGMemberVolumeInfos);
		} else {
			addPiTGroupsSummaryReport(document, m_PiTGroupInfos);
		}

	}

	public void addPiTGroupsSummaryReport(DocumentWrapper document,
			PITGroupInfo[] pitGroupInfoList) {
		// Starts with the eight-entry widths; replaced below when the volume copy condition holds.
		int[] colWidth = TABLE_COLUMN_WIDTHS;
		List<String> columnNames = new ArrayList<String>();

		// With no groups, only the zero-count message is written, indented one level, and no table
		// model is built.
		if (pitGroupInfoList == null || pitGroupInfoList.length == 0) {
			document.indent();
			document.addTextLine(MessageFormat.format(Resource
					.getString("ALL_SNAPSHOT_GROUPS"), NO_PITS), 1);
			document.unindent();
			return;
		}

		/*
		 * Summary section of the report
		 */

		String[] summaryDataStrings = PITGroupSummaryPaneModel.fetchSummaryData(
				Arrays.asList(pitGroupInfoList), m_IsCGMemberVolume);

		document.addTextLine(Resource
				.getString("PROFILE_SUMMARY_SUBSECTION"));
		document.addNewLine();

		// This indent is matched by the unindent after the table, so the summary lines and the
		// table share one level.
		document.indent();
		for (String summaryDataStr : summaryDataStrings) {
			// Empty summary strings are dropped, so they produce no blank lines.
			if (!summaryDataStr.equals("")) {
				document.addTextLine(summaryDataStr);
			}
		}


		/*
		 * Add the table header
		 */

		columnNames.add(Resource.getString("PROFILE_NAME_HEADER"));

		// Header names are added in display order, nine in all, starting with the name column
		// above.
		columnNames.add(Resource.getString("TYPE_HEADER"));
		columnNames.add(Resource.getString("STATUS_HEADER"));

		columnNames.add(Resource
				.getString("PROFILE_ASSOCIATED_BASE_VOLUME_HEADER"));

		columnNames.add(Resource
				.getString("PROFILE_TOTAL_REPOSITORY_CAPACITY_HEADER"));

		columnNames.add(Resource
				.getString("PROFILE_AVAILABLE_REPOSITORY_CAPACITY_HEADER"));

		columnNames.add(Resource.getString("PROFILE_PIT_LIMIT_HEADER"));

		columnNames.add(Resource.getString("PROFILE_PIT_COUNT_HEADER"));

		columnNames.add(Resource.getString("PROFILE_SCHEDULED_HEADER"));

		/*
		 * Determine the column width that needs to be used
		 */

		if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)
				|| m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) {
			// The nine-entry widths are used when feature 5 is enabled or the array has at least
			// one volume copy; the same test in addPiTGroupBaseReportFor adds the volume copy type
			// row.
			colWidth = TABLE_COLUMN_WIDTHS_TYPE;
		}

		// The model is built with only the facade and then given its column names and rows
		// explicitly.
		PiTGroupDetailsPane.PitGroupTableModel tableModel = new PiTGroupDetailsPane.PitGroupTableModel(
				null, m_Facade, null);
		tableModel.setColumnNames(columnNames);

		// Available capacities are computed from the same group list and handed to the model
		// together with it.
		List<Long> pitGrpAvblCapacities = PiTUtils.computePITGrpAvblCap(Arrays
				.asList(pitGroupInfoList), m_Facade);
		tableModel.setObjectList(Arrays.asList(pitGroupInfoList),
				pitGrpAvblCapacities);

		document.addTable(tableModel, colWidth, true);

		document.unindent();

		/*
		 * Summary section of the report ends
		 */
	}

	/**
	 * The base report goes on to append the repository and PiT sections, so this writes a group's
	 * whole block.
	 */
	public void addPiTGroupReportFor(DocumentWrapper document,
			PITGroupInfo pgInfo) {
		addPiTGroupHeaderFor(document, pgInfo);
		addPiTGroupBaseReportFor(document, pgInfo);
	}

	public void addPiTGroupHeaderFor(DocumentWrapper document,
			PITGroupInfo pitGroup) {

		String name = pitGroup.getUserAssignedLabel();
		String heading = Resource.getString("PITGROUP_PROPERTIES_TITLE");

		// Get the default for no name
		if (name.length() == 0) {
			// An empty label is replaced by the UNNAMED text before it is put into the heading.
			name = Resource.getString("UNNAMED");
		}
		// A consistency group gets its own heading
		if (pitGroup != null && pitGroup.getConsistencyGroup()) {
			// Consistency groups get their own title pattern; the name is the single format
			// argument either way.
			heading = Resource.getString("CONS_GROUP_PROPERTIES_TITLE");
		}

		DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(
				heading, name));

		// The title cell carries the group icon, the bold attribute and a font one step larger
		// than normal.
		cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_GROUP"));

		cell.setAttributes(BOLD);

		cell.setFontSizeIncrement(1);

		// Create the title table cell array
		DocumentTableCell[][] table = { { cell } };
		// The title is written as a one-by-one table so that it can carry the icon.
		document.addTable(table, TITLE_COLUMN_WIDTHS);
		document.addNewLine();

	}

	public void addPiTGroupBaseReportFor(DocumentWrapper document,
			PITGroupInfo pitGroup) {

		// Label and value cells are gathered in two vectors that must grow in step: every label
		// added has exactly one value added right after it.
		long clusterSize = 0;
		// Declare string variables for base volume details
		String baseVol = null;

		// Declare vectors to store general component attribute names and values
		Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>(); // name/value
		// pairs
		Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

		attributes.add(new DocumentTableCell(INDENT_LEVEL[2]
				+ Resource.getString("PITGROUP_STATUS")));

		DocumentTableCell doc = new DocumentTableCell(pitGroup
				.getStatusString());

		// The icon is chosen from the group's status code by getStatusIconURLFor.
		doc.setIconURL(getStatusIconURLFor(pitGroup));

		values.add(doc);
		// The volume copy type row appears only when the wider summary columns are also used.
		if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)
				|| m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) {
			attributes.add(new DocumentTableCell(INDENT_LEVEL[2]
					+ Resource.getString("PROFILE_PIT_VOLUME_COPY_TYPE")));
			values.add(new DocumentTableCell(pitGroup.getVolumeCopyType()));

		}

		// Add the base volume container details.
		if (pitGroup.getBaseVolumeInfo() != null) {
			// With no base volume info, baseVol stays null and the value cell is built from null.
			baseVol = pitGroup.getBaseVolumeInfo().getUserAssignedLabel();
		}
		attributes.add(new DocumentTableCell(INDENT_LEVEL[2]
				+ Resource.getString("PITGROUP_ASSOCIATED_BASE_VOL")));
		values.add(new DocumentTableCell(baseVol));
		clusterSize = pitGroup.getClusterSize();
		attributes.add(new DocumentTableCell(INDENT_LEVEL[2]
				+ Resource.getString("PITGROUP_CLUSTER_SIZE")));
		// MessageFormat formats the long with locale grouping, so 65536 appears as 65,536 in an
		// English locale.
		values.add(new DocumentTableCell(MessageFormat.format(Resource
				.getString("CLUSTER_SIZE_VALUE"), clusterSize)));
		// generate the profile table for the component
		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

		// populate the table
		for (int index = 0; index < attributes.size(); index++) {
			// Row i pairs label i with value i; a values vector shorter than attributes would
			// throw here.
			table[index][0] = attributes.get(index);
			table[index][1] = values.get(index);
		}

		// Add the table to the document
		document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);

		// Clear the attributes and values vector to start adding the sections
		// for repository and pit
		attributes.clear();
		values.clear();

		document.addNewLine();

		// Repository details come before the PiT details, with a blank line between them.
		addRepositorySection(document, pitGroup);
		document.addNewLine();
		addPitSection(document, pitGroup);

	}

	// PIT - Add section for PIT information
	private void addPitSection(DocumentWrapper document, PITGroupInfo pitGroup) {
		Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
		Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
		int autoDeleteLimit = 0;
		PITInfo[] pitInfoList = null;

		// Logs at INFO which group is being written before its PiT rows are added.
		Trace.getComponent(56).println(
				Level.INFO,
				"addPitSection :"
						+ "add the PiT related details to pit group profile:"
						+ pitGroup.getUserAssignedLabel());
		// PIT details section
		document.addTextLine(INDENT_LEVEL[2]
				+ Resource.getString("PIT_HEADER"), BOLD);

		// creation of a PiT is pending for the group
		if (pitGroup.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING
				|| pitGroup.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED) {
			// The pending note is written above the table when PiT creation is waiting or has
			// failed.
			document.addTextLine(INDENT_LEVEL[3]
					+ Resource.getString("PIT_PENDING_NOTE"));
		}
		// number of PIT
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_NUMBER_OF_PITS")));


		pitInfoList = pitGroup.getAssociatedPITInfos();
		if (pitInfoList != null) {
			// A null PiT array is reported as a count of 0.
			values.add(new DocumentTableCell(new Integer(pitInfoList.length)
					.toString()));
		} else {
			values.add(new DocumentTableCell(new Integer(0).toString()));
		}
		// autodelete enabled?
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_AUTOMATIC_PIT_DELETION")));


		autoDeleteLimit = pitGroup.getAutoDeleteLimit();

		// A positive limit means auto-deletion is on and adds a deeper row with the limit: 32
		// gives an enabled row, then a row showing 32; zero or a negative value gives a disabled
		// row and no limit row.
		if (autoDeleteLimit > 0) {
			values
					.add(new DocumentTableCell(Resource
							.getString("PG_PIT_AUTODELETE_ENABLED")));

			// What is the autodelete limit?
			attributes.add(new DocumentTableCell(INDENT_LEVEL[4]
					+ Resource.getString("PITGROUP_AUTOMATIC_PIT_DELETION_LIMIT")));

			values.add(new DocumentTableCell(
					new Integer(autoDeleteLimit).toString()));
		} else {
			values.add(new DocumentTableCell(Resource
					.getString("PG_PIT_AUTODELETE_DISABLED")));
		}

		// is scheduled ?
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_SCHEDULED")));

		// Is it scheduled?
		if (pitGroup.getScheduleInstanceInfo() != null) {
			// The schedule row shows the instance status, or NOT_APPLICABLE when there is no
			// schedule instance.
			values.add(new DocumentTableCell(pitGroup
					.getScheduleInstanceInfo().getStatusString()));
		} else {
			values.add(new DocumentTableCell(Resource
					.getString("NOT_APPLICABLE")));
		}

		// schedule attributes
		if (pitGroup.hasValidSchedule()
				&& pitGroup.getScheduleInstanceInfo().getStatus() != 2) {
			// Schedule details are shown only for a valid schedule whose status is not 2.
			attributes.add(new DocumentTableCell(INDENT_LEVEL[4]
					+ Resource.getString("PITGROUP_SCHEDULE_ATTRIBUTES")));

			values.add(new DocumentTableCell(SamUtilities
					.getScheduleInfo(pitGroup.getScheduleInstanceInfo()
							.getSchedule())));
		}

		// Add a blank row
		attributes.add(addBlankRow());
		// A blank cell goes into both vectors so that they stay aligned and the table ends with an
		// empty row.
		values.add(addBlankRow());

		// Get a table to store the attributes and values
		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

		// Add all the attributes and values to the table
		for (int index = 0; index < attributes.size(); index++) {
			table[index][0] = attributes.get(index);
			table[index][1] = values.get(index);
		}

		// Add the table to the document
		document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
	}

	/**
	 * Builds the repository table for one group; the group must have concat volume info, since it
	 * is dereferenced without a check.
	 */
	private void addRepositorySection(DocumentWrapper document,
			PITGroupInfo pitGroup) {

		// Declare string variables for repository details
		String repositoryVolStatus = null;

		// Declare a URL that will contain the icon
		URL iconURL = null;

		// Declare vectors to store general component attribute names and values
		Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>(); // name/value
		// pairs
		Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

		long totalCapacity = 0;

		Trace.getComponent(56).println(
				Level.INFO,
				"addRepositorySection :"
						+ "add the repository volume details to profile :"
						+ pitGroup.getUserAssignedLabel());
		// Repository details section
		document.addTextLine(INDENT_LEVEL[2]
				+ Resource.getString("REPOSITORY_HEADER"), BOLD);

		// Add the number attached to each repository volume
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_NUMBER_OF_ASSOCIATED_REPOSITORY")));
		// Shows the member count of the group's concat (repository) volume.
		values.add(new DocumentTableCell(
				new Integer(pitGroup.getConcatVolumeInfo().getMemberCount())
						.toString()));

		repositoryVolStatus = pitGroup.getConcatVolumeInfo().getStatusString();

		// The repository status icon comes from the concat member profile's status helper.
		iconURL = ConcatVolumeMemberProfile.getStatusIconURLFor(pitGroup
				.getConcatVolumeInfo());

		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_REPOSITORY_STATUS")));

		DocumentTableCell doc = new DocumentTableCell(repositoryVolStatus);

		doc.setIconURL(iconURL);

		values.add(doc);

		totalCapacity = pitGroup.getConcatVolumeInfo().getAggregateCapacity();
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_TOTAL_CAPACITY")));
		values.add(new DocumentTableCell(DisplayCapacity.format(totalCapacity,
				true).toString()));

		// Called with a one-element list, so the element at index 0 is this group's capacity pair.
		List<RepositoryCapacityPair> pitGroupRepoCapacityPair = PiTUtils
				.computePITGroupCapacityPair(Arrays
						.asList(new PITGroupInfo[] { pitGroup }), m_Facade);

		// used capacity
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_USED_CAPACITY")));

		// Used capacity is shown against getTotalRepositoryCapacity, while available capacity
		// below is shown against the concat volume's aggregate capacity.
		values
				.add(new DocumentTableCell(new AvailableCapacity(
						pitGroupRepoCapacityPair.get(0).getUsedCapacity()
								.longValue(), pitGroup
								.getTotalRepositoryCapacity().longValue())
						.toString()));


		/*
		 * Add a new DocumentTableCell to represent the free capacity in the
		 * PiTGroup
		 */

		// available capacity in PiTGroup
		attributes.add(new DocumentTableCell(INDENT_LEVEL[3]
				+ Resource.getString("PITGROUP_AVAILABLE_CAPACITY")));

		values.add(new DocumentTableCell(new AvailableCapacity(
				pitGroupRepoCapacityPair.get(0).getAvailableCapacity()
						.longValue(), pitGroup.getConcatVolumeInfo()
						.getAggregateCapacity()).toString()));

		// what policy is applied when repository is full?
		String repositoryFullPoloicy = null;

		// Only the fail-base-writes and purge-PiT policies have their own text; any other value
		// shows UNKNOWN.
		switch (pitGroup.getRepFullPolicy().getValue()) {
		case PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES:
			repositoryFullPoloicy = Resource
					.getString("PIT_REPFULLPOLICY_FAILBASEWRITES");
			break;
		case PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT:
			repositoryFullPoloicy = Resource
					.getString("PIT_REPFULLPOLICY_PURGEPIT");
			break;
		default:
			repositoryFullPoloicy = Resource.getString("UNKNOWN");
			break;
		}


		attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource
				.getString("PITGROUP_RPOSITORY_FULL_POLICY")));
		values.add(new DocumentTableCell(repositoryFullPoloicy));

		attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource
				.getString("PITGROUP_RPOSITORY_FULL_ALERT")));
		// The threshold is printed as an integer followed by the PERCENTAGE text, so 75 becomes 75
		// followed by that suffix.
		values.add(new DocumentTableCell(new Integer(pitGroup
				.getFullWarnThreshold()).toString()
				+ Resource.getString("PERCENTAGE")));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

		// Add all the attributes and values to the table
		for (int index = 0; index < attributes.size(); index++) {
			table[index][0] = attributes.get(index);
			table[index][1] = values.get(index);
		}

		// Add the table to the document
		document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);

		attributes.clear();
		values.clear();

	}

	public void addScheduleProfile(DocumentWrapper document) {
		if (m_IsCGMemberVolume) {
			addScheduleProfile(document, m_CGMemberVolumeInfos);
		} else {
			addScheduleProfile(document, m_PiTGroupInfos);
		}

	}

	public void addScheduleProfile(DocumentWrapper document,
			PITGroupInfo[] pitGroupInfoList) { 

		// With no groups nothing is written, not even the heading.
		if (pitGroupInfoList == null || pitGroupInfoList.length == 0) {
			// If there are no PiTGroups defined return from this function as
			// schedules are not
			// defined on PiTGroups.
			return;
		}

		document.addTextLine(Resource.getString("PROFILE_PITGROUPS"), STRONG);
		document.addNewLine();

		for (PITGroupInfo pgInfo : pitGroupInfoList) { 

			// Each group's block is indented, and a blank line follows it after the unindent.
			document.indent();

			if (pgInfo.getScheduleInstanceInfo() == null) {
				// The raw label is the format argument here; an empty label is not replaced with
				// UNNAMED as it is in the group title.
				document.addTextLine(MessageFormat.format(Resource
						.getString("PROFILE_PITGROUP"), pgInfo
						.getUserAssignedLabel()));
				document.indent();
				document.addTextLine(Resource.getString("SCHEDULE_LIST_EMPTY"));
				document.unindent();
			} else {

				// A group with a schedule instance has its schedule rendered by ProfileUtil.
				ProfileUtil.buildScheduleProfileFor(
						pgInfo.getScheduleInstanceInfo(), document, true);
			}
			document.unindent();
			document.addNewLine();
		}
	}

	/**
	 * Concat two table cell arrays
	 *
	 * @param table1
	 *            first array
	 * @param table2
	 *            second array
	 * @return two arrays concatenated in order
	 */
	public static DocumentTableCell[][] concatArrays(
			DocumentTableCell[][] table1, DocumentTableCell[][] table2) {
		// For example, three rows plus two rows give five; arraycopy moves row references, so the
		// result shares its rows with the inputs and the two-cell rows allocated here are
		// replaced.
		DocumentTableCell[][] newArray = new DocumentTableCell[table1.length
				+ table2.length][DETAIL_TABLE_NUMBER_COLUMNS];
		System.arraycopy(table1, 0, newArray, 0, table1.length);
		System.arraycopy(table2, 0, newArray, table1.length, table2.length);
		return newArray;
	}

	/**
	 * Returns an empty table cell
	 *
	 * @return an empty table cell
	 */
	private DocumentTableCell addBlankRow() {
		// A new cell is returned on each call, so the two vectors never share one blank cell.
		return new DocumentTableCell();
	}

	/**
	 * Return the appropriate status icon based on the got status value.
	 *
	 * @param pitGroup
	 * @return
	 */
	private URL getStatusIconURLFor(PITGroupInfo pitGroup) {
		// FULL maps to ICON_FAILED, while FAILED maps to ICON_PROPS_FAILED.
		switch (pitGroup.getStatus().getValue()) {
		case PITGroupStatus.PITGRP_STATUS_UNKNOWN:
			return Resource.getIconURL("ICON_UNKNOWN");
		case PITGroupStatus.PITGRP_STATUS_OPTIMAL:
			return Resource.getIconURL("ICON_OPTIMAL");
		case PITGroupStatus.PITGRP_STATUS_FULL:
			return Resource.getIconURL("ICON_FAILED");
		case PITGroupStatus.PITGRP_STATUS_FAILED:
			return Resource.getIconURL("ICON_PROPS_FAILED");
		case PITGroupStatus.PITGRP_STATUS_OVER_THRESHOLD:
			return Resource.getIconURL("ICON_OVER_THRESHOLD");
		default:
			// Any unlisted status code is logged as SEVERE and gets the needs-attention icon.
			Trace.getComponent(56).println(
					Level.SEVERE,
					"Unknown pitGroup status of : "
							+ pitGroup.getStatus().getValue());
			return Resource.getIconURL("ICON_NEEDATT");
		}
	}

}
