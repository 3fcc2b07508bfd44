package zaltevo.v0960api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.configuration.ControllerMenuHandler;
import zaltevo.v0960api00.sam.jal.ControllerInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.TrayInfo;
import zaltevo.v0960api00.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * ControllerMenu is the menu for controllers.
 */
public class ControllerMenu extends BaseMenu
{
    protected StorageArrayFacade m_Facade;
    protected AbstractActionMenuHandler m_MenuHandler;
    protected javax.help.HelpBroker m_HelpBroker;
    protected javax.swing.JFrame m_Parent;
    private ControllerEnableDisableLogic m_EnableLogic;

    // Whether we support the locate controller option.
    private Boolean m_SupportsLocateControllerTray;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenu m_MenuControllerChange;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenuItem m_MenuItemControllerLoopID;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenuItem m_MenuItemNetworkConfigCtlr;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenuItem m_MenuItemPropertiesCtrl;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenuItem m_MenuItemAssociatedComponents;
    /**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JMenuItem m_MenuItemLocateController;
	/**
     * @cuf.priority ClassAccessPriority=2
     * @cuf.warning ClassAccessWarnokay=true
     */
    javax.swing.JSeparator m_MenuItemLocateSeparator;

    /**
     * @param handler the action handler redirector placed in the MainFrame
     * @param mainFrame the MainFrame of Storage Manager
     * @param facade the jal Facade for Storage and Array management
     * @param helpBroker help broker object to display onlin help
     */
    public ControllerMenu(ActionHandlerRedirector handler,
    	JFrame mainFrame, StorageArrayFacade facade,
        javax.help.HelpBroker helpBroker)
    {
	    super(handler, Resource.getString("MENU_CONTROLLER"),
			Resource.getChar("MENU_CONTROLLER_MNEMONIC"));
	    
	    m_Facade = facade;
	    m_Parent = mainFrame;
	    m_HelpBroker = helpBroker;
	    m_EnableLogic = new ControllerEnableDisableLogic(m_Facade);	    
	    initMenus();
    }

	public ControllerMenu() {
		super();
	}
	
    protected void initializeMenuHandlers()
    {
	    m_MenuHandler =
	    	new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);

	    addMenuHandler(m_MenuHandler);
    }

    protected void createMenuItems()
    {
       m_MenuItemLocateController = addMenuItem("MENU_ITEM_LOCATE_CTRL",
	        "MENU_ITEM_LOCATE_CTRL_MNEMONIC", "locateController", m_MenuHandler);
       m_MenuItemLocateSeparator = addMenuSeparator();
       m_MenuControllerChange = addSubMenu ("MENU_CONTROLLER_CHANGE",
			"MENU_CONTROLLER_CHANGE_MNEMONIC");

       m_MenuItemControllerLoopID = addSubMenuItem (m_MenuControllerChange,
		"MENU_CONTROLLER_LOOPID", "MENU_CONTROLLER_LOOPID_MNEMONIC",
		"changeControllerLoopId", m_MenuHandler);
       m_MenuControllerChange.addSeparator();
       m_MenuItemNetworkConfigCtlr = addSubMenuItem (m_MenuControllerChange,
		"MENU_CONTROLLER_NET_CONFIG", "MENU_CONTROLLER_NET_CONFIG_MNEMONIC",
		"changeControllerNetConfig", m_MenuHandler);

       addMenuSeparator();

       m_MenuItemPropertiesCtrl = addMenuItem ("MENU_ITEM_PROPERTIES_CTRL",
        "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC", "controllerProperties",
		m_MenuHandler);
		
	   if (!supportsLocateControllerTray()) {
	   		removeMenuItems(m_MenuItemLocateController, m_MenuItemLocateSeparator);
	   }
    }

    protected BaseMenu initializePopupMenu()
    {
	    ControllerMenu popup = new ControllerMenu();
	    popup.setActionHandlerRedirector(
	    	this.getActionHandlerRedirector());
	    
	    // share the enable logic and menu hanlder
	    popup.m_MenuHandler = this.m_MenuHandler;
	    popup.m_EnableLogic = this.m_EnableLogic;
	    
	    // create menu items for the popup menu
	    popup.createMenuItems();

	    // add one additional item, at the top. this item is never
	    // present on the controller menu in the main menu bar.
	    popup.m_MenuItemAssociatedComponents = 
		    popup.insertMenuItem ("MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
		    "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC",
		    m_MenuHandler, "showAssociatedComponents", 0);	    
	    popup.add(new JSeparator(), 1);
	    
	    // return popup
	    return popup;
    }
        
    protected String getString(String key) {
	    return Resource.getString(key);
    }
    
    protected char getChar(String key) {
	    return Resource.getChar(key);
    }
    
    protected void enableDisableMenuItems() {
	    ControllerEnableDisableLogic enableLogic = m_EnableLogic;
	    
	    // get the selected controller
        SelectionEvent selectEvent = (SelectionEvent)
	        (m_MenuHandler.getCurrentSelectionEvent());
        ControllerInfo controller = null;
        if (selectEvent != null) {
            if (selectEvent.getController() != null) {
                controller = selectEvent.getController();
            }
        }

	    // computer the bit set.
	    enableLogic.getBitSet(controller);

        // enable the menu items as assigned.
	    m_MenuControllerChange.setEnabled(
	        enableLogic.getBit(ControllerEnableDisableLogic.MENU_CTL_CHANGE));
	    m_MenuItemControllerLoopID.setEnabled(
	       enableLogic.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
	    m_MenuItemNetworkConfigCtlr.setEnabled(
	       enableLogic.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
	    m_MenuItemPropertiesCtrl.setEnabled(
	       enableLogic.getBit(ControllerEnableDisableLogic.CTL_PROPERTIES));
	    m_MenuItemLocateController.setEnabled(
	       enableLogic.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER));
	       
	    
	    // if the popup menu is set, then do the associated components
	    if (isPopupMenu()) {
		    m_MenuItemAssociatedComponents.setEnabled(
		       enableLogic.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
	    }
    }
	
	private boolean supportsLocateControllerTray() {
		boolean providerSupports = false;
		
		if (m_SupportsLocateControllerTray == null) {
			if (m_Facade != null) {
				// this call is occuring when the Controller menu is built, not when displayed.
				m_SupportsLocateControllerTray = new Boolean(false);
				TrayInfo trays[] = m_Facade.getStorageArrayInfo().getTrayInfos();
				for (int i=0; i<trays.length && !providerSupports; i++) {
					if (trays[i].getNumControllerSlots() > 0 &&
							 trays[i].supportsLocateFunction()) {
						providerSupports = true;
						m_SupportsLocateControllerTray = new Boolean(true);
					}
				}
			} else {
				SelectionEvent selectEvent = (SelectionEvent) 
            		(m_MenuHandler.getCurrentSelectionEvent());
	
		        if (selectEvent == null || selectEvent.getController() == null) {
		        	if (Trace.isTracing(79)) {
						Trace.println(79, 
							"Error invoking controller menu. Popup menu was invoked with no controller selected.");
					}
					return false;
				}
				ControllerInfo controller = selectEvent.getController();
				
				// this call is occuring when a popup menu is displayed.
				m_SupportsLocateControllerTray = new Boolean(
					controller.getLocationInfo().getTrayInfo().supportsLocateFunction());
			}
		}
		
		return m_SupportsLocateControllerTray.booleanValue();
	}

}
