package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Class defines the Menu Items for the PiT Consistency Groups submenu or popup menu.
 *
 * The same menu class serves as the top-level menu and the popup menu, since they have the same
 * menu item options. The menu uses states handlers (dynamic enabling and disabling based on the
 * selection event). The selection event object is retrieved from the menu handlers class.
 */
public class PITConsistencyGroupMenu extends BaseMenu
{
    private StorageArrayFacade m_Facade;
    private MenuHandlers m_MenuHandlers;

    // Action handlers (called when a menu item is selected)
    private AbstractActionMenuHandler m_PITConsistencyGroupActionHandler;
    private AbstractActionMenuHandler m_ConsistencyGroupPITActionHandler;
    private AbstractActionMenuHandler m_ConsistencyGroupViewActionHandler;

    // State handlers (dynamic enabling and disabling)
    private AbstractEnableDisableLogic m_PITConsistencyGroupStateHandler;
    private AbstractEnableDisableLogic m_ConsistencyGroupPITStateHandler;
    private AbstractEnableDisableLogic m_ConsistencyGroupViewStateHandler;

    // Menu Items
    private BaseMenu m_MenuCGSnapshotImage;
    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemCreateCGSnapshotImage;
    private JMenuItem m_ItemCreateSchedule;
    private JMenuItem m_ItemCreateCGSnapshotVolume;
    private JMenuItem m_ItemAddVolumes;
    private JMenuItem m_ItemRemoveVolumes;
    private JMenuItem m_ItemChangeSettings;
    private JMenuItem m_ItemRename;
    private JMenuItem m_ItemDelete;
    private BaseMenu m_MenuAdvanced;
    private JMenuItem m_ItemCancelPendingImage;

    /**
     * Create a top level menu, or a popup menu.
     */
    public PITConsistencyGroupMenu(StorageArrayFacade facade, ActionHandlerRedirector handler,
                                   MenuHandlers menuHandlers, boolean isPopup)
    {
        // Initialize the base menu class
        super(handler, Resource.getString("CONS_GROUP_MENU"),
                       Resource.getChar("CONS_GROUP_MENU_MNEMONIC"));

        m_Facade = facade;
        m_MenuHandlers = menuHandlers;

        if (isPopup)
        {
            setIsPopup();               // flag the menu as a popup menu
            setPopupMenu(this);         // set this menu as the popup menu
        }

        // Initialize the menu items
        initMenus();
    }

