/*
 * Builds the titled menu for a consistency group member volume. Its top level holds a remove item,
 * an Overall Repository submenu with capacity and setting items, a properties item, and an
 * Advanced submenu holding revive. Each item sends a literal command string to the consistency
 * group member action handler, so createMenuItems relies on initializeMenuHandlers having fetched
 * that handler first. enableDisableMenuItems refreshes the state handler's bits from the current
 * selection and then sets each item's enabled state from exactly one bit. Unlike the concat volume
 * member menu, no item here is ever hidden.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Group Members Menu class
 * 
 */
public class ConsistencyGroupMemberMenu extends BaseMenu 
{
   /**
    * Fetched by class in initializeMenuHandlers and given to every item as its command target.
    */
   private AbstractActionMenuHandler m_ConsistencyGroupMemberActionHandler;
   /**
    * Its bits, refreshed per selection, decide which of the eight items are enabled.
    */
   private AbstractEnableDisableLogic m_ConsistencyGroupMemberStateHandler;

   private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;
   
//  Options are
   private JMenuItem  m_ItemRemove;
   /**
    * Parent of the capacity, priority, media scan and redundancy check items, which are added to
    * it rather than to the top level.
    */
   private BaseMenu   m_MenuOverallRepository;
   
   private JMenuItem  m_ItemIncreaseCapacity;
   private JMenuItem  m_ItemDecreaseCapacity;
   private JMenuItem  m_ItemModificationPrioritySettings;
   private JMenuItem  m_ItemMediaScanSettings;
   private JMenuItem  m_ItemPreRedundancyCheckSettings;

   /**
    * Holds only the revive item.
    */
   private BaseMenu   m_MenuAdvanced;
   
   private JMenuItem  m_ItemRevive;
   
   private JMenuItem  m_ItemMemberVolProperties;
   
   /**
    * Shared source of action handlers, state handlers and the current selection event.
    */
   private MenuHandlers m_MenuHandlers;
   
   
//-------------------------------------------------------------------------------------------------
   public ConsistencyGroupMemberMenu(StorageArrayFacade iv_StorageArrayRef, 
                                     ActionHandlerRedirector i_ActionHandlerRedirector,
                                     MenuHandlers iv_ConsistencyGroupMemberMenuHandlers)
   {
       // Unlike the concat volume member menu, this one is created with its own title and
       // mnemonic.
       super(i_ActionHandlerRedirector, Resource.getString("CONS_GROUP_MEMBER_VOLUME"),
           Resource.getChar("CONS_GROUP_MEMBER_VOLUME_MNEMONIC"));

       // Set before initMenus, because the overridden hooks read it.
       m_MenuHandlers = iv_ConsistencyGroupMemberMenuHandlers;

       initMenus();
   }

