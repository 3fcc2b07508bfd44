package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.ArrayList;
import java.util.logging.Level;

public class DeviceTableModel extends AbstractObjectsTableModel
{
	 private ArrayList<Integer> m_DisplayColumns;
	 
	 public static final int COLUMN_GRAPH = 0;
	 public static final int COLUMN_METRIC = 1;
	 public static final int COLUMN_OBJECT = 2;
	 
	 private final String[] COLUMN_HEADERS = 
	 new String[] 
    {
        Resource.getString("PM_GRAPHICAL_OBJECTED_SELECTED_TABLE_GRAPH"),
        Resource.getString("PM_GRAPHICAL_OBJECTED_SELECTED_TABLE_METRIC"),
        Resource.getString("PM_GRAPHICAL_OBJECTED_SELECTED_TABLE_OBJECT"),       
    };
	 
	 DeviceTableModel()
	    {
	    	 m_DisplayColumns = new ArrayList<Integer>();
	    	 m_DisplayColumns.add(new Integer(COLUMN_GRAPH));
	    	 m_DisplayColumns.add(new Integer(COLUMN_METRIC));
	    	 m_DisplayColumns.add(new Integer(COLUMN_OBJECT));
	    }
	 
	 /**
	     * Return the column value for the specified row data object.
	     *
	     * @param rowObject row data object to retrieve column value from
	     * @param column column to retrieve
	     * @return Object instance of this sublcass manages
	     */
	    protected Object getColumnAt(Object rowObject, int column)
	    {
	        // Locals
	        Object result = null;
	        DeviceTableData DeviceTableData = (DeviceTableData)rowObject;
	        
	        // Column-by-column return
	        switch(convertColumnNumber(column))
	        {
	            case COLUMN_GRAPH:
	                result = DeviceTableData.getGraph();
	                break;

	            case COLUMN_METRIC:
	                result = DeviceTableData.getMetricDispalyedString();
	                break;
	                
	            case COLUMN_OBJECT:
	                result = DeviceTableData.getdata();
	                break;

	            default:
	            	result = "";
	            	break;
	    
	        }
	        
	        return result;
	    }
	    
	    /**
	     * Return the number of columns of data to display.
	     *
	     * @return int number of columns of data to display
	     */
	    public int getColumnCount()
	    {
	        return m_DisplayColumns.size();
	    }
	    
	    /**
	     * Convert the column number from view coordinate to model coordinate.
	     * 
	     * @param column the column number from view coordinate
	     * @return the column number in model coordinate
	     */
	    private int convertColumnNumber(int column)
	    {
	        return m_DisplayColumns.get(column);
	    }
	    /**
	     * Return the column report header name for the specified index.
	     *
	     * @param column column to get name of
	     * @return string for specified column
	     */
	    public String getColumnName(int column)
	    {
	        return COLUMN_HEADERS[convertColumnNumber(column)];
	    }
	    /**
	     * Return the object type for the specified column.
	     *
	     * @param column
	     *          column to return the object type information for
	     * @return Class interface for the specified column
	     */
	    public Class getColumnClass(int column)
	    {
	        // Locals
	        Class<?> result = String.class; // default

		
	        //Hard coded to object type cannot change for given column number
	        switch(column)  
	        {
	            case COLUMN_GRAPH:
	            	result = Integer.class;
	                break;
	            case COLUMN_METRIC:
	            	result = String.class;
	                break;
	            case COLUMN_OBJECT:
	            	result = DeviceListData.class;
	                break;
        		default: 
        			 result = String.class;
        			Trace.println(79, Level.SEVERE, "No object for column in DeviceSelectedTableModel.");
        			break;
	            
	        }
	        
	        return result;
	    }
	    
	    /**
	     * Add a device data row to the model.
	     *
	     * @param deviceData The device data to be added.
	     */
	    public void addRow(DeviceTableData deviceData)
	    {
	        //Just add it
	        super.addRow(deviceData);
	    }
	           
	    public void removeRows(int[] indices)
	    {
	        // Determine which rows we are to remove (use the
	        //  object so that conversion to UI coordinates are handled automatically)
	        Object[] objects = new Object[indices.length];
	        for(int i = 0; i < indices.length; i++)
	        {
	            objects[i] = getObjectAtRow(indices[i]);
	        }
	        
	        // Call base to remove the row
	        
	        for(int i = 0; i < objects.length; i++)
	        {
	            removeRow(getRowForObject(objects[i]));
	        }
	    }
    	
    @Override
    public void setValueAt(Object aValue, int row, int column) 
    {
        fireTableCellUpdated(row, column);
    }
    @Override
    public   Object getValueAt(int row, int column)
    {
    	return super.getValueAt(row, column);
    }
    
    @Override
    public  boolean isCellEditable(int rowIndex, int columnIndex)
    {
    	if(COLUMN_OBJECT == columnIndex)
    		return true;
    	else
    		return ( COLUMN_OBJECT == columnIndex);
    }

}
