package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.swing.Icon;

/**
 *  This node is for FreeExtents. There is an icon for the node, but nothing
 *  else is different
 */
public class FreeExtentNode extends AbstractLogicalViewTreeNode {
	/** icon displayed next to free extent nodes, loaded once */
	private static Icon m_FreeExtent = null;	
	
    static {
        m_FreeExtent = Resource.getIcon("ICON_FREE_CAPACITY");
    }

	/** 
	 * Public constructor for creating an object of type FreeExtentNode
	 * @param text String containing the text to display
	 * @param userObject the extent that this node represents
	 * defining this node as a Free Extent node.
	 */
	public FreeExtentNode(String text, FreeExtentInfo userObject) {
		super(text, userObject);
	}
	
    /**
     * Creates an free extent icon.
     * @return m_FreeExtent icon that is displayed next to the
     * free extent node in the tree.
     */
    public Icon createIcon() {
        return m_FreeExtent;
    }

	/**
	 *  Override of createSelectionEvent to use FreeExtentInfo
	 *  as one of the components.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {	
		//set associated attribute to true
		setAssociated(true);		
		return new SelectionEvent(tree, (FreeExtentInfo)getUserObject());
	}
	
    /**
     * Creates the correct PopupEvent type for this tree node.
     * @return the popup event type for free capacity
     */
    public int getPopupEventType() {
        return 5;
    }
    
	/**
	 * Override of matchesCriteria to check for Free Extents and node type.
     * @param filterCriteria FindCriteria object containing the Free Extent capacity
     * to be searched
     * @return true if the node entered matches the matches free capacity
     * of the filter criteria, false if it does not
	 */
	public boolean matchesCriteria(FindCriteria filterCriteria) {
		boolean result = false;
		long freeCapacity = ((FreeExtentInfo)getUserObject()).getRawCapacity();
		long filterCapacity = filterCriteria.getFreeExtentCapacity();
		
		if(filterCapacity >= 0 && freeCapacity >= 0) {
			int capacityOperator = filterCriteria.getCapacityOperator();

			// 0: less than, 1: greater than
			switch(capacityOperator) {
				case 0:
					result = freeCapacity < filterCapacity;
					break;
				case 1:
					result = freeCapacity > filterCapacity;
					break;
			}
		} 

		return result;		
	}

	/** 
	 * Override of getAssociationObjects: Sets Free Extent Info.
     * @return objects of the singleton FreeExtentInfo
	 */
	public Object[] getAssociationObjects() {
		return new Object[] {getUserObject()};
	}

	/**
	 * Override of getToolTipText.
     * Retrieve the tooltip string associated with the free capacity.
     * @return the free capacity tooltip string
	 */
	public String getToolTipText() {
		return Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
	}
	
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;
		
		if(node != null && node instanceof FreeExtentNode) {
			if(this == node) {
				result = true;
			} else {
				FreeExtentNode otherExtent = (FreeExtentNode)node;

				if(getReference().equals(otherExtent.getReference()) && 
					getSectorOffset() == otherExtent.getSectorOffset()) {
					result = true;
				}
			}
		}
		
		return result;
	}
	
	public long getSectorOffset() {
		return ((FreeExtentInfo)getUserObject()).getSectorOffset();	
	}

	public ManagementObjectReference getReference() {
		return ((FreeExtentInfo)getUserObject()).getReference();
	}
}
