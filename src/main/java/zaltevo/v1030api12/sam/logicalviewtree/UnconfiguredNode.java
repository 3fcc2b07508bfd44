/*
 * Tree node for the unassigned drives of one PhysicalDriveType; its selection event passes that
 * drive type from the user object and marks the node associated.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

/**
 * Node in the TreeModel representing a Unassigned Drives
 */
public class UnconfiguredNode extends AbstractUnconfiguredNode
{

    /**
     * Constructor
     */
    public UnconfiguredNode(String label, PhysicalDriveType pdt)
    {
        super(label, pdt);
    }


    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {

        // The cast relies on the constructor having stored a PhysicalDriveType as the user object.
        PhysicalDriveType selectedObject = (PhysicalDriveType)getUserObject();

        setAssociated(true);
        return new SelectionEvent(tree, 15, selectedObject);
    }

    public int getPopupEventType()
    {
        return 6;
    }

}
