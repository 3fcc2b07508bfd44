package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JPopupMenu;

/**
 * The MenuManager class manages (creates, disposes, updates state) the application's main menus.
 */
public class MenuManager
{
    /**
     *  Identifiers for the menus.  The ordinal of each identifier is the index of
     *  its menu in the menu arrays.
     */
    public enum Menu
    {
        SYSTEM,
        STORAGE,
        DISK_POOL,
        VOLUME_GROUP,
        VOLUME,
        FLASH_CACHE,
        COPY_SERVICES,
        PIT_IMAGE,
        MEMBER_PIT_IMAGE,
        PIT_GROUP,
        CONSISTENCY_GROUP,
        PIT_VOLUME,
        MEMBER_PIT_VOLUME,
        SNAPSHOT_VOLUME,
        GHOST_VOLUME,
        ASYNC_MIRROR_GROUP,
        ASYNC_MIRROR_PAIR,
        MAPPINGS,
        HARDWARE,
        CONTROLLER,
        DRIVE,
        MONITOR,
        UPGRADE,
        HELP,
        UNCONFIGURED_CAPACITY_NODE,     // Logical tree categories/nodes.
        FLASH_CACHE_ORGANIZER,
        VOLUME_GROUP_ORGANIZER,
        DISK_POOL_ORGANIZER,
        FREE_EXTENT_NODE,
        RVM_LOCAL_VOLUME,
        RVM_REMOTE_VOLUME,
        RVM_REPOSITORY_VOLUME,
        SNAPSHOT_REPOSITORY_VOLUME,
        PIT_GROUP_CATEGORY,
        PIT_IMAGE_CATEGORY,
        PIT_VOLUME_CATEGORY,
        PIT_CONSISTENCY_GROUP_ORGANIZER,
        CG_MEMBER_VOLUMES_CATEGORY,
        CG_MEMBER_VOLUME,
        CG_PIT_IMAGE_CATEGORY,
        CG_PIT_IMAGE,
        CG_PIT_VOLUME_CATEGORY,
        CG_PIT_VOLUME,
        ASYNC_MIRROR_GROUP_ORGANIZER,
        CONCAT_VOLUME_MEMBER,
        MAPPINGS_SYSTEM,                // Mappings tree categories/nodes.
        UNDEFINED_MAPPINGS_ORGANIZER,
        UNDEFINED_MAPPING,
        DEFAULT_HOST_GROUP,
        MAPPINGS_HOST_GROUP,
        MAPPINGS_HOST,
        UNASSOCIATED_HOST_PORTS,
        DEFINED_MAPPING
    }

    public MenuManager(MainFrame parent, StorageArrayFacade saFacade,
            HelpBroker helpBroker, ActionHandlerRedirector ahr)
    {
        // First create the menu handlers, then the menus.
        m_MenuHandlers  = new MenuHandlers(parent, saFacade, helpBroker, ahr);

        int menuCount   = Menu.values().length;
        m_Menus         = new TopLevelMenu[menuCount];
        m_PopupMenus    = new BaseMenu[menuCount];
        createMenus(parent, saFacade, ahr, helpBroker);
    }

    /**
     * Get the MenuHandlers object for this MenuManager.
     * @return The MenuHandlers object for this MenuManager.
     */
    public MenuHandlers getMenuHandlers()
    {
        return(m_MenuHandlers);
    }

    /**
     * Get the specified Menu object.
     * @param menuId The identifier for the menu you want.
     * @return The specified menu.
     */
    public TopLevelMenu getMenu(Menu menuId)
    {
        return(m_Menus[menuId.ordinal()]);
    }

    /**
     * Get the popup menu associated with the specified menu object.
     * @param menuId The identifier for the menu you want.
     * @return The specified menu's popup menu.
     */
    public JPopupMenu getPopupMenu(Menu menuId)
    {
        BaseMenu m  = m_PopupMenus[menuId.ordinal()];
        return(m == null ? null : m.getPopupMenu());
    }

    /**
     * Handle a configuration change:
     *     Update the visibility of the top level menus.
     *     Handle the configuration change in the MenuHandlers.
     *     Update all of the menus.
     */
    public synchronized void configurationChangeOccurred()
    {
        // Determine which menus need to be visible, and make those menus visible.
        for (TopLevelMenu m : m_Menus)
        {
            if (m != null)
                m.setVisibility();
        }

        // Let the menu handler know of the configuration change,
        // then update the menus.
        m_MenuHandlers.configurationChangeOccurred();
        updateMenus();
    }

    /**
     * Handle a selection event by passing it to the MenuHandlers and updating the menus.
     * @param event The new SelectionEvent.
     */
    public synchronized void selectionEventOccurred(SelectionEvent event)
    {
        m_MenuHandlers.selectionEventOccurred(event);
        updateMenus();
    }

