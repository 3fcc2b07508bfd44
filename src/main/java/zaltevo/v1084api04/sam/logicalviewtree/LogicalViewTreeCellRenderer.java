/*
 * Draws each Logical view tree cell with one reused panel that holds an icon label on the west and
 * a text label in the center. The JTree calls getTreeCellRendererComponent for each row it paints.
 * That call sets the shared labels from the node value and from the row's selection, focus and
 * enabled state, then returns the same panel. getPreferredSize widens the panel to make room for
 * the icon. setTreeNodeSelectionColor changes the background that later calls use for selected
 * rows.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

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
 * Renders the nodes of the Logical view tree as an icon label and a text label.
 */
public class LogicalViewTreeCellRenderer extends JPanel implements TreeCellRenderer
{

    /**
     * Selection state of the row most recently configured; each render call overwrites it.
     */
    boolean m_Selected;
    StorageArrayFacade m_Facade = null;
    JTree m_Tree = null ;
    JLabel m_WestLabel = null;
    JLabel m_CenterLabel = null;

    /**
     * Starts as the look-and-feel highlight color read at construction; setTreeNodeSelectionColor
     * can replace it.
     */
    private Color m_TreeNodeSelectionColor = UIManager.getColor("textHighlight");
    private Border m_FocusBorder = BorderFactory.createLineBorder(
                                UIManager.getColor("Tree.selectionBorderColor"));

    public LogicalViewTreeCellRenderer( StorageArrayFacade facade)
    {
        m_Facade = facade;

        setSize( 10, 10);
        setBackground( UIManager.getColor( "window"));

        // The 3-pixel horizontal gap keeps the icon label apart from the text label.
        setLayout( new BorderLayout(3, 0));

        // Create the West label.
        m_WestLabel = new WorkaroundJLabel();
        add( BorderLayout.WEST, m_WestLabel);

        // Create the Center label.
        m_CenterLabel = new WorkaroundJLabel();
        add( BorderLayout.CENTER, m_CenterLabel);

    } // LogicalViewTreeCellRenderer


    /**
     * The same panel serves every row, so per-row properties such as border, colors, fonts, text
     * and enabled state are set again on each call instead of being left over from the previous
     * row.
     */
    public Component getTreeCellRendererComponent( JTree tree,
                                                  Object value,
                                                  boolean selected,
                                                  boolean hierExpanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus )
    {
        Object userObject = null;

        m_Tree = tree ;

        m_Selected = selected;
        // Check to make sure the tree hasn't been disabled via a dialog
        // before we set this on the JLabels.
        boolean treeEnabled = m_Tree.isEnabled();

        // Set the font for the labels based on the tree's font.
        m_WestLabel.setFont( tree.getFont());
        m_CenterLabel.setFont( tree.getFont());

        // Set a border around the component to make it more visible.
        if ( hasFocus )
        {
            // Only the focused row gets the line border; other rows clear it so an earlier row's
            // border does not carry over.
            this.setBorder( m_FocusBorder );
        }
        else
        {
            this.setBorder( null ) ;
        }


        if ( !m_Selected )
        {
            this.setBackground( tree.getBackground());

            m_CenterLabel.setForeground( UIManager.getColor("textText"));
            m_WestLabel.setForeground( UIManager.getColor("textText"));
            m_CenterLabel.setIcon( null);
        }
        else
        {
            // Selected rows use the configurable selection color, and both labels switch to the
            // highlight text color.
            this.setBackground( m_TreeNodeSelectionColor );

            m_CenterLabel.setForeground( UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground( UIManager.getColor("textHighlightText"));
        }

        // Tree nodes supply their own label and icon; any other value is shown as its toString
        // text.
        if (value instanceof AbstractLogicalViewTreeNode)
        {
            AbstractLogicalViewTreeNode curNode = (AbstractLogicalViewTreeNode)value;

            m_CenterLabel.setText( curNode.getLabel());

            Icon icon = curNode.getIcon();
            m_WestLabel.setIcon( icon);
        }
        else
        {
            m_CenterLabel.setText( value.toString());
        }

        // The panel copies its accessible name and description from the text label, so assistive
        // tools read the node text.
        getAccessibleContext().setAccessibleName(
                m_CenterLabel.getAccessibleContext().getAccessibleName());
        getAccessibleContext().setAccessibleDescription(
                m_CenterLabel.getAccessibleContext().getAccessibleDescription());

        // The labels follow the tree's enabled state, so a tree disabled by a dialog paints its
        // rows as disabled.
        m_WestLabel.setEnabled( treeEnabled);
        m_CenterLabel.setEnabled( treeEnabled);

        return this;
    } // getTreeCellRendererComponent


    /**
     * Method getPreferredSize
     *
     * @return the preferred size for this component.
     */
    public Dimension getPreferredSize()
    {
        // Adds 3 pixels, plus the icon label's preferred width when an icon is set, and keeps the
        // height. For example, a base width of 80 with a 16-pixel icon label gives 99; with no
        // icon it gives 83.
        Dimension dimension = super.getPreferredSize();
        if ( dimension != null )
        {
            if ( m_WestLabel.getIcon() == null )
            {
                dimension = new Dimension( (dimension.width + 3), dimension.height);
            }
            else
            {
                Dimension iconDimension = m_WestLabel.getPreferredSize();
                dimension = new Dimension( (dimension.width + iconDimension.width + 3),
                                        dimension.height );
            }
        }
        return dimension;
    }

    /**
     * Allow the Tree node selection color to be set for this Renderer.
     */
    public void setTreeNodeSelectionColor(Color nodeSelectionColor)
    {
        m_TreeNodeSelectionColor = nodeSelectionColor;
    }
}
