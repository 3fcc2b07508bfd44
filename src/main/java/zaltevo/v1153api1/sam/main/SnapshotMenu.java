/*
 * Builds a Swing menu, used either as a menu bar entry or as a popup, for acting on legacy
 * snapshot volumes, with a nested RepositoryMenu for the snapshot's repository volume. Each item
 * sends a named action such as "createSnapshot" to the volume action handler taken from the shared
 * MenuHandlers. createMenuItems uses the handlers that initializeMenuHandlers stores, so it relies
 * on that call coming first. On each refresh, enableDisableMenuItems rebuilds the volume state
 * handler's bit set from the current selection and maps numbered bits to item enablement. It also
 * shows or hides feature-dependent items using the storage array info from the facade.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Defines the Menu for legacy snapshots.
 */
public class SnapshotMenu extends BaseMenu {
    private StorageArrayFacade m_Facade;
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractEnableDisableLogic m_VolumeStateHandler;
    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemCreateSchedule;
    private JMenuItem m_ItemEditSchedule;
    private JMenuItem m_ItemCreateVolumeCopy;
    private JSeparator m_SeparatorVolumeCopy;
    private JMenuItem m_ItemViewElements;
    private JMenuItem m_ItemDisable;
    private JMenuItem m_ItemRecreate;
    private JMenuItem m_ItemConvertToSnapshot;
    private JSeparator m_SeparatorSnapshot;
    private BaseMenu m_MenuRollback;
    private JMenuItem m_ItemRollbackStart;
    private JMenuItem m_ItemRollbackResume;
    private BaseMenu m_MenuRollbackAdvanced;
    private JMenuItem m_ItemRollbackCancel;
    private RepositoryMenu m_MenuRepository;
    private JMenuItem m_ItemRename;
    private JMenuItem m_ItemDelete;

