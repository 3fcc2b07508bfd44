package zaltevo.v1070api16.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1070api16.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1070api16.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.jal.VolumeInterface;
import zaltevo.v1070api16.sam.jal.VolumeRole;
import zaltevo.v1070api16.sam.util.SelectionEvent;
import zaltevo.v1070api16.shared.GlobalFeatureState;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VolumeMenuPopup extends VolumeMenu
{
    // Handlers
    private AbstractActionMenuHandler m_ViewHandler;

    // Enable/Disable Logic classes
    private ViewEnableDisableLogic m_ViewLogic;

    private VolumeGroupMenuHandler m_VolumeGroupMenuHandler;

    // View Menu items
    private JMenu m_MenuVolumeView;
    private JMenuItem m_MenuItemViewAssociatedPhysComponents;
    private JMenuItem m_MenuItemViewAssociatedLogicalElements;

    // View Submenu items
    private JMenuItem m_MenuItemAssociatedPhysComponents;
    private JMenuItem m_MenuItemAssociatedLogicalElements;

    // The following are all the goto menu item options.  Only the appropriate ones
    // of them will actually be shown based on selection types
    // Menu View items
    private JMenuItem m_MenuItemGotoSnapshotVolume;
    private JMenuItem m_MenuItemGotoRepositoryVolume;

    // Menu Mirror Relationship / Other Menu Items
    private JMenuItem m_MenuItemGotoSourceVolume;
    private JMenuItem m_MenuItemGotoTargetVolume;

    private JMenuItem m_MenuItemCreateVolumeGroup;


    // separators for appearance
    private JPopupMenu.Separator[] m_Separators = new JPopupMenu.Separator[9];

    public VolumeMenuPopup(ActionHandlerRedirector handlerRedirector, JFrame parent,
            StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(handlerRedirector);
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        for(int nInx = 0; nInx < m_Separators.length; nInx++)
        {
            m_Separators[nInx] = new JPopupMenu.Separator();
        }
        initMenus();
    }

    @Override
    public JPopupMenu getPopupMenu()
    {
        int selectionType;
        // Get the selection and selectionType first
        if((m_VolumeHandler == null) || (m_VolumeHandler.getCurrentSelectionEvent() == null))
            return super.getPopupMenu();
        SelectionEvent selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
        VolumeRole role = selectionEvent.getSelectedVolumeRole();
        selectionType = selectionEvent.getSelectionType();
        switch(selectionType)
        {
            case 1:
                if(role.hasRole(7))
                {
                    // Ghost Volumes
                    setGhostVolumeMenuItemsVisible();
                }
                else if(role.hasRole(6))
                {
                    // Snapshot Repositories
                    setSnapshotRepositoryMenuItemsVisible();
                }
                else if(role.hasRole(2))
                {
                    // Mirror Repositories
                    setMirrorRepositoryMenuItemsVisible();
                }
                else if((role.hasRole(0)) ||
                        (role.hasRole(1) && role.hasRole(8)))
                {
                    // Local Mirrors
                    setLocalMirrorMenuItemsVisible(selectionEvent.getMirrorProxyVolumeInfo());
                }
                else if((role.hasRole(1) && role.hasRole(9)))
                {
                    // Remote Mirrors
                    setRemoteMirrorMenuItemsVisible();
                }
                else if(selectionEvent.getSelectedVolumeType().getType() == 0)
                {
                    // Volumes
                    setVolumeMenuItemsVisible(selectionEvent.getVolume());
                }
                else if(selectionEvent.getSelectedVolumeType().getType() == 1)
                {
                    // Snapshot Volumes
                    setSnapshotMenuItemsVisible(selectionEvent.getSnapshot());
                }
                break;
            case 5:
                // Free Capacity
                setAllMenuItemsVisible(this, false);
                m_MenuItemViewAssociatedPhysComponents.setVisible(true);
                m_Separators[8].setVisible(true);
                m_MenuItemCreateVol.setVisible(true);
                break;
            case 6:
                // Unallocated Capacity
                setAllMenuItemsVisible(this, false);
                m_MenuItemViewAssociatedPhysComponents.setVisible(true);
                break;
            case 15:
                // VG Free Capacity
                setAllMenuItemsVisible(this, false);
                m_MenuItemViewAssociatedPhysComponents.setVisible(true);
                m_Separators[8].setVisible(true);
                m_MenuItemCreateVol.setVisible(true);
                m_MenuItemCreateVolumeGroup.setVisible(true);
                break;
            default:
                setAllMenuItemsVisible(this, false);
                break;
        }
        return super.getPopupMenu();
    }

    ////////////////////////////////////////////////////////
    // createMenuItems() : creates the Menu Items for the
    // Menu.
    ////////////////////////////////////////////////////////
    @Override
    protected void createMenuItems()
    {

        m_MenuItemViewAssociatedPhysComponents = addMenuItem(
                "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
                "showAssociatedPhysicalComponents",
                m_ViewHandler);
        m_MenuItemViewAssociatedLogicalElements = addMenuItem(
                "MENU_ITEM_POPUP_ASSOCIATED_ELEMENTS",
                "MENU_ITEM_POPUP_ASSOCIATED_ELEMENTS_MNEMONIC",
                "showAssociatedComponents",
                m_ViewHandler);

        add(m_Separators[8]);
        m_MenuItemCreateVol = addMenuItem(
                "MENU_ITEM_CREATE_VOLUME",
                "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                "createVolume",
                m_VolumeHandler);

        m_MenuItemCreateVolumeGroup = addMenuItem(
                "MENU_ITEM_CREATE_VG",
                "MENU_ITEM_VOLUME_GROUP_CREATE_MNEMONIC",
                "createVolumeGroup",
                m_VolumeGroupMenuHandler);

        m_MenuVolumeView = addSubMenu("MENU_VOLUME_VIEW",
                                       "MENU_VOLUME_VIEW_MNEMONIC");

        m_MenuItemAssociatedLogicalElements =
            addSubMenuItem(m_MenuVolumeView,
                    "MENU_ITEM_ASSOCIATED_LOGICAL_ELEMENTS",
                    "MENU_ITEM_ASSOCIATED_LOGICAL_ELEMENTS_MNEMONIC",
                    "showAssociatedComponents",
                    m_ViewHandler);

        m_MenuItemAssociatedPhysComponents =
            addSubMenuItem(m_MenuVolumeView,
                    "MENU_ITEM_ASSOCIATED_PHYSICAL_COMPONENTS",
                    "MENU_ITEM_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC",
                    "showAssociatedPhysicalComponents",
                    m_ViewHandler);

        m_MenuItemGotoSnapshotVolume = addMenuItem(
                "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
                "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
                "findVolume",
                m_VolumeHandler);
        m_MenuItemGotoRepositoryVolume = addMenuItem(
                "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
                "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
                "findVolume",
                m_VolumeHandler);


        m_MenuItemGotoSourceVolume = addMenuItem(
                "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
                "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
                "findSourceVolume",
                m_VolumeHandler);
        m_MenuItemGotoTargetVolume = addMenuItem(
                "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
                "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
                "findTargetVolume",
                m_VolumeHandler);


        add(m_Separators[1]);
        m_MenuItemDisableSnapshot = addMenuItem(
                "POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
                "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                "startDisableSnapshot",
                m_VolumeHandler);
        m_MenuItemReCreateSnapshot = addMenuItem(
                "POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
                "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                "startRecreateSnapshot",
                m_VolumeHandler);

        add(m_Separators[2]);
        createCommonChangeMenu();

        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RVM)){
            m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);

            m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(m_MenuVolumeChange,
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                    "changeMirrorRoleToPrimary",
                    m_VolumeHandler);

            m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(m_MenuVolumeChange,
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                    "changeMirrorRoleToSecondary",
                    m_VolumeHandler);

            m_MenuItemRMChangeSyncSettings = addSubMenuItem(m_MenuVolumeChange,
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                    "changeMirrorSyncSettings",
                    m_VolumeHandler);

            m_MenuItemRMChangeWriteMode = addSubMenuItem(m_MenuVolumeChange,
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                    "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                    "changeMirrorWriteMode",
                    m_VolumeHandler);

        }

        add(m_Separators[3]);
        m_MenuItemIncreaseCapVol = addMenuItem(
                "MENU_ITEM_INCREASE_CAP_VOL",
                "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                "increaseCapacity",
                m_VolumeHandler);
        m_MenuItemManageCapSettings = addMenuItem(
                "MENU_ITEM_MANAGE_CAP_SETTINGS",
                "MENU_ITEM_MANAGE_CAP_SETTINGS_MNEMONIC",
                "manageCapacity",
                m_VolumeHandler);

        add(m_Separators[4]);
        m_MenuItemCopyVolCreate = addMenuItem(
                "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
                "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
                "createVolumeCopy",
                m_VolumeHandler);
        m_MenuItemCopyVolCopyManager = addMenuItem(
                "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                "startCopyManagerFrame",
                m_VolumeHandler);

        add(m_Separators[5]);
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RVM)){
    		m_MenuItemRMCreate = addMenuItem(
    				"POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
    				"POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
    				"createMirror",
    				m_VolumeHandler);
    		m_MenuItemRMSuspend = addMenuItem(
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
    				"suspendMirror",
    				m_VolumeHandler);
    		m_MenuItemRMResume = addMenuItem(
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
    				"resumeMirror",
    				m_VolumeHandler);
    		m_MenuItemRMTestCommunication = addMenuItem(
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
    				"POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
    				"testMirrorCommunication",
    				m_VolumeHandler);
    		m_MenuItemRMRemoveMirrorRelationship = addMenuItem(
    				"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
    				"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
    				"removeMirrorRelationship",
    				m_VolumeHandler);
            add(m_Separators[6]);
        }
		m_MenuItemCreateSnapshot = addMenuItem(
				"POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
				"POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
				"createSnapshot",
				m_VolumeHandler);

		add(m_Separators[7]);
		m_MenuItemDeleteVol = addMenuItem(
				"MENU_ITEM_DELETE_VOL",
				"MENU_ITEM_DELETE_VOL_MNEMONIC",
				"deleteVolume",
				m_VolumeHandler);

		m_MenuItemRenameVol = addMenuItem(
				"MENU_ITEM_RENAME_VOL",
				"MENU_ITEM_RENAME_VOL_MNEMONIC",
				"renameVolume",
				m_VolumeHandler);
    }

    ////////////////////////////////////////////////////////
    // enableDisableMenuItems() : Enables or disables all the menu items
    // based on logic established in the Enable/Disable logic object
    ////////////////////////////////////////////////////////
    @Override
    protected void enableDisableMenuItems()
    {
        BitSet enableBits = null;
        BitSet enableViewBits = null;
        SelectionEvent selectionEvent =
            (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
        enableBits = m_VolumeLogic.getBitSet(selectionEvent);

        enableViewBits = m_ViewLogic.getBitSet(selectionEvent);

        m_MenuItemViewAssociatedPhysComponents.setEnabled(enableViewBits.get(6));

        // Create Volume Action
        m_MenuItemCreateVol.setEnabled(enableBits.get(0));

        // is only visible if viable
        m_MenuItemCreateVolumeGroup.setEnabled(enableBits.get(0));

        // Change Menu
        m_MenuVolumeChange.setEnabled(enableBits.get(1));

        // Change -> Modify -> Priority
        m_MenuItemVolChangeModifyPriority.setEnabled(enableBits.get(2));

        // Change -> Modify -> Mediascan Settings
        m_MenuItemVolChangeMediaScan.setEnabled(enableBits.get(4));

        // Change -> Modify -> Redundancy Check Settings
        m_MenuItemVolChangePreReadRedundancy.setEnabled(enableBits.get(45));

        // Change -> Modify -> Cache Settings
        m_MenuItemVolChangeCacheSettings.setEnabled(enableBits.get(3));

        // Change Ownership
        m_MenuVolChangeOwnership.setEnabled(enableBits.get(5));

        // Change Ownership -> A
        m_MenuVolItemSlotA.setEnabled(enableBits.get(6));

        // Change Ownership -> B
        m_MenuVolItemSlotB.setEnabled(enableBits.get(7));


        // Change-> Segment  Size
        m_MenuSegmentSize.setEnabled(enableBits.get(8));

        // Change-> Segment  Size -> 8K
        m_MenuItemSegmentSize8KB.setEnabled(enableBits.get(9));

        // Change-> Segment  Size -> 16K
        m_MenuItemSegmentSize16KB.setEnabled(enableBits.get(10));

        // Change-> Segment  Size -> 32K
        m_MenuItemSegmentSize32KB.setEnabled(enableBits.get(11));

        // Change-> Segment  Size -> 64K
        m_MenuItemSegmentSize64KB.setEnabled(enableBits.get(12));

        // Change-> Segment  Size -> 128K
        m_MenuItemSegmentSize128KB.setEnabled(enableBits.get(13));

        // Change-> Segment  Size -> 256K
        m_MenuItemSegmentSize256KB.setEnabled(enableBits.get(14));

        // Change-> Segment  Size -> 512K
        m_MenuItemSegmentSize512KB.setEnabled(enableBits.get(15));

        // Increase Capacity
        m_MenuItemIncreaseCapVol.setEnabled(enableBits.get(16));

        // Manage Settings
        m_MenuItemManageCapSettings.setEnabled(enableBits.get(17));

        // Volume Copy Create Copy
        m_MenuItemCopyVolCreate.setEnabled(enableBits.get(19));

        // Volume Copy Copy Manager
        m_MenuItemCopyVolCopyManager.setEnabled(enableBits.get(20));

        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RVM)){
            // Remote Mirror Create
            m_MenuItemRMCreate.setEnabled(enableBits.get(22));

            // Remote Mirror Suspend
            m_MenuItemRMSuspend.setEnabled(enableBits.get(23));

            // Remote Mirror Resume
            m_MenuItemRMResume.setEnabled(enableBits.get(24));

            // Remote Mirror Change to Primary
            m_MenuItemRMChangeRoleToPrimary.setEnabled(enableBits.get(26));

            // Remote Mirror Change to Secondary
            m_MenuItemRMChangeRoleToSecondary.setEnabled(enableBits.get(27));

            // Remote Mirror Change Sync Settings
            m_MenuItemRMChangeSyncSettings.setEnabled(enableBits.get(28));

            // Remote Mirror Change Write Mode
            m_MenuItemRMChangeWriteMode.setEnabled(enableBits.get(29));

            // Remote Mirror Test Communications
            m_MenuItemRMTestCommunication.setEnabled(enableBits.get(30));

            // Remote Mirror Remove Mirror
            m_MenuItemRMRemoveMirrorRelationship.setEnabled(enableBits.get(31));
        }

        // Snapshot create
        m_MenuItemCreateSnapshot.setEnabled(enableBits.get(33));

        // Snapshot disable
        m_MenuItemDisableSnapshot.setEnabled(enableBits.get(34));

        // Snapshot re-create
        m_MenuItemReCreateSnapshot.setEnabled(enableBits.get(35));

        // Delete Volume
        m_MenuItemDeleteVol.setEnabled(enableBits.get(36));

        // Rename Volume
        m_MenuItemRenameVol.setEnabled(enableBits.get(37));

        // Associated Logical Elements
        m_MenuItemAssociatedLogicalElements.setEnabled(enableViewBits.get(5));

        m_MenuItemAssociatedPhysComponents.setEnabled(enableViewBits.get(6));

        updateSegmentSizeMenuItems();
        enableChangeOwnershipMenuItems();
        enableChangeSegmentSizeMenuItems();

    }

    @Override
    protected void initializeMenuHandlers()
    {
        super.initializeMenuHandlers();
        // create handlers for the various menus
        m_ViewHandler = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);
        m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        addMenuHandler(m_ViewHandler);
        addMenuHandler(m_VolumeGroupMenuHandler);

        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // MENU ROLE LOGIC (Making individual menu items visible) is found in the following methods
    ////////////////////////////////////////////////////////////////////////////////////////
    private void setVolumeMenuItemsVisible(VolumeInfo element)
    {
        if (element == null)
        {
            return;
        }

        boolean bIsSource = false;
        boolean bIsTarget = false;

        if (element.hasVolumeRole(3))
        {
            bIsSource = true;
        }

        if (element.hasVolumeRole(4))
        {
            bIsTarget = true;
        }

        // View -> Menu items
        setAllMenuItemsVisible(this, true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);
        setAllMenuItemsVisible(m_MenuVolumeView, true);
        m_MenuItemViewAssociatedPhysComponents.setVisible(false);
        m_MenuItemViewAssociatedLogicalElements.setVisible(false);

        // the following should be done in the VG menu only
        m_Separators[8].setVisible(false);
        m_MenuItemCreateVol.setVisible(false);
        m_MenuItemCreateVolumeGroup.setVisible(false);

        // For non-base volumes the View menu item differs from the normal case
        if(!element.isBaseVolume())
        {
            // Hide the sub menu and show the single top-level item instead
            setAllMenuItemsVisible(m_MenuVolumeView, false);
            m_MenuVolumeView.setVisible(false);

            m_MenuItemViewAssociatedPhysComponents.setVisible(true);
        }

        // Goto Menu items
        // hide goto snapshot item, and only show the repository volume item for snapshot volumes
        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);

        if (bIsSource || bIsTarget)
        {
            if (bIsSource && !bIsTarget)  // show the go-to target menu item
            {
                // if it's only the source, don't show the go-to yourself option
                m_MenuItemGotoSourceVolume.setVisible(false);
            }
            else if (bIsTarget && !bIsSource)
            {
                // if it's only the target, don't show the go-to yourself option
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            // both stay visible if it is both a source and a target
        }
        else  // if not source or target
        {
            // if it's neither the source or target, don't show the go-to yourself option
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
        }

        // Separator should only go there if any of those menu items go there
        m_Separators[1].setVisible(bIsSource || bIsTarget);

        // Snapshot menu items
        m_MenuItemDisableSnapshot.setVisible(false);
        m_MenuItemReCreateSnapshot.setVisible(false);

        //Volume Copy Manager Menu Item
        // test cases are the same as gotoSourceMenuItem, but they are on seperate lines for
        // the ease of being easy to read
        if (!bIsSource && !bIsTarget)
        {
            m_MenuItemCopyVolCopyManager.setVisible(false);
        }

        // Remote Mirror Items
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RVM)){
            m_Separators[2].setVisible(false);
            m_ChangeMenuSeparators[2].setVisible(false);
            m_MenuItemRMChangeRoleToPrimary.setVisible(false);
            m_MenuItemRMChangeRoleToSecondary.setVisible(false);
            m_MenuItemRMChangeSyncSettings.setVisible(false);
            m_MenuItemRMChangeWriteMode.setVisible(false);
            m_MenuItemRMSuspend.setVisible(false);
            m_MenuItemRMResume.setVisible(false);
            m_MenuItemRMTestCommunication.setVisible(false);
            m_MenuItemRMRemoveMirrorRelationship.setVisible(false);
        }
    }



    private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo element)
    {
        if(element == null)
            return;

        setAllMenuItemsVisible(this, false);
        // View Menu
        m_MenuItemViewAssociatedLogicalElements.setVisible(true);

        // Goto menu items
        m_Separators[0].setVisible(true);
        m_MenuItemGotoRepositoryVolume.setVisible(true);

        if (element.hasVolumeRole(3))
        {
            m_MenuItemGotoTargetVolume.setVisible(true);
            m_MenuItemCopyVolCopyManager.setVisible(true);
        }

        // Snapshot menu items
        m_Separators[1].setVisible(true);
        m_MenuItemDisableSnapshot.setVisible(true);
        m_MenuItemReCreateSnapshot.setVisible(true);

        // Volume to Volume Copy menu items
        m_Separators[2].setVisible(true);
        m_MenuItemCopyVolCreate.setVisible(true);

        // Other menu items
        m_Separators[7].setVisible(true);
        m_MenuItemDeleteVol.setVisible(true);
        m_MenuItemRenameVol.setVisible(true);
    }

    private void setSnapshotRepositoryMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);
        setAllMenuItemsVisible(m_MenuVolumeChange, false);

        // View Menu items
        m_MenuVolumeView.setVisible(true);
        m_MenuItemAssociatedLogicalElements.setVisible(true);
        m_MenuItemAssociatedPhysComponents.setVisible(true);

        // Goto menu items
        m_Separators[0].setVisible(true);
        m_MenuItemGotoSnapshotVolume.setVisible(true);

        // Change menu items
        m_Separators[1].setVisible(true);
        m_MenuVolumeChange.setVisible(true);
        m_MenuItemVolChangeModifyPriority.setVisible(true);
        m_MenuItemVolChangeCacheSettings.setVisible(true);
        m_MenuItemVolChangeMediaScan.setVisible(true);
        m_MenuItemVolChangePreReadRedundancy.setVisible(true);

        // Capacity menu items
        m_Separators[3].setVisible(true);
        m_MenuItemIncreaseCapVol.setVisible(true);
        m_MenuItemManageCapSettings.setVisible(true);

        // Other menu items
        m_Separators[4].setVisible(true);
        m_MenuItemRenameVol.setVisible(true);
    }

    private void setLocalMirrorMenuItemsVisible(MirrorProxyVolumeInfo element)
    {
        if(element == null ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_RVM))
        {
            return;
        }

        // Get the corresponding local volume information of the remote mirror proxy volume.
        VolumeInterface localVolume = (VolumeInterface)element.getBaseVolumeInfo();

        boolean bIsSource = false;
        boolean bIsTarget = false;

        if(localVolume.hasVolumeRole(3))
            bIsSource = true;

        if(localVolume.hasVolumeRole(4))
            bIsTarget = true;

        // Top level menu items
        setAllMenuItemsVisible(this, true);
        // View and Change menu items
        setAllMenuItemsVisible(m_MenuVolumeView, true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);
        // View menu items
        m_MenuItemViewAssociatedLogicalElements.setVisible(false);
        m_MenuItemViewAssociatedPhysComponents.setVisible(false);
        // Create volume menu items
        m_Separators[8].setVisible(false);
        m_MenuItemCreateVol.setVisible(false);
        m_MenuItemCreateVolumeGroup.setVisible(false);
        // Goto snapshot menu items
        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);
        // Remote mirror menu items
        m_MenuItemRMCreate.setVisible(false);

        if(localVolume.hasVolumeRole(0))
        {
            if(bIsSource || bIsTarget)
            {
                // Primary, but also source or target
                if (bIsSource && !bIsTarget)  // show the go-to target menu item
                {
                    // if it's only the source, don't show the go-to yourself option
                    m_MenuItemGotoSourceVolume.setVisible(false);
                }
                else if (bIsTarget && !bIsSource)
                {
                    // if it's only the target, don't show the go-to yourself option
                    m_MenuItemGotoTargetVolume.setVisible(false);
                }
            }
            else
            {
                // Primary and neither source or target
                m_MenuItemGotoSourceVolume.setVisible(false);
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            // A primary cannot be changed to primary
            m_MenuItemRMChangeRoleToPrimary.setVisible(false);
            // Separator should only go there if any of those menu items go there
            m_Separators[1].setVisible(bIsSource || bIsTarget);
        }
        else if(localVolume.hasVolumeRole(1))
        {
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
            m_Separators[1].setVisible(false);

            // Hide what a secondary does not support
            m_MenuVolChangeOwnership.setVisible(false);
            m_ChangeMenuSeparators[1].setVisible(false);
            m_MenuItemRMChangeRoleToSecondary.setVisible(false);
            m_MenuItemRMChangeSyncSettings.setVisible(false);
            m_MenuItemRMChangeWriteMode.setVisible(false);
            m_MenuItemCopyVolCopyManager.setVisible(false);
            m_MenuItemCopyVolCreate.setVisible(false);
            m_Separators[5].setVisible(false);
            m_MenuItemDeleteVol.setVisible(false);
        }

        // Snapshots
        m_MenuItemDisableSnapshot.setVisible(false);
        m_MenuItemReCreateSnapshot.setVisible(false);
        m_Separators[2].setVisible(false);
    }

    private void setRemoteMirrorMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        m_MenuVolumeView.setVisible(false);
        // View menu items
        m_MenuItemViewAssociatedLogicalElements.setVisible(true);
        // Goto menu items
        m_Separators[0].setVisible(true);
    }

    private void setMirrorRepositoryMenuItemsVisible()
    {
        // We can only view the mechanism so
        setAllMenuItemsVisible(this, false);

        // Associated Physical Components menuItem
        m_MenuItemViewAssociatedPhysComponents.setVisible(true);

    }

    private void setGhostVolumeMenuItemsVisible()
    {
        // Do not let them select a ghost volume other than
        // to try to reclaim the capacity

        setAllMenuItemsVisible(this, false);

        m_MenuItemDeleteVol.setVisible(true);
    }

    private void setAllMenuItemsVisible(JMenu menu, boolean bVisible)
    {
        for(int nInx = 0; nInx < menu.getMenuComponentCount(); nInx++)
        {
            menu.getMenuComponent(nInx).setVisible(bVisible);
        }
    }
}
