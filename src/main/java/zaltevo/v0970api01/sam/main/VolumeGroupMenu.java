/*
 * Builds the Volume Group menu and keeps its items' enabled and selected states in line with the
 * volume group currently selected. createMenuItems lays out Locate, a Change submenu with
 * controller ownership and RAID level radio groups, Add Free Capacity and Delete, and wires each
 * item to a named action on the VolumeGroupMenuHandler. enableDisableMenuItems takes the selection
 * from that handler, first applies the enable bits computed by VolumeGroupEnableDisableLogic, then
 * overrides some of them. The overrides follow the volumes' current and preferred controllers and
 * the group's RAID level. The facade is shared by the menu, the handler and the enable logic.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DataRetentionFeature;
import zaltevo.v0970api01.sam.jal.ManagementObjectReference;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SelectionEvent;

import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * this is the volume group menu
 *
 *
 */
public class VolumeGroupMenu extends BaseMenu
{
	/**
	 * Read in enableDisableMenuItems for the array's volumes, and passed to both the menu handler
	 * and the enable logic, so all three see the same array.
	 */
	protected StorageArrayFacade     m_Facade;
	/**
	 * Created in initializeMenuHandlers; it receives every item action and supplies the selection
	 * event that enableDisableMenuItems reads.
	 */
	protected AbstractActionMenuHandler m_MenuHandler;
    protected HelpBroker             m_HelpBroker;
    protected JFrame                 m_Parent;

	// Menu items that need to be updated
    JMenuItem                        	m_MenuItemLocate;
    BaseMenu m_MenuChange;
    BaseMenu                       	m_MenuChangeOwnership;
    JRadioButtonMenuItem             	m_MenuItemSlotA;
    JRadioButtonMenuItem             	m_MenuItemSlotB;
	/**
	 * Hidden third member of the ownership button group; selecting it moves the group's single
	 * selection off both visible slot items when the volumes sit on different controllers.
	 */
	JRadioButtonMenuItem             	m_MenuItemInvisible;
    JMenu                            	m_MenuChangeRaidLevel;
    JRadioButtonMenuItem 				m_MenuItemRaid0;
    JRadioButtonMenuItem                	m_MenuItemRaid1;
    JRadioButtonMenuItem                	m_MenuItemRaid3;
    JRadioButtonMenuItem                	m_MenuItemRaid5;
    JMenuItem                        	m_MenuItemAddFreeCapacity;
	JMenuItem                        	m_MenuItemDelete;
    /**
     * Holds the per-item enable bits for the selected volume group, filled from the facade by
     * getBitSet.
     */
    private VolumeGroupEnableDisableLogic m_EnableLogic;

    /**
	 *
	 * @param redirector A Reference to the Handler Redirector
	 * @param parent the Parent Frame
	 * @param facade the Management Facade
	 * @param helpBroker The HelpBroker
	 */
	public VolumeGroupMenu( ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        // The menu title and mnemonic come from the Resource bundle, not from the BaseMenu key
        // lookup used for the items.
        super ( redirector, Resource.getString("MENU_VOLUME_GROUP"), Resource.getChar("MENU_VOLUME_GROUP_MNEMONIC") );
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_EnableLogic = new VolumeGroupEnableDisableLogic( m_Facade );
		// Facade, parent, help broker and enable logic are assigned first, so any of this class's
		// hooks reached from initMenus already have the values they read.
		initMenus();
    }

    /**
     * Does Nothing
     *
     */
    public VolumeGroupMenu()
    {

    }

    /**
     * creates a new VolumeGroupMenuHandler and adds it as menu handler
     *
     */
     protected void initializeMenuHandlers()
    {
   	     // The handler gets the same parent frame, facade and help broker as the menu, so dialogs
   	     // it opens share them.
   	     m_MenuHandler = new VolumeGroupMenuHandler( m_Parent, m_Facade, m_HelpBroker );
        addMenuHandler ( m_MenuHandler );
    }

