package zaltevo.v0912api02.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.configuration.ConfigurationView;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.DiscoveredController;
import zaltevo.v0912api02.sam.jal.JALUtil;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MappableVolumeKey;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeModification;
import zaltevo.v0912api02.sam.mapping.MappingView;
import zaltevo.v0912api02.sam.util.LaunchPopupEvent;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.shared.FocusHighlightBorder;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SamSourceProvider;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.ControllerTime;
import zaltevo.v0912api02.symbol.PremiumFeature;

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
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


/**
 * Description:
 *   This is the application's main frame window, which contains the menubar and the
 * ConfigurationView and MappingView.  MainFrame also manages the
 * toolbar and status bar.  MainFrame is the ManagementAppV2 for this Swing app.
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

//-----------------------------------------------------------------------
// Constants
//-----------------------------------------------------------------------

    static final int GOLD_KEY_FEATURE = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE = 4;
    static final int SANSHARE_ALL_FEATURES = 5;
    static final int SNAPSHOT_FEATURE = 6;



    static final String CONFIGURATION_VIEW = "Configuration View";
    private static final int NUM_PANELS = 2;
    private static final String MAPPING_VIEW = "Mapping View";
    private static final int STATUS_ICON_OFFSET = 4;
    private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;
    private static final long SLEEP_TIME = 500;
    private static final int MAX_NOTIFY_WAIT = 30 * 1000; //30 seconds.
    private static final int LOGO_TOP_OFFSET = 1;
    private static final int LOGO_RIGHT_OFFSET = 3;
    private static final int LOGO_LEFT_OFFSET = 3;
    private static final int MAIN_FRAME_WIDTH = 620;
    private static final int MAIN_FRAME_HEIGHT = 400;

//-----------------------------------------------------------------------
// Variables
//-----------------------------------------------------------------------

    public StorageArrayFacade m_StorageArrayFacade;
    public MappingView m_MappingView;
    String m_CurrentView = " ";

    //This variable is set to true in the notify method and reset to false when the notification
    //processing is complete.
    private boolean m_IsNotifyRunning = false;
    
    private Cursor m_WaitCursor = Cursor.getPredefinedCursor ( Cursor.WAIT_CURSOR );

    //Data members related only to the middle panel.
    private JPanel m_MiddlePanel;
    private JTabbedPane m_TabPane = new JTabbedPane();

    //Data members related only to the configuration view.
    private StorageArrayInfo m_StorageArrayInfo;
    private DiscoveredController[] m_ControllerList;

    private boolean m_IsRunning = true;
    private DefaultHelpBrokerExtension m_MainHelpBroker;   
    
    private ConfigurationView m_ConfigurationView;

    //The current selection in the current view.
    private SelectionEvent m_CurrentSelection;
    private SelectionEvent m_TALPSelection;  //Saved current selection for 
                                             //starting the TALP.
    
    private Border m_FocusBorder;
    
    private JPopupMenu m_CurrentPopupMenu;

    //The menu bar and its menus.
    private JMenuBar m_JMenuBar;

    private StorageArrayMenu m_MenuStorageArray;
    private MappingsMenu m_MenuMappings;
    private ViewMenu m_MenuView;
    private DriveMenu m_MenuDrive;
    private VolumeGroupMenu m_MenuVolumeGroup;
    private VolumeMenu m_MenuVolume;
    private VolumeMenuPopup m_VolumePopupMenu;

    private ControllerMenu m_MenuController;
    private AdvancedMenu m_MenuAdvanced;
    private HelpMenu m_MenuHelp;
    private VolumeEnableDisableLogic m_VolumeLogic;

    //Toolbar data members
    private JToolBar m_ToolBar;
    private ToolBarButton m_ButtonCreateVolume;
    private ToolBarButton m_ButtonEventLog;
    private ToolBarButton m_ButtonPerfMon;
    private ToolBarButton m_ButtonTALP;
    private TwoStateAnimatedButton m_ButtonRecover;
    private ToolBarButton m_ButtonFind;
    private ToolBarButton m_ButtonCopyManager;
    
    private PreferenceStore m_PreferenceStore;    

    //The bottom panel where the license status icons are displayed
    private JPanel m_StatusPanel = new JPanel();

    //Variables for holding the status icons to be placed in the status panel.
    private JLabel m_GoldKeyLicenseLabel = new WorkaroundJLabel();                       //For gold key.
    private JLabel m_MixedDriveTypesLicenseLabel = new WorkaroundJLabel();               //For mixed drive types
    private JLabel m_RemoteMirroringLicenseLabel = new WorkaroundJLabel();               //For remote mirroring.
    private JLabel m_VolumeCopyLicenseLabel = new WorkaroundJLabel();                    //For volume copy.
    private JLabel m_StorPartLicenseLabel = new WorkaroundJLabel();                      //Storage partitioning
    private JLabel m_SnapshotLicenseLabel = new WorkaroundJLabel();                      //Snapshot
    private Component m_GoldKeyLicenseIconSeparator = Box.createHorizontalStrut(4);              //Separator for gold key.
    private Component m_MixedDriveTypesLicenseIconSeparator = Box.createHorizontalStrut(4);      //Separator for mixed drive types
    private Component m_RemoteMirroringLicenseIconSeparator = Box.createHorizontalStrut(4);      //Separator for remote mirroring.
    private Component m_VolumeCopyLicenseIconSeparator = Box.createHorizontalStrut(4);           //Separator for volume copy.
    private Component m_StorPartLicenseIconSeparator = Box.createHorizontalStrut(4);             //Separator for Storage Partitioning.
    private Component m_SnapshotLicenseIconSeparator = Box.createHorizontalStrut(4);             //Separator for Snapshot.

    private HashMap m_FeatureStatusStrings = new HashMap();

    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener(this);

    //Whether dispose() has been called.
    private boolean m_MainFrameDisposed = false;
    private boolean m_NoRepaint = false;
    private SAMappingPopupMenu m_RootMenu;

    JLabel m_LogoLabel = null;
    int m_LogoWidth;    //NOTE: these width and height variables include the logo margins.
    private int m_LogoHeight;

    private VolumeModification[] m_ModifiedVolumes = null;

    //A sorted Tree Map of all the mappable volumes on the array keyed on volume information (see
    //MappableVolumeKey).
    private TreeMap m_SortedMappableVolumes = new TreeMap();

    //Whether the object graph is out of sync with the changes in m_StorageArrayInfo.
    private boolean m_DirtyObjectGraph = false;

    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /**
     *    Description:
     *        This class listens for window events on the main frame window.  When the window is
     *    closing it saves the window bounds, hides the frame and disposes of it.
     */
    static class SymWindow extends WindowAdapter
    {
        

        private final MainFrame mainFrame;

        SymWindow(MainFrame mainFrame)
        {
            this.mainFrame = mainFrame;
        }

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            Window window = event.getWindow();
            Throwable throwable = null;

            if(object == mainFrame){
                Rectangle rectangle = window.getBounds();
                if(mainFrame.m_PreferenceStore != null)
                    mainFrame.m_PreferenceStore.put("zaltevo.v0912api02.sam.main.MainFrame_BOUNDS", rectangle);
                mainFrame.setVisible(false);
                mainFrame.m_NoRepaint = true;

                javax.swing.RepaintManager repaintmanager = RepaintManager.currentManager(mainFrame);
                repaintmanager.getOffscreenBuffer(mainFrame, rectangle.width, rectangle.height);
                window.removeWindowListener(this);
                mainFrame.dispose();
            }
        }
    }

    //This inner class consumes mouse clicks that occur when the MainFrame is disabled.
    static class GlassMouseListener extends MouseAdapter
    {
        private final MainFrame mainFrame;

        GlassMouseListener(MainFrame mainFrame)
        {
            this.mainFrame = mainFrame;
        }

        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }
    }

    //Two state animated button is used for the Recovery Guru button, which switches between two icons
    //periodically when there is a failure.
    private static class TwoStateAnimatedButton extends ToolBarButton
        implements ActionListener
    {
        //The animation cycle period for this button.
        static final int ANIMATION_CYCLE_TIME = 500;
        Icon m_InitialIcon;    //The icon used when the recovery guru is optimal
        Icon m_AlternateIcon;            //The flashing icon used when the recovery guru needs attention.
        Timer m_ActionTimer;    //The periodic timer for triggering the animation.
        
        private final MainFrame mainFrame;

        /**
         *
         *     Description:
         *        This creates a simple wrapper for a JButton that just allows it to change
         *        it's image on it's own.
         *     @param initialIcon The image to use when the button is inactive
         *     @param alternateIcon The image to use when the button is active
         */
        public TwoStateAnimatedButton(MainFrame mainFrame, Icon initialIcon, Icon alternateIcon, String t) 
        {
            super(mainFrame.m_ActionHandlerRedirector, mainFrame.m_MenuStorageArray.m_StorageArrayMenuHandler,
                  "startRecoveryGuru", initialIcon, t);
                  
            this.mainFrame = mainFrame;

            m_InitialIcon = null;
            m_AlternateIcon = null;
            m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);

            m_InitialIcon = initialIcon;
            m_AlternateIcon = alternateIcon;
        }
        
        /**
        *
        *     Description:
        *        This will start the animation.
        */
        public void startAnimation()
        {
            m_ActionTimer.start();
        }
    
        /**
        *
        *     Description:
        *        This will stop the animation.
        */
        public void stopAnimation()
        {
            m_ActionTimer.stop();
            setIcon(m_InitialIcon);
        }
    
        /**
        *
        *     Description:
        *        This gets called on timed events to toggle the icon.
        */
        public void actionPerformed(ActionEvent action)
        {
            if(getIcon() == m_InitialIcon)
            {
                setIcon(m_AlternateIcon);
            } else {
                setIcon(m_InitialIcon);
            }
        }
        
        /**
        *
        *     Description:
        *        This will clean up internal structures that need to be freed.
        */
        public void dispose()
        {
            m_ActionTimer.stop();
            m_ActionTimer.removeActionListener(this);
        }
    }

    static Class mainFrameClass;

