package zaltevo.v0912api01.sam;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 *
 * This class extends JTable to support sorting on multiple columns
 * by clicking on the table header.
 *
 * It works together with a SortableTableModel that maps view rows
 * to rows of the underlying model.
 */
public class SortableJTable extends JTable
{

    private SortableTableModel m_SortableModel = null;
    private Vector m_SortColumns = new Vector();
    private int m_PreviousSortColumn = -1;
    private boolean m_PreviousSortAscending = false;

    /**
     *
     * Constructor - Registers mouse listener.
     */
    public SortableJTable ()
    {
        super();

        new MouseListener (this, this);
    }

    public SortableJTable (SortableTableModel inModel)
    {
        this ();
        setModel (inModel);
    }

    /* (non-Java-doc)
     * @see javax.swing.JTable#isManagingFocus()
     */
    public boolean isManagingFocus ()
    {
        return false;
    }

    public void setModel (SortableTableModel inModel)
    {
        m_SortableModel = inModel;

        super.setModel (inModel);

        // Reset our state so we do not think anything has been sorted
        m_SortColumns.setSize (0);
        m_PreviousSortColumn = -1;
        m_PreviousSortAscending = false;
    }

    public void setSortColumns (Vector inSortColumns)
    {
        m_SortColumns = inSortColumns;
    }
    
    /**
     * This routine takes in a JTable column model index (view index) and asks
     * the SortableTableModel to resort on that column in the specified direction
     */
    public void sortOnColumn( int inViewColumnIndex, boolean inDirection )
    {
        TableColumnModel columnModel = getColumnModel ();

        int modelIndex = convertColumnIndexToModel (inViewColumnIndex);
        Integer modelIndexObj = new Integer (modelIndex);

        if ( modelIndex >= 0 )
        {
            m_SortColumns.removeElement (modelIndexObj);
            m_SortColumns.insertElementAt (modelIndexObj, 0);

            m_SortableModel.sort (m_SortColumns, inDirection);
            m_SortableModel.fireTableRowsUpdated ( 0, m_SortableModel.getRowCount() - 1);
            m_PreviousSortColumn = modelIndex;
            m_PreviousSortAscending = inDirection;
        }
    }

    /**
     * This routine takes in a JTable column model index (view index) and asks
     * the SortableTableModel to resort on that column
     */
    public void sortOnColumn( int inViewColumnIndex )
    {
        int modelIndex = convertColumnIndexToModel (inViewColumnIndex);
        
        // Sort ascending unless the same column is sorted again
        boolean sortDirection = true;
        
        // Place clicked on column index at the front of the vector of column
        // indices.  This way the sort is done using this column first.
        if ( modelIndex >= 0 )
        {
            // Clicking the same column again reverses the direction
            if ( modelIndex == m_PreviousSortColumn )
            {
                sortDirection = !m_PreviousSortAscending;
            }
            sortOnColumn( inViewColumnIndex, sortDirection );
        }
    }

    /**
     * Mouse listener class to provide sorting when this class is constructed
     */
    private static class MouseListener extends MouseAdapter
    {
        private final SortableJTable owner;
        private SortableJTable m_Table = null;


        /**
         * Internal object constructor.
         * @param inTable table to which this mouse adapter will be added
         */
        MouseListener (SortableJTable incommingOwner, SortableJTable inTable)
        {
            super();
            owner = incommingOwner;

            m_Table = null;

            m_Table = inTable;
            m_Table.getTableHeader().addMouseListener (this);
        }

        /**
         * Provides the mouse listening to detect sense if a click to change the
         * sort occured.
         * @param ev mouse event
         */
        public void mouseClicked (MouseEvent ev)
        {
            if ( owner.m_SortableModel.getRowCount() == 0 )
            {
                return ;    // There is nothing to sort.
            }

            TableColumnModel columnModel = m_Table.getColumnModel ();
            int viewColumn = columnModel.getColumnIndexAtX (ev.getX ());

            if ( ( ev.getClickCount () == 1 ) && ( viewColumn >= 0 ) )
            {
                int[] trueRowsToRestorePostSort = null;
                int[] selectedRows = m_Table.getSelectedRows();
                
                if ( ( selectedRows != null ) && ( selectedRows.length > 0 ) )
                {
                    trueRowsToRestorePostSort = new int[ selectedRows.length ];
                    for( int i = 0; i < selectedRows.length; i++ )
                    {
                        trueRowsToRestorePostSort[ i ] = owner.m_SortableModel.getTrueRowIndex( selectedRows[ i ] );
                    }
                }
                
            	// Show the wait cursor while sorting
            	Cursor prevCursor = owner.getTopLevelAncestor().getCursor();
            	owner.getTopLevelAncestor().setCursor( Cursor.getPredefinedCursor( java.awt.Cursor.WAIT_CURSOR ) );
                
                m_Table.sortOnColumn( viewColumn );
                
                if ( trueRowsToRestorePostSort != null )
                {
                    m_Table.clearSelection();
                    for( int i = 0; i < trueRowsToRestorePostSort.length; i++ )
                    {
                        int index = owner.m_SortableModel.getViewRowIndex( trueRowsToRestorePostSort[ i ] );
                        if ( index >= 0 )
                        {
                            m_Table.addRowSelectionInterval( index, index );
                        }
                    }
                }
                
                // Restore the previous cursor
                owner.getTopLevelAncestor().setCursor( prevCursor );
            }
        }
    }
}
