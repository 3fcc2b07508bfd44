package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import javax.swing.JMenuItem;

/**
 * This class defines the LUN Mapping Menu for the Storage Enclosures window. 
 */
public class MappingsMenu extends TopLevelMenu
{
    /** This field is a reference to the MenuHandlers object that is shared by all menus. */
    private MenuHandlers m_MenuHandlers;
    /** This field is the action handler for the system menu items. */
    private AbstractActionMenuHandler m_SystemActionHandler;
    /** This field is the action handler for the mappings menu items. */
    private AbstractActionMenuHandler m_MappingsActionHandler;
    /** This field is the state handler for the system menu items. */
    private AbstractEnableDisableLogic m_SystemStateHandler;
    /** This field is the state handler for the mappings menu items. */
    private AbstractEnableDisableLogic m_MappingsStateHandler;
    
    // The following fields represent the Define Menu and its items.
    /** This field is a BaseMenu for the Define Menu. */
    private BaseMenu m_MenuDefine;
    /** This field is a JMenuItem for the Define Host Group menu item. */
    private JMenuItem m_ItemDefineHostGroup;
    /** This field is a JMenuItem for the Define Host menu item. */
    private JMenuItem m_ItemDefineHost;
    /** This field is a JMenuItem for the Define Storage Partition menu item. */
    private JMenuItem m_ItemDefineStoragePartition;
    
    // The following fields represent the LUN Mapping menu and its items.
    /** This field is a BaseMenu for the LUN Mapping Menu. */
    private BaseMenu m_MenuMapping;
    /** This field is a JMenuItem for the Add LUN Mapping menu item. */
    private JMenuItem m_ItemMappingAdd;
    /** This field is a JMenuItem for the Remove LUN Mapping menu item. */
    private JMenuItem m_ItemMappingRemove;
    /** This field is a JMenuItem for the Change LUN Mapping menu item. */
    private JMenuItem m_ItemMappingChange;
    /** This field is a JMenuItem for the Change Host Port Identifiers menu item. */
    private JMenuItem m_ItemHostPortIdentifiers;
    /** This field is a JMenuItem for the Manage Unassociated Host Port 
      * Identifiers menu item. */
    private JMenuItem m_ItemUnassociatedPorts;
    
    // The following fields represent the Default Host Operating System Menu and its items.
    /** This field is a BaseMenu for the Default Host Operating System Menu. */
    private BaseMenu m_MenuDefaultGroup;
    /** This field is a JMenuItem for the Configure Default Operating System menu item. */
    private JMenuItem m_ItemDefaultOperatingSystem;
    
    // The following fields represent the Host Group Menu and its items.
    /** This field is a BaseMenu for the Host Group Menu. */
    private BaseMenu m_MenuHostGroup;
    /** This field is a JMenuItem for the Rename Host Group menu item. */
    private JMenuItem m_ItemHostGroupRename;
    /** This field is a JMenuItem for the Remove Host Group menu item. */
    private JMenuItem m_ItemHostGroupRemove;
    
    // The following fields represent the Host Menu and its items.
    /** This field is a BaseMenu for the Host Menu. */
    private BaseMenu m_MenuHost;
    /** This field is a JMenuItem for the Move Host menu item. */
    private JMenuItem m_ItemHostMove;
    /** This field is a JMenuItem for the Change Host Operating System menu item. */
    private JMenuItem m_ItemHostOperatingSystem;
    /** This field is a JMenuItem for the Rename Host menu item. */
    private JMenuItem m_ItemHostRename;
    /** This field is a JMenuItem for the Remove Host menu item. */
    private JMenuItem m_ItemHostRemove;
    /** This field is a JMenuItem for the Host Properties menu item. */
    private JMenuItem m_ItemHostProperties;
    
    /** This field is a boolean flag indicating whether menu items for managing unassociated
      * host ports should be shown. */
    private boolean m_IsUnassociatedPortsSupported;
    
