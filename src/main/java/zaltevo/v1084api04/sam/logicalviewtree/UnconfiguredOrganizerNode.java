package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1084api04.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Node that groups the unconfigured capacity; its children are UnconfiguredNodes, one per drive type.
 */
public class UnconfiguredOrganizerNode extends AbstractUnconfiguredNode
{
    private static final String ALL_DRIVE_TYPES_COMMAND = "All drive types";
   /**
    * @param theLabel    the label shown in the GUI
    * @param unconfiguredType    the type of unconfigured capacity (i.e. SSD of SATA)
    * @param unconfiguredDrives  array of driveInfos of unconfigured drives 
    * @param theArrayFacade the StorageArrayFacade
    */
   public UnconfiguredOrganizerNode(String theLabel, UnconfiguredCapacityType unconfiguredType, DriveInfo[] unconfiguredDrives, StorageArrayFacade theArrayFacade)
   {
    super(theLabel, unconfiguredType, unconfiguredDrives, theArrayFacade);
   } 
      
   /*
    *  Create properties page for Unconfigured Drives node, with a report for each child drive type.
    *
    *  @return formatted HTML doc
    */    
   public HTMLDocumentWrapper createPropertiesDocument()
   {
       HTMLDocumentWrapper resultHtml = new HTMLDocumentWrapper();
      
       TotalUnconfiguredCapacityProfile capacityProfile = new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
       ActionListener linkedListener = new ActionListener() // catch hyperlink activations
       {
           public void actionPerformed(ActionEvent actionEvent)
           {
               if (actionEvent.getActionCommand().equals(ALL_DRIVE_TYPES_COMMAND))
               {
                   AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent,new Object[]{getUserObject()},m_Parent, m_Facade,m_HelpBroker);
                   dialog.showDialog(m_Parent, true);                                                    
               }
           }
       };
       capacityProfile.addTotalUnconfiguredCapacityReportHeaderWithLinkFor(resultHtml,m_UnconfiguredDrives,linkedListener,ALL_DRIVE_TYPES_COMMAND);
       
       if (this.getChildCount() == 0) // no child nodes: show only the drive table
       {           
           capacityProfile.addTotalUnconfiguredCapacityDriveTableFor(resultHtml,m_UnconfiguredDrives);
       }
       else // one capacity report per child drive type
       {
           UnconfiguredCapacityProfile ucProfile = new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
           resultHtml.indent();
           for (int index = 0; index < this.getChildCount(); index++)
           {
               final UnconfiguredNode node = (UnconfiguredNode)this.getChildAt(index);               
               ActionListener nodeLinkedListener = new ActionListener() // catch hyperlink activations
               {
                   public void actionPerformed(ActionEvent actionEvent)
                   {
                       if (actionEvent.getActionCommand().equals(node.m_ActionCommand))
                       {
                           AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent,
                                                                                                              new Object[]{node.getUserObject()},
                                                                                                              m_Parent, m_Facade,m_HelpBroker);
                           dialog.showDialog(m_Parent, true);                                                    
                       }
                   }
               };
               ucProfile.addUnconfiguredCapacityReportWithLinkFor(
                                                                    resultHtml,
                                                                    node.getUnconfiguredDrives(),
                                                                    true,
                                                                    nodeLinkedListener,
                                                                    node.m_ActionCommand);
           }              
           resultHtml.unindent();
       }         
      
       return resultHtml;                         
   }
   
   /**
    * Create a SelectionEvent using information from the node.
    * @param tree   The tree associated with the event; this may be null.
    *
    * @return The newly-created event.
    */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    { 
        setAssociated(true);
        DriveMediaType driveMediaType = new DriveMediaType(0);
        PhysicalDriveType pysicalDriveType = new PhysicalDriveType(0);
        return new SelectionEvent(tree, 6, new UnconfiguredCapacityType(driveMediaType, pysicalDriveType));                            
    }       
}
