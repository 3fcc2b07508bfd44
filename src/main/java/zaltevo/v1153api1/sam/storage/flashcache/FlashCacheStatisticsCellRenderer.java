package zaltevo.v1153api1.sam.storage.flashcache;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This specialized renderer is designed to format entries in the Flash Cache Statistics.  We currently just
 * format float values to one decimal place.
 */
class FlashCacheStatisticsCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * {@inheritDoc}
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column)
	{
		Object formattedValue = value;
		if(value instanceof Float)
		{
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(1);
			numberFormat.setMaximumFractionDigits(1);
			formattedValue = numberFormat.format(value);
		}

		return super.getTableCellRendererComponent(table, formattedValue, isSelected, isFocused, row, column);
	}
 }
