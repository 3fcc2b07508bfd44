package zaltevo.dmv;

import com.loem.aa.webserver.server.emwintegration.EMWLaunchException;
import com.netapp.eseries.ssl.SSLContextFactory;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.dmv.launchWrapper.LaunchWrapper;
import zaltevo.dmv.launchWrapper.LaunchWrapperHelperFactory;
import zaltevo.dmv.phonehome.ASUPDispatchTestClient;
import zaltevo.dmv.phonehome.ASUPDispatchTransportAttributes;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.phonehome.ASUPScheduleDataManager;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.dmv.scriptframe.ScriptEngineJFrame;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SharedUtilities;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.VersionUtil;
import zaltevo.shared.themeframework.GradientTopBorder;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.FocusHighlightBorder;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MainScreen extends ThemeFramework implements Runnable, MainView {
    //---------------------------------------------------------------
    // Main screen class that orchestrates all of the other screens and
    // menus, as well as the JavaHelp component.
    //---------------------------------------------------------------

    // Used on Linux to set the window's application class name (via reflection)
    // so the desktop shortcut menu groups the viewer correctly.
    private static final String XTOOLKIT_LINUX  = "sun.awt.X11.XToolkit";
    private static final String WC_CLASS = "awtAppClassName";
    private static final String DESKTOP_SHORTCUT = "client.desktop.name";
    // Define the constants for setting up system property 
    private static final String SYSTEM_PROPERTY_USE_HTTP="UseHttpAllowed";
    private static final String HTTP_CLIENT_TYPE_VALUE_GUI = "storageManager";


    /** The GUID for the configuration file errors recovery help topic */
    private static final String HELP_CONFIGURATION_FILE_ERRORS_RECOVERY = "GUID-5328B603-8171-4B8F-BA5C-F2E9734586B9";
    protected JFrame m_MainFrame = null;            // Main Window object
    protected static boolean EXIT_VM_ON_CLOSE = true;   // Flag; exit the JVM or not.
    protected SplashScreen m_SplashScreen;

    // System properties
    // Trace enable component by component
    private static final String TRACE_ENABLE_OPTION = "-trace";
    private static final String TRACEALL = "All";   // all components
    private static final String FORCE_ENABLE_OPTION = "-Force";

    private static final String METAL_LAF_CLASS_NAME =
        "javax.swing.plaf.metal.MetalLookAndFeel";
    private static final String MOTIF_LAF_CLASS_NAME =
        "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    private static boolean m_IsLookAndFeelSet = false;

    // Default number of performance monitors allowed.
    private static final String ALLOWED_PERFORMANCE_MONITORS_COUNT = "4";
    private static final String SAN_ALLOWED_PERFORMANCE_MONITORS   = "SAN_ALLOWED_PERFORMANCE_MONITORS";

    static final int GARBAGE_COLLECTOR_DELAY = 10000;
    static final int TRACE_MEMORY_USAGE_DELAY_MULTIPLIER = 6;
    private static final int MAX_STATUS_PANEL_WIDTH = 1600;
    private static final int MAX_STATUS_PANEL_HEIGHT = 20;
    private static final int DIVIDER_INITIAL_POSITION = 290;
    private static final int PM_SERVICE_CHECK_DELAY_MULTIPLIER = 5;
    
    // Name of the system property which, when set to 1, keeps EMW from
    // starting the webserver.
    private static final String DO_NOT_START_WEBSERVER = Resource.getString("QUIESCE_WEB_SERVICES");
    private static final TraceComponent TRACE_COMPONENT_WEBSERVER = Trace.getComponent(131);
    
    /** Flag to indicate whether or not Storage Manager is enabled. */
    private static final boolean IS_STORAGE_MANAGER_SUPPORTED = Boolean.parseBoolean(Resource.getString("IS_STORAGE_MANAGER_SUPPORTED"));
    
    private LaunchWrapperHelperFactory m_LaunchWrapperHelperFactory;
    private LaunchWrapper m_LaunchWrapper;
    
    private DefaultHelpBrokerExtension m_MainHelpBroker = null; // Main help broker

    // Provides the storage device nodes.
    private NodeProvider m_NodeProvider = null;
    private int m_ChildDialogCount = 0;

    private Border m_FocusBorder;
    private JToolBar m_MainToolBar;
    private JMenuBar m_MainMenuBar;
    private JPanel m_StatusPanel;
    private JSplitPane m_MainSplitPane;
    private JScrollPane m_NodeTreePane;
    private JScrollPane m_DeviceTablePane;
    JPanel m_ActionContentPane;
    private DeviceView m_DeviceView;
    private DeviceModel m_DeviceModel;
    private DeviceTree m_DeviceTree;
    private DeviceTable m_DeviceTable;
    private OverallHealthStatusPanel m_OverallHealthStatusPanel;
    private DMVProgressLabel m_ProgressLabel = new DMVProgressLabel();
    private DMVProgressBar m_ProgressBar;
    private MainLogListener m_LogListener = null;
    private BusyWindow m_BusyWindow;
    private DmvDataStore m_DataStore;
    private AlertManager m_AlertManager = null;
    private PreferenceStore m_Preferences = null;
    private int m_LongRunningOperation = -1; // -1: no long running operation
    private boolean m_Stop = false; // Used by GC Thread to indicate it's time to stop.
    private int m_LogoWidth;

    private ThemeTabbedPane m_ThemeTabbedPane;
    // Status bar panel shown while the monitor is reachable.
    private JPanel m_MonitorCapablePanel;
    /** The action handler for main menus and toobar buttons */
    ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();


    //// Define the 4 menu objects in the MainFrame bar:
    EditMenu m_EditMenu;
    ToolsMenu m_ToolsMenu;
    ViewMenu m_ViewMenu;
    HelpMenu m_HelpMenu;

    // Define the popup menu objects
    StorageArrayPopupMenu m_StorageArrayPopup;
    RootNodePopupMenu m_RootNodePoup;
    HostManagedPopupMenu m_HostManagedPopup;

    // Lists for swapable buttons
    ToolBarButton m_RescanButton;
    ToolBarButton m_AddButton;
    ToolBarButton m_RemoveButton;
    ToolBarButton m_ManageButton;

    boolean m_UseDefaultDataStore = false;

    public static final int DEVICES_TAB_INDEX = 0;
    public static final int SETUP_TAB_INDEX = 1;
    
    private int m_SelectedTabIndex = DEVICES_TAB_INDEX;

    private final boolean TOOLBAR_DEFAULT_STATUS = Resource.getString("EMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").
                                             equalsIgnoreCase("true");

    private final boolean STATUSBAR_DEFAULT_STATUS = Resource.getString("EMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").
                                             equalsIgnoreCase("true");
    //===============================================================
    // Constructor
    //===============================================================
    public MainScreen() {
        // This creates the main EMW window and sets up the title bar:
        super(10, 10, VersionUtil.generateTitle(Resource.getString("DMV_MAIN_SCREEN_TITLE")));
        m_LaunchWrapperHelperFactory = new LaunchWrapperHelperFactory();
        m_LaunchWrapper = m_LaunchWrapperHelperFactory.getLaunchWrapperHelper();
                
        setWmClassProperty();

        // Allow the use of HTTP unless the property is already set.
        String useHttp = System.getProperty(SYSTEM_PROPERTY_USE_HTTP);
        if(useHttp==null){
        	System.setProperty(SYSTEM_PROPERTY_USE_HTTP, "true");
        }
        // Identify the HTTPClient type (GUI or CLI)
        System.setProperty("zaltevo.http.client.type", HTTP_CLIENT_TYPE_VALUE_GUI);

        m_MainFrame = this;
        getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
        showSplashScreen();

        // Set DMV's minimized icon image
        Icon minimizedIcon = Resource.getIcon("ICON_MINIMIZED_DMV_IMAGE");
        if (null != minimizedIcon) {
            setIconImage(((ImageIcon)minimizedIcon).getImage()); 
        }
    
        //// Listener to catch the shutdown:
        WindowListener listener = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Stop the webserver
                // Parent (MainScreen) is used here so that this task can outlast the Busy Window
              if (m_LaunchWrapper.getShouldWebserverBeRunning()) {
                AbstractTask<Void> stopWebServer = new AbstractTask<Void>() {
                  @Override
                  protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                      throws EMWLaunchException {
                      m_LaunchWrapper.stopWebserver();
                    return null;
                  }
                };
                TaskFactory.createBackgroundTaskNoDecorator(stopWebServer, m_MainFrame).run();
              }

              //// Exit the application.
              m_EditMenu.getMenuHandler().exitEMW();
            }
        };
        this.addWindowListener(listener);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Set the look and feel for the Java UI components
        setLookAndFeel();

        m_MainMenuBar = new JMenuBar();
        
        setGloabalPorperties();
        // Default the allowed performance monitors count if it isn't set.
        if(System.getProperty(SAN_ALLOWED_PERFORMANCE_MONITORS) == null)
        	System.setProperty(SAN_ALLOWED_PERFORMANCE_MONITORS, ALLOWED_PERFORMANCE_MONITORS_COUNT);
    }

    public static void main(String[] args) {
        //// To start the main application window.

        //// Ensure the trace is instantiated before the first use.
        Trace.getTrace();

        MainScreen mainScreen = new MainScreen();

        if (args.length > 0) {
            mainScreen.parseArgs(args);
        }
        DmvUtilities.logSupportedTLSCipherSuites();
        //// Initiate the gui in the event handling thread:
        SwingUtilities.invokeLater(mainScreen);
    }

    private void parseArgs(String[] args) {
        Object[] argString = new Object [2];
        String errMsg = null;
        int[] traceComponentIDs = new int[0];

        Properties systemProperties = System.getProperties();

        int numArgs = args.length;

        for (int x = 0; x < numArgs; x++) {
            // check for "-Force"
            if (args[x].equalsIgnoreCase(FORCE_ENABLE_OPTION))
                { systemProperties.put(Resource.getString("FORCE_PROPERTY"), "We don't care about this value."); }

            else if (args[x].equalsIgnoreCase(TRACE_ENABLE_OPTION)) {
                //// Trace-enable component by component:
                x++;
                try {
                    if (args[x].equalsIgnoreCase(TRACEALL)) {
                        //// All known traceable components:
                        try {
                            Trace.getTrace().enableComponents(
                                traceComponentIDs, null);
                        } catch (IOException ioe) {
                            argString[0] = args[x];
                            errMsg = MessageFormat.format(Resource.getString("ERROR_TRACE_ON_COMPONENT"), argString);
                            System.out.println(errMsg);
                            System.out.println(Resource.getString("USAGE_MESSAGE"));
                            finalExitDMV(-1);
                        }
                    } else {
                        argString[0] = args[x];
                        errMsg = MessageFormat.format(Resource.getString("UNRECOGNIZED_TRACE_COMPONENT"), argString);
                        //// Unrecognized component.  Log a message.
                        System.out.println(errMsg);
                        System.out.println(Resource.getString("USAGE_MESSAGE"));
                        finalExitDMV(-1);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    //// User has not specified a component.
                    System.out.println(Resource.getString("USAGE_MESSAGE"));
                    finalExitDMV(-1);
                }
            }
            //// All other cases, argument is not recognized, print usage message and exit.
            else {
                System.out.println(Resource.getString("USAGE_MESSAGE"));
                finalExitDMV(-1);
            }
        }
        // Now that argument parsing is done, set the system properties
        System.setProperties(systemProperties);
    }

    public void run() {
        Integer dividerLocation = null;
        HelpSet mainHelpSet = null;
        SYMbolDeviceFactory theSYMbolDeviceFactory = null;
        StartNodeProviderTask startNodeProviderTask = null;
    
        // Determine if the webserver should be started.
        // If DO_NOT_START_WEBSERVER is set to 1, don't start the webserver.
        // If the webserver is unable to start, don't start it either.
        String doNotStartWebserverStringValue = System.getProperty(DO_NOT_START_WEBSERVER);
        int doNotStartWebserverIntValue = 0;
        if (doNotStartWebserverStringValue != null) {
          try {
            doNotStartWebserverIntValue = Integer.parseInt(doNotStartWebserverStringValue);
          } catch (NumberFormatException e) { // This should never happen, but ya never know
            TRACE_COMPONENT_WEBSERVER.println(Level.WARNING, "The value of the {0} system property is: {1}", DO_NOT_START_WEBSERVER, doNotStartWebserverStringValue);
            TRACE_COMPONENT_WEBSERVER.printStackTrace(Level.WARNING, e);
          }
        }
    
        if (doNotStartWebserverStringValue != null && doNotStartWebserverIntValue == 1 ||
            !DmvUtilities.isWebserverAbleToStart()) {
          m_LaunchWrapper.setShouldWebserverBeRunning(false);
        } else {
           //start webserver
           m_LaunchWrapper.setShouldWebserverBeRunning(true);
        }
    
        //// Check ESM mode. All we do here is initialize the esm variable.
        InternalUtilities.determineEsmSyncMode();
    
        //// Inherit system color/font themes.
        InheritSystemThemeDialogPanel.configureApplicationColorsAndFonts();
    
        //// Initialize help. The help system will be disabled if an HelpSet cannot be found.
        try {
            ClassLoader classLoader = MainScreen.class.getClassLoader();
    
            //// Locate the HelpSet.
            URL helpSetURL = HelpSet.findHelpSet(classLoader, "zaltevo/dmv/help/JavaHelp");
    
            Trace.println(42, "Mainscreen - URL for help set = " + helpSetURL);
    
            // If the help set URL is null at this point, then the help files are
            // corrupt or missing.
            if (null == helpSetURL) {
                throw new HelpSetException("Help files corrupt or missing.");
            } 
    
            //// Create the HelpSet object.
            mainHelpSet = new HelpSet(classLoader, helpSetURL);
    
            //// Set the class name of the help broker that will be used (used to override default with)
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
            
            // Specify the loader to use for the help broker class.
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader); 
            
            // Create HelpBroker object:
            m_MainHelpBroker = (DefaultHelpBrokerExtension) mainHelpSet.createHelpBroker();
            
            // Set the application icon for the help window.
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_DMV_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        } catch (HelpSetException helpSetException) {
            //// The help system will be disabled if an HelpSet cannot be
            //// found.
            Trace.println(79, "MainScreen - caught HelpSetException getting help set");
            Trace.printStackTrace(79, helpSetException);

            hideSplashScreen();
            // Display an information dialog to inform the user
            // that the help set cannot be found.
            new MessageBox(JOptionPane.getFrameForComponent(this),
                                      Resource.getString("TITLE_HELPSET_EXCEPTION"),
                                      Resource.getString("MESSAGE_HELPSET_EXCEPTION"), 2, 4, 10).setVisible(true);
        }

        //// Need to register SSL as provider and ensure the service provider
        //// is initialized before persistence happens and SA prompts
        //// for username and passwords.
        SSLContextFactory.registerProvider(new SSLContextProviderImpl());

        //Initialize the DataStore
        initializeDataStore();

        // Don't do anything else if the datastore hasn't been initialized.
        if (null == m_DataStore) {
            return;
        }

        loadNodeProvider(m_DataStore);
        if(m_NodeProvider == null)
        	return;

        //// Initialize the DMV Schedule Data manager
        ASUPScheduleDataManager.getInstance().setNodeProvider(m_NodeProvider);

        //// start checking for the changes that will occur within the graph
        //// that may require updates to the datastore, such as attribute
        //// changes.
        m_DataStore.startChangeDetection();
        //// Start checking for changes to the preference store
        PreferenceStore.getInstance().startChangeDetection();

        //// Get the PreferenceStore for this datastore and node provider.
        m_Preferences = PreferenceStore.getInstance(m_DataStore.getDataStore(), m_NodeProvider);

        // if the preferences were found, get them...
        if (null != m_Preferences) {
            try {
                dividerLocation = (Integer) m_Preferences.get("zaltevo.dmv.MainScreen_DIVIDER_LOCATION");
                Rectangle mainFrameBounds = (Rectangle)m_Preferences.get("zaltevo.dmv.MainScreen_Bounds");

                if (null != mainFrameBounds) {
                    m_MainFrame.setBounds(mainFrameBounds);
                } else { // just use defaults
                    m_MainFrame.setBounds(Integer.decode(Resource.getString("DEFAULT_MAIN_X")).intValue(), Integer.decode(Resource.getString("DEFAULT_MAIN_Y")).intValue(), 
                            Integer.decode(Resource.getString("DEFAULT_MAIN_WIDTH")).intValue(), Integer.decode(Resource.getString("DEFAULT_MAIN_HEIGHT")).intValue());
                }
            } catch (ClassCastException classCastException) {
                Trace.println(79, "MainScreen - caught ClassCastException reading the main frame's preferences");
                Trace.printStackTrace(79, classCastException);
                m_MainFrame.setBounds(Integer.decode(Resource.getString("DEFAULT_MAIN_X")).intValue(), Integer.decode(Resource.getString("DEFAULT_MAIN_Y")).intValue(), 
                    Integer.decode(Resource.getString("DEFAULT_MAIN_WIDTH")).intValue(), Integer.decode(Resource.getString("DEFAULT_MAIN_HEIGHT")).intValue());
            }
        }

        m_ActionContentPane = new JPanel();
        m_ActionContentPane.setLayout(new BorderLayout());

        m_ThemeTabbedPane = new ThemeTabbedPane();
        m_ThemeTabbedPane.setFont(UIManager.getFont("tabpane.font"));
       
        Container contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(m_ActionContentPane, BorderLayout.CENTER);
        //So the glassPane will respond to events
        this.getGlassPane().addMouseListener(new ClearProgressLabelHandler());
        contentPane.addMouseListener(new ClearProgressLabelHandler());
        
        //The order of initialization(construction) matters here!

        //Contruction of Model
        m_DeviceModel = new DeviceModel(m_NodeProvider);
                
        //Construction of AlertManager
        m_AlertManager =  new AlertManager(m_DataStore, m_NodeProvider);

        //// Build the menu bar from the action handlers...
        m_EditMenu = new EditMenu(m_ActionHandlerRedirector);
        m_MainMenuBar.add(m_EditMenu);

        m_ViewMenu = new ViewMenu(m_ActionHandlerRedirector);
        m_MainMenuBar.add(m_ViewMenu);

        m_ToolsMenu = new ToolsMenu(m_ActionHandlerRedirector);
        m_MainMenuBar.add(m_ToolsMenu);

        //If the help book is disabled, then we will not be able to add the help hot key
        //to the root pane.
        if (m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpKey(getRootPane(), "GUID-926F1752-F7FB-413F-96DA-3A149FA9B915", null);

        // Create the Help menu
        m_HelpMenu = new HelpMenu(m_ActionHandlerRedirector, this);
        m_MainMenuBar.add(m_HelpMenu);
        ////////////////////////////////////////////////////////////////
        //// Set up the toolbar:
        m_MainToolBar = new JToolBar();
        m_MainToolBar.setBorder(new EmptyBorder(4, 1, 4, 1));
        m_MainToolBar.setFloatable(false);

        //If the help book is disabled, then we will not be able to add the help
        //to the buttons.
        if (m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpOnButton(m_HelpMenu.m_HelpContents, "GUID-B5F93FA6-6DF2-41D1-BA61-DA79DF2F4183", null);

        //// Reserve space for the logo at the end of the menu bar:
        m_MainMenuBar.add(Box.createHorizontalStrut(m_LogoWidth));

        //// Note that we expicitly set the maximum size of the main content elements

        Dimension maxDim = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

        if (null == m_DeviceModel.getDeviceTreeModel()) {
        	finalExitDMV(0);
        } else {
            m_DeviceView = new DeviceView(this, m_DeviceModel, m_ToolsMenu);
            
            m_DeviceTree = m_DeviceView.getDeviceTree();

            // Null out the default tree border.
            //
            m_DeviceTree.setBorder(null);
            m_DeviceTree.setOpaque(false);
            
            m_NodeTreePane =new JScrollPane(m_DeviceTree);
            m_NodeTreePane.setMaximumSize(maxDim);
            m_NodeTreePane.setBackground(UIManager.getColor("window"));
            m_NodeTreePane.setBorder(BorderFactory.createEmptyBorder());
            m_NodeTreePane.setOpaque(false);
            m_NodeTreePane.getViewport().setOpaque(false);
            
            // Refine the devices table    
            m_DeviceTable=m_DeviceView.getDeviceTable();
            m_DeviceTablePane=new JScrollPane(m_DeviceTable);
            m_DeviceTablePane.getViewport().setBackground(UIManager.getColor("window"));
            m_DeviceTablePane.setMaximumSize(maxDim);
            m_DeviceTablePane.setBorder(null);

            m_DeviceTablePane.setOpaque(false);
            m_DeviceTablePane.getViewport().setOpaque(false);
                  
            m_LogListener = new MainLogListener(m_MainFrame, m_NodeProvider, m_AlertManager, m_MainHelpBroker);
            //
            // Init of the EditMenu will need "AlertManager" ...
            //
            m_EditMenu.init(this, m_DeviceModel, m_DeviceView, m_AlertManager, m_DeviceTree,
                          m_LogListener, m_DeviceTable, m_NodeProvider, 
                          m_DeviceModel.getOpenScriptEngineMap(), m_DataStore);

            //Init of the ViewMenu

            m_ViewMenu.init(this, m_DeviceTable, m_NodeProvider, m_DataStore, m_EditMenu.m_MenuHandler);

            // Init of the ToolsMenu

            m_ToolsMenu.init(this, m_DeviceModel, m_DeviceModel.getOpenScriptEngineMap());

            // Init the menus in the device view
            m_DeviceView.initMenus(m_EditMenu.getMenuHandler(), m_ToolsMenu.getMenuHandler());


            // Setup and add the toolbar buttons.
            m_AddButton = new ToolBarButton(m_ActionHandlerRedirector, m_EditMenu.getMenuHandler(),
                        "addDevice", Resource.getIcon("ICON_TOOLBAR_ADD"),
                        Resource.getString("MENU_ITEM_ADD"));

            m_RemoveButton = new ToolBarButton(m_ActionHandlerRedirector, m_EditMenu.getMenuHandler(),
                        "removeDevice", Resource.getIcon("ICON_TOOLBAR_REMOVE"),
                        Resource.getString("MENU_ITEM_REMOVE"));

            m_ManageButton = new ToolBarButton(m_ActionHandlerRedirector, m_ToolsMenu.getMenuHandler(),
                        "manageDevice", Resource.getIcon("ICON_TOOLBAR_MANAGE"),
                        Resource.getString("MENU_ITEM_MANAGE"));

            m_RescanButton = new ToolBarButton(m_ActionHandlerRedirector, m_ToolsMenu.getMenuHandler(),
                        "rescanDevice", Resource.getIcon("ICON_TOOLBAR_RESCAN"),
                        Resource.getString("MENU_ITEM_RESCAN"));

            m_MainToolBar.add(m_AddButton);
            m_MainToolBar.add(m_RemoveButton);
            m_MainToolBar.addSeparator();
            m_MainToolBar.add(m_ManageButton);
            m_MainToolBar.addSeparator();
            m_MainToolBar.add(m_RescanButton);

            initializeButton(m_AddButton, Resource.getString("TOOL_TIP_ADD"));
            initializeButton(m_RemoveButton, Resource.getString("TOOL_TIP_REMOVE"));
            initializeButton(m_ManageButton, Resource.getString("TOOL_TIP_MANAGE"));
            initializeButton(m_RescanButton, Resource.getString("TOOL_TIP_RESCAN"));

            //// Fill the rest of the toolbar with glue:
            m_MainToolBar.add(Box.createHorizontalGlue());

           
            setJMenuBar(m_MainMenuBar);
            contentPane.add(m_MainToolBar,BorderLayout.NORTH);

            m_MainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            m_MainSplitPane.setContinuousLayout(true);
            m_MainSplitPane.setAlignmentX(0.0f);
            m_MainSplitPane.add(m_NodeTreePane);
            m_MainSplitPane.add(m_DeviceTablePane);
            m_MainSplitPane.setMaximumSize(maxDim);
            m_MainSplitPane.setMinimumSize(new Dimension(Short.MIN_VALUE, Short.MIN_VALUE));

            if(dividerLocation != null)
                m_MainSplitPane.setDividerLocation(dividerLocation.intValue());
            else
                m_MainSplitPane.setDividerLocation(DIVIDER_INITIAL_POSITION);
            
            m_MainSplitPane.setBackground(UIManager.getColor("window"));
            m_MainSplitPane.setResizeWeight(0);
            m_MainSplitPane.setBorder(BorderFactory.createEmptyBorder());
            m_MainSplitPane.setOpaque(false);
            
            //Now add all those panel to the action content pane
            JPanel testPanel = new JPanel(new BorderLayout());
            testPanel.add(m_MainSplitPane,BorderLayout.CENTER);
            testPanel.setBorder(null);
            testPanel.setOpaque(false);
            
            m_ThemeTabbedPane.addTab(Resource.getString("TAB_DEVICES"), Resource.getIcon("ICON_TAB_DEVICES"), testPanel, Resource.getString("TOOLTIP_TAB_DEVICES"));
            TALPEMWPanel setupPanel = new TALPEMWPanel(m_MainFrame, m_DeviceModel, m_ToolsMenu.getMenuHandler(), m_EditMenu.getMenuHandler(), m_MainHelpBroker);
            m_ThemeTabbedPane.addTab(Resource.getString("TAB_SETUP"), Resource.getIcon("ICON_TAB_SETUP"), setupPanel , Resource.getString("TOOLTIP_TAB_SETUP"));
            m_ThemeTabbedPane.getModel().addChangeListener(new EMWTabChangeListener());
            m_ActionContentPane.add(m_ThemeTabbedPane, java.awt.BorderLayout.CENTER);
            
            m_StatusPanel = new JPanel();
            m_StatusPanel.setAlignmentX(0.0f);
            m_StatusPanel.setLayout(new BorderLayout(4, 8));
            // Limit the max size of the status bar.
            m_StatusPanel.setMaximumSize(new Dimension(MAX_STATUS_PANEL_WIDTH, MAX_STATUS_PANEL_WIDTH));
            m_OverallHealthStatusPanel = new OverallHealthStatusPanel(m_MainFrame, null);
            m_StatusPanel.add(m_OverallHealthStatusPanel, BorderLayout.WEST);

            JPanel centerStatusPanel = new JPanel();
            centerStatusPanel.setAlignmentX(0.0f);
            centerStatusPanel.setLayout(new BorderLayout(4, 8));
            
            // Add the monitor capable panel
            m_MonitorCapablePanel = new JPanel();
            m_MonitorCapablePanel.setLayout(new BorderLayout(2, 8));
            m_MonitorCapablePanel.add(Box.createRigidArea(new Dimension(2, 0)), BorderLayout.WEST);
            m_MonitorCapablePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

            JLabel monitorCapableLabel = new JLabel(Resource.getIcon(getClass(), "ICON_MONITOR_CAPABLE"));
            monitorCapableLabel.setToolTipText(Resource.getString("TOOL_TIP_MONITOR_CAPABLE"));
            m_MonitorCapablePanel.add(monitorCapableLabel, BorderLayout.CENTER);
            
            m_MonitorCapablePanel.add(Box.createRigidArea(new Dimension(2, 0)), BorderLayout.EAST);
            centerStatusPanel.add(m_MonitorCapablePanel, BorderLayout.WEST);
                        
            // Do not show the monitor capable panel to begin
            m_MonitorCapablePanel.setVisible(false);
            
            m_ProgressLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
            centerStatusPanel.add(m_ProgressLabel, BorderLayout.CENTER);
            
            m_StatusPanel.add(centerStatusPanel, BorderLayout.CENTER);
            
            m_ProgressBar = new DMVProgressBar(new Dimension(120, 15));
            m_ProgressBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
            m_StatusPanel.add(m_ProgressBar, BorderLayout.EAST);
            contentPane.add(m_StatusPanel,BorderLayout.SOUTH);

            //// Enable that keyboard handling on the menus that pop device
            //// dialogs...
            m_EditMenu.enableKeyboardCommands();
            m_ToolsMenu.enableKeyboardCommands();

            m_OverallHealthStatusPanel.showInitializationLabel(true);

            if (null != m_DataStore) {
    
                //// Only do the setup actions if dataStore is initialized
                // Set up the help broker after the main frame is initialized
                if (null != m_MainHelpBroker) {
                    m_MainHelpBroker.setPreferenceStore(m_Preferences);
                    m_MainHelpBroker.restorePreferences();
                }

                //// Set Main Window Visible
                m_MainFrame.setVisible(true);
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() { 
                            hideSplashScreen();
                            if(!IS_STORAGE_MANAGER_SUPPORTED) {
                                MessageDialog messageDialog = new MessageDialog(MainScreen.this, Resource.getString("STORAGE_MANAGER_NOT_ENABLED_DIALOG_TITLE"), Resource.getString("STORAGE_MANAGER_NOT_EANBLED_DIALOG_MESSAGE"), MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.CLOSE);
                                messageDialog.setVisible(true);
                                System.exit(0);
                            }
                            try {
                                if(shouldASUPDialogBeDisplayed())
                                    launchASUPDialog();
                            } catch (Exception e) {
                                Trace.getComponent(127).println(Level.SEVERE, "Error while displaying the ASUP Status Dialog" + e.getMessage());
                            }
                        } // end run
                });     
       
                theSYMbolDeviceFactory = new SYMbolDeviceFactory(m_NodeProvider);
                
                //// add the factory to the node provider:
                m_NodeProvider.addDeviceFactory(theSYMbolDeviceFactory);
                // Put the node provider into a clean state so that removed devices
                // can be stored in the datastore.
                m_NodeProvider.clearStaleNodes();
                //// Register Coupler Shutdown Listener:
                new MainCouplerShutdownListener(m_MainFrame, m_NodeProvider);

                m_DeviceModel.getDeviceTreeModel().setTree(m_DeviceTree);
                         
                m_OverallHealthStatusPanel.refreshOverallHealth(m_NodeProvider);
                m_DeviceTree.requestFocus();
                
                // The webserver is started once the node provider task completes.
                startNodeProviderTask = new StartNodeProviderTask(new StartNodeProviderTaskComplete());
                startNodeProviderTask.start(); 
                
                Boolean testASUP = (Boolean)PreferenceStore.getInstance().get("zaltevo.dmv.MainScreen_asup_test_message_failed_dialog");
                if(testASUP == null || testASUP.booleanValue() == false) {
                    sendTestASUPMessage();
                }
            }
        }   //// end of else for catching DeviceTreeMode null
        /////////////////////////////////////////////////////////////////
        // Getting the last viewed Tab index...
        Integer tabIndex = (Integer) m_Preferences.get("zaltevo.dmv.MainScreen_Last_Viewed_TAB");
        if(null != tabIndex)
            m_ThemeTabbedPane.setSelectedIndex(tabIndex.intValue());
        else
            m_ThemeTabbedPane.setSelectedIndex(SETUP_TAB_INDEX); // First time EMW is launched, we set the tab index to go to the setup tab.

        // Getting the last status of StatusBar visibility
        Object visible_state =  m_Preferences.get("zaltevo.dmv.MainScreen_StatusBar_State");

        if(null != visible_state){
            if(((Boolean)visible_state).booleanValue())
                m_ViewMenu.m_StatusBarMenuItem.doClick();
            else
                setStatusBarVisible(false);
        }
        // Update the status bar with it's default status from the file
        else {
            if(STATUSBAR_DEFAULT_STATUS)
                m_ViewMenu.m_StatusBarMenuItem.doClick();
            else
                setStatusBarVisible(STATUSBAR_DEFAULT_STATUS);
        }

        // Getting the last status of ToolBar visibility
        visible_state =  m_Preferences.get("zaltevo.dmv.MainScreen_Toolbar_State");

        if(null != visible_state){
            if(((Boolean)visible_state).booleanValue())
                m_ViewMenu.m_ToolBarMenuItem.doClick();
            else
                setToolBarVisible(false);
        }
        // Update the Toolbar with it's default status from the file
        else {
            if(TOOLBAR_DEFAULT_STATUS)
                m_ViewMenu.m_ToolBarMenuItem.doClick();
            else
                setToolBarVisible(TOOLBAR_DEFAULT_STATUS);
        }
        applyTheme();

        if((m_ThemeTabbedPane.getSelectedIndex() != SETUP_TAB_INDEX) && IS_STORAGE_MANAGER_SUPPORTED) {                    
            try {
                if(!shouldASUPDialogBeDisplayed())
                    checkForAutoDiscovery(m_NodeProvider);
            } catch (Exception e) {
                Trace.println(79, Level.SEVERE, e.getMessage());
            }
        }
        
        //Listen for ASUP configuration changes
        new ASUPConfigListener(m_NodeProvider, m_DeviceModel.getDeviceTreeModel());
        
        // Start the garbage collection thread
        (new GarbageCollectorThread()).start();
    }

    private void startWebserver(){
      // Start up web services 
      if (m_LaunchWrapper.getShouldWebserverBeRunning()) {
          AbstractTask<Void> startWebserverTask = new AbstractTask<Void>() {
              protected Void doTask(boolean canCancel, boolean stopOnFirstError) {
                  m_LaunchWrapper.startWebserver(m_MainFrame.getOwner(), m_NodeProvider.getSADeviceNodes()); 
                  return null;
              }
              protected void done() {
                  m_LaunchWrapper.updateWebserverConfiguredArrays();
              }
          };
          TaskFactory.createBackgroundTaskNoDecoratorSeriously(startWebserverTask, 
                  m_MainFrame.getOwner()).run();
        }
      } /* startWebserver */
     

    private void sendTestASUPMessage()
    {
        // Identify the arrays enabled for ASUP and send one test ASUP message
        AbstractTask<Void> testASUP = new AbstractTask<Void>() {
              protected Void doTask(boolean canCancel, boolean stopOnFirstError) {
                ASUPRuntimeConfigManager asupRuntimeConfigManager = null;
                // don't go on if monitor is not reachable
                if(SharedUtilities.isMonitorReachable()) {
                    ArrayList<SADeviceNode> asupEnabledNodes = ViewASUPScheduleDialog.getASUPEnabledArrayList(m_NodeProvider);
                    Iterator<SADeviceNode> nodeIterator = asupEnabledNodes.iterator();
                    // Do not take VEOS arrays
                    while(nodeIterator.hasNext()){
                        if(nodeIterator.next().isVeosArray()){
                            nodeIterator.remove();
                        }
                    }
        
                    // send Test ASUP Message only if ASUP is enabled
                    if((DmvUtilities.isASUPEnabledAtEMWLevel() && (asupEnabledNodes.size() != 0))){
                        try{
                            asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
                            asupRuntimeConfigManager.refresh();
                    
                        } catch(IOException ex) {
                            Trace.getComponent(127).println(Level.WARNING,
                                     "Unable to get ASUPRuntimeConfigManager instance or the call to refresh failed");
                            Trace.getComponent(127).printStackTrace(Level.WARNING, ex);
                            return null;
                        }

                        ASUPDispatchTransportAttributes asupDispatchTransportAttributes = getASUPDispatchTransportAttributes(asupRuntimeConfigManager);
                        ASUPDispatchTestClient dispatchClient = new ASUPDispatchTestClient(asupDispatchTransportAttributes, asupEnabledNodes.get(0), m_NodeProvider);
                        boolean dispatchSuccess = dispatchClient.dispatchTestASUPBundle();

                        if(dispatchSuccess == false) {
                            String errorMessage = Resource.getString("ASUP_TEST_MEESAGE_FAILED_MESSAGE");
                            new ASUPTestMessageFailedDialog(m_MainFrame, m_NodeProvider, errorMessage, m_MainHelpBroker).setVisible(true);
                        }
                    }
                } // end if isMonitorReachable
              
                return null;
              }
              protected void done() {
            
              }
            };
            TaskFactory.createBackgroundTaskNoDecorator(testASUP, 
                m_MainFrame.getOwner()).run();
            
    }

    private ASUPDispatchTransportAttributes getASUPDispatchTransportAttributes(ASUPRuntimeConfigManager asupRuntimeConfigManager) {
        // Create and set the Message Transport Attributes object
        ASUPDispatchTransportAttributes asupDispatchTransportAttributes = new ASUPDispatchTransportAttributes();
        ASUPMsgDeliveryType asupMsgDeliveryType = asupRuntimeConfigManager.getDeliveryType();
        String featurePhase = asupRuntimeConfigManager.getFeaturePhase();
        
        if(asupMsgDeliveryType==ASUPMsgDeliveryType.HTTP||asupMsgDeliveryType==ASUPMsgDeliveryType.HTTPS){
            asupDispatchTransportAttributes.setDeliveryType(asupMsgDeliveryType);
            asupDispatchTransportAttributes.setProxyType(asupRuntimeConfigManager.getProxyType());
            asupDispatchTransportAttributes.setHostPortProxyDetails(asupRuntimeConfigManager.getProxyHost(), Integer.toString(asupRuntimeConfigManager.getProxyPort()));
            asupDispatchTransportAttributes.setHostPortProxyCredentials(asupRuntimeConfigManager.getProxyUserName(), asupRuntimeConfigManager.getProxyPassword());
            asupDispatchTransportAttributes.setPACURL(asupRuntimeConfigManager.getASUPPACURL());
            String destinationHttpUrl;
            if (asupMsgDeliveryType==ASUPMsgDeliveryType.HTTP) {
                destinationHttpUrl = ASUPUtilities.getHTTPUploadAccesspoint(featurePhase);
            }else {
                destinationHttpUrl = ASUPUtilities.getHTTPSUploadAccesspoint(featurePhase);
            }
            asupDispatchTransportAttributes.setDestinationHttpUrl(destinationHttpUrl);
        }else{
            asupDispatchTransportAttributes.setDeliveryType(asupMsgDeliveryType);
            asupDispatchTransportAttributes.setMailRelayServer(asupRuntimeConfigManager.getMailRelayServer());
            asupDispatchTransportAttributes.setSenderEmailAddress(asupRuntimeConfigManager.getMailSenderAddress());
            asupDispatchTransportAttributes.setDestinationEmailAddress(ASUPUtilities.getASUPSMTPMessageRecipient(featurePhase));
            asupDispatchTransportAttributes.setDispatchConfirmationEmailAddress(asupRuntimeConfigManager.getMailSenderAddress());
        }
        return asupDispatchTransportAttributes;
    }


    // Applys theme to main screen.    
    private void applyTheme() {
        m_ActionContentPane.setBackground(UIManager.getColor("tabpane.bkgColor"));
        m_ActionContentPane.setBorder(new GradientTopBorder(UIManager.getColor("tabpane.borderStartColor"), UIManager.getColor("tabpane.borderEndColor"), UIManager.getInt("tabpane.borderHeight")));
    }

    public void setLongRunningOperation(int operation) {
        m_LongRunningOperation = operation;
        enableDisableButtons();
    }

    public int getLongRunningOperation() {
        return m_LongRunningOperation;
    }

    ///
    /// Initialize the DataStore for use with the GUI.
    ///
    private void initializeDataStore() {
        // Exit when the error dialog is closed.
        WindowListener closeAction = new WindowAdapter() {
          public void windowClosed(WindowEvent event) {
            finalExitDMV(0);
          }
        };

        try {
            loadDataStore();
        } catch (DataStoreException dataStoreException) {
            handleDataStoreException(dataStoreException);
            
        } catch (SecurityException securityException) {
            Trace.println(79,
                          "Security Exception occurred while initialize the DataStore");
            Trace.printStackTrace(79, securityException);

            hideSplashScreen();
            
            ExceptionHandler.showDialog(m_MainFrame, securityException,
                Resource.getString("MESSAGE_EMW_INIT_SECURITY_ERROR"),
                Resource.getString("OPERATION_INITIALIZE_DATA_STORE"), closeAction);
        }
        
        
        
    }

    ///
    /// Initialize the buttons by stripping off the text, and putting
    /// in an Icon.
    ///
    private void initializeButton(JButton button, String tooltip) {
        if (null == m_FocusBorder) {
            m_FocusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);
        }
        button.setToolTipText(tooltip);
        button.setText(null);
        button.setBorder(BorderFactory.createCompoundBorder(m_FocusBorder,
                                                            BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
                                                                                                  BorderFactory.createBevelBorder(BevelBorder.RAISED))));
    }

    public void showSplashScreen() {
        m_SplashScreen = new SplashScreen(m_MainFrame);
        m_SplashScreen.display();        
        
    }

    public void hideSplashScreen() {
        // Close the splash screen if it is showing
        if (m_SplashScreen != null && m_SplashScreen.isVisible()) {
            m_SplashScreen.setVisible(false);
            m_SplashScreen.dispose();
        }
        m_SplashScreen = null;
    }
        
    private void checkForAutoDiscovery(NodeProvider theNodeProvider) {
        DomainNode[] nodes = theNodeProvider.getNodes();
        
        // If any SA node devices exist, this is not the 1st time EMW has run.
        // Just exit if any SA devices exist, don't ever show the dialog again...
        if (nodes != null) {
            for (int i=0; i < nodes.length; i++) {
              if(nodes[i] instanceof SADeviceNode){
                return;
              }
            }
        }

        // Allow to proceed with the init dialog.
        showInitAutoDiscoveryDialog();
    }


    /**
     * Show the dialog on the first startup of DMV, offering to start
     * auto discovery.
     */
    private void showInitAutoDiscoveryDialog() {
         if ( !ParentModalDialog.isModalRequired() ) {
             setEnabled( false );
         }

        MessageBox autoDiscovDialog =
            new MessageBox(m_MainFrame, Resource.getString("TITLE_INIT_AUTO_DISCOV"),
                                      Resource.getString("MESSAGE_INIT_AUTO_DISCOV"), Resource.getIcon(this.getClass(), "ICON_AUTO_DISCOVER_CONFIRM"), 23, 10);
        
        autoDiscovDialog.setHelpID(m_MainHelpBroker, "GUID-E9245731-84F0-48EA-BE2A-F8A640315D07");
        autoDiscovDialog.setVisible(true);

        // Add the listener for acting on the auto discovery dialog
        autoDiscovDialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
                MessageBox messageBox = (MessageBox)event.getSource();
                int reply = messageBox.getResponse();
                if (reply == 14) {
                    // The user must have clicked the YES button.  Let's start the auto discovery thread 
                    startAutoDiscoveryThread();
                }
            }
        });

         if ( !ParentModalDialog.isModalRequired() ) {
             setEnabled( true );
         }
    }


    /**
     * Start auto discovery through the tools menu handler.
     */
    private void startAutoDiscoveryThread() {
        m_ToolsMenu.getMenuHandler().initiateAutoDiscovery();
    }


    ///
    /// Try and create the DataStore. If an error occurs, either throw the exception
    /// or display it and offer the user to create a new one.
    private void loadDataStore() throws DataStoreException {
        String msgStr = "";
        String msgBoxTitle = null;
        String msgBoxHelpID = null;
        boolean showHelpButton = true;

        try {
            m_DataStore = new DmvDataStore(true);
        } catch (DataStoreException dataStoreException) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "loadDataStore got DSE attempting to " +
                        "initialize DataStoreResynchProxy, err=" + dataStoreException);
            }
            Trace.printStackTrace(79, dataStoreException);

            Object[] args = new Object[2];
            args[0] = DmvDataStore.getFileName();
            args[1] = DmvDataStore.getBackupFileName();

            switch (dataStoreException.getErrorCode()) {
                // These errors are passed back to the caller.
                case 1:
                case 4:
                case 10:
                case 14:
                case 15:
                    throw(dataStoreException);
                    // DataStore is corrupt
                case 6:
                case 7:
                case 8:
                case 9:
                    msgBoxTitle =
                        Resource.getString("TITLE_DATASTORE_CORRUPTION_ERROR");
                    msgStr = MessageFormat.format(
                        Resource.getString("MESSAGE_DATASTORE_CORRUPTED"), args);
                    msgBoxHelpID = HELP_CONFIGURATION_FILE_ERRORS_RECOVERY;
                    m_UseDefaultDataStore = true;

                    break;
                    // "some other error" so the DataStore may not be corrupted
                default:
                    msgBoxTitle =
                        Resource.getString("TITLE_DATASTORE_ERROR");
                    msgStr = Resource.getString("MESSAGE_DATASTORE_MISC_ERROR");
                    msgBoxHelpID = HELP_CONFIGURATION_FILE_ERRORS_RECOVERY;
            }

            MessageBox errorMsgBox = null;

            // Produce the message box with the correct button arrangement.
            //
            if (showHelpButton) {
                errorMsgBox = new MessageBox(m_MainFrame,
                                                             msgBoxTitle,
                                                             msgStr,
                                                             18, 5, 10);
                errorMsgBox.setHelpID(m_MainHelpBroker, msgBoxHelpID);
            } else {
                errorMsgBox = new MessageBox(m_MainFrame,
                                                             msgBoxTitle,
                                                             msgStr,
                                                             18, 4, 10);
            }
            errorMsgBox.setVisible(true);

            // Don't want to close up on exit here, so add the custom listener to trap the Cancel vs OK. 
            //
            errorMsgBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent event) {
                    MessageBox messageBox = (MessageBox)event.getSource();
                    int reply = messageBox.getResponse();
                    if (reply == 13) {
                        // The user must have clicked the OK button
                        // Try to load a new DataStore object.
                        //
                        loadDefaultDataStore(m_UseDefaultDataStore);
                    }
                }
            });
        }
    }


    /**
     * Attempt to load a new datastore.
     *
     * @param useDefaultDataStore - whether a new datastore should be loaded.
     */
    private void loadDefaultDataStore(boolean useDefaultDataStore) {
        if (useDefaultDataStore) {
            try {
                m_DataStore = new DmvDataStore(true);
            } catch (DataStoreException dataStoreException2) {
                Trace.printStackTrace(79, dataStoreException2);
                
                final DataStoreException dataStoreException = dataStoreException2;

                MessageBox errorMsgBox = new MessageBox(m_MainFrame,
                                                        Resource.getString("TITLE_DATASTORE_ERROR"),
                                                        Resource.getString("MESSAGE_DATASTORE_MISC_ERROR"),
                                                        18, 4, 10);
                errorMsgBox.setVisible(true);
                errorMsgBox.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent event) {
                        handleDataStoreException(dataStoreException);
                    }
                });
            }
        }
    }
    
    
    
    // Message the exception
    private void handleDataStoreException(DataStoreException dataStoreException) {

        // Exit when the error dialog is closed.
        WindowListener closeAction = new WindowAdapter() {
          public void windowClosed(WindowEvent event) {
            finalExitDMV(0);
          }
        };
        String errorMsg;
        Trace.println(79, "Exception occurred while starting DMV");
        Trace.printStackTrace(79, dataStoreException);
        
        if (dataStoreException.getErrorCode() == DataStoreException.INVALID_DIRECTORY) {
            // Printout a message unique to this case
            Object[] message_format_args = new Object[1];
            // Get the value if provided from the user, may be null:
            String userConfigDir = System.getProperty("zaltevo.datadir");
            if (Trace.isTracing(79)) {
              Trace.println(79, "setUserHome -- userConfigDir: " + userConfigDir);
            }
            if ( (userConfigDir == null) || (userConfigDir.length() == 0) ) {
              errorMsg = Resource.getString("MESSAGE_NO_DATASTORE_DIR");
            }
            else {
              message_format_args[0] = userConfigDir;
              errorMsg = MessageFormat.format(Resource.getString("MESSAGE_BAD_DATASTORE_DIR"), message_format_args); 
            }
        }
        else {
            Object[] message_format_args = new Object[2];

            // Show the user that the file permissions for
            // either one of the files dont allow for
            // read/write/create.
            //
            message_format_args[0] = DmvDataStore.getFileName();
            message_format_args[1] = DmvDataStore.getBackupFileName();
            errorMsg = MessageFormat.format(Resource.getString("MESSAGE_DATASTORE_PERMISSION_ERROR"), message_format_args);
        } 
        hideSplashScreen();
        String operation = Resource.getString("OPERATION_INITIALIZE_DATA_STORE");
        ExceptionHandler.showDialog(m_MainFrame, dataStoreException, errorMsg, operation, closeAction);

    }

    //
    // ParentModalDialog method!!!
    //
    // Enable or disable the main EMW window when child modal dialogs are created
    //
    public void setEnabled( boolean flag ) {

        //
        // Do nothing while EMW is not visible.
        //
        if ( !isVisible() ) {
            return;
        }

        // If it is to be disabled then keep track of number of
        // dialogs that were launched eg. when the rescandevice happens
        //
        if ( !flag ) {
            m_ChildDialogCount++;

            // Disable only if this the first dialog being launched.
            // Other dialogs may be launced, so keep track
            if ( m_ChildDialogCount == 1 ) {
                super.setEnabled( flag );
            }
        } else {
            // Decrement  the counter, as a dialog is being closed
            m_ChildDialogCount--;

            // If a child dialog is being closed without doing
            // a disable, then ensure m_ChildDialogCount is not negative.
            if ( m_ChildDialogCount < 0 ) {

                m_ChildDialogCount = 0;

                // Trace this so that the problem is identified
                Trace.println(79, "setEnabled(true) is being called before setEnabled(false)!");
            }

            // Enable iff all children have been closed
            if ( m_ChildDialogCount == 0 ) {
                super.setEnabled( flag );
            }
        }
    }

    /**
     * Use the passed in DataStore to initialize the NodeProvider.  If it fails,
     * show the error and report a fatal error.
     *
     * @param theDataStore A fully initialized DataStore object from which the NodeProvider
     *        will be restored from.
     */
    void loadNodeProvider(DmvDataStore theDataStore) {
        
        String error = ExceptionHandler.EMPTY_STRING;
        String operation = Resource.getString("OPERATION_LOAD_NODE_PROVIDER");
        Exception exception = null;

        // Try and create a NodeProvider
        boolean isDeviceGraphBackupRestore = false;
        int errorCode;
        try {
            m_NodeProvider = new NodeProvider(theDataStore);
            
        } catch (NodeProviderException nodeProviderException) {
            exception = nodeProviderException;
            errorCode = nodeProviderException.getErrorCode();
              
                if (errorCode == 1 ||
                    errorCode == 2 ||
                    errorCode == 3 ||
                    errorCode == 4) {
                
                    
                    error = Resource.getString("MESSAGE_NODE_PROVIDER_NET_ERROR");
            } else if (errorCode == 7) {
            // Specified host can't be found
            error = Resource.getString("UNKNOWN_HOST");
            } else {
            // None of the above. Generic msg.
            error = Resource.getString("MESSAGE_NODE_PROVIDER_INIT_ERROR");

            if (Trace.isTracing(79)) {
                Trace.println(79, "MainScreen: Can't get a NodeProvider instance.");
                Trace.printf(79, "MainScreen: Error message is %s\n",
                     nodeProviderException.getMessage());
            }
            Trace.printStackTrace(79, nodeProviderException);
            }
        } catch (DataStoreException dataStoreException) {
            exception = dataStoreException;
            Trace.printStackTrace(79, dataStoreException);

            errorCode = dataStoreException.getErrorCode();
            if (errorCode == 1) {
                error = Resource.getString("MESSAGE_NO_DATASTORE_READ_PERMISSION");
            } else if (errorCode == 2) {
                isDeviceGraphBackupRestore = true;

                MessageBox messageBox = new MessageBox(m_MainFrame,
                                                       Resource.getString("TITLE_DATASTORE_ERROR"),
                                                       Resource.getString("MESSAGE_DATASTORE_BACKUP_USED"),
                                                       2, 4, 10);
                messageBox.setVisible(true);

                messageBox.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent event) {
                        handleFatalNodeProviderException();
                    }
                });
            } else if (errorCode == 3) {
                error = Resource.getString("MESSAGE_DATASTORE_GRAPH_ERROR");
            } else {
                error = Resource.getString("MESSAGE_UNKNOWN_DATASTORE_ERROR");
            }
        }
        catch (Exception e) {
            exception = e;
            error = e.toString();
        }

        if (!isDeviceGraphBackupRestore && exception != null) {
            ExceptionHandler.showDialog(m_MainFrame, exception, error, operation);

            handleFatalNodeProviderException();
        }
    }

    /**
     * Display an information dialog indicating that the node provider could not be created,
     * and exit the EMW VM.
     */
    private void handleFatalNodeProviderException() {
        hideSplashScreen();

        MessageBox messageBox = new MessageBox(m_MainFrame,
                                            Resource.getString("TITLE_EMW_FATAL_ERROR"),
                                            Resource.getString("MESSAGE_NO_NODE_PROVIDER"),
                                            18, 4, 10);
        messageBox.setVisible(true);
        messageBox.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
                finalExitDMV(0);
            }
        });
    }

    /**
     * setLookAndFeel()
     *
     * Chooses an appropriate Look and Feel based on the operating system type.
     * In general, it determines the system default look and uses it.
     * However, on Solaris or when the system L&F is Metal, the Motif
     * L&F is used instead.
     */
    public static void setLookAndFeel()
    {
        if(m_IsLookAndFeelSet == true)
            return;
 
        // set the desired look and feel.
        try {

            // if no LAF specified in the system properties
            if (System.getProperty(
                    "swing.defaultlaf") == null) {

                // get the system look and feel
                String systemLAF =
                       UIManager.getSystemLookAndFeelClassName();

                // we set the Motif L&F
                // if Metal is the system L&F or we are on Solaris.
                if ((systemLAF.compareTo(METAL_LAF_CLASS_NAME) == 0) ||
                        isSolaris()) {

                    // set Motif L&F.
                    UIManager.setLookAndFeel(MOTIF_LAF_CLASS_NAME);

                    // turn on keyboard navigation in JTree
                    // for the Motif L&F
                    // by making Tree use changeSelectionWithFocus
                    UIManager.put("Tree.changeSelectionWithFocus", Boolean.TRUE);

                // set the system L&F if appropriate.
                } else {

                    // set the system look
                    UIManager.setLookAndFeel(systemLAF);


                    // turn on keyboard navigation in JTree for the Motif L&F
                    // by making Tree use changeSelectionWithFocus
                    if (systemLAF.compareTo(
                                    MOTIF_LAF_CLASS_NAME) == 0) {

                        UIManager.put("Tree.changeSelectionWithFocus", Boolean.TRUE);
                    }
                }
            }
            m_IsLookAndFeelSet = true;
        } catch (UnsupportedLookAndFeelException unsupportedLookAndFeelException) {
            if (Trace.isTracing(79)) {
                Trace.printf(79,
                      "L&F not allowed on this platform: %s\n",
                      unsupportedLookAndFeelException.toString());
            }
        } catch (ClassNotFoundException classNotFoundException) {
            if (Trace.isTracing(79)) {
                Trace.printf(79, "L&F class not found: %s\n",
                             classNotFoundException.toString());
            }
        } catch (InstantiationException instantiationException) {
            if (Trace.isTracing(79)) {
                Trace.printf(79, "Unable to instantiate L&F class: %s\n",
                             instantiationException.toString());
            }
        } catch (IllegalAccessException illegalAccessException) {
            if (Trace.isTracing(79)) {
                Trace.printf(79, "L&F class not accessible: %s\n",
                             illegalAccessException.toString());
            }
        } catch (Exception exception) {
            if (Trace.isTracing(79)) {
                Trace.printf(79, "Unidentified error loading L&F: %s\n",
                             exception.toString());
            }
        }
    }

    /**
     * isSolaris()
     *
     * Returns true if the operating system is Solaris or SunOS.
     */
    private static boolean isSolaris() {
        String osName = System.getProperty("os.name");

        if (osName.indexOf("Solaris") == -1 && osName.indexOf("SunOS") == -1) {
            return false;
        } else {
            return true;
        }
    }

    /***
     * finalExit 
     * 
     * This is the last method to be called before the JVM is shut down.
     * 
     * Preferences are flushed and all top level windows documents are disposed
     * 
     * 
     */

    public void finalExitDMV(int retCode) {
        if (null != m_SplashScreen && m_SplashScreen.isVisible()) {
            m_SplashScreen.setVisible(false);
            m_SplashScreen.dispose();
            m_SplashScreen = null;
        }
    
        if (null != m_DeviceModel && null != m_DeviceModel.getOpenScriptEngineMap()) {
            Object openScriptEngines[] = m_DeviceModel.getOpenScriptEngineMap().values().toArray();
            for (int i = 0; i < openScriptEngines.length; i++) {
                ((ScriptEngineJFrame) openScriptEngines[i]).dispatchEvent(new WindowEvent
                        (((ScriptEngineJFrame) openScriptEngines[i]), WindowEvent.WINDOW_CLOSING));
            }
        }
       
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
                
        Rectangle windowBounds = m_MainFrame.getBounds();

        try {
            if (null != m_Preferences) {
               m_Preferences.put("zaltevo.dmv.MainScreen_Bounds", windowBounds); 

               if(m_MainSplitPane != null) { 
                   m_Preferences.put("zaltevo.dmv.MainScreen_DIVIDER_LOCATION", new Integer(m_MainSplitPane.getDividerLocation()));
               }

               m_Preferences.put("zaltevo.dmv.MainScreen_Last_Viewed_TAB", new Integer(m_ThemeTabbedPane.getSelectedIndex()));

               //save current staus of StatusBar
               m_Preferences.put("zaltevo.dmv.MainScreen_StatusBar_State", new Boolean(m_StatusPanel.isVisible()));

               //save current staus of ToolBar
               m_Preferences.put("zaltevo.dmv.MainScreen_Toolbar_State", new Boolean(m_MainToolBar.isVisible()));
            }
            
            if (m_DataStore != null) {
                //// Make sure we flush the preferences, in case the preferences
                //// were not flushed due to a save error.
                m_DataStore.flush(m_NodeProvider);
            }
        } catch (DataStoreException dataStoreException) {
        	Trace.println(79, "DataStore exception while shutting down GUI");

            Trace.printStackTrace(79, dataStoreException);
        }

        if (m_DeviceTree != null) {
            m_DeviceTree.dispose();
        }

        if (m_MainFrame != null) {
	    m_MainFrame.setVisible(false);
            m_MainFrame.dispose();
            m_MainFrame = null;
        }

        if (EXIT_VM_ON_CLOSE) {
            System.exit(retCode);
        }
    } // finalExitDMV
    
    /**
     * Method to get currently selected tab index
     */
    public int getSelectedTabIndex() {
        return m_SelectedTabIndex;
    }

    /**
     * Garbage collector thread.
     */
    class GarbageCollectorThread extends Thread {

        /**
         * The thread's main loop. Does not stop until told to by
         * setGarbageCollectorStop().
         */

        public void run() {
            Runtime runTime = Runtime.getRuntime();
            // Number formatter for the memory trace output.
            NumberFormat nf = NumberFormat.getInstance();
            int counter = TRACE_MEMORY_USAGE_DELAY_MULTIPLIER;
            int timerCounter = PM_SERVICE_CHECK_DELAY_MULTIPLIER;
           
            this.setName("DMVGarbageCollectorThread");
            while (!m_Stop) {
                // Trace memory usage every TRACE_MEMORY_USAGE_DELAY_MULTIPLIER
                // cycles if trace flag is enabled.
                if (Trace.isTracing(80)) {
                    counter++;
                    if (counter >= TRACE_MEMORY_USAGE_DELAY_MULTIPLIER) {
                        counter = 0;
                        Trace.println(80, nf.format(runTime.freeMemory()) + " out of " + nf.format(runTime.totalMemory()) + " bytes free");
                    }
                }
                
                timerCounter++;
                if(timerCounter >= PM_SERVICE_CHECK_DELAY_MULTIPLIER) {
                    timerCounter = 0;
                    setPMServiceRunning(SharedUtilities.isMonitorReachable());
                }
                     
                try {
                    System.gc();
                    System.runFinalization();
                    
                    Thread.sleep(GARBAGE_COLLECTOR_DELAY);
                }
                catch (Exception e) {
                    Trace.println(79, "Exception occurred in GarbageCollectorThread");
                    Trace.printStackTrace(79, e);
                }
            }
        }
    }
    
    public void setGarbageCollectorStop() {
        m_Stop = true;
    }
    /**
     * Returns a reference to the DeviceModel
     */
    public DeviceModel getDeviceModel() {
        return m_DeviceModel;
    }

    public Window getContainingWindow() {
        return this;
    }

    /***
     * getProgressBar() - returns a reference to the DMVProgressBar
     * instance.
     */
    public DMVProgressBar getProgressBar() {
        return m_ProgressBar;
    }

    public DMVProgressLabel getProgressLabel() {
        return m_ProgressLabel;
    }
    
    public void enableDisableButtons() {
        EMWEnableDisableLogic theEnableLogic = m_EditMenu.m_EnableLogic;
        Object selSA = null;
        theEnableLogic.getBitSet(selSA);
        
        m_AddButton.setEnabled(theEnableLogic.getBit(0));
        m_RescanButton.setEnabled(theEnableLogic.getBit(5));
        m_RemoveButton.setEnabled(theEnableLogic.getBit(1));
        m_ManageButton.setEnabled(theEnableLogic.getBit(6));

        m_EditMenu.enableKeyboardCommands();
        m_ToolsMenu.enableKeyboardCommands();
    }

    public void operationComplete() {
        this.setLongRunningOperation(-1);       
    }

    public DefaultHelpBrokerExtension getHelpBroker() {
        return m_MainHelpBroker;
    }

    public DeviceView getDeviceView() {
        return m_DeviceView; 
    }    

     public void displayBusyWindow(boolean visibility) {
        if (visibility) {
            if (null == m_BusyWindow || m_BusyWindow.isDisposed()) {
                m_BusyWindow = new BusyWindow(this);
            }
            m_BusyWindow.setVisible(true);
        } else if (null != m_BusyWindow && m_BusyWindow.isVisible()) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }
    /**
     * Setter method for setting the visibility of toolbar
     */
    public void setToolBarVisible(boolean isVisible){
        m_MainToolBar.setVisible(isVisible);
    }

    /**
     * Setter method for setting the visibility of status bar
     */
    public void setStatusBarVisible(boolean isVisible){
        m_StatusPanel.setVisible(isVisible);
    }
    
    /**
     * Need to set  the global properties here .
     */
    private void setGloabalPorperties() {
       String version = VersionStamp.getVersion();
       GlobalProperties.setGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION, version);
    }
    
    /**
     * Private inner class for handling the scheduled backgound task..
     */
    private class StartNodeProviderTask extends BackgroundTask {
        public StartNodeProviderTask(StartNodeProviderTaskComplete caller) {
            super(caller);
        }

        public void performOp() {
            m_NodeProvider.start();
        }
    }

    /**
     * Private inner class for handling the callback of scheduled backgound task..
     */
    private class StartNodeProviderTaskComplete implements BackgroundTaskComplete {
        public void handleException(Exception e) {
            m_OverallHealthStatusPanel.showInitializationLabel(false);
            m_OverallHealthStatusPanel.updateOverallHealthStatusDisplay();
            m_OverallHealthStatusPanel.invalidate();
            m_OverallHealthStatusPanel.validate();
        }

        public void done() {
            startWebserver();
            m_OverallHealthStatusPanel.showInitializationLabel(false);
            m_OverallHealthStatusPanel.updateOverallHealthStatusDisplay();
            m_OverallHealthStatusPanel.invalidate();
            m_OverallHealthStatusPanel.validate();
        }
    }
    /**
     * setPMServiceRunning()
     * 
     * Sets the monitor capable icon visible if the PM Service is
     * running, and hides it if it is not.
     */
    private void setPMServiceRunning(boolean isRunning)
    {
        final boolean newState = isRunning;
        SwingUtilities.invokeLater( new Runnable() 
        {
            public void run()
            {
                m_MonitorCapablePanel.setVisible(newState);
            }
        });
    }
    
    private class ClearProgressLabelHandler extends MouseAdapter implements ActionListener{

        public void mouseClicked(MouseEvent e) {
            clear();
        }
        
        public void actionPerformed(ActionEvent e) {
            clear();
        }
        
        private void clear(){
            if(m_ProgressLabel!=null){
                m_ProgressLabel.clearLabel();
            }
        }
    }
    private class EMWTabChangeListener implements ChangeListener {
        
        public void stateChanged(ChangeEvent e) {
           String selectedTabTitle = m_ThemeTabbedPane.getTitleAt(m_ThemeTabbedPane.getSelectedIndex());
           if (selectedTabTitle.equals(Resource.getString("TAB_SETUP")))
               m_SelectedTabIndex =  SETUP_TAB_INDEX;
            else m_SelectedTabIndex = DEVICES_TAB_INDEX;
            enableDisableButtons();
        }
    }
    
    private boolean shouldASUPDialogBeDisplayed() {
        
        if(DmvUtilities.isASUPFeatureApplicable() && !DmvUtilities.isASUPEnabledAtEMWLevel()) {
            Boolean displayState = (Boolean)PreferenceStore.getInstance().get("zaltevo.dmv.MainScreen_asup_feature_state_dialog");
            if(null == displayState || !displayState.booleanValue()) 
                return true;
            else return false;
        } else return false;
    }
    
    private void launchASUPDialog () {
        ASUPActivationStatusDialog dialog = new ASUPActivationStatusDialog(m_MainFrame, true,  getHelpBroker(), m_NodeProvider, m_DeviceModel.getDeviceTreeModel());
        dialog.addDialogPanelListener(new ASUPDialogPanelListener());
        dialog.setVisible(true);
    }
    
    private class ASUPDialogPanelListener implements DialogPanelListener {

        @Override
        public void panelClosed(DialogPanelEvent event) {
        
            if(m_SelectedTabIndex == DEVICES_TAB_INDEX)
                checkForAutoDiscovery(m_NodeProvider);
        }
    } 
    
    private void setWmClassProperty() {

        synchronized (MainScreen.class) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Class<?> xtoolkit = toolkit.getClass();
            if (xtoolkit.getName().equals(
                    XTOOLKIT_LINUX)) {
                try {
                    Field awtAppClassName = xtoolkit.getDeclaredField(
                            WC_CLASS);
                    awtAppClassName.setAccessible(true);
                    awtAppClassName.set(xtoolkit,System.getProperty(DESKTOP_SHORTCUT));
                } catch (Exception exception) {
                        Trace.getComponent(79).printStackTrace(Level.WARNING, exception);
                    }
            }
        }
    }
}
