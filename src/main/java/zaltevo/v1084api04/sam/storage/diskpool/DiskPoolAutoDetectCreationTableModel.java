/*
 * Presents disk-pool candidates in a table: each row pairs a name with a VolumeCandidateInfo, and
 * the five columns show that name, usable capacity, drive count and type, preservation capacity
 * and a details icon. getColumnAt wraps candidate data in Capacity, DriveCountAndType and
 * PreservationCapacity objects, and getColumnClass reports those same classes so a table can pick
 * a renderer per column. updateData swaps in a new row list through setObjectList.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.DriveCountAndType;
import zaltevo.v1084api04.shared.table.PreservationCapacity;
import zaltevo.v1084api04.symbol.DiskPoolVolumeCandidateData;

import java.util.List;

import javax.swing.Icon;

public class DiskPoolAutoDetectCreationTableModel extends AbstractObjectsTableModel<DiskPoolNameAndVolumeCandidate>
{
    /**
     * Column indexes; they must stay in step with the order of m_Headers.
     */
    protected static final int COLUMN_DISK_POOL_NAME = 0;
    protected static final int COLUMN_USABLE_CAPACITY = 1;
    protected static final int COLUMN_DRIVE_COUNT_AND_TYPE = 2;
    protected static final int COLUMN_PRESERVATION_CAPACITY = 3;
    protected static final int COLUMN_DETAILS = 4;

    /**
     * The static headers are resolved once when the class loads; their count sets getColumnCount,
     * so a column index of 5 or more makes getColumnName throw.
     */
    private static String [] m_Headers = new String[]
            {
                Resource.getString("DISK_POOL_NAME"),
                Resource.getString("DISK_POOL_USABLE_CAPACITY"),
                Resource.getString("DISK_POOL_DRIVES"),
                Resource.getString("DISK_POOL_PRESERVATION_CAPACITY"),
                Resource.getString("DISK_POOL_DETAILS")
            };

    protected Object getColumnAt(DiskPoolNameAndVolumeCandidate objectAt, int col)
    {
        DiskPoolNameAndVolumeCandidate ex = (DiskPoolNameAndVolumeCandidate)objectAt;
        VolumeCandidateInfo candidate = ex.getVolumeCandidateInfo();

        Object returnValue = null;

        switch(col)
        {
            case COLUMN_DISK_POOL_NAME:
            {
                returnValue = ex.getName();
                break;
            }
            case COLUMN_USABLE_CAPACITY:
            {
                returnValue = new Capacity(candidate.getUsableSize());
                break;
            }
            case COLUMN_DRIVE_COUNT_AND_TYPE:
            {
                DriveInfo [] drives = candidate.getDriveInfos();
                // The count comes from the whole drive array, but type and media come only from
                // the first drive, so the candidate must hold at least one drive or this throws
                // ArrayIndexOutOfBoundsException.
                returnValue = new DriveCountAndType(drives.length, drives[0].getPhyDriveType(), drives[0].getDriveMediaType());
                break;
            }
            case COLUMN_PRESERVATION_CAPACITY:
            {
                DiskPoolVolumeCandidateData dpvcd = candidate.getVolumeCandidateData().getDiskPoolVolumeCandidateData();
                // Pairs the reserved reconstruction amount with the reserved drive count from the
                // candidate's disk-pool data.
                returnValue = new PreservationCapacity(dpvcd.getReconstructionReservedAmt(), dpvcd.getReconstructionReservedDriveCount());
                break;
            }
            case COLUMN_DETAILS:
            {
                returnValue = Resource.getIcon("ICON_DETAILS");
                break;
            }
            default:
            {
                returnValue = "";
            }
        }

        return returnValue;
    }

    public int getColumnCount()
    {
        return m_Headers.length;
    }

    public Class<?> getColumnClass(int col)
    {
        // The name column and any unknown column fall back to String; Icon.class lets JTable's
        // built-in icon renderer draw the details column.
        Class<?> classToSend = String.class;

        switch(col)
        {
            case COLUMN_USABLE_CAPACITY:
            {
                classToSend = Capacity.class;
                break;
            }
            case COLUMN_DRIVE_COUNT_AND_TYPE:
            {
                classToSend = DriveCountAndType.class;
                break;
            }
            case COLUMN_PRESERVATION_CAPACITY:
            {
                classToSend = PreservationCapacity.class;
                break;
            }
            case COLUMN_DETAILS:
            {
                classToSend = Icon.class;
                break;
            }
        }

        return classToSend;
    }

    public String getColumnName(int column)
    {
        return m_Headers[column];
    }

    public void updateData(List<DiskPoolNameAndVolumeCandidate> diskPoolList)
    {
        setObjectList(diskPoolList);
    }
}