    /**
     * Close the first open popup menu found.
     */
    public void closePopupMenus()
    {
        for (BaseMenu m : m_PopupMenus)
        {
            if ((m != null) && m.getPopupMenu().isVisible())
            {
                m.getPopupMenu().setVisible(false);
                break;
            }
        }
    }

    /**
     * Dispose the MenuManager.
     * Dispose the MenuHandlers and all menus, then null the collections.
     */
    public void dispose()
    {
        m_MenuHandlers.dispose();
        for (BaseMenu m : m_Menus)
        {
            if (m != null)
                m.dispose();
        }
        for (BaseMenu m : m_PopupMenus)
        {
            if (m != null)
                m.dispose();
        }
        m_Menus         = null;
        m_PopupMenus    = null;
    }

    /**
     * Update all of the menus and popup menus (that are currently visible).
     */
    private void updateMenus()
    {
        for (TopLevelMenu m : m_Menus)
        {
            // Updates the enable/disable on the top level menu
            if ((m != null) && m.isPopupMenuVisible())
            {
                m.updateMenu();
            }
        }

        // Only update popups if they are visible.
        for (BaseMenu m : m_PopupMenus)
        {
            // Updates the enable/disable on the menu
            if ((m != null) && m.isPopupMenuVisible())
                m.updateMenu();
        }
    }

