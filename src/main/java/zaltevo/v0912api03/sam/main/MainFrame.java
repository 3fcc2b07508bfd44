/*
 * Builds and runs the main management window for one storage array: a menu bar, a toolbar, two
 * tabs holding a configuration view and a mapping view, and a status strip of premium-feature
 * icons. The storage array facade feeds the window through notify(StorageArrayEvent), and only
 * refresh events are handled. Each refresh swaps in the new array info and rebuilds the sorted map
 * of mappable volumes. Then, on the Swing thread, it redraws the status strip, the title and
 * whichever view is showing, and marks the other view stale so it refreshes when its tab is next
 * selected. Selection events from the views fan out to every menu and toolbar button so they
 * enable together, and popup requests go to the menu matching the event type. Callers construct
 * the frame, call start(Hashtable) to load preferences, reload the object graph and show it, and
 * end with stop() or the close box, which saves the bounds and tears everything down in dispose().
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.configuration.ConfigurationView;
import zaltevo.v0912api03.sam.jal.DataRetentionFeature;
import zaltevo.v0912api03.sam.jal.DiscoveredController;
import zaltevo.v0912api03.sam.jal.JALUtil;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MappableVolumeKey;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeModification;
import zaltevo.v0912api03.sam.mapping.MappingView;
import zaltevo.v0912api03.sam.util.LaunchPopupEvent;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.shared.FocusHighlightBorder;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SamSourceProvider;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.ControllerTime;
import zaltevo.v0912api03.symbol.PremiumFeature;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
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
 * AMW main frame.  Just here to encapsulate GUI stuff.
 */
