/*
 * Builds the Mappings menu and keeps each item's enabled state in step with what is selected. One
 * MappingsMenuHandler, built from the frame, storage facade, help broker and client tree, receives
 * every item's action. createMenuItems arranges the items into a Define submenu, a Change submenu
 * and plain entries split by separators. On a refresh, the menu fetches the handler's current
 * selection event, asks MappingsEnableDisableLogic for a BitSet, and switches each item on or off
 * by its bit. The handler must exist before the items are created, because every item is bound to
 * it.
 */
package zaltevo.v0960api00.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.mapping.MappingsMenuHandler;
import zaltevo.v0960api00.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/**
 * This class is responsible for creating and managing the Mapping menu items.
 */
public class MappingsMenu extends BaseMenu
{
    //
    // Private members
    //
    private JFrame                           m_Parent;
    /**
     * Passed to the mappings handler and to the enable/disable logic, so both act on the same
     * storage array.
     */
    private StorageArrayFacade               m_Facade;
    private HelpBroker                       m_HelpBroker;
    private MappingsMenuHandler              m_MappingsHandler;
    private JTree                            m_ClientTree;
    /**
     * Maps a selection to the BitSet read in enableDisableMenuItems, and is built alongside the
     * handler.
     */
    private MappingsEnableDisableLogic       m_MappingsLogic;
    
    //
    // Menu Items
    //
    // sub-menus
    protected JMenu         m_MenuDefineMappings;
    /**
     * Each item field is assigned only in createMenuItems and read in enableDisableMenuItems,
     * which dereferences every one of them, so the items must be created before any refresh.
     */
    protected JMenuItem     m_MenuItemHostGroup;
    protected JMenuItem     m_MenuItemHost;
    protected JMenuItem     m_MenuItemHostPort;
    protected JMenuItem     m_MenuItemSANPartition;
    protected JMenuItem     m_MenuItemAdditionalMapping;
    protected JMenuItem     m_MenuItemMappingsMove;
    protected JMenu         m_MenuMappingsChange;
    protected JMenuItem     m_MenuItemMappingsChangeHostType;
    protected JMenuItem     m_MenuItemMappingsChangeMapping;
    
    // menu items
    protected JMenuItem     m_MenuItemReplaceHostPort;
    protected JMenuItem     m_MenuItemShowHostPort;
    protected JMenuItem     m_MenuItemMappingDelete;
    protected JMenuItem     m_MenuItemMappingRename;    
    
    //==================================================
    // PUBLIC METHODS
    //==================================================
    
    /**
     * Constructor.
     */
    public MappingsMenu ( ActionHandlerRedirector redirector, 
                            JFrame parent, 
                            StorageArrayFacade storageArray, 
                            HelpBroker helpBroker, 
                            JTree clientTree )
    {
        // Title and mnemonic come from resource keys, so the label text lives in the resource
        // bundle and not here.
        super( redirector, Resource.getString ( "MENU_MAPPINGS" ), Resource.getChar ( "MENU_MAPPINGS_MNEMONIC" ) );
        
        // Save references
        m_Parent = parent;
        // initializeMenuHandlers reads these references, so they are stored before initMenus() is
        // called.
        m_Facade = storageArray;
        m_HelpBroker = helpBroker;
        m_ClientTree = clientTree;

        // Initialize the menu items
        initMenus();
    }
    
    /**
     * Initialize all the menu handlers 
     */
    protected void initializeMenuHandlers()
    {
        // The handler receives the same four references the constructor saved. createMenuItems
        // passes m_MappingsHandler to every item, so this method has to run first, or each item
        // would be bound to null.
        m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent, m_HelpBroker, m_ClientTree );
        // The statement after registration casts the parent to MainFrame to reach its mapping
        // view, so building this menu with any other JFrame throws ClassCastException.
        addMenuHandler ( m_MappingsHandler );

