package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * This class is a rendered wrapper for the Hyperlink
 */

public class HyperlinkCellRenderer extends DisablingTableCellRenderer
{
	/**
	 * 
	 * Returns a configured renderer for a Hyperlink object.
	 * 
	 * @param table
	 *            the renderer's container.
	 * @param value
	 *            a HyperLink.
	 * @param isSelected
	 *            whether or not the cell is currently selected.
	 * @param isFocused
	 *            whether or not the cell is currently focused.
	 * @param row
	 *            the cell's row.
	 * @param column
	 *            the cell's column.
	 * @return the renderer to use.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean isFocused, int row, int column)
	{
		boolean isActionSet = false;
		String text;
		if (value instanceof Hyperlink)
		{
			Hyperlink hyperlink = (Hyperlink) value;
			Action action = hyperlink.getAction();
			if (action != null)
			{

				isActionSet = true;
				return buildHyperlink(action, table, isSelected);
			}
			else
			{
				text = hyperlink.toString();
			}
		}
		else
		{
			assert false : value;
			text = "";
		}
		JLabel component = (JLabel) super.getTableCellRendererComponent(table, text, isSelected, isFocused,
				row, column);
		if (isActionSet == false)
			component.setHorizontalAlignment(SwingConstants.LEFT);
		else
			component.setHorizontalAlignment(SwingConstants.CENTER);
		return component;
	}

	/**
	 * Prepaes the Hyperlink object for display in the table cell
	 * 
	 * @param action
	 * @param table
	 * @param isSelected
	 * @return the component for the hyperlink button
	 */
	private Component buildHyperlink(Action action, JTable table, boolean isSelected)
	{
		HyperlinkButton button = new HyperlinkButton(action);
		button.setEnabled(table.isEnabled());
		if (isSelected)
		{
			button.setForeground(table.getSelectionForeground());
			button.setBackground(table.getSelectionBackground());
			button.setOpaque(true);
		}
		else
			button.setBackground(table.getBackground());
		button.setHorizontalAlignment(SwingConstants.CENTER);
		return button;
	}
}
