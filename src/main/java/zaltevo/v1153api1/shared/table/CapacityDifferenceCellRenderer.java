package zaltevo.v1153api1.shared.table;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;

public class CapacityDifferenceCellRenderer extends NumericCellRenderer
{

  /**
   * Returns the component used for drawing the cell.  This method is
   * used to configure the renderer appropriately before drawing.
   * 
   * @param table  the <code>JTable</code> that is asking the
   *                 renderer to draw; can be <code>null</code>
   * @param value  the value of the cell to be rendered.  It is
   *                 up to the specific renderer to interpret
   *                 and draw the value.  For example, if
   *                 <code>value</code>
   *                 is the string "true", it could be rendered as a
   *                 string or it could be rendered as a check
   *                 box that is checked.  <code>null</code> is a
   *                 valid value
   * @param isSelected is the cell selected
   * @param isFocused   true if the cell has focus
   * @param row the row index of the cell being drawn.  When
   *                 drawing the header, the value of
   *                 <code>row</code> is -1
   * @param column the column index of the cell being drawn
   * 
   * @return the component used for drawing the cell.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean isFocused, int row, int column)
  {
    String stringValue = value == null ? "" : value.toString();
    if (value instanceof Capacity) {
      final Capacity capacity = (Capacity) value;
      if (capacity.getCapacity() < 0 && capacity.isNegativeValid()) {
        stringValue = MessageFormat.format(Resource
            .getString("CAPACITY_DIFFERENCE_NEGATIVE_FORMAT"), stringValue);
      }
    }
    return super.getTableCellRendererComponent(table, stringValue, isSelected,
        isFocused, row, column);
  }
  
}
