package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.symbol.PhysicalDriveType;

/**
 * Class <code>UnconfiguredOrganizerNode</code> represents a node that groups unconfigured drives on the
 * LogicalViewTree.
 *
 * @see AbstractUnconfiguredNode
 */
public class UnconfiguredOrganizerNode extends AbstractUnconfiguredNode
{
    /**
     * Concrete Constructor for the UnconfiguredOrganizerNode.
     *
     * @param name the name of the node
     * @param pdType the type of Physical Drive that this node contains
     * @see PhysicalDriveType
     */
    public UnconfiguredOrganizerNode(String name, PhysicalDriveType pdType)
    {
        super(name, pdType);
    }

    /**
     * Creates a SelectionEvent for this node
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        setAssociated(true);
        return new SelectionEvent(owner, 6);
    }

    /**
     * Return which popup mode to use; this node has no popup
     */
    public int getPopupEventType()
    {
        return -1;
    }
}