   @Override
   protected void createMenuItems()
   {
       // The command strings here are inline literals rather than shared constants, so renaming a
       // handler method means editing them too.
       m_ItemRemove = addMenuItem(
               "CONS_GROUP_MEMBER_VOLUME_REMOVE",
               "CONS_GROUP_MEMBER_VOLUME_REMOVE_MNEMONIC",
               "removeMemberVolume",
               m_ConsistencyGroupMemberActionHandler);

       addSeparator();

       // The submenu is given this menu as its parent, and the following items attach to it.
       m_MenuOverallRepository = addBaseSubMenu(
               "CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY",
               "CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY_MNEMONIC",
               this);

       m_ItemIncreaseCapacity = addSubMenuItem(
               m_MenuOverallRepository,
               "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY",
               "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY_MNEMONIC",
               "increaseRepositoryCapacity",
               m_ConsistencyGroupMemberActionHandler);

       m_ItemDecreaseCapacity = addSubMenuItem(
                m_MenuOverallRepository,
                "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY",
                "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY_MNEMONIC",
                "decreaseRepositoryCapacity",
                m_ConsistencyGroupMemberActionHandler);

       // Called on the submenu, so this line divides the capacity items from the settings items
       // inside it, while addSeparator on its own acts on the top level.
       m_MenuOverallRepository.addSeparator();

       m_ItemModificationPrioritySettings = addSubMenuItem(
               m_MenuOverallRepository,
               "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY",
               "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY_MNEMONIC",
               "changeRepoModificationPriority",
               m_ConsistencyGroupMemberActionHandler);

       m_ItemMediaScanSettings = addSubMenuItem(
               m_MenuOverallRepository,
               "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS",
               "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS_MNEMONIC",
               "changeMediaScanSettings",
               m_ConsistencyGroupMemberActionHandler);

       m_ItemPreRedundancyCheckSettings = addSubMenuItem(
               m_MenuOverallRepository,
               "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK",
               "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK_MNEMONIC",
               "changePreReadRedundancyCheck",
               m_ConsistencyGroupMemberActionHandler);

       // Top-level separators divide the repository submenu, the properties item and the Advanced
       // submenu.
       addSeparator();

       m_ItemMemberVolProperties = addMenuItem(
               "CONS_GROUP_MEMBER_VOLUME_PROPERTIES",
               "CONS_GROUP_MEMBER_VOLUME_PROPERTIES_MNEMONIC",
               "displayPropertiesDialog",
               m_ConsistencyGroupMemberActionHandler);
       addSeparator();

       // Built as a submenu even though it holds a single item.
       m_MenuAdvanced = addBaseSubMenu(
               "CONS_GROUP_MEMBER_VOLUME_ADVANCED",
               "CONS_GROUP_MEMBER_VOLUME_ADVANCED_MNEMONIC",
               this);

       m_ItemRevive = addSubMenuItem(
               m_MenuAdvanced,
               "CONS_GROUP_MEMBER_VOLUME_REVIVE",
               "CONS_GROUP_MEMBER_VOLUME_REVIVE_MNEMONIC",
               "revivePiTGroup",
               m_ConsistencyGroupMemberActionHandler);

   }

   /**
    * Fills the handler fields that createMenuItems passes to addMenuItem and addSubMenuItem.
    */
   @Override
   protected void initializeMenuHandlers()
   {
       // Get the action handler of the type desired
       m_ConsistencyGroupMemberActionHandler =
             m_MenuHandlers.getActionHandler(ConsistencyGroupMemberMenuHandler.class);
            
       // Get the EnableDisableLogic of desired type
       m_ConsistencyGroupMemberStateHandler =
             m_MenuHandlers.getStateHandler(ConsistencyGroupMemberEnableDisableLogic.class);
       
       // Get the concat volume member action handler
       m_ConcatVolumeMemberActionHandler =
             m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);

   }

   @Override
   protected void enableDisableMenuItems()
   {
       SelectionEvent l_selectionEvent = m_MenuHandlers.getSelectionEvent();
       // Must come before the getBit calls so every item reflects this selection.
       m_ConsistencyGroupMemberStateHandler.updateBitSet(l_selectionEvent);
       
       m_ItemRemove.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_REMOVE_MEMBER_VOLUME));

       // Only the items are enabled or disabled. The submenu headers are left alone, so a submenu
       // can open with all of its entries disabled.
       m_ItemIncreaseCapacity.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_INCREASE_CAPACITY));
       m_ItemDecreaseCapacity.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_DECREASE_CAPACITY));
       m_ItemModificationPrioritySettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_MODIFICATION_PRIORITY));
       m_ItemMediaScanSettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_MEDIA_SCAN_SETTINGS));
       m_ItemPreRedundancyCheckSettings.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_PREREDUNDANCY_CHECK));
       
       
       m_ItemMemberVolProperties.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_MEMBER_VOLUME_PROPERTIES));
       
       // Sends "revivePiTGroup", even though the menu labels it as a member-volume revive.
       m_ItemRevive.setEnabled(m_ConsistencyGroupMemberStateHandler.getBit(
                   ConsistencyGroupMemberEnableDisableLogic.ITEM_REVIVE_MEMBER_VOLUME));
       
       
   }

   /**
    * Menu text keys such as CONS_GROUP_MEMBER_VOLUME_REMOVE resolve through this package's
    * Resource.
    */
   @Override
   protected String getString(String iv_key)
   { 
       return Resource.getString(iv_key);
   }

   /**
    * Mnemonic keys resolve here, matching the key pairs given to each item.
    */
   @Override
   protected char getChar(String iv_key)
   { 
      return Resource.getChar(iv_key);
   } 
}
//-------------------------------------------------------------------------------------------------
