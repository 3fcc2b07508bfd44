/*
 * Builds the legacy snapshot menu and its nested Repository submenu as Swing items, and later
 * turns those items on or off. Both classes use the same BaseMenu hooks. Handlers are looked up
 * from the shared MenuHandlers. Items are created from resource keys for label and mnemonic and
 * are wired to named methods on the volume action handler. enableDisableMenuItems refreshes the
 * state handler's bit set from the current selection event before reading single bits. The outer
 * menu hands the Repository submenu's refresh to that submenu, and two of its items are shown only
 * when the array info reports the matching feature.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 *  Used by legacy snapshot mode.
 *  This class constructs the legacy snapshot menu and also creates and manages menu items within it.
 */
public class SnapshotMenu extends BaseMenu
{
	// Facade
	private StorageArrayFacade m_Facade;
	
	// Handlers
    private MenuHandlers m_MenuHandlers;
    /**
     * Passed to every item built in createMenuItems; each item names the handler method to invoke,
     * such as createSnapshot or deleteVolume.
     */
    private AbstractActionMenuHandler m_VolumeActionHandler;
    /**
     * Refreshed with updateBitSet at the start of each enableDisableMenuItems call, so the getBit
     * reads that follow match the current selection.
     */
    private AbstractEnableDisableLogic m_VolumeStateHandler;

	/**
	 * Stays null when the menu is built as a popup, so both places that use it first check
	 * isPopupMenu().
	 */
	private JMenuItem m_ItemCreate;
	private JMenuItem m_ItemCreateSchedule;
	private JMenuItem m_ItemEditSchedule;
	private JMenuItem m_ItemCreateVolumeCopy;
	/**
	 * Kept as a field, unlike the plain separators, so it can be hidden together with the volume
	 * copy item when that feature is inactive.
	 */
	private JSeparator m_SeparatorVolumeCopy;
	private JMenuItem m_ItemViewElements;
	private JMenuItem m_ItemDisable;
	private JMenuItem m_ItemRecreate;
	private JMenuItem m_ItemConvertToSnapshot;
	/**
	 * Hidden and shown together with the convert item, so no stray separator is left when that
	 * item is hidden.
	 */
	private JSeparator m_SeparatorSnapshot;
	/**
	 * The rollback submenu and its Advanced child only hold items; enableDisableMenuItems sets the
	 * state of their items, not of the submenus themselves.
	 */
	private BaseMenu m_MenuRollback;
		private JMenuItem m_ItemRollbackStart;
		private JMenuItem m_ItemRollbackResume;
		private BaseMenu m_MenuRollbackAdvanced;
			private JMenuItem m_ItemRollbackCancel;
	/**
	 * Nested menu that builds and refreshes its own items from the same MenuHandlers.
	 */
	private RepositoryMenu m_MenuRepository;
	private JMenuItem m_ItemRename;
	private JMenuItem m_ItemDelete;
	
	/**
	 * Constructor
	 */
    public SnapshotMenu(StorageArrayFacade facade,
    					ActionHandlerRedirector redirector,
    					MenuHandlers menuHandlers,
    					boolean isPopup)
    {
        super(redirector, Resource.getString("LEGACY_SNAPSHOT_MENU"),
                Resource.getChar("LEGACY_SNAPSHOT_MENU_MNEMONIC"));
        
        // Assigned before initMenus() because the overridden hooks read these fields if initMenus
        // invokes them.
        m_Facade = facade;
        m_MenuHandlers = menuHandlers;

        // Popup mode is set before initMenus so the isPopupMenu() check in createMenuItems already
        // sees it and leaves out the create item.
        if(isPopup)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        initMenus();
    }

	/**
	 * Gets resource string
	 */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

	/**
	 * Gets resource character
	 */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

	/**
	 * Initializes menu handler
	 */
	protected void initializeMenuHandlers()
	{
		// Both handlers are looked up by class from the shared MenuHandlers, and RepositoryMenu
		// resolves them the same way.
		m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
		m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
	}

