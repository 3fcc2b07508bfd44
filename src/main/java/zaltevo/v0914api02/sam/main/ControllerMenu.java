package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.configuration.ControllerMenuHandler;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ControllerMenu
    extends BaseMenu
{
    protected StorageArrayFacade m_Facade;
    protected AbstractActionMenuHandler m_MenuHandler;
    protected HelpBroker m_HelpBroker;
    protected JFrame m_Parent;
    private ControllerEnableDisableLogic m_EnableLogic;

    // To support flowing locate controller tray menu items.
    private Boolean m_SupportsLocateControllerTray;

    // These all depend on the state of the selected controller.
    JMenu m_MenuControllerChange;
    JMenuItem m_MenuItemControllerLoopID;
    JMenuItem m_MenuItemNetworkConfigCtlr;
    JMenuItem m_MenuItemPropertiesCtrl;
    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemLocateController;
    JSeparator m_MenuItemLocateSeparator;



    public ControllerMenu(ActionHandlerRedirector actionHandlerRedirector,
        JFrame parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker)
    {
        super(actionHandlerRedirector, Resource.getString("MENU_CONTROLLER"),
          Resource.getChar("MENU_CONTROLLER_MNEMONIC"));
        this.m_Facade = facade;
        this.m_Parent = parent;
        this.m_HelpBroker = helpBroker;
 		this.m_EnableLogic =  new ControllerEnableDisableLogic(m_Facade);
 		this.initMenus();
    }


    public ControllerMenu()
    {
        // Used to build the popup menu.
    }

    protected void initializeMenuHandlers()
    {
        this.m_MenuHandler = new ControllerMenuHandler(this.m_Parent, this.m_Facade, this.m_HelpBroker);
        super.addMenuHandler(m_MenuHandler);
    }

    protected void createMenuItems()
    {
        this.m_MenuItemLocateController =
        super.addMenuItem("MENU_ITEM_LOCATE_CTRL",
          "MENU_ITEM_LOCATE_CTRL_MNEMONIC",
          "locateController",
          this.m_MenuHandler);

        this.m_MenuItemLocateSeparator = super.addMenuSeparator();

        this.m_MenuControllerChange =
            super.addSubMenu("MENU_CONTROLLER_CHANGE",
              "MENU_CONTROLLER_CHANGE_MNEMONIC");

        this.m_MenuItemControllerLoopID =
            super.addSubMenuItem(m_MenuControllerChange,
              "MENU_CONTROLLER_LOOPID",
              "MENU_CONTROLLER_LOOPID_MNEMONIC",
              "changeControllerLoopId",
              m_MenuHandler);

        m_MenuControllerChange.addSeparator();

        this.m_MenuItemNetworkConfigCtlr =
            super.addSubMenuItem(this.m_MenuControllerChange,
              "MENU_CONTROLLER_NET_CONFIG",
              "MENU_CONTROLLER_NET_CONFIG_MNEMONIC",
              "changeControllerNetConfig",
              m_MenuHandler);

        super.addMenuSeparator();

        this.m_MenuItemPropertiesCtrl =
            super.addMenuItem("MENU_ITEM_PROPERTIES_CTRL",
              "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC",
              "controllerProperties",
              this.m_MenuHandler);

        if (!this.supportsLocateControllerTray())
        {
            super.removeMenuItems(this.m_MenuItemLocateController, this.m_MenuItemLocateSeparator);
        }
    }

    /**
     * This method will create a controller popup menu and return it.  The popup
     * menu has an additional first menu item for Showing Associated Components.
     *
     */
    protected BaseMenu initializePopupMenu()
    {
        ControllerMenu fakeMenu = new ControllerMenu();
        fakeMenu.setActionHandlerRedirector(this.getActionHandlerRedirector());
        fakeMenu.m_MenuHandler = this.m_MenuHandler;
        fakeMenu.m_EnableLogic = this.m_EnableLogic;
        fakeMenu.createMenuItems();
        //We create a "Associated Component" menu at the first place
		fakeMenu.m_MenuItemAssociatedComponents =
            fakeMenu.insertMenuItem(
            	"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
            	"MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC",
              	this.m_MenuHandler,
              	"showAssociatedComponents", 0);
       	fakeMenu.add(new JSeparator(), 1);
       	return fakeMenu;
    }

    /**
     * This method retrieves the locale specific string with the given key.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * This method retrieves the locale specific mnemonic identified by the given key.
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    protected void enableDisableMenuItems()
    {
        //Get the action enable logic (an instance variable that helps to keep the menu item state correct.
        ControllerEnableDisableLogic actionEnableLogic = this.m_EnableLogic;
		SelectionEvent currentEvent = (SelectionEvent) this.m_MenuHandler.getCurrentSelectionEvent();
		ControllerInfo controller = null;
		if (currentEvent != null)
			if (currentEvent.getController() != null)
				controller = currentEvent.getController();
		actionEnableLogic.getBitSet(controller);
		this.m_MenuControllerChange.setEnabled(actionEnableLogic.getBit(ControllerEnableDisableLogic.MENU_CTL_CHANGE));
        this.m_MenuItemControllerLoopID.setEnabled( actionEnableLogic.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
        this.m_MenuItemNetworkConfigCtlr.setEnabled(actionEnableLogic.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
        this.m_MenuItemPropertiesCtrl.setEnabled(actionEnableLogic.getBit(ControllerEnableDisableLogic.CTL_PROPERTIES));
        this.m_MenuItemLocateController.setEnabled(actionEnableLogic.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER));

        if (super.isPopupMenu())
        {
            m_MenuItemAssociatedComponents.setEnabled(actionEnableLogic.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
        }

     }


 	/**
 	 * This method will be used to determine if the locate controller selection
    *  should be enabled for the user to select.  Currently it allows flowing
    *  of this menu if any of the trayInfos from the storage array are of type
    *  controller that support the locate functionality.
 	 */
 	private boolean supportsLocateControllerTray()
 	{
        boolean foundRightController = false;
        TrayInfo[] trayInfos = null;
        if (this.m_SupportsLocateControllerTray == null)
        {
            if (this.m_Facade != null)
            {
                this.m_SupportsLocateControllerTray = new Boolean(false);
                trayInfos = this.m_Facade.getStorageArrayInfo().getTrayInfos();
                for (int i = 0; i < trayInfos.length; i++)
                {
                    if (!foundRightController)
                    {
                        // We really only care about trays that only have controller
                        //   slots. We also only care about trays that support the
                        //   locate functionality.
                        if ((trayInfos[i].getNumControllerSlots()>0) &&
                            (trayInfos[i].getNumDriveSlots() == 0) &&
                            (trayInfos[i].supportsLocateFunction()))
                        {
                            foundRightController = true;
                            this.m_SupportsLocateControllerTray = new Boolean(true);
                        }
                    }
                }
            }
            else
            {
                SelectionEvent currentEvent = (SelectionEvent)this.m_MenuHandler.getCurrentSelectionEvent();
                if ((currentEvent != null) && (currentEvent.getController() != null))
                {
                    //Get the controller from the event and ask its tray.
                    ControllerInfo cntl = currentEvent.getController();
                    this.m_SupportsLocateControllerTray =
                        new Boolean(cntl.getLocationInfo().getTrayInfo().supportsLocateFunction());
                }
                else
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                          "Error invoking controller menu. Popup " +
                          "menu was invoked with no controller selected.");
                    }
                    return false;
                }
            }
        }

        return this.m_SupportsLocateControllerTray.booleanValue();
 	}

}
