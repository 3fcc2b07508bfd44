/*
 * Builds the right-click volume menu and, each time it is requested, shows only the entries that
 * fit the current selection. getPopupMenu reads the selection event from the volume handler and
 * picks a layout from the selection type and the volume's roles. Each layout toggles items and the
 * nine indexed separators that createMenuItems placed in a fixed order. Enabled states come from
 * two bitsets, one from the volume logic and one from the view logic, both computed from the same
 * selection event. The view handler and its logic are created in initializeMenuHandlers from the
 * parent, facade and help broker that the constructor stores first.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v0914api00.sam.configuration.ViewMenuHandler;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * VolumeMenuPopup is used to display the popup volume menu.  The menu behaves like the VolumeMenu, but shows only the
 * items that apply to the current selection.
 *
 */
public class VolumeMenuPopup extends VolumeMenu
{
    /** The menu item for showing associated components. */
    private JMenuItem m_MenuItemAssociatedComponents;
    /** The menu item for Go to Snapshot Volume.  */
    private JMenuItem m_MenuItemGotoSnapshotVolume;
    /** The menu item for Go to Repository Volume.  */
    private JMenuItem m_MenuItemGotoRepositoryVolume;
    /** The menu item for Go To Source Volume.  */
    private JMenuItem m_MenuItemGotoSourceVolume;
    /** The menu item for Go To Target Volume.  */
    private JMenuItem m_MenuItemGotoTargetVolume;
    /** The menu item for Upgrade Mirror Repository Volume.  */
    private JMenuItem m_MenuItemUgradeMirrorRepository;

    /** ViewMenuHandler used to fire the view actions of this menu. */
    private AbstractActionMenuHandler m_ViewHandler;
    /** ViewEnableDisableLogic used to determine whether or not to enable menu items based on a volume selection. */
    private ViewEnableDisableLogic m_ViewLogic;

    /** Separators used to split up the menu */
    private JPopupMenu.Separator m_Separators[] = new JPopupMenu.Separator[9];

    /**
     * Creates an instance of VolumeMenuPopup.
     *
     * @param aActionHandlerRedirector delegates actions to the most specific action handler
     * @param aParent the parent JFrame
     * @param aFacade instance of <code>StorageArrayFacade</code>.
     * @param aHelpBroker a <code>HelpBroker</code> used to enable help functionality within the menu
     */
    public VolumeMenuPopup( ActionHandlerRedirector aActionHandlerRedirector, JFrame aParent, StorageArrayFacade aFacade,
                            HelpBroker aHelpBroker )
    {
        // The redirector goes to the superclass. The parent, facade and help broker are stored
        // next because initializeMenuHandlers builds the ViewMenuHandler and
        // ViewEnableDisableLogic from exactly these three fields.
        super( aActionHandlerRedirector );
        m_Parent = aParent;
        m_Facade = aFacade;
        m_HelpBroker = aHelpBroker;
        
        // All nine separators are built here because createMenuItems adds them by index 0 to 8,
        // and the visibility methods toggle them by the same indexes; a slot left unfilled would
        // hold null when added.
        for( int i = 0; i < m_Separators.length; i++ )
        {
            m_Separators[ i ] = new JPopupMenu.Separator();
        }

        // Runs after every field above is set, so any menu building it triggers sees the parent,
        // facade, help broker and separators.
        initMenus();
    }


