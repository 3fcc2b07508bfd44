package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * Responsible for creating and returning models related to the Volume Summary Panel
 */
public class VolumeSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;
    private List<VolumeInfo> m_Volumes;
    private AbstractObjectsTableModel<VolumeInfo> m_VolumeTableModel;

    /**
     * Creates the model
     *
     * @param facade     Reference to the storage array facade
     */

    public VolumeSummaryPaneModel(StorageArrayFacade facade)
    {
        super();
        m_Facade = facade;
        List<Integer> columnOrder = new ArrayList<Integer>();

        columnOrder.add(VolumeTableModel.VOLUME_NAME);
        columnOrder.add(VolumeTableModel.VOLUME_THIN_PROVISIONED);
        // Flash cache column only when the feature is enabled
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))
        {
            columnOrder.add(VolumeTableModel.VOLUME_FLASH_CACHE);
        }
        columnOrder.add(VolumeTableModel.VOLUME_STATUS);
        columnOrder.add(VolumeTableModel.VOLUME_CAPACITY);
        columnOrder.add(VolumeTableModel.VOLUME_ACCESSIBLE_BY);
        columnOrder.add(VolumeTableModel.VOLUME_SOURCE);

        m_VolumeTableModel = new VolumeTableModel(facade, columnOrder);
    }

//--------------------------------------------- GUI BUILDING METHODS ---------------------------------------------//

    /**
     * Method for fetching data specific to the model
     *
     * @return The data specific to the model
     */
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_Volumes);
    }

//--------------------------------------------- DATA RETRIEVAL METHODS ---------------------------------------------//

    /**
     * Method for fetching data specific to Volumes
     *
     * @param volumes      List of volumes
     * @return The data specific volumes
     */
    public static String[] fetchSummaryData(List<VolumeInfo> volumes)
    {
        int standardVolumes = 0;
        int thinVolumes = 0;
        int optimalVolumes = 0;
        String[] summaryDataStrings = new String[4];
        for (VolumeInfo volume : volumes)
        {
            if (volume.getVolumeType() == 0)
            {
                standardVolumes++;
            }
            if (volume.getVolumeType() == 4)
            {
                thinVolumes++;
            }
            if (volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_OPTIMAL)
            {
                optimalVolumes++;
            }
        }
        summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_VOLUMES"), volumes.size());
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("TOTAL_STANDARD_VOLUMES"), standardVolumes);
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("TOTAL_THIN_VOLUMES"), thinVolumes);
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("STATUS_STRING"), optimalVolumes, volumes.size() - optimalVolumes);
        return summaryDataStrings;
    }

    /**
     * Method for returning the icon which will be used by the information panel component
     *
     * @return Icon for the information panel
     */
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_VOLUME_LARGE");
    }

    /**
     * This model has no title component.
     *
     * @return null
     */
    public JComponent getTitleComponent()
    {
        return null;
    }

    /**
     * Method for fetching title of the table used in the Information Panel Component
     *
     * @return Title of the table used in the Information Panel Component
     */
    public String getTableTitle()
    {
        return Resource.getString("VOLUMES_INFO_TABLE_TITLE");
    }

    /**
     * Method for setting the model and the current table's sort options
     *
     * @param table The table component to use
     */
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_VolumeTableModel);
        table.setAutoCreateRowSorter(true);
        table.getColumnForModelIndex(VolumeTableModel.VOLUME_STATUS).setCellRenderer(new StatusCellRenderer());
    }

//--------------------------------------------- MODEL REFRESH METHODS ---------------------------------------------//

    /**
     * Method for refreshing the data of the current model and passing it to the table model.
     */
    public void refreshData()
    {
        m_Volumes = StorageUtils.getNonRepositoryVolumes(m_Facade.getStorageArrayInfo(), true);
        m_VolumeTableModel.setObjectList(m_Volumes);
    }

    /**
     * Method for fetching the mnemonic character which will be used to access the table in this model
     *
     * @return The mnemonic character which will be used to access the table in this model
     */
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("VOLUME_TABLE_MNEMONIC");
    }

    /**
     * Method for fetching the refresh task for this model.
     *
     * @return The refresh task for this model
     */
    public Task getRefreshTask()
    {
        return null;
    }

