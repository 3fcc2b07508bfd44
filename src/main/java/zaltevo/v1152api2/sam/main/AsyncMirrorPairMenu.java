/*
 * Builds the Swing menu of actions for an async mirror pair selected in the navigation panel,
 * either as a menu-bar menu or as a popup copy of itself. Each item is bound to a command string
 * from AsyncMirrorPairMenuHandler, and the command is routed through the action handler taken from
 * the shared MenuHandlers registry. Item enablement is read from numbered bits of the state
 * handler, which is refreshed from the registry's current selection event. Popup mode must be
 * flagged before initMenus runs, because both item creation and enablement branch on isPopupMenu.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Menu that contains items specific to the AsyncMirrorPair selection from the navigation panel
 */
public class AsyncMirrorPairMenu extends BaseMenu
{
    private StorageArrayFacade                    m_Facade;
    private MenuHandlers                          m_MenuHandlers;
    private AbstractActionMenuHandler             m_AsyncMirrorPairActionHandler;
    private AbstractEnableDisableLogic            m_AsyncMirrorPairStateHandler;
    private AbstractActionMenuHandler             m_ConcatVolumeMemberActionHandler; 
    /**
     * Created only in the menu-bar form, so this stays null in a popup, and every use must be
     * guarded by isPopupMenu as enableDisableMenuItems does.
     */
    private JMenuItem                   		  m_ItemCreate;
    private JMenuItem                   		  m_ItemRemove;
    /**
     * Submenu that groups the four repository actions: capacity, repository settings, media scan
     * and redundancy check.
     */
    private BaseMenu		            		  m_MenuOverallRepository;
    private JMenuItem                             m_ItemIncreaseCapacity;
    private JMenuItem                   		  m_ItemChangeRepositorySettings;
    private JMenuItem                   		  m_ItemChangeMediaScanSettings;
    private JMenuItem                   		  m_ItemChangePreredundencyCheck;
    

    public AsyncMirrorPairMenu(StorageArrayFacade facade, ActionHandlerRedirector redir,
    						   MenuHandlers handlers, boolean isPopupMenu) 
    {
        super(redir, Resource.getString("ARVM_MIRRORED_PAIR"), Resource.getChar("ARVM_MIRRORED_PAIR_MNEMONIC"));
        this.m_Facade = facade;        
        this.m_MenuHandlers = handlers;
        // The popup flag is set here, ahead of initMenus, so that createMenuItems already sees the
        // popup state when it decides whether to add the Create item.
        if (isPopupMenu)
        {
        	setIsPopup();
        	setPopupMenu (this);
        }
        initMenus();
    }

    /**
     * Initialize the menu handlers.
     *
	 * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
	 */
    protected void initializeMenuHandlers()
	{
		// Both handlers are looked up by class in the registry given to the constructor, so this
		// menu and its popup copy resolve them from the same MenuHandlers.
		this.m_AsyncMirrorPairActionHandler = m_MenuHandlers.getActionHandler(AsyncMirrorPairMenuHandler.class);
		this.m_AsyncMirrorPairStateHandler = m_MenuHandlers.getStateHandler(AsyncMirrorPairEnableDisableLogic.class);
		this.m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
	}
    