    /** 
      * MappingsMenu constructor -- Creates an instance of MappingsMenu and initializes
      * the menus.
      *
      *@param                 sa This parameter is an instance of StorageArrayFacade.
      *
      *@param        actionRedirector This parameter indicates the ActionHandlerRedirector that
      *                     will assigned action handlers for the menu items in this menu.
      * 
      *@param        menuHandlers This parameter is a reference to a MenuHandlers object that 
      *                     contains the AbstractEnableDisableLogic and AbstractActionMenuHandlers 
      *                     that will be used by the menu items this menu.
      * 
      * @see                              zaltevo.v1084api04.sam.jal.StorageArrayFacade
      * @see           zaltevo.shared.ActionHandlerRedirector
      * @see           zaltevo.v1084api04.sam.main.MenuHandlers
    **/
    public MappingsMenu(   StorageArrayFacade sa 
                    ,      ActionHandlerRedirector actionRedirector
                    ,      MenuHandlers menuHandlers
                    )
    {
        // Call the super-class constructor.
        super(    actionRedirector
            ,     Resource.getString("MAPPINGS_MENU")
            ,     Resource.getChar("MAPPINGS_MENU_MNEMONIC")
        );

        // Save the reference to the menuHandlers object.
        m_MenuHandlers = menuHandlers;
        
        // Without the global feature enabled, the unassociated host port items will be hidden completely.
        m_IsUnassociatedPortsSupported = GlobalFeatureState.getFeatureStateBool( 
                                                GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);

        // Create the menu items.
        initMenus();

    }
    
    /** This method is called to initialize the action and state handlers used by the 
      * menu items in this menu.
      * 
      * @see   #MappingsMenu
      * @see     zaltevo.shared.BaseMenu#initMenus
      */
    protected void initializeMenuHandlers()
    {
        // Get the various handlers.
        m_SystemActionHandler    = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_MappingsActionHandler  = m_MenuHandlers.getActionHandler(MappingsMenuHandler.class);
        m_SystemStateHandler     = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_MappingsStateHandler   = m_MenuHandlers.getStateHandler(MappingsEnableDisableLogic.class);
    }

