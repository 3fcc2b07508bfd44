package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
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
 * Cell renderer that pays particular attention to System-specific icons.
 */
 
public class LogicalViewTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	boolean				m_Selected;
	StorageArrayFacade	m_Facade = null;
	JTree				m_Tree = null;
    JLabel 				m_WestLabel;
    JLabel              m_CenterLabel;
	private Color       m_TreeNodeSelectionColor = UIManager.getColor("textHighlight");
	private Border      m_FocusBorder = BorderFactory.createLineBorder( UIManager.getColor("Tree.selectionBorderColor") );
	
	/**
	 * Constructor.
	 * <br>The label text and icon are taken from the tree nodes.
	 * 
	 * @param facade StorageArrayFacade a Facade to a System object 
	 */
	public LogicalViewTreeCellRenderer(StorageArrayFacade facade)
	{
		m_Facade = facade;
		
		/* Set up our look.
		   First the panel. */
		setSize(10,10);
		
		setBackground(UIManager.getColor("window"));
		
		setLayout(new BorderLayout(3,0));
		
		/* The west will contain the icon. */
		m_WestLabel = new WorkaroundJLabel();
		add("West",m_WestLabel);

		/* Now the center.*/
		m_CenterLabel = new WorkaroundJLabel();
		add("Center",m_CenterLabel);

	}
	

	/**
	 * Setup the component for the renderer to use.
	 * <br>This method ensures that  the foreground, 
	 * background, text and font are set properly
	 * for drawing the passed-in tree.
	 * 
	 * @param tree JTree the tree we are drawing
	 * @param value Object user data 
	 * @param sel whether the drawing row is selected
	 * @param expanded whether the drawing row is expanded (does not apply)
	 * @param leaf whether the drawing row is a leaf node (does not apply)
	 * @param row the row being drawn
	 * @param hasFocus whether the drawing row has focus
	 * @return Component the component to render
	 */
	public Component getTreeCellRendererComponent(
									JTree tree,
		                            Object value,
		                            boolean sel,
		                            boolean expanded,
		                            boolean leaf,
		                            int row,
		                            boolean hasFocus)
	{
		/* The value contains our user data;
		   the node supplies the label text and icon. */
		Icon icon = null;
		m_Tree=tree;
		m_Selected = sel;
		boolean enabled = m_Tree.isEnabled();
		
		/* Set the fonts */
		m_WestLabel.setFont(tree.getFont());
		m_CenterLabel.setFont(tree.getFont());
		
		if( hasFocus )
		{
            setBorder( m_FocusBorder );
		}
		else
		{
            setBorder( null );
		}
        
		if(m_Selected == false)
		{
			setBackground(tree.getBackground());
			m_CenterLabel.setForeground(UIManager.getColor("textText"));
			m_WestLabel.setForeground(UIManager.getColor("textText"));
			m_CenterLabel.setIcon(null);

		}
		else	
		{
			setBackground(m_TreeNodeSelectionColor);
			m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
			m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
		}

		if(value instanceof AbstractLogicalViewTreeNode)
		{
			AbstractLogicalViewTreeNode myNode = (AbstractLogicalViewTreeNode)value;
			m_CenterLabel.setText(myNode.getLabel());		    		
			icon = myNode.getIcon();
			m_WestLabel.setIcon(icon);		
		}
		else
		{
			m_CenterLabel.setText(value.toString());
		}

		// Set the accessible name and description
		getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
		getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());
		

		/* Set the enabled state to match the tree. */
		m_WestLabel.setEnabled(enabled);
		m_CenterLabel.setEnabled(enabled);
		return this;
	}
	
	/**
	 * Returns the preferred size.
	 * <br>In our case this is just the size of the JPanel
	 * plus the width of the icon label
	 * plus 3 pixels for the gap.
	 * 
	 * @return Dimension the preferred size
	 */
	public Dimension getPreferredSize()
	{
		Dimension retDimension = super.getPreferredSize();
		int labelWidth;
	
		if(retDimension != null)
		{
			if(m_WestLabel.getIcon() == null)
			{
				retDimension = new Dimension(retDimension.width+3,
										 retDimension.height);
			}
			else
			{
				labelWidth = m_WestLabel.getPreferredSize().width;
				retDimension = new Dimension(retDimension.width+labelWidth+3,
										 retDimension.height);
			}
		}			 	
		return retDimension;
	}
	
	/**
		Changes the color used to draw tree node's background when they're selected.
		@param color Color
	*/
	public void setTreeNodeSelectionColor(Color color)
	{
		m_TreeNodeSelectionColor = color;
	}

}
