package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.v1075api14.sam.jal.VolumeCopyInfo;
import zaltevo.v1075api14.symbol.VolumeActionProgress;

/**
 * Simple class that represents a row in the JTable. Additionally, this object
 * also contains a VolumeActionProgress object so that the RAID Volume progress
 * can be visually updated in the JTable.
 */
final class VolumeCopyJTableRow implements VolumeProgressListener
{
    /**
     * Table Model associated with this VolumeCopyJTableRow.
     */
    private CopyManagerSortEnabledTableModel m_TableModel = null;

    /**
     * VolumeCopyInfo object which contains all the information display in this
     * row.
     */
    private VolumeCopyInfo m_VolumeCopyInfo = null;

    /**
     * A VolumeActionProgress object which contains information about the state
     * of the RAID Volume.
     */
    private VolumeActionProgress m_VolumeActionProgress = null;

    /**
     * Copy Status Change listener used to manage the status display for
     * copy operations. This will be notified  of the change and take
     * the appropriate responsive action.
     */
    private CopyStatusChangeListener m_CopyStatusChangeListener;

    /**
     * "Full" Constructor
     *
     * @param copy RAID Volume's VolumeCopyInfo object.
     * @param actionProgress RAID Volume's VolumeActionProgress object.
     */
    VolumeCopyJTableRow(final VolumeCopyInfo copy,
                        final VolumeActionProgress actionProgress)
    {
        m_VolumeCopyInfo = copy;
        m_VolumeActionProgress = actionProgress;
    }

    /**
     * Gets the volume copy info object associated with this Jtable row object.
     *
     * @return VolumeCopyInfo associated with this object.
     */
    public VolumeCopyInfo getVolumeCopyInfo()
    {
        return m_VolumeCopyInfo;
    }

    /**
     * Used to set the listener of volume copy progress changes.
     *
     * @param copyStatusChangeListener notified when the status of the copy
     * changes. (action, progress change).
     */
    public void setCopyStatusChangeListener(
        CopyStatusChangeListener copyStatusChangeListener)
    {
        m_CopyStatusChangeListener = copyStatusChangeListener;
    }

    /**
     * Used to notify this JTableRow object of a progress change in the RAID
     * Volume that this JTableRow object represents. It will then update the
     * row for this object within the JTable.
     *
     * @param progress New VolumeActionProgress object which contains the
     * updated information about the RAID Volume State.
     * @param stateChanged Whether the state changed; the row is only updated if so.
     */
    
    public void updateProgress(VolumeActionProgress progress,
                               boolean stateChanged)
    {
        if (stateChanged == true)
        {
            int row = m_TableModel.getRowForObject(this);
            this.m_VolumeActionProgress = progress;
            // Column 2 holds the copy status.
            m_TableModel.fireTableCellUpdated(row, 2);

            // If a copy listener is defined, notify it of the change to display
            // status or to take appropriate action.
            if (m_CopyStatusChangeListener != null)
            {
                m_CopyStatusChangeListener.statusChanged();
            }
        }
    }

    /**
     * Sets the VolumeCopyInfo object associated with this JTable Row.
     *
     * @param copyInfo VolumeCopyInfo object to update.
     */
    void setVolumeCopyInfo(final VolumeCopyInfo copyInfo)
    {
        m_VolumeCopyInfo = copyInfo;
    }

    /**
     * Gets the ActionProgressObject associated with this JTable Row object.
     * @return VolumeActionProgress associated with this object.
     */
    VolumeActionProgress getVolumeCopyActionProgress()
    {
        return m_VolumeActionProgress;
    }

    /**
     * Sets the Action Progress object associated with this JTable Row.
     *
     * @param progress VolumeActionProgress object to update.
     */
    void setVolumeCopyActionProgress(
        final VolumeActionProgress progress)
    {
        m_VolumeActionProgress = progress;
    }

    /**
     * Assigns the table model to this JTable row.
     * @param tableModel The table model containing this row.
     */
    void setTableModel(
        final CopyManagerSortEnabledTableModel tableModel)
    {
        m_TableModel = tableModel;
    }
}
