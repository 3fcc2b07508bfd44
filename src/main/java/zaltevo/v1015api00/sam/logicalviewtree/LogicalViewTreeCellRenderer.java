/*
 * Draws each logical view tree row as a panel with the node's icon on the west and its label text
 * in the center. JTree calls getTreeCellRendererComponent once per row it paints, and this one
 * panel is reconfigured each time (border, colors, text, icons, enabled state) and returned. So
 * any setting must be made on every call, or it carries over from the previous row.
 * getPreferredSize then widens the panel by the layout gap and, when there is an icon, by the icon
 * label's width.
 */
package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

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

public class LogicalViewTreeCellRenderer extends JPanel implements TreeCellRenderer {
    boolean m_Selected;
    StorageArrayFacade m_Facade = null;

    JTree m_Tree = null;

    JLabel m_WestLabel;
    JLabel m_CenterLabel;

    /**
     * Loaded once and put in the center label only for rows whose node reports it is associated.
     */
    final Icon m_AssociatedIcon = Resource.getIcon(this.getClass(), "ICON_ASSOCIATION");

    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

    public LogicalViewTreeCellRenderer(StorageArrayFacade sa) {

        m_Facade = sa;
        setSize(10,10);

        setBackground(UIManager.getColor("window"));

        // The 3-pixel horizontal gap between the two labels is the same 3 that getPreferredSize
        // adds.
        setLayout(new BorderLayout(3,0));

        m_WestLabel = new WorkaroundJLabel();
        add("West" ,  m_WestLabel);

        m_CenterLabel = new WorkaroundJLabel();
        add("Center" , m_CenterLabel);
    }

    /**
    * Sets the value of the current tree cell to <code>value</code>.
    * If <code>selected</code> is true, the cell
    * will be drawn as if selected. If <code>expanded</code> is true the
    * node is currently expanded and if <code>leaf</code> is true the
    * node represets a leaf an if <code>hasFocus</code> is true the node
    * currently has focus. <code>tree</code> is the JTree the receiver is being
    * configured for.
    */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        AbstractLogicalViewTreeNode r = null;

        m_Tree = tree;

        m_Selected = selected;

        boolean enabled = m_Tree.isEnabled();

        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());

        // Only the focused row gets the line border; the border is cleared otherwise because the
        // same panel is reused for every row.
        if(hasFocus) {
            setBorder(m_FocusBorder);
        }
        else {
            setBorder(null);
        }


        if(!m_Selected) {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));

            // The center icon is cleared in both branches so an association icon from an earlier
            // row is not drawn again; it is set back only for associated nodes.
            m_CenterLabel.setIcon(null);
        }
        else {
            setBackground(UIManager.getColor("textHighlight"));
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));

            m_CenterLabel.setIcon(null);
        }

        if(value instanceof AbstractLogicalViewTreeNode) {
            r = (AbstractLogicalViewTreeNode) value;

            m_CenterLabel.setText(r.getLabel());
            Icon ic = r.getIcon();
            if(r.isAssociated()) {
                m_CenterLabel.setIcon(m_AssociatedIcon);
            }
            m_WestLabel.setIcon(ic);
        }else{
            // Other values are shown by their toString text.
            m_CenterLabel.setText(value.toString());
        }

        // Copying the center label's accessible name and description onto the panel lets assistive
        // tools read the row's text.
        getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
        getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());

        // Labels are greyed whenever the tree itself is disabled.
        m_WestLabel.setEnabled(enabled);
        m_CenterLabel.setEnabled(enabled);

        return this;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();

        // Example: a super width of 100 with a 16-pixel icon label gives 100 + 16 + 3 = 119; with
        // no icon it gives 103.
        if(d != null) {
            if(m_WestLabel.getIcon() == null) {
                d = new Dimension(d.width + 3, d.height);
            }
            else {
                int iconWidth  = m_WestLabel.getPreferredSize().width;

                d = new Dimension(d.width + iconWidth + 3, d.height);
            }
        }

        return d;
    }
}
