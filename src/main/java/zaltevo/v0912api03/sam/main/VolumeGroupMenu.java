/*
 * Builds the volume group menu with Locate, Change (ownership to slot A or B, RAID level 0/1/3/5),
 * Add Free Capacity and Delete items, each bound by a command name to a VolumeGroupMenuHandler.
 * The constructor stores the facade, frame and help broker before calling initMenus, because both
 * the handler and the items are built from those fields. On each refresh, enableDisableMenuItems
 * first applies the bits from VolumeGroupEnableDisableLogic. It then overrides the ownership and
 * RAID items from the selected group's volumes and RAID level.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DataRetentionFeature;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.symbol.VolumeGroup;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * This menu is displayed as a main menu item when the user selects an individual volume group. This class is a sub
 * class of BaseMenu, therefore it inherits all non-private methods and fields. This class's main purpose is to keep
 * track of certain menus for an individual volume group that might need to be enabled/disabled based on the storage
 * arrays state.
 *
 */
public class VolumeGroupMenu extends BaseMenu
{
	/**
	 * Supplies the StorageArrayInfo read on each refresh and is shared with the handler and the
	 * enable logic.
	 */
	protected StorageArrayFacade m_Facade;
	/**
	 * Set in initializeMenuHandlers; every item in createMenuItems is bound to it and
	 * enableDisableMenuItems reads the current selection from it, so it must exist before either
	 * runs.
	 */
	protected AbstractActionMenuHandler m_MenuHandler;
     protected javax.help.HelpBroker m_HelpBroker;
	protected javax.swing.JFrame m_Parent;


	// Menu items
	JMenuItem m_MenuItemLocate;

	BaseMenu m_MenuChange;
	BaseMenu m_MenuChangeOwnership;
	JRadioButtonMenuItem m_MenuItemSlotA;
	JRadioButtonMenuItem m_MenuItemSlotB;
	/**
	 * Shares the ownership ButtonGroup with slots A and B; selecting it lets the group show
	 * neither visible slot as selected when the group's volumes have mixed current owners.
	 */
	JRadioButtonMenuItem m_MenuItemInvisible; // For highlighting the mixed owner.

	JMenu m_MenuChangeRaidLevel;
	JRadioButtonMenuItem m_MenuItemRaid0;
	JRadioButtonMenuItem m_MenuItemRaid1;
	JRadioButtonMenuItem m_MenuItemRaid3;
	JRadioButtonMenuItem m_MenuItemRaid5;

	JMenuItem m_MenuItemAddFreeCapacity;
	JMenuItem m_MenuItemDelete;

	private VolumeGroupEnableDisableLogic m_EnableLogic;

  	/**
  	 * Slot numbers compared against the physical location slot of the current and preferred owner
  	 * controllers.
  	 */
  	private static final int CONTROLLER_A = 1;
  	private static final int CONTROLLER_B = 2;
  /**
   *
   * Constructor
   * @param StorageArrayFacade StorageArrayFacade object
	 */
	public VolumeGroupMenu(ActionHandlerRedirector parent, JFrame frame, StorageArrayFacade StorageArrayFacade, HelpBroker helpBroker) {
		super(parent, Resource.getString("MENU_VOLUME_GROUP"), Resource.getChar("MENU_VOLUME_GROUP_MNEMONIC") );

		m_Facade = StorageArrayFacade;
		m_Parent = frame;

		m_HelpBroker = helpBroker;

		// Shares the same facade, so enable bits and the ownership details below come from the
		// same storage array state.
		m_EnableLogic = new VolumeGroupEnableDisableLogic(m_Facade);

		// Initialize menu handlers and menu items
		initMenus();
	}

/**
 * Leaves the facade, handler and every menu item null, since no menus are built.
 */
public VolumeGroupMenu() {
  super();
}

	protected void initializeMenuHandlers()
	{
		// Depends on m_Parent, m_Facade and m_HelpBroker already being assigned, which the main
		// constructor does before initMenus.
		m_MenuHandler = new VolumeGroupMenuHandler( m_Parent, m_Facade,  m_HelpBroker );

		addMenuHandler(m_MenuHandler);
	}

