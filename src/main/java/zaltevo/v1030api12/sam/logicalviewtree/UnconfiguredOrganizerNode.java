/*
 * Organizer node over unassigned drives; its selection event carries a fresh PhysicalDriveType
 * with value 0 instead of its own user object, and its popup type is -1.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

/**
 * Node in the TreeModel representing a Unassigned Drive
 */
public class UnconfiguredOrganizerNode extends AbstractUnconfiguredNode
{

    /**
     * Constructor
     */
    public UnconfiguredOrganizerNode(String label, PhysicalDriveType pdt)
    {
        super(label, pdt);
    }



    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        setAssociated(true);
        // The stored drive type is not used here; a new object set to 0 is sent on each selection.
        PhysicalDriveType selectedObject = new PhysicalDriveType();
        selectedObject.setValue(0);

        return new SelectionEvent(tree, 6, selectedObject);
    }

    public int getPopupEventType()
    {
        return -1;
    }

}
