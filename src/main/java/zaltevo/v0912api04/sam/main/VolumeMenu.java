/*
 * Builds the Swing Volume menu and keeps each item's enabled, selected and visible state in step
 * with the current selection. The constructor stores the frame, facade and help broker, then
 * initMenus() drives the template methods: initializeMenuHandlers() creates the shared handler and
 * enable/disable logic, and createMenuItems() lays out items, each registered through the
 * redirector to call a named action on that one handler. Before display, enableDisableMenuItems()
 * reads the handler's current SelectionEvent and applies the BitSet from VolumeEnableDisableLogic
 * to every item. It then refines segment-size visibility from the array's supported sizes,
 * ownership labels and radio state from the volume's controller slots, and which segment sizes may
 * be chosen.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api04.sam.jal.DataRetentionFeature;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.symbol.SegmentSizeTransition;
import zaltevo.v0912api04.symbol.StorageArray;
import zaltevo.v0912api04.symbol.Volume;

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
 *************************************************************************************************
 * 
 * This class gives an implementation of the Volume menu.
 * The class extends the {@link BaseMenu} class, and overrides the
 * template methods provided by the <CODE>BaseMenu</CODE> class.
 * 
 *************************************************************************************************
 * @see                     BaseMenu   
 */
public class VolumeMenu extends BaseMenu {
	/**
	 * Owner frame handed to VolumeMenuHandler; only the four-argument constructor sets it, so it
	 * stays null after the redirector-only constructor.
	 */
	protected JFrame m_Parent;

	/**
	 * Shared by the handler, the enable/disable logic and the segment-size methods, which read the
	 * array's feature parameters from it on every enable pass.
	 */
	protected StorageArrayFacade m_Facade;
	protected HelpBroker m_HelpBroker;
	/**
	 * Target of every item's action and the source of the current SelectionEvent that all enable
	 * and visibility passes read; it must exist before createMenuItems() runs.
	 */
	protected AbstractActionMenuHandler m_VolumeHandler;
	/**
	 * Turns a SelectionEvent into the BitSet whose indices enableDisableMenuItems() maps onto the
	 * menu items.
	 */
	protected VolumeEnableDisableLogic m_VolumeLogic;

	//---------------------------------------------------------------------------------------------
	// Volume Menu Members
	//---------------------------------------------------------------------------------------------

	protected JMenuItem             m_MenuItemCreateVol;
	/**
	 * Chan[g]e submenu holding priority, cache, media scan, ownership and segment-size entries;
	 * built by createCommonChangeMenu().
	 */
	protected BaseMenu              m_MenuVolumeChange;
	protected JMenuItem             m_MenuItemVolChangeModifyPriority;
	protected JMenuItem             m_MenuItemVolChangeMediaScan;
	protected JMenuItem             m_MenuItemVolChangeCacheSettings;
	protected BaseMenu              m_MenuVolChangeOwnership;
	/**
	 * Slot A and slot B ownership radio items; enableChangeOwnershipMenuItems() relabels, selects
	 * and may re-enable them after the bitset pass.
	 */
	protected JRadioButtonMenuItem  m_MenuVolItemSlotA;
	protected JRadioButtonMenuItem  m_MenuVolItemSlotB;
	/**
	 * Makes the two slot items mutually exclusive, so selecting the current slot clears the other.
	 */
	protected ButtonGroup           m_VolControllerSlot;
	protected BaseMenu              m_MenuSegmentSize;
	/**
	 * The seven segment-size items, added in ascending size order;
	 * enableChangeSegmentSizeMenuItems() relies on that order when it enables the item at index
	 * i-1 or i+1 as the next smaller or larger size.
	 */
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize8KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize16KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize32KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize64KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize128KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize256KB;
	protected SegmentSizeMenuItem   m_MenuItemSegmentSize512KB;
	/**
	 * Created at declaration, unlike m_VolControllerSlot; it makes the size items exclusive, so
	 * setSelected on the volume's current size clears the previous choice.
	 */
	protected ButtonGroup           m_SegmentSizeGroup              = new ButtonGroup();
	protected JMenuItem				m_MenuItemIncreaseCapVol;
	protected JMenu                 m_MenuCopyVol;
	protected JMenuItem             m_MenuItemCopyVolCreate;
	protected JMenuItem             m_MenuItemCopyVolCopyManager;
	protected BaseMenu              m_MenuRemoteMirroring;
	protected JMenuItem             m_MenuItemRMCreate;
	protected JMenuItem             m_MenuItemRMSuspend;
	protected JMenuItem             m_MenuItemRMResume;
	protected BaseMenu              m_MenuRMChange;
	protected JMenuItem             m_MenuItemRMChangeRoleToPrimary;
	protected JMenuItem             m_MenuItemRMChangeRoleToSecondary;
	protected JMenuItem             m_MenuItemRMChangeSyncSettings;
	protected JMenuItem             m_MenuItemRMChangeWriteMode;
	protected JMenuItem             m_MenuItemRMTestCommunication;
	protected JMenuItem             m_MenuItemRMRemoveMirrorRelationship;
	protected JMenu                 m_MenuVolumeSnapshot;
	protected JMenuItem             m_MenuItemCreateSnapshot;
	protected JMenuItem             m_MenuItemDisableSnapshot;
	protected JMenuItem             m_MenuItemReCreateSnapshot;
	protected JMenuItem             m_MenuItemDeleteVol;
	protected JMenuItem             m_MenuItemRenameVol;
	protected JMenuItem             m_MenuItemPropertiesVol;
	/**
	 * Built by both constructors before any items exist; indices 0 and 1 split the Change submenu
	 * into its priority/cache/scan, ownership and segment-size groups.
	 */
	protected JPopupMenu.Separator[] m_ChangeMenuSeparators = new JPopupMenu.Separator[3];

