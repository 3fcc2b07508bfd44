/*
 * Builds and runs the main management window for one storage array. The window has a menu bar, a
 * toolbar, an array status strip, six tabs (summary, logical, physical, mappings, setup, support)
 * and a feature status bar. The constructor runs createFrame, which wires every view, menu and
 * toolbar button to the shared StorageArrayFacade and ActionHandlerRedirector. start then reloads
 * the object graph, restores per-array bounds and shows the frame on the event thread, where
 * setVisible registers for array events, restores the last tab and may start the password check.
 * Refresh events reach notify, which records changed volumes and refreshes only the view on
 * screen; the other views are marked stale so showLogicalView, showPhysicalView or showMappingView
 * refresh them when their tab is picked. Selections from the views fan out to every menu and the
 * toolbar, and closing the window saves bounds and tab in SymWindow before dispose releases
 * everything.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.LogicalView;
import zaltevo.v1080api06.sam.configuration.PasswordChange;
import zaltevo.v1080api06.sam.configuration.physicalview.PhysicalView;
import zaltevo.v1080api06.sam.jal.DiscoveredController;
import zaltevo.v1080api06.sam.jal.FeatureView;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeModification;
import zaltevo.v1080api06.sam.mapping.MappingView;
import zaltevo.v1080api06.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1080api06.sam.samworks.InitialSetupTasksPanel;
import zaltevo.v1080api06.sam.samworks.SupportTasksPanel;
import zaltevo.v1080api06.sam.summary.SummaryDialogPanel;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.FindPanelInterface;
import zaltevo.v1080api06.sam.util.LaunchPopupEvent;
import zaltevo.v1080api06.sam.util.LaunchPopupListener;
import zaltevo.v1080api06.sam.util.PasswordEnter;
import zaltevo.v1080api06.sam.util.ProgressIndicatorProvider;
import zaltevo.v1080api06.sam.util.RecoveryGuruProvider;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.SelectionListener;
import zaltevo.v1080api06.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1080api06.sam.volume.SelectTargetVolume;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.FocusHighlightBorder;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.SamSourceProvider;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.ControllerTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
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
import java.util.Hashtable;

import javax.help.HelpBroker;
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
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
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

public class MainFrame
    extends ThemeFramework
    implements ManagementAppV2, SelectionListener, StorageArrayListener, LaunchPopupListener,
                 ChangeListener, SamSourceProvider, RecoveryGuruProvider, ProgressIndicatorProvider
{
    static final int GOLD_KEY_FEATURE = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE = 4;
    static final int SANSHARE_ALL_FEATURES = 5;
    static final int SNAPSHOT_FEATURE = 6;

    /**
     * Values stored in m_CurrentView; the show*View methods compare with ==, so m_CurrentView must
     * be assigned these exact constants rather than equal strings built elsewhere.
     */
    protected static final String LOGICAL_VIEW  = "Logical View";
    protected static final String PHYSICAL_VIEW  = "Physical View";

    /**
     * Third value of m_CurrentView, used by showMappingView, notify and actionPerformed.
     */
    private static final String MAPPING_VIEW     = "Mapping View";
    /**
     * Length of the array getPanels returns: index 0 is the logical view, index 1 the mapping
     * view.
     */
    private static final int NUM_PANELS          = 2;

    private static final int STATUS_ICON_OFFSET = 4;
    /**
     * Height of the vertical strut at the end of the status bar; in the X_AXIS BoxLayout it keeps
     * the bar at least 20 pixels tall even when every feature label is hidden.
     */
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;
    /**
     * notify polls m_IsNotifyRunning at this interval; each poll adds 500 to its wait counter.
     */
    private static final long SLEEP_TIME = 500;  //in milliseconds
    /**
     * The wait breaks once the counter exceeds 30000, i.e. after 61 polls (30500 ms), and notify
     * then goes ahead while the earlier refresh may still be running.
     */
    private static final int MAX_NOTIFY_WAIT = 30000;  //in milliseconds

    /**
     * Left inset of the toolbar, applied inside its etched border so the first button is pushed 18
     * pixels in.
     */
    private static final int LEFT_OFFSET = 18;
    /**
     * Initial size set in createFrame; start replaces it with saved or default bounds before the
     * frame is shown.
     */
    private static final int MAIN_FRAME_WIDTH = 1000;
    private static final int MAIN_FRAME_HEIGHT = 700;

/*-------- main UI components --------*/
    public StorageArrayFacade m_StorageArrayFacade;
    /**
     * Info object last handled by notify; notify compares the facade's current info with it by
     * identity to decide whether anything changed and builds m_ModifiedVolumes from the pair.
     */
    public StorageArrayInfo m_StorageArrayInfo;

    public SummaryDialogPanel m_SummaryPanel;
    public MappingView m_MappingView;
    /**
     * Recovery window owned by loadRecGuru; hidden and forgotten in dispose.
     */
    public RecGuruJFrame m_RecGuruJFrame;
    public InitialSetupTasksPanel m_InitialSetupTasksPanel;

    public SupportTasksPanel     m_SupportTasksPanel;
    /**
     * Long-running-operations window owned by loadProgressIndicator; hidden and forgotten in
     * dispose.
     */
    public LongRunningOperationsJFrame m_ProgressIndicatorJFrame;

    /**
     * " " means none of the logical, physical or mapping tabs is current; stateChanged sets it
     * back to " " when another tab is chosen, and actionPerformed accepts selections from any view
     * in that state.
     */
    String m_CurrentView = " ";

    SelectTargetVolume m_SelectTargetVolume;
    /**
     * True while a view refresh is in progress; notify waits on it so that two refreshes do not
     * overlap, and the show*View methods set it around their own refresh.
     */
    private boolean m_IsNotifyRunning = false;
    private Cursor m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private JPanel m_MiddlePanel;
    private ThemeTabbedPane m_TabPane;
    /**
     * The summary panel sits in a scroll pane so smaller frame sizes can still reach all of its
     * controls.
     */
    private JScrollPane m_SummaryPanelScrollPane;

    /**
     * Private copy of the controller array handed to setDiscoveredControllers.
     */
    private DiscoveredController[] m_ControllerList;
    /**
     * Reported by isRunning; true from construction until dispose finishes.
     */
    private boolean m_IsRunning = true;

    private DefaultHelpBrokerExtension m_MainHelpBroker;

    private LogicalView m_LogicalView;
    private PhysicalView m_PhysicalView;

    /**
     * Last selection accepted by actionPerformed; drives findNext and the toolbar enable state in
     * updateButtons, and is cleared when a tab outside the three views is chosen.
     */
    private SelectionEvent m_CurrentSelection;

    /**
     * Created lazily by the first initializeButton call and then shared by every toolbar button's
     * border.
     */
    private Border m_FocusBorder;

    /**
     * Popup last shown by performPopup, kept so that event type -1 can hide it.
     */
    private JPopupMenu m_CurrentPopupMenu;

    private JMenuBar    m_JMenuBar;
    private StorageArrayMenu m_MenuStorageArray;
    private MappingsMenu m_MenuMappings;
    private MappingsPopupMenu m_MappingPopupMenu;

    private ViewMenu       m_MenuView;
    private DriveMenu       m_MenuDrive;
    private VolumeGroupMenu m_MenuVolumeGroup;
    private VolumeMenu      m_MenuVolume;
    private VolumeMenuPopup m_VolumePopupMenu;
    private ControllerMenu  m_MenuController;
    private AdvancedMenu  m_MenuAdvanced;
    private HelpMenu        m_MenuHelp;
    /**
     * Gives updateButtons a BitSet for the current selection; bit 0 enables the create-volume
     * button and bit 20 the copy-manager button.
     */
    private VolumeEnableDisableLogic m_VolumeLogic;

    private JPanel m_ToolBarContentPanel;
    private StorageArrayStatusPanel m_ArrayStatusPanel;
    private JToolBar            m_ToolBar;
    private ToolBarButton       m_ButtonCreateVolume;
    private ToolBarButton       m_ButtonEventLog;
    private ToolBarButton       m_ButtonPerfMon;
    /**
     * Toolbar buttons that swap between two icons on a timer; updateButtons starts and stops them
     * from the array state.
     */
    private TwoStateAnimatedButton m_ButtonRecover;
    private ToolBarButton       m_ButtonFind;
    private ToolBarButton m_ButtonCopyManager;
    private TwoStateAnimatedButton m_ButtonAlarm;
    private ToolBarButton m_ButtonProgressIndicator;

/* -------- premium feature labels ------ */
    private JPanel m_StatusPanel;
    /**
     * Labels are created with the frame because buildPremiumFeatureStatusPanel adds them and
     * configureStatusPanel sets their icon, tooltip and visibility on every refresh.
     */
    private JLabel m_GoldKeyLicenseLabel = new JLabel();
    private JLabel m_MixedDriveTypesLicenseLabel = new JLabel();
    private JLabel m_RemoteMirroringLicenseLabel = new JLabel();
    private JLabel m_VolumeCopyLicenseLabel = new JLabel();
    private JLabel m_StorPartLicenseLabel = new JLabel();
    private JLabel m_SnapshotLicenseLabel = new JLabel();
    private JLabel m_TieredPerformanceLabel = new JLabel();
    private JLabel m_RaidSixLabel = new JLabel();
    private JLabel m_SecureVolumeLabel = new JLabel();
    private JLabel m_DataAssuranceLabel = new JLabel();
