package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1153api1.sam.summary.SummaryDialogPanel;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1153api1.sam.volume.SelectTargetVolume;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

public class ControllerLockdownMainframe extends MainFrame {
	// Constants the features on the status panel.
	static final int GOLD_KEY_FEATURE              = 1;
	static final int MIXED_DRIVE_TYPES_FEATURE     = 2; 
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
	static final int VOLUME_COPY_FEATURE           = 4;
	static final int SANSHARE_ALL_FEATURES         = 5; 
    static final int SNAPSHOT_FEATURE              = 6; 
	
	// Constants for menu commands.
	/** Command for menu check box for Configuration View.*/
	static final String CONFIGURATION_VIEW          = "Configuration View";
	
	/** Number of find panels. */
    private static final int NUM_PANELS = 2;
    
    /** Time to sleep in milliseconds. */
    private static final long SLEEP_TIME = 500;
    
    /** Maximum time allowed for notification to finish in milliseconds. */
    private static final int MAX_NOTIFY_WAIT = 30000;
    
    /** Left indent offset. */
    private static final int LEFT_OFFSET = 18;
    
    /** Width on the content pane when the frame opens. */
    private static final int MAIN_FRAME_WIDTH = 1000;
    /** Height on the content pane when the frame opens. */
    private static final int MAIN_FRAME_HEIGHT = 700;

	String                             m_CurrentView                                  = " ";
	SelectTargetVolume m_SelectTargetVolume;
    
    /** Is the notifier thread currently running. */
    private boolean m_IsNotifyRunning = false;
    private Cursor  m_WaitCursor      = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
    /** Panel that the tab pane goes on. */
    private JPanel               m_MiddlePanel;
    private ThemeTabbedPane      m_TabPane;
    private JScrollPane          m_SummaryPanelScrollPane;
    
    /** Cache of the information about the storage array.  Read from the facade */
    private StorageArrayInfo    m_StorageArrayInfo;
    
    /** List of discovered controllers. */
    private DiscoveredController[] m_ControllerList;
    
    /** Flag that tells if the instance is actively managing a Storage Array and running. */
    private boolean m_IsRunning = true;

    
    private DefaultHelpBrokerExtension  m_MainHelpBroker;
    
    /** Most recent selection. */
    private SelectionEvent     m_CurrentSelection;
    /** Popup menu currently shown, if any. */
    private JPopupMenu m_CurrentPopupMenu;
    
    /** Object that centralizes all of the menu commands. */
    private ControllerMenuHandler m_ControllerMenuHandler;
    
    /** Panel at the top of the frame that shows status information. */
    private StorageArrayStatusPanel m_ArrayStatusPanel;
    
    // Set up labels for status panel
    private JLabel m_GoldKeyLicenseLabel             = new JLabel();
    private JLabel m_MixedDriveTypesLicenseLabel     = new JLabel();
    private JLabel m_RemoteMirroringLicenseLabel     = new JLabel();
    private JLabel m_VolumeCopyLicenseLabel          = new JLabel();
    private JLabel m_StorPartLicenseLabel            = new JLabel();
    private JLabel m_SnapshotLicenseLabel            = new JLabel();  
    private JLabel m_TieredPerformanceLabel          = new JLabel();
    private JLabel m_RaidSixLabel                    = new JLabel();
    private JLabel m_SecureVolumeLabel               = new JLabel();
    
    /*
     * The main frame can be disabled while other dialogs are shown.
     * This is done with a mouse listener on the glass pane which throws away all the
     * mouse clicks.
     */
    private GlassMouseListener m_GlassMouseListener = new ControllerLockdownMainframe.GlassMouseListener();
    
    /** Set once the frame has been disposed; stops further image updates. */
    private boolean m_MainFrameDisposed = false;
    /** While the main frame is closing, no image needs to be created. */
    private boolean m_NoRepaint = false;

