/*
 * Renders a Pair cell as two left-aligned lines of HTML, the first element's text above the
 * second's, with a null element shown as the word null.
 */
package zaltevo.v0912api03.sam.volume;

import javax.swing.SwingConstants;

public class PairTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
   public PairTableCellRenderer() {
      super();
      setHorizontalAlignment(SwingConstants.LEFT);
   }

   /**
    * The value is cast to Pair, so this renderer fits only columns whose cells hold Pair values,
    * as the drive selection model gives in pairing mode.
    */
   protected void setValue(Object value) {
      ManualDriveSelectionTableModel.Pair pair =
         (ManualDriveSelectionTableModel.Pair) value;
      String carLabel = pair.getFirst() == null
         ? "null"
         : pair.getFirst().toString();
      String cdrLabel = pair.getSecond() == null
         ? "null"
         : pair.getSecond().toString();
      StringBuffer html = new StringBuffer();
      html.append("<html>");
      html.append(carLabel);
      html.append("<br>");
      html.append(cdrLabel);
      html.append("</html>");
      super.setValue(html.toString());
   }
}
