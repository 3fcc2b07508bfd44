/*
 * Edits a numeric cell with one JSpinner built on the given model. Every spinner change ends
 * editing, the typed text is committed first, and the spinner's value becomes the cell value.
 */
package zaltevo.v1083api14.shared.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

public class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private JSpinner m_Spinner;

    public SpinnerCellEditor(final SpinnerNumberModel model)
    {
        m_Spinner = new JSpinner(model);
        // Each change, including a single arrow click, stops editing at once, so the table
        // receives the new value immediately.
        m_Spinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(final ChangeEvent changeEvt)
            {
                stopCellEditing();
            }
        });
    }

    public boolean stopCellEditing()
    {
        // commitEdit moves typed text into the model before the value is read. If the text fails
        // to parse, the exception is ignored and the last valid value is kept.
        try
        {
            m_Spinner.commitEdit();
        }
        catch (final Exception pe)
        {
        }

        // The superclass notifies the editor listeners, which then read getCellEditorValue.
        return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(final JTable t, final Object value, final boolean isSelected, final int row, final int col)
    {
        // The SpinnerNumberModel rejects a null or non-Number value with an
        // IllegalArgumentException.
        m_Spinner.setValue(value);
        return m_Spinner;
    }

    public Object getCellEditorValue()
    {
        return m_Spinner.getValue();
    }
}
