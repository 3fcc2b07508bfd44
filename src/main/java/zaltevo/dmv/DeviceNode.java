package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;

import java.text.MessageFormat;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This is a visible node in the GUI that contains the name of the GraphNode.
 *
 */
class DeviceNode extends DefaultMutableTreeNode
{
    /** 
     * This constant indicates an unknown parent link status to the DeviceNode location.
     */
    static final int NODE_STATUS_UNKNOWN = 0;
    
    /**
     * This is the <code>DeviceNode</code> domain node that is representing this <code>DeviceNode</code> 
     * in the user interface.  It is also stored as the user object of this tree node.
     */
    private DomainNode m_DomainNode;
    /**
     * This is initialized to a known status that might not be the actual status of the link between 
     * the parent and the child node.  The possible statuses are as follows:
     * <ul>
     * <li>{NODE_STATUS_UNKNOWN} - The status of the parent link connection to this DeviceNode is unknown or not applicable</li>
     * </ul>
     */
    private int m_NodeLinkStatus = NODE_STATUS_UNKNOWN;
    
    /**
     * The constructor passes in the underlying user object for this <code>DefaultMutableTreeNode</code>.  Here, the
     * object should be an instance of the <code>DomainNode</code> class.
     * 
     * @param graphNode The GraphNode representing the device.
     * 
     * @see zaltevo.dmv.internal.DomainNode
     */
    DeviceNode(DomainNode graphNode)
    {
        super(graphNode, true);
        m_DomainNode = graphNode;
        userObject = graphNode;
    }
    
    /**
     * Gets the <code>DomainNode</code> associated with this object.
     *  
     * @return The <code>DomainNode</code> associated with this object.
     * 
     * @see zaltevo.dmv.internal.DomainNode
     */
    DomainNode getDomainNode()
    {
        return m_DomainNode;
    }
    
    /**
     * Returns <code>true</code> if <code>DeviceNode</code> should be displayed within the 
     * <code>DeviceTree</code>, or <code>false</code> if it is empty.
     * This method is necessary in order to prevent empty children from
     * being displayed.
     * 
     * @return  <code>true</code> if <code>DeviceNode</code> should be displayed within the 
     * <code>DeviceTree</code>; otherwise, <code>false</code> to indicate it is empty.
     */
    boolean isDisplayable()
    {
    	boolean isDisplayable = true;
    	
    	int nodeType = getDomainNode().getNodeType();
		if ((nodeType == 5
			|| nodeType == 6
			|| nodeType == 8
			|| nodeType == 10
			|| nodeType == 4)
			&& getChildCount() == 0) {
			isDisplayable = false;
		}
		
    	return isDisplayable;
    }

    /**
     * Gets the value that identifies the <code>DomainNode</code> type contained in this <code>DeviceNode</code>.
     *  
     * @return The value that identifies the <code>DomainNode</code> type contained in this <code>DeviceNode</code>.
     * @see zaltevo.dmv.internal.DomainNode
     */
    int getType()
    {
        return m_DomainNode.getNodeType();
    }
    /**
     * This method returns the name of the underlying domain node.
     * @return String The name of the node.
     */
    String getName()
    {
        return m_DomainNode.getName();
    }
    
    /**
     * Accesses the status of this <code>DeviceNode</code> to its logical or physical parent.
     * 
     * @return          The status of this node to the parent node.  Refer to attribute definitions for descriptions of the values.
     * @see             DeviceNode
     * @see             DeviceTree
     */
    int getParentLinkStatus()
    {
    	return m_NodeLinkStatus;	
    }

    /**
     * Sets the status of this <code>DeviceNode</code> to its logical or physical parent.
     * 
     * @param nodeLinkStatus    The status of this node to the parent node.  Refer to attribute definitions for descriptions of the values.
     * @see                     DeviceNode
     * @see                     DeviceTree
     */
    void setParentLinkStatus(int nodeLinkStatus)
    {
    	m_NodeLinkStatus = nodeLinkStatus;	
    }
    
    /**
     * Constructs the string to be used when rendering the display name of the <code>DeviceNode</code>.
     * 
     * @return          The name of the device node.
     */
    String getDisplayName()
    {
        String displayedString = null;
        String s = m_DomainNode.getName();
        
        if (s == null)
            s = SalsaResource.getString("NODE_NULL_NAME");
        
        if (m_DomainNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE)
            displayedString = SalsaResource.getString("TREE_PREFIX_STORAGE_ARRAY") + s;
        else if (m_DomainNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE)
            displayedString = SalsaResource.getString("TREE_PREFIX_SERVER") + s;
        else if (m_DomainNode.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE)
            displayedString = SalsaResource.getString("TREE_PREFIX_UNIDENTIFIED") + s;
        else if (m_DomainNode.getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE)
            displayedString = MessageFormat.format(Resource.getString("NODE_ALL_ARRAYS_ORGANIZER_SUMMARY"), s, Integer.valueOf(m_DomainNode.getChildCount()));
        else
            displayedString = s;
        
        return displayedString;
    }
}
