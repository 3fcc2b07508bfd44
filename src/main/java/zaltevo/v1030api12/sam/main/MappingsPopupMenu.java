/*
 * Builds the right-click menu for the mappings tree and reshapes it for each selection. The
 * constructor stores the frame, facade, help broker and tree, makes five separators, then calls
 * the inherited initMenus. The overridden initializeMenuHandlers and createMenuItems build one
 * MappingsMenuHandler and bind each item to a method name on it. When the menu is requested,
 * getPopupMenu reads the handler's current SelectionEvent, hides everything and reveals the set
 * for that selection type. enableDisableMenuItems reads the same event and maps a BitSet from
 * MappingsEnableDisableLogic onto the items' enabled state.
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
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/******************************************************************
 * The popup menu for the mappings view.
 *
 ******************************************************************/
public class MappingsPopupMenu extends BaseMenu
{
    //Menu Items
    protected JMenu m_MenuDefine;
    /**
     * Submenu holding the six host identifier actions added below it; getPopupMenu reveals it only
     * for selection type 10.
     */
    protected JMenu m_MenuHostIdentifiers;
    protected JMenuItem m_MenuItemHostGroup;
    protected JMenuItem m_MenuItemHost;
    protected JMenuItem m_MenuItemSANPartition;
    /**
     * Top-level copy of the partition action, bound to the same handler method as the Define
     * submenu entry and sharing its enable bit; shown only for selection type 12.
     */
    protected JMenuItem m_MenuItemSANPartitionSE;
    protected JMenuItem m_MenuItemAdditionalMapping;
    /**
     * Top-level copy of the additional mapping action, shown for selection type 12 and for type 1
     * when the volume role has 10 but not 11.
     */
    protected JMenuItem m_MenuItemAdditionalMappingSE;
    protected JMenuItem m_MenuItemChangeMapping;
    protected JMenuItem m_MenuItemChangeHostOs;
    protected JMenuItem m_MenuItemAddHostIdentifier;
    protected JMenuItem m_MenuItemReplaceHostIdentifier;
    protected JMenuItem m_MenuItemRenameHostIdentifier;
    protected JMenuItem m_MenuItemMoveHostIdentifier;
    protected JMenuItem m_MenuItemRemoveHostIdentifier;
    protected JMenuItem m_MenuItemShowHostIdentifier;
    /**
     * Top-level copy of the show-identifiers action, used for selection type 11 where the host
     * identifier submenu stays hidden.
     */
    protected JMenuItem m_MenuItemShowHostIdentiferSE;
    protected JMenuItem m_MenuItemMoveHost;
    protected JMenuItem m_MenuItemRemoveNode;
    protected JMenuItem m_MenuItemRemoveIndividualMapping;
    protected JMenuItem m_MenuItemRenameNode;
    protected JMenuItem m_MenuItemProperties;

    /**
     * Index 0 sits inside the Define submenu between the host items and the partition items;
     * indexes 1 to 4 sit in the top-level menu. getPopupMenu toggles them by these indexes, so
     * reordering the adds in createMenuItems changes which gaps appear.
     */
    private JPopupMenu.Separator[] m_Separators
            = new JPopupMenu.Separator[5];

    //Data
    private JFrame m_Parent;
    /**
     * Passed to the handler and to the enable/disable logic; not used directly for menu building.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    //Child Menu Handlers
    private MappingsMenuHandler m_MappingsHandler;
    private JTree m_ClientTree;
    /**
     * Built on the first enableDisableMenuItems call and reused afterward.
     */
    private MappingsEnableDisableLogic m_MappingsLogic;

