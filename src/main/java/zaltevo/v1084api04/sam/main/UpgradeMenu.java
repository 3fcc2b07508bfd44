/*
 * Builds the Upgrade top-level menu and keeps its items' enabled state in step with the current
 * selection. The constructor records the array facade and the shared MenuHandlers registry and
 * computes the power-supply capability flag before calling initMenus(). initializeMenuHandlers
 * pulls four action handlers and four state handlers from that registry by class. createMenuItems
 * wires each item to an action command and one of the action handlers. enableDisableMenuItems
 * feeds one selection event to every state handler and then reads individual bits from them to
 * enable or disable each item.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import javax.swing.JMenuItem;

public class UpgradeMenu extends TopLevelMenu
{
   private StorageArrayFacade     m_SAFacade;
   private MenuHandlers m_MenuHandlers;

   /**
    * Read by both createMenuItems and enableDisableMenuItems, so the power supply item is only
    * enabled or disabled when it was also created.
    */
   private boolean m_IsPowerSupplyUpgradeSupported;

   private AbstractActionMenuHandler       m_SystemActionHandler;
   private AbstractActionMenuHandler        m_ControllerActionHandler;
   private AbstractActionMenuHandler        m_DriveActionHandler;
   private AbstractActionMenuHandler        m_EnclosureActionHandler;
   
   private AbstractEnableDisableLogic      m_SystemStateHandler;
   private AbstractEnableDisableLogic       m_ControllerStateHandler;
   private AbstractEnableDisableLogic       m_DriveStateHandler;
   private AbstractEnableDisableLogic       m_EnclosureStateHandler;

   /**
    * Left null when the firmware inventory feature is off, because the item is then never created.
    */
   private JMenuItem                       m_ItemFirmwareInventory;
   private BaseMenu                        m_MenuControllerFirmware;
   private JMenuItem                       m_ItemFirmwareUpgrade;
   private JMenuItem                       m_ItemFirmwareActivate;
   private JMenuItem                       m_ItemFirmwareClear;
   private JMenuItem                       m_ItemControllerNvsram;
   private JMenuItem                       m_ItemDriveFirmware;
   private JMenuItem                       m_ItemESMFirmware;
   private JMenuItem                            m_ItemTraySettings;
   /**
    * Left null when the power supply capability is absent; every access is guarded by
    * m_IsPowerSupplyUpgradeSupported.
    */
   private JMenuItem                                 m_ItemPowerSupplyFirmware;

   public UpgradeMenu(StorageArrayFacade SAFacade, ActionHandlerRedirector actionRedirector, MenuHandlers menuHandlers)
   {
      super(actionRedirector, Resource.getString("UPGRADE_MENU"), Resource.getChar("UPGRADE_MENU_MNEMONIC"));

      m_SAFacade = SAFacade;
      m_MenuHandlers = menuHandlers;
     
      // Set before initMenus() runs, so the flag already holds its final value when the menu items
      // are built.
      m_IsPowerSupplyUpgradeSupported = SamUtilities.isProductCapabilitySupported(60, m_SAFacade);

      initMenus();
   }

   protected String getString(String resourceKey)
   {
      return Resource.getString(resourceKey);
   }

   protected char getChar(String resourceKey)
   {
      return Resource.getChar(resourceKey);
   }

   /**
    * Each handler comes from the shared MenuHandlers registry, looked up by its class. The action
    * handlers receive the command strings given to addMenuItem. The state handlers supply the
    * enable bits read in enableDisableMenuItems.
    */
   protected void initializeMenuHandlers()
   {
      m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
      m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
      m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
      m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
      
      m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
      m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
      m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
      m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);      
   }

   protected void createMenuItems()
   {
      // The inventory item and the separator after it appear only while the global feature flag is
      // on.
      if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_INVENTORY))
      {
         m_ItemFirmwareInventory    = addMenuItem("UPGRADE_FIRMWARE_INVENTORY", "UPGRADE_FIRMWARE_INVENTORY_MNEMONIC", "viewFirmwareInventory", m_SystemActionHandler);
         addSeparator();
      }
      // The submenu groups upgrade, activate and clear. All three route to the controller action
      // handler with their own command names.
      m_MenuControllerFirmware   = addBaseSubMenu("UPGRADE_CONTROLLER_FIRMWARE", "UPGRADE_CONTROLLER_FIRMWARE_MNEMONIC", this);
      m_ItemFirmwareUpgrade      = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_UPGRADE",   "UPGRADE_FIRMWARE_UPGRADE_MNEMONIC"  , "downloadFirmware",   m_ControllerActionHandler);
      m_ItemFirmwareActivate     = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_ACTIVATE",  "UPGRADE_FIRMWARE_ACTIVATE_MNEMONIC" , "activateFirmware", m_ControllerActionHandler);
      m_ItemFirmwareClear        = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_CLEAR",     "UPGRADE_FIRMWARE_CLEAR_MNEMONIC"     , "clearFirmware",    m_ControllerActionHandler);

      m_ItemControllerNvsram     = addMenuItem("UPGRADE_CONTROLLER_NVSRAM", "UPGRADE_CONTROLLER_NVSRAM_MNEMONIC", "downloadNVSRAM", m_ControllerActionHandler);

      addSeparator();

      // Only the label differs between the two branches. Both register the same
      // "downloadDriveFirmware" command on the drive handler, and both assign m_ItemDriveFirmware,
      // so it is never null.
      if ((ParallelDriveDownloadUtil.arrayHasWembleyTray(m_SAFacade)) && (!ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_SAFacade)))
      {
         m_ItemDriveFirmware = addMenuItem("UPGRADE_DRIVE_ATA_FIRMWARE", "UPGRADE_DRIVE_ATA_FIRMWARE_MNEMONIC", "downloadDriveFirmware", m_DriveActionHandler);
      }
      else
      {
         m_ItemDriveFirmware     = addMenuItem("UPGRADE_DRIVE_FIRMWARE"    , "UPGRADE_DRIVE_FIRMWARE_MNEMONIC", "downloadDriveFirmware", m_DriveActionHandler);
      }

      addSeparator();

      m_ItemESMFirmware          = addMenuItem("UPGRADE_ESM_FIRMWARE"      , "UPGRADE_ESM_FIRMWARE_MNEMONIC"     , "downloadESMFirmware"            , m_EnclosureActionHandler);
      m_ItemTraySettings         = addMenuItem("UPGRADE_TRAY_SETTINGS"     , "UPGRADE_TRAY_SETTINGS_MNEMONIC"    , "downloadConfigurationSettings"  , m_EnclosureActionHandler);
      // The separator and the item are added together, so no trailing separator appears when power
      // supply upgrades are unsupported.
      if (m_IsPowerSupplyUpgradeSupported)
      {
         addSeparator();
         m_ItemPowerSupplyFirmware  = addMenuItem("UPGRADE_POWER_SUPPLY_FIRMWARE"         , "UPGRADE_POWER_SUPPLY_FIRMWARE_MNEMONIC", "downloadPowerSupplyFirmware", m_EnclosureActionHandler);
      }
   }

   protected void enableDisableMenuItems()
   {
      // The same event is fed to all four state handlers before any bit is read, so every item
      // reflects one consistent selection.
      final SelectionEvent event = m_MenuHandlers.getSelectionEvent();

      m_SystemStateHandler.updateBitSet(event);
      m_ControllerStateHandler.updateBitSet(event);
      m_DriveStateHandler.updateBitSet(event);
      m_EnclosureStateHandler.updateBitSet(event);
      

      // Guards the case where the inventory feature was off when the menu was built.
      if (m_ItemFirmwareInventory != null)
      {
         m_ItemFirmwareInventory.setEnabled(m_SystemStateHandler.getBit(15));
      }
      
      // Bit indexes belong to each state handler's own numbering. Bit 12 of the controller handler
      // is unrelated to bit 12 of any other handler.
      m_ItemFirmwareUpgrade.setEnabled(m_ControllerStateHandler.getBit(12));
      m_ItemFirmwareActivate.setEnabled(m_ControllerStateHandler.getBit(14));
      m_ItemFirmwareClear.setEnabled(m_ControllerStateHandler.getBit(15));
      m_ItemControllerNvsram.setEnabled(m_ControllerStateHandler.getBit(13));

      m_ItemDriveFirmware.setEnabled(m_DriveStateHandler.getBit(9));
      
      // ESM firmware and tray settings both read enclosure bit 0, so they are always enabled or
      // disabled together.
      m_ItemESMFirmware.setEnabled(m_EnclosureStateHandler.getBit(0));
      m_ItemTraySettings.setEnabled(m_EnclosureStateHandler.getBit(0));
      
      if (m_IsPowerSupplyUpgradeSupported)
      {
         m_ItemPowerSupplyFirmware.setEnabled(m_EnclosureStateHandler.getBit(2));
      }
   }
}
