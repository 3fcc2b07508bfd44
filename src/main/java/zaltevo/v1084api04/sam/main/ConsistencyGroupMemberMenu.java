package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * This class represents the Consistency Group Member Volume Menu entry for the
 * main frame menu bar.
 */
public class ConsistencyGroupMemberMenu extends BaseMenu {
  /** MenuHandlers */
  private MenuHandlers m_MenuHandlers;

  /** Consistency Group Member Volume Action Handler */
  private AbstractActionMenuHandler m_ConsistencyGroupMemberActionHandler;

  /** Consistency Group Member Volume State Handler */
  private AbstractEnableDisableLogic m_ConsistencyGroupMemberStateHandler;

  /** Concat Volume Member Action Handler */
  private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;

  /** Remove item */
  private JMenuItem m_ItemRemove;

  /** Overall repository menu */
  private BaseMenu m_MenuOverallRepository;

  /** Increase repository capacity */
  private JMenuItem m_ItemIncreaseCapacity;

  /** Decrease repository capacity */
  private JMenuItem m_ItemDecreaseCapacity;

  /** Modification Priority setting */
  private JMenuItem m_ItemModificationPrioritySettings;

  /** Media scan settings */
  private JMenuItem m_ItemMediaScanSettings;

  /** Pre-Read redundancy check menu */
  private JMenuItem m_ItemPreRedundancyCheckSettings;

  /** Advanced menu */
  private BaseMenu m_MenuAdvanced;

  /** Revive item */
  private JMenuItem m_ItemRevive;

  /** Member volume properties item */
  private JMenuItem m_ItemMemberVolProperties;

  /**
   * <CODE>ConsistencyGroupMemberMenu</CODE> constructor.
   * 
   * @param facade
   * @param redirector
   * @param menuHandlers
   */
  public ConsistencyGroupMemberMenu(StorageArrayFacade facade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers) {

    super(redirector, Resource.getString("CONS_GROUP_MEMBER_VOLUME"),
        Resource.getChar("CONS_GROUP_MEMBER_VOLUME_MNEMONIC"));

    m_MenuHandlers = menuHandlers;

    initMenus();
  }

  /**
   * This method is used for creating the menu items belonging to this menu that
   * are unique to this specific menu.
   */
  protected void createMenuItems() {
    //
    // Remove menu item
    //
    m_ItemRemove = addMenuItem("CONS_GROUP_MEMBER_VOLUME_REMOVE", "CONS_GROUP_MEMBER_VOLUME_REMOVE_MNEMONIC",
        ConsistencyGroupMemberMenuHandler.REMOVE_MEMBER_VOLUME, m_ConsistencyGroupMemberActionHandler);

    addSeparator();
    //
    // Overall repository sub-menu
    //
    m_MenuOverallRepository = addBaseSubMenu("CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY",
        "CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY_MNEMONIC", this);
    // increase capacity
    m_ItemIncreaseCapacity = addSubMenuItem(m_MenuOverallRepository, "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY",
        "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY_MNEMONIC", ConsistencyGroupMemberMenuHandler.INCREASE_CAPACITY,
        m_ConsistencyGroupMemberActionHandler);

    // decrease capacity
    m_ItemDecreaseCapacity = addSubMenuItem(m_MenuOverallRepository, "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY",
        "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY_MNEMONIC", ConsistencyGroupMemberMenuHandler.DECREASE_CAPACITY,
        m_ConsistencyGroupMemberActionHandler);

    m_MenuOverallRepository.addSeparator();

    // modification priority settings
    m_ItemModificationPrioritySettings = addSubMenuItem(m_MenuOverallRepository,
        "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY", "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY_MNEMONIC",
        ConsistencyGroupMemberMenuHandler.CHANGE_MODIFICATION_PRIORITY, m_ConsistencyGroupMemberActionHandler);

    // media scan settings
    m_ItemMediaScanSettings = addSubMenuItem(m_MenuOverallRepository, "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS",
        "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS_MNEMONIC", ConsistencyGroupMemberMenuHandler.CHANGE_MEDIA_SCAN_SETTINGS,
        m_ConsistencyGroupMemberActionHandler);

    // pre-read redundancy check settings
    m_ItemPreRedundancyCheckSettings = addSubMenuItem(m_MenuOverallRepository, "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK",
        "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK_MNEMONIC", ConsistencyGroupMemberMenuHandler.CHANGE_PREREDUNDANCY_SETTINGS,
        m_ConsistencyGroupMemberActionHandler);

    addSeparator();

    // Member Volume properties
    m_ItemMemberVolProperties = addMenuItem("CONS_GROUP_MEMBER_VOLUME_PROPERTIES",
        "CONS_GROUP_MEMBER_VOLUME_PROPERTIES_MNEMONIC", ConsistencyGroupMemberMenuHandler.SHOW_PROPERTIES,
        m_ConsistencyGroupMemberActionHandler);
    addSeparator();
    //
    // Advanced sub-menu
    //
    m_MenuAdvanced = addBaseSubMenu("CONS_GROUP_MEMBER_VOLUME_ADVANCED", "CONS_GROUP_MEMBER_VOLUME_ADVANCED_MNEMONIC",
        this);

    m_ItemRevive = addSubMenuItem(m_MenuAdvanced, "CONS_GROUP_MEMBER_VOLUME_REVIVE",
        "CONS_GROUP_MEMBER_VOLUME_REVIVE_MNEMONIC", ConsistencyGroupMemberMenuHandler.REVIVE_MEMBER_VOLUME,
        m_ConsistencyGroupMemberActionHandler);
  }

  /**
   * Looks up the action and state handlers used by this menu.
   */
  protected void initializeMenuHandlers() {

    // Get Action Menu Handler
    m_ConsistencyGroupMemberActionHandler = m_MenuHandlers.getActionHandler(ConsistencyGroupMemberMenuHandler.class);
    // Get State Menu Handler
    m_ConsistencyGroupMemberStateHandler = m_MenuHandlers.getStateHandler(ConsistencyGroupMemberEnableDisableLogic.class);
    // Get Concat Menu Action Handler
    m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
  }

  /**
   * Enables/Disables menu items within this menu category.
   */
  protected void enableDisableMenuItems() {

    SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
    // Update the bitset with the state info info
    m_ConsistencyGroupMemberStateHandler.updateBitSet(selectionEvent);
    // Enable menu items based on the bitset value
    m_ItemRemove.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_REMOVE_MEMBER_VOLUME));
    m_ItemIncreaseCapacity.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_INCREASE_CAPACITY));
    m_ItemDecreaseCapacity.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_DECREASE_CAPACITY));
    m_ItemModificationPrioritySettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_MODIFICATION_PRIORITY));
    m_ItemMediaScanSettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_MEDIA_SCAN_SETTINGS));
    m_ItemPreRedundancyCheckSettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_PREREDUNDANCY_CHECK));
    m_ItemMemberVolProperties.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_MEMBER_VOLUME_PROPERTIES));
    m_ItemRevive.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(ConsistencyGroupMemberEnableDisableLogic.ITEM_REVIVE_MEMBER_VOLUME));
  }

  protected String getString(String key) {

    return Resource.getString(key);
  }

  protected char getChar(String key) {

    return Resource.getChar(key);
  }
}
