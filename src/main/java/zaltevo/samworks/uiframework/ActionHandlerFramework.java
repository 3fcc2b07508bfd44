package zaltevo.samworks.uiframework;

import zaltevo.dmv.SplashScreen;
import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.samworks.engine.FrameworkDevice;
import zaltevo.samworks.interfaces.ActionHandler;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.themeframework.GradientTopBorder;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.LocaleUtilities;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Defines a framework containing functionality needed by action handler applications that run in a themed frame. It
 * displays a splash screen and supports online help. This class is not responsible for implementing ActionHandler related
 * functionality. Subclasses are responsible for this.
 * 
 * This framework supports running in either standalone or embedded mode. Any change in behavior resulting from running in
 * different mode is defined within the appropriate methods.
 */
public abstract class ActionHandlerFramework extends ThemeFramework {
    /**
     * Constant indicating the action handler is for the application.
     */
    public static final String APPLICATION_CATEGORY = "App";
    /**
     * ActionHandlerComboBox default width.
     */
    private static final int ACTION_HANDLER_COMBOBOX_WIDTH = 200;
    /**
     * ArraySelectorPanel default size.
     */
    private static final Dimension ARRAY_SELECTOR_PANEL_DEFAULT_SIZE = new Dimension(100, 45);
    /** Path to use when loading XML files. */
    private static final String XML_FILE_PATH = "/zaltevo/samworks/gui/";
    /** Map of categories. Key is category name and value is action map for that category. */
    private Map m_Categories = new HashMap();
    /** Map of HTML files. Key is URL of HTML file and value is category name or category/subcategory pair. */
    private Map m_HtmlToCategory = new HashMap();
    /** Action handler for the application */
    private ActionHandler m_ApplicationActionHandler;
    /** Content pane for the action handler framework. */
    private JPanel m_ContentPane;
    /**
     * The current action handler whose action is executing.
     */
    private ActionHandler m_ExecutingActionHandler = null;
    /** Action handler combo box. Holds list of all action handlers registered to frame. */
    private JComboBox m_ActionHandlerComboBox;
    /** Combo box's label */
    private JLabel m_ActionHandlerComboBoxLabel;
    /** Panel to hold label and combo box and any other components. */
    private JPanel m_ArraySelectorPanel;
    /** Main panel for the themed frame. */
    private JPanel m_ActionContentPanel;
    /** Indicates whether the frame is running in standalone mode. */
    private boolean m_IsStandaloneMode = true;
    /** Initial help key */
    private String m_InitialKey;
    /** Alternate help key provided by external client */
    private String m_AlternateHelpKey;
    /** Main help set */
    private HelpSet m_MainHelpSet;
    /** Default help broker extension */
    private static final String DEFAULT_HELP_BROKER_EXTENSION = "zaltevo.shared.DefaultHelpBrokerExtension";
    /** Main help broker */
    private DefaultHelpBrokerExtension m_MainHelpBroker = null;
    /** Alternate help set provided by external client */
    private HelpSet m_AlternateHelpSet = null;
    /** Flag used to keep track of whether alternate help set added in */
    private boolean m_IsAlternateLoaded = false;
    /** Splash screen displayed during start. */
    private SplashScreen m_SplashScreen;

    /**
     * Constructor.
     * 
     * @param width
     *            Preferred frame width.
     * @param height
     *            Preferred frame height.
     * @param isStandalone
     *            Indicates whether the frame is running in standalone or embedded mode by parent frame.
     * @param applicationName
     *            Name of application.
     */
    protected ActionHandlerFramework(int width, int height, boolean isStandalone, String applicationName) {
        super(width, height, applicationName);
        m_IsStandaloneMode = isStandalone;
    }

    /**
     * Creates an action for the GUI framework using the specified parameters. Once created, derived frameworks place the
     * action. Not a valid action if it is not accepted by isActionValid.
     * 
     * @param category
     *            Category of the action. May not be null.
     * @param subcategory
     *            Subcategory of the action. May be null.
     * @param title
     *            Title of the action. May not be null.
     * @param useEmbeddedPanel
     *            Flag indicating if this action uses the embedded panel.
     * @param actionMapKey
     *            Key of action mapping to look up associate array proxy action. May not be null.
     * @param longDescription
     *            Long description of action. May not be null.
     * @param contentTitle
     *            Title to display in content pane of frame when this action is selected. May not be null.
     * @param mnemonicKey
     *            Character mnemonic key to associate the action with in a menu. Optional.
     * @param iconPath
     *            Icon of the action. May not be null.
     * @param iconPlacement
     *            Relative position of the icon and text.
     */
    public final void createAction(String category, String subcategory, String title, boolean useEmbeddedPanel,
            String actionMapKey, String longDescription, String contentTitle, String mnemonicKey, String iconPath,
            String iconPlacement) {
        // check to see if this action is valid before creating it.
        if (isActionValid(actionMapKey)) {
            FrameworkAction action = new FrameworkAction(this);
            // put values into FrameworkAction
            action.putValue("Action", actionMapKey);
            action.putValue("Category", category);
            action.putValue("Subcategory", subcategory);
            action.putValue("Name", title);
            action.putValue("LongDescription", longDescription);
            action.putValue("IconPath", iconPath);
            action.putValue("ContentTitle", contentTitle);
            // Register created action in the framework action map.
            FrameworkActionMap.putActionObject(this, actionMapKey, action);
            // Set up mnemonic.
            if (mnemonicKey != null) {
                // Get integer mnemonic.
                int mnemonic = convertToIntegerMnemonic(mnemonicKey);
                action.putValue("MnemonicKey", new Integer(mnemonic));
            }
            action.putValue("Embedded", useEmbeddedPanel);
            action.putValue("IconPlacement", iconPlacement);
            putCategoryObjectInMap(category, subcategory, action);
            ActionHandler actionHandler = getSelectedActionHandler();
            action.setEnabled(isActionEnabled(action, actionHandler));
            // Have derived framework classes actually create the action.
            createValidAction(category, subcategory, action);
        } else {
            if (Trace.isTracing(54)) {
                Trace.println(54, "The action " + actionMapKey + " in category " + category
                        + " is not a valid action");
            }
        }
    }

