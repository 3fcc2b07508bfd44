/*
 * Builds the controller menu, either for a menu bar or as a popup, and keeps each item's enabled
 * and selected state in step with the current selection. The constructor reads the array's
 * capabilities into boolean flags before calling initMenus. createMenuItems reads those flags to
 * decide which items exist, and wires each item to one action name on the controller action
 * handler. enableDisableMenuItems later fetches the current selection, has the state handler
 * update its bits, and applies one bit per item. It tests the same flags, so it touches only items
 * that were created.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Storage Manager controller menu
 */

public class ControllerMenu extends BaseMenu
{
	// Constructor arguments
	private StorageArrayFacade m_SAFacade;
	/**
	 * Source of the action handler, the state handler and the selection event that is read on
	 * every enable pass.
	 */
	private MenuHandlers m_MenuHandlers;

	// Menu Handlers 
	private AbstractActionMenuHandler	m_ControllerActionHandler;
	/**
	 * Holds the per-selection bits, whose indices are the ControllerEnableDisableLogic constants
	 * read in enableDisableMenuItems.
	 */
	private AbstractEnableDisableLogic	m_ControllerStateHandler;
	/**
	 * Conditionally created items (locate, iSCSI ports, cache backup, cache memory, cable, fault
	 * isolation, host card) stay null when their condition fails, so every later use needs the
	 * same guard as their creation.
	 */
	private JMenuItem							m_ItemLocate;
	private JMenuItem							m_ItemSynchronizeClocks;
	private BaseMenu							m_MenuConfigure;
	private JMenuItem							m_ItemManagementPorts;
	private JMenuItem							m_ItemISCSIPorts;
	private BaseMenu							m_MenuChange;
	private JMenuItem							m_ItemPreferredLoopId;
	private JMenuItem							m_ItemRemoteLogin;
	private BaseMenu							m_MenuAdvanced;
	private BaseMenu							m_MenuPlace;
	/**
	 * The three Place radio items share m_PlaceButtonGroup, so at most one of them shows as
	 * selected at a time.
	 */
	private JRadioButtonMenuItem				m_ItemPlaceOnline;
	private JRadioButtonMenuItem				m_ItemPlaceOffline;
	private JRadioButtonMenuItem				m_ItemPlaceInServiceMode;
	private ButtonGroup							m_PlaceButtonGroup;
	private BaseMenu							m_MenuDiagnostics;
	private JMenuItem							m_ItemCacheBackupDevice;
	private JMenuItem							m_ItemCacheMemory;
	private JMenuItem							m_ItemCableDiagnostic;
	private JMenuItem							m_ItemControllerDiagnostic;
	private JMenuItem							m_ItemControllerFaultIsolation;
	private JMenuItem							m_ItemDiscreteLines;
	private JMenuItem							m_ItemHostCard;
	private JMenuItem							m_ItemReset;					
	private JMenuItem							m_ItemEnableDataTransfer;

	/**
	 * Computed once in the constructor and not reassigned in this class; createMenuItems and
	 * enableDisableMenuItems both test them, which keeps item creation and enable updates in
	 * agreement.
	 */
	private boolean m_IsISCSISupported;
	private boolean m_IsCacheBackUpDiagSupported;
	private boolean m_IsCacheMemoryDiagSupported;
	private boolean m_IsBaseControllerDiagSupported;
	private boolean m_IsHicDiagSupported;
	/**
	 * Assigned only for popup menus; a menu-bar menu keeps Java's default false, and the Locate
	 * guards also check isPopupMenu().
	 */
	private boolean m_IsLocateSupported;