    /** This method is called to initialize the menu items for this menu. 
      *
      * @see   #MappingsMenu
      * @see     zaltevo.shared.BaseMenu#initMenus
      */
    protected void createMenuItems()
    {

        //
        // Create the Define menu and its items.
        //
        // Create the Define submenu.
        m_MenuDefine = addBaseSubMenu( "MAPPINGS_DEFINE"
                                   ,   "MAPPINGS_DEFINE_MNEMONIC"
                                   ,   this
                                   );

        
        // Add the Create Host Group menu item.
        m_ItemDefineHostGroup = addSubMenuItem( 
                          m_MenuDefine 
                      ,   "MAPPINGS_DEFINE_HOST_GROUP" 
                      ,   "MAPPINGS_DEFINE_HOST_GROUP_MNEMONIC" 
                      ,   "displayCreateClusterDialog" 
                      ,   m_MappingsActionHandler
                    );

        // Add a Define Host menu item
        m_ItemDefineHost = addSubMenuItem( 
                          m_MenuDefine 
                      ,   "MAPPINGS_DEFINE_HOST" 
                      ,   "MAPPINGS_DEFINE_HOST_MNEMONIC" 
                      ,   "displayCreateHostDialog" 
                      ,   m_MappingsActionHandler
        );
        
        // Add a Configure Storage Partitions menu item
        m_ItemDefineStoragePartition = addSubMenuItem( 
                          m_MenuDefine 
                      ,   "MAPPINGS_DEFINE_PARTITION" 
                      ,   "MAPPINGS_DEFINE_PARTITION_MNEMONIC" 
                      ,   "displayCreateSANPartitionWiz" 
                      ,   m_MappingsActionHandler 
        );

        // Add a separator
        addSeparator();

        //
        // Create the LUN Mapping Menu and its items.
        //
        // Create the LUN Mapping submenu.
        m_MenuMapping = addBaseSubMenu( "MAPPINGS_LUN_MAPPING"
                                    ,  "MAPPINGS_LUN_MAPPING_MNEMONIC"
                                    ,  this
                                    );
        
        // Add the Add LUN Mapping item
        m_ItemMappingAdd = addSubMenuItem( 
                          m_MenuMapping 
                      ,   "MAPPINGS_LUN_MAPPING_ADD" 
                      ,   "MAPPINGS_LUN_MAPPING_ADD_MNEMONIC" 
                      ,   "displayCreateMappingDialog" 
                      ,   m_MappingsActionHandler 
        );

        // Add the Remove Mapping item
        m_ItemMappingRemove = addSubMenuItem( 
                          m_MenuMapping 
                      ,   "MAPPINGS_LUN_MAPPING_REMOVE" 
                      ,   "MAPPINGS_LUN_MAPPING_REMOVE_MNEMONIC" 
                      ,   "deleteSelectedNode" 
                      ,   m_MappingsActionHandler 
        );

        // Add the Change Mapping item
        m_ItemMappingChange = addSubMenuItem( 
                          m_MenuMapping 
                      ,   "MAPPINGS_LUN_MAPPING_CHANGE" 
                      ,   "MAPPINGS_LUN_MAPPING_CHANGE_MNEMONIC" 
                      ,   "changeMapping" 
                      ,   m_MappingsActionHandler 
        );
        
        // Add a separator.
        addSeparator();
        
        
        // Add the Change Host Port Identifiers menu item
        m_ItemHostPortIdentifiers = addMenuItem( 
                          "MAPPINGS_HOST_PORT_IDENTIFIERS"
                      ,   "MAPPINGS_HOST_PORT_IDENTIFIERS_MNEMONIC"
                      ,   "changeHostPortIdentifiers" 
                      ,   m_MappingsActionHandler
        );
        
        // Add the Unassociated Ports menu item
        if(m_IsUnassociatedPortsSupported){ 
            m_ItemUnassociatedPorts = addMenuItem( 
                              "MAPPINGS_UNASSOCIATED_PORTS"
                          ,   "MAPPINGS_UNASSOCIATED_PORTS_MNEMONIC"
                          ,   "viewUnassociatedHostPortIdentifiers" 
                          ,   m_MappingsActionHandler
            );
        }

        addSeparator();

        //
        // Create the Configure Default Operating System menu and its items.
        //
        // Create the Default Group submenu.
        m_MenuDefaultGroup = addBaseSubMenu( "MAPPINGS_DEFAULT_GROUP"
                                      ,  "MAPPINGS_DEFAULT_GROUP_MNEMONIC"
                                      ,  this
                                      );
        
        // Add the Default Operating System menu item.
        m_ItemDefaultOperatingSystem = addSubMenuItem( 
                          m_MenuDefaultGroup 
                      ,   "MAPPINGS_DEFAULT_GROUP_OS" 
                      ,   "MAPPINGS_DEFAULT_GROUP_OS_MNEMONIC" 
                      ,   "changeDefaultHostOS" 
                      ,   m_SystemActionHandler
        );
        
        //
        // Create the Host Group menu and its items.
        //
        // Create the Host Group submenu.
        m_MenuHostGroup = addBaseSubMenu( "MAPPINGS_HOST_GROUP"
                                      ,  "MAPPINGS_HOST_GROUP_DEFEAULT"
                                      ,  this
                                      );
        
        // Add the Rename Host Group menu item.
        m_ItemHostGroupRename = addSubMenuItem( 
                          m_MenuHostGroup 
                      ,   "MAPPINGS_HOST_GROUP_RENAME" 
                      ,   "MAPPINGS_HOST_GROUP_RENAME_MNEMONIC" 
                      ,   "renameSelectedNode" 
                      ,   m_MappingsActionHandler
        );

        // Add the Remove Host Group menu item.
        m_ItemHostGroupRemove = addSubMenuItem( 
                          m_MenuHostGroup 
                      ,   "MAPPINGS_HOST_GROUP_REMOVE" 
                      ,   "MAPPINGS_HOST_GROUP_REMOVE_MNEMONIC" 
                      ,   "deleteSelectedNode" 
                      ,   m_MappingsActionHandler
        );
        
        //
        // Create the Host menu and its items.
        //
        // Create the Host submenu.
        m_MenuHost = addBaseSubMenu( "MAPPINGS_HOST"
                                  ,  "MAPPINGS_HOST_MNEMONIC"
                                  ,  this
                                  );
        
        // Add the Move Host menu item.
        m_ItemHostMove = addSubMenuItem( 
                          m_MenuHost 
                      ,   "MAPPINGS_HOST_MOVE" 
                      ,   "MAPPINGS_HOST_MOVE_MNEMONIC" 
                      ,   "moveHost" 
                      ,   m_MappingsActionHandler
        );
        
            
        // Add the Change Host Operating System menu item.
        m_ItemHostOperatingSystem = addSubMenuItem( 
                          m_MenuHost 
                      ,   "MAPPINGS_HOST_OPERATING_SYSTEM" 
                      ,   "MAPPINGS_HOST_OPERATING_SYSTEM_MNEMONIC" 
                      ,   "changeHostOS" 
                      ,   m_MappingsActionHandler
        );

        // Add a separator.
     	m_MenuHost.addSeparator();
     	
     	// Add the Rename Host menu item.
     	m_ItemHostRename= addSubMenuItem(m_MenuHost,
     		"MAPPINGS_HOST_RENAME", 
     		"MAPPINGS_HOST_RENAME_MNEMONIC", 
     		"renameSelectedNode",
     		m_MappingsActionHandler);
            
        // Add the Remove Host menu item.
        m_ItemHostRemove = addSubMenuItem( 
                          m_MenuHost 
                      ,   "MAPPINGS_HOST_REMOVE" 
                      ,   "MAPPINGS_HOST_REMOVE_MNEMONIC" 
                      ,   "deleteSelectedNode" 
                      ,   m_MappingsActionHandler
        );

     	// Add a separator.
     	m_MenuHost.addSeparator();

     	// Add the Host Properties menu item.
     	m_ItemHostProperties = addSubMenuItem(m_MenuHost,
     			"MAPPINGS_HOST_PROPERTIES",
     			"MAPPINGS_HOST_PROPERTIES_MNEMONIC",
     			"showHostProperties",
     			m_MappingsActionHandler);
     }
    
