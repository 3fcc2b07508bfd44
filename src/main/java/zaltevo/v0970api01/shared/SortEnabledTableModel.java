package zaltevo.v0970api01.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * This class is the basis for models used in the SortEnabledJTable class. 
 */

public abstract class SortEnabledTableModel extends AbstractTableModel {
    
    // data definitions
    ArrayList m_ArrayList = null;
    // the number of table rows is determined by the size of this ArrayList
	
    /**
     * Abstract method for returning the number of columns for this data model.
     * @return The number of columns in the model
     */
    abstract public int getColumnCount();
    
    /**
     * Abstract method for returning the value stored at a particular location within
     * the model's data structure.  This method should return something to indicate
     * an error if an unknown column index is given.
     * @param aRow  An Object that contains the desired data.
     * @param columnIndex  The index of the desired data (0-based).
     * @return The value stored at the desired location.
     */
    abstract protected Object getColumnAt(Object aRow, int columnIndex);
    
    /**
     * Constructor for an empty data model.
     */
    public SortEnabledTableModel() {
        super();
        m_ArrayList = new ArrayList(); //initially empty
    }
    
    /**
     * Constructor for data model initialized with data.
     * @param aArray  An Object array to be inserted into this model's data structure.
     */
    public SortEnabledTableModel(Object[] aArray) {
        if (aArray != null)
            m_ArrayList = new ArrayList(Arrays.asList(aArray));
        else
            m_ArrayList = new ArrayList(); //initially empty
    }
    
    /**
     * Overwrite the current data of this model with the argument.
     * @param aArray  An Object array to be inserted into this model's data structure.
     */
    public void setData(Object[] aArray) {
        
        m_ArrayList.clear();  // silly ArrayList doesn't have addAll(Object[])
        if (aArray != null)
            m_ArrayList.addAll(Arrays.asList(aArray));
        fireTableDataChanged();    
    }
    
    /**
     * Returns the contents of the table model as an array.
     * @return Object[] This returns the data.
     */
    
    public Object[] getData() {
        return m_ArrayList.toArray();
    }
    
    /**
     * Returns the contents of the table model as an array of the type
     * of the passed array.
     * @param array The array that is typed as the return type required.
     */
    
    public Object[] getData(Object[] array) {
        return m_ArrayList.toArray(array);
    }
       
    /**
     * Removes all data from the model.
     */
    public void clear() {
        m_ArrayList.clear();
        fireTableDataChanged();    
    }

    /**
     * Append data to the Objects in the m_ArrayList of this model.
     * @param newRow  Object to be inserted into the model.
     */
    
    public void addRow(Object newRow) {
        m_ArrayList.add(newRow);
        int size = m_ArrayList.size() - 1;
        fireTableRowsInserted(size, size);
    }
    
    /**
     * Delete a data row from this model.
     * @param rowToDeleteIndex  Integer representing the row to delete.
     */
    
    public void removeRow(int rowToDeleteIndex) {
        m_ArrayList.remove(rowToDeleteIndex);
        fireTableRowsDeleted(rowToDeleteIndex,rowToDeleteIndex);
    }
    
    /**
     * Returns the getName of the column at columnIndex.  This is used
     * to initialize the table's column header name.
     *
     * @param   columnIndex the index of the desired column name
     * @return  the getName of the column
     */
    
    public String getColumnName(int columnIndex) {
        return "";
    }