	/**
	 * Segment sizes are in bytes: 8KB is 8*1024 = 8192 and 512KB is 524288. These values are
	 * compared directly with the volume's segment size and the array's supported sizes.
	 */
	public static final int       ONE_KILOBYTE          = 1024;
	public static final int       SEGMENT_SIZE_8KB      = 8*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_16KB     = 16*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_32KB     = 32*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_64KB     = 64*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_128KB    = 128*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_256KB    = 256*ONE_KILOBYTE;
	public static final int       SEGMENT_SIZE_512KB    = 512*ONE_KILOBYTE;
	//---------------------------------------------------------------------------------------------
	// Constructor(s):
	//---------------------------------------------------------------------------------------------
	/**
	 ***********************************************************************************************
	 *
	 * Creates the Volume menu and builds its menu items by calling initMenus().
	 *
	 ***********************************************************************************************
	 */
	public VolumeMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker hb) {
		// Title and mnemonic come from Resource, the same lookup getString() and getChar() expose.
		super(redirector, Resource.getString("MENU_VOLUME"),
				Resource.getChar("MENU_VOLUME_MNEMONIC"));

		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = hb;

		// The separators must exist before initMenus(), because createCommonChangeMenu() adds
		// entries of this array to the Change submenu.
		for(int sep = 0; sep < m_ChangeMenuSeparators.length; sep++) {
			m_ChangeMenuSeparators[sep] = new JPopupMenu.Separator();
		}
		
		// Runs the template methods; every field used below is filled only after this call
		// returns.
		initMenus();
	}
	
	/**
	 ***********************************************************************************************
	 *
	 * Creates the menu without building its menu items; initMenus() is not called here.
	 *
	 ***********************************************************************************************
	 */
	public VolumeMenu(ActionHandlerRedirector redirector) {
		// This form builds no items and leaves parent, facade and help broker null, so the enable
		// methods cannot run until items are created some other way.
		super(redirector);

		for(int sep = 0; sep < m_ChangeMenuSeparators.length; sep++) {
			m_ChangeMenuSeparators[sep] = new JPopupMenu.Separator();
		}
	}
	
	/**
	 * The selection is read from the handler before the base class does its own work; the
	 * delete-item visibility is set afterwards, so it is the last word for this popup.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		SelectionEvent evt_selection = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
		
		super.popupMenuWillBecomeVisible(evt);
		
		// Only with the data-retention feature on is Delete shown, and then only for selection
		// types 9 and 27. With the feature off, visibility is left as it was.
		if(DataRetentionFeature.isEnabled()) {
			if(evt_selection.getSelectionType() == 9 ||
			evt_selection.getSelectionType() == 27) {
				m_MenuItemDeleteVol.setVisible(true);
			} else {
				m_MenuItemDeleteVol.setVisible(false);
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	// Template Methods:
	//---------------------------------------------------------------------------------------------
	protected void initializeMenuHandlers() {
		// Must run before createMenuItems(), since every addMenuItem and addSubMenuItem call
		// passes m_VolumeHandler as the action target.
		m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
		addMenuHandler(m_VolumeHandler);
		
		// The logic shares the facade with the handler, so both see the same array state.
		m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
	}

	/**
	 * Call order sets the visual order; each item is registered with its action name (e.g.
	 * "createVolume") on m_VolumeHandler through the redirector.
	 */
	protected void createMenuItems() {
		//menu item and separator: [C]reate Volume...
		m_MenuItemCreateVol = addMenuItem(
						"MENU_ITEM_VOLUME_CREATE", "MENU_ITEM_VOLUME_CREATE_MNEMONIC",
						"createVolume", m_VolumeHandler);
		
		// Separators group Create, Change, Increase Capacity, Copy, Remote Mirroring, Snapshot,
		// Delete/Rename and Properties.
		addSeparator();
		
		//menu item: Chan[g]e Volume
		createCommonChangeMenu();
		
		addSeparator();
		
		m_MenuItemIncreaseCapVol = addMenuItem(
				"MENU_ITEM_INCREASE_CAP_VOL", "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
				"increaseCapacity", m_VolumeHandler);
		
		addSeparator();
		
		//sub menu item: Volume [C]opy
		m_MenuCopyVol = addSubMenu("MENU_ITEM_VOLUME_COPY",
				"MENU_ITEM_VOLUME_COPY_MNEMONIC");

		//sub menu item: Volume [C]opy >> Create...
		m_MenuItemCopyVolCreate = addSubMenuItem(
						m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_CREATE",
						"MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC",
						"createVolumeCopy", m_VolumeHandler);
		// Separates Create from Copy Manager inside the Copy submenu; Copy and Snapshot are plain
		// JMenus from addSubMenu, while Remote Mirroring is a BaseMenu built with addBaseSubMenu.
		m_MenuCopyVol.addSeparator();
		//sub menu item: Volume [C]opy >> Copy Manager...
		m_MenuItemCopyVolCopyManager = addSubMenuItem(
						m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
						"MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
						"startCopyManagerFrame", m_VolumeHandler);

		//menu item and separator: Remote [M]irroring
		addSeparator();
		//sub base menu item: Remote [M]irroring >>
		m_MenuRemoteMirroring = addBaseSubMenu("MENU_REMOTE_MIRRORING",
				"MENU_REMOTE_MIRRORING_MNEMONIC", this);

		//sub menu item: Remote [M]irroring >> [C]reate...
		m_MenuItemRMCreate = addSubMenuItem(
						m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_CREATE",
						"MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC",
						"createMirror", m_VolumeHandler);
		
		//sub menu item: Remote [M]irroring >> [S]uspend
		m_MenuItemRMSuspend = addSubMenuItem(
						m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
						"MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
						"suspendMirror", m_VolumeHandler);
		
		//sub menu item: Remote [M]irroring >> Resume
		m_MenuItemRMResume = addSubMenuItem(
						m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_RESUME",
						"MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
						"resumeMirror", m_VolumeHandler);
		
		// Splits Create/Suspend/Resume from the nested Change submenu of role, sync and write-mode
		// actions.
		m_MenuRemoteMirroring.addSeparator();
		
		//sub base menu item: Remote [M]irroring >> Chang[e]
		m_MenuRMChange = m_MenuRemoteMirroring.addBaseSubMenu(
								"MENU_ITEM_REMOTE_MIRRORING_CHANGE",
								"MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC",
								this);
		
		//sub menu item: Remote [M]irroring >> Chang[e] >> Change Primary Role
		m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(
						m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
						"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
						"changeMirrorRoleToPrimary", m_VolumeHandler);

		
		//sub menu item: Remote [M]irroring >> Chang[e] >> Change Secondary Role
		m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(
						m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
								"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
								"changeMirrorRoleToSecondary", m_VolumeHandler);
		
		//sub menu item: Remote [M]irroring >> Chang[e] >> Change Synchronization Settings
		m_MenuItemRMChangeSyncSettings = addSubMenuItem(
						m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
								"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
								"changeMirrorSyncSettings", m_VolumeHandler);

		//sub menu item: Remote [M]irroring >> Chang[e] >> Change Write Mode
		m_MenuItemRMChangeWriteMode = addSubMenuItem(
						m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
								"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
								"changeMirrorWriteMode", m_VolumeHandler);
		// Test Communication and Remove Mirror Relationship each sit in their own separated group
		// at the end of the mirroring submenu.
		m_MenuRemoteMirroring.addSeparator();
		//sub menu item: Remote [M]irroring >> Test Communication
		m_MenuItemRMTestCommunication = addSubMenuItem(
						m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
						"MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION", "testMirrorCommunication", m_VolumeHandler);
		m_MenuRemoteMirroring.addSeparator();
		//sub menu item: Remote [M]irroring >> Remove Mirror Relationship
		m_MenuItemRMRemoveMirrorRelationship = addSubMenuItem(
						m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
								"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
								"removeMirrorRelationship", m_VolumeHandler);
		
		// Snapshot submenu holds create, disable and recreate actions, all routed to the same
		// handler.
		addSeparator(); 

		//sub menu item: S[n]apshot 
		m_MenuVolumeSnapshot = addSubMenu("MENU_SNAPSHOT",
				"MENU_SNAPSHOT_MNEMONIC");

		//sub menu item: S[n]apshot >> [C]reate Snapshot
		m_MenuItemCreateSnapshot = addSubMenuItem(
						m_MenuVolumeSnapshot, "MENU_ITEM_CREATE_SNAPSHOT",
						"MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC",
						"createSnapshot", m_VolumeHandler);
		
		//sub menu item: S[n]apshot >> [D]isable Snapshot...
		m_MenuItemDisableSnapshot = addSubMenuItem(
						m_MenuVolumeSnapshot, "MENU_ITEM_DISABLE_SNAPSHOT",
						"MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
						"startDisableSnapshot", m_VolumeHandler);
		
		//sub menu item: S[n]apshot >> Re[c]reate Snapshot...
		m_MenuItemReCreateSnapshot = addSubMenuItem(
						m_MenuVolumeSnapshot, "MENU_ITEM_RECREATE_SNAPSHOT",
						"MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
						"startRecreateSnapshot", m_VolumeHandler);
		
		// Delete is the item that popupMenuWillBecomeVisible may hide when the data-retention
		// feature is on.
		addSeparator();
		
		//menu item: [D]elete Volume(s)
		m_MenuItemDeleteVol = addMenuItem(
						"MENU_ITEM_DELETE_VOL", "MENU_ITEM_DELETE_VOL_MNEMONIC",
						"deleteVolume", m_VolumeHandler);
		
		//menu item: Ren[a]me Volume
		m_MenuItemRenameVol = addMenuItem(
						"MENU_ITEM_RENAME_VOL", "MENU_ITEM_RENAME_VOL_MNEMONIC",
						"renameVolume", m_VolumeHandler);
		
		addSeparator();
		
		// Properties is placed last, after its own separator.
		m_MenuItemPropertiesVol = addMenuItem(
						"MENU_ITEM_PROPERTIES_VOL",
						"MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
						"showVolumeProperties",
						m_VolumeHandler);
	}
	
	//---------------------------------------------------------------------------------------------
	// Methods:
	//---------------------------------------------------------------------------------------------
	protected void createCommonChangeMenu() {
		//menu item: Chan[g]e
		m_MenuVolumeChange = addBaseSubMenu("MENU_VOLUME_CHANGE",
				"MENU_VOLUME_CHANGE_MNEMONIC", this);
		
		//menu item: Chan[g]e >> [M]odify Priority 
		m_MenuItemVolChangeModifyPriority = addSubMenuItem(
						m_MenuVolumeChange, "MENU_ITEM_MODIFY_PRIORITY",
						"MENU_ITEM_MODIFY_PRIORITY_MNEMONIC",
						"changeModificationPriority", m_VolumeHandler);
		
		// Cache Settings is added before Media Scan, but enableDisableMenuItems() reads bit 3 for
		// cache settings and bit 4 for media scan, so bit order is not menu order here.
		m_MenuItemVolChangeCacheSettings = addSubMenuItem(
						m_MenuVolumeChange, "MENU_ITEM_CACHE_SETTINGS",
						"MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
						"changeCacheSettings", m_VolumeHandler);
		
		m_MenuItemVolChangeMediaScan = addSubMenuItem(
						m_MenuVolumeChange, "MENU_ITEM_MEDIA_SCAN",
						"MENU_ITEM_MEDIA_SCAN_MNEMONIC",
						"changeMediaScanSettings", m_VolumeHandler);
		
		// First Change separator, before the ownership submenu.
		m_MenuVolumeChange.add(m_ChangeMenuSeparators[0]);
		
		// Ownership is a nested BaseMenu of two radio items, one per controller slot.
		m_MenuVolChangeOwnership = m_MenuVolumeChange.addBaseSubMenu("MENU_CHANGE_OWNERSHIP",
											"MENU_CHANGE_OWNERSHIP_MNEMONIC", this);
		
		m_MenuVolItemSlotA = addRadioSubMenuItem(
						m_MenuVolChangeOwnership, "MENU_ITEM_SLOTA",
						"MENU_ITEM_SLOTA_MNEMONIC", "changeOwnershipToA", m_VolumeHandler);
		
		m_MenuVolItemSlotB = addRadioSubMenuItem(
						m_MenuVolChangeOwnership, "MENU_ITEM_SLOTB",
						"MENU_ITEM_SLOTB_MNEMONIC", "changeOwnershipToB", m_VolumeHandler);
		
		//associate the menu items with a radio button group
		m_VolControllerSlot = new ButtonGroup();
		// Grouping must follow creation of both items; the ownership pass relies on it when it
		// selects only the current slot.
		m_VolControllerSlot.add(m_MenuVolItemSlotA);
		m_VolControllerSlot.add(m_MenuVolItemSlotB);
		
		// Second Change separator, before the segment-size submenu.
		m_MenuVolumeChange.add(m_ChangeMenuSeparators[1]);
		
		// Only addSegmentSizeMenuItem adds to this submenu, so the later casts of its items to
		// SegmentSizeMenuItem hold.
		m_MenuSegmentSize = m_MenuVolumeChange.addBaseSubMenu("MENU_SEGMENT_SIZE",
								"MENU_SEGMENT_SIZE_MNEMONIC", this);
		
		// All seven items share the action "changeSegmentSize"; each carries its own byte size for
		// comparisons.
		m_MenuItemSegmentSize8KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_8KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize16KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_16KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize32KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_32KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize64KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_64KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize128KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_128KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize256KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_256KB, "changeSegmentSize", m_VolumeHandler);
		
		m_MenuItemSegmentSize512KB = addSegmentSizeMenuItem(
						m_MenuSegmentSize, SEGMENT_SIZE_512KB, "changeSegmentSize", m_VolumeHandler);
		
		//add the menu items to a button group
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize8KB);
		// Every size item joins the group, so at most one size shows as selected.
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize16KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize32KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize64KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize128KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize256KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize512KB);
	}
	
	/**
	 * Applies the logic's bits first, then three refining passes. Those passes run last so their
	 * choices for the slot items, size items and segment-size submenu override the raw bits;
	 * reversing the order would let the bitset undo them.
	 */
	protected void enableDisableMenuItems() {
		// Indices 0 to 37 are read, so the logic must return a BitSet covering every item; unset
		// bits leave an item disabled.
		BitSet bitSet = null;
		SelectionEvent evt_selection = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();

		bitSet = m_VolumeLogic.getBitSet(evt_selection);
		
		//bit indices are the positions used by VolumeEnableDisableLogic
		m_MenuItemCreateVol.setEnabled(bitSet.get(0));
		// Bit 1 gates the whole Change submenu, while bits 2 to 15 gate its entries.
		m_MenuVolumeChange.setEnabled(bitSet.get(1));
		
		m_MenuItemVolChangeModifyPriority.setEnabled(bitSet.get(2));
		
		m_MenuItemVolChangeMediaScan.setEnabled(bitSet.get(4));
		
		m_MenuItemVolChangeCacheSettings.setEnabled(bitSet.get(3));

		m_MenuVolChangeOwnership.setEnabled(bitSet.get(5));
		
		m_MenuVolItemSlotA.setEnabled(bitSet.get(6));
		
		m_MenuVolItemSlotB.setEnabled(bitSet.get(7));
		
		m_MenuSegmentSize.setEnabled(bitSet.get(8));
		
		m_MenuItemSegmentSize8KB.setEnabled(bitSet.get(9));
		
		m_MenuItemSegmentSize16KB.setEnabled(bitSet.get(10));
		
		m_MenuItemSegmentSize32KB.setEnabled(bitSet.get(11));
		
		m_MenuItemSegmentSize64KB.setEnabled(bitSet.get(12));
		
		m_MenuItemSegmentSize128KB.setEnabled(bitSet.get(13));
		
		m_MenuItemSegmentSize256KB.setEnabled(bitSet.get(14));
		
		m_MenuItemSegmentSize512KB.setEnabled(bitSet.get(15));
		
		m_MenuItemIncreaseCapVol.setEnabled(bitSet.get(16));
		// Bit 16 is Increase Capacity, and bits 17 to 19 are the Copy submenu and its two items.
		m_MenuCopyVol.setEnabled(bitSet.get(17));
		
		m_MenuItemCopyVolCreate.setEnabled(bitSet.get(18));
		
		m_MenuItemCopyVolCopyManager.setEnabled(bitSet.get(19));
		
		// Bits 20 to 30 cover Remote Mirroring, its nested Change submenu and their items.
		m_MenuRemoteMirroring.setEnabled(bitSet.get(20));
		
		m_MenuItemRMCreate.setEnabled(bitSet.get(21));
		m_MenuItemRMSuspend.setEnabled(bitSet.get(22));
		m_MenuItemRMResume.setEnabled(bitSet.get(23));
		
		m_MenuRMChange.setEnabled(bitSet.get(24));
		
		m_MenuItemRMChangeRoleToPrimary.setEnabled(bitSet.get(25));
		
		m_MenuItemRMChangeRoleToSecondary.setEnabled(bitSet.get(26));
		
		m_MenuItemRMChangeSyncSettings.setEnabled(bitSet.get(27));
		
		m_MenuItemRMChangeWriteMode.setEnabled(bitSet.get(28));
		m_MenuItemRMTestCommunication.setEnabled(bitSet.get(29));
		
		m_MenuItemRMRemoveMirrorRelationship.setEnabled(bitSet.get(30));
		
		// Bits 31 to 34 cover the Snapshot submenu and its items, and 35 to 37 cover Delete,
		// Rename and Properties.
		m_MenuVolumeSnapshot.setEnabled(bitSet.get(31));
		
		m_MenuItemCreateSnapshot.setEnabled(bitSet.get(32));
		
		m_MenuItemDisableSnapshot.setEnabled(bitSet.get(33));
		
		m_MenuItemReCreateSnapshot.setEnabled(bitSet.get(34));
		
		m_MenuItemDeleteVol.setEnabled(bitSet.get(35));
		
		m_MenuItemRenameVol.setEnabled(bitSet.get(36));
		
		m_MenuItemPropertiesVol.setEnabled(bitSet.get(37));
		
		// Hides sizes the array does not support before the selection pass decides which visible
		// sizes can be chosen.
		updateSegmentSizeMenuItems();

		enableChangeOwnershipMenuItems();
		enableChangeSegmentSizeMenuItems();
	}
	
	/**
	 * Acts only for selection types 1, 10 and 28 that carry a volume; otherwise the slot items
	 * keep their bitset state.
	 */
	protected void enableChangeOwnershipMenuItems() { 
		SelectionEvent evt_selection = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();

		switch(evt_selection.getSelectionType()) {
		case 1:
		case 10:		
		case 28: {
			// A null volume returns early, leaving labels and enablement from the previous steps.
			VolumeInfo volInfo = evt_selection.getVolume(); 

			if (volInfo == null) {
				return;
			}
			// Labels are reset first, so a "preferred" marker left by a previously selected volume
			// does not linger.
			m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
			m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));
			// Slot 1 maps to item A and slot 2 to item B; any other slot value relabels nothing.
			int pref = volInfo.getPreferredManagerInfo().getPhysicalLocation().
					getSlot();
			if (pref == 1) {
				m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
			}
			else if (pref == 2) {
				m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
			}
			// Only the current slot's item is selected and re-enabled; the other item keeps its
			// bitset state. Example: preferred 1, current 2 labels A as preferred, selects B and
			// enables it; with current 1 instead, A is selected but disabled, since moving to the
			// slot it already has is no choice.
			int current = volInfo.getCurrentManagerInfo().getPhysicalLocation().
					getSlot();
			if (1 == current) {
				m_MenuVolItemSlotA.setSelected(true);
				if (current == pref) {
					m_MenuVolItemSlotA.setEnabled(false);
				}
				else {
					m_MenuVolItemSlotA.setEnabled(true);
				}
			} else if (2 == current) {
				m_MenuVolItemSlotB.setSelected(true);
				if (current == pref) {
					m_MenuVolItemSlotB.setEnabled(false);
				} else {
					m_MenuVolItemSlotB.setEnabled(true);
				}
			}
		}
		// Other selection types change nothing.
		default: break;
		}
	}
	
	/**
	 * Decides which sizes can be chosen: the current size is selected but disabled, and a
	 * neighbour is enabled only if the array lists the matching transition. The submenu ends
	 * disabled when no item matches or the customization resource is "TRUE".
	 */
	protected void enableChangeSegmentSizeMenuItems() { 
		int selectedSegSize = 0;
		boolean hasSegTransition512KBelow = false;
		boolean hasSegTransition512KAbove = false;
		boolean    bIfSupportedSegSize    =    false;

		SelectionEvent evt_selection = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();

		switch(evt_selection.getSelectionType()) {
		case 1:	
		case 10:	
		case 28:	
		// Type 29 is handled here but not in the ownership pass; other types leave
		// bIfSupportedSegSize false, so the submenu is disabled below.
		case 29: {
			Volume volume = evt_selection.getVolume();

			// A null volume returns before the final check, so the submenu keeps its bitset state
			// rather than being disabled.
			if (volume == null) {
				return;
			}
			
			SegmentSizeTransition[] segSizeTransitions = m_Facade.getStorageArrayInfo().getFeatureParameters().getSegTransitions(); 

			// A transition value of 1 allows one step to a smaller size and 2 one step to a larger
			// size; an array listing both allows both.
			for (int ndx = 0; ndx < segSizeTransitions.length; ndx++) {
			    if (segSizeTransitions[ndx].getValue() == 1) {
			        hasSegTransition512KBelow = true;
			    } else if (segSizeTransitions[ndx].getValue() == 2) {
			        hasSegTransition512KAbove = true;
			    }
			}
				
			// The volume's segment size, in bytes, is matched against each item's size.
			selectedSegSize = (int)volume.getSegmentSize();
			
			JMenuItem aMenuItem = null;
			// getItemCount counts hidden items too, so an enabled neighbour may be a size that
			// updateSegmentSizeMenuItems made invisible.
			for (int i=0; i < m_MenuSegmentSize.getItemCount(); i++) {
				aMenuItem = (JMenuItem)m_MenuSegmentSize.getItem(i);
				
				SegmentSizeMenuItem sizeItem = (SegmentSizeMenuItem)aMenuItem;
				if (sizeItem.getSegmentSize() ==selectedSegSize) {
					sizeItem.setSelected(true);
					// Type 10 gets the selection mark but no neighbours. Example: 64KB at index 3
					// with both transitions enables 32KB at index 2 and 128KB at index 4, then
					// disables 64KB.
					if (evt_selection.getSelectionType() != 10) {
						sizeItem.setEnabled(true);
						// The bounds checks stop 8KB from stepping below index 0 and 512KB from
						// stepping past the last item.
						if (hasSegTransition512KBelow && (i-1 > -1)) {
							((JMenuItem)m_MenuSegmentSize.getItem(i-1)).setEnabled(true);
						}
						if (hasSegTransition512KAbove && (i+1 < m_MenuSegmentSize.getItemCount())) {
							((JMenuItem)m_MenuSegmentSize.getItem(i+1)).setEnabled(true);
						}
					}
			        //the current segment size is never offered as a new choice
			        sizeItem.setEnabled(false);
			        // A match is what keeps the submenu enabled; the loop stops at the first
			        // matching size.
			        bIfSupportedSegSize    =    true;
			        break;
				} 
			} 
			break;
		}
		
		default:
			break;
		}
		
		// The resource value is compared case-insensitively with "TRUE"; a match disables the
		// submenu whatever the volume's size.
		String teleologicalHack = (String)SalsaResource.getString("CUSTOMIZED_APOLLO_CLIENT");

		if ((false == bIfSupportedSegSize) || teleologicalHack.equalsIgnoreCase("TRUE")) {
			m_MenuSegmentSize.setEnabled(false);
		}
	}

	/**
	 * Builds one size item, attaches it to parent and registers it so choosing it calls actionName
	 * on handler.
	 */
	protected SegmentSizeMenuItem addSegmentSizeMenuItem(
            JMenu parent, int segSize, 
            String actionName, AbstractActionMenuHandler handler) {

        Object[] args = new Object[1];
        // The byte size becomes whole kilobytes for the label: 65536/1024 gives "64", which
        // MessageFormat inserts into the localized pattern.
        args[0] = Integer.toString(segSize / (ONE_KILOBYTE));
    
        SegmentSizeMenuItem segSizeMenuItem = new SegmentSizeMenuItem(MessageFormat.format(
                Resource.getString("MENU_ITEM_SEGMENT_SIZE"), args), segSize); 
        parent.add(segSizeMenuItem);
        // Without this registration the item would show but trigger no action.
        getActionHandlerRedirector().registerMenuItemHandler(
                segSizeMenuItem, handler, actionName);
        
        return segSizeMenuItem;
    }
	
	/**
	 * Shows only the sizes the array reports as supported, checking each item against the first
	 * getNumStandardSegSizes() entries of the supported-size array.
	 */
	protected void updateSegmentSizeMenuItems() { 
	    StorageArray storageSubsystem = m_Facade.getStorageArrayInfo(); 
	    
	    int[] supportedSegSizes = storageSubsystem.getFeatureParameters().getSupportedSegSizes(); 
        int numSupportedSegSizes = storageSubsystem.getFeatureParameters().getNumStandardSegSizes(); 
                
        JMenuItem aMenuItem = null;
        
		// Example: supported {16384, 65536} with a count of 2 shows 16KB and 64KB. For 8KB, index
		// 0 misses, index 1 misses and is the last, so it is hidden.
		for(int ndx=0; ndx < m_MenuSegmentSize.getItemCount(); ndx++) {
            aMenuItem = (JMenuItem)m_MenuSegmentSize.getItem(ndx);
            SegmentSizeMenuItem segSizeMenuItem = (SegmentSizeMenuItem)aMenuItem; 
            
            // With a count of 0 the inner loop never runs and every item keeps its previous
            // visibility.
            for (int numItem=0; numItem<numSupportedSegSizes; numItem++) { 
                if (segSizeMenuItem.getSegmentSize() == 
                    supportedSegSizes[numItem]) { 
                    
                    segSizeMenuItem.setVisible(true);
                    break;
                }
                    
                // An item is hidden only once the last counted entry has also missed; a match
                // breaks out first.
                if (numItem==numSupportedSegSizes-1) { 
                    segSizeMenuItem.setVisible(false);
                }
			}
        }
	}

	/**
	 ***********************************************************************************************
	 *
	 * Returns the string value associated with the resource represented by the specified key.
	 * This method is useful for derivative classes of <CODE>BaseMenu</CODE>.
	 *
	 ***********************************************************************************************
	 */
	protected String getString(String a_Key) {
		// Looks keys up in Resource, the same source the constructor uses for the menu title and
		// mnemonic.
		return Resource.getString(a_Key);
	}
	
	/**
	 ***********************************************************************************************
	 *
	 * Returns the character value associated with the resource represented by the specified key.
	 * This method is useful for derivative classes of <CODE>BaseMenu</CODE>.
	 *
	 ***********************************************************************************************
	 */
	protected char getChar(String a_Key) {
		return Resource.getChar(a_Key);
	}
}
