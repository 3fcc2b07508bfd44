/*
 * Table model that turns a Vector of maps, one map per row keyed by column name, into Object[]
 * rows and passes them to SortEnabledTableModel. Column names double as the map keys, and
 * getColumnAt reads cells back out of those arrays by index.
 */
package zaltevo.v1070api16.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

class StatisticsSortEnabledTableModel extends SortEnabledTableModel
{
  private String[] m_columns;
  private String[] m_tooltips;
  private ArrayList m_rowList = new ArrayList();

  public StatisticsSortEnabledTableModel (String[] columns, String[] tooltips)
  {
    m_columns = columns;
    m_tooltips = tooltips;

    // The guard skips building the joined column and tooltip strings unless level 94 tracing is
    // on.
    if (Trace.isTracing(94))
    {
      Trace.println(94, "columns = "+Arrays.asList(m_columns));
      Trace.println(94, "tooltips = "+Arrays.asList(m_tooltips));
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

  public void setData(Vector rows)
  {
    Trace.println(94, "setting table model data");

    // The same list is reused on each call, so it is cleared first; otherwise the new rows would
    // be appended after the previous ones.
    m_rowList.clear();
    for (int i = 0; i < rows.size(); i++)
    {
      Map row = (Map)rows.get(i);
      Object[] displayRow = new Object[m_columns.length];
      for (int column = 0; column < m_columns.length; column++)
      {
        // A key absent from the map yields a null cell; e.g. columns {"Port","Bytes"} and map
        // {Port=p0, Bytes=12} give the row [p0, 12].
        displayRow[column] = row.get(m_columns[column]);
      }
      m_rowList.add(displayRow);
    }

    if (Trace.isTracing(94))
    {
      Trace.println(94, "rows = "+m_rowList);
    }
    // Passes the same list instance on every call, so the superclass keeps a reference to the list
    // this method refills.
    super.setData(m_rowList);

    Trace.println(94, "set table model data");
  }

  public String getColumnName (int index)
  {
    return m_columns[index];
  }

  public Class getColumnClass (int index)
  {
    // Column 0 is declared String and every other column Number, so the values under the later
    // column names are expected to be numeric.
    return (index==0 ? String.class : Number.class);
  }

  public int getColumnCount()
  {
    return m_columns.length;
  }

  /**
   * Rows are the Object[] arrays built in setData; a null row gives a null cell instead of
   * throwing.
   */
  protected Object getColumnAt(Object row, int col)
  {
    if (row != null)
    {
      Object[] array = (Object[]) row;
      return array[col];
      }
    else
      {
      return null;
      }
  }
}
