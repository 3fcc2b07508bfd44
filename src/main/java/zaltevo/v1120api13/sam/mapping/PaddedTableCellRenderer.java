package zaltevo.v1120api13.sam.mapping;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This renderer is a version of the DefaultTableCellRenderer that allows
 * some padding to be added into a table.  By default, the DefaultTableCellRenderer
 * will simply add one pixel of padding, and it really doesn't like to be
 * changed.
 */
public class PaddedTableCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Keeps the padding the DefaultTableCellRenderer would use for that side.
     */
    public final static int DEFAULT = -1;

    /**
     * Padding to add to the top of the cell.
     */
    private int             mi_Top;

    /**
     * Padding on the left hand side of the cell.
     */
    private int             mi_Left;

    /**
     * Padding on the bottom of the cell.
     */
    private int             mi_Bottom;

    /**
     * Padding on the right hand side of the cell.
     */
    private int             mi_Right;

    /**
     * Create a PaddedTableCellRenderer.  An input of DEFAULT keeps the
     * DefaultTableCellRenderer padding for that side.
     */
    public PaddedTableCellRenderer( int top, int left, int bottom, int right )
    {
        mi_Top = top;
        mi_Bottom = bottom;
        mi_Left = left;
        mi_Right = right;
    }

    /**
     * Get the Table Cell Renderer by simply calling the DefaultTableCellRenderer,
     * then adjust the resulting component.
     */
    public Component getTableCellRendererComponent( JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus,
                                                    int row, int column )
    {
       JComponent  jc = (JComponent)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

       /*
        *  We will make a border component out of whatever we are seen as having.
        */
       Insets      insets = jc.getInsets();
       int         top = (mi_Top == DEFAULT) ? insets.top : mi_Top;
       int         left = (mi_Left == DEFAULT) ? insets.left : mi_Left;
       int         bottom = (mi_Bottom == DEFAULT) ? insets.bottom : mi_Bottom;
       int         right = (mi_Right == DEFAULT) ? insets.right : mi_Right;

       jc.setBorder( BorderFactory.createEmptyBorder( top, left, bottom, right ) );
       return( jc );
    }
}
