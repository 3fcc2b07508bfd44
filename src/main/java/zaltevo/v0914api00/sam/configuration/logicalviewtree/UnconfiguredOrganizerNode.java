/*
 * Organizer node grouping unconfigured drives. Selecting it sends event 6, and it reports -1 as
 * its popup event type, where UnconfiguredNode reports 6.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.PhysicalDriveType;

public class UnconfiguredOrganizerNode extends AbstractUnconfiguredNode
{

   public UnconfiguredOrganizerNode(String caption, PhysicalDriveType un)
   {
      super(caption,un);
   }

   public SelectionEvent createSelectionEvent(LogicalViewTree tree)
   {
      setAssociated(true);
      return (new SelectionEvent(tree, 6));
   }

   public int getPopupEventType()
   {
      return -1;
   }
}
