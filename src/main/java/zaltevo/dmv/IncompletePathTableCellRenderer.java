package zaltevo.dmv;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the incomplete path table (array, controller, address) as plain
 * text without selection or focus marks; the full text shows as the tool tip.
 */
public class IncompletePathTableCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setBackground(table.getBackground());
        setToolTipText(value == null || value.toString().length() == 0 ? null : value.toString());
        return this;
    }
}
