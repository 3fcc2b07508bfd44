/*
 * Builds the View menu and keeps its items' enabled state in step with the current selection. The
 * constructor passes the resource title and mnemonic to BaseMenu and stores the facade, frame and
 * help broker before calling initMenus, because the handlers built in initializeMenuHandlers read
 * those fields. createMenuItems binds each item to an action on the view or volume handler.
 * enableDisableMenuItems fetches the current selection from the view handler, runs both
 * enable/disable logics on it, and copies their bits onto the items.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api01.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api01.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api01.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** Describes the View menu. */
public class ViewMenu extends zaltevo.shared.BaseMenu
{

  protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
  protected ControllerMenuHandler m_ControllerMenuHandler;
  protected ViewMenuHandler m_ViewMenuHandler;
  protected VolumeMenuHandler m_VolumeMenuHandler;
  protected VolumeEnableDisableLogic m_VolumeLogic;
  protected ViewEnableDisableLogic m_ViewLogic;
  protected StorageArrayFacade m_Facade;
  protected HelpBroker m_HelpBroker;
  protected MainFrame m_Parent;

  /**
   * Its label, mnemonic and action come from the MENU_ITEM_VIEW_AMWTALP keys;
   * enableDisableMenuItems never changes its enabled state.
   */
  JMenuItem m_AMWTALP;
  JMenuItem m_MenuItemLogicalPhysical,
            m_MenuItemMappings,
            m_MenuItemAssociatedComponents,
            m_MenuItemFind,
            m_MenuItemFindNext;
  BaseMenu  m_MenuGoto;
  JMenuItem m_MenuItemGotoSnapshot,
            m_MenuItemGotoRepository,
            m_MenuItemGotoSource,
            m_MenuItemGotoTarget;

  /**
   * Creates the View menu.
   *
   * @param actionHandlerRedirector Provides a means of notifying parent listeners
   *    of selection events.
   */
  public ViewMenu(ActionHandlerRedirector actionHandlerRedirector, MainFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
  {
    super(actionHandlerRedirector, Resource.getString("MENU_VIEW"), Resource.getChar("MENU_VIEW_MNEMONIC"));

    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    initMenus();
  }

  /**
   * Both handlers must exist before createMenuItems runs, because every item is bound to one of
   * them. The view logic gets the same view handler, so its Find Next bit reflects that handler's
   * find state.
   */
  protected void initializeMenuHandlers()
  {
    m_ViewMenuHandler = new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());

    addMenuHandler(m_ViewMenuHandler);
    addMenuHandler(m_VolumeMenuHandler);

    m_ViewLogic = new ViewEnableDisableLogic(m_Facade, m_ViewMenuHandler, m_Parent);
    m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
  }


