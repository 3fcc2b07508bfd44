/*
 * Builds the volume group menu, used either as a menu-bar menu or as a popup copy, and keeps its
 * items in step with the current selection. The constructor reads two global feature flags that
 * decide whether the RAID 3 and Delete items exist at all, then builds the items. Each item is
 * registered through the action handler redirector with a method name on the volume group action
 * handler. On each call to enableDisableMenuItems the state handler's bit set is refreshed from
 * the selection event and each item is enabled from a fixed bit index. The ownership and RAID
 * submenus then mark the group's current controller and RAID level from the storage array info.
 */
package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.ManagementObjectReference;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.VolumeGroupInfo;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.util.SelectionEvent;
import zaltevo.v1125api15.shared.GlobalFeatureState;

import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * The menu code for the volume group node menu. It is used both as a regular
 * menu and as a popup menu.
 */
public class VolumeGroupMenu extends BaseMenu {

    /**
     * Source of the StorageArrayInfo that is read fresh on every enable/disable pass, so
     * controller and feature data are never cached in this menu.
     */
    private StorageArrayFacade m_SAFacade;
    private MenuHandlers m_MenuHandlers;
    /**
     * Target of every item's action; each item is registered with a method name that the
     * redirector calls on this handler.
     */
    private AbstractActionMenuHandler m_VolumeGroupActionHandler;
    /**
     * Provides the logic for enabling/disabling volume group menu items.
     */
    private AbstractEnableDisableLogic m_VolumeGroupStateHandler;



    /**
     * Stays null in a popup instance, because the Create item is only built for the non-popup
     * menu; every use is guarded by isPopupMenu().
     */
    private JMenuItem m_MenuItemCreate;
    private JMenuItem m_MenuItemLocate;
    private JMenuItem m_MenuItemAssociatedComponents;
    private JCheckBoxMenuItem m_MenuItemSecureDrives;
    private JMenuItem m_MenuItemAddFreeCapacity;
    private JMenuItem m_MenuItemReplaceDrives;
    private BaseMenu m_MenuChange;
    private BaseMenu m_MenuOwnership;
    private JRadioButtonMenuItem m_MenuItemSlotA;
    private JRadioButtonMenuItem m_MenuItemSlotB;
    /**
     * Never added to any menu, so the user cannot see or click it; selecting it through the
     * ownership ButtonGroup deselects both slot items.
     */
    private JRadioButtonMenuItem m_MenuItemInvisible;
    private JMenu m_MenuRaidLevel;
    /**
     * Kept as a field, while the ownership group is a local; once buttons are added, their models
     * refer to the group, so the local going out of scope does not break the exclusive selection.
     */
    private ButtonGroup m_RaidGroup = new ButtonGroup();
    private JRadioButtonMenuItem m_MenuItemRaid0;
    private JRadioButtonMenuItem m_MenuItemRaid1;
    /**
     * Null when RAID 3 is excluded; every later access checks m_IsRaid3Supported first.
     */
    private JRadioButtonMenuItem m_MenuItemRaid3;
    private JRadioButtonMenuItem m_MenuItemRaid5;
    private JRadioButtonMenuItem m_MenuItemRaid6;
    private JMenuItem m_MenuItemRename;
    /**
     * Null when data retention is supported, because the Delete item is then never created;
     * enableDisableMenuItems uses the same flag as a guard.
     */
    private JMenuItem m_MenuItemDelete;
    private BaseMenu m_MenuAdvanced;
    private JMenuItem m_MenuItemExport;
    private JMenuItem m_MenuItemImport;
    private JMenuItem m_MenuItemInitialize;
    private JMenuItem m_MenuItemDefragment;
    private JMenuItem m_MenuItemCheckRedundancy;

    /**
     * Fixed for the life of the menu, so the set of items built in createMenuItems and the guards
     * in the refresh code always agree.
     */
    private boolean m_IsRaid3Supported, m_IsDataRetentionSupported;



