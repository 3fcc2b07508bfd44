/*
 * Builds the Monitor top-level menu for one storage array and keeps each item's visibility and
 * enabled state in line with the array and the current selection. The constructor reads a few
 * capability and array facts from StorageArrayFacade into flags, then calls initMenus.
 * initializeMenuHandlers fetches four action handlers and four enable/disable logic objects from
 * MenuHandlers. createMenuItems binds each item to an action name on one of the action handlers.
 * enableDisableMenuItems rebuilds the four state bit sets from the current selection event and
 * maps single bits onto items. The flags decide which optional items exist, and the refresh tests
 * the same flags before touching those items.
 */
package zaltevo.v1110api36.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1110api36.sam.configuration.DriveMenuHandler;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * The base class receives the redirector, the localized menu label and its mnemonic; this class
 * fills in the building and refresh steps.
 */
public class MonitorMenu extends TopLevelMenu
{
    /**
     * Queried once in the constructor for capability flags, and again on every refresh for
     * recovery mode and drive channel port state.
     */
    private StorageArrayFacade		 m_SAFacade;
    /**
     * Supplies handler instances looked up by class, plus the selection event that drives each
     * refresh.
     */
    private MenuHandlers             m_MenuHandlers;
    
    /**
     * Each item passes its action name to one of these handlers. The system handler serves most
     * items, the enclosure handler only Cable Connections, the controller handler only
     * Configuration Database, and the drive handler the drive data items and Unreadable Sectors
     * Log.
     */
    private AbstractActionMenuHandler m_SystemActionHandler;
    private AbstractActionMenuHandler m_EnclosureActionHandler;
    private AbstractActionMenuHandler m_ControllerActionHandler;
    private AbstractActionMenuHandler m_DriveActionHandler;
    
    /**
     * Each logic object holds a bit set rebuilt from a selection event, and each item reads one
     * bit by index. Indices belong to their own handler, so bit 30 here means different things for
     * system and controller.
     */
    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_EnclosureStateHandler;
    private AbstractEnableDisableLogic m_ControllerStateHandler;
    private AbstractEnableDisableLogic m_DriveStateHandler;
    
    private BaseMenu  m_MenuHealth;
    /**
     * Null until createMenuItems runs; items in optional groups stay null for good when their flag
     * is false.
     */
    private JMenuItem m_ItemClearRecoveryMode;
    /**
     * The only separator kept in a field, because it is the only one whose visibility changes
     * after creation; the separators added later are never hidden.
     */
    private JSeparator m_SeparatorRecoveryMode;
    private JMenuItem m_ItemRecoveryGuru;
    private JMenuItem m_RecoverFromMiswire;
    private BaseMenu  m_MenuMonitorPerformance;
    private BaseMenu  m_MenuRealTimePerformanceMonitor;
    private BaseMenu  m_MenuBackgroundPerformanceMonitor;
    private JRadioButtonMenuItem m_ItemStartBackgroundPerformanceMonitor;
    private JRadioButtonMenuItem m_ItemStopBackgroundPerformanceMonitor;
    private JMenuItem m_ItemTablePerformanceMonitor;
    private JMenuItem m_ItemRealTimeGraphicalPerformanceMonitor;
    private JMenuItem m_ItemBackgroundGraphicalPerformanceMonitor;
    private JMenuItem m_ItemSaveGraphicalPerformanceMonitor;
    private JMenuItem m_ItemSavedGraphicalPerformanceMonitor;
    private JMenuItem m_ItemCollectSupportData;
    private JMenuItem m_ItemTraceBuffers;
    private BaseMenu  m_MenuDiagnostics;
    private JMenuItem m_ItemReadLinkStatus;
    private JMenuItem m_ItemIOPathStatistics;
    private JMenuItem m_ItemConfigurationDatabase;
    private BaseMenu  m_MenuCoreDump;
    private JMenuItem m_ItemRetrieveCoreDump;
    private JMenuItem m_ItemGenerateCoreDump;
    private JMenuItem m_ItemAllowOverwrite;
    private BaseMenu  m_MenuDriveData;
    private JMenuItem m_ItemAllDriveData;
    private JMenuItem m_ItemSelectedDriveData;
    private JMenuItem m_ItemStateInformation;
    private JMenuItem m_ItemISCSIStatistics;
    private BaseMenu  m_MenuReports;
    private JMenuItem m_ItemOperationsInProgress;
    private JMenuItem m_ItemArrayProfile;
    private JMenuItem m_ItemCableConnections;
    private JMenuItem m_ItemEventLog;
    private JMenuItem m_ItemUnreadableSectorsLog;
    private JMenuItem m_ItemPersistentReservations;
    
