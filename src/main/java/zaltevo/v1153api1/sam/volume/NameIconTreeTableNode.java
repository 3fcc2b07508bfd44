/*
 * Tree-table node that carries an icon and a display name beside the inherited node data; the tree
 * cell renderer reads both, and each stays null until set.
 */
package zaltevo.v1153api1.sam.volume;

import javax.swing.Icon;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class NameIconTreeTableNode extends DefaultMutableTreeTableNode
{

  private Icon m_Icon;
  
  private String m_Name;


  public Icon getIcon() 
  {
    return m_Icon;
  } 
  
  public void setIcon(Icon icon) 
  {
    m_Icon = icon;
  }         
  
  public String getName() 
  {
    return m_Name;
  }
  
  public void setName(String name) 
  {
    m_Name = name;
  }
}
