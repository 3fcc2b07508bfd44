/*
 * Builds the View menu and keeps its items enabled to match the current selection. Each item is
 * bound by method name to a handler: the plain view items and the two bar check boxes go to a
 * ViewMenuHandler, and the Go To volume entries go to a VolumeMenuHandler. Both handlers must be
 * created in initializeMenuHandlers before createMenuItems runs, because item creation passes them
 * in. On each refresh, enableDisableMenuItems asks both logic objects to compute bits for the
 * saved selection event and then reads one bit per item.
 */
package zaltevo.v1050api07.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.SelectionEvent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The view menu
 */
public class ViewMenu extends BaseMenu
{
    
    //Specialized menu handlers
    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    /**
     * Target of the logical/physical, bar, associated components and find items, and the source of
     * the selection event used for enabling.
     */
    protected ViewMenuHandler m_ViewMenuHandler;
    /**
     * Receives the four Go To volume items; it is built with the redirector as well as the frame,
     * facade and help broker.
     */
    protected VolumeMenuHandler m_VolumeMenuHandler;
    
    //Enable Disable Logic
    protected VolumeEnableDisableLogic m_VolumeLogic;
    /**
     * Computes the enable bits for the view items; it holds the view handler so it can consult it.
     */
    protected ViewEnableDisableLogic m_ViewLogic;
    
    //Storage array facade
    protected StorageArrayFacade m_Facade;
    
    /**
     * Passed on to both handlers.
     */
    protected HelpBroker m_HelpBroker;
    
    // main frame
    protected MainFrame m_Parent;
    
    // Menu items
    JMenuItem m_MenuItemLogicalPhysical;
    
    JMenuItem m_MenuItemAssociatedComponents;
    
    JMenuItem m_MenuItemFind;
    
    JMenuItem m_MenuItemFindNext;
    
    // Go to sub menu
    BaseMenu m_MenuGoto;
    
    JMenuItem m_MenuItemGotoSnapshot;
    
    JMenuItem m_MenuItemGotoRepository;
    
    JMenuItem m_MenuItemGotoSource;
    
    JMenuItem m_MenuItemGotoTarget;
    
    JMenuItem m_MenuItemAssociatedPhysicalComponents;
    
    /**
     * The tool bar check box menu item
     * 
     */
    JCheckBoxMenuItem m_MenuItemToolbar;
    
    JCheckBoxMenuItem m_MenuItemStatusBar;
    
    /**
     * Constructor 
     * 
     * @param redirector the action redirector
     * @param parent the parent main frame
     * @param facade the facade containing the data
     * @param helpBroker the help broker
     */
    public ViewMenu(ActionHandlerRedirector redirector, MainFrame parent,
            StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Title and mnemonic come from resource keys, so a missing key surfaces here during
        // construction.
        super(redirector, Resource.getString("MENU_VIEW"),
            Resource.getChar("MENU_VIEW_MNEMONIC"));
        // The three fields are set before initMenus because the handlers built during menu set-up
        // read them.
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initMenus();
    }
    
