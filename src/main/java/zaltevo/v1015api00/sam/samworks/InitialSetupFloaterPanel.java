package zaltevo.v1015api00.sam.samworks;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.HyperlinkButton;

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
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A panel which lists operations to perform on a Storage Array during its initial setup.
 * It is basically a set of labels and hyperlink buttons combined with some simple icons.
 *
 * Since Actions are used for the hyperlink buttons, the enabled/disabled state of the actions must be
 * tracked and the display updated if the enabled status is changed.  The enabled status of the
 * actions can be changed either from within this class or elsewhere, and the labels and buttons must
 * be updated in both cases.
 *
 * Most of the items shown on the panel describe how to perform a single task.  However, for those which
 * have more than one way of achieving the goal, the panel is expandable to show the alternative
 * ways.
 */
public class InitialSetupFloaterPanel extends JPanel implements UserInterfaceConstants,
                                                                ActionListener,
                                                                PropertyChangeListener
{
    private static final Dimension MAXIMUM_PANEL_SIZE = new Dimension(2000, 2000);
    private static final int PANEL_WIDTH_PADDING = 65;
    private static final int DEFAULT_PANEL_HEIGHT = 250;
    private static final int FOUR_UNITS = 24;
    private static final int SIX_UNITS = 36;
    private static final String EVENT_ENABLED_STRING = "enabled";
    private static final int ITEM_TYPE_TEXT = 1;
    private static final int ITEM_TYPE_HELPTOPIC = 2;
    private static final int ITEM_TYPE_ACTION_LINK = 3;
    private static final int INDENT_FIRST_LEVEL = 1;
    private static final int INDENT_SECOND_LEVEL = 2;
    private JCheckBox m_ShowAgainCheckBox;
    private JLabel m_DescriptionLabel;
    private JScrollPane m_ScrollPane;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_StorageArrayFacade;
    private int m_MainItemCount = 0;
    private ArrayList m_AddedActions;
    private boolean m_UpdateQueued = false;
    private boolean m_PanelClosed = false;


/**
 * Constructor for the panel which sets up the contents and adds necessary listeners to
 * monitor Actions.
 * @param helpBroker The helpBroker provided to allow calls to invoke the applications help
 * system.
 * @param storageArrayFacade The StorageArrayFacade for the storage array whose info is to be
 * displayed on this panel.
 */
    public InitialSetupFloaterPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade)
    {
        super(false);
        int maxWidth, index;

        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = storageArrayFacade;

        setLayout(new GridBagLayout());
        setOpaque(false);

        m_AddedActions = new ArrayList();
        m_ShowAgainCheckBox = new JCheckBox();
        m_DescriptionLabel = new JLabel();

        buildContentPanel();

        m_ShowAgainCheckBox.addActionListener(this);

        // add listeners for availability change to all actions displayed
        for (index = 0; index < m_AddedActions.size(); index++)
        {
            ((Action)(m_AddedActions.get(index))).addPropertyChangeListener(this);
        }

        // set panel size based on maximum of preferred sizes
        maxWidth = Math.max(Math.max
                       (m_ScrollPane.getPreferredSize().width + PANEL_WIDTH_PADDING,
                           m_ShowAgainCheckBox.getPreferredSize().width),
                        m_DescriptionLabel.getPreferredSize().width);
        setPreferredSize(new Dimension(maxWidth, DEFAULT_PANEL_HEIGHT));

        setMaximumSize(MAXIMUM_PANEL_SIZE);
    }


/**
 * Automatically called by the system when a component we are listening to fires an event.
 * @param event The ActionEvent containing info about the fired event.
 */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_ShowAgainCheckBox)
        {
            PreferenceStore.putArrayPreference(
                m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1015api00.sam.samworks.InitialSetupStartupCheckBox",
                        new Boolean(m_ShowAgainCheckBox.isSelected()));
        }
    }


