package zaltevo.v1084api04.shared.table;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;

/**
 * Capacity difference cell renderer.
 *
 */
public class CapacityDifferenceCellRenderer extends NumericCellRenderer {

    /**
     * Get the table cell renderer component.
     * @param table the JTable
     * @param value value to assign to the cell at [row, column]
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row row of value to render
     * @param column column of value to render
     * @return component the renderer
     */
    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        String label = (value == null) ? "" : value.toString();	

        if (value instanceof Capacity) {
            Capacity capacity = (Capacity)value;
            if (capacity.getCapacity() < 0 && capacity.isNegativeValid()) {
                label =
                    MessageFormat.format(Resource.getString("CAPACITY_DIFFERENCE_NEGATIVE_FORMAT"), label);
            }
        }

        return super.getTableCellRendererComponent(table, label, isSelected, hasFocus, row, column);
    }

}
