/*
 * Builds the Mappings menu and keeps its items' enabled states in step with the current selection.
 * The constructor stores its collaborators, then calls initMenus. initializeMenuHandlers creates
 * the single MappingsMenuHandler that every item reports to, along with the enable/disable logic.
 * createMenuItems then lays out the items. enableDisableMenuItems asks the handler for the latest
 * selection event, turns it into a BitSet through MappingsEnableDisableLogic, and copies one bit
 * into each item. A global feature flag decides whether the host port identifier items sit at top
 * level or inside the Change submenu.
 */
package zaltevo.v1070api16.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.mapping.MappingsMenuHandler;
import zaltevo.v1070api16.sam.util.SelectionEvent;
import zaltevo.v1070api16.shared.GlobalFeatureState;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class MappingsMenu extends BaseMenu
{
    /**
     * The Define and Change submenus have their own enabled bits, so a whole submenu can be greyed
     * out apart from its items.
     */
    protected JMenu         m_MenuDefine;
    protected JMenuItem     m_MenuItemHostGroup;
    protected JMenuItem     m_MenuItemHost;
    protected JMenuItem     m_MenuItemSANPartition;
    protected JMenuItem     m_MenuItemAdditionalMapping;

    protected JMenu         m_MenuChange;
    protected JMenuItem     m_MenuItemChangeMapping;
    protected JMenuItem     m_MenuItemChangeHostOs;
    protected JMenuItem     m_MenuItemManageHostPortIdentifiers;
    protected JMenuItem     m_MenuItemViewUnassociatedHostPortIdentifiers;

    protected JMenuItem     m_MenuItemMoveHost;
    protected JMenuItem     m_MenuItemRemoveNode;
    protected JMenuItem     m_MenuItemRenameNode;
    protected JMenuItem     m_MenuItemProperties;

    /**
     * The parent frame must be a MainFrame, because initializeMenuHandlers casts it to reach the
     * mapping view.
     */
    private JFrame          m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private MappingsMenuHandler m_MappingsHandler;
    private JTree m_ClientTree;
    private MappingsEnableDisableLogic m_MappingsLogic;

   /**
    * Sets up the menu. Deligate's all menu commands to a handler.
    * @param commandHandlerRedirector the handler to use as the menu delegate.
    * @param parent The parent frame, used as the parent for dialogs, and for icon.
    * @param facade To talk to the client
    * @param helpBroker The help broker to us to display help.
    * @param clientTree The client tree for messages
    */
     public MappingsMenu(ActionHandlerRedirector commandHandlerRedirector, JFrame parent,
         StorageArrayFacade facade, HelpBroker helpBroker, JTree clientTree)
     {
         // The menu title and mnemonic come from this package's Resource bundle, not from the base
         // class lookup.
         super (commandHandlerRedirector, Resource.getString("MENU_MAPPINGS"),
            Resource.getChar("MENU_MAPPINGS_MNEMONIC"));
         // These fields are assigned before initMenus because handler construction reads them; set
         // afterwards, the handler would receive nulls.
         m_Parent = parent;
         m_Facade = facade;
         m_HelpBroker = helpBroker;
         m_ClientTree = clientTree;

         initMenus();
     }

    /**
     * Called from the base class to create the handlers.
     */
     protected void initializeMenuHandlers()
     {
         // One handler instance serves every item, and it is also the source of the selection
         // event used for enabling. createMenuItems passes m_MappingsHandler to each item, so this
         // method must have run first.
         m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
         addMenuHandler(m_MappingsHandler);
         // The cast fails with ClassCastException for any other JFrame. The MainFrame's
         // m_MappingView is read now, so it must already exist when this menu is built.
         m_MappingsLogic = new MappingsEnableDisableLogic(((MainFrame)m_Parent).m_MappingView, m_Facade);
     }

     /**
      * Create the menu items.
      */
     protected void createMenuItems()
     {
          // Each addMenuItem call pairs a label key and a mnemonic key with the handler method
          // name that is invoked on m_MappingsHandler.
          m_MenuItemMoveHost =
             addMenuItem("MENU_ITEM_MOVE",
                "MENU_ITEM_MOVE_MNEMONIC",
                "moveHost",
                m_MappingsHandler);
            m_MenuItemRemoveNode =
             addMenuItem("MENU_ITEM_DELETE",
                "MENU_ITEM_DELETE_MNEMONIC",
                "deleteSelectedNode",
                m_MappingsHandler);
            m_MenuItemRenameNode =
             addMenuItem("MENU_ITEM_RENAME",
                "MENU_ITEM_RENAME_MNEMONIC",
                "renameSelectedNode",
                m_MappingsHandler);

         addSeparator();

         // Change
         m_MenuChange = addSubMenu("MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC");

         m_MenuItemChangeMapping =
             addSubMenuItem(m_MenuChange,
                "MENU_ITEM_CHANGE_MAPPING",
                "MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
                "changeMapping",
                m_MappingsHandler);
         m_MenuItemChangeHostOs =
             addSubMenuItem(m_MenuChange,
                "MENU_ITEM_HOST_OPERATING_SYSTEM",
                "MENU_ITEM_HOST_OPERATING_SYSTEM_MNEMONIC",
                "changeHostOS",
                m_MappingsHandler);

            // When the flag is on, the identifier item is relabelled "Manage" and both identifier
            // items go directly on the top-level menu, after the Change submenu rather than inside
            // it.
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR)) {
                //rename the "Change Host Port Identifiers" menu item to "Manage Host Port Identifiers"
                m_MenuItemManageHostPortIdentifiers =
                    addMenuItem(
                        "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS",
                        "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS_MNEMONIC",
                        "changeHostPortIdentifiers",
                        m_MappingsHandler);

                //add the "View Unassociated Host Port Identifiers" item
                m_MenuItemViewUnassociatedHostPortIdentifiers =
                    addMenuItem(
                        "MENU_ITEM_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS",
                        "MENU_ITEM_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS_MNEMONIC",
                        "viewUnassociatedHostPortIdentifiers",
                        m_MappingsHandler);
            }
            else {
                // When the flag is off, this JMenuItem is never added to any menu. It exists so
                // that enableDisableMenuItems can call setEnabled on it without a null check.
                m_MenuItemViewUnassociatedHostPortIdentifiers =new JMenuItem();
                // In the flag-off layout the single identifier item lives inside the Change
                // submenu under the older label key.
                m_MenuItemManageHostPortIdentifiers = addSubMenuItem(
                    m_MenuChange,
                    "MENU_ITEM_HOST_PORT_IDENTIFIERS",
                    "MENU_ITEM_HOST_PORT_IDENTIFIERS_MNEMONIC",
                    "changeHostPortIdentifiers",
                    m_MappingsHandler);
    }

         addSeparator();
         // Define
         m_MenuDefine = addSubMenu("MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC");

         m_MenuItemHostGroup =
             addSubMenuItem(m_MenuDefine,
                "MENU_ITEM_HOST_GROUP",
                "MENU_ITEM_HOST_GROUP_MNEMONIC",
                "displayCreateClusterDialog",
                m_MappingsHandler);
         m_MenuItemHost =
             addSubMenuItem(m_MenuDefine,
                "MENU_ITEM_HOST",
                "MENU_ITEM_HOST_MNEMONIC",
                "displayCreateHostDialog",
                m_MappingsHandler);

         // This separator divides the host group and host items from the partition and mapping
         // items within the Define submenu.
         m_MenuDefine.addSeparator();

         m_MenuItemSANPartition =
              addSubMenuItem(m_MenuDefine,
                  "MENU_ITEM_SAN_PARTITION",
                  "MENU_ITEM_SAN_PARTITION_MNEMONIC",
                  "displayCreateSANPartitionWiz",
                  m_MappingsHandler);

         m_MenuItemAdditionalMapping =
             addSubMenuItem(m_MenuDefine,
                "MENU_ITEM_ADDITIONAL_MAPPING",
                "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
                "displayCreateMappingDialog",
                m_MappingsHandler);

         addSeparator();

         m_MenuItemProperties =
             addMenuItem(
                "MENU_ITEM_PROPERTIES",
                "MENU_ITEM_PROPERTIES_MNEMONIC",
                "showHostProperties",
                m_MappingsHandler);
     }

      /**
     * Enable or disable the menu items using enable disable logic.
     */
    protected void enableDisableMenuItems()
    {
        // Get the current selection event from the handler
        SelectionEvent event =
            (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();

        // Without a selection event, every item keeps whatever enabled state it had from the
        // previous call.
        if(event == null)
        {
            return;
        }

        // Get the enable/disable settings from the logic elements
        BitSet menuStates = m_MappingsLogic.getBitSet(event);

        // Define
        m_MenuDefine.setEnabled(menuStates.get(MappingsEnableDisableLogic.MENU_DEFINE));
        // BitSet.get returns false for any index the logic did not set, so an item is disabled
        // unless its bit was set explicitly.
        m_MenuItemHostGroup.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP));
        m_MenuItemHost.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST));
        m_MenuItemSANPartition.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING));
        m_MenuItemAdditionalMapping.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING));

          // Change
        m_MenuChange.setEnabled(menuStates.get(MappingsEnableDisableLogic.MENU_CHANGE));
        m_MenuItemChangeMapping.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING));
        m_MenuItemChangeHostOs.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.ITEM_CHANGE_HOST_OPERATING_SYSTEM));
        // The same MENU_HOST_IDENTIFIERS bit drives this item in both layouts, whether it is
        // labelled "Manage" or is the older Change entry.
        m_MenuItemManageHostPortIdentifiers.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.MENU_HOST_IDENTIFIERS));

        // Host Port Identifier feature. Only visible when the new feature flag is enabled.
        m_MenuItemViewUnassociatedHostPortIdentifiers.setEnabled(
            menuStates.get(MappingsEnableDisableLogic.MENU_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS));

        // Miscellaneous menu items
        m_MenuItemMoveHost.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_MOVE_NODE));
        // Move, remove and rename each have their own bit, so the logic can, for example, allow
        // rename while forbidding remove for the same selection.
        m_MenuItemRemoveNode.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_REMOVE_NODE));
        m_MenuItemRenameNode.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_RENAME_NODE));
        m_MenuItemProperties.setEnabled(menuStates.get(MappingsEnableDisableLogic.ITEM_HOST_PROPERTIES));
    }

    /**
     * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
     */
    protected char getChar(String key)
    {
        // Overrides the base lookup so that item mnemonic keys are resolved through this package's
        // Resource bundle.
        return Resource.getChar(key);
    }

    /**
     * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
     */
    protected String getString(String key)
    {
        // Item label keys passed to addMenuItem and addSubMenuItem are resolved here, through the
        // same Resource bundle as the mnemonics.
        return Resource.getString(key);
    }
}
