package zaltevo.v0914api00.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A JTable with sorting and manual row selection capability.
 * The base class JTable allows row selection, but does not give
 * the programmer the ability to select the rows by object.  This simple
 * class handles the sorting automatically for the programmer when
 * the table column headings are clicked.
 * <p>
 * Selected elements are also maintained, even if the sort order
 * of the table changes.
 */
public class SortEnabledJTable extends JTable
{
    /**
     * The TableModel for this Table.
     */
    private SortEnabledTableModel m_SortEnabledTableModel;

    /**
     * The comparator (i.e., sorter) for the table.  This can sort
     * the table on one or more columns.
     */
    private SortManager m_Comparator;

    /**
     * Listens to mouse events on the column headers.
     * This class will determine when a column header is clicked, and
     * sort the table based on that column.  Alternates between ascending
     * and descending order when clicked.
     */
    private ColumnHeaderMouseListener m_ColumnListener;

    /**
     * Default constructor.
     */
    public SortEnabledJTable()
    {
    }

    /**
     * Constructs a SortEnabledJTable for the given model.
     */
    public SortEnabledJTable(SortEnabledTableModel model)
    {
        super( model );
        // use our own custom to allow ImageIcon(s) to be rendered
        setDefaultRenderer( ImageIcon.class, new IconRenderer() );
        m_SortEnabledTableModel = model;
        // this column listener will handle sorting changes automatically
        m_ColumnListener = new ColumnHeaderMouseListener(this, this);
        m_Comparator = new SortManager(m_SortEnabledTableModel, 0, true);

    } // end SortEnabledJTable(SortEnabledTableModel)

    /**
     * Sets the table column sort to use the given SortManager.
     * This will allow a programmer to define a custom sorting method
     * for the specified Comparator.  This is optional, as this class
     * will set a default Comparator that should work for most sorts.
     * <p><b>IMPORTANT NOTE:</b> This method must be called AFTER model
     * is set for the component.
     * @param newComparator the new SortManager for the table.
     */
    public void setSortManager(
        SortManager newComparator )
    {
        m_Comparator = newComparator;
    }

    /**
     * Sets the table column model to the given model.
     * @param model The custom model to set the component to.
     */
    public void setModel(
        SortEnabledTableModel model )
    {
        m_SortEnabledTableModel = model;
        getTableHeader().removeMouseListener( m_ColumnListener );
        m_ColumnListener = new ColumnHeaderMouseListener( this, this );
        m_Comparator     = new SortManager( m_SortEnabledTableModel, 0, true );
        super.setModel( model );
    }

    /**
     * Indicates that this table does not manage focus.
     * @return Always false.
     */
    public boolean isManagingFocus()
    {
        return false;
    }

    /**
     * Gets an array of the selected objects in the table.
     * Note that the "Object" used in this table can be a Collection,
     * which can itself contain multiple objects.
     * @return an array of the selected items, empty if nothing was
     * selected.
     */
    public Object[] getSelectedObjects()
    {
        // Get the values of the selected objects.
        Object[] selected;
        final int[] rows = getSelectedRows();
        selected = new Object[rows.length];
        for( int i = 0; i < rows.length; i++ )
        {
            selected[i] = m_SortEnabledTableModel.getObjectAtRow( rows[i] );
        } // end for elements in table
        return selected;
    } // end getSelectedObjects()

    /**
     * Selects the table items related to the given set of selected Objects.
     * <p><b>IMPORTANT NOTE:</b> Unless this method is called, the selection
     * model tends to incorrectly show that items are selected when the
     * sort order changes.
     * @param newSelection an array of the selected objects to set.
     */
    public void setSelectedObjects (Object[] newSelection)
    {
        int j = 0;
        // Select rows from the objects.
        for (int i = 0; i < newSelection.length; i++)
        {
            // Select the row in the table.
            int row = m_SortEnabledTableModel.getRowForObject(newSelection[i]);
            if (row != -1)
            {
                addRowSelectionInterval(row, row);
            }
        } // end for loop
    } // end setSelectedObjects

