package zaltevo.v1153api1.shared.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * This class is an editor of the content of a table cell that is shows a spinner for increasing or
 * decreasing the numeric cell values.
 */

public class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor
{
	private JSpinner m_Spinner;

	public SpinnerCellEditor(SpinnerNumberModel spinnerNumberModel)
	{
		m_Spinner = new JSpinner(spinnerNumberModel);
		m_Spinner.addChangeListener(new ChangeListener()
		{
			/* (non-Javadoc)
			 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
			 */
			public void stateChanged(ChangeEvent e)
			{
				SpinnerCellEditor.this.stopCellEditing();
			}
		}

		);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractCellEditor#stopCellEditing()
	 */
	public boolean stopCellEditing()
	{
		try
		{
			m_Spinner.commitEdit();
		}
		catch (Exception e)
		{
			// Do nothing and continue.
		}

		return super.stopCellEditing();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,java.lang.Object,boolean,int,int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column)
	{
		m_Spinner.setValue(value);
		return m_Spinner;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue()
	{
		return m_Spinner.getValue();
	}
}
