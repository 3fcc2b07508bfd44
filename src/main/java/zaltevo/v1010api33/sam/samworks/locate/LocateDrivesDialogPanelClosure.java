/*
 * Focus listener for the drives panel that selects the first table row when focus arrives, nothing
 * is selected and the table has rows.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LocateDrivesDialogPanelClosure
  extends FocusAdapter
{
  private final LocateDrivesDialogPanel panel;
  
  LocateDrivesDialogPanelClosure(LocateDrivesDialogPanel panel) { this.panel = panel;
  }
  
  public void focusGained(FocusEvent e) {
    // The row count check is needed because setRowSelectionInterval(0, 0) throws on an empty
    // table.
    if ((panel.m_DriveTable.getSelectedRow() == -1) && (panel.m_DriveTable.getRowCount() > 0)) {
      panel.m_DriveTable.setRowSelectionInterval(0, 0);
    }
  }
}
