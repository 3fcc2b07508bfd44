package zaltevo.v1077api05.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

/**
 * This is the Model for the table used to display the 
 * IscsiStatistics on the iSCSI Statistics Advanced 
 * Dialog.
 */
class StatisticsSortEnabledTableModel extends SortEnabledTableModel
{
  private String[] m_columns;
  private String[] m_tooltips;
  private ArrayList m_rowList = new ArrayList();
  
  /**
   * Create a new table model with the given 
   * String arrays of columns and tooltips to display.  
   * @param columns String array of column names.
   * @param tooltips String array of column tooltips.
   */
  public StatisticsSortEnabledTableModel(String[] columns, String[] tooltips)
  {
    super();
    m_columns = columns;
    m_tooltips = tooltips;
    if (Trace.isTracing(94)) {
      Trace.println (94,  "columns = " + Arrays.asList (columns));
      Trace.println (94,  "tooltips = " + Arrays.asList (tooltips)); 
    }
  }

  /**
   * Return the String array of column tooltips.
   * @return String array of column tooltip Strings.
   */

  public String[] getTooltips()
  {
      return m_tooltips;
  }
  /**
   * Return the String array of columns used to display 
   * statistics.
   */
  public String[] getColumns()
  {
    return m_columns;
  }
  
  /**
   * Set the statistics data.
   * @param data Vector of statistics (Maps keyed by column name)
   */
  public void setData (Vector data)
  {
    Trace.println (94,  "setting table model data");

    m_rowList.clear ();
    for ( int i = 0; i < data.size(); i++ ) {
      Map statsMap = (Map) data.get (i);
      Object[] rowObjects = new Object[m_columns.length];
      for ( int j = 0; j < m_columns.length; j++ ) {
        rowObjects[j] = statsMap.get ( m_columns[j] );
      }   
      m_rowList.add ( rowObjects );      
    }
    if (Trace.isTracing(94)) {
      Trace.println (94,  "rows = " + m_rowList);
    }    
    
    super.setData (m_rowList);
    Trace.println (94,  "set table model data");
    
  }
  
  /**
   * Return the number of columns in the model.
   * @return The number of columns in the model.
   */
  public int getColumnCount()
  {
    return m_columns.length;
  }
  
  /**
   * Returns the name of the column at <code>column</code>.  This is used
   * to initialize the table's column header name.
   * @param   column     the index of the column
   * @return  the name of the column.
   */
  public String getColumnName(int column)
  {
    return (String) m_columns[column];
  }
  
  /**
   * Returns the data for the given column in this row.
   */
  protected Object getColumnAt (Object row, int column)
  {
    if (row != null)
      return ((Object[])row)[column];
    else
      return null;
  }   
  
  /**
   * Returns the class for all of the objects in <code>column</code>.
   */
  public Class getColumnClass(int column) {
    //first column is a name, rest are numbers.
    return (column == 0 ? (Class) String.class : Number.class);
  }

}
