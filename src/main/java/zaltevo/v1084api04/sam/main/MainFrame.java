package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.VersionUtil;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.PasswordChange;
import zaltevo.v1084api04.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1084api04.sam.configuration.physicalview.PhysicalView;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeModification;
import zaltevo.v1084api04.sam.mapping.MappingView;
import zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1084api04.sam.samworks.InitialSetupTasksPanel;
import zaltevo.v1084api04.sam.storage.diskpool.ConfigurationObserverService;
import zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1084api04.sam.summary.SummaryDialogPanel;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.LaunchPopupEvent;
import zaltevo.v1084api04.sam.util.LaunchPopupListener;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.ProgressIndicatorProvider;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.SelectionListener;
import zaltevo.v1084api04.sam.volume.CreateVolumeAction;
import zaltevo.v1084api04.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1084api04.sam.volume.SelectTargetVolume;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.FocusHighlightBorder;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.WindowsManagement;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MainFrame extends ThemeFramework implements ManagementAppV2, SelectionListener, StorageArrayListener, LaunchPopupListener, ChangeListener, SamSourceProvider, RecoveryGuruProvider, ProgressIndicatorProvider
{
    // Fields *************************************************************************************************************
    private static final int STATUS_ICON_SPACE = 2;

    // Premium Feature table mapping
    static final int GOLD_KEY_FEATURE = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE = 4;
    static final int SANSHARE_ALL_FEATURES = 5;
    static final int SNAPSHOT_FEATURE = 6;
    
    public StorageArrayFacade m_StorageArrayFacade;
    public StorageArrayInfo m_StorageArrayInfo;
    
    public SummaryDialogPanel m_SummaryPanel;
    public MappingView m_MappingView;
    public RecGuruJFrame m_RecGuruJFrame;
    public InitialSetupTasksPanel m_InitialSetupTasksPanel;
    public LongRunningOperationsJFrame m_ProgressIndicatorJFrame;
    
    protected static final String LOGICAL_VIEW = "Logical View";
    protected static final String PHYSICAL_VIEW = "Physical View";
    private static final String MAPPING_VIEW = "Mapping View";
    private static final int NUM_PANELS = 2;
    
    String m_CurrentView = " ";
    SelectTargetVolume m_SelectTargetVolume; 
    private boolean m_IsNotifyRunning = false;
    private Cursor m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);    
    private JPanel m_MiddlePanel;
    private ThemeTabbedPane m_TabPane;   // Reference to main jtabbedpane
    
    private Component m_SelectedTabComponent = null;
    private JScrollPane m_SummaryPanelScrollPane;
    
    private DiscoveredController[] m_ControllerList;
    private boolean m_IsRunning = true;
    
    private DefaultHelpBrokerExtension m_MainHelpBroker;

    private final static int STATUS_ICON_OFFSET = 4;
    private final static int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;

    // the poll interval in milliseconds for checking if notify() (from jal) is running before calling another notify()
    private static final long SLEEP_TIME = 500;
    // helds the maximum amount of wait time (in milliseconds) spent waiting for the previous notify thread to finish before calling another notify()
    // this constant is needed to prevent infinite loops from occurring whenever a notify operation longer than expected (for large configurations)
    private static final int MAX_NOTIFY_WAIT = 30000;

    private static final int LEFT_OFFSET = 18;
    private static final int MAIN_FRAME_WIDTH = 1000;
    private static final int MAIN_FRAME_HEIGHT = 700;
    private static final String FIND_ACTION_KEY = "FindAction";
    private static final String FIND_NEXT_ACTION_KEY = "FindNextAction";
    
    private LogicalView m_LogicalView;
    private PhysicalView m_PhysicalView;
    private SelectionEvent m_CurrentSelection;
    private Border m_FocusBorder;
    private JPopupMenu m_CurrentPopupMenu;
    
    // Menu related fields:
    private MenuManager m_MenuManager;
    private JMenuBar m_JMenuBar;
    
    // Content Panels
    private JPanel m_ToolBarContentPanel;
    private StorageArrayStatusPanel m_ArrayStatusPanel;
    
    // Toolbar:
    private JToolBar m_ToolBar;
    private ToolBarButton m_ButtonEventLog;
    private ToolBarButton m_ButtonPerfMon;
    private TwoStateAnimatedButton m_ButtonRecover;
    private ToolBarButton m_ButtonCopyManager;
    private TwoStateAnimatedButton m_ButtonAlarm;
    private ToolBarButton m_ButtonProgressIndicator;
    
    // Status Panel:
    private JPanel m_StatusPanel;
    
    /*
     * Listener that prevents clicking on the glass pane while the frame is disabled.
     */
    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener();  
    private boolean m_MainFrameDisposed = false; // Set once the frame is disposed so late callbacks can be ignored.

    // Kills all repainting if the window is closing.
    private boolean m_NoRepaint = false; 
    private boolean m_HasAlarm = false; // Does the array have a software alarm to manage?
    private boolean m_IsArrayUnresponsive = false;     
    private VolumeModification[] m_ModifiedVolumes = null;    
    private boolean m_DirtyObjectGraph = false;
    
    /*
     * The redirector is to get the context sensitive help to behave in the array management window
     * just like it does in the Maintenance window.
     */     
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    
    private final boolean TOOLBAR_DEFAULT_STATUS       = Resource.getString("AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
    private final boolean STATUSBAR_DEFAULT_STATUS     = Resource.getString("AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");

    private AMWIdleTimeOutHandler m_IdleTimeOutHandler = null;
    private int m_OriginalLastTab;
    
    private ConfigurationObserverService m_ConfigurationObserver = null;
	
    private FindAction m_FindAction;
    private FindNextAction m_FindNextAction;	
    
    private WindowsManagement m_WindowsManagement = new WindowsManagement();
    
    private PasswordEnter m_PasswordEnter;
    
    // Constructors *******************************************************************************************************

    public MainFrame(StorageArrayFacade storageArrayFacade)
    {
        super("");
        createFrame(storageArrayFacade);
        
        /* If STRONG_PASSWORD or WARN_PASSWORD_NULL_OR_WEAK feature is set and no data retention is
         * being done, get the password entry handler from the facade.
         */
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
        		|| GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
        {
        	if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        	{
        		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD))
        		{
            		m_IdleTimeOutHandler = new AMWIdleTimeOutHandler(storageArrayFacade);
            	}
        		m_PasswordEnter = storageArrayFacade.getPasswordEntry();
        	}
        }
    }


    // Public methods *****************************************************************************************************

    /**
     * The createFrame method inits the components of the main frame.
     * 
     * @param storageArrayFacade
     */     
    public void createFrame(StorageArrayFacade storageArrayFacade)
    {         
        m_StorageArrayFacade = storageArrayFacade; 
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_HasAlarm = m_StorageArrayFacade.getStorageArrayInfo().isAnyAlarmManageable();
        
        updateTitle();
        
        // we are not yet disposed...
        m_MainFrameDisposed = false;
        m_NoRepaint = false;                     // Initial state is to repaint.
        
        addWindowListener(new SymWindow());
		
        // Build the main help broker for the main frame.
        try
        {
            // Load the help set found via JavaHelp registration classpath locator.
            ClassLoader classLoader = MainFrame.class.getClassLoader();
            URL url = HelpSet.findHelpSet(classLoader, "zaltevo/v1084api04/sam/help/helpset");

            // If the help set can not be found than the help files are corrupt.
            if(url == null)
                throw new HelpSetException("Help files corrupt or missing.");

            // Construct the JavaHelp help set instance.
            HelpSet helpSet = new HelpSet(classLoader, url);
            
            // Substitute our help for a desktop-aware help.
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class",  "zaltevo.shared.DefaultHelpBrokerExtension");
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader);

            // Configure the main help broker for this frame.
            m_MainHelpBroker = (DefaultHelpBrokerExtension)helpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        }
        catch (javax.help.HelpSetException hse)
        {
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
                Resource.getString("MB_HELPSET_EXCEPTION_TEXT"),
                2,
                3,
                false);
            messagePanel.showDialog(this,true);
        }

        // Enable the main help broker for this frame.
        if (m_MainHelpBroker != null) // could be null if HelpSetException thrown when retrieving help set.
        {
            m_MainHelpBroker.enableHelpKey(getRootPane(), "use_help_SAM", null);
        }

        // Main frames content is managed by a Border Layout. This allows us to keep a fixed toolbar
        // area in the north, an adjustable content area in the center, and a predefined
        // set of status items in the footer at the bottom.
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        
        // Initial size and location of window.
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        
        // Create the toolbar and content panels.
        m_ToolBarContentPanel = new JPanel();
        m_ToolBarContentPanel.setLayout(new BorderLayout());
        
        // Allocate the middle panel.
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));  
        
        // Create the tabbed pane and tab panels.
        m_TabPane = new ThemeTabbedPane();
        // Set the fonts and colors first
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor"));      
        /*
         * This listener detects changes among the top level panes held by the tabbed pane,
         * so that the newly selected pane can be refreshed.
         */
        m_TabPane.addChangeListener(this);
        
        // Allocate summary panel and put it in its own scroll pane
        m_SummaryPanel = new SummaryDialogPanel(m_StorageArrayFacade, this, m_MainHelpBroker, this, this);        
        m_SummaryPanelScrollPane = new JScrollPane(m_SummaryPanel);        
        m_SummaryPanelScrollPane.setAutoscrolls(true);
        // Get rid of the border it puts on the scroll pane.
        m_SummaryPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
     
        // Make the scroll pane and its viewport transparent.
        m_SummaryPanelScrollPane.setOpaque(false);
        m_SummaryPanelScrollPane.getViewport().setOpaque(false);                
        
        m_LogicalView = new LogicalView(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_LogicalView.addSelectionListener(this);
        m_LogicalView.addLaunchPopupListener(this);
        m_LogicalView.setBorder(BorderFactory.createEmptyBorder());
        
        m_PhysicalView = new PhysicalView(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_PhysicalView.addSelectionListener(this);
        m_PhysicalView.addLaunchPopupListener(this);
        m_PhysicalView.setBorder(BorderFactory.createEmptyBorder());
        
        m_MappingView = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker);
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        
        m_InitialSetupTasksPanel = new InitialSetupTasksPanel(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_InitialSetupTasksPanel.setBorder(BorderFactory.createEmptyBorder());
        
        // Create the menu manager and menu bar, and tell mapping view about it.
        m_MenuManager = new MenuManager(this, m_StorageArrayFacade, m_MainHelpBroker, m_ActionHandlerRedirector);        
		m_MappingView.setMenuManager(m_MenuManager);
        
        buildMenuBar();
        
        // Install the toolbar.
        buildToolBar();
        
        // 
        // Install the array status panel followed by the tabbed pane.
        //
        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade.getSaData(), this);
        m_ArrayStatusPanel.setBorder(new EmptyBorder(0,24,0,0));
        
        // Build the premium feature status panel
        buildPremiumFeatureStatusPanel();
        
        // add the toolbar area and the tabbed pane to the main content panel.
        getContentPane().add(m_ToolBarContentPanel, BorderLayout.CENTER);
        getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        
        // add the toolbar, array status panel and tabbed pane.
        m_ToolBarContentPanel.add(m_ToolBar, BorderLayout.NORTH);
        m_ToolBarContentPanel.add(m_MiddlePanel, BorderLayout.CENTER);
        m_MiddlePanel.add(m_ArrayStatusPanel, BorderLayout.NORTH);
        m_MiddlePanel.add(m_TabPane, BorderLayout.CENTER);
        m_TabPane.addTab(Resource.getString("LABEL_SUMMARY"), Resource.getIcon("ICON_SUMMARY_TAB"), m_SummaryPanelScrollPane, Resource.getString("SUMMARY_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_VIEW"), Resource.getIcon("ICON_CONFIG_VIEW_TAB"), m_LogicalView, Resource.getString("LOGICAL_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"), Resource.getIcon("ICON_MAPPING_VIEW_TAB"), m_MappingView, Resource.getString("MAPPINGS_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_PHYSICAL_VIEW"), Resource.getIcon("ICON_PHYSICAL_VIEW_TAB"), m_PhysicalView, Resource.getString("PHYSICAL_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_SETUP"), Resource.getIcon("ICON_SETUP_TAB"), m_InitialSetupTasksPanel, Resource.getString("SETUP_TAB_TOOLTIP"));
        
        // Read all containers of the current tab after it's initialized
        readContainer((Container) m_TabPane.getSelectedComponent());
        
        // Ctrl+F for find, F3 for find next.
        m_FindAction = new FindAction();
        m_TabPane.getActionMap().put(FIND_ACTION_KEY, m_FindAction);
        m_TabPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false), FIND_ACTION_KEY);
        m_FindNextAction = new FindNextAction();
        m_TabPane.getActionMap().put(FIND_NEXT_ACTION_KEY, m_FindNextAction);
        m_TabPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false), FIND_NEXT_ACTION_KEY);

        setJMenuBar(m_JMenuBar);
    }
       
    public HelpBroker getHelpBroker()
    {
        return m_MainHelpBroker;
    }

    public ActionHandlerRedirector getActionHandlerRedirector()
    {
        return m_ActionHandlerRedirector;
    }


    public void buildMenuBar()
    {
        // Create the menu bar
        m_JMenuBar = new JMenuBar();
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.SYSTEM));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.STORAGE));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.COPY_SERVICES));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.MAPPINGS));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.HARDWARE));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.MONITOR));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.UPGRADE));
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.HELP));
    }


    // Allocates and builds the status JPanel component. The status panel displays premium feature
    // status icons location in the lower left hand corner of the main program window frame.
    public void buildPremiumFeatureStatusPanel()
    {
        m_StatusPanel = new JPanel();
        m_StatusPanel.setVisible(getStatusBarCurrState());
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        
        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));
        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        
        // Configure panel components.
        configureStatusPanel();
    }   

    // Allocates and builds the JToolbar component. The toolbar displays various iconic buttons
    // like the recovery guru to provide shortcut access to common operations.
    public void buildToolBar()
    {
        MenuHandlers menuHandlers = m_MenuManager.getMenuHandlers();

        // Create toolbar and toolbar buttons.
        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        m_ToolBar.setOpaque(true);
        m_ToolBar.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), new EmptyBorder(0,LEFT_OFFSET,0,0)));
        
        // Create volume button -- uses the Action class directly
        JButton createVolume = new JButton(new CreateVolumeAction(this, m_StorageArrayFacade, m_MainHelpBroker));
        createVolume.setIcon(Resource.getIcon("ICON_VOLUME_CREATE"));
        createVolume.setText("");
        initializeButton(createVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));
        
        // View Event Log
        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                "viewEventLog",
                Resource.getIcon("ICON_VIEW_EVENT_LOG"),
                null);
        initializeButton(m_ButtonEventLog,Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));

        // View Performance Monitor
        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                "viewTablePerformanceMonitor",
                Resource.getIcon("ICON_PERFORMANCE_MONITOR"),
                null);
        initializeButton(m_ButtonPerfMon,Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));
        
        // View Progress Indicator
        m_ButtonProgressIndicator = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                "viewLongRunningOperations",
                Resource.getIcon("ICON_PROGRESS_INDICATOR"),
                null);
        initializeButton(m_ButtonProgressIndicator,Resource.getString("BUTTON_PROGRESS_INDICATOR"));
        
        // Create a Recovery Guru button that blinks between two different icons
        // while the array needs attention.
        m_ButtonRecover = new TwoStateAnimatedButton(
            "viewRecoveryGuru",
            menuHandlers.getActionHandler(SystemMenuHandler.class),
            Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL"),
            Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"),
            null);
        initializeButton(m_ButtonRecover,Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));
        
        // Alarm monitoring.
        m_ButtonAlarm = new TwoStateAnimatedButton(
                "changeAlarmSettings",
                menuHandlers.getActionHandler(EnclosureMenuHandler.class),
                Resource.getIcon("ICON_ALARM"),
                Resource.getIcon("ICON_ALARM_SOUNDING"),
                null);
        initializeButton(m_ButtonAlarm,Resource.getString("BUTTON_ALARM_TOOLTIP"));
        m_ButtonAlarm.setEnabled(m_HasAlarm);
        
        // Copy Manager Action     
        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(VolumeMenuHandler.class),
                "startCopyManagerFrame", 
                Resource.getIcon("ICON_COPY_MANAGER"),
                null);
        initializeButton(m_ButtonCopyManager,Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));
        
        // Fill out the toolbar.
        m_ToolBar.add(createVolume);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonEventLog);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonPerfMon);
        m_ToolBar.add(m_ButtonProgressIndicator);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.add(m_ButtonAlarm);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);
        m_ToolBar.add(Box.createHorizontalGlue());
        
        viewUnviewToolBar(getToolBarCurrState(),false);
    }
    
    
    /**
     * Getter for the logical view.
     * @return logical view
     */
    public LogicalView getLogicalView()
    {
       return m_LogicalView;
    }
    
        
    /**
     * 
     * @return true if main frame is running, else return false
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }
    
    
    /**
     * Stores a copy of the discovered controllers.
     * @param controllers
     */
    public void setDiscoveredControllers(DiscoveredController[] controllers)
    {
        if (null != controllers)
        {
            m_ControllerList = new DiscoveredController[controllers.length];
            for (int i = 0; i < controllers.length; i++)
            {
                m_ControllerList[i] = controllers[i];
            }
        }
    }
    
    
    /**
     * The start method moves the frame to the given location and shows it
     * if it is not visible yet.
     */
    public void start(final int x, final int y)
    {
        if(!isVisible())        
        {            
            setLocation(x,y);
            
            // make the setVisible(true) method called from the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(true);
                }
            });  
        }                      
    }
    
    public void start(Hashtable object)
    {                      
        int frameX = 50; //default x
        int frameY = 50; //default y
        int width  = 620; //default width
        int width1 = 760; // width if # drive slots > 10
        int height = 400; //default height
        Rectangle bounds = new Rectangle(frameX, frameY, width, height);
        Rectangle bounds1 = new Rectangle(frameX, frameY, width1, height);
        StorageArrayInfo info = null;
        TrayInfo trayInfos[] = null;
        int numDriveSlots = 0;
        int maxDriveSlots = 0;
        
        byte worldWideName[] = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();

        // clear the cached array specific preferences
        PreferenceStore.removeArraySpecificCache(worldWideName);
        
        // Notify the broker of which array we are working with so that it can store help frame bounds, positions, etc.
        if (m_MainHelpBroker != null) // could be null if HelpSetException thrown when retrieving help set.
        {
            m_MainHelpBroker.setArrayWWN(worldWideName);
            
            // Adjust the bounds and state of any known help frames.
            m_MainHelpBroker.restorePreferences(); 
        }        

        if(!isVisible())
        {    
        	/*
        	 * Load the array information and apply it to the UI.
        	 */
        	try {
				m_StorageArrayFacade.reloadObjectGraph();
			} catch (ManagementOperationFailedException e) {
				Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
				Trace.printStackTrace(79, e);
			}
			notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));
        	
        	// check to see if user saved preference exists, if it does place the frame at that location
        	Rectangle rect = (Rectangle) PreferenceStore.getArrayPreference(worldWideName, MainFrame.class.getName() + "_BOUNDS");
        	
        	// if null then set to default size and position               
        	if (rect != null)
        	{
        		setBounds(rect);
        	}
        	else
        	{             
              setBounds(bounds);
              if(m_StorageArrayFacade != null)
              {
                 info = m_StorageArrayFacade.getStorageArrayInfo();
              }
              if(info != null)
              {
                 trayInfos = info.getTrayInfos();
                 if(trayInfos != null)
                 {
                   for(int trayIndex=0; trayIndex < trayInfos.length; trayIndex++)
                   {
                     numDriveSlots = trayInfos[trayIndex].getNumDriveSlots();
                     if(numDriveSlots > maxDriveSlots)
                     {
                       maxDriveSlots = numDriveSlots;
                     }
                   }
                   if(maxDriveSlots > 10) //for trays with more than 10 drive slots
                   {                      
                     setBounds(bounds1);
                   }
                 }
              }
            }
      
            // make the setVisible(true) method called from the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(true);
                    
                    if(m_StorageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(62) )
                    {
                        m_ConfigurationObserver = new ConfigurationObserverService(m_StorageArrayFacade, MainFrame.this, m_MainHelpBroker);
                    }
                    /*
                    * Invoke the Password check only if the strong_password or the warn_password_null_or_weak
                    * feature state is set and no data retention is being done.
                    */
                    if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
                    		|| GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
                    {
                    	if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                    	{
                    		SwingUtilities.invokeLater(new Runnable()
                    		{
                    			public void run()
                    			{
                    				checkPasswordStrength();
                    			}
                    		});
                    	}
                    }
                }
            });
        }  
    }
        
    private void checkClock()
    {
       // Define the task we'll run in the background thread.
       final AbstractTask<ControllerTime> task = new AbstractTask<ControllerTime>()
       {
          @Override
          protected ControllerTime doTask(boolean doInBackground, boolean dialogClosed) throws Exception {
             ControllerTime controllerTime = null;
             
             try
             {
                controllerTime = m_StorageArrayFacade.getControllerTime();
             }
             catch (Exception e)
             {
                // Something happened in jal to make this fail, so just show a trace message.
                Trace.getComponent(8).println(Level.WARNING, "MainFrame - unable to retrieve the controller time.");
                Trace.getComponent(8).printStackTrace(Level.WARNING, e);
                return null;
             }
        
             return controllerTime;
          }
       };
         
       // Add a listener to the task that will get the task results and update the GUI.
       task.addPropertyChangeListener(new PropertyChangeListener(){
       
           public void propertyChange(PropertyChangeEvent pce) {
              
              if ("state" == pce.getPropertyName() && Task.State.DONE == pce.getNewValue())
              {
                 // Fatal error occurred and someone else handles this, such as the task decorator.
                 if (task.hasErrorOccurred() || task.isCancelled()) return;

                 // Get the task results.
                 ControllerTime controllerTime = null;
                 
                 try
                 {
                    controllerTime = (ControllerTime) task.get();
                 }
                 catch (Exception e)
                 {
                    // Something happened in jal to make this fail, so just show a trace message.
                    Trace.getComponent(8).println(Level.WARNING, "MainFrame - unable to get the controller time.");
                    Trace.getComponent(8).printStackTrace(Level.WARNING, e);
                 
                    return;
                 }
                 // check if clocks are synchronized
                 if (controllerTime != null && !m_MainFrameDisposed)
                 {
                    if (!SamUtilities.areClocksSynchronized(m_StorageArrayFacade.getStorageArrayInfo(), controllerTime))
                    {
                       SynchronizeClocksDialogPanel dialog = new SynchronizeClocksDialogPanel(MainFrame.this, m_StorageArrayFacade, false, controllerTime);
                       dialog.setVisible(true);
                    }
                 }
              }                                                                        
           }
           
       });
        
       TaskFactory.createBackgroundTaskNoDecorator(task, this).run();
    }
    
    
    public void stop()
    {
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run()
            {
                if (isVisible())            
                {            
                    dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        }); 
    }
    
    
    // Set the toolbar to view/unview and optionally save the state for this array.
    public void viewUnviewToolBar(boolean currState, boolean save_state)
    {
       m_ToolBar.setVisible(currState);
       m_JMenuBar.setBorderPainted(!currState);
       if(save_state)
       {
          PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), 
                            "zaltevo.amw.View_Toolbar_Key", new Boolean(currState));
       }

    }
     // Set the statusbar to view/unview and optionally save the state for this array.
    public void viewUnviewStatusBar(boolean currState, boolean save_state)
    {
       m_StatusPanel.setVisible(currState);
       if(save_state)
       {
          PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), 
                            "zaltevo.amw.View_Statusbar_Key", new Boolean(currState));
       }

    }
    
    // If Toolbar state has been preserved for this array : return that state, else the default.
    public boolean getToolBarCurrState()
    {
       Boolean saved_tb = (Boolean) PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                                 "zaltevo.amw.View_Toolbar_Key");
       if (null != saved_tb)
       {
          return saved_tb.booleanValue();
       }
       else
       {
          return TOOLBAR_DEFAULT_STATUS;
       }       
    }
    // If Statusbar state has been preserved for this array : return that state, else the default.
    public boolean getStatusBarCurrState()
    {
       Boolean saved_tb = (Boolean) PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                                 "zaltevo.amw.View_Statusbar_Key");
       if (null != saved_tb)
       {
          return saved_tb.booleanValue();
       }
       else
       {
          return STATUSBAR_DEFAULT_STATUS;
       }       
    }
       
    public WindowsManagement getWindowsManagement()
    {
        return m_WindowsManagement;
    }

    
    /**
     * Overrides Window.setVisible
     * 
     * This method has the responsibility to updates all the information
     * in the Array Management Window with the appropriate data values in the model.
     */
    
    public void setVisible(boolean visible1)
    {
        if(visible1)
        {
           updateTitle();
           validate(); // do this in case cursors got invalidated due to a look and feel change.
           
           m_LogicalView.doThisBeforeVisible();
           
           m_PhysicalView.doThisBeforeVisible();
           
           m_MappingView.doThisBeforeVisible();
           
           m_StorageArrayFacade.addStorageArrayListener(this);
           super.setVisible(visible1);
           
           if (null != PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), (MainFrame.class.getName() + "_LAST_TAB")))
           {
              m_OriginalLastTab = (Integer)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), (MainFrame.class.getName() + "_LAST_TAB"));         
           }
           else
           {
              PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), (MainFrame.class.getName() + "_LAST_TAB"), 
                      m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));
           }
           Integer lastTabSel = null; 
                   
           if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
                 && (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)))
           {
                 Trace.println(8,"Feature State set so checking the password strength");
                 lastTabSel = m_TabPane.indexOfComponent(m_InitialSetupTasksPanel);
           }
           else
           {
               checkClock();  
               lastTabSel = m_OriginalLastTab ; 
           }
           // With strong passwords the setup tab is shown until the password check restores the last tab.
           setAMWLastTab(lastTabSel);
        }
        else
        {
            super.setVisible(visible1);   
        }
        
        if(m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(!visible1);
        }
    }
    
    
    /*
     * Selects the given tab, falling back to the initial setup tab if the index is out of range.
     */
    private void setAMWLastTab (Integer tabSel)
    {
    	final Integer selectedTab = tabSel;
        if ( selectedTab == null || selectedTab.intValue() >= m_TabPane.getTabCount() || selectedTab.intValue() < 0 )
        {
           m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));            
        }
        else
        {
        	 if ( m_TabPane.indexOfComponent(m_LogicalView) == selectedTab.intValue() )
                 showLogicalView();
             else if ( m_TabPane.indexOfComponent(m_MappingView) == selectedTab.intValue() )
             {
                 SwingUtilities.invokeLater(new Runnable ()
                 {
                    public void run()
                    {
                       showMappingView();
                    }
                 }
                 );   
             }
        	 else
                 m_TabPane.setSelectedIndex(selectedTab);
       }

    }
    
    private void checkPasswordStrength()
    {
    	try
    	{
    	    new BackgroundTaskAdapter (this)
    	    {
    	        // Status codes: 0 = not set, 1 = too weak, 2 = strong, 3 = invalid.
    	        int passwordStrengthStatus = 3; 

    	        public void performOp() throws ManagementOperationFailedException
    	        {
                   /*
                    * If only warn_password_null_or_weak is being done then just check the array password,
                    * else put up the PasswordEnter dialog to have the user enter the password.
                    */
                   if ( !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
                	   && GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
                   {
                      passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
                   }
                   else
                   {
                        // associate MainFrame with PasswordEnter ... 
        					m_StorageArrayFacade.setPasswordEnterText(Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"));
        					m_PasswordEnter.setParent(MainFrame.this);
        					m_StorageArrayFacade.specifyPassword("");
        					// Check the password...
        					passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
        					// If user has hit cancel or close on PasswordEnter, clear the password and dispose the AMW.
        					if (m_PasswordEnter.m_UserSelectedCancelOrClose)
        					{
        					    Trace.println(79, "MainFrame::checkPasswordStrength:: User presses Cancel/Close - Clearing the Password - AMW dispose");
        					    m_StorageArrayFacade.specifyPassword("");
        					    MainFrame.this.dispose();
        					}
                   }   
    	        }

    	        public void success()
    	        {
    	        	/* 
    	        	 * 2 main flows defined based on if only WARN_PASSWORD_NULL_OR_WEAK feature is set  
    	        	 * or STRONG_PASSWORD is set.
    	        	 */
    	        	 if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) && GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
    	        	{
    	        		/* 
    	        		 * Warn the user when the password is not set or when it is weak,
    	        		 * offering to go to the PasswordChange dialog.
    	        		 */
    	        		if (passwordStrengthStatus == 1 || passwordStrengthStatus == 0)
    	        		{
    	        			Trace.println(8, "Password Not Strong or Not Set");
    	        			String msg = null;
    	        			String title = null;
    	        			if (passwordStrengthStatus == 1)
    	        			{
    	        				title = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
    	        				msg = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
    	        			}
    	        			else
    	        			{
    	        				title = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE");
    	        				msg = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT");  
    	        			}                                     
    	        			MessagePanel wmp = new MessagePanel(title, msg, 2, 5, false);
    	        			wmp.addDialogPanelListener(new DialogPanelListener(){ 
    	        				public void panelClosed(DialogPanelEvent evt)                     
    	        				{                      
    	        					if (((MessagePanel)evt.getSource()).getResponse().equals(DialogPanel.YES_LABEL))                      
    	        					{                      
    	        						invokePasswordChangeDialog();
    	        						return;                      
    	        					}
    	        					else
    	        					{                      
    	        						Trace.println(8, "Password Weak Or Not Set but NO clicked on Warning panel - Normal AMW launch path");                                                    
    	        					}                      
    	        				}                  
    	        				});
    	        			wmp.setVisible(true);
    	        			wmp.showDialog(MainFrame.this,false);                  
    	        		}                      
    	        		else
    	        		{
    	        			Trace.println(8, "Password Strong - Normal AMW launch path");                                                         
    	        		}
    	        	}
    	        	else
    	        	{	 
	        			if (passwordStrengthStatus == 2)
    	        		{
    	        			if (!m_PasswordEnter.m_UserSelectedCancelOrClose)
    	        			{
	        					setAMWLastTab(m_OriginalLastTab);	        			
	        					MainFrame.super.setVisible(true);
	        					checkClock();
	        					m_PasswordEnter.m_UserSelectedCancelOrClose = false;
	        					Trace.println(8, "Password Strong - Launch AMW");                                                   
    	        			}                    
    	        		}
    	        		else if (passwordStrengthStatus == 1 || passwordStrengthStatus == 0)
    	        		{
        					Trace.println(8, "Password NOT Strong - invoking the Password Change dialog");
        					invokePasswordChangeDialog();
    	        		}
    	        		else if (passwordStrengthStatus == 3)
    	        		{
    	        			Trace.println(8, "Password Invalid - Do not launch AMW");
    	        		}                  
    	        	}
                }
    	        
    	        
        	  public void passwordCancel() 
        	  {
        		  Trace.println(8, "User pressed Cancel - dispose AMW");
        		  MainFrame.this.dispose();          
        	  }  
    	    }.start();
    	}
    	catch (Exception e)
    	{    		
    		Trace.println(79, "inside checkPasswordStrength, checkArrayPassword");
    		Trace.printStackTrace(8, e);

    	}
    }

    /*
    * Shows the password change dialog and continues or closes the AMW depending on the result.
    */
    private void invokePasswordChangeDialog() 
    {
    	PasswordChange pwdChange = new PasswordChange(MainFrame.this, m_StorageArrayFacade, m_MainHelpBroker) 
    	{                    
    		public void done() 
    		{                
    			if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
    					&& GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
    			{
    				MessageBox msgBox = displayPasswordChangedBox();
    				msgBox.addWindowListener(new WindowAdapter()
    						{                     
    							public void windowClosed(WindowEvent evt)
    							{  
    								//remove busy window ..                    
    								closeWindow();                      
    							}                  
    						});              
    				msgBox.setVisible(true);
    			}
    			else if (isPasswordStrong()) 
    			{   
    				Trace.println(8, "Done with password Change Dialog - Normal AMW launch path"); 
    				MessageBox msgBox = displayPasswordChangedBox();
    				// The AMW continues only when the message box window closes.
    				msgBox.addWindowListener(new WindowAdapter() {                     
    					public void windowClosed(WindowEvent evt) 
    					{     
    						//remove busy window ..                    
    						closeWindow();
    						setAMWLastTab(m_OriginalLastTab);
    						// Update the clock
    						checkClock();
    					}                  
    				});              
    				msgBox.setVisible(true);
    			}                    
    			else
    			{ 
    				Trace.println(8, "Password not Strong - so AMW is being disposed.");
    				//remove busy window ..   
    				BusyWindow busyWindow = getBusyWindow();
    				if (null != busyWindow)
    				{
    					busyWindow.setVisible(false);
    					busyWindow.dispose();
    				}    				
    				
    			}                
    		}                
    		                  
    		public void cancelButtonPressed() 
    		{                    
    			Trace.println(8, "Cancel clicked on the Change Password Dialog - Closing AMW");           
    			closeWindow();
    			if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD))
    			{
    				//Closes the AMW...
    				MainFrame.super.setVisible(false);
    				MainFrame.super.dispose();
    			}    				   				
    		}                 
    		
    		public void closeWindow()
    		{                    
    			// Close the busy window when this dialog is closed so it does not intercept mouse clicks.
    			BusyWindow busyWindow = getBusyWindow();
    			if (null != busyWindow)
    			{
    				busyWindow.setVisible(false);
    				busyWindow.dispose();
    			}
    			
    			super.closeWindow();
    			if ( !isOkButtonPressed() )
    			{
    				if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD))
    				{
    					MainFrame.super.setVisible(false);
    					MainFrame.super.dispose();
    				}
    			}        
    		} 
    	};                
    	pwdChange.setVisible(true);
    }
    
    public void setVisible(boolean visible, String deviceType)
    {
    	super.setVisible(visible);
    }
    
    public void setEnabled(boolean enable)
    {
        JComponent glass = (JComponent)getRootPane().getGlassPane();
        
        if (enable)
        {
            glass.removeMouseListener(m_GlassMouseListener);
            glass.setVisible(false);
        }
        else
        {
            glass.addMouseListener(m_GlassMouseListener);
            glass.setVisible(true);
        }
        super.setEnabled(enable);
    }
        
    public void dispose()
    {        
        Container container = getContentPane();
        JComponent glassPane = (JComponent)getRootPane().getGlassPane();
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) 
        		&& !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {         
               if (null != m_IdleTimeOutHandler)
               { 
                  m_IdleTimeOutHandler.dispose();
               }
               m_IdleTimeOutHandler=null;
        }
        // Stop the configuration observer.
        if (m_ConfigurationObserver != null)
        {
           m_ConfigurationObserver.stopNotify();
           m_ConfigurationObserver = null;
        }
        
        glassPane.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;                
        
        if (container != null)
        {        	
            removeGUIComponents(container);
        }
        if (m_PasswordEnter != null)
        {
           m_PasswordEnter.removeAll();
           m_PasswordEnter.setParent(null);
           m_PasswordEnter = null;
        }
        // Stop the facade...
        if (m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            
            // clear out the password data.
            m_StorageArrayFacade.specifyPassword("");
            
            // release the password entry handler so it can be garbage collected.
            m_StorageArrayFacade.setPasswordEntry(null);

            m_StorageArrayFacade = null;
        }        
        m_LogicalView.saveExpandedVolumeGroups();
        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
        
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
    
        m_MenuManager.dispose();
        m_MenuManager = null;
    
        m_LogicalView.dispose();
        m_PhysicalView.dispose();
        m_LogicalView = null;
        m_PhysicalView = null;
        
        m_MappingView.dispose();
        m_MappingView.removeAll();
        m_SummaryPanel.dispose();
        
        m_MappingView = null;
        m_InitialSetupTasksPanel = null;
        m_SummaryPanel = null;
        m_ToolBar = null;
        
        m_ButtonRecover.dispose();
        m_ButtonAlarm.dispose();
        m_ButtonEventLog = null;
        m_ButtonPerfMon = null;
        m_ButtonProgressIndicator = null;
        m_ButtonCopyManager = null;
        m_CurrentSelection = null;
        m_WaitCursor = null;
        m_JMenuBar.removeAll();
        m_JMenuBar = null;
    
        setJMenuBar(null); 
    
        // Make sure the Recovery Guru window is released here.
        if(null != m_RecGuruJFrame) {
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame = null;
        }

        // Dispose the Progress Indicator window.
        if(null != m_ProgressIndicatorJFrame)
        {
            m_ProgressIndicatorJFrame.dispose();
            m_ProgressIndicatorJFrame = null;
        }
        
        Window window = m_WindowsManagement.getWindow(FlashCachePerformanceModelingJFrame.class);
        if (null != window)
        {
            window.dispose();
        }
        
        m_ButtonRecover = null;
        m_ButtonAlarm = null;
        if (m_StatusPanel != null)
        {
           m_StatusPanel.removeAll();
        }
        m_StatusPanel = null;
        if(m_ArrayStatusPanel != null)
        {
           m_ArrayStatusPanel.removeAll();
        }
        m_ArrayStatusPanel = null;
        if(m_ToolBarContentPanel != null)
        {
           m_ToolBarContentPanel.removeAll();
        }
        m_ToolBarContentPanel = null;
        if(m_SummaryPanelScrollPane != null)
        {
           m_SummaryPanelScrollPane.removeAll();
        }
        m_SummaryPanelScrollPane = null;
        if(m_TabPane != null)
        {
           m_TabPane.removeAll();
        }
        m_TabPane = null;
        m_ActionHandlerRedirector = null;
        m_FocusBorder = null;
        m_CurrentView = null;
        
        this.setRootPane(null);
        
        super.dispose();
        
        // helps to catch bad behavior where some threads are still running after the frame is disposed.
        m_MainFrameDisposed = true;        
        m_IsRunning = false;
    }

    // Background threads may still hold references to this frame and try to do image updates
    // on it after it has been disposed; ignore those.
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        if (m_MainFrameDisposed)
            return false;
        
        return super.imageUpdate(img, infoflags, x, y, width, height);
    }
    
    // Do not create an Image object.  Thus, this kills all repainting if the window is closing.
    public Image createImage(int width, int height) {
        if (m_NoRepaint)
            return null;
        
        return super.createImage(width, height);
    }
        
    
    /**
     * Launches the popup menu correlated to the LaunchPopupEvent type specified
     * once the popup trigger has been given.
     */
    public void performPopup(LaunchPopupEvent evt)
    {
        JPopupMenu popup = null;
        
        switch (evt.m_Type)
        {
            // Close the popup that is currently showing.
            case -1:
                if (m_CurrentPopupMenu != null)
                {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;

            case 0:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.SYSTEM);
                break;
            case 1:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.VOLUME);
                break;
            case 2:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.DRIVE);
                break;
            case 3:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CONTROLLER);
                break;
            case 4:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.VOLUME_GROUP);
                break;
            case 5:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.VOLUME_GROUP_ORGANIZER);
                break;
            case 6:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.FREE_EXTENT_NODE);
                break;
            case 7:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.UNCONFIGURED_CAPACITY_NODE);
                break;
            case 8:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.SNAPSHOT_VOLUME);
                break;
            case 9:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.SNAPSHOT_REPOSITORY_VOLUME);
                break;
            case 10:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.MAPPINGS_SYSTEM);
                break;             
            case 11:
            case 12:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.GHOST_VOLUME);
                break;
            case 13:
            case 14:
            	popup = m_MenuManager.getPopupMenu(MenuManager.Menu.RVM_LOCAL_VOLUME);
            	break;
            case 15:
            	popup = m_MenuManager.getPopupMenu(MenuManager.Menu.RVM_REMOTE_VOLUME);
            	break;
            case 18:
            	popup = m_MenuManager.getPopupMenu(MenuManager.Menu.RVM_REPOSITORY_VOLUME);
            	break;
            case 20:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.FLASH_CACHE_ORGANIZER);
                break;
            case 21:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.FLASH_CACHE);
            	break;
            case 22:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.DISK_POOL_ORGANIZER);
            	break;          	
            case 23:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.DISK_POOL);
            	break;
            case 24:
                if (PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo))
                {
                    popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_GROUP_CATEGORY);
                }
                break;
            case 25:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_GROUP);
                break;
            case 26:
                if (PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo))
                {
                    popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_IMAGE_CATEGORY);
                }
                break;            	
            case 27:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_IMAGE);
                break;
            case 28:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.MEMBER_PIT_IMAGE);
                break;
            case 29:
                if (PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo))
                {
                    popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_VOLUME_CATEGORY);
                }
                break;
            case 30:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_VOLUME);
                break;
            case 31:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.MEMBER_PIT_VOLUME);
                break;
            case 32:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_MEMBER_VOLUMES_CATEGORY);
                break;
            case 33:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_IMAGE_CATEGORY);
                break;
            case 34:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_VOLUME_CATEGORY);
                break;
            case 35:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CONCAT_VOLUME_MEMBER);
                break;
            case 37:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_CONSISTENCY_GROUP_ORGANIZER);
                break;
            case 38:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CONSISTENCY_GROUP);
                break;
            case 39:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_MEMBER_VOLUME);
                break;
            case 40:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_IMAGE);
                break;
            case 41:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_VOLUME);
                break;
            case 42:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_GROUP_ORGANIZER);
                break;
            case 43:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_GROUP);
                break;
            case 44:
                popup = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_PAIR);
                break;
            default:
                Trace.getComponent(79).println(Level.SEVERE, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
        }

        if (popup != null)
        {      
            Component oldInvoker = popup.getInvoker();
            popup.show(evt.m_Source, evt.m_X, evt.m_Y);
            
            // Reset the invoker and save this popup so it can be closed later.
            popup.setInvoker(oldInvoker);
            m_CurrentPopupMenu = popup;
        }
    }
   
    private void initializeButton(AbstractButton button, String tip)
    {    
        // Lazy instantiate the highlight border...
        if (m_FocusBorder == null)
            m_FocusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null); 
    
        button.setToolTipText(tip);
        button.setBorderPainted(true);
        button.setBorder(BorderFactory.createCompoundBorder(
                m_FocusBorder, 
                BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(1,1,1,1),
                    BorderFactory.createBevelBorder(BevelBorder.RAISED))));
        button.setOpaque(false);
    }
    
    
    public void showLogicalView()
    {             
        // no need to refresh the tab view if you're already there
        if(m_CurrentView == LOGICAL_VIEW)
           return;

        // set the wait cursor. this cursor will be restored when
        // this method is finished
        Cursor currentCursor = this.getCursor();
        this.setCursor(m_WaitCursor);

        // set current view to logical view   
        m_CurrentView = LOGICAL_VIEW;  

        // if this frame is visible and the logical view has not yet been notified
        // then refresh all its data. This is slow!
        if(this.isVisible() && !m_LogicalView.getNotified())
        {
            // keep track of whether we are refreshing the data so that we
            // don't get interrupted
            m_IsNotifyRunning = true;
            if(m_DirtyObjectGraph)
            {
                m_LogicalView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            
            // refresh all data in the logical view and remember that we did it!
            Trace.println(8, "MainFrame - refresh configuration view data");
            m_LogicalView.notify(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);                        
            m_LogicalView.setNotified(true);
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_LogicalView));
                    
        // reset current selection based on what was selected in the logical view
        // and update menu to reflect this selection
        m_LogicalView.postCurrentSelection();
        updateButtons();
        
        // stop mapping startup dialog animation
        if(m_MappingView != null)
        {
            m_MappingView.closeMappingStartUpHelp();
        }  

        // restore the original cursor
        this.setCursor(currentCursor);

    }

    
    public void showPhysicalView()
    {
        // no need to refresh the tab view if you're already there
        if(m_CurrentView == PHYSICAL_VIEW)
           return;

        // set the wait cursor. this cursor will be restored when
        // this method is finished
        Cursor currentCursor = this.getCursor();
        this.setCursor(m_WaitCursor);

        // set current view to physical view
        m_CurrentView = PHYSICAL_VIEW;
        
        // if this frame is visible and the physical view has not yet been notified
        // then refresh all its data. This is slow!
        if(this.isVisible() && !m_PhysicalView.getNotified())
        {
            // keep track of whether we are refreshing the data so that we
            // don't get interrupted
            m_IsNotifyRunning = true;
            if(m_DirtyObjectGraph)
            {
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            
            // refresh all data in the physical view and remember that we did it!
            Trace.println(8, "MainFrame - refresh configuration view data");
            m_PhysicalView.notify(m_StorageArrayFacade.getStorageArrayInfo());                        
            m_PhysicalView.setNotified(true);
            
            
            // select the default controller if nothing has been selected so far
            if(!m_PhysicalView.isComponentSelected())
            {
                m_PhysicalView.selectDefaultController();
            }
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_PhysicalView));
        
        // reset current selection based on what was selected in the physical view
        // and update menu to reflect this selection
        m_PhysicalView.postCurrentSelection();
        updateButtons();
        
        // stop mapping startup dialog animation
        if(m_MappingView != null)
        {
            m_MappingView.closeMappingStartUpHelp();
        }

        // restore the original cursor
        this.setCursor(currentCursor);
    }


    public void showMappingView()
    {
        // no need to refresh the tab view if you're already there
        if(m_CurrentView == MAPPING_VIEW)
            return;

        // set the wait cursor. this cursor will be restored when
        // this method is finished
        Cursor currentCursor = this.getCursor();
        this.setCursor(m_WaitCursor);

        // set current view to mapping view   
        m_CurrentView = MAPPING_VIEW;  

        // if this frame is visible and the mapping view has not yet been notified
        // then refresh all its data. This is slow!
        if(this.isVisible() && !m_MappingView.getNotified())
        {
            // keep track of whether we are refreshing the data so that we
            // don't get interrupted
            m_IsNotifyRunning = true;
            m_MappingView.notify(m_StorageArrayFacade);
            m_MappingView.setNotified(true);
            m_IsNotifyRunning = false;
        }
      
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
                    
        // reset current selection based on what was selected in the mapping view
        // and update menu to reflect this selection
        m_MappingView.postCurrentSelection();

        // restore the original cursor
        this.setCursor(currentCursor);
        
        // Validates the existence of a valid topology configuration to present
        // any user dialogs of the situation.
        m_MappingView.validateTopologyExists(this);
    }


    /**
     * getter for the current selection event object
     * @return the SelectionEvent
     */
    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }

    
    // Support methods ****************************************************************************************************
    
    // Remove all referenced elements by recursively clearing the contents of each GUI element.
    private void removeGUIComponents(Container container)
    {    
        Component [] components = container.getComponents();
        for (int componentsIndex = 0; componentsIndex < components.length; componentsIndex++) 
        {
            Component component = components[componentsIndex]; 
        
            if (component != null)
            {        
                container.remove(component); // remove the current component from its parent container

                // Recurse through and remove sub-components... 
                if (component instanceof Container)
                {
                    removeGUIComponents((Container)component);
                }        
            }
        }
    }


    public void notify(StorageArrayEvent event)
    {
        // These events are so we can update the array status icon and unresponsive status.
        if (4 == event.getEventType())
        {
            m_IsArrayUnresponsive = true;
            // Make sure that this runs on the awt thread for updating the gui.
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  updateTitle();
                  m_ArrayStatusPanel.updateUnresponsiveStatus();
               }
            });
            
            return;
        }
        
        if (3 == event.getEventType())
        {
            m_IsArrayUnresponsive = false;
            
            // Make sure that this runs on the awt thread for updating the gui.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getStorageArrayInfo().getSaData());
                }
            });
            
            return;
        }
        
        // Make sure that this is the right kind of event.
        if(0 != event.getEventType())
            return;

        Trace.getComponent(8).println(Level.INFO, "Updating SAM's main screen after receiving a REFRESH event from the facade.");

        // Wait for any other notify thread to finish before starting.  We only want ONE notify thread running.
        long elapsedWait = 0;
        while (m_IsNotifyRunning)
        {
           try
           {
              Thread.sleep(SLEEP_TIME);
           }
           catch (Exception e)
           {
              Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
           }
           // Don't wait too long for previous notify to finish.
           elapsedWait += SLEEP_TIME;
           if (elapsedWait > MAX_NOTIFY_WAIT)
           {
              Trace.getComponent(8).println(Level.WARNING, "Previous notify thread took too long. Calling notify without waiting.");
              break;
           }
              
        }
        
        final StorageArrayInfo tmpInfo = m_StorageArrayFacade.getStorageArrayInfo();
       
        // If this is just a lazy update, the there is nothing to do.
        if(tmpInfo == m_StorageArrayInfo)
        	return;
        
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(tmpInfo, m_StorageArrayInfo); 
        m_StorageArrayInfo = tmpInfo;
        m_IsNotifyRunning = true;
        
        // Cache the mapped volumes before the views are updated.
        m_MappingView.createSortedMappableVolumesMap();
        
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
            	try
            	{
            		setCursor(m_WaitCursor);
	                // Recalculate the status bar layout & notify array status panel of changes.
	                configureStatusPanel();
	                updateTitle();
	                m_ArrayStatusPanel.update(m_StorageArrayFacade.getStorageArrayInfo().getSaData());
                	
                	// Refresh the data for views currently active, but mark the inactive views as needing refresh.
                    
                    // First mark dirty all the views with old object graphs.
                    m_DirtyObjectGraph = true;
                    
                    // Update data in the current view.
                    if(m_CurrentView.equals(LOGICAL_VIEW)) {
                        m_LogicalView.notify(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);  
                        m_LogicalView.setNotified(true);
                        m_MappingView.setNotified(false);
                        m_PhysicalView.setNotified(false);
                    }
                    else if(m_CurrentView.equals(MAPPING_VIEW)) {
                    	m_MappingView.notify(m_StorageArrayFacade);
                        m_LogicalView.setNotified(false);
                        m_PhysicalView.setNotified(false);
                        m_MappingView.setNotified(true);
                        m_MappingView.postCurrentSelection();
                    }
                    else if(m_CurrentView.equals(PHYSICAL_VIEW)) {
                        m_PhysicalView.notify(m_StorageArrayFacade.getStorageArrayInfo());                        
                        m_PhysicalView.setNotified(true);
                        m_LogicalView.setNotified(false);
                        m_MappingView.setNotified(false);
                    }
                    else {
                    	// clear up all notified flags
                        m_PhysicalView.setNotified(false);
                        m_LogicalView.setNotified(false);
                        m_MappingView.setNotified(false);
                    }
	                
	                // Let the menu manager repopulate the menus for the new configuration.
	                m_MenuManager.configurationChangeOccurred();
                	
                	updateButtons();            	
            	}
            	catch(Exception e)
            	{
            		Trace.getComponent(79).println(Level.SEVERE, "Got an exception updating the SAM's main screen");
            		Trace.getComponent(79).printStackTrace(Level.SEVERE, e);            		
            	}
            	
            	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
             }
         });
    }
    
    public void loadProgressIndicator()
    {
        // Check to see if the window exists "somewhere".
        if(null != m_ProgressIndicatorJFrame)
        {
            if (m_ProgressIndicatorJFrame.isVisible())
            {
                m_ProgressIndicatorJFrame.toFront();
                m_ProgressIndicatorJFrame.setVisible(true);
                m_ProgressIndicatorJFrame.requestFocus();
            }
            else
            {
                m_ProgressIndicatorJFrame.dispose();
                m_ProgressIndicatorJFrame = null;
            }
        }
        
        
        if (null == m_ProgressIndicatorJFrame)
        {
            // if the frame has not been created yet or it has been disposed, 
            // then create it now.
            m_ProgressIndicatorJFrame = new LongRunningOperationsJFrame(m_StorageArrayFacade);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_ProgressIndicatorJFrame);
            m_ProgressIndicatorJFrame.setVisible(true);
        }   
    }
    
    public void loadRecGuru(boolean launchPlanningMode)
    {
        // If it should be relaunched, then close the last launch.
        if(launchPlanningMode && null != m_RecGuruJFrame)
        {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }

        // Check to see if the window exists "somewhere".
        if(null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
            
        }
        else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.dispose();
            
            // if the frame has not been created yet or it has been disposed, 
            // then create it now.
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
        else if (null == m_RecGuruJFrame)
        {
            // if the frame has not been created yet or it has been disposed, 
            // then create it now.
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }
    
    /**
     * actionPerformed is called whenever a selection is made in in the
     * logical view JTree or JList, and in the mapping view.
     *
     * @param selectionEvent
     */
    public void actionPerformed(SelectionEvent selectionEvent)
    {
        // Ignore events that do not come from the view currently shown.
        // The physical and logical views share the same view type (101); the mapping view uses 100.
        if((m_CurrentView.equals(LOGICAL_VIEW) || m_CurrentView.equals(PHYSICAL_VIEW)) && selectionEvent.getViewType() != 101)
            return;
        else if(m_CurrentView.equals(MAPPING_VIEW) && selectionEvent.getViewType() != 100)
            return;
        
        // save a reference to the current selection
        m_CurrentSelection = selectionEvent;
        
        // notify menu manager of selection event.
        m_MenuManager.selectionEventOccurred(selectionEvent);
        
        // update button appearances
        updateButtons();

        // determine selection context event:
        switch (selectionEvent.getSelectionType())
        {
            case 1000: // inactive pane
                m_MenuManager.closePopupMenus();
                break;

            default:
                break;
        }
        
        // stop mapping startup dialog animation
        if(m_MappingView != null)
        {
            m_MappingView.closeMappingStartUpHelp();
        }
    }
    
    public void updateButtons(){
        // Toggle the recover button for this array on or off.
        if (m_StorageArrayFacade.getStorageArrayInfo().getSaData().getNeedsAttention())
        {
            Trace.println(8, "MainFrame - make RecoveryGuru button START blinking");
            m_ButtonRecover.startAnimation();
        }
        else
        {
            Trace.println(8, "MainFrame - make RecoveryGuru button STOP blinking");
            m_ButtonRecover.stopAnimation();            
        }
        if(m_HasAlarm)
        {
        	if(m_StorageArrayFacade.getStorageArrayInfo().isAlarmSounding()) {
        		m_ButtonAlarm.startAnimation();
        	}
        	else {
        		m_ButtonAlarm.stopAnimation();
        	}
        }
        
        /*
         *  Use the consolidated enablement logic of the VolumeEnableDisableLogic class to determine how to
         *  set the enablement of the Copy Manager button.
         */
        BitSet bitSet = m_MenuManager.getMenuHandlers().getStateHandler(VolumeEnableDisableLogic.class).updateBitSet(m_CurrentSelection);
        m_ButtonCopyManager.setEnabled(bitSet.get(22));
    }
    
    public void stateChanged(ChangeEvent e)
    {
        JTabbedPane pane = (JTabbedPane) e.getSource();
        
        // was focus set on a component in the previous tab?
        boolean isComponentFocused = false;
        if(m_SelectedTabComponent != null)
        {
             Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
             if(focusOwner != null && m_SelectedTabComponent instanceof Container)
                 isComponentFocused = ((Container)m_SelectedTabComponent).isAncestorOf(focusOwner);
        }

        // remember new selected tab
        m_SelectedTabComponent = m_TabPane.getSelectedComponent();

        // Don't bother to request the visible view if this main frame has not been displayed yet.
        if (!isShowing()) return;

        if(pane.getSelectedIndex() == m_TabPane.indexOfComponent(m_LogicalView)) {
            // Show logical view
            showLogicalView(); 

            // update find actions
            m_FindAction.setEnabled(true);
            m_FindNextAction.setEnabled(true);

            // if focus was originally on the previous tab, move it to logical view
           if(isComponentFocused)
               requestFocusOnComponent(m_LogicalView.getDefaultComponent());
        }
        else if (pane.getSelectedIndex() == m_TabPane.indexOfComponent(m_MappingView)) {
            // Show mapping view
            showMappingView();

            // update find actions
            m_FindAction.setEnabled(true);
            m_FindNextAction.setEnabled(true);

            // if focus was originally on the previous tab, move it to mapping view
            if(isComponentFocused)
                requestFocusOnComponent(m_MappingView.getDefaultComponent()); 
        }
        else if (pane.getSelectedIndex() == m_TabPane.indexOfComponent(m_PhysicalView)) {
            // Show physical view
            showPhysicalView();
            
            // Disable menu shortcuts
            m_FindAction.setEnabled(false);
            m_FindNextAction.setEnabled(false);
        }
        else {
            // Disable menu shortcuts
            m_FindAction.setEnabled(false);
            m_FindNextAction.setEnabled(false);

            // reset the current selection and view
            m_CurrentSelection = null;
            m_CurrentView = " ";
            actionPerformed(new SelectionEvent(this, 1000, 1000));
        }
               
        // tab index changed, call read container to read out all components of the current tab.
        readContainer((Container) pane.getSelectedComponent());
    }
    
    
    // Configure status icon panel at the lower left hand section of the main window frame.
    // This function is called whenever the main frame receives a model change event from its
    // StorageArrayListener.
    private void configureStatusPanel()
    {
        if (m_StatusPanel.getComponentCount() > 0)
        {
            m_StatusPanel.removeAll();
        }
        
        JLabel premiumFeaturesLabel = new JLabel(Resource.getString("STATUS_BAR_PREMIUM_FEATURES_LABEL"));
        premiumFeaturesLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 6));
        m_StatusPanel.add(premiumFeaturesLabel);
        
        Border iconBorder = BorderFactory.createEmptyBorder(0, STATUS_ICON_SPACE, 0, STATUS_ICON_SPACE);
        for (FeatureView featureView : m_StorageArrayInfo.getFullFeatureViews(true))
        {
            JLabel featureLabel = new JLabel();
            featureLabel.setBorder(iconBorder);
            m_StatusPanel.add(featureLabel);
            configureStatusPanelLabel(featureView, featureLabel);
        }
    }
    
    // Shows the feature's status icon and description, or hides the label if the feature key is not enabled.
    private void configureStatusPanelLabel(FeatureView featureView, JLabel featureLabel)
    {
        if (featureView != null && featureView.getFeatureState() != null && featureView.isKeyEnabled())
        {
            featureLabel.setToolTipText(featureView.getDescriptionWithStatus());
            featureLabel.setIcon(featureView.getStatusIcon(false));
            featureLabel.setVisible(true);
        }
        else
        {
            featureLabel.setVisible(false);
        }
    }
    
    // Saves the frame bounds and selected tab for the array and disposes the frame when it closes.
    class SymWindow extends WindowAdapter
    {        
        public void windowClosing(WindowEvent event)
        {    
            Object object = event.getSource();
            Window window = event.getWindow(); 
    
            if (object == MainFrame.this)
            {
                // Save array Main Frame bounds for current array before disposing...
                Rectangle r = window.getBounds();
                Integer tabIdx = m_TabPane.getSelectedIndex();
                byte[] worldWideName = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
                PreferenceStore.putArrayPreference(worldWideName, MainFrame.class.getName() + "_BOUNDS", r); 
                PreferenceStore.putArrayPreference(worldWideName, MainFrame.class.getName() + "_LAST_TAB", tabIdx); 
                
                // Prevent repaint calls from actually drawing.
                MainFrame.this.setVisible(false);
                MainFrame.this.m_NoRepaint = true;
                RepaintManager repaintManager = RepaintManager.currentManager(MainFrame.this);
                repaintManager.getOffscreenBuffer(MainFrame.this, r.width, r.height);
                window.removeWindowListener(this);

                dispose();
            }
            
        }
    }
    
    private void updateTitle()
    {
        Icon icon;
        Object[] object = new Object[1];
    
        if (null != m_StorageArrayFacade)
        {
            if (m_IsArrayUnresponsive)
            {
                icon = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_TITLE_UNRESPONSIVE");
            }
            else
            {
                icon = (m_StorageArrayFacade.getSaData().getNeedsAttention()) 
                ? Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION")
                    : Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL");  
            }
            
            if (null != icon)
                setIconImage(((ImageIcon) icon).getImage());
        }
    
        object[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        
        if (((String)object[0]).length() < 1)
            object[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    
        setTitle(VersionUtil.generateTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), object)));
    }
    
    /**
     * Traces when the frame is finalized, which helps when looking for leaks.
     */
    protected void finalize() throws Throwable
    {
        Trace.println(8, "MainFrame finalize called");
        super.finalize();
    }
    
    public String getStorageArrayName()
    {
        if (m_StorageArrayFacade == null)
            return "";
    
        return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
    
    /*
     * This method uses the invokeLater method to focus on the component passed as parameter;
     * it helps to set the focus correctly when switching between tab panels
     */
    private void requestFocusOnComponent(final Component component)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run() {
                /*
                 * requestFocusInWindow is used so if the component is on a disabled window, 
                 * the focus is not transfered to another window.
                 */
                component.requestFocusInWindow();
            }
        });
    }
    
    /*
     * The read container method will read all the components under a container 
     * using screen reader to read out informations of the panel when it gets focus
     */
    private void readContainer(final Container container)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run() 
            {
                ScreenReaderSupport.readContainer(container, false);
            }
        });
    }
         
    /*
     * Listener that prevents clicking on the glass pane while the frame is disabled.
     */
    class GlassMouseListener extends MouseAdapter
    {
        // Consume the event so that it is not dispatched any further.
        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }
    }
    
    private class TwoStateAnimatedButton extends ToolBarButton implements ActionListener
    {
        static final int ANIMATION_CYCLE_TIME = 500;
        Icon m_InitialIcon = null;
        Icon m_AlternateIcon = null;
        Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME,this); 
        
        public TwoStateAnimatedButton(String actionName, AbstractActionMenuHandler actionHandler, Icon initial, Icon alternate, String toolTipText) 
        {
           super(MainFrame.this.m_ActionHandlerRedirector, actionHandler, actionName, initial, toolTipText);
           m_InitialIcon = initial;
           m_AlternateIcon = alternate;
        }
            
        public void startAnimation()
        {
           m_ActionTimer.start();
        }
        
        public void stopAnimation()
        {
           m_ActionTimer.stop();
           setIcon(m_InitialIcon);
        }
        
        public void actionPerformed(ActionEvent event)
        {
            if (getIcon() == m_InitialIcon)
            {
               setIcon(m_AlternateIcon);
            }
            else
            {
               setIcon(m_InitialIcon);
            }
        }
        
        public void dispose()
        {
           // Stop the action timer.
           m_ActionTimer.stop();
           m_ActionTimer.removeActionListener(this);
        }

    }
    
    // Actions for find menu items.
    private class FindAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            if (m_CurrentView == LOGICAL_VIEW)
            {
	        	m_LogicalView.doFindAction();
	        }
	        else if (m_CurrentView == MAPPING_VIEW)
			{
	        	m_MappingView.doFindAction();
			}
        }
    }
    
    private class FindNextAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {        
            if (m_CurrentView == LOGICAL_VIEW)
            {
                m_LogicalView.doFindNextAction();
            }
            else if (m_CurrentView == MAPPING_VIEW)
            {
                m_MappingView.doFindNextAction();
            }
		}
    }

}
