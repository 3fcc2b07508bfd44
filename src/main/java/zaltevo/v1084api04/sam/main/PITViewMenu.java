/*
 * Builds the Swing menu for a point-in-time view volume and refreshes which of its items are shown
 * and enabled for the current selection. The constructor stores the facade, the handlers and the
 * member-volume flag, and reads flash read cache support once. It then calls initMenus.
 * createMenuItems gives each item one of the handler fields that initializeMenuHandlers looks up,
 * so those fields need to be set first. The popup and member-volume flags decide which items
 * exist, and enableDisableMenuItems checks the same flags so it only touches items that were
 * created. Each item's enabled state is one bit of the PIT view state handler, refreshed from the
 * selection event.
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
import javax.swing.JSeparator;

public class PITViewMenu extends BaseMenu
{
   private StorageArrayFacade m_Facade;
   private MenuHandlers m_MenuHandlers;
   private AbstractActionMenuHandler m_PitViewActionHandler;
   private AbstractActionMenuHandler m_PitGroupActionHandler;
   private AbstractEnableDisableLogic m_PitViewStateHandler;
   private AbstractActionMenuHandler m_VolumeActionHandler;
   /**
    * Built only when the menu is not a popup and the volume is not a member volume; null
    * otherwise.
    */
   private JMenuItem m_ItemCreate;
   private JMenuItem m_ItemCreateVolumeCopy;
   /**
    * Kept as a field, unlike the other separators, so it can be hidden together with the volume
    * copy item.
    */
   private JSeparator m_SeparatorVolumeCopy;
   private JMenuItem m_ItemDisable;
   private JMenuItem m_ItemRecreate;
   private JMenuItem m_ItemConvertReadWrite;
   private BaseMenu m_MenuFlashCache;
   private JMenuItem m_ItemFlashCacheEnable;
   private JMenuItem m_ItemFlashCacheDisable;
   private BaseMenu m_MenuOverallRepository;
   private JMenuItem m_ItemIncreaseCapacity;
   private JMenuItem m_ItemDecreaseCapacity;
   private JMenuItem m_ItemModificationPrioritySettings;
   private JMenuItem m_ItemMediaScanSettings;
   private JMenuItem m_ItemPreRedundancyCheckSettings;
   private JMenuItem m_ItemChangeSettings;
   private JMenuItem m_ItemRename;
   private JMenuItem m_ItemDelete;
   private JMenuItem m_ItemProperties;
   private BaseMenu m_MenuAdvanced;
   private JMenuItem m_ItemRevive;
   /**
    * When true, the create, disable, recreate and rename items are never built, so those fields
    * stay null.
    */
   private boolean m_IsMemberVolume;
   /**
    * Read once at construction, so whether the flash cache submenu exists is fixed for the life of
    * this menu.
    */
   private boolean m_IsFlashReadCacheSupported;

   public PITViewMenu(StorageArrayFacade facade,
                      ActionHandlerRedirector actionHandler,
                      MenuHandlers menuHandler,
                      boolean isPopup,
                      boolean isMemberVolume)
   {
      super(actionHandler, 
            Resource.getString("SNAPSHOT_VOLUME_MENU"),
            Resource.getChar("SNAPSHOT_VOLUME_MENU_MNEMONIC"));
      m_Facade = facade;
      m_MenuHandlers = menuHandler;
      m_IsMemberVolume = isMemberVolume;
      // feature 47: flash read caching
      m_IsFlashReadCacheSupported = 
         VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 47);
      // Popup mode is set before initMenus, so isPopupMenu() already returns true when
      // createMenuItems decides whether to add the create item.
      if (isPopup)
      {
         setIsPopup();
         setPopupMenu(this);
      }
      // Runs after every field above is assigned, because building the items reads the
      // member-volume and flash cache flags.
      initMenus();
   }

   protected void createMenuItems()
   {
      // The create item and its separator exist only in the non-popup menu of a volume that is not
      // a member volume.
      if (!isPopupMenu() && !m_IsMemberVolume)
      {
         m_ItemCreate = addMenuItem("SNAPSHOT_VOLUME_CREATE",
                                    "SNAPSHOT_VOLUME_CREATE_MNEMONIC",
                                    "createPiTVolume",
                                    m_PitViewActionHandler);
         addSeparator();
      }

      // Always built. Its visibility is set on each refresh from the volume copy feature state,
      // unlike flash cache support, which is read only once.
      m_ItemCreateVolumeCopy = addMenuItem("SNAPSHOT_VOLUME_CREATE_VOLUME_COPY",
                                           "SNAPSHOT_VOLUME_CREATE_VOLUME_COPY_MNEMONIC",
                                           "createVolumeCopy",
                                           m_VolumeActionHandler);
      // addMenuSeparator returns the separator, while addSeparator does not, so this one can be
      // hidden along with the item above it.
      m_SeparatorVolumeCopy = addMenuSeparator();	   

      if (!m_IsMemberVolume)
      {
         m_ItemDisable = addMenuItem("SNAPSHOT_VOLUME_DISABLE",
                                     "SNAPSHOT_VOLUME_DISABLE_MNEMONIC",
                                     "disablePitVolume",
                                     m_PitViewActionHandler);
      
         m_ItemRecreate = addMenuItem("SNAPSHOT_VOLUME_RECREATE",
                                      "SNAPSHOT_VOLUME_RECREATE_MNEMONIC",
                                      "recreatePitVolume",
                                      m_PitViewActionHandler);
      
         addSeparator();
      }

      m_ItemConvertReadWrite = addMenuItem("SNAPSHOT_VOLUME_CONVERT_READ_WRITE",
                                           "SNAPSHOT_VOLUME_CONVERT_READ_WRITE_MNEMONIC",
                                           "convertReadWrite",
                                           m_PitViewActionHandler);
      addSeparator();

      // The submenu and its trailing separator are added only if the array supports flash read
      // caching.
      if (m_IsFlashReadCacheSupported)
      {
         m_MenuFlashCache = addBaseSubMenu("SNAPSHOT_VOLUME_FLASH_CACHE",
                                           "SNAPSHOT_VOLUME_FLASH_CACHE_MNEMONIC",
                                           this);
         
         m_ItemFlashCacheEnable = 
            addSubMenuItem(m_MenuFlashCache, "SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE",
                           "SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE_MNEMONIC",
                           "enableFlashCache",
                           m_PitViewActionHandler);
         m_ItemFlashCacheDisable = 
            addSubMenuItem(m_MenuFlashCache, "SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE",
                           "SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE_MNEMONIC",
                           "disableFlashCache",
                           m_PitViewActionHandler);
         addSeparator();
      }

      // The two capacity items go to the PIT view handler, while the three settings items below go
      // to the PIT group handler.
      m_MenuOverallRepository = addBaseSubMenu("SNAPSHOT_VOLUME_OVERALL_REPOSITORY",
                                               "SNAPSHOT_VOLUME_OVERALL_REPOSITORY_MNEMONIC",
                                               this);

      m_ItemIncreaseCapacity =
         addSubMenuItem(m_MenuOverallRepository,
                        "SNAPSHOT_VOLUME_INCREASE_CAPACITY",
                        "SNAPSHOT_VOLUME_INCREASE_CAPACITY_MNEMONIC",
                        "increaseRepositoryCapacity",
                        m_PitViewActionHandler);
 
      m_ItemDecreaseCapacity =
         addSubMenuItem(m_MenuOverallRepository,
                        "SNAPSHOT_VOLUME_DECREASE_CAPACITY",
                        "SNAPSHOT_VOLUME_DECREASE_CAPACITY_MNEMONIC",
                        "decreaseRepositoryCapacity",
                        m_PitViewActionHandler);

      // Splits the capacity actions from the group-level settings inside the repository submenu.
      m_MenuOverallRepository.addSeparator();
      m_ItemModificationPrioritySettings = 
         addSubMenuItem(m_MenuOverallRepository,
                        "SNAPSHOT_VOLUME_CHANGE_MODIFICATION_PRIORITY",
                        "SNAPSHOT_VOLUME_CHANGE_MODIFICATION_PRIORITY_MNEMONIC",
                        "changeRepoModificationPriority",
                        m_PitGroupActionHandler);

      m_ItemMediaScanSettings = 
         addSubMenuItem(m_MenuOverallRepository,
                        "SNAPSHOT_VOLUME_CHANGE_MEDIA_SCAN_SETTINGS",
                        "SNAPSHOT_VOLUME_CHANGE_MEDIA_SCAN_SETTINGS_MNEMONIC",
                        "changeMediaScanSettings",
                        m_PitGroupActionHandler);

      m_ItemPreRedundancyCheckSettings = 
         addSubMenuItem(m_MenuOverallRepository,
                        "SNAPSHOT_VOLUME_CHANGE_REDUNDANCY_CHECK",
                        "SNAPSHOT_VOLUME_CHANGE_REDUNDANCY_CHECK_MNEMONIC",
                        "changePreReadRedundancyCheck",
                        m_PitGroupActionHandler);

      addSeparator();
      m_ItemChangeSettings = addMenuItem("SNAPSHOT_VOLUME_CHANGE_SETTINGS",
                                         "SNAPSHOT_VOLUME_CHANGE_SETTINGS_MNEMONIC",
                                         "changePiTVolumeSettings",
                                         m_PitViewActionHandler);

      addSeparator();
      // Rename is left out for member volumes, but delete is always added.
      if (!m_IsMemberVolume)
      {
         m_ItemRename = addMenuItem("SNAPSHOT_VOLUME_RENAME",
                                    "SNAPSHOT_VOLUME_RENAME_MNEMONIC",
                                    "renamePiTView",
                                    m_PitViewActionHandler);
      }

      m_ItemDelete = addMenuItem("SNAPSHOT_VOLUME_DELETE",
                                 "SNAPSHOT_VOLUME_DELETE_MNEMONIC",
                                 "deletePITView",
                                 m_PitViewActionHandler);

      addSeparator();

      m_ItemProperties = addMenuItem("SNAPSHOT_VOLUME_PROPERTIES",
                                     "SNAPSHOT_VOLUME_PROPERTIES_MNEMONIC",
                                     "displayPropertiesDialog",
                                     m_PitViewActionHandler);
      addSeparator();

      // The advanced submenu holds only the revive item.
      m_MenuAdvanced = addBaseSubMenu("SNAPSHOT_VOLUME_ADVANCED",
                                      "SNAPSHOT_VOLUME_ADVANCED_MNEMONIC",
                                      this);

      m_ItemRevive = addSubMenuItem(m_MenuAdvanced,
                                    "SNAPSHOT_VOLUME_REVIVE",
                                    "SNAPSHOT_VOLUME_REVIVE_MNEMONIC",
                                    "revivePitVolume",
                                    m_PitViewActionHandler);
   }

   /**
    * Looks up three action handlers and one enable/disable state handler from MenuHandlers by
    * class. Each item created later is bound to one of the action handlers.
    */
   protected void initializeMenuHandlers()
   {
      m_PitViewActionHandler = 
         m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);
      
      m_PitGroupActionHandler = 
         m_MenuHandlers.getActionHandler(PITGroupMenuHandler.class);

      m_PitViewStateHandler = 
         m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);

      m_VolumeActionHandler = 
         m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
   }

   /**
    * Sets the visibility and enabled state of every created item for the selection currently held
    * by MenuHandlers.
    */
   protected void enableDisableMenuItems()
   {
        SelectionEvent selEvent = m_MenuHandlers.getSelectionEvent();

        // Must run before any getBit call, since the bits are computed from this selection;
        // otherwise the items would show the state of an earlier selection.
        m_PitViewStateHandler.updateBitSet(selEvent);
      
      // Same condition used when the item was created, so a null m_ItemCreate is never
      // dereferenced.
      if (!isPopupMenu() && !m_IsMemberVolume)
      {
         m_ItemCreate.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CREATE_PIT_VOLUME));
      }

      // feature 5: volume copy
      boolean volumeCopyEnabled = VolumeUtils.isFeatureActive(m_Facade.getStorageArrayInfo(), 5);
      // The separator follows the item's visibility, so a hidden item leaves no extra divider
      // behind.
      m_ItemCreateVolumeCopy.setVisible(volumeCopyEnabled);
      m_SeparatorVolumeCopy.setVisible(volumeCopyEnabled);
      // Enabled state is only updated while the item is visible; a hidden item keeps whatever
      // enabled state it last had.
      if (volumeCopyEnabled)
      {
         m_ItemCreateVolumeCopy.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CREATE_VOLUME_COPY));
      }

      // Disable and recreate exist only for volumes that are not member volumes, matching the
      // check in createMenuItems.
      if (!m_IsMemberVolume)
      {
         m_ItemDisable.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_DISABLE_PIT_VOLUME));
         m_ItemRecreate.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_RECREATE_PIT_VOLUME));
      }

      m_ItemConvertReadWrite.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CONVERT_READ_WRITE));

      // The flash cache items are null unless support was found at construction.
      if (m_IsFlashReadCacheSupported)
      {
         m_ItemFlashCacheEnable.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_ENABLE_FLASH_CACHE));
         m_ItemFlashCacheDisable.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_DISABLE_FLASH_CACHE));
      }

      // The repository items always exist. The three group settings items also take their state
      // from the PIT view state handler, even though their actions go to the group handler.
      m_ItemIncreaseCapacity.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_INCREASE_CAPACITY));
      m_ItemDecreaseCapacity.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_DECREASE_CAPACITY));
      m_ItemModificationPrioritySettings.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CHANGE_MODIFICATION_PRIORITY));
      m_ItemMediaScanSettings.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CHANGE_MEDIA_SCAN_SETTINGS));
      m_ItemPreRedundancyCheckSettings.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CHANGE_PREREDUNDACY_CHECK));
      
      m_ItemChangeSettings.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_CHANGE_SETTINGS));

      // Rename was never created for member volumes.
      if (!m_IsMemberVolume)
      {
         m_ItemRename.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_RENAME_PIT_VOLUME));
      }

      m_ItemDelete.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_DELETE_PIT_VOLUME));
      m_ItemProperties.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_SHOW_PROPERTIES));

      // Revive is always built, so it needs no guard.
      m_ItemRevive.setEnabled(m_PitViewStateHandler.getBit(PITViewEnableDisableLogic.ITEM_REVIVE_PIT_VOLUME));
   }

   /**
    * Looks up menu text for a key through this package's Resource.
    */
   protected String getString(String s)
   {
      return Resource.getString(s);
   }

   /**
    * Looks up a mnemonic character for a key through this package's Resource.
    */
   protected char getChar(String s)
   {
      return Resource.getChar(s);
   }
}
