/*
 * Supplies the disk pool summary pane: four aggregate summary lines, an icon, a title and a
 * sortable table with one row per disk pool. The summary and the table both read the facade's
 * StorageArrayInfo on each call, so they reflect the array's data at that moment. refreshData
 * loads the pool list into DiskPoolTableModel, which computes each cell only when the table
 * requests it through getColumnAt.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.DriveMedia;
import zaltevo.v1153api1.shared.table.PreservationCapacity;
import zaltevo.v1153api1.shared.table.SecureCapable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.DiskPoolData;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class DiskPoolSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    /**
     * Constructor
     * @param storageArrayFacade
     */
    public DiskPoolSummaryPaneModel(StorageArrayFacade storageArrayFacade)
    {
        super();
        m_Facade = storageArrayFacade;
        // The table model is created once here and reused across refreshData calls; only its
        // object list changes.
        m_DiskPoolTableModel = new DiskPoolTableModel();
    }

    /* (non-Javadoc)
     * @see
     * zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#fetchSummaryStrings
     * ()
     */
    @Override
    public String[] fetchSummaryStrings()
    {
        /* Total disk pool number */
        int totalDiskPools = 0;

        /* Optimal disk pool count */
        int totalOptimalGroups = 0;

        /* Non-optimal disk pool count */
        int totalNonOptimalGroups = 0;

        /* Total usable capacity */
        long totalUsable = 0L;

        /* Total used capacity */
        long totalUsed = 0L;

        /* Total free capacity */
        long totalFreeCapacity = 0L;

        // Get all the disk pools from the array.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Only DISK_POOL volume groups are counted. With none, every total stays zero and the
        // summary shows zeros.
        VolumeGroupInfo[] diskPools = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        totalDiskPools = diskPools.length;

        for (int i = 0; i < diskPools.length; i++)
        {
            // Capacities are summed as longs across pools. Free and usable capacity come from
            // DiskPoolUtils and used capacity from VolumeUtils, and each call gets the same
            // StorageArrayInfo instance.
            totalFreeCapacity += DiskPoolUtils.calculateDiskPoolFreeCapacity(storageArrayInfo, diskPools[i]);
            totalUsable += DiskPoolUtils.calculateDiskPoolUsableCapacity(storageArrayInfo, diskPools[i]);
            totalUsed += VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, diskPools[i]);
            // Only VG_STATE_OPTIMAL counts as optimal; every other state falls into the
            // non-optimal count below.
            if (diskPools[i].getVolumeGroupState(storageArrayInfo) == VolumeGroupInfo.VG_STATE_OPTIMAL)
                totalOptimalGroups++;
        }

        // The non-optimal count is derived rather than counted. For example, 5 pools with 3
        // optimal give 2 non-optimal.
        totalNonOptimalGroups = totalDiskPools - totalOptimalGroups;

        // The slot order is fixed: total count, usable with used, free, and then status with the
        // optimal and non-optimal counts as its two format arguments.
        String[] summaryDataStrings = new String[4];

        summaryDataStrings[0] = MessageFormat.format(Resource.getString("DISK_POOL_SUMMARY_TOTAL_COUNT"), totalDiskPools);
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("DISK_POOL_SUMMARY_TOTAL_CAPACITY"), DisplayCapacity.format(totalUsable, true),
                DisplayCapacity.format(totalUsed, true));
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("DISK_POOL_SUMMARY_TOTAL_FREE_CAPACITY"), DisplayCapacity.format(totalFreeCapacity, true));
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("DISK_POOL_SUMMARY_STATUS"), totalOptimalGroups, totalNonOptimalGroups);

        return summaryDataStrings;
    }

    /* (non-Javadoc)
     * @see
     * zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getInfoPanelIcon
     * ()
     */
    @Override
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_DISK_POOLS_64");
    }

    /* (non-Javadoc)
     * @see
     * zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getTitleComponent
     * ()
     */
    @Override
    public JComponent getTitleComponent()
    {
        JLabel titleLabel = new JLabel(Resource.getString("DISK_POOL_SUMMARY_TITLE_COMPONENT"));
        titleLabel.setFont(new Font("Arial Unicode", Font.BOLD, 16));
        return titleLabel;
    }

    /* (non-Javadoc)
     * @see
     * zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getTableTitle
     * ()
     */
    @Override
    public String getTableTitle()
    {
        return Resource.getString("DISK_POOL_PANE_MEMBERS_TABLE_LABEL");
    }

    @Override
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_DiskPoolTableModel);
        // The auto-created row sorter picks its comparison from the class that getColumnClass
        // reports for each column, so that mapping governs the sort order.
        table.setAutoCreateRowSorter(true);
        // Only the status column gets StatusCellRenderer; the other columns use the table's
        // renderers for their declared classes.
        table.getColumnForModelIndex(DiskPoolTableModel.COLUMN_STATUS).setCellRenderer(new StatusCellRenderer());
    }

    @Override
    public void refreshData()
    {
        // The local list is named VolumeGroupInfo, like the type. Arrays.asList wraps the fetched
        // array as a fixed-size list.
        List<VolumeGroupInfo> VolumeGroupInfo = Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL));
        m_DiskPoolTableModel.setObjectList(VolumeGroupInfo);
    }

    @Override
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("DISK_POOL_PANE_MEMBERS_TABLE_LABEL_MNEMONIC");
    }

    @Override
    public Task getRefreshTask()
    {
        return null;
    }

    /**
     * An inner, non-static class, so each cell can read the outer m_Facade and the YES and NO
     * strings. The COLUMN_ constants are model indexes whose order must match the order of the
     * header tokens.
     */
    private class DiskPoolTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
    {
        /**
         * The disk pool name column.
         */
        public static final int COLUMN_NAME = 0;

        /**
         * The disk pool status column.
         */
        public static final int COLUMN_STATUS = 1;

        /**
         * The disk pool usable capacity column.
         */
        public static final int COLUMN_USABLE_CAPACITY = 2;

        /**
         * The disk pool used capacity column.
         */
        public static final int COLUMN_USED_CAPACITY = 3;

        /**
         * The disk pool free capacity column.
         */
        public static final int COLUMN_FREE_CAPACITY = 4;

        /**
         * The disk pool preserved capacity column.
         */
        public static final int COLUMN_PRESERVED_CAPACITY = 5;

        /**
         * The disk pool drive media type column.
         */
        public static final int COLUMN_DRIVE_MEDIA_TYPE = 6;

        /**
         * The disk pool volume count column.
         */
        public static final int COLUMN_VOLUME_COUNT = 7;

        /**
         * The secure capable column.
         */
        public static final int COLUMN_SECURE_CAPABLE = 8;

        /**
         * The DA column.
         */
        public static final int COLUMN_DA_CAPABLE = 9;

        /**
         * The header delimiter.
         */
        private static final String HEADER_DELIMITER = ",";

        /**
         * The table model's constructor which just adds the column names.
         */
        public DiskPoolTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            // The headers come from one resource string, split on commas and trimmed. For example,
            // "Name, Status" yields the columns "Name" and "Status", matched by position to
            // COLUMN_NAME and COLUMN_STATUS.
            StringTokenizer tokenizer = new StringTokenizer(Resource.getString("DISK_POOL_PANE_MEMBERS_TABLE_HEADERS"), HEADER_DELIMITER);
            while (tokenizer.hasMoreTokens())
                columnNames.add(tokenizer.nextToken().trim());
            setColumnNames(columnNames);
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            // Each returned class decides the default renderer and the sorter's comparator for its
            // column: Capacity for usable and free, AvailableCapacity for used,
            // PreservationCapacity for preserved.
            switch (column)
            {
                case COLUMN_USABLE_CAPACITY:
                    return Capacity.class;
                case COLUMN_FREE_CAPACITY:
                    return Capacity.class;
                case COLUMN_PRESERVED_CAPACITY:
                    return PreservationCapacity.class;
                case COLUMN_USED_CAPACITY:
                    return AvailableCapacity.class;
                case COLUMN_STATUS:
                    return String.class;
                case COLUMN_NAME:
                    return String.class;
                case COLUMN_VOLUME_COUNT:
                    return Integer.class;
                case COLUMN_DRIVE_MEDIA_TYPE:
                    return DriveMedia.class;
                case COLUMN_SECURE_CAPABLE:
                	return SecureCapable.class;
                case COLUMN_DA_CAPABLE:
                	return String.class;
                default:
                    return String.class;
            }
        }

        /* (non-Javadoc)
         * @see
         * zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java
         * .lang.Object, int)
         */
        @Override
        protected Object getColumnAt(VolumeGroupInfo diskPoolEntry, int column)
        {
            VolumeGroupInfo diskPool = diskPoolEntry;

            // The storage array info is read for every cell, so values follow the facade's latest
            // data on each repaint or sort.
            StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
            switch (column)
            {
                case COLUMN_STATUS:
                    return diskPool.getVolumeGroupStateString(arrayInfo);
                case COLUMN_NAME:
                    return diskPool.getUserAssignedLabel();
                case COLUMN_USABLE_CAPACITY:
                    return new Capacity(DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade, diskPool));
                case COLUMN_FREE_CAPACITY:
                    return new Capacity(DiskPoolUtils.calculateDiskPoolFreeCapacity(arrayInfo, diskPool));
                case COLUMN_USED_CAPACITY:
                    // Used capacity is paired with usable capacity, so one cell value carries both
                    // amounts.
                    return new AvailableCapacity(VolumeUtils.calculateVolumeGroupUsedCapacity(arrayInfo, diskPool), DiskPoolUtils.calculateDiskPoolUsableCapacity(arrayInfo,
                            diskPool));
                case COLUMN_PRESERVED_CAPACITY:
                    DiskPoolData diskPoolData = diskPool.getVolumeGroupData().getDiskPoolData();
                    // Preserved capacity combines the reserved amount with the reserved drive
                    // count from the pool's DiskPoolData.
                    return new PreservationCapacity(diskPoolData.getReconstructionReservedAmt(), diskPoolData.getReconstructionReservedDriveCount());
                case COLUMN_DRIVE_MEDIA_TYPE:
                    return new DriveMedia(m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPool.getVolumeGroupRef()));
                case COLUMN_VOLUME_COUNT:
                    // The int length is boxed to Integer, matching getColumnClass, so this column
                    // sorts numerically.
                    return arrayInfo.getVolumeInfosInVolGroup(diskPool.getVolumeGroupRef()).length;
                case COLUMN_SECURE_CAPABLE:
                	return new SecureCapable(diskPool.getSecurityType());
                case COLUMN_DA_CAPABLE:
                	DriveInfo[] drives = arrayInfo.getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
                	// The cell is YES only when VolumeUtils reports every drive in the pool as
                	// protection capable; otherwise it is NO.
                	if (VolumeUtils.areAllDrivesProtectionCapable(drives))
                		return YES;
                	return NO;
                default:
                    // An unknown column index yields an empty string, in line with the String
                    // default in getColumnClass.
                    return "";
            }
        }
    }

    /**
     * Shared by the summary methods and the inner table model, and set once in the constructor.
     */
    private StorageArrayFacade m_Facade;
    private AbstractObjectsTableModel<VolumeGroupInfo> m_DiskPoolTableModel;
    /**
     * Resolved once when the class loads and reused for every DA cell.
     */
    private static final String YES = Resource.getString("YES");
    private static final String NO = Resource.getString("NO");
}
