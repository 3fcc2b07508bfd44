/*
 * Holds one volume copy and its latest progress as a row of a sortable table. As a progress
 * listener, it redraws its own progress cell and notifies an optional status listener when good
 * data arrives.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

final class VolumeCopyJTableRow implements VolumeProgressListener
{
    /**
     * Must be set through setTableModel before updateProgress receives good data, because that
     * method uses it without a null check.
     */
    private SortEnabledTableModel m_TableModel                = null;
    private VolumeCopyInfo                   m_VolumeCopyInfo            = null;
    private VolumeActionProgress             m_VolumeActionProgress      = null;
    private CopyStatusChangeListener         m_CopyStatusChangeListener;

    VolumeCopyJTableRow(VolumeCopyInfo volumeCopy, VolumeActionProgress volumeActionProgress)
    {
        this.m_VolumeCopyInfo = volumeCopy;
        this.m_VolumeActionProgress = volumeActionProgress;
    }

    public VolumeCopyInfo getVolumeCopyInfo()
    {
        return m_VolumeCopyInfo;
    }

    public void setCopyStatusChangeListener(CopyStatusChangeListener listener)
    {
        m_CopyStatusChangeListener = listener;
    }

    public void updateProgress(VolumeActionProgress progress, boolean dataOK)
    {
        // Updates flagged as not OK are dropped; the previous progress stays and nothing is fired.
        if (dataOK)
        {
            // The row is looked up by object instead of being stored, so the index is the current
            // one at each update.
            int row = m_TableModel.getRowForObject(this);
            m_VolumeActionProgress = progress;
            // column 2 shows the copy progress
            m_TableModel.fireTableCellUpdated(row, 2);
            
            // The status listener is optional; with none set, only the table cell is refreshed.
            if (m_CopyStatusChangeListener != null)
            {
                m_CopyStatusChangeListener.statusChanged();
            }
        }
    }

    void setVolumeCopyInfo(VolumeCopyInfo volumeCopyInfo)
    {
        this.m_VolumeCopyInfo = volumeCopyInfo;
    }

    VolumeActionProgress getVolumeCopyActionProgress()
    {
        return m_VolumeActionProgress;
    }

    void setVolumeCopyActionProgress(VolumeActionProgress volumeActionProgress)
    {
        this.m_VolumeActionProgress = volumeActionProgress;
    }

    void setTableModel(SortEnabledTableModel tableModel)
    {
        this.m_TableModel = tableModel;
    }
}
