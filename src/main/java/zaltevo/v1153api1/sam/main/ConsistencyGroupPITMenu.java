package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class ConsistencyGroupPITMenu extends BaseMenu
{
    // MenuHandlers
    private MenuHandlers m_MenuHandlers;

    // Action handler and enable-disable offsets
    private AbstractActionMenuHandler m_ConsistencyGroupPITActionHandler;
    private AbstractEnableDisableLogic m_ConsistencyGroupPITStateHandler;

    // Handlers for menu
    private javax.swing.JMenuItem m_ItemCreate;

    // For snapshot volume
    private JMenuItem m_ItemCreateSnapshotVolume;

    private BaseMenu m_MenuRollback;
    private JMenuItem m_ItemStartRollback;
    private JMenuItem m_ItemChangePriority;
    private javax.swing.JMenuItem m_ItemDelete;

    private javax.swing.JMenuItem m_ItemProperties;

    /**
     * Create the menu on the main window
     *
     * @param facade JNI proxy
     * @param actionHandlerRedirector the action handler manager
     */
    public ConsistencyGroupPITMenu(StorageArrayFacade facade,
                                   ActionHandlerRedirector actionHandlerRedirector,
                                   MenuHandlers menuHandlers,
                                   boolean isPopupMenu)
    {
        // Call the super constructor with the action manager, menu label and mnemonic.
        super( actionHandlerRedirector, Resource.getString("CONS_GROUP_SNAPSHOT_IMAGE"), Resource.getChar("CONS_GROUP_SNAPSHOT_IMAGE_MNEMONIC"));

        // Get all the handlers and offsets
        m_MenuHandlers = menuHandlers;

        if (isPopupMenu)
        {
            // Mark this menu as a popup menu
            setIsPopup();

            // Set the saved popup menu to this
            setPopupMenu(this);
        }

        // Create the menu and enable/disable logic
        initMenus();
    }

    /**
     * Create the menu item components
     */
    protected void createMenuItems()
    {
        if (!isPopupMenu())
        {
            m_ItemCreate =
                addMenuItem("CONS_GROUP_SNAPSHOT_IMAGE_CREATE", "CONS_GROUP_SNAPSHOT_IMAGE_CREATE_MNEMONIC",
                    "createCGPit", m_ConsistencyGroupPITActionHandler);
        }

        m_ItemCreateSnapshotVolume = addMenuItem("CONS_GROUP_SNAPSHOT_IMAGE_CREATE_VOLUME",
                        "CONS_GROUP_SNAPSHOT_IMAGE_CREATE_VOLUME_MNEMONIC",
                        "createSnapshotVolume",
                        m_ConsistencyGroupPITActionHandler);

        addSeparator();

        // Create the rollback sub menu
        m_MenuRollback = addBaseSubMenu("CONS_GROUP_SNAPSHOT_IMAGE_ROLLBACK",
                    "CONS_GROUP_SNAPSHOT_IMAGE_ROLLBACK_MNEMONIC",
                    this);

        // Add the rollback menu items
        m_ItemStartRollback = addSubMenuItem(
            m_MenuRollback,
            "CONS_GROUP_SNAPSHOT_IMAGE_START_ROLLBACK",
            "CONS_GROUP_SNAPSHOT_IMAGE_START_ROLLBACK_MNEMONIC",
            "startRollback",
            m_ConsistencyGroupPITActionHandler);

        m_ItemChangePriority = addSubMenuItem(
            m_MenuRollback,
            "CONS_GROUP_SNAPSHOT_IMAGE_CHANGE_PRIORITY",
            "CONS_GROUP_SNAPSHOT_IMAGE_CHANGE_PRIORITY_MNEMONIC",
            "changeRollbackProperties",
            m_ConsistencyGroupPITActionHandler);

        addSeparator();

        m_ItemDelete =
            addMenuItem("CONS_GROUP_SNAPSHOT_IMAGE_DELETE", "CONS_GROUP_SNAPSHOT_IMAGE_DELETE_MNEMONIC",
                "deleteCGPIT", m_ConsistencyGroupPITActionHandler);

        addSeparator();

        m_ItemProperties=
            addMenuItem("CONS_GROUP_SNAPSHOT_IMAGE_PROPERTIES", "CONS_GROUP_SNAPSHOT_IMAGE_PROPERTIES_MNEMONIC",
                    "displayPropertiesDialog", m_ConsistencyGroupPITActionHandler);
    }

    /**
     * Initialize the consistency group PIT action and state handler.
     */
    protected void initializeMenuHandlers()
    {
        // Get the action and state handler
        m_ConsistencyGroupPITActionHandler = this.m_MenuHandlers.getActionHandler(ConsistencyGroupPITMenuHandler.class);
        m_ConsistencyGroupPITStateHandler = this.m_MenuHandlers.getStateHandler(ConsistencyGroupPITEnableDisableLogic.class);
    }

    /**
     * Enable/disable the menu components
     */
    protected void enableDisableMenuItems()
    {
        // Get the selection info
        SelectionEvent selectionEvent = this.m_MenuHandlers.getSelectionEvent();

        // Update the values
        m_ConsistencyGroupPITStateHandler.updateBitSet(selectionEvent);

        if (!isPopupMenu())
        {
            // Update the PIT creation item
            m_ItemCreate.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(ConsistencyGroupPITEnableDisableLogic.ITEM_CREATE_PIT_IMAGE));
        }

        m_ItemCreateSnapshotVolume.setEnabled(
                    m_ConsistencyGroupPITStateHandler.getBit(
                            ConsistencyGroupPITEnableDisableLogic.ITEM_CREATE_SNAPSHOT_VOLUME));

        m_ItemStartRollback.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(ConsistencyGroupPITEnableDisableLogic.ITEM_START_ROLLBACK));
        m_ItemChangePriority.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(ConsistencyGroupPITEnableDisableLogic.ITEM_CHANGE_ROLLBACK_PRIORITY));

        // Update the delete item
        m_ItemDelete.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(ConsistencyGroupPITEnableDisableLogic.ITEM_DELETE_PIT_IMAGE));

        // Update the properties item
        m_ItemProperties.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(ConsistencyGroupPITEnableDisableLogic.ITEM_SHOW_PROPERTIES));
    }

    /**
     * Overridden method
     *
     * @param key Key for the resource bundle
     *
     * @return The requested data
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * Overridden method
     *
     * @param key Key for the resource bundle
     *
     * @return The requested character
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
