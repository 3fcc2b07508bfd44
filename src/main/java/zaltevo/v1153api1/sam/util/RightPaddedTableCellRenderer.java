/*
 * Renders table cells right-aligned, with one trailing space, and disabled whenever the table is.
 */
package zaltevo.v1153api1.sam.util;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Adds padding to text field.
 */
@Deprecated
public class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Appends " " to the given value for display.
	 */
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, 
							boolean isSelected, boolean hasFocus, 
							int row, int column )
	{
		super.getTableCellRendererComponent( table, value, 
				isSelected, hasFocus, row, column ) ;

		setEnabled( table.isEnabled() ) ;
		setHorizontalAlignment( RIGHT ) ;

		// Reads back the text the superclass built from value, so a null value yields a single
		// space.
		String text = getText() ;
		setText( text + " " ) ;

		return( this ) ;
	}
}