//-----------------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------------

    /**
     *      Description:
     *              This is the constructor for the MainFrame class.  It creates the device management window
     *      UI.
     */
    public MainFrame(StorageArrayFacade facade)
    {
        SymWindow symwindow = new SymWindow(this);        
        HelpSet helpset = null;

        m_StorageArrayFacade = facade;

        //Pull out this information as much as possible so that we can do quick checks on what is not changing.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        //////////////////////////////////////////////////////////////////////////////////////////
        //Do not add ANY components to the MainFrame until you know they are needed, and then
        //be sure to add them to the dispose() method!
        //////////////////////////////////////////////////////////////////////////////////////////
        getContentPane().setLayout(new BorderLayout());    
        
        //Hide the main frame until it is completely setup.
        setVisible(false);

        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);    
        updateTitle();

        m_MainFrameDisposed = false;
        m_NoRepaint = false;

        //Register to listen to window events.
        addWindowListener(symwindow);

        // Create the main help broker
        try
        {
            ClassLoader classloader = (mainFrameClass != null ? mainFrameClass : (mainFrameClass = loadClass("zaltevo.v0912api02.sam.main.MainFrame"))).getClassLoader();
            URL url = HelpSet.findHelpSet(classloader, "zaltevo/v0912api02/sam/help/sam");

            if(url == null)
            {
                throw new HelpSetException("Help files corrupt or missing.");
            } else {
                helpset = new HelpSet(classloader, url);
                helpset.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
                helpset.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classloader);
                m_MainHelpBroker = (DefaultHelpBrokerExtension)helpset.createHelpBroker();
                m_MainHelpBroker.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
                m_MainHelpBroker.initPresentation();
            }
        }
        catch(HelpSetException helpsetexception)
        {
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            new MessageBox(this, Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 4, 10).setVisible(true);
        }

        //Have the help key work all the time
        if(m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpKey(getRootPane(), "mainscreen", null);

        //Create the mappings view
        m_MappingView = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker, 1);

        //Create the menu bar.
        m_JMenuBar = new JMenuBar();

        //Create the storage array menu and add it to the menu bar.
        m_MenuStorageArray = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuStorageArray);

        //Create the view menu and add it to the menu bar.
        m_MenuView = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuView);

        //Create the mappings menu and add it to the menu bar.
        m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker, m_MappingView.getClientTree());
        m_JMenuBar.add(m_MenuMappings);

        //Volume group and volume menus
        m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolumeGroup);

        m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuVolume);


        //Create the volume popup menu.
        m_VolumePopupMenu = new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);

        m_MenuController = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuController);

        //Drive and advanced menus
        m_MenuDrive = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuDrive);
        m_MenuAdvanced = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        m_JMenuBar.add(m_MenuAdvanced);

        //Create the help menu (it is added to the menu bar later).
        m_MenuHelp = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);

        //Add the menu bar to the main frame.
        setJMenuBar(m_JMenuBar);

        //Connect the company logo.
        connectCompanyLogo();    //NOTE: Must be called after m_JMenuBar has been added to the main frame.

        m_ToolBar = new JToolBar();
        m_ToolBar.setFloatable(false);
        m_ToolBar.setBorder(new EmptyBorder(4, 1, 4, 1));

        //Below is a list of all buttons that are not necessarily long-lived and that need to be disposed of when
        //this frame is closed (not always disposed).
        
        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume",SamResource.getGlobalIcon("ICON_VOLUME_CREATE"), null);
        initializeButton(m_ButtonCreateVolume,Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));
        
        m_ButtonEventLog      = new ToolBarButton( m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer", SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"), null );
        initializeButton(m_ButtonEventLog,Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));
        
        m_ButtonPerfMon       = new ToolBarButton( m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor", SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"), null );
        initializeButton(m_ButtonPerfMon,Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));
        
        m_ButtonTALP          = new ToolBarButton( m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "launchAMWTALP", SharedResource.getIcon("ICON_TOOLBAR_TALP"), null );
        initializeButton(m_ButtonTALP,Resource.getString("BUTTON_TALP_TOOLTIP"));
        
        m_ButtonRecover       = new TwoStateAnimatedButton(this, SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"), SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null );            
        initializeButton(m_ButtonRecover,Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));
        
        m_ButtonFind          = new ToolBarButton( m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog", SamResource.getGlobalIcon("ICON_FIND"), null );
        initializeButton(m_ButtonFind,Resource.getString("BUTTON_FIND_TOOLTIP"));
        
        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame", SamResource.getGlobalIcon("ICON_COPY_MANAGER"), null );
        initializeButton(m_ButtonCopyManager,Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));
        

        //Add the buttons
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
        
        getContentPane().add(m_ToolBar, BorderLayout.NORTH);

        //Enable / Disable required items.
        m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);

        m_ConfigurationView = new ConfigurationView(this, m_StorageArrayFacade);
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener(this);
        m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());

        //Add the configuration and mappings view to the middle panel and add that
        //panel to the content pane.
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0,0));
        getContentPane().add(BorderLayout.CENTER, m_MiddlePanel);


        Font font = new Font(m_MiddlePanel.getFont().getName(),Font.BOLD,m_MiddlePanel.getFont().getSize());
        m_TabPane.setFont(font);
        m_TabPane.addChangeListener(this);

        m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_PHYSICAL"), Resource.getIcon(getClass(),"ICON_CONFIG_VIEW_TAB"), m_ConfigurationView,
                         Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));


        m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());

        m_MiddlePanel.add(BorderLayout.CENTER, m_TabPane);
        
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());

        //Create root popup menu
        m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);

        
        m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"),Resource.getIcon(getClass(),"ICON_MAPPING_VIEW_TAB"), m_MappingView,
                         Resource.getString("MAPPINGS_TAB_TOOLTIP"));


        //Configure and add the main application status panel (the bottom panel).
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel,BoxLayout.X_AXIS));
        m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_StatusPanel.add(Box.createHorizontalStrut(STATUS_ICON_OFFSET));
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
        m_StatusPanel.add(Box.createVerticalStrut(STATUS_ICON_VERTICAL_STRUT_HEIGHT));
        
        configureStatusPanel();    //Configure the status panel based on current configuration.
        getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
        m_MiddlePanel.add( BorderLayout.SOUTH, m_StatusPanel);

        m_JMenuBar.add(m_MenuHelp);    //NOTE: this is added AFTER calling configureStatusPanel().


        //Add an element to the menubar that is as wide as the logo (including the left and right margins)
        //so that the menubar does not take up the space under the logo.
        //This added component is not visible so it does not affect what the menubar displays.
        m_JMenuBar.add(Box.createHorizontalStrut(m_LogoWidth));
    }    //End of MainFrame Constructor

    /**
     *    Description:
     *            This is used to get the view component for the configuration view.
     *      @return The return value is the component for the configuration view.
     */
    public ConfigurationView getConfigurationView()
    {
        return m_ConfigurationView;
    }    //End of getConfigurationView

    /**
     *    Description:
     *        Returns whether the frame has not been disposed yet.
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }    //End of isRunning

    /**
     *    Description:
     *        This sets the discovered controller information.  It is necessary since the discoveredController
     *    information is dynamic information that cannot be pulled out of the facade since it wasn't passed
     *    over the event queue.  This will be called when the monitor creates this class.
     *    @param controllerList This is a list of the discovered controllers (not the data information, but
     *                        the controllers that represent how to get to the data).
     */
    public void setDiscoveredControllers(DiscoveredController[] controllerList)
    {
        if(null != controllerList) {
            m_ControllerList = new DiscoveredController[controllerList.length];
            for(int index = 0; index < controllerList.length; index++){
                m_ControllerList[index] = controllerList[index];
            }
        }
    }    //End of setDiscoveredControllers

    /**
     *    Description:
     *        This is an SAM specific method to launch the JFrame.
     *    @param xlocation is the x location to put the window
     *    @param ylocation is the y location to put the window
     */
    public void start(int xlocation, int ylocation)
    {
        if(isVisible() == false)
        {
            setLocation(xlocation, ylocation);
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setVisible(true);                
                }
            });
        }
    }    //End of start

    /**
     *    Description:
     *            This starts the application after setting up some data structures.
     */
    public void start(Hashtable data)
    {
        Rectangle rectangle1 = new Rectangle(50, 50, MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        Rectangle rectangle2 = new Rectangle(50, 50, MAIN_FRAME_WIDTH + 90, MAIN_FRAME_HEIGHT);  // This is for arrays with 14 drives per shelf
        Rectangle rectangle;
        m_PreferenceStore = new PreferenceStore(data);
        StorageArrayInfo storagearrayinfo = null;
        TrayInfo trayInfos[] = null;
        int i = 0;
        int driveSlots = 0;
        int maxDriveSlots = 0;
        
        // Start up the help on the first click.
        if(m_MainHelpBroker != null)
        {
            m_MainHelpBroker.setPreferenceStore(m_PreferenceStore);
            m_MainHelpBroker.restorePreferences();
        }

        if(isVisible() == false)
        {
            // Force a reload of the object graph before the first display.
            try {
                m_StorageArrayFacade.reloadObjectGraph();
            }
            catch(ManagementOperationFailedException e)
            {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, e);
            }
            notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));

            rectangle = (Rectangle)m_PreferenceStore.get("zaltevo.v0912api02.sam.main.MainFrame_BOUNDS");
            if(rectangle != null)
            {
                setBounds(rectangle);
            } else {
                setBounds(rectangle1);
                if(m_StorageArrayFacade != null)
                {
                    storagearrayinfo = m_StorageArrayFacade.getStorageArrayInfo();
                }
                if(storagearrayinfo != null)
                {
                    trayInfos = storagearrayinfo.getTrayInfos();
                    if(trayInfos != null)
                    {
                        for(i = 0; i < trayInfos.length; i++)
                        {
                            driveSlots = trayInfos[i].getNumDriveSlots();
                            if(driveSlots > maxDriveSlots)
                            {
                                maxDriveSlots = driveSlots;
                            }                            
                        }

                        // This is for arrays with 14 drives per shelf
                        if(maxDriveSlots == 14)
                        {
                            setBounds(rectangle2);
                        }
                    }
                }
            }
            
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setVisible(true);
                }
            });
            
            checkClock();
        }
    }    //End of start

    /**
     *
     *     Description:
     *        This is used to remove the frame from the screen.  The window closing event
     *    is dispatched on the event queue.
     */
    public void stop()
    {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if( isVisible() )
                    dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
            }
        });
    }    //End of stop

    /**
     *
     *     Description:
     *        Shows or hides the frame.  Before showing, the views are prepared and the frame
     *    registers itself as a storage array listener.
     */
    public void setVisible(boolean visible)
    {
        Icon icon = null;

        // Reset the frame icon to the storage array icon.
        icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
        if(icon != null)
            setIconImage(((ImageIcon)icon).getImage());    

        // This handles the setVisible call.
        if(visible == true)
        {
            this.validate();
            ((ConfigurationView)m_ConfigurationView).doThisBeforeVisible();
            ((MappingView)m_MappingView).doThisBeforeVisible();
            showConfigurationView();
            
            // Tell the storage array facade that we are a storageArrayListener
            m_StorageArrayFacade.addStorageArrayListener(this);
            
            super.setVisible(visible);
                        
            m_TALPSelection = m_CurrentSelection; //Save the current selection for TALP start up.
                        
            Boolean startCurrentView;
            startCurrentView = (Boolean)((PreferenceStoreProvider)this).getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.AMWTALPStartupCheckBox");
            if( startCurrentView == null || !startCurrentView.booleanValue())
                launchTALP();
        } else {
            super.setVisible(visible);
        }
        //If the frame is visible then disable the lazy updates and vice versa.
        if(m_StorageArrayFacade != null)
            m_StorageArrayFacade.setEnabledLazyUpdate(visible == false);
    }    //End of setVisible

    /**
     *    Description:
     *        This method overrides the setEnabled method defined by Component and ensures that
     *    mouse clicks are consumed while the frame is disabled.
     *
     *    @param enabled If this is set to false then mouse clicks on the screen do not do anything,
     *        true implies that the user events function normally.
     */
    public void setEnabled(boolean enabled)
    {

        JComponent jcomponent = (JComponent)getRootPane().getGlassPane();
        if(enabled == true)
        {
            jcomponent.removeMouseListener(m_GlassMouseListener);
            jcomponent.setVisible(false);
        } else {
            jcomponent.addMouseListener(m_GlassMouseListener);
            jcomponent.setVisible(true);
        }
        super.setEnabled(enabled);
    }    //End of setEnabled

    /**
     *    Description:
     *        Returns the preference store.
     */
    public PreferenceStore getPreferenceStore()
    {
        return m_PreferenceStore;
    }

    /**
     *    Description:
     *        This method disposes of the main frame.
     */
    public void dispose()
    {

        Container container = getContentPane();
        ((JComponent)getRootPane().getGlassPane()).removeMouseListener(m_GlassMouseListener);

        //Be sure to remove the glass mouse listener.
        m_GlassMouseListener = null;

        if(container != null)
        {
            removeGUIComponents(container);
        }

        // Tell the facade that we are done being a storageArrayListener.
        if(m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;
        }
        m_ConfigurationView.saveExpandedVolumeGroups();
        m_PreferenceStore = null;

        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;

        //Free the main help broker for the application.
        if(m_MainHelpBroker != null)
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
        m_ButtonRecover.dispose();
        m_ButtonEventLog = null;
        m_ButtonFind = null;
        m_ButtonPerfMon = null;
        m_ButtonTALP = null;
        m_ButtonCopyManager = null;

        m_CurrentSelection = null;
        m_WaitCursor = null;
        
        m_JMenuBar = null;
                    
        super.dispose();

        m_MainFrameDisposed = true;  //Set this flag AFTER dispose on whole window is done.
        m_IsRunning = false;
    }    //end of dispose

    /**
     *
     *     Description:
     *        This is an image update method for drawing images.  Overridden so if the frame is
     *    disposed then no more images will be drawn.
     *    @param img Image to render.
     *    @param infoflags Used for color model (for system wide events).
     *    @param x X location to draw the image at.
     *    @param y Y location to draw the sure at.
     *    @param width Width of the area to draw in.
     *    @param height Height of the area to draw in.
     *    @return false once the frame has been disposed, otherwise the result of the
     *            default implementation.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y,
                               int width, int height)
    {
        if(m_MainFrameDisposed)
            return false;  //ignore any more image update requests.
        else
            return super.imageUpdate(img, infoflags, x, y, width, height);
    }    //End of imageUpdate

    public void launchTALP()
    {
        new TALPAMWDialog(this,m_MainHelpBroker,m_TALPSelection).setVisible(true);            
    }

    public Image createImage(int width, int height)
    {
        if(m_NoRepaint)
            return null;
        else
            return super.createImage(width, height);
    }    //End of createImage

//-----------------------------------------------------------------------
// Methods from Implemented Interfaces
//-----------------------------------------------------------------------

    /**
     *    Description:
     *        Repeats the last find in the view of the current selection.
     */
    public void findNext()
    {
        if(m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100) {
            if(((MappingView)m_MappingView).getFindCriteria() != null)
                ((MappingView)m_MappingView).find(this);        
        } else if(m_CurrentSelection == null || m_CurrentSelection.getViewType() == 101) {
            if(((ConfigurationView)m_ConfigurationView).getFindCriteria() != null)
                ((ConfigurationView)m_ConfigurationView).find(this);        
        }        
    }


    /**
     *    Description:
     *        Shows the popup menu for the type of the launch event, or closes the
     *    current popup menu.
     */
    public void performPopup(LaunchPopupEvent e)
    {
        JPopupMenu popupmenu = null;

        switch(e.m_Type)
        {
            case -1:
                // Close the current popup menu.
                if(m_CurrentPopupMenu != null)
                {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;

            case 0:
                popupmenu = (JPopupMenu)m_MenuStorageArray.getMyPopupMenu();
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
            	popupmenu = (JPopupMenu) m_VolumePopupMenu.getPopupMenu();
            	break;

            case 2:
                popupmenu = (JPopupMenu)m_MenuDrive.getMyPopupMenu();
                break;

            case 3:
                popupmenu = (JPopupMenu)m_MenuController.getMyPopupMenu();
                break;

            case 4:
                popupmenu = m_MenuVolumeGroup.getPopupMenu();
                break;

            case 9:
                popupmenu = m_RootMenu.getPopupMenu();
                break;
                
            case 11:
            {
                if (!DataRetentionFeature.isEnabled())
                	popupmenu = (JPopupMenu) m_VolumePopupMenu.getPopupMenu();
            	break;	
            }
            
            default:
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
        }
        
        if(popupmenu != null)
        {
            // Show a popup menu
            Component component = popupmenu.getInvoker();
            popupmenu.show(e.m_Source, e.m_X, e.m_Y);
            popupmenu.setInvoker(component);
            m_CurrentPopupMenu = popupmenu;
        }
    }    //End of performPopup

    /**
     *    Description:
     *        This shows the configuration view (the logical and physical view)
     */
    public void showConfigurationView()
    {
        if(m_CurrentView == CONFIGURATION_VIEW)    //The current view is already the configuration view.
            return;

        //Set the cursor to the WAIT CURSOR
        Cursor cursor = getCursor();
        setCursor(m_WaitCursor);

        m_CurrentView = CONFIGURATION_VIEW;
        
        if(isVisible() && !((ConfigurationView)m_ConfigurationView).getNotified())
        {
            m_IsNotifyRunning = true;
            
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

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_ConfigurationView));
        m_ConfigurationView.postCurrentSelection();

        if( m_MappingView != null )
            m_MappingView.closeMappingStartUpHelp();

        //Set the cursor back to what it was before.
        setCursor(cursor);
    }    //End of showConfigurationView

    /**
     *    Description:
     *        This shows the mappings view (the logical and host view)
     */
    public void showMappingView()
    {
        if(m_CurrentView == MAPPING_VIEW)    //The current view is already the mapping view.
            return;

        //Set the cursor to the WAIT CURSOR
        Cursor cursor = getCursor();
        setCursor(m_WaitCursor);
        
        m_CurrentView = MAPPING_VIEW;
        
        if(isVisible() && !m_MappingView.getNotified())
        {
            m_IsNotifyRunning = true;
            m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
            m_MappingView.setNotified(true);
            m_IsNotifyRunning = false;
        }

        m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
        m_MappingView.postCurrentSelection();

        //Set the cursor back to what it was before.
        setCursor(cursor);
        
        ((MappingView)m_MappingView).validateTopologyExists(this);
    }    //End of showMappingView

    /**
     *    Description:
     *        This method will notify the user that the array has changed somehow and will then
     *    take the updated information and push it to the user.  It will ignore the events it doesn't
     *    care about.  If a previous notification is still running it waits until it is done
     *    (for at most MAX_NOTIFY_WAIT milliseconds).
     *    @param arrayevent An event to try to figure out.
     */
    public void notify(StorageArrayEvent arrayevent) {
        long l = 0L;
        //verify that just a refresh model alert is the only one being used.
        if(0 != arrayevent.getEventType()) 
            return;
        
        if(Trace.isTracing(8))
            Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");
        
        while(m_IsNotifyRunning)
        {
            try
            {
                Thread.sleep(SLEEP_TIME);
            } catch(Exception e){
                Trace.printStackTrace(79, e);
            }
            l += SLEEP_TIME;
            if(l > MAX_NOTIFY_WAIT) {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                break;
            }
        }
        
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        //If the new arrayInfo is the same object as the old one we can safely disregard this event.
        if(arrayInfo == m_StorageArrayInfo)
            return;
        
        m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(arrayInfo, m_StorageArrayInfo);
        m_StorageArrayInfo = arrayInfo;
        m_IsNotifyRunning = true;
        
        //Recreate the list of sorted mappable volumes.
        createSortedMappableVolumesMap();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                try{
                    //Set the cursor to the WAIT CURSOR
                    setCursor(m_WaitCursor);
        
                    //Update the status panel.        
                    configureStatusPanel();
        
                    //Update the title of the main frame.
                    updateTitle();
                    
                    if(m_CurrentView.equals(CONFIGURATION_VIEW))
                    {
                        m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                        m_ConfigurationView.setNotified(true);
                        m_MappingView.setNotified(false);
        
                    } else if(m_CurrentView.equals(MAPPING_VIEW))
                    {
                        //Mark the object graph dirty so the configuration view clears its inactive
                        //nodes when it is shown next.
                        m_DirtyObjectGraph = true;
                        m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                        m_ConfigurationView.setNotified(false);
                        m_MappingView.setNotified(true);
                        m_MappingView.postCurrentSelection();
                    }
                }catch(Exception e){
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, e);
                }
                
                //Set the cursor back to the default cursor.
                setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }            
        });                    
    }    //End of notify


