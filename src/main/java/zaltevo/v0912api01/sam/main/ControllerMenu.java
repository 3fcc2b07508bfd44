/*
 * Builds the Controller menu and a matching popup, and enables their items from
 * ControllerEnableDisableLogic. The constructor creates the enable logic bound to the facade, and
 * initializeMenuHandlers creates the single menu handler behind every item. initializePopupMenu
 * makes a second instance that shares that handler and logic and puts an associated-components
 * item at the top. enableDisableMenuItems passes the handler's current controller selection to the
 * logic and copies selected bits onto the items.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * This class contains the top level menu for the controller menus.
 *
 * @see AbstractActionMenuHandler
 * @see BaseMenu
 * @see ControllerEnableDisableLogic
 */
public class ControllerMenu extends BaseMenu
{

	/**
	 * Creates a new instance of the controller menu. This allows one to customize the menu
	 * based on the input parameters.
	 *
	 * @param r The instance of the top level {@link ActionHandlerRedirector}.
	 * @param p The parent frame used for all associated dialogs.
	 * @param s The {@link StorageArrayFacade} that keeps track of the storage array data.
	 * @param h The instance of the help broker.
	 */
	public ControllerMenu(ActionHandlerRedirector r, JFrame p, StorageArrayFacade s, HelpBroker h)
	{
		// The facade, parent and help broker are in place before initMenus() runs;
		// initializeMenuHandlers reads all three.
		super(r, Resource.getString("MENU_CONTROLLER"), Resource.getChar("MENU_CONTROLLER_MNEMONIC"));
		m_Facade = s;
		m_Parent = p;
		m_HelpBroker = h;
		m_EnableLogic = new zaltevo.v0912api01.sam.main.ControllerEnableDisableLogic(m_Facade);
		initMenus();
	}

	/**
	 * Leaves every field null; initializePopupMenu fills in the redirector, handler and logic by
	 * hand instead of calling initMenus().
	 */
	public ControllerMenu()
	{
	}

	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new ControllerMenuHandler( m_Parent, m_Facade, m_HelpBroker );
		addMenuHandler( m_MenuHandler );
	}

	protected void createMenuItems()
	{
		m_MenuControllerChange = addSubMenu(
			"MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC" );
		m_MenuItemControllerLoopID = addSubMenuItem( m_MenuControllerChange,
				"MENU_CONTROLLER_LOOPID", "MENU_CONTROLLER_LOOPID_MNEMONIC",
				"changeControllerLoopId", m_MenuHandler );
		m_MenuControllerChange.addSeparator();
		m_MenuItemNetworkConfigCtlr = addSubMenuItem(
			m_MenuControllerChange, "MENU_CONTROLLER_NET_CONFIG",
			"MENU_CONTROLLER_NET_CONFIG_MNEMONIC", "changeControllerNetConfig", m_MenuHandler);

		add( new JSeparator () );
		m_MenuItemPropertiesCtrl =
			addMenuItem( "MENU_ITEM_PROPERTIES_CTRL", "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC",
							"controllerProperties", m_MenuHandler );
	}

	protected BaseMenu initializePopupMenu()
	{
		BaseMenu menu;
		ControllerMenu ctlMenu;
		menu = new ControllerMenu();
		ctlMenu = (ControllerMenu)menu;
		ctlMenu.setActionHandlerRedirector( getActionHandlerRedirector() );
		// The popup shares this menu's handler and logic, so both act on the same selection; the
		// facade, parent and help broker are not copied because createMenuItems does not read
		// them.
		ctlMenu.m_MenuHandler = this.m_MenuHandler;
		ctlMenu.m_EnableLogic = this.m_EnableLogic;
		ctlMenu.createMenuItems ();

		// Inserted at index 0 with a separator at index 1, so the popup starts with this item
		// above the change submenu. Only the popup copy assigns this field.
		ctlMenu.m_MenuItemAssociatedComponents = ctlMenu.insertMenuItem(
			"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
			"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC",
			m_MenuHandler, "showAssociatedComponents", 0 );

		menu.add( new JSeparator (), 1 );

		return( menu );
	}

	protected String getString( String key )
	{
		return ( Resource.getString( key ) );
	}

	protected char getChar( String key )
	{
		return  ( Resource.getChar( key ) );
	}

	protected void enableDisableMenuItems()
	{
		ControllerInfo info = null;
		ControllerEnableDisableLogic enableLogic = (ControllerEnableDisableLogic)m_EnableLogic;
		SelectionEvent selection = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();
		if( selection != null )
		{
			if( selection.getController() != null )
			{
				info = selection.getController();
			}
		}
		// With no selection, or none holding a controller, info stays null and the logic returns
		// only its base bits, so all four items below are disabled.
		enableLogic.getBitSet( info );

		m_MenuControllerChange.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.MENU_CTL_CHANGE ) );
		m_MenuItemControllerLoopID.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CHANGE_LOOP_ID ) );
		m_MenuItemNetworkConfigCtlr.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG ) );
		m_MenuItemPropertiesCtrl.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CTL_PROPERTIES ) );
		// The associated-components item exists only on the popup copy, so it is set only there.
		if ( isPopupMenu () )
		{
			m_MenuItemAssociatedComponents.setEnabled ( enableLogic.getBit ( ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS ));
		}
	}

	protected StorageArrayFacade m_Facade;

	/**
	 * Shared with the popup copy; its current selection drives enableDisableMenuItems.
	 */
	protected AbstractActionMenuHandler m_MenuHandler;
	private ControllerEnableDisableLogic m_EnableLogic;
	protected HelpBroker m_HelpBroker;
	protected JFrame m_Parent;
	JMenu 		m_MenuControllerChange;
	JMenuItem 	m_MenuItemControllerLoopID;
	JMenuItem 	m_MenuItemNetworkConfigCtlr;
	JMenuItem 	m_MenuItemPropertiesCtrl;
	JMenuItem	m_MenuItemAssociatedComponents;
}
