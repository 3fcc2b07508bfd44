package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.symbol.RAIDLevel;

import java.util.Vector;

/**
* The <CODE>VolumeCandidateJTableModel</CODE> class maintains a representation of the
* Storage Array's volume candidates.
* <BR>
* The table model does not allow changes to that representation of data.
* <BR>
* The input data is assumed to be the Volume Candidates in the Storage Array.  If
* Volume Candidates that apply to more than one Drive Type are to be handled,
* the list of Candidates should be already be pre-sorted in order to satisfy
* the needs of this model.
* <BR>
* This model is a component of the <CODE>VolumeCandidateJTable</CODE> and
* <CODE>VolumeCandidatePanel</CODE> classes.
*
* @see VolumeCandidateJTable
* @see VolumeCandidatePanel
*/
class VolumeCandidateJTableModel extends zaltevo.v0970api01.shared.SortEnabledTableModel
{
//--------------------------------------------------------------------------
//	PUBLIC Member Constants
//--------------------------------------------------------------------------
/**
* Identifies the column that contains the group capacity data.
*/
	static final int GROUP_CAPACITY_COLUMN      = 0;

/**
* Identifies the column that contains the drive count data.
*/
	static final int DRIVE_COUNT_COLUMN         = 1;

/**
* Identifies the column that contains the drive speed data.
*/
	static final int SPEED_COLUMN               = 2;

/**
* Identifies the column that contains the drive type data.
*/
	static final int DRIVE_TYPE_COLUMN          = 3;

/**
* Identifies the column that contains the data as to whether tray loss
* protection applies to the tray.
*/
	static final int TRAY_LOSS_PROTECTION_COLUMN = 4;

//------------------------------------------------------------------------------
//  PRIVATE MEMBER CONSTANTS
//------------------------------------------------------------------------------
// The column headings.
	private static String [] m_ColumnHeadings  =
	{
		Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_TYPE_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING")
	};
   // The candidates with the current RAID level.
   private VolumeCandidateJTableRow [] m_CurrentCandidateRows;

   // The supported RAID levels.
   private RAIDLevel [] m_SupportedRAIDLevels;

   // Table model rows arranged in RAID level.
   private VolumeCandidateJTableRow [][] m_RAIDHomogeneousTableRows;


//--------------------------------------------------------------------------
//	PROTECTED MEMBER METHODS
//--------------------------------------------------------------------------
/**
* Constructs the model, using the supplied array of candidates.
* @param candidates the list of volume candidates used
* to construct the model.
* @param supportedRAIDLevels the supported RAID levels used
* to index the candidate table rows.
*/
	 protected VolumeCandidateJTableModel( VolumeCandidateInfo [] candidates, RAIDLevel [] supportedRAIDLevels )
	{
		// One presence flag per RAID level value.
		boolean [] raidLevelPresences = new boolean[6];

		m_SupportedRAIDLevels = supportedRAIDLevels;
		// Allocate memory for optimal structures now that we know the number of raid levels.
		m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[m_SupportedRAIDLevels.length][];

		sortIntoRaidHomogeneousTableRows( candidates );

		for ( int count = 0; count < raidLevelPresences.length; count++ )
		{
			raidLevelPresences[count] = false;
		}

		for ( int count = 0; count < candidates.length; count++ )
		{
			raidLevelPresences[candidates[count].getRaidLevel().getValue()] = true;
		}
		// Set the model to the highest RAID level value present.
		for ( int i = raidLevelPresences.length - 1; i >= 0; i-- )
		{
			if ( raidLevelPresences[i] )
			{
				setRaidLevel(i);
				break;
			}
		}
	}

	/**
	* Return default Volume Candidate Info.
	* This is the first row for the first supported RAID level that has candidates.
	*/
	public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
	{
		VolumeCandidateInfo defaultVolumeCandidateInfo = null;
		int numberOfRows = m_SupportedRAIDLevels.length;
		for ( int i = 0; i < numberOfRows; i++ )
		{
			defaultVolumeCandidateInfo = getVolumeCandidateInfoFor( m_SupportedRAIDLevels[i].getValue() );
			if ( null != defaultVolumeCandidateInfo )
				break;
		}
		return( defaultVolumeCandidateInfo );
	}

	/**
	* Gets the volume candidate info for given RAID level.
	* @param raidLevelValue the <CODE>RAIDLevel</CODE> of interest expressed as an <CODE>int</CODE>
	* @return the <CODE>VolumeCandidateInfo</CODE> for the supplied RAID level.
	*/
	public VolumeCandidateInfo getVolumeCandidateInfoFor( int raidLevelValue )
	{
		VolumeCandidateJTableRow [] candidateJTableRows = null;
		VolumeCandidateJTableRow firstRow = null;
		int numberOfRows = 0;
		VolumeCandidateInfo candidateInfo = null;

		if ( null != m_RAIDHomogeneousTableRows )
		{
			numberOfRows = m_RAIDHomogeneousTableRows.length;
			for ( int i = 0; i < numberOfRows; i++ )
			{
				candidateJTableRows = m_RAIDHomogeneousTableRows[i];
				// Assumes the rows are already sorted in a way that the first
				// row satisfies whatever criteria is necessary to dictate its place
				// as default.

				if ( 0 != candidateJTableRows.length )
				{
					firstRow = candidateJTableRows[0];
					if ( firstRow.getVolumeCandidateInfo().getRaidLevel().getValue() == raidLevelValue )
					{
						candidateInfo =  firstRow.getVolumeCandidateInfo();
						break;
					}
				} // end if this row has rows
			} // end for each row of rows
		} // end if the rows have data
		return( candidateInfo );
	}

