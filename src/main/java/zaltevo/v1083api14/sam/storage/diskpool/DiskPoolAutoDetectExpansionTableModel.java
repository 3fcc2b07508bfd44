package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.table.TwoCapacities;

import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

/**
 * Table model that displays the rows On auto detect disk pool expand candidates that the use can choose to perform
 * auto detect.
 */
public class DiskPoolAutoDetectExpansionTableModel extends AbstractObjectsTableModel<DiskPoolExpansionData>
{
    // Column indexes...
    protected static final int COLUMN_DISK_POOL_NAME = 0;
    protected static final int COLUMN_CURRENT_DRIVES = 1;
    protected static final int COLUMN_ADDITIONAL_DRIVES = 2;
    protected static final int COLUMN_CURRENT_NEW_CAPACITY = 3;
    protected static final int COLUMN_DETAILS = 4;

    private static String [] m_Headers =
    {
        Resource.getString("DISK_POOL_NAME"),
        Resource.getString("DISK_POOL_CURRENT_DRIVES"),
        Resource.getString("DISK_POOL_ADDITIONAL_DRIVES"),
        Resource.getString("DISK_POOL_CURRENT_NEW_CAPACITY"),
        Resource.getString("DISK_POOL_DETAILS")
    };

    private StorageArrayFacade m_Facade;
    HashMap<DiskPoolExpansionData, DriveInfo[]> m_DriveMap = new HashMap<DiskPoolExpansionData, DriveInfo[]>();

    /**
     * Constructor for this display table model.
     *
     * @param storageArrayFacade The storage array facade.
     */
    public DiskPoolAutoDetectExpansionTableModel(StorageArrayFacade storageArrayFacade)
    {
        m_Facade = storageArrayFacade;
    }

    /**
     * Returns the object in columnIndex.
     *
     * @param receiver The object representing the row.
     * @param columnIndex The column index.
     * @return The column object.
     */
    protected Object getColumnAt(DiskPoolExpansionData receiver, int columnIndex)
    {
        DiskPoolExpansionData diskPoolExpansionData = (DiskPoolExpansionData) receiver;
        Object columnObject = "";
        switch (columnIndex)
        {
        case COLUMN_DISK_POOL_NAME:
            columnObject = diskPoolExpansionData.getVolumeGroupInfo().getUserAssignedLabel();
            break;
        case COLUMN_CURRENT_DRIVES:
            columnObject = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
                    diskPoolExpansionData.getVolumeGroupInfo().getVolumeGroupRef()).length;
            break;
        case COLUMN_ADDITIONAL_DRIVES:
            columnObject = getExpansionDrives(diskPoolExpansionData).length;
            break;
        case COLUMN_CURRENT_NEW_CAPACITY:
            long currentCapacity = DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade.getStorageArrayInfo(),
                    diskPoolExpansionData.getVolumeGroupInfo());
            long newCapacity = currentCapacity;
            DriveInfo[] expansionDrives = getExpansionDrives(diskPoolExpansionData);
            for ( DriveInfo driveInfo : expansionDrives )
            {
                newCapacity += driveInfo.getUsableCapacity();
            }
            columnObject = new TwoCapacities(currentCapacity, newCapacity);
            break;
        case COLUMN_DETAILS:
            columnObject = Resource.getIcon("ICON_DETAILS");
            break;
        default:
            break;
        }
        return columnObject;
    }

    /**
     * Returns the number of columns
     *
     * @return int The number of columns.
     */
    public int getColumnCount()
    {
        return m_Headers.length;
    }

    /**
     * Determines what type of object is in a column. This is used by the table to determine what renderer/editor
     * component to use for the cell.
     *
     * @param columnIndex The column index in question.
     * @return - will be one of the general types - Object, String, Number, Boolean, or a more specific class.
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
        case COLUMN_DISK_POOL_NAME:
            return String.class;
        case COLUMN_CURRENT_DRIVES:
            return Integer.class;
        case COLUMN_ADDITIONAL_DRIVES:
            return Integer.class;
        case COLUMN_CURRENT_NEW_CAPACITY:
            return TwoCapacities.class;
        case COLUMN_DETAILS:
            return Icon.class;
        }
        return String.class;
    }

    /**
     * Returns the name of a specific column
     *
     * @param columnIndex The column index.
     * @return The column header name.
     */
    public String getColumnName(int columnIndex)
    {
        return m_Headers[columnIndex];
    }

    /**
     * Update the table model with the new data.
     *
     * @param listOfObjects The list of expansion candidates.
     */
    public void updateData(List<DiskPoolExpansionData> listOfObjects)
    {
        m_DriveMap.clear();
        setObjectList(listOfObjects);
    }

    /** Get a list of drives to add to the expansion candidate
     *
     * @param diskPoolExpansionData The expansion candidate.
     * @return Array of drives to add to the expansion candidate.
     */
    private DriveInfo[] getExpansionDrives(DiskPoolExpansionData diskPoolExpansionData)
    {
        DriveInfo[] expansionDrives = (DriveInfo[]) m_DriveMap.get(diskPoolExpansionData);
        if (expansionDrives == null)
        {
            expansionDrives = DiskPoolUtils.getExpansionDrives(diskPoolExpansionData, m_Facade
                    .getStorageArrayInfo());
            m_DriveMap.put(diskPoolExpansionData, expansionDrives);
        }
        return expansionDrives;
    }
}
