/*
 * Builds the top-level Storage menu from up to four storage submenus, deciding once at
 * construction which optional ones the array supports. The constructor reads the capability and
 * feature checks from the facade's array info. createMenuItems adds the disk pool, volume group,
 * volume and flash cache submenus in that order, with separators between them.
 * enableDisableMenuItems passes the refresh on to each submenu that was built. The same two flags
 * gate both creation and refresh, so an unsupported submenu is neither created nor touched.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

/**
 * The Storage menu class corresponds to the Storage menubar menu.
 */
public class StorageMenu extends TopLevelMenu
{
    /*
     * Instance Variables 
     */

    private StorageArrayFacade              m_SAFacade;
    /**
     * Kept so createMenuItems can hand the same redirector and handlers to every submenu it
     * builds.
     */
    private ActionHandlerRedirector         m_Redirector;
    private MenuHandlers                    m_MenuHandlers;
    
    private DiskPoolMenu                    m_MenuDiskPool;
    private VolumeGroupMenu                 m_MenuVolumeGroup;
    private VolumeMenu                      m_MenuVolume;
    private FlashCacheMenu                  m_MenuFlashCache;
    
    /**
     * Set only in the constructor, so the set of submenus is fixed for the life of this menu.
     */
    private boolean                         m_IsDiskPoolsSupported;
    private boolean                         m_IsFlashCacheSupported;


    /*
     * Constructor 
     */

    /**
     * Constructs the Storage Menu.
     * 
     * @param facade    A <code>StorageArrayFacade</code> instance.
     * @param redirector An <code>ActionHandlerRedirector</code> instance.
     * @param handlers A <code>MenuHandlers</code> instance.
     */
    public StorageMenu( StorageArrayFacade facade, ActionHandlerRedirector redirector, MenuHandlers handlers )
    {
        super( redirector, Resource.getString("STORAGE_MENU"), Resource.getChar("STORAGE_MENU_MNEMONIC") );
        m_SAFacade          = facade;
        m_Redirector        = redirector;
        m_MenuHandlers      = handlers;
        
        // Flags are computed before initMenus because createMenuItems reads them; flash cache
        // needs both the feature check and the product capability to be true.
        StorageArrayInfo info = m_SAFacade.getStorageArrayInfo();
        m_IsDiskPoolsSupported = info.isProductCapabilitySupported( 62 );
        m_IsFlashCacheSupported = VolumeUtils.isFeatureSupported(info, 47) && 
            info.isProductCapabilitySupported( 43 );
        
        initMenus();
    }


    /*
     * Overridden Methods from BaseMenu 
     */

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
     */
    protected String getString( String key )
    {
        return Resource.getString( key );
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
     */
    protected char getChar( String key )
    {
        return Resource.getChar( key );
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
     */
    protected void initializeMenuHandlers()
    {
        // Nothing to do here. All handlers are initialized by sub-menus.
    }



    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#createMenuItems()
     */
    protected void createMenuItems()
    {
        // The disk pool separator follows its submenu, since the volume group submenu is always
        // present after it.
        if( m_IsDiskPoolsSupported )
        {
            m_MenuDiskPool = new DiskPoolMenu( m_SAFacade, m_Redirector, m_MenuHandlers, false );
            add( m_MenuDiskPool );
            addSeparator();
        }
        
        m_MenuVolumeGroup = new VolumeGroupMenu( m_SAFacade, m_Redirector, m_MenuHandlers, false );
        add( m_MenuVolumeGroup );
        addSeparator();
        
        m_MenuVolume = new VolumeMenu( m_SAFacade, m_Redirector, m_MenuHandlers, VolumeMenu.MenuType.TOP_LEVEL );
        add( m_MenuVolume );
        
        // The separator comes before the flash cache submenu and only with it, so the menu never
        // ends in a separator when flash cache is unsupported.
        if( m_IsFlashCacheSupported )
        {
            addSeparator();
            m_MenuFlashCache = new FlashCacheMenu( m_SAFacade, m_Redirector, m_MenuHandlers, false );
            add( m_MenuFlashCache );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
     */
    protected void enableDisableMenuItems()
    {
        // The guards mirror createMenuItems, because the optional submenu fields stay null when
        // their flag is false.
        if( m_IsDiskPoolsSupported )
            m_MenuDiskPool.enableDisableMenuItems();
        
        m_MenuVolumeGroup.enableDisableMenuItems();
        m_MenuVolume.enableDisableMenuItems();

        if( m_IsFlashCacheSupported )
            m_MenuFlashCache.enableDisableMenuItems();
    }

}
