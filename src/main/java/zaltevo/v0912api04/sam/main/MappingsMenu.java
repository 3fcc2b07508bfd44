/*
 * Builds the top-level Mappings menu with a Define submenu, a Change submenu, and move, host port,
 * delete and rename items. Each item is registered with an action string and with the single
 * MappingsMenuHandler. createMenuItems passes m_MappingsHandler to every item, so it depends on
 * initializeMenuHandlers having set that field first. enableDisableMenuItems takes the handler's
 * current selection, turns it into bits through MappingsEnableDisableLogic, and copies each bit
 * onto the matching item. Labels and mnemonics are looked up in Resource by key.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/**
 * Top level menu for the Mappings view
 */
public class MappingsMenu extends BaseMenu
{
    /**
     * Owning frame; initializeMenuHandlers casts it to MainFrame to reach its mapping view.
     */
    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private MappingsMenuHandler m_MappingsHandler;
    /**
     * Mapping tree passed on to the handler.
     */
    private JTree m_ClientTree;
  
    /**
     * Created in initializeMenuHandlers and asked for a fresh BitSet each time items are enabled
     * or disabled.
     */
    private MappingsEnableDisableLogic m_MappingsLogic;
    
    /**
     * Define submenu and its items. Each field here is enabled in enableDisableMenuItems from the
     * bit with the matching meaning.
     */
    protected JMenu m_MenuDefineMappings;    
    protected JMenuItem m_MenuItemHostGroup;
    protected JMenuItem m_MenuItemHost;
    protected JMenuItem m_MenuItemHostPort;    
    protected JMenuItem m_MenuItemSANPartition;
    protected JMenuItem m_MenuItemAdditionalMapping;
    
    protected JMenuItem m_MenuItemMappingsMove;
    
    protected JMenu m_MenuMappingsChange;    
    protected JMenuItem m_MenuItemMappingsChangeHostType;
    protected JMenuItem m_MenuItemMappingsChangeMapping;    
    
    protected JMenuItem m_MenuItemReplaceHostPort;
    protected JMenuItem m_MenuItemShowHostPort;
    
    protected JMenuItem m_MenuItemMappingDelete;
    protected JMenuItem m_MenuItemMappingRename;
    
    
    /**
     * The menu label and mnemonic come from Resource keys. initMenus is called last, after the
     * frame, facade, help broker and tree are stored.
     */
    public MappingsMenu( ActionHandlerRedirector parentRedirector, 
                         JFrame parent, StorageArrayFacade facade,
                         HelpBroker helpBroker, JTree mappingTree )
    {
        super( parentRedirector, Resource.getString("MENU_MAPPINGS"), Resource.getChar("MENU_MAPPINGS_MNEMONIC") );
        
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_ClientTree = mappingTree;
            
        initMenus();
    }
    
