/*
 * Builds the Mappings menu: a Define submenu, a Change submenu, and Move, Replace, Show, Remove
 * and Rename items, each enabled or disabled from the current selection. Each item is wired to
 * MappingsMenuHandler through an action name string. enableDisableMenuItems asks the handler for
 * the current SelectionEvent and passes it to MappingsEnableDisableLogic. It then copies each bit
 * of the returned BitSet into the matching item's enabled state. The parent frame must be a
 * MainFrame, because its mapping view is read when the logic object is built.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class MappingsMenu extends BaseMenu
{
  private JFrame m_Parent;

  private StorageArrayFacade m_Facade;

  private HelpBroker m_HelpBroker;

  private MappingsMenuHandler m_MappingsHandler;

  /**
   * Passed to the handler at construction; this class does not read it otherwise.
   */
  private JTree m_ClientTree;

  /**
   * Turns a selection into the bit set that drives enableDisableMenuItems.
   */
  private MappingsEnableDisableLogic m_MappingsLogic;

  // Define submenu
  protected JMenu m_MenuDefineMappings;

  protected JMenuItem m_MenuItemHostGroup;

  protected JMenuItem m_MenuItemHost;

  protected JMenuItem m_MenuItemHostPort;

  protected JMenuItem m_MenuItemSANPartition;

  protected JMenuItem m_MenuItemAdditionalMapping;

  // Move Host/Host Port Item
  protected JMenuItem m_MenuItemMappingsMove;

  // Change Submenu
  protected JMenu m_MenuMappingsChange;

  protected JMenuItem m_MenuItemMappingsChangeHostType;

  protected JMenuItem m_MenuItemMappingsChangeMapping;

  // Replace
  protected JMenuItem m_MenuItemReplaceHostPort;

  // Show
  protected JMenuItem m_MenuItemShowHostPort;

  // Delete and rename
  protected JMenuItem m_MenuItemMappingDelete; 

  protected JMenuItem m_MenuItemMappingRename;

  public MappingsMenu(ActionHandlerRedirector actionRedirector, JFrame parent, StorageArrayFacade facade,
                      HelpBroker hb, JTree theTree)
  {
    super(actionRedirector, Resource.getString("MENU_MAPPINGS"), 
          Resource.getChar("MENU_MAPPINGS_MNEMONIC"));
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = hb;
    m_ClientTree = theTree;
    
    initMenus();
  }

  protected void initializeMenuHandlers()
  {
    // Must exist before createMenuItems runs, since every item is registered with this handler
    // instance.
    m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
    addMenuHandler(m_MappingsHandler);
    // The cast throws ClassCastException if the parent frame is not a MainFrame.
    m_MappingsLogic = new MappingsEnableDisableLogic(((MainFrame)m_Parent).m_MappingView, m_Facade);
  }

  protected void createMenuItems()
  {
    m_MenuDefineMappings = addSubMenu("MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC");
    m_MenuItemHostGroup = addSubMenuItem(m_MenuDefineMappings, "MENU_ITEM_HOST_GROUP", 
                                         "MENU_ITEM_HOST_GROUP_MNEMONIC", 
                                         "displayCreateClusterDialog", m_MappingsHandler);
    m_MenuItemHost = addSubMenuItem(m_MenuDefineMappings, "MENU_ITEM_HOST", 
                                    "MENU_ITEM_HOST_MNEMONIC", 
                                    "displayCreateHostDialog", m_MappingsHandler);
    m_MenuItemHostPort = addSubMenuItem(m_MenuDefineMappings, "MENU_ITEM_HOST_PORT", 
                                        "MENU_ITEM_HOST_PORT_MNEMONIC", 
                                        "displayCreateHostPortDialog", m_MappingsHandler);
    m_MenuDefineMappings.addSeparator();
    
      // Enabled only when the logic sets the partitioning bit. Every path that sets it requires
      // canCreatePartitions to be true, meaning a free partition slot and at least one mappable
      // volume.
      m_MenuItemSANPartition = addSubMenuItem(m_MenuDefineMappings, "MENU_ITEM_SAN_PARTITION", 
                                              "MENU_ITEM_SAN_PARTITION_MNEMONIC", 
                                              "displayCreateSANPartitionWiz", m_MappingsHandler);
      m_MenuDefineMappings.addSeparator();
    
    m_MenuItemAdditionalMapping = addSubMenuItem(m_MenuDefineMappings, "MENU_ITEM_ADDITIONAL_MAPPING", 
                                      "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", 
                                                 "displayCreateMappingDialog", m_MappingsHandler);

    // Change
    m_MenuMappingsChange = addSubMenu("MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC");
    // Only a type-15 selection whose mapping type is nonzero enables this item.
    m_MenuItemMappingsChangeMapping = addSubMenuItem(m_MenuMappingsChange, "MENU_ITEM_CHANGE_MAPPING",
                                                     "MENU_ITEM_CHANGE_MAPPING_MNEMONIC", "changeMapping", 
                                                     m_MappingsHandler);
    m_MenuMappingsChange.addSeparator();
    // Only a type-14 selection enables this item.
    m_MenuItemMappingsChangeHostType = addSubMenuItem(m_MenuMappingsChange, "MENU_ITEM_PORT_HOST_TYPE",
                                                      "MENU_ITEM_PORT_HOST_TYPE_MNEMONIC", 
                                                      "changeHostPortType", m_MappingsHandler);

    addSeparator();

    // Move
    m_MenuItemMappingsMove = addMenuItem("MENU_ITEM_MOVE", "MENU_ITEM_MOVE_MNEMONIC", 
                                         "moveHostOrHostPort", m_MappingsHandler);

    addSeparator();

    // Replace and show
    m_MenuItemReplaceHostPort = addMenuItem("MENU_ITEM_REPLACE_HOST_PORT", 
                                            "MENU_ITEM_REPLACE_HOST_PORT_MNEMONIC", 
                                            "replaceHostPort", m_MappingsHandler);
    m_MenuItemShowHostPort = addMenuItem("MENU_ITEM_SHOW_HOST_PORT",
                                         "MENU_ITEM_SHOW_HOST_PORT_MNEMONIC", 
                                         "showHostPortInfo", m_MappingsHandler);

    addSeparator();

    // Remove and rename
    m_MenuItemMappingDelete =
        addMenuItem("MENU_ITEM_MAPPINGS_DELETE", "MENU_ITEM_MAPPINGS_DELETE_MNEMONIC", 
                    "deleteSelectedNode", m_MappingsHandler);
    m_MenuItemMappingRename = addMenuItem("MENU_ITEM_MAPPINGS_RENAME",
                                          "MENU_ITEM_MAPPINGS_RENAME_MNEMONIC", 
                                          "renameSelectedNode", m_MappingsHandler);
  }

  protected void enableDisableMenuItems()
  {
    // The cast assumes the handler stores a SelectionEvent or null; any other object throws
    // ClassCastException.
    SelectionEvent se = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();

    if (se == null)
    {
      // With no selection, every item keeps whatever enabled state it already had.
      return;
    }

    // This is the logic object's own field, reused on the next call, so all bits are read here
    // before the method returns.
    BitSet bits = m_MappingsLogic.getBitSet(se);

    // The submenu's enabled state is set independently of its items. A disabled submenu hides
    // items whose own bits are on, and an enabled one can still hold only disabled items.
    m_MenuDefineMappings.setEnabled(bits.get(MappingsEnableDisableLogic.MENU_DEFINE));
    m_MenuItemHostGroup.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP));
    m_MenuItemHost.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST));
    m_MenuItemHostPort.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_PORT));
    m_MenuItemSANPartition.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING));
    m_MenuItemAdditionalMapping.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING));
    m_MenuItemMappingsMove.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_MOVE));

    m_MenuMappingsChange.setEnabled(bits.get(MappingsEnableDisableLogic.MENU_CHANGE));
    m_MenuItemMappingsChangeMapping.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING));
    m_MenuItemMappingsChangeHostType.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_CHANGE_HOST_TYPE));
    m_MenuItemReplaceHostPort.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_REPLACE_HOST_PORT));
    m_MenuItemShowHostPort.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION));

    m_MenuItemMappingDelete.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_REMOVE));
    m_MenuItemMappingRename.setEnabled(bits.get(MappingsEnableDisableLogic.ITEM_RENAME));
  }

  /**
   * Resolves tags through this package's Resource bundle, as the constructor does.
   */
  protected String getString(String tag)
  {
    return Resource.getString(tag);
  }

  protected char getChar(String tag)
  {
    return Resource.getChar(tag);
  }
}