    /**
     * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
     */
    protected void initializeMenuHandlers()
    {
        // Both handlers receive the same frame, facade and help broker, so they act on the same
        // array data.
        m_ViewMenuHandler = new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
        
        //add to handler list
        addMenuHandler(m_ViewMenuHandler);
        // Both handlers are registered with the base menu's handler list.
        addMenuHandler(m_VolumeMenuHandler);
        
        //Enable/disable logic
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, m_ViewMenuHandler, m_Parent);
        // Only needs the facade; the selection arrives later through getBitSet.
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);

    }
    
    /**
     * @see zaltevo.shared.BaseMenu#createMenuItems()
     */
    protected void createMenuItems()
    {
        //Create menu items
        m_MenuItemLogicalPhysical = addMenuItem("MENU_ITEM_VIEW_LOGICAL", "MENU_ITEM_VIEW_LOGICAL_MNEMONIC",
            ViewMenuHandler.VIEW_LOGICAL, m_ViewMenuHandler);
            
        //Tool Bar
        Boolean toolBarState = m_Parent.getToolBarCurrState();
        
        // The initial check state is read from the frame so the mark matches the bar's actual
        // visibility. A null Boolean here would fail at booleanValue in addCheckBoxMenuItem.
        m_MenuItemToolbar = addCheckBoxMenuItem("MENU_ITEM_TOOL_BAR", "MENU_ITEM_TOOL_BAR_MNEMONIC",
            ViewMenuHandler.TOOL_BAR, m_ViewMenuHandler, toolBarState);
        
        // An explicit check-mark icon is set on the check box item.
        m_MenuItemToolbar.setIcon(Resource.getIcon("checkMark"));
        
        //Status Bar
        Boolean statusBarState = m_Parent.getStatusBarCurrState();
        m_MenuItemStatusBar = addCheckBoxMenuItem("MENU_ITEM_STATUS_BAR", "MENU_ITEM_STATUS_BAR_MNEMONIC",
            ViewMenuHandler.STATUS_BAR, m_ViewMenuHandler, statusBarState);
        m_MenuItemStatusBar.setIcon(Resource.getIcon("checkMark"));
            
        // Separators split the menu into the view, associated components, find and Go To groups.
        addSeparator();
        
        m_MenuItemAssociatedComponents = addMenuItem("MENU_ITEM_ASSOCIATED_COMPONENTS",
            "MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC", ViewMenuHandler.ASSOCIATED_COMPONENTS,
            m_ViewMenuHandler);
        addSeparator();
        
        m_MenuItemFind = addMenuItem("MENU_ITEM_FIND", "MENU_ITEM_FIND_MNEMONIC", ViewMenuHandler.FIND,
            m_ViewMenuHandler);
        // Ctrl+F fires on key press, since the last argument is false.
        m_MenuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));
     
        m_MenuItemFindNext = addMenuItem("MENU_ITEM_FIND_NEXT", "MENU_ITEM_FIND_NEXT_MNEMONIC",
            ViewMenuHandler.FIND_NEXT, m_ViewMenuHandler);
        // F3 alone, with no modifier, triggers find next.
        m_MenuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
            
        addSeparator();
        
        // Go To submenu; its entries are added through addSubMenuItem rather than to this menu
        // directly.
        m_MenuGoto = addBaseSubMenu("MENU_VIEW_GOTO", "MENU_VIEW_GOTO_MNEMONIC", this);
        
        // The snapshot and repository entries both call findVolume. Only the source and target
        // entries use their own method names.
        m_MenuItemGotoSnapshot = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
            "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC", "findVolume",
            m_VolumeMenuHandler);
            
        m_MenuItemGotoRepository = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
            "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC", "findVolume",
            m_VolumeMenuHandler);
            
        m_MenuItemGotoSource = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
            "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC", "findSourceVolume",
            m_VolumeMenuHandler);
            
        m_MenuItemGotoTarget = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
            "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC", "findTargetVolume",
            m_VolumeMenuHandler);
        
    }
    
    /**
     * @see zaltevo.shared.BaseMenu#initializePopupMenu()
     */
    protected BaseMenu initializePopupMenu()
    {
        // The popup form reuses this same menu object.
        return this;
    }
    
    /**
     * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
     */
    protected String getString(String key)
    {
        // Label lookups go through this package's Resource bundle.
        return Resource.getString(key);
    }
    
    /**
     * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
    
    /**
     * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
     */
    protected void enableDisableMenuItems()
    {
        //get stuff to enable from logic objects
        SelectionEvent event = (SelectionEvent) m_ViewMenuHandler.getCurrentSelectionEvent();
        // With no saved selection, the items keep whatever enabled state they last had.
        if (event == null) return;
        
        // getBitSet must run for the current event before any getBit read below, or the bits would
        // describe an older selection. Its return value is not used; the bits are read back from
        // the logic objects.
        m_ViewLogic.getBitSet(event);
        m_VolumeLogic.getBitSet(event);
        
        //Set menu item enabled/disabled
        m_MenuItemLogicalPhysical.setEnabled(m_ViewLogic.getBit(ViewMenuHandler.TASK_VIEW_LOGICAL));
        // Each view item maps to its TASK_ constant from ViewMenuHandler.
        m_MenuItemAssociatedComponents.setEnabled(m_ViewLogic.getBit(ViewMenuHandler.TASK_ASSOCIATED_COMPONENTS));
        m_MenuItemFind.setEnabled(m_ViewLogic.getBit(ViewMenuHandler.TASK_FIND));
        m_MenuItemFindNext.setEnabled(m_ViewLogic.getBit(ViewMenuHandler.TASK_FIND_NEXT));
        
        // Go to snapshot, repository, source and target volume bits
        m_MenuItemGotoSnapshot.setEnabled(m_VolumeLogic.getBit(41));
        // These bits come from the volume logic, not the view logic.
        m_MenuItemGotoRepository.setEnabled(m_VolumeLogic.getBit(42));
        m_MenuItemGotoSource.setEnabled(m_VolumeLogic.getBit(43));
        m_MenuItemGotoTarget.setEnabled(m_VolumeLogic.getBit(44));
        
    }
    
    /**
     * Cover for registerCheckboxMenuItemHandler
     * 
     * @param text String text for label of menu item
     * @param mnuchar String char for mnemonic of menu item
     * @param methodName String name of the method the menu item calls in the
     *            handling class
     * @param handler menuhandler that handles this menu item
     * @param check initial checked state of the menu item
     */
    
    protected JCheckBoxMenuItem addCheckBoxMenuItem(String text, String mnuchar, String methodName,
        AbstractActionMenuHandler handler, Boolean check)
    {
        // The label and checked state are set at construction. Unboxing makes a null check
        // argument throw NullPointerException.
        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(getString(text), check.booleanValue());
        menuItem.setMnemonic(getChar(mnuchar));
        // The item is added to this menu before it is wired, so it is visible even if registration
        // fails.
        add(menuItem);
        
        ActionHandlerRedirector redirector = getActionHandlerRedirector();
        
        // The named handler methods, such as viewUnviewToolBar, take the new checked state as a
        // boolean.
        redirector.registerCheckboxMenuItemHandler(menuItem, handler, methodName);
        return menuItem;
    }
}
