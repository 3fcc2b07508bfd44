/*
 * Presents auto-detected disk pool candidates, each a name paired with volume candidate info, as a
 * five-column Swing table model. getColumnAt turns each row into cell values on demand, wrapping
 * raw sizes and drive data in Capacity, DriveCountAndType and PreservationCapacity objects.
 * getColumnClass reports the matching types so each column can be rendered by its type. Header
 * labels come from a static array whose order must match the column index constants. updateData
 * replaces all rows at once.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.DriveCountAndType;
import zaltevo.v1153api1.shared.table.PreservationCapacity;
import zaltevo.v1153api1.symbol.DiskPoolVolumeCandidateData;

import java.util.List;

import javax.swing.Icon;

public class DiskPoolAutoDetectCreationTableModel extends
		AbstractObjectsTableModel<DiskPoolNameAndVolumeCandidate> {
	protected static final int COLUMN_DISK_POOL_NAME = 0;
	protected static final int COLUMN_USABLE_CAPACITY = 1;
	protected static final int COLUMN_DRIVE_COUNT_AND_TYPE = 2;
	protected static final int COLUMN_PRESERVATION_CAPACITY = 3;
	protected static final int COLUMN_DETAILS = 4;

	/**
	 * Built once when the class loads; element i labels column i, so the five entries fix the
	 * column count.
	 */
	private static String[] m_Headers = new String[] {
			Resource.getString("DISK_POOL_NAME"),
			Resource.getString("DISK_POOL_USABLE_CAPACITY"),
			Resource.getString("DISK_POOL_DRIVES"),
			Resource.getString("DISK_POOL_PRESERVATION_CAPACITY"),
			Resource.getString("DISK_POOL_DETAILS") };

	protected Object getColumnAt(DiskPoolNameAndVolumeCandidate tableEntry,
			int columnNumber) {
		DiskPoolNameAndVolumeCandidate nameAndCandidate = tableEntry;
		VolumeCandidateInfo volumeCandidateInfo = nameAndCandidate
				.getVolumeCandidateInfo();

		switch (columnNumber) {
		case COLUMN_DISK_POOL_NAME:
			return nameAndCandidate.getName();
		case COLUMN_USABLE_CAPACITY:
			return new Capacity(volumeCandidateInfo.getUsableSize());
		// Type and media are read from the first drive only, so the array must hold at least one
		// drive or indexing throws.
		case COLUMN_DRIVE_COUNT_AND_TYPE: {
			DriveInfo[] driveInfos = volumeCandidateInfo.getDriveInfos();
			return new DriveCountAndType(driveInfos.length, driveInfos[0]
					.getPhyDriveType(), driveInfos[0].getDriveMediaType());
		}
		case COLUMN_PRESERVATION_CAPACITY: {
			// Reserved amount and reserved drive count both come from the disk-pool-specific
			// candidate data.
			DiskPoolVolumeCandidateData data = volumeCandidateInfo
					.getVolumeCandidateData().getDiskPoolVolumeCandidateData();
			return new PreservationCapacity(data
					.getReconstructionReservedAmt(), data
					.getReconstructionReservedDriveCount());
		}
		case COLUMN_DETAILS:
			return Resource.getIcon("ICON_DETAILS");
		default:
			return "";

		}
	}

	public int getColumnCount() {
		return m_Headers.length;
	}

	public Class<?> getColumnClass(int column) {

		switch (column) {
		case COLUMN_USABLE_CAPACITY: {
			return Capacity.class;
		}
		case COLUMN_DRIVE_COUNT_AND_TYPE: {
			return DriveCountAndType.class;
		}
		case COLUMN_PRESERVATION_CAPACITY: {
			return PreservationCapacity.class;
		}
		case COLUMN_DETAILS:
			return Icon.class;
		// The name column falls here, since its values are plain strings.
		default:
			return String.class;
		}
	}

	public String getColumnName(int column) {
		// Valid only for 0 to 4; any other index throws from the array lookup.
		return m_Headers[column];
	}

	/**
	 * Updates the table data with the provided list of volume candidates.<br>
	 * -----------------------------------------------<br>
	 * 
	 * @param namesAndCandidates
	 */
	public void updateData(List<DiskPoolNameAndVolumeCandidate> namesAndCandidates) {
		setObjectList(namesAndCandidates);
	}
}
