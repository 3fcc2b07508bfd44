package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * The MonitorMenu is the entry point into all the features associated with the
 * "Monitor" menu.
 */
public class MonitorMenu extends TopLevelMenu
{
    /** The storage array facade for performing monitor related operations. */
    private StorageArrayFacade m_SAFacade;

    /** The menu handler logic. */
    private MenuHandlers m_MenuHandlers;

    /** The action handler for system menu actions. */
    private AbstractActionMenuHandler m_SystemActionHandler;

    /** The action handler for enclosure menu actions. */
    private AbstractActionMenuHandler m_EnclosureActionHandler;

    /** The action handler for controller menu actions. */
    private AbstractActionMenuHandler m_ControllerActionHandler;

    /** The action handler for drive menu actions. */
    private AbstractActionMenuHandler m_DriveActionHandler;

    /** The handler for enabling and disabling system menu items. */
    private AbstractEnableDisableLogic m_SystemStateHandler;

    /** The handler for enabling and disabling enclosure menu items. */
    private AbstractEnableDisableLogic m_EnclosureStateHandler;

    /** The handler for enabling and disabling controller menu items. */
    private AbstractEnableDisableLogic m_ControllerStateHandler;

    /** The handler for enabling and disabling drive menu items. */
    private AbstractEnableDisableLogic m_DriveStateHandler;

    /** The Health menu. */
    private BaseMenu m_MenuHealth;

    /** The menu item for clearing (resuming) recovery mode. */
    private JMenuItem m_ItemClearRecoveryMode;

    /** The separator between the recovery items and the recovery guru. */
    private JSeparator m_SeparatorRecoveryMode;

    /** The menu item for invoking the recovery guru. */
    private JMenuItem m_ItemRecoveryGuru;

    /** The menu item for recovering from a drive channel miswire. */
    private JMenuItem m_RecoverDisabledDrivePorts;

    /** The Monitor Performance menu. */
    private BaseMenu m_MenuMonitorPerformance;

    /** The Real-Time Performance Monitor menu. */
    private BaseMenu m_MenuRealTimePerformanceMonitor;

    /** The Background Performance Monitor menu. */
    private BaseMenu m_MenuBackgroundPerformanceMonitor;

    /** The menu item for starting the background performance monitor. */
    private JRadioButtonMenuItem m_ItemStartBackgroundPerformanceMonitor;

    /** The menu item for stopping the background performance monitor. */
    private JRadioButtonMenuItem m_ItemStopBackgroundPerformanceMonitor;

    /**
     * The menu item for invoking the table Performance Monitor (table-based
     * real-time monitor).
     */
    private JMenuItem m_ItemTablePerformanceMonitor;

    /** The menu item for invoking the graphical real-time performance monitor. */
    private JMenuItem m_ItemRealTimeGraphicalPerformanceMonitor;

    /**
     * The menu item for invoking the background graphical performance monitor.
     */
    private JMenuItem m_ItemBackgroundGraphicalPerformanceMonitor;

    /**
     * The menu item for saving the background graphical performance monitor
     * data.
     */
    private JMenuItem m_ItemSaveGraphicalPerformanceMonitor;

    /**
     * The menu item for invoking the saved graphical performance monitor view.
     */
    private JMenuItem m_ItemSavedGraphicalPerformanceMonitor;

    /** The menu item for collecting support data. */
    private JMenuItem m_ItemCollectSupportData;

    /** The menu item for retrieving trace buffers. */
    private JMenuItem m_ItemTraceBuffers;

    /** The Diagnostics menu. */
    private BaseMenu m_MenuDiagnostics;

    /** The menu item for initiating read link status diagnostics. */
    private JMenuItem m_ItemReadLinkStatus;

    /** The menu item for initiating IO path statistics. */
    private JMenuItem m_ItemIOPathStatistics;

    /**
     * The menu item for initiating a configuration database validation on the
     * selected controller.
     */
    private JMenuItem m_ItemConfigurationDatabase;

    /** The menu item for retrieving the DPL core dump. */
    private JMenuItem m_ItemRetrieveCoreDump;

    /** The Drive Data menu. */
    private BaseMenu m_MenuDriveData;

