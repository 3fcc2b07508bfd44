/*
 * Draws a Pair cell as a left-aligned two-line HTML label, first value above second, with a null
 * value shown as the text null; a value that is not a Pair fails the cast in setValue.
 */
package zaltevo.v0912api02.sam.volume;

import javax.swing.table.DefaultTableCellRenderer;

public class PairTableCellRenderer extends DefaultTableCellRenderer 
{

   public PairTableCellRenderer()
   {
      super();
      this.setHorizontalAlignment( LEFT );
   }

   protected void setValue( Object value )
   {
      ManualDriveSelectionTableModel.Pair pair = ( ManualDriveSelectionTableModel.Pair ) value;
      String first = pair.getFirst() == null ? "null" : pair.getFirst().toString();
      String second = pair.getSecond() == null ? "null" : pair.getSecond().toString();
      super.setValue(
            new StringBuffer()
               .append( "<html>" )
               .append( first )
               .append( "<br>" ).
               append( second )
               .append( "</html>")
               .toString() );
   }
}
