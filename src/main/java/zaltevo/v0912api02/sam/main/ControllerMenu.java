/*
 * Builds the controller menu from resource keys and, on request, a popup copy of it. Both menus
 * send their item actions to one ControllerMenuHandler and share one ControllerEnableDisableLogic.
 * On each enable or disable pass, the current selection is passed to that logic, and each item's
 * enabled state is then read from it bit by bit. Only the popup has the associated-components
 * item.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ControllerMenu extends BaseMenu
{

  protected StorageArrayFacade m_Facade;

  protected AbstractActionMenuHandler m_MenuHandler;

  protected HelpBroker m_HelpBroker;

  protected JFrame m_Parent;

  private ControllerEnableDisableLogic m_EnableLogic;

  /**
   * These item fields are filled by createMenuItems; enableDisableMenuItems needs them all to be
   * non-null.
   */
  JMenu m_MenuControllerChange;

  JMenuItem m_MenuItemControllerLoopID;

  JMenuItem m_MenuItemNetworkConfigCtlr;

  JMenuItem m_MenuItemPropertiesCtrl;

  /**
   * Assigned only on the popup instance; it stays null on the main menu, which is why its use
   * below is guarded by isPopupMenu().
   */
  JMenuItem m_MenuItemAssociatedComponents;

  /** Creates new ControllerMenu */
  public ControllerMenu(ActionHandlerRedirector actionHandlerRedirector, JFrame parent,
      StorageArrayFacade facade, HelpBroker helpBroker)
  {
    super(actionHandlerRedirector, Resource.getString("MENU_CONTROLLER"), Resource
        .getChar("MENU_CONTROLLER_MNEMONIC"));
    // These assignments come before initMenus() so that they are in place for any of the
    // overridden hooks below that read them.
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_EnableLogic = new ControllerEnableDisableLogic(m_Facade);
    //Initializes the menu
    initMenus();
  }

  /**
   * Leaves the facade, parent and help broker null; initializePopupMenu copies in only the
   * redirector, handler and enable logic that the popup needs.
   */
  public ControllerMenu()
  {
    /*
     * Used to create the "Popup Menu"
     */
  }

  protected void initializeMenuHandlers()
  {
    // Created from the parent, facade and help broker, so these fields must be set before this
    // runs.
    m_MenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    addMenuHandler(m_MenuHandler);
  }

  protected void createMenuItems()
  {
    // Item labels and mnemonics are resource keys, and the string argument is the action name
    // dispatched to m_MenuHandler.
    m_MenuControllerChange = addSubMenu("MENU_CONTROLLER_CHANGE",
        "MENU_CONTROLLER_CHANGE_MNEMONIC");
    m_MenuItemControllerLoopID = addSubMenuItem(m_MenuControllerChange,
        "MENU_CONTROLLER_LOOPID", "MENU_CONTROLLER_LOOPID_MNEMONIC", "changeControllerLoopId",
        m_MenuHandler);
    m_MenuControllerChange.addSeparator();

    m_MenuItemNetworkConfigCtlr = addSubMenuItem(m_MenuControllerChange,
        "MENU_CONTROLLER_NET_CONFIG", "MENU_CONTROLLER_NET_CONFIG_MNEMONIC", "changeControllerNetConfig",
        m_MenuHandler);

    add(new JSeparator());
    m_MenuItemPropertiesCtrl = addMenuItem("MENU_ITEM_PROPERTIES_CTRL", "MENU_ITEM_PROPERTIES_CTRL_MNEMONIC",
        "controllerProperties", m_MenuHandler);
  }

  protected BaseMenu initializePopupMenu()
  {
    ControllerMenu popupMenu = new ControllerMenu();
    // The popup is built without initMenus(), so its redirector, handler and logic are copied by
    // hand before createMenuItems uses m_MenuHandler.
    popupMenu.setActionHandlerRedirector(getActionHandlerRedirector());
    // The popup menu handlers are the same as the regular menu handlers!
    popupMenu.m_MenuHandler = m_MenuHandler;
    // The enable logic is shared with the popup menu as well.
    popupMenu.m_EnableLogic = this.m_EnableLogic;
    popupMenu.createMenuItems();
    // Inserting at index 0 and the separator at index 1 puts associated components first, ahead of
    // the items that createMenuItems added.
    popupMenu.m_MenuItemAssociatedComponents = popupMenu.insertMenuItem(
        "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS",
        "MENU_CONTROLLER_VIEW_ASSOCIATED_COMPONENTS_MNEMONIC", m_MenuHandler,
        "showAssociatedComponents", 0);
    popupMenu.add(new JSeparator(), 1);
    return popupMenu;
  }

  protected String getString(String string)
  {
    return Resource.getString(string);
  }

  protected char getChar(String string)
  {
    return Resource.getChar(string);
  }

  /** Enables/disables menu items and submenus according to current selection. */
  protected void enableDisableMenuItems()
  {
    //We obtain the Bit Set by means of the Enable Logic Object.
    ControllerEnableDisableLogic enableLogic = m_EnableLogic;
    // With no selection event or no controller in it, null is passed on, which gets the bits that
    // getBitSet sets regardless of the controller.
    SelectionEvent selectionEvent = (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();
    ControllerInfo selectedController = null;
    if (selectionEvent != null && selectionEvent.getController() != null)
    {
      selectedController = selectionEvent.getController();
    }
    // The returned set is not used; getBit reads the state this call just left in the shared
    // logic, so the two must stay in this order.
    enableLogic.getBitSet(selectedController);
    
    // Once we have our BitSet object we enable the different menu items and submenus:
    m_MenuControllerChange.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.MENU_CTL_CHANGE));
    m_MenuItemControllerLoopID.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CHANGE_LOOP_ID));
    m_MenuItemNetworkConfigCtlr.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CTL_CHANGE_NET_CFG));
    m_MenuItemPropertiesCtrl.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.CTL_PROPERTIES));
    if (isPopupMenu())
    {
      m_MenuItemAssociatedComponents.setEnabled(enableLogic.getBit(ControllerEnableDisableLogic.ASSOCIATED_COMPONENTS));
    }
  }
}
