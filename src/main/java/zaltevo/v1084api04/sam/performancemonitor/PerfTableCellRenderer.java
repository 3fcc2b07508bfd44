package zaltevo.v1084api04.sam.performancemonitor;

import java.awt.Component;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the performance table cells. The first column gets the row's
 * icon, and the array totals row gets its own font.
 * 
 * @see javax.swing.table.DefaultTableCellRenderer
 */
class PerfTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * The font used to render the row of totals for an entire storage array.
	 */
	private Font m_ArrayTotalsLabelFont;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		Object rowData = null;
		Object tableModel = null;
		Object tableModelColumns = null;
		Object unformattedCellValue = null;

		// To correctly deal with user sorting and column dragging,
		// we need to map the view row and column numbers
		// to their corresponding model row and column numbers.
		int modelColumn = table.convertColumnIndexToModel(column);
		int modelRow = table.convertRowIndexToModel(row);

		// The DefaultTableCellRenderer sets the basic properties for us;
		// we add some customizations to the look of the cells.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (m_ArrayTotalsLabelFont == null) {
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				m_ArrayTotalsLabelFont = new Font(null, Font.PLAIN, component.getFont().getSize());
			} else {
				// Bold font for the row of array totals.
				m_ArrayTotalsLabelFont = new Font(component.getFont().getName(), Font.BOLD,
						component.getFont().getSize());
			}
		}

		// Only PerfMonTableModel rows get the custom rendering.
		if (table.getModel() instanceof PerfMonTableModel) {
			// Compute the current model row being rendered
			PerfMonTableModel tableModel1 = (PerfMonTableModel) table.getModel();
			RowData rowData1 = tableModel1.getObjectAtRow(modelRow);

			if (modelColumn == 0) {
				// The first column contains the row label with its icon.
				((JLabel) component).setIcon(PerfMonUtils.getRowDataIcon(rowData1));

				// To further distinguish the "Totals for Array: <array name>" label, let's
				// set its font
				if (rowData1 instanceof ArrayTotalsRowData) {
					component.setFont(m_ArrayTotalsLabelFont);
				}
			} else {
				// The rest of the columns are data columns without an icon.
				((JLabel) component).setIcon(null);
			}

			// Use this one nice method to supply the correct formatted value for this
			// row/column index.
			String labelValue = tableModel1.getFormattedValueAt(rowData1, modelColumn);
			((JLabel) component).setText(labelValue);
		}

		return component;
	}
}
