/*
 * Builds the popup menu for the default host group and enables its items to match the current
 * selection. Action and state handlers come from the shared MenuHandlers. The define and
 * add-mapping items are bound to the mappings action handler, and the default operating system
 * item to the system action handler. Before the menu shows, both state handlers are updated with
 * the selection event and each item's enabled state is read as one bit.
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
 * Menu shown for the default group node of the mappings view.
 */

public class MappingsDefaultGroupMenu extends BaseMenu
{
  /**
   * Shared source of action handlers, state handlers and the current selection event, and every
   * other hook in this class reads from it.
   */
  private MenuHandlers m_MenuHandlers;
  
  /**
   * createMenuItems binds items to whatever these fields hold, so initializeMenuHandlers has to
   * run before it.
   */
  private AbstractActionMenuHandler  m_MappingsActionHandler;
  private AbstractActionMenuHandler  m_SystemActionHandler;
  
  private AbstractEnableDisableLogic m_MappingsStateHandler;
  private AbstractEnableDisableLogic m_SystemStateHandler;
  
  private BaseMenu m_MenuDefine;
  
  private JMenuItem m_ItemDefineHostGroup;
  private JMenuItem m_ItemDefineHost;
  private JMenuItem m_ItemAddMapping;
  private JMenuItem m_ItemDefaultOperatingSystem;

  public MappingsDefaultGroupMenu(StorageArrayFacade    saFacade,
                                  ActionHandlerRedirector redirector,
                                  MenuHandlers            menuHandlers)
                                  
  {
    super(redirector);
    
    // This is assigned before initMenus(), so it is already set if that call reaches the handler
    // lookups below.
    m_MenuHandlers = menuHandlers;
    
    initMenus();
  }
  
  protected String getString(String key) { return Resource.getString(key); }
  protected char getChar(String key) { return Resource.getChar(key); }

  protected void initializeMenuHandlers()
  {
    // Get desired menu event handlers (Action and StateChange):
    m_MappingsActionHandler = m_MenuHandlers.getActionHandler(MappingsMenuHandler.class);
    m_SystemActionHandler   = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);

    m_MappingsStateHandler  = m_MenuHandlers.getStateHandler(MappingsEnableDisableLogic.class);
    m_SystemStateHandler    = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
  }

  protected void createMenuItems()
  {
    // Creates a Define cascade for the host group and host items, while the add-mapping and
    // default OS items sit at the top level between separators.
    m_MenuDefine = addBaseSubMenu("DEFAULT_GROUP_DEFINE", "DEFAULT_GROUP_DEFINE_MNEMONIC", this);
    
    m_ItemDefineHostGroup = addSubMenuItem(m_MenuDefine,
                                           "DEFAULT_GROUP_DEFINE_HOST_GROUP",
                                           "DEFAULT_GROUP_DEFINE_HOST_GROUP_MNEMONIC",
                                           "displayCreateClusterDialog",
                                           m_MappingsActionHandler);
    
    m_ItemDefineHost = addSubMenuItem(m_MenuDefine, 
                                      "DEFAULT_GROUP_DEFINE_HOST", 
                                      "DEFAULT_GROUP_DEFINE_HOST_MNEMONIC", 
                                      "displayCreateHostDialog",
                                      m_MappingsActionHandler);
    addSeparator();
    m_ItemAddMapping = addMenuItem("DEFAULT_GROUP_ADD_LUN_MAPPING",
                                   "DEFAULT_GROUP_ADD_LUN_MAPPING_MNEMONIC",
                                   "displayCreateMappingDialog",
                                   m_MappingsActionHandler);
    addSeparator();
    // This is the only item in this menu routed to the system action handler, and the rest go to
    // the mappings action handler.
    m_ItemDefaultOperatingSystem = addMenuItem("DEFAULT_GROUP_CHANGE_DEFAULT_OS",
                                               "DEFAULT_GROUP_CHANGE_DEFAULT_OS_MNEMONIC",
                                               "changeDefaultHostOS",
                                               m_SystemActionHandler);
  }

  protected void enableDisableMenuItems()
  {
    // Both state handlers are updated from the same event before any bit is read, so all four
    // items reflect one selection.
    SelectionEvent event = m_MenuHandlers.getSelectionEvent();
    
    m_MappingsStateHandler.updateBitSet(event);
    m_SystemStateHandler.updateBitSet(event);

    // For a SELECTION_DEFAULT_HOST_GROUP event, MappingsEnableDisableLogic always sets
    // DEFINE_HOST_GROUP and DEFINE_HOST. It sets ADD_LUN_MAPPINGS only when the mapping view can
    // define mappings, or some host or group has no UTM mapping and is not SA controlled.
    m_ItemDefineHostGroup    .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.DEFINE_HOST_GROUP));
    m_ItemDefineHost         .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.DEFINE_HOST));
    m_ItemAddMapping         .setEnabled(m_MappingsStateHandler.getBit(MappingsEnableDisableLogic.ADD_LUN_MAPPINGS));
    
    // Bit 37 of the system state handler: change default host type
    m_ItemDefaultOperatingSystem.setEnabled(m_SystemStateHandler.getBit(37));
  }
}
