/*
 * Builds a diagnostics menu of nested submenus and keeps each entry's enabled state in step with
 * the current selection. Six menu handlers and six enable/disable logic objects are created
 * together over one shared facade, parent frame and help broker. The handlers are wired to menu
 * items when the menus are built. On each refresh, the selection event held by the advanced
 * handler is split into a single element or a drive array. That result is fed to the logic
 * objects, and each item's enabled flag comes from one bit of one logic object. Handlers and logic
 * objects must exist before items are built or refreshed, since the item-building code reads the
 * handler fields and the refresh code reads the logic fields.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1030api12.sam.configuration.AdvancedMenuHandler;
import zaltevo.v1030api12.sam.configuration.DriveMenuHandler;
import zaltevo.v1030api12.sam.jal.DataRetentionFeature;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Builds the diagnostics menu with its maintenance, troubleshooting and
 * recovery submenus, and enables/disables its items for the current selection.
 */
public class AdvancedMenu extends BaseMenu
{
    // Menu handlers/delegates that respond to user selection actions
    protected AdvancedMenuHandler m_AdvancedMenuHandler;
    protected VolumeMenuHandler m_VolumeMenuHandler;
    protected DriveMenuHandler m_DriveMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    protected VolumeGroupMenuHandler m_VolumeGroupMenuHandler;
    /**
     * The view handler is also passed to the view enable/disable logic, so it is the one handler
     * the logic side depends on.
     */
    protected ViewMenuHandler m_ViewMenuHandler;

    // Maintain logic for enabling/disabling menu items
    protected AdvancedEnableDisableLogic m_AdvancedLogic;
    protected VolumeEnableDisableLogic m_VolumeLogic;
    protected DriveEnableDisableLogic m_DriveLogic;
    protected ControllerEnableDisableLogic m_ControllerLogic;
    protected VolumeGroupEnableDisableLogic m_VolumeGroupLogic;
    protected ViewEnableDisableLogic m_ViewLogic;

    // Strong reference to the StorageArrayFacade object
    protected StorageArrayFacade m_Facade;

    // Strong reference to the HelpBroker object
    protected HelpBroker m_HelpBroker;

    // Parent frame passed to the menu handlers
    protected MainFrame m_Parent;

    public AdvancedMenu(ActionHandlerRedirector ahr,
                        MainFrame parentFrame,
                        StorageArrayFacade facade,
                        HelpBroker helpBroker)
    {
        // The menu's own label and mnemonic come from the same Resource lookup that getString and
        // getChar wrap below.
        super(ahr, Resource.getString("MENU_DIAGNOSTICS"), Resource.getChar("MENU_DIAGNOSTICS_MNEUMONIC"));
        m_Facade = facade;
        m_Parent = parentFrame;
        m_HelpBroker = helpBroker;
        // The facade, parent and help broker are assigned first so that any handler or logic
        // object created from here on receives non-null collaborators rather than unset fields.
        initMenus();
    }