    /**
     * Create all of the menus for this MenuManager.
     * @param parent Main window for application.
     * @param saFacade Facade for the storage array being managed.
     * @param ahr Handler for redirecting actions.
     * @param helpBroker Help system for the main application.
     */
    private void createMenus(MainFrame parent, StorageArrayFacade saFacade,
            ActionHandlerRedirector ahr, HelpBroker helpBroker)
    {
        m_Menus[Menu.SYSTEM.ordinal()]          = new SystemMenu(saFacade, ahr, m_MenuHandlers, false);
        m_Menus[Menu.STORAGE.ordinal()]         = new StorageMenu(saFacade, ahr, m_MenuHandlers);
        m_Menus[Menu.COPY_SERVICES.ordinal()]   = new CopyServicesMenu(saFacade, ahr, m_MenuHandlers);
        m_Menus[Menu.MAPPINGS.ordinal()]        = new MappingsMenu(saFacade, ahr, m_MenuHandlers);
        m_Menus[Menu.HARDWARE.ordinal()]        = new HardwareMenu(saFacade, ahr, m_MenuHandlers);
        m_Menus[Menu.MONITOR.ordinal()]         = new MonitorMenu(saFacade, ahr, m_MenuHandlers, true);
        m_Menus[Menu.UPGRADE.ordinal()]         = new UpgradeMenu(saFacade, ahr, m_MenuHandlers);
        m_Menus[Menu.HELP.ordinal()]            = new HelpMenu(ahr, m_MenuHandlers, helpBroker);

        m_PopupMenus[Menu.SYSTEM.ordinal()]     = new SystemMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.DISK_POOL.ordinal()]  = new DiskPoolMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.VOLUME_GROUP.ordinal()]   = new VolumeGroupMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.VOLUME.ordinal()]         = new VolumeMenu(
                saFacade, ahr, m_MenuHandlers, VolumeMenu.MenuType.VOLUME_POPUP);
        m_PopupMenus[Menu.FLASH_CACHE.ordinal()]    = new FlashCacheMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.PIT_IMAGE.ordinal()]      = new PITMenu(saFacade, ahr, m_MenuHandlers, true, false);
        m_PopupMenus[Menu.MEMBER_PIT_IMAGE.ordinal()]   = new PITMenu(saFacade, ahr, m_MenuHandlers, true, true);

        m_PopupMenus[Menu.PIT_GROUP.ordinal()]          = new PITGroupMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.CONSISTENCY_GROUP.ordinal()]  = new PITConsistencyGroupMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.PIT_VOLUME.ordinal()]         = new PITViewMenu(saFacade, ahr, m_MenuHandlers, true, false);
        m_PopupMenus[Menu.MEMBER_PIT_VOLUME.ordinal()]  = new PITViewMenu(saFacade, ahr, m_MenuHandlers, true, true);

        m_PopupMenus[Menu.SNAPSHOT_VOLUME.ordinal()]= new SnapshotMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.GHOST_VOLUME.ordinal()]   = LogicalNodeMenuFactory.getGhostVolume(ahr, m_MenuHandlers);

        m_PopupMenus[Menu.ASYNC_MIRROR_GROUP.ordinal()]    = new AsyncMirrorGroupMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.ASYNC_MIRROR_PAIR.ordinal()]     = new AsyncMirrorPairMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.CONTROLLER.ordinal()]            = new ControllerMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.DRIVE.ordinal()]                 = new DriveMenu(saFacade, ahr, m_MenuHandlers, true);

        m_PopupMenus[Menu.UNCONFIGURED_CAPACITY_NODE.ordinal()]     = new UnconfiguredCapacityMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.FLASH_CACHE_ORGANIZER.ordinal()]          = LogicalNodeMenuFactory.getFlashCacheOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.VOLUME_GROUP_ORGANIZER.ordinal()]         = LogicalNodeMenuFactory.getVolumeGroupOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.DISK_POOL_ORGANIZER.ordinal()]            = LogicalNodeMenuFactory.getDiskPoolOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.FREE_EXTENT_NODE.ordinal()]               = LogicalNodeMenuFactory.getFreeExtent(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.RVM_LOCAL_VOLUME.ordinal()]               = new VolumeMenu(
                saFacade, ahr, m_MenuHandlers, VolumeMenu.MenuType.RVM_POPUP);
        m_PopupMenus[Menu.RVM_REMOTE_VOLUME.ordinal()]              = LogicalNodeMenuFactory.getRvmRemoteVolume(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.RVM_REPOSITORY_VOLUME.ordinal()]          = LogicalNodeMenuFactory.getRvmRepositoryVolume(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.SNAPSHOT_REPOSITORY_VOLUME.ordinal()]     = new SnapshotMenu.RepositoryMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.PIT_GROUP_CATEGORY.ordinal()]             = LogicalNodeMenuFactory.getPITGroupCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.PIT_IMAGE_CATEGORY.ordinal()]             = LogicalNodeMenuFactory.getPITImageCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.PIT_VOLUME_CATEGORY.ordinal()]            = LogicalNodeMenuFactory.getPITVolumeCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.PIT_CONSISTENCY_GROUP_ORGANIZER.ordinal()]    = LogicalNodeMenuFactory.getConsistencyGroupOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CG_MEMBER_VOLUMES_CATEGORY.ordinal()]     = LogicalNodeMenuFactory.getCGMemberVolumesCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CG_MEMBER_VOLUME.ordinal()]               = new ConsistencyGroupMemberMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CG_PIT_IMAGE_CATEGORY.ordinal()]          = LogicalNodeMenuFactory.getCGPITImageCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CG_PIT_IMAGE.ordinal()]                   = new ConsistencyGroupPITMenu(saFacade, ahr, m_MenuHandlers, true);
        m_PopupMenus[Menu.CG_PIT_VOLUME_CATEGORY.ordinal()]         = LogicalNodeMenuFactory.getCGPITVolumeCategory(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CG_PIT_VOLUME.ordinal()]                  = new ConsistencyGroupViewMenu(saFacade, ahr, m_MenuHandlers, true);

        m_PopupMenus[Menu.ASYNC_MIRROR_GROUP_ORGANIZER.ordinal()]   = LogicalNodeMenuFactory.getAsyncMirrorGroupOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.CONCAT_VOLUME_MEMBER.ordinal()]           = new ConcatVolumeMemberMenu(saFacade, ahr, m_MenuHandlers);

        m_PopupMenus[Menu.MAPPINGS_SYSTEM.ordinal()]                = new MappingsSystemMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.UNDEFINED_MAPPINGS_ORGANIZER.ordinal()]   = MappingsNodeMenuFactory.getUndefinedMappingsOrganizer(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.UNDEFINED_MAPPING.ordinal()]              = MappingsNodeMenuFactory.getUndefinedMapping(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.DEFAULT_HOST_GROUP.ordinal()]             = new MappingsDefaultGroupMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.MAPPINGS_HOST_GROUP.ordinal()]            = new MappingsHostGroupMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.MAPPINGS_HOST.ordinal()]                  = new MappingsHostMenu(saFacade, ahr, m_MenuHandlers);
        m_PopupMenus[Menu.UNASSOCIATED_HOST_PORTS.ordinal()]        = MappingsNodeMenuFactory.getUnassociatedHostPortIdentifiers(ahr, m_MenuHandlers);
        m_PopupMenus[Menu.DEFINED_MAPPING.ordinal()]                = MappingsNodeMenuFactory.getDefinedMapping(ahr, m_MenuHandlers);
    }

    /**
     * MenuHandlers for the associated menus.
     */
    private MenuHandlers m_MenuHandlers;

    /**
     * Collection of top level menus (such as System, Storage, Hardware, etc.).  The
     * index of each menu corresponds to the ordinal value of the Menu identifier for
     * that menu.
     */
    private TopLevelMenu[]  m_Menus;

    /**
     * Collection of popup menus (Volume context menu, etc.). The index of each menu
     * corresponds to the ordinal value of the Menu identifier for that menu.
     */
    private BaseMenu[]      m_PopupMenus;
}