	protected void createMenuItems()
	{
		/** Button group for controller selection **/
		ButtonGroup BGController = new ButtonGroup();

		/** Button group for RAID level selection **/
		ButtonGroup BGRaidLevel = new ButtonGroup();

		JSeparator Separator = new JSeparator();

		// Each addMenuItem call takes a label resource key, a mnemonic key, the action command
		// name and the handler that receives it.
		m_MenuItemLocate = addMenuItem("LOCATE", "LOCATE_MNEMONIC", "locateVolumeGroup", m_MenuHandler);
		addSeparator();

		m_MenuChange = addBaseSubMenu("MENU_CHANGE_VG", "MENU_CHANGE_VG_MNEMONIC", this);
		m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu("MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC", this);
		m_MenuItemSlotA = addRadioSubMenuItem( m_MenuChangeOwnership, "MENU_ITEM_SLOTA", "MENU_ITEM_SLOTA_MNEMONIC", "changeOwnershipToA", m_MenuHandler );
		m_MenuItemSlotB = addRadioSubMenuItem( m_MenuChangeOwnership, "MENU_ITEM_SLOTB", "MENU_ITEM_SLOTB_MNEMONIC", "changeOwnershipToB", m_MenuHandler );
		// Reuses the changeOwnershipToB command but is hidden at once, so it only ever acts as a
		// selection marker.
		m_MenuItemInvisible = addRadioSubMenuItem( m_MenuChangeOwnership, "NONE", "NONE_MNEMONIC", "changeOwnershipToB", m_MenuHandler );
		m_MenuItemInvisible.setVisible(false);
		BGController.add(m_MenuItemSlotA);
		BGController.add(m_MenuItemSlotB);
		BGController.add(m_MenuItemInvisible);

		m_MenuChangeRaidLevel = m_MenuChange.addBaseSubMenu("MENU_CHANGE_RAID_LEVEL", "MENU_CHANGE_RAID_LEVEL_MNEMONIC", this);
		m_MenuItemRaid0 = addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID0", "MENU_ITEM_RAID0_MNEMONIC", "changeRaidLevel0", m_MenuHandler );
		m_MenuItemRaid1 = addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID1", "MENU_ITEM_RAID1_MNEMONIC", "changeRaidLevel1", m_MenuHandler );
		m_MenuItemRaid3 = addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID3", "MENU_ITEM_RAID3_MNEMONIC", "changeRaidLevel3", m_MenuHandler );
		m_MenuItemRaid5 = addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID5", "MENU_ITEM_RAID5_MNEMONIC", "changeRaidLevel5", m_MenuHandler );

		BGRaidLevel.add(m_MenuItemRaid0);
		BGRaidLevel.add(m_MenuItemRaid1);
		BGRaidLevel.add(m_MenuItemRaid3);
		BGRaidLevel.add(m_MenuItemRaid5);

		addSeparator();
		m_MenuItemAddFreeCapacity = addMenuItem("MENU_ITEM_ADD_FREE_CAP", "MENU_ITEM_ADD_FREE_CAP_MNEMONIC", "addFreeCapacity", m_MenuHandler);

		// Kept in a local so the same separator can be removed together with the delete item.
		add(Separator);

		m_MenuItemDelete = addMenuItem("MENU_ITEM_DELETE_VG", "MENU_ITEM_DELETE_VG_MNEMONIC", "deleteVolumeGroup", m_MenuHandler);

		// With data retention enabled, the delete item leaves the menu, but the field still refers
		// to it, so enableDisableMenuItems can still set its enabled state without failing.
		if(DataRetentionFeature.isEnabled())
		{
		    remove(Separator);
		    remove(m_MenuItemDelete);
		}
	}

	/**
   	 * Uses this menu as the popup menu.
     * @return this menu
   	 */
	protected BaseMenu initializePopupMenu()
	{
		return this;
	}

	protected String getString(String key) {
		return Resource.getString(key);
	}

	protected char getChar(String key) {
		return Resource.getChar(key);
	}

