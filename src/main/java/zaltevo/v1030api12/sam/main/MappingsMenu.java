/*
 * Builds the mappings menu and keeps its enabled states in step with the current selection. The
 * constructor stores the frame, facade, help broker and tree, then calls initMenus.
 * initializeMenuHandlers creates the single MappingsMenuHandler and the MappingsEnableDisableLogic
 * that the other methods rely on. createMenuItems binds each item to an action name on that
 * handler. enableDisableMenuItems takes the handler's current SelectionEvent, passes it to the
 * logic object and copies each returned bit into one component's enabled state.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.mapping.MappingsMenuHandler;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class MappingsMenu
    extends BaseMenu
{
    //  Menus.
    protected JMenu         m_MenuDefine;
    /**
     * Kept so enableDisableMenuItems can toggle them; each pairs with one bit constant in
     * MappingsEnableDisableLogic, for example m_MenuItemSANPartition with
     * ITEM_DEFINE_STORAGE_PARTITIONING and m_MenuItemMoveHost with ITEM_MOVE_NODE.
     */
    protected JMenuItem     m_MenuItemHostGroup;
    protected JMenuItem     m_MenuItemHost;
    protected JMenuItem     m_MenuItemSANPartition;
    protected JMenuItem     m_MenuItemAdditionalMapping;
    protected JMenu         m_MenuChange;
    protected JMenuItem     m_MenuItemChangeMapping;
    protected JMenuItem     m_MenuItemChangeHostOs;
    protected JMenu         m_MenuHostIdentifiers;
    protected JMenuItem     m_MenuItemAddHostIdentifier;
    protected JMenuItem     m_MenuItemReplaceHostIdentifier;
    protected JMenuItem     m_MenuItemRenameHostIdentifier;
    protected JMenuItem     m_MenuItemMoveHostIdentifier;
    protected JMenuItem     m_MenuItemRemoveHostIdentifier;
    protected JMenuItem     m_MenuItemShowHostIdentifier;
    protected JMenuItem     m_MenuItemMoveHost;
    protected JMenuItem     m_MenuItemRemoveNode;
    protected JMenuItem     m_MenuItemRenameNode;
    protected JMenuItem     m_MenuItemProperties;
    private JFrame          m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker        m_HelpBroker;

    /**
     * One handler receives every item's action and reports the current selection.
     */
    private MappingsMenuHandler m_MappingsHandler;
    private JTree               m_ClientTree;
    /**
     * Created in initializeMenuHandlers and null until then, so enableDisableMenuItems depends on
     * that hook having run.
     */
    private MappingsEnableDisableLogic  m_MappingsLogic;
    
    public MappingsMenu(ActionHandlerRedirector redirector, JFrame parent,
                        StorageArrayFacade facade, HelpBroker broker, JTree tree)
    {
        // The label and mnemonic for the top-level menu come from the same Resource bundle that
        // getString and getChar use.
        super(redirector, Resource.getString("MENU_MAPPINGS"),
            Resource.getChar("MENU_MAPPINGS_MNEMONIC"));
        m_Parent        = parent;
        m_Facade        = facade;
        m_HelpBroker    = broker;
        m_ClientTree    = tree;

        // Runs after the four fields are assigned because initializeMenuHandlers builds the
        // handler from m_Facade, m_Parent, m_HelpBroker and m_ClientTree.
        initMenus();
    }

    protected void initializeMenuHandlers()
    {
        // Must exist before createMenuItems, which passes m_MappingsHandler to every item it adds.
        m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
        addMenuHandler(m_MappingsHandler);

        // The parent frame must be a MainFrame or this cast throws ClassCastException; the logic
        // shares that frame's m_MappingView.
        m_MappingsLogic = new MappingsEnableDisableLogic(((MainFrame)m_Parent).m_MappingView, m_Facade);
    }

    protected void createMenuItems()
    {
        // Each item pairs a label key and a mnemonic key with an action name handled by
        // m_MappingsHandler. ITEM_MOVE_NODE, ITEM_REMOVE_NODE and ITEM_RENAME_NODE control these
        // first three items.
        m_MenuItemMoveHost          = addMenuItem("MENU_ITEM_MOVE", "MENU_ITEM_MOVE_MNEMONIC",
            "moveHost", m_MappingsHandler);
        m_MenuItemRemoveNode        = addMenuItem("MENU_ITEM_DELETE", "MENU_ITEM_DELETE_MNEMONIC",
            "deleteSelectedNode", m_MappingsHandler);
        m_MenuItemRenameNode        = addMenuItem("MENU_ITEM_RENAME", "MENU_ITEM_RENAME_MNEMONIC",
            "renameSelectedNode", m_MappingsHandler);

        addSeparator();

        // The change, define and host-identifier groups are submenus whose own enabled state comes
        // from MENU_CHANGE, MENU_DEFINE and MENU_HOST_IDENTIFIERS, apart from the bits of their
        // items.
        m_MenuChange = addSubMenu("MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC");
        m_MenuItemChangeMapping     = addSubMenuItem(m_MenuChange, "MENU_ITEM_CHANGE_MAPPING",
            "MENU_ITEM_CHANGE_MAPPING_MNEMONIC", "changeMapping", m_MappingsHandler);
        m_MenuItemChangeHostOs      = addSubMenuItem(m_MenuChange, "MENU_ITEM_HOST_OPERATING_SYSTEM",
            "MENU_ITEM_HOST_OPERATING_SYSTEM_MNEMONIC", "changeHostOS", m_MappingsHandler);

        addSeparator();

        m_MenuDefine = addSubMenu("MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC");
        m_MenuItemHostGroup         = addSubMenuItem(m_MenuDefine, "MENU_ITEM_HOST_GROUP",
            "MENU_ITEM_HOST_GROUP_MNEMONIC", "displayCreateClusterDialog", m_MappingsHandler);
        m_MenuItemHost              = addSubMenuItem(m_MenuDefine, "MENU_ITEM_HOST",
            "MENU_ITEM_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsHandler);
        m_MenuDefine.addSeparator();
        m_MenuItemSANPartition      = addSubMenuItem(m_MenuDefine, "MENU_ITEM_SAN_PARTITION",
            "MENU_ITEM_SAN_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsHandler);
        m_MenuItemAdditionalMapping = addSubMenuItem(m_MenuDefine, "MENU_ITEM_ADDITIONAL_MAPPING",
            "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", "displayCreateMappingDialog", m_MappingsHandler);

        addSeparator();

        m_MenuHostIdentifiers = addSubMenu("MENU_MAPPINGS_HOST_IDENTIFIERS", "MENU_MAPPINGS_HOST_IDENTIFIERS_MNEMONIC");
        m_MenuItemAddHostIdentifier         = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_DEFINE_HOST_IDENTIFIER",
            "MENU_ITEM_DEFINE_HOST_IDENTIFIER_MNEMONIC", "addHostIdentifier", m_MappingsHandler);
        m_MenuItemMoveHostIdentifier        = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_MOVE_HOST_IDENTIFIER",
            "MENU_ITEM_MOVE_HOST_IDENTIFIER_MNEMONIC", "moveHostIdentifiers", m_MappingsHandler);
        m_MenuItemRemoveHostIdentifier      = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_REMOVE_MAPPING",
            "MENU_ITEM_REMOVE_MAPPING_MNEMONIC", "removeHostIdentifiers", m_MappingsHandler);
        m_MenuItemRenameHostIdentifier      = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_RENAME_HOST_IDENTIFIER",
            "MENU_ITEM_RENAME_HOST_IDENTIFIER_MNEMONIC", "renameHostIdentifier", m_MappingsHandler);
        m_MenuItemReplaceHostIdentifier     = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_HOST_IDENTIFIER_REPLACE",
            "MENU_ITEM_HOST_IDENTIFIER_REPLACE_MNEMONIC", "replaceHostIdentifier", m_MappingsHandler);
        m_MenuItemShowHostIdentifier        = addSubMenuItem(m_MenuHostIdentifiers, "MENU_ITEM_SHOW_HOST_IDENTIFIER",
            "MENU_ITEM_SHOW_HOST_IDENTIFIER_MNEMONIC", "showHostIdentifiers", m_MappingsHandler);

        addSeparator();

        m_MenuItemProperties        = addMenuItem("MENU_ITEM_PROPERTIES", "MENU_ITEM_PROPERTIES_MNEMONIC",
            "showHostProperties", m_MappingsHandler);
    }

    protected void enableDisableMenuItems()
    {
        // The handler's selection is cast to SelectionEvent. A null selection returns early and
        // leaves every component as the previous call set it.
        SelectionEvent sevent   = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();

        if (sevent == null)
        {
            return;
        }

        // The returned set is the logic object's own field, and getBitSet also updates the
        // handler's undefined-mappings flag, so this call changes state as well as reading it.
        BitSet bitSet           = m_MappingsLogic.getBitSet(sevent);

        // Disabling a submenu here does not change its items' own enabled flags, since each comes
        // from its own bit.
        m_MenuDefine.setEnabled(bitSet.get(MappingsEnableDisableLogic.MENU_DEFINE));
        m_MenuItemHostGroup.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP));
        m_MenuItemHost.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST));
        m_MenuItemSANPartition.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING));
        m_MenuItemAdditionalMapping.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING));
        m_MenuChange.setEnabled(bitSet.get(MappingsEnableDisableLogic.MENU_CHANGE));
        m_MenuItemChangeMapping.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING));
        m_MenuItemChangeHostOs.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_CHANGE_HOST_OPERATING_SYSTEM));
        m_MenuHostIdentifiers.setEnabled(bitSet.get(MappingsEnableDisableLogic.MENU_HOST_IDENTIFIERS));
        m_MenuItemAddHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_ADD_HOST_IDENTIFERS));
        m_MenuItemReplaceHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_REPLACE_HOST_IDENTIFIERS));
        m_MenuItemRenameHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_RENAME_HOST_IDENTIFIERS));
        m_MenuItemMoveHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_MOVE_HOST_IDENTIFIERS));
        m_MenuItemRemoveHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_REMOVE_HOST_IDENTIFIERS));
        m_MenuItemShowHostIdentifier.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_SHOW_HOST_IDENTIFIER_INFORMATION));
        m_MenuItemMoveHost.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_MOVE_NODE));
        m_MenuItemRemoveNode.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_REMOVE_NODE));
        m_MenuItemRenameNode.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_RENAME_NODE));
        m_MenuItemProperties.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_HOST_PROPERTIES));
    }
    
    protected String getString(String bundleKey)
    {
        // Lookups go through Resource, the same bundle the constructor uses for the menu label.
        return Resource.getString(bundleKey);
    }

    protected char getChar(String bundleKey)
    {
        return Resource.getChar(bundleKey);
    }
}