	/**
	 * Constructor
	 * @param SAFacade the storage array facade
	 * @param actionHandlerRedirector the action handler redirector
     * @param menuHandlers the menu handlers
	 * @param isPopup whether this menu is used as a popup menu
	 */
	public ControllerMenu(StorageArrayFacade SAFacade, ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers, boolean isPopup)
	{
		// The menu title and its mnemonic come from Resource, the same source getString and
		// getChar use.
		super(actionHandlerRedirector, Resource.getString("CONTROLLER_MENU"), Resource.getChar ("CONTROLLER_MENU_MNEMONIC"));

		m_SAFacade = SAFacade;
		m_MenuHandlers = menuHandlers;
		// iSCSI support is checked across the whole array's host I/O interfaces, not per
		// controller.
		m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();
		// The numeric arguments are product capability identifiers handed to SamUtilities; each
		// result decides whether one diagnostic item is created.
		m_IsCacheBackUpDiagSupported = SamUtilities.isProductCapabilitySupported(55, m_SAFacade);
		m_IsCacheMemoryDiagSupported = SamUtilities.isProductCapabilitySupported(45, m_SAFacade);
		m_IsBaseControllerDiagSupported = SamUtilities.isProductCapabilitySupported(44, m_SAFacade);
		m_IsHicDiagSupported = SamUtilities.isProductCapabilitySupported(56, m_SAFacade);

		// Popup setup and the locate check come before initMenus, because createMenuItems tests
		// both isPopupMenu() and m_IsLocateSupported.
		if (isPopup)
		{
			setIsPopup();
			setPopupMenu(this);

			m_IsLocateSupported = isLocateSupported();
		}

		initMenus();
	}

	/**
	 * Initialize the menu handlers
	 */
	protected void initializeMenuHandlers ()
	{
		// configure the action handler
		m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);

