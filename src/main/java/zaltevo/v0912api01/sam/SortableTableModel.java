package zaltevo.v0912api01.sam;

import zaltevo.v0912api01.sam.util.DisplayCapacity;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 *
 * This class is used in tandem with SortableJTable class.
 * This extends the AbstractTableModel and exposes most of the functionality.
 * Where ever possible the functionality gets routed to the underlying TableModel.
 *
 */
public class SortableTableModel extends AbstractTableModel
    implements TableModelListener
{

    private int [] m_Map = null;
    private TableModel m_TrueModel = null;
    private boolean m_SortOnUpdate = true;
    private Vector m_SortColumns;
    private boolean m_Ascending = true;

    public SortableTableModel (TableModel inTrueModel)
    {
        super ();

        setTrueModel (inTrueModel);
    }

    public SortableTableModel (TableModel inTrueModel, Vector inSortColumns)
    {
        m_SortColumns = inSortColumns;

        setTrueModel (inTrueModel);
    }

    public int getRowCount()
    {
        // Get the value from the real model
        return m_TrueModel.getRowCount();
    }

    public int getColumnCount()
    {
        // Get the value from the real model
        return m_TrueModel.getColumnCount();
    }

    public String getColumnName (int col)
    {
        // Get the value from the real model
        return m_TrueModel.getColumnName (col);
    }

    public Class getColumnClass (int col)
    {
        // Get the value from the real model
        return m_TrueModel.getColumnClass (col);
    }

    public Object getValueAt (int row, int col)
    {
        // Get the value from the real model
        return m_TrueModel.getValueAt (m_Map [row], col);
    }

    public void setValueAt (Object value, int row, int col)
    {
        // Set the value on the real model
        m_TrueModel.setValueAt (value, m_Map [row], col);
    }

    public boolean isCellEditable (int row, int col)
    {
        // Get the value from the real model
        return m_TrueModel.isCellEditable (m_Map [row], col);
    }

    public void setSortColumns (Vector inSortColumns)
    {
        m_SortColumns = inSortColumns;
    }

    public void tableChanged (TableModelEvent e)
    {
        if ( m_SortOnUpdate )
        {
            resetIndex ();

            if ( ( m_SortColumns != null )
                && ( m_SortColumns.size () > 0 ) )
            {
                sort (m_SortColumns, m_Ascending);
                if ( e.getType () == TableModelEvent.UPDATE )
                {
                    fireTableRowsUpdated ( 0, m_TrueModel.getRowCount() - 1);
                }
                else
                {
                    fireTableDataChanged ();
                }
            }
            else
            {
                // User has not asked us to sort any columns. just return the view as it was.
                fireTableDataChanged ();
            }
        }
        else
        {
            if ( m_Map.length != m_TrueModel.getRowCount () )
            {
                resetIndex ();
            }
            fireTableDataChanged ();
        }

    }

    public void sortOnUpdateEvent (boolean inVal)
    {
        m_SortOnUpdate = inVal;
    }

    public void setTrueModel (TableModel inTrueModel)
    {
        if ( m_TrueModel != null )
        {
            m_TrueModel.removeTableModelListener (this);
        }

        m_TrueModel = inTrueModel;

        resetIndex ();

        // Sort it now if possible
        if ( ! ( m_SortColumns == null || m_SortColumns.size () <= 0 ) )
        {
            // The true table has been changed.  We assume that the user still wants
            // to have the table sorted in ascending order in the same columns
            // as the previous underlying model.
            sort (m_SortColumns, true);
        }

        m_TrueModel.addTableModelListener (this);
    }

    public TableModel getTrueModel()
    {
        return m_TrueModel;
    }

    public int getTrueRowIndex (int row)
    {
        if( row >= m_Map.length || row < 0 )
        {
            return -1;
        }

        return m_Map [row];
    }

    public int getViewRowIndex (int row)
    {
        if( row > m_Map.length )
        {
            return -1;
        }

        for( int i = 0; i < m_Map.length; i++ )
        {
            if( row == m_Map[i] )
            {
                return i;
            }
        }

        return -1;
    }

    private void resetIndex()
    {
        // Resize the map
        m_Map = new int [m_TrueModel.getRowCount()];

        // Initialize
        for ( int i = 0; i < m_Map.length; i++ )
        {
            m_Map [i] = i;
        }
    }

    /**
     * The default implementation of this method compares two Objects
     * based on the column class.  DisplayCapacity and Date values use their own
     * compareTo(), numbers are compared by their double value, strings are
     * compared ignoring case and booleans sort false before true.  Any other
     * type is compared by its lower case string form.
     *
     * @param c the runtime type (class) of the objects being compared
     * @param o1 object to be compared
     * @param o2 object to be compared
     * @return an integer < 0 if o1 is less than o2, 0 if they are equal, and > 0 if o1 is greater than o2.
     */
    @SuppressWarnings("unchecked")
	protected int compareObjects( Class c, Object o1, Object o2 )
    {
        if( c == DisplayCapacity.class )
        {
            return ((DisplayCapacity)o1).compareTo(o2);
        }
        else if( ((Class)c.getSuperclass()) == Number.class )
        {
            double o1D = ((Number)o1).doubleValue();
            double o2D = ((Number)o2).doubleValue();

            if( o1D == o2D )
            {
                return 0;
            }
            else if( o1D < o2D )
            {
                return -1;
            }
            else
            {
                return 1;
            }
        }
        else if( c == String.class )
        {
            return (((String)o1)).toLowerCase().compareTo(((String)o2).toLowerCase());
        }
        else if( c == Boolean.class )
        {
            boolean o1AsBool = ((Boolean) o1).booleanValue();
            boolean o2AsBool = ((Boolean) o2).booleanValue();

            if( o1AsBool == o2AsBool )
            {
                return 0;
            }
            else if( !o1AsBool )    // ( o1AsBool == false && o2AsBool == true )
            {
                return -1;
            }
            else // ( o1AsBool == true && o2AsBool == false )
            {
                return 1;
            }
        }
        else if( c == Date.class )
        {
            return ((Comparable)(Date)o1).compareTo(o2);
        }
        else 
        {
            return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
        }
    }

    protected int compareRowsByColumn (int row1, int row2, int column)
    {
        Class type = m_TrueModel.getColumnClass (column);
        Object o1 = m_TrueModel.getValueAt (row1, column);
        Object o2 = m_TrueModel.getValueAt (row2, column);

        // check for nulls so they end up at the top, just below the header.
        if ( ( o1 == null ) && ( o2 == null ) )
        {
            return 0;
        }
        else if ( o1 == null )
        {
            return -1;
        } 
        else if ( o2 == null )
        {
            return 1;
        }
        else
        {
            return compareObjects ( type, o1, o2 );
        }
    }

    protected int compareRows (int row1, int row2, Vector inSortColumns)
    {
        int rc = 0;

        for( int i = 0; i < inSortColumns.size(); i++ )
        {
            rc = compareRowsByColumn (row1, row2, ((Integer)inSortColumns.elementAt(i)).intValue());
            if( rc != 0 )
            {
                break;
            }
        }

        return rc;
    }

    protected void sort (Vector inSortColumns, boolean inAscending)
    {
        m_SortColumns = inSortColumns;
        m_Ascending = inAscending;
        int[] temp = (int[])m_Map.clone();
        shuttleSort (temp, m_Map, 0, m_Map.length, m_SortColumns, m_Ascending);
    }

    /**
     * A recursive, divide&conquer algorithm which splits the array down the
     * middle until the subsections are only one element.  Then it starts
     * combining these sections back together using merge-sort techniques.
     */
    private void shuttleSort (int src[], int dest[], int low, int high, Vector inSortColumns, boolean inAscending)
    {
        final int COMPARE_RESULT_IF_GREATER = ( inAscending ? 1 : -1 );

        if( high - low < 2 )
        {
            return;
        }

        int middle = ( low + high ) / 2;

        shuttleSort (dest, src, low, middle, inSortColumns, inAscending);
        shuttleSort (dest, src, middle, high, inSortColumns, inAscending);

        int p = low;
        int q = middle;

        for ( int i = low; i < high; i++ )
        {
            if ( ( q < high ) && ( ( p >= middle )
                || ( ( compareRows (src [p], src [q], inSortColumns) * COMPARE_RESULT_IF_GREATER ) > 0 ) ) )
            {
                dest [i] = src [q++];
            }
            else
            {
                dest [i] = src [p++];
            }
        }
    }
}