    /**
     * Returns an attribute value for the data object located at a
     * particular row and column of the table.
     *
     * @param rowIndex  the row of the desired data
     * @param columnIndex  the column of the desired data
     * @return an Object representing the attribute value
     */
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object oRow = m_ArrayList.get(rowIndex);  // this returns an Object
        return getColumnAt(oRow, columnIndex);
    }
    
    /**
     * Compares twp objects from different rows of this table's data structure,
     * taken from the column indicated in the columnIndex argument.
     * return value indicates < = or >.  Overwrite this version if
     * the built-in support does not provide an appropriate result.
     * @param oFromRow1  An Object from row 1 of the table.
     * @param oFromRow2  An Object from row 2 of the table.
     * @param columnIndex  The column whose values are compared.
     * @return int indicating a comparison (<0 means o1<o2, 0 means o1==o2, >0 means o1>o2)
     */
    
    public int compareObjectsByColumn(Object oFromRow1, Object oFromRow2, int columnIndex) {
        
        Object oColValue1;
        Object oColValue2;
        Class cSortClass;
        int iResultCode = 0;
        
        cSortClass = getColumnClass(columnIndex);
        oColValue1 = getColumnAt(oFromRow1, columnIndex);
				oColValue2 = getColumnAt(oFromRow2, columnIndex);
				if(oColValue1==null && oColValue2==null)
				  return 0;
				if(oColValue1==null ) // force null to be below order
				  return -1;
				if(oColValue2==null ) // force null to be below order
				  return 1;
        return compare(cSortClass,oColValue1,oColValue2);
    }
    
    /**
     * Sorts the values in the data model based on a Comparator implementation.
     *
     * @param sortComparator  A Comparator implementation that is to be performed on this table. 
     */
    
    public void sortData(Comparator sortComparator) {

        Object oaSortInfo[];

        oaSortInfo = m_ArrayList.toArray();  // this creates an Object array
        Arrays.sort(oaSortInfo,sortComparator);  // this is the heart of the sort!

        setData(oaSortInfo);
    }
    
    /**
     * Returns the row object stored at the specified row position.
     * @param rowIndex  int with the row of the desired object
     * @return Object at the desired row position.
     */
    public Object getObjectAtRow(int rowIndex) {
        return m_ArrayList.get(rowIndex);  
    }
    
    /**
     * Gets the row for the object passed to the method.
     * @param p_Object  Object to check row location.
     * @return int row for the passed object.
     */
    public int getRowForObject(Object p_Object) {
        return m_ArrayList.indexOf(p_Object);
    }
    
    /**
     * Compares two non-null column values according to the column class.
     * return value indicates < = or >.
     * @param cSortClass  The class of the column being compared.
     * @param oColValue1  The column value from row 1 of the table.
     * @param oColValue2  The column value from row 2 of the table.
     * @return int indicating a comparison (<0 means o1<o2, 0 means o1==o2, >0 means o1>o2)
     */
    
    private int compare(Class cSortClass, Object oColValue1, Object oColValue2) {
                
        // case of numbers (column class derived directly from Number)
        if (cSortClass.getSuperclass() == (numberClass==null?(numberClass=loadClass("java.lang.Number")):numberClass) ) {
            double r1 = ((Number) oColValue1).doubleValue();
            double r2 = ((Number) oColValue2).doubleValue();
            if (r1 == r2) {
                return 0;
            } else {
                if (r1 < r2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        // case of boolean
        if (cSortClass == (booleanClass==null?(booleanClass=loadClass("java.lang.Boolean")):booleanClass)) {  
            boolean  b1 = ((Boolean) oColValue1).booleanValue();
            boolean  b2 = ((Boolean) oColValue2).booleanValue();
            if (b1 == b2) {
                return 0;
            }
            else if (b1 == false) {
                return -1;
            }
            else {
                return 1;
            }
        }
        // case of dates
        if (cSortClass == (dateClass==null?(dateClass=loadClass("java.util.Date")):dateClass)) {  
            long t1 = ((Date) oColValue1).getTime();
            long t2 = ((Date) oColValue2).getTime();
            if (t1 == t2) {
                return 0;
            } else {
                if (t1 < t2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        // case of comparable objects:  use comparison method
        if (oColValue1 instanceof Comparable) {
            return ((Comparable) oColValue1).compareTo(oColValue2);
        } else {
            // otherwise use default string comparison
            String s1 = oColValue1.toString();
            String s2 = oColValue2.toString();
            if (s1.compareTo(s2) < 0)  {
                return -1;
            } else if (s1.compareTo(s2) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    
    /**
     * Returns the number of rows in the model. A
     * <B>JTable</B> uses this method to determine how many rows it
     * should create and display.  This method should be quick, as it
     * is called frequently during rendering.
     *
     * @return the number of rows in the model
     */
    public int getRowCount() {
        return m_ArrayList.size();
    }
    
    //for class loading
    static Class numberClass;
    static Class booleanClass;
    static Class dateClass;

    static Class loadClass(String name) {
        try {
          return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
