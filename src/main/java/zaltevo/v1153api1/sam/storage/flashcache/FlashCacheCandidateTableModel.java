package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

public class FlashCacheCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo> {

	// The below columns are statically determined and shown depending specific
	// model
	protected final static int COLUMN_USABLE_CAPACITY = 0;

	protected final static int COLUMN_DRIVE_COUNT = 1;

	protected final static int COLUMN_SECURITY_CAPABLE = 2;

	protected final static int COLUMN_SECURITY_ENABLE = 3;

	protected final static int COLUMN_DATA_ASSURANCE_CAPABLE = 4;

	private final static int COLUMN_COUNT = 2;

	private int m_ColumnCount;

	private String[] m_ColumnHeadings = null;

	private int[] m_ColumnIndices = null;

	private VolumeCandidateInfo[] m_Candidates;

	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * FlashCache Table Model
	 *
	 * @param candidates volume info candidates for this entity
	 */
	public FlashCacheCandidateTableModel(VolumeCandidateInfo[] candidates, StorageArrayInfo arrayInfo) {
		int i = 0;
		int cacheEntityColumns = 0;
		int securityColumns = 0;

		m_StorageArrayInfo = arrayInfo;

		String[] headings = { Resource
				.getString("FLASH_CACHE_CAPACITY"), Resource
				.getString("FLASH_CACHE_DRIVE_COUNT"), Resource
				.getString("FLASH_CACHE_SECURITY_CAPABLE"), Resource
				.getString("FLASH_CACHE_SECURITY_ENABLE"), Resource
				.getString("FLASH_CACHE_PI_CAPABLE") };

		// Add candidate fields
		m_Candidates = candidates;
		this.m_ColumnCount = COLUMN_COUNT;

		// Check for security
		boolean isSecurityEnableSupported = VolumeUtils.isFeatureEnabled(
				m_StorageArrayInfo,
				21);

		boolean isProtectionSupported = VolumeUtils.isFeatureEnabled(
				m_StorageArrayInfo,
				22);

		Trace.println(117, Level.INFO,
				"FlashCacheTableModel : constructor[Enter]");

		if (isSecurityEnableSupported) {
			securityColumns += 2;
		}

		if (isProtectionSupported) {
			securityColumns++;
		}

		this.m_ColumnCount += (cacheEntityColumns + securityColumns);
		this.m_ColumnIndices = new int[m_ColumnCount];

		this.m_ColumnIndices[i++] = COLUMN_USABLE_CAPACITY;
		this.m_ColumnIndices[i++] = COLUMN_DRIVE_COUNT;

		if (isSecurityEnableSupported) {
			this.m_ColumnIndices[i++] = COLUMN_SECURITY_CAPABLE;
			this.m_ColumnIndices[i++] = COLUMN_SECURITY_ENABLE;
		}

		
		// If feature installed, add the data assurance column
		if (isProtectionSupported) {
			this.m_ColumnIndices[i++] = COLUMN_DATA_ASSURANCE_CAPABLE;
		}

		m_ColumnHeadings = headings;

		Trace.println(117, Level.INFO,
				"FlashCacheTableModel : constructor[Exit]");

		// Now set the object list.
		this.setObjectList(Arrays.asList(m_Candidates));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object,
	 *      int)
	 */
	protected Object getColumnAt(VolumeCandidateInfo object, int columnIndex) {
		VolumeCandidateInfo mycandidate = object;
		StringBuffer item = new StringBuffer();

		String objValue = "";

		if (object == null) {
			return null;
		}

		switch (m_ColumnIndices[columnIndex]) {
		case COLUMN_USABLE_CAPACITY:
			StringBuffer displayCapacity = DisplayCapacity.format(
					mycandidate.getUsableSize(), true);
			item.append(displayCapacity.toString());
			objValue = item.toString();
			break;
		case COLUMN_DRIVE_COUNT:

			return new Integer(mycandidate.getDriveCount());
		case COLUMN_SECURITY_CAPABLE:

			objValue = VolumeUtils.getSecurityCapablityString(mycandidate.getSecurityType(), null,
					mycandidate.getDriveInfos(), false);
			break;

		case COLUMN_SECURITY_ENABLE:

			objValue = VolumeUtils
					.getVolumeCandidateSecurityEnableString(mycandidate);
			break;

		case COLUMN_DATA_ASSURANCE_CAPABLE:

			objValue = VolumeUtils
					.getVolumeCandidateProtectionCapableString(mycandidate);
			break;
		default:

			Trace
					.println(117, Level.INFO,
							"FlashCacheTableModel : getColumnAt() : invalid column index");
			break;
		}

		return objValue;
	}

	/**
	 * Retrieve the type of the object in the given column.
	 *
	 * @param col
	 *            The column in which to retrieve values.
	 * @return The type of object in the given column.
	 */
	public Class<?> getColumnClass(int col) {
		Class myClass;

		switch (m_ColumnIndices[col]) {
		case COLUMN_DRIVE_COUNT:
			myClass = Integer.class;
			break;
		case COLUMN_USABLE_CAPACITY:
		case COLUMN_SECURITY_CAPABLE:
		case COLUMN_SECURITY_ENABLE:
		case COLUMN_DATA_ASSURANCE_CAPABLE:
		default:
			myClass = String.class;
			break;
		}

		Trace.println(117, Level.INFO,
				"FlashCacheTableModel : getColumnClass() : myClass = "
						+ myClass.getName());
		return myClass;
	}

	public int getColumnCount() {
		return m_ColumnCount;
	}

	public String getColumnName(int col) {
		return m_ColumnHeadings[m_ColumnIndices[col]];
	}

	/**
	 * Determines if the cell at the given row and column position is editable.
	 *
	 * @param rowIndex
	 *            The row of cell.
	 * @param columnIndex
	 *            The column of cell.
	 * @return true if the cell is editable, false otherwise.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void updateData(List<VolumeCandidateInfo> conList) {
		this.setObjectList(conList);
	}
}
