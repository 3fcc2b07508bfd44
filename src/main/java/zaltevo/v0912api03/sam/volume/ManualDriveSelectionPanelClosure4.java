/*
 * Window listener that, after the watched window closes, starts a GetVolumeCandidateTask for the
 * panel with its parent.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualDriveSelectionPanelClosure4 extends WindowAdapter {
    private final ManualDriveSelectionPanel panel;

    ManualDriveSelectionPanelClosure4(ManualDriveSelectionPanel panel) {
        this.panel = panel;
    }

    public void windowClosed(WindowEvent e) {
        // The drive list is read from the selected drives model at close time, so it holds the
        // choice made before closing.
        ManualDriveSelectionPanel.GetVolumeCandidateTask task = new ManualDriveSelectionPanel.GetVolumeCandidateTask(panel, panel.m_Parent, panel.m_SelectedTableModel.getDrives());
        task.start();
    }
}
