package zaltevo.v0912api03.sam;

import zaltevo.v0912api03.sam.util.DisplayCapacity;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTableModel
  extends AbstractTableModel
  implements TableModelListener
{
  private int[]      m_Map           = null;
  private TableModel m_TrueModel     = null;
  private boolean    m_SortOnUpdate  = true;
  private Vector     m_SortColumns;
  private boolean    m_Ascending     = true;

  //
  //  Constructor
  //
  public SortableTableModel(TableModel model)
  {
    //
    // This constructor passes the true table model to the setTrueModel method.
    //
    setTrueModel(model);
  }

  //
  // Constructor that takes the true table model and a vector of sort columns
  //
  public SortableTableModel(TableModel model, Vector sortColumns)
  {
    //
    // This constructor passes the true table model to the setTrueModel method
    // and initializes the column to sort on.
    //
    m_SortColumns = sortColumns;
    setTrueModel(model);
  }

  //
  // These methods always need to call their counterparts in m_TrueModel with
  // the row number translated through the row translation array, m_Map.
  //
  public int getRowCount()
  {
    //
    // m_TrueModel's row count
    //
    return m_TrueModel.getRowCount();
  }

  public int getColumnCount()
  {
    //
    // m_TrueModel's column count
    //
    return m_TrueModel.getColumnCount();
  }

  public String getColumnName(int column)
  {
    //
    // m_TrueModel's getColumnName method.
    //
    return m_TrueModel.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    //
    // m_TrueModel's getColumnClass method.
    //
    return m_TrueModel.getColumnClass(column);
  }

  public Object getValueAt(int row, int column)
  {
    //
    // m_TrueModel's getValueAt method passing the mapped row number.
    //
    return m_TrueModel.getValueAt(m_Map[row], column);
  }

  public void setValueAt(Object value,
                         int    row,
                         int    column)
  {
    //
    // m_TrueModel's setValueAt method passing the mapped row number.
    //
    m_TrueModel.setValueAt(value, m_Map[row], column);
  }

  public boolean isCellEditable(int row, int column)
  {
    //
    // m_TrueModel's isCellEditable method passing the mapped row number.
    //
    return m_TrueModel.isCellEditable(m_Map[row], column);
  }

  public void setSortColumns(Vector sortColumns)
  {
    //
    // This sets the columns to sort on. This list of columns is the order
    // of precedence. If the first column is the same, then the second column
    // in the list is compared, and so on.
    //
    m_SortColumns = sortColumns;
  }

  public void tableChanged(TableModelEvent e)
  {
    //
    // Called whenever m_TrueModel changes
    //
    if (m_SortOnUpdate)
    {
      //
      // Start with the removal of rows. Set the index array to the size of
      // the true models row count. This will be used to sort after all
      // changes have been made to m_TrueModel.
      //
      resetIndex();

      if (m_SortColumns != null && m_SortColumns.size() > 0)
      {
        //
        // Sort by the columns set by the user.
        //
        sort(m_SortColumns, m_Ascending);

        //
        // Notify tables based on the type of event.
        //
        if (e.getType() == TableModelEvent.UPDATE)
        {
          //
          // Only the value of a cell was changed.
          //
          fireTableRowsUpdated(0, m_TrueModel.getRowCount() - 1);
        }
        else
        {
          fireTableDataChanged();
        }
        return;
      }
    }
    else if (m_Map.length != m_TrueModel.getRowCount())
    {
      resetIndex();
    }
    
    fireTableDataChanged();
  }

  public void sortOnUpdateEvent(boolean sort)
  {
    m_SortOnUpdate = sort;
  }

  //
  // Just like setModel in JTable.
  //
  public void setTrueModel(TableModel model)
  {
    //
    // First remove the existing table model listener.
    //
    if (m_TrueModel != null)
    {
      //
      // Only if there's the first time through, should this not do anything.
      //
      m_TrueModel.removeTableModelListener(this);
    }

    //
    // Set m_TrueModel to the new table model and reset the index array.
    //
    m_TrueModel = model;
    resetIndex();
    
    if (m_SortColumns != null && m_SortColumns.size() > 0)
    {
      sort(m_SortColumns, true);
    }

    //
    // Now add ourselves as a listener to the true table model.
    //
    m_TrueModel.addTableModelListener(this);
  }

  
  //
  // Returns the TableModel object.
  //
  public TableModel getTrueModel()
  {
    //
    // Return the table model as a TableModel type so external classes don't
    // get the specific table model, such as a TableDataModel. This is because
    // if an external class needs to meddle with the data, we want it to do it
    // through this.setValueAt() so things like the index array is properly
    // updated if the data changes a sort value in any way.
    //
    return m_TrueModel;
  }

  public int getTrueRowIndex(int row)
  {
    //
    // Gets the row number of the row in the true model.
    //
    return (row < m_Map.length && row >= 0) ? m_Map[row] : -1;
  }

  public int getViewRowIndex(int row)
  {
    //
    // Search the mapping for the old row number. The index of that position is
    // the new row number based on the sort order.
    //
	if (row > m_Map.length)
  	{
  		return -1;
  	}
  	
    for (int index = 0; index < m_Map.length; index++)
    {
      if (row == m_Map[index])
      {
        return index;
      }
    }
    return -1;
  }
////////////////////////////////////////////////////////////////////////////////
////
//// Private Methods
////
  //
  // Used internally by this class.
  //
  private void resetIndex()
  {
    //
    // Recreate the index based on the number of rows in m_TrueModel.
    //
    m_Map = new int[m_TrueModel.getRowCount()];
    for (int i = 0; i < m_Map.length; i++)
    {
      m_Map[i] = i;
    }
  }
////////////////////////////////////////////////////////////////////////////////
////
//// Protected Methods
////
  //
  // The compare method based on the class type
  //
  protected int compareObjects(Class columnClass, Object o1, Object o2)
  {
    if (columnClass == (cachedDisplayCapacityClass != null ?
                         cachedDisplayCapacityClass :
                       (cachedDisplayCapacityClass = classForName("zaltevo.v0912api03.sam.util.DisplayCapacity"))))
    {
      return ((DisplayCapacity) o1).compareTo(o2);
    }
    else if (columnClass.getSuperclass() == (cachedNumberClass != null ?
                                              cachedNumberClass :
                                            (cachedNumberClass = classForName("java.lang.Number"))))
    {
      double d1 = ((Number) o1).doubleValue();
      double d2 = ((Number) o2).doubleValue();
      if (d1 == d2)
      {
        return 0;
      }
      else if (d1 < d2)
      {
        return -1;
      }
      return 1;
    }
    else if (columnClass == (cachedStringClass != null ?
                              cachedStringClass :
                            (cachedStringClass = classForName("java.lang.String"))))
    {
      return ((String) o1).toLowerCase().compareTo(((String) o2).toLowerCase());
    }
    else if (columnClass == (cachedBooleanClass != null ?
                              cachedBooleanClass :
                            (cachedBooleanClass = classForName("java.lang.Boolean"))))
    {
      boolean b1 = ((Boolean) o1).booleanValue();
      boolean b2 = ((Boolean) o2).booleanValue();
      if (b1 == b2)
      {
        return 0;
      }
      else if (!b1)
      {
        return -1;
      }
      return 1;
    }
    else if (columnClass == (cachedDateClass != null ?
                              cachedDateClass :
                            (cachedDateClass = classForName("java.util.Date"))))
    {
      return ((Comparable) (Date) o1).compareTo(o2);
    }
    
    return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
  }

  //
  // Compares two rows of m_TrueModel by one column. A null value sorts
  // before any non-null value.
  //
  protected int compareRowsByColumn(int row1, int row2, int column)
  {
    Class type = m_TrueModel.getColumnClass(column);
    Object data1 = m_TrueModel.getValueAt(row1, column);
    Object data2 = m_TrueModel.getValueAt(row2, column);

    if (data1 == null && data2 == null)
    {
      return 0;
    }
    else if (data1 != null)
    {
      if (data2 != null)
      {
        return compareObjects(type, data1, data2);
      }
      return 1;
    }
    return -1;
  }

  //
  // This compares two rows based on the columns stored in m_SortColumns.
  //
  protected int compareRows(int  row1,
                            int  row2,
                            Vector sortColumns)
  {
    //
    // If the rows are different based on the first column in the vector, then
    // all we need to do is return that val.
    //
    int          val        = 0;
    
    //
    // Walk through the list of columns until a value other than zero is
    // returned.
    //
    for (int count = 0; count < sortColumns.size(); count++ )
    {
      val = compareRowsByColumn(row1,
                                row2,
                                ((Integer) sortColumns.elementAt(count)).intValue());
      if (val != 0)
      {
        return val;
      }
    }
    return val;
  }

  //
  // To sort we use a shuttle (merge) sort.
  //
  protected void sort(Vector sortColumns, boolean ascending)
  {
    //
    // Remember the sort columns and direction for later updates.
    //
    m_SortColumns = sortColumns;
    m_Ascending = ascending;
    shuttleSort((int[])m_Map.clone(), m_Map, 0, m_Map.length, sortColumns, ascending);
  }

  private void shuttleSort(int[] firstList,
                           int[] referenceList,
                           int   sortStart,
                           int   sortEnd,
                           Vector  sortColumns,
                           boolean ascending)
  {
    //
    // Merges the sorted halves of firstList between sortStart and sortEnd
    // into referenceList.
    //
    int from; 
    int dir;
    from = sortStart;
    int to; 
    to = sortEnd;
    int mid;
    dir = ascending ? 1 : -1;
    if (to - from < 2)
    {
      return;
    }
    mid = (from + to) / 2;
    shuttleSort(referenceList, firstList, from, mid, sortColumns, ascending);
    shuttleSort(referenceList, firstList, mid, to, sortColumns, ascending);

    int p; 
    p = from;
    int q; 
    q = mid;
    for (int i = from; i < to; i++)
    {
      if (q >= to
          || p < mid 
          && (compareRows(firstList[p], firstList[q], sortColumns) * dir <= 0))
      {
        referenceList[i] = firstList[p++];
      }
      else
      {
        referenceList[i] = firstList[q++];
      }
    }
  }
  
  static Class cachedDisplayCapacityClass;
  static Class cachedNumberClass;
  static Class cachedStringClass;
  static Class cachedBooleanClass;
  static Class cachedDateClass;
  static Class classForName(String s)
         {
           try
           {
             return Class.forName(s);
           }
           catch (ClassNotFoundException classnotfoundexception)
           {
             throw new NoClassDefFoundError(classnotfoundexception.getMessage());
           }
         }
}
