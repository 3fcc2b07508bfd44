package zaltevo.v1153api1.shared.table;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellRenderer;

/**
 * This class is a cell renderer of a Spinner.
 * 
 * @see javax.swing.JSpinner
 */

public class SpinnerCellRenderer implements TableCellRenderer
{
	private JSpinner m_Spinner;

	/**
	 * Constructs a spinner cell renderer with the specified model.
	 * @param spinnerNumberModel the data model of the cell value
	 */
	public SpinnerCellRenderer(SpinnerNumberModel spinnerNumberModel)
	{
		m_Spinner = new JSpinner(spinnerNumberModel);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,java.lang.Object,boolean,boolean,int,int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		m_Spinner.setEnabled(table.isEnabled());
		m_Spinner.setValue(value);
		return m_Spinner;
	}
}