	/**
	 * Returns the localized name for the column.
	 * @param col the column requested
	 * @return the localized name of the column requested
	 */
	public String getColumnName(int col)
	{
		return m_ColumnHeadings[col];
	}

	/**
	 * The class for a column's value.
	 * @param column the column for which data type is returned
	 * @return the data type for the column
	 */
	public Class getColumnClass(int column)
	{
		Class columnClass = m_ColumnHeadings[0].getClass();
		if ( m_CurrentCandidateRows != null && column >= 0 )
			columnClass = ((Object)m_CurrentCandidateRows[0].getValueAt(column)).getClass();
		return columnClass;
	}

	/**
	 * Returns the value of the given column for the supplied row object.
	 * @param rowData the object containing the data
	 * @param col the column of interest
	 * @return the <CODE>Object</CODE> at the supplied coordinates
	 */
	public Object getColumnAt(Object rowData, int col)
	{
		return ((VolumeCandidateJTableRow)rowData).getValueAt(col);
	}

	/**
	 * Gets the number of columns in the table.
	 * @return the number of columns in the table.
	 */
	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}

	/**
	 * Gets the rendering of the string at the given coordinates.
	 * @param row the row position of the rendered string
	 * @param column the column position of the rendered string
	 * @return the renderered <CODE>String</CODE> at the supplied coordinates.
	 */
	public Object getRenderedValueAt(int row, int column)
	{
		return ((VolumeCandidateJTableRow)getObjectAtRow(row)).getRenderedObject(column);
	}

	/**
	* Changes the Raid Level displayed.
	* @param raidLevelValue the RAID level to set the model to
	*/
	public void setRaidLevel(int raidLevelValue)
	{
		int numberOfRowSets = m_RAIDHomogeneousTableRows.length;
		VolumeCandidateJTableRow [] candidateJTableRows = null;
		VolumeCandidateJTableRow firstRow = null;
		RAIDLevel tempRaidLevel = null;
		int raidLevelIndex = -1;

		m_CurrentCandidateRows = null;
		// Assumes that each row of rows has the same raid level.
		for ( int idx = 0; idx < numberOfRowSets; idx++ )
		{
			candidateJTableRows = m_RAIDHomogeneousTableRows[idx];

			if ( candidateJTableRows.length > 0 )
			{
				tempRaidLevel = candidateJTableRows[0].getRAIDLevel();
				if ( raidLevelValue == tempRaidLevel.getValue() )
				{
					m_CurrentCandidateRows = candidateJTableRows;
					break;
				}
			}
		}
		super.setData(m_CurrentCandidateRows);
	} // setRaidLevel

//------------------------------------------------------------------------------
//  PRIVATE MEMBER METHODS
//------------------------------------------------------------------------------
   /**
    * Sorts the data contained in the input VolumeCandidate array into vectors
    * that are indexed by RAID level.  This is to facilitate easy retrieval of
    * data based on RAID level.
    * @param candidates the list of volume candidates to be sorted into
    * components according to RAID level.
    */
    private void sortIntoRaidHomogeneousTableRows( VolumeCandidateInfo [] candidates )
    {
        Vector  [] sortedBuckets = null;
        int startSort = -1;
        int candidatesCount = -1;
        int RAIDLevelCount = -1;

        if ( candidates == null )
        {
            return;
        }

        RAIDLevelCount = m_SupportedRAIDLevels.length;
        sortedBuckets = new Vector[ RAIDLevelCount ];
        for ( int rlc = 0; rlc < RAIDLevelCount; rlc++ )
        {
            sortedBuckets[rlc] = new Vector( 0, 1 );
        }

        for ( int currentCandidateIndex = 0; currentCandidateIndex < candidates.length; currentCandidateIndex++ )
        {
            VolumeCandidateInfo volumeCandidate = candidates[currentCandidateIndex];
            int volumeCandidateRaidLevel = volumeCandidate.getRaidLevel().getValue();

            for ( int raidLevelCount = 0; raidLevelCount < RAIDLevelCount; raidLevelCount++ )
            {
                if ( m_SupportedRAIDLevels[ raidLevelCount ].getValue() == volumeCandidateRaidLevel )
                {
                    sortedBuckets[ raidLevelCount ].addElement( new VolumeCandidateJTableRow( volumeCandidate ) );
                    break;
                }
            } // end for each raid level index
        } // end for each candidate


         for ( int sortedCount = 0; sortedCount < RAIDLevelCount; sortedCount++ )
         {
            sortedBuckets[ sortedCount ].trimToSize();
            m_RAIDHomogeneousTableRows[ sortedCount ] = new VolumeCandidateJTableRow[ sortedBuckets[ sortedCount ].size() ];
            sortedBuckets[ sortedCount ].copyInto( m_RAIDHomogeneousTableRows[ sortedCount ] );
         }
    } // end sortIntoRaidHomogeneousTableRows

}
