/*
 * Builds and runs the main management window for one storage array: a frame with a menu bar, a
 * tool bar, two tabbed views and a strip of feature status labels, all drawn from the
 * StorageArrayInfo held by a StorageArrayFacade. The facade calls notify on refresh events. notify
 * swaps in the new info, works out which volumes changed, and then, on the Swing event thread,
 * refreshes only the view being shown and marks the other one stale. showConfigurationView or
 * showMappingView rebuilds a stale view when its tab is selected. Selection events from either
 * view are passed to the menus and the create-volume button, and updateButtons recomputes which
 * buttons are enabled and whether the two animated buttons blink. start(Hashtable) loads the
 * object graph and shows the frame; closing the window saves its bounds and disposes everything,
 * after which isRunning returns false.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.configuration.ConfigurationView;
import zaltevo.v1030api12.sam.jal.DataRetentionFeature;
import zaltevo.v1030api12.sam.jal.DiscoveredController;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayEvent;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayListener;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeModification;
import zaltevo.v1030api12.sam.mapping.MappingView;
import zaltevo.v1030api12.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1030api12.sam.util.FindPanelInterface;
import zaltevo.v1030api12.sam.util.LaunchPopupEvent;
import zaltevo.v1030api12.sam.util.LaunchPopupListener;
import zaltevo.v1030api12.sam.util.RecoveryGuruProvider;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.sam.util.SelectionListener;
import zaltevo.v1030api12.sam.volume.SelectTargetVolume;
import zaltevo.v1030api12.shared.FocusHighlightBorder;
import zaltevo.v1030api12.shared.SamSourceProvider;
import zaltevo.v1030api12.shared.WorkaroundJFrame;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.symbol.ControllerTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to the facade (notify), to selection and popup requests from both views, and to its own
 * tab pane (stateChanged). Every menu and most tool bar buttons share the single
 * m_ActionHandlerRedirector created below.
 */
