package zaltevo.v1084api04.sam.volume;

import javax.swing.Icon;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * Name Icon Tree Table Node
 */
public class NameIconTreeTableNode extends DefaultMutableTreeTableNode
{
    private Icon m_Icon;
    private String m_Name;
    
    /**
     * Returns the icon for this node. 
     * 
     * @return m_Icon instance variable.
     */
    public Icon getIcon()
    {
        return m_Icon;
    }

    /**
     * Sets the icon for this node.
     * 
     * @param icon the icon for this node.
     */
    public void setIcon(Icon icon)
    {
        m_Icon = icon;
    }

    /**
     * Returns the name of this node.
     * 
     * @return m_Name instance variable.
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * Sets the name of this node.
     * 
     * @param name the name of this node.
     */
    public void setName(String name)
    {
        m_Name = name;
    }
    
}