    protected void createMenuItems()
    {    	
    	// Create appears only in the menu-bar form; the popup starts with Remove.
    	if (!isPopupMenu())
    	{
    		m_ItemCreate = addMenuItem("ARVM_MIRROR_PAIR_CREATE", "ARVM_MIRROR_PAIR_CREATE_MNEMONIC",
    			AsyncMirrorPairMenuHandler.CREATE_MIRROR_PAIR, m_AsyncMirrorPairActionHandler);
    		addSeparator();    		
    	}    	
    	
		// Each command string equals the name of the handler method that performs it, for example
		// REMOVE_AMG_MEMBER is "removeAsyncMirrorGroupMember".
		m_ItemRemove = addMenuItem("ARVM_MIRROR_PAIR_REMOVE", "ARVM_MIRROR_PAIR_REMOVE_MNEMONIC",
			AsyncMirrorPairMenuHandler.REMOVE_AMG_MEMBER, m_AsyncMirrorPairActionHandler);
		addSeparator();
    	
		m_MenuOverallRepository = addBaseSubMenu("ARVM_OVERALL_REPOSITORY", "ARVM_OVERALL_REPOSITOTRY_MNEMONIC",this);
		
		//Add increase capacity menu item
		m_ItemIncreaseCapacity = addSubMenuItem(m_MenuOverallRepository, "ARVM_INCREASE_CAPACITY",
			"ARVM_INCREASE_CAPACITY_MNEMONIC",AsyncMirrorPairMenuHandler.INCREASE_REPOSITORY_CAPACITY,
			m_AsyncMirrorPairActionHandler); 
		m_MenuOverallRepository.addSeparator();
    	
    	m_ItemChangeRepositorySettings = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_REPOSITORY_SETTINGS",
			"ARVM_CHANGE_REPOSITORY_SETTINGS_MNEMONIC",AsyncMirrorPairMenuHandler.CHANGE_REPOSITORY_SETTINGS,
			m_AsyncMirrorPairActionHandler ); 
    	
    	 m_ItemChangeMediaScanSettings = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_MEDIA_SCAN_SETTINGS",
			"ARVM_CHANGE_MEDIA_SCAN_SETTINGS_MNEMONIC",AsyncMirrorPairMenuHandler.CHANGE_MEDIA_SCAN_SETTINGS,
			m_AsyncMirrorPairActionHandler ); 
    	 
    	 m_ItemChangePreredundencyCheck = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_PRE_REDUNDECY_CHECK",
			"ARVM_CHANGE_PRE_REDUNDECY_CHECK_MNEMONIC",AsyncMirrorPairMenuHandler.CHANGE_PRE_REDUNDENCY_CHECK,
			m_AsyncMirrorPairActionHandler ); 
    }
    
    /**
     * Creates the popup menu for this object.
     */
    protected BaseMenu initializePopupMenu()
    {
    	// The popup is a second instance of this menu built with isPopupMenu true, sharing this
    	// menu's facade, redirector and handler registry.
    	return(new AsyncMirrorPairMenu(this.m_Facade, getActionHandlerRedirector(), this.m_MenuHandlers, true));
    }
    
    /**
     * Enable/disable menu items based on the current selection.
     */
    protected void enableDisableMenuItems()
    {
    	SelectionEvent event = this.m_MenuHandlers.getSelectionEvent();
        // The bit set must be recomputed from the current selection before any bit is read;
        // otherwise items would reflect the previous selection.
        this.m_AsyncMirrorPairStateHandler.updateBitSet (event);
        // Bit mapping: 0 Create, 1 Remove, 2 Increase Capacity, 4 Repository Settings, 5 Media
        // Scan, 6 Redundancy Check; bit 3 is not read by this menu.
        if (!isPopupMenu())
        	m_ItemCreate.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(0));
        m_ItemRemove.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(1));
        m_ItemIncreaseCapacity.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(2));
        m_ItemChangeRepositorySettings.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(4));
        m_ItemChangeMediaScanSettings.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(5));
        m_ItemChangePreredundencyCheck.setEnabled(this.m_AsyncMirrorPairStateHandler.getBit(6));
    }

    /** Returns the string that corresponds to the given key from the resources file.
	 * @param  key the resource key to lookup
	 * @return the localized message
	 */
	protected String getString (String key)
	{
		// Resource lookups delegate to this package's Resource class, so keys must exist in its
		// resources file.
		return(Resource.getString (key));
	}

	/** Returns the character that corresponds to the given key from the resources file.
	 * @param  key the resource key to lookup
	 * @return the localized character
	 */
	protected char getChar (String key)
	{
		return(Resource.getChar (key));
	}
}