    /** This method is called by the MenuHandlers to enable or disable the menu
      * items in this menu based on the current SelectionEvent.
      *
      * @see   #MappingsMenu
      */
    protected void enableDisableMenuItems()
    {
        // First get the SelectionEvent from the MenuHandlers.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        // Update the bit set of the State Handlers with the current selection.
        m_SystemStateHandler.updateBitSet( selectionEvent );
        m_MappingsStateHandler.updateBitSet( selectionEvent );
        
        // Now enable the correct menu items in the Define menu.
        m_ItemDefineHostGroup.setEnabled( m_MappingsStateHandler.getBit( 0));

        m_ItemDefineHost.setEnabled( m_MappingsStateHandler.getBit( 1));
        m_ItemDefineStoragePartition.setEnabled( m_MappingsStateHandler.getBit( 2));

        // Now enable the correct menu items in the LUN Mapping menu.
        m_ItemMappingAdd.setEnabled( m_MappingsStateHandler.getBit( 3));

        m_ItemMappingRemove.setEnabled( m_MappingsStateHandler.getBit( 4));

        m_ItemMappingChange.setEnabled( m_MappingsStateHandler.getBit( 5));
        
        m_ItemHostPortIdentifiers.setEnabled( m_MappingsStateHandler.getBit( 6));
        
        if(m_IsUnassociatedPortsSupported){ 
            m_ItemUnassociatedPorts.setEnabled( m_MappingsStateHandler.getBit( 7));
        }
        
        // Now enable/disable the Configure Default Operating System menu item.
        m_ItemDefaultOperatingSystem.setEnabled( 
                    m_SystemStateHandler.getBit( 37));

        // Now enable/disable the Host Group menu items.
        m_ItemHostGroupRename.setEnabled( 
                    m_MappingsStateHandler.getBit( 8));
        m_ItemHostGroupRemove.setEnabled( 
                    m_MappingsStateHandler.getBit( 9));

        // Now enable/disable the Host menu items.
        m_ItemHostMove.setEnabled( 
                 m_MappingsStateHandler.getBit(10));
        m_ItemHostOperatingSystem.setEnabled( 
                 m_MappingsStateHandler.getBit(11));
        m_ItemHostRename.setEnabled(
        		m_MappingsStateHandler.getBit(12));
        m_ItemHostRemove.setEnabled( 
                 m_MappingsStateHandler.getBit(13));
        m_ItemHostProperties.setEnabled(
        		 m_MappingsStateHandler.getBit(14));
    }

    protected java.lang.String getString(java.lang.String stringResource)
    {
        return Resource.getString(stringResource);
    }
    
    protected char getChar(java.lang.String charResource)
    {
        return Resource.getChar(charResource);
    }

}
