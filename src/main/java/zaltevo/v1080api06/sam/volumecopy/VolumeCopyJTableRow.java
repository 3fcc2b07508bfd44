package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.symbol.VolumeActionProgress;

/**
 * Will hold a volume copy and provides a method to set the table model
 * so it can update.
 */
final class VolumeCopyJTableRow
          implements VolumeProgressListener
{
   /**
    * Internal table model.
    */
   private CopyManagerSortEnabledTableModel m_TableModel = null;
   
   /**
    * The volume copy being handled.
    */
   private VolumeCopyInfo m_VolumeCopyInfo = null;
   
   /**
    * Progress of the volume copy.
    */
   private VolumeActionProgress m_VolumeActionProgress = null;
   
     
   /**
    * The change listener that will be notified when the copy
    * gets updated.
    */
  private CopyStatusChangeListener m_CopyStatusChangeListener;
   
   VolumeCopyJTableRow(
      VolumeCopyInfo copy, VolumeActionProgress actionProgress)
   {
      m_VolumeCopyInfo = copy;
      m_VolumeActionProgress = actionProgress;
   }
   
   
   // --------------------------------------------------------------------------
   /**
    * @return the copy info for the jrow.
    */
   public VolumeCopyInfo getVolumeCopyInfo()
   {
      return m_VolumeCopyInfo;
   }
   
   public void setCopyStatusChangeListener(CopyStatusChangeListener listener)
   {
      m_CopyStatusChangeListener = listener;
   }
   
   // --------------------------------------------------------------------------
   /**
    * Signals an update for the progress of the volume's completion percentage.
    *
    * @param progressUpdate The action's percent complete value.
    * @param actionStarted A boolean value indicating whether the volume copy
    * is to be considered actually started (true) or have been queued and to be
    * considered a part of the candidates that are possible to start (false).
    */
   public void updateProgress(VolumeActionProgress progressUpdate,
         boolean actionStarted)
   {
      if (actionStarted)
      {
         int rowToUpdate = m_TableModel.getRowForObject(this);
         m_VolumeActionProgress = progressUpdate;
         m_TableModel.fireTableCellUpdated(rowToUpdate, 2);
         if (m_CopyStatusChangeListener != null)
         {
            m_CopyStatusChangeListener.statusChanged();
         }
      }
   }
   
   // --------------------------------------------------------------------------
   /**
    * Set the volume copy information we're going to hold.
    *
    * @param argVolumeCopyInfo The copy info to hold.
    */
   void setVolumeCopyInfo(VolumeCopyInfo argVolumeCopyInfo)
   {
      m_VolumeCopyInfo = argVolumeCopyInfo;
   }
   
   // --------------------------------------------------------------------------
   /**
    * Gets the copy action progress object we're holding.
    *
    * @return The action progress of the copy.
    */
   VolumeActionProgress getVolumeCopyActionProgress()
   {
      return m_VolumeActionProgress;
   }
   
   // --------------------------------------------------------------------------
   /**
    * Sets the volume action progress we're holding.
    *
    * @param cvap The new progress object for this copy.
    */
   void setVolumeCopyActionProgress(VolumeActionProgress cvap)
   {
      m_VolumeActionProgress = cvap;
   }
   
   // --------------------------------------------------------------------------
   /**
    * Sets the copy manager sort enabled table model so
    * this row can signal a table update.
    *
    * @param argTableModel The table model the copy row will set itself on.
    */
   void setTableModel(CopyManagerSortEnabledTableModel argTableModel)
   {
      m_TableModel = argTableModel;
   }
   
}
