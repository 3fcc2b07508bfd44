/*
 * Builds the Flash Cache menu, either as a menu-bar menu or as a pop-up copy, and keeps its items'
 * enabled state in step with the current selection. createMenuItems binds each item to an action
 * name on the FlashCacheMenuHandler obtained from MenuHandlers. enableDisableMenuItems reads the
 * latest SelectionEvent and has the FlashCacheEnableDisableLogic state handler rebuild its bit
 * set. It then enables each item from the matching bit. Afterwards the three I/O-type radio items
 * are adjusted again from the selected cache's configuration type, so the type already in effect
 * shows checked but cannot be picked.
 */
package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.FlashCacheInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.util.SelectionEvent;

import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class FlashCacheMenu extends BaseMenu
{
    private StorageArrayFacade               m_Facade;
    /**
     * Source of the action handler, the state handler and the current selection event, and also
     * handed on to any pop-up copy.
     */
    private MenuHandlers                     m_MenuHandlers;
    private AbstractActionMenuHandler        m_FlashCacheActionHandler;
    /**
     * Holds the bit set that enableDisableMenuItems reads; bit numbers are the constants of
     * FlashCacheEnableDisableLogic.
     */
    private AbstractEnableDisableLogic       m_FlashCacheStateHandler;    
    
    // <Begin> Menu Items for Flash Cache
    private JMenuItem                        m_MenuCreate;
    private JMenuItem                        m_MenuItemRunAnalytics;
    private JMenuItem                        m_MenuItemLocate;
    private JMenuItem                        m_MenuItemAssociatedComponents;
    private JMenuItem                        m_MenuItemAddDrives;
    private JMenuItem                        m_MenuItemRemoveDrives;
    private JMenuItem                        m_MenuItemSuspend;
    private JMenuItem                        m_MenuItemResume;
    private JMenuItem                        m_MenuItemDelete;
    private JMenuItem                        m_MenuItemRename;
    private BaseMenu                         m_MenuChangeIO;
    private JRadioButtonMenuItem             m_MenuItemFileSystem;
    private JRadioButtonMenuItem             m_MenuItemDatabase;
    private JRadioButtonMenuItem             m_MenuItemMultimedia;
    /**
     * Groups the three I/O-type radio items so that checking one unchecks the others; each menu
     * instance gets its own group.
     */
    private ButtonGroup                      m_IOTypeGroup = new ButtonGroup();
    // </End> Menu Items for Flash Cache

    /**
     * Constructor for the Flash Cache Menu
     */
    public FlashCacheMenu( StorageArrayFacade facade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers, boolean isPopupMenu )
    {
        super (redirector, Resource.getString("FLASH_CACHE_MENU"), Resource.getChar("FLASH_CACHE_MENU_MNEMONIC"));
        m_Facade = facade;
        m_MenuHandlers = menuHandlers;
        // The pop-up flag is set before initMenus() runs, because createMenuItems and
        // enableDisableMenuItems branch on isPopupMenu(); a pop-up instance also serves as its own
        // pop-up menu.
        if (isPopupMenu)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        initMenus();
    }

    /**
     * Looks up the action and state handlers used by this menu.
     */
    protected void initializeMenuHandlers()
    {
        // Both handlers are looked up by class; m_FlashCacheActionHandler must be set before
        // createMenuItems, which passes it to every item.
        m_FlashCacheActionHandler  = m_MenuHandlers.getActionHandler( FlashCacheMenuHandler.class);
        m_FlashCacheStateHandler   = m_MenuHandlers.getStateHandler( FlashCacheEnableDisableLogic.class );
    }

    protected void createMenuItems()
    {
        // Command for creating a physical Flash Cache
        if ( !isPopupMenu() ) {
            // Only the menu-bar menu gets the Create item, so in a pop-up m_MenuCreate stays null,
            // which is why enableDisableMenuItems checks isPopupMenu() before touching it.
            m_MenuCreate = addMenuItem( "FLASH_CACHE_ORGANIZER_CREATE", "FLASH_CACHE_ORGANIZER_CREATE_MNEMONIC",
                                        "createPhysicalFlashCache", m_FlashCacheActionHandler );
            addSeparator();
        }
        
        // Command for running flash cache analytics
        m_MenuItemRunAnalytics = addMenuItem( "FLASH_CACHE_RUN_ANALYTICS", "FLASH_CACHE_RUN_ANALYTICS_MNEMONIC",
                                              "runFlashCacheAnalytics", m_FlashCacheActionHandler );
        
        addSeparator();
        
        // Command for locating the selected Flash Cache device
        m_MenuItemLocate = addMenuItem( "FLASH_CACHE_LOCATE", "FLASH_CACHE_LOCATE_MNEMONIC",
                                        "locateFlashCache", m_FlashCacheActionHandler );
        
        addSeparator();

        // Command for viewing associated physical components of the selected Flash Cache
        m_MenuItemAssociatedComponents = addMenuItem( "FLASH_CACHE_PHYSICAL_COMPONENTS", "FLASH_CACHE_PHYSICAL_COMPONENTS_MNEMONIC",
                                                      "showAssociatedPhysicalComponents", m_FlashCacheActionHandler );
        
        addSeparator();
        
        // Command for adding drives to an existing Flash Cache
        m_MenuItemAddDrives = addMenuItem( "FLASH_CACHE_ADD_DRIVES", "FLASH_CACHE_ADD_DRIVES_MNEMONIC",
                                           "addDrivesToFlashCache", m_FlashCacheActionHandler );
        
        // Command for removing drives from an existing Flash Cache
        m_MenuItemRemoveDrives = addMenuItem( "FLASH_CACHE_REMOVE_DRIVES", "FLASH_CACHE_REMOVE_DRIVES_MNEMONIC",
                                              "removeDrivesFromFlashCache", m_FlashCacheActionHandler );
        
        addSeparator();
        
        // Command for suspending a Flash Cache
        m_MenuItemSuspend = addMenuItem( "FLASH_CACHE_SUSPEND", "FLASH_CACHE_SUSPEND_MNEMONIC",
                                         "suspendFlashCache", m_FlashCacheActionHandler );
        
        // Command for resuming a suspended Flash Cache
        m_MenuItemResume = addMenuItem( "FLASH_CACHE_RESUME", "FLASH_CACHE_RESUME_MNEMONIC",
                                        "resumeFlashCache", m_FlashCacheActionHandler );
        
        addSeparator();
        
        // Command for changing the IO type
        m_MenuChangeIO = addBaseSubMenu( "FLASH_CACHE_IO_TYPE", "FLASH_CACHE_IO_TYPE_MNEMONIC", this );
        
        // Commands for changing the IO to different types inside the IO type menu
        m_MenuItemFileSystem = addRadioSubMenuItem( m_MenuChangeIO, "FLASH_CACHE_FILE_SYSTEM",
                                                    "FLASH_CACHE_FILE_SYSTEM_MNEMONIC", "changeIOToFileSystem", m_FlashCacheActionHandler );
        // Membership in m_IOTypeGroup makes the setSelected calls in enableDisableMenuItems
        // uncheck whichever type was checked before.
        m_IOTypeGroup.add( m_MenuItemFileSystem );
        
        m_MenuItemDatabase = addRadioSubMenuItem( m_MenuChangeIO, "FLASH_CACHE_DATABASE",
                                                  "FLASH_CACHE_DATABASE_MNEMONIC", "changeIOToDatabase", m_FlashCacheActionHandler );
        m_IOTypeGroup.add( m_MenuItemDatabase );
        
        m_MenuItemMultimedia = addRadioSubMenuItem( m_MenuChangeIO, "FLASH_CACHE_MULTIMEDIA",
                                                    "FLASH_CACHE_MULTIMEDIA_MNEMONIC", "changeIOToMultimedia", m_FlashCacheActionHandler );
        m_IOTypeGroup.add( m_MenuItemMultimedia );
        
        addSeparator();
        
        // Command for renaming the Flash Cache device
        m_MenuItemRename = addMenuItem( "FLASH_CACHE_RENAME", "FLASH_CACHE_RENAME_MNEMONIC",
                                        "renameFlashCache", m_FlashCacheActionHandler );
        
        // Command for deleting the Flash Cache device
        m_MenuItemDelete = addMenuItem( "FLASH_CACHE_DELETE", "FLASH_CACHE_DELETE_MNEMONIC",
                                        "deleteFlashCache", m_FlashCacheActionHandler );
        
    }

    /**
     * Initialize the pop-up menu
     */
    protected BaseMenu initializePopupMenu()
    {
        // The pop-up copy shares this menu's facade, redirector and MenuHandlers, so it reads the
        // same selection; passing true makes it leave out the Create item.
        return new FlashCacheMenu( m_Facade, getActionHandlerRedirector(), m_MenuHandlers, true );
    }

    /**
     * Return the String that is associated with a particular key
     * @param stringName
     * @return
     */
    protected String getString( String stringName )
    {
        return Resource.getString( stringName );
    }

    /**
     * Return the character that is associated with a particular key.
     * @param charName
     * @return
     */
    protected char getChar( String charName )
    {
        return Resource.getChar( charName );
    }

    /**
     * The selection state has changed so enable or disable menu items based on the
     * new selection state.
     */
    protected void enableDisableMenuItems()
    {
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        // The bit set is rebuilt from this event before any getBit call; reading bits first would
        // reflect the previous selection.
        m_FlashCacheStateHandler.updateBitSet( event );
        FlashCacheInfo flashCache = event.getFlashCache();
        
        if ( !isPopupMenu() )
        {
            // Guarded because the Create item exists only outside pop-up mode.
            m_MenuCreate.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.CREATE_PHYSICAL_FRC ) );
        }
        m_MenuItemRunAnalytics.setEnabled ( m_FlashCacheStateHandler.getBit (FlashCacheEnableDisableLogic.RUN_ANALYTICS ) );
        m_MenuItemLocate.setEnabled ( m_FlashCacheStateHandler.getBit (FlashCacheEnableDisableLogic.LOCATE_FRC ) );
        m_MenuItemAssociatedComponents.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.VIEW_COMPONENTS ) );
        m_MenuItemAddDrives.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.ADD_DRIVES_TO_FRC ) );
        m_MenuItemRemoveDrives.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.REMOVE_DRIVES_FROM_FRC ) );
        m_MenuItemSuspend.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.SUSPEND_FRC ) );
        m_MenuItemResume.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.RESUME_FRC ) );
        m_MenuChangeIO.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.CHANGE_FRC_IO ) );
        // The three radio items first take their state from bits, and the switch below overrides
        // them whenever the event carries a flash cache, so the switch must stay after these
        // calls.
        m_MenuItemFileSystem.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.SET_IO_TO_FS ) );
        m_MenuItemDatabase.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.SET_IO_TO_DB ) );
        m_MenuItemMultimedia.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.SET_IO_TO_WEB ) );
        m_MenuItemRename.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.RENAME_FRC ) );
        m_MenuItemDelete.setEnabled ( m_FlashCacheStateHandler.getBit( FlashCacheEnableDisableLogic.DELETE_FRC ) );
        
        // With no flash cache in the event, the radio items keep their bit-based states and no
        // item is newly checked.
        if ( flashCache != null )
        {
            // config type: 1 = file system, 2 = database, 3 = multimedia
            switch( flashCache.getFlashCacheBase().getConfigType().getValue() )
            {
                // Config type 1 checks File System and greys it out while enabling Database and
                // Multimedia, so picking an item always means switching to a different type; cases
                // 2 and 3 follow the same pattern.
                case 1:
                    m_MenuItemFileSystem.setSelected ( true );
                    m_MenuItemMultimedia.setEnabled( true );
                    m_MenuItemDatabase.setEnabled( true );
                    m_MenuItemFileSystem.setEnabled (false);
                    break;
                    
                case 2:
                    m_MenuItemDatabase.setSelected ( true );
                    m_MenuItemFileSystem.setEnabled( true );
                    m_MenuItemMultimedia.setEnabled( true );
                    m_MenuItemDatabase.setEnabled (false);
                    break;
                    
                case 3:
                    m_MenuItemMultimedia.setSelected ( true );
                    m_MenuItemFileSystem.setEnabled( true );
                    m_MenuItemDatabase.setEnabled( true );
                    m_MenuItemMultimedia.setEnabled (false);
                    break;
                    
                default:
                    // An unrecognised config type is only logged at SEVERE, so the radio items
                    // keep their bit-based states and the previously checked item stays checked.
                    Trace.getComponent(81).println(Level.SEVERE,
                                                   "An unknown config type was returned when trying to set config type menu items.");
                    break;

            }
        }
    }
}
