/*
 * Builds the volume group menu and keeps its items in step with the current selection. The
 * constructor stores the facade, parent frame and help broker, creates the enable logic and then
 * calls initMenus; the overridden hooks register a VolumeGroupMenuHandler and add a Locate item, a
 * Change submenu holding the ownership and RAID level radio groups, Add Free Capacity and Delete.
 * enableDisableMenuItems applies the logic's bits first and then refines the ownership and RAID
 * items from the selected group's volumes and RAID level, so those refinements can override the
 * bits.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DataRetentionFeature;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.symbol.VolumeGroup;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class VolumeGroupMenu extends BaseMenu
{
	protected StorageArrayFacade m_Facade;
	protected AbstractActionMenuHandler m_MenuHandler;
	protected HelpBroker m_HelpBroker;
	protected JFrame m_Parent;
	JMenuItem m_MenuItemLocate;
	BaseMenu m_MenuChange;
	BaseMenu m_MenuChangeOwnership;
	JRadioButtonMenuItem m_MenuItemSlotA;
	JRadioButtonMenuItem m_MenuItemSlotB;
	/**
	 * Hidden member of the ownership button group; selecting it deselects both slot items when the
	 * volumes have different current owners.
	 */
	JRadioButtonMenuItem m_MenuItemInvisible;
	JMenu m_MenuChangeRaidLevel;
	JRadioButtonMenuItem m_MenuItemRaid0;
	JRadioButtonMenuItem m_MenuItemRaid1;
	JRadioButtonMenuItem m_MenuItemRaid3;
	JRadioButtonMenuItem m_MenuItemRaid5;
	JMenuItem m_MenuItemAddFreeCapacity;
	JMenuItem m_MenuItemDelete;
	private VolumeGroupEnableDisableLogic m_EnableLogic;
	/**
	 * Controller slot numbers as returned by getPhysicalLocation().getSlot().
	 */
	private final static int CONTROLLER_A=1,CONTROLLER_B=2;
	
	public VolumeGroupMenu(ActionHandlerRedirector redirector,
							JFrame parent, StorageArrayFacade facade,
							HelpBroker helpBroker)
	{
		super(redirector,Resource.getString("MENU_VOLUME_GROUP"),
		      Resource.getChar("MENU_VOLUME_GROUP_MNEMONIC"));
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_EnableLogic = new VolumeGroupEnableDisableLogic(m_Facade);
		// Comes after the fields are assigned because the overridden hooks below read m_Parent,
		// m_Facade, m_HelpBroker and m_MenuHandler.
		initMenus();
	}
	
	/**
	 * Assigns no fields, so the facade, handler, enable logic and item fields stay null.
	 */
	public VolumeGroupMenu()
	{
	}
	
	@Override
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new VolumeGroupMenuHandler(m_Parent,m_Facade,m_HelpBroker);
		addMenuHandler(m_MenuHandler);
	}
	
	@Override
	protected void createMenuItems()
	{
		// Uses m_MenuHandler, so initializeMenuHandlers must already have run. Each ButtonGroup
		// makes its radio items mutually exclusive.
		ButtonGroup bgOwnership = new ButtonGroup();
		ButtonGroup bgRaid = new ButtonGroup();
		// Kept in a variable, unlike the addSeparator() calls, so it can be removed together with
		// the delete item.
		JSeparator separator = new JSeparator();
		m_MenuItemLocate = addMenuItem("LOCATE","LOCATE_MNEMONIC","locateVolumeGroup",m_MenuHandler);
		addSeparator();
		m_MenuChange = addBaseSubMenu("MENU_CHANGE_VG","MENU_CHANGE_VG_MNEMONIC",this);
		m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu(
				"MENU_CHANGE_OWNERSHIP","MENU_CHANGE_OWNERSHIP_MNEMONIC",this);
// ownership submenu
		m_MenuItemSlotA = addRadioSubMenuItem(m_MenuChangeOwnership,
											"MENU_ITEM_SLOTA","MENU_ITEM_SLOTA_MNEMONIC",
											"changeOwnershipToA", m_MenuHandler);
		m_MenuItemSlotB = addRadioSubMenuItem(m_MenuChangeOwnership,
											"MENU_ITEM_SLOTB","MENU_ITEM_SLOTB_MNEMONIC",
											"changeOwnershipToB", m_MenuHandler);
		m_MenuItemInvisible = addRadioSubMenuItem(m_MenuChangeOwnership,
											"NONE","NONE_MNEMONIC",
											"changeOwnershipToB", m_MenuHandler);
		m_MenuItemInvisible.setVisible(false);
		bgOwnership.add(m_MenuItemSlotA);
		bgOwnership.add(m_MenuItemSlotB);
		bgOwnership.add(m_MenuItemInvisible);
		
// change raid
		m_MenuChangeRaidLevel = m_MenuChange.addBaseSubMenu("MENU_CHANGE_RAID_LEVEL","MENU_CHANGE_RAID_LEVEL_MNEMONIC",this);
		m_MenuItemRaid0 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
											"MENU_ITEM_RAID0","MENU_ITEM_RAID0_MNEMONIC",
											"changeRaidLevel0", m_MenuHandler);
		m_MenuItemRaid1 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
											"MENU_ITEM_RAID1","MENU_ITEM_RAID1_MNEMONIC",
											"changeRaidLevel1", m_MenuHandler);
		m_MenuItemRaid3 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID3","MENU_ITEM_RAID3_MNEMONIC",
				"changeRaidLevel3", m_MenuHandler);
		m_MenuItemRaid5 = addRadioSubMenuItem(m_MenuChangeRaidLevel,
				"MENU_ITEM_RAID5","MENU_ITEM_RAID5_MNEMONIC",
				"changeRaidLevel5", m_MenuHandler);
		bgRaid.add(m_MenuItemRaid0);
		bgRaid.add(m_MenuItemRaid1);
		bgRaid.add(m_MenuItemRaid3);
		bgRaid.add(m_MenuItemRaid5);
		
