package zaltevo.v0970api01.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

class StatisticsSortEnabledTableModel extends SortEnabledTableModel {
  private String[] m_columns;
  private String[] m_tooltips;
  private ArrayList m_rowList = new ArrayList();

  
  /**
   * gets the tooltips for the column headers (same indexes as the model)
   * 
   * @return the tooltips
   */
  public String[] getTooltips() {
    return m_tooltips;
  }

  /**
   * gets the column headers for the table (same indexes as the model)
   *
   * @return the columns
   */
  public String[] getColumns() {
    return m_columns;
  }
  

  public StatisticsSortEnabledTableModel(String[] columns, String[] tooltips) {
    m_columns = columns;
    m_tooltips = tooltips;
    
    if (Trace.isTracing(93))
    {
      Trace.println(93, "columns = " + Arrays.asList(columns)); //$NON-NLS-1$
      Trace.println(93, "tooltips = " + Arrays.asList(tooltips)); //$NON-NLS-1$
    }
  }
  
  /**
   * apply data to this model. each vector entry is assumed to be a map of column to value.
   * 
   * @param rows is a vector of Maps
   */
  public void setData(Vector rows) {
    Trace.println(93, "setting table model data"); //$NON-NLS-1$
    m_rowList.clear();

    for (int i=0; i < rows.size(); i++) {
      Map rowMap = (Map)rows.get(i);
      Object[] row = new Object[m_columns.length];
      
      //inner loop over column values
      for (int j=0; j < m_columns.length; j++) {
        //add next value in row
        row[j] = rowMap.get(m_columns[j]);
      }
      
      m_rowList.add(row);
    }
    
    if (Trace.isTracing(93)) {
      Trace.println(93, "rows = " + m_rowList); //$NON-NLS-1$
    }
    super.setData(m_rowList.toArray());
    Trace.println(93, "set table model data"); //$NON-NLS-1$
  }

  public String getColumnName(int column) {
    return m_columns[column];
  }

  static Class stringClass;
  static Class numberClass;

  public Class getColumnClass(int column) {
    // returns String for first column and Number for the rest
    return column != 0 ?
    (numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass) : //$NON-NLS-1$
    (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass); //$NON-NLS-1$
  }

  public int getColumnCount() {
    return m_columns.length;
  }
  
  protected Object getColumnAt(Object row, int column) {
    Object ret = null;

    if (row != null)
      ret = ((Object[]) row)[column];

    return ret;
  }

  static Class loadClass(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
