package zaltevo.v0912api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.configuration.ConfigurationView;
import zaltevo.v0912api04.sam.jal.DataRetentionFeature;
import zaltevo.v0912api04.sam.jal.DiscoveredController;
import zaltevo.v0912api04.sam.jal.JALUtil;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.MappableVolumeKey;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeModification;
import zaltevo.v0912api04.sam.mapping.MappingView;
import zaltevo.v0912api04.sam.util.LaunchPopupEvent;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SelectionListener;
import zaltevo.v0912api04.shared.FocusHighlightBorder;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SamSourceProvider;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.ControllerTime;
import zaltevo.v0912api04.symbol.PremiumFeature;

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
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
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
 This class is for the main SAM window. This window can contain several
 panels which represent different visual representations of the
 connected DDE object graph.
*/

public class MainFrame extends JFrame
		implements	ManagementAppV2, SelectionListener, StorageArrayListener,
					LaunchPopupListener, PreferenceStoreProvider, ChangeListener,
					SamSourceProvider
{	
	  
	/**
	 * StorageArrayFacade for the connected array.
	 */
    public StorageArrayFacade m_StorageArrayFacade;
    
	/**
	 * Mapping View for SAM.
	 */
    public MappingView m_MappingView;

	/**
	* Premium Feature constants
	*/	
	static final int GOLD_KEY_FEATURE = 1;
	static final int MIXED_DRIVE_TYPES_FEATURE = 2;
	static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
	static final int VOLUME_COPY_FEATURE = 4;
	static final int SANSHARE_ALL_FEATURES = 5;
	static final int SNAPSHOT_FEATURE = 6;

    String m_CurrentView = " ";

	/**
	 * The maximum time in milliseconds to wait for a prior call to notify() to finish.
	 */
	private static final int MAX_NOTIFY_WAIT = 30000;
    
	private boolean m_IsNotifyRunning = false;
    
	private Cursor m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
	/**
	 * The main panel instantiated from system class JPanel.
	 */
    private JPanel m_MiddlePanel;
    private JTabbedPane m_TabPane = new JTabbedPane();

	/**
	 * The StorageArrayInfo.
	 */
    private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * The DiscoveredControllers<tt>[]</tt>
	 */
	private DiscoveredController [] m_ControllerList;

	/**
	 * true if AMW is running.
	 */
	private boolean m_IsRunning = true;

	/**
	 * The help broker.
	 */
	private DefaultHelpBrokerExtension m_MainHelpBroker;

	/////////////////////////////////////
	//Views                            //
	/////////////////////////////////////

	/**
	 * The main panel for Logical and Physical views.
	 */
	private ConfigurationView m_ConfigurationView;
	
	/////////////////////////////////////
	//Selection Event                  //
	/////////////////////////////////////

	/**
	 * The current selection, received through actionPerformed().
	 */
	private SelectionEvent m_CurrentSelection;

	private SelectionEvent m_TALPSelection;

	/////////////////////////////////////
	//Menu                             //
	/////////////////////////////////////

	/**
	 * A focus border that is used for the toolbar buttons.
	 */
	private Border m_FocusBorder;

	/**
	 * A current popup menu in the main frame.
	 */
	private JPopupMenu m_CurrentPopupMenu;
	
	/**
	 * Main menu bar.
	 */
	private JMenuBar m_JMenuBar;

	/**
	 * The "Storage Array" menu.
	 */
	private StorageArrayMenu m_MenuStorageArray;

	/**
	 * The "Mappings" menu.
	 */
	private MappingsMenu m_MenuMappings;	

	/**
	 * The "View" menu.
	 */
	private ViewMenu m_MenuView;

	/**
	 * The "Drive" menu.
	 */
	private DriveMenu m_MenuDrive;
    
	/**
	 * The "VolumeGroup" menu.
	 */
	private VolumeGroupMenu m_MenuVolumeGroup;

	/**
	 * The "volume" menu from menubar.
	 */
	private VolumeMenu m_MenuVolume;

	/**
	 * The "menu on volume" popup menu, which is popped up when user right-click
	 * on any objects which are involved with volume.
	 */
	private VolumeMenuPopup m_VolumePopupMenu;

	/**
	 * The "controller" menu.
	 */
	private ControllerMenu m_MenuController;

	/**
	 * The "advanced" menu.
	 */
	private AdvancedMenu m_MenuAdvanced;

	/**
	 * The "help" menu.
	 */
	private HelpMenu m_MenuHelp;

	/**
	 * A logic, used to determine what to enable and what to disable.
	 */
	private VolumeEnableDisableLogic m_VolumeLogic;

	/////////////////////////////////////
	//Button                           //
	/////////////////////////////////////

	/**
	 * The toolbar.
	 */
	private JToolBar m_ToolBar;

	/**
	 * The button that is used to create volume.  It gets its action from Volume menu.
	 */
	private ToolBarButton m_ButtonCreateVolume;

	private ToolBarButton m_ButtonEventLog;

	private ToolBarButton m_ButtonPerfMon;
	
	private ToolBarButton m_ButtonTALP;
	
	private TwoStateAnimatedButton m_ButtonRecover;

	private ToolBarButton m_ButtonFind;

	private ToolBarButton m_ButtonCopyManager;

	private PreferenceStore m_PreferenceStore;

    /////////////////////////////////////
	//Premium Features Status Panel    //
	/////////////////////////////////////
	 

    private JPanel m_StatusPanel = new JPanel();
    private JLabel m_GoldKeyLicenseLabel = new WorkaroundJLabel();
    private JLabel m_MixedDriveTypesLicenseLabel = new WorkaroundJLabel();
    private JLabel m_RemoteMirroringLicenseLabel = new WorkaroundJLabel();
    private JLabel m_VolumeCopyLicenseLabel = new WorkaroundJLabel();
	private JLabel m_StorPartLicenseLabel = new WorkaroundJLabel();
	private JLabel m_SnapshotLicenseLabel = new WorkaroundJLabel();
    private Component m_GoldKeyLicenseIconSeparator = Box.createHorizontalStrut(4);
    private Component m_MixedDriveTypesLicenseIconSeparator = Box.createHorizontalStrut(4);
    private Component m_RemoteMirroringLicenseIconSeparator = Box.createHorizontalStrut(4);
    private Component m_VolumeCopyLicenseIconSeparator = Box.createHorizontalStrut(4);
	private Component m_StorPartLicenseIconSeparator = Box.createHorizontalStrut(4);
	private Component m_SnapshotLicenseIconSeparator = Box.createHorizontalStrut(4);
	private HashMap m_FeatureStatusStrings = new HashMap();

	/**
    * The glass pane listener that swallows mouse clicks while the frame is disabled.
    */
	private GlassMouseListener m_GlassMouseListener = new GlassMouseListener(this);

	/**
	 * true if main frame is being disposed.
	 */
	private boolean m_MainFrameDisposed = false;

	/**
	 * true if repainting is not allowed while the main frame is hidden.
     */
	private boolean m_NoRepaint = false;

    /**
    * The right popup menu for SA.
    */
    private SAMappingPopupMenu m_RootMenu;

	/**
	 * The EMW/AMW logo that is in the menu bar
	 */
	JLabel m_LogoLabel = null;

	/**
	 * The width of the logo that is in the menu bar
	 */
	int m_LogoWidth;

	/**
	 * The height of the logo that is in the menu bar
	 */
	private int m_LogoHeight;

	/**
	 * The list of all volumes that have changed (or been added) since the last notification point
	 */
    private VolumeModification[] m_ModifiedVolumes = null;

	/**
	 * The mappable volumes, sorted by their keys.
	 */
	private TreeMap m_SortedMappableVolumes = new TreeMap();
	
	/**
	 * True when the object graph changed while the mapping view was showing.
	 */
    private boolean m_DirtyObjectGraph = false;

	/**
	 * The redirector for action handlers.
	 */
	private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

	static class GlassMouseListener extends MouseAdapter
	{
		private final MainFrame mainFrame;
		/**
		 * Creates an instance of this class.
		 */
		GlassMouseListener(MainFrame frame)
		{
			mainFrame = frame;
		}

		public void mouseClicked(MouseEvent e)
		{
			e.consume();
		}
	}
	

	/**
	 * Creates a new instance of this class.
	 *
	 * @param storageArrayFacade The storage array facade.
	 */
	public MainFrame(StorageArrayFacade storageArrayFacade)
    {
        SymWindow aSymWindow = new SymWindow(this);
		Object localObject = null;

        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      
        getContentPane().setLayout(new java.awt.BorderLayout());

        setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        updateTitle();

		m_MainFrameDisposed = false;
		m_NoRepaint = false;

        addWindowListener(aSymWindow);
        
        /*****************************
        Create the help broker.
        *****************************/
		try {
			Class localClass = mainFrameClass == null ? (mainFrameClass = classForName("zaltevo.v0912api04.sam.main.MainFrame")) : mainFrameClass;
			ClassLoader classLoader = localClass.getClassLoader();

            // Create the HelpSet and HelpBroker objects.
			URL hsURL = HelpSet.findHelpSet(classLoader, "zaltevo/v0912api04/sam/help/sam");
            if (hsURL == null)
            	throw new HelpSetException("Help files corrupt or missing.");
            HelpSet hs = new HelpSet(classLoader, hsURL);

			// Use the DefaultHelpBrokerExtension concrete class, which provides default JavaHelp presentation.
			hs.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
			hs.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader);

			// Create HelpBroker based on the HelpSet.
            m_MainHelpBroker = (DefaultHelpBrokerExtension)hs.createHelpBroker();

            // Set the main icon for the help application
            Icon ICON_MINIMIZED_AMW_HELP_IMAGE = SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE");
            m_MainHelpBroker.setApplicationIcon(ICON_MINIMIZED_AMW_HELP_IMAGE);

			// Initialize help presentation.
			m_MainHelpBroker.initPresentation();
		}
		catch(HelpSetException ee)
		{
			Trace.println(79,"MainFrame - caught HelpSetException getting help set");
			MessageBox mstb = new MessageBox(this, Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
						Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 4, 10);
			mstb.setVisible(true);
   		}

		// manually enable help keys (F1)
		if (m_MainHelpBroker != null)
			((DefaultHelpBroker)m_MainHelpBroker).enableHelpKey(getRootPane(), "mainscreen", null);

        /*****************************
         Create MappingView
         *****************************/

		m_MappingView = new MappingView(m_StorageArrayFacade, this, m_MainHelpBroker, 1);

        /*****************************
         Create Menus
         *****************************/

        // Create JMenuBar
  
        m_JMenuBar = new javax.swing.JMenuBar();
  
        // Create Menu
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

		connectCompanyLogo();

        /*****************************
         Create ToolBar 
         *****************************/

        m_ToolBar = new JToolBar();
		m_ToolBar.setFloatable(false);
		m_ToolBar.setBorder(new EmptyBorder(4, 1, 4, 1));

        m_ButtonCreateVolume = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "createVolume", SamResource.getGlobalIcon("ICON_VOLUME_CREATE"), null);
		initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));
        
        m_ButtonEventLog = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startEventViewer", SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"), null);
		initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));
        
        m_ButtonPerfMon = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler, "startPerformanceMonitor", SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"), null);
		initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));
        
       	m_ButtonTALP = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "launchAMWTALP", SharedResource.getIcon("ICON_TOOLBAR_TALP"), null);
		initializeButton(m_ButtonTALP, Resource.getString("BUTTON_TALP_TOOLTIP"));
                     
        m_ButtonRecover = new TwoStateAnimatedButton(this, SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"),SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
        initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));
		
		m_ButtonFind = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler, "startFindDialog", SamResource.getGlobalIcon("ICON_FIND"), null);
		initializeButton(m_ButtonFind,Resource.getString("BUTTON_FIND_TOOLTIP"));
        
        m_ButtonCopyManager = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, "startCopyManagerFrame", SamResource.getGlobalIcon("ICON_COPY_MANAGER"), null);
	    initializeButton(m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP"));

		// Add to JFrame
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
        getContentPane().add(m_ToolBar, java.awt.BorderLayout.NORTH);
      
        /*****************************
         Create VolumeLogic
         *****************************/
		m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);

        /*****************************
         Create ConfigurationView and its logic
         *****************************/

        m_ConfigurationView = new ConfigurationView(this, m_StorageArrayFacade);
        m_ConfigurationView.addSelectionListener(this);
        m_ConfigurationView.addLaunchPopupListener(this);

	m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());

		/*****************************
         Create the main panel
         *****************************/
        
        m_MiddlePanel = new JPanel();
		m_MiddlePanel.setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", m_MiddlePanel);

		/*****************************
         Create the tab pane
         *****************************/
		Font tabFont,basicFont;
		basicFont = m_MiddlePanel.getFont();
		tabFont = new Font(basicFont.getName(),
								  Font.BOLD,
								  basicFont.getSize());


		m_TabPane.setFont(tabFont);
		m_TabPane.addChangeListener(this);

		 /*****************************
         Add the m_ConfigurationView as a tab
         *****************************/

		m_TabPane.addTab(Resource.getString("LABEL_LOGICAL_PHYSICAL"),
						 Resource.getIcon(getClass(), "ICON_CONFIG_VIEW_TAB"),
						 m_ConfigurationView,
						 Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));
       
		m_MappingView.addSelectionListener(this);
        m_MappingView.addLaunchPopupListener(this);
	m_MappingView.setBorder(BorderFactory.createEmptyBorder());

		m_MiddlePanel.add("Center",m_TabPane);
        m_MappingView.setBorder(BorderFactory.createEmptyBorder());
		
		//Create a menu for mappings, removable views, and configuration view
		m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this,
				m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);

		/*****************************
         Add the MappingsView as a tab
         *****************************/

		m_TabPane.addTab(Resource.getString("LABEL_MAPPINGS"),
						 Resource.getIcon(getClass(), "ICON_MAPPING_VIEW_TAB"),
						 m_MappingView,
						 Resource.getString("MAPPINGS_TAB_TOOLTIP"));

		/*****************************
         Create the feature status panel
         *****************************/
		m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel,
											  BoxLayout.X_AXIS));
		m_StatusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		m_StatusPanel.add(Box.createHorizontalStrut(4));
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
		configureStatusPanel();
        
	    getContentPane().add(m_StatusPanel, java.awt.BorderLayout.SOUTH);
		m_MiddlePanel.add("South",m_StatusPanel);

		//add at the end so its on the far right
		m_JMenuBar.add(m_MenuHelp);

		//reserve space for the logo.
		m_JMenuBar.add(Box.createHorizontalStrut(m_LogoWidth));
	}

    /**
	* Accessory method to get the configuration view.
	*
	* @return the current configuration view.
	*/
    public ConfigurationView getConfigurationView()
    {
        return m_ConfigurationView;
    }

	/**
	 * Accessory method to see if AMW is running.
	 *
	 * @return true if AMW is running.
	 */
	public boolean isRunning()
	{
		return m_IsRunning;
	}

   /**
	* Accessory method to set the discovered controllers.
	*
	* @param controllers The array of DiscoveredControllers.
	*/
	public void setDiscoveredControllers(DiscoveredController [] controllers)
	{
		if (null != controllers) {
			m_ControllerList = new DiscoveredController[controllers.length];
			for (int i = 0; i < controllers.length; i++) {
				m_ControllerList[i] = controllers[i];
			}
		}
		return;
	}

	public void start(int x, int y)
	{
		if (!isVisible()) 
		{
			setLocation(x,  y);
			SwingUtilities.invokeLater(new Runnable() { public void run() { setVisible(true); } });
		}
	}

	public void start(Hashtable incomingPrefs)
	{
		Object localObject = null;
		Rectangle regularBounds = new Rectangle(50, 50, MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
		Rectangle largerBounds = new Rectangle(50, 50, MAIN_FRAME_WIDTH + 90, MAIN_FRAME_HEIGHT);

		m_PreferenceStore = new PreferenceStore(incomingPrefs);
		StorageArrayInfo saInfo;
        TrayInfo[] trayInfo = null;
		int tmpInt = 0;
		int tmpInt1;

		saInfo = null;

		if (m_MainHelpBroker != null ) {
			m_MainHelpBroker.setPreferenceStore(m_PreferenceStore);
			// This should be called after preference store has been attached.
			m_MainHelpBroker.restorePreferences();
		}

		if (!isVisible()) {
			try {
				m_StorageArrayFacade.reloadObjectGraph();
				}

			catch (ManagementOperationFailedException e)   {
				Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
				Trace.printStackTrace(79, e);
				}

			notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));

			tmpInt = 0;
			localObject = (Rectangle)m_PreferenceStore.get("zaltevo.v0912api04.sam.main.MainFrame_BOUNDS");

			if (localObject != null)
				setBounds((Rectangle)localObject);

			else	{
				setBounds(regularBounds);

				// set bounds of window based on max amount of drives.
				saInfo = null;

				if (m_StorageArrayFacade != null)
					saInfo = m_StorageArrayFacade.getStorageArrayInfo();

				// Try to increase the size of the window if we need to.
				if (saInfo != null)	{
                    trayInfo = saInfo.getTrayInfos();

                    if (trayInfo != null)	{
					    for (int i = 0; i < trayInfo.length; i++)	
                            {
							tmpInt1 = trayInfo[i].getNumDriveSlots();

							if (tmpInt1 > tmpInt)
								tmpInt = tmpInt1;
						}

						if (tmpInt == 14)
							{
							setBounds(largerBounds);
							}
					}
				}
			}

			SwingUtilities.invokeLater(new Runnable() { public void run() { setVisible(true); } });
			checkClock();
    	}
	}
	
	public void stop()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (isVisible())
					dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	/**
	 * Set the visibility of the frame.
	 *
	 * @param state Is true if frame is just to be shown.
	 */
    public void setVisible(boolean state)	
	{
        Icon icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
        if (icon != null) {
            ImageIcon imageIcon = (ImageIcon)icon;
            setIconImage(imageIcon.getImage());
            }

		if (state) 
		{
			validate();

            // Prepare the views before the frame is shown.
            m_ConfigurationView.doThisBeforeVisible();
            m_MappingView.doThisBeforeVisible();
            showConfigurationView();

			m_StorageArrayFacade.addStorageArrayListener(this);

			//Show the frame.
			super.setVisible(state);
			m_TALPSelection = m_CurrentSelection;
			Boolean alertOnStartup = (Boolean)getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.AMWTALPStartupCheckBox");
			if (alertOnStartup == null  || alertOnStartup.booleanValue() != true)
			{
				launchTALP();

            }
        }
        else
            super.setVisible(state);

		if(m_StorageArrayFacade != null)
		{
			m_StorageArrayFacade.setEnabledLazyUpdate(!state);
		}

    }

	public void setEnabled(boolean b)
	{
		JComponent glassPane = (JComponent)getRootPane().getGlassPane();

			// If we are enabling the frame, then remove the glass listener.
		if (b)
		{
			glassPane.removeMouseListener(m_GlassMouseListener);
			glassPane.setVisible(false);
		}

		// else we are disabling the frame, so add the glass listener, which does nothing and overwrites the default glass pane listener.
		else
		{
			glassPane.addMouseListener(m_GlassMouseListener);
			glassPane.setVisible(true);
		}

		super.setEnabled(b);
	}

	
    /**
	 * Accessory method to return the preference store.
	 *
	 * @return	The PreferenceStore instance.
	 */
	public PreferenceStore getPreferenceStore()
	{
		return m_PreferenceStore;
	}

	/**
	 * This method unhooks the root container's descendents and nullifies
	 * references to facilitate reclamation of resources.
	 */
    public void dispose()
	{
		Container contentPane = getContentPane();

		JComponent glassPane = (JComponent)getRootPane().getGlassPane();
		glassPane.removeMouseListener(m_GlassMouseListener);
		m_GlassMouseListener = null;

		if (contentPane != null)
			{
			removeGUIComponents(contentPane);
			}

		if (m_StorageArrayFacade != null)
		{
			// Re-enable lazy-updates on the StorageArrayFacade
			m_StorageArrayFacade.setEnabledLazyUpdate(true);

			// Remove as a listener on the StorageArrayFacade.
			m_StorageArrayFacade.removeStorageArrayListener(this);

			// Clear the password.
			m_StorageArrayFacade.specifyPassword("");

			// Clear the storage array facade
			m_StorageArrayFacade = null;
		}
		
		m_ConfigurationView.saveExpandedVolumeGroups();

		m_PreferenceStore = null;
		m_MiddlePanel = null;
      
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;

        // Dispose the help broker.
        if (m_MainHelpBroker != null) {
    		m_MainHelpBroker.setDisplayed(false); 
    	  	m_MainHelpBroker.dispose();
    	  	m_MainHelpBroker = null;
    	}

        // Dispose the menus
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
        m_MainFrameDisposed = true;
        m_IsRunning = false;
	}

	public boolean imageUpdate(Image image, int flags, int x, int y, int w, int h)
	{
		if (m_MainFrameDisposed)
			return false;
		else
			return super.imageUpdate(image, flags, x, y, w, h);
	}

	public void launchTALP()
	{
		TALPAMWDialog d = new TALPAMWDialog(this, m_MainHelpBroker, m_TALPSelection);
		d.setVisible(true);
	}

	public Image createImage(int width, int height)
	{
		Image added;

		// If not allowed to paint, then return null.
		if (m_NoRepaint)
			added = null;

		// Else do the default creation.
		else
			added = super.createImage(width, height);

		return added;
	}

	public void findNext()
	{
		// If the current selection is in the mapping view, find the next matching object there;
		// if there is no selection or it is in the configuration view, search the configuration view.
		if((m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100)) 
		{
			if(m_MappingView.getFindCriteria() != null)
				m_MappingView.find(this);
		}
		else if((m_CurrentSelection == null || m_CurrentSelection.getViewType() == 101))
		{
			if(m_ConfigurationView.getFindCriteria() != null)
				m_ConfigurationView.find(this);
		}
	}

	/**
	 * performPopup
	 *  Shows the popup menu for the given event type at the given location,
	 *  or hides the current popup menu for the "no type" event.
	 *
	 * @param e the launch popup event.
	 */
	public void performPopup(LaunchPopupEvent e) 
	{
		JPopupMenu popupMenuToShow = null;
		switch(e.m_Type)
		{
			case -1:
				if(m_CurrentPopupMenu != null)
				{
					m_CurrentPopupMenu.setVisible(false);
					m_CurrentPopupMenu = null;
				}
				break;
			case 0:
				popupMenuToShow = m_MenuStorageArray.getMyPopupMenu();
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
				popupMenuToShow = m_VolumePopupMenu.getPopupMenu();
				break;
			case 2:
				popupMenuToShow = m_MenuDrive.getMyPopupMenu();
				break;
			case 3:
				popupMenuToShow = m_MenuController.getMyPopupMenu();
				break;
			case 4:				
				popupMenuToShow = m_MenuVolumeGroup.getPopupMenu();
				break;
			case 9:
				popupMenuToShow = m_RootMenu.getPopupMenu();
				break;
		
            case 11:				
                if (!DataRetentionFeature.isEnabled())
                {
	            	popupMenuToShow = m_VolumePopupMenu.getPopupMenu();
                }
				break;

			default:
				Trace.println(79,"Unknown LaunchPopupEvent type in MainFrame.performPopup().");
				break;
		}

		if(popupMenuToShow != null)
		{

			// Keep the original invoker after showing the menu.
			Component originalInvoker=popupMenuToShow.getInvoker();

			popupMenuToShow.show(e.m_Source, e.m_X, e.m_Y);

			popupMenuToShow.setInvoker(originalInvoker);

			m_CurrentPopupMenu = popupMenuToShow;
		}
	
	}

	public void showConfigurationView()
	{
		if(m_CurrentView == CONFIGURATION_VIEW)
		{
			return;
		}
		Cursor curCursor=super.getCursor();
		super.setCursor(m_WaitCursor);

		m_CurrentView = CONFIGURATION_VIEW;


		if(isVisible() && (m_ConfigurationView.getNotified() == false))
		{
			m_IsNotifyRunning = true;
			if(m_DirtyObjectGraph) {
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
		
		if(m_MappingView != null) {
			m_MappingView.closeMappingStartUpHelp();
		}
		super.setCursor(curCursor);
	}

	public void showMappingView()
	{
		if(m_CurrentView == MAPPING_VIEW)
		{
			return;
		}
		Cursor curCursor=super.getCursor();
		super.setCursor(m_WaitCursor);

		m_CurrentView = MAPPING_VIEW;

		if(isVisible() && (m_MappingView.getNotified() == false))
		{
			m_IsNotifyRunning = true;
			m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);			
			m_MappingView.setNotified(true);
			m_IsNotifyRunning = false;
		}

		m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
		m_MappingView.postCurrentSelection();

		super.setCursor(curCursor);

		m_MappingView.validateTopologyExists(this);
	}

   /**
	* When you get a notifyArrayEvent from the StorageArrayFacade, handle it here
	*
	* @param notifyArrayEvent This is the event that was fired.
	*/
	public void notify(final StorageArrayEvent notifyArrayEvent)
	{
		long time;

		time = 0L;

		if (notifyArrayEvent.getEventType() != 0)   
			return;		// Ignore

		if (Trace.isTracing(8))
			Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");

		while (m_IsNotifyRunning) 		
        {
			try {
				Thread.sleep(SLEEP_TIME);
			}
			catch (Exception ee) {
				Trace.printStackTrace(79, ee);
			}

			time += SLEEP_TIME;

			if (time > MAX_NOTIFY_WAIT) {
				Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
				break;
			}
		}

		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		// If we have it then forget it!
		if (storageArrayInfo == m_StorageArrayInfo){
			return;
		}

		// Collect the volumes that changed since the last notification.
		m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(storageArrayInfo, m_StorageArrayInfo);

		m_StorageArrayInfo = storageArrayInfo;

		m_IsNotifyRunning = true;

		createSortedMappableVolumesMap();

		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try 	{
						setCursor(m_WaitCursor);
	
						configureStatusPanel();

						updateTitle();

						if(m_CurrentView.equals(CONFIGURATION_VIEW)){
							m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes); 	
							m_ConfigurationView.setNotified(true);
							m_MappingView.setNotified(false);
						}
						else if(m_CurrentView.equals(MAPPING_VIEW)) {
							m_DirtyObjectGraph = true; //the graph only gets dirty while the mappings view is showing
							m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
							m_ConfigurationView.setNotified(false);
							m_MappingView.setNotified(true); 
							m_MappingView.postCurrentSelection();
						}
					}
					catch (Exception e) {
						Trace.println(79, "Got an exception updating the SAM's main screen");
						Trace.printStackTrace(79, e);
					}

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

					m_IsNotifyRunning = false;
				}
			});
	}
	
    public TreeMap getSortedMappableVolumes() {
		return m_SortedMappableVolumes;
	}	
	/**
	*  The current selection changed.  Lets update our buttons and menus.
	*
	* @param selectionEvent    The new current selection
	*/

	public void actionPerformed(SelectionEvent selectionEvent)
	{
		if ((m_CurrentView.equals(CONFIGURATION_VIEW)) && (selectionEvent.getViewType() != 101))
			return;
		else if ((m_CurrentView.equals(MAPPING_VIEW)) && (selectionEvent.getViewType() != 100))
			return;

		m_CurrentSelection = selectionEvent;

		m_MenuDrive.selectionEventOccured(m_CurrentSelection);
		m_MenuVolume.selectionEventOccured(m_CurrentSelection);
		m_VolumePopupMenu.selectionEventOccured(m_CurrentSelection);
        m_MenuMappings.selectionEventOccured(m_CurrentSelection);
        m_MappingView.m_MappingsPopupMenu.selectionEventOccured(m_CurrentSelection);
		m_MenuController.selectionEventOccured(m_CurrentSelection);
        m_MenuVolumeGroup.selectionEventOccured(m_CurrentSelection);
		m_MenuView.selectionEventOccured(m_CurrentSelection);
		m_MenuView.enableDisableMenuItems();
		m_MenuStorageArray.selectionEventOccured(m_CurrentSelection);
        m_MenuAdvanced.selectionEventOccured(m_CurrentSelection);
        m_RootMenu.selectionEventOccured(m_CurrentSelection);
        m_ButtonCreateVolume.selectionEventOccured(m_CurrentSelection);

		updateButtons();

		switch (selectionEvent.getSelectionType())
		{
			case 1000:
				closeAnyVisiblePopupMenu();
				break;
		}
	}


	/**
	 * Returns the user assigned label for this storage array.
	 *
	 * @return user assigned label
	 */
	public String getStorageArrayName()
	{
		return m_StorageArrayInfo.getUserAssignedLabel();
	}

	public void updateButtons()
	{
        BitSet bOptions = m_VolumeLogic.getBitSet(m_CurrentSelection);


    	if (m_StorageArrayInfo.getSaData().getNeedsAttention())
    		m_ButtonRecover.startAnimation();

		else
			m_ButtonRecover.stopAnimation();

		m_ButtonCreateVolume.setEnabled(bOptions.get(0));

        //disable copy manager if there are no volume copies and volume copy is not
        //licensed.
        if((m_StorageArrayInfo.isPremiumFeatureEnabled(14)) ||
			(m_StorageArrayInfo.getVolumeCopyInfos().length > 0))
		{
            m_ButtonCopyManager.setEnabled(true);
        }
        else
		{
            m_ButtonCopyManager.setEnabled(false);
		}
    }
    
	/**
	 * A tab in SAM GUI has been selected.
	 */
	public void stateChanged(ChangeEvent e)
	{
		JTabbedPane	tab = (JTabbedPane)(e.getSource());

		// If the configuration view was selected
		if (tab.getSelectedIndex() == m_TabPane.indexOfComponent(m_ConfigurationView))
			showConfigurationView();

		// If the mappings view was selected
		else
			showMappingView();
	}


	/**
	 * Traces that the frame is being finalized.
	 */
	protected void finalize() throws Throwable
	{

		Trace.println(8, "MainFrame finalize called");
		super.finalize();
	}

	/*
	 * Accessory method to get the feature status strings.
	 * @return the strings keyed by the feature.
	 */
	HashMap getFeatureStatusStrings()
	{
		return m_FeatureStatusStrings;
	}

	/**
	 * Get the panels.
	 *
	 * @return JPanel[], the panels
	 */	
	JPanel[] getPanels()
	{
		JPanel[] panels = new JPanel[NUM_PANELS];
		panels[0] = m_ConfigurationView;
		panels[1] = m_MappingView;

		return panels;
	}

	/**	 
	 * getCurrentSelection
	 *
	 * Accessor for Current Selection
	 */
	SelectionEvent getCurrentSelection(){
		 return m_CurrentSelection;
	}

    void connectCompanyLogo()
	{
		Icon logoIcon = Resource.getIcon(getClass(), "ICON_LOGO_EMW_AMW"); //$NON-NLS-1$
		if(logoIcon == null)
		{
			return;
		}

		m_LogoLabel = new WorkaroundJLabel(logoIcon);
		m_LogoLabel.setBackground(m_JMenuBar.getBackground());
		m_LogoLabel.setOpaque(true);

		Border b = new MatteBorder(LOGO_TOP_OFFSET, LOGO_LEFT_OFFSET, 0, LOGO_RIGHT_OFFSET, m_JMenuBar.getBackground());

		m_LogoLabel.setBorder(b);

		m_LogoWidth = m_LogoLabel.getPreferredSize().width + LOGO_LEFT_OFFSET + LOGO_RIGHT_OFFSET;
		m_LogoHeight = m_LogoLabel.getPreferredSize().height + LOGO_TOP_OFFSET;

		m_LogoLabel.setSize(m_LogoWidth, m_LogoHeight);

		getLayeredPane().add(m_LogoLabel, new Integer(JLayeredPane.DEFAULT_LAYER.intValue() + 1));

		getLayeredPane().addComponentListener(new MainFrameClosure5(this));

	}


	/**
	 * Check the controller clocks against the SAM host.  If they are out of sync by MAX_TIMEDIFF_CONTROLLER_HOST, then invoke the SetControllerClocks dialog
	 */
	 private void checkClock()
	 {
		ControllerTime t = null;
		long controllerATime;
		long controllerBTime;
		long samTime;
		boolean isSingleController = false;
		int maxTimeDifference;

		// Controller B is only checked when the redundancy mode is not 2.
		isSingleController = (m_StorageArrayInfo.getFeatureParameters().getRedundancyMode()).getValue() == 2;
		//convert max diff minutes to seconds
	 	maxTimeDifference = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;

		// If maxTimeDifference is set to zero, then disable clock check.
	 	if (maxTimeDifference == 0)	 	
			return;
	 	
		try 
		{
			t = m_StorageArrayFacade.getControllerTime();
	 	} 
	 	catch (Exception ee) 
		{
			Trace.println(79, "MainFrame - unable to get the controller time.");
			Trace.printStackTrace(79, ee);
			return;
	 	}

		controllerATime = t.getControllerATime();
		controllerBTime = t.getControllerBTime();

		Date sysDate = new Date();

		samTime = sysDate.getTime() / 1000;

		// If a controller clock is zero, probably don't have a controller there or is otherwise not working.
		if ((controllerATime != 0 && Math.abs(controllerATime - samTime) > maxTimeDifference)
				|| (!isSingleController && controllerBTime != 0 && Math.abs(controllerBTime - samTime) > maxTimeDifference))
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

	 private void removeGUIComponents(Container c)
	 {
		 int i;

		 Component[] components = c.getComponents();
		 
		 for (i = 0; i < components.length; i++)
		 {
		 	Component comp;

			comp = components[i];
			if (comp == null)
				continue;

			c.remove(comp);

			// If this component is a container itself, give it a chance to remove its children.
			if (comp instanceof Container)
				removeGUIComponents((Container)comp);
		 }
	 }
    
    private void createSortedMappableVolumesMap() {
		VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfos();
		SnapshotVolumeInfo[] ssvolumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
		int maxGuiMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();
		MappableVolumeKey mappableVolKey = null;
		m_SortedMappableVolumes.clear();
		
		// create map of mappable volumes keyed by their mappable volume keys
		
		for (int vol=0; vol < volumeInfos.length; vol++) {
			if ((volumeInfos[vol].getPerms()).getMapToLUN() && volumeInfos[vol].getNumMappings() < maxGuiMappingsPerVolume) {
				mappableVolKey = new MappableVolumeKey(volumeInfos[vol]);
				m_SortedMappableVolumes.put(mappableVolKey,mappableVolKey);
			}
		}
		for (int ss = 0; ss < ssvolumeInfos.length; ss++) {
			if ((ssvolumeInfos[ss].getPerms()).getMapToLUN() && ssvolumeInfos[ss].getNumMappings() < maxGuiMappingsPerVolume) {
				mappableVolKey = new MappableVolumeKey(ssvolumeInfos[ss]);
				m_SortedMappableVolumes.put(mappableVolKey, mappableVolKey);
			}
		}
	}

	private void initializeButton(AbstractButton button, String tooltipText)
	{
		if (m_FocusBorder == null)
			m_FocusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);

		button.setToolTipText(tooltipText);
		button.setBorderPainted(true);
		Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED);
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

		Border combinedBevelAndEmptyBorder = BorderFactory.createCompoundBorder(emptyBorder, bevelBorder);
		Border finalBorder = BorderFactory.createCompoundBorder(m_FocusBorder, combinedBevelAndEmptyBorder);

		button.setBorder(finalBorder);
	}
	
	private void closeAnyVisiblePopupMenu() {
		if (((JMenu)m_MenuVolumeGroup).getPopupMenu().isVisible())
			((JMenu)m_MenuVolumeGroup).getPopupMenu().setVisible(false);
		else if (((JMenu)m_MenuVolume).getPopupMenu().isVisible())
			((JMenu)m_MenuVolume).getPopupMenu().setVisible(false);
		else if (((JMenu)m_MenuController).getPopupMenu().isVisible())
			((JMenu)m_MenuController).getPopupMenu().setVisible(false);
		else if (((JMenu)m_MenuDrive).getPopupMenu().isVisible())
			((JMenu)m_MenuDrive).getPopupMenu().setVisible(false);
		else if (m_VolumePopupMenu.getPopupMenu().isVisible())
			m_VolumePopupMenu.setVisible(false);
		else if (((JMenu)m_MenuController).getPopupMenu().isVisible())
			((JMenu)m_MenuController).getPopupMenu().setVisible(false);
		else if (m_MenuDrive.getMyPopupMenu().isVisible())
			((JMenu)m_MenuDrive).getPopupMenu().setVisible(false);
		else if (m_MenuStorageArray.getMyPopupMenu().isVisible())
			m_MenuStorageArray.getMyPopupMenu().setVisible(false);
		else if (((JMenu)m_RootMenu).getPopupMenu().isVisible())
			((JMenu)m_RootMenu).getPopupMenu().setVisible(false);
			
	}
	////////////////////////////////////////////
    //Premium Feature Status Panel             //
	////////////////////////////////////////////
	
	/**
	 *
	 * configureStatusPanel
	 *
	 * This is invoked when the feature panel needs to be updated.
	 */
	private void configureStatusPanel()
	{
		// Collect the presence, compliance and enabled state of each premium feature,
		// then update the status icons and their tool tips.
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
    	
		
        PremiumFeature[] premiumFeatures = m_StorageArrayInfo.getPremiumFeatures();

		//Get defined and max partition numbers from the array info
		int definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
		int maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();


        for(int i=0; i < premiumFeatures.length; i++)
        {
			int value = premiumFeatures[i].getCapability().getValue();

			if(value == 17)
            {
                goldKeyPresent = true;
				if(premiumFeatures[i].getIsCompliant() == false ||
								premiumFeatures[i].getIsWithinLimits() == false)
				{
					goldKeyOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
                    goldKeyEnabled = true;
				}

            }
			else if(value == 16)
            {
                mixedDriveTypesPresent = true;
				if(premiumFeatures[i].getIsCompliant() == false ||
								premiumFeatures[i].getIsWithinLimits() == false)
				{
					mixedDriveTypesOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
                    mixedDriveTypesEnabled = true;
				}

            }
			else if(value == 13)
            {
                remoteMirroringPresent = true;
				if(premiumFeatures[i].getIsCompliant() == false ||
								premiumFeatures[i].getIsWithinLimits() == false)
				{
					remoteMirroringOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
                    remoteMirroringEnabled = true;
				}

            }
			else if(value == 14)
            {
                volumeCopyPresent = true;
				if(premiumFeatures[i].getIsCompliant() == false ||
								premiumFeatures[i].getIsWithinLimits() == false)
				{
					volumeCopyOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
                    volumeCopyEnabled = true;
				}

            }
			//This lumps all partition values together, so the partition icon
			//manages its tool tips on its own.
			else if(value == 9 ||
					value == 10 ||
					value == 11 ||
					value == 7 ||
					value == 2 ||
					value == 8)
			{
				storPartPresent = true;
				if(premiumFeatures[i].getIsCompliant() == false ||
								definedPartitionCount > maxPartitionCount)
				{
					storPartOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
					storPartEnabled = true;
				}
			}
			else if(value == 12)
			{
				snapshotPresent = true;
				
				if(premiumFeatures[i].getIsCompliant() == false ||
								premiumFeatures[i].getIsWithinLimits() == false)
				{
					snapshotOutOfCompliance = true;
				}

				if(premiumFeatures[i].getIsEnabled() == true)
				{
					snapshotEnabled = true;
				}
			}
        }

        m_FeatureStatusStrings.clear();


        // Update all the icons now, from the inputs we gathered above.
        updateGoldKeyLicenseLabel(goldKeyPresent, goldKeyEnabled, goldKeyOutOfCompliance);
        updateMixedDriveTypesLicenseLabel(mixedDriveTypesPresent, mixedDriveTypesEnabled, mixedDriveTypesOutOfCompliance);
        updateRemoteMirroringLicenseLabel(remoteMirroringPresent, remoteMirroringEnabled, remoteMirroringOutOfCompliance);
        updateVolumeCopyLicenseLabel(volumeCopyPresent, volumeCopyEnabled, volumeCopyOutOfCompliance);
		updateStorPartLicenseLabel(storPartPresent,storPartEnabled,storPartOutOfCompliance);
		updateSnapshotLicenseLabel(snapshotPresent,snapshotEnabled,snapshotOutOfCompliance);
	}

    /**
     * Update gold key icon on the premium features status panel
     */
    private void updateGoldKeyLicenseLabel(boolean goldKeyPresent, boolean goldKeyEnabled, boolean goldKeyOutOfCompliance)
    {
		String toolTipText = "";

		if(goldKeyPresent)
		{
			m_GoldKeyLicenseLabel.setVisible(true);
			m_GoldKeyLicenseIconSeparator.setVisible(true);

			if (goldKeyEnabled)
			{
				if (goldKeyOutOfCompliance)
				{
					toolTipText = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
				}
				else
				{
					toolTipText = Resource.getString("GOLD_KEY_LICENSE_ENABLED_TOOLTIP");
				}

				m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON"));
			}
			else //disabled
			{
				if (goldKeyOutOfCompliance)
				{
					toolTipText = Resource.getString("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
				}
				else
				{
					toolTipText = Resource.getString("GOLD_KEY_LICENSE_DISABLED_TOOLTIP");
				}

				m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON"));
			}

			m_GoldKeyLicenseLabel.setToolTipText(toolTipText);
		}
		else
		{
			m_GoldKeyLicenseLabel.setVisible(false);
			m_GoldKeyLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(GOLD_KEY_FEATURE), toolTipText);
    }

    /**
     * Update mixed drive types icon on the premium features status panel
     */
    private void updateMixedDriveTypesLicenseLabel(boolean mixedDriveTypesPresent, boolean mixedDriveTypesEnabled, boolean mixedDriveTypesOutOfCompliance)
    {
		String toolTipText = "";

		if(mixedDriveTypesPresent)
		{
			m_MixedDriveTypesLicenseLabel.setVisible(true);
			m_MixedDriveTypesLicenseIconSeparator.setVisible(true);

			if (mixedDriveTypesEnabled)
			{
				if (mixedDriveTypesOutOfCompliance) 
				{
					toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_ENABLED_TOOLTIP");
				}

				m_MixedDriveTypesLicenseLabel.setIcon(Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON"));
			}
			else
			{
				if (mixedDriveTypesOutOfCompliance) 
				{
					toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					toolTipText = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_DISABLED_TOOLTIP");
				}

				m_MixedDriveTypesLicenseLabel.setIcon(Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON"));
			}

			m_MixedDriveTypesLicenseLabel.setToolTipText(toolTipText);
		}
		else
		{
			m_MixedDriveTypesLicenseLabel.setVisible(false);
			m_MixedDriveTypesLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(MIXED_DRIVE_TYPES_FEATURE), toolTipText);
    }

    /**
     * Update remote mirroring icon on the premium features status panel
     */
    private void updateRemoteMirroringLicenseLabel(boolean remoteMirroringPresent, boolean remoteMirroringEnabled, boolean remoteMirroringOutOfCompliance)
    {
		Object localObject;
		String toolTipText;
		boolean remoteMirroringActive = m_StorageArrayInfo.getRemoteMirroringActive();

		toolTipText = "";

		Object args[] = new Object[2];

		if(remoteMirroringPresent)
		{
			m_RemoteMirroringLicenseLabel.setVisible(true);
			m_RemoteMirroringLicenseIconSeparator.setVisible(true);

			if (remoteMirroringEnabled)
			{
				if(remoteMirroringActive)
				{
					if (remoteMirroringOutOfCompliance) 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}
					else 
					{
						args[0] = Integer.toString(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
						args[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
						
						localObject = Resource.getString("REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_TOOLTIP");
						toolTipText = MessageFormat.format((String)localObject, args);
					}

					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON"));
				}
				else
				{
					if (remoteMirroringOutOfCompliance) 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}
					else 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_TOOLTIP");
					}

					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON"));
				}
			}
			else
			{
				if(remoteMirroringActive)
				{
					if (remoteMirroringOutOfCompliance) 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}
					else 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_TOOLTIP");
					}

					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON"));
				}
				else
				{
					if (remoteMirroringOutOfCompliance) 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}
					else 
					{
						toolTipText = Resource.getString("REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_TOOLTIP");
					}

					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON"));
				}
			}

			m_RemoteMirroringLicenseLabel.setToolTipText(toolTipText);
		}
		else
		{
			m_RemoteMirroringLicenseLabel.setVisible(false);
			m_RemoteMirroringLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(REMOTE_VOLUME_MIRRORING_FEATURE), toolTipText);
    }

    /**
     * Update volume copy icon on the premium features status panel
     */
    private void updateVolumeCopyLicenseLabel(boolean volumeCopyPresent, boolean volumeCopyEnabled, boolean volumeCopyOutOfCompliance)
    {
		String toolTipText;

		toolTipText = "";
		Object[] args = new Object[1];

		if(volumeCopyPresent)
		{
			m_VolumeCopyLicenseLabel.setVisible(true);
			m_VolumeCopyLicenseIconSeparator.setVisible(true);

			if (volumeCopyEnabled)
			{
				if (volumeCopyOutOfCompliance) 
				{
					toolTipText = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					args[0] = Integer.toString(m_StorageArrayInfo.getVolumeCopyInfos().length);
					Object localObject = Resource.getString("VOLUMECOPY_LICENSE_ENABLED_TOOLTIP");
					toolTipText = MessageFormat.format((String)localObject, args);

				}

				m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON"));
			}
			else
			{
				if (volumeCopyOutOfCompliance) 
				{
					toolTipText = Resource.getString("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					toolTipText = Resource.getString("VOLUMECOPY_LICENSE_DISABLED_TOOLTIP");

				}

				m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON"));
			}

			m_VolumeCopyLicenseLabel.setToolTipText(toolTipText);
		}
		else
		{
			m_VolumeCopyLicenseLabel.setVisible(false);
			m_VolumeCopyLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(VOLUME_COPY_FEATURE), toolTipText);
    }

    /**
     * Update partitions icon on the premium features status panel
     */
    private void updateStorPartLicenseLabel(boolean storPartPresent, boolean storPartEnabled, boolean storPartOutOfCompliance)
    {
		int definedPartNum;
		int maxPartNum;
		
		Object[] args = new Object[2];

		String toolTipText = "";

		definedPartNum = m_StorageArrayInfo.getDefinedPartitionCount();
		maxPartNum = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

		if(storPartPresent)
		{
			m_StorPartLicenseLabel.setVisible(true);
			m_StorPartLicenseIconSeparator.setVisible(true);

			if(storPartEnabled)
			{
				if (storPartOutOfCompliance) 
				{
					toolTipText = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					args[0] = Integer.toString(definedPartNum);
					args[1] = Integer.toString(maxPartNum);
					Object localObject = Resource.getString("STOR_PART_LICENSE_ENABLED_TOOLTIP");
					toolTipText = MessageFormat.format((String)localObject, args);
				}

				m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON"));
			}
			else //Disabled
			{
				if (storPartOutOfCompliance)
				{
					toolTipText = Resource.getString("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else 
				{
					toolTipText = Resource.getString("STOR_PART_LICENSE_DISABLED_TOOLTIP");
				}

				m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_DISABLED_ICON"));
			}


			m_StorPartLicenseLabel.setToolTipText(toolTipText);
		}
		else
		{
			m_StorPartLicenseLabel.setVisible(false);
			m_StorPartLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(SANSHARE_ALL_FEATURES), toolTipText);
    }

    /**
     * Update Snapshot icon on the premium features status panel
     */
    private void updateSnapshotLicenseLabel(boolean snapshotPresent, boolean snapshotEnabled, boolean snapshotOutOfCompliance)
    {
		String toolTipText = "";
		Object args[] = new Object[1];
		
		if(snapshotPresent)
        {
            m_SnapshotLicenseLabel.setVisible(true);
            m_SnapshotLicenseIconSeparator.setVisible(true);

            if (snapshotEnabled)
            {
				if (snapshotOutOfCompliance)
				{
					toolTipText = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
                }
                else
                {
					args[0] = Integer.toString(m_StorageArrayInfo.getSnapshotVolumeInfos().length);
				    Object localObject = Resource.getString("SNAPSHOT_LICENSE_ENABLED_TOOLTIP");
	    			toolTipText = MessageFormat.format((String)localObject, args);                    
                }

                m_SnapshotLicenseLabel.setIcon(Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON"));
            }
            else
            {
				if (snapshotOutOfCompliance)
				{
					toolTipText = Resource.getString("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else
				{
					toolTipText = Resource.getString("SNAPSHOT_LICENSE_DISABLED_TOOLTIP");
				}

                m_SnapshotLicenseLabel.setIcon(Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON"));
            }

            m_SnapshotLicenseLabel.setToolTipText(toolTipText);
        }
        else
		{
            m_SnapshotLicenseLabel.setVisible(false);
            m_SnapshotLicenseIconSeparator.setVisible(false);
		}

		m_FeatureStatusStrings.put(new Integer(SNAPSHOT_FEATURE), toolTipText);
    }
    
    private void updateTitle()
	{
    	Object[] args = new Object[1];
    	args[0] = m_StorageArrayInfo.getUserAssignedLabel();
    	
    	if (((String)args[0]).length() < 1)
    		args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), args));
	}

	static Class classForName(String paramString)
	{
		try
		{
			return Class.forName(paramString);
		}

		catch (ClassNotFoundException localClassNotFoundException)
		{
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}

	// Use for creating the help broker.
	static Class mainFrameClass;

	/////////////////////////////////////
	//Constants                        //
	/////////////////////////////////////
	private static final int NUM_PANELS = 2;
	
	/**
	 * The "Configuration View" constant.
	 */
	static final String CONFIGURATION_VIEW = "Configuration View"; //$NON-NLS-1$
	
	/**
	 * The "Mapping View" constant. 
	 */
    private static final String MAPPING_VIEW = "Mapping View"; //$NON-NLS-1$

    /////////////////////////////////////
    //Layout Constants                  //
	/////////////////////////////////////

	/**
    * The offset for the status icons.
    */
    private static final int STATUS_ICON_OFFSET = 4;

	/**
    * A minimum vertical strut height that is used to set a minimum
    * height for the status panel, so that it is not affected by the LAF font
    * sizes changes.
    */
	private static final int STATUS_ICON_VERTICAL_STRUT_HEIGHT = 20;

	/**
	 * The number of milliseconds that the thread will sleep while waiting
	 * for a prior call to notify to finish.
	 */
	private static final long SLEEP_TIME = 500;

	/**
	 * The offset of the logo from the top of the main frame.
	 */
	private static final int LOGO_TOP_OFFSET = 1;

	/**
	 * The offset of the logo from the right of the main frame.
	 */
	private static final int LOGO_RIGHT_OFFSET = 3;

	/**
	 * The offset of the logo from the left of the main frame.
	 */
	private static final int LOGO_LEFT_OFFSET = 3;

	/**
	 * The main frame width.
	 */
	private static final int MAIN_FRAME_WIDTH = 620;

	/**
	 * the main frame height.
	 */
	private static final int MAIN_FRAME_HEIGHT = 400;

	/**
	 * A two state button (initialState, secondState), that alternates the
	 * icons while animated.
	 */
	private static class TwoStateAnimatedButton extends ToolBarButton
												implements ActionListener
	{
		private final MainFrame mainFrame;
		/**
		 * The time in milliseconds between icon changes.
		 */
		static final int ANIMATION_CYCLE_TIME = 500;
		
		/**
		 * The initial icon.
		 */
		Icon m_InitialIcon;
		
		/**
		 * The alternate icon to swap.
		 */
		Icon m_AlternateIcon;
		
		/**
		 * A time to set the state of the icon.
		 */
		Timer m_ActionTimer;

		/**
		 * Creates a new instance of this class.
		 *
		 * @param initialIcon The initial icon.
		 * @param alternateIcon The alternate icon.
		 * @param toolTip The tool tip for the button.
		 */
		public TwoStateAnimatedButton(MainFrame frame, Icon initialIcon, Icon alternateIcon, String toolTip)
		{
			super(frame.m_ActionHandlerRedirector, frame.m_MenuStorageArray.m_StorageArrayMenuHandler, "startRecoveryGuru", initialIcon, toolTip);
			mainFrame = frame;

			m_InitialIcon = null;
			m_AlternateIcon = null;

			// Set up the time, but don't start it.
			m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);

			// Set the icons.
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
			setIcon(m_InitialIcon);
		}


		/**
		 * An event occurred for the action.  Do the animation.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Swap between the initial and the alternate icon.
			if (getIcon() == m_InitialIcon)
				setIcon(m_AlternateIcon);

			else
				setIcon(m_InitialIcon);
		}

		/**
		 * Clean up references.
		 */
		public void dispose()
		{
			m_ActionTimer.stop();
			m_ActionTimer.removeActionListener(this);
		}
	}

	/**
	 * The WindowAdapter for the MainFrame.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final MainFrame mainFrame;
		/**
		 * Creates an instance of this class.
		 */
		SymWindow(MainFrame frame)
		{
			mainFrame = frame;
		}

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			Object localObject = null;
			
			Window window = event.getWindow();
		
			if (object == mainFrame)
			{
				Rectangle bounds = window.getBounds();

				if (mainFrame.m_PreferenceStore != null)
					mainFrame.m_PreferenceStore.put("zaltevo.v0912api04.sam.main.MainFrame_BOUNDS",bounds);
				mainFrame.setVisible(false);	    
				mainFrame.m_NoRepaint = true;
				RepaintManager.currentManager(mainFrame).getOffscreenBuffer(mainFrame, bounds.width, bounds.height);

				window.removeWindowListener(this);

				mainFrame.dispose();
			}
		}	
	}
	
}
