/*
 * Builds the popup menu for a host group node and enables its items from the current selection.
 * Handlers come from the shared MenuHandlers. createMenuItems puts a Define cascade (host and
 * storage partition), an add-mapping item, and rename and remove items on the mappings action
 * handler. enableDisableMenuItems updates MappingsEnableDisableLogic with the selection event and
 * then enables each item from one of its bits.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Menu shown for a host group node of the mappings view.
 */

public class MappingsHostGroupMenu extends BaseMenu
{
  /**
   * Shared source of handlers and of the selection event used when enabling items.
   */
  private MenuHandlers m_MenuHandlers;
  
  private AbstractActionMenuHandler  m_MappingsActionHandler;
  
  private AbstractEnableDisableLogic m_MappingsStateHandler;
  
  private BaseMenu m_MenuDefine;
  
  private JMenuItem m_ItemDefineHost;
  private JMenuItem m_ItemDefineStoragePartition;
  private JMenuItem m_ItemAddMapping;
  private JMenuItem m_ItemRename;
  private JMenuItem m_ItemRemove;

  public MappingsHostGroupMenu(StorageArrayFacade    saFacade,
                               ActionHandlerRedirector redirector,
                               MenuHandlers            menuHandlers)
                               
  {
    super(redirector);
    
    // This is set before initMenus() so it is available if that call reaches the handler lookups.
    m_MenuHandlers = menuHandlers;
    
    initMenus();
  }
  
  protected String getString(String key) { return Resource.getString(key); }
  protected char getChar(String key) { return Resource.getChar(key); }

  protected void initializeMenuHandlers()
  {
    // Get desired menu event handlers (Action and StateChange):
    m_MappingsActionHandler = m_MenuHandlers.getActionHandler(MappingsMenuHandler.class);
    
    // Only the mappings state handler is fetched, because every item in this menu is driven by
    // MappingsEnableDisableLogic bits.
    m_MappingsStateHandler  = m_MenuHandlers.getStateHandler(MappingsEnableDisableLogic.class);

  }

  protected void createMenuItems()
  {
    // Items on m_MenuDefine are bound to m_MappingsActionHandler, so initializeMenuHandlers must
    // already have filled it.
    m_MenuDefine = addBaseSubMenu("HOST_GROUP_DEFINE", "HOST_GROUP_DEFINE_MNEMONIC", this);
    
    m_ItemDefineHost = addSubMenuItem(m_MenuDefine, 
                                      "HOST_GROUP_DEFINE_HOST", 
                                      "HOST_GROUP_DEFINE_HOST_MNEMONIC", 
                                      "displayCreateHostDialog",
                                      m_MappingsActionHandler);

    // This uses the same action name as the host menu's partition item, so both reach one action
    // on the mappings handler.
    m_ItemDefineStoragePartition = addSubMenuItem(m_MenuDefine,
                                                  "HOST_GROUP_DEFINE_PARTITION",
                                                  "HOST_GROUP_DEFINE_PARTITION_MNEMONIC",
                                                  "displayCreateSANPartitionWiz",
                                                  m_MappingsActionHandler);
    addSeparator();
    m_ItemAddMapping = addMenuItem("HOST_GROUP_ADD_LUN_MAPPING",
                                   "HOST_GROUP_ADD_LUN_MAPPING_MNEMONIC",
                                   "displayCreateMappingDialog",
                                   m_MappingsActionHandler);
    addSeparator();
    m_ItemRename = addMenuItem("HOST_GROUP_RENAME",
                               "HOST_GROUP_RENAME_MNEMONIC",
                               "renameSelectedNode",
                               m_MappingsActionHandler);
    m_ItemRemove = addMenuItem("HOST_GROUP_REMOVE",
                               "HOST_GROUP_REMOVE_MNEMONIC",
                               "deleteSelectedNode",
                               m_MappingsActionHandler);
  }

  protected void enableDisableMenuItems()
  {
    SelectionEvent event = m_MenuHandlers.getSelectionEvent();
    
    // The state handler gets this event before the bits are read, so each item reflects the
    // current selection.
    m_MappingsStateHandler.updateBitSet(event);
    
    // For a SELECTION_HOST_GROUP event the logic always sets define host, rename and remove.
    // Partitioning depends on partition capacity, the wizard check and the group's children.
    // Adding mappings depends on feature view 3, defined partitions and the UTM check, and the
    // mixed-drive-types check can withdraw both.
    m_ItemDefineHost                .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.DEFINE_HOST));
    m_ItemDefineStoragePartition    .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.DEFINE_STORAGE_PARTITIONING));
    m_ItemAddMapping                .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.ADD_LUN_MAPPINGS));
    
    m_ItemRename                    .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.RENAME_HOST_GROUP));
    m_ItemRemove                    .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.REMOVE_HOST_GROUP));
  }
}
