/*
 * Builds a Swing View menu for the main frame: two check box items that show or hide the toolbar
 * and status bar, items for associated logical and physical components, Find and Find Next with
 * keyboard shortcuts, and a Go To submenu of four volume items. Each item is bound to a handler
 * and the name of an action method through the action handler redirector. The view handler's menu
 * actions and the menu's enable logic use the view handler. The volume handler serves the Go To
 * items. On each update, enableDisableMenuItems takes the view handler's current selection event,
 * has two enable/disable logic objects compute bit sets from it, and maps single bits onto the
 * items.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ViewMenu extends BaseMenu
{
    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    protected ViewMenuHandler m_ViewMenuHandler;
    protected VolumeMenuHandler m_VolumeMenuHandler;

    /**
     * Both logic objects turn a selection event into bits that are read one at a time to set item
     * enablement.
     */
    protected VolumeEnableDisableLogic m_VolumeLogic;
    protected ViewEnableDisableLogic m_ViewLogic;

    protected HelpBroker m_HelpBroker;

    protected StorageArrayFacade m_Facade;
    protected MainFrame m_Parent;

    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemFind;
    JMenuItem m_MenuItemFindNext;

    /**
     * This submenu has no bit of its own; its enabled state follows its four children.
     */
    BaseMenu m_MenuGoto;
    JMenuItem m_MenuItemGotoSnapshot;
    JMenuItem m_MenuItemGotoRepository;
    JMenuItem m_MenuItemGotoSource;
    JMenuItem m_MenuItemGotoTarget;

    JMenuItem m_MenuItemAssociatedPhysicalComponents;

    JCheckBoxMenuItem m_MenuItemToolbar;
    JCheckBoxMenuItem m_MenuItemStatusBar;

    public ViewMenu( ActionHandlerRedirector actionHandlerRedirector, MainFrame frame,
		StorageArrayFacade facade, HelpBroker helpBroker )
    {
        super( actionHandlerRedirector, Resource.getString( "MENU_VIEW" ),
	    Resource.getChar( "MENU_VIEW_MNEMONIC" ) );
        // These fields are assigned before initMenus runs because handler and item creation read
        // the frame, facade and help broker.
        m_Facade = facade;
        m_Parent = frame;
	m_HelpBroker = helpBroker;
        initMenus();
    }

    // initialize all our menu handlers
    protected void initializeMenuHandlers( )
    {
        // Handlers must exist before createMenuItems, since every item is registered against one
        // of them.
        m_ViewMenuHandler = new ViewMenuHandler( m_Parent, m_Facade, m_HelpBroker );
	m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker,
	    getActionHandlerRedirector());

        addMenuHandler( m_ViewMenuHandler );
	addMenuHandler( m_VolumeMenuHandler );

	// initialize our enable/disable instances
	m_ViewLogic = new ViewEnableDisableLogic(m_Facade, 
	    m_ViewMenuHandler, m_Parent);
	m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }

    // create the menu items and the goto submenu
    protected void createMenuItems( )
    {
	// The check box starts in the frame's current state, so the menu matches the visible toolbar;
	// a null Boolean would throw when unboxed in addCheckBoxMenuItem.
	Boolean toolBarState = m_Parent.getToolBarCurrState();
        m_MenuItemToolbar = addCheckBoxMenuItem( "MENU_ITEM_TOOL_BAR",
	    "MENU_ITEM_TOOL_BAR_MNEMONIC", "viewUnviewToolBar",
	    m_ViewMenuHandler, toolBarState);
        m_MenuItemToolbar.setIcon( Resource.getIcon("checkMark") );
	
	Boolean statusBarState = m_Parent.getStatusBarCurrState();
        m_MenuItemStatusBar = addCheckBoxMenuItem( "MENU_ITEM_STATUS_BAR",
	    "MENU_ITEM_STATUS_BAR_MNEMONIC", "viewUnviewStatusBar",
	    m_ViewMenuHandler, statusBarState);
        m_MenuItemStatusBar.setIcon( Resource.getIcon("checkMark") );

	addSeparator();

        m_MenuItemAssociatedComponents = addMenuItem(
	    "MENU_ITEM_VIEW_ASSOC_LOGICAL_ELEMENTS",
	    "MENU_ITEM_VIEW_ASSOC_LOGICAL_ELEMENTS_MNEMONIC",
                "showAssociatedComponents", m_ViewMenuHandler );

         m_MenuItemAssociatedPhysicalComponents = addMenuItem(
	    "MENU_ITEM_VIEW_ASSOC_PHYS_COMPONENTS",
	    "MENU_ITEM_VIEW_ASSOC_PHYS_COMPONENTS_MNEMONIC",
                "showAssociatedPhysicalComponents", m_ViewMenuHandler );

	// separator
	addSeparator();

        m_MenuItemFind = addMenuItem( "MENU_ITEM_FIND",
	    "MENU_ITEM_FIND_MNEMONIC",
                "startFindDialog", m_ViewMenuHandler );
        // Ctrl+F triggers the item on key press, since the release flag is false.
        m_MenuItemFind.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F,
		ActionEvent.CTRL_MASK, false ) );

        m_MenuItemFindNext = addMenuItem( "MENU_ITEM_FIND_NEXT",
	    "MENU_ITEM_FIND_NEXT_MNEMONIC",
                "findNext", m_ViewMenuHandler );
        // F3 with no modifier keys, also on key press.
        m_MenuItemFindNext.setAccelerator( KeyStroke.getKeyStroke(
	    KeyEvent.VK_F3, 0, false ) );

	// separator
	addSeparator();

        // goto submenu
        m_MenuGoto = addBaseSubMenu( "MENU_VIEW_GOTO",
	    "MENU_VIEW_GOTO_MNEMONIC", this );

	// The snapshot and repository items use the same action method name, findVolume, on the same
	// handler.
	m_MenuItemGotoSnapshot = addSubMenuItem( m_MenuGoto,
	    "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
	    "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
                "findVolume", m_VolumeMenuHandler );

	m_MenuItemGotoRepository = addSubMenuItem( m_MenuGoto,
	    "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
	    "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
                "findVolume", m_VolumeMenuHandler );

	m_MenuItemGotoSource = addSubMenuItem( m_MenuGoto,
	    "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
	    "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
                "findSourceVolume", m_VolumeMenuHandler );

	m_MenuItemGotoTarget = addSubMenuItem( m_MenuGoto,
	    "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
	    "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
                "findTargetVolume", m_VolumeMenuHandler );

    }

    // our popup menu is just ourself
    protected BaseMenu initializePopupMenu( )
    {
        return this;        
    }
    
    // strings and mnemonics are looked up through the Resource class
    protected String getString( String key )
    {
	return Resource.getString( key );
    }
    protected char getChar( String key )
    {
	return Resource.getChar( key );
    }

    // enable or disable the items for the current selection
    protected void enableDisableMenuItems( )
    {
	SelectionEvent selEvent = (SelectionEvent) 
	    m_ViewMenuHandler.getCurrentSelectionEvent();

	// Without a selection event, every item keeps whatever enabled state it already had.
	if( selEvent == null ) return;

	// The getBit reads below depend on both bit sets being computed from this selection first.
	m_ViewLogic.getBitSet(selEvent);
	m_VolumeLogic.getBitSet(selEvent);

	// The view bits used here are 5, 6, 1 and 2; the volume bits are 41 to 44, read from the
	// volume logic.
	m_MenuItemAssociatedComponents.setEnabled(
	    m_ViewLogic.getBit( 5 ) );

	m_MenuItemAssociatedPhysicalComponents.setEnabled(
	    m_ViewLogic.getBit( 6 ) );	

	m_MenuItemFind.setEnabled( 
	    m_ViewLogic.getBit( 1 ) );

	m_MenuItemFindNext.setEnabled( 
	    m_ViewLogic.getBit( 2 ) );

	m_MenuItemGotoSnapshot.setEnabled( 
	    m_VolumeLogic.getBit( 41 ) );

	m_MenuItemGotoRepository.setEnabled( 
	    m_VolumeLogic.getBit( 42 ) );

	m_MenuItemGotoSource.setEnabled( 
	    m_VolumeLogic.getBit( 43 ) );

	m_MenuItemGotoTarget.setEnabled( 
	    m_VolumeLogic.getBit( 44 ) );

	// The submenu is enabled if at least one child is. For example, with only the target item
	// enabled it stays usable, and with all four disabled it is greyed out rather than opening
	// onto dead items.
	if( m_MenuItemGotoSnapshot.isEnabled() ||
	    m_MenuItemGotoRepository.isEnabled() ||
	    m_MenuItemGotoSource.isEnabled() ||
	    m_MenuItemGotoTarget.isEnabled() )
	{
	    m_MenuGoto.setEnabled( true );
	}
	else
	{
	    m_MenuGoto.setEnabled( false );
	}
    }

    /**
     * Builds a check box from the resource keys, sets its initial selected state and its mnemonic,
     * and appends it to this menu. It then registers it with the redirector so that toggling it
     * calls actionMethodName on the given handler.
     */
    protected JCheckBoxMenuItem addCheckBoxMenuItem( String keyItemName,
            String keyMnemonic, String actionMethodName, 
	    AbstractActionMenuHandler handler, Boolean currState )
    {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem( getString(keyItemName), 
	currState.booleanValue() );
        item.setMnemonic( getChar( keyMnemonic ) );
        add( item );

        getActionHandlerRedirector().registerCheckboxMenuItemHandler( item, 
	    handler, actionMethodName );
        return item;
    }

}
