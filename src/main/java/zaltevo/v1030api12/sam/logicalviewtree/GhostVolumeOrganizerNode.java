package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.swing.Icon;

/**
 * Structure node for ghost volume storage.
 */
public class GhostVolumeOrganizerNode extends AbstractLogicalViewTreeNode {

	/** icon to be displayed next to the node */
	private static javax.swing.Icon m_GhostVolumeOrganizerIcon;
	

    /** Creates a GhostVolumeOrganizerNode with the passed information.
     * @param text the text string this node will display in the tree
     */
    public GhostVolumeOrganizerNode(String text) {
		super(text);
    }

    /** Creates an icon for the GhostVolumeOrganizerNode.
     * @return the icon to be used in this node
     */
    public javax.swing.Icon createIcon() {
        return getGhostVolumeOrganizerIcon();
    }

    /**
     * Overrride createSelectionEvent and return null
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
        return null;
    }
    
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;

		if(node != null && node instanceof GhostVolumeOrganizerNode) {
			result = true;
		}

		return result;
	}

	public Icon getGhostVolumeOrganizerIcon() {
		if (m_GhostVolumeOrganizerIcon == null) {
			m_GhostVolumeOrganizerIcon = Resource.getIcon(this.getClass(), "ICON_GHOST_VOLUME_GROUP");
		}

    	return m_GhostVolumeOrganizerIcon;
    }
}
