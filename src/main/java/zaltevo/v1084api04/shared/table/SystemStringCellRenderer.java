/*
 * Renders a cell through the parent renderer and then forces left alignment on the returned label.
 * The cast requires the parent to return a JLabel, and StatusCellRenderer builds on this
 * alignment.
 */
package zaltevo.v1084api04.shared.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class SystemStringCellRenderer extends DisablingTableCellRenderer
{
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      JLabel tableCellRendererComponent = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      tableCellRendererComponent.setHorizontalAlignment(SwingConstants.LEFT);
      return tableCellRendererComponent;
   }
}
