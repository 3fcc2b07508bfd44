/*
 * Presents a list of row lists and a list of column headings as a Swing table model, reading and
 * writing cells directly in the lists passed to the constructor.
 */
package zaltevo.v1084api04.sam.configuration;

class ControllerPropertiesTableModel extends
		javax.swing.table.AbstractTableModel {

	/**
	 * Each element is an ArrayList holding one row's cells by column index.
	 */
	private java.util.ArrayList m_Data;
	private java.util.ArrayList m_ColumnHeadings;

	public ControllerPropertiesTableModel(java.util.ArrayList data,
			java.util.ArrayList columns) {
		m_Data = data;
		m_ColumnHeadings = columns;
	}

	public int getRowCount() {
		return m_Data.size();
	}

	public int getColumnCount() {
		return m_ColumnHeadings.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Any lookup failure, such as an out-of-range index, logs a warning and yields the
		// resource message as the cell value instead of throwing.
		try {
			return ((java.util.ArrayList) m_Data.get(rowIndex))
					.get(columnIndex);
		} catch (Exception ex) {
			zaltevo.trace.Trace.println(
					79,
					java.util.logging.Level.WARNING, "FibreHostInterfaceDialog:"
							+ "getValueAt"
							+ Resource.getString("ERROR_HOST_INTERFACE_EMPTY"));
			return Resource.getString("ERROR_HOST_INTERFACE_EMPTY");
		}
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		((java.util.ArrayList) m_Data.get(rowIndex)).set(columnIndex, value);
		// Notifies listeners so the table redraws the changed row.
		fireTableRowsUpdated(rowIndex, rowIndex);
	}

	public String getColumnName(int columnIndex) {
		return (String) m_ColumnHeadings.get(columnIndex);
	}
}
