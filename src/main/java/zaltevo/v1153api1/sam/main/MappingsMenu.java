/*
 * Builds the top-level Mappings menu of the storage array window and keeps its items enabled to
 * match the current selection. The constructor stores the MenuHandlers lookup and reads the
 * unassociated-ports feature flag, then calls initMenus(). initializeMenuHandlers pulls two action
 * handlers and two state handlers out of that lookup. createMenuItems wires each item to a method
 * name on one of the action handlers. On each refresh, enableDisableMenuItems updates both state
 * handlers' bit sets from the selection and copies one bit onto each item.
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

/** Contains all functionality to render the mappings menu. */
public class MappingsMenu extends TopLevelMenu
{
   /**
    * Source of the handlers and of the current selection; assigned in the constructor before
    * initMenus() is called.
    */
   private MenuHandlers m_MenuHandlers;
   /**
    * Only the Default Group operating-system item is wired to the system action handler; every
    * other item uses the mappings action handler.
    */
   private AbstractActionMenuHandler m_SystemActionHandler;
   private AbstractActionMenuHandler m_MappingsActionHandler;

   /**
    * Bit sets that decide enablement; the system one is read only for bit 37, the default-group
    * operating-system item.
    */
   private AbstractEnableDisableLogic m_SystemStateHandler;
   private AbstractEnableDisableLogic m_MappingsStateHandler;

   private BaseMenu m_MenuDefine;
   private JMenuItem m_ItemDefineHostGroup;
   private JMenuItem m_ItemDefineHost;
   private JMenuItem m_ItemDefineStoragePartition;

   private BaseMenu m_MenuMapping;
   private JMenuItem m_ItemMappingAdd;
   private JMenuItem m_ItemMappingRemove;
   private JMenuItem m_ItemMappingChange;
   
   private JMenuItem m_ItemHostPortIdentifiers;
   private JMenuItem m_ItemUnassociatedPorts;
   private BaseMenu m_MenuDefaultGroup;
   private JMenuItem m_ItemDefaultOperatingSystem;
   private BaseMenu m_MenuHostGroup;
   private JMenuItem m_ItemHostGroupRename;
   private JMenuItem m_ItemHostGroupRemove;
   private BaseMenu m_MenuHost;
   private JMenuItem m_ItemHostMove;
   private JMenuItem m_ItemHostOperatingSystem;
   private JMenuItem m_ItemHostRename;
   private JMenuItem m_ItemHostRemove;
   private JMenuItem m_ItemHostProperties;
   
   /**
    * Read once in the constructor and never changed; when false, m_ItemUnassociatedPorts is never
    * created and stays null, so every use of it must be guarded by this flag.
    */
   private boolean m_IsUnassociatedPortsSupported;

   public MappingsMenu(StorageArrayFacade saFacade,
         ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers)
   {
      super(actionHandlerRedirector, Resource.getString("MAPPINGS_MENU"), Resource
            .getChar("MAPPINGS_MENU_MNEMONIC"));
      m_MenuHandlers = menuHandlers;
      // Set before initMenus() runs, so the overrides below see the flag when they check it.
      m_IsUnassociatedPortsSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
      initMenus();
   }

   /** Obtains a reference to the menu handler classes. */
   protected void initializeMenuHandlers()
   {
      // Each handler is looked up by its class. These fields must be set before createMenuItems
      // passes them to the add methods and before enableDisableMenuItems reads their bits, since
      // both use them without null checks.
      m_SystemActionHandler = m_MenuHandlers
            .getActionHandler(SystemMenuHandler.class);
      m_MappingsActionHandler = m_MenuHandlers
            .getActionHandler(MappingsMenuHandler.class);
      m_SystemStateHandler = m_MenuHandlers
            .getStateHandler(SystemEnableDisableLogic.class);
      m_MappingsStateHandler = m_MenuHandlers
            .getStateHandler(MappingsEnableDisableLogic.class);
   }