public class MainFrame
    extends JFrame
    implements ManagementAppV2,
        SelectionListener,
        StorageArrayListener,
        LaunchPopupListener,
        PreferenceStoreProvider,
        ChangeListener,
        SamSourceProvider
{
    /**
     * Keys under which the six status updaters store their tooltip text in m_FeatureStatusStrings;
     * GOLD_KEY_FEATURE through SNAPSHOT_FEATURE are the distinct keys 1 to 6, one per status icon.
     */
    static final int GOLD_KEY_FEATURE             = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE    = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE          = 4;
    static final int SANSHARE_ALL_FEATURES        = 5;
    static final int SNAPSHOT_FEATURE             = 6;
    /**
     * View names held in m_CurrentView; showConfigurationView and showMappingView compare them by
     * reference, so m_CurrentView must hold these very constants, not equal copies.
     */
    static final String CONFIGURATION_VIEW = "Configuration View";

    /**
     * Size of the array getPanels returns: index 0 is the configuration view, index 1 the mapping
     * view.
     */
    private static final int NUM_PANELS = 2;
    private static final String MAPPING_VIEW = "Mapping View";
    /**
     * Width of the strut after each status icon, and height of the vertical strut that keeps the
     * status strip at least that tall even when every icon is hidden.
     */
    private static final int STATUS_ICON_OFFSET = 4;
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;
    /**
     * notify polls every SLEEP_TIME ms while an earlier refresh is still running and gives up once
     * the accumulated wait exceeds MAX_NOTIFY_WAIT, which happens after 61 sleeps, at 30500 ms.
     */
    private static final long SLEEP_TIME            = 500L;
    private static final int MAX_NOTIFY_WAIT        = 30000;
    /**
     * Matte margins around the logo label; they are also added into m_LogoWidth and m_LogoHeight,
     * so a 100x20 icon yields a 106x21 label.
     */
    private static final int LOGO_TOP_OFFSET        = 1;
    private static final int LOGO_RIGHT_OFFSET      = 3;
    private static final int LOGO_LEFT_OFFSET       = 3;

    /**
     * Default bounds used by start(Hashtable) when no saved bounds exist; arrays whose widest tray
     * has exactly 14 drive slots get MAIN_FRAME_WIDTH + 90, that is 710 wide.
     */
    private static final int MAIN_FRAME_WIDTH       = 620;
    private static final int MAIN_FRAME_HEIGHT      = 400;

    /**
     * Public so collaborators can reach the facade; dispose sets it to null, so nothing may use it
     * after the frame is disposed.
     */
    public  StorageArrayFacade          m_StorageArrayFacade;

    /**
     * Starts as a single space, which matches neither view name, so the first
     * showConfigurationView or showMappingView call never returns early.
     */
    String                             m_CurrentView = " ";  // is really one of the VIEW strings...use this to prevent redundant working

    /**
     * Set while a view is being refreshed; notify waits on it, so a new refresh does not start
     * until the Swing task posted by the previous one has cleared it.
     */
    private boolean                     m_IsNotifyRunning = false;
    private Cursor                      m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * Holds the tab pane in its center and, after construction, the status strip along its south
     * edge.
     */
    private javax.swing.JPanel          m_MiddlePanel;
    private JTabbedPane                 m_TabPane = new JTabbedPane();

    /**
     * Array snapshot currently on screen; notify replaces it only when the facade hands back a
     * different object, and the old one is kept long enough to diff it against the new one.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Copy of the controller list given to setDiscoveredControllers; stays null until a non-null
     * array is passed.
     */
    private DiscoveredController[]  m_ControllerList;

    /**
     * Cleared only at the end of dispose; isRunning reports it.
     */
    private boolean                 m_IsRunning = true;

    /**
     * Help broker for the whole window; stays null when the help set fails to load, and every use
     * below checks for that.
     */
    private DefaultHelpBrokerExtension              m_MainHelpBroker;
    private ConfigurationView                   m_ConfigurationView;
    public  MappingView                         m_MappingView;
    /**
     * Latest selection accepted by actionPerformed; it drives updateButtons, findNext and
     * getCurrentSelection and is null until the first selection arrives.
     */
    private zaltevo.v0912api03.sam.util.SelectionEvent       m_CurrentSelection;
    /**
     * Selection handed to the TALP dialog; setVisible(true) copies m_CurrentSelection into it just
     * before the dialog may be launched.
     */
    private zaltevo.v0912api03.sam.util.SelectionEvent       m_TALPSelection;
    /**
     * Shared focus border, created lazily by the first initializeButton call and reused for every
     * toolbar button.
     */
    private Border                              m_FocusBorder;
    /**
     * Popup shown by the last performPopup call, remembered so that an event of type -1 can hide
     * it.
     */
    private JPopupMenu                          m_CurrentPopupMenu;
    private JMenuBar                            m_JMenuBar;
    /**
     * Menus on the menu bar; performPopup also takes their popups, actionPerformed tells each of
     * them of every accepted selection, and dispose disposes each one.
     */
    private StorageArrayMenu                    m_MenuStorageArray;
    private MappingsMenu                        m_MenuMappings;
    private ViewMenu                            m_MenuView;
    private DriveMenu                           m_MenuDrive;
    private VolumeGroupMenu                     m_MenuVolumeGroup;
    private VolumeMenu                          m_MenuVolume;
    /**
     * Not placed on the menu bar; it supplies the popup for the volume-like event types in
     * performPopup.
     */
    private VolumeMenuPopup                     m_VolumePopupMenu;
    private ControllerMenu                      m_MenuController;
    private AdvancedMenu                        m_MenuAdvanced;
    private HelpMenu                            m_MenuHelp;
    private VolumeEnableDisableLogic            m_VolumeLogic;
    private JToolBar                            m_ToolBar;
    private ToolBarButton                       m_ButtonCreateVolume;
    private ToolBarButton                       m_ButtonEventLog;
    private ToolBarButton                       m_ButtonPerfMon;
    private ToolBarButton                       m_ButtonTALP;
    private TwoStateAnimatedButton              m_ButtonRecover;
    private ToolBarButton                       m_ButtonFind;
    private ToolBarButton                       m_ButtonCopyManager;
    /**
     * Created by start(Hashtable); setVisible(true) reads a startup preference from it and
     * windowClosing saves the frame bounds into it.
     */
    private PreferenceStore                     m_PreferenceStore;

    // storage array status features panel
    private JPanel  m_StatusPanel = new JPanel();
    /**
     * One label per feature icon in the status strip, each followed by its own separator strut; an
     * updater hides both when the array reports no such feature, so no gap is left behind.
     */
    private JLabel  m_GoldKeyLicenseLabel = new WorkaroundJLabel();
    private JLabel  m_MixedDriveTypesLicenseLabel = new WorkaroundJLabel();
    private JLabel  m_RemoteMirroringLicenseLabel = new WorkaroundJLabel();
    private JLabel  m_VolumeCopyLicenseLabel = new WorkaroundJLabel();
    private JLabel  m_StorPartLicenseLabel = new WorkaroundJLabel();
    private JLabel  m_SnapshotLicenseLabel = new WorkaroundJLabel();
    //
    private Component m_GoldKeyLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    private Component m_MixedDriveTypesLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    private Component m_RemoteMirroringLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    private Component m_VolumeCopyLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    private Component m_StorPartLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    private Component m_SnapshotLicenseIconSeparator = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
    //
    private HashMap   m_FeatureStatusStrings = new HashMap();

    /**
     * Swallows clicks on the glass pane while setEnabled(false) keeps that pane shown; dispose
     * removes it and drops the reference.
     */
    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener(this);
    /**
     * Set at the end of dispose; imageUpdate then refuses further image updates.
     */
    private boolean             m_MainFrameDisposed = false;
    /**
     * Set by SymWindow.windowClosing before the frame is torn down; createImage then returns null.
     */
    private boolean             m_NoRepaint = false;
    private SAMappingPopupMenu  m_RootMenu;
    JLabel  m_LogoLabel = null;
    /**
     * Logo width including its matte margins, computed by connectCompanyLogo; stays 0 when no logo
     * icon exists, which makes the menu-bar strut added at the end of the constructor zero wide.
     */
    int  m_LogoWidth;
    private int  m_LogoHeight;
    /**
     * Volumes changed between the last two array snapshots, from JALUtil.buildModifiedVolumeList;
     * showConfigurationView sets it to null to force a full refresh after a refresh that reached
     * only the mapping view.
     */
    private VolumeModification[]  m_ModifiedVolumes = null;

    /**
     * Mappable volumes and snapshot volumes keyed by MappableVolumeKey, each key mapped to itself
     * so the map works as a sorted set; rebuilt by createSortedMappableVolumesMap on each accepted
     * refresh.
     */
    private TreeMap m_SortedMappableVolumes = new TreeMap();

    /**
     * Set when a refresh reached only the mapping view; the next showConfigurationView then clears
     * inactive nodes and refreshes without a change list.
     */
    private boolean m_DirtyObjectGraph = false;
    /**
     * Passed to every menu and toolbar button so their actions all go through this one redirector.
     */
    private ActionHandlerRedirector  m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /**
     * Constructor.
     */
    public MainFrame(StorageArrayFacade storageArrayFacade)
    {
        // The window listener is created first but registered only after the frame is sized and
        // titled; closing then runs SymWindow.windowClosing, which saves the bounds and disposes
        // the frame.
        SymWindow aSymWindow = new SymWindow(this);
        m_StorageArrayFacade = storageArrayFacade;
        // Array info is fetched before updateTitle, which reads its user-assigned label.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        getContentPane().setLayout(new BorderLayout());
        // This calls the overridden setVisible; its false branch touches neither view, so it can
        // run before the views exist, and it turns on lazy update in the facade.
        setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        updateTitle();
        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        addWindowListener(aSymWindow);

        // load the help sets from the amw help jar file
        try
        {
            // Resolves the MainFrame class once, caches it in a static field and takes its class
            // loader, which is used both to find the help set and to load the help broker class.
            ClassLoader   loader = (class$zaltevo$v0912api03$sam$main$MainFrame == null ? class$zaltevo$v0912api03$sam$main$MainFrame = class$("zaltevo.v0912api03.sam.main.MainFrame") : class$zaltevo$v0912api03$sam$main$MainFrame).getClassLoader();

            String resourcePath = "zaltevo/v0912api03/sam/help/sam";
            // findHelpSet returns null when nothing is found under the path; that case is turned
            // into a HelpSetException so it reaches the same message box as a help set that fails
            // to load.
            URL url = HelpSet.findHelpSet(loader, resourcePath);
            if(url == null)
            {
                throw new HelpSetException("Help files corrupt or missing.");
            }

            HelpSet helpSet = new HelpSet(loader, url);
            // Registering DefaultHelpBrokerExtension as the broker class, loaded through this
            // loader, makes createHelpBroker return that type, which the cast below needs.
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class",
                "zaltevo.shared.DefaultHelpBrokerExtension");
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", loader);
            m_MainHelpBroker = (DefaultHelpBrokerExtension) helpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        }
        catch(HelpSetException hsex)
        {
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            // On failure the user is told and m_MainHelpBroker stays null; the views and menus
            // built below then receive a null broker.
            MessageBox mb = new MessageBox(
                    this,
                    Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
                    Resource.getString("MB_HELPSET_EXCEPTION_TEXT"),
                    2,
                    4,
                    10);
            mb.setVisible(true);
        }

        // associate the help broker with the mainframe rootpane
        if(m_MainHelpBroker != null)
        {
            // Binds the help key on the root pane to the main screen help topic.
            m_MainHelpBroker.enableHelpKey(getRootPane(), "mainscreen", null);
        }

        // The mapping view is built before the menus because MappingsMenu takes its client tree
        // and the root popup menu takes the view itself.
        m_MappingView = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker,
            1);

        // Create the menu bar
        m_JMenuBar = new JMenuBar();
        // Menus join the bar in this order; the help menu is built now but added only at the end
        // of the constructor, after the status panel.
        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuStorageArray);
        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuView);
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree());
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
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);
        setJMenuBar(m_JMenuBar);
        connectCompanyLogo();  // must be done after setJMenuBar()

        // connect the toolbar
        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        m_ToolBar.setBorder(new EmptyBorder(4, 1, 4, 1));

        // Each toolbar button is bound to a menu's handler object and an action name, so clicking
        // it reaches the same handler as that menu's items.
        m_ButtonCreateVolume = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume",
                SamResource.getGlobalIcon("ICON_VOLUME_CREATE"), null);
        initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));

        m_ButtonEventLog = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer",
                SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"), null);
        initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));
        m_ButtonPerfMon = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor",
                SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"), null);
        initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));

        m_ButtonTALP = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "launchAMWTALP",
                SharedResource.getIcon("ICON_TOOLBAR_TALP"), null);
        initializeButton(m_ButtonTALP, Resource.getString("BUTTON_TALP_TOOLTIP"));

        // The recovery button reads m_MenuStorageArray's handler in its constructor, so it must be
        // created after that menu; it flips between its two icons while the array needs attention.
        m_ButtonRecover = new TwoStateAnimatedButton(this,
            SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"),
                SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

        m_ButtonFind = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog",
                SamResource.getGlobalIcon("ICON_FIND"), null);
        initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));

        m_ButtonCopyManager = new ToolBarButton(
            m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame",
                SamResource.getGlobalIcon("ICON_COPY_MANAGER"), null);
        initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));

        // Buttons are split by toolbar separators, and the trailing glue takes the spare width so
        // the buttons stay packed on the left.
        m_ToolBar.add(m_ButtonCreateVolume);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonEventLog);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonPerfMon);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonTALP);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonFind);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);
        m_ToolBar.add(Box.createHorizontalGlue());
        getContentPane().add(m_ToolBar, "North");

        // Decides which selection-dependent actions are enabled; updateButtons reads bit 0 of its
        // result for the create-volume button.
        m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);

        // setup and add in the views
        m_ConfigurationView = new ConfigurationView(
            this, m_StorageArrayFacade);
        // The frame listens to both views for selections and popup requests; actionPerformed and
        // performPopup receive them.
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener(this);
        m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0,0));
        getContentPane().add("Center", m_MiddlePanel);

        // make the above middle panel tab folder
        Font font = new Font(m_MiddlePanel.getFont().getName(), Font.BOLD, m_MiddlePanel.getFont().getSize());
        m_TabPane.setFont(font);
        // Registered before any tab is added; adding the first tab selects it, which fires
        // stateChanged and runs showConfigurationView while the frame is still hidden, so that
        // view is already recorded as current.
        m_TabPane.addChangeListener(this);

        m_TabPane.addTab(
            Resource.getString("LABEL_LOGICAL_PHYSICAL"),
            Resource.getIcon(this.getClass(), "ICON_CONFIG_VIEW_TAB"),
            (Component)m_ConfigurationView,
            Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));

        // add actionlistener on mappingView
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel.add("Center", m_TabPane);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade,  m_MappingView, m_MainHelpBroker);


        m_TabPane.addTab(
            Resource.getString("LABEL_MAPPINGS"),
            Resource.getIcon(this.getClass(), "ICON_MAPPING_VIEW_TAB"),
            (Component)m_MappingView,
            Resource.getString("MAPPINGS_TAB_TOOLTIP"));

        // Create Profile Status Panel with "Needs Attention" icon
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_StatusPanel.add(Box.createHorizontalStrut(4));

        // add the feature labels and their icon separators.
        m_StatusPanel.add(m_GoldKeyLicenseLabel);
        m_StatusPanel.add(m_GoldKeyLicenseIconSeparator);
        m_StatusPanel.add(m_MixedDriveTypesLicenseLabel);
        m_StatusPanel.add(m_MixedDriveTypesLicenseIconSeparator);
        m_StatusPanel.add(m_RemoteMirroringLicenseLabel);
        m_StatusPanel.add(m_RemoteMirroringLicenseIconSeparator);
        m_StatusPanel.add(m_VolumeCopyLicenseLabel);
        m_StatusPanel.add(m_VolumeCopyLicenseIconSeparator);
        m_StatusPanel.add(m_StorPartLicenseLabel);
        m_StatusPanel.add(m_StorPartLicenseIconSeparator);
        m_StatusPanel.add(m_SnapshotLicenseLabel);
        m_StatusPanel.add(m_SnapshotLicenseIconSeparator);

        // alter component sizes only once...although this changes if the icons are replaced at runtime.
        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        // Fills the icons and tooltips from the array info fetched above, before the panel is
        // first shown.
        configureStatusPanel();
                // add status panel below tabs;
        getContentPane().add(m_StatusPanel, "South");
        // A component has only one parent, so this add moves the status panel out of the content
        // pane and into the middle panel, where it sits below the tabs.
        m_MiddlePanel.add("South", m_StatusPanel);
        m_JMenuBar.add(m_MenuHelp);
        // Reserves m_LogoWidth pixels after the help menu; the width is 0 when connectCompanyLogo
        // found no icon.
        m_JMenuBar.add(Box.createHorizontalStrut(m_LogoWidth));

        }

    /**
     * Get the ConfigurationView
     */
    public ConfigurationView getConfigurationView()
    {
        return m_ConfigurationView;
    }

    /**
     * Check if our thread is still running.
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }

    /**
     * Set the passed in set of controllers.
     */
    public void setDiscoveredControllers(DiscoveredController controllers[])
    {
        // A null argument leaves the previous list unchanged; otherwise the elements go into a new
        // array, so later changes to the caller's array do not show here, though the controller
        // objects themselves are shared.
        if(null != controllers)
        {
            m_ControllerList = new DiscoveredController[controllers.length];
            for(int ii=0; ii< controllers.length; ii++)
            {
                m_ControllerList[ii] = controllers[ii];
            }
        }
    }

    /**
     * Make this frame visible at the given coordinates.
     *
     * @param x the x coordinate of the point where this frame should appear.
     * @param y the y coordinate of the point where this frame should appear.
     */
    public void start(int x, int y)
    {
        // Does nothing if already visible; showing is posted to the Swing thread, so the frame is
        // not yet visible when this returns.
        if(!isVisible())
        {
            setLocation(x,y);
            SwingUtilities.invokeLater
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            setVisible(true);
                        }
                    }
                );
        }
    }

    /**
     * Make this frame visible with the default size and location.
     */
    public void start(Hashtable ht)
    {
        Rectangle            tmpBounds;
        Rectangle            savedBounds;
        StorageArrayInfo     sainfo = null;
        TrayInfo[]           trays;
        int                  numTrays = 0;
        int                  numSlots = 0;

        // 620 x 400 is the default size for the SAMW.
        tmpBounds = new Rectangle(50,50, MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT );
        // Two candidate default bounds at 50,50: 620x400, and 710x400 for arrays whose widest tray
        // has exactly 14 drive slots.
        final Rectangle fBounds    = tmpBounds;
        tmpBounds = new Rectangle(50,50, MAIN_FRAME_WIDTH + 90, MAIN_FRAME_HEIGHT );
        final Rectangle fNewBounds = tmpBounds;

        // The preference store is built from the given table before anything reads preferences;
        // setVisible(true) and windowClosing both use it.
        m_PreferenceStore = new PreferenceStore(ht);
        if(null != m_MainHelpBroker)
        {
            // The help broker gets the same store so it can restore its own saved preferences.
            m_MainHelpBroker.setPreferenceStore( m_PreferenceStore );
            m_MainHelpBroker.restorePreferences();
        }
        if(!isVisible())
        {
            // A failed reload is only traced; the frame still opens with whatever graph the facade
            // already holds.
            try
            {
                m_StorageArrayFacade.reloadObjectGraph();
            }
            catch (ManagementOperationFailedException mofe)
            {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, mofe);
            }

            // Calls this class's notify(StorageArrayEvent) overload, not Object.notify, with a
            // type-0 event so it passes the refresh filter and loads the initial array info into
            // the views.
            this.notify(new StorageArrayEvent( 0,
                m_StorageArrayFacade.getLastKnownConfigGeneration(), "") );

            // Bounds saved by SymWindow.windowClosing under this key take priority over the
            // computed default.
            savedBounds = (Rectangle) m_PreferenceStore
                                        .get("zaltevo.v0912api03.sam.main.MainFrame_BOUNDS");
            if (null == savedBounds)
            {
                // need to calc proper window size based upon largest tray DMPs
                setBounds(fBounds);
                if(m_StorageArrayFacade != null)
                {
                    sainfo = m_StorageArrayFacade.getStorageArrayInfo();
                }
                if ( sainfo != null )
                {
                    trays = sainfo.getTrayInfos();
                    if ( trays != null )
                    {
                        // numTrays ends up holding the largest drive-slot count of any tray; for
                        // trays of 12 and 14 slots it is 14, so the 710x400 bounds replace the
                        // 620x400 set above, while any other maximum keeps 620x400.
                        for ( int ii = 0; ii < trays.length; ii++ )
                        {
                            numSlots = trays[ii].getNumDriveSlots();
                            if ( numSlots > numTrays )
                            {
                                numTrays = numSlots;
                            }
                        }
                        if ( numTrays == 14 )
                        {
                            setBounds(fNewBounds);
                        }
                    }
                }
            }
            else
            {
                setBounds(savedBounds);
            }
            // Showing is posted to the Swing thread, so checkClock below runs first and queues its
            // own task behind this one, letting the frame appear before any clock dialog.
            SwingUtilities.invokeLater
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            setVisible(true);
                        }
                    }
                );
            checkClock();
        }
    }

    /**
     * Notify this frame to stop running.
     */
    public void stop()
    {
        // Closing goes through a synthetic WINDOW_CLOSING event so SymWindow saves the bounds,
        // hides the frame and disposes it; if the frame is already hidden, nothing happens.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if(isVisible())
                {
                    dispatchEvent(new WindowEvent(MainFrame.this,
                                                  WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }

    /*
     * Make the given frame visible/invisible depending on value of visible parameter.
     */
    public void setVisible(boolean visible)
    {
        javax.swing.Icon  icon = null;

        // The frame icon is set on every call, whether showing or hiding, whenever the global icon
        // exists; the cast expects it to be an ImageIcon.
        if((icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY")) != null)
        {
            // set the global icon
            this.setIconImage(((ImageIcon)icon).getImage());
        }

        // Order when showing: both views prepare their GUI, the configuration tab is selected, the
        // frame starts listening to the facade, and only then does it become visible.
        if(visible)
        {
            validate();

            // Ask panel to set up its GUI before becoming visible.
            m_ConfigurationView.doThisBeforeVisible();
            // Ask panel to set up its GUI before becoming visible.
            m_MappingView.doThisBeforeVisible();
            // Because the frame is not visible yet, showConfigurationView only selects the tab
            // here and does not refresh the view; it returns at once if that view is already
            // current.
            showConfigurationView();
            // start listening for SA events
            m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible(visible);
            // The TALP dialog opens with the selection that is current at show time.
            m_TALPSelection = m_CurrentSelection;
            Boolean launchTALP = (Boolean) ((PreferenceStoreProvider)this)
                                    .getPreferenceStore()
                                    .getApplicationPreference("zaltevo.v0912api03.sam.AMWTALPStartupCheckBox");
            // A missing preference counts as unchecked, so the dialog opens unless the preference
            // is stored as true.
            if(launchTALP == null || !launchTALP.booleanValue())
            {
                launchTALP();
            }
        }
        else
        {
            super.setVisible(visible);
        }

        // Lazy update is on whenever the frame is hidden and off while it is shown.
        if(m_StorageArrayFacade != null)
        {
            // while we're visible, don't cache update
            // when invisible, do cache update and accept notifications when they occur.
            m_StorageArrayFacade.setEnabledLazyUpdate(!visible);
        }
    }

    public void setEnabled(boolean enabled)
    {
        // Disabling shows the glass pane with a click-swallowing listener so clicks never reach
        // the content; enabling removes the listener and hides the pane again.
        JComponent parent = (JComponent)getRootPane().getGlassPane();

        if(enabled)
        {
            parent.removeMouseListener(m_GlassMouseListener);
            parent.setVisible(false);
        }
        else
        {
            parent.addMouseListener(m_GlassMouseListener);
            parent.setVisible(true);
        }
        super.setEnabled(enabled);
    }

    /**
     * Get the preference store this guy uses
     */
    public PreferenceStore getPreferenceStore()
    {
        return m_PreferenceStore;
    }

    /**
     * Dispose this puppy.
     */
    public void dispose()
    {
        // Teardown order: detach the glass listener, strip every component, unhook the facade,
        // save the expanded volume groups while the configuration view still exists, dispose the
        // help broker, menus, views and recovery timer, and only then the frame itself.
        Container            contentPane;

        contentPane = getContentPane();
        JComponent gp = (JComponent)getRootPane().getGlassPane();
        gp.removeMouseListener(m_GlassMouseListener);

        m_GlassMouseListener = null;

        if(contentPane != null)
        {
            // Explicitly dispose all GUI components
            removeGUIComponents(contentPane);
        }

        // Lazy update is switched back on and this frame stops listening before the facade
        // reference is dropped.
        if(m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;
        }
        // Must run before m_ConfigurationView is disposed and set to null further down.
        m_ConfigurationView.saveExpandedVolumeGroups();
        m_PreferenceStore = null;
        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
        if(m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
        // dispose of listeners
        ((BaseMenu)m_MenuStorageArray).dispose();
        ((BaseMenu)m_MenuController).dispose();
        ((BaseMenu)m_MenuDrive).dispose();
        ((BaseMenu)m_MenuVolume).dispose();
        ((BaseMenu)m_MenuVolumeGroup).dispose();
        ((BaseMenu)m_MenuAdvanced).dispose();
        ((BaseMenu)m_MenuView).dispose();
        ((BaseMenu)m_MenuHelp).dispose();
        ((BaseMenu)m_MenuMappings).dispose();
        ((BaseMenu)m_VolumePopupMenu).dispose();
        ((BaseMenu)m_RootMenu).dispose();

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
        m_VolumeLogic = null;
        m_ActionHandlerRedirector = null;

        m_ConfigurationView.dispose();
        m_ConfigurationView = null;

        m_MappingView.dispose();
        m_MappingView = null;

        m_ToolBar = null;
        m_ButtonCreateVolume = null;
        // The recovery button owns a Swing timer; its dispose stops the timer and removes the
        // listener.
        m_ButtonRecover.dispose();
        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonTALP = null;
        m_ButtonCopyManager = null;

        m_CurrentSelection = null;
        m_WaitCursor = null;

        m_JMenuBar = null;

        // The flags are set after super.dispose, so imageUpdate keeps working during the frame's
        // own teardown and refuses updates only afterwards.
        super.dispose();
        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }

    /**
    * Ignores image updates once this frame has been disposed.
    */
    public boolean imageUpdate(
        final Image    img,
        int  infoflags,
        int  x,
        int  y,
        int  w,
        int  h)
    {
        // Returning false tells the image producer that this observer needs no more updates,
        // ending delivery to a disposed frame.
        if(m_MainFrameDisposed)
        {
            // if this update occurred after dispose, get out.
            return false;
        }
        return super.imageUpdate(img, infoflags, x, y, w, h);
    }

    /**
     * Launch the TALP Dialog
     */
    public void launchTALP()
    {
        // Opens a new dialog on each call, seeded with m_TALPSelection and the main help broker.
        new TALPAMWDialog(this, m_MainHelpBroker, m_TALPSelection).setVisible(true);
    }

    /**
     * Returns no image once repainting has been switched off while closing.
     */
    public Image createImage ( int width, int height )
    {
        // m_NoRepaint is set in windowClosing, so once closing starts, any request for an
        // offscreen image gets null.
        if(m_NoRepaint)
        {
            return null;
        }
        return super.createImage ( width, height );
    }

    /**
     * Perform a find next operation according to the active panel
     */
    public void findNext()
    {
        // Find-next goes to the mapping view only for a selection of view type 100; a null
        // selection or view type 101 goes to the configuration view, and any other type does
        // nothing. Each view searches only if it already holds find criteria.
        if(m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100)
        {
            if(m_MappingView.getFindCriteria() != null)
            {
                m_MappingView.find(this);
            }
        }
        else if(m_CurrentSelection == null || (m_CurrentSelection.getViewType() == 101))
        {
            if(m_ConfigurationView.getFindCriteria() != null)
            {
                m_ConfigurationView.find(this);
            }
        }
    }

    /**
     * called by an event raised by the view
     */
    public void performPopup(LaunchPopupEvent lpe)
    {
        JPopupMenu popup = null;

        // Type -1 hides the popup shown last; every other listed type picks the popup of its
        // matching menu, and an unknown type is only traced.
        switch(lpe.m_Type)
        {
            case -1 :
                if (m_CurrentPopupMenu != null)
                {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;

            case 0:
                popup = ((BaseMenu)m_MenuStorageArray).getMyPopupMenu();
                break;

            case 2:
                popup = ((BaseMenu)m_MenuDrive).getMyPopupMenu();
                break;

            case 3:
                popup = ((BaseMenu)m_MenuController).getMyPopupMenu();
                break;

            case 4:
                popup = m_MenuVolumeGroup.getPopupMenu();
                break;

            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
            case 17:
                popup = m_VolumePopupMenu.getPopupMenu();
                break;

            case 11:
                // Type 11 gets the volume popup only while the data retention feature is disabled;
                // otherwise no popup is shown.
                if (!DataRetentionFeature.isEnabled())
                {
                    popup = m_VolumePopupMenu.getPopupMenu();
                }
                break;

            case 9:
                popup = m_RootMenu.getPopupMenu();
                break;

            default:
                Trace.println(79,
                                  "Unknown LaunchPopupEvent type in " +
                                  "MainFrame.performPopup().");
        }
        if(popup != null)
        {
            // show makes lpe.m_Source the popup's invoker, so the previous invoker is put back
            // afterwards; the popup is then remembered for a later type -1 event.
            Component myInvoker = popup.getInvoker();
            popup.show(lpe.m_Source, lpe.m_X, lpe.m_Y);
            popup.setInvoker(myInvoker);
            m_CurrentPopupMenu = popup;
        }
    }

    /**
     * Show the Configuration (Physical/Logical view).
     */
    public void showConfigurationView()
    {
        Cursor oldCursor;

        // Returning early when this view is already current also skips the refresh; because the
        // comparison is by reference, it relies on m_CurrentView holding the constant itself.
        if(m_CurrentView == CONFIGURATION_VIEW) return;

        oldCursor = getCursor();
        setCursor(m_WaitCursor);
        m_CurrentView = CONFIGURATION_VIEW;

        // The view refreshes only when the frame is visible and the view missed the latest notify;
        // m_IsNotifyRunning is held meanwhile so a concurrent notify waits.
        if(isVisible() && !m_ConfigurationView.getNotified())
        {
            m_IsNotifyRunning = true;
            // After a refresh that reached only the mapping view, the change list no longer
            // matches what this view last saw, so inactive nodes are cleared and the view
            // refreshes from the full array info with a null change list.
            if(m_DirtyObjectGraph)
            {
                m_ConfigurationView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }

            m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
            m_ConfigurationView.setNotified(true);
            m_IsNotifyRunning = false;
         }

        // Selecting the tab that is already selected raises no change event, and one raised here
        // returns at once because m_CurrentView is already set.
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent((JComponent)m_ConfigurationView));
        m_ConfigurationView.postCurrentSelection();

        if(null != m_MappingView)
        {
            // Closes the mapping view's startup help when this tab takes over.
            m_MappingView.closeMappingStartUpHelp();
        }
        setCursor(oldCursor);
    }

    /**
     * Show the Mapping View.
     */
    public void showMappingView()
    {
        Cursor oldCursor;

        // Mirrors showConfigurationView without the dirty-graph handling; the mapping view is
        // handed the current change list as it stands.
        if(m_CurrentView == MAPPING_VIEW) return;

        oldCursor = getCursor();
        setCursor(m_WaitCursor);
        m_CurrentView = MAPPING_VIEW;

        if(isVisible() && !m_MappingView.getNotified())
        {
            m_IsNotifyRunning = true;
            m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
            m_MappingView.setNotified(true);
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent((JComponent)m_MappingView));
        m_MappingView.postCurrentSelection();

        setCursor(oldCursor);
        // Topology validation runs last, after the cursor is restored, with this frame passed in.
        m_MappingView.validateTopologyExists(this);
    }

    /*
    * Callbacks from StorageArrayFacade notifying us of events
    */
    public void notify(final StorageArrayEvent event)
    {
        StorageArrayInfo  tmpSaInfo;
        long waitTime = 0L;

        // Only event type 0 is handled; every other type returns at once.
        if( 0 != event.getEventType() )
        {
            // We're only interested in reacting to refresh events.
            return;
        }

        if(Trace.isTracing(8))
        {
            Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");
        }

        // Blocks the calling thread, up to just over MAX_NOTIFY_WAIT, while an earlier refresh is
        // in progress; an interrupted sleep is traced and still counted as a full SLEEP_TIME.
        while (m_IsNotifyRunning)
        {
            try
            {
                Thread.sleep(SLEEP_TIME);
            }
            catch (Exception e)
            {
                Trace.printStackTrace(79, e);
            }

            waitTime += SLEEP_TIME;

            if (waitTime > MAX_NOTIFY_WAIT)
            {
                // stop waiting for the previous update and go on
                Trace.println(8,
                              "Previous notify thread took too long. Calling notify without waiting.");
                break;
            }
        }

        tmpSaInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Compared by identity: if the facade returns the same object, nothing is done.
        if(tmpSaInfo == m_StorageArrayInfo)
        {
            // the previous and latest array info are the same
            return;
        }

        // The change list is built from the new and old info before the old reference is
        // overwritten; the busy flag is set now and cleared at the end of the Swing task below.
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(tmpSaInfo, m_StorageArrayInfo);
        m_StorageArrayInfo = tmpSaInfo;
        m_IsNotifyRunning = true;

        // regenerate the sorted mappable volumes map
        createSortedMappableVolumesMap();

        // Must do this inside the AWT thread
        javax.swing.SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The status strip and title are rebuilt from the new info, then only the
                    // current view is refreshed and the other is marked stale, so switching tabs
                    // refreshes it.
                    setCursor(m_WaitCursor);
                    configureStatusPanel();
                    updateTitle();

                    if(m_CurrentView.equals(CONFIGURATION_VIEW))
                    {
                        m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                        m_ConfigurationView.setNotified(true);
                        m_MappingView.setNotified(false);
                    }
                    else if(m_CurrentView.equals(MAPPING_VIEW))
                    {
                        // The configuration view misses this change list, so the flag makes its
                        // next showConfigurationView do a full refresh.
                        m_DirtyObjectGraph = true;
                        m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                        m_ConfigurationView.setNotified(false);
                        m_MappingView.setNotified(true);
                        m_MappingView.postCurrentSelection();
                    }
                }
                catch(Exception excp)
                {
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, excp);
                }
                // Runs even after a caught exception, so the cursor resets and the busy flag is
                // released; without this, later notify calls would wait out the full timeout.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }
        });
    }

    /**
     * Implementation of getSortedMappableVolumes method from SamSourceProvider interface
     */
    public TreeMap getSortedMappableVolumes()
    {
        // Returns the field itself, so callers see it rebuilt on each accepted refresh.
        return m_SortedMappableVolumes;
    }

    /**
     * Handles a selection event from the view that is currently shown.
     */
    public void actionPerformed(zaltevo.v0912api03.sam.util.SelectionEvent event)
    {
        // Events from the view that is not showing are ignored: while the configuration view is
        // current only view type 101 passes, and while the mapping view is current only view type
        // 100.
        if(m_CurrentView.equals(CONFIGURATION_VIEW) &&
                event.getViewType() != 101)
        {
            return;
        }

        if(m_CurrentView.equals(MAPPING_VIEW) &&
                event.getViewType() != 100)
        {
            return;
        }
        // The accepted selection is passed to every menu, the mapping popup and the create-volume
        // button so each one enables its items from the same selection.
        m_CurrentSelection = event;
        ((BaseMenu)m_MenuDrive).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuVolume).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_VolumePopupMenu).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuMappings).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MappingView.m_MappingsPopupMenu).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuController).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuVolumeGroup).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuView).selectionEventOccured(m_CurrentSelection);
        // The view menu re-evaluates its items explicitly after being told of the selection.
        m_MenuView.enableDisableMenuItems();
        ((BaseMenu)m_MenuStorageArray).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_MenuAdvanced).selectionEventOccured(m_CurrentSelection);
        ((BaseMenu)m_RootMenu).selectionEventOccured(m_CurrentSelection);
        m_ButtonCreateVolume.selectionEventOccured(m_CurrentSelection);

        // updateButtons reads m_CurrentSelection, so it must follow the assignment above.
        updateButtons();

        // kill popup, if any is popped up
        switch(m_CurrentSelection.getSelectionType())
        {
            // Selection type 1000 closes whichever menu popup is open.
            case 1000:
                closeAnyVisiblePopupMenu();
                break;
            default : break;
        }
    }

    public String getStorageArrayName()
    {
        // Returns the label as stored; unlike updateTitle, it puts nothing in place of an empty
        // label.
        return m_StorageArrayInfo.getUserAssignedLabel();
    }

    /**
     *  buttons on panel
     */
    public void updateButtons()
    {
        // The recovery button animates while the array reports it needs attention, and
        // create-volume follows bit 0 of the enable logic's bit set for the current selection.
        BitSet b = m_VolumeLogic.getBitSet(m_CurrentSelection);
        if(m_StorageArrayInfo.getSaData().getNeedsAttention())
        {
            m_ButtonRecover.startAnimation();
        }
        else
        {
            m_ButtonRecover.stopAnimation();
        }
        m_ButtonCreateVolume.setEnabled(b.get(0));
        // Copy manager is disabled only when premium feature 14 is off and there are no volume
        // copies; with the feature off but 2 copies present it stays enabled.
        if ( (!m_StorageArrayInfo.isPremiumFeatureEnabled(14)) &&
            (m_StorageArrayInfo.getVolumeCopyInfos().length <= 0) )
        {
            m_ButtonCopyManager.setEnabled(false);
        }
        else
        {
            m_ButtonCopyManager.setEnabled(true);
        }
    }

    /**
     * Called by JTabbedPane to notify listeners that the selected tab has changed.
     * @param event ChangeEvent
     * @see ChangeEvent
     */
    public void stateChanged(ChangeEvent event)
    {
        JTabbedPane pane = (JTabbedPane)event.getSource();
        // Any tab other than the configuration view's is treated as the mapping tab.
        if(pane.getSelectedIndex() == m_TabPane.indexOfComponent((JComponent)m_ConfigurationView))
        {
            showConfigurationView();
        }
        else // Mapping tab is selected.
        {
            showMappingView();
        }
    }

    /*
     * Finalization.
     */
    protected void finalize() throws Throwable
    {
        Trace.println(8, "MainFrame finalize called");
        super.finalize();
    }

    /**
     * Accessor for feature status strings map
     */
    HashMap getFeatureStatusStrings()
    {
        // Maps each feature key 1 to 6 to the tooltip last shown for it, with an empty tooltip for
        // an absent feature; the map is returned directly.
        return m_FeatureStatusStrings;
    }

    /**
     * Accessor for panels array
     */
    JPanel[] getPanels()
    {
        // A new array on each call, with the configuration view at index 0 and the mapping view at
        // index 1.
        JPanel[] arr = new JPanel[NUM_PANELS];
        arr[0] = m_ConfigurationView;
        arr[1] = m_MappingView;

        return arr;
    }

    /**
     * Getter for current selection.
     */
    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }

    /**
     * Connect the company logo in the upper right corner of this JFrame
     */
    void connectCompanyLogo()
    {
        javax.swing.Icon  icon = Resource.getIcon(this.getClass(), "ICON_LOGO_EMW_AMW");
        // Without the logo icon nothing is added and m_LogoWidth stays 0.
        if(icon == null)
        {
            return;
        }
        m_LogoLabel = new WorkaroundJLabel(icon);
        // Background and matte border both take the menu bar's background, so the label blends
        // into the bar it sits over.
        m_LogoLabel.setBackground(m_JMenuBar.getBackground());
        m_LogoLabel.setOpaque(true);

        m_LogoLabel.setBorder
        (
            new MatteBorder
            (
                LOGO_TOP_OFFSET,
                LOGO_LEFT_OFFSET,
                0,
                LOGO_RIGHT_OFFSET,
                m_JMenuBar.getBackground()
            )
        );
        // The size includes the matte margins: a 100x20 icon gives 100+3+3 = 106 wide and 20+1 =
        // 21 high.
        m_LogoWidth  =
            m_LogoLabel.getPreferredSize().width + LOGO_RIGHT_OFFSET + LOGO_LEFT_OFFSET;
        m_LogoHeight = m_LogoLabel.getPreferredSize().height + LOGO_TOP_OFFSET;
        m_LogoLabel.setSize(m_LogoWidth, m_LogoHeight);
        // Placed one layer above the default layer of the layered pane, so it paints above the
        // menu bar instead of taking part in any layout.
        getLayeredPane().add(m_LogoLabel,
            new Integer(JLayeredPane.DEFAULT_LAYER.intValue() + 1));
        getLayeredPane().addComponentListener(new MainFrameClosure5(this));
    }

    /**
     * Check controller/host clock discrepancy.  If it is larger than the
     * configured number of minutes, then query the user to set it.
     */
    private void checkClock()
    {
        ControllerTime  ctime = null;
        // The allowed drift comes from a resource in minutes, times 60 for seconds, so 5 gives
        // 300; controller B is checked only when the redundancy mode value is not 2.
        boolean       not_duplex = m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() != 2;
        // allowed difference in seconds
        int           ud = Integer.parseInt
                            ( Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;
        long          ca, cb, ht;  //controller A & B, and host times.

        // a zero limit turns the check off
        if ( ud==0 )
            return;

        try
        {
            // A failure fetching controller time skips the check, leaving only a trace.
            ctime = m_StorageArrayFacade.getControllerTime();
        }
        catch(Exception e)
        {
            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, e);
            // just bail
            return;
        }

        // Controller and host times are compared in seconds, and a zero controller time is
        // skipped; with a 300-second limit, ca = 1000 and ht = 1400 differ by 400 and trigger the
        // prompt.
        ca = ctime.getControllerATime();
        cb = ctime.getControllerBTime();
        ht = new Date().getTime()/1000;
        // if a controller clock is off by more than the limit, ask the user to set the clocks.
        if ( (ca!=0) && (Math.abs(ca - ht) > ud ) ||
             (not_duplex && (cb!=0) && (Math.abs(cb - ht) > ud )) )
        {
            // must run later in the queue, so the hosted invisible frame can show up
            // before the dialog is raised.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Clicking the menu item runs the set-controller-clocks action, so the user
                    // gets the same dialog as from the menu.
                    m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
                }
            });
        }

    }

    /**
     * Utility routine to remove GUI components in a container.
     * It also attempts to "mark" the components for garbage collection by
     * removing hard references to components that can then be garbage
     * collected.
     *
     * @param container the Container to find all components from and remove.
     */
    private void removeGUIComponents(Container container)
    {
        // Walks the tree depth first, removing each child from its parent and then emptying the
        // child itself; the array is taken before any removal, so removals do not disturb the
        // loop.
        Component[] components = container.getComponents();
        for(int ii=0; ii < components.length; ii++)
        {
            Component comp = components[ii];
            if(comp != null)
            {
                container.remove(comp);
                if(comp instanceof Container)
                {
                    removeGUIComponents((Container)comp);
                }
            }
        }
    }

    /**
     * Builds a sorted map of all the volumes and snapshot volumes that can still be mapped.
     */
    private void createSortedMappableVolumesMap()
    {
        // Both lists are filtered the same way: an item is kept when its permissions allow mapping
        // to a LUN and it has fewer mappings than the GUI maximum, so with a maximum of 4, a
        // volume with 3 mappings stays and one with 4 is left out.
        VolumeInfo[]         vinfos = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snaps = m_StorageArrayInfo.getSnapshotVolumeInfos();
        int                  maxMappingsSupported = MappingView.getMaxGUIMappingsPerVolume();

        // Cleared first so volumes gone from the array or now at the limit drop out; keys that
        // compare equal replace each other.
        m_SortedMappableVolumes.clear();
        for (int i = 0; i < vinfos.length; ++i)
        {
            if (vinfos[i].getPerms().getMapToLUN() &&
                vinfos[i].getNumMappings() < maxMappingsSupported)
            {
                MappableVolumeKey key = new MappableVolumeKey(vinfos[i]);
                m_SortedMappableVolumes.put(key, key);
            }
        }

        for (int i = 0; i < snaps.length; ++i)
        {
            if (snaps[i].getPerms().getMapToLUN() &&
                snaps[i].getNumMappings() < maxMappingsSupported)
            {
                MappableVolumeKey key = new MappableVolumeKey(snaps[i]);
                m_SortedMappableVolumes.put(key, key);
            }
        }

    }

    /**
     * Initializes the given button to have a highlight border and a tooltip.
     */
    private void initializeButton(AbstractButton button, String toolTipText)
    {
        // The focus border is built once and shared; the compound border puts it outside a 1-pixel
        // empty gap and a raised bevel.
        if (m_FocusBorder == null)
        {
            m_FocusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);
        }
        button.setToolTipText(toolTipText);
        button.setBorderPainted(true);
        button.setBorder(BorderFactory.createCompoundBorder(m_FocusBorder,
            BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1), BorderFactory.createBevelBorder(BevelBorder.RAISED))));
    }

    /**
     * Closes the menu (popup or drop down) that is currently visible.
     */
    private void closeAnyVisiblePopupMenu()
    {
        // Checks the menus in a fixed order and hides only the first open popup it finds, so at
        // most one popup is closed per call.
        if (((JMenu)m_MenuVolumeGroup).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuVolumeGroup).getPopupMenu().setVisible(false);
        }
        else if (((JMenu)m_MenuVolume).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuVolume).getPopupMenu().setVisible(false);
        }
        else if (((JMenu)m_MenuController).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuController).getPopupMenu().setVisible(false);
        }
        else if (((JMenu)m_MenuDrive).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuDrive).getPopupMenu().setVisible(false);
        }
        else if (m_VolumePopupMenu.getPopupMenu().isVisible())
        {
            ((JComponent)m_VolumePopupMenu).setVisible(false);
        }
        else if (((JMenu)m_MenuController).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuController).getPopupMenu().setVisible(false);
        }
        else if (((BaseMenu)m_MenuDrive).getMyPopupMenu().isVisible())
        {
            ((JMenu)m_MenuDrive).getPopupMenu().setVisible(false);
        }
        else if (((BaseMenu)m_MenuStorageArray).getMyPopupMenu().isVisible())
        {
            ((BaseMenu)m_MenuStorageArray).getMyPopupMenu().setVisible(false);
        }
        else if (((JMenu)m_RootMenu).getPopupMenu().isVisible())
        {
            ((JMenu)m_RootMenu).getPopupMenu().setVisible(false);
        }
    }

    /**
     * Configure the status panel according to the latest Array Info
     */
    private void configureStatusPanel()
    {
        boolean       isGoldKeyPresent = false;
        boolean       isMixedDriveTypesPresent = false;
        boolean       isRemoteMirroringPresent = false;
        boolean       isVolumeCopyPresent = false;
        boolean       isStorPartPresent = false;
        boolean       isSnapshotPresent = false;
        boolean       isGoldKeyOutOfCompliance = false;
        boolean       isMixedDriveTypesOutOfCompliance = false;
        boolean       isRemoteMirroringOutOfCompliance = false;
        boolean       isVolumeCopyOutOfCompliance = false;
        boolean       isStorPartOutOfCompliance = false;
        boolean       isSnapshotOutOfCompliance = false;
        boolean       isGoldKeyEnabled = false;
        boolean       isMixedDriveTypesEnabled = false;
        boolean       isRemoteMirroringEnabled = false;
        boolean       isVolumeCopyEnabled = false;
        boolean       isStorPartEnabled = false;
        boolean       isSnapshotEnabled = false;
        PremiumFeature[]        premiumFeatures = null;
        int           i = 0;
        int           value;
        // Partition counts are read once; storage partitioning uses them for compliance instead of
        // the feature's within-limits flag.
        int           definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        int           maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        premiumFeatures = m_StorageArrayInfo.getPremiumFeatures();

        // sort the premium features by capability
        for(i = 0; i < premiumFeatures.length; i++)
        {
            // Each feature is sorted into one of six groups by its capability value; values 2, 7,
            // 8, 9, 10 and 11 all count as storage partitioning, and unlisted values are ignored.
            // The flags are OR-ed, so one non-compliant or enabled entry marks its whole group.
            value = premiumFeatures[i].getCapability().getValue();
            if(value == 17)
            {
                isGoldKeyPresent = true;
                if(!premiumFeatures[i].getIsCompliant() || !premiumFeatures[i].getIsWithinLimits())
                {
                    isGoldKeyOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isGoldKeyEnabled = true;
                }
            }
            else if(value == 16)
            {
                isMixedDriveTypesPresent = true;
                if(!premiumFeatures[i].getIsCompliant() || !premiumFeatures[i].getIsWithinLimits())
                {
                    isMixedDriveTypesOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isMixedDriveTypesEnabled = true;
                }
            }
            else if(value == 13)
            {
                isRemoteMirroringPresent = true;
                if(!premiumFeatures[i].getIsCompliant() || !premiumFeatures[i].getIsWithinLimits())
                {
                    isRemoteMirroringOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isRemoteMirroringEnabled = true;
                }
            }
            else if(value == 14)
            {
                isVolumeCopyPresent = true;
                if(!premiumFeatures[i].getIsCompliant() || !premiumFeatures[i].getIsWithinLimits())
                {
                    isVolumeCopyOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isVolumeCopyEnabled = true;
                }
            }
            else if(value == 9 ||
                    value == 10 ||
                    value == 11 ||
                    value == 7 ||
                    value == 2 ||
                    value == 8)
            {
                isStorPartPresent = true;
                // Storage partitioning is out of compliance when the feature is not compliant or
                // when more partitions are defined than allowed, e.g. 5 defined with a maximum of
                // 4.
                if(!premiumFeatures[i].getIsCompliant() || definedPartitionCount > maxPartitionCount)
                {
                    isStorPartOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isStorPartEnabled = true;
                }
            }
            else if(value == 12)
            {
                isSnapshotPresent = true;
                if(!premiumFeatures[i].getIsCompliant() || !premiumFeatures[i].getIsWithinLimits())
                {
                    isSnapshotOutOfCompliance = true;
                }
                if(premiumFeatures[i].getIsEnabled())
                {
                    isSnapshotEnabled = true;
                }
            }
        }
        // Cleared before the six updaters run; each of them puts exactly one entry, so the map
        // ends up with keys 1 to 6.
        m_FeatureStatusStrings.clear();

        updateGoldKeyLicenseLabel(isGoldKeyPresent,
                                    isGoldKeyEnabled,
                                    isGoldKeyOutOfCompliance);
        updateMixedDriveTypesLicenseLabel(isMixedDriveTypesPresent,
                                    isMixedDriveTypesEnabled,
                                    isMixedDriveTypesOutOfCompliance);
        updateRemoteMirroringLicenseLabel(isRemoteMirroringPresent,
                                    isRemoteMirroringEnabled,
                                    isRemoteMirroringOutOfCompliance);
        updateVolumeCopyLicenseLabel(isVolumeCopyPresent,
                                    isVolumeCopyEnabled,
                                    isVolumeCopyOutOfCompliance);
        updateStorPartLicenseLabel(isStorPartPresent,
                                    isStorPartEnabled,
                                    isStorPartOutOfCompliance);
        updateSnapshotLicenseLabel(isSnapshotPresent,
                                    isSnapshotEnabled,
                                    isSnapshotOutOfCompliance);
    }

    /**
     * Display the appropriate gold key license status icon on the status bar
     */
    private void updateGoldKeyLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        // Out of compliance overrides the enabled or disabled tooltip, while the icon follows only
        // the enabled flag; an absent feature hides its label and separator and stores an empty
        // tooltip.
        String  goldKeyStatusToolTip = "";
        if(isPresent)
        {
            m_GoldKeyLicenseLabel.setVisible(true);
            m_GoldKeyLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isOutOfCompliance)
                {
                    goldKeyStatusToolTip = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
                }
                else
                {
                    goldKeyStatusToolTip = Resource.getString("GOLD_KEY_LICENSE_ENABLED_TOOLTIP");
                }
                m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "GOLD_KEY_LICENSE_ENABLED_ICON"));
            }
            else
            {
                if(isOutOfCompliance)
                {
                    goldKeyStatusToolTip = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
                }
                else
                {
                    goldKeyStatusToolTip = Resource.getString("GOLD_KEY_LICENSE_DISABLED_TOOLTIP");
                }
                m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "GOLD_KEY_LICENSE_DISABLED_ICON"));
            }
            m_GoldKeyLicenseLabel.setToolTipText(goldKeyStatusToolTip);
        }
        else
        {
            m_GoldKeyLicenseLabel.setVisible(false);
            m_GoldKeyLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(GOLD_KEY_FEATURE), goldKeyStatusToolTip);
    }

    /**
     * Display the appropriate mixed drive types license status icon on the status bar
     */
    private void updateMixedDriveTypesLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        // Follows the same rules as the gold key updater, with its own strings and icons.
        String  mixedDriveTypesStatusToolTip = "";
        if(isPresent)
        {
            m_MixedDriveTypesLicenseLabel.setVisible(true);
            m_MixedDriveTypesLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isOutOfCompliance)
                {
                    mixedDriveTypesStatusToolTip = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    mixedDriveTypesStatusToolTip = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_ENABLED_TOOLTIP");
                }
                m_MixedDriveTypesLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON"));
            }
            else
            {
                if(isOutOfCompliance)
                {
                    mixedDriveTypesStatusToolTip = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    mixedDriveTypesStatusToolTip = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_DISABLED_TOOLTIP");
                }
                m_MixedDriveTypesLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON"));
            }
            m_MixedDriveTypesLicenseLabel.setToolTipText(mixedDriveTypesStatusToolTip);
        }
        else
        {
            m_MixedDriveTypesLicenseLabel.setVisible(false);
            m_MixedDriveTypesLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(MIXED_DRIVE_TYPES_FEATURE), mixedDriveTypesStatusToolTip);
    }

    /**
     * Display the appropriate remote volume mirroring license status icon on the status bar
     */
    private void updateRemoteMirroringLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        // Picks one of four icons from enabled and activated; only the enabled, activated and
        // compliant case formats a tooltip, with the mirror proxy volume count as argument 0 and
        // the maximum mirror count as argument 1, for example 3 and 8.
        boolean isRemoteMirroringActivated = m_StorageArrayInfo
                                            .getRemoteMirroringActive();
        String  remoteMirroringStatusToolTip = "";
        Object[] messageArguments = new Object[2];

        if(isPresent)
        {
            m_RemoteMirroringLicenseLabel.setVisible(true);
            m_RemoteMirroringLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isRemoteMirroringActivated)
                {
                    if(isOutOfCompliance)
                    {
                        remoteMirroringStatusToolTip = Resource.getString(
                                "REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    }
                    else
                    {
                        messageArguments[0] = Integer.toString(m_StorageArrayInfo
                                              .getMirrorProxyVolumeInfos().length);
                        messageArguments[1] = Integer.toString(m_StorageArrayInfo
                            .getFeatureParameters().getMaxMirrors());
                        remoteMirroringStatusToolTip = MessageFormat.format(
                                        Resource.getString(
                                        "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_TOOLTIP"),
                                        messageArguments);
                    }
                m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                        "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON"));
                }
                else
                {
                    if(isOutOfCompliance)
                    {
                        remoteMirroringStatusToolTip = Resource.getString(
                                            "REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    }
                    else
                    {
                        remoteMirroringStatusToolTip = Resource.getString(
                                            "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_TOOLTIP");
                    }
                    m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                        "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON"));
                }
            }
            else
            {
                if(isRemoteMirroringActivated)
                {
                    if(isOutOfCompliance)
                    {
                        remoteMirroringStatusToolTip = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    }
                    else
                    {
                        remoteMirroringStatusToolTip = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_TOOLTIP");
                    }
                    m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                        "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON"));
                }
                else
                {
                    if(isOutOfCompliance)
                    {
                        remoteMirroringStatusToolTip = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    }
                    else
                    {
                        remoteMirroringStatusToolTip = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_TOOLTIP");
                    }
                    m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON"));
                }
            }
            m_RemoteMirroringLicenseLabel.setToolTipText(remoteMirroringStatusToolTip);
        }
        else
        {
            m_RemoteMirroringLicenseLabel.setVisible(false);
            m_RemoteMirroringLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(REMOTE_VOLUME_MIRRORING_FEATURE), remoteMirroringStatusToolTip);
    }

    /**
     * Display the appropriate volume copy license status icon on the status bar
     */
    private void updateVolumeCopyLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        String  volumeCopyStatusToolTip = "";
        // The enabled and compliant case formats the tooltip with the number of volume copy pairs
        // as its single argument; every other case uses a fixed string.
        Object[] messageArguments = new Object[1];
        if(isPresent)
        {
            m_VolumeCopyLicenseLabel.setVisible(true);
            m_VolumeCopyLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isOutOfCompliance)
                {
                    volumeCopyStatusToolTip = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    // number of volume copy pairs
                    messageArguments[0] = Integer.toString(m_StorageArrayInfo.
                                          getVolumeCopyInfos().length);
                    volumeCopyStatusToolTip = MessageFormat.format(
                                          Resource.getString("VOLUMECOPY_LICENSE_ENABLED_TOOLTIP"),
                                          messageArguments);
                }
                m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "VOLUMECOPY_LICENSE_ENABLED_ICON"));
            }
            else
            {
                if(isOutOfCompliance)
                {
                    volumeCopyStatusToolTip = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    volumeCopyStatusToolTip = Resource.getString("VOLUMECOPY_LICENSE_DISABLED_TOOLTIP");
                }
                m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "VOLUMECOPY_LICENSE_DISABLED_ICON"));
            }
            m_VolumeCopyLicenseLabel.setToolTipText(volumeCopyStatusToolTip);
        }
        else
        {
            m_VolumeCopyLicenseLabel.setVisible(false);
            m_VolumeCopyLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(VOLUME_COPY_FEATURE), volumeCopyStatusToolTip);
    }

    /**
     * Display the appropriate SANshare All license status icon on the status bar
     */
    private void updateStorPartLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        // Reads the partition counts again; the enabled and compliant case formats defined and
        // maximum counts, e.g. 3 and 8, and the icons come from the global resources rather than
        // this class's.
        Object[] messageArguments = new Object[2];
        String  storPartStatusToolTip = "";
        int     definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        int     maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        if(isPresent)
        {
            m_StorPartLicenseLabel.setVisible(true);
            m_StorPartLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isOutOfCompliance)
                {
                    storPartStatusToolTip = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    messageArguments[0] = Integer.toString(definedPartitionCount);
                    messageArguments[1] = Integer.toString(maxPartitionCount);
                    storPartStatusToolTip =
                                    MessageFormat.format(
                                        Resource.getString("STOR_PART_LICENSE_ENABLED_TOOLTIP"),
                                        messageArguments);
                }
                m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON"));
            }
            else
            {
                if(isOutOfCompliance)
                {
                    storPartStatusToolTip = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    storPartStatusToolTip = Resource.getString("STOR_PART_LICENSE_DISABLED_TOOLTIP");
                }
                m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_DISABLED_ICON"));
            }
            m_StorPartLicenseLabel.setToolTipText(storPartStatusToolTip);
        }
        else
        {
            m_StorPartLicenseLabel.setVisible(false);
            m_StorPartLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(SANSHARE_ALL_FEATURES), storPartStatusToolTip);
    }

    /**
     * Display the appropriate Snapshot license status icon on the status bar
     */
    private void updateSnapshotLicenseLabel(boolean isPresent,
                                           boolean isEnabled,
                                           boolean isOutOfCompliance)
    {
        String  snapshotStatusToolTip = "";
        // The enabled and compliant case formats the tooltip with the count of snapshot volumes.
        Object[] messageArguments = new Object[1];

        if(isPresent)
        {
            m_SnapshotLicenseLabel.setVisible(true);
            m_SnapshotLicenseIconSeparator.setVisible(true);
            if(isEnabled)
            {
                if(isOutOfCompliance)
                {
                    snapshotStatusToolTip = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    messageArguments[0] = Integer.toString(m_StorageArrayInfo.
                                          getSnapshotVolumeInfos().length);
                    snapshotStatusToolTip = MessageFormat.format(
                                          Resource.getString("SNAPSHOT_LICENSE_ENABLED_TOOLTIP"),
                                          messageArguments);
                }
                m_SnapshotLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "SNAPSHOT_LICENSE_ENABLED_ICON"));
            }
            else
            {
                if(isOutOfCompliance)
                {
                    snapshotStatusToolTip = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
                    snapshotStatusToolTip = Resource.getString("SNAPSHOT_LICENSE_DISABLED_TOOLTIP");
                }
                m_SnapshotLicenseLabel.setIcon(Resource.getIcon(this.getClass(),
                    "SNAPSHOT_LICENSE_DISABLED_ICON"));
            }
            m_SnapshotLicenseLabel.setToolTipText(snapshotStatusToolTip);
        }
        else
        {
            m_SnapshotLicenseLabel.setVisible(false);
            m_SnapshotLicenseIconSeparator.setVisible(false);
        }
        m_FeatureStatusStrings.put(new Integer(SNAPSHOT_FEATURE), snapshotStatusToolTip);
    }

    private void updateTitle()
    {
        // An empty label is replaced by the unknown-name string before it is placed into the title
        // pattern.
        Object[] messageArguments = new Object[1];
        // updates the mainframe caption.
        messageArguments[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String)messageArguments[0]).length() < 1)
        {
            messageArguments[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), messageArguments));
    }

    static class GlassMouseListener extends MouseAdapter
    {
        private final MainFrame mainFrame;

        GlassMouseListener(MainFrame mainFrame)
        {
            this.mainFrame = mainFrame;
        }

        /**
         * Consumes every click that reaches the glass pane while setEnabled(false) keeps that pane
         * shown.
         */
        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }
    }


    static class  SymWindow extends WindowAdapter
    {
    	private final MainFrame mainFrame;
    	
		SymWindow(MainFrame mainFrame) {
			this.mainFrame = mainFrame;
		}
        public void windowClosing(WindowEvent event)
        {
            Object   object = event.getSource();
            Window    win = event.getWindow();
            Rectangle bnds = null;

            // Acts only for this frame's own window.
            if (object == mainFrame)
            {
                bnds = win.getBounds();
                // The saved bounds are read back by start(Hashtable) the next time the frame
                // opens.
                if(mainFrame.m_PreferenceStore != null)
                {
                    mainFrame.m_PreferenceStore.put(
                        "zaltevo.v0912api03.sam.main.MainFrame_BOUNDS", bnds );
                }
                mainFrame.setVisible(false);  // hide the Window
                // must do repaint manager steps here, because stop events outside
                // of this window wont catch it.  Repaint listeners register with the
                // thread in which they are created, while window events register
                // with the swing thread.
                mainFrame.m_NoRepaint = true;
                RepaintManager.currentManager(mainFrame).getOffscreenBuffer(
                    mainFrame, bnds.width, bnds.height );
                // get rid of window listeners, and make sure no more calls
                // to this method occur.
                win.removeWindowListener(this);
                // invoke disposal of window
                mainFrame.dispose();
            }
        }
    }


    /**
     * Animates the previous default icon with the specified "on" icon.  This component expects
     * two states, initial, and "on".  The initial state is when the second (alternate) icon is
     * not being shown.
     */
    private static class TwoStateAnimatedButton extends ToolBarButton
            implements ActionListener
    {
        /**
         * Toggle interval of the attention animation in milliseconds, so the icon swaps twice per
         * second.
         */
        static final int  ANIMATION_CYCLE_TIME   = 500;
        Icon        m_InitialIcon               = null;
        Icon        m_AlternateIcon             = null;
        Timer       m_ActionTimer               = null;  // The timer for doing the flash animation.
        private final MainFrame mainFrame;
        /**
        * Constructor
        */
        public TwoStateAnimatedButton(MainFrame mainFrame, Icon initialIcon, Icon alternateIcon, String text)
        {
            // Bound to the storage array menu's handler with the recovery action, so that menu
            // must already exist; the timer is created stopped.
            super(mainFrame.m_ActionHandlerRedirector, mainFrame.m_MenuStorageArray.m_StorageArrayMenuHandler, "startRecoveryGuru", initialIcon, text);
            this.mainFrame = mainFrame;
            m_InitialIcon = null;
            m_AlternateIcon = null;
            m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);  // start off disabled
            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }

        /**
        * Intended to be called by the owner of this button when animation needs to start
        */
        public void startAnimation()
        {
            m_ActionTimer.start();
        }

        /**
        * Intended to be called by the owner of this button when animation needs to stop
        */
        public void stopAnimation()
        {
            // Stopping also restores the initial icon, so the button never stays on the alternate
            // icon.
            m_ActionTimer.stop();
            setIcon(m_InitialIcon);   // make sure we're currently set to the initial icon
        }

        /**
        * Action handler defined by the ActionListener interface.
        */
        public void actionPerformed(ActionEvent actionEvent)
        {
            // Each tick flips between the two icons by identity; any other icon is replaced by the
            // initial one.
            if(getIcon() == m_InitialIcon)
            {
                setIcon(m_AlternateIcon);
            }
            else
            {
                setIcon(m_InitialIcon);
            }
        }

        /**
        * Dispose/cleanup menu resources.
        */
        public void dispose()
        {
            // Stops the timer and detaches this listener so no tick runs after disposal.
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }

    /**
     * Cached Class of MainFrame, filled on first use by the constructor's help loading; class$
     * looks a class up by name and turns a missing class into NoClassDefFoundError.
     */
    static Class class$zaltevo$v0912api03$sam$main$MainFrame; //cache which is used for MainFrame
    static Class class$(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch(ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