    /**
     * Creates an action category by mapping its HTML file to the category name.
     */
    public void createActionCategory(String name, String iconPath, String htmlPath, String description, boolean showSubcategories,
            String appearance) {
        m_HtmlToCategory.put(getClass().getResource(htmlPath), name);
    }

    /**
     * Creates an action category by mapping its HTML file to the category name.
     */
    public void createActionCategory(String name, String selectedIconPath, String unselectedIconPath, String htmlPath,
            String description, boolean showSubcategories, String appearance) {
        m_HtmlToCategory.put(getClass().getResource(htmlPath), name);
    }

    /**
     * Creates an action divider for the GUI framework using the specified parameters.
     * 
     * @param category
     *            Category of the dividers. May not be null.
     * @param subcategory
     *            Subcategory of the dividers. May be null.
     * @param htmlPath
     *            HTML code with which to initialize divider. May not be null.
     */
    public void createActionDivider(String category, String subcategory, String htmlPath) {
        // Get html content.
        String htmlContent = htmlPath;
        putCategoryObjectInMap(category, subcategory, htmlContent);
    }

    /**
     * Empty method for action handler category; derived classes may override it.
     */
    public void createActionHandlerCategory() {
    }

    /**
     * Sets up the action handler selector label and combo box in the array selector panel.
     */
    public void createActionHandlerSelector(String text, Character mnemonic) {
        // Set label correct before adding any elements.
        m_ActionHandlerComboBoxLabel.setText(text);
        if (mnemonic != null) {
            m_ActionHandlerComboBoxLabel.setDisplayedMnemonic(mnemonic.charValue());
        }
        m_ArraySelectorPanel.add(m_ActionHandlerComboBoxLabel);
        m_ArraySelectorPanel.add(Box.createHorizontalStrut(6));
        m_ArraySelectorPanel.add(m_ActionHandlerComboBox);
    }

    /**
     * Abstract method for creating the action handler status.
     */
    public abstract void createActionHandlerStatus(String htmlPath);

    /**
     * Creates an action subcategory using the specified parameters.
     */
    public void createActionSubcategory(String category, String subcategory, String htmlPath, String iconPath,
            String iconPlacement, String longDescription) {
        String htmlContent = MessageFormat.format(Resource.getString("SUBCATEGORY_HTML_TEMPLATE"), iconPath, iconPlacement,
                htmlPath.substring(htmlPath.lastIndexOf('/') + 1), subcategory, longDescription);
        putCategoryObjectInMap(category, subcategory, htmlContent);
        Pair pair = new Pair(category, subcategory);
        m_HtmlToCategory.put(getClass().getResource(htmlPath), pair);
    }

    /**
     * Method for adding given action to add menu.
     * 
     * @param action
     *            Key of action mapping to look up add menu action.
     */
    public abstract void createAddAction(String action);

    /**
     * Creates a separator.
     */
    public abstract void createSeparator(boolean show, int width);

    /**
     * Creates a spacer.
     */
    public abstract void createSpacer();

    /**
     * @see javax.swing.RootPaneContainer#getContentPane()
     */
    public Container getContentPane() {
        return m_ContentPane == null ? super.getContentPane() : m_ContentPane;
    }

    /**
     * Gets the model data for the action handler combo box for the current action handler model. Needed by sub classes.
     * 
     * @return <code>ComboBoxModel</code> containing the current action handler model data.
     */
    public ComboBoxModel getActionHandlerModel() {
        return m_ActionHandlerComboBox.getModel();
    }

    /**
     * @see zaltevo.shared.themeframework.ThemeFramework#applyTheme()
     */
    protected void applyTheme() {
        // Calculate margin based on left offset.
        Insets margin = new Insets(0, ((Integer) UIManager.get("framework.leftOffset")).intValue(), 0, 0);
        if (isStandaloneMode()) {
            m_ArraySelectorPanel.setBackground(UIManager.getColor("selector.bkgColor"));
            m_ArraySelectorPanel.setForeground(UIManager.getColor("selector.textColor"));
        } else {
            m_ArraySelectorPanel.setBackground(UIManager.getColor("header.color"));
            m_ArraySelectorPanel.setForeground(UIManager.getColor("header.textColor"));
        }
        m_ArraySelectorPanel.setBorder(new EmptyBorder(margin));
        m_ActionContentPanel.setBackground(UIManager.getColor("tabpane.bkgColor"));
        m_ActionContentPanel.setBorder(new GradientTopBorder(UIManager.getColor("tabpane.borderStartColor"),
                UIManager.getColor("tabpane.borderEndColor"), UIManager.getInt("tabpane.borderHeight")));
    }

