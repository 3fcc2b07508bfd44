package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;

import java.util.ArrayList;
import java.util.Map;

/**
 * Mediator for model, provider, and view for the Schedule dialog collecting support table display 
 * in CollectSupportDataSchedulerDialog.java.
 * This class defines the columns for the table and
 * how the <code>DeviceTableModelEntry</code> objects are converted into columns in the table. 
 */
public class CollectSupportDataSchedulerSATableModel extends DeviceTableModel
{
    // The indices for the table columns.
    public static final int ARRAY_NAME_COLUMN = 0;
    public static final int SCHEDULE_COLUMN = 1; 
    
    // How many columns are in the table.
    private static final int COLUMN_COUNT = 2; // Increase with each new column.

    private Object[] m_TableData;
    
    private Map<DomainNode, ScheduleData>m_DataMap = null;
    
    /**
     * Constructs the object used for presenting each device as a row entry in
     * the table model.
     * 
     * @param deviceModel The model that contains the storage management software tree.
     * @param baseNode The base node used to populate the table.
     */
    public CollectSupportDataSchedulerSATableModel (DeviceModel deviceModel, DeviceNode baseNode, Map<DomainNode,ScheduleData> cSDScheduleMap, ArrayList<DomainNode> asupDisableArrays)
    {
        super (deviceModel, baseNode, deviceModel.getNodeProvider ());
        super.redrawTableOnStateChanges (false);
        m_DataMap = cSDScheduleMap;
        
        // Right now just store all SA Device Nodes, then filter.
        m_TableData = getObjectList ().toArray ();
        DomainNode node = null;
        SADeviceNode saDeviceNode = null;
        
        // Remove the nodes that are not in the given list, as well as the
        // storage array nodes that are not monitorable.
        int rowCount = getRowCount (); 
        for (int i = rowCount - 1; i >= 0; i--)
        {
        	node = ((DeviceTableModel.DeviceTableModelEntry)m_TableData[i]).getDomainNode ();
        	if (!asupDisableArrays.contains (node))
        	{
        		removeRow (i);
        	}
        	else
        	if (node instanceof SADeviceNode)
        	{
        		if (!((SADeviceNode)node).isMonitorable () )
        		{
        			removeRow (i);
        		}
        	}
        }
        
        
        // populate the table data array again
        m_TableData = getObjectList ().toArray (); 

    }

    /**
     * Returns the total number of columns in the table.
     * 
     * @return the total number of columns in the table.
     */
    public int getColumnCount ()
    {
        return COLUMN_COUNT;
    }
    
    /**
     * Returns the header name for the given column index.
     * 
     * @param columnIndex  the column index.
     * 
     * @return the header name for the given column index.
     */
    public String getColumnName (int columnIndex)
    {
        switch (columnIndex)
        {
            case ARRAY_NAME_COLUMN:
                return Resource.getString ("AUTO_SUPPORT_COLUMN_NAME");
            case SCHEDULE_COLUMN:
                return Resource.getString ("CSDS_TABLE_SCHEDULE_COLUMN_NAME");
            default:
                assert (false) : columnIndex;
                return "";
        }
    }

    
    /**
     * Returns the Class type of the object stored in the given column.
     * 
     * @param column  the column index.
     * 
     * @return the Class type of the object stored in the given column.
     */
    public Class getColumnClass (int column)
    {
        switch (column)
        {
        	case ARRAY_NAME_COLUMN:
                return String.class;
            case SCHEDULE_COLUMN:
                return ScheduleData.class;
            default:
                assert (false) : column;
                return String.class;
        }
    }
    
    /**
     * Determines whether the given table cell is editable or not. Enforcing read only table.
     * 
     * @return false
     */
    public boolean isCellEditable (int rowIndex, int columnIndex)
    {   
    	return false;
    }

    /**
     * Returns the object stored in a specified column of the given table entry.
     * 
     * @param tableEntry the <code>DeviceTableModelEntry</code> object on the specified row
     * @param column  the column index.
     * 
     * @return the Object stored in a specified column of the given table entry.
     */
    public Object getColumnAt (Object tableEntry, int column)
    {
        switch (column)
        {
            case ARRAY_NAME_COLUMN:
                return super.getColumnAt (tableEntry, ARRAY_NAME_COLUMN);
            case SCHEDULE_COLUMN:
                return getSchedule (tableEntry);
            default:
                assert (false) : column;
                return null;
        }
    }
    
    /**
     * Returns the <code>ScheduleData</code> object associated with the given table entry.
     * 
     * @param tableEntry  the table entry used to retrieve the <code>ScheduleData</code> object.
     * 
     * @return the <code>ScheduleData</code> object associated with the given table entry or null.
     */
    private ScheduleData getSchedule (Object tableEntry)
    {
    	return m_DataMap.get (((DeviceTableModelEntry)tableEntry).getDomainNode());
    	 
    }
    
    public DomainNode[] getNodes (int[] arr)
    {
    	DomainNode[] saDeviceNode = new DomainNode[arr.length ];
    	Object[] tableEntry = getObjectList ().toArray ();
    	for (int i =0; i< arr.length; i++)
    	{
    		for (int j =0; j< tableEntry.length; j++)
    		{
    			if (j == arr[i])
    			{
    				// Take the node of the entry at the given row index
    				saDeviceNode[i] = ((DeviceTableModelEntry)tableEntry[j]).getDomainNode ();
    			}
    		}
    		
    	}
    	
    	return saDeviceNode;
    }
}
