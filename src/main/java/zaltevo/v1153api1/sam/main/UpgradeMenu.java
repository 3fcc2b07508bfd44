/*
 * Builds the Upgrade top-level menu, whose items send named actions to the system, controller,
 * drive and enclosure action handlers, and later enables or disables those items from the matching
 * enable/disable logic objects. All eight handlers are fetched by class from the shared
 * MenuHandlers. The constructor sets the power-supply capability flag before calling initMenus,
 * because item creation reads it. initializeMenuHandlers must fill the handler fields before
 * createMenuItems hands them to the items. enableDisableMenuItems depends on those items existing,
 * and it refreshes each state handler from the current selection event before reading any bit.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import javax.swing.JMenuItem;

//
// The Upgrade menu.
//
public class UpgradeMenu extends TopLevelMenu
{
	private StorageArrayFacade m_SAFacade = null;
	private MenuHandlers m_MenuHandlers = null;
	
	// Should we let the user upgrade the power supply firmware?  We determine
	//  this when this menu is constructed and don't update it.
	private boolean m_IsPowerSupplyUpgradeSupported = false;
	
	/**
	 * Receive the action names passed to addMenuItem and addSubMenuItem; these stay null until
	 * initializeMenuHandlers runs.
	 */
	private AbstractActionMenuHandler m_SystemActionHandler = null;
	private AbstractActionMenuHandler m_ControllerActionHandler = null;
	private AbstractActionMenuHandler m_DriveActionHandler = null;
	private AbstractActionMenuHandler m_EnclosureActionHandler = null;
	
	/**
	 * Hold the bits read in enableDisableMenuItems; each one is refreshed by updateBitSet before
	 * any getBit call.
	 */
	private AbstractEnableDisableLogic m_SystemStateHandler = null;
	private AbstractEnableDisableLogic m_ControllerStateHandler = null;
	private AbstractEnableDisableLogic m_DriveStateHandler = null;
	private AbstractEnableDisableLogic m_EnclosureStateHandler = null;
	
	/**
	 * Built in createMenuItems; m_ItemFirmwareInventory and m_ItemPowerSupplyFirmware stay null
	 * when their feature or capability is off.
	 */
	private JMenuItem m_ItemFirmwareInventory = null;
	private BaseMenu m_MenuControllerFirmware = null;
	private JMenuItem m_ItemFirmwareUpgrade = null;
	private JMenuItem m_ItemFirmwareActivate = null;
	private JMenuItem m_ItemFirmwareClear = null;
	private JMenuItem m_ItemControllerNvsram = null;
	private JMenuItem m_ItemDriveFirmware = null;
	private JMenuItem m_ItemESMFirmware = null;
	private JMenuItem m_ItemTraySettings = null;
	private JMenuItem m_ItemPowerSupplyFirmware = null;
	
	///////////////////////////////////////////////////////////////////////
	
	public UpgradeMenu(
		StorageArrayFacade saFacade,
		ActionHandlerRedirector redirector,
		MenuHandlers menuHandlers
		)
	{
		super(redirector, Resource.getString("UPGRADE_MENU"), Resource.getChar("UPGRADE_MENU_MNEMONIC"));
		
		m_SAFacade = saFacade;
		m_MenuHandlers = menuHandlers;
		
		// Capability 60: power supply firmware download
		m_IsPowerSupplyUpgradeSupported = SamUtilities.isProductCapabilitySupported(60, m_SAFacade);
		
		// Runs only after the capability flag and m_MenuHandlers are set, since building the items
		// reads both.
		initMenus();
		return;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	protected String getString(String key)
	{
		// Key lookups use the same Resource that supplies the menu title and mnemonic in the
		// constructor.
		return Resource.getString(key);
	}
	
	///////////////////////////////////////////////////////////////////////
	
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
	
	///////////////////////////////////////////////////////////////////////
	
	protected void initializeMenuHandlers()
	{
		// Handlers are fetched by class from m_MenuHandlers rather than created here.
		m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
		m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
		m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
		m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
		
		m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
		m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
		m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
		m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);
		return;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	protected void createMenuItems()
	{
		// The inventory item and its separator are added only when the global feature is on;
		// otherwise the field stays null, which enableDisableMenuItems checks.
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_INVENTORY))
		{
			// Firmware Inventory
			m_ItemFirmwareInventory = addMenuItem("UPGRADE_FIRMWARE_INVENTORY", "UPGRADE_FIRMWARE_INVENTORY_MNEMONIC", "viewFirmwareInventory", m_SystemActionHandler);
			addSeparator();
		}
		
		// Controller Firmware
		m_MenuControllerFirmware = addBaseSubMenu("UPGRADE_CONTROLLER_FIRMWARE", "UPGRADE_CONTROLLER_FIRMWARE_MNEMONIC", this);
		
		// The three controller firmware actions go into the Controller Firmware submenu, while the
		// NVSRAM item below is added to the top level of this menu.
		m_ItemFirmwareUpgrade = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_UPGRADE", "UPGRADE_FIRMWARE_UPGRADE_MNEMONIC", "downloadFirmware", m_ControllerActionHandler);
		
		m_ItemFirmwareActivate = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_ACTIVATE", "UPGRADE_FIRMWARE_ACTIVATE_MNEMONIC", "activateFirmware", m_ControllerActionHandler);
		
		m_ItemFirmwareClear = addSubMenuItem(m_MenuControllerFirmware, "UPGRADE_FIRMWARE_CLEAR", "UPGRADE_FIRMWARE_CLEAR_MNEMONIC", "clearFirmware", m_ControllerActionHandler);
		
		m_ItemControllerNvsram = addMenuItem("UPGRADE_CONTROLLER_NVSRAM", "UPGRADE_CONTROLLER_NVSRAM_MNEMONIC", "downloadNVSRAM", m_ControllerActionHandler);
		
		// Drive firmware
		addSeparator();
		
		// Only the label differs between these branches: an array with a Wembley tray but no
		// Wembley SAS tray gets the ATA label. Both branches map to the same downloadDriveFirmware
		// action on the drive handler.
		if (
			ParallelDriveDownloadUtil.arrayHasWembleyTray(m_SAFacade) &&
				 (!ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_SAFacade))
			)
		{
			m_ItemDriveFirmware = addMenuItem("UPGRADE_DRIVE_ATA_FIRMWARE", "UPGRADE_DRIVE_ATA_FIRMWARE_MNEMONIC", "downloadDriveFirmware", m_DriveActionHandler);
		}
		else
		{
			m_ItemDriveFirmware = addMenuItem("UPGRADE_DRIVE_FIRMWARE", "UPGRADE_DRIVE_FIRMWARE_MNEMONIC", "downloadDriveFirmware", m_DriveActionHandler);
		}
		
		// ESM firmware
		addSeparator();
		
		m_ItemESMFirmware = addMenuItem("UPGRADE_ESM_FIRMWARE", "UPGRADE_ESM_FIRMWARE_MNEMONIC", "downloadESMFirmware", m_EnclosureActionHandler);
		
		m_ItemTraySettings = addMenuItem("UPGRADE_TRAY_SETTINGS", "UPGRADE_TRAY_SETTINGS_MNEMONIC", "downloadConfigurationSettings", m_EnclosureActionHandler);
		
		// Tested with the same flag as in enableDisableMenuItems, so the item is updated there
		// exactly when it was created here.
		if (m_IsPowerSupplyUpgradeSupported)
		{
			addSeparator();
			m_ItemPowerSupplyFirmware = addMenuItem("UPGRADE_POWER_SUPPLY_FIRMWARE",
												"UPGRADE_POWER_SUPPLY_FIRMWARE_MNEMONIC",
												"downloadPowerSupplyFirmware",
												m_EnclosureActionHandler);
		}
		
		return;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	protected void enableDisableMenuItems()
	{
		// The selection event is fetched again on every call, so item states follow the current
		// selection.
		SelectionEvent event = m_MenuHandlers.getSelectionEvent();
		
		// Ask the state handlers to update their internal BitSets
		//
		m_SystemStateHandler.updateBitSet(event);
		m_ControllerStateHandler.updateBitSet(event);
		m_DriveStateHandler.updateBitSet(event);
		m_EnclosureStateHandler.updateBitSet(event);
		
		// Only created when the firmware inventory feature is on
		if (m_ItemFirmwareInventory != null)
		{
			m_ItemFirmwareInventory.setEnabled(m_SystemStateHandler.getBit(15));
		}
		
		m_ItemFirmwareUpgrade.setEnabled(m_ControllerStateHandler.getBit(12));
		m_ItemFirmwareActivate.setEnabled(m_ControllerStateHandler.getBit(14));
		m_ItemFirmwareClear.setEnabled(m_ControllerStateHandler.getBit(15));
		m_ItemControllerNvsram.setEnabled(m_ControllerStateHandler.getBit(13));
		
		m_ItemDriveFirmware.setEnabled(m_DriveStateHandler.getBit(9));
		
		// ESM firmware and tray settings both read bit 0 of the enclosure handler, so they are
		// always enabled or disabled together.
		m_ItemESMFirmware.setEnabled(m_EnclosureStateHandler.getBit(0));
		m_ItemTraySettings.setEnabled(m_EnclosureStateHandler.getBit(0));
		
		if (m_IsPowerSupplyUpgradeSupported)
		{
			// Guarded by the creation flag because this item is null when power supply upgrade is
			// unsupported.
			m_ItemPowerSupplyFirmware.setEnabled(m_EnclosureStateHandler.getBit(2));
		}
		
		return;
	}
}
