package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.symbol.HotSpareCandidate;
import zaltevo.v1030api12.symbol.HotSpareCandidateList;

import java.util.Arrays;
import java.util.List;

/**
 * The HotSpareDriveCandidateTableModel is a sortable model for displaying
 * the Hot spare drive candidate list.
 */
public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel
{
    /**
     * The index that is used when the desired drive is not found.
     */
    public static final int NO_DRIVE_FOUND = -1;

    /**
     * The array of Strings to be used as the column headings.
     */
    private String [] m_ColumnHeadings = null;

    private StorageArrayFacade m_StorageArrayFacade = null;

	HotSpareDriveCandidateTableModel(StorageArrayFacade i_StorageArrayFacade)
    {
        super();

        /**
         * Load the column headings as strings.
         */
        m_ColumnHeadings = new String []
        {
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"), 
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"), 
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"), 
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING")
        };

        m_StorageArrayFacade = i_StorageArrayFacade;
	}

    /**
     * These constants define the column count and the tray, slot,
     * type and capacity columns.
     */
    private static final int COLUMN_COUNT = 4;

    static final int TRAY_COLUMN       = 0;
    static final int SLOT_COLUMN       = 1;
    static final int TYPE_COLUMN       = 2;
    static final int CAPACITY_COLUMN   = 3;


    public int getColumnCount()
	{
		return COLUMN_COUNT;
	}

    /**
     * @see AbstractObjectsTableModel#getColumnAt(Object, int)
     */
    protected Object getColumnAt(Object item, int columnIndex)
    {
        DriveInfo drive = (DriveInfo) item;

        Object retVal;
        switch (columnIndex)
        {
            case TRAY_COLUMN:
			     retVal = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
			     break;

            case SLOT_COLUMN:
			     retVal = drive.getDriveSlotName();
                 break;

            case TYPE_COLUMN:
                 retVal =
                     SamUtilities.driveTypeValueToString (
                         drive.getPhyDriveType().getValue());
			     break;

            case CAPACITY_COLUMN:
                retVal =
                     new HotSpareDisplayCapacity(
                         drive.getUsableCapacity());
			     break;

            default:
                retVal = zaltevo.v1030api12.sam.configuration.drive.
                    Resource.getString("UNKNOWN");
                break;
        }

        return retVal;
    }

    /**
     * This method configures the table model.
     */
    void updateDriveData (HotSpareCandidateList i_DriveCanditateList)
    {
        List objectList = null;
        DriveInfo[] drives = null;
        HotSpareCandidate[] driveCandidates =
            i_DriveCanditateList.getHotSpareCandidate();

       /**
        * Get the drives info so the tray and slot can be used for
        * the table.
        */
        drives = new DriveInfo [driveCandidates.length];

        final StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        for (int x = 0; x < driveCandidates.length; x++)
            drives[x] = storageArrayInfo.getDriveInfoFor(driveCandidates[x].getDriveRef());

        objectList = Arrays.asList (drives);
        this.setObjectList (objectList);
    }

    /**
     * Returns the heading of the given column.
     *
     * @see AbstractObjectsTableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex)
    {
        return (m_ColumnHeadings[columnIndex]);
    }

    private class HotSpareDisplayCapacity implements Comparable
    {
        private long mi_Capacity;

        HotSpareDisplayCapacity (final long i_Capacity)
        {
            mi_Capacity = i_Capacity;
        }

        public long getCapacity ()
        {
            return mi_Capacity;
        }

        /**
         * Compare will be used to sort the disply capacity objects.
         */
        public int compareTo (Object i_OtherObject)
        {
            int result = 1;
            final long otherCapacity =
                ((HotSpareDisplayCapacity)i_OtherObject).getCapacity();

            if (mi_Capacity == otherCapacity)
                result = 0;
            else if (mi_Capacity < otherCapacity)
                result = -1;

            return result;
        }

        public String toString()
        {
           final DisplayCapacity capacity =
               new DisplayCapacity (
                   DisplayCapacity.Unit.GB,    true);
           capacity.setMinimumFractionDigits(0);
           return (capacity.format(mi_Capacity));
        }
    }
}
