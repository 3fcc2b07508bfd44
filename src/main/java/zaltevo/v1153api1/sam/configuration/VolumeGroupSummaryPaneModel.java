package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.SecurityType;

/**
 * Responsible for creating and returning models related to the Volume Group Summary Panel
 */
public class VolumeGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;
    private List<VolumeGroupInfo> m_VolumeGroups;
    private AbstractObjectsTableModel<VolumeGroupInfo> m_VolumeGroupTableModel;
    private boolean m_isDiskPool;

    /**
     * Creates the model
     *
     * @param facade            Reference to the storage array facade
     * @param calledForDiskPool Boolean to find out if this model is called for disk pools or volume group
     */
    public VolumeGroupSummaryPaneModel(StorageArrayFacade facade, boolean calledForDiskPool)
    {
        super();
        m_Facade = facade;
        m_isDiskPool = calledForDiskPool;
        m_VolumeGroupTableModel = new VolumeGroupTableModel(calledForDiskPool, facade);
    }

//--------------------------------------------- GUI BUILDING METHODS ---------------------------------------------//

    /**
     * Method for fetching data specific to the model
     *
     * @return The data specific to the model
     */
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_VolumeGroups, m_isDiskPool, m_Facade);
    }

//--------------------------------------------- DATA RETRIEVAL METHODS ---------------------------------------------//

    /**
     * Method for fetching data specific to Volume Groups/ Disk Pools
     *
     * @param volumeGroups   List of volume groups
     * @param isDiskPool     A boolean to indicate pool
     * @param m_Facade       Reference to the storage array facade
     * @return  The data specific volume group/ disk pools
     */
    public static String[] fetchSummaryData(List<VolumeGroupInfo> volumeGroups, boolean isDiskPool, StorageArrayFacade m_Facade)
    {
        int optimalVGs = 0;
        long freeCapacity = 0L;
        long usableCapacity = 0;
        long usedCapacity = 0;
        String[] summaryDataStrings = new String[4];
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        for (VolumeGroupInfo vg : volumeGroups)
        {
            if (vg.getVolumeGroupState(saInfo) == 1)
            {
                optimalVGs++;
            }
            freeCapacity += StorageUtils.getFreeCapacityForGroup(vg, saInfo);
            usableCapacity += DiskPoolUtils.calculateDiskPoolUsableCapacity(saInfo, vg);
            usedCapacity += VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, vg);
        }
        if (isDiskPool)
        {
            summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_DISKPOOLS"), volumeGroups.size());
        }
        else
        {
            summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_VOLUME_GROUPS"), volumeGroups.size());
        }
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("TOTAL_CAPACITY"), DisplayCapacity.format(usableCapacity, true), DisplayCapacity.format(usedCapacity, true));
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("TOTAL_FREE_CAPACITY"), DisplayCapacity.format(freeCapacity, true));
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("STATUS_STRING"), optimalVGs, volumeGroups.size() - optimalVGs);
        return summaryDataStrings;
    }

    /**
     * Method for returning the icon which will be used by the information panel component
     *
     * @return Icon for the information panel
     */
    public ImageIcon getInfoPanelIcon()
    {
        ImageIcon volumeGroupLargeIcon = null;

        if (m_isDiskPool)
        {
            volumeGroupLargeIcon = Resource.getIcon("ICON_DISK_POOLS_64");
        }
        else
        {
            volumeGroupLargeIcon = Resource.getIcon("ICON_VOLUME_GROUP_LARGE");
        }
        return volumeGroupLargeIcon;
    }

    /**
     * Method for building the title component which will be used by the information panel component
     *
     * @return title component
     */
    public JComponent getTitleComponent()
    {
        JLabel titleLabel = new JLabel();

        if (m_isDiskPool)
        {
            titleLabel.setText(Resource.getString("DISK_POOLS_INFO_TITLE"));
        }
        else
        {
            titleLabel.setText(Resource.getString("VOLUME_GROUPS_INFO_TITLE"));
        }

        titleLabel.setFont(ThemeManager.deriveFontFromSizeOffset(5).deriveFont(Font.BOLD));

        return titleLabel;
    }

    /**
     * Method for fetching title of the table used in the Information Panel Component
     *
     * @return Title of the table used in the Information Panel Component
     */
    public String getTableTitle()
    {
        if (m_isDiskPool)
        {
            return Resource.getString("DISK_POOLS_INFO_TABLE_TITLE");
        }
        else
        {
            return Resource.getString("VOLUME_GROUPS_INFO_TABLE_TITLE");
        }
    }

    /**
     * Method for setting the model and the current table's column widths and sort options
     *
     * @param table The table component to use
     */
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_VolumeGroupTableModel);
        table.setAutoCreateRowSorter(true);
        table.getColumnForModelIndex(VolumeGroupTableModel.VOLUME_GROUP_STATUS).setCellRenderer(new StatusCellRenderer());
        table.setTableRowAndColumnSizes();
    }

