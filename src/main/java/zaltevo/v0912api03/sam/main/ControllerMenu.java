/*
 * Builds the controller menu and keeps its items enabled to match the selected controller. The
 * full constructor stores the facade, frame and help broker, creates one
 * ControllerEnableDisableLogic, and then calls initMenus. initializePopupMenu makes a second
 * instance through the empty constructor; it shares the handler and enable logic and adds an
 * associated-components entry at the top. enableDisableMenuItems passes the current selection's
 * controller through the logic and copies the resulting bits onto the items.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * ControllerMenu
 * <BR><BR>
 * Used to create menu items for the controller
 * portion of the Main Dialog. Used both for the
 * popup menu and the menu in the menu bar. The
 * actions are handled using redirectors connected
 * to the two menus.
 */

public class ControllerMenu extends BaseMenu
{
    /**
     * This is passed to both the menu handler and the enable logic; popup instances leave it null.
     */
    protected StorageArrayFacade                       m_Facade                        = null;
    protected AbstractActionMenuHandler                m_MenuHandler                   = null;
    protected HelpBroker                               m_HelpBroker                    = null;
    protected JFrame                                   m_Parent                        = null;
    private ControllerEnableDisableLogic               m_EnableLogic                   = null;

    /**
     * createMenuItems fills these, and enableDisableMenuItems dereferences them, so items must
     * exist before enabling runs.
     */
    JMenu                         m_MenuControllerChange;
    JMenuItem                     m_MenuItemControllerLoopID;
    JMenuItem                     m_MenuItemNetworkConfigCtlr;
    JMenuItem                     m_MenuItemPropertiesCtrl;
    JMenuItem                     m_MenuItemAssociatedComponents;

    public ControllerMenu ( ActionHandlerRedirector actionHandlerRedirector, JFrame parent, StorageArrayFacade Facade, HelpBroker helpBroker )
    {
        super( actionHandlerRedirector, Resource.getString( "MENU_CONTROLLER" ), Resource.getChar( "MENU_CONTROLLER_MNEMONIC" ) );
        m_Facade     = Facade;
        m_Parent     = parent;
        m_HelpBroker = helpBroker;
        // The fields and logic are in place before initMenus(), so any hook it reaches, such as
        // initializeMenuHandlers reading m_Parent, m_Facade and m_HelpBroker, finds them set.
        m_EnableLogic = new ControllerEnableDisableLogic( m_Facade );
        initMenus();
    }

    /**
     * Constructor for empty menu. Used to create popup menus
     */
    public ControllerMenu()
    { }

    protected void initializeMenuHandlers()
    {
        // enableDisableMenuItems later asks this handler for the current selection event.
        m_MenuHandler = new ControllerMenuHandler( m_Parent, m_Facade, m_HelpBroker );
        addMenuHandler( m_MenuHandler );
    }

    protected void createMenuItems()
    {
        // The resulting order is a Change submenu holding loop ID and network configuration
        // separated by a line, then a separator, then Properties; each item carries an action
        // string for m_MenuHandler.
        m_MenuControllerChange  = addSubMenu( "MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC" );
            m_MenuItemControllerLoopID = addSubMenuItem( m_MenuControllerChange, "MENU_CONTROLLER_LOOPID", "MENU_CONTROLLER_LOOPID_MNEMONIC", "changeControllerLoopId", m_MenuHandler );
            m_MenuControllerChange.addSeparator();
            m_MenuItemNetworkConfigCtlr = addSubMenuItem( m_MenuControllerChange, "MENU_CONTROLLER_NET_CONFIG", "MENU_CONTROLLER_NET_CONFIG_MNEMONIC", "changeControllerNetConfig", m_MenuHandler );
        add( new JSeparator() );
        m_MenuItemPropertiesCtrl = addMenuItem( "MENU_ITEM_PROPERTIES_CTRL", "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC", "controllerProperties", m_MenuHandler );
    }

    protected BaseMenu initializePopupMenu()
    {
        // Because the empty constructor is used, the popup's facade, parent and help broker stay
        // null; it borrows the handler and enable logic, so both menus read the same selection and
        // bits.
        ControllerMenu menu = new ControllerMenu();
        menu.setActionHandlerRedirector( super.getActionHandlerRedirector() );
        menu.m_MenuHandler          = m_MenuHandler;
        menu.m_EnableLogic          = m_EnableLogic;

        // Create the menu items in the popup window
        menu.createMenuItems();
        // Add these new popup menu up in the top of the menu
        menu.m_MenuItemAssociatedComponents = menu.insertMenuItem( "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS", "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler, "showAssociatedComponents", 0 );
        // Add the separator
        menu.add( new JSeparator(), 1 );

        // The popup now holds associated components at index 0, a separator at 1, and then the
        // items from createMenuItems.
        return menu;
    }

    protected String getString( String key )
    {
        return Resource.getString( key );
    }

    protected char getChar( String key )
    {
        return Resource.getChar( key );
    }


    protected void enableDisableMenuItems()
    {
        ControllerEnableDisableLogic logic = m_EnableLogic;
        // A null event leaves controllerInfo null, which getBitSet treats like any non-controller
        // object.
        SelectionEvent selectionEvent = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();

        ControllerInfo controllerInfo = null;
        if( selectionEvent != null )
            controllerInfo = selectionEvent.getController();

        // The return value is ignored, because getBit reads the logic's own state, so this call
        // must come before the setEnabled calls. MENU_CTL_CHANGE is set only for a status-1
        // controller whose alternate also reports status 1.
        logic.getBitSet( controllerInfo );




        // Controller Items
        m_MenuControllerChange.setEnabled(    logic.getBit( logic.MENU_CTL_CHANGE ) );
        m_MenuItemControllerLoopID.setEnabled(           logic.getBit( logic.CHANGE_LOOP_ID ) );
        m_MenuItemNetworkConfigCtlr.setEnabled(          logic.getBit( logic.CTL_CHANGE_NET_CFG ) );
        m_MenuItemPropertiesCtrl.setEnabled(             logic.getBit( logic.CTL_PROPERTIES ) );



        if( isPopupMenu() )
        {
            // m_MenuItemAssociatedComponents is assigned only in initializePopupMenu, so it is
            // touched only under isPopupMenu().
            m_MenuItemAssociatedComponents.setEnabled(       logic.getBit( logic.ASSOCIATED_COMPONENTS ) );
        }





    }


}
