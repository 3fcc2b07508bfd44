package zaltevo.v1070api16.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.TrayInfo;
import zaltevo.v1070api16.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Controller main menu, status bar help messages, and popup menus.
 */

public class ControllerMenu extends BaseMenu
{
	/** Facade for the storage array */
	protected StorageArrayFacade m_Facade;

	/** AbstractActionMenuHandler used by menu items */
	protected AbstractActionMenuHandler m_MenuHandler;

	/** Help broker must be passed to AbstractActionShowHelp */
	protected HelpBroker m_HelpBroker;

	/** Parent frame needed for modal dialogs */
	protected JFrame m_Parent;
	
	/** Object that contains the logic to know what items *should* be enabled */
   private ControllerEnableDisableLogic m_EnableLogic;

	/** Do any of the trays support locate controller tray? */
	private Boolean m_SupportsLocateControllerTray;

	// Menu components
	JMenu m_MenuControllerChange,m_MenuControllerConfigure;
	JMenuItem m_MenuItemControllerLoopID, m_MenuItemNetworkConfigCtlr,m_MenuItemISCSIHostPorts;
	JMenuItem m_MenuItemRemoteLoginCtlr;

	JMenuItem m_MenuItemAssociatedComponents;
	JMenuItem m_MenuItemLocateController;
	JSeparator m_MenuItemLocateSeparator;
	
