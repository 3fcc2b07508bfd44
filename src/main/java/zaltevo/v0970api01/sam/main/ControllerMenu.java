/*
 * Builds the Controller menu and a popup variant of it, and enables each item from the flags
 * computed by ControllerEnableDisableLogic. The main constructor stores the facade, frame and help
 * broker, creates the enable logic and then calls initMenus. initializePopupMenu builds a second
 * instance through the no-argument constructor; that instance shares the handler and the enable
 * logic and adds an associated-components item at the top. On each enableDisableMenuItems call,
 * the current selection from the handler is turned into flags that are read back bit by bit, while
 * whether the locate item exists is decided once per instance and cached.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.configuration.ControllerMenuHandler;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * ControllerMenu.
 *
 */
public class ControllerMenu extends BaseMenu
{
    protected StorageArrayFacade         m_Facade;
    protected AbstractActionMenuHandler  m_MenuHandler;

    protected HelpBroker                 m_HelpBroker;
    protected JFrame                     m_Parent;

    private   ControllerEnableDisableLogic    m_EnableLogic;

    /**
     * Cached result of supportsLocateControllerTray; null means not yet decided.
     */
    private Boolean m_SupportsLocateControllerTray;

    JMenu     m_MenuControllerChange;
    JMenuItem m_MenuItemControllerLoopID;
    JMenuItem m_MenuItemNetworkConfigCtlr;
    JMenuItem m_MenuItemPropertiesCtrl;
    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemLocateController;
    JSeparator m_MenuItemLocateSeparator;

