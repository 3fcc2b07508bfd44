package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeLinkStateChangeEvent;
import zaltevo.dmv.internal.NodeLinkStateChangeListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

/**
 * DeviceTableModel - Defines a class that supplies data to the device table.
 * 
 */
public class DeviceTableModel extends SortEnabledTableModel {

    //
    // Node Status: The clumping of node status is done to simplify management of the
    // model data.
    //
    // Dynamic state occurs in the STATUS column as well.
    //
    // The below list defines all the states that the node can be in from the
    // perspective of the device table.
    //
    // The status code is determined by the status of the node itself as well as
    // the status of the edge to the node.
    //            
    public static final int NODE_STATUS_INITIALIZING                          = 0;
    public static final int NODE_STATUS_INITIALIZING_WITH_FW_READY            = 1;
    public static final int NODE_STATUS_INITIALIZING_ALARM_SOUNDING           = 2;
    public static final int NODE_STATUS_INITIALIZING_WITH_FW_READY_ALARM_SOUNDING   = 3;
    public static final int NODE_STATUS_FIXING                                = 4;
    public static final int NODE_STATUS_FIXING_WITH_FW_READY                  = 5;
    public static final int NODE_STATUS_FIXING_ALARM_SOUNDING                 = 6;
    public static final int NODE_STATUS_FIXING_WITH_FW_READY_ALARM_SOUNDING   = 7;
    public static final int NODE_STATUS_NEEDS_ATTENTION                       = 8;
    public static final int NODE_STATUS_NEEDS_ATTENTION_WITH_FW_READY         = 9;
    public static final int NODE_STATUS_NEEDS_ATTENTION_ALARM_SOUNDING        = 10;
    public static final int NODE_STATUS_NEEDS_ATTENTION_WITH_FW_READY_ALARM_SOUNDING    = 11;
    public static final int NODE_STATUS_OPTIMAL                               = 12;
    public static final int NODE_STATUS_OPTIMAL_WITH_FW_READY                 = 13;
    public static final int NODE_STATUS_UNRESPONSIVE                          = 14; 
    public static final int NODE_STATUS_UNRESPONSIVE_WITH_FW_READY            = 15; 
    public static final int NODE_STATUS_UNSUPPORTED                           = 16; 
    public static final int NODE_STATUS_UNMANAGEABLE                          = 17; 
    public static final int NODE_STATUS_UNKNOWN                               = 18;       
   
    private NodeProvider m_NodeProvider           =  null;
    private DeviceTableNodeStateChangeListener      m_NodeStateListener          =  null;
    private DeviceTableNodeLinkStateChangeListener  m_NodeLinkStateListener      =  null;
    
    public static final int MANAGEMENT_CONNECTION  = 6;  
    public static final int MAX_COLUMNS            = 5;
    public static final int DESCRIPTION_COLUMN     = 4;   
    public static final int SERVER_COLUMN          = 3;
    public static final int STATUS_COLUMN          = 2;
    public static final int DEVICE_COLUMN          = 1;
    public static final int NAME_COLUMN            = 0;
    
    private DeviceModel   m_ptDeviceModel      = null;
    private DeviceNode    m_TableBaseNode      = null;
    
    //
    // Determines whether or not the device table should be completely redrawn when a node status
    // change event happens.
    //
    private boolean m_RedrawTableOnStateChanges = true;
    
