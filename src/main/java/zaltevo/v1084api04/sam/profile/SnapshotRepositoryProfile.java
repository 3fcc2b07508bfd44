/*
 * Produces the snapshot-repository sections of a storage array profile, writing headings, text and
 * tables into a DocumentWrapper. The constructor picks every volume that reports itself as a
 * repository and keeps them sorted in m_SnapshotRepositories, which the whole-array report and the
 * null-argument summary use. The full report writes a summary (summary messages plus a utilization
 * table) and then, for each repository, a header, a six-row detail table and the inherited base
 * and additional property listings. The utilization list is loaded lazily by the summary and
 * reused by the detail tables. The package-private build methods render the same sections into a
 * TextDocumentWrapper to return plain strings.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.configuration.LegacyRepositorySummaryPaneModel;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.RepositoryUtilizationList;

import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Relies on inherited addBasePropertiesReport, addAdditionalPropertiesReportFor and
 * getStatusIconURLFor, which the detail sections call after their own rows.
 */
public class SnapshotRepositoryProfile extends VolumeProfile {

	private StorageArrayFacade m_Facade;
	private RepositoryUtilizationList m_RepositoryUtilizationList;
	/**
	 * Sorted repositories found at construction; empty when the array has none.
	 */
	private VolumeInfo[] m_SnapshotRepositories;

	/**
	 * A single cell instance that fills all four snapshot-dependent value slots of the detail
	 * table when no snapshot info is found.
	 */
	private final DocumentTableCell NOT_AVAILABLE_CELL =
			new DocumentTableCell(Resource.getString("NOT_AVAILABLE"));

	private static final int NUMBER_COLUMNS_SNAP_DETAIL_TABLE = 2;
	/**
	 * Six rows: status, capacity usage, warning threshold, full policy, associated base volume and
	 * associated snapshot; column 0 holds the label and column 1 the value.
	 */
	private static final int NUMBER_ROWS_SNAP_DETAIL_TABLE    = 6;

