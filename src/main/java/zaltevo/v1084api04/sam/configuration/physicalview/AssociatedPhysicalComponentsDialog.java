package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * This dialog  displays the physical components associated with a logical object (such as a volume, volume group or disk pool).
 */
public class AssociatedPhysicalComponentsDialog extends DialogPanel
{
    // PRIVATE -- Static
    private static final int DIALOG_MINIMUM_WIDTH = 525;

    private static final int DIALOG_HEIGHT = 450;

    // PRIVATE -- Instance

    private PhysicalViewPanel m_PhysicalViewPanel;
    private Object[] m_AssociationObject;
    private SelectionEvent m_CurrentSelection;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     *  Construct and initialize the dialog.
     *  @param selectionEvent The selection event.
     *  @param associatedObject The current associated object.
     *  @param parent The parent window for this dialog.
     *  @param facade A reference to the storage array facade.
     *  @param helpBroker a pointer to the help broker
     */
    public AssociatedPhysicalComponentsDialog(SelectionEvent selectionEvent, Object associatedObject, Window parent,
            StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Parent constructor
        super(DialogPanel.ButtonOption.CLOSE);

        // Save references
        m_AssociationObject = new Object[] {associatedObject};
        m_CurrentSelection = selectionEvent;
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Build the dialog
        buildDialog();
    }

    /**
     *  Construct and initialize the dialog.
     *  @param selectionEvent The selection event.
     *  @param associatedObjects The current associated object(s). The first object in the array is used to determine
     *  the type.
     *  @param parent The parent window for this dialog.
     *  @param facade A reference to the storage array facade.
     *  @param helpBroker a pointer to the help broker
     */
    public AssociatedPhysicalComponentsDialog(SelectionEvent selectionEvent, Object[] associatedObjects, Window parent,
            StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Parent constructor
        super(DialogPanel.ButtonOption.CLOSE);

        // Save references
        m_AssociationObject = associatedObjects;
        m_CurrentSelection = selectionEvent;
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Build the dialog
        buildDialog();
    }

    /**
     *  Build the dialog.
     */
    private void buildDialog()
    {
        // Set the dialog title
        setTitle(Resource.getString("ASSOCIATED_PHYSICAL_COMPONENTS_TITLE")); //$NON-NLS-1$

        // Create the content panel and place for dialog components in the panel
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        JLabel associatedLabel = new JLabel();
        associatedLabel.setText(getAssociatedString(m_CurrentSelection));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 12, 12, 0);
        contentPanel.add(associatedLabel, gridBagConstraints);
        JLabel physicalComponentsLabel = new JLabel(Resource.getString("ASSOCIATED_PHYSICAL_COMPONENTS")); //$NON-NLS-1$
        physicalComponentsLabel.setDisplayedMnemonic(
                Resource.getChar("ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC")); //$NON-NLS-1$

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        contentPanel.add(physicalComponentsLabel, gridBagConstraints);