    public VolumeGroupMenu(final StorageArrayFacade saFacade,
            final ActionHandlerRedirector actionHandlerRedirector,
            final MenuHandlers menuHandlers, boolean isPopupMenu) {
        super(actionHandlerRedirector, Resource.getString("VGROUP_MENU"),
                Resource.getChar("VGROUP_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        // Both flags are set before initMenus() is called below, so anything that runs during
        // initialization already sees them.
        m_IsRaid3Supported = !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RAID3);
        m_IsDataRetentionSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);
        if (isPopupMenu) {
            setIsPopup();
            // A popup instance serves as its own popup menu instead of creating another copy
            // through initializePopupMenu.
            setPopupMenu(this);
        }
        initMenus();
    }


    /**
        * Initializes the particular menu handlers.
        */
    protected void initializeMenuHandlers() {
        // Both handlers are looked up by class from the shared MenuHandlers, so each menu instance
        // built from the same MenuHandlers is given them through the same lookups.
        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
        m_VolumeGroupStateHandler = m_MenuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class);
    }


    /**
     * Adds the appropriate menu items to the menu.
     */
    protected void createMenuItems() {
        //ButtonGroup for the ownership radio buttons
        ButtonGroup slotGroup = new ButtonGroup();
        //Create Volume Group
        if (!isPopupMenu()) {
            m_MenuItemCreate = addMenuItem("VGROUP_CREATE", "VGROUP_CREATE_MNEMONIC",
                    "createVolumeGroup", m_VolumeGroupActionHandler);
            addSeparator();
        }

        //Locate
        m_MenuItemLocate = addMenuItem("VGROUP_LOCATE", "VGROUP_LOCATE_MNEMONIC",
                "locateVolumeGroup", m_VolumeGroupActionHandler);
        addSeparator();

        //View Associated Components
        m_MenuItemAssociatedComponents = addMenuItem("VGROUP_VIEW_COMPONENTS",
                "VGROUP_VIEW_COMPONENTS_MNEMONIC", "viewAssociatedComponents",
                m_VolumeGroupActionHandler);
        addSeparator();

        //Secure Drives
        m_MenuItemSecureDrives = new JCheckBoxMenuItem(getString("VGROUP_SECURE_DRIVES"));
        m_MenuItemSecureDrives.setMnemonic(getChar("VGROUP_SECURE_DRIVES_MNEMONIC"));
        add(m_MenuItemSecureDrives);
        getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemSecureDrives,
                m_VolumeGroupActionHandler, "secureDrives");

        //Add Free Capacity
        m_MenuItemAddFreeCapacity = addMenuItem("VGROUP_ADD_DISKS",
                "VGROUP_ADD_DISKS_MNEMONIC", "addFreeCapacity", m_VolumeGroupActionHandler);

        //Replace Drives
        m_MenuItemReplaceDrives = addMenuItem("VGROUP_REPLACE_DRIVES",
                "VGROUP_REPLACE_DRIVES_MNEMONIC", "replaceDrive", m_VolumeGroupActionHandler);
        addSeparator();

        // Change
        m_MenuChange = addBaseSubMenu("VGROUP_CHANGE", "VGROUP_CHANGE_MNEMONIC", this);

        //Set the menu items in the ownership menu
        m_MenuOwnership = m_MenuChange.addBaseSubMenu("VGROUP_OWNERSHIP",
                "VGROUP_OWNERSHIP_MNEMONIC", this);

        // Slot names come from ControllerInfo; the first character of each name doubles as the
        // radio item's mnemonic.
        String slotName = ControllerInfo.getControllerSlotName(1);
        m_MenuItemSlotA = addRadioSubMenuItemWithText(m_MenuOwnership,
                java.text.MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"),
                        slotName), slotName.charAt(0), "changeOwnershipToA",
                m_VolumeGroupActionHandler);

        slotName = ControllerInfo.getControllerSlotName(2);
        m_MenuItemSlotB = addRadioSubMenuItemWithText(m_MenuOwnership,
                java.text.MessageFormat.format(Resource.getString("VGROUP_CONTROLLER_SLOT"),
                        slotName), slotName.charAt(0), "changeOwnershipToB",
                m_VolumeGroupActionHandler);

        //Create an invisible radio button so that there will always be a 
        //"selected" ownership menu item.
        m_MenuItemInvisible = new JRadioButtonMenuItem();

        slotGroup.add(m_MenuItemSlotA);
        slotGroup.add(m_MenuItemSlotB);
        // With the hidden item in the same group, updateOwnershipItems can clear both visible
        // choices by selecting it.
        slotGroup.add(m_MenuItemInvisible);

        //Set the menu items in the RAID level menu
        m_MenuRaidLevel = m_MenuChange.addBaseSubMenu("VGROUP_RAID_LEVEL",
                "VGROUP_RAID_LEVEL_MNEMONIC", this);

        m_MenuItemRaid0 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID0",
                "VGROUP_RAID0_MNEMONIC", "changeRaidLevel0", m_VolumeGroupActionHandler);
        m_RaidGroup.add(m_MenuItemRaid0);
        m_MenuItemRaid1 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID1",
                "VGROUP_RAID1_MNEMONIC", "changeRaidLevel1", m_VolumeGroupActionHandler);
        m_RaidGroup.add(m_MenuItemRaid1);
        // The RAID 3 item is neither created nor added to the group when the feature is excluded.
        if (m_IsRaid3Supported) {
            m_MenuItemRaid3 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID3",
                    "VGROUP_RAID3_MNEMONIC", "changeRaidLevel3", m_VolumeGroupActionHandler);
            m_RaidGroup.add(m_MenuItemRaid3);
        }
        m_MenuItemRaid5 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID5",
                "VGROUP_RAID5_MNEMONIC", "changeRaidLevel5", m_VolumeGroupActionHandler);
        m_RaidGroup.add(m_MenuItemRaid5);
        m_MenuItemRaid6 = addRadioSubMenuItem(m_MenuRaidLevel, "VGROUP_RAID6",
                "VGROUP_RAID6_MNEMONIC", "changeRaidLevel6", m_VolumeGroupActionHandler);
        m_RaidGroup.add(m_MenuItemRaid6);


        addSeparator();

        //Rename Volume Group
        m_MenuItemRename = addMenuItem("VGROUP_RENAME", "VGROUP_RENAME_MNEMONIC",
                "renameVolumeGroup", m_VolumeGroupActionHandler);

        // When data retention is supported there is no Delete item, so the separator below follows
        // Rename directly.
        if (!m_IsDataRetentionSupported){
            //Delete Volume Group
            m_MenuItemDelete = addMenuItem("VGROUP_DELETE", "VGROUP_DELETE_MNEMONIC",
                    "deleteVolumeGroup", m_VolumeGroupActionHandler);
        }
        addSeparator();

        // Advanced Menu
        m_MenuAdvanced = addBaseSubMenu("VGROUP_ADVANCED", "VGROUP_ADVANCED_MNEMONIC", this);

        //Export Volume Group
        m_MenuItemExport = addSubMenuItem(m_MenuAdvanced, "VGROUP_EXPORT",
                "VGROUP_EXPORT_MNEMONIC", "exportVolumeGroup", m_VolumeGroupActionHandler);

        //Import Volume Group
        m_MenuItemImport = addSubMenuItem(m_MenuAdvanced, "VGROUP_IMPORT",
                "VGROUP_IMPORT_MNEMONIC", "importVolumeGroup", m_VolumeGroupActionHandler);

        //Initialize Volume Group
        m_MenuItemInitialize = addSubMenuItem(m_MenuAdvanced, "VGROUP_INITIALIZE",
                "VGROUP_INITIALIZE_MNEMONIC", "startInitVolumeGroup", m_VolumeGroupActionHandler);

        //Defragment Volume Group
        m_MenuItemDefragment = addSubMenuItem(m_MenuAdvanced, "VGROUP_DEFRAGMENT",
                "VGROUP_DEFRAGMENT_MNEMONIC", "startDefragment", m_VolumeGroupActionHandler);

        //Check Volume Group Redundancy
        m_MenuItemCheckRedundancy = addSubMenuItem(m_MenuAdvanced, "VGROUP_CHECK_REDUNDANCY",
                "VGROUP_CHECK_REDUNDANCY_MNEMONIC", "redundancyCheck", m_VolumeGroupActionHandler);
    }


    protected BaseMenu initializePopupMenu() {
        // Each popup is a separate VolumeGroupMenu built from the same facade, redirector and
        // handlers; passing true makes it skip the Create item.
        return new VolumeGroupMenu(m_SAFacade, getActionHandlerRedirector(), m_MenuHandlers, true);
    }


    protected String getString(final String key) {
        return Resource.getString(key);
    }


    protected char getChar(final String key) {
        return Resource.getChar(key);
    }


    /**
     * Enables or disables the pertinent menu items in the menu.
     */
    protected void enableDisableMenuItems() {

        // Array info and selection are read on every pass, so the menu reflects the state at the
        // moment it is shown.
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();

        // Must run before any getBit call below; otherwise every item would be enabled from the
        // previous selection's bits.
        m_VolumeGroupStateHandler.updateBitSet(event);

        VolumeGroupInfo volGrp = event.getVolumeGroup();

        if (!isPopupMenu()) {
            m_MenuItemCreate.setEnabled(m_VolumeGroupStateHandler.getBit(20));
        }

        m_MenuItemLocate.setEnabled(m_VolumeGroupStateHandler.getBit(0));

        m_MenuItemAssociatedComponents.setEnabled(m_VolumeGroupStateHandler.getBit(28));

        // The checkbox is shown only when this feature view exists and is enabled; its enabled
        // state still comes from its own bit.
        FeatureView secureDrivesFeature = saInfo.getFeatureView(21);
        boolean secureDrivesVisible = secureDrivesFeature != null &&
                                      secureDrivesFeature.isEnabled();
        m_MenuItemSecureDrives.setVisible(secureDrivesVisible);
        m_MenuItemSecureDrives.setEnabled(m_VolumeGroupStateHandler.getBit(25));
        if (secureDrivesVisible) {
            // The check mark is refreshed only while the item is visible; with no selected volume
            // group it is cleared, and otherwise it is set only when the group's security type
            // value equals 3.
            m_MenuItemSecureDrives.setSelected(volGrp != null && 
                volGrp.getSecurityType().getValue() == 3);
        }
        
        m_MenuItemAddFreeCapacity.setEnabled(m_VolumeGroupStateHandler.getBit(17));

        m_MenuItemReplaceDrives.setEnabled(m_VolumeGroupStateHandler.getBit(23));

        m_MenuOwnership.setEnabled(m_VolumeGroupStateHandler.getBit(1));

        // These bit-based settings can be overridden by updateOwnershipItems below, which may
        // enable or disable a slot again from the volumes' controller data.
        m_MenuItemSlotA.setEnabled(m_VolumeGroupStateHandler.getBit(2));

        m_MenuItemSlotB.setEnabled(m_VolumeGroupStateHandler.getBit(3));

        // Reflect the current and preferred owner in the ownership submenu
        if (m_MenuOwnership.isEnabled()) {
            // Skipped when the ownership submenu is disabled, so slot labels and selection keep
            // their last values until the submenu is enabled again.
            updateOwnershipItems(saInfo, volGrp);
        }

        m_MenuRaidLevel.setEnabled(m_VolumeGroupStateHandler.getBit(4));

        m_MenuItemRaid0.setEnabled(m_VolumeGroupStateHandler.getBit(5));

        m_MenuItemRaid1.setEnabled(m_VolumeGroupStateHandler.getBit(6));

        if (m_IsRaid3Supported) {
            m_MenuItemRaid3.setEnabled(m_VolumeGroupStateHandler.getBit(7));
        }

        m_MenuItemRaid5.setEnabled(m_VolumeGroupStateHandler.getBit(8));

        // RAID 6 visibility depends on whether the array supports the feature, not on whether it
        // is enabled; updateRaidLevelItems later reads this visibility.
        FeatureView raid6Feat = saInfo.getFeatureView(18);
        boolean isRaid6Supported = raid6Feat != null && raid6Feat.isSupported();
        m_MenuItemRaid6.setVisible(isRaid6Supported);
        m_MenuItemRaid6.setEnabled(m_VolumeGroupStateHandler.getBit(9));



        if (m_MenuRaidLevel.isEnabled()) {
            // Runs after each RAID item has been enabled from its bit, so marking the current
            // level can disable its item afterwards.
            updateRaidLevelItems(volGrp);
        }

        m_MenuItemRename.setEnabled(m_VolumeGroupStateHandler.getBit(22));

        if (!m_IsDataRetentionSupported){
            m_MenuItemDelete.setEnabled(m_VolumeGroupStateHandler.getBit(10));
        }

        m_MenuItemExport.setEnabled(m_VolumeGroupStateHandler.getBit(26));

        m_MenuItemImport.setEnabled(m_VolumeGroupStateHandler.getBit(27));

        m_MenuItemInitialize.setEnabled(m_VolumeGroupStateHandler.getBit(14));

        m_MenuItemDefragment.setEnabled(m_VolumeGroupStateHandler.getBit(11));

        m_MenuItemCheckRedundancy.setEnabled(m_VolumeGroupStateHandler.getBit(16));
    }

    private void updateOwnershipItems(StorageArrayInfo saInfo, VolumeGroupInfo volGrp) {
        // Labels are reset to the plain slot names first, so a "preferred" suffix from an earlier
        // selection does not remain on the wrong slot.
        m_MenuItemSlotA.setText(java.text.MessageFormat.format(
                Resource.getString("VGROUP_CONTROLLER_SLOT"),
                ControllerInfo.getControllerSlotName(1)));
        m_MenuItemSlotB.setText(java.text.MessageFormat.format(
                Resource.getString("VGROUP_CONTROLLER_SLOT"),
                ControllerInfo.getControllerSlotName(2)));
        m_MenuItemSlotA.setSelected(false);
        m_MenuItemSlotB.setSelected(false);

        // With no selected group the slots keep their previous visibility and only the reset
        // labels apply.
        if(volGrp == null){
            return;
        }

        VolumeInfo[] volInfos = saInfo.getVolumeInfosInVolGroup(volGrp.getVolumeGroupRef());

        // A group with no volumes has no owner to show, so both slot choices are hidden rather
        // than left to suggest a change.
        if (volInfos == null || volInfos.length == 0) {
        	m_MenuItemSlotA.setVisible(false);
        	m_MenuItemSlotB.setVisible(false);
        } else {
        	m_MenuItemSlotA.setVisible(true);
        	m_MenuItemSlotB.setVisible(true);

            // The first volume's controller is the reference; the loop below clears commonCM at
            // the first volume whose current manager reference differs.
            ControllerInfo cInfo = volInfos[0].getCurrentManagerInfo();
            ManagementObjectReference commonCMORef = cInfo.getReference();

            boolean commonCM = true;
        	for (int i = 1; i < volInfos.length; i++) {
        		if(!volInfos[i].getCurrentManagerInfo().getReference().equals(commonCMORef)) {
                    commonCM = false;
                    break;
                }
        	}

            // The same first-volume comparison is applied to the preferred manager, producing
            // commonPM.
            ControllerInfo pmInfo = volInfos[0].getPreferredManagerInfo();
            ManagementObjectReference commonPMORef = pmInfo.getReference();
            boolean commonPM = true;
            for (int i = 1; i < volInfos.length; i++) {
                if (!volInfos[i].getPreferredManagerInfo().getReference().equals(commonPMORef)) {
                    commonPM = false;
                    break;
                }
            }

            // Slots are read from the first volume only, so they describe the whole group only
            // while the matching common flag is true.
            int commonCurrentController = cInfo.getPhysicalLocation().getSlot();
            int commonPreferredController = pmInfo.getPhysicalLocation().getSlot();

        	// With mixed current owners, both slots stay enabled so every volume can be moved to
        	// either controller, and the hidden item clears any visible selection.
        	if (commonCM == false) {
        		m_MenuItemSlotA.setEnabled(true);
        		m_MenuItemSlotB.setEnabled(true);
        		m_MenuItemInvisible.setSelected(true); //neither slot shows as selected
        	} else {
                // Example: every volume is owned by slot 1 and prefers slot 1, so A is selected
                // and disabled because nothing would change. If one volume prefers slot 2,
                // commonPM is false and A stays enabled.
                if (1 == commonCurrentController) {
                	m_MenuItemSlotA.setSelected(true);
                    if (!commonPM || commonCurrentController != commonPreferredController) {
                        m_MenuItemSlotA.setEnabled(true);
                    } else {
                        m_MenuItemSlotA.setEnabled(false);
                    }
                } else if (2 == commonCurrentController) {
                	m_MenuItemSlotB.setSelected(true);
                    if (!commonPM || commonCurrentController != commonPreferredController) {
                        m_MenuItemSlotB.setEnabled(true);
                    } else {
                        m_MenuItemSlotB.setEnabled(false);
                    }
                }
        	}

            StringBuffer sb;
        	// The preferred label is only shown when all volumes agree on the preferred
        	// controller; a slot number other than 1 or 2 leaves both labels plain.
        	if (commonPM) {
               if (1 == commonPreferredController) {
                    sb = new StringBuffer(java.text.MessageFormat.format(
                            Resource.getString("VGROUP_CONTROLLER_SLOT_PREFERRED"),
                            pmInfo.getControllerSlotName()));
                    m_MenuItemSlotA.setText(sb.toString());
               } else if (2 == commonPreferredController) {
                    sb = new StringBuffer(java.text.MessageFormat.format(
                            Resource.getString("VGROUP_CONTROLLER_SLOT_PREFERRED"),
                            pmInfo.getControllerSlotName()));
                    m_MenuItemSlotB.setText(sb.toString());
               }
        	}
        }
    }

    private void updateRaidLevelItems(VolumeGroupInfo volGrp) {

        // No selected group leaves the RAID radio buttons as they were.
        if(volGrp == null){
            return;
        }

        // The current level is selected and disabled, because choosing the level the group already
        // has would change nothing.
        switch (volGrp.getRaidLevel().getValue()) {
            case 0:
                m_MenuItemRaid0.setSelected(true);
                m_MenuItemRaid0.setEnabled(false);
                break;
            case 1:
            // A value of 10 is shown on the RAID 1 item, so both values select and disable that
            // same choice.
            case 10:
                m_MenuItemRaid1.setSelected(true);
                m_MenuItemRaid1.setEnabled(false);
                break;
            case 3:
                if(m_IsRaid3Supported){
                    m_MenuItemRaid3.setSelected(true);
                    m_MenuItemRaid3.setEnabled(false);
                } else {
                    m_MenuItemInvisible.setEnabled(false);
                }
                break;
            case 5:
                m_MenuItemRaid5.setSelected(true);
                m_MenuItemRaid5.setEnabled(false);
                break;
            case 6:
                // Reads the visibility set a moment earlier in enableDisableMenuItems, so a group
                // at level 6 on an array without RAID 6 support selects nothing.
                if (m_MenuItemRaid6.isVisible()) {
                    m_MenuItemRaid6.setSelected(true);
                    m_MenuItemRaid6.setEnabled(false);
                } else {
                    m_MenuItemInvisible.setEnabled(false);
                }
                break;
            default:
                // Any other value only logs a warning; no RAID item is selected or disabled.
                Trace.getComponent(81).println(Level.WARNING,
                    "Unknown RAID level attempting to set enabled volume group menu items", new Object[] {});
        }
    }
}