   protected void createMenuItems()
   {
      // Each add call takes a label key, a mnemonic key, the name of the handler method to invoke
      // and the handler itself; the Define submenu groups the three creation actions.
      m_MenuDefine = addBaseSubMenu("MAPPINGS_DEFINE", "MAPPINGS_DEFINE_MNEMONIC", this);
      m_ItemDefineHostGroup = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_HOST_GROUP",
            "MAPPINGS_DEFINE_HOST_GROUP_MNEMONIC", "displayCreateClusterDialog",
            m_MappingsActionHandler);
      m_ItemDefineHost = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_HOST",
            "MAPPINGS_DEFINE_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsActionHandler);
      m_ItemDefineStoragePartition = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_PARTITION",
            "MAPPINGS_DEFINE_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz",
            m_MappingsActionHandler);
      addSeparator();
      m_MenuMapping = addBaseSubMenu("MAPPINGS_LUN_MAPPING", "MAPPINGS_LUN_MAPPING_MNEMONIC", this);
      m_ItemMappingAdd = addSubMenuItem(m_MenuMapping, "MAPPINGS_LUN_MAPPING_ADD",
            "MAPPINGS_LUN_MAPPING_ADD_MNEMONIC", "displayCreateMappingDialog",
            m_MappingsActionHandler);
      // Remove mapping, Remove host group and Remove host all use the method name
      // deleteSelectedNode, and the rename items share renameSelectedNode; the items differ only
      // in their enablement bits (4, 9 and 13 for the removes).
      m_ItemMappingRemove = addSubMenuItem(m_MenuMapping, "MAPPINGS_LUN_MAPPING_REMOVE",
            "MAPPINGS_LUN_MAPPING_REMOVE_MNEMONIC", "deleteSelectedNode", m_MappingsActionHandler);
      m_ItemMappingChange = addSubMenuItem(m_MenuMapping, "MAPPINGS_LUN_MAPPING_CHANGE",
            "MAPPINGS_LUN_MAPPING_CHANGE_MNEMONIC", "changeMapping", m_MappingsActionHandler);
      addSeparator();
      m_ItemHostPortIdentifiers = addMenuItem("MAPPINGS_HOST_PORT_IDENTIFIERS",
            "MAPPINGS_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers",
            m_MappingsActionHandler);
      // Created only when the feature flag is on; otherwise the field stays null and no separator
      // or slot is reserved for it.
      if (m_IsUnassociatedPortsSupported)
      {
         m_ItemUnassociatedPorts = addMenuItem("MAPPINGS_UNASSOCIATED_PORTS", "MAPPINGS_UNASSOCIATED_PORTS_MNEMONIC",
               "viewUnassociatedHostPortIdentifiers", m_MappingsActionHandler);
      }
      addSeparator();
      m_MenuDefaultGroup = addBaseSubMenu("MAPPINGS_DEFAULT_GROUP", "MAPPINGS_DEFAULT_GROUP_MNEMONIC", this);
      // Wired to the system action handler instead of the mappings one, matching its use of the
      // system state handler's bit 37 below.
      m_ItemDefaultOperatingSystem = addSubMenuItem(m_MenuDefaultGroup, "MAPPINGS_DEFAULT_GROUP_OS", "MAPPINGS_DEFAULT_GROUP_OS_MNEMONIC", "changeDefaultHostOS", m_SystemActionHandler);
      m_MenuHostGroup = addBaseSubMenu("MAPPINGS_HOST_GROUP", "MAPPINGS_HOST_GROUP_DEFEAULT", this);
      m_ItemHostGroupRename = addSubMenuItem(m_MenuHostGroup, "MAPPINGS_HOST_GROUP_RENAME",
            "MAPPINGS_HOST_GROUP_RENAME_MNEMONIC", "renameSelectedNode",
            m_MappingsActionHandler);
      m_ItemHostGroupRemove = addSubMenuItem(m_MenuHostGroup, "MAPPINGS_HOST_GROUP_REMOVE",
            "MAPPINGS_HOST_GROUP_REMOVE_MNEMONIC", "deleteSelectedNode", m_MappingsActionHandler);
      m_MenuHost = addBaseSubMenu("MAPPINGS_HOST", "MAPPINGS_HOST_MNEMONIC", this);
      m_ItemHostMove = addSubMenuItem(m_MenuHost, "MAPPINGS_HOST_MOVE",
            "MAPPINGS_HOST_MOVE_MNEMONIC", "moveHost", m_MappingsActionHandler);
      m_ItemHostOperatingSystem = addSubMenuItem(m_MenuHost, "MAPPINGS_HOST_OPERATING_SYSTEM",
            "MAPPINGS_HOST_OPERATING_SYSTEM_MNEMONIC", "changeHostOS", m_MappingsActionHandler);
      // These two separators split the Host submenu into three groups: move and OS, rename and
      // remove, then properties.
      m_MenuHost.addSeparator();
      m_ItemHostRename = addSubMenuItem(m_MenuHost, "MAPPINGS_HOST_RENAME",
            "MAPPINGS_HOST_RENAME_MNEMONIC", "renameSelectedNode", m_MappingsActionHandler);
      m_ItemHostRemove = addSubMenuItem(m_MenuHost, "MAPPINGS_HOST_REMOVE",
            "MAPPINGS_HOST_REMOVE_MNEMONIC", "deleteSelectedNode", m_MappingsActionHandler);
      m_MenuHost.addSeparator();
      m_ItemHostProperties = addSubMenuItem(m_MenuHost, "MAPPINGS_HOST_PROPERTIES",
            "MAPPINGS_HOST_PROPERTIES_MNEMONIC", "showHostProperties", m_MappingsActionHandler);
   }

   protected void enableDisableMenuItems()
   {
      // Both bit sets are refreshed from the same selection before any getBit call, so every item
      // reflects this selection and not an earlier one.
      SelectionEvent thisSelection = m_MenuHandlers.getSelectionEvent();
      m_SystemStateHandler.updateBitSet(thisSelection);
      m_MappingsStateHandler.updateBitSet(thisSelection);
      // Mappings bits 0 to 14 go to the items one by one in creation order, skipping the
      // default-group item. Bit 7 is read only when its item exists. MappingsNodeMenuFactory uses
      // the same positions, for example offset 0x3 there reads the bit used here for Add mapping.
      m_ItemDefineHostGroup.setEnabled(m_MappingsStateHandler.getBit(0));
      m_ItemDefineHost.setEnabled(m_MappingsStateHandler.getBit(1));
      m_ItemDefineStoragePartition.setEnabled(m_MappingsStateHandler.getBit(2));
      m_ItemMappingAdd.setEnabled(m_MappingsStateHandler.getBit(3));
      m_ItemMappingRemove.setEnabled(m_MappingsStateHandler.getBit(4));
      m_ItemMappingChange.setEnabled(m_MappingsStateHandler.getBit(5));
      m_ItemHostPortIdentifiers.setEnabled(m_MappingsStateHandler.getBit(6));
      if (m_IsUnassociatedPortsSupported)
      {
         m_ItemUnassociatedPorts.setEnabled(m_MappingsStateHandler.getBit(7));
      }
      // The only bit taken from the system state handler, which is why that handler's bit set is
      // also refreshed above.
      m_ItemDefaultOperatingSystem.setEnabled(m_SystemStateHandler.getBit(37));
      m_ItemHostGroupRename.setEnabled(m_MappingsStateHandler.getBit(8));
      m_ItemHostGroupRemove.setEnabled(m_MappingsStateHandler.getBit(9));
      m_ItemHostMove.setEnabled(m_MappingsStateHandler.getBit(10));
      m_ItemHostOperatingSystem.setEnabled(m_MappingsStateHandler.getBit(11));
      m_ItemHostRename.setEnabled(m_MappingsStateHandler.getBit(12));
      m_ItemHostRemove.setEnabled(m_MappingsStateHandler.getBit(13));
      m_ItemHostProperties.setEnabled(m_MappingsStateHandler.getBit(14));
   }

   /**
    * Label and mnemonic keys such as MAPPINGS_DEFINE are resolved through Resource; getChar does
    * the same for mnemonic characters.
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
