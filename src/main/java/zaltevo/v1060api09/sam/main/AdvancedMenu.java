/*
 * Builds the diagnostics menu, with Maintenance, Troubleshooting and Recovery submenus, and
 * refreshes which of its items are enabled from the current selection. Each item sends a named
 * action to one of six menu handlers. The constructor stores the frame, facade and help broker and
 * then calls initMenus(). initializeMenuHandlers creates the handlers plus one enable/disable
 * logic object per handler, and createMenuItems attaches items to those handlers, so the handlers
 * must exist before the items are built. Feature flags and a resource setting decide at build time
 * whether some items exist, and the fields of items that were never built stay null.
 * enableDisableMenuItems feeds the advanced handler's selection to each logic object and sets
 * every item's enabled state from a fixed bit of the matching logic object.
 */
package zaltevo.v1060api09.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1060api09.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1060api09.sam.configuration.AdvancedMenuHandler;
import zaltevo.v1060api09.sam.configuration.DriveMenuHandler;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.SelectionEvent;
import zaltevo.v1060api09.shared.GlobalFeatureState;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
This is the System Advanced Menu.
*/
public class AdvancedMenu extends BaseMenu
{
    
    /**
     * One handler per area; createMenuItems passes these as the target of each item's action, so
     * they must be non-null before that method runs.
     */
    protected AdvancedMenuHandler m_AdvancedMenuHandler;
    protected VolumeMenuHandler m_VolumeMenuHandler;
    protected DriveMenuHandler m_DriveMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    protected VolumeGroupMenuHandler m_VolumeGroupMenuHandler;
    protected ViewMenuHandler m_ViewMenuHandler;
    
    /**
     * One logic object per handler above. enableDisableMenuItems reads each item's enabled state
     * from the logic object paired with the handler that owns the item's action.
     */
    protected AdvancedEnableDisableLogic m_AdvancedLogic;
    protected VolumeEnableDisableLogic m_VolumeLogic;
    protected DriveEnableDisableLogic m_DriveLogic;
    protected ControllerEnableDisableLogic m_ControllerLogic;
    protected VolumeGroupEnableDisableLogic m_VolumeGroupLogic;
    protected ViewEnableDisableLogic m_ViewLogic;    
    
    /**
     * The facade, help broker and frame are handed unchanged to every handler, and the facade also
     * goes to every logic object.
     */
    protected StorageArrayFacade m_Facade;
    protected HelpBroker m_HelpBroker;
    protected MainFrame m_Parent;
    
    /**
    Creates a new {@code AdvancedMenu} object.
    @param arg_RedirectorRef this argument is a redirector
    object that will have a list of MenuHandes added to it.
    */
    public AdvancedMenu(ActionHandlerRedirector arg_RedirectorRef, 
                        MainFrame arg_Parent, 
                        StorageArrayFacade arg_Facade,
                        HelpBroker arg_HelpBroker)
    {
        // The menu title and its mnemonic come from the MENU_DIAGNOSTICS resource keys.
        super(arg_RedirectorRef, 
              Resource.getString("MENU_DIAGNOSTICS"), 
              Resource.getChar("MENU_DIAGNOSTICS_MNEUMONIC"));
        
        // These three fields are assigned before initMenus(), because initializeMenuHandlers and
        // createMenuItems read them; any path from initMenus into those methods needs them set.
        m_Facade = arg_Facade;
        m_Parent = arg_Parent;
        m_HelpBroker = arg_HelpBroker;
        initMenus();
    }
    
