/*
 * Represents one row of the copy manager table, holding the copy's VolumeCopyInfo and its latest
 * VolumeActionProgress. As a VolumeProgressListener, it refreshes its own progress cell and
 * notifies an optional status listener when new progress arrives.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.symbol.VolumeActionProgress;

final class VolumeCopyJTableRow implements VolumeProgressListener
{
    /**
     * Must be set through setTableModel before updateProgress is called with true, since it is
     * used there without a null check.
     */
    private CopyManagerSortEnabledTableModel m_TableModel = null;
    private VolumeCopyInfo m_VolumeCopyInfo = null;
    private VolumeActionProgress m_VolumeActionProgress = null;
    private CopyStatusChangeListener m_CopyStatusChangeListener;

    VolumeCopyJTableRow(VolumeCopyInfo volCopy, VolumeActionProgress actionProgress)
    {
        m_VolumeCopyInfo = volCopy;
        m_VolumeActionProgress = actionProgress;
    }

    /**
     * Returns the VolumeCopyInfo object used to create this row.
     */
    public VolumeCopyInfo getVolumeCopyInfo()
    {
        return m_VolumeCopyInfo;
    }
    
    public void setCopyStatusChangeListener(CopyStatusChangeListener listener)
    {
       m_CopyStatusChangeListener = listener;
    }

    /**
     * Stores the new progress and refreshes the progress cell of this row. Updates are
     * only applied while the copy is in progress.
     */
    public void updateProgress(VolumeActionProgress actionProgress, boolean isInBackgroundCopy)
    {
        if(isInBackgroundCopy)
        {
            // The row index is looked up in the model on each update rather than stored.
            int iRow = m_TableModel.getRowForObject(this);
            
            m_VolumeActionProgress = actionProgress;
            
            // Update the progress column.
            m_TableModel.fireTableCellUpdated(iRow, 2);
         
            // The listener is optional; without one only the table cell refreshes.
            if(m_CopyStatusChangeListener != null)
              m_CopyStatusChangeListener.statusChanged();
        }
    }
    
    /**
     * Replaces the copy info without firing any table event.
     */
    void setVolumeCopyInfo(VolumeCopyInfo volCopy)
    {
        m_VolumeCopyInfo = volCopy;
    }
    
    VolumeActionProgress getVolumeCopyActionProgress()
    {
        return m_VolumeActionProgress;
    }
    
    /**
     * Stores progress without refreshing the cell or notifying the listener.
     */
    void setVolumeCopyActionProgress(VolumeActionProgress actionProgress)
    {
        m_VolumeActionProgress = actionProgress;
    }
    
    void setTableModel(CopyManagerSortEnabledTableModel tableModel)
    {
        m_TableModel = tableModel;
    }
}
