/*
 * Renders an Integer status code in a table cell either as a progress bar or as status text. Any
 * non-negative value except 100 goes to one shared JProgressBar, whose default 0 to 100 range
 * reads the value as a percentage; 100 and the negative codes fall through to getStatus text on
 * this label. Because the same bar and label serve every cell, each call resets the properties it
 * needs.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class LongRunningOperationProgressCellRenderer extends
		DefaultTableCellRenderer {

	private static final int ONE = 1;

	/**
	 * Empty one-pixel border for unfocused cells, also the inner part of the focus border so the
	 * bar keeps the same inset.
	 */
	private final Border m_NoFocusBorder = BorderFactory.createEmptyBorder(
			ONE, ONE, ONE, ONE);

	private final JProgressBar m_ProgressBar = new JProgressBar();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		if (value == null)
			return (null);

		// Values must be Integer and are unboxed below: 37 shows a bar at 37, while -2 shows the
		// text getStatus gives for -2.
		final Integer status = (Integer)value;

		// Only show the progress bar for completion values that represent
		// not-yet-complete.
		
		if (status != 100
				&& status >= 0) {

			m_ProgressBar.setValue(status);
 
	    	m_ProgressBar.setForeground(Color.BLUE);
	    	
			m_ProgressBar.setStringPainted(true);

			m_ProgressBar.setFont(table.getFont());
		
			m_ProgressBar.setOpaque(false);

			if (isSelected)
				m_ProgressBar.setBackground(table.getSelectionBackground());
			else
				m_ProgressBar.setBackground(table.getBackground());

			if (hasFocus) {

				m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(
						UIManager.getBorder("Table.focusCellHighlightBorder"),
						m_NoFocusBorder));

				// Focused editable cells take the table's focus colors, replacing the blue
				// foreground and the background set above.
				if (table.isCellEditable(row, column)) {

					m_ProgressBar.setForeground(UIManager
							.getColor("Table.focusCellForeground"));
					
					m_ProgressBar.setBackground(UIManager
							.getColor("Table.focusCellBackground"));
				}

				
				
			} else
				m_ProgressBar.setBorder(m_NoFocusBorder);

			return m_ProgressBar;

		} else {

			// Passing null instead of the value clears the superclass text before the getStatus
			// text is set.
			super.getTableCellRendererComponent(table, 
					       null, 
					       isSelected,
					       hasFocus, row, column);

			this.setOpaque(true);

			this.setText(LongRunOperationUtilities.getStatus(status));

			m_ProgressBar.getAccessibleContext().setAccessibleName(
					MessageFormat.format(Resource
							.getString("LONG_RUN_OPER_PROGRESS_PERCENTAGE"),
							status));
			
			return this;
		}
	}
 
}