//-----------------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------------
    public TreeMap getSortedMappableVolumes()
    {
        return m_SortedMappableVolumes;
    }

    public void actionPerformed(SelectionEvent selectionEvent)
    {
        if(m_CurrentView.equals(CONFIGURATION_VIEW) && selectionEvent.getViewType() != 101)
            return;
        if(m_CurrentView.equals(MAPPING_VIEW) && selectionEvent.getViewType() != 100)
            return;

        m_CurrentSelection = selectionEvent;

        m_MenuDrive.selectionEventOccured(m_CurrentSelection);
        m_MenuVolume.selectionEventOccured(m_CurrentSelection);
        m_VolumePopupMenu.selectionEventOccured(m_CurrentSelection);
        m_MenuMappings.selectionEventOccured(m_CurrentSelection);
        m_MappingView.m_MappingsPopupMenu.selectionEventOccured(selectionEvent);
        m_MenuController.selectionEventOccured(m_CurrentSelection);
        m_MenuVolumeGroup.selectionEventOccured(m_CurrentSelection);
        m_MenuView.selectionEventOccured(m_CurrentSelection);
        m_MenuView.enableDisableMenuItems();
        m_MenuStorageArray.selectionEventOccured(m_CurrentSelection);
        m_MenuAdvanced.selectionEventOccured(m_CurrentSelection);
        m_RootMenu.selectionEventOccured((SelectionEvent)selectionEvent);
        m_ButtonCreateVolume.selectionEventOccured((SelectionEvent)selectionEvent);

        updateButtons();
        
        switch(selectionEvent.getSelectionType()) {        
            case 1000:
                //Close any visible popup menu now.
                closeAnyVisiblePopupMenu();
        }
    }

    public String getStorageArrayName() {
        return m_StorageArrayInfo.getUserAssignedLabel();
    }

    public void updateButtons() {
        BitSet bs = m_VolumeLogic.getBitSet(m_CurrentSelection);
        
        boolean hasFailures = m_StorageArrayInfo.getSaData().getNeedsAttention();
        
        if(hasFailures)
            m_ButtonRecover.startAnimation();
        else
            m_ButtonRecover.stopAnimation();
                        
        //Enable / Disable the proper buttons
        m_ButtonCreateVolume.setEnabled(bs.get(0));

        //If volume copy is not enabled and no volume copies exist, there's nothing to manage.
        if (! m_StorageArrayInfo.isPremiumFeatureEnabled(14)
            && m_StorageArrayInfo.getVolumeCopyInfos().length <= 0 )
            m_ButtonCopyManager.setEnabled( false );
        else
            m_ButtonCopyManager.setEnabled( true );
                
    }