    /**
     * Sets the columns that the table should sort against.
     * The first column in the array has the highest precedence; later
     * columns are only compared when all earlier columns are equal.
     * Each entry of the boolean array gives the direction for the column
     * at the same index.  The two arrays must have the same length.
     * <p>
     * The selected objects are kept selected after the sort.
     * @param columnIDs An array of the column ids to sort by.
     * @param sortOrder An array of the direction (true for ascending)
     * to sort the columns.
     */
    public void setSortColumns(
        int[] columnIDs,
        boolean[] sortOrder )
    {
        /*
         * Note that whenever this method is called, the old selected
         * objects are not necessarly selected when the sort occurs.
         * We workaround this by empty the row selection model, then
         * resetting the selected rows based upon the underlying
         * selected objects.
         */

        // Remember the currently selected objects.
        Object[] selectedObjects = getSelectedObjects();

        m_Comparator = new SortManager(m_SortEnabledTableModel, columnIDs, sortOrder);

        for (int i = 0; i < columnIDs.length; i++)
        {
            m_Comparator.performSort();
        }

        // Set the old selected columns for the given model
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects (selectedObjects);
        }
    }

    /**
     * Sorts the table on the given column.
     * @param columnID The column id to sort on.
     * @param sortOrder The direction (true for ascending) to sort the columns.
     */
    public void setSortOnColumn(
        int columnID,
        boolean sortOrder)
    {
        /*
         * Note that whenever this method is called, the old selected
         * objects are not necessarly selected when the sort occurs.
         * We workaround this by empty the row selection model, then
         * resetting the selected rows based upon the underlying
         * selected objects.
         */

        // Remember the currently selected objects.
        Object[] selectedObjects = getSelectedObjects();

        m_Comparator = new SortManager(m_SortEnabledTableModel, columnID, sortOrder);
        m_Comparator.pushSortColumn(columnID);
        m_Comparator.m_IsortOrders.setElementAt(new Boolean(sortOrder), 0);
        m_Comparator.performSort();

        // Set the old selected columns for the given model
        if (selectedObjects != null)
        {
            clearSelection();
            setSelectedObjects (selectedObjects);
        }

    } // end setSortOnColumn(int, boolean)

    /**
     * Overrides JTable's changeSelection in order to keep the
     * selected row within the table.
     * @param rowIndex an int specifying the row to select,
     * where 0 is the first row in the table.
     * @param columnIndex an int specifying the column to select,
     * where 0 is the first column in the table.
     * @param toggle a boolean: if true, toggles the selection
     * state of the cell specified by rowIndex and columnIndex.
     * @param extend if true, extends the current selection.
     */
    public void changeSelection(
        int rowIndex,
        int columnIndex,
        boolean toggle,
        boolean extend)
    {
        /*
         * When neither toggling nor extending, a row index past the
         * end of the table is clamped to the last row.
         */
        if (!toggle && !extend)
        {
            // Get the index of the last row.
            int rowCount = (getRowCount()-1);

            // Adjust the row index if needed.
            if (rowCount < rowIndex)
            {
                rowIndex = rowCount;
            }
        }

        // Perform the JTable's utility.
        super.changeSelection(
            rowIndex,
            columnIndex,
            toggle,
            extend);
    } // end changeSelection

    public void performSort()
    {
        m_Comparator.performSort();
    }

    /**
     * Listens to header clicks and then sorts the table based on the
     * column whose header was clicked.
     */
    private static class ColumnHeaderMouseListener extends MouseAdapter
    {
        /**
         * A reference to the SortEnabledJTable that uses this listener.
         */
        private final SortEnabledJTable owner;

        /**
         * The table this class is listening for.
         */
        private SortEnabledJTable m_Table = null;

        /**
         * Constructor.
         * @param thisTable the Jtable this listener will monitor.
         */
        ColumnHeaderMouseListener( SortEnabledJTable owner, SortEnabledJTable thisTable)
        {
            this.owner = owner;
            m_Table = thisTable;
            m_Table.getTableHeader().addMouseListener(this);
        }

        /**
         * Listens for mouse clicks on the headers.
         * If a column header is clicked, then the table is resorted on that column.
         * Note that repeated clicks on the same column will result in
         * a change in sort order (i.e., ascending or descending order).
         * @param event the mouse event on the header.
         */
        public void mouseClicked(MouseEvent event)
        {
             if(owner.m_SortEnabledTableModel.getRowCount() == 0 )
             {
                   return;
             } // end if table is empty

            // Resort the table on the clicked table column.
            TableColumnModel columnModel = m_Table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(event.getX());

            // On a single click on a valid column, resort the table.
            if (event.getClickCount() == 1 && viewColumn >= 0)
            {
                // Select the old selected columns for the given model
                Object[] selectedObjects = owner.getSelectedObjects();

                owner.m_Comparator.pushSortColumn(m_Table.convertColumnIndexToModel(viewColumn));
                owner.m_Comparator.performSort();

                // Select the objects in the new sort order.
                if (selectedObjects != null)
                {
                    m_Table.clearSelection();
                    owner.setSelectedObjects(selectedObjects);
                }
            }

        } // end mouseClicked(MouseEvent)

    } // end private static class ColumnHeaderMouseListener extends MouseAdapter

    /**
     * Comparator that can sort the table on any number of columns.
     * Sorting will be done in column order, on the model's indices.
     */
    public class SortManager implements Comparator
    {
        /**
         * The table to perform sorting on.
         */
        private SortEnabledTableModel m_ItabelModel;

        /**
         * The index of the last column to be sorted.  This allows the
         * sorter to reverse the ordering of the list when the use
         * re-selects the sort column.
         */
        private int m_IpreviousSortColumn = -1;

        /**
         * Vector of columns that will sort a table.
         * <b>NOTE:</b> The column at index = 0 is sorted first,
         * then columns in ascending order of the Vector.
         */
        private Vector m_IsortColumns = new Vector();

        /**
         * A Vector of the sort order corresponding to the columns in
         * m_IsortColumns.  True indicates the column should be sorted
         * in ascending order, false the opposite.
         */
        private Vector m_IsortOrders = new Vector();

        /**
         * Constructor.
         * The comparator will be set to the specified column and order.
         * @param tabelModel the TableModel to sort for this JTable.
         * @param sortColumn the index of the column to sort.  Note that
         * the sort will not actually be performed unless performSort()
         * is called.
         * @param sortOrder the order of the column to sort.  If true,
         * the column will sort in ascending order.
         */
        public SortManager(SortEnabledTableModel tabelModel,
                           int sortColumn, boolean sortOrder)
        {
            m_ItabelModel    = tabelModel;
            m_IsortColumns.add(0, new Integer(sortColumn));
            m_IsortOrders.add(0, new Boolean(sortOrder));
        }

        /**
         * Constructor.
         * Sorts the table based on a set of columns.
         * See the description of {@link
         * SortEnabledJTable#setSortColumns(int[], boolean[]) } for a full description
         * of the sorting used.
         * @param tabelModel the TableModel to sort for this JTable.
         * @param sortColumns the indices of the columns to sort by.
         * @param sortOrder the order of each column to sort.  If true,
         * the column will sort in ascending order.
         */
        public SortManager(SortEnabledTableModel tabelModel,
                           int[] sortColumns, boolean[] sortOrder)
        {
            m_ItabelModel = tabelModel;
            for (int i = 0; i < sortColumns.length; i++)
            {
                m_IsortColumns.add(new Integer(sortColumns[i]));
                m_IsortOrders.add(new Boolean(sortOrder[i]));
            }
        }

        /**
         * Sort the table using this comparator.
         */
        public void performSort()
        {
            m_ItabelModel.sortData(this);
        }

        /**
         * This comparator can keep an ordered set of columns to sort,
         * moving the latest column onto an ordered list of columns
         * to sort.
         * @param newSortCol the new column to sort, in raw (not view) index.
         */
        public void pushSortColumn(
            int newSortCol)
        {
            int oldSortOrder = -1;
            // Store the new sort column.
            Integer sortColumn = new Integer(newSortCol);

            // Remove the old column, if it exists.
            if (newSortCol != m_IpreviousSortColumn)
            {
                int oldIndex = m_IsortColumns.indexOf(sortColumn);
                if (oldIndex != -1)
                {
                    m_IsortColumns.removeElement(sortColumn);
                    m_IsortOrders.removeElementAt(oldIndex);
                }

                // Push the new sort column onto the sort list.
                m_IsortColumns.insertElementAt(sortColumn, 0);
                m_IsortOrders.insertElementAt(new Boolean(true), 0);
            } // end if

            if (newSortCol >= 0)
            {
                if (newSortCol == m_IpreviousSortColumn)
                {
                    // Invert the old sort order if the user wants to sort
                    // the same column.
                    boolean lastOrder = ((Boolean) m_IsortOrders.elementAt(0)).booleanValue();
                    m_IsortOrders.setElementAt(new Boolean(!lastOrder), 0);
                }
                else
                {
                    // A new column is being sorted, so set the new order
                    // accordingly.
                    m_IsortOrders.setElementAt(new Boolean(true), 0);
                }
            }
            m_IpreviousSortColumn = newSortCol;

        } // end public void pushSortColumn(int)

        /**
         * Compare table entries based on the set of given table columns.
         * If the entries in one column are equal, the next column is compared.
         * @param c1 the first object to compare.
         * @param c2 the second object to compare.
         * @return a negative integer, zero, or a positive integer as the
         *  first argument is less than, equal to, or greater than the
         *  second.
         */
        public int compare(
            Object c1,
            Object c2)
        {
            int compareResult = 0;
            int nDataType = 0;
            boolean asceding = false;

            // We know the vector has same number of elements

            for(int ix=0; (ix < m_IsortColumns.size()) && (ix < m_IsortOrders.size()); ix++)
            {
                int column = ((Integer) m_IsortColumns.elementAt(ix)).intValue();
                asceding   = ((Boolean) m_IsortOrders.elementAt(ix)).booleanValue();

                compareResult =
                    m_SortEnabledTableModel.compareObjectsByColumn(c1,c2,column);

                if (compareResult != 0)
                {
                    break;
                }
            }
            compareResult = (asceding ? compareResult : (-1 * compareResult));
            return compareResult;
        }

        //implement equals(Object obj)
        public boolean equals(
           Object obj)
        {
            return true;
        }

    } // end public class SortManager implements Comparator

} // end public class SortEnabledJTable extends JTable
