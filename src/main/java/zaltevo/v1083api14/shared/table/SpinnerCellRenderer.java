/*
 * Draws a numeric cell as a JSpinner showing its value; one spinner is reused for every cell and
 * is enabled only while the table is enabled.
 */
package zaltevo.v1083api14.shared.table;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellRenderer;

public class SpinnerCellRenderer implements TableCellRenderer
{
    private JSpinner m_Spinner;

    public SpinnerCellRenderer(final SpinnerNumberModel model)
    {
        m_Spinner = new JSpinner(model);
    }

    public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col)
    {
        m_Spinner.setEnabled(t.isEnabled());
        // The value must be a non-null Number for the SpinnerNumberModel. The same spinner is
        // returned on every call, so it only reflects the cell being drawn.
        m_Spinner.setValue(value);
        return m_Spinner;
    }
}
