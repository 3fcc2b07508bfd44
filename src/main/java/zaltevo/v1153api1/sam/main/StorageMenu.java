/*
 * Builds the top-level Storage menu from submenus for disk pools, volume groups, volumes and flash
 * cache. The disk-pool and flash-cache entries depend on capability flags, which the constructor
 * computes before calling initMenus. createMenuItems and enableDisableMenuItems test the same
 * flags, so enableDisableMenuItems reaches only submenus that createMenuItems built.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

public class StorageMenu extends TopLevelMenu
{
    private StorageArrayFacade m_SAFacade;
    private ActionHandlerRedirector m_Redirector;
    private MenuHandlers m_MenuHandlers;

    private DiskPoolMenu m_MenuDiskPool;
    private VolumeGroupMenu m_MenuVolumeGroup;
    private VolumeMenu m_MenuVolume;
    private FlashCacheMenu m_MenuFlashCache;

    /**
     * Capability flags are read once at construction and not refreshed, so the menu's shape is
     * fixed for the life of this object.
     */
    private boolean m_IsDiskPoolsSupported;
    private boolean m_IsFlashCacheSupported;

    public StorageMenu(StorageArrayFacade p_SAFacade, ActionHandlerRedirector p_Redirector, MenuHandlers p_MenuHandlers)
    {
        super(p_Redirector, Resource.getString("STORAGE_MENU"), Resource.getChar("STORAGE_MENU_MNEMONIC"));

        m_SAFacade = p_SAFacade;
        m_Redirector = p_Redirector;
        m_MenuHandlers = p_MenuHandlers;

        StorageArrayInfo saInfo = p_SAFacade.getStorageArrayInfo();
        // Capability 62 alone decides whether the disk pool submenu exists.
        m_IsDiskPoolsSupported = saInfo.isProductCapabilitySupported(62);
        // Flash cache needs both feature 47 and product capability 43; either check failing leaves
        // m_MenuFlashCache null.
        m_IsFlashCacheSupported = VolumeUtils.isFeatureSupported(saInfo, 47) &&
                saInfo.isProductCapabilitySupported(43);

        initMenus();
    }

    protected String getString(String p_Key)
    {
        return Resource.getString(p_Key);
    }

    protected char getChar(String p_Key)
    {
        return Resource.getChar(p_Key);
    }

    /**
     * Nothing to prepare here; the submenus get the redirector and MenuHandlers directly in
     * createMenuItems.
     */
    protected void initializeMenuHandlers()
    {
        // Nothing to initialize
    }

    /**
     * Separators are placed so none dangles: the disk pool separator follows its entry, and the
     * flash cache separator is added before its entry only when flash cache is supported.
     */
    protected void createMenuItems()
    {
        // Manage disk pools
        if (m_IsDiskPoolsSupported)
        {
            m_MenuDiskPool = new DiskPoolMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
            add(m_MenuDiskPool);
            addSeparator();
        }

        // Manage volume groups
        m_MenuVolumeGroup = new VolumeGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuVolumeGroup);
        addSeparator();

        // Manage volumes
        m_MenuVolume = new VolumeMenu(m_SAFacade, m_Redirector, m_MenuHandlers, VolumeMenu.MenuType.TOP_LEVEL);
        add(m_MenuVolume);

        // create flash cache
        if (m_IsFlashCacheSupported)
        {
            addSeparator();
            m_MenuFlashCache = new FlashCacheMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
            add(m_MenuFlashCache);
        }
    }

    protected void enableDisableMenuItems()
    {
        // The flag guards are needed because the disk pool and flash cache submenus stay null when
        // unsupported; calling through them would throw.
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