//-----------------------------------------------------------------------
// Protected Methods
//-----------------------------------------------------------------------

    /**
     *    Description:
     *        This is the handler for the user switching the tab pane.  It makes
     *    a call to switch the current view.
     */
    public void stateChanged(ChangeEvent e) {
        JTabbedPane pane = (JTabbedPane) e.getSource(); 
        if(pane.getSelectedIndex() == m_TabPane.indexOfComponent(m_ConfigurationView))
            showConfigurationView();
        else 
            showMappingView();
    }    //End of stateChanged

    /**
     *    Description:
     *        This method traces the finalization of the frame.
     */
    protected void finalize() throws Throwable
    {
        Trace.println(8, "MainFrame finalize called");
        super.finalize();
    }    //End of finalize

//-----------------------------------------------------------------------
// Package Protected Methods
//-----------------------------------------------------------------------

    HashMap getFeatureStatusStrings()
    {
        return m_FeatureStatusStrings;
    }

    /**
     *    Description:
     *        This returns the panels where layout information needs to be displayed.
     *    @return An array of JPanels.
     */
    JPanel[] getPanels()
    {
        JPanel jpanels[] = new JPanel[NUM_PANELS];
        jpanels[0] = m_ConfigurationView;
        jpanels[1] = m_MappingView;
        return jpanels;
    }    //End of getPanels

    /**
     *    Description:
     *    This method returns the current selection.
     *    @return The current selection object in the UI.
     */
    SelectionEvent getCurrentSelection()
    {
        return m_CurrentSelection;
    }    //End of getCurrentSelection

