/*
 * Context menu for a concatenated volume member. It fetches its action and state handlers from
 * MenuHandlers by class and builds its items with action method names for that action handler.
 * When the menu is refreshed, it applies the state bits computed for the current selection.
 * createMenuItems needs the action handler from initializeMenuHandlers, and both read fields set
 * by the constructor.
 */
package zaltevo.v1086api28.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ConcatVolumeMemberMenu extends BaseMenu
{
   private MenuHandlers m_MenuHandlers;
   private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;
   private AbstractEnableDisableLogic m_ConcatVolumeMemberStateHandler;

   private JMenuItem m_ItemAssociatedPhysicalComponents;
   private JMenuItem m_ItemDeleteRepository;
   private JSeparator m_SeparatorDeleteRepository;
   private JMenuItem m_ItemRepositoryProperties;

   public ConcatVolumeMemberMenu(StorageArrayFacade facade, ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers)
   {
      super(actionHandlerRedirector);
      // m_MenuHandlers is assigned before initMenus, because initializeMenuHandlers reads it to
      // look up both handlers.
      m_MenuHandlers = menuHandlers;
      initMenus();
   }

   protected void createMenuItems()
   {
      // Each item takes a label key, a mnemonic key, the name of the action method to run and the
      // handler that runs it.
      m_ItemAssociatedPhysicalComponents = addMenuItem("CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS",
                                                 "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC",
                                                  "displayAssociatedComponentsDialog",
                                                  m_ConcatVolumeMemberActionHandler);
      addSeparator();
      m_ItemDeleteRepository = addMenuItem("CONCAT_DELETE_REPOSITORY",
                                                 "CONCAT_DELETE_REPOSITORY_MNEMONIC",
                                                  "deleteRepository",
                                                  m_ConcatVolumeMemberActionHandler);

      // Only this separator is kept in a field, so it can be hidden together with the delete item;
      // the separator above the delete item always stays.
      m_SeparatorDeleteRepository = addMenuSeparator();

      m_ItemRepositoryProperties = addMenuItem("CONCAT_REPOSITORY_PROPERTIES",
                                                 "CONCAT_REPOSITORY_PROPERTIES_MNEMONIC",
                                                  "displayPropertiesDialog",
                                                  m_ConcatVolumeMemberActionHandler);
   }

   protected void initializeMenuHandlers()
   {
      m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
      m_ConcatVolumeMemberStateHandler = m_MenuHandlers.getStateHandler(ConcatVolumeMemberEnableDisableLogic.class);
   }

   /**
    * Recomputes the bits from the current selection first, then reads them. The delete item and
    * its separator share the visible bit, so both appear or disappear together.
    */
   protected void enableDisableMenuItems()
   {
      SelectionEvent event = m_MenuHandlers.getSelectionEvent();
      m_ConcatVolumeMemberStateHandler.updateBitSet(event);
      m_ItemAssociatedPhysicalComponents.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_ASSOCIATED_PHYSICAL_COMPONENTS));
      boolean deleteVisible = m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_VISIBLE);
      m_ItemDeleteRepository.setVisible(deleteVisible);
      m_ItemDeleteRepository.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_ENABLED));
      m_SeparatorDeleteRepository.setVisible(deleteVisible);

      m_ItemRepositoryProperties.setEnabled(m_ConcatVolumeMemberStateHandler.getBit(ConcatVolumeMemberEnableDisableLogic.ITEM_REPOSITORY_PROPERTIES));
   }

   /**
    * Menu labels and mnemonics are looked up in this package's Resource.
    */
   protected String getString(String key)
   {
      return Resource.getString(key);
   }

   protected char getChar(String key)
   {
      return Resource.getChar(key);
   }
}
