package zaltevo.v0912api04.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * This class defines a lightweight table model that provides some common
 * services that are needed when creating a JTable with sortable columns.
 */
public abstract class SortEnabledTableModel extends AbstractTableModel
{
    /**
     * Create a new SortEnabledTableModel
     */
    public SortEnabledTableModel()
       {
      m_ArrayList = new ArrayList();
       }

    /**
     * Create a new SortEnabledTableModel with the specified instance data
     * @param data The initial instance data to load into this object
     */
    public SortEnabledTableModel(Object[] data)
    {
        if (data != null)
            m_ArrayList = new ArrayList(Arrays.asList(data)); 
        else
            m_ArrayList = new ArrayList();
    }

    /**
     * Set the data to view
     * @param data The data to display in this object
     */
    public void setData(Object[] data)
       {
      m_ArrayList.clear();
      if (data != null) m_ArrayList.addAll(Arrays.asList(data));
      fireTableDataChanged(); 
    }

    /**
     * @return The array display in this object
     */
    public Object[] getData()
    {
        return m_ArrayList.toArray();
    }

    /**
     * @param defaultArray The array type to use
     * @return The array display in this object
     */
    public Object[] getData(Object[] defaultArray)
    {
        return m_ArrayList.toArray(defaultArray);
    }

    /**
     * Clear the data from the table.
     */
    public void clear()
       {
      m_ArrayList.clear();
      fireTableDataChanged();
       }

    /**
     * Add a new row to the bottom of the table
     * @param newRowObject A new object to add to the table
     */
    public void addRow(Object newRowObject)
       {
      m_ArrayList.add(newRowObject);
      int rowNum = m_ArrayList.size() - 1;
      fireTableRowsInserted(rowNum, rowNum);
       }

    /**
     * Remove the specified row
     * @param rowNumber The row number to remove
     */
    public void removeRow(int rowNumber)
    {
      m_ArrayList.remove(rowNumber);
      fireTableRowsDeleted(rowNumber, rowNumber);
    }

    /**
     * @return How many rows are in this table
     */
    public int getRowCount()
    {
        return m_ArrayList.size();
    }

    /**
     * @return How many columns there are in this table
     */
    abstract public int getColumnCount();

    /**
     * @param i Which column to get the name for
     * @return The column name for the specified column
     */
    public String getColumnName(int i)
    {
      return "";
    }

    /**
	 * Get the data for the specified cell in the table
     * @param rowID Which row to get the data for
     * @param columnID Which column to get the data for
     * @return The data for the specified cell
     */
    public Object getValueAt(int rowID, int columnID)
    {
      return getColumnAt(m_ArrayList.get(rowID), columnID);
    }

    /**
     * The subclass must implement this method to perform data type 
	 * conversion.  This method determines the type of the data objects in
	 * the specified row and returns the data in the specified column as
	 * this object type.
     * @param object object instance for the current row
     * @param column Which column to get the data for
     * @return The data for the specified cell
     */
    abstract protected Object getColumnAt(Object object, int column);

    /**
     * Compare the two specified objects
	 * This method helps simplify the logic in the sorting algorithm.
     * @param o1 First object to compare
     * @param o2 Second object to compare
     * @param column The column that should be used to compare the objects
     * @return < 0 if go1 "less than" go2; 0 if go1 EQUALS go2; 
	 *         > 0 if go1 "greater than" go2
     */
    public int compareObjectsByColumn( Object o1, Object o2, int column)
    {
		Class colClass = getColumnClass(column);
		Object go1 = getColumnAt(o1,column);
		Object go2 = getColumnAt(o2,column);
		if ( (go1 == null) && (go2 == null)) return 0;
		if (go1 == null) return -1;
		if (go2 == null) return 1;
		      
		return compare( colClass, go1, go2 );
    }

    /**
	 * Sort the data using the sorting algorithm provided by the Comparator
	 * object.
	 */ 
    public void sortData(Comparator comparator)
    {
		// sort a copy of the rows and load it back in
		Object[] sortedArray = m_ArrayList.toArray();
		Arrays.sort(sortedArray, comparator);
	  	setData(sortedArray);
    }

    /*
	 * Get the object for the specified row
	 */
	public Object getObjectAtRow(int row)
	{
		return m_ArrayList.get(row);
	}

	/*
	 * Get the row for the specified object
	 */
	public int getRowForObject(Object object)
	{
		return m_ArrayList.indexOf(object);
	}

    private int compare(Class colClass, Object o1, Object o2)
    {
		if (
			colClass.getSuperclass() == ( numberClass != null ? numberClass
				: (numberClass = classForName("java.lang.Number")))
			)
		{
	    	double dv1 = ((Number) o1).doubleValue();
	    	double dv2 = ((Number) o2).doubleValue();
                int finalizedCompVal = 0;
        		if ( dv1 == dv2 )
        			finalizedCompVal = 0;
        		else if ( dv1 < dv2 )
        			finalizedCompVal = -1;
        		else
        			finalizedCompVal = 1;
                        return finalizedCompVal;
		}
		else if (
				colClass == ( booleanClass != null ? booleanClass
					: (booleanClass = classForName("java.lang.Boolean")))
			)
		{
	    	boolean b1 = ((Boolean) o1).booleanValue();
	    	boolean b2 = ((Boolean) o2).booleanValue();
                int finalizedCompVal = -1;
			if ( b1 == b2 )
				finalizedCompVal = 0;
			else if ( b1 == false )
				finalizedCompVal = -1;
			else
				finalizedCompVal = 1;
		return finalizedCompVal;
		}
		else if (
			  colClass == ( dateClass != null ? dateClass
				  : (dateClass = classForName("java.util.Date")))
			)
		{
	    	long l1 = ((Date) o1).getTime ();
	    	long l2 = ((Date) o2).getTime ();
		// define the final compare value here since we have to
        // take action on the value before it is returned
        int finalizedCompVal = 0;
		if ( l1 == l2 )
			finalizedCompVal = 0;
		else if ( l1 < l2 )
			finalizedCompVal = -1;
		else
			finalizedCompVal = 1;
        return finalizedCompVal;
		}
		// assume that the objects would like to compare themselves if
		else if (o1 instanceof Comparable)
		{
	    	return ((Comparable) o1).compareTo(o2);
		}
		// if they are not comparable, lets compare the string 
		// representation
		else
		{
	    	String s1 = o1.toString();
	    	String s2 = o2.toString();
		// define the final compare value here since we have to
        // take action on the value before it is returned
        int finalizedCompVal = -1;
		if ( s1.compareTo(s2) < 0 )
			finalizedCompVal = -1;
		else if ( s1.compareTo(s2) > 0 )
			finalizedCompVal = 1;
		else
			finalizedCompVal = 0;
        
        return finalizedCompVal;
		}
    }
    /**
     * TABLE MEMBER VARIABLES
     */
    ArrayList m_ArrayList;

  static Class classForName(String className)
  {
     try {
         return Class.forName(className);
     } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
     }
  }
  static Class numberClass;
  static Class booleanClass;
  static Class dateClass;
}