    /**
    Initalizes the menu handlers.
    */
    protected void initializeMenuHandlers() 
    {
        // Only the volume handler also receives the action redirector.
        m_AdvancedMenuHandler = new AdvancedMenuHandler(m_Parent, m_Facade,
            m_HelpBroker);
        m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade,
            m_HelpBroker, getActionHandlerRedirector());
        m_DriveMenuHandler = new DriveMenuHandler(m_Parent, m_Facade, 
            m_HelpBroker);
        m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, 
            m_HelpBroker);
        m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(m_Parent, 
            m_Facade, m_HelpBroker);
        m_ViewMenuHandler = new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);

        // Each handler is registered with the base menu in this order, all six before the logic
        // objects are built.
        addMenuHandler(m_AdvancedMenuHandler);    
        addMenuHandler(m_VolumeMenuHandler);
        addMenuHandler(m_DriveMenuHandler);
        addMenuHandler(m_ControllerMenuHandler);    
        addMenuHandler(m_VolumeGroupMenuHandler);
        addMenuHandler(m_ViewMenuHandler);
        
        // Setup the menu enable/disable logic.
        m_AdvancedLogic            = new AdvancedEnableDisableLogic(m_Facade);
        // Every logic object is built from the facade alone, except the view logic.
        m_VolumeLogic           = new VolumeEnableDisableLogic(m_Facade);
        m_DriveLogic            = new DriveEnableDisableLogic(m_Facade);
        m_ControllerLogic       = new ControllerEnableDisableLogic(m_Facade);
        m_VolumeGroupLogic      = new VolumeGroupEnableDisableLogic(m_Facade);
        // The view logic is the only one that also takes its handler and the parent frame.
        m_ViewLogic      = new ViewEnableDisableLogic(m_Facade,m_ViewMenuHandler,m_Parent);                
    }
    
    /**
     * Widgets of the Maintenance submenu and its nested Download submenu. They are filled in by
     * createMenuItems.
     */
    BaseMenu m_MenuMaintenance;
    JMenuItem m_MenuItemExportVolumeGroup;
    JMenuItem m_MenuItemImportVolumeGroup;
    
    BaseMenu m_MenuDownload;
    JMenuItem m_MenuItemDownloadContFirmware;
    JMenuItem m_MenuItemDownloadNVSRAM;
    JMenuItem m_MenuItemDownloadDrive;
    JMenuItem m_MenuItemDownloadESMFirmware;
    JMenuItem m_MenuItemDownloadESMConfiguration;
    
    /**
     * These two items sit directly in Maintenance, after the Download submenu, not inside it.
     */
    JMenuItem m_MenuItemActivateContFirmware;
    JMenuItem m_MenuItemClearContFirmware;
    
    JMenuItem m_MenuItemPersistentReservations;
    
    BaseMenu m_MenuTroubleshooting;    
    BaseMenu m_MenuSupportData; //a sub menu of Troubleshooting menu.
        JMenuItem m_MenuItemAutoCollectSupportData;
        JMenuItem m_MenuItemGatherSupportData;
    /**
     * These items are added directly to the Troubleshooting submenu, separated from each other by
     * separators.
     */
    JMenuItem m_MenuItemViewEventLog;
    JMenuItem m_MenuItemDriveChannels;
    JMenuItem m_MenuItemCaptureStateInformation;
    JMenuItem m_MenuItemPrepareForRemoval;

    BaseMenu m_MenuRunDiagnostics; // the sub menu of the Troubleshooting menu.
        JMenuItem m_MenuItemDiagnosticsCont;
        /**
         * Despite its place in this list, createMenuItems adds this item directly to
         * Troubleshooting, not to the Run Diagnostics submenu.
         */
        JMenuItem m_MenuItemDiagnosticsDrive;
        JMenuItem m_MenuItemDiagnosticsReadLinkStatus;
        JMenuItem m_MenuItemDiagnosticsDiscreteLines;
        /**
         * These two stay null unless the matching GlobalFeatureState flag is on when the menu is
         * built.
         */
        JMenuItem m_MenuItemDiagnosticsCacheMemory;
        JMenuItem m_MenuItemDiagnosticsCacheBackUpDevice;
    
    BaseMenu m_MenuRecovery;    
        /**
         * Holds the drive, volume and volume group initialize items. It is detached from Recovery
         * when data retention is on, but its item fields stay set.
         */
        BaseMenu m_MenuInitialize;
            JMenuItem m_MenuItemInitializeDrive;
            JMenuItem m_MenuItemInitializeVolume;
            JMenuItem m_MenuItemInitializeVolumeGroup;
        /**
         * The revive submenu and its item stay null when isReviveDriveFeatureEnabled() returns
         * true.
         */
        BaseMenu m_MenuRevive;
        JMenuItem m_MenuItemReviveDrive;
        BaseMenu m_MenuReset;
        JMenuItem m_MenuItemResetSaConfiguration;
        JMenuItem m_MenuItemResetVolumesConfiguration;
        /**
         * Added directly to Recovery, not to the clear-configuration submenu above it.
         */
        JMenuItem m_MenuItemResetController;
        
        /**
         * The three placement items are radio items tied into one ButtonGroup, so at most one of
         * them shows as selected.
         */
        BaseMenu m_MenuPlaceController;
        JMenuItem m_MenuItemPlaceContOnline;
        JMenuItem m_MenuItemPlaceContOffline;
        JMenuItem m_MenuItemPlaceContInServiceMode;
        
        JMenuItem m_MenuItemEnableContDataTransfer;
        
        JMenuItem m_MenuItemRedistributeVolumes;
        JMenuItem m_MenuItemFailDrive;
        JMenuItem m_MenuItemReconstructDrive;
        JMenuItem m_MenuItemDefragVolumeGroup;
        JMenuItem m_MenuItemCheckVGRedundancy;
        JMenuItem m_MenuItemUnreadableSectors;
        

    /**
    creates the menu items and adds them to various menus.
    */
    protected void createMenuItems()
    {
        // Two ButtonGroups are created, but only the second one is used.
        new ButtonGroup();
        // Groups the three controller placement radio items created further down.
        ButtonGroup menuItemControllerStateGroup = new ButtonGroup();
        
        // These separators are kept as locals instead of using addSeparator(), so the exact
        // objects can be removed again when data retention is on.
        JSeparator sepInitRecovery = new JSeparator();
        JSeparator sepRecovery = new JSeparator();
        
        // Each item is built from a label resource key, a mnemonic resource key, an action name
        // and the handler that owns that action.
        m_MenuMaintenance = addBaseSubMenu(
            "MENU_MAINTENANCE",
            "MENU_MAINTENANCE_MNEUMONIC",
            this /* parent */);
        
        m_MenuItemExportVolumeGroup = addSubMenuItem(
            m_MenuMaintenance,
            "MENU_ITEM_EXPORT_VOLUME_GROUP", 
            "MENU_ITEM_EXPORT_VOLUME_GROUP_MNEMONIC",
            "exportVolumeGroup",
            m_AdvancedMenuHandler);
            
        m_MenuItemImportVolumeGroup = addSubMenuItem(
            m_MenuMaintenance,
            "MENU_ITEM_IMPORT_VOLUME_GROUP", 
            "MENU_ITEM_IMPORT_VOLUME_GROUP_MNEMONIC",
            "importVolumeGroup",
            m_AdvancedMenuHandler);
            
        // Nesting comes from calling addBaseSubMenu on Maintenance. The last argument is still
        // this, as for every submenu here.
        m_MenuDownload = m_MenuMaintenance.addBaseSubMenu(
            "MENU_DOWNLOAD",
            "MENU_DOWNLOAD_MNEMONIC",
            this /* parent */);
            
        m_MenuItemDownloadContFirmware = addSubMenuItem(
            m_MenuDownload,
            "MENU_ITEM_DOWNLOAD_CONTROLLER", 
            "MENU_ITEM_DOWNLOAD_CONTROLLER_MNEMONIC",
            "downloadFirmware",
            m_ControllerMenuHandler);
            
        m_MenuItemDownloadNVSRAM = addSubMenuItem(
            m_MenuDownload,
            "MENU_ITEM_DOWNLOAD_NVSRAM", 
            "MENU_ITEM_DOWNLOAD_NVSRAM_MNEMONIC",
            "downloadNVSRAM",
            m_ControllerMenuHandler);
        // Separators on both sides set the drive firmware item apart from the controller and ESM
        // items.
        m_MenuDownload.addSeparator();
        // Arrays with a Wembley tray get a differently labelled drive firmware download item.
        if (ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade)) {
            // Both branches share the mnemonic key, the action name and the handler, so only the
            // label differs. The choice is made once at build time and is not revisited.
            m_MenuItemDownloadDrive = addSubMenuItem(
               m_MenuDownload,
               "MENU_ITEM_DOWNLOAD_DRIVE_ATA_TRANSLATOR",
               "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MNEUMONIC",
               "downloadDriveFirmware",
               m_DriveMenuHandler);
        }
        else {
            m_MenuItemDownloadDrive = addSubMenuItem(
               m_MenuDownload,
               "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_NON_WEMBLEY", 
               "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MNEUMONIC",
               "downloadDriveFirmware",
               m_DriveMenuHandler);
        }
        m_MenuDownload.addSeparator();
        m_MenuItemDownloadESMFirmware = addSubMenuItem(
            m_MenuDownload,
            "MENU_ITEM_DOWNLOAD_ESMS", 
            "MENU_ITEM_DOWNLOAD_ESMS_MNEMONIC",
            "downloadESMFirmware",
            m_AdvancedMenuHandler);
            
        m_MenuItemDownloadESMConfiguration = addSubMenuItem(
            m_MenuDownload,
            "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION", 
            "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION_MNEMONIC",
            "downloadESMConfiguration",
            m_AdvancedMenuHandler);            
        
        // Splits the Download submenu from the firmware activate and clear items.
        m_MenuMaintenance.addSeparator();
        
        m_MenuItemActivateContFirmware = addSubMenuItem(
            m_MenuMaintenance,
            "MENU_ITEM_ACTIVATE_FIRMWARE", 
            "MENU_ITEM_ACTIVATE_FIRMWARE_MNEMONIC",
            "activateFirmware",
            m_ControllerMenuHandler);
        m_MenuItemClearContFirmware = addSubMenuItem(
            m_MenuMaintenance,
            "MENU_ITEM_CLEAR_FIRMWARE", 
            "MENU_ITEM_CLEAR_FIRMWARE_MNEMONIC",
            "clearFirmware",
            m_ControllerMenuHandler);
            
        m_MenuMaintenance.addSeparator();
        
        m_MenuItemPersistentReservations = addSubMenuItem(
            m_MenuMaintenance,
            "MENU_ITEM_PERSISTENT_RESERVATIONS", 
            "MENU_ITEM_PERSISTENT_RESERVATIONS_MNEMONIC",
            "getPersistentReservations",
            m_AdvancedMenuHandler);

        // Top-level Troubleshooting submenu, added after Maintenance.
        m_MenuTroubleshooting = addBaseSubMenu(
            "MENU_TROUBLESHOOTING",
            "MENU_TROUBLESHOOTING_MNEMONIC",
            this /* parent */);
            
            
        // Nested support data submenu holding the gather and auto-collect items.
        m_MenuSupportData = m_MenuTroubleshooting.addBaseSubMenu(
            "MENU_ITEM_SUPPORT_DATA",
            "MENU_ITEM_SUPPORT_DATA_MNEMONIC",
            this /* parent */);

        m_MenuItemGatherSupportData = addSubMenuItem(
            m_MenuSupportData,
            "MENU_ITEM_GATHER_SUPPORT_DATA", 
            "MENU_ITEM_GATHER_SUPPORT_DATA_MNEMONIC",
            "gatherSupportData",
            m_AdvancedMenuHandler);
            
        m_MenuItemAutoCollectSupportData = addSubMenuItem(
            m_MenuSupportData,
            "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA", 
            "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA_MNEMONIC",
            "autoCollectSupportData",
            m_AdvancedMenuHandler);
            
        // Placed in Troubleshooting itself, just below the support data submenu.
        m_MenuItemDiagnosticsDrive = addSubMenuItem(
            m_MenuTroubleshooting,
            "MENU_ITEM_COLLECT_DRIVE_DATA", 
            "MENU_ITEM_COLLECT_DRIVE_DATA_MNEMONIC",
            "runDriveDiagnostics",
            m_DriveMenuHandler);
       
        m_MenuTroubleshooting.addSeparator();
        
        m_MenuItemViewEventLog = addSubMenuItem(
            m_MenuTroubleshooting,
            "MENU_ITEM_VIEW_LOG", 
            "MENU_ITEM_VIEW_LOG_MNEMONIC",
            "startEventViewer",
            m_ViewMenuHandler);           
                
        m_MenuTroubleshooting.addSeparator();
        
        m_MenuItemDriveChannels = addSubMenuItem(
            m_MenuTroubleshooting,
            "MENU_DRIVE_CHANNELS", 
            "MENU_DRIVE_CHANNELS_MNEMONIC",
            "showDriveChannelsDialog",
            m_DriveMenuHandler);
        
        m_MenuTroubleshooting.addSeparator();
        
        m_MenuItemCaptureStateInformation = addSubMenuItem(
            m_MenuTroubleshooting,
            "MENU_ITEM_STATE_CAPTURE", 
            "MENU_ITEM_STATE_CAPTURE_MNEMONIC",
            "stateCapture",
            m_AdvancedMenuHandler);
        
        m_MenuTroubleshooting.addSeparator();
        
        // Run Diagnostics has three items that are always built and two that depend on feature
        // flags.
        m_MenuRunDiagnostics = m_MenuTroubleshooting.addBaseSubMenu(
            "MENU_RUN_DIAGNOSTICS",
            "MENU_RUN_DIAGNOSTICS_MNEMONIC",
            this /* parent */);
        
        m_MenuItemDiagnosticsCont = addSubMenuItem(
            m_MenuRunDiagnostics,
            "MENU_ITEM_CONTROLLER_DIAG", 
            "MENU_ITEM_CONTROLLER_DIAG_MNEMONIC",
            "controllerDiagnostics",
            m_ControllerMenuHandler);
            
        m_MenuItemDiagnosticsReadLinkStatus = addSubMenuItem(
            m_MenuRunDiagnostics,
            "MENU_ITEM_RUN_READ_LINK_STATUS", 
            "MENU_ITEM_RUN_READ_LINK_STATUS_MNEMONIC",
            "readLinkStatusDiagnostics",
            m_AdvancedMenuHandler);
        
        m_MenuItemDiagnosticsDiscreteLines = addSubMenuItem(
            m_MenuRunDiagnostics,
            "MENU_ITEM_DISCRETE_LINES", 
            "MENU_ITEM_DISCRETE_LINES_MNEMONIC",
            "runDiscreteLinesTest",
            m_ControllerMenuHandler);
            
        // The flag is read only here. When it is off, the field stays null, and
        // enableDisableMenuItems skips it.
        if ( GlobalFeatureState.getFeatureStateBool ( GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS  ) )
        {
            m_MenuItemDiagnosticsCacheMemory = addSubMenuItem(
                m_MenuRunDiagnostics,
                "MENU_ITEM_CACHE_MEMORY", 
                "MENU_ITEM_CACHE_MEMORY_MNEMONIC",
                "cacheMemoryDiagnostic",
                m_ControllerMenuHandler);
        }
            
        // Same pattern as above for the cache backup device item.
        if ( GlobalFeatureState.getFeatureStateBool ( GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS  ) )
        {
            m_MenuItemDiagnosticsCacheBackUpDevice = addSubMenuItem(
                m_MenuRunDiagnostics,
                "MENU_ITEM_CACHE_BACKUP_DEVICE", 
                "MENU_ITEM_CACHE_BACKUP_DEVICE_MNEMONIC",
                "cacheBackupDeviceDiagnostic",
                m_ControllerMenuHandler);
        }
        
        m_MenuTroubleshooting.addSeparator();
        
        // This item is built here, but enableDisableMenuItems does not set its enabled state.
        m_MenuItemPrepareForRemoval = addSubMenuItem(
            m_MenuTroubleshooting,
            "MENU_ITEM_PREPARE_REMOVAL",
            "MENU_ITEM_PREPARE_REMOVAL_MNEMONIC",
            "prepareRemove",
            m_AdvancedMenuHandler);        
    
        // Top-level Recovery submenu; its first entry is the Initialize submenu.
        m_MenuRecovery = addBaseSubMenu(
            "MENU_RECOVERY",
            "MENU_RECOVERY_MNEMONIC",
            this /* parent */);
            
        m_MenuInitialize = m_MenuRecovery.addBaseSubMenu(
            "MENU_INITIALIZE",
            "MENU_INITIALIZE_MNEMONIC",
            this);
        
        // The separator goes in right after the Initialize submenu, so it ends up between
        // Initialize and whatever follows, while the initialize items go into the nested menu.
        m_MenuRecovery.add(sepInitRecovery);
        
        m_MenuItemInitializeDrive = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_DRIVE",
            "MENU_ITEM_INIT_DRIVE_MNEMONIC",
            "startInitializeDrive",
            m_DriveMenuHandler);
            
        m_MenuItemInitializeVolume = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_VOLUME",
            "MENU_ITEM_INIT_VOLUME_MNEMONIC",
            "startFormatVolume",
            m_VolumeMenuHandler);
            
        m_MenuItemInitializeVolumeGroup = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_VG",
            "MENU_ITEM_INIT_VG_MNEMONIC",
            "startInitVolumeGroup",
            m_VolumeGroupMenuHandler);
        
        // If the HIDE_REVIVE_DRIVE_MENU_ITEM resource reads true, neither the revive submenu nor
        // its trailing separator is added.
        if (!isReviveDriveFeatureEnabled()){
            m_MenuRevive = m_MenuRecovery.addBaseSubMenu(
            "MENU_REVIVE_DRIVE",
            "MENU_REVIVE_DRIVE_MNEMONIC",
            this);        
            m_MenuItemReviveDrive = addSubMenuItem(
                m_MenuRevive,
                "MENU_ITEM_REVIVE_DRIVE",
                "MENU_ITEM_REVIVE_DRIVE_MNEMONIC",
                "startReviveDrive",
                m_DriveMenuHandler);
                // This separator belongs to the revive block, so it is absent whenever the revive
                // submenu is absent.
                m_MenuRecovery.addSeparator();
        }
            
        // Clear-configuration submenu holding the storage array and volume reset items. It is
        // removed along with Initialize under data retention.
        m_MenuReset = m_MenuRecovery.addBaseSubMenu(
            "MENU_CLEAR_CONFIGURATION",
            "MENU_CLEAR_CONFIGURATION_MNEMONIC",
            this);

        m_MenuItemResetSaConfiguration = addSubMenuItem(
            m_MenuReset,
            "MENU_ITEM_RESET_SA_CONFIGURATION",
            "MENU_ITEM_RESET_SA_CONFIGURATION_MNEMONIC",
            "resetSAConfig",
            m_AdvancedMenuHandler);
        
        m_MenuItemResetVolumesConfiguration = addSubMenuItem(
            m_MenuReset,
            "MENU_ITEM_RESET_VOLUMES_CONFIGURATION",
            "MENU_ITEM_RESET_VOLUMES_CONFIGURATION_MNEMONIC",
            "resetVolumesConfig",
            m_AdvancedMenuHandler);
            
        // Follows the clear-configuration submenu, so it can be removed together with that
        // submenu.
        m_MenuRecovery.add(sepRecovery);
        
        m_MenuPlaceController = m_MenuRecovery.addBaseSubMenu(
            "MENU_CONTROLLER_PLACE",
            "MENU_CONTROLLER_PLACE_MNEMONIC",
            this);
            
        // The placement options are radio items rather than plain items, so their selected state
        // can show the controller's current mode.
        m_MenuItemPlaceContOnline = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_ONLINE_CTRL",
            "MENU_ITEM_ONLINE_CTRL_MNEMONIC",
            "setControllerOnline",
            m_ControllerMenuHandler);
        
        m_MenuItemPlaceContOffline = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_OFFLINE_CTRL",
            "MENU_ITEM_OFFLINE_CTRL_MNEMONIC",
            "setControllerOffline",
            m_ControllerMenuHandler);
            
        m_MenuItemPlaceContInServiceMode = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_CONTROLLER_SERVICE_MODE",
            "MENU_ITEM_CONTROLLER_SERVICE_MODE_MNEMONIC",
            "setControllerServiceMode",
            m_ControllerMenuHandler);
            
        // Adding all three to one group makes selecting one clear the others.
        menuItemControllerStateGroup.add(m_MenuItemPlaceContOnline);
        menuItemControllerStateGroup.add(m_MenuItemPlaceContOffline);
        menuItemControllerStateGroup.add(m_MenuItemPlaceContInServiceMode);
        
        // The remaining Recovery items go directly into Recovery, after the placement submenu.
        m_MenuItemResetController = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_RESET_CONTROLLER",
            "MENU_ITEM_RESET_CONTROLLER_MNEMONIC",
            "resetController",
            m_ControllerMenuHandler);
                
        m_MenuItemEnableContDataTransfer = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_CONTROLLER_DATA_XFER",
            "MENU_ITEM_CONTROLLER_DATA_XFER_MNEMONIC",
            "unQuiesceController",
            m_ControllerMenuHandler);
        
        m_MenuItemRedistributeVolumes = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_REDIST_VOLUMES",
            "MENU_ITEM_REDIST_VOLUMES_MNEMONIC",
            "startRedistributeVolumes",
            m_VolumeMenuHandler);
            
        // Separators group the volume, drive and volume group actions in Recovery.
        m_MenuRecovery.addSeparator();
        
        m_MenuItemFailDrive = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_FAIL_DRIVE",
            "MENU_ITEM_FAIL_DRIVE_MNEMONIC",
            "startFailDrive",
            m_DriveMenuHandler);
        
        m_MenuItemReconstructDrive = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_RECONSTRUCT_DRIVE",
            "MENU_ITEM_RECONSTRUCT_DRIVE_MNEMONIC",
            "startReconstructDrive",
            m_DriveMenuHandler);
        
        m_MenuRecovery.addSeparator();
        
        m_MenuItemDefragVolumeGroup = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_DEFRAGMENT",
            "MENU_ITEM_DEFRAGMENT_MNEMONIC",
            "startDefragment",
            m_VolumeGroupMenuHandler);
        
        m_MenuItemCheckVGRedundancy = addSubMenuItem(
            m_MenuRecovery, 
            "MENU_ITEM_REDUNDANCY_VG",
            "MENU_ITEM_REDUNDANCY_VG_MNEMONIC",
            "redundancyCheck",
            m_VolumeGroupMenuHandler);
        
        m_MenuRecovery.addSeparator();
        
        m_MenuItemUnreadableSectors = addSubMenuItem(
            m_MenuRecovery, 
            "MENU_ITEM_UNREADABLE_SECTOR",
            "MENU_ITEM_UNREADABLE_SECTOR_MNEMONIC",
            "showUnreadableSectors",
            m_DriveMenuHandler);
            
        // With data retention on, remove the initialize and clear configuration menus.
        if ( GlobalFeatureState.getFeatureStateBool (  GlobalFeatureState.DATA_RETENTION  )) {
            // Removal happens after every item is created, so the Initialize and
            // clear-configuration item fields are still set, and enableDisableMenuItems keeps
            // updating them while they are not shown.
            m_MenuRecovery.remove(m_MenuInitialize);
            m_MenuRecovery.remove(sepInitRecovery);
            // Each submenu is removed together with the separator that was added right after it.
            m_MenuRecovery.remove(m_MenuReset);
            m_MenuRecovery.remove(sepRecovery);
        }
    } // end createMenuItems()
    
    /**
    This method must be overridden to return the appropriate menu 
    that spawned the popup.
    
    @return a reference to the popup menu.
    */
    protected BaseMenu initializePopupMenu()
    {
        // The menu itself serves as the popup menu.
        return this;
    }
    
    /**
    This method returns a string resource.
    @param argString this argument is the resouce identifier.
    @return the resource string.
    */
    protected String getString(String argString)
    {
        // Resolves the key through this package's Resource class.
        return Resource.getString(argString);
    }
    
    /** 
    Returns a char resource
    @param argString this argument is the resource identifier.
    @return the resource char.
    */
    protected char getChar(String argString)
    {
        // Same as getString, but returns a single character, such as a mnemonic.
        return Resource.getChar(argString);
    }

    /**
    Enables/disables menu items based the user selections that have been made.
    */ 
    protected void enableDisableMenuItems()
    {
        // Only the advanced handler's current selection is consulted, and it drives every logic
        // object below.
        SelectionEvent incoming = (SelectionEvent)
        m_AdvancedMenuHandler.getCurrentSelectionEvent();
        
        // These defaults stand when there is no selection. For example, a null event leaves type
        // 0, so every logic object gets null.
        DriveInfo driveInfoObjs[] = null;
        
        int selectedObjType = 0;
        
        Object selectedObj = null;
        
        if ( incoming != null )
        {
            // Only one of selectedObj or driveInfoObjs is filled. For type 3, driveInfoObjs gets
            // the drives and selectedObj stays null, so the advanced, controller and volume group
            // logic all receive null.
            selectedObjType = incoming.getSelectionType();
            
            // 1 = volume, 2 = volume group, 3 = drives, 4 = controller
            switch(selectedObjType)
            {
                case 1:
                    selectedObj = incoming.getVolume();
                    break;
                
                case 2:
                    selectedObj = incoming.getVolumeGroup();
                    break;
                
                case 3:
                    driveInfoObjs = incoming.getDrives();
                    break;
                    
                case 4:
                    selectedObj = incoming.getController();
                    break;
                
                // Any type outside 1 to 4 leaves both the object and the drive array null.
                default:
                    selectedObj = null;
                    break;
            }
        }
        
        // Each logic object gets the selection in the form it accepts: the volume and view logic
        // take the whole event, the drive logic takes the drive array, and the others take the
        // single selected object. These calls run before the getBit reads below, so the bits are
        // read after each logic object has seen the current selection.
        m_AdvancedLogic.getBitSet(selectedObj);
        m_VolumeLogic.getBitSet(incoming);
        m_DriveLogic.getBitSet(driveInfoObjs);
        m_ControllerLogic.getBitSet(selectedObj);
        m_VolumeGroupLogic.getBitSet(selectedObj);
        m_ViewLogic.getBitSet(incoming);

        // Advanced Menu Items
        m_MenuItemExportVolumeGroup.setEnabled(m_AdvancedLogic.getBit(8));        
        // Each item reads a fixed bit index from the logic object paired with the handler that
        // owns its action. When adding an item, the bit and the logic object must both be chosen
        // to match.
        m_MenuItemImportVolumeGroup.setEnabled(m_AdvancedLogic.getBit(9));
        m_MenuItemDownloadContFirmware.setEnabled(m_ControllerLogic.getBit(12));
        m_MenuItemDownloadNVSRAM.setEnabled(m_ControllerLogic.getBit(13));
        // Reads the drive logic no matter which label the Wembley check chose at build time.
        m_MenuItemDownloadDrive.setEnabled(m_DriveLogic.getBit(9));
        m_MenuItemDownloadESMFirmware.setEnabled(m_AdvancedLogic.getBit(0));
        m_MenuItemDownloadESMConfiguration.setEnabled(m_AdvancedLogic.getBit(10));
        
        m_MenuItemActivateContFirmware.setEnabled(m_ControllerLogic.getBit(14));
        m_MenuItemClearContFirmware.setEnabled(m_ControllerLogic.getBit(15));
        m_MenuItemPersistentReservations.setEnabled(m_AdvancedLogic.getBit(1));
        m_MenuItemAutoCollectSupportData.setEnabled(m_AdvancedLogic.getBit(11));
        m_MenuItemGatherSupportData.setEnabled(m_AdvancedLogic.getBit(2));
        m_MenuItemViewEventLog.setEnabled(m_ViewLogic.getBit(3));
        m_MenuItemDriveChannels.setEnabled(m_DriveLogic.getBit(10));
        m_MenuItemCaptureStateInformation.setEnabled(m_AdvancedLogic.getBit(3));
        m_MenuItemDiagnosticsCont.setEnabled(m_ControllerLogic.getBit(9));
        m_MenuItemDiagnosticsDrive.setEnabled(m_DriveLogic.getBit(11));
        m_MenuItemDiagnosticsReadLinkStatus.setEnabled(m_AdvancedLogic.getBit(4));
        m_MenuItemDiagnosticsDiscreteLines.setEnabled(m_ControllerLogic.getBit(21));
        // These two items only exist when their diagnostics feature is on.
        if (m_MenuItemDiagnosticsCacheMemory != null) {
            m_MenuItemDiagnosticsCacheMemory.setEnabled(m_ControllerLogic.getBit(24));
        }
        if (m_MenuItemDiagnosticsCacheBackUpDevice != null) {
            m_MenuItemDiagnosticsCacheBackUpDevice.setEnabled(m_ControllerLogic.getBit(25));
        }
        // These initialize items are updated even when data retention has removed their submenu
        // from view.
        m_MenuItemInitializeDrive.setEnabled(m_DriveLogic.getBit(8));
        m_MenuItemInitializeVolume.setEnabled(m_VolumeLogic.getBit(40));
        m_MenuItemInitializeVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(14));
        // Repeats the build-time resource check, so the enable call is skipped exactly when the
        // revive item was never created and its field is null.
        if (!isReviveDriveFeatureEnabled()){
            m_MenuItemReviveDrive.setEnabled(m_DriveLogic.getBit(6));
        }
        m_MenuItemResetSaConfiguration.setEnabled(m_AdvancedLogic.getBit(5));
        m_MenuItemResetVolumesConfiguration.setEnabled(m_AdvancedLogic.getBit(6));
        
        m_MenuItemResetController.setEnabled(m_ControllerLogic.getBit(16));
        // Enabling or disabling the placement submenu itself governs access to all three radio
        // items inside it.
        m_MenuPlaceController.setEnabled(m_ControllerLogic.getBit(0));
        // Enabled state comes from controller bits 1, 2 and 4, while the selected state set at the
        // end uses the separate bits 17, 18 and 19.
        m_MenuItemPlaceContOnline.setEnabled(m_ControllerLogic.getBit(1));
        m_MenuItemPlaceContOffline.setEnabled(m_ControllerLogic.getBit(2));
        m_MenuItemPlaceContInServiceMode.setEnabled(m_ControllerLogic.getBit(4));
        m_MenuItemEnableContDataTransfer.setEnabled(m_ControllerLogic.getBit(5));
        m_MenuItemRedistributeVolumes.setEnabled(m_VolumeLogic.getBit(39));
        
        // The fail and reconstruct items both follow the drive logic, with different bits.
        m_MenuItemFailDrive.setEnabled(m_DriveLogic.getBit(5));
        m_MenuItemReconstructDrive.setEnabled(m_DriveLogic.getBit(7));
        m_MenuItemDefragVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(11));
        m_MenuItemCheckVGRedundancy.setEnabled(m_VolumeGroupLogic.getBit(16));
        m_MenuItemUnreadableSectors.setEnabled(m_DriveLogic.getBit(12));

        // Selection state of the controller placement options
        m_MenuItemPlaceContOnline.setSelected(m_ControllerLogic.getBit(17));
        // The selected state is written after the enabled state, and the group allows only one
        // selected item at a time.
        m_MenuItemPlaceContOffline.setSelected(m_ControllerLogic.getBit(18));
        m_MenuItemPlaceContInServiceMode.setSelected(m_ControllerLogic.getBit(19));
        
    }
    /**
     * Returns true only when the HIDE_REVIVE_DRIVE_MENU_ITEM resource equals "true" in any letter
     * case. In that case, createMenuItems builds no revive submenu, and enableDisableMenuItems
     * skips the revive item.
     */
    boolean isReviveDriveFeatureEnabled(){
        String str = Resource.getString("HIDE_REVIVE_DRIVE_MENU_ITEM");
        // The compare ignores case, so "TRUE" or "True" also return true. Any other text returns
        // false and leaves the revive submenu in place.
        if (str.equalsIgnoreCase("true"))
        {
            return true;
        }
        return false;
    }
}
