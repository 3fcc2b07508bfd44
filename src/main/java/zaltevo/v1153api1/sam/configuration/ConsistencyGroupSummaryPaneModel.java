/*
 * Builds the summary pane for the consistency group organizer node. refreshData loads every
 * consistency group from the facade's storage array info into one list and hands that same list to
 * the table model. fetchSummaryStrings turns the list into count lines, and the nested table model
 * maps each group to a row of seven columns. The title, icon, table title and mnemonic are
 * resource lookups. setModelAndCustomizeTable attaches the shared model to a table with row
 * sorting turned on.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The default OrganizerNodeSummaryPaneModel for the Pit Consistency Group.
 */
public class ConsistencyGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    /**
     * Read only by refreshData, which asks it for the current storage array info.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Stays null until refreshData runs. The table model also holds this list, so both the counts
     * and the rows come from the same refresh.
     */
    private List<PITConsistencyGroupInfo> m_ConsistencyGroups;
    /**
     * Created once in the constructor. The same instance is given to every table passed to
     * setModelAndCustomizeTable, so one refresh updates all of them.
     */
    private AbstractObjectsTableModel<PITConsistencyGroupInfo> m_CGTableModel;
    
/**
 * ConsistencyGroupSummaryPaneModel - constructor
 * @param facade StorageArrayFacade
 */
    public ConsistencyGroupSummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_CGTableModel = new ConsistencyGroupTableModel();
    }

/*
 * (non-Javadoc)
 * 
 * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#fetchSummaryStrings()
 */
    public String[] fetchSummaryStrings()
    {
        // refreshData must have run first, because fetchSummaryData calls size() on this list and
        // fails on null.
        return fetchSummaryData(m_ConsistencyGroups);
    }
    
    /**
     * Static, so it works on any non-null list of groups. It returns four strings, and the fourth
     * is always empty. Example: group A has a valid schedule and 3 members, and group B has no
     * schedule and 2 members. The result is counts of 2 groups, 1 enabled schedule and 5 volumes.
     * An empty list gives three zero counts.
     */
    public static String[] fetchSummaryData(List<PITConsistencyGroupInfo> consistencyGroups)
    {
        int totalConsistencyGroups = 0;
        int totalEnabledPiTSchedules = 0;
        int totalVolumesInAllConsistencyGroups = 0;
        final String[] summaryDataStrings = new String[4];
        
        totalConsistencyGroups = consistencyGroups.size();
        
        for (PITConsistencyGroupInfo consistencyGroup : consistencyGroups)
        {
            // Only groups whose schedule is valid add to the enabled schedules count.
            if (consistencyGroup.hasValidSchedule())
            {
                totalEnabledPiTSchedules++;
            }
            // The volume total adds up the member info arrays of all groups. A volume that belongs
            // to two groups is counted twice.
            totalVolumesInAllConsistencyGroups +=
                consistencyGroup.getAssociatedConsistencyGroupMemberInfos().length;
        }
        
        summaryDataStrings[0] = MessageFormat.format(
                Resource.getString("ALL_CONSISTENCY_GROUPS_COUNT"), totalConsistencyGroups);
        summaryDataStrings[1] = MessageFormat.format(
                Resource.getString("ENABLED_PIT_SCHEDULES"), totalEnabledPiTSchedules);
        summaryDataStrings[2] = MessageFormat.format(
                Resource.getString("TOTAL_VOLUMES_IN_CONSISTENCY_GROUPS"), totalVolumesInAllConsistencyGroups);
        // The last slot is filled so the array never holds a null entry.
        summaryDataStrings[3] = "";
        
        return summaryDataStrings;
    }

