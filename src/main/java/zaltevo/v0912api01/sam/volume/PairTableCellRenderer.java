/*
 * Shows a model pair as two lines in one left-aligned cell by wrapping both values in HTML around
 * a line break.
 */
package zaltevo.v0912api01.sam.volume;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PairTableCellRenderer extends DefaultTableCellRenderer {
  
    public PairTableCellRenderer()
    {
      
      super(); 
      
      this.setHorizontalAlignment(SwingConstants.LEFT);
    }
    
    protected void setValue(Object value) {
      ManualDriveSelectionTableModel.Pair pair = 
          (ManualDriveSelectionTableModel.Pair)value;
      // A missing member is shown as the text null instead of failing, so a pair of disk1 and null
      // displays disk1 above null.
      String text1 = (pair.getFirst() == null) ? "null" : pair.getFirst().toString();
      String text2 = (pair.getSecond() == null) ? "null" : pair.getSecond().toString(); 
      String htmlSourceForCell = 
        new StringBuffer().append("<html>").append(text1).append("<br>").append(text2).append("</html>").toString();
      
      super.setValue(htmlSourceForCell);
    }
    
} // end class PairTableCellRenderer
