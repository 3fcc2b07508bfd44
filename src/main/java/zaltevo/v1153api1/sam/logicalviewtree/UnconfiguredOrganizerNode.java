package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.TotalUnconfiguredCapacityProfile;
import zaltevo.v1153api1.sam.profile.UnconfiguredCapacityProfile;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unconfigured Organizer Node
 * (all drive types)
 * 
 */
public class UnconfiguredOrganizerNode 
    extends AbstractUnconfiguredNode
{
    // The action command used by the Associated Physical Components dialog link.
    private static final String ALL_DRIVE_TYPES_COMMAND = "All drive types";

    /**
     * UnconfiguredOrganizerNode constructor.
     */
    public UnconfiguredOrganizerNode(String label, UnconfiguredCapacityType capacityType, 
                                     DriveInfo[] unconfiguredDrives, StorageArrayFacade facade)
    {
        super(label, capacityType, unconfiguredDrives, facade);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        TotalUnconfiguredCapacityProfile capacityProfile = new TotalUnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
        
        // Set up the action listener for the Total capacity link.
        ActionListener linkListener = new ActionListener() 
        {
            public void actionPerformed(ActionEvent event) 
            {
                if (event.getActionCommand().equals(ALL_DRIVE_TYPES_COMMAND))
                {
                    // Create and display the dialog.
                    AssociatedPhysicalComponentsDialog aDialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent, new Object[] {getUserObject()}, m_Parent, m_Facade, m_HelpBroker);
                    aDialog.showDialog(m_Parent, true);
                }
            }
        };

        // Add the Total Capacity.
        capacityProfile.addTotalUnconfiguredCapacityReportHeaderWithLinkFor(document, m_UnconfiguredDrives, linkListener, ALL_DRIVE_TYPES_COMMAND);

        if (getChildCount() == 0)
        {
            // Display the Total detail table.
            capacityProfile.addTotalUnconfiguredCapacityDriveTableFor(document, m_UnconfiguredDrives);
        }
        else
        {
            // Display each UnconfiguredCapacity node underneath the Total Capacity.
            UnconfiguredCapacityProfile unconfiguredProfile = new UnconfiguredCapacityProfile(m_Facade.getStorageArrayInfo());
            
            document.indent();

            for (int i = 0; i < getChildCount(); i++)
            {
                // Get the next UnconfiguredNode.
                final UnconfiguredNode node = (UnconfiguredNode) getChildAt(i);

                // Set up the action listener for the individual capacity link.
                linkListener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        if (event.getActionCommand().equals(node.m_ActionCommand))
                        {
                            // Create and display the dialog.
                            AssociatedPhysicalComponentsDialog aDialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent, new Object[] {node.getUserObject()}, m_Parent, m_Facade, m_HelpBroker);
                            aDialog.showDialog(m_Parent, true);
                        }
                    }
                };

                unconfiguredProfile.addUnconfiguredCapacityReportWithLinkFor(document, node.getUnconfiguredDrives(), true, linkListener, node.m_ActionCommand);
            }
            
            document.unindent();
        }

        return document;
    }

    /**
     * Create the SelectionEvent that represents the selected Unconfigured
     * Organizer Node.
     * 
     * @return The SelectionEvent for the currently selected Unconfigured Node.
     */
    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Assign an UnconfiguredCapacityType
        // that causes a PhysicalView containing all drive types
        // to be selected.
        setAssociated(true);
        
        DriveMediaType driveMediaType = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL);
        PhysicalDriveType physicalDriveType = new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_ALL);
        
        return new SelectionEvent(source, 6, new UnconfiguredCapacityType(driveMediaType, physicalDriveType));
    }
}