/**
 * @brief      Consistency Group table model
 */
    public static class ConsistencyGroupTableModel extends AbstractObjectsTableModel<PITConsistencyGroupInfo>
    {
        // Column Indices
        private static final int CONSISTENCY_GROUP_NAME = 0;
        /**
         * The column indices must match the order in which the constructor adds header names.
         */
        private static final int CONSISTENCY_GROUP_MEMBER_VOLUME = 1;
        private static final int CONSISTENCY_GROUP_PIT_LIMIT = 2;
        private static final int CONSISTENCY_GROUP_PIT = 3;
        private static final int CONSISTENCY_GROUP_VIEW = 4;
        private static final int CONSISTENCY_GROUP_REPOSITORY = 5;
        private static final int CONSISTENCY_GROUP_SCHEDULE = 6;
        
/**
 * ConsistencyGroupTableModel
 * constructor
 */
        public ConsistencyGroupTableModel()
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("CONSISTENCY_GROUP_NAME_HEADER"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_MEMBER_VOLUMES"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_PIT_LIMIT"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_PITS"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_VIEWS"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_REPOSITORIES"));
            columnNames.add(Resource.getString("CONSISTENCY_GROUP_SCHEDULES"));

            setColumnNames(columnNames);
        }

/*
 * (non-Javadoc)
 * 
 * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass()
 */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;

            // Count columns report Integer so the row sorter compares them as numbers, not as
            // text.
            switch (column)
            {
                case CONSISTENCY_GROUP_NAME:
                case CONSISTENCY_GROUP_SCHEDULE:
                    value = String.class;
                    break;
                case CONSISTENCY_GROUP_MEMBER_VOLUME:
                case CONSISTENCY_GROUP_PIT_LIMIT:
                case CONSISTENCY_GROUP_PIT:
                case CONSISTENCY_GROUP_VIEW:
                case CONSISTENCY_GROUP_REPOSITORY:
                value = Integer.class;
                    break;
                default:
                    // When assertions are off, an unknown column falls back to String rather than
                    // failing.
                    assert false : column;
                    value = String.class;
                    break;
            }

            return value;
        }
        
/*
 * (non-Javadoc)
 * 
 * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt()
 */
        @Override
        public Object getColumnAt(PITConsistencyGroupInfo tableEntry, int column)
        {
            Object value;

            switch (column)
            {
                case CONSISTENCY_GROUP_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;
                case CONSISTENCY_GROUP_MEMBER_VOLUME:
                    // The int array length is autoboxed to Integer, which matches getColumnClass
                    // for this column.
                    value = tableEntry.getAssociatedConsistencyGroupMemberInfos().length;
                    break;
                case CONSISTENCY_GROUP_PIT_LIMIT:
                    value = tableEntry.getAutoDeleteLimit();
                    break;
                case CONSISTENCY_GROUP_PIT:
                    value = tableEntry.getAssociatedConsistencyGroupPITInfos().length;
                    break;
                case CONSISTENCY_GROUP_VIEW:
                    value = tableEntry.getAssociatedConsistencyGroupViewInfos().length;
                    break;
                case CONSISTENCY_GROUP_REPOSITORY:
                    value = tableEntry.getAssociatedConsistencyGroupMemberInfos().length;
                    break;
                case CONSISTENCY_GROUP_SCHEDULE:
                    // A group with no schedule instance shows the not applicable text instead of a
                    // status.
                    if (tableEntry.getScheduleInstanceInfo() != null)
                    {
                        value = tableEntry.getScheduleInstanceInfo().getStatusString();
                    }
                    else
                    {
                        value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    }
                    break;
                default:
                    // When assertions are off, an unknown column shows as an empty string.
                    assert false : column;
                    value = "";
                    break;
            }
            
            return value;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getInfoPanelIcon()
     */
    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_CONSISTENCY_GROUP_ORG_NODE_SUMMARY");
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getTitleComponent()
     */
    public JComponent getTitleComponent()
    {
        JLabel titleLabel = new JLabel(Resource.getString("CONSISTENCY_GROUP_SUMMARY_INFO_TITLE"));
        // The theme font is enlarged by a size offset of 5 and then made bold.
        titleLabel.setFont(ThemeManager.deriveFontFromSizeOffset(5).deriveFont(Font.BOLD));
        return titleLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getTableTitle()
     */
    public String getTableTitle()
    {
        return Resource.getString("CONSISTENCY_GROUP_TABLE_LABEL");
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#setModelAndCustomizeTable(zaltevo.v1153api1.shared.ObjectJTable)
     */
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_CGTableModel);
        // Sorting uses the column classes from the model, so count columns sort numerically.
        table.setAutoCreateRowSorter(true);
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#refreshData()
     */
    public void refreshData()
    {
        // Get PiT Consistency Groups objects
        m_ConsistencyGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getAllConsistencyGroups());

        // Update model list
        m_CGTableModel.setObjectList(m_ConsistencyGroups);
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getTableTitleMnemonic()
     */
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("CONSISTENCY_GROUP_TABLE_MNEMONIC");
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPaneModel#getRefreshTask()
     */
    public Task getRefreshTask()
    {
        return null;
    }
}
