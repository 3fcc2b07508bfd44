/*
 * Builds the Flash Cache menu, either for the menu bar or as a popup copy, and keeps each item's
 * enabled state in line with the current selection. The constructor stores the facade and the
 * MenuHandlers registry and then calls initMenus(). initializeMenuHandlers fetches the action and
 * state handlers by class, and createMenuItems adds items wired to the action handler.
 * enableDisableMenuItems refreshes the state handler's bits from the latest SelectionEvent and
 * sets each item from its bit.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * The <code>FlashCacheMenu</code> class provides the Flash Cache Menu.
 */
public class FlashCacheMenu extends BaseMenu
{
    /**
     * Kept to hand to the popup copy built in initializePopupMenu.
     */
    private StorageArrayFacade m_Facade;
    private MenuHandlers       m_MenuHandlers;

    /**
     * Both stay null until initializeMenuHandlers runs; the action handler receives each item's
     * action name and the state handler supplies the enable bits.
     */
    private AbstractActionMenuHandler   m_FlashCacheActionHandler;
    private AbstractEnableDisableLogic  m_FlashCacheStateHandler;

    /**
     * Stays null in the popup form, since createMenuItems skips it there.
     */
    private JMenuItem m_MenuCreate;
    private JMenuItem m_MenuItemRunAnalytics;
    private JMenuItem m_MenuItemLocate;
    private JMenuItem m_MenuItemAssociatedComponents;
    private JMenuItem m_MenuItemAddDrives;
    private JMenuItem m_MenuItemRemoveDrives;
    private JMenuItem m_MenuItemSuspend;
    private JMenuItem m_MenuItemResume;
    private JMenuItem m_MenuItemDelete;
    private JMenuItem m_MenuItemRename;

    /**
     * Constructor for the <code>FlashCacheMenu</code> class.
     * @param facade Used to know how to react to the Flash Cache menu selections.
     * @param redirector A <code>ActionHandlerRedirector</code> object in use by the Main Window.
     * @param handlers A <code>MenuHandlers</code> object that contains the needed handlers
     * @param isPopupMenu <code>true</code> if this is a popup menu.
     */
    public FlashCacheMenu( StorageArrayFacade facade,
                           ActionHandlerRedirector redirector,
                           MenuHandlers handlers,
                           boolean isPopupMenu )
    {
        super( redirector, Resource.getString( "FLASH_CACHE_MENU" ),
               Resource.getChar( "FLASH_CACHE_MENU_MNEMONIC" ) );
           
        // Assigned before initMenus() so the hooks that read these fields find them set.
        m_Facade = facade;
        m_MenuHandlers = handlers;       

        // A popup instance marks itself as a popup and registers itself as its own popup menu, so
        // it leaves out the create item.
        if( isPopupMenu )
        {
            setIsPopup();
            setPopupMenu( this );
        }
       
        initMenus();
    }

    /**
     * Initialize the menu handlers.
     */
    protected void initializeMenuHandlers()
    {
        // The state handler is held as AbstractEnableDisableLogic, but its bits are read with
        // FlashCacheEnableDisableLogic constants.
        m_FlashCacheActionHandler = m_MenuHandlers.getActionHandler( FlashCacheMenuHandler.class );
        m_FlashCacheStateHandler = m_MenuHandlers.getStateHandler( FlashCacheEnableDisableLogic.class );    
    }