//-----------------------------------------------------------------------
// Private Methods
//-----------------------------------------------------------------------




    void connectCompanyLogo()
    {
        Icon icon = Resource.getIcon(getClass(),"ICON_LOGO_EMW_AMW");

        if(icon == null)
            return;

        m_LogoLabel = new WorkaroundJLabel(icon);
        m_LogoLabel.setBackground(m_JMenuBar.getBackground());
        m_LogoLabel.setOpaque(true);

        //Set the border for the logo panel.
        m_LogoLabel.setBorder(new MatteBorder(LOGO_TOP_OFFSET, LOGO_LEFT_OFFSET, 0, LOGO_RIGHT_OFFSET,
                                              m_JMenuBar.getBackground()));

        //Initialize the logo size variables.
        m_LogoWidth = m_LogoLabel.getPreferredSize().width + LOGO_LEFT_OFFSET + LOGO_RIGHT_OFFSET;
        m_LogoHeight = m_LogoLabel.getPreferredSize().height + LOGO_TOP_OFFSET;

        //Set the size of the logo.
        m_LogoLabel.setSize(m_LogoWidth, m_LogoHeight);

        //Add the logo image to the LayeredPane
        this.getLayeredPane().add( m_LogoLabel,
                new Integer(JLayeredPane.DEFAULT_LAYER.intValue() + 1) );
        
        //Add a component listener for the logo, which is placed in the layered pane rather
        //than in the menubar.
        getLayeredPane().addComponentListener(new MainFrameClosure5(this));
    }    //End of connectCompanyLogo

    /*====== CLOCK SKEW METHODS =====*/
    

    private void checkClock()
    {
        Throwable throwable = null;
        // A clock value of 0 is not checked.
        int redundancymode = m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue();
        boolean duplex = (redundancymode == 2 ? true : false);
        int maxTimeDiff = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;  //convert from minutes to seconds
        if (maxTimeDiff == 0)  //turn off the check
            return;
        
        ControllerTime ct;
        try
        {
            ct = m_StorageArrayFacade.getControllerTime();
        } catch (Exception ex) {
            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, ex);
            return;
        }
        long clock0 = ct.getControllerATime();
        long clock1 = ct.getControllerBTime();
        Date localTime = new Date();
        long myClock = localTime.getTime() / 1000;  //milliseconds converted to seconds
        
        if (    (clock0 != 0 && Math.abs(clock0 - myClock) > maxTimeDiff)
            || (duplex == false && clock1 != 0 && Math.abs(clock1 - myClock) > maxTimeDiff) )
        {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {    
                public void run() {                
                    m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
                }
            });
        }
    }
            
    private void removeGUIComponents(Container container)
    {
        Component components[] = container.getComponents();
        
        for(int index=0; index < components.length; index++)
        {
            Component comp = components[index];
            if(comp != null){
                container.remove(comp);
                if( comp instanceof Container )
                    removeGUIComponents( (Container) comp );
            }
        }
    }

    private void createSortedMappableVolumesMap()
    {
        VolumeInfo volume;
        VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo ssVolume;
        SnapshotVolumeInfo ssvolumes[] = m_StorageArrayInfo.getSnapshotVolumeInfos();
        int maxGUIMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();

        m_SortedMappableVolumes.clear();

        //Create the map of sorted, mappable volumes.
        for( int i = 0; i < volumes.length; i++ ) {
            volume = volumes[ i ];
            if( volume.getPerms().getMapToLUN() &&
                volume.getNumMappings() < maxGUIMappingsPerVolume ) {
                //Only add a mappable volume if it is below the maximum number of mappings permitted for the GUI.
                MappableVolumeKey mappableVolumeKey = new MappableVolumeKey( volume );

                m_SortedMappableVolumes.put( mappableVolumeKey, mappableVolumeKey );
            }
        }

        for( int i = 0; i < ssvolumes.length; i++ ) {
            ssVolume = ssvolumes[ i ];

            if( ssVolume.getPerms().getMapToLUN() &&
                ssVolume.getNumMappings() < maxGUIMappingsPerVolume ) {
                //Only add a mappable volume if it is below the maximum number of mappings permitted for the GUI.
                MappableVolumeKey mappableVolumeKey = new MappableVolumeKey( ssVolume );

                m_SortedMappableVolumes.put( mappableVolumeKey, mappableVolumeKey );
            }
        }
    }
    
    /**
     *
     *     Description:
     *        This will handle all of the final touches to the button.
     */
    private void initializeButton( AbstractButton button, String toolTip )
    {
        if( m_FocusBorder == null )
          m_FocusBorder = new FocusHighlightBorder(
            UIManager.getColor("CheckBox.focus"), null );
        
        button.setToolTipText( toolTip );

        button.setBorderPainted(true);
        Border secondBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder( 1, 1, 1, 1 ),
            BorderFactory.createBevelBorder( BevelBorder.RAISED ) );    //Preserve a 1 pixel border during focus.                        
        button.setBorder( BorderFactory.createCompoundBorder( m_FocusBorder,
                secondBorder ) );

    }

    /**
     *    Description:
     *    Close any visible popup menu.
     */
    private void closeAnyVisiblePopupMenu()
    {
        //Close the first popup menu that is visible.

        if( m_MenuVolumeGroup.getPopupMenu().isVisible() )
            m_MenuVolumeGroup.getPopupMenu().setVisible( false );
        else if( m_MenuVolume.getPopupMenu().isVisible() )
            m_MenuVolume.getPopupMenu().setVisible( false );
        else if( m_MenuController.getPopupMenu().isVisible() )
            m_MenuController.getPopupMenu().setVisible( false );
        else if( m_MenuDrive.getPopupMenu().isVisible() )
            m_MenuDrive.getPopupMenu().setVisible( false );
        else if( m_VolumePopupMenu.getPopupMenu().isVisible() )
            m_VolumePopupMenu.getPopupMenu().setVisible( false );
  
        else if( m_MenuController.getPopupMenu().isVisible() )
            m_MenuController.getPopupMenu().setVisible( false );
              
        else if( m_MenuDrive.getMyPopupMenu().isVisible() )
            m_MenuDrive.getMyPopupMenu().setVisible( false );
        else if( m_MenuStorageArray.getMyPopupMenu().isVisible() )
            m_MenuStorageArray.getMyPopupMenu().setVisible( false );
        
        else if( m_RootMenu.getPopupMenu().isVisible() )
            m_RootMenu.getPopupMenu().setVisible( false );
        
        
    }


    /**
     * Description:
     *    Configure the status panel.
     */
    private void configureStatusPanel()
    {
        //These boolean variables indicate the presence, enabling, and compliance of features.
        boolean goldKeyPresent = false;
        boolean mixedDriveTypesPresent = false;
        boolean remoteMirroringPresent = false;
        boolean volumeCopyPresent = false;
        boolean storPartPresent = false;
        boolean snapshotPresent = false;
        boolean goldKeyOutOfCompliance = false;
        boolean mixedDriveTypesOutOfCompliance = false;
        boolean remoteMirroringOutOfCompliance = false;
        boolean volumeCopyOutOfCompliance = false;
        boolean storPartOutOfCompliance = false;
        boolean snapshotOutOfCompliance = false;
        boolean goldKeyEnabled = false;
        boolean mixedDriveTypesEnabled = false;
        boolean remoteMirroringEnabled = false;
        boolean volumeCopyEnabled = false;
        boolean storPartEnabled = false;
        boolean snapshotEnabled = false;

        PremiumFeature price[] = m_StorageArrayInfo.getPremiumFeatures();
        int definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        int maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
        int featureValue;

        //Analyze the supported features.
        
        for(int i = 0; i < price.length; i++)
        {
            featureValue = price[i].getCapability().getValue();

            if(featureValue == 17)
            {
                goldKeyPresent = true;

                if(!price[i].getIsCompliant() || !price[i].getIsWithinLimits())
                    goldKeyOutOfCompliance = true;

                if(price[i].getIsEnabled())
                    goldKeyEnabled = true;

            } else if(featureValue == 16)
            {
                mixedDriveTypesPresent = true;

                if(!price[i].getIsCompliant() || !price[i].getIsWithinLimits())
                    mixedDriveTypesOutOfCompliance = true;

                if(price[i].getIsEnabled())
                    mixedDriveTypesEnabled = true;

            } else if(featureValue == 13)
            {
                remoteMirroringPresent = true;

                if(!price[i].getIsCompliant() || !price[i].getIsWithinLimits())
                    remoteMirroringOutOfCompliance = true;

                if(price[i].getIsEnabled())
                    remoteMirroringEnabled = true;

            } else if(featureValue == 14)
            {
                volumeCopyPresent = true;

                if(!price[i].getIsCompliant() || !price[i].getIsWithinLimits())
                    volumeCopyOutOfCompliance = true;

                if(price[i].getIsEnabled())
                    volumeCopyEnabled = true;

            } else if(featureValue == 9 || featureValue == 10 || featureValue == 11 ||
                      featureValue == 7 || featureValue == 2 || featureValue == 8)
            {
                storPartPresent = true;

                if(!price[i].getIsCompliant() || definedPartitionCount > maxPartitionCount)
                    storPartOutOfCompliance = true;

                if(price[i].getIsEnabled())
                    storPartEnabled = true;

            } else if(featureValue == 12)
            {
                snapshotPresent = true;

                if(!price[i].getIsCompliant() || !price[i].getIsWithinLimits())
                    snapshotOutOfCompliance = true;

                if(price[i].getIsEnabled()) {
                    snapshotEnabled = true;
                }
            }
        }

        //Clear the feature status strings hash map.
        m_FeatureStatusStrings.clear();

        //Update the status panel labels.
        updateGoldKeyLicenseLabel(goldKeyPresent, goldKeyEnabled, goldKeyOutOfCompliance);
        updateMixedDriveTypesLicenseLabel(mixedDriveTypesPresent, mixedDriveTypesEnabled, mixedDriveTypesOutOfCompliance);
        updateRemoteMirroringLicenseLabel(remoteMirroringPresent, remoteMirroringEnabled, remoteMirroringOutOfCompliance);
        updateVolumeCopyLicenseLabel(volumeCopyPresent, volumeCopyEnabled, volumeCopyOutOfCompliance);
        updateStorPartLicenseLabel(storPartPresent, storPartEnabled, storPartOutOfCompliance);
        updateSnapshotLicenseLabel(snapshotPresent, snapshotEnabled, snapshotOutOfCompliance);        
    }

    /**
     * Description:
     *    Update the Gold Key license status label.
     */
    private void updateGoldKeyLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        String toolTipText = "";

        if(present)
        {
            m_GoldKeyLicenseLabel.setVisible(true);
            m_GoldKeyLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
                else
                    toolTipText = Resource.getString("GOLD_KEY_LICENSE_ENABLED_TOOLTIP");

                m_GoldKeyLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                                    "GOLD_KEY_LICENSE_ENABLED_ICON") );
            } else 
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
                else
                    toolTipText = Resource.getString("GOLD_KEY_LICENSE_DISABLED_TOOLTIP");

                m_GoldKeyLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                                    "GOLD_KEY_LICENSE_DISABLED_ICON") );
            }
            m_GoldKeyLicenseLabel.setToolTipText(toolTipText);
        } else 
        {
            m_GoldKeyLicenseLabel.setVisible(false);
            m_GoldKeyLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(GOLD_KEY_FEATURE), toolTipText);
    }

    /**
     * Description:
     *    Update the mixed drive types license status label.
     */
    private void updateMixedDriveTypesLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        String toolTipText = "";

        if(present)
        {
            m_MixedDriveTypesLicenseLabel.setVisible(true);
            m_MixedDriveTypesLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_ENABLED_TOOLTIP");

                m_MixedDriveTypesLicenseLabel.setIcon(
                    Resource.getIcon(getClass(),"MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON") );
            } else 
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_DISABLED_TOOLTIP");

                m_MixedDriveTypesLicenseLabel.setIcon(
                    Resource.getIcon(getClass(),"MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON") );
            }
            m_MixedDriveTypesLicenseLabel.setToolTipText(toolTipText);
        } else 
        {
            m_MixedDriveTypesLicenseLabel.setVisible(false);
            m_MixedDriveTypesLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(MIXED_DRIVE_TYPES_FEATURE), toolTipText);
    }

    /**
     * Description:
     *    Update the Remote Mirroring license status label.
     */
    private void updateRemoteMirroringLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        boolean mirroringActive = m_StorageArrayInfo.getRemoteMirroringActive();
        String toolTipText = "";
        Object[] objects = new Object[2];

        if(present)
        {
            m_RemoteMirroringLicenseLabel.setVisible(true);
            m_RemoteMirroringLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(mirroringActive)
                {
                    if(outOfCompliance)
                        toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    else
                    {
                        objects[0] = Integer.toString(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
                        objects[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                        toolTipText = MessageFormat.format(Resource.getString("REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_TOOLTIP"), objects);
                    }

                    m_RemoteMirroringLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                                "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON") );
                } else
                {
                    if(outOfCompliance)
                        toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                    else
                        toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_TOOLTIP");

                    m_RemoteMirroringLicenseLabel.setIcon( Resource.getIcon( getClass(),
                                                "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON") );
                }
            } else if(mirroringActive)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_TOOLTIP");

                m_RemoteMirroringLicenseLabel.setIcon(
                    Resource.getIcon(getClass(),"REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON") );
            } else
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_TOOLTIP");

                m_RemoteMirroringLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                            "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON") );
            }

            m_RemoteMirroringLicenseLabel.setToolTipText(toolTipText);
        }else 
        {
            m_RemoteMirroringLicenseLabel.setVisible(false);
            m_RemoteMirroringLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(REMOTE_VOLUME_MIRRORING_FEATURE), toolTipText);
    }

    /**
     * Description:
     *    Update the Volume Copy license status label.
     */
    private void updateVolumeCopyLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        String toolTipText = "";
        Object[] objects = new Object[1];

        if(present)
        {
            m_VolumeCopyLicenseLabel.setVisible(true);
            m_VolumeCopyLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else {
                    objects[0] = Integer.toString(m_StorageArrayInfo.getVolumeCopyInfos().length);
                    toolTipText = MessageFormat.format(Resource.getString("VOLUMECOPY_LICENSE_ENABLED_TOOLTIP"), objects);
                }

                m_VolumeCopyLicenseLabel.setIcon( Resource.getIcon( getClass(),
                                                    "VOLUMECOPY_LICENSE_ENABLED_ICON") );
            } else 
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("VOLUMECOPY_LICENSE_DISABLED_TOOLTIP");

                m_VolumeCopyLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                                    "VOLUMECOPY_LICENSE_DISABLED_ICON") );
            }
            m_VolumeCopyLicenseLabel.setToolTipText(toolTipText);
        } else 
        {
            m_VolumeCopyLicenseLabel.setVisible(false);
            m_VolumeCopyLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(VOLUME_COPY_FEATURE), toolTipText);
    }

    /**
     * Description:
     *    Update the Storage Partitioning license status label.
     */
    private void updateStorPartLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        Object[] objects = new Object[2];
        String toolTipText = "";
        int definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        int maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        if(present)
        {
            m_StorPartLicenseLabel.setVisible(true);
            m_StorPartLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else {
                    objects[0] = Integer.toString(definedPartitionCount);
                    objects[1] = Integer.toString(maxPartitionCount);
                    toolTipText = MessageFormat.format(Resource.getString("STOR_PART_LICENSE_ENABLED_TOOLTIP"), objects);
                }

                m_StorPartLicenseLabel.setIcon( SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON") );
            } else
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("STOR_PART_LICENSE_DISABLED_TOOLTIP");

                m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_DISABLED_ICON"));
            }
            m_StorPartLicenseLabel.setToolTipText(toolTipText);
        } else 
        {
            m_StorPartLicenseLabel.setVisible(false);
            m_StorPartLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(SANSHARE_ALL_FEATURES), toolTipText);
    }

    /**
     * Description:
     *    Update the Snapshot license status label.
     */
    private void updateSnapshotLicenseLabel(boolean present, boolean enabled, boolean outOfCompliance)
    {
        String toolTipText = "";
        Object[] objects = new Object[1];

        if(present)
        {
            m_SnapshotLicenseLabel.setVisible(true);
            m_SnapshotLicenseIconSeparator.setVisible(true);
            if(enabled)
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else {
                    objects[0] = Integer.toString(m_StorageArrayInfo.getSnapshotVolumeInfos().length);
                    toolTipText = MessageFormat.format(Resource.getString("SNAPSHOT_LICENSE_ENABLED_TOOLTIP"), objects);  
                }
                m_SnapshotLicenseLabel.setIcon( Resource.getIcon( getClass(),
                                                    "SNAPSHOT_LICENSE_ENABLED_ICON") );
            } else 
            {
                if(outOfCompliance)
                    toolTipText = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                else
                    toolTipText = Resource.getString("SNAPSHOT_LICENSE_DISABLED_TOOLTIP");

                m_SnapshotLicenseLabel.setIcon( Resource.getIcon(getClass(),
                                                    "SNAPSHOT_LICENSE_DISABLED_ICON") );
            }
            m_SnapshotLicenseLabel.setToolTipText(toolTipText);
        } else 
        {
            m_SnapshotLicenseLabel.setVisible(false);
            m_SnapshotLicenseIconSeparator.setVisible(false);
        }

        //Update the feature status strings hash map.
        m_FeatureStatusStrings.put(new Integer(SNAPSHOT_FEATURE), toolTipText);
    }

   /**
    * Description:
    *       This puts the name of the array into the title
    */
    private void updateTitle()
    {
        Object[] objects = new Object[1];

        objects[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String) (objects[0])).length() < 1)
            objects[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

        this.setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), objects));
    }
    
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        } 
        catch(ClassNotFoundException classmessage)
        {
            throw new NoClassDefFoundError(classmessage.getMessage());
        }
    }
}    //end of MainFrame