    /**
     * Cancels any currently executing actions.
     * 
     * @param remove
     *            Indicates if the embedded panel should be removed from the frame. True indicates remove, otherwise false.
     */
    protected void cancelExecutingActions(boolean remove) {
        if (m_ExecutingActionHandler != null) {
            if (remove) {
                // Cancel currently executing action with old action handler.
                m_ExecutingActionHandler.cancelAction();
                // Remove the current embedded panel.
                showEmbeddedPanel(false);
            }
            setExecutingActionHandler(null);
        }
    }

    /**
     * Checks to see if the executing action handler is contained in combo box.
     * 
     * @return True if executing action handler is contained in combo box, otherwise false.
     */
    protected boolean containsExecutingActionHandler() {
        return (m_ExecutingActionHandler != null && ((ActionHandlerListDataModel) m_ActionHandlerComboBox.getModel())
                .contains(m_ExecutingActionHandler));
    }

    /**
     * Creates the valid action in the derived framework.
     * 
     * @param category
     *            Category of action.
     * @param subcategory
     *            Name of subcategory that action belongs to if exists. Null if no subcategory.
     * @param action
     *            Action.
     */
    protected abstract void createValidAction(String category, String subcategory, FrameworkAction action);

    /**
     * Performs the specified action using the passed in key.
     * 
     * @param key
     *            Key to look up action in action map. May not be null.
     */
    protected void doAction(String key) {
        // Look up action.
        FrameworkAction action = (FrameworkAction) findCategoryObjectInMap(key);
        if (action == null) {
            // Look up without sub-directories.
            int index = key.lastIndexOf(File.separatorChar);
            if (index == -1 && File.separatorChar != '/') {
                index = key.lastIndexOf('/');
            }
            if (index != -1) {
                key = key.substring(index + 1);
                action = (FrameworkAction) findCategoryObjectInMap(key);
            }
        }
        if (action != null) {
            // Perform action to serve requested key.
            doAction(action);
        } else {
            Trace.println(79, "The action, " + key + ", is not a valid action");
        }
    }

