package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.CollectSupportDataUtils;

import java.util.ArrayList;

/**
 * DeviceTableModel used by the table in AutoSupportSATablePanel.
 * This is a special table model since the data in the table is stored in a local data structure rather the object
 * itself i.e to support the check box
 */
class AutoSupportSATableModel extends DeviceTableModel {

    // Constants and column order.
    public static final int AUTO_SUPPORT_COLUMN_ENABLED = 0;
    public static final int AUTO_SUPPORT_COLUMN_NAME = 1;
    private static final int AUTO_SUPPORT_COLUMN_COUNT = 2;
	private Object			m_TableData[];
    private boolean 		m_EnabledSchedule[]; 


    /**
     * Constructor, invokes the DeviceTableModel
     */
    public AutoSupportSATableModel(DeviceModel deviceModel, DeviceNode baseNode, ArrayList<DomainNode> asupDisableArrays) {
        super(deviceModel, baseNode,deviceModel.getNodeProvider());
        
		//do not want to redraw table on state changes
		super.redrawTableOnStateChanges(false);
		
		// only want to add data that has AutoSupport disabled and is monitorable
		m_TableData = getObjectList().toArray();
        DomainNode node = null;
		for(int i = getRowCount() - 1; i >=0; i-- ){
			node = ((DeviceTableModelEntry) m_TableData[i]).getDomainNode();

			if(asupDisableArrays.contains(node) == false)  //array has AutoSupport enabled, don't add it
					removeRow(i); 
			else if((node instanceof SADeviceNode) && (((SADeviceNode)node).isMonitorable() == false)) {
			   removeRow(i); //device is not monitored, cannot add them to AutoSupport
			}
		}
		//to get table modified data
		m_TableData = getObjectList().toArray();
		m_EnabledSchedule = new boolean[getRowCount()];
		for(int i = 0; i < getRowCount(); i++){
			m_EnabledSchedule[i] = CollectSupportDataUtils.getAutoSupportDataCollectionSAEnabledValue((SADeviceNode)((DeviceTableModelEntry) m_TableData[i]).getDomainNode());
		}
    }

    /** Two columns: the check box and the storage array name */
    @Override
    public int getColumnCount() {
        return AUTO_SUPPORT_COLUMN_COUNT;
    }

    /** The column name */
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case AUTO_SUPPORT_COLUMN_ENABLED:
                return "";
            case AUTO_SUPPORT_COLUMN_NAME:
                return Resource.getString("AUTO_SUPPORT_COLUMN_NAME");
            default:
                assert (false) : columnIndex;
                return "";
        }
    }

    /**
     * Return the class type for the given column. The column either:
     * is an Boolean saying this SA has AutoSupport Enabled or Disbaled or
     * shows the name of the storage array.
     */
    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case AUTO_SUPPORT_COLUMN_ENABLED:
                return Boolean.class;
            case AUTO_SUPPORT_COLUMN_NAME:
                return String.class;
            default:
                assert (false) : column;
                return String.class;
        }
    }

    /**
     * Return whether the cell is editable or not
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
       if(columnIndex == AUTO_SUPPORT_COLUMN_ENABLED){
            return true;
       }
       return false;
       
    }

    
    /**
     * Return the object to display in the column or cell specified by the
     * parameters. Use super.getColumnAt() to have DeviceTableModel handle
     * all the details (ie do all the work).
     */
    @Override
    public Object getColumnAt(Object tableEntry, int column) {
        switch (column) {
            case AUTO_SUPPORT_COLUMN_ENABLED:
            	return getEnabledSchedule(tableEntry);
            case AUTO_SUPPORT_COLUMN_NAME:
                return super.getColumnAt(tableEntry, 0);
            default:
                assert (false) : column;
                return null;
        }
    }
    
    
    /**
     * Sets the new value for AutoSupport Enabled/Disbaled for the Storage Array.
     */
    @Override
    public void setValueAt(Object value, int row, int col){
    	if( col == AUTO_SUPPORT_COLUMN_ENABLED){
    		if( value == null)
    			setEnabledSchedule(row, !m_EnabledSchedule[row]);
    		else
    			setEnabledSchedule(row, (Boolean)value);
    	}
    }
    
    protected Object[] getAutoSupportTableData(){
		m_TableData = getObjectList().toArray();
    	return m_TableData;
    }
    
    protected boolean[] getAllEnabledSchedule(){
    	return m_EnabledSchedule;
    }
    
    protected boolean isAllSchedulesSelected(){
    	for(int i=0; i < getRowCount(); i++)
    		if(m_EnabledSchedule[i] == false)
    			return false;  
    	return true;
    }
	private boolean getEnabledSchedule(Object tableEntry){
		int i = 0;
		String tableEntrySAwwn = ((DeviceTableModelEntry) tableEntry).getDomainNode().getWorldWideName();
		for( i = 0; i < getRowCount(); i++){
			String dataSAwwn = ((DeviceTableModelEntry) m_TableData[i]).getDomainNode().getWorldWideName();
			if( tableEntrySAwwn.equalsIgnoreCase(dataSAwwn) == true){
				break;
			}
		}		
		return m_EnabledSchedule[i];
	}
		
    private void setEnabledSchedule(int row, boolean value){
		m_EnabledSchedule[row] = value;
		//to get table modified data
		getAutoSupportTableData();
		//should cause any tables to redraw
		fireTableCellUpdated(row, AUTO_SUPPORT_COLUMN_ENABLED);
    }

}