@SuppressWarnings("serial")
public class MainFrame extends WorkaroundJFrame implements ManagementAppV2,
    SelectionListener, StorageArrayListener, LaunchPopupListener, ChangeListener, SamSourceProvider, RecoveryGuruProvider
{   

    final static int GOLD_KEY_FEATURE             = 1;
    final static int MIXED_DRIVE_TYPES_FEATURE    = 2;
    final static int REMOTE_VOLUME_MIRRORING_FEATURE  = 3;
    final static int VOLUME_COPY_FEATURE          = 4;
    final static int SANSHARE_ALL_FEATURES        = 5;
    final static int SNAPSHOT_FEATURE             = 6;

    /**
     * Stored in m_CurrentView. showConfigurationView compares it by reference, so m_CurrentView
     * must be assigned from this constant and not from an equal string built elsewhere.
     */
    final static String CONFIGURATION_VIEW = "Configuration View";
    /**
     * Length of the array built by getPanels: configuration view at index 0, mapping view at index
     * 1.
     */
    private static final int NUM_PANELS = 2;

    /**
     * The mapping-view counterpart of CONFIGURATION_VIEW, also compared by reference in
     * showMappingView.
     */
    private static final String MAPPING_VIEW = "Mapping View";

    /**
     * Width in pixels of the leading horizontal strut in the status panel.
     */
    private static final int STATUS_ICON_OFFSET = 4;
    /**
     * Height in pixels of the vertical strut that gives the status strip its minimum height even
     * when every label is hidden.
     */
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;
    /**
     * This sleep time is used when waiting for a previous notify thread to finish.
     */
    private static final long SLEEP_TIME = 500;
    /**
     * The is the max amount of time to wait for a previous notify thread to finish before
     * ignoring it and processing the current notify request.
     */
    private static final int MAX_NOTIFY_WAIT = 30000;
    
    /**
     * Used both as insets of the logo's MatteBorder and as terms in m_LogoWidth and m_LogoHeight,
     * so the border and the computed size stay consistent.
     */
    private static final int LOGO_TOP_OFFSET = 1;
    private static final int LOGO_RIGHT_OFFSET = 3;
    private static final int LOGO_LEFT_OFFSET = 3;    
    /**
     * Default frame size. start(Hashtable) uses it when no saved bounds exist, and widens it to
     * 760 for arrays whose trays have more than 10 drive slots.
     */
    private static final int MAIN_FRAME_WIDTH = 620;
    private static final int MAIN_FRAME_HEIGHT = 400;
    
    /**
     * Set in the constructor and set to null in dispose; any use after dispose will see null.
     */
    public StorageArrayFacade  m_StorageArrayFacade;
    public MappingView         m_MappingView;
    // we only allow a single Recovery Guru
    public RecGuruJFrame m_RecGuruJFrame;

    // used to determine what view is current
    String m_CurrentView = " ";

    SelectTargetVolume m_SelectTargetVolume;

    // indicates when notify() is running
    private boolean m_IsNotifyRunning = false;

    // the wait cursor
    private Cursor m_WaitCursor         = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private JPanel                         m_MiddlePanel;

    // the tabbed pane containing the 2 views
    private JTabbedPane                    m_TabPane = new JTabbedPane();

    /**
     * The object graph snapshot that every view, label and button reads. notify replaces it only
     * when the facade returns a different object.
     */
    private StorageArrayInfo               m_StorageArrayInfo;
    /**
     * Filled by setDiscoveredControllers with a new array of the same references; it is null until
     * that method is called with a non-null array.
     */
    private DiscoveredController[]         m_ControllerList;
    /**
     * Stays true from construction until the very end of dispose.
     */
    private boolean                        m_IsRunning = true;
    /**
     * Remains null if loading the help set throws HelpSetException. The constructor, start and
     * dispose check for null before using it, but the menus and views are given whatever value it
     * holds.
     */
    private DefaultHelpBrokerExtension     m_MainHelpBroker;
    private ConfigurationView              m_ConfigurationView;
    
    // saves the latest selection event from the panel
    private SelectionEvent                 m_CurrentSelection;
    // the selection saved when the frame becomes visible; used when launching TALP
    private SelectionEvent m_TALPSelection;
    
    // the border used around object the have the focus
    private Border                         m_FocusBorder;

    // the current pop up menu visible
    private JPopupMenu                     m_CurrentPopupMenu;
    // overall menu infrastructure 
    private JMenuBar                       m_JMenuBar;
    /**
     * The menus are created in the constructor and added to m_JMenuBar in creation order, with the
     * help menu last. Every menu except the help menu receives each accepted selection in
     * actionPerformed, and dispose disposes each one and sets it to null.
     */
    private StorageArrayMenu               m_MenuStorageArray ;
    private MappingsMenu                   m_MenuMappings ;
    private ViewMenu                       m_MenuView;
    private DriveMenu                      m_MenuDrive ;
    private VolumeGroupMenu                m_MenuVolumeGroup ;
    private VolumeMenu                     m_MenuVolume ;
    /**
     * Shared by every volume-type popup request in performPopup; it is never added to the menu
     * bar.
     */
    private VolumeMenuPopup                m_VolumePopupMenu ;
    private ControllerMenu                 m_MenuController ;
    private AdvancedMenu                   m_MenuAdvanced;
    private HelpMenu                       m_MenuHelp;
    /**
     * Supplies the BitSet that updateButtons reads; bit 0 decides whether the create-volume button
     * is enabled.
     */
    private VolumeEnableDisableLogic       m_VolumeLogic;

    // tool bar infrastructure    
    private JToolBar                      m_ToolBar;
    private ToolBarButton                 m_ButtonCreateVolume;
    private ToolBarButton                 m_ButtonEventLog;
    private ToolBarButton                 m_ButtonPerfMon;
    private ToolBarButton                 m_ButtonTALP;
    /**
     * The recovery and alarm buttons are TwoStateAnimatedButton instances, so they can blink and
     * must have dispose called to stop their timers.
     */
    private TwoStateAnimatedButton        m_ButtonRecover;
    private ToolBarButton                 m_ButtonFind;
    private ToolBarButton                 m_ButtonCopyManager;
    private TwoStateAnimatedButton        m_ButtonAlarm;
    
    // status panel.
    private JPanel                         m_StatusPanel = new JPanel();
    /**
     * Each label is refreshed by configureStatusPanel from one feature view. A label whose feature
     * view is missing is left exactly as it was.
     */
    private JLabel                         m_GoldKeyLicenseLabel     = new JLabel();
    private JLabel                         m_MixedDriveTypesLicenseLabel = new JLabel();
    private JLabel                         m_RemoteMirroringLicenseLabel = new JLabel();
    private JLabel                         m_VolumeCopyLicenseLabel = new JLabel();
    private JLabel                         m_StorPartLicenseLabel = new JLabel();
    private JLabel                         m_SnapshotLicenseLabel = new JLabel();
    private JLabel                         m_TieredPerformanceLabel = new JLabel();                        
    private JLabel m_RaidSixLabel = new JLabel();

    /**
     * Installed on the glass pane only while the frame is disabled (see setEnabled). It is set to
     * null in dispose.
     */
    private GlassMouseListener             m_GlassMouseListener = new GlassMouseListener() ;

    /**
     * Set at the end of dispose; imageUpdate returns false from then on.
     */
    private boolean                        m_MainFrameDisposed = false;
    /**
     * Set when the window starts closing; createImage returns null from then on.
     */
    private boolean                        m_NoRepaint = false;
    /**
     * Computed once in the constructor from isAnyAlarmManageable. It is never recomputed on
     * refresh, so the alarm button's enabled state and animation follow the array as it was at
     * construction.
     */
    private boolean						   m_HasAlarm = false;
    /**
     * Popup menu for the mapping view's root node, shown for popup type 9.
     */
    private SAMappingPopupMenu			m_RootMenu;
    private JLabel						m_LogoLabel = null;
    /**
     * Computed in connectCompanyLogo and left at 0 when the logo icon is missing.
     */
    private int m_LogoWidth, m_LogoHeight;
    
    // An array of VolumeModification objects built in notify. Created by comparing the old storageArrayInfo
    // with the newly obtained one. Passed in to ConfigurationView.notify() after the
    // storageArrayInfo is swapped out with the new one.
    private VolumeModification[] m_ModifiedVolumes = null;
    
    // If this field is 'true' it indicates that the last refresh that occurred while the Mapping View
    // was being displayed has updated the m_StorageArrayInfo with a newer object graph version.
    private boolean m_DirtyObjectGraph = false;

	/**
	 * One redirector shared by every menu, popup menu and tool bar button created in the
	 * constructor.
	 */
	private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
	
    public ConfigurationView getConfigurationView()
    {
        return m_ConfigurationView;
    }

    /**
     * The construction order matters. The info must be loaded before updateTitle. The help broker
     * must exist before the menus and views that receive it. The menus must exist before the tool
     * bar buttons that take their handlers, and TwoStateAnimatedButton reads m_MenuStorageArray in
     * its own constructor.
     */
    public MainFrame(StorageArrayFacade storageArrayFacade)
    {
        SymWindow aSymWindow = new SymWindow();

        Border  blankISBorder;
        
        // A 2-pixel left and right gap applied to every status label.
        blankISBorder  = (Border)BorderFactory.createEmptyBorder(0, 2, 0, 2);

        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_HasAlarm = (m_StorageArrayInfo.isAnyAlarmManageable());

        getContentPane().setLayout(new BorderLayout());
        // This goes through the overridden setVisible. The false branch touches neither view
        // (neither exists yet); it sets the icon and, because the facade is already assigned,
        // turns on the facade's lazy updates while the frame is hidden.
        setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        // Needs m_StorageArrayInfo, which is why the info is fetched first.
        updateTitle();

        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        addWindowListener(aSymWindow);

        try
        {
            // The help set is located through this class's class loader, so the resource must be
            // on the same classpath as MainFrame.
            String helpSetName = "zaltevo/v1030api12/sam/help/sam";
            ClassLoader samClassLoader = MainFrame.class.getClassLoader();
            URL hsURL = HelpSet.findHelpSet(samClassLoader, helpSetName);
            HelpSet sHelpSet = new HelpSet(samClassLoader, hsURL);

            // provides the class name of extended DefaultHelpBroker.
            String helpBrokerName = "zaltevo.shared.DefaultHelpBrokerExtension"; 

            // sets framework to use the new class name
            sHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", helpBrokerName);

            // creates help broker based on current environment
            m_MainHelpBroker = (DefaultHelpBrokerExtension) sHelpSet.createHelpBroker();
            // set AMW specific icon
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            // initialize helpbroker to set the dialog title
            m_MainHelpBroker.initPresentation();
        }
        catch(HelpSetException hse)
        {
            // On failure a message dialog is shown and construction continues with
            // m_MainHelpBroker still null.
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            MessagePanel m1 = new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
                                               Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 
                                               2,
                                               3,
                                               false);
            m1.showDialog(this, true);
        }
        
        // manually add help for main panel
        if (m_MainHelpBroker != null)
        {
            // Registers the help key on the root pane under the "mainscreen" id, which makes it
            // apply across the whole frame.
            m_MainHelpBroker.enableHelpKey(getRootPane(), "mainscreen", null);
        }
        // create the two views
        m_MappingView = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker);
        // Create a popup menu on the mapping view's client tree
        m_MappingView.setMappingsPopupMenu(new MappingsPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree()));

        // create the menu infrastructure
        m_JMenuBar = new JMenuBar();
        
        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this,m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuStorageArray);
        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this,m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuView);
        
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade,
                                          m_MainHelpBroker, m_MappingView.getClientTree());
        m_JMenuBar.add(m_MenuMappings);
        
        m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolumeGroup);

        m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolume);

        m_VolumePopupMenu = new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuController = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuController);

        m_MenuDrive = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuDrive);
        
        m_MenuAdvanced = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuAdvanced);
        
        // Created here but added to the menu bar only after all the other menus, so it sits last.
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);
        
        // tool bar ==========
        m_ToolBar = new JToolBar();
        // A fixed tool bar; the logo placement in connectCompanyLogo relies on its preferred
        // width.
        m_ToolBar.setFloatable(false);
        m_ToolBar.setBorder(new EmptyBorder(4 , 1 , 4 , 1));

        // create volume
        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler,
            "createVolume", Resource.getIcon("ICON_VOLUME_CREATE"), null);
        // Gives the button its tooltip and the shared focus-highlight border.
        initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));

        // view event log
        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
            "startEventViewer", Resource.getIcon("ICON_VIEW_EVENT_LOG"), null);
        initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));

        // launch TALP
        m_ButtonTALP = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
            "launchAMWTALP", Resource.getIcon("ICON_TOOLBAR_TALP"), null);
        initializeButton(m_ButtonTALP, Resource.getString("BUTTON_TALP_TOOLTIP"));
        
        // view perf monitor 
        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler,
            "startPerformanceMonitor",  Resource.getIcon("ICON_PERFORMANCE_MONITOR"), null);
        initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));

        // Recovery Guru
        m_ButtonRecover = new TwoStateAnimatedButton("startRecoveryGuru",
            Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL"),
            Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        // Its constructor routes "startRecoveryGuru" to the storage array menu's handler through
        // the shared redirector.
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

       // set alarm
      m_ButtonAlarm= new TwoStateAnimatedButton("manageAlarm",
            Resource.getIcon("ICON_ALARM"),
            Resource.getIcon("ICON_ALARM_SOUNDING"), null);
        initializeButton(m_ButtonAlarm, Resource.getString("BUTTON_ALARM_TOOLTIP"));
        // Stays disabled for arrays without a manageable alarm; updateButtons never changes this.
        m_ButtonAlarm.setEnabled(m_HasAlarm);

        // find
        m_ButtonFind = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
            "startFindDialog", Resource.getIcon("ICON_FIND"), null);
        initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));

        // copy manager
        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler,
            "startCopyManagerFrame", Resource.getIcon("ICON_COPY_MANAGER"),null);
        initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));

        // Buttons are added in this order with separators between groups; the recovery and alarm
        // buttons sit side by side with no separator.
        m_ToolBar.add(m_ButtonCreateVolume);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonEventLog);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonPerfMon);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonTALP);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.add(m_ButtonAlarm);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonFind);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);
        m_ToolBar.add(Box.createHorizontalGlue());
        // tool bar ====
        
        getContentPane().add(m_ToolBar , BorderLayout.NORTH);

        // Created before the views because updateButtons, which it serves, can run as soon as a
        // tab is selected.
        m_VolumeLogic= new VolumeEnableDisableLogic(m_StorageArrayFacade);
        
        // The frame registers as selection and popup listener so that it alone routes selections
        // to the menus and popup requests to performPopup.
        m_ConfigurationView = new ConfigurationView(this, m_StorageArrayFacade);
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener(this);
        m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());

        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0,0));
        getContentPane().add("Center", m_MiddlePanel);

        // Tab titles use the panel's font face and size in bold.
        Font font = new Font(m_MiddlePanel.getFont().getName(), Font.BOLD,
                             m_MiddlePanel.getFont().getSize());
        m_TabPane.setFont(font);
        // The listener is registered before the tabs are added, so any selection change caused by
        // adding them also reaches stateChanged.
        m_TabPane.addChangeListener(this);
        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_PHYSICAL"),
            Resource.getIcon("ICON_CONFIG_VIEW_TAB"), m_ConfigurationView,
            Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));

        // The mapping view reports to the same listeners as the configuration view;
        // actionPerformed separates the two by view type.
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel.add("Center", m_TabPane);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        // Built after the mapping view because it is bound to that view.
        m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"),
            Resource.getIcon("ICON_MAPPING_VIEW_TAB"), m_MappingView,
            Resource.getString("MAPPINGS_TAB_TOOLTIP"));
        
        // Labels are laid out left to right inside a lowered bevel.
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));

        m_GoldKeyLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_GoldKeyLicenseLabel);

        m_MixedDriveTypesLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_MixedDriveTypesLicenseLabel);

        m_RemoteMirroringLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_RemoteMirroringLicenseLabel);

        m_VolumeCopyLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_VolumeCopyLicenseLabel);
        
        m_StorPartLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_StorPartLicenseLabel);
        
        m_SnapshotLicenseLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_SnapshotLicenseLabel);
        
        m_TieredPerformanceLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_TieredPerformanceLabel);
         
        m_RaidSixLabel.setBorder(blankISBorder);
        m_StatusPanel.add(m_RaidSixLabel);
          
        m_StatusPanel.add( Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        
        // Sets each label's icon, tooltip and visibility from the initial object graph; notify
        // repeats this on every refresh.
        configureStatusPanel();
        // A component has only one parent, so the second add moves the status panel out of the
        // content pane; it ends up in m_MiddlePanel, below the tab pane.
        getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        m_MiddlePanel.add(BorderLayout.SOUTH,m_StatusPanel);
        
        // add the help menu in last
        m_JMenuBar.add(m_MenuHelp);
        m_JMenuBar.add(Box.createHorizontalStrut(m_LogoWidth));
        setJMenuBar(m_JMenuBar);

        // Runs after setJMenuBar because the logo copies the menu bar's background color and
        // aligns against its preferred width.
        connectCompanyLogo();
        
    }  
    /**
     * Places an optional logo in the menu-bar row. The label is put one layer above
     * JLayeredPane.DEFAULT_LAYER, so it paints over the menu bar, and a resize listener keeps it
     * right-aligned. If the icon resource is missing, the method returns with m_LogoLabel null,
     * both logo sizes 0 and no listener added.
     */
    void connectCompanyLogo()
    {
    	// Cast to ImageIcon, so the resource must be an ImageIcon or this throws
    	// ClassCastException.
    	ImageIcon imageLogoEMW = (ImageIcon) Resource.getIcon("ICON_LOGO_EMW_AMW");
    	
    	if (null == imageLogoEMW)
    	return;

    	m_LogoLabel = new WorkaroundJLabel(imageLogoEMW);

    	// set the background to the same color as JMenuBar
    	m_LogoLabel.setBackground(m_JMenuBar.getBackground());
    	// Opaque with the menu bar's color so the logo blends into the bar it covers.
    	m_LogoLabel.setOpaque(true);

    	m_LogoLabel.setBorder(new MatteBorder(LOGO_TOP_OFFSET, LOGO_RIGHT_OFFSET, 0, LOGO_LEFT_OFFSET,
    		m_JMenuBar.getBackground()));
    	// Width and height include the offsets on top of the preferred size, which already
    	// contains the border insets. For example, a 100×20 icon gives a preferred size of 106×21,
    	// so m_LogoWidth is 3 + 106 + 3 = 112 and m_LogoHeight is 1 + 21 = 22.
    	m_LogoWidth = LOGO_LEFT_OFFSET + m_LogoLabel.getPreferredSize().width + LOGO_RIGHT_OFFSET;
    	m_LogoHeight = LOGO_TOP_OFFSET + m_LogoLabel.getPreferredSize().height;
    	m_LogoLabel.setSize(m_LogoWidth, m_LogoHeight);
    	
        // The layered pane has no layout manager for this layer, so the explicit setSize above is
        // what gives the label its bounds.
        getLayeredPane().add(m_LogoLabel, new Integer(JLayeredPane.DEFAULT_LAYER.intValue() + 1));  
        
    	// tricky, we need to manually position the LogoLabel and update when the screen is resized
    	// since the layout manager isn't going to help us
    	getLayeredPane().addComponentListener(new ComponentAdapter()
    	{
    		// For example, with a layered pane 800 wide, a menu bar preferring 500, a tool bar
    		// preferring 400 and a logo 112 wide: max(max(612, 800), max(512, 800)) − 112 = 688.
    		// If the window shrinks to 550, the result is max(612, 550) − 112 = 500, so the logo
    		// stays just past the menu bar's preferred width instead of covering its items.
    		public void componentResized(ComponentEvent e)
    		{
    			// set new position
    			Rectangle rect = e.getComponent().getBounds();

    			// right-align the logo at the widest of the layered pane, the menu bar and the tool bar
    			int xcoord = Math.max(Math.max(m_JMenuBar.getPreferredSize().width + m_LogoWidth, rect.width),
    			Math.max(m_ToolBar.getPreferredSize().width + m_LogoWidth, rect.width)) -
    			m_LogoWidth;
    			
    			m_LogoLabel.setLocation(xcoord, LOGO_TOP_OFFSET);
    		}  
    	});      	    	
    }
    
    /**
     * Goes false only at the end of dispose.
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }

    /**
     * @param discoveredControllerList An array of DiscoveredController objects that reference all the
     *                                 discoverable controllers from a given storage array.  The contents
     *                                 of this array are transfered into an internal array managed within
     *                                 this instance.
     */
    public void setDiscoveredControllers(DiscoveredController [] discoveredControllerList)
    {
        // A null argument leaves any earlier list in place. Otherwise the references are copied
        // into a new array, so later changes to the caller's array are not seen, but the
        // controller objects themselves are shared.
        if (null != discoveredControllerList)
        {
            m_ControllerList = new DiscoveredController [ discoveredControllerList.length ];
            for (int index = 0; index < discoveredControllerList.length; index++)
            {
                m_ControllerList[ index ] = discoveredControllerList[ index ];
            }
        }
    }

    /**
     * Only positions and shows the frame. Unlike start(Hashtable), it does not reload the object
     * graph, restore bounds or check the clock. Showing is posted with invokeLater, so isVisible()
     * is still false when this returns.
     */
    public void start(int locx, int locy)
    {
        if (!isVisible())
        {
            setLocation(locx,locy);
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
     * Needed to start the main UI for a specific storage array.
     */
    public void start(Hashtable startArgs)
    {
        // The startArgs table is not read. The array's cached preferences are cleared and the help
        // broker is pointed at this array. A hidden frame is then loaded, notified, sized and
        // shown later on the event thread. checkClock runs on every call, even when the frame is
        // already visible.
        int maxNumberOfDrivesPerTray = 0;
        // Both rectangles start at (50, 50). The wider one is chosen for trays with more than 10
        // drive slots.
        Rectangle defaultRectangle = new Rectangle(50, 50, MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        Rectangle max12x12Rectangle = new Rectangle(50, 50, 760, MAIN_FRAME_HEIGHT);
        StorageArrayInfo sai = null;
        TrayInfo tis[] = null;
        // The world-wide name is the key under which the bounds and help preferences of this array
        // are stored.
        byte[] wwn = m_StorageArrayInfo.getSaData().getSaId().getWorldWideName();
        PreferenceStore.removeArraySpecificCache(wwn);
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setArrayWWN(wwn);
            m_MainHelpBroker.restorePreferences();
        }
        if (!isVisible())
        {
            try
            {
                // A failed reload is only traced; the frame still opens using whatever info the
                // facade holds.
                m_StorageArrayFacade.reloadObjectGraph();
            }
            catch (ManagementOperationFailedException mofe)
            {
                Trace.println(79, "MainFrame - Initial load bundle for AMW " +
                    "fails.");
                Trace.printStackTrace(79, mofe);
            }

            // since the notify does a build only when in the configuration view it may be better to do
            // the notify now so that all the lists get built that use the current StorageArrayInfo
            notify(new StorageArrayEvent(0,
                                         m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));
            
            // Same key that SymWindow.windowClosing writes, so a reopened window gets its last
            // closed bounds.
            Rectangle bounds = (Rectangle) PreferenceStore.getArrayPreference(wwn, MainFrame.class.getName()
                + "_BOUNDS");
            if (bounds != null)
            {
                setBounds(bounds);
            }
            else
            {
                setBounds(defaultRectangle);
                // Each step is guarded, so a missing facade, info or tray list just keeps the
                // default rectangle.
                if (m_StorageArrayFacade != null)
                    sai = m_StorageArrayFacade.getStorageArrayInfo();
                if (sai != null)
                    tis = sai.getTrayInfos();
                if (tis != null)
                {
                	// does the array have more than 10 drives in any tray?
                    for (int i = 0; i < tis.length; i++)
                    {
                        int maxDriveCount = tis[i].getNumDriveSlots();
                    	if (maxDriveCount > maxNumberOfDrivesPerTray)
                        	maxNumberOfDrivesPerTray = maxDriveCount;
                    }
                    // For example, trays with 12 and 16 slots give a maximum of 16, which is above
                    // 10, so the 760-wide rectangle is used; trays of 10 or fewer keep 620.
                    if (maxNumberOfDrivesPerTray > 10)
                    {
                        setBounds(max12x12Rectangle);
                    }
                }
            }
            
            // Posted to the event thread, so setVisible(true) runs after this method, and after
            // checkClock.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(true);
                }

            });

        }
        
        checkClock();
    }
    
    /**
     * Any exception while reading the controller time is traced and the check is skipped. If the
     * clocks differ, the set-clocks menu item is clicked on the event thread, which runs its
     * action as if the user had chosen it.
     */
    private void checkClock()
    {
        ControllerTime controllerTime = null;
        try
        {
            controllerTime = m_StorageArrayFacade.getControllerTime();
        }
        catch (Exception e)
        {
            // ignored but the exception is printed out
            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, e);
            return;
        }

        if (!(SamUtilities.areClocksSynchronized(m_StorageArrayInfo, controllerTime)))
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
                }
            });
        }        
    }

    /**
     * Needed to stop a Main UI for a given storage array.
     */
    public void stop()
    {
        // Posts a WINDOW_CLOSING event so that SymWindow saves the bounds and disposes the frame.
        // A frame that is hidden when the runnable executes is left undisposed.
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

    /**
     * The icon is reset on every call. With true, both views are prepared, the configuration view
     * is selected, the frame starts listening to the facade, and only then is it shown.
     * showConfigurationView runs while isVisible() is still false, so its rebuild block is skipped
     * here.
     */
    public void setVisible(boolean flag)
    {
        String icon;

        icon = "ICON_STORAGE_ARRAY";
        ImageIcon image = (ImageIcon)Resource.getIcon(icon);
        if (image != null)
        {
            super.setIconImage(((ImageIcon) image).getImage());
        }

        if (flag)
        {
            validate();
            // must be before showConfigurationView
            m_ConfigurationView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            
            showConfigurationView();
            // Listening starts only when showing; dispose removes the listener. Hiding the frame
            // does not remove it.
            m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible(flag);
            // Captures the selection at the moment of showing; launchTALP always uses this
            // snapshot, not later selections.
            m_TALPSelection = m_CurrentSelection;
            Boolean startupCheckBox = (Boolean)PreferenceStore.getInstance().get("zaltevo.v1030api12.sam.AMWTALPStartupCheckBox");
            // A missing preference counts as not set, so the TALP dialog opens unless the startup
            // check box was stored as true.
            if (startupCheckBox == null || startupCheckBox.booleanValue() != true)
            {
                launchTALP();
            }
            
        }
        else
        {
            super.setVisible(flag);                        
        }
        
        // Lazy updates are on while hidden and off while shown.
        if (m_StorageArrayFacade != null)
        {
            // lazy updates only while the frame is hidden
            m_StorageArrayFacade.setEnabledLazyUpdate(!flag);
        }        
    }

    /**
     * Disabling shows the glass pane with a mouse listener. A visible glass pane with a mouse
     * listener receives the mouse events over the frame, so the components beneath get none.
     * Enabling removes the listener and hides the pane.
     */
    public void setEnabled(boolean value)
    {
          JComponent g = (JComponent)getRootPane().getGlassPane();

          if (value == true)
          {
                g.removeMouseListener(m_GlassMouseListener);
                g.setVisible(false);
          }
          else
          {
                g.addMouseListener(m_GlassMouseListener);
                g.setVisible(true);
          }

         super.setEnabled(value);
    }
    
    /*
     * Disposes of the main frame.
     */
    public void dispose()
    {
        // Teardown order: glass listener, component tree, facade, help, menus, views, buttons,
        // recovery guru, and finally the window itself. The flags are set last, so isRunning stays
        // true until super.dispose has returned.
        Container contentPane = getContentPane();

        JComponent g = (JComponent)getRootPane().getGlassPane();
        g.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null ;

        if (contentPane != null)
        {
            // Unhooks every nested component from its parent, as removeGUIComponents describes.
            removeGUIComponents(contentPane);
        }
        if (m_StorageArrayFacade != null)
        {
            // The frame stops listening before the facade reference is dropped, so no refresh
            // arrives at a half-disposed frame.
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;        
        }
        
        // Must run before m_ConfigurationView.dispose below, while the view still holds its tree.
        m_ConfigurationView.saveExpandedVolumeGroups();
        m_MiddlePanel = null;
        m_StorageArrayFacade = null;        
        m_StorageArrayInfo = null;
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
        
        // Each menu is disposed first and only then set to null.
        m_MenuStorageArray.dispose();
        m_MenuController.dispose();
        m_MenuDrive.dispose();
        m_MenuVolume.dispose();
        m_MenuVolumeGroup.dispose();
        m_MenuAdvanced.dispose();
        m_MenuView.dispose();
        m_MenuHelp.dispose();
        m_MenuMappings.dispose();
        m_VolumePopupMenu.dispose();
        m_RootMenu.dispose();
        
        m_MenuStorageArray = null;
        m_MenuController = null;
        m_MenuDrive = null;
        m_MenuVolume = null;
        m_MenuVolumeGroup = null;
        m_MenuAdvanced = null;
        m_MenuView = null;
        m_MenuHelp = null;
        m_MenuMappings = null;
        m_VolumePopupMenu = null;
        m_RootMenu = null;
        // GUI stuff
        m_VolumeLogic=null;
        m_ActionHandlerRedirector = null;

        m_ConfigurationView.dispose();
        m_ConfigurationView = null;

        m_MappingView.dispose();
        
        m_MappingView = null;
        m_ToolBar = null;
        m_ButtonCreateVolume = null;
        // Only the two animated buttons have timers to stop; the other buttons are simply set to
        // null.
        m_ButtonRecover.dispose();                  // stops the animation timer.
        m_ButtonAlarm.dispose();                
        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonTALP= null;
        m_ButtonCopyManager = null;
        m_CurrentSelection = null;
        m_WaitCursor = null;
        m_JMenuBar = null;
        
        // hide any remaining Recovery Guru
        if ((null != m_RecGuruJFrame))
        {
            // Only hidden, not disposed, before the reference is dropped.
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame = null;        
        }
        super.dispose();
        
        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }

    /**
     * Returning false tells the image producer that this observer wants no more updates for the
     * image, so late image loads stop touching a disposed frame.
     */
    public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height)
    {
        if (m_MainFrameDisposed == true)
            return false;

        return super.imageUpdate(image, infoflags, x, y, width, height);
    }

    /**
     * Passes the selection captured when the frame was last shown.
     */
    public void launchTALP()
    {
        TALPAMWDialog aTALPDialog = new TALPAMWDialog(this, m_MainHelpBroker,
                                                      m_TALPSelection, false);
        aTALPDialog.showDialog(this,true);
    }

    /**
     * Returns null once closing has begun, so no new off-screen images are made for this frame.
     */
    public Image createImage(int width, int height)
    {
        if (m_NoRepaint == true)
            return null;

        return super.createImage(width,height);
    }

    /**
     * With no current selection, the configuration view's find criteria are used. In either view,
     * nothing happens if that view has no find criteria.
     */
    public void findNext()
    {
        // view type 100 is the mapping view, 101 the configuration view
        if ((m_CurrentSelection != null)      &&
            (m_CurrentSelection.getViewType() == 100))
        {
            if (m_MappingView.getFindCriteria() != null)
            {
                m_MappingView.find(this);
            }
        }
        // else if in configuration view need to check if the find dialog has an item selected
        // if so utilize that find criteria
        else if ((m_CurrentSelection == null)      ||
                 (m_CurrentSelection.getViewType() == 101))
        {
            if (m_ConfigurationView.getFindCriteria() != null)
            {
                m_ConfigurationView.find(this);
            }
        }
    }

    /**
     * Displays the popup menu at the x,y location in the source based on the type.
     * @param lpe
     */
    public void performPopup(LaunchPopupEvent lpe)
    {
        // The popup type picks which menu to show. Type -1 only hides the last popup shown. Types
        // 10 and 11 show the volume popup only while DataRetentionFeature is disabled, and show
        // nothing otherwise. Unknown types are traced and show nothing. For example, type 12 shows
        // the volume popup at (m_X, m_Y) in m_Source.
        JPopupMenu popupMenu = null;
        Component invoker = null;
        switch (lpe.m_Type)
        {
            case -1:
                if (m_CurrentPopupMenu != null)
                {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;
                
            case 2:
                popupMenu = m_MenuDrive.getMyPopupMenu();
                break;
            case 3:
                popupMenu = m_MenuController.getMyPopupMenu();
                break;
            case 4:
                popupMenu = m_MenuVolumeGroup.getPopupMenu();
                break;
            case 10:
            case 11:
                if (!DataRetentionFeature.isEnabled())
                {
                    popupMenu = m_VolumePopupMenu.getPopupMenu();
                }
                break;                
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
            case 17:
                popupMenu = m_VolumePopupMenu.getPopupMenu();
                break;
            case 0:
                popupMenu = m_MenuStorageArray.getMyPopupMenu();
                break;
            case 9:
                popupMenu = m_RootMenu.getPopupMenu();
                break;
            default:
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
        }
        if (popupMenu != null)
        {
            // preserve the invoker and restore it after the popup so that focus isn't changed
            Object obj =  popupMenu.getInvoker();
            // show() makes lpe.m_Source the invoker, so the previous invoker is saved here and put
            // back afterwards.
            invoker = (Component)obj;
            popupMenu.show(lpe.m_Source, lpe.m_X, lpe.m_Y);
            popupMenu.setInvoker(invoker);
            // idea is to not set if there isn't a popup
            m_CurrentPopupMenu = popupMenu;
        }
        
    }

    /**
     * The focus border is created once on first use and then shared by every button. Each button's
     * border has three layers: the focus border on the outside, a 1-pixel empty gap, then a raised
     * bevel.
     */
    private void initializeButton(AbstractButton button, String tip)
    {
        if (m_FocusBorder == null)
        {
            m_FocusBorder = new FocusHighlightBorder( UIManager.getColor("CheckBox.focus"), null );
        }

        button.setToolTipText(tip);
        button.setBorderPainted(true);
        Border nb = BorderFactory.createCompoundBorder(
        	m_FocusBorder,
        	// make room for focus border
            BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1),
            BorderFactory.createBevelBorder(BevelBorder.RAISED))
        );

        button.setBorder(nb);
    }

    /**
     * Closes at most one popup: the first one found visible in the order of the checks below.
     */
    private void closeAnyVisiblePopupMenu()
    {
        if (m_MenuVolumeGroup.getPopupMenu().isVisible())
        {
            m_MenuVolumeGroup.getPopupMenu().setVisible(false);
        }
        else if (m_MenuVolume.getPopupMenu().isVisible())
        {
            m_MenuVolume.getPopupMenu().setVisible(false);
        }
        else if (m_MenuController.getPopupMenu().isVisible())
        {
            m_MenuController.getPopupMenu().setVisible(false);
        }
        else if (m_MenuDrive.getPopupMenu().isVisible())
        {
            m_MenuDrive.getPopupMenu().setVisible(false);
        }
        else if (m_VolumePopupMenu.getPopupMenu().isVisible())
        {
            m_VolumePopupMenu.setVisible(false);
        }
        else if (m_MenuController.getPopupMenu().isVisible())
        {
            m_MenuController.getPopupMenu().setVisible(false);
        }
        else if (m_MenuDrive.getMyPopupMenu().isVisible())
        {
            m_MenuDrive.getPopupMenu().setVisible(false);
        }
        else if (m_MenuStorageArray.getMyPopupMenu().isVisible())
        {
            m_MenuStorageArray.getMyPopupMenu().setVisible(false);
        }
        else if (m_RootMenu.getPopupMenu().isVisible())
        {
            m_RootMenu.getPopupMenu().setVisible(false);
        }
    }

    /**
     * A new array is built on each call, in the order configuration view, then mapping view.
     */
    FindPanelInterface[] getPanels()
    {
        FindPanelInterface[] panels = new FindPanelInterface[NUM_PANELS];
        panels[0] = m_ConfigurationView;
        panels[1] = m_MappingView;
        return panels;
    }
    
    public void showConfigurationView()
    {
        Cursor cursor;

        // Also makes nested calls harmless: setSelectedIndex below fires stateChanged, which calls
        // this method again and returns here because m_CurrentView is already set.
        if (m_CurrentView == MainFrame.CONFIGURATION_VIEW)
            return;

        // The caller's cursor is saved and restored at the end, and the wait cursor is shown in
        // between.
        cursor = getCursor();
        setCursor(m_WaitCursor);
        m_CurrentView = MainFrame.CONFIGURATION_VIEW;

        // if the configuration view has not been notified because the Main UI was just started
        // we must populate the structures now
        if (isVisible() && !(m_ConfigurationView.getNotified()))
        {
            // Raised while the view rebuilds, so a concurrent notify waits in its polling loop.
            m_IsNotifyRunning = true;
            
            //only create the tree model for the configuration view from scratch if the object graph
            //changed while the mapping view was displayed.
            if(m_DirtyObjectGraph)
            {
                // A refresh that arrived while the mapping view was shown makes the
                // modified-volume list unreliable for this view. The view is told to clear
                // inactive nodes and is given a null list instead.
                m_ConfigurationView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            
            Trace.println(8, "MainFrame - refresh configuration view data");
            // Passes the modified volumes from the last notify, so the view can update only the
            // changed volumes unless the graph was marked dirty above.
            m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
            m_ConfigurationView.setNotified(true);
            m_IsNotifyRunning = false;
        }
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_ConfigurationView));
        m_ConfigurationView.postCurrentSelection();

        // The configuration view's selection has just been posted, so the buttons are recomputed
        // for it.
        updateButtons();
        
        if(m_MappingView != null)
        {
            m_MappingView.closeMappingStartUpHelp();
        }
        
        setCursor(cursor);
    }

    public void showMappingView()
    {
        Cursor cursor;

        // Same reference comparison and nested-call guard as in showConfigurationView.
        if (m_CurrentView == MainFrame.MAPPING_VIEW)
        {
            return;
        }

        cursor = getCursor();
        setCursor(m_WaitCursor);
        m_CurrentView = MainFrame.MAPPING_VIEW;

        // if the mapping view has not been notified then the Main UI just started
        // and we must make sure the data is built properly
        // if we are not visible, we'll do this later, when we become visible
        if (isVisible() && !(m_MappingView.getNotified()))
        {
            // Unlike the configuration path, the mapping view is always rebuilt from the full
            // StorageArrayInfo, with no modified-volume list.
            m_IsNotifyRunning = true;

            m_MappingView.notify(m_StorageArrayInfo);              
            m_MappingView.setNotified(true);
            m_IsNotifyRunning = false;
        }
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
        m_MappingView.postCurrentSelection();

        setCursor(cursor);
        
        // Runs after the normal cursor is restored.
        m_MappingView.validateTopologyExists(this);
    }
    
    SelectionEvent getCurrentSelection()
    {
        return(m_CurrentSelection);
    }

    /**
     * Deletes components in a container at Main UI shutdown time so that they are not locked in
     * memory.
     */
    private void removeGUIComponents(Container container)
    {
        // getComponents returns a snapshot array, so removing children while iterating over it is
        // safe. Each child is detached from its parent first and then emptied recursively, depth
        // first.
        Component[] components = container.getComponents();

        for (int i = 0; i < components.length; i ++)
        {
            Component comp = components[i];

            if (comp != null)
            {
                container.remove(comp);

                if (comp instanceof Container)
                    removeGUIComponents((Container)comp);
            }
        }
    }

    /**
     * Only refresh events (type 0) are handled. Runs on the calling thread: it polls every 500 ms
     * while an earlier update is in progress, and after 30.5 seconds it proceeds anyway. It then
     * swaps in the new info, builds the mapping view's volume map, and posts the visual update to
     * the event thread, which clears m_IsNotifyRunning when done.
     */
    public void notify(StorageArrayEvent saEvent)
    {      
        // For AMW Main Screen, we only want to process refresh events (type 0).
        if (0 != saEvent.getEventType())
        {
            return;
        }
        
        if (Trace.isTracing(8)) 
        { 
            Trace.println(8, "Updating SAM's main screen after receiving a "
                + "REFRESH event from the facade."); 
        }
        
        long totalWaitTime = 0;
        while(m_IsNotifyRunning == true)
        {
            try
            {
                Thread.sleep(SLEEP_TIME);
            }
            catch(Exception e)
            {
                Trace.printStackTrace(79, e);
            }
            
            totalWaitTime += SLEEP_TIME;
            // With 500 ms steps, the total reaches 30000 after 60 sleeps, which is not yet above
            // the limit, so the loop breaks after the 61st sleep, at 30500 ms.
            if(totalWaitTime > MAX_NOTIFY_WAIT)
            {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                break;
            }
        }
         
        // compile the modified volumes list before we swap out the array info
        StorageArrayInfo newSAI = m_StorageArrayFacade.getStorageArrayInfo();
        // The same object means nothing new was loaded. The method returns without setting
        // m_IsNotifyRunning or touching any view.
        if(newSAI == m_StorageArrayInfo)
        {
            return;
        }
        // Must run before the swap, because it compares the new info with the old one.
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(newSAI, m_StorageArrayInfo);
        
        m_StorageArrayInfo = newSAI;
        // Raised before posting, so a following notify waits until the posted runnable has
        // finished updating the views.
        m_IsNotifyRunning = true;
        
        // the map must be created before the mapping view's nodes are updated
        m_MappingView.createSortedMappableVolumesMap();

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    setCursor(m_WaitCursor);
                    configureStatusPanel();
                    updateTitle();

                   // first check which view is selected
                   if (m_CurrentView.equals(MainFrame.CONFIGURATION_VIEW))
                   {
                       m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                       m_ConfigurationView.setNotified(true);
                       m_MappingView.setNotified(false);
                   }
                   else if (m_CurrentView.equals(MainFrame.MAPPING_VIEW))
                   {
                       m_DirtyObjectGraph = true;
                       m_MappingView.notify(m_StorageArrayInfo);
                       m_ConfigurationView.setNotified(false);
                       m_MappingView.setNotified(true);
                       m_MappingView.postCurrentSelection();
                   }
                   // Runs even when m_CurrentView matches neither view, so the buttons always
                   // follow the new info.
                   updateButtons();
                }
                catch (Exception e)
                {
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, e);
                }
                // Always resets to the default cursor, not the previous one, and always clears the
                // flag, even after an exception.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }
        });
    }
    
    /**
     * With dispose true, an existing guru is closed through WINDOW_CLOSING and forgotten, and the
     * last branch creates a new one. Otherwise a visible guru is brought to the front, and a
     * hidden one is disposed and replaced. For example, with dispose false and a visible guru, no
     * new frame is created.
     */
    public void loadRecGuru(boolean dispose)
    {        
        // dispose existing recguru panel
        if(dispose && m_RecGuruJFrame != null)
        {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }
        // The current RecGuru is already visible, so just bring it to the front and 
        // gives it focus. 
        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        }
        // a hidden Recovery Guru is always thrown away and replaced by a new one
        else if ((null != m_RecGuruJFrame) && !(m_RecGuruJFrame.isVisible()))
        {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);        	
        }
        
      // It isn't created, so create a new RecGuru to display
      else if (null == m_RecGuruJFrame)
      {
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            // make sure recovery guru wizard is centered over the AMW main window
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }        
    }    

    // called when a selection event occurs in one the two main panels
    public void actionPerformed(SelectionEvent aSelectionEvent)
    {
        // Selections from the view that is not current are dropped (101 is the configuration view,
        // 100 the mapping view). While m_CurrentView still holds its initial " ", both views'
        // selections are accepted.
        if ((MainFrame.this.m_CurrentView.equals(MainFrame.CONFIGURATION_VIEW)) &&
            (aSelectionEvent.getViewType() != 101))
        {
            return;
        }
        else if ((MainFrame.this.m_CurrentView.equals(MainFrame.MAPPING_VIEW)) &&
                 (aSelectionEvent.getViewType() != 100))
        {
            return;
        }
        // The accepted selection is stored first because findNext, updateButtons and the menus
        // read it.
        m_CurrentSelection = aSelectionEvent;
        m_MenuDrive.selectionEventOccured(m_CurrentSelection);
        m_MenuVolume.selectionEventOccured(m_CurrentSelection);
        m_VolumePopupMenu.selectionEventOccured(m_CurrentSelection);
        m_MenuMappings.selectionEventOccured(m_CurrentSelection);
        m_MappingView.m_MappingsPopupMenu.selectionEventOccured(m_CurrentSelection);
        m_MenuController.selectionEventOccured(m_CurrentSelection);
        m_MenuVolumeGroup.selectionEventOccured(m_CurrentSelection);
        m_MenuView.selectionEventOccured(m_CurrentSelection);
        // The view menu also recomputes its item states right after receiving the selection.
        m_MenuView.enableDisableMenuItems();
        m_MenuStorageArray.selectionEventOccured(m_CurrentSelection);
        
        m_MenuAdvanced.selectionEventOccured(m_CurrentSelection);
        
        m_RootMenu.selectionEventOccured(m_CurrentSelection);
        m_ButtonCreateVolume.selectionEventOccured(m_CurrentSelection);
        
        updateButtons();

        // Selection type 1000 means nothing is selected; in that case any open popup menu is
        // closed.
        switch(m_CurrentSelection.getSelectionType())
        {
            // nothing selected
            case 1000:
                closeAnyVisiblePopupMenu();
                break;
            default:
                break;
        }       
    }    
    
    /**
     * Enables and disables buttons based on either:
     * <ul>
     * <li> general knowledge of the whole object graph
     * <li> knowledge of new selected item
     * </ul>
     */    
    public void updateButtons()
    {
        // Combines array-wide state with the current selection. The recovery button blinks while
        // the array needs attention. The alarm button blinks only if the array had a manageable
        // alarm at construction and the alarm is sounding. Bit 0 enables create-volume.
        BitSet  featureAllowance = m_VolumeLogic.getBitSet(m_CurrentSelection);
       
        if (m_StorageArrayInfo.getSaData().getNeedsAttention())
        {
            Trace.println(8, "MainFrame - make RecoveryGuru button START blinking");
            m_ButtonRecover.startAnimation();                
        }
        else 
        {
            Trace.println(8, "MainFrame - make RecoveryGuru button STOP blinking");
            m_ButtonRecover.stopAnimation();                           
        }
        
        if ((m_HasAlarm))
        {
        	if (m_StorageArrayInfo.isAlarmSounding())
        		m_ButtonAlarm.startAnimation();
        	else
        		m_ButtonAlarm.stopAnimation();
        }
        
        m_ButtonCreateVolume.setEnabled(featureAllowance.get(0));
        // For example, when feature view 5 exists with its key disabled but two volume copy pairs
        // exist, the copy manager stays enabled so the pairs can be handled. When feature view 5
        // is missing, it is disabled regardless of any pairs.
        FeatureView fv = m_StorageArrayInfo.getFeatureView(5);
        // handle the case where volume copy pairs exist but key may have expired, need to enable settings so they can be made
        // inactive.
        if (fv != null && (fv.isEnabled() || m_StorageArrayInfo.getVolumeCopyInfos().length > 0))
        {
            m_ButtonCopyManager.setEnabled(true);
        }
        else
        {
            m_ButtonCopyManager.setEnabled(false);
        }
    } 
    
    public void stateChanged(ChangeEvent ce)
    { 
        // Any tab other than the configuration view's counts as the mapping view.
        JTabbedPane pane = (JTabbedPane)ce.getSource();
        
        if (pane.getSelectedIndex() == m_TabPane.indexOfComponent(m_ConfigurationView))
        {
            showConfigurationView();
        }
        else
        {
            showMappingView();
        }
    }
    
    /**
     * Each label is tied to one fixed feature-view number. A null feature view skips the call,
     * leaving that label's icon, tooltip and visibility as they were.
     */
    private void configureStatusPanel()
    {
        // update the feature status labels from the current object graph
        FeatureView fv = m_StorageArrayInfo.getFeatureView(15);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_GoldKeyLicenseLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(8);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_MixedDriveTypesLicenseLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(6);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_RemoteMirroringLicenseLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(4);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_SnapshotLicenseLabel);
        }

        fv = m_StorageArrayInfo.getFeatureView(5);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_VolumeCopyLicenseLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(3);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_StorPartLicenseLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(12);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_TieredPerformanceLabel);
        }
        
        fv = m_StorageArrayInfo.getFeatureView(18);
        if (fv != null)
        {
            configureStatusPanelLabel(fv, m_RaidSixLabel);
        }
   
    }
    
    /**
     * The label is shown with the status icon and a tooltip describing the feature's status only
     * when the feature state is non-null and its key is enabled; otherwise it is hidden.
     */
    private void configureStatusPanelLabel(FeatureView fv, JLabel label)
    { 
        // these getters may return null        
        if ((fv != null) && (fv.getFeatureState() != null) && (fv.isKeyEnabled()))
        { 
            label.setToolTipText(fv.getDescriptionWithStatus());
            label.setIcon(fv.getStatusIcon(false));
            label.setVisible(true);
        }
        else
        {         
            label.setVisible(false);  
        }        
    }        

    private void updateTitle()
    {
        Object args[] = new Object[1];

        // The label is cast to String and tested for length, so an empty label is replaced with
        // the localized unknown-array name.
        args[0] = m_StorageArrayInfo.getUserAssignedLabel();

        if (((String)args[0]).length() < 1)
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

        // The chosen name fills argument {0} of the localized title pattern.
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"),args));

    }

    protected void finalize() throws Throwable
    {
        Trace.println(8, "MainFrame finalize called");
	super.finalize();
    }
    
    public String getStorageArrayName()
    {
        // Returned unchanged, which can be the empty string, whereas updateTitle substitutes a
        // placeholder in that case.
        String storageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
        return storageArrayName;
    }

    /**
     * Handles only the closing of this frame. It saves the bounds under the array's world-wide
     * name, hides the frame, blocks new off-screen images, requests the repaint manager's
     * off-screen buffer at the frame's size, removes itself so it runs once, and disposes the
     * frame.
     */
    class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            Window win = event.getWindow();
            RepaintManager rm = null;

            if (object == MainFrame.this)
            {
                Rectangle bounds = win.getBounds();
                PreferenceStore.putArrayPreference(
                	   MainFrame.this.m_StorageArrayInfo.getSaData().getSaId().getWorldWideName(),
                	   MainFrame.class.getName() + "_BOUNDS", bounds);
                
                // Hidden before dispose, so the overridden setVisible(false) turns on the facade's
                // lazy updates first.
                MainFrame.this.setVisible(false);
                MainFrame.this.m_NoRepaint = true;

                rm = RepaintManager.currentManager(MainFrame.this);
                rm.getOffscreenBuffer(MainFrame.this, bounds.width, bounds.height);
                win.removeWindowListener(this);
                MainFrame.this.dispose();
                
            }
        }
    }

    /**
     * A tool bar button whose icon alternates between two images every 500 ms while animating. The
     * super call reads m_MenuStorageArray, so instances can only be created after that menu
     * exists, as the constructor does.
     */
    private class TwoStateAnimatedButton extends ToolBarButton implements ActionListener
    {
    	public TwoStateAnimatedButton(String handlerMethodName, Icon im1, Icon im2, String toolTip)
    	{
    		super(MainFrame.this.m_ActionHandlerRedirector, MainFrame.this.m_MenuStorageArray.m_StorageArrayMenuHandler, handlerMethodName, im1, toolTip);
    		m_InitialIcon = im1;
    		m_AlternateIcon = im2;
    	}

    	public void startAnimation()
        {
    		m_ActionTimer.start();
        }

    	public void stopAnimation()
        {
    		m_ActionTimer.stop();
    		// Stopping always restores the first icon, so the button never stays frozen on the
    		// alternate image.
    		setIcon(m_InitialIcon);
        }

    	public void actionPerformed(ActionEvent e)
        {
    		// For example, starting on the first icon, each tick swaps the image: alternate at 500
    		// ms, first icon again at 1000 ms, so one full blink takes 1 second.
    		if (getIcon() == m_InitialIcon)
    			setIcon(m_AlternateIcon);
    		else
    			setIcon(m_InitialIcon);
        }

        /**
         * Stops the timer and detaches it from the button so it no longer fires or holds a
         * reference to the button.
         */
        public void dispose()
        {
        	m_ActionTimer.stop();
        	m_ActionTimer.removeActionListener(this);
        }

    	static final int ANIMATION_CYCLE_TIME = 500;
    	Icon m_InitialIcon = null;
    	Icon m_AlternateIcon = null;
    	/**
    	 * A Swing Timer repeats by default and fires on the event thread, so the icon changes need
    	 * no extra hand-off.
    	 */
    	Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);
    }
    
    /**
     * Used only while the frame is disabled; it consumes mouse clicks that reach the glass pane.
     */
    class GlassMouseListener extends MouseAdapter
    {
    	 public void mouseClicked(MouseEvent e)
    	{
    		 // eat the event
    		 e.consume();
    	}
    }
}
