package zaltevo.v0914api00.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * This serves as an abstract table class.
 * It should be overwritten with defined methods corresponding to
 * the columns and Objects in a table.
 * This class can then be used by the SortEnabledJTable to present
 * data in a sortable fashion.
 */
public abstract class SortEnabledTableModel extends AbstractTableModel
{
    /**
     * The data that will be used to generate the table.
     */
     ArrayList m_ArrayList;

    /**
     * Default constructor.  This will create a new ArrayList
     * for objects that will be put into the table.
     */
    public SortEnabledTableModel()
    {
        m_ArrayList = new ArrayList();
    } // end SortEnabledTableModel()

    /**
     * Overloaded constructor.  This creates a new ArrayList that
     * contains a listing of the given object array.
     * @param model the object array to set up for this model.
     */
    public SortEnabledTableModel(Object[] model)
    {
        if (model != null)
        {
            m_ArrayList = new ArrayList(Arrays.asList(model));
        }
        else
        {
            m_ArrayList = new ArrayList();
        }
    } // end SortEnabledTableModel(Object[])

    /**
     * Sets the data used by the table model.  This will overrwrite all
     * existing data.  Note that the data set into this method will not be
     * used directly.  Rather, all applicable data in the given model will
     * be stored into this TableModel.
     * @param model the Object array to extract data from.
     */
    public void setData(Object[] model)
    {
        // Remove old contents
        m_ArrayList.clear();
        // Add new entries
        if (model != null)
        {
            m_ArrayList.addAll(Arrays.asList(model));
        }
        fireTableDataChanged();
    } // end setData(Object[])

    /**
     * Gets the data from this tablemodel.
     * @return an object array containing the rows of this model.
     */
    public Object[] getData()
    {
        return m_ArrayList.toArray();
    } // end getData

    /**
     * Gets the data from this tablemodel for an array of this class type.
     * @param array The array from which to base the return class
     * @return an object array containing the rows of this model.
     * @see #getData()
     */
    public Object[] getData(Object[] array)
    {
        return m_ArrayList.toArray(array);
    } // end getData

    /**
     * Clears out the data that this class is currently using to represent
     * a jtable.  The table will be empty.
     */
    public void clear()
    {
       m_ArrayList.clear();
       fireTableDataChanged();
    }

    /**
     * Adds the specified entry to the end of the TableModel.
     * Listeners are notified of the inserted row.
     * @param rowObject the entry to add to the table.
     */
    public void addRow(Object rowObject)
    {
        m_ArrayList.add(rowObject);
        // Make the change visible in the table.
        int row = m_ArrayList.size()-1;
        fireTableRowsInserted(row,row);
    }

    /**
     * Removes a row from the SortEnabledTableModel.
     * @param index the index of the row to remove.
     */
    public void removeRow (int index)
    {
        // Remove row from this table model.
        m_ArrayList.remove(index);
        // Make the change visible in the table.
        fireTableRowsDeleted(index, index);
    }

    /**
     * Gets the name of the specified column.
     * Subclasses can override this method to return column names.
     * @param column the column index.
     * @return an empty string.
     */
    public String getColumnName(int column)
    {
        return "";
    }

    /**
     * Gets the number of columns in the model.
     * @return the number of columns of data for the model.
     */
    public abstract int getColumnCount();

    /**
     * Gets the value in the table.
     * @param rowIndex the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return the value Object at the specified row/column.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value = getColumnAt(m_ArrayList.get(rowIndex), columnIndex);
        return value;
    } // end getValueAt(int, int)

    /**
     * Compares two row objects by the value in the given column.
     * The column values are obtained through getColumnAt and compared
     * according to the class returned by getColumnClass.  A null value
     * sorts before a non-null value.
     * @param anObj the first object to compare.
     * @param anotherObj the second object to compare.
     * @param columnIndex the index of the column to compare.
     * @return a negative integer, zero, or a positive integer as the
     *  first argument is less than, equal to, or greater than the
     *  second.
     */
    public int compareObjectsByColumn(
        Object anObj,
        Object anotherObj,
        int columnIndex)
    {
        // Get the class this column should be sorted on.
        Class columnClass = getColumnClass(columnIndex);

        // Get the columns objects.
        Object objectOne = getColumnAt(anObj, columnIndex);
        Object objectTwo = getColumnAt(anotherObj, columnIndex);

        // Both null are equal
        if(objectOne == null && objectTwo == null)
        {
            return 0;
        }
        // null object will be at the top
        if (objectOne == null)
        {
            return -1;
        }

        // Test objectTwo for null
        if(objectTwo == null)
        {
            // objectOne should be sorted below null
            return 1;
        }

        // Start comparing non-null objects
        return compare(columnClass, objectOne, objectTwo);
    }

