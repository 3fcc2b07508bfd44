/*
 * Edits a table cell that holds a Hyperlink by showing one shared HyperlinkButton that runs the
 * link's Action. Each edit rebinds the button to the new cell's action. Clicking the button ends
 * editing at once, and the value handed back is the same object that was passed in.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.shared.HyperlinkButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

public class HyperLinkCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private HyperlinkButton m_HyperlinkButton;
    private Object m_Value;

    public static final Color TEXT_HIGHLIGHT = UIManager.getColor("textHighlight");

    public HyperLinkCellEditor()
    {
        m_HyperlinkButton = new HyperlinkButton();
        // A click fires the button's bound Action and also ends editing, so the table returns to
        // its renderer.
        m_HyperlinkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                stopCellEditing();
            }
        });
    }

    public Component getTableCellEditorComponent(final JTable t, final Object value, final boolean isSelected, final int row, final int col)
    {
        m_Value = value;
        // Clearing the action first keeps a previous cell's action off the button when the new
        // value is not a Hyperlink or has no action.
        m_HyperlinkButton.setAction(null);
        if (value instanceof Hyperlink)
        {
            final Action action = ((Hyperlink)value).getAction();
            if (action != null)
            {
                m_HyperlinkButton.setAction(action);
            }
        }

        return m_HyperlinkButton;
    }

    /**
     * Returns the original value, so committing the edit leaves the cell's data unchanged.
     */
    public Object getCellEditorValue()
    {
        return m_Value;
    }
}
