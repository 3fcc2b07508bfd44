package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Organizer node summary pane model for the "Snapshot" node.
 * This class represents the retrieval of summary and detailed data
 * for the base-level "snapshot volume" objects.
 *
 * In addition, it supports a static helper method for retrieving
 * summary data for a list of objects of this type -- minimizing the amount of
 * redundant code for the other nodes.
 */
public class SnapshotSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;  // reference to the Facade necessary to makes calls back to the SA routines in JAL
    private List<SnapshotVolumeInfo> m_LegacySnapshots;
    private AbstractObjectsTableModel<SnapshotVolumeInfo> m_LegacySnapshotTableModel;  // model used to support the snapshot information table

    /*
     * Constructor
     */
    public SnapshotSummaryPaneModel(StorageArrayFacade newFacade)
    {
        m_Facade = newFacade;
        m_LegacySnapshotTableModel = new LegacySnapshotTableModel();
    }

    /*
     * Returns an array of strings representing the basic summary information for the SUMMARY pane.
     * This is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     */
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_LegacySnapshots);
    }

    /*
     * Static method for fetching summary data, given a list of snapshot volumes to use.
     */
    public static String[] fetchSummaryData(List<SnapshotVolumeInfo> selectedVolumes)
    {
        SnapshotVolumeInfo mostRecent = null;
        int count = 0, normal = 0;
        String[] strings = new String[4];
        if (selectedVolumes.size() > 0) mostRecent = selectedVolumes.get(0);
        // Walk through all of the passed-in snapshots
        for (SnapshotVolumeInfo snapshot : selectedVolumes) {
            // Total snapshots has been counted for us, by virtue of the list's size
            if (snapshot.getStatus().getValue() == 1) {
                normal++;
            }
            if (snapshot.getSnapshotTime() > mostRecent.getSnapshotTime()) {
                mostRecent = snapshot;
            }
        }
        // Place the summary data in the return string array
        strings[0] = MessageFormat.format(Resource.getString("TOTAL_SNAPSHOT_SUMMARY"),
                    new Object[] { new Integer(selectedVolumes.size()) });
        if (mostRecent != null) {
            strings[1] = MessageFormat.format(Resource.getString("MOST_RECENT_SNAPSHOT"),
                    new Object[] { mostRecent.getSnapshotTimeString() });
        }
        else
            strings [1] = MessageFormat.format(Resource.getString("MOST_RECENT_SNAPSHOT"),
                    new Object[] { Resource.getString("NOT_APPLICABLE") });
        strings[2] = MessageFormat.format(Resource.getString("STATUS_STRING"),
                    new Object[] { new Integer(normal), new Integer(selectedVolumes.size() - normal) });

        return strings;
    }

    /*
     * Returns the pane's large icon needed to represent the node.
     * This is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     */
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_LEGACY_SNAPSHOT_LARGE");
    }

    /*
     * This method is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     */
    public JComponent getTitleComponent()
    {
        return null;
    }

    /*
     * Returns the table title for the detailed information table that goes
     * at the bottom of the SUMMARY pane for each node.
     * This is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     */
    public String getTableTitle()
    {
        return Resource.getString("LEGACY_SNAPSHOTS_INFO_TABLE_TITLE");
    }

    /*
     * Performs basic setup of an organizer node-specific table that will be used
     * to display detailed data.  As a result, a model must be provided to the table,
     * and the columns must be customized for the specific type of data.
     */
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_LegacySnapshotTableModel);
        table.setAutoCreateRowSorter(true);
        table.getColumnForModelIndex(LegacySnapshotTableModel.SNAPSHOT_STATUS).setCellRenderer(new StatusCellRenderer());
    }

    public void refreshData()
    {
        m_LegacySnapshots = Arrays.asList(m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos());
        m_LegacySnapshotTableModel.setObjectList(m_LegacySnapshots);
    }

    /*
     * Returns the mnemonic character to use for the table portion.  Each different pane
     * can get a separate mnemonic character.
     * This is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     */
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("LEGACY_SNAPSHOTS_TABLE_MNEMONIC");
    }

    /*
     * This method is required for conformance with the OrganizerNodeSummaryPaneModel interface.
     * It returns the appropriate task worker for the refresh (should the user do this).
     */
    public Task getRefreshTask()
    {
        return null;    // Snapshot nodes do not perform any direct refresh on RAID controller.
    }
    
    public static class LegacySnapshotTableModel extends AbstractObjectsTableModel<SnapshotVolumeInfo>
    {
        // Constants which form the columns of the table
        private static final int SNAPSHOT_NAME = 0;
        private static final int SNAPSHOT_STATUS = 1;
        private static final int SNAPSHOT_TIMESTAMP = 2;
        private static final int SNAPSHOT_BASE_VOLUME = 3;
        private static final int SNAPSHOT_REPOSITORY = 4;
        private static final int SNAPSHOT_CAPACITY = 5;

        //-----------------------------------------------------------------------
        // AbstractObjectsTableModel implementation
        //-----------------------------------------------------------------------
        // Constructor
        public LegacySnapshotTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("SNAPSHOT_TIME_STAMP"));
            columnNames.add(Resource.getString("SNAPSHOT_BASE_VOLUME"));
            columnNames.add(Resource.getString("SANSPHOT_REPOSITORY"));
            columnNames.add(Resource.getString("SNAPSHOT_CAPACITY"));
            setColumnNames(columnNames);
        }

        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> columnClass;	// the class for the column being requested
            switch (columnIndex)
            {
                case SNAPSHOT_NAME:
                case SNAPSHOT_STATUS:
                case SNAPSHOT_TIMESTAMP:
                case SNAPSHOT_BASE_VOLUME:
                case SNAPSHOT_REPOSITORY:
                    columnClass = String.class;
                    break;
                case SNAPSHOT_CAPACITY:
                    columnClass = Capacity.class;
                    break;
                default:
                    assert false : columnIndex;
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }

        public Object getColumnAt(SnapshotVolumeInfo rowObject, int columnIndex)
        {
            Object value;
            switch (columnIndex)
            {
                case SNAPSHOT_NAME:
                    value = rowObject.getUserAssignedLabel();
                    break;
                case SNAPSHOT_STATUS:
                    value = rowObject.getStatusString();
                    break;
                case SNAPSHOT_TIMESTAMP:
                    value = rowObject.getSnapshotTimeString();
                    break;
                case SNAPSHOT_BASE_VOLUME:
                    value = rowObject.getBaseVolumeName();
                    break;
                case SNAPSHOT_REPOSITORY:
                    value = ((VolumeInterface) rowObject.getRepositoryVolumeInfo()).getDisplayLabel();
                    break;
                case SNAPSHOT_CAPACITY:
                    value = new Capacity(rowObject.getCapacity());
                    break;
                default:
                    assert false : columnIndex;
                    value = "";
                    break;
            }
            return value;
        }
    }
}
