package zaltevo.v0912api01.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.ToolBarButton;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.configuration.ConfigurationView;
import zaltevo.v0912api01.sam.jal.DataRetentionFeature;
import zaltevo.v0912api01.sam.jal.DiscoveredController;
import zaltevo.v0912api01.sam.jal.JALUtil;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MappableVolumeKey;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeModification;
import zaltevo.v0912api01.sam.mapping.MappingView;
import zaltevo.v0912api01.sam.util.LaunchPopupEvent;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.shared.FocusHighlightBorder;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SamSourceProvider;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.ControllerTime;
import zaltevo.v0912api01.symbol.PremiumFeature;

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
 * Main frame showing a storage array's configuration and mapping views.
 *
 */
public class MainFrame extends JFrame
                       implements  ManagementAppV2, 
							       SelectionListener, 
							       StorageArrayListener,
                                   LaunchPopupListener, 
                                   PreferenceStoreProvider, 
                                   ChangeListener,
                                   SamSourceProvider
{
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
	private static final long SLEEP_TIME = 500; //Milliseconds
	private static final int MAX_NOTIFY_WAIT = 30000;  //Thirty seconds in milliseconds
	private static final int LOGO_TOP_OFFSET = 1;
	private static final int LOGO_RIGHT_OFFSET = 3;
	private static final int LOGO_LEFT_OFFSET = 3;
	private static final int MAIN_FRAME_WIDTH = 620;
    private static final int MAIN_FRAME_HEIGHT = 400;

	public StorageArrayFacade m_StorageArrayFacade;
	public MappingView m_MappingView;    
	String m_CurrentView = " ";
	
	//Used to keep track what you see before notify changes you.
	private boolean m_IsNotifyRunning = false;

	private Cursor m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private JPanel m_MiddlePanel;
	private JTabbedPane m_TabPane    = new JTabbedPane();
	private StorageArrayInfo m_StorageArrayInfo;
	private DiscoveredController[] m_ControllerList;
	private boolean m_IsRunning      = true;
	private DefaultHelpBrokerExtension m_MainHelpBroker;
	private ConfigurationView m_ConfigurationView;

	private SelectionEvent m_CurrentSelection;	
	private SelectionEvent m_TALPSelection;

	private Border m_FocusBorder;
	private JPopupMenu m_CurrentPopupMenu;

	//Menu objects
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

	//Toolbar stuff
	private JToolBar    m_ToolBar;
	private ToolBarButton      m_ButtonCreateVolume;
	private ToolBarButton m_ButtonEventLog;
	private ToolBarButton   m_ButtonPerfMon;
	private ToolBarButton   m_ButtonTALP;
	private TwoStateAnimatedButton   m_ButtonRecover;
	private ToolBarButton  m_ButtonFind;
	private ToolBarButton   m_ButtonCopyManager;      

	private PreferenceStore m_PreferenceStore;

	//Status Bar Objects
	private JPanel m_StatusPanel                                = new JPanel();

	private JLabel m_GoldKeyLicenseLabel                         = new WorkaroundJLabel();
	private JLabel m_MixedDriveTypesLicenseLabel                 = new WorkaroundJLabel();
	private JLabel m_RemoteMirroringLicenseLabel                 = new WorkaroundJLabel();
	private JLabel m_VolumeCopyLicenseLabel                      = new WorkaroundJLabel();
	private JLabel m_StorPartLicenseLabel               = new WorkaroundJLabel();
	private JLabel m_SnapshotLicenseLabel                        = new WorkaroundJLabel();
	private Component m_GoldKeyLicenseIconSeparator              = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	private Component m_MixedDriveTypesLicenseIconSeparator      = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	private Component m_RemoteMirroringLicenseIconSeparator      = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	private Component m_VolumeCopyLicenseIconSeparator           = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	private Component m_StorPartLicenseIconSeparator    = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	private Component m_SnapshotLicenseIconSeparator             = Box.createHorizontalStrut(STATUS_ICON_OFFSET);
	
	private HashMap m_FeatureStatusStrings                      = new HashMap();
	private GlassMouseListener m_GlassMouseListener = new GlassMouseListener(this);    
	
	private boolean m_MainFrameDisposed = false; 
	private boolean m_NoRepaint = false; 

	//Volume Management
	private SAMappingPopupMenu m_RootMenu;

	//Logo object   
	JLabel m_LogoLabel = null;
	int m_LogoWidth;
	private int m_LogoHeight;

	//Volume Modification Events from JAL
	private VolumeModification[] m_ModifiedVolumes = null;

	private TreeMap m_SortedMappableVolumes = new TreeMap();

	//If action is from the Mapping View, then you 
	//will want the Configuration View to remove all non active nodes
	//on the next notify. This boolean keeps track
	private boolean m_DirtyObjectGraph = false;
	private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
	
	//----------------------------------------------------------------------
	//				CONSTRUCTOR
	//----------------------------------------------------------------------

	/**
	 * Creates the main frame for the given storage array.
	 * 
	 *@param  facade The facade of the managed storage array
	 */
	public MainFrame(StorageArrayFacade facade) 
	{
		super();
		SymWindow aSymWindow    = new SymWindow(this);
		
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		       
        @SuppressWarnings("unused")
        Object dummy = null;
        
		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
		setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
		
		updateTitle();
		
		m_MainFrameDisposed = false;
		m_NoRepaint = false;
		
		this.addWindowListener(aSymWindow);
        
        try
        {
            //Create the help system
            ClassLoader loader;
            if (mainFrameClass == null) {
				mainFrameClass = classForName("zaltevo.v0912api01.sam.main.MainFrame");
			}
            loader = mainFrameClass.getClassLoader();
                
            // Get the URL to the help set
            String urlPrefix = "zaltevo/v0912api01/sam/help/sam";

            URL url = HelpSet.findHelpSet(loader, urlPrefix);

            // The help set cannot be found
            if (url == null) {
                throw new HelpSetException("Help files corrupt or missing.");
            } 

            HelpSet hs = new HelpSet(loader, url);
			
            hs.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
            hs.setKeyData(HelpSet.implRegistry, "helpBroker/loader", loader);
			
            // Create a help broker so that we can show the main help topic
            m_MainHelpBroker  = (DefaultHelpBrokerExtension)hs.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
                       
            m_MainHelpBroker.initPresentation();
        }
        catch (HelpSetException e) 
        {                      
            Trace.println(79, 
            "MainFrame - caught HelpSetException getting help set");
            
            String helpSetTitle   = Resource.getString("MB_HELPSET_EXCEPTION_TITLE");
            String helpSetMessage = Resource.getString("MB_HELPSET_EXCEPTION_TEXT");
            
            MessageBox helpSetMessageBox = new MessageBox (
                this,
                helpSetTitle,
                helpSetMessage,     
                2,
                4,
                10);
            
            helpSetMessageBox.setVisible(true);
        }
		
		if ( m_MainHelpBroker != null ) 
		{
            ((DefaultHelpBroker)m_MainHelpBroker).enableHelpKey(this.getRootPane(), "mainscreen", null);
        }
		
		m_MappingView = new MappingView (m_StorageArrayFacade,this, m_MainHelpBroker,1);

		//Set up the JMenuBar       
		m_JMenuBar          = new JMenuBar();
		m_MenuStorageArray  = new StorageArrayMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuStorageArray);
		
		m_MenuView          = new ViewMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuView);
		
		m_MenuMappings = new MappingsMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade,
										  m_MainHelpBroker, m_MappingView.getClientTree());
		
		m_JMenuBar.add(m_MenuMappings);    
		
		m_MenuVolumeGroup = new VolumeGroupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker); 
		m_JMenuBar.add(m_MenuVolumeGroup);

		m_MenuVolume = new VolumeMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuVolume);
        
        m_VolumePopupMenu = new VolumeMenuPopup(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
        
		m_MenuController    = new ControllerMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuController);
		
		m_MenuDrive         = new DriveMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuDrive);
		
		m_MenuAdvanced      = new AdvancedMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MainHelpBroker);
		m_JMenuBar.add(m_MenuAdvanced);
		
		m_MenuHelp          = new HelpMenu(m_ActionHandlerRedirector, this, m_MainHelpBroker);

		setJMenuBar(m_JMenuBar);
	
		//put the company logo at the far right of the menu bar
		connectCompanyLogo();
	
		//Setup the ToolBar
		m_ToolBar = new JToolBar();
		m_ToolBar.setFloatable(false);
		m_ToolBar.setBorder(new EmptyBorder(4, 1, 4, 1));

		m_ButtonCreateVolume    = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler, 
				"createVolume", SamResource.getGlobalIcon("ICON_VOLUME_CREATE"), null);
		initializeButton(m_ButtonCreateVolume, Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));
		
		m_ButtonEventLog        = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
				"startEventViewer", SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"), null);
		initializeButton(m_ButtonEventLog, Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));

		m_ButtonPerfMon         = new ToolBarButton(m_ActionHandlerRedirector, m_MenuStorageArray.m_StorageArrayMenuHandler,
				"startPerformanceMonitor", SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"), null );
		initializeButton(m_ButtonPerfMon, Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));

		m_ButtonTALP            = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
				"launchAMWTALP", SharedResource.getIcon("ICON_TOOLBAR_TALP"), null);
		initializeButton(m_ButtonTALP, Resource.getString("BUTTON_TALP_TOOLTIP") );

		m_ButtonRecover         = new TwoStateAnimatedButton(this, SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"),
				SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"), null);
		initializeButton(m_ButtonRecover, Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));

		m_ButtonFind            = new ToolBarButton(m_ActionHandlerRedirector, m_MenuView.m_ViewMenuHandler,
				"startFindDialog", SamResource.getGlobalIcon("ICON_FIND"), null);
		initializeButton(m_ButtonFind, Resource.getString("BUTTON_FIND_TOOLTIP"));

		m_ButtonCopyManager     = new ToolBarButton(m_ActionHandlerRedirector, m_MenuVolume.m_VolumeHandler,
				"startCopyManagerFrame", SamResource.getGlobalIcon("ICON_COPY_MANAGER"), null);

		initializeButton( m_ButtonCopyManager, Resource.getString("BUTTON_COPY_MANAGER_TOOLTIP") );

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

		m_VolumeLogic = new VolumeEnableDisableLogic(m_StorageArrayFacade);
	
        m_ConfigurationView = new ConfigurationView(this, m_StorageArrayFacade);

		m_ConfigurationView.addSelectionListener(this);
		m_ConfigurationView.addLaunchPopupListener(this);

		m_ConfigurationView.setBorder(BorderFactory.createEmptyBorder());
				
		m_MiddlePanel = new JPanel();
		
		//Set up Tab pane to display all viewable "cards'
		m_MiddlePanel.setLayout( new BorderLayout (0,0));	  
		getContentPane().add("Center", m_MiddlePanel);

        //Take the default font of the middle panel but make it bold
		Font tabFont = new Font(m_MiddlePanel.getFont().getName(), Font.BOLD, 
								m_MiddlePanel.getFont().getSize());
		
		m_TabPane.setFont(tabFont);
        m_TabPane.addChangeListener(this);
		
		m_TabPane.addTab    (  Resource.getString("LABEL_LOGICAL_PHYSICAL"),
							Resource.getIcon(this.getClass(), "ICON_CONFIG_VIEW_TAB"), 
							m_ConfigurationView,  
							Resource.getString("LOGICAL_PHYSICAL_TAB_TOOLTIP"));

		m_MappingView.addSelectionListener(this);
		m_MappingView.addLaunchPopupListener(this);
		m_MappingView.setBorder(BorderFactory.createEmptyBorder());       

		m_MiddlePanel.add("Center", m_TabPane);

		m_MappingView.setBorder(BorderFactory.createEmptyBorder());
		m_RootMenu = new SAMappingPopupMenu(m_ActionHandlerRedirector, this, m_StorageArrayFacade, m_MappingView, m_MainHelpBroker);

		m_TabPane.addTab    ( Resource.getString("LABEL_MAPPINGS"),
							Resource.getIcon(this.getClass(), "ICON_MAPPING_VIEW_TAB"), 
							m_MappingView,  
							Resource.getString("MAPPINGS_TAB_TOOLTIP"));

		//Setup Status Bar
		m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.X_AXIS));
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

		configureStatusPanel();        
		getContentPane().add(m_StatusPanel, BorderLayout.SOUTH);
		m_MiddlePanel.add("South", m_StatusPanel);
		
		//add the help menu last
		m_JMenuBar.add(m_MenuHelp);     
		
		//Reserve the space taken by the logo at the right of the menu bar
		m_JMenuBar.add( Box.createHorizontalStrut(m_LogoWidth) );
	}

	/**
	 * Returns the ConfigurationView for this MainFrame.
	 * 
	 * @return The ConfigurationView for this MainFrame.
	 */
	public ConfigurationView getConfigurationView()
	{
		return m_ConfigurationView;	
	}
    
	/**
	 * Returns whether the AMW is running
	 */
	public boolean isRunning() 
	{
		return m_IsRunning;
	}
	
	/**
	 *  It is needed to tell the MainPanel which controllers were searched for by SAM's 
	 *  controller search dialog. 
	 *  @param controllerArray the controllers that were searched for by SAM's controller 
	 *      search dialog.
	 */
	public void setDiscoveredControllers(DiscoveredController[] controllerArray)
	{
		if (null != controllerArray)
		{
			m_ControllerList = new DiscoveredController[controllerArray.length];
			for (int i=0; i<controllerArray.length ; i++)
			{
				m_ControllerList[i] = controllerArray[i];
			}
		}
		
	}

	/**
	 * Shows the main frame at the given location if it is not visible yet.
	 * 
	 * @param x The starting x-coord of the AMW.
	 * @param y The starting y-coord of the AMW.
	 */
	public void start(int x, int y)
	{
		//Only show the MainPanel if it is not already visible.
		if (!this.isVisible())
		{
			//set it's location to the location specified
			this.setLocation(x,y);
			
			//The main frame is made visible on the event dispatch thread (EDT)
			Runnable updateMainFrameForVisible = new Runnable() 
			{
			    public void run() 
			    {
			    	setVisible(true);
			    }
			};
			SwingUtilities.invokeLater(updateMainFrameForVisible);
		}
	}

	/**
	 * Loads the array, restores the frame bounds and shows the main frame.
	 *
	 */
	public void start(Hashtable store) 
	{ 
		int numDriveSlots;
        @SuppressWarnings("unused")
        Object dummy = null;  
        
        Rectangle defaultBounds = new Rectangle(50, 50, MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        Rectangle largeBounds = new Rectangle(50, 50, 710, MAIN_FRAME_HEIGHT);
        
		m_PreferenceStore = new PreferenceStore(store);
		Rectangle aRect   = null;
	    int maxNumDriveSlots = 0;
	    StorageArrayInfo saInfo = null;
		if(m_MainHelpBroker != null)
		{
			m_MainHelpBroker.setPreferenceStore(m_PreferenceStore);
		    m_MainHelpBroker.restorePreferences();
		}

		if(!isVisible())
		{
 			try {       
                m_StorageArrayFacade.reloadObjectGraph();
            } catch( ManagementOperationFailedException e ) {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, e);   
            }

			notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));
            
            aRect = (Rectangle) m_PreferenceStore.get( "zaltevo.v0912api01.sam.main.MainFrame_BOUNDS" );
            if ( aRect != null )
            {
				setBounds(aRect);
            }
             else
             {
             	setBounds( defaultBounds);
				
				if(m_StorageArrayFacade != null)
				{
					saInfo = m_StorageArrayFacade.getStorageArrayInfo();
				}
				
				if ( saInfo != null )
				{
					TrayInfo[] trayInfos = saInfo.getTrayInfos();
					if ( trayInfos != null )
					{
						for (int loop = 0; loop < trayInfos.length; loop ++)
						{
							numDriveSlots = trayInfos[loop].getNumDriveSlots();
							if ( numDriveSlots > maxNumDriveSlots)
							{
								maxNumDriveSlots = numDriveSlots;
							}
						}
						//trays with 14 drive slots get the wider default bounds
						if (maxNumDriveSlots == 14)
						{
							setBounds( largeBounds);
						}
					}
				}             
             }
            
			//The main frame is made visible on the event dispatch thread (EDT)
			Runnable updateMainFrameForVisible = new Runnable() 
			{
			    public void run() 
			    {
			    	setVisible(true);			    
			    }
			};
			SwingUtilities.invokeLater(updateMainFrameForVisible);
			
           
			// If the clock needs to be checked, pop an alert.
			checkClock();
        }
	}

	/**
	 * Should be called to tell application to shutdown.
	 */
	public void stop()
	{        
		//Make sure this is done on the event dispatch thread.
		Runnable killMainFrame = new Runnable()
		{
		    public void run()
		    {
				if (isVisible())
				{
					dispatchEvent (new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));                   
				}
		    }
		 };
	   
		SwingUtilities.invokeLater(killMainFrame);
	}
		
	/**
	 * Sets the frame icon. When showing, prepares both views, registers with the
	 * facade and launches the TALP dialog unless the user turned it off.
	 */
	public void setVisible (boolean flag)
	{
		Icon aIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");

		if (aIcon != null)
		{
			this.setIconImage(((ImageIcon)aIcon).getImage());
		}
		
		if(flag)
		{
			validate();
			m_ConfigurationView.doThisBeforeVisible();

			m_MappingView.doThisBeforeVisible();

			showConfigurationView();
			m_StorageArrayFacade.addStorageArrayListener(this);
			
			super.setVisible(flag);						
	
			m_TALPSelection = m_CurrentSelection; 
			
			PreferenceStore preferenceStore = getPreferenceStore();
			Boolean aCheckBox = (Boolean) preferenceStore.getApplicationPreference("zaltevo.v0912api01.sam.AMWTALPStartupCheckBox");
			
			if (aCheckBox == null || aCheckBox.booleanValue() == false)
			{
				launchTALP();
			}
		}
		else
		{
			super.setVisible(flag);
		}
        if (m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.setEnabledLazyUpdate(!flag);
        }
	}
	
	/**
	 * While disabled, the glass pane is shown and swallows mouse clicks.
	 */
	public void setEnabled(boolean enabled)
	{
		JComponent glassPane = (JComponent) this.getRootPane().getGlassPane();
		if (enabled)
		{
			glassPane.removeMouseListener(m_GlassMouseListener);
			glassPane.setVisible(false);
		}		
		else
		{
			glassPane.addMouseListener(m_GlassMouseListener);
			glassPane.setVisible(true);
		}
		
		super.setEnabled(enabled);		
	}
    
    static class GlassMouseListener extends MouseAdapter 
    {
    	private final MainFrame mainFrame;        

    	GlassMouseListener( MainFrame mf )
        {
    	    super( );
    	    
    	    this.mainFrame = mf;
        }
        
        public void mouseClicked (MouseEvent e)
        {
            e.consume();
        }
    }
		
	/**
	 * A method to return the PreferenceStore associated with this application.
	 */
	public PreferenceStore getPreferenceStore()
	{
		return m_PreferenceStore;
	}
    
	/**
	 * Releases the frame's components, menus, views and listeners.
	 */
	public void dispose()
	{
		
		JComponent glassPane = (JComponent) this.getRootPane().getGlassPane();
		
		Container myFrame = this.getContentPane();

		glassPane.removeMouseListener(m_GlassMouseListener);
		m_GlassMouseListener = null;
		
		if (myFrame != null)
		{
			removeGUIComponents(myFrame);
		}

    	if ( m_StorageArrayFacade != null)
    	{
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            
    		m_StorageArrayFacade.removeStorageArrayListener(this);

            //Clear the cached password
    		m_StorageArrayFacade.specifyPassword("");
    		m_StorageArrayFacade = null;  
    	}            
		
		m_ConfigurationView.saveExpandedVolumeGroups();
		
		m_PreferenceStore    = null;
		m_MiddlePanel        = null;
		m_StorageArrayFacade = null;
		m_StorageArrayInfo   = null;

		//Now if you have a help broker, ask close it
		if(m_MainHelpBroker != null)
		{
			m_MainHelpBroker.setDisplayed(false);
			m_MainHelpBroker.dispose();
			m_MainHelpBroker = null;		
		}

		//dispose of the JMenus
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

		m_MenuStorageArray   = null;
		m_MenuController     = null;
		m_MenuDrive          = null;
		m_MenuVolume         = null;
		m_MenuVolumeGroup    = null;
		m_MenuAdvanced       = null;
		m_MenuView           = null;
		m_MenuHelp           = null;
		m_MenuMappings       = null;
		m_VolumePopupMenu    = null;
		m_RootMenu           = null;
		m_VolumeLogic        = null;
		m_ActionHandlerRedirector = null;

		//Let configuration view get cleaned up
		m_ConfigurationView.dispose();
		m_ConfigurationView = null;

		//Take care of MappingView stuff
		m_MappingView.dispose();
		m_MappingView = null;
		
		//Get rid of toolbar
		m_ToolBar                = null;
		m_ButtonCreateVolume     = null;
		m_ButtonRecover.dispose();
		m_ButtonEventLog         = null;		
		m_ButtonFind             = null;
		m_ButtonPerfMon          = null;
		m_ButtonTALP             = null;
		m_ButtonCopyManager      = null;

		//Get rid of tree selections		
		m_CurrentSelection = null;

		m_WaitCursor = null;

		m_JMenuBar = null;
		
        super.dispose();
        m_MainFrameDisposed = true;
		m_IsRunning = false;        
	}
    
    public boolean imageUpdate(Image img, int infoflags, int x, 
                               int y, int width, int height)
    {
        if( m_MainFrameDisposed )
        {
            return false;
        }
        else
        {
            return super.imageUpdate(img,infoflags, x, y, width, height);
        }        
    }

	public void launchTALP()
	{
		new TALPAMWDialog(this, m_MainHelpBroker, m_TALPSelection).setVisible(true);
	}

	public Image createImage(int width, int height)
	{
		if (m_NoRepaint)
		{
			return null;
		}
		return super.createImage(width, height);
	}
	
	/**
	 * Toolbar button that alternates between two icons while animating.
	 */
	private static class TwoStateAnimatedButton extends ToolBarButton
										         implements ActionListener
	{
		static final int ANIMATION_CYCLE_TIME = 500;  //500 milliseconds
		Icon m_InitialIcon;
		Icon m_AlternateIcon;
		Timer m_ActionTimer;
        private final MainFrame mainFrame;    

		public TwoStateAnimatedButton( MainFrame mf,  Icon  initialIcon, Icon alternateIcon, 
										String message)		
		{
			super(mf.m_ActionHandlerRedirector, mf.m_MenuStorageArray.m_StorageArrayMenuHandler, 
				"startRecoveryGuru", initialIcon, message);			

			this.mainFrame = mf;
            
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
			TwoStateAnimatedButton.this.setIcon(m_InitialIcon);
		}

		public void actionPerformed(ActionEvent e)
		{
			if (TwoStateAnimatedButton.this.getIcon() == m_InitialIcon )
			{
				TwoStateAnimatedButton.this.setIcon(m_AlternateIcon);
			}
			else 
			{
				TwoStateAnimatedButton.this.setIcon(m_InitialIcon);
			}
		}

		public void dispose()
		{
			//get rid of my timer
			m_ActionTimer.stop();
			m_ActionTimer.removeActionListener(this);
		}
	}    
	
	/**
	 * When click on a find button, it will attempt to find the next instance
	 * of the current criteria.
	 */
	public void findNext() 
	{
		//See which screen you are on
		if (m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100)
		{
			if(m_MappingView.getFindCriteria() != null)
				m_MappingView.find(this);
		}
		else if ((m_CurrentSelection == null) ||
						(m_CurrentSelection != null && 
								m_CurrentSelection.getViewType() == 101))
		{
			if(m_ConfigurationView.getFindCriteria() != null)
				m_ConfigurationView.find(this);
		}
	}

	/**
	 *  This method shows popup menus for the application.
	 */
        public void performPopup(LaunchPopupEvent m_ToShowPopup)
	{
		JPopupMenu myJPopupMenu = null;
		
		@SuppressWarnings("unused")
		Object dummy = null;
		
		//based off of type of object launch the popup 
		switch ( m_ToShowPopup.m_Type )
		{ 
			case 4:
				myJPopupMenu = ((JMenu) m_MenuVolumeGroup).getPopupMenu();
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
			    myJPopupMenu = m_VolumePopupMenu.getPopupMenu();
			break;
			
			case 11:
			    //Only offered when data retention is not enabled
			    if (!DataRetentionFeature.isEnabled())
			    {
			        myJPopupMenu = m_VolumePopupMenu.getPopupMenu();
			    }
			    else
			    {
			        myJPopupMenu = null;
			    }
			break;
			
			case 9:
				myJPopupMenu = ((JMenu) m_RootMenu).getPopupMenu();
			break;

			case 3:
				myJPopupMenu = ((BaseMenu) m_MenuController).getMyPopupMenu();
			break;
			
			case 2:
				myJPopupMenu = ((BaseMenu) m_MenuDrive).getMyPopupMenu();
			break;
			
			case 0:
				myJPopupMenu = ((BaseMenu) m_MenuStorageArray).getMyPopupMenu();
			break;
			
			case -1:		
				if(m_CurrentPopupMenu!= null)
				{
					//close popups here
					m_CurrentPopupMenu.setVisible(false);
					m_CurrentPopupMenu = null;
				}
			break;
			
			default:
			Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");		
			break;
		}

		//check to see if there are popups to show
		if(myJPopupMenu != null)
		{
			//save the invoker
			Component tempComponent = myJPopupMenu.getInvoker();
            
			myJPopupMenu.show(m_ToShowPopup.m_Source, m_ToShowPopup.m_X, m_ToShowPopup.m_Y);
			
			//reset the invoker
			myJPopupMenu.setInvoker(tempComponent);
			m_CurrentPopupMenu = myJPopupMenu;
		}           
	}

	/**
	 * Method used to show the configuration view 
	 */
	public void showConfigurationView()
	{
		if (m_CurrentView == CONFIGURATION_VIEW)
		{
			return;
		}
		
		Cursor saveCursor = this.getCursor();
		this.setCursor (m_WaitCursor);
	
		m_CurrentView = CONFIGURATION_VIEW;

		//Refresh the view if it has not been notified yet
		if(isVisible() && (m_ConfigurationView.getNotified() == false))
		{
			m_IsNotifyRunning = true;
			if ( m_DirtyObjectGraph)
			{
				m_ConfigurationView.setClearAllInactiveNodes(true) ;
				m_ModifiedVolumes = null;
				m_DirtyObjectGraph = false;
			}
			
			m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);						
			m_ConfigurationView.setNotified(true);
			m_IsNotifyRunning = false;
		}

		m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_ConfigurationView));
		m_ConfigurationView.postCurrentSelection();

		//make sure to close the help dialog from the last time
		if (m_MappingView !=  null)
		{
			m_MappingView.closeMappingStartUpHelp();
		}
		this.setCursor (saveCursor);		
	}

	/**
	 * Method used to show the mapping view 
	 */
	public void showMappingView() 
	{		
		if (m_CurrentView == MAPPING_VIEW)
		{
			return;
		}
		
		Cursor saveCursor = this.getCursor();
		this.setCursor (m_WaitCursor);
	
		m_CurrentView = MAPPING_VIEW;
	
		//Refresh the view if it has not been notified yet
		if(isVisible() && (m_MappingView.getNotified() == false))
		{
			m_IsNotifyRunning = true;
			m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
			m_MappingView.setNotified(true);
			m_IsNotifyRunning = false;
		}

		m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_MappingView));
		m_MappingView.postCurrentSelection();

		this.setCursor (saveCursor);
        
        //Let the mapping view check that a topology exists
        m_MappingView.validateTopologyExists(this);
	}

	//Implements the StorageArrayListener stuff.
	/**
	 * Called by the facade when the storage array changed; refreshes the
	 * status bar, the title and the current view.
	 * 
	 * @param    StorageArrayEvent event
	 */
	public void notify(StorageArrayEvent event)
	{
		Runnable runNotify;  
		StorageArrayInfo anInfo;
		long sleepCounter =0;

		if(0 != event.getEventType())
		{
			return;
		}

		//Log reason for this notify call
		if (Trace.isTracing(8))
		{
			Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");  
		}

		//Wait for a running notify to finish first
		while (m_IsNotifyRunning ==true )
		{
			try
			{
				Thread.sleep(SLEEP_TIME);
			}
			catch(Exception e) 
			{
				Trace.printStackTrace(79, e);   
			}					
			sleepCounter+=SLEEP_TIME;

			//Stop waiting once MAX_NOTIFY_WAIT has passed
			if (sleepCounter > MAX_NOTIFY_WAIT)
			{
				Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
				break;
			}

		}
        anInfo = m_StorageArrayFacade.getStorageArrayInfo();
           
        // Only notify if something changed           
        if(anInfo == m_StorageArrayInfo)
        {            
            return;
        }
        else
        {
            m_ModifiedVolumes = JALUtil.buildModifiedVolumeList(anInfo, m_StorageArrayInfo);
            m_StorageArrayInfo = anInfo;
        }                

		m_IsNotifyRunning = true;
		createSortedMappableVolumesMap();
        
        // Must call the notify for the view on the EDT.
        runNotify = new Runnable()
        {
            public void run()
            {
            	try
            	{
            		
                setCursor(m_WaitCursor);                      
                configureStatusPanel();
                updateTitle();
                                
                if (m_CurrentView.equals(CONFIGURATION_VIEW))
                {
                    m_ConfigurationView.notify(m_StorageArrayInfo, m_ModifiedVolumes);                
                    m_ConfigurationView.setNotified(true);
                    m_MappingView.setNotified(false);
                }
                else if (m_CurrentView.equals(MAPPING_VIEW))
                {
                	m_DirtyObjectGraph = true;
                    m_MappingView.notify(m_StorageArrayInfo, m_ModifiedVolumes);
                 	m_ConfigurationView.setNotified(false);
                    m_MappingView.setNotified(true);
                    m_MappingView.postCurrentSelection();
                }
            	}
            	catch (Exception e)
            	{
            		 Trace.println(79, "Got an exception updating the SAM's main screen");
                     Trace.printStackTrace(79, e);
            }
            
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }
        };
            
        SwingUtilities.invokeLater(runNotify);
	}

		/**
		 * Returns the sorted map of the volumes that can still be mapped.
		 */
	public TreeMap getSortedMappableVolumes()
	{
		return m_SortedMappableVolumes;
	}

	/**
	 * Used to listen to get selection events from the trees you need
	 */

	public void actionPerformed(SelectionEvent e)
	{               
		//Ignore selections from the view that is not shown
		if(m_CurrentView.equals(CONFIGURATION_VIEW) && e.getViewType() != 101)
			return;
		else if(m_CurrentView.equals(MAPPING_VIEW) && e.getViewType() != 100)
			return;
		else
		{
			m_CurrentSelection = e;

			//pass on the selection event to all of your handlers
			((BaseMenu) m_MenuDrive).selectionEventOccured(e);
			((BaseMenu) m_MenuVolume).selectionEventOccured(e);
			((BaseMenu) m_VolumePopupMenu).selectionEventOccured(e);
			((BaseMenu) m_MenuMappings).selectionEventOccured(e);
			((BaseMenu) m_MappingView.m_MappingsPopupMenu).selectionEventOccured(e);
			((BaseMenu) m_MenuController).selectionEventOccured(e);
			((BaseMenu) m_MenuVolumeGroup).selectionEventOccured(e);
			((BaseMenu) m_MenuView).selectionEventOccured(e);
			m_MenuView.enableDisableMenuItems();
			((BaseMenu) m_MenuStorageArray).selectionEventOccured(e);
			((BaseMenu) m_MenuAdvanced).selectionEventOccured(e);
			
			((BaseMenu) m_RootMenu).selectionEventOccured(e);

			m_ButtonCreateVolume.selectionEventOccured(e);
			
			//update the enable state of the enable/disable ToolbarButtons
			updateButtons();

			//Clean up of popup stuff
			switch(e.getSelectionType())
			{
				case 1000:
				  closeAnyVisiblePopupMenu();
				break;
				
				default:
				break;	
			}
		}
	}

	/**
	 * A method allowing people to the primary storage array name of this
	 * session
	 */
	public String getStorageArrayName()
	{
		return m_StorageArrayInfo.getUserAssignedLabel();
	}

	/**
	 * Updates the toolbar buttons: animates the recovery button when the array
	 * needs attention and enables the create volume and copy manager buttons.
	 */
	public void updateButtons()
	{

		SelectionEvent aSelectionEvent = m_CurrentSelection;
		BitSet aStateWrapper                = m_VolumeLogic.getBitSet(aSelectionEvent);
		
		//Check if the Storage Array needs attention
		if (m_StorageArrayInfo.getSaData().getNeedsAttention())
		{
			m_ButtonRecover.startAnimation();
		}
		else
		{
			m_ButtonRecover.stopAnimation();
		}

		//the create button depends on what is currently selected
		if (aStateWrapper.get( 0 ) == true)
		{
			((AbstractButton)m_ButtonCreateVolume).setEnabled(true);  
		}
		else
		{
			((AbstractButton)m_ButtonCreateVolume).setEnabled(false);  
		}

		//Need to make sure about CopyManager Button
		if ((!m_StorageArrayInfo.isPremiumFeatureEnabled (14)) 
					&& (m_StorageArrayInfo.getVolumeCopyInfos().length <= 0))
		{
			((AbstractButton)m_ButtonCopyManager).setEnabled(false);                    
		}
		else
		{
			((AbstractButton)m_ButtonCopyManager).setEnabled(true);                    
		}                
	}
	
	/**
	 * Event handler for when a tab is changed.
	 */
	public void stateChanged(ChangeEvent e)
	{
	    JTabbedPane sourcePane = (JTabbedPane) e.getSource();
	    if (sourcePane.getSelectedIndex() == m_TabPane.indexOfComponent(m_ConfigurationView))
	    {
	        showConfigurationView();
	    }
	    else
	    {
	        showMappingView();
	    }
	}

	/**
	 * Specifies the finalized method 
	 * @exception Throwable includes SecurityException
	 */
	protected void finalize() throws Throwable
	{
		Trace.println(8, "MainFrame finalize called");
		super.finalize();
	}
	
	/**
	 * Returns the HashMap of feature status strings.
	 * 
	 * @return The HashMap of feature status strings.
	 */
	HashMap getFeatureStatusStrings()
	{
		return m_FeatureStatusStrings;
	}
	
	/**
	 * Returns the panels for use by secondary windows.
	 * 
	 * @return The panels for use by secondary windows.
	 */
	JPanel[] getPanels()
	{				
	    JPanel[] panels = new JPanel[NUM_PANELS];
	    panels[0] = m_ConfigurationView;
	    panels[1] = m_MappingView; 
	    
	    return panels;
	}
	
	/**
	 *  This method will return the currently selected node in the view.
	 *  
	 *  @return A SelectionEvent, if there is no node selected then null will be returned.
	 */
	SelectionEvent getCurrentSelection()
	{
		return m_CurrentSelection;		
	}

	/**
	 * This method connect the company logo to this replacement label.
	 */
	void connectCompanyLogo()
	{
	    Icon icon = Resource.getIcon(this.getClass(), "ICON_LOGO_EMW_AMW");
	    if (icon == null)
	    {
	        return;
	    }

		m_LogoLabel = new WorkaroundJLabel( icon );
		m_LogoLabel.setBackground( m_JMenuBar.getBackground() );
		
		m_LogoLabel.setOpaque (true);

		m_LogoLabel.setBorder( new MatteBorder( LOGO_TOP_OFFSET, LOGO_LEFT_OFFSET,0,
												LOGO_RIGHT_OFFSET, m_JMenuBar.getBackground() ) );
		
		m_LogoWidth = m_LogoLabel.getPreferredSize().width + LOGO_RIGHT_OFFSET + LOGO_LEFT_OFFSET;
		m_LogoHeight = m_LogoLabel.getPreferredSize().height + 1;

		//This is needed for the layered pane to get the component to place initially
		m_LogoLabel.setSize( m_LogoWidth, m_LogoHeight );
		
		getLayeredPane().add( m_LogoLabel, new Integer( JLayeredPane.DEFAULT_LAYER.intValue() + 1 ) );
		getLayeredPane().addComponentListener( new MainFrameClosure5( this ) );
	}
	
	/**
	 * If any controller clock differs from the host time by more than the allowed
	 * number of minutes, then start the set controller clocks action.
	 */
	private void checkClock()
	{
        @SuppressWarnings("unused")
        Object dummy = null;
 
		ControllerTime controllerTime;
		int timeToleranceSeconds = Integer.parseInt (Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;
		
		if (timeToleranceSeconds == 0)
		{
			return;
		}
		
		try 
		{        
		    controllerTime = m_StorageArrayFacade.getControllerTime();
		} 
		catch (Exception e) 
		{
		    Trace.println(79, "MainFrame - unable to get the controller time.");
		    Trace.printStackTrace(79, e);           
		    return;
		}
		
		long controllerATime = controllerTime.getControllerATime();
		long controllerBTime = controllerTime.getControllerBTime();
		long localTime = ((new java.util.Date()).getTime()) / 1000;

		boolean dualControllerActive = m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2;

		if ( ( controllerATime != 0 && Math.abs(controllerATime - localTime) > timeToleranceSeconds)
				||
				(dualControllerActive == false && controllerBTime != 0 && Math.abs(controllerBTime - localTime) > timeToleranceSeconds))
		{
			
			Runnable aRunnable = new Runnable()
			{
				public void run()
				{
					m_MenuStorageArray.m_MenuItemSetControllerClocks.doClick();
				}
			};

			SwingUtilities.invokeLater(aRunnable);
		}
	}

	/**
	 * This method is to handle removing references to components of this frame so 
	 * they are eligible for garbage collection.
	 * 
	 * @param myFrame The frame to remove the components from.
	 */
	private void removeGUIComponents (Container myFrame)
	{
		Component[] containerComponents = myFrame.getComponents();
		 
		for (int i=0; i < containerComponents.length; i++)
		{
			Component aComponent = containerComponents[i];
			 
			if (aComponent != null )
			{
				myFrame.remove (containerComponents [i]);
			 
				if (aComponent instanceof Container)
				{
					removeGUIComponents ((Container)aComponent);
				}
			}
		}
	}

	/**
	 * This method creates a sorted map of the volumes and snapshot volumes
	 * that can still be mapped.
	 */
	private void createSortedMappableVolumesMap()
	{
		VolumeInfo[] volumes    = m_StorageArrayInfo.getVolumeInfos();
		SnapshotVolumeInfo[] snapshotVolumes = m_StorageArrayInfo.getSnapshotVolumeInfos();
		
		int maxGuiMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();

		//clear out your sorted structure                                                             
		m_SortedMappableVolumes.clear();
		
		//Add user volumes that are mappable and have remaining mappings to the sorted map
		for (int i=0; i<volumes.length; i++)
		{
			if ( volumes[i].getPerms().getMapToLUN() &&
					volumes[i].getNumMappings() < maxGuiMappingsPerVolume)
			{
				MappableVolumeKey aKey = new MappableVolumeKey(volumes[i]);
				m_SortedMappableVolumes.put(aKey, aKey);
			}
		}        

		for (int i=0; i<snapshotVolumes.length; i++)
		{  
			if ( snapshotVolumes[i].getPerms().getMapToLUN() &&
					snapshotVolumes[i].getNumMappings() < maxGuiMappingsPerVolume)
			{
				MappableVolumeKey aKey = new MappableVolumeKey(snapshotVolumes[i]);
				m_SortedMappableVolumes.put(aKey, aKey);
			}
		}
	}
	
	/**
	 * Convenience method for setting up a button.
	 * 
	 * @param button      The button to setup.
	 * @param toolTipText The button's tool tip text.
	 */       
	private void initializeButton(AbstractButton button, String toolTipText)
	{
	    if( m_FocusBorder == null )
	    {
	        m_FocusBorder = new FocusHighlightBorder(
	            UIManager.getColor("CheckBox.focus"), null);
	    }
	    
		button.setToolTipText(toolTipText);
		button.setBorderPainted(true);
		
		//Focus border around an empty border around a raised bevel
		button.setBorder(BorderFactory.createCompoundBorder(m_FocusBorder, 
			BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1), 
														BorderFactory.createBevelBorder(BevelBorder.RAISED))));
	}

    /**
     * This method checks to see if any of SAMs JPopupMenus are currently visible. 
     * If any of them are found to be visible then hide that JPopupMenu.
     */
    private void closeAnyVisiblePopupMenu()
    {
        if(((JMenu)m_MenuVolumeGroup).getPopupMenu().isVisible())
        {
            ((JMenu)m_MenuVolumeGroup).getPopupMenu().setVisible(false);
        }
        else if(((JMenu) m_MenuVolume).getPopupMenu().isVisible())
        {
            ((JMenu) m_MenuVolume).getPopupMenu().setVisible(false);
        }
        else if(((JMenu) m_MenuController).getPopupMenu().isVisible())
        {
            ((JMenu) m_MenuController).getPopupMenu().setVisible(false);
        }
        else if(((JMenu) m_MenuDrive).getPopupMenu().isVisible())
        {
            ((JMenu) m_MenuDrive).getPopupMenu().setVisible(false);
        }
        else if(m_VolumePopupMenu.getPopupMenu().isVisible())
        {
            m_VolumePopupMenu.setVisible(false);
        }
        else if(((JMenu) m_MenuController).getPopupMenu().isVisible())
        {
            ((JMenu) m_MenuController).getPopupMenu().setVisible(false);
        }
        else if(((BaseMenu) m_MenuDrive).getMyPopupMenu().isVisible())
        {
            ((JMenu) m_MenuDrive).getPopupMenu().setVisible(false);
        }
        else if(((BaseMenu) m_MenuStorageArray).getMyPopupMenu().isVisible())
        {
            ((BaseMenu) m_MenuStorageArray).getMyPopupMenu().setVisible(false);
        }
        else if(((JMenu) m_RootMenu).getPopupMenu().isVisible())
        {
            ((JMenu) m_RootMenu).getPopupMenu().setVisible(false);
        }
    }
    
	/**
	 * A method for determining which features are enabled for the StorageArray.
	 */
	private void configureStatusPanel()
	{   
		//Lets check each status variable with it's own block. That way there is less ambiguity when trying
		//to make the last panel visible.
		
	    boolean goldKeyPresent                 = false;
	    boolean mixedDriveTypesPresent         = false;
	    boolean remoteMirroringPresent         = false;
	    boolean volumeCopyPresent              = false;
	    boolean storPartPresent       		   = false;
	
	    boolean snapshotPresent                = false;
	    
	    boolean goldKeyNonCompliant            = false;
	    boolean mixedDriveTypesNonCompliant    = false;
	    boolean remoteMirroringNonCompliant    = false;
	    boolean volumeCopyNonCompliant         = false;
	    boolean storPartNonCompliant  		   = false;
	    boolean snapshotNonCompliant           = false;
	    
	    boolean goldKeyEnabled                 = false;
	    boolean mixedDriveTypesEnabled         = false;
	    boolean remoteMirroringEnabled         = false;
	    boolean volumeCopyEnabled              = false;
	    boolean storPartEnabled       		   = false;
	    boolean snapshotEnabled                = false;
	    
	    @SuppressWarnings("unused")
	    int maxVolumes = 0;
	    
	    @SuppressWarnings("unused")
	    int maxMirrors = 0;      
	    
	    int currentPartitions;
	    int maxPartitions;
	    int versionValue;
	
	    PremiumFeature[] premiumFeatures = m_StorageArrayInfo.getPremiumFeatures();
	   
	    currentPartitions = m_StorageArrayInfo.getDefinedPartitionCount();
	    maxPartitions = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
	    
	    // Loop through the premium features array and determine which, if any, feature
	    // codes are present & if the feature is enabled/compliant.  If a feature/product
        // isn't in the premium feature list, then its label is made invisible.  
	    for( int cnt = 0; cnt < premiumFeatures.length; cnt++ )
	    {
		    versionValue = premiumFeatures[cnt].getCapability().getValue();
		    if ( versionValue == 17 )
		    {	
			    goldKeyPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (!premiumFeatures[cnt].getIsWithinLimits()) )
			    {
				    goldKeyNonCompliant = true;
			    }
			    if (premiumFeatures[cnt].getIsEnabled())
			    {
				    goldKeyEnabled = true;
			    }
		    }
		    else if ( versionValue == 16 )
		    {	
			    mixedDriveTypesPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (!premiumFeatures[cnt].getIsWithinLimits()) )
			    {
				    mixedDriveTypesNonCompliant = true;
			    }
			    if (premiumFeatures[cnt].getIsEnabled())
			    {
				    mixedDriveTypesEnabled = true;
			    }
		    }
		    else if ( versionValue == 13 )
		    {	
			    remoteMirroringPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (!premiumFeatures[cnt].getIsWithinLimits()) )
			    {
				    remoteMirroringNonCompliant = true;
			    }
			    if (premiumFeatures[cnt].getIsEnabled())
			    {
				    remoteMirroringEnabled = true;
			    }
		    }
		    else if ( versionValue == 14 )
		    {	
			    volumeCopyPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (!premiumFeatures[cnt].getIsWithinLimits()) )
			    {
				    volumeCopyNonCompliant = true;
			    }
			    if (premiumFeatures[cnt].getIsEnabled())
			    {
				    volumeCopyEnabled = true;
			    }
		    }
		    // These capabilities all share the one storage partitioning license label.
		    else if ( versionValue == 9 ||
		              versionValue == 10 ||
		              versionValue == 11 ||
		              versionValue == 7 ||
		              versionValue == 2 ||
		              versionValue == 8 )
	        {	
		        storPartPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (currentPartitions > maxPartitions) )
			    {
				    storPartNonCompliant = true;
			    }
			    if (premiumFeatures[cnt].getIsEnabled())
			    {
				    storPartEnabled = true;
			    }
		    }
		    else if ( versionValue == 12 )
		    {	
			    snapshotPresent = true;
			    if ( (!premiumFeatures[cnt].getIsCompliant())|| (!premiumFeatures[cnt].getIsWithinLimits()) )
			    {
				    snapshotNonCompliant = true;
			    }
		    	if (premiumFeatures[cnt].getIsEnabled())
			    {
				    snapshotEnabled = true;
			    }
		    }
	    }
	    
	    //reset all Status strings
	    m_FeatureStatusStrings.clear();
		
		updateGoldKeyLicenseLabel(goldKeyPresent, goldKeyEnabled, goldKeyNonCompliant);
		updateMixedDriveTypesLicenseLabel(mixedDriveTypesPresent, mixedDriveTypesEnabled, mixedDriveTypesNonCompliant);
		updateRemoteMirroringLicenseLabel(remoteMirroringPresent, remoteMirroringEnabled, remoteMirroringNonCompliant);
		updateVolumeCopyLicenseLabel(volumeCopyPresent, volumeCopyEnabled, volumeCopyNonCompliant);
		updateStorPartLicenseLabel(storPartPresent, storPartEnabled, storPartNonCompliant);
		updateSnapshotLicenseLabel(snapshotPresent, snapshotEnabled, snapshotNonCompliant);
    }
	
	/**
	 * This is a utility method to handle the logic of showing/not showing a Gold Key
	 * license icon in the status bar.  
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */
	private void updateGoldKeyLicenseLabel(boolean isPresent, boolean isEnabled, boolean isNonCompliant)
	{
		String aStatusString = "";
	    if ( isPresent == true)
	    {
	    	m_GoldKeyLicenseLabel.setVisible(true);
	      	m_GoldKeyLicenseIconSeparator.setVisible(true);
			if (isEnabled)
		    {
				if (isNonCompliant)
				{
					aStatusString =  Resource.getString ("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
				}
		        else
		        {
		        	aStatusString = Resource.getString ("GOLD_KEY_LICENSE_ENABLED_TOOLTIP");
		        }
				m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(this.getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON"));
		    }
	        else
	        {
	        	if (isNonCompliant)
				{
					aStatusString = Resource.getString ("GOLD_KEY_LICENSE_OUT_OF_COMPLIANCE_TOOPTIP");
				}
		        else
		        {
		        	aStatusString = Resource.getString ("GOLD_KEY_LICENSE_DISABLED_TOOLTIP");
		        }
	        	m_GoldKeyLicenseLabel.setIcon(Resource.getIcon(this.getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON"));
	        }
	        m_GoldKeyLicenseLabel.setToolTipText(aStatusString);
	    }
	    else
	    {	        
	        m_GoldKeyLicenseLabel.setVisible(false);
	        m_GoldKeyLicenseIconSeparator.setVisible(false);
	    }
	   
	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(GOLD_KEY_FEATURE), aStatusString); 
	}
	
	/**
	 * This is a utility method to handle the logic of showing/not showing a Mixed Drive Types
	 * license icon in the status bar.  
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */   
	private void updateMixedDriveTypesLicenseLabel(boolean isPresent, boolean isEnabled, boolean isNonCompliant)
	{
		String aStatusString = "";
	    if ( isPresent == true)
	    {
	    	m_MixedDriveTypesLicenseLabel.setVisible(true);
			m_MixedDriveTypesLicenseIconSeparator.setVisible(true); 
			if (isEnabled)
			{
				if (isNonCompliant)
				{
					aStatusString = Resource.getString ("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else
				{
					aStatusString = Resource.getString("MIXED_DRIVE_TYPES_LICENSE_ENABLED_TOOLTIP");
				}
				m_MixedDriveTypesLicenseLabel.setIcon(
						Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON"));
			}
			else
			{
				if (isNonCompliant)
				{
					aStatusString = Resource.getString ("MIXED_DRIVE_TYPES_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}
				else
				{
					aStatusString = Resource.getString ("MIXED_DRIVE_TYPES_LICENSE_DISABLED_TOOLTIP");
				}
				m_MixedDriveTypesLicenseLabel.setIcon(
						Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON"));
			}
			m_MixedDriveTypesLicenseLabel.setToolTipText(aStatusString);
	    }
	    else
	    {
	        m_MixedDriveTypesLicenseLabel.setVisible(false);
	        m_MixedDriveTypesLicenseIconSeparator.setVisible(false);
	    }
	    
	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(MIXED_DRIVE_TYPES_FEATURE), aStatusString); 
	}
	 
	/**
	 * This is a utility method to handle the logic of showing/not showing a Remote Mirroring
	 * license icon in the status bar.  
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */
	private void updateRemoteMirroringLicenseLabel(boolean isPresent, boolean isEnabled, boolean isNonCompliant )
	{
		boolean remoteMirroringActive = m_StorageArrayInfo.getRemoteMirroringActive();
		String aStatusString = "";
		Object aParamsArray[] = new Object[2];
	    if ( isPresent)
	    {
			m_RemoteMirroringLicenseLabel.setVisible(true);
			m_RemoteMirroringLicenseIconSeparator.setVisible(true); 
			if (isEnabled)
		    {  
				if (remoteMirroringActive)
				{					
					if (isNonCompliant)
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}		        
					else
					{
						aParamsArray[0] = Integer.toString(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
						aParamsArray[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());

						aStatusString = MessageFormat.format(Resource.getString ("REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_TOOLTIP"), aParamsArray);
					}
					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(), 
							"REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON"));
				}
				else
				{
					if (isNonCompliant)
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
					}		        
					else
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_TOOLTIP");
					}
					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(), 
							"REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON"));
				}
		    }
			else
			{
				if (remoteMirroringActive)
				{
					if (isNonCompliant)
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");				
					}		        
					else
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_TOOLTIP");					
					}
					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(), 
							"REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON"));
				}
				else
				{
					if (isNonCompliant)
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");				
					}					        
					else
					{
						aStatusString = Resource.getString ("REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_TOOLTIP");					
					}
					m_RemoteMirroringLicenseLabel.setIcon(Resource.getIcon(this.getClass(), 
				"REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON"));
				}				
			}
			m_RemoteMirroringLicenseLabel.setToolTipText(aStatusString);
	    }       
	    else
	    {
	        m_RemoteMirroringLicenseLabel.setVisible(false);
	        m_RemoteMirroringLicenseIconSeparator.setVisible(false); 
	    }
	   
	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(REMOTE_VOLUME_MIRRORING_FEATURE), aStatusString); 
	}
	 
	/**
	 * This is a utility method to handle the logic of showing/not showing a Volume Copy
	 * license icon in the status bar.  
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */
	private void updateVolumeCopyLicenseLabel (boolean isPresent, boolean isEnabled, boolean isNonCompliant)
	{
	    String aStatusString = "";			
		Object aParamsArray[] = new Object[1];
	    if ( isPresent)
	    {
			m_VolumeCopyLicenseLabel.setVisible(true);
			m_VolumeCopyLicenseIconSeparator.setVisible(true); 
			if (isEnabled)
		    {
				if (isNonCompliant)
				{
					aStatusString = Resource.getString ("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aParamsArray[0] = Integer.toString (m_StorageArrayInfo.getVolumeCopyInfos().length);
					aStatusString = MessageFormat.format( Resource.getString ("VOLUMECOPY_LICENSE_ENABLED_TOOLTIP"), aParamsArray);
				}
				m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON"));
		    }
	        else
	        {
	        	if (isNonCompliant)
				{
					aStatusString = Resource.getString ("VOLUMECOPY_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aStatusString = Resource.getString ("VOLUMECOPY_LICENSE_DISABLED_TOOLTIP");
				}
	        	m_VolumeCopyLicenseLabel.setIcon(Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON"));	        	
	        } 
	        m_VolumeCopyLicenseLabel.setToolTipText(aStatusString);
	    }
	    else	  
	    {
	        m_VolumeCopyLicenseLabel.setVisible(false);
	        m_VolumeCopyLicenseIconSeparator.setVisible(false);              
	    }
	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(VOLUME_COPY_FEATURE), aStatusString); 
	}
	
	/**
	 * This is a utility method to handle the logic of showing/not showing a Storage
	 * Partitioning license icon in the status bar.
	 * 
	 * <p>This method also displays the current partition usage and the number of 
	 * partitions available.
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */
	private void updateStorPartLicenseLabel(boolean isPresent, boolean isEnabled, boolean isNonCompliant)
	{
	    Object aParamsArray[] = new Object[2];
	     
	    String aStatusString = "";		
		
	    int currentPartitions = m_StorageArrayInfo.getDefinedPartitionCount();
	    int maxPartitions = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
	    
	    if ( isPresent)
	    { 
			m_StorPartLicenseLabel.setVisible(true);
			m_StorPartLicenseIconSeparator.setVisible(true);
		
			//Check is Storage Partitons are enabled	        
			if (isEnabled == true)
			{
				if (isNonCompliant)
				{
					aStatusString = Resource.getString ("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aParamsArray [0] = Integer.toString(currentPartitions);
					aParamsArray[1] = Integer.toString(maxPartitions);
					aStatusString = MessageFormat.format( Resource.getString("STOR_PART_LICENSE_ENABLED_TOOLTIP"), aParamsArray);				}
				m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON"));
			}
			else 
			{   
				if (isNonCompliant)
				{
					aStatusString = Resource.getString ("STOR_PART_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aStatusString = Resource.getString ("STOR_PART_LICENSE_DISABLED_TOOLTIP");
				}
				m_StorPartLicenseLabel.setIcon(SamResource.getGlobalIcon("STOR_PART_LICENSE_DISABLED_ICON"));
			}   
			m_StorPartLicenseLabel.setToolTipText(aStatusString);
	    }       
	    else
	    {
	        m_StorPartLicenseLabel.setVisible(false);
	        m_StorPartLicenseIconSeparator.setVisible(false);
	    }
	   
	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(SANSHARE_ALL_FEATURES), aStatusString); 
	}
	
	/**
	 * This is a utility method to handle the logic of showing/not showing a SnapShot
	 * license icon in the status bar.  
	 * 
	 * @param isPresent Is this feature available with a premium feature list.  This must
	 *                  be true or the component will be invisible.
	 * @param isEnabled Is this feature enabled.
	 * @param isNonCompliant Is this feature in/out of compliance.
	 */ 
	private void updateSnapshotLicenseLabel(boolean isPresent, boolean isEnabled, boolean isNonCompliant)
	{ 
	    String aStatusString = "";
	    Object aParamsArray[] = new Object[1];
	    if ( isPresent)
	    {
			m_SnapshotLicenseLabel.setVisible(true);
			m_SnapshotLicenseIconSeparator.setVisible(true);
			if (isEnabled)
		    {
				if (isNonCompliant)
				{
					aStatusString =  Resource.getString ("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aParamsArray[0] = Integer.toString(m_StorageArrayInfo.getSnapshotVolumeInfos().length);
					aStatusString = MessageFormat.format (Resource.getString("SNAPSHOT_LICENSE_ENABLED_TOOLTIP"), aParamsArray); 
		        }
				m_SnapshotLicenseLabel.setIcon(Resource.getIcon(this.getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON"));
		    }
	        else
	        {
	        	if (isNonCompliant)
				{
					aStatusString =  Resource.getString ("SNAPSHOT_LICENSE_OUT_OF_COMPLIANCE_TOOLTIP");
				}		        
				else
				{
					aStatusString = Resource.getString ("SNAPSHOT_LICENSE_DISABLED_TOOLTIP");
				}
	        	m_SnapshotLicenseLabel.setIcon( Resource.getIcon( this.getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON" ) );	        	
	        }
	        m_SnapshotLicenseLabel.setToolTipText(aStatusString);            
	    }
	    else
	    {           
	        m_SnapshotLicenseLabel.setVisible(false);
	        m_SnapshotLicenseIconSeparator.setVisible(false);	                 
	    }   

	    //add the string, it can be "" if not present, so make sure that what you are getting is always right
	    m_FeatureStatusStrings.put(new Integer(SNAPSHOT_FEATURE), aStatusString); 
	}
	
	/**
	* Update the title of the SAM's main frame.
	*/
    private void updateTitle()
    {
        Object[] saName = new Object[1];
        saName[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if (((String)saName[0]).length() < 1)
        {
           saName[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), saName));
    }
    
	static Class classForName(String className)
		{
			try
			{
				return Class.forName(className);
			}
			catch( ClassNotFoundException e )
			{
				throw new NoClassDefFoundError( e.getMessage() );
			}
		}	static Class mainFrameClass;
	

	/**
	 * Saves the frame bounds and disposes the frame when it is closed.
	 *
	 */
	static class SymWindow extends java.awt.event.WindowAdapter 
	{
		private final MainFrame mainFrame;

		SymWindow( MainFrame mf)
		{
			this.mainFrame = mf;
		}

		/**.
		 *Notifies whenever the user wants to close
		 *
		 *@param e
		 *
		 */
		public void windowClosing(java.awt.event.WindowEvent e)
		{
			Object object = e.getSource();
			Window window = e.getWindow();

			RepaintManager takeThisAway= null;        

			if (object == mainFrame)
			{                
				Rectangle aRectangle = window.getBounds();
				if ( mainFrame.m_PreferenceStore !=  null)
				{
					mainFrame.m_PreferenceStore.put (
							"zaltevo.v0912api01.sam.main.MainFrame_BOUNDS", aRectangle );
				}

				mainFrame.setVisible(false);     
                mainFrame.m_NoRepaint = true;
				
                takeThisAway = RepaintManager.currentManager(mainFrame);
				takeThisAway.getOffscreenBuffer(mainFrame,aRectangle.width, aRectangle.height);
                window.removeWindowListener(this);              
				
				mainFrame.dispose();
			}
		}
	}

}
