package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.symbol.PhysicalDriveType;

import javax.swing.Icon;

/**
 * Node for the Unconfigured Capacity node type. Extends
 * AbstractLogicalViewTreeNode to add functionallity required for an
 * Unconfigured Capacity node.
 */
public abstract class AbstractUnconfiguredNode extends AbstractLogicalViewTreeNode {

    /**
     * Public constructor defining this node as a Unconfigured Capacity node.
     * @param text the text string that represents the UnconfiguredCapacityName
     * @param userObject the Unconfigured Capacity
     */
	public AbstractUnconfiguredNode(String text, PhysicalDriveType userObject) {    
		super(text, userObject);
	}
		
	/**
	 * Creates an icon for unconfigured capacity nodes.
     * @return an icon that is displayed next to the unconfigured capacity node in the tree.
	 */
	public Icon createIcon() {
        return getUnconfiguredCapacityIcon();
	}
    
    /**
     * Creates the correct PopupEvent type for this tree node.
     * @return the popup event type for unconfigured capacity
     */
    public int getPopupEventType() {
        return 6;
    }
    
	public String getToolTipText() {
		return Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
	}
    
    /**
     * Create the associations for this tree node, which is the drive type
     * @return the associated objects for this node
     */
    public Object[] getAssociationObjects() {
        return new Object[] {getUserObject()};
    }
    
    /**
     * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node) {
    	boolean result = false;
    	
    	if(node != null && node instanceof AbstractUnconfiguredNode) {
    		if(this == node) {
    			result = true;
    		} else if (((PhysicalDriveType)getUserObject()).getValue() 
    			== ((PhysicalDriveType)node.getUserObject()).getValue()) {
    			result = true;
    		}
    	}

    	return result;
    }
}
