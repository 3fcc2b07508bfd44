/*
 * Backs the summary pane for PiT groups, or for consistency-group member volumes when the
 * constructor flag is set. That flag picks the group type fetched, the icon, the table title, the
 * mnemonic and the first summary line. A background task loads the groups and their available
 * capacities into shared fields. refreshData passes both lists to the PiT group table model, and
 * fetchSummaryStrings counts the same groups into four header strings.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import zaltevo.v1153api1.symbol.PITGroupStatus;

public class PITGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{

    /**
     * Trace channel for the task's informational message.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    private StorageArrayFacade m_Facade;
    private AbstractObjectsTableModel<PITGroupInfo> m_TableModel;
    private List<PITGroupInfo> m_PitGroups;
    private HelpBroker m_HelpBroker;
    /**
     * When true, the model works on consistency-group member volumes instead of ordinary snapshot
     * groups.
     */
    private boolean m_IsCGMemberVolume;
    private List<Long> m_AvailableCapacities;

    public PITGroupSummaryPaneModel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
            boolean isCGMemberVolume)
    {
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // refreshData casts this field back to PitGroupTableModel, so it must keep holding that
        // type.
        this.m_TableModel = new PiTGroupDetailsPane.PitGroupTableModel(parent, facade, this.m_HelpBroker);
        m_IsCGMemberVolume = isCGMemberVolume;
    }

    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_PitGroups, m_IsCGMemberVolume);
    }

    /**
     * Returns four strings: total groups, total PiTs, scheduled groups and the optimal/non-optimal
     * status. For example, 3 groups with 4, 0 and 1 PiTs, one schedule and 2 optimal groups give
     * 3, 5, 1, and the status values 2 and 1.
     */
    public static String[] fetchSummaryData(List<PITGroupInfo> pitGroups, 
            boolean isCGMemberVolumes)
    {
        int optimalPGCount = 0;
        int totalPITCount = 0;
        int pitSchedueCount = 0;
        int totalPGCount = pitGroups.size();
        List<String> summaryStrings = new ArrayList<String>();
        for (PITGroupInfo pitGroup : pitGroups)
        {
            if (pitGroup.getStatus().getValue() == PITGroupStatus.PITGRP_STATUS_OPTIMAL)
                optimalPGCount = optimalPGCount + 1;

            // Counts groups that have a schedule, not the number of schedules; the maximum is one
            // per group.
            if (pitGroup.getScheduleInstanceInfo() != null)
                pitSchedueCount = pitSchedueCount + 1;

            // getAssociatedPITInfos must return a non-null array, since its length is read
            // directly.
            totalPITCount = totalPITCount + pitGroup.getAssociatedPITInfos().length;

        }
        if(isCGMemberVolumes)
        {
            // The first three lines join the label and the count by string concatenation, while
            // the status line uses a MessageFormat pattern.
            summaryStrings.add(Resource.getString("CG_MEMBER_VOLUMES_SUMMARY_TOTAL") + totalPGCount);
        }
        else
        {
            summaryStrings.add(Resource.getString("PG_SUMMARY_TOTAL_PGS") + totalPGCount);
        }
        summaryStrings.add(Resource.getString("PG_SUMMARY_TOTAL_PITS") + totalPITCount);
        summaryStrings.add(Resource.getString("PG_SUMMARY_TOTAL_PIT_SCHEDULES") + pitSchedueCount);
        summaryStrings.add(MessageFormat.format(Resource.getString("PG_SUMMARY_PG_STATUS"),
                optimalPGCount, totalPGCount - optimalPGCount));
        // The list holds exactly four entries here, matching the pane's four header labels.
        return summaryStrings.toArray(new String[0]);
    }

    public ImageIcon getInfoPanelIcon()
    {
        if(m_IsCGMemberVolume)
        {
            return Resource.getIcon("ICON_MEMBER_VOLUME_ORG_NODE_SUMMARY");
        }
        else
        {
            return Resource.getIcon("ICON_PIT_GROUP_LARGE");
        }
    }

    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_TableModel);
        table.setAutoCreateRowSorter(true);
        // column 2 holds the PiT group status
        table.getColumnForModelIndex(2).setCellRenderer(
                new StatusCellRenderer());

        // Sizes the rows and columns as soon as the model is installed.
        table.setTableRowAndColumnSizes();

    }

    public String getTableTitle()
    {
        if(m_IsCGMemberVolume)
        {
            return Resource.getString("CG_MEMBER_VOLUMES_TABLE_TITLE");
        }
        else
        {
            return Resource.getString("PG_SUMMARY_TABLE_LABEL");
        }
    }

    public JComponent getTitleComponent()
    {
        return null;
    }

    public void refreshData()
    {
        ((PiTGroupDetailsPane.PitGroupTableModel) this.m_TableModel).setObjectList(m_PitGroups, m_AvailableCapacities);
    }

    public char getTableTitleMnemonic()
    {
        if(m_IsCGMemberVolume)
        {
            return Resource.getChar("CG_MEMBER_VOLUMES_TABLE_MNEMONIC");
        }
        else
        {
            return Resource.getChar("PG_SUMMARY_TABLE_MNEMONIC");
        }
    }

    public Task getRefreshTask()
    {
        // Each call returns a new task instance.
        return new PitGrpAvblCapTask();
    }

    private class PitGrpAvblCapTask extends AbstractTask<List<Long>>
    {

        @Override
        protected List<Long> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // The flag decides which snapshot group type is requested from the array info.
            if (m_IsCGMemberVolume)
            {
                m_PitGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getPitGroupInfos(
                        StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES));
            }
            else
            {
                m_PitGroups = Arrays.asList(m_Facade.getStorageArrayInfo().getPitGroupInfos(
                        StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP));
            }

            TRACE_COMPONENT.println(Level.INFO, "PitGrpAvblCapTask :"
                    + "Fetch the pitgroup capacities by making the facade call.");
            
            // Capacities are computed from the list just fetched, so they line up with m_PitGroups
            // by position.
            m_AvailableCapacities = PiTUtils.computePITGrpAvblCap(m_PitGroups,
                    m_Facade);

             return m_AvailableCapacities;
        }
    }
}
