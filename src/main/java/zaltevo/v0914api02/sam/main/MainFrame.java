/*
 * Builds and drives the main management window for one storage array: a menu bar, a toolbar,
 * configuration and mappings tabs, and a status bar of premium feature license icons. The
 * constructor wires every menu, button and view to one StorageArrayFacade, help broker and
 * ActionHandlerRedirector, and start then reloads the data, restores bounds and shows the frame.
 * Refresh events reach notify, which swaps in the new StorageArrayInfo and updates the tab on
 * screen on the event thread; the other tab catches up when it is selected. Selections from either
 * view fan out to the menus and updateButtons, and closing goes through SymWindow to dispose.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.PreferenceStore;
import zaltevo.v0914api02.sam.PreferenceStoreProvider;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.configuration.ConfigurationView;
import zaltevo.v0914api02.sam.jal.DataRetentionFeature;
import zaltevo.v0914api02.sam.jal.DiscoveredController;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.MappableVolumeKey;
import zaltevo.v0914api02.sam.jal.PremiumFeatureInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayEvent;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayListener;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeModification;
import zaltevo.v0914api02.sam.mapping.MappingView;
import zaltevo.v0914api02.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0914api02.sam.util.LaunchPopupEvent;
import zaltevo.v0914api02.sam.util.LaunchPopupListener;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.sam.util.SelectionListener;
import zaltevo.v0914api02.sam.volume.SelectTargetVolume;
import zaltevo.v0914api02.shared.FocusHighlightBorder;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.SamSourceProvider;
import zaltevo.v0914api02.shared.SharedResource;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.ControllerTime;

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
import java.util.Hashtable;
import java.util.TreeMap;

import javax.help.DefaultHelpBroker;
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

public class MainFrame extends JFrame implements ManagementAppV2 ,ChangeListener,SelectionListener,StorageArrayListener,LaunchPopupListener,PreferenceStoreProvider,SamSourceProvider
{
    /**
     * Count of tab panels, the same size as the array that getPanels builds.
     */
    private static final int NUM_PANELS                         = 2;
    /**
     * Tab names held in m_CurrentView. showConfigurationView and showMappingView compare them by
     * reference, so m_CurrentView must only ever hold these constants or its initial blank.
     */
    static final String CONFIGURATION_VIEW                      = "Configuration View";
    private static final String MAPPING_VIEW                    = "Mapping View";
    /**
     * Name of the tab on screen. It starts as a single blank that matches neither view constant,
     * so the first showConfigurationView call never takes its early return. A refresh whose
     * runnable runs before any tab has been shown updates neither view.
     */
    String m_CurrentView = " ";
    SelectTargetVolume m_SelectTargetVolume;
    /**
     * Left padding in pixels before the first license icon, and the height of the vertical strut
     * that keeps the status bar at least 20 pixels tall even when every license label is hidden.
     */
    private static final int STATUS_ICON_OFFSET                 =   4;
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT  =20;
    
    //
    private static final long SLEEP_TIME                        = 500l;
    //
    private static final int MAX_NOTIFY_WAIT                    = 1000*30;
    
    //
    private static final int LOGO_TOP_OFFSET=1;
    /**
     * Pixel widths of the menu-bar-coloured matte border on either side of the logo.
     * connectCompanyLogo adds both to the logo's preferred width, and adds LOGO_TOP_OFFSET to its
     * height.
     */
    private static final int LOGO_RIGHT_OFFSET=3;
    private static final int LOGO_LEFT_OFFSET=3;
    
    /**
     * Initial size set in the constructor. start replaces it with stored or default bounds before
     * the frame is shown.
     */
    private static final int MAIN_FRAME_WIDTH=620;
    private static final int MAIN_FRAME_HEIGHT=400;
    
    private JPanel                    m_MiddlePanel;
    private JTabbedPane               m_TabPane = new JTabbedPane();
    public  StorageArrayFacade        m_StorageArrayFacade;
    
    /**
     * Array data currently on screen. Only notify replaces it, and only when the facade hands back
     * a different object, which notify checks by reference.
     */
    private StorageArrayInfo          m_StorageArrayInfo;
    private DiscoveredController[]    m_ControllerList;
    /**
     * True from construction until dispose finishes; isRunning reports it.
     */
    private boolean                   m_IsRunning=true;
    private DefaultHelpBrokerExtension m_MainHelpBroker;
    private ConfigurationView         m_ConfigurationView;

        public MappingView                m_MappingView;    

        /**
         * Last selection accepted by actionPerformed for the tab on screen. updateButtons and
         * findNext read it, and it stays null until the first selection arrives.
         */
        private SelectionEvent            m_CurrentSelection;
        /**
         * Selection captured just after the frame first becomes visible, then handed to the TALP
         * dialog that launchTALP opens.
         */
        private SelectionEvent            m_TALPSelection;
        /**
         * Focus highlight border created by the first initializeButton call and shared by every
         * toolbar button after that.
         */
        private Border                    m_FocusBorder;
        /**
         * Popup shown by the last performPopup call, kept so that a later type -1 event can hide
         * it.
         */
        private JPopupMenu                m_CurrentPopupMenu;
        private JMenuBar                  m_JMenuBar;
    
        private StorageArrayMenu          m_MenuStorageArray;
        private MappingsMenu          	  m_MenuMappings;
        private ViewMenu          		  m_MenuView;
        private DriveMenu                 m_MenuDrive;
        private VolumeGroupMenu           m_MenuVolumeGroup;
        private VolumeMenu               m_MenuVolume;
        private VolumeMenuPopup          m_VolumePopupMenu;
        private ControllerMenu            m_MenuController;
        private AdvancedMenu              m_MenuAdvanced;
        private HelpMenu                  m_MenuHelp;
    /**
     * Computes a BitSet of enabled actions for the current selection; updateButtons reads bit 0 to
     * enable Create Volume.
     */
    private VolumeEnableDisableLogic  m_VolumeLogic;
    
    private JToolBar                  m_ToolBar;
    private ToolBarButton             m_ButtonCreateVolume;
    private ToolBarButton             m_ButtonEventLog;
    private ToolBarButton             m_ButtonPerfMon; 
    private ToolBarButton 			  m_ButtonTALP;
    private TwoStateAnimatedButton    m_ButtonRecover;
    private ToolBarButton             m_ButtonFind;
    private ToolBarButton             m_ButtonCopyManager; 
    private TwoStateAnimatedButton    m_ButtonAlarm;
    private PreferenceStore           m_PreferenceStore;
    
    private JPanel                    m_StatusPanel = new JPanel();
    /**
     * One label per premium feature. configureStatusPanel sets each label's icon and tooltip, or
     * hides it when the array reports no info for that feature.
     */
    private JLabel                    m_GoldKeyLicenseLabel = new WorkaroundJLabel();
    private JLabel                    m_MixedDriveTypesLicenseLabel = new WorkaroundJLabel();
    private JLabel                    m_RemoteMirroringLicenseLabel = new WorkaroundJLabel();
    private JLabel                    m_VolumeCopyLicenseLabel =  new WorkaroundJLabel();
    private JLabel                    m_StorPartLicenseLabel =  new WorkaroundJLabel();
    private JLabel                    m_SnapshotLicenseLabel =  new WorkaroundJLabel();
    
    // Listener that swallows clicks on the glass pane while the frame is disabled.
    private GlassMouseListener        m_GlassMouseListener = new GlassMouseListener(this);
    
    // State control variables
    private boolean                   m_MainFrameDisposed=false;
    /**
     * Set by SymWindow once the frame has been hidden for closing; from then on createImage
     * returns null.
     */
    private boolean                   m_NoRepaint=false;
              
    private Cursor                    m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * Keeps refreshes from overlapping. It is set before a refresh is queued on the event thread
     * and cleared when that refresh finishes, and it is also held while a tab switch updates its
     * view. notify polls it before starting another refresh.
     */
    private boolean                    m_IsNotifyRunning = false;
    /**
     * Fixed at construction from whether the array reports any alarms. It enables the Alarm button
     * and lets updateButtons animate it, and later refreshes never change it.
     */
    private boolean                   m_HasAlarm = false;
    
    
    // The root menu for the tree window.
    private SAMappingPopupMenu m_RootMenu;
    
     /**
      * Logo painted over the menu bar from the layered pane; it stays null when the logo icon
      * can't be loaded.
      */
     JLabel m_LogoLabel = null;
    /**
     * Logo width including both border offsets, or zero when there is no logo. The constructor
     * reserves a strut of this width at the right end of the menu bar.
     */
    int  m_LogoWidth; 
    private int  m_LogoHeight;
    
    /**
     * Volumes that changed between the previous and the current StorageArrayInfo. notify builds
     * the list and passes it to the configuration view; showConfigurationView nulls it after a
     * mapping-side refresh.
     */
    private VolumeModification[] m_ModifiedVolumes = null;
    /**
     * Volumes and snapshot volumes that can still be mapped, each stored under a MappableVolumeKey
     * that is also its value; it is rebuilt on every refresh.
     */
    private TreeMap m_SortedMappableVolumes = new TreeMap();
    /**
     * Set when a refresh was delivered while the mapping tab was on screen. showConfigurationView
     * then clears inactive nodes and updates the configuration view without a modified-volume
     * list.
     */
    private boolean m_DirtyObjectGraph = false;
    
    /**
     * Shared by every menu, popup menu and toolbar button, which all dispatch their actions
     * through it.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    
    /**
     * The array info is read first because updateTitle and configureStatusPanel need it. The menus
     * must exist before the toolbar buttons, which read their handler fields. The Help menu and
     * the logo strut are added last so that they sit at the right end of the menu bar.
     */
    public MainFrame( StorageArrayFacade proxy )
    {
        SymWindow aSymWindow = new SymWindow(this);
        Border border = BorderFactory.createEmptyBorder(0, 2, 0, 2);
        //
        //instance variable assignments
        this.m_StorageArrayFacade = proxy;
        this.m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();
        // A null or empty alarm array leaves m_HasAlarm false, so the Alarm button stays disabled
        // for the life of the frame.
        if(m_StorageArrayInfo.getAlarms() != null && m_StorageArrayInfo.getAlarms().length != 0){
            m_HasAlarm = true;
        }
        this.getContentPane().setLayout(new java.awt.BorderLayout());
        this.setVisible(false);
        this.setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        updateTitle();
        m_MainFrameDisposed=false;
        m_NoRepaint=false;
        addWindowListener(aSymWindow);
            
        // create help broker and enable help for this JFrame
        try {
            // Resolves the MainFrame class once into the static mainFrameClass cache, then uses
            // its class loader to find the help set by its resource name.
            ClassLoader aClassLoader =(mainFrameClass != null ? mainFrameClass : (mainFrameClass = MainFrame.classForName("zaltevo.v0914api02.sam.main.MainFrame"))).getClassLoader();
            URL hsURL =
                javax.help.HelpSet.findHelpSet(aClassLoader, "zaltevo/v0914api02/sam/help/sam");
            HelpSet mainHelpSet = new HelpSet(aClassLoader, hsURL);
            // Registers DefaultHelpBrokerExtension as the broker class so that createHelpBroker
            // returns an object that can be cast to it.
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
            m_MainHelpBroker = (DefaultHelpBrokerExtension)mainHelpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            
            m_MainHelpBroker.initPresentation();
        }
        catch (HelpSetException ee) {
            // Help is optional. On failure the broker stays null and a message box is shown; later
            // uses of m_MainHelpBroker either check for null or pass it on as it is.
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            (new MessageBox(this, Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 4, 10)).setVisible( true );
        }
    
        // Binds the help key on the root pane to the "mainscreen" help ID, but only when a broker
        // was created.
        if(m_MainHelpBroker!=null){
            ((DefaultHelpBroker)m_MainHelpBroker).enableHelpKey(getRootPane(), "mainscreen", null);
        }  
        //
        //now we build our panel which needs a help broker.
        m_MappingView = new MappingView(m_StorageArrayFacade, this,
            m_MainHelpBroker);
        
        // set up menu bar
        m_JMenuBar = new JMenuBar();

        // set up "storage array" menu
        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuStorageArray);

        // set up "view" menu
        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuView);
                
        // set up "mapping" menu
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree());
        m_JMenuBar.add(m_MenuMappings);
        
        // set up "volume group" menu
        m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolumeGroup);

        // set up "volume" menu
        m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolume);
        //set up popup menu
        m_VolumePopupMenu =new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        // set up "controller" menu
        m_MenuController = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuController);
        
        // set up "drive" menu
        m_MenuDrive = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuDrive);

        // set up "advanced" menu
        m_MenuAdvanced = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuAdvanced);

        // set up "help" menu
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);
        //the help menu is added to the menu bar at the end of the constructor.
        
        //
        //
        setJMenuBar(m_JMenuBar);
        //Connect the company logo on top right of menu bar.
        connectCompanyLogo();
                                    
        // set up tool bar
        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        Border etchedBorder = new EmptyBorder(4,1,4,1);
        m_ToolBar.setBorder(etchedBorder);

        // toolbar button -- Create Volume
        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume", SamResource.getGlobalIcon("ICON_VOLUME_CREATE"), null);
        initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));       

        
        // toolbar button -- Show Event Log
        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer", SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"), null);
        initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));
  
        // toolbar button -- TALP        
        m_ButtonTALP = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "launchAMWTALP",SharedResource.getIcon("ICON_TOOLBAR_TALP"), null);
        initializeButton(m_ButtonTALP, Resource.getString("BUTTON_TALP_TOOLTIP"));

        // toolbar button -- Perf Monitor
        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor", SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"), null);
        initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));
        
        // toolbar button -- Recover
        m_ButtonRecover = new TwoStateAnimatedButton(this, "startRecoveryGuru", SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"), SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));
        
        // toolbar button -- Alarm
        m_ButtonAlarm = new TwoStateAnimatedButton(this, "manageAlarm", SamResource.getGlobalIcon("ICON_ALARM"), SamResource.getGlobalIcon("ICON_ALARM_SOUNDING"), null);
        initializeButton(m_ButtonAlarm, Resource.getString("BUTTON_ALARM_TOOLTIP"));
        m_ButtonAlarm.setEnabled(m_HasAlarm);
        
        // toolbar button -- Find
        m_ButtonFind = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog", SamResource.getGlobalIcon("ICON_FIND"), null);
        initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));
        
        // toolbar button -- copy mgr
        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame", SamResource.getGlobalIcon("ICON_COPY_MANAGER"), null);
        initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));
        
        //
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
        // Horizontal glue takes the spare width, pushing all buttons to the left edge of the
        // toolbar.
        m_ToolBar.add(Box.createHorizontalGlue());
        this.getContentPane().add(m_ToolBar, BorderLayout.NORTH);
   
        m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);
        //create configuration panel
        m_ConfigurationView = new ConfigurationView(this, m_StorageArrayFacade);
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener(this);
        m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());
        
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0, 0));
        this.getContentPane().add("Center", m_MiddlePanel);
        
        // Tab titles use a bold version of the middle panel's current font at the same size.
        Font theFont = new Font( m_MiddlePanel.getFont().getName(), Font.BOLD,
            m_MiddlePanel.getFont().getSize() );
        m_TabPane.setFont(theFont);
        m_TabPane.addChangeListener(this);
        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_PHYSICAL"),
                Resource.getIcon(this.getClass(), "ICON_CONFIG_VIEW_TAB"), m_ConfigurationView,Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));
        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel.add("Center", m_TabPane);
        
        
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
        // set up root menu
        this.m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this,m_StorageArrayFacade,m_MappingView,m_MainHelpBroker);
        
        
        
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"),
                Resource.getIcon(this.getClass(), "ICON_MAPPING_VIEW_TAB"),
                m_MappingView,Resource.getString("MAPPINGS_TAB_TOOLTIP"));
         
        
        // Lays the bar out left to right: a 4-pixel strut, the six license labels in a row, then a
        // vertical strut that fixes the bar's minimum height.
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));
                        
        //add the license labels to the status panel
        m_GoldKeyLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_GoldKeyLicenseLabel);
        m_MixedDriveTypesLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_MixedDriveTypesLicenseLabel);
        m_RemoteMirroringLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_RemoteMirroringLicenseLabel);
        m_VolumeCopyLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_VolumeCopyLicenseLabel);
        m_StorPartLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_StorPartLicenseLabel);
        m_SnapshotLicenseLabel.setBorder(border);
        m_StatusPanel.add(m_SnapshotLicenseLabel);
        
        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        // Fills in the icons, tooltips and visibility of the labels from the array info read at
        // the top of the constructor.
        configureStatusPanel();

        this.getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        // An AWT component has only one parent, so this second add moves the status panel out of
        // the content pane and into the middle panel, below the tabs.
        m_MiddlePanel.add("South", m_StatusPanel);   
        
          
        //now add help menu and create and spacer for the company logo
        m_JMenuBar.add(m_MenuHelp);
        //
        m_JMenuBar.add( Box.createHorizontalStrut(m_LogoWidth));
                                   
        
    }//end MainFrame
    public ConfigurationView getConfigurationView(){
        return m_ConfigurationView;
        
    }

    /**
     * Loads the logo icon and, if there is one, sizes a label for it and puts it on the layered
     * pane one layer above the default, so it paints over the menu bar. A missing icon returns
     * early with m_LogoWidth left at 0. For an 80-pixel icon the label's preferred width already
     * includes the 3+3 border insets (86), and adding both offsets again gives 92.
     */
    void connectCompanyLogo()
    {
        //Load company icon.
        Icon logoIcon = Resource.getIcon(this.getClass(),"ICON_LOGO_EMW_AMW"); 
        if(logoIcon == null){
            return;
        }
        m_LogoLabel = new WorkaroundJLabel(logoIcon);
        m_LogoLabel.setBackground(m_JMenuBar.getBackground());
        m_LogoLabel.setOpaque(true);
        m_LogoLabel.setBorder(new MatteBorder(1,LOGO_LEFT_OFFSET,0,LOGO_RIGHT_OFFSET,m_JMenuBar.getBackground())); 
        m_LogoWidth     = m_LogoLabel.getPreferredSize().width + LOGO_LEFT_OFFSET +
            LOGO_RIGHT_OFFSET; 
        m_LogoHeight    = m_LogoLabel.getPreferredSize().height + LOGO_TOP_OFFSET;
        m_LogoLabel.setSize(m_LogoWidth, m_LogoHeight);
        //Now add label to MainFrame on a layer one above the default layer
        // of the MainFrame's layered pane.
        this.getLayeredPane().add(m_LogoLabel,new  Integer(JLayeredPane.DEFAULT_LAYER.intValue()+1));
        getLayeredPane().addComponentListener(new MainFrameClosure(this));
        
        
    }
    
    public boolean isRunning()
    {
        return m_IsRunning;
    }
    /**
     * Keeps its own array holding the same controller objects. A null argument leaves any earlier
     * list in place.
     */
    public void setDiscoveredControllers(DiscoveredController[] controllers){
          if ((controllers != null) )
          {
              m_ControllerList = new DiscoveredController[controllers.length];
              for (int i = 0; i < controllers.length; i++)
              {
                  m_ControllerList[i] = controllers[i];
              }
          }
      }
      /**
       * Shows the frame at the given screen position unless it is already visible.
       * setVisible(true) is queued on the event thread, so isVisible stays false until that
       * runnable runs.
       */
      public void start(int x, int y)
      {
          if (this.isVisible())
              return; // Already started
          this.setLocation(x, y);
          SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                  setVisible(true);
              }
          });
      }

      /**
       * Main startup path. It creates the preference store the rest of the frame reads and
       * restores the help preferences. On first start it also reloads the object graph, pushes it
       * through notify, chooses bounds and queues the frame to be shown. checkClock runs on every
       * call, visible or not.
       */
      public void start(Hashtable parameters)
      {
          // The default matches MAIN_FRAME_WIDTH by MAIN_FRAME_HEIGHT; the override is 90 pixels
          // wider.
          Rectangle defaultBounds = new Rectangle(50, 50, 620, 400);
          Rectangle safariSizeOverrideBounds = new Rectangle(50, 50, 710, 400);
          m_PreferenceStore               = new PreferenceStore(parameters);
          StorageArrayInfo storageArrayInfo = null;
          int trayIndex = 0;
          int numDriveSlots = 0;
          int maxDriveSlots = 0;
          TrayInfo[] trays = null;
          
          // Pass the preference store to the help broker and restore its preferences.
          if (m_MainHelpBroker != null)
          {
              m_MainHelpBroker.setPreferenceStore(m_PreferenceStore);
              m_MainHelpBroker.restorePreferences();
          }
          
          if (! this.isVisible())
          {
              
              // Get a storage array information
              try {
                  // A failed reload is only traced, and startup carries on with whatever data the
                  // facade already holds.
                  m_StorageArrayFacade.reloadObjectGraph();
              }
              catch (ManagementOperationFailedException e) {
                  Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                  Trace.printStackTrace(79, e);
              }
              // Event type 0 is the only type notify acts on, so this forces an initial refresh
              // tagged with the facade's last known configuration generation.
              notify(new StorageArrayEvent(0,
                  m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));
           
              // Bounds saved by SymWindow at the last close take priority over both the defaults
              // and the tray-based widening.
              Rectangle aPreviousBounds = (Rectangle)m_PreferenceStore.get
                  ("zaltevo.v0914api02.sam.main.MainFrame_BOUNDS");
              if (aPreviousBounds != null)
              {
                  this.setBounds(aPreviousBounds);
              }
              else 
              {  
                 this.setBounds(defaultBounds);    // set to default size initially
                 if (m_StorageArrayFacade != null) {
                     storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
                 }
                 if (storageArrayInfo != null) {
                     trays = storageArrayInfo.getTrayInfos();
                     if (trays != null) {
                         // Finds the largest drive-slot count across all trays. Trays of 12 and 14
                         // slots give 14 and the 710-pixel bounds; trays of 12 and 16 give 16,
                         // which keeps the 620-pixel default.
                         for (trayIndex = 0; trayIndex < trays.length; trayIndex++) {
                             numDriveSlots = trays[trayIndex].getNumDriveSlots(); 
                             if (numDriveSlots > maxDriveSlots) {
                                 maxDriveSlots = numDriveSlots;
                             }
                         }
                         // widen the frame when the largest tray has 14 drive slots
                         if (maxDriveSlots == 14) {
                             this.setBounds(safariSizeOverrideBounds);
                         }
                     }
                 }
              }
              // Queued so the frame appears after this method returns, with the bounds chosen
              // above already set.
              SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                      setVisible(true);
                  }
              });
          }
          checkClock();
      }
      /**
       * Get and check clocks on controller(s) and host computer.
       */
      private void checkClock()
      {
          // Compares the controller clocks with the host clock in whole seconds. If a clock is off
          // by more than the allowed limit, it opens the set-clocks dialog by clicking that menu
          // item.
          final int secondsInMinute = 60;
          ControllerTime time = null;
          // isDual is true when the redundancy mode value is 2, and in that case controller B's
          // clock is left out of the comparison below.
          boolean isDual = (m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue()==2) ? true : false; 
          long controllerATime = 0;
          long controllerBTime = 0;
          // Get maximum allowable difference between the controller clock(s)
          // and the host clock (in seconds)
          int maxTimeDiff = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * secondsInMinute;
          // maxTimeDiff is the resource value in minutes times 60, so a value of 5 gives 300
          // seconds. A value of 0 turns the check off, and a value that is not an integer makes
          // parseInt throw NumberFormatException out of checkClock and start.
          long now;
    
          // If the maximum allowable difference is 0, don't check the times.
          if (maxTimeDiff == 0)
              return;

          // Get the controller times -- if getControllerTime() fails, just
          // log the problem and return.
          try
          {
              // Any exception while reading the controller time is traced and ends the check
              // without showing a dialog.
              time = m_StorageArrayFacade.getControllerTime();
          }
          catch(Exception exception)
          {
              Trace.println(79, "MainFrame - unable to get the controller time.");
              Trace.printStackTrace(79, exception);
              return;
          }
        controllerATime = time.getControllerATime();
        controllerBTime = time.getControllerBTime();
          // Host time in seconds since the epoch; a controller time of zero is skipped. For
          // example, with now at 1,000,000, controller A at 999,600 and a 300-second limit, the
          // 400-second gap opens the dialog.
          now =  new Date().getTime()/1000;
          // check local time and compare with the controller clocks.
          if ((controllerATime != 0 && Math.abs(controllerATime - now)    > maxTimeDiff) 
              || ((!isDual) && controllerBTime != 0 && Math.abs(controllerBTime - now)    > maxTimeDiff)) 
          {
              
          
              // Put up the "set controller clocks" dialog if there is a big enough
              // time difference.
              SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                      // doClick fires the menu item's action just as a user click would, here on
                      // the event thread.
                      m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
                  }
              });
          } 
      }

      /**
       * Closes through the normal window-closing path on the event thread, so SymWindow saves the
       * bounds and disposes the frame. It does nothing if the frame is already hidden.
       */
      public void stop()
      {
          SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                  if (!isVisible())
                      return; // Already dead
                  dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
              }
          }
          );
      }


    /**
     * Sets the window icon on every call. On show, it prepares both views, switches to the
     * configuration tab and starts listening to the facade before the frame appears. The facade's
     * lazy updates are turned on while the frame is hidden and off while it is visible.
     */
    public void setVisible( boolean visible )
    {
        Icon smallIcon;

        smallIcon = SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY" );
        if ( smallIcon != null ) {
            this.setIconImage(  ( (ImageIcon) smallIcon ).getImage() );
        }

        if ( visible ) {
            this.validate();
            m_ConfigurationView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            showConfigurationView();
            m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible( visible );
            ////////////////////////////
            m_TALPSelection = getCurrentSelection();
            
            //launch the TALP dialog unless the startup check box preference is set
            Boolean checkBoxValue = (Boolean)getPreferenceStore().getApplicationPreference("zaltevo.v0914api02.sam.AMWTALPStartupCheckBox");
            // A missing preference counts as unchecked, so the dialog opens until the user sets
            // the startup check box.
            if(checkBoxValue==null || !(checkBoxValue.booleanValue())){
                launchTALP();
            }
        } else {
            super.setVisible( visible );
        }
        
        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.setEnabledLazyUpdate(!visible);
        }
    }
    
    /**
     * Disabling shows the glass pane with a listener that consumes mouse clicks over the frame;
     * enabling removes that listener and hides the glass pane again.
     */
    public void setEnabled(boolean enabled){
        JComponent glassPane = (JComponent)getRootPane().getGlassPane();
        if(enabled){
            glassPane.removeMouseListener(m_GlassMouseListener);
            glassPane.setVisible(false); 
        }else{
            glassPane.addMouseListener(m_GlassMouseListener);
            glassPane.setVisible(true);
            
        }
       super.setEnabled(enabled);
    }
    
    
    public PreferenceStore getPreferenceStore()
    {
        return m_PreferenceStore;
    }

    /**
     * Tears the frame down in order: the glass pane listener, all child components, the facade
     * listener and password, then the help broker, menus, views and buttons, and last the window
     * itself. The disposed and running flags change only after super.dispose returns.
     */
    public void dispose()
    {
        Container mainPanel = this.getContentPane();

        
        ((JComponent)getRootPane().getGlassPane()).removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;
        
        if (mainPanel != null)
            removeGUIComponents(mainPanel);
        
        // no longer listening for the storage array updates from JAL
        if (m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;
        }
       
        // Saves the configuration view's expanded volume groups before that view is disposed
        // further down.
        m_ConfigurationView.saveExpandedVolumeGroups();
        
        m_PreferenceStore = null;
        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
        
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }

        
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
        
        m_ConfigurationView.dispose();
        m_ConfigurationView = null;

        m_MappingView.dispose();
        m_MappingView = null;

        m_ToolBar = null;
        m_ButtonCreateVolume = null;
        // Only the two animated buttons own timers that need stopping; the other buttons are just
        // dereferenced.
        m_ButtonRecover.dispose();
        m_ButtonAlarm.dispose();
        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonTALP    = null;
        m_ButtonCopyManager = null;
        
        m_CurrentSelection = null;
        m_WaitCursor = null;
        m_JMenuBar = null;
     
        //dispose of RecGuruJFrame
        if ( null != m_RecGuruJFrame ) {
            m_RecGuruJFrame.setVisible( false );
            m_RecGuruJFrame = null;
        }
        super.dispose();

        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }
    /**
     * Once the frame is disposed, returning false tells image producers that this frame needs no
     * further updates for the image.
     */
    public boolean imageUpdate(Image img,
            int infoflags,
            int x, int y,
            int w, int h)
    {
        if (m_MainFrameDisposed){
            return false;
        }
        return super.imageUpdate(img, infoflags, x, y, w, h);
    }
    /**
     * Opens the TALP dialog for the selection captured when the frame was first shown; setVisible
     * calls this at startup.
     */
    public void launchTALP(){
        TALPAMWDialog dialog  = new TALPAMWDialog(this, m_MainHelpBroker,m_TALPSelection );
        dialog.setVisible(true);
    }
    /**
     * Cache for the MainFrame Class object, filled lazily in the constructor through classForName.
     */
    static Class mainFrameClass;
    
    
    
    /**
     * Returns no image once repainting has been switched off while the
     * frame is closing.
     * @param width the width of the image.
     * @param height the height of the image.
     */
   public Image createImage(int width, int height){
       if(m_NoRepaint){
           return null;
       }else{
           return super.createImage(width, height);
       }
       
   }
    
    /**
     * Called from the Find Next menu item.
     */
    public void findNext()
    {
        // A selection with view type 100 sends Find Next to the mapping view, if that view has
        // criteria. With no selection yet, or type 101, the configuration view is searched
        // instead.
        if (m_CurrentSelection != null  &&
            m_CurrentSelection.getViewType() == 100)
        {
            if (m_MappingView.getFindCriteria() != null)
                m_MappingView.find(this);
        }
        else if ((m_CurrentSelection == null ||  m_CurrentSelection.getViewType() == 
            101)
                && m_ConfigurationView.getFindCriteria() != null)
        {
            m_ConfigurationView.find(this);
        }
    }
    /**
     * Maps the event's type code to a popup menu and shows it at the event's coordinates over its
     * source component. Type -1 hides the last popup instead, types 10 and 11 get the volume popup
     * only when DataRetentionFeature is off, and unknown types are traced and ignored.
     */
    public void performPopup(LaunchPopupEvent evnt)
    {
        JPopupMenu invokingPopupMenu = null;
        Component prevInvoker = null;
        switch (evnt.m_Type)
        {
        case -1:
            // hide the popup menu that is currently shown
            if (m_CurrentPopupMenu != null)
            {
                m_CurrentPopupMenu.setVisible(false);
                m_CurrentPopupMenu = null;
            }
                break;
        case 0:
            invokingPopupMenu = m_MenuStorageArray.getMyPopupMenu();
                break;
        case 2:
            invokingPopupMenu = m_MenuDrive.getMyPopupMenu();
                break;
        case 3:
            invokingPopupMenu = m_MenuController.getMyPopupMenu();
                    break;
        case 4:
             invokingPopupMenu = m_MenuVolumeGroup.getPopupMenu();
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
                  invokingPopupMenu = m_VolumePopupMenu.getPopupMenu();
                  break;

        case 9:
                  invokingPopupMenu = m_RootMenu.getPopupMenu();
                  break; 
        case 10:
        case 11:
                if(!DataRetentionFeature.isEnabled()){
                        invokingPopupMenu = m_VolumePopupMenu.getPopupMenu();
                }
                break;
        default:
            Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
            break;
        }
        if (invokingPopupMenu != null)
        {
            // show makes the source component the invoker, so the previous invoker is put back
            // afterwards. The menu is then remembered for the next hide request.
            prevInvoker = invokingPopupMenu.getInvoker();
            invokingPopupMenu.show(evnt.m_Source, evnt.m_X, evnt.m_Y);
            invokingPopupMenu.setInvoker(prevInvoker);
            m_CurrentPopupMenu = invokingPopupMenu;
        }
    }

    /**
     * Applies the tooltip and a three-layer border: the shared focus highlight outside, a 1-pixel
     * empty gap, and a raised bevel inside.
     */
    private void initializeButton(AbstractButton b, String toolTipText)
    {
        if (m_FocusBorder == null)
            m_FocusBorder =
                new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);
        b.setToolTipText(toolTipText);
        b.setBorderPainted(true);
        b.setBorder(BorderFactory.createCompoundBorder( m_FocusBorder,
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(1,1,1,1),
            BorderFactory.createBevelBorder(BevelBorder.RAISED))));
    }

    /**
     * The else-if chain closes at most one popup per call, the first visible one in this order.
     * actionPerformed calls it on a tree click.
     */
    private void closeAnyVisiblePopupMenu()
    {
        // Close whichever popup menu is currently visible.
        if (m_MenuVolumeGroup.getPopupMenu().isVisible())
            m_MenuVolumeGroup.getPopupMenu().setVisible(false);
        else if (m_MenuVolume.getPopupMenu().isVisible())
            m_MenuVolume.getPopupMenu().setVisible(false);
        else if (m_MenuController.getPopupMenu().isVisible())
            m_MenuController.getPopupMenu().setVisible(false);
        else if (m_MenuDrive.getPopupMenu().isVisible()) {
            m_MenuDrive.getPopupMenu().setVisible(false);}
        else if (m_VolumePopupMenu.getPopupMenu().isVisible()) {
            m_VolumePopupMenu.setVisible(false);}
        else if (m_MenuController.getPopupMenu().isVisible()) {
            m_MenuController.getPopupMenu().setVisible(false);}
        else if (m_MenuDrive.getMyPopupMenu().isVisible()) {
            m_MenuDrive.getPopupMenu().setVisible(false);}
         else if ((m_MenuStorageArray.getMyPopupMenu().isVisible())) {
                 m_MenuStorageArray.getMyPopupMenu().setVisible(false);}
         else if ((m_RootMenu.getPopupMenu().isVisible())) {
             m_RootMenu.getPopupMenu().setVisible(false);}
    }
    /**
     * Returns the two views in tab order, configuration first and mapping second.
     */
    JPanel []   getPanels()
    {
        JPanel [] panels = new JPanel[2];
        panels[0]           = m_ConfigurationView;
        panels[1]           = m_MappingView;
        return panels;
    }
    
    /**
     * Switches to the configuration tab under a wait cursor, first refreshing the view if it
     * missed a refresh while hidden. m_CurrentView is set before setSelectedIndex, so the
     * stateChanged call that the selection fires returns early here.
     */
    public void showConfigurationView()
    {
        if ((m_CurrentView == CONFIGURATION_VIEW))
            return; // Already there

        Cursor standardCursor = getCursor();
        setCursor(m_WaitCursor);
        
        m_CurrentView = CONFIGURATION_VIEW;
        
        // Refreshes only when the frame is visible and this view was marked stale by a refresh
        // delivered on the other tab. m_IsNotifyRunning is held during the update so that notify
        // waits.
        if (isVisible() && !m_ConfigurationView.getNotified())
        {
            m_IsNotifyRunning = true;
            
            // m_ModifiedVolumes covers only the latest refresh, which may not be every change
            // since the configuration view was last updated. So the view clears all inactive nodes
            // and gets a null list instead.
            if (m_DirtyObjectGraph)
            {
                m_ConfigurationView.setClearAllInactiveNodes(true);
                m_ModifiedVolumes = null;
                m_DirtyObjectGraph = false;
            }
            Trace.println(8, "MainFrame - refresh configuration view data");
            m_ConfigurationView.notify(m_StorageArrayInfo,m_ModifiedVolumes);
            m_ConfigurationView.setNotified(true);
            m_IsNotifyRunning = false;
        }
        
        m_TabPane.setSelectedIndex( m_TabPane.indexOfComponent( m_ConfigurationView ) );
        m_ConfigurationView.postCurrentSelection();
        updateButtons();
        if (m_MappingView != null) {
            m_MappingView.closeMappingStartUpHelp();
        }
        setCursor(standardCursor);
    }
    
    /**
     * Same pattern for the mapping tab, without the dirty-graph handling. After restoring the
     * cursor it asks the mapping view to check that a topology exists, passing this frame.
     */
    public void showMappingView()
    {
        if ((m_CurrentView == MAPPING_VIEW))
            return; // Already there

        Cursor standardCursor = getCursor();
        setCursor(m_WaitCursor);
        
        m_CurrentView = MAPPING_VIEW;
        if (isVisible() && !m_MappingView.getNotified())
        {
            m_IsNotifyRunning = true;
            m_MappingView.notify(m_StorageArrayInfo);
            m_MappingView.setNotified(true);
            m_IsNotifyRunning = false;
        }
        
        m_TabPane.setSelectedIndex( m_TabPane.indexOfComponent( m_MappingView ) );
        m_MappingView.postCurrentSelection();
        setCursor(standardCursor);
        m_MappingView.validateTopologyExists(this);
      
    }
    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }
    
    /**
     * Empties the container tree from the top down: each child is detached from its parent first
     * and then emptied itself. getComponents returns a copy of the child array, so removing
     * children during the loop does not skip any.
     */
    private void removeGUIComponents(Container panel)
    {
        Component[] comps = panel.getComponents();
        Component comp;
        for (int i = 0; i< comps.length; i++)
        {
            comp = comps[i];
            if (comp != null)
            {
                panel.remove(comp);
                if (comp instanceof Container)
                    removeGUIComponents((Container) comp);
            }
        }
    }
    /**
     * Only type 0, a full refresh, does any work. It waits for a refresh still in progress; then,
     * if the facade holds a new StorageArrayInfo object, it computes the changed volumes, swaps in
     * the new info, rebuilds the mappable-volume map and queues the screen update on the event
     * thread.
     */
    public void notify(StorageArrayEvent evnt)
    {
        long totalWait = 0;

        if (0 != evnt.getEventType())
        {
            // Work only happens on a total refresh.  Disregard events of any other
            // kind.
            return;
        }
        
        if (Trace.isTracing(8))
            Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");
        
        // Polls every 500 ms. totalWait must exceed 30,000 ms, so after 60 sleeps it is exactly
        // 30,000 and the 61st sleep (30,500) ends the wait, after which the refresh goes ahead
        // anyway.
        while(m_IsNotifyRunning){
            try{
                Thread.sleep(SLEEP_TIME);     
                
            }catch(Exception e){
               Trace.printStackTrace(79, e);
            }
            totalWait += SLEEP_TIME;
            if (totalWait > MAX_NOTIFY_WAIT) {
                Trace.println(8,
                    "Previous notify thread took too long." +
                        " Calling notify without waiting.");
                break; 
            }
       }
 
       
       StorageArrayInfo freshStorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();       
       // A reference comparison: getting the same object back means nothing was reloaded, so no
       // screen update is queued.
       if (freshStorageArrayInfo == m_StorageArrayInfo)
       {
           return;
       }
       
       
       // The delta is computed against the old info before the next line overwrites it.
       m_ModifiedVolumes      = JALUtil.buildModifiedVolumeList(freshStorageArrayInfo, m_StorageArrayInfo);
       m_StorageArrayInfo = freshStorageArrayInfo;
       // Set here on the calling thread and cleared by the queued runnable, so a second notify
       // arriving before the screen update runs waits in the loop above.
       m_IsNotifyRunning = true;
       
       // Create the mappable volumes sorted map
       createSortedMappableVolumesMap();
       
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    try
                    {
                        setCursor(m_WaitCursor);
                        configureStatusPanel();        
                        updateTitle();        
                        // Only the tab on screen is updated. The other tab is marked not notified
                        // so that switching to it triggers a catch-up, and a refresh shown on the
                        // mapping tab also marks the object graph dirty for the configuration
                        // view.
                        if (m_CurrentView.equals(CONFIGURATION_VIEW))
                        {
                            m_ConfigurationView.notify(m_StorageArrayInfo,m_ModifiedVolumes);
                            m_ConfigurationView.setNotified(true);
                            m_MappingView.setNotified(false);
                        }
                        else if (m_CurrentView.equals(MAPPING_VIEW))
                        {
                            m_DirtyObjectGraph = true;
                            m_MappingView.notify(m_StorageArrayInfo);
                            m_ConfigurationView.setNotified(false);
                            m_MappingView.setNotified(true);
                            m_MappingView.postCurrentSelection();
                        }
                        updateButtons();
                    }
                    catch (Exception exception)
                    {
                        Trace.println(79, "Got an exception updating the SAM's main screen");
                        Trace.printStackTrace(79, exception);
                    }
                    // Runs even after an Exception, so the cursor and the busy flag are reset in
                    // either case.
                    setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    m_IsNotifyRunning = false;
                }    
            }
        );

   	}
   	
   	/**
   	 * Returns the live map rather than a copy; it is cleared and refilled on each refresh.
   	 */
   	public TreeMap getSortedMappableVolumes()
   	{
   	    return m_SortedMappableVolumes;
   	}
   	
   	public RecGuruJFrame m_RecGuruJFrame;
   	
   	/** Used for Recover Guru action etc.
   	 @param close true if you want to close and null out the current instance.
   	 */
   	public void loadRecGuru( boolean close ) {
   	     
   	     // With close set, an existing window gets a WINDOW_CLOSING event and is dropped, and
   	     // control falls into the null branch below, so loadRecGuru(true) with a window open
   	     // replaces it with a fresh one. Without close, a visible window is brought to the front,
   	     // and a hidden one is disposed and rebuilt, centred over this frame.
   	     if ( close && m_RecGuruJFrame != null ) {
   	         //clean up the previous instance
   	         m_RecGuruJFrame.dispatchEvent( new WindowEvent( m_RecGuruJFrame,
      	        WindowEvent.WINDOW_CLOSING ) );
   	         m_RecGuruJFrame = null;
   	     }
  	     
   	     if ( null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible() ) {
   	         // instance already exists so bring it to the front.
   	         m_RecGuruJFrame.toFront();
   	         m_RecGuruJFrame.requestFocus();
   	     }
   	     else if ( null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible() ) {
   	         //instance already exists but is not visible
             //dispose it and create a new instance
   	         m_RecGuruJFrame.dispose();
  	         m_RecGuruJFrame=new RecGuruJFrame(this, m_StorageArrayFacade,m_MainHelpBroker);
  	         AbstractActionMenuHandler.centerComponentOverMain(this,m_RecGuruJFrame);
             m_RecGuruJFrame.setVisible(true);
   	     }
   	     else if (null == m_RecGuruJFrame){
   	         // just create a jframe instance
  	        m_RecGuruJFrame=new RecGuruJFrame(this, m_StorageArrayFacade,m_MainHelpBroker);
  	        AbstractActionMenuHandler.centerComponentOverMain(this,m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
   	     }
   	}
    
   	
   	
   	/**
   	 * Rebuilds the map from scratch. Volumes and snapshot volumes qualify when their permissions
   	 * allow LUN mapping and their mapping count is below MappingView's per-volume limit; if that
   	 * limit were 2, a volume with 1 mapping is included and one with 2 is not. Keys follow the
   	 * natural ordering of MappableVolumeKey, and keys that compare equal keep a single entry.
   	 */
   	private void createSortedMappableVolumesMap()
   	{
   	    VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
   	    SnapshotVolumeInfo[] snapVolumes = m_StorageArrayInfo.getSnapshotVolumeInfos();
   	    MappableVolumeKey newMappableVolume;
   	    int ii;
   	    int maxMappingsOnVolume = MappingView.getMaxGUIMappingsPerVolume();
   	    
   	    m_SortedMappableVolumes.clear();
   	    for (ii = 0; ii < volumes.length; ii++)
   	    {
    	    if (volumes[ii].getPerms().getMapToLUN()
    	         && (volumes[ii].getNumMappings() < maxMappingsOnVolume))
    	    {
    	        newMappableVolume = new MappableVolumeKey(volumes[ii]);
                m_SortedMappableVolumes.put(newMappableVolume, newMappableVolume);
    	    }
   	    }
   	    
   	    for (ii = 0; ii < snapVolumes.length; ii++)
   	    {
    	    if (snapVolumes[ii].getPerms().getMapToLUN()
    	        && (snapVolumes[ii].getNumMappings() < maxMappingsOnVolume))
    	    {   
                newMappableVolume = new MappableVolumeKey(snapVolumes[ii]);
                m_SortedMappableVolumes.put(newMappableVolume, newMappableVolume);
    	    }   
   	    }
   	}

    /**
     * Drops selection events whose view type doesn't match the tab on screen (101 with
     * configuration, 100 with mapping), so the hidden view can't change the menus. An accepted
     * event becomes the current selection and goes to every menu and the Create Volume button
     * before the toolbar is refreshed.
     */
    public void actionPerformed(SelectionEvent evnt)
    {
        if ((m_CurrentView.equals(CONFIGURATION_VIEW)) &&
           (evnt.getViewType() != 101))
        {
            // Ignore the tree selection events if we're not on the 
            // configuration view.
            return;
        }
        
        if ((m_CurrentView.equals(MAPPING_VIEW)) && 
           (evnt.getViewType() != 100))
        {
            // Ignore the tree selection events if we're not on the 
            // mapping view.
            return;
        }
        
        m_CurrentSelection = evnt;
        m_MenuDrive.selectionEventOccured(evnt);
        m_MenuVolume.selectionEventOccured(evnt);
        m_VolumePopupMenu.selectionEventOccured(evnt);
        m_MenuMappings.selectionEventOccured(evnt);
        ((BaseMenu) m_MappingView.m_MappingsPopupMenu).selectionEventOccured(evnt);
        m_MenuController.selectionEventOccured(evnt);
        m_MenuVolumeGroup.selectionEventOccured(evnt);
        m_MenuView.selectionEventOccured(evnt);
        // The View menu recomputes its item states right after taking the new selection.
        m_MenuView.enableDisableMenuItems();
        m_MenuStorageArray.selectionEventOccured(evnt);
        m_MenuAdvanced.selectionEventOccured(evnt);
        m_RootMenu.selectionEventOccured(evnt);
        // the create volume toolbar button also follows the selection
        m_ButtonCreateVolume.selectionEventOccured(evnt);

        //
        updateButtons();
        
        switch (evnt.getSelectionType())
        {
        case 1000:
            //if you click on tree close any visible popup
            closeAnyVisiblePopupMenu();
            break;
        default:
            break;
        }
    }
   /**
    * Refreshes the toolbar from the current selection and array info; it runs after selections,
    * refreshes and tab switches. Recovery Guru blinks while the array needs attention, and the
    * Alarm button blinks while an alarm sounds, but only if alarms existed at construction. Create
    * Volume follows bit 0, and Copy Manager is enabled when premium feature code 14 is enabled or
    * any volume copies exist.
    */
   public void updateButtons()
    {
        BitSet  enableDisableBitSet = m_VolumeLogic.getBitSet(m_CurrentSelection);
        // Check to see if we need to blink RecoveryGuru Icon
        if (m_StorageArrayInfo.getSaData().getNeedsAttention()) {
            Trace.println(8, "MainFrame - make RecoveryGuru button START blinking");
            m_ButtonRecover.startAnimation();
        } else {
            Trace.println(8, "MainFrame - make RecoveryGuru button STOP blinking");
            m_ButtonRecover.stopAnimation();
        }
        
           if (m_HasAlarm){
               
            if(m_StorageArrayInfo.isAlarmSounding()){
                m_ButtonAlarm.startAnimation();
            }else{
                m_ButtonAlarm.stopAnimation();
            }
        }
        
        // enable/disable 'Create Volume' button
        m_ButtonCreateVolume.setEnabled(enableDisableBitSet.get(0));
        
 // disable Copy mgr if volume copy not enabled and  no volume copies exist            
         if(m_StorageArrayInfo.isPremiumFeatureEnabled(14) ||  m_StorageArrayInfo.getVolumeCopyInfos().length> 0){
            m_ButtonCopyManager.setEnabled(true);
         }else{
             m_ButtonCopyManager.setEnabled(false);
         }
    }    
    /**
     * Ignored while the frame isn't showing, which covers the changes fired as tabs are added in
     * the constructor. Otherwise it delegates to the show method of the selected tab, whose early
     * return stops re-entry when those methods set the index themselves.
     */
    public void stateChanged(ChangeEvent evt)
    {
        JTabbedPane  tabPane = (JTabbedPane)evt.getSource();
        
        // Ignore state change that has nothing to do with visibility.
        if (! this.isShowing())
        {
            return;
        }
        
        if (tabPane.getSelectedIndex() == m_TabPane.indexOfComponent( m_ConfigurationView ))
        {
            this.showConfigurationView();
        }
        else if (tabPane.getSelectedIndex() == m_TabPane.indexOfComponent( m_MappingView ))
        {
            this.showMappingView();
        }
    }

    /**
     * Sets each single-feature license label from the premium feature info for its code. It then
     * builds the storage partitioning label from all partition features together, because the
     * facade reports each one as a separate feature.
     */
    private void configureStatusPanel()
    {
        Object[] args = {null, null};
        PremiumFeatureInfo[] partitions;
        PremiumFeatureInfo storPartFeature;
        int inGoodStandingPartCount;
        int ii;
        boolean storPartOutOfCompliance;
        int definedPartitionCount;
        int maxPartitionCount;
    
        definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        configureStatusPanelLabel(m_StorageArrayInfo.getPremiumFeatureInfoFor(17), m_GoldKeyLicenseLabel);
        configureStatusPanelLabel(m_StorageArrayInfo.getPremiumFeatureInfoFor(16), m_MixedDriveTypesLicenseLabel);
        configureStatusPanelLabel(m_StorageArrayInfo.getPremiumFeatureInfoFor(13), m_RemoteMirroringLicenseLabel);
        configureStatusPanelLabel(m_StorageArrayInfo.getPremiumFeatureInfoFor(12), m_SnapshotLicenseLabel);
        
        // The info for code 14 also seeds storPartFeature, which the loop below overwrites with
        // the last enabled partition feature when there is one.
        storPartFeature = m_StorageArrayInfo.getPremiumFeatureInfoFor(14);
        configureStatusPanelLabel(storPartFeature, m_VolumeCopyLicenseLabel);

        //Multi-partition features are handled as independent features by JAL but this
        //does not work out so well for the GUI.
        
        //Get a list of all partition features.
        partitions              = JALUtil.getPartitionFeatures(m_StorageArrayInfo, false);
        storPartOutOfCompliance = false;
        // A single non-compliant partition feature marks the whole group out of compliance;
        // enabled features are counted along the way.
        for(ii = 0,inGoodStandingPartCount=0; ii < partitions.length; ii++)
        {
            if(!partitions[ii].getIsCompliant())
            {
                storPartOutOfCompliance = true;
            }
            if(partitions[ii].getIsEnabled())
            {
                inGoodStandingPartCount++;
                // the last enabled storage partition license is the display instance
                storPartFeature=partitions[ii];
            }
        }
        
        //Show the storage partitioning label only if there are partition features.
        if( partitions.length > 0)
        {
            // Four cases come from the enabled count and compliance. For example, three partition
            // features with two enabled, all compliant, 4 partitions defined and a maximum of 8
            // give the enabled tooltip with arguments 4 and 8, plus the icon of the last enabled
            // feature. With none enabled, the first feature's icon is used, and defining more
            // partitions than the maximum counts as out of compliance in both cases.
            if (inGoodStandingPartCount > 0) {
                if ((!storPartOutOfCompliance) && (definedPartitionCount <= maxPartitionCount)) {
                    args[0] = new Integer(definedPartitionCount);
                    args[1] = new Integer(maxPartitionCount);                       		
                    m_StorPartLicenseLabel.setToolTipText(MessageFormat.format(Resource.getString("STOR_PART_LICENSE_ENABLED_TOOLTIP"), args)); // license enabled
                } else {
                    m_StorPartLicenseLabel.setToolTipText(Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP")); // licensed but out of compliance
                }
                m_StorPartLicenseLabel.setIcon(storPartFeature.getStatusIcon());    // license enabled
            } else {
                if ((!storPartOutOfCompliance) && (definedPartitionCount <= maxPartitionCount)) {
                    m_StorPartLicenseLabel.setToolTipText(Resource.getString("STOR_PART_LICENSE_DISABLED_TOOLTIP"));  // in compliance but not enabled
                } else {
                    m_StorPartLicenseLabel.setToolTipText(Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP")); // not enabled and out of compliance
                }
                m_StorPartLicenseLabel.setIcon(partitions[0].getStatusIcon());      // license disabled
            }
            m_StorPartLicenseLabel.setVisible(true);
        }
        else
        {
            m_StorPartLicenseLabel.setVisible(false);
        }
    }
    /**
     * A null info hides the label; otherwise its tooltip and icon come from the feature's status.
     */
    private void configureStatusPanelLabel(PremiumFeatureInfo info, JLabel label)
    {
        if(info != null)
        {
            label.setToolTipText(info.getDescriptionWithStatus());
            label.setIcon(info.getStatusIcon());
            label.setVisible(true);
        }
        else
        {
            label.setVisible(false);
        }
    }
    
    /**
     * Formats the user-assigned label into the title resource as argument 0, using the
     * unknown-name resource when the label is empty.
     */
    private void updateTitle()
    {
        Object[] args = {null};
        //Update the external name.
        args[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if (((String) args[0]).length() < 1) {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");        	
        }
        this.setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), args));
    }
    /**
     * Only traces when the garbage collector finalizes the frame.
     */
    protected void finalize() throws Throwable
    {
        Trace.println(8, "MainFrame finalize called");
        super.finalize();
    }

    /**
     * Reads from the current info, so it reflects the latest refresh.
     */
    public String getStorageArrayName(){
        return m_StorageArrayInfo.getUserAssignedLabel();
    }


    ////////////////////// Inner Classes //////////////////////

    static class SymWindow
        extends WindowAdapter
    {
        private final MainFrame mainFrame;

        SymWindow(MainFrame mainFrame)
        {
            this.mainFrame = mainFrame;
        }

        /**
         * Acts only when this frame is closing. It saves the bounds if a preference store exists,
         * hides the frame, switches off image creation, requests an offscreen buffer at the
         * window's size, detaches itself so a repeated close event can't reach it, and disposes
         * the frame.
         */
        public void windowClosing(WindowEvent evnt)
        {
            // Hide this frame and tell it to dispose
            Object object = evnt.getSource();
            Window window = evnt.getWindow();
            if (object == mainFrame)
            {
                //save the current boundaries
                Rectangle aWindowBoundaries = window.getBounds();
                
                if (mainFrame.m_PreferenceStore != null)
                {
                    mainFrame.m_PreferenceStore.put("zaltevo.v0914api02.sam.main.MainFrame_BOUNDS",
                        aWindowBoundaries);
                }
                
                mainFrame.setVisible(false);
                mainFrame.m_NoRepaint=true;
                RepaintManager.currentManager(mainFrame).getOffscreenBuffer(mainFrame,aWindowBoundaries.width,aWindowBoundaries.height);
                window.removeWindowListener(this);
                mainFrame.dispose();
            }
        }
    }

    /**
     * Toolbar button that swaps between two icons every 500 ms while animating; its action is
     * handled by the storage array menu's handler.
     */
    private static class TwoStateAnimatedButton
        extends ToolBarButton
        implements ActionListener
    {
        static final int ANIMATION_CYCLE_TIME = 500;

        Icon m_InitialIcon;
        Icon m_AlternateIcon;
        Timer m_ActionTimer;
        
        private final MainFrame mainFrame;
        
        public TwoStateAnimatedButton(MainFrame mainFrame, String actionCommand, Icon initialIcon, Icon alternateIcon, String toolTipText)
        {
            super(mainFrame.m_ActionHandlerRedirector, mainFrame.m_MenuStorageArray.m_StorageArrayMenuHandler, actionCommand, initialIcon, toolTipText);
            
            this.mainFrame = mainFrame;

            m_InitialIcon = null;
            m_AlternateIcon = null;
            m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);
            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }
        
        public void startAnimation()
        {
            m_ActionTimer.start();
        }
        
        public void stopAnimation()
        {
            m_ActionTimer.stop();
            // Resets to the initial icon so that a stopped button never stays on the alternate
            // one.
            this.setIcon(m_InitialIcon);
        }
        
        /**
         * Timer tick. Icons are compared by reference, so the two icons alternate, and any other
         * icon set on the button is replaced with the initial one on the next tick.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (this.getIcon() == m_InitialIcon)
            {
                this.setIcon(m_AlternateIcon);
            }
            else
            {
                this.setIcon(m_InitialIcon);
            }
        }
        
        /**
         * Stops the timer and detaches this button from it, so no further ticks reach the button
         * after the frame is gone.
         */
        public void dispose()
        {
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }
    
    /**
     * Installed on the glass pane while the frame is disabled; it consumes mouse clicks so they
     * aren't acted on.
     */
    static class GlassMouseListener extends MouseAdapter{
        private final MainFrame mainFrame;

        
        GlassMouseListener(MainFrame mainFrame){
           this.mainFrame = mainFrame;
        }
        public void mouseClicked(MouseEvent e){
            e.consume();
        }
    }
    
    static final int   GOLD_KEY_FEATURE = 1;
    static final int   MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int   REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int   VOLUME_COPY_FEATURE = 4;
    static final int   SANSHARE_ALL_FEATURES = 5;
    static final int   SNAPSHOT_FEATURE = 6;

    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError with the same
     * message; the constructor uses it to fill mainFrameClass.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
