package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.RaidObject;

import java.util.ArrayList;
import java.util.List;

/**
 * TableModel class for the free extent table in the system volume table for the manual repository 
 * selection page of the create mirroring wizard. Display information about what free extents exist in 
 * the volume group that is constituting the source volume that is being mirrored.  
 * 
 */
public class FreeExtentTableModel extends AbstractObjectsTableModel<FreeExtentInfo>
{
    private static final int COLUMN_NAME = 0;
    private static final int COLUMN_FREE_CAPACITY = 1;
    private static final int COLUMN_RAID_LEVEL = 2;
    private static final int COLUMN_DRIVE_TYPE = 3;

    private StorageArrayInfo mi_StorageArrayInfo;
    
    /**
     * Constructor
     */
    public FreeExtentTableModel()
    {
        List<String> columnNames = new ArrayList<String>();
        columnNames.add(Resource.getString("COLUMN_HEADER_NAME"));            
        columnNames.add(Resource.getString("COLUMN_HEADER_FREE_CAPACITY_TITLE"));
        columnNames.add(Resource.getString("COLUMN_HEADER_RAID_LEVEL_TITLE"));        
        columnNames.add(Resource.getString("COLUMN_HEADER_PHYSICAL_DRIVE_TYPE"));        
        setColumnNames(columnNames);
    }

    public void setStorageArrayInfo(StorageArrayInfo storageArrayInfo)
    {
        mi_StorageArrayInfo = storageArrayInfo;
    }

    
    @Override
    /** 
     * Return the column class for the passed column index.
     * <br>TableModel interface.
     * @param columnNumber
     * @return <code>String.class</code> for column NAME and DRIVE_TYPE, otherwise object's class
     */
    public Class<?> getColumnClass(int columnNumber)
    {
        switch (columnNumber)
        {
            case COLUMN_NAME:
            case COLUMN_DRIVE_TYPE:
                return String.class;
            case COLUMN_FREE_CAPACITY:
                return Capacity.class;
            case COLUMN_RAID_LEVEL:
                return RaidObject.class;
            default:
            {
                assert false: columnNumber;
                return String.class;
            }
        }
    }

    @Override
    /** 
     * Return the column value for the passed row and column index.
     * <br>Implementation of abstract method of <code>AbstractObjectTableModel</code>.
     * @param tableEntry
     * @param columnNumber
     */
    protected Object getColumnAt(FreeExtentInfo tableEntry, int columnNumber)
    {
        switch (columnNumber)
        {
            case COLUMN_NAME: /*column name*/
                return tableEntry.getVolumeGroupInfo().getUserAssignedLabel();
            case COLUMN_FREE_CAPACITY: /*column free capacity*/
                return new Capacity(tableEntry.getRawCapacity());
            case COLUMN_RAID_LEVEL: /*column raid level*/
                return new RaidObject(tableEntry.getRaidLevel().getValue());
            case COLUMN_DRIVE_TYPE: /*column drive type*/
            {
                DriveInfo[] drives = mi_StorageArrayInfo.getDriveInfosInVolGroup(tableEntry.getVolumeGroupRef());
                //all the drives in the vol group will have the same drive type, so just get the first one and use that.
                return SamUtilities.driveTypeValueToLongFormatString(drives[0].getPhyDriveType().getValue());
            }
            default:
            {
                assert false: columnNumber;
                return "";
            }
        }


    }
}
