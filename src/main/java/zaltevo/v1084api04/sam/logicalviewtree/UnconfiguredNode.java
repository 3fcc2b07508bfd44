/*
 * Tree node for the unconfigured capacity of one media type and physical drive type; its
 * properties page links to a dialog of the associated physical components. The constructor derives
 * m_ActionCommand from the two type names. createPropertiesDocument passes that string to the
 * report as the link command, and its listener opens the dialog only for events carrying the same
 * string. update keeps the command in step with the node that supplies new data.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1084api04.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnconfiguredNode extends AbstractUnconfiguredNode 
{
   protected String m_ActionCommand;

   public UnconfiguredNode(String label, UnconfiguredCapacityType unconfiguredType, DriveInfo[] unconfiguredDrives, StorageArrayFacade arrayFacade)
   {
      super(label, unconfiguredType, unconfiguredDrives, arrayFacade);  
      // Physical drive type text followed by media type text, so each type pair gets its own
      // command string.
      m_ActionCommand = SamUtilities.driveTypeValueToString(unconfiguredType.getPhysicalDriveType().getValue()) + 
                        SamUtilities.getDriveMediaTypeValueToString(unconfiguredType.getDriveMediaType().getValue());
   }                         

   /**
    * Create properties page for Unconfigured node.
    * @return HTMLDocumentWrapper the formatted HTML document
    **/    
   public HTMLDocumentWrapper createPropertiesDocument()
   {
       HTMLDocumentWrapper resultHtml = new HTMLDocumentWrapper();             
       ActionListener linkedListener = new ActionListener() // catch hyperlink activations
       {
           public void actionPerformed(ActionEvent actionEvent)
           {
               // Ignores hyperlink events whose command is not this node's string.
               if (actionEvent.getActionCommand().equals(m_ActionCommand))
               {
                   AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent,getUserObject(),m_Parent, m_Facade,m_HelpBroker);
                   dialog.showDialog(m_Parent, true);                                                    
               }
           }
       };
       // Under an UnconfiguredOrganizerNode the per-type report is used; any other parent gets the
       // single-type report from the total capacity profile.
       if(getParent() instanceof UnconfiguredOrganizerNode)
       {
           UnconfiguredCapacityProfile capacityProfile = new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
           capacityProfile.addUnconfiguredCapacityReportWithLinkFor(resultHtml,m_UnconfiguredDrives,false,linkedListener,m_ActionCommand);
       }
       else
       {
           TotalUnconfiguredCapacityProfile capacityProfile = new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
           capacityProfile.addSingleTypeReportWithLinkFor(resultHtml,m_UnconfiguredDrives,linkedListener,m_ActionCommand);
       }                   
       return resultHtml;            
   }

   /**
    * Create a SelectionEvent using information from the UnconfiguredNode.
    * @param tree The tree associated with the event; this may be null.
    * @return The newly-created event.
    **/
   public SelectionEvent createSelectionEvent(LogicalViewTree tree)
   {
       Object userObject = getUserObject();
       // The cast assumes the user object is an UnconfiguredCapacityType and throws
       // ClassCastException otherwise.
       UnconfiguredCapacityType unconfiguredInfo =(UnconfiguredCapacityType)userObject;
       setAssociated(true);
       return new SelectionEvent(tree, 15, unconfiguredInfo);        
   }

   /**
    * Update one UnconfiguredNode with the information from another.
    * @param updateInfoNode The UnconfiguredNode that supplies the update information.
    **/ 
   public void update(AbstractLogicalViewTreeNode  updateInfoNode)
   {          
      super.update(updateInfoNode);
      // Throws ClassCastException unless updateInfoNode is an UnconfiguredNode; the command is
      // copied after the superclass update has run.
      m_ActionCommand = ((UnconfiguredNode)updateInfoNode).m_ActionCommand;
   }
   public int getPopupEventType()
   {
       return 7;
   }

}