	/**
	 * Creates menu items for the legacy snapshot menu
	 */
    protected void createMenuItems()
    {
        // The order of the calls below fixes the on-screen order, and the separators group related
        // actions.
        if(!isPopupMenu())
            m_ItemCreate = addMenuItem("LEGACY_SNAPSHOT_CREATE", "LEGACY_SNAPSHOT_CREATE_MNEMONIC",
                                               "createSnapshot", m_VolumeActionHandler);

        m_ItemCreateSchedule = addMenuItem("LEGACY_SNAPSHOT_CREATE_SCHEDULE", "LEGACY_SNAPSHOT_CREATE_SCHEDULE_MNEMONIC",
                                                   "createScheduleFromSnapshot", m_VolumeActionHandler);

		m_ItemEditSchedule = addMenuItem("LEGACY_SNAPSHOT_EDIT_SCHEDULE", "LEGACY_SNAPSHOT_EDIT_SCHEDULE_MNEMONIC",
												 "modifySchedule", m_VolumeActionHandler);

		this.addSeparator();

		m_ItemCreateVolumeCopy = addMenuItem("LEGACY_SNAPSHOT_CREATE_VOLUME_COPY", "LEGACY_SNAPSHOT_CREATE_VOLUME_COPY_MNEMONIC",
													 "createVolumeCopy", m_VolumeActionHandler);

		// addMenuSeparator returns the separator so its visibility can follow the feature check;
		// addSeparator is used where the separator never hides.
		m_SeparatorVolumeCopy = this.addMenuSeparator();

        m_ItemViewElements = addMenuItem("LEGACY_SNAPSHOT_VIEW_ELEMENTS", "LEGACY_SNAPSHOT_VIEW_ELEMENTS_MNEMONIC",
                                                 "viewLogicalElements", m_VolumeActionHandler);

		this.addSeparator();

		m_ItemDisable = addMenuItem("LEGACY_SNAPSHOT_DISABLE", "LEGACY_SNAPSHOT_DISABLE_MNEMONIC",
											"startDisableSnapshot", m_VolumeActionHandler);

		m_ItemRecreate = addMenuItem("LEGACY_SNAPSHOT_RECREATE", "LEGACY_SNAPSHOT_RECREATE_MNEMONIC",
											 "startRecreateSnapshot", m_VolumeActionHandler);

		this.addSeparator();

		m_ItemConvertToSnapshot = addMenuItem("LEGACY_SNAPSHOT_CONVERT_TO_SNAPSHOT", "LEGACY_SNAPSHOT_CONVERT_TO_SNAPSHOT_MNEMONIC",
													  "convertSnapshotToPITGroup", m_VolumeActionHandler);

		m_SeparatorSnapshot = this.addMenuSeparator();

		// The submenu is attached to this menu, and its items go in through addSubMenuItem with
		// the submenu as target; the Advanced submenu nests one level deeper.
		m_MenuRollback = addBaseSubMenu("LEGACY_SNAPSHOT_ROLLBACK", "LEGACY_SNAPSHOT_ROLLBACK_MNEMONIC", this);

			m_ItemRollbackStart= addSubMenuItem(m_MenuRollback, "LEGACY_SNAPSHOT_ROLLBACK_START", "LEGACY_SNAPSHOT_ROLLBACK_START_MNEMONIC",
											 "startSnapshotRollback", m_VolumeActionHandler);

			m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, "LEGACY_SNAPSHOT_ROLLBACK_RESUME", "LEGACY_SNAPSHOT_ROLLBACK_RESUME_MNEMONIC",
											   "resumeSnapshotRollback", m_VolumeActionHandler);

			m_MenuRollback.addSeparator();

			m_MenuRollbackAdvanced = m_MenuRollback.addBaseSubMenu("LEGACY_SNAPSHOT_ROLLBACK_ADVANCED", "LEGACY_SNAPSHOT_ROLLBACK_ADVANCED_MNEMONIC",
				this);

				m_ItemRollbackCancel = addSubMenuItem(m_MenuRollbackAdvanced, "LEGACY_SNAPSHOT_ROLLBACK_CANCEL", "LEGACY_SNAPSHOT_ROLLBACK_CANCEL_MNEMONIC",
												   "cancelSnapshotRollback", m_VolumeActionHandler);

			// Added to the outer menu, not the rollback submenu, closing the rollback group before
			// the Repository submenu.
			this.addSeparator();

		// Uses this menu's redirector so the nested menu dispatches actions through the same path.
		m_MenuRepository = new RepositoryMenu(m_Facade, this.getActionHandlerRedirector(), m_MenuHandlers);
        this.add(m_MenuRepository);
		
		this.addSeparator();