//------------------------------------------ VOLUME TABLE MODEL CLASS ------------------------------------------//

    /* Table with list of Volumes */
    public static class VolumeTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        // columns in the table
        public static final int VOLUME_NAME = 0;
        public static final int VOLUME_THIN_PROVISIONED = 1;
        public static final int VOLUME_FLASH_CACHE = 2;
        public static final int VOLUME_STATUS = 3;
        public static final int VOLUME_CAPACITY = 4;
        public static final int VOLUME_ACCESSIBLE_BY = 5;
        public static final int VOLUME_SOURCE = 6;

        private StorageArrayFacade mi_Facade;

        public VolumeTableModel(StorageArrayFacade facade, List<Integer> columnOrder)
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("VOLUME_THIN_PROVISIONED"));
            columnNames.add(Resource.getString("VOLUME_FLASH_CACHE"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("VOLUME_CAPACITY"));
            columnNames.add(Resource.getString("VOLUME_ACCESSIBLE_BY"));
            columnNames.add(Resource.getString("VOLUME_SOURCE"));

            setColumnNames(columnNames);
            setColumnOrder(columnOrder);
            mi_Facade = facade;
        }

//------------------------------------------ Abstract Model Methods ----------------------------------------------//

        /**
         * Get the class for a particular column.
         * <p/>
         * This is used by JTable to determine how to render the cell in that column.
         *
         * @param column The index of the column in question.
         * @return The class for that column.
         */
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;

            switch (column)
            {
                case VOLUME_NAME:
                case VOLUME_THIN_PROVISIONED:
                case VOLUME_FLASH_CACHE:
                case VOLUME_STATUS:
                case VOLUME_ACCESSIBLE_BY:
                case VOLUME_SOURCE:
                    value = String.class;
                    break;
                case VOLUME_CAPACITY:
                    value = Capacity.class;
                    break;
                default:
                    assert (false) : column;
                    value = String.class;
                    break;
            }
            return value;
        }

        /**
         * Get the value for the object in this column.
         *
         * @param tableEntry The row object.
         * @param column     The column in the row.
         * @return The value to use in the table.
         */
        public Object getColumnAt(VolumeInfo tableEntry, int column)
        {
            Object value;

            switch (column)
            {
                case VOLUME_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;
                case VOLUME_THIN_PROVISIONED:
                    if (tableEntry.getVolumeType() == 4)
                    {
                        value = Resource.getString("YES");
                    }
                    else
                    {
                        value = Resource.getString("NO");
                    }
                    break;
                case VOLUME_FLASH_CACHE:
                    if (tableEntry.isFlashCacheEnabled())
                    {
                        value = Resource.getString("YES");
                    }
                    else
                    {
                        value = Resource.getString("NO");
                    }
                    break;
                case VOLUME_STATUS:
                    value = tableEntry.getStatusString();
                    break;
                case VOLUME_CAPACITY:
                    value = new Capacity(tableEntry.getCapacity());
                    break;
                case VOLUME_ACCESSIBLE_BY:
                    value = VolumeUtils.getAccessibleByInfo(tableEntry, mi_Facade);
                    break;
                case VOLUME_SOURCE:
                    VolumeGroupInfo volumeGroup = tableEntry.getVolumeGroupInfo();

                    if (volumeGroup.isDiskPool())
                    {
                        value = MessageFormat.format(Resource.getString("DISK_POOL"), volumeGroup.getUserAssignedLabel());
                    }
                    else
                    {
                        value = MessageFormat.format(Resource.getString("VOLUME_GROUP"), volumeGroup.getUserAssignedLabel());
                    }
                    break;
                default:
                    assert (false) : column;
                    value = "";
                    break;
            }
            return value;
        }
    }
}
