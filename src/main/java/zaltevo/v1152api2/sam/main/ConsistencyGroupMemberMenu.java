package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * This class defines the "Consistency Group Volume Member" menu that will be used whenever a 
 * Consistency Group Volume Member is selected.
 *
 */
public class ConsistencyGroupMemberMenu extends BaseMenu {

    // The menu handlers container class.
    private MenuHandlers                m_MenuHandlers;

    // Action handlers for this menu.
    private AbstractActionMenuHandler   m_ConsistencyGroupMemberActionHandler;
    
    // State handlers for this menu.
    private AbstractEnableDisableLogic  m_ConsistencyGroupMemberStateHandler;
    
    // Action handler for concat volume members
    private AbstractActionMenuHandler   m_ConcatVolumeMemberActionHandler;

    // All menu objects, for easy reference.
    private JMenuItem       m_ItemRemove;
    private BaseMenu        m_MenuOverallRepository;
    private JMenuItem       m_ItemIncreaseCapacity;
    private JMenuItem       m_ItemDecreaseCapacity;
    private JMenuItem       m_ItemModificationPrioritySettings;
    private JMenuItem       m_ItemMediaScanSettings;
    private JMenuItem       m_ItemPreRedundancyCheckSettings;
    private BaseMenu        m_MenuAdvanced;
    private JMenuItem       m_ItemRevive;
    private JMenuItem       m_ItemMemberVolProperties;

    public ConsistencyGroupMemberMenu(StorageArrayFacade facade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers) {

        super(redirector, Resource.getString("CONS_GROUP_MEMBER_VOLUME"), Resource.getChar("CONS_GROUP_MEMBER_VOLUME_MNEMONIC"));
        m_MenuHandlers = menuHandlers;
        initMenus();
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.BaseMenu#createMenuItems()
     */
    @Override
    protected void createMenuItems() {

        // Member volume menu items.
        m_ItemRemove =  addMenuItem(
                "CONS_GROUP_MEMBER_VOLUME_REMOVE", 
                "CONS_GROUP_MEMBER_VOLUME_REMOVE_MNEMONIC", 
                "removeMemberVolume", 
                m_ConsistencyGroupMemberActionHandler);
        addSeparator();

        // Overall Repository Submenu, for Changing Capacity
        m_MenuOverallRepository = addBaseSubMenu("CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY", 
                "CONS_GROUP_MEMBER_VOLUME_OVERALL_REPOSITORY_MNEMONIC", this);

        m_ItemIncreaseCapacity = addSubMenuItem(m_MenuOverallRepository, 
                "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY", 
                "CONS_GROUP_MEMBER_VOLUME_INCREASE_CAPACITY_MNEMONIC", 
                "increaseRepositoryCapacity", 
                m_ConsistencyGroupMemberActionHandler);
        
        m_ItemDecreaseCapacity = addSubMenuItem(m_MenuOverallRepository, 
                "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY", 
                "CONS_GROUP_MEMBER_VOLUME_DECREASE_CAPACITY_MNEMONIC", 
                "decreaseRepositoryCapacity",
                m_ConsistencyGroupMemberActionHandler);
        
        m_MenuOverallRepository.addSeparator();

        m_ItemModificationPrioritySettings = addSubMenuItem(m_MenuOverallRepository, 
                "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY", 
                "CONS_GROUP_MEMBER_VOLUME_MODIFICATION_PRIORITY_MNEMONIC", 
                "changeRepoModificationPriority",
                m_ConsistencyGroupMemberActionHandler);
        
        m_ItemMediaScanSettings = addSubMenuItem(m_MenuOverallRepository, 
                "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS", 
                "CONS_GROUP_MEMBER_VOLUME_MEDIA_SCAN_SETTINGS_MNEMONIC", 
                "changeMediaScanSettings",
                m_ConsistencyGroupMemberActionHandler);
        
        m_ItemPreRedundancyCheckSettings = addSubMenuItem(m_MenuOverallRepository, 
                "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK", 
                "CONS_GROUP_MEMBER_VOLUME_REDUNDANCY_CHECK_MNEMONIC", 
                "changePreReadRedundancyCheck",
                m_ConsistencyGroupMemberActionHandler);

        addSeparator();

        // repository volume properties
        m_ItemMemberVolProperties = addMenuItem(
                "CONS_GROUP_MEMBER_VOLUME_PROPERTIES", 
                "CONS_GROUP_MEMBER_VOLUME_PROPERTIES_MNEMONIC", 
                "displayPropertiesDialog", 
                m_ConsistencyGroupMemberActionHandler);
        addSeparator();

        // Advanced Submenu
        m_MenuAdvanced = addBaseSubMenu("CONS_GROUP_MEMBER_VOLUME_ADVANCED", "CONS_GROUP_MEMBER_VOLUME_ADVANCED_MNEMONIC", this);
        m_ItemRevive = addSubMenuItem(
                m_MenuAdvanced, "CONS_GROUP_MEMBER_VOLUME_REVIVE", "CONS_GROUP_MEMBER_VOLUME_REVIVE_MNEMONIC", 
                "revivePiTGroup", m_ConsistencyGroupMemberActionHandler);
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
     */
    @Override
    protected void initializeMenuHandlers() {
        
        // Load the action and state handlers.
        m_ConsistencyGroupMemberActionHandler = 
            m_MenuHandlers.getActionHandler(ConsistencyGroupMemberMenuHandler.class);
        m_ConsistencyGroupMemberStateHandler = 
            m_MenuHandlers.getStateHandler(ConsistencyGroupMemberEnableDisableLogic.class);
        m_ConcatVolumeMemberActionHandler = 
            m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
     */
    @Override
    protected void enableDisableMenuItems() {
        
        // Update the state handlers
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_ConsistencyGroupMemberStateHandler.updateBitSet(event);

        m_ItemRemove.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_REMOVE_MEMBER_VOLUME));
        m_ItemIncreaseCapacity.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_INCREASE_CAPACITY));
        m_ItemDecreaseCapacity.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_DECREASE_CAPACITY));
        m_ItemModificationPrioritySettings.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_MODIFICATION_PRIORITY));
        m_ItemMediaScanSettings.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_MEDIA_SCAN_SETTINGS));
        m_ItemPreRedundancyCheckSettings.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_PREREDUNDANCY_CHECK));
        m_ItemMemberVolProperties.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_MEMBER_VOLUME_PROPERTIES));
        m_ItemRevive.setEnabled(
                m_ConsistencyGroupMemberStateHandler.getBit(
                    ConsistencyGroupMemberEnableDisableLogic.ITEM_REVIVE_MEMBER_VOLUME));
    }
    
    /**
     * Delegates to the Resource class, or an alternative resource handler.
     * Implementations may override this to load strings from alternative locations.
     * @param key The key of the string resource to get.
     * @return The String resource related to the specified key.
     */
    protected String getString(String key) {
        return Resource.getString(key);
    }
    
    /**
     * Delegates to the Resource class, or an alternative resource handler.
     * Implementations may override this to load characters from alternative locations.
     * @param key The key of the character resource to get.
     * @return the character related to the specified key.
     */
    protected char getChar(String key) {
        return Resource.getChar(key);
    }

}
