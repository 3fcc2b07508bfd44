package zaltevo.samworks.gui;

import zaltevo.dmv.InheritSystemThemeDialogPanel;
import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.samworks.engine.FrameworkEngine;
import zaltevo.samworks.engine.FrameworkEngineException;
import zaltevo.samworks.interfaces.ActionHandler;
import zaltevo.samworks.interfaces.StatusActionHandler;
import zaltevo.samworks.uiframework.ActionHandlerFramework;
import zaltevo.samworks.uiframework.ActionHandlerListDataModel;
import zaltevo.samworks.uiframework.ActionHandlerRenderer;
import zaltevo.samworks.uiframework.FrameworkAction;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.NonVersionedManagementWindow;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.shared.ApplicationLock;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.FocusHighlightBorder;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.LocaleUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SamSourceProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleText;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.basic.BasicSeparatorUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

@SuppressWarnings("serial")
public class SimplicityFramework
    extends ActionHandlerFramework
    implements ListDataListener,
        NonVersionedManagementWindow,
        SamSourceProvider
{
    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------

    protected static final String END_ACTION_COMMENT = " end actions ";

    /** String used in HTML templates for indicating start of insertion location. */
    protected static final String START_ACTION_COMMENT = " start actions ";

    private static final String ACTION_BUTTON_HTML_TAGS = "<html><u>";

    /** The name used in the editor pane chapters to refer to the comment html tag. */
    private static final String COMMENT_ELEMENT_NAME = "comment";

    /** Name for the editor pane which will contain the HTML content. */
    private static final String EDITOR_PANE_COMPONENT = "editorPane";

    /** Name of the card panel which will be added to the content panel. */
    private static final String EMBEDDED_CARD = "embedded";

    /** Time to wait between each garbage collection */
    private static final int GARBAGE_COLLECTOR_DELAY = 10000;   // ms

     /** HTML file extension. */
    private static final String HTML_FILE_EXTENSION = ".html";

     /** HTML tag for rows in a table. */
    private static final String HTML_TABLE_ROW_TAG = "<tr";

    /** Separators used to split the first HTML tag name out of an HTML snippet. */
    private static final String HTML_TAG_TOKENS = "< >=";

    private static final int ICON_TEXT_GAP = 2;

    /** Icon placement values. */
    private static final String LEFT_ICON_PLACEMENT_VALUE = "left"; //$NON-NLS-1$

    /** Metal L&F class name. */
    private static final String METAL_LAF_CLASS_NAME = "javax.swing.plaf.metal.MetalLookAndFeel"; //$NON-NLS-1$

    /** Motif L&F class name. */
    private static final String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel"; //$NON-NLS-1$

    /** Name of the card panel which will contain the editor panel or toggle button. */
    private static final String NON_EMBEDDED_CARD = "non-embedded";

    /** Name of the card which shows the array summary panel. */
    private static final String SUMMARY_CARD = "summary";

    /** Component name of the array summary panel. */
    private static final String SUMMARY_PANEL = "summaryPanel";

    /** Status value of an optimal array. */
    private static final int NORMAL_STATUS = 3;

    private static final int SEPARATOR_HEIGHT = 10;     // height of action bar separators

    private static final String SIMPLICITY_XML_FILE_NAME = "Simplicity.xml";

    /** Default font size to use on tab headers. */
    private static final int TAB_FONT_SIZE = 11;

    /** HTML content type. */
    private static final String TEXT_HTML_CONTENT_TYPE = "text/html";

    /** Name of the card which will contain the editor or toggle button? */
    private static final String TOGGLE_PANEL_COMPONENT = "toggle panel";

    /** After TRACE_MEMORY_USAGE_DELAY_MULTIPLIER delay, memory usage will be traced. */
    private static final int TRACE_MEMORY_USAGE_DELAY_MULTIPLIER = 6;

    private static final int EXTRA_WIDTH = 20;  // extra width of window to just fit the content

    private static final int EXTRA_HEIGHT = 20; // extra height of window to just fit the content

    /** Flag used to stop the garbage collector from running. */
    private static boolean m_Stop = false;

    private static final String HELP_INITIAL_KEY = "add_device";
    private static final String HELP_SET_PATH = "zaltevo/samworks/help/helpset";

    /** Key of the initial help page in integrated mode. */
    private static final String INTEGRATED_HELP_INITIAL_KEY = "simplicity_using";

    private static final String ZALTEVO_STRING = "zaltevo/";

    private static final String INTEGRATED_HELP_SET_PATH = "/sam/samworks/help/helpset";

    //-------------------------------------------------------------------------
    // Instance variables
    //-------------------------------------------------------------------------

    /** The action which will be performed when the "Add Device" action is triggered. */
    private FrameworkAction m_AddAction;

    /** The engine which manages the action handlers. */
    private FrameworkEngine m_FrameworkEngine;

    /** The tab title of the tab in which the component is displayed. */
    private String m_SavedTabTitle = null;

    /** Component which is used to display the tabs crumbs. */
    private JPanel m_ButtonPanel;

    /** The category tabbed pane. */
    private ThemeTabbedPane m_CategoryTabPane;

    /** The panel which holds the embedded panel; it is shown as the embedded card. */
    private JPanel m_ContentPanel;

    /**
     * The card panel which is diplayed in the tab panel. This case contains a
     * panel which contains the editor pane and will be updated every time the tab
     * changes; otherwise, that component might contain a button (which contains
     * the tab description) and will remain the same until one of the contained
     * actions is taken.
     */
    private JComponent m_CurrentCardPanel;

    /** EmbeddedPanel added to the content panel when an action is executing. */
    private EmbeddedPanel m_EmbeddedPanel;

    /** The action which will be performed when the breadcrumb is clicked. */
    private Action m_RestoreAction;

    /** Label which shows the status summary of the managed arrays. */
    private JLabel m_StatusLabel;

    /** The currently selected status action handler. */
    private StatusActionHandler m_ActionHandler = null;

    /** The cached set of valid actions. */
    private Set m_ValidActions;

    /** List of breadcrumbs which are displayed on the panel. */
    private ArrayList m_BreadCrumbList;

    /**
     * List of categories whose existence in the tabbed pane depends on a specific
     * action being set.
     */
    private ArrayList m_HidableCategories;   // of HidingPair objects

    /** Flag whether there is a call to updateActions in the event queue or not. */
    private boolean m_IsUpdateActionsQueued = false;

    /**
     * Flag indicating whether the framework is running; used to set the visibility
     * on the main dialog at the first call, and to avoid redundant calls
     * thereafter.
    */
    private boolean m_IsRunning = false;

    /** The last added StatusActionHandler. */
    private StatusActionHandler m_LastArrayAdded = null;

    /** The help broker. */
    private DefaultHelpBrokerExtension m_HelpBroker;

    /** This is the object which will be used to prod SAM for needed information - Only for Integrated Simplicity */
    private NodeProvider m_NodeProvider = null;

    /** This is the node which represents the array which is managed by this form - Only for Integrated Simplicity */
    private SADeviceNode m_SADeviceNode;

    /** Stores the simplicity version number to be used when finding the helpset - Only for Integrated Simplicity */
    private String m_VersionString;

    static
    {
        // Register an ArrayToGroupLookup implementation so that FrameworkAction
        // can work correctly in multi-array apps.
        FrameworkActionMap.registerArrayToGroupMapper(new ArrayOwnershipLookup());
    }

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Standalone constructor.
     */
    public SimplicityFramework()
    {
        super(Integer.decode(Resource.getString("DEFAULT_WIDTH")),
                Integer.decode(Resource.getString("DEFAULT_HEIGHT")), true,
                Resource.getString("FRAMEWORK_TITLE"));
    }

    /**
     * Constructor - Integrated mode only!
     */
    public SimplicityFramework(NodeProvider nodeProvider, SADeviceNode node, String simplicityVersionString)
    {
        super(Integer.decode(Resource.getString("DEFAULT_WIDTH")),
              Integer.decode(Resource.getString("DEFAULT_HEIGHT")),
              false, "");

        m_SADeviceNode = node;
        m_NodeProvider = nodeProvider;
        m_VersionString = simplicityVersionString;
        ImageIcon icon = Resource.getIcon(SimplicityFramework.class,
                "INTEGRATED_FRAMEWORK_ICON");
        if (icon != null)
        {
            setIconImage(icon.getImage());
        }

        updateFrameTitle();
        initializeGUIfromXML(SIMPLICITY_XML_FILE_NAME);     // integrated mode

        // Open the initial setup panel when the form becomes showing.
        addHierarchyListener(new HierarchyListener()
        {
            public void hierarchyChanged(HierarchyEvent hierarchyEvent)
            {
                if ((hierarchyEvent.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 &&
                    m_ActionHandler != null && !m_ActionHandler.isDefault() &&
                    m_ActionHandler.getStatus() != 6 &&
                    m_ActionHandler.getStatus() != 4 &&
                    m_ActionHandler.getStatus() != 5 &&
                    m_ActionHandler.getStatus() != 7 &&
                    isShowing())
                {
                    // Invoke the initial open panel action.
                    m_ActionHandler.getActionData("OpenInitialSetupPanel");
                }
            }
        });
    }

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    // The following methods implement the ListDataListener interface.

    /**
     * Used by the list model to inform the outermost instance of content changes
     * to the model.
     * @param contentChangedEvent ListDataEvent object which provides information
     * about the changed elements in the model.
     */
    public void contentsChanged(ListDataEvent contentChangedEvent)
    {
        int selectedIndex = m_FrameworkEngine.indexOf(getSelectedActionHandler());

        // Ensure that the update of the display is really done.
        if (contentChangedEvent.getIndex0() != -1 && contentChangedEvent.getIndex1() != -1 && 
            (contentChangedEvent.getIndex0() > selectedIndex || selectedIndex > contentChangedEvent.getIndex1()))
        {
            // A change has occurred out of view.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateActionHandlerStatus();
                }
            });
        }
        else
        {
            // The current array or unknown changed state.
            if (!m_IsUpdateActionsQueued)
            {
                m_IsUpdateActionsQueued = true;

                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_IsUpdateActionsQueued = false;

                        // Update the category tabs;
                        updateVisibleTabs();
                        updateActionHandlerStatus();

                        updateSupportedActions(false);
                        mergeHelpSets();
                    }
                });
            }
        }

        if (!isStandaloneMode())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateFrameTitle();
                }
            });
        }
    }

    /**
     * Creates an action category with the specified name, description, icon, HTML
     * content and visibility, to which Actions can later be added. A
     * corresponding tab will also be added for this category to the tab side bar.
     * @param categoryLabel Title of the category.
     * @param iconPath Path to the icon for this category.
     * @param htmlContentURL URL of the leaf HTML page.
     * @param description Description of the category, used as tooltip.
     * @param visible Whether the tab for this category is always shown.
     * @param action The action whose support makes a hidable tab present.
     */
    public void createActionCategory(String categoryLabel, String iconPath,
            String htmlContentURL, String description, boolean visible, String action)
    {
        super.createActionCategory(
                categoryLabel, iconPath, htmlContentURL, description, visible, action);

        JComponent editorPanel = createTabPanel(htmlContentURL);

        ImageIcon icon = null;

        if (iconPath != null && getClass().getResource(iconPath) != null)
        {
            icon = new ImageIcon(getClass().getResource(iconPath));
        }

        if (!visible)
        {
            // This category is "hidable"; record its existence to make it present
            // only if its dependent action is supported.
            m_HidableCategories.add(new HidingPair(categoryLabel, action));
        }

        m_CategoryTabPane.addTab(categoryLabel, icon, editorPanel, description);
        m_CategoryTabPane.setSelectedTab(categoryLabel);
    }

    /**
     * Creates an action category with the specified name and description, to which
     * Actions can later be added.
     * @param categoryLabel Title of the category.
     * @param toggledIconPath Path to the "down" icon for this category.
     * @param untoggledIconPath Path to the "up" icon for this category.
     * @param htmlContentURL URL of the leaf HTML page.
     * @param description Description of the category.
     * @param visible Whether the tab for this category is always shown.
     * @param action The action whose support makes a hidable tab present.
     */
    public void createActionCategory(String categoryLabel, String toggledIconPath,
            String untoggledIconPath, String htmlContentURL,
            String description, boolean visible, String action)
    {
        super.createActionCategory(categoryLabel, toggledIconPath, untoggledIconPath,
                htmlContentURL, description, visible, action);

        JComponent editorPanel = createTabPanel(htmlContentURL);

        ImageIcon toggledIcon = null;
        ImageIcon untoggledIcon = null;

        if (getClass().getResource(toggledIconPath) != null)
        {
            toggledIcon = new ImageIcon(getClass().getResource(toggledIconPath));
        }

        if (getClass().getResource(untoggledIconPath) != null)
        {
            untoggledIcon = new ImageIcon(getClass().getResource(untoggledIconPath));
        }

        if (!visible)
        {
            // This category is "hidable"; record its existence to make it present
            // only if its dependent action is supported.
            m_HidableCategories.add(new HidingPair(categoryLabel, action));
        }

        m_CategoryTabPane.addTab(categoryLabel, untoggledIcon, editorPanel, description);
        m_CategoryTabPane.setSelectedTab(categoryLabel);
    }

    /**
     * Creates a separator which will have the specified HTML included at the end
     * of all other separators.
     * @param categoryName The name of the category under which this separator
     * should appear.
     * @param subcategoryName The name of the subcategory under which this
     * separator should appear; should be <TT>null</TT> if the separator is not to
     * appear under a subcategory.
     * @param htmlText The HTML code which will be added to the end of the specified
     * category or subcategory.
     */
    public void createActionDivider(String categoryName, String subcategoryName, String htmlText)
    {
        super.createActionDivider(categoryName, subcategoryName, htmlText);

        if (subcategoryName == null)
        {
            insertHTMLInActionList(htmlText, m_CategoryTabPane.getIndexOf(categoryName));
        }
    }

    /**
     * Sets the given text on the status label and adds the label to the array
     * selector panel. The text and icon of the label are later updated from the
     * status of the managed devices.
     */
    public void createActionHandlerStatus(String statusString)
    {
        m_StatusLabel.setText(statusString);
        getArraySelectorPanel().add(m_StatusLabel);
    }

    /**
     * Creates a handler for the Add action. This action will be performed if the
     * array status list is empty.
     * @param addActionClassName The name of the FrameworkAction class which will
     * create different interfaces for the add action.
     */
    public void createAddAction(String addActionClassName)
    {
        m_AddAction = new FrameworkAction(this);
        m_AddAction.putValue("Action", addActionClassName);
    }

    /**
     * Creates a separator in the action bar tab panel which is currently being
     * displayed. This method must be implemented by all subclasses.
     * @param isEnabled true if the array selector panel should paint a line for
     * the separator.
     */
    public void createSeparator(boolean isEnabled, int width)
    {
        JSeparator s = new JSeparator(SwingConstants.VERTICAL);
        s.setUI(new ActionSeparatorUI());

        s.setMaximumSize(new Dimension(width, SEPARATOR_HEIGHT));
        s.setMinimumSize(new Dimension(width, SEPARATOR_HEIGHT));
        s.setPreferredSize(new Dimension(width, SEPARATOR_HEIGHT));

        // Must do this after the separator's UI is set!
        s.setForeground(isEnabled ? UIManager.getColor("selector.separatorColor") : null);

        getArraySelectorPanel().add(s);
    }

    /**
     * Creates a new spacer to be used in the action bar.
     */
    public void createSpacer()
    {
        getArraySelectorPanel().add(Box.createHorizontalGlue());
    }

    /**
     * Creates a valid action which will be displayed to the user.
     * @param category The name of the category that the action should appear in.
     * @param subcategory The name of the subcategory that the action should appear
     * in.
     * @param action The action which can be taken on the device.
     */
    public void createValidAction(String category, String subcategory,
            FrameworkAction action)
    {
        final int tabIndex = m_CategoryTabPane.getIndexOf(category);

        if (category.equals("App"))
        {
            createArraySelectorActionButton(action);
        }
        else
        {
            // Only add actions which are not disabled.
            if (action.isEnabled())
            {

                JComponent container;

                if (tabIndex == -1)
                {
                    // There isn't a tab corresponding to this action's category; use the current card.
                    container = m_CurrentCardPanel;
                }
                else if (m_SavedTabTitle == null)
                {
                    // No tab was selected previously; use the category's tab.
                    container = (JComponent) m_CategoryTabPane.getComponentAt(tabIndex);
                }
                else if (m_SavedTabTitle.equals(category))
                {
                    // A tab was selected and it is the same as this category.
                    container = m_CurrentCardPanel;
                }
                else
                {
                    // A tab was selected and is not this category.
                    container = (JComponent) m_CategoryTabPane.getComponentAt(tabIndex);
                }

                JEditorPane editorPane = (JEditorPane)
                        findComponentByName(container, EDITOR_PANE_COMPONENT);

                // Check if the panel for which this action was created is currently displayed.
                if (!isCurrentlyDisplayed(category, subcategory, editorPane))
                {
                    return;
                }

                String actionName = (String) action.getValue(Action.NAME);
                String longDesc = (String) action.getValue(Action.LONG_DESCRIPTION);
                String iconPath = (String) action.getValue("IconPath");

                if (iconPath != null)
                {
                    iconPath = iconPath.substring(iconPath.lastIndexOf("/") + 1);
                }

                String insertText;

                if (iconPath == null)
                {
                    insertText = MessageFormat.format(
                            Resource.getString("ACTION_HTML_TEMPLATE"),
                            Integer.toHexString(action.hashCode()),
                            actionName, longDesc);
                }
                else
                {
                    insertText = MessageFormat.format(
                            Resource.getString("ACTION_HTML_ICON_TEMPLATE"), iconPath,
                            Integer.toHexString(action.hashCode()), actionName, longDesc);
                }

                insertHTMLInActionList(insertText, m_CategoryTabPane.getIndexOf(category));
            }
        }
    }

    /**
     * Closes the framework and releases all child frames. Should be overridden as
     * child classes might need to access this to provide application-specific
     * functionality; should call the superclass to provide the default behavior as
     * defined in this class.
     */
    public void exit()
    {
        // The bounds are saved to a different key in integrated mode.
        try
        {
            if (isStandaloneMode())
            {
                m_FrameworkEngine.saveBounds(getBounds());
                m_FrameworkEngine.saveWindowState(getExtendedState() &
                        (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT));
                m_FrameworkEngine.saveItem(getSelectedActionHandler());
            }
            else
            {

                PreferenceStore.putArrayPreference(m_SADeviceNode.getWorldWideNameBytes(),
                                                   "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS",
                                                   getBounds());
            }
        }
        catch (Exception e)
        {
            Trace.printStackTrace(
                    79,
                    e);
        }

        m_IsRunning = false;

        super.exit();
    }

    /**
     * If a hyperlink action is taken, this method will perform the HTML page change
     * and add a bread crumb for the new page; links which do not point to an HTML
     * page perform the corresponding action.
     */
    public void hyperlinkActivated(final HyperlinkEvent hyperlinkEvent)
    {
        URL url = hyperlinkEvent.getURL();

        if (hyperlinkEvent.getDescription().endsWith(HTML_FILE_EXTENSION))
        {
            // The event was caused by an internal HTML link.
            JEditorPane editorPane = (JEditorPane) hyperlinkEvent.getSource();

            loadURL(editorPane, url);

            final Object categoryOrPair = getHtmlToCategory().get(url);
            String subcategoryName = null;

            if (categoryOrPair instanceof Pair)
            {
                subcategoryName = ((Pair) categoryOrPair).getSubcategory();
            }
            else
            {
                subcategoryName = (String) categoryOrPair;

                if (Trace.isTracing(79))
                {
                    Trace.println(
                            79,
                            "SimplicityFramework - hyperlinkActivated():" +
                            " should never be here - hyper link event from a HTML page," +
                            " while there lacks of a subcategory name in htmlToCategory map.");
                }
            }

            // Add a breadcrumb to record this selection.
            addBreadCrumb(subcategoryName, new AbstractAction()
            {
                public void actionPerformed(ActionEvent actionEvent)
                {
                    cancelExecutingActions(true);
                    removeBreadCrumbs((JButton) actionEvent.getSource());

                    JEditorPane editorPane = (JEditorPane) hyperlinkEvent.getSource();

                    loadURL(editorPane, hyperlinkEvent.getURL());
                }
            });

            // Set the caret at the beginning of the document at any page load,
            // to make the link keyboard commands operate.
            editorPane.setCaretPosition(editorPane.getDocument().getStartPosition().getOffset());
            editorPane.getHighlighter().removeAllHighlights();

            getFocusTraversalPolicy().getFirstComponent(
                    editorPane.getFocusCycleRootAncestor()).requestFocus();

            // Screen reader must read the contents of new page.
            if (ScreenReaderSupport.isAccessBridgeInstalled())
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        ScreenReaderSupport.readContainer(m_CurrentCardPanel, false);
                    }
                });
            }
        }
        else
        { // The event was caused by a link object with a corresponding action.
            doAction(hyperlinkEvent.getDescription());
        }
    }

    /**
     * Callback installed on the storage array list shown in the UI. The pattern is
     * that the default action handler will always be first => if the intervals
     * added is not 0, then the default item has already been removed and the array
     * selector's content have been updated; any status display updates should be
     * made at this point.
     * @param listDataEvent Event object which informs the framework of any changes
     * to the index interval specified in the array selector.
     */
    public void intervalAdded(ListDataEvent listDataEvent)
    {
        final StatusActionHandler statusActionHandler = (StatusActionHandler) ((ListModel) listDataEvent.getSource()).getElementAt(listDataEvent.getIndex0());

        if (isStandaloneMode())
        {
            m_LastArrayAdded = statusActionHandler;
        }

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (statusActionHandler.getStatus() != NORMAL_STATUS)
                {
                    updateActionHandlerStatus();
                }

                doAddActionIfNeeded();
            }
        });
    }

    /**
     * Callback installed on the storage array list shown in the UI. Updates the
     * status display and cancels the executing actions if their action handler
     * was removed.
     * @param listDataEvent Event object which informs the framework of any changes
     * to the index interval specified in the array selector.
     */
    public void intervalRemoved(ListDataEvent listDataEvent)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                updateActionHandlerStatus();

                if (!containsExecutingActionHandler())
                {
                    cancelExecutingActions(true);
                }
            }
        });
    }

    /**
     * Main program.
     * @param args The command line arguments which can be passed in to the Embedded
     * AMW.
     */
    public static void main(String[] args)
    {
       setLookAndFeel();

        // Fall back to English if the language is restricted on this platform.
        if (LocaleUtilities.isLanguageRestrictedOnPlatform())
        {
            Locale cl = Locale.getDefault();

            try
            {
                Locale.setDefault(new Locale("en", cl.getCountry(), cl.getVariant()));
            }
            catch (java.lang.SecurityException se)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                            79,
                            "Can't set locale to English. Continue.");
                }
            }
        }

        if (ApplicationLock.lock())
        {
            final SimplicityFramework simplicityFramework = new SimplicityFramework();
            ImageIcon icon = Resource.getIcon(SimplicityFramework.class,
                    "FRAMEWORK_ICON");

            if (icon != null)
            {
                simplicityFramework.setIconImage(icon.getImage());
            }

            if (args.length > 0)
            {
                simplicityFramework.parseArguments(args);
            }

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Create a new thread to do garbage collection at adjustable intervals.
                    (new GarbageCollectorThread()).start();

                    // Create and load up the GUI (including embedded panels).
                    simplicityFramework.initializeGUIfromXML(SIMPLICITY_XML_FILE_NAME); // standalone mode

                    simplicityFramework.show();
                }
            });
        }
        else
        {
            MessageBox msgBox = new MessageBox(null,
                    Resource.getString("APP_ALREADY_RUNNING_TITLE"),
                    Resource.getString("APP_ALREADY_RUNNING_MESSAGE"),
                    3, 4, 10);

            msgBox.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    System.exit(0);
                }
            });

            msgBox.setVisible(true);
        }
    }

    public void setGarbageCollectorStop()
    {
        m_Stop = true;
    }

    /**
     * Shows either the embedded card or the non-embedded card of the current tab.
     * @param showEmbeddedPanel <TT>true</TT> if the embedded card should be shown,
     * <TT>false</TT> if the non-embedded card should be shown.
     */
    public void showEmbeddedPanel(boolean showEmbeddedPanel)
    {
        if (showEmbeddedPanel == isEmbeddedPanelShowing())
        {
            return;
        }

        // Show the associated tab panel.
        if (showEmbeddedPanel)
        {
            ((CardLayout) m_CurrentCardPanel.getLayout()).show(
                    m_CurrentCardPanel, EMBEDDED_CARD);
        }
        else
        {
            ((CardLayout) m_CurrentCardPanel.getLayout()).show(
                    m_CurrentCardPanel, NON_EMBEDDED_CARD);
        }

        // Let the screen reader read the new content.
        if (ScreenReaderSupport.isAccessBridgeInstalled())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    ScreenReaderSupport.readContainer(m_CurrentCardPanel, false);
                }
            });
        }
    }

    /**
     * Returns whether the framework is running.
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }

    /**
     * Starts the form.
     * @param x The value tells where should the container be placed on the x axis.
     * @param y The value tells where should the container be placed on the y axis.
     */
    public void start(int x, int y)
    {
        m_IsRunning = true;

        if (!isVisible())
        {
            setLocation(x, y);

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(true);
                }
            });
        }
    }

    /**
     * Starts the form. Overriding the start method in NonVersionedManagementWindow.
     * @param options Array of options.
     */
    public void start(Hashtable options)
    {
        // Integrated mode only.
        Rectangle b = null;
        Rectangle centerBounds = null;
        byte[] arrayWWN = m_SADeviceNode.getWorldWideNameBytes();
        if (m_IsRunning)
        {
            return;
        }

        PreferenceStore.removeArraySpecificCache(arrayWWN);

        m_IsRunning = true;

        // Set the array WWN so that the HelpHandler can save this array's workspace.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.setArrayWWN(arrayWWN);
            m_HelpBroker.restorePreferences();
        }
        setSelectedActionHandler((ActionHandler) m_FrameworkEngine.elementAt(1));

        if (!isVisible())
        {
            // Restore the bounds of the Main Screen.
            b = (Rectangle) PreferenceStore.getArrayPreference(arrayWWN,
                    "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS");

            if (b != null)
            {
                setBounds(b);
            }
            else
            {
                // Set the preferred size of the form, using default values if no values have been provided.
                centerBounds = calculateCenterBounds(
                        Integer.decode(Resource.getString("DEFAULT_WIDTH")),
                        Integer.decode(Resource.getString("DEFAULT_HEIGHT")));

                this.setBounds(centerBounds);
            }

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(true);
                    toFront();
                }
            });
        }
    }

    /**
     * Closes the window.
     */
    public void stop()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (isVisible())
                {
                    dispatchEvent(new WindowEvent(SimplicityFramework.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }

    /**
     * This method is called to set the newly added item to be selected.
     */
    public synchronized void setLastAddedSelected()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (isStandaloneMode() && m_LastArrayAdded != null)
                {
                    setSelectedActionHandler(m_LastArrayAdded);
                    m_LastArrayAdded = null;
                }
            }
        });
    }

    /**
     * Updates the current display to add or remove supported actions from the
     * specified category or subcategory.
     * @param categoryName Category for which actions are being updated.
     * @param subcategoryName Subcategory for which actions are being updated.
     * @param updatedEntries List of updated actions.
     */
    protected void supportedActionsChanged(String categoryName,
            String subcategoryName, Map updatedEntries)
    {
        int tabIndex = m_CategoryTabPane.getIndexOf(categoryName);

        if (categoryName.equals("App"))
        {
            return;
        }

        JComponent container;

        if (tabIndex == -1)
        {
            container = m_CurrentCardPanel;
        }
        else if (m_SavedTabTitle == null)
        {
            container = (JComponent) m_CategoryTabPane.getComponentAt(tabIndex);
        }
        else if (m_SavedTabTitle.equals(categoryName))
        {
            container = m_CurrentCardPanel;
        }
        else
        {
            container = (JComponent) m_CategoryTabPane.getComponentAt(tabIndex);
        }

        JEditorPane editorPane = (JEditorPane)
                findComponentByName(container, EDITOR_PANE_COMPONENT);

        // Check if the panel for which this action was created is currently displayed.
        if (!isCurrentlyDisplayed(categoryName, subcategoryName, editorPane))
        {
            return;
        }

        HTMLDocument doc = (HTMLDocument) editorPane.getDocument();

        try
        {
            // Remove all elements that may have previously been inserted into the
            // initial summary page.
            int startOffset = getActionStartOffset(editorPane);
            int endOffset = getActionEndOffset(editorPane);

            doc.remove(startOffset, endOffset - startOffset);
        }
        catch (BadLocationException ble)
        {
            Trace.printStackTrace(
                    79,
                    ble);
        }

        for (Iterator i = updatedEntries.values().iterator(); i.hasNext();)
        {
            Object obj = i.next();

            if (obj instanceof FrameworkAction)
            {
                createValidAction(categoryName, subcategoryName, (FrameworkAction) obj);
            }
            else if (obj instanceof String)
            {
                insertHTMLInActionList((String) obj, m_CategoryTabPane.getIndexOf(categoryName));
            }
            else if (obj instanceof Map)
            {
                Iterator j = ((Map) obj).values().iterator();

                // Only the first entry of a subcategory is inserted.
                if (j.hasNext())
                {
                    Object obj2 = j.next();

                    if (obj2 instanceof String)
                    {
                        insertHTMLInActionList((String)
                                obj2, m_CategoryTabPane.getIndexOf(categoryName));
                    }
                }
            }
        }
    }

    /**
     * Performs the given action (if it is recognized); this method should be used
     * by subclasses to perform actions requested from the frame.
     * @param action The object which represents the action to be performed.
     */
    protected void doAction(FrameworkAction action)
    {
        String category = (String) action.getValue("Category");
        Boolean embedded = (Boolean) action.getValue("Embedded");
        String subcategory = null;

        if (!isEnabled())
        {
            // Ignore actions while a modal child window disables the framework.
            if (Trace.isTracing(79))
            {
                Trace.println(
                        79,
                        "SimplicityFramework - ignoring received action request while" +
                        " framework disabled (due to a modal child window) - action was " +
                        action);
            }

            return;
        }

        if ((m_CategoryTabPane.getIndexOf(category) >= 0) &&
            (!category.equals(m_CategoryTabPane.getTitleAt(m_CategoryTabPane.getSelectedIndex()))))
        {
            m_CategoryTabPane.setSelectedTab(category);
        }

        super.doAction(action);

        // Only an embedded action which is now executing gets bread crumbs.
        if ((getExecutingActionHandler() != null) && (embedded != null) && embedded.booleanValue())
        {

            // Remove all bread crumbs and create new ones for current snapshot.
            m_ButtonPanel.removeAll();
            m_BreadCrumbList.clear();

            JComponent card = findComponentByName(
                    (JComponent) m_CategoryTabPane.getSelectedComponent(), TOGGLE_PANEL_COMPONENT);

            if (card != null)
            {
                JEditorPane editorPane = (JEditorPane) findComponentByName(card, EDITOR_PANE_COMPONENT);

                if (editorPane == null)
                {
                    m_ButtonPanel.removeAll();
                    m_BreadCrumbList.clear();
                    m_CurrentCardPanel.getParent().validate();
                    m_CurrentCardPanel.getParent().repaint();
                    return;
                }

                if (category != null)
                {
                    createBreadCrumb(category, editorPane);
                }

                subcategory = (String) action.getValue("Subcategory");

                if (subcategory != null)
                {
                    createBreadCrumb(subcategory, editorPane);
                }
            }

            addBreadCrumb((String) action.getValue("ContentTitle"), null);
        }
    }

    /**
     * Returns the component with the specified name found by following the chain
     * of first children from the given root (null if no matching component is
     * found).
     * @param root The root component from which the search starts.
     * @param name The name of the component being searched.
     * @return JComponent object matching the given name; null is returned if no
     * object matches the specified name.
     */
    static protected JComponent findComponentByName(JComponent root, String name)
    {
        if (name.equals(root.getName()))
        {
            return root;
        }

        int components = root.getComponentCount();

        // Only the first child is searched.
        if (components > 0)
        {
            return findComponentByName((JComponent)
                    root.getComponent(0), name);
        }

        return null;
    }

    /**
     * Returns the ThemeTabbedPane object which contains all action categories.
     * @return ThemeTabbedPane object with the current actions.
     */
    protected ThemeTabbedPane getCategoryTabPane()
    {
        return m_CategoryTabPane;
    }

    /**
     * Returns a reference to the EmbeddedPanel object embedded within the
     * SimplicityFramework.
     * @return A reference to the EmbeddedPanel contained in this SimplicityFramework.
     */
    protected EmbeddedPanel getEmbeddedPanel()
    {
        return m_EmbeddedPanel;
    }

    /**
     * Initializes the framework; this method should be called before any other
     * initialization method is called.
     */
    protected void initializeGUI(String helpSetPath, String initialHelpKey)
    {
        super.initializeGUI(helpSetPath, initialHelpKey);

        initComponents();
        m_ContentPanel.add(getEmbeddedPanel(), BorderLayout.CENTER);

        applyTheme();

        // Get the help broker here so that initializeFrameworkEngine() can use it.
        m_HelpBroker = getHelpBroker();

        initializeFrameworkEngine();

        if (isStandaloneMode())
        {
            Rectangle savedBounds = m_FrameworkEngine.getSavedBounds();
            Rectangle centerBounds = calculateCenterBounds(
                    Integer.decode(Resource.getString("DEFAULT_WIDTH")),
                    Integer.decode(Resource.getString("DEFAULT_HEIGHT")));

            if (savedBounds != null)
            {
                setBounds(savedBounds);
            }
            else
            {
                setBounds(centerBounds);
            }

            /*
             * Get the window state preference. If the window was maximized, restore
             * the bounds to the defaults.
             */
            Integer stateObj = m_FrameworkEngine.getSavedWindowState();
            if (stateObj != null)
            {
                if ((stateObj.intValue() & (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT)) ==
                        (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT))
                {
                    setBounds(centerBounds);
                }
                setExtendedState(stateObj.intValue());
            }
        }

        m_ValidActions = new HashSet(m_FrameworkEngine.getAllActions());

        ActionHandlerListDataModel model = new ActionHandlerListDataModel(m_FrameworkEngine);

        model.addListDataListener(this);
        setActionHandlerModel(model);
        setActionHandlerRenderer(new ActionHandlerRenderer(loadStatusIcons()));

        if (isStandaloneMode())
        {
            // Clear the selection so that the following call picks the correct item.
            setSelectedActionHandler((ActionHandler) null);
        }

        addItemListenerToActionHandlerComboBox();

        if (isStandaloneMode())
        {
            Object stored = m_FrameworkEngine.getSavedItem();

            if (stored == null)
            {
                stored = m_FrameworkEngine.firstElement();
            }
            setSelectedActionHandler((ActionHandler) stored);
        }
    }

    protected void initializeGUIfromXML(String fileName)
    {
        if (isStandaloneMode())
        {
            initializeGUI(HELP_SET_PATH, HELP_INITIAL_KEY);

            loadActionData(fileName, new SaxEventHandler(this, "standalone"));
        }
        else        // Integrated mode
        {
            String helpSetPath = ZALTEVO_STRING + m_VersionString + INTEGRATED_HELP_SET_PATH;

            initializeGUI(helpSetPath, INTEGRATED_HELP_INITIAL_KEY);
            loadActionData(fileName, new SaxEventHandler(this, "integrated"));
        }

        m_CategoryTabPane.setSelectedIndex(0);
        updateActionHandlerStatus();
        doAddActionIfNeeded();
    }

    protected void selectedActionHandlerChanged()
    {

        // Always reset the tab back to the first one when the selected device is changed.
        if ((m_CategoryTabPane != null) && (m_CategoryTabPane.getComponentCount() > 0) &&
            (m_CategoryTabPane.getTabCount() > 0))
        {
            m_CategoryTabPane.setSelectedIndex(0);
        }

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                StatusActionHandler previousActionHandler = m_ActionHandler;

                m_ActionHandler = (StatusActionHandler) getSelectedActionHandler();

                if (previousActionHandler != null && previousActionHandler != m_ActionHandler &&
                    !previousActionHandler.isDefault())
                {
                    previousActionHandler.doAction("CloseAllPanels", SimplicityFramework.this);
                }

                m_ActionHandler.activate();
                mergeHelpSets();

                Component summaryPanel = null;

                for (int i = 0; i < m_CurrentCardPanel.getComponentCount(); i++)
                {
                    if (SUMMARY_PANEL.equals(m_CurrentCardPanel.getComponent(i).getName()))
                    {
                        summaryPanel = m_CurrentCardPanel.getComponent(i);
                    }
                }

                if (summaryPanel != null)
                {
                    m_CurrentCardPanel.remove(summaryPanel);
                }

                if (!m_ActionHandler.isDefault())
                { // There is at least one array stored.

                    summaryPanel = m_ActionHandler.getSummaryPanel();
                    summaryPanel.setName(SUMMARY_PANEL);
                    m_CurrentCardPanel.add(summaryPanel, SUMMARY_CARD);
                    ((CardLayout) m_CurrentCardPanel.getLayout()).show(
                            m_CurrentCardPanel, SUMMARY_CARD);

                    if (isStandaloneMode() && m_ActionHandler.getStatus() == 4)
                    {
                        // Refresh the link to the unresponsive array.
                        m_ActionHandler.doAction("refreshLink", JOptionPane.getFrameForComponent(SimplicityFramework.this));
                    }
                    else if (m_ActionHandler.getStatus() != 6 &&
                        m_ActionHandler.getStatus() != 4 &&
                        m_ActionHandler.getStatus() != 5 &&
                        m_ActionHandler.getStatus() != 7 &&
                        isShowing())
                    {
                        // Invoke the initial open panel action.
                        m_ActionHandler.getActionData("OpenInitialSetupPanel");
                        m_CategoryTabPane.getSelectedComponent().requestFocus();
                    }
                }

                // Let the screen reader read the new content.
                if (ScreenReaderSupport.isAccessBridgeInstalled())
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            ScreenReaderSupport.readContainer(m_CurrentCardPanel, true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the list of valid actions.
     * @param validActions The set of actions which can be taken on the array. This
     * list cannot be set after startup.
     */
    protected void setValidActions(Set validActions)
    {
        m_ValidActions = validActions;
    }

    /**
     * Returns <TT>true</TT> if the given action is supported for the array which
     * the panel is currently managing; returns <TT>false</TT> otherwise.
     * @param actionName The name of the desired action.
     * @return boolean value corresponding to the fact that the specified action is
     * valid.
     */
    protected boolean isActionValid(String actionName)
    {
        if (m_ValidActions == null)
        {
            Trace.println(
                    54,
                    "Actions cannot be validated after startup.");
            return false;
        }

        return m_ValidActions.contains(actionName) ||
                getApplicationActionHandler().isActionSupported(actionName);
    }

    /**
     * Returns a boolean object corresponding to whether the embedded panel is
     * showing.
     * @return True if the panel is showing, false if not.
     */
    protected boolean isEmbeddedPanelShowing()
    {
        return m_ContentPanel.isShowing();
    }

    /**
     * Clears the local list of valid actions after the <TT>loadActionData()</TT>
     * method has completed.
     */
    protected void loadActionDataFinished()
    {
        m_ValidActions = null;
    }

    protected Map loadStatusIcons()
    {
        Map curStatusIconMap = new HashMap();

        Icon arrayIcon = SalsaResource.getIcon(getClass(), "ICON_UNSUPPORTED_ARRAY");
        Icon fwUnsupportedIcon = SalsaResource.getIcon(getClass(),
                "ICON_FIRMWARE_UNSUPPORTED_ARRAY");
        Icon softwareUnsupportedIcon = SalsaResource.getIcon(getClass(),
                "ICON_SOFTWARE_UNSUPPORTED_ARRAY");

        // Created the double icons for client and firmware unsupported arrays.
        Icon clientUnsupportedIcon = new DoubleIcons(arrayIcon,
                softwareUnsupportedIcon, 1);
        Icon firmwareUnsupportedIcon = new DoubleIcons(arrayIcon,
                fwUnsupportedIcon, 1);

        curStatusIconMap.put(new Integer(3),
                SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_OPTIMAL"));
        curStatusIconMap.put(new Integer(2),
                SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
        curStatusIconMap.put(new Integer(4),
                SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NO_RESPONSE"));
        curStatusIconMap.put(new Integer(5),
                             firmwareUnsupportedIcon);
        curStatusIconMap.put(new Integer(7),
                             clientUnsupportedIcon);
        curStatusIconMap.put(new Integer(1),
                SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_FIXING"));
        curStatusIconMap.put(new Integer(0),
                SalsaResource.getIcon(getClass(), "ICON_INITIALIZATION"));
        curStatusIconMap.put(new Integer(6),
                SalsaResource.getIcon(getClass(), "ICON_UNIDENTIFIED_DEVICE"));

        return curStatusIconMap;
    }

    protected void loadURL(JEditorPane editorPane, URL url)
    {
        Cursor prevCursor = editorPane.getCursor();
        Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        Document oldDoc = editorPane.getDocument();

        editorPane.setCursor(waitCursor);

        try
        {
            if (!editorPane.getPage().sameFile(url))
            {
                editorPane.setPage(url);

                Object categoryOrPair = getHtmlToCategory().get(url);

                if (categoryOrPair != null)
                {
                    if (categoryOrPair instanceof Pair)
                    {
                        updateCategoryActions(((Pair) categoryOrPair).getCategory(),
                                ((Pair) categoryOrPair).getSubcategory(), true);
                    }
                    else
                    {
                        updateCategoryActions((String) categoryOrPair, null, true);
                    }
                }
            }

            if (InheritSystemThemeDialogPanel.STYLE_SHEET_STRING != null)
            {
                ((HTMLDocument) editorPane.getDocument()).getStyleSheet().addRule(
                        InheritSystemThemeDialogPanel.STYLE_SHEET_STRING);
            }
        }
        catch (IOException e)
        {
            editorPane.setDocument(oldDoc);
            Trace.println(
                    79,
                    "gotoLink - Could not load URL \"" + url + "\"");
            Trace.printStackTrace(
                    79,
                    e);
        }
        finally
        {
            editorPane.setCursor(prevCursor);
        }
    }

    protected static void setLookAndFeel()
    {
        try
        {
            if (System.getProperty("swing.defaultlaf") == null)
            {

                // Get the actual OS platform L&F.
                String osLafName = UIManager.getSystemLookAndFeelClassName();

                // Metal L&F is the Java L&F.
                if (osLafName.compareTo(METAL_LAF_CLASS_NAME) != 0)
                {
                    UIManager.setLookAndFeel(osLafName);

                    // Motif L&F -- set keyboard behavior.
                    if (osLafName.compareTo(MOTIF_LAF_CLASS_NAME) == 0)
                    {
                        UIManager.put("Tree.changeSelectionWithFocus",
                                Boolean.TRUE);
                    }
                }
                else
                {
                    // Use Motif instead of the Java L&F.
                    UIManager.setLookAndFeel(MOTIF_LAF_CLASS_NAME);
                    UIManager.put("Tree.changeSelectionWithFocus",
                            Boolean.TRUE);
                }
            }
        }
        catch (UnsupportedLookAndFeelException laf)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                        "L&F not allowed on this platform: %s\n",
                        laf.toString());
            }
        }
        catch (ClassNotFoundException cnf)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                        "L&F class not found: %s\n",
                        cnf.toString());
            }
        }
        catch (InstantiationException inst)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                        "Unable to instantiate L&F class: %s\n",
                        inst.toString());
            }
        }
        catch (IllegalAccessException ill)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                        "L&F class not accessible: %s\n",
                        ill.toString());
            }
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                        "Unidentified error loading L&F: %s\n",
                        e.toString());
            }
        }
    }

    /**
     * Updates the status display which appears in the top right corner.
     */
    protected final void updateActionHandlerStatus()
    {
        Icon statusIcon = null;
        String statusString = null;
        int countNonOptimal = 0;

        ListModel frameworkEngine = m_FrameworkEngine;
        int handlers = frameworkEngine.getSize();

        if (handlers == 1 && ((ActionHandler) frameworkEngine.getElementAt(0)).isDefault())
        { // Is the default frameworkEngine item present and by itself?
            statusString = null;
            statusIcon = null;
        }
        else
        { // No it isn't.
            for (int i = 0; i < handlers; i++)
            {
                StatusActionHandler actionHandler = (StatusActionHandler)
                        frameworkEngine.getElementAt(i);

                if (actionHandler.getStatus() != NORMAL_STATUS)
                {
                    countNonOptimal++;
                }
            }

            if ((countNonOptimal <= 0) && (handlers == 1))
            {
                statusString = Resource.getString("ARRAY_IS_OPTIMAL");
                statusIcon = UIManager.getIcon("selector.optimalIcon");
            }
            else if ((countNonOptimal <= 0) && (handlers > 1))
            {
                statusString = Resource.getString("ALL_ARRAYS_OPTIMAL");
                statusIcon = UIManager.getIcon("selector.optimalIcon");
            }
            else if ((countNonOptimal == 1) && (handlers == 1))
            {
                statusString = Resource.getString("ARRAY_IS_NON_OPTIMAL");
                statusIcon = UIManager.getIcon("selector.nonOptimalIcon");
            }
            else if ((countNonOptimal == 1) && (handlers > 1))
            {
                statusString = Resource.getString("ONE_ARRAY_NON_OPTIMAL");
                statusIcon = UIManager.getIcon("selector.nonOptimalIcon");
            }
            else
            {
                statusString = MessageFormat.format(
                        Resource.getString("ARRAYS_NON_OPTIMAL"),
                        new Integer(countNonOptimal));
                statusIcon = UIManager.getIcon("selector.nonOptimalIcon");
            }
        }

        m_StatusLabel.setText(statusString);
        m_StatusLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        m_StatusLabel.setIcon(statusIcon);
    }

    /**
     * Starts the FrameworkEngine. If the engine cannot be started, an error
     * message is shown and the application exits when it is closed.
     */
    private void initializeFrameworkEngine()
    {
        try
        {
            if (isStandaloneMode())
            {
                FrameworkCouplerShutdownListener fcsl =
                        new FrameworkCouplerShutdownListener(this);
                m_FrameworkEngine = new FrameworkEngine(this, m_HelpBroker, Resource.getString(
                        "NO_DEVICES_LABEL"), fcsl);
            }
            else
            {
                m_FrameworkEngine = new FrameworkEngine(this, m_HelpBroker,
                        Resource.getString("NO_DEVICES_LABEL"),
                        m_NodeProvider, m_SADeviceNode);
            }
        }
        catch (FrameworkEngineException fee)
        {
            Trace.println(
                    79,
                    "SimplicityFramework - error initializing FrameworkEngine.");
            Trace.printStackTrace(
                    79,
                    fee);

            hideSplashScreen();

            MessageBox msgBox = new MessageBox(
                    JOptionPane.getFrameForComponent(SimplicityFramework.this),
                    Resource.getString("TITLE_STARTING_ENGINE"), fee.getLocalizedMessage(),
                    18, 4, 10);

            msgBox.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    System.exit(-1);
                }
            });

            msgBox.setVisible(true);
        }
    }

    private void mergeHelpSets()
    {
        // The HelpSet is always from the selected ActionHandler.
        if (m_ActionHandler != null && !m_ActionHandler.isDefault())
        {
            useHelpSet((HelpSet) m_ActionHandler.getActionData("getHelpSet"),
                       (String) m_ActionHandler.getActionData("getAMWHelpTopic"));
        }
        else
        {
            useHelpSet(null, null);
        }
    }

    /**
     * Calculates and returns a rectangle which will center the specified with and
     * height on the screen.
     * @param width The desired width of the rectangle.
     * @param height The desired height of the rectangle.
     */
    private static Rectangle calculateCenterBounds(int width, int height)
    {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Rectangle bounds = env.getMaximumWindowBounds();

        if (width > bounds.width)
        {
            width = bounds.width - EXTRA_WIDTH;
        }

        if (height > bounds.height)
        {
            height = bounds.height - EXTRA_HEIGHT;
        }

       int x = ((bounds.width - width) / 2) + bounds.x;
       int y = ((bounds.height - height) / 2) + bounds.y;

       bounds = new Rectangle(x, y, width, height);

       return bounds;
    }

    /**
     * Parses any arguments given to the driver from the command line.
     * @param args The command line arguments which can be passed in to the
     * Simplicity.
     */
    private void parseArguments(String[] args)
    {
        boolean enableTrace = false;
        String outputFilePath = null;
        boolean displayHelp = false;
        int[] components = null;

        for (int i = 0; i < args.length; i++)
        {
            // At this point, no other arguments but tracing arguments are supported.
            if (args[i].equalsIgnoreCase(Resource.getString("TRACE_ARGUMENT")))
            {
                if (args.length == ++i)
                {
                    displayHelp = true;
                }
                else
                {
                    if (args[i].equalsIgnoreCase(Resource.getString("TRACE_ALL")))
                    {
                        components = new int[0];
                    }
                    else if (args[i].equalsIgnoreCase(Resource.getString("TRACE_ALL_ERRORS")))
                    {
                        components = new int[1];
                        components[0] = 79;
                    }
                    else
                    {
                        components = new int[1];

                        try
                        {
                            components[0] = Integer.parseInt(args[i]);
                        }
                        catch (NumberFormatException nfe)
                        {
                            displayHelp = true;
                            continue;
                        }
                    }

                    enableTrace = true;
                }
            }
            else if (args[i].equalsIgnoreCase(Resource.getString("TRACE_FILE_ARGUMENT")))
            {
                if (args.length > ++i)
                {
                    outputFilePath = args[i];
                }
            }
        }

        if (displayHelp)
        {
            TraceComponent[] comps = TraceConstants.TRACE_COMPONENTS;

            for (int i = 0; i < comps.length; i++)
            {
                TraceComponent comp = comps[i];

                System.out.println(comp.getComponentID() + " - " + comp.getComponentTag() + " - " + comp.getComponentName());
            }

            System.exit(-1);
        }

        if (enableTrace)
        {
            try
            {
                Trace.getTrace().enableComponents(components, outputFilePath);
            }
            catch (IllegalArgumentException iae)
            {
                System.out.println(MessageFormat.format(Resource.getString("TRACE_INVALID_COMPONENT"), new Integer(components[0])));
                System.out.println(Resource.getString("USAGE_MESSAGE"));
                System.exit(-1);
            }
            catch (IOException ioe)
            {
                if (components == null || components.length == 0)
                {
                    System.out.println(MessageFormat.format(Resource.getString("TRACE_ERROR_ON_ALL_COMPONENTS"), outputFilePath));
                }
                else
                {
                    System.out.println(MessageFormat.format(Resource.getString("TRACE_ERROR_ON_COMPONENT"), new Integer(components[0]),
                            outputFilePath));
                }

                System.out.println(Resource.getString("USAGE_MESSAGE"));
                System.exit(-1);
            }
        }
    }

    /**
     * Adds a button to the action bar on the top of the array selector panel.
     */
    private void createArraySelectorActionButton(FrameworkAction action)
    {
        JButton button = new ActionButton();
        String iconPlacement = (String) action.getValue("IconPlacement");
        String iconPath = (String) action.getValue("IconPath");

        if (!isStandaloneMode())
        {
            button.setForeground(UIManager.getColor("header.textColor"));
        }

        getArraySelectorPanel().add(button);
        button.setAction(action);

        if (iconPath != null)
        {
            action.putValue(Action.SMALL_ICON, new ImageIcon(
                    getClass().getResource(iconPath)));
        }

        if (iconPlacement != null)
        {
            button.setHorizontalTextPosition(iconPlacement.equalsIgnoreCase(LEFT_ICON_PLACEMENT_VALUE) ?
                    SwingConstants.RIGHT : SwingConstants.LEFT);
            button.setIconTextGap(ICON_TEXT_GAP);
        }

        button.setToolTipText((String) action.getValue(Action.LONG_DESCRIPTION));
        button.setText(ACTION_BUTTON_HTML_TAGS +
                (String) action.getValue(Action.NAME));
        button.setMaximumSize(button.getPreferredSize());
    }

    /**
     * Creates an editor pane using Swing HTML editor technology to load the page
     * contained in the given URL.
     * @param htmlFileURL URL of the leaf HTML page which is contained in the local
     * JAR.
     * @return The scroll pane which contains the HTML page.
     */
    private JComponent createEditorPanel(String htmlFileURL)
    {
        // Override the updateUI() method to add a custom style sheet when the user changes the L&F.
        final JEditorPane editorPane = new JEditorPane()
        {
            public void updateUI()
            {
                // Re-add the original style sheet
                super.updateUI();
                if (InheritSystemThemeDialogPanel.STYLE_SHEET_STRING != null &&
                    getDocument() instanceof HTMLDocument)
                {
                    ((HTMLDocument) getDocument()).getStyleSheet().addRule(
                            InheritSystemThemeDialogPanel.STYLE_SHEET_STRING);
                }
            }
        };

        int accessiblityKeyForAction = KeyEvent.VK_TAB;

        InputMap modifiedInputMap = new InputMap();
        int accessilityKeyForLink = KeyEvent.VK_ENTER;

        editorPane.setEditorKitForContentType(TEXT_HTML_CONTENT_TYPE, new HTMLEditorKit()
        {
            public Document createDefaultDocument()
            {
                HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
                doc.setAsynchronousLoadPriority(-1);
                return doc;
            }
        });
        editorPane.setFocusCycleRoot(false);

        // The TAB keys are handled by the editor pane's input map and link handler.
        editorPane.setFocusTraversalKeysEnabled(false);
        InputMap currentInputMap = SwingUtilities.getUIInputMap(editorPane, JComponent.WHEN_FOCUSED);

        // Copy all but TAB, SHIFT+TAB and ENTER key strokes in the active input map.
        for (int i = 0; i < currentInputMap.allKeys().length; i++)
        {
            if (currentInputMap.allKeys()[i].getKeyCode() != KeyStroke.getKeyStroke(accessiblityKeyForAction, 0, true).getKeyCode() &&
                currentInputMap.allKeys()[i].getKeyCode() != KeyStroke.getKeyStroke(accessiblityKeyForAction, KeyEvent.SHIFT_MASK, true).getKeyCode())
            {
                if (currentInputMap.allKeys()[i].getKeyCode() !=
                    KeyStroke.getKeyStroke(accessilityKeyForLink, 0, true).getKeyCode())
                {
                    modifiedInputMap.put(currentInputMap.allKeys()[i],
                                         currentInputMap.get(
                            currentInputMap.allKeys()[i]));
                }
            }
        }

        // Add specific actions for TAB, FOCUS NEXT LINK, FOCUS PREVIOUS LINK keys, using the internal UI actions
        modifiedInputMap.put(KeyStroke.getKeyStroke(accessiblityKeyForAction, 0, false), "next-link-action");
        modifiedInputMap.put(KeyStroke.getKeyStroke(accessiblityKeyForAction, KeyEvent.SHIFT_MASK, false),
                             "previous-link-action");

        // Make the enter key activate a link.
        modifiedInputMap.put(KeyStroke.getKeyStroke(accessilityKeyForLink, 0, false),
                             "activate-link-action");

        SwingUtilities.replaceUIInputMap(editorPane, JComponent.WHEN_FOCUSED, modifiedInputMap);

        // Provide a custom highlighter to always remove the current highlight before
        // adding a new one, to indicate only the current focussed element.
        editorPane.setHighlighter(new DefaultHighlighter()
        {
            public Object addHighlight(int p0, int p1, Highlighter.HighlightPainter p)
                throws BadLocationException
            {
                removeAllHighlights();
                return super.addHighlight(p0, p1, p);
            }

            public void changeHighlight(Object tag, int p0, int p1)
                throws BadLocationException
            {
                removeAllHighlights();
                super.addHighlight(p0, p1, ((Highlighter.Highlight) tag).getPainter());
            }
        });

        // Use the link color for selected text.
        editorPane.setSelectedTextColor(UIManager.getColor("selector.linkColor"));
        editorPane.setEditorKitForContentType(TEXT_HTML_CONTENT_TYPE, new HTMLEditorKit()
        {
            public Document createDefaultDocument()
            {
                HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
                doc.setAsynchronousLoadPriority(-1);
                return doc;
            }
        });
        editorPane.addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
                {
                    hyperlinkActivated(e);
                }
            }
        });
        editorPane.setEditable(false);
        editorPane.setBorder(null);
        editorPane.setName(EDITOR_PANE_COMPONENT);
        editorPane.setOpaque(false);

        JScrollPane editorScrollPane = new JScrollPane(editorPane);
        editorScrollPane.setBorder(new EmptyBorder(0, 12, 0, 0));
        editorScrollPane.setOpaque(false);
        editorScrollPane.getViewport().setOpaque(false);

        try
        {
            // Load the HTML page from our JAR file.
            editorPane.setPage(getClass().getResource(htmlFileURL));
        }
        catch (IOException ieo)
        {
            Trace.println(
                    79,
                    "createEditorPanel - cannot set the HTML page in the editor.");
            Trace.printStackTrace(
                    79,
                    ieo);
        }

        // When the editor pane gets focus, disable the child components.

        editorPane.addFocusListener(new FocusAdapter()
        {
            Container container;
            Container childContainer;

            public void focusGained(FocusEvent e)
            {
                for (int i = 0; i < editorPane.getComponentCount(); i++)
                {
                    container = (Container) editorPane.getComponent(i);

                    for (int j = 0; j < container.getComponentCount(); j++)
                    {
                        childContainer = (Container) container.getComponent(j);

                        childContainer.setEnabled(false);
                    }
                }
            }
        });

        // Restore the highlights after a temporary focus loss.
        editorPane.addFocusListener(new FocusListener()
        {
            private Highlighter.Highlight[] mi_Highlights;

            public void focusGained(FocusEvent e)
            {
                if (mi_Highlights != null)
                {
                    for (int i = 0; i < mi_Highlights.length; i++)
                    {
                        try
                        {
                            editorPane.getHighlighter().addHighlight(
                                    mi_Highlights[i].getStartOffset(),
                                    mi_Highlights[i].getEndOffset(),
                                    mi_Highlights[i].getPainter());
                        }
                        catch (BadLocationException e1)
                        {
                            // This exception can be neglected.
                        }
                    }
                }
            }

            public void focusLost(FocusEvent e)
            {
                mi_Highlights = e.isTemporary() ? editorPane.getHighlighter().getHighlights() : null;
                editorPane.getHighlighter().removeAllHighlights();
            }
        });

        // Handle keyboard link navigation and mouse clicks.
        LinkHandler linkHandler = new LinkHandler(editorPane);
        editorPane.addKeyListener(linkHandler);
        editorPane.addMouseListener(linkHandler);

        // Used for handling the navigation to prevent the user from selecting the link text.
        editorPane.setNavigationFilter(new NavigationFilter()
        {
            public void moveDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias)
            {
                if (!isInHyperlink(editorPane, fb.getCaret().getMark()))
                {
                    fb.moveDot(dot, bias);
                }
            }
        });

        return editorScrollPane;
    }

    /**
     * Creates a tab panel to the tabbed pane corresponding with the category panel
     * containing the specified HTML page.
     * @param htmlFileURL URL of the leaf HTML page which is contained in the local
     * JAR.
     */
    private JPanel createTabPanel(String htmlFileURL)
    {
        JPanel tabPanel = new JPanel(new BorderLayout(0, 0));
        JPanel contentPanel = new JPanel(new CardLayout(0, 0));

        contentPanel.setName(TOGGLE_PANEL_COMPONENT);
        contentPanel.setOpaque(false);

        if (htmlFileURL.length() > 0) // Add the editor if there is an HTML page.
        {
            JComponent editorPanel = createEditorPanel(htmlFileURL);
            contentPanel.add(editorPanel, NON_EMBEDDED_CARD);
        }

        tabPanel.add(contentPanel, BorderLayout.CENTER);
        tabPanel.setBackground(UIManager.getColor("content.bkgColor"));

        return tabPanel;
    }

    private void embeddedPanelComponentHidden(ComponentEvent e)
    {
        // No action is executing any more.
        setExecutingActionHandler(null);
        restoreBreadCrumb();
        showEmbeddedPanel(false);
    }

    /**
     * Restores the bread crumbs and the page shown in the selected tab.
     */
    private void restoreBreadCrumb()
    {
        boolean addCrumbs = true;
        String category = null;
        String subcategory = null;
        JEditorPane editorPane;
        URL url = null;

        JComponent card = findComponentByName(
                (JComponent) m_CategoryTabPane.getSelectedComponent(), TOGGLE_PANEL_COMPONENT);

        if (card != null)
        {
            editorPane = (JEditorPane) findComponentByName(card, EDITOR_PANE_COMPONENT);

            if (editorPane == null)
            {
                m_ButtonPanel.removeAll();
                m_BreadCrumbList.clear();
                m_CurrentCardPanel.getParent().validate();
                m_CurrentCardPanel.getParent().repaint();
                return;
            }

            url = editorPane.getPage();

            Object categoryOrPair = getHtmlToCategory().get(url);

            if (categoryOrPair instanceof String)
            {
                category = (String) categoryOrPair;

                if ((m_BreadCrumbList.size() == 1) &&
                    (category.equalsIgnoreCase((String) m_BreadCrumbList.get(0))))
                {
                    addCrumbs = false;
                }
            }
            else if (categoryOrPair instanceof Pair)
            {
                category = ((Pair) categoryOrPair).getCategory();
                subcategory = ((Pair) categoryOrPair).getSubcategory();

                if ((m_BreadCrumbList.size() == 2) &&
                    (category.equalsIgnoreCase((String) m_BreadCrumbList.get(0))) &&
                    subcategory.equalsIgnoreCase((String) m_BreadCrumbList.get(1)))
                {
                    addCrumbs = false;
                }
            }

            if (addCrumbs)
            {
                // Remove all bread crumbs and create new ones for current snapshot.
                m_ButtonPanel.removeAll();
                m_BreadCrumbList.clear();

                if (category != null)
                {
                    url = createBreadCrumb(category, editorPane);
                }

                if (subcategory != null)
                {
                    url = createBreadCrumb(subcategory, editorPane);
                }
            }

            loadURL(editorPane, url);
        }
    }

    private URL createBreadCrumb(String pageName, final JEditorPane editorPane)
    {
        final URL url = getBreadCrumbURL(pageName);

        addBreadCrumb(pageName, new AbstractAction()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancelExecutingActions(true);

                if (actionEvent != null)
                {
                    removeBreadCrumbs((JButton) actionEvent.getSource());
                }

                loadURL(editorPane, url);
            }
        });

        return url;
    }

    /**
     * Automatically performs the Add action in standalone mode if there is no
     * storage array listed.
     */
    private void doAddActionIfNeeded()
    {
        ActionHandler actionHandler = getSelectedActionHandler();

        if (isStandaloneMode() && (actionHandler != null) && actionHandler.isDefault())
        {
            doAction(m_AddAction);
        }
    }

    private int getActionEndOffset(JEditorPane editorPane)
    {

        Element element = locateElementInDocument((StyledDocument) editorPane.getDocument(),
                                                  COMMENT_ELEMENT_NAME, HTML.Attribute.COMMENT, END_ACTION_COMMENT);

        return (element == null) ? -1 : element.getStartOffset();
    }

    private int getActionStartOffset(JEditorPane editorPane)
    {

        Element element = locateElementInDocument((StyledDocument) editorPane.getDocument(),
                                                  COMMENT_ELEMENT_NAME, HTML.Attribute.COMMENT, START_ACTION_COMMENT);

        return (element == null) ? -1 : element.getEndOffset();
    }

    /**
     * Creates and initializes the components of the form.
     */
    private void initComponents()
    {
        // Initialize the status label.
        m_StatusLabel = new JLabel();

        // Initialize the embedded panel.
        m_EmbeddedPanel = new EmbeddedPanel();

        // Initialize the panel which holds the embedded panel.
        m_ContentPanel = new JPanel();

        // Initialize the button panel which contains buttons and/or breadcrumbs for the tab panels.
        m_ButtonPanel = new JPanel();

        // Initialize any extra fields or classes.
        m_BreadCrumbList = new ArrayList();
        m_HidableCategories = new ArrayList();

        m_CategoryTabPane = new ThemeTabbedPane();
        m_CategoryTabPane.setFont(new Font("SansSerif", Font.BOLD, TAB_FONT_SIZE));

        // Do not show the embedded panel initially
        m_EmbeddedPanel.setVisible(false);

        // When the embedded panel is hidden, go back to the tab content.
        m_EmbeddedPanel.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            // Called when the embedded panel is hidden.
            public void componentHidden(java.awt.event.ComponentEvent evt)
            {
                embeddedPanelComponentHidden(evt);

                m_CategoryTabPane.requestFocus();
            }
        });

        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.setName(EMBEDDED_CARD);
        m_ContentPanel.setOpaque(false);

        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 6));
        m_ButtonPanel.setBorder(new EmptyBorder(0, 9, 1, 0));
        m_ButtonPanel.setOpaque(false);
        m_ButtonPanel.addContainerListener(new ContainerListener()
        {
            public void componentRemoved(ContainerEvent e)
            {
                m_ButtonPanel.setVisible(m_ButtonPanel.getComponentCount() > 1);
            }

            public void componentAdded(ContainerEvent e)
            {
                m_ButtonPanel.setVisible(m_ButtonPanel.getComponentCount() > 1);
            }
        });

        m_CategoryTabPane.getModel().addChangeListener(new CategoryTabChangeListener());
        getContentPane().add(BorderLayout.CENTER, m_CategoryTabPane);
    }

    private void insertHTMLInActionList(String htmlCode, int tabId)
    {

        JComponent container = tabId < 0 ? m_CurrentCardPanel
                : (JComponent) m_CategoryTabPane.getComponentAt(tabId);
        JEditorPane editorPane = (JEditorPane) findComponentByName(container, EDITOR_PANE_COMPONENT);
        InsertHTMLAction action;

        if (htmlCode.indexOf(HTML_TABLE_ROW_TAG) >= 0)
        {
            action = new InsertHTMLAction(htmlCode, null, HTML.Tag.TR, HTML.Tag.BODY, HTML.Tag.TABLE);
        }
        else
        {
            StringTokenizer tokenizer = new StringTokenizer(htmlCode, HTML_TAG_TOKENS);
            HTML.Tag tag = tokenizer.hasMoreElements() ?
                    HTML.getTag((String) tokenizer.nextElement()) : null;

            action = new InsertHTMLAction(htmlCode, HTML.Tag.P, tag, HTML.Tag.BODY, tag);
        }

        action.insertHTML(editorPane, getActionEndOffset(editorPane));
    }

    private boolean isInHyperlink(JEditorPane editorPane, int pos)
    {
        Element element = ((HTMLDocument) editorPane.getDocument()).getCharacterElement(pos);

        if (element.isLeaf())
        {
            AttributeSet attrs = element.getAttributes();
            AttributeSet attrs2 = (AttributeSet) attrs.getAttribute(HTML.Tag.A);

            return (attrs2 != null) && (attrs2.getAttribute(HTML.Attribute.HREF) != null);
        }

        return false;
    }

    private Element locateElement(Element element, String type, Object aType, String value)
    {
        Element retElement = null;

        if (element.getName().equalsIgnoreCase(type) &&
            element.getAttributes().containsAttribute(aType, value))
        {
            retElement = element;
        }
        else
        {
            for (int i = 0, n = element.getElementCount(); i < n && retElement == null; i++)
            {
                retElement = locateElement(element.getElement(i), type, aType, value);
            }
        }

        return retElement;
    }

    private Element locateElementInDocument(StyledDocument document, String type, Object aType, String value)
    {

        Element element = null;
        Element[] roots = document.getRootElements();

        for (int j = 0; j < roots.length && element == null; j++)
        {
            element = locateElement(roots[j], type, aType, value);
        }

        return element;
    }

    /**
     * Removes all of the bread crumbs from the panel after the given crumb; the
     * given button will be shown as the inactive current crumb. The current bread
     * crumb list will be reset to contain all categories up to and including the
     * panel specified.
     * @param lastButton The link button which should be the newest link.
     */
    private void removeBreadCrumbs(JButton lastButton)
    {
        int componentCount = m_ButtonPanel.getComponentCount();
        Object[] params = new Object[1];

        for (int i = componentCount - 1; i >= 0; i--)
        {
            Object component = m_ButtonPanel.getComponent(i);

            if (component == lastButton)
            {
                break;
            }

            if (component instanceof JButton)
            {
                m_BreadCrumbList.remove(m_BreadCrumbList.size() - 1);
            }

            m_ButtonPanel.remove(i);
        }

        params[0] = (String) m_BreadCrumbList.get(m_BreadCrumbList.size() - 1);

        if (params[0] != null)
        {
            lastButton.setText(MessageFormat.format(
                    Resource.getString("BREADCRUMB_LABEL"), params));
        }

        lastButton.setForeground(UIManager.getColor("breadcrumb.inactiveLinkColor"));
        lastButton.setEnabled(false);

        // Force the UI update to make the change effective.
        m_ButtonPanel.validate();
        m_ButtonPanel.repaint();
    }

    /**
     * Adds a single bread crumb to the panel, with an action to be performed when
     * clicked.
     * @param description The title of the panel.
     * @param action The action which should be added to the button; can be null.
     */
    private void addBreadCrumb(String description, Action action)
    {
        JButton newButton = new JButton();
        JButton lastButton = null;
        JLabel separator = null;
        Object[] params = new Object[1];
        boolean lastWasButton = false;

        String osPlatform = System.getProperty("os.name");

        if (m_ButtonPanel.getComponentCount() > 0)
        {
            Object tmp = m_ButtonPanel.getComponent(
                    m_ButtonPanel.getComponentCount() - 1);

            if (tmp instanceof JButton)
            {
                lastButton = (JButton) tmp;
                lastWasButton = true;
            }
            else
            {
                lastButton = (JButton) m_ButtonPanel.getComponent(
                        m_ButtonPanel.getComponentCount() - 2);
            }

            params[0] = (String) m_BreadCrumbList.get(m_BreadCrumbList.size() - 1);

            if (params[0] != null)
            {
                lastButton.setText(MessageFormat.format(Resource.getString(
                        "BREADCRUMB_UNDERLINE_LABEL"), params));
            }

            lastButton.setForeground(UIManager.getColor("selector.linkColor"));
            lastButton.setEnabled(true);

            if (lastWasButton)
            {
                separator = new JLabel(Resource.getString("BREADCRUMB_SEPERATOR"));
                m_ButtonPanel.add(separator);
            }
        }

        if (description != null)
        {
            newButton.setAction(action);
            newButton.setBorder(BorderFactory.createCompoundBorder(
                    new FocusHighlightBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 0)));

            // Do not paint the focus on Windows.
            if (osPlatform.contains("Windows"))
            {
                newButton.setFocusPainted(false);
            }

            newButton.setContentAreaFilled(false);

            newButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            // Don't allow the user to select inactive bread crumb.
            newButton.setForeground(UIManager.getColor("breadcrumb.inactiveLinkColor"));
            newButton.setEnabled(false);

            params[0] = description;
            newButton.setText(MessageFormat.format(
                    Resource.getString("BREADCRUMB_LABEL"), params));
            m_BreadCrumbList.add(description);

            m_ButtonPanel.add(newButton);
        }

    }

    /**
     * Returns the name of the storage array which the framework is currently
     * managing; if no array is being managed, then a non-null string should be
     * given to represent this non-array state.
     * @return Non-null String representing the name of the array being managed; a
     * non-null string should be given to represent the non-array state of the
     * framework.
     */
    public String getStorageArrayName()
    {
        if (m_ActionHandler != null)
        {
            return m_ActionHandler.getName();
        }

        return Resource.getString("NO_DEVICES_LABEL");
    }

    /**
     * Update the frame title with the name of the managed storage array.
     */
    private void updateFrameTitle()
    {
        String name = m_SADeviceNode.getName();

        if (name.length() < 1)
        {
            name = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        setTitle(MessageFormat.format(
                Resource.getString("INTEGRATED_SIMPLICITY_TITLE"), name));
    }

    /**
     * This method removes the hidable tabs whose action is not supported and
     * reselects the saved tab.
     */
    private void updateVisibleTabs()
    {
        ActionHandler actionHandler = getSelectedActionHandler();

        if (actionHandler == null)
        {
            return;
        }

        for (int i = 0; i < m_HidableCategories.size(); i++)
        {
            HidingPair pair = (HidingPair) m_HidableCategories.get(i);
            boolean hide = !actionHandler.isActionSupported(pair.getAction());
            int tabId = m_CategoryTabPane.getIndexOf(pair.getCategory());

            // If the category is present but the action is not supported, then remove the category from the tab pane.
            if ((tabId >= 0) && hide)
            {
                m_CategoryTabPane.removeTabAt(tabId);
            }
        }

        if (m_SavedTabTitle != m_CategoryTabPane.getTitleAt(m_CategoryTabPane.getSelectedIndex()))
        {
            m_CategoryTabPane.setSelectedTab(m_SavedTabTitle);
        }
    }

    /**
     * Returns <TT>true</TT> if the given action which belongs to the specified
     * category and subcategory can really be added to the content.
     * @param categoryName The name of the category for which supported actions are
     * being updated.
     * @param subcategoryName The name of the subcategory for which supported
     * actions are being updated.
     * @return boolean value corresponding to the fact that the page of the given
     * category and subcategory is shown in the editor pane.
     */
    private boolean isCurrentlyDisplayed(String categoryName,
            String subcategoryName, JEditorPane editorPane)
    {
        if (editorPane == null)
        {
            return false;
        }

        Object categoryOrPair = getHtmlToCategory().get(editorPane.getPage());

        if (categoryOrPair != null)
        {
            if (!(categoryOrPair instanceof Pair) &&
                !((String) categoryOrPair).equalsIgnoreCase(categoryName))
            {
                return false;
            }

            // The HTML page belongs to a subcategory.
            if (categoryOrPair instanceof Pair)
            {
                Pair pair = (Pair) categoryOrPair;

                if (!pair.getCategory().equalsIgnoreCase(categoryName) ||
                    !pair.getSubcategory().equalsIgnoreCase(subcategoryName))
                {
                    return false;
                }
            }

            // Valid action has been created in the expected section of the tab panel.
            return true;
        }

        return false;
    }

    /**
     * Returns a reference to the main FrameworkEngine.
     */
    private FrameworkEngine getFrameworkEngine()
    {
        return m_FrameworkEngine;
    }
    //-------------------------------------------------------------------------
    // Inner classes
    //-------------------------------------------------------------------------

    private final class CategoryTabChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent changeEvent)
        {
            // The tab has been changed; change the bread crumb list by
            // deleting the previous content and adding the new tab information
            // to the bread crumb panel.
            if (m_RestoreAction != null)
            {
                m_RestoreAction.actionPerformed(null);
            }

            m_CurrentCardPanel =
                    findComponentByName((JComponent) m_CategoryTabPane.getSelectedComponent(),
                    TOGGLE_PANEL_COMPONENT);
            m_SavedTabTitle = m_CategoryTabPane.getTitleAt(m_CategoryTabPane.getSelectedIndex());

            if (m_CurrentCardPanel != null)
            {
                final JEditorPane editorPane = (JEditorPane) findComponentByName(m_CurrentCardPanel,
                        EDITOR_PANE_COMPONENT);

                if (editorPane == null)
                {
                    m_ButtonPanel.removeAll();
                    m_BreadCrumbList.clear();
                    m_CurrentCardPanel.getParent().validate();
                    m_CurrentCardPanel.getParent().repaint();

                    // Let the screen reader read the new content.
                    if (ScreenReaderSupport.isAccessBridgeInstalled())
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                ScreenReaderSupport.readContainer(m_CurrentCardPanel, false);
                            }
                        });
                    }
                    return;
                }

                final URL url = editorPane.getPage();

                m_CurrentCardPanel.add(m_ContentPanel, EMBEDDED_CARD);
                m_CurrentCardPanel.getParent().add(BorderLayout.NORTH, m_ButtonPanel);
                ((CardLayout) m_CurrentCardPanel.getLayout()).show(m_CurrentCardPanel,
                        NON_EMBEDDED_CARD);
                m_ButtonPanel.removeAll();
                m_BreadCrumbList.clear();

                String tabTitle = m_CategoryTabPane.getTitleAt(m_CategoryTabPane.getSelectedIndex());

                m_RestoreAction = new AbstractAction()
                {
                    public void actionPerformed(ActionEvent actionEvent)
                    {
                        cancelExecutingActions(true);

                        if (actionEvent != null)
                        {
                            removeBreadCrumbs((JButton) actionEvent.getSource());
                        }

                        loadURL(editorPane, url);
                    }
                };

                addBreadCrumb(tabTitle, m_RestoreAction);
                m_CurrentCardPanel.getParent().validate();
                m_CurrentCardPanel.getParent().repaint();

                // Let the screen reader read the new content.
                if (ScreenReaderSupport.isAccessBridgeInstalled())
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            ScreenReaderSupport.readContainer(m_CurrentCardPanel, false);
                        }
                    });
                }
            }
            else
            {
                Trace.println(
                        79,
                        "Simplicity Framework: Could not get the card panel.");
            }
        }
    }

    private class InsertHTMLAction extends HTMLEditorKit.InsertHTMLTextAction
    {
        protected InsertHTMLAction(String html, HTML.Tag parentTag, HTML.Tag addTag,
                HTML.Tag alternateParentTag, HTML.Tag alternateAddTag)
        {
            super("", html, parentTag, addTag, alternateParentTag, alternateAddTag);
        }

        protected void insertHTML(JEditorPane editor, int offset)
        {

            HTMLDocument doc = getHTMLDocument(editor);

            if (parentTag == null)
            {
                Element paragraph = doc.getParagraphElement(offset);

                if (paragraph.getParentElement() != null)
                {
                    parentTag = (HTML.Tag)
                            paragraph.getParentElement().getAttributes().getAttribute(
                                    StyleConstants.NameAttribute);
                }
            }

            if (!insertIntoTag(editor, doc, offset, parentTag, addTag))
            {
                if (alternateParentTag != null)
                {
                    insertIntoTag(editor, doc, offset, alternateParentTag, alternateAddTag);
                }
            }
        }

        private boolean insertIntoTag(JEditorPane editor,
                HTMLDocument doc, int offset, HTML.Tag popTag, HTML.Tag addTag)
        {
            Element paragraph = findElementMatchingTag(doc, offset, popTag);

            // A match has been found, but ensure that the HTML is being added is at a tag's beginning offset.

            if ((paragraph != null) && (paragraph.getStartOffset() == offset))
            {
                insertAtBoundary(editor, doc, offset, paragraph, html, popTag, addTag);
                return true;
            }
            else if (offset > 0)
            {
                int depth = elementCountToTag(doc, offset - 1, popTag);

                if (depth != -1)
                {
                    insertHTML(editor, doc, offset, html, depth, 0, addTag);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * GarbageCollectorThread class to create a garbage collection thread.
     * Also, this will add a trace line with amount of memory allocated and amount
     * of memory utilized for every 6th tick.
     */
    private static class GarbageCollectorThread extends Thread
    {
        public void run()
        {
            Runtime runtime = Runtime.getRuntime();
            NumberFormat nf = NumberFormat.getInstance();
            int i = TRACE_MEMORY_USAGE_DELAY_MULTIPLIER;

            setName("GarbageCollectorThread");

            while (!m_Stop)
            {
                if (Trace.isTracing(80))
                {
                    // Print trace info for memory usage.

                    if (++i >= TRACE_MEMORY_USAGE_DELAY_MULTIPLIER)
                    {
                        i = 0;

                        Trace.println(
                                80,
                                nf.format(runtime.freeMemory()) + " out of " +
                                nf.format(runtime.totalMemory()) + " bytes free");
                    }
                }

                try
                {
                    // Do the garbage-collection.
                    System.gc();
                    System.runFinalization();

                    Thread.sleep(GARBAGE_COLLECTOR_DELAY);
                }
                catch (Exception e)
                {
                    Trace.println(
                            79,
                            "Exception occurred in GarbageCollectorThread");
                    Trace.printStackTrace(
                            79,
                            e);
                }
            }
        }
    }

    // End GarbageCollectorThread

    private final static class ActionButton extends HyperlinkButton
    {
        public void setEnabled(boolean enabled)
        {
            if (enabled == isEnabled())
            {
                return;
            }

            super.setEnabled(enabled);

            // Make the button invisible.
            setVisible(enabled);

            // Make the preceding separator component invisible.
            Container parent = getParent();

            if (parent != null)
            {

                for (int i = 1; i < parent.getComponentCount(); i++)
                {
                    if (parent.getComponent(i).equals(this))
                    {
                        if (parent.getComponent(i - 1) instanceof JSeparator &&
                            ((JSeparator) parent.getComponent(i - 1)).isForegroundSet())
                        {
                            parent.getComponent(i - 1).setVisible(enabled);
                        }

                        break;
                    }
                }
            }
        }

        /**
         * For the case of Look & Feel change, add the new font.
         */
        public void updateUI()
        {
            if (UIManager.getFont("Button.font") != null)
            {
                setFont(
                        new Font(
                                UIManager.getFont("Button.font").getName(), Font.BOLD,
                                UIManager.getFont("Button.font").getSize()));
            }
            super.updateUI();
        }
    }

    private static class ActionSeparatorUI extends BasicSeparatorUI
    {
        // Overrides paint method from BasicSeparatorUI
        public void paint(Graphics g, JComponent c)
        {

            Dimension size = c.getSize();

            // This separator was not explicitly assigned a foreground color; paint nothing.
            if (!c.isForegroundSet())
            {
                return;
            }

            if (((JSeparator) c).getOrientation() == SwingConstants.VERTICAL)
            {

                g.setColor(c.getForeground());
                g.drawLine(size.width / 2, 0, size.width / 2, size.height);
            }
            else
            {

                g.setColor(c.getForeground());
                g.drawLine(0, size.height / 2, size.width, size.height / 2);
            }
        }

        // Overrides getPreferredSize method from SeparatorUI
        public Dimension getPreferredSize(JComponent c)
        {
            return c.getPreferredSize();
        }

        // Overrides getMinimumSize method from SeparatorUI
        public Dimension getMinimumSize(JComponent c)
        {

            return c.getMinimumSize();
        }

        // Overrides getMaximumSize method from SeparatorUI
        public Dimension getMaximumSize(JComponent c)
        {

            return c.getMaximumSize();
        }

    }

    // Custom listener for handling link events on a JEditorPane and simulates this behavior when using the
    // keyboard, since the default HTMLEditorKit does not handle keyboard input events.
    private class LinkHandler extends MouseAdapter implements KeyListener
    {
        private JEditorPane mi_EditorPane;
        private int mi_LastCaretPosition = -1;
        private boolean mi_GotTabKeyPressedEvent;

        public LinkHandler(JEditorPane editorPane)
        {
            super();
            mi_EditorPane = editorPane;
        }

        // Records whether the tab key was pressed inside the editor pane.
        public void keyPressed(KeyEvent e)
        {
            mi_GotTabKeyPressedEvent = (e.getKeyCode() == KeyEvent.VK_TAB);
        }

        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() != KeyEvent.VK_TAB)
            {
                return;
            }

            try
            {
                AccessibleHypertext accText = (AccessibleHypertext)
                        mi_EditorPane.getAccessibleContext().getAccessibleText();

                // We won't do anything if there are no links.
                if (accText.getLinkCount() <= 0)
                {
                    return;
                }

                if (!mi_GotTabKeyPressedEvent)
                {
                    gainingFocusAdjustment(e, accText);
                }
                else
                {
                    handleFocusAdjustments(e, accText);
                }
            }
            finally
            {
                mi_GotTabKeyPressedEvent = false;
            }
        }

        public void keyTyped(KeyEvent e)
        {
        }

        public void mousePressed(MouseEvent e)
        {
            // Remove extraneous highlights on re-click.
            mi_EditorPane.getHighlighter().removeAllHighlights();
        }

        // Save the last caret position on mouse release.
        public void mouseReleased(MouseEvent e)
        {
            mi_LastCaretPosition = mi_EditorPane.getCaretPosition();
        }

        private void gainingFocusAdjustment(KeyEvent e, AccessibleHypertext accText)
        {
            // We are coming into the window with no links selected; we will
            // resolve that by selecting the first or last link depending
            // on if the shift key was down at the time.

            if (e.isShiftDown() && accText.getLinkCount() > 1)
            {
                mi_EditorPane.setCaretPosition(accText.getLink(accText.getLinkCount() - 1).getStartIndex() - 1);
                SwingUtilities.getUIActionMap(mi_EditorPane).get("next-link-action").actionPerformed(
                        new ActionEvent(mi_EditorPane, ActionEvent.ACTION_FIRST, ""));
            }
            else
            { // No shift was down or there is only one link; select the first
                // link.

                mi_EditorPane.setCaretPosition(
                        mi_EditorPane.getDocument().getStartPosition().getOffset());

                SwingUtilities.getUIActionMap(mi_EditorPane).get("next-link-action").actionPerformed(
                        new ActionEvent(mi_EditorPane, ActionEvent.ACTION_FIRST, ""));
            }

            mi_LastCaretPosition = mi_EditorPane.getCaretPosition();
            ScreenReaderSupport.read(
                    accText.getAtIndex(AccessibleText.SENTENCE, mi_LastCaretPosition).trim(), mi_EditorPane);
        }

        private void handleFocusAdjustments(KeyEvent e, AccessibleHypertext accText)
        {
            int chpos = mi_EditorPane.getCaretPosition();

            // We have focus, now we need to decide if we place it in the previous or
            // next control.
            if (chpos != mi_LastCaretPosition &&
                (chpos != 0 || !e.isShiftDown()))
            { // Position 0 with shift down is handled below.
                mi_LastCaretPosition = chpos;
                ScreenReaderSupport.read(
                        accText.getAtIndex(AccessibleText.SENTENCE, mi_LastCaretPosition).trim(), mi_EditorPane);
                return;
            }
            // caret position didn't change; move out of the control
            int lastLinkStartIndex =
                    accText.getLink(accText.getLinkCount() - 1).getStartIndex();

            if (chpos > lastLinkStartIndex)
            {
                if (e.isShiftDown())
                {
                    mi_EditorPane.setCaretPosition(lastLinkStartIndex - 1);
                    SwingUtilities.getUIActionMap(mi_EditorPane).get("next-link-action").actionPerformed(
                            new ActionEvent(mi_EditorPane, ActionEvent.ACTION_FIRST, ""));
                    mi_LastCaretPosition = mi_EditorPane.getCaretPosition();
                }
                else
                {
                    getFocusTraversalPolicy().getComponentAfter(
                            mi_EditorPane.getFocusCycleRootAncestor(), mi_EditorPane).requestFocus();
                }
            }
            else if (accText.getLinkIndex(chpos) == accText.getLinkCount() - 1 &&
                     !e.isShiftDown())
            {
                getFocusTraversalPolicy().getComponentAfter(
                        mi_EditorPane.getFocusCycleRootAncestor(), mi_EditorPane).requestFocus();
            }
            else if (chpos < accText.getLink(0).getStartIndex() && e.isShiftDown())
            {
                getFocusTraversalPolicy().getComponentBefore(
                        mi_EditorPane.getFocusCycleRootAncestor(), mi_EditorPane).requestFocus();
            }
            else
            {
                // The caret position must have been set by a mouse click.
                mi_LastCaretPosition = chpos;
            }
        }
    }

    private static class ArrayOwnershipLookup implements FrameworkActionMap.ArrayToGroupLookup
    {
        /**
         * Get the entry in the provided Set which corresponds to the group to which the
         * specified array WWN is bound.
         *
         * @param groups Set of FrameworkAction-managed objects.
         * @param arrayWWN The provided array WWN.
         * @return One of the entries in the provided Set, or null if none match.
         */
        public Object getGroupForArrayWWN(final Set /*<SimplicityFramework>*/groups,
                final byte[] arrayWWN)
        {
            for (Iterator i = groups.iterator(); i.hasNext();)
            {
                SimplicityFramework framework = (SimplicityFramework) i.next();

                if (framework.getFrameworkEngine().isArrayWWNManaged(arrayWWN))
                {
                    return framework;
                }
            }

            if (Trace.isTracing(79))
            {
                Trace.println(
                        79,
                        "SimplicityFramework - could not find an instance that manages array with WWN = " +
                        BytesToHexString.getHexString(arrayWWN));
            }

            return null;
        }

    }

    private static class HidingPair
    {
        private String mi_Category;
        private String mi_Action;

        public HidingPair(String category, String action)
        {
            mi_Category = category;
            mi_Action = action;
        }

        public String getCategory()
        {
            return mi_Category;
        }

        public String getAction()
        {
            return mi_Action;
        }
    }
}
