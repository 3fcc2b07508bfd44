package zaltevo.v0912api02.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/** JTable class that allows for multi-column sorting.
 * Multi-column sorting means that a primary column is chosen by which the sorting order
 * is initially based, then optional secondary columns may be chosen.
 * Sorting is done on the "primary" column first, then secondary columns are used 
 * to resolve any "ties".  A mult-column sort may have any number of levels.
 * The primary column may be sorted in reverse order by pressing a second time.
 * Clicking on a column header sorts ascending by that column, and pressing a second time
 * sorts descending by that column.
 */
public class SortEnabledJTable extends JTable
{
  /** Constructor: creates empty table with default table model. */
  public SortEnabledJTable()
  {
  }
  
  /** Constructor.
   * @param model The model that this table will use.
   */
  public SortEnabledJTable(SortEnabledTableModel model)
  {
    super(model);
    m_SortEnabledTableModel = model;
    m_ColumnListener = new ColumnHeaderMouseListener(this, this);
    // Initialize m_Comparator; a real sort order will be set when column
    // selected or setSortColumns called.
    m_Comparator = new SortManager(m_SortEnabledTableModel, 0,true);
  }
  
  /** Use this to set a new sort manager. */
  public void setSortManager(SortManager newSortManager)
  {
     m_Comparator = newSortManager;
  }

  /** set a new model for this JTable
   * @param model the model that is desired for this JTable
   */
  public void setModel(SortEnabledTableModel model)
  {
     this.m_SortEnabledTableModel = model;
     this.getTableHeader().removeMouseListener(m_ColumnListener);
     m_ColumnListener = new ColumnHeaderMouseListener(this, this);
     // Initialize m_Comparator; a real sort order will be set when column
     // selected or setSortColumns called.
     m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);
     