		// Calls the same renameVolume action as the Repository rename item, but the two are
		// enabled by different bits (68 here, 81 there).
		m_ItemRename = addMenuItem("LEGACY_SNAPSHOT_RENAME", "LEGACY_SNAPSHOT_RENAME_MNEMONIC",
                                                 "renameVolume", m_VolumeActionHandler);
		m_ItemDelete = addMenuItem("LEGACY_SNAPSHOT_DELETE", "LEGACY_SNAPSHOT_DELETE_MNEMONIC",
                                                 "deleteVolume", m_VolumeActionHandler);
    }

	/**
	 * Enables and disables menu items within the legacy snapshot menu
	 * based on the current selection
	 */
    protected void enableDisableMenuItems()
    {
        SelectionEvent sEvent = m_MenuHandlers.getSelectionEvent();
		// Read once and used for both feature checks below.
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Calls update of enable disable logic
        m_VolumeStateHandler.updateBitSet(sEvent);

        if(!isPopupMenu())
            m_ItemCreate.setEnabled(m_VolumeStateHandler.getBit(35));

        m_ItemCreateSchedule.setEnabled(m_VolumeStateHandler.getBit(55));

        m_ItemEditSchedule.setEnabled(m_VolumeStateHandler.getBit(57));

		// The item and its separator follow this check together; when hidden, the item's enabled
		// state is not updated and keeps its last value.
		boolean visible = VolumeUtils.isFeatureActive(storageArrayInfo, 5);

		m_ItemCreateVolumeCopy.setVisible(visible);

		m_SeparatorVolumeCopy.setVisible(visible);

		if(visible)
			m_ItemCreateVolumeCopy.setEnabled(m_VolumeStateHandler.getBit(73));

        m_ItemViewElements.setEnabled(m_VolumeStateHandler.getBit(72));

        m_ItemDisable.setEnabled(m_VolumeStateHandler.getBit(36));

        m_ItemRecreate.setEnabled(m_VolumeStateHandler.getBit(37));

		// Same pattern as the volume copy item: a hidden convert item keeps its previous enabled
		// state.
		visible = PiTUtils.isPITFeatureEnabled(storageArrayInfo);

		m_ItemConvertToSnapshot.setVisible(visible);

		m_SeparatorSnapshot.setVisible(visible);

		if(visible)
	        m_ItemConvertToSnapshot.setEnabled(m_VolumeStateHandler.getBit(38));

        m_ItemRollbackStart.setEnabled(m_VolumeStateHandler.getBit(50));

        m_ItemRollbackResume.setEnabled(m_VolumeStateHandler.getBit(52));

        m_ItemRollbackCancel.setEnabled(m_VolumeStateHandler.getBit(51));

        // The Repository submenu recomputes the bit set itself from the selection event before
        // reading its own bits.
        m_MenuRepository.enableDisableMenuItems();

        m_ItemRename.setEnabled(m_VolumeStateHandler.getBit(68));

        m_ItemDelete.setEnabled(m_VolumeStateHandler.getBit(67));
    }

	/**
	 * Public static nested class that represents the Repository menu within the legacy snapshot menu
	 * 
	 * Retrieves resources and the handler and also
	 * creates and manages menu items within Repository menu
	 */
    public static class RepositoryMenu extends BaseMenu
    {
		/**
		 * Set in the constructor before initMenus, since initializeMenuHandlers reads it to
		 * resolve the two handlers below.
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
		 * Constructor
		 */
        public RepositoryMenu(StorageArrayFacade facade, ActionHandlerRedirector redirector,
        					  MenuHandlers menuHandlers)
        {
            super(redirector, Resource.getString("LEGACY_SNAPSHOT_REPOSITORY"),
                    Resource.getChar("LEGACY_SNAPSHOT_REPOSITORY_MNEMONIC"));
			
            mi_MenuHandlers = menuHandlers;
            initMenus();
        }

		/**
		 * Gets resource string
		 */
        protected String getString(String key)
        {
            return Resource.getString(key);
        }

		/**
		 * Gets resource character
		 */
        protected char getChar(String key)
        {
            return Resource.getChar(key);
        }
    
		/**
		 * Initializes menu handler
		 */
		protected void initializeMenuHandlers()
		{
			mi_VolumeActionHandler = mi_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
			mi_VolumeStateHandler = mi_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
		}

		/**
		 * Creates menu items for Repository menu
		 */
        protected void createMenuItems()
        {
			mi_ItemViewComponents = addMenuItem("LEGACY_SNAPSHOT_VIEW_COMPONENTS", "LEGACY_SNAPSHOT_VIEW_COMPONENTS_MNEMONIC",
														"viewPhysicalComponents", mi_VolumeActionHandler);
			this.addSeparator();

			mi_ItemIncreaseCapacity = addMenuItem("LEGACY_SNAPSHOT_INCREASE_CAPACITY", "LEGACY_SNAPSHOT_INCREASE_CAPACITY_MNEMONIC",
														  "increaseCapacity", mi_VolumeActionHandler);

			mi_ItemManageCapacity = addMenuItem("LEGACY_SNAPSHOT_MANAGE_CAPACITY", "LEGACY_SNAPSHOT_MANAGE_CAPACITY_MNEMONIC", "manageCapacity", mi_VolumeActionHandler);

			this.addSeparator();

			// Groups the four settings actions; the submenu header itself is enabled
			// unconditionally in enableDisableMenuItems.
			mi_MenuChange = addBaseSubMenu("LEGACY_SNAPSHOT_REPOSITORY_CHANGE", "LEGACY_SNAPSHOT_REPOSITORY_CHANGE_MNEMONIC", this);

				mi_ItemModificationPriority = addSubMenuItem(mi_MenuChange, "LEGACY_SNAPSHOT_MODIFICATION_PRIORITY", "LEGACY_SNAPSHOT_MODIFICATION_PRIORITY_MNEMONIC",
														  "changeModificationPriority", mi_VolumeActionHandler);

				mi_ItemCacheSettings = addSubMenuItem(mi_MenuChange, "LEGACY_SNAPSHOT_CACHE_SETTINGS", "LEGACY_SNAPSHOT_CACHE_SETTINGS_MNEMONIC",
												   "changeCacheSettings", mi_VolumeActionHandler);

				mi_ItemMediaScanSettings = addSubMenuItem(mi_MenuChange, "LEGACY_SNAPSHOT_MEDIA_SCAN_SETTINGS", "LEGACY_SNAPSHOT_MEDIA_SCAN_SETTINGS_MNEMONIC",
													   "changeMediaScanSettings", mi_VolumeActionHandler);

				mi_ItemPreReadRedundancyCheck = addSubMenuItem(mi_MenuChange, "LEGACY_SNAPSHOT_PREREAD_REDUNDANCY_CHECK", "LEGACY_SNAPSHOT_PREREAD_REDUNDANCY_CHECK_MNEMONIC",
															"changePrereadRedundancy", mi_VolumeActionHandler);

			this.addSeparator();

			mi_ItemRename = addMenuItem("LEGACY_SNAPSHOT_RENAME_REPOSITORY", "LEGACY_SNAPSHOT_RENAME_REPOSITORY_MNEMONIC",
												"renameVolume", mi_VolumeActionHandler);
		}

		/**
		 * Enables and disables menu items within Repository menu
		 * based on the current selection
		 */
        protected void enableDisableMenuItems()
        {
            // Refreshes the bit set here rather than relying on the outer menu, so this method
            // gives the same result whether it is called alone or through SnapshotMenu.
            SelectionEvent sEvent = mi_MenuHandlers.getSelectionEvent();
            mi_VolumeStateHandler.updateBitSet(sEvent);

			mi_ItemViewComponents.setEnabled(mi_VolumeStateHandler.getBit(74));

			mi_ItemIncreaseCapacity.setEnabled(mi_VolumeStateHandler.getBit(75));

			mi_ItemManageCapacity.setEnabled(mi_VolumeStateHandler.getBit(76));

			mi_ItemModificationPriority.setEnabled(mi_VolumeStateHandler.getBit(77));

            mi_ItemCacheSettings.setEnabled(mi_VolumeStateHandler.getBit(78));

			mi_ItemMediaScanSettings.setEnabled(mi_VolumeStateHandler.getBit(79));

			mi_ItemPreReadRedundancyCheck.setEnabled(mi_VolumeStateHandler.getBit(80));

			// The Change submenu header stays enabled whatever the bits of its four items are.
			mi_MenuChange.setEnabled(true);

			mi_ItemRename.setEnabled(mi_VolumeStateHandler.getBit(81));
        }
    }
}
