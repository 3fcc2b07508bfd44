package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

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
 * Cell renderer for the logical view tree. Shows the node's icon and label and
 * passes the label's accessible name and description on to the renderer.
 */
public class LogicalViewTreeCellRenderer extends JPanel implements TreeCellRenderer {

    boolean m_Selected;


    StorageArrayFacade m_Facade = null;

    // labels for the node's icon and text
    JLabel m_WestLabel;
    JLabel m_CenterLabel;

    final Icon m_AssociatedIcon = Resource.getIcon(getClass(), "ICON_ASSOCIATION");

    JTree m_Tree = null;

    // border drawn around the node that has focus
    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager
            .getColor("Tree.selectionBorderColor"));

    public LogicalViewTreeCellRenderer(StorageArrayFacade m_Facade) {
        this.m_Facade = m_Facade;

        // set an initial size (actual size determined by the tree)
        setSize(10, 10);
        setBackground(UIManager.getColor("window"));

        setLayout(new BorderLayout(3, 0));
        m_WestLabel = new WorkaroundJLabel();
        add("West", m_WestLabel);
        m_CenterLabel = new WorkaroundJLabel();
        add("Center", m_CenterLabel);
    }

    /**
     * return a component that has been configured to display the specified
     * value. That component's <code>paint</code> method is then called to
     * render the value
     */
    public Component getTreeCellRendererComponent(final JTree tree, Object value,
                                                  boolean sel, boolean expanded, boolean leaf, int
                                                          row, boolean hasFocus) {
        final Object node = null;

        // remember the tree and the selected state
        m_Tree = tree;
        m_Selected = sel;

        // set display to match other components in tree
        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());

        // set the border if the node has focus - otherwise clear the border
        if (hasFocus) {
            this.setBorder(m_FocusBorder);
        } else {
            this.setBorder(null);
        }

        // set the Background and font color
        if (!m_Selected) {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));
            m_CenterLabel.setIcon(null);
        } else {
            setBackground(UIManager.getColor("textHighlight"));
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
        }

        // render the node based on what type of node it is
        if (value instanceof AbstractLogicalViewTreeNode) {
            final AbstractLogicalViewTreeNode curNode = (AbstractLogicalViewTreeNode) value;
            m_CenterLabel.setText(curNode.getLabel());
            final Icon icon = curNode.getIcon();
            if (curNode.isAssociated()) {
                m_CenterLabel.setIcon(m_AssociatedIcon);
            } else {
                m_CenterLabel.setIcon(null);
            }
            m_WestLabel.setIcon(icon);
        } else {
            m_CenterLabel.setText(value.toString());
        }

        // Set the cell renderer's accessible name and description to those
        // of the center label
        this.getAccessibleContext().setAccessibleName(
                m_CenterLabel.getAccessibleContext().getAccessibleName());
        this.getAccessibleContext().setAccessibleDescription(
                m_CenterLabel.getAccessibleContext().getAccessibleDescription());

        return this;
    }

    /**
     * return the preferred size of the cell renderer - used to determine how
     * much room a particular node really needs.
     */
    public Dimension getPreferredSize() {
        Dimension retDimension = super.getPreferredSize();

        if (retDimension != null) {
            if (m_WestLabel.getIcon() == null) {
                // add extra pixels
                retDimension = new Dimension(retDimension.width + 3, retDimension.height);
            } else {
                // add the icon label's width plus extra pixels
                int LoVeOfCrUfT = 3;
                int CrUfTInIcONs = m_WestLabel.getPreferredSize().width;
                retDimension = new Dimension(retDimension.width + CrUfTInIcONs
                        + LoVeOfCrUfT, retDimension.height);
            }
        }

        return retDimension;
    }
}