    //
    // Determines whether the table should display expanded server information
    //
    private boolean m_ExpandServerNames          = false;
    
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * Creates a new instance of DeviceTableModel.
     * 
     * @param model - device model
     * @param selectedNode - This is the 'base' node for the device table view.
     *                       The parameter holds a reference to the node in the tree
     *                       view that was selected when the device table view
     *                       was selected.  Table entries include all devices
     *                       that are a direct or indirect descendent of this
     *                       node.
     * @param theNodeProvider - provides interface for listening to nodeState and 
     *                         nodeLinkState changes
     */
    public DeviceTableModel(
            final DeviceModel model,
            final DeviceNode selectedNode,
            final NodeProvider theNodeProvider) {
        
    	m_ptDeviceModel = model;
        
        m_NodeProvider = theNodeProvider;
        
        m_RedrawTableOnStateChanges = true;
        
        m_ExpandServerNames          = false;
        
        m_NodeStateListener = new DeviceTableNodeStateChangeListener();
        m_NodeProvider.addNodeStateChangeListener(m_NodeStateListener);
        
        m_NodeLinkStateListener = new DeviceTableNodeLinkStateChangeListener();
        m_NodeProvider.addNodeLinkStateChangeListener(m_NodeLinkStateListener);      
        
        buildDeviceTableModel(selectedNode);     
       
    }
 
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * redrawTableOnStateChanges() Indicates what to do when a node status
     * change event comes to the device table.
     * 
     * @param redrawFlag - true indicates a complete table redraw (fireTableDataChanged)
     *                     false indicates table rows are updated (fireTableRowsUpdated)
     */
    void redrawTableOnStateChanges(boolean redrawFlag) {
        m_RedrawTableOnStateChanges = redrawFlag;
    }
    
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * expandServerNames() Sets whether the table should display expanded server information.
     * 
     * @param flag - true to expand the server information.
     */
    void expandServerNames(boolean flag) {
        m_ExpandServerNames = flag;
    }
    
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * buildDeviceTableModel() Incrementally setup the device table model.
     * 
     * @param selectedNode - This is the 'base' node for the device table view.
     *                       The parameter holds a reference to the node in the tree
     *                       view that was selected when the device table view
     *                       was selected.  Table entries include all devices
     *                       that are a direct or indirect descendent of this
     *                       node.
     */
    private void buildDeviceTableModel(final DeviceNode selectedNode) {
        
        m_TableBaseNode = selectedNode;
        
        DeviceNode node = null;       
        Enumeration treeEnumeration = selectedNode.depthFirstEnumeration();
        
        // Iterate through the tree looking for storage subsystems and add them to the model
        while (treeEnumeration.hasMoreElements()) {
            
            node = (DeviceNode) treeEnumeration.nextElement();
            
            // Add an element to the model for each storage subsystem detected in the tree
            if ((node != null) && (node.getType() == 2)) {
            	addModelElement(node);
            }
        }
        
    }

        
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * dispose() - disposes the shared data objects 
     * 
     */
    public void dispose() {
        if(m_NodeStateListener != null && m_NodeProvider != null) {
            m_NodeProvider.removeNodeStateChangeListener(m_NodeStateListener);      
            m_NodeProvider.removeNodeLinkStateChangeListener(m_NodeLinkStateListener);
        }
      
        clear();
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * Adds the fully constructed TableModelEntry to the TableModel.
     * 
     * @param nodeToAdd - Device Node associated with the storage subsystem that we are 
     * adding to the table.  It contains all of the necessary data to add a complete row
     * to the table.
     */
    private synchronized void addModelElement(DeviceNode nodeToAdd) {
        DomainNode addedNodeAssociatedDomainNode = null;
        DeviceNode currentNode                     = null;
        
        if (Trace.isTracing(32)) {
            Trace.printf(32, "Adding element \"%s\" to model", nodeToAdd
                    .getDisplayName());
        }
        
        // Obtain the domain node (which represents the same device) which is associated with
        // the passed-in device node (which represents the position of the device in the tree).
        addedNodeAssociatedDomainNode = nodeToAdd.getDomainNode();
        
        // Determine if the device is already in the table
        // If the device is already in the table, simply return
        int rowsInModel = getRowCount();
        for (int currentModelElementIdx = 0; currentModelElementIdx < rowsInModel; currentModelElementIdx++) {
            currentNode = getDeviceNode(currentModelElementIdx);
            // If we have already added the device, bail
            if(currentNode.getDomainNode().equals(addedNodeAssociatedDomainNode))
                return;
        }
        
        // The device is not in the current table.  Add it...
        addRow(new DeviceTableModelEntry(nodeToAdd));
        
        if (Trace.isTracing(32)) {
            Trace.printf(32, "Model size = %d\n", new Integer(getRowCount()));
        }
                        
    }
    

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * removeTableNodes() - Remove rows of information from the device table model
     * based on the removed domain nodes.
     * 
     * @param nodes - The domain nodes whose rows are removed.
     *        
     */
    void removeTableNodes(DomainNode nodes[])
    {
        DomainNode currentNode = null;
        int        nodeType    = 0;
        
        int rowsInModel = getRowCount();
        
        for (int i = 0; i < nodes.length; i++)
        {    
            nodeType = nodes[i].getNodeType();
            
            // Do not remove any table entries related to node types other than storage subsystems
            if (nodeType != 2)
                continue;
            
            // Iterate through all the current model elements, looking for the one we are removing
            for (int currentModelElementIdx = 0; currentModelElementIdx < rowsInModel; currentModelElementIdx++)
            {
                currentNode = getDeviceNode(currentModelElementIdx).getDomainNode();
                
                if(currentNode.equals(nodes[i]))
                {
                    removeRow(currentModelElementIdx);
                    rowsInModel--;
                    break;
                }
            }
        }
        
    }

    
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * getColumnCount() - Get the count of the number of columns of information associated
     * with the table.
     *
     */
    @Override
    public int getColumnCount() {
        return MAX_COLUMNS;
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * getColumnAt() - Get the column data associated with the column index and table row
     * object.
     * 
     * @param tableEntry - The current row object in the table.
     * @param columnNumber - The column index in the table.
     */
    @Override
    public Object getColumnAt(Object tableEntry, int columnNumber) {
        return ((DeviceTableModelEntry) tableEntry).elementAt(columnNumber);
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * getColumnName() - Get the column name at a particular column index.
     * 
     * @param columnIndex - Column index.
     */
    @Override
    public String getColumnName(int columnIndex) {
        String columnName = null;
        
        switch (columnIndex) {
            case NAME_COLUMN:
                columnName = Resource.getString("COLUMN_HEADING_NAME");
                break;
            case DEVICE_COLUMN:
                columnName = Resource.getString("COLUMN_HEADING_MANAGED_BY");
                break;
            case STATUS_COLUMN:
                columnName = Resource.getString("COLUMN_HEADING_STATUS");
                break;
            case SERVER_COLUMN:
                columnName = Resource.getString("COLUMN_HEADING_SERVER");
                break;
            case DESCRIPTION_COLUMN:
                columnName = Resource.getString("COLUMN_HEADING_DESCRIPTION");
                break;           
            case MANAGEMENT_CONNECTION:
                columnName = Resource.getString("COLUMN_HEADING_SERVER");
                break;                
            default:
                assert (false) : columnIndex;
                columnName = "";
                break;
        }
        
        return columnName;
    }
    

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * getColumnClass() - Get the column class for the specified column index.
     * 
     * @param columnIndex - Column index.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == STATUS_COLUMN) {
            return Integer.class;
        } 
        
        if (columnIndex == SERVER_COLUMN) {
            // Return the domain node class so that the server column renderer
            // can decide how to display the server cell
            return DomainNode.class;
        }
     
        return String.class;
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * isCellEditable() - Only the server column is editable.
     * 
     * @param rowIndex - Row index.
     * @param columnIndex - Column index.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
    	if (columnIndex == SERVER_COLUMN) {
    		return true;
    	} else {
	        return false;
    	}
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * getDeviceNode() - Get the device node associated with the specified row.  Note
     * that we are returning the device node which represents the position of the device
     * in the tree.
     * 
     * @param rowIndex - Row index.
     */
    public DeviceNode getDeviceNode(int rowIndex) 
    {
        DeviceNode          deviceNode = null;
        DeviceTableModelEntry tableEntry = null;
        
        if ((rowIndex >= 0) && (rowIndex < getRowCount())) {
            tableEntry = (DeviceTableModelEntry)getObjectAtRow(rowIndex);
            deviceNode = tableEntry.getDeviceNode();
        }
        
        return deviceNode;
    }

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * rebuildDeviceTableModel() Rebuild the device table model.
     * 
     * @param selectedNode - This is the 'base' node for the device table view.
     *                       The parameter holds a reference to the node in the tree
     *                       view that was selected when the device table view
     *                       was selected.  Table entries include all devices
     *                       that are a direct or indirect descendent of this
     *                       node.
     */
    synchronized void rebuildDeviceTableModel(final DeviceNode selectedNode) {
        clear();
        buildDeviceTableModel(selectedNode);
    }
    
    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * addNodes() - Add a set of nodes to the table model.
     * 
     * @param nodePairs A host/node pair array of all storage subsystems to be added.
     */
    void addNodes(DomainNodeFamilyPair[] nodePairs)
    {       
        DeviceNode deviceNodeToAdd = null;
        
        for (int i = 0; i < nodePairs.length; i++) {
            
            // Find the device node associated with the specified domain node.  The
            // parameters include the domain node to find plus the domain node which
            // is the parent to the node to find.
            deviceNodeToAdd = m_ptDeviceModel.findDeviceNode(
                                     nodePairs[i].getTheNode(), nodePairs[i].getParentNode());
            if (deviceNodeToAdd != null) {
                
                // Only add storage subsystems that descend from the table's base node.
                if ((deviceNodeToAdd.getType() == 2) &&
                   deviceNodeToAdd.isNodeAncestor(m_TableBaseNode)) {
                    addModelElement(deviceNodeToAdd);
                } 
            }
        }
    }

    //#############################################################################################
    //#############################################################################################
    //
    // INNER CLASSES
    //
    //#############################################################################################
    //#############################################################################################


    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * This class contains all of the table entry data associated with a correlate row in the
     * device table model.
     *
     */
    protected class DeviceTableModelEntry {
        
        //
        // The node in the tree which represents the current row's storage subsystem.
        // The domain node is obtained from the tree node. The tree node represents
        // the position of a device in the tree.
        //
        private DeviceNode m_DeviceNode      = null;
        
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Construct a table entry.
         * 
         * @param treeNode - The Device Node being displayed in this table row.
         */
        DeviceTableModelEntry(DeviceNode treeNode) {
            
            if (treeNode == null) {
                Trace.println(32,
                        "Attempted to create row for empty tree node");
            } else {
                
                Trace.printf(32, "Creating row for tree node \"%s\"\n", treeNode
                        .getDisplayName());
                
                m_DeviceNode = treeNode;
            }
        }        
        
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get the data for the current row in the requested column.
         * 
         * @param column - The Column Index.
         */
        public Object elementAt(int column)
        {
            switch (column)
            {
            case NAME_COLUMN:
                return getName();
                
            case DEVICE_COLUMN:
                return getManagedBy();

            case STATUS_COLUMN:
                return getStatus();
                
            case SERVER_COLUMN:
                return getDomainNode();

            case DESCRIPTION_COLUMN:
                return getDescription();
                
            case MANAGEMENT_CONNECTION:
            	return ((SADeviceNode) getDomainNode()).getConnectionType();
                
            default:
                return SalsaResource.getString("ERROR_INVALID_COLUMN_INDEX");
            }
        }

        
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get the total number of columns associated with the table row.
         */
        public int size()
        {
            return MAX_COLUMNS;
        }
        
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Retrieve the tree node associated with the storage subsystem tree node from the
         * table row.  Because the row represents the necessary data for a specific node
         * in the tree, the tree node will represent the position of the subsystem in the
         * passed-in tree.
         *  
         */
        DeviceNode getDeviceNode()
        {
            return m_DeviceNode;
        }

        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Retrieve the domain node associated with the storage subsystem tree node from the
         * table row.
         *  
         */
        DomainNode getDomainNode()
        {
            return m_DeviceNode.getDomainNode();
        }

        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get the name of the application that manages the storage subsystem.
         */
        String getManagedBy()
        {
            if (((SADeviceNode) m_DeviceNode.getDomainNode()).isVeosArray()) {
                return Resource.getString("SYSTEM_MANAGER");
            }
            else {
                return Resource.getString("ARRAY_MANAGEMENT_WINDOW");
            }
        }
        
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get storage subsystem name from the tree node.
         */
        String getName()
        {
            String name = m_DeviceNode.getDomainNode().getName();
            
            if (name == null)
                return SalsaResource.getString("NODE_NULL_NAME");

            if (name.equals(""))
                return SalsaResource.getString("NODE_UNNAMED_NAME");
            
            return name;
        }

        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get the table status of the storage subsystem.
         */
        Integer getStatus()
        {

            DomainNode domainNode        = m_DeviceNode.getDomainNode();
                                    
            int status       = 0;
            int returnStatus = 0;
            boolean isFirmwareReady         = false;
            boolean isAlarmSounding         = false;
            
            if (domainNode.getStatus() == DomainNode.NODE_STATUS_UNMANAGEABLE) {
                status = 7;
            } else if(m_DeviceNode.getParentLinkStatus() == 4){
               status = 4;
            }else {              
                // Set the node status based on the status associated with the administrator or monitor node
                status = domainNode.getStatus();
            }
            
            // Determine if firmware is ready for this node
            if (domainNode instanceof SADeviceNode) {
                isFirmwareReady = ((SADeviceNode)domainNode).isFirmwareStagedForDevice();
                isAlarmSounding = ((SADeviceNode)domainNode).isAlarmSounding();
            }
            
            // Handle all possible status enums for all devices and set the value that will be presented to the client.
            switch (status)
            {
            case 0:
                if (isFirmwareReady) {
                    if (isAlarmSounding){
                        returnStatus = NODE_STATUS_INITIALIZING_WITH_FW_READY_ALARM_SOUNDING;
                    }else{
                        returnStatus = NODE_STATUS_INITIALIZING_WITH_FW_READY;
                    }
                } else{
                    //alarm check
                    if (isAlarmSounding){
                        returnStatus = NODE_STATUS_INITIALIZING_ALARM_SOUNDING;
                    }else{
                       returnStatus = NODE_STATUS_INITIALIZING; 
                    }
                }
                break;
    
            case 1:
                if (isFirmwareReady) {
                    if (isAlarmSounding){
                        returnStatus = NODE_STATUS_FIXING_WITH_FW_READY_ALARM_SOUNDING;
                    }else{
                        returnStatus = NODE_STATUS_FIXING_WITH_FW_READY;
                    }
                } else {
                    if(isAlarmSounding){
                        returnStatus = NODE_STATUS_FIXING_ALARM_SOUNDING;
                    }else{
                        returnStatus = NODE_STATUS_FIXING;
                    }
                }
                break;
    
            case 2:
                if (isFirmwareReady) {
                    if(isAlarmSounding){
                        returnStatus = NODE_STATUS_NEEDS_ATTENTION_WITH_FW_READY_ALARM_SOUNDING;
                    }else{
                       returnStatus = NODE_STATUS_NEEDS_ATTENTION_WITH_FW_READY; 
                    }
                } else {
                    if(isAlarmSounding){
                        returnStatus = NODE_STATUS_NEEDS_ATTENTION_ALARM_SOUNDING;
                    } else {
                        returnStatus = NODE_STATUS_NEEDS_ATTENTION;
                    } 
                }
                break;
                
            case 3:
                if (isFirmwareReady) {
                    returnStatus = NODE_STATUS_OPTIMAL_WITH_FW_READY;
                } else {
                    returnStatus = NODE_STATUS_OPTIMAL;
                }
                break;
                
            case 4:
                if (isFirmwareReady) {
                    returnStatus = NODE_STATUS_UNRESPONSIVE_WITH_FW_READY;
                } else {
                    returnStatus = NODE_STATUS_UNRESPONSIVE;
                }
                break;
                
            case 5:
                returnStatus = NODE_STATUS_UNSUPPORTED;
                break;
                
            case 7:
                returnStatus = NODE_STATUS_UNMANAGEABLE;
                break;
    
            default:
                returnStatus = NODE_STATUS_UNKNOWN;
                break;
            }
            
            return new Integer(returnStatus);
               
        }
            
        //*************************************************************************************
        /*-----------------------------------------------------------------------------------*/
        /**
         * Get storage subsystem description from the tree node.
         */
        String getDescription()
        {
            return m_DeviceNode.getDomainNode().getDescription();
        }
   
    }
    

    //*************************************************************************************
    /*-----------------------------------------------------------------------------------*/
    /**
     * DeviceTableNodeStateChangeListener - Provides notifications for node state 
     * changes associated with the table model's node state listener.
     * 
     */
    private class DeviceTableNodeStateChangeListener implements NodeStateChangeListener {
        public DeviceTableNodeStateChangeListener() {
        }
        
        
        /**
         * Called by provider when node state information changes.
         */        
        @Override
        public void nodeStateChanged(NodeStateChangeEvent event) {
            
            Trace.println(25, "Table received node state change");
            
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    
                    // Handle the device table model update
                    if (m_RedrawTableOnStateChanges) {
                        fireTableDataChanged();
                    } else {
                        fireTableRowsUpdated(0, getRowCount()-1);
                    }
                    
                }
            });

        }
   }
 
    private class DeviceTableNodeLinkStateChangeListener implements NodeLinkStateChangeListener {         
        
        /**
         * Called by provider when link status information changes.
         */        
        @Override
        public void linkStateChanged(NodeLinkStateChangeEvent event) {
            if(event.getEventType() == NodeLinkStateChangeEvent.EDGE_STATE_CHANGED_EVENT){
                
                SwingUtilities.invokeLater(new DeviceTableNodeLinkStateRunnable(event));                
            }        
        }
    }
       
    private class DeviceTableNodeLinkStateRunnable implements Runnable{
        
        private NodeLinkStateChangeEvent m_Event;
        
        public DeviceTableNodeLinkStateRunnable(final NodeLinkStateChangeEvent event){
            
            m_Event = event;
        }
        
        @Override
        public void run(){
            DeviceNode childNode = m_ptDeviceModel.findDeviceNode(m_Event.getTheNode(), m_Event.getParent());
            
            if(childNode != null){
                // Link changes from parent nodes of type 10 do not update the table
                if(m_Event.getParent().getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE){
                    return;
                }
                childNode.setParentLinkStatus(m_Event.getNodeLinkStatus());
                // Handle the device table model update
                if (m_RedrawTableOnStateChanges) {
                    fireTableDataChanged();
                } else {
                    fireTableRowsUpdated(0, getRowCount()-1);
                }
                
            }
        }        
            
    }
}
