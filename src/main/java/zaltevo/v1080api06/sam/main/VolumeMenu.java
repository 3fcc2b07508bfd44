package zaltevo.v1080api06.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.jal.VolumeType;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.symbol.SegmentSizeTransition;

import java.text.MessageFormat;
import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;

/**
 * This is a menu frame that contains all of the various menu items used for
 * basic main window lists for volume.
 * 
 */
public class VolumeMenu extends BaseMenu {

	//
	// Static Attributes
	//
	public static final int ONE_KILOBYTE = 1024;
	
	public static final int SEGMENT_SIZE_8KB = 8192;
	public static final int SEGMENT_SIZE_16KB = 16384;
	public static final int SEGMENT_SIZE_32KB = 32768;
	public static final int SEGMENT_SIZE_64KB = 65536;
	public static final int SEGMENT_SIZE_128KB = 131072;
	public static final int SEGMENT_SIZE_256KB = 262144;
	public static final int SEGMENT_SIZE_512KB = 524288;

	//
	// Volume menu
	//
	/** This is the reference to the JFrame that spawned this JFrame. */
	protected JFrame m_Parent;

	/** This is the StorageArrayFacade to get volumes from. */
	protected StorageArrayFacade m_Facade;

	/** The helpbroker to pass on to the subwindows opened by various menus */
	protected HelpBroker m_HelpBroker;

	/** This is the menu handler that handles volume events. */
	protected AbstractActionMenuHandler m_VolumeHandler;

	/** This contains the logic that enables/disables menu items */
	protected VolumeEnableDisableLogic m_VolumeLogic;

	/** This is the MenuItem to create a volume. */
	protected JMenuItem m_MenuItemCreateVol;

	/** This is the change Volume to folder item. */
	protected BaseMenu m_MenuVolumeChange;

	/**
	 * This is the menu item to disable data assurance protection on a secure
	 * volume.
	 */
	protected JMenuItem m_MenuItemDisableProtection;

	/** This is the modify modification priority. */
	protected JMenuItem m_MenuItemVolChangeModifyPriority;

	/** This is the Vol change media scan */
	protected JMenuItem m_MenuItemVolChangeMediaScan;

	/** This is the Vol change prereadRedundancy */
	protected JMenuItem m_MenuItemVolChangePreReadRedundancy;
	
	/** This is the change volume cache settings. */
	protected JMenuItem m_MenuItemVolChangeCacheSettings;

	/** This is the menu item to change the ownership for the volume. */
	protected BaseMenu m_MenuVolChangeOwnership;

	/** This is the Vol ControllerA slot menu item */
	protected JRadioButtonMenuItem m_MenuVolItemSlotA;

	/** This is the Vol ControllerB slot menu item */
	protected JRadioButtonMenuItem m_MenuVolItemSlotB;

	/** The ButtonGroup for the controller slot menu items. */
	protected ButtonGroup m_VolControllerSlot;

	/** This is the vol change segment size menu item */
	protected BaseMenu m_MenuSegmentSize;

	/** This is the vol change change segment size menu item for 8KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize8KB;

	/** This is the vol change change segment size menu item for 16KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize16KB;

	/** This is the vol change change segment size menu item for 32KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize32KB;

	/** This is the vol change change segment size menu item for 64KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize64KB;

	/** This is the vol change change segment size menu item for 128KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize128KB;

	/** This is the vol change change segment size menu item for 256KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize256KB;

	/** This is the vol change change segment size menu item for 512KB */
	protected SegmentSizeMenuItem m_MenuItemSegmentSize512KB;

	/** The ButtonGroup for the segment size menu items. */
	protected ButtonGroup m_SegmentSizeGroup = new ButtonGroup();

	/** This is the menu item to increase the capacity on the volume. */
	protected JMenuItem m_MenuItemIncreaseCapVol;

	/** This is the menu item to configure capacity alert settings. */
	protected JMenuItem m_MenuItemManageCapSettings;

	/** This is the Create VolumeCopy item. */
	protected JMenuItem m_MenuItemCopyVolCreate;

	/** This is the VolumeCopy CopyManager item. */
	protected JMenuItem m_MenuItemCopyVolCopyManager;

	/** This is the remote mirroring folder. */
	protected BaseMenu m_MenuRemoteMirroring;

