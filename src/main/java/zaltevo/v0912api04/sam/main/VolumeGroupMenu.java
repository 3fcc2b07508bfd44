/*
 * Builds the Swing menu of volume-group actions and keeps its items enabled and marked to match
 * the selected group. The constructor stores the facade, frame and help broker and creates a
 * VolumeGroupEnableDisableLogic before calling initMenus. createMenuItems lays out the items and
 * binds each one to a command string with the VolumeGroupMenuHandler built in
 * initializeMenuHandlers. enableDisableMenuItems takes the current selection from that handler and
 * copies bits from the enable logic onto the items. It then overrides the ownership and RAID
 * entries from the group's volumes: it marks the owning slot, labels the preferred slot, and
 * selects and disables the current RAID level.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DataRetentionFeature;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.symbol.VolumeGroup;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * This class creates the volume group menu.
 * 
 */


public class VolumeGroupMenu extends BaseMenu {
    
    /**
     * Gives StorageArrayInfo both to the enable logic and to enableDisableMenuItems, and is passed
     * on to the menu handler.
     */
    protected StorageArrayFacade m_Facade; // JAL reference
    /**
     * Created in initializeMenuHandlers and passed to every item-creating call.
     * enableDisableMenuItems reads the current selection event from it.
     */
    protected AbstractActionMenuHandler m_MenuHandler;
    protected HelpBroker m_HelpBroker;
    protected JFrame m_Parent;

    JMenuItem m_MenuItemLocate;

    /**
     * Parent of both the ownership and the RAID level submenus; its enabled state comes from
     * MENU_CHANGE_VG.
     */
    BaseMenu m_MenuChange;

    // Change ownership menu
    BaseMenu m_MenuChangeOwnership;
    /**
     * The slot A and slot B items and the hidden item share one ButtonGroup, so at most one of
     * them is marked.
     */
    JRadioButtonMenuItem m_MenuItemSlotA;
    JRadioButtonMenuItem m_MenuItemSlotB;
    /**
     * Hidden member of the ownership ButtonGroup. It is selected when the volumes have differing
     * current owners, so that neither A nor B shows as marked.
     */
    JRadioButtonMenuItem m_MenuItemInvisible;
    
    // Change RAID level
    JMenu m_MenuChangeRaidLevel;
    /**
     * One radio item each for RAID level values 0, 1, 3 and 5, in a shared ButtonGroup. The item
     * matching the group's level is selected and disabled.
     */
    JRadioButtonMenuItem m_MenuItemRaid0;
    JRadioButtonMenuItem m_MenuItemRaid1;
    JRadioButtonMenuItem m_MenuItemRaid3; 
    JRadioButtonMenuItem m_MenuItemRaid5;
    JMenuItem m_MenuItemAddFreeCapacity;
    JMenuItem m_MenuItemDelete;

/**
 * Kept for the menu's lifetime; each enableDisableMenuItems call rewrites its bit set before
 * reading it.
 */
private VolumeGroupEnableDisableLogic m_EnableLogic;
    /**
     * Slot numbers compared with the physical slot of volume 0's current and preferred controller.
     */
    private static final int CONTROLLER_A = 1;
    private static final int CONTROLLER_B = 2;
    
    public VolumeGroupMenu(ActionHandlerRedirector globalUIProcession, JFrame frame, 
                       StorageArrayFacade facade,
                       HelpBroker helpBroker) {
            
            // Java requires super to run first, so the fields below are still null while the
            // superclass constructor runs.
            super(globalUIProcession, Resource.getString("MENU_VOLUME_GROUP"), 
             Resource.getChar("MENU_VOLUME_GROUP_MNEMONIC"));
        m_Facade = facade;

        m_Parent = frame;
        m_HelpBroker = helpBroker;
            // Uses the same facade, so its decisions and the ownership checks in
            // enableDisableMenuItems read the same array state.
            m_EnableLogic = new VolumeGroupEnableDisableLogic(m_Facade);
            
        // Create menu items and register handlers......
        initMenus();
    }
    
    /**
     * Leaves every field null and builds no menu items.
     */
    public VolumeGroupMenu() {
    }
    
