package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.symbol.HotSpareCandidate;
import zaltevo.v0912api03.symbol.HotSpareCandidateList;

/**
 * Table model for the hot spare candidate table.
 * 
 */
public class HotSpareDriveCandidateTableModel  extends SortEnabledTableModel
{

//-------------------------------------------------------------------------------
//package-state members

	static final int TRAY_COLUMN = 0;
	static final int SLOT_COLUMN = 1;
	static final int TYPE_COLUMN = 2;
	static final int CAPACITY_COLUMN = 3;

	public static final int NO_DRIVE_FOUND = -1;

//-------------------------------------------------------------------------------
//private members

	/**
	 * Stores String[] of column headings.
	 */
	private String[] m_ColumnHeadings = null;

	/**
	 * Stores reference to the StorageArrayFacade
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;

//-------------------------------------------------------------------------------
//private static final

    private static final int COLUMN_COUNT = 4;


//-------------------------------------------------------------------------------
//constructors

	/**
	 * Construct.
	 */
	HotSpareDriveCandidateTableModel( StorageArrayFacade storageArrayFacade)
	{
		m_ColumnHeadings = new String[] {
							Resource.getString( "HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING")
		};
		m_StorageArrayFacade = storageArrayFacade;
	}

//-------------------------------------------------------------------------------
//public methods - TableModel interface implementation

    /**
     * Returns the column count for
     * the candidate table.
     */
    public int getColumnCount()
    {
    	return COLUMN_COUNT;
    }


    /**
     * Returns the value shown in the given column for a drive row.
     */
    protected Object getColumnAt(Object rowObject, int column)
    {
    	Object object = null;
    	DriveInfo driveInfo = (DriveInfo)rowObject;

    	switch (column)
    	{
			case TRAY_COLUMN:
				object =
					Integer.toString(
						driveInfo.getLocationInfo().getTrayInfo().getTrayId());
				break;

			case SLOT_COLUMN:
				object =
					Integer.toString(driveInfo.getLocationInfo().getSlot());
				break;

			case TYPE_COLUMN:
				object =
					SamUtilities.driveTypeValueToString(
						driveInfo.getPhyDriveType().getValue());
				break;

			case CAPACITY_COLUMN:
				object =
                    new DisplayCapacity( driveInfo.getUsableCapacity());
				break;

			default:
				object = Resource.getString( "UNKNOWN");
		}
		return object;
	}


	/**
	 * Called to update drive data.
	 * @param hotSpareCandidateList the hot spare candidates to show in the table.
	 */
	void updateDriveData( HotSpareCandidateList hotSpareCandidateList )
	{
		StorageArrayInfo storageArrayInfo = null;
		DriveInfo[] data = null;

		HotSpareCandidate[] hotSpareCandidates = hotSpareCandidateList.getHotSpareCandidate();
		data = new DriveInfo[ hotSpareCandidates.length];
		storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		for (int i = 0; i < hotSpareCandidates.length; i++)
		{
			data[i] = storageArrayInfo.getDriveInfoFor(
				hotSpareCandidates[i].getDriveRef());
		}

		setData(data);
	}

	/**
	 * Returns a column name.
	 */
	public String getColumnName( int column)
	{
		return m_ColumnHeadings[column];
	}

    /**
     *
     * Custom Class used to store a capacity that sorts numerically
     * and displays as a formatted capacity string.
     *
     */
    private class DisplayCapacity implements Comparable
    {
        private long mi_Capacity;

        DisplayCapacity(long capacity)
        {
            mi_Capacity = capacity;
        }

        public long getCapacity()
        {
            return mi_Capacity;
        }

        // see Comparable
        public int compareTo( Object o)
        {
            long compareCapactity = ((DisplayCapacity)o).getCapacity();

            // return the comparision
            if (mi_Capacity == compareCapactity)
            {
                return 0;
            }
            else
            {
                if (mi_Capacity < compareCapactity)
                {
                    return -1;
                }
                else // capacity > compareCapacity
                {
                    return +1;
                }
            }
        }

        // to override the default Object.toString() method
        public String toString()
        {
            // return the capacity in the format being utilized
				return Resource.createCapacityString( mi_Capacity);
        }
    }


}
