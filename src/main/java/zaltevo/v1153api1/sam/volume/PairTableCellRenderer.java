/*
 * Draws a pair value as two stacked lines in one table cell using Swing's HTML label support, and
 * aligns the text by column index.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PairTableCellRenderer
                extends DefaultTableCellRenderer
{

protected void setValue(Object value)
{
ManualDriveSelectionTableModel.Pair pair = (ManualDriveSelectionTableModel.Pair)value;


// A null pair or null part shows the word null, so a pair of 5 and null becomes
// <html>5<br>null</html>.
String first = "null";

if (pair!=null && pair.getFirst()!=null)
first = pair.getFirst().toString();

String second = "null";
if (pair!=null && pair.getSecond()!=null) 
second = pair.getSecond().toString();

super.setValue("<html>"+first+"<br>"+second+"</html>");

} // setValue

public Component getTableCellRendererComponent(JTable table, 
		       Object value, 
		       boolean isSelected, 
		       boolean isFocused, 
		       int row, 
		       int column)
  {
    // Column 10 is centred, column 9 is left-aligned and all others are right-aligned; alignment
    // is set on every call because one renderer instance is reused across cells.
    if (column==10)
      setHorizontalAlignment(SwingConstants.CENTER);
    else if (column==9)
      setHorizontalAlignment(SwingConstants.LEFT);
    else
      setHorizontalAlignment(SwingConstants.RIGHT);

    return super.getTableCellRendererComponent(table, 
					       value, 
					       isSelected, 
					       isFocused, 
					       row, 
					       column);
  }
} // CLASS PairTableCellRenderer
