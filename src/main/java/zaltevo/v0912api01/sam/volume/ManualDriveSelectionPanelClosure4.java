/*
 * Once the window closes, starts a GetVolumeCandidateTask for the panel's parent, using the drives
 * then listed in the selected table.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualDriveSelectionPanelClosure4
      extends WindowAdapter {

  
  private final ManualDriveSelectionPanel panel;
  
  ManualDriveSelectionPanelClosure4(ManualDriveSelectionPanel panel) {
    this.panel = panel;
  }
  
  public void windowClosed(WindowEvent event) {
    // The drives are read when the window closes, so the task sees the user's final choice.
    ManualDriveSelectionPanel.GetVolumeCandidateTask getVCTask = 
      new ManualDriveSelectionPanel.GetVolumeCandidateTask(panel, 
         panel.m_Parent, 
         panel.m_SelectedTableModel.getDrives()) ;
    getVCTask.start() ; 
  }
  
}
