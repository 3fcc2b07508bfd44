/*
 * Focus listener for the unselected drives table. On focus it allows row selection and picks the
 * first row when nothing is selected and rows exist. It then clears the selected drives table's
 * selection, so only one of the two tables shows a selection.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionPanelClosure extends FocusAdapter {
    private final ManualDriveSelectionPanel panel;

    ManualDriveSelectionPanelClosure(ManualDriveSelectionPanel panel) {
        this.panel = panel;
    }

    public void focusGained(FocusEvent e) {
        this.panel.m_UnselectedDrivesTable.setRowSelectionAllowed(true);
        // An empty model gets no selection, since setRowSelectionInterval(0, 0) needs a row 0.
        if ((this.panel.m_UnselectedDrivesTable.getSelectedRowCount() == 0) && (this.panel.m_UnselectedTableModel.getRowCount() > 0)) {
            this.panel.m_UnselectedDrivesTable.setRowSelectionInterval(0, 0);
            this.panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
        } else if (this.panel.m_UnselectedDrivesTable.getSelectedRowCount() > 0) {
            this.panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
        }
    }
}
