/*
 * Builds the context menu for concat volume members: an associated-physical-components item, then
 * a delete-repository item and a repository-properties item, split by separators. Each item is
 * tied to one shared action handler by a command constant, and a shared state handler fills a bit
 * set from the current selection that decides which items are enabled or shown. The handler fields
 * must be loaded by initializeMenuHandlers before createMenuItems runs, because createMenuItems
 * passes whatever handler the field holds at that moment.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The Concat Volume Member menu handles the menu for all volumes of the concat volume type.
 *
 */
public class ConcatVolumeMemberMenu extends BaseMenu {
    
    // The menu handlers container class.
    private MenuHandlers m_MenuHandlers;
    
    // The action handlers.
    private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;
    
    // The state handlers.
    private AbstractEnableDisableLogic m_ConcatVolumeMemberStateHandler;
    

     // All menu objects, for easy reference.
    private JMenuItem m_ItemAssociatedPhysicalComponents;
    /**
     * The delete item and its trailing separator are kept as fields so enableDisableMenuItems can
     * show or hide them together.
     */
    private JMenuItem m_ItemDeleteRepository;
    private JSeparator m_SeparatorDeleteRepository;
    private JMenuItem m_ItemRepositoryProperties;
        
    
    /**
     * Constructs a new Concat Volume Member Menu.
     * @param facade    the facade to the storage array.
     */
    public ConcatVolumeMemberMenu(StorageArrayFacade facade, ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers) {
        // The redirector goes to BaseMenu, which owns how item actions are dispatched.
        super(actionHandlerRedirector);
        // Stored before initMenus so the overrides below, which all read m_MenuHandlers, find it
        // set if initMenus reaches them.
        m_MenuHandlers = menuHandlers;
        
        // Build the menu.
        initMenus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#createMenuItems()
     */
    @Override
    protected void createMenuItems() {
        
        // Create the menu items
        m_ItemAssociatedPhysicalComponents =  addMenuItem(
                "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS", 
                "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC", 
                ConcatVolumeMemberMenuHandler.ASSOCIATED_PHYSICAL_COMPONENTS, 
                m_ConcatVolumeMemberActionHandler);
        // This separator is not kept, so it stays visible whatever the selection is.
        addSeparator();
        m_ItemDeleteRepository = 
            addMenuItem("CONCAT_DELETE_REPOSITORY", 
            "CONCAT_DELETE_REPOSITORY_MNEMONIC", 
            ConcatVolumeMemberMenuHandler.DELETE_REPOSITORY, 
            m_ConcatVolumeMemberActionHandler);
        // Unlike the separator above, this one is kept so it can be hidden with the delete item.
        m_SeparatorDeleteRepository = addMenuSeparator();
        m_ItemRepositoryProperties = 
            addMenuItem("CONCAT_REPOSITORY_PROPERTIES", 
            "CONCAT_REPOSITORY_PROPERTIES_MNEMONIC", 
            ConcatVolumeMemberMenuHandler.REPOSITORY_PROPERTIES, 
            m_ConcatVolumeMemberActionHandler);
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
     */
    @Override
    protected void initializeMenuHandlers() {
        // Load the action and state handlers.
        m_ConcatVolumeMemberActionHandler = 
            m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
        // The state handler is looked up by class, so other menus asking for the same class may be
        // given the same instance.
        m_ConcatVolumeMemberStateHandler = 
            m_MenuHandlers.getStateHandler(ConcatVolumeMemberEnableDisableLogic.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
     */
    @Override
    protected void enableDisableMenuItems() {
        
        // Update the state handlers
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        // The bit set is refreshed from the current selection first, since every getBit call below
        // reads from it.
        m_ConcatVolumeMemberStateHandler.updateBitSet(event);

        m_ItemAssociatedPhysicalComponents.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_ASSOCIATED_PHYSICAL_COMPONENTS));
        
        // One visibility bit drives both the delete item and its separator, so hiding the item
        // never leaves a stray separator behind.
        boolean deleteVisible = 
            m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_VISIBLE);
        
        m_ItemDeleteRepository.setVisible(deleteVisible);
        // Enabled state comes from a separate bit, so the delete item can be shown but greyed out.
        m_ItemDeleteRepository.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_ENABLED));
        m_SeparatorDeleteRepository.setVisible(deleteVisible);
        m_ItemRepositoryProperties.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_REPOSITORY_PROPERTIES));
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
     */
    @Override
    protected String getString(String key) {
        // Item labels are looked up by key, such as CONCAT_DELETE_REPOSITORY, in this package's
        // Resource.
        return Resource.getString(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
     */
    @Override
    protected char getChar(String key) {
        // Mnemonic keys, such as CONCAT_DELETE_REPOSITORY_MNEMONIC, resolve to a single character
        // here.
        return Resource.getChar(key);
    }
    
}
