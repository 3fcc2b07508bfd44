package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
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
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
* The DiskPoolMenu class is used to display a menu with actions
* that can be performed on the disk pool currently selected.
* This menu is directly dependent on the DiskPoolMenuHandler and the
* DiskPoolEnableDisableLogic classes.
*
* <p>The DiskPoolMenu is dependent on the selection event to handle
* enable/disable the menu item states.
*
* NOTE: Localizable
*/
public class DiskPoolMenu extends BaseMenu
{
    // Facade
    private StorageArrayFacade m_SAFacade;

    // Menu handlers
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_DiskPoolActionHandler;
    private AbstractEnableDisableLogic m_DiskPoolStateHandler;
    private AbstractActionMenuHandler m_VolumeGroupActionHandler;

    // Menu items
    private JMenuItem m_MenuItemCreate;
    private JMenuItem m_MenuItemLocate;
    private JMenuItem m_MenuItemViewComponents;
    private JCheckBoxMenuItem m_MenuItemSecureDrives;
    private JMenuItem m_MenuItemAddDrives;
    private JMenuItem m_MenuItemRemoveDrives;
    private JMenuItem m_MenuItemReplaceDrives;
    private BaseMenu m_MenuChange;
    private JMenuItem m_MenuItemChangeSettings;
    private BaseMenu m_MenuChangeOwnership;
    private JRadioButtonMenuItem m_MenuItemControllerSlotA;
    private JRadioButtonMenuItem m_MenuItemControllerSlotB;
    private JRadioButtonMenuItem m_MenuItemControllerNone;
    private JMenuItem m_MenuItemRename;
    private JMenuItem m_MenuItemDelete;
    private BaseMenu m_MenuAdvanced;
    private JMenuItem m_MenuItemCheckRedundancy;

    // Global feature mode
    private boolean m_IsDataRetentionEnforced;

    /**
    * Constructor used to initialize a <code>DiskPoolMenu</code>
    * object.
    *
    * @param saFacade the storagearray facade
    * @param redirector keeps track of the action listeners
    * @param menuHandlers the container that keeps track of the menu handlers
    * @param isPopup set to true if this object is being used as a popup menu
    */
    public DiskPoolMenu(
        StorageArrayFacade saFacade,
        ActionHandlerRedirector redirector,
        MenuHandlers menuHandlers,
        boolean isPopup)
    {
        super(redirector,
            Resource.getString("DISK_POOL_MENU"),
            Resource.getChar("DISK_POOL_MENU_MNEMONIC"));

        // Handle to the storage array facade
        m_SAFacade = saFacade;

        // Get the menu handlers
        m_MenuHandlers = menuHandlers;
        m_IsDataRetentionEnforced =
            GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

        if (isPopup)
        {
            // Turn on the popup flag
            this.setIsPopup();
            this.setPopupMenu(this);
        }

        // Initialize menus
        initMenus();
    } // DiskPoolMenu()


    /**
    * Specifies the resource bundle.
    */
    protected String getString(String key)
    {
        return Resource.getString(key);
    } // getString