    /**
     * From the base menu, initialized the menu items.
     */
    protected void createMenuItems()
    {
        if (!isPopupMenu())
        {
            m_ItemCreate = addMenuItem("CONS_GROUP_CREATE", "CONS_GROUP_CREATE_MNEMONIC",
                               PITConsistencyGroupMenuHandler.CREATE_CG, m_PITConsistencyGroupActionHandler);
            addSeparator();
        }

        m_MenuCGSnapshotImage = addBaseSubMenu("CONS_GROUP_SNAPSHOT_IMAGE", "CONS_GROUP_SNAPSHOT_IMAGE_MNEMONIC", this);
        m_ItemCreateCGSnapshotImage = addSubMenuItem(m_MenuCGSnapshotImage, "CONS_GROUP_CREATE", "CONS_GROUP_CREATE_MNEMONIC",
                           "createCGPit", m_ConsistencyGroupPITActionHandler);
        m_ItemCreateSchedule = addSubMenuItem(m_MenuCGSnapshotImage,"CONS_GROUP_SNAPSHOT_IMAGE_SCHEDULE",
                           "CONS_GROUP_SNAPSHOT_IMAGE_SCHEDULE_MNEMONIC", "createEditPitSchedule",
                           m_ConsistencyGroupPITActionHandler);

        m_ItemCreateCGSnapshotVolume = addMenuItem("CONS_GROUP_CREATE_SNAPSHOT_VOLUME", "CONS_GROUP_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                           "createConsistencyGroupView", m_ConsistencyGroupViewActionHandler);
        addSeparator();

        m_ItemAddVolumes = addMenuItem("CONS_GROUP_ADD_VOLUMES", "CONS_GROUP_ADD_VOLUMES_MNEMONIC",
                           PITConsistencyGroupMenuHandler.ADD_VOLUMES, m_PITConsistencyGroupActionHandler);

        m_ItemRemoveVolumes = addMenuItem("CONS_GROUP_REMOVE_VOLUMES", "CONS_GROUP_REMOVE_VOLUMES_MNEMONIC",
                           PITConsistencyGroupMenuHandler.REMOVE_VOLUMES, m_PITConsistencyGroupActionHandler);
        addSeparator();

        m_ItemChangeSettings = addMenuItem("CONS_GROUP_CHANGE_SETTINGS", "CONS_GROUP_CHANGE_SETTINGS_MNEMONIC",
                           PITConsistencyGroupMenuHandler.CHANGE_SETTINGS, m_PITConsistencyGroupActionHandler);
        addSeparator();

        m_ItemRename = addMenuItem("CONS_GROUP_RENAME", "CONS_GROUP_RENAME_MNEMONIC",
                           PITConsistencyGroupMenuHandler.RENAME_CG, m_PITConsistencyGroupActionHandler);
        m_ItemDelete = addMenuItem("CONS_GROUP_DELETE", "CONS_GROUP_DELETE_MNEMONIC",
                           PITConsistencyGroupMenuHandler.DELETE_CG, m_PITConsistencyGroupActionHandler);
        addSeparator();

        m_MenuAdvanced = addBaseSubMenu("CONS_GROUP_ADVANCED", "CONS_GROUP_ADVANCED_MNEMONIC", this);
        m_ItemCancelPendingImage = addSubMenuItem(m_MenuAdvanced, "CONS_GROUP_CANCEL_PENDING",
                           "CONS_GROUP_CANCEL_PENDING_MNEMONIC", PITConsistencyGroupMenuHandler.CANCEL_PENDING_IMAGE,
                           m_PITConsistencyGroupActionHandler);
    }

    /**
     * Get references to the menu handler classes for each menu item.
     */
    protected void initializeMenuHandlers()
    {
        //
        // Action handlers.
        //
        m_PITConsistencyGroupActionHandler = m_MenuHandlers.getActionHandler(PITConsistencyGroupMenuHandler.class);
        m_ConsistencyGroupPITActionHandler = m_MenuHandlers.getActionHandler(ConsistencyGroupPITMenuHandler.class);
        m_ConsistencyGroupViewActionHandler = m_MenuHandlers.getActionHandler(ConsistencyGroupViewMenuHandler.class);

        //
        // State handlers.
        //
        m_PITConsistencyGroupStateHandler = m_MenuHandlers.getStateHandler(PITConsistencyGroupEnableDisableLogic.class);
        m_ConsistencyGroupPITStateHandler = m_MenuHandlers.getStateHandler(ConsistencyGroupPITEnableDisableLogic.class);
        m_ConsistencyGroupViewStateHandler = m_MenuHandlers.getStateHandler(ConsistencyGroupViewEnableDisableLogic.class);

    }

    /**
     * From the base menu, enables and disables menu items based on the current selection.
     */
    protected void enableDisableMenuItems()
    {
        SelectionEvent selection = m_MenuHandlers.getSelectionEvent();
        m_PITConsistencyGroupStateHandler.updateBitSet(selection);
        m_ConsistencyGroupPITStateHandler.updateBitSet(selection);
        m_ConsistencyGroupViewStateHandler.updateBitSet(selection);

        if (!isPopupMenu())
            m_ItemCreate.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_CREATE_CG));
        m_ItemCreateCGSnapshotImage.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(0));
        m_ItemCreateCGSnapshotVolume.setEnabled(m_ConsistencyGroupViewStateHandler.getBit(0));
        m_ItemCreateSchedule.setEnabled(m_ConsistencyGroupPITStateHandler.getBit(1));
        m_ItemAddVolumes.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_ADD_VOLUMES));
        m_ItemRemoveVolumes.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_REMOVE_VOLUMES));
        m_ItemChangeSettings.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_CHANGE_SETTINGS));
        m_ItemRename.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_RENAME_CG));
        m_ItemDelete.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_DELETE_CG));
        m_ItemCancelPendingImage.setEnabled(m_PITConsistencyGroupStateHandler.getBit(PITConsistencyGroupEnableDisableLogic.ITEM_CANCEL_PENDING_IMAGE));
    }

    /**
     * From the base menu, creates a PiT Consistency Group popup menu.
     */
    protected BaseMenu initializePopupMenu()
    {
        return new PITConsistencyGroupMenu(m_Facade, getActionHandlerRedirector(), m_MenuHandlers, true);
    }

    /**
     * From the base menu, looks up String resources in the Resource class.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * From the base menu, looks up char resources in the Resource class.
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
