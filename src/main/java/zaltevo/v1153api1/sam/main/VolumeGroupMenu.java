/*
 * Builds the volume group menu, or a popup copy of it, as a tree of Swing items each bound by
 * action name to one shared volume group action handler, and later keeps their enabled, visible,
 * selected and label state in step with the current selection. Two global feature flags read in
 * the constructor decide once whether the RAID 3 and Delete items exist at all. createMenuItems
 * needs the action handler from initializeMenuHandlers to be set first, because it registers every
 * item with it. enableDisableMenuItems refreshes the state handler's bits from the selection
 * event, applies them item by item, then lets updateOwnershipItems and updateRaidLevelItems
 * override the ownership and RAID items from the selected volume group's data.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import zaltevo.v1153api1.symbol.SecurityType;

/**
 * Builds the volume group menu, taking its labels and mnemonics from the
 * resource bundle, and updates the enabled state of its items.
 */
public class VolumeGroupMenu extends BaseMenu
{
    private StorageArrayFacade m_SAFacade;
    private MenuHandlers  m_MenuHandlers;
    private AbstractActionMenuHandler m_VolumeGroupActionHandler;
    private AbstractEnableDisableLogic m_VolumeGroupStateHandler;

    private JMenuItem m_MenuItemCreate;
    private JMenuItem m_MenuItemLocate;
    private JMenuItem m_MenuItemAssociatedComponents;

    /**
     * Check box whose check mark mirrors whether the selected volume group's security type equals
     * SECURITY_TYPE_ENABLED; it is shown only while feature view 21 is present and enabled.
     */
    private JCheckBoxMenuItem m_MenuItemSecureDrives;
    private JMenuItem m_MenuItemAddFreeCapacity;
    private JMenuItem m_MenuItemReplaceDrives;

    private BaseMenu m_MenuChange;
    private BaseMenu m_MenuOwnership;
    private JRadioButtonMenuItem m_MenuItemSlotA;
    private JRadioButtonMenuItem m_MenuItemSlotB;
    /**
     * Never added to any menu; it sits only in the slot button group so that selecting it clears
     * both slot items at once, as a ButtonGroup keeps at most one member selected.
     */
    private JRadioButtonMenuItem m_MenuItemInvisible;

    private JMenu m_MenuRaidLevel;
    /**
     * Holds the RAID items so that selecting one level deselects the others; the invisible item is
     * not in this group.
     */
    private ButtonGroup m_RaidGroup = new ButtonGroup();
    private JRadioButtonMenuItem m_MenuItemRaid0;
    private JRadioButtonMenuItem m_MenuItemRaid1;
    /**
     * Stays null when RAID 3 is excluded, so every use is guarded by m_IsRaid3Supported.
     */
    private JRadioButtonMenuItem m_MenuItemRaid3;
    private JRadioButtonMenuItem m_MenuItemRaid5;
    private JRadioButtonMenuItem m_MenuItemRaid6;

    private JMenuItem m_MenuItemRename;
    /**
     * Stays null when data retention is supported, so every use is guarded by
     * m_IsDataRetentionSupported.
     */
    private JMenuItem m_MenuItemDelete;

    private BaseMenu m_MenuAdvanced;
    private JMenuItem m_MenuItemExport;
    private JMenuItem m_MenuItemImport;
    private JMenuItem m_MenuItemInitialize;
    private JMenuItem m_MenuItemDefragment;
    private JMenuItem m_MenuItemCheckRedundancy;

    /**
     * Both flags are read once in the constructor, so the set of items built never changes for the
     * life of the menu.
     */
    private boolean m_IsRaid3Supported;
    private boolean m_IsDataRetentionSupported;

