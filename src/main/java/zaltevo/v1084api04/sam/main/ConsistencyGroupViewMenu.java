/*
 * Builds the action menu for a consistency group snapshot view. It works either as a menu-bar menu
 * or, when built as a popup, as a context menu that has no Create entry. Each item is bound to a
 * command name of ConsistencyGroupViewMenuHandler and to the action handler taken from the shared
 * MenuHandlers. On each refresh the state handler recomputes a bit set from the current selection,
 * and each item's enabled flag is read from a fixed bit index.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import javax.swing.JMenuItem;

public class ConsistencyGroupViewMenu extends BaseMenu
{

  /**
   * Supplies the handlers and the current selection event; it is assigned before initMenus() runs.
   */
  private MenuHandlers m_MenuHandlers;

  private AbstractActionMenuHandler m_ConsistencyGroupViewActionHandler;

  /**
   * Holds the enabled bits for the current selection; enableDisableMenuItems() reads bits 0 to 7
   * from it.
   */
  private AbstractEnableDisableLogic m_ConsistencyGroupViewStateHandler;

  private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;

  /**
   * Stays null in popup menus, because createMenuItems() skips it there.
   */
  private JMenuItem m_ItemCreate;

  private JMenuItem m_ItemDisable;

  private JMenuItem m_ItemRecreate;

  /**
   * This and the two flash cache items below stay null unless m_IsFlashReadCacheSupported is true.
   */
  private BaseMenu m_MenuFlashCache;

  private JMenuItem m_ItemFlashCacheEnable;

  private JMenuItem m_ItemFlashCacheDisable;

  private JMenuItem m_ItemRename;

  private JMenuItem m_ItemDelete;

  private JMenuItem m_ItemProperties;

  /**
   * Fixed once in the constructor, so the Flash Cache submenu cannot appear or vanish later;
   * createMenuItems() and enableDisableMenuItems() must both test it.
   */
  private boolean m_IsFlashReadCacheSupported;

  public ConsistencyGroupViewMenu(StorageArrayFacade objSam, ActionHandlerRedirector _arh, MenuHandlers _mh, boolean _popup)
  {
    super(_arh, Resource.getString("CONS_GROUP_SNAPSHOT_VOLUME"), Resource.getChar("CONS_GROUP_SNAPSHOT_VOLUME_MNEMONIC"));
    m_MenuHandlers = _mh;
    // 47 is the flash read cache feature id
    m_IsFlashReadCacheSupported = VolumeUtils.isFeatureSupported(objSam.getStorageArrayInfo(), 47);
    // The popup flag is set before initMenus(), so isPopupMenu() already returns true when items
    // are created and refreshed.
    if (_popup)
    {
      setIsPopup();
      setPopupMenu(this);
    }
    initMenus();
  }

  /**
   * Builds Create (menu bar only), then Disable and Recreate, an optional Flash Cache submenu,
   * Rename and Delete, and finally Properties, with separators between the groups.
   * m_ConsistencyGroupViewActionHandler is passed to each item, so it must already be set when
   * this runs.
   */
  protected void createMenuItems()
  {
    if (!isPopupMenu())
    {
      m_ItemCreate = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_CREATE", "CONS_GROUP_SNAPSHOT_VOLUME_CREATE_MNEMONIC", ConsistencyGroupViewMenuHandler.CREATE_PIT_VOLUME,
          m_ConsistencyGroupViewActionHandler);
      addSeparator();
    }
    m_ItemDisable = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_DISABLE", "CONS_GROUP_SNAPSHOT_VOLUME_DISABLE_MNEMONIC", ConsistencyGroupViewMenuHandler.DISABLE_PIT_VOLUME,
        m_ConsistencyGroupViewActionHandler);
    m_ItemRecreate = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_RECREATE", "CONS_GROUP_SNAPSHOT_VOLUME_RECREATE_MNEMONIC", ConsistencyGroupViewMenuHandler.RECREATE_PIT_VOLUME,
        m_ConsistencyGroupViewActionHandler);
    addSeparator();
    if (m_IsFlashReadCacheSupported)
    {
      m_MenuFlashCache = addBaseSubMenu("CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE", "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_MNEMONIC", this);
      m_ItemFlashCacheEnable = addSubMenuItem(m_MenuFlashCache, "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE", "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE_MNEMONIC",
          ConsistencyGroupViewMenuHandler.ENABLE_FLASH_CACHE, m_ConsistencyGroupViewActionHandler);
      m_ItemFlashCacheDisable = addSubMenuItem(m_MenuFlashCache, "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE", "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE_MNEMONIC",
          ConsistencyGroupViewMenuHandler.DISABLE_FLASH_CACHE, m_ConsistencyGroupViewActionHandler);
      addSeparator();
    }
    m_ItemRename = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_RENAME", "CONS_GROUP_SNAPSHOT_VOLUME_RENAME_MNEMONIC", ConsistencyGroupViewMenuHandler.RENAME_PIT_VOLUME,
        m_ConsistencyGroupViewActionHandler);
    m_ItemDelete = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_DELETE", "CONS_GROUP_SNAPSHOT_VOLUME_DELETE_MNEMONIC", ConsistencyGroupViewMenuHandler.DELETE_PIT_VOLUME,
        m_ConsistencyGroupViewActionHandler);
    addSeparator();
    m_ItemProperties = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_PROPERTIES", "CONS_GROUP_SNAPSHOT_VOLUME_PROPERTIES_MNEMONIC", ConsistencyGroupViewMenuHandler.SHOW_PROPERTIES,
        m_ConsistencyGroupViewActionHandler);
  }

  protected void initializeMenuHandlers()
  {
    m_ConsistencyGroupViewActionHandler = m_MenuHandlers.getActionHandler(ConsistencyGroupViewMenuHandler.class);
    m_ConsistencyGroupViewStateHandler = m_MenuHandlers.getStateHandler(ConsistencyGroupViewEnableDisableLogic.class);
    m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
  }

  /**
   * Bit indexes stay fixed whether or not their items exist: a popup ignores bit 0, and an array
   * without flash read cache ignores bits 3 and 4. The guards here mirror those in
   * createMenuItems(), so null items are never touched.
   */
  protected void enableDisableMenuItems()
  {
    SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
    // Must run before any getBit() call so that the bits reflect this selection and not an earlier
    // one.
    m_ConsistencyGroupViewStateHandler.updateBitSet(selectionEvent);
    // bits follow the menu item order: create, disable, recreate, cache enable/disable, rename, delete, properties
    if (!isPopupMenu())
    {
      m_ItemCreate.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(0));
    }
    m_ItemDisable.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(1));
    m_ItemRecreate.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(2));
    if (m_IsFlashReadCacheSupported)
    {
      m_ItemFlashCacheEnable.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(3));
      m_ItemFlashCacheDisable.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(4));
    }
    m_ItemRename.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(5));
    m_ItemDelete.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(6));
    m_ItemProperties.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(7));
  }

  /**
   * Resolves keys through Resource, the same lookup the constructor uses for the menu title and
   * mnemonic.
   */
  protected String getString(String _key)
  {
    return Resource.getString(_key);
  }

  protected char getChar(String _key)
  {
    return Resource.getChar(_key);
  }

}