    /** The menu item for selected drive diagnostics. */
    private JMenuItem m_ItemSelectedDriveData;

    /** The menu item for all drive diagnostics. */
    private JMenuItem m_ItemAllDriveData;

    /** The menu item for state information dump. */
    private JMenuItem m_ItemStateInformation;

    /** The menu item for displaying iSCSI statistics. */
    private JMenuItem m_ItemISCSIStatistics;

    /** The menu item for displaying iSER statistics. */
    private JMenuItem m_ItemIserStatistics;

    /** The Reports menu. */
    private BaseMenu m_MenuReports;

    /** The menu item for displaying long operations in progress. */
    private JMenuItem m_ItemOperationsInProgress;

    /** The menu item for displaying the array profile. */
    private JMenuItem m_ItemArrayProfile;

    /** The menu item for displaying cable connections. */
    private JMenuItem m_ItemCableConnections;

    /** The menu item for displaying the event log. */
    private JMenuItem m_ItemEventLog;

    /** The menu item for displaying the unreadable sectors log. */
    private JMenuItem m_ItemUnreadableSectorsLog;

    /** The menu item for displaying persistent reservations data. */
    private JMenuItem m_ItemPersistentReservations;

    /** The auto-support menu. */
    private BaseMenu m_MenuAutoSupport;

    /** The enable / disable auto-support menu. */
    private BaseMenu m_MenuEnableDisableAutoSupport;

    /** The "enable auto support" radio button. */
    private JRadioButtonMenuItem m_ItemEnableAutoSupport;

    /** The "disable auto support" radio button. */
    private JRadioButtonMenuItem m_ItemDisableAutoSupport;

    /** The selected drive data feature dependency. */
    private boolean m_IsSelectedDisksSupported = false;

    /** The DPL core dump feature dependency. */
    private boolean m_IsDplCoreDumpSupported = false;

    /** The iSCSI feature dependency. */
    private boolean m_IsISCSISupported = false;

    /** The Auto Support feature dependency. */
    private boolean m_IsASUPFeatureSupported = false;

    /** The iSER feature dependency. */
    private boolean m_IsIserInterface = false;

    /**
     * The constructor.
     *
     * @param saFacade
     *            The storage array facade
     * @param redirector
     *            The handler for actions fired from this menu
     * @param menuHandlers
     *            The menu handler logic
     * @param isSelectedDisksSupported
     *            true if the data gathering of selected drives is supported
     */
    public MonitorMenu(StorageArrayFacade saFacade,
            ActionHandlerRedirector redirector, MenuHandlers menuHandlers,
            boolean isSelectedDisksSupported)
    {
        super(redirector, Resource.getString("MONITOR_MENU"), Resource
                .getChar("MONITOR_MENU_MNEMONIC"));

        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        m_IsSelectedDisksSupported = isSelectedDisksSupported;
        m_IsDplCoreDumpSupported = SamUtilities.isProductCapabilitySupported(
                61, m_SAFacade)
                && m_SAFacade.getStorageArrayInfo().getDplCoreDumpData()
                        .getDplCoreDumpEnabled();
        m_IsISCSISupported = m_SAFacade.getStorageArrayInfo()
                .hasISCSIHostIoInterfaces();
        m_IsASUPFeatureSupported = SamUtilities.isProductCapabilitySupported(
                63, m_SAFacade);
        m_IsIserInterface = m_SAFacade.getStorageArrayInfo()
                .hasIserHostIoInterfaces();

        initMenus();
    }

