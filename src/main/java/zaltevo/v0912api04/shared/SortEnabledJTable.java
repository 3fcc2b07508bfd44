package zaltevo.v0912api04.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * This class extends the JTable object to provide a table view with 
 * sortable columns.  Columns can be sorted by clicking the mouse on any 
 * column header.  After the initial click on a column header, further
 * clicks on that column will cause the column to toggle ascending/descending
 * sorting.
 */
public class SortEnabledJTable extends JTable
{
    /**
     * This inner class provides an external, type dependent sorting
     * algorithm for the sorting of columns.
     */
    public class SortManager implements Comparator
    {
        /**
         * Create a new SortManager
         * @param tabelModel The table model's instance data to sort on
         * @param sortColumn The first column to sort on
		 * @param initialSort Whether the initial sort should be ascending
         */
        public SortManager(SortEnabledTableModel tabelModel,
		                   int sortColumn, boolean initialSort)
        {
            m_ItabelModel = tabelModel;
            m_IpreviousSortColumn = -1;

            m_IsortColumns = new Vector();
            m_IsortOrders = new Vector();
            m_IsortColumns.add(0, new Integer(sortColumn));
            m_IsortOrders.add(0, new Boolean(initialSort)); 
        }

        /**
         * Create a new SortManager
         * @param tabelModel The table model's instance data to sort on
         * @param sortColumns The columns to sort on, in priority order
		 * @param sortOrder Whether each column should be sorted ascending
         */
        public SortManager(SortEnabledTableModel tabelModel,
		                   int[] sortColumns, boolean[] sortOrder)
        {
            m_ItabelModel = tabelModel;
            m_IpreviousSortColumn = -1;

            m_IsortColumns = new Vector();
            m_IsortOrders = new Vector();
            for (int i=0;i < sortColumns.length; i++)
            {
                m_IsortColumns.add(new Integer(sortColumns[i]));
                m_IsortOrders.add(new Boolean(sortOrder[i]));
            }
        }

        /**
		 * Perform a sort on the specified columns
		 */
	    public void performSort()
		{
            m_ItabelModel.sortData(this);
		}

        /**
		 * Cause the current sort to be done on the specified column
		 * @param newSortColumn Which column to sort on
		 */
	    public void pushSortColumn(int newSortColumn)
		{
            boolean neworder = true;
            Integer newSortCol =  new Integer(newSortColumn);

            if (newSortColumn != m_IpreviousSortColumn)
            {
                // the column to sort on should not be in the column list
                int colIndex = m_IsortColumns.indexOf(newSortCol);
                if (colIndex != -1)
                {
                    m_IsortColumns.removeElement(newSortCol);
                    m_IsortOrders.removeElementAt(colIndex);
                }
                m_IsortColumns.insertElementAt(newSortCol,0);
                m_IsortOrders.insertElementAt(new Boolean(neworder), 0); 
            }

            if (newSortColumn >= 0)
            {
                if (newSortColumn == m_IpreviousSortColumn)
                {
                    // get the current sort order
                    boolean order = ((Boolean)m_IsortOrders.elementAt(0)).booleanValue();
                    m_IsortOrders.setElementAt(new Boolean (!order), 0);
                }
                else
                {
                    // get the current sort order
                    m_IsortOrders.setElementAt(new Boolean (neworder), 0);
                }
            }
            m_IpreviousSortColumn = newSortColumn;
		}

        /**
         * Compare two objects to determine what their logical order
         * is supposed to be
         * @param o1 The first object to compare
         * @param o2 The second object to compare
		 * @return < 0 if O1 is "less than" O2, 0 if if O1 and O2 are
		 *         equivalent for sorting purposes, > 0 if O1 is
		 *         "greater than" O2
         */
	    public int compare(Object o1, Object o2)
		{
                    int comparison = 0;
                    int tempComp = -1;
                    boolean ascending = false;

                    for (int i = 0; i < m_IsortColumns.size() && i < m_IsortOrders.size(); i++)
                    {
                        tempComp = ((Integer)m_IsortColumns.elementAt(i)).intValue();
                        // get the current sort order
                        ascending = ((Boolean)m_IsortOrders.elementAt(i)).booleanValue();
                        comparison = m_SortEnabledTableModel.compareObjectsByColumn(o1, o2, tempComp);
                        if (comparison != 0)
                            break;
                    }
                    // flip the sort order if not ascending
                    if (ascending == false)
                        comparison = -1 * comparison;
                    return comparison;
		}

        /**
         * Check if two objects have the same ordering with respect to
         * each other
         * @param o2 The object to compare against this object
		 * @return true if the objects have the same ordering
         */
	    public boolean equals(Object o2)
		{
                    return true;
		}

        private int m_IpreviousSortColumn;
		private Vector m_IsortColumns, m_IsortOrders;
		private SortEnabledTableModel m_ItabelModel;
    }

    /**
	 * Inner class to handle all events generated by the column headers
	 */
    private static class ColumnHeaderMouseListener extends MouseAdapter
    {

        ColumnHeaderMouseListener(SortEnabledJTable sortEnabledJTable,
		                          SortEnabledJTable table)
        {
            sortTable = sortEnabledJTable;
            m_Table = null;

            m_Table = table;

            m_Table.getTableHeader().addMouseListener(this);
        }

