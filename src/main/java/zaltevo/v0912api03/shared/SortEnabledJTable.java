package zaltevo.v0912api03.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: SortEnabledJTable</p>
 * <p>Description: This JTable allows sorting by each of the columns.
 * Sorting can be done by clicking on the column header.  Clicking on the
 * column heading a first time sorts the table in ascending order on the
 * the column selected.  Clicking on the column heading a second time reverses
 * the sort order.</p>
 */
public class SortEnabledJTable extends JTable
{
    // Table model for the sort enabled table
    private SortEnabledTableModel m_SortEnabledTableModel;
    
    private SortManager m_Comparator;
    
    private ColumnHeaderMouseListener m_ColumnListener;
    
    /**
     * An instance of this class should be set as the ColumnListener for column sorting.
     * It provides the behavior to toggle sorting order when the header is clicked.
     */
    private static class ColumnHeaderMouseListener extends MouseAdapter
    {
        // Handle to owner JTable
        private SortEnabledJTable owner;
        
        private SortEnabledJTable m_Table = null;
        
        ColumnHeaderMouseListener(SortEnabledJTable owner, SortEnabledJTable table)
        {
            this.owner = owner;
            
            m_Table = null;
            
            m_Table = table;
            m_Table.getTableHeader().addMouseListener(this);
            
        }
        
        /**
         * Call for Column Mouse Click
     *
         * @param e MouseEvent
         */
        public void mouseClicked(MouseEvent e) {           
			
            if (owner.m_SortEnabledTableModel.getRowCount() == 0)
                return;
            // Obtain the column at the point where the user clicks
            TableColumnModel colModel = m_Table.getColumnModel();
            int columnIndexClicked = m_Table.convertColumnIndexToModel(colModel.getColumnIndexAtX(e.getX()));
            
            // single click
            if (e.getClickCount() == 1 && columnIndexClicked >= 0) {
                
                Object [] selectedObjects = owner.getSelectedObjects();
                
                owner.m_Comparator.pushSortColumn(columnIndexClicked);
                owner.m_Comparator.performSort();
                
                if (selectedObjects != null)
                {
                    m_Table.clearSelection();
                    owner.setSelectedObjects(selectedObjects);
                }
            }
        }
    }
    
    /**
     * A sort manager class that arranges the data by one or more columns.
     */
    public class SortManager implements Comparator
    {
        
        // Sort enabled table model
        private SortEnabledTableModel m_ItabelModel;
        
        private int m_IpreviousSortColumn = -1;
        
        // Vector containing ordered list of sort columns
        private Vector m_IsortColumns = new Vector();
        
        // Vector containing ordered list of sort orders
        private Vector m_IsortOrders = new Vector();
        
        
        public SortManager(SortEnabledTableModel tableModel, int sortColumns, boolean sortOrders)
        {
            
            m_ItabelModel = tableModel;
            m_IsortColumns.add(0, new Integer(sortColumns));
            m_IsortOrders.add(0, new Boolean(sortOrders));
        }
        
        /**
     * Constructor to sort the by a given set of columns and a given set of ordered
     * preferences.
     *
         * Accepts a list of columns and orders the same length.
         */
        public SortManager(SortEnabledTableModel tableModel, int[] sortColumns,
                           boolean[] sortOrders)
        {
            m_ItabelModel = tableModel;
            
            for (int i = 0; i < sortColumns.length; i++)
            {
                m_IsortColumns.add(new Integer(sortColumns[i]));
                m_IsortOrders.add(new Boolean(sortOrders[i]));
            }
            
        }
				
        /**
     * Perform a sort based on the current sort manager settings
     */
        public void performSort()
        {
            m_ItabelModel.sortData(this);
        }
        
        /**
         * Push the sort column onto the sort column push down stack.
         * This method will check to see if this column is a toggle Sort (this column was
         * used as previous sort column).  If this is a toggle sort then inverse the sort order,
         * otherwise use ascending order
         */
        public void pushSortColumn(int columnnumber)
        {
            int oldIndex = -1;
            Integer isortColumn = new Integer(columnnumber);
            
            // If this table column is not the same as our pre-existing column perform these steps
            if (columnnumber != m_IpreviousSortColumn)
            {
                // Check to see if this column was already used as a sort column in the previous list. If it was, remove it
                oldIndex = m_IsortColumns.indexOf(isortColumn);
                if (oldIndex != -1)
                {
                    m_IsortColumns.removeElement(isortColumn);
                    m_IsortOrders.removeElementAt(oldIndex);
                }
                // Push in the new column on top of the list
                m_IsortColumns.insertElementAt(isortColumn,0);
                m_IsortOrders.insertElementAt(new Boolean(true),0);
            }
            if (columnnumber >= 0)
            {
                if (columnnumber == m_IpreviousSortColumn)
                {
                    boolean currentSort = ((Boolean)m_IsortOrders.elementAt(0)).booleanValue();
                    m_IsortOrders.setElementAt(new Boolean(!currentSort),0);
                }
                else
                    m_IsortOrders.setElementAt(new Boolean(true),0);
            }
            m_IpreviousSortColumn = columnnumber;
        }
        
