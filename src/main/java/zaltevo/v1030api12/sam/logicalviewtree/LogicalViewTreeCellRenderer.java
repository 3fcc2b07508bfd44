package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/**
  * Cell renderer for the LogicalViewTree that shows the node icon to the
  * left of the node label.
  *
  * @see               LogicalViewTree
  */
public class LogicalViewTreeCellRenderer
   extends JPanel
   implements TreeCellRenderer
{
   boolean m_Selected;
   
   StorageArrayFacade m_Facade = null;

   JTree m_Tree = null;

   JLabel m_WestLabel;

   JLabel m_CenterLabel;
   
   final Icon m_AssociatedIcon = Resource.getIcon(getClass(), "ICON_ASSOCIATION");

  private  Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));


   //--------------------------------------------------------------------------
   // Constructors

   /**
     * Constructor.
     */
   public LogicalViewTreeCellRenderer(StorageArrayFacade jal)
   {
      super();
      m_Facade = jal;
      setSize(10,10);
      setBackground( UIManager.getColor("window"));
      setLayout(new BorderLayout(3, 0));
      
      m_WestLabel = new WorkaroundJLabel();
      add("West", m_WestLabel);
      
      m_CenterLabel = new WorkaroundJLabel();
      add("Center", m_CenterLabel);
   }


   //--------------------------------------------------------------------------
   // PUBLIC methods

   /**
     * Set up the cell renderer for the specified node contained
     * in the specified tree.
     *
     * The node's label is displayed in the tree.
     *
     * @param tree          Parent tree for the current node.
     * @param value         Current node.
     * @param selected      true if node is selected, false otherwise.
     * @param expanded      true if node is expanded, false otherwise.
     * @param leaf          true if node is a leaf node, false otherwise.
     * @param row           Current row in the tree display.
     * @param hasFocus      true if node has the focus, false otherwise.
     * @return              The cell renderer component used.
     * @see                 AbstractLogicalViewTreeNode#getLabel
     */
  public Component getTreeCellRendererComponent( JTree tree,
             Object      value,
             boolean     selected,
             boolean     expanded,
             boolean     leaf,
             int         row,
             boolean     hasFocus)
   {
      m_Tree = tree;
      m_Selected = selected;
      Icon icon = null;
			boolean enabled = m_Tree.isEnabled();

      m_WestLabel.setFont(m_Tree.getFont());
      m_CenterLabel.setFont(m_Tree.getFont());
      
      if (hasFocus)
      {
      	setBorder(m_FocusBorder);
      }
      else
      {
      	 setBorder(null);
      }
      
      if (m_Selected == false)
      {
      	setBackground(m_Tree.getBackground());
      	m_CenterLabel.setForeground( UIManager.getColor("textText"));
      	m_WestLabel.setForeground( UIManager.getColor("textText"));
      	m_CenterLabel.setIcon(null);
      }
      else
      {
      	setBackground( UIManager.getColor("textHighlight"));
      	m_CenterLabel.setForeground( UIManager.getColor("textHighlightText"));
      	m_WestLabel.setForeground( UIManager.getColor("textHighlightText"));
      	m_CenterLabel.setIcon(null);
      }

      // Logical view nodes show their label and icon; any other value
      // shows its string form
      if (value instanceof AbstractLogicalViewTreeNode)
      {
         AbstractLogicalViewTreeNode curNode = (AbstractLogicalViewTreeNode) value;
      	m_CenterLabel.setText(curNode.getLabel());
         icon = curNode.getIcon();
         
         if (curNode.isAssociated())
         {
         	m_CenterLabel.setIcon(m_AssociatedIcon);
         }
         
         m_WestLabel.setIcon(icon);
      }
      else
      {
      	m_CenterLabel.setText(value.toString());
      }
      getAccessibleContext().setAccessibleName(
         m_CenterLabel.getAccessibleContext().getAccessibleName());
      getAccessibleContext().setAccessibleDescription(
         m_CenterLabel.getAccessibleContext().getAccessibleDescription());
         
         
			m_WestLabel.setEnabled(enabled);
			m_CenterLabel.setEnabled(enabled);



      return this;
   }


   public Dimension getPreferredSize()
   {
      Dimension size = super.getPreferredSize();
      
    if (size != null)
      {
         if (m_WestLabel.getIcon() == null)
         {
            size = new Dimension(size.width + 3, size.height);
         }
         else
         {
            int iconWidth = m_WestLabel.getPreferredSize().width;
            
            size = new Dimension(size.width + iconWidth + 3, size.height);
         }
      }
      
      return  size;
   }
}
