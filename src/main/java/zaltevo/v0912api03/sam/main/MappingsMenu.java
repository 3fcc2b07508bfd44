package zaltevo.v0912api03.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/**
 * This class builds the mappings menu: the Define Mappings submenu
 * (Host Group, Host, Host Port, SAN Partition, Additional Mapping),
 * the Change submenu (Mapping, Port Host Type), and the Move,
 * Replace Host Port, Show Host Port Info, Remove and Rename items.
 *
 */
public class MappingsMenu extends 
    zaltevo.shared.BaseMenu
{

    /**
     *  This method initialize the mappings menu.
     *
     * @param   menuAR                      The ActionHandlerRedirector for the frame.
     * @param   parent                      The parent frame.
     * @param   Facade                      Facade to SAM state information.
     * @param   helpBroker                  The help broker for this frame.
     * @param   ClientTree                  The client tree.
     */
    public MappingsMenu(ActionHandlerRedirector menuAR, JFrame parent, 
                                StorageArrayFacade Facade,
                                HelpBroker helpBroker, JTree ClientTree)
    {
        //  Initialize via the BaseMenu parent class
        super(menuAR, Resource.getString("MENU_MAPPINGS"),
                      Resource.getChar("MENU_MAPPINGS_MNEMONIC"));

        // Save reference to the parent frame and help broker
        m_Parent = parent;
        m_Facade = Facade;
        m_HelpBroker = helpBroker;
        m_ClientTree = ClientTree;

        //  Create the desired menus
        initMenus();
    }

    /**
     *  This method creates the handlers for the menus in the SANtricity
     *  Storage Array Manager frame.
     */
    protected void initializeMenuHandlers() 
    {
        // Create the menu handlers
        m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
        this.addMenuHandler(m_MappingsHandler);
        m_MappingsLogic = new MappingsEnableDisableLogic(
                    ((MainFrame) m_Parent).m_MappingView, m_Facade);
    }

    /**
     *  This method creates the menu items and sub menus for the mappings menu.
     */
    protected void createMenuItems() 
    {
        // Create the define mappings submenu
        m_MenuDefineMappings = this.addSubMenu("MENU_DEFINE_MAPPINGS",
                                                "MENU_DEFINE_MAPPINGS_MNEMONIC");
        //  Host Group
        m_MenuItemHostGroup = this.addSubMenuItem(m_MenuDefineMappings,
                                             "MENU_ITEM_HOST_GROUP",
                                             "MENU_ITEM_HOST_GROUP_MNEMONIC",
                                             "displayCreateClusterDialog",
                                             m_MappingsHandler);

        //  Host
        m_MenuItemHost = this.addSubMenuItem(m_MenuDefineMappings,
                                             "MENU_ITEM_HOST",
                                             "MENU_ITEM_HOST_MNEMONIC",
                                             "displayCreateHostDialog",
                                             m_MappingsHandler);

        //  Host Port
        m_MenuItemHostPort = this.addSubMenuItem(m_MenuDefineMappings,
                                             "MENU_ITEM_HOST_PORT",
                                             "MENU_ITEM_HOST_PORT_MNEMONIC",
                                             "displayCreateHostPortDialog",
                                             m_MappingsHandler);

        //---------------------------------------------------------------
        m_MenuDefineMappings.addSeparator();

        //  SAN Partition
        m_MenuItemSANPartition = this.addSubMenuItem(m_MenuDefineMappings,
                                             "MENU_ITEM_SAN_PARTITION",
                                             "MENU_ITEM_SAN_PARTITION_MNEMONIC",
                                             "displayCreateSANPartitionWiz",
                                             m_MappingsHandler);

        //---------------------------------------------------------------
        m_MenuDefineMappings.addSeparator();

        //  Additional Mapping
        m_MenuItemAdditionalMapping = this.addSubMenuItem(m_MenuDefineMappings,
                                             "MENU_ITEM_ADDITIONAL_MAPPING",
                                             "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
                                             "displayCreateMappingDialog",
                                             m_MappingsHandler);
        
        //---------------------------------------------------------------
        m_MenuMappingsChange = this.addSubMenu("MENU_MAPPINGS_CHANGE",
                                                "MENU_MAPPINGS_CHANGE_MNEMONIC");
        //  Change Mapping
        m_MenuItemMappingsChangeMapping = this.addSubMenuItem(m_MenuMappingsChange,
                                           "MENU_ITEM_CHANGE_MAPPING",
                                           "MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
                                           "changeMapping",
                                           m_MappingsHandler);
        
        //  Separator to distinguish Host Port Menu Item
        m_MenuMappingsChange.addSeparator(); 
        
        //  Change Host Port Type
        m_MenuItemMappingsChangeHostType = this.addSubMenuItem(m_MenuMappingsChange,
                                           "MENU_ITEM_PORT_HOST_TYPE",
                                           "MENU_ITEM_PORT_HOST_TYPE_MNEMONIC",
                                           "changeHostPortType",
                                           m_MappingsHandler);
        
        //----------------------------------------------------------------
        this.addSeparator(); 
        
        //  Move either host port or host
        m_MenuItemMappingsMove = this.addMenuItem("MENU_ITEM_MOVE", 
                                    "MENU_ITEM_MOVE_MNEMONIC", 
									"moveHostOrHostPort", 
									m_MappingsHandler);
        
        //----------------------------------------------------------------
        this.addSeparator(); 
        
        //  REPLACE HOST PORT
        m_MenuItemReplaceHostPort = this.addMenuItem("MENU_ITEM_REPLACE_HOST_PORT",
                                      "MENU_ITEM_REPLACE_HOST_PORT_MNEMONIC",
                                      "replaceHostPort",
                                      m_MappingsHandler);
        
        //  SHOW HOST PORT INFO
        m_MenuItemShowHostPort = this.addMenuItem("MENU_ITEM_SHOW_HOST_PORT",
                                      "MENU_ITEM_SHOW_HOST_PORT_MNEMONIC",
                                      "showHostPortInfo",
                                      m_MappingsHandler);    
        
        //----------------------------------------------------------------
        this.addSeparator(); 
        
        //  Delete
        m_MenuItemMappingDelete = this.addMenuItem("MENU_ITEM_MAPPINGS_DELETE",
                                     "MENU_ITEM_MAPPINGS_DELETE_MNEMONIC",
                                     "deleteSelectedNode",
                                     m_MappingsHandler);
        
        //  Rename/Modify label
        m_MenuItemMappingRename = this.addMenuItem("MENU_ITEM_MAPPINGS_RENAME",
                                     "MENU_ITEM_MAPPINGS_RENAME_MNEMONIC",
                                     "renameSelectedNode",
                                     m_MappingsHandler);    

    }

    /**
     * This method simply returns a string
     *
     * @param   id    String id of resource to get
     * @return  String
     *
     * Assumptions:
     *   resources defined in Resource.properties file.
     */
    protected String getString(String id)
    {
        return Resource.getString(id);
    }

    /**
     * This method simply returns a character
     *
     * @param   id    String id of resource to get
     * @return  Character
     *
     * Assumptions:
     *   resources defined in Resource.properties file.
     */
    protected char getChar(String id)
    {
        return Resource.getChar(id);
    }

    protected void enableDisableMenuItems()
    {
        SelectionEvent currentSelection = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();
        
        // If nothing is selected, don't try and switch the enables.
        if (currentSelection == null)
            return;
        // Note: the format of the BitSet returned by this call is
        // described in the MappingsEnableDisableLogic class.                
        
        BitSet bitSet = m_MappingsLogic.getBitSet(currentSelection);
        
        // Define mappings: (Define) Host Group, Host, Host Port, SAN Partition, Additional Mapping
        m_MenuDefineMappings.setEnabled(bitSet.get(MappingsEnableDisableLogic.MENU_DEFINE));
        m_MenuItemHostGroup.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_GROUP));
        m_MenuItemHost.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST));
        m_MenuItemHostPort.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_HOST_PORT));
        m_MenuItemSANPartition.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_STORAGE_PARTITIONING));
        m_MenuItemAdditionalMapping.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_DEFINE_ADDITIONAL_MAPPING));
        m_MenuItemMappingsMove.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_MOVE));
        m_MenuMappingsChange.setEnabled(bitSet.get(MappingsEnableDisableLogic.MENU_CHANGE));
        m_MenuItemMappingsChangeMapping.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_CHANGE_MAPPING));
        m_MenuItemMappingsChangeHostType.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_CHANGE_HOST_TYPE));
        m_MenuItemReplaceHostPort.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_REPLACE_HOST_PORT));
        m_MenuItemShowHostPort.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_SHOW_HOST_PORT_INFORMATION));
        m_MenuItemMappingDelete.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_REMOVE));
        m_MenuItemMappingRename.setEnabled(bitSet.get(MappingsEnableDisableLogic.ITEM_RENAME));
    }


    // The top level frame
    private JFrame m_Parent;

    private StorageArrayFacade m_Facade;

    // The help broker for this instance of the mappings menu
    private HelpBroker m_HelpBroker;

    // This is the top level menu handler for the mappings menu
    private MappingsMenuHandler m_MappingsHandler;
    private JTree m_ClientTree;
    private MappingsEnableDisableLogic m_MappingsLogic;

    // Subcomponents of the mappings menu
    
    // Define Target Mappings Submenu
    protected JMenu m_MenuDefineMappings;   //menu item -- define target mappings submenu
    
    //---       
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

}
