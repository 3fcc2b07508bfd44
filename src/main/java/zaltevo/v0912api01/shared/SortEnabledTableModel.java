package zaltevo.v0912api01.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * A convenience class for use when implementing a TableModel
 * that will support multiple sorts, as well as making the
 * sort algorithm easier to work with.
 *
 * When sub-classing, make sure to call the super class
 * method sortData().  This will sort the data, using the
 * supplied Comparator.
 *
 * @see	SortEnabledJTable
 */
public abstract class SortEnabledTableModel extends AbstractTableModel
{
    ArrayList           m_ArrayList;

    // Constructors.
    public SortEnabledTableModel()
    {
        super();

        // Create an empty (no throw) array list.
        m_ArrayList = new ArrayList();
    }


    public SortEnabledTableModel (Object[] vData)
    {
        super();
        if (vData != null) m_ArrayList = new ArrayList (Arrays.asList (vData));
        else m_ArrayList = new ArrayList();
    }

    ////////////////////////////////////////////////////////////////////
    // Data methods
    ////////////////////////////////////////////////////////////////////

    public void setData (Object[] vData)
    {
        // Clear the array list and setup the new objects.

        m_ArrayList.clear();
        if (vData != null) m_ArrayList.addAll (Arrays.asList (vData));

        // send signal "data changed"
        fireTableDataChanged();
    }


    ////////////////////////////////////////////////////////////////////
    // Public interface methods
    ////////////////////////////////////////////////////////////////////
    public Object[] getData()
    {
        return m_ArrayList.toArray ();
    }


    public Object[] getData(Object[] data)
    {
        return m_ArrayList.toArray (data);
    }


    /**
    * Remove all the rows in the table.
    */
    public void clear()
    {
        m_ArrayList.clear ();

        // send signal "data changed"
        fireTableDataChanged();
    }


    /**
    * Add a row to the end of the table.
    *
    * @param  newObj  The object to add to the table.
    */
    public void addRow (Object newObj)
    {
        // Add the row to the end of the existing table, then
        // send a signal to the table to update itself.

        m_ArrayList.add (newObj);
        int newRow = m_ArrayList.size() - 1;
        fireTableRowsInserted (newRow, newRow);
    }


    /**
    * Removes the row at the specified index.
    *
    * @param  index  Row number to remove. Must be 0 based.
    */
    public void removeRow (int index)
    {
        // Remove it from the table, then send a signal to the
        // table to update itself.

        m_ArrayList.remove (index);
        fireTableRowsDeleted (index, index);
    }


    /**
    * Gets the name of the specified column.
    *
    * @param  col  The column name to get.
    */
    public String getColumnName (int col)
    {
        return "";
    }


    ////////////////////////////////////////////////////////////////////
    // Public table model methods
    ////////////////////////////////////////////////////////////////////

    public Object getValueAt (int row, int colLoop)
    {
        return getColumnAt (m_ArrayList.get (row), colLoop);
    }


    /**
    * Compare two objects based on a table column.  Values that are
    * not numbers, booleans, dates or Comparables are compared by
    * their String forms.
    */
    public int compareObjectsByColumn (Object obj1, Object obj2, int column)
    {
        Class colClass = getColumnClass (column);
        Object objCol1 = getColumnAt (obj1, column);
        Object objCol2 = getColumnAt (obj2, column);

        // Check out the null order.  Either both null, one null,
        // or both not null to find out null.
        if (objCol1 == null && objCol2 == null)
            return 0;  // equal to

        else if (objCol1 == null)
            return -1; // less than
        else if (objCol2 == null)
            return 1;  // greater than

        return compare (colClass, objCol1, objCol2);
    }


    ////////////////////////////////////////////////////////////////////
    // Public sort methods
    ////////////////////////////////////////////////////////////////////

    public void sortData (java.util.Comparator comp)
    {
        Object[] sorted = m_ArrayList.toArray();
        java.util.Arrays.sort (sorted,  comp);

        // But we have to call setData again so that our calling
        // class doesn't over write all this sorting work.

        setData (sorted);
    }


    /**
    * Return the object at a specific row.
    */
    public Object getObjectAtRow (int row)
    {
        return m_ArrayList.get (row);
    }


    /**
    * Gets the row number for the object specified.
    */
    public int getRowForObject (Object obj)
    {
        return m_ArrayList.indexOf (obj);
    }


    // Abstract methods
    protected abstract Object getColumnAt (Object obj, int col);
    public abstract int getColumnCount();

    // Private methods
    private int compare (Class colClass, Object obj1, Object obj2)
    {
        // Handle comparing numbers. One class can be both a Number and a Comparable, but
        // for compatibility we check numbers first.

        if (colClass.getSuperclass() == (numberClass == null ? (numberClass = classForName("java.lang.Number")) : numberClass))
        {
            double dVal1 = ((Number) obj1).doubleValue ();
            double dVal2 = ((Number) obj2).doubleValue ();

            if (dVal1 == dVal2) return 0;
            else if (dVal1 < dVal2) return -1;
            else return 1;
        }

        // Handle comparing Booleans. That is, F comes before T.

        else if (colClass == (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass))
        {
            boolean bVal1 = ((Boolean) obj1).booleanValue ();
            boolean bVal2 = ((Boolean) obj2).booleanValue ();

            if (bVal1 == bVal2) return 0;
            else if (bVal1 == false) return -1;
            else return 1;
        }

        // Handle comparing Dates.

        else if (colClass == (dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass))
        {
            long lVal1 = ((Date) obj1).getTime ();
            long lVal2 = ((Date) obj2).getTime ();

            if (lVal1 == lVal2) return 0;
            else if (lVal1 < lVal2) return -1;
            else return 1;
        }

        // Handle comparing Comparables.

        else if (obj1 instanceof Comparable)
        {
            return ((Comparable) obj1).compareTo (obj2);
        }

        // Presume that we can apply the String-specific compareTo() method; this
        // is the default for unknown classes.  The object is converted to a String,
        // and then compared.

        else
        {
            String str1, str2;
            str1 = obj1.toString();
            str2 = obj2.toString();

            // Got something, lets compare.
            if (str1.compareTo (str2) < 0) return -1;
            else if (str1.compareTo (str2) > 0) return 1;
            else return 0;
        }
    }


    /////////////////////////////////////////////////////////////////////
    // AbstractTableModel overrides
    /////////////////////////////////////////////////////////////////////

    public int getRowCount()
    {
        return m_ArrayList.size();
    }


    static
    {
        numberClass = null;
    }

    static Class numberClass;
    static Class booleanClass;
    static Class dateClass;
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
