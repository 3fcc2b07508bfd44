/*
 * Supplies the summary pane for asynchronous mirrored pairs: counts of pairs by local role and
 * member state, plus a table with one row per pair. AvailableCapacityFinderTask, returned by
 * getRefreshTask, loads every pair and a matching list of available repository capacities into
 * fields of this outer model. refreshData passes both lists to the nested table model, which takes
 * the capacity at the same position as each row. fetchSummaryStrings works on the same pair list,
 * so it and refreshData depend on the task having run.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;

/**
 * Summary pane model for asynchronous mirrored pairs
 */

public class MirroredPairSummaryPaneModel
    implements OrganizerNodeSummaryPaneModel
{
    /**
     * Used only to log a pair that cannot be matched to a capacity in the table model.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent (122);
    private StorageArrayFacade m_Facade;
    /**
     * Fixed-size list built by the refresh task; null until the task has run.
     */
    private List<AsyncMirrorGroupMirrorMemberInfo> m_MirroredPairs;
    private MirroredPairTableModel m_MirroredPairTableModel;
    /**
     * Available repository capacity for each pair, in the same order as m_MirroredPairs.
     */
    private List<Long> m_AvailableCapacities;

    /**
     * Constructor
     *
     * @param facade StorageArrayFacade access to data
     */
    public MirroredPairSummaryPaneModel (StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_MirroredPairTableModel = new MirroredPairTableModel (facade);
    }

    /**
     * Method to be called when data for the tree node needs to be refreshed.
     * <p/>
     * Data in the model is used to create the summary information for the tree node.
     */
    @Override
    public String[] fetchSummaryStrings ()
    {
        // Uses the pairs from the last refresh task; a call before any refresh passes null, and
        // iterator() then throws NullPointerException.
        return fetchSummaryData (m_MirroredPairs);
    }

    /**
     * Fetches summary data
     *
     * @param mirroredPairs List<AsyncMirrorGroupMirrorMemberInfo> list of mirrored pairs
     * @return String[] the summary data
     */
    public static String[] fetchSummaryData (List<AsyncMirrorGroupMirrorMemberInfo> mirroredPairs)
    {
        int localPrimaryCount = 0;
        int localSecondaryCount = 0;
        int syncedCount = 0;
        AsyncMirrorGroupMirrorMemberInfo mirrorPairVolumeInfo;
        String[] result = new String[4]; // The result strings must always be in order

        Iterator<AsyncMirrorGroupMirrorMemberInfo> iter = mirroredPairs.iterator ();

        while (iter.hasNext ())
        {
            mirrorPairVolumeInfo = iter.next ();
            // Local role 1 is primary
            if (mirrorPairVolumeInfo.getAsyncMirrorGroupInfo ().getLocalRole ().getValue () == 1)
            {
                // A pair with local role 1 counts as primary, whether or not it is complete.
                localPrimaryCount ++;
            }
            else if (!mirrorPairVolumeInfo.isIncomplete ())
            {
                // Any other complete pair counts as secondary, so an incomplete pair that is not
                // primary falls into neither count.
                localSecondaryCount ++;
            }

            // The complete-member info is read only for complete pairs, which the short-circuit
            // guarantees; member state value 2 is what this count treats as synced.
            if (!mirrorPairVolumeInfo.isIncomplete () &&
                mirrorPairVolumeInfo.getAsyncMirrorGroupCompleteMemberInfo ().getMemberState ().getValue () == 2)
            {
                syncedCount ++;
            }
        }

        // Each count is a MessageFormat argument. Example: pair A has local role 1, is complete
        // and has state 2; pair B has role 2, is complete and has another state; pair C is
        // incomplete with role 2. The result is total 3, primary 1, secondary 1, and status
        // arguments 1 and 2.
        result[0] = MessageFormat.format (Resource.getString ("TOTAL_MIRRORED_PAIRS"), mirroredPairs.size ());
        result[1] = MessageFormat.format (Resource.getString ("TOTAL_LOCAL_PRIMARY_VOLUMES"), localPrimaryCount);
        result[2] = MessageFormat.format (Resource.getString ("TOTAL_LOCAL_SECONDARY_VOLUMES"), localSecondaryCount);
        // The second argument counts every pair not counted as synced, incomplete pairs included.
        result[3] = MessageFormat.format (Resource.getString ("STATUS_STRING"), syncedCount,
                mirroredPairs.size () - syncedCount);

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
        return Resource.getIcon ("ICON_MIRRORED_PAIR_LARGE");
    }

    @Override
    public String getTableTitle ()
    {
        return Resource.getString ("MIRRORED_PAIRS_INFO_TABLE_TITLE");
    }

    @Override
    public char getTableTitleMnemonic ()
    {
        return Resource.getChar ("MIRRORED_PAIRS_TABLE_MNEMONIC");
    }

    @Override
    public void setModelAndCustomizeTable (ObjectJTable table)
    {
        // Table to fill in info table container
        table.setModel (m_MirroredPairTableModel);
        // Set sort buttons
        table.setAutoCreateRowSorter (true);
        // Table Cell Renderer for repository status
        TableColumn column = table.getColumnForModelIndex (MirroredPairTableModel.REPO_STATUS);
        // Both the repository status column and the pair status column get a StatusCellRenderer;
        // each is found by its model index constant.
        column.setCellRenderer (new StatusCellRenderer ());
        // Table Cell Renderer for status
        column = table.getColumnForModelIndex (MirroredPairTableModel.MIRRORED_PAIR_STATUS);
        column.setCellRenderer (new StatusCellRenderer ());
    }

    @Override
    public void refreshData ()
    {
        // Both lists come from the same task run, so their positions line up row for row.
        m_MirroredPairTableModel.setObjectList (m_MirroredPairs, m_AvailableCapacities);
    }

    @Override
    public Task getRefreshTask ()
    {
        // Each refresh gets a new task, which reloads the pair list and the capacity list
        // together.
        return new AvailableCapacityFinderTask ();
    }

    /**
     * Table Model for the Asynch mirrored pairs info
     */
    public static class MirroredPairTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupMirrorMemberInfo>
    {
        // Column indexes
        private static final int MIRRORED_PAIR_PRIMARY_VOLUME = 0;
        /**
         * Each index must equal the position of its name in the constructor's list; the outer
         * class also uses MIRRORED_PAIR_STATUS and REPO_STATUS to attach renderers.
         */
        private static final int MIRRORED_PAIR_SECONDARY_VOLUME = 1;
        private static final int MIRRORED_PAIR_STATUS = 2;
        private static final int ASSOCIATED_ASYNCH_MIRROR_GROUP = 3;
        private static final int TOTAL_REPO_CAPACITY = 4;
        private static final int AVAILABLE_REPO_CAPACITY = 5;
        private static final int REPO_STATUS = 6;

        /**
         * Available repository capacity for each row, matched by position in the object list.
         */
        private List<Long> mi_availableCapacityList;

        /**
         * Constructor
         *
         * @param storageArrayFacade the facade to access storage array data
         */
        public MirroredPairTableModel (StorageArrayFacade storageArrayFacade)
        {
            // Assemble the column names
            List<String> columnNames = new ArrayList<String> ();
            columnNames.add (Resource.getString ("MIRRORED_PAIR_PRIMARY_VOLUME"));   // MIRRORED_PAIR_PRIMARY_VOLUME
            columnNames.add (Resource.getString ("MIRRORED_PAIR_SECONDARY_VOLUME"));//MIRRORED_PAIR_SECONDARY_VOLUME
            columnNames.add (Resource.getString ("STATUS_HEADER")); // MIRRORED_PAIR_STATUS
            columnNames.add (Resource.getString ("ASSOCIATED_ASYNCH_MIRROR_GROUP")); // ASSOCIATED_ASYNCH_MIRROR_GROUP
            columnNames.add (Resource.getString ("TOTAL_REPO_CAPACITY"));  // TOTAL_REPO_CAPACITY
            columnNames.add (Resource.getString ("AVAILABLE_REPOSITORY_CAPACITY"));  // AVAILABLE_REPO_CAPACITY
            columnNames.add (Resource.getString ("REPO_STATUS"));  // REPO_STATUS

            // The order of this list fixes the column positions, so a new column needs both a name
            // here and a matching index constant.
            setColumnNames (columnNames);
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
            // otherwise gives String.
            Class<?> columnClass;

            switch (columnIndex)
            {
                case MIRRORED_PAIR_PRIMARY_VOLUME:
                case MIRRORED_PAIR_SECONDARY_VOLUME:
                case MIRRORED_PAIR_STATUS:
                case ASSOCIATED_ASYNCH_MIRROR_GROUP:
                case REPO_STATUS:
                    columnClass = String.class;
                    break;

                case TOTAL_REPO_CAPACITY:
                    columnClass = Capacity.class;
                    break;

                case AVAILABLE_REPO_CAPACITY:
                    columnClass = AvailableCapacity.class;
                    break;

                default:
                    assert false : columnIndex;
                    columnClass = String.class;
            }

            return columnClass;
        }

        /**
         * Return the Object which represents the requested column of data.
         *
         * @param columnIndex column number for which the displayed value is requested
         *
         * @return Object the selected object
         */
        @Override
        public Object getColumnAt (AsyncMirrorGroupMirrorMemberInfo currentMirroredPair, int columnIndex)
        {
            Object columnObject;

            columnObject = ""; // This is the 'no value' string

            switch (columnIndex)
            {
                case MIRRORED_PAIR_PRIMARY_VOLUME:
                    String primaryVolumeName = currentMirroredPair.getPrimaryVolumeLabel ();
                    // Local role 1 is primary
                    if (currentMirroredPair.getAsyncMirrorGroupInfo ().getLocalRole ().getValue () == 1)
                    {
                        // Wraps the label in the LOCAL_MEMBER pattern, marking the primary as the
                        // local side.
                        primaryVolumeName = MessageFormat.format (Resource.getString ("LOCAL_MEMBER"),
                            primaryVolumeName);
                    }
                    columnObject = primaryVolumeName;
                    break;
                case MIRRORED_PAIR_SECONDARY_VOLUME:
                    String secondaryVolumeName = currentMirroredPair.getSecondaryVolumeLabel ();
                    // Local role 2 is secondary
                    if (currentMirroredPair.getAsyncMirrorGroupInfo ().getLocalRole ().getValue () == 2)
                    {
                        // Marks the secondary when the local role is 2; because the local role has
                        // a single value, at most one of the two volume columns is marked.
                        secondaryVolumeName = MessageFormat.format (Resource.getString ("LOCAL_MEMBER"),
                            secondaryVolumeName);
                    }
                    columnObject = secondaryVolumeName;
                    break;
                case MIRRORED_PAIR_STATUS:
                    columnObject = currentMirroredPair.getStatusString ();
                    break;
                case ASSOCIATED_ASYNCH_MIRROR_GROUP:
                    columnObject = currentMirroredPair.getAsyncMirrorGroupInfo ().getUserAssignedLabel ();
                    break;
                case TOTAL_REPO_CAPACITY:
                    if (!currentMirroredPair.isIncomplete ())
                    {
                        // Total repository capacity is read only for complete pairs; incomplete
                        // pairs get Capacity(-1).
                        columnObject = new Capacity (currentMirroredPair.getTotalRepositoryCapacity ().longValue ());
                    }
                    else
                    {
                        columnObject = new Capacity (-1L);
                    }
                    break;
                case AVAILABLE_REPO_CAPACITY:
                    if (currentMirroredPair.isIncomplete ())
                    {
                        // Incomplete pairs get -1 for both the available and the total value.
                        columnObject = new AvailableCapacity (-1L, -1L);
                    }
                    else
                    {
                        // The row's position in the current object list is also the position of
                        // its capacity; indexOf matches by equals, so an equal element earlier in
                        // the list supplies its own index.
                        int index = getObjectList ().indexOf (currentMirroredPair);
                        // The lookup needs a capacity list, a row found in the object list, and an
                        // index inside the capacity list.
                        if (null != mi_availableCapacityList &&
                            index != -1 && index < mi_availableCapacityList.size ())
                        {
                            columnObject = new AvailableCapacity (mi_availableCapacityList.get (index).longValue (),
                                    currentMirroredPair.getTotalRepositoryCapacity ().longValue ());
                        }
                        else
                        {
                            // When the lookup fails, the cell keeps the empty no-value string and
                            // a SEVERE trace entry is written.
                            TRACE_COMPONENT.println (Level.SEVERE,
                                "mirror pair cannot be found in the model.", new Object[0]);
                        }
                    }
                    break;
                case REPO_STATUS:
                    columnObject = currentMirroredPair.getRepositoryStatusString ();
                    break;
                default:
                    assert false : columnIndex;
                    columnObject = "";
                    break;
            }

            return columnObject;
        }

        /**
         * Set the model information and this is the information that the table uses to fill in the cell's value.
         * @param asyncMirrorGroupMirrorMembers List<AsyncMirrorGroupMirrorMemberInfo> a asynch mirrored pairs info
         * @param availableCapacityList List<Long> available repository capacity per mirrored pair
         */
        public void setObjectList (List<AsyncMirrorGroupMirrorMemberInfo> asyncMirrorGroupMirrorMembers,
                List<Long> availableCapacityList)
        {
            // The capacities are stored before the rows are replaced, so both are in place once
            // the new rows are set.
            mi_availableCapacityList = availableCapacityList;
            super.setObjectList (asyncMirrorGroupMirrorMembers);
        }
    }

    /**
     * Performs the loading step of a refresh: it stores all async mirror pairs and their available
     * repository capacities in the outer model's fields, and returns the capacities as the task
     * result.
     */
    private class AvailableCapacityFinderTask
        extends AbstractTask<List<Long>>
    {
        @Override
        protected List<Long> doTask (boolean isReentrant, boolean showSplashScreen)
            throws Exception
        {
            // Arrays.asList wraps the returned array in a fixed-size list, and that list also
            // becomes the table's row list.
            m_MirroredPairs = Arrays.asList (SamUtilities.getAllAsyncMirrorPairs (m_Facade));
            // The capacities are computed from the pair list loaded just above, which keeps the
            // two lists aligned by position.
            m_AvailableCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization (m_MirroredPairs, m_Facade);

            return m_AvailableCapacities;
        }
    }
}
