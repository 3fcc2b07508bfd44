/*
 * Builds a popup menu with a single Remove item, whose action goes to an EditMenuHandler and whose
 * enabled state follows bit 1 of an EMWEnableDisableLogic. The constructor stores the view, model,
 * tree, table, managers, listener, node provider, script map and data store it is given and then
 * calls initMenus. initializeMenuHandlers passes these on to the EditMenuHandler, and
 * createMenuItems wires the item to that handler.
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

public class UnidentifiedPopupMenu extends BaseMenu
{
    // UI Components
    public JMenuItem m_RemoveDeviceMenuItem;

    // Parent View
    private Window m_Parent; 
    private MainView m_MainView;

    // Data Model
    private DeviceModel m_DeviceModel;
    
    /** The device view. */
    private DeviceView m_DeviceView;

    /** Alert monitor */
    private AlertManager m_AlertManager;

    /** Device tree */
    private DeviceTree m_DeviceTree;

    /** Log Listener */
    private MainLogListener m_LogListener;

    /** Node provider */
    private NodeProvider m_NodeProvider;

    /** HelpBroker */
    private HelpBroker m_HelpBroker;

    // Script Engine Map
    private HashMap m_ScriptEngineMap;

    /** Device table */
    private DeviceTable m_DeviceTable;

    /** Data Store*/
    private DmvDataStore m_DataStore;
    
    protected EditMenuHandler m_EditMenuHandler;
    protected EMWEnableDisableLogic m_EnableLogic;

    /**
     * Constructor.
     */
    public UnidentifiedPopupMenu(ActionHandlerRedirector actionHandlerRedirector, MainView parent, DeviceModel model,
        DeviceView view, AlertManager manager, DeviceTree tree, MainLogListener listener, DeviceTable table,
        NodeProvider nodeprovider, HashMap scriptEngineMap, DmvDataStore dataStore)
    {
        // Only the redirector is passed up, with no title or mnemonic.
        super(actionHandlerRedirector);
        // The window is taken from the given view, so parent must not be null.
        m_Parent = parent.getContainingWindow();
        m_MainView = parent;
        m_HelpBroker = m_MainView.getHelpBroker();
        m_DeviceModel = model;
        m_DeviceView = view;
        m_AlertManager = manager;
        m_DeviceTree = tree;
        m_LogListener = listener;
        m_NodeProvider = nodeprovider;
        m_ScriptEngineMap = scriptEngineMap;
        m_DeviceTable = table;
        m_DataStore = dataStore;
        // Must stay after every assignment above, because initializeMenuHandlers builds the
        // handler from these fields.
        initMenus();
    }

    public void createMenuItems()
    {
        // Depends on m_EditMenuHandler already being set by initializeMenuHandlers.
        m_RemoveDeviceMenuItem = addMenuItem("MENU_ITEM_REMOVE", "MENU_ITEM_REMOVE_MNEMONIC", "removeDevice", 
            m_EditMenuHandler);
    }

    /**
    * Enable and Disable MenuItems based on the Enable Logic.
    */

    protected void enableDisableMenuItems()
    {
        // Called with null before getBit is read, as in ToolsMenu.
        m_EnableLogic.getBitSet(null);
        m_RemoveDeviceMenuItem.setEnabled(m_EnableLogic.getBit(1));
    }

    /**
    * Add the EditMenuHandler to the list of handlers defined in BaseMenu
    * Initialize the EMWEnableDisableLogic.
    */

    protected void initializeMenuHandlers()
    {
        // Passes every stored collaborator except the window and help broker to the handler.
        m_EditMenuHandler = new EditMenuHandler(m_MainView, m_DeviceModel, m_DeviceView, m_AlertManager, m_DeviceTree,
            m_LogListener, m_DeviceTable, m_NodeProvider, m_ScriptEngineMap, m_DataStore);
        addMenuHandler(m_EditMenuHandler);
        // Requires the parent view to be a MainScreen, otherwise a ClassCastException is thrown.
        m_EnableLogic = new EMWEnableDisableLogic((MainScreen)m_MainView);
    }

    /**
     * Reads strings and characters from SalsaResource, unlike ToolsMenu, which reads them from
     * Resource.
     */
    protected String getString(String key) { return SalsaResource.getString(key); }
    protected char getChar(String key) { return SalsaResource.getChar(key); }
}