/* ------- other variables -------*/
    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener();
    /**
     * Set at the very end of dispose; imageUpdate stops accepting image updates once it is true.
     */
    private boolean m_MainFrameDisposed = false;
    /**
     * Set by SymWindow when the window closes, after which createImage returns null.
     */
    private boolean m_NoRepaint = false;
    /**
     * Fixed in createFrame from the array info; the alarm button is enabled and animated only when
     * it is true.
     */
    private boolean m_HasAlarm = false;
    /**
     * Set by event type 4 and cleared by event type 3 in notify; updateTitle uses it to pick the
     * unresponsive title icon.
     */
    private boolean m_IsArrayUnresponsive = false;
    /**
     * Popup used by performPopup for event type 10.
     */
    private SAMappingPopupMenu m_RootMenu;

    /**
     * Volumes changed between the previous and current info, from notify; handed to the logical
     * view when it refreshes and set to null when a stale view is refreshed after a later update.
     */
    private VolumeModification[] m_ModifiedVolumes = null;
    /**
     * Set true by each refresh in notify; showLogicalView and showPhysicalView reset it when they
     * refresh a stale view.
     */
    private boolean m_DirtyObjectGraph = false;  // tracks whether m_ModifiedVolumes are valid
    /**
     * One redirector shared by all menus, popups and toolbar buttons built by this frame.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /**
     * Read once per frame; any resource value other than "true" (ignoring case) gives false, and
     * these only apply when no per-array preference is stored.
     */
    private final boolean TOOLBAR_DEFAULT_STATUS = Resource.getString("AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
    private final boolean STATUSBAR_DEFAULT_STATUS = Resource.getString("AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
    /**
     * Created only when STRONG_PASSWORD is on and DATA_RETENTION is off, which is the same test
     * dispose uses before releasing it.
     */
    private AMWIdleTimeOutHandler m_IdleTimeOutHandler = null;
    /**
     * Tab index read from the per-array preference in setVisible; it stays 0 until setVisible
     * finds a stored value, and it is restored once the password check lets the window open.
     */
    private int m_OriginalLastTab;
    /**
     * Password prompt from the facade, fetched only when a password switch is on and data
     * retention is off; dispose detaches and clears it.
     */
    private PasswordEnter m_PasswordEnter;


    /**
     * The whole UI is built by createFrame before the password objects exist; the idle-timeout
     * handler needs STRONG_PASSWORD alone, while the password entry is fetched when either
     * password switch is on and DATA_RETENTION is off.
     */
    public MainFrame(StorageArrayFacade sourceFacade) {

        super("");
        createFrame(sourceFacade);
        // Instantiate the password entry only when a password feature is ON
        if ((GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) &&
            !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)) {
                m_IdleTimeOutHandler = new AMWIdleTimeOutHandler(sourceFacade);
            }
            // checkPasswordStrength is started only under this same condition, so m_PasswordEnter
            // is set whenever that method reaches it.
            m_PasswordEnter = sourceFacade.getPasswordEntry();

        }
    }
    /**
     * Order matters here: the facade and info come first because updateTitle and every view read
     * them, the help broker precedes the panels that receive it, the mapping view precedes the
     * menu bar that takes its client tree, and the menu bar precedes the toolbar whose buttons
     * take handlers from the menus.
     */
    public void createFrame(StorageArrayFacade sourceFacade) {
        SymWindow aSymWindow = null;

        m_StorageArrayFacade = sourceFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // Decided once here; buildToolBar uses it to enable the alarm button and updateButtons to
        // decide whether to animate it.
        m_HasAlarm = m_StorageArrayFacade.getStorageArrayInfo().isAnyAlarmManageable();
        updateTitle();

        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        // Listens for the frame closing so bounds and the selected tab are saved and dispose runs.
        aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);

        m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);

        try {//Create the Help Broker

            // The help set is looked up through this class's loader, and the same loader is
            // registered for the help broker below.
            ClassLoader cl = MainFrame.class.getClassLoader();
            URL hsURL = HelpSet.findHelpSet(cl, "zaltevo/v1080api06/sam/help/helpset");

            // A missing help set is thrown as a HelpSetException so it reaches the same catch and
            // message as a corrupt one.
            if (hsURL == null)
            {
                throw new javax.help.HelpSetException("Help files corrupt or missing.");
            }

            HelpSet hs = new HelpSet(cl,hsURL);

            // These registry entries make createHelpBroker build a DefaultHelpBrokerExtension,
            // which the cast on the next lines relies on.
            hs.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
            hs.setKeyData(HelpSet.implRegistry, "helpBroker/loader", cl);
            m_MainHelpBroker = (DefaultHelpBrokerExtension)hs.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        }
        catch (HelpSetException arg1)
        {
            // On failure m_MainHelpBroker stays null; the panels and menus below then receive
            // null, and the help key is not enabled.
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 3, false).showDialog(this, true);
        }
        if (m_MainHelpBroker != null) {
           m_MainHelpBroker.enableHelpKey(this.getRootPane(), "use_help_SAM", null);
        }

        getContentPane().setLayout(new BorderLayout());
        // The frame stays hidden until one of the start methods shows it.
        setVisible(false);

        setSize(MAIN_FRAME_WIDTH,MAIN_FRAME_HEIGHT);

        // set up the tabbed pane
        m_ToolBarContentPanel = new JPanel();
        m_ToolBarContentPanel.setLayout(new BorderLayout());
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));
        m_TabPane = new ThemeTabbedPane();
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor") );
        // Tab switches arrive in stateChanged, which calls the matching show*View method.
        m_TabPane.addChangeListener(this);

        // put summary panel in a scrollpane (not all sizes of the frame may be able to show all controls)
        m_SummaryPanel = new SummaryDialogPanel(m_StorageArrayFacade, this, m_MainHelpBroker, this, this);
        m_SummaryPanelScrollPane = new JScrollPane(m_SummaryPanel);
        m_SummaryPanelScrollPane.setAutoscrolls(true);
        m_SummaryPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        // Both the scroll pane and its viewport are transparent so the themed tab background shows
        // through the summary panel.
        m_SummaryPanelScrollPane.setOpaque(false);
        m_SummaryPanelScrollPane.getViewport().setOpaque(false);

        // Each of the three views reports selections to actionPerformed and popup requests to
        // performPopup on this frame.
        m_LogicalView = new LogicalView(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_LogicalView.addSelectionListener(this);
        m_LogicalView.addLaunchPopupListener(this);
        m_LogicalView.setBorder(BorderFactory.createEmptyBorder());

        m_PhysicalView = new PhysicalView(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_PhysicalView.addSelectionListener(this);
        m_PhysicalView.addLaunchPopupListener(this);
        m_PhysicalView.setBorder(BorderFactory.createEmptyBorder());

        m_MappingView = new MappingView( m_StorageArrayFacade, this, m_MainHelpBroker);
        // The mapping popup is built from the mapping view's client tree and then attached to that
        // view before listeners are added.
        m_MappingPopupMenu = new MappingsPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree());
        m_MappingView.setMappingsPopupMenu(m_MappingPopupMenu);
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());

        m_RootMenu  = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);

        m_InitialSetupTasksPanel = new InitialSetupTasksPanel(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_InitialSetupTasksPanel.setBorder(BorderFactory.createEmptyBorder());

        m_SupportTasksPanel      = new SupportTasksPanel(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_SupportTasksPanel.setBorder(BorderFactory.createEmptyBorder());

        buildMenuBar();
        buildToolBar();

        // The array status strip sits above the tabs and is updated from notify with the array's
        // SA data.
        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade.getSaData(), this);
        m_ArrayStatusPanel.setBorder( new EmptyBorder(0,24,0,0));

        // configureStatusPanel, called at the end of this builder, needs the facade set above.
        buildPremiumFeatureStatusPanel(); //build the status panel before configuring it

        // Nesting: the content pane holds the toolbar panel in the centre and the status bar at
        // the bottom; the toolbar panel holds the toolbar on top and the middle panel below, which
        // holds the status strip above the tab pane.
        getContentPane().add(m_ToolBarContentPanel, BorderLayout.CENTER);
        getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);

        m_ToolBarContentPanel.add(m_ToolBar, BorderLayout.NORTH);
        m_ToolBarContentPanel.add(m_MiddlePanel, BorderLayout.CENTER);
        m_MiddlePanel.add(m_ArrayStatusPanel, BorderLayout.NORTH);
        m_MiddlePanel.add(m_TabPane, BorderLayout.CENTER);

        // Tab indices follow this order, 0 to 5, and the saved last-tab preference stores these
        // indices.
        m_TabPane.addTab( Resource.getString("LABEL_SUMMARY"),
                          Resource.getIcon("ICON_SUMMARY_TAB"),
                          m_SummaryPanelScrollPane,
                          Resource.getString("SUMMARY_TAB_TOOLTIP") );
        m_TabPane.addTab( Resource.getString("LABEL_LOGICAL_VIEW"),
                          Resource.getIcon("ICON_CONFIG_VIEW_TAB"),
                          m_LogicalView,
                          Resource.getString("LOGICAL_TAB_TOOLTIP") );
        m_TabPane.addTab( Resource.getString("LABEL_PHYSICAL_VIEW"),
                          Resource.getIcon("ICON_PHYSICAL_VIEW_TAB"),
                          m_PhysicalView,
                          Resource.getString("PHYSICAL_TAB_TOOLTIP") );
        m_TabPane.addTab( Resource.getString("LABEL_MAPPINGS"),
                          Resource.getIcon("ICON_MAPPING_VIEW_TAB"),
                          m_MappingView,
                          Resource.getString("MAPPINGS_TAB_TOOLTIP") );
        m_TabPane.addTab( Resource.getString("LABEL_SETUP"),
                          Resource.getIcon("ICON_SETUP_TAB"),
                          m_InitialSetupTasksPanel,
                          Resource.getString("SETUP_TAB_TOOLTIP") );
        m_TabPane.addTab( Resource.getString("LABEL_SUPPORT"),
                          Resource.getIcon("ICON_SUPPORT_TAB"),
                          m_SupportTasksPanel,
                          Resource.getString("SUPPORT_TAB_TOOLTIP") );


        // The help menu is added here, after buildMenuBar has added all the others, so it ends up
        // last on the bar.
        m_JMenuBar.add(m_MenuHelp);
        setJMenuBar(m_JMenuBar);
    }

    public HelpBroker getHelpBroker() {
        return m_MainHelpBroker;
    }

    public ActionHandlerRedirector getActionHandlerRedirector() {return m_ActionHandlerRedirector;}

    /**
     * Every menu receives the shared redirector, this frame and the facade; m_MappingView must
     * already exist because the mappings menu takes its client tree.
     */
    public void buildMenuBar(){
        m_JMenuBar = new JMenuBar();

        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker,
                                              m_MappingView.getClientTree());

        m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        // Popup used by performPopup for most volume-related event types and checked by
        // closeAnyVisiblePopupMenu.
        m_VolumePopupMenu = new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuController = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuDrive = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuAdvanced = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);

        // Help is not added here; createFrame appends it after the tabs are built.
        m_JMenuBar.add(m_MenuStorageArray);
        m_JMenuBar.add(m_MenuView);
        m_JMenuBar.add(m_MenuMappings);
        m_JMenuBar.add(m_MenuVolumeGroup);
        m_JMenuBar.add(m_MenuVolume);
        m_JMenuBar.add(m_MenuController);
        m_JMenuBar.add(m_MenuDrive);
        m_JMenuBar.add(m_MenuAdvanced);
    }
    /**
     * Initial visibility comes from the saved per-array preference or the resource default; each
     * label gets 2 pixels of padding on each side.
     */
    public void buildPremiumFeatureStatusPanel()
    {
        Border aLabelBorder = BorderFactory.createEmptyBorder(0,2,0,2);

        m_StatusPanel = new JPanel();
        m_StatusPanel.setVisible(getStatusBarCurrState());
        BoxLayout aBoxLayout = new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS);
        m_StatusPanel.setLayout(aBoxLayout);
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

        // 4 pixel gap before the first label.
        m_StatusPanel.add(Box.createHorizontalStrut(4));