    /**
     * Performs the specified action.
     * 
     * @param action
     *            FrameworkAction to perform. May not be null.
     */
    protected void doAction(FrameworkAction action) {
        // Determine which action handler is invoked for this action.
        ActionHandler actionHandler = null;
        // First see if this is an application action.
        if (m_ApplicationActionHandler != null
                && m_ApplicationActionHandler.isActionSupported((String) action.getValue("Action"))) {
            actionHandler = m_ApplicationActionHandler;
        } else {
            // This is not an application action.
            actionHandler = getSelectedActionHandler();
        }
        if (actionHandler != null) {
            // Check if we should cancel an executing action.
            if (actionHandler.doesActionCancel((String) action.getValue("Action"))) {
                cancelExecutingActions(false);
            }
            Boolean usesEmbeddedPanel = (Boolean) action.getValue("Embedded");
            if (usesEmbeddedPanel != null && usesEmbeddedPanel.booleanValue()) {
                EmbeddedPanel embeddedPanel = getEmbeddedPanel();
                boolean executed = actionHandler.doAction((String) action.getValue("Action"), embeddedPanel, this);
                if (executed) {
                    showEmbeddedPanel(true);
                    // Initialize embedded panel.
                    embeddedPanel.setActionName((String) action.getValue("ContentTitle"));
                    embeddedPanel.setActionNameIcon((String) action.getValue("IconPath"));
                    embeddedPanel.setHelpBroker(getHelpBroker());
                    // Set the action handler that is currently executing.
                    setExecutingActionHandler(actionHandler);
                }
            } else {
                // Check if we should cancel an executing action.
                if (actionHandler.doesActionCancel((String) action.getValue("Action"))) {
                    showEmbeddedPanel(false);
                }
                // Do the action.
                actionHandler.doAction((String) action.getValue("Action"), this);
            }
        } else {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Action, \"" + action
                        + "\" could not be run, because no action handler is selected but the action is enabled.");
            }
            // Update supported actions to disable this action since we have no action handler to support it.
            updateSupportedActions(false);
        }
    }

    /**
     * Returns the help broker.
     * 
     * @return DefaultHelpBrokerExtension representing the help broker.
     */
    protected DefaultHelpBrokerExtension getHelpBroker() {
        return m_MainHelpBroker;
    }

    /**
     * Get frame's map of categories.
     * 
     * @return Map of categories with category name as key and map of actions for that category as the value.
     */
    protected Map getCategories() {
        return m_Categories;
    }

    /**
     * Returns the action handler for the application.
     * 
     * @return ActionHandler representing the action handler for the application.
     */
    protected ActionHandler getApplicationActionHandler() {
        return m_ApplicationActionHandler;
    }

    /**
     * Gets the panel to hold the label and combo box.
     * 
     * @return JPanel containing the panel.
     */
    protected JPanel getArraySelectorPanel() {
        return m_ArraySelectorPanel;
    }

    /**
     * Gets the embedded panel. Abstract because panel changes based on implementation.
     * 
     * @return <code>EmbeddedPanel</code> containing the required information.
     */
    protected abstract EmbeddedPanel getEmbeddedPanel();

    /**
     * Returns the instance of the action handler whose action is currently executing.
     * 
     * @return The <code>ActionHandler</code> whose action is currently executing.
     */
    protected ActionHandler getExecutingActionHandler() {
        return m_ExecutingActionHandler;
    }

    /**
     * Returns the instance of the action handler currently selected.
     * 
     * @return ActionHandler currently selected.
     */
    protected ActionHandler getSelectedActionHandler() {
        return (ActionHandler) m_ActionHandlerComboBox.getSelectedItem();
    }

    /**
     * Returns the map of HTML files for top-level categories and subcategories.
     * 
     * @return Map of HTML files. Key is URL of HTML file and value is category name.
     */
    protected Map getHtmlToCategory() {
        return m_HtmlToCategory;
    }

    /**
     * Gets URL for subcategory's HTML file. Null if category or subcategory cannot be found or if there is no HTML file for
     * subcategory.
     * 
     * @param subcategoryName
     *            Subcategory's name.
     * @return URL of HTML file for subcategory.
     */
    protected URL getBreadCrumbURL(String subcategoryName) {
        // Look through HTML codes and find subcategory.
        Set htmls = m_HtmlToCategory.entrySet();
        Iterator iter = htmls.iterator();
        while (iter.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            Object mapValue = mapEntry.getValue();
            if (mapValue instanceof Pair && ((Pair) mapValue).getSubcategory().equalsIgnoreCase(subcategoryName)) {
                return (URL) mapEntry.getKey();
            } else if (mapValue instanceof String && ((String) mapValue).equalsIgnoreCase(subcategoryName)) {
                return (URL) mapEntry.getKey();
            }
        }
        // No URL was found.
        return null;
    }

    /**
     * Initializes frame components.
     * 
     * @param helpSetName
     *            Help set to initialize
     * @param helpKey
     *            Key of help to show.
     */
    protected void initializeGUI(String helpSetName, String helpKey) {
        // Initialize help.
        initHelp(helpSetName, helpKey);
        // Initialize components.
        initComponents();
        // Make action handler combo box label bold.
        String currentFontName = m_ActionHandlerComboBoxLabel.getFont().getName();
        int currentFontSize = m_ActionHandlerComboBoxLabel.getFont().getSize();
        m_ActionHandlerComboBoxLabel.setFont(new Font(currentFontName, Font.BOLD, currentFontSize));
        // Set array selector panel default size.
        m_ArraySelectorPanel.setMinimumSize(ARRAY_SELECTOR_PANEL_DEFAULT_SIZE);
        m_ArraySelectorPanel.setPreferredSize(ARRAY_SELECTOR_PANEL_DEFAULT_SIZE);
        // Main content panel holds central content.
        m_ContentPane = m_ActionContentPanel;
        // Initialize the application action handler.
        m_ApplicationActionHandler = new ApplicationActionHandler(this);
        // Add window closing listener.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                exit();
            }
        });
    }

    /**
     * Indicates whether the action for the key looked up is enabled for the current action handler.
     * 
     * @param action
     *            Action.
     * @param actionHandler
     *            Action handler.
     * 
     * @return True if action is enabled for the action handler, otherwise false.
     */
    protected boolean isActionEnabled(FrameworkAction action, ActionHandler actionHandler) {
        boolean enabled = false;
        // Get action key.
        String key = (String) action.getValue("Action");
        // Get category name.
        String category = (String) action.getValue("Category");
        // Check if this is an application action.
        if (category.equals(APPLICATION_CATEGORY) && m_ApplicationActionHandler != null) {
            enabled = m_ApplicationActionHandler.isActionSupported(key);
        }
        // Check if action is enabled for the current action handler only if action not enabled yet.
        if (!enabled) {
            enabled = (actionHandler != null && actionHandler.isActionSupported(key));
        }
        return enabled;
    }

    /**
     * Iterates through actions or any other objects under a subcategory and returns whether any actions are enabled.
     * 
     * @param map
     *            Map for subcategory. Key is hex of object's hashcode and value is the object.
     * 
     * @return True if any of the objects for the subcategory are enabled, otherwise false.
     */
    protected boolean isSubcategoryValid(Map map) {
        // Iterate through subcategory objects and look for an enabled action.
        Iterator iter = map.values().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof FrameworkAction) {
                FrameworkAction action = (FrameworkAction) obj;
                ActionHandler ah = getSelectedActionHandler();
                boolean enabled = isActionEnabled(action, ah);
                if (enabled) {
                    // Subcategory is valid because we found an enabled action.
                    return true;
                }
            }
        }
        // No enabled actions.
        return false;
    }

    /**
     * Iterates through actions or any other objects under one divider and returns whether any actions are enabled.
     * 
     * @param map
     *            Map for one divider. Key is hex of object's hashcode and value is the object.
     * 
     * @return True if any of the objects under the divider are enabled, otherwise false.
     */
    protected boolean isActionDividerValid(Map map) {
        // Iterate through objects under the divider and look for something enabled.
        Iterator iter = map.values().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof FrameworkAction) {
                FrameworkAction action = (FrameworkAction) obj;
                ActionHandler ah = getSelectedActionHandler();
                boolean enabled = isActionEnabled(action, ah);
                if (enabled) {
                    // One divider is valid because we found an enabled action.
                    return true;
                }
            } else if (obj instanceof Map) {
                Map subcategoryMap = (Map) obj;
                // Evaluate the subcategory for whether it is valid.
                if (isSubcategoryValid(subcategoryMap)) {
                    // One divider is valid because we found an enabled subcategory.
                    return true;
                }
            }
        }
        // No enabled actions or subcategories.
        return false;
    }

    /**
     * Verifies whether action is supported by action handler. Abstract since various frameworks have their own implementation.
     * 
     * @param actionKey
     *            Key of action mapping to look up associated action.
     * 
     * @return True if action is valid, otherwise false.
     */
    protected abstract boolean isActionValid(String actionKey);

    /**
     * Abstract method indicates if embedded panel is visible.
     * 
     * @return True if visible, otherwise false.
     */
    protected abstract boolean isEmbeddedPanelShowing();

    /**
     * Loads XML data of a particular type using the content handler.
     * 
     * @param dataPath
     *            Path of file that is being loaded.
     * @param handler
     *            Content handler to handle type of data being loaded.
     */
    protected void loadActionData(String dataPath, ContentHandler handler) {
        // Get location of file.
        String filePath = LocaleUtilities.createLocalizedURL(dataPath, null, XML_FILE_PATH).toString();

        // Create XMLDataFile object to load data.
        XMLDataFile xmlData = new XMLDataFile(filePath);

        try {
            // Load XML data.
            xmlData.loadData(handler);
            // Allow application to be informed that XML data was loaded.
            loadActionDataFinished();
        } catch (IOException ex) {
            Trace.println(79, "XML loading - Error reading the XML data file.");
            Trace.printStackTrace(79, ex);
        } catch (SAXException ex) {
            Trace.println(79, "XML loading - Error loading the XML data.");
            Trace.printStackTrace(79, ex);
        }
    }

    /**
     * This is called after all action XML data has been loaded. Derived classes can implement this method to do actions when
     * the data has been fully loaded.
     */
    protected void loadActionDataFinished() {
    }

    /**
     * Derived classes can implement this to be notified when the selected action handler changes.
     */
    protected void selectedActionHandlerChanged() {
    }

    /**
     * Sets the model for the action handler combo box.
     * 
     * @param model
     *            Model holding the combo box data.
     */
    protected void setActionHandlerModel(ComboBoxModel model) {
        if (m_ActionHandlerComboBox != null) {
            m_ActionHandlerComboBox.setModel(model);
        }
    }

    /**
     * Sets the renderer for the action handler combo box.
     * 
     * @param renderer
     *            Renderer
     */
    protected void setActionHandlerRenderer(ListCellRenderer renderer) {
        if (m_ActionHandlerComboBox != null) {
            m_ActionHandlerComboBox.setRenderer(renderer);
        }
    }

    /**
     * Sets the application action handler of this frame.
     * 
     * @param actionHandler
     *            Application's action handler. May not be null.
     */
    protected final void setApplicationActionHandler(ActionHandler actionHandler) {
        this.m_ApplicationActionHandler = actionHandler;
    }

    /**
     * Sets the action handler currently selected.
     * 
     * @param selectedActionHandler
     *            Currently selected ActionHandler. May not be null.
     */
    protected void setSelectedActionHandler(ActionHandler selectedActionHandler) {
        m_ActionHandlerComboBox.setSelectedItem(selectedActionHandler);
    }

    /**
     * Sets the panel to hold the label and combo box.
     * 
     * @param panel
     *            Panel to hold combo box.
     */
    protected void setArraySelectorPanel(JPanel panel) {
        this.m_ArraySelectorPanel = panel;
    }

    /**
     * Sets the instance of the action handler whose action is currently executing.
     * 
     * @param executingActionHandler
     *            The <code>ActionHandler</code> whose action is currently executing.
     */
    protected void setExecutingActionHandler(ActionHandler executingActionHandler) {
        this.m_ExecutingActionHandler = executingActionHandler;
    }

    /**
     * Displays or hides the embedded panel.
     * 
     * @param show
     *            True to show the embedded panel, false to hide it.
     */
    protected abstract void showEmbeddedPanel(boolean show);

    /**
     * Notifies derived classes that the supported actions for an action handler may have changed.
     * 
     * @param category
     *            Category name of actions that were updated.
     * @param subcategory
     *            Subcategory name of actions that were updated.
     * @param actionMap
     *            Map of actions to enable/disable.
     */
    protected abstract void supportedActionsChanged(String category, String subcategory, Map actionMap);

    /**
     * Indicates to the derived class that the enabled status of various actions should be updated based on a new action
     * handler being selected or some other change to the current action handler.
     * 
     * @param force
     *            Fires supported actions changed if set to true.
     */
    protected void updateSupportedActions(boolean force) {
        // Get main category iterator.
        Iterator iter = m_Categories.entrySet().iterator();
        boolean updated = force;
        Map temp = new LinkedHashMap();
        Map work = new LinkedHashMap();
        while (iter.hasNext()) {
            temp.clear();
            work.clear();
            Map.Entry me = (Map.Entry) iter.next();
            // Iterate through subcategories.
            Iterator iter2 = ((Map) me.getValue()).entrySet().iterator();
            while (iter2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iter2.next();
                processCategoryEntry((String) me.getKey(), me2, temp, work, true, updated);
            }
            if (temp.size() > 0) {
                Iterator oneDivider = temp.entrySet().iterator();
                if (isActionDividerValid(temp)) {
                    if (oneDivider.hasNext()) {
                        Map.Entry divider = (Map.Entry) oneDivider.next();
                        work.put(divider.getKey(), divider.getValue());
                    }
                } else if (oneDivider.hasNext()) {
                    // Skip the first entry since it should be the divider.
                    oneDivider.next();
                }
                // Add remaining entries for the divider.
                while (oneDivider.hasNext()) {
                    Map.Entry divider = (Map.Entry) oneDivider.next();
                    work.put(divider.getKey(), divider.getValue());
                }
            }
            // If some category has changed size then update.
            if (((Map) me.getValue()).size() != work.size()) {
                updated = true;
            }
            updateCategoryActions((String) me.getKey(), null, work, updated);
        }
    }

    /**
     * Indicates to the derived class that the enabled status of various actions in a single category/subcategory should be
     * updated based on a new action handler being selected or some other change to the current action handler. If a
     * subcategory is specified, only the actions for that subcategory are updated. If a subcategory is not specified, actions
     * for the entire category are affected.
     * 
     * @param category
     *            Category containing actions that need updating.
     * @param subcategory
     *            Subcategory containing actions that need updating.
     * @param force
     *            Indicates whether update should be performed. If there are no actions for the given category, this flag is
     *            ignored.
     */
    protected void updateCategoryActions(String category, String subcategory, boolean force) {
        Map categoryMap = (Map) m_Categories.get(category);
        Map temp = new LinkedHashMap();
        Object key = null;
        if (categoryMap != null) {
            if (subcategory != null) {
                Map subcategoryMap = (Map) categoryMap.get(subcategory);
                // Only update actions if there exists a valid subcategory to update.
                if (isSubcategoryValid(subcategoryMap)) {
                    // Copy map to prevent ConcurrentModificationException during the iteration.
                    Map workMap = new LinkedHashMap(subcategoryMap);
                    // Keep reference to HTML code.
                    Iterator htmlOnlyIter = workMap.entrySet().iterator();
                    if (htmlOnlyIter.hasNext()) {
                        Map.Entry me = (Map.Entry) htmlOnlyIter.next();
                        key = me.getKey();
                    }
                    if (key != null) {
                        workMap.remove(key);
                    }
                    // Update one subcategory.
                    updateCategoryActions(category, subcategory, workMap, force);
                }
            } else {
                Map work = new LinkedHashMap();
                Iterator iter2 = categoryMap.entrySet().iterator();
                while (iter2.hasNext()) {
                    Map.Entry me2 = (Map.Entry) iter2.next();
                    processCategoryEntry(category, me2, temp, work, false, force);
                }
                // Validate last divider.
                if (temp.size() > 0) {
                    Iterator oneDivider = temp.entrySet().iterator();
                    if (isActionDividerValid(temp)) {
                        if (oneDivider.hasNext()) {
                            Map.Entry divider = (Map.Entry) oneDivider.next();
                            work.put(divider.getKey(), divider.getValue());
                        }
                    } else if (oneDivider.hasNext()) {
                        // Skip the first entry since it should be the divider.
                        oneDivider.next();
                    }
                    // Add remaining entries for the divider.
                    while (oneDivider.hasNext()) {
                        Map.Entry divider = (Map.Entry) oneDivider.next();
                        work.put(divider.getKey(), divider.getValue());
                    }
                }
                // If the category has changed size, then update.
                if (categoryMap.size() != work.size()) {
                    force = true;
                }
                // Update one category.
                updateCategoryActions(category, null, work, force);
            }
        }
    }

    /**
     * Adds an item listener to the action handler combo box.
     */
    protected void addItemListenerToActionHandlerComboBox() {
        m_ActionHandlerComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    selectedActionHandlerChanged();
                }
            }
        });
    }

    /**
     * Initializes help for the application.
     * 
     * @param helpSetPath
     *            Name of the application's help set.
     * @param initialKey
     *            Initial help key.
     */
    protected final void initHelp(String helpSetPath, String initialKey) {
        // Keep track of initial key.
        m_InitialKey = initialKey;
        try {
            ClassLoader cl = ActionHandlerFramework.class.getClassLoader();
            URL url = HelpSet.findHelpSet(cl, helpSetPath);
            if (Trace.isTracing(54)) {
                Trace.println(54, "Framework - URL for help set = " + url);
            }
            // Exit if url is null so we don't throw NullPointerException.
            if (url == null) {
                throw (new HelpSetException("Help files corrupt or missing."));
            }
            // Create the main help set.
            m_MainHelpSet = new HelpSet(cl, url);
            // Establish framework help broker as extension to default help broker.
            m_MainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", DEFAULT_HELP_BROKER_EXTENSION);
            // Set the helpbroker to use our class loader.
            m_MainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", cl);
            m_MainHelpBroker = (DefaultHelpBrokerExtension) m_MainHelpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon(this.getClass(), "ICON_SIMPLICITY_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
            // Enable help.
            m_MainHelpBroker.enableHelpKey(getRootPane(), m_InitialKey, null);
        } catch (HelpSetException ex) {
            Trace.println(79, "Framework - caught HelpSetException getting help set");
            Trace.printStackTrace(79, ex);
            hideSplashScreen();
            new MessageBox(JOptionPane.getFrameForComponent(this), Resource.getString("TITLE_HELPSET_EXCEPTION"), Resource
                    .getString("MESSAGE_HELPSET_EXCEPTION"), 2, 4, 10).setVisible(true);
        }
    }

    /**
     * Displays help.
     * 
     * @param helpID
     *            ID of help to display.
     */
    public void help(String helpID) {
        if (helpID != null) {
            // If there is an alternate help set then show its key instead.
            if (m_IsAlternateLoaded) {
                getHelpBroker().setCurrentID(m_AlternateHelpKey);
            } else {
                getHelpBroker().setCurrentID(helpID);
            }
        }
        getHelpBroker().setDisplayed(true);
    }

    /**
     * Shows the splash screen.
     */
    protected final void showSplashScreen() {
        try {
            // Display splash screen.
            m_SplashScreen = new SplashScreen(this);
            m_SplashScreen.display();
        } catch (Exception e) {
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * Hides the splash screen.
     */
    protected void hideSplashScreen() {
        if (m_SplashScreen != null) {
            if (m_SplashScreen.isVisible()) {
                m_SplashScreen.setVisible(false);
                m_SplashScreen.dispose();
            }
        }
        m_SplashScreen = null;
    }

    /**
     * Adds alternate help set to main help set.
     * 
     * @param newHelpSet
     *            Alternate help set.
     * @param helpKey
     *            Initial help key to use when alternate set is shown.
     */
    protected final void useHelpSet(HelpSet newHelpSet, String helpKey) {
        // Keep track of alternate help key.
        m_AlternateHelpKey = helpKey;
        // Add in alternate help if it is different from the ones we are currently using.
        if (m_AlternateHelpSet != newHelpSet && m_MainHelpSet != newHelpSet) {
            // Unload old alternate set.
            if (m_AlternateHelpSet != null) {
                m_MainHelpSet.remove(m_AlternateHelpSet);
                m_IsAlternateLoaded = false;
            }
            // Load in new alternate set.
            m_AlternateHelpSet = newHelpSet;
            if (newHelpSet != null) {
                m_MainHelpSet.add(m_AlternateHelpSet);
                m_IsAlternateLoaded = true;
            }
            if (m_MainHelpBroker != null) {
                // First 'reset' help broker to use the initial help key.
                if (m_IsAlternateLoaded) {
                    m_MainHelpBroker.setCurrentID(m_InitialKey);
                    m_MainHelpBroker.setCurrentID(m_AlternateHelpKey);
                } else {
                    m_MainHelpBroker.setCurrentID(m_InitialKey);
                }
            }
        }
    }

    /**
     * Class used to hold pairing between category and subcategory. Used by the HTML code map to map an HTML file to its
     * category and subcategory.
     */
    protected class Pair {
        /** Category */
        private String mi_Category;
        /** Subcategory */
        private String mi_Subcategory;

        /**
         * Constructor.
         * 
         * @param category
         *            Category
         * @param subcategory
         *            Subcategory
         */
        protected Pair(String category, String subcategory) {
            mi_Category = category;
            mi_Subcategory = subcategory;
        }

        /**
         * Get category.
         * 
         * @return Category name.
         */
        public String getCategory() {
            return mi_Category;
        }

        /**
         * Get subcategory.
         * 
         * @return Subcategory name.
         */
        public String getSubcategory() {
            return mi_Subcategory;
        }
    }

    /**
     * Processes a single entry in one of the category maps and updates the category's sub-maps accordingly depending on
     * whether the map entry should be copied or stored for further processing.
     * 
     * @param category
     *            Name of current category.
     * @param entry
     *            Current entry in map.
     * @param dividerMap
     *            Current divider map.
     * @param workMap
     *            Working divider map that holds valid actions.
     * @param processSubcategories
     *            Flag to indicate if subcategories should be processed.
     * @param force
     *            Fires supported actions changed if set to true.
     */
    private void processCategoryEntry(String category, Map.Entry entry, Map dividerMap, Map workMap,
            boolean processSubcategories, boolean force) {
        Object key = null;
        if (entry.getValue() instanceof String) {
            if (dividerMap.isEmpty()) {
                // If this is the first divider, no need to validate.
                dividerMap.put(entry.getKey(), entry.getValue());
            } else {
                Iterator oneDivider = dividerMap.entrySet().iterator();
                // Validate whether the inner actions and subcategories are valid.
                if (isActionDividerValid(dividerMap)) {
                    if (oneDivider.hasNext()) {
                        Map.Entry divider = (Map.Entry) oneDivider.next();
                        workMap.put(divider.getKey(), divider.getValue());
                    }
                } else if (oneDivider.hasNext()) {
                    // Skip the first entry since it should be the divider.
                    oneDivider.next();
                }
                // Add the processed entries for the divider.
                while (oneDivider.hasNext()) {
                    Map.Entry divider = (Map.Entry) oneDivider.next();
                    workMap.put(divider.getKey(), divider.getValue());
                }
                dividerMap.clear();
                dividerMap.put(entry.getKey(), entry.getValue());
            }
        } else {
            if (entry.getValue() instanceof FrameworkAction) {
                dividerMap.put(entry.getKey(), entry.getValue());
            } else {
                if (entry.getValue() instanceof Map) {
                    dividerMap.put(entry.getKey(), entry.getValue());
                    // Only process subcategory if we are processing subcategories and if subcategory is valid.
                    if (processSubcategories && isSubcategoryValid((Map) entry.getValue())) {
                        Map workMap2 = new LinkedHashMap((Map) entry.getValue());
                        // Keep reference to HTML code.
                        Iterator i = workMap2.entrySet().iterator();
                        if (i.hasNext()) {
                            Map.Entry e = (Map.Entry) i.next();
                            key = e.getKey();
                        }
                        if (key != null) {
                            workMap2.remove(key);
                        }
                        // Update one subcategory.
                        updateCategoryActions(category, (String) entry.getKey(), workMap2, force);
                    }
                }
            }
        }
    }

    /**
     * Converts mnemonic key represented as a string to an integer that Swing API recognizes.
     * 
     * @param mnemonicKey
     *            String mnemonic key.
     * 
     * @return Integer representing mnemonic key.
     */
    private int convertToIntegerMnemonic(String mnemonicKey) {
        // Get just the first character.
        int m_Index = mnemonicKey.charAt(0);
        // Check and see whether character is lower case and if so uppercase it.
        if (m_Index >= 97 && m_Index <= 122) {
            m_Index = m_Index - (97 - 65);
        }
        return m_Index;
    }

    /**
     * Finds the action specified by 'key' in the framework's category maps.
     * 
     * @param key
     *            Key of action.
     * 
     * @return Action found, otherwise null if not found.
     */
    private Action findCategoryObjectInMap(String key) {
        // Look through each category's first level, and then its subcategory maps.
        Iterator categories = m_Categories.values().iterator();
        while (categories.hasNext()) {
            Map categoryMap = (Map) categories.next();
            Action action = (Action) categoryMap.get(key);
            if (action != null) {
                return action;
            } else {
                // Look through each subcategory.
                Iterator iter2 = categoryMap.values().iterator();
                while (iter2.hasNext()) {
                    Object obj = iter2.next();
                    if (obj instanceof Map) {
                        Map dividerMap = (Map) obj;
                        action = (Action) dividerMap.get(key);
                        if (action != null) {
                            return action;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Initializes the components associated with this panel.
     */
    private void initComponents() {
        m_ActionHandlerComboBox = new JComboBox<ActionHandler>();
        m_ActionHandlerComboBoxLabel = new JLabel();
        m_ArraySelectorPanel = new JPanel();
        m_ActionContentPanel = new JPanel();

        // Set the combo box width.
        m_ActionHandlerComboBox.setPreferredSize(new Dimension(ACTION_HANDLER_COMBOBOX_WIDTH, m_ActionHandlerComboBox
                .getPreferredSize().height));
        m_ActionHandlerComboBox.setMaximumSize(m_ActionHandlerComboBox.getPreferredSize());
        // Set label to associate with it.
        m_ActionHandlerComboBoxLabel.setLabelFor(m_ActionHandlerComboBox);
        // Create main panel.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        // Build array selector panel.
        m_ArraySelectorPanel.setLayout(new BoxLayout(m_ArraySelectorPanel, BoxLayout.X_AXIS));
        mainPanel.add(m_ArraySelectorPanel, BorderLayout.NORTH);
        // Add action content panel to main panel.
        m_ActionContentPanel.setLayout(new BorderLayout());
        mainPanel.add(m_ActionContentPanel, BorderLayout.CENTER);
        super.getContentPane().add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * Adds given object to framework's map of objects with additional indexing for category and subcategory.
     * 
     * @param category
     *            Category of added object.
     * @param subcategory
     *            Name of subcategory that object belongs to if exists, otherwise null.
     * @param object
     *            The object being added.
     */
    private void putCategoryObjectInMap(String category, String subcategory, Object object) {
        Map categoryMap = null;
        Map subcategoryMap = null;
        // Get map for category.
        categoryMap = (Map) m_Categories.get(category);
        // If the category map does not exist then create it and store in category map.
        if (categoryMap == null) {
            categoryMap = new LinkedHashMap();
            m_Categories.put(category, categoryMap);
        }
        // If subcategory does not exist then no need to index it any further.
        if (subcategory == null) {
            // Store object in category map
            categoryMap.put(Integer.toHexString(object.hashCode()), object);
        } else {
            // Get map for subcategory from category map.
            subcategoryMap = (Map) categoryMap.get(subcategory);
            // If the subcategory map does not exist then create it and store in category map.
            if (subcategoryMap == null) {
                subcategoryMap = new LinkedHashMap();
                categoryMap.put(subcategory, subcategoryMap);
            }
            // Store object in subcategory map
            subcategoryMap.put(Integer.toHexString(object.hashCode()), object);
        }
    }

    /**
     * Updates the supported actions for a category or a subcategory and informs derived classes if status changes.
     * 
     * @param category
     *            Category being updated.
     * @param subcategory
     *            Subcategory being updated.
     * @param map
     *            Map of category or subcategory.
     * @param force
     *            Fires supported actions changed if set to true.
     */
    private void updateCategoryActions(String category, String subcategory, Map map, boolean force) {
        boolean enabled = false;
        boolean notify = false;
        // Copy map to prevent ConcurrentModificationException which occurs when items are removed from the map during the
        // iteration.
        Map workMap = new LinkedHashMap(map);
        Collection actions = workMap.values();
        Iterator iter = actions.iterator();
        // Get current action handler to use when processing all of the actions for this category.
        FrameworkDevice ah = (FrameworkDevice) getSelectedActionHandler();
        // Update required action enabled states for this category.
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof FrameworkAction) {
                FrameworkAction action = (FrameworkAction) obj;
                enabled = isActionEnabled(action, ah);
                // If the enabled status changed then update action enabled status and set flag indicating map changed.
                if (enabled != action.isEnabled()) {
                    action.setEnabled(enabled);
                    notify = true;
                }
            }
            if (obj instanceof Map) {
                // A subcategory always triggers notification.
                notify = true;
                if (!isSubcategoryValid((Map) obj)) {
                    // If this subcategory is not valid then it should not be displayed so remove it from map of subcategories.
                    iter.remove();
                }
            }
        }
        if (force || notify) {
            // Inform derived classes since something has changed.
            supportedActionsChanged(category, subcategory, workMap);
        }
    }

    /**
     * Shuts down help as long as it is in use.
     */
    protected void shutdownHelp() {
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
        }
    }

    /**
     * Exits the action handler framework.
     */
    public void exit() {
        try {
            // Close out the splash screen in case it is still open.
            hideSplashScreen();
            // Shutdown the help broker.
            shutdownHelp();
        } catch (Exception e) {
            Trace.println(79, Level.WARNING, "ActionHandlerFrameWorks- caught exception" + e);
        } finally {
            dispose();
        }
    }

    /**
     * Indicates whether running in standalone mode.
     * 
     * @return True if in standalone mode, otherwise false.
     */
    public boolean isStandaloneMode() {
        return m_IsStandaloneMode;
    }
}
