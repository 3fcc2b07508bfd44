/*
 * Renders a cell whose value is a ManualDriveSelectionTableModel.Pair as two HTML lines, first
 * element above second, with a null element shown as the text "null"; column 4 is centered and
 * every other column right-aligned.
 */
package zaltevo.v1030api12.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PairTableCellRenderer extends DefaultTableCellRenderer
{    
    protected void setValue(Object value)
    {
        ManualDriveSelectionTableModel.Pair pair = (ManualDriveSelectionTableModel.Pair)value;
        // The "<html>" wrapper lets the label honour the "<br>", so both values stay visible in
        // one cell.
        String text1 = pair.getFirst() == null  ? "null" : pair.getFirst().toString();
        String text2 = pair.getSecond() == null ? "null" : pair.getSecond().toString();
        super.setValue("<html>" + text1 + "<br>" +  text2 + "</html>");
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                         boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The alignment is set on every call because the same renderer component is reused for all
        // cells, so a previous cell's alignment would otherwise carry over.
        switch (column)
        {            
            case 4:
                setHorizontalAlignment(CENTER);
                break;
            default:
                setHorizontalAlignment(RIGHT);
                break;
        }
        return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
    }
}