/** show features that are enabled **/
        m_GoldKeyLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_GoldKeyLicenseLabel);

        m_MixedDriveTypesLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_MixedDriveTypesLicenseLabel);

        m_RemoteMirroringLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_RemoteMirroringLicenseLabel);

        m_VolumeCopyLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_VolumeCopyLicenseLabel);

        m_StorPartLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_StorPartLicenseLabel);

        m_SnapshotLicenseLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_SnapshotLicenseLabel);

        m_TieredPerformanceLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_TieredPerformanceLabel);

        m_RaidSixLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_RaidSixLabel);

        m_SecureVolumeLabel.setBorder(aLabelBorder);
        m_StatusPanel.add(m_SecureVolumeLabel);

        // if the controller doesn't support T10PI, don't show a data assurance feature setting
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
        {
            // configureStatusPanel tests the same NO_T10PI_SUPPORT switch, so this label is only
            // configured when it was added here.
            m_DataAssuranceLabel.setBorder(aLabelBorder);
            m_StatusPanel.add(m_DataAssuranceLabel);
        }

        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));

        // Sets each label's icon, tooltip and visibility from the array's current feature views.
        configureStatusPanel();
    }


    /**
     * Requires buildMenuBar to have run: each button is built from a handler taken from one of the
     * menus, and the two animated buttons read the storage-array menu's handler.
     */
    public void buildToolBar(){

        // Create space, buttons, and spaces
        m_ToolBar = new JToolBar();
        // Not floatable, so the toolbar stays docked at the top of the frame.
        m_ToolBar.setFloatable(false);
        m_ToolBar.setOpaque(true);

        Border emptyBorder = BorderFactory.createEmptyBorder(0, LEFT_OFFSET, 0, 0);
        // Etched border outside, the 18 pixel left inset inside it.
        m_ToolBar.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), emptyBorder));

        // Each ToolBarButton gets the shared redirector, a menu handler and a command name; create
        // volume and copy manager use the volume menu's handler.
        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume", Resource.getIcon("ICON_VOLUME_CREATE"), null);
        initializeButton( m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP") );

        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer", Resource.getIcon("ICON_VIEW_EVENT_LOG"), null);
        initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));

        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor", Resource.getIcon("ICON_PERFORMANCE_MONITOR"), null);
        initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));

        // The progress indicator button uses the view-menu handler held by the storage-array menu.
        m_ButtonProgressIndicator = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_ViewMenuHandler, "longRunningOperations", Resource.getIcon("ICON_PROGRESS_INDICATOR"), null);
        initializeButton(m_ButtonProgressIndicator, Resource.getString("BUTTON_PROGRESS_INDICATOR"));

        // recovery guru button flips between 2 icons
        m_ButtonRecover = new TwoStateAnimatedButton("startRecoveryGuru", Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL"), Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

        m_ButtonAlarm = new TwoStateAnimatedButton("manageAlarm", Resource.getIcon("ICON_ALARM"), Resource.getIcon("ICON_ALARM_SOUNDING"), null);
        initializeButton(m_ButtonAlarm, Resource.getString("BUTTON_ALARM_TOOLTIP"));
        // Disabled for arrays whose alarm cannot be managed.
        m_ButtonAlarm.setEnabled(m_HasAlarm);

        m_ButtonFind = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog", Resource.getIcon("ICON_FIND"), null);
        initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));

        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame", Resource.getIcon("ICON_COPY_MANAGER"), null);
        initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));

        // Separators split the buttons into groups: create, event log, monitoring, recovery and
        // alarm, find, copy manager.
        m_ToolBar.add(m_ButtonCreateVolume);

            m_ToolBar.addSeparator();

        m_ToolBar.add(m_ButtonEventLog);

            m_ToolBar.addSeparator();

        m_ToolBar.add(m_ButtonPerfMon);
        m_ToolBar.add(m_ButtonProgressIndicator);

            m_ToolBar.addSeparator();

        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.add(m_ButtonAlarm);

            m_ToolBar.addSeparator();

        m_ToolBar.add(m_ButtonFind);

            m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);

        // Glue takes up any extra width so the buttons stay at the left.
        m_ToolBar.add(Box.createHorizontalGlue());

        // Restores the saved visibility; viewUnviewToolBar also writes that value back to the
        // preference store.
        viewUnviewToolBar(getToolBarCurrState());

    }

     public LogicalView getLogicalView(){
        return m_LogicalView;
    }

   public boolean isRunning() {
      return m_IsRunning;
    }

    /**
     * Copies the elements into a new array so later changes to the caller's array do not affect
     * this frame; a null argument leaves the previous list in place.
     */
    public void setDiscoveredControllers(DiscoveredController[] controllerList)
    {
        if (null != controllerList)
        {
            m_ControllerList = new DiscoveredController[controllerList.length];
            for (int loop = 0; loop < controllerList.length; loop++)
            {
                m_ControllerList[loop] = controllerList[loop];
            }
        }
    }

    /**
     * Does nothing if the frame is already visible; otherwise the position is set now and
     * setVisible runs later on the event thread.
     */
    public void start(int xPos, int yPos)
    {

        if (!isVisible() )
        {
            setLocation(xPos,yPos);
            SwingUtilities.invokeLater(new Runnable(){
                                           public void run(){
                                                setVisible(true);
                                           }
                                       });
        }
    }

/*----------The start method is called when we open an array management window*/
    public void start(Hashtable args)
    {
        Rectangle savedBounds;
        // Default bounds, 620 wide, or 760 wide for arrays with a tray holding more than 10 drive
        // slots.
        Rectangle defaultBounds = new Rectangle(50,50,620,400);
        Rectangle defaultWideBounds = new Rectangle(50,50,760,400);
        StorageArrayInfo saInfo=null;
        int maxDriveSlotsInATray = 0;
        int numDriveSlotsInATray = 0;

        savedBounds = null;
/*------- save the array's world wide name and apply it to the help system/ preferences -----*/
        byte [] worldWideNameCStyle = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
        // Called before any array preference is read in this method.
        PreferenceStore.removeArraySpecificCache(worldWideNameCStyle);
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setArrayWWN(worldWideNameCStyle);
            m_MainHelpBroker.restorePreferences();
        }


        if ( !isVisible() )
        {
            try {
                // A failed reload is only traced; the window still opens with whatever object
                // graph the facade holds.
                m_StorageArrayFacade.reloadObjectGraph();
            }
            catch (ManagementOperationFailedException err) {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, err);
            }


            // A synthetic type 0 refresh event with the current configuration generation; notify
            // does real work only if the facade's info object differs from the one captured in
            // createFrame.
            notify(new StorageArrayEvent(0,
                                         m_StorageArrayFacade.getLastKnownConfigGeneration(),
                                         ""));
