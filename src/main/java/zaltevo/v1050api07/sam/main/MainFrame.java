package zaltevo.v1050api07.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.configuration.ConfigurationView;
import zaltevo.v1050api07.sam.configuration.PasswordChange;
import zaltevo.v1050api07.sam.jal.DiscoveredController;
import zaltevo.v1050api07.sam.jal.FeatureView;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayEvent;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayListener;
import zaltevo.v1050api07.sam.jal.TrayInfo;
import zaltevo.v1050api07.sam.jal.VolumeModification;
import zaltevo.v1050api07.sam.mapping.MappingView;
import zaltevo.v1050api07.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1050api07.sam.samworks.InitialSetupTasksPanel;
import zaltevo.v1050api07.sam.samworks.SupportTasksPanel;
import zaltevo.v1050api07.sam.summary.SummaryDialogPanel;
import zaltevo.v1050api07.sam.util.BackgroundTaskAdapter;
import zaltevo.v1050api07.sam.util.FindPanelInterface;
import zaltevo.v1050api07.sam.util.LaunchPopupEvent;
import zaltevo.v1050api07.sam.util.LaunchPopupListener;
import zaltevo.v1050api07.sam.util.RecoveryGuruProvider;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.sam.util.SelectionEvent;
import zaltevo.v1050api07.sam.util.SelectionListener;
import zaltevo.v1050api07.sam.volume.SelectTargetVolume;
import zaltevo.v1050api07.shared.FocusHighlightBorder;
import zaltevo.v1050api07.shared.GlobalFeatureState;
import zaltevo.v1050api07.shared.SamSourceProvider;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanelEvent;
import zaltevo.v1050api07.shared.wizard.DialogPanelListener;
import zaltevo.v1050api07.shared.wizard.MessagePanel;
import zaltevo.v1050api07.symbol.ControllerTime;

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

/**
 * MainFrame is the main view for SAM. It is used for configuring and managing a single storage array.
 */
