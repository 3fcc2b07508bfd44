package zaltevo.v0912api02.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * This abstract class supports the SortEnabledJTable sorting capabilities.
 * The only methods that must be implemented by extending classes are
 * <code>getColumnAt</code> and <code>getColumnCount</code>.
 * Other methods can be overridden as desired.
 */

public abstract class SortEnabledTableModel extends javax.swing.table.AbstractTableModel
{
    /** Replaces the data and fires table data changed. */
    public void setData(Object[] objects)
    {
        m_ArrayList.clear();
        if(null != objects)
        {
            m_ArrayList.addAll(Arrays.asList(objects));
        }
        this.fireTableDataChanged();
    }
    
    /** Returns the data managed by this table model */
    public Object[] getData()
    {
        return m_ArrayList.toArray();
    }
    
    /** Returns the data managed by this table model */
    public Object[] getData(Object[] a)
    {
        return m_ArrayList.toArray(a);
    }
    
    /** clears the contained data and fires off an event to go with it. */
    public void clear()
    {
        m_ArrayList.clear();
        this.fireTableDataChanged();
    }
    
    /** Adds a single row to the TableModel and fires the table row inserted event. */
    public void addRow(Object obj)
    {
        m_ArrayList.add(obj);
        int  rowIndex;
        rowIndex = m_ArrayList.size()-1;
        this.fireTableRowsInserted(rowIndex, rowIndex);
    }
    
    public void removeRow(int index)
    {
        m_ArrayList.remove(index);
        this.fireTableRowsDeleted(index, index);
    }
    
    /** Returns the name of the column at the specified index. */
    public String getColumnName(int column)
    {
        return "";
    }
    
    /** returns the column for a set of data at the desired row and column. */
    public Object getValueAt(int row, int column)
    {
        return getColumnAt(m_ArrayList.get(row), column);
    }
    
    /** called by <code>SortManager</code> (SortEnabledTable.SortManager).
     * Compares two objects and returns a negative value if first is before second,
     * 0 if they compare equally, and a positive value if the first is after the second.
     * The column is the data column being sorted.
     * A null column value sorts before a non-null one.
     * @return the comparison result as described above.
     * @param   first            the first object
     * @param   second           the second object
     * @param column the column represented in the rows to be sorted
     */
    public int compareObjectsByColumn(Object first, Object second, int column)
    {
        int retval = 0;
        Class columnClass = getColumnClass(column);
        
        Object firstCol = getColumnAt(first, column);
        Object secondCol = getColumnAt(second, column);
        
        // extra check to deal with null columns
        if(null == firstCol && null == secondCol)
        {
            retval = 0;
        }
        else if(null == firstCol)
        {
            retval = -1;
        }
        else if(null == secondCol)
        {
            retval = 1;
        }
        else
        {
            retval = compare(columnClass, firstCol, secondCol);
        }
        return retval;
    }
    
    /** Sorts the data with the given comparator and fires table data changed. */
    public void sortData(Comparator sortComparator)
    {
        Object[] objects;
        objects = m_ArrayList.toArray();
        Arrays.sort(objects, sortComparator);
        this.setData(objects);
    }
    
    /** Get the object that represents the data for a given row. */
    public Object getObjectAtRow(int row)
    {
        return m_ArrayList.get(row);
    }
    
    /** Gets the row index in the TableModel of the argument object. */
    public int getRowForObject(Object obj)
    {
        return m_ArrayList.indexOf(obj);
    }
    
    /** Generic compare */
    private int compare(Class theClass, Object o1, Object o2)
    {
        int retval = 0;
        if(theClass.getSuperclass() == (null == numberClass ? (numberClass = loadClass("java.lang.Number")) : numberClass))
        {
            // both columns should be numbers.
            // use the double values,
            // and only return 0 if the values compare equally.
            double dOne = ((Number)o1).doubleValue();
            double dTwo = ((Number)o2).doubleValue();
            retval = dOne == dTwo ? 0 : (dOne < dTwo ? -1 : 1);
        }
        else if(theClass == (null == booleanClass ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass))
        {
            // false sorts before true
            boolean b1 = ((Boolean)o1).booleanValue();
            boolean b2 = ((Boolean)o2).booleanValue();
            retval = b1 == b2 ? 0: (b1 ? 1: -1);
        }
        else if(theClass == (null == dateClass ? (dateClass = loadClass("java.util.Date")) : dateClass))
        {
            // much like the number handling code, but for Dates.
            long lTime1 = ((Date)o1).getTime();
            long lTime2 = ((Date)o2).getTime();
            retval = lTime1 == lTime2 ? 0 : (lTime1 < lTime2 ? -1: 1);
        }
        else if(o1 instanceof Comparable)
        {
            // Common comparable interface
            Comparable comparOne = (Comparable)o1;
            retval = comparOne.compareTo(o2);
        }
        else
        {
            // Use string comparisons by default.
            String s1, s2;
            s1 = o1.toString();
            s2 = o2.toString();
            if(s1.compareTo(s2) < 0)
            {
                retval = -1;
            }
            else if(s1.compareTo(s2) > 0)
            {
                retval =1;
            }
            else
            {
                retval = 0;
            }
        }
        return retval;
    }
    
    /**
     * Returns the number of rows in the table -- defined as the
     * number of objects in the data object array.
     */
    public int getRowCount() { return m_ArrayList.size(); }
    
    protected abstract Object getColumnAt(Object rowObject, int column);
    
    public abstract int getColumnCount();
    
    public SortEnabledTableModel()
    {
        m_ArrayList = new ArrayList();
    }
    
    public SortEnabledTableModel(Object[] objects)
    {
        if(null != objects)
        {
            m_ArrayList = new ArrayList(Arrays.asList(objects));
        }
        else
        {
            m_ArrayList = new ArrayList();
        }
    }
    
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
    
    /**The data given to this table, as an <code>ArrayList</code>  */
    ArrayList m_ArrayList;
    
    /**
     * The <code>Class</code> object for the java.lang.Number.
     * Set in compare the first time it is needed, so loadClass
     * only has to be called one time for java.lang.Number.
     */
    static Class numberClass;
    
    /** * The <code>Class</code> object for the java.lang.Boolean (only one time) */
    static Class booleanClass;
    
    /** The <code>Class</code> object for the java.util.Date (only one time). */
    static Class dateClass;
    
}
