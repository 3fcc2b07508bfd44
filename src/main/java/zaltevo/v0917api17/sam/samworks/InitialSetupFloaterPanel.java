package zaltevo.v0917api17.sam.samworks;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.shared.HyperlinkButton;
import zaltevo.v0917api17.shared.wizard.ContentPanel;
import zaltevo.v0917api17.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class InitialSetupFloaterPanel extends ContentPanel implements UserInterfaceConstants, ActionListener, PropertyChangeListener
{
    private static final Dimension MAXIMUM_PANEL_SIZE = new Dimension(2000, 2000);
    private static final int PANEL_WIDTH_PADDING     =    65;        // number of pixel to pad out preferred width
    private static final int DEFAULT_PANEL_HEIGHT    =   425;

    private static final int FOUR_UNITS        = 24;
    private static final int SIX_UNITS        = 36;

    private static final String EVENT_ENABLED_STRING = "enabled";

    // Item types
    private static final int ITEM_TYPE_TEXT = 1;
    private static final int ITEM_TYPE_HELPTOPIC = 2;
    private static final int ITEM_TYPE_ACTION_LINK = 3;

    // Indentation levels of items
    private static final int INDENT_FIRST_LEVEL = 1;
    private static final int INDENT_SECOND_LEVEL = 2;

    private JCheckBox m_ShowAgainCheckBox;
    private JLabel m_DescriptionLabel;

    private JScrollPane m_ScrollPane;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_StorageArrayFacade;

    private int m_MainItemCount             = 0;
    private ArrayList m_AddedActions;

    private boolean m_UpdateQueued = false;

    // Construct panel and set member variables
    private InitialSetupFloaterPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade)
    {
        super(false);

        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = storageArrayFacade;

    // Let's use a GridBagLayout
        setLayout(new GridBagLayout());
        setOpaque(false);

        // Create an array list to keep track of the actions placed on the panel
        m_AddedActions = new ArrayList();

        // Construct the static components
        m_ShowAgainCheckBox = new JCheckBox();
        m_DescriptionLabel  = new JLabel();

        // Build the main content panel
        buildContentPanel();
        m_ShowAgainCheckBox.addActionListener(this);

        // Add a listener to all the actions so we can gracefully handle any enabled changes that may occur
        for(int loop = 0; loop < m_AddedActions.size(); loop++)
            ((Action)m_AddedActions.get(loop)).addPropertyChangeListener(this);

        // We want the dialog to be just as wide as the scroll pane thinks it should be (plus a small padding)
        int bestWidth = Math.max( (m_ScrollPane.getPreferredSize().width + PANEL_WIDTH_PADDING), m_ShowAgainCheckBox.getPreferredSize().width);
        bestWidth = Math.max(bestWidth, m_DescriptionLabel.getPreferredSize().width);
        setPreferredSize(new Dimension(bestWidth, DEFAULT_PANEL_HEIGHT));
        setMaximumSize(MAXIMUM_PANEL_SIZE);
    }

    // Retrieve an instance of the InitialSetupFloaterPanel inside a nicely formatted DialogPanel
    public static DialogPanel getDialogPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade)
    {
        // Create the InitialSetupFloaterPanel content panel
        InitialSetupFloaterPanel initialSetupPanel = new InitialSetupFloaterPanel(helpBroker, storageArrayFacade);
        DialogPanel dialogPanel = new DialogPanel(1, initialSetupPanel, false);

        // Set the dialog panel title
        Object[] titleParams = {storageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()};
        dialogPanel.setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"), titleParams));

        return dialogPanel;
    }

    /**
    *    Satisfy ActionListener interface requirements
    */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == m_ShowAgainCheckBox)
            PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v0917api17.sam.samworks.InitialSetupStartupCheckBox",
                                               new Boolean(m_ShowAgainCheckBox.isSelected()));
    }

    /**
    *    Satisfy PropertyChangeListener interface requirements
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only do this for enabled changes
        if(evt.getPropertyName().equals(EVENT_ENABLED_STRING) && (m_UpdateQueued == false))
        {
            m_UpdateQueued = true;

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Prevent nesting...if multiple actions fire at once
                    m_UpdateQueued = false;

                    // Remove the old panel and rebuild it
                    buildContentPanel();

                    // Revalidate the layout of this panel
                    validate();
                }
            });
        }
    }

    /**
    *    Builds the content panel portion of the initial setup dialog
    */
    private void buildContentPanel()
    {
        GridBagConstraints cstr = new GridBagConstraints();
        JPanel panel            = new JPanel();

        // Remove all existing components
        this.removeAll();

        // Reset items count
        m_MainItemCount = 0;

        // Add the description label
        m_DescriptionLabel.setDisplayedMnemonic(Resource.getChar("INITIAL_SETUP_FLOATER_DESCRIPTION_MNEMONIC"));

        cstr.gridx = 0;
        cstr.gridy = 0;
        cstr.weightx = 0D;
        cstr.weighty = 0D;
        cstr.fill = GridBagConstraints.HORIZONTAL;
        cstr.anchor = GridBagConstraints.NORTHWEST;
        cstr.insets = new Insets(0, 0, 6, 0);
        this.add(m_DescriptionLabel, cstr);

        panel = setupPanel();
        m_DescriptionLabel.setLabelFor(panel);
        m_DescriptionLabel.setText(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_DESCRIPTION_TEXT"), new Integer[] { new Integer(m_MainItemCount)}));

        // Create the scroll pane
        m_ScrollPane = new JScrollPane(panel);
        m_ScrollPane.setEnabled(true);
        m_ScrollPane.setVisible(true);
        m_ScrollPane.validate();
        m_ScrollPane.getVerticalScrollBar().setUnitIncrement(m_DescriptionLabel.getFont().getSize());

        // Add the scrollpane to this panel
        cstr.gridx = 0;
        cstr.gridy = 1;
        cstr.weightx = 1D;
        cstr.weighty = 1D;
        cstr.fill = GridBagConstraints.BOTH;
        cstr.anchor = GridBagConstraints.NORTHWEST;
        cstr.insets = new Insets(0, 0, 12, 0);
        this.add(m_ScrollPane, cstr);

        // Add the show Again check box
        m_ShowAgainCheckBox.setText(Resource.getString("SETUP_FLOATER_SHOW_AGAIN_TEXT"));
        m_ShowAgainCheckBox.setMnemonic(Resource.getChar("SETUP_FLOATER_SHOW_AGAIN_MNEMONIC"));

        cstr.gridx = 0;
        cstr.gridy = 2;
        cstr.weightx = 0D;
        cstr.weighty = 0D;
        cstr.fill = GridBagConstraints.HORIZONTAL;
        cstr.anchor = GridBagConstraints.NORTHWEST;
        cstr.insets = new Insets(0, 0, 0, 0);
        this.add(m_ShowAgainCheckBox, cstr);

        Boolean showInitialSetupAgain = (Boolean)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v0917api17.sam.samworks.InitialSetupStartupCheckBox");

        if (showInitialSetupAgain != null)
            m_ShowAgainCheckBox.setSelected(showInitialSetupAgain.booleanValue());
        else
            m_ShowAgainCheckBox.setSelected(false);
    }

    /**
    *    Add all the initial set up steps to a panel to go inside
    *    this dialog
    */
    private JPanel setupPanel()
    {
        JPanel panel          = new JPanel();
        ArrayList actions     = new ArrayList();
        ArrayList titles      = new ArrayList();

        // Retrieve the world wide name of this storage array.  It will be used to retrieve all
        // the individual action objects
        byte[] wwn = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();

        boolean itemsWereAdded = false;

        // Setup the content panel
        panel.setLayout(new GridBagLayout());
        panel.setBackground(UIManager.getColor("content.bkgColor"));
        panel.setOpaque(true);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

        // View Information About Your Storage Array
        JComponent helpTopic = addItem(panel, Resource.getString("SETUP_FLOATER_VIEW_INFORMATION"), null, ITEM_TYPE_HELPTOPIC, false, INDENT_FIRST_LEVEL);
        m_HelpBroker.enableHelpOnButton(helpTopic, "sa_configure_how", null);

        // Locate the Storage Array
        itemsWereAdded = false;
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_LOCATE"), FrameworkActionMap.getActionObject(wwn, "locateStorageArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL) != null);

        // Rename the Storage Array
        itemsWereAdded = false;
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_RENAME"), FrameworkActionMap.getActionObject(wwn, "nameArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL) != null);

        // Set the Storage Array Password
        itemsWereAdded = false;
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_SET_PASSWORD"), FrameworkActionMap.getActionObject(wwn, "setPassword"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL) != null);

        // Alert notifications
        itemsWereAdded = false;
        addItem(panel, Resource.getString("SETUP_FLOATER_ALERT_NOTIFICATIONS"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL);
        actions.clear();
        titles.clear();

        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_SETUP_EMAIL_ALERTS"), FrameworkActionMap.getActionObject(wwn, "setEmailAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null);
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_SETUP_SNMP_ALERTS"), FrameworkActionMap.getActionObject(wwn, "setSnmpAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null);

        // Remove 'Alert Notifications' label if no sub items actually added
        if(!itemsWereAdded)
            removeLastItem(panel, true);

        // Configure host access
        itemsWereAdded = false;
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_CONFIGURE_HOST_ACCESS"), FrameworkActionMap.getActionObject(wwn, "configureHostAccess"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL) != null);

        // Configure the storage array
        itemsWereAdded = false;
        addItem(panel, Resource.getString("SETUP_FLOATER_CONFIGURE_STORAGE_ARRAY"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL);
        actions.clear();
        titles.clear();

        // Create an expanding panel for the configure storage array information
        actions.add(FrameworkActionMap.getActionObject(wwn, "autoConfig"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUMES_AND_HOT_SPARES"));

        actions.add(FrameworkActionMap.getActionObject(wwn, "assignMappings"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_HOST_TO_VOLUME_MAPPINGS"));

        itemsWereAdded |=addSecondLevelExpandingPanel(panel, Resource.getString("SETUP_FLOATER_AUTOMATIC_CONFIGURATION"), actions, titles);

        actions.clear();
        titles.clear();

        actions.add(FrameworkActionMap.getActionObject(wwn, "hotSpare"));
        titles.add(Resource.getString("SETUP_FLOATER_ENABLE_HOT_SPARES"));

        actions.add(FrameworkActionMap.getActionObject(wwn, "createVolume"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUME_AND_MAP_TO_HOST"));

        itemsWereAdded |= addSecondLevelExpandingPanel(panel, Resource.getString("SETUP_FLOATER_MANUAL_CONFIGURATION"), actions, titles);

        // Remove 'Configure the Storage Array' label if no sub items actually added
        if(!itemsWereAdded)
            removeLastItem(panel, true);

        // 'Optional Configuration Tasks'
        itemsWereAdded = false;
        helpTopic = addItem(panel, Resource.getString("SETUP_FLOATER_OPTIONAL"), null, ITEM_TYPE_TEXT, false, INDENT_FIRST_LEVEL);
        helpTopic.setFont(new Font(helpTopic.getFont().getName(), Font.BOLD, helpTopic.getFont().getSize()));

        // Enable the feature pack / options
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_ENABLE_FEATURE_PACK"), FrameworkActionMap.getActionObject(wwn, "enableFeaturePack"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_ENABLE_PREMIUM_FEATURES"), FrameworkActionMap.getActionObject(wwn, "enablePremiumFeatures"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);

        // Change network configuration
        itemsWereAdded |= (addItem(panel, Resource.getString("SETUP_FLOATER_CHANGE_NETWORK_CONFIGURATION"), FrameworkActionMap.getActionObject(wwn, "networkConfiguration"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);

        // Remove 'optional' label if no subitems actually added
        if(!itemsWereAdded)
            removeLastItem(panel, false);

        // Add filler panel
        JPanel fillerPanel = new JPanel();
        fillerPanel.setOpaque(false);
        fillerPanel.setBorder(null);

        GridBagConstraints cstr = new GridBagConstraints();
        cstr.weightx = 1D;
        cstr.weighty = 1D;
        cstr.gridwidth = GridBagConstraints.REMAINDER;
        cstr.anchor = GridBagConstraints.NORTHWEST;
        panel.add(fillerPanel, cstr);

        return panel;
    }

    /**
    *    Adds an item to the panel as a text label or a hyperlink
    *
    *    @param panel        the panel to add the item to
    *    @param title        the title of the item
    *    @param action       the action of the item, or null
    *    @param itemType     the type of the item
    *    @param mainItem    true if this is a main item directly underneath the distribution panel
    *    @param indentLevel  the indentation level of the item
    *    @return the added component, or null if nothing was added
    */
    private JComponent addItem(JPanel panel, String title, Action action, int itemType, boolean mainItem, int indentLevel)
    {
        JComponent component = null;
        JLabel label = null;
        Icon numberIcon = null;

        // An action link needs an action
        if((action == null) && (itemType == ITEM_TYPE_ACTION_LINK))
            return null;

        if(action != null)
        {
             // Add this action to our list of actions we care about (so we monitor it for enables)
            if(!m_AddedActions.contains(action))
                 m_AddedActions.add(action);

            // Bypass if not enabled to be displayed
            if(action.isEnabled() == false)
                return null;
        }

        // If this is a main-level item, construct it's number graphic
        if(mainItem)
        {
            m_MainItemCount++;

            switch(m_MainItemCount)
            {
                case 1 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER1"); break;
                case 2 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER2"); break;
                case 3 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER3"); break;
                case 4 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER4"); break;
                case 5 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER5"); break;
                case 6 :
                    numberIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER6"); break;
                default :
                {
                    // In case we have logical errors and create too many main items, make sure
                    // it's still displayed (althought it will have a blank number)
                    Icon imageIcon = Resource.getIcon(this.getClass(), "ICON_SETUP_FLOATER_NUMBER1");
                    BufferedImage image = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
                    numberIcon = new ImageIcon(image);
                    break;
                }
            }
        }

        // Create text item
        if(itemType == ITEM_TYPE_TEXT)
        {
            label = new JLabel(title);
            label.setIcon(numberIcon);
            component = label;
        }
        else
        {
            // Create hyperlink item
            HyperlinkButton hyperlink = new HyperlinkButton();
            hyperlink.setAction(action);
            hyperlink.setText(title);
            hyperlink.setIcon(numberIcon);
            component = hyperlink;
        }

        // Place the item on its own row, indented by its level
        GridBagConstraints cstr = new GridBagConstraints();
        cstr.gridwidth = GridBagConstraints.REMAINDER;
        cstr.weightx = 0D;
        cstr.weighty = 0D;
        cstr.anchor = GridBagConstraints.NORTHWEST;

        if(indentLevel == INDENT_FIRST_LEVEL)
            cstr.insets = new Insets(12, 0, 0, 0);
        else if(indentLevel == INDENT_SECOND_LEVEL)
            cstr.insets = new Insets(6, SIX_UNITS, 0, 0);
        else
            Trace.println(79, "InitialSetupFloater: Invalid indent level specified for item: " + indentLevel);

        panel.add(component, cstr);

        return component;
    }

    /**
    *    Since we want to have an expanding panel of second-level items, we need to
    *    create an expanding panel, create a set of second-level indented hyperlinks,
    *    and add the expanding panel all at once.
    */
    private boolean addSecondLevelExpandingPanel(JPanel panel, String title, ArrayList actions, ArrayList titles)
    {
        // Verify valid data
        if(actions.size() != titles.size())
        {
            Trace.println(79, "InitialSetupFloaterPanel: actions and titles arrays were not the same length when creating an ExpandingPanel.");
            return false;
        }

        JPanel subPanel = new JPanel();
        subPanel.setOpaque(false);
        subPanel.setLayout(new GridBagLayout());

        GridBagConstraints cstr = null;

        // Add the underlying actions/links
        for(int loop = 0; loop < actions.size(); loop++)
        {
             HyperlinkButton hlb = null;
             Action action = (Action)actions.get(loop);

             if(action != null)
             {
                 // Add this action to our list of actions we care about (so we monitor it for enables)
                 if(!m_AddedActions.contains(action))
                     m_AddedActions.add(action);

                 if(action.isEnabled())
                 {
                     hlb = new HyperlinkButton(action);
                    hlb.setText((String)titles.get(loop));

                     // Add the action button
                    cstr = new GridBagConstraints();
                    cstr.gridwidth = GridBagConstraints.REMAINDER;
                    cstr.weightx = 0D;
                    cstr.weighty = 0D;
                    cstr.anchor = GridBagConstraints.NORTHWEST;
                    cstr.insets = new Insets(0, 18, 6, 0);
                    subPanel.add(hlb, cstr);

                 }
             }
        }

        // Add expanding panel if actions inside it
        if(subPanel.getComponentCount() > 0)
        {
            ExpandingPanel expandingPanel = new ExpandingPanel(this, title, subPanel);

            cstr = new GridBagConstraints();
            cstr.gridwidth = GridBagConstraints.REMAINDER;
            cstr.weightx = 0D;
            cstr.weighty = 0D;
            cstr.anchor = GridBagConstraints.NORTHWEST;
            cstr.insets = new Insets(6, 18, 0, 0);
            panel.add(expandingPanel, cstr);
            return true;
        }

        return false;
    }

    /**
    *    If it is decided half way through adding a certain type of item that it
    *    should be removed from the panel, this method will do so
    *
    *    @param isMainItem    if true then this was a main item that we want to remove
    */
    private void removeLastItem(JPanel panel, boolean isMainItem)
    {
        panel.remove(panel.getComponentCount() - 1);

        if(isMainItem)
            m_MainItemCount--;
    }

    // Nested class to create an expanding panel with a toggle checkbox
    private static class ExpandingPanel extends JPanel implements ActionListener
    {
        private JPanel mi_SubPanel;
        private JCheckBox mi_CheckBox;
        private final InitialSetupFloaterPanel owner;

        public ExpandingPanel(InitialSetupFloaterPanel owner, String panelTitle, JPanel subPanel)
        {
            this.owner = owner;
            mi_SubPanel = subPanel;
            this.setLayout(new GridBagLayout());
            this.setOpaque(false);

            // Create check box
            mi_CheckBox = new JCheckBox(panelTitle);
            mi_CheckBox.setSelectedIcon(Resource.getIcon(this.getClass(), "ICON_PANEL_EXPANDED"));
            mi_CheckBox.setIcon(Resource.getIcon(this.getClass(), "ICON_PANEL_COLLAPSED"));
            mi_CheckBox.setOpaque(false);

            GridBagConstraints cstr = new GridBagConstraints();
            cstr.gridwidth = GridBagConstraints.REMAINDER;
            cstr.weightx = 0D;
            cstr.weighty = 0D;
            cstr.fill = GridBagConstraints.NONE;
            cstr.anchor = GridBagConstraints.NORTHWEST;
            cstr.insets = new Insets(0, 0, 0, 0);
            this.add(mi_CheckBox, cstr);

            cstr = new GridBagConstraints();
            cstr.gridwidth = GridBagConstraints.REMAINDER;
            cstr.weightx = 0D;
            cstr.weighty = 0D;
            cstr.fill = GridBagConstraints.NONE;
            cstr.anchor = GridBagConstraints.NORTHWEST;
            cstr.insets = new Insets(0, 18, 0, 0);
            this.add(mi_SubPanel, cstr);

            mi_CheckBox.setSelected(false);
            mi_SubPanel.setVisible(false);
              mi_CheckBox.addActionListener(this);
        }

         /**
        *    Satisfy ActionListener interface requirements
        */
        public void actionPerformed(ActionEvent evt)
        {
            Object source = evt.getSource();

            if(source == mi_CheckBox)
            {
                mi_SubPanel.setVisible(mi_CheckBox.isSelected());
                owner.validate();
            }
        }
    }
}
