/*
 * Builds the storage array's advanced menu and keeps its items' enabled and selected states in
 * step with the current selection. The constructor stores the frame, facade and help broker.
 * initializeMenuHandlers then creates six action handlers and six enable/disable logic objects and
 * reads five product capability flags. createMenuItems uses those handlers and flags to build the
 * Maintenance, Troubleshooting and Recovery submenus, binding each item to a handler method name,
 * and some items exist only when a capability or global feature switch allows it.
 * enableDisableMenuItems turns the handler's current selection into inputs for the logic objects
 * and copies their bits onto the items.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.sam.configuration.AdvancedMenuHandler;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Class to do the Advanced menu including the popup version.
 *
 */
public class AdvancedMenu extends BaseMenu
{
    /** The AdvancedMenuHandler. */
    protected AdvancedMenuHandler m_AdvancedMenuHandler;

    /** The VolumeMenuHandler. */
    protected VolumeMenuHandler m_VolumeMenuHandler;

    /** The DriveMenuHandler. */
    protected DriveMenuHandler m_DriveMenuHandler;

    /** The ControllerMenuHandler. */
    protected ControllerMenuHandler m_ControllerMenuHandler;

    /** The VolumeGroupMenuHandler. */
    protected VolumeGroupMenuHandler m_VolumeGroupMenuHandler;

    /** The ViewMenuHandler. */
    protected ViewMenuHandler m_ViewMenuHandler;

    /** The AdvancedEnableDisableLogic. */
    protected AdvancedEnableDisableLogic m_AdvancedLogic;

    /** The VolumeEnableDisableLogic. */
    protected VolumeEnableDisableLogic m_VolumeLogic;

    /** The DriveEnableDisableLogic. */
    protected DriveEnableDisableLogic m_DriveLogic;

    /** The ControllerEnableDisableLogic. */
    protected ControllerEnableDisableLogic m_ControllerLogic;

    /** The VolumeGroupEnableDisableLogic. */
    protected VolumeGroupEnableDisableLogic m_VolumeGroupLogic;

    /** The ViewEnableDisableLogic. */
    protected ViewEnableDisableLogic m_ViewLogic;

    /** Facade to the array. */
    protected StorageArrayFacade m_Facade;

    /** Help broker. */
    protected HelpBroker m_HelpBroker;

    /** Reference to the parent frame */
    protected MainFrame m_Parent;

    /**
     * Set in initializeMenuHandlers and read by both createMenuItems and enableDisableMenuItems,
     * so handlers must be initialized before items are built. When false,
     * m_MenuItemDiagnosticsBaseController is never created and stays null, so each later use of
     * that item is guarded by this flag.
     */
    private boolean m_IsBaseControllerDiagSupported = false;
    /**
     * When false, m_MenuItemDiagnosticsCacheBackUpDevice stays null, and each later use of that
     * item is guarded by this flag.
     */
    private boolean m_IsCacheBackUpDiagSupported = false;
    /**
     * When false, m_MenuItemDiagnosticsCacheMemory stays null, and each later use of that item is
     * guarded by this flag.
     */
    private boolean m_IsCacheMemoryDiagSupported = false;
    /**
     * When false, m_MenuItemDiagnosticsHostInterfaceCard stays null, and each later use of that
     * item is guarded by this flag.
     */
    private boolean m_IsHicDiagSupported = false;
    /**
     * Gates both the power supply download item and the separator placed before it in the download
     * submenu.
     */
    private boolean m_IsPowerSupplyDwldSupported = false;

    // menu items
    BaseMenu m_MenuMaintenance;
    /**
     * Enabled from bit 8 of m_AdvancedLogic, and its import sibling from bit 9; both sit directly
     * in the Maintenance submenu.
     */
    JMenuItem m_MenuItemExportVolumeGroup;
    JMenuItem m_MenuItemImportVolumeGroup;
        BaseMenu m_MenuDownload;
        JMenuItem m_MenuItemDownloadContFirmware;
        JMenuItem m_MenuItemDownloadNVSRAM;
        /**
         * Always created, but its label key depends on two tray checks in
         * ParallelDriveDownloadUtil; both label variants dispatch downloadDriveFirmware to the
         * drive handler.
         */
        JMenuItem m_MenuItemDownloadDrive;
        JMenuItem m_MenuItemDownloadESMFirmware;
        JMenuItem m_MenuItemDownloadTrayConfiguration;
        /**
         * Null unless m_IsPowerSupplyDwldSupported was true when createMenuItems ran.
         */
        JMenuItem m_MenuItemDownloadPSUFirmware;
    JMenuItem m_MenuItemActivateContFirmware;
    JMenuItem m_MenuItemClearContFirmware;
    /**
     * Null unless the FIRMWARE_INVENTORY feature state was on at build time, which is why
     * enableDisableMenuItems checks it for null before enabling it.
     */
    JMenuItem m_MenuItemFirmwareInventory;
    JMenuItem m_MenuItemPersistentReservations;
    BaseMenu m_MenuTroubleshooting;
        /**
         * Submenu under Troubleshooting holding the gather, auto-collect and trace buffer items;
         * m_MenuItemGatherSupportData is added here as well, whatever the indentation of its
         * declaration.
         */
        BaseMenu m_MenuSupportData;
            JMenuItem m_MenuItemAutoCollectSupportData;
            JMenuItem m_MenuItemRetrieveTraceBuffers;
        JMenuItem m_MenuItemGatherSupportData;
        JMenuItem m_MenuItemViewEventLog;
        JMenuItem m_MenuItemDriveChannels;
        JMenuItem m_MenuItemCaptureStateInformation;
        JMenuItem m_MenuItemPrepareForRemoval;
        /**
         * Its enabled state is not read from any logic bit; enableDisableMenuItems derives it from
         * whether any of its items is enabled.
         */
        BaseMenu m_MenuRunDiagnostics;
            /**
             * Built directly under Troubleshooting, beside m_MenuRunDiagnostics rather than inside
             * it, and holds the all-drives and single-drive items.
             */
            BaseMenu m_MenuDriveDiagnostics;
                /**
                 * Added to m_MenuRunDiagnostics, not to the drive diagnostics submenu; null unless
                 * SamUtilities.isCableDiagnosticSupported returned true during createMenuItems.
                 */
                JMenuItem m_MenuItemDiagnosticsCable;
            JMenuItem m_MenuItemDiagnosticsCont;
            JMenuItem m_MenuItemDiagnosticsConfigurationDatabase;
                JMenuItem m_MenuItemDiagnosticsAllDrives;
                JMenuItem m_MenuItemDiagnosticsSingleDrive;
            JMenuItem m_MenuItemDiagnosticsReadLinkStatus;
            JMenuItem m_MenuItemDiagnosticsDiscreteLines;
            /**
             * Null when m_IsCacheMemoryDiagSupported is false.
             */
            JMenuItem m_MenuItemDiagnosticsCacheMemory;
            /**
             * Null when m_IsCacheBackUpDiagSupported is false.
             */
            JMenuItem m_MenuItemDiagnosticsCacheBackUpDevice;
            /**
             * Null when m_IsHicDiagSupported is false.
             */
            JMenuItem m_MenuItemDiagnosticsHostInterfaceCard;
            /**
             * Null when m_IsBaseControllerDiagSupported is false.
             */
            JMenuItem m_MenuItemDiagnosticsBaseController;
    BaseMenu m_MenuRecovery;
        /**
         * Removed from m_MenuRecovery together with its separator when DATA_RETENTION is on; the
         * object and its items still exist and are still enabled and disabled afterwards.
         */
        BaseMenu m_MenuInitialize;
            JMenuItem m_MenuItemInitializeDrive;
            JMenuItem m_MenuItemInitializeVolume;
            JMenuItem m_MenuItemInitializeVolumeGroup;
        /**
         * This submenu and m_MenuItemReviveDrive stay null when EXCLUDE_REVIVE_DRIVE is on.
         */
        BaseMenu m_MenuRevive;
            JMenuItem m_MenuItemReviveDrive;
        /**
         * Dropped from m_MenuRecovery under DATA_RETENTION in the same way as m_MenuInitialize.
         */
        BaseMenu m_MenuReset;
            JMenuItem m_MenuItemResetSaConfiguration;
            JMenuItem m_MenuItemResetVolumesConfiguration;
        JMenuItem m_MenuItemResetController;
        /**
         * Its enabled state comes from its own controller bit, separately from whether any of its
         * three radio items is enabled.
         */
        BaseMenu m_MenuPlaceController;
            /**
             * The three placement items share one ButtonGroup, so selecting one clears the other
             * two; their selection is set from controller bits at the end of
             * enableDisableMenuItems.
             */
            JMenuItem m_MenuItemPlaceContOnline;
            JMenuItem m_MenuItemPlaceContOffline;
            JMenuItem m_MenuItemPlaceContInServiceMode;
        JMenuItem m_MenuItemEnableContDataTransfer;
        JMenuItem m_MenuItemPlaceVolumesOnline;
        JMenuItem m_MenuItemRedistributeVolumes;
        JMenuItem m_MenuItemFailDrive;
        JMenuItem m_MenuItemReconstructDrive;
        JMenuItem m_MenuItemDefragVolumeGroup;
        JMenuItem m_MenuItemCheckVGRedundancy;
        JMenuItem m_MenuItemUnreadableSectors;