	private static final int[] TITLE_COLUMN_WIDTHS             = {0};
	private static final int[] COLUMN_WIDTHS_SNAP_DETAIL_TABLE = {50, 50};
	/**
	 * Seven equal widths passed with the summary table model.
	 */
	private static final int[] SUMMARY_REPO_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10};

	public SnapshotRepositoryProfile(StorageArrayFacade facade) {
		super(facade);
		m_Facade = facade;
		// Computed once here, so every report from this instance uses the same set of repositories
		// in the same order.
		m_SnapshotRepositories = buildSnapshotRepositories();
	}

	/**
	 * Skips the section only when the snapshot feature is disabled and no repository exists; with
	 * the feature enabled but zero repositories it still prints the heading and a count of 0, and
	 * repositories found while the feature is disabled are still reported.
	 */
	public void addSnapshotRepositoryReport(DocumentWrapper document) {

		// feature view 4 is the snapshot feature
		if ((!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() &&
				m_SnapshotRepositories.length == 0))
			return;

		Object[] args = new Object[ 1 ];

		// The count as text, for example "0", fills the first placeholder of the count message
		// below.
		args[ 0 ] = Integer.toString(m_SnapshotRepositories.length);

		document.addTextLine(Resource.getString("PROFILE_REPOSITORIES"), 1);
		document.addNewLine();

		// With zero repositories only the indented count line is written, with no summary or
		// details.
		if (m_SnapshotRepositories.length == 0) {
			document.indent();
			document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_REPOSITORIES"), args), 1);
			document.addNewLine();
			document.unindent();
			return;
		}

		document.addNewLine();

		addSnapshotRepositorySummaryReportFor(document, m_SnapshotRepositories);

		document.addNewLine();

		document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
		document.addNewLine();
		document.indent();

		// Each inner report indents and its base report unindents, so this loop's own indent is
		// closed once after the loop.
		for (int i=0; i< m_SnapshotRepositories.length; i++) {
			addSnapshotRepositoryReportFor(document, m_SnapshotRepositories[i]);
			document.addNewLine();
		}
		document.unindent();
	}

	public int getNumberOfSnapshotRepositories() {
		return (m_SnapshotRepositories == null) ? 0 : m_SnapshotRepositories.length;
	}

	public void addSnapshotRepositorySummaryReport(DocumentWrapper document) {
		addSnapshotRepositorySummaryReportFor(document, m_SnapshotRepositories);
	}

	/**
	 * Loads the utilization list on first use, then writes the summary heading, each non-empty
	 * summary message from the pane model, and a table from the model filled with that list and
	 * the given volumes.
	 */
	public void addSnapshotRepositorySummaryReportFor(DocumentWrapper document,
			VolumeInfo[] volInfos) {

		Object[] args = new Object[1];
		args[0] = new Integer(volInfos.length);

		// Lazy load; the field stays set afterwards, so later detail tables reuse this list.
		if (m_RepositoryUtilizationList == null)
			getRepositoryUtilizationList();

		LegacyRepositorySummaryPaneModel.LegacyRepositoryTableModel tableModel =
				new LegacyRepositorySummaryPaneModel.LegacyRepositoryTableModel(m_Facade);

		String[] messages = LegacyRepositorySummaryPaneModel.fetchSummaryData(Arrays.asList(volInfos));

		document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 8);
		document.addNewLine();
		document.indent();

		// Null or empty messages are dropped so they leave no blank lines.
		for (String text : messages) {
			if (text != null && !text.equals(""))
				document.addTextLine(text);
		}

		tableModel.setObjectValues(m_RepositoryUtilizationList, Arrays.asList(volInfos));
		document.addTable(tableModel, SUMMARY_REPO_TABLE_COLUMN_WIDTHS, true);

		document.unindent();
		document.addNewLine();
	}

	/**
	 * An empty label is shown as the UNNAMED text; no indent level is changed here.
	 */
	public void addSnapshotRepositoryHeaderFor(DocumentWrapper document, VolumeInfo volInfo) {

		String label = volInfo.getUserAssignedLabel();

		if (label.length() == 0)
			label = Resource.getString("UNNAMED");

		document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
		document.addTextLine(" " + label, 1);

		document.addNewLine();

	}

	/**
	 * Leaves one fewer indent level than it found: callers indent before calling
	 * (addSnapshotRepositoryReportFor and the link variant) and this method closes that level
	 * after the property listings.
	 */
	public void addSnapshotRepositoryBaseReportFor(DocumentWrapper document, VolumeInfo volInfo) {

		DocumentTableCell statusCell   = null;
		DocumentTableCell utilCell     = null;
		DocumentTableCell warnCell     = null;
		DocumentTableCell policyCell   = null;
		DocumentTableCell volCell      = null;
		DocumentTableCell snapshotCell = null;

		SnapshotVolumeInfo snapInfo = null;

		DocumentTableCell rows[][] =
				new DocumentTableCell[NUMBER_ROWS_SNAP_DETAIL_TABLE][NUMBER_COLUMNS_SNAP_DETAIL_TABLE];

		statusCell = new DocumentTableCell(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));

		rows[0][0] = statusCell;
		rows[0][1] =
				new DocumentTableCell(volInfo.getStatusString());
		rows[0][1].setIconURL(getStatusIconURLFor(volInfo));

		utilCell = new DocumentTableCell(Resource.getString("REPOSITORY_CAPACITY_USAGE"));

		rows[1][0] = utilCell;
		// Uses m_RepositoryUtilizationList as it currently stands; it is loaded only by the
		// summary method or getRepositoryUtilizationList.
		rows[1][1] =
				new DocumentTableCell(RepositoryUtils.getRepositoryUtilizationString(
						volInfo, m_RepositoryUtilizationList, m_Facade));

		// Looks up the snapshot tied to this repository by its volume reference; null sends the
		// four rows below to the not-available cell.
		snapInfo =
				m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volInfo.getVolumeRef());

		warnCell = new DocumentTableCell(Resource.getString("REPOSITORY_NOTIFY_WHEN_CAPACITY_REACHES"));
		policyCell = new DocumentTableCell(Resource.getString("REPOSITORY_FULL_POLICY"));
		volCell = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
		snapshotCell = new DocumentTableCell(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT"));

		rows[2][0] = warnCell;
		rows[3][0] = policyCell;
		rows[4][0] = volCell;
		rows[5][0] = snapshotCell;

		if (snapInfo == null) {
			rows[2][1] = NOT_AVAILABLE_CELL;
			rows[3][1] = NOT_AVAILABLE_CELL;
			rows[4][1] = NOT_AVAILABLE_CELL;
			rows[5][1] = NOT_AVAILABLE_CELL;
		} else {
			rows[2][1] =
					new DocumentTableCell(snapInfo.getWarningThresholdString());
			rows[3][1] =
					new DocumentTableCell(snapInfo.getRepositoryFullPolicyString());
			rows[4][1] =
					new DocumentTableCell(snapInfo.getBaseVolumeName());
			rows[5][1] =
					new DocumentTableCell(snapInfo.getUserAssignedLabel());
		}

		document.addTable(rows, COLUMN_WIDTHS_SNAP_DETAIL_TABLE, true);

		document.addNewLine();
		addBasePropertiesReport(document, volInfo, false);
		document.addNewLine();
		addAdditionalPropertiesReportFor(document, volInfo);

		document.unindent();

	}

	/**
	 * Header followed by an indented detail block; the indent opened here is closed inside
	 * addSnapshotRepositoryBaseReportFor.
	 */
	public void addSnapshotRepositoryReportFor(DocumentWrapper document, VolumeInfo volInfo) {

		addSnapshotRepositoryHeaderFor(document, volInfo);

		document.indent();

		addSnapshotRepositoryBaseReportFor(document, volInfo);

	}

	/**
	 * Writes a one-cell title table with the repository icon and the label formatted into the
	 * properties message, then a link that reports to listener, then the same detail block, whose
	 * indent is closed by the base report.
	 */
	public void addSnapshotRepositoryReportWithLinkFor(DocumentWrapper document, VolumeInfo volInfo, ActionListener listener) {

		String label = volInfo.getUserAssignedLabel();

		document.incrementFontSize();

		if (label.length() == 0)
			label = Resource.getString("UNNAMED");

		DocumentTableCell nameCell = new DocumentTableCell(
				MessageFormat.format(Resource.getString("SNAPSHOT_REPOSITORY_PROPERTIES_VOLUME_NAME"), label));

		nameCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_REPOSITORY"));
		nameCell.setAttributes(1);
		nameCell.setFontSizeIncrement(1);

		document.addTable( new DocumentTableCell[][] { { nameCell } }, TITLE_COLUMN_WIDTHS);

		document.addNewLine();
		document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
		document.addNewLine();
		document.addNewLine();
		document.indent();

		addSnapshotRepositoryBaseReportFor(document, volInfo);

	}

	/**
	 * Line-by-line variant without tables: status with icon, associated base volume and snapshot
	 * (or the not-available text), then the inherited property listings. It leaves out capacity
	 * usage, warning threshold and full policy, and its indent and unindent balance within the
	 * method.
	 */
	public void addRepositoryPropertiesReportFor(DocumentWrapper document,
			VolumeInfo volInfo) {

		String name = volInfo.getUserAssignedLabel();
		String text_not_avail = Resource.getString("NOT_AVAILABLE");

		SnapshotVolumeInfo snapInfo = null;

		if (name.length() == 0)
			name = Resource.getString("UNNAMED");

		document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
		document.addTextLine(" " + name, 1);

		document.addNewLine();
		document.indent();

		document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));
		document.addIcon(getStatusIconURLFor(volInfo));
		document.addTextLine(" " + volInfo.getStatusString());

		document.addNewLine();

		snapInfo =
				m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volInfo.getVolumeRef());

		if (snapInfo == null) {
			document.addText(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
			document.addTextLine(text_not_avail);

			document.addText(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
			document.addTextLine(text_not_avail);

		} else {
			document.addText(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
			document.addTextLine(snapInfo.getBaseVolumeName());

			document.addText(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
			document.addTextLine(snapInfo.getUserAssignedLabel());
		}

		document.addNewLine();

		addBasePropertiesReport(document, volInfo, false);

		document.addNewLine();

		addAdditionalPropertiesReportFor(document, volInfo);

		document.unindent();

	}

	/**
	 * Appends the whole repository section, heading and details included, to buff as plain text.
	 */
	void buildSnapshotRepositorySection(StringBuffer buff) {
		TextDocumentWrapper document = new TextDocumentWrapper();

		addSnapshotRepositoryReport(document);

		buff.append(document.getContents().toString());
	}

	String buildSnapshotRepositorySummarySection(VolumeInfo[] volInfos) {

		TextDocumentWrapper document = new TextDocumentWrapper();

		// Null means summarize every repository found at construction.
		if (volInfos == null)
			volInfos = m_SnapshotRepositories;

		addSnapshotRepositorySummaryReportFor(document, volInfos);

		return document.getContents().toString();
	}

	String buildSnapshotRepositoryProfileFor(VolumeInfo volInfo) {
		TextDocumentWrapper document =
				new TextDocumentWrapper();

		addSnapshotRepositoryReportFor(document, volInfo);

		return document.getContents().toString();
	}

	/**
	 * Summary of the given volumes followed by each one's details; each iteration's indent and
	 * unindent, plus the pair opened and closed inside the detail report, leave the level
	 * unchanged.
	 */
	public void addSnapshotRepositoryProfileReportFor(DocumentWrapper document,
			VolumeInfo[] volInfos) {
		addSnapshotRepositorySummaryReportFor(document, volInfos);

		document.addNewLine();

		document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
		document.addNewLine();

		for (VolumeInfo vol : volInfos) {
			document.indent();
			addSnapshotRepositoryReportFor(document, vol);
			document.unindent();
			document.addNewLine();
		}
	}

	/**
	 * Replaces the cached list with a fresh one from RepositoryUtils; the summary calls this only
	 * while the field is null.
	 */
	void getRepositoryUtilizationList() {
		m_RepositoryUtilizationList =
				RepositoryUtils.getRepositoryUtilizationList(m_Facade);
	}

	/**
	 * Keeps only repository volumes, so five volumes of which two are repositories give a
	 * two-element array, then sorts them by VolumeInfo's natural order, which Arrays.sort needs
	 * VolumeInfo to be Comparable for.
	 */
	private VolumeInfo[] buildSnapshotRepositories() {

		VolumeInfo[] volInfo = m_Facade.getStorageArrayInfo().getVolumeInfos();
		Vector storageRepositoryVector = new Vector();

		for (int i = 0; i < volInfo.length; i++) {
			if (volInfo[i].isRepository())
				storageRepositoryVector.addElement(volInfo[i]);
		}

		VolumeInfo[] resultSet =
				new VolumeInfo[storageRepositoryVector.size()];

		// resultSet is sized exactly to the matches and is filled in the array's original order
		// before sorting.
		storageRepositoryVector.copyInto(resultSet);

		Arrays.sort(resultSet);

		return resultSet;
	}
}
