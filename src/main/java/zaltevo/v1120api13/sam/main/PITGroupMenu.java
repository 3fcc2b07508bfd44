/*
 * Builds the snapshot group menu, as a menu bar menu or as a popup, and keeps its items enabled to
 * match the current selection. The constructor stores the shared MenuHandlers.
 * initializeMenuHandlers looks up action and state handlers by class, and createMenuItems binds
 * each item to an action command on one of the action handlers. enableDisableMenuItems refreshes
 * both state handlers from the latest SelectionEvent and copies their bits onto the items. The
 * create snapshot image item uses the PIT handlers; every other item uses the group handlers.
 */
package zaltevo.v1120api13.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class PITGroupMenu extends BaseMenu
{
  /**
   * This is the source of every handler and of the selection event. It is read by the hooks long
   * after construction.
   */
  private MenuHandlers m_MenuHandlers;
  /**
   * Both action handlers stay null until initializeMenuHandlers fills them.
   */
  private AbstractActionMenuHandler m_PITGroupActionHandler;
  private AbstractActionMenuHandler m_PITActionHandler;
  private AbstractEnableDisableLogic m_PITGroupStateHandler;
  private AbstractEnableDisableLogic m_PITStateHandler;

  /**
   * This item is built only in the non-popup form, so it stays null in a popup, and
   * enableDisableMenuItems guards it with isPopupMenu().
   */
  private JMenuItem m_ItemCreate;
  private JMenuItem m_ItemCreateSnapshot;
  private JMenuItem m_ItemCreateSchedule;
  private JMenuItem m_ItemEditSchedule;

  private BaseMenu m_MenuOverallRepository;
  private JMenuItem m_ItemIncreaseCapacity;
  private JMenuItem m_ItemDecreaseCapacity;
  private JMenuItem m_ItemChangeModificationPrioritySettings;
  private JMenuItem m_ItemChangeMediaScanSettings;
  private JMenuItem m_ItemChangePreRedundancyCheckSettings;
  private JMenuItem m_ItemChangeSettings;

  private JMenuItem m_ItemRename;
  private JMenuItem m_ItemDelete;
  private JMenuItem m_ItemProperties;

  private BaseMenu m_MenuAdvanced;
  private JMenuItem m_ItemRevive;
  private JMenuItem m_ItemCancelSnapshotImage;

  public PITGroupMenu(StorageArrayFacade facade, ActionHandlerRedirector menuActionHandler, MenuHandlers menuHandlers, boolean isPopupMenu)
  {
    super(menuActionHandler, Resource.getString("SNAPSHOT_GROUP_MENU"), Resource.getChar("SNAPSHOT_GROUP_MENU_MNEMONIC"));

    // This is assigned before initMenus() because initializeMenuHandlers and
    // enableDisableMenuItems both read m_MenuHandlers.
    this.m_MenuHandlers = menuHandlers;

    // Popup mode has to be marked before createMenuItems runs, because that method drops the
    // create group item and its separator when isPopupMenu() is true.
    if (isPopupMenu) {
      setIsPopup();
      setPopupMenu(this);
    }

    initMenus();
  }

  protected void createMenuItems()
  {
    if (!isPopupMenu()) {
      // The third argument is the action command sent to the given handler.
      this.m_ItemCreate = addMenuItem("SNAPSHOT_GROUP_CREATE", "SNAPSHOT_GROUP_CREATE_MNEMONIC", "createPiTGroup", this.m_PITGroupActionHandler);

      addSeparator();
    }

    // Creating a snapshot image is a PIT action. It goes to the PIT action handler and is enabled
    // from the PIT state handler's bit 0.
    this.m_ItemCreateSnapshot = addMenuItem("SNAPSHOT_GROUP_CREATE_SNAPSHOT_IMAGE", "SNAPSHOT_GROUP_CREATE_SNAPSHOT_IMAGE_MNEMONIC", "createPiTImage", this.m_PITActionHandler);

    this.m_ItemCreateSchedule = addMenuItem("SNAPSHOT_GROUP_CREATE_SCHEDULE", "SNAPSHOT_GROUP_CREATE_SCHEDULE_MNEMONIC", "createPiTSchedule", this.m_PITGroupActionHandler);

    this.m_ItemEditSchedule = addMenuItem("SNAPSHOT_GROUP_EDIT_SCHEDULE", "SNAPSHOT_GROUP_EDIT_SCHEDULE_MNEMONIC", "modifyPiTSchedule", this.m_PITGroupActionHandler);

    addSeparator();

    // The repository capacity and settings items sit in this submenu and are added with
    // addSubMenuItem against it rather than with addMenuItem.
    this.m_MenuOverallRepository = addBaseSubMenu("SNAPSHOT_GROUP_OVERALL_REPOSITORY", "SNAPSHOT_GROUP_OVERALL_REPOSITORY_MNEMONIC", this);

    this.m_ItemIncreaseCapacity = addSubMenuItem(this.m_MenuOverallRepository, "SNAPSHOT_GROUP_INCREASE_CAPACITY", "SNAPSHOT_GROUP_INCREASE_CAPACITY_MNEMONIC", "increaseRepositoryCapacity", this.m_PITGroupActionHandler);

    this.m_ItemDecreaseCapacity = addSubMenuItem(this.m_MenuOverallRepository, "SNAPSHOT_GROUP_DECREASE_CAPACITY", "SNAPSHOT_GROUP_DECREASE_CAPACITY_MNEMONIC", "decreaseRepositoryCapacity", this.m_PITGroupActionHandler);

    this.m_MenuOverallRepository.addSeparator();

    this.m_ItemChangeModificationPrioritySettings = addSubMenuItem(this.m_MenuOverallRepository, "SNAPSHOT_GROUP_CHANGE_MODIFICATION_PRIORITY", "SNAPSHOT_GROUP_CHANGE_MODIFICATION_PRIORITY_MNEMONIC", "changeRepoModificationPriority", this.m_PITGroupActionHandler);

    this.m_ItemChangeMediaScanSettings = addSubMenuItem(this.m_MenuOverallRepository, "SNAPSHOT_GROUP_CHANGE_MEDIA_SCAN_SETTINGS", "SNAPSHOT_GROUP_CHANGE_MEDIA_SCAN_SETTINGS_MNEMONIC", "changeMediaScanSettings", this.m_PITGroupActionHandler);

    this.m_ItemChangePreRedundancyCheckSettings = addSubMenuItem(this.m_MenuOverallRepository, "SNAPSHOT_GROUP_CHANGE_REDUNDANCY_CHECK", "SNAPSHOT_GROUP_CHANGE_REDUNDANCY_CHECK_MNEMONIC", "changePreReadRedundancyCheck", this.m_PITGroupActionHandler);

    addSeparator();

    this.m_ItemChangeSettings = addMenuItem("SNAPSHOT_GROUP_CHANGE_SETTINGS", "SNAPSHOT_GROUP_CHANGE_SETTINGS_MNEMONIC", "changeSettings", this.m_PITGroupActionHandler);

    addSeparator();

    this.m_ItemRename = addMenuItem("SNAPSHOT_GROUP_RENAME", "SNAPSHOT_GROUP_RENAME_MNEMONIC", "renamePiTGroup", this.m_PITGroupActionHandler);

    this.m_ItemDelete = addMenuItem("SNAPSHOT_GROUP_DELETE", "SNAPSHOT_GROUP_DELETE_MNEMONIC", "deletePITGroup", this.m_PITGroupActionHandler);

    addSeparator();

    this.m_ItemProperties = addMenuItem("SNAPSHOT_GROUP_PROPERTIES", "SNAPSHOT_GROUP_PROPERTIES_MNEMONIC", "displayPropertiesDialog", this.m_PITGroupActionHandler);

    addSeparator();

    // Revive and cancel pending image are grouped in a separate submenu, split by its own
    // separator.
    this.m_MenuAdvanced = addBaseSubMenu("SNAPSHOT_GROUP_ADVANCED", "SNAPSHOT_GROUP_ADVANCED_MNEMONIC", this);

    this.m_ItemRevive = addSubMenuItem(this.m_MenuAdvanced, "SNAPSHOT_GROUP_REVIVE", "SNAPSHOT_GROUP_REVIVE_MNEMONIC", "revivePiTGroup", this.m_PITGroupActionHandler);

    this.m_MenuAdvanced.addSeparator();

    this.m_ItemCancelSnapshotImage = addSubMenuItem(this.m_MenuAdvanced, "SNAPSHOT_GROUP_CANCEL_SNAPSHOT_IMAGE", "SNAPSHOT_GROUP_CANCEL_SNAPSHOT_IMAGE_MNEMONIC", "cancelPendingPitImage", this.m_PITGroupActionHandler);
  }

  protected void initializeMenuHandlers()
  {
    // createMenuItems hands these fields to each item, so they have to be filled before the items
    // are created.
    this.m_PITGroupActionHandler = this.m_MenuHandlers.getActionHandler(PITGroupMenuHandler.class);

    this.m_PITActionHandler = this.m_MenuHandlers.getActionHandler(PITMenuHandler.class);

    this.m_PITGroupStateHandler = this.m_MenuHandlers.getStateHandler(PITGroupEnableDisableLogic.class);

    this.m_PITStateHandler = this.m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
  }

  protected void enableDisableMenuItems()
  {
    SelectionEvent selectionEvent = this.m_MenuHandlers.getSelectionEvent();
    // Both state handlers are refreshed from the same selection before any bit is read, so all
    // items reflect one selection.
    this.m_PITGroupStateHandler.updateBitSet(selectionEvent);
    this.m_PITStateHandler.updateBitSet(selectionEvent);

    if (!isPopupMenu()) {
      this.m_ItemCreate.setEnabled(this.m_PITGroupStateHandler.getBit(0));
    }

    // This bit 0 comes from the PIT state handler, not ITEM_CREATE_PITGROUP of the group handler.
    this.m_ItemCreateSnapshot.setEnabled(this.m_PITStateHandler.getBit(0));

    this.m_ItemCreateSchedule.setEnabled(this.m_PITGroupStateHandler.getBit(1));

    this.m_ItemEditSchedule.setEnabled(this.m_PITGroupStateHandler.getBit(2));

    this.m_ItemIncreaseCapacity.setEnabled(this.m_PITGroupStateHandler.getBit(3));

    this.m_ItemDecreaseCapacity.setEnabled(this.m_PITGroupStateHandler.getBit(4));

    this.m_ItemChangeModificationPrioritySettings.setEnabled(this.m_PITGroupStateHandler.getBit(5));

    this.m_ItemChangeMediaScanSettings.setEnabled(this.m_PITGroupStateHandler.getBit(6));

    this.m_ItemChangePreRedundancyCheckSettings.setEnabled(this.m_PITGroupStateHandler.getBit(7));

    this.m_ItemChangeSettings.setEnabled(this.m_PITGroupStateHandler.getBit(8));

    // The indices follow the ITEM_ constants: rename is 10 and delete is 9, so the out-of-order
    // reads match.
    this.m_ItemRename.setEnabled(this.m_PITGroupStateHandler.getBit(10));

    this.m_ItemDelete.setEnabled(this.m_PITGroupStateHandler.getBit(9));

    this.m_ItemProperties.setEnabled(this.m_PITGroupStateHandler.getBit(11));

    // Revive follows bit 12, which a group selection keeps only when the group status is 3. Cancel
    // follows bit 13, kept for creation pending status 2 or 3.
    this.m_ItemRevive.setEnabled(this.m_PITGroupStateHandler.getBit(12));

    this.m_ItemCancelSnapshotImage.setEnabled(this.m_PITGroupStateHandler.getBit(13));
  }

  /**
   * Item keys passed to addMenuItem and addSubMenuItem, such as SNAPSHOT_GROUP_RENAME, are
   * resolved here through Resource.
   */
  protected String getString(String key)
  {
    return Resource.getString(key);
  }

  protected char getChar(String key) {
    return Resource.getChar(key);
  }
}
