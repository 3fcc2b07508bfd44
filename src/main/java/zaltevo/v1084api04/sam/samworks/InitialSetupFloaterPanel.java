package zaltevo.v1084api04.sam.samworks;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HyperlinkButton;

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

/**
 * The <code>InitialSetupFloaterPanel</code> class contains the behavior
 * for the Initial Setup Floater Panel.
 * This panel is responsibile for displaying a list of actions wrapped in Action objects.
 * Based on whether the Actions are enabled or disabled, the set of actions which are displayed changes.
 * 
 */

public class InitialSetupFloaterPanel extends JPanel implements UserInterfaceConstants, ActionListener, PropertyChangeListener
{
    
    /** Maximum size of the panel. */
    private final static Dimension MAXIMUM_PANEL_SIZE = new Dimension(2000, 2000);
    
    /** Padding information added to the width of the floater panel. */
    private final static int PANEL_WIDTH_PADDING = 65;
    
    /** Default height of the panel. */
    private final static int DEFAULT_PANEL_HEIGHT = 250;
    
    /** Four units offset. */
    private final static int FOUR_UNITS = 24;
    
    /** Six units offset used by the second level indent for links. */
    private final static int SIX_UNITS = 36;
    
    /** Name of the property whose change triggers a rebuild of the panel. */
    private final static String EVENT_ENABLED_STRING = "enabled";
    
    /** Integer values used to define Item Types. */
    private final static int ITEM_TYPE_TEXT = 1;
    private final static int ITEM_TYPE_HELPTOPIC = 2;
    private final static int ITEM_TYPE_ACTION_LINK = 3;
    
    /** Integer values used to define indent levels and sizes. */
    private final static int INDENT_FIRST_LEVEL = 1;
    private final static int INDENT_SECOND_LEVEL = 2;

    
    /** CheckBox used to enable/disable this panel from displaying on startup .*/
    private JCheckBox m_ShowAgainCheckBox;
    
    /** Label used to describe the initial setup panel.*/
    private JLabel m_DescriptionLabel;
    
    /** Scrollpane used to display all the links */
    private JScrollPane m_ScrollPane;
    
    /** Help Broker used to assign and set the help broker for any buttons. */
    private HelpBroker m_HelpBroker;
    
    /** Storage Array Facade Object use to retrieve information needed by the panel to display the correct set of links.*/
    private StorageArrayFacade m_StorageArrayFacade;
    
    /** Main Item Count value .*/
    private int m_MainItemCount = 0;
    
    /** All actions used by the panel.*/
    private ArrayList m_AddedActions;
    
    /** Flag to determine if updateEvent requests have been queued.*/
    private boolean m_UpdateQueued = false;
    
    /**  boolean indicates if the panel is closed or not.*/
    private boolean m_PanelClosed = false;
    
    /**
     * Constructor used to build the panel and register as listener of the actions shown.
     */
    public InitialSetupFloaterPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade) 
    {
        super(false);
        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = storageArrayFacade;        
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        // Create the added Actions array
        m_AddedActions = new ArrayList();
        
        // Create the components which wont' change
        m_ShowAgainCheckBox = new JCheckBox();
        m_DescriptionLabel = new JLabel();
        
        // Build the content panel
        buildContentPanel(); 
        
        // Setup this class as an action listener of the checkbox
        m_ShowAgainCheckBox.addActionListener(this);
        
        // Setup the property change listeners
        for (int actionsIndex = 0; actionsIndex < m_AddedActions.size(); actionsIndex++)
        {
            ((Action)m_AddedActions.get(actionsIndex)).addPropertyChangeListener(this);
        }
        
        // Add the current preferred width calculated from the scroll pane and the show again checkbox        
        int newPreferredWidth=0;
        
        //Find the widest UI component
        newPreferredWidth = Math.max((m_ScrollPane.getPreferredSize().width + PANEL_WIDTH_PADDING), m_ShowAgainCheckBox.getPreferredSize().width);
        newPreferredWidth = Math.max(newPreferredWidth, m_DescriptionLabel.getPreferredSize().width);
        
        setPreferredSize(new Dimension(newPreferredWidth, DEFAULT_PANEL_HEIGHT));
        setMaximumSize(MAXIMUM_PANEL_SIZE);
    }
    
