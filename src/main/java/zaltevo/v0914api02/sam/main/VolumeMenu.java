/*
 * Builds a Swing menu of volume actions and keeps each item's enabled, selected, visible and label
 * state in step with the current volume selection. The full constructor stores the frame, facade
 * and help broker and then calls initMenus. createMenuItems needs m_VolumeHandler to be set
 * already by initializeMenuHandlers, because every item is registered against that handler by
 * action name. On refresh, enableDisableMenuItems applies one bit per item from a BitSet that
 * VolumeEnableDisableLogic computes for the current SelectionEvent. It then adjusts the segment
 * size and controller ownership items from the selected volume and the array's feature parameters.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0914api02.sam.configuration.VolumeMenuHandler;
import zaltevo.v0914api02.sam.jal.DataRetentionFeature;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.jal.VolumeType;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.symbol.SegmentSizeTransition;
import zaltevo.v0914api02.symbol.StorageArray;
import zaltevo.v0914api02.symbol.Volume;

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

public class VolumeMenu extends BaseMenu
{
 
	/**
	 * Segment sizes are in bytes. For example, SEGMENT_SIZE_64KB is 64 * 1024 = 65536. These
	 * values are compared with a volume's getSegmentSize() and with the array's supported sizes.
	 */
	public static final int ONE_KILOBYTE = 1024;
	public static final int SEGMENT_SIZE_8KB = ONE_KILOBYTE * 8;
	public static final int SEGMENT_SIZE_16KB = ONE_KILOBYTE * 16;
	public static final int SEGMENT_SIZE_32KB = ONE_KILOBYTE * 32;
	public static final int SEGMENT_SIZE_64KB = ONE_KILOBYTE * 64;
	public static final int SEGMENT_SIZE_128KB = ONE_KILOBYTE * 128;
	public static final int SEGMENT_SIZE_256KB = ONE_KILOBYTE * 256;
	public static final int SEGMENT_SIZE_512KB = ONE_KILOBYTE * 512;


	/**
	 * Only the four-argument constructor sets these three fields. The one-argument constructor
	 * leaves them null, yet initializeMenuHandlers passes them on and the segment size methods
	 * dereference m_Facade.
	 */
	protected JFrame m_Parent = null;
	protected StorageArrayFacade m_Facade = null;
	protected HelpBroker m_HelpBroker = null;

	/**
	 * Every item's action is registered against this handler by name. It also supplies the
	 * SelectionEvent that the popup, enable, ownership and segment size methods all read.
	 */
	protected AbstractActionMenuHandler m_VolumeHandler = null;
	/**
	 * Turns a SelectionEvent into the BitSet whose indices enableDisableMenuItems maps onto
	 * individual items.
	 */
	protected VolumeEnableDisableLogic m_VolumeLogic = null;
	
	protected JMenuItem m_MenuItemCreateVol = null;
	
	protected BaseMenu m_MenuVolumeChange = null;
	protected JMenuItem m_MenuItemVolChangeModifyPriority = null;
	protected JMenuItem m_MenuItemVolChangeMediaScan = null;
	protected JMenuItem m_MenuItemVolChangeCacheSettings = null;
	
	protected BaseMenu m_MenuVolChangeOwnership = null;
	protected JRadioButtonMenuItem m_MenuVolItemSlotA = null;
	protected JRadioButtonMenuItem m_MenuVolItemSlotB = null;
	/**
	 * Unlike m_SegmentSizeGroup, this group is created in createCommonChangeMenu, so it stays null
	 * until that method runs.
	 */
	protected ButtonGroup m_VolControllerSlot = null;
	
	protected BaseMenu m_MenuSegmentSize = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize8KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize16KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize32KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize64KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize128KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize256KB = null;
	protected SegmentSizeMenuItem m_MenuItemSegmentSize512KB = null;
	/**
	 * Grouping makes the seven size items mutually exclusive, so selecting the volume's current
	 * size clears any earlier selection.
	 */
	protected ButtonGroup m_SegmentSizeGroup = new ButtonGroup();

	protected JMenuItem m_MenuItemIncreaseCapVol = null;
		
	protected JMenu m_MenuCopyVol = null;
	protected JMenuItem m_MenuItemCopyVolCreate = null;
	protected JMenuItem m_MenuItemCopyVolCopyManager = null;
	
	protected BaseMenu m_MenuRemoteMirroring = null;
	protected JMenuItem m_MenuItemRMCreate = null;
	protected JMenuItem m_MenuItemRMSuspend = null;
	protected JMenuItem m_MenuItemRMResume = null;
	
	protected BaseMenu m_MenuRMChange = null;
	protected JMenuItem m_MenuItemRMChangeRoleToPrimary = null;
	protected JMenuItem m_MenuItemRMChangeRoleToSecondary = null;
	protected JMenuItem m_MenuItemRMChangeSyncSettings = null;
	protected JMenuItem m_MenuItemRMChangeWriteMode = null;
		
	protected JMenuItem m_MenuItemRMTestCommunication = null;
	protected JMenuItem m_MenuItemRMRemoveMirrorRelationship = null;
	
	protected JMenu m_MenuVolumeSnapshot = null;
	protected JMenuItem m_MenuItemCreateSnapshot = null;
	protected JMenuItem m_MenuItemDisableSnapshot = null;
	protected JMenuItem m_MenuItemReCreateSnapshot = null;
	
	protected JMenuItem m_MenuItemDeleteVol = null;
	protected JMenuItem m_MenuItemRenameVol = null;
	protected JMenuItem m_MenuItemPropertiesVol = null;
	
	/**
	 * The separators are created in the constructors so that createCommonChangeMenu can add
	 * existing instances. Entries 0 and 1 go into the change submenu.
	 */
	protected JPopupMenu.Separator [] m_ChangeMenuSeparators =
	    new JPopupMenu.Separator[3];
	
	/**Constructor
	 * 
	 * @param redirector
	 * @param parent
	 * @param facade
	 * @param helpBroker
	 */
	public VolumeMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		// Resource.getChar supplies the mnemonic, which is cast to char for the superclass.
		super(redirector, Resource.getString("MENU_VOLUME"), (char)Resource.getChar("MENU_VOLUME_MNEMONIC"));

		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;

	    // This loop must run before initMenus, because createCommonChangeMenu adds entries of this
	    // array to the change submenu.
	    for(int i = 0; i < m_ChangeMenuSeparators.length; i++)
	    {
		    m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
	    }

		
		initMenus();
	}
	
	/**
	 * Sets no frame, facade or help broker and does not call initMenus, so every item field stays
	 * null after construction.
	 */
	public VolumeMenu(ActionHandlerRedirector redirector)
	{
		super(redirector);

	    for(int i = 0; i < m_ChangeMenuSeparators.length; i++)
	    {
		    m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
	    }
		
	}

	/**
	 * Runs the superclass popup handling, then decides whether Delete is visible when the data
	 * retention feature is on. When the feature is off, this method leaves Delete's visibility as
	 * it was.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		
		// The handler's current event is cast to SelectionEvent. The null check below on the
		// volume type lets a selection without a type simply hide Delete.
		SelectionEvent event = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
		
		super.popupMenuWillBecomeVisible(e);
		
		if(DataRetentionFeature.isEnabled())
		{
		    // with data retention, delete is only shown for volume type 1
		    if(event.getSelectedVolumeType() != null && event.getSelectedVolumeType().getType() == 1)
		    {
			    m_MenuItemDeleteVol.setVisible(true);
		    }else
		    {
			    m_MenuItemDeleteVol.setVisible(false);
		    }
		}
		
	}
	

	/**
	 * Must run before createMenuItems, which registers every item against m_VolumeHandler; a null
	 * handler there would register items with nothing behind them.
	 */
	protected void initializeMenuHandlers()
	{
		m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
		
		addMenuHandler(m_VolumeHandler);
		
		m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
	}

	
	/**
	 * Items are added top to bottom in this order, and the BitSet indices in
	 * enableDisableMenuItems largely follow it. When an item is added, moved or removed, both
	 * places must change together.
	 */
	protected void createMenuItems()
	{
		
		m_MenuItemCreateVol = addMenuItem("MENU_ITEM_VOLUME_CREATE", "MENU_ITEM_VOLUME_CREATE_MNEMONIC", "createVolume", m_VolumeHandler);

		addSeparator();


		createCommonChangeMenu();

		addSeparator();
		
		m_MenuItemIncreaseCapVol = addMenuItem("MENU_ITEM_INCREASE_CAP_VOL", "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC", 
											   "increaseCapacity", m_VolumeHandler);
		
		addSeparator();
		

		m_MenuCopyVol = addSubMenu("MENU_ITEM_VOLUME_COPY", "MENU_ITEM_VOLUME_COPY_MNEMONIC");
		m_MenuItemCopyVolCreate = addSubMenuItem(m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_CREATE", "MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC", 
		                                         "createVolumeCopy", m_VolumeHandler);

		m_MenuCopyVol.addSeparator();
		m_MenuItemCopyVolCopyManager = addSubMenuItem(m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_COPY_MANAGER", "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC", 
		                                              "startCopyManagerFrame", m_VolumeHandler);
		
		addSeparator();
		
		// addBaseSubMenu receives this menu, while the copy and snapshot submenus use addSubMenu
		// and are held as plain JMenu fields.
		m_MenuRemoteMirroring = addBaseSubMenu("MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this);
		m_MenuItemRMCreate = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_CREATE", "MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC", "createMirror", m_VolumeHandler);
		m_MenuItemRMSuspend = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_SUSPEND", "MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC", "suspendMirror", m_VolumeHandler);
		m_MenuItemRMResume = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_RESUME", "MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC", "resumeMirror", m_VolumeHandler);
		
		m_MenuRemoteMirroring.addSeparator();
		

		// The Change submenu is nested inside Remote Mirroring, so it is reachable only while its
		// parent is enabled (bits 20 and 24).
		m_MenuRMChange = m_MenuRemoteMirroring.addBaseSubMenu("MENU_ITEM_REMOTE_MIRRORING_CHANGE", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC", this);
		m_MenuItemRMChangeRoleToPrimary =  addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC", "changeMirrorRoleToPrimary", m_VolumeHandler);
		m_MenuItemRMChangeRoleToSecondary =  addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC", "changeMirrorRoleToSecondary", m_VolumeHandler);
		m_MenuItemRMChangeSyncSettings = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC", "changeMirrorSyncSettings", m_VolumeHandler);
		m_MenuItemRMChangeWriteMode = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC", "changeMirrorWriteMode", m_VolumeHandler);
		
		m_MenuRemoteMirroring.addSeparator();
		m_MenuItemRMTestCommunication = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
													   "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",  "testMirrorCommunication", m_VolumeHandler);
		

		m_MenuRemoteMirroring.addSeparator();
		m_MenuItemRMRemoveMirrorRelationship = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
															  "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC", 
															  "removeMirrorRelationship", m_VolumeHandler);
		
		addSeparator();
		
		m_MenuVolumeSnapshot = addSubMenu("MENU_SNAPSHOT", "MENU_SNAPSHOT_MNEMONIC");
		m_MenuItemCreateSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_CREATE_SNAPSHOT", "MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC", "createSnapshot", m_VolumeHandler);
		m_MenuItemDisableSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_DISABLE_SNAPSHOT", "MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC", 
		                                           "startDisableSnapshot", m_VolumeHandler);
		m_MenuItemReCreateSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_RECREATE_SNAPSHOT", "MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC", 
		                                            "startRecreateSnapshot", m_VolumeHandler);

		
		addSeparator();
		
		m_MenuItemDeleteVol = addMenuItem("MENU_ITEM_DELETE_VOL", "MENU_ITEM_DELETE_VOL_MNEMONIC", "deleteVolume", m_VolumeHandler);
		m_MenuItemRenameVol = addMenuItem("MENU_ITEM_RENAME_VOL", "MENU_ITEM_RENAME_VOL_MNEMONIC", "renameVolume", m_VolumeHandler);
	
		addSeparator();
		
		m_MenuItemPropertiesVol =  addMenuItem("MENU_ITEM_PROPERTIES_VOL", "MENU_ITEM_PROPERTIES_VOL_MNEMONIC", "showVolumeProperties", m_VolumeHandler);
		
	}
	
	/**
	 * Fills the Change submenu with priority, cache and media scan items, then the ownership radio
	 * pair and the segment size radio list, each block set off by a shared separator.
	 */
	protected void createCommonChangeMenu()
	{
		
		m_MenuVolumeChange = addBaseSubMenu("MENU_VOLUME_CHANGE", "MENU_VOLUME_CHANGE_MNEMONIC", this);

		m_MenuItemVolChangeModifyPriority = addSubMenuItem(m_MenuVolumeChange,
														   "MENU_ITEM_MODIFY_PRIORITY",
														   "MENU_ITEM_MODIFY_PRIORITY_MNEMONIC", 
														   "changeModificationPriority",
														   m_VolumeHandler);
		m_MenuItemVolChangeCacheSettings = addSubMenuItem(m_MenuVolumeChange, 
														  "MENU_ITEM_CACHE_SETTINGS", 
														  "MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
														  "changeCacheSettings",
														  m_VolumeHandler);
		m_MenuItemVolChangeMediaScan = addSubMenuItem(m_MenuVolumeChange, 
													  "MENU_ITEM_MEDIA_SCAN",
													  "MENU_ITEM_MEDIA_SCAN_MNEMONIC",
													  "changeMediaScanSettings",
													  m_VolumeHandler);
	
		m_MenuVolumeChange.add(m_ChangeMenuSeparators[0]);
		
		m_MenuVolChangeOwnership = m_MenuVolumeChange.addBaseSubMenu("MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC", this);
		m_MenuVolItemSlotA = addRadioSubMenuItem(m_MenuVolChangeOwnership,"MENU_ITEM_SLOTA", "MENU_ITEM_SLOTA_MNEMONIC", "changeOwnershipToA", m_VolumeHandler);
		m_MenuVolItemSlotB = addRadioSubMenuItem(m_MenuVolChangeOwnership,"MENU_ITEM_SLOTB", "MENU_ITEM_SLOTB_MNEMONIC", "changeOwnershipToB", m_VolumeHandler);

		// Putting A and B in one group means setSelected on the current slot in
		// enableChangeOwnershipMenuItems deselects the other slot.
		m_VolControllerSlot = new ButtonGroup();
		m_VolControllerSlot.add(m_MenuVolItemSlotA);
		m_VolControllerSlot.add(m_MenuVolItemSlotB);

		m_MenuVolumeChange.add(m_ChangeMenuSeparators[1]);

		m_MenuSegmentSize = m_MenuVolumeChange.addBaseSubMenu("MENU_SEGMENT_SIZE", "MENU_SEGMENT_SIZE_MNEMONIC", this);
		// All seven items share the action name changeSegmentSize, so the items differ only in the
		// size each one carries.
		m_MenuItemSegmentSize8KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_8KB, "changeSegmentSize",
														  m_VolumeHandler);
		m_MenuItemSegmentSize16KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_16KB, "changeSegmentSize",
														   m_VolumeHandler);
		m_MenuItemSegmentSize32KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_32KB, "changeSegmentSize",
														   m_VolumeHandler);
		m_MenuItemSegmentSize64KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_64KB, "changeSegmentSize",
														   m_VolumeHandler);
		m_MenuItemSegmentSize128KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_128KB, "changeSegmentSize",
															m_VolumeHandler);
		m_MenuItemSegmentSize256KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_256KB, "changeSegmentSize",
															m_VolumeHandler);
		m_MenuItemSegmentSize512KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_512KB, "changeSegmentSize",
															m_VolumeHandler);
		
		// Items sit in the submenu in the order they were added, from index 0 = 8KB to index 6 =
		// 512KB. enableChangeSegmentSizeMenuItems treats index i - 1 and i + 1 as the next smaller
		// and next larger size.
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize8KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize16KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize32KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize64KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize128KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize256KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize512KB);
	}


	/**
	 * Applies the logic BitSet to every item, then hides unsupported sizes and refines the
	 * ownership and segment size items. Those refinements run last, so for a qualifying volume
	 * their settings override the bits.
	 */
	protected void enableDisableMenuItems()
	{
		
		SelectionEvent event = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
		
		BitSet bitSet = m_VolumeLogic.getBitSet(event);
		
		// Indices run from 0 to 37. A bit beyond the set's length reads as false, so it disables
		// its item. Bit 3 drives Cache Settings and bit 4 drives Media Scan.
		m_MenuItemCreateVol.setEnabled(bitSet.get(0));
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
		m_MenuCopyVol.setEnabled(bitSet.get(17));
		m_MenuItemCopyVolCreate.setEnabled(bitSet.get(18));
		m_MenuItemCopyVolCopyManager.setEnabled(bitSet.get(19));
		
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
		
		m_MenuVolumeSnapshot.setEnabled(bitSet.get(31));
		m_MenuItemCreateSnapshot.setEnabled(bitSet.get(32));
		m_MenuItemDisableSnapshot.setEnabled(bitSet.get(33));
		m_MenuItemReCreateSnapshot.setEnabled(bitSet.get(34));
		
		m_MenuItemDeleteVol.setEnabled(bitSet.get(35));
		m_MenuItemRenameVol.setEnabled(bitSet.get(36));
		m_MenuItemPropertiesVol.setEnabled(bitSet.get(37));
			
		// Visibility is updated before the enable refinements, which then overwrite some enabled
		// states derived from bits 6, 7 and 8 to 15.
		updateSegmentSizeMenuItems();

		enableChangeOwnershipMenuItems();
		enableChangeSegmentSizeMenuItems();

	}

	/**
	 * For a single standard volume without roles 7, 2 or 1, labels the preferred controller slot
	 * and selects the current one. The current slot's item is enabled only when it differs from
	 * the preferred slot.
	 */
	protected void enableChangeOwnershipMenuItems()
	{
		SelectionEvent event = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
		
		VolumeRole volRole = event.getSelectedVolumeRole();
		VolumeType volType = event.getSelectedVolumeType();
		VolumeInfo vol = null;
		int preferredSlot = -1;
		int currentSlot = -1;
		
		// volType and volRole are dereferenced without null checks, so the event must supply both.
		// Any other selection leaves the labels and states as the BitSet set them.
		if( (event.getSelectionType() == 1) &&
			volType.getType() == 0 &&
			!volRole.hasRole(7) &&
			!volRole.hasRole(2) &&
			!volRole.hasRole(1))
		{
			//get the preferred slot.
			vol = event.getVolume();
			if (null == vol) return;
			
			// Labels are reset first so that a "preferred" label left from an earlier volume does
			// not carry over to this one.
			m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
			m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));
			
			// Slot 1 maps to item A and slot 2 to item B. Any other slot value leaves both plain
			// labels in place.
			preferredSlot = vol.getPreferredManagerInfo().getPhysicalLocation().getSlot();
			if(1 == preferredSlot)
			{
				m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
			}
			else if(2 == preferredSlot)
			{
				m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
			}

			//get the current slot.
			currentSlot = vol.getCurrentManagerInfo().getPhysicalLocation().getSlot();

			// Example: with preferred slot 1 and current slot 1, A is selected and disabled. With
			// preferred slot 2 and current slot 1, A is selected and enabled. Item B keeps the
			// state that bit 7 gave it.
			if(1 == currentSlot)
			{
				m_MenuVolItemSlotA.setSelected(true);
				if(currentSlot ==  preferredSlot)
					m_MenuVolItemSlotA.setEnabled(false);
				else m_MenuVolItemSlotA.setEnabled(true);

			}
			else if(2 == currentSlot)
			{
				m_MenuVolItemSlotB.setSelected(true);
				if(currentSlot ==  preferredSlot)
					m_MenuVolItemSlotB.setEnabled(false);
				else m_MenuVolItemSlotB.setEnabled(true);
			}
	
			
		}

	}

	/**
	 * For a single standard volume without roles 7, 2 or 9, selects the volume's current size and
	 * may enable its neighbouring sizes. The whole submenu is disabled when the size is not in the
	 * list or when the client flag is set.
	 */
	protected void enableChangeSegmentSizeMenuItems()
	{
		int i;
		boolean bLowerTransition = false;
		boolean bUpperTransition = false;
		boolean bVolumeFoundInList = false;

	
		SelectionEvent event = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
		
		VolumeRole volRole = event.getSelectedVolumeRole();
		VolumeType volType = event.getSelectedVolumeType();
		Volume vol = null;
		
		if( (event.getSelectionType() == 1) &&
			(volType.getType() == 0) &&
			!(volRole.hasRole(7)) &&
			!(volRole.hasRole(2)) &&
			!(volRole.hasRole(9)))
		{
			vol = event.getVolume();
			if(null == vol) return;
			//get the supported segment size transitions.
			SegmentSizeTransition[] sst = 
				m_Facade.getStorageArrayInfo().getFeatureParameters().getSegTransitions();

			// A transition value of 1 allows a move to the next smaller size, and a value of 2
			// allows a move to the next larger size. Other values are ignored.
			for(i = 0; i< sst.length; i++)
				if (sst[i].getValue() == 1) 	
					bLowerTransition = true;
				else if (sst[i].getValue() == 2) 	
					bUpperTransition = true;

			//get the volumes current segment size.
			int segSize = vol.getSegmentSize();
			
			//select the one that is currently set.
			for(i = 0; i < m_MenuSegmentSize.getItemCount(); i++)
			{
				// This cast assumes every entry of m_MenuSegmentSize is a SegmentSizeMenuItem, so
				// adding a separator or another item there would break this loop and
				// updateSegmentSizeMenuItems.
				SegmentSizeMenuItem ssmi = 
					(SegmentSizeMenuItem)m_MenuSegmentSize.getItem(i); 
				if(ssmi.getSegmentSize() ==  segSize)
				{
					ssmi.setSelected(true);
					// A volume with role 6 gets only the selection and never has its neighbours
					// enabled here.
					if(!volRole.hasRole(6))
					{	
						// In either branch, the current size's item ends up disabled by the later
						// setEnabled(false), so only its neighbours can remain enabled.
						ssmi.setEnabled(true);
						//if lower or upper transition, enable.
						if(bLowerTransition && ((i - 1) > -1))
						{
							// Example: a volume at 64KB sits at index 3. With both transitions
							// supported, index 2 (32KB) and index 4 (128KB) are enabled. At 8KB
							// (index 0), the lower neighbour is skipped by the bounds check.
							m_MenuSegmentSize.getItem(i - 1).setEnabled(true);
						}
						if(bUpperTransition && ((i + 1) < m_MenuSegmentSize.getItemCount()))
						{
							m_MenuSegmentSize.getItem(i + 1).setEnabled(true);
						}
						
					}
					//disable the current segment size.
					ssmi.setEnabled(false);

					// Marks the size as found. This flag is false whenever the selection fails the
					// checks above, so such selections end with the submenu disabled below.
					bVolumeFoundInList = true;

					break;
				}
			}
		}

		// the menu is disabled on a customized Apollo client.
		String customizedApollo = SalsaResource.getString("CUSTOMIZED_APOLLO_CLIENT");
		// also disable it if the volume's segment size was not found in the list.
		if ( (bVolumeFoundInList == false) || 
			 ( customizedApollo.equalsIgnoreCase("TRUE")) )
		{
			// The submenu is disabled when the size was not found or when SalsaResource's
			// CUSTOMIZED_APOLLO_CLIENT value equals "TRUE" ignoring case. An early return on a
			// null volume skips this step.
			m_MenuSegmentSize.setEnabled(false);
		}
		
	}

	/**
	 * Creates a radio-style item that carries segmentSize in bytes, labels it from the
	 * MENU_ITEM_SEGMENT_SIZE pattern, and registers it with the redirector under actionName.
	 */
	protected SegmentSizeMenuItem addSegmentSizeMenuItem(JMenu menu, 
														 int segmentSize, 
														 String actionName,
														 AbstractActionMenuHandler actionHandler)
	{
		Object [] args = new Object[1];
		// The size is passed in kilobytes as the pattern's only argument (index 0). For example,
		// 65536 / 1024 gives "64".
		args[0] = Integer.toString(segmentSize / ONE_KILOBYTE);
		SegmentSizeMenuItem menuItem = new SegmentSizeMenuItem(MessageFormat.format(Resource.getString("MENU_ITEM_SEGMENT_SIZE"), 
																					args),
															   segmentSize);
		menu.add(menuItem);
			
		getActionHandlerRedirector().registerMenuItemHandler(menuItem, actionHandler, actionName);

		return menuItem;
	}

	/**
	 * Shows a size item only if it matches one of the first numStandardSegmentSizes entries of the
	 * array's supported sizes, and hides it otherwise.
	 */
	protected void updateSegmentSizeMenuItems()
	{
		int i,j;
		//get the supported segment sizes.
		StorageArray sa = m_Facade.getStorageArrayInfo();
		int segmentSizes[] = sa.getFeatureParameters().getSupportedSegSizes();
		
		int numStandardSegmentSizes = sa.getFeatureParameters().getNumStandardSegSizes();
		

		// Example: with supported sizes {16384, 65536, 131072} and a count of 3, the 16KB, 64KB
		// and 128KB items are shown and the other four are hidden. With a count of 0, the inner
		// loop never runs and visibility is left unchanged.
		for(i = 0; i < m_MenuSegmentSize.getItemCount(); i++)
		{
			SegmentSizeMenuItem ssmi = (SegmentSizeMenuItem)m_MenuSegmentSize.getItem(i);
			//check if the segment size is one of the standard sizes
			for(j = 0; j < numStandardSegmentSizes; j++)
			{
				if(ssmi.getSegmentSize() == segmentSizes[j])
				{
					ssmi.setVisible(true);
					break;
				}
				//make it invisible if it is not listed as one of the supported sizes.
				if (j == numStandardSegmentSizes - 1)
					ssmi.setVisible(false);
			}
		}

	}


	/**
	 * Returns the value that Resource holds for the key.
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}

	/**
	 * Returns the character that Resource holds for the key, as used for mnemonics.
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
	
	
}