    /**
     * Adds the items to the menu.
     */
    protected void createMenuItems()
    {
        // Create and its trailing separator appear only in the menu-bar form; the popup starts at
        // Run Analytics.
        if( !isPopupMenu() )
        {
            m_MenuCreate = addMenuItem( "FLASH_CACHE_ORGANIZER_CREATE", "FLASH_CACHE_ORGANIZER_CREATE_MNEMONIC",
                                        "createPhysicalFlashCache", 
                                        m_FlashCacheActionHandler );
            addSeparator();
        }
        // Each call passes a text key, a mnemonic key and an action name for
        // m_FlashCacheActionHandler.
        JMenuItem analytics = addMenuItem( "FLASH_CACHE_RUN_ANALYTICS", "FLASH_CACHE_RUN_ANALYTICS_MNEMONIC",
                "runFlashCacheAnalytics", 
                m_FlashCacheActionHandler );
        
        // Separators split the items into groups: analytics, locate, components, add/remove
        // drives, suspend/resume, rename/delete.
        addSeparator();
        
        m_MenuItemRunAnalytics = analytics;
        m_MenuItemLocate = addMenuItem( "FLASH_CACHE_LOCATE", "FLASH_CACHE_LOCATE_MNEMONIC",
                                        "locateFlashCache", 
                                        m_FlashCacheActionHandler );
        
        addSeparator();
        
        m_MenuItemAssociatedComponents = addMenuItem( "FLASH_CACHE_PHYSICAL_COMPONENTS", 
                "FLASH_CACHE_PHYSICAL_COMPONENTS_MNEMONIC",
                 "showAssociatedPhysicalComponents", 
                 m_FlashCacheActionHandler );
        
        addSeparator();
        
        m_MenuItemAddDrives = addMenuItem( "FLASH_CACHE_ADD_DRIVES", "FLASH_CACHE_ADD_DRIVES_MNEMONIC",
                                           "addDrivesToFlashCache", 
                                           m_FlashCacheActionHandler );
        
        m_MenuItemRemoveDrives = addMenuItem( "FLASH_CACHE_REMOVE_DRIVES", "FLASH_CACHE_REMOVE_DRIVES_MNEMONIC",
                                              "removeDrivesFromFlashCache", 
                                              m_FlashCacheActionHandler );
        
        addSeparator();
        
        m_MenuItemSuspend = addMenuItem( "FLASH_CACHE_SUSPEND", "FLASH_CACHE_SUSPEND_MNEMONIC",
                                         "suspendFlashCache", 
                                         m_FlashCacheActionHandler );
        
        m_MenuItemResume = addMenuItem( "FLASH_CACHE_RESUME", "FLASH_CACHE_RESUME_MNEMONIC",
                                        "resumeFlashCache", 
                                        m_FlashCacheActionHandler );
        addSeparator();
        
        m_MenuItemRename = addMenuItem( "FLASH_CACHE_RENAME", "FLASH_CACHE_RENAME_MNEMONIC", 
                                        "renameFlashCache", 
                                        m_FlashCacheActionHandler );
        
        m_MenuItemDelete = addMenuItem( "FLASH_CACHE_DELETE", "FLASH_CACHE_DELETE_MNEMONIC",
                                        "deleteFlashCache", 
                                        m_FlashCacheActionHandler );
    }

    /**
     * Initializes the popup menu.
     * @return An instance of this class.
     */
    protected BaseMenu initializePopupMenu()
    {
        // The copy gets isPopupMenu true with the same redirector and handler registry, so its
        // items drive the same handlers but omit create.
        return new FlashCacheMenu( m_Facade, getActionHandlerRedirector(), m_MenuHandlers, true );
    }

    /**
     * Gets the String for a key.
     * @param key The string to look up
     */
    protected String getString( String key )
    {
        // Key lookups for this menu go to Resource, the same source the constructor uses for the
        // title and mnemonic.
        return Resource.getString( key );
    }

    /**
     * Gets the character for a key.
     * @param key The string to look up
     */
    protected char getChar( String key )
    {
        return Resource.getChar( key );
    }

    /**
     * Enable and disable the items based on current UI state.
     */
    protected void enableDisableMenuItems()
    {
        // Fetched on each call so the bits reflect the selection at the time the menu is updated.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();

        // Must run before any getBit call below, or the items would show bits left from an earlier
        // selection.
        m_FlashCacheStateHandler.updateBitSet( event );

        // Guarded because m_MenuCreate is null in the popup form, where setEnabled would throw
        // NullPointerException.
        if( !isPopupMenu() )
        {
            m_MenuCreate.setEnabled( m_FlashCacheStateHandler.getBit(FlashCacheEnableDisableLogic.CREATE_PHYSICAL_FRC) );
        }

        // Each item maps to one bit; e.g. with SUSPEND_FRC set and RESUME_FRC clear for the
        // selection, Suspend is enabled and Resume greyed out.
        m_MenuItemRunAnalytics.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.RUN_ANALYTICS ) );
        m_MenuItemLocate.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.LOCATE_FRC ) );
        m_MenuItemAssociatedComponents.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.VIEW_COMPONENTS ) );
        m_MenuItemAddDrives.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.ADD_DRIVES_TO_FRC ) );
        m_MenuItemRemoveDrives.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.REMOVE_DRIVES_FROM_FRC ) );
        m_MenuItemSuspend.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.SUSPEND_FRC ) );
        m_MenuItemResume.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.RESUME_FRC ) );
        m_MenuItemRename.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.RENAME_FRC ) );
        m_MenuItemDelete.setEnabled( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.DELETE_FRC ) );
    }
}
