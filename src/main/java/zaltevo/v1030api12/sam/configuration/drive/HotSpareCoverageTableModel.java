package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.symbol.HotSpareCoverage;
import zaltevo.v1030api12.symbol.HotSpareCoverageList;
import zaltevo.v1030api12.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The table model for the hot spare coverage. The table model will handle the
 * process of grouping all the drive data by the volume groups. The first entry
 * is a summary row and then followed by rows for all the volume groups.
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel {

	private List m_VolumeGroupToTableEntryList = new ArrayList();

	private String[] m_ColumnHeadings = null;

	/* The number of columns to be displayed. */
	private static final int NUMBER_OF_COLUMNS = 4;

	private static final int VOLUME_GROUP_COLUMN = 0;

	private static final int RAID_LEVEL_COLUMN = 1;

	private static final int STANDBY_COLUMN = 2;

	private static final int IN_USE_COLUMN = 3;

	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Main constructor
	 */
	HotSpareCoverageTableModel(StorageArrayFacade storageArrayFacade) {
		m_ColumnHeadings = new String[] {
				Resource
						.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
				Resource
						.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
				Resource
						.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
				Resource
						.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING") };
		m_StorageArrayFacade = storageArrayFacade;
	}

	/*
	 * Always return 4 for the number of columns. The table will display all
	 * these columns.
	 */
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	/*
	 * Return the column name without an added colon.
	 */
	public String getColumnName(int column) {
		return m_ColumnHeadings[column];
	}

	/*
	 * Special sort the data so the first row is always on top.
	 */
	public void sortData(Comparator comparator) {
		Object topRow = getObjectAtRow(0);
		Object[] dataItems = new Object[super.getDataAsUnmodifiableList()
				.size()];

		// Remove the top row
		removeRow(0);

		// Sort the data
		super.sortData(comparator);

		// Get the sorted rows
		Object[] sortDataItems = super.getDataAsUnmodifiableList().toArray();

		/* Now reset the data with the top row back in */
		dataItems[0] = topRow;
		for (int i = 0; i < sortDataItems.length; i++) {
			dataItems[i + 1] = sortDataItems[i];
		}

		setData(Arrays.asList(dataItems));
	}

	/*
	 * Returns the display text of the given column for the given entry. The
	 * summary row (no volume group) shows blanks except in the first column.
	 */
	protected Object getColumnAt(Object row, int column) {
		HotSpareCoverageVolumeGroupEntry entry = (HotSpareCoverageVolumeGroupEntry) row;
		String value = null;
		String[] messageArguments = new String[1];

		switch (column) {
		case VOLUME_GROUP_COLUMN:
			if (entry.getVolumeGroupInfo() == null) {
				value = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
			} else {
				value = entry.getVolumeGroupName();
			}
			break;
		case RAID_LEVEL_COLUMN:
			if (entry.getVolumeGroupInfo() == null) {
				value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
			} else {
				value = Integer.toString(entry.getRAIDLevel());
			}
			break;
		case STANDBY_COLUMN:
			if (entry.getVolumeGroupInfo() == null) {
				value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
			} else {
				if (entry.getNumberStandbyDrives() > 0) {
					messageArguments[0] = Integer.toString(entry
							.getNumberStandbyDrives());
					value = MessageFormat.format(Resource
							.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
							messageArguments);
				} else {
					value = Resource.getString("NO");
				}
			}
			break;
		case IN_USE_COLUMN:
			if (entry.getVolumeGroupInfo() == null) {
				value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
			} else {
				if (entry.getNumberInUseDrives() > 0) {
					messageArguments[0] = Integer.toString(entry
							.getNumberInUseDrives());
					value = MessageFormat.format(Resource
							.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
							messageArguments);
				} else {
					value = Resource.getString("NO");
				}
			}
			break;
		default:
			value = Resource.getString("UNKNOWN");
		}

		return value;
	}

	/**
	 * Update the coverage data and update the GUI to reflect this data.
	 */
	void updateCoverageData(HotSpareCoverageList hotSpareCoverageList) {
		HotSpareCoverage[] hotSpareCoverages = hotSpareCoverageList
				.getHotSpareCoverage();
		HotSpareCoverageVolumeGroupEntry am = null;
		VolumeGroupInfo vgInfo = null;
		HotSpareCoverageVolumeGroupEntry particularEntry = null;
		HotSpareCoverageVolumeGroupEntry entry = null;
		VolumeGroupRef[] vgRefs = null;

		// The first row is always the number for all drives
		particularEntry = new HotSpareCoverageVolumeGroupEntry(
				m_StorageArrayFacade, null);

		// Reset the arrays
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();

		m_VolumeGroupToTableEntryList.clear();

		m_VolumeGroupToTableEntryList.add(particularEntry);

		VolumeGroupInfo[] vgArray = saInfo.getVolumeGroupInfos();

		for (int i = 0; i < vgArray.length; i++) {
			vgInfo = (VolumeGroupInfo) vgArray[i];
			entry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade,
					vgInfo);
			m_VolumeGroupToTableEntryList.add(entry);
		}

		// Update the data
		for (int count = 0; count < hotSpareCoverages.length; count++) {
			vgRefs = hotSpareCoverages[count].getVolumeGroupRefList()
					.getVolumeGroupRef();

			// Update the all number of drives
			particularEntry.addDrive(saInfo
					.getDriveInfoFor(hotSpareCoverages[count].getDriveRef()),
					hotSpareCoverages[count].getInUse());

			for (int count2 = 0; count2 < vgRefs.length; count2++) {
				// Look up the entry of the covered volume group
				Iterator am1 = m_VolumeGroupToTableEntryList.iterator();
				while (am1.hasNext()) {
					am = (HotSpareCoverageVolumeGroupEntry) am1.next();
					if (am != null) {
						if (am.getVolumeGroupInfo() != null) {
							if ((am.getVolumeGroupInfo().getReference())
									.equals(vgRefs[count2])) {
								break;
							}
						}
					}
				}
				if (am != null) {
					am.addDrive(saInfo
							.getDriveInfoFor(hotSpareCoverages[count]
									.getDriveRef()), hotSpareCoverages[count]
							.getInUse());
				}
			}
		}

		/* Now reset the data */
		setData(Arrays
				.asList(m_VolumeGroupToTableEntryList.toArray()));
	}
}