    /**
     * Public constructor.
     */
    public
    AdvancedMenu( ActionHandlerRedirector handlerRedirector,
                  MainFrame parent,
                  StorageArrayFacade facade,
                  HelpBroker helpBroker )
    {
        // The menu takes its title and mnemonic from the MENU_DIAGNOSTICS resource keys, though
        // the class, fields and handler are named for the advanced menu.
        super( handlerRedirector, Resource.getString( "MENU_DIAGNOSTICS" ),
               Resource.getChar( "MENU_DIAGNOSTICS_MNEUMONIC" ) );

        // save the parameters
        m_Facade = facade;
        // These assignments come before initMenus, and initializeMenuHandlers passes these three
        // fields to every handler and logic object, so they must be set before any handler is
        // created.
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        // initialize all the menus into a form that can be used
        initMenus();
    }

    /**
     * Used to get all the handlers going.
     */
    protected
    void
    initializeMenuHandlers()
    {
        // Each handler is built over the same frame, facade and help broker, so all of them work
        // against one array facade and one parent window.
        m_AdvancedMenuHandler = new AdvancedMenuHandler( m_Parent, m_Facade,
                                                      m_HelpBroker );
        // Only the volume handler also receives the action handler redirector taken from the base
        // menu.
        m_VolumeMenuHandler = new VolumeMenuHandler( m_Parent, m_Facade,
                                                     m_HelpBroker,
                                                     getActionHandlerRedirector() );
        m_DriveMenuHandler = new DriveMenuHandler( m_Parent, m_Facade,
                                                   m_HelpBroker );
        m_ControllerMenuHandler = new ControllerMenuHandler( m_Parent, m_Facade,
                                                             m_HelpBroker );
        m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler( m_Parent, m_Facade,
                                                               m_HelpBroker );
        m_ViewMenuHandler = new ViewMenuHandler( m_Parent, m_Facade,
                                                 m_HelpBroker );

        // Registers each handler with the base menu; createMenuItems later binds its items to
        // these same instances, so this method must run before items are created or they would be
        // bound to null handlers.
        addMenuHandler( m_AdvancedMenuHandler );
        addMenuHandler( m_VolumeMenuHandler );
        addMenuHandler( m_DriveMenuHandler );
        addMenuHandler( m_ControllerMenuHandler );
        addMenuHandler( m_VolumeGroupMenuHandler );
        addMenuHandler( m_ViewMenuHandler );

        // Every logic object is built over the same facade, and each one supplies the bits for a
        // different group of items in enableDisableMenuItems.
        m_AdvancedLogic = new AdvancedEnableDisableLogic( m_Facade );
        m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
        m_DriveLogic = new DriveEnableDisableLogic( m_Facade );
        m_ControllerLogic = new ControllerEnableDisableLogic( m_Facade );
        m_VolumeGroupLogic = new VolumeGroupEnableDisableLogic( m_Facade );
        // The view logic alone also takes the view handler and parent frame, so m_ViewMenuHandler
        // has to be created first, as it is above.
        m_ViewLogic = new ViewEnableDisableLogic( m_Facade, m_ViewMenuHandler, m_Parent );

        // product capability 44: base controller diagnostic
        m_IsBaseControllerDiagSupported = SamUtilities.
            isProductCapabilitySupported( 44,
                                          m_Facade );

        // product capability 55: cache backup device diagnostic
        m_IsCacheBackUpDiagSupported = SamUtilities.
            isProductCapabilitySupported( 55,
                                          m_Facade );

        // product capability 45: cache memory diagnostic
        m_IsCacheMemoryDiagSupported = SamUtilities.
            isProductCapabilitySupported( 45,
                                          m_Facade );

        // product capability 56: host interface card diagnostic
        m_IsHicDiagSupported = SamUtilities.
            isProductCapabilitySupported( 56,
                                          m_Facade );

        // product capability 60: power supply firmware download
        m_IsPowerSupplyDwldSupported = SamUtilities.
            isProductCapabilitySupported( 60,
                                          m_Facade );
    }

