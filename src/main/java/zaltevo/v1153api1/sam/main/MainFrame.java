package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.SessionEvent;
import zaltevo.shared.SessionTimeoutListener;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.VersionUtil;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1153api1.sam.configuration.physicalview.PhysicalView;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.mapping.MappingView;
import zaltevo.v1153api1.sam.password.ChangePasswordDialog;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.performancemonitor.PerformancePanel;
import zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1153api1.sam.samworks.InitialSetupTasksPanel;
import zaltevo.v1153api1.sam.storage.diskpool.ConfigurationObserverService;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1153api1.sam.summary.SummaryDialogPanel;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.ProgressIndicatorProvider;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.sam.volume.CreateVolumeAction;
import zaltevo.v1153api1.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1153api1.sam.volume.SelectTargetVolume;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.FocusHighlightBorder;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.WindowsManagement;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerTime;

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

/**
 * Storage Array Window. It has all of the menus that are used to manage
 * the array.
 */
public class MainFrame extends ThemeFramework implements ManagementAppV2,
        SelectionListener, StorageArrayListener,
        LaunchPopupListener, ChangeListener, SamSourceProvider,
        RecoveryGuruProvider,
        ProgressIndicatorProvider, SessionTimeoutListener {
    private static final int STATUS_ICON_SPACE = 2;
    static final int GOLD_KEY_FEATURE = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE = 4;
    static final int SANSHARE_ALL_FEATURES = 5;
    static final int SNAPSHOT_FEATURE = 6;

    protected static final String LOGICAL_VIEW = "Logical View";
    protected static final String PHYSICAL_VIEW = "Physical View";
    private static final String MAPPING_VIEW = "Mapping View";

    private static final int NUM_PANELS = 2;
    private static final int STATUS_ICON_OFFSET = 4;
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;

    private static final long SLEEP_TIME = 500; // miliseconds
    private static final int MAX_NOTIFY_WAIT = 30000; // miliseconds (30
    // seconds)

    private static final int LEFT_OFFSET = 18;
    private static final int MAIN_FRAME_WIDTH = 1000;
    private static final int MAIN_FRAME_HEIGHT = 700;
    
    private static final String FIND_ACTION_KEY = "FindAction";
    private static final String FIND_NEXT_ACTION_KEY = "FindNextAction";
    public StorageArrayFacade m_StorageArrayFacade;

    public StorageArrayInfo m_StorageArrayInfo;
    public SummaryDialogPanel m_SummaryPanel;
    public PerformancePanel m_PerformancePanel;
    public MappingView m_MappingView;
    public RecGuruJFrame m_RecGuruJFrame;
    public InitialSetupTasksPanel m_InitialSetupTasksPanel;
    public LongRunningOperationsJFrame m_ProgressIndicatorJFrame;

    String m_CurrentView = " ";
    SelectTargetVolume m_SelectTargetVolume;
    private boolean m_IsNotifyRunning = false;

    private Cursor m_WaitCursor = Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR);

    private JPanel m_MiddlePanel;

    private ThemeTabbedPane m_TabPane;
    
    /**
     * Stores the most recently selected tab component of the JTabbedPane. It is used
     * to tell whether the keyboard focus was inside the tab that is being left.
     */
    private Component m_SelectedTabComponent = null;

    private JScrollPane m_SummaryPanelScrollPane;
    private JScrollPane m_PortletPanelScrollPane;

    private DiscoveredController[] m_ControllerList;

    private boolean m_IsRunning = true;

    private DefaultHelpBrokerExtension m_MainHelpBroker;

    private LogicalView m_LogicalView;
    private PhysicalView m_PhysicalView;
    private SelectionEvent m_CurrentSelection;

    private Border m_FocusBorder;
    private JPopupMenu m_CurrentPopupMenu;

    private MenuManager m_MenuManager;

    private JMenuBar m_JMenuBar;
    private JPanel m_ToolBarContentPanel;
    private StorageArrayStatusPanel m_ArrayStatusPanel;

    private JToolBar m_ToolBar;

    private ToolBarButton m_ButtonEventLog;

    private TwoStateAnimatedButton m_ButtonRecover;

    private ToolBarButton m_ButtonCopyManager;
    private TwoStateAnimatedButton m_ButtonAlarm;

    private ToolBarButton m_ButtonProgressIndicator;
	

    private JPanel m_StatusPanel;

    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener();

    private boolean m_MainFrameDisposed = false;

    private boolean m_NoRepaint = false;

    private boolean m_HasAlarm = false;
    
    private boolean m_IsArrayUnresponsive = false;
    
	private boolean m_WasInPIServiceMode = false;
	private boolean m_WasInPILockdown = false;

    private VolumeModification[] m_ModifiedVolumes = null;
    // this tracks if there are any modified objects
    // default to false for initial load of objects in AMW load
    private boolean m_DirtyObjectGraph = false;

    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    private final boolean TOOLBAR_DEFAULT_STATUS = Resource.getString(
            "AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS")
            .equalsIgnoreCase("true");

    private final boolean STATUSBAR_DEFAULT_STATUS = Resource.getString(
            "AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS")
            .equalsIgnoreCase("true");
    private int m_OriginalLastTab;

    private ConfigurationObserverService m_ConfigurationObserver = null;
	
	private FindAction m_FindAction;
	private FindNextAction m_FindNextAction;

    private WindowsManagement m_WindowsManagement = new WindowsManagement();
    
    private MessageDialog m_PIErrordialog = null;

    /**
     * Creates the StorageArrayWindow with the given StorageArrayFacade
     * associated with the storage array
     * 
     * @param storageArrayFacade StorageArrayFacade associated with this window
     *            which interacts with the storage array
     */
    public MainFrame(StorageArrayFacade storageArrayFacade) {

        super("");
        // allow JFrame to initialize itself before we call createFrame
        createFrame(storageArrayFacade);
    }

    /**
     * Invokes the initial creation of the storage array window with the given
     * StorageArrayFacade object
     * 
     * @param storageArrayFacade StorageArrayFacade to be initialized and
     *            associated with this window
     */
    public void createFrame(StorageArrayFacade storageArrayFacade) {
        HelpSet mainHelpSet = null;

        // store off the created StorageArrayFacade
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_HasAlarm = m_StorageArrayFacade.getStorageArrayInfo()
                .isAnyAlarmManageable();

        updateTitle();

        m_MainFrameDisposed = false;
        m_NoRepaint = false;

        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);

        // create main help broker and enable help for this window

        try {
            // find the HelpSet file and instantiate the (top-level) HelpSet
            // object
            ClassLoader classLoader = MainFrame.class.getClassLoader();
            URL helpSetURL = HelpSet.findHelpSet(classLoader,
                    "devmgr/v1153api1/sam/help/JavaHelp");

            if (helpSetURL == null) {
                throw new HelpSetException("Help files corrupt or missing.");
            }

            mainHelpSet = new HelpSet(classLoader, helpSetURL);
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class",
                    "zaltevo.shared.DefaultHelpBrokerExtension");
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader",
                    classLoader);
            m_MainHelpBroker = (DefaultHelpBrokerExtension) mainHelpSet
                    .createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource
                    .getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        } catch (HelpSetException ex) {
            Trace.println(79,
                    "MainFrame - caught HelpSetException getting help set");
            new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
                    Resource.getString("MB_HELPSET_EXCEPTION_TEXT"),
                    2,
                    3, false).showDialog(this, true);
        }

        if (m_MainHelpBroker != null) {
            // enable help by pressing F1 for all components in main window
            m_MainHelpBroker.enableHelpKey(getRootPane(),
                    "GUID-73EC6AEC-E110-4538-B06D-2AAA85F40A36", null);
        }

        // set the layout of the frame to border layout
        getContentPane().setLayout(new BorderLayout());

        // keep frame hidden until build is finished
        setVisible(false);

        // make initial size of frame to be width and height constants
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);

        // top level panel used to store tool bar
        m_ToolBarContentPanel = new JPanel();
        m_ToolBarContentPanel.setLayout(new BorderLayout());

        // middle panel contains array status and the tab pane
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));

        // create tab pane
        m_TabPane = new ThemeTabbedPane();
        // set font and colors
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor"));

        // add this MainFrame as ChangeListener, such that we can listen to
        // tab-changing events and act accordingly
        m_TabPane.addChangeListener(this);

        // allocate summary tab
        m_SummaryPanel = new SummaryDialogPanel(m_StorageArrayFacade, this,
                m_MainHelpBroker, this, this);
        m_SummaryPanelScrollPane = new JScrollPane(m_SummaryPanel);
        m_SummaryPanelScrollPane.setAutoscrolls(true);
        m_SummaryPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        m_SummaryPanelScrollPane.setOpaque(false);
        m_SummaryPanelScrollPane.getViewport().setOpaque(false);

        // allocate logical view panel
        m_LogicalView = new LogicalView(this, m_StorageArrayFacade,
                m_MainHelpBroker);
        m_LogicalView.addSelectionListener(this);
        m_LogicalView.addLaunchPopupListener(this);
        m_LogicalView.setBorder(BorderFactory.createEmptyBorder());

        // allocate physical view panel
        m_PhysicalView = new PhysicalView(this, m_StorageArrayFacade,
                m_MainHelpBroker);
        m_PhysicalView.addSelectionListener(this);
        m_PhysicalView.addLaunchPopupListener(this);
        m_PhysicalView.setBorder(BorderFactory.createEmptyBorder());

        // allocate mapping view panel
        m_MappingView = new MappingView(m_StorageArrayFacade,
                this, m_MainHelpBroker);
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());

        // allocate setup tasks tab
        m_InitialSetupTasksPanel = new InitialSetupTasksPanel(this,
                m_StorageArrayFacade, m_MainHelpBroker);
        m_InitialSetupTasksPanel.setBorder(BorderFactory.createEmptyBorder());

        // create this last since it needs an active
        // StorageArrayManageApp to get data
        m_MenuManager = new MenuManager(this, m_StorageArrayFacade,
                m_MainHelpBroker, m_ActionHandlerRedirector);

        m_MappingView.setMenuManager(m_MenuManager);

        // allocate performance panel
        m_PerformancePanel = new PerformancePanel(m_StorageArrayFacade, this,
                m_MenuManager.getMenuHandlers(), m_MainHelpBroker);

        m_PortletPanelScrollPane = new JScrollPane(m_PerformancePanel);
        m_PortletPanelScrollPane.setAutoscrolls(true);
        m_PortletPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        m_PortletPanelScrollPane.setOpaque(false);
        m_PortletPanelScrollPane.getViewport().setOpaque(false);

        // build the menu bar
        buildMenuBar();

        buildToolBar();

        // create the array status panel
        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade
                .getSaData(), this);
        m_ArrayStatusPanel.setBorder(new EmptyBorder(0, 24, 0, 0));

        // build premium feature status panel
        buildPremiumFeatureStatusPanel();

        // attach the centralPanel to the frame
        getContentPane().add(m_ToolBarContentPanel, BorderLayout.CENTER);
        getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        
        m_ToolBarContentPanel.add(m_ToolBar, BorderLayout.NORTH);
        m_ToolBarContentPanel.add(m_MiddlePanel, BorderLayout.CENTER);
        m_MiddlePanel.add(m_ArrayStatusPanel, BorderLayout.NORTH);
        m_MiddlePanel.add(m_TabPane, BorderLayout.CENTER);

        // add "Summary" tab
        m_TabPane.addTab(Resource.getString("LABEL_SUMMARY"), Resource
                .getIcon("ICON_SUMMARY_TAB"), m_SummaryPanelScrollPane,
                Resource.getString("SUMMARY_TAB_TOOLTIP"));

        // add "Performance" tab
        m_TabPane.addTab(Resource.getString("PERFORMANCE_TAB_LABEL"), Resource
                .getIcon("ICON_PERFORMANCE_TAB"), m_PortletPanelScrollPane,
                Resource.getString("PERFORMANCE_TAB_TOOLTIP"));

        // add "Logical View" tab
        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_VIEW"), Resource
                .getIcon("ICON_CONFIG_VIEW_TAB"), m_LogicalView, Resource
                .getString("LOGICAL_TAB_TOOLTIP"));

        // add "Mapping View" tab
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"), Resource
                .getIcon("ICON_MAPPING_VIEW_TAB"), m_MappingView, Resource
                .getString("MAPPINGS_TAB_TOOLTIP"));

        // add "Physical View" tab
        m_TabPane.addTab(Resource.getString("LABEL_PHYSICAL_VIEW"), Resource
                .getIcon("ICON_PHYSICAL_VIEW_TAB"), m_PhysicalView, Resource
                .getString("PHYSICAL_TAB_TOOLTIP"));

        // add "Setup" tab
        m_TabPane.addTab(Resource.getString("LABEL_SETUP"), Resource
                .getIcon("ICON_SETUP_TAB"), m_InitialSetupTasksPanel, Resource
                .getString("SETUP_TAB_TOOLTIP"));

        readContainer((Container) m_TabPane.getSelectedComponent());
		
		m_FindAction = new FindAction();
		m_TabPane.getActionMap().put(FIND_ACTION_KEY, m_FindAction);
		m_TabPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				KeyEvent.CTRL_MASK, false), FIND_ACTION_KEY);

		m_FindNextAction = new FindNextAction();
		m_TabPane.getActionMap().put(FIND_NEXT_ACTION_KEY, m_FindNextAction);
		m_TabPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,
				0, false), FIND_NEXT_ACTION_KEY);
		setJMenuBar(m_JMenuBar);
    }

    /**
     * Returns the on-line help broker.
     * 
     * @return the on-line help broker
     */
    public HelpBroker getHelpBroker() {
        return m_MainHelpBroker;
    }

    /**
     * returns the action handler redirector for this window
     * 
     * @return The action handler redirector for the mainFrame
     */
    public ActionHandlerRedirector getActionHandlerRedirector() {
        return m_ActionHandlerRedirector;
    }

    /**
     * Builds the menu bar for this window.
     */
    public void buildMenuBar() {

        m_JMenuBar = new JMenuBar();

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.SYSTEM));

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.STORAGE));

        m_JMenuBar
                .add(m_MenuManager.getMenu(MenuManager.Menu.COPY_SERVICES));

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.MAPPINGS));

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.HARDWARE));
        
        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.MONITOR));

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.UPGRADE));

        m_JMenuBar.add(m_MenuManager.getMenu(MenuManager.Menu.HELP));

    }

    /**
     * Builds the status bar for this window
     */
    public void buildPremiumFeatureStatusPanel() {
        m_StatusPanel = new JPanel();
        m_StatusPanel.setVisible(getStatusBarCurrState());

        // lay out horizontally
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

        // pack with side strut
        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));
        m_StatusPanel.add(Box.createVerticalStrut(
                STATUS_ICON_VERTICAL_STRUT_HEIGHT));

        configureStatusPanel();
    }

    /**
     * Builds the tool bar for this window
     */
    public void buildToolBar() {

        MenuHandlers menuHandlers = m_MenuManager.getMenuHandlers();

        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        m_ToolBar.setOpaque(true);

        m_ToolBar.setBorder(new CompoundBorder(new EtchedBorder(
                EtchedBorder.LOWERED), new EmptyBorder(0, LEFT_OFFSET, 0, 0)));

        JButton buttonCreateVolume = new JButton(new CreateVolumeAction(this,
                m_StorageArrayFacade, m_MainHelpBroker));
        buttonCreateVolume.setIcon(Resource.getIcon("ICON_VOLUME_CREATE"));

        // Clear text on the toolbar icon.
        buttonCreateVolume.setText("");

        initializeButton(buttonCreateVolume, Resource
                            .getString("BUTTON_CREATE_VOLUME_TOOLTIP"));

        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                "viewEventLog", Resource.getIcon("ICON_VIEW_EVENT_LOG"), null);
                
        initializeButton(m_ButtonEventLog, Resource
                        .getString("BUTTON_EVENT_LOG_TOOLTIP"));
        
        m_ButtonProgressIndicator = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                "viewLongRunningOperations", Resource.getIcon("ICON_PROGRESS_INDICATOR"), null);
        
        initializeButton(m_ButtonProgressIndicator, Resource
                         .getString("BUTTON_PROGRESS_INDICATOR"));
       
        m_ButtonRecover = new TwoStateAnimatedButton("viewRecoveryGuru",
                menuHandlers.getActionHandler(SystemMenuHandler.class),
                Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL"), Resource
                        .getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);

        initializeButton(m_ButtonRecover, Resource
                        .getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

        m_ButtonAlarm = new TwoStateAnimatedButton("changeAlarmSettings",
                menuHandlers.getActionHandler(EnclosureMenuHandler.class),
                Resource.getIcon("ICON_ALARM"), Resource
                        .getIcon("ICON_ALARM_SOUNDING"), null);

        initializeButton(m_ButtonAlarm, Resource
                .getString("BUTTON_ALARM_TOOLTIP"));

        m_ButtonAlarm.setEnabled(m_HasAlarm);

        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector,
                menuHandlers.getActionHandler(VolumeMenuHandler.class),
                "startCopyManagerFrame", Resource
                        .getIcon("ICON_COPY_MANAGER"), null);

        initializeButton(m_ButtonCopyManager, Resource
                        .getString("BUTTON_COPY_MANAGER_TOOLTIP"));

        // pack toolbar
        m_ToolBar.add(buttonCreateVolume);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonEventLog);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonProgressIndicator);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.add(m_ButtonAlarm);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);
        m_ToolBar.add(Box.createHorizontalGlue());

        viewUnviewToolBar(getToolBarCurrState(), false);
    }

    /**
     * returns the m_LogicalView
     * 
     * @return LogicalView the view
     */
    public LogicalView getLogicalView() {
        return m_LogicalView;
    }

    /**
     * @return the panels the find dialog searches
     */
    FindPanelInterface[] getPanels() {
        return new FindPanelInterface[] { m_LogicalView };
    }

    /**
     * Finds the next component that matches the logical view's find criteria.
     */
    public void findNext() {
        if (null != m_LogicalView.getFindCriteria()) {
            m_LogicalView.find(this);
        }
    }

    /**
     * @return true until the window has been disposed
     */
    public boolean isRunning() {
        return m_IsRunning;
    }

    /**
     * Stores a copy of the discovered controller list.
     * 
     * @param controllerList the discovered controllers
     */
    public void setDiscoveredControllers(DiscoveredController[] controllerList) {
        if (null != controllerList) {
            m_ControllerList = new DiscoveredController[controllerList.length];

            for (int i = 0; i < controllerList.length; i++) {
                m_ControllerList[i] = controllerList[i];
            }
        }
    }

    /**
     * Starts the application via the ManagementApp Interface
     */
    @Override
    public void start(int x, int y) {
        if (!isVisible()) {
            setLocation(x, y);

            SwingUtilities
                    .invokeLater(new Runnable() {
                        public void run() {
                            // the first time called
                            MainFrame.this.setVisible(true);
                        }
                    });
        }
    }

    /**
     * Starts the application using the last bound provided by a previous call
     * to {@code stop()}.
     * 
     * @see zaltevo.shared.ManagementAppV2#start(java.util.Hashtable)
     */
    @Override
    public void start(Hashtable storedPreferences) {
        Rectangle bounds = null;
        // Defaults for small and large arrays
        Rectangle tenDrivesBounds = new Rectangle(50, 50, 620, 400);
        Rectangle moreThanTenDrivesBounds = new Rectangle(50, 50, 760, 400);
        StorageArrayInfo sai = null;
        TrayInfo tray = null;
        TrayInfo[] trays = null;
        int i = 0;
        int numSlots = 0;
        int maxSlots = 0;

        // Read the worldWideID from the StorageArrayInfo
        byte[] worldWideName = m_StorageArrayFacade.getStorageArrayInfo()
                .getSaData().getSaId().getWorldWideName();

        // remove the array-specific cache
        PreferenceStore.removeArraySpecificCache(worldWideName);

        // tell the DefaultHelpBrokerExtension for this instance of the
        // MainFrame what to set its array-specific directories to.
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setArrayWWN(worldWideName);
            m_MainHelpBroker
                    .restorePreferences();
        }

        if (!isVisible()) { // if existing window, ignore setLocation bounds

            try {
                m_StorageArrayFacade.reloadObjectGraph();
            } catch (ManagementOperationFailedException moe) {
                Trace.println(79,
                        "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, moe);
            }

            // generate a refresh event object and call notify()
            notify(new StorageArrayEvent(0,
                    m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));

            bounds = (Rectangle) PreferenceStore.getArrayPreference(
                            worldWideName, 
                            "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS");

            if (bounds != null) {
                setBounds(bounds);

            } else {
                setBounds(tenDrivesBounds);

                if (m_StorageArrayFacade != null) {
                    sai = m_StorageArrayFacade.getStorageArrayInfo();
                }

                if (sai != null) {
                    trays = sai.getTrayInfos();

                    if (trays != null) {
                        for (i = 0; i < trays.length; i++) {
                            tray = trays[i];

                            numSlots = tray.getNumDriveSlots();

                            if (numSlots > maxSlots) {
                                maxSlots = numSlots;
                            }
                        }

                        if (maxSlots > 10) {
                            setBounds(moreThanTenDrivesBounds);
                        }
                    }
                }
            }

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // the first time called
                    MainFrame.this.setVisible(true);
					// start polling service for configuration differences
					if (m_StorageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(
                        62)) {
						m_ConfigurationObserver = new ConfigurationObserverService(
							m_StorageArrayFacade, MainFrame.this,
							m_MainHelpBroker);
					}
              
                    PasswordUtil.checkMonitorExistsAndPrompt(
                            m_StorageArrayFacade, MainFrame.this, false);
                }
            });
        }
    }

    /**
     * Reads the controller time in the background and offers to synchronize
     * the clocks if they differ, unless NTP is enabled.
     */
    private void checkClock() {
        if (SamUtilities.isNTPEnabled(m_StorageArrayFacade.getStorageArrayInfo())) {
        	return;
        }
        
        final AbstractTask<ControllerTime> task = new AbstractTask<ControllerTime>(){
			/*
			 * (non-Javadoc)
			 * @see zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean)
			 */
			@Override
			protected ControllerTime doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
				
				ControllerTime controllerTime = null;
				
				try {
                     controllerTime = m_StorageArrayFacade.getControllerTime();
				} catch (Exception e){
					Trace.getComponent(8).println(Level.WARNING, "MainFrame - unable to retrieve the controller time.");
					Trace.getComponent(8).printStackTrace(Level.WARNING, e);
				}
				
				return controllerTime;
			}
		};
		
		task.addPropertyChangeListener(new PropertyChangeListener() {
			
			/*
			 * (non-Javadoc)
			 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
			 */
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
					if (!task.hasErrorOccurred() && !task.isCancelled()) {
						ControllerTime controllerTime = null;
						
						try {
							controllerTime = task.get();
							
							if (controllerTime == null) {
								return;
							}
						}
						catch (Exception e){
							Trace.getComponent(8).println(Level.WARNING, "MainFrame - unable to get the controller time.");
							Trace.getComponent(8).printStackTrace(Level.WARNING, e);
							
							return;
						}
						
						if (!m_MainFrameDisposed) {	
							if (!SamUtilities.areClocksSynchronized(m_StorageArrayFacade.getStorageArrayInfo(), controllerTime)) {
					            new SynchronizeClocksDialogPanel(MainFrame.this, m_StorageArrayFacade, controllerTime, m_MainHelpBroker).setVisible(true);
							}
						}
					}
				}
			}
		});
		
		(TaskFactory.createBackgroundTaskNoDecorator(task, this)).run();
        
    }
    
    /**
     * Stops the application via the ManagementApp Interface
     */
    @Override
    public void stop() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (isVisible()) {
                    dispatchEvent(new WindowEvent(MainFrame.this,
                            WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }

    /**
     * Called by AbstractMenuHandler implementations when the View -> Toolbar
     * menu items are used
     * 
     * @param currState the current state of the toolbar in the window, true
     *            means visible, false means invisible
     * @param updatePreference true if this is to update the user preferences,
     *            false otherwise
     */
    public void viewUnviewToolBar(boolean currState, boolean updatePreference) {
        m_ToolBar.setVisible(currState);
        m_JMenuBar.setBorderPainted(!currState);

        if (updatePreference) {

            PreferenceStore.putArrayPreference(
                    m_StorageArrayFacade.getStorageArrayInfo()
                            .getWorldWideName(),
                    "zaltevo.amw.View_Toolbar_Key", new Boolean(currState));
        }
    }

    /**
     * Called by AbstractMenuHandler implementations when the View -> Statusbar
     * menu items are used
     * 
     * @param currState the current state of the statusbar in the window, true
     *            means visible, false means invisible
     * @param updatePreference true if this is to update the user preferences,
     *            false otherwise
     */
    public void viewUnviewStatusBar(boolean currState, boolean updatePreference) {
        m_StatusPanel.setVisible(currState);

        if (updatePreference) {

            PreferenceStore.putArrayPreference(
                    m_StorageArrayFacade.getStorageArrayInfo()
                            .getWorldWideName(),
                    "zaltevo.amw.View_Statusbar_Key", new Boolean(currState));
        }

    }

    /**
     * gets the current state of the toolbar, true is visible, false is
     * invisible
     * 
     * @return true is visible, false if not
     */
    public boolean getToolBarCurrState() {
        Boolean currState = (Boolean) PreferenceStore.getArrayPreference(
                m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.amw.View_Toolbar_Key");

        if (currState != null) {
            return currState.booleanValue();
        }

        // return default status if this is first time loading window
        return TOOLBAR_DEFAULT_STATUS;
    }

    /**
     * gets the current state of the statusbar, true is visible, false is
     * invisible
     * 
     * @return true if visible, false if not
     */
    public boolean getStatusBarCurrState() {
        Boolean currState = (Boolean) PreferenceStore.getArrayPreference(
                m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.amw.View_Statusbar_Key");

        if (currState != null) {
            return currState.booleanValue();
        }

        // return default status if this is first time loading window
        return STATUSBAR_DEFAULT_STATUS;
    }

    /**
     * @return WindowsManagement the share object between menues and windows
     */
    public WindowsManagement getWindowsManagement() {
        return m_WindowsManagement;
    }

    /**
     * Prepares the views before showing the window and restores the last
     * selected tab.
     */
    @Override
    public void setVisible(boolean val) {
        if (val) {
            updateTitle();

            // important to validate whenever using colors to set GUI fonts or
            // colors
            validate();
            m_LogicalView.doThisBeforeVisible();
            m_PhysicalView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            m_StorageArrayFacade.addStorageArrayListener(this);

            super.setVisible(val);

            if (null != PreferenceStore.getArrayPreference(m_StorageArrayFacade
                    .getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB")) {
                m_OriginalLastTab = ((Integer) PreferenceStore
                        .getArrayPreference(m_StorageArrayFacade
                                .getStorageArrayInfo().getWorldWideName(),
                                "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB"))
                        .intValue();
            } else {
                PreferenceStore.putArrayPreference(m_StorageArrayFacade
                        .getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB",
                        new Integer(m_TabPane
                                .indexOfComponent(m_InitialSetupTasksPanel)));
            }
            
            checkClock();
            
            setAMWLastTab(Integer.valueOf(m_OriginalLastTab));

        } else {
            super.setVisible(val);
        }

        // Get the facade Locking working
        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.setEnabledLazyUpdate(!val);
        }
    }

    /**
     * @param lastTab The integer of the m_TabPane that needs to be last
     */
    private void setAMWLastTab(Integer lastTab) {
        if (lastTab != null
        		&& lastTab.intValue() < m_TabPane.getTabCount() 
        		&& lastTab.intValue() >= 0) {
        	
        	if (m_TabPane.indexOfComponent(m_LogicalView) == lastTab.intValue()) {
        		// show the logical view
        		showLogicalView();
        	} else if (m_TabPane.indexOfComponent(m_MappingView) == lastTab.intValue()) {
        	    
            
				// Show the mapping view later on the event thread.
				SwingUtilities.invokeLater(
						new Runnable() {
						    public void run() {
						        showMappingView();
						    }
						});

        	} else {
                m_TabPane.setSelectedIndex(lastTab);
        	}
        } else {
            m_TabPane.setSelectedIndex(m_TabPane
                    .indexOfComponent(m_InitialSetupTasksPanel));
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#setVisible(boolean)
     */
    public void setVisible(boolean val, String s) {
        super.setVisible(val);
    }

    /**
     * Disables/Enables all mouse clicking events, regardless whether the window
     * is modal/non-modal. This method does not disable tooltips.
     * 
     * @param enable a boolean indicating whether any mouse clicking event
     *            should be allowed
     */
    @Override
    public void setEnabled(boolean enable) {
        JComponent glassPane = (JComponent) getRootPane().getGlassPane();

        if (enable) { // re-enable mouse clicking event on glass pane
            glassPane.removeMouseListener(m_GlassMouseListener);
            glassPane.setVisible(false);
        } else { // disable mouse clicking event on glass pane
            glassPane.addMouseListener(m_GlassMouseListener);
            glassPane.setVisible(true);
        }

        super.setEnabled(enable);
    }

    /**
     * Calls the dispose method on the frame
     */
    @Override
    public void dispose() {
        Container contentPane = getContentPane();
        JComponent glassPane = (JComponent) getRootPane().getGlassPane();
        if (m_ConfigurationObserver != null) {
            m_ConfigurationObserver.stopNotify();
            m_ConfigurationObserver = null;
        }

        glassPane.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;

        if (m_StorageArrayFacade != null) {
            PasswordUtil.removeListenerFromSessionMonitorService(m_StorageArrayFacade,
                                                                 this);
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade.setMonitorPasswordValidationDone(false);
            ChangePasswordDialog.removeChangePasswordDialogInstance(this);
            m_StorageArrayFacade.setParentToPasswordDialog(null, true);
            m_StorageArrayFacade = null;
        }

        m_LogicalView.saveExpandedVolumeGroups();

        m_MiddlePanel = null;

        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;

        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }

        AbstractActionMenuHandler menuHandler = m_MenuManager
                .getMenuHandlers().getActionHandler(SystemMenuHandler.class);

        ((SystemMenuHandler) menuHandler).disposeRealTimePerformanceMonitor();
        ((SystemMenuHandler) menuHandler).disposeTablePerformanceMonitor();
        ((SystemMenuHandler) menuHandler).disposeLoggedPerformanceMonitor();
        ((SystemMenuHandler) menuHandler).disposeViewSavedPerformanceMonitor();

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
        m_PerformancePanel.dispose();
        m_PerformancePanel = null;

        m_ToolBar = null;
        m_ButtonRecover.dispose();
        m_ButtonAlarm.dispose();
        m_ButtonEventLog = null;
        m_ButtonProgressIndicator = null;
        m_ButtonCopyManager = null;
        m_CurrentSelection = null;
        m_WaitCursor = null;

        m_JMenuBar.removeAll();
        m_JMenuBar = null;

        setJMenuBar(null);

        if (null != m_RecGuruJFrame) {
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame = null;
        }
        
        if (null != m_ProgressIndicatorJFrame) {
            m_ProgressIndicatorJFrame.dispose();
            m_ProgressIndicatorJFrame = null;
        }
		
        Window flashCachePerfModelingJFrame = m_WindowsManagement.getWindow(FlashCachePerformanceModelingJFrame.class);
        
        if (null != flashCachePerfModelingJFrame) {
        	flashCachePerfModelingJFrame.dispose();
        }

        m_ButtonRecover = null;
        m_ButtonAlarm = null;

        if (m_StatusPanel != null) {
            m_StatusPanel.removeAll();
            m_StatusPanel = null;
        }

        if (m_ArrayStatusPanel != null) {
            m_ArrayStatusPanel.removeAll();
            m_ArrayStatusPanel = null;
        }

        if (m_ToolBarContentPanel != null) {
            m_ToolBarContentPanel.removeAll();
            m_ToolBarContentPanel = null;
        }

        if (m_SummaryPanelScrollPane != null) {
            m_SummaryPanelScrollPane.removeAll();
            m_SummaryPanelScrollPane = null;
        }

        if (m_PortletPanelScrollPane != null) {
            m_PortletPanelScrollPane.removeAll();
            m_PortletPanelScrollPane = null;
        }

        if (m_TabPane != null) {
            m_TabPane.removeChangeListener(this);
            m_TabPane.removeAll();
            m_TabPane = null;
        }

        if (contentPane != null) {
            removeGUIComponents(contentPane);
        }

        m_ActionHandlerRedirector = null;
        m_FocusBorder = null;
        m_CurrentView = null;

        setRootPane(null);

        super.dispose();

        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }

    /**
     * Overrides Component.imageUpdate so the main frame does not paint
     * once it has been disposed.
     */
    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
            int h) {
        if (m_MainFrameDisposed) {
            return false;
        }

        return super.imageUpdate(img, infoflags, x, y, w, h);
    }

    /**
     * Overrides Component.createImage so no off-screen image is created
     * while the frame is being closed.
     */
    @Override
    public Image createImage(int _width, int _height) {
        if (m_NoRepaint) {
            return null;
        }

        return super.createImage(_width, _height);
    }

    /**
     * This method was implemented because of the LaunchPopupListener interface.
     * Shows the pop up menu that one of the views has "launched" for a volume,
     * drive, controller, etc.
     */
    @Override
    public void performPopup(LaunchPopupEvent event) {
        JPopupMenu popupMenu = null;
        Component menuInvoker = null;

        switch (event.m_Type) {
            case -1:

                if (m_CurrentPopupMenu != null) {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;

            case 0:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.SYSTEM);
                break;

            case 1:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.VOLUME);
                break;

            case 2:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.DRIVE);
                break;

            case 3:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.CONTROLLER);
                break;

            case 4:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.VOLUME_GROUP);
                break;

            case 5:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.VOLUME_GROUP_ORGANIZER);
                break;

            case 6:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.FREE_EXTENT_NODE);
                break;

            case 7:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.UNCONFIGURED_CAPACITY_NODE);
                break;

            case 8:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.SNAPSHOT_VOLUME);
                break;

            case 9:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.SNAPSHOT_REPOSITORY_VOLUME);
                break;

            case 10:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.MAPPINGS_SYSTEM);
                break;

            case 11:
            case 12:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.GHOST_VOLUME);
                break;

            case 13:
            case 14:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.RVM_LOCAL_VOLUME);
                break;

            case 15:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.RVM_REMOTE_VOLUME);
                break;

            case 18:
                popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.RVM_REPOSITORY_VOLUME);
                break;
				
			case 20:
               popupMenu = m_MenuManager
                        .getPopupMenu(MenuManager.Menu.FLASH_CACHE_ORGANIZER);
                break;
				
		   case 21:
				popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.FLASH_CACHE);
				break;		

			case 22:
				popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.DISK_POOL_ORGANIZER);
				break;

			case 23:          
				popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.DISK_POOL);
				break;

            case 24:
                popupMenu = (! PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo) ? null :
                              m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_GROUP_CATEGORY));
                break;
            case 25:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_GROUP);
                break;
            case 26:
                popupMenu = (! PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo) ? null :
                              m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_IMAGE_CATEGORY));
                break;
            case 27:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_IMAGE);
                break;
            case 28:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.MEMBER_PIT_IMAGE);
                break;
            case 29:
                popupMenu = (! PiTUtils.isPITFeatureEnabled(m_StorageArrayInfo) ? null :
                              m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_VOLUME_CATEGORY));
                break;
            case 30:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_VOLUME);
                break;
            case 31:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.MEMBER_PIT_VOLUME);
                break;
            case 32:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_MEMBER_VOLUMES_CATEGORY);
                break;
            case 33:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_IMAGE_CATEGORY);
                break;
            case 34:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_VOLUME_CATEGORY);
                break;
            case 35:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CONCAT_VOLUME_MEMBER);
                break;			
            case 37:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.PIT_CONSISTENCY_GROUP_ORGANIZER);
                break;

            case 38:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CONSISTENCY_GROUP);
                break;

            case 39:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_MEMBER_VOLUME);
                break;			
            case 40:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_IMAGE);
                break;			
            case 41:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.CG_PIT_VOLUME);
                break;	
            case 42:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_GROUP_ORGANIZER);
                break;
				
            case 43:
                popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_GROUP);
                break;			
            
			case 44:
			    popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.ASYNC_MIRROR_PAIR);
			    break;
				
			default:
                Trace.getComponent(79).println(
                        Level.SEVERE,
                        "Unknown LaunchPopupEvent type in MainFrame.performPopup().");

                break;
        }

        if (popupMenu != null) {
            menuInvoker = popupMenu.getInvoker();
            popupMenu.show(event.m_Source, event.m_X, event.m_Y);
            popupMenu.setInvoker(menuInvoker);
            m_CurrentPopupMenu = popupMenu;
        }
    }

    /**
     * Initializes a button's tooltip and adds a highlight border for focused
     * keyboard selection.
     * 
     * @param button a button
     * @param toolTipText the button's tooltip
     */
    private void initializeButton(AbstractButton button, String toolTipText) {
        if (m_FocusBorder == null) {
            m_FocusBorder = new FocusHighlightBorder(UIManager
                    .getColor("CheckBox.focus"), null);
        }

        button.setToolTipText(toolTipText);
        button.setBorderPainted(true);
        button.setBorder(BorderFactory.createCompoundBorder(
                        m_FocusBorder, BorderFactory
                        .createCompoundBorder(BorderFactory
                        .createEmptyBorder(1, 1, 1, 1), BorderFactory
                        .createBevelBorder(BevelBorder.RAISED))));
                        
        button.setOpaque(false);
    }

    public void showLogicalView() {

        // no repeat notification
        if (m_CurrentView == LOGICAL_VIEW) {
            return;
        }

        Cursor defCursor = getCursor();

        setCursor(m_WaitCursor);

        m_CurrentView = LOGICAL_VIEW;

        if (isVisible() && m_LogicalView.getNotified() == false) {
            m_IsNotifyRunning = true;
            if (m_DirtyObjectGraph) {
                m_LogicalView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;  // set to null to load with initial state
                m_DirtyObjectGraph = false;
            }

            Trace.println(8,
                    "MainFrame - refresh configuration view data");

            m_LogicalView.notify(m_StorageArrayFacade.getStorageArrayInfo(),
                    m_ModifiedVolumes);
            m_LogicalView.setNotified(true);
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_LogicalView));
        m_LogicalView.postCurrentSelection();

        updateButtons();

        if(m_MappingView != null) {
            m_MappingView.closeMappingStartUpHelp();
        }
        setCursor(defCursor);
        
    }

    public void showPhysicalView() {

        // no repeat notification
        if (m_CurrentView == PHYSICAL_VIEW) {
            return;
        }

        Cursor defCursor = getCursor();

        setCursor(m_WaitCursor);

        m_CurrentView = PHYSICAL_VIEW;

        if (isVisible() && m_PhysicalView.getNotified() == false) {
            m_IsNotifyRunning = true;
            if (m_DirtyObjectGraph) {
                m_ModifiedVolumes = null;  // set to null to load with initial state

                m_DirtyObjectGraph = false;
            }
            Trace.println(8,
                    "MainFrame - refresh configuration view data");

            m_PhysicalView.notify(m_StorageArrayFacade.getStorageArrayInfo());
            m_PhysicalView.setNotified(true);
            if (false == m_PhysicalView.isComponentSelected()) {
                m_PhysicalView.selectDefaultController();
            }
            m_IsNotifyRunning = false;
        }
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_PhysicalView));
        m_PhysicalView.postCurrentSelection();

        updateButtons();

        if(m_MappingView != null) { 
            m_MappingView.closeMappingStartUpHelp();
        }
        setCursor(defCursor);
    }

    public void showMappingView() {

        // no repeat notification
        if (m_CurrentView == MAPPING_VIEW) {
            return;
        }

        Cursor defCursor = getCursor();

        setCursor(m_WaitCursor);

        m_CurrentView = MAPPING_VIEW;

        if (isVisible() && m_MappingView.getNotified() == false) {
            m_IsNotifyRunning = true;

            m_MappingView.notify(m_StorageArrayFacade);
            m_MappingView.setNotified(true);

            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
        m_MappingView.postCurrentSelection();

        setCursor(defCursor);
        m_MappingView.validateTopologyExists(this);
    }

    /**
     * @return SelectionEvent
     */
    SelectionEvent getCurrentSelection() {
        return m_CurrentSelection;
    }

    /**
     * This method removes all GUI components from the input Container
     * 
     * @param container the GUI container to remove all components from
     */
    private void removeGUIComponents(Container container) {
        Component[] components = container.getComponents();

        for (int i = 0; i < components.length; i++) {
            Component comp = components[i];

            if (comp != null) {
                container.remove(comp);

                if (comp instanceof Container) {
                    removeGUIComponents((Container) comp);
                }
            }
        }
    }

    /**
     * Method was made public because of the StorageArrayListener interface
     */
    @Override
    public void notify(StorageArrayEvent event) {
        long delayTime = 0;
        // The unresponsive and responsive status checks are handled
        // separately from the refresh handling below.

        if (4 == event.getEventType()) {
            m_IsArrayUnresponsive = true;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateTitle();
                    m_ArrayStatusPanel.updateUnresponsiveStatus();
                }
            });
        }

        if (3 == event.getEventType()) {
            m_IsArrayUnresponsive = false;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateTitle();
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getStorageArrayInfo()
                            .getSaData());
                }
            });
        }

        // only refresh events go on from here
        if (0 != event.getEventType()) {
            return;
        }
        
        Trace.getComponent(8).println(Level.INFO,
        		"Updating SAM's main screen after receiving a " +
        		"REFRESH event from the facade.");
        // wait for the notify thread to finish
        while (m_IsNotifyRunning) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (Exception e) {
                Trace.getComponent(79).printStackTrace(
                        Level.SEVERE, e);
            }

            delayTime = delayTime + SLEEP_TIME;

            // check to see if the previous notify thread took too long
            // only wait 30 seconds max for a previous notify thread
            if (delayTime > MAX_NOTIFY_WAIT) {
                Trace.getComponent(8).println(
                        Level.WARNING,
                        "Previous notify thread took too long. "
                                + "Calling notify without waiting.");
                break;
            }
        }

        // grab a new StorageArrayInfo object from the facade if it exists.
        StorageArrayInfo newStorageArrayInfo = m_StorageArrayFacade
                .getStorageArrayInfo();

        if (newStorageArrayInfo == m_StorageArrayInfo) {
            return;
        }

        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(
                newStorageArrayInfo, m_StorageArrayInfo);

        m_StorageArrayInfo = newStorageArrayInfo;

        m_IsNotifyRunning = true;

        // refresh the sorted list of volumes
        m_MappingView.createSortedMappableVolumesMap();

        // events sent from the facade to this method are not on a SWING thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    setCursor(m_WaitCursor);

                    // update the premium feature status panel
                    configureStatusPanel();

                    // update title for warning status changes
                    updateTitle();

                    // update the array status panel
                    m_ArrayStatusPanel.update(m_StorageArrayFacade
                            .getStorageArrayInfo().getSaData());

                    m_DirtyObjectGraph = true;

                    if (m_CurrentView.equals(LOGICAL_VIEW)) {
                        m_LogicalView.notify(m_StorageArrayFacade
                                .getStorageArrayInfo(), m_ModifiedVolumes);
                        m_LogicalView.setNotified(true);
                        // Previous notification is no longer valid
                        // when AMW has multiple tabs
                        m_MappingView.setNotified(false);
                        m_PhysicalView.setNotified(false);
                    } else if (m_CurrentView.equals(MAPPING_VIEW)) {
                        m_MappingView.notify(m_StorageArrayFacade);
                        m_LogicalView.setNotified(false);
                        m_PhysicalView.setNotified(false);
                        m_MappingView.setNotified(true);
                        m_MappingView.postCurrentSelection();
                    } else if (m_CurrentView.equals(PHYSICAL_VIEW)) {
                        m_PhysicalView.notify(m_StorageArrayFacade
                                .getStorageArrayInfo());
                        m_PhysicalView.setNotified(true);
                        m_LogicalView.setNotified(false);
                        m_MappingView.setNotified(false);
                    } else {
                        m_PhysicalView.setNotified(false);
                        m_LogicalView.setNotified(false);
                        m_MappingView.setNotified(false);
                    }

                    // update the menubar
                    m_MenuManager.configurationChangeOccurred();

                    // update the buttons
                    updateButtons();
					
					showPIWarningDialog();

                } catch (Exception e) {
                    Trace.getComponent(79).println(
                            Level.SEVERE,
                            "Got an exception updating the SAM's main screen");

                    Trace.getComponent(79).printStackTrace(
                            Level.SEVERE, e);

                }

                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;

            }
        });
    }
	
	private void showPIWarningDialog() {

       String errorMessage = null;
	   String errorTitle = null;
       ControllerInfo cltrInService = m_StorageArrayFacade.getControllerInPIServiceMode();
       ControllerInfo cltrInLockdown = m_StorageArrayFacade.getControllerInPILockDown();

       if ((m_WasInPILockdown && cltrInLockdown == null ||
           m_WasInPIServiceMode && cltrInService == null) &&
           m_PIErrordialog != null &&
           m_PIErrordialog.isVisible()) {
           m_PIErrordialog.setVisible(false);
       }

       if (cltrInLockdown != null) {
          if (!m_WasInPILockdown) {
             m_WasInPILockdown = true;
             errorTitle = MessageFormat.format(Resource.getString("CONTROLLER_IN_PI_LOCKDOWN_TITLE"),
                                               cltrInLockdown.getControllerSlotName());
             errorMessage = MessageFormat.format(Resource.getString("CONTROLLER_IN_PI_LOCKDOWN"),
                                                 cltrInLockdown.getControllerSlotName(),
                                                 getStorageArrayName());
          }
       }
       else if (cltrInService != null) {
          m_WasInPILockdown = false;
          if (!m_WasInPIServiceMode) {
             m_WasInPIServiceMode = true;
             errorTitle = MessageFormat.format(Resource.getString("CONTROLLER_IN_PI_SERVICE_MODE_TITLE"),
                                               cltrInService.getControllerSlotName());
             errorMessage = MessageFormat.format(Resource.getString("CONTROLLER_IN_PI_SERVICE_MODE"),
                                                 cltrInService.getControllerSlotName(),
                                                 getStorageArrayName());
          }
       } else {
          m_WasInPILockdown = false;
          m_WasInPIServiceMode = false;
       }

       if (errorMessage != null) {
          if (m_PIErrordialog != null && m_PIErrordialog.isVisible()) {
              m_PIErrordialog.setVisible(false);
          }

          m_PIErrordialog = new MessageDialog(this, 
            errorTitle,
            errorMessage,
            MessageContentPanel.IconOption.WARNING,
            DialogPanel.ButtonOption.OK);

          m_PIErrordialog.setLocationRelativeTo(this);
          SwingUtilities.invokeLater(new Runnable() {
             public void run() {
                m_PIErrordialog.setVisible(true);
             }
          });
          
       }
    }
    
    /**
     * It is called when the progress indicator button is pressed to start the
     * progress indicator.
     */
    @Override
    public void loadProgressIndicator() {
        
        if (null != m_ProgressIndicatorJFrame ) {
     
            if (m_ProgressIndicatorJFrame.isVisible()) {

                // ProgressIndicatorJFrame is already being displayed just bring it to the 
                // front and setFocus on itself
                m_ProgressIndicatorJFrame.toFront();
                m_ProgressIndicatorJFrame.setVisible(true);
                m_ProgressIndicatorJFrame.requestFocus();
            } else {
            
                // otherwise the ProgressIndicatorJFrame is not null but is not visible
                // in this case we dispose it and set our reference to null so that
                // a new ProgressIndicatorJFrame is created below
                m_ProgressIndicatorJFrame.dispose();
                m_ProgressIndicatorJFrame = null;   
            }
        }
        
        if (null == m_ProgressIndicatorJFrame) {
            
            m_ProgressIndicatorJFrame = new LongRunningOperationsJFrame(m_StorageArrayFacade);
            AbstractActionMenuHandler.centerComponentOverMain(MainFrame.this,
                       m_ProgressIndicatorJFrame);
               
            m_ProgressIndicatorJFrame.setVisible(true);
            
        }
       
    }
    
    /**
     * Called when the recovery guru button is pushed and when
     * the system menu command is used.
     *
     * @param  forceReload true to close an existing recovery guru window and open a new one
     */
    @Override
    public void loadRecGuru(boolean forceReload) {

        if (forceReload && m_RecGuruJFrame != null) {
           m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame,
                                          WindowEvent.WINDOW_CLOSING));
           m_RecGuruJFrame = null;

        }
        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible()) {

            // RecGuruJFrame is already being displayed just bring it to the front and
            // setFocus on itself
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        } else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible()) {

            // otherwise the RecGuruJFrame is not null but is not visible
            // in this case we dispose it and create a new RecGuruJFrame
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade,
                    m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(MainFrame.this,
                    m_RecGuruJFrame);

            m_RecGuruJFrame.setVisible(true);

        } else if (null == m_RecGuruJFrame) {
           m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade,
                    m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(MainFrame.this,
                    m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }

    /**
     * This method is called whenever a selection is made.
     * 
     * @param event the SelectionEvent
     */
    @Override
    public void actionPerformed(SelectionEvent event) {
        // while the logical or physical view is shown, only accept selection
        // events of view type 101
        if (m_CurrentView.equals(LOGICAL_VIEW)
                || m_CurrentView.equals(PHYSICAL_VIEW)) {
            if (event.getViewType() != SelectionEvent.SELECTION_VIEW_CONFIGURATION) {
                return;
            }
        }

        // Only accept selection events from mapping view if user is looking at
        // the mappings tab
        if (m_CurrentView.equals(MAPPING_VIEW)) {
            if (event.getViewType() != SelectionEvent.SELECTION_VIEW_MAPPING) {
                return;
            }
        }

        m_CurrentSelection = event;

        // update menubar
        m_MenuManager.selectionEventOccurred(event);

        // update buttons
        updateButtons();

        switch (event.getSelectionType()) {
            case SelectionEvent.SELECTION_NOTHING_SELECTED: // nothing selected
                m_MenuManager.closePopupMenus();
                break;

            default: // do nothing for all other selection types
                break;
        }
        // This will remove the startup help once there is a valid selection event.
        if(m_MappingView != null) { 
            m_MappingView.closeMappingStartUpHelp();
        }
    }

    /**
     * Updates the status of all buttons in the window
     */
    public void updateButtons() {
        if (m_StorageArrayFacade.getStorageArrayInfo().getSaData()
                .getNeedsAttention()) {

            Trace.println(8,
                    "MainFrame - make RecoveryGuru button START blinking");

            m_ButtonRecover.startAnimation();

        } else {

            Trace.println(8,
                    "MainFrame - make RecoveryGuru button STOP blinking");

            m_ButtonRecover.stopAnimation();
        }

        if (m_HasAlarm) {
            if (m_StorageArrayFacade.getStorageArrayInfo().isAlarmSounding()) {
                m_ButtonAlarm.startAnimation();
            } else {
                m_ButtonAlarm.stopAnimation();
            }
        }

        // update Copy Manager button
        BitSet bitSet = m_MenuManager
                .getMenuHandlers().getStateHandler(
                        VolumeEnableDisableLogic.class).updateBitSet(m_CurrentSelection);

        m_ButtonCopyManager.setEnabled(bitSet.get(22));
    }

    /**
     * Called when the user changes the active tab.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        final JTabbedPane tabPane = (JTabbedPane) e.getSource();
        boolean isFocusInTab = false;
        
        if (m_SelectedTabComponent != null) {
			Component focusComponent = 
				KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				
			if (focusComponent != null && m_SelectedTabComponent instanceof Container) {
				isFocusInTab = ((Container)m_SelectedTabComponent).isAncestorOf(focusComponent);
        	}
        }
		
        m_SelectedTabComponent = m_TabPane.getSelectedComponent();
        
        if (isShowing() == false) {
            return;
        }
        
        if (tabPane.getSelectedIndex() == m_TabPane.indexOfComponent(m_LogicalView)) {
            // if this is view is shown for the first time this panel needs a
            // default selection because some methods handle selections from other
            // selection listeners for multiple cases

            showLogicalView();
			
			m_FindAction.setEnabled(true);
			m_FindNextAction.setEnabled(true);
			
			if (isFocusInTab) {
				requestFocusOnComponent(m_LogicalView.getDefaultComponent());
			}

        } else if (tabPane.getSelectedIndex() == m_TabPane.indexOfComponent(m_MappingView)) {
            // if this view is shown for the first time post a selection event
            // containing the host currently selected in the volumes table so that
            // the mapping view will know it camn show views containing that host

            showMappingView();
			
			m_FindAction.setEnabled(true);
			m_FindNextAction.setEnabled(true);
            
			if (isFocusInTab) {
				requestFocusOnComponent(m_MappingView.getDefaultComponent());
			}
        }  else if (tabPane.getSelectedIndex() == m_TabPane.indexOfComponent(m_PhysicalView)) {
            // if this view is shown for the first time this panel needs a
            // default selection because some methods handle selections from other
            // selection listeners for multiple cases
			
            showPhysicalView();
			
			m_FindAction.setEnabled(false);
			m_FindNextAction.setEnabled(false);           

        } else {
            m_FindAction.setEnabled(false);
			m_FindNextAction.setEnabled(false);
			
			m_CurrentSelection = null;
            m_CurrentView = " ";
            // post a "nothing selected" event
            SelectionEvent event = new SelectionEvent(this,
                    1000,
                    1000);

            actionPerformed(event);
            
        }
        
        readContainer((Container) tabPane.getSelectedComponent());


    }

    /**
     * Configures the status panel based on the current storage array.
     */
    private void configureStatusPanel() {
        // remove all existing components prior to adding new ones
        if (m_StatusPanel.getComponentCount() > 0) {
            m_StatusPanel.removeAll();
        }

        // display the premium features status label on the far left of the
        // status panel
        JLabel featuresLabel = new JLabel(Resource
                .getString("STATUS_BAR_PREMIUM_FEATURES_LABEL"));

        featuresLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 6));

        m_StatusPanel.add(featuresLabel);

        // define a border which is transparent, so the premium feature status
        // icons do not appear right next to each other
        Border featureStatusLabelBorder = BorderFactory.createEmptyBorder(0,
                STATUS_ICON_SPACE, 0, STATUS_ICON_SPACE);

        FeatureView[] featureViews = m_StorageArrayInfo.getFullFeatureViews(true);

        for (FeatureView featureView : featureViews) {
            JLabel featureLabel = new JLabel();
            featureLabel.setBorder(featureStatusLabelBorder);
            m_StatusPanel.add(featureLabel);
            configureStatusPanelLabel(featureView, featureLabel);
        }
    }

    /**
     * Update the icon and tool tip for a status label.
     * 
     * @param featureView the feature view
     * @param label the premium feature label
     */
    private void configureStatusPanelLabel(FeatureView featureView,
            JLabel label) {

        if (featureView != null
                && featureView.getFeatureState() != null
                && featureView.isKeyEnabled()) {
                        
            label.setToolTipText(featureView.getDescriptionWithStatus());
            label.setIcon(featureView.getStatusIcon(false));
            label.setVisible(true);
        } else {
            label.setVisible(false);
        }
    }

   /**
    * Updates the window icon from the array status and the window title
    * from the array name.
    */
   private void updateTitle() {
      Object arrayNameArgument[] = new Object[1];
      
      // set the icon based on the array status and warning status and
      // unresponsive status.
      if (m_StorageArrayFacade != null) {
          Icon icon;
          
          if (m_IsArrayUnresponsive) {
              icon = Resource
                       .getIcon("ICON_MAIN_STORAGE_ARRAY_TITLE_UNRESPONSIVE");
          } else {
              icon = m_StorageArrayFacade.getSaData().getNeedsAttention()
                ? Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION")
                : Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL");
          }
          
          if (icon != null) {
             setIconImage(((ImageIcon) icon).getImage());
          }
      }
      
      arrayNameArgument[0] = m_StorageArrayFacade.getStorageArrayInfo()
                                .getUserAssignedLabel();
                                
      if (((String)arrayNameArgument[0]).length() < 1) {
         arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }

      setTitle(VersionUtil.generateTitle(
                MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), 
                                arrayNameArgument)));

   }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {

        Trace.println(8, "MainFrame finalize called");

        super.finalize();
    }

    @Override
    public String getStorageArrayName() {

        if (m_StorageArrayFacade == null) {
            return "";
        }

        return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
    
    // Sets the focus on a component after the invokeLater has fired.
    private void requestFocusOnComponent(final Component component) {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			component.requestFocusInWindow();
    		}
    	});
    }
    
   private void readContainer(final Container container) {
        // provide a screen reader update on the container
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ScreenReaderSupport.readContainer(container, false);
            }
        });
    }
    /**
     * Event handler for window closing.
     */
    class SymWindow extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            Window sourceWindow = event.getWindow();
            Rectangle frameBounds = null;

            if (object == MainFrame.this) {

                frameBounds = sourceWindow.getBounds();
                
                Integer lastTab = Integer.valueOf(m_TabPane.getSelectedIndex());
                byte[] worldWideName = m_StorageArrayFacade
                        .getStorageArrayInfo().getSaData().getSaId()
                        .getWorldWideName();

                PreferenceStore.putArrayPreference(worldWideName,
                        "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS",
                        frameBounds);

                PreferenceStore.putArrayPreference(worldWideName,
                        "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB", lastTab);
                
                MainFrame.this.setVisible(false);
                MainFrame.this.m_NoRepaint = true; // we need to add so we
                // don't draw ourselves
                // while disposing

                RepaintManager.currentManager(MainFrame.this).getOffscreenBuffer(
                        MainFrame.this,
                        frameBounds.width,
                        frameBounds.height);

                sourceWindow.removeWindowListener(this);

                MainFrame.this.dispose();
            }
        }
    }

    /**
     * A mouse listener assigned to the glass pane to consume any
     * mouse clicking while the window is disabled.
     */
    class GlassMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            e.consume();
        }
    }

    /**
     * This class represents a toolbar button which toggles between two icons.
     * This is intended to display state (e.g. the needs attention indicator or
     * alarm button) If animation has been started, alternate the two icon
     */
    private class TwoStateAnimatedButton extends ToolBarButton implements
            ActionListener {
        static final int ANIMATION_CYCLE_TIME = 500;

        // the icon to display by default (i.e. while not animating)
        Icon m_InitialIcon = null;

        // an alternate icon to display, to achieve animation by toggling
        // between the two
        Icon m_AlternateIcon = null;

        Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);

        public TwoStateAnimatedButton(String methodName,
                AbstractActionMenuHandler methodHandler, Icon initialIcon,
                Icon alternateIcon, String label) {
            super(m_ActionHandlerRedirector, methodHandler, methodName,
                    initialIcon, label);

            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }

        /**
         * Starts the timer which alternatively displays the two icons.
         */
        public void startAnimation() {
            m_ActionTimer.start();
        }

        /**
         * Displays the initial icon and stops the animation timer.
         */
        public void stopAnimation() {
            m_ActionTimer.stop();
            setIcon(m_InitialIcon);
        }

        /**
         * Alternates the icon, if the animation timer is running.
         */
        @Override
        public void actionPerformed(ActionEvent ev) {
            if (getIcon() == m_InitialIcon) {
                setIcon(m_AlternateIcon);
            } else {
                setIcon(m_InitialIcon);
            }
        }

        public void dispose() {
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }

	/**
	 * Finds visible components
	 */
	private class FindAction extends AbstractAction {
		
		@Override
		public void actionPerformed(ActionEvent event) {
			
			if (m_CurrentView == LOGICAL_VIEW) {
				m_LogicalView.doFindAction();
			} else if (m_CurrentView == MAPPING_VIEW) {
				m_MappingView.doFindAction();
			}
		}
	}

	/**
	 * Finds next visible component
	 */
	private class FindNextAction extends AbstractAction {
		
		@Override
		public void actionPerformed(ActionEvent event) {
			
			if (m_CurrentView == LOGICAL_VIEW) {
				m_LogicalView.doFindNextAction();
			} else if (m_CurrentView == MAPPING_VIEW) {
				m_MappingView.doFindNextAction();
			}
		}
	}
    //
    // Implement the method from the SessionTimeoutListener Interface
    //
    @Override
    public void sessionChangeEvent(SessionEvent event) {
        Trace.getComponent(128).println(Level.INFO, "MainFrame: " +
                "SessionChangeEvent of type " + event.getEventType() + " has occurred.");
        if (event.getEventType() == SessionEvent.EventType.SESSION_TIMEOUT) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    PasswordUtil.checkMonitorExistsAndPrompt(m_StorageArrayFacade,
                                                             MainFrame.this,
                                                             true);
                }
            });
        }
    }
    
}
