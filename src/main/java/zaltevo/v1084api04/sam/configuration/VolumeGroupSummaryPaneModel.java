/*
 * Supplies the data for a summary pane about either the legacy volume groups or the disk pools of
 * one storage array, as chosen once by the constructor flag. refreshData reads the matching groups
 * from the facade's StorageArrayInfo, keeps them in m_VolumeGroups and gives the same list to the
 * nested table model. fetchSummaryStrings then totals that list into four formatted lines.
 * refreshData must run before fetchSummaryStrings, because until then m_VolumeGroups is null and
 * fetchSummaryData would throw on size(). The table model works out every cell from the array info
 * each time it is asked, and it decides its visible columns from feature support when it is
 * constructed.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

//This class implements the info panel for either the VGs and/or the DPs.
public class VolumeGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel 
{

    /**
     * Source of the StorageArrayInfo that every refresh and summary reads; the table model gets
     * the same facade.
     */
    private StorageArrayFacade             m_Facade;
    /**
     * Group list from the last refreshData call, shared with the table model; it stays null until
     * the first refresh.
     */
    private List<VolumeGroupInfo>           m_VolumeGroups;
    // volume group table model
    private AbstractObjectsTableModel<VolumeGroupInfo> m_VolumeGroupTableModel;
    /**
     * Fixed at construction; selects the icon, titles, mnemonic, the group type queried on refresh
     * and the meaning of the table's sixth column.
     */
    private boolean m_isDiskPool;

    /**
     * Only builds the table model, so its optional columns reflect feature support at this moment;
     * no rows are loaded until refreshData.
     */
    public VolumeGroupSummaryPaneModel(StorageArrayFacade facade, boolean isDiskPool) {
        m_Facade = facade;
        m_isDiskPool = isDiskPool;
        
        m_VolumeGroupTableModel = new VolumeGroupTableModel(isDiskPool, facade);

    }

    /**
     * fetch the summary strings for the volume groups or disk pools
     */
    public String[] fetchSummaryStrings() 
    {
        // Passes the list from the last refresh; before any refresh this is null.
        return fetchSummaryData(m_VolumeGroups, m_isDiskPool, m_Facade);
    }

 
    // ============================================================================
    /**
     * table model listing the volume groups or disk pools
     */
    public static class VolumeGroupTableModel extends AbstractObjectsTableModel<VolumeGroupInfo> {
        
        /**
         * Model column indexes, which must match the order in which the constructor adds the
         * header names; getColumnClass and getColumnAt switch on these values.
         */
        private static final int VOLUME_GROUP_NAME = 0;
        private static final int VOLUME_GROUP_STATUS = 1;
        private static final int VOLUME_GROUP_USABLE_CAPACITY = 2;
        private static final int VOLUME_GROUP_USED_CAPACITY = 3;
        private static final int VOLUME_GROUP_FREE_CAPACITY = 4;
          /**
           * One index serves two meanings: preservation capacity on a disk pool panel and RAID
           * level on a volume group panel.
           */
          private static final int VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY = 5;
        private static final int VOLUME_GROUP_DRIVE_MEDIA_TYPE = 6;
        private static final int VOLUME_GROUP_VOLUMES = 7;
        private static final int VOLUME_GROUP_SECURE_CAPABLE = 8;
        private static final int VOLUME_GROUP_DA_CAPABLE = 9;
        /**
         * Copied from the outer flag; it picks the header and value of column 5 and the flag
         * passed when counting volumes.
         */
        private boolean          mi_IsDiskPoolPanel;
        private StorageArrayFacade mi_Facade;
        
        public VolumeGroupTableModel(boolean isDiskPool, StorageArrayFacade facade) {
            List columnNames = new ArrayList();
            List columnsOrder = new ArrayList();
            mi_IsDiskPoolPanel = isDiskPool;
            mi_Facade = facade;

            // All ten headers are always added so each constant still indexes its own name, even
            // when an optional column is left out of the visible order.
            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("VOLUME_GROUP_USUABLE_CAPACITY"));
            columnNames.add(Resource.getString("VOLUME_GROUP_USED_CAPACITY"));
            columnNames.add(Resource.getString("VOLUME_GROUP_FREE_CAPACITY"));
            // Disk pools show preservation capacity here, volume groups the RAID level
            if(mi_IsDiskPoolPanel)
                columnNames.add(Resource.getString("DISK_POOL_PRESERVATION_CAPACITY"));
            else
                columnNames.add(Resource.getString("VOLUME_GROUP_RAID_LEVEL"));

            columnNames.add(Resource.getString("VOLUME_GROUP_DRIVE_MEDIA_TYPE"));
            columnNames.add(Resource.getString("VOLUME_GROUP_VOLUMES"));
            columnNames.add(Resource.getString("VOLUME_GROUP_SECURE_CAPABLE"));
            columnNames.add(Resource.getString("VOLUME_GROUP_DA_CAPABLE"));
            setColumnNames(columnNames);

            // The column order lists which model columns are shown and in what sequence; the first
            // eight are always present.
            columnsOrder.add(new Integer(VOLUME_GROUP_NAME));
            columnsOrder.add(new Integer(VOLUME_GROUP_STATUS));
            columnsOrder.add(new Integer(VOLUME_GROUP_USABLE_CAPACITY));
            columnsOrder.add(new Integer(VOLUME_GROUP_USED_CAPACITY));
            columnsOrder.add(new Integer(VOLUME_GROUP_FREE_CAPACITY));
            columnsOrder.add(new Integer(VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY));
            columnsOrder.add(new Integer(VOLUME_GROUP_DRIVE_MEDIA_TYPE));
            columnsOrder.add(new Integer(VOLUME_GROUP_VOLUMES));
            
            // Add this column only if supported (feature ids 21 and 22).
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 21)) {
                columnsOrder.add(new Integer(VOLUME_GROUP_SECURE_CAPABLE));
            }
            // Support is checked only here, so a change in array features after construction does
            // not add or remove these columns.
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 22)) {
                columnsOrder.add(new Integer(VOLUME_GROUP_DA_CAPABLE)); 
            }
            setColumnOrder(columnsOrder);

        }

        /**
         * Declares the value type that getColumnAt returns for each column: the three capacity
         * columns are Capacity objects, the volume count is an Integer, and the rest are Strings.
         * An unknown index trips the assert when assertions are on and otherwise falls back to
         * String.
         */
        public Class<?> getColumnClass(int column) {
            Class theClass;

            switch (column) {
            case VOLUME_GROUP_NAME:
            case VOLUME_GROUP_STATUS:
            case VOLUME_GROUP_DRIVE_MEDIA_TYPE:
            case VOLUME_GROUP_SECURE_CAPABLE:
            case VOLUME_GROUP_DA_CAPABLE:
                theClass = String.class;
                break;

            case VOLUME_GROUP_USABLE_CAPACITY:
            case VOLUME_GROUP_USED_CAPACITY:
            case VOLUME_GROUP_FREE_CAPACITY:
                theClass = Capacity.class;
                break;

            case VOLUME_GROUP_VOLUMES:
                theClass = Integer.class;
                break;
                
            case VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY:
                theClass = String.class;
                break;

            default:
                assert (false) : column;
                theClass = String.class;
            }

            return theClass;
        }

        /**
         * Looks up the group's drives on every call, even for columns that do not use them, and
         * takes the first drive as representative of the whole group's media and drive type.
         */
        public Object getColumnAt(VolumeGroupInfo volGroupInfo, int column) {
            Object columnValue;
            String driveTypeStr = "";
            String raidLevelStr = "";
            
            StorageArrayInfo storageArrayInfo = mi_Facade.getStorageArrayInfo();
            
            DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
            // A group with no drives reports UNKNOWN for both strings instead of indexing an empty
            // array.
            if (driveInfos.length > 0) {
                driveTypeStr = ProfileUtil.getDriveMediaTypeValueToString(driveInfos[0].getDriveMediaType()
                        .getValue());
                // raidLevelStr receives the long form of the first drive's physical drive type;
                // the media type column uses it as the first format argument.
                raidLevelStr = SamUtilities.driveTypeValueToLongFormatString(driveInfos[0].getPhyDriveType()
                        .getValue());
            } else {
                driveTypeStr = Resource.getString("UNKNOWN");
                raidLevelStr = Resource.getString("UNKNOWN");
            }

            switch (column) {
            case VOLUME_GROUP_NAME:
                columnValue = volGroupInfo.getUserAssignedLabel();
                break;

            case VOLUME_GROUP_STATUS:
                columnValue = volGroupInfo.getVolumeGroupStateString(storageArrayInfo);
                break;

            case VOLUME_GROUP_USABLE_CAPACITY:
                // The raw capacities are wrapped in Capacity to match the class declared by
                // getColumnClass.
                columnValue = new Capacity(StorageUtils.calculateVolumeGroupUsableCapacity(storageArrayInfo,
                        volGroupInfo));
                break;

            case VOLUME_GROUP_USED_CAPACITY:
                columnValue = new Capacity(StorageUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo,
                        volGroupInfo));
                break;

            case VOLUME_GROUP_FREE_CAPACITY:
                columnValue = new Capacity(StorageUtils.getFreeCapacityForGroup(volGroupInfo, storageArrayInfo));
                break;

            // The same flag that chose the header also chooses the value, which keeps header and
            // cell consistent.
            case VOLUME_GROUP_RAID_LEVEL_DISK_POOL_PRESERVATION_CAPACITY:
                if(mi_IsDiskPoolPanel)
                    columnValue = DiskPoolUtils.getPreservationCapacityString(volGroupInfo);
                else
                    columnValue = SamUtilities.getRAIDLevelDisplayValue(storageArrayInfo, volGroupInfo);
                break;
                
            case VOLUME_GROUP_DRIVE_MEDIA_TYPE:
                // The pattern gets raidLevelStr as argument {0} and driveTypeStr as argument {1};
                // a group with no drives shows UNKNOWN in both places.
                columnValue = MessageFormat.format(Resource.getString("DRIVE_MEDIA_TYPE_STRING"), 
                                                   raidLevelStr, driveTypeStr);
                break;

            case VOLUME_GROUP_VOLUMES:
                // Only the boolean passed to the volume counter differs between disk pools and
                // volume groups.
                if(mi_IsDiskPoolPanel)
                    columnValue = StorageUtils.getTotalNumberOfVolumesInGroup(volGroupInfo, storageArrayInfo, true);
                else
                    columnValue = StorageUtils.getTotalNumberOfVolumesInGroup(volGroupInfo, storageArrayInfo, false);
                break;
                
            // Any security type value other than 3 or 2 is shown as NO.
            case VOLUME_GROUP_SECURE_CAPABLE:
                // security type 3: secure enabled, 2: secure capable but disabled
                if (volGroupInfo.getSecurityType().getValue() == 3) {
                    columnValue = Resource.getString("SECURE_CAPABLE_SECURE_ENABLED");
                } else if (volGroupInfo.getSecurityType().getValue() == 2)  {
                    columnValue = Resource.getString("SECURE_CAPABLE_SECURE_DISABLED");
                } else {
                    columnValue = Resource.getString("NO");
                }
                break;
            // The YES or NO answer depends only on the group's protection information capability.
            case VOLUME_GROUP_DA_CAPABLE:
                if (volGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) { 
                    columnValue = Resource.getString("YES");
                } else {
                    columnValue = Resource.getString("NO");
                }
                break;

            // The column set is closed, so an unexpected index trips the assert when assertions
            // are on and otherwise shows an empty string.
            default:
                assert (false) : column;
                columnValue = "";
            }

            return columnValue;
        }
    }

    // ============================================================================

    public ImageIcon getInfoPanelIcon() {
        // The disk pool and volume group panels use different large icons.
        if (m_isDiskPool) {
            return Resource.getIcon("ICON_DISK_POOLS_64");
        }
        return Resource.getIcon("ICON_VOLUME_GROUP_LARGE");
    }

    public JComponent getTitleComponent() {

        JLabel titleLabel = new javax.swing.JLabel();
        if (m_isDiskPool) {
            titleLabel.setText(Resource.getString("DISK_POOLS_INFO_TITLE"));
        } else {
            titleLabel.setText(Resource.getString("VOLUME_GROUPS_INFO_TITLE"));
        }

        // Style 1 is Font.BOLD in AWT, which gives a bold 16-point title.
        titleLabel.setFont(new Font("Arial", 1, 16));

        return titleLabel;
    }

    public String getTableTitle() {

        if (m_isDiskPool) {
            return Resource.getString("DISK_POOLS_INFO_TABLE_TITLE");
        } else {

            return Resource.getString("VOLUME_GROUPS_INFO_TABLE_TITLE");
        }
    }

    public void setModelAndCustomizeTable(ObjectJTable jTable) {

    	jTable.setModel(m_VolumeGroupTableModel);
        jTable.setAutoCreateRowSorter(true);
        // Model index 1 is the status column; the renderer is looked up by model index, so it
        // stays on the status column whatever the visible order.
        jTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());

       
        // Sizes are set after the model is installed so they apply to the columns that model
        // created.
        jTable.setTableRowAndColumnSizes();

    }
    
    /**
     * Queries again for the group type selected by the panel flag. Arrays.asList wraps the
     * returned array as a fixed-size list, and the summary and the table share it.
     */
    public void refreshData() { 

    	if(m_isDiskPool) { 
    		m_VolumeGroups = (Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL)));
    	} else { 
    		m_VolumeGroups = (Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)));
    		}
        m_VolumeGroupTableModel.setObjectList(m_VolumeGroups);
    }
    
    /**
     * Static, so it can total any list of groups. It adds each group's free, usable and used
     * capacity into longs and counts groups in state 1, then formats four lines: group count,
     * usable with used capacity, free capacity, and groups in state 1 against all others. An empty
     * list gives zeros throughout. For example, three groups with two in state 1 give status
     * arguments 2 and 1.
     */
    public static String[] fetchSummaryData(List<VolumeGroupInfo> volGroups, boolean isDiskPool, StorageArrayFacade facade) {

        long lTotalFree = 0;
        long lTotalUsable = 0;
        long lTotalUsed = 0;
        int nTotal = volGroups.size();
        int nGroupsInOptimal = 0;

        // Index 0 holds the count, 1 usable and used capacity, 2 free capacity, and 3 the status
        // split.
        String[] asFormat = new String[4];

        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
        for ( VolumeGroupInfo nexVolumeGroup : volGroups ) {

             // state 1 is counted as optimal
             if (nexVolumeGroup.getVolumeGroupState(storageArrayInfo) == 1) {
                nGroupsInOptimal++;
            }

            lTotalFree += StorageUtils.getFreeCapacityForGroup(nexVolumeGroup, storageArrayInfo);
            lTotalUsable += StorageUtils.calculateVolumeGroupUsableCapacity(storageArrayInfo, nexVolumeGroup);
            lTotalUsed += StorageUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, nexVolumeGroup);
        }

        // The count line uses a disk pool or volume group wording according to the flag.
        if (isDiskPool)
            asFormat[0] = MessageFormat.format(Resource.getString("TOTAL_DISKPOOLS"), new Object[] { nTotal });
        else
            asFormat[0] = MessageFormat.format(Resource.getString("TOTAL_VOLUME_GROUPS"), new Object[] { nTotal });
        asFormat[1] = MessageFormat.format(Resource.getString("TOTAL_CAPACITY"), new Object[] {
                DisplayCapacity.format(lTotalUsable, true), DisplayCapacity.format(lTotalUsed, true) });
        asFormat[2] = MessageFormat.format(Resource.getString("TOTAL_FREE_CAPACITY"), new Object[] {
                DisplayCapacity.format(lTotalFree, true) });
        // Every group not in state 1, whatever its actual state, counts toward the second status
        // number.
        asFormat[3] = MessageFormat.format(Resource.getString("STATUS_STRING"), new Object[] {
                new Integer(nGroupsInOptimal), new Integer(nTotal - nGroupsInOptimal) });

        return asFormat;
    }

	/**
	 * The mnemonic follows the same disk pool or volume group choice as the table title.
	 */
	@Override
    public char getTableTitleMnemonic()
    {
        if (m_isDiskPool) {
            return Resource.getChar("DISK_POOL_TABLE_MNEMONIC");
        }
        else {

            return Resource.getChar("VOLUME_GROUP_TABLE_MNEMONIC");
        }
    }

    public Task getRefreshTask() { 
    	return null;
    }
    
}
