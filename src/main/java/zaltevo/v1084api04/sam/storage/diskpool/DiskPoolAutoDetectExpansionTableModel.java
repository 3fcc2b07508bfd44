/*
 * Serves a Swing table with one row per disk pool that can be expanded: the pool's label, its
 * current drive count, the count of drives it could add, its usable capacity now and after adding
 * them, and a details icon. Each cell is computed on demand in getColumnAt from the facade's
 * storage array info. The expansion drives for a row are worked out once by DiskPoolUtils and kept
 * in m_DriveMap, so the additional-drives and capacity columns reuse the same array. updateData is
 * the refresh path: it empties that cache before handing the new rows to the superclass.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.TwoCapacities;

import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

public class DiskPoolAutoDetectExpansionTableModel extends AbstractObjectsTableModel<DiskPoolExpansionData>
{
    //--------------------------------------------------------------------------------------------
    //  Column constants
    //--------------------------------------------------------------------------------------------
    protected static final int COLUMN_DISK_POOL_NAME       = 0;
    protected static final int COLUMN_CURRENT_DRIVES       = 1;
    protected static final int COLUMN_ADDITIONAL_DRIVES    = 2;
    protected static final int COLUMN_CURRENT_NEW_CAPACITY = 3;
    /**
     * The five indices 0 to 4 must follow the order of m_Headers, because getColumnName and
     * getColumnCount read that array directly.
     */
    protected static final int COLUMN_DETAILS              = 4;
    
    //--------------------------------------------------------------------------------------------
    //  Column headers
    //--------------------------------------------------------------------------------------------
    private static String[] m_Headers = { 
        Resource.getString("DISK_POOL_NAME"),
        Resource.getString("DISK_POOL_CURRENT_DRIVES"),
        Resource.getString("DISK_POOL_ADDITIONAL_DRIVES"),
        Resource.getString("DISK_POOL_CURRENT_NEW_CAPACITY"),
        Resource.getString("DISK_POOL_DETAILS")
    };


    //--------------------------------------------------------------------------------------------
    //  Facade for the storage array.
    //--------------------------------------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    
    
    //--------------------------------------------------------------------------------------------
    //  The purpose of this map is to cache drive data while this table is displayed.
    //--------------------------------------------------------------------------------------------
    HashMap<DiskPoolExpansionData, DriveInfo[]> m_DriveMap;


    //--------------------------------------------------------------------------------------------
    //  Constructor.
    //--------------------------------------------------------------------------------------------
    public DiskPoolAutoDetectExpansionTableModel(StorageArrayFacade facade)
    {
        super();

        // Starts empty; getExpansionDrives fills it one row at a time as cells are rendered.
        m_DriveMap = new HashMap<DiskPoolExpansionData, DriveInfo[]>();
        m_Facade = facade;
    }
    
    
    //--------------------------------------------------------------------------------------------
    //  Returns the value shown in the given column for the given disk pool.
    //--------------------------------------------------------------------------------------------
    protected Object getColumnAt(DiskPoolExpansionData data, int column)
    {
        DiskPoolExpansionData expansionData = (DiskPoolExpansionData) data;
        DriveInfo[] selectedDrives = null;

        switch (column)
        {
            case COLUMN_DISK_POOL_NAME:
                return expansionData.getVolumeGroupInfo().getUserAssignedLabel();

            case COLUMN_CURRENT_DRIVES:
                // The current drive count is read fresh from the array info on every call and is
                // never cached, unlike the expansion drives.
                selectedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(expansionData.getVolumeGroupInfo().getVolumeGroupRef());
                return selectedDrives.length;
                
            case COLUMN_ADDITIONAL_DRIVES:
                // Reads the cached array, so this count always matches the drives summed in the
                // capacity column.
                selectedDrives = getExpansionDrives(expansionData);
                return selectedDrives.length;
                
            case COLUMN_CURRENT_NEW_CAPACITY:
                // The capacity pair is built from two sums. base is the pool's usable capacity and
                // total adds each expansion drive's usable capacity. For example, a base of 1000
                // and two drives of 300 each give TwoCapacities(1000, 1600). With no expansion
                // drives, both values are equal.
                long base = DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade.getStorageArrayInfo(), expansionData.getVolumeGroupInfo());
                long total = base;
                selectedDrives = getExpansionDrives(expansionData);
                for (DriveInfo drive : selectedDrives)
                {
                    total += drive.getUsableCapacity();
                }
                return new TwoCapacities(base, total);
                
            case COLUMN_DETAILS:
                return Resource.getIcon("ICON_DETAILS");
                
        }
        
        // Any column outside the five constants shows an empty string.
        return "";
    }
    
    //--------------------------------------------------------------------------------------------
    //  Returns the number of columns.
    //--------------------------------------------------------------------------------------------
    public int getColumnCount() 
    {
        return m_Headers.length;
    }
    
    //--------------------------------------------------------------------------------------------
    //  Returns the class of each column so the table can pick a suitable renderer.
    //--------------------------------------------------------------------------------------------
    public Class<?> getColumnClass(int column)
    {
        // The two drive counts are Integer because the ints from array length are autoboxed. The
        // capacity pair is TwoCapacities and the details cell is Icon. The pool name and any
        // unknown column fall to String.
        switch (column)
        {
        case COLUMN_CURRENT_DRIVES:
            return Integer.class;
            
        case COLUMN_ADDITIONAL_DRIVES:
            return Integer.class;
            
        case COLUMN_CURRENT_NEW_CAPACITY:
            return TwoCapacities.class;
            
        case COLUMN_DETAILS:
            return Icon.class;
            
        default:
            return String.class;
        
        }
    }


    //--------------------------------------------------------------------------------------------
    //  Returns the column header for the given column.
    //--------------------------------------------------------------------------------------------
    public String getColumnName(int column)
    {
        // There is no range check, so a column outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return m_Headers[column];
    }

    //--------------------------------------------------------------------------------------------
    //  Clears the drive map when the table needs to be updated.
    //--------------------------------------------------------------------------------------------
    public void updateData(List<DiskPoolExpansionData> list)
    {
        // The cache must be emptied before the new list is set, or rows could reuse drive arrays
        // computed against an older array state.
        m_DriveMap.clear();
        this.setObjectList(list);
    }
    
    //--------------------------------------------------------------------------------------------
    //  Returns the expansion drives for the given pool, caching them in the drive map.
    //--------------------------------------------------------------------------------------------
    private DriveInfo[] getExpansionDrives(DiskPoolExpansionData expansionData)
    {
        // The lookup relies on DiskPoolExpansionData's equals and hashCode to find the row's
        // entry.
        DriveInfo[] eligibleDrives = (DriveInfo[]) m_DriveMap.get(expansionData);

        // Only a missing entry triggers a computation. An empty array is cached like any other
        // result and is not computed again until updateData clears the map.
        if (eligibleDrives == null)
        {
            eligibleDrives = DiskPoolUtils.getExpansionDrives(expansionData, m_Facade.getStorageArrayInfo());
            m_DriveMap.put(expansionData, eligibleDrives);
        }
        return eligibleDrives;
    }

}
