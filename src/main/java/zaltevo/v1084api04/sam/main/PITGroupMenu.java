/*
 * Builds the snapshot-group Swing menu, either as a top-level menu or as a popup, and keeps each
 * item's enabled state in step with the current selection. initializeMenuHandlers fetches two
 * action handlers and two state handlers from the shared MenuHandlers. createMenuItems wires every
 * item to the snapshot-group action handler, except create snapshot image, which goes to the PIT
 * handler. enableDisableMenuItems refreshes both state handlers from the selection event and
 * copies their bits onto the items. The popup form omits the create-group item, so both the build
 * step and the enable step check isPopupMenu().
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class PITGroupMenu extends BaseMenu {

  //==========================================================================
  // Members
  //==========================================================================

  private MenuHandlers m_MenuHandlers;

  /**
   * Every item built in createMenuItems uses the group handler, except create snapshot image,
   * which uses this PIT handler.
   */
  private AbstractActionMenuHandler m_PITGroupActionHandler;
  private AbstractActionMenuHandler m_PITActionHandler;
  /**
   * The state handlers mirror the two action handlers: the group handler's bits drive every item
   * except create snapshot image, which reads the PIT handler.
   */
  private AbstractEnableDisableLogic m_PITGroupStateHandler;
  private AbstractEnableDisableLogic m_PITStateHandler;


  // Menus and Items
  private JMenuItem		m_ItemCreate;
  private JMenuItem		m_ItemCreateSnapshot;
  private JMenuItem		m_ItemCreateSchedule;
  private JMenuItem		m_ItemEditSchedule;
  /**
   * Submenu holding the capacity items and the three repository settings items, split into two
   * sections by a separator.
   */
  private BaseMenu        	m_MenuOverallRepository;
  private JMenuItem		m_ItemIncreaseCapacity;
  private JMenuItem		m_ItemDecreaseCapacity;
  private JMenuItem		m_ItemChangeModificationPrioritySettings;
  private JMenuItem		m_ItemChangeMediaScanSettings;
  private JMenuItem		m_ItemChangePreRedundancyCheckSettings;
  private JMenuItem		m_ItemChangeSettings;
  private JMenuItem 		m_ItemRename;
  private JMenuItem		m_ItemDelete;
  private JMenuItem 		m_ItemProperties;
  /**
   * Submenu holding revive and cancel pending snapshot image, split by a separator.
   */
  private BaseMenu 	        m_MenuAdvanced;
  private JMenuItem 		m_ItemRevive;
  private JMenuItem 		m_ItemCancelSnapshotImage;

  //==========================================================================
  // Constructors
  //==========================================================================

  public PITGroupMenu(StorageArrayFacade clsStorageArrayFacade,
		      ActionHandlerRedirector clsActionHandlerRedirector,
		      MenuHandlers clsMenuHandlers,
		      boolean fSubMenu) {
    // The menu label and mnemonic are looked up in Resource by key, just like each item's.
    super(clsActionHandlerRedirector,
	  Resource.getString("SNAPSHOT_GROUP_MENU"), 
	  Resource.getChar("SNAPSHOT_GROUP_MENU_MNEMONIC"));

    // Assigned before initMenus() so that any menu-building step that reads the handlers finds
    // them set.
    m_MenuHandlers = clsMenuHandlers;

    // In submenu mode the menu marks itself as a popup, and from then on isPopupMenu() leaves out
    // the create-group item.
    if (fSubMenu) {
      setIsPopup();
      setPopupMenu(this);
    }

    initMenus();
  }

  //==========================================================================
  // create all Menus and MenuItems
  //==========================================================================

  protected void createMenuItems() {

    // Only the top-level menu gets create-group and its separator; in popup mode m_ItemCreate
    // stays null.
    if (!isPopupMenu())
    {
    m_ItemCreate = addMenuItem("SNAPSHOT_GROUP_CREATE", 
			       "SNAPSHOT_GROUP_CREATE_MNEMONIC",
			       "createPiTGroup", 
			       m_PITGroupActionHandler);
    addSeparator();
    }

    // Each item takes a label key, a mnemonic key, an action name and the handler that receives
    // it; this one alone goes to the PIT handler.
    m_ItemCreateSnapshot = addMenuItem("SNAPSHOT_GROUP_CREATE_SNAPSHOT_IMAGE",
				       "SNAPSHOT_GROUP_CREATE_SNAPSHOT_IMAGE_MNEMONIC",
				       "createPiTImage", 
				       m_PITActionHandler);

    m_ItemCreateSchedule = addMenuItem("SNAPSHOT_GROUP_CREATE_SCHEDULE",
				       "SNAPSHOT_GROUP_CREATE_SCHEDULE_MNEMONIC",
				       "createPiTSchedule", 
				       m_PITGroupActionHandler);

    m_ItemEditSchedule = addMenuItem("SNAPSHOT_GROUP_EDIT_SCHEDULE",
                                     "SNAPSHOT_GROUP_EDIT_SCHEDULE_MNEMONIC",
				     "modifyPiTSchedule", 
				     m_PITGroupActionHandler);

    addSeparator();

    
    m_MenuOverallRepository = addBaseSubMenu("SNAPSHOT_GROUP_OVERALL_REPOSITORY",
                                             "SNAPSHOT_GROUP_OVERALL_REPOSITORY_MNEMONIC",
                                             this);
    
    // Repository items are added to m_MenuOverallRepository, so it must be built first.
    m_ItemIncreaseCapacity = addSubMenuItem(m_MenuOverallRepository,
                                            "SNAPSHOT_GROUP_INCREASE_CAPACITY",
					    "SNAPSHOT_GROUP_INCREASE_CAPACITY_MNEMONIC",
					    "increaseRepositoryCapacity",
					    m_PITGroupActionHandler);

    m_ItemDecreaseCapacity = addSubMenuItem(m_MenuOverallRepository,
                                            "SNAPSHOT_GROUP_DECREASE_CAPACITY",
					    "SNAPSHOT_GROUP_DECREASE_CAPACITY_MNEMONIC",
					    "decreaseRepositoryCapacity",
					    m_PITGroupActionHandler);

    
    // This separator goes inside the repository submenu, between the capacity items and the
    // settings items.
    m_MenuOverallRepository.addSeparator();

    
    m_ItemChangeModificationPrioritySettings = addSubMenuItem(m_MenuOverallRepository,
                                                              "SNAPSHOT_GROUP_CHANGE_MODIFICATION_PRIORITY",
							      "SNAPSHOT_GROUP_CHANGE_MODIFICATION_PRIORITY_MNEMONIC",
							      "changeRepoModificationPriority",
							      m_PITGroupActionHandler);

    m_ItemChangeMediaScanSettings = addSubMenuItem(m_MenuOverallRepository,
                                                            "SNAPSHOT_GROUP_CHANGE_MEDIA_SCAN_SETTINGS",
							    "SNAPSHOT_GROUP_CHANGE_MEDIA_SCAN_SETTINGS_MNEMONIC",
							    "changeMediaScanSettings",
							    m_PITGroupActionHandler);

    m_ItemChangePreRedundancyCheckSettings = addSubMenuItem(m_MenuOverallRepository,
					                    "SNAPSHOT_GROUP_CHANGE_REDUNDANCY_CHECK",
					                    "SNAPSHOT_GROUP_CHANGE_REDUNDANCY_CHECK_MNEMONIC",
					                    "changePreReadRedundancyCheck",
					                    m_PITGroupActionHandler);
    // This separator and the later top-level ones divide the main menu into groups of related
    // items.
    addSeparator();

    
    m_ItemChangeSettings = addMenuItem("SNAPSHOT_GROUP_CHANGE_SETTINGS",
				       "SNAPSHOT_GROUP_CHANGE_SETTINGS_MNEMONIC",
				       "changeSettings",
				       m_PITGroupActionHandler);
    addSeparator();

    m_ItemRename = addMenuItem("SNAPSHOT_GROUP_RENAME",
			       "SNAPSHOT_GROUP_RENAME_MNEMONIC",
			       "renamePiTGroup", 
			       m_PITGroupActionHandler);

    m_ItemDelete = addMenuItem("SNAPSHOT_GROUP_DELETE",  
			       "SNAPSHOT_GROUP_DELETE_MNEMONIC", 
			       "deletePITGroup", 
			       m_PITGroupActionHandler);
    addSeparator();

    m_ItemProperties = addMenuItem("SNAPSHOT_GROUP_PROPERTIES",
				   "SNAPSHOT_GROUP_PROPERTIES_MNEMONIC",
				   "displayPropertiesDialog", 
				   m_PITGroupActionHandler);
    addSeparator();

    m_MenuAdvanced = addBaseSubMenu("SNAPSHOT_GROUP_ADVANCED",
				    "SNAPSHOT_GROUP_ADVANCED_MNEMONIC",
				    this);

    // Revive is enabled only when the group's status value is 3 (see PITGroupEnableDisableLogic).
    m_ItemRevive = addSubMenuItem(m_MenuAdvanced,
				  "SNAPSHOT_GROUP_REVIVE",
				  "SNAPSHOT_GROUP_REVIVE_MNEMONIC",
				  "revivePiTGroup", 
				  m_PITGroupActionHandler);
    
    m_MenuAdvanced.addSeparator();
    
    
    m_ItemCancelSnapshotImage = addSubMenuItem(m_MenuAdvanced,
					       "SNAPSHOT_GROUP_CANCEL_SNAPSHOT_IMAGE",
					       "SNAPSHOT_GROUP_CANCEL_SNAPSHOT_IMAGE_MNEMONIC",
					       "cancelPendingPitImage", 
					       m_PITGroupActionHandler);
  }

  //==========================================================================
  // Menu handlers and item state
  //==========================================================================

  protected void initializeMenuHandlers() {
    // createMenuItems passes these handler fields to every item, so they must be filled before it
    // runs; otherwise the items would receive null handlers.
    m_PITGroupActionHandler = m_MenuHandlers.getActionHandler(PITGroupMenuHandler.class);
    m_PITActionHandler = m_MenuHandlers.getActionHandler(PITMenuHandler.class);
    m_PITGroupStateHandler = m_MenuHandlers.getStateHandler(PITGroupEnableDisableLogic.class);
    m_PITStateHandler = m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
  }

  protected void enableDisableMenuItems() {

    SelectionEvent clsSelectionEvent = m_MenuHandlers.getSelectionEvent();
    
    // Both state handlers are updated with the same selection event before any bit is read, so
    // every item reflects one selection.
    m_PITGroupStateHandler.updateBitSet(clsSelectionEvent);
    m_PITStateHandler.updateBitSet(clsSelectionEvent);

    // Matches the guard in createMenuItems; in popup mode m_ItemCreate is null and would throw
    // here.
    if (!isPopupMenu())  
    {
    m_ItemCreate.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CREATE_PITGROUP));
    }

    // The PIT state handler's bit 0 drives create snapshot image; this is the only item that reads
    // that handler.
    m_ItemCreateSnapshot.setEnabled(m_PITStateHandler.getBit(0));
    // With a scheduled group selected, create-schedule is disabled and edit-schedule enabled;
    // without a schedule, the reverse.
    m_ItemCreateSchedule.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CREATE_PIT_SCHEDULE));
    
    m_ItemEditSchedule.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_EDIT_PIT_SCHEDULE));
    m_ItemIncreaseCapacity.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_INCREASE_CAPACITY));
    m_ItemDecreaseCapacity.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_DECREASE_CAPACITY));
    m_ItemChangeModificationPrioritySettings.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CHANGE_MODIFICATION_PRIORITY));
    
    m_ItemChangeMediaScanSettings.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CHANGE_MEDIA_SCAN_SETTINGS));
    m_ItemChangePreRedundancyCheckSettings.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CHANGE_PREREDUNDACY_CHECK));
    
    m_ItemChangeSettings.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CHANGE_SETTINGS));
    // Rename, delete and properties are never cleared one by one in the group branch, so they are
    // enabled for any non-consistency group and disabled for every other selection.
    m_ItemRename.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_RENAME_PITGROUP));
    m_ItemDelete.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_DELETE_PITGROUP));
    m_ItemProperties.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_SHOW_PROPERTIES));
    m_ItemRevive.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_REVIVE_PITGROUP)); 
    m_ItemCancelSnapshotImage.setEnabled(m_PITGroupStateHandler.getBit(PITGroupEnableDisableLogic.ITEM_CANCEL_PENDING_PIT_IMAGE));
  }

  //==========================================================================
  // Resource Strings
  //==========================================================================

  protected String getString(String strKey) {
    // Menu resource keys are resolved through this package's Resource class, the same lookup the
    // constructor uses for the menu label.
    return Resource.getString(strKey);
  }

  protected char getChar(String strKey) {
    return Resource.getChar(strKey);
  }

}