        // Set the bitset logic
        m_MappingsLogic = new MappingsEnableDisableLogic( ((MainFrame)m_Parent).m_MappingView, m_Facade );
    }
    
    
    /**
     * Creates the actual menu items.
     */
    protected void createMenuItems()
    {
        // SubMenu:Mapping - Define Mapping
        m_MenuDefineMappings = addSubMenu ( "MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC" );
        
        // Menu Item - Define Mapping - HostGroup
        m_MenuItemHostGroup = addSubMenuItem( m_MenuDefineMappings, 
                                                "MENU_ITEM_HOST_GROUP", 
                                                "MENU_ITEM_HOST_GROUP_MNEMONIC", 
                                                "displayCreateClusterDialog", 
                                                m_MappingsHandler );

        // Menu Item - Define Mapping - Host
        m_MenuItemHost = addSubMenuItem( m_MenuDefineMappings, 
                                            "MENU_ITEM_HOST", 
                                            "MENU_ITEM_HOST_MNEMONIC", 
                                            "displayCreateHostDialog", 
                                            m_MappingsHandler );

        // Menu Item - Define Mapping - HostPorts
        m_MenuItemHostPort = addSubMenuItem( m_MenuDefineMappings, 
                                                "MENU_ITEM_HOST_PORT", 
                                                "MENU_ITEM_HOST_PORT_MNEMONIC", 
                                                "displayCreateHostPortDialog", 
                                                m_MappingsHandler );

        // Separator - Define Mapping
        m_MenuDefineMappings.addSeparator();

        // Menu Item - Define Mapping - Storage Partitioning for Independent DDP
        m_MenuItemSANPartition = addSubMenuItem( m_MenuDefineMappings, 
                                                    "MENU_ITEM_SAN_PARTITION", 
                                                    "MENU_ITEM_SAN_PARTITION_MNEMONIC", 
                                                    "displayCreateSANPartitionWiz", 
                                                    m_MappingsHandler );

        // Sets the additional-mapping item apart from the storage partitioning item above it
        // inside the Define submenu.
        m_MenuDefineMappings.addSeparator();
        
        // Menu Item - Define Mapping - Additional Mapping for Legacy as well as Independent DDP
        m_MenuItemAdditionalMapping = addSubMenuItem( m_MenuDefineMappings, 
                                                        "MENU_ITEM_ADDITIONAL_MAPPING", 
                                                        "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", 
                                                        "displayCreateMappingDialog", 
                                                        m_MappingsHandler );

        // SubMenu:Mapping - Change 
        m_MenuMappingsChange = addSubMenu ( "MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC" );

        // Menu:Mapping - Changed - Change Mapping.
        m_MenuItemMappingsChangeMapping  = addSubMenuItem( m_MenuMappingsChange, 
                            "MENU_ITEM_CHANGE_MAPPING", 
                            "MENU_ITEM_CHANGE_MAPPING_MNEMONIC", 
                            "changeMapping", 
                            m_MappingsHandler );
        
        // Separator - Mappings - Change
        m_MenuMappingsChange.addSeparator();
                
        // Menu:Mapping - Changed - Mapping - Change Host Type
        m_MenuItemMappingsChangeHostType  = addSubMenuItem( m_MenuMappingsChange, 
                            "MENU_ITEM_PORT_HOST_TYPE", 
                            "MENU_ITEM_PORT_HOST_TYPE_MNEMONIC", 
                            "changeHostPortType", 
                            m_MappingsHandler );
        
        // A top-level separator: the Define and Change submenus end here and the single-action
        // items begin.
        addSeparator();
        
        // Menu Item - Move Host/Host Port
        m_MenuItemMappingsMove = addMenuItem(   "MENU_ITEM_MOVE", 
                                                "MENU_ITEM_MOVE_MNEMONIC", 
                                                "moveHostOrHostPort", 
                                                m_MappingsHandler );
        
        addSeparator();
        
        // Each item's fourth argument is an action name handled by m_MappingsHandler. It is a
        // plain string, so the compiler does not check it against the handler's methods.
        m_MenuItemReplaceHostPort = addMenuItem ( "MENU_ITEM_REPLACE_HOST_PORT", 
                                                    "MENU_ITEM_REPLACE_HOST_PORT_MNEMONIC", 
                                                    "replaceHostPort", 
                                                    m_MappingsHandler );
        
        m_MenuItemShowHostPort = addMenuItem ( "MENU_ITEM_SHOW_HOST_PORT", 
                                                "MENU_ITEM_SHOW_HOST_PORT_MNEMONIC", 
                                                "showHostPortInfo", 
                                                m_MappingsHandler );
        
        // Delete and rename form the last group of the menu.
        addSeparator();
        
        // Mapping - Remove 
        m_MenuItemMappingDelete = addMenuItem("MENU_ITEM_MAPPINGS_DELETE", 
                                                "MENU_ITEM_MAPPINGS_DELETE_MNEMONIC", 
                                                "deleteSelectedNode", 
                                                m_MappingsHandler );
        
        // Mapping - Rename 
        m_MenuItemMappingRename = addMenuItem(  "MENU_ITEM_MAPPINGS_RENAME", 
                                                "MENU_ITEM_MAPPINGS_RENAME_MNEMONIC", 
                                                "renameSelectedNode", 
                                                m_MappingsHandler );

    }

    /**
     * Refreshes every item from the current selection. Each item is enabled exactly when its bit
     * in the BitSet is set, and BitSet.get returns false for a bit that was never set, so an unset
     * index disables its item. Example: a set holding only MENU_DEFINE and ITEM_DEFINE_HOST leaves
     * the Define submenu enabled with only its Host item active, and every other item greyed out.
     */
    protected void enableDisableMenuItems()
    {
        // The cast assumes the handler returns a SelectionEvent; any other type throws
        // ClassCastException.
        SelectionEvent event = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
    
        // With no selection recorded, the items keep whatever state the last refresh gave them.
        if ( event == null )
        {
            // Just return.
            return;
        }
        
        BitSet bitset = m_MappingsLogic.getBitSet( event );
    
        // A submenu's own bit is applied separately from its children's bits. A disabled JMenu
        // cannot be opened, so its items stay out of reach even when their bits are set.
        m_MenuDefineMappings.setEnabled( bitset.get( MappingsEnableDisableLogic.MENU_DEFINE ) );
        m_MenuItemHostGroup.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP ) );
        m_MenuItemHost.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST ) );
        m_MenuItemHostPort.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST_PORT ) );
        m_MenuItemSANPartition.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING  ) );
        m_MenuItemAdditionalMapping.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING ) );
        m_MenuItemMappingsMove.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_MOVE ) );
        // The same rule holds for the Change submenu and its two items.
        m_MenuMappingsChange.setEnabled( bitset.get( MappingsEnableDisableLogic.MENU_CHANGE ) );
        m_MenuItemMappingsChangeMapping.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING ) );
        m_MenuItemMappingsChangeHostType.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_CHANGE_HOST_TYPE ) );
        m_MenuItemReplaceHostPort.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_REPLACE_HOST_PORT ) );
        m_MenuItemShowHostPort.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION ) );
        m_MenuItemMappingDelete.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_REMOVE ) );
        m_MenuItemMappingRename.setEnabled( bitset.get( MappingsEnableDisableLogic.ITEM_RENAME ) );               
    }

    // Convenience methods
    protected String getString ( String resourceId )
    {
        // Looks the key up in Resource; the labels and mnemonics in createMenuItems are given as
        // such keys.
        return Resource.getString ( resourceId );
    }
    
    /**
     * Returns the mnemonic character stored under the key.
     */
    protected char getChar ( String resourceId )
    {
        return Resource.getChar ( resourceId );
    }
    
}
