/*
 * Shows a cell holding a pair of values as two lines, the first above the second, by wrapping both
 * in HTML with a line break. It also sets the horizontal alignment from the column index before
 * handing off to the default renderer, whose getTableCellRendererComponent calls the overridden
 * setValue with the cell value.
 */
package zaltevo.v1080api06.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * PairTableCellRenderer renders pairs of values in the ManualDriveSelectionTable
 *
 */
public class PairTableCellRenderer extends DefaultTableCellRenderer
{
   
  /**
   * Formats both values of the pair on two lines
   * @param obj 
   */
   protected void setValue(Object obj)
   {
      // The cell value must be a Pair: any other type throws ClassCastException, and a null value
      // throws NullPointerException on the next line.
      ManualDriveSelectionTableModel.Pair p = (ManualDriveSelectionTableModel.Pair)obj;
      // A null member is shown as the literal text "null" rather than left blank.
      String first = ( p.getFirst() == null) ? "null": p.getFirst().toString();
      String second = ( p.getSecond() == null) ? "null": p.getSecond().toString();
      
      super.setValue("<html>" + first + "<br>" + second + "</html>");
   }
   
   
   public Component getTableCellRendererComponent(  JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column)
   {

     // The column argument is the view index, so these alignments follow the column's on-screen
     // position: index 8 is centred, 7 is left-aligned and every other index is right-aligned.
     if (column == 8)
     {
       setHorizontalAlignment(SwingConstants.CENTER);
     }
     else if (column == 7)
     {
       setHorizontalAlignment(SwingConstants.LEFT);
     }
     else
     {
       setHorizontalAlignment(SwingConstants.RIGHT);
     }
     return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

   } // getTableCellRendererComponent
   
   
}
