/*
 * Builds a sortable table model from a vector of maps, one map per row, keyed by column name.
 * setData copies each map's values into an Object array in column order and hands the list of
 * arrays to the inherited sorting model. That model then reads cells back through getColumnAt.
 * Column names and tooltips are stored as given to the constructor.
 */
package zaltevo.v1075api14.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

/**
 * Extends the sort enabled table model for statistic usage.
 **/
class StatisticsSortEnabledTableModel extends SortEnabledTableModel
{
    private String[]                    m_columns;
    private String[]                    m_tooltips;
    /**
     * The same list is reused on every setData call: it is cleared, refilled, then passed to the
     * superclass.
     */
    private ArrayList                   m_rowList               = new ArrayList();

    public StatisticsSortEnabledTableModel(String[] columnNames, String[] columnTooltips)
    {
        m_columns = columnNames;
        m_tooltips = columnTooltips;
        // The lists are built for printing only when level 94 tracing is on.
        if (Trace.isTracing(94))
        {
            Trace.println(94, "columns = " + Arrays.asList(columnNames));
            Trace.println(94, "tooltips = " + Arrays.asList(columnTooltips));
        }
    }

    public String[] getTooltips()
    {
        return m_tooltips;
    }

    public String[] getColumns()
    {
        return m_columns;
    }

    public void setData(Vector data)
    {
        Trace.println(94, "setting table model data");
        Map map;

        m_rowList.clear();
        for (int row=0; row < data.size(); row++)
        {
            // Each element must be a Map, or the cast throws ClassCastException. A column name
            // missing from the map leaves a null cell.
            map = (Map)(data.get(row));
            Object[] rowData = new Object[m_columns.length];
            for (int col=0; col < m_columns.length; col++)
            {
                rowData[col] = map.get(m_columns[col]);
            }
            m_rowList.add(rowData);
        }

        if (Trace.isTracing(94)) Trace.println(94, "rows = " + m_rowList);
        super.setData(m_rowList);
        Trace.println(94, "set table model data");
    }

    public String getColumnName(int column)
    {
        return m_columns[column];
    }

    public Class getColumnClass(int column)
    {
        // Column 0 is reported as text and every other column as Number.
        return (column == 0) ? String.class : Number.class;
    }

    public int getColumnCount()
    {
        return m_columns.length;
    }

    protected Object getColumnAt(Object row, int column)
    {
        // A null row yields a null cell rather than an exception.
        if (row != null)
        {
            Object[] rowData = (Object[])row;
            return rowData[column];
        }
        return null;
    }
}
