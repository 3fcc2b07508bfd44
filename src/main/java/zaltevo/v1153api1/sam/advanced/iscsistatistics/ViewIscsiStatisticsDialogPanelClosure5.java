/*
 * Mouse-motion listener that maps the pointer's x position to a table column and sets that
 * column's tooltip on the table header, changing it only when the column differs from the last
 * one.
 */
package zaltevo.v1153api1.sam.advanced.iscsistatistics;

class ViewIscsiStatisticsDialogPanelClosure5 extends java.awt.event.MouseMotionAdapter
{
	private final javax.swing.JTable table;
	private final String[] tooltips;

	ViewIscsiStatisticsDialogPanelClosure5(javax.swing.JTable _table, String[] _tooltips)
	{
		table = _table;
		tooltips = _tooltips;
		// Starting at -1 makes the first mouse move always set a tooltip.
		m_last_column = -1;
	}

	public void mouseMoved(java.awt.event.MouseEvent e)
	{
		int mouseX = e.getX();
		int col = table.getColumnModel().getColumnIndexAtX(mouseX);
		if (col != m_last_column)
		{
			m_last_column = col;
			javax.swing.table.JTableHeader header = table.getTableHeader();
			header.setToolTipText(tooltips[m_last_column]);
		}
	}

	int m_last_column;
}