    /**
     * Initializes the menu handlers/delegates
     */
    protected void initializeMenuHandlers()
    {
        // Instantiate the menu handlers
        m_AdvancedMenuHandler = new AdvancedMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        // Only the volume handler receives the action redirector; the other five are built from
        // parent, facade and help broker alone.
        m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker,
            getActionHandlerRedirector());
        m_DriveMenuHandler = new DriveMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade,
            m_HelpBroker);
        m_ViewMenuHandler = new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);

        // Register the menu handlers/delegates
        addMenuHandler(m_AdvancedMenuHandler);
        addMenuHandler(m_VolumeMenuHandler);
        addMenuHandler(m_DriveMenuHandler);
        addMenuHandler(m_ControllerMenuHandler);
        addMenuHandler(m_VolumeGroupMenuHandler);
        addMenuHandler(m_ViewMenuHandler);

        // Instantiate the EnableDisable logic handlers
        m_AdvancedLogic = new AdvancedEnableDisableLogic(m_Facade);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
        m_DriveLogic = new DriveEnableDisableLogic(m_Facade);
        m_ControllerLogic = new ControllerEnableDisableLogic(m_Facade);
        m_VolumeGroupLogic = new VolumeGroupEnableDisableLogic(m_Facade);
        // Must come after m_ViewMenuHandler is assigned above, since that handler is passed in
        // here; reordering would hand it null.
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, m_ViewMenuHandler, m_Parent);
    }

    /**
     * These items are filled only by createMenuItems and read by enableDisableMenuItems, so a
     * refresh before the menus are built would dereference null fields.
     */
    BaseMenu        m_MenuMaintenance;
    JMenuItem       m_MenuItemExportVolumeGroup;
    JMenuItem       m_MenuItemImportVolumeGroup;
    BaseMenu        m_MenuDownload;
    JMenuItem       m_MenuItemDownloadContFirmware;
    JMenuItem       m_MenuItemDownloadNVSRAM;
    JMenuItem       m_MenuItemDownloadDrive;
    JMenuItem       m_MenuItemDownloadESMFirmware;
    JMenuItem       m_MenuItemDownloadESMConfiguration;
    JMenuItem       m_MenuItemActivateContFirmware;
    JMenuItem       m_MenuItemClearContFirmware;
    JMenuItem       m_MenuItemPersistentReservations;
    BaseMenu        m_MenuTroubleshooting;
    BaseMenu        m_MenuSupportData;
    JMenuItem       m_MenuItemAutoCollectSupportData;
    JMenuItem       m_MenuItemGatherSupportData;
    JMenuItem       m_MenuItemViewEventLog;
    JMenuItem       m_MenuItemDriveChannels;
    JMenuItem       m_MenuItemCaptureStateInformation;
    JMenuItem       m_MenuItemPrepareForRemoval;
    BaseMenu        m_MenuRunDiagnostics;
    JMenuItem       m_MenuItemDiagnosticsCont;
    JMenuItem       m_MenuItemDiagnosticsDrive;
    JMenuItem       m_MenuItemDiagnosticsReadLinkStatus;
    JMenuItem       m_MenuItemDiagnosticsDriveChannelsFault;
    JMenuItem       m_MenuItemDiagnosticsDiscreteLines;
    BaseMenu        m_MenuRecovery;
    BaseMenu        m_MenuInitialize;
    JMenuItem       m_MenuItemInitializeDrive;
    JMenuItem       m_MenuItemInitializeVolume;
    JMenuItem       m_MenuItemInitializeVolumeGroup;
    BaseMenu        m_MenuRevive;
    JMenuItem       m_MenuItemReviveDrive;
    BaseMenu        m_MenuReset;
    JMenuItem       m_MenuItemResetSaConfiguration;
    JMenuItem       m_MenuItemResetVolumesConfiguration;
    JMenuItem       m_MenuItemResetController;
    BaseMenu        m_MenuPlaceController;
    JMenuItem       m_MenuItemPlaceContOnline;
    JMenuItem       m_MenuItemPlaceContOffline;
    JMenuItem       m_MenuItemPlaceContInServiceMode;
    JMenuItem       m_MenuItemEnableContDataTransfer;
    JMenuItem       m_MenuItemRedistributeVolumes;
    JMenuItem       m_MenuItemFailDrive;
    JMenuItem       m_MenuItemReconstructDrive;
    JMenuItem       m_MenuItemDefragVolumeGroup;
    JMenuItem       m_MenuItemCheckVGRedundancy;
    JMenuItem       m_MenuItemUnreadableSectors;

    /**
     * Initializes the menu items
     */
    protected void createMenuItems()
    {
        ButtonGroup     m_ButtonGroupConfiguration = new ButtonGroup();
        ButtonGroup     m_ButtonGroupControllerPlacement = new ButtonGroup();
        // These two separators are kept as named objects, unlike those from addSeparator, so the
        // data-retention branch at the end can remove them by reference.
        JSeparator      m_SeparatorMaintenance = new JSeparator();
        JSeparator      m_SeparatorReset = new JSeparator();

        // Calling addBaseSubMenu on this creates a top-level submenu, while calling it on a
        // submenu (as for download below) nests one level deeper; each item is then attached to
        // its parent and paired with an action string and the handler that owns that action.
        m_MenuMaintenance = addBaseSubMenu("MENU_MAINTENANCE", "MENU_MAINTENANCE_MNEUMONIC", this);
        m_MenuItemExportVolumeGroup = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_EXPORT_VOLUME_GROUP", "MENU_ITEM_EXPORT_VOLUME_GROUP_MNEMONIC", "exportVolumeGroup", m_AdvancedMenuHandler);
        m_MenuItemImportVolumeGroup = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_IMPORT_VOLUME_GROUP", "MENU_ITEM_IMPORT_VOLUME_GROUP_MNEMONIC", "importVolumeGroup", m_AdvancedMenuHandler);
        m_MenuDownload = m_MenuMaintenance.addBaseSubMenu("MENU_DOWNLOAD", "MENU_DOWNLOAD_MNEMONIC", this);
        m_MenuItemDownloadContFirmware = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_CONTROLLER", "MENU_ITEM_DOWNLOAD_CONTROLLER_MNEMONIC", "downloadFirmware", m_ControllerMenuHandler);
        m_MenuItemDownloadNVSRAM = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_NVSRAM", "MENU_ITEM_DOWNLOAD_NVSRAM_MNEMONIC", "downloadNVSRAM", m_ControllerMenuHandler);
        m_MenuDownload.addSeparator();
        m_MenuItemDownloadDrive = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES", "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES_MNEUMONIC", "downloadDriveFirmware", m_DriveMenuHandler);
        m_MenuDownload.addSeparator();
        m_MenuItemDownloadESMFirmware = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_ESMS", "MENU_ITEM_DOWNLOAD_ESMS_MNEMONIC", "downloadESMFirmware", m_AdvancedMenuHandler);
        m_MenuItemDownloadESMConfiguration = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION", "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION_MNEMONIC", "downloadESMConfiguration", m_AdvancedMenuHandler);
        m_MenuMaintenance.addSeparator();
        m_MenuItemActivateContFirmware = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_ACTIVATE_FIRMWARE", "MENU_ITEM_ACTIVATE_FIRMWARE_MNEMONIC", "activateFirmware", m_ControllerMenuHandler);
        m_MenuItemClearContFirmware = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_CLEAR_FIRMWARE", "MENU_ITEM_CLEAR_FIRMWARE_MNEMONIC", "clearFirmware", m_ControllerMenuHandler);
        m_MenuMaintenance.addSeparator();
        m_MenuItemPersistentReservations = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_PERSISTENT_RESERVATIONS", "MENU_ITEM_PERSISTENT_RESERVATIONS_MNEMONIC", "getPersistentReservations", m_AdvancedMenuHandler);
        m_MenuTroubleshooting = addBaseSubMenu("MENU_TROUBLESHOOTING", "MENU_TROUBLESHOOTING_MNEMONIC", this);
        // Support data is a submenu inside troubleshooting, so its two items sit two levels below
        // the diagnostics menu.
        m_MenuSupportData = m_MenuTroubleshooting.addBaseSubMenu("MENU_ITEM_SUPPORT_DATA", "MENU_ITEM_SUPPORT_DATA_MNEMONIC", this);
        m_MenuItemGatherSupportData = addSubMenuItem(m_MenuSupportData, "MENU_ITEM_GATHER_SUPPORT_DATA", "MENU_ITEM_GATHER_SUPPORT_DATA_MNEMONIC", "gatherSupportData", m_AdvancedMenuHandler);
        m_MenuItemAutoCollectSupportData = addSubMenuItem(m_MenuSupportData, "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA", "MENU_ITEM_AUTO_COLLECT_SUPPORT_DATA_MNEMONIC", "autoCollectSupportData", m_AdvancedMenuHandler);
        // Drive data collection is placed directly under troubleshooting, not under the
        // run-diagnostics submenu, even though it is stored in a diagnostics-named field.
        m_MenuItemDiagnosticsDrive = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_COLLECT_DRIVE_DATA", "MENU_ITEM_COLLECT_DRIVE_DATA_MNEMONIC", "runDriveDiagnostics", m_DriveMenuHandler);
        m_MenuTroubleshooting.addSeparator();
        m_MenuItemViewEventLog = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_VIEW_LOG", "MENU_ITEM_VIEW_LOG_MNEMONIC", "startEventViewer", m_ViewMenuHandler);
        m_MenuTroubleshooting.addSeparator();
        m_MenuItemDriveChannels = addSubMenuItem(m_MenuTroubleshooting, "MENU_DRIVE_CHANNELS", "MENU_DRIVE_CHANNELS_MNEMONIC", "showDriveChannelsDialog", m_DriveMenuHandler);
        m_MenuTroubleshooting.addSeparator();
        m_MenuItemCaptureStateInformation = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_STATE_CAPTURE", "MENU_ITEM_STATE_CAPTURE_MNEMONIC", "stateCapture", m_AdvancedMenuHandler);
        m_MenuTroubleshooting.addSeparator();
        m_MenuRunDiagnostics = m_MenuTroubleshooting.addBaseSubMenu("MENU_RUN_DIAGNOSTICS", "MENU_RUN_DIAGNOSTICS_MNEMONIC", this);
        m_MenuItemDiagnosticsCont = addSubMenuItem(m_MenuRunDiagnostics, "MENU_ITEM_CONTROLLER_DIAG", "MENU_ITEM_CONTROLLER_DIAG_MNEMONIC", "controllerDiagnostics", m_ControllerMenuHandler);
        // Uses the same label key as the drive channels item at the top of troubleshooting, with
        // its own mnemonic key and the advanced handler instead of the drive handler, so two
        // entries may show the same text in different submenus.
        m_MenuItemDiagnosticsDriveChannelsFault = addSubMenuItem(m_MenuRunDiagnostics, "MENU_DRIVE_CHANNELS", "MENU_DRIVE_CHANNELS_FAULT_DIAGNOSTICS_MNEMONIC", "driveChannelFaultDiagnostics", m_AdvancedMenuHandler);
        m_MenuItemDiagnosticsReadLinkStatus = addSubMenuItem(m_MenuRunDiagnostics, "MENU_ITEM_RUN_READ_LINK_STATUS", "MENU_ITEM_RUN_READ_LINK_STATUS_MNEMONIC", "readLinkStatusDiagnostics", m_AdvancedMenuHandler);
        m_MenuItemDiagnosticsDiscreteLines = addSubMenuItem(m_MenuRunDiagnostics, "MENU_ITEM_DISCRETE_LINES", "MENU_ITEM_DISCRETE_LINES_MNEMONIC", "runDiscreteLinesTest", m_ControllerMenuHandler);
        m_MenuTroubleshooting.addSeparator();
        m_MenuItemPrepareForRemoval = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_PREPARE_REMOVAL", "MENU_ITEM_PREPARE_REMOVAL_MNEMONIC", "prepareRemove", m_AdvancedMenuHandler);
        m_MenuRecovery = addBaseSubMenu("MENU_RECOVERY", "MENU_RECOVERY_MNEMONIC", this);
        m_MenuInitialize = m_MenuRecovery.addBaseSubMenu("MENU_INITIALIZE", "MENU_INITIALIZE_MNEMONIC", this);
        // Added right after the initialize submenu so that it separates initialize from revive and
        // can be removed together with it.
        m_MenuRecovery.add(m_SeparatorMaintenance);
        m_MenuItemInitializeDrive = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_DRIVE", "MENU_ITEM_INIT_DRIVE_MNEMONIC", "startInitializeDrive", m_DriveMenuHandler);
        m_MenuItemInitializeVolume = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_VOLUME", "MENU_ITEM_INIT_VOLUME_MNEMONIC", "startFormatVolume", m_VolumeMenuHandler);
        m_MenuItemInitializeVolumeGroup = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_VG", "MENU_ITEM_INIT_VG_MNEMONIC", "startInitVolumeGroup", m_VolumeGroupMenuHandler);
        m_MenuRevive = m_MenuRecovery.addBaseSubMenu("MENU_REVIVE_DRIVE", "MENU_REVIVE_DRIVE_MNEMONIC", this);
        m_MenuItemReviveDrive = addSubMenuItem(m_MenuRevive, "MENU_ITEM_REVIVE_DRIVE", "MENU_ITEM_REVIVE_DRIVE_MNEMONIC", "startReviveDrive", m_DriveMenuHandler);
        m_MenuRecovery.addSeparator();
        m_MenuReset = m_MenuRecovery.addBaseSubMenu("MENU_CLEAR_CONFIGURATION", "MENU_CLEAR_CONFIGURATION_MNEMONIC", this);
        m_MenuItemResetSaConfiguration = addSubMenuItem(m_MenuReset, "MENU_ITEM_RESET_SA_CONFIGURATION", "MENU_ITEM_RESET_SA_CONFIGURATION_MNEMONIC", "resetSAConfig", m_AdvancedMenuHandler);
        m_MenuItemResetVolumesConfiguration = addSubMenuItem(m_MenuReset, "MENU_ITEM_RESET_VOLUMES_CONFIGURATION", "MENU_ITEM_RESET_VOLUMES_CONFIGURATION_MNEMONIC", "resetVolumesConfig", m_AdvancedMenuHandler);
        // Sits between the clear-configuration submenu and controller placement, again so it can
        // be removed along with that submenu.
        m_MenuRecovery.add(m_SeparatorReset);
        m_MenuPlaceController = m_MenuRecovery.addBaseSubMenu("MENU_CONTROLLER_PLACE", "MENU_CONTROLLER_PLACE_MNEMONIC", this);
        // The three placement entries are radio-style items stored as JMenuItem; they are grouped
        // below so that selecting one clears the others.
        m_MenuItemPlaceContOnline = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_ONLINE_CTRL", "MENU_ITEM_ONLINE_CTRL_MNEMONIC", "setControllerOnline", m_ControllerMenuHandler);
        m_MenuItemPlaceContOffline = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_OFFLINE_CTRL", "MENU_ITEM_OFFLINE_CTRL_MNEMONIC", "setControllerOffline", m_ControllerMenuHandler);
        m_MenuItemPlaceContInServiceMode = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_CONTROLLER_SERVICE_MODE", "MENU_ITEM_CONTROLLER_SERVICE_MODE_MNEMONIC", "setControllerServiceMode", m_ControllerMenuHandler);
        // Adding to the ButtonGroup links the items through their button models, so the group
        // keeps working after this local variable goes out of scope.
        m_ButtonGroupControllerPlacement.add(m_MenuItemPlaceContOnline);
        m_ButtonGroupControllerPlacement.add(m_MenuItemPlaceContOffline);
        m_ButtonGroupControllerPlacement.add(m_MenuItemPlaceContInServiceMode);
        m_MenuItemResetController = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_RESET_CONTROLLER", "MENU_ITEM_RESET_CONTROLLER_MNEMONIC", "resetController", m_ControllerMenuHandler);
        m_MenuItemEnableContDataTransfer = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_CONTROLLER_DATA_XFER", "MENU_ITEM_CONTROLLER_DATA_XFER_MNEMONIC", "unQuiesceController", m_ControllerMenuHandler);
        m_MenuItemRedistributeVolumes = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_REDIST_VOLUMES", "MENU_ITEM_REDIST_VOLUMES_MNEMONIC", "startRedistributeVolumes", m_VolumeMenuHandler);
        m_MenuRecovery.addSeparator();
        m_MenuItemFailDrive = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_FAIL_DRIVE", "MENU_ITEM_FAIL_DRIVE_MNEMONIC", "startFailDrive", m_DriveMenuHandler);
        m_MenuItemReconstructDrive = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_RECONSTRUCT_DRIVE", "MENU_ITEM_RECONSTRUCT_DRIVE_MNEMONIC", "startReconstructDrive", m_DriveMenuHandler);
        m_MenuRecovery.addSeparator();
        m_MenuItemDefragVolumeGroup = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_DEFRAGMENT", "MENU_ITEM_DEFRAGMENT_MNEMONIC", "startDefragment", m_VolumeGroupMenuHandler);
        m_MenuItemCheckVGRedundancy = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_REDUNDANCY_VG", "MENU_ITEM_REDUNDANCY_VG_MNEMONIC", "redundancyCheck", m_VolumeGroupMenuHandler);
        m_MenuRecovery.addSeparator();
        m_MenuItemUnreadableSectors = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_UNREADABLE_SECTOR", "MENU_ITEM_UNREADABLE_SECTOR_MNEMONIC", "showUnreadableSectors", m_DriveMenuHandler);
	
        // With data retention, the initialize and clear configuration submenus are not offered
        if (DataRetentionFeature.isEnabled ()) {
            	// The named separators are removed along with their submenus; otherwise recovery
            	// would start with a separator, and revive's separator and the reset separator
            	// would sit next to each other where clear configuration used to be.
            	m_MenuRecovery.remove (m_MenuInitialize);
		m_MenuRecovery.remove (m_SeparatorMaintenance);
		m_MenuRecovery.remove (m_MenuReset);
		m_MenuRecovery.remove (m_SeparatorReset);
	}

    }

    /**
     * Creates the JPopupMenu
     *
     * @return the JPopupMenu, in this case returns itself
     */
    protected BaseMenu initializePopupMenu()
    {
        // In this case, the menu and the popup menu contain the items
        return this;
    }

    /**
     * A convenience method that gets a localized string
     *
     * @param key resource key to localized string
     * @return the localized string
     */
    protected String getString(String key)
    {
        // Looks the key up in this package's Resource, the same source the constructor uses for
        // the menu's own label.
        return Resource.getString(key);
    }

    /**
     * A convenience method that gets a localized char
     *
     * @param key resource key to localized char
     * @return the localized char
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * Refreshes every item from the current selection. It reduces the selection to an element or
     * drive array, lets each logic object compute its bit state, then copies single bits onto
     * items. The bit for each item comes from the logic object of the same area as the handler
     * that item was wired to.
     */
    protected void enableDisableMenuItems()
    {
        // The selection is taken from the advanced handler alone and cast to SelectionEvent, so
        // any other object type there would make this cast throw.
        SelectionEvent currentSelection
                = (SelectionEvent) m_AdvancedMenuHandler.getCurrentSelectionEvent();

        // Select the object from the selection event
        Object element = null;
        DriveInfo[] drives = null;
        // With no selection, element and drives both stay null, and the volume and view logic
        // below receive null as well.
        if (currentSelection != null) {
            switch (currentSelection.getSelectionType()) {
                // Type 1 yields a volume, 2 a volume group and 4 a controller in element; type 3
                // fills only drives, leaving element null; any other type leaves both null.
                case 1:
                    element = currentSelection.getVolume();
                    break;
                case 2:
                    element = currentSelection.getVolumeGroup();
                    break;
                case 3:
                    drives = currentSelection.getDrives();
                    break;
                case 4:
                    element = currentSelection.getController();
                    break;
                default:
                    element = null;
                    break;
            }
        }

        // Compute the enable/disable state of the menu items for the current selection
        m_AdvancedLogic.getBitSet(element);
        m_VolumeLogic.getBitSet(currentSelection);
        m_DriveLogic.getBitSet(drives);
        m_ControllerLogic.getBitSet(element);
        m_VolumeGroupLogic.getBitSet(element);
        m_ViewLogic.getBitSet(currentSelection);

        // Bit numbers are per logic object, so the same number means different things in different
        // objects; drive bit 9 and advanced bit 9 control unrelated items.
        m_MenuItemExportVolumeGroup.setEnabled (m_AdvancedLogic.getBit (8));
        m_MenuItemImportVolumeGroup.setEnabled (m_AdvancedLogic.getBit (9));
        m_MenuItemDownloadContFirmware.setEnabled (m_ControllerLogic.getBit (12));
        m_MenuItemDownloadNVSRAM.setEnabled (m_ControllerLogic.getBit (13));
        m_MenuItemDownloadDrive.setEnabled (m_DriveLogic.getBit (9));
        m_MenuItemDownloadESMFirmware.setEnabled (m_AdvancedLogic.getBit (0));
        m_MenuItemDownloadESMConfiguration.setEnabled (m_AdvancedLogic.getBit (10));
        m_MenuItemActivateContFirmware.setEnabled (m_ControllerLogic.getBit (14));
        m_MenuItemClearContFirmware.setEnabled (m_ControllerLogic.getBit (15));
        m_MenuItemPersistentReservations.setEnabled (m_AdvancedLogic.getBit (1));
        m_MenuItemAutoCollectSupportData.setEnabled (m_AdvancedLogic.getBit (11));
        m_MenuItemGatherSupportData.setEnabled (m_AdvancedLogic.getBit (2));
        m_MenuItemViewEventLog.setEnabled (m_ViewLogic.getBit (5));
        m_MenuItemDriveChannels.setEnabled (m_DriveLogic.getBit (
                10));
        m_MenuItemCaptureStateInformation.setEnabled (m_AdvancedLogic.getBit (3));
        m_MenuItemDiagnosticsCont.setEnabled (m_ControllerLogic.getBit (9));
        m_MenuItemDiagnosticsDrive.setEnabled (m_DriveLogic.getBit (11));
        m_MenuItemDiagnosticsDriveChannelsFault.setEnabled (m_AdvancedLogic.getBit (7));
        m_MenuItemDiagnosticsReadLinkStatus.setEnabled (m_AdvancedLogic.getBit (4));
        m_MenuItemDiagnosticsDiscreteLines.setEnabled (m_ControllerLogic.getBit (21));
        m_MenuItemInitializeDrive.setEnabled (m_DriveLogic.getBit (8));
        m_MenuItemInitializeVolume.setEnabled (m_VolumeLogic.getBit (39));
        m_MenuItemInitializeVolumeGroup.setEnabled (m_VolumeGroupLogic.getBit (14));
        m_MenuItemReviveDrive.setEnabled (m_DriveLogic.getBit (6));
        m_MenuItemResetSaConfiguration.setEnabled (m_AdvancedLogic.getBit (5));
        m_MenuItemResetVolumesConfiguration.setEnabled (m_AdvancedLogic.getBit (6));
        m_MenuItemResetController.setEnabled (m_ControllerLogic.getBit (16));
        // Disabling the placement submenu itself makes its three radio items unreachable
        // regardless of their own enabled bits set just below.
        m_MenuPlaceController.setEnabled (m_ControllerLogic.getBit (0));
        m_MenuItemPlaceContOnline.setEnabled (m_ControllerLogic.getBit (1));
        m_MenuItemPlaceContOffline.setEnabled (m_ControllerLogic.getBit (2));
        m_MenuItemPlaceContInServiceMode.setEnabled (m_ControllerLogic.getBit (4));
        m_MenuItemEnableContDataTransfer.setEnabled (m_ControllerLogic.getBit (5));
        m_MenuItemRedistributeVolumes.setEnabled (m_VolumeLogic.getBit (38));
        m_MenuItemFailDrive.setEnabled (m_DriveLogic.getBit (5));
        m_MenuItemReconstructDrive.setEnabled (m_DriveLogic.getBit (7));
        m_MenuItemDefragVolumeGroup.setEnabled (m_VolumeGroupLogic.getBit (11));
        m_MenuItemCheckVGRedundancy.setEnabled (m_VolumeGroupLogic.getBit (16));
        m_MenuItemUnreadableSectors.setEnabled (m_DriveLogic.getBit (12));

        // Radio selection state of the controller placement items
        m_MenuItemPlaceContOnline.setSelected (m_ControllerLogic.getBit (17));
        m_MenuItemPlaceContOffline.setSelected (m_ControllerLogic.getBit (18));
        m_MenuItemPlaceContInServiceMode.setSelected (m_ControllerLogic.getBit (19));
    }
}