    /********************************************************
     * Constructor.
     *
     ********************************************************/
    public MappingsPopupMenu(ActionHandlerRedirector a_Redirector,
                             JFrame a_Parent,
                             StorageArrayFacade a_Facade,
                             HelpBroker a_HelpBroker,
                             JTree a_ClientTree)
    {
        // The redirector goes to the base menu, which routes item actions to the handler methods
        // named in createMenuItems.
        super(a_Redirector);

        // Fields are set before initMenus because initializeMenuHandlers passes them into the
        // MappingsMenuHandler constructor.
        m_Parent = a_Parent;
        m_Facade = a_Facade;
        m_HelpBroker = a_HelpBroker;
        m_ClientTree = a_ClientTree;

        // Separators must exist before initMenus, since createMenuItems adds them to the menus.
        for (int i = 0; i < m_Separators.length; i++)
        {
            m_Separators[i] = new JPopupMenu.Separator();
        }

        initMenus();
    }

    /********************************************************
     * Get the menu.
     *
     ********************************************************/
    public JPopupMenu getPopupMenu()
    {
        // Without a handler or a selection the menu is returned with whatever visibility it last
        // had.
        if (m_MappingsHandler == null)
            return super.getPopupMenu();

        SelectionEvent selectionEvent
                = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();

        if (selectionEvent == null)
            return super.getPopupMenu();

        // Hides every top-level and submenu component, separators included, so each case below
        // only has to list what becomes visible.
        setAllMenuItemsVisible(false);

        switch (selectionEvent.getSelectionType())
        {
            case 1 :
                // The role 11 check wins: its break skips the role 10 check, so a volume role with
                // both 11 and 10 shows only change mapping and remove mapping. A role with 10
                // alone shows the top-level additional mapping item, and neither role leaves the
                // menu empty.
                if (selectionEvent.getSelectedVolumeRole().hasRole(11))
                {
                    m_MenuItemChangeMapping.setVisible(true);
                    m_MenuItemRemoveIndividualMapping.setVisible(true);
                    break;
                }
                if (selectionEvent.getSelectedVolumeRole().hasRole(10))
                {
                    m_MenuItemAdditionalMappingSE.setVisible(true);
                }
                break;

            // Shows the Define submenu with only the host and partition/mapping entries, then
            // remove and rename.
            case 9 :
                m_MenuDefine.setVisible(true);
                m_MenuItemHostGroup.setVisible(false);
                m_MenuItemHost.setVisible(true);
                m_Separators[0].setVisible(true);
                m_MenuItemSANPartition.setVisible(true);
                m_MenuItemAdditionalMapping.setVisible(true);
                m_Separators[1].setVisible(true);
                m_MenuItemRemoveNode.setVisible(true); //Remove Node
                m_MenuItemRenameNode.setVisible(true);
                break;

            // The Define submenu is shown but its host group and host entries and separator 0 stay
            // hidden, so it lists only the partition and mapping entries. This is the only case
            // that reveals the host identifier submenu, move host and properties.
            case 10 :
                m_MenuDefine.setVisible(true);
                m_MenuItemSANPartition.setVisible(true);
                m_MenuItemAdditionalMapping.setVisible(true);
                m_Separators[1].setVisible(true);
                m_MenuItemChangeHostOs.setVisible(true);
                m_Separators[2].setVisible(true);
                m_MenuHostIdentifiers.setVisible(true);
                m_MenuItemAddHostIdentifier.setVisible(true);
                m_MenuItemReplaceHostIdentifier.setVisible(true);
                m_MenuItemRenameHostIdentifier.setVisible(true);
                m_MenuItemMoveHostIdentifier.setVisible(true);
                m_MenuItemRemoveHostIdentifier.setVisible(true);
                m_MenuItemShowHostIdentifier.setVisible(true);
                m_Separators[3].setVisible(true);
                m_MenuItemMoveHost.setVisible(true);
                m_MenuItemRemoveNode.setVisible(true);
                m_MenuItemRenameNode.setVisible(true);
                m_Separators[4].setVisible(true);
                m_MenuItemProperties.setVisible(true);
                break;

            // Shows the whole Define submenu plus the top-level show-identifiers copy.
            case 11 :
                m_MenuDefine.setVisible(true);
                m_MenuItemHostGroup.setVisible(true);
                m_MenuItemHost.setVisible(true);
                m_Separators[0].setVisible(true);
                m_MenuItemSANPartition.setVisible(true);
                m_MenuItemAdditionalMapping.setVisible(true);
                m_Separators[1].setVisible(true);
                m_MenuItemShowHostIdentiferSE.setVisible(true);
                break;

            // Shows only the two top-level partition and mapping copies.
            case 12 :
                m_MenuItemSANPartitionSE.setVisible(true);
                m_MenuItemAdditionalMappingSE.setVisible(true);
                break;

            // Unlisted selection types leave everything hidden.
            default :
                break;
        }

        // The base class builds the popup from the items as configured above.
        return super.getPopupMenu();
    }


