package zaltevo.v1153api1.sam.mapping;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is used to wrap around the JTable's CellRenderer to set the padding of the cells.
 * A side given as DEFAULT keeps the padding the component already has.
 */
public class PaddedTableCellRenderer extends DefaultTableCellRenderer
{
    public static final int DEFAULT = -1;
    
    private int mi_Top      = 0;
    private int mi_Left     = 0;
    private int mi_Bottom   = 0;
    private int mi_Right    = 0;
    
    public PaddedTableCellRenderer( int top, int left, int bottom, int right )
    {
        mi_Top = top;
        mi_Bottom = bottom;
        mi_Left = left;
        mi_Right = right;
    }
    
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        JComponent cellComp =  (JComponent)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        
        Insets compInsets = cellComp.getInsets();
        int top = mi_Top == DEFAULT ? compInsets.top : mi_Top,
        left = mi_Left == DEFAULT ? compInsets.left: mi_Left,
        bottom = mi_Bottom == DEFAULT ? compInsets.bottom : mi_Bottom,
        right = mi_Right == DEFAULT ? compInsets.right : mi_Right;
        
        cellComp.setBorder( BorderFactory.createEmptyBorder( top, left, bottom, right ) );
        
        return cellComp;
    }
}
