package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

/**
 * This class brings up a hyperlink cell editor and invokes the action that is passed with Hyerlink object based
 * on the behavior of mouse click and keyboard only.
 */

public class HyperLinkCellEditor extends AbstractCellEditor implements TableCellEditor
{
	public static final Color TEXT_HIGHLIGHT = UIManager.getColor("textHighlight");
	private Object m_Value;
	private HyperlinkButton m_HyperlinkButton;

	/**
	 * Creates a cell editor with an HyperlinkButton into which keyboard focus and the user's mouse
	 * input can be directed.
	 */
	public HyperLinkCellEditor()
	{
		m_HyperlinkButton = new HyperlinkButton();

		// Hook the control to stop editing.
		m_HyperlinkButton.addActionListener(new ActionListener()
		{
			/* (non-Javadoc)
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				HyperLinkCellEditor.this.stopCellEditing();
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,java.lang.Object,boolean,int,int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column)
	{
		m_Value = value;

		if (value instanceof Hyperlink)
		{
			Action action = ((Hyperlink) value).getAction();
			if (action != null)
			{
				m_HyperlinkButton.setAction(action);
			}
		}
		return m_HyperlinkButton;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue()
	{
		return m_Value;
	}
}