    /**
     * Updates menu item visibility for the current selection and gets the popup menu.
     *
     * @return the popup menu.
     */
    public JPopupMenu getPopupMenu()
    {
        SelectionEvent selectionEvent = null;
        VolumeRole volumeRole;

        // With no volume handler or no current selection, nothing is toggled and items keep the
        // visibility the previous call gave them; both paths return the same superclass popup.
        if( m_VolumeHandler != null && m_VolumeHandler.getCurrentSelectionEvent() != null )
        {
            selectionEvent = (SelectionEvent) m_VolumeHandler.getCurrentSelectionEvent();
            volumeRole = selectionEvent.getSelectedVolumeRole();

            MirrorProxyVolumeInfo mirrorProxyVolumeInfo;
            // The selection type picks a layout. For a volume selection the role checks run in a
            // fixed order, so a volume with role 7 gets the ghost layout even if it also has role
            // 6 or 2, and role 6 wins over role 2.
            switch( selectionEvent.getSelectionType() )
            {
                case 1: // volume selection
                    if( volumeRole.hasRole( 7 ) )
                    {
                        setGhostVolumeMenuItemsVisible();
                    }
                    else if( volumeRole.hasRole( 6 ) )
                    {
                        setSnapshotRepositoryMenuItemsVisible();
                    }
                    else if( volumeRole.hasRole( 2 ) )
                    {
                        setMirrorRepositoryMenuItemsVisible();
                    }
                    else if( volumeRole.hasRole( 0 ) ||
                        ( volumeRole.hasRole( 1 ) && volumeRole.hasRole( 8 ) ) )
                    {
                        // A local mirror layout is used for role 0, or for role 1 together with
                        // role 8. Role 1 with role 9 gets the remote layout below, and role 1 with
                        // neither 8 nor 9 falls through to the volume type check.
                        mirrorProxyVolumeInfo = selectionEvent.getMirrorProxyVolumeInfo();
                        setLocalMirrorMenuItemsVisible( mirrorProxyVolumeInfo );
                    }
                    else if( volumeRole.hasRole( 1 ) && volumeRole.hasRole( 9 ) )
                    {
                        setRemoteMirrorMenuItemsVisible();
                    }
                    else
                    {
                        // With no matching role, the volume type decides: type 0 gets the plain
                        // volume layout and type 1 the snapshot layout. Any other type leaves
                        // visibility unchanged.
                        if( selectionEvent.getSelectedVolumeType().getType() == 0 )
                        {
                            VolumeInfo volumeInfo = selectionEvent.getVolume();
                            setVolumeMenuItemsVisible( volumeInfo );
                        }
                        else if( selectionEvent.getSelectedVolumeType().getType() == 1 )
                        {
                            SnapshotVolumeInfo snapshotVolumeInfo = selectionEvent.getSnapshot();
                            setSnapshotMenuItemsVisible( snapshotVolumeInfo );
                        }
                    }
                    break;

                case 5:
                case 16:
                case 17:
                case 18:
                    // These selection types hide every top-level entry of this menu and then show
                    // only Create Volume.
                    setAllMenuItemsVisible( this, false );
                    m_MenuItemCreateVol.setVisible( true );
                    break;

                case 6:
                    // Type 6 hides everything, which gives the same result as the default branch.
                    setAllMenuItemsVisible( this, false );
                    break;

                default:  // disable all the other types of selection.
                    setAllMenuItemsVisible( this, false );
                    break;
            }

            return super.getPopupMenu();
        }

        return super.getPopupMenu();
    }