public
class MainFrame
        extends ThemeFramework
        implements ManagementAppV2, SelectionListener, StorageArrayListener, LaunchPopupListener, ChangeListener,
                   SamSourceProvider, RecoveryGuruProvider
{

    /**
     * Feature codes for StorageArrayInfo.getFeatureView; SANSHARE_ALL_FEATURES is the one read in
     * this class, by updateButtons, to decide whether the Copy Manager button is enabled.
     */
    static final                    int GOLD_KEY_FEATURE                     = 1;
    static final                    int MIXED_DRIVE_TYPES_FEATURE            = 2;
    static final                    int REMOTE_VOLUME_MIRRORING_FEATURE      = 3;
    static final                    int VOLUME_COPY_FEATURE                  = 4;
    static final                    int SANSHARE_ALL_FEATURES                = 5;
    static final                    int SNAPSHOT_FEATURE                     = 6;
    /**
     * Value held in m_CurrentView while the configuration tab is showing; showConfigurationView
     * tests it with ==, so m_CurrentView must be assigned this constant itself and not an equal
     * string built elsewhere.
     */
    static final                    String CONFIGURATION_VIEW                = "Configuration View";


    /**
     * Length of the array built by getPanels, which holds the configuration view in slot 0 and the
     * mapping view in slot 1.
     */
    private static final            int NUM_PANELS                            = 2;

    /**
     * Value held in m_CurrentView while the mappings tab is showing; showMappingView tests it with
     * ==, just as with CONFIGURATION_VIEW.
     */
    private static final            String MAPPING_VIEW                       = "Mapping View";

    /**
     * Pixel gap before the first feature icon, and the height of the vertical strut that keeps the
     * status strip tall even when every label is hidden.
     */
    private static final            int STATUS_ICON_OFFSET                    = 4;
    private static final            int STATUS_ICON_VERTICAL_STRUT_HEIGHT    = 20;

    /**
     * notify polls every 500 ms while an earlier refresh is running and stops waiting once the
     * total passes 30000 ms, which happens after 61 sleeps (61 × 500 = 30500), not after 60.
     */
    private static final            long SLEEP_TIME                           = 500;
    private static final            int MAX_NOTIFY_WAIT                       = 30000; // 30 seconds

    /**
     * Left inset of the toolbar content, applied inside its etched border.
     */
    private static final            int LEFT_OFFSET                           = 18;

    /**
     * Initial size set in the constructor; start replaces it with the saved bounds or with one of
     * its default rectangles.
     */
    private static final            int MAIN_FRAME_WIDTH                      = 1000;
    private static final            int MAIN_FRAME_HEIGHT                     = 700;


    public  StorageArrayFacade      m_StorageArrayFacade;                     // Abstract device which interfaces with this panel.
    public  SummaryDialogPanel      m_SummaryPanel;
    public  MappingView             m_MappingView;
    public  RecGuruJFrame           m_RecGuruJFrame;
    public  InitialSetupTasksPanel  m_InitialSetupTasksPanel;
    public  SupportTasksPanel       m_SupportTasksPanel;

    /**
     * Name of the tree view now shown; the single space means neither tree view, which holds for
     * the summary, setup and support tabs and before any tab is chosen.
     */
    String                          m_CurrentView                             = " ";
    SelectTargetVolume              m_SelectTargetVolume;

    /**
     * True while a view refresh runs, either in showConfigurationView, in showMappingView or in
     * the queued task from notify; notify waits on it before starting another refresh.
     */
    private                 boolean m_IsNotifyRunning                         = false;
    private                 Cursor  m_WaitCursor                              = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private                 JPanel                     m_MiddlePanel;
    private                 ThemeTabbedPane m_TabPane;

    private                 StorageArrayInfo           m_StorageArrayInfo;
    private                 DiscoveredController[]     m_ControllerList;
    /**
     * True until dispose finishes; isRunning reports it.
     */
    private                 boolean                    m_IsRunning               = true;
    private                 DefaultHelpBrokerExtension m_MainHelpBroker;

    private                 ConfigurationView   m_ConfigurationView;
    /**
     * Last selection event accepted by actionPerformed; it feeds VolumeEnableDisableLogic in
     * updateButtons and the view routing in findNext, and is cleared when a non-tree tab is
     * chosen.
     */
    private                 SelectionEvent      m_CurrentSelection;
    /**
     * Built once, on the first initializeButton call, and shared by every toolbar button.
     */
    private                 Border              m_FocusBorder;
    /**
     * Popup most recently shown by performPopup, kept so that an event of type -1 can hide it.
     */
    private                 JPopupMenu          m_CurrentPopupMenu;
    private                 JMenuBar            m_JMenuBar;
    private                 StorageArrayMenu    m_MenuStorageArray;
    private                 MappingsMenu        m_MenuMappings;
    private                 ViewMenu            m_MenuView;
    private                 DriveMenu           m_MenuDrive;
    private                 VolumeGroupMenu     m_MenuVolumeGroup;
    private                 VolumeMenu          m_MenuVolume;
    private                 VolumeMenuPopup     m_VolumePopupMenu;
    private                 ControllerMenu      m_MenuController;
    private                 AdvancedMenu        m_MenuAdvanced;
    private                 HelpMenu            m_MenuHelp;
    private                 VolumeEnableDisableLogic m_VolumeLogic;

    private                 JPanel m_ToolBarContentPanel;
    private                 StorageArrayStatusPanel   m_ArrayStatusPanel;
    private                 JToolBar            m_ToolBar;
    private                 ToolBarButton  m_ButtonCreateVolume;
    private                 ToolBarButton  m_ButtonEventLog;
    private                 ToolBarButton  m_ButtonPerfMon;
    private                 TwoStateAnimatedButton m_ButtonRecover;
    private                 ToolBarButton  m_ButtonFind;
    private                 ToolBarButton  m_ButtonCopyManager;
    private                 TwoStateAnimatedButton m_ButtonAlarm;

    private                 JPanel     m_StatusPanel;
    /**
     * Label objects exist from field initialisation, so buildPremiumFeatureStatusPanel can lay
     * them out before configureStatusPanel gives them icons, tooltips and visibility.
     */
    private                 JLabel                                             m_GoldKeyLicenseLabel                = new JLabel();
    private                 JLabel                                             m_MixedDriveTypesLicenseLabel        = new JLabel();
    private                 JLabel                                             m_RemoteMirroringLicenseLabel        = new JLabel();
    private                 JLabel                                             m_VolumeCopyLicenseLabel             = new JLabel();
    private                 JLabel                                             m_StorPartLicenseLabel               = new JLabel();
    private                 JLabel                                             m_SnapshotLicenseLabel               = new JLabel();
    private                 JLabel                                             m_TieredPerformanceLabel             = new JLabel();
    private                 JLabel                                             m_RaidSixLabel                       = new JLabel();
    private                 JLabel                                             m_SecureVolumeLabel                  = new JLabel();
    /**
     * Attached to the glass pane only while setEnabled(false) is in force; dispose detaches it and
     * drops it.
     */
    private                 GlassMouseListener m_GlassMouseListener                 = new GlassMouseListener();

    /**
     * Set at the very end of dispose; from then on imageUpdate returns false.
     */
    private boolean m_MainFrameDisposed = false;
    /**
     * Set by SymWindow.windowClosing before dispose; from then on createImage returns null.
     */
    private boolean m_NoRepaint = false;
    /**
     * Read once in the constructor; it decides whether the alarm button is enabled and whether
     * updateButtons animates it, and later refreshes do not re-read it.
     */
    private boolean m_HasAlarm = false;

    private                 SAMappingPopupMenu m_RootMenu;
    
    /**
     * Volume differences between the previous and current StorageArrayInfo, computed in notify and
     * passed to the configuration view; a null value goes with a full refresh.
     */
    private VolumeModification[] m_ModifiedVolumes = null;
    /**
     * Set when a refresh arrives while the configuration view is not current; the next
     * showConfigurationView then clears inactive nodes and resets the flag.
     */
    private boolean m_DirtyObjectGraph = false;

    /**
     * One redirector shared by all menus, popups and toolbar buttons, which name their actions
     * through it.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /**
     * Default visibility when no preference is stored for the array; any resource value other than
     * "true", compared without case, means hidden.
     */
    private final boolean TOOLBAR_DEFAULT_STATUS = Resource.getString("AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
    private final boolean STATUSBAR_DEFAULT_STATUS = Resource.getString("AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");

    /**
     * Builds every part of the window while keeping it hidden, in an order the later parts rely
     * on: help broker first, since each view and menu receives it; then the views; then
     * buildMenuBar, which needs the mapping view's client tree; then buildToolBar, which needs the
     * menus' handlers; then the status strip and layout, and the tabs last.
     */
    public
    MainFrame(StorageArrayFacade _storageArrayFacade)
    {
        super("");
        // Registered as this frame's window listener a few lines below; its windowClosing saves
        // preferences and disposes the frame.
        SymWindow aSymWindow = new SymWindow();

        m_StorageArrayFacade = _storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        m_HasAlarm = m_StorageArrayInfo.isAnyAlarmManageable();

        // Needs m_StorageArrayInfo set above, because the title is built from the array's
        // user-assigned label.
        updateTitle();

        m_MainFrameDisposed = false;
        m_NoRepaint = false;

        this.addWindowListener(aSymWindow);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);
        // If the help set is missing or cannot be loaded, the catch shows a message and
        // m_MainHelpBroker stays null; the views and menus below are then built with a null
        // broker, and only some later code checks for it.
        try{
            ClassLoader classLoader = MainFrame.class.getClassLoader();
            URL helpSetURL = HelpSet.findHelpSet(classLoader, "zaltevo/v1050api07/sam/help/helpset");

            //If we didn't find the help set, give up.
            if (helpSetURL == null)
                throw new HelpSetException("Help files corrupt or missing.");

            HelpSet mainHelpSet = new HelpSet(classLoader, helpSetURL);
            // Registers DefaultHelpBrokerExtension as the broker class, loaded through the same
            // class loader, so that createHelpBroker returns that type and the cast below holds.
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", DefaultHelpBrokerExtension.class.getName());
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader);
            m_MainHelpBroker = (DefaultHelpBrokerExtension) mainHelpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            m_MainHelpBroker.initPresentation();
        } catch (HelpSetException e) {
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            MessagePanel mb = new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 3, false);
            mb.showDialog(this, true);
        }

        // The help key is bound to the root pane only when a broker was created.
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.enableHelpKey(this.getRootPane(),"use_help_SAM", null);
        }

        getContentPane().setLayout(new BorderLayout());
        // The frame stays hidden here; start, through setVisible, is what shows it.
        this.setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        m_ToolBarContentPanel = new JPanel();
        m_ToolBarContentPanel.setLayout(new BorderLayout());
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));

        m_TabPane = new ThemeTabbedPane();
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor"));
        // Listening starts before any tab is added, so the first addTab call, which selects that
        // tab, already reaches stateChanged.
        m_TabPane.addChangeListener(this);
        m_SummaryPanel  = new SummaryDialogPanel(m_StorageArrayFacade, this, m_MainHelpBroker, this);
        m_ConfigurationView   = new ConfigurationView(this, m_StorageArrayFacade);
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener  (this);
        m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());
        m_MappingView       = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker);
        // The mapping popup is built here because it needs the client tree that only exists once
        // the mapping view does.
        m_MappingView.setMappingsPopupMenu(new MappingsPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree()));
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener  (this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        
        // Popup used by performPopup for launch events of type 9.
        m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);
        m_InitialSetupTasksPanel = new InitialSetupTasksPanel(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_InitialSetupTasksPanel.setBorder(BorderFactory.createEmptyBorder());
        m_SupportTasksPanel = new SupportTasksPanel(this, m_StorageArrayFacade, m_MainHelpBroker);
        m_SupportTasksPanel.setBorder(BorderFactory.createEmptyBorder());
        
        // Must run after the mapping view exists and before buildToolBar, whose buttons take
        // handlers from these menus.
        buildMenuBar();

        buildToolBar();
        // Band above the tabs, with a 24-pixel left inset, refreshed by notify from the array's
        // latest data.
        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade.getSaData(), this);
        m_ArrayStatusPanel.setBorder(new EmptyBorder(0,24,0,0));
        buildPremiumFeatureStatusPanel();
        // Layout: toolbar on top, then the array status band and the tabs in the middle, with the
        // feature-icon strip along the bottom edge of the frame.
        this.getContentPane().add(m_ToolBarContentPanel, BorderLayout.CENTER);
        this.getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        m_ToolBarContentPanel.add(m_ToolBar, BorderLayout.NORTH);
        m_ToolBarContentPanel.add(m_MiddlePanel, BorderLayout.CENTER);
        m_MiddlePanel.add(m_ArrayStatusPanel,  BorderLayout.NORTH);
        m_MiddlePanel.add(m_TabPane, BorderLayout.CENTER);

        // Tab order fixes the indexes saved as LAST_TAB: 0 summary, 1 configuration, 2 mappings, 3
        // setup, 4 support. Adding the first tab selects index 0, so stateChanged runs once here,
        // disables the Find button and sends a clear selection through actionPerformed, which the
        // menus and toolbar buttons already exist to receive.
        m_TabPane.addTab(Resource.getString("LABEL_SUMMARY"), Resource.getIcon("ICON_SUMMARY_TAB"),m_SummaryPanel, Resource.getString("SUMMARY_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_PHYSICAL"), Resource.getIcon("ICON_CONFIG_VIEW_TAB"),   m_ConfigurationView, Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"), Resource.getIcon("ICON_MAPPING_VIEW_TAB"),         m_MappingView,       Resource.getString("MAPPINGS_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_SETUP"), Resource.getIcon("ICON_SETUP_TAB"),                m_InitialSetupTasksPanel,        Resource.getString("SETUP_TAB_TOOLTIP"));
        m_TabPane.addTab(Resource.getString("LABEL_SUPPORT"), Resource.getIcon("ICON_SUPPORT_TAB"),              m_SupportTasksPanel,        Resource.getString("SUPPORT_TAB_TOOLTIP"));
        // Help menu is appended only now, after the eight menus added in buildMenuBar, so it sits
        // last on the bar.
        m_JMenuBar.add(m_MenuHelp);
        setJMenuBar(m_JMenuBar);

    }

    /**
     * Creates every menu on the shared redirector, facade and help broker, and adds eight of them
     * to a new menu bar; the volume popup stays off the bar and serves performPopup, and the help
     * menu is added by the constructor.
     */
    public
    void buildMenuBar()
    {
        m_JMenuBar = new JMenuBar();
        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree());
        m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_VolumePopupMenu = new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuController = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuDrive = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuAdvanced = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);

        m_JMenuBar.add(m_MenuStorageArray);
        m_JMenuBar.add(m_MenuView);
        m_JMenuBar.add(m_MenuMappings);
        m_JMenuBar.add(m_MenuVolumeGroup);
        m_JMenuBar.add(m_MenuVolume);
        m_JMenuBar.add(m_MenuController);
        m_JMenuBar.add(m_MenuDrive);
        m_JMenuBar.add(m_MenuAdvanced);
    }


    /*Method that initializes the premium feature status panel*/
    public void buildPremiumFeatureStatusPanel(){

        // Puts two pixels on each side of every feature icon.
        Border labelSpacingBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);

        m_StatusPanel = new JPanel();
        // Starting visibility comes from the array's stored preference, or from
        // STATUSBAR_DEFAULT_STATUS when none is stored.
        m_StatusPanel.setVisible(getStatusBarCurrState());

        m_StatusPanel.setLayout(new javax.swing.BoxLayout(m_StatusPanel, javax.swing.BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));

        /*Some spacing before the first label */
        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));

        m_GoldKeyLicenseLabel.setBorder(labelSpacingBorder);

        m_StatusPanel.add(m_GoldKeyLicenseLabel);

        m_MixedDriveTypesLicenseLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_MixedDriveTypesLicenseLabel);

        m_RemoteMirroringLicenseLabel.setBorder(labelSpacingBorder);

        m_StatusPanel.add(m_RemoteMirroringLicenseLabel);

        m_VolumeCopyLicenseLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_VolumeCopyLicenseLabel);

        m_StorPartLicenseLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_StorPartLicenseLabel);

        m_SnapshotLicenseLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_SnapshotLicenseLabel);

        m_TieredPerformanceLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_TieredPerformanceLabel);

        m_RaidSixLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_RaidSixLabel);

        m_SecureVolumeLabel.setBorder(labelSpacingBorder);
        m_StatusPanel.add(m_SecureVolumeLabel);

        // Keeps the strip at least 20 pixels tall even when configureStatusPanel hides every
        // label.
        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        // Icons, tooltips and visibility of the labels come from the array's feature views at this
        // point.
        configureStatusPanel();
    }

    /*Method that initializes the tool bar*/
    public void buildToolBar(){
        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        m_ToolBar.setOpaque(true);

        m_ToolBar.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), new EmptyBorder(0, LEFT_OFFSET, 0, 0)));

        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume", Resource.getIcon("ICON_VOLUME_CREATE"), null);
        initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));

        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer", Resource.getIcon("ICON_VIEW_EVENT_LOG"), null);
        initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));

        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor", Resource.getIcon("ICON_PERFORMANCE_MONITOR"), null);
        initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));

        m_ButtonRecover = new TwoStateAnimatedButton("startRecoveryGuru", Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL"), Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

        m_ButtonAlarm = new TwoStateAnimatedButton("manageAlarm", Resource.getIcon("ICON_ALARM"), Resource.getIcon("ICON_ALARM_SOUNDING"), null);
        initializeButton(m_ButtonAlarm, Resource.getString("BUTTON_ALARM_TOOLTIP"));
        // Alarm button stays disabled when the array reported no manageable alarm at construction.
        m_ButtonAlarm.setEnabled(m_HasAlarm);

        m_ButtonFind = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog", Resource.getIcon("ICON_FIND"), null);

        initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));

        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame", Resource.getIcon("ICON_COPY_MANAGER"), null);
        initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));

        m_ToolBar.add(m_ButtonCreateVolume);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonEventLog);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonPerfMon);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonRecover);
        m_ToolBar.add(m_ButtonAlarm);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonFind);
        m_ToolBar.addSeparator();
        m_ToolBar.add(m_ButtonCopyManager);
        // Glue takes up the remaining width so the buttons stay packed at the left.
        m_ToolBar.add(Box.createHorizontalGlue());                  // expand to fill remainder of toolbar

        // Applies the stored or default visibility and writes it straight back to the preference
        // store; this needs m_JMenuBar, so buildMenuBar must have run first.
        viewUnviewToolBar(this.getToolBarCurrState());
    }

    /**
     * Getter for configuration view
     *
     * @returns ConfigurationView
     */
    public
    ConfigurationView getConfigurationView()
    {
        return m_ConfigurationView;
    }

    /**
     * Returns whether this GUI is active
     *
     * @returns isRunning is true if the GUI is active,false otherwise.
     */
    public
    boolean isRunning()
    {
        return m_IsRunning;
    }

    /**
     * Sets internal list representing the controller list
     *
     * @param _controllerList array of controllers
     */
    public
    void setDiscoveredControllers(DiscoveredController[] _controllerList)
    {
        // Copies the array element by element into a new array; a null argument leaves any earlier
        // list in place.
        if (null != _controllerList) {
            m_ControllerList = new DiscoveredController[_controllerList.length];
            for (int i = 0; i < _controllerList.length; i++) {
                m_ControllerList[i] = _controllerList[i];
            }
        }
    }

    /**
     * Starts the View. Parameters are the last known location for this frame
     */
    public
    void start(int _lastX, int _lastY)
    {
        if (!isVisible()) {
            setLocation(_lastX, _lastY);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setVisible(true);
                }
            });
        }
    }


    /**
     * Starts the View with given parameters.
     *
     * @param _config Hashtable of configuration parameters.
     */
    public
    void start(Hashtable _config)
    {
        Rectangle r_norm = null;
        // Default bounds when nothing is stored: 620 × 400, or 760 × 400 when any tray has more
        // than ten drive slots; for example trays of 12 and 16 slots give maxSlots 16, so the wide
        // size is used.
        Rectangle r_large = new Rectangle(50, 50, 620, 400);
        Rectangle r_wide = new Rectangle(50, 50, 760, 400);
        StorageArrayInfo sai = null;
        TrayInfo[] tis = null;
        int drvCount = 0;
        int maxSlots = 0;

        byte[] arrayWWN = m_StorageArrayInfo.getSaData().getSaId().getWorldWideName();

        // remove array specific cache
        PreferenceStore.removeArraySpecificCache(arrayWWN);

        // Make sure the help system has up to date information
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setArrayWWN(arrayWWN);
            m_MainHelpBroker.restorePreferences();
        }

        if (!isVisible()) {
            try
            {
                // A failed reload is only traced; the refresh below then works with whatever
                // object graph the facade has.
                m_StorageArrayFacade.reloadObjectGraph();
            }
            catch (ManagementOperationFailedException maofe) {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, maofe);
            }
            
            // Event type 0 is the only type notify handles; notify returns without refreshing if
            // the facade still returns the same StorageArrayInfo object that this frame holds.
            notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));// Get the volume and tray data

            // Try getting saved window position, if not set, default
            r_norm = (Rectangle) PreferenceStore.getArrayPreference(arrayWWN, "zaltevo.v1050api07.sam.main.MainFrame_BOUNDS");

            if (r_norm != null) {
                setBounds(r_norm);
            } else {

                // set default bounds
                setBounds(r_large);

                // If there are many drives on each tray, widen SAM window
                if (m_StorageArrayFacade != null) {
                    sai = m_StorageArrayFacade.getStorageArrayInfo();
                }

                if (sai != null) {
                    tis = sai.getTrayInfos();

                    if (tis != null) {
                        for (int i = 0; i < tis.length; i++) {
                            drvCount = tis[i].getNumDriveSlots();

                            if (drvCount > maxSlots) {
                                maxSlots = drvCount;
                            }
                        }

                        if (maxSlots > 10) {
                            setBounds(r_wide);
                        }
                    }
                }
            }

            // Show the main window, invoke later so all sizes and bounds set first
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setVisible(true);
                }
            });
        }

        // Do always, even if MainWindow minimized...
        checkClock();
    }

    /**
     * Fetches the controller time; any failure is traced and the check is skipped. When
     * SamUtilities reports the clocks out of step, it clicks the Set Controller Clocks menu item
     * on the event dispatch thread, which runs that item's action just as a user's click would.
     */
    private
    void checkClock()
    {
        // Check if the clock needs to be sync'd
        ControllerTime controllerTime = null;
        try {
            controllerTime = m_StorageArrayFacade.getControllerTime();
        } catch (Exception e) {
            // Let the user proceed without the clock check.
            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, e);
            return;
        }
        boolean synched = SamUtilities.areClocksSynchronized(m_StorageArrayInfo, controllerTime);

        if (synched == false) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    // click the set controller clocks menu item
                    m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
                }
            });
        }
    }

    /**
     * Closes the View by sending a window closing event to this frame if it is visible.
     */
    public
    void stop()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (isVisible()) {
                    dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }

    /**
     * Action method for ToggleToolBar menu.
     *
     * @param viewToolBarSelected whether the tool bar is shown
     */
    public
    void viewUnviewToolBar(boolean viewToolBarSelected)
    {
        m_ToolBar.setVisible(viewToolBarSelected);

        // Turn off the 3D/etched border on the menubar if there is no toolbar 
        m_JMenuBar.setBorderPainted(!viewToolBarSelected);

        PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Toolbar_Key", new Boolean(viewToolBarSelected));
    }

    /**
     * Action method for ToggleStatusBar menu.
     *
     * @param viewStatusBarSelected whether the status bar is shown
     */
    public
    void viewUnviewStatusBar(boolean viewStatusBarSelected)
    {
        // Stores the choice per array so that buildPremiumFeatureStatusPanel restores it the next
        // time the window is built.
        m_StatusPanel.setVisible(viewStatusBarSelected);

        PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Statusbar_Key", new Boolean(viewStatusBarSelected));
    }

    /**
     * Obtains the most recent state of the toolbar based on last access
     * from PreferenceStore, returns the default state if no value is found
     *
     * @return visibility state of the tool bar
     */
    public boolean getToolBarCurrState(){
        // A stored Boolean is unboxed and returned; no stored value falls back to the resource
        // default.
        Boolean isVisible = (Boolean) PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.amw.View_Toolbar_Key");

        if (isVisible != null)
            return isVisible;

        return TOOLBAR_DEFAULT_STATUS;
    }

    /**
     * Obtains the most recent state of the status bar based on last access
     * from PreferenceStore, returns the default state if no value is found
     *
     * @return visibility state of the status bar
     */
    public boolean getStatusBarCurrState(){
        Boolean isVisible = (Boolean) PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.amw.View_Statusbar_Key");

        if (isVisible != null)
            return isVisible;

        return STATUSBAR_DEFAULT_STATUS;
    }

    /**
     * Sets the visible state of this frame.
     */
    public
    void setVisible(boolean visible)
    {
        if (visible)
        {
            updateTitle();
            this.validate();

            // Give config view & mapping view the opportunity to calculate the minimum
            // width for the tree portion of the split pane.
            m_ConfigurationView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible(visible);

            // Check the preference key for the last selected tab, and open the same one
            Integer lastTabInteger = (Integer) PreferenceStore.getArrayPreference(
                                        m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                        "zaltevo.v1050api07.sam.main.MainFrame_LAST_TAB");

            // Handle GUI default if error... + preference for last tab
            if (lastTabInteger != null &&
                lastTabInteger.intValue() < m_TabPane.getTabCount() &&
                lastTabInteger.intValue() >= 0)
            {
                // Show last frame used
                // Must do specialized notify show for first view
                if (m_TabPane.indexOfComponent(m_ConfigurationView) == lastTabInteger.intValue())
                {
                    showConfigurationView(); 
                }
                else if (m_TabPane.indexOfComponent(m_MappingView) == lastTabInteger.intValue())
                {
                    showMappingView(); 
                }
                else
                {
                    m_TabPane.setSelectedIndex(lastTabInteger);
                }
            }
            else
            {
                // No stored tab, or one out of range, opens the setup tab.
                m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_InitialSetupTasksPanel));
            }

            // Password strength is checked only when this global feature state is set.
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
                Trace.println(8, "Feature State set so checking the password strength");
                checkPasswordStrength();
            }


        }
        else
        {
            super.setVisible(visible);
        }

        /*Once the frame is opened, don't want the data to change Asynchronously, so prohibit the fns from doing so*/
        if (m_StorageArrayFacade != null)
            m_StorageArrayFacade.setEnabledLazyUpdate(!visible);
    }

    /**
     * Runs checkArrayPassword through a BackgroundTaskAdapter; its success callback either traces
     * a strong password or shows a weak or not-set warning whose Yes answer opens the password
     * change dialog. Exceptions thrown while creating or starting the task are only traced.
     */
    private void checkPasswordStrength(){
        try
        {
            BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(this)
            {
                // 2 = strong, 1 = weak, anything else = not set
                int passwordStrengthStatus = 2;

                public
                void performOp() throws ManagementOperationFailedException
                {
                    passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
                }

                public
                void success()
                {
                    if (passwordStrengthStatus != 2)
                    {
                        Trace.println(8, "Password Not Strong or Not Set");
                        String warningTitle = null,
                                warningMessage = null;
                        if (passwordStrengthStatus == 1)
                        {
                            warningTitle = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                            warningMessage = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
                        }
                        else
                        {
                            warningTitle = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE");
                            warningMessage = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT");
                        }

                        MessagePanel warningPanel_PasswordStrength = new MessagePanel(warningTitle,
                                warningMessage, 2, 5, false);
                        // Only a Yes response opens the password change dialog; any other response
                        // is traced and the window carries on as usual.
                        warningPanel_PasswordStrength.addDialogPanelListener(new DialogPanelListener()
                        {
                            public
                            void panelClosed(DialogPanelEvent _event)
                            {
                                MessagePanel source = (MessagePanel) _event.getSource();
                                if (source.getResponse().equals(DialogPanel.YES_LABEL))
                                {
                                    invokePasswordChangeDialog();
                                }
                                else
                                {
                                    Trace.println(8, "Password Weak Or Not Set but NO clicked on Warning panel - Normal AMW launch path");
                                }
                            }
                        });
                        warningPanel_PasswordStrength.setVisible(true);
                        warningPanel_PasswordStrength.showDialog(MainFrame.this, false);
                    }
                    else
                    {
                        Trace.println(8, "Password Strong - Normal AMW launch path");
                    }
                }

                public
                void passwordCancel()
                {
                }
            };
            backgroundTaskAdapter.start();
        }
        catch (Exception ex2)
        {
            Trace.println(79, "inside checkPasswordStrength, checkArrayPassword");
            Trace.printStackTrace(8, ex2);
        }
    }

    /**
     * Opens the password change dialog; both completing it and cancelling it just close the dialog
     * window.
     */
    private void invokePasswordChangeDialog(){
        PasswordChange passwordChange = new PasswordChange(this, m_StorageArrayFacade, m_MainHelpBroker)
        {
            public
            void done()
            {
                Trace.println(8, "Done with password Change Dialog - Normal AMW launch path");
                closeWindow();
            }

            public
            void cancelButtonPressed()
            {
                Trace.println(8, "Cancel clicked on the Change Password Dialog");
                closeWindow();
            }
        };
        passwordChange.setVisible(true);
    }

    /**
     * This function disables / unsensitizes the top level frame when there
     * is a modal dialog showing. Disabling a frame does not stop the frame from
     * accepting keyboard events and from passing the input focus to others
     * components on the platform.
     */
    public
    void setEnabled(boolean b)
    {
        JComponent glassPane = (JComponent) this.getRootPane().getGlassPane();
        if (b)
        {
            glassPane.removeMouseListener(m_GlassMouseListener);
            glassPane.setVisible(false);
        }
        else
        {
            glassPane.addMouseListener(m_GlassMouseListener);
            glassPane.setVisible(true);
        }

        super.setEnabled(b);
    }

    /**
     * Tears the window down in order: detaches the glass listener, strips the component tree,
     * detaches from the facade, saves the volume-group tree state, disposes help, menus and views,
     * stops the animated buttons, hides the recovery window and disposes the frame. It nulls
     * fields as it goes, so it expects to run only once; SymWindow removes itself before calling
     * it.
     */
    public
    void dispose()
    {
        Container contentPane = this.getContentPane();
        JComponent glassPane = (JComponent) this.getRootPane().getGlassPane();
        glassPane.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;

        // Removing children recursively breaks the component tree apart before the fields holding
        // its parts are cleared.
        if (contentPane != null)
            removeGUIComponents(contentPane);

        if (m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;
        }

        /*Save the expanded/collapsed state of the volume group trees*/
        m_ConfigurationView.saveExpandedVolumeGroups();

        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;

        // Dispose help before getting rid of local instances in submenus
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }

        //Dispose the Menu Items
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
        m_VolumeLogic = null;
        m_ActionHandlerRedirector = null;

        //Dispose the views
        m_ConfigurationView.dispose();
        m_ConfigurationView = null;
        m_MappingView.dispose();
        m_MappingView = null;
        m_InitialSetupTasksPanel = null;
        m_SupportTasksPanel = null;


        // ToolBar
        m_ToolBar = null;
        m_ButtonCreateVolume = null;
        // Stops each button's Swing Timer, which would otherwise keep firing icon changes after
        // the frame is gone.
        m_ButtonRecover.dispose();
        m_ButtonAlarm.dispose();
        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonCopyManager = null;

        m_CurrentSelection = null;

        m_WaitCursor = null;
        m_JMenuBar = null;

        // The recovery window is hidden and its reference dropped.
        if (null != m_RecGuruJFrame) {
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame = null;
        }

        super.dispose();

        // Both flags are set only after super.dispose, so imageUpdate keeps working during the
        // disposal itself.
        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }

    /**
     * After disposal returns false, which under the ImageObserver contract tells the image
     * producer this frame needs no further updates for the image.
     */
    public
    boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
    {

        if (m_MainFrameDisposed) {
            return false;
        }

        return super.imageUpdate(img, flags, x, y, w, h);
    }
    
    // no image is created once repainting has been turned off
    public Image createImage( int width, int height)
    {
        if (m_NoRepaint)
            return null;
        else
            return super.createImage(width, height);
    }

    /**
     * Repeats the last search in the view where the current selection came from: the mapping view
     * when the selection has view type 100 and a find criterion is set, otherwise the
     * configuration view when there is no selection or it has type 101 and the configuration view
     * has a criterion. With a mapping selection but no mapping criterion, nothing runs.
     */
    public
    void findNext()
    {
        // view type 100 is the mapping view, 101 the configuration view
        if ((m_CurrentSelection != null) && (m_CurrentSelection.getViewType() == 100))
        {
            if (m_MappingView.getFindCriteria() != null)
                m_MappingView.find(this);
        }
        else
        if (((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() == 101))&&
            (m_ConfigurationView.getFindCriteria() != null))
        {
            m_ConfigurationView.find(this);
        }
    }

    /**
     * Picks a popup by launch type: 0 storage array, 2 drive, 3 controller, 4 volume group, 9 the
     * root mappings popup, and the volume popup for 1, 5 to 8, 12 to 14 and 17. Types 10 and 11
     * get the volume popup only while DATA_RETENTION is off, otherwise nothing is shown; -1 hides
     * the popup shown last; any other type is traced.
     */
    public
    void performPopup(LaunchPopupEvent evt)
    {
        JPopupMenu popupMenu = null;
        Component invoker = null;


        switch (evt.m_Type)
        {
            case 0:
                popupMenu = m_MenuStorageArray.getMyPopupMenu();
                break;

            case 1:
                popupMenu = m_VolumePopupMenu.getPopupMenu();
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

            case 10:
            case 11:
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                    popupMenu = m_VolumePopupMenu.getPopupMenu();
                }
                break;

            case 9:
                popupMenu = m_RootMenu.getPopupMenu();
                break;

            case -1:
                if (m_CurrentPopupMenu != null)
                {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;

            default:
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;

        }

        if (popupMenu != null)
        {
            /*Show the popup menu, keeping its previous invoker*/
            invoker = popupMenu.getInvoker();

            popupMenu.show(evt.m_Source, evt.m_X, evt.m_Y);
            popupMenu.setInvoker(invoker);
            // Recorded only when a popup was actually shown, so an event that shows nothing keeps
            // the earlier reference.
            m_CurrentPopupMenu = popupMenu;
        }
    }


    // Initializes the button
    private void initializeButton(AbstractButton aButton, String toolTip)
    {
        if (m_FocusBorder == null) {
            m_FocusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);

        }

        aButton.setToolTipText(toolTip);
        aButton.setBorderPainted(true);
        aButton.setBorder(BorderFactory.createCompoundBorder(m_FocusBorder,
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
                        BorderFactory.createBevelBorder(BevelBorder.RAISED))));
        aButton.setOpaque(false);
    }

    /**
     * Hides at most one popup: the first one found visible, in the order of the checks below.
     * actionPerformed calls this on a clear-selection event.
     */
    private void closeAnyVisiblePopupMenu() {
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
     * Gives the find dialog the two searchable views, configuration first and mapping second.
     */
    FindPanelInterface[] getPanels()
    {
       FindPanelInterface[] x = new FindPanelInterface[NUM_PANELS];
       x[0] = m_ConfigurationView;
       x[1] = m_MappingView;
       return x;
    }

    /**
     * Switches to the configuration tab. The data is refreshed only when the frame is visible and
     * the view has not been notified since the last change; when the object graph is dirty, the
     * view is told to drop nodes that are no longer present and gets a null modified-volume list.
     */
    public void showConfigurationView()
    {
        // Reference comparison with the constant; the set at 1130 and the nested stateChanged call
        // from setSelectedIndex below end here at once, which keeps the refresh from running
        // twice.
        if (m_CurrentView == CONFIGURATION_VIEW)
        {
            return;
        }
        Cursor currentCursor = this.getCursor(); // preserve the cursor before setting it to wait cursor
        this.setCursor(m_WaitCursor); // show the wait cursor while updating the display

        m_CurrentView = CONFIGURATION_VIEW;

        if (isVisible() && !m_ConfigurationView.getNotified())
        {
            // Marks a refresh in progress so that a concurrent notify waits instead of updating
            // the views at the same time.
            m_IsNotifyRunning = true;

            /*If the object graph is dirty, set the configuration view mode to make it
             clean out any nodes it is holding onto that have been deleted in the controller*/
            if (m_DirtyObjectGraph)
            {
                // Set boolean so that periodic update will remove nodes that
                // are not in the new collection.
                m_ConfigurationView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }

            Trace.println(8, "MainFrame - refresh configuration view data");
            m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
            m_ConfigurationView.setNotified(true);

            m_IsNotifyRunning = false;
        }

        // Selecting the tab fires stateChanged, which calls this method again; that call returns
        // at the first check because m_CurrentView was already set above.
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_ConfigurationView));

        /*Select the current node in the configuration tree every time the view is shown*/
        m_ConfigurationView.postCurrentSelection();

        // Re-evaluates the toolbar buttons against the selection the configuration view has just
        // posted.
        updateButtons();

        if (null != m_MappingView)
        {
            // Leaving the mapping view closes its startup help if that help is open.
            m_MappingView.closeMappingStartUpHelp();
        }

        // Restores the cursor saved on entry, not the default one.
        this.setCursor(currentCursor); // restore the cursor to the pre-existing cursor state
    }

    /**
     * Switches to the mappings tab, refreshing the mapping view only when the frame is visible and
     * the view is not yet notified. The dirty-graph flag plays no part here; it only matters to
     * the configuration view.
     */
    public void showMappingView()
    {
        if (m_CurrentView == MAPPING_VIEW)
        {
            return;
        }
        Cursor currentCursor = this.getCursor(); // preserve the cursor before setting it to wait cursor
        this.setCursor(m_WaitCursor); // show the wait cursor while updating the display

        m_CurrentView = MAPPING_VIEW;
        if (isVisible() && !m_MappingView.getNotified())
        {
            m_IsNotifyRunning = true;

            m_MappingView.notify(m_StorageArrayInfo);
            m_MappingView.setNotified(true);

            m_IsNotifyRunning = false;
        }

        // As in showConfigurationView, the stateChanged call this fires returns early because
        // m_CurrentView is already MAPPING_VIEW.
        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));

        m_MappingView.postCurrentSelection();

        this.setCursor(currentCursor); // restore the cursor to the pre-existing cursor state

        // Doing mapping topology check after everything else is visible.
        m_MappingView.validateTopologyExists(this);
    }

    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }


    /* Recursively removes all child components from the given container.
    */
    private void removeGUIComponents(Container aContainer)
    {
        Component[] children = aContainer.getComponents();

        for (int i = 0; i < children.length; i++)
        {
            Component aChild = children[i];

            if (aChild == null)
                continue;

            aContainer.remove(aChild);

            // check for children
            if (aChild instanceof Container)
                removeGUIComponents((Container) aChild);
        }
    }

    /**
     * Handles only refresh events, type 0, on the caller's thread. It waits for any running
     * refresh for up to about 30.5 seconds, returns if the facade's StorageArrayInfo is the same
     * object as the current one, otherwise computes the modified volumes, swaps in the new info
     * and queues the Swing work on the event dispatch thread.
     */
    public
    void notify(StorageArrayEvent evt)
    {
        int eventType = evt.getEventType();

        // only refresh events (type 0) are handled
        if (0 != eventType) return;

        long time = 0;

        if (Trace.isTracing(8))
            Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");

        // Wait for previous thread to finish before starting a new one.
        while (m_IsNotifyRunning)
        {
            try
            {
                // An interrupted or failed sleep is only traced; the loop still counts the
                // interval and goes on waiting.
                Thread.sleep(SLEEP_TIME);
            }
            catch (Exception e)
            {
                Trace.printStackTrace(79, e);
            }

            time += SLEEP_TIME;

            if (time > MAX_NOTIFY_WAIT)
            {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                // If the previous thread has hung instead of finishing, then
                // just let the next thread run to do the refresh.
                break;
            }
        }

        final StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Compares references: the same object means nothing has changed, while a new object
        // holding equal data still triggers a full refresh.
        if (saInfo == m_StorageArrayInfo) return;

        // The difference must be computed before m_StorageArrayInfo is replaced on the next line,
        // since it compares the new info against the old.
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(saInfo, m_StorageArrayInfo);
        m_StorageArrayInfo = saInfo;
        // Set before the task is queued, so a notify arriving in the meantime waits until the
        // queued task has finished.
        m_IsNotifyRunning = true;
        m_MappingView.createSortedMappableVolumesMap(); // Update a list of possible mappings.

        // Must call Swing dependent code on Swing event dispatch thread.
        // Use invokeLater() to prevent blocking.
        SwingUtilities.invokeLater(new Runnable()
        {
            public
            void run()
            {


                try
                {
                    MainFrame.this.setCursor(m_WaitCursor); // show the wait cursor while updating the display

                    configureStatusPanel();

                    MainFrame.this.updateTitle();

                    m_ArrayStatusPanel.update(m_StorageArrayInfo.getSaData());

                    m_SupportTasksPanel.update();

                    // With the configuration view current, it is refreshed and the mapping view
                    // marked stale. With the mapping view current, the mapping view is refreshed
                    // and the configuration view marked stale and dirty. With neither current,
                    // both are marked stale and the graph dirty, so the next show of either one
                    // reloads its data.
                    if (m_CurrentView.equals(CONFIGURATION_VIEW))
                    {
                        m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                        m_ConfigurationView.setNotified(true);
                        m_MappingView.setNotified(false);
                    }
                    else if (m_CurrentView.equals(MAPPING_VIEW))
                    {
                        /*Set the dirty flag to true, basically marking the object graph dirty*/
                        m_DirtyObjectGraph = true;
                        m_MappingView.notify(m_StorageArrayInfo);
                        m_ConfigurationView.setNotified(false);
                        m_MappingView.setNotified(true);

                        m_MappingView.postCurrentSelection();
                    }
                    else
                    {
                        /*Set the dirty flag to true, basically marking the object graph dirty*/
                        m_DirtyObjectGraph = true;
                        m_ConfigurationView.setNotified(false);
                        m_MappingView.setNotified(false);
                    }

                    updateButtons();
                }
                catch (Exception e)
                {
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, e);
                }

                // Always sets the default cursor, whatever cursor was showing before, and then
                // clears the running flag even when the update above threw, since that exception
                // is caught.
                MainFrame.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); // restore the default cursor
                m_IsNotifyRunning = false;
            }
        });
    }

    /**
     * Load Recovery Guru
     */
    public
    void loadRecGuru(boolean forceNew) {
        if (forceNew && m_RecGuruJFrame != null)
        {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }
        
        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        } else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        } else if (null == m_RecGuruJFrame) {
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }

    /**
     * Ignores selections from the tree view that is not current; when m_CurrentView is the single
     * space, neither test matches, so events are accepted, which is how the clear event sent by
     * stateChanged gets through. An accepted event becomes m_CurrentSelection and is passed to
     * every menu, the popups and the Create Volume button.
     */
    public
    void actionPerformed(SelectionEvent evt)
    {
        /*Ignore selection events that do not come from the currently shown view
         (view type 101 is the configuration view, 100 the mapping view)*/
        if (((m_CurrentView.equals(CONFIGURATION_VIEW)) && (evt.getViewType() != 101)) ||
            ((m_CurrentView.equals(MAPPING_VIEW)) && (evt.getViewType() != 100)))
        {
            return;
        }

        /*Forward the selection to all menus and buttons*/
        m_CurrentSelection = evt;
        m_MenuDrive.selectionEventOccured(evt);
        m_MenuVolume.selectionEventOccured(evt);
        m_VolumePopupMenu.selectionEventOccured(evt);
        m_MenuMappings.selectionEventOccured(evt);
        
        m_MappingView.m_MappingsPopupMenu.selectionEventOccured(evt);

        m_MenuController.selectionEventOccured(evt);

        m_MenuVolumeGroup.selectionEventOccured(evt);
        m_MenuView.selectionEventOccured(evt);

        // View menu re-evaluates its own items once it has the new selection.
        m_MenuView.enableDisableMenuItems();

        m_MenuStorageArray.selectionEventOccured(evt);

        m_MenuAdvanced.selectionEventOccured(evt);

        m_RootMenu.selectionEventOccured(evt);

        m_ButtonCreateVolume.selectionEventOccured(evt);

        updateButtons();
        // Selection type 1000 is the clear event, which also hides whichever popup is open.
        switch (evt.getSelectionType())
        {
            case 1000: // clear selection
                closeAnyVisiblePopupMenu();
                break;
        }
    }

    /**
     * Create Volume follows bit 0 of the BitSet from VolumeEnableDisableLogic. The recovery button
     * blinks while the array needs attention, and the alarm button blinks only when the array had
     * a manageable alarm at startup and an alarm is sounding. Copy Manager is enabled when the
     * all-features view exists and is either enabled or the array already has volume copies, so a
     * disabled feature with two existing copies still enables it; a missing feature view always
     * disables it.
     */
    public 
    void updateButtons()
    {
        BitSet enabled = m_VolumeLogic.getBitSet(m_CurrentSelection);

        // Recovery Guru button...update flashing state
        if (m_StorageArrayInfo.getSaData().getNeedsAttention()) {
            Trace.println(8, "MainFrame - make RecoveryGuru button START blinking");
            m_ButtonRecover.startAnimation();
        }
        else {
            Trace.println(8, "MainFrame - make RecoveryGuru button STOP blinking");
            m_ButtonRecover.stopAnimation();
        }

        if (m_HasAlarm)
        {
            if (m_StorageArrayInfo.isAlarmSounding())
                m_ButtonAlarm.startAnimation();
            else
                m_ButtonAlarm.stopAnimation();
        }

        m_ButtonCreateVolume.setEnabled(enabled.get(0));

        /*Enable the Copy Manager button in the tool bar*/
        if ((m_StorageArrayInfo.getFeatureView(SANSHARE_ALL_FEATURES) != null) &&
            (m_StorageArrayInfo.getFeatureView(SANSHARE_ALL_FEATURES).isEnabled() ||
             (m_StorageArrayInfo.getVolumeCopyInfos().length > 0) ))
        {
            m_ButtonCopyManager.setEnabled(true);
        }
        else
        {
            m_ButtonCopyManager.setEnabled(false);
        }

    }

    /**
     * The two tree tabs go through their show methods and enable Find. Any other tab disables
     * Find, clears the selection and current view, and sends a clear selection event so the menus
     * reset and any open popup closes.
     */
    public
    void stateChanged(ChangeEvent evt)
    {
        JTabbedPane pan = (JTabbedPane) evt.getSource();

        if (pan.getSelectedIndex() == m_TabPane.indexOfComponent(m_ConfigurationView))
        {
            showConfigurationView();
            m_ButtonFind.setEnabled(true);
        }
        else if (pan.getSelectedIndex() == m_TabPane.indexOfComponent(m_MappingView))
        {
            showMappingView();
            m_ButtonFind.setEnabled(true);
        }
        else
        {
            m_ButtonFind.setEnabled(false);

            // notify by firing off clear event 
            m_CurrentSelection = null;
            m_CurrentView = " ";
            actionPerformed(new SelectionEvent(this, 1000, 1000));
        }
    }

    /*Method that configures the status panel per the status bar premium features*/
    private void configureStatusPanel()
    {
        FeatureView fv = null;
        if ((fv = m_StorageArrayInfo.getFeatureView(15)) != null)
        {
            configureStatusPanelLabel(fv, m_GoldKeyLicenseLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(8)) != null)
        {
            configureStatusPanelLabel(fv, m_MixedDriveTypesLicenseLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(6)) != null)
        {
            configureStatusPanelLabel(fv, m_RemoteMirroringLicenseLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(4)) != null)
        {
            configureStatusPanelLabel(fv, m_SnapshotLicenseLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(5)) != null)
        {
            configureStatusPanelLabel(fv, m_VolumeCopyLicenseLabel);

        }
        if ((fv = m_StorageArrayInfo.getFeatureView(3)) != null)
        {
            configureStatusPanelLabel(fv, m_StorPartLicenseLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(12)) != null)
        {
            configureStatusPanelLabel(fv, m_TieredPerformanceLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(18)) != null)
        {
            configureStatusPanelLabel(fv, m_RaidSixLabel);
        }
        if ((fv = m_StorageArrayInfo.getFeatureView(21)) != null)
        {
            configureStatusPanelLabel(fv, m_SecureVolumeLabel);
        }
    }


    /**
     * A label is shown only when its feature view has a non-null state and an enabled key; it then
     * gets the view's status description as tooltip and the icon from getStatusIcon(false). In
     * every other case it is hidden.
     */
    private void configureStatusPanelLabel(FeatureView view, JLabel label)
    {
        if (view != null && view.getFeatureState() != null && view.isKeyEnabled())
        {
            label.setToolTipText(view.getDescriptionWithStatus());
            label.setIcon(view.getStatusIcon(false));
            label.setVisible(true);
        }
        else
        {
            label.setVisible(false);
        }
    }

    /**
     * Sets the frame icon from the array's needs-attention flag and fills the array label into the
     * MAIN_FRAME_TITLE message pattern; an empty label is replaced by the UNKNOWN_ARRAY_NAME
     * string. The icon step is skipped once the facade reference is null, but the title step still
     * reads m_StorageArrayInfo.
     */
    private
    void updateTitle()
    {

        Object[] args = new Object[1];

        if (m_StorageArrayFacade != null){
            ImageIcon icon = (m_StorageArrayFacade.getSaData().getNeedsAttention() ? Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION") : Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL"));
            if (icon != null)
                this.setIconImage(((ImageIcon)icon).getImage());
            
        }

        args[0] = m_StorageArrayInfo.getUserAssignedLabel();

        if(((String) args[0]).length() < 1){
             args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), args));
        
    }

    /**
     * Only traces that the frame is being finalized, then defers to the superclass.
     */
    protected void finalize() throws Throwable {
        Trace.println(8, "MainFrame finalize called");

        super.finalize();
    }

    /**
     * Returns the raw user-assigned label, which may be empty; updateTitle is the one that
     * substitutes a placeholder.
     */
    public String getStorageArrayName(){
        return m_StorageArrayInfo.getUserAssignedLabel();
    }

    /**
     * This class implements an animated toolbar button. The animation alternates between two icon images, switching icons back
     * and forth until it is stopped.
     */
    private class TwoStateAnimatedButton
            extends ToolBarButton
            implements ActionListener
    {
        /**
         * One icon swap every 500 ms, so a full blink, initial to alternate and back, takes one
         * second.
         */
        static final int ANIMATION_CYCLE_TIME = 500; // milliseconds between icon switches

        Icon m_InitialIcon = null;
        Icon m_AlternateIcon = null;
        Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);

        public TwoStateAnimatedButton(String inActionName, Icon initialIcon, Icon alternateIcon, String tooltip)
        {
            super(MainFrame.this.m_ActionHandlerRedirector, MainFrame.this.m_MenuStorageArray.m_StorageArrayMenuHandler, inActionName, initialIcon, tooltip);
            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }

        public void startAnimation()
        {
            m_ActionTimer.start();
        }

         public void stopAnimation()
        {
            // Stopping always leaves the initial icon showing, even if the timer had just switched
            // to the alternate one.
            m_ActionTimer.stop();
            setIcon(m_InitialIcon);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Compares icon references, so any icon other than the initial one, the alternate
            // included, switches back to the initial icon.
            if (getIcon() == m_InitialIcon)
            {
                setIcon(m_AlternateIcon);
            }
            else
            {
                setIcon(m_InitialIcon);
            }

        }

        /**
         * Stops the timer and detaches this button from it so that no tick reaches the button
         * after the frame is disposed.
         */
        public void dispose()
        {
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }

    /**
     * Inner class that consumes mouse clicks on the glass pane.
     * This is used to stop mouse input events from being delivered to
     * components below the panel.
     */
    class GlassMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }
    }


    /**
     * SymWindow - special class which allows windowing events to be intercepted
     *
     */
    class SymWindow
            extends WindowAdapter
    {
        public
        void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            Window win = event.getWindow();

            if (object == MainFrame.this)
            {
                // Saving window position
                Rectangle r = win.getBounds();
                // The tab index is boxed as an Integer, which is the type setVisible casts the
                // stored value back to.
                Integer ti = MainFrame.this.m_TabPane.getSelectedIndex(); 
                byte[]wwn = m_StorageArrayInfo.getSaData().getSaId().getWorldWideName();

                // Save window position
                PreferenceStore.putArrayPreference(wwn, "zaltevo.v1050api07.sam.main.MainFrame_BOUNDS", r);
                // The concatenated key matches the one setVisible reads,
                // "zaltevo.v1050api07.sam.main.MainFrame_LAST_TAB".
                PreferenceStore.putArrayPreference(wwn, "zaltevo.v1050api07.sam.main.MainFrame_" + "LAST_TAB", ti);

                MainFrame.this.setVisible(false);
                MainFrame.this.m_NoRepaint = true;
                RepaintManager repaintManager = RepaintManager.currentManager(MainFrame.this);
                repaintManager.getOffscreenBuffer(MainFrame.this, r.width, r.height);

                // remove the listeners
                win.removeWindowListener(this); // so that it only gets hidden only once

                MainFrame.this.dispose();

            }
        }
    }
}
