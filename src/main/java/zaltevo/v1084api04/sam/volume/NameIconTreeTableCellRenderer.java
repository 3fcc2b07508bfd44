/*
 * A Swing tree renderer that draws NameIconTreeTableNode values with their icon and name, using
 * UI-default text or highlight colors depending on selection.
 */
package zaltevo.v1084api04.sam.volume;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Name Icon Tree Table Cell Renderer
 */
public class NameIconTreeTableCellRenderer extends DefaultTreeCellRenderer
{    
    /** {@inheritDoc} */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,	
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // A null value yields no component at all.
        if(value==null) 
        {
            return null;
        }
        // For other value types the renderer is returned unchanged and still shows whatever was
        // set for the previous cell.
        if(value instanceof NameIconTreeTableNode)
        {
            
            if (!selected) 
            {
                setBackground(tree.getBackground());
                setForeground(UIManager.getColor("textText"));
            }
            else 
            {
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            }
            final NameIconTreeTableNode node = (NameIconTreeTableNode)value;
            
            setIcon(node.getIcon());
            
            setText(node.getName());
            
            // Opaque, so the background chosen above is actually painted.
            setOpaque(true);

        }
        return this;
    }
    
}
