/*
 * Builds the right-click popup for the volume view. Menu items, separators and a change submenu
 * are created once, and each time the popup is requested the current selection decides which
 * entries are shown. The constructor stores the frame, facade and help broker, makes nine
 * separators, then calls initMenus. createMenuItems binds items to the handler fields that
 * initializeMenuHandlers builds, so the handlers have to exist first. Enabled state is set
 * separately in enableDisableMenuItems from two bit sets, one from the volume logic and one from
 * the view logic, each read by a fixed index per item.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VolumeMenuPopup extends VolumeMenu
{
    /**
     * Handler for the associated-components item; it is built in initializeMenuHandlers and must
     * be set before createMenuItems binds that item.
     */
    private AbstractActionMenuHandler m_ViewHandler;
    /**
     * Supplies the view bit set read in enableDisableMenuItems; only bit 2 is used here.
     */
    private ViewEnableDisableLogic m_ViewLogic;
    private VolumeGroupMenuHandler m_VolumeGroupMenuHandler;

    private JMenuItem m_MenuItemAssociatedComponents;
    private JMenuItem m_MenuItemGotoSnapshotVolume;
    private JMenuItem m_MenuItemGotoRepositoryVolume;
    private JMenuItem m_MenuItemGotoSourceVolume;
    private JMenuItem m_MenuItemGotoTargetVolume;
    private JMenuItem m_MenuItemCreateVolumeGroup;

    /**
     * Separators are indexed by the menu group they precede. createMenuItems adds indices 1 to 8,
     * and each visibility method shows or hides a separator together with its group so the popup
     * has no empty sections.
     */
    private JPopupMenu.Separator[] m_Separators;

    public VolumeMenuPopup(ActionHandlerRedirector redirector, JFrame parentFrame,
                           StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(redirector);

        // Stored before initMenus because initializeMenuHandlers passes these three values to the
        // handlers it constructs.
        m_Parent = parentFrame;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Created before initMenus because createMenuItems adds them by index.
        m_Separators = new JPopupMenu.Separator[9];
        for ( int i = 0; i < m_Separators.length; i++ )
        {
            m_Separators[i] = new JPopupMenu.Separator();
        }

        initMenus();
    }

    public JPopupMenu getPopupMenu()
    {
        SelectionEvent se = null;
        // Without a handler or a current selection, the popup is returned with whatever visibility
        // the last call left on it.
        if ( m_VolumeHandler == null || m_VolumeHandler.getCurrentSelectionEvent() == null )
        {
            return super.getPopupMenu();
        }
        else
        {
            se = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
        }

        VolumeRole vr = se.getSelectedVolumeRole();
        // Types 5 and 15 show only creation items, type 6 and any other type hide everything, and
        // type 1 picks a visibility method from the selected volume's roles.
        switch (se.getSelectionType())
        {
            case 1:
                // The role checks run in a fixed order and the first match wins. A selection with
                // roles 1 and 8 gets the local-mirror layout, one with roles 1 and 9 gets the
                // remote-mirror layout, and the volume-type test runs only when no role test
                // matched.
                if (vr.hasRole(7))
                    setGhostVolumeMenuItemsVisible();
                else if (vr.hasRole(6))
                    setSnapshotRepositoryMenuItemsVisible();
                else if (vr.hasRole(2))
                    setMirrorRepositoryMenuItemsVisible();
                else if (vr.hasRole(0) ||
                         (vr.hasRole(1) && vr.hasRole(8)))
                    setLocalMirrorMenuItemsVisible(se.getMirrorProxyVolumeInfo());
                else if (vr.hasRole(1) &&
                         vr.hasRole(9))
                    setRemoteMirrorMenuItemsVisible();
                else if (se.getSelectedVolumeType().getType() == 0)
                    setVolumeMenuItemsVisible(se.getVolume());
                else if (se.getSelectedVolumeType().getType() == 1)
                    setSnapshotMenuItemsVisible(se.getSnapshot());
                // If no role or type matched, visibility stays as the previous call left it.
                break;
            case 5:
                setAllMenuItemsVisible(this, false);
                m_MenuItemCreateVol.setVisible(true);
                break;
            case 6:
                setAllMenuItemsVisible(this, false);
                break;
            case 15:
                setAllMenuItemsVisible(this, false);
                m_MenuItemCreateVol.setVisible(true);
                // Type 15 differs from type 5 only by also offering volume-group creation.
                m_MenuItemCreateVolumeGroup.setVisible(true);
                break;
            default:
                setAllMenuItemsVisible(this, false);
                break;
        }

        return super.getPopupMenu();
    }

    /**
     * The order of calls fixes the order of entries in the popup. Each separator goes in between
     * two groups, so its index matches the group that the visibility methods hide or show along
     * with it.
     */
    protected void createMenuItems()
    {
        m_MenuItemCreateVol = addMenuItem("MENU_ITEM_CREATE_VOLUME",
                                          "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                          "createVolume", m_VolumeHandler);
        m_MenuItemCreateVolumeGroup = addMenuItem("MENU_ITEM_CREATE_VG",
                                                  "MENU_ITEM_VOLUME_GROUP_CREATE_MNEMONIC",
                                                  "createVolumeGroup", m_VolumeGroupMenuHandler);

        m_MenuItemAssociatedComponents = addMenuItem(
            "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
            "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
            "showAssociatedComponentsDialog", m_ViewHandler);

        // Both go-to items for snapshot and repository use the same findVolume action. Which one
        // is visible decides the label the user sees.
        m_MenuItemGotoSnapshotVolume = addMenuItem(
            "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
            "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
            "findVolume", m_VolumeHandler);
        m_MenuItemGotoRepositoryVolume = addMenuItem(
            "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
            "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
            "findVolume", m_VolumeHandler);
        m_MenuItemGotoSourceVolume = addMenuItem(
            "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
            "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
            "findSourceVolume", m_VolumeHandler);
        m_MenuItemGotoTargetVolume = addMenuItem(
            "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
            "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
            "findTargetVolume", m_VolumeHandler);
        add(m_Separators[1]);

        m_MenuItemDisableSnapshot = addMenuItem(
            "POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
            "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
            "startDisableSnapshot", m_VolumeHandler);
        m_MenuItemReCreateSnapshot = addMenuItem(
            "POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
            "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
            "startRecreateSnapshot", m_VolumeHandler);
        add(m_Separators[2]);

        // The common change submenu is built first. The remote-mirroring role and sync items are
        // then appended after change separator 2, which setVolumeMenuItemsVisible hides along with
        // them.
        createCommonChangeMenu();
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);
        m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(m_MenuVolumeChange,
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                "changeMirrorRoleToPrimary", m_VolumeHandler);
        m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(m_MenuVolumeChange,
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
                "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                "changeMirrorRoleToSecondary", m_VolumeHandler);
        m_MenuItemRMChangeSyncSettings = addSubMenuItem(m_MenuVolumeChange,
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                "changeMirrorSyncSettings", m_VolumeHandler);
        m_MenuItemRMChangeWriteMode = addSubMenuItem(m_MenuVolumeChange,
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                "changeMirrorWriteMode", m_VolumeHandler);


        add(m_Separators[3]);
        m_MenuItemIncreaseCapVol = addMenuItem("MENU_ITEM_INCREASE_CAP_VOL",
                                               "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                                               "increaseCapacity", m_VolumeHandler);
        add(m_Separators[4]);
        m_MenuItemCopyVolCreate = addMenuItem(
            "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
            "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
            "createVolumeCopy", m_VolumeHandler);
        m_MenuItemCopyVolCopyManager = addMenuItem(
            "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
            "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
            "startCopyManagerFrame", m_VolumeHandler);
        add(m_Separators[5]);

        m_MenuItemRMCreate = addMenuItem("POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
                                              "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
                                              "createMirror", m_VolumeHandler);
        m_MenuItemRMSuspend = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
                                          "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
                                          "suspendMirror", m_VolumeHandler);
        m_MenuItemRMResume = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
                                         "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                                         "resumeMirror", m_VolumeHandler);
        m_MenuItemRMTestCommunication = addMenuItem(
            "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
            "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
            "testMirrorCommunication", m_VolumeHandler);
        m_MenuItemRMRemoveMirrorRelationship = addMenuItem(
            "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
            "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
            "removeMirrorRelationship", m_VolumeHandler);
        add(m_Separators[6]);

        m_MenuItemCreateSnapshot = addMenuItem(
            "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
            "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
            "createSnapshot", m_VolumeHandler);
        add(m_Separators[7]);

        m_MenuItemDeleteVol = addMenuItem("MENU_ITEM_DELETE_VOL",
                                          "MENU_ITEM_DELETE_VOL_MNEMONIC",
                                          "deleteVolume", m_VolumeHandler);
        m_MenuItemRenameVol = addMenuItem("MENU_ITEM_RENAME_VOL",
                                          "MENU_ITEM_RENAME_VOL_MNEMONIC",
                                          "renameVolume", m_VolumeHandler);
        add(m_Separators[8]);

        m_MenuItemPropertiesVol = addMenuItem("MENU_ITEM_PROPERTIES_VOL",
                                              "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                                              "showVolumeProperties", m_VolumeHandler);
    }

    /**
     * Each item's enabled flag is one bit of the volume bit set, or the view bit set for
     * associated components. Indices missing from a BitSet read as false, so an unset bit disables
     * its item.
     */
    protected void enableDisableMenuItems()
    {
        SelectionEvent se = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
        BitSet volBitSet = m_VolumeLogic.getBitSet(se);
        BitSet viewBitSet = m_ViewLogic.getBitSet(se);

        // Volume creation and volume-group creation share bit 0, so they are always enabled or
        // disabled together.
        m_MenuItemCreateVol.setEnabled(volBitSet.get(0));
        m_MenuItemCreateVolumeGroup.setEnabled(volBitSet.get(0));

        m_MenuVolumeChange.setEnabled(volBitSet.get(1));
        m_MenuItemVolChangeModifyPriority.setEnabled(volBitSet.get(2));
        m_MenuItemVolChangeMediaScan.setEnabled(volBitSet.get(4));
        m_MenuItemVolChangePreReadRedundancy.setEnabled(volBitSet.get(45));
        m_MenuItemVolChangeCacheSettings.setEnabled(volBitSet.get(3));
        m_MenuVolChangeOwnership.setEnabled(volBitSet.get(5));
            // The two slot items live in the ownership submenu. Their bits are separate from bit
            // 5, so an item can be enabled while its parent submenu is disabled.
            m_MenuVolItemSlotA.setEnabled(volBitSet.get(6));
            m_MenuVolItemSlotB.setEnabled(volBitSet.get(7));
        m_MenuSegmentSize.setEnabled(volBitSet.get(8));
            // Segment sizes map to consecutive bits 9 to 15, from 8KB at bit 9 up to 512KB at bit
            // 15.
            m_MenuItemSegmentSize8KB.setEnabled(volBitSet.get(9));
            m_MenuItemSegmentSize16KB.setEnabled(volBitSet.get(10));
            m_MenuItemSegmentSize32KB.setEnabled(volBitSet.get(11));
            m_MenuItemSegmentSize64KB.setEnabled(volBitSet.get(12));
            m_MenuItemSegmentSize128KB.setEnabled(volBitSet.get(13));
            m_MenuItemSegmentSize256KB.setEnabled(volBitSet.get(14));
            m_MenuItemSegmentSize512KB.setEnabled(volBitSet.get(15));

        m_MenuItemIncreaseCapVol.setEnabled(volBitSet.get(16));
        m_MenuItemCopyVolCreate.setEnabled(volBitSet.get(18));
        m_MenuItemCopyVolCopyManager.setEnabled(volBitSet.get(19));

        m_MenuItemRMCreate.setEnabled(volBitSet.get(21));
        m_MenuItemRMSuspend.setEnabled(volBitSet.get(22));
        m_MenuItemRMResume.setEnabled(volBitSet.get(23));
        m_MenuItemRMChangeRoleToPrimary.setEnabled(volBitSet.get(25));
        m_MenuItemRMChangeRoleToSecondary.setEnabled(volBitSet.get(26));
        m_MenuItemRMChangeSyncSettings.setEnabled(volBitSet.get(27));
        m_MenuItemRMChangeWriteMode.setEnabled(volBitSet.get(28));
        m_MenuItemRMTestCommunication.setEnabled(volBitSet.get(29));
        m_MenuItemRMRemoveMirrorRelationship.setEnabled(volBitSet.get(30));

        m_MenuItemCreateSnapshot.setEnabled(volBitSet.get(32));
        m_MenuItemDisableSnapshot.setEnabled(volBitSet.get(33));
        m_MenuItemReCreateSnapshot.setEnabled(volBitSet.get(34));

        m_MenuItemDeleteVol.setEnabled(volBitSet.get(35));
        m_MenuItemRenameVol.setEnabled(volBitSet.get(36));

        m_MenuItemPropertiesVol.setEnabled(volBitSet.get(37));

        m_MenuItemAssociatedComponents.setEnabled(viewBitSet.get(2));

        // These run after the bit-based settings, so any enabled state they set on the ownership
        // and segment-size items takes precedence over the values above.
        updateSegmentSizeMenuItems();
        enableChangeOwnershipMenuItems();
        enableChangeSegmentSizeMenuItems();
    }

    protected void initializeMenuHandlers()
    {
        // The superclass handlers, including the volume handler, are created first. The two
        // handlers added here are then registered with addMenuHandler after them.
        super.initializeMenuHandlers();

        // m_Parent is cast to MainFrame, so the frame given to the constructor must be a MainFrame
        // or this throws ClassCastException.
        m_ViewHandler = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);
        m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade, m_HelpBroker);

        addMenuHandler(m_ViewHandler);
        addMenuHandler(m_VolumeGroupMenuHandler);

        // The view logic is built from the same view handler used by the associated-components
        // item.
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler)m_ViewHandler,
                                                 (MainFrame)m_Parent);
    }

    /**
     * A null volume returns at once and leaves the previous visibility in place. Otherwise
     * everything starts visible and unwanted entries are hidden.
     */
    private void setVolumeMenuItemsVisible(VolumeInfo vi)
    {
        if ( vi == null )
        {
            return;
        }

        boolean isCopySource = vi.hasVolumeRole(3);
        boolean isCopyTarget = vi.hasVolumeRole(4);

        // This makes both the top-level entries and the change submenu's direct entries visible.
        // Deeper submenu items keep their current state.
        setAllMenuItemsVisible(this, true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);

        m_MenuItemCreateVol.setVisible(false);
        // The associated-components item and separator 0 show only for a base volume.
        if (!vi.isBaseVolume())
        {
            m_MenuItemAssociatedComponents.setVisible(false);
            m_Separators[0].setVisible(false);
        }

        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);
        // show the go-to item for the other side of a volume copy pair
        if (!isCopySource && !isCopyTarget)
        {
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
        }
        else if(isCopySource && !isCopyTarget)
        {
            m_MenuItemGotoSourceVolume.setVisible(false);
        }
        else if(isCopyTarget && !isCopySource)
        {
            m_MenuItemGotoTargetVolume.setVisible(false);
        }
        // Example: a copy source that is not a target hides "go to source", keeps "go to target",
        // and shows this separator. With neither role, both items and the separator are hidden.
        m_Separators[1].setVisible(isCopySource || isCopyTarget);

        m_MenuItemDisableSnapshot.setVisible(false);
        m_MenuItemReCreateSnapshot.setVisible(false);
        m_Separators[2].setVisible(false);

        m_ChangeMenuSeparators[2].setVisible(false);
        m_MenuItemRMChangeRoleToPrimary.setVisible(false);
        m_MenuItemRMChangeRoleToSecondary.setVisible(false);
        m_MenuItemRMChangeSyncSettings.setVisible(false);
        m_MenuItemRMChangeWriteMode.setVisible(false);

        // The copy manager is offered only to volumes that take part in a volume copy.
        if (!isCopySource && !isCopyTarget)
            m_MenuItemCopyVolCopyManager.setVisible(false);

        m_MenuItemRMSuspend.setVisible(false);
        m_MenuItemRMResume.setVisible(false);
        m_MenuItemRMTestCommunication.setVisible(false);
        m_MenuItemRMRemoveMirrorRelationship.setVisible(false);
    }

    /**
     * Unlike the plain-volume case, this starts with everything hidden and shows only the snapshot
     * entries. The change submenu stays hidden.
     */
    private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo svi)
    {
        if ( svi == null )
        {
            return;
        }

        setAllMenuItemsVisible(this, false);

        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        m_MenuItemGotoRepositoryVolume.setVisible(true);

        // Role 3 adds the go-to-target and copy manager items, which are otherwise hidden.
        if (svi.hasVolumeRole(3))
        {
            m_MenuItemGotoTargetVolume.setVisible(true);
            m_MenuItemCopyVolCopyManager.setVisible(true);
        }

        m_Separators[1].setVisible(true);

        m_MenuItemDisableSnapshot.setVisible(true);
        m_MenuItemReCreateSnapshot.setVisible(true);

        m_Separators[2].setVisible(true);

        m_MenuItemCopyVolCreate.setVisible(true);

        m_Separators[7].setVisible(true);

        m_MenuItemDeleteVol.setVisible(true);
        m_MenuItemRenameVol.setVisible(true);

        m_Separators[8].setVisible(true);

        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Both the popup and the change submenu are cleared first, so only the four change items
     * re-shown below appear under Change.
     */
    private void setSnapshotRepositoryMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);
        setAllMenuItemsVisible(m_MenuVolumeChange, false);

        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        m_MenuItemGotoSnapshotVolume.setVisible(true);

        m_Separators[1].setVisible(true);

        m_MenuVolumeChange.setVisible(true);
        m_MenuItemVolChangeModifyPriority.setVisible(true);
        m_MenuItemVolChangeCacheSettings.setVisible(true);
        m_MenuItemVolChangeMediaScan.setVisible(true);
        m_MenuItemVolChangePreReadRedundancy.setVisible(true);

        // Capacity and rename are shown with their separators. Copy, mirror, snapshot and delete
        // entries stay hidden.
        m_Separators[3].setVisible(true);
        m_MenuItemIncreaseCapVol.setVisible(true);

        m_Separators[4].setVisible(true);
        m_MenuItemRenameVol.setVisible(true);

        m_Separators[8].setVisible(true);
        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Roles are read from the proxy's base volume, not from the selected volume role used in
     * getPopupMenu. A base volume with neither role 0 nor role 1 keeps every entry except the ones
     * hidden outside the two branches.
     */
    private void setLocalMirrorMenuItemsVisible(MirrorProxyVolumeInfo mpvi)
    {
        if ( mpvi == null )
        {
            return;
        }

        // The base volume info is cast to VolumeInterface, so it must implement that interface.
        VolumeInterface info = (VolumeInterface)mpvi.getBaseVolumeInfo();

        boolean isCopySource = info.hasVolumeRole(3);
        boolean isCopyTarget = info.hasVolumeRole(4);

        setAllMenuItemsVisible(this, true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);

        m_MenuItemCreateVol.setVisible(false);

        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);
        m_MenuItemRMCreate.setVisible(false);
        // With role 0, the copy-pair go-to rules are the same as for plain volumes, and changing
        // the role to primary is hidden.
        if (info.hasVolumeRole(0))
        {
            // show the go-to item for the other side of a volume copy pair
            if (!isCopySource && !isCopyTarget)
            {
                m_MenuItemGotoSourceVolume.setVisible(false);
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            else if(isCopySource && !isCopyTarget)
            {
                m_MenuItemGotoSourceVolume.setVisible(false);
            }
            else if(isCopyTarget && !isCopySource)
            {
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            m_MenuItemRMChangeRoleToPrimary.setVisible(false);
            m_Separators[1].setVisible(isCopySource || isCopyTarget);
        }
        else if (info.hasVolumeRole(1))
        {
            // With role 1, copy, ownership, delete and most mirror change items are hidden.
            // Changing the role to primary stays available.
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
            m_Separators[1].setVisible(false);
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

        // Snapshot actions and their separator are hidden for every mirror proxy, whichever branch
        // ran.
        m_MenuItemDisableSnapshot.setVisible(false);
        m_MenuItemReCreateSnapshot.setVisible(false);
        m_Separators[2].setVisible(false);
    }

    /**
     * Only associated components, with its separator, and properties are shown.
     */
    private void setRemoteMirrorMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Only the properties item remains.
     */
    private void setMirrorRepositoryMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Delete is the only entry left visible.
     */
    private void setGhostVolumeMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        m_MenuItemDeleteVol.setVisible(true);
    }

    /**
     * Walks only the direct children of the menu, including separators and submenus, and sets each
     * to the same visibility. Items nested in submenus are not visited.
     */
    private void setAllMenuItemsVisible(JMenu menu, boolean b)
    {
        for (int i=0;i < menu.getMenuComponentCount();i++)
        {
            menu.getMenuComponent(i).setVisible(b);
        }
    }
}
