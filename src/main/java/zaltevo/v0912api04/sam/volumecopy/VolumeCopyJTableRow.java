package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.util.VolumeProgressListener;
import zaltevo.v0912api04.symbol.VolumeActionProgress;

/**
 * This class is a representation of and information container
 * for the rows in the copy manager table.  It allows progress
 * information to be continually updated and automatically
 * committed to the table model.
 */
final class VolumeCopyJTableRow implements VolumeProgressListener
{

    private CopyManagerJTableModel m_TableModel = null;
    private VolumeCopyInfo m_VolumeCopyInfo = null;
    private VolumeActionProgress m_VolumeActionProgress = null;

    //------------------------------------------------------------

    /**
     * Constructor
     */
    VolumeCopyJTableRow(VolumeCopyInfo volumeCopyInfo, VolumeActionProgress volumeActionProgress)
    {
       m_VolumeCopyInfo = volumeCopyInfo;
       m_VolumeActionProgress = volumeActionProgress;
    }//end constructor

    //------------------------------------------------------------

    /**
     * Returns the VolumeCopyInfo object for this row.
     */
    public VolumeCopyInfo getVolumeCopyInfo()
    {
        return m_VolumeCopyInfo;
    }

    //------------------------------------------------------------

    /**
     * Sets the VolumeCopyInfo object for this row.
     */
   void setVolumeCopyInfo(VolumeCopyInfo volumeCopyInfo)
    {
        this.m_VolumeCopyInfo = volumeCopyInfo;
    }

    //------------------------------------------------------------

    /**
     * Returns the current VolumeActionProgress object for this
     * row.  The backing data in this object will update to the
     * most recent VAP information for this copy.
     */
   VolumeActionProgress getVolumeCopyActionProgress()
    {
        return m_VolumeActionProgress;
    }

    //------------------------------------------------------------

    /**
     * Sets the VolumeActionProgress for this row.
     */
   void setVolumeCopyActionProgress(VolumeActionProgress volumeCopyActionProgress)
    {
        this.m_VolumeActionProgress = volumeCopyActionProgress;
    }

    //------------------------------------------------------------

    /**
     * Sets the table model for this object so it can
     * commit progress information back to the model.
     */
   void setTableModel(CopyManagerJTableModel tableModel)
    {
        m_TableModel = tableModel;
    }

    //------------------------------------------------------------

    /**
     * When the progress has changed, the VAP should be resent
     * to this listener that will in turn send the updated
     * progress information to the model so it will
     * automatically be reflected in the GUI. 
     */
    public void updateProgress(VolumeActionProgress progress, boolean changed)
    {
        // do not kick off an event if progress has not
        // changed for this copy
        if(changed)
        {
            this.m_VolumeActionProgress = progress;
            // also update the model to let it synchronize
            // progress information with the gui
            m_TableModel.updateProgressForCopy(this);
        }
    }

    //------------------------------------------------------------

}//end class VolumeCopyJTableRow
