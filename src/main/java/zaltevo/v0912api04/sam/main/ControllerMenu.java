/*
 * Builds the Controller menu and a popup copy of it, wiring their items to a ControllerMenuHandler
 * and enabling them from a ControllerEnableDisableLogic. The full constructor stores the frame,
 * facade and help broker and creates the logic before initMenus runs. initializePopupMenu builds a
 * second instance that shares the handler and the logic object. enableDisableMenuItems recomputes
 * the bits from the current selection, then reads them back item by item.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ControllerMenu extends BaseMenu
{
    protected StorageArrayFacade m_Facade;
    protected AbstractActionMenuHandler m_MenuHandler;
    protected HelpBroker m_HelpBroker;
    protected javax.swing.JFrame m_Parent;

    /**
     * Shared by reference with any popup built by initializePopupMenu, so both menus work on the
     * same logic state.
     */
    private ControllerEnableDisableLogic m_EnableLogic;

    /**
     * Set by createMenuItems; m_MenuItemAssociatedComponents is set only on the popup instance.
     */
    JMenu m_MenuControllerChange;
    JMenuItem m_MenuItemControllerLoopID;
    JMenuItem m_MenuItemNetworkConfigCtlr;
    JMenuItem m_MenuItemPropertiesCtrl;
    JMenuItem m_MenuItemAssociatedComponents;

    public ControllerMenu(ActionHandlerRedirector actionHandlerRedirector,
                          javax.swing.JFrame parent,
                          StorageArrayFacade facade,
                          HelpBroker helpBroker)
    {
        super(actionHandlerRedirector,
              Resource.getString("MENU_CONTROLLER"),
              Resource.getChar("MENU_CONTROLLER_MNEMONIC"));

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_EnableLogic = new ControllerEnableDisableLogic( m_Facade );
        initMenus();
    }

    /**
     * Used by initializePopupMenu; the frame, facade and help broker stay null on this instance.
     */
    public ControllerMenu()
    {
    }

    protected void initializeMenuHandlers()
    {
        // Built from the parent, facade and help broker, so those fields must already be set when
        // this runs.
        m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        addMenuHandler(m_MenuHandler);
    }

    protected void createMenuItems()
    {
        // Loop ID and network config live inside the Change submenu, so disabling that submenu
        // blocks both whatever their own bits say.
        m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC");
        m_MenuItemControllerLoopID = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_LOOPID",
                                                         "MENU_CONTROLLER_LOOPID_MNEMONIC",
                                                         "changeControllerLoopId",
                                                         m_MenuHandler);
        m_MenuControllerChange.addSeparator();

        m_MenuItemNetworkConfigCtlr = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_NET_CONFIG",
                                                          "MENU_CONTROLLER_NET_CONFIG_MNEMONIC",
                                                          "changeControllerNetConfig",
                                                          m_MenuHandler);



        add(new javax.swing.JSeparator());
        m_MenuItemPropertiesCtrl = addMenuItem("MENU_ITEM_PROPERTIES_CTRL",
                                                       "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC",
                                                       "controllerProperties",
                                                       m_MenuHandler);
    }

    protected BaseMenu initializePopupMenu()
    {
        // The popup reuses the menu bar's handler, so both send actions to the same place.
        // Associated components goes in at index 0 and a separator at 1, above the items from
        // createMenuItems.
        ControllerMenu mi = new ControllerMenu();
        mi.setActionHandlerRedirector(getActionHandlerRedirector());


        mi.m_MenuHandler = m_MenuHandler;
        mi.m_EnableLogic = m_EnableLogic;

        mi.createMenuItems();

        mi.m_MenuItemAssociatedComponents = mi.insertMenuItem("MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
                                                                   "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC",
                                                                   m_MenuHandler,
                                                                   "showAssociatedComponents",
                                                                   0);

        mi.add(new javax.swing.JSeparator(), 1);

        return mi;
    }

    /**
     * Supplies BaseMenu's label and mnemonic lookups from Resource.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    protected void enableDisableMenuItems()
    {
        // Stays null when there is no selection event or it holds no controller; getBitSet then
        // sets only the array-wide bits.
        ControllerInfo controllerInfo = null;

        ControllerEnableDisableLogic enableLogic = m_EnableLogic;

        SelectionEvent selectionEvent =
            (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();

        if ( selectionEvent != null )
        {
            if ( selectionEvent.getController() != null )
            {
                controllerInfo  = selectionEvent.getController();
            }
        }

        // The return value is ignored and the bits are read back through getBit on the same
        // object, so this call must come before the reads.
        enableLogic.getBitSet(controllerInfo );
        m_MenuControllerChange.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.MENU_CTL_CHANGE ) );
        m_MenuItemControllerLoopID.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CHANGE_LOOP_ID ) );
        m_MenuItemNetworkConfigCtlr.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG ) );
        m_MenuItemPropertiesCtrl.setEnabled( enableLogic.getBit(ControllerEnableDisableLogic.CTL_PROPERTIES) );

        // Only the popup has the associated-components item, so the menu-bar instance has to skip
        // it.
        if ( isPopupMenu() )
        {
            m_MenuItemAssociatedComponents.setEnabled(enableLogic.getBit( ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS ) );
        }
    }
}