/*--------------- use the bounds saved for this array if they exist. ------------*/
            savedBounds = (Rectangle) PreferenceStore.getArrayPreference(worldWideNameCStyle,"zaltevo.v1080api06.sam.main.MainFrame_BOUNDS");
            // Saved bounds win over both defaults.
            if (savedBounds != null)
            {
                this.setBounds(savedBounds);
            }
            else{
                this.setBounds(defaultBounds);
                if(m_StorageArrayFacade!=null){
                saInfo = m_StorageArrayFacade.getStorageArrayInfo();
                }
/*-- If there any more than 10 drive slots in any one drawer, increase the width of the default bounds. --*/
                if(saInfo!= null){
                    TrayInfo[] trayInfo = saInfo.getTrayInfos();
                    if(trayInfo!=null){
                        // Finds the largest slot count over all trays; for example trays of 12 and
                        // 24 slots give 24, which is above 10, so the 760 wide bounds are used,
                        // while trays of at most 10 slots keep 620.
                        for(int i = 0 ; i < trayInfo.length;i++){
                            numDriveSlotsInATray = trayInfo[i].getNumDriveSlots();
                            if(numDriveSlotsInATray> maxDriveSlotsInATray){
                                maxDriveSlotsInATray= numDriveSlotsInATray;
                            }
                        }
                        if(maxDriveSlotsInATray>10){
                            setBounds(defaultWideBounds);
                        }
                    }
                }
            }
