package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.HotSpareCandidate;
import zaltevo.v0912api02.symbol.HotSpareCandidateList;

/**
 * Table model for the list of candidate hot spare drives. The model extends
 * SortEnabledTableModel to support column sorting.
 */
public class HotSpareDriveCandidateTableModel extends SortEnabledTableModel
{
    /**
     * The headings for the columns. These are set in the constructor using the
     * Resource strings.
     */
    private String[] m_ColumnHeadings = null;

    /**
     * Hold a reference to the StorageArrayFacade. We will need this reference
     * to look up the DriveInfo objects of the candidate drives.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * The number of columns in the table.
     */
    private static final int COLUMN_COUNT = 4;


    /**
     * The column in which to display the drive's tray number.
     */
    final static int TRAY_COLUMN = 0;


    /**
     * The column in which to display the drive's slot number.
     */
    final static int SLOT_COLUMN = 1;

    /**
     * The column in which to display the drive's type.
     */
    final static int TYPE_COLUMN = 2;

    /**
     * The column in which to display the drive's capacity.
     */
    final static int CAPACITY_COLUMN = 3;

    /**
     * Constant to indicate that no drive was found.
     */
    public static final int NO_DRIVE_FOUND = -1;


    /**
     * Constructor. Initializes the column headings.
     */
    HotSpareDriveCandidateTableModel(StorageArrayFacade facade)
    {
        m_ColumnHeadings = new String[4];
        m_ColumnHeadings[TRAY_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING");
        m_ColumnHeadings[SLOT_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING");
        m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING");
        m_ColumnHeadings[CAPACITY_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING");
        m_StorageArrayFacade = facade;
    }


    /**
     * Return the number of columns in this model.
     *
     * @return int - the number of columns.
     */
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }


    /**
     * Return the data to be displayed at the given column of the row.
     *
     * @param rowObject    the Object representing the row in the table.
     * @param columnIndex  the column number.
     * @return Object      object representing what should be displayed in the
     *                     row, column desired.
     */
    protected Object getColumnAt(Object rowObject, int columnIndex)
    {
        Object returnValue = null;
        DriveInfo driveInfo = (DriveInfo) rowObject;
        switch (columnIndex)
            {
            case TRAY_COLUMN:
                {
                    returnValue = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    break;
                }
            case SLOT_COLUMN:
                {
                    returnValue = Integer.toString(driveInfo.getLocationInfo().getSlot());
                    break;
                }
            case TYPE_COLUMN:
                {
                    returnValue = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
                    break;
                }
            case CAPACITY_COLUMN:
                {
                    returnValue = new DisplayCapacity(driveInfo.getUsableCapacity());
                    break;
                }
            default:
                returnValue = Resource.getString("UNKNOWN");
                break;
            }
        return returnValue;
    }

    /**
     * The caller uses this method to update the hot spare candidate drive
     * data.
     *
     * @param driveList is the list of candidate hot spare drives.
     */
    void updateDriveData(HotSpareCandidateList driveList)
    {
        HotSpareCandidate[] candidateArray;
        DriveInfo driveInfo = null;
        DriveInfo[] driveInfoArray = null;
        candidateArray = driveList.getHotSpareCandidate();
        driveInfoArray = new DriveInfo[candidateArray.length];

        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        for (int driveIndex = 0; driveIndex < candidateArray.length; driveIndex++)
            {
                driveInfoArray[driveIndex] = arrayInfo.getDriveInfoFor(candidateArray[driveIndex].getDriveRef());
            }
        setData(driveInfoArray);

    }


    /**
     * Returns the column name for the specified column.
     *
     * @param columnIndex the index of the column (starting at 0)
     * @return String - the name of the column.
     */
    public String getColumnName(int columnIndex)
    {
        return m_ColumnHeadings[columnIndex];
    }



    /**
     * Private class used to format the capacity of the hot spare.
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

        public int compareTo(Object object)
        {
            long capacity = ((DisplayCapacity) object).getCapacity();
            if (mi_Capacity == capacity)
                {
                    return 0;
                }
            else if (mi_Capacity < capacity)
                {
                    return -1;
                }
            return 1;
        }

        public String toString()
        {
            return Resource.createCapacityString(mi_Capacity);
        }
    }

}