	/** This is the create remote mirroring item. */
	protected JMenuItem m_MenuItemRMCreate;

	/** This is the suspend remote mirroring item. */
	protected JMenuItem m_MenuItemRMSuspend;

	/** This is the resume remote mirroring item. */
	protected JMenuItem m_MenuItemRMResume;

	/** This is the change remote mirroring folder. */
	protected BaseMenu m_MenuRMChange;

	/** This is the change remote mirroring role to primary item. */
	protected JMenuItem m_MenuItemRMChangeRoleToPrimary;

	/** This is the change remote mirroring role to secondary item. */
	protected JMenuItem m_MenuItemRMChangeRoleToSecondary;

	/** This is the change remote mirroring synchronization settings item. */
	protected JMenuItem m_MenuItemRMChangeSyncSettings;

	/** This is the change remote mirroring write mode item. */
	protected JMenuItem m_MenuItemRMChangeWriteMode;

	/** This is the test remote mirroring communiation item. */
	protected JMenuItem m_MenuItemRMTestCommunication;

	/** This is the remove remote mirroring item. */
	protected JMenuItem m_MenuItemRMRemoveMirrorRelationship;

	/** This is the snapshot volume folder. */
	protected JMenu m_MenuVolumeSnapshot;

	/** This is the create snapshot item. */
	protected JMenuItem m_MenuItemCreateSnapshot;

	/** This is the start disable snapshot item. */
	protected JMenuItem m_MenuItemDisableSnapshot;

	/** This is the recreate snapshot item. */
	protected JMenuItem m_MenuItemReCreateSnapshot;

	/** This is the start snapshot rollback item. */
	protected JMenuItem m_MenuItemStartSnapshotRollback;

	/** This is the cancel snapshot rollback item. */
	protected JMenuItem m_MenuItemCancelSnapshotRollback;

	/** This is the resume snapshot rollback item. */
	protected JMenuItem m_MenuItemResumeSnapshotRollback;

	/** This is the delete volume item. */
	protected JMenuItem m_MenuItemDeleteVol;

	/** This is the rename volume item. */
	protected JMenuItem m_MenuItemRenameVol;

	/**
	 * This is the Create Snapshot Scheduler.
	 */
	protected JMenuItem m_MenuItemCreateSnapshotScheduleFromVolume;

	/**
	 * This is the Modify Snapshot Scheduler.
	 */
	protected JMenuItem m_MenuItemModifySnapshotScheduleFromVolume;

	/** This is the array of separators for the change menu. */
	protected JPopupMenu.Separator[] m_ChangeMenuSeparators = new JPopupMenu.Separator[3];

	/**
	 * Constructs a Volume Menu and creates its menu items.
	 * 
	 */
	public VolumeMenu(ActionHandlerRedirector ahr, JFrame parent,
			StorageArrayFacade facade, HelpBroker broker) {
		super(ahr, Resource.getString("MENU_VOLUME"), Resource.getChar("MENU_VOLUME_MNEMONIC"));

		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = broker;

		for (int i = 0; i < m_ChangeMenuSeparators.length; i++) {
			m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
		}

		// Create the menu items for this menu.
		initMenus();
	}

	/**
	 * This constructs a Volume Menu without creating its menu items.
	 */
	public VolumeMenu(ActionHandlerRedirector ahr) {
		super(ahr);

		for (int i = 0; i < m_ChangeMenuSeparators.length; i++) {
			m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
		}
	} // VolumeMenu(ahr)

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		SelectionEvent selectionEvent = (SelectionEvent) m_VolumeHandler
				.getCurrentSelectionEvent();

		super.popupMenuWillBecomeVisible(e);