    //
    // Localization functions.
    //

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initializeMenuHandlers()
    {
        m_SystemActionHandler = m_MenuHandlers.getActionHandler(
                SystemMenuHandler.class);
        m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(
                EnclosureMenuHandler.class);
        m_ControllerActionHandler = m_MenuHandlers.getActionHandler(
                ControllerMenuHandler.class);
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(
                DriveMenuHandler.class);
        m_SystemStateHandler = m_MenuHandlers.getStateHandler(
                SystemEnableDisableLogic.class);
        m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(
                EnclosureEnableDisableLogic.class);
        m_ControllerStateHandler = m_MenuHandlers.getStateHandler(
                ControllerEnableDisableLogic.class);
        m_DriveStateHandler = m_MenuHandlers.getStateHandler(
                DriveEnableDisableLogic.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createMenuItems()
    {
        // Health (Submenu of Monitor)
        m_MenuHealth = addBaseSubMenu("MONITOR_HEALTH",
                "MONITOR_HEALTH_MNEMONIC", this);

        // Clear Recovery Mode (Submenu of Monitor->Health)
        m_ItemClearRecoveryMode = addSubMenuItem(m_MenuHealth,
                "MONITOR_CLEAR_RECOVERY_MODE",
                "MONITOR_CLEAR_RECOVERY_MODE_MNEMONIC",
                "clearRecoveryMode", m_SystemActionHandler);

        // Recover from Disabled Drive Ports (Submenu of Monitor->Health)
        m_RecoverDisabledDrivePorts = addSubMenuItem(m_MenuHealth,
                "MONITOR_RECOVER_DISABLED_DRIVE_PORTS",
                "MONITOR_RECOVER_DISABLED_DRIVE_PORTS_MNEMONIC",
                "recoverFromMiswire", m_SystemActionHandler);

        // Separator (Submenu of Monitor->Health)
        m_SeparatorRecoveryMode = m_MenuHealth.addMenuSeparator();

        // Recovery Guru (Submenu of Monitor->Health)
        m_ItemRecoveryGuru = addSubMenuItem(m_MenuHealth,
                "MONITOR_RECOVERY_GURU", "MONITOR_RECOVERY_GURU_MNEMONIC",
                "viewRecoveryGuru", m_SystemActionHandler);

        // Monitor Performance (Submenu of Monitor->Health)
        m_MenuMonitorPerformance = m_MenuHealth.addBaseSubMenu(
                "MONITOR_MONITOR_PERFORMANCE",
                "MONITOR_MONITOR_PERFORMANCE_MNEMONIC", this);
		
		// Real-Time Performance Monitor (Submenu of Monitor->Health->Monitor Performance)
        m_MenuRealTimePerformanceMonitor = m_MenuMonitorPerformance
                .addBaseSubMenu("MONITOR_MONITOR_REAL_TIME_PERFORMANCE",
                        "MONITOR_MONITOR_REAL_TIME_PERFORMANCE_MNEMONIC",
                        this);
						
		// Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance)
        m_MenuBackgroundPerformanceMonitor = m_MenuMonitorPerformance
                .addBaseSubMenu("MONITOR_MONITOR_BACKGROUND_PERFORMANCE",
                        "MONITOR_MONITOR_BACKGROUND_PERFORMANCE_MNEMONIC",
                        this);

        // Graphical Real-Time Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Real-Time Performance Monitor)
        m_ItemRealTimeGraphicalPerformanceMonitor = addSubMenuItem(
                m_MenuRealTimePerformanceMonitor,
                "MONITOR_REAL_TIME_PERFORMANCE_MONITOR",
                "MONITOR_REAL_TIME_PERFORMANCE_MONITOR_MNEMONIC",
                "viewRealTimePerformanceMonitor", m_SystemActionHandler);

        // Table Real-Time Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Real-Time Performance Monitor)
        m_ItemTablePerformanceMonitor = addSubMenuItem(
                m_MenuRealTimePerformanceMonitor,
                "MONITOR_TABLE_PERFORMANCE_MONITOR",
                "MONITOR_TABLE_PERFORMANCE_MONITOR_MNEMONIC",
                "viewTablePerformanceMonitor", m_SystemActionHandler);

        // Start Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Background Performance Monitor)
        m_ItemStartBackgroundPerformanceMonitor = addRadioSubMenuItem(
                m_MenuBackgroundPerformanceMonitor,
                "MONITOR_START_BACKGROUND_PERFORMANCE",
                "MONITOR_START_BACKGROUND_PERFORMANCE_MNEMONIC",
                "startPerformanceMonitor", m_SystemActionHandler);

        // Stop Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Background Performance Monitor)
        m_ItemStopBackgroundPerformanceMonitor = addRadioSubMenuItem(
                m_MenuBackgroundPerformanceMonitor,
                "MONITOR_STOP_BACKGROUND_PERFORMANCE",
                "MONITOR_STOP_BACKGROUND_PERFORMANCE_MNEMONIC",
                "stopPerformanceMonitor", m_SystemActionHandler);

        // Save Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Background Performance Monitor)
        m_ItemSaveGraphicalPerformanceMonitor = addSubMenuItem(
                m_MenuBackgroundPerformanceMonitor,
                "MONITOR_SAVE_PERFORMANCE_MONITOR",
                "MONITOR_SAVE_PERFORMANCE_MONITOR_MNEMONIC",
                "savePerformanceMonitor", m_SystemActionHandler);
				
		// View Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Background Performance Monitor)
        m_ItemBackgroundGraphicalPerformanceMonitor = addSubMenuItem(
                m_MenuBackgroundPerformanceMonitor,
                "MONITOR_BACKGROUND_PERFORMANCE_MONITOR",
                "MONITOR_BACKGROUND_PERFORMANCE_MONITOR_MNEMONIC",
                "viewBackgroundGraphicalPerformanceMonitor",
                m_SystemActionHandler);
				
		// View Saved Background Performance Monitor (Submenu of Monitor->Health->Monitor Performance>Background Performance Monitor)
        m_ItemSavedGraphicalPerformanceMonitor = addSubMenuItem(
                m_MenuBackgroundPerformanceMonitor,
                "MONITOR_SAVED_PERFORMANCE_MONITOR",
                "MONITOR_SAVED_PERFORMANCE_MONITOR_MNEMONIC",
                "viewSavedCSVPerformanceMonitor", m_SystemActionHandler);

        // Separator (Submenu of Monitor->Health)
        m_MenuHealth.addSeparator();

        // Collect Support Data (Submenu of Monitor->Health)
        m_ItemCollectSupportData = addSubMenuItem(m_MenuHealth,
                "MONITOR_COLLECT_SUPPORT_DATA",
                "MONITOR_COLLECT_SUPPORT_DATA_MNEMONIC", "gatherSupportData",
                m_SystemActionHandler);

        // Auto-Support (Submenu of Monitor->Health)
        if (m_IsASUPFeatureSupported)
        {
            m_MenuAutoSupport = m_MenuHealth.addBaseSubMenu(
                    "MONITOR_AUTO_SUPPORT", "MONITOR_AUTO_SUPPORT_MNEMONIC",
                    this);

            // Enable/Disable (Submenu of Monitor->Health->Auto-Support)
            m_MenuEnableDisableAutoSupport = m_MenuAutoSupport
                    .addBaseSubMenu("MONITOR_ENABLE_DISABLE_AUTO_SUPPORT",
                            "MONITOR_ENABLE_DISABLE_AUTO_SUPPORT_MNEMONIC",
                            this);

            // Enable Auto Support (Submenu of Monitor->Health->Auto-Support->Enable/Disable)
            m_ItemEnableAutoSupport = addRadioSubMenuItem(
                    m_MenuEnableDisableAutoSupport,
                    "MONITOR_ENABLE_AUTO_SUPPORT",
                    "MONITOR_ENABLE_AUTO_SUPPORT_MNEMONIC",
                    "enableAutoSupport", m_SystemActionHandler);

            // Disable Auto Support (Submenu of Monitor->Health->Auto-Support->Enable/Disable)
            m_ItemDisableAutoSupport = addRadioSubMenuItem(
                    m_MenuEnableDisableAutoSupport,
                    "MONITOR_DISABLE_AUTO_SUPPORT",
                    "MONITOR_DISABLE_AUTO_SUPPORT_MNEMONIC",
                    "disableAutoSupport", m_SystemActionHandler);
        }

        // Retrieve Trace Buffers (Submenu of Monitor->Health)
        m_ItemTraceBuffers = addSubMenuItem(m_MenuHealth,
                "MONITOR_TRACE_BUFFERS", "MONITOR_TRACE_BUFFERS_MNEMONIC",
                "retrieveTraceBuffers", m_SystemActionHandler);

        // Diagnostics (Submenu of Monitor->Health)
        m_MenuDiagnostics = m_MenuHealth.addBaseSubMenu(
                "MONITOR_DIAGNOSTICS", "MONITOR_DIAGNOSTICS_MNEMONIC", this);

        // Read Link Status (Submenu of Monitor->Health->Diagnostics)
        m_ItemReadLinkStatus = addSubMenuItem(m_MenuDiagnostics,
                "MONITOR_READ_LINK_STATUS", "MONITOR_READ_LINK_STATUS_MNEMONIC",
                "showReadLinkStatus", m_SystemActionHandler);

        // I/O Path Statistics (Submenu of Monitor->Health->Diagnostics)
        m_ItemIOPathStatistics = addSubMenuItem(m_MenuDiagnostics,
                "MONITOR_IO_PATH_STATISTICS", "MONITOR_IO_PATH_STATISTICS_MNEMONIC",
                "collectIOPathStatistics", m_SystemActionHandler);

        // Configuration Database (Submenu of Monitor->Health->Diagnostics)
        m_ItemConfigurationDatabase = addSubMenuItem(m_MenuDiagnostics,
                "MONITOR_CONFIGURATION_DATABASE",
                "MONITOR_CONFIGURATION_DATABASE_MNEMONIC",
                "configurationDatabaseValidation", m_ControllerActionHandler);

        // Retrieve Core Dump (Submenu of Monitor->Health->Diagnostics)
        if (m_IsDplCoreDumpSupported)
        {
            m_ItemRetrieveCoreDump = addSubMenuItem(m_MenuDiagnostics,
                    "MONITOR_RETRIEVE_CORE_DUMP", "MONITOR_RETRIEVE_CORE_DUMP_MNEMONIC",
                    "retrieveCoreDump", m_SystemActionHandler);
        }

        // Separator (Submenu of Monitor->Health)
        m_MenuHealth.addSeparator();

        // Drive Data (Submenu of Monitor->Health)
        m_MenuDriveData = m_MenuHealth.addBaseSubMenu("MONITOR_DRIVE_DATA",
                "MONITOR_DRIVE_DATA_MNEMONIC", this);

        // All Drive Data (Submenu of Monitor->Health->Drive Data)
        m_ItemAllDriveData = addSubMenuItem(m_MenuDriveData,
                "MONITOR_ALL_DRIVE_DATA",
                "MONITOR_ALL_DRIVE_DATA_MNEMONIC",
                "runDriveDiagnosticsAll", m_DriveActionHandler);

        // Selected Drive Data (Submenu of Monitor->Health->Drive Data)
        if (m_IsSelectedDisksSupported)
        {
            m_ItemSelectedDriveData = addSubMenuItem(m_MenuDriveData,
                    "MONITOR_SELECTED_DRIVE_DATA",
                    "MONITOR_SELECTED_DRIVE_DATA_MNEMONIC",
                    "runDriveDiagnosticsSingle", m_DriveActionHandler);
        }

        // Separator (Submenu of Monitor->Health)
        m_MenuHealth.addSeparator();

        // State Information (Submenu of Monitor->Health)
        m_ItemStateInformation = addSubMenuItem(m_MenuHealth,
                "MONITOR_STATE_INFORMATION",
                "MONITOR_STATE_INFORMATION_MNEMONIC",
                "captureStateInformation", m_SystemActionHandler);

        // iSER/iSCSI Statistics (Submenu of Monitor->Health)
        if (m_IsIserInterface)
        {
            m_MenuHealth.addSeparator();

            m_ItemIserStatistics = addSubMenuItem(m_MenuHealth,
                    "MONITOR_ISER_STATISTICS",
                    "MONITOR_ISER_STATISTICS_MNEMONIC",
                    "showIserStatistics", m_SystemActionHandler);
        }
        else if (m_IsISCSISupported)
        {
            m_MenuHealth.addSeparator();

            m_ItemISCSIStatistics = addSubMenuItem(m_MenuHealth,
                    "MONITOR_ISCSI_STATISTICS",
                    "MONITOR_ISCSI_STATISTICS_MNEMONIC",
                    "showISCSIStatistics", m_SystemActionHandler);
        }

        // Separator (First-level menu of Monitor)
        addSeparator();

        // Reports (Submenu of Monitor)
        m_MenuReports = addBaseSubMenu("MONITOR_REPORTS",
                "MONITOR_REPORTS_MNEMONIC", this);

        // Operations in Progress (Submenu of Monitor->Reports)
        m_ItemOperationsInProgress = addSubMenuItem(m_MenuReports,
                "MONITOR_OPERATIONS_IN_PROGRESS",
                "MONITOR_OPERATIONS_IN_PROGRESS_MNEMONIC",
                "viewLongRunningOperations", m_SystemActionHandler);

        // Array Profile (Submenu of Monitor->Reports)
        m_ItemArrayProfile = addSubMenuItem(m_MenuReports,
                "MONITOR_ARRAY_PROFILE", "MONITOR_ARRAY_PROFILE_MNEMONIC",
                "viewSystemProfile", m_SystemActionHandler);

        // Cable Connections (Submenu of Monitor->Reports)
        m_ItemCableConnections = addSubMenuItem(m_MenuReports,
                "MONITOR_CABLE_CONNECTIONS",
                "MONITOR_CABLE_CONNECTIONS_MNEMONIC",
                "viewCableConnections", m_EnclosureActionHandler);

        // Event Log (Submenu of Monitor->Reports)
        m_ItemEventLog = addSubMenuItem(m_MenuReports, "MONITOR_EVENT_LOG",
                "MONITOR_EVENT_LOG_MNEMONIC", "viewEventLog",
                m_SystemActionHandler);

        // Unreadable Sectors Log (Submenu of Monitor->Reports)
        m_ItemUnreadableSectorsLog = addSubMenuItem(m_MenuReports,
                "MONITOR_UNREADABLE_SECTORS_LOG",
                "MONITOR_UNREADABLE_SECTORS_LOG_MNEMONIC",
                "showUnreadableSectors", m_DriveActionHandler);

        // Persistent Reservations (Submenu of Monitor->Reports)
        m_ItemPersistentReservations = addSubMenuItem(m_MenuReports,
                "MONITOR_PERSISTENT_RESERVATIONS",
                "MONITOR_PERSISTENT_RESERVATIONS_MNEMONIC",
                "viewPersistentReservations", m_SystemActionHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void enableDisableMenuItems()
    {
        // Transfer the information necessary to run the enable/disable logic.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_SystemStateHandler.updateBitSet(event);
        m_EnclosureStateHandler.updateBitSet(event);
        m_ControllerStateHandler.updateBitSet(event);
        m_DriveStateHandler.updateBitSet(event);

        //
        // Enable / disable menu items.
        //

        // Clear recovery mode is only available while in recovery mode.
        boolean isClearRecoveryVisible = m_SAFacade.isInRecoveryMode();
        m_ItemClearRecoveryMode.setVisible(isClearRecoveryVisible);
        if (isClearRecoveryVisible)
        {
            m_ItemClearRecoveryMode.setEnabled(
                    m_SystemStateHandler.getBit(39));
        }

        // Disabled drive ports only available if a drive channel port is disabled.
        boolean isDriveChannelPortDisabled = m_SAFacade.getStorageArrayInfo().getDriveChannelPortDisabled();
        m_RecoverDisabledDrivePorts.setVisible(isDriveChannelPortDisabled);
        if (isDriveChannelPortDisabled)
        {
            m_RecoverDisabledDrivePorts.setEnabled(
                    m_SystemStateHandler.getBit(55));
        }

        // Manage the recovery mode separator.
        m_SeparatorRecoveryMode.setVisible(
                isClearRecoveryVisible || isDriveChannelPortDisabled);

        // Enable / disable the recovery guru.
        m_ItemRecoveryGuru.setEnabled(
                m_SystemStateHandler.getBit(16));

        // Enable / disable real-time performance monitor.
        m_ItemRealTimeGraphicalPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(17));

        // Enable / disable table-based performance monitor.
        m_ItemTablePerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(18));

        // Enable / disable start background performance monitor.
        m_ItemStartBackgroundPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(52));
        m_ItemStartBackgroundPerformanceMonitor.setSelected(
                !(m_SystemStateHandler.getBit(52)));

        // Enable / disable stop background performance monitor.
        m_ItemStopBackgroundPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(53));
        m_ItemStopBackgroundPerformanceMonitor.setSelected(
                !(m_SystemStateHandler.getBit(53)));

        // Enable / disable Save performance monitor.
        m_ItemSaveGraphicalPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(54));

