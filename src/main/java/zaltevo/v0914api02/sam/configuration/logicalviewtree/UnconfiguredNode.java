package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.symbol.PhysicalDriveType;

/**
 * Class <code>UnconfiguredNode</code> represents a node that appears as an unconfigured drive on the
 * LogicalViewTree.
 *
 * @see AbstractUnconfiguredNode
 */
public class UnconfiguredNode extends AbstractUnconfiguredNode
{
    /**
     * Concrete Constructor for the UnconfiguredNode.
     *
     * @param name the name of the node
     * @param pdType the type of Physical Drive that this node contains
     * @see PhysicalDriveType
     */
    public UnconfiguredNode(String name, PhysicalDriveType pdType)
    {
        super(name, pdType);
    }

    /**
     * Creates a SelectionEvent for this node
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        int eventType = 1000;
        PhysicalDriveType pdType = (PhysicalDriveType)getUserObject();

        setAssociated(true);

        // pick the selection event matching the drive type
        if (pdType.getValue() == 2)
            eventType = 16;
        else if (pdType.getValue() == 3)
            eventType = 17;
        else if (pdType.getValue() == 4)
            eventType = 18;

        return new SelectionEvent(owner, eventType);
    }

    /**
     * Return which popup mode to use
     */
    public int getPopupEventType()
    {
        return 6;
    }
}