        /**
         * Compare the attributes of objects.
         * o1 and o2 can be any type
         */
        public int compare(Object o1, Object o2)
        {
			
            int result = 0;
            int columnNumber = -1;
            boolean reverseOrder = false;
            
            for (int i = 0; ((i < m_IsortColumns.size()) && (i < m_IsortOrders.size())); i++)
            {
                Integer iColumnNumber = (Integer) m_IsortColumns.elementAt(i);
                columnNumber = iColumnNumber.intValue();
                Boolean bo = (Boolean) m_IsortOrders.elementAt(i);
                reverseOrder = bo.booleanValue();
                result = m_SortEnabledTableModel.compareObjectsByColumn(o1, o2, columnNumber);
                if (result!=0)
                    break;
            }
            
            if (reverseOrder)
                return result;
            else
                return -1*result;
        }
        
        /**
         * Check to see if this object equals the object passed in
         * @param obj Object
         * @return boolean
         */
        public boolean equals(Object obj)
        {
            return true;
        }
    }
	
    // END INNER CLASS
    
    /**
     * Constructor
     */
    public SortEnabledJTable()
    {
        super();
    }
    
    
    public SortEnabledJTable(SortEnabledTableModel model)
    {
        super(model);
		
        m_SortEnabledTableModel = model;
        m_ColumnListener = new ColumnHeaderMouseListener(this, this);
        m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);
    }
    
    /**
     * Set the sort manager performing the table sorting
     *
     * @param sortManager SortManager
     */
    public void setSortManager(SortManager sortManager)
    {
        m_Comparator = sortManager;
        
    }
    
    public void setModel(SortEnabledTableModel model)
    {
        
        m_SortEnabledTableModel = model;
        
        getTableHeader().removeMouseListener(m_ColumnListener);
        
        m_ColumnListener = new ColumnHeaderMouseListener(this, this);
        m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);
        
        super.setModel(model);
        
    }
    
    /**
     * Overide isManagingFocus()
     * Reports that the table does not manage focus itself.
     */
    public boolean isManagingFocus()
    {
        return false;
    }
    
    /**
    * Return any objects contained in the currently selected rows
    *
    * @return Object[] an array of any objects selected in the table
    */
    public Object[] getSelectedObjects()
    {
        int[] selectedRows = getSelectedRows();
        Object[] currentSelectedItems = new Object[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++)
        {
            currentSelectedItems[i] = m_SortEnabledTableModel.getObjectAtRow(selectedRows[i]);
        }
        return currentSelectedItems;
    }
    
    /**
    *
    * Select the rows in the table with any of the objects passed in
    *
    * @param objects Object[]
    */
    public void setSelectedObjects(Object[] objects)
    {
        for (int j = 0; j < objects.length; j++)
        {
            int row = m_SortEnabledTableModel.getRowForObject(objects[j]);
            if ( row != -1)
                this.addRowSelectionInterval(row,row);
        }
    }
    
    
    /**
     * Sort the table on a given set of columns and a given set of ordered
     * preferences.
     *
         * Accepts a list of columns and orders the same length.
         */
    public void setSortColumns(int[] columns, boolean[] orders)
    {
        
		//get selected objects before sorting
		Object[] selectedObjects = getSelectedObjects();
        
        m_Comparator = new SortManager(m_SortEnabledTableModel, columns, orders);
        
        for (int i = 0; i < columns.length; i++)
        {
            m_Comparator.performSort();
        }
        
        //reset the selected objects
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects(selectedObjects);
           
        }
        
        
    }
    
    /**
     * Sort the table on a given column
     *
         * @param column     the column to sort on.
         * @param ascending  boolean to sort ascending if true
         */
        public void setSortOnColumn(int column, boolean ascending)
        {
        
        Object[] selectedObjects = getSelectedObjects();
        
        m_Comparator = new SortManager(m_SortEnabledTableModel, column, ascending);
        m_Comparator.pushSortColumn(column);
        m_Comparator.performSort();

        //reset the selected objects
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects(selectedObjects);
        }
    }
    
    
    
    /**
     * Clamps the selected row to the last row unless toggling or extending.
     */
    public void changeSelection(int row, int column, boolean toggle, boolean extend) 
    {
        int rowCount = getRowCount() - 1;
        if (!toggle && !extend && (rowCount < row)) 
        {
            row = rowCount;
        }
        super.changeSelection(row, column, toggle, extend);
	}
    
	/**
	 * Trigger sort to be performed.
	 * This is needed if the underlying data changes.
	 */
	public void performSort()
	{
		m_Comparator.performSort();
	}  
    
}
