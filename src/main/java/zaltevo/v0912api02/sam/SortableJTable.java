package zaltevo.v0912api02.sam;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A JTable that only accepts SortableTableModels.  Adds the behavior of sorting
 * when a column header is clicked.
 */
public class SortableJTable
    extends JTable
{
    /** The TableModel of this table */
    private SortableTableModel m_SortableModel = null;

    /** Tracks the columns to sort on, most to least important */
    private Vector m_SortColumns = new Vector();

    private int m_PreviousSortColumn = -1;
    private boolean m_PreviousSortAscending = false;


    /**
     * Constructs a SortableJTable.  Allows a filler model to be set later.
     */
    public SortableJTable()
    {
        // set the JTable's header to sort the column clicked upon
        new MouseListener(this, this);
    }

    /**
     * Constructs a SortableJTable using the supplied SortableTableModel.
     */
    public SortableJTable(SortableTableModel i_TableModel)
    {
        this();

        setModel(i_TableModel);
    }

    /**
     * Overidden to keep Tables with a focusListener from receiving focus along with other components
     */
    public boolean isManagingFocus()
    {
        return false;
    }

    /**
     * Sets the model for this table, but instead of taking a TableModel, it takes a SortableTableModel.  First
     * passes the model to the parent via super.setModel, then initializes (clears out)
     * the sort columns and previous sort column and direction.
     */
    public void setModel(SortableTableModel i_TableModel)
    {
        // Set the class' local table model
        m_SortableModel = i_TableModel;

        // first, pass the table model to the super
        super.setModel(m_SortableModel);

        // initialize the sort columns, previous sort column, and previous sort direction
        m_SortColumns.setSize(0);
        m_PreviousSortColumn = -1;
        m_PreviousSortAscending = false;
    }

    /**
     * Sets the columns on which to sort, in order of most important to least
     * important.
     */
    public void setSortColumns(Vector i_SortColumns)
    {
        m_SortColumns = i_SortColumns;
    }

    /**
     * Sorts the table on the column at the index provided (in view), in the given direction.
     * Note that sorting is done in the model, which is hidden from the user. Other columns
     * will not be sorted in the view (they may when the user resorts them).
     * @param i_PrimarySortColumnView the column at the given index to sort
     * @param i_SortAscending the direction to sort in
     */
    public void sortOnColumn(int i_PrimarySortColumnView, boolean i_SortAscending)
    {
        // get a handle on the column's model
        TableColumnModel l_TableColModel = getColumnModel();

        // need to convert coordinates to model
        int l_PrimarySortColumnModel = convertColumnIndexToModel(i_PrimarySortColumnView);
        Integer l_PrimarySortColModel = new Integer(l_PrimarySortColumnModel);

        // Sort the data if possible
        if (l_PrimarySortColumnModel >= 0) {
            // remove the primary and add it to the head of the list
            m_SortColumns.removeElement(l_PrimarySortColModel);
            m_SortColumns.insertElementAt(l_PrimarySortColModel, 0);

            // sort the data
            m_SortableModel.sort(m_SortColumns, i_SortAscending);

            // let the view know the data has changed
            m_SortableModel.fireTableRowsUpdated( 0, m_SortableModel.getRowCount()-1 );

            // record the column and sort direction
            m_PreviousSortColumn = l_PrimarySortColumnModel;
            m_PreviousSortAscending = i_SortAscending;
        }
    }

    /**
     * Sorts the table on the specified column, ascending unless it is the column
     * last sorted on, in which case the direction is reversed.
     * Note that sorting is done in the model, which is hidden from the user. Other columns
     * will not be sorted in the view (they may when the user resorts them).
     * @param i_PrimarySortColumnView the column on which to sort
     */
    public void sortOnColumn(int i_PrimarySortColumnView)
    {
        // need to convert coordinates to model
        int l_PrimarySortColumnModel = convertColumnIndexToModel(i_PrimarySortColumnView);
        boolean l_SortAscending = true;

        if (l_PrimarySortColumnModel >= 0) {

            // sorting the same column again reverses the direction
            if (l_PrimarySortColumnModel == m_PreviousSortColumn) {
              l_SortAscending = !m_PreviousSortAscending;
            }

            // now, sort the table based on this column
            sortOnColumn(i_PrimarySortColumnView, l_SortAscending);
        }
    }

    /**
     * Mouse adapater that listens for the table header to be clicked,
     * then sorts on that column.
     */
    private static class MouseListener
        extends MouseAdapter
    {
        private SortableJTable m_Table = null;  // the table on which to sort
        private final SortableJTable m_Owner;   // the table owning this listener

        @Override
        public void mouseClicked(MouseEvent e)
        {
            int [] l_ColumnSelection = null;

            // If data is empty, don't sort.
            if ( m_Owner.m_SortableModel.getRowCount() == 0 )
              return;

            // get the column index at which the click occurred, in view coordinates
            TableColumnModel l_TableColModel = m_Table.getColumnModel();
            int l_ColumnIndex = l_TableColModel.getColumnIndexAtX(e.getX());

            // determine if we should sort the table
            if ((e.getClickCount() == 1) && (l_ColumnIndex >= 0)) {
                // determine the actual rows (in true coordinates) that are selected before sorting
                int [] l_SelectedRows = m_Table.getSelectedRows();
                if ((l_SelectedRows != null) && (l_SelectedRows.length > 0)) {

                    l_ColumnSelection = new int[l_SelectedRows.length];
                    for (int l_SelectedRowsIndex = 0; l_SelectedRowsIndex < l_SelectedRows.length; l_SelectedRowsIndex++) {
                        l_ColumnSelection[l_SelectedRowsIndex] = m_Owner.m_SortableModel.getTrueRowIndex(l_SelectedRows[l_SelectedRowsIndex]);
                    }
                }

                // Set the cursor to busy.  Used since the sort (depending on the datatype) can take a long time.
                Cursor l_PrevCursor = m_Owner.getTopLevelAncestor().getCursor();
                m_Owner.getTopLevelAncestor().setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

                // sort the table
                m_Table.sortOnColumn(l_ColumnIndex);

                // update the selections after the table sort
                if (l_ColumnSelection != null) {
                    m_Table.clearSelection();

                    for (int l_ViewIndex = 0; l_ViewIndex < l_ColumnSelection.length; l_ViewIndex++) {
                        int l_NewViewIndex = m_Owner.m_SortableModel.getViewRowIndex(l_ColumnSelection[l_ViewIndex]);
                        if (l_NewViewIndex >= 0) {
                            m_Table.addRowSelectionInterval(l_NewViewIndex, l_NewViewIndex);
                        }
                    }
                }

                // Reset the cursor to the previous cursor.
                m_Owner.getTopLevelAncestor().setCursor( l_PrevCursor );
            }
        }

        MouseListener(final SortableJTable i_Owner, SortableJTable i_Table)
        {
            m_Owner = i_Owner;

            // the table on which to sort
            m_Table = i_Table;

            // get the table header from the table and register this listener
            // as a MouseListener to the table's header.
            m_Table.getTableHeader().addMouseListener(this);
        }
    }
}