    private BaseMenu           m_MenuAutoSupport;
    private BaseMenu           m_MenuEnableDisableAutoSupport;
    private JRadioButtonMenuItem m_ItemEnableAutoSupport;
    private JRadioButtonMenuItem m_ItemDisableAutoSupport;
    
    /**
     * These flags are set once in the constructor and never changed. Each one gates both creation
     * of its items and every later access to them, which keeps the refresh from touching a field
     * that was never assigned.
     */
    private boolean  m_IsSelectedDisksSupported     = false;
    private boolean  m_IsDplCoreDumpSupported       = false;
    private boolean  m_IsISCSISupported             = false;
    private boolean  m_IsASUPFeatureSupported       = false;
    
    /**
     * Only isSelectedDisksSupported comes from the caller; the other three flags are derived from
     * the facade here.
     */
    public MonitorMenu(StorageArrayFacade saFacade,
                       ActionHandlerRedirector ahRedirector,
                       MenuHandlers menuHandlers,
                       boolean isSelectedDisksSupported)
    {
        // The menu's own label and mnemonic come from Resource keys, the same lookup that
        // getString and getChar perform.
        super(ahRedirector, Resource.getString("MONITOR_MENU"), Resource.getChar("MONITOR_MENU_MNEMONIC"));

        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        
        m_IsSelectedDisksSupported = isSelectedDisksSupported;
        
        // Needs both product capability 61 and the array info reporting core dump as enabled.
        // Because of the &&, the array info is only asked when the capability check passes.
        // Example: capability true but enabled false gives false, so no Core Dump submenu is built
        // and its three items stay null.
        m_IsDplCoreDumpSupported = 
        	SamUtilities.isProductCapabilitySupported(61, m_SAFacade) &&
        	m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled();

        // Read only once, so a change in the array's host interfaces after construction neither
        // adds nor removes the iSCSI Statistics item for this menu instance.
        m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();
        // Capability 63 gates creation of the whole Auto Support submenu; whether it is shown is
        // decided again on each refresh.
        m_IsASUPFeatureSupported = SamUtilities.isProductCapabilitySupported(63, m_SAFacade);
        
        // Called last so the facade, MenuHandlers and all four flags are already assigned when the
        // menu-building steps run.
        initMenus();
    }

    /**
     * Maps a resource key to its text through Resource, the same source the constructor uses for
     * the menu title.
     */
    protected String getString(String stringId)
    {
        return Resource.getString(stringId);
    }
    
    /**
     * Same lookup as getString, but returns a single mnemonic character for a key.
     */
    protected char getChar(String stringId)
    {
        return Resource.getChar(stringId);
    }
    