    /**
     * Constructor to create a MainFrame instance for a Storage Array.
	 * 
     * @param facade			  Representative of the Storage Array.
     */
    public ControllerLockdownMainframe(StorageArrayFacade facade) {
    	
    	super(facade);
    }
    
    /**
     * The heart of the Array Management Window.  Builds all of the AWT components of the
     * window and attaches listeners to them.
     *
	 * @param facade			- Isolates this instance from interactions with the Storage Array.
     */
	public void createFrame(StorageArrayFacade facade) {
		HelpSet mainHelpSet = null;
		
    	m_StorageArrayFacade = facade;
    	m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    	
    	m_MainFrameDisposed = false;
    	m_NoRepaint = false;

		// listen for the window closing
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        try {
            ClassLoader classLoader = MainFrame.class.getClassLoader();
            
            // create the HelpSet and HelpBroker objects
            // needed to show the Help Viewer window
            URL helpSetURL = HelpSet.findHelpSet(classLoader, "devmgr/v1153api1/sam/help/JavaHelp"); //$NON-NLS-1$
            if ( helpSetURL == null ) {
                throw new HelpSetException("Help files corrupt or missing.");
            }
            mainHelpSet = new HelpSet(classLoader, helpSetURL);
            
            //
            // Set the HelpBroker to the DefaultHelpBrokerExtension and set its class loader.
            //
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension"); //$NON-NLS-1$ //$NON-NLS-2$
            mainHelpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader);
            
        	// create a HelpBroker object
            m_MainHelpBroker = (DefaultHelpBrokerExtension) mainHelpSet.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE")); //$NON-NLS-1$
            m_MainHelpBroker.initPresentation();
                         
		} // end try
		catch (HelpSetException exception)  {
			Trace.println(79, "MainFrame - caught HelpSetException getting help set");
			new MessagePanel(
					Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), //$NON-NLS-1$
					Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), //$NON-NLS-1$
					2,
					3,
					false
					).showDialog(this, true);
		}
		
		if ( m_MainHelpBroker != null ) m_MainHelpBroker.enableHelpKey(getRootPane(), "GUID-73EC6AEC-E110-4538-B06D-2AAA85F40A36", null); //$NON-NLS-1$
        
        m_ControllerMenuHandler = new ControllerMenuHandler(this, m_StorageArrayFacade, m_MainHelpBroker);
        
        // Set the Size
        this.getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));
        
//      Create the tabbed pane.
        m_TabPane = new ThemeTabbedPane();
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor"));
        m_TabPane.addChangeListener(this);    
        