        // Enable / disable background performance monitor.
        m_ItemBackgroundGraphicalPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(19));

        // Enable / disable saved background performance monitor.
        m_ItemSavedGraphicalPerformanceMonitor.setEnabled(
                m_SystemStateHandler.getBit(20));

        // Enable / disable collect support data.
        m_ItemCollectSupportData.setEnabled(
                m_SystemStateHandler.getBit(21));

        // Enable / disable retrieve trace buffers.
        m_ItemTraceBuffers.setEnabled(
                m_SystemStateHandler.getBit(22));

        // Enable / disable read link status.
        m_ItemReadLinkStatus.setEnabled(
                m_SystemStateHandler.getBit(23));

        // Enable / disable I/O path statistics.
        m_ItemIOPathStatistics.setEnabled(
                m_SystemStateHandler.getBit(24));

        // Enable / disable configuration database validation.
        m_ItemConfigurationDatabase.setEnabled(
                m_ControllerStateHandler.getBit(30));

        // Enable / disable retrieve DPL core dump.
        if (m_IsDplCoreDumpSupported)
        {
            m_ItemRetrieveCoreDump.setEnabled(
                    m_SystemStateHandler.getBit(25));
        }

        // Enable / disable all drive data.
        m_ItemAllDriveData.setEnabled(
                m_DriveStateHandler.getBit(11));

        // Enable / disable selected drive data.
        if (m_IsSelectedDisksSupported)
        {
            m_ItemSelectedDriveData.setEnabled(
                    m_DriveStateHandler.getBit(16));
        }

        // Enable / disable state information.
        m_ItemStateInformation.setEnabled(
                m_SystemStateHandler.getBit(26));

        // Enable / disable iSER/iSCSI statistics.
        if (m_IsIserInterface)
        {
            // Enable / disable iSER statistics.
            m_ItemIserStatistics.setEnabled(
                    m_SystemStateHandler.getBit(56));
        }
        else if (m_IsISCSISupported)
        {
            // Enable / disable iSCSI statistics.
            m_ItemISCSIStatistics.setEnabled(
                    m_SystemStateHandler.getBit(27));
        }

        // Enable / disable operations in progress.
        m_ItemOperationsInProgress.setEnabled(
                m_SystemStateHandler.getBit(28));

        // Enable / disable array profile.
        m_ItemArrayProfile.setEnabled(
                m_SystemStateHandler.getBit(29));

        // Enable / disable cable connections.
        m_ItemCableConnections.setEnabled(
                m_EnclosureStateHandler.getBit(3));

        // Enable / disable event log.
        m_ItemEventLog.setEnabled(
                m_SystemStateHandler.getBit(30));

        // Enable / disable unreadable sectors log.
        m_ItemUnreadableSectorsLog.setEnabled(
                m_DriveStateHandler.getBit(12));

        // Enable / disable persistent reservations.
        m_ItemPersistentReservations.setEnabled(
                m_SystemStateHandler.getBit(31));

        // Show/hide and enable/disable Enable and Disable Auto Support menu items.
        if (m_IsASUPFeatureSupported)
        {
            m_MenuAutoSupport.setVisible(SamUtilities.isASUPEnabledAtEMWLevel());

            // Enable Auto Support.
            m_ItemEnableAutoSupport.setEnabled(
                    m_SystemStateHandler.getBit(50));
            m_ItemEnableAutoSupport.setSelected(
                    !(m_SystemStateHandler.getBit(50)));

            // Disable Auto Support.
            m_ItemDisableAutoSupport.setEnabled(
                    m_SystemStateHandler.getBit(51));
            m_ItemDisableAutoSupport.setSelected(
                    !(m_SystemStateHandler.getBit(51)));
        }
    }
}