    /**
    * Specifies the resource bundle.
    */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    } // getChar


    /**
    * Get the action handlers. Subclasses must implement this and store handles
    * in the menuHandler instance variables.
    */
    protected void initializeMenuHandlers()
    {
        m_DiskPoolActionHandler =
            m_MenuHandlers.getActionHandler(DiskPoolMenuHandler.class);

        m_DiskPoolStateHandler =
            m_MenuHandlers.getStateHandler(DiskPoolEnableDisableLogic.class);

        m_VolumeGroupActionHandler =
            m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
    } // initializeMenuHandlers


    /**
    * Adds menu items to create, locate, components, secure drives...etc.
    */
    protected void createMenuItems()
    {
        // Create
        if (!isPopupMenu())
        {
            // These items are not displayed in the popup menu
            m_MenuItemCreate =
                addMenuItem(
                    "DISK_POOL_CREATE",
                    "DISK_POOL_CREATE_MNEMONIC",
                    "createDiskPool",
                    m_DiskPoolActionHandler);
            addSeparator();
        }

        // Locate
        m_MenuItemLocate =
            addMenuItem(
                "DISK_POOL_LOCATE",
                "DISK_POOL_LOCATE_MNEMONIC",
                "locateDiskPool",
                m_DiskPoolActionHandler);
        addSeparator();

        // View physical components
        m_MenuItemViewComponents =
            addMenuItem("DISK_POOL_COMPONENTS",
                "DISK_POOL_COMPONENTS_MNEMONIC",
                "viewPhysicalComponents",
                m_DiskPoolActionHandler);
        addSeparator();

        // Secure drives...
        m_MenuItemSecureDrives =
            new JCheckBoxMenuItem(getString("DISK_POOL_SECURE_DRIVES"));
        m_MenuItemSecureDrives.setMnemonic(
            getChar("DISK_POOL_SECURE_DRIVES_MNEMONIC"));
        getActionHandlerRedirector().registerMenuItemHandler(
            m_MenuItemSecureDrives,
            m_DiskPoolActionHandler,
            "secureDrives");
        this.add(m_MenuItemSecureDrives);

        // Add drives...
        m_MenuItemAddDrives =
            addMenuItem(
                "DISK_POOL_ADD_DRIVES",
                "DISK_POOL_ADD_DRIVES_MNEMONIC",
                "addDrivesCapacity",
                m_DiskPoolActionHandler);

        // Remove drives
        m_MenuItemRemoveDrives =
            addMenuItem("DISK_POOL_REMOVE_DRIVES",
                "DISK_POOL_REMOVE_DRIVES_MNEMONIC",
                "removeDrivesCapacity",
                m_DiskPoolActionHandler);

        // Replace a drive
        m_MenuItemReplaceDrives =
            addMenuItem(
                "DISK_POOL_REPLACE_DRIVES",
                "DISK_POOL_REPLACE_DRIVES_MNEMONIC",
                "replaceDrive",
                m_VolumeGroupActionHandler);
        addSeparator();

        // Change
        createChangeMenu();
        addSeparator();

        // Rename
        m_MenuItemRename =
            addMenuItem(
                "DISK_POOL_RENAME",
                "DISK_POOL_RENAME_MNEMONIC",
                "renameDiskPool",
                m_DiskPoolActionHandler);

        if (!m_IsDataRetentionEnforced)
        {
            // When data retention is enforced, the delete disk pool
            // option is not added to the menu.
            m_MenuItemDelete =
                addMenuItem(
                    "DISK_POOL_DELETE",
                    "DISK_POOL_DELETE_MNEMONIC",
                    "deleteDiskPool",
                    m_DiskPoolActionHandler);
        }
        addSeparator();

        // Advanced
        m_MenuAdvanced =
            addBaseSubMenu("DISK_POOL_ADVANCED", "DISK_POOL_ADVANCED_MNEMONIC", this);

        m_MenuItemCheckRedundancy =
            addSubMenuItem(
                m_MenuAdvanced,
                "DISK_POOL_CHECK_REDUNDANCY",
                "DISK_POOL_CHECK_REDUNDANCY_MNEMONIC",
                "checkRedundancy",
                m_DiskPoolActionHandler);
    } // createMenuItems


    /**
    * Helper function that adds a submenu to the <code>DiskPoolMenu</code>
    * for changing an attribute of the Disk Pool.
    */
    protected void createChangeMenu()
    {
        // Submenu for change options
        m_MenuChange =
            addBaseSubMenu("DISK_POOL_CHANGE", "DISK_POOL_CHANGE_MNEMONIC", this);

        // Change settings...
        m_MenuItemChangeSettings =
            addSubMenuItem(
                m_MenuChange,
                "DISK_POOL_CHANGE_SETTINGS",
                "DISK_POOL_CHANGE_SETTINGS_MNEMONIC",
                "changeSettings",
                m_DiskPoolActionHandler);

        String slotName;

        // Change ownership/preferred path
        m_MenuChangeOwnership =
            m_MenuChange.addBaseSubMenu(
                "DISK_POOL_OWNERSHIP",
                "DISK_POOL_OWNERSHIP_MNEMONIC",
                this);

        // Change ownership to controller in slot A
        slotName = ControllerInfo.getControllerSlotName(1);
        m_MenuItemControllerSlotA =
            addRadioSubMenuItemWithText(
                m_MenuChangeOwnership,
                MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), slotName),
                slotName.charAt(0),
                "changeOwnershipToA",
                m_DiskPoolActionHandler);

        // Change ownership to controller in slot B
        slotName = ControllerInfo.getControllerSlotName(2);
        m_MenuItemControllerSlotB =
            addRadioSubMenuItemWithText(
                m_MenuChangeOwnership,
                MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), slotName),
                slotName.charAt(0),
                "changeOwnershipToB",
                m_DiskPoolActionHandler);

        // This item should never be visible. It is simply so that the ButtonGroup can
        // be properly set up.
        m_MenuItemControllerNone =
            addRadioSubMenuItem(
                m_MenuChangeOwnership,
                "NONE",
                "NONE_MNEMONIC",
                "changeOwnershipToB",
                m_DiskPoolActionHandler);
        m_MenuItemControllerNone.setVisible(false);

        // Add the radio buttons to a button group
        ButtonGroup slotGroup = new ButtonGroup();
        slotGroup.add(m_MenuItemControllerSlotA);
        slotGroup.add(m_MenuItemControllerSlotB);
        slotGroup.add(m_MenuItemControllerNone);
    } // createChangeMenu


    /**
    * Enables or disables different options for the menu.
    */
    protected void enableDisableMenuItems()
    {
        // The storage array information object
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        // The selection event that was fired
        EventObject event = m_MenuHandlers.getSelectionEvent();

        // Selected volume group
        VolumeGroupInfo volumeGroup = null;

        if (event instanceof SelectionEvent)
        {
            volumeGroup = ((SelectionEvent)event).getVolumeGroup();

            if (volumeGroup == null &&
                ((SelectionEvent)event).getVolumeGroups() != null)
            {
                // There were multiple volume groups selected, grab the
                // first one (so we can determine if menu item should be enabled)
                volumeGroup = ((SelectionEvent)event).getVolumeGroups()[0];
            }
        }

        // Test for enabling the options
        m_DiskPoolStateHandler.updateBitSet(event);

        // Create
        if (!isPopupMenu())
        {
            // This item does not exist in the popup menu.
            m_MenuItemCreate.setEnabled(
                m_DiskPoolStateHandler.getBit(0));
        }

        // Locate
        m_MenuItemLocate.setEnabled(
            m_DiskPoolStateHandler.getBit(1));

        // View physical components
        m_MenuItemViewComponents.setEnabled(
            m_DiskPoolStateHandler.getBit(2));

        // Determine if the secure drives item should be displayed
        FeatureView secureDrivesFeature =
            saInfo.getFeatureView(21);
        boolean secureDrivesVisible = ((secureDrivesFeature != null) &&
                secureDrivesFeature.isEnabled());
        m_MenuItemSecureDrives.setVisible(secureDrivesVisible);

        if (secureDrivesVisible)
        {
            // Handle setting the state only if visible
            m_MenuItemSecureDrives.setEnabled(m_DiskPoolStateHandler.getBit(3));

            m_MenuItemSecureDrives.setSelected(m_DiskPoolStateHandler.getBit(4));
        }

        // Add drives to increase capacity
        m_MenuItemAddDrives.setEnabled(
            m_DiskPoolStateHandler.getBit(5));

        // Remove drives
        m_MenuItemRemoveDrives.setEnabled(
        m_DiskPoolStateHandler.getBit(11));

        // Change settings...
        m_MenuItemChangeSettings.setEnabled(
            m_DiskPoolStateHandler.getBit(6));

        // Replace drive
        m_MenuItemReplaceDrives.setEnabled(
            m_DiskPoolStateHandler.getBit(12));

        // Change ownership/preferred path
        m_MenuChangeOwnership.setEnabled(
            m_DiskPoolStateHandler.getBit(7));

        if (m_MenuChangeOwnership.isEnabled())
        {
            updateOwnershipMenuItems(volumeGroup);
        }

        // Rename
        m_MenuItemRename.setEnabled(
            m_DiskPoolStateHandler.getBit(8));

        if (!m_IsDataRetentionEnforced)
        {
            // Delete disk pool
            // When data retention is enforced, this item does not display
            // in the menu.
            m_MenuItemDelete.setEnabled(
                m_DiskPoolStateHandler.getBit(9));
        }

        // Check redundancy
        m_MenuItemCheckRedundancy.setEnabled(
            m_DiskPoolStateHandler.getBit(10));
    } // enableDisableMenuItems


    /**
    * Updates the ownershipChange menu items in order to display
    * the appropriate slot options as well as enabling or disabling them.
    */
    private void updateOwnershipMenuItems(VolumeGroupInfo volumeGroup)
    {
        // Reset the text of the slot entries in case the preferred label was applied before
        m_MenuItemControllerSlotA.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), ControllerInfo.getControllerSlotName(1)));
        m_MenuItemControllerSlotB.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), ControllerInfo.getControllerSlotName(2)));

        // Deselect the radio buttons
        m_MenuItemControllerSlotA.setSelected(false);
        m_MenuItemControllerSlotB.setSelected(false);

        // No selected volume group
        if (volumeGroup == null) return;

        // The StorageArrayInfo
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        // Find the volumes in the selected volume group reference
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        if (volumes == null || volumes.length == 0)
        {
            this.m_MenuChangeOwnership.setEnabled(false);
            return;
        }
        else
        {
            // Enable the ownershipChange item because there is at least one volume.
            this.m_MenuChangeOwnership.setEnabled(true);
        }

        ControllerInfo managerInfo = volumes[0].getCurrentManagerInfo();
        ManagementObjectReference managerRef = managerInfo.getReference();
        boolean different = false;

        // Iterate through the volumes to determine if they have the same owner
        for (VolumeInfo volume : volumes)
        {
            if (!volume.getCurrentManagerInfo().getReference().equals(managerRef))
            {
                different = true;
                break;
            } // if
        } // for

        // Same test for preferred managers
        ControllerInfo preferredManagerInfo = volumes[0].getPreferredManagerInfo();
        managerRef = preferredManagerInfo.getReference();
        boolean differentPreferred = false;

        // Iterate through the volumes to determine if they have the same preferred path
        for (VolumeInfo volume : volumes)
        {
            if (!volume.getPreferredManagerInfo().getReference().equals(managerRef))
            {
                differentPreferred = true;
                break;
            } // if
        } // for

        // Get the slot numbers for the owners and preferred owners
        int slot = managerInfo.getPhysicalLocation().getSlot();
        int slotPreferred = preferredManagerInfo.getPhysicalLocation().getSlot();

        // If all the volumes have the same owner select that owner's item
        if (!different)
        {
            if (1 == slot)
            {
                m_MenuItemControllerSlotA.setSelected(true);
                m_MenuItemControllerSlotA.setEnabled(differentPreferred || slot != slotPreferred);

                m_MenuItemControllerSlotB.setEnabled(true);
            }
            else if (2 == slot)
            {
                m_MenuItemControllerSlotB.setSelected(true);
                m_MenuItemControllerSlotB.setEnabled(differentPreferred || slot != slotPreferred);

                m_MenuItemControllerSlotA.setEnabled(true);
            }
        }
        else // otherwise, they must be different -- inidicate that appropriately
        {
            // Enable both slots
            m_MenuItemControllerSlotA.setEnabled(true);
            m_MenuItemControllerSlotB.setEnabled(true);
            m_MenuItemControllerNone.setSelected(true); // this will deselect them both
        } // else

        // If all the volumes have the same preferred owner mark that owner's item
        // as preferred.
        if (!differentPreferred)
        {
            // Overwrite the text for the preferred owner.
            if (1 == slotPreferred)
            {
                m_MenuItemControllerSlotA.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT_PREFERRED"), preferredManagerInfo.getControllerSlotName()));
            }
            else if (2 == slotPreferred)
            {
                m_MenuItemControllerSlotB.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT_PREFERRED"), preferredManagerInfo.getControllerSlotName()));
            }
        }
    } // updateOwnershipMenuItems
} // DiskPoolMenu
