package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * This renderer supports two-line column labels.
 */
class PerfTableHeaderRenderer extends DefaultTableCellRenderer {
	/**
	 * The panel used to render the two-line column label.
	 */
	MultiLineTableHeaderPanel m_HeaderPanel;

	public PerfTableHeaderRenderer() {
		m_HeaderPanel = new MultiLineTableHeaderPanel();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		Object tableHeaderUI;

		// Only do the work if the table is not null.
		if (table != null) {
			// And as a precaution, there must be a header, too
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				// Rather than create a new panel for every single cell header,
				// we reuse the same panel.
				m_HeaderPanel.setText((String) value);

				// The accessible name is the full header text.
				m_HeaderPanel.getAccessibleContext().setAccessibleName((String) value);

				// Match the colors and font of the table header.
				m_HeaderPanel.setForeground(header.getForeground());
				m_HeaderPanel.setBackground(header.getBackground());
				m_HeaderPanel.setFont(header.getFont());
			}
		}

		return m_HeaderPanel;
	}

	/**
	 * A simple JPanel for rendering column headers using two centered lines.
	 */
	class MultiLineTableHeaderPanel extends JPanel {
		/**
		 * The top label.
		 */
		private JLabel m_TopLabel;

		/**
		 * The bottom label.
		 */
		private JLabel m_BottomLabel;

		public MultiLineTableHeaderPanel() {
			setLayout(new BorderLayout());

			// Create the top label
			m_TopLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
			add(m_TopLabel, BorderLayout.NORTH);

			// Create the bottom label
			m_BottomLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
			add(m_BottomLabel, BorderLayout.CENTER);

			// A simple raised bevel border.
			setBorder(new BevelBorder(BevelBorder.RAISED));
		}

		/**
		 * Sets the label text with optional two lines of text. If the text is null,
		 * both labels are cleared. If it contains a newline character ('\n'), the
		 * part before it goes on the top line and the part after it on the bottom
		 * line. Otherwise the top line is blank and the bottom line holds the entire
		 * string.
		 * 
		 * @param text The (optional two-line) header.
		 */
		public void setText(String text) {
			// Only bother if text is not null.
			if (text != null) {
				int index = 0;

				// Find the newline to see if its a two-lined column header
				if ((index = text.indexOf('\n')) == -1) {
					// Not found. Place text on the second line of the column header
					m_TopLabel.setText(null);
					m_BottomLabel.setText(text);
				} else {
					// Found, so this is a two-lined label.
					m_TopLabel.setText(text.substring(0, index));
					m_BottomLabel.setText(text.substring(index + 1));
				}
			} else {
				// The text is null; clear both labels
				m_TopLabel.setText(null);
				m_BottomLabel.setText(null);
			}
		}

	}

}
