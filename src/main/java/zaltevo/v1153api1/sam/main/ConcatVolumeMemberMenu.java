/*
 * Builds the context menu for a concat volume member with three items: associated physical
 * components, delete repository and repository properties. Each item carries a command string
 * equal to the name of the ConcatVolumeMemberMenuHandler method that carries it out.
 * createMenuItems passes the action handler field to every item, so initializeMenuHandlers must
 * have filled that field first. enableDisableMenuItems refreshes the state handler's bits from the
 * current selection and then maps single bits onto the items. The delete item and its separator
 * share one visibility bit, while the item's enabled state comes from a separate bit.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Menu class
 */
public class ConcatVolumeMemberMenu extends BaseMenu
{
    /**
     * Looked up by class from the shared MenuHandlers and handed to every menu item as the target
     * of its command.
     */
    private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;
    /**
     * Supplies the bit set that decides each item's enabled state and the delete item's
     * visibility.
     */
    private AbstractEnableDisableLogic m_ConcatVolumeMemberStateHandler;

    private JMenuItem  m_ItemAssociatedPhysicalComponents;
    private JMenuItem  m_ItemDeleteRepository;
    private JSeparator m_SeparatorDeleteRepository;
    private JMenuItem  m_ItemRepositoryProperties;

    private MenuHandlers m_MenuHandlers;

    //-------------------------------------------------------------------------------------------------
    public ConcatVolumeMemberMenu(StorageArrayFacade i_Facade, 
                                  ActionHandlerRedirector i_ActionHandlerRedirector,
                                  MenuHandlers i_menuHandlers)
    {
        super(i_ActionHandlerRedirector);
        // Stored before initMenus because the overridden hooks read m_MenuHandlers.
        m_MenuHandlers = i_menuHandlers;
        initMenus();
    }

    /**
     * Create the menu items.
     */
    @Override
    protected void createMenuItems()
    {
        // The command constant holds "displayAssociatedComponentsDialog", which matches the
        // handler method of that name.
        m_ItemAssociatedPhysicalComponents = addMenuItem(
                "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS", 
                "CONCAT_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC",
                ConcatVolumeMemberMenuHandler.ASSOCIATED_PHYSICAL_COMPONENTS,
                m_ConcatVolumeMemberActionHandler);
        // An untracked separator that always stays visible, unlike the one kept below.
        addSeparator();
        
        m_ItemDeleteRepository = addMenuItem(
                "CONCAT_DELETE_REPOSITORY", 
                "CONCAT_DELETE_REPOSITORY_MNEMONIC",
                ConcatVolumeMemberMenuHandler.DELETE_REPOSITORY,
                m_ConcatVolumeMemberActionHandler);

        // Kept in a field so it can be hidden together with the delete item and no stray separator
        // is left behind.
        m_SeparatorDeleteRepository = addMenuSeparator();

        m_ItemRepositoryProperties = addMenuItem(
                "CONCAT_REPOSITORY_PROPERTIES", 
                "CONCAT_REPOSITORY_PROPERTIES_MNEMONIC",
                ConcatVolumeMemberMenuHandler.REPOSITORY_PROPERTIES,
                m_ConcatVolumeMemberActionHandler);

    }

    /**
     * initialize menu handlers
     */
    @Override
    protected void initializeMenuHandlers()
    {
        // Get the action handler of the type desired
        m_ConcatVolumeMemberActionHandler =
            m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
        
        // Get the EnableDisableLogic of desired type
        m_ConcatVolumeMemberStateHandler =
            m_MenuHandlers.getStateHandler(ConcatVolumeMemberEnableDisableLogic.class);
    }

    /**
     * enable or disable the different items inside menu
     */
    @Override
    protected void enableDisableMenuItems()
    {
        SelectionEvent l_selectionEvent = m_MenuHandlers.getSelectionEvent();
        // Must run before any getBit call, or the bits would still describe the previous
        // selection.
        m_ConcatVolumeMemberStateHandler.updateBitSet(l_selectionEvent);
        
        m_ItemAssociatedPhysicalComponents.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_ASSOCIATED_PHYSICAL_COMPONENTS));
        
        // One bit drives the visibility of both the delete item and its separator. Because
        // enabling uses a different bit, the item can be visible but disabled.
        boolean l_isVisible = m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_VISIBLE);
        
        m_ItemDeleteRepository.setVisible(l_isVisible);
        m_ItemDeleteRepository.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_DELETE_REPOSITORY_ENABLED));

        m_SeparatorDeleteRepository.setVisible(l_isVisible);

        m_ItemRepositoryProperties.setEnabled(
                m_ConcatVolumeMemberStateHandler.getBit(
                    ConcatVolumeMemberEnableDisableLogic.ITEM_REPOSITORY_PROPERTIES));
    }

    /**
     * Method returns the string for the given key
     * 
     * @param iv_key Value required
     * @return string
     */
     @Override
     protected String getString(String iv_key)
     { 
         // Resolves the item and mnemonic keys used in createMenuItems from this package's
         // Resource bundle.
         return Resource.getString(iv_key);
     }

    /**
     * Method returns the character for the given key
     * 
     * @param iv_key Value required
     * @return char
     */
    @Override
    protected char getChar(String iv_key)
    { 
       // Mnemonic keys such as CONCAT_DELETE_REPOSITORY_MNEMONIC are resolved here.
       return Resource.getChar(iv_key);
    }
}
//-------------------------------------------------------------------------------------------------
