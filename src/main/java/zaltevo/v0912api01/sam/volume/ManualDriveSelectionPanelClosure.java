/*
 * Handles focus on the unselected drives table by turning on its row selection and making sure
 * only one of the two tables shows a selection.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionPanelClosure
    extends FocusAdapter {
  
  private final
      ManualDriveSelectionPanel panel;
  
  ManualDriveSelectionPanelClosure(ManualDriveSelectionPanel panel) {
    this.panel = panel;
  }
  public void focusGained(FocusEvent fe) {
    panel.m_UnselectedDrivesTable.setRowSelectionAllowed(true); 
    // With nothing selected and at least one row, row 0 is chosen. If the table is empty, neither
    // branch runs and the other table keeps its selection.
    if (panel.m_UnselectedDrivesTable.getSelectedRowCount() == 0 && 
        panel.m_UnselectedTableModel.getRowCount() > 0) {
      panel.m_UnselectedDrivesTable.setRowSelectionInterval(0, 0); 
      panel.m_SelectedDrivesTable.getSelectionModel().clearSelection(); 
    }
    else if (panel.m_UnselectedDrivesTable.getSelectedRowCount() > 0) {
      panel.m_SelectedDrivesTable.getSelectionModel().clearSelection(); 
    }
  }
}
