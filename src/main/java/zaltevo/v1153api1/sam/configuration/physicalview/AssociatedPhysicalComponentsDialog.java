/*
 * Shows a close-only dialog with the storage array's physical view, highlighting the components
 * tied to one or more association objects. Both constructors store their inputs in fields and then
 * call buildDialog, which reads those fields. buildDialog stacks three rows: a label describing
 * the first association object, a caption with a mnemonic, and a scrolled PhysicalViewPanel. That
 * panel is filled, given the whole association array, and then stripped of every HyperlinkButton
 * so the trays only display. The label text comes from getAssociatedString, which branches on the
 * runtime type of element 0 only.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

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
import javax.swing.ScrollPaneConstants;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

public class AssociatedPhysicalComponentsDialog extends DialogPanel
{

    /**
     * Lower bound for the dialog width; a narrower preferred width is raised to this in
     * buildDialog.
     */
    private static final int DIALOG_MINIMUM_WIDTH = 525;
    /**
     * Height used for the dialog whatever the content; the scroll pane absorbs any overflow.
     */
    private static final int DIALOG_HEIGHT = 450;
    private PhysicalViewPanel m_PhysicalViewPanel;
    /**
     * Always held as an array so one code path serves both constructors; element 0 alone sets the
     * label text, while the whole array goes to showAssociations.
     */
    private Object[] m_AssociationObject;
    private SelectionEvent m_CurrentSelection;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Constructs the AssociatedPhysicalComponentsDialog for a single association object.
     *
     * @param currentSelection the SelectionEvent object representing the current selected node
     * @param associationObject the association object that is physical or logical component
     * @param parent the Window object representing the parent window
     * @param facade the StorageArrayFacade object representing the storage array object
     * @param helpBroker - HelpBroker object.
     */
	public AssociatedPhysicalComponentsDialog(SelectionEvent currentSelection, Object associationObject, Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(DialogPanel.ButtonOption.CLOSE);

        // A null argument becomes a one-element array holding null, which fails every instanceof
        // test in getAssociatedString and logs the invalid-object warning with an empty label.
        m_AssociationObject = new Object[]{associationObject};
        m_CurrentSelection = currentSelection;
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Must come after the field assignments, since buildDialog and getAssociatedString read
        // them.
        buildDialog();
    }

    /**
     * Constructs the AssociatedPhysicalComponentsDialog for an array of association objects.
     *
     * @param currentSelection the SelectionEvent object representing the current selected node
     * @param associationObjects the array of association object i.e either physical or logical component.
     * @param parent the Window object representing the parent window
     * @param facade the StorageArrayFacade object representing the storage array object
     * @param helpBroker - HelpBroker object.
     */
	public AssociatedPhysicalComponentsDialog(SelectionEvent currentSelection, Object[] associationObjects, Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(DialogPanel.ButtonOption.CLOSE);

        // A null or zero-length array is accepted here and only reported later, as a warning in
        // getAssociatedString.
        m_AssociationObject = associationObjects;
        m_CurrentSelection = currentSelection;
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        buildDialog();
    }

    /**
     * Build the dialog
     */
    private void buildDialog()
    {
        // create dialog
        setTitle(Resource.getString("ASSOCIATED_PHYSICAL_COMPONENTS_TITLE"));

        // build up content panel
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new GridBagLayout());

        JLabel associationLable = new JLabel();
        associationLable.setText(getAssociatedString(m_CurrentSelection));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0;
        gbc.weighty = 0;
        // Insets are top, left, bottom, right: a 12-pixel left indent and a 12-pixel gap below the
        // description row.
        gbc.insets = new Insets(0, 12, 12, 0);
        contentPanel.add(associationLable, gbc);

        JLabel physicalViewPanelLable = new JLabel(Resource.getString("ASSOCIATED_PHYSICAL_COMPONENTS"));
        physicalViewPanelLable.setDisplayedMnemonic(Resource.getChar("ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // RELATIVE puts this row directly below the previously added one.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 12, 0, 0);
        contentPanel.add(physicalViewPanelLable, gbc);

        // The panel is refreshed with the view and its objects before the associations are shown
        // on it.
        m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_Facade, false);
        m_PhysicalViewPanel.updatePhysicalView();
        m_PhysicalViewPanel.updatePhysicalObjects();
        m_PhysicalViewPanel.showAssociations(m_AssociationObject);
        // Links the caption's mnemonic to the panel, so pressing the mnemonic key moves focus to
        // the physical view.
        physicalViewPanelLable.setLabelFor(m_PhysicalViewPanel);

        // The tray list is checked for emptiness first, so elementAt(0) runs only when a tray
        // exists; an empty list falls straight to the default icon.
        if(! m_PhysicalViewPanel.getTrays().isEmpty() &&
        		(SamUtilities.isMercuryTray(m_PhysicalViewPanel.getTrays().elementAt(0).
        		getTrayType().getValue()) ||
        		(VariationFactory.isMercuryManager() && SamUtilities.isWembleySASTrayPresent(m_Facade.getStorageArrayInfo().getTrayInfos()))))
        	associationLable.setIcon(Resource.getIcon("ICON_MERCURY_PHYSICAL_ASSOCIATION"));
        else
        	associationLable.setIcon(Resource.getIcon("ICON_ASSOCIATION"));
        //turn off interactivity on the tray
        turnOffInteractivity();

        // The scroll pane, not the dialog, lets a tall physical view fit within the fixed height.
        JScrollPane jScrollPane = new JScrollPane(m_PhysicalViewPanel);
        // Each scroll-arrow step moves 10 pixels.
        jScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        // Only this row has nonzero weights, so it takes all extra space while the two labels keep
        // their preferred size.
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0, 12, 0, 0);
        contentPanel.add(jScrollPane, gbc);

        setContentPanel(contentPanel);

        // Without a broker the dialog gets no help button and no help topic.
        if (m_HelpBroker != null)
        {
            contentPanel.setHelpString("GUID-FE50F21F-A7D6-48B5-BC6B-61C884E246C9");
            addHelpButton(m_HelpBroker);
        }

        // Takes the larger of the content width and the minimum: a preferred width of 480 becomes
        // 525, while 600 stays 600; the height is always 450.
        int preferredWidth = (getPreferredSize().width > DIALOG_MINIMUM_WIDTH) ? getPreferredSize().width : DIALOG_MINIMUM_WIDTH;
        setPreferredSize(new Dimension(preferredWidth, DIALOG_HEIGHT));
    }

    private void turnOffInteractivity()
    {
    	// Runs after showAssociations, so buttons added while showing associations are removed as
    	// well.
    	removeHyperLinks(m_PhysicalViewPanel);
    }

    private void removeHyperLinks(Container container)
    {
    	// Walks the component tree depth first, removing each HyperlinkButton from its parent and
    	// recursing into every other container.
    	Component component;
    	for(int i = 0; i < container.getComponentCount(); i++)
    	{
    		component = container.getComponent(i);
    		// The button test comes before the Container test, so a button is removed whole rather
    		// than descended into.
    		if(component instanceof HyperlinkButton)
    		{
    			// The parent here is the container being iterated, so the remove shifts later
    			// children down one index.
    			component.getParent().remove(component);
    			// the next component has moved into this index
    			i--;
    		}
    		else if(component instanceof Container)
    		{
    			removeHyperLinks((Container) component);
    		}
    	}
    }

    /**
     * Returns a formatted string appropriate for the logical object
     *
     * @param currentSelection - SelectionEvent object
     * @return a String for the logical object
     */
	private String getAssociatedString(SelectionEvent currentSelection)
    {
        // These defaults stay empty on the warning paths, so the label then shows no text.
        String associationString = "";
        String nodeName = "";
        String nodeType = "";
        String driveMediaType = "";

        // A null or empty array is only logged, not thrown, and the method returns the empty
        // string.
        if(m_AssociationObject == null || m_AssociationObject.length < 1)
			 Trace.println(79, Level.WARNING,
			"AssociatedPhysicalComponentsDialog - association object is null");
		 else if(m_AssociationObject[0] instanceof UnconfiguredCapacityType)
        {
        	UnconfiguredCapacityType capacityType = (UnconfiguredCapacityType)m_AssociationObject[0];
        	nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_UNCONFIGURED_CAPACITY");
        	// A specific drive type yields a three-argument message with the drive type and media
        	// type names; the all-types value uses a message that takes only the type word.
        	if(capacityType.getPhysicalDriveType().getValue() != PhysicalDriveType.PHY_DRIVE_TYPE_ALL)
        	{
            	nodeName = SamUtilities.driveTypeValueToString(capacityType.getPhysicalDriveType().getValue());
        		driveMediaType = SamUtilities.getDriveMediaTypeValueToString(capacityType.getDriveMediaType().getValue());
	            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL_UNCONFIGURED_SPACE"),
	            		new Object[] { nodeType, nodeName, driveMediaType });
        	}
        	else
	            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_ALL_UNCONFIGURED_SPACE"),
	            		new Object[] { nodeType });
        }
        else if(m_AssociationObject[0] instanceof VolumeGroupInfo)
        {
            nodeName = ((VolumeGroupInfo)m_AssociationObject[0]).getUserAssignedLabel();
         // Disk pools and volume groups share the same message and differ only in the type word
         // passed to it.
         if(((VolumeGroupInfo) m_AssociationObject[0]).isDiskPool())
         	nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_DISKPOOL");
         else
         	nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_VOLUMEGROUP");
            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), new Object[] { nodeType, nodeName });
        }
        else if(m_AssociationObject[0] instanceof FlashCacheInfo)
        {
            nodeName = ((FlashCacheInfo)m_AssociationObject[0]).getUserAssignedLabel();
        	nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_FLASHCACHE");
            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), new Object[] { nodeType, nodeName });
        }
        else if(m_AssociationObject[0] instanceof VolumeInfo)
        {
            nodeName = ((VolumeInfo)m_AssociationObject[0]).getUserAssignedLabel();
            nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_VOLUME");
            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL"), new Object[] { nodeType, nodeName });
        }
        else if(m_AssociationObject[0] instanceof FreeExtentInfo)
        {
            // A free extent has no label of its own, so the name comes from its owning volume
            // group.
            nodeName = ((FreeExtentInfo)m_AssociationObject[0]).getVolumeGroupInfo().getUserAssignedLabel();
			nodeType = Resource.getString("ASSOCIATED_WITH_LOGICAL_TYPE_FREE_EXTENT");
            // Here the pool-or-group test picks the message key, not the type word.
            if(((FreeExtentInfo)m_AssociationObject[0]).getVolumeGroupInfo().isDiskPool())
	            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL_DISK_POOL"), new Object[] { nodeType, nodeName });
            else
	            associationString = MessageFormat.format(Resource.getString("ASSOCIATED_WITH_LOGICAL_VOLUME_GROUP"), new Object[] { nodeType, nodeName });
        }
        else
        {
			// Any other type, including a null element, is logged and leaves the label empty.
			Trace.println(79, Level.WARNING,
			"AssociatedPhysicalComponentsDialog - invalid association object");
		}

        return associationString;
    }

}