	/**
    * Menu constructor.
    */
	public ControllerMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpbroker)
	{
		super(redirector, Resource.getString("MENU_CONTROLLER"), Resource.getChar("MENU_CONTROLLER_MNEMONIC"));

		// Remember or pass along the parameters
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpbroker;

		// Create object to maintain the logic governing the enable/disable menu rules.
		m_EnableLogic = new ControllerEnableDisableLogic(facade);

		// Initialize the menu framework (boilerplate).
		initMenus();
	}

	/**
    * Popup menu constructor - simply need a references to the stroage array facade
    */
	public ControllerMenu(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

   
	/**
    * Initialize the menu handlers.
	 * This is an abstract method defined in BaseMenu.
    */
	protected void initializeMenuHandlers()
	{
		// Initialize this instance's AbstractActionMenuHandler.
		m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		addMenuHandler(m_MenuHandler);
	}


   /**
    * Create the Controller menu items.
	 * This is an abstract method defined in BaseMenu.
    */
	protected void createMenuItems()
	{
		// Locate Tray    
		m_MenuItemLocateController = addMenuItem(	"MENU_ITEM_LOCATE_CTRL", "MENU_ITEM_LOCATE_CTRL_MNEMONIC", 
																"locateController", m_MenuHandler);     

		m_MenuItemLocateSeparator = addMenuSeparator();
	
		// Create the Controller Change submenu
		m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC");
			
		//change controller loop id
		m_MenuItemControllerLoopID = addSubMenuItem(	m_MenuControllerChange,
																"MENU_CONTROLLER_LOOPID", 
																"MENU_CONTROLLER_LOOPID_MNEMONIC", 
																"changeControllerLoopId",
																m_MenuHandler);

		m_MenuControllerChange.addSeparator();

		//remote login
		m_MenuItemRemoteLoginCtlr = addSubMenuItem(	m_MenuControllerChange,
 																"MENU_CONTROLLER_REMOTE_LOGIN", 
 																"MENU_CONTROLLER_REMOTE_LOGIN_MNEMONIC", 
 																"changeControllerRemoteLogin",
 																m_MenuHandler);

		addMenuSeparator();
							
		//controller configure
		m_MenuControllerConfigure = addSubMenu("MENU_CONTROLLER_CONFIGURE", "MENU_CONTROLLER_CONFIGURE_MNEMONIC");
		
		m_MenuItemNetworkConfigCtlr = addSubMenuItem(	m_MenuControllerConfigure,
																	"MENU_CONTROLLER_NET_CONFIG", 
																	"MENU_CONTROLLER_NET_CONFIG_MNEMONIC", 
																	"changeControllerNetConfig",
																	m_MenuHandler);
		
		//the subsystem may or may not support any ISCSI
   		if ( m_Facade.getStorageArrayInfo().isISCSISupported() )
		{
			m_MenuItemISCSIHostPorts = addSubMenuItem(	m_MenuControllerConfigure,
				"MENU_CONTROLLER_ISCSI_PORTS", 
				"MENU_CONTROLLER_ISCSI_PORTS_MNEMONIC", 
				"iSCSIHostPorts",
				m_MenuHandler);
		}				
	
		if (!supportsLocateControllerTray())
		{
			removeMenuItems(m_MenuItemLocateController, m_MenuItemLocateSeparator);
		}
	}


   /**
    * Create a popup copy of this menu.
	 * This is an abstract method defined in BaseMenu.
    */
	protected BaseMenu initializePopupMenu()
	{
		// Create an instance of the popup menu
		ControllerMenu controllerMenu = new ControllerMenu(m_Facade);	

		// Reuse the menu handlers
		controllerMenu.setActionHandlerRedirector(getActionHandlerRedirector());
		controllerMenu.m_MenuHandler = this.m_MenuHandler;
		
		// Reuse the enable logic for the popup.
		controllerMenu.m_EnableLogic = this.m_EnableLogic;

		// Create the menu items on the popup
		controllerMenu.createMenuItems();

		controllerMenu.m_MenuItemAssociatedComponents = controllerMenu.insertMenuItem(
					"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS", "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler, 
					"showAssociatedComponents", 0);
		controllerMenu.add(new JSeparator(), 1);

		// Return the popup menu to caller
		return controllerMenu;
	}    


	/**
	 * Map menu items to resource strings.  This is an abstract method defined in BaseMenu.
	 */
	protected String getString(String strName)
	{
		return Resource.getString(strName);
	}


	/**
	 * Map menu items to resource mnemonics.  This is an abstract method defined in BaseMenu.
	 */
	protected char getChar(String strName)
	{
		return Resource.getChar(strName);
	}

   
   /**
    * Set the enabled/disabled flag for the Controller menu items depending upon the currently selected objects.
	 * This is an abstract method defined in BaseMenu.
    */
	protected void enableDisableMenuItems()
	{
		// Get the enable/disable logic reference
		ControllerEnableDisableLogic enableLogic = m_EnableLogic;

		// Update the enable fields depending which object in the device tree was selected when
		// the menu was invoked.
		SelectionEvent selectionEvent  = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();

		ControllerInfo controllerinfo = null;
		if ( selectionEvent != null)
		{
			controllerinfo = selectionEvent.getController();
		}

		// compute the enable bits for the selected controller
		enableLogic.getBitSet(controllerinfo);

		// enable/disable Controller menu items
		m_MenuControllerChange.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.MENU_CTL_CHANGE));
		m_MenuControllerConfigure.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.MENU_CTL_CONFIGURE));
		m_MenuItemControllerLoopID.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
		m_MenuItemNetworkConfigCtlr.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
		m_MenuItemLocateController.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER));
		
		if (isPopupMenu())
		{
			m_MenuItemAssociatedComponents.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
		}
	}

	/**
	 * Checks whether a tray with controller slots supports the locate function.
	 * @return <code>true</code> if there is an enclsoure present that can display the locate 
	 * controller control.
	 */
	private boolean supportsLocateControllerTray()
	{
		boolean supportsLocateControllerTray = false;
		TrayInfo tray = null;
		
		if (m_SupportsLocateControllerTray == null)
		{
			if (m_Facade != null)
			{
				m_SupportsLocateControllerTray = new Boolean(false);
				TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
				for (int count = 0; count < trays.length && !supportsLocateControllerTray; count++)
				{
					if (trays[count].getNumControllerSlots() > 0 && trays[count].supportsLocateFunction())
					{
						supportsLocateControllerTray = true;
						m_SupportsLocateControllerTray = new Boolean(true);
					}
				}
			}
			else
			{
				SelectionEvent selectionEvent  = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();

				if ( selectionEvent == null || selectionEvent.getController() == null)
				{
					if (Trace.isTracing(79))
					{
						Trace.println(79, 
						"Error invoking controller menu. Popup menu was invoked with no controller selected.");
					}
					return false;    
				}
				
				ControllerInfo controller = selectionEvent.getController();
				tray = controller.getLocationInfo().getTrayInfo();
				m_SupportsLocateControllerTray = new Boolean(tray.supportsLocateFunction());
			}
		}
		
		return m_SupportsLocateControllerTray.booleanValue();
	}
}
