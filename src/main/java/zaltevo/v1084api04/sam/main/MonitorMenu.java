/*
 * Builds the storage array window's Monitor menu and keeps its items enabled to match the current
 * selection. The constructor records three capability flags from the facade and the caller before
 * calling initMenus(). createMenuItems reads those flags to decide whether the core dump submenu,
 * the selected drive data item and the iSCSI statistics item exist. Each item is bound to an
 * action name on one of four action handlers. enableDisableMenuItems refreshes four matching state
 * handlers from the shared selection event, then reads one bit per item.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class MonitorMenu extends TopLevelMenu
{
  /**
   * Used at construction for the capability checks, and on every refresh to ask whether the array
   * is in recovery mode.
   */
  private StorageArrayFacade m_SAFacade;
  private MenuHandlers m_MenuHandlers;

  /**
   * Looked up once from m_MenuHandlers by handler class; each menu item hands its action name to
   * one of these.
   */
  private AbstractActionMenuHandler m_SystemActionHandler;
  private AbstractActionMenuHandler m_EnclosureActionHandler;
  private AbstractActionMenuHandler m_ControllerActionHandler;
  private AbstractActionMenuHandler m_DriveActionHandler;

  /**
   * Each holds its own bit set, which reflects the latest selection only after updateBitSet has
   * been called with that event.
   */
  private AbstractEnableDisableLogic m_SystemStateHandler;
  private AbstractEnableDisableLogic m_EnclosureStateHandler;
  private AbstractEnableDisableLogic m_ControllerStateHandler;
  private AbstractEnableDisableLogic m_DriveStateHandler;

  /**
   * The indentation mirrors the menu tree: Health and Reports are top-level submenus, and the
   * deeper fields are their children.
   */
  private BaseMenu       m_MenuHealth;
    private JMenuItem      m_ItemClearRecoveryMode;
    private JSeparator     m_SeparatorRecoveryMode;
    private JMenuItem      m_ItemRecoveryGuru;
    private BaseMenu       m_MenuMonitorPerformance;
      private JMenuItem    m_ItemTablePerformanceMonitor;
      private JMenuItem    m_ItemGraphicalPerformanceMonitor;
    private JMenuItem      m_ItemCollectSupportData;
    private JMenuItem      m_ItemTraceBuffers;
    private BaseMenu       m_MenuDiagnostics;
      private JMenuItem    m_ItemReadLinkStatus;
      private JMenuItem    m_ItemIOPathStatistics;
      private JMenuItem    m_ItemConfigurationDatabase;
      private BaseMenu     m_MenuCoreDump;
        private JMenuItem  m_ItemRetrieveCoreDump;
        private JMenuItem  m_ItemGenerateCoreDump;
        private JMenuItem  m_ItemAllowOverwrite;
    private BaseMenu       m_MenuDriveData;
      private JMenuItem    m_ItemAllDriveData;
      private JMenuItem    m_ItemSelectedDriveData;
    private JMenuItem      m_ItemStateInformation;
    private JMenuItem      m_ItemISCSIStatistics;
  private BaseMenu       m_MenuReports;
    private JMenuItem      m_ItemOperationsInProgress;
    private JMenuItem      m_ItemArrayProfile;
    private JMenuItem      m_ItemCableConnections;
    private JMenuItem      m_ItemEventLog;
    private JMenuItem      m_ItemUnreadableSectorsLog;
    private JMenuItem      m_ItemPersistentReservations;

  /**
   * Fixed in the constructor. While a flag is false, the fields of the items it guards stay null,
   * so any code touching those items must test the same flag.
   */
  private boolean m_IsSelectedDisksSupported = false;
  private boolean m_IsDplCoreDumpSupported   = false;
  private boolean m_IsISCSISupported         = false;

  public MonitorMenu( StorageArrayFacade   safacade,
                      ActionHandlerRedirector actionRedirector,
                      MenuHandlers         menuHandlers,
                      boolean              issupported)
  {
    super( actionRedirector, Resource.getString( "MONITOR_MENU" ), Resource.getChar( "MONITOR_MENU_MNEMONIC" ) );
    m_SAFacade                = safacade;
    m_MenuHandlers            = menuHandlers;
    // Comes from the caller rather than the facade and decides whether the Selected Drive Data
    // item is built.
    m_IsSelectedDisksSupported = issupported;
    // product capability 61: DPL core dump
    m_IsDplCoreDumpSupported  = SamUtilities.isProductCapabilitySupported( 61, m_SAFacade )
          && m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled();
    // True only when the array reports iSCSI host interfaces; otherwise neither the iSCSI
    // statistics item nor its separator is built.
    m_IsISCSISupported        = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces(); 
    // createMenuItems reads the three flags, so they are given their final values before
    // initMenus() is called.
    initMenus();
  }

  /**
   * Label and mnemonic keys resolve through the same Resource bundle as the constructor's title
   * and mnemonic.
   */
  protected String     getString(String key) { return Resource.getString( key ); }
  protected char       getChar(String key)   { return Resource.getChar( key );   }

  /**
   * createMenuItems binds items to the action handlers and enableDisableMenuItems reads the state
   * handlers, so both rely on these fields being filled first.
   */
  protected void initializeMenuHandlers()
  {
    m_SystemActionHandler      = m_MenuHandlers.getActionHandler( zaltevo.v1084api04.sam.main.SystemMenuHandler.class );
    m_EnclosureActionHandler   = m_MenuHandlers.getActionHandler( zaltevo.v1084api04.sam.main.EnclosureMenuHandler.class );
    m_ControllerActionHandler  = m_MenuHandlers.getActionHandler( zaltevo.v1084api04.sam.main.ControllerMenuHandler.class );
    m_DriveActionHandler       = m_MenuHandlers.getActionHandler( DriveMenuHandler.class );

    m_SystemStateHandler  = m_MenuHandlers.getStateHandler( zaltevo.v1084api04.sam.main.SystemEnableDisableLogic.class );
    m_EnclosureStateHandler     = m_MenuHandlers.getStateHandler( zaltevo.v1084api04.sam.main.EnclosureEnableDisableLogic.class );
    m_ControllerStateHandler     = m_MenuHandlers.getStateHandler( zaltevo.v1084api04.sam.main.ControllerEnableDisableLogic.class );
    m_DriveStateHandler     = m_MenuHandlers.getStateHandler( DriveEnableDisableLogic.class );
  }

  /**
   * Builds the tree in display order. Each addSubMenuItem call takes a parent, a label key, a
   * mnemonic key, an action name and the handler that runs it. Optional entries are added only
   * when their flag is true.
   */
  protected void createMenuItems()
  {
    m_MenuHealth                         = addBaseSubMenu( "MONITOR_HEALTH",                                 "MONITOR_HEALTH_MNEMONIC", this );
      m_ItemClearRecoveryMode            = addSubMenuItem( m_MenuHealth, "MONITOR_CLEAR_RECOVERY_MODE",           "MONITOR_CLEAR_RECOVERY_MODE_MNEMONIC",           "clearRecoveryMode",                  m_SystemActionHandler );
        // Kept in a field, unlike the other separators, because enableDisableMenuItems hides it
        // together with the clear recovery mode item.
        m_SeparatorRecoveryMode          = m_MenuHealth.addMenuSeparator();
      m_ItemRecoveryGuru                 = addSubMenuItem( m_MenuHealth, "MONITOR_RECOVERY_GURU",              "MONITOR_RECOVERY_GURU_MNEMONIC",                 "viewRecoveryGuru",                   m_SystemActionHandler );
      m_MenuMonitorPerformance           = m_MenuHealth.addBaseSubMenu(  "MONITOR_MONITOR_PERFORMANCE",              "MONITOR_MONITOR_PERFORMANCE_MNEMONIC", this );
        m_ItemTablePerformanceMonitor    = addSubMenuItem( m_MenuMonitorPerformance, "MONITOR_TABLE_PERFORMANCE_MONITOR",    "MONITOR_TABLE_PERFORMANCE_MONITOR_MNEMONIC",    "viewTablePerformanceMonitor", m_SystemActionHandler );
        m_ItemGraphicalPerformanceMonitor= addSubMenuItem( m_MenuMonitorPerformance, "MONITOR_GRAPHICAL_PERFORMANCE_MONITOR", "MONITOR_GRAPHICAL_PERFORMANCE_MONITOR_MNEMONIC", "viewGraphicPerformanceMonitor", m_SystemActionHandler );
      m_MenuHealth.addSeparator();
      m_ItemCollectSupportData           = addSubMenuItem( m_MenuHealth, "MONITOR_COLLECT_SUPPORT_DATA",       "MONITOR_COLLECT_SUPPORT_DATA_MNEMONIC",          "gatherSupportData",                  m_SystemActionHandler );
      m_ItemTraceBuffers                 = addSubMenuItem( m_MenuHealth, "MONITOR_TRACE_BUFFERS",              "MONITOR_TRACE_BUFFERS_MNEMONIC",                 "retrieveTraceBuffers",               m_SystemActionHandler );
      m_MenuDiagnostics                  = m_MenuHealth.addBaseSubMenu(  "MONITOR_DIAGNOSTICS",                      "MONITOR_DIAGNOSTICS_MNEMONIC", this );
        m_ItemReadLinkStatus             = addSubMenuItem( m_MenuDiagnostics, "MONITOR_READ_LINK_STATUS",         "MONITOR_READ_LINK_STATUS_MNEMONIC",              "showReadLinkStatus",                 m_SystemActionHandler );
        m_ItemIOPathStatistics           = addSubMenuItem( m_MenuDiagnostics, "MONITOR_IO_PATH_STATISTICS",        "MONITOR_IO_PATH_STATISTICS_MNEMONIC",            "collectIOPathStatistics",            m_SystemActionHandler );
        // The only Health item routed to the controller handler; its enabled state is read from
        // the controller state handler as well.
        m_ItemConfigurationDatabase      = addSubMenuItem( m_MenuDiagnostics, "MONITOR_CONFIGURATION_DATABASE",   "MONITOR_CONFIGURATION_DATABASE_MNEMONIC",        "configurationDatabaseValidation",    m_ControllerActionHandler);
        // The Core Dump submenu and its three items exist only when the capability check and the
        // array's DPL core dump enabled setting are both true.
        if(m_IsDplCoreDumpSupported)
        {
          m_MenuCoreDump                 = m_MenuDiagnostics.addBaseSubMenu("MONITOR_CORE_DUMP",                   "MONITOR_CORE_DUMP_MNEMONIC", this );
            m_ItemRetrieveCoreDump       = addSubMenuItem( m_MenuCoreDump, "MONITOR_RETRIEVE_CORE_DUMP",          "MONITOR_RETRIEVE_CORE_DUMP_MNEMONIC",      "retrieveCoreDump",         m_SystemActionHandler);
            m_ItemGenerateCoreDump       = addSubMenuItem( m_MenuCoreDump, "MONITOR_GENERATE_CORE_DUMP",          "MONITOR_GENERATE_CORE_DUMP_MNEMONIC",      "generateCoreDump",         m_SystemActionHandler);
            m_ItemAllowOverwrite         = addSubMenuItem( m_MenuCoreDump, "MONITOR_ALLOW_OVERWRITE",             "MONITOR_ALLOW_OVERWRITE_MNEMONIC",         "allowCoreDumpOverwrite",   m_SystemActionHandler);
        }
      m_MenuHealth.addSeparator();
      m_MenuDriveData                    = m_MenuHealth.addBaseSubMenu("MONITOR_DRIVE_DATA",                       "MONITOR_DRIVE_DATA_MNEMONIC", this );
        m_ItemAllDriveData               = addSubMenuItem( m_MenuDriveData, "MONITOR_ALL_DRIVE_DATA",             "MONITOR_ALL_DRIVE_DATA_MNEMONIC",             "runDriveDiagnosticsAll",    m_DriveActionHandler);
        // When the flag is false, the Drive Data submenu holds only the all-drives item.
        if ( m_IsSelectedDisksSupported )
            m_ItemSelectedDriveData      = addSubMenuItem( m_MenuDriveData, "MONITOR_SELECTED_DRIVE_DATA",        "MONITOR_SELECTED_DRIVE_DATA_MNEMONIC",   "runDriveDiagnosticsSingle", m_DriveActionHandler);
      m_MenuHealth.addSeparator();
      m_ItemStateInformation             = addSubMenuItem( m_MenuHealth, "MONITOR_STATE_INFORMATION",          "MONITOR_STATE_INFORMATION_MNEMONIC",             "captureStateInformation",            m_SystemActionHandler );
      // The separator sits inside the check, so no trailing separator is left when the array has
      // no iSCSI host interfaces.
      if ( m_IsISCSISupported )
      {
      m_MenuHealth.addSeparator();
      m_ItemISCSIStatistics              = addSubMenuItem( m_MenuHealth, "MONITOR_ISCSI_STATISTICS",            "MONITOR_ISCSI_STATISTICS_MNEMONIC",              "showISCSIStatistics",               m_SystemActionHandler );
      }
    addSeparator();
    // Reports mix handlers: Cable Connections goes to the enclosure handler, Unreadable Sectors
    // Log to the drive handler, and the rest to the system handler.
    m_MenuReports                        = addBaseSubMenu(  "MONITOR_REPORTS",                                  "MONITOR_REPORTS_MNEMONIC", this );
      m_ItemOperationsInProgress         = addSubMenuItem( m_MenuReports, "MONITOR_OPERATIONS_IN_PROGRESS",    "MONITOR_OPERATIONS_IN_PROGRESS_MNEMONIC",        "viewLongRunningOperations",          m_SystemActionHandler );
      m_ItemArrayProfile                 = addSubMenuItem( m_MenuReports, "MONITOR_ARRAY_PROFILE",             "MONITOR_ARRAY_PROFILE_MNEMONIC",                 "viewSystemProfile",                  m_SystemActionHandler );
      m_ItemCableConnections             = addSubMenuItem( m_MenuReports, "MONITOR_CABLE_CONNECTIONS",         "MONITOR_CABLE_CONNECTIONS_MNEMONIC",             "viewCableConnections",               m_EnclosureActionHandler);
      m_ItemEventLog                     = addSubMenuItem( m_MenuReports, "MONITOR_EVENT_LOG",                 "MONITOR_EVENT_LOG_MNEMONIC",                     "viewEventLog",                       m_SystemActionHandler );
      m_ItemUnreadableSectorsLog         = addSubMenuItem( m_MenuReports, "MONITOR_UNREADABLE_SECTORS_LOG",    "MONITOR_UNREADABLE_SECTORS_LOG_MNEMONIC",        "showUnreadableSectors",              m_DriveActionHandler );
      m_ItemPersistentReservations       = addSubMenuItem( m_MenuReports, "MONITOR_PERSISTENT_RESERVATIONS",   "MONITOR_PERSISTENT_RESERVATIONS_MNEMONIC",       "viewPersistentReservations",         m_SystemActionHandler );
  }

  /**
   * Bit indices are positions in each handler's own bit set, so a number means different things on
   * different handlers. For example, bit 16 enables Recovery Guru on the system handler but
   * Selected Drive Data on the drive handler.
   */
  protected void enableDisableMenuItems()
  {
    SelectionEvent event = m_MenuHandlers.getSelectionEvent();

    // All four handlers are refreshed with the same event before any getBit call, so no item reads
    // a bit left over from an earlier selection.
    m_SystemStateHandler.updateBitSet( event );
    m_EnclosureStateHandler.updateBitSet( event );
    m_ControllerStateHandler.updateBitSet( event );
    m_DriveStateHandler.updateBitSet( event );

    // Queried on every refresh, so the clear item and its separator appear and disappear as the
    // array enters or leaves recovery mode.
    boolean inrecoverymode = m_SAFacade.isInRecoveryMode();
    m_ItemClearRecoveryMode.setVisible(   inrecoverymode );
    m_SeparatorRecoveryMode.setVisible(   inrecoverymode );
    // While the item is hidden, its enabled state is left as it was.
    if ( inrecoverymode )
      m_ItemClearRecoveryMode.setEnabled(  m_SystemStateHandler.getBit( 39 ) );

    m_ItemRecoveryGuru.setEnabled(                   m_SystemStateHandler.getBit( 16 ) );
    m_ItemTablePerformanceMonitor.setEnabled(        m_SystemStateHandler.getBit( 17 ) );
    m_ItemGraphicalPerformanceMonitor.setEnabled(    m_SystemStateHandler.getBit( 18 ) );
    m_ItemCollectSupportData.setEnabled(             m_SystemStateHandler.getBit( 19 ) );
    m_ItemTraceBuffers.setEnabled(                   m_SystemStateHandler.getBit( 20 ) );
    m_ItemReadLinkStatus.setEnabled(                 m_SystemStateHandler.getBit( 21 ) );
    m_ItemIOPathStatistics.setEnabled(               m_SystemStateHandler.getBit( 22 ) );
    m_ItemConfigurationDatabase.setEnabled(          m_ControllerStateHandler.getBit( 30 ) );
    // These guards match the ones in createMenuItems; items that were never built have null
    // fields, and calling setEnabled on them would throw NullPointerException.
    if ( m_IsDplCoreDumpSupported )
    {
      m_ItemRetrieveCoreDump.setEnabled(               m_SystemStateHandler.getBit( 23 ) );
      m_ItemGenerateCoreDump.setEnabled(               m_SystemStateHandler.getBit( 24 ) );
      m_ItemAllowOverwrite.setEnabled(                 m_SystemStateHandler.getBit( 25 ) );
    }
    // Drive bits 11 and 16 map to the all-drives and selected-drive items, read from the same
    // handler that runs their actions.
    m_ItemAllDriveData.setEnabled(                   m_DriveStateHandler.getBit( 11 ) );
    if ( m_IsSelectedDisksSupported )
        m_ItemSelectedDriveData.setEnabled(              m_DriveStateHandler.getBit( 16 ) );
    m_ItemStateInformation.setEnabled(               m_SystemStateHandler.getBit( 26 ) );
    if ( m_IsISCSISupported )
    {
    m_ItemISCSIStatistics.setEnabled(               m_SystemStateHandler.getBit( 27 ) );
    }
    m_ItemOperationsInProgress.setEnabled(           m_SystemStateHandler.getBit( 28 ) );
    m_ItemArrayProfile.setEnabled(                   m_SystemStateHandler.getBit( 29 ) );
    // Read from the enclosure state handler, matching the enclosure action handler bound to this
    // item.
    m_ItemCableConnections.setEnabled(               m_EnclosureStateHandler.getBit( 3 ) );
    m_ItemEventLog.setEnabled(                       m_SystemStateHandler.getBit( 30 ) );
    // Read from the drive state handler, matching the drive action handler bound to this item.
    m_ItemUnreadableSectorsLog.setEnabled(           m_DriveStateHandler.getBit( 12 ) );
    m_ItemPersistentReservations.setEnabled(         m_SystemStateHandler.getBit( 31 ) );
  }
}
