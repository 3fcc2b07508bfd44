package zaltevo.v1153api1.sam.storage.flashcache;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that is used to right justify the cell text for the table displayed for the Flash Cache.
 */
public class FlashCacheCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Overriding the method to change the alignment of the text data based on the column.
     *
     * @param table reference to table.
     * @param value value of each field.
     * @param isSelected true if cell is selected,else false.
     * @param hasFocus true if the cell has focus,else false.
     * @param row row value.
     * @param column column value.
     * @return returns component.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        int columnIndex = table.convertColumnIndexToModel(column);
        switch (columnIndex)
        {
            case 1: // Controller Slot A
            case 2: // Controller Slot B
            case 3: // Total
            case 4:
                setHorizontalAlignment(SwingConstants.RIGHT);
                break;

            default:
                setHorizontalAlignment(SwingConstants.LEFT);
        }

        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
