/*
 * Builds the Controller menu and a popup variant for the array behind a StorageArrayFacade, and
 * enables its items from the bits ControllerEnableDisableLogic computes for the current selection.
 * The full constructor creates the enable logic, and initializeMenuHandlers creates the
 * ControllerMenuHandler that the items are bound to. initializePopupMenu makes a lighter copy that
 * shares that handler and logic and adds an associated-components entry at the top.
 * enableDisableMenuItems reads the handler's current selection, recomputes the bits and maps each
 * one onto its item. Whether the locate item exists at all is decided when the items are created.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Handles all menu stuff specific to Controllers.
 */
public class ControllerMenu extends BaseMenu
{
	/**
	 * Create a basic ControllerMenu. Actions, listeners, adapters, etc. do not
	 * work when a menu is constructed in this manner.
	 */
	public ControllerMenu(StorageArrayFacade key)
	{
		// This form leaves parent, help broker, handler and enable logic unset;
		// initializePopupMenu supplies the handler and logic itself before building items.
		super();
		m_Facade = key;
	}

	public ControllerMenu(ActionHandlerRedirector actionHandlerRedirector, JFrame parent, StorageArrayFacade key,
			HelpBroker hb)
	{
		super(actionHandlerRedirector, Resource.getString("MENU_CONTROLLER"), Resource
				.getChar("MENU_CONTROLLER_MNEMONIC"));
		m_Facade = key;
		m_Parent = parent;
		m_HelpBroker = hb;

		// This is the single enable-logic instance; the popup copy receives the same object from
		// initializePopupMenu.
		m_EnableLogic = new ControllerEnableDisableLogic(m_Facade);
		initMenus();
	}

	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		addMenuHandler(m_MenuHandler);
	}

	protected void createMenuItems()
	{
		// Items are bound by action name to m_MenuHandler, so it must already be set when this
		// runs.
		m_MenuItemLocateController = addMenuItem("MENU_ITEM_LOCATE_CTRL", "MENU_ITEM_LOCATE_CTRL_MNEMONIC",
				"locateController", m_MenuHandler);
		m_MenuItemLocateSeparator = addMenuSeparator();

		m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC");
		m_MenuItemControllerLoopID = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_LOOPID",
				"MENU_CONTROLLER_LOOPID_MNEMONIC", "changeControllerLoopId", m_MenuHandler);
		m_MenuControllerChange.addSeparator();
		m_MenuItemRemoteLoginCtlr = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_REMOTE_LOGIN",
				"MENU_CONTROLLER_REMOTE_LOGIN_MNEMONIC", "changeControllerRemoteLogin", m_MenuHandler);

		addMenuSeparator();

		m_MenuControllerConfigure = addSubMenu("MENU_CONTROLLER_CONFIGURE", "MENU_CONTROLLER_CONFIGURE_MNEMONIC");
		m_MenuItemNetworkConfigCtlr = addSubMenuItem(m_MenuControllerConfigure, "MENU_CONTROLLER_NET_CONFIG",
				"MENU_CONTROLLER_NET_CONFIG_MNEMONIC", "changeControllerNetConfig", m_MenuHandler);
		// Check if Controllers support iSCSI ports.If they do then add a menuItem for management of iSCSI HIC ports.
		if (m_Facade.getStorageArrayInfo().isISCSISupported())
		{
			// m_MenuItemISCSIHostPorts stays null when the array does not support iSCSI.
			m_MenuItemISCSIHostPorts = addSubMenuItem(m_MenuControllerConfigure, "MENU_CONTROLLER_ISCSI_PORTS",
					"MENU_CONTROLLER_ISCSI_PORTS_MNEMONIC", "iSCSIHostPorts", m_MenuHandler);
		}
		if (!supportsLocateControllerTray())
		{
			// The locate item and its separator are removed together, but the field still refers
			// to the detached item, which enableDisableMenuItems keeps updating.
			removeMenuItems(m_MenuItemLocateController, m_MenuItemLocateSeparator);
		}
	}

	protected BaseMenu initializePopupMenu()
	{
		// The one-argument constructor does not call initMenus, so this method copies the handler
		// and logic across and calls createMenuItems directly. The associated-components item goes
		// at index 0 and a separator at index 1, above the standard items.
		ControllerMenu retVal = new ControllerMenu(m_Facade);
		retVal.setActionHandlerRedirector(getActionHandlerRedirector());
		retVal.m_MenuHandler = m_MenuHandler;
		retVal.m_EnableLogic = m_EnableLogic;
		retVal.createMenuItems();
		retVal.m_MenuItemAssociatedComponents = retVal.insertMenuItem("MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
				"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler, "showAssociatedComponents", 0);
		retVal.add(new JSeparator(), 1);
		return retVal;
	}

	protected String getString(String nm)
	{
		return Resource.getString(nm);
	}

	protected char getChar(String nm)
	{
		return Resource.getChar(nm);
	}

	protected void enableDisableMenuItems()
	{
		ControllerEnableDisableLogic myMThandler = (ControllerEnableDisableLogic) m_EnableLogic;
		SelectionEvent ctlrSelEvent = (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();
		ControllerInfo ctlr = null;
		// With no event, or no controller in it, null is passed, so getBitSet skips every
		// controller rule.
		if (ctlrSelEvent != null && ctlrSelEvent.getController() != null)
			ctlr = ctlrSelEvent.getController();

		// The returned set is not kept; the getBit calls below read the bits this call just
		// computed.
		myMThandler.getBitSet(ctlr);

		m_MenuControllerChange.setEnabled(myMThandler.getBit(ControllerEnableDisableLogic.MENU_CTL_CHANGE));
		m_MenuControllerConfigure.setEnabled(myMThandler.getBit(ControllerEnableDisableLogic.MENU_CTL_CONFIGURE));
		m_MenuItemControllerLoopID.setEnabled(myMThandler.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
		m_MenuItemNetworkConfigCtlr.setEnabled(myMThandler.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
		m_MenuItemLocateController.setEnabled(myMThandler.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER));
		// Only the popup copy creates m_MenuItemAssociatedComponents, in initializePopupMenu.
		if (isPopupMenu())
			m_MenuItemAssociatedComponents.setEnabled(myMThandler
					.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
	}

	private boolean supportsLocateControllerTray()
	{
		boolean found = false, result = false;
		TrayInfo tray = null;

		// The answer is computed once and cached in m_SupportsLocateControllerTray; later calls
		// return it without checking the trays again.
		if (m_SupportsLocateControllerTray == null)
		{
			// For full-menus, check for ANY tray / ANY controller support...
			if (m_Facade != null)
			{
				// Starting at false means an array with no trays, or none that has controller
				// slots and supports locate, yields false; the loop stops at the first match.
				m_SupportsLocateControllerTray = new Boolean(false);
				// IMPORTANT: DO NOT USE ARRAY's currently selected
				// controller...
				// We have to be generic to work with popup menus...
				final TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
				for (int i = 0; i < trayInfos.length && !found; i++)
				{
					tray = trayInfos[i];
					if (tray.getNumControllerSlots() > 0)
					{
						if (tray.supportsLocateFunction())
						{
							found = true;
							m_SupportsLocateControllerTray = new Boolean(true);
						}
					}
				}
			}
			// For popup-menus, check for the specific controller...
			else
			{
				// This branch is reached only when m_Facade is null, and the answer comes from the
				// selected controller's own tray.
				final SelectionEvent ctlrSelEvent = (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();
				if ((ctlrSelEvent == null) || (ctlrSelEvent.getController() == null))
				{
					if (Trace.isTracing(79))
					{
						Trace
								.println(79,
										"Error invoking controller menu. Popup menu was invoked with no controller selected.");
					}
					// Returns false without caching, so the next call checks the selection again.
					return false;
				}
				else
				{
					ControllerInfo ctlr = ctlrSelEvent.getController();
					tray = ctlr.getLocationInfo().getTrayInfo();
					m_SupportsLocateControllerTray = new Boolean(tray.supportsLocateFunction());
				}
			}
		}
		result = m_SupportsLocateControllerTray.booleanValue();
		return result;
	}

	protected StorageArrayFacade m_Facade;
	protected AbstractActionMenuHandler m_MenuHandler;
	protected HelpBroker m_HelpBroker;
	protected JFrame m_Parent;
	/**
	 * Shared with the popup copy; its bits are recomputed on each enableDisableMenuItems call.
	 */
	private ControllerEnableDisableLogic m_EnableLogic;
	/**
	 * Null means the locate support check has not yet run.
	 */
	private Boolean m_SupportsLocateControllerTray;
	JMenu m_MenuControllerChange;
	JMenu m_MenuControllerConfigure;

	JMenuItem m_MenuItemControllerLoopID;
	JMenuItem m_MenuItemNetworkConfigCtlr;
	JMenuItem m_MenuItemISCSIHostPorts;
	JMenuItem m_MenuItemRemoteLoginCtlr;
	JMenuItem m_MenuItemAssociatedComponents;
	JMenuItem m_MenuItemLocateController;
	JSeparator m_MenuItemLocateSeparator;
}
