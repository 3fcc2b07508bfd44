package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

public class DiskPoolAutoVolumeTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
{
    // table columns
    protected static final int COLUMN_DISK_POOL_NAME = 0;
    public static final int COLUMN_USABLE_CAPACITY = 1;
    public static final int COLUMN_RESERVE_PERCENT = 2;
    protected static final int COLUMN_VOLUME_COUNT = 3;
    protected static final int COLUMN_RESULT = 4;

    // table headers
    private static String [] m_Headers = {
            Resource.getString("DISK_POOL_NAME"),
            Resource.getString("DISK_POOL_USABLE_CAPACITY"),
            Resource.getString("DISK_POOL_RESERVE_CAPACITY"),
            Resource.getString("DISK_POOL_EQUAL_CAPACITY_VOLUMES"),
            Resource.getString("DISK_POOL_RESULT"),
        };

    // instance variables.
    private StorageArrayFacade m_Facade;
    private HashMap<VolumeGroupRef, Integer> m_ReservePercentMap = new HashMap<VolumeGroupRef, Integer>();
    private HashMap<VolumeGroupRef, Integer> m_VolumeCountMap = new HashMap<VolumeGroupRef, Integer>();

    public DiskPoolAutoVolumeTableModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /*
     * Function to return the table value.
     */
    protected Object getColumnAt(VolumeGroupInfo tableEntry, int columnNumber)
    {
        VolumeGroupInfo diskPoolInfo = tableEntry;
        switch (columnNumber)
        {
            case COLUMN_DISK_POOL_NAME:
                return diskPoolInfo.getUserAssignedLabel();
            case COLUMN_USABLE_CAPACITY:
                // calculate the free capacity of the disk pool. Since we are not necessarily planning to use all
                // the usable capacity of the disk pool, this may not exactly be used when a volume is created.
                return new Capacity(DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(), diskPoolInfo));
            case COLUMN_RESERVE_PERCENT:
                // percent of capacity to reserve, 0 if not set
                Integer reserveCapacity = m_ReservePercentMap.get(diskPoolInfo.getVolumeGroupRef());
                return reserveCapacity == null ? 0 : reserveCapacity.intValue();
            case COLUMN_VOLUME_COUNT:
                // number of volumes to create, 1 if not set
                Integer volumeCount = m_VolumeCountMap.get(diskPoolInfo.getVolumeGroupRef());
                return volumeCount == null ? 1 : volumeCount.intValue();
            case COLUMN_RESULT:
                // Get the total capacity in the disk pool minus the amount to be reserved:
                long usableCapacity =
                    DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(), diskPoolInfo);
                int reservePercent = (Integer) getColumnAt(tableEntry, COLUMN_RESERVE_PERCENT);
                long reserve = (usableCapacity * reservePercent) / 100;

                // Determine the volume capacity to create by dividing up the usable total evenly amongst the volumes to create.
                Integer count = (Integer) getColumnAt(tableEntry, COLUMN_VOLUME_COUNT);
                long volumeSize = (usableCapacity - reserve)  / count;

                // Get the value that represents the granularity of the free space on an existing volume group.
                // Then calculate how many extra bytes just added to the reservation since the volume size doesn't fit
                // nicely.
                // see comment in getTableDataResultVolumeSize()
                long roundDownSize = 0;
                long freeSpaceGranularity = diskPoolInfo.getVolumeGroupData().getDiskPoolData().getAllocGranularity();
                if (freeSpaceGranularity != 0) // Zero means no granularity.
                {
                    roundDownSize = volumeSize % freeSpaceGranularity;
                }
                volumeSize -= roundDownSize;
                reserve += count * roundDownSize;

                // Return a string that best describes the result for the given row.
                String result = MessageFormat.format(Resource.getString("DISK_POOL_USER_SELECTION_RESULT"),
                    DisplayCapacity.format(volumeSize, true),
                    count,
                    DisplayCapacity.format(reserve, true)
                );
                return result;
            default:
                return "";
        }
    }

    /**
     * Get the number of columns
     *
     * @return The number of columns
     */
    public int getColumnCount()
    {
        return m_Headers.length;
    }

    /**
     * Get column class.
     * @param column  the index of the column.
     *
     * @return column class
     */
    public Class<?> getColumnClass(int column)
    {
        switch (column)
        {
            case COLUMN_USABLE_CAPACITY:
                return Capacity.class;
            case COLUMN_RESERVE_PERCENT:
                return Integer.class;
            case COLUMN_VOLUME_COUNT:
                return Integer.class;
        }
        return String.class;
    }

    /**
     * Get column name.
     * @param column  the index of the column.
     *
     * @return column name
     */
    public String getColumnName(int column)
    {
        return m_Headers[column];
    }

    /**
     * Check if a cell is editable.
     * @param row
     * @param column
     *
     * @return true, if the cell is editable.
     */
    public boolean isCellEditable(int row, int column)
    {
        if ((column == COLUMN_RESERVE_PERCENT) ||
            (column == COLUMN_VOLUME_COUNT))
        {
            return true;
        }

        return false;
    }

    /**
     * Set the value at a cell.
     * @param value
     * @param row
     * @param column
     */
    public void setValueAt(Object value, int row, int column)
    {
        // get the disk pool corresponding to the given table model row
        VolumeGroupInfo diskPoolInfo = getObjectAtRow(row);
        VolumeGroupRef diskPoolRef = diskPoolInfo.getVolumeGroupRef();

        if (column == COLUMN_RESERVE_PERCENT)
        {
            m_ReservePercentMap.put(diskPoolRef, (Integer) value);
        }
        else if (column == COLUMN_VOLUME_COUNT)
        {
            m_VolumeCountMap.put(diskPoolRef, (Integer) value);
        }
        else
        {
            return;
        }

        // update the row's cells
        fireTableCellUpdated(row, column);
        fireTableCellUpdated(row, COLUMN_RESULT);
    }

    /**
     * Update the table data with given list of disk pool info objects
     * @param diskPoolInfos The disk pool info objects
     */
    public void updateData(List<VolumeGroupInfo> diskPoolInfos)
    {
        setObjectList(diskPoolInfos);
    }
}
