/*
 * Turns a vector of maps into array rows for a sortable table: setData reads each map's value for
 * every column name in column order, and getColumnAt reads cells back by column index.
 */
package zaltevo.v1153api1.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

/**

 ******************************************************************************
 * <p>
 * Description:
 * <br>This class defines a row-sortable table model whose rows are built
 * from maps keyed by column name.
 * <p>
 */
class StatisticsSortEnabledTableModel extends SortEnabledTableModel {
	private String[] m_columns;

	private String[] m_tooltips;

	/**
	 * Cleared and refilled by each setData call, so the superclass is handed this same list object
	 * every time.
	 */
	private ArrayList m_rowList = new ArrayList();

	public StatisticsSortEnabledTableModel(String[] columns, String[] tooltips) {
		m_columns = columns;
		m_tooltips = tooltips;
		// 94 is the table model trace channel
		if (Trace.isTracing(94)) {
			Trace.println(94, "columns = "
					+ Arrays.asList(m_columns));
			Trace.println(94, "tooltips = "
					+ Arrays.asList(m_tooltips));
		}
	}

	public String[] getTooltips() {
		return m_tooltips;
	}

	public String[] getColumns() {
		return m_columns;
	}

	public void setData(Vector data) {
		Trace.println(94, "setting table model data");
		m_rowList.clear();
		for (int i = 0; i < data.size(); i++) {
			// Each element must be a Map, or the cast throws ClassCastException; row cell i holds
			// the value stored under the i-th column name.
			Map obj = (Map) data.get(i);
			Object[] row = new Object[m_columns.length];
			for (int ii = 0; ii < m_columns.length; ii++) {
				row[ii] = obj.get(m_columns[ii]);
			}
			m_rowList.add(row);
		}
		if (Trace.isTracing(94)) {
			Trace.println(94, "rows = " + m_rowList);
		}
		super.setData(m_rowList);
		Trace.println(94, "set table model data");
	}

	public String getColumnName(int column) {
		return m_columns[column];
	}

	public Class getColumnClass(int column) {
		// With three columns, column 0 reports String and columns 1 and 2 report Number.
		return column == 0 ? String.class : Number.class;
	}

	public int getColumnCount() {
		return m_columns.length;
	}

	protected Object getColumnAt(Object row, int column) {
		// A null row yields a null cell instead of throwing.
		return (row != null) ? ((Object[]) row)[column] : null;
	}
}