        public void mouseClicked(MouseEvent mouseevent)
        {
		  SortEnabledTableModel sortMgr = sortTable.m_SortEnabledTableModel;

		  // don't do anything if there is no data
          if (sortMgr.getRowCount() == 0)
          {
		    return;
		  }

		  TableColumnModel columnModel = m_Table.getColumnModel();
          int sortColumn = m_Table.convertColumnIndexToModel(
              columnModel.getColumnIndexAtX(mouseevent.getX()));
          if(mouseevent.getClickCount() == 1 && sortColumn >= 0)
          {
				Object[] selectedObjects = sortTable.getSelectedObjects();
                sortTable.m_Comparator.pushSortColumn(sortColumn);
                sortTable.m_Comparator.performSort();
				if(selectedObjects != null)
                {
                    m_Table.clearSelection();
					sortTable.setSelectedObjects(selectedObjects);
				}
          }
        }

        /**
         * HEADER MEMBER VARIABLES
         */
        private SortEnabledJTable      m_Table;
		private final SortEnabledJTable sortTable;
    }

    /**
     * Create a new SortEnabledJTable
     */
    public SortEnabledJTable()
       {
      super();
       }

    /**
     * Create a new SortEnabledJTable with the specified instance data
     * to be sorted
     * @param tabelModel The table model's instance data to be sorted
     */
    public SortEnabledJTable(SortEnabledTableModel tabelModel)
    {
        super(tabelModel);
        m_SortEnabledTableModel = tabelModel;

        // create a new column header listener
        m_ColumnListener = new ColumnHeaderMouseListener(this, this);
        // set the default sort manager to the be integer object
        m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);
    }

    /**
     * Set the sort manager for this object to new sort manager
     * @param comparator the new sort manager for this object
     */
    public void setSortManager(SortManager comparator)
    {
        m_Comparator = comparator;
    }

    /**
     * Set the table model for the table
     * @param tableModel The new sortable table model for this table
     */
    public void setModel(SortEnabledTableModel tableModel)
    {
        m_SortEnabledTableModel = tableModel;
    
        // destroy his column listener and the sort manager
        getTableHeader().removeMouseListener(m_ColumnListener);
        m_ColumnListener = new ColumnHeaderMouseListener(this, this);
        m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);
        super.setModel(tableModel);
    }

    /**
     * Get the current focus
     * @return Always returns false
     */
    public boolean isManagingFocus()
    {
        return false;
    }

	/**
	 * Get the objects for the currently selected rows
	 * @return The objects for the selected rows
	 */
	public Object[] getSelectedObjects()
	{
		int[] selectedRows = getSelectedRows();
		Object[] selectedObjects = new Object[selectedRows.length];
		for(int i=0; i < selectedRows.length; i++)
		{
			selectedObjects[i] = m_SortEnabledTableModel.getObjectAtRow(
				selectedRows[i]);
		}

		return selectedObjects;
	}

	/**
	 * Select the specified objects
	 * @param objects The objects whose rows should be selected
	 */
	public void setSelectedObjects(Object[] objects)
	{
		int indexofRow = 0;
		for(int i=0; i < objects.length; i++)
		{
			indexofRow = m_SortEnabledTableModel.getRowForObject(objects[i]);
			if(indexofRow != -1)
				addRowSelectionInterval(indexofRow, indexofRow);
		}
	}

    /**
	 * Create the sort manager for the columns given the column index array
	 * for which columns should be sorted and the order in which those columns
	 * should be sorted
	 * @param sortColumns - Array containing the indices for columns
	 * @param ascending - Array containing the orders for the columns (ascending/descending)
	 */
	public void setSortColumns(int[] sortColumns, boolean[] ascending)
    {
		Object[] selectedObjects = getSelectedObjects();
        // create a new sort manager for this object
        m_Comparator = new SortManager(m_SortEnabledTableModel, sortColumns, ascending);
        // perform the sort with this object
		for(int i=0; i < sortColumns.length; i++)
		{
			m_Comparator.performSort();
		}
		if(selectedObjects != null)
		{
			clearSelection();
			setSelectedObjects(selectedObjects);
		}
    }

    /**
     * Set the sort on the specified column
     * @param col The column to set the sort on
	 * @param dir_ascending If true, sort ascending.  Otherwise, sort descending.
     */
    public void setSortOnColumn(int col, boolean dir_ascending)
       {
		   Object[] selectedObjects = getSelectedObjects();

           // create a new sort manager for this object
	   m_Comparator = new SortManager(m_SortEnabledTableModel,
	   	   			col, dir_ascending);
	   // perform the sort with this object
	   m_Comparator.pushSortColumn(col);
	   m_Comparator.m_IsortOrders.setElementAt(new Boolean(dir_ascending), 0);
	   m_Comparator.performSort();
	  
	   if(selectedObjects != null)
	   {
		   clearSelection();
		   setSelectedObjects(selectedObjects);
	   }
       }

    /**
     * Change the selection, keeping a plain selection within the last row
     * @param nRow Where to change the selection
	 * @param nCol The column of the selection
	 * @param b Whether the selection is toggled
	 * @param b1 Whether the selection is extended
     */
    public void changeSelection(int nRow, int nCol, boolean b, boolean b1)
    {
       if(!b && !b1)
           {
          int max = getRowCount() - 1;
          if(max < nRow)
             nRow = max;
           }
       super.changeSelection(nRow, nCol, b, b1);
    }
    

    /**
	 * Perform a sort with the current SortManager
	 */
    public void performSort()
    {
      m_Comparator.performSort();
    }
    
    /**
	 * Manager that will handle ordering the objects in the table for us
	 */
    private SortManager             m_Comparator;

    /**
	 * Listener to receive column header events
	 */
    private ColumnHeaderMouseListener m_ColumnListener;

    /**
	 * Instance data table that will be displayed in the table
	 */
    private SortEnabledTableModel m_SortEnabledTableModel;
}