		// configure the enable disable logic
		m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
	}

	/**
	 * Add the menu items to the menu
	 */
	protected void createMenuItems()
	{
		// Locate appears only on the popup, and only when some tray both has controller slots and
		// supports locate; it gets its own separator below it.
		if (isPopupMenu() && m_IsLocateSupported)
		{
			m_ItemLocate = addMenuItem("CONTROLLER_LOCATE", "CONTROLLER_LOCATE_MNEMONIC", "locateController", m_ControllerActionHandler);
			addSeparator();
		}

		// The string after the mnemonic key is the action name passed with
		// m_ControllerActionHandler for this item; the same pattern holds for every item added
		// below.
		m_ItemSynchronizeClocks = addMenuItem("CONTROLLER_SYNCHRONIZE_CLOCKS", "CONTROLLER_SYNCHRONIZE_CLOCKS_MNEMONIC", "setControllerClocks", m_ControllerActionHandler);

		m_MenuConfigure = addBaseSubMenu("CONTROLLER_CONFIGURE", "CONTROLLER_CONFIGURE_MNEMONIC", this);
		m_ItemManagementPorts = addSubMenuItem(m_MenuConfigure, "CONTROLLER_MANAGEMENT_PORTS", "CONTROLLER_MANAGEMENT_PORTS_MNEMONIC", "changeControllerNetConfig", m_ControllerActionHandler);
		// The iSCSI ports entry exists only on arrays with iSCSI host interfaces; otherwise
		// m_ItemISCSIPorts remains null.
		if (m_IsISCSISupported)
			m_ItemISCSIPorts = addSubMenuItem(m_MenuConfigure, "CONTROLLER_ISCSI_PORTS", "CONTROLLER_ISCSI_PORTS_MNEMONIC", "iSCSIHostPorts", m_ControllerActionHandler);

		addSeparator();

		m_MenuChange = addBaseSubMenu("CONTROLLER_CHANGE", "CONTROLLER_CHANGE_MNEMONIC", this);
		m_ItemPreferredLoopId = addSubMenuItem(m_MenuChange, "CONTROLLER_PREFERRED_LOOP_ID", "CONTROLLER_PREFERRED_LOOP_ID_MNEMONIC", "changeControllerLoopId", m_ControllerActionHandler);
		m_ItemRemoteLogin = addSubMenuItem(m_MenuChange, "CONTROLLER_REMOTE_LOGIN", "CONTROLLER_REMOTE_LOGIN_MNEMONIC", "changeControllerRemoteLogin", m_ControllerActionHandler);

		addSeparator();

		m_MenuAdvanced = addBaseSubMenu("CONTROLLER_ADVANCED", "CONTROLLER_ADVANCED_MNEMONIC", this);
		// Place and Diagnostics are nested under Advanced, so they are created through
		// m_MenuAdvanced rather than through this menu.
		m_MenuPlace = m_MenuAdvanced.addBaseSubMenu("CONTROLLER_PLACE", "CONTROLLER_PLACE_MNEMONIC", this);
		m_ItemPlaceOnline = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_ONLINE", "CONTROLLER_PLACE_ONLINE_MNEMONIC", "setControllerOnline", m_ControllerActionHandler);
		m_ItemPlaceOffline = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_OFFLINE", "CONTROLLER_PLACE_OFFLINE_MNEMONIC", "setControllerOffline", m_ControllerActionHandler);
		m_ItemPlaceInServiceMode = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_IN_SERVICE_MODE", "CONTROLLER_PLACE_IN_SERVICE_MODE_MNEMONIC", "setControllerServiceMode", m_ControllerActionHandler);
		// Grouping the three radio items lets enableDisableMenuItems show the controller's current
		// state as a single selection.
		m_PlaceButtonGroup = new ButtonGroup();
		m_PlaceButtonGroup.add(m_ItemPlaceOnline);
		m_PlaceButtonGroup.add(m_ItemPlaceOffline);
		m_PlaceButtonGroup.add(m_ItemPlaceInServiceMode);
		m_MenuDiagnostics = m_MenuAdvanced.addBaseSubMenu("CONTROLLER_DIAGNOSTICS", "CONTROLLER_DIAGNOSTICS_MNEMONIC", this);
		if (m_IsCacheBackUpDiagSupported)
			m_ItemCacheBackupDevice = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CACHE_BACKUP_DEVICE", "CONTROLLER_CACHE_BACKUP_DEVICE_MNEMONIC", "cacheBackupDeviceDiagnostic", m_ControllerActionHandler);
		if (m_IsCacheMemoryDiagSupported)
			m_ItemCacheMemory = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CACHE_MEMORY", "CONTROLLER_CACHE_MEMORY_MNEMONIC", "cacheMemoryDiagnostic", m_ControllerActionHandler);
		// Cable diagnostic support is checked inline here and not stored in a flag, so
		// enableDisableMenuItems tests m_ItemCableDiagnostic for null instead.
		if (SamUtilities.isCableDiagnosticSupported(m_SAFacade))
			m_ItemCableDiagnostic = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CABLE_DIAGNOSTIC", "CONTROLLER_CABLE_DIAGNOSTIC_MNEMONIC", "cableDiagnostics", m_ControllerActionHandler);

		// The controller diagnostic and discrete lines items are always created; whether they can
		// be used is left to the state bits.
		m_ItemControllerDiagnostic = addSubMenuItem (m_MenuDiagnostics, "CONTROLLER_CTLR_DIAGNOSTIC", "CONTROLLER_CTLR_DIAGNOSTIC_MNEMONIC", "controllerDiagnostics", m_ControllerActionHandler);

		if (m_IsBaseControllerDiagSupported)
			m_ItemControllerFaultIsolation = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_FAULT_ISOLATION", "CONTROLLER_FAULT_ISOLATION_MNEMONIC", "baseControllerDiagnostic", m_ControllerActionHandler);

		m_ItemDiscreteLines = addSubMenuItem (m_MenuDiagnostics, "CONTROLLER_DISCRETE_LINES", "CONTROLLER_DISCRETE_LINES_MNEMONIC", "runDiscreteLinesTest", m_ControllerActionHandler);

		if (m_IsHicDiagSupported)
			m_ItemHostCard = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_HOST_CARD", "CONTROLLER_HOST_CARD_MNEMONIC", "hostInterfaceCardDiagnostic", m_ControllerActionHandler);			

		// Reset and Enable Data Transfer are added to Advanced after its two submenus, so they
		// follow Place and Diagnostics there.
		m_ItemReset = addSubMenuItem(m_MenuAdvanced, "CONTROLLER_RESET", "CONTROLLER_RESET_MNEMONIC", "resetController", m_ControllerActionHandler); 
		m_ItemEnableDataTransfer = addSubMenuItem(m_MenuAdvanced, "CONTROLLER_ENABLE_DATA_TRANSFER", "CONTROLLER_ENABLE_DATA_TRANSFER_MNEMONIC", "unQuiesceController", m_ControllerActionHandler);
	}

	/**
	 * Look up a resource string
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}

	/**
	 * Look up a resource character
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}

	/**
	 * Derived class enable/disable the menu items on this menu
	 */
	protected void enableDisableMenuItems()
	{
		// The selection is fetched on each call rather than stored, so every pass reflects what is
		// selected right now.
		SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

		// The bits are updated for this selection before any getBit read below; reading first
		// would apply the previous selection's state.
		m_ControllerStateHandler.updateBitSet(selectionEvent);

		// Same guard as in createMenuItems; m_ItemLocate is null whenever this condition is false.
		if (isPopupMenu() && m_IsLocateSupported)
			m_ItemLocate.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER));

		m_ItemSynchronizeClocks.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.SET_CONTROLLER_CLOCKS));

		m_ItemManagementPorts.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
		// The iSCSI ports item reads the management ports bit, so both items are enabled or
		// disabled together.
		if (m_IsISCSISupported)
			m_ItemISCSIPorts.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));

		m_ItemPreferredLoopId.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
		m_ItemRemoteLogin.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.REMOTE_LOGIN));		

		// Each radio item takes an enabled bit and a separate selected bit, so an item can show as
		// the controller's current state while it is disabled.
		m_ItemPlaceOnline.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.ONLINE_CTL));
		m_ItemPlaceOnline.setSelected(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.ONLINE_SELECTED));

		m_ItemPlaceOffline.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.OFFLINE_CTL));
		m_ItemPlaceOffline.setSelected(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.OFFLINE_SELECTED));

		m_ItemPlaceInServiceMode.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.PLACE_IN_SERVICE_MODE));
		m_ItemPlaceInServiceMode.setSelected(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.INSERVICE_SELECTED));

		// Runs only after all three Place items have their enabled and selected states set.
		m_MenuPlace.checkEnabled();

		// These guards mirror the creation conditions; each optional item is null whenever its
		// flag is false.
		if (m_IsCacheBackUpDiagSupported)
			m_ItemCacheBackupDevice.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CACHE_BACKUP_DEVICE_DIAGNOSTIC));

		if (m_IsCacheMemoryDiagSupported)
			m_ItemCacheMemory.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CACHE_MEMORY_DIAGNOSTIC));

		// The null check stands in for the support test made at creation time.
		if (m_ItemCableDiagnostic != null)
			m_ItemCableDiagnostic.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.COPPER_CABLE_DIAGNOSTICS));

		m_ItemControllerDiagnostic.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.CTL_RUN_DIAGNOSTIC));

		if (m_IsBaseControllerDiagSupported)
			m_ItemControllerFaultIsolation.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.BASE_CONTROLLER_DIAGNOSTIC));

		m_ItemDiscreteLines.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.RUN_DISCRETE_LINES_TEST));

		if (m_IsHicDiagSupported)
			m_ItemHostCard.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.HOST_INTERFACE_CARD_DIAGNOSTIC));

		m_ItemReset.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.RESET_CONTROLLER));

		m_ItemEnableDataTransfer.setEnabled(m_ControllerStateHandler.getBit(ControllerEnableDisableLogic.ENABLE_DATA_TRANSFER));
	}

	/**
	 * Returns true at the first tray with at least one controller slot that also supports locate;
	 * an empty tray list, or trays failing either test, give false. For example, a tray with zero
	 * controller slots that supports locate does not count.
	 */
	private boolean isLocateSupported()
	{
		for (TrayInfo trayInfo : m_SAFacade.getStorageArrayInfo().getTrayInfos())
		{
			if ((trayInfo.getNumControllerSlots() > 0) && trayInfo.supportsLocateFunction())
				return true;
		}

		return false;
	}
}
