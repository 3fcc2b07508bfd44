/*
 * Builds the storage array window's "System" menu, either as a menu-bar menu or as a popup, and
 * keeps its items' enabled state in step with the current selection. The constructor records the
 * array facade and reads the iSCSI, iSER and auto load balancing capabilities before initMenus
 * builds anything. createMenuItems wires each item to a named action on one of the system, volume
 * or drive action handlers, and enableDisableMenuItems refreshes three enable/disable bitsets from
 * the current selection event before reading them. Locate, Mirroring, Tray, Monitor and Upgrade
 * exist only in popup mode, and both methods guard them with the same isPopupMenu() test, so those
 * fields stay null otherwise.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.util.EventObject;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public class SystemMenu extends TopLevelMenu
{
  // Data Members.
  private StorageArrayFacade m_SAFacade;
  /**
   * Registry from which the action and state handlers below are looked up by class; it is also
   * handed on to the Tray, Monitor and Upgrade sub-menus.
   */
  private MenuHandlers m_MenuHandlers;
  /**
   * Receives most menu actions; its current selection event also drives every enable/disable
   * update.
   */
  private AbstractActionMenuHandler m_SystemActionHandler;
  private AbstractActionMenuHandler m_VolumeActionHandler;
  private AbstractActionMenuHandler m_DriveActionHandler;
  /**
   * Bitset logic whose getBit indices decide which system items are enabled or shown; the indices
   * read here must match the ones it sets.
   */
  private AbstractEnableDisableLogic m_SystemStateHandler;
  private AbstractEnableDisableLogic m_VolumeStateHandler;
  private AbstractEnableDisableLogic m_DriveStateHandler;

  // Header area menu items.
  private BaseMenu m_MenuLocate;
  private JMenuItem m_ItemLocateStorageArray;
  private JMenuItem m_ItemStopAllIndications;

  /**
   * Protected, unlike its neighbours, so subclasses can reach the premium features item.
   */
  protected JMenuItem m_ItemPremiumFeatures;

  // Mirroring menu items.
  private BaseMenu m_MenuMirroring;
  private JMenuItem m_ItemActivateMirroring;
  private JMenuItem m_ItemDeactivateMirroring;
  private JMenuItem m_ItemManageCopies;

  // Security menu items.
  private BaseMenu m_MenuSecurity;
  private JMenuItem m_ItemSystemPassword;

  private BaseMenu m_MenuDriveSecurity;
  private BaseMenu m_MenuKeyManagement;
  private JCheckBoxMenuItem m_ItemKeyMgmtExternal;
  private JCheckBoxMenuItem m_ItemKeyMgmtLocal;
  private JCheckBoxMenuItem m_ItemCreateSecurityKey;
  private JMenuItem m_ItemChangeSecurityKey;
  private JMenuItem m_ItemSaveSecurityKeyFile;
  private JMenuItem m_ItemValidateSecurityKey;
  private JMenuItem m_ItemImportSecurityKeyFile;

  // Change menu items.
  private BaseMenu m_MenuChange;
  private JMenuItem m_ItemChangeCacheSettings;
  private JMenuItem m_ItemChangeFailoverAlerts;

  // Tray menu items.
  private EnclosureMenu m_MenuTray;

  // ISCSI menu items.
  // In iSER capable environments the iSER menu is shown instead of the iSCSI menu.
  private BaseMenu m_MenuISCSI;
  /**
   * Created only when iSER interfaces exist; it then replaces the iSCSI sub-menu, so at most one
   * of the two is non-null.
   */
  private BaseMenu m_MenuISER;
  private JMenuItem m_ItemManageISCSISettings;
  private JMenuItem m_ItemManageISERSettings;
  /**
   * Shared by the iSER and iSCSI sub-menus; whichever branch runs in createMenuItems assigns it,
   * and it stays null when neither is supported.
   */
  private JMenuItem m_ItemEndISCSISessions;

  // Configuration menu items.
  private BaseMenu m_MenuConfiguration;
  private BaseMenu m_MenuAutomaticConfig;
  private JMenuItem m_ItemAutoConfigDiskPools;
  private JMenuItem m_ItemAutoConfigVolumeGroups;
  private JMenuItem m_ItemHotSpareCoverage;
  private JMenuItem m_ItemConfigSave;
  private BaseMenu m_MenuConfigClear;
  private BaseMenu m_MenuConfigALB;
  private JMenuItem m_ALBEnable;
  private JMenuItem m_ALBDisable;
  private JMenuItem m_ItemClearArray;
  private JMenuItem m_ItemClearVolume;

  // Monitor Menu items.
  private MonitorMenu m_MenuMonitor;

  // Upgrade Menu items.
  private UpgradeMenu m_MenuUpgrade;

  // Footer area menu items.
  private JMenuItem m_ItemRename;
  private JMenuItem m_ItemPreferences;
  private JMenuItem m_ItemExitAMW;

  /**
   * These three flags are fixed at construction, so the menu layout does not follow later
   * capability changes.
   */
  private boolean m_IsISCSISupported;
  private boolean m_IsIserSupported;
  private boolean m_IsAutoLoadBalancingSupported;

  /**
   * This constructor constructs the <CODE>SystemMenu</CODE> object.
   *
   * @param saFacade The <CODE>StorageArrayFacade</CODE> object for this storage array session.
   * @param redirector The <CODE>ActionHandlerRedirector</CODE> for this menu.
   * @param menuHandlers The <CODE>MenuHandlers</CODE> object to use in this menu.
   * @param isPopupMenu A <CODE>boolean</CODE> indicating if this menu should be constructed as a popup menu.
   */
  public SystemMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector,
                    MenuHandlers menuHandlers, boolean isPopupMenu)
  {
    // Title and mnemonic come from the localized Resource bundle, the same source used by the
    // getString and getChar overrides.
    super(redirector, Resource.getString("SYSTEM_MENU"), Resource.getChar("SYSTEM_MENU_MNEMONIC"));

    m_SAFacade = saFacade;
    m_MenuHandlers = menuHandlers;

    // Both interface checks are stored; createMenuItems gives iSER precedence, so an array with
    // both kinds of interface gets only the iSER sub-menu.
    m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();
    m_IsIserSupported = m_SAFacade.getStorageArrayInfo().hasIserHostIoInterfaces();
    // Capability 72: auto load balancing.
    m_IsAutoLoadBalancingSupported =
      SamUtilities.isProductCapabilitySupported(72, m_SAFacade);

    // Popup mode is set before initMenus, so the isPopupMenu() branches in createMenuItems and
    // enableDisableMenuItems see the final mode.
    if ( isPopupMenu )
    {
      setIsPopup();
      setPopupMenu(this);
    }

    // Process the menu at a top level.
    initMenus();
  }

  /**
   * Method to retrieve the <CODE>MenuHandlers</CODE> object for
   * this menu.
   *
   * @return The <CODE>MenuHandlers</CODE> object.
   */
  protected MenuHandlers getMenuHandlers()
  {
    // Lets subclasses reach the same handler registry this menu uses.
    return m_MenuHandlers;
  }

  /**
   * This method retrieves the specified <CODE>String</CODE>.
   *
   * @param key The key associated with the <CODE>String</CODE>.
   *
   * @return The associated <CODE>String</CODE>.
   */
  @Override
  protected String getString(String key)
  {
    // Overridden so keys in this menu resolve against this package's Resource bundle.
    return Resource.getString(key);
  }

  /**
   * This method retrieves the specified accelerator as a <CODE>char</CODE>.
   *
   * @param key The key associated with the accelerator that will retrieve the character.
   * 
   * @return The character associated with the key.
   */
  @Override
  protected char getChar(String key)
  {
    // Mnemonic lookup uses the same bundle as the labels.
    return Resource.getChar(key);
  }

  /**
   * This method initializes the <CODE>MenuHandler</CODE> objects and
   * the <CODE>EnableDisableLogic</CODE> objects.
   */
  @Override
  protected void initializeMenuHandlers()
  {
    // Handlers are fetched by class from the shared registry; createMenuItems hands these fields
    // to every item, so they must be filled before the items are built.
    m_SystemActionHandler = 
      m_MenuHandlers.getActionHandler(zaltevo.v1153api1.sam.main.SystemMenuHandler.class);
    m_VolumeActionHandler = 
      m_MenuHandlers.getActionHandler(zaltevo.v1153api1.sam.main.VolumeMenuHandler.class);
    // Hot spare coverage is dispatched to the drive handler from the configuration package rather
    // than the system handler.
    m_DriveActionHandler = 
      m_MenuHandlers.getActionHandler(zaltevo.v1153api1.sam.configuration.DriveMenuHandler.class);
    m_SystemStateHandler =
      m_MenuHandlers.getStateHandler(zaltevo.v1153api1.sam.main.SystemEnableDisableLogic.class);
    m_VolumeStateHandler =
      m_MenuHandlers.getStateHandler(zaltevo.v1153api1.sam.main.VolumeEnableDisableLogic.class);
    m_DriveStateHandler =
      m_MenuHandlers.getStateHandler(zaltevo.v1153api1.sam.main.DriveEnableDisableLogic.class);
  }

  /**
   * This method creates all the <CODE>JMenuItem</CODE> objects that
   * represent the items in this menu.
   */
  @Override
  protected void createMenuItems()
  {
    // Locate items exist only in the popup; their fields stay null otherwise, and
    // enableDisableMenuItems checks the same condition before touching them.
    if ( isPopupMenu() )
    {
      // "Locate" sub-menu.
      m_MenuLocate =
        addBaseSubMenu("SYSTEM_LOCATE", "SYSTEM_LOCATE_MNEMONIC", this);
  
      // Each helper call takes the target menu, a label key, a mnemonic key, the name of the
      // handler action and the handler that receives it.
      m_ItemLocateStorageArray =
        addSubMenuItem(m_MenuLocate, "SYSTEM_LOCATE_STORAGE_ARRAY",
                       "SYSTEM_LOCATE_STORAGE_ARRAY_MNEMONIC", 
                       "locateStorageSystem", m_SystemActionHandler);
  
      // Add separator.
      m_MenuLocate.addSeparator();
  
      m_ItemStopAllIndications =
        addSubMenuItem(m_MenuLocate, "SYSTEM_STOP_ALL_INDICATIONS",
                       "SYSTEM_STOP_ALL_INDICATIONS_MNEMONIC",
                       "stopAllIndicators", m_SystemActionHandler);
  
      // Add separator.
      addSeparator();
    }

    // Premium features is the one item above the first separator in both menu-bar and popup modes.
    m_ItemPremiumFeatures =
      addMenuItem("SYSTEM_PREMIUM_FEATURES", "SYSTEM_PREMIUM_FEATURES_MNEMONIC",
                  "changePremiumFeatures", m_SystemActionHandler);

    // "Mirroring" sub-menu.
    if ( isPopupMenu() )
    {
      m_MenuMirroring =
        addBaseSubMenu("SYSTEM_MIRRORING", "SYSTEM_MIRRORING_MNEMONIC", this);

      m_ItemActivateMirroring =
        addSubMenuItem(m_MenuMirroring, "SYSTEM_ACTIVATE_MIRRORING",
                       "SYSTEM_ACTIVATE_MIRRORING_MNEMONIC",
                       "activateMirroring", m_SystemActionHandler);

      m_ItemDeactivateMirroring =
        addSubMenuItem(m_MenuMirroring, "SYSTEM_DEACTIVATE_MIRRORING",
                       "SYSTEM_DEACTIVATE_MIRRORING_MNEMONIC",
                       "deactivateMirroring", m_SystemActionHandler);
  
      // Added to this menu itself rather than to the Mirroring sub-menu, and dispatched to the
      // volume handler.
      m_ItemManageCopies =
        addMenuItem("SYSTEM_MANAGE_COPIES", "SYSTEM_MANAGE_COPIES_MNEMONIC",
                    "startCopyManagerFrame", m_VolumeActionHandler);
    }

    // Add separator.
    addSeparator();

    // "Security" sub-menu.
    m_MenuSecurity =
      addBaseSubMenu("SYSTEM_SECURITY", "SYSTEM_SECURITY_MNEMONIC", this);

    // The Security sub-menu is built in both modes; its drive-security branch is shown or hidden
    // later by updateDriveSecurityItems.
    m_ItemSystemPassword =
      addSubMenuItem(m_MenuSecurity, "SYSTEM_SET_SYSTEM_PASSWORD",
                     "SYSTEM_SET_SYSTEM_PASSWORD_MNEMONIC",
                     "changeSystemPassword", m_SystemActionHandler);

    // Nested sub-menus are created through the parent BaseMenu, with this menu passed as the
    // owner.
    m_MenuDriveSecurity =
      m_MenuSecurity.addBaseSubMenu("SYSTEM_DRIVE_SECURITY",
                                    "SYSTEM_DRIVE_SECURITY_MNEMONIC", this);

    m_MenuKeyManagement =
      m_MenuDriveSecurity.addBaseSubMenu("SYSTEM_DRIVE_KEY_MANAGEMENT",
                                         "SYSTEM_DRIVE_KEY_MANAGEMENT_MNEMONIC",
                                         this);

    // Check-box items are constructed directly, given a mnemonic, registered with the redirector
    // under a handler action name and added by hand; their checked state is set later in
    // updateDriveSecurityItems.
    m_ItemKeyMgmtExternal =
      new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_KEY_EXTERNAL"));
    m_ItemKeyMgmtExternal.setMnemonic(getChar("SYSTEM_DRIVE_KEY_EXTERNAL_MNEMONIC"));
    getActionHandlerRedirector().registerMenuItemHandler(m_ItemKeyMgmtExternal,
                                                         m_SystemActionHandler,
                                                         "enableExternalKeyMgmt");
    m_MenuKeyManagement.add(m_ItemKeyMgmtExternal);

    m_ItemKeyMgmtLocal =
      new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_KEY_LOCAL"));
    m_ItemKeyMgmtLocal.setMnemonic(getChar("SYSTEM_DRIVE_KEY_LOCAL_MNEMONIC"));
    getActionHandlerRedirector().registerMenuItemHandler(m_ItemKeyMgmtLocal,
                                                         m_SystemActionHandler,
                                                         "disableExternalKeyMgmt");
    m_MenuKeyManagement.add(m_ItemKeyMgmtLocal);

    // The create-key check box sits in the drive security sub-menu itself, not under key
    // management.
    m_ItemCreateSecurityKey =
      new JCheckBoxMenuItem(getString("SYSTEM_DRIVE_CREATE_KEY"));
    m_ItemCreateSecurityKey.setMnemonic(getChar("SYSTEM_DRIVE_CREATE_KEY_MNEMONIC"));
    getActionHandlerRedirector().registerMenuItemHandler(m_ItemCreateSecurityKey,
                                                         m_SystemActionHandler,
                                                         "createSecurityKey");
    m_MenuDriveSecurity.add(m_ItemCreateSecurityKey);

    // The remaining key actions are plain items whose enabled state follows bits 45 to 48.
    m_ItemChangeSecurityKey =
      addSubMenuItem(m_MenuDriveSecurity, "SYSTEM_DRIVE_CHANGE_KEY",
                     "SYSTEM_DRIVE_CHANGE_KEY_MNEMONIC",
                     "changeSecurityKey", m_SystemActionHandler);

    m_ItemSaveSecurityKeyFile =
      addSubMenuItem(m_MenuDriveSecurity, "SYSTEM_DRIVE_SAVE_KEY",
                     "SYSTEM_DRIVE_SAVE_KEY_MNEMONIC",
                     "saveSecurityKey", m_SystemActionHandler);

    m_ItemValidateSecurityKey =
      addSubMenuItem(m_MenuDriveSecurity, "SYSTEM_DRIVE_VALIDATE_KEY",
                     "SYSTEM_DRIVE_VALIDATE_KEY_MNEMONIC",
                     "validateSecurityKey", m_SystemActionHandler);

    m_ItemImportSecurityKeyFile =
      addSubMenuItem(m_MenuDriveSecurity, "SYSTEM_DRIVE_IMPORT_KEY",
                     "SYSTEM_DRIVE_IMPORT_KEY_MNEMONIC",
                     "importSecurityKey", m_SystemActionHandler);

    // Add separator.
    addSeparator();

    // "Change" sub-menu.
    m_MenuChange =
      addBaseSubMenu("SYSTEM_CHANGE", "SYSTEM_CHANGE_MNEMONIC", this);

    // Cache settings and failover alert delay both go to the system handler under the Change
    // sub-menu.
    m_ItemChangeCacheSettings =
      addSubMenuItem(m_MenuChange, "SYSTEM_CACHE_SETTINGS",
                     "SYSTEM_CACHE_SETTINGS_MNEMONIC",
                     "changeCacheSettings", m_SystemActionHandler);

    m_ItemChangeFailoverAlerts =
      addSubMenuItem(m_MenuChange, "SYSTEM_FAILOVER_ALERT_DELAY",
                     "SYSTEM_FAILOVER_ALERT_DELAY_MNEMONIC",
                     "changeFailoverAlerts", m_SystemActionHandler);

    // "Tray" sub-menu.
    if ( isPopupMenu() )
    {
      // The tray sub-menu builds and manages its own items; this menu only adds it and later asks
      // it to refresh.
      m_MenuTray = new EnclosureMenu(m_SAFacade, getActionHandlerRedirector(),
                                     m_MenuHandlers);
  
      // Add this menu to the master menu.
      add(m_MenuTray);
    }

    // Add separator.
    addSeparator();

    // iSER sub-menu.
    if ( m_IsIserSupported )
    {
      // Only one of the iSER and iSCSI sections is built; when neither interface exists there is
      // no section and no extra separator.
      m_MenuISER =
        addBaseSubMenu("SYSTEM_ISER", "SYSTEM_ISER_MNEMONIC", this);

      // The iSER item reuses the iSCSI label keys but dispatches to manageIserSettings.
      m_ItemManageISERSettings =
        addSubMenuItem(m_MenuISER, "SYSTEM_MANAGE_ISCSI_SETTINGS",
                       "SYSTEM_MANAGE_ISCSI_SETTINGS_MNEMONIC",
                       "manageIserSettings", m_SystemActionHandler);

      // Add separator.
      m_MenuISER.addSeparator();

      m_ItemEndISCSISessions =
        addSubMenuItem(m_MenuISER, "SYSTEM_END_ISCSI_SESSIONS",
                       "SYSTEM_END_ISCSI_SESSIONS_MNEMONIC",
                       "endISCSISessions", m_SystemActionHandler);

      // Add separator.
      addSeparator();
    }
    else if ( m_IsISCSISupported )
    {
      // Reached only when iSCSI is present and iSER is not.
      m_MenuISCSI =
        addBaseSubMenu("SYSTEM_ISCSI", "SYSTEM_ISCSI_MNEMONIC", this);

      m_ItemManageISCSISettings =
        addSubMenuItem(m_MenuISCSI, "SYSTEM_MANAGE_ISCSI_SETTINGS",
                       "SYSTEM_MANAGE_ISCSI_SETTINGS_MNEMONIC",
                       "manageISCSISettings", m_SystemActionHandler);

      // Add separator.
      m_MenuISCSI.addSeparator();

      m_ItemEndISCSISessions =
        addSubMenuItem(m_MenuISCSI, "SYSTEM_END_ISCSI_SESSIONS",
                       "SYSTEM_END_ISCSI_SESSIONS_MNEMONIC",
                       "endISCSISessions", m_SystemActionHandler);

      // Add separator.
      addSeparator();
    }

    // "Configuration" sub-menu.
    m_MenuConfiguration =
      addBaseSubMenu("SYSTEM_CONFIGURATION", "SYSTEM_CONFIGURATION_MNEMONIC",
                     this);

    // "Automatic Configuration" sub-menu.
    m_MenuAutomaticConfig =
      m_MenuConfiguration.addBaseSubMenu("SYSTEM_CONFIG_AUTOMATIC",
                                         "SYSTEM_CONFIG_AUTOMATIC_MNEMONIC",
                                         this);

    // Both automatic configuration items are always created and are enabled from system bits 7 and
    // 8.
    m_ItemAutoConfigDiskPools =
      addSubMenuItem(m_MenuAutomaticConfig, "SYSTEM_AUTO_CONFIG_DISK_POOLS",
                     "SYSTEM_AUTO_CONFIG_DISK_POOLS_MNEMONIC",
                     "autoConfigDiskPools", m_SystemActionHandler);

    m_ItemAutoConfigVolumeGroups =
      addSubMenuItem(m_MenuAutomaticConfig, "SYSTEM_AUTO_CONFIG_VOLUME_GROUPS",
                     "SYSTEM_AUTO_CONFIG_VOLUME_GROUPS_MNEMONIC",
                     "autoConfigVolumeGroups", m_SystemActionHandler);

    // Add separator.
    if(m_IsAutoLoadBalancingSupported)
    {
      // This separator precedes the load balancing sub-menu, so it is added only when that
      // sub-menu will be visible.
      m_MenuConfiguration.addSeparator();
    }

    // "Auto Load Balancing" sub-menu.
    m_MenuConfigALB =
      m_MenuConfiguration.addBaseSubMenu("SYSTEM_AUTO_LOAD_BALANCING",
                                         "SYSTEM_AUTO_LOAD_MNEMONIC",
                                         this);

      // The load balancing sub-menu and its items are always created, even when unsupported, so
      // enableDisableMenuItems can set them without a null check.
      m_ALBEnable =
         addSubMenuItem(m_MenuConfigALB, "SYSTEM_ALB_ENABLE",
                       "SYSTEM_ALB_ENABLE_MNEMONIC",
                       "enableAutoLoadBalancing", m_SystemActionHandler);

      m_ALBDisable =
        addSubMenuItem(m_MenuConfigALB, "SYSTEM_ALB_DISABLE",
                       "SYSTEM_ALB_DISABLE_MNEMONIC",
                       "disableAutoLoadBalancing", m_SystemActionHandler);

    // Add separator.
    m_MenuConfiguration.addSeparator();

    // Hot spare coverage reads the drive state handler when enabled, not the system one.
    m_ItemHotSpareCoverage =
      addSubMenuItem(m_MenuConfiguration, "SYSTEM_HOT_SPARE_COVERAGE",
                     "SYSTEM_HOT_SPARE_COVERAGE_MNEMONIC",
                     "showHotSpareCoverage", m_DriveActionHandler);

    // If auto load balancing isn't supported than don't show the menu.
    if(!m_IsAutoLoadBalancingSupported)
    {
      // Unsupported load balancing hides the sub-menu instead of omitting it, keeping its items
      // non-null.
      m_MenuConfigALB.setVisible(false);
    }

    // Add separator.
    m_MenuConfiguration.addSeparator();

    // Save and clear configuration follow the hot spare item after a second separator.
    m_ItemConfigSave =
      addSubMenuItem(m_MenuConfiguration, "SYSTEM_SAVE_CONFIGURATION",
                     "SYSTEM_SAVE_CONFIGURATION_MNEMONIC",
                     "saveConfiguration", m_SystemActionHandler);

    // "Clear Configuration" sub-menu.
    m_MenuConfigClear =
      m_MenuConfiguration.addBaseSubMenu("SYSTEM_CLEAR_CONFIGURATION",
                                         "SYSTEM_CLEAR_CONFIGURATION_MNEMONIC",
                                         this);

    // Clear array and clear volume are separate actions, enabled from system bits 10 and 11.
    m_ItemClearArray =
      addSubMenuItem(m_MenuConfigClear, "SYSTEM_CLEAR_ARRAY",
                     "SYSTEM_CLEAR_ARRAY_MNEMONIC",
                     "clearSystemConfiguration", m_SystemActionHandler);

    m_ItemClearVolume =
      addSubMenuItem(m_MenuConfigClear, "SYSTEM_CLEAR_VOLUME",
                     "SYSTEM_CLEAR_VOLUME_MNEMONIC",
                     "clearVolumeConfiguration", m_SystemActionHandler);

    // Add separator.
    addSeparator();

    if ( isPopupMenu() )
    {
      // The Monitor sub-menu is built with its own popup flag set to false even though it lives
      // inside this popup.
      m_MenuMonitor =
        new MonitorMenu(m_SAFacade, getActionHandlerRedirector(), 
                        m_MenuHandlers, false);
  
      // Add this menu to the master menu.
      add(m_MenuMonitor);
  
      // Upgrade, like Tray and Monitor, refreshes its own items when enableDisableMenuItems
      // delegates to it.
      m_MenuUpgrade =
        new UpgradeMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers);
  
      // Add this menu to the master menu.
      add(m_MenuUpgrade);

      // Add separator.
      addSeparator();
    }

    // Rename, preferences and exit are present in both modes, each set apart by a separator.
    m_ItemRename =
      addMenuItem("SYSTEM_RENAME", "SYSTEM_RENAME_MNEMONIC",
                  "renameArray", m_SystemActionHandler);

    // Add separator.
    addSeparator();

    m_ItemPreferences =
      addMenuItem("SYSTEM_PREFERENCES", "SYSTEM_PREFERENCES_MNEMONIC",
                  "changePreferences", m_SystemActionHandler);

    // Add separator.
    addSeparator();

    m_ItemExitAMW =
      addMenuItem("SYSTEM_EXIT", "SYSTEM_EXIT_MNEMONIC",
                  "exitAMW", m_SystemActionHandler);
  }

  /**
   * This method enables or disables the menu items as appropriate.
   */
  @Override
  protected void enableDisableMenuItems()
  {
    // One selection event, taken from the system handler, feeds all three state handlers so their
    // bits describe the same selection.
    EventObject selectionEvent = m_SystemActionHandler.getCurrentSelectionEvent();

    // Each bitset is refreshed before any getBit call below; reading first would apply the
    // previous selection's state.
    m_SystemStateHandler.updateBitSet(selectionEvent);
    m_VolumeStateHandler.updateBitSet(selectionEvent);
    m_DriveStateHandler.updateBitSet(selectionEvent);

    if ( isPopupMenu() )
    {
      // These bits are read only in popup mode, matching the condition under which the items were
      // created.
      m_ItemLocateStorageArray.setEnabled(m_SystemStateHandler.getBit(32));
      m_ItemStopAllIndications.setEnabled(m_SystemStateHandler.getBit(33));
    }

    m_ItemPremiumFeatures.setEnabled(m_SystemStateHandler.getBit(0));

    // Handle the Mirroring items.
    if ( isPopupMenu() )
    {
      m_ItemActivateMirroring.setEnabled(m_SystemStateHandler.getBit(35));
      m_ItemDeactivateMirroring.setEnabled(m_SystemStateHandler.getBit(36));
      // Manage copies reads system bit 22 though it dispatches to the volume handler.
      m_ItemManageCopies.setEnabled(m_SystemStateHandler.getBit(22));
    }

    // Handle the security items.
    m_ItemSystemPassword.setEnabled(m_SystemStateHandler.getBit(1));

    // Drive security items can also be hidden, so they are handled apart from the plain
    // enable/disable calls.
    updateDriveSecurityItems();

    m_ItemChangeCacheSettings.setEnabled(m_SystemStateHandler.getBit(2));
    m_ItemChangeFailoverAlerts.setEnabled(m_SystemStateHandler.getBit(3));

    // The tray menu is handled by the EnclosureMenu.
    if ( isPopupMenu() )
    {
      // The tray sub-menu owns its items and refreshes them itself.
      m_MenuTray.enableDisableMenuItems();
    }

    // Mirrors the creation branch so only the items that exist are touched; bits 5 and 6 serve
    // both the iSER and iSCSI variants.
    if ( m_IsIserSupported )
    {
      m_ItemManageISERSettings.setEnabled(m_SystemStateHandler.getBit(5));
      m_ItemEndISCSISessions.setEnabled(m_SystemStateHandler.getBit(6));
    }
    else if ( m_IsISCSISupported )
    {
      m_ItemManageISCSISettings.setEnabled(m_SystemStateHandler.getBit(5));
      m_ItemEndISCSISessions.setEnabled(m_SystemStateHandler.getBit(6));
    }

    m_ItemAutoConfigDiskPools.setEnabled(m_SystemStateHandler.getBit(7));
    m_ItemAutoConfigVolumeGroups.setEnabled(m_SystemStateHandler.getBit(8));
    // Bit 3 here belongs to the drive state handler, unrelated to system bit 3 used for failover
    // alerts above.
    m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.getBit(3));
    m_ItemConfigSave.setEnabled(m_SystemStateHandler.getBit(9));
    m_ItemClearArray.setEnabled(m_SystemStateHandler.getBit(10));
    m_ItemClearVolume.setEnabled(m_SystemStateHandler.getBit(11));

    if ( isPopupMenu() )
    {
      // Monitor and Upgrade exist only in popup mode and refresh their own items.
      m_MenuMonitor.enableDisableMenuItems();
      m_MenuUpgrade.enableDisableMenuItems();
    }

    // Rename, preferences and exit take system bits 12, 13 and 14.
    m_ItemRename.setEnabled(m_SystemStateHandler.getBit(12));
    m_ItemPreferences.setEnabled(m_SystemStateHandler.getBit(13));
    m_ItemExitAMW.setEnabled(m_SystemStateHandler.getBit(14));

    // Auto Load Balancing enable/disable update.
    if (m_SAFacade.getStorageArrayInfo().getAutoLoadBalancingEnabled())
    {
       // Load balancing items follow the array's live setting rather than a bitset: if it is on,
       // only Disable is enabled; if off, only Enable is, so exactly one is usable.
       m_ALBEnable.setEnabled(false);
       m_ALBDisable.setEnabled(true);
    }
    else
    {
       m_ALBEnable.setEnabled(true);
       m_ALBDisable.setEnabled(false);
    }
  }

  /**
   * Shows or hides the drive security tree and sets each key item's enabled and checked state from
   * system bits 40 to 48.
   */
  private void updateDriveSecurityItems()
  {
    // Bit 40: multi-level drive security supported.
    if ( !m_SystemStateHandler.getBit(40) )
    {
      // Without bit 40 the whole sub-menu is hidden and the method returns early, leaving the key
      // items as they were.
      m_MenuDriveSecurity.setVisible(false);
      return;
    }
    else
    {
      m_MenuDriveSecurity.setVisible(true);
    }

    // Bit 41: external key management supported.
    if ( m_SystemStateHandler.getBit(41) )
    {
      // Key management appears only with bit 41; when hidden, its check boxes keep their last
      // state.
      m_MenuKeyManagement.setVisible(true);

      // Each check box is enabled by its bit and checked by its inverse, so the mode that cannot
      // be chosen is shown checked; for example bit 42 false leaves External disabled and checked.
      m_ItemKeyMgmtExternal.setEnabled(m_SystemStateHandler.getBit(42));
      m_ItemKeyMgmtExternal.setSelected(!m_SystemStateHandler.getBit(42));

      m_ItemKeyMgmtLocal.setEnabled(m_SystemStateHandler.getBit(43));
      m_ItemKeyMgmtLocal.setSelected(!m_SystemStateHandler.getBit(43));
    }
    else
    {
      m_MenuKeyManagement.setVisible(false);
    }

    // The create-key check box follows the same rule: when bit 44 is false it is disabled and
    // shown checked.
    m_ItemCreateSecurityKey.setEnabled(m_SystemStateHandler.getBit(44));
    m_ItemCreateSecurityKey.setSelected(!m_SystemStateHandler.getBit(44));

    // The change, save, validate and import items take bits 45 to 48 and are only enabled or
    // disabled, never checked.
    m_ItemChangeSecurityKey.setEnabled(m_SystemStateHandler.getBit(45));
    m_ItemSaveSecurityKeyFile.setEnabled(m_SystemStateHandler.getBit(46));
    m_ItemValidateSecurityKey.setEnabled(m_SystemStateHandler.getBit(47));
    m_ItemImportSecurityKeyFile.setEnabled(m_SystemStateHandler.getBit(48));
  }
}