/* INTERFACE ACTION LISTENER METHODS */
    
    /**
     * An action has occurred on the show again checkbox. Store its setting.
     * @param actionEvent The action event.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (actionEvent.getSource() == m_ShowAgainCheckBox)
        {
        	PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), 
        			"zaltevo.v1084api04.sam.samworks.InitialSetupStartupCheckBox", new Boolean(m_ShowAgainCheckBox.isSelected()));
        }
    }  
    
/* INTERFACE PROPERTY CHANGE LISTENER METHODS */
    
    /**
     * Something has happened to an action associated with one of the
     * items. Determine what it is and respond accordingly.
     * @param propertyChangeEvent The property change event. 
     */      
    public void propertyChange(PropertyChangeEvent propertyChangeEvent)
    {
        // If the property that changed was enabled, then rebuild the panel
        if (propertyChangeEvent.getPropertyName().equals(EVENT_ENABLED_STRING) && !m_UpdateQueued)
        {            
            m_UpdateQueued = true;
            
            // Run the event on the UI thread
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Only run if the panel isn't closed
                    if (m_PanelClosed == false)
                    {
                        // Note that we have stopped the queueing of the property change events
                        m_UpdateQueued = false;

                        // Rebuild the content panel
                        buildContentPanel();

                        // Revalidate the panel
                        InitialSetupFloaterPanel.this.validate();
                    }
                }
            });
        }
    }
    
    /** Method to remove any property change listeners from the actions. */
    protected void removePropertyChangeListeners()
    {
    	// Note that the panel is closed
    	m_PanelClosed = true;
    	
    	// Remove all the property change listeners from all the actions
        for (int actionsIndex = 0; actionsIndex < m_AddedActions.size(); actionsIndex++)
        {
            ((Action)m_AddedActions.get(actionsIndex)).removePropertyChangeListener(this);
        }
        
        // Clear out the added actions
        m_AddedActions.clear();
    }
    
    /**
     * Method used to build the content panel for the initial setup floater.
     */
    private void buildContentPanel()
    {
        // Create the required objects
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JPanel setupPanel = new JPanel();
        
        // Remove everything from the panel
        removeAll();
        m_MainItemCount = 0;
        
        //Configuration Label.
        m_DescriptionLabel.setDisplayedMnemonic(Resource.getChar("INITIAL_SETUP_FLOATER_DESCRIPTION_MNEMONIC"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill= GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        add (m_DescriptionLabel, gridBagConstraints);        

        setupPanel = setupPanel();
        
        m_DescriptionLabel.setLabelFor(setupPanel);
        
        // Set the label text with the number of main items
        m_DescriptionLabel.setText(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_DESCRIPTION_TEXT"), new Object[]{new Integer(m_MainItemCount)}));

        m_ScrollPane = new JScrollPane(setupPanel);
        m_ScrollPane.setEnabled(true);
        m_ScrollPane.setVisible(true);
        m_ScrollPane.validate();
        
        // Set the scroll increment against the font size of the label
        m_ScrollPane.getVerticalScrollBar().setUnitIncrement(m_DescriptionLabel.getFont().getSize());
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill= GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        add (m_ScrollPane, gridBagConstraints);
        
                // Show again checkbox
        m_ShowAgainCheckBox.setText(Resource.getString("SETUP_FLOATER_SHOW_AGAIN_TEXT"));
        m_ShowAgainCheckBox.setMnemonic(Resource.getChar("SETUP_FLOATER_SHOW_AGAIN_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill= GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add (m_ShowAgainCheckBox, gridBagConstraints);
        
        Boolean savedSetting = (Boolean)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.samworks.InitialSetupStartupCheckBox");
        if (savedSetting != null)
        {
        	m_ShowAgainCheckBox.setSelected(savedSetting.booleanValue());
        }    
        else
        {
        	m_ShowAgainCheckBox.setSelected(false);
        }
    }     
    
    /**
     * Creates the initial setup panel containing all the actions for this function.
     * @return JPanel ready for display.
     */
    private JPanel setupPanel()
    {
        JPanel panel;
        GridBagConstraints gridBagConstraints;
        JComponent addedItem;
        ArrayList actionsArrayList = new ArrayList();
        ArrayList titlesArrayList = new ArrayList();
        byte[] wwn = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(); 
                
        boolean actionsEnabled = false;

        // Create the panel and setup the properties        
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());    
        panel.setBackground(UIManager.getColor("content.bkgColor"));
        panel.setOpaque(true);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        
        // Add the View Information Items.
          addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_VIEW_INFORMATION"), null, ITEM_TYPE_HELPTOPIC, false, INDENT_FIRST_LEVEL);
          m_HelpBroker.enableHelpOnButton(addedItem, "sa_configure_how", null);

        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_LOCATE"), FrameworkActionMap.getActionObject(wwn, "locateStorageArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);        
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_RENAME"), FrameworkActionMap.getActionObject(wwn, "nameArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);        
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_SET_PASSWORD"), FrameworkActionMap.getActionObject(wwn, "setPassword"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);        

        addItem(panel, Resource.getString("SETUP_FLOATER_ALERT_NOTIFICATIONS"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL); 
        actionsArrayList.clear();
        titlesArrayList.clear();
        actionsEnabled = false;
        // Add the child Items
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_SETUP_EMAIL_ALERTS"), FrameworkActionMap.getActionObject(wwn, "setEmailAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);        
        actionsEnabled |= (addedItem != null);
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_SETUP_SNMP_ALERTS"), FrameworkActionMap.getActionObject(wwn, "setSnmpAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);        
        actionsEnabled |= (addedItem != null);
        // If no actions are displayed below the header, remove it
        if (!actionsEnabled)
        {
            removeLastItem(panel, true);
        }

        addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI_CONFIG_HOST_PORTS"), FrameworkActionMap.getActionObject(wwn, "iSCSINetworkConfiguration"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

        addItem(panel, Resource.getString("SETUP_FLOATER_CONFIGURE_HOST_ACCESS"), FrameworkActionMap.getActionObject(wwn, "configureHostAccess"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);
        
        //Storage configuration section
         addItem(panel, Resource.getString("SETUP_FLOATER_CONFIGURE_STORAGE_ARRAY"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL); 
         
        actionsArrayList.clear();
        titlesArrayList.clear();
        // Power User Options
        actionsArrayList.add(FrameworkActionMap.getActionObject(wwn, "autoConfig"));
        titlesArrayList.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUMES_AND_HOT_SPARES"));
        actionsArrayList.add(FrameworkActionMap.getActionObject(wwn, "assignMappings"));
        titlesArrayList.add(Resource.getString("SETUP_FLOATER_CREATE_HOST_TO_VOLUME_MAPPINGS"));
        actionsEnabled = addSecondLevelExpandingPanel(panel, Resource.getString("SETUP_FLOATER_AUTOMATIC_CONFIGURATION"), actionsArrayList, titlesArrayList);

        // Regular User Options
        actionsArrayList.clear();
        titlesArrayList.clear();
        actionsArrayList.add(FrameworkActionMap.getActionObject(wwn, "hotSpare"));
        titlesArrayList.add(Resource.getString("SETUP_FLOATER_ENABLE_HOT_SPARES"));
        actionsArrayList.add(FrameworkActionMap.getActionObject(wwn, "createVolume"));
        titlesArrayList.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUME_AND_MAP_TO_HOST"));
        actionsEnabled |= addSecondLevelExpandingPanel(panel, Resource.getString("SETUP_FLOATER_MANUAL_CONFIGURATION"), actionsArrayList, titlesArrayList);            

        // If no actions are displayed below the header, remove it
        if (!actionsEnabled)
        {
            removeLastItem(panel, true);
        }

        // Optional Items
        // Add the label
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_OPTIONAL"), null, ITEM_TYPE_TEXT, false, INDENT_FIRST_LEVEL);
        addedItem.setFont(new Font(addedItem.getFont().getName(), Font.BOLD, addedItem.getFont().getSize()));

        // Create Sub Panel Items
        addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI"), null, ITEM_TYPE_TEXT, false, INDENT_FIRST_LEVEL);
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI_AUTHENTICATION"), FrameworkActionMap.getActionObject(wwn, "iSCSIAuthentication"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);
        actionsEnabled = (addedItem != null);        
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI_PERMISSIONS"), FrameworkActionMap.getActionObject(wwn, "iSCSIPermissions"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);
        actionsEnabled |= (addedItem != null);        
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI_IDENTIFICATION"), FrameworkActionMap.getActionObject(wwn, "iSCSIIdentification"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);        
        actionsEnabled |= (addedItem != null);        
        addedItem = addItem(panel, Resource.getString("SETUP_FLOATER_ISCSI_DISCOVERY"), FrameworkActionMap.getActionObject(wwn, "iSCSIDiscovery"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL);        
        actionsEnabled |= (addedItem != null);        
        // If no iSCSI actions are displayed, remove the iSCSI label
        if (!actionsEnabled)
        {
            removeLastItem(panel, false);
        }
        
        // Create other items to go under the Optional header. If neither these nor any iSCSI item is displayed, the Optional header is removed
        actionsEnabled |= (addItem(panel, Resource.getString("SETUP_FLOATER_ENABLE_FEATURE_PACK"), FrameworkActionMap.getActionObject(wwn, "enableFeaturePack"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);        
        actionsEnabled |= (addItem(panel, Resource.getString("SETUP_FLOATER_ENABLE_PREMIUM_FEATURES"), FrameworkActionMap.getActionObject(wwn, "enablePremiumFeatures"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);        
        actionsEnabled |= (addItem(panel, Resource.getString("SETUP_FLOATER_CHANGE_NETWORK_CONFIGURATION"), FrameworkActionMap.getActionObject(wwn, "networkConfiguration"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null);        
        
        if (!actionsEnabled)
        {
            removeLastItem(panel, false);
        }
        
        // Build up the final display panel with some vertical filler   
        
        JPanel spacerPanel=new JPanel();
        spacerPanel.setOpaque(false);
        spacerPanel.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx=1.0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
        gridBagConstraints.anchor=GridBagConstraints.NORTHWEST;
        panel.add ( spacerPanel, gridBagConstraints);
        
        return panel;
    }    
    
/* PRIVATE METHODS */
    
    /**
     * Method used to add an item/action to the panel.
     * @param panel - JPanel == panel you wish to add the item/action to.
     * @param text - String == text to display for the item/action.
     * @param action - Action == action to display for the item/action.
     * @param type - int == type of action.
     * @param addNumberIcon - boolean == whether the item is numbered as a main item.
     * @param indent - int == indent amount. 
     * @return the added component, or null if nothing was added.
     */
    private JComponent addItem(JPanel panel, String text, Action action, int type, boolean addNumberIcon, int indent)
    {
        JComponent component = null;
        GridBagConstraints gridBagConstraints;
        Icon icon = null;
                
        // If this is an action link to add to the panel and a valid action hasn't been specified, then simply return
        if ((action == null) && (type == ITEM_TYPE_ACTION_LINK))
        {
            return null;
        }
        
        // If an action has been specified, then check to see if it should be added
        if (action != null)
        {
            if (!m_AddedActions.contains(action))
            {
                m_AddedActions.add(action);
            }            
            if (!action.isEnabled())
            {
                return null;
            }
        }        
        // If a number was specified, set the icon to be added to the item/action
        if (addNumberIcon)
        {
            m_MainItemCount++;
            switch(m_MainItemCount)
            {
                case 1:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER1");
                    break;
                case 2:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER2");
                    break;
                case 3:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER3");
                    break;
                case 4:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER4");
                    break;
                case 5:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER5");
                    break;
                case 6:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER6");
                    break;
                case 7:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER7");
                    break;
                case 8:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER8");
                    break;
                case 9:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER9");
                    break;
                case 10:
                    icon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER10");
                    break;
                default:
                    // Use a blank icon of the same size as the numbered icons
                    Icon dummyIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER1");
                    BufferedImage blankIcon = new BufferedImage(dummyIcon.getIconWidth(), dummyIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
                    icon = new ImageIcon(blankIcon);
                    break;
            }
        }        
        // Create the required link
        if (type == ITEM_TYPE_TEXT)
        {
            JLabel label = new JLabel(text);
            label.setIcon(icon);
            component = label;
        }
        // Create a link or a procedure
        else 
        {
            HyperlinkButton hyperLinkButton = new HyperlinkButton();
            hyperLinkButton.setAction(action);
            hyperLinkButton.setText(text);
            hyperLinkButton.setIcon(icon);
            component = hyperLinkButton;            
        }        
        // Place the link
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        if (indent == INDENT_FIRST_LEVEL)
        {
            gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        }
        else if (indent == INDENT_SECOND_LEVEL)
        {
            gridBagConstraints.insets = new Insets(6, SIX_UNITS, 0, 0);
        }
        else
        {
            Trace.println(79, "InitialSetupFloater: Invalid indent level specified for item: " + indent);
        }
        panel.add (component, gridBagConstraints);
        
        // Return the component
        return component;
    }
    
    /**
     * Method used to create the expanding panels used by some options.
     * @param mainPanel - JPanel == main panel to add the expanding panels against .
     * @param title - String == title of the panel to use. 
     * @param actions - ArrayList == actions to add to the panel.
     * @param titles - ArrayList == item titles to use.
     * @return boolean (true if the panel was added) 
     */
    private boolean addSecondLevelExpandingPanel(JPanel mainPanel, String title, ArrayList actions, ArrayList titles)
    {
        HyperlinkButton hyperLinkButton;
        GridBagConstraints gridBagConstraints;
        Action tempAction;
        JPanel expandingPanelItemPanel;
        
        // If the number of titles don't match, simply return false
        if (actions.size() != titles.size())
        {
            Trace.println(79, "InitialSetupFloaterPanel: actions and titles arrays were not the same length when creating an ExpandingPanel.");
            return false;
        }
        
        // Create/add the actions to the panel
        expandingPanelItemPanel = new JPanel();
        expandingPanelItemPanel.setOpaque(false);
        expandingPanelItemPanel.setLayout(new GridBagLayout());

        // Place the panel
        gridBagConstraints = new GridBagConstraints();
        for (int actionIndex = 0; actionIndex < actions.size(); actionIndex ++)
        {
            tempAction = (Action)actions.get(actionIndex);
            if (tempAction != null)
            {
                if (!m_AddedActions.contains(tempAction))
                {
                    m_AddedActions.add(tempAction);
                }

                if (tempAction.isEnabled())
                {
                    // Create the button and add it
                    hyperLinkButton = new HyperlinkButton(tempAction);
                    hyperLinkButton.setText((String)titles.get(actionIndex));

                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
                    gridBagConstraints.weightx = 0;
                    gridBagConstraints.weighty = 0;
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    gridBagConstraints.insets = new Insets(0, 18, 6, 0);
                    expandingPanelItemPanel.add(hyperLinkButton, gridBagConstraints);                
                }
            }
        }
        if (expandingPanelItemPanel.getComponentCount() > 0)
        {
            ExpandingPanel expandingPanel = new ExpandingPanel(title, expandingPanelItemPanel);

            // Add the panel
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 18, 0, 0);
            mainPanel.add(expandingPanel, gridBagConstraints);
            
            return true;
        }
        return false;
    }
    
    /**
     * Method used to remove the last item from the panel.
     * @param panel - JPanel == the panel containing the item to remove.
     * @param decrementCount - boolean == whether or not to decrement the main item count. 
     */
    private void removeLastItem(JPanel panel, boolean decrementCount)
    {
        panel.remove(panel.getComponentCount() - 1);
        if (decrementCount)
        {
            m_MainItemCount--;
        }
    }
    
    /**
     * Class  <code>ExpandingPanel</code> implements an expanding 
     * JPanel object which houses buttons and information.
     * @see javax.swing.JPanel
     */
    private class ExpandingPanel extends JPanel implements ActionListener
    {    
    
    /** Local variable used to store the sub panel. */
        private JPanel mi_SubPanel;
        
    /** Local variable used to store the checkbox. */
        private JCheckBox mi_CheckBox;
    
        /**
         * Constructor used to set the variables and add the panel.
         */
        public ExpandingPanel(String title, JPanel subPanel)
        {    
            // Save the sub panel
                mi_SubPanel = subPanel;
        
                // Set the layout    
                setLayout(new GridBagLayout());
        
                // Set the background color 
                setOpaque(false);
        
                // Add the check box button
                mi_CheckBox = new JCheckBox(title);
                mi_CheckBox.setSelectedIcon(Resource.getIcon("ICON_PANEL_EXPANDED"));
                mi_CheckBox.setIcon(Resource.getIcon("ICON_PANEL_COLLAPSED"));
                mi_CheckBox.setOpaque(false);

                GridBagConstraints gridBagConstraints = new GridBagConstraints();            
                gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
                gridBagConstraints.weightx = 0;
                gridBagConstraints.weighty = 0;
                gridBagConstraints.fill= GridBagConstraints.NONE;    
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(0, 0, 0, 0);
                add(mi_CheckBox, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();            
                gridBagConstraints.gridwidth=GridBagConstraints.REMAINDER;    
                gridBagConstraints.weightx = 0;
                gridBagConstraints.weighty = 0;
                gridBagConstraints.fill= GridBagConstraints.NONE;    
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(0, 18, 0, 0);
                add(mi_SubPanel, gridBagConstraints);

            // Set the default values
            mi_CheckBox.setSelected(false);
                mi_SubPanel.setVisible(false);

            // Add the action listeners to the button
            mi_CheckBox.addActionListener(this);
        }

    /**
         * Implement the action performed method. This method will expand or contract a panel.
         * @param event An ActionEvent object.
         */
        public void actionPerformed(ActionEvent event)
        {    
            // If the target object was the expanding panel button
            if (event.getSource() == mi_CheckBox)
            {
                mi_SubPanel.setVisible(mi_CheckBox.isSelected());
                InitialSetupFloaterPanel.this.validate();
            }
        }
    }    
}