	protected void enableDisableMenuItems()
	{
		VolumeGroupEnableDisableLogic enableLogic = m_EnableLogic;

        // The selection comes from the handler; a null event leaves every item in its previous
        // state.
        SelectionEvent selectEvent = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();


        VolumeGroup volumeGroup = null;
        ControllerInfo currentOwner;
        ControllerInfo preferredOwner;
        int op = CONTROLLER_B;
        int pr = CONTROLLER_B;

		boolean diffCurrOwner = false;
		boolean diffPrefOwner = false;

        if ( selectEvent == null )
		{
			return;
		}

		volumeGroup =  selectEvent.getVolumeGroup();

		// Called for this group before any getBit read below, so all the bits refer to the same
		// selection.
		m_EnableLogic.getBitSet(volumeGroup);

		m_MenuItemLocate.setEnabled( enableLogic.getBit(enableLogic.VOLUME_GROUP_LOCATE));
		m_MenuChangeOwnership.setEnabled( enableLogic.getBit(enableLogic.MENU_CHANGE_OWNERSHIP));
		m_MenuItemSlotA.setEnabled( enableLogic.getBit(enableLogic.CHANGE_OWNERSHIP_A));
		m_MenuItemSlotB.setEnabled( enableLogic.getBit(enableLogic.CHANGE_OWNERSHIP_B));
		m_MenuChangeRaidLevel.setEnabled( enableLogic.getBit(enableLogic.MENU_CHANGE_RAID));
		m_MenuItemRaid0.setEnabled(enableLogic.getBit(enableLogic.CHANGE_RAID_0));
		m_MenuItemRaid1.setEnabled(enableLogic.getBit(enableLogic.CHANGE_RAID_1));
		m_MenuItemRaid3.setEnabled(enableLogic.getBit( enableLogic.CHANGE_RAID_3 ));
		m_MenuItemRaid5.setEnabled( enableLogic.getBit(enableLogic.CHANGE_RAID_5 ));
		m_MenuItemAddFreeCapacity.setEnabled( enableLogic.getBit(enableLogic.ADD_FREE_CAPACITY ));
		m_MenuItemDelete.setEnabled( enableLogic.getBit(enableLogic.DELETE_VOLUME_GROUP ));
		m_MenuChange.setEnabled( enableLogic.getBit(enableLogic.MENU_CHANGE_VG ));


		// Set menu text to user readable string, and reset selected icon
		m_MenuItemSlotA.setText( Resource.getString("MENU_ITEM_SLOTA") );
        m_MenuItemSlotB.setText( Resource.getString("MENU_ITEM_SLOTB") );
		m_MenuItemSlotA.setSelected (false);
		m_MenuItemSlotB.setSelected (false);

		// Without a group, only the generic enable bits above apply.
		if (volumeGroup == null)
		{
			return;
		}

		//
    	// Set the current and preferred owner and highlight the currently selected controller
    	// slot for the volume group.
    	//
    	VolumeInfo [] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef() );
    	// The first volume's current owner is the reference; the group's volume array must hold at
    	// least one entry here.
    	currentOwner = volInfos[0].getCurrentManagerInfo();
    	ManagementObjectReference controllerRef = currentOwner.getReference();
		int x;
    	// Stops at the first volume whose current owner differs, so diffCurrOwner is true if any
    	// volume has another owner.
    	for ( x = 1; x < volInfos.length; x++ )
    	{
        	if ( !volInfos[x].getCurrentManagerInfo().getReference().equals(controllerRef) ) {
        		diffCurrOwner = true;
        		break;
    		}
    	}
    	preferredOwner = volInfos[0].getPreferredManagerInfo();
    	controllerRef = preferredOwner.getReference();
    	for ( x = 1; x < volInfos.length; x++)
    	{
        	if ( !volInfos[x].getPreferredManagerInfo().getReference().equals(controllerRef) ) {
        		diffPrefOwner = true;
        		break;
    		}
    	}

     	// Slots come from the first volume's controllers, which stand for the whole group when the
     	// owner flags are false.
     	op = currentOwner.getPhysicalLocation().getSlot();
     	pr = preferredOwner.getPhysicalLocation().getSlot();

		// Example: all volumes are owned by slot 1 and all prefer slot 1, so A is selected and
		// disabled; if they prefer slot 2 instead, A is selected but stays enabled. These calls
		// override the enable-logic bits for the slot items.
		if (diffCurrOwner == false)
		{
			if (CONTROLLER_A == op)
			{
				m_MenuItemSlotA.setSelected(true);
				if (diffPrefOwner == false && op == pr)
					m_MenuItemSlotA.setEnabled(false);
				else
                    m_MenuItemSlotA.setEnabled(true);
	        }
			else if(CONTROLLER_B == op)
			{
				m_MenuItemSlotB.setSelected(true);
				if (diffPrefOwner == false && op == pr)
					m_MenuItemSlotB.setEnabled(false);
				else
                    m_MenuItemSlotB.setEnabled(true);
	        }
	    }
		else
		{
			// With mixed current owners, both slots are enabled and the hidden item takes the
			// selection, so neither A nor B shows as checked.
			m_MenuItemSlotA.setEnabled(true);
			m_MenuItemSlotB.setEnabled(true);
			m_MenuItemInvisible.setSelected(true);
		}
		// The preferred label is shown only when every volume has the same preferred owner.
		if (diffPrefOwner == false)
    	{
    		if (CONTROLLER_A == pr) {
				m_MenuItemSlotA.setText( Resource.getString("MENU_ITEM_SLOTA_PREFERRED") );

			}
    		else if(CONTROLLER_B == pr) {
				m_MenuItemSlotB.setText( Resource.getString("MENU_ITEM_SLOTB_PREFERRED") );
			}
    	}

		// The group's current RAID level is checked and disabled, while the other levels keep
		// their enable-logic bits; an unmatched value is only traced at level 81.
		switch ( (volumeGroup.getRaidLevel()).getValue() )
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
				Trace.println(81,
					"An unknown RAID level was returned when trying to set enabled volume group menu items.");
				break;
		}
	}

}
