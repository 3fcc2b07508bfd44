package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1153api1.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unconfigured Node
 * (specific drive type)
 * 
 */
public class UnconfiguredNode 
    extends AbstractUnconfiguredNode
{
    // The action command used by the Associated Physical Components dialog link.
    protected String m_ActionCommand;
    
    /**
     * UnconfiguredNode constructor.
     */
    public UnconfiguredNode(String label, UnconfiguredCapacityType capacityType, 
                            DriveInfo[] unconfiguredDrives, StorageArrayFacade facade)
    {
        super(label, capacityType, unconfiguredDrives, facade);

        m_ActionCommand = SamUtilities.driveTypeValueToString(capacityType.getPhysicalDriveType().getValue()) +
                          SamUtilities.getDriveMediaTypeValueToString(capacityType.getDriveMediaType().getValue()) +
                          SamUtilities.getBlockSizeString(unconfiguredDrives[0], true);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        
        // Set up the action listener for the specific capacity link.
        ActionListener linkListener = new ActionListener() 
        {
            public void actionPerformed(ActionEvent event) 
            {
                if (event.getActionCommand().equals(m_ActionCommand))
                {
                    // Create and display the dialog.
                    AssociatedPhysicalComponentsDialog aDialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker);
                    aDialog.showDialog(m_Parent, true);
                }
            }
        };

        if ((getParent() instanceof UnconfiguredOrganizerNode))
        {
            // Create the Unconfigured Node (Drive) properties document.
            UnconfiguredCapacityProfile capacityProfile = new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
            capacityProfile.addUnconfiguredCapacityReportWithLinkFor(document, m_UnconfiguredDrives, false, linkListener, m_ActionCommand);
        }
        else
        {
            // Create the Total Unconfigured Capacity (Storage Subsystem) properties document.
            TotalUnconfiguredCapacityProfile totalCapacityProfile = new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
            totalCapacityProfile.addSingleTypeReportWithLinkFor(document, m_UnconfiguredDrives, linkListener, m_ActionCommand);
        }

        return document;
    }

    /**
     * Create the SelectionEvent that represents the selected Unconfigured Node.
     * @return The SelectionEvent for the currently selected Unconfigured Node.
     */
    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        UnconfiguredCapacityType capacityType = (UnconfiguredCapacityType) getUserObject();
        setAssociated(true);
        return new SelectionEvent(source, 15, capacityType);
    }
    
    @Override
    public int getPopupEventType()
    {
        return 7;
    }

    /**
     * Update this UnconfiguredNode from an up-to-date copy.
     * @param newNode An up-to-date copy of this one.
     */
    @Override
    public void update(AbstractLogicalViewTreeNode newNode)
    {
        super.update(newNode);
        m_ActionCommand = ((UnconfiguredNode)newNode).m_ActionCommand;
    }

}