    /**
     * This gets called to assemble all the menu items.
     */
    protected
    void
    createMenuItems()
    {
        // One ButtonGroup ties the three controller placement radio items together so that at most
        // one of them appears selected.
        ButtonGroup buttonGroup = new ButtonGroup();

        // These two separators are kept as named locals, unlike the ones addSeparator creates, so
        // the DATA_RETENTION branch at the end can remove exactly these two from m_MenuRecovery.
        JSeparator separator = new JSeparator();
        JSeparator separator1 = new JSeparator();

        // Top-level submenus are added with addBaseSubMenu on this, and nested ones with
        // addBaseSubMenu on their parent; each item names a handler method as a string, and the
        // handler passed beside it is the object that name is bound to.
        m_MenuMaintenance = addBaseSubMenu(
            "MENU_MAINTENANCE", "MENU_MAINTENANCE_MNEUMONIC", this );
            m_MenuItemExportVolumeGroup = addSubMenuItem( m_MenuMaintenance,
                                                       "MENU_ITEM_EXPORT_VOLUME_GROUP",
                                                       "MENU_ITEM_EXPORT_VOLUME_GROUP_MNEMONIC",
                                                       "exportVolumeGroup",
                                                       m_AdvancedMenuHandler );
            m_MenuItemImportVolumeGroup = addSubMenuItem( m_MenuMaintenance,
                                                       "MENU_ITEM_IMPORT_VOLUME_GROUP",
                                                       "MENU_ITEM_IMPORT_VOLUME_GROUP_MNEMONIC",
                                                       "importVolumeGroup",
                                                       m_AdvancedMenuHandler );
            // The download submenu nests inside Maintenance and holds the controller, NVSRAM,
            // drive, ESM, tray configuration and, when supported, power supply items, grouped by
            // separators.
            m_MenuDownload = m_MenuMaintenance.addBaseSubMenu(
                "MENU_DOWNLOAD", "MENU_DOWNLOAD_MNEMONIC", this );
                m_MenuItemDownloadContFirmware = addSubMenuItem(
                    m_MenuDownload,
                    "MENU_ITEM_DOWNLOAD_CONTROLLER",
                    "MENU_ITEM_DOWNLOAD_CONTROLLER_MNEMONIC",
                    "downloadFirmware",
                    m_ControllerMenuHandler );
                m_MenuItemDownloadNVSRAM = addSubMenuItem( m_MenuDownload,
                                                        "MENU_ITEM_DOWNLOAD_NVSRAM",
                                                        "MENU_ITEM_DOWNLOAD_NVSRAM_MNEMONIC",
                                                        "downloadNVSRAM",
                                                        m_ControllerMenuHandler );
                m_MenuDownload.addSeparator();
                // The drive download label depends on the trays: the ATA translator key is used
                // only when the first check is true and the second false. An array where both
                // checks return true therefore gets the other label, as does one where neither
                // does; the action is the same in every case.
                if (ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade) &&
                   !ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade))
                {
                    m_MenuItemDownloadDrive = addSubMenuItem(m_MenuDownload,
                                                             "MENU_ITEM_DOWNLOAD_DRIVE_ATA_TRANSLATOR",
                                                             "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MNEUMONIC",
                                                             "downloadDriveFirmware",
                                                             m_DriveMenuHandler);
                }
                else
                {
                    m_MenuItemDownloadDrive = addSubMenuItem(m_MenuDownload,
                                                             "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_NON_WEMBLEY",
                                                             "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MNEUMONIC",
                                                             "downloadDriveFirmware",
                                                             m_DriveMenuHandler);
                }
                m_MenuDownload.addSeparator();
                m_MenuItemDownloadESMFirmware = addSubMenuItem( m_MenuDownload,
                                                             "MENU_ITEM_DOWNLOAD_ESMS",
                                                             "MENU_ITEM_DOWNLOAD_ESMS_MNEMONIC",
                                                             "downloadESMFirmware",
                                                             m_AdvancedMenuHandler );
                m_MenuItemDownloadTrayConfiguration = addSubMenuItem(
                    m_MenuDownload,
                    "MENU_ITEM_DOWNLOAD_TRAY_CONFIGURATION",
                    "MENU_ITEM_DOWNLOAD_TRAY_CONFIGURATION_MNEMONIC",
                    "downloadTrayConfiguration",
                    m_AdvancedMenuHandler);

                // The separator is added inside this check, so when power supply download is
                // unsupported nothing trails the tray configuration item.
                if (m_IsPowerSupplyDwldSupported) {
                    m_MenuDownload.addSeparator();
                    m_MenuItemDownloadPSUFirmware = addSubMenuItem( m_MenuDownload,
                            "MENU_ITEM_DOWNLOAD_POWER_SUPPLY_FIRMWARE",
                            "MENU_ITEM_DOWNLOAD_POWER_SUPPLY_FIRMWARE_MNEMONIC",
                            "downloadPowerSupplyFirmware",
                            m_AdvancedMenuHandler );
                }

            m_MenuMaintenance.addSeparator();

            m_MenuItemActivateContFirmware = addSubMenuItem(
                m_MenuMaintenance,
                "MENU_ITEM_ACTIVATE_FIRMWARE",
                "MENU_ITEM_ACTIVATE_FIRMWARE_MNEMONIC",
                "activateFirmware",
                m_ControllerMenuHandler );
            m_MenuItemClearContFirmware = addSubMenuItem( m_MenuMaintenance,
               "MENU_ITEM_CLEAR_FIRMWARE",
               "MENU_ITEM_CLEAR_FIRMWARE_MNEMONIC",
               "clearFirmware",
               m_ControllerMenuHandler );
            // The inventory item is created only when this global feature is on; otherwise its
            // field stays null and enableDisableMenuItems skips it.
            if ( GlobalFeatureState.getFeatureStateBool(
                     GlobalFeatureState.FIRMWARE_INVENTORY ) )
            {
                m_MenuItemFirmwareInventory = addSubMenuItem( m_MenuMaintenance,
                                                    "MENU_ITEM_FIRMWARE_INVENTORY",
                                                    "MENU_ITEM_FIRMWARE_INVENTORY_MNEMONIC",
                                                    "showFirmwareInventory",
                                                    m_AdvancedMenuHandler );
            }

            m_MenuMaintenance.addSeparator();

            m_MenuItemPersistentReservations = addSubMenuItem(
                m_MenuMaintenance,
                "MENU_ITEM_PERSISTENT_RESERVATIONS",
                "MENU_ITEM_PERSISTENT_RESERVATIONS_MNEMONIC",
                "getPersistentReservations",
                m_AdvancedMenuHandler );

        // Troubleshooting holds the support data, drive data and run diagnostics submenus plus the
        // event log, drive channels, state capture and prepare-for-removal items, with separators
        // between the groups.
        m_MenuTroubleshooting = addBaseSubMenu(
            "MENU_TROUBLESHOOTING", "MENU_TROUBLESHOOTING_MNEMONIC", this );

            m_MenuSupportData = m_MenuTroubleshooting.addBaseSubMenu(
                "MENU_ITEM_SUPPORT_DATA",
                "MENU_ITEM_SUPPORT_DATA_MNEMONIC",
                this );

                // Gather comes first in the submenu even though auto-collect is declared first
                // among the fields; menu order follows these calls, not the field declarations.
                m_MenuItemGatherSupportData = addSubMenuItem( m_MenuSupportData,
                                                              "MENU_ITEM_GATHER_SUPPORT_DATA",
                                                              "MENU_ITEM_GATHER_SUPPORT_DATA_MNEMONIC",
                                                              "gatherSupportData",
                                                              m_AdvancedMenuHandler );
                m_MenuItemAutoCollectSupportData = addSubMenuItem( m_MenuSupportData,
                                                        "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA",
                                                        "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA_MNEMONIC",
                                                        "autoCollectSupportData",
                                                        m_AdvancedMenuHandler );
                m_MenuItemRetrieveTraceBuffers = addSubMenuItem( m_MenuSupportData,
                                                       "MENU_ITEM_RETRIEVE_TRACE_BUFFERS",
                                                       "MENU_ITEM_RETRIEVE_TRACE_BUFFERS_MNEMONIC",
                                                       "retrieveTraceBuffers",
                                                       m_AdvancedMenuHandler );

            // The drive data submenu sits directly under Troubleshooting, and both of its items
            // use the drive handler.
            m_MenuDriveDiagnostics = m_MenuTroubleshooting.addBaseSubMenu(
                "MENU_ITEM_COLLECT_DRIVE_DATA",
                "MENU_ITEM_COLLECT_DRIVE_DATA_MNEMONIC",
                this );

                m_MenuItemDiagnosticsAllDrives = addSubMenuItem(
                    m_MenuDriveDiagnostics,
                    "MENU_ITEM_COLLECT_ALL_DRIVE_DATA",
                    "MENU_ITEM_COLLECT_ALL_DRIVE_DATA_MNEMONIC",
                    "runDriveDiagnosticsAll",
                    m_DriveMenuHandler );

                m_MenuDriveDiagnostics.addSeparator();

                m_MenuItemDiagnosticsSingleDrive = addSubMenuItem(
                    m_MenuDriveDiagnostics,
                    "MENU_ITEM_COLLECT_SINGLE_DRIVE_DATA",
                    "MENU_ITEM_COLLECT_SINGLE_DRIVE_DATA_MNEMONIC",
                    "runDriveDiagnosticsSingle",
                    m_DriveMenuHandler );

                m_MenuTroubleshooting.addSeparator();

                m_MenuItemViewEventLog = addSubMenuItem( m_MenuTroubleshooting,
                                            "MENU_ITEM_VIEW_LOG",
                                            "MENU_ITEM_VIEW_LOG_MNEMONIC",
                                            "startEventViewer",
                                            m_ViewMenuHandler );

                m_MenuTroubleshooting.addSeparator();

                m_MenuItemDriveChannels = addSubMenuItem( m_MenuTroubleshooting,
                                                          "MENU_DRIVE_CHANNELS",
                                                          "MENU_DRIVE_CHANNELS_MNEMONIC",
                                                          "showDriveChannelsDialog",
                                                          m_DriveMenuHandler );

                m_MenuTroubleshooting.addSeparator();

                m_MenuItemCaptureStateInformation = addSubMenuItem( m_MenuTroubleshooting,
                                                        "MENU_ITEM_STATE_CAPTURE",
                                                        "MENU_ITEM_STATE_CAPTURE_MNEMONIC",
                                                        "stateCapture",
                                                        m_AdvancedMenuHandler );
                m_MenuTroubleshooting.addSeparator();
                // Run diagnostics items appear in call order; the optional ones are added only
                // when their flag or check allows, so the number of items varies from array to
                // array.
                m_MenuRunDiagnostics = m_MenuTroubleshooting.addBaseSubMenu(
                    "MENU_RUN_DIAGNOSTICS", "MENU_RUN_DIAGNOSTICS_MNEMONIC", this );
                    // Creation is guarded by the same flag that enableDisableMenuItems tests,
                    // which keeps the later calls off a null field.
                    if ( m_IsCacheBackUpDiagSupported ) {
                        m_MenuItemDiagnosticsCacheBackUpDevice = addSubMenuItem(
                                m_MenuRunDiagnostics, "MENU_ITEM_CACHE_BACKUP_DEVICE",
                                "MENU_ITEM_CACHE_BACKUP_DEVICE_MNEMONIC",
                                "cacheBackupDeviceDiagnostic", m_ControllerMenuHandler );
                    }

                    if ( m_IsCacheMemoryDiagSupported ) {
                        m_MenuItemDiagnosticsCacheMemory = addSubMenuItem(
                                m_MenuRunDiagnostics, "MENU_ITEM_CACHE_MEMORY",
                                "MENU_ITEM_CACHE_MEMORY_MNEMONIC",
                                "cacheMemoryDiagnostic", m_ControllerMenuHandler );
                    }

                    // The cable diagnostic check runs here at build time and is not stored in a
                    // flag, so enableDisableMenuItems tests the item field for null instead.
                    if ( SamUtilities.isCableDiagnosticSupported( m_Facade ) )
                    {
                        m_MenuItemDiagnosticsCable = addSubMenuItem( m_MenuRunDiagnostics,
                                                                 "MENU_ITEM_CABLE_DIAG",
                                                                 "MENU_ITEM_CABLE_DIAG_MNEMONIC",
                                                                 "cableDiagnostics",
                                                                 m_ControllerMenuHandler );
                    }

                    // The controller and configuration database items are always created, which is
                    // why enableDisableMenuItems reads their state without a guard.
                    m_MenuItemDiagnosticsCont = addSubMenuItem( m_MenuRunDiagnostics,
                                     "MENU_ITEM_CONTROLLER_DIAG",
                                     "MENU_ITEM_CONTROLLER_DIAG_MNEMONIC",
                                     "controllerDiagnostics",
                                     m_ControllerMenuHandler );
                    m_MenuItemDiagnosticsConfigurationDatabase = addSubMenuItem( m_MenuRunDiagnostics,
                          "MENU_ITEM_CONFIGURATION_DATABASE",
                          "MENU_ITEM_CONFIGURATION_DATABASE_MNEMONIC",
                          "configurationDatabaseValidation",
                          m_ControllerMenuHandler );

                    // Same build-time guard pattern as the cache items, tied to
                    // m_IsBaseControllerDiagSupported.
                    if ( m_IsBaseControllerDiagSupported ) {
                        m_MenuItemDiagnosticsBaseController = addSubMenuItem(
                           m_MenuRunDiagnostics, "MENU_ITEM_BASE_CONTROLLER",
                           "MENU_ITEM_BASE_CONTROLLER_MNEMONIC",
                           "baseControllerDiagnostic", m_ControllerMenuHandler );
                    }
                    m_MenuItemDiagnosticsDiscreteLines = addSubMenuItem( m_MenuRunDiagnostics,
                                                                     "MENU_ITEM_DISCRETE_LINES",
                                                                     "MENU_ITEM_DISCRETE_LINES_MNEMONIC",
                                                                     "runDiscreteLinesTest",
                                                                     m_ControllerMenuHandler );

                    // Same build-time guard pattern, tied to m_IsHicDiagSupported.
                    if ( m_IsHicDiagSupported ) {
                        m_MenuItemDiagnosticsHostInterfaceCard = addSubMenuItem(
                         m_MenuRunDiagnostics, "MENU_ITEM_HOST_INTERFACE_CARD",
                         "MENU_ITEM_HOST_INTERFACE_CARD_MNEMONIC",
                         "hostInterfaceCardDiagnostic", m_ControllerMenuHandler );
                    }

                    // Read link status is bound to the advanced handler, while every other item in
                    // run diagnostics is bound to the controller handler.
                    m_MenuItemDiagnosticsReadLinkStatus = addSubMenuItem( m_MenuRunDiagnostics,
                                                                      "MENU_ITEM_RUN_READ_LINK_STATUS",
                                                                      "MENU_ITEM_RUN_READ_LINK_STATUS_MNEMONIC",
                                                                      "readLinkStatusDiagnostics",
                                                                      m_AdvancedMenuHandler );

                m_MenuTroubleshooting.addSeparator();
                m_MenuItemPrepareForRemoval = addSubMenuItem( m_MenuTroubleshooting,
                                               "MENU_ITEM_PREPARE_REMOVAL",
                                               "MENU_ITEM_PREPARE_REMOVAL_MNEMONIC",
                                               "prepareRemove",
                                               m_AdvancedMenuHandler );
        // Recovery holds the initialize, revive, clear configuration and controller placement
        // submenus, followed by the controller, volume, drive and volume group recovery items.
        m_MenuRecovery = addBaseSubMenu(
            "MENU_RECOVERY", "MENU_RECOVERY_MNEMONIC", this );
            m_MenuInitialize = m_MenuRecovery.addBaseSubMenu(
                "MENU_INITIALIZE", "MENU_INITIALIZE_MNEMONIC", this );

            // The named separator is placed right after the initialize submenu, before that
            // submenu is filled; filling the submenu later does not move it within m_MenuRecovery.
            m_MenuRecovery.add( separator );

                // The three initialize items are bound to three different handlers: drive, volume
                // and volume group.
                m_MenuItemInitializeDrive = addSubMenuItem( m_MenuInitialize,
                                                 "MENU_ITEM_INIT_DRIVE",
                                                 "MENU_ITEM_INIT_DRIVE_MNEMONIC",
                                                 "startInitializeDrive",
                                                 m_DriveMenuHandler );
                m_MenuItemInitializeVolume = addSubMenuItem( m_MenuInitialize,
                                                "MENU_ITEM_INIT_VOLUME",
                                                "MENU_ITEM_INIT_VOLUME_MNEMONIC",
                                                "startFormatVolume",
                                                m_VolumeMenuHandler );
                m_MenuItemInitializeVolumeGroup = addSubMenuItem( m_MenuInitialize,
                                                       "MENU_ITEM_INIT_VG",
                                                       "MENU_ITEM_INIT_VG_MNEMONIC",
                                                       "startInitVolumeGroup",
                                                       m_VolumeGroupMenuHandler );
            // The revive submenu and its trailing separator exist only when the exclude flag is
            // off, and enableDisableMenuItems repeats the same test because both fields stay null
            // otherwise.
            if ( !GlobalFeatureState.getFeatureStateBool(
                     GlobalFeatureState.EXCLUDE_REVIVE_DRIVE ) )
            {
                m_MenuRevive = m_MenuRecovery.addBaseSubMenu(
                    "MENU_REVIVE_DRIVE", "MENU_REVIVE_DRIVE_MNEMONIC", this );

                    m_MenuItemReviveDrive = addSubMenuItem( m_MenuRevive,
                                                  "MENU_ITEM_REVIVE_DRIVE",
                                                  "MENU_ITEM_REVIVE_DRIVE_MNEMONIC",
                                                  "startReviveDrive",
                                                  m_DriveMenuHandler );

                m_MenuRecovery.addSeparator();
            }
            // The clear configuration submenu, with the second named separator after it, is the
            // other block removed under DATA_RETENTION.
            m_MenuReset = m_MenuRecovery.addBaseSubMenu(
                "MENU_CLEAR_CONFIGURATION", "MENU_CLEAR_CONFIGURATION_MNEMONIC", this );

                m_MenuItemResetSaConfiguration = addSubMenuItem( m_MenuReset,
                                                      "MENU_ITEM_RESET_SA_CONFIGURATION",
                                                      "MENU_ITEM_RESET_SA_CONFIGURATION_MNEMONIC",
                                                      "resetSAConfig",
                                                      m_AdvancedMenuHandler );
                m_MenuItemResetVolumesConfiguration = addSubMenuItem(
                    m_MenuReset,
                    "MENU_ITEM_RESET_VOLUMES_CONFIGURATION",
                    "MENU_ITEM_RESET_VOLUMES_CONFIGURATION_MNEMONIC",
                    "resetVolumesConfig",
                    m_AdvancedMenuHandler );

            m_MenuRecovery.add( separator1 );
            m_MenuPlaceController = m_MenuRecovery.addBaseSubMenu(
                "MENU_CONTROLLER_PLACE",
                "MENU_CONTROLLER_PLACE_MNEMONIC",
                this );
                // addRadioSubMenuItem is used so these items can carry a selected state; the
                // ButtonGroup additions just below make that state exclusive.
                m_MenuItemPlaceContOnline = addRadioSubMenuItem(
                    m_MenuPlaceController,
                    "MENU_ITEM_ONLINE_CTRL",
                    "MENU_ITEM_ONLINE_CTRL_MNEMONIC",
                    "setControllerOnline",
                    m_ControllerMenuHandler );
                m_MenuItemPlaceContOffline = addRadioSubMenuItem(
                    m_MenuPlaceController,
                    "MENU_ITEM_OFFLINE_CTRL",
                    "MENU_ITEM_OFFLINE_CTRL_MNEMONIC",
                    "setControllerOffline",
                    m_ControllerMenuHandler );
                m_MenuItemPlaceContInServiceMode = addRadioSubMenuItem(
                    m_MenuPlaceController,
                    "MENU_ITEM_CONTROLLER_SERVICE_MODE",
                    "MENU_ITEM_CONTROLLER_SERVICE_MODE_MNEMONIC",
                    "setControllerServiceMode",
                    m_ControllerMenuHandler );

                // No item is selected here at build time; enableDisableMenuItems sets their
                // selection from controller bits each time it runs.
                buttonGroup.add( m_MenuItemPlaceContOnline );
                buttonGroup.add( m_MenuItemPlaceContOffline );
                buttonGroup.add( m_MenuItemPlaceContInServiceMode );

            // The reset controller and data transfer items sit directly in Recovery and are both
            // bound to the controller handler.
            m_MenuItemResetController = addSubMenuItem( m_MenuRecovery,
                                                     "MENU_ITEM_RESET_CONTROLLER",
                                                     "MENU_ITEM_RESET_CONTROLLER_MNEMONIC",
                                                     "resetController",
                                                     m_ControllerMenuHandler );
            m_MenuItemEnableContDataTransfer = addSubMenuItem(
                m_MenuRecovery,
                "MENU_ITEM_CONTROLLER_DATA_XFER",
                "MENU_ITEM_CONTROLLER_DATA_XFER_MNEMONIC",
                "unQuiesceController",
                m_ControllerMenuHandler );

            // VolumeMenu
            m_MenuItemPlaceVolumesOnline = addSubMenuItem( m_MenuRecovery,
                                              "MENU_ITEM_PLACE_VOLUMES_ONLINE",
                                              "MENU_ITEM_PLACE_VOLUMES_ONLINE_MNEMONIC",
                                              "placeVolumesOnline",
                                              m_AdvancedMenuHandler );

            m_MenuItemRedistributeVolumes = addSubMenuItem( m_MenuRecovery,
                                              "MENU_ITEM_REDIST_VOLUMES",
                                              "MENU_ITEM_REDIST_VOLUMES_MNEMONIC",
                                              "startRedistributeVolumes",
                                              m_VolumeMenuHandler );

            m_MenuRecovery.addSeparator();

            // Failing and reconstructing a drive both use the drive handler and are enabled from
            // separate drive bits.
            m_MenuItemFailDrive = addSubMenuItem( m_MenuRecovery,
                                                  "MENU_ITEM_FAIL_DRIVE",
                                                  "MENU_ITEM_FAIL_DRIVE_MNEMONIC",
                                                  "startFailDrive",
                                                  m_DriveMenuHandler );
            m_MenuItemReconstructDrive = addSubMenuItem( m_MenuRecovery,
                                                        "MENU_ITEM_RECONSTRUCT_DRIVE",
                                                        "MENU_ITEM_RECONSTRUCT_DRIVE_MNEMONIC",
                                                        "startReconstructDrive",
                                                        m_DriveMenuHandler );

            m_MenuRecovery.addSeparator();

            // Defragment and redundancy check both use the volume group handler.
            m_MenuItemDefragVolumeGroup = addSubMenuItem(
                m_MenuRecovery,
                "MENU_ITEM_DEFRAGMENT",
                "MENU_ITEM_DEFRAGMENT_MNEMONIC",
                "startDefragment",
                m_VolumeGroupMenuHandler );

            m_MenuItemCheckVGRedundancy = addSubMenuItem(
                m_MenuRecovery,
                "MENU_ITEM_REDUNDANCY_VG",
                "MENU_ITEM_REDUNDANCY_VG_MNEMONIC",
                "redundancyCheck",
                m_VolumeGroupMenuHandler );

            m_MenuRecovery.addSeparator();

            // The unreadable sectors item comes last in Recovery, after its own separator, and
            // uses the drive handler.
            m_MenuItemUnreadableSectors = addSubMenuItem(
                m_MenuRecovery,
                "MENU_ITEM_UNREADABLE_SECTOR",
                "MENU_ITEM_UNREADABLE_SECTOR_MNEMONIC",
                "showUnreadableSectors",
                m_DriveMenuHandler );

        // Remove items if data retention
        if ( GlobalFeatureState.getFeatureStateBool(
                 GlobalFeatureState.DATA_RETENTION ) )
        {
            // Removal uses the saved references, so only the initialize and clear configuration
            // submenus and the two named separators disappear; their items stay built and
            // enableDisableMenuItems keeps updating them. A separator from addSeparator could not
            // be singled out this way.
            m_MenuRecovery.remove( m_MenuInitialize );
            m_MenuRecovery.remove( separator );
            m_MenuRecovery.remove( m_MenuReset );
            m_MenuRecovery.remove( separator1 );
        }

    }

    /**
     * This gets the popup menu.
     * @return this menu.
     */
    protected
    BaseMenu
    initializePopupMenu()
    {
        // Returning this means the popup form uses the very same menu, with the same items and
        // enabled states.
        return( this );
    }


    /**
     * This returns the string corresponding to the key.
     * @param  key The key.
     * @return The associated string.
     */
    protected
    String
    getString( String key )
    {
        // Keys resolve through the same Resource class the constructor uses for the menu title.
        return( Resource.getString( key ) );
    }

    /**
     * This returns the character corresponding to the key.
     * @param  key The key.
     * @return The associated character.
     */
    protected
    char
    getChar( String key ) {
        // Mnemonic lookup goes through Resource in the same way as getString.
        return( Resource.getChar( key ) );
    }

    /**
     * This handles the logic to enable and disable menu items
     */
    protected
    void
    enableDisableMenuItems()
    {
        // Get the current selection event
        SelectionEvent selectionEvent =
            (SelectionEvent)m_AdvancedMenuHandler.getCurrentSelectionEvent();
        // Both inputs start as null. A drive selection fills only driveInfos, while a volume,
        // volume group or controller selection fills only singleObject, so each logic object gets
        // null whenever the selection is of another kind.
        DriveInfo[] driveInfos = null;
        Object singleObject = null;
        // With no current selection, every logic object below receives null, including the two
        // that take the whole event.
        if ( selectionEvent != null )
        {
            switch( selectionEvent.getSelectionType() )
            {
                // volume
                case SelectionEvent.SELECTION_VOLUME:
                {
                    singleObject = selectionEvent.getVolume();
                    break;
                }

                // volume group
                case SelectionEvent.SELECTION_VOLUME_GROUP:
                {
                    singleObject = selectionEvent.getVolumeGroup();
                    break;
                }

                // drives
                case SelectionEvent.SELECTION_DRIVE:
                {
                    // Drives arrive as an array, so a multi-drive selection reaches m_DriveLogic
                    // whole while singleObject stays null.
                    driveInfos = selectionEvent.getDrives();
                    break;
                }

                // controller
                case SelectionEvent.SELECTION_CONTROLLER:
                {
                    singleObject = selectionEvent.getController();
                    break;
                }

                // Any other selection type leaves singleObject null, the same as having no
                // selection at all.
                default:
                {
                    singleObject = null;
                    break;
                }
            }
        }

        // Update all the bitSets given the latest selection event
        m_AdvancedLogic.getBitSet( singleObject );
        // The volume and view logic take the whole event rather than one extracted object, so they
        // receive the selection type along with its content.
        m_VolumeLogic.getBitSet( selectionEvent );
        m_DriveLogic.getBitSet( driveInfos );
        // The controller and volume group logic take the same singleObject as the advanced logic;
        // for a volume selection, for example, all three receive that volume object.
        m_ControllerLogic.getBitSet( singleObject );
        m_VolumeGroupLogic.getBitSet( singleObject );
        m_ViewLogic.getBitSet( selectionEvent );

        // VolumeGroupMenu
        m_MenuItemExportVolumeGroup.setEnabled( m_AdvancedLogic.getBit( 8 ) );
        // Each item's enabled state is one bit from one logic object, and the number indexes that
        // object's own set; bit 9 here and bit 9 of m_DriveLogic, read just below for drive
        // download, come from two different objects.
        m_MenuItemImportVolumeGroup.setEnabled( m_AdvancedLogic.getBit( 9 ) );

        // Firmware Download
        m_MenuItemDownloadContFirmware.setEnabled(
            m_ControllerLogic.getBit( 12 ) );
        m_MenuItemDownloadNVSRAM.setEnabled(
            m_ControllerLogic.getBit( 13 ) );
        m_MenuItemDownloadDrive.setEnabled(
            m_DriveLogic.getBit( 9 ) );
        m_MenuItemDownloadESMFirmware.setEnabled(
            m_AdvancedLogic.getBit( 0 ) );
        m_MenuItemDownloadTrayConfiguration.setEnabled(
            m_AdvancedLogic.getBit( 10 ) );
        m_MenuItemActivateContFirmware.setEnabled(
            m_ControllerLogic.getBit( 14 ) );
        m_MenuItemClearContFirmware.setEnabled(
            m_ControllerLogic.getBit( 15 ) );
        // The null check matches the feature test that decided whether this item was built.
        if ( m_MenuItemFirmwareInventory != null ) {
            m_MenuItemFirmwareInventory.setEnabled(
                    m_AdvancedLogic.getBit( 13 ) );
        }
        // Persistent Reservations
        m_MenuItemPersistentReservations.setEnabled(
            m_AdvancedLogic.getBit( 1 ) );

        // Troubleshooting
        m_MenuItemAutoCollectSupportData.setEnabled(
            m_AdvancedLogic.getBit( 11 ) );
        m_MenuItemGatherSupportData.setEnabled(
            m_AdvancedLogic.getBit( 2 ) );
        // The event log item is the only one driven by m_ViewLogic.
        m_MenuItemViewEventLog.setEnabled( m_ViewLogic
             .getBit( 3 ) );
        m_MenuItemDriveChannels.setEnabled(
            m_DriveLogic.getBit( 10 ) );
        m_MenuItemCaptureStateInformation.setEnabled( m_AdvancedLogic
            .getBit( 3 ) );
        // A null field means the cable check failed at build time, so there is no item to update.
        if (m_MenuItemDiagnosticsCable != null) {
            m_MenuItemDiagnosticsCable.setEnabled( m_ControllerLogic
                   .getBit( 29 ) );
        }
        m_MenuItemDiagnosticsCont.setEnabled( m_ControllerLogic
             .getBit( 9 ) );
        m_MenuItemDiagnosticsConfigurationDatabase.setEnabled(
            m_ControllerLogic.getBit( 28 ) );
        m_MenuItemDiagnosticsAllDrives.setEnabled( m_DriveLogic
             .getBit( 11 ) );
        m_MenuItemDiagnosticsSingleDrive.setEnabled(
               m_DriveLogic.getBit( 16 ) );
        m_MenuItemDiagnosticsReadLinkStatus.setEnabled(
            m_AdvancedLogic.getBit( 4 ) );
        m_MenuItemDiagnosticsDiscreteLines.setEnabled(
            m_ControllerLogic.getBit( 21 ) );
        // These four guards reuse the capability flags that decided at build time whether each
        // item exists.
        if ( m_IsCacheMemoryDiagSupported ) {
            m_MenuItemDiagnosticsCacheMemory.setEnabled(
                    m_ControllerLogic.getBit( 24 ) );
        }
        if ( m_IsCacheBackUpDiagSupported ) {
            m_MenuItemDiagnosticsCacheBackUpDevice.setEnabled(
                    m_ControllerLogic.getBit( 25 ) );
        }
        if ( m_IsHicDiagSupported ) {
            m_MenuItemDiagnosticsHostInterfaceCard.setEnabled(
                    m_ControllerLogic.getBit( 26 ) );
        }
        if ( m_IsBaseControllerDiagSupported ) {
            m_MenuItemDiagnosticsBaseController.setEnabled(
                    m_ControllerLogic.getBit( 27 ) );
        }

        // Run diagnostics is enabled when at least one of the listed items is enabled; an optional
        // item counts only when its flag says it was built, which also keeps isEnabled from being
        // called on a null field.
        if ( !(  m_MenuItemDiagnosticsCont.isEnabled() ||
                 m_MenuItemDiagnosticsConfigurationDatabase.isEnabled()  ||
                 m_MenuItemDiagnosticsReadLinkStatus.isEnabled() ||
                 m_MenuItemDiagnosticsDiscreteLines.isEnabled()  ||
                 ( m_IsCacheMemoryDiagSupported && m_MenuItemDiagnosticsCacheMemory.isEnabled() ) ||
                 ( m_IsCacheBackUpDiagSupported && m_MenuItemDiagnosticsCacheBackUpDevice.isEnabled() ) ||
                 ( m_IsHicDiagSupported && m_MenuItemDiagnosticsHostInterfaceCard.isEnabled() ) ||
                 ( m_IsBaseControllerDiagSupported && m_MenuItemDiagnosticsBaseController.isEnabled() ) ) ) {
            m_MenuRunDiagnostics.setEnabled(false);
        } else {
            m_MenuRunDiagnostics.setEnabled(true);
        }

        if ( !(  m_MenuItemDiagnosticsCont.isEnabled() ||
                 m_MenuItemDiagnosticsConfigurationDatabase.isEnabled()  ||
                 m_MenuItemDiagnosticsReadLinkStatus.isEnabled() ||
                 m_MenuItemDiagnosticsDiscreteLines.isEnabled()  ||
                 ( m_IsCacheMemoryDiagSupported && m_MenuItemDiagnosticsCacheMemory.isEnabled() ) ||
                 ( m_IsCacheBackUpDiagSupported && m_MenuItemDiagnosticsCacheBackUpDevice.isEnabled() ) ||
                 ( m_IsHicDiagSupported && m_MenuItemDiagnosticsHostInterfaceCard.isEnabled() ) ||
                 ( m_IsBaseControllerDiagSupported && m_MenuItemDiagnosticsBaseController.isEnabled() ) ) ) {
            m_MenuRunDiagnostics.setEnabled(false);
        } else {
            m_MenuRunDiagnostics.setEnabled(true);
        }

        // Recovery
        // Initialize Menu
        m_MenuItemInitializeDrive.setEnabled(
            m_DriveLogic.getBit( 8 ) );
        // The volume initialize item reads m_VolumeLogic, which was given the full selection
        // event.
        m_MenuItemInitializeVolume.setEnabled( m_VolumeLogic
              .getBit( 40 ) );
        m_MenuItemInitializeVolumeGroup.setEnabled( m_VolumeGroupLogic
              .getBit( 14 ) );
        // The initialize submenu is enabled when any of its items is: with drive bit 8 false,
        // volume bit 40 false and volume group bit 14 true, the submenu stays enabled; only all
        // three false disables it.
        if ( !( m_MenuItemInitializeDrive.isEnabled()
                || m_MenuItemInitializeVolume.isEnabled()
                || m_MenuItemInitializeVolumeGroup.isEnabled() ) )
        {
            m_MenuInitialize.setEnabled( false );
        } else {
            m_MenuInitialize.setEnabled(true);
        }

        // Revive Menu
        if ( !GlobalFeatureState.getFeatureStateBool(
                         GlobalFeatureState.EXCLUDE_REVIVE_DRIVE ) )
        {
            // Only reached when the revive fields were built, since the same exclude flag decided
            // that in createMenuItems.
            m_MenuItemReviveDrive.setEnabled(
                m_DriveLogic.getBit( 6 ) );

            // The revive submenu simply mirrors the enabled state of its single item.
            if ( !( m_MenuItemReviveDrive.isEnabled() ) )
            {
                m_MenuRevive.setEnabled( false );
            } else {
                m_MenuRevive.setEnabled(true);
            }
        }

        //SA Config Menu
        m_MenuItemResetSaConfiguration.setEnabled( m_AdvancedLogic
            .getBit( 5 ) );
        // The two clear configuration items read advanced bits 5 and 6 even when DATA_RETENTION
        // has removed their submenu.
        m_MenuItemResetVolumesConfiguration.setEnabled( m_AdvancedLogic
            .getBit( 6 ) );

        // controller menu
        m_MenuItemResetController.setEnabled(
            m_ControllerLogic.getBit( 16 ) );
        // Unlike initialize and revive, the placement submenu uses its own controller bit, so it
        // can be enabled while all three radio items are disabled, or disabled while some are
        // enabled.
        m_MenuPlaceController.setEnabled(
            m_ControllerLogic.getBit( 0 ) );
        m_MenuItemPlaceContOnline.setEnabled(
            m_ControllerLogic.getBit( 1 ) );
        m_MenuItemPlaceContOffline.setEnabled(
            m_ControllerLogic.getBit( 2 ) );
        m_MenuItemPlaceContInServiceMode.setEnabled(
            m_ControllerLogic.getBit( 4 ) );
        m_MenuItemEnableContDataTransfer.setEnabled(
            m_ControllerLogic.getBit( 5 ) );

        // volume menu
        m_MenuItemPlaceVolumesOnline.setEnabled(
            m_AdvancedLogic.getBit( 12 ) );
        // Redistribution reads the volume logic's bit, while placing volumes online above reads
        // the advanced logic's bit.
        m_MenuItemRedistributeVolumes.setEnabled(
              m_VolumeLogic.getBit( 39 ) );

        // drive menu
        m_MenuItemFailDrive.setEnabled(
            m_DriveLogic.getBit( 5 ) );
        // Fail and reconstruct read neighbouring drive bits 5 and 7, computed from the same
        // driveInfos array.
        m_MenuItemReconstructDrive.setEnabled(
            m_DriveLogic.getBit( 7 ) );

        // volume group menu
        m_MenuItemDefragVolumeGroup.setEnabled( m_VolumeGroupLogic.getBit( 11 ) );
        // Both volume group items read m_VolumeGroupLogic, which received singleObject, so they
        // see null for a drive selection.
        m_MenuItemCheckVGRedundancy.setEnabled( m_VolumeGroupLogic.getBit( 16 ) );

        // Unreadable sectors reads drive bit 12 from the same driveInfos input.
        m_MenuItemUnreadableSectors.setEnabled(
            m_DriveLogic.getBit( 12 ) );

        // Set these according to the state that the controller is in
        m_MenuItemPlaceContOnline.setSelected( m_ControllerLogic.getBit( 17 ) );
        // Selection is set after all enabled states and separately from them, so a disabled radio
        // item can still show as selected; because the three share a ButtonGroup, setting one true
        // clears the others.
        m_MenuItemPlaceContOffline.setSelected( m_ControllerLogic.getBit( 18 ) );
        m_MenuItemPlaceContInServiceMode.setSelected( m_ControllerLogic.getBit( 19 ) );
    }
}
