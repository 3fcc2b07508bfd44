/*
 * A context menu for a concat volume member node, built on BaseMenu. It offers associated physical
 * components, delete repository and repository properties. initializeMenuHandlers fetches a shared
 * action handler and a state handler from MenuHandlers. createMenuItems attaches that action
 * handler to each item, so it relies on the handlers being fetched first. enableDisableMenuItems
 * refreshes the state handler's bits from the current selection and then sets each item's enabled
 * or visible state from those bits.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * ConcatVolumeMemberMenu.java
 * Implements a menu that appears when a Concat Volume Member
 * node of the SummaryPanel is selected.
 */
public class ConcatVolumeMemberMenu extends BaseMenu
{
  /**
   * Supplies the shared handlers and the current selection event. It must be set before initMenus,
   * since the menu callbacks read it.
   */
  private MenuHandlers m_MenuHandlers;
  private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;
  private AbstractEnableDisableLogic m_ConcatVolumeMemberStateHandler;

  // MenuItems
  private JMenuItem m_ItemAssociatedPhysicalComponents;
  private JMenuItem m_ItemDeleteRepository;
  /**
   * Kept so that the separator under Delete Repository can be hidden together with that item.
   */
  private JSeparator m_SeparatorDeleteRepository;
  private JMenuItem m_ItemRepositoryProperties;

  // Constructor
  public ConcatVolumeMemberMenu(StorageArrayFacade a_RemoteProxy,
                                ActionHandlerRedirector a_ActionHandlerRedirector,
                                MenuHandlers a_MenuHandlers)
  {
    super(a_ActionHandlerRedirector);

    // Assigned before initMenus because the menu setup callbacks read m_MenuHandlers.
    m_MenuHandlers = a_MenuHandlers;

    // The following calls make this class work. Do not delete.
    initMenus();
  }

  /**
   * Each addMenuItem call takes a resource key for the label, a resource key for the mnemonic, an
   * action name and the handler that receives the action.
   */
  protected void createMenuItems()
  {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Associated Physical Components...
    //////////////////////////////////////////////////////////////////////////////////////////
    m_ItemAssociatedPhysicalComponents = addMenuItem("CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS",
                                                     "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC",
                                                     "displayAssociatedComponentsDialog",
                                                     m_ConcatVolumeMemberActionHandler);

    //////////////////////////////////////////////////////////////////////////////////////////
    addSeparator();
    //////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////////////
    // Delete Repository...
    //////////////////////////////////////////////////////////////////////////////////////////
    m_ItemDeleteRepository = addMenuItem("CONCAT_DELETE_REPOSITORY",
                                         "CONCAT_DELETE_REPOSITORY_MNEMONIC",
                                         "deleteRepository",
                                         m_ConcatVolumeMemberActionHandler);
    // The separator is stored, unlike the earlier addSeparator one, because its visibility follows
    // the delete item.
    m_SeparatorDeleteRepository = addMenuSeparator();
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // Properties...
    //////////////////////////////////////////////////////////////////////////////////////////
    m_ItemRepositoryProperties = addMenuItem("CONCAT_REPOSITORY_PROPERTIES",
                                             "CONCAT_REPOSITORY_PROPERTIES_MNEMONIC",
                                             "displayPropertiesDialog",
                                             m_ConcatVolumeMemberActionHandler);
  }

  protected void initializeMenuHandlers()
  {
    // Both handlers are looked up by class, so this menu shares whatever instances MenuHandlers
    // holds for those classes.
    m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
    m_ConcatVolumeMemberStateHandler = m_MenuHandlers.getStateHandler(ConcatVolumeMemberEnableDisableLogic.class);
  }

  protected void enableDisableMenuItems()
  {
    SelectionEvent lEvent = m_MenuHandlers.getSelectionEvent();
    // The bits must be recomputed from the current selection before any getBit call, or the items
    // would reflect an earlier selection.
    m_ConcatVolumeMemberStateHandler.updateBitSet(lEvent);

    m_ItemAssociatedPhysicalComponents.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_ASSOCIATED_PHYSICAL_COMPONENTS));

    // One bit controls whether Delete Repository and its separator are shown, and a second bit
    // controls whether the item is enabled, so it can be visible but disabled.
    boolean visibility = m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_VISIBLE);
    m_ItemDeleteRepository.setVisible(visibility);
    m_ItemDeleteRepository.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_ENABLED));
    m_SeparatorDeleteRepository.setVisible(visibility);
    
    m_ItemRepositoryProperties.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_REPOSITORY_PROPERTIES));
  }

  /**
   * Label and mnemonic keys are resolved through this package's Resource bundle.
   */
  protected String getString(String key)
  {
    return (Resource.getString(key));
  }

  protected char getChar(String key)
  {
    return (Resource.getChar(key));
  }
}
