package zaltevo.v0912api01.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A convenience class that makes it easier to have a table
 * that supports multi-sorting.  This class sets up specific
 * functions on the table headers.  Clicking on a header
 * sorts the data by that column, as well as pushes the sort
 * to the stack.  Clicking on the same header twice reverses
 * the sort for that column.
 *
 * Calling getSelectedObjects() returns the objects in the table
 * that are selected.  It also returns the objects in the order
 * displayed.  Calling setSelectedObjects() re-selects the objects
 * that were passed in.
 *
 * @see SortEnabledTableModel
 */
public class SortEnabledJTable extends JTable
{
    private SortEnabledTableModel m_SortEnabledTableModel;
    private ColumnHeaderMouseListener m_ColumnListener;
    private SortManager m_Comparator;

    public SortEnabledJTable ()
    {
        super();
    }

    public SortEnabledJTable (SortEnabledTableModel model)
    {
        super (model);

        // Keep our own reference to the sort-enabled model.
        m_SortEnabledTableModel = model;

        // Now set up the header listener.
        m_ColumnListener = new ColumnHeaderMouseListener (this, this);

        // Initialize the sort by column 0 (ascending).
        m_Comparator = new SortManager (m_SortEnabledTableModel, 0, true);
     }

    public void setSortManager (SortManager manager)
    {
        m_Comparator = manager;
    }

    // Overload of setModel that keeps a reference to the sort-enabled
    // table model and resets the header listener and sort.

    public void setModel (SortEnabledTableModel tabelModel)
    {
        m_SortEnabledTableModel = tabelModel;

        // Now set up the header listener.
        getTableHeader().removeMouseListener (m_ColumnListener);
        m_ColumnListener = new ColumnHeaderMouseListener (this, this);

        // Initialize the sort by column 0 (ascending).
        m_Comparator = new SortManager (m_SortEnabledTableModel, 0, true);

        // Call down into the super class.
        super.setModel (tabelModel);
    }

    public boolean isManagingFocus()
    {
        return false;
    }

    ////////////////////////////////////////////////////////////////////
    // Public accessors
    ////////////////////////////////////////////////////////////////////

    /**
    * Returns the selected objects in the table, in the order of
    * the selected rows.
    */
    public Object[] getSelectedObjects ()
    {
        int[] values = getSelectedRows();
        Object[] selectedObjects = new Object [values.length];

        // Now we know the row the rows which are selected, we just
        // have to put them in the array in the correct order.
        for (int row = 0; row < values.length; ++row)
            selectedObjects [row] = m_SortEnabledTableModel.getObjectAtRow (values[row]);

        return selectedObjects;
    }


    /**
    * Selects all the objects that are passed in.
    */
    public void setSelectedObjects (Object[] selectedObjects)
    {
        for (int objLoop = 0; objLoop < selectedObjects.length; ++objLoop)
        {
            // Get the row that this object maps to.
            int rowCount = m_SortEnabledTableModel.getRowForObject (selectedObjects[objLoop]);
            if (rowCount == -1) continue;  // Object not in table.

            // Add this row to the selection interval.
            addRowSelectionInterval (rowCount, rowCount);
        }
    }


    ////////////////////////////////////////////////////////////////////
    // Public sorting methods.
    ////////////////////////////////////////////////////////////////////

