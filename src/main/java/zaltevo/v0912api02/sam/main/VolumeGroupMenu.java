package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.symbol.VolumeGroup;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * Menu used to manage the attributes of a volume group
 */
public class VolumeGroupMenu extends BaseMenu {

	/** facade to jal */
	protected StorageArrayFacade m_Facade;

	/** the menu handler */
	protected AbstractActionMenuHandler m_MenuHandler;

	/** help broker */
	protected HelpBroker m_HelpBroker;

	/** parent frame */
	protected JFrame m_Parent;

	/** main menu items */
	JMenuItem m_MenuItemLocate;
	BaseMenu m_MenuChange;
	BaseMenu m_MenuChangeOwnership;
	JRadioButtonMenuItem m_MenuItemSlotA;
	JRadioButtonMenuItem m_MenuItemSlotB;
	JRadioButtonMenuItem m_MenuItemInvisible;
	JMenu m_MenuChangeRaidLevel;
	JRadioButtonMenuItem m_MenuItemRaid0;
	JRadioButtonMenuItem m_MenuItemRaid1;
	JRadioButtonMenuItem m_MenuItemRaid3;
	JRadioButtonMenuItem m_MenuItemRaid5;
	JMenuItem m_MenuItemAddFreeCapacity;
	JMenuItem m_MenuItemDelete;

	/** enable disable logic */
	private VolumeGroupEnableDisableLogic m_EnableLogic;

	/** controller slot identifiers */
	private static final int CONTROLLER_A = 1;
	private static final int CONTROLLER_B = 2;

	/**
	 * Constructor.
	 * 
	 * @param arh
	 *            the action handler redirector
	 * @param parent
	 *            the parent frame
	 * @param facade
	 *            the delegation facade
	 * @param hb
	 *            the help broker
	 */
	public VolumeGroupMenu(ActionHandlerRedirector arh, JFrame parent,
			StorageArrayFacade facade, HelpBroker hb) {
		super(arh, Resource.getString("MENU_VOLUME_GROUP"), Resource
				.getChar("MENU_VOLUME_GROUP_MNEMONIC"));
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = hb;
		m_EnableLogic = new VolumeGroupEnableDisableLogic(m_Facade);
		initMenus();
	}

	public VolumeGroupMenu() {
		super();
	}

