/*
 * Supplies the data and table setup for a summary pane of repository volumes. refreshData collects
 * the unused repository volume members plus every non-null member volume of concatenated volumes,
 * keeps that list and loads it into a RepositoryTableModel. fetchSummaryStrings reduces the kept
 * list to four labelled lines: total count, count with no concat membership, largest capacity and
 * smallest capacity. refreshData must run before the no-argument fetchSummaryStrings, which reads
 * the kept list.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;

import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class RepositorySummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;
    private List<VolumeInfo> m_ReposVolumes;
    private AbstractObjectsTableModel<VolumeInfo> m_TableModel;

    public RepositorySummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // Model column indices of RepositoryTableModel, in the order they are displayed.
        Integer[] columnOrder = new Integer[]{2, 3, 0, 8, 7, 4, 5};
        m_TableModel = new RepositoryTableModel(Arrays.asList(columnOrder));
    }
    
    public String[] fetchSummaryStrings()
    {
        return fetchSummaryStrings(m_ReposVolumes);
    }

    public static String[] fetchSummaryStrings(List<VolumeInfo> reposVolumes)
    {
        int totalReposCount = 0;
        int availableReposCount = 0;
        long maxReposCapacity = 0;
        // Zero also serves as "no minimum yet", so the first volume always sets it.
        long minReposCapacity = 0;
        String[] summaryDataStrings = new String[4];
        // For an empty list, both counts and both capacities stay 0.
        totalReposCount = reposVolumes.size();
        for (VolumeInfo reposVol : reposVolumes)
        {
            // A volume counts as available only when it is not a member of any concatenated
            // volume.
            if (reposVol.getAssociatedConcatVolumeMember() == null)
            {
                availableReposCount ++;
            }
            if ( reposVol.getCapacity() > maxReposCapacity )
            {
                maxReposCapacity = reposVol.getCapacity();
            }
            // For capacities 10, 4 and 7, the minimum goes from 0 to 10, then to 4, then stays at
            // 4; the maximum ends at 10.
            if ( (reposVol.getCapacity() < minReposCapacity) || (minReposCapacity == 0) )
            {
                minReposCapacity = reposVol.getCapacity();
            }
        }
        summaryDataStrings[0] = Resource.getString("REPOS_SUMMARY_TOTAL_REPOS_COUNT") + totalReposCount;
        summaryDataStrings[1] = Resource.getString("REPOS_SUMMARY_AVAILABLE_REPOS_COUNT") + availableReposCount;
        summaryDataStrings[2] = Resource.getString("REPOS_SUMMARY_LARGEST_CAPACITY") + new Capacity(maxReposCapacity);
        summaryDataStrings[3] = Resource.getString("REPOS_SUMMARY_SMALLEST_CAPACITY") + new Capacity(minReposCapacity);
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
        return Resource.getString("REPOS_SUMMARY_TABLE_LABEL");
    }

    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_TableModel);
        table.setAutoCreateRowSorter(true);
        // Model column 3 gets the status renderer, found by model index so it survives reordering.
        table.getColumnForModelIndex(3)
                    .setCellRenderer(new StatusCellRenderer());
    }

    public void refreshData()
    {
        // The returned list is then extended in place with the concat member volumes below, and
        // the same list is kept and handed to the table model.
        m_ReposVolumes = RepositoryUtils.getUnusedRepositoryVolumeMembers(m_Facade.getStorageArrayInfo());
        
        // Adds the member volumes of concat volumes to the table
        for (ConcatVolumeMemberInfo cvMember : m_Facade.getStorageArrayInfo().getAllConcatVolumeMemberInfo())
        {
            if (cvMember.getMemberVolumeInfo() != null)
            {
                m_ReposVolumes.add(cvMember.getMemberVolumeInfo());
            }
        }
        m_TableModel.setObjectList(m_ReposVolumes);
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("REPOS_SUMMARY_TABLE_MNEMONIC");
    }

    public Task getRefreshTask()
    {
        return null;
    }
}