    /********************************************************
     * Initialize the child menu handlers.
     *
     ********************************************************/
    protected void initializeMenuHandlers()
    {
        // Every item created in createMenuItems targets this one handler, so it must be set before
        // those items are built.
        m_MappingsHandler = new MappingsMenuHandler(m_Facade,
                m_Parent,
                m_HelpBroker,
                m_ClientTree);

        // Registers the handler with the base menu so item actions can reach its methods.
        addMenuHandler(m_MappingsHandler);
    }


    /********************************************************
     * Create the menu items.
     *
     ********************************************************/
    protected void createMenuItems()
    {
        // Keys here and below are looked up through getString and getChar for the label and
        // mnemonic; the third string of each item names the handler method it invokes.
        m_MenuDefine = addSubMenu("POPUP_MENU_DEFINE",
                "POPUP_MENU_DEFINE_MNEMONIC");

        m_MenuItemHostGroup = addSubMenuItem(m_MenuDefine,
                "POPUP_MENU_ITEM_DEFINE_CLUSTER",
                "POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC",
                "displayCreateClusterDialog",
                m_MappingsHandler);

        m_MenuItemHost = addSubMenuItem(m_MenuDefine,
                "POPUP_MENU_ITEM_DEFINE_HOST",
                "POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC",
                "displayCreateHostDialog",
                m_MappingsHandler);

        // Separator 0 goes inside the Define submenu, splitting host creation from partition and
        // mapping creation.
        m_MenuDefine.add(m_Separators[0]);

        m_MenuItemSANPartition = addSubMenuItem(m_MenuDefine,
                "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION",
                "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC",
                "displayCreateSANPartitionWiz",
                m_MappingsHandler);

        m_MenuItemAdditionalMapping = addSubMenuItem(m_MenuDefine,
                "POPUP_MENU_ITEM_ADDITIONAL_MAPPING",
                "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
                "displayCreateMappingDialog",
                m_MappingsHandler);

        // Binds to the same method as the Define submenu entry, so both items behave alike and
        // differ only in placement.
        m_MenuItemSANPartitionSE = addMenuItem(
                "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE",
                "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE_MNEMONIC",
                "displayCreateSANPartitionWiz",
                m_MappingsHandler);

        m_MenuItemAdditionalMappingSE = addMenuItem(
                "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE",
                "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE_MNEMONIC",
                "displayCreateMappingDialog",
                m_MappingsHandler);

        // Separator 1 and later ones go to the top-level menu.
        add(m_Separators[1]);

        m_MenuItemChangeMapping = addMenuItem(
                "POPUP_MENU_ITEM_CHANGE_MAPPING",
                "POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
                "changeMapping",
                m_MappingsHandler);

        // Shares deleteSelectedNode with the general delete item; the two appear for different
        // selection types.
        m_MenuItemRemoveIndividualMapping = addMenuItem("POPUP_MENU_ITEM_DELETE_MAPPING",
                "POPUP_MENU_ITEM_DELETE_MAPPING_MNEMONIC",
                "deleteSelectedNode",
                m_MappingsHandler);

        m_MenuItemChangeHostOs = addMenuItem(
                "POPUP_MENU_ITEM_CHANGE_HOST_TYPE",
                "POPUP_MENU_ITEM_CHANGE_HOST_TYPE_MNEMONIC",
                "changeHostOS",
                m_MappingsHandler);

        // Separator 2 precedes the host identifier submenu, which is added to the top-level menu.
        add(m_Separators[2]);
        m_MenuHostIdentifiers = addSubMenu("POPUP_MENU_HOST_IDENTIFIERS",
                "POPUP_MENU_HOST_IDENTIFIERS_MNEMONIC");


        m_MenuItemAddHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_DEFINE_HOST_IDENTIFIER",
                "POPUP_MENU_ITEM_DEFINE_HOST_IDENTIFIER_MNEMONIC",
                "addHostIdentifier",
                m_MappingsHandler);

