/*
 * Renders tree-table nodes by showing each node's own stored icon and name, with colours taken
 * from the look-and-feel defaults according to selection; it never calls the superclass renderer
 * method, so the default label setup is not applied.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NameIconTreeTableCellRenderer extends DefaultTreeCellRenderer
{
  public NameIconTreeTableCellRenderer()
  {
      super();
  }

  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean selected,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus)
  {
    NameIconTreeTableNode namedTreeTableNode = null;
    if (value == null)
    {
      return (null);
    }
    else
    {
      if (value instanceof NameIconTreeTableNode)
      {
        // Unselected rows take the tree's background, while selected rows use the look-and-feel
        // highlight colour pair.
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
        namedTreeTableNode = (NameIconTreeTableNode) value;
        setIcon(namedTreeTableNode.getIcon());
        setText(namedTreeTableNode.getName());
        // Opaque so the background set above is actually painted.
        setOpaque(true);
      }
    }
    return(this);
  }
}
