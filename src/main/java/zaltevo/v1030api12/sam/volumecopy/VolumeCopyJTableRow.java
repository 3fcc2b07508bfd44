/*
 * Holds one row of a copy-manager table: the VolumeCopyInfo it shows and the latest
 * VolumeActionProgress. It also receives progress callbacks as a VolumeProgressListener. A
 * progress update marked as changed is stored, the row's column 2 cell is refreshed through the
 * table model given by setTableModel, and the optional status listener is told.
 */
package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.symbol.VolumeActionProgress;

final class VolumeCopyJTableRow implements VolumeProgressListener
{
   private CopyManagerSortEnabledTableModel m_TableModel = null;
 
   private VolumeCopyInfo     m_VolumeCopyInfo = null;
   
   private VolumeActionProgress m_VolumeActionProgress = null;

   private CopyStatusChangeListener m_CopyStatusChangeListener;
   
   VolumeCopyJTableRow(VolumeCopyInfo volumeCopyInfo,
      VolumeActionProgress volumeActionProgress)
   {
      m_VolumeCopyInfo = volumeCopyInfo;
      
      m_VolumeActionProgress = volumeActionProgress;
   }

   public VolumeCopyInfo getVolumeCopyInfo()
   {
      return m_VolumeCopyInfo;
   }
   
   public void setCopyStatusChangeListener(CopyStatusChangeListener listener)
   {
      m_CopyStatusChangeListener = listener;
   }
   
   /**
    * An update with needChanged false is dropped without storing the progress. setTableModel must
    * have been called before a changed update arrives. The row is found by looking itself up in
    * the model, and the progress is stored before the cell event, so the refreshed cell reads the
    * new value.
    */
   public void updateProgress(VolumeActionProgress progress, boolean needChanged)
   {
      int   rowForObject = -1;
      
      if (needChanged == true)
      {
        /*
         * Store the new progress, refresh the status cell (column 2)
         * and notify the listener.
         */
         rowForObject = m_TableModel.getRowForObject(this);
         
         m_VolumeActionProgress = progress;
         
         m_TableModel.fireTableCellUpdated(rowForObject, 2);
         
         if (m_CopyStatusChangeListener != null)
            m_CopyStatusChangeListener.statusChanged();
      }
   }
   
   void setVolumeCopyInfo(VolumeCopyInfo volumeCopyInfo)
   {
      m_VolumeCopyInfo = volumeCopyInfo;
   }
   
   VolumeActionProgress getVolumeCopyActionProgress()
   {
      return m_VolumeActionProgress;
   }
   
   void setVolumeCopyActionProgress(VolumeActionProgress volumeActionProgress)
   {
      m_VolumeActionProgress = volumeActionProgress;
   }
   
   void setTableModel(CopyManagerSortEnabledTableModel tableModel)
   {
      m_TableModel = tableModel;
   }
}
