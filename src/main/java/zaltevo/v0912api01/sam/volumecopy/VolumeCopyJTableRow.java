package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.util.VolumeProgressListener;
import zaltevo.v0912api01.symbol.VolumeActionProgress;

/**
 * The <code>VolumeCopyJTableRow</code> class acts as the wrapper for a volume copy
 * object and the associated action progress object.  These two objects are
 * contained in the <code>VolumeCopyJTableRow</code> because progress updates
 * frequently and it should be the only thing monitored by the user.  This
 * allows for the progress to be updated in real time without refreshing the
 * entire volume copy object. The volume copy JTable row also implements the 
 * VolumeProgressListener interface which enables it to register for progress
 * updates.
 * 
 */
final class VolumeCopyJTableRow implements VolumeProgressListener
{
    private CopyManagerJTableModel m_TableModel = null;
    private VolumeCopyInfo m_VolumeCopyInfo = null;
    private VolumeActionProgress m_VolumeActionProgress = null;

    /**
     * Constructor for objects of the class, VolumeCopyJTableRow, instantitates
     * a new VolumeCopyJTableRow object.
     *
     * @param volumeCopyInfo VolumeCopyInfo for the JTable row. 
     * @param volumeActionProgress Volume copy's cachedVolumeActionProgress.
     */
    VolumeCopyJTableRow(VolumeCopyInfo volumeCopyInfo, 
        VolumeActionProgress volumeActionProgress)
    {
        m_VolumeCopyInfo = volumeCopyInfo;
        m_VolumeActionProgress = volumeActionProgress;
    }
    
    /**
     * Returns the volume copy object registered with the volume copy progress 
     * listener.
     * 
     * @return VolumeCopyInfo object registered with the volume copy progress 
     * listener.
     */
    public VolumeCopyInfo getVolumeCopyInfo()
    {
        return m_VolumeCopyInfo;
    }
    
    /**
     * Sets the volume copy object for this volume copy progress listener.
     * 
     * @param volumeCopyInfo VoluemCopyInfo object.
     */
    void setVolumeCopyInfo(VolumeCopyInfo volumeCopyInfo)
    {
        m_VolumeCopyInfo = volumeCopyInfo;
    }
    
    /**
     * Returns the progress of this VolumeActionProgressListener.
     * 
     * @return Progress of this volume copy listener.
     */
    VolumeActionProgress getVolumeCopyActionProgress()
    {
        return m_VolumeActionProgress;
    }
    
    /**
     * Sets the progress for the object associated with this volume action
     * progress listener.
     * 
     * @param volumeActionProgress Progress for the volume copy.
     */
    void setVolumeCopyActionProgress(
        VolumeActionProgress volumeActionProgress)
    {
        m_VolumeActionProgress = volumeActionProgress;
    }
    
    /**
     * Sets the table model for this volume copy's JTable row.
     * 
     * @param model Table model for the volume copy's JTable row.
     */
    void setTableModel(CopyManagerJTableModel model)
    {
        m_TableModel = model;
    }
    
    /**
     * Update the volume action progress for the volume copy monitored by this 
     * volume copy progress listener.
     * 
     * @param newProgress Update progress for the volume copy.
     * @param refreshProgress True if the progress should be updated on the
     * table, false otherwise.
     */
    public void updateProgress(VolumeActionProgress newProgress,
        boolean refreshProgress)
    {
        if (refreshProgress)
        {  
            m_VolumeActionProgress = newProgress;
            m_TableModel.updateProgressForCopy(this);
        }
    }
}