  /**
   * Each call takes a label key, a mnemonic key, an action name and the handler that runs the
   * action. Items appear in call order, and separators split them into groups.
   */
  protected void createMenuItems() {
    // The menu items execute their respective actions in
    // the view and volume menu handlers.
    m_AMWTALP =
      addMenuItem("MENU_ITEM_VIEW_AMWTALP",
                  "MENU_ITEM_VIEW_AMWTALP_MNEMONIC",
                  "launchAMWTALP",
                  m_ViewMenuHandler);


    // View Logical/Physical
    m_MenuItemLogicalPhysical = addMenuItem("MENU_ITEM_VIEW_LOGICAL",
                                            "MENU_ITEM_VIEW_LOGICAL_MNEMONIC",
                                            "showLogicalPhysicalView",
                                            m_ViewMenuHandler);

    // View Mappings
    m_MenuItemMappings = addMenuItem("MENU_ITEM_VIEW_MAPPINGS",
                                     "MENU_ITEM_VIEW_MAPPINGS_MNEMONIC",
                                     "showMappingsView",
                                     m_ViewMenuHandler);

    addSeparator();

    // View Associated Components
    m_MenuItemAssociatedComponents = addMenuItem("MENU_ITEM_ASSOCIATED_COMPONENTS",
                                                 "MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC",
                                                 "showAssociatedComponentsDialog",
                                                 m_ViewMenuHandler);

    addSeparator();

    // Find
    m_MenuItemFind = addMenuItem("MENU_ITEM_FIND",
                                 "MENU_ITEM_FIND_MNEMONIC",
                                 "startFindDialog",
                                 m_ViewMenuHandler);
    // Ctrl+F opens the find dialog from the keyboard as well as from the menu.
    m_MenuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));

    // Find Next
    m_MenuItemFindNext = addMenuItem("MENU_ITEM_FIND_NEXT",
                                     "MENU_ITEM_FIND_NEXT_MNEMONIC",
                                     "findNext",
                                     m_ViewMenuHandler);
    // F3 with no modifier runs Find Next; its enabled bit depends on the view handler's find
    // state.
    m_MenuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));

    addSeparator();
    // Goto Submenu
    m_MenuGoto = addBaseSubMenu("MENU_VIEW_GOTO",
                                "MENU_VIEW_GOTO_MNEMONIC",
                                this);

    // The snapshot and repository items share the findVolume action on the volume handler, while
    // the source and target items each have their own action.
    m_MenuItemGotoSnapshot = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
                                                        "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
                                                        "findVolume",
                                                        m_VolumeMenuHandler);

    m_MenuItemGotoRepository = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
                                                          "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
                                                          "findVolume",
                                                          m_VolumeMenuHandler);

    m_MenuItemGotoSource = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
                                                      "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
                                                      "findSourceVolume",
                                                      m_VolumeMenuHandler);

    m_MenuItemGotoTarget = addSubMenuItem(m_MenuGoto, "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
                                                      "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
                                                      "findTargetVolume",
                                                      m_VolumeMenuHandler);
  }

  /**
   * The menu itself serves as its popup, so no separate menu is built.
   */
  protected BaseMenu initializePopupMenu()
  {
    return this;
  }

  /**
   * Item labels are looked up in Resource, the same source the constructor uses for the menu
   * title.
   */
  protected String getString(String key)
  {
    return Resource.getString(key);
  }

  protected char getChar(String key)
  {
    return Resource.getChar(key);
  }

  /**
   * With no current selection the method returns early, and every item keeps the state it already
   * had. Because a null selection never reaches the view logic from here, Associated Components is
   * always decided by the selection type.
   */
  protected void enableDisableMenuItems()
  {
    // Enable and disable menu item based on the current selection

    // Get the selection event which contains the information needed for the
    // hit test
    SelectionEvent se = (SelectionEvent)m_ViewMenuHandler.getCurrentSelectionEvent();

    if (se == null)
      return;

    // The returned bit sets are discarded; the getBit calls below read each logic's stored bits,
    // so both getBitSet calls must come first.
    m_ViewLogic.getBitSet(se);
    m_VolumeLogic.getBitSet(se);

    // Logical Physical view
    m_MenuItemLogicalPhysical.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.LOGICAL_PHYSICAL));

    // Mappings View
    m_MenuItemMappings.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.MAPPINGS));

    // Associated Components
    m_MenuItemAssociatedComponents.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.ASSOCIATED_COMPONENTS));

    // Find
    m_MenuItemFind.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND));

    // Find Next
    m_MenuItemFindNext.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND_NEXT));

    // Goto Snapshot Volume
    m_MenuItemGotoSnapshot.setEnabled(m_VolumeLogic.getBit(41));

    // Goto Repository volume
    m_MenuItemGotoRepository.setEnabled(m_VolumeLogic.getBit(42));

    // Goto source volume
    m_MenuItemGotoSource.setEnabled(m_VolumeLogic.getBit(43));

    // Goto target volume
    m_MenuItemGotoTarget.setEnabled(m_VolumeLogic.getBit(44));
  }
}