    /**
    * Sets the requested columns and orders to the table.  The tables
    * data will be re-sorted base on this sort.  Note that column zero
    * is the primary key used to sort.
    *
    *  @param  columns  Array of column numbers for the sort.
    *  @param  order    Array of sort orders. An array value may be
    *                   true (ascending sort) or false (descending sort).
    */
    public void setSortColumns (int[] columns, boolean[] order)
    {
        Object[] selectedObjects = getSelectedObjects();

        // Save into our local comparator.  The interface actually
        // performs the sort.
        m_Comparator = new SortManager (m_SortEnabledTableModel, columns, order);

        // Perform the sort.
        for (int loop = 0; loop < columns.length; ++loop)
            m_Comparator.performSort();

        // If there was a selection list before perform a compare
        // (no changes), then we need to reset the selection list.
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects (selectedObjects);
        }
    }


    /**
    * Set the sort order to a specific column, by ascended or descended order.
    *
    * @param  column     Column number to sort on.
    * @param  ascending  The sort order; true for ascending, false for descending.
    */
    public void setSortOnColumn (int column, boolean ascending)
    {
        Object[] selectedObjects = getSelectedObjects();

        // Save into our local comparator.  The interface actually
        // performs the sort.
        m_Comparator = new SortManager (m_SortEnabledTableModel, column, ascending);
        m_Comparator.pushSortColumn (column);
        m_Comparator.m_IsortOrders.setElementAt (new Boolean (ascending), 0);

        // Perform the sort.
        m_Comparator.performSort();

        // If there was a selection list before perform a compare
        // (no changes), then we need to reset the selection list.
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects (selectedObjects);
        }
    }


    ////////////////////////////////////////////////////////////////////
    // Override some JTable methods.
    ////////////////////////////////////////////////////////////////////

    /**
     * Change the table selection.
     *
     * @param   row		Row number to select.
     * @param   column		Column number to select.
     * @param   toggle		Whether to toggle the selection.
     * @param   extend		Whether to extend the selection.
     */
    public void changeSelection (int row, int column, boolean toggle, boolean extend)
    {
        if (!toggle && !extend)
        {
            int numRows = getRowCount();
            if (numRows - 1 < row)
                row = numRows - 1;
        }

        super.changeSelection (row, column, toggle, extend);
    }

    ////////////////////////////////////////////////////////////////////
    // Public Utilities
    ////////////////////////////////////////////////////////////////////

    /**
    * Perform the sort on the table
    */
    public void performSort ()
    {
        m_Comparator.performSort();
    }

    public class SortManager implements java.util.Comparator
    {
        private Vector        m_IsortColumns;
        private Vector        m_IsortOrders;
        private int           m_IpreviousSortColumn = -1;
        private SortEnabledTableModel m_ItabelModel;

        public SortManager (SortEnabledTableModel tableModel, int column, boolean ascending)
        {
            m_IsortColumns = new Vector();
            m_IsortOrders = new Vector();
            m_ItabelModel = tableModel;

            m_IsortColumns.add (0, new Integer (column));
            m_IsortOrders.add (0, new Boolean (ascending));
        }

        public SortManager (SortEnabledTableModel tableModel, int[] columns, boolean[] order)
        {
            m_IsortColumns = new Vector();
            m_IsortOrders = new Vector();
            m_ItabelModel = tableModel;

            for (int loop = 0; loop < columns.length; ++loop)
            {
                m_IsortColumns.add (new Integer (columns[loop]));
                m_IsortOrders.add (new Boolean (order[loop]));
            }
        }


        public void performSort()
        {
            m_ItabelModel.sortData (this);
        }


        public void pushSortColumn (int column)
        {
            Integer colObj = new Integer (column);

            // If the column has changed, we need to reset the sort
            // order information.  This call only handles the primary
            // sort column.
            if (column != m_IpreviousSortColumn)
            {
                // See if we are moving an existing column up in the
                // list. If so, remove it from the vector and we'll
                // add it the the front.

                int index = m_IsortColumns.indexOf (colObj);
                if (index != -1)
                {
                    m_IsortColumns.removeElement (colObj);
                    m_IsortOrders.removeElementAt (index);
                }

                // Now add this as the first sort column.
                m_IsortColumns.insertElementAt (colObj, 0);
                m_IsortOrders.insertElementAt (new Boolean (true), 0);
            }

            // Set the primary sort order (ascending or
            // descending sort).
            if (column >= 0)
            {
                if (column == m_IpreviousSortColumn)
                {
                    // If the primary sort column is the same, then
                    // we want to toggle the primary order.

                    boolean currOrder = ((Boolean) m_IsortOrders.elementAt (0)).booleanValue();
                    currOrder = !currOrder;
                    m_IsortOrders.setElementAt (new Boolean (currOrder), 0);
                }
                else
                {
                    // New sort entry, use ascending sort.
                    m_IsortOrders.setElementAt (new Boolean (true), 0);
                }
            }

            // Save the previous so we can check to see if it changes
            // next time.
            m_IpreviousSortColumn = column;
        }


        public int compare (Object o1, Object o2)
        {
            int rc = 0;
            int column = -1;
            boolean ascending = false;

            for (int loop = 0; loop < m_IsortColumns.size() && loop < m_IsortOrders.size(); ++loop)
            {
                column = ((Integer) m_IsortColumns.elementAt (loop)).intValue();
                ascending = ((Boolean) m_IsortOrders.elementAt (loop)).booleanValue();

                // Get the result of the column compare.
                rc = m_SortEnabledTableModel.compareObjectsByColumn (o1, o2, column);
                if (rc != 0) break;
            }

            // Handle ascending or descending sort.
            return ascending ? rc : -1 * rc;
        }

        public boolean equals (Object obj) { return true; }
    }

    ///////////////////////////////////////////////////////////////////
    // Private static class ColumnHeaderMouseListener
    ///////////////////////////////////////////////////////////////////

    private static class ColumnHeaderMouseListener  extends MouseAdapter
    {
        ColumnHeaderMouseListener (SortEnabledJTable sortTable, SortEnabledJTable table)
        {
            super();
            this.sortTable = sortTable;
            this.m_Table = null;
            this.m_Table = table;

            // Register ourselves as a mouse listener for the header.
            m_Table.getTableHeader().addMouseListener (this);
        }

        /**
          * Delegated method from Java-MouseListener. Called when a
          * MouseEvent has been generated.
          *
          * @param mouseevent	The MouseEvent object
          *
          * @see               java.awt.event.MouseEvent
          *
          */
        public void mouseClicked (MouseEvent mouseevent)
        {
            // No sort on an empty table.
            if (sortTable.m_SortEnabledTableModel.getRowCount() == 0)
                return;

            // If we click on the column header.  Translate that point
            // into the column number.
            TableColumnModel columnModel = m_Table.getColumnModel();
            int column = m_Table.convertColumnIndexToModel (columnModel.getColumnIndexAtX (mouseevent.getX()));

            // click count of 1 relates to the column header.
            if (mouseevent.getClickCount() != 1 || column < 0)
                return; // exit.

            // Grab the objects in the table.
            Object[] selectedObjects = sortTable.getSelectedObjects();

            // Save into our local comparator.  The interface actually
            // performs the sort.
            sortTable.m_Comparator.pushSortColumn (column);

            // Perform the sort.
            sortTable.m_Comparator.performSort();

            // If there was a selection list perform a compare
            // (otherwise no changes), then we need to reset the selection list.
            if (selectedObjects != null)
            {
                m_Table.clearSelection();
                sortTable.setSelectedObjects (selectedObjects);
            }
        }

        private SortEnabledJTable         m_Table;
        private final SortEnabledJTable   sortTable;
     }

}