   /**
    * Protected abstract method to extract the "column information"
    * from the objects that this model displays.
    * @param anObj the object (row) to extract the column from.
    * @param columnIndex the index of the column to extract.
    * @return the column Object located at the specified column.
    * @see #getValueAt(int, int)
    */
    abstract protected Object getColumnAt(
        Object anObj,
        int columnIndex);

    /**
     * Sorts the model using the given comparator.  This method converts the
     * data to an Object Array, sorts it and sets it back into the model.
     */
    public void sortData(
        Comparator comparator)
    {
        Object object[] = m_ArrayList.toArray();

        Arrays.sort(object, comparator);

        // Put the data into the table model.
        setData(object);
    }

    /**
     * Gets the object at the specified row.
     * Note that there is no direct model-to-view mapping for
     * rows in a table, so the indices are considered to be
     * the same in both view and model.
     * @param row the row whose object is to be looked up.
     * @return the object located at the specified row index.
     */
    public Object getObjectAtRow(
        int row)
    {
        Object objectAtRow;

        // Get the original table object
        objectAtRow = m_ArrayList.get(row);

        return objectAtRow;
    }

    /**
     * Gets the row for the specified object.
     * Note that there is no direct model-to-view mapping for
     * rows in a table, so the indices are considered to be
     * the same in both view and model.
     * @param itemObject the object whose row is to be looked up.
     * @return the row number where the object is located,
     * or -1 if the object was not found.
     */
    public int getRowForObject(
        Object itemObject)
    {
        return m_ArrayList.indexOf(itemObject);
    } // end getRowForObject(Object)

    /**
     * Compares two non-null column values of the given column class.
     * Numbers, Booleans and Dates are compared by value; other
     * Comparable objects use compareTo, anything else is compared by
     * its string form.
     * @param columnClass the class of the column.
     * @param objectOne first object to compare.
     * @param objectTwo second object to compare.
     * @return a negative integer, zero, or a positive integer as
     * objectOne is less than, equal to, or greater than the second.
     */
    private int compare(Class columnClass, Object objectOne, Object objectTwo)
    {

        // Numbers
        if (columnClass.getSuperclass() == ( numberClass == null ? ( numberClass = classForName( "java.lang.Number" )) : numberClass ) )
        {
            double d1 = ((Number) objectOne).doubleValue();
            double d2 = ((Number) objectTwo).doubleValue();
            if (d1 == d2)
            {
                return 0;
            }
            else
            {
                return (d1 < d2 ? -1 : 1);
            }
        }

        // Boolean
        if (columnClass == ( booleanClass == null ? ( booleanClass = classForName( "java.lang.Boolean" )) : booleanClass ) )
        {
            boolean bb = ((Boolean) objectOne).booleanValue();


            if (bb == ((Boolean) objectTwo).booleanValue())
            {
                return 0;
            }
            else
            {
                return (bb == false ? -1 : 1);
            }
        }

        // Date
        if (columnClass == ( dateClass == null ? ( dateClass = classForName( "java.util.Date" )) : dateClass ) )
        {
            long l1 = ((Date) objectOne).getTime();
            long l2 = ((Date) objectTwo).getTime();
            if (l1 == l2)
            {
                return 0;
            }
            else
            {
                return (l1 < l2 ? -1 : 1);
            }
        }

        // Some other Class
        if (objectOne instanceof Comparable)
        {
            return ((Comparable) objectOne).compareTo(objectTwo);
        }
        else
        {
            String s1 = objectOne.toString();
            String s2 = objectTwo.toString();
            if (s1.compareTo(s2) < 0)
            {
                return -1;
            }
            else if (s1.compareTo(s2) > 0)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    } // end compare(Class, Object, Object)

    /**
     * Returns the number of rows for this table.
     * @return the number of rows in this table.
     */
    public int getRowCount()
    {
        return m_ArrayList.size();
    } // end getRowCount

    static Class classForName( String arg ) {
        try {
            return Class.forName( arg );
        } catch ( java.lang.ClassNotFoundException ex ) {
            throw new java.lang.NoClassDefFoundError( ex.getMessage() );
        }
    }

    static Class numberClass;
    static Class booleanClass;
    static Class dateClass;
} // end public abstract class SortEnabledTableModel
