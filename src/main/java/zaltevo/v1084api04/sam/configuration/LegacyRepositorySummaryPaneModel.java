/*
 * Supplies the summary pane for legacy repository volumes: a table with one row per repository,
 * plus summary strings for the pane. The task from getRefreshTask loads the repository list and
 * the utilization list into fields of this outer model. refreshData then hands both lists to the
 * nested table model, and fetchSummaryStrings computes the count and the capacity extremes from
 * the same repository list. These fields are filled only by that task, so refreshData and
 * fetchSummaryStrings depend on it having run first. For each cell it builds, the table model
 * looks up snapshot details through the facade.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.symbol.RepositoryUtilizationList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;

/**
 * Summary pane model for legacy repositories
 */

public class LegacyRepositorySummaryPaneModel
    implements OrganizerNodeSummaryPaneModel
{
    /**
     * Shared with the table model, and used by the refresh task to reach storage array data.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Set only by the refresh task and null until it runs; both the summary strings and
     * refreshData read it.
     */
    private List<VolumeInfo> m_LegacyRepositories;
    /**
     * Utilization list from the refresh task, forwarded to the table model so it can compute used
     * capacity for each repository.
     */
    private RepositoryUtilizationList m_UtilizationList;
    /**
     * Created once in the constructor and kept; each refreshData replaces its rows, not the model
     * itself.
     */
    private LegacyRepositoryTableModel m_LegacyRepositoryTableModel;

    /**
     * Constructor
     *
     * @param facade StorageArrayFacade access to data
     */
    public LegacyRepositorySummaryPaneModel (StorageArrayFacade facade)
    {
        m_Facade = facade;
        // The table model gets the same facade, so its cell lookups see the same array data that
        // the refresh task reads.
        m_LegacyRepositoryTableModel = new LegacyRepositoryTableModel (m_Facade);
    }

    /**
     * Method to be called when data for the tree node needs to be refreshed.
     *
     * Data in the model is used to create the summary information for the tree node.
     */
    @Override
    public String[] fetchSummaryStrings ()
    {
        // Works on whatever list the last refresh task stored; a call before any refresh passes
        // null, and the loop then throws NullPointerException.
        return fetchSummaryData (m_LegacyRepositories);
    }

    /**
     * Static, so the strings can be built from any repository list; entries 0 to 2 are, in order,
     * the count, the largest capacity and the smallest capacity.
     */
    public static String[] fetchSummaryData (List<VolumeInfo> legacyRepositories)
    {
        // Both extremes start at zero; the largest only grows, while the smallest treats zero as
        // meaning not yet set.
        long largestCapacity = 0;
        long smallestCapacity = 0;
        String[] result = new String[4];

        for (VolumeInfo repo : legacyRepositories)
        {
            if (repo.getCapacity () > largestCapacity)
            {
                largestCapacity = repo.getCapacity ();
            }
            // The zero test lets the first repository seed the minimum. For capacities 40, 10 and
            // 25 the loop ends with largest 40 and smallest 10. An empty list leaves both at 0,
            // and a capacity of 0 is replaced by the next value, so 0 followed by 30 gives a
            // smallest of 30.
            if ((repo.getCapacity ()  < smallestCapacity) || (smallestCapacity == 0))
            {
                smallestCapacity = repo.getCapacity ();
            }
        }

        // Each entry is the resource label followed directly by the value; no separator is added
        // here.
        result[0] = Resource.getString ("REPOS_SUMMARY_TOTAL_REPOS_COUNT") + legacyRepositories.size ();
        result[1] = Resource.getString ("REPOS_SUMMARY_LARGEST_CAPACITY") + new Capacity (largestCapacity);
        result[2] = Resource.getString ("REPOS_SUMMARY_SMALLEST_CAPACITY") + new Capacity (smallestCapacity);

        return result;
    }

    /**
     * Return the title component
     *
     * @return JComponent the title component
     */
    @Override
    public JComponent getTitleComponent ()
    {
        // Returns null, so this pane supplies no title component.
        return null;
    }

    @Override
    public ImageIcon getInfoPanelIcon ()
    {
        return Resource.getIcon ("ICON_REPOSITORY_ORG_NODE_LARGE");
    }

    @Override
    public String getTableTitle ()
    {
        return Resource.getString ("LEGACY_REPO_INFO_TABLE_TITLE");
    }

    @Override
    public char getTableTitleMnemonic ()
    {
        return (Resource.getChar ("LEGACY_REPO_TABLE_MNEMONIC"));
    }

    @Override
    public void setModelAndCustomizeTable (ObjectJTable table)
    {
        // Table to fill in info table container
        table.setModel (m_LegacyRepositoryTableModel);
        // Set sort buttons
        table.setAutoCreateRowSorter (true);
        // Table Cell Renderer for repository status
        TableColumn column = table.getColumnForModelIndex (LegacyRepositoryTableModel.REPO_STATUS);
        column.setCellRenderer (new StatusCellRenderer ());
    }

    @Override
    public void refreshData ()
    {
        // Pushes the data from the last refresh task into the table; before the task has run, both
        // arguments are null.
        m_LegacyRepositoryTableModel.setObjectValues (m_UtilizationList, m_LegacyRepositories);
    }

    @Override
    public Task getRefreshTask ()
    {
        // Each refresh gets a new task, and its doTask reloads both fields that refreshData and
        // fetchSummaryStrings read.
        return new RepositoryUtilizationTask ();
    }

    /**
     * Table Model for the Legacy Repositories
     */
    public static class LegacyRepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        // Models
        private StorageArrayFacade mi_SAFacade;
        /**
         * Set by setObjectValues and read only when a used-capacity cell is built.
         */
        private RepositoryUtilizationList mi_RepositoryUtilizationList;

        // Column indexes
        private static final int REPO_NAME = 0;
        /**
         * The outer class uses this constant to find the column for the status renderer; every
         * index must equal the position of its name in the constructor's list.
         */
        private static final int REPO_STATUS = 1;
        private static final int REPO_CAPACITY = 2;
        private static final int REPO_CAPACITY_USED = 3;
        private static final int REPO_THRESHOLD_WARNING = 4;
        private static final int REPO_FULL_POLICY = 5;
        private static final int REPO_SOURCE = 6;

        /**
         * Constructor
         *
         * @param storageArrayFacade the facade to access storage array data
         */
        public LegacyRepositoryTableModel (StorageArrayFacade storageArrayFacade)
        {
            // Assemble the column names
            List<String> columnNames = new ArrayList<String> ();
            columnNames.add (Resource.getString ("NAME_HEADER"));   // REPO_NAME
            columnNames.add (Resource.getString ("STATUS_HEADER")); // REPO_STATUS
            columnNames.add (Resource.getString ("VOLUME_CAPACITY"));  // REPO_CAPACITY
            columnNames.add (Resource.getString ("REPOSITORY_CAPACITY_USED"));  // REPO_CAPACITY_USED
            columnNames.add (Resource.getString ("REPOSITORY_THRESHOLD_WARNING"));  // REPO_THRESHOLD_WARNING
            columnNames.add (Resource.getString ("REPOSITORY_FULL_POLICY"));  // REPO_FULL_POLICY
            columnNames.add (Resource.getString ("VOLUME_SOURCE")); // REPO_SOURCE

            // The order of this list fixes the column positions, so a new column needs both a name
            // here and a matching index constant.
            setColumnNames (columnNames);

            mi_SAFacade = storageArrayFacade;
        }

        /**
         * Return the classes of the data objects in the table

         * @param columnIndex the column index
         *
         * @return Class the class of the object in the table
         */
        @Override
        public Class<?> getColumnClass (int columnIndex)
        {
            // Both capacity columns report their own classes, and every text column reports
            // String; an unknown index trips the assertion when assertions are enabled and
            // otherwise falls back to String.
            Class<?> columnClass;

            switch (columnIndex)
            {
                case REPO_NAME:
                case REPO_STATUS:
                case REPO_THRESHOLD_WARNING:
                case REPO_FULL_POLICY:
                case REPO_SOURCE:
                    columnClass = String.class;
                    break;

                case REPO_CAPACITY:
                    columnClass = Capacity.class;
                    break;

                case REPO_CAPACITY_USED:
                    columnClass = AvailableCapacity.class;
                    break;

                default:
                    assert (false) : columnIndex;
                    columnClass = String.class;
            }

            return columnClass;
        }

        /**
         * Set the model information and this is the information that the table uses to fill in the cell's value.
         * @param utilizationList Object
         * @param repositories List<VolumeInfo> a list of repositories
         */
        public void setObjectValues (RepositoryUtilizationList utilizationList, List<VolumeInfo> repositories)
        {
            // The rows are replaced first, then the utilization list that the used-capacity column
            // reads.
            super.setObjectList (repositories);

            mi_RepositoryUtilizationList = utilizationList;
        }

        /**
         * Return the Object which represents the requested column of data.
         *
         * @param columnIndex column number for which the displayed value is requested
         *
         * @return Object the selected object
         */
        @Override
        public Object getColumnAt (VolumeInfo currentRepository, int columnIndex)
        {
            Object columnObject;
            String data, str;
            // Looked up for every cell of every column, although only the threshold and
            // full-policy columns use it; it can be null, and those columns test for that.
            SnapshotVolumeInfo snapshotVolumeInfo =
                mi_SAFacade.getStorageArrayInfo ().getSnapshotVolumeInfoFor (currentRepository.getVolumeRef ());
            // Starts empty, so the default branch returns an empty string.
            data = "";

            switch (columnIndex)
            {
                case REPO_NAME:
                    data = currentRepository.getUserAssignedLabel ();
                    columnObject = data;
                    break;
                case REPO_STATUS:
                    data = currentRepository.getStatusString ();
                    columnObject = data;
                    break;
                case REPO_CAPACITY:
                    columnObject = new Capacity (currentRepository.getCapacity ());
                    break;
                case REPO_CAPACITY_USED:
                    // Repository volumes only
                    if (currentRepository.getVolumeRole ().hasRole (6))
                    {
                        // Used capacity comes from RepositoryUtils and the list given to
                        // setObjectValues; it is paired with the repository's total capacity in
                        // one AvailableCapacity cell.
                        Long availableCapacity =
                            RepositoryUtils.getRepositoryUtilization (currentRepository,
                                                                       mi_RepositoryUtilizationList,
                                                                       mi_SAFacade);
                        columnObject = new AvailableCapacity (availableCapacity.longValue (),
                                                              currentRepository.getCapacity ());
                    }
                    else
                    {
                        // Volumes without that role get the not-applicable text, so this column
                        // holds both AvailableCapacity and String values.
                        data = Resource.getString ("NOT_APPLICABLE_PREFERRED_ID");
                        columnObject = data;
                    }
                    break;
                case REPO_THRESHOLD_WARNING:
                    // Needs both the role and a snapshot record; if either is missing, the cell
                    // shows the not-applicable text.
                    if (currentRepository.getVolumeRole ().hasRole (6) && snapshotVolumeInfo != null)
                    {
                        str = snapshotVolumeInfo.getWarningThresholdString ();
                        data = str;
                        columnObject = data;
                    }
                    else
                    {
                        data = Resource.getString ("NOT_APPLICABLE_PREFERRED_ID");
                        columnObject = data;
                    }
                    break;
                case REPO_FULL_POLICY:
                    // Uses the same two conditions as the threshold column, with the same
                    // fallback.
                    if (currentRepository.getVolumeRole ().hasRole (6) && snapshotVolumeInfo != null)
                    {
                        str = snapshotVolumeInfo.getRepositoryFullPolicyString ();
                        data = str;
                        columnObject = data;
                    }
                    else
                    {
                        data = Resource.getString ("NOT_APPLICABLE_PREFERRED_ID");
                        columnObject = data;
                    }
                    break;
                case REPO_SOURCE:
                    // The group's label is passed as the single format argument to either the disk
                    // pool or the volume group pattern, chosen by isDiskPool.
                    VolumeGroupInfo vgInfo = currentRepository.getVolumeGroupInfo ();
                    if (vgInfo.isDiskPool ())
                    {
                        str = MessageFormat.format (Resource.getString ("DISK_POOL"), vgInfo.getUserAssignedLabel ());
                    }
                    else
                    {
                        str = MessageFormat.format (Resource.getString ("VOLUME_GROUP"), vgInfo.getUserAssignedLabel ());
                    }
                    data = str;
                    columnObject = data;
                    break;

                default:
                    // With assertions disabled, an unknown column yields the empty string set
                    // before the switch.
                    assert (false) : columnIndex;
                    columnObject = data;
                    break;
            }

            return columnObject;
        }
    }

    /**
     * Performs the loading step of a refresh: it stores the legacy repositories and their
     * utilization list in the outer model's fields, and returns the utilization list as the task
     * result.
     */
    private class RepositoryUtilizationTask
        extends AbstractTask<RepositoryUtilizationList>
    {
        @Override
        protected RepositoryUtilizationList doTask (boolean isReentrant, boolean showSplashScreen)
            throws Exception
        {
            // Repositories are loaded before the utilization list, and each call replaces the
            // previous values entirely.
            m_LegacyRepositories = StorageUtils.getLegacyRepositories (m_Facade.getStorageArrayInfo ());
            m_UtilizationList = RepositoryUtils.getRepositoryUtilizationList (m_Facade);

            return m_UtilizationList;
        }
    }
}
