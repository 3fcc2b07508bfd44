/*
 * Supplies the summary strings, icon, table title and table model for the legacy repository node
 * of the organizer tree. The task from getRefreshTask loads the legacy repository volumes and
 * their utilization list into this object's fields. refreshData then passes both to the nested
 * table model, and fetchSummaryStrings reads the same repository list, so the task must complete
 * before either is called. The table model builds each cell on demand, looking up snapshot details
 * through the facade and utilization through RepositoryUtils.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.RepositoryUtilizationList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * This class knows how to provide the data necessary to
 * fill the summary panel when the Legacy Repositories
 * node is selected in the organizer tree.
 * It also provides the table model to be used in the
 * lower table.
 */
public class LegacyRepositorySummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    //=========================================================================
    // Data Members
    //-------------------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    /**
     * Set only by the refresh task; null before it has run.
     */
    private List<VolumeInfo> m_LegacyRepositories;
    /**
     * One model instance for the life of this pane; refreshData replaces its contents rather than
     * the model itself.
     */
    private LegacyRepositoryTableModel m_LegacyRepositoryTableModel;
    /**
     * Utilization data fetched by the refresh task and passed to the table model together with the
     * repository list.
     */
    private RepositoryUtilizationList m_UtilizationList;
    
    //=========================================================================
    // Construction
    //-------------------------------------------------------------------------
    public LegacyRepositorySummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_LegacyRepositoryTableModel = new LegacyRepositoryTableModel(facade);
    }

    //=========================================================================
    // Implementation of OrganizerNodeSummaryPaneModel
    //-------------------------------------------------------------------------
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_LegacyRepositories);
    }

    /**
     * Finds the largest and smallest repository capacity in one pass. maxReposCapacity starts at 0
     * and is replaced by any larger value. minReposCapacity uses 0 as a not-yet-set marker, so the
     * first volume always sets it. For capacities 50, 20 and 80 the loop ends with max 80 and min
     * 20; an empty list leaves both at 0.
     */
    public static String[] fetchSummaryData(List<VolumeInfo> repositories)
    {
        long maxReposCapacity = 0;
        long minReposCapacity = 0;
        String[] summaryDataStrings = new String[4];

        for (VolumeInfo reposVol : repositories)
        {
            if (reposVol.getCapacity() > maxReposCapacity)
            {
                maxReposCapacity = reposVol.getCapacity();
            }
            if (reposVol.getCapacity() < minReposCapacity || minReposCapacity == 0)
            {
                minReposCapacity = reposVol.getCapacity();
            }
        }

        // Each line is the resource label with the value appended by string concatenation, using
        // Capacity's string form for the two sizes.
        summaryDataStrings[0] = Resource.getString("REPOS_SUMMARY_TOTAL_REPOS_COUNT") + repositories.size();
        summaryDataStrings[1] = Resource.getString("REPOS_SUMMARY_LARGEST_CAPACITY") + new Capacity(maxReposCapacity);
        summaryDataStrings[2] = Resource.getString("REPOS_SUMMARY_SMALLEST_CAPACITY") + new Capacity(minReposCapacity);

        return summaryDataStrings;
    }

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_REPOSITORY_ORG_NODE_LARGE");
    }
    
    public JComponent getTitleComponent()
    {
        return null;
    }

    public String getTableTitle()
    {
        return Resource.getString("LEGACY_REPO_INFO_TABLE_TITLE");
    }
    
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_LegacyRepositoryTableModel);
        table.setAutoCreateRowSorter(true);
        // The column is found by its model index REPO_STATUS, and it gets a StatusCellRenderer in
        // place of the default renderer.
        table.getColumnForModelIndex(LegacyRepositoryTableModel.REPO_STATUS).setCellRenderer(new StatusCellRenderer());
    }

    public void refreshData()
    {
        // Reads the fields filled by RepositoryUtilizationTask, so it passes stale or null values
        // if called before that task has finished.
        m_LegacyRepositoryTableModel.setObjectValues(m_UtilizationList, m_LegacyRepositories);
    }    

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("LEGACY_REPO_TABLE_MNEMONIC");
    }

    public Task getRefreshTask()
    {
        // Returns a new task on each call; running it refreshes m_LegacyRepositories and
        // m_UtilizationList for the next refreshData.
        return new RepositoryUtilizationTask();
    }

    //=========================================================================
    // LegacyRepositoryTableModel
    //-------------------------------------------------------------------------
    public static class LegacyRepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        //=====================================================================
        // Data members.
        //---------------------------------------------------------------------
        private static final int REPO_NAME = 0;
        /**
         * Index values must match the order of header names added in the constructor; REPO_STATUS
         * is also read by the outer class to place the status renderer.
         */
        private static final int REPO_STATUS = 1;
        private static final int REPO_CAPACITY = 2;
        private static final int REPO_CAPACITY_USED = 3;
        private static final int REPO_THRESHOLD_WARNING = 4;
        private static final int REPO_FULL_POLICY = 5;
        private static final int REPO_SOURCE = 6;
        
        /**
         * Used on every cell request to look up snapshot details and repository utilization from
         * the current array info.
         */
        private StorageArrayFacade mi_SAFacade;
        /**
         * Null until setObjectValues is first called; passed to RepositoryUtils when computing the
         * used-capacity cell.
         */
        private RepositoryUtilizationList mi_RepositoryUtilizationList;
        
        //=====================================================================
        // Construction
        //---------------------------------------------------------------------
        public LegacyRepositoryTableModel(StorageArrayFacade facade)
        {
            List<String> columnNames = new ArrayList<String>();
            
            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("VOLUME_CAPACITY"));
            columnNames.add(Resource.getString("REPOSITORY_CAPACITY_USED"));
            columnNames.add(Resource.getString("REPOSITORY_THRESHOLD_WARNING"));
            columnNames.add(Resource.getString("REPOSITORY_FULL_POLICY"));
            columnNames.add(Resource.getString("VOLUME_SOURCE"));
            setColumnNames(columnNames);
            mi_SAFacade = facade;
        }
    
        //=====================================================================
        // AbstractObjectsTableModel implementation.
        //---------------------------------------------------------------------
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;

            // The Capacity and AvailableCapacity columns report their own classes so the table can
            // handle them by type. The other columns, including status, are plain strings.
            switch (column)
            {
                case REPO_NAME:
                case REPO_STATUS:
                case REPO_THRESHOLD_WARNING:
                case REPO_FULL_POLICY:
                case REPO_SOURCE:
                    value = String.class;
                    break;
                case REPO_CAPACITY:
                    value = Capacity.class;
                    break;
                case REPO_CAPACITY_USED:
                    value = AvailableCapacity.class;
                    break;
                default:
                    assert false : column;
                    value = String.class;
            }
            return value;
        }

        public void setObjectValues(RepositoryUtilizationList utilizationList, List<VolumeInfo> repositories)
        {
            // Both arguments come from the same run of the refresh task; the utilization list is
            // kept here so getColumnAt can reach it for each row.
            super.setObjectList(repositories);
            mi_RepositoryUtilizationList = utilizationList;
        }
        
        public Object getColumnAt(VolumeInfo tableEntry, int column)
        {
            Object value = "";
            // The snapshot lookup runs for every cell, not just the threshold and policy columns.
            // It can be null, which is why those two columns check it.
            SnapshotVolumeInfo snapshot = mi_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor(tableEntry.getVolumeRef());

            switch (column)
            {
                case REPO_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;
                case REPO_STATUS:
                    value = tableEntry.getStatusString();
                    break;
                case REPO_CAPACITY:
                    value = new Capacity(tableEntry.getCapacity());
                    break;
                case REPO_CAPACITY_USED:
                    // Only volumes whose role includes role 6 get a utilization value; others show
                    // the not-applicable text.
                    if (tableEntry.getVolumeRole().hasRole(6))
                    {
                        Long availableCapacity = RepositoryUtils.getRepositoryUtilization(tableEntry, mi_RepositoryUtilizationList, mi_SAFacade);
                        // When RepositoryUtils returns null, -2 is passed as the available amount,
                        // so the cell is still an AvailableCapacity with the volume's capacity as
                        // its total.
                        value = new AvailableCapacity(availableCapacity == null ? -2 : availableCapacity, tableEntry.getCapacity());
                    }
                    else
                    {
                        value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    }
                    break;
                case REPO_THRESHOLD_WARNING:
                    // Needs both the role 6 check and a snapshot record; if either is missing, the
                    // cell shows the not-applicable text.
                    if (tableEntry.getVolumeRole().hasRole(6) && snapshot != null)
                    {
                        value = snapshot.getWarningThresholdString();
                    }
                    else
                    {
                        value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    }
                    break;                    
                case REPO_FULL_POLICY:
                    if (tableEntry.getVolumeRole().hasRole(6) && snapshot != null)
                    {
                        value = snapshot.getRepositoryFullPolicyString();
                    }
                    else
                    {
                        value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    }
                    break;                    
                case REPO_SOURCE:
                    VolumeGroupInfo volumeGroup = tableEntry.getVolumeGroupInfo();
                    // Disk pools and volume groups use different resource patterns, each filled
                    // with the group's user label.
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
                    assert false : column;
                    value = "";
                    break;
            }
            return value;
        }
    }
    
    //=========================================================================
    // RepositoryUtilizationTask
    //-------------------------------------------------------------------------
    private class RepositoryUtilizationTask extends AbstractTask<RepositoryUtilizationList>
    {
        /**
         * Forms the task's body: it writes both outer fields, repositories first and then
         * utilization, each read through the same facade, and returns the utilization list as the
         * task result.
         */
        protected RepositoryUtilizationList doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            m_LegacyRepositories = StorageUtils.getLegacyRepositories(m_Facade.getStorageArrayInfo());
            m_UtilizationList = RepositoryUtils.getRepositoryUtilizationList(m_Facade);
            return m_UtilizationList;
        }
    
    }
}
