/*
 * Draws mapping table cells with the default label renderer. It adds the mapped volume icon and
 * left alignment on the volume name column and centres every other column.
 */
package zaltevo.v1015api00.sam.mapping;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** CellRenderer for the mapping table. */ 
public class MappingTableRenderer extends DefaultTableCellRenderer
{
    private final Icon m_MappingIcon;
    
	public MappingTableRenderer()
	{
		// Loaded once and reused for every name cell this renderer draws.
		m_MappingIcon = Resource.getIcon( getClass(), "ICON_MAPPED_VOLUME_NODE" );
	}
	
	/** Returns the component to render. */
    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row, 
                                                    int column) 
    {
        super.getTableCellRendererComponent( table,
                                             value,
                                             isSelected,
                                             hasFocus,
                                             row,
                                             column );
        
        // One renderer instance paints every cell, so both branches set the icon and alignment.
        // Without the else branch, a name cell's icon and left alignment would carry over into
        // whatever cell is drawn next.
        if( column == MappingTableModel.VOLUME_NAME_COLUMN )
        {
            setIcon( m_MappingIcon );
            setHorizontalAlignment( JLabel.LEFT );
        }    
        else
        {
            setIcon( null );
            setHorizontalAlignment( JLabel.CENTER );
        }
        
        return this; 
    }
    
}