        // Create teh physical panel.  It will be a read-only view of the physical componets.
        m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_Facade, false);
        m_PhysicalViewPanel.updatePhysicalView();
        m_PhysicalViewPanel.updatePhysicalObjects();
        // Sets the association objects the physiclal view panel.
        m_PhysicalViewPanel.showAssociations(m_AssociationObject);

        // Set the label for the physical panel
        physicalComponentsLabel.setLabelFor(m_PhysicalViewPanel);

        if(!m_PhysicalViewPanel.getTrays().isEmpty())
        {
            
            if(SamUtilities.isMercuryTray(((PhysicalTray) m_PhysicalViewPanel.getTrays().elementAt(0)).getTrayType().getValue()) ||
               VariationFactory.isMercuryManager() && SamUtilities.isWembleySASTrayPresent(m_Facade.getStorageArrayInfo().getTrayInfos()))
            {
                //$NON-NLS-1$
                associatedLabel.setIcon(Resource.getIcon("ICON_MERCURY_PHYSICAL_ASSOCIATION")); 
            }
            else
            {   //$NON-NLS-1$
                associatedLabel.setIcon(Resource.getIcon("ICON_ASSOCIATION"));
            }
        }
        else
        {   //$NON-NLS-1$
            associatedLabel.setIcon(Resource.getIcon("ICON_ASSOCIATION"));
        }
        turnOffInteractivity();

        // Create a scroll pane for the physical view panel and add it to the content panel
        JScrollPane physicalScrollPane = new JScrollPane(m_PhysicalViewPanel);
        physicalScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        physicalScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        contentPanel.add(physicalScrollPane, gridBagConstraints);

        // Set the content panel
        setContentPanel(contentPanel);

        // Check if the help broker has been set
        if(m_HelpBroker != null)
        {
            // Enable the F1 help
            contentPanel.setHelpString("view_logphys_components");
            // Add the help button to the dialog
            addHelpButton(m_HelpBroker);
        }

        // Set minimum width and height
        int width = DIALOG_MINIMUM_WIDTH;

        if(getPreferredSize().width > DIALOG_MINIMUM_WIDTH)
        {
            width = getPreferredSize().width;
        }

        setPreferredSize(new Dimension(width, DIALOG_HEIGHT));
    }

    /*
     * <!-- Turning off dialog interactivity -->
     * This method turns off any interactivity in the dialog. Currently, this consists of removing all hyperlinks
     * from the physical view panel.
     */

    private void turnOffInteractivity()
    {
        removeHyperLinks(m_PhysicalViewPanel);
    }

    /*
     * <!-- Remove hyperlinks from this container -->
     * Recursively removes all hyperlinks from this container of the physical view.
     * @param container the container with the components.
     */
    private void removeHyperLinks(Container container)
    {
        for(int i = 0; i < container.getComponentCount(); i++)
        {
            Component component = container.getComponent(i);

            if(component instanceof HyperlinkButton)
            {
                component.getParent().remove(component);
                // The following components shifted down by one; revisit this index
                i--;
            }
            else if(component instanceof Container)
            {
                removeHyperLinks((Container) component);
            }
        }
    }

    /*
     * Builds the text describing the associated logical object.
     */
    private String getAssociatedString(SelectionEvent selectionEvent)
    {
        String associatedWith = ""; //$NON-NLS-1$
        String physicalDriveType = ""; //$NON-NLS-1$
        String driveMediaType = ""; //$NON-NLS-1$
        String logicalName = ""; //$NON-NLS-1$

        if(null == m_AssociationObject || m_AssociationObject.length < 1)
        {
            Trace.println(
                    79,
                    Level.WARNING,
                    "AssociatedPhysicalComponentsDialog - association object is null");
        }
        else
        {
            if(m_AssociationObject[0] instanceof UnconfiguredCapacityType)
            {
                UnconfiguredCapacityType capacityType = (UnconfiguredCapacityType) m_AssociationObject[0];

                // Get the logical object type.
                logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_UNCONFIGURED_CAPACITY"); //$NON-NLS-1$

                if(capacityType.getPhysicalDriveType().getValue() != 0)
                {
                    // The media type is only translated to a string when the drive type has been set.
                    physicalDriveType = SamUtilities.driveTypeValueToString(capacityType.getPhysicalDriveType()
                            .getValue());
                    driveMediaType = SamUtilities.getDriveMediaTypeValueToString(capacityType.getDriveMediaType()
                            .getValue());

                    associatedWith = MessageFormat.format(Resource
                            .getString("ASSOCIATED_WITH_LOGICAL_UNCONFIGURED_SPACE"), //$NON-NLS-1$
                            new Object[] { logicalName, physicalDriveType, driveMediaType });
                }
                else
                {
                    // Drive type not set: show association to all unconfigured space.
                    associatedWith = MessageFormat.format(
                            Resource.getString("ASSOCIATED_WITH_ALL_UNCONFIGURED_SPACE"), //$NON-NLS-1$
                            new Object[] { logicalName });
                }
            }
            else if(m_AssociationObject[0] instanceof VolumeGroupInfo)
            {
                // Get the logical object name.
                String userLabel = ((VolumeGroupInfo) m_AssociationObject[0]).getUserAssignedLabel();

                // Get the logical object type.
                if(((VolumeGroupInfo) m_AssociationObject[0]).isDiskPool())
                {
                    logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_DISKPOOL"); //$NON-NLS-1$
                }
                else
                {
                    logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_VOLUMEGROUP"); //$NON-NLS-1$
                }

                associatedWith = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), //$NON-NLS-1$
                        new Object[] { logicalName, userLabel });
            }
            else if(m_AssociationObject[0] instanceof FlashCacheInfo)
            {
                // Get the flash cache name.
                String userLabel = ((FlashCacheInfo) m_AssociationObject[0]).getUserAssignedLabel();

                // Get the logical object type.
                logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_FLASHCACHE"); //$NON-NLS-1$

                associatedWith = MessageFormat
                        .format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), new Object[] { logicalName, userLabel }); //$NON-NLS-1$
            }
            else if(m_AssociationObject[0] instanceof VolumeInfo)
            {
                // Get the volume name.
                String userLabel = ((VolumeInfo) m_AssociationObject[0]).getUserAssignedLabel();

                // Get the logical object type.
                logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_VOLUME"); //$NON-NLS-1$

                associatedWith = MessageFormat
                        .format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), new Object[] { logicalName, userLabel }); //$NON-NLS-1$
            }
            else if(m_AssociationObject[0] instanceof FreeExtentInfo)
            {
                // Get the name of the free extent's volume group.
                String userLabel = ((FreeExtentInfo) m_AssociationObject[0]).getVolumeGroupInfo()
                        .getUserAssignedLabel();

                // Get the logical object type.
                logicalName = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_FREE_EXTENT"); //$NON-NLS-1$

                if(((FreeExtentInfo) m_AssociationObject[0]).getVolumeGroupInfo().isDiskPool())
                {
                    associatedWith = MessageFormat.format(Resource
                            .getString("ASSOCIATED_WITH_LOGICAL_DISK_POOL"), new Object[] { logicalName, userLabel }); //$NON-NLS-1$
                }
                else
                {
                    associatedWith = MessageFormat.format(Resource
                            .getString("ASSOCIATED_WITH_LOGICAL_VOLUME_GROUP"), new Object[] { logicalName, userLabel }); //$NON-NLS-1$
                }
            }
            else
            {
                Trace.println(
                        79,
                        Level.WARNING,
                        "AssociatedPhysicalComponentsDialog - invalid association object");
            }
        }

        return associatedWith;
    }
}
