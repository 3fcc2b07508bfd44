/*
 * When the watched window closes, starts a new GetVolumeCandidateTask for the panel and its
 * parent, passing the drives currently held by the selected-drives table model; every close starts
 * another task.
 */
package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualDriveSelectionPanelClosure4 extends WindowAdapter {
   private final ManualDriveSelectionPanel panel;

    ManualDriveSelectionPanelClosure4( final ManualDriveSelectionPanel panel )
   {
      this.panel = panel;
   }
   public void windowClosed( WindowEvent e )
   {
      ( new ManualDriveSelectionPanel.GetVolumeCandidateTask( 
         panel,
         panel.m_Parent,
         panel.m_SelectedTableModel.getDrives()
			   ) ).start();
          
   }
}
