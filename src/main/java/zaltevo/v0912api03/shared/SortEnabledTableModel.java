package zaltevo.v0912api03.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Title: SortEnabledTableModel</p>
 * <p>Description: This abstract class creates a generic table model that allows
 * data to be sorted on any number of the columns.</p>
 */
public abstract class SortEnabledTableModel extends AbstractTableModel
{
    // List containing elements used to populate table
    ArrayList m_ArrayList;
    
    /**
     * Constructor
     */
    public SortEnabledTableModel()
    {
        m_ArrayList = new ArrayList();
    }
    /**
     * Constructor taking an initial data array
     */
    public SortEnabledTableModel(Object[] data)
    {
        if (data != null)
            m_ArrayList = new ArrayList(Arrays.asList(data));
        else
            m_ArrayList = new ArrayList();
    }
    
    
     /**
     * Set the data array in the sort enabled table model.
     *
    * Accepts an object array of the same object type that the table model is
    * going to use.
    */
	public void setData(final Object[] data)
	{
		m_ArrayList.clear();
		if (data != null)
			m_ArrayList.addAll(Arrays.asList(data));
		fireTableDataChanged();
	}
    
    
    /**
     * Return data array in the sort enabled table model.
     */
	public Object[] getData()
	{
		return m_ArrayList.toArray();
	}
	
    /**
     * Return data array in the sort enabled table model.
     *
     * Accepts an object array of the same object type that the table model is
     * going to use.
     */
	public Object[] getData(Object[] array)
	{
		return m_ArrayList.toArray(array);
	}
	
    
    /**
     * Clear all data
     */
    public void clear()
    {
        m_ArrayList.clear();
        fireTableDataChanged();
    }
    
        
    /**
     * Add a row to the data and have the table notify any listeners
     *
         * @param object Object
         */
        public void addRow(Object object)
        {
            m_ArrayList.add(object);
            int lastRow = m_ArrayList.size()-1;
            this.fireTableRowsInserted(lastRow,lastRow);
        }
    
        
     /**
     * Remove a row from the data and have the table notify any listeners
     *
         * @param row the row index
         */
        public void removeRow(int row)
        {
            m_ArrayList.remove(row);
            this.fireTableRowsDeleted(row,row);
        }
    
    /**
	 * Abstract, must be implemented in subclass
	 */
	abstract public int getColumnCount();

    /**
    * Default implementation returns an empty String
    */
    public String getColumnName(int column)
    {
    	return "";
    }

	/**
	 * This should be implemented by a subclass that knows about the table structure.
	 * The implementation should return the object for the given column that was passed in with
	 * the column number. Some data conversion and copying may be necessary.
	 *
	 * "obj" param is the result of getObjectAtRow(rowIndex)
	 * complete implementation just needs to return the column attribute requested
	 */
	abstract protected Object getColumnAt(Object obj, int column);

   /**
   * Returns an attribute value of the cell at <code>column</code>
   * and <code>row</code>.
   * <p>
   * This implementation uses <code>getObjectAtRow()</code> to provide
   * the object from the row which is passed to <code>getColumnAt()</code>
   * along with the column parameter to return the desired attribute.
   *
   * @param   columnIndex     the column whose value is to be queried
   * @param   rowIndex        the row whose value is to be queried
   * @return  the value Object at the specified cell
   */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object columnValue;
        columnValue = getColumnAt(m_ArrayList.get(rowIndex), columnIndex);
        return columnValue;
    }

	/**
	 * Compares two row objects by their value in the given column.
	 * Null values sort before non-null values.
	 */
    public int compareObjectsByColumn(Object obj1, Object obj2, int column)
    {
        Class columnType = getColumnClass(column);
		Object val1 = getColumnAt(obj1, column);
		Object val2 = getColumnAt(obj2, column);
		if( val1 == null && val2 == null )
			return 0;
		if( val1 == null )
			return -1;
		if( val2 == null )
			return 1;

		return compare( columnType, val1, val2 );
	}



	public void sortData(Comparator comparator)
	{
		// Sort a copy of the data and load it back into the model.
		Object[] tmpData = m_ArrayList.toArray();
		Arrays.sort(tmpData, comparator);
		setData(tmpData);
	}


    public Object getObjectAtRow(int row)
    {
		return m_ArrayList.get(row);
    }

    public int getRowForObject(Object obj)
    {
		return m_ArrayList.indexOf(obj);
    }



	private int compare(Class columnClass, Object val1, Object val2)
	{
		if (columnClass.getSuperclass() == (numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number"))))
		{
			double n1 = ((Number) val1).doubleValue();
			double n2 = ((Number) val2).doubleValue();
			if( n1 == n2 )
				return 0;
			if( n1 < n2 )
				return -1;
			return 1;
		}
		if( columnClass == (booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))) )
		{
			Boolean b1 = (Boolean) val1;
			Boolean b2 = (Boolean) val2;
			if( b1.booleanValue() == b2.booleanValue() )  //same value
				return 0;
			if( b1.booleanValue() == false )  //b1 false, b2 true
				return -1;
			return 1;	//b1 true, b2 false
		}
		if( columnClass == (dateClass != null ? dateClass : (dateClass = classForName("java.util.Date"))) )
		{
			long t1 = ((Date) val1).getTime();
			long t2 = ((Date) val2).getTime();
			if( t1 == t2 )
				return 0;
			if( t1 < t2 )
				return -1;
			return 1;
		}
		//check if column is "comparable" and use that method if possible.  Strings are "comparable".
		if( val1 instanceof Comparable )
		{
			return ((Comparable) val1).compareTo(val2);
		}
		//use the default toString method and do a String comparison.
		String stringVal1 = val1.toString();
		String stringVal2 = val2.toString();
		if( stringVal1.compareTo(stringVal2) < 0 )	//stringVal1 less than stringVal2 
			return -1;
		if( stringVal1.compareTo(stringVal2) > 0 )	//stringVal1 greater than stringVal2 
			return 1;
		return 0;  //both strings are equal		
	}


    public int getRowCount()
    {
        return m_ArrayList.size();
    }


	static Class classForName(String s)
	{
		Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}


	//cached class objects used in compare()
	static Class numberClass, booleanClass, dateClass;

}
