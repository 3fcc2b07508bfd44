/*
 * Builds a popup menu with four items for host-managed devices. Rescan and refresh are routed to a
 * tools handler, while remove and alert destinations are routed to an edit handler. The
 * constructor stores the view, the model and the other collaborators, then calls initMenus from
 * the base class. The handlers must exist before createMenuItems runs, because each item is bound
 * to a handler field when it is created. enableDisableMenuItems sets each item's enabled state
 * from one bit of the enable logic, and text lookups go through SalsaResource.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.awt.Window;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;

public class HostManagedPopupMenu extends BaseMenu
{
    // The menu item variables
    public JMenuItem m_RescanMenuItem;
    public JMenuItem m_RefreshMenuItem;
    public JMenuItem m_RemoveDeviceMenuItem;
    public JMenuItem m_AlertDestinationMenuItem;

    // Variables that are used to pass to the menu item handlers
    private Window           m_Parent;
    private MainView         m_MainView;
    private DeviceModel      m_DeviceModel;
    private DeviceView       m_DeviceView;
    private AlertManager     m_AlertManager;
    private DeviceTree       m_DeviceTree;
    private MainLogListener  m_LogListener;
    private NodeProvider     m_NodeProvider;
    private HelpBroker       m_HelpBroker;
    private HashMap          m_ScriptEngineMap;
    private DeviceTable      m_DeviceTable;
    private DmvDataStore     m_DataStore;


    // The menu handlers that will be used by all of the menu items
    protected ToolsMenuHandler    m_ToolsMenuHandler;
    protected EditMenuHandler     m_EditMenuHandler;

    // Decides which menu items are enabled
    protected EMWEnableDisableLogic m_EnableLogic;

    /**
     * True only when the resource value equals "true" in any letter case; any other text gives
     * false.
     */
    private final boolean ENABLE_LOAD_CONFIGURATION = SalsaResource.getString("ENABLE_LOAD_CONFIGURATION")
            .equalsIgnoreCase("true");


    public HostManagedPopupMenu
        (
        ActionHandlerRedirector actionHandlerRedirector,
        MainView                parent,
        DeviceModel             model,
        DeviceView              view,
        AlertManager            manager,
        DeviceTree              tree,
        MainLogListener         listener,
	DeviceTable             table,
        NodeProvider            nodeProvider,
        HashMap                 scriptEngineMap,
        DmvDataStore            dataStore
        )
    {
	super ( actionHandlerRedirector, " ", ' ' );

        m_Parent            = parent.getContainingWindow();
	m_MainView          = parent;
        // Reads the help broker through m_MainView, so this line must follow the assignment above
        // it.
        m_HelpBroker        = m_MainView.getHelpBroker();
	m_DeviceModel       = model;
        m_DeviceView        = view;
        m_AlertManager      = manager;
        m_DeviceTree        = tree;
        m_LogListener       = listener;
	m_NodeProvider      = nodeProvider;
	m_ScriptEngineMap   = scriptEngineMap;
        m_DeviceTable       = table;
        m_DataStore         = dataStore;

        // Runs last, after every collaborator field is set, so anything initMenus reaches from
        // here sees them filled in.
        initMenus();
    }


    public void createMenuItems()
    {
	// The Tools Menu Items
        //  - Rescan Host-Managed Devices
        //  - Refresh Array Items
	m_RescanMenuItem          = addMenuItem ( "MENU_ITEM_RESCAN"   , "MENU_ITEM_POPUP_RESCAN_MNEMONIC"  , "rescanDevice" , m_ToolsMenuHandler );
        m_RefreshMenuItem         = addMenuItem ( "MENU_ITEM_REFRESH"  , "MENU_ITEM_POPUP_REFRESH_MNEMONIC" , "refreshArray" , m_ToolsMenuHandler );


	// The Edit Menu Items
        addSeparator();
        // The edit items use m_EditMenuHandler, which has the same ordering need as the tools
        // handler above.
        m_RemoveDeviceMenuItem        = addMenuItem ( "MENU_ITEM_REMOVE"             , "MENU_ITEM_REMOVE_MNEMONIC"             , "removeDevice" , m_EditMenuHandler );
        addSeparator();
        m_AlertDestinationMenuItem    = addMenuItem ( "MENU_ITEM_ALERT_DESTINATIONS" , "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC" , "editDestAlerts" , m_EditMenuHandler );
    }


    protected void enableDisableMenuItems ()
    {
      sBitSet receivedSBitSet = null;
      m_EnableLogic.getBitSet(receivedSBitSet);

      // Each item reads one numbered bit from m_EnableLogic, so changing an index changes which
      // condition gates that item.
      m_RescanMenuItem.setEnabled          ( m_EnableLogic.getBit ( 5 ));
      m_RefreshMenuItem.setEnabled         ( m_EnableLogic.getBit ( 13 ));
      m_RemoveDeviceMenuItem.setEnabled    ( m_EnableLogic.getBit ( 1 ));
      m_AlertDestinationMenuItem.setEnabled  ( m_EnableLogic.getBit ( 2 ));

      return;
    }


    protected void initializeMenuHandlers()
    {
      // Both handlers share m_MainView, m_DeviceModel and m_ScriptEngineMap. The edit handler also
      // receives the view, tree, table, log listener, alert manager, node provider and data store.
      m_ToolsMenuHandler = new ToolsMenuHandler ( m_MainView,
						  m_DeviceModel,
						  m_ScriptEngineMap );
      addMenuHandler ( m_ToolsMenuHandler );

      m_EditMenuHandler = new EditMenuHandler ( m_MainView,
                                                m_DeviceModel,
                                                m_DeviceView,
                                                m_AlertManager,
                                                m_DeviceTree,
                                                m_LogListener,
                                                m_DeviceTable,
                                                m_NodeProvider,
                                                m_ScriptEngineMap,
                                                m_DataStore );
      addMenuHandler ( m_EditMenuHandler );

      // The cast throws ClassCastException if m_MainView is not a MainScreen.
      m_EnableLogic = new EMWEnableDisableLogic( (MainScreen)m_MainView );

    }


    protected String getString ( String key )
    {
	// Resolves resource keys, such as the label keys passed to addMenuItem, through SalsaResource.
	return SalsaResource.getString(key);
    }


    protected char getChar ( String key )
    {
	// Mnemonic keys resolve to a single character through SalsaResource in the same way.
	return SalsaResource.getChar(key);
    }

}