     super.setModel(m_SortEnabledTableModel);
  }
  /**
   * Does this component "manage" the focus.
   * @return <code>false</code>.
   */
  public boolean isManagingFocus()
  {
    return false;
  }
  
  /** Returns all selected objects from the data model.
   * Sorting and selecting order are not related.
   * @return an array of selected objects.
   */
  public Object[] getSelectedObjects()
  {
    int[] selectedRows = this.getSelectedRows();
    Object[] selectedObjects = new Object[selectedRows.length];
    for(int i=0; i<selectedRows.length; i++)
    {
      selectedObjects[i] = m_SortEnabledTableModel.getObjectAtRow(selectedRows[i]);
    }
    return selectedObjects;
  }
  
  /** Selects the given objects in the table.
   * Sorting and selecting order are not related.
   * @param objects objects to be highlighted.
   */
  public void setSelectedObjects(Object[] objects)
  {
    int selectedRow;
    int priorIndex = 0;
    for(int i=0; i<objects.length; i++)
    {
      selectedRow = m_SortEnabledTableModel.getRowForObject(objects[i]);
      if(-1 != selectedRow)
      {
        this.addRowSelectionInterval(selectedRow, selectedRow);
      }
    }
  }
  
  /** Sets multiple column sort columns and orders.
   * Any prior sort settings are replaced by this one.
   * The sort criteria set here will not be apparent in the header of 
   * the JTable, so only use this method if the initial ascending/descending
   * orders will be the ones you want right away.  If this method is used, 
   * the user will have to click on the column to change the sort order.
   * Use setSortOnColumn in this case to set the UI in the table headers,
   * or override the table header and/or renderer so that the default
   * sort order is displayed.
   * The column indeces are relative to those for the data model in use.
   * This class changes the column order if a column is resorted via 
   * a mouse click on a column header, so there is no assurance that
   * even the first sort column will be at column 0 in the table.
   * Example usage of setSortColumns:
   * <pre>
   * pseudocode
   * int colIdx[] = {4, 5};
   * boolean asc[] = {true, true};
   * theTable.setSortColumns(colIdx, asc);
   * </pre>
   * @param columns Array of primary and secondary sort columns, in order of priority.
   * Note that the columns array should have the same number of entries as the
   * ascending[] array.
   * @param ascending either sort ascending or descending for each column.
   */
  public void setSortColumns(int[] columns, boolean[] ascending)
  {
    Object[] selectedObjs = getSelectedObjects();
    m_Comparator = new SortManager(m_SortEnabledTableModel, columns, ascending);
    for(int i=0; i<columns.length; i++)
    {
      m_Comparator.performSort();
    }
    
    if(null != selectedObjs)
    {
      this.clearSelection();
      this.setSelectedObjects(selectedObjs);
    }
  }

  /** Sets the specified sort column to use ascending/descending order.
   * Any previous sort settings are replaced.
   * @param columnIndex the column to sort.
   * @param ascending set ascending or descending to sort the column
   */
  public void setSortOnColumn(int columnIndex, boolean ascending)
  {
    Object[] selectedObjs;

    selectedObjs = getSelectedObjects();
    m_Comparator = new SortManager(m_SortEnabledTableModel, columnIndex, ascending);
    m_Comparator.pushSortColumn(columnIndex);
    if(!ascending)
    {
      m_Comparator.pushSortColumn(columnIndex);
    }
    m_Comparator.performSort();
    if(null != selectedObjs)
    {
      this.clearSelection();
      this.setSelectedObjects(selectedObjs);
    }
  }

  /** Make sure that the user wants to deselect all selected rows without setting a new selection.
   * The row and column passed here are the row and column where the new
   *  selection will end.  Here this is being used to set the selection
   *  to the last item in the table if the ctrl or shift key are held down
   *  and the user hits page down.  Please see the JTable docs for more
   *  details.
   */
  public void changeSelection(int row, int column, boolean toggle, boolean extend)
  {
     if ((!toggle) && (!extend))
     {
        int nNumRows = getRowCount();
        if (nNumRows-1 < row)
        {
           // If you're about to deselect all rows, you're probably
           //  not trying to select anything. If your destination row
           //  is beyond the last row in the table, select the last row
           //  instead.  All Ctrl shift up arrow and pg up and pg dwn
           //  need to do is not deselect everything!
           row = nNumRows-1;
        }
     }
     super.changeSelection(row, column, toggle, extend);
  }

  /** Re-sorts the data in the table.
   * This method might be used after data is changed in the
   * table or between the database and table.
   */
  public void performSort()
  {
    m_Comparator.performSort();
  }
  
  
  /** <code>SortManager</code> represents the compare function
   * used to sort the rows of the table model.
   */
  public class SortManager implements Comparator
  {
    /** constructor for single column sort.
     * The most common case of a sort is probably for a single column, 
     * so this is done differently.
     */
    public SortManager(SortEnabledTableModel model, int sortColumn, boolean ascending)
    {
      m_ItabelModel = model;
      m_IpreviousSortColumn = -1;
      m_IsortColumns.add(0, new Integer(sortColumn));
      m_IsortOrders.add(0, new Boolean(ascending));
    }
    
    /** constructor for multiple columns */
    public SortManager(SortEnabledTableModel model, int[] columns, boolean[] orders)
    {
      m_ItabelModel = model;
      m_IpreviousSortColumn = -1;
      for(int i=0; i<columns.length; i++)
      {
        m_IsortColumns.add(new Integer(columns[i]));
        m_IsortOrders.add(new Boolean(orders[i]));
      }
    }

    /** invokes the sort method of the <code>SortEnabledTableModel</code> */
    public void performSort()
    {
      m_ItabelModel.sortData(this);
    }
    
    /** Performs a column push for multiple sort columns.
     * The push will make the column the primary sort.
     * If the column to sort is already the primary sort, the primary
     * sort order is reversed.
     * This will be called in response to a mouse press on a table header
     * made in ColumnHeaderMouseListener.
     */
    public void pushSortColumn(int columnToSort)
    {
      int colIdx = -1;
      Integer lastColIdx;
      
      // lastColIdx is used to search for the sort column in the 
      // columns arrays.  It's an int object, since that's what
      // would be pushed to the stack.
      lastColIdx = new Integer(columnToSort);
      if(columnToSort != m_IpreviousSortColumn)
      {
        // Move the column to the front of the sort stack,
        // removing any earlier entry for it.
        colIdx = m_IsortColumns.indexOf(lastColIdx);
        if(-1 != colIdx)
        {
          m_IsortColumns.removeElement(lastColIdx); // remove regardless of position here..
          m_IsortOrders.removeElementAt(colIdx);
        }
        m_IsortColumns.insertElementAt(lastColIdx, 0);
        m_IsortOrders.insertElementAt(new Boolean(true), 0);
      }
      
      // Only do stuff with the columns if a column is selected;
      // else do nothing.
      if(columnToSort >= 0)
      {
        if(columnToSort == m_IpreviousSortColumn)
        {
          // User selected the primary sort column for the multiple sort.
          Boolean isAscending;
          isAscending = (Boolean)m_IsortOrders.elementAt(0);
          m_IsortOrders.setElementAt(new Boolean(!isAscending.booleanValue()), 0);
        }
        else
        {
          m_IsortOrders.setElementAt(new Boolean(true), 0);
        }
      }
      m_IpreviousSortColumn = columnToSort;
    }

    /** This is the function required by the Comparator object used to sort the data.
     * Expects two objects contained in the JTable's data model.
     */
    public int compare(Object first, Object second)
    {
      int retval=0;
      Integer columnToSort=-1;
      boolean isAscending=false;
      for (int i=0; i<m_IsortColumns.size() && i<m_IsortOrders.size(); i++)
      {
        columnToSort = (Integer)m_IsortColumns.elementAt(i);
        isAscending = ((Boolean)m_IsortOrders.elementAt(i)).booleanValue();
        retval = m_SortEnabledTableModel.compareObjectsByColumn(first, second, columnToSort.intValue());
        if(0 != retval)
        {
          break;
        }
      }
      return (isAscending ? retval : (-1 * retval));
    }
    /** Overrides equals from java.util.Comparator; always returns true. */
    public boolean equals(Object obj)
    {
      return true;
    }
    
    /** An interface to the object that is using the Comparator to sort its data */
    private SortEnabledTableModel m_ItabelModel;
    /** Previous sort column - this is used to see whether to add a 
     * column to the sort or to change the sort order parameter */
    private int m_IpreviousSortColumn = -1;
    
    /** Column indeces for multiple sort stack */
    private Vector m_IsortColumns = new Vector();
    /** Order of columns for multiple sort stack */
    private Vector m_IsortOrders = new Vector();
  }
  
  
  /** <code>ColumnHeaderMouseListener</code> acts to specify the column by which the
   * table should be sorted.  It is the mouse click on the column header button.
   * The first click sorts ascending by column, and a second click 
   * reverses the sort order.  As a side effect, the column's data
   * are made the first sort in a multiple sort, as opposed to 
   * appending the column to the end of a sequence of sort columns.
   */
  private static class ColumnHeaderMouseListener extends MouseAdapter
  {
    ColumnHeaderMouseListener(SortEnabledJTable owner, SortEnabledJTable table)
    {
      this.enclosingTable = owner;// Primitive equivalent of inner class needing an owner, or "this";
      this.m_Table = null;
      this.m_Table = table;
      this.m_Table.getTableHeader().addMouseListener(this);
    }
    
    /** 
     * Called when the table header is clicked;
     * this computes the column number that was clicked
     * and makes it the primary sort column, then re-sorts
     * the data.
     */
    public void mouseClicked(MouseEvent evt)
    {
      Object[] selObjs;
      
      // If there are no rows of data, just ignore the sort
      if(0 == this.enclosingTable.m_SortEnabledTableModel.getRowCount())
      {
        return;
      }
      TableColumnModel colModel = m_Table.getColumnModel();
      
      int columnModelIndex = m_Table.convertColumnIndexToModel(colModel.getColumnIndexAtX(evt.getX()));
      if(1 == evt.getClickCount() && columnModelIndex >=0)
      {
        selObjs = this.enclosingTable.getSelectedObjects();
        this.enclosingTable.m_Comparator.pushSortColumn(columnModelIndex);
        this.enclosingTable.m_Comparator.performSort();
        if(null != selObjs)
        {
          this.m_Table.clearSelection();
          this.enclosingTable.setSelectedObjects(selObjs);
        }
      }
    }
    
    /** the <code>SortEnabledJTable</code> that this listens to */
    private SortEnabledJTable m_Table;
    
    /** the instance of the <code>SortEnableJTable</code> that instantiated this. */
    private final SortEnabledJTable enclosingTable;
  }
  
  /** The comparator that defined the sort order. */
  private SortManager m_Comparator;
  /** The listener that was registered with the <code>JTableHeader</code> */
  private ColumnHeaderMouseListener m_ColumnListener;
  /** The table model of this <code>SortEnabledJTable</code>. */
  private SortEnabledTableModel m_SortEnabledTableModel;
}
