package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

/**
 * The table model used for the DiskPoolAutoVolumeConfigurationDialog.
 */
public class DiskPoolAutoVolumeTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
{
    protected static final int COLUMN_DISK_POOL_NAME = 0;
    public static final int COLUMN_USABLE_CAPACITY = 1;
    public static final int COLUMN_RESERVE_PERCENT = 2;
    protected static final int COLUMN_VOLUME_COUNT = 3;
    protected static final int COLUMN_RESULT = 4;
    
    private static String[] m_Headers = new String[]
    {
        Resource.getString("DISK_POOL_NAME"),
        Resource.getString("DISK_POOL_USABLE_CAPACITY"),
        Resource.getString("DISK_POOL_RESERVE_CAPACITY"),
        Resource.getString("DISK_POOL_EQUAL_CAPACITY_VOLUMES"),
        Resource.getString("DISK_POOL_RESULT")
    };
    private StorageArrayFacade m_Facade;
    // Hash maps used to hold the temporary value from the editable cells.  A disk pool only gets an
    // entry once its cell is edited; otherwise the default value is used.  Since we need to look up
    // the value on a per disk pool basis to see it again, we use this method of storage.
    private HashMap<VolumeGroupRef, Integer> m_ReservePercentMap = new HashMap<VolumeGroupRef, Integer>();
    private HashMap<VolumeGroupRef, Integer> m_VolumeCountMap = new HashMap<VolumeGroupRef, Integer>();

    /**
     * Constructor for the DiskPoolAutoVolumeTableModel.
     *
     * @param facade The facade for the array to get the data from.
     */
    public DiskPoolAutoVolumeTableModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Defines the column data to return for a particular row/column combination.
     *
     * @param volumeGroupInfo The VolumeGroupInfo object to populate the row of data with.
     * @param column  The column of the data to populate the row with.
     * @return The value of the row/column in the table.
     */
    protected Object getColumnAt(VolumeGroupInfo volumeGroupInfo, int column)
    {
        switch (column)
        {
            case COLUMN_DISK_POOL_NAME:
                return volumeGroupInfo.getUserAssignedLabel();
            case COLUMN_USABLE_CAPACITY:
                long freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(),
                    volumeGroupInfo);
                return new Capacity(freeCapacity);
            case COLUMN_RESERVE_PERCENT:
                Integer reservePercentage = m_ReservePercentMap.get(volumeGroupInfo.getVolumeGroupRef());
                return reservePercentage == null ? 0 : reservePercentage;
            case COLUMN_VOLUME_COUNT:
            {
                Integer volumeCount = m_VolumeCountMap.get(volumeGroupInfo.getVolumeGroupRef());
                return volumeCount == null ? 1 : volumeCount;
            }
            case COLUMN_RESULT:
            {
                freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(),
                    volumeGroupInfo);
                long reservePercent = freeCapacity * (Integer) getColumnAt(volumeGroupInfo,
                    COLUMN_RESERVE_PERCENT) / 100;

                Integer volumeCount = (Integer) getColumnAt(volumeGroupInfo, COLUMN_VOLUME_COUNT);

                long calculateUsableCapacity = freeCapacity - reservePercent;

                long calculateVolCapacity = calculateUsableCapacity / volumeCount;

                long truncCapacity = 0;
                long segSize = volumeGroupInfo.getVolumeGroupData().getDiskPoolData().getAllocGranularity();
                if(segSize != 0)
                {
                    truncCapacity = calculateVolCapacity % segSize;
                }

                calculateVolCapacity = calculateVolCapacity - truncCapacity;

                // the remaining disk pool capacity is the reserve plus what was truncated
                // from each volume.
                long diskPoolRemaining = reservePercent + volumeCount * truncCapacity;

                return MessageFormat.format(Resource.getString("DISK_POOL_USER_SELECTION_RESULT"),
                    DisplayCapacity.format(calculateVolCapacity, true),
                    volumeCount,
                    DisplayCapacity.format(diskPoolRemaining, true));
            }
        }
        return "";
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return m_Headers.length;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int col)
    {
        switch (col)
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
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int column)
    {
        return m_Headers[column];
    }

    /**
     * Determines whether a particular cell in the table model is editable or not.  For this model,
     * only the reserve percentage and the number of volumes to create are editable.
     *
     * @param row    The row of the cell to evaluate whether is editable or not.
     * @param column The column of the cell to evaluate whether is editable or not.
     * @return True if the cell is editable, false otherwise.
     */
    public boolean isCellEditable(int row, int column)
    {
        if (column == COLUMN_RESERVE_PERCENT || column == COLUMN_VOLUME_COUNT)
        {
            return true;
        }

        return false;
    }

    /**
     * Sets the value in the table model for a particular row and column.
     *
     * @param value  The value to change in the table model.
     * @param row    The row of the value to change in the table model.
     * @param column The column of the value to change in the table model.
     */
    public void setValueAt(Object value, int row, int column)
    {
        VolumeGroupRef ref = getObjectAtRow(row).getVolumeGroupRef();
        // Check the column to be updated and store the value.  These values are read
        // back by the getColumnAt method.
        if (column == COLUMN_RESERVE_PERCENT)
        {
            m_ReservePercentMap.put(ref, (Integer) value);
        }
        else if (column == COLUMN_VOLUME_COUNT)
        {
            m_VolumeCountMap.put(ref, (Integer) value);

        }
        else
        {
            return;
        }
        this.fireTableCellUpdated(row, column);
        this.fireTableCellUpdated(row, COLUMN_RESULT);
    }

    public void updateData(List<VolumeGroupInfo> diskPools)
    {
        setObjectList(diskPools);
    }
}