/*-------- Be sure we show the window in the Event Dispatch Thread and only after all processing is complete so the Band Indicator is appropriate. -----*/
            SwingUtilities.invokeLater(new Runnable()
                                             { public void run()
                                                   { MainFrame.this.setVisible(true);
                                                     // Start checking password strength if a password feature switch is ON and
                                                     //Data Retention not set
                                                     if ((GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
              GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) &&
                                                         !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {

                                                         // Check the Password Strength  - Wait till AMW comes up and then show the Password Modal dialog box
                                                         SwingUtilities.invokeLater(new Runnable() {
                                                             public void run() {
                                                                 checkPasswordStrength(); // need to do checkClock() after PasswordChange dialog without fail
                                                             }
                                                         });
                                                     }

                                                 }
                                                     } );
        }
    }

    /**
     * Reads the controller time and, if the clocks are not in sync, clicks the
     * set-controller-clocks menu item on the event thread; any exception reading the time is
     * traced and the check is dropped.
     */
    private void checkClock() {
        ControllerTime controllerTime = null;
        try {
            controllerTime = m_StorageArrayFacade.getControllerTime();
        }
        catch (Exception throwAway) {

            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, throwAway);
            return;
        }
        boolean sync = SamUtilities.areClocksSynchronized(m_StorageArrayFacade.getStorageArrayInfo(), controllerTime);

        if (!sync) {
            SwingUtilities.invokeLater(new Runnable()
            { public void run()
              { m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick(); }} );
        }
    }

    /**
     * Closes by posting WINDOW_CLOSING, so SymWindow saves bounds and the last tab and then
     * disposes the frame, exactly as a user close would.
     */
    public void stop() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // only close AMW if it is still showing
                    if( MainFrame.this.isVisible() ) {
                        MainFrame.this.dispatchEvent( new WindowEvent( MainFrame.this, WindowEvent.WINDOW_CLOSING ) );
                    }
                }
            } );
    }

    /**
     * The menu bar border is painted only while the toolbar is hidden; the choice is stored per
     * array on every call.
     */
    public void viewUnviewToolBar( boolean desiredState ) {
        m_ToolBar.setVisible( desiredState );
        m_JMenuBar.setBorderPainted( !desiredState);
        // Saving the toolbar visibility at each user interaction
        PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),"zaltevo.amw.View_Toolbar_Key", new Boolean(desiredState));
    }

    /**
     * The choice is stored per array on every call and read back by getStatusBarCurrState.
     */
    public void viewUnviewStatusBar(boolean desiredState) {
        m_StatusPanel.setVisible(desiredState);
        // Saving the Statusbar visibility at each user interaction
                PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),"zaltevo.amw.View_Statusbar_Key", new Boolean(desiredState));

    }

    /**
     * A stored per-array value wins; with none, the resource default is used.
     */
    public boolean getToolBarCurrState() {
        Boolean toolbarState = (Boolean)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),"zaltevo.amw.View_Toolbar_Key");
        if (toolbarState != null)
            return toolbarState.booleanValue();
        else
            return TOOLBAR_DEFAULT_STATUS;
    }

    public boolean getStatusBarCurrState() {
        Boolean statusbarState = (Boolean)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Statusbar_Key");
       if (statusbarState != null)
             return statusbarState.booleanValue();
        else
            return STATUSBAR_DEFAULT_STATUS;
    }

    /**
     * Showing updates the title, prepares the three views and registers for array events before
     * the frame appears, then loads the saved tab and either defers to the password check or
     * checks the clock; both branches then pass the inverse of visibility to the facade's
     * lazy-update switch.
     */
    public void setVisible(boolean desireVisible) {
        Integer lastTabIndex;

        if ( desireVisible ) {
            updateTitle();
            validate();

            m_LogicalView.doThisBeforeVisible();
            m_PhysicalView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible(desireVisible);

            // The last selected tab is saved to the PreferenceStore when AMW closes,
            // so that this tab is the first one shown when AMW launches next
            if (null != (PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.main.MainFrame_LAST_TAB"))) {
                m_OriginalLastTab = ((Integer)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.main.MainFrame_LAST_TAB")).intValue();
            } else { //set the Setup Tab for the first time looking into the PreferenceStore if NULL, for and after AMW launches
                // With no stored tab, the setup tab index (4) is saved so the next opening finds a
                // value.
                PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),"zaltevo.v1080api06.sam.main.MainFrame_LAST_TAB", m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));
            }
            // Start checking password strength if the feature switch is ON and
            //Data Retention not set

            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
                    !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                Trace.println(8, "Feature State set so checking the password strength");
                lastTabIndex = new Integer(m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));
            } else {
                checkClock();
                lastTabIndex = new Integer(m_OriginalLastTab);
            }

            setAMWLastTab(lastTabIndex);


        }
        else {
            super.setVisible(desireVisible);
        }

        if(m_StorageArrayFacade!=null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(!desireVisible);
        }

    }

    /**
     * Null, negative or out-of-range indexes fall back to the setup tab; for example a stored 7
     * with 6 tabs selects index 4.
     */
    private void setAMWLastTab(Integer lastTabIndex)
    {
        final Integer tabIndex = lastTabIndex;
        if ( (tabIndex == null) || (tabIndex.intValue() >= m_TabPane.getTabCount()) || (tabIndex.intValue() < 0)) {
            //open the Setup Tab for an invalid tab index
            m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));
        } else {
            // If the same tab is selected again then the ChangeListener for the
            // TabbedPane is not fired, so show the Logical/Mapping views directly
            if (m_TabPane.indexOfComponent(m_LogicalView) == tabIndex.intValue()) {

                showLogicalView();

            } else if (m_TabPane.indexOfComponent(m_MappingView) == tabIndex.intValue()) {

                // The mapping view is shown in a later event-thread pass rather than inline.
                SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                showMappingView();
                            };
                    });

            } else { // if you're NOT on Logical/Mapping Views, just show the tab with the tab component
                m_TabPane.setSelectedIndex(tabIndex.intValue());
            }
        }

    }


    /* Check the array password and put up the password change dialog box if needed */
   private void checkPasswordStrength() {
       try {
           new BackgroundTaskAdapter(this) {
               // 0 = not set, 1 = weak, 2 = strong, 3 = invalid
               int passwordStrengthStatus = 3;
               public void performOp() throws ManagementOperationFailedException {

                   // The caller only starts this when a password switch is on, so this test is
                   // true exactly when STRONG_PASSWORD is on; otherwise the warn-only branch below
                   // runs.
                   if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                       !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
                   {
                       m_StorageArrayFacade.setPasswordEnterText(Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"));
                       m_PasswordEnter.setParent(MainFrame.this);

                       m_StorageArrayFacade.specifyPassword("");  //clear any previously entered password
                       passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
                       // If the user cancelled or closed the prompt, the password is cleared again
                       // and the frame is disposed.
                       if (m_PasswordEnter.m_UserSelectedCancelOrClose) {
                           Trace.println(79, "MainFrame::checkPasswordStrength:: User presses Cancel/Close" +
                                   " - Clearing the Password \ufffd AMW dispose");
                           m_StorageArrayFacade.specifyPassword("");
                           MainFrame.this.dispose();
                       }
                   }
                   else // GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK is TRUE
                   {
                       passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
                   }

               }

               public void success() {
                   if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                       !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
                   {
                       // Status 0 or 1 opens the password-change dialog, which decides in its own
                       // done and cancel handlers whether the frame stays open.
                       if (passwordStrengthStatus == 1 ||
                           passwordStrengthStatus == 0) {
                           Trace.println(8, "Password NOT Strong - invoking the Password Change dialog");
                           invokePasswordChangeDialog();
                       } else if (passwordStrengthStatus == 2) {
                           // Only a strong password with no cancel opens the window: the saved tab
                           // is restored, the clock checked and the cancel flag reset.
                           if (!m_PasswordEnter.m_UserSelectedCancelOrClose) {  //false = the user has not selected the cancel button.
                               setAMWLastTab(Integer.valueOf(m_OriginalLastTab));
                               // Calls the superclass directly, so the overridden setVisible does
                               // not register the listener or repeat the tab and password logic.
                               MainFrame.super.setVisible(true);
                               checkClock();
                               m_PasswordEnter.m_UserSelectedCancelOrClose = false;
                               Trace.println(8, "Password Strong - Launch AMW");
                           }
                       } else if (passwordStrengthStatus == 3) {
                           // Status 3 leaves the window as it is.
                           Trace.println(8, "Password Invalid - Do not launch AMW");
                       }
                   }
                   else // GlobalFeatureState . WARN_PASSWORD_NULL_OR_WEAK is TRUE
                   {
                       // Warn-only mode: status 0 or 1 shows a warning with a yes/no choice, and
                       // the frame stays open either way.
                       if (passwordStrengthStatus == 1 ||
                           passwordStrengthStatus == 0) {
                           Trace.println(8, "Password Not Strong or Not Set");
                           MessagePanel msg = null;

                           String title = null;
                           String description = null;
                           if (passwordStrengthStatus == 1) {
                               title = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                               description = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
                           } else {
                               title = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE");
                               description = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT");
                           }
                           msg = new MessagePanel( title,
                                   description,
                                   2,
                                   5, false);
                           msg.addDialogPanelListener(new DialogPanelListener() {

                               public void panelClosed(DialogPanelEvent e) {
                                   MessagePanel msg = (MessagePanel) e.getSource();
                                   // Only a yes answer opens the password-change dialog; any other
                                   // response keeps the normal open path.
                                   if (msg.getResponse().equals(DialogPanel.YES_LABEL)) {
                                   invokePasswordChangeDialog();
                               } else {
                                       //launch AMW Normal workflow
                                        Trace.println(8, "Password Weak Or Not Set but NO clicked on Warning panel - Normal AMW launch path");
                                   }

                               }
                           });
                           msg.setVisible(true);
                           msg.showDialog(MainFrame.this, false);

                      } else {
                           Trace.println(8, "Password Strong - Normal AMW launch path");
                       }
                   }

               }

               // The user cancelled the password prompt, so the frame is disposed.
               public void passwordCancel() {
                   Trace.println(8, "User pressed Cancel - dispose AMW");
                   MainFrame.this.dispose();
               }

           }.start();
       } catch (Exception e) {
           Trace.println(79, "inside checkPasswordStrength, checkArrayPassword");
           Trace.printStackTrace(8, e);
       }

   }

   /**
    * Opens a PasswordChange dialog whose overrides decide what happens to the frame: done handles
    * success, cancelButtonPressed and closeWindow close the frame under strong passwords.
    */
   private void invokePasswordChangeDialog() {
       PasswordChange passwordChangeDialog = new PasswordChange(this, m_StorageArrayFacade, m_MainHelpBroker) {
                           public void done() {
                               // As in checkPasswordStrength, this test is true exactly when
                               // STRONG_PASSWORD is on.
                               if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                                   !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK))
                               {
                                   // A strong new password shows the confirmation box; when it
                                   // closes, the dialog closes, the saved tab is restored and the
                                   // clock is checked.
                                   if (isPasswordStrong()) {
                                       Trace.println(8, "Done with password Change Dialog - Normal AMW launch path");
                                       MessageBox msg = displayPasswordChangedBox();
                                       msg.addWindowListener(new WindowAdapter() {
                                               public void windowClosed(WindowEvent e) {
                                                   closeWindow();
                                                   setAMWLastTab(Integer.valueOf(m_OriginalLastTab));
                                                   checkClock();
                                               }
                                       });
                                       msg.setVisible(true);
                                   } else {
                                       // A new password that is still not strong only removes the
                                       // busy window here; the frame stays open.
                                       Trace.println(8, "Password not Strong - so AMW is being disposed.");

                                       // let's also kill our BusyWindow, if we can
                                       BusyWindow tempBusy = getBusyWindow();
                                       if (null != tempBusy) {
                                           tempBusy.setVisible(false);
                                           tempBusy.dispose();
                                       }
                                   }
                               }
                               else// GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK is TRUE
                               {
                                   // Warn-only mode: after the confirmation box closes, only the
                                   // dialog closes.
                                   MessageBox msg = displayPasswordChangedBox();
                                   msg.addWindowListener(new WindowAdapter() {
                                           public void windowClosed(WindowEvent e) {
                                               closeWindow();
                                           }
                                   });
                                   msg.setVisible(true);
                               }
                           }

                           // Under strong passwords cancel closes the frame by calling the
                           // superclass hide and dispose directly, so MainFrame.dispose's own
                           // cleanup is not run on this path.
                           @Override
                           public void cancelButtonPressed()  {
                               Trace.println(8, "Cancel clicked on the Change Password Dialog - Closing AMW");
                               closeWindow();
                               if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)) {
                                   MainFrame.super.setVisible(false);
                                   MainFrame.super.dispose(); // kill AMW
                               }
                           }
                           
                           // The busy window is removed first, then the dialog closes normally;
                           // under strong passwords a close without OK hides and disposes the
                           // frame through the superclass methods.
                           @Override
                           public void closeWindow() {
                               // ensure our busy window is removed
                               // (it may already have been taken care of, but just in case)
                               BusyWindow tempBusy = getBusyWindow();
                               if( null != tempBusy ) {
                                   tempBusy.setVisible( false );
                                   tempBusy.dispose();
                               }
                               
                               // now do what we usually do
                               super.closeWindow();

                               if( !isOkButtonPressed() && GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.STRONG_PASSWORD ) ) {
                                   MainFrame.super.setVisible( false );
                                   MainFrame.super.dispose(); // kill AMW on cancel or close when strong password is required
                               }
                               
                               return;
                           }
        };

       passwordChangeDialog.setVisible(true);
       return;
    }


    /**
     * Ignores the reason and calls the superclass directly, skipping the work in the one-argument
     * setVisible override.
     */
    public void setVisible(boolean desireVisible, String reason){
        super.setVisible(desireVisible);
    }

    // a few overridden Component methods....
    public void setEnabled(boolean desireEnabled)  {
        // add or remove the listener needed to consume all mouse click events while the window is disabled
        // and show/hide the glass pane
        JComponent glassPane = (JComponent) this.getRootPane().getGlassPane();

        if (desireEnabled) {
            glassPane.removeMouseListener(m_GlassMouseListener);
            glassPane.setVisible(false);
        }
        else {
            glassPane.addMouseListener(m_GlassMouseListener);
            glassPane.setVisible(true);
        }
        super.setEnabled(desireEnabled);
    }

    /**
     * Releases everything the frame built: idle handler, glass listener and component tree, then
     * password entry and facade hooks, help broker, menus and popups, views, buttons and their
     * timers, child windows and panels; the disposed and running flags change only after
     * super.dispose.
     */
    public void dispose()
    {
        Container myContentPane = this.getContentPane();
        JComponent myGlassPane = (JComponent) this.getRootPane().getGlassPane();
        // Same condition under which the constructor may have created the idle handler.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
            !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
            if (null != m_IdleTimeOutHandler) {
                m_IdleTimeOutHandler.dispose();
            }
            m_IdleTimeOutHandler = null;
        }
        myGlassPane.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;

        // Detaches the whole component tree, depth first, before the individual parts are disposed
        // below.
        if (myContentPane != null) {
            removeGUIComponents(myContentPane);
        }

        if (null != m_PasswordEnter) {
            m_PasswordEnter.removeAll();
            m_PasswordEnter.setParent(null);
            m_PasswordEnter = null;
        }
        // Lazy update is turned back on, this frame stops receiving notify calls, and the entered
        // password and password entry are cleared on the facade.
        if(m_StorageArrayFacade!=null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade.setPasswordEntry(null);
            m_StorageArrayFacade = null;
        }
        // The logical view saves its expanded volume groups before it is disposed further down.
        m_LogicalView.saveExpandedVolumeGroups();

        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }

        // Each menu and popup is disposed before its reference is dropped.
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
        m_MappingPopupMenu.dispose();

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

        m_MappingPopupMenu = null;

        m_LogicalView.dispose();
        m_PhysicalView.dispose();
        m_MappingView.dispose();
        m_MappingView.removeAll();
        m_SummaryPanel.dispose();

        m_LogicalView = null;
        m_PhysicalView = null;
        m_MappingView = null;
        m_SummaryPanel = null;
        m_InitialSetupTasksPanel = null;
        m_SupportTasksPanel = null;


        m_ToolBar = null;
        m_ButtonCreateVolume = null;

        // Stopping both timers here keeps them from firing icon changes after the frame is gone.
        m_ButtonRecover.dispose(); // deregister timer
        m_ButtonAlarm.dispose();   // deregister timer

        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonProgressIndicator = null;
        m_ButtonCopyManager = null;
        m_CurrentSelection = null;

        m_WaitCursor = null;
        m_JMenuBar.removeAll();
        m_JMenuBar = null;

        setJMenuBar(null);

        // Child windows are hidden and their references dropped.
        if (null != m_RecGuruJFrame) {
            m_RecGuruJFrame.setVisible( false );
            m_RecGuruJFrame = null;
        }
        if( null != m_ProgressIndicatorJFrame ) {
            m_ProgressIndicatorJFrame.setVisible( false );
            m_ProgressIndicatorJFrame = null;
        }
        m_ButtonRecover = null;
        m_ButtonAlarm = null;

        m_GoldKeyLicenseLabel = null;
        m_MixedDriveTypesLicenseLabel = null;
        m_RemoteMirroringLicenseLabel = null;
        m_VolumeCopyLicenseLabel = null;
        m_StorPartLicenseLabel = null;
        m_SnapshotLicenseLabel = null;
        m_TieredPerformanceLabel = null;
        m_RaidSixLabel = null;
        m_SecureVolumeLabel = null;
        m_DataAssuranceLabel = null;


        if (m_StatusPanel != null)
        {
            m_StatusPanel.removeAll();
            m_StatusPanel = null;
        }
        if (m_ArrayStatusPanel != null)
        {
            m_ArrayStatusPanel.removeAll();
            m_ArrayStatusPanel = null;
        }

        if (m_ToolBarContentPanel != null)
        {
            m_ToolBarContentPanel.removeAll();
            m_ToolBarContentPanel = null;
        }
        if (m_SummaryPanelScrollPane != null)
        {
            m_SummaryPanelScrollPane.removeAll();
            m_SummaryPanelScrollPane = null;
        }
        if (m_TabPane != null)
        {
            m_TabPane.removeAll();
            m_TabPane = null;
        }
        m_ActionHandlerRedirector = null;
        m_FocusBorder = null;
        m_CurrentView = null;


        // The root pane is removed only after all its contents were released above.
        setRootPane(null);

        super.dispose();

        // Set after super.dispose, from which point imageUpdate rejects further image updates.
        m_MainFrameDisposed = true;
        m_IsRunning = false;

    }

