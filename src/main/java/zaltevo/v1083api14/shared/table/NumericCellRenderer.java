/*
 * Draws a cell with the superclass's label and then right-aligns it, the usual placement for
 * numbers.
 */
package zaltevo.v1083api14.shared.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class NumericCellRenderer extends DisablingTableCellRenderer
{
    public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean selected, final boolean hasFocus, final int row, final int col)
    {
        // The cast assumes the superclass returns a JLabel; the text and styling come from that
        // call.
        JLabel renderer = (JLabel)super.getTableCellRendererComponent(t, value, selected, hasFocus, row, col);
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        return renderer;
    }
}
