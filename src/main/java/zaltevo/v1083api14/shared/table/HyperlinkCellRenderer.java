/*
 * Renders a Hyperlink cell. A link with an action becomes a new HyperlinkButton matched to the
 * table's colors and enabled state. A link without an action, or any non-Hyperlink value, becomes
 * a centered plain label built by the superclass.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.shared.HyperlinkButton;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class HyperlinkCellRenderer extends DisablingTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        String name;
        if (value instanceof Hyperlink)
        {
            final Hyperlink link = (Hyperlink)value;
            Action action = link.getAction();
            if (action != null)
            {
                return buildHyperlink(action, t, isSelected);
            }

            name = link.toString();
        }
        else
        {
            // Non-Hyperlink values render as an empty label; when assertions are enabled, the
            // assert fails first.
            assert (false) : value;
            name = "";
        }

        final JLabel renderer = (JLabel)super.getTableCellRendererComponent(t, name, isSelected, hasFocus, row, col);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        return renderer;
    }

    /**
     * Builds a new button on every call. A selected cell gets the selection colors and is made
     * opaque so its background is painted; an unselected cell only receives the table background.
     */
    private Component buildHyperlink(final Action action, final JTable t, boolean isSelected)
    {
        final HyperlinkButton hyperlink = new HyperlinkButton(action);
        // The button follows the table's enabled state, so a disabled table shows a disabled link.
        hyperlink.setEnabled(t.isEnabled());
        if (isSelected)
        {
            hyperlink.setForeground(t.getSelectionForeground());
            hyperlink.setBackground(t.getSelectionBackground());
            hyperlink.setOpaque(true);
        }
        else
        {
            hyperlink.setBackground(t.getBackground());
        }

        hyperlink.setHorizontalAlignment(SwingConstants.CENTER);
        return hyperlink;
    }
}
