package zaltevo.v1084api04.shared.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A normal default table cell renderer that additionally disables (grays out)
 * a cell if the table in which it resides is not enabled itself.
 * This is necessary because Swing doesn't automatically disable the table cells
 * when the table itself is disabled.
 *  
 */
public class DisablingTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Overridden method from TableCellRenderer.
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
		setEnabled(table.isEnabled());
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

}