    /**
     * creates and adds the actual MenuItems
     *
     */
     protected void createMenuItems()
   	{
   		// Each ButtonGroup allows at most one selected item: one group spans the ownership items,
   		// the other the four RAID items.
   		ButtonGroup ownership = new ButtonGroup();
		ButtonGroup raid      = new ButtonGroup();
		JSeparator separator  = new JSeparator();
		String localMsg       = null;
		Object[] msgParams    = new Object[1];

        // Locate...
		m_MenuItemLocate = addMenuItem( "LOCATE", "LOCATE_MNEMONIC",
                                      "locateVolumeGroup", m_MenuHandler   );
		addSeparator();


		// Change Sub Menu
        m_MenuChange = addBaseSubMenu( "MENU_CHANGE_VG", "MENU_CHANGE_VG_MNEMONIC",
                                   this );

	    // Change ownership sub menu
        m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu( "MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC",
                                      this );
        // Slot A
        msgParams[0] = ControllerInfo.getControllerSlotName(1);
        // The slot label is built by substituting the controller slot name into MENU_ITEM_SLOT,
        // and its first character becomes the item's mnemonic.
        localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT" ), msgParams );
        m_MenuItemSlotA =
            addRadioSubMenuItemWithText( m_MenuChangeOwnership, localMsg,
                           localMsg.charAt(0), "changeOwnershipToA", m_MenuHandler );
        // Slot B
        msgParams[0] = ControllerInfo.getControllerSlotName(2);
        localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT" ), msgParams );
        m_MenuItemSlotB =
            addRadioSubMenuItemWithText( m_MenuChangeOwnership, localMsg,
                           localMsg.charAt(0), "changeOwnershipToB", m_MenuHandler );

		// Created from the NONE keys but hidden at once, so users never see it; it only exists to
		// join the ownership button group.
		m_MenuItemInvisible =
			addRadioSubMenuItem( m_MenuChangeOwnership, "NONE","NONE_MNEMONIC","changeOwnershipToB", m_MenuHandler );
		m_MenuItemInvisible.setVisible(false);

        //
        //  Add the menu items to the Button Group such that only one can be
        //  select
        //
        ownership.add( m_MenuItemSlotA );
        ownership.add( m_MenuItemSlotB );
		ownership.add( m_MenuItemInvisible );

       // Change RAID level submenu
       m_MenuChangeRaidLevel = m_MenuChange.addBaseSubMenu( "MENU_CHANGE_RAID_LEVEL", "MENU_CHANGE_RAID_LEVEL_MNEMONIC",
                                       this );
       // RAID 0
       m_MenuItemRaid0 =
           addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID0","MENU_ITEM_RAID0_MNEMONIC",
                             "changeRaidLevel0", m_MenuHandler );
       // RAID 1
      m_MenuItemRaid1 =
           addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID1","MENU_ITEM_RAID1_MNEMONIC",
                             "changeRaidLevel1", m_MenuHandler );
       // RAID 3
      m_MenuItemRaid3 =
           addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID3","MENU_ITEM_RAID3_MNEMONIC",
                              "changeRaidLevel3", m_MenuHandler );
       // RAID 5
       m_MenuItemRaid5 =
           addRadioSubMenuItem( m_MenuChangeRaidLevel, "MENU_ITEM_RAID5","MENU_ITEM_RAID5_MNEMONIC",
                              "changeRaidLevel5", m_MenuHandler );

       //
       //  Add the menu items to the Button Group such that only one can be
       //  select
       //
       raid.add( m_MenuItemRaid0 );
       raid.add( m_MenuItemRaid1 );
       raid.add( m_MenuItemRaid3 );
       raid.add( m_MenuItemRaid5 );

		// Add Free Capacity...
	    addSeparator();
		// Add Free Capacity sits after its own separator, below the Change submenu.
		m_MenuItemAddFreeCapacity =
                  addMenuItem( "MENU_ITEM_ADD_FREE_CAP", "MENU_ITEM_ADD_FREE_CAP_MNEMONIC",
                                      "addFreeCapacity", m_MenuHandler );

		// This separator is a kept object rather than addSeparator(), so the same instance can be
		// taken out again below.
		add(separator);

		// Delete...
		m_MenuItemDelete =
              addMenuItem( "MENU_ITEM_DELETE_VG", "MENU_ITEM_DELETE_VG_MNEMONIC",
                                      "deleteVolumeGroup", m_MenuHandler );
		// With data retention enabled, the separator and Delete are removed from the menu.
		// m_MenuItemDelete still exists and still gets its enabled state set later, but it is no
		// longer shown.
		if( DataRetentionFeature.isEnabled() )
		{
			remove(separator);
			remove(m_MenuItemDelete);
		}




    } //createMenuItems

    /**
     * returns this
     *
     * @return the menu
     */
    protected BaseMenu initializePopupMenu()
    {
        // The menu object itself is handed back to serve as the popup menu.
        return this;
    }

    protected String getString(String key)
    {
        // Item labels and mnemonics for the key-based add methods are resolved through Resource.
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /*
     * set the enabled property of the menu items based on which VG is selected
     */
	protected void enableDisableMenuItems()
	{
		VolumeGroupEnableDisableLogic enableLogic = m_EnableLogic;

	    // The selection comes from the menu handler, not from a parameter; with no selection
	    // event, every item keeps its previous state.
	    SelectionEvent  selectionEvent  =
	        (SelectionEvent) m_MenuHandler.getCurrentSelectionEvent();

        StorageArrayInfo arrayInfo   = m_Facade.getStorageArrayInfo();
		VolumeGroupInfo  volGroupInfo  = null;
		String localMsg        = null;
		Object[] msgParams =  new Object[1];

		int i;

	    // if there is no selection, we cannot do anything.
	    if( selectionEvent == null ) return;

	    // otherwise, we have a selection.
	    volGroupInfo = selectionEvent.getVolumeGroup();

	    // The selected group, possibly null, is passed to getBitSet before any getBit call below
	    // reads a bit.
	    enableLogic.getBitSet(volGroupInfo);


	    // These bit-driven states are the baseline; the ownership and RAID code further down can
	    // override individual items.
	    m_MenuItemLocate.setEnabled                   (  enableLogic.getBit(VolumeGroupEnableDisableLogic.VOLUME_GROUP_LOCATE) );

        m_MenuChangeOwnership.setEnabled              (  enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_OWNERSHIP ) );
        m_MenuItemSlotA.setEnabled                ( enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_A ) );
        m_MenuItemSlotB.setEnabled                ( enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_B ) );

        m_MenuChangeRaidLevel.setEnabled          ( enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_RAID ) );
        m_MenuItemRaid0.setEnabled                (  enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_0 ) );
        m_MenuItemRaid1.setEnabled                (  enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_1 ) );
        m_MenuItemRaid3.setEnabled                (  enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_3 ) );
        m_MenuItemRaid5.setEnabled                (  enableLogic.getBit(VolumeGroupEnableDisableLogic.CHANGE_RAID_5 ) );

        m_MenuItemAddFreeCapacity.setEnabled          (  enableLogic.getBit(VolumeGroupEnableDisableLogic.ADD_FREE_CAPACITY ) );
        m_MenuItemDelete.setEnabled                   (  enableLogic.getBit(VolumeGroupEnableDisableLogic.DELETE_VOLUME_GROUP ) );
        m_MenuChange.setEnabled(  enableLogic.getBit(VolumeGroupEnableDisableLogic.MENU_CHANGE_VG) );
		    	 

		// Reset the slot item texts
	    msgParams[0] = ControllerInfo.getControllerSlotName(1);
 	    // Both slot labels are rebuilt from MENU_ITEM_SLOT, so a "preferred" label set on an
 	    // earlier call is not carried over to a new selection.
 	    localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT" ), msgParams );
	    m_MenuItemSlotA.setText( localMsg );
        msgParams[0] = ControllerInfo.getControllerSlotName(2);
 	    localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT" ), msgParams );
	    m_MenuItemSlotB.setText( localMsg );


        m_MenuItemSlotA.setSelected(false);
        m_MenuItemSlotB.setSelected(false);


		// can stop here
		if( volGroupInfo == null ) return;


		// Past the null check a group is selected; its volumes are fetched by group reference, and
		// index 0 is read unchecked below, so the group must hold at least one volume.
		VolumeInfo volumeInfos[]  =
		    arrayInfo.getVolumeInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );


		ControllerInfo currControllerInfo;
        ControllerInfo prefControllerInfo;
        ManagementObjectReference currComparisonRef;
        ManagementObjectReference prefComparisonRef;

        boolean hasDifferentCurrent = false;
        boolean hasDifferentPreferred = false;
		int ownerSlot   = 0;
        int preferredSlot   = 0;

		// The first volume's current and preferred controllers are the references that every other
		// volume is compared against.
		currControllerInfo   = volumeInfos[0].getCurrentManagerInfo();
		currComparisonRef    = currControllerInfo.getReference();
        prefControllerInfo   = volumeInfos[0].getPreferredManagerInfo();
        prefComparisonRef    = prefControllerInfo.getReference();

        // Find out if the volumes have different current managers
        for( i = 1; i < volumeInfos.length; i++ )
		{
		    // Different current ?
			if( !volumeInfos[i].getCurrentManagerInfo().getReference().equals( currComparisonRef ) )
			{
               // The loop stops at the first mismatch; for current owners X, X, Y it sets the flag
               // at index 2 and never looks further.
               hasDifferentCurrent = true;
			   break;
			}
        }
        // Find out if the volumes have different preferred managers
        for( i = 1; i < volumeInfos.length; i++ )
        {
			// Different preferred?
			if( !volumeInfos[i].getPreferredManagerInfo().getReference().equals( prefComparisonRef ) )
			{
               hasDifferentPreferred = true;
			   break;
			}
        }

		// Deal With Physical Location
		ownerSlot        = currControllerInfo.getPhysicalLocation().getSlot();
        // Both slots are read from the first volume's controllers; they stand for the whole group
        // only when the matching flag above is false.
        preferredSlot    = prefControllerInfo.getPhysicalLocation().getSlot();

		// If all of the volumes have the same current owning controller
		if(!hasDifferentCurrent)
		{
            // Only slot values 1 and 2 are handled; for any other owner slot neither item is
            // selected or overridden here.
            if( 1 == ownerSlot )
            {
                   m_MenuItemSlotA.setSelected( true );

                   // if ourself is the preferred slot, it doesnot make sense to select it
                   if ( !hasDifferentPreferred && (ownerSlot == preferredSlot) )
                   {
                       // When every volume already has this slot as both owner and preferred
                       // controller, the item is disabled even if its enable bit was set;
                       // otherwise it is forced on.
                       m_MenuItemSlotA.setEnabled( false );
                   } else {
                       m_MenuItemSlotA.setEnabled( true );
                   }
            }
            else if ( 2 == ownerSlot )
            {
                 m_MenuItemSlotB.setSelected( true );

                   // if ourself is the preferred slot, it doesnot make sense to select it
                   if ( !hasDifferentPreferred && (ownerSlot == preferredSlot) )
                   {
                       m_MenuItemSlotB.setEnabled( false );
                   } else {
                       m_MenuItemSlotB.setEnabled( true );
                   }
            }
		}
		// else the volumes have different current owning controllers
		else
		{
			// With mixed owners, both slot items are forced enabled and the hidden item takes the
			// group's selection, so neither visible item shows as selected.
			m_MenuItemSlotA.setEnabled( true );
			m_MenuItemSlotB.setEnabled( true );
			m_MenuItemInvisible.setSelected( true );
		}


		// If all of the volumes have the same preferred owning controller.
        if( !hasDifferentPreferred )
        {
           // If slot is SLOT_1 mark it as preferred
           if( 1 == preferredSlot )
           {
               // Only when all volumes share one preferred controller is that slot relabelled with
               // MENU_ITEM_SLOT_PREFERRED; this uses the controller's own slot name, not the
               // static lookup by number.
               msgParams[0] = prefControllerInfo.getControllerSlotName();
               localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT_PREFERRED" ), msgParams );
               m_MenuItemSlotA.setText( localMsg );
           }
           // If slot is SLOT_2 mark it as preferred
          else if( 2 == preferredSlot )
           {
               msgParams[0] = prefControllerInfo.getControllerSlotName();
               localMsg     = MessageFormat.format( Resource.getString( "MENU_ITEM_SLOT_PREFERRED" ), msgParams );
               m_MenuItemSlotB.setText( localMsg );
           }
        }


		// Select the current RAID level of the volume group
		switch ( volGroupInfo.getRaidLevel().getValue() )
        {
            // The group's current level is selected and disabled so it cannot be chosen again,
            // while the other levels keep their enable bits; selecting it also clears the
            // previously selected RAID item through the button group.
            case 0:
                 m_MenuItemRaid0.setSelected( true );
                 m_MenuItemRaid0.setEnabled ( false );
                 break;
            case 1:
                 m_MenuItemRaid1.setSelected( true );
                 m_MenuItemRaid1.setEnabled ( false );
                 break;
            case 3:
                 m_MenuItemRaid3.setSelected( true );
                 m_MenuItemRaid3.setEnabled ( false );
                 break;
            case 5:
                 m_MenuItemRaid5.setSelected( true );
                 m_MenuItemRaid5.setEnabled ( false );
                 break;
            default:
                 // For a level outside 0, 1, 3 and 5, a trace line is written and no RAID item
                 // changes its selection or enabled state.
                 Trace.println(81, "An unknown RAID level was returned when trying to set enabled volume group menu items.");
                 break;
        }


    }


}
