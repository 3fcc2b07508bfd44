/*
 * Builds the Controller menu and a popup copy of it. Each item is bound by an action name to a
 * shared handler, and each item's enabled state comes from bits of a ControllerEnableDisableLogic
 * computed for the currently selected controller. The popup is built through the no-argument
 * constructor, shares the handler and enable logic, and has no facade, so its locate check reads
 * the selected controller's tray instead. The locate item and its separator are removed when that
 * check fails.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ControllerMenu extends BaseMenu
{
	protected StorageArrayFacade m_Facade;
	protected AbstractActionMenuHandler m_MenuHandler;
	protected HelpBroker m_HelpBroker;
	protected JFrame m_Parent;
	private ControllerEnableDisableLogic m_EnableLogic;

	
	// Cached so the jal lookup is not repeated each time the controller menu is built.
	private Boolean m_SupportsLocateControllerTray;
	
	JMenu m_MenuControllerChange;
	JMenuItem m_MenuItemControllerLoopID,m_MenuItemNetworkConfigCtlr,m_MenuItemRemoteLoginCtlr,m_MenuItemPropertiesCtrl,m_MenuItemAssociatedComponents,m_MenuItemLocateController;
	JSeparator m_MenuItemLocateSeparator;
	
	public ControllerMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker hb)
	{
		super(redirector, Resource.getString( "MENU_CONTROLLER" ), Resource.getChar( "MENU_CONTROLLER_MNEMONIC" ));

		m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = hb;
        
		// The enable logic is built on the same facade and later handed to the popup copy, so both
		// menus read one shared instance.
		m_EnableLogic = new ControllerEnableDisableLogic( m_Facade );
		initMenus();
	}
	
	/**
	 * Leaves every field unset; initializePopupMenu copies in the redirector, handler and enable
	 * logic itself, while m_Facade, m_Parent and m_HelpBroker stay null.
	 */
	public ControllerMenu()
	{
		super();		
	}	
	
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		addMenuHandler( m_MenuHandler );
	}
	
	/**
	 * Every item passes m_MenuHandler and an action name such as locateController, so the handler
	 * must already be set. The locate item is added first and removed afterwards if unsupported,
	 * which leaves the order of the other items unchanged.
	 */
	protected void createMenuItems()
	{
		m_MenuItemLocateController = addMenuItem( "MENU_ITEM_LOCATE_CTRL", "MENU_ITEM_LOCATE_CTRL_MNEMONIC", "locateController", m_MenuHandler );
		m_MenuItemLocateSeparator =addMenuSeparator();
				
		m_MenuControllerChange = addSubMenu( "MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC" );
	    m_MenuItemControllerLoopID = addSubMenuItem( m_MenuControllerChange, "MENU_CONTROLLER_LOOPID", "MENU_CONTROLLER_LOOPID_MNEMONIC", "changeControllerLoopId", m_MenuHandler );
		m_MenuControllerChange.addSeparator();
		m_MenuItemNetworkConfigCtlr = addSubMenuItem( m_MenuControllerChange, "MENU_CONTROLLER_NET_CONFIG", "MENU_CONTROLLER_NET_CONFIG_MNEMONIC", "changeControllerNetConfig", m_MenuHandler );
		m_MenuItemRemoteLoginCtlr = addSubMenuItem( m_MenuControllerChange, "MENU_CONTROLLER_REMOTE_LOGIN", "MENU_CONTROLLER_REMOTE_LOGIN_MNEMONIC", "changeControllerRemoteLogin", m_MenuHandler );
			
		addMenuSeparator();
		
		m_MenuItemPropertiesCtrl = addMenuItem( "MENU_ITEM_PROPERTIES_CTRL", "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC", "controllerProperties", m_MenuHandler );

		if(!supportsLocateControllerTray())
			removeMenuItems(m_MenuItemLocateController, m_MenuItemLocateSeparator);
	}

	protected BaseMenu initializePopupMenu()
	{
		// The copy calls createMenuItems directly and reuses this menu's handler and enable logic
		// rather than building new ones.
		ControllerMenu popupMenu = new ControllerMenu();
		popupMenu.setActionHandlerRedirector( getActionHandlerRedirector() );
		popupMenu.m_MenuHandler = m_MenuHandler;
		popupMenu.m_EnableLogic = m_EnableLogic;
		
		popupMenu.createMenuItems();
		
		// Inserting at index 0 after the normal items puts this item and the separator at index 1
		// at the top. Only the popup has it, which is why enableDisableMenuItems checks
		// isPopupMenu before using it.
		popupMenu.m_MenuItemAssociatedComponents = popupMenu.insertMenuItem( "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS", "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler, "showAssociatedComponents", 0 );
		popupMenu.add( new JSeparator(), 1 );
		
		return popupMenu;
	}
	
	protected String getString( String propertyKey )
	{
		return Resource.getString( propertyKey );
	}

	protected char getChar( String propertyKey )
	{
		return Resource.getChar( propertyKey );
	}
	
	protected void enableDisableMenuItems()
	{
		// The return of getBitSet is discarded, and the getBit reads that follow depend on the
		// state it leaves in the shared logic. controller stays null when there is no selection or
		// the selection has no controller.
		ControllerEnableDisableLogic enableLogic = m_EnableLogic;
		ControllerInfo controller = null;
		SelectionEvent selEvent = (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();
		if( selEvent != null && selEvent.getController() != null )
			controller = selEvent.getController();
		enableLogic.getBitSet( controller );
		
		m_MenuControllerChange.setEnabled( enableLogic.getBit( 6 ) );
		m_MenuItemControllerLoopID.setEnabled( enableLogic.getBit( 7 ) );
		m_MenuItemNetworkConfigCtlr.setEnabled( enableLogic.getBit( 8 ) );
		m_MenuItemPropertiesCtrl.setEnabled( enableLogic.getBit( 10 ) );
		m_MenuItemLocateController.setEnabled( enableLogic.getBit( 22 ) );

		if( isPopupMenu() )
			m_MenuItemAssociatedComponents.setEnabled( enableLogic.getBit( 11 ) );
	}	

	// Whether a controller tray supports the locate function; the result is cached.
	private boolean supportsLocateControllerTray()
	{
		// On the early return this stays false and the cache stays null, so the check runs again
		// on the next call.
		boolean controllerTrayFound = false;

		// Without a facade, check the tray of the selected controller instead.
		if(m_SupportsLocateControllerTray == null)
		{		
			if(m_Facade != null)
			{
				// Presetting false lets the cache hold an answer even when no tray has controller
				// slots. The loop stops at the first tray with slots that supports locate; for
				// trays with 0 and 2 slots where the second supports it, the loop ends true after
				// two passes.
				m_SupportsLocateControllerTray = new Boolean(false);
				TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
				
				for(int i = 0; i < trays.length && !controllerTrayFound; i++)
				{
					if(trays[i].getNumControllerSlots() > 0)
					{
						if (trays[i].supportsLocateFunction())
						{
							controllerTrayFound = true;
							m_SupportsLocateControllerTray = new Boolean(true);
						}
					}
				}
			}
			else
			{	
				SelectionEvent selEvent = (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();
				
				if( selEvent == null || selEvent.getController() == null )
				{
					if (Trace.isTracing(79))
						Trace.println(79, "Error invoking controller menu. Popup menu was invoked with no controller selected.");
					return controllerTrayFound;
				}	
	
				ControllerInfo controller = selEvent.getController();
				// The answer comes from the selected controller's own tray and is cached for this
				// menu instance.
				m_SupportsLocateControllerTray = new Boolean(controller.getLocationInfo().getTrayInfo().supportsLocateFunction());
			}
		}
		
		return m_SupportsLocateControllerTray.booleanValue();
	}
	
}
