/*
 * Turns a Vector of per-item statistics maps into rows of a sortable table; the column names
 * double as the map keys, so each row holds the values in column order. Column names and tooltips
 * are fixed at construction, setData rebuilds all rows and hands them to the base model, and
 * sorting reads cells through getColumnAt. The first column is reported as text and every other
 * column as a number.
 */
package zaltevo.v1035api01.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

/*
 * StatisticsSortEnabledTableModel.java The sortable table model for the
 * iSCSI statistics tables.
 */
class StatisticsSortEnabledTableModel extends SortEnabledTableModel {

	private String[] m_columns;
	private String[] m_tooltips;
	/**
	 * The same list is cleared and refilled on each setData call and then passed to the base
	 * model.
	 */
	private ArrayList m_rowList = new ArrayList();
	
	public StatisticsSortEnabledTableModel(final String[] columns,
			final String[] tooltips) {
		super();
		this.m_columns = columns;
		this.m_tooltips = tooltips;

		if (Trace.isTracing(94)) {
			Trace.println(94, "columns = " + Arrays.asList(columns));
			Trace.println(94, "tooltips = " + Arrays.asList(tooltips));
		}
	}

	public String[] getTooltips() {
		return this.m_tooltips;
	}

	public String[] getColumns() {
		return this.m_columns;
	}

	public void setData(Vector vStats) {
		Trace.println(94, "setting table model data");
		Object[] row;
		m_rowList.clear();
		
		for (int statsIdx = 0; statsIdx < vStats.size(); statsIdx++) {
			Map stats = (Map) vStats.get(statsIdx);
			row = new Object[m_columns.length];
			for (int colIdx = 0; colIdx < m_columns.length; colIdx++) {
				// A key missing from the map leaves a null cell, e.g. a statistic absent for one
				// item.
				row[colIdx] = stats.get(m_columns[colIdx]);
			}
			m_rowList.add(row);
		}
		
		if(Trace.isTracing(94)){
			Trace.println(94, "rows = " + m_rowList);
		}
		
		super.setData(m_rowList);
		Trace.println(94, "set table model data");
	}

	@Override
	public String getColumnName(final int col) {
		return m_columns[col];
	}

	@Override
	public Class getColumnClass(final int col) {
		return col == 0 ? String.class : Number.class;
	}

	@Override
	public int getColumnCount() {
		return m_columns.length;
	}

	@Override
	protected Object getColumnAt(Object row, int sortColumn) {
		// A null row yields a null sort value instead of failing.
		return row != null ? ((Object[]) row)[sortColumn] : null;
	}
}
