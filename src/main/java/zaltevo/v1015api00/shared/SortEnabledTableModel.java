package zaltevo.v1015api00.shared;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * <code>SortEnabledTableModel</code> provides default implementations
 * for the data modification functions of <code>TableModel</code>.
 * This includes the ability to sort data according to the content of
 * a specified column. To use this model, one must derive from 
 * <code>AbstractObjectsTableModel</code> specifying the caller provided
 * <code>objects</code>, which are the rows, and generate the value that
 * exists in each cell of the table.
 * This <code>TableModel</code> works just like a regular model but adds
 * the ability to sort.
 * 
 * <p>To create a model from this class, you need to 
 * add specific methods for obtaining data at a specific column
 * and setting data values.
 * One method you need to override is <code>getColumnClass</code> to return
 * correct <code>Class</code> objects in case the user wants to sort by
 * column. The two functions you must 
 * override are <code>getColumnCount</code> and <code>getColumnAt</code>. These
 * functions are responsible for returning the number of columns
 * and the value at a given location in the table respectively.
 *
 * <p><code>compareObjectsByColumn()</code> compares objects based
 * on the class type of the column. If none of the standard class types
 * match, the base compareTo between the two objects is called.
 * If the objects are not comparable, they will be compared as String values.
 * - Numbers
 * - Strings 
 * - Boolean 
 * - Date
 *
 */
public abstract class SortEnabledTableModel extends AbstractObjectsTableModel
{
    /**
    Public constructor.
    */
    public SortEnabledTableModel() 
    {
    }
    
    /**
     * Constructs a <code>SortEnabledTableModel</code>
     * and initializes the table with the given row objects.
     *
     * @param objects the rows of the table
     */
    public SortEnabledTableModel(Object[] objects) 
    {
        super(Arrays.asList(objects));        
    }
    
    /**
     * Sets the table model's data to the given row objects.
     *
     * @param objects data for the table
     */
    public void setData(Object[] objects) 
    {
        setObjectList(Arrays.asList(objects));
    }
    
    /**
     * Sets the table model's data to the given row objects.
     *
     * @param objects data for the table
     */
    public void setData(List objects) 
    {
        setObjectList(objects);
    }
    
    public Object[] getData()
    {
        return getObjectList().toArray();
    }
    
    public Object[] getData(Object[] arrayToPopulate)
    {
        return getObjectList().toArray(arrayToPopulate);
    }
    
    public List getDataAsUnmodifiableList()
    {
        return getObjectList();
    }

    /**
     * Compares objects by column and returns an int
     * as defined by <code>java.util.Comparator</code>.
     *
     * @param object1 first object in comparison
     * @param object2 second object in comparison
     * @param column column in which to compare objects
     * @return int as defined by <code>java.util.Comparator</code>
     */
    public int compareObjectsByColumn(Object object1, Object object2, 
                                      int column)
    {
        int    result;    
        Class  colClass = getColumnClass(column);
        Object o1 = getColumnAt(object1, column);
        Object o2 = getColumnAt(object2, column);
        
        result = 0;
        if ((o1 == null) && (o2 == null))
        {
            result = 0;
        }
        else if (o1 == null) 
        {
            result = -1;
        }
        else if (o2 == null)
        {
            result = 1;
        }
        else
        {
            result = compare(colClass, o1, o2);
        }
        
        return result;
    }
    
    /**
     * Sorts the data with the given comparator and notifies listeners.
     *
     * @param rowManager comparator used to order the rows
     */
    public void sortData(Comparator rowManager) 
    {
        Collections.sort(getArrayList(), rowManager);
        fireTableDataChanged();
    }
    
    private int compare(Class  colClass,
                        Object o1,
                        Object o2) 
    {
        int ret = 0;
        if (colClass.getSuperclass() == (numberClass != null ? numberClass : (numberClass = loadClass("java.lang.Number")))) 
        {
            double numInRow1 = ((Number)o1).doubleValue();
            double numInRow2 = ((Number)o2).doubleValue();

            if (numInRow1 == numInRow2)
            {
                ret = 0;
            }
            else if (numInRow1 < numInRow2)
            {
                ret = -1;
            }
            else 
            {
                ret = 1;
            }
        }
        else if (colClass == (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))) 
        {
            String s1 = (String)o1;
            String s2 = (String)o2;
            ret = s1.compareToIgnoreCase(s2);
        }
        else if (colClass == (booleanClass != null ? booleanClass : (booleanClass = loadClass("java.lang.Boolean")))) 
        {
            boolean b1 = ((Boolean)o1).booleanValue();
            boolean b2 = ((Boolean)o2).booleanValue();

            if (b1 == b2)
            {
                ret = 0;
            }
            else if (b1 == false)
            {
                ret = -1;      // Define false < true
            }
            else
            {
                ret = 1;
            }
        }
        else if (colClass == (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")))) 
        {
            long d1 = ((Date)o1).getTime();
            long d2 = ((Date)o2).getTime();
            
            if (d1 == d2)
            {
                ret = 0;
            }
            else if (d1 < d2)
            {
                ret = -1;
            }
            else
            {
                ret = 1;
            }
        }
        else 
        {
            if (o1 instanceof Comparable) 
            {
                ret = ((Comparable)o1).compareTo(o2);
            }
            else 
            {
                ret = o1.toString().compareToIgnoreCase(o2.toString());
            }
        }    
        return ret;
    }
    private static Class numberClass;
    private static Class stringClass;
    private static Class booleanClass;
    private static Class dateClass;
    /**
     * Loads a class by name.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
