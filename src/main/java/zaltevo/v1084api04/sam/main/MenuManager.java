/*
 * Creates and owns the application's top-level and popup menus in two arrays indexed by Menu
 * ordinals, along with the MenuHandlers instance every menu shares. Slots with no menu stay null,
 * so lookups for them return null. A configuration change recomputes top-level menu visibility,
 * passes the new generation to the state handlers, and then refreshes whichever menus are showing.
 * A selection event takes the same path without the visibility step. Both event methods are
 * synchronized on this manager, and dispose must be the last call, because afterwards both arrays
 * are null.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JPopupMenu;

public class MenuManager {

  /**
   * Constants are used only through ordinal() as array indexes. Both arrays are sized from
   * values().length, so adding a constant grows them automatically. Each constant has at most one
   * top-level slot and one popup slot: SYSTEM fills both, STORAGE only the top-level slot, and
   * DISK_POOL only the popup slot.
   */
  public static enum Menu {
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
    UNCONFIGURED_CAPACITY_NODE,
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
    MAPPINGS_SYSTEM,
    UNDEFINED_MAPPINGS_ORGANIZER,
    UNDEFINED_MAPPING,
    DEFAULT_HOST_GROUP,
    MAPPINGS_HOST_GROUP,
    MAPPINGS_HOST,
    UNASSOCIATED_HOST_PORTS,
    DEFINED_MAPPING
  }


  private MenuHandlers m_MenuHandlers;
  /**
   * Only eight slots are filled, so most entries stay null.
   */
  private TopLevelMenu[] m_Menus;
  /**
   * Filled for most constants, though not for top-level-only ones such as STORAGE or HELP.
   */
  private BaseMenu[] m_PopupMenus;


  public MenuManager (MainFrame frame, StorageArrayFacade facade, HelpBroker hb, ActionHandlerRedirector redirector) {
    // The handlers must exist before createMenus, which passes m_MenuHandlers into every menu.
    // Doing this step later would hand each menu null.
    m_MenuHandlers = new MenuHandlers(frame, facade, hb, redirector);
    int enumLength = Menu.values().length;
    m_Menus = new TopLevelMenu[enumLength];
    m_PopupMenus = new BaseMenu[enumLength];
    createMenus(frame, facade, redirector, hb);
  }

  public MenuHandlers getMenuHandlers () {
    return m_MenuHandlers;
  }

  /**
   * Returns null for constants that have no top-level menu, such as VOLUME.
   */
  public TopLevelMenu getMenu (Menu menuId) {
    return m_Menus[menuId.ordinal()];
  }

  /**
   * The null check returns null for constants with no popup, such as STORAGE, instead of
   * dereferencing an empty slot.
   */
  public JPopupMenu getPopupMenu (Menu menuId) {
    BaseMenu menu = m_PopupMenus[menuId.ordinal()];
    if (menu == null) {
      return null;
    }
    else {
      return menu.getPopupMenu();
    }
  }

  /**
   * Order matters: visibility is recomputed first, then the state handlers receive the new
   * generation, and only then are visible menus refreshed, so the refresh works from the updated
   * generation.
   */
  public synchronized void configurationChangeOccurred () {
    for (TopLevelMenu menu : m_Menus) {
      if (menu != null) {
        menu.setVisibility();
      }
    }
    m_MenuHandlers.configurationChangeOccurred();
    updateMenus();
  }

  /**
   * The action handlers receive the event before updateMenus, so any visible menu refreshes
   * against the new selection.
   */
  public synchronized void selectionEventOccurred (SelectionEvent selectionEvent) {
    m_MenuHandlers.selectionEventOccurred(selectionEvent);
    updateMenus();
  }

  /**
   * Scans popups in enum order and hides only the first visible one it finds, then stops.
   */
  public void closePopupMenus () {
    for (BaseMenu popupMenu : m_PopupMenus) {
      if (popupMenu != null) {
        if (popupMenu.getPopupMenu().isVisible()) {
          popupMenu.getPopupMenu().setVisible(false);
          break;
        }
      }
    }
  }

  /**
   * Handlers are disposed before the menus. A menu shared between the arrays is not possible here,
   * because every slot holds its own instance.
   */
  public void dispose () {
    m_MenuHandlers.dispose();
    for (BaseMenu menu : m_Menus) {
      if (menu != null) {
        menu.dispose();
      }
    }
    for (BaseMenu menu : m_PopupMenus) {
      if (menu != null) {
        menu.dispose();
      }
    }
    m_Menus = null;
    m_PopupMenus = null;
  }


  /**
   * Only menus whose popup is currently visible are refreshed. Hidden menus are left as they are.
   */
  private void updateMenus () {
    for (BaseMenu menu : m_Menus) {
      if (menu != null) {
        if (menu.isPopupMenuVisible()) {
          menu.updateMenu();
        }
      }
    }
    for (BaseMenu popupMenu : m_PopupMenus) {
      if (popupMenu != null) {
        if (popupMenu.isPopupMenuVisible()) {
          popupMenu.updateMenu();
        }
      }
    }
  }

  /**
   * Every menu gets the same redirector and shared MenuHandlers. Some take the facade directly,
   * while the factory-built ones take only the redirector and handlers.
   */
  private void createMenus (MainFrame frame, StorageArrayFacade f, ActionHandlerRedirector r, HelpBroker hb) {
    // Top level menus.
    m_Menus[Menu.SYSTEM.ordinal()] = new SystemMenu(f, r, m_MenuHandlers, false);
    // SYSTEM has two separate SystemMenu instances: this top-level one is built with false, and
    // the popup one below with true.
    m_Menus[Menu.STORAGE.ordinal()] = new StorageMenu(f, r, m_MenuHandlers);
    m_Menus[Menu.COPY_SERVICES.ordinal()] = new CopyServicesMenu(f, r, m_MenuHandlers);
    m_Menus[Menu.MAPPINGS.ordinal()] = new MappingsMenu(f, r, m_MenuHandlers);
    m_Menus[Menu.HARDWARE.ordinal()] = new HardwareMenu(f, r, m_MenuHandlers);
    m_Menus[Menu.MONITOR.ordinal()] = new MonitorMenu(f, r, m_MenuHandlers, true);
    m_Menus[Menu.UPGRADE.ordinal()] = new UpgradeMenu(f, r, m_MenuHandlers);
    // HelpMenu is the only top-level menu built without the facade. It takes the help broker
    // instead.
    m_Menus[Menu.HELP.ordinal()] = new HelpMenu(r, m_MenuHandlers, hb);

    // Popup menus.
    m_PopupMenus[Menu.SYSTEM.ordinal()] = new SystemMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.DISK_POOL.ordinal()] = new DiskPoolMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.VOLUME_GROUP.ordinal()] = new VolumeGroupMenu(f, r, m_MenuHandlers, true);
    // VolumeMenu is also used for RVM_LOCAL_VOLUME further down. Only the MenuType argument
    // distinguishes the two instances.
    m_PopupMenus[Menu.VOLUME.ordinal()] = new VolumeMenu(f, r, m_MenuHandlers, VolumeMenu.MenuType.VOLUME_POPUP);
    m_PopupMenus[Menu.FLASH_CACHE.ordinal()] = new FlashCacheMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.PIT_IMAGE.ordinal()] = new PITMenu(f, r, m_MenuHandlers, true, false);
    // PIT_IMAGE and MEMBER_PIT_IMAGE share the PITMenu class and differ only in the last flag.
    // PIT_VOLUME and MEMBER_PIT_VOLUME follow the same pattern with PITViewMenu.
    m_PopupMenus[Menu.MEMBER_PIT_IMAGE.ordinal()] = new PITMenu(f, r, m_MenuHandlers, true, true);
    m_PopupMenus[Menu.PIT_GROUP.ordinal()] = new PITGroupMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.CONSISTENCY_GROUP.ordinal()] = new PITConsistencyGroupMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.PIT_VOLUME.ordinal()] = new PITViewMenu(f, r, m_MenuHandlers, true, false);
    m_PopupMenus[Menu.MEMBER_PIT_VOLUME.ordinal()] = new PITViewMenu(f, r, m_MenuHandlers, true, true);
    m_PopupMenus[Menu.SNAPSHOT_VOLUME.ordinal()] = new SnapshotMenu(f, r, m_MenuHandlers, true);
    // Built by the factory from just the redirector and handlers, with no facade, like the other
    // LogicalNodeMenuFactory slots.
    m_PopupMenus[Menu.GHOST_VOLUME.ordinal()] = LogicalNodeMenuFactory.getGhostVolume(r, m_MenuHandlers);
    m_PopupMenus[Menu.ASYNC_MIRROR_GROUP.ordinal()] = new AsyncMirrorGroupMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.ASYNC_MIRROR_PAIR.ordinal()] = new AsyncMirrorPairMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.CONTROLLER.ordinal()] = new ControllerMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.DRIVE.ordinal()] = new DriveMenu(f, r, m_MenuHandlers, true);

    // Storage tree popup logical nodes.
    m_PopupMenus[Menu.UNCONFIGURED_CAPACITY_NODE.ordinal()] = new UnconfiguredCapacityMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.FLASH_CACHE_ORGANIZER.ordinal()] = LogicalNodeMenuFactory.getFlashCacheOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.VOLUME_GROUP_ORGANIZER.ordinal()] = LogicalNodeMenuFactory.getVolumeGroupOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.DISK_POOL_ORGANIZER.ordinal()] = LogicalNodeMenuFactory.getDiskPoolOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.FREE_EXTENT_NODE.ordinal()] = LogicalNodeMenuFactory.getFreeExtent(r, m_MenuHandlers);
    m_PopupMenus[Menu.RVM_LOCAL_VOLUME.ordinal()] = new VolumeMenu(f, r, m_MenuHandlers, VolumeMenu.MenuType.RVM_POPUP);
    m_PopupMenus[Menu.RVM_REMOTE_VOLUME.ordinal()] = LogicalNodeMenuFactory.getRvmRemoteVolume(r, m_MenuHandlers);
    m_PopupMenus[Menu.RVM_REPOSITORY_VOLUME.ordinal()] = LogicalNodeMenuFactory.getRvmRepositoryVolume(r, m_MenuHandlers);
    // The repository popup uses the nested RepositoryMenu class, separate from the SnapshotMenu
    // instance used for SNAPSHOT_VOLUME.
    m_PopupMenus[Menu.SNAPSHOT_REPOSITORY_VOLUME.ordinal()] = new SnapshotMenu.RepositoryMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.PIT_GROUP_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getPITGroupCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.PIT_IMAGE_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getPITImageCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.PIT_VOLUME_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getPITVolumeCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.PIT_CONSISTENCY_GROUP_ORGANIZER.ordinal()] = LogicalNodeMenuFactory.getConsistencyGroupOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.CG_MEMBER_VOLUMES_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getCGMemberVolumesCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.CG_MEMBER_VOLUME.ordinal()] = new ConsistencyGroupMemberMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.CG_PIT_IMAGE_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getCGPITImageCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.CG_PIT_IMAGE.ordinal()] = new ConsistencyGroupPITMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.CG_PIT_VOLUME_CATEGORY.ordinal()] = LogicalNodeMenuFactory.getCGPITVolumeCategory(r, m_MenuHandlers);
    m_PopupMenus[Menu.CG_PIT_VOLUME.ordinal()] = new ConsistencyGroupViewMenu(f, r, m_MenuHandlers, true);
    m_PopupMenus[Menu.ASYNC_MIRROR_GROUP_ORGANIZER.ordinal()] = LogicalNodeMenuFactory.getAsyncMirrorGroupOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.CONCAT_VOLUME_MEMBER.ordinal()] = new ConcatVolumeMemberMenu(f, r, m_MenuHandlers);

    // Mappings tree popup nodes.
    m_PopupMenus[Menu.MAPPINGS_SYSTEM.ordinal()] = new MappingsSystemMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.UNDEFINED_MAPPINGS_ORGANIZER.ordinal()] = MappingsNodeMenuFactory.getUndefinedMappingsOrganizer(r, m_MenuHandlers);
    m_PopupMenus[Menu.UNDEFINED_MAPPING.ordinal()] = MappingsNodeMenuFactory.getUndefinedMapping(r, m_MenuHandlers);
    m_PopupMenus[Menu.DEFAULT_HOST_GROUP.ordinal()] = new MappingsDefaultGroupMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.MAPPINGS_HOST_GROUP.ordinal()] = new MappingsHostGroupMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.MAPPINGS_HOST.ordinal()] = new MappingsHostMenu(f, r, m_MenuHandlers);
    m_PopupMenus[Menu.UNASSOCIATED_HOST_PORTS.ordinal()] = MappingsNodeMenuFactory.getUnassociatedHostPortIdentifiers(r, m_MenuHandlers);
    m_PopupMenus[Menu.DEFINED_MAPPING.ordinal()] = MappingsNodeMenuFactory.getDefinedMapping(r, m_MenuHandlers);
  }
}