//      Create the content panes for the tabs.
        m_SummaryPanel = new SummaryDialogPanel(m_StorageArrayFacade, this, m_MainHelpBroker, this, this);
        m_SummaryPanelScrollPane = new JScrollPane(m_SummaryPanel); 
        m_SummaryPanelScrollPane.setAutoscrolls(true);
        m_SummaryPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        m_SummaryPanelScrollPane.setOpaque(false);
        m_SummaryPanelScrollPane.getViewport().setOpaque(false);                
        
        // Create the status panel.
        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade.getSaData(), this);

        // add some space on left to offset it from the main panel boundary.
        m_ArrayStatusPanel.setBorder(new EmptyBorder(0,24, 0, 0));
        
        this.getContentPane().add(m_MiddlePanel, BorderLayout.CENTER);
        
        m_MiddlePanel.add (m_ArrayStatusPanel,  BorderLayout.NORTH);
        m_MiddlePanel.add (m_TabPane,           BorderLayout.CENTER);
        
        m_TabPane.addTab(Resource.getString("LABEL_SUMMARY"), 
        		Resource.getIcon("ICON_SUMMARY_TAB"), 
                m_SummaryPanelScrollPane,
        		Resource.getString("SUMMARY_TAB_TOOLTIP"));
    }
    
    /**
     * Sets the title of the frame with the current user assigned storage array name.
     */
    private void updateTitle() {
        Object[] arrayNameArgument = new Object[1];

		//Set the title bar icon for the main frame
		Icon storageArrayIcon = null;
		
		if (m_StorageArrayFacade != null)
		{
			if (m_StorageArrayFacade.getSaData().getNeedsAttention()) {
				storageArrayIcon = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION"); //$NON-NLS-1$		
	        } else {
	        	storageArrayIcon = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL"); //$NON-NLS-1$
	        }
	        
			if (storageArrayIcon != null) {			
				setIconImage(((ImageIcon)storageArrayIcon).getImage());
			}	
        }

        arrayNameArgument[0] = getUserAssignedLabel();

        if (((String)arrayNameArgument[0]).length() < 1) {
        	arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME"); //$NON-NLS-1$
        }
        
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), arrayNameArgument)); //$NON-NLS-1$
    }

    /**
     * Gets the user assigned name of the Storage Array.
     * @return	String representing the user assigned name of 
     *			the Storage Array.
     */
	private String getUserAssignedLabel() {
    	String label = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
    	if(label.equals("")){
        	label = Resource.getString("UNKNOWN_ARRAY_NAME"); //$NON-NLS-1$        		
        }
        return label;
    }
    
    /**
     * This Storage Array is still being managed and out of the user's way.
     * @return boolean
     */
    public boolean isRunning() {
        return m_IsRunning;
    }
    
    /**
     * This a list of controllers that was discovered in-band.
     * @param controllerList An array of DiscoverControllers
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
     * Bring up a closed frame at the given location.
     */
    public void start(int x, int y) {
        if (!isVisible()) {
            setLocation(x, y);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setVisible(true);
                }
            });
        }
    }
    
    /**
     * Bring up a closed frame or restore an iconified one.
     * Use the preference store settings if they exist.  Otherwise,
     * evaluate the Storage Array and size accordingly.
     * @param storedPreferences Currently unused, but here as part of the mainframe spec.
     */
    public void start(Hashtable storedPreferences) {
    	Rectangle bounds = null;
    	Rectangle tenDrivesBounds = new Rectangle(50, 50, 608+12, 400);
    	Rectangle moreThanTenDrivesBounds = new Rectangle(50, 50, 758+2, 400);
    	
    	StorageArrayInfo sai = null;
    	TrayInfo tray = null;
		TrayInfo[] trays = null;
		int i = 0;
		int numSlots = 0;
		int maxSlots = 0;
		byte worldWideName[] = m_StorageArrayFacade.getSaData().getSaId().getWorldWideName();
	    
    	// clear the cached preferences for this array.
    	PreferenceStore.removeArraySpecificCache(worldWideName);   

		if (m_MainHelpBroker != null) {
			m_MainHelpBroker.setArrayWWN(worldWideName);		
			m_MainHelpBroker.restorePreferences();
		}
    	
		// update the boundaries of the frame and show it.
		if (!isVisible()) {
			try {
				m_StorageArrayFacade.reloadObjectGraph();
			} catch (ManagementOperationFailedException e) {
				Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
				Trace.printStackTrace(79, e);
			}			
			
			// reload this info after the createFrame call.
			notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), "")); 			
			bounds = (Rectangle)
				PreferenceStore.getArrayPreference(
					worldWideName, "zaltevo.v1153api1.sam.main.MainFrame_BOUNDS");
			
			// USE PREVIOUS USER-SIZED BOUNDS IF ANY.
			if (bounds != null) {
    			setBounds(bounds);  
			} else {
				// NO BOUNDS? SIZE ACCORDING TO STORAGE ARRAY SIZE.
				setBounds( tenDrivesBounds );
				
				if (m_StorageArrayFacade != null) {
					sai = m_StorageArrayFacade.getStorageArrayInfo();
				}
				
				if (sai != null) {
					trays = sai.getTrayInfos();
					
					if (trays != null) {
						for (i=0; i < trays.length; i++) {
							tray = trays[i];
							
							numSlots = tray.getNumDriveSlots();
							
							if (numSlots > maxSlots) {
								maxSlots = numSlots;
							}
						}
						
						if (maxSlots > 10) {
							setBounds( moreThanTenDrivesBounds );
						}
					}
				}
			}

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setVisible(true);
                }
            });
		}
		
		checkClock();
    }
    
    /**
     * Offer to set the controller clocks when they are not synchronized
     * with this host.  Skipped when NTP is enabled.
     */
	private void checkClock() {
		ControllerTime ctlrTime = null;
		
		if (m_StorageArrayInfo == null) {
			return;
		}
		
		// Do not prompt when NTP is enabled.
		if (SamUtilities.isNTPEnabled(m_StorageArrayInfo)) {
			return;
		}
		
		try {
			ctlrTime = m_StorageArrayFacade.getControllerTime();
		}
		catch (Exception e) {
			Trace.println(79, "MainFrame - unable to get the controller time."); //$NON-NLS-1$
        	Trace.printStackTrace(79, e);
        	return;
		}

		if (!SamUtilities.areClocksSynchronized(m_StorageArrayInfo, ctlrTime)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_ControllerMenuHandler.setControllerClocks();
                }
            });			
		}

	}
	   
    /**
     * Shut down this MainFrame.  Generate an window closing event
     * to get the clean up code running.
     */
    public void stop() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (isVisible()) {
                    dispatchEvent(new WindowEvent(ControllerLockdownMainframe.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }
    
    /**
     * Get the frame to show or hide itself on the screen.
     * 
     * The panels need state set for tab pane switching when visibility changes.
     */
    public void setVisible(boolean b) {
        if (b) {
            updateTitle();
            validate();            
        	m_StorageArrayFacade.addStorageArrayListener(this);
            super.setVisible(b, null);
            Integer lastTab = (Integer)
                PreferenceStore.getArrayPreference(
                    m_StorageArrayFacade.getSaData().getSaId().getWorldWideName(), 
                    "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB");
            
            if (lastTab != null && lastTab.intValue() < m_TabPane.getTabCount() &&
                	lastTab.intValue() >= 0) {
                m_TabPane.setSelectedIndex(lastTab);
            } else {                
                int setupTabIndex = m_TabPane.indexOfComponent(m_InitialSetupTasksPanel);
                
                if (setupTabIndex > -1) {
                	m_TabPane.setSelectedIndex(setupTabIndex);
                } else {
                	m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_SummaryPanelScrollPane));
                }
            }
        } else {
            super.setVisible(b, null);
        }
        if(m_StorageArrayFacade != null)        	
        	m_StorageArrayFacade.setEnabledLazyUpdate(!b);
    }
    
    /**
     * This getting re-enabled occurs when a wizard ends.
     * The mouse listener up on the glass pane is removed.
     */
    public void setEnabled(boolean enable) {
        JComponent glassPane = (JComponent)getRootPane().getGlassPane();
        if (enable) {
            glassPane.removeMouseListener(m_GlassMouseListener);
            glassPane.setVisible(false);
        } else {
            glassPane.addMouseListener(m_GlassMouseListener);            
            glassPane.setVisible(true);
        }
        
        super.setEnabled(enable);
    }
    
    /**
     * Detach this MainFrame from the Storage Array.
     * Mark its isRunning state for external queries.
     */
    public void dispose() {
        Container contentPane = getContentPane();
        
        JComponent glassPane = (JComponent)getRootPane().getGlassPane();
        glassPane.removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;
        
//      remove all the components in the content pane
        if (contentPane != null) {
            removeGUIComponents(contentPane);
        }
        
//      tell the facade I'm no longer interested in keeping track of the object graph
        if (m_StorageArrayFacade != null) {

        	// re-enable lazy updates of data
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
        	
            // remove listener from storage array facade.
        	m_StorageArrayFacade.removeStorageArrayListener(this);
        	        	
        	// Clear the password.
        	m_StorageArrayFacade.specifyPassword("");
        	m_StorageArrayFacade = null;
            
        }
        
        m_MiddlePanel = null;
        
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
                
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
        
        m_ControllerMenuHandler = null;
        m_CurrentSelection = null;
        m_WaitCursor = null;
        
        if ( null != m_RecGuruJFrame ) {
        	m_RecGuruJFrame.setVisible(false);
        	m_RecGuruJFrame = null;
        }
        
        if ( null != m_ProgressIndicatorJFrame ) {
        	m_ProgressIndicatorJFrame.dispose();
        	m_ProgressIndicatorJFrame = null;
        }
        
        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }
    
    /**
     * @see java.awt.Component#imageUpdate(java.awt.Image, int, int, int, int, int)
     * After the window is brought down, no more repaints should happen.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        if (m_MainFrameDisposed) {
            return false;
        }
        return super.imageUpdate(img, infoflags, x, y, w, h);
    }
    
    /**
     * @see java.awt.Component#createImage(int, int)
     * After the window is brought down, no more repaints should happen.
     */
    public Image createImage(int _width, int _height) {
        if (m_NoRepaint) {
            return null;
        }
        return super.createImage(_width, _height);
    }
    
    /**
     * Find the next item.  Nothing to do in this frame.
     */
    public void findNext() {
    }
    
    /**
     * Launch this Popup Menu using the X and Y co-ordinates of this event.
     * Do whatever this event does using the appropriate menu or button.
     * @param event LaunchPopupEvent which object to launch.  
     */
    public void performPopup(LaunchPopupEvent event) {
        JPopupMenu   popupMenu   = null;
        Component menuInvoker = null;
        
        switch (event.m_Type) {
        
            case -1:
            	if (m_CurrentPopupMenu != null) {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
            	break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 18:
                // Do nothing.
                break;
            case 11:
            case 12:
                if (!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))) {
                	// Currently this is unused.
                }
            	break;
            default:
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
        }
        
        
        if (popupMenu != null) {
        	menuInvoker = popupMenu.getInvoker();
            popupMenu.show(event.m_Source, event.m_X, event.m_Y);
            
            // put back the invoker because it was set null by popupMenu.show()
            popupMenu.setInvoker(menuInvoker);
            m_CurrentPopupMenu = popupMenu;
        }
    }
    
    /**
     * Return the find panels of this MainFrame.
     * @return an array of NUM_PANELS empty entries.
     */
	FindPanelInterface[] getPanels() {
		
		return new FindPanelInterface[NUM_PANELS];
	}

    /**
     * Change the tab pane to show configuration stuff.
     */
    public void showConfigurationView() {
    }
    
    /**
     * Change the tab pane to show mapping stuff.
     * This is the same operation whether it is run from
     * the menu or the button bar.  The SelectionEvents
     * take care of the differences.
     */
    public void showMappingView() {
    }
            
    /**
     * Get the most recent selected item on the table.
     * @return SelectionEvent representing a selected item on some table.
     */
    SelectionEvent getCurrentSelection() {
    	return m_CurrentSelection;
    }
    
    /**
     * Close any popup on the first user event.
     */
    private void closeAnyVisiblePopupMenu() {   
    }
    
    /**
     * Drill down through the container to eliminate its components.
     */
    private void removeGUIComponents(Container container) {
        Component[] components = container.getComponents();

        for (int i = 0; i < components.length; i ++) {
            Component comp = components[i];

            if (comp != null) {
                container.remove(comp);

                // recursively remove these components
                if (comp instanceof Container) {
                    removeGUIComponents((Container) comp);
                } // end if
            } // end if
        } // end for

    }

    /**
	 * This is the main UI refresh routine.  Given a refresh event, queue a request that
     * refreshes the status panel, the title and the buttons.
	 * @param event Has info about the array that will be used to redraw the GUI.  
	 * 		Notably, event.getEventType().
	 */
	public void notify(final StorageArrayEvent event)
	{
		long delayTime = 0;

		if ( 0 != event.getEventType() ) {
			//We only care about a Refresh event.
			return;
		}
				
        if (Trace.isTracing(8))
        {
        	Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade." );
        }

        // If a previous thread was run, then wait here until it finishes.
        while (m_IsNotifyRunning) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (Exception exception) {
                Trace.printStackTrace(79, exception);
            }
            delayTime += SLEEP_TIME;
            if (delayTime > MAX_NOTIFY_WAIT) {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                // Notification took too long. Continue on to make sure something gets done here.
                break;
            }
        }
        
        // If ref differs, update UI.  The same info may be delivered twice;
    	// this skips the second update.
        StorageArrayInfo newStorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (m_StorageArrayInfo != null && newStorageArrayInfo == m_StorageArrayInfo) {
            return;
        }
        
        // Update with the new one.
        m_StorageArrayInfo = newStorageArrayInfo;
        	
        // Start the thread running.
        m_IsNotifyRunning = true;
        SwingUtilities.invokeLater(new Runnable() {
            
            public void run() {
                try {
                	setCursor(m_WaitCursor);
                    
                	configureStatusPanel();
                	updateTitle();
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getSaData());
                    updateButtons();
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

    /**
     * Bring the long running operations window to the front, or create
     * and show a new one if none is visible.
     */
    public void loadProgressIndicator() {
        if ( null != m_ProgressIndicatorJFrame ) {
            if (m_ProgressIndicatorJFrame.isVisible()) {
                m_ProgressIndicatorJFrame.toFront();
                m_ProgressIndicatorJFrame.setVisible(true);
                m_ProgressIndicatorJFrame.requestFocus();
            } else {
                m_ProgressIndicatorJFrame.dispose();
                m_ProgressIndicatorJFrame = null;
            }
        }
        
        if ( null == m_ProgressIndicatorJFrame ) {
            m_ProgressIndicatorJFrame = new LongRunningOperationsJFrame(m_StorageArrayFacade);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_ProgressIndicatorJFrame);
            m_ProgressIndicatorJFrame.setVisible(true);
        }
    }

    /**
     * Show the Recovery Guru window.
     * @param forceReload close any existing window and open a new one.
     */
    public void loadRecGuru(boolean forceReload) {
        if (forceReload && m_RecGuruJFrame != null) {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }
        
        if ( null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible() ) {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        } else if ( null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible() ) {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        } else if ( null == m_RecGuruJFrame ) {
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }
        
    class SymWindow extends java.awt.event.WindowAdapter {

        public void windowClosing(java.awt.event.WindowEvent event) {
            Object     object    = event.getSource();
            Window     aFrame    = event.getWindow();
            Rectangle mainFrameRectangle  = null;
            

            if (object == ControllerLockdownMainframe.this) {
                
                mainFrameRectangle = aFrame.getBounds();
                Integer lastTab = (Integer)(ControllerLockdownMainframe.this.m_TabPane.getSelectedIndex());
                byte[] worldWideName = ControllerLockdownMainframe.this.m_StorageArrayFacade.getSaData().getSaId().getWorldWideName();
                
                PreferenceStore.putArrayPreference(
                	worldWideName,
					"zaltevo.v1153api1.sam.main.MainFrame_BOUNDS",
                    mainFrameRectangle);
                PreferenceStore.putArrayPreference(
                	worldWideName,
                    "zaltevo.v1153api1.sam.main.MainFrame_LAST_TAB",
                    lastTab);
                ControllerLockdownMainframe.this.setVisible(false);
                ControllerLockdownMainframe.this.m_NoRepaint = true;
                RepaintManager.currentManager(ControllerLockdownMainframe.this).
                        getOffscreenBuffer(ControllerLockdownMainframe.this, mainFrameRectangle.width, 
                                mainFrameRectangle.height);
                
                aFrame.removeWindowListener(this);
                
                ControllerLockdownMainframe.this.dispose();
                
            } // end if
            
        } // end windowClosing
        
    } // end SymWindow

    /**
     * Trace the finalization.
     * @throws Throwable
     */
    protected void finalize() throws Throwable
    {
    	Trace.println(8,"MainFrame finalize called");    	
    	
    	super.finalize();
    } 
    /**
     * Disable the main frame on an event.
     */
    class GlassMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {
            event.consume();
        }
    }

    /**
	 * @return the user assigned name of the Storage Array
	 */
	public String getStorageArrayName() {
		return getUserAssignedLabel();
	}

	/**
	 * Enable the set of buttons based on the SelectionEvent.
	 */
	public void updateButtons() {
	}
	
    /**
     * Something was selected on the currently visible JTable.
     * Remember the selection and close any popup on a clear.
     */
    public void actionPerformed(SelectionEvent event) {
        m_CurrentSelection = event;
        switch(event.getSelectionType())
        {
            // Close any popup that has been opened or is currently open.
            case SelectionEvent.SELECTION_NOTHING_SELECTED:
                closeAnyVisiblePopupMenu();
                break;
                
            default:
                break;
        }
    }
    
    /**
     * The selected tab changed; clear the current selection.
     */
    public void stateChanged(ChangeEvent event) {
    	m_CurrentSelection = null;
        m_CurrentView = " ";
        SelectionEvent selectionEvent = new SelectionEvent(this, 1000,
        		1000);
        actionPerformed(selectionEvent);
    }

    /**
     * Display status details from the StorageArrayInfo.
     */
    private void configureStatusPanel() {
    	FeatureView featureView = null;
    	
    	if (m_StorageArrayInfo == null) {
    		return;
    	}

        // Update "Gold Key" Licensed Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(15);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_GoldKeyLicenseLabel);
    	}

        // Update "Mixed Drive Types" Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(8);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_MixedDriveTypesLicenseLabel);
    	}    	

    	// Update "Remote Volume Mirroring" Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(6);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_RemoteMirroringLicenseLabel);
    	}

    	// Update "Snapshot" Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(4);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_SnapshotLicenseLabel);
    	}

    	// Update "Volume Copy" Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(5);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_VolumeCopyLicenseLabel);
    	}

    	// Update "Storage Partitions" Feature.
    	featureView = m_StorageArrayInfo.getFeatureView(3);
    	if (featureView != null) {
    		configureStatusPanelLabel(featureView, m_StorPartLicenseLabel);
    	}

        // Update "Tiered Performance" Feature.
        featureView = m_StorageArrayInfo.getFeatureView(12);
        if (featureView != null) {
            configureStatusPanelLabel(featureView, m_TieredPerformanceLabel);
        }

        // Update "RAID 6" Feature.
        featureView = m_StorageArrayInfo.getFeatureView(18);
        if (featureView != null) {
            configureStatusPanelLabel(featureView, m_RaidSixLabel);
        }
    	
        // Update "Secure Volume" Feature.
        featureView = m_StorageArrayInfo.getFeatureView(21);
        if (featureView != null) {
            configureStatusPanelLabel(featureView, m_SecureVolumeLabel);
        }
    }

    /**
     * Update the label based on the feature's state.
     * @param featureView The most recent picture of the controller's feature set.
     * @param label the widget to contain this status.
     */
    private void configureStatusPanelLabel(FeatureView featureView, JLabel label) {
    	if (featureView == null || featureView.getFeatureState() == null || ! featureView.isKeyEnabled())   {
    		label.setVisible(false);
    	}
    	else
    	{
    		label.setToolTipText( featureView.getDescriptionWithStatus() );
    		label.setIcon( featureView.getStatusIcon(false) );
    		label.setVisible( true );
    	}
    	
    }   
}
