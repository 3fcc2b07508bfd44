package zaltevo.v1153api1.shared.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class renders a progress bar table cell.
 */

public class ProgressBarTableCellRenderer extends DefaultTableCellRenderer
{
	private static Border m_BevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

	// The progress bar reused for every rendered cell
	private JProgressBar m_ProgressBar = new JProgressBar();

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected,
			boolean hasFocus, int row, int column)
	{

		ProgressAndStatus progress = (ProgressAndStatus) object;
		if (progress == null)
			return null;

		if (progress.getStatusString() == null)
		{
			m_ProgressBar.setValue(Math.round(progress.getPercentComplete()));
			m_ProgressBar.setForeground(Color.BLUE);
			m_ProgressBar.setStringPainted(true);
			m_ProgressBar.setFont(table.getFont());
			m_ProgressBar.setOpaque(false);

			if (isSelected)
				m_ProgressBar.setBackground(table.getSelectionBackground());
			else
				m_ProgressBar.setBackground(table.getBackground());

			if (hasFocus == true)
			{
				// Set the border as focused if the cell contains the focus.
				m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(UIManager
						.getBorder("Table.focusCellHighlightBorder"), m_BevelBorder));
				if (table.isCellEditable(row, column))
				{
					m_ProgressBar.setForeground(UIManager.getColor("Table.focusCellForeground"));
					m_ProgressBar.setBackground(UIManager.getColor("Table.focusCellBackground"));
				}
			}
			else
			{
				m_ProgressBar.setBorder(m_BevelBorder);
			}

			return m_ProgressBar;
		}
		else
		{
			// A status string is set, so render it like a normal table value
			super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);

			setOpaque(true);
			setText(progress.getStatusString());
			return this;
		}
	}
}
