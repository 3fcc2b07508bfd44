package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.util.Vector;

/**
 * <code>VolumeCandidateJTableModel</code> serves as the data model for the JTable which displays the Volume Candidate information.
 */
class VolumeCandidateJTableModel extends SortEnabledTableModel
{
	/**
	 * The current candidate table rows being used in the model
	 * Must be separated from <code>m_RAIDHomogeneousTableRows</code> to provide efficient access
	 */
	private VolumeCandidateJTableRow[] m_CurrentCandidateRows;
	/**
	  * Stores the rows grouped by RAID level.
	  * The first dimension corresponds to the order of the RAID levels in <code>m_SupportedRAIDLevels</code>.
	  */
	private VolumeCandidateJTableRow[][] m_RAIDHomogeneousTableRows;

	/**
	  * The raid levels which this volume candidate model supports.
	  * Candidates of any other RAID level are not shown.
	  */
	private RAIDLevel[] m_SupportedRAIDLevels;

	/**
	 * Creates the model using <code>CreateVolumeConstants.SUPPORTED_RAID_LEVELS</code>
	 * as the supported raid levels.
	 */
	protected VolumeCandidateJTableModel(VolumeCandidateInfo[] volumeCandidateInfo)
	{
		this(volumeCandidateInfo, CreateVolumeConstants.SUPPORTED_RAID_LEVELS);
	}

	/**
	 * @param volumeCandidateInfo The information for which VolumeCandidateInfo objects to display in this model.
	 * @param supportedRaidLevels The RAID levels the models supports.
	 */
	protected VolumeCandidateJTableModel(VolumeCandidateInfo[] volumeCandidateInfo, RAIDLevel[] supportedRaidLevels)
	{
		super();

		boolean[] raidLevelsPresent = new boolean[6];

		// save the supported raid levels
		m_SupportedRAIDLevels = supportedRaidLevels;

		// Create the array of table rows here so that sortIntoRaidHomogeneousTableRows() below can fill them.
		m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[supportedRaidLevels.length][];

		sortIntoRaidHomogeneousTableRows(volumeCandidateInfo);

		// At the beginning you have no candidates available.
		for (int i = 0; i < raidLevelsPresent.length; i++) {
			raidLevelsPresent[i] = false;
		}

		// Determine which raid levels are present
		for (int i = 0; i < volumeCandidateInfo.length; i++) {
			raidLevelsPresent[volumeCandidateInfo[i].getRaidLevel().getValue()] = true;
		}

		// Set the initial raid level selection to the "highest" one present
		// go from the highest level on down always preferring the "higher" one....
		for (int i = raidLevelsPresent.length - 1; i >= 0; i--) {
			if (raidLevelsPresent[i]) {
				setRaidLevel(i);
				break;
			}
		}
	}

	/**
	 * The method which gets the default selected volume candidate for the model.
	 * This method should be called after <code>sortIntoRaidHomogeneousTableRows()</code> has been executed.
	 * @return Returns the default volume candidate info.
	 */
	public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
	{
		VolumeCandidateInfo defaultCandidateInfo = null;
		int rlCount = m_SupportedRAIDLevels.length;

		defaultCandidateInfo = null;
		for (int i = 0; i < rlCount; i++) {
			defaultCandidateInfo = getVolumeCandidateInfoFor(m_SupportedRAIDLevels[i].getValue());
			if (null != defaultCandidateInfo) {
				break;
			}
		}

		return defaultCandidateInfo;
	}

	/**
	 * Returns the <code>VolumeCandidateInfo</code> associated with <code>specifiedRaidLevel</code>.
	 * If <code>specifiedRaidLevel</code> doesn't exist, <code>null</code> is returned.
	 * @param specifiedRaidLevel  The raid level of the volume which the user would like to create.
	 * @return Returns the associated <code>VolumeCandidateInfo</code> object.
	 */
	public VolumeCandidateInfo getVolumeCandidateInfoFor(int specifiedRaidLevel)
	{
		VolumeCandidateJTableRow[] tableRows = null;
		VolumeCandidateInfo volumeCandidateInfo = null;

		if (null != m_RAIDHomogeneousTableRows) {
			int rlCount = m_RAIDHomogeneousTableRows.length;

			for (int i = 0; i < rlCount; i++) {
				tableRows = m_RAIDHomogeneousTableRows[i];
				if (0 != tableRows.length) {
					if (tableRows[0].getVolumeCandidateInfo().getRaidLevel().getValue() == specifiedRaidLevel) {
						volumeCandidateInfo = tableRows[0].getVolumeCandidateInfo();
						break;
					}
				}
			}
		}

		return volumeCandidateInfo;
	}

	static final int GROUP_CAPACITY_COLUMN = 0;
	static final int DRIVE_COUNT_COLUMN = GROUP_CAPACITY_COLUMN + 1;
	static final int SPEED_COLUMN = DRIVE_COUNT_COLUMN + 1;
	static final int DRIVE_TYPE_COLUMN = SPEED_COLUMN + 1;
	static final int TRAY_LOSS_PROTECTION_COLUMN = DRIVE_TYPE_COLUMN + 1;

