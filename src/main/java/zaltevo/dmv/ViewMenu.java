package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.awt.Window;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * Container for handling the "View" menu options for the main screen.
 *
 */
public class ViewMenu extends BaseMenu
{
    // Public Member Variables.
    public JMenuItem m_TALPMenuItem;
    public JMenuItem m_PartiallyManagedItem;
    public JCheckBoxMenuItem m_StatusBarMenuItem;
    public JCheckBoxMenuItem m_ToolBarMenuItem;

    // Private Member Variables.
    private Window m_Parent;
    private MainView m_MainView;
    private NodeProvider m_NodeProvider;
    private DeviceTable m_DeviceTable;
    private EditMenuHandler m_EditMenuHandler;
    private ViewMenuHandler m_ViewHandler;
    private EMWEnableDisableLogic m_EnableLogic;
    
    /**
     * Create an instance of the "View" menu.
     *
     * @param actionHandlerRedirector - single point of contact for all actions and states.
     */
    public ViewMenu(ActionHandlerRedirector actionHandlerRedirector)
    {
        super(actionHandlerRedirector, Resource.getString("MENU_VIEW"),
            Resource.getChar("MENU_VIEW_MNEMONIC"));
    }

    /**
     * @param mainView - parent frame, used when constructing sub-dialogs.
     * @param deviceTable - device table for page 1 to display the SA and host topology of a device.
     * @param provider - source of the incomplete path information.
     * @param dataStore - repository of the persisted application data.
     * @param editHandler - routines to handle the edit actions for Page 1 and subcomponents.
     */
    public void init(MainView mainView, DeviceTable deviceTable, NodeProvider provider,
        DmvDataStore dataStore, EditMenuHandler editHandler)
    {
        m_Parent = mainView.getContainingWindow();
        m_MainView = mainView;
        m_NodeProvider = provider;
        m_DeviceTable = deviceTable;
        m_EditMenuHandler = editHandler;

        initMenus();
    }

    /**
     * @return the menu handler.
     */
    protected ViewMenuHandler getViewMenuHandler()
    {
        return m_ViewHandler;
    }

    /**
     * @param resource - resource string to retrieve.
     * @return the resource value.
     */
    protected String getString(String resource)
    {
        return Resource.getString(resource);
    }

    /**
     * @param resource - resource character to retrieve.
     * @return the resource value.
     */
    protected char getChar(String resource)
    {
        return Resource.getChar(resource);
    }

    /**
     * Create the "View" menu and the menu items.
     */
    protected void createMenuItems()
    {
        m_ToolBarMenuItem = addCheckBoxMenuItem("MENU_ITEM_TOOLBAR", "MENU_ITEM_TOOLBAR_MNEMONIC",
            ViewMenuHandler.VIEW_TOOLBAR, m_ViewHandler, false);
        m_StatusBarMenuItem = addCheckBoxMenuItem("MENU_ITEM_STATUSBAR", "MENU_ITEM_STATUSBAR_MNEMONIC",
            ViewMenuHandler.VIEW_STATUSBAR, m_ViewHandler, false);
        addSeparator();
        m_PartiallyManagedItem = addMenuItem("MENU_ITEM_PARTIALLY_MANAGED", "MENU_ITEM_PARTIALLY_MANAGED_MNEMONIC",
            ViewMenuHandler.PARTIALLY_MANAGED, m_ViewHandler);
    }

    /**
     * Enable the initial state of the view menu items.
     */
    protected void enableDisableMenuItems()
    {
        //Retrieve the BitSet that shows which menu options to enable and disable
        m_EnableLogic.getBitSet(null);

        // Enable and disable View menu options
        m_PartiallyManagedItem.setEnabled(m_EnableLogic.getBit(4));
    }

    /**
     * Register the menu handlers
     */
    @Override
    protected void initializeMenuHandlers()
    {
        m_ViewHandler = new ViewMenuHandler(m_MainView, m_NodeProvider, m_EditMenuHandler);
        addMenuHandler(m_ViewHandler);
        m_EnableLogic = new EMWEnableDisableLogic((MainScreen)m_MainView);
    }

    /**
     * Add the named check box menu item.
     *
     * @param itemName - resource key for the menu label.
     * @param itemMnemonic - resource key for the label mnemonic.
     * @param taskString - method to invoke when the menu item is selected.
     * @param actionHandler - handler that owns the method to invoke.
     * @param enabledState - initial checked state of the item.
     * @return the checkbox menu item that was added.
     */
    protected JCheckBoxMenuItem addCheckBoxMenuItem(String itemName, String itemMnemonic,
            String taskString, AbstractActionMenuHandler actionHandler, Boolean enabledState)
        {
            JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(getString(itemName),
                                                               enabledState.booleanValue());
            menuItem.setMnemonic(getChar(itemMnemonic));
            add(menuItem);
            getActionHandlerRedirector().registerCheckboxMenuItemHandler(
                menuItem, actionHandler, taskString);
            return menuItem;
        }
}
