package zaltevo.v1084api04.shared.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table header renderer that displays an icon
 * with a check box in it, and toggles the row
 * selection of all rows when the check box is clicked upon.
 */
public class CheckBoxTableHeaderRenderer extends MouseAdapter implements TableCellRenderer, Icon {

	private JCheckBox m_CheckBox;
    private int m_checkBoxColumnNumberInModel;

	public CheckBoxTableHeaderRenderer(int checkBoxColumnNumberInModel) {
		super();
        m_checkBoxColumnNumberInModel = checkBoxColumnNumberInModel;
		m_CheckBox = new JCheckBox();
		// We're painting the label's icon, so we'll just transparently
		// paint our background.
		m_CheckBox.setOpaque(false);
	}

	/**
	 * Sole method in the TableCellRenderer interface.
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();
		JLabel result = (JLabel)defaultRenderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row,
				column);
		result.setIcon(this);

		return result;
	}

	/**
	 * Sole method for MouseListener interface.
	 * @see javax.swing.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		JTableHeader header = (JTableHeader)e.getSource();
		JTable table = header.getTable();
		int col = header.columnAtPoint(e.getPoint());
		int checkboxColumn = table.convertColumnIndexToView(m_checkBoxColumnNumberInModel);

		if (col == checkboxColumn) {
			if (m_CheckBox.isSelected()) {
				m_CheckBox.setSelected(false);
				if (table.getRowCount() > 0) {
					table.removeRowSelectionInterval(0, table.getRowCount() - 1);
				}
			} else {
				m_CheckBox.setSelected(true);
				if (table.getRowCount() > 0) {
					table.addRowSelectionInterval(0, table.getRowCount() - 1);
				}
			}
		}

	}

	/*********************************************************************************************
	 * The following methods implement the Icon interface, to display a checkbox in the table
	 * header.
	 *********************************************************************************************/

	/**
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight() {

		return m_CheckBox.getPreferredSize().height;
	}

	/**
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
		return m_CheckBox.getPreferredSize().width;
	}

	/**
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Use SwingUtilities to render the checkbox properly in the JTableHeader.
		SwingUtilities.paintComponent(g, m_CheckBox, (Container)c, x, y, getIconWidth(), getIconHeight());

	}

}
