/*
 * Tree node for an unconfigured physical drive. It picks a selection event code from the drive's
 * type value, and it reports 6 as its popup event type.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.PhysicalDriveType;

public class UnconfiguredNode extends AbstractUnconfiguredNode
    {
    public UnconfiguredNode(String caption, PhysicalDriveType drive)
        {
          super(caption, drive);
    }
     
     public SelectionEvent createSelectionEvent(LogicalViewTree tree)
        {
       // Pick the event type from the drive interface type
       int eventType = 1000;
       PhysicalDriveType ud = (PhysicalDriveType) getUserObject();
       setAssociated(true);
       // A drive value of 3 gives event 17. Any value other than 2, 3 or 4 keeps the default 1000.
       if( ud.getValue( ) == 2 )
	  eventType = 16;
       else if( ud.getValue( ) == 3 )
	  eventType = 17;
       else if( ud.getValue( ) == 4 )
	  eventType = 18;
       
	    return (new SelectionEvent(tree, eventType));
    }
     
    
    
     public int getPopupEventType()
        {
       // 6 is the same code that UnconfiguredOrganizerNode uses for its selection event.
       return 6;
    }
}