//--------------------------------------------- MODEL REFRESH METHODS ---------------------------------------------//

    /**
     * Method for refreshing the data of the current model and passing it to the table model.
     */
    public void refreshData()
    {
        if (m_isDiskPool)
        {
            m_VolumeGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL));
        }
        else
        {
            m_VolumeGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY));
        }
        m_VolumeGroupTableModel.setObjectList(m_VolumeGroups);
    }

    /**
     * Return the mnemonic for when the table has focus.
     *
     * @return The mnemonic for the table.
     */
    public char getTableTitleMnemonic()
    {
        if (m_isDiskPool)
        {
            return Resource.getChar("DISK_POOL_TABLE_MNEMONIC");
        }
        else
        {
            return Resource.getChar("VOLUME_GROUP_TABLE_MNEMONIC");
        }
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
//------------------------------------------ VOLUME GROUP TABLE MODEL CLASS ------------------------------------------//

    /* Table with list of Volume Groups */
    public static class VolumeGroupTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
    {
        // columns in the table
        private static final int VOLUME_GROUP_NAME = 0;
        private static final int VOLUME_GROUP_STATUS = 1;
        private static final int VOLUME_GROUP_USABLE_CAPACITY = 2;
        private static final int VOLUME_GROUP_USED_CAPACITY = 3;
        private static final int VOLUME_GROUP_FREE_CAPACITY = 4;
        private static final int VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY = 5;
        private static final int VOLUME_GROUP_DRIVE_MEDIA_TYPE = 6;
        private static final int VOLUME_GROUP_VOLUMES = 7;
        private static final int VOLUME_GROUP_SECURE_CAPABLE = 8;
        private static final int VOLUME_GROUP_DA_CAPABLE = 9;
        //variables
        private boolean mi_IsDiskPoolPanel;
        private StorageArrayFacade mi_Facade;

        /**
         * Creates a new <code>VolumeGroupTableModel</code> instance.
         *
         * @param isDiskPoolPanel true if using for Disk Pool panel, false otherwise
         * @param facade          StorageArrayFacade
         */
        public VolumeGroupTableModel(boolean isDiskPoolPanel, StorageArrayFacade facade)
        {
            List<String> columnNames = new ArrayList<String>();
            List<Integer> columnOrder = new ArrayList<Integer>();

            mi_IsDiskPoolPanel = isDiskPoolPanel;
            mi_Facade = facade;

            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("VOLUME_GROUP_USUABLE_CAPACITY"));
            columnNames.add(Resource.getString("VOLUME_GROUP_USED_CAPACITY"));
            columnNames.add(Resource.getString("VOLUME_GROUP_FREE_CAPACITY"));
            if (isDiskPoolPanel)
            {
                columnNames.add(Resource.getString("DISK_POOL_PRESERVATION_CAPACITY"));
            }
            else
            {
                columnNames.add(Resource.getString("VOLUME_GROUP_RAID_LEVEL"));
            }
            columnNames.add(Resource.getString("VOLUME_GROUP_DRIVE_MEDIA_TYPE"));
            columnNames.add(Resource.getString("VOLUME_GROUP_VOLUMES"));
            columnNames.add(Resource.getString("VOLUME_GROUP_SECURE_CAPABLE"));
            columnNames.add(Resource.getString("VOLUME_GROUP_DA_CAPABLE"));
            setColumnNames(columnNames);

            columnOrder.add(VOLUME_GROUP_NAME);
            columnOrder.add(VOLUME_GROUP_STATUS);
            columnOrder.add(VOLUME_GROUP_USABLE_CAPACITY);
            columnOrder.add(VOLUME_GROUP_USED_CAPACITY);
            columnOrder.add(VOLUME_GROUP_FREE_CAPACITY);
            columnOrder.add(VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY);
            columnOrder.add(VOLUME_GROUP_DRIVE_MEDIA_TYPE);

            columnOrder.add(VOLUME_GROUP_VOLUMES);
            // Secure capable
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 21))
            {
                columnOrder.add(VOLUME_GROUP_SECURE_CAPABLE);
            }
            // Data assurance capable
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 22))
            {
                columnOrder.add(VOLUME_GROUP_DA_CAPABLE);
            }
            setColumnOrder(columnOrder);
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
                case VOLUME_GROUP_NAME:
                case VOLUME_GROUP_STATUS:
                case VOLUME_GROUP_DRIVE_MEDIA_TYPE:
                case VOLUME_GROUP_SECURE_CAPABLE:
                case VOLUME_GROUP_DA_CAPABLE:
                    value = String.class;
                    break;
                case VOLUME_GROUP_FREE_CAPACITY:
                case VOLUME_GROUP_USABLE_CAPACITY:
                    value = Capacity.class;
                    break;
                case VOLUME_GROUP_USED_CAPACITY:
                    value = mi_IsDiskPoolPanel ? AvailableCapacity.class : Capacity.class;
                    break;
                case VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY:
                    value = String.class;
                    break;
                case VOLUME_GROUP_VOLUMES:
                    value = Integer.class;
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
        public Object getColumnAt(VolumeGroupInfo tableEntry, int column)
        {
            Object value;
            String mediaType = "";
            String driveType = "";
            StorageArrayInfo saInfo = mi_Facade.getStorageArrayInfo();
            DriveInfo[] associatedDrive = saInfo.getDriveInfosInVolGroup(tableEntry.getVolumeGroupRef());

            if(associatedDrive.length > 0)
            {
                mediaType = ProfileUtil.getDriveMediaTypeValueToString(associatedDrive[0].getDriveMediaType().getValue());
                driveType = SamUtilities.driveTypeValueToLongFormatString(associatedDrive[0].getPhyDriveType().getValue());
            }
            else
            {
                mediaType = Resource.getString("UNKNOWN");
                driveType = Resource.getString("UNKNOWN");
            }

            switch (column)
            {
                case VOLUME_GROUP_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;
                case VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY:
                    if (mi_IsDiskPoolPanel)
                    {
                        value = DiskPoolUtils.getPreservationCapacityString(tableEntry);
                    }
                    else
                    {
                        value = SamUtilities.getRAIDLevelDisplayString(saInfo, tableEntry);
                    }
                    break;
                case VOLUME_GROUP_STATUS:
                    value = tableEntry.getVolumeGroupStateString(saInfo);
                    break;
                case VOLUME_GROUP_USABLE_CAPACITY:
                    value = new Capacity(DiskPoolUtils.calculateDiskPoolUsableCapacity(saInfo, tableEntry));
                    break;
                case VOLUME_GROUP_USED_CAPACITY:
                    if (mi_IsDiskPoolPanel)
                    {
                        value = new AvailableCapacity(VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, tableEntry), DiskPoolUtils.calculateDiskPoolUsableCapacity(saInfo,
                                                                                                                                                                      tableEntry));
                    }
                    else
                    {
                        value = new Capacity(VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, tableEntry));
                    }
                    break;
                case VOLUME_GROUP_FREE_CAPACITY:
                    value = new Capacity(StorageUtils.getFreeCapacityForGroup(tableEntry, saInfo));
                    break;
                case VOLUME_GROUP_DRIVE_MEDIA_TYPE:
                    value = MessageFormat.format(Resource.getString("DRIVE_MEDIA_TYPE_STRING"), driveType, mediaType);
                    break;
                case VOLUME_GROUP_VOLUMES:
                    if (mi_IsDiskPoolPanel)
                    {
                        value = StorageUtils.getTotalNumberOfVolumesInGroup(tableEntry, saInfo, true);
                    }
                    else
                    {
                        value = StorageUtils.getTotalNumberOfVolumesInGroup(tableEntry, saInfo, false);
                    }
                    break;
                case VOLUME_GROUP_SECURE_CAPABLE:
                    if (tableEntry.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
                    {
                        value = Resource.getString("SECURE_CAPABLE_SECURE_ENABLED");
                    }
                    else if (tableEntry.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
                    {
                        value = Resource.getString("SECURE_CAPABLE_SECURE_DISABLED");
                    }
                    else
                    {
                        value = Resource.getString("NO");
                    }
                    break;
                case VOLUME_GROUP_DA_CAPABLE:
                    if (tableEntry.getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        value = Resource.getString("YES");
                    }
                    else
                    {
                        value = Resource.getString("NO");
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
