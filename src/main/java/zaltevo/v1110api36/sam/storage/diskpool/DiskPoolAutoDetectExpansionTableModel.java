/*
 * Supplies the rows of a Swing table with one entry per disk pool expansion candidate, across five
 * columns: pool label, current drive count, number of drives to add, current and new usable
 * capacity, and a details icon. getColumnAt computes each cell on demand from the facade's storage
 * array info. The list of additional drives is fetched once per entry through getExpansionDrives
 * and kept in m_DriveMap, so the drive-count and capacity columns share it. Rows should be
 * replaced through updateData so the cached lists are dropped along with the old entries.
 */
package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.shared.table.TwoCapacities;

import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

/** Table model for the main auto-detect disk pool dialog.
 */
public class DiskPoolAutoDetectExpansionTableModel extends AbstractObjectsTableModel<DiskPoolExpansionData> {
    // columns
    protected final static int COLUMN_DISK_POOL_NAME = 0;
    /**
     * Column indices must follow the order of m_Headers, because getColumnName indexes that array
     * directly and getColumnCount returns its length.
     */
    protected final static int COLUMN_CURRENT_DRIVES = 1;
    protected final static int COLUMN_ADDITIONAL_DRIVES = 2;
    protected final static int COLUMN_CURRENT_NEW_CAPACITY = 3;
    protected final static int COLUMN_DETAILS = 4;

    private static String[] m_Headers = { 
        Resource.getString("DISK_POOL_NAME"),
        Resource.getString("DISK_POOL_CURRENT_DRIVES"),
        Resource.getString("DISK_POOL_ADDITIONAL_DRIVES"),
        Resource.getString("DISK_POOL_CURRENT_NEW_CAPACITY"),
        Resource.getString("DISK_POOL_DETAILS") };

    /**
     * Queried again on every cell request, so the current drive count and current capacity track
     * the latest array info, while expansion drives come from the cache.
     */
    private StorageArrayFacade m_Facade;
    
    // this is a bit of a cache for the Additional Drives and Current/New columns
    HashMap<DiskPoolExpansionData, DriveInfo[]> m_DriveMap = new HashMap<DiskPoolExpansionData, DriveInfo[]>();

    public DiskPoolAutoDetectExpansionTableModel(StorageArrayFacade facade) {
        super();
        m_Facade = facade;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1110api36.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
     */
    protected Object getColumnAt( DiskPoolExpansionData tableEntry, int columnNumber) {
        DiskPoolExpansionData diskPoolExpansionData = tableEntry;
      
        switch(columnNumber)
        {
            case COLUMN_DISK_POOL_NAME:     
                return diskPoolExpansionData.getVolumeGroupInfo().getUserAssignedLabel();
            case COLUMN_CURRENT_DRIVES:
                // Counts the drives now in the pool's volume group; this count is recomputed on
                // each call and is not cached.
                return m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPoolExpansionData.getVolumeGroupInfo().getVolumeGroupRef()).length;
            case COLUMN_ADDITIONAL_DRIVES:
                return getExpansionDrives(diskPoolExpansionData).length;
            case COLUMN_CURRENT_NEW_CAPACITY:
                // For example, a current capacity of 1000 and two expansion drives of 200 and 300
                // yield TwoCapacities(1000, 1500); with no expansion drives both values are equal.
                long currentCapacity = DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade.getStorageArrayInfo(), diskPoolExpansionData.getVolumeGroupInfo());
                long newCapacity = currentCapacity;
                DriveInfo driveInfos [] = getExpansionDrives(diskPoolExpansionData);
                for (DriveInfo driveInfo: driveInfos)
                    newCapacity += driveInfo.getUsableCapacity();
                return new TwoCapacities(currentCapacity, newCapacity);
            case COLUMN_DETAILS:
                return Resource.getIcon("ICON_DETAILS");
            default:
                // Any column outside 0 to 4 shows an empty string.
                return "";
        }

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return m_Headers.length;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int columnNumber)
    {
        // These classes let the table choose renderers, and the Integer entries match the
        // autoboxed ints that getColumnAt returns; column 0 falls through to String.
        switch (columnNumber)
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

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName( int column )
    {
        // There is no bounds check, so a column outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return m_Headers[column];
    }

    /** clears cached drive data and sets the model's underlying data
     * @param diskPoolExpansionData
     */
    public void updateData(List<DiskPoolExpansionData> diskPoolExpansionData)
    {
        // Clearing comes first so drive arrays computed for the previous rows are not served again
        // after the list is replaced.
        m_DriveMap.clear();
        setObjectList(diskPoolExpansionData);
    }
    
    /** gets the expansion drives for this disk pool, using the cache when possible
     * @param diskPoolExpansionData
     * @return the expansion drives
     */
    private DriveInfo[] getExpansionDrives(DiskPoolExpansionData diskPoolExpansionData) {
        // A null lookup counts as a miss, and the computed array is stored so later calls for the
        // same entry reuse it until updateData clears the map.
        DriveInfo driveInfos[] = m_DriveMap.get(diskPoolExpansionData);
        if (driveInfos == null) {
            driveInfos = DiskPoolUtils.getExpansionDrives(diskPoolExpansionData, m_Facade.getStorageArrayInfo());
            m_DriveMap.put(diskPoolExpansionData, driveInfos);
        }
        return driveInfos;
    }

}