    /**
     * Constructor
     * @param     handlerRedirector ActionHandlerRedirector
     * @param     parent           JFrame
     * @param     facade           StorageArrayFacade
     * @param     helpBroker       HelpBroker
     */
    public ControllerMenu(ActionHandlerRedirector handlerRedirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {

        super( handlerRedirector, Resource.getString( "MENU_CONTROLLER" ), Resource.getChar( "MENU_CONTROLLER_MNEMONIC" ) );

        // Assigned before initMenus() so that the handler and item creation hooks, if reached from
        // there, see the facade, frame and help broker already set.
        m_Facade             = facade;
        m_Parent             = parent;
        m_HelpBroker         = helpBroker;

        // Create the enabled disable logic
        m_EnableLogic = new ControllerEnableDisableLogic( m_Facade );
        initMenus();

    }

    /**
     * Default Constructor
     */
    public ControllerMenu()
    {
        // Used by initializePopupMenu for the popup copy: m_Facade stays null, so
        // supportsLocateControllerTray falls back to the selected controller's tray.
        super();
    }


    /**
     * Creates all handlers.
     */
    protected void initializeMenuHandlers()
    {
        // The handler gets the same frame, facade and help broker; every item created below routes
        // its action name to it.
        m_MenuHandler = new ControllerMenuHandler(
                                                          m_Parent,
                                                          m_Facade,
                                                          m_HelpBroker
                                                      );
        this.addMenuHandler(m_MenuHandler);
    }

    /**
     * Creates all menu items.
     */
    protected void createMenuItems(){

        //Locate Controller
        m_MenuItemLocateController = addMenuItem("MENU_ITEM_LOCATE_CTRL", "MENU_ITEM_LOCATE_CTRL_MNEMONIC","locateController",m_MenuHandler);
        m_MenuItemLocateSeparator = addMenuSeparator();


        // Change Menu
        m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE", "MENU_CONTROLLER_CHANGE_MNEMONIC");

        m_MenuItemControllerLoopID   = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_LOOPID"         , "MENU_CONTROLLER_LOOPID_MNEMONIC"         , "changeControllerLoopId"      , m_MenuHandler);
        m_MenuControllerChange.addSeparator();
        m_MenuItemNetworkConfigCtlr  = addSubMenuItem(m_MenuControllerChange, "MENU_CONTROLLER_NET_CONFIG"      , "MENU_CONTROLLER_NET_CONFIG_MNEMONIC"      , "changeControllerNetConfig"   , m_MenuHandler);

        // Properties
        addMenuSeparator();
        m_MenuItemPropertiesCtrl     = addMenuItem("MENU_ITEM_PROPERTIES_CTRL","MENU_ITEM_PROPERTIES_CTRL_MNEMONIC","controllerProperties"   ,m_MenuHandler);

        // The items are added unconditionally, and the locate item with its separator is removed
        // afterwards when no qualifying tray is found.
        if ( !supportsLocateControllerTray() )
        {
            removeMenuItems( m_MenuItemLocateController,  m_MenuItemLocateSeparator );
        }


    }


    /**
     * Creates the popup menu.
     */
    protected BaseMenu initializePopupMenu()
    {
        // The copy shares m_MenuHandler and m_EnableLogic with this menu, so both read the same
        // selection and the same flags; its createMenuItems is called only after both are
        // assigned.
        ControllerMenu menu   = new ControllerMenu();
        menu.setActionHandlerRedirector(this.getActionHandlerRedirector());
        menu.m_MenuHandler    = m_MenuHandler;
        menu.m_EnableLogic    = m_EnableLogic;
        menu.createMenuItems();

        // Inserted at index 0 with a separator at index 1, so it sits above the locate item; only
        // the popup gets this item, so m_MenuItemAssociatedComponents stays null on the main menu.
        menu.m_MenuItemAssociatedComponents = menu.insertMenuItem("MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS", "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler, "showAssociatedComponents",0);
        menu.add(new JSeparator(), 1);
        return menu;
    }


    /**
     * Returns the resource string for the given key.
     */
    protected String getString(String name)
    {
        return Resource.getString( name );
    }


    /**
     * Returns the resource character for the given key.
     */
    protected char getChar(String name)
    {
        return Resource.getChar( name );
    }


    /**
     * Enables or disables the menu items for the current selection.
     */
    protected void enableDisableMenuItems()
    {
        ControllerEnableDisableLogic enableLogic       = m_EnableLogic;
        SelectionEvent     selectionEvent     = null;
        ControllerInfo     controllerSelected = null;


        // controllerSelected stays null when there is no selection event or the event carries no
        // controller; getBitSet then sets none of the bits read below.
        selectionEvent = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();
        if ( selectionEvent != null && selectionEvent.getController() != null )
        {
            controllerSelected = selectionEvent.getController();
        }

        // The returned BitSet is not used; the bits are read back through getBit on the same logic
        // object.
        enableLogic.getBitSet( controllerSelected );

        m_MenuControllerChange.setEnabled(enableLogic.getBit( ControllerEnableDisableLogic.MENU_CTL_CHANGE ));
        m_MenuItemControllerLoopID.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID ));
        m_MenuItemNetworkConfigCtlr.setEnabled( enableLogic.getBit( ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG) );

        // Properties
        m_MenuItemPropertiesCtrl.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CTL_PROPERTIES ));
        // Called even when the locate item was removed from the menu, since the field still holds
        // the item object.
        m_MenuItemLocateController.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.LOCATE_CONTROLLER ));

        // Guarded because the associated-components item exists only on the popup copy.
        if ( isPopupMenu() )
        {
            m_MenuItemAssociatedComponents.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
        }
    }

    private boolean supportsLocateControllerTray()
    {
        boolean success = false;
        TrayInfo[] trayInfos = null;
        SelectionEvent     selectionEvent     = null;
        TrayInfo trayInfo = null;
        // Computed on the first successful call and cached, so later calls return the same value
        // even if the trays change.
        if ( m_SupportsLocateControllerTray == null )
        {
            if ( m_Facade != null )
            {
                m_SupportsLocateControllerTray = new Boolean(false);
                // Check all trays that hold controllers
                trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
                // With a facade, the result becomes true as soon as any tray with at least one
                // controller slot supports locate; e.g. trays with (0 slots, locate) and (2 slots,
                // no locate) give false.
                for (int i = 0; i < trayInfos.length && !success; i++){
                    if ( trayInfos[i].getNumControllerSlots() > 0 && trayInfos[i].supportsLocateFunction())
                    {
                        success = true;
                        m_SupportsLocateControllerTray = new Boolean(true);
                    }

                }
            }
            else
            {
                // No facade: use the tray of the selected controller
                selectionEvent = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();
                // Without a facade (the popup copy), the answer comes from the selected
                // controller's tray instead.
                if ( selectionEvent != null && selectionEvent.getController() != null )
                {
                    ControllerInfo controllerInfo = selectionEvent.getController();
                    trayInfo = controllerInfo.getLocationInfo().getTrayInfo();
                    m_SupportsLocateControllerTray = new Boolean( trayInfo.supportsLocateFunction() );
                }
                else
                {
                    if (Trace.isTracing(79))
                        Trace.println(79, "Error invoking controller menu. Popup menu was invoked with no controller selected." );
                    // Returns false without caching, so a later call with a selection computes the
                    // value again.
                    return false;
                }
            }
        }
        return m_SupportsLocateControllerTray.booleanValue();
    }


}
