package zaltevo.v1153api1.shared.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * This class renders a number.
 */

public class NumericCellRenderer extends DisablingTableCellRenderer
{
	/**
	 * 
	 * Returns a configured renderer for a numeric value
	 * 
	 * @param table
	 *            The renderer's container.
	 * @param value
	 *            The value to render.
	 * @param isSelected
	 *            Whether or not the cell is currently selected.
	 * @param isFocused
	 *            Whether or not the cell is currently focused.
	 * @param row
	 *            The cell's row.
	 * @param column
	 *            The cell's column.
	 * @return the renderer to use.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean isFocused, int row, int column)
	{
		JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, isFocused,
				row, column);
		component.setHorizontalAlignment(SwingConstants.RIGHT);
		return component;
	}

}
