/*
 * Builds the top-level storage menu from the array's reported capabilities and passes
 * enable/disable refreshes down to its submenus. The constructor reads the capability flags once
 * and then calls initMenus(). createMenuItems adds the disk pool, volume group, volume and flash
 * cache submenus, skipping those the flags rule out. enableDisableMenuItems walks the same
 * submenus under the same flags.
 */
package zaltevo.v1110api36.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.volume.VolumeUtils;

public class StorageMenu extends TopLevelMenu
{
    /** The array facade */
    private StorageArrayFacade m_SAFacade;

    /** Action Handler redirector */
    private ActionHandlerRedirector m_Redirector;

    /** Menu Handlers */
    private MenuHandlers m_MenuHandlers;

    private DiskPoolMenu m_MenuDiskPool;

    private VolumeGroupMenu m_MenuVolumeGroup;

    private VolumeMenu m_MenuVolume;

    private FlashCacheMenu m_MenuFlashCache;

    /**
     * Fixed at construction; it decides whether m_MenuDiskPool is ever created, so it also guards
     * every later use of that field.
     */
    private boolean m_IsDiskPoolsSupported;

    private boolean m_IsFlashCacheSupported;

    /**
     * Constructor for the menu holding uninitialized menu items
     * 
     * @param arrayFacade
     * @param redirector
     * @param handlers
     */
    public StorageMenu(StorageArrayFacade arrayFacade, ActionHandlerRedirector redirector,
            MenuHandlers handlers)
    {
        super(redirector, Resource.getString("STORAGE_MENU"), Resource
                .getChar("STORAGE_MENU_MNEMONIC"));
        m_SAFacade = arrayFacade;
        m_Redirector = redirector;
        m_MenuHandlers = handlers;
        StorageArrayInfo saInfo = arrayFacade.getStorageArrayInfo();
        // Flash cache needs both feature 47 supported and product capability 43, while disk pools
        // need only capability 62.
        m_IsDiskPoolsSupported = saInfo
                .isProductCapabilitySupported(62);
        m_IsFlashCacheSupported = VolumeUtils.isFeatureSupported(saInfo,
                47)
                && saInfo.isProductCapabilitySupported(43);
        // Called only after every field, including both flags, is assigned, so any menu building
        // it triggers sees them.
        initMenus();
    }

    /**
     * Get String from resource bundle
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * Get mnemonic character from resource bundle
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    protected void initializeMenuHandlers()
    {
        // nothing here yet
    }

    protected void createMenuItems()
    {
        if (m_IsDiskPoolsSupported)
        {
            m_MenuDiskPool = new DiskPoolMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
            add(m_MenuDiskPool);
            addSeparator();
        }
        m_MenuVolumeGroup = new VolumeGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuVolumeGroup);
        addSeparator();
        m_MenuVolume = new VolumeMenu(m_SAFacade, m_Redirector, m_MenuHandlers,
                VolumeMenu.MenuType.TOP_LEVEL);
        add(m_MenuVolume);

        // The separator goes before the flash cache menu rather than after the volume menu, so the
        // menu never ends with a separator when flash cache is unsupported.
        if (m_IsFlashCacheSupported)
        {
            addSeparator();
            m_MenuFlashCache = new FlashCacheMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
            add(m_MenuFlashCache);
        }
    }

    protected void enableDisableMenuItems()
    {
        // m_MenuDiskPool and m_MenuFlashCache stay null when their flag is false, so the same
        // flags guard these calls; createMenuItems must also have run before this method.
        if (m_IsDiskPoolsSupported)
        {
            m_MenuDiskPool.enableDisableMenuItems();
        }
        m_MenuVolumeGroup.enableDisableMenuItems();
        m_MenuVolume.enableDisableMenuItems();

        if (m_IsFlashCacheSupported)
        {
            m_MenuFlashCache.enableDisableMenuItems();
        }
    }
}
