/*
 * Builds the system-level menu for a storage array, either as a popup or as an ordinary menu, and
 * refreshes the enabled state of its items. The constructor records the facade and handler
 * registry, reads three feature flags, and then calls initMenus. createMenuItems wires each item
 * to a named action on the system, volume or drive action handler that initializeMenuHandlers
 * fetched. Popup mode adds extra items plus the tray, monitor and upgrade submenus, and the
 * feature flags decide whether the timeout and iSCSI items exist. enableDisableMenuItems updates
 * the state handlers from the current selection event and maps their numbered bits onto each item
 * that was actually created, using the same conditions that decided creation.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import java.util.EventObject;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public class SystemMenu extends TopLevelMenu
{

    /**
     * Used in the constructor for the iSCSI check and handed to the tray, monitor and upgrade
     * submenus built in popup mode.
     */
    private StorageArrayFacade m_SAFacade;
    private MenuHandlers m_MenuHandlers;
    /**
     * Looked up by class in initializeMenuHandlers. createMenuItems and enableDisableMenuItems
     * both read these handlers, so they must be assigned before either runs, or items get
     * registered with a null handler.
     */
    private AbstractActionMenuHandler m_SystemActionHandler;
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractActionMenuHandler m_DriveActionHandler;
    /**
     * Each state handler exposes numbered bits that are recomputed from a selection event.
     * enableDisableMenuItems reads them to enable, select or show items.
     */
    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_VolumeStateHandler;
    private AbstractEnableDisableLogic m_DriveStateHandler;

    // Locate settings.
    private BaseMenu m_MenuLocate;
    /**
     * Created only in popup mode and null otherwise, so every later use sits behind an
     * isPopupMenu() check.
     */
    private JMenuItem m_ItemLocateStorageArray;
    private JMenuItem m_ItemStopAllIndications;

    // Storage array premium features.
    protected JMenuItem m_ItemPremiumFeatures;

    // Mirroring settings.
    private BaseMenu m_MenuMirroring;
    /**
     * Popup-only, like the locate items; the manage-copies item is placed on this menu itself
     * rather than inside the mirroring submenu.
     */
    private JMenuItem m_ItemActivateMirroring;
    private JMenuItem m_ItemDeactivateMirroring;
    private JMenuItem m_ItemManageCopies;

    // Security.
    private BaseMenu m_MenuSecurity;
    private JMenuItem m_ItemSystemPassword;
    private BaseMenu m_MenuDriveSecurity;
    private BaseMenu m_MenuKeyManagement;
    /**
     * These check-box items are built by hand instead of through addSubMenuItem, so
     * createMenuItems registers their handlers and adds them to their submenu explicitly.
     */
    private JCheckBoxMenuItem m_ItemKeyMgmtExternal;
    private JCheckBoxMenuItem m_ItemKeyMgmtLocal;
    private JCheckBoxMenuItem m_ItemCreateSecurityKey;
    private JMenuItem m_ItemChangeSecurityKey;
    private JMenuItem m_ItemSaveSecurityKeyFile;
    private JMenuItem m_ItemValidateSecurityKey;
    private JMenuItem m_ItemImportSecurityKeyFile;

    // Change settings.
    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemChangeCacheSettings;
    private JMenuItem m_ItemChangeFailoverAlerts;
    /**
     * Stays null unless strong passwords are supported and data retention is off.
     */
    private JMenuItem m_ItemChangeTimeoutSetting;

    // Tray settings.
    private EnclosureMenu m_MenuTray;

    // iSCSI settings.
    private BaseMenu m_MenuISCSI;
    /**
     * Both stay null unless the array reports iSCSI host interfaces.
     */
    private JMenuItem m_ItemManageISCSISettings;
    private JMenuItem m_ItemEndISCSISessions;

    // Configuration
    private BaseMenu m_MenuConfiguration;
    private BaseMenu m_MenuAutomaticConfig;
    private JMenuItem m_ItemAutoConfigDiskPools;
    private JMenuItem m_ItemAutoConfigVolumeGroups;
    private JMenuItem m_ItemHotSpareCoverage;
    private JMenuItem m_ItemConfigSave;

    // Clear config.
    private BaseMenu m_MenuConfigClear;
    private JMenuItem m_ItemClearArray;
    private JMenuItem m_ItemClearVolume;

    // Monitor.
    private MonitorMenu m_MenuMonitor;

    // Upgrade.
    private UpgradeMenu m_MenuUpgrade;

    // Bottom
    private JMenuItem m_ItemRename;
    private JMenuItem m_ItemPreferences;
    private JMenuItem m_ItemExitAMW;

    // features
    private boolean m_IsStrongPasswordSupported;
    /**
     * Set once in the constructor and not changed anywhere here. Creation and refresh both test
     * these flags, so the two stay consistent for the life of the instance.
     */
    private boolean m_IsISCSISupported;
    private boolean m_IsDataRetention;

    /**
     * isPopup decides which optional items and submenus exist for the whole life of this instance.
     */
    public SystemMenu(StorageArrayFacade saFacade, ActionHandlerRedirector actionHandlerRedirector,
        MenuHandlers menuHandlers, boolean isPopup)
    {
        // call superclass constructor
        super(actionHandlerRedirector, Resource.getString("SYSTEM_MENU"), Resource
            .getChar("SYSTEM_MENU_MNEMONIC"));

        // save reference to the storage array facade.
        m_SAFacade = saFacade;

        // save reference to the menu handlers.
        m_MenuHandlers = menuHandlers;

        // set flags for features detected and optionally used.
        m_IsStrongPasswordSupported = GlobalFeatureState
            .getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD);
        m_IsDataRetention = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);
        // The flags and the popup mode are set before initMenus, so they are already in place for
        // any menu building it triggers.
        m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();

        // optionally declare as popup menu
        if (isPopup)
        {
            // declare menu instance as popup menu
            setIsPopup();

            // set this menu to be the popup menu.
            setPopupMenu(this);
        }

        // initialize top level menu
        initMenus();
    }

    protected MenuHandlers getMenuHandlers()
    {
        return m_MenuHandlers;
    }

    /**
     * Resource lookups for the hand-built check-box items, which do not go through the key-based
     * helpers.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * Fetches one action handler and one enable/disable logic per domain from the shared registry,
     * keyed by handler class.
     */
    protected void initializeMenuHandlers()
    {
        m_SystemActionHandler 
            = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_VolumeActionHandler 
            = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
        m_DriveActionHandler 
            = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        m_SystemStateHandler 
            = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_VolumeStateHandler 
            = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
        m_DriveStateHandler 
            = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
    }

    /**
     * Adds items in display order. Each helper call takes a text key, a mnemonic key, an action
     * name and the handler that receives that action. Popup-only sections are wrapped in
     * isPopupMenu(), and the fields they fill stay null outside popup mode.
     */
    protected void createMenuItems()
    {
        // only add the following items if this instance is part of the popup menu.
        if (isPopupMenu())
        {
            // Storage Array Locate
            m_MenuLocate = addBaseSubMenu("SYSTEM_LOCATE", "SYSTEM_LOCATE_MNEMONIC", this);
            m_ItemLocateStorageArray = addSubMenuItem(m_MenuLocate, "SYSTEM_LOCATE_STORAGE_ARRAY",
                "SYSTEM_LOCATE_STORAGE_ARRAY_MNEMONIC", "locateStorageSystem", m_SystemActionHandler);
            m_MenuLocate.addSeparator();
            m_ItemStopAllIndications = addSubMenuItem(m_MenuLocate, "SYSTEM_STOP_ALL_INDICATIONS",
                "SYSTEM_STOP_ALL_INDICATIONS_MNEMONIC", "stopAllIndicators", m_SystemActionHandler);
            // This separator belongs to the popup-only locate block, so the non-popup menu starts
            // directly with premium features.
            addSeparator();
        }
        // Storage array premium features
        m_ItemPremiumFeatures = addMenuItem("SYSTEM_PREMIUM_FEATURES", "SYSTEM_PREMIUM_FEATURES_MNEMONIC",
            "changePremiumFeatures", m_SystemActionHandler);
        
        // only add the following items if this instance is part of the popup menu.
        if (isPopupMenu())
        {
            m_MenuMirroring = addBaseSubMenu("SYSTEM_MIRRORING", "SYSTEM_MIRRORING_MNEMONIC", this);
            m_ItemActivateMirroring = addSubMenuItem(m_MenuMirroring, "SYSTEM_ACTIVATE_MIRRORING",
                "SYSTEM_ACTIVATE_MIRRORING_MNEMONIC", "activateMirroring", m_SystemActionHandler);
            m_ItemDeactivateMirroring = addSubMenuItem(m_MenuMirroring, "SYSTEM_DEACTIVATE_MIRRORING",
                "SYSTEM_DEACTIVATE_MIRRORING_MNEMONIC", "deactivateMirroring", m_SystemActionHandler);
            // Uses the volume action handler, not the system one, and is added with addMenuItem
            // straight onto this menu.
            m_ItemManageCopies = addMenuItem("SYSTEM_MANAGE_COPIES", "SYSTEM_MANAGE_COPIES_MNEMONIC",
                "startCopyManagerFrame", m_VolumeActionHandler);
        }
        // Added in both modes, so in non-popup mode it sits right after premium features.
        addSeparator();
        // Security: password
        m_MenuSecurity = addBaseSubMenu("SYSTEM_SECURITY", "SYSTEM_SECURITY_MNEMONIC", this);
        m_ItemSystemPassword = addSubMenuItem(m_MenuSecurity, "SYSTEM_SET_SYSTEM_PASSWORD",
            "SYSTEM_SET_SYSTEM_PASSWORD_MNEMONIC", "changeSystemPassword", m_SystemActionHandler);

        // Drive Security submenu
        m_MenuDriveSecurity 
            = m_MenuSecurity.addBaseSubMenu("SYSTEM_DRIVE_SECURITY", "SYSTEM_DRIVE_SECURITY_MNEMONIC", this);
        // The key-management submenu is nested inside drive security, which is nested inside
        // security; updateDriveSecurityItems hides each level separately.
        m_MenuKeyManagement 
            = m_MenuDriveSecurity.addBaseSubMenu("SYSTEM_DRIVE_KEY_MANAGEMENT", "SYSTEM_DRIVE_KEY_MANAGEMENT_MNEMONIC", this);
        m_ItemKeyMgmtExternal = new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_KEY_EXTERNAL"));
        m_ItemKeyMgmtExternal.setMnemonic(getChar("SYSTEM_DRIVE_KEY_EXTERNAL_MNEMONIC"));
        // The same system handler gets a different action name for each check box: external maps
        // to enableExternalKeyMgmt and local maps to disableExternalKeyMgmt.
        getActionHandlerRedirector().registerMenuItemHandler(m_ItemKeyMgmtExternal, 
            m_SystemActionHandler, "enableExternalKeyMgmt");
        m_MenuKeyManagement.add(m_ItemKeyMgmtExternal);
        
        m_ItemKeyMgmtLocal = new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_KEY_LOCAL"));
        m_ItemKeyMgmtLocal.setMnemonic(getChar("SYSTEM_DRIVE_KEY_LOCAL_MNEMONIC"));
        getActionHandlerRedirector().registerMenuItemHandler(m_ItemKeyMgmtLocal, 
            m_SystemActionHandler, "disableExternalKeyMgmt");
        m_MenuKeyManagement.add(m_ItemKeyMgmtLocal);
        
        m_ItemCreateSecurityKey = new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_CREATE_KEY"));
        m_ItemCreateSecurityKey.setMnemonic(getChar("SYSTEM_DRIVE_CREATE_KEY_MNEMONIC"));
        getActionHandlerRedirector().registerMenuItemHandler(m_ItemCreateSecurityKey, 
            m_SystemActionHandler, "createSecurityKey");
        // Create-key goes directly on the drive-security submenu, next to the change, save,
        // validate and import items, not under key management.
        m_MenuDriveSecurity.add(m_ItemCreateSecurityKey);
        m_ItemChangeSecurityKey 
            = addSubMenuItem(
                m_MenuDriveSecurity, 
                "SYSTEM_DRIVE_CHANGE_KEY", 
                "SYSTEM_DRIVE_CHANGE_KEY_MNEMONIC", 
                "changeSecurityKey", m_SystemActionHandler);
        m_ItemSaveSecurityKeyFile 
            = addSubMenuItem(
                m_MenuDriveSecurity, 
                "SYSTEM_DRIVE_SAVE_KEY", 
                "SYSTEM_DRIVE_SAVE_KEY_MNEMONIC", 
                "saveSecurityKey", m_SystemActionHandler);
        m_ItemValidateSecurityKey 
            = addSubMenuItem(
                m_MenuDriveSecurity, 
                "SYSTEM_DRIVE_VALIDATE_KEY", 
                "SYSTEM_DRIVE_VALIDATE_KEY_MNEMONIC", 
                "validateSecurityKey", m_SystemActionHandler);
        m_ItemImportSecurityKeyFile 
            = addSubMenuItem(
                m_MenuDriveSecurity, 
                "SYSTEM_DRIVE_IMPORT_KEY", 
                "SYSTEM_DRIVE_IMPORT_KEY_MNEMONIC", 
                "importSecurityKey", m_SystemActionHandler);
        addSeparator();
        // Settings
        m_MenuChange = addBaseSubMenu("SYSTEM_CHANGE", "SYSTEM_CHANGE_MNEMONIC", this);
        m_ItemChangeCacheSettings = addSubMenuItem(m_MenuChange, "SYSTEM_CACHE_SETTINGS",
            "SYSTEM_CACHE_SETTINGS_MNEMONIC", "changeCacheSettings", m_SystemActionHandler);
        m_ItemChangeFailoverAlerts = addSubMenuItem(m_MenuChange, "SYSTEM_FAILOVER_ALERT_DELAY",
            "SYSTEM_FAILOVER_ALERT_DELAY_MNEMONIC", "changeFailoverAlerts", m_SystemActionHandler);
        // This condition must match the one in enableDisableMenuItems; if the two differ, the
        // refresh dereferences a null item. Example: strong passwords on and data retention on
        // means no item is created and the refresh skips it.
        if (m_IsStrongPasswordSupported && !m_IsDataRetention)
        {
            m_ItemChangeTimeoutSetting = addSubMenuItem(m_MenuChange, 
                "SYSTEM_TIMEOUT_SETTING",
                "SYSTEM_TIMEOUT_SETTING_MNEMONIC", 
                "changeTimeoutSetting", 
                m_SystemActionHandler);
        }
        // only add the following items if this instance is part of the popup menu.
        if (isPopupMenu())
        {
            // tray settings
            m_MenuTray = new EnclosureMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers);
            // Unlike the other submenus, the tray menu is its own class built with the facade and
            // registry, and it refreshes itself when enableDisableMenuItems calls it.
            add(m_MenuTray);
        }
        addSeparator();
        // The iSCSI group adds its own trailing separator, so nothing extra is left behind when
        // the array has no iSCSI interfaces.
        if (m_IsISCSISupported)
        {
            // iSCSI settings
            m_MenuISCSI = addBaseSubMenu("SYSTEM_ISCSI", "SYSTEM_ISCSI_MNEMONIC", this);
            m_ItemManageISCSISettings = addSubMenuItem(m_MenuISCSI, "SYSTEM_MANAGE_ISCSI_SETTINGS",
                "SYSTEM_MANAGE_ISCSI_SETTINGS_MNEMONIC", "manageISCSISettings", m_SystemActionHandler);
            m_MenuISCSI.addSeparator();
            m_ItemEndISCSISessions = addSubMenuItem(m_MenuISCSI, "SYSTEM_END_ISCSI_SESSIONS",
                "SYSTEM_END_ISCSI_SESSIONS_MNEMONIC", "endISCSISessions", m_SystemActionHandler);
            addSeparator();
        }

        // Configuration
        m_MenuConfiguration = addBaseSubMenu("SYSTEM_CONFIGURATION", "SYSTEM_CONFIGURATION_MNEMONIC", this);
        m_MenuAutomaticConfig = m_MenuConfiguration.addBaseSubMenu("SYSTEM_CONFIG_AUTOMATIC",
            "SYSTEM_CONFIG_AUTOMATIC_MNEMONIC", this);
        m_ItemAutoConfigDiskPools = addSubMenuItem(m_MenuAutomaticConfig, "SYSTEM_AUTO_CONFIG_DISK_POOLS",
            "SYSTEM_AUTO_CONFIG_DISK_POOLS_MNEMONIC", "autoConfigDiskPools", m_SystemActionHandler);
        m_ItemAutoConfigVolumeGroups = addSubMenuItem(m_MenuAutomaticConfig, "SYSTEM_AUTO_CONFIG_VOLUME_GROUPS",
            "SYSTEM_AUTO_CONFIG_VOLUME_GROUPS_MNEMONIC", "autoConfigVolumeGroups", m_SystemActionHandler);
        m_MenuConfiguration.addSeparator();
        // Hot-spare coverage is sent to the drive action handler, and its enabled state comes from
        // the drive state handler.
        m_ItemHotSpareCoverage = addSubMenuItem(m_MenuConfiguration, "SYSTEM_HOT_SPARE_COVERAGE",
            "SYSTEM_HOT_SPARE_COVERAGE_MNEMONIC", "showHotSpareCoverage", m_DriveActionHandler);
        m_MenuConfiguration.addSeparator();
        m_ItemConfigSave = addSubMenuItem(m_MenuConfiguration, "SYSTEM_SAVE_CONFIGURATION",
            "SYSTEM_SAVE_CONFIGURATION_MNEMONIC", "saveConfiguration", m_SystemActionHandler);
        // Clear-configuration is a submenu nested in configuration, holding the array-level and
        // volume-level clear actions.
        m_MenuConfigClear = m_MenuConfiguration.addBaseSubMenu("SYSTEM_CLEAR_CONFIGURATION",
            "SYSTEM_CLEAR_CONFIGURATION_MNEMONIC", this);
        m_ItemClearArray = addSubMenuItem(m_MenuConfigClear, "SYSTEM_CLEAR_ARRAY",
            "SYSTEM_CLEAR_ARRAY_MNEMONIC", "clearSystemConfiguration", m_SystemActionHandler);
        m_ItemClearVolume = addSubMenuItem(m_MenuConfigClear, "SYSTEM_CLEAR_VOLUME",
            "SYSTEM_CLEAR_VOLUME_MNEMONIC", "clearVolumeConfiguration", m_SystemActionHandler);
        addSeparator();

        // only add the following items if this instance is part of the popup menu.
        if (isPopupMenu())
        {
            // Monitor
            m_MenuMonitor = new MonitorMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers, false);
            // The monitor menu is built with false as its last argument, whatever this menu's own
            // popup mode is.
            add(m_MenuMonitor);
            // Upgrade
            m_MenuUpgrade = new UpgradeMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers);
            add(m_MenuUpgrade);

            addSeparator();
        }
        // Bottom
        m_ItemRename = addMenuItem("SYSTEM_RENAME", "SYSTEM_RENAME_MNEMONIC", "renameArray",
            m_SystemActionHandler);
        addSeparator();
        m_ItemPreferences = addMenuItem("SYSTEM_PREFERENCES", "SYSTEM_PREFERENCES_MNEMONIC",
                "changePreferences", m_SystemActionHandler);
        addSeparator();
        // Exit is the last item, and like the other bottom items it exists in both modes.
        m_ItemExitAMW = addMenuItem("SYSTEM_EXIT", "SYSTEM_EXIT_MNEMONIC", "exitAMW", m_SystemActionHandler);
    }

    /**
     * Refreshes the menu for the current selection. It recomputes every state handler first, then
     * sets each item from a bit, guarding optional items with the same checks used in
     * createMenuItems.
     */
    protected void enableDisableMenuItems()
    {
        // The selection event comes from the system action handler only, and all three state
        // handlers are fed that one event.
        EventObject eventObj = m_SystemActionHandler.getCurrentSelectionEvent();

        // All three handlers are updated before any bit is read, so every item reflects the same
        // selection; reading a bit earlier would give stale state.
        m_SystemStateHandler.updateBitSet(eventObj);
        m_VolumeStateHandler.updateBitSet(eventObj);
        m_DriveStateHandler.updateBitSet(eventObj);
        
        if (isPopupMenu())
        {
            // System bits 32 and 33 drive the locate items, which only exist in popup mode.
            m_ItemLocateStorageArray.setEnabled(m_SystemStateHandler.getBit(32));
            m_ItemStopAllIndications.setEnabled(m_SystemStateHandler.getBit(33));
        }
        
        m_ItemPremiumFeatures.setEnabled(m_SystemStateHandler.getBit(0));
        
        if (isPopupMenu())
        {
            m_ItemActivateMirroring.setEnabled(m_SystemStateHandler.getBit(35));

            m_ItemDeactivateMirroring.setEnabled(m_SystemStateHandler.getBit(36));

            m_ItemManageCopies.setEnabled(m_SystemStateHandler.getBit(22));
        }
        
        m_ItemSystemPassword.setEnabled(m_SystemStateHandler.getBit(1));
        
        // Drive security needs visibility changes and check-box selection as well as enabling, so
        // it is handled in its own method.
        updateDriveSecurityItems();
        
        m_ItemChangeCacheSettings.setEnabled(m_SystemStateHandler.getBit(2));
        
        m_ItemChangeFailoverAlerts.setEnabled(m_SystemStateHandler.getBit(3));
        
        if (m_IsStrongPasswordSupported && !m_IsDataRetention)
        {
            // Bit 4 is read only when the timeout item was created.
            m_ItemChangeTimeoutSetting.setEnabled(m_SystemStateHandler.getBit(4));
        }
        
        if (isPopupMenu())
        {
            // Nested menus recompute their own items; this call only forwards the refresh.
            m_MenuTray.enableDisableMenuItems();
        }
        
        if (m_IsISCSISupported)
        {
            m_ItemManageISCSISettings.setEnabled(m_SystemStateHandler.getBit(5));
            m_ItemEndISCSISessions.setEnabled(m_SystemStateHandler.getBit(6));
        }
        
        m_ItemAutoConfigDiskPools.setEnabled(m_SystemStateHandler.getBit(7));
        
        m_ItemAutoConfigVolumeGroups.setEnabled(m_SystemStateHandler.getBit(8));
        
        // The one item here whose bit comes from the drive state handler rather than the system
        // one.
        m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.getBit(3));
        
        m_ItemConfigSave.setEnabled(m_SystemStateHandler.getBit(9));
        
        m_ItemClearArray.setEnabled(m_SystemStateHandler.getBit(10));
        
        m_ItemClearVolume.setEnabled(m_SystemStateHandler.getBit(11));
        
        if (isPopupMenu())
        {
            m_MenuMonitor.enableDisableMenuItems();
            m_MenuUpgrade.enableDisableMenuItems();
        }
        
        m_ItemRename.setEnabled(m_SystemStateHandler.getBit(12));
        
        m_ItemPreferences.setEnabled(m_SystemStateHandler.getBit(13));
        
        // Bits 12 to 14 cover the bottom items, which are always present.
        m_ItemExitAMW.setEnabled(m_SystemStateHandler.getBit(14));
    }

    /**
     * Shows or hides the drive-security submenu from bit 42 and the key-management submenu from
     * bit 43, then sets the enabled and selected state of each security item from bits 44 to 50.
     */
    private void updateDriveSecurityItems()
    {
        // When bit 42 is clear the whole submenu is hidden and the method returns early, so the
        // state of the items inside it is left as it was.
        if (!m_SystemStateHandler.getBit(42))
        {
            m_MenuDriveSecurity.setVisible(false);
            return;
        }

        m_MenuDriveSecurity.setVisible(true);
        // When bit 43 is clear, key management is hidden and the two check boxes keep their
        // previous enabled and selected state.
        if (m_SystemStateHandler.getBit(43))
        {
            m_MenuKeyManagement.setVisible(true);
            m_ItemKeyMgmtExternal.setEnabled(m_SystemStateHandler.getBit(44));
            // Selection is the inverse of enablement. If bit 44 is true, the item is enabled and
            // unchecked; if it is false, the item is disabled and shown checked.
            m_ItemKeyMgmtExternal.setSelected(!m_SystemStateHandler.getBit(44));
            m_ItemKeyMgmtLocal.setEnabled(m_SystemStateHandler.getBit(45));
            m_ItemKeyMgmtLocal.setSelected(!m_SystemStateHandler.getBit(45));
        }
        else
        {
            m_MenuKeyManagement.setVisible(false);
        }
        
        m_ItemCreateSecurityKey.setEnabled(m_SystemStateHandler.getBit(46));
        // The same inverse pattern applies to create-key: bit 46 false leaves the item disabled
        // and checked.
        m_ItemCreateSecurityKey.setSelected(!m_SystemStateHandler.getBit(46));

        m_ItemChangeSecurityKey.setEnabled(m_SystemStateHandler.getBit(47));

        m_ItemSaveSecurityKeyFile.setEnabled(m_SystemStateHandler.getBit(48));

        m_ItemValidateSecurityKey.setEnabled(m_SystemStateHandler.getBit(49));
        
        m_ItemImportSecurityKeyFile.setEnabled(m_SystemStateHandler.getBit(50));
    }
}