        /*
         * Methods implemented by abstract superclasses
         */
        protected void initializeMenuHandlers() {
            
            // Reads m_Parent, m_Facade and m_HelpBroker, so all three must be assigned before this
            // runs.
            m_MenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade,  m_HelpBroker);
            addMenuHandler(m_MenuHandler);
        }
        
        /**
         * Builds the items in display order: locate, separator, the Change submenu holding
         * Ownership and RAID level, separator, add free capacity, separator, delete.
         */
        protected void createMenuItems() {
                // create button group so that only one
                // menu item in each submenu is selected at a time
                ButtonGroup ConfigureOwnershipRadioButtonGroup = new ButtonGroup();
            	ButtonGroup ConfigureRaidLevelRadioButtonGroup = new ButtonGroup();
            	// Kept as one instance instead of using addSeparator, so that exactly this
            	// separator can be removed again when data retention is enabled.
            	JSeparator separator = new JSeparator();
                
                // create menu items and assign menu handler command
                m_MenuItemLocate = addMenuItem("LOCATE", "LOCATE_MNEMONIC", "locateVolumeGroup", m_MenuHandler);
                
                addSeparator();

                // "Change" submenu
                m_MenuChange = addBaseSubMenu("MENU_CHANGE_VG", "MENU_CHANGE_VG_MNEMONIC", this);

                    // Change/Ownership submenu
                    m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu(
                                        "MENU_CHANGE_OWNERSHIP",
                                        "MENU_CHANGE_OWNERSHIP_MNEMONIC",
                                        this); 

                        // Change/Ownership submenu items
                        // Slot A menu item
                        m_MenuItemSlotA = addRadioSubMenuItem(
                                        m_MenuChangeOwnership, 
                                        "MENU_ITEM_SLOTA", 
                                        "MENU_ITEM_SLOTA_MNEMONIC", 
                                        "changeOwnershipToA", 
                                        m_MenuHandler);
                        // Slot B menu item
                        m_MenuItemSlotB = addRadioSubMenuItem(
                                        m_MenuChangeOwnership, 
                                        "MENU_ITEM_SLOTB", 
                                        "MENU_ITEM_SLOTB_MNEMONIC", 
                                        "changeOwnershipToB", 
                                        m_MenuHandler);
                    //Create invisible radio category for unknown case.
                    m_MenuItemInvisible = addRadioSubMenuItem(
        			m_MenuChangeOwnership, 
        			"NONE", 
        			"NONE_MNEMONIC", 
        			"changeOwnershipToB", 
        			m_MenuHandler);
                    // Hidden from the user, but it stays in the ButtonGroup and can still be
                    // selected in code.
                    m_MenuItemInvisible.setVisible(false);
                    // Add the menu items to the OwnershipRadioButtonGroup	    
                    ConfigureOwnershipRadioButtonGroup.add(m_MenuItemSlotA);
                    ConfigureOwnershipRadioButtonGroup.add(m_MenuItemSlotB);
                    // Selecting any one of the three items unmarks the other two.
                    ConfigureOwnershipRadioButtonGroup.add(m_MenuItemInvisible);

                    // change RAID level
                    m_MenuChangeRaidLevel = m_MenuChange.addBaseSubMenu(
                                    "MENU_CHANGE_RAID_LEVEL", 
                                    "MENU_CHANGE_RAID_LEVEL_MNEMONIC", 
                                    this); 

                            // RAID radio menu items
                            m_MenuItemRaid0 = addRadioSubMenuItem(
                                        m_MenuChangeRaidLevel,
                                        "MENU_ITEM_RAID0",
                                        "MENU_ITEM_RAID0_MNEMONIC",
                                        "changeRaidLevel0",
                                        m_MenuHandler);
                            m_MenuItemRaid1 = addRadioSubMenuItem(
                                        m_MenuChangeRaidLevel,
                                        "MENU_ITEM_RAID1",
                                        "MENU_ITEM_RAID1_MNEMONIC",
                                        "changeRaidLevel1",
                                        m_MenuHandler);
                            m_MenuItemRaid3 = addRadioSubMenuItem(
                                        m_MenuChangeRaidLevel,
                                        "MENU_ITEM_RAID3",
                                        "MENU_ITEM_RAID3_MNEMONIC",
                                        "changeRaidLevel3",
                                        m_MenuHandler);
                            m_MenuItemRaid5 = addRadioSubMenuItem(
                                      
                                        m_MenuChangeRaidLevel,
                                        "MENU_ITEM_RAID5",
                                        "MENU_ITEM_RAID5_MNEMONIC",
                                        "changeRaidLevel5",
                        m_MenuHandler);
                        // Add the menu items to the RaidLevelRadioButtonGroup	    
                    ConfigureRaidLevelRadioButtonGroup.add(m_MenuItemRaid0);
                    ConfigureRaidLevelRadioButtonGroup.add(m_MenuItemRaid1);
                    ConfigureRaidLevelRadioButtonGroup.add(m_MenuItemRaid3);
                    ConfigureRaidLevelRadioButtonGroup.add(m_MenuItemRaid5);
            		    
        	addSeparator();
                    m_MenuItemAddFreeCapacity = addMenuItem(	
                                        "MENU_ITEM_ADD_FREE_CAP", 
                                        "MENU_ITEM_ADD_FREE_CAP_MNEMONIC", 
                                        "addFreeCapacity", 
                                        m_MenuHandler);
			add(separator);
                    m_MenuItemDelete = addMenuItem(	
                                        "MENU_ITEM_DELETE_VG", 
                                        "MENU_ITEM_DELETE_VG_MNEMONIC", 
                                        "deleteVolumeGroup", 
                                        m_MenuHandler);
			// With data retention enabled, the delete item and its separator are taken out of the
			// menu. m_MenuItemDelete still exists and is still updated by enableDisableMenuItems.
			if(DataRetentionFeature.isEnabled()) {
			     remove(separator);
			     remove(m_MenuItemDelete);
			     
			     }
        }
        
        /**
         * Get the specific popup menu, if any, that you want for this
         * component.
         * @return the BaseMenu for this JComponent
         */
        protected BaseMenu initializePopupMenu() {
            // The menu serves as its own popup menu.
            return this;
        }
        
        /**
         * Both helpers resolve keys through the same Resource lookup the constructor uses for the
         * title and mnemonic.
         */
        protected String getString(String ResourceKey) {
            return (Resource.getString(ResourceKey));
        }
        
        protected char getChar(String ResourceKey) {
            return (Resource.getChar(ResourceKey));
        }
        
        /**
         * Enable/Disable various menu items.
         */
        protected void enableDisableMenuItems() {
            VolumeGroupEnableDisableLogic volumeGroupEnableDisableLogic = m_EnableLogic;
            // With no current selection event the method returns before touching any item, so the
            // previous enabled states remain.
            SelectionEvent selectionEvent = (SelectionEvent)m_MenuHandler.getCurrentSelectionEvent();

            VolumeGroup volumeGroup = null;     
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

            boolean configOwnershipSame = false;
            boolean configPreferredSame = false;
            if(selectionEvent == null)
               return;
            // May be null. getBitSet then clears every bit, all items below are disabled, and the
            // method returns right after resetting the slot labels and marks.
            volumeGroup = (VolumeGroup)selectionEvent.getVolumeGroup();

            //diable all programatically disabled objects

            volumeGroupEnableDisableLogic.getBitSet(volumeGroup);
            // Each item's enabled state is copied from the bit with the matching constant. The
            // ownership and RAID items may be overridden further down.
            m_MenuItemLocate.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.VOLUME_GROUP_LOCATE
                                            )
                                        );
            m_MenuChangeOwnership.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.MENU_CHANGE_OWNERSHIP)
                                        );

            m_MenuItemSlotA.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_A));
            m_MenuItemSlotB.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_OWNERSHIP_B));

            m_MenuChangeRaidLevel.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                                VolumeGroupEnableDisableLogic.MENU_CHANGE_RAID));

            m_MenuItemRaid0.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_RAID_0));
            m_MenuItemRaid1.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_RAID_1));
            m_MenuItemRaid3.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_RAID_3));
            m_MenuItemRaid5.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                            VolumeGroupEnableDisableLogic.CHANGE_RAID_5));

            m_MenuItemAddFreeCapacity.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                                    VolumeGroupEnableDisableLogic.ADD_FREE_CAPACITY));
            m_MenuItemDelete.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                                    VolumeGroupEnableDisableLogic.DELETE_VOLUME_GROUP));
            // MENU_CHANGE_VG is set only while the RAID bit or the ownership bit is set, so the
            // Change submenu is disabled when both inner submenus are.
            m_MenuChange.setEnabled(volumeGroupEnableDisableLogic.getBit(
                                                    VolumeGroupEnableDisableLogic.MENU_CHANGE_VG));
            
            
            // Labels and marks are reset on every call because an earlier call may have labelled a
            // slot as preferred or marked it.
            m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
            m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));
            m_MenuItemSlotA.setSelected(false);
            m_MenuItemSlotB.setSelected(false);

            if(volumeGroup == null) {
                return;
            }

            // volumeInfos[0] is read without a length check, so the selected group must hold at
            // least one volume.
            VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
            ControllerInfo currControllerInfo = volumeInfos[0].getCurrentManagerInfo();
            ManagementObjectReference currControllerRef = currControllerInfo.getReference();
            // configOwnershipSame turns true as soon as one volume's current manager is not equal
            // to volume 0's. Example: managers A, A, B give true at index 2.
            for(int i = 1; i < volumeInfos.length; i++)
            {
                if(!volumeInfos[i].getCurrentManagerInfo().getReference().equals(currControllerRef))
                {
                    configOwnershipSame = true;
                    break;
                }
            }

            // The same scan for preferred managers; configPreferredSame true means the preferred
            // managers differ.
            ControllerInfo prefControllerInfo = volumeInfos[0].getPreferredManagerInfo();
            ManagementObjectReference prefControllerRef = prefControllerInfo.getReference();
            for(int i = 1; i < volumeInfos.length; i++)
            {
                if(!volumeInfos[i].getPreferredManagerInfo().getReference().equals(prefControllerRef))
                {
                    configPreferredSame = true;
                    break;
                }
            }

            // Both slots come from volume 0; they describe the whole group only when the matching
            // flag above is false.
            int cCurrentlyOwn = currControllerInfo.getPhysicalLocation().getSlot();
            int cPreferredOwn = prefControllerInfo.getPhysicalLocation().getSlot();

            // These setEnabled calls replace the CHANGE_OWNERSHIP_A and CHANGE_OWNERSHIP_B values
            // just copied from the bit set.
            if(configOwnershipSame == false)
            {
                if(CONTROLLER_A == cCurrentlyOwn)
                {
                    m_MenuItemSlotA.setSelected(true);
                    // The owning slot is disabled only when all volumes share one current manager
                    // and one preferred manager in the same slot. Example: all volumes owned by
                    // and preferring slot 1 leave A marked but disabled; if they prefer slot 2
                    // instead, A stays enabled.
                    if(configPreferredSame == false && cCurrentlyOwn == cPreferredOwn)
                    {
                        m_MenuItemSlotA.setEnabled(false);
                    }
                    else
                    {
                        m_MenuItemSlotA.setEnabled(true);
                    }
                }
                else if(CONTROLLER_B == cCurrentlyOwn)
                {
                    m_MenuItemSlotB.setSelected(true);
                    if(configPreferredSame == false && cCurrentlyOwn == cPreferredOwn)
                    {
                        m_MenuItemSlotB.setEnabled(false);
                    }
                    else
                    {
                        m_MenuItemSlotB.setEnabled(true);
                    }
                }
            }
            else
            {
                // With mixed current owners, both slots are enabled and the hidden item is
                // selected, so neither slot appears marked.
                m_MenuItemSlotA.setEnabled(true);
                m_MenuItemSlotB.setEnabled(true);
		m_MenuItemInvisible.setSelected(true);
            }

            // The preferred label is shown only when all volumes share one preferred manager
            // located in slot 1 or slot 2.
            if(configPreferredSame == false)
            {
                if(CONTROLLER_A == cPreferredOwn)
                {
                    m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
                }
                else if(CONTROLLER_B == cPreferredOwn)
                {
                    m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
                }
            }

            // The item for the group's current level is marked and disabled, so that level cannot
            // be chosen again.
            switch(volumeGroup.getRaidLevel().getValue())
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
                // Any other level value leaves the RAID items as the bit set left them and only
                // writes a trace message.
                default:
                    Trace.println(81, "An unknown RAID level was returned when trying to set enabled volume group menu items.");
                    break;
            }
            
           }
}