    /** Defines menu items for this menu. */
    protected void createMenuItems()
    {
        //Add additional menu items

        m_MenuItemCreateVol = addMenuItem( "MENU_ITEM_CREATE_VOLUME",
                                           "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                           "createVolume", m_VolumeHandler );

        // Bound to m_ViewHandler rather than the volume handler, so initializeMenuHandlers must
        // have set it before this runs. Its enabled state is read from the view bitset, not the
        // volume bitset.
        m_MenuItemAssociatedComponents = addMenuItem( "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                                                      "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
                                                      "showAssociatedComponentsDialog", m_ViewHandler );

        m_MenuItemUgradeMirrorRepository = addMenuItem( "MENU_ITEM_REPOSITORY_UPGRADE",
                                                        "MENU_ITEM_REPOSITORY_UPGRADE_MNEMONIC",
                                                        "upgradeMirrorRepository", m_VolumeHandler );

        // Separator 0 closes the group of Create Volume, Associated Components and Upgrade Mirror
        // Repository. Each later index in m_Separators is likewise tied to the group it follows,
        // and the visibility methods depend on these positions.
        add( m_Separators[ 0 ] );

        // Both go-to items for snapshot and repository use the same findVolume action name; they
        // differ in label and in which layout shows them.
        m_MenuItemGotoSnapshotVolume = addMenuItem( "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
                                                                "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
                                                                "findVolume", m_VolumeHandler );

        m_MenuItemGotoRepositoryVolume = addMenuItem( "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
                                                      "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
                                                      "findVolume", m_VolumeHandler );

        m_MenuItemGotoSourceVolume = addMenuItem( "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
                                                  "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
                                                  "findSourceVolume", m_VolumeHandler );

        m_MenuItemGotoTargetVolume = addMenuItem( "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
                                                  "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
                                                  "findTargetVolume", m_VolumeHandler );

        add( m_Separators[ 1 ] );

        m_MenuItemDisableSnapshot = addMenuItem( "POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
                                                 "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                                                 "startDisableSnapshot", m_VolumeHandler );

        m_MenuItemReCreateSnapshot = addMenuItem( "POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
                                                  "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                                                  "startRecreateSnapshot", m_VolumeHandler );

        add( m_Separators[ 2 ] );

        // Add items to the Change submenu
        createCommonChangeMenu();
        // Separator 2 of the Change submenu sits between the common change items and the four
        // mirroring items added next. The plain volume layout hides it together with those four
        // items.
        m_MenuVolumeChange.add( m_ChangeMenuSeparators[ 2 ] );

        m_MenuItemRMChangeRoleToPrimary = addSubMenuItem( m_MenuVolumeChange,
                                                          "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                                                          "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                                                          "changeMirrorRoleToPrimary", m_VolumeHandler );

        m_MenuItemRMChangeRoleToSecondary = addSubMenuItem( m_MenuVolumeChange,
                                                            "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
                                                            "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                                                            "changeMirrorRoleToSecondary",
                                                            m_VolumeHandler );

        m_MenuItemRMChangeSyncSettings = addSubMenuItem( m_MenuVolumeChange,
                                                         "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
                                                         "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                                                         "changeMirrorSyncSettings", m_VolumeHandler );

        m_MenuItemRMChangeWriteMode = addSubMenuItem( m_MenuVolumeChange,
                                                      "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                                                      "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                                                      "changeMirrorWriteMode", m_VolumeHandler );

        // Separator 3 precedes Increase Capacity; the snapshot repository layout turns both on
        // together.
        add( m_Separators[ 3 ] );

        m_MenuItemIncreaseCapVol = addMenuItem( "MENU_ITEM_INCREASE_CAP_VOL",
                                                "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                                                "increaseCapacity", m_VolumeHandler );

        add( m_Separators[ 4 ] );

        m_MenuItemCopyVolCreate = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
                                               "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
                                               "createVolumeCopy", m_VolumeHandler );

        m_MenuItemCopyVolCopyManager = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                                                    "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                                                    "startCopyManagerFrame", m_VolumeHandler );

        // Separator 5 opens the mirroring group. The local mirror layout hides it for role 1
        // volumes while keeping the mirror items that still apply.
        add( m_Separators[ 5 ] );

        m_MenuItemRMCreate = addMenuItem( "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
                                          "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
                                          "createMirror", m_VolumeHandler );

        m_MenuItemRMSuspend = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
                                           "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
                                           "suspendMirror", m_VolumeHandler );

        m_MenuItemRMResume = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
                                          "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                                          "resumeMirror", m_VolumeHandler );

        m_MenuItemRMTestCommunication = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                                     "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                                     "testMirrorCommunication", m_VolumeHandler );

        m_MenuItemRMRemoveMirrorRelationship = addMenuItem( "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
                                                            "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
                                                            "removeMirrorRelationship", m_VolumeHandler );

        add( m_Separators[ 6 ] );

        m_MenuItemCreateSnapshot = addMenuItem( "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
                                                "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                                                "createSnapshot", m_VolumeHandler );

        // Separators 7 and 8 set off Delete/Rename and Properties, and each layout that shows
        // those items turns on the separator before them.
        add( m_Separators[ 7 ] );

        m_MenuItemDeleteVol = addMenuItem( "MENU_ITEM_DELETE_VOL",
                                           "MENU_ITEM_DELETE_VOL_MNEMONIC",
                                           "deleteVolume", m_VolumeHandler );

        m_MenuItemRenameVol = addMenuItem( "MENU_ITEM_RENAME_VOL",
                                           "MENU_ITEM_RENAME_VOL_MNEMONIC",
                                           "renameVolume", m_VolumeHandler );

        add( m_Separators[ 8 ] );

        m_MenuItemPropertiesVol = addMenuItem( "MENU_ITEM_PROPERTIES_VOL",
                                               "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                                               "showVolumeProperties", m_VolumeHandler );

    }


    /** Updates all menu item enabled states based on the volume and view enable/disable logic. */
    protected void enableDisableMenuItems()
    {
        BitSet enableDisableBitSet;
        BitSet viewEnableDisableBitSet;
        SelectionEvent selectionEvent;

        // One selection event feeds both the volume bitset and the view bitset, so both reflect
        // the same selection.
        selectionEvent = (SelectionEvent) m_VolumeHandler.getCurrentSelectionEvent();
        enableDisableBitSet = m_VolumeLogic.getBitSet( selectionEvent );
        viewEnableDisableBitSet = m_ViewLogic.getBitSet( selectionEvent );

        // Bit indexes are fixed positions and do not follow menu order: media scan reads bit 4
        // while cache settings reads bit 3, and Upgrade Mirror Repository reads bit 40. Bits 17,
        // 20, 24, 31, 38 and 39 are not read here.
        m_MenuItemCreateVol.setEnabled( enableDisableBitSet.get( 0 ) );

        // A disabled Change submenu cannot be opened, so the bits for its children only matter
        // when bit 1 is set.
        m_MenuVolumeChange.setEnabled( enableDisableBitSet.get( 1 ) );

        m_MenuItemVolChangeModifyPriority.setEnabled( enableDisableBitSet.get( 2 ) );
        m_MenuItemVolChangeMediaScan.setEnabled( enableDisableBitSet.get( 4 ) );
        m_MenuItemVolChangeCacheSettings.setEnabled( enableDisableBitSet.get( 3 ) );

        m_MenuVolChangeOwnership.setEnabled( enableDisableBitSet.get( 5 ) );

        m_MenuVolItemSlotA.setEnabled( enableDisableBitSet.get( 6 ) );
        m_MenuVolItemSlotB.setEnabled( enableDisableBitSet.get( 7 ) );

        m_MenuSegmentSize.setEnabled( enableDisableBitSet.get( 8 ) );

        m_MenuItemSegmentSize8KB.setEnabled( enableDisableBitSet.get( 9 ) );
        m_MenuItemSegmentSize16KB.setEnabled( enableDisableBitSet.get( 10 ) );
        m_MenuItemSegmentSize32KB.setEnabled( enableDisableBitSet.get( 11 ) );
        m_MenuItemSegmentSize64KB.setEnabled( enableDisableBitSet.get( 12 ) );
        m_MenuItemSegmentSize128KB.setEnabled( enableDisableBitSet.get( 13 ) );
        m_MenuItemSegmentSize256KB.setEnabled( enableDisableBitSet.get( 14 ) );
        m_MenuItemSegmentSize512KB.setEnabled( enableDisableBitSet.get( 15 ) );

        m_MenuItemIncreaseCapVol.setEnabled( enableDisableBitSet.get( 16 ) );

        m_MenuItemCopyVolCreate.setEnabled( enableDisableBitSet.get( 18 ) );
        m_MenuItemCopyVolCopyManager.setEnabled( enableDisableBitSet.get( 19 ) );

        m_MenuItemRMCreate.setEnabled( enableDisableBitSet.get( 21 ) );
        m_MenuItemRMSuspend.setEnabled( enableDisableBitSet.get( 22 ) );
        m_MenuItemRMResume.setEnabled( enableDisableBitSet.get( 23 ) );

        m_MenuItemRMChangeRoleToPrimary.setEnabled( enableDisableBitSet.get( 25 ) );
        m_MenuItemRMChangeRoleToSecondary.setEnabled( enableDisableBitSet.get( 26 ) );

        m_MenuItemRMChangeSyncSettings.setEnabled( enableDisableBitSet.get( 27 ) );
        m_MenuItemRMChangeWriteMode.setEnabled( enableDisableBitSet.get( 28 ) );

        m_MenuItemRMTestCommunication.setEnabled( enableDisableBitSet.get( 29 ) );
        m_MenuItemRMRemoveMirrorRelationship.setEnabled( enableDisableBitSet.get( 30 ) );

        m_MenuItemUgradeMirrorRepository.setEnabled( enableDisableBitSet.get( 40 ) );

        m_MenuItemCreateSnapshot.setEnabled( enableDisableBitSet.get( 32 ) );
        m_MenuItemDisableSnapshot.setEnabled( enableDisableBitSet.get( 33 ) );
        m_MenuItemReCreateSnapshot.setEnabled( enableDisableBitSet.get( 34 ) );

        m_MenuItemDeleteVol.setEnabled( enableDisableBitSet.get( 35 ) );
        m_MenuItemRenameVol.setEnabled( enableDisableBitSet.get( 36 ) );

        m_MenuItemPropertiesVol.setEnabled( enableDisableBitSet.get( 37 ) );

        // View Handler Enable/Disable Logic
        m_MenuItemAssociatedComponents.setEnabled( viewEnableDisableBitSet.get( 2 ) );

        // These three calls run after all bits are applied, so anything they set on the
        // segment-size and ownership items overrides the bitset values above.
        updateSegmentSizeMenuItems();
        
        enableChangeOwnershipMenuItems();

        enableChangeSegmentSizeMenuItems();
        
    }


    /** Prepares the Handler class that will be operating on the menu component */
    protected void initializeMenuHandlers()
    {
        // The superclass handlers come first. The view handler is added next, and the view logic
        // is created last because it is built from that handler.
        super.initializeMenuHandlers(); // Initialized Volume Handler
        // The parent is cast to MainFrame, so the JFrame passed to the constructor must be a
        // MainFrame or this throws ClassCastException.
        m_ViewHandler = new ViewMenuHandler( (MainFrame) this.m_Parent,
                                             this.m_Facade, this.m_HelpBroker );
        addMenuHandler( m_ViewHandler );
        m_ViewLogic = new ViewEnableDisableLogic( this.m_Facade, (ViewMenuHandler) this.m_ViewHandler, (MainFrame) this.m_Parent );
    }


    /**
     * Parses out menu items that should be visible and determines necessary separator visibility.
     *
     * @param aVolumeInfo <code>VolumeInfo</code> object.
     */
    private void setVolumeMenuItemsVisible( VolumeInfo aVolumeInfo )
    {
        // A null volume returns at once and leaves every item as the previous layout left it.
        if( aVolumeInfo == null )
        {
            return;
        }

        // Roles 3 and 4 drive the go-to choices below. For example, a volume with role 3 only
        // keeps Go To Target Volume and hides Go To Source Volume, a volume with both keeps both,
        // and a volume with neither hides both.
        boolean isSource = aVolumeInfo.hasVolumeRole( 3 );
        boolean isTarget = aVolumeInfo.hasVolumeRole( 4 );

        // Starts with everything visible, including the Change submenu's children, and then hides
        // what does not apply. Any item added in createMenuItems therefore shows here unless it is
        // hidden below.
        setAllMenuItemsVisible( this, true );
        setAllMenuItemsVisible( m_MenuVolumeChange, true );
        // hide those that appear elsewhere on this menu.
        m_MenuItemUgradeMirrorRepository.setVisible( false );
        m_MenuItemCreateVol.setVisible( false );
        // Only a base volume keeps Associated Components and separator 0.
        if( !aVolumeInfo.isBaseVolume() )
        {
            m_MenuItemAssociatedComponents.setVisible( false );
            m_Separators[ 0 ].setVisible( false );
        }

        m_MenuItemGotoSnapshotVolume.setVisible( false );
        m_MenuItemGotoRepositoryVolume.setVisible( false );
        if( !isSource && !isTarget )
        {
            m_MenuItemGotoSourceVolume.setVisible( false );
            m_MenuItemGotoTargetVolume.setVisible( false );
        }
        else if( isSource && !isTarget )
        {
            m_MenuItemGotoSourceVolume.setVisible( false );
        }
        else if( isTarget && !isSource )
        {
            m_MenuItemGotoTargetVolume.setVisible( false );
        }

        // if neither a source nor a target, then these last two items are the last items on the menu.  hide separator.
        m_Separators[ 1 ].setVisible( isSource || isTarget );
        // The snapshot disable and recreate actions and their separator are hidden for a plain
        // volume.
        m_MenuItemDisableSnapshot.setVisible( false );
        m_MenuItemReCreateSnapshot.setVisible( false );
        m_Separators[ 2 ].setVisible( false );

        // hide those that appear elsewhere on the change menu.
        m_ChangeMenuSeparators[ 2 ].setVisible( false );
        m_MenuItemRMChangeRoleToPrimary.setVisible( false );
        m_MenuItemRMChangeRoleToSecondary.setVisible( false );
        m_MenuItemRMChangeSyncSettings.setVisible( false );
        m_MenuItemRMChangeWriteMode.setVisible( false );

        // Copy Manager stays only for a volume with role 3 or 4, while Create Copy stays in every
        // case.
        if( !isSource && !isTarget )
        {
            m_MenuItemCopyVolCopyManager.setVisible( false );
        }

        // All mirror actions except Create Mirror are hidden. Create Mirror, capacity, Create
        // Snapshot, Delete, Rename and Properties stay visible.
        m_MenuItemRMSuspend.setVisible( false );
        m_MenuItemRMResume.setVisible( false );
        m_MenuItemRMTestCommunication.setVisible( false );
        m_MenuItemRMRemoveMirrorRelationship.setVisible( false );
    }


    /**
     * Parses out menu items that should be visible for a <code>SnapshotVolumeInfo</code> volume type selection.
     *
     * @param aSnapshotVolumeInfo <code>SnapshotVolumeInfo</code> object.
     */
    private void setSnapshotMenuItemsVisible( SnapshotVolumeInfo aSnapshotVolumeInfo )
    {
        if( aSnapshotVolumeInfo == null )
        {
            return;
        }


        // Hides only top-level entries. The Change submenu is hidden as one entry, so its children
        // keep their earlier flags but cannot be reached.
        setAllMenuItemsVisible( this, false );
        m_MenuItemAssociatedComponents.setVisible( true );
        m_Separators[ 0 ].setVisible( true );

        m_MenuItemGotoRepositoryVolume.setVisible( true );
        // Role 3 on the snapshot adds Go To Target Volume and Copy Manager. Without it, only Go To
        // Repository Volume shows in the go-to group.
        if( aSnapshotVolumeInfo.hasVolumeRole( 3 ) )
        {
            m_MenuItemGotoTargetVolume.setVisible( true );
            m_MenuItemCopyVolCopyManager.setVisible( true );
        }

        // Separator 1 is always shown here, because the go-to group always contains at least the
        // repository item.
        m_Separators[ 1 ].setVisible( true );
        m_MenuItemDisableSnapshot.setVisible( true );
        m_MenuItemReCreateSnapshot.setVisible( true );
        m_Separators[ 2 ].setVisible( true );

        // Create Copy is shown, while separators 3 to 6, the Change submenu and all mirror items
        // stay hidden.
        m_MenuItemCopyVolCreate.setVisible( true );

        m_Separators[ 7 ].setVisible( true );
        m_MenuItemDeleteVol.setVisible( true );
        m_MenuItemRenameVol.setVisible( true );

        m_Separators[ 8 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }


    /** Sets the menu items visible for a snapshot repository volume. */
    private void setSnapshotRepositoryMenuItemsVisible()
    {
        // Unlike the other hide-all layouts, this one also resets the Change submenu's children.
        // It then shows the submenu with only priority, cache settings and media scan inside it.
        setAllMenuItemsVisible( this, false );
        setAllMenuItemsVisible( m_MenuVolumeChange, false );
        m_MenuItemAssociatedComponents.setVisible( true );
        m_Separators[ 0 ].setVisible( true );

        m_MenuItemGotoSnapshotVolume.setVisible( true );

        m_Separators[ 1 ].setVisible( true );
        m_MenuVolumeChange.setVisible( true );
        m_MenuItemVolChangeModifyPriority.setVisible( true );
        m_MenuItemVolChangeCacheSettings.setVisible( true );
        m_MenuItemVolChangeMediaScan.setVisible( true );

        m_Separators[ 3 ].setVisible( true );
        m_MenuItemIncreaseCapVol.setVisible( true );

        // Separator 4 puts a line between Increase Capacity and Rename, because the copy, mirror
        // and snapshot groups and separators 5 to 7 between them stay hidden.
        m_Separators[ 4 ].setVisible( true );
        m_MenuItemRenameVol.setVisible( true );

        m_Separators[ 8 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }


    /**
     * Parses out menu items that should be visible for a <code>MirrorProxyVolumeInfo</code> selection where the mirror
     * is on the local array.
     *
     * @param aMirrorProxyVolumeInfo the selected MirrorProxyVolumeInfo.
     */
    private void setLocalMirrorMenuItemsVisible( MirrorProxyVolumeInfo aMirrorProxyVolumeInfo )
    {
        if( aMirrorProxyVolumeInfo == null )
        {
            // A null proxy returns early and leaves the previous layout in place.
            return;
        }
        // Roles are read from the base volume behind the mirror proxy, not from the proxy itself.
        // The cast requires that object to implement VolumeInterface.
        VolumeInterface volumeInfo = (VolumeInterface) aMirrorProxyVolumeInfo.getBaseVolumeInfo();

        boolean isSource = volumeInfo.hasVolumeRole( 3 );
        boolean isTarget = volumeInfo.hasVolumeRole( 4 );

        // As in the plain volume layout, this starts with everything visible. It then hides Create
        // Volume, the repository upgrade, both snapshot go-to items and Create Mirror.
        setAllMenuItemsVisible( this, true );
        setAllMenuItemsVisible( m_MenuVolumeChange, true );
        m_MenuItemCreateVol.setVisible( false );
        m_MenuItemUgradeMirrorRepository.setVisible( false );
        m_MenuItemGotoSnapshotVolume.setVisible( false );
        m_MenuItemGotoRepositoryVolume.setVisible( false );
        m_MenuItemRMCreate.setVisible( false );

        // Role 0 keeps the go-to items matching roles 3 and 4 under the same rules as a plain
        // volume and hides Change To Primary. Role 1 hides the go-to items, ownership, three
        // mirror change items, the copy items, separator 5 and Delete. A volume with neither role
        // gets only the hiding done after this block.
        if( volumeInfo.hasVolumeRole( 0 ) )
        {
            if( !isSource && !isTarget )
            {
                m_MenuItemGotoSourceVolume.setVisible( false );
                m_MenuItemGotoTargetVolume.setVisible( false );
            }
            else if( isSource && !isTarget )
            {
                m_MenuItemGotoSourceVolume.setVisible( false );
            }
            else if( isTarget && !isSource )
            {
                m_MenuItemGotoTargetVolume.setVisible( false );
            }

            m_MenuItemRMChangeRoleToPrimary.setVisible( false );
            m_Separators[ 1 ].setVisible( isSource || isTarget );
        }
        else if( volumeInfo.hasVolumeRole( 1 ) ) // Local Mirror
        {
            m_MenuItemGotoSourceVolume.setVisible( false );
            m_MenuItemGotoTargetVolume.setVisible( false );
            m_Separators[ 1 ].setVisible( false );
            // The ownership submenu and the Change submenu separator before it are hidden
            // together, so no stray line is left.
            m_MenuVolChangeOwnership.setVisible( false );
            m_ChangeMenuSeparators[ 1 ].setVisible( false );
            m_MenuItemRMChangeRoleToSecondary.setVisible( false );
            m_MenuItemRMChangeSyncSettings.setVisible( false );
            m_MenuItemRMChangeWriteMode.setVisible( false );

            m_MenuItemCopyVolCopyManager.setVisible( false );
            m_MenuItemCopyVolCreate.setVisible( false );
            m_Separators[ 5 ].setVisible( false );
            m_MenuItemDeleteVol.setVisible( false );
        }

        // The snapshot actions and their separator are hidden for every local mirror selection.
        m_MenuItemDisableSnapshot.setVisible( false );
        m_MenuItemReCreateSnapshot.setVisible( false );
        m_Separators[ 2 ].setVisible( false );
    }


    /** Sets the menu items visible for a remote mirror volume. */
    private void setRemoteMirrorMenuItemsVisible()
    {
        setAllMenuItemsVisible( this, false );
        // A remote mirror shows only Associated Components, separator 0 and Properties. Separator
        // 8 stays hidden, so separator 0 is the only line.
        m_MenuItemAssociatedComponents.setVisible( true );

        m_Separators[ 0 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }


    /** Sets the menu items visible for a mirror repository volume. */
    private void setMirrorRepositoryMenuItemsVisible()
    {
        setAllMenuItemsVisible( this, false );
        // Shows Upgrade Mirror Repository and Properties with separator 0 between them, while
        // Associated Components stays hidden.
        m_MenuItemUgradeMirrorRepository.setVisible( true );
        m_Separators[ 0 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }


    /** Sets the menu items visible for a ghost volume. */
    private void setGhostVolumeMenuItemsVisible()
    {
        // A ghost volume is offered only Delete, with no separators at all.
        setAllMenuItemsVisible( this, false );
        m_MenuItemDeleteVol.setVisible( true );
    }


    /**
     * Sets all menu items visible states to a specific value.
     *
     * @param aMenu      JMenu to set visible states.
     * @param aBoolValue the boolean value.  true if the menu item should be visible.
     */
    private void setAllMenuItemsVisible( JMenu aMenu, boolean aBoolValue )
    {
        // Walks only the direct components of aMenu, including separators and submenus, without
        // descending into them. A submenu hidden here keeps its children's flags, and an empty
        // menu is left unchanged.
        for( int i = 0; i < aMenu.getMenuComponentCount(); i++ )
        {
            aMenu.getMenuComponent( i ).setVisible( aBoolValue );
        }

    }


}