/*----- we override imageUpdate so that we don't try to redraw ourselves
after somebody closes us ------*/
    public boolean imageUpdate(Image img, int infoflags, int x,    int y, int width, int height) {

        if (m_MainFrameDisposed) {
            return false;
        }

        return super.imageUpdate(img, infoflags, x, y, width, height);
    }

    /**
     * Returns null after SymWindow has set m_NoRepaint, so no new offscreen image is made while
     * the frame is closing.
     */
    public Image createImage(int width, int height) {

        if (m_NoRepaint) {
            return null;
        }

        return super.createImage(width, height);
    }

    /**
     * With no current selection the logical view's search is repeated; otherwise view type 100
     * repeats the mapping view's search and 101 the logical view's; other types, or views without
     * criteria, do nothing.
     */
    public void findNext() {
        if( null == m_CurrentSelection ) {
            // this will happen if you find, start a new find from the button, and then hit find next
            if( null != m_LogicalView.getFindCriteria() )
                m_LogicalView.find( this );
            return;
        }

        if( m_CurrentSelection.getViewType() == 100 ) {
            if( null != m_MappingView.getFindCriteria() )
                m_MappingView.find( this );
        }
        else if( m_CurrentSelection.getViewType() == 101 ) {
            if( null != m_LogicalView.getFindCriteria() )
                m_LogicalView.find( this );
        }
    }

    /**
     * Picks the popup for the event type, shows it at the event's position and remembers it; type
     * -1 only hides the remembered popup, and unknown types are traced and nothing is shown.
     */
    public void performPopup(LaunchPopupEvent e)
    {
        JPopupMenu myPopup = null;

        switch( e.m_Type )
        {
            case -1:
            {
                if ( m_CurrentPopupMenu != null )
                {
                    m_CurrentPopupMenu.setVisible( false );
                    m_CurrentPopupMenu = null;
                }
                break;
            }
            case 0:
            {
                myPopup = m_MenuStorageArray.getMyPopupMenu();
                break;
            }
            // These nine types, and type 7 below, share the volume popup.
            case 1:
            case 5:
            case 6:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 18:
            {
                myPopup = m_VolumePopupMenu.getPopupMenu();
                break;
            }
            case 2:
            {
                myPopup = m_MenuDrive.getMyPopupMenu();
                break;
            }
            case 3:
            {
                myPopup = m_MenuController.getMyPopupMenu();
                break;
            }
            case 4:
            {
                myPopup = m_MenuVolumeGroup.getMyPopupMenu();
                break;
            }
            case 7:
            {
                myPopup = m_VolumePopupMenu.getPopupMenu();
                break;
            }
            case 10:
            {
                //set the popup menu you'll use
                myPopup = m_RootMenu.getPopupMenu();
                break;
            }
            // Types 11 and 12 get the volume popup only while DATA_RETENTION is off; otherwise
            // nothing is shown.
            case 11:
            case 12:
            {
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                    myPopup = m_VolumePopupMenu.getPopupMenu();
                break;
            }
            default:
            {
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
            }
        } //end switch

        if( myPopup != null )
        {
            //we need to remember who we're going to be invoking the popup relative
            //to since JLists and JComboBoxes reset their popups' invokers
            Component myInvoker = myPopup.getInvoker();

            // Shown relative to the component that raised the event, at its coordinates.
            myPopup.show( e.m_Source, e.m_X, e.m_Y );

            myPopup.setInvoker( myInvoker ); //reset the invoker so that it has correct popups there

            // Remembered so a later type -1 event can hide it.
            m_CurrentPopupMenu = myPopup;
        }
    }

    /**
     * All buttons share one focus border; the compound border is the focus highlight outside, a 1
     * pixel gap and then a raised bevel.
     */
    private void initializeButton( AbstractButton button, String toolTipText ) {
        if( m_FocusBorder == null ) {
            m_FocusBorder = new FocusHighlightBorder( UIManager.getColor( "CheckBox.focus" ), null );
        }

        button.setToolTipText( toolTipText );
        button.setBorderPainted( true );
        button.setBorder( BorderFactory.createCompoundBorder(m_FocusBorder, BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createBevelBorder(BevelBorder.RAISED)) ) );
        button.setOpaque( false );
    }

    /**
     * Walks the popups in a fixed order and hides only the first visible one it finds.
     */
    private void closeAnyVisiblePopupMenu() {

        if( m_MenuVolumeGroup.getPopupMenu().isVisible() ) {
            m_MenuVolumeGroup.getPopupMenu().setVisible( false );
        }
        else if( m_MenuVolume.getPopupMenu().isVisible() ) {
            m_MenuVolume.getPopupMenu().setVisible( false );
        }
        else if( m_MenuController.getPopupMenu().isVisible() ) {
            m_MenuController.getPopupMenu().setVisible( false );
        }
        else if( m_MenuDrive.getPopupMenu().isVisible() ) {
            m_MenuDrive.getPopupMenu().setVisible( false );
        }
        else if( m_VolumePopupMenu.getPopupMenu().isVisible() ) {
            m_VolumePopupMenu.setVisible( false );
        }
        else if( m_MenuController.getPopupMenu().isVisible() ) {
            m_MenuController.getPopupMenu().setVisible( false );
        }
        else if( m_MenuDrive.getMyPopupMenu().isVisible() ) {
            m_MenuDrive.getPopupMenu().setVisible( false );
        }
        else if( m_MenuStorageArray.getMyPopupMenu().isVisible() ) {
            m_MenuStorageArray.getMyPopupMenu().setVisible( false );
        }
        else if( m_RootMenu.getPopupMenu().isVisible() ) {
            m_RootMenu.getPopupMenu().setVisible( false );
        }
    }

    /**
     * Returns a new array on each call, logical view first, mapping view second.
     */
    FindPanelInterface[] getPanels() {
        FindPanelInterface[] panels = new FindPanelInterface[NUM_PANELS];
       panels[0] = m_LogicalView;
       panels[1] = m_MappingView;
       return panels;
    }

    /**
     * m_CurrentView is set before the tab is selected, so the stateChanged call that selection
     * triggers re-enters this method and returns at once.
     */
    public void showLogicalView() {
        if( m_CurrentView == LOGICAL_VIEW )
            return;

        Cursor prevCursor = getCursor();
        setCursor(m_WaitCursor);

        m_CurrentView = LOGICAL_VIEW;

        // Refreshes only when the frame is visible and the view is stale; after a later update the
        // inactive nodes are cleared and the modified-volume list is dropped, so the whole graph
        // is loaded.
        if (isVisible() && !m_LogicalView.getNotified() ) {
            m_IsNotifyRunning = true;
            //make sure everything is still valid
            if (m_DirtyObjectGraph)
            {
                m_LogicalView.setClearAllInactiveNodes( true );
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            Trace.println( 8, "MainFrame - refresh configuration view data" );
            m_LogicalView.notify(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);
            m_LogicalView.setNotified(true);
            m_IsNotifyRunning = false;
        }

        // Then the view posts its current selection and the toolbar buttons are updated.
        m_TabPane.setSelectedIndex( m_TabPane.indexOfComponent( m_LogicalView ) );
        m_LogicalView.postCurrentSelection();

        updateButtons();
        // Any mappings start-up help is closed when leaving for this view.
        if (m_MappingView != null)
            m_MappingView.closeMappingStartUpHelp();    
        setCursor(prevCursor);
     }

    /**
     * Same pattern as showLogicalView, without clearing inactive nodes; if nothing is selected
     * after the refresh, the default controller is selected.
     */
    public void showPhysicalView() {
        if (m_CurrentView == PHYSICAL_VIEW)
        {
            return;
        }

        Cursor prevCursor = getCursor();
        setCursor(m_WaitCursor);

        m_CurrentView = PHYSICAL_VIEW;

        if (isVisible() && !m_PhysicalView.getNotified())
        {
            m_IsNotifyRunning = true;

            if (m_DirtyObjectGraph)
            {
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            Trace.println(8, "MainFrame - refresh configuration view data");
            m_PhysicalView.notify(m_StorageArrayFacade.getStorageArrayInfo());
            m_PhysicalView.setNotified(true);
            if(!m_PhysicalView.isComponentSelected()){
                m_PhysicalView.selectDefaultController();
            }

            m_IsNotifyRunning = false;
        }
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_PhysicalView));
        m_PhysicalView.postCurrentSelection();
        updateButtons();
        if(m_MappingView != null)
            m_MappingView.closeMappingStartUpHelp();

        setCursor(prevCursor);

    }

    /**
     * Same pattern as showLogicalView but the mapping view refreshes from the facade itself and no
     * stale-update handling is done; after the cursor is restored the view checks that a topology
     * exists.
     */
    public void showMappingView()
    {
        if ( m_CurrentView == MAPPING_VIEW )
            return;

        Cursor prevCursor = getCursor();
        setCursor( m_WaitCursor);

        m_CurrentView = MAPPING_VIEW;

        if ( isVisible() && !m_MappingView.getNotified() ) {
            m_IsNotifyRunning = true;
            m_MappingView.notify( m_StorageArrayFacade );
            m_MappingView.setNotified( true );
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex( m_TabPane.indexOfComponent( m_MappingView ) );
        m_MappingView.postCurrentSelection();
        setCursor( prevCursor );
        m_MappingView.validateTopologyExists(this);
    }

    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }

    /**
     * getComponents returns a snapshot array, so removing entries while looping over it is safe;
     * each removed container is emptied recursively.
     */
    private void removeGUIComponents(Container container) {
        Component[] components = container.getComponents();
        for (int counter = 0; counter < components.length; counter++) {
            Component component = components[counter];
            if (component != null) {
                    container.remove(component);
                    if (component instanceof Container) {
                        removeGUIComponents((Container) component);
                    }
            }

        }

    }

    /**
     * Event type 4 marks the array unresponsive and type 3 clears that, each with a queued UI
     * update; only type 0 goes on to a refresh, which waits for any running refresh, skips
     * unchanged info, records changed volumes and refreshes the current view on the event thread.
     */
    public void notify(StorageArrayEvent myEvent) {

        long waitTimer = 0;

        // handle some events immediately
        if (4 == myEvent.getEventType()) {
            m_IsArrayUnresponsive = true;
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    updateTitle();
                    m_ArrayStatusPanel.updateUnresponsiveStatus();
                }
            });
        }
        if (3 == myEvent.getEventType()) {
            m_IsArrayUnresponsive = false;
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getStorageArrayInfo().getSaData());
                }
            });
        }

        // only refresh events are handled beyond this point
        if (0 != myEvent.getEventType()) {
            return;
        }


        // sleep until any prior notify thread above has finished, but timeout to maxWait
        if (Trace.isTracing(8)) Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");

        // Example: a refresh lasting 2 s makes this loop sleep 4 times before continuing; one that
        // never finishes is abandoned after 61 sleeps.
        while (m_IsNotifyRunning) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (Exception e) {

                Trace.printStackTrace(79, e);
            }

            // check for exit
            waitTimer += SLEEP_TIME;
            if (waitTimer > MAX_NOTIFY_WAIT) {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                break;
            }
        }

        StorageArrayInfo newInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // An identical info object means nothing changed, so no view is touched.
        if (newInfo == m_StorageArrayInfo) {
            // don't bother to notify listeners if the they have the same info
            return;
        }


        // The list is built from the new and the old info before the old one is replaced.
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(newInfo, m_StorageArrayInfo);

        m_StorageArrayInfo = newInfo;
        // Set on the calling thread before the update is queued, so a following notify call waits
        // for this update to finish.
        m_IsNotifyRunning = true;
        m_MappingView.createSortedMappableVolumesMap();

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                try {
                    setCursor(m_WaitCursor);
                    configureStatusPanel(); // call before refreshing the views
                    updateTitle();

                    // update the array status area at the top of the main window
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getStorageArrayInfo().getSaData());
                    m_SupportTasksPanel.update();
                    m_DirtyObjectGraph = true; //let the views know they need to update their data

                    // Only the current view is refreshed; the other two are marked stale and
                    // refresh when their tab is shown.
                    if (m_CurrentView.equals(LOGICAL_VIEW)) {
                        m_LogicalView.notify(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);
                        m_LogicalView.setNotified(true);
                        m_MappingView.setNotified(false); // will be notified when named
                        m_PhysicalView.setNotified(false); // will be notified when named

                    } else if (m_CurrentView.equals(MAPPING_VIEW)) {
                        m_MappingView.notify(m_StorageArrayFacade);
                        m_LogicalView.setNotified(false); // will be notified when named
                        m_PhysicalView.setNotified(false); // will be notified when named
                        m_MappingView.setNotified(true);
                        m_MappingView.postCurrentSelection();
                    } else if (m_CurrentView.equals(PHYSICAL_VIEW)) {
                        m_PhysicalView.notify(m_StorageArrayFacade.getStorageArrayInfo());
                        m_PhysicalView.setNotified(true);
                        m_LogicalView.setNotified(false); // will be notified when named
                        m_MappingView.setNotified(false); // will be notified when named
                    } else {
                        m_PhysicalView.setNotified(false);
                        m_LogicalView.setNotified(false); // will be notified when named
                        m_MappingView.setNotified(false); // will be notified when named
                    }
                    updateButtons();
                } catch (Exception e) {
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, e);
                }
                // Outside the try, so the cursor and the running flag are reset even if the update
                // threw.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }
        });

    }

