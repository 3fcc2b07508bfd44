/*
 * Supplies the data, texts and table model for the consistency-group organizer summary pane.
 * refreshData reads every consistency group from the storage array info, keeps the list, and loads
 * it into one shared table model. fetchSummaryStrings derives its count lines from that same list,
 * so refreshData must run first; before that call the list is null. setModelAndCustomizeTable
 * installs the shared model on a caller's table, and the remaining getters return fixed icon,
 * title and mnemonic resources.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ConsistencyGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{

    private StorageArrayFacade m_Facade;
    /**
     * Null until refreshData runs; after that it is a fixed-size list backed by the array read
     * from the storage array info.
     */
    private List<PITConsistencyGroupInfo> m_ConsistencyGroups;
    /**
     * One model instance serves the pane's whole lifetime: refreshData replaces its rows, and
     * setModelAndCustomizeTable attaches it to a table.
     */
    private AbstractObjectsTableModel<PITConsistencyGroupInfo> m_CGTableModel;

    public ConsistencyGroupSummaryPaneModel(StorageArrayFacade facade)
    {
        this.m_Facade = facade;
        m_CGTableModel = new ConsistencyGroupTableModel();
    }

    /**
     * Retrieve the data required to fill in the summary strings for the consistency group organizer node summary pane.
     *
     * @return string length 4 array with the summary data
     */
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_ConsistencyGroups);
    }

    /**
     * Calculate all the summary strings for the consistency groups.
     *
     * @param consistencyGroups list of consistency groups to compute the summary strings
     * @return a String[4] with all the strings required by the UI.
     */
    public static String[] fetchSummaryData(List<PITConsistencyGroupInfo> consistencyGroups)
    {
        // One pass counts the groups, the groups with a valid schedule, and the total member
        // entries. Example: two groups with 2 and 3 members, only one with a valid schedule, give
        // counts of 2, 1 and 5. An empty list gives three zero counts.
        int enabledScheduled = 0;
        int totalVolumes = 0;
        int totalConsistencyGroups = 0;

        String[] retval = new String[4];
        totalConsistencyGroups = consistencyGroups.size();
        for (PITConsistencyGroupInfo consisteGroup : consistencyGroups) {
            if (consisteGroup.hasValidSchedule())
                enabledScheduled++;
            totalVolumes += consisteGroup.getAssociatedConsistencyGroupMemberInfos().length;
        }

        retval[0] = MessageFormat.format(Resource.getString("ALL_CONSISTENCY_GROUPS_COUNT"),totalConsistencyGroups);
        retval[1] = MessageFormat.format(Resource.getString("ENABLED_PIT_SCHEDULES"),enabledScheduled);
        retval[2] = MessageFormat.format(Resource.getString("TOTAL_VOLUMES_IN_CONSISTENCY_GROUPS"),totalVolumes);
        // The fourth entry is always empty text, which keeps the documented length of 4.
        retval[3] = "";
        return retval;
    }

    /**
     * Each row is a consistency group; the count columns are array lengths taken from the group
     * info.
     */
    public static class ConsistencyGroupTableModel extends AbstractObjectsTableModel<PITConsistencyGroupInfo>
    {
        private static final int CONSISTENCY_GROUP_NAME = 0;
        private static final int CONSISTENCY_GROUP_MEMBER_VOLUME = 1;
        private static final int CONSISTENCY_GROUP_PIT_LIMIT = 2;
        private static final int CONSISTENCY_GROUP_PIT = 3;
        private static final int CONSISTENCY_GROUP_VIEW = 4;
        private static final int CONSISTENCY_GROUP_REPOSITORY = 5;
        private static final int CONSISTENCY_GROUP_SCHEDULE = 6;


        public ConsistencyGroupTableModel()
        {
            List<String> columnNameList = new ArrayList<String>();
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_NAME_HEADER"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_MEMBER_VOLUMES"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_PIT_LIMIT"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_PITS"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_VIEWS"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_REPOSITORIES"));
            columnNameList.add(Resource.getString("CONSISTENCY_GROUP_SCHEDULES"));
            setColumnNames(columnNameList);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            Class columnClass;
            switch(column)
            {
                case CONSISTENCY_GROUP_NAME:
                case CONSISTENCY_GROUP_SCHEDULE:
                    columnClass = String.class;
                    break;
                case CONSISTENCY_GROUP_MEMBER_VOLUME:
                case CONSISTENCY_GROUP_PIT_LIMIT:
                case CONSISTENCY_GROUP_PIT:
                case CONSISTENCY_GROUP_VIEW:
                case CONSISTENCY_GROUP_REPOSITORY:
                    // Declaring Integer lets the row sorter order the count columns numerically
                    // rather than as text.
                    columnClass = Integer.class;
                    break;
                default:
                    assert false : column;
                    columnClass = String.class;
            }
            return columnClass;
        }

        public Object getColumnAt(PITConsistencyGroupInfo row, int col)
        {
            Object cellValue;
            switch(col)
            {
                case CONSISTENCY_GROUP_NAME:
                    cellValue = row.getUserAssignedLabel();
                    break;
                case CONSISTENCY_GROUP_MEMBER_VOLUME:
                    // The length is autoboxed to Integer, matching getColumnClass.
                    cellValue = row.getAssociatedConsistencyGroupMemberInfos().length;
                    break;
                case CONSISTENCY_GROUP_PIT_LIMIT:
                    cellValue = row.getAutoDeleteLimit();
                    break;
                case CONSISTENCY_GROUP_PIT:
                    cellValue = row.getAssociatedConsistencyGroupPITInfos().length;
                    break;
                case CONSISTENCY_GROUP_VIEW:
                    cellValue = row.getAssociatedConsistencyGroupViewInfos().length;
                    break;
                case CONSISTENCY_GROUP_REPOSITORY:
                    // The repository count is taken as the number of member entries, the same
                    // figure as the member-volume column.
                    cellValue = row.getAssociatedConsistencyGroupMemberInfos().length;
                    break;
                case CONSISTENCY_GROUP_SCHEDULE:
                    // Groups without a schedule instance show the not-applicable text instead of a
                    // status.
                    if(row.getScheduleInstanceInfo() != null)
                        cellValue = row.getScheduleInstanceInfo().getStatusString();
                    else
                        cellValue = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    break;
                default:
                    assert false : col;
                    cellValue = "";
            }
            return cellValue;
        }
    }

    /**
     * {@inheritDoc}
     */
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_CONSISTENCY_GROUP_ORG_NODE_SUMMARY");
    }

    public JComponent getTitleComponent()
    {
        JLabel title = new JLabel(Resource.getString("CONSISTENCY_GROUP_SUMMARY_INFO_TITLE"));
        // The title is set in bold 16-point Arial.
        title.setFont(new Font("Arial", Font.BOLD, 16));
        return title;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableTitle()
    {
        return Resource.getString("CONSISTENCY_GROUP_TABLE_LABEL");
    }

    /**
     * {@inheritDoc}
     */
    public void setModelAndCustomizeTable(ObjectJTable objectsTable)
    {
        objectsTable.setModel(m_CGTableModel);
        // Sorting relies on the column classes declared by ConsistencyGroupTableModel.
        objectsTable.setAutoCreateRowSorter(true);
    }

    /**
     * {@inheritDoc}
     */
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("CONSISTENCY_GROUP_TABLE_MNEMONIC");
    }

    /**
     * {@inheritDoc}
     */
    public void refreshData()
    {
        // Each call re-reads the full group list, so the summary strings and the table reflect the
        // same snapshot.
        m_ConsistencyGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getAllConsistencyGroups());
        m_CGTableModel.setObjectList(m_ConsistencyGroups);
    }

    /**
     * {@inheritDoc}
     */
    public Task getRefreshTask()
    {
        // No refresh task is supplied; refreshData loads the data directly.
        return null;
    }
}