    /**
     * Constructor.
     * @param saFacade the facade
     * @param redirector the action redirector
     * @param menuHandlers information about the selection
     * @param isPopupMenu true if popup menu, false if regular menu
     */
    public SnapshotMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector,
            MenuHandlers menuHandlers, boolean isPopupMenu)
    {
        super(redirector, Resource.getString("LEGACY_SNAPSHOT_MENU"),
                Resource.getChar("LEGACY_SNAPSHOT_MENU_MNEMONIC"));

        // The facade and handlers are stored before initMenus runs, because the handler and item
        // hooks it triggers read these fields.
        m_Facade = saFacade;
        m_MenuHandlers = menuHandlers;

        // The popup flag must be set before initMenus, since createMenuItems checks isPopupMenu()
        // to decide whether the Create item exists.
        if (isPopupMenu)
        {
            setIsPopup();
            setPopupMenu(this);
        }

        initMenus();
    }

    /**
     * {@inheritDoc}
     * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
     */
    @Override
    protected String getString(String key)
    {
        // Menu labels and mnemonics for the keys given to addMenuItem and addBaseSubMenu are
        // looked up in Resource.
        return Resource.getString(key);
    }

    /**
     * {@inheritDoc}
     * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
     */
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * Initialize the menu handlers.
     *
     * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
     */
    @Override
    protected void initializeMenuHandlers()
    {
        // Both handlers are looked up by class from the shared MenuHandlers; every item below
        // sends its action name to m_VolumeActionHandler.
        m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
        m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
    }

    /**
     * Creates the menu items associated with this menu.
     *
     * @see zaltevo.shared.BaseMenu#createMenuItems()
     */
    @Override
    protected void createMenuItems()
    {
        // The Create item is built only for the regular menu, so in a popup m_ItemCreate stays
        // null and every later use must sit behind the same isPopupMenu() check.
        if (!isPopupMenu())
        {
            m_ItemCreate = addMenuItem(
                    "LEGACY_SNAPSHOT_CREATE",
                    "LEGACY_SNAPSHOT_CREATE_MNEMONIC",
                    "createSnapshot",
                    m_VolumeActionHandler);
        }
        m_ItemCreateSchedule = addMenuItem(
                "LEGACY_SNAPSHOT_CREATE_SCHEDULE",
                "LEGACY_SNAPSHOT_CREATE_SCHEDULE_MNEMONIC",
                "createScheduleFromSnapshot",
                m_VolumeActionHandler);
        m_ItemEditSchedule = addMenuItem(
                "LEGACY_SNAPSHOT_EDIT_SCHEDULE",
                "LEGACY_SNAPSHOT_EDIT_SCHEDULE_MNEMONIC",
                "modifySchedule",
                m_VolumeActionHandler);

        // Plain separators are not kept in fields; they stay visible whatever the array supports.
        addSeparator();

        m_ItemCreateVolumeCopy = addMenuItem(
            "LEGACY_SNAPSHOT_CREATE_VOLUME_COPY",
            "LEGACY_SNAPSHOT_CREATE_VOLUME_COPY_MNEMONIC",
            "createVolumeCopy",
            m_VolumeActionHandler);

        // This separator is kept in a field so that it can be hidden together with the Volume Copy
        // item above it when that feature is inactive.
        m_SeparatorVolumeCopy = addMenuSeparator();

        m_ItemViewElements = addMenuItem(
                "LEGACY_SNAPSHOT_VIEW_ELEMENTS",
                "LEGACY_SNAPSHOT_VIEW_ELEMENTS_MNEMONIC",
                "viewLogicalElements",
                m_VolumeActionHandler);

        addSeparator();

        m_ItemDisable = addMenuItem(
                "LEGACY_SNAPSHOT_DISABLE",
                "LEGACY_SNAPSHOT_DISABLE_MNEMONIC",
                "startDisableSnapshot",
                m_VolumeActionHandler);

        m_ItemRecreate = addMenuItem(
                "LEGACY_SNAPSHOT_RECREATE",
                "LEGACY_SNAPSHOT_RECREATE_MNEMONIC",
                "startRecreateSnapshot",
                m_VolumeActionHandler);

        addSeparator();

        m_ItemConvertToSnapshot = addMenuItem(
            "LEGACY_SNAPSHOT_CONVERT_TO_SNAPSHOT",
            "LEGACY_SNAPSHOT_CONVERT_TO_SNAPSHOT_MNEMONIC",
            "convertSnapshotToPITGroup",
            m_VolumeActionHandler);

        // Kept in a field for the same reason as the Volume Copy separator: it is shown or hidden
        // together with the Convert item.
        m_SeparatorSnapshot = addMenuSeparator();

        // The rollback submenu holds Start and Resume directly, and Cancel sits one level deeper
        // inside the Advanced submenu.
        m_MenuRollback = addBaseSubMenu(
            "LEGACY_SNAPSHOT_ROLLBACK", "LEGACY_SNAPSHOT_ROLLBACK_MNEMONIC", this);

        m_ItemRollbackStart = addSubMenuItem(m_MenuRollback,
            "LEGACY_SNAPSHOT_ROLLBACK_START",
            "LEGACY_SNAPSHOT_ROLLBACK_START_MNEMONIC",
            "startSnapshotRollback", m_VolumeActionHandler);

        m_ItemRollbackResume = addSubMenuItem(m_MenuRollback,
            "LEGACY_SNAPSHOT_ROLLBACK_RESUME",
            "LEGACY_SNAPSHOT_ROLLBACK_RESUME_MNEMONIC",
            "resumeSnapshotRollback", m_VolumeActionHandler);

        m_MenuRollback.addSeparator();

        m_MenuRollbackAdvanced = m_MenuRollback.addBaseSubMenu(
            "LEGACY_SNAPSHOT_ROLLBACK_ADVANCED",
            "LEGACY_SNAPSHOT_ROLLBACK_ADVANCED_MNEMONIC",
            this);

        m_ItemRollbackCancel = addSubMenuItem(m_MenuRollbackAdvanced,
            "LEGACY_SNAPSHOT_ROLLBACK_CANCEL",
            "LEGACY_SNAPSHOT_ROLLBACK_CANCEL_MNEMONIC",
            "cancelSnapshotRollback", m_VolumeActionHandler);

        addSeparator();

        // repository submenu
        m_MenuRepository = new RepositoryMenu(m_Facade, getActionHandlerRedirector(), m_MenuHandlers);
        // RepositoryMenu builds all of its items inside its own constructor, so it is complete
        // when added here; its enablement is refreshed from this menu's enableDisableMenuItems.
        add(m_MenuRepository);

        addSeparator();

        // Rename sends the same "renameVolume" action as the repository's rename item; the handler
        // works on whatever the current selection is.
        m_ItemRename = addMenuItem(
            "LEGACY_SNAPSHOT_RENAME",
            "LEGACY_SNAPSHOT_RENAME_MNEMONIC",
            "renameVolume",
            m_VolumeActionHandler);

        m_ItemDelete = addMenuItem("LEGACY_SNAPSHOT_DELETE",
                "LEGACY_SNAPSHOT_DELETE_MNEMONIC",
                "deleteVolume",
                m_VolumeActionHandler);
    }

    /**
     * Enables/Disables the menu items as appropriate.
     *
     * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
     */
    @Override
    protected void enableDisableMenuItems()
    {
        // The selection and array info are fetched once and used for every item in this refresh.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // update menu action enablement; bit indices are those of VolumeEnableDisableLogic
        m_VolumeStateHandler.updateBitSet(event);

        if (!isPopupMenu())
        {
            // Guarded because m_ItemCreate exists only in the regular menu; without the check a
            // popup refresh would hit a null item.
            m_ItemCreate.setEnabled(m_VolumeStateHandler.getBit(35));
        }

        m_ItemCreateSchedule.setEnabled(m_VolumeStateHandler.getBit(53));

        m_ItemEditSchedule.setEnabled(m_VolumeStateHandler.getBit(55));

        // feature id 5 is volume copy
        boolean isVolumeCopyVisible = VolumeUtils.isFeatureActive(saInfo, 5);
        // The item and its separator are hidden together so that no separator is left on its own.
        // Enablement is set only while the item is visible, so a hidden item keeps whatever
        // enabled state it had before.
        m_ItemCreateVolumeCopy.setVisible(isVolumeCopyVisible);
        m_SeparatorVolumeCopy.setVisible(isVolumeCopyVisible);
        if (isVolumeCopyVisible)
        {
            m_ItemCreateVolumeCopy.setEnabled(m_VolumeStateHandler.getBit(70));
        }

        m_ItemViewElements.setEnabled(m_VolumeStateHandler.getBit(69));

        m_ItemDisable.setEnabled(m_VolumeStateHandler.getBit(36));

        m_ItemRecreate.setEnabled(m_VolumeStateHandler.getBit(37));

        // The Convert item follows the same pattern as Volume Copy: it is visible only if the
        // point-in-time feature is enabled on the array, and its bit is read only then.
        boolean canConvertToSnapshotImage = PiTUtils.isPITFeatureEnabled(saInfo);
        m_ItemConvertToSnapshot.setVisible(canConvertToSnapshotImage);
        m_SeparatorSnapshot.setVisible(canConvertToSnapshotImage);
        if (canConvertToSnapshotImage)
        {
            m_ItemConvertToSnapshot.setEnabled(m_VolumeStateHandler.getBit(38));
        }

        // Only the leaf rollback items are switched by bits; the Rollback and Advanced submenus
        // are not toggled in this method.
        m_ItemRollbackStart.setEnabled(m_VolumeStateHandler.getBit(50));

        m_ItemRollbackResume.setEnabled(m_VolumeStateHandler.getBit(52));

        m_ItemRollbackCancel.setEnabled(m_VolumeStateHandler.getBit(51));

        // The repository submenu rebuilds the bit set itself from the same selection event, so
        // both menus read bits for the same selection.
        m_MenuRepository.enableDisableMenuItems();

        m_ItemRename.setEnabled(m_VolumeStateHandler.getBit(65));

        // Delete uses bit 64, one below Rename's bit 65, even though Delete comes after Rename in
        // the menu.
        m_ItemDelete.setEnabled(m_VolumeStateHandler.getBit(64));
    }

    /**
     * Defines the submenu for the legacy snapshot repository.
     */
    public static class RepositoryMenu extends BaseMenu
    {
        /**
         * The submenu keeps no facade of its own; it needs only the handlers, for dispatching
         * actions and for reading enablement bits.
         */
        private MenuHandlers mi_MenuHandlers;
        private AbstractActionMenuHandler mi_VolumeActionHandler;
        private AbstractEnableDisableLogic mi_VolumeStateHandler;
        private JMenuItem mi_ItemViewComponents;
        private JMenuItem mi_ItemIncreaseCapacity;
        private JMenuItem mi_ItemManageCapacity;
        private BaseMenu mi_MenuChange;
        private JMenuItem mi_ItemModificationPriority;
        private JMenuItem mi_ItemCacheSettings;
        private JMenuItem mi_ItemMediaScanSettings;
        private JMenuItem mi_ItemPreReadRedundancyCheck;
        private JMenuItem mi_ItemRename;

        /**
         * Constructor.
         * @param saFacade the facade
         * @param redirector the action redirector.
         * @param menuHandlers information about the selection.
         */
        public RepositoryMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector,
                MenuHandlers menuHandlers)
        {
            super(redirector, Resource.getString("LEGACY_SNAPSHOT_REPOSITORY"),
                    Resource.getChar("LEGACY_SNAPSHOT_REPOSITORY_MNEMONIC"));

            // Assigned before initMenus so that initializeMenuHandlers can read it.
            mi_MenuHandlers = menuHandlers;

            initMenus();
        }

        /**
         * {@inheritDoc}
         * @see zaltevo.shared.BaseMenu#getString(java.lang.String)
         */
        @Override
        protected String getString(String key)
        {
            return Resource.getString(key);
        }

        /**
         * {@inheritDoc}
         * @see zaltevo.shared.BaseMenu#getChar(java.lang.String)
         */
        @Override
        protected char getChar(String key)
        {
            return Resource.getChar(key);
        }

        /**
         * Initialize the menu handlers.
         *
         * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
         */
        @Override
        protected void initializeMenuHandlers()
        {
            // The handlers are fetched by the same classes the outer menu uses, so the bit indices
            // below come from VolumeEnableDisableLogic as well.
            mi_VolumeActionHandler = mi_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
            mi_VolumeStateHandler = mi_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
        }

        /**
         * Creates the menu items associated with this menu.
         *
         * @see zaltevo.shared.BaseMenu#createMenuItems()
         */
        @Override
        protected void createMenuItems()
        {
            // All repository items send their actions to the volume action handler, like those of
            // the outer menu.
            mi_ItemViewComponents = addMenuItem(
                    "LEGACY_SNAPSHOT_VIEW_COMPONENTS",
                    "LEGACY_SNAPSHOT_VIEW_COMPONENTS_MNEMONIC",
                    "viewPhysicalComponents",
                    mi_VolumeActionHandler);

            addSeparator();

            mi_ItemIncreaseCapacity = addMenuItem(
                    "LEGACY_SNAPSHOT_INCREASE_CAPACITY",
                    "LEGACY_SNAPSHOT_INCREASE_CAPACITY_MNEMONIC",
                    "increaseCapacity",
                    mi_VolumeActionHandler);

            mi_ItemManageCapacity = addMenuItem(
                "LEGACY_SNAPSHOT_MANAGE_CAPACITY",
                "LEGACY_SNAPSHOT_MANAGE_CAPACITY_MNEMONIC",
                "manageCapacity",
                mi_VolumeActionHandler);

            addSeparator();

            // The Change submenu groups four settings items; it gets no bit of its own.
            mi_MenuChange = addBaseSubMenu(
                    "LEGACY_SNAPSHOT_REPOSITORY_CHANGE",
                    "LEGACY_SNAPSHOT_REPOSITORY_CHANGE_MNEMONIC",
                    this);

            mi_ItemModificationPriority = addSubMenuItem(mi_MenuChange,
                    "LEGACY_SNAPSHOT_MODIFICATION_PRIORITY",
                    "LEGACY_SNAPSHOT_MODIFICATION_PRIORITY_MNEMONIC",
                    "changeModificationPriority",
                    mi_VolumeActionHandler);

            mi_ItemCacheSettings = addSubMenuItem(mi_MenuChange,
                    "LEGACY_SNAPSHOT_CACHE_SETTINGS",
                    "LEGACY_SNAPSHOT_CACHE_SETTINGS_MNEMONIC",
                    "changeCacheSettings",
                    mi_VolumeActionHandler);

            mi_ItemMediaScanSettings = addSubMenuItem(mi_MenuChange,
                    "LEGACY_SNAPSHOT_MEDIA_SCAN_SETTINGS",
                    "LEGACY_SNAPSHOT_MEDIA_SCAN_SETTINGS_MNEMONIC",
                    "changeMediaScanSettings",
                    mi_VolumeActionHandler);

            mi_ItemPreReadRedundancyCheck = addSubMenuItem(mi_MenuChange,
                    "LEGACY_SNAPSHOT_PREREAD_REDUNDANCY_CHECK",
                    "LEGACY_SNAPSHOT_PREREAD_REDUNDANCY_CHECK_MNEMONIC",
                    "changePrereadRedundancy",
                    mi_VolumeActionHandler);

            addSeparator();

            mi_ItemRename = addMenuItem(
                "LEGACY_SNAPSHOT_RENAME_REPOSITORY",
                "LEGACY_SNAPSHOT_RENAME_REPOSITORY_MNEMONIC",
                "renameVolume",
                mi_VolumeActionHandler);
        }

        /**
         * Enables/Disables the menu items as appropriate.
         *
         * @see zaltevo.shared.BaseMenu#enableDisableMenuItems()
         */
        @Override
        protected void enableDisableMenuItems()
        {
            // The selection is read again here rather than passed in by the outer menu, so this
            // submenu can also be refreshed on its own.
            SelectionEvent event = mi_MenuHandlers.getSelectionEvent();

            // update menu action enablement; bit indices are those of VolumeEnableDisableLogic
            mi_VolumeStateHandler.updateBitSet(event);

            // The repository items use the consecutive bits 71 to 78, one per item, in the same
            // order as the items appear in the menu.
            mi_ItemViewComponents.setEnabled(mi_VolumeStateHandler.getBit(71));

            mi_ItemIncreaseCapacity.setEnabled(mi_VolumeStateHandler.getBit(72));

            mi_ItemManageCapacity.setEnabled(mi_VolumeStateHandler.getBit(73));

            mi_ItemModificationPriority.setEnabled(mi_VolumeStateHandler.getBit(74));

            mi_ItemCacheSettings.setEnabled(mi_VolumeStateHandler.getBit(75));

            mi_ItemMediaScanSettings.setEnabled(mi_VolumeStateHandler.getBit(76));

            mi_ItemPreReadRedundancyCheck.setEnabled(mi_VolumeStateHandler.getBit(77));

            // The Change submenu is set to enabled on every refresh, even when all four of its
            // items are disabled, so it can still be opened to show them greyed out.
            mi_MenuChange.setEnabled(true);

            mi_ItemRename.setEnabled(mi_VolumeStateHandler.getBit(78));
        }
    }
}