	/** init the menu handlers */
	protected void initializeMenuHandlers() {
		m_MenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade,
				m_HelpBroker);
		addMenuHandler(m_MenuHandler);
	}

	/**
	 * Creates the menu items.
	 */
	protected void createMenuItems() {
		ButtonGroup bgChangeOwnership = new ButtonGroup();
		ButtonGroup bgChangeRaidLevel = new ButtonGroup();
		JSeparator separator = new javax.swing.JSeparator();
		// main menu items
		m_MenuItemLocate = addMenuItem("LOCATE", "LOCATE_MNEMONIC",
				"locateVolumeGroup", m_MenuHandler);

		addSeparator();

		m_MenuChange = addBaseSubMenu("MENU_CHANGE_VG",
				"MENU_CHANGE_VG_MNEMONIC", this);

		// submenu for change ownership
		m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu(
				"MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC",
				this);

		// menu items for change ownership
		m_MenuItemSlotA = addRadioSubMenuItem(m_MenuChangeOwnership,
				"MENU_ITEM_SLOTA", "MENU_ITEM_SLOTA_MNEMONIC",
				"changeOwnershipToA", m_MenuHandler);
		m_MenuItemSlotB = addRadioSubMenuItem(m_MenuChangeOwnership,
				"MENU_ITEM_SLOTB", "MENU_ITEM_SLOTB_MNEMONIC",
				"changeOwnershipToB", m_MenuHandler);
		m_MenuItemInvisible = addRadioSubMenuItem(m_MenuChangeOwnership,
				"NONE", "NONE_MNEMONIC",
				"changeOwnershipToB", m_MenuHandler);
		m_MenuItemInvisible.setVisible(false);
		bgChangeOwnership.add(m_MenuItemSlotA);
		bgChangeOwnership.add(m_MenuItemSlotB);
		bgChangeOwnership.add(m_MenuItemInvisible);

		// submenu for change raid level
		m_MenuChangeRaidLevel = m_MenuChange.addBaseSubMenu(
				"MENU_CHANGE_RAID_LEVEL", "MENU_CHANGE_RAID_LEVEL_MNEMONIC",
				this);

		// menu items for change raid level
		m_MenuItemRaid0 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID0", "MENU_ITEM_RAID0_MNEMONIC",
				"changeRaidLevel0", m_MenuHandler);
		m_MenuItemRaid1 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID1", "MENU_ITEM_RAID1_MNEMONIC",
				"changeRaidLevel1", m_MenuHandler);
		m_MenuItemRaid3 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID3", "MENU_ITEM_RAID3_MNEMONIC",
				"changeRaidLevel3", m_MenuHandler);
		m_MenuItemRaid5 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID5", "MENU_ITEM_RAID5_MNEMONIC",
				"changeRaidLevel5", m_MenuHandler);
		bgChangeRaidLevel.add(m_MenuItemRaid0);
		bgChangeRaidLevel.add(m_MenuItemRaid1);
		bgChangeRaidLevel.add(m_MenuItemRaid3);
		bgChangeRaidLevel.add(m_MenuItemRaid5);

		addSeparator();

		// add free capacity
		m_MenuItemAddFreeCapacity = addMenuItem("MENU_ITEM_ADD_FREE_CAP",
				"MENU_ITEM_ADD_FREE_CAP_MNEMONIC", "addFreeCapacity",
				m_MenuHandler);

		add(separator);

		// delete volume group
		m_MenuItemDelete = addMenuItem("MENU_ITEM_DELETE_VG",
				"MENU_ITEM_DELETE_VG_MNEMONIC", "deleteVolumeGroup",
				m_MenuHandler);

		if (DataRetentionFeature.isEnabled()) {
			remove(separator);
			remove(m_MenuItemDelete);
		}
	}

	/**
	 * This method initializes the popup menu.
	 */
	protected BaseMenu initializePopupMenu() {
		return this;
	}

	/**
	 * Wrapper to the getString method.
	 * 
	 * @param key
	 *            the resource key
	 * @return the string
	 */
	protected String getString(String key) {
		return Resource.getString(key);
	}

	/**
	 * Wrapper to the getChar method.
	 * 
	 * @param key
	 *            the resource key
	 * @return the char
	 */
	protected char getChar(String key) {
		return Resource.getChar(key);
	}

	/**
	 * Enables and disables menu items based on certain conditions.
	 */
	protected void enableDisableMenuItems() {
		// get enable disable logic
		VolumeGroupEnableDisableLogic elc = m_EnableLogic;

		// get selected volume group
		SelectionEvent se = (SelectionEvent) m_MenuHandler
				.getCurrentSelectionEvent();

		VolumeGroup volumeGroup = null;
		ControllerInfo currentManagerInfo = null;
		ControllerInfo preferredManagerInfo = null;

		ManagementObjectReference currentManagerRef = null;
		ManagementObjectReference preferredManagerRef = null;
		int currentSlot = 0;
		int preferredSlot = 0;
		int controllerRAIDLevel = 0;
		StorageArrayInfo facade = m_Facade.getStorageArrayInfo();
		VolumeInfo[] vInfo = null;
		boolean currentOwnersDiffer = false;
		boolean preferredOwnersDiffer = false;

		if (se == null) {
			return;
		}

		volumeGroup = se.getVolumeGroup();

		elc.getBitSet(volumeGroup);
		m_MenuItemLocate.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.VOLUME_GROUP_LOCATE));
		m_MenuChangeOwnership.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_OWNERSHIP));
		m_MenuItemSlotA.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_A));
		m_MenuItemSlotB.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_B));
		m_MenuChangeRaidLevel.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_RAID));
		m_MenuItemRaid0.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_0));
		m_MenuItemRaid1.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_1));
		m_MenuItemRaid3.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_3));
		m_MenuItemRaid5.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_5));
		m_MenuItemAddFreeCapacity.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.ADD_FREE_CAPACITY));
		m_MenuItemDelete.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.DELETE_VOLUME_GROUP));
		m_MenuChange.setEnabled(elc.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_VG));
		
		m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
		m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));
		m_MenuItemSlotA.setSelected(false);
		m_MenuItemSlotB.setSelected(false);

		// get the currently owning controller
		if (volumeGroup != null) {
			vInfo = facade.getVolumeInfosInVolGroup(volumeGroup
							.getVolumeGroupRef());

			// get the manager refs
			currentManagerInfo = vInfo[0].getCurrentManagerInfo();
			currentManagerRef = currentManagerInfo.getReference();
			// See if all volumes have the same current owner.
			for (int i = 1; i < vInfo.length; i++) {
				if (vInfo[i].getCurrentManagerInfo().getReference().equals(currentManagerRef) == false) {
					currentOwnersDiffer = true;
					break;
				}
			}

			preferredManagerInfo = vInfo[0].getPreferredManagerInfo();
			preferredManagerRef = preferredManagerInfo.getReference();
			// See if all volumes have the same preferred owner.
			for (int i = 1; i < vInfo.length; i++) {
				if (vInfo[i].getPreferredManagerInfo().getReference().equals(preferredManagerRef) == false) {
					preferredOwnersDiffer = true;
					break;
				}
			}

			currentSlot = currentManagerInfo.getPhysicalLocation().getSlot();
			preferredSlot = preferredManagerInfo.getPhysicalLocation()
					.getSlot();
			//
			// Select the radio box corresponding to the currently
			// owning manager (slot A or B) if the current owners don't differ
			//
			if (currentOwnersDiffer == false) {
				if (CONTROLLER_A == currentSlot) {
					m_MenuItemSlotA.setSelected(true);

					// If the current owner is also the preferred owner,
					// don't allow a change.
					if (preferredOwnersDiffer == false
							&& currentSlot == preferredSlot) {
						m_MenuItemSlotA.setEnabled(false);
					} else {
						m_MenuItemSlotA.setEnabled(true);
					}
				} else if (CONTROLLER_B == currentSlot) {
					m_MenuItemSlotB.setSelected(true);

					// If the current owner is also the preferred owner,
					// don't allow a change.
					if (preferredOwnersDiffer == false
							&& currentSlot == preferredSlot) {
						m_MenuItemSlotB.setEnabled(false);
					} else {
						m_MenuItemSlotB.setEnabled(true);
					}
				}
			} else {
				// Re-enable both radio items since they may have been disabled
				// earlier.
				m_MenuItemSlotA.setEnabled(true);
				m_MenuItemSlotB.setEnabled(true);
				// Select the hidden radio item so that neither visible
				// item is selected.
				m_MenuItemInvisible.setSelected(true);
			}

			if (preferredOwnersDiffer == false) {
				// set the controller preference on the button itself
				if (CONTROLLER_A == preferredSlot) {
					m_MenuItemSlotA.setText(Resource
							.getString("MENU_ITEM_SLOTA_PREFERRED"));
				} else if (CONTROLLER_B == preferredSlot) {
					m_MenuItemSlotB.setText(Resource
							.getString("MENU_ITEM_SLOTB_PREFERRED"));
				}
			}

			controllerRAIDLevel = volumeGroup.getRaidLevel().getValue();
			//
			// Select the radio box corresponding to the volume group's
			// RAID Level
			//
			switch (controllerRAIDLevel) {
			case 0: {
				m_MenuItemRaid0.setSelected(true);
				m_MenuItemRaid0.setEnabled(false);
				break;
			}
			case 1: {
				m_MenuItemRaid1.setSelected(true);
				m_MenuItemRaid1.setEnabled(false);
				break;
			}
			case 3: {
				m_MenuItemRaid3.setSelected(true);
				m_MenuItemRaid3.setEnabled(false);
				break;
			}
			case 5: {
				m_MenuItemRaid5.setSelected(true);
				m_MenuItemRaid5.setEnabled(false);
				break;
			}
			default: {
				Trace
						.println(81,
								"An unknown RAID level was returned when trying to set enabled volume group menu items.");
			}
			}

		}

	}
}
