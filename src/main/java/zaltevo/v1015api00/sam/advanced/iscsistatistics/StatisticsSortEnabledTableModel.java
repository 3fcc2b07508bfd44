/*
 * Table model for the statistics table that turns a list of maps into fixed rows. setData copies,
 * for each map, the value under each column name into an Object array in column order, then hands
 * the rebuilt row list to the sortable base model. The column names serve both as map keys and as
 * headings. The first column is reported as text and every other column as a number.
 */
package zaltevo.v1015api00.sam.advanced.iscsistatistics;

class StatisticsSortEnabledTableModel extends zaltevo.v1015api00.shared.SortEnabledTableModel
{
	private String[] m_columns;
	private String[] m_tooltips;
	private java.util.ArrayList m_rowList = new java.util.ArrayList();

	public StatisticsSortEnabledTableModel(String[] columns, String[] tooltips)
	{
		m_columns = columns;
		m_tooltips = tooltips;
		if (zaltevo.trace.Trace.isTracing(94))
		{
			zaltevo.trace.Trace.println(94, "columns = " + java.util.Arrays.asList(columns));
			zaltevo.trace.Trace.println(94, "tooltips = " + java.util.Arrays.asList(tooltips));
		}
	}

	public String[] getTooltips()
	{ return m_tooltips; }
	public String[] getColumns()
	{ return m_columns; }

	public void setData(java.util.Vector jalEntries)
	{
		zaltevo.trace.Trace.println(94, "setting table model data");
		// The one row list is cleared and refilled on every call, so the base model always
		// receives the same list object.
		m_rowList.clear();
		for (int i = 0; i < jalEntries.size(); i++)
		{
			java.util.Map map = (java.util.Map) jalEntries.get(i);
			Object[] row = new Object[m_columns.length];
			for (int col = 0; col < m_columns.length; col++)
				row[col] = map.get(m_columns[col]);
			m_rowList.add(row);
		}
		if (zaltevo.trace.Trace.isTracing(94))
			zaltevo.trace.Trace.println(94, "rows = " + m_rowList);

		super.setData(m_rowList);
		zaltevo.trace.Trace.println(94, "set table model data");
	}

	public String getColumnName(int columnIndex)
	{ return m_columns[columnIndex]; }

	public Class getColumnClass(int columnIndex)
	{
		return ((columnIndex == 0) ? (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass) : (numberClass == null ? (numberClass = classForName("java.lang.Number")) : numberClass));
	}

	public int getColumnCount()
	{ return m_columns.length; }

	protected Object getColumnAt(Object row, int col)
	{
		// A null row yields null for every column instead of failing the cast.
		if (row != null)
		{
			Object[] arow = (Object[]) row;
			return arow[col];
		}
		else
			return null;
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

	static Class stringClass;
	static Class numberClass;
}