    /**
     * Must run before createMenuItems, which passes these handler fields to each item. It must
     * also run before enableDisableMenuItems, which calls updateBitSet and getBit on the state
     * fields.
     */
    protected void initializeMenuHandlers()
    {
        m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
        m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        
        // State logic objects are paired with the action handlers by domain (system, enclosure,
        // controller, drive), so an item's enabled bit is usually read from the logic matching the
        // handler that runs its action.
        m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);
        m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
        m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
    }
    
    /**
     * Builds the item tree in display order: a Health submenu with its nested Monitor Performance,
     * Auto Support, Diagnostics, Core Dump and Drive Data submenus, then a top-level separator and
     * the Reports submenu. Each item gets a text key, a mnemonic key, an action name and a
     * handler. Optional groups are added only when their flag is set, so item positions shift when
     * a flag is false.
     */
    protected void createMenuItems()
    {
        // Every submenu created here, at any depth, receives this menu as its third argument.
        m_MenuHealth = addBaseSubMenu("MONITOR_HEALTH", 
                                                            "MONITOR_HEALTH_MNEMONIC", 
                                                            this);
        //
        // Clear Recovery Mode
        //
        m_ItemClearRecoveryMode = addSubMenuItem(m_MenuHealth, 
                                                           "MONITOR_CLEAR_RECOVERY_MODE", 
                                                           "MONITOR_CLEAR_RECOVERY_MODE_MNEMONIC",
                                                           "clearRecoveryMode", 
                                                           m_SystemActionHandler);

        //
        // Recover From Miswire
        //
        m_RecoverFromMiswire = addSubMenuItem(m_MenuHealth, 
                                                           "MONITOR_RECOVER_FROM_MISWIRE", 
                                                           "MONITOR_RECOVER_FROM_MISWIRE_MNEMONIC",
                                                           "recoverFromMiswire", 
                                                           m_SystemActionHandler);        
        //
        // Menu Separator
        //
        m_SeparatorRecoveryMode = m_MenuHealth.addMenuSeparator(); 

        //
        // Recovery Guru
        //
        m_ItemRecoveryGuru = addSubMenuItem(m_MenuHealth, "MONITOR_RECOVERY_GURU", 
                                                      "MONITOR_RECOVERY_GURU_MNEMONIC", "viewRecoveryGuru", 
                                                      m_SystemActionHandler);
        
        //
        // Monitor Performance
        //
        // Create Real Time Performance Monitor and Background Performance Monitor sub-menus
        m_MenuMonitorPerformance = m_MenuHealth.addBaseSubMenu("MONITOR_MONITOR_PERFORMANCE", 
                                                            "MONITOR_MONITOR_PERFORMANCE_MNEMONIC", 
                                                            this);

        // Real Time and Background submenus both hang under Monitor Performance; the two
        // graphical, table and start/stop items below are split between them.
        m_MenuRealTimePerformanceMonitor = m_MenuMonitorPerformance.addBaseSubMenu("MONITOR_MONITOR_REAL_TIME_PERFORMANCE", 
                                                            "MONITOR_MONITOR_REAL_TIME_PERFORMANCE_MNEMONIC", 
                                                            this);

        // This submenu mixes plain items with the Start/Stop radio items; their selected state is
        // set on refresh.
        m_MenuBackgroundPerformanceMonitor = m_MenuMonitorPerformance.addBaseSubMenu("MONITOR_MONITOR_BACKGROUND_PERFORMANCE", 
                                                            "MONITOR_MONITOR_BACKGROUND_PERFORMANCE_MNEMONIC", 
                                                            this);

        // Real-time Graphical Performance Monitor
        m_ItemRealTimeGraphicalPerformanceMonitor = addSubMenuItem(m_MenuRealTimePerformanceMonitor, 
                                                      "MONITOR_REAL_TIME_PERFORMANCE_MONITOR", 
                                                      "MONITOR_REAL_TIME_PERFORMANCE_MONITOR_MNEMONIC", 
                                                      "viewRealTimePerformanceMonitor", 
                                                      m_SystemActionHandler);
        
        // Table Performance Monitor
        m_ItemTablePerformanceMonitor = addSubMenuItem(m_MenuRealTimePerformanceMonitor, 
                                                      "MONITOR_TABLE_PERFORMANCE_MONITOR", 
                                                      "MONITOR_TABLE_PERFORMANCE_MONITOR_MNEMONIC", 
                                                      "viewTablePerformanceMonitor", 
                                                      m_SystemActionHandler);
        
        // Start Background Performance Monitor
        m_ItemStartBackgroundPerformanceMonitor = addRadioSubMenuItem(m_MenuBackgroundPerformanceMonitor, 
                                                "MONITOR_START_BACKGROUND_PERFORMANCE",
                                                "MONITOR_START_BACKGROUND_PERFORMANCE_MNEMONIC",
                                                "startPerformanceMonitor",
                                                m_SystemActionHandler);
        
        // Stop Background Performance Monitor
        m_ItemStopBackgroundPerformanceMonitor = addRadioSubMenuItem(m_MenuBackgroundPerformanceMonitor,
                                                "MONITOR_STOP_BACKGROUND_PERFORMANCE",
                                                "MONITOR_STOP_BACKGROUND_PERFORMANCE_MNEMONIC",
                                                "stopPerformanceMonitor",
                                                m_SystemActionHandler);
        
        // Save Graphical Performance Monitor
        m_ItemSaveGraphicalPerformanceMonitor = addSubMenuItem(m_MenuBackgroundPerformanceMonitor, 
                                                               "MONITOR_SAVE_PERFORMANCE_MONITOR", 
                                                               "MONITOR_SAVE_PERFORMANCE_MONITOR_MNEMONIC", 
                                                               "savePerformanceMonitor", 
                                                               m_SystemActionHandler);

        // Background Graphical Performance Monitor
        m_ItemBackgroundGraphicalPerformanceMonitor = addSubMenuItem(m_MenuBackgroundPerformanceMonitor, 
                                                      "MONITOR_BACKGROUND_PERFORMANCE_MONITOR", 
                                                      "MONITOR_BACKGROUND_PERFORMANCE_MONITOR_MNEMONIC", 
                                                      "viewBackgroundGraphicalPerformanceMonitor", 
                                                      m_SystemActionHandler);

        // Saved Graphical Performance Monitor
        m_ItemSavedGraphicalPerformanceMonitor = addSubMenuItem(m_MenuBackgroundPerformanceMonitor, 
                                                      "MONITOR_SAVED_PERFORMANCE_MONITOR", 
                                                      "MONITOR_SAVED_PERFORMANCE_MONITOR_MNEMONIC", 
                                                      "viewSavedCSVPerformanceMonitor", 
                                                      m_SystemActionHandler);
        
        //
        // Menu Separator 2
        //
        m_MenuHealth.addSeparator();
        
        //
        // Collect Support Data
        //
        m_ItemCollectSupportData = addSubMenuItem(m_MenuHealth, "MONITOR_COLLECT_SUPPORT_DATA", 
                                                      "MONITOR_COLLECT_SUPPORT_DATA_MNEMONIC", "gatherSupportData", 
                                                      m_SystemActionHandler);

        // Only creates the submenu and its two radio items. Visibility is set separately on each
        // refresh, so a created submenu can still be hidden.
        if (m_IsASUPFeatureSupported)
        {
	        //
	        // Auto Support (sub-menu)
	        //
	        m_MenuAutoSupport = m_MenuHealth.addBaseSubMenu("MONITOR_AUTO_SUPPORT", 
	                                                            "MONITOR_AUTO_SUPPORT_MNEMONIC", 
	                                                            this);
	        
	        //
	        // Enable/Disable Auto Support
	        //
	        m_MenuEnableDisableAutoSupport = m_MenuAutoSupport.addBaseSubMenu("MONITOR_ENABLE_DISABLE_AUTO_SUPPORT", 
	                                                            "MONITOR_ENABLE_DISABLE_AUTO_SUPPORT_MNEMONIC", 
	                                                            this);
	        
	        //
	        // Enable Auto Support
	        //
	        m_ItemEnableAutoSupport = addRadioSubMenuItem(m_MenuEnableDisableAutoSupport, 
	                                                    "MONITOR_ENABLE_AUTO_SUPPORT",
	                                                    "MONITOR_ENABLE_AUTO_SUPPORT_MNEMONIC",
	                                                    "enableAutoSupport",
	                                                    m_SystemActionHandler);
	
	        //
	        // Disable Auto Support
	        //
	        m_ItemDisableAutoSupport = addRadioSubMenuItem(m_MenuEnableDisableAutoSupport, 
	                                                    "MONITOR_DISABLE_AUTO_SUPPORT",
	                                                    "MONITOR_DISABLE_AUTO_SUPPORT_MNEMONIC",
	                                                    "disableAutoSupport",
	                                                    m_SystemActionHandler);
        }
        
        //
        // Trace Buffers
        //
        m_ItemTraceBuffers = addSubMenuItem(m_MenuHealth, "MONITOR_TRACE_BUFFERS", 
                                            "MONITOR_TRACE_BUFFERS_MNEMONIC", "retrieveTraceBuffers", 
                                            m_SystemActionHandler);

        //
        // Diagnostics (sub-menu)
        //
        m_MenuDiagnostics = m_MenuHealth.addBaseSubMenu("MONITOR_DIAGNOSTICS", 
                                                                          "MONITOR_DIAGNOSTICS_MNEMONIC", 
                                                                          this);
        
        //
        // Read Link Status
        //
        m_ItemReadLinkStatus = addSubMenuItem(m_MenuDiagnostics, "MONITOR_READ_LINK_STATUS", 
                                                        "MONITOR_READ_LINK_STATUS_MNEMONIC", "showReadLinkStatus", 
                                                        m_SystemActionHandler);

        //
        // IO Path Statistics
        //
        m_ItemIOPathStatistics = addSubMenuItem(m_MenuDiagnostics, 
                                                        "MONITOR_IO_PATH_STATISTICS",
                                                        "MONITOR_IO_PATH_STATISTICS_MNEMONIC", 
                                                        "collectIOPathStatistics", 
                                                        m_SystemActionHandler);

        //
        // Configuration Database
        // 
        m_ItemConfigurationDatabase = addSubMenuItem(m_MenuDiagnostics, 
                                                                   "MONITOR_CONFIGURATION_DATABASE", 
                                                                   "MONITOR_CONFIGURATION_DATABASE_MNEMONIC",
                                                                   "configurationDatabaseValidation",
                                                                   m_ControllerActionHandler);

        // The Core Dump submenu sits inside Diagnostics, after Configuration Database, and exists
        // only when both core dump conditions held at construction.
        if (m_IsDplCoreDumpSupported)
        {
	        //
	        // Core Dump
	        //
	        m_MenuCoreDump = m_MenuDiagnostics.addBaseSubMenu("MONITOR_CORE_DUMP", 
	                                                            "MONITOR_CORE_DUMP_MNEMONIC", 
	                                                            this);
	        
	        // Retrieve Core Dump
	        m_ItemRetrieveCoreDump = addSubMenuItem(m_MenuCoreDump, "MONITOR_RETRIEVE_CORE_DUMP", 
	                                                                  "MONITOR_RETRIEVE_CORE_DUMP_MNEMONIC", "retrieveCoreDump", 
	                                                                  m_SystemActionHandler);
	        
	        // Generate Core Dump
	        m_ItemGenerateCoreDump = addSubMenuItem(m_MenuCoreDump, "MONITOR_GENERATE_CORE_DUMP", 
	                                                                  "MONITOR_GENERATE_CORE_DUMP_MNEMONIC", "generateCoreDump", 
	                                                                  m_SystemActionHandler);
	        
	        // Allow Overwrite
	        m_ItemAllowOverwrite = addSubMenuItem(m_MenuCoreDump, "MONITOR_ALLOW_OVERWRITE", 
	                                                                "MONITOR_ALLOW_OVERWRITE_MNEMONIC", "allowCoreDumpOverwrite", 
	                                                                m_SystemActionHandler);
        }
        
        //
        // Menu Separator 3
        //
        m_MenuHealth.addSeparator();

		//
		// Drive Diagnostics (sub-menu)
		//
		m_MenuDriveData = m_MenuHealth.addBaseSubMenu("MONITOR_DRIVE_DATA",
				"MONITOR_DRIVE_DATA_MNEMONIC", this);
		
		// All Drive Data
		m_ItemAllDriveData = addSubMenuItem(m_MenuDriveData, 
				"MONITOR_ALL_DRIVE_DATA",
				"MONITOR_ALL_DRIVE_DATA_MNEMONIC", 
				"runDriveDiagnosticsAll",
				m_DriveActionHandler);
		
		// Selected Drive Data exists only when the caller passed true. All Drive Data above is
		// always created.
		if (m_IsSelectedDisksSupported)
		{
		    // Selected Drive Data
		    m_ItemSelectedDriveData = addSubMenuItem(m_MenuDriveData, 
						"MONITOR_SELECTED_DRIVE_DATA",
						"MONITOR_SELECTED_DRIVE_DATA_MNEMONIC", 
						"runDriveDiagnosticsSingle",
						m_DriveActionHandler);
		}
        
        //
        // Menu Separator 4
        //
        m_MenuHealth.addSeparator();


		//
        // State Capture
        //
        m_ItemStateInformation = addSubMenuItem(m_MenuHealth, "MONITOR_STATE_INFORMATION", 
                                                        "MONITOR_STATE_INFORMATION_MNEMONIC", "captureStateInformation", 
                                                        m_SystemActionHandler);

		//
        // iSCSI Statistics
        //
        if (m_IsISCSISupported)
        {
        	// Menu Separator 5
            m_MenuHealth.addSeparator();

			// The separator and the item are added inside the same test, so no stray separator is
			// left at the end of Health when iSCSI is absent.
			m_ItemISCSIStatistics = addSubMenuItem(m_MenuHealth,
					"MONITOR_ISCSI_STATISTICS",
					"MONITOR_ISCSI_STATISTICS_MNEMONIC",
					"showISCSIStatistics", m_SystemActionHandler);
        }
        
        //
        // Menu Separator
        //
        addSeparator();

		//
        // Reports (sub-menu)
        //
        m_MenuReports = addBaseSubMenu("MONITOR_REPORTS", 
                                                      "MONITOR_REPORTS_MNEMONIC", 
                                                      this);

        // Operations in Progress
        m_ItemOperationsInProgress = addSubMenuItem(m_MenuReports, "MONITOR_OPERATIONS_IN_PROGRESS", 
                                                          "MONITOR_OPERATIONS_IN_PROGRESS_MNEMONIC", "viewLongRunningOperations", 
                                                          m_SystemActionHandler);

        // Array Profile
        m_ItemArrayProfile = addSubMenuItem(m_MenuReports, "MONITOR_ARRAY_PROFILE", 
                                                  "MONITOR_ARRAY_PROFILE_MNEMONIC", "viewSystemProfile", 
                                                  m_SystemActionHandler);
                
        // Cable Connections
        m_ItemCableConnections = addSubMenuItem(m_MenuReports, "MONITOR_CABLE_CONNECTIONS", 
                                                      "MONITOR_CABLE_CONNECTIONS_MNEMONIC", "viewCableConnections", 
                                                      m_EnclosureActionHandler);   
        
        // Event Log
        m_ItemEventLog = addSubMenuItem(m_MenuReports, "MONITOR_EVENT_LOG", 
                                                  "MONITOR_EVENT_LOG_MNEMONIC", "viewEventLog", 
                                                  m_SystemActionHandler);                                                                          

        // Unreadable Sectors Log
        m_ItemUnreadableSectorsLog = addSubMenuItem(m_MenuReports, "MONITOR_UNREADABLE_SECTORS_LOG", 
                                                 "MONITOR_UNREADABLE_SECTORS_LOG_MNEMONIC", 
                                                 "showUnreadableSectors", 
                                                 m_DriveActionHandler);

        // Persistent Reservations
        m_ItemPersistentReservations = addSubMenuItem(m_MenuReports, "MONITOR_PERSISTENT_RESERVATIONS", 
                                                            "MONITOR_PERSISTENT_RESERVATIONS_MNEMONIC", "viewPersistentReservations", 
                                                            m_SystemActionHandler);                       
    }    
    
    /**
     * Refresh step: reads the current selection event, rebuilds all four bit sets, and then sets
     * visibility from live facade state and enabled/selected state from single bits. Optional
     * items are touched only under the same flags used in createMenuItems.
     */
    protected void enableDisableMenuItems()
    {
        // The same event feeds every logic object, so all bits read below describe one selection.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        // All four updates happen before any getBit call, because each getBit reads whatever the
        // last updateBitSet produced.
        m_SystemStateHandler.updateBitSet(selectionEvent);
        m_EnclosureStateHandler.updateBitSet(selectionEvent);
        m_ControllerStateHandler.updateBitSet(selectionEvent);
        m_DriveStateHandler.updateBitSet(selectionEvent);
        
        //
        // Health
        //
        boolean isClearRecoveryVisible = m_SAFacade.isInRecoveryMode();
        // Visible only while the array is in recovery mode.
        m_ItemClearRecoveryMode.setVisible(isClearRecoveryVisible);
        // Enabled state is set only when the item is visible, so a hidden item keeps whatever
        // enabled value it had before.
        if (isClearRecoveryVisible)
        {
            // System bit 41 decides whether the visible Clear Recovery Mode item can be clicked.
            m_ItemClearRecoveryMode.setEnabled(m_SystemStateHandler.getBit(41));
        }
        
        // Read fresh on every refresh, unlike the construction-time flags, so this item can appear
        // and disappear as the port state changes.
        boolean isDriveChannelPortDisabled = m_SAFacade.getStorageArrayInfo().getDriveChannelPortDisabled();
        m_RecoverFromMiswire.setVisible(isDriveChannelPortDisabled);
        // As with Clear Recovery Mode, the enabled state is updated only while the item is shown.
        if (isDriveChannelPortDisabled)
        {
            // System bit 57 decides whether the visible Recover From Miswire item can be clicked.
            m_RecoverFromMiswire.setEnabled(m_SystemStateHandler.getBit(57));
        }
                     
        // Shown when at least one of the two recovery items above it is visible. Example: not in
        // recovery mode but port disabled gives false || true = true, so the separator sits under
        // Recover From Miswire alone.
        m_SeparatorRecoveryMode.setVisible(isClearRecoveryVisible || isDriveChannelPortDisabled);
        
        m_ItemRecoveryGuru.setEnabled(m_SystemStateHandler.getBit(16));
        m_ItemRealTimeGraphicalPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(17));
        m_ItemTablePerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(18));
        // Start and Stop are each selected exactly when their own bit is clear, so the disabled
        // choice appears checked. Example: bit 54 false and bit 55 true give Start disabled and
        // selected, and Stop enabled and unselected.
        m_ItemStartBackgroundPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(54));
        m_ItemStartBackgroundPerformanceMonitor.setSelected(!m_SystemStateHandler.getBit(54));
        // Same pattern as Start, using system bit 55.
        m_ItemStopBackgroundPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(55));
        m_ItemStopBackgroundPerformanceMonitor.setSelected(!m_SystemStateHandler.getBit(55));
        // The plain items from here to IO Path Statistics each take one system bit (56, 19, 20,
        // 21, 22, 23, 24) with no extra condition.
        m_ItemSaveGraphicalPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(56));
        m_ItemBackgroundGraphicalPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(19));
        m_ItemSavedGraphicalPerformanceMonitor.setEnabled(m_SystemStateHandler.getBit(20));
        m_ItemCollectSupportData.setEnabled(m_SystemStateHandler.getBit(21));
        m_ItemTraceBuffers.setEnabled(m_SystemStateHandler.getBit(22));
        m_ItemReadLinkStatus.setEnabled(m_SystemStateHandler.getBit(23));
        m_ItemIOPathStatistics.setEnabled(m_SystemStateHandler.getBit(24));
        // The only item here that reads the controller logic, matching the controller handler that
        // runs its action; controller bit 30 is unrelated to system bit 30 used for Operations in
        // Progress.
        m_ItemConfigurationDatabase.setEnabled(m_ControllerStateHandler.getBit(30));
        
        // Diagnostics - Core Dump
        if (m_IsDplCoreDumpSupported)
        {
        	// Safe to dereference only inside this test, since the three core dump items are null
        	// when the flag is false.
        	m_ItemRetrieveCoreDump.setEnabled(m_SystemStateHandler.getBit(25));
	        m_ItemGenerateCoreDump.setEnabled(m_SystemStateHandler.getBit(26));
	        // System bits 25, 26 and 27 map in order to Retrieve, Generate and Allow Overwrite.
	        m_ItemAllowOverwrite.setEnabled(m_SystemStateHandler.getBit(27));
        }
        
        // State Information Capture
        m_ItemStateInformation.setEnabled(m_SystemStateHandler.getBit(28));        

        // Display iSCSI statistics
        if (m_IsISCSISupported)
        {
        	// Guarded like its creation, because the item is null when the array had no iSCSI host
        	// interfaces at construction.
        	m_ItemISCSIStatistics.setEnabled(m_SystemStateHandler.getBit(29));
        }
        
        // Drive Data - All Drive Data
        m_ItemAllDriveData.setEnabled(m_DriveStateHandler.getBit(11));
        
        // Reads drive bit 16, which is separate from system bit 16 used for Recovery Guru.
        if (m_IsSelectedDisksSupported)
        {
            // Drive Data - Selected Drive Data
            m_ItemSelectedDriveData.setEnabled(m_DriveStateHandler.getBit(16));
        }

        // Reports        
        m_ItemOperationsInProgress.setEnabled(m_SystemStateHandler.getBit(30));
        // Reports items read system bits 30 to 33 except Cable Connections and Unreadable Sectors
        // Log, which read their own domain's logic.
        m_ItemArrayProfile.setEnabled(m_SystemStateHandler.getBit(31));
        // Enclosure bit 3, matching the enclosure handler given this item in createMenuItems.
        m_ItemCableConnections.setEnabled(m_EnclosureStateHandler.getBit(3));
        m_ItemEventLog.setEnabled(m_SystemStateHandler.getBit(32));
        // Drive bit 12, matching the drive handler that runs showUnreadableSectors.
        m_ItemUnreadableSectorsLog.setEnabled(m_DriveStateHandler.getBit(12));
        m_ItemPersistentReservations.setEnabled(m_SystemStateHandler.getBit(33));
        
        // Monitor - Auto Support
        if (m_IsASUPFeatureSupported)
        {
            // Visibility is checked again on each refresh through SamUtilities, on top of the
            // construction-time capability flag. The enabled and selected state of the two radio
            // items is still updated below while the submenu is hidden.
            m_MenuAutoSupport.setVisible(SamUtilities.isASUPEnabledAtEMWLevel());
            // Enable is enabled and unselected when system bit 52 is set, and disabled but
            // selected when it is clear.
            m_ItemEnableAutoSupport.setEnabled(m_SystemStateHandler.getBit(52));
            m_ItemEnableAutoSupport.setSelected(!m_SystemStateHandler.getBit(52));
            // Disable follows the same rule using system bit 53, so the unavailable choice shows
            // as the current one.
            m_ItemDisableAutoSupport.setEnabled(m_SystemStateHandler.getBit(53));
            m_ItemDisableAutoSupport.setSelected(!m_SystemStateHandler.getBit(53));
        }
    }
}