/*------- ProgressIndicatorProvider Methods ------*/
    /**
     * load a progress indicator window
     */
    public void loadProgressIndicator() {
        if( null != m_ProgressIndicatorJFrame ) {
            if( m_ProgressIndicatorJFrame.isVisible() ) {
                m_ProgressIndicatorJFrame.toFront();
                m_ProgressIndicatorJFrame.setVisible( true );
                m_ProgressIndicatorJFrame.requestFocus();
            }
            else {
                m_ProgressIndicatorJFrame.dispose();
                m_ProgressIndicatorJFrame = null;
            }
        }

        if( null == m_ProgressIndicatorJFrame ) { // dispose was called or this is first time
            m_ProgressIndicatorJFrame = new LongRunningOperationsJFrame( m_StorageArrayFacade );
            AbstractActionMenuHandler.centerComponentOverMain(this, m_ProgressIndicatorJFrame);
            m_ProgressIndicatorJFrame.setVisible( true );
        }
    }

/*------- RecoveryGuruProvider Interface Methods ------*/
    /**
     * load the recovery guru window, bringing an open one to the front;
     * if force is true then close any existing window and bring up a new one
      */
    public void loadRecGuru(boolean force) {
        if (force && m_RecGuruJFrame != null) {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }
        // bring visible window to foreground
        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        }
        // recovery guru ui was hidden, make a new one
        else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame( this, m_StorageArrayFacade, m_MainHelpBroker );
            // center the frame over the main window
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible( true );
        }
        // create recovery guru frame for first time
        else if (null == m_RecGuruJFrame) {
            m_RecGuruJFrame = new RecGuruJFrame( this, m_StorageArrayFacade, m_MainHelpBroker );
            // center the frame over the main window
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible( true );
        }
    }

/*-------- SelectionListener Methods --------*/
    public void actionPerformed(SelectionEvent se) {

        if (((m_CurrentView.equals(LOGICAL_VIEW))||(m_CurrentView.equals(PHYSICAL_VIEW)))&&(se.getViewType() != 101)) {
            return; // ignore selections from other views while the Logical or Physical View is showing
        }
        else if( ( m_CurrentView.equals( MAPPING_VIEW ) ) && ( se.getViewType() != 100 ) )
            return; // ignore selections from other views while the Mapping View is showing

        // Every menu, popup and the create-volume button are updated from the accepted selection.
        m_CurrentSelection = se;

        m_MenuDrive.selectionEventOccured(se);
        m_MenuVolume.selectionEventOccured(se);
        m_VolumePopupMenu.selectionEventOccured(se);
        m_MenuMappings.selectionEventOccured(se);
        m_MappingView.m_MappingsPopupMenu.selectionEventOccured(se);
        m_MenuController.selectionEventOccured(se);
        m_MenuVolumeGroup.selectionEventOccured(se);
        m_MenuView.selectionEventOccured(se);
        m_MenuView.enableDisableMenuItems();  //make sure Find is disabled in the Physical View
        m_MenuStorageArray.selectionEventOccured(se);
        m_MenuAdvanced.selectionEventOccured(se);
        m_RootMenu.selectionEventOccured(se);
        m_ButtonCreateVolume.selectionEventOccured(se);


        // disable/enable toolbar buttons appropriately
        updateButtons();

        // Selection type 1000, which stateChanged sends when leaving the views, closes any visible
        // popup.
        switch (se.getSelectionType()) {
            case 1000:
            {
                // close all open popup menus...
                closeAnyVisiblePopupMenu();
                break;
            }
        }

        // close MappingsStartUpHelp when user selects something
        if (m_MappingView != null)
        {
            m_MappingView.closeMappingStartUpHelp();
        }

     }

    /**
     * The recovery button blinks while the array needs attention, and the alarm button blinks
     * while an alarm sounds, only for arrays with a manageable alarm.
     */
    public void updateButtons() {
        BitSet volumeBits = m_VolumeLogic.getBitSet(m_CurrentSelection);
        // show Recovery Guru button animation based on global failure status
        StorageArrayInfo saInfo =  m_StorageArrayFacade.getStorageArrayInfo();
        if (saInfo.getSaData().getNeedsAttention()) {
            Trace.println(8, "MainFrame - make RecoveryGuru button START blinking");
            m_ButtonRecover.startAnimation();
        }
        else {
            Trace.println(8, "MainFrame - make RecoveryGuru button STOP blinking");
            m_ButtonRecover.stopAnimation();
        }
        // only start/stop alarm button if an alarm exists to monitor
        if (m_HasAlarm) {
            // show alarm button animation based on global alarm status
            if (m_StorageArrayFacade.getStorageArrayInfo().isAlarmSounding()) {
                m_ButtonAlarm.startAnimation();
            }
            else {
                m_ButtonAlarm.stopAnimation();
            }
        }

        // Bits come from m_VolumeLogic for the current selection, which may be null after leaving
        // the view tabs.
        m_ButtonCreateVolume.setEnabled(volumeBits.get(0));
        m_ButtonCopyManager.setEnabled( volumeBits.get( 20 ) );
        return;
    }