        m_MenuItemReplaceHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_HOST_IDENTIFIER_REPLACE",
                "POPUP_MENU_ITEM_HOST_IDENTIFIER_REPLACE_MNEMONIC",
                "replaceHostIdentifier",
                m_MappingsHandler);

        m_MenuItemRenameHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_RENAME_HOST_IDENTIFIER",
                "POPUP_MENU_ITEM_RENAME_HOST_IDENTIFIER_MNEMONIC",
                "renameHostIdentifier",
                m_MappingsHandler);

        m_MenuItemMoveHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_MOVE_HOST_IDENTIFIER",
                "POPUP_MENU_ITEM_MOVE_HOST_IDENTIFIER_MNEMONIC",
                "moveHostIdentifiers",
                m_MappingsHandler);

        m_MenuItemRemoveHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_REMOVE_MAPPING",
                "POPUP_MENU_ITEM_REMOVE_MAPPING_MNEMONIC",
                "removeHostIdentifiers",
                m_MappingsHandler);

        m_MenuItemShowHostIdentifier = addSubMenuItem(m_MenuHostIdentifiers,
                "POPUP_MENU_ITEM_SHOW_HOST_IDENTIFIER",
                "POPUP_MENU_ITEM_SHOW_HOST_IDENTIFIER_MNEMONIC",
                "showHostIdentifiers",
                m_MappingsHandler);

        // Shares showHostIdentifiers with the submenu entry above.
        m_MenuItemShowHostIdentiferSE = addMenuItem(
                "POPUP_MENU_ITEM_SHOW_HOST_IDENTIFIER_SE",
                "POPUP_MENU_ITEM_SHOW_HOST_IDENTIFIER_SE_MNEMONIC",
                "showHostIdentifiers",
                m_MappingsHandler);

        add(m_Separators[3]);

        m_MenuItemMoveHost = addMenuItem(
                "POPUP_MENU_ITEM_MOVE_HOST",
                "POPUP_MENU_ITEM_MOVE_HOST_MNEMONIC",
                "moveHost",
                m_MappingsHandler);

        // Delete and rename act on whatever node is selected in the tree, through the handler.
        m_MenuItemRemoveNode = addMenuItem("POPUP_MENU_ITEM_DELETE",
                "POPUP_MENU_ITEM_DELETE_MNEMONIC",
                "deleteSelectedNode",
                m_MappingsHandler);

        m_MenuItemRenameNode = addMenuItem("POPUP_MENU_ITEM_RENAME",
                "POPUP_MENU_ITEM_RENAME_MNEMONIC",
                "renameSelectedNode",
                m_MappingsHandler);

        add(m_Separators[4]);

        m_MenuItemProperties = addMenuItem("POPUP_MENU_ITEM_PROPERTIES",
                "POPUP_MENU_ITEM_PROPERTIES_MNEMONIC",
                "showHostProperties",
                m_MappingsHandler);
    }


    /********************************************************
     * Enable or disable menu items as appropriate.
     *
     ********************************************************/
    protected void enableDisableMenuItems()
    {
        // Unlike getPopupMenu, this reads the handler without a null check, so it relies on
        // initializeMenuHandlers having run.
        SelectionEvent selectionEvent
                = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();

        if (selectionEvent == null)
            return;

        //Get the mappings enable/disable logic
        if (m_MappingsLogic == null)
            m_MappingsLogic = new MappingsEnableDisableLogic(
                    ((MainFrame) m_Parent).m_MappingView,
                    m_Facade);
        // Each bit index below maps to one item; BitSet.get returns false for any bit never set,
        // so an empty set disables every listed item.
        BitSet bits = m_MappingsLogic.getBitSet(selectionEvent);

        //Enable or disable menu items
        m_MenuDefine.setEnabled(bits.get(0));
        m_MenuItemHostGroup.setEnabled(bits.get(1));
        m_MenuItemHost.setEnabled(bits.get(2));
        m_MenuItemSANPartition.setEnabled(bits.get(3));
        m_MenuItemAdditionalMapping.setEnabled(bits.get(4));

        // The top-level copies reuse bits 3 and 4, so enabling partition creation, for example bit
        // 3 set, enables both partition items at once.
        m_MenuItemSANPartitionSE.setEnabled(bits.get(3));
        m_MenuItemAdditionalMappingSE.setEnabled(bits.get(4));

        m_MenuItemChangeMapping.setEnabled(bits.get(6));
        m_MenuItemChangeHostOs.setEnabled(bits.get(7));

        // Bit 8 enables the submenu itself; bits 9 to 14 enable the entries inside it.
        m_MenuHostIdentifiers.setEnabled(bits.get(8));
        m_MenuItemAddHostIdentifier.setEnabled(bits.get(9));
        m_MenuItemReplaceHostIdentifier.setEnabled(bits.get(10));
        m_MenuItemRenameHostIdentifier.setEnabled(bits.get(11));
        m_MenuItemMoveHostIdentifier.setEnabled(bits.get(12));
        m_MenuItemRemoveHostIdentifier.setEnabled(bits.get(13));
        m_MenuItemShowHostIdentifier.setEnabled(bits.get(14));
        // Shares bit 14 with the submenu's show-identifiers entry.
        m_MenuItemShowHostIdentiferSE.setEnabled(bits.get(14));

        // Remove node uses bit 16 and properties bit 18; rename node and move host are not touched
        // here and keep their prior enabled state.
        m_MenuItemRemoveNode.setEnabled(bits.get(16));
        m_MenuItemProperties.setEnabled(bits.get(18));
    }


    /********************************************************
     * Get a string to create the menu.  String should be
     * localized.
     ********************************************************/
    protected String getString(String key)
    {
        // Resolves the label keys used in createMenuItems through the Resource lookup.
        return Resource.getString(key);
    }


    /********************************************************
     * Get a character to create the menu.  String should be
     * localized.
     *
     ********************************************************/
    protected char getChar(String key)
    {
        // Resolves the mnemonic keys used in createMenuItems through the Resource lookup.
        return Resource.getChar(key);
    }

    /********************************************************
     * Set all of the menu items in the menu visible
     * to a given state
     *
     * @param a_Visible the visibility to apply
     */
    private void setAllMenuItemsVisible(boolean a_Visible)
    {
        // Covers top-level items, separators and the two submenus themselves.
        for (int i = 0; i < getMenuComponentCount(); i++)
            getMenuComponent(i).setVisible(a_Visible);

        // Submenu contents need their own loops, since hiding a submenu does not change its
        // children's visibility flags and getPopupMenu shows the submenu and its chosen children
        // separately.
        for (int i = 0; i < m_MenuDefine.getMenuComponentCount(); i++)
            m_MenuDefine.getMenuComponent(i).setVisible(a_Visible);

        // Only these two submenus exist, each one level deep, so three loops reach every
        // component.
        for (int i = 0; i < m_MenuHostIdentifiers.getMenuComponentCount(); i++)
            m_MenuHostIdentifiers.getMenuComponent(i).setVisible(a_Visible);

    }

}
