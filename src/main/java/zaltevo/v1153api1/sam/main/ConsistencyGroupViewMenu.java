/*
 * Builds the consistency-group snapshot-volume menu, either for the menu bar or as a popup, and
 * binds each item to an action name on the handler fetched from MenuHandlers. Enablement comes
 * from ConsistencyGroupViewEnableDisableLogic: enableDisableMenuItems passes it the current
 * selection and copies each ITEM_ bit onto the item for the same action. Which items exist depends
 * on popup mode and on whether the array supports feature 47, and both are fixed at construction.
 * The enable step checks the same conditions before touching those items.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import javax.swing.JMenuItem;

public class ConsistencyGroupViewMenu extends BaseMenu {

    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler  m_ConsistencyGroupViewActionHandler;
    private AbstractEnableDisableLogic   m_ConsistencyGroupViewStateHandler;
    private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;

    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemDisable;
    private JMenuItem m_ItemRecreate;
    private BaseMenu  m_MenuFlashCache;
    private JMenuItem m_ItemFlashCacheEnable;
    private JMenuItem m_ItemFlashCacheDisable;
    private JMenuItem m_ItemRename;
    private JMenuItem m_ItemDelete;
    private JMenuItem m_ItemProperties;


    /**
     * Read once in the constructor, so the flash-cache submenu exists for the whole life of this
     * menu or not at all.
     */
    private boolean   m_IsFlashReadCacheSupported;

    /**
     * Menu handlers and the feature flag are assigned before initMenus, because
     * initializeMenuHandlers and createMenuItems read them.
     */
    public ConsistencyGroupViewMenu(StorageArrayFacade facade, ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers,
                         boolean isPopupMenu) {

        super(actionHandlerRedirector, Resource.getString("CONS_GROUP_SNAPSHOT_VOLUME"), Resource.getChar("CONS_GROUP_SNAPSHOT_VOLUME_MNEMONIC"));

        m_MenuHandlers = menuHandlers;
        // Uses feature support to decide whether the submenu exists; whether its items are enabled
        // depends on the separate feature-enabled check in the enable/disable logic.
        m_IsFlashReadCacheSupported = VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 47);

        if (isPopupMenu) {
            setIsPopup();
            setPopupMenu(this);
        }

        initMenus();
    }


    protected void createMenuItems() {
        // The create item exists only in the menu-bar form; in a popup m_ItemCreate stays null.
        if (!isPopupMenu()) {
            m_ItemCreate = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_CREATE", "CONS_GROUP_SNAPSHOT_VOLUME_CREATE_MNEMONIC",
                "createConsistencyGroupView", m_ConsistencyGroupViewActionHandler);
            addSeparator();
        }

        // Each action string is paired with the consistency-group view handler, which receives
        // that action when the item is chosen.
        m_ItemDisable = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_DISABLE", "CONS_GROUP_SNAPSHOT_VOLUME_DISABLE_MNEMONIC",
            "disableCGView", m_ConsistencyGroupViewActionHandler);

        m_ItemRecreate = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_RECREATE", "CONS_GROUP_SNAPSHOT_VOLUME_RECREATE_MNEMONIC",
            "recreateCgView", m_ConsistencyGroupViewActionHandler);
        addSeparator();

        // The submenu and both of its items are built only when the array supports the feature;
        // otherwise their fields stay null.
        if (m_IsFlashReadCacheSupported) {
            m_MenuFlashCache = addBaseSubMenu("CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE", "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_MNEMONIC", this);
            m_ItemFlashCacheEnable = addSubMenuItem(m_MenuFlashCache, "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE",
                "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_ENABLE_MNEMONIC", "enableFlashCache",
                m_ConsistencyGroupViewActionHandler);

            m_ItemFlashCacheDisable = addSubMenuItem(m_MenuFlashCache, "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE",
                "CONS_GROUP_SNAPSHOT_VOLUME_FLASH_CACHE_DISABLE_MNEMONIC", "disableFlashCache",
                m_ConsistencyGroupViewActionHandler);
            addSeparator();
        }

        m_ItemRename = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_RENAME", "CONS_GROUP_SNAPSHOT_VOLUME_RENAME_MNEMONIC",
            "renameConsistencyGroupPiTVolume", m_ConsistencyGroupViewActionHandler);

        m_ItemDelete = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_DELETE", "CONS_GROUP_SNAPSHOT_VOLUME_DELETE_MNEMONIC",
            "deleteCGView", m_ConsistencyGroupViewActionHandler);
        addSeparator();

        m_ItemProperties = addMenuItem("CONS_GROUP_SNAPSHOT_VOLUME_PROPERTIES", "CONS_GROUP_SNAPSHOT_VOLUME_PROPERTIES_MNEMONIC",
            "displayPropertiesDialog", m_ConsistencyGroupViewActionHandler);
    }


    protected void initializeMenuHandlers() {
        // The state handler fetched here is the logic whose ITEM_ indices enableDisableMenuItems
        // reads.
        m_ConsistencyGroupViewActionHandler = m_MenuHandlers.getActionHandler(ConsistencyGroupViewMenuHandler.class);
        m_ConsistencyGroupViewStateHandler = m_MenuHandlers.getStateHandler(ConsistencyGroupViewEnableDisableLogic.class);

        m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
    }


    protected void enableDisableMenuItems() {
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        // The state is refreshed from the current selection before any bit is read, so every item
        // reflects the same selection.
        m_ConsistencyGroupViewStateHandler.updateBitSet(event);

        // Same popup check as in createMenuItems, so the null create item of a popup is never
        // touched.
        if (!isPopupMenu()) {
            m_ItemCreate.setEnabled(
                    m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_CREATE_PIT_VOLUME));
        }

        m_ItemDisable.setEnabled(
                m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_DISABLE_PIT_VOLUME));

        m_ItemRecreate.setEnabled(
                m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_RECREATE_PIT_VOLUME));


        // Guarded by the constructor's flag, so flash-cache items are only updated when they were
        // created.
        if(m_IsFlashReadCacheSupported == true) {
            m_ItemFlashCacheEnable.setEnabled(
                    m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_ENABLE_FLASH_CACHE));
            m_ItemFlashCacheDisable.setEnabled(
                    m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_DISABLE_FLASH_CACHE));
        }

        m_ItemRename.setEnabled(
                m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_RENAME_PIT_VOLUME));

        m_ItemDelete.setEnabled(
                m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_DELETE_PIT_VOLUME));

        m_ItemProperties.setEnabled(
                m_ConsistencyGroupViewStateHandler.getBit(ConsistencyGroupViewEnableDisableLogic.ITEM_SHOW_PROPERTIES));
    }


    /**
     * Menu labels resolve through this package's Resource bundle.
     */
    protected String getString(String s) {
        return Resource.getString(s);
    }


    /**
     * Mnemonic characters resolve through the same Resource bundle as the labels.
     */
    protected char getChar(String s) {
        return Resource.getChar(s);
    }
}