/*------- ChangeListener methods ----*/
    public void stateChanged(ChangeEvent e) {

        JTabbedPane source = (JTabbedPane) e.getSource(); //the tab doesn't fire but the pane does
        //don't pay attention if you're not being shown
        if( !isShowing() )
            return;

        if ( source.getSelectedIndex() == m_TabPane.indexOfComponent( m_LogicalView ) ) {
            showLogicalView();
            m_ButtonFind.setEnabled(true);
        }
        else if ( source.getSelectedIndex() == m_TabPane.indexOfComponent( m_MappingView ) ) {
            showMappingView();
            m_ButtonFind.setEnabled(true);
        }
        else if (source.getSelectedIndex() == m_TabPane.indexOfComponent(m_PhysicalView))
        {
            showPhysicalView();
            m_ButtonFind.setEnabled(false);
        }
        else {
            m_ButtonFind.setEnabled(false);
            //null out the SelectionEvent since it would get  us into trouble when we came back
            //to the Config View with an old selection
            m_CurrentSelection = null;
            // Leaving the three views clears the selection and the view marker so a stale
            // selection is not reused on return; the synthetic type 1000 event passes the
            // actionPerformed filter because m_CurrentView is now " ".
            m_CurrentView = " "; // leaving the views for one of the other tabs
            actionPerformed( new SelectionEvent( this, 1000, 1000 ) ); //let the menu know you're no longer in config view
        }
    }


 /*--------- Other Methods --------*/

    private void configureStatusPanel()
    {
        FeatureView aFeatureView = null;

        // display Gold Key label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(15);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_GoldKeyLicenseLabel);
        }
        // display mixed drive type label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(8);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_MixedDriveTypesLicenseLabel);
        }
        // display remote mirroring feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(6);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_RemoteMirroringLicenseLabel);
        }
        // display volume copy feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(5);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_VolumeCopyLicenseLabel);
        }
        // display SANshare All feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(3);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_StorPartLicenseLabel);
        }
        // display Snapshot feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(4);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_SnapshotLicenseLabel);
        }
        // display Performance Assist feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(12);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_TieredPerformanceLabel);
        }
        // display RAID 6 feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(18);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_RaidSixLabel);
        }
        // display Secure Volume feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(21);
        if (aFeatureView != null) {
            configureStatusPanelLabel(aFeatureView, m_SecureVolumeLabel);
        }
        // display Data Assurance feature label if necessary
        aFeatureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(22);
        // The data assurance label is also skipped when NO_T10PI_SUPPORT is on, matching
        // buildPremiumFeatureStatusPanel, which never added it in that case.
        if (aFeatureView != null && !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) {
            configureStatusPanelLabel(aFeatureView, m_DataAssuranceLabel);
        }
    }

    private void configureStatusPanelLabel(FeatureView theFeatureView, JLabel theLabel)
    {
        // A feature with no state or with its key disabled hides the label; otherwise the tooltip
        // carries the description with status and the icon reflects the state.
        if (theFeatureView == null || theFeatureView.getFeatureState() == null || !theFeatureView.isKeyEnabled())
        {
            // if nothing available, no tool tip, make it un-visible
            theLabel.setVisible(false);
        }
        else
        {
            // use the status to create the tool tip text
            theLabel.setToolTipText(theFeatureView.getDescriptionWithStatus());
            theLabel.setIcon(theFeatureView.getStatusIcon(false));
            theLabel.setVisible(true);
        }
    }

    /**
     * Title icon priority is unresponsive first, then needs attention, then optimal; the title
     * fills argument 0 of the MAIN_FRAME_TITLE pattern with the user label, or with
     * UNKNOWN_ARRAY_NAME when the label is empty.
     */
    private void updateTitle() {

        String title = null;
        Object[] titleArgs = new Object[1];
        ImageIcon titleIcon = null;

    // set title bar icon according to top level status
        if (m_StorageArrayFacade != null )
        {
            if (m_IsArrayUnresponsive)
            {
                titleIcon = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_TITLE_UNRESPONSIVE");
            }
            else
            {
                titleIcon = m_StorageArrayFacade.getSaData().getNeedsAttention()
                    ? Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION")
                    : Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL");
            }
            if (titleIcon != null)
            {
                setIconImage(titleIcon.getImage());
            }
        }

        titleArgs[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        if( ((String) titleArgs[0]).length() < 1 ) {
            titleArgs[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
        }
        title = MessageFormat.format( Resource.getString( "MAIN_FRAME_TITLE" ), titleArgs );

        // set the new title
        setTitle( title );
    }

    /**
     * Traces when the frame is finalized, to help track memory leaks.
     */
    @Override
    protected void finalize() throws Throwable
    {
    Trace.println(8, "MainFrame finalize called");
    super.finalize();
    }


    /**
     * Reacts only to closing of this frame: bounds and the selected tab are stored under the
     * array's world wide name, the frame is hidden and marked not to repaint, and then disposed.
     */
    class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {

            Object object = event.getSource();
            Window window = event.getWindow();
            Rectangle bounds = null;
            Integer lastTabInt = null;

            if (object == MainFrame.this) {
                bounds = window.getBounds();
                // The selected index is autoboxed into the Integer that setVisible reads back on
                // the next opening.
                lastTabInt = m_TabPane.getSelectedIndex();

                // Use the array world wide name for saving preferences.
            byte [] worldWideNameCStyle = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
            PreferenceStore.putArrayPreference(worldWideNameCStyle, "zaltevo.v1080api06.sam.main.MainFrame_BOUNDS", bounds);

            PreferenceStore.putArrayPreference(worldWideNameCStyle, "zaltevo.v1080api06.sam.main.MainFrame_LAST_TAB", lastTabInt);

                // blank ourselves so that we don't look
                // like we're just hanging around to all our
                // friends
                MainFrame.this.setVisible(false);
                MainFrame.this.m_NoRepaint = true;

                // we need to getOffscreenBuffer so that images being
                // loaded do not try to repaint after we clear ourselves
                // with setVisible(false) above and close down everything
                // and exit
                RepaintManager manager = RepaintManager.currentManager(MainFrame.this);
                // An offscreen buffer of the frame's size is requested from the repaint manager
                // while the frame closes.
                manager.getOffscreenBuffer(MainFrame.this, bounds.width, bounds.height);

                // The listener removes itself before dispose so a second closing event on this
                // window is not handled again.
                window.removeWindowListener(this);
                MainFrame.this.dispose();

            }
        }
    }

    /**
     * Consumes only clicks; presses and releases still reach the glass pane's other listeners.
     */
    class GlassMouseListener extends MouseAdapter {

        public void mouseClicked(MouseEvent event) {
           event.consume();
        }

    }

    /**
     * Toolbar button whose Swing Timer swaps between two icons every 500 ms, a full cycle each
     * second; its constructor reads the storage-array menu handler, so the menu bar must already
     * exist.
     */
    private class TwoStateAnimatedButton extends ToolBarButton implements ActionListener {
        static final int ANIMATION_CYCLE_TIME = 500; // 1/2 second
        Icon m_InitialIcon = null;
        Icon m_AlternateIcon = null;
        /**
         * The button itself is the timer's listener, so each tick calls actionPerformed on the
         * event thread.
         */
        Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);

        public TwoStateAnimatedButton(String commandName, Icon initialIcon, Icon alternateIcon, String caption) {
            super(MainFrame.this.m_ActionHandlerRedirector, MainFrame.this.m_MenuStorageArray.m_StorageArrayMenuHandler, commandName, initialIcon,
                  caption);
            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }

        /**
         * start 2 icon animation
         */
        public void startAnimation() {
            m_ActionTimer.start();
        }

        /**
         * stop 2 icon animation
         */
        public void stopAnimation() {
            // Stopping always restores the first icon, so a stopped button never stays on the
            // alternate one.
            m_ActionTimer.stop();
            setIcon(m_InitialIcon);
        }

        /**
         * insure that the icon for the button flips between its 2 states with each action
         */
        public void actionPerformed(ActionEvent e) {
            // Compares icon references, toggling between the two icons passed to the constructor.
            if (getIcon() == m_InitialIcon) {
                setIcon(m_AlternateIcon);
            }
            else {
                setIcon(m_InitialIcon);
            }
        }

        /**
         * deregister timer
         */
        public void dispose() {
            // Stops the timer and detaches the button so the timer no longer references it.
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }


    /**
     * The user-assigned label straight from the facade, which may be empty, unlike the title's
     * UNKNOWN_ARRAY_NAME fallback.
     */
    public String getStorageArrayName() {
        return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
}