	public VolumeGroupMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers, boolean isPopupMenu)
	{
	    super(redirector, Resource.getString("VGROUP_MENU"), Resource.getChar("VGROUP_MENU_MNEMONIC"));

	    m_SAFacade = saFacade;
	    m_MenuHandlers = menuHandlers;

	    // The global flag excludes RAID 3, so it is inverted to get support.
	    m_IsRaid3Supported = ! GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RAID3);
	    m_IsDataRetentionSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

	    // The popup flag must be set before initMenus, since createMenuItems and
	    // enableDisableMenuItems test isPopupMenu() to leave out the Create item.
	    if ( isPopupMenu) {
	        setIsPopup();
	        setPopupMenu(this);
	    }

		initMenus();
	}

    protected void initializeMenuHandlers()
    {
        // Both handlers are looked up by class from the shared MenuHandlers, so the popup and the
        // main menu use the same handler instances.
        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
        m_VolumeGroupStateHandler = m_MenuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class);
    }


	protected void createMenuItems()
    {
	    ButtonGroup slotGroup = new ButtonGroup();

	    // Create is left out of the popup, so m_MenuItemCreate stays null there and
	    // enableDisableMenuItems repeats this test before touching it.
	    if ( ! isPopupMenu() ) {
	        m_MenuItemCreate = addMenuItem("VGROUP_CREATE", "VGROUP_CREATE_MNEMONIC",
	                                        "createVolumeGroup", m_VolumeGroupActionHandler);
            addSeparator();
	    }
	    
	    m_MenuItemLocate = addMenuItem("VGROUP_LOCATE", "VGROUP_LOCATE_MNEMONIC",
	            "locateVolumeGroup", m_VolumeGroupActionHandler);

	    addSeparator();

	    m_MenuItemAssociatedComponents = addMenuItem("VGROUP_VIEW_COMPONENTS", "VGROUP_VIEW_COMPONENTS_MNEMONIC",
	            "viewAssociatedComponents", m_VolumeGroupActionHandler);
         
	    addSeparator();

	    // Built by hand instead of through addMenuItem because it is a check box; it still has to
	    // be registered with the redirector under "secureDrives" to reach the action handler.
	    m_MenuItemSecureDrives = new JCheckBoxMenuItem(getString("VGROUP_SECURE_DRIVES"));
	    m_MenuItemSecureDrives.setMnemonic(getChar("VGROUP_SECURE_DRIVES_MNEMONIC"));
	    add(m_MenuItemSecureDrives);
	    getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemSecureDrives, m_VolumeGroupActionHandler, "secureDrives");

	    m_MenuItemAddFreeCapacity = addMenuItem("VGROUP_ADD_DISKS", "VGROUP_ADD_DISKS_MNEMONIC",
	            "addFreeCapacity", m_VolumeGroupActionHandler);
	    
	    m_MenuItemReplaceDrives = addMenuItem("VGROUP_REPLACE_DRIVES", "VGROUP_REPLACE_DRIVES_MNEMONIC",
	            "replaceDrive", m_VolumeGroupActionHandler);
	    
	    addSeparator();

	    m_MenuChange = addBaseSubMenu("VGROUP_CHANGE", "VGROUP_CHANGE_MNEMONIC", this);

	    m_MenuOwnership = m_MenuChange.addBaseSubMenu("VGROUP_OWNERSHIP", "VGROUP_OWNERSHIP_MNEMONIC", this);

	    // Slot 1 and slot 2 are formatted into the VGROUP_CONTROLLER_SLOT pattern, and the first
	    // character of the slot name serves as the mnemonic, so the name must not be empty or
	    // charAt(0) throws.
	    String slotName = ControllerInfo.getControllerSlotName(1);
	    m_MenuItemSlotA = addRadioSubMenuItemWithText(m_MenuOwnership, MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"), 
                                                    slotName), slotName.charAt(0), "changeOwnershipToA", m_VolumeGroupActionHandler);

	    slotName = ControllerInfo.getControllerSlotName(2);
	    m_MenuItemSlotB = addRadioSubMenuItemWithText(m_MenuOwnership, MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"), 
	                                                    slotName), slotName.charAt(0), "changeOwnershipToB", m_VolumeGroupActionHandler);

	    //add an invisible menuItem
	    m_MenuItemInvisible = new JRadioButtonMenuItem();

	    // The group makes the two slot items mutually exclusive, with the invisible third member
	    // used to show neither as chosen.
	    slotGroup.add(m_MenuItemSlotA);
	    slotGroup.add(m_MenuItemSlotB);
	    slotGroup.add(m_MenuItemInvisible);
	    
        // The RAID submenu hangs under Change next to Ownership, and the RAID 3 item is only
        // created when the feature flag allows it.
        m_MenuRaidLevel = m_MenuChange.addBaseSubMenu("VGROUP_RAID_LEVEL", "VGROUP_RAID_LEVEL_MNEMONIC", this);

        m_MenuItemRaid0 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID0", "VGROUP_RAID0_MNEMONIC", 
                                            "changeRaidLevel0", m_VolumeGroupActionHandler);
        m_RaidGroup.add(m_MenuItemRaid0);
        
        m_MenuItemRaid1 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID1", "VGROUP_RAID1_MNEMONIC", 
                                            "changeRaidLevel1", m_VolumeGroupActionHandler);
        
        m_RaidGroup.add(m_MenuItemRaid1);

        if (m_IsRaid3Supported) {
            m_MenuItemRaid3 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID3", "VGROUP_RAID3_MNEMONIC",
                                            "changeRaidLevel3", m_VolumeGroupActionHandler);

            m_RaidGroup.add(m_MenuItemRaid3);
        }

        m_MenuItemRaid5 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID5", "VGROUP_RAID5_MNEMONIC", 
                                            "changeRaidLevel5", m_VolumeGroupActionHandler);
        
        m_RaidGroup.add(m_MenuItemRaid5);

        m_MenuItemRaid6 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID6", "VGROUP_RAID6_MNEMONIC", 
                                            "changeRaidLevel6", m_VolumeGroupActionHandler);
        
        m_RaidGroup.add(m_MenuItemRaid6);

	    addSeparator();

	    m_MenuItemRename = addMenuItem("VGROUP_RENAME", "VGROUP_RENAME_MNEMONIC",
	                                    "renameVolumeGroup", m_VolumeGroupActionHandler);
	    
	    //the delete item is only offered when data retention is not supported
	    if (m_IsDataRetentionSupported == false) {	    
	        m_MenuItemDelete = addMenuItem("VGROUP_DELETE", "VGROUP_DELETE_MNEMONIC",
	                "deleteVolumeGroup", m_VolumeGroupActionHandler);
	    }

	    addSeparator();

	    // Advanced items are all added to the Advanced submenu rather than to this menu directly.
	    m_MenuAdvanced = addBaseSubMenu("VGROUP_ADVANCED", "VGROUP_ADVANCED_MNEMONIC", this);

	    m_MenuItemExport = addSubMenuItem(m_MenuAdvanced, "VGROUP_EXPORT", "VGROUP_EXPORT_MNEMONIC", 
	                                        "exportVolumeGroup", m_VolumeGroupActionHandler);
	    m_MenuItemImport = addSubMenuItem(m_MenuAdvanced, "VGROUP_IMPORT", "VGROUP_IMPORT_MNEMONIC", 
                                            "importVolumeGroup", m_VolumeGroupActionHandler);
	    m_MenuItemInitialize = addSubMenuItem(m_MenuAdvanced, "VGROUP_INITIALIZE", "VGROUP_INITIALIZE_MNEMONIC", 
                                            "startInitVolumeGroup", m_VolumeGroupActionHandler);
	    m_MenuItemDefragment = addSubMenuItem(m_MenuAdvanced, "VGROUP_DEFRAGMENT", "VGROUP_DEFRAGMENT_MNEMONIC", 
                                            "startDefragment", m_VolumeGroupActionHandler);
	    m_MenuItemCheckRedundancy = addSubMenuItem(m_MenuAdvanced, "VGROUP_CHECK_REDUNDANCY", "VGROUP_CHECK_REDUNDANCY_MNEMONIC", 
                                            "redundancyCheck", m_VolumeGroupActionHandler);
    }

	/**
	 * The popup is a fresh instance built with isPopupMenu true that shares this menu's facade,
	 * redirector and handlers.
	 */
	protected BaseMenu initializePopupMenu()
    {
        return new VolumeGroupMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers, true);
    }


	/**
	 * Labels and mnemonics for items created through the base class come from these two resource
	 * lookups.
	 */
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
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        // The bits have to be recomputed from the current selection before any getBit call below,
        // or the items would reflect the previous selection.
        m_VolumeGroupStateHandler.updateBitSet(event);
        VolumeGroupInfo volumeGroup = event.getVolumeGroup();

        if ( ! isPopupMenu() )
            m_MenuItemCreate.setEnabled(m_VolumeGroupStateHandler.getBit(14));

        m_MenuItemLocate.setEnabled(m_VolumeGroupStateHandler.getBit(0));

        m_MenuItemAssociatedComponents.setEnabled(m_VolumeGroupStateHandler.getBit(20));

        FeatureView secureFV = saInfo.getFeatureView(21);
        boolean fViewOK = ( secureFV != null && secureFV.isEnabled() );
        m_MenuItemSecureDrives.setVisible(fViewOK);
        m_MenuItemSecureDrives.setEnabled(m_VolumeGroupStateHandler.getBit(17));
        
        // The check mark is only refreshed while the item is visible; when it is hidden the
        // previous check state is kept.
        if( fViewOK )
        {
            m_MenuItemSecureDrives.setSelected( volumeGroup != null && (volumeGroup.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) );
        }
        

        m_MenuItemAddFreeCapacity.setEnabled(m_VolumeGroupStateHandler.getBit( 13 ));
        m_MenuItemReplaceDrives.setEnabled(m_VolumeGroupStateHandler.getBit( 16 ));
        
        // Bits 2 and 3 give the slot items a first enabled state, which updateOwnershipItems may
        // then override from the volumes' owners.
        m_MenuOwnership.setEnabled(m_VolumeGroupStateHandler.getBit(1));
        m_MenuItemSlotA.setEnabled(m_VolumeGroupStateHandler.getBit(2));
        m_MenuItemSlotB.setEnabled(m_VolumeGroupStateHandler.getBit(3));
        
        // the ownership items are only updated while the submenu is enabled
        if (m_MenuOwnership.isEnabled()) {
            updateOwnershipItems(saInfo, volumeGroup);
        }
        
        m_MenuRaidLevel.setEnabled(m_VolumeGroupStateHandler.getBit(4));
        m_MenuItemRaid0.setEnabled(m_VolumeGroupStateHandler.getBit(5));
        m_MenuItemRaid1.setEnabled(m_VolumeGroupStateHandler.getBit(6));
        if (m_IsRaid3Supported) {
            // The RAID 3 item only appears when the selected group is already RAID 3 and is always
            // disabled, so it can show the current level but never be chosen.
            m_MenuItemRaid3.setVisible(volumeGroup != null && volumeGroup.getRaidLevel().getValue() == 3);
            m_MenuItemRaid3.setEnabled(false); 
        }
        m_MenuItemRaid5.setEnabled(m_VolumeGroupStateHandler.getBit(7));
                  
        // RAID 6 is shown only when feature view 18 reports support; updateRaidLevelItems checks
        // that visibility later.
        FeatureView fv = saInfo.getFeatureView(18);
        boolean isRaid6Supported = ( fv != null && fv.isSupported() );
        m_MenuItemRaid6.setVisible(isRaid6Supported);
        
        m_MenuItemRaid6.setEnabled(m_VolumeGroupStateHandler.getBit(8));
        
        // the RAID level items are only updated while the submenu is enabled
        if (m_MenuRaidLevel.isEnabled()) {
            updateRaidLevelItems(volumeGroup);
        }

        m_MenuItemRename.setEnabled(m_VolumeGroupStateHandler.getBit(15));
        if (m_IsDataRetentionSupported == false) {
            m_MenuItemDelete.setEnabled(m_VolumeGroupStateHandler.getBit( 9 ));
        }
        m_MenuItemExport.setEnabled(m_VolumeGroupStateHandler.getBit(18));
        m_MenuItemImport.setEnabled(m_VolumeGroupStateHandler.getBit(19));
        m_MenuItemInitialize.setEnabled(m_VolumeGroupStateHandler.getBit( 11 ));
        m_MenuItemDefragment.setEnabled(m_VolumeGroupStateHandler.getBit( 10 ));
        m_MenuItemCheckRedundancy.setEnabled(m_VolumeGroupStateHandler.getBit(12));
    }

    /**
     * Texts are reset on every call because a preferred label set earlier for one slot would
     * otherwise stay on it after the selection changes.
     */
    private void updateOwnershipItems(StorageArrayInfo saInfo, VolumeGroupInfo volumeGroup)
    {
        m_MenuItemSlotA.setText(MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"), 
                                                          ControllerInfo.getControllerSlotName(1)));
        m_MenuItemSlotB.setText(MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"), 
                                                          ControllerInfo.getControllerSlotName(2)));
        //set to default values
        m_MenuItemSlotA.setSelected(false);
        m_MenuItemSlotB.setSelected(false);

        // With no group selected both items stay deselected and keep whatever visibility an
        // earlier call left.
        if (volumeGroup == null) return;

        VolumeInfo[] volInfos = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        // The group has no volumes, so there is no owner to show and both slot items are hidden.
        if (volInfos == null || volInfos.length == 0) {
            //the volume group has no volumes, so hide both items
            m_MenuItemSlotA.setVisible(false);
            m_MenuItemSlotB.setVisible(false);
        }
        else {
            m_MenuItemSlotA.setVisible(true);
            m_MenuItemSlotB.setVisible(true);
            // Every volume's current manager reference is compared with that of the first volume;
            // one mismatch is enough to mark the owners as mixed.
            ControllerInfo currentMgrInfo = volInfos[0].getCurrentManagerInfo();
            ManagementObjectReference currentMgrRef = currentMgrInfo.getReference();
            boolean diffMgrs = false;
            for (int i = 1; i < volInfos.length; i++) {
                if (volInfos[i].getCurrentManagerInfo().getReference().equals(currentMgrRef) == false) {
                    diffMgrs = true;
                    break;
                }
            }
            // The same comparison is made for the preferred managers, again taking the first
            // volume as reference.
            ControllerInfo preferredMgrInfo = volInfos[0].getPreferredManagerInfo();
            ManagementObjectReference preferredMgrRef = preferredMgrInfo.getReference();
            boolean diffPreferredMgrs = false;
            for (int i = 1; i < volInfos.length; i++) {
                if (volInfos[i].getPreferredManagerInfo().getReference().equals(preferredMgrRef) == false) {
                    diffPreferredMgrs = true;
                    break;
                }
            }
            
            // The slot numbers come from the first volume's managers, which stand for the whole
            // group only when the loops above found no differences.
            int currentMgrOrdSlot = currentMgrInfo.getPhysicalLocation().getSlot();
            int preferredMgrOrdSlot = preferredMgrInfo.getPhysicalLocation().getSlot();
            //if they all have the same owner, then depending on what that owner is make the
            //radioButtons selected
            if (diffMgrs == false) {
                // Example: three volumes all owned by slot 1 and all preferring slot 1 select slot
                // A and disable it, since choosing it again would change nothing; if one of them
                // prefers slot 2, A is still selected but left enabled.
                if (1 == currentMgrOrdSlot) {
                    m_MenuItemSlotA.setSelected(true);
                    if (diffPreferredMgrs == false && currentMgrOrdSlot == preferredMgrOrdSlot) {
                        //owner and preferred owner are all the same and one side is selected
                        m_MenuItemSlotA.setEnabled(false);
                    }
                    else {
                        //preferred owners differ from the current owner
                        m_MenuItemSlotA.setEnabled(true);
                    }
                }
                else if (2 == currentMgrOrdSlot) {
                    m_MenuItemSlotB.setSelected(true);
                    if (diffPreferredMgrs == false && currentMgrOrdSlot == preferredMgrOrdSlot) {
                        //owner and preferred owner are all the same and one side is selected
                        m_MenuItemSlotB.setEnabled(false);
                    }
                    else {
                        //preferred owners differ from the current owner
                        m_MenuItemSlotB.setEnabled(true);
                    }
                }
            }
            else {
                m_MenuItemSlotA.setEnabled(true);
                m_MenuItemSlotB.setEnabled(true);
                m_MenuItemInvisible.setSelected(true);
            }
            // When every volume prefers the same controller, that slot's label is replaced with
            // the preferred form using the manager's own slot name; slots other than 1 or 2 leave
            // both labels as reset.
            if (!diffPreferredMgrs) {
                if (1 == preferredMgrOrdSlot) {
                    m_MenuItemSlotA.setText(MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT_PREFERRED"), 
                            preferredMgrInfo.getControllerSlotName()));
                }
                else if (2 == preferredMgrOrdSlot) {
                    m_MenuItemSlotB.setText(MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT_PREFERRED"), 
                            preferredMgrInfo.getControllerSlotName()));
                }
            }
        }
    }

    /**
     * Selects the item for the group's current RAID level and disables it, so only a different
     * level can be chosen; it runs only while the RAID submenu is enabled.
     */
    private void updateRaidLevelItems(VolumeGroupInfo volumeGroup)
    {
        if (volumeGroup == null) return;
        
        switch (volumeGroup.getRaidLevel().getValue()) 
        {
        case 0 :
            m_MenuItemRaid0.setSelected(true);
            m_MenuItemRaid0.setEnabled(false);
            break;
        // A value of 10 falls through to the RAID 1 item, so such a group shows RAID 1 as its
        // level.
        case 10 : // treated the same as RAID 1
        case 1 :
            m_MenuItemRaid1.setSelected(true);
            m_MenuItemRaid1.setEnabled(false);
            break;
        case 3 :
            // When RAID 3 is supported its item, already shown and disabled by
            // enableDisableMenuItems, is selected.
            if (m_IsRaid3Supported)
                m_MenuItemRaid3.setSelected(true);
            else
                m_MenuItemInvisible.setEnabled(false);
            break;
        case 5 :
            m_MenuItemRaid5.setSelected(true);
            m_MenuItemRaid5.setEnabled(false);
            break;
        case 6 :
            // RAID 6 is only selected when its item is visible, which enableDisableMenuItems set
            // from feature view 18 just before.
            if (m_MenuItemRaid6.isVisible())
            {
                m_MenuItemRaid6.setSelected(true);
                m_MenuItemRaid6.setEnabled(false);
                break;
            }
            m_MenuItemInvisible.setEnabled(false);
            break;
        // Any other value changes no item and only writes a warning to the trace component.
        default :
            Trace.getComponent(81).println(Level.WARNING, "Unknown RAID level attempting to set enabled volume group menu items");
            break;
        }
    }

}
