/*
 * Swing tree cell renderer that draws each node as a panel, with the node's icon in a left label
 * and its text in a center label; associated nodes also get a shared association icon beside the
 * text. getTreeCellRendererComponent reconfigures and returns this same panel for every row, so
 * each setting it makes (border, colors, text, icons) must be set again on each call.
 * getPreferredSize then pads the width depending on whether the left label holds an icon.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

public class LogicalViewTreeCellRenderer extends JPanel implements TreeCellRenderer {

    StorageArrayFacade m_Facade = null;
    JTree m_Tree = null;
    /**
     * Selection state of the row most recently configured.
     */
    boolean m_Selected;

    // Label for displaying the node's icon
    JLabel m_WestLabel;

    // Label for displaying string curValue
    JLabel m_CenterLabel;

    // Icon to be used for nodes that are associated with another nodes
    final Icon m_AssociatedIcon = Resource.getIcon(getClass(), "ICON_ASSOCIATION");

    /**
     * Border color is read from the look and feel once, at construction; the border is shown only
     * on the focused row.
     */
    private Border m_FocusBorder = BorderFactory.createLineBorder(
            UIManager.getColor("Tree.selectionBorderColor"));

    public LogicalViewTreeCellRenderer(StorageArrayFacade facade) {
        super();

        m_Facade = facade;

        setSize(10, 10);
        setBackground(UIManager.getColor("window"));

        // The 3 pixel horizontal gap separates the icon label from the text label.
        setLayout(new BorderLayout(3, 0));

        m_WestLabel = new WorkaroundJLabel();
        add("West", m_WestLabel);

        m_CenterLabel = new WorkaroundJLabel();
        add("Center", m_CenterLabel);
    }

    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        Rectangle rectCenterLabel = null;
        m_Tree = tree;
        m_Selected = selected;
        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());

        if (hasFocus){
            setBorder(m_FocusBorder);
        }
        else{
            setBorder(null);
        }

        // Colors are chosen from look-and-feel keys so the selected row stands out.
        if (!m_Selected){
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));
            m_CenterLabel.setIcon(null);
        }
        else{
            setBackground(UIManager.getColor("textHighlight"));
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
        }

        if (value instanceof AbstractLogicalViewTreeNode) {
	        AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)value;
            m_CenterLabel.setText(node.getLabel());

            Icon nodeIcon = node.getIcon();

            // Reset explicitly for non-associated nodes, because the shared panel still holds the
            // previous row's icon.
            if (node.isAssociated())
                m_CenterLabel.setIcon(m_AssociatedIcon);
            else
                m_CenterLabel.setIcon(null);

            m_WestLabel.setIcon(nodeIcon);
        }
        else {
            // Non-node values fall back to their string form, so value must not be null here.
            m_CenterLabel.setText(value.toString());
        }
        // Copying the text label's accessible name and description lets assistive tools read the
        // row's text from the panel itself.
        getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
        getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());

        return this;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();

        // With a super width of 100 and a 16 pixel wide left label, the result is 100 + 16 + 3 =
        // 119; with no icon it is 103.
        if (d != null) {
            if (m_WestLabel.getIcon() == null)
                d = new Dimension(d.width + 3, d.height);
            else {
                Dimension caljt = m_WestLabel.getPreferredSize();
                int width = caljt.width;
                d = new Dimension(d.width + width + 3, d.height);
            }
        }
        return d;
    }
}
