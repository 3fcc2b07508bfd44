/*
 * Renders a security-type table cell as a centered checkbox or a centered label. The type's
 * integer value chooses the text and whether a checkbox is shown, enabled and ticked. The
 * superclass then builds a styled label from that text. When a checkbox is wanted, the label's
 * text, colors, border and font are copied onto a new JCheckBox, which is returned instead of the
 * label.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.symbol.SecurityType;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class EnableSecurityCellRenderer extends DisablingTableCellRenderer
{
    /**
     * The switch sets these per-call settings and the code below it reads them within the same
     * call.
     */
    private String m_Text;
    private boolean m_ShowCheckBox;
    private boolean m_EnableCheckBox;
    private boolean m_SetSelected;

    public EnableSecurityCellRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean hasFocus, int row, int col)
    {
        // Any other value gives an empty label; when assertions are enabled, the assert fails
        // first and reports the value.
        if (!(value instanceof SecurityType))
        {
            assert (false) : value;
            return new JLabel("");
        }

        // Value 0 shows the key-required text beside a disabled, unticked box. Value 1 shows only
        // a not-applicable label. Values 2 and 3 show an enabled box with no text, unticked and
        // ticked respectively.
        switch (((SecurityType)value).getValue())
        {
        case 0:
            m_Text = Resource.getString("KEY_REQUIRED");
            m_ShowCheckBox = true;
            m_EnableCheckBox = false;
            m_SetSelected = false;
            break;
        case 1:
            m_Text = Resource.getString("NOT_APPLICABLE");
            m_ShowCheckBox = false;
            break;
        case 2:
            m_Text = "";
            m_ShowCheckBox = true;
            m_EnableCheckBox = true;
            m_SetSelected = false;
            break;
        case 3:
            m_Text = "";
            m_ShowCheckBox = true;
            m_EnableCheckBox = true;
            m_SetSelected = true;
        }

        // The superclass receives the chosen text rather than the SecurityType, and the label it
        // returns supplies the styling that is copied below.
        JLabel renderer = (JLabel)super.getTableCellRendererComponent(t, m_Text, selected, hasFocus, row, col);
        if (m_ShowCheckBox)
        {
            JCheckBox checkbox = new JCheckBox(renderer.getText());
            checkbox.setForeground(renderer.getForeground());
            checkbox.setBackground(renderer.getBackground());
            checkbox.setBorder(renderer.getBorder());
            checkbox.setFont(renderer.getFont());
            // The box is enabled only when this value allows it and the table itself is enabled.
            checkbox.setEnabled(m_EnableCheckBox && t.isEnabled());
            checkbox.setSelected(m_SetSelected);

            checkbox.setHorizontalAlignment(SwingConstants.CENTER);
            return checkbox;
        }

        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        return renderer;
    }
}
