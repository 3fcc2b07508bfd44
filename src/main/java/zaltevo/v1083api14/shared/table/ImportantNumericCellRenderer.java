/*
 * Right-aligns a numeric cell like its parent, but first wraps the value's text in the
 * IMPORTANT_COLUMN_FORMAT pattern, so the cell shows that formatted string.
 */
package zaltevo.v1083api14.shared.table;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;

public class ImportantNumericCellRenderer extends NumericCellRenderer
{
    public ImportantNumericCellRenderer()
    {
        super();
    }
    
    public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean selected, final boolean hasFocus, final int row, final int col)
    {
        // The value must be non-null because toString is called on it; the pattern receives that
        // text as argument 0.
        return super.getTableCellRendererComponent(t, MessageFormat.format(Resource.getString("IMPORTANT_COLUMN_FORMAT"), value.toString()), selected, hasFocus, row, col);
    }
}
