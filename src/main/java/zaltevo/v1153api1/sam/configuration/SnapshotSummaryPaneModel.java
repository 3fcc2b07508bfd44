/*
 * Supplies the data behind a summary pane for legacy snapshot volumes: formatted summary lines, an
 * icon, a title and a table. refreshData pulls the current snapshot array from the facade and
 * pushes it into the table model. fetchSummaryStrings then formats counts from that same list, so
 * refreshData has to run first, because the list field is only assigned there. The nested table
 * model maps each snapshot to six columns of display values.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.SnapshotStatus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class SnapshotSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;
    private List<SnapshotVolumeInfo> m_LegacySnapshots;
    private AbstractObjectsTableModel<SnapshotVolumeInfo> m_LegacySnapshotTableModel;

    public SnapshotSummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_LegacySnapshotTableModel = new LegacySnapshotTableModel();
    }

    @Override
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_LegacySnapshots);
    }

    /**
     * Counts active snapshots and finds the latest snapshot time in a single pass. Example: five
     * snapshots with three active give status values 3 and 2, and the total line shows 5.
     */
    public static String[] fetchSummaryData(List<SnapshotVolumeInfo> snapshots)
    {

        int scheduledSnapshots = 0;
        int optimalSnapshots = 0;
        SnapshotVolumeInfo recentSnapshot = null;
        String[] summaryDataStrings = new String[4];

        // Seeding with the first element gives the loop a time to compare against. On an empty
        // list the loop never runs and the not-applicable text is used.
        if (snapshots.size() > 0)
        {
            recentSnapshot = snapshots.get(0);
        }

        for (SnapshotVolumeInfo snapshot : snapshots)
        {
            if (snapshot.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_ACTIVE)
            {
                optimalSnapshots++;
            }
            // The strict comparison keeps the earliest-listed snapshot when times tie.
            if (snapshot.getSnapshotTime() > recentSnapshot.getSnapshotTime())
            {
                recentSnapshot = snapshot;
            }
        }
        summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_SNAPSHOT_SUMMARY"), snapshots.size());
        if(recentSnapshot != null)
        {
            summaryDataStrings[1] = MessageFormat.format(Resource.getString("MOST_RECENT_SNAPSHOT"), recentSnapshot.getSnapshotTimeString());
        }
        else {
            summaryDataStrings[1] = MessageFormat.format(Resource.getString("MOST_RECENT_SNAPSHOT"), Resource.getString("NOT_APPLICABLE"));
        }
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("STATUS_STRING"), optimalSnapshots, snapshots.size()-optimalSnapshots);

        return summaryDataStrings;
    }

    @Override
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_LEGACY_SNAPSHOT_LARGE");
    }

    @Override
    public JComponent getTitleComponent()
    {
        return null;
    }

    @Override
    public String getTableTitle()
    {
        return Resource.getString("LEGACY_SNAPSHOTS_INFO_TABLE_TITLE");
    }

    @Override
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_LegacySnapshotTableModel);
        // Lets users sort by any column; the status renderer is then attached by its model index
        // constant.
        table.setAutoCreateRowSorter(true);

        table.getColumnForModelIndex(LegacySnapshotTableModel.SNAPSHOT_STATUS).setCellRenderer(new StatusCellRenderer());
    }


    @Override
    public void refreshData()
    {
        // Wraps the returned array as a fixed-size list, and that one list is used by both the
        // summary and the table model.
        m_LegacySnapshots =  Arrays.asList(m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos());
        m_LegacySnapshotTableModel.setObjectList(m_LegacySnapshots);
    }

    @Override
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("LEGACY_SNAPSHOTS_TABLE_MNEMONIC");

    }

    @Override
    public Task getRefreshTask()
    {
        return null;
    }

    /**
     * The column index constants must match the order of the names added in the constructor,
     * because the header list and both switch statements rely on the same positions.
     */
    public static class LegacySnapshotTableModel extends AbstractObjectsTableModel<SnapshotVolumeInfo>
    {
        private static final int SNAPSHOT_NAME = 0;
        private static final int SNAPSHOT_STATUS = 1;
        private static final int SNAPSHOT_TIMESTAMP = 2;
        private static final int SNAPSHOT_BASE_VOLUME = 3;
        private static final int SNAPSHOT_REPOSITORY = 4;
        private static final int SNAPSHOT_CAPACITY = 5;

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

        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            switch (column)
            {
                case (SNAPSHOT_NAME):
                case (SNAPSHOT_STATUS):
                case (SNAPSHOT_TIMESTAMP):
                case (SNAPSHOT_BASE_VOLUME):
                case (SNAPSHOT_REPOSITORY):
                    value = String.class;
                    break;

                // Returns Capacity objects for this column instead of strings, so the row sorter
                // gets the column's own type.
                case (SNAPSHOT_CAPACITY):
                    value = Capacity.class;
                    break;
                // Any other index trips the assertion when assertions are enabled; otherwise the
                // column falls back to String.
                default:
                    assert false : column;
                    value = String.class;
                    break;
            }
            return value;
        }

        @Override
        public Object getColumnAt(SnapshotVolumeInfo tableEntry, int column)
        {
            Object value;
            switch (column)
            {
                case (SNAPSHOT_NAME):
                    value = tableEntry.getUserAssignedLabel();
                    break;

                case (SNAPSHOT_STATUS):
                    value = tableEntry.getStatusString();
                    break;

                case (SNAPSHOT_TIMESTAMP):
                    value = tableEntry.getSnapshotTimeString();
                    break;

                case (SNAPSHOT_BASE_VOLUME):
                    value = tableEntry.getBaseVolumeName();
                    break;

                case (SNAPSHOT_REPOSITORY):
                    // The repository info is cast to VolumeInterface to reach its display label.
                    value = ((VolumeInterface)tableEntry.getRepositoryVolumeInfo()).getDisplayLabel();
                    break;

                case (SNAPSHOT_CAPACITY):
                    value = new Capacity(tableEntry.getCapacity());
                    break;
                default:
                    assert false : column;
                    value = "";
                    break;
            }
            return value;
        }
    }
}