/**
 * Listens for changes in the enabled status of Actions to update the display graying out
 * items that are no longer available based on the new state.
 * @param event The PropertyEvent fired by the Action.
 */
    public void propertyChange(PropertyChangeEvent event)
    {
        // need m_UpdateQueued since it is possible to have Actions fire multiple changes
        // within the same event dispatch cycle.  Rather than create numerous queued
        // Runnables and rebuild the panel numerous times, we just want one.
        if (event.getPropertyName().equals(EVENT_ENABLED_STRING) && !m_UpdateQueued)
        {
            m_UpdateQueued = true;
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    // need to check, in case removePropertyChangeListeners() has already
                    // been invoked
                    if (!m_PanelClosed)
                    {
                        m_UpdateQueued = false;
                        buildContentPanel();
                        validate();
                    }
                }
            });
        }
    }


/**
 * Allows the parent frame to unregister this class as a listener from the Actions we
 * registered for.  Called when the parent frame is closed.
 * In addition, this method sets m_PanelClosed.  This is used to prevent queued Runnables
 * created in propertyChange() from rebuilding the content panel after the panel has closed.
 */
    protected void removePropertyChangeListeners()
    {
        m_PanelClosed = true;

        for (int index = 0; index < m_AddedActions.size(); index++)
        {
            ((Action)(m_AddedActions.get(index))).removePropertyChangeListener(this);
        }

        m_AddedActions.clear();
    }


/**
 * Creates the contents of the panel.
 */
    private void buildContentPanel()
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JPanel setupPanel = new JPanel();
        JPanel displayPanel;

        removeAll();
        m_MainItemCount = 0;

        m_DescriptionLabel.setDisplayedMnemonic(
            Resource.getChar("INITIAL_SETUP_FLOATER_DESCRIPTION_MNEMONIC"));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        add(m_DescriptionLabel, gridBagConstraints);

        // must build the panel first so m_MainItemCount will be set.
        displayPanel = setupPanel();
        // since we won't know m_MainItemCount until the last step, set its label here
        m_DescriptionLabel.setLabelFor(displayPanel);
        m_DescriptionLabel.setText(MessageFormat.format(
            Resource.getString("INITIAL_SETUP_FLOATER_DESCRIPTION_TEXT"), new Integer[]{new Integer(m_MainItemCount)}));

        m_ScrollPane = new JScrollPane(displayPanel);
        m_ScrollPane.setEnabled(true);
        m_ScrollPane.setVisible(true);
        m_ScrollPane.validate();
        // set scroll speed based on the font size
        m_ScrollPane.getVerticalScrollBar().setUnitIncrement(m_DescriptionLabel.getFont().getSize());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        add(m_ScrollPane, gridBagConstraints);

        m_ShowAgainCheckBox.setText(Resource.getString("SETUP_FLOATER_SHOW_AGAIN_TEXT"));
        m_ShowAgainCheckBox.setMnemonic(Resource.getChar("SETUP_FLOATER_SHOW_AGAIN_MNEMONIC"));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(m_ShowAgainCheckBox, gridBagConstraints);

        Boolean showAgain = (Boolean)PreferenceStore.getArrayPreference(
                m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1015api00.sam.samworks.InitialSetupStartupCheckBox");

        if (showAgain != null)
        {
            m_ShowAgainCheckBox.setSelected(showAgain.booleanValue());
        }
        else
        {
            m_ShowAgainCheckBox.setSelected(false);
        }
    }


