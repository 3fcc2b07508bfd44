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
 * This class defines the SystemMenu Menu for the MappingsTabPanel.
 */
public class MappingsSystemMenu extends SystemMenu
{
    /** This field is the action handler for the mappings menu items. */
    private AbstractActionMenuHandler m_MappingsActionHandler;
    /** This field is the state handler for the mappings menu items. */
    private AbstractEnableDisableLogic m_MappingsStateHandler;

    // The following fields represent the Define Menu and its items.
    /** This field is a BaseMenu for the Define Menu. */
    private BaseMenu m_MenuDefine;
    /** This field is a JMenuItem for the Define Host Group menu item. */
    private JMenuItem m_ItemDefineHostGroup;
    /** This field is a JMenuItem for the Define Host menu item. */
    private JMenuItem m_ItemDefineHost;
    /** This field is a JMenuItem for the Configure Storage Partitions menu item. */
    private JMenuItem m_ItemDefineStoragePartition;
    
    /** This field is a JMenuItem for the Manage Host Port Identifiers menu item. */
    private JMenuItem m_ItemHostPortIdentifiers;
    /** This field is a JMenuItem for the Manage Unassociated Host Port 
      * Identifiers menu item. */
    private JMenuItem m_ItemUnassociatedPorts;
    
    /** This field is a boolean flag indicating whether menu items for managing unassociated
      * host ports should be shown. */
    private boolean m_IsUnassociatedPortsSupported;
    
    /** 
      * MappingsSystemMenu constructor -- Creates an instance of MappingsSystemMenu and initializes
      * the menus through the SystemMenu constructor.
      *
      *@param                 sa This parameter is an instance of StorageArrayFacade.
      *
      *@param        actionRedirector This parameter indicates the ActionHandlerRedirector that
      *                     will assigned action handlers for the menu items in this menu.
      * 
      *@param        menuHandlers This parameter is a reference to a MenuHandlers object that 
      *                     contains the AbstractEnableDisableLogic and AbstractActionMenuHandlers 
      *                     that will be used by the menu items in this menu.
      * 
      * @see                              zaltevo.v1084api04.sam.jal.StorageArrayFacade
      * @see           zaltevo.shared.ActionHandlerRedirector
      * @see           zaltevo.v1084api04.sam.main.MenuHandlers
    **/
    public MappingsSystemMenu(   StorageArrayFacade sa 
                    ,   ActionHandlerRedirector actionRedirector
                    ,   MenuHandlers menuHandlers
                    )
    {
        // Call the super-class constructor.
        super( sa     
             , actionRedirector
             , menuHandlers
             , true
        );

    }

    /** This method is called to initialize the action and state handlers used by the 
      * menu items in this menu.
      * 
      * @see   #MappingsSystemMenu
      * @see     zaltevo.shared.BaseMenu#initMenus
      */
    protected void initializeMenuHandlers()
    {
        // Get the various handlers.
        m_MappingsActionHandler  = this.getMenuHandlers().getActionHandler(
                                            MappingsMenuHandler.class);
        m_MappingsStateHandler   = this.getMenuHandlers().getStateHandler(
                                            MappingsEnableDisableLogic.class);
        super.initializeMenuHandlers();
    }

    /** This method is called to initialize the menu items for this menu. 
      *
      * @see   #MappingsSystemMenu
      * @see     zaltevo.shared.BaseMenu#initMenus
      */
    protected void createMenuItems()
    {
        // Without the global feature enabled, the unassociated host port items will be hidden completely.
        m_IsUnassociatedPortsSupported = GlobalFeatureState.getFeatureStateBool( 
                                      GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
        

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

        // Add the Manage Host Port Identifiers menu item
        m_ItemHostPortIdentifiers = addMenuItem( 
                          "SYSTEM_HOST_PORT_IDENTIFIERS"
                      ,   "SYSTEM_HOST_PORT_IDENTIFIERS_MNEMONIC"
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
        
        // Now let the super-class create the menu items.
        super.createMenuItems();
        
        // Change the Premium Features Label
        m_ItemPremiumFeatures.setText( Resource.getString( "MAPPING_SYSTEM_PREMIUM_FEATURES") );
        m_ItemPremiumFeatures.setMnemonic(
                Resource.getChar( "MAPPING_SYSTEM_PREMIUM_FEATURES_MNEMONIC") );
       
    }
    
    /** This method is called by the MenuHandlers to enable or disable the menu
      * items in this menu based on the current SelectionEvent.
      *
      * @see   #MappingsSystemMenu
      */
    protected void enableDisableMenuItems()
    {
        // First get the SelectionEvent from the MenuHandlers.
        SelectionEvent selectionEvent = this.getMenuHandlers().getSelectionEvent();

        // Update the bit set of the State Handlers with the current selection.
        m_MappingsStateHandler.updateBitSet( selectionEvent );
        
        // Now enable the correct menu items in the Define menu.
        m_ItemDefineHostGroup.setEnabled( m_MappingsStateHandler.getBit( 0));

        m_ItemDefineHost.setEnabled( m_MappingsStateHandler.getBit( 1));
        m_ItemDefineStoragePartition.setEnabled( m_MappingsStateHandler.getBit( 2));

        m_ItemHostPortIdentifiers.setEnabled( m_MappingsStateHandler.getBit( 6));
        
        // Now enable the Unassociated Host Port identifiers menu item
        if(m_IsUnassociatedPortsSupported){ 
            m_ItemUnassociatedPorts.setEnabled( m_MappingsStateHandler.getBit( 7));
        }
        
        super.enableDisableMenuItems();

    }

}
