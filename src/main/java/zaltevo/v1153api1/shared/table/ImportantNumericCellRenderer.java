/*
 * Wraps each cell's text in the table bundle's important-column pattern, then lets the numeric
 * renderer draw the result.
 */
package zaltevo.v1153api1.shared.table;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;

/**
 * 
 * Renders a numeric value using the important column format.
 *
 */

public class ImportantNumericCellRenderer extends NumericCellRenderer
{
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,java.lang.Object,boolean,boolean,int,int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean isFocused, int row, int column)
	{
		// The value must not be null, since toString is called on it; the parent renderer gets the
		// formatted String, not the original number.
		value = MessageFormat.format(Resource.getString("IMPORTANT_COLUMN_FORMAT"), value.toString());
		return super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
	}
}