    /**
     * Builds the one handler shared by every item and registers it with addMenuHandler. The enable
     * logic shares the facade and uses the frame's m_MappingView, so m_Parent must be a MainFrame
     * or the cast throws ClassCastException.
     */
    protected void initializeMenuHandlers()
    {
        m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent, m_HelpBroker, m_ClientTree );
        addMenuHandler( m_MappingsHandler );
        m_MappingsLogic = new MappingsEnableDisableLogic( 
                ((MainFrame)m_Parent).m_MappingView, m_Facade ); 
    }
    
    /**
     * Create the menu items (sub menus or action items like about etc).
     */    
    protected void createMenuItems()
    {
        // Define Mappings Sub menu
        m_MenuDefineMappings = 
            this.addSubMenu( "MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC");
        
        // Host Group
        m_MenuItemHostGroup = 
            addSubMenuItem( m_MenuDefineMappings, 
                             "MENU_ITEM_HOST_GROUP", 
                             "MENU_ITEM_HOST_GROUP_MNEMONIC", 
                             "displayCreateClusterDialog", 
                             m_MappingsHandler);

        // Host 
        m_MenuItemHost = 
            addSubMenuItem( m_MenuDefineMappings, 
                             "MENU_ITEM_HOST", 
                             "MENU_ITEM_HOST_MNEMONIC", 
                             "displayCreateHostDialog", 
                             m_MappingsHandler);
                
        // Host Port
        m_MenuItemHostPort = 
            addSubMenuItem( m_MenuDefineMappings, 
                             "MENU_ITEM_HOST_PORT", 
                             "MENU_ITEM_HOST_PORT_MNEMONIC", 
                             "displayCreateHostPortDialog", 
                             m_MappingsHandler);          
            
        // Separators split the Define submenu into three groups: host definitions, storage
        // partitioning and additional mapping.
        m_MenuDefineMappings.addSeparator();

        // Enabled by ITEM_DEFINE_STORAGE_PARTITIONING, which is never set while MDT is not
        // optimal.
        m_MenuItemSANPartition =
            addSubMenuItem(m_MenuDefineMappings,
                "MENU_ITEM_SAN_PARTITION",
                "MENU_ITEM_SAN_PARTITION_MNEMONIC",
                "displayCreateSANPartitionWiz",
                m_MappingsHandler);

        m_MenuDefineMappings.addSeparator();                
        
        m_MenuItemAdditionalMapping = 
            addSubMenuItem( m_MenuDefineMappings,
                            "MENU_ITEM_ADDITIONAL_MAPPING", 
                            "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", 
                            "displayCreateMappingDialog", 
                            m_MappingsHandler );

        
        // Mappings Change Sub menu
        m_MenuMappingsChange = this.addSubMenu("MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC");

        // Change Mapping
        m_MenuItemMappingsChangeMapping = 
            addSubMenuItem( m_MenuMappingsChange, 
                            "MENU_ITEM_CHANGE_MAPPING",
                            "MENU_ITEM_CHANGE_MAPPING_MNEMONIC", 
                            "changeMapping",
                            m_MappingsHandler );
        
        m_MenuMappingsChange.addSeparator();
        
        // Change Host Type
        m_MenuItemMappingsChangeHostType = 
            addSubMenuItem( m_MenuMappingsChange, 
                            "MENU_ITEM_PORT_HOST_TYPE", 
                            "MENU_ITEM_PORT_HOST_TYPE_MNEMONIC", 
                            "changeHostPortType", 
                            m_MappingsHandler );
        
        // The remaining separators and items go on the top-level menu rather than a submenu.
        this.addSeparator();
        
        // Move                 
        m_MenuItemMappingsMove = 
            this.addMenuItem( "MENU_ITEM_MOVE", "MENU_ITEM_MOVE_MNEMONIC", 
                            "moveHostOrHostPort", m_MappingsHandler );

        this.addSeparator();
        
        // The replace and show host port items form their own group between Move and Delete.
        m_MenuItemReplaceHostPort = 
            this.addMenuItem( "MENU_ITEM_REPLACE_HOST_PORT", "MENU_ITEM_REPLACE_HOST_PORT_MNEMONIC", 
                            "replaceHostPort", m_MappingsHandler );

        m_MenuItemShowHostPort = 
            this.addMenuItem( "MENU_ITEM_SHOW_HOST_PORT", "MENU_ITEM_SHOW_HOST_PORT_MNEMONIC", 
                            "showHostPortInfo", m_MappingsHandler );
            
        this.addSeparator();
        
        // Delete
        m_MenuItemMappingDelete = 
            this.addMenuItem( "MENU_ITEM_MAPPINGS_DELETE", "MENU_ITEM_MAPPINGS_DELETE_MNEMONIC", 
                            "deleteSelectedNode", m_MappingsHandler );
        
        // Rename
        m_MenuItemMappingRename = 
            this.addMenuItem( "MENU_ITEM_MAPPINGS_RENAME", "MENU_ITEM_MAPPINGS_RENAME_MNEMONIC", 
                            "renameSelectedNode", m_MappingsHandler );
          
    }
    
    /**
     * Enables or disables menu items based on the current view
     */
    protected void enableDisableMenuItems() 
    {
    	MappingsMenuHandler myHandler = (MappingsMenuHandler)m_MappingsHandler;
        // The result is cast to SelectionEvent, so any other object held as the current selection
        // throws ClassCastException here.
        SelectionEvent selectionEvent = (SelectionEvent)myHandler.getCurrentSelectionEvent();
        // With no selection yet, every item keeps its previous enabled state.
        if( selectionEvent == null )
        {
            return;
        }
        // Each item is set from its own bit, independently of its submenu's bit.
        BitSet myBitSet = m_MappingsLogic.getBitSet( selectionEvent );
        m_MenuDefineMappings.setEnabled( myBitSet.get( MappingsEnableDisableLogic.MENU_DEFINE ) );
        
        m_MenuItemHostGroup.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP ) );
        m_MenuItemHost.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST ) );
        m_MenuItemHostPort.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_DEFINE_HOST_PORT ) );
        m_MenuItemSANPartition.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING ) );
        
        m_MenuItemAdditionalMapping.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING ) );
        
        // The move bit is set only for host port and host selections (types 14 and 12).
        m_MenuItemMappingsMove.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_MOVE ) );
        
        m_MenuMappingsChange.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.MENU_CHANGE ) );
        
        // Change Mapping is set only for a selected mapping whose type is not 0.
        m_MenuItemMappingsChangeMapping.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING ) );
        
        // Change host type is set only for a host port selection (type 14).
        m_MenuItemMappingsChangeHostType.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_CHANGE_HOST_TYPE ) );        
        
        // Replace host port is set only for a host port selection (type 14).
        m_MenuItemReplaceHostPort.setEnabled(
        		myBitSet.get( MappingsEnableDisableLogic.ITEM_REPLACE_HOST_PORT ) );

        // Show host port information is set for types 8, 13, 14 and 24.
        m_MenuItemShowHostPort.setEnabled(
        		myBitSet.get( MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION ) );
        
        // Remove is set for types 11, 12, 14 and 15.
        m_MenuItemMappingDelete.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_REMOVE ) );
        
        // Rename is set for types 11, 12 and 14.
        m_MenuItemMappingRename.setEnabled( 
                myBitSet.get( MappingsEnableDisableLogic.ITEM_RENAME ) );
    }
    
    
    /**
     * Get a localized string from the resource file
     * @param resource the name of the resource to fetch
     */
    protected String getString( String resource )
    {
        // Delegates to this package's Resource, the same source the constructor uses for the menu
        // label.
        return Resource.getString( resource );
    }    
    
    /**
     * Get a localized mnemonic from the resource file
     * @param resource the name of the resource to fetch
     */
    protected char getChar( String resource )
    {
        // Mnemonic counterpart of getString, also read from Resource.
        return Resource.getChar( resource );
    }    
}
