package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.util.Arrays;
import java.util.List;

/**
* A SimpleSortableJTable is a SortEnabledJTable whose underlying model
* takes each row as a 'List' object holding the column values.
*/
public class SimpleSortableJTable extends SortEnabledJTable {
	
	/** The underlying model to the JTable */
	private SimpleTableModel m_TableModel;
	
    /**
     * Constructs a SimpleSortableJTable object.
     * @param columnNames[] The column names for the table
     */
	public SimpleSortableJTable(String columnNames[]) {
		
		List columnsList = null;
		if(columnNames != null)
			columnsList = Arrays.asList(columnNames);
			
		m_TableModel = new SimpleTableModel(columnsList);
		this.setModel(m_TableModel);
	}

	/**
	 * Sets the 'List' that will provide the data for the underlying model
	 * for this table. 
	 * @param dataList The data List
	 */
	public void setData(List dataList)
	{
		m_TableModel.setObjectList(dataList);
	}
	
	/**
	 *	This class is the underlying table model implementation
	 */
	private class SimpleTableModel extends AbstractObjectsTableModel
	{
	    /** Constructs a SimpleTableModel object */
	    SimpleTableModel(List columnNames) {
	        super(null, columnNames);
	    }
	
	    /**
	     * Gets the value at a specified cell.
	     * @param row The row of the cell.
	     * @param col The column of the cell.
	     * @return The value at the specified cell.
	     */
	    protected Object getColumnAt(Object row, int col) {
	        Object value;
	
	        try {
	        	List rowlist = (List) row;
	        	value = rowlist.get(col);
	        } catch (Exception e) {
	            Trace.println(79, "Caught exception: " + e.toString());
	            value = new Object();
	        }
	
	        return value;
	    }
	}
}
