/*
 * Mouse-motion listener that sets a JTable header's tooltip to the entry for the column under the
 * pointer. Columns are looked up by their index in the column model, so tooltips needs one entry
 * per column.
 */
package zaltevo.v0970api01.sam.advanced.iscsistatistics;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

class ViewIscsiStatisticsDialogPanelClosure5 extends MouseMotionAdapter {
  int m_last_column;
  private final JTable table;
  private final String[] tooltips;

  ViewIscsiStatisticsDialogPanelClosure5(JTable table, String[] tooltips) {
    this.table = table;
    this.tooltips = tooltips;
    // -1 is also what getColumnIndexAtX returns past the last column, so no tooltip is set until
    // the pointer first reaches a column.
    m_last_column = -1;
  }

  public void mouseMoved(MouseEvent e) {
    int columnIndex = table.getColumnModel().getColumnIndexAtX(e.getX());
    if (columnIndex != m_last_column) {
      // Only update the tooltip if needed.
      m_last_column = columnIndex;
      // no column under the pointer: clear the tooltip
      table.getTableHeader().setToolTipText(m_last_column >= 0 ? tooltips[m_last_column] : null);
    }
  }
}
