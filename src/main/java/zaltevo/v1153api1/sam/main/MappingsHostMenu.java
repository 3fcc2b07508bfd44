/*
 * Builds the popup menu for a host node and enables its items from the current selection. The
 * constructor reads a global feature flag once, before initMenus(). That flag decides whether the
 * view-unassociated-ports item is created, and the same flag guards its enabling later. Every item
 * is bound to the mappings action handler, and each item's enabled state comes from one
 * MappingsEnableDisableLogic bit after the handler is updated with the selection event.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import javax.swing.JMenuItem;

/**
 * Menu shown for a host node of the mappings view.
 */

public class MappingsHostMenu extends BaseMenu
{
  /**
   * Shared source of handlers and of the selection event used when enabling items.
   */
  private MenuHandlers m_MenuHandlers;
  
  private AbstractActionMenuHandler  m_MappingsActionHandler;
  
  private AbstractEnableDisableLogic m_MappingsStateHandler;
  
  private JMenuItem m_ItemDefineStoragePartition;
  private JMenuItem m_ItemAddMapping;
  private JMenuItem m_ItemHostOperatingSystem;
  private JMenuItem m_ItemHostPortIdentifiers;
  private JMenuItem m_ItemUnassociatedPorts;
  private JMenuItem m_ItemMove;
  private JMenuItem m_ItemRename;
  private JMenuItem m_ItemRemove;
  private JMenuItem m_ItemProperties;
  /**
   * This is fixed at construction and tested by both createMenuItems and enableDisableMenuItems,
   * so the optional item is enabled only in menus that created it.
   */
  private boolean   m_IsUnassociatedPortsSupported;

  public MappingsHostMenu(StorageArrayFacade    saFacade,
                          ActionHandlerRedirector redirector,
                          MenuHandlers            menuHandlers)
                               
  {
    super(redirector);
    
    m_MenuHandlers = menuHandlers;
    // Read before initMenus() so it is set before any hook that call reaches. The field is never
    // reassigned, so later changes to the global state do not reach this menu.
    m_IsUnassociatedPortsSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
    initMenus();
  }
  
  protected String getString(String key) 
  { 
    return Resource.getString(key); 
  }
  
  protected char getChar(String key) 
  { 
    return Resource.getChar(key); 
  }

  protected void initializeMenuHandlers()
  {
    // Get desired menu event handlers (Action and StateChange):
    m_MappingsActionHandler = m_MenuHandlers.getActionHandler(MappingsMenuHandler.class);
    
    // Only the mappings state handler is needed, because all items here read
    // MappingsEnableDisableLogic bits.
    m_MappingsStateHandler  = m_MenuHandlers.getStateHandler(MappingsEnableDisableLogic.class);

  }

  protected void createMenuItems()
  {
    // Unlike the host group menu, items here sit at the top level with no Define cascade,
    // separated into partition, mapping, identity and properties groups.
    m_ItemDefineStoragePartition = addMenuItem("HOST_DEFINE_PARTITION",
                                               "HOST_DEFINE_PARTITION_MNEMONIC",
                                               "displayCreateSANPartitionWiz",
                                               m_MappingsActionHandler);
    addSeparator();
                                              
    m_ItemAddMapping = addMenuItem("HOST_ADD_LUN_MAPPING",
                      "HOST_ADD_LUN_MAPPING_MNEMONIC",
                      "displayCreateMappingDialog",
                      m_MappingsActionHandler);
                      
    addSeparator();
    m_ItemHostOperatingSystem = addMenuItem("HOST_CHANGE_OPERATING_SYSTEM",
                                            "HOST_CHANGE_OPERATING_SYSTEM_MNEMONIC",
                                            "changeHostOS",
                                            m_MappingsActionHandler);
    m_ItemHostPortIdentifiers = addMenuItem("HOST_MANAGE_PORT_IDENTIFIERS",
                                            "HOST_MANAGE_PORT_IDENTIFIERS_MNEMONIC",
                                            "changeHostPortIdentifiers",
                                             m_MappingsActionHandler);
    // When the flag is false, m_ItemUnassociatedPorts stays null, so the enable step must test the
    // same flag before touching it.
    if (m_IsUnassociatedPortsSupported)                           
	{
        m_ItemUnassociatedPorts = addMenuItem("HOST_VIEW_UNASSOCIATED_PORTS",
                                              "HOST_VIEW_UNASSOCIATED_PORTS_MNEMONIC",
                                              "viewUnassociatedHostPortIdentifiers",
                                              m_MappingsActionHandler);
	}
    addSeparator();

    m_ItemMove = addMenuItem("HOST_MOVE",
                             "HOST_MOVE_MNEMONIC",
                             "moveHost",
                             m_MappingsActionHandler);
    m_ItemRename = addMenuItem("HOST_RENAME",
                               "HOST_RENAME_MNEMONIC",
                               "renameSelectedNode",
                               m_MappingsActionHandler);
    m_ItemRemove = addMenuItem("HOST_REMOVE",
                               "HOST_REMOVE_MNEMONIC",
                               "deleteSelectedNode",
                               m_MappingsActionHandler);
    addSeparator();
    m_ItemProperties = addMenuItem("HOST_PROPERTIES",
                                   "HOST_PROPERTIES_MNEMONIC",
                                   "showHostProperties",
                                   m_MappingsActionHandler);
  }

  protected void enableDisableMenuItems()
  {
    SelectionEvent event = m_MenuHandlers.getSelectionEvent();
    
    // The handler is updated from the current event before any bit is read.
    m_MappingsStateHandler.updateBitSet(event);

    // Partitioning needs children on the host plus partition capacity or the wizard check. Adding
    // mappings follows feature view 3, defined partitions and the UTM counts. The
    // mixed-drive-types check can withdraw both.
    m_ItemDefineStoragePartition.setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.DEFINE_STORAGE_PARTITIONING));
    m_ItemAddMapping            .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.ADD_LUN_MAPPINGS));
    // For a host selection, this bit is set only when fewer than two type 1 hosts in the host's
    // group have a restricted LUN 0. A host with no group always qualifies.
    m_ItemHostOperatingSystem   .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.CHANGE_HOST_OPERATING_SYSTEM));
    // Whether this is enabled depends on the array having any host at all, not on this host's
    // state. The unassociated ports bit is set for every selection event.
    m_ItemHostPortIdentifiers   .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.MANAGE_HOST_PORT_IDENTIFIERS));
    if (m_IsUnassociatedPortsSupported)
	{
        m_ItemUnassociatedPorts     .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS));
	}
    // Move needs at least one host group in the array, while rename, remove and properties are set
    // for every host selection.
    m_ItemMove                  .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.MOVE_HOST));
    m_ItemRename                .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.RENAME_HOST));
    m_ItemRemove                .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.REMOVE_HOST));
    m_ItemProperties            .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.SHOW_HOST_PROPERTIES));
  }
}