	private static String[] m_ColumnHeadings = 
	{
		Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_TYPE_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING")
	};

	/**
	 * Override of the base class method.
	 * Returns the name of the corresponding to the column <code>column</code>.
	 * @param column The column to return the header of.
	 * @return Return the header text.
	 */
	public String getColumnName(int column)
	{
		return m_ColumnHeadings[column];
	}

	/**
	 * Returns the <code>Class</code> object corresponding to the column <code>column</code>.
	 * @param column The column to return the class of.
	 * @return Returns the column's matching <code>Class</code> type.
	 */
	public Class getColumnClass(int column)
	{
		Class columnClass;

		// Just in case there are no rows present, return the class of a columnHeading
		// element so that null is never returned.
		columnClass = m_ColumnHeadings[0].getClass();

		if (m_CurrentCandidateRows != null) {
			if (column >= 0) {
				columnClass = m_CurrentCandidateRows[0].getValueAt(column).getClass();
			}
		}
		return columnClass;
	}

	/**
	 * Overridden method of the base class.
	 * Returns the value to use for the specified column in the given row object.
	 * @param row The <code>VolumeCandidateJTableRow</code> row object to retrieve the data from.
	 * @param column The column to return the associated data of.
	 * @return Returns the object of the row/column specified.
	 */
	public Object getColumnAt(Object row, int column)
	{
		// The unformatted value is returned so that it can be compared when sorting.
		Object classValue = ((VolumeCandidateJTableRow) row).getValueAt(column);
		return classValue;
	}

	/**
	 * @return Returns the number of columns specified in <code>m_ColumnHeadings</code>.
	 */
	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}

	/**
	 * Returns the Object/JComponent found at row <code>row</code> and column <code>column</code> as a <code>JComponent</code>.
	 * @param row The row to extract the JComponent form.
	 * @param column The column to extract the JComponent form.
	 * @return Returns the Object/JComponent found at row <code>row</code> and column <code>column</code>.
	 */
	public Object getRenderedValueAt(int row, int column)
	{
		return ((VolumeCandidateJTableRow) getObjectAtRow(row)).getRenderedObject(column);
	}

	/**
	 * Handles the setting of the volume candidate information model based on the RAID level specified.
	 * @param raidLevel  The RAID level to set the volume candidate information model based off of.
	 */
	public void setRaidLevel(int raidLevel)
	{
		int volumeCandidatesSize = m_RAIDHomogeneousTableRows.length;
		VolumeCandidateJTableRow[] currentModel = null;

		m_CurrentCandidateRows = null;

		for (int i = 0; i < volumeCandidatesSize; i++) {
			currentModel = m_RAIDHomogeneousTableRows[i];

			// Skip RAID levels which have no candidates.
			if (currentModel.length > 0) {
				// The first row's RAID level identifies the group
				if (raidLevel == currentModel[0].getRAIDLevel().getValue()) {
					m_CurrentCandidateRows = currentModel;
					break;
				}
			}
		}
		setData(m_CurrentCandidateRows);
	}

	/**
	 * Sorts the <code>VolumeCandidateInfo</code> objects into table rows grouped by
	 * the supported RAID levels.
	 */
	private void sortIntoRaidHomogeneousTableRows(VolumeCandidateInfo[] volumeCandidateInfo)
	{
		int volumeCandidateInfoSize;
		int rlCount;
		VolumeCandidateInfo currentVolumeCandidateInfo;
		int raidLevelArrayIndex = -1;
		Vector[] tempVectorArray = null;

		// In case of a failure, return.
		if (volumeCandidateInfo == null) {
			return;
		}

		rlCount = m_SupportedRAIDLevels.length;

		// First parse all the data with the Vector class so that you can 
		// adjust the size into a nice clean array
		tempVectorArray = new Vector[rlCount];
		for (int i = 0; i < rlCount; i++) {
			tempVectorArray[i] = new Vector(0, 1);
		}

		// Go through each element of the volume candidate info
		// picking out the RAID levels that we support
		volumeCandidateInfoSize = volumeCandidateInfo.length;
		for (int i = 0; i < volumeCandidateInfoSize; i++) {
			currentVolumeCandidateInfo = volumeCandidateInfo[i];

			raidLevelArrayIndex = currentVolumeCandidateInfo.getRaidLevel().getValue();

			for (int j = 0; j < rlCount; j++) {
				if (m_SupportedRAIDLevels[j].getValue() == raidLevelArrayIndex) {
					tempVectorArray[j].addElement(new VolumeCandidateJTableRow(currentVolumeCandidateInfo));
					break;
				}
			}
		}

               // now put the information into the array from the Vectors.
               for (int i = 0 ;  i < rlCount; i++) {
                       tempVectorArray[i].trimToSize();
                       
                       // set the size of the array.
                       m_RAIDHomogeneousTableRows[i] = new VolumeCandidateJTableRow[tempVectorArray[i].size()];
                       // put the data in the array.
                       tempVectorArray[i].copyInto(m_RAIDHomogeneousTableRows[i]);
               }
	}
}