// add free capacity
		addSeparator();
		m_MenuItemAddFreeCapacity = addMenuItem("MENU_ITEM_ADD_FREE_CAP", 
												"MENU_ITEM_ADD_FREE_CAP_MNEMONIC", 
												"addFreeCapacity",m_MenuHandler);
		
		add(separator);
		m_MenuItemDelete = addMenuItem("MENU_ITEM_DELETE_VG", 
											"MENU_ITEM_DELETE_VG_MNEMONIC", 
											"deleteVolumeGroup",m_MenuHandler);
		// With the data retention feature on, delete is taken out of the menu, yet
		// m_MenuItemDelete is still created and keeps receiving setEnabled calls.
		if (DataRetentionFeature.isEnabled())
		{
		   this.remove(separator);
		   this.remove(m_MenuItemDelete);
		}
	}
	
	protected BaseMenu initializePopupMenu()
	{
		return this;
	}
	
	protected String getString(String key)
	{
		return Resource.getString(key);
	}
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
	protected void enableDisableMenuItems()
	{
		VolumeGroup selectedVolumeGroup = null;
		int raidLevel = -1;
		StorageArrayInfo storageArrayInfo;
		VolumeGroupEnableDisableLogic enableLogic = m_EnableLogic;
	    VolumeInfo[] volumeInfos = null;
	    boolean diffCurrentOwner = false;
	    boolean diffPreferredOwner = false;
		
		SelectionEvent selectionEvent = 
			(SelectionEvent)(m_MenuHandler.getCurrentSelectionEvent());
			storageArrayInfo = m_Facade.getStorageArrayInfo();

		// Without a selection event nothing is updated and the items keep their previous state.
		if (selectionEvent == null)
		{
			return;
		}
		selectedVolumeGroup = selectionEvent.getVolumeGroup();

		// Refreshes the logic's bits; a null group gives a cleared set, which the calls below
		// apply to every listed item.
		enableLogic.getBitSet(selectedVolumeGroup);
		
		m_MenuItemLocate.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.VOLUME_GROUP_LOCATE));
		m_MenuChangeOwnership.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_OWNERSHIP));
		m_MenuItemSlotA.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_A));
		m_MenuItemSlotB.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_B));
		m_MenuChangeRaidLevel.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_RAID));
		m_MenuItemRaid0.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_0));
		m_MenuItemRaid1.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_1));
		m_MenuItemRaid3.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_3));
		m_MenuItemRaid5.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_5));
		m_MenuItemAddFreeCapacity.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.ADD_FREE_CAPACITY));
		m_MenuItemDelete.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.DELETE_VOLUME_GROUP));
		m_MenuChange.setEnabled(enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_VG));
		// Labels and selection are reset on every call, because the preferred label and checked
		// slot from an earlier selection would otherwise remain.
		m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
		m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));
		m_MenuItemSlotA.setSelected(false);
		m_MenuItemSlotB.setSelected(false);
		
		if (selectedVolumeGroup == null)
		{
			return;	
		}
		
		// The first volume's owners serve as the reference, so the group is expected to hold at
		// least one volume; owners are compared with equals on their references.
		volumeInfos= storageArrayInfo.getVolumeInfosInVolGroup(selectedVolumeGroup.getVolumeGroupRef());
		ControllerInfo oldCurrentManagerInfo = volumeInfos[0].getCurrentManagerInfo();
		ManagementObjectReference commonCurrentOwner = oldCurrentManagerInfo.getReference();
		for(int i=1; i < volumeInfos.length; i++)
		{
			if(! volumeInfos[i].getCurrentManagerInfo().getReference().equals(commonCurrentOwner))
			{
				diffCurrentOwner = true;
				break;
			}
		}
		ControllerInfo oldPreferredManagerInfo = volumeInfos[0].getPreferredManagerInfo();
		ManagementObjectReference commonPreferredOwner = oldPreferredManagerInfo.getReference();
		for(int i=1; i < volumeInfos.length; i++)
		{
			if(! volumeInfos[i].getPreferredManagerInfo().getReference().equals(commonPreferredOwner))
			{
				diffPreferredOwner = true;
				break;
			}
		}
		
		int currentControllerSlot = oldCurrentManagerInfo.getPhysicalLocation().getSlot();
		int preferredControllerSlot = oldPreferredManagerInfo.getPhysicalLocation().getSlot();
		
		// These setEnabled calls override the bits applied above. Example: every volume current on
		// slot 1 and preferred on slot 1 checks A and disables it, while preferred on slot 2
		// leaves A checked but enabled. A current slot other than 1 or 2 changes nothing here.
		if(diffCurrentOwner == false)
		{
			if(CONTROLLER_A == currentControllerSlot)
			{
				m_MenuItemSlotA.setSelected(true);
				if(diffPreferredOwner == false && currentControllerSlot == preferredControllerSlot)
				{
					m_MenuItemSlotA.setEnabled(false);
				}
				else
				{
					
					m_MenuItemSlotA.setEnabled(true);
				}
			}
			else if(CONTROLLER_B == currentControllerSlot)
			{
				m_MenuItemSlotB.setSelected(true);
				if(diffPreferredOwner == false && currentControllerSlot == preferredControllerSlot)
				{
					m_MenuItemSlotB.setEnabled(false);
				}
				else
				{
					
					m_MenuItemSlotB.setEnabled(true);
				}
			}
		}
		else	    //volume group owner different than other
		{
			 m_MenuItemSlotA.setEnabled(true);
			 m_MenuItemSlotB.setEnabled(true);
			 m_MenuItemInvisible.setSelected(true);
		}
		
		
		// The preferred label appears only when all volumes share one preferred owner.
		if(diffPreferredOwner == false)
		{
			if(CONTROLLER_A == preferredControllerSlot)
			{
				m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
			}
			else if(CONTROLLER_B == preferredControllerSlot)
			{
			   m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));	
			}
		}
		
		raidLevel = selectedVolumeGroup.getRaidLevel().getValue();
		// The group's current level is checked and disabled, so it cannot be chosen again; any
		// other value is only traced.
		switch(raidLevel)
		{
			case 0:
				m_MenuItemRaid0.setSelected(true);
				m_MenuItemRaid0.setEnabled(false);
				break;
			case 1:
				m_MenuItemRaid1.setSelected(true);
				m_MenuItemRaid1.setEnabled(false);
				break;
			case 3:
				m_MenuItemRaid3.setSelected(true);
				m_MenuItemRaid3.setEnabled(false);
				break;
			case 5:
				m_MenuItemRaid5.setSelected(true);
				m_MenuItemRaid5.setEnabled(false);
				break;
			default:
				Trace.println(81,"An unknown RAID level was returned when trying " +
						"to set enabled volume group menu items.");
		}
		return;
	}
}
