/*
 * Represents one group of unconfigured drives in the logical view tree, keyed by the physical
 * drive type and drive media type of its user object. That pair is turned into a string action
 * command when the node is built, and again after each update. The command labels the link in the
 * properties report, and the listener behind that link uses it to decide when to open the
 * associated-components dialog. The form of the report depends on whether the node sits under an
 * organizer node.
 */
package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.v1080api06.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1080api06.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.UnconfiguredCapacityType;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class represents the node for unconfigured capacity in the logical view.
 */
public class UnconfiguredNode extends AbstractUnconfiguredNode 
{
    /**
     * Command shared by the report link and its listener, and read directly by the organizer node
     * when it builds links for its children. It is the drive type string followed by the media
     * type string, with no separator.
     */
    protected String m_ActionCommand;

    public UnconfiguredNode(String label, UnconfiguredCapacityType userObject, DriveInfo [] drives,
                            StorageArrayFacade facade)
    {
        super(label,userObject,drives,facade);
        m_ActionCommand = SamUtilities.driveTypeValueToString(userObject.getPhysicalDriveType().getValue()) +
                          SamUtilities.getDriveMediaTypeValueToString(userObject.getDriveMediaType().getValue());
    }

    /**
     * This method returns the properties document for this node.
     *
     * @return the properties document.
     */
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper propertiesDocument = new HTMLDocumentWrapper();
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Actions with any other command are ignored, so other links in the same document
                // do not open this node's dialog.
                if (e.getActionCommand().equals(m_ActionCommand))
                {
                    new AssociatedPhysicalComponentsDialog(m_SelectionEvent,getUserObject(),
                                                           m_Parent, m_Facade,
                                                           m_HelpBroker).showDialog(m_Parent, true);
                }
            }
        };

        // Under an organizer node the per-type report is used; any other parent gets the
        // single-type form of the total report, with the same listener and command.
        if (getParent() instanceof UnconfiguredOrganizerNode)
        {
            new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo()).
                        addUnconfiguredCapacityReportWithLinkFor(propertiesDocument,m_UnconfiguredDrives,listener,
                                                                 m_ActionCommand);
        }
        else
        {
            new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo()).
                                    addSingleTypeReportWithLinkFor(propertiesDocument,
                                                                   m_UnconfiguredDrives,listener,
                                                                   m_ActionCommand);
        }

        return propertiesDocument;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        UnconfiguredCapacityType ucType = (UnconfiguredCapacityType)getUserObject();

        setAssociated(true);

        return new SelectionEvent(tree,15, ucType);
    }

    public int getPopupEventType()
    {
       return 6;
    }

    public void update(AbstractLogicalViewTreeNode abstractNode)
    {
        super.update(abstractNode);
        UnconfiguredCapacityType ucType = (UnconfiguredCapacityType)getUserObject();
        // Rebuilt after super.update so the command follows whatever user object the update leaves
        // in place.
        m_ActionCommand = SamUtilities.driveTypeValueToString(ucType.getPhysicalDriveType().getValue()) +
                          SamUtilities.getDriveMediaTypeValueToString(ucType.getDriveMediaType().getValue());
    }
}
