/*
 * Represents the organizer node that groups unconfigured capacity in the logical view tree and
 * builds a combined properties report for it. The report always starts with a total header. Its
 * link, under a fixed command, opens the associated-components dialog for this node's own user
 * object. With no children the report then adds a drive table; otherwise it adds one indented
 * section per child, each with its own listener and that child's action command, so each link
 * opens the dialog for its own child.
 */
package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.v1080api06.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1080api06.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.UnconfiguredCapacityType;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class represents the root node for unconfigured capacity in the logical view.
 */
public class UnconfiguredOrganizerNode extends AbstractUnconfiguredNode 
{
    private final static String ALL_DRIVE_TYPES_COMMAND = "All drive types";

    public UnconfiguredOrganizerNode(String label, UnconfiguredCapacityType userObject, DriveInfo [] drives,
                                     StorageArrayFacade facade)
    {
        super(label,userObject,drives,facade);
    }

    /**
     * This method returns the properties document for this node.
     *
     * @return the properties document.
     */
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper mainDocument = new HTMLDocumentWrapper();
        TotalUnconfiguredCapacityProfile totalProfile = new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());

        ActionListener parentListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Here the user object is wrapped in a one-element array before it is passed to
                // the dialog, unlike in the child node's listener.
                if (e.getActionCommand().equals(ALL_DRIVE_TYPES_COMMAND))
                {
                    new AssociatedPhysicalComponentsDialog(m_SelectionEvent,new Object[]{getUserObject()},
                                                           m_Parent, m_Facade,
                                                           m_HelpBroker).showDialog(m_Parent, true);
                }
            }
        };

        totalProfile.addTotalUnconfiguredCapacityReportHeaderWithLinkFor(mainDocument,m_UnconfiguredDrives,
                                                                         parentListener,ALL_DRIVE_TYPES_COMMAND);

        // Without children there are no per-type sections, so the total profile's drive table is
        // shown instead.
        if (getChildCount() == 0)
        {
           totalProfile.addTotalUnconfiguredCapacityDriveTableFor(mainDocument,m_UnconfiguredDrives);
        }
        else
        {
            UnconfiguredCapacityProfile capacityProfile = new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());

            // Indent and unindent bracket the loop so each child section is nested under the
            // header.
            mainDocument.indent();

            for (int i= 0; i < this.getChildCount(); i++)
            {
                // Every child is cast to UnconfiguredNode, so a child of any other type throws
                // ClassCastException here. The variable is final so the anonymous listener can
                // capture it, and each pass of the loop creates a listener bound to its own child.
                final UnconfiguredNode node = (UnconfiguredNode)this.getChildAt(i);

                ActionListener listener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if (e.getActionCommand().equals(node.m_ActionCommand))
                        {
                            new AssociatedPhysicalComponentsDialog(m_SelectionEvent,new Object[]{node.getUserObject()},
                                                                   m_Parent, m_Facade,
                                                                   m_HelpBroker).showDialog(m_Parent, true);
                        }
                    }
                };

                capacityProfile.addUnconfiguredCapacityReportWithLinkFor(mainDocument,node.getUnconfiguredDrives(),
                                                                         listener,node.m_ActionCommand);
            }

            mainDocument.unindent();
        }

        return mainDocument;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        setAssociated(true);

        // The event carries a new user object built from a media type and a drive type that both
        // have value 0, not this node's own user object.
        DriveMediaType dMedia = new DriveMediaType(0);
        PhysicalDriveType pType = new PhysicalDriveType(0);

        return new SelectionEvent(tree,6,
                                  new UnconfiguredCapacityType(dMedia,pType));
    }

    public int getPopupEventType()
    {
       return 7;
    }
}