		if (GlobalFeatureState
				.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
			if (selectionEvent.getSelectedVolumeType() != null
					&& selectionEvent.getSelectedVolumeType().getType() == 1) {
				m_MenuItemDeleteVol.setVisible(true);
			}else {
				m_MenuItemDeleteVol.setVisible(false);
			}
		}
	}
	
	protected void initializeMenuHandlers() {
		m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade,
				m_HelpBroker, getActionHandlerRedirector());
		addMenuHandler(m_VolumeHandler);

		m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
	} // initializeMenuHandlers

	/**
	 * This method creates the menu items.
	 */
	protected void createMenuItems() {
		// -------------------------------------------------------------------------------------
		m_MenuItemCreateVol = addMenuItem("MENU_ITEM_VOLUME_CREATE",
				"MENU_ITEM_VOLUME_CREATE_MNEMONIC", "createVolume",
				m_VolumeHandler);

		addSeparator();

		createCommonChangeMenu();

		//
		// Create the menu to disable Data Assurance protection on secure
		// volumes.
		//
		if (GlobalFeatureState
				.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) == false) {
			m_MenuItemDisableProtection = addMenuItem("MENU_ITEM_DISABLE_PI_VOL",
					"MENU_ITEM_DISABLE_PI_VOL_MNEMONIC", "disableProtection",
					m_VolumeHandler);
			addSeparator();
		}

		m_MenuItemIncreaseCapVol = addMenuItem(
				"MENU_ITEM_INCREASE_CAP_VOL",
				"MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC", "increaseCapacity",
				m_VolumeHandler);
		m_MenuItemManageCapSettings = addMenuItem(
				"MENU_ITEM_MANAGE_CAP_SETTINGS",
				"MENU_ITEM_MANAGE_CAP_SETTINGS_MNEMONIC", "manageCapacity",
				m_VolumeHandler);

		addSeparator();
		
		m_MenuItemCopyVolCreate = addMenuItem(
				"MENU_ITEM_VOLUME_COPY_CREATE",
				"MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC", "createVolumeCopy",
				m_VolumeHandler);
		m_MenuItemCopyVolCopyManager = addMenuItem(
				"MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
				"MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
				"startCopyManagerFrame", m_VolumeHandler);

		addSeparator();
		//-------------------------------------------------------------------------------------------------------
				
		if (!VariationFactory.isMercuryManager()
				|| SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo())) {

			//
			// Create the remote mirroring folder and menu items.
			//
			m_MenuRemoteMirroring = addBaseSubMenu("MENU_REMOTE_MIRRORING",
					"MENU_REMOTE_MIRRORING_MNEMONIC", this);

			m_MenuItemRMCreate = addSubMenuItem(m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_CREATE",
					"MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC",
					"createMirror", m_VolumeHandler);
			m_MenuItemRMSuspend = addSubMenuItem(m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
					"MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
					"suspendMirror", m_VolumeHandler);
			m_MenuItemRMResume = addSubMenuItem(m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_RESUME",
					"MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
					"resumeMirror", m_VolumeHandler);

			m_MenuRemoteMirroring.addSeparator();

			m_MenuRMChange = m_MenuRemoteMirroring.addBaseSubMenu(
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE",
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC", this);
			m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(
					m_MenuRMChange,
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
					"changeMirrorRoleToPrimary", m_VolumeHandler);
			m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(
					m_MenuRMChange,
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
					"changeMirrorRoleToSecondary", m_VolumeHandler);
			m_MenuItemRMChangeSyncSettings = addSubMenuItem(
					m_MenuRMChange,
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
					"changeMirrorSyncSettings", m_VolumeHandler);
			m_MenuItemRMChangeWriteMode = addSubMenuItem(
					m_MenuRMChange,
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
					"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
					"changeMirrorWriteMode", m_VolumeHandler);

			m_MenuRemoteMirroring.addSeparator();

			m_MenuItemRMTestCommunication = addSubMenuItem(
					m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
					"MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
					"testMirrorCommunication", m_VolumeHandler);

			m_MenuRemoteMirroring.addSeparator();

			m_MenuItemRMRemoveMirrorRelationship = addSubMenuItem(
					m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
					"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
					"removeMirrorRelationship", m_VolumeHandler);

			//-------------------------------------------------------------------------------------------------------
			
			addSeparator();
		}

		//
		// Create the snapshot folder and menu items.
		//
		m_MenuVolumeSnapshot = addSubMenu("MENU_SNAPSHOT",
				"MENU_SNAPSHOT_MNEMONIC");

		m_MenuItemCreateSnapshot = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_CREATE_SNAPSHOT",
				"MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC",
				"createSnapshot", m_VolumeHandler);

		m_MenuItemDisableSnapshot = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_DISABLE_SNAPSHOT",
				"MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
				"startDisableSnapshot", m_VolumeHandler);
		
		m_MenuItemReCreateSnapshot = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_RECREATE_SNAPSHOT",
				"MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
				"startRecreateSnapshot", m_VolumeHandler);
		
		m_MenuVolumeSnapshot.addSeparator();

		m_MenuItemStartSnapshotRollback = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_START_ROLLBACK_SNAPSHOT",
				"MENU_ITEM_START_ROLLBACK_SNAPSHOT_MNEMONIC",
				"startSnapshotRollback", m_VolumeHandler);
		m_MenuItemCancelSnapshotRollback = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_STOP_ROLLBACK_SNAPSHOT",
				"MENU_ITEM_STOP_ROLLBACK_SNAPSHOT_MNEMONIC",
				"cancelSnapshotRollback", m_VolumeHandler);
		m_MenuItemResumeSnapshotRollback = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_RESUME_ROLLBACK_SNAPSHOT",
				"MENU_ITEM_RESUME_ROLLBACK_SNAPSHOT_MNEMONIC",
				"resumeSnapshotRollback", m_VolumeHandler);

		m_MenuVolumeSnapshot.addSeparator();

		m_MenuItemCreateSnapshotScheduleFromVolume = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_CREATE_SNAPSHOT_SCHEDULE",
				"MENU_ITEM_CREATE_SNAPSHOT_SCHEDULE_MNEMONIC",
				"createScheduleFromVolume", m_VolumeHandler);

		m_MenuItemModifySnapshotScheduleFromVolume = addSubMenuItem(
				m_MenuVolumeSnapshot,
				"MENU_ITEM_MODIFY_SNAPSHOT_SCHEDULE",
				"MENU_ITEM_MODIFY_SNAPSHOT_SCHEDULE_MNEMONIC", "modifySchedule",
				m_VolumeHandler);

		//-------------------------------------------------------------------------------------------------------
		addSeparator();
				
		m_MenuItemDeleteVol = addMenuItem("MENU_ITEM_DELETE_VOL",
				"MENU_ITEM_DELETE_VOL_MNEMONIC", "deleteVolume", m_VolumeHandler);
		m_MenuItemRenameVol = addMenuItem("MENU_ITEM_RENAME_VOL",
				"MENU_ITEM_RENAME_VOL_MNEMONIC", "renameVolume", m_VolumeHandler);
		// -------------------------------------------------------------------------------------
	} // createMenuItems

	/**
	 * This method creates the change menu for those menu items that are common
	 * between the two views.
	 */
	protected void createCommonChangeMenu() {
		Object[] args = new Object[1];

		m_MenuVolumeChange = addBaseSubMenu("MENU_VOLUME_CHANGE",
				"MENU_VOLUME_CHANGE_MNEMONIC", this);

		m_MenuItemVolChangeModifyPriority = addSubMenuItem(
				m_MenuVolumeChange, "MENU_ITEM_MODIFY_PRIORITY",
				"MENU_ITEM_MODIFY_PRIORITY_MNEMONIC",
				"changeModificationPriority", m_VolumeHandler);
		
		m_MenuItemVolChangeCacheSettings = addSubMenuItem(
				m_MenuVolumeChange, "MENU_ITEM_CACHE_SETTINGS",
				"MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
				"changeCacheSettings", m_VolumeHandler);
		
		m_MenuItemVolChangeMediaScan = addSubMenuItem(m_MenuVolumeChange, 
				"MENU_ITEM_MEDIA_SCAN",
				"MENU_ITEM_MEDIA_SCAN_MNEMONIC",
				"changeMediaScanSettings", m_VolumeHandler);

		m_MenuItemVolChangePreReadRedundancy = addSubMenuItem(m_MenuVolumeChange, 
				"MENU_ITEM_PREREAD_REDUNDANCY",
				"MENU_ITEM_PREREAD_REDUNDANCY_MNEMONIC",
				"changePrereadRedundancy", m_VolumeHandler);
		
		m_MenuVolumeChange.add(m_ChangeMenuSeparators[0]);

		m_MenuVolChangeOwnership = m_MenuVolumeChange.addBaseSubMenu(
				"MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC",
				this);

		args[0] = ControllerInfo.getControllerSlotName(1);
		String volSlot = MessageFormat.format(Resource.getString("MENU_ITEM_SLOT"),
				args);
		m_MenuVolItemSlotA = addRadioSubMenuItemWithText(m_MenuVolChangeOwnership,
				volSlot, volSlot.charAt(0), "changeOwnershipToA", m_VolumeHandler);

		args[0] = ControllerInfo.getControllerSlotName(2);
		volSlot = MessageFormat.format(Resource.getString("MENU_ITEM_SLOT"), args);
		m_MenuVolItemSlotB = addRadioSubMenuItemWithText(m_MenuVolChangeOwnership,
				volSlot, volSlot.charAt(0), "changeOwnershipToB", m_VolumeHandler);

		m_VolControllerSlot = new ButtonGroup();
		m_VolControllerSlot.add(m_MenuVolItemSlotA);
		m_VolControllerSlot.add(m_MenuVolItemSlotB);

		m_MenuVolumeChange.add(m_ChangeMenuSeparators[1]);

		m_MenuSegmentSize = m_MenuVolumeChange.addBaseSubMenu(
				"MENU_SEGMENT_SIZE", "MENU_SEGMENT_SIZE_MNEMONIC", this);
		m_MenuItemSegmentSize8KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_8KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize16KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_16KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize32KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_32KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize64KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_64KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize128KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_128KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize256KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_256KB,
				"changeSegmentSize", m_VolumeHandler);
		m_MenuItemSegmentSize512KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_512KB,
				"changeSegmentSize", m_VolumeHandler);

		m_SegmentSizeGroup.add(m_MenuItemSegmentSize8KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize16KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize32KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize64KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize128KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize256KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize512KB);
	} // createCommonChangeMenu

	/**
	 * This method enables and disables menu items.
	 */
	protected void enableDisableMenuItems() {
		SelectionEvent selectionEvent = (SelectionEvent) m_VolumeHandler
				.getCurrentSelectionEvent();
		
		BitSet bs = m_VolumeLogic.getBitSet(selectionEvent);
		
		m_MenuItemCreateVol.setEnabled(bs.get(0));
		m_MenuVolumeChange.setEnabled(bs.get(1));
		
		if (GlobalFeatureState
				.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) == false) {
			m_MenuItemDisableProtection.setEnabled(bs.get(46));
		}
		m_MenuItemVolChangeModifyPriority.setEnabled(bs.get(2));
		m_MenuItemVolChangeMediaScan.setEnabled(bs.get(4));
		m_MenuItemVolChangePreReadRedundancy.setEnabled(bs.get(45));
		m_MenuItemVolChangeCacheSettings.setEnabled(bs.get(3));
		m_MenuVolChangeOwnership.setEnabled(bs.get(5));
		m_MenuVolItemSlotA.setEnabled(bs.get(6));
		m_MenuVolItemSlotB.setEnabled(bs.get(7));
		m_MenuSegmentSize.setEnabled(bs.get(8));
		m_MenuItemSegmentSize8KB.setEnabled(bs.get(9));
		m_MenuItemSegmentSize16KB.setEnabled(bs.get(10));
		m_MenuItemSegmentSize32KB.setEnabled(bs.get(11));
		m_MenuItemSegmentSize64KB.setEnabled(bs.get(12));
		m_MenuItemSegmentSize128KB.setEnabled(bs.get(13));
		m_MenuItemSegmentSize256KB.setEnabled(bs.get(14));
		m_MenuItemSegmentSize512KB.setEnabled(bs.get(15));
		m_MenuItemIncreaseCapVol.setEnabled(bs.get(16));
		m_MenuItemManageCapSettings.setEnabled(bs.get(17));
		m_MenuItemCopyVolCreate.setEnabled(bs.get(19));
		m_MenuItemCopyVolCopyManager.setEnabled(bs.get(20));

		if (!VariationFactory.isMercuryManager()
				|| SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo())) {

			m_MenuRemoteMirroring.setEnabled(bs.get(21));
			m_MenuItemRMCreate.setEnabled(bs.get(22));
			m_MenuItemRMSuspend.setEnabled(bs.get(23));
			m_MenuItemRMResume.setEnabled(bs.get(24));
			m_MenuRMChange.setEnabled(bs.get(25));
			m_MenuItemRMChangeRoleToPrimary.setEnabled(bs.get(26));
			m_MenuItemRMChangeRoleToSecondary.setEnabled(bs.get(27));
			m_MenuItemRMChangeSyncSettings.setEnabled(bs.get(28));
			m_MenuItemRMChangeWriteMode.setEnabled(bs.get(29));
			m_MenuItemRMTestCommunication.setEnabled(bs.get(30));
			m_MenuItemRMRemoveMirrorRelationship.setEnabled(bs.get(31));
		}
		
		m_MenuVolumeSnapshot.setEnabled(bs.get(32));
		m_MenuItemCreateSnapshot.setEnabled(bs.get(33));
		m_MenuItemDisableSnapshot.setEnabled(bs.get(34));
		m_MenuItemReCreateSnapshot.setEnabled(bs.get(35));
		m_MenuItemStartSnapshotRollback.setEnabled(bs.get(47));
		m_MenuItemCancelSnapshotRollback.setEnabled(bs.get(48));
		m_MenuItemResumeSnapshotRollback.setEnabled(bs.get(49));
		m_MenuItemCreateSnapshotScheduleFromVolume.setEnabled(bs.get(50));
		m_MenuItemModifySnapshotScheduleFromVolume.setEnabled(bs.get(51));
		m_MenuItemDeleteVol.setEnabled(bs.get(36));
		m_MenuItemRenameVol.setEnabled(bs.get(37));

		updateSegmentSizeMenuItems();

		// -----------------------Change ownership menu
		// items-----------------------
		enableChangeOwnershipMenuItems();

		// ------------------Change segment size menu
		// items------------------------
		enableChangeSegmentSizeMenuItems();
	} // enableDisableMenuItems

	protected void enableChangeOwnershipMenuItems() {
		Object[] args = new Object[1];
		SelectionEvent selectionEvent = (SelectionEvent) m_VolumeHandler
				.getCurrentSelectionEvent();

		VolumeRole vrole = selectionEvent.getSelectedVolumeRole();
		VolumeType vType = selectionEvent.getSelectedVolumeType();

		// Only a single selected row of volume type 0 can have its
		// ownership changed
		if ((selectionEvent.getSelectionType() == 1)
				&& (vType.getType() == 0)) {

			// Skip volumes whose roles don't allow an ownership change
			if ((vrole.hasRole(7)) || vrole.hasRole(2) ||
				vrole.hasRole(1)) {
				return;
			}
			
			VolumeInfo volumeDesc = selectionEvent.getVolume();

			// This should never happen
			if (volumeDesc == null) {
				return;
			}

			// Set up the naming of the slots
			args[0] = ControllerInfo.getControllerSlotName(1);
			m_MenuVolItemSlotA.setText(MessageFormat.format(Resource.getString("MENU_ITEM_SLOT"), args));
			args[0] = ControllerInfo.getControllerSlotName(2);
			m_MenuVolItemSlotB.setText(MessageFormat.format(Resource.getString("MENU_ITEM_SLOT"), args));

			// Set up the preferred controller
			int targSlot = volumeDesc.getPreferredManagerInfo()
					.getPhysicalLocation().getSlot();
			if (targSlot == 1) {
				args[0] = volumeDesc.getPreferredManagerInfo()
						.getControllerSlotName();
				m_MenuVolItemSlotA.setText(MessageFormat.format(Resource
						.getString("MENU_ITEM_SLOT_PREFERRED"), args));
			} else if (targSlot == 2) {
				args[0] = volumeDesc.getPreferredManagerInfo()
						.getControllerSlotName();
				m_MenuVolItemSlotB.setText(MessageFormat.format(Resource
						.getString("MENU_ITEM_SLOT_PREFERRED"), args));
			}

			// Set up the current controller
			int selectedSlot = volumeDesc.getCurrentManagerInfo()
					.getPhysicalLocation().getSlot();

			if (1 == selectedSlot) {
				m_MenuVolItemSlotA.setSelected(true);
				if (selectedSlot == targSlot) {
					m_MenuVolItemSlotA.setEnabled(false);
				} else {
					m_MenuVolItemSlotA.setEnabled(true);
				}
			} else if (2 == selectedSlot) {
				m_MenuVolItemSlotB.setSelected(true);
				if (selectedSlot == targSlot) {
					m_MenuVolItemSlotB.setEnabled(false);
				} else {
					m_MenuVolItemSlotB.setEnabled(true);
				}
			}
		}// for single volume selected

	} // enableChangeOwnershipMenuItems

	protected void enableChangeSegmentSizeMenuItems() {
		boolean foundSegmentSize = false;
		boolean upEnable = false;
		boolean downEnable = false;

		SelectionEvent selectionEvent = (SelectionEvent) m_VolumeHandler
				.getCurrentSelectionEvent();

		VolumeRole vrole = selectionEvent.getSelectedVolumeRole();
		VolumeType vType  = selectionEvent.getSelectedVolumeType();

		// Only a single selected row of volume type 0 can have its
		// segment size changed
		if ((selectionEvent.getSelectionType() == 1)
				&& (vType.getType() == 0)) {
			
			// Skip volumes whose roles don't allow a segment size change
			if ((vrole.hasRole(7)) || vrole.hasRole(2)
					|| vrole.hasRole(9)) {
				return;
			}

			VolumeInfo volumeDesc = selectionEvent.getVolume();
			// This should never happen
			if (volumeDesc == null) {
				return;
			}

			// Determine whether the array allows stepping up or down a segment size
			SegmentSizeTransition[] segTransitions = m_Facade
					.getStorageArrayInfo().getFeatureParameters()
					.getSegTransitions();
			for (int i = 0; i < segTransitions.length; i++) {
				if (segTransitions[i].getValue() == 1) {
					upEnable = true;
				} else if (segTransitions[i].getValue() == 2) {
					downEnable = true;
				}
			}

			int segmentSize = volumeDesc.getSegmentSize();
			for (int i = 0; i < m_MenuSegmentSize.getItemCount(); i++) {
				SegmentSizeMenuItem item = (SegmentSizeMenuItem) m_MenuSegmentSize
						.getItem(i);
				if (item.getSegmentSize() == segmentSize) {
					item.setSelected(true);
					// with role 6 leave the neighbours alone, otherwise
					// enable up or down according to legal range
					if (vrole.hasRole(6)) {
						item.setEnabled(false);
					} else {
						item.setEnabled(true);
						// if upEnable and the previous menu item exists enable
						if (upEnable && (i - 1) > -1) {
							m_MenuSegmentSize.getItem(i - 1).setEnabled(true);
						}
						// if downEnable and the next menu item exists enable
						if (downEnable
								&& (i + 1) < m_MenuSegmentSize.getItemCount()) {
							m_MenuSegmentSize.getItem(i + 1).setEnabled(true);
						}
					}
					// the current segment size can't be chosen again
					item.setEnabled(false);
					foundSegmentSize = true;
					break;
				}
			}
		}// if single volume selected
		
		String apolloCustomization = SalsaResource
				.getString("CUSTOMIZED_APOLLO_CLIENT");
		
		if(foundSegmentSize == false || apolloCustomization.equalsIgnoreCase("TRUE")) {
			m_MenuSegmentSize.setEnabled(false);
		}
	} // enableChangeSegmentSizeMenuItems

	protected SegmentSizeMenuItem addSegmentSizeMenuItem(JMenu m,
			int segSize, String actionCommand,
			AbstractActionMenuHandler amh) {
		Object[] args = new Object[1];
		args[0] = Integer.toString(segSize / ONE_KILOBYTE);

		SegmentSizeMenuItem ssmi = new SegmentSizeMenuItem(MessageFormat.format(
				Resource.getString("MENU_ITEM_SEGMENT_SIZE"), args), segSize);

		m.add(ssmi);
		getActionHandlerRedirector().registerMenuItemHandler(ssmi, amh,
				actionCommand);

		return ssmi;
	}// addSegmentSizeMenuItem

	protected void updateSegmentSizeMenuItems() {
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		int[] supportedSegSizes = storageArrayInfo.getFeatureParameters()
				.getSupportedSegSizes();
		int nStdSegSizes = storageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

		for (int i = 0; i < m_MenuSegmentSize.getItemCount(); i++) {
			SegmentSizeMenuItem ssmi = (SegmentSizeMenuItem) m_MenuSegmentSize.getItem(i);
			for (int j = 0; j < nStdSegSizes; j++) {
				if (ssmi.getSegmentSize() == supportedSegSizes[j]) {
					ssmi.setVisible(true);
					break;
				} else if (j == nStdSegSizes - 1) {
					// if supported segment size hasn't been found by now then
					// it must not be viewable
					ssmi.setVisible(false);
				}
			}
		}
	}// updateSegmentSizeMenuItems
	
	protected String getString(String key) {
		return Resource.getString(key);
	}
	protected char getChar(String key) {
		return Resource.getChar(key);
	}
}

// End VolumeMenu.java
