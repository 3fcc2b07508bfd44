/*
 * Builds the Controller menu and a popup copy from BaseMenu helpers, and sets items enabled or
 * disabled according to the selected controller. The constructor stores the facade, parent and
 * help broker and creates one ControllerEnableDisableLogic. The popup copy shares that logic
 * object and the menu handler with the main menu. enableDisableMenuItems takes the controller from
 * the handler's current selection event, has the logic recompute its bit set, and copies chosen
 * bits onto items. The locate item and its separator are removed while the menu is built when
 * supportsLocateControllerTray reports no support; that answer is cached once known.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.configuration.ControllerMenuHandler;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ControllerMenu extends BaseMenu {
	
    //----------------------------------------------------------------------------------
    // Instance data members
    //----------------------------------------------------------------------------------
    protected StorageArrayFacade m_Facade;
    /**
     * Created in initializeMenuHandlers and shared with the popup, which reads its current
     * selection event.
     */
    protected AbstractActionMenuHandler m_MenuHandler;
    protected HelpBroker m_HelpBroker;
	protected JFrame m_Parent;
	
    private ControllerEnableDisableLogic m_EnableLogic;
    /**
     * Null means not yet determined; after that it holds the cached answer for this menu instance.
     */
    private Boolean m_SupportsLocateControllerTray;

    JMenu m_MenuControllerChange;
    JMenuItem m_MenuItemControllerLoopID;
    JMenuItem m_MenuItemNetworkConfigCtlr;
    JMenuItem m_MenuItemPropertiesCtrl;
    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemLocateController;
    JSeparator m_MenuItemLocateSeparator;
    
	/**
	 * Constructor for ControllerMenu
	 */
	public ControllerMenu(ActionHandlerRedirector actionHandlerRedirector, 
			JFrame parent, StorageArrayFacade inFacade, HelpBroker helpBroker)
    {
		// The fields are set before initMenus because initializeMenuHandlers and
		// supportsLocateControllerTray read the facade, parent and help broker.
		super(actionHandlerRedirector, 
			  Resource.getString("MENU_CONTROLLER"), 
			  Resource.getChar("MENU_CONTROLLER_MNEMONIC"));
		m_Facade = inFacade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		
		m_EnableLogic = new ControllerEnableDisableLogic(m_Facade);
		
		initMenus();
	}
	
	/**
	 * Used only for the popup copy. It leaves m_Facade null, so the popup's
	 * supportsLocateControllerTray takes the branch based on the selection.
	 */
	public ControllerMenu()
	{
	}
	
    /**
     * The handler must be copied before createMenuItems runs. With m_Facade null, the locate check
     * inside it reads the handler's selection event. The associated-components item is inserted at
     * index 0 and a separator at index 1 after the shared items exist, so both sit at the top of
     * the popup.
     */
    protected BaseMenu initializePopupMenu()
    {
        ControllerMenu popupMenu = new ControllerMenu();

        popupMenu.setActionHandlerRedirector(getActionHandlerRedirector());
        popupMenu.m_MenuHandler = m_MenuHandler;
        popupMenu.m_EnableLogic = m_EnableLogic;
        popupMenu.createMenuItems();

        popupMenu.m_MenuItemAssociatedComponents = popupMenu.insertMenuItem(
            "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
            "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC",
            this.m_MenuHandler,
            "showAssociatedComponents", 0);



	    // separator right after the associated components item
	    
	    JSeparator m_sep0 = new JSeparator();
	    (popupMenu).add(m_sep0,1);
	    
	    return popupMenu;
    }
    
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		addMenuHandler(m_MenuHandler);
	}
	
	/**
	 * Adds the locate item and its separator first, so removing them leaves the change submenu at
	 * the top.
	 */
	protected void createMenuItems()
	{
	    
	    m_MenuItemLocateController = addMenuItem("MENU_ITEM_LOCATE_CTRL", 
                                                     "MENU_ITEM_LOCATE_CTRL_MNEMONIC", 
                                                     "locateController", 
                                                     m_MenuHandler);
            m_MenuItemLocateSeparator = addMenuSeparator();
	    
	
	    m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE",
						"MENU_CONTROLLER_CHANGE_MNEMONIC");
	    
	    m_MenuItemControllerLoopID = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_LOOPID",
							"MENU_CONTROLLER_LOOPID_MNEMONIC",
							"changeControllerLoopId",
							m_MenuHandler);	
	    
	    m_MenuControllerChange.addSeparator(); 
	    
	    m_MenuItemNetworkConfigCtlr = addSubMenuItem(m_MenuControllerChange, 
							 "MENU_CONTROLLER_NET_CONFIG",
							 "MENU_CONTROLLER_NET_CONFIG_MNEMONIC",
							 "changeControllerNetConfig",
							 m_MenuHandler);	
	    
            addMenuSeparator();
	    m_MenuItemPropertiesCtrl = addMenuItem("MENU_ITEM_PROPERTIES_CTRL", 
						   "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC", 
						   "controllerProperties", 
						   m_MenuHandler);

            // The method can return false when no controller is selected; this still removes the
            // locate item.
            if (supportsLocateControllerTray() == false)
            {
                // This model doesn't support the locate controller tray function
                removeMenuItems(m_MenuItemLocateController, m_MenuItemLocateSeparator);
            }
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
	 * The bit set must be recomputed even when ctrl is null. It is cleared and rebuilt in place,
	 * so skipping the call would leave bits from the previous selection.
	 */
	protected void enableDisableMenuItems()
	{
		ControllerEnableDisableLogic logic = m_EnableLogic;
					
        SelectionEvent event = (SelectionEvent) 
            m_MenuHandler.getCurrentSelectionEvent();
            
        ControllerInfo ctrl = null;
        if (event != null && event.getController() != null)
        {
            ctrl = event.getController();
        }

        // This next method needs to be called no matter what.
        logic.getBitSet(ctrl);
	    
        m_MenuControllerChange.setEnabled(logic.getBit(logic.MENU_CTL_CHANGE));
		
        m_MenuItemControllerLoopID.setEnabled(logic.getBit(logic.CHANGE_LOOP_ID));
	    
        m_MenuItemNetworkConfigCtlr.setEnabled(logic.getBit(logic.CTL_CHANGE_NET_CFG));
			
        m_MenuItemPropertiesCtrl.setEnabled(logic.getBit(logic.CTL_PROPERTIES));

        m_MenuItemLocateController.setEnabled(logic.getBit(logic.LOCATE_CONTROLLER));

        // The associated-components item is only created in initializePopupMenu, so the main
        // menu's field stays null and must not be touched.
        if (isPopupMenu())
        {
            m_MenuItemAssociatedComponents.setEnabled(
                logic.getBit(logic.ASSOCIATED_COMPONENTS));
        }
	}

    /**
     * With a facade, the result is true if any tray has controller slots, no drive slots and
     * supports locate. For example, trays with (2 controller, 12 drive) and (2 controller, 0
     * drive, locate) stop the scan at the second tray. The cache is set to false before the scan,
     * so a failed search is also remembered.
     */
    private boolean supportsLocateControllerTray()
    {
        boolean found;
        TrayInfo[] trays;
        SelectionEvent event;
        ControllerInfo ctrl;

        //----------------------------------------------------------------
        // If we've already searched for a controller tray, use the
        // cached result.
        //----------------------------------------------------------------
        if (m_SupportsLocateControllerTray == null)
        {
            found = false;
            
            if (m_Facade != null)
            {
                //------------------------------------------------------------
                // Get all the trays and search for a controller tray.
                //------------------------------------------------------------
                m_SupportsLocateControllerTray = new Boolean(false);

                trays = m_Facade.getStorageArrayInfo().getTrayInfos();

                for (int i=0; ((i<trays.length) && (found == false)); i++)
                {
                    //-------------------------------------------------------
                    // A tray with controller slots and no drive slots is
                    // a controller tray.
                    //-------------------------------------------------------
                    if ((trays[i].getNumControllerSlots() > 0) &&
                        (trays[i].getNumDriveSlots() == 0) &&
                        (trays[i].supportsLocateFunction()))
                    {
                        found = true;
                        m_SupportsLocateControllerTray = new Boolean(true);
                    }
                }
            }
            else
            {
                //------------------------------------------------------------
                // The facade isn't known, so base the answer on whether
                // the tray of the selected controller supports the
                // locate function.
                //------------------------------------------------------------
                event = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();
                
                if ((event == null) || (event.getController() == null))
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, 
                                      "Error invoking controller menu. " + 
                                      "Popup menu was invoked with no " + 
                                      "controller selected.");
                    }

                    // Returns without caching, so a later call with a selection tries again.
                    return(false);
                }
                    
                ctrl = event.getController();
				
                m_SupportsLocateControllerTray = 
                    new Boolean(ctrl.getLocationInfo().getTrayInfo().
                        supportsLocateFunction());
            }
        }

        return(m_SupportsLocateControllerTray.booleanValue());        
    }
}