/**
 * Creates all the components which are displayed in the panel.  Each step has an associated
 *  Action and enables help for any items which refer to help topics.
 */
    private JPanel setupPanel()
    {
        GridBagConstraints gridBagConstraints;
        ArrayList actions = new ArrayList();
        ArrayList titles = new ArrayList();
        JPanel setupPanel;
        JComponent helpButton;
        byte[] army = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();

        setupPanel = new JPanel();
        setupPanel.setLayout(new GridBagLayout());
        setupPanel.setBackground(UIManager.getColor("content.bkgColor"));
        setupPanel.setOpaque(true);
        setupPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

        // link to the help topic describing how to configure the array
        helpButton = addItem(setupPanel, Resource.getString("SETUP_FLOATER_VIEW_INFORMATION"), null,
            ITEM_TYPE_HELPTOPIC, false, INDENT_FIRST_LEVEL);
        m_HelpBroker.enableHelpOnButton(helpButton, "sa_configure_how", null);

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_LOCATE"),
            FrameworkActionMap.getActionObject(army, "locateStorageArray"),
            ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_RENAME"),
            FrameworkActionMap.getActionObject(army, "nameArray"),
            ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_SET_PASSWORD"),
            FrameworkActionMap.getActionObject(army, "setPassword"),
            ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_ALERT_NOTIFICATIONS"), null, ITEM_TYPE_TEXT, true,
            INDENT_FIRST_LEVEL);
        actions.clear();
        titles.clear();

        // if neither of the items can be enabled, remove the label.  Must use '|' rather than '||' since the
        // add item calls should not be skipped.
        if (!(
            addItem(setupPanel, Resource.getString("SETUP_FLOATER_SETUP_EMAIL_ALERTS"),
                FrameworkActionMap.getActionObject(army, "setEmailAlerts"),
                ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null
            |
            addItem(setupPanel, Resource.getString("SETUP_FLOATER_SETUP_SNMP_ALERTS"),
                FrameworkActionMap.getActionObject(army, "setSnmpAlerts"),
                ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null))
        {
            removeLastItem(setupPanel, true);
        }

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_CONFIGURE_HOST_ACCESS"),
            FrameworkActionMap.getActionObject(army, "configureHostAccess"),
            ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_ISCSI"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL);

        actions.clear();
        titles.clear();

        actions.add(FrameworkActionMap.getActionObject(army, "iSCSIAuthentication"));
        titles.add(Resource.getString("SETUP_FLOATER_ISCSI_AUTHENTICATION"));
        actions.add(FrameworkActionMap.getActionObject(army, "iSCSIPermissions"));
        titles.add(Resource.getString("SETUP_FLOATER_ISCSI_PERMISSIONS"));
        actions.add(FrameworkActionMap.getActionObject(army, "iSCSIIdentification"));
        titles.add(Resource.getString("SETUP_FLOATER_ISCSI_IDENTIFICATION"));
        actions.add(FrameworkActionMap.getActionObject(army, "iSCSIDiscovery"));
        titles.add(Resource.getString("SETUP_FLOATER_ISCSI_DISCOVERY"));

        if (!(addSecondLevelExpandingPanel(setupPanel, Resource.getString("SETUP_FLOATER_ISCSI_SETTINGS"), actions, titles)
            | addItem(setupPanel, Resource.getString("SETUP_FLOATER_ISCSI_CONFIG_HOST_PORTS"),
                FrameworkActionMap.getActionObject(army, "iSCSINetworkConfiguration"),
                    ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null))
        {
            removeLastItem(setupPanel, true);
        }

        addItem(setupPanel, Resource.getString("SETUP_FLOATER_CONFIGURE_STORAGE_ARRAY"), null, ITEM_TYPE_TEXT, true,
            INDENT_FIRST_LEVEL);
        actions.clear();
        titles.clear();

        actions.add(FrameworkActionMap.getActionObject(army, "autoConfig"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUMES_AND_HOT_SPARES"));
        actions.add(FrameworkActionMap.getActionObject(army, "assignMappings"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_HOST_TO_VOLUME_MAPPINGS"));

        boolean added1 = addSecondLevelExpandingPanel(setupPanel, Resource.getString("SETUP_FLOATER_AUTOMATIC_CONFIGURATION"), actions, titles);

        actions.clear();
        titles.clear();

        actions.add(FrameworkActionMap.getActionObject(army, "hotSpare"));
        titles.add(Resource.getString("SETUP_FLOATER_ENABLE_HOT_SPARES"));
        actions.add(FrameworkActionMap.getActionObject(army, "createVolume"));
        titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUME_AND_MAP_TO_HOST"));

        if (!(added1 | addSecondLevelExpandingPanel(setupPanel, Resource.getString("SETUP_FLOATER_MANUAL_CONFIGURATION"), actions, titles)))
        {
            removeLastItem(setupPanel, true);
        }

        helpButton = addItem(setupPanel, Resource.getString("SETUP_FLOATER_OPTIONAL"), null, ITEM_TYPE_TEXT, false,
            INDENT_FIRST_LEVEL);
        helpButton.setFont(new Font(helpButton.getFont().getName(), Font.BOLD, helpButton.getFont().getSize()));

        if (!(
        addItem(setupPanel, Resource.getString("SETUP_FLOATER_ENABLE_FEATURE_PACK"),
            FrameworkActionMap.getActionObject(army, "enableFeaturePack"),
            ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null
        |
        addItem(setupPanel, Resource.getString("SETUP_FLOATER_ENABLE_PREMIUM_FEATURES"),
            FrameworkActionMap.getActionObject(army, "enablePremiumFeatures"),
            ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null
        |
        addItem(setupPanel, Resource.getString("SETUP_FLOATER_CHANGE_NETWORK_CONFIGURATION"),
            FrameworkActionMap.getActionObject(army, "networkConfiguration"),
            ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null
        ))
        {
            removeLastItem(setupPanel, false);
        }

        // add a filler panel as an anchor
        JPanel filler = new JPanel();
        filler.setOpaque(false);
        filler.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        setupPanel.add(filler, gridBagConstraints);

        return setupPanel;
    }


/**
 * Adds a component to the provided panel.  If the passed in action is not null, then the
 * component is based on the enabled status of the Action.
 * @param setupPanel The panel to add the component to.
 * @param text The text for the component.
 * @param action The Action for the component to display.
 * @param itemType The type of display for the component.
 * @param mainLevelItem Indicates whether or not this item is a top level component.  If it is,
 * numbers are assigned to linearly move down the top level items.
 * @param indentLevel Indicates the indent level of the component.  A the first level of indent
 * the component will start at the left edge of the panel.  Second level indent, its
 * indented by SIX_UNITS pixels.
 * @return The component added to the panel, or null if none was added.
 */
    private JComponent addItem
        (JPanel setupPanel, String text, Action action, int itemType, boolean mainLevelItem, int indentLevel)
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        ImageIcon buttonImage = null;
        BufferedImage tempImage;
        JComponent item;

        // if user asked for a button for which there is no action, don't build it.
        if (action == null && itemType == ITEM_TYPE_ACTION_LINK)
        {
            return null;
        }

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

        // if we are adding this item as a top level item, then pick the appropriate
        //  numbered icon.
        if (mainLevelItem)
        {
            m_MainItemCount++;

            switch(m_MainItemCount)
            {
                case (1):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER1");
                    break;
                case (2):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER2");
                    break;
                case (3):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER3");
                    break;
                case (4):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER4");
                    break;
                case (5):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER5");
                    break;
                case (6):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER6");
                    break;
                case (7):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER7");
                    break;
                case (8):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER8");
                    break;
                case (9):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER9");
                    break;
                case (10):
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER10");
                    break;
                default:
                    // if we add more than 10 top level items, then create a blank image of the same size
                    buttonImage = Resource.getIcon(getClass(), "ICON_SETUP_FLOATER_NUMBER1");
                    tempImage = new BufferedImage(buttonImage.getIconWidth(), buttonImage.getIconHeight(),
                        BufferedImage.TYPE_INT_ARGB);
                    buttonImage = new ImageIcon(tempImage);
                    break;
            }
        }

        if (itemType == ITEM_TYPE_TEXT)
        {
            JLabel newLabel = new JLabel(text);
            newLabel.setIcon(buttonImage);

            item = newLabel;
        }
        else
        {
            HyperlinkButton newButton = new HyperlinkButton();
            // setting the action sets the initial text, so override it afterwards.
            newButton.setAction(action);
            newButton.setText(text);
            newButton.setIcon(buttonImage);

            item = newButton;
        }

        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        if (indentLevel == INDENT_FIRST_LEVEL)
        {
            gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        }
        else if (indentLevel == INDENT_SECOND_LEVEL)
        {
            gridBagConstraints.insets = new Insets(6, SIX_UNITS, 0, 0);
        }
        else
        {
            Trace.println(79, "InitialSetupFloater: Invalid indent level specified for item: "
                + indentLevel);
        }
        setupPanel.add(item, gridBagConstraints);

        return item;
    }


/**
 * Creates an expanding panels.  The panel has a title and a set of buttons.  The buttons
 * are only added if their action is enabled.  If there are no buttons to add, the
 * expanding panel is not added to the received setupPanel.
 * @param setupPanel The panel to add the new items to.
 * @param title The text for the expanding panels title.
 * @param actions The set of actions to add to the new panel.
 * @param titles The text titles for the actions.  The actions and titles lists must be the same
 * length.
 * @return false if the panel is not added.  True if it is added.
 */
    private boolean addSecondLevelExpandingPanel(JPanel setupPanel, String title, ArrayList actions, ArrayList titles)
    {
        if (actions.size() != titles.size())
        {
            Trace.println(79, "InitialSetupFloaterPanel: actions and titles arrays were not the same length " +
                "when creating an ExpandingPanel.");
            return false;
        }

        Action action;
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        buttonPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // add all enabled buttons to the inner panel
        for (int index = 0; index < actions.size(); index++)
        {
            action = (Action)(actions.get(index));
            if (action == null)
            {
                continue;
            }
            if (!m_AddedActions.contains(action))
            {
                m_AddedActions.add(action);
            }
            if (action.isEnabled())
            {
                HyperlinkButton newButton = new HyperlinkButton(action);
                newButton.setText((String)titles.get(index));

                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints.weightx = 0;
                gridBagConstraints.weighty = 0;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(0, 18, 6, 0);
                buttonPanel.add(newButton, gridBagConstraints);
            }
        }

        // only add the expanding panel if at least one button is enabled.
        if (buttonPanel.getComponentCount() > 0)
        {
            ExpandingPanel expandingPanel = new ExpandingPanel(this, title, buttonPanel);
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 18, 0, 0);
            setupPanel.add(expandingPanel, gridBagConstraints);

            return true;
        }

        return false;
    }


/**
 * Removes the last item from the navigation panel.  The items are removed when none of the
 * actions for the item are enabled.
 */
    private void removeLastItem(JPanel panel, boolean mainLevel)
    {
        panel.remove(panel.getComponentCount() - 1);
        if (mainLevel)
        {
            m_MainItemCount--;
        }
    }


/**
 * The ExpandingPanel works as a simple grouping widget. It changes between one of
 * two states; collapsed state shows a single label, while the expanded state shows a label
 * and an underlying panel.  A click to the label/checkbox will trigger a state change from one
 * to the other.
 */
    private static class ExpandingPanel extends JPanel implements ActionListener
    {
        private JPanel m_SubPanel;
        private JCheckBox m_CheckBox;
        private final InitialSetupFloaterPanel outerPanel;

    /**
     * Constructor which takes in a string for the labels and a JPanel
     * for the items that should initially be hidden.
     * @param panel The panel to revalidate when the state changes.
     * @param title The title of the panel.
     * @param subPanel The buttons/items to show when the panel is expanded.
     */
        public ExpandingPanel(InitialSetupFloaterPanel panel, String title, JPanel subPanel)
    {
        outerPanel = panel;
        m_SubPanel = subPanel;

        setLayout(new GridBagLayout());
        setOpaque(false);

        m_CheckBox = new JCheckBox(title);
        m_CheckBox.setSelectedIcon(Resource.getIcon(getClass(), "ICON_PANEL_EXPANDED"));
        m_CheckBox.setIcon(Resource.getIcon(getClass(), "ICON_PANEL_COLLAPSED"));
        m_CheckBox.setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(m_CheckBox, gridBagConstraints);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.weightx = 0;
        gridBagConstraints2.weighty = 0;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 18, 0, 0);
        add(m_SubPanel, gridBagConstraints2);

        m_CheckBox.setSelected(false);
        m_SubPanel.setVisible(false);
        m_CheckBox.addActionListener(this);
    }


    /**
     * If the check box is selected, set the sub-panel to be visible, else hide the sub-panel.
     * @param e Indicates the event that triggered the listener.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_CheckBox)
        {
            m_SubPanel.setVisible(m_CheckBox.isSelected());
            outerPanel.validate();
        }
    }
  }
}
