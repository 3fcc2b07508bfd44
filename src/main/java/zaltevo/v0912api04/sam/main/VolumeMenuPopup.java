/*
 * Builds and maintains the right-click menu for volume-related selections in a storage array view.
 * It lays out a fixed list of items and nine numbered separators, plus mirror items added to the
 * inherited Change submenu. Each time the popup is requested, the current selection event's
 * numeric type decides which items are visible. Enabled state is taken separately from two bit
 * sets, one from the volume logic and one from the view logic. Items, separators and the Change
 * submenu are long-lived components shared across calls, so every visibility routine must set
 * every item it cares about rather than assume a fresh menu.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Provides a popup menu for volume items.
 */
public class VolumeMenuPopup extends VolumeMenu
{
    /**
     * Created in initializeMenuHandlers and used as the action target of Associated Components in
     * createMenuItems, so handler setup must run before item creation or that item is wired to
     * null.
     */
    private AbstractActionMenuHandler m_ViewHandler;
    /**
     * Built from the same view handler and the frame; only its bit 2 is read, to enable Associated
     * Components.
     */
    private ViewEnableDisableLogic m_ViewLogic;

    /**
     * Items owned by this subclass; the other m_MenuItem fields used here come from VolumeMenu.
     */
    private JMenuItem m_MenuItemAssociatedComponents;
    private JMenuItem m_MenuItemGotoSnapshotVolume;
    private JMenuItem m_MenuItemGotoRepositoryVolume;
    private JMenuItem m_MenuItemGotoSourceVolume;
    private JMenuItem m_MenuItemGotoTargetVolume;
    private JMenuItem m_MenuItemUgradeMirrorRepository;

    /**
     * Separators are addressed by index in the visibility routines: 0 after the top block, 1 after
     * the Go To items, 2 after the snapshot items, 3 after Change, 4 after Increase Capacity, 5
     * after the copy items, 6 after the mirror items, 7 after Create Snapshot, 8 before
     * Properties.
     */
    private JPopupMenu.Separator [] m_Separators = new JPopupMenu.Separator[9];

    /**
     * Creates a volume menu popup object and
     * establishes the sub-menus.
     *
     * @param primaryHandler
     * @param frame
     * @param facade
     * @param helpBroker
     */
    public VolumeMenuPopup (ActionHandlerRedirector primaryHandler,
                            JFrame                  frame,
                            StorageArrayFacade      facade,
                            HelpBroker              helpBroker)
    {
        // The handler goes to the superclass first; frame, facade and help broker are stored next
        // because initializeMenuHandlers reads all three.
        super (primaryHandler);
        m_Parent      = frame;
        m_Facade      = facade;
        m_HelpBroker  = helpBroker;

        // Every slot must be filled before initMenus, since createMenuItems adds indices 0 through
        // 8 directly and the visibility routines call setVisible on them.
        for(int i = 0; i < m_Separators.length; i ++)
            m_Separators[i] = new JPopupMenu.Separator();

        // Runs last, after the fields and separators it depends on are in place.
        initMenus();
    }

    /**
     * Returns the volume popup menu after updating the menu
     * items to reflect the current selection event.
     *
     * @return the JPopupMenu object after updating
     */
    public JPopupMenu getPopupMenu()
    {
        // Without a handler or a selection the popup is returned as is, so visibility stays
        // whatever the previous call left.
        if (m_VolumeHandler == null || m_VolumeHandler.getCurrentSelectionEvent() == null )
        {
            return super.getPopupMenu();
        }
        // The cast assumes the handler's current event is this package's SelectionEvent; a
        // different type would throw ClassCastException.
        SelectionEvent event = (SelectionEvent) m_VolumeHandler.getCurrentSelectionEvent();
        // Each numeric selection type maps to one visibility routine; several types share a
        // branch, and any type not listed falls to default, which hides everything.
        switch ( event.getSelectionType() )
        {
            case 5:
            case 35:
            case 36:
            case 37:
                // These types show only Create Volume: all direct items are hidden first, then
                // that one item is made visible again.
                setAllMenuItemsVisible( this, false );
                m_MenuItemCreateVol.setVisible( true );
                break;
            case 6:
                // This type gets an empty menu; all direct items and separators are hidden.
                setAllMenuItemsVisible( this, false );
                break;
            case 1:
                // A null volume makes the routine return early, leaving the previous visibility
                // unchanged.
                setVolumeMenuItemsVisible( event.getVolume() );
                break;
            case 16:
            case 25:
            case 26:
            case 27:
            case 31:
            case 32:
            case 34:
                // All seven of these types share the ghost layout, where only Delete is visible.
                setGhostVolumeMenuItemsVisible ();
                break;
            case 28:
            case 29:
                // Both types pass the mirror proxy info; a null value again leaves the previous
                // visibility in place.
                setLocalMirrorMenuItemsVisible( event.getMirrorProxyVolumeInfo() );
                break;
            case 30:
                setRemoteMirrorMenuItemsVisible();
                break;
            case 9:
                setSnapshotMenuItemsVisible( event.getSnapshot() );
                break;
            case 10:
                setSnapshotRepositoryMenuItemsVisible();
                break;
            case 33:
                setMirrorRepositoryMenuItemsVisible();
                break;
            default:
                setAllMenuItemsVisible( this, false );
                break;
        }
        // Visibility changes above only hide or show items; enabled state is set separately in
        // enableDisableMenuItems.
        return super.getPopupMenu();
    }

    //
    // Creates the individual menu items.
    //
    protected void createMenuItems ()
    {
        // Create Logical Volume
        m_MenuItemCreateVol = addMenuItem( "MENU_ITEM_CREATE_VOLUME",
                                           "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                           "createVolume",
                                           m_VolumeHandler );

        // Go To Associated Components...
        m_MenuItemAssociatedComponents = addMenuItem( "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                                                      "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
                                                      "showAssociatedComponentsDialog",
                                                      m_ViewHandler );
        // Upgrade Mirror Repository
        m_MenuItemUgradeMirrorRepository = addMenuItem( "MENU_ITEM_REPOSITORY_UPGRADE",
                                                        "MENU_ITEM_REPOSITORY_UPGRADE_MNEMONIC",
                                                        "upgradeMirrorRepository",
                                                        m_VolumeHandler );

        // Items are added in display order, and separators are interleaved so each group can be
        // hidden with its separator by index.
        add( m_Separators[ 0 ] ); // -----------------------------

        // Go To Snapshot Volume
        m_MenuItemGotoSnapshotVolume = addMenuItem( "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
                                                    "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
                                                    "findVolume",
                                                    m_VolumeHandler );

        // Go To Repository Volume
        m_MenuItemGotoRepositoryVolume = addMenuItem( "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
                                                      "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
                                                      "findVolume",
                                                      m_VolumeHandler );

        // Go To Source Volume...
        m_MenuItemGotoSourceVolume = addMenuItem( "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
                                                  "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
                                                  "findSourceVolume",
                                                  m_VolumeHandler );

        // Go To Target Volume...
        m_MenuItemGotoTargetVolume = addMenuItem( "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
                                                  "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
                                                  "findTargetVolume",
                                                  m_VolumeHandler);

        // Go To Snapshot and Go To Repository both dispatch the findVolume action, so the handler
        // receives the same action name for either item.
        add( m_Separators[ 1 ] ); // ---------------------------------

        // Disable Snapshot
        m_MenuItemDisableSnapshot = addMenuItem( "POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
                                                 "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                                                 "startDisableSnapshot",
                                                 m_VolumeHandler );
        // Recreate Snapshot...
        m_MenuItemReCreateSnapshot = addMenuItem( "POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
                                                  "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                                                  "startRecreateSnapshot",
                                                  m_VolumeHandler );

        // The Change submenu follows; createCommonChangeMenu builds its shared items and the
        // m_ChangeMenuSeparators used below.
        add( m_Separators[ 2 ] ); // ----------------------------------------

        // Change Menu...
        // -------------------------------------------------------------------------------------------------
        createCommonChangeMenu();

        // Change Volume To Primary...
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);   //Add a separator before mirror-specific menus.

        // Mirror role and settings items go into the Change submenu, not the top level, after
        // change-menu separator 2, so the visibility routines can hide the separator and these
        // four items together.
        m_MenuItemRMChangeRoleToPrimary = addSubMenuItem( m_MenuVolumeChange,
                                                          "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                                                          "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                                                          "changeMirrorRoleToPrimary",
                                                          m_VolumeHandler );
        // Change Volume To Secondary...
        m_MenuItemRMChangeRoleToSecondary = addSubMenuItem( m_MenuVolumeChange,
                                                            "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
                                                            "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                                                            "changeMirrorRoleToSecondary",
                                                            m_VolumeHandler );
        // Change Synchronization Settings
        m_MenuItemRMChangeSyncSettings = addSubMenuItem ( m_MenuVolumeChange,
                                                          "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
                                                          "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                                                          "changeMirrorSyncSettings",
                                                          m_VolumeHandler );
        // Change Write Mode
        m_MenuItemRMChangeWriteMode = addSubMenuItem( m_MenuVolumeChange,
                                                      "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                                                      "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                                                      "changeMirrorWriteMode",
                                                      m_VolumeHandler );
        // Separator 3 closes the Change group; the repository layout shows it alongside the Change
        // menu.
        add( m_Separators[ 3 ] ); // ----------------------------------------

        // Increase Capacity
        m_MenuItemIncreaseCapVol = addMenuItem( "MENU_ITEM_INCREASE_CAP_VOL",
                                                "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                                                "increaseCapacity",
                                                m_VolumeHandler );

        // Separator 4 sits between Increase Capacity and the volume copy items.
        add( m_Separators[ 4 ] ); // ----------------------------------------

        // Volume Copy - Create Copy...
        m_MenuItemCopyVolCreate = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
                                               "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
                                               "createVolumeCopy",
                                               m_VolumeHandler );
        // Volume Copy - Copy Manager...
        m_MenuItemCopyVolCopyManager = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                                                    "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                                                    "startCopyManagerFrame",
                                                    m_VolumeHandler );
        // Separator 5 precedes the mirror group; the local mirror layout hides it when it hides
        // the copy items.
        add( m_Separators[ 5 ] ); // ----------------------------------------

        // Create Mirror Volume...
        m_MenuItemRMCreate = addMenuItem( "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
                                          "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
                                          "createMirror",
                                          m_VolumeHandler);
        // Suspend Mirror
        m_MenuItemRMSuspend = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
                                           "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
                                           "suspendMirror",
                                           m_VolumeHandler );
        // Resume Mirror
        m_MenuItemRMResume = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
                                          "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                                          "resumeMirror",
                                          m_VolumeHandler );
        // Test Communication
        m_MenuItemRMTestCommunication = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                                    "testMirrorCommunication",
                                                    m_VolumeHandler );
        // Remove Mirror Relationship
        m_MenuItemRMRemoveMirrorRelationship = addMenuItem( "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
                                                            "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
                                                            "removeMirrorRelationship",
                                                            m_VolumeHandler );
        // Separator 6 precedes Create Snapshot; no visibility routine shows it explicitly, so it
        // is visible only after a reset to all-visible.
        add( m_Separators[ 6 ] ); // ----------------------------------------

        // Create Snapshot Volume
        m_MenuItemCreateSnapshot = addMenuItem( "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
                                                "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                                                "createSnapshot",
                                                m_VolumeHandler );


        // Separator 7 precedes Delete and Rename; the snapshot layout shows it explicitly after
        // hiding everything.
        add( m_Separators[ 7 ] ); // ------------------------------------------

        // Delete Logical Volume...
        m_MenuItemDeleteVol = addMenuItem( "MENU_ITEM_DELETE_VOL",
                                           "MENU_ITEM_DELETE_VOL_MNEMONIC",
                                           "deleteVolume",
                                           m_VolumeHandler );

        // Rename has no separator of its own and shares the group opened by separator 7.
        m_MenuItemRenameVol = addMenuItem( "MENU_ITEM_RENAME_VOL",
                                           "MENU_ITEM_RENAME_VOL_MNEMONIC",
                                           "renameVolume",
                                           m_VolumeHandler );


        // Separator 8 keeps Properties in its own last group; several layouts show it together
        // with Properties.
        add( m_Separators[ 8 ] ); // ------------------------------------------

        // Volume Properties
        m_MenuItemPropertiesVol = addMenuItem( "MENU_ITEM_PROPERTIES_VOL",
                                               "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                                               "showVolumeProperties",
                                               m_VolumeHandler);
    }

    //
    // Enables or disables menu items on the volume popup menu based on
    // the current selection.
    //
    protected void enableDisableMenuItems()
    {
        //
        // Get the enable-disable information from the volume and view enable-disable logic classes.
        //
        SelectionEvent selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
        // Bit indices are positional contracts with the logic class: bit n enables one fixed item.
        // Bits 17, 20, 24, 31, 38 and 39 are not read here, and bit 40 drives the upgrade item.
        BitSet volumeBitSet = m_VolumeLogic.getBitSet( selectionEvent );
        // The view logic bit set is separate; only its index 2 is used below.
        BitSet viewBitSet   = m_ViewLogic.getBitSet( selectionEvent );

        // First block
        // Create Volume
        m_MenuItemCreateVol.setEnabled(volumeBitSet.get(0));

        // Second Block
        m_MenuVolumeChange.setEnabled(volumeBitSet.get(1));
        // Bits 2 to 4 are not in item order: Modify Priority reads 2, Media Scan reads 4 and Cache
        // Settings reads 3.
        m_MenuItemVolChangeModifyPriority.setEnabled(volumeBitSet.get(2));
        m_MenuItemVolChangeMediaScan.setEnabled(volumeBitSet.get(4));
        m_MenuItemVolChangeCacheSettings.setEnabled(volumeBitSet.get(3));

        // The ownership submenu reads bit 5 and its two slot items read 6 and 7, so a slot can be
        // disabled even while the submenu is enabled.
        m_MenuVolChangeOwnership.setEnabled(volumeBitSet.get(5));
        m_MenuVolItemSlotA.setEnabled(volumeBitSet.get(6));
        m_MenuVolItemSlotB.setEnabled(volumeBitSet.get(7));

        // Bits 8 to 15 cover the segment size submenu and its seven sizes in ascending order, from
        // 8 for the submenu through 15 for 512KB.
        m_MenuSegmentSize.setEnabled(volumeBitSet.get(8));
        m_MenuItemSegmentSize8KB.setEnabled(volumeBitSet.get(9));
        m_MenuItemSegmentSize16KB.setEnabled(volumeBitSet.get(10));
        m_MenuItemSegmentSize32KB.setEnabled(volumeBitSet.get(11));
        m_MenuItemSegmentSize64KB.setEnabled(volumeBitSet.get(12));
        m_MenuItemSegmentSize128KB.setEnabled(volumeBitSet.get(13));
        m_MenuItemSegmentSize256KB.setEnabled(volumeBitSet.get(14));
        m_MenuItemSegmentSize512KB.setEnabled(volumeBitSet.get(15));

        // BitSet.get returns false for an index past the set's length, so a logic class that never
        // sets a bit leaves that item disabled.
        m_MenuItemIncreaseCapVol.setEnabled(volumeBitSet.get(16));

        m_MenuItemCopyVolCreate.setEnabled(volumeBitSet.get(18));
        m_MenuItemCopyVolCopyManager.setEnabled(volumeBitSet.get(19));

        m_MenuItemRMCreate.setEnabled(volumeBitSet.get(21));
        m_MenuItemRMSuspend.setEnabled(volumeBitSet.get(22));
        m_MenuItemRMResume.setEnabled(volumeBitSet.get(23));
        m_MenuItemRMChangeRoleToPrimary.setEnabled(volumeBitSet.get(25));
        m_MenuItemRMChangeRoleToSecondary.setEnabled(volumeBitSet.get(26));
        m_MenuItemRMChangeSyncSettings.setEnabled(volumeBitSet.get(27));
        m_MenuItemRMChangeWriteMode.setEnabled(volumeBitSet.get(28));
        m_MenuItemRMTestCommunication.setEnabled(volumeBitSet.get(29));
        m_MenuItemRMRemoveMirrorRelationship.setEnabled(volumeBitSet.get(30));

        // The upgrade item reads bit 40, beyond the contiguous range used by the other volume
        // items.
        m_MenuItemUgradeMirrorRepository.setEnabled(volumeBitSet.get(40));

        // The snapshot items read bits 32 to 34 and the delete, rename and properties items read
        // 35 to 37.
        m_MenuItemCreateSnapshot.setEnabled(volumeBitSet.get(32));
        m_MenuItemDisableSnapshot.setEnabled(volumeBitSet.get(33));
        m_MenuItemReCreateSnapshot.setEnabled(volumeBitSet.get(34));

        m_MenuItemDeleteVol.setEnabled(volumeBitSet.get(35));
        m_MenuItemRenameVol.setEnabled(volumeBitSet.get(36));
        m_MenuItemPropertiesVol.setEnabled(volumeBitSet.get(37));
        // This is the only item whose enabled state comes from the view logic rather than the
        // volume logic.
        m_MenuItemAssociatedComponents.setEnabled( viewBitSet.get( 2 ) );

        // These three calls run after all the direct assignments, so any enabled state they set on
        // the same items is the one that remains.
        updateSegmentSizeMenuItems();
        enableChangeOwnershipMenuItems();
        enableChangeSegmentSizeMenuItems();
    }


    //
    //  Initialize the menu handlers
    //-------------------------------------------------------------------------
    protected void initializeMenuHandlers()
    {
        // The superclass handlers are set up first; the view handler is added as an extra handler.
        super.initializeMenuHandlers();

        // The cast requires the frame given to the constructor to be a MainFrame; any other JFrame
        // throws ClassCastException here.
        m_ViewHandler = new ViewMenuHandler((MainFrame) m_Parent, m_Facade, m_HelpBroker);
        // Registering the handler lets the Associated Components action be dispatched to it.
        addMenuHandler( m_ViewHandler );

        // The view logic receives the same handler instance and frame, so its bit set reflects
        // this menu's view handler.
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler) m_ViewHandler,  (MainFrame) m_Parent);
    }


    //
    // Set the visible state of the menu items based on the role of the
    // logical volume selected.
    //
    private void setVolumeMenuItemsVisible( VolumeInfo volumeInfo )
    {
        // A null volume returns before any reset, leaving the previous visibility in place.
        if ( volumeInfo == null ) return;

        // Role 2 drives the source checks and role 3 the target checks below; a volume can hold
        // both, neither, or one.
        boolean isOfRoleTypeSource = volumeInfo.hasVolumeRole( 2 );
        boolean isOfRoleTypeTarget = volumeInfo.hasVolumeRole( 3 );

        // Reset all menu items to the visible state
        setAllMenuItemsVisible( this, true );
        // The Change submenu's children need their own reset, because the top-level pass only
        // touches direct components.
        setAllMenuItemsVisible( m_MenuVolumeChange, true );

        // Hide irrelevant menu items
        m_MenuItemUgradeMirrorRepository.setVisible( false );
        // Create Volume and Upgrade are hidden for every volume selection.
        m_MenuItemCreateVol.setVisible( false );

        // For a non-base volume, Associated Components, Upgrade and Create are all hidden, so
        // separator 0 is hidden too to avoid a leading separator.
        if ( !volumeInfo.isBaseVolume() )
        {
            // Associated components are only shown for base volumes
            m_MenuItemAssociatedComponents.setVisible( false );
            m_Separators[ 0 ].setVisible( false );
        }

        // Snapshot and repository Go To items are never shown for a plain volume selection.
        m_MenuItemGotoSnapshotVolume.setVisible( false );
        m_MenuItemGotoRepositoryVolume.setVisible( false );

        // The Go To item matching the volume's own role is hidden. A source-only volume keeps Go
        // To Target, a target-only volume keeps Go To Source, and a volume with both roles keeps
        // both.
        if ( !isOfRoleTypeSource && !isOfRoleTypeTarget )
        {
            m_MenuItemGotoSourceVolume.setVisible( false );
            m_MenuItemGotoTargetVolume.setVisible( false );
        }
        else
        {
            if ( isOfRoleTypeSource && !isOfRoleTypeTarget )
            {
                m_MenuItemGotoSourceVolume.setVisible( false );
            }
            else if ( isOfRoleTypeTarget && !isOfRoleTypeSource )
            {
                m_MenuItemGotoTargetVolume.setVisible( false );
            }
        }
        // Only the source and target Go To items can be visible in this group, so separator 1 is
        // shown exactly when either role is present.
        m_Separators[ 1 ].setVisible( isOfRoleTypeSource || isOfRoleTypeTarget );

        // Hide the snapshot items
        m_MenuItemDisableSnapshot.setVisible( false );
        m_MenuItemReCreateSnapshot.setVisible( false );
        // Separator 2 follows the snapshot items, which are always hidden here.
        m_Separators[ 2 ].setVisible( false );

        // Hide the change menu items
        m_ChangeMenuSeparators[2].setVisible(false);  //Hide one of the separators in the Change menu
        // Change-menu separator 2 and the four mirror items below it are hidden, so the Change
        // submenu shows only its common items for a volume.
        m_MenuItemRMChangeRoleToPrimary.setVisible( false );
        m_MenuItemRMChangeRoleToSecondary.setVisible( false );
        m_MenuItemRMChangeSyncSettings.setVisible( false );
        m_MenuItemRMChangeWriteMode.setVisible( false );

        // Hide the volume copy items
        if ( !isOfRoleTypeSource && !isOfRoleTypeTarget )
        {
            // Copy Manager stays visible only when the volume has a source or target role; Create
            // Copy is not touched and stays visible.
            m_MenuItemCopyVolCopyManager.setVisible( false );
        }

        // Hide the mirror items
        m_MenuItemRMSuspend.setVisible( false );
        // Suspend, Resume, Test Communication and Remove Relationship are hidden, while Create
        // Mirror stays visible from the reset.
        m_MenuItemRMResume.setVisible( false );
        m_MenuItemRMTestCommunication.setVisible( false );
        m_MenuItemRMRemoveMirrorRelationship.setVisible( false );

    }

    //
    // Set the visible state of the menu items based on the snapshot
    // selected in the logical volumes topology.
    //
    private void setSnapshotMenuItemsVisible( SnapshotVolumeInfo snapshotInfo )
    {
        // A null snapshot returns before the reset, leaving the previous visibility in place.
        if ( snapshotInfo == null ) return;

        // Hide menu items that are not applicable to this type of selection
        setAllMenuItemsVisible( this, false );

        // Show menu items that are applicable to this type of selection
        m_MenuItemAssociatedComponents.setVisible( true );
        // Separator 0 is shown although the items above it stay hidden, because only Associated
        // Components is restored in that block.
        m_Separators[ 0 ].setVisible( true );
        // Go To Repository is always shown for a snapshot; Go To Target is added only for role 2.
        m_MenuItemGotoRepositoryVolume.setVisible( true );

        // If the snapshot volume is the source of a copy pair
        if ( snapshotInfo.hasVolumeRole( 2 ) )
        {
            m_MenuItemGotoTargetVolume.setVisible( true );
            // Copy Manager appears only when the snapshot has role 2, while Create Copy is shown
            // for every snapshot.
            m_MenuItemCopyVolCopyManager.setVisible( true );
        }

        // Separator 1 is shown unconditionally, since Go To Repository is always visible above it.
        m_Separators[ 1 ].setVisible( true );

        // Show the snapshot items
        m_MenuItemDisableSnapshot.setVisible( true );
        m_MenuItemReCreateSnapshot.setVisible( true );
        m_Separators[ 2 ].setVisible( true );

        // Show the volume copy items
        m_MenuItemCopyVolCreate.setVisible( true );

        // Separators 3 through 6 stay hidden, so copy, delete, rename and properties follow the
        // snapshot group directly.
        m_Separators[ 7 ].setVisible( true );
        m_MenuItemDeleteVol.setVisible( true );
        m_MenuItemRenameVol.setVisible( true );

        m_Separators[ 8 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }

    //
    // Set the visible state of the menu items for a selected
    // snapshot repository volume.
    //
    private void setSnapshotRepositoryMenuItemsVisible()
    {
        // Hide inappropriate items
        setAllMenuItemsVisible( this, false );
        // The Change submenu children are hidden too, so only the three items re-shown below
        // appear in it.
        setAllMenuItemsVisible( m_MenuVolumeChange, false );

        m_MenuItemAssociatedComponents.setVisible( true );
        m_Separators[ 0 ].setVisible( true );
        // A repository offers Go To Snapshot, the reverse of the snapshot layout's Go To
        // Repository.
        m_MenuItemGotoSnapshotVolume.setVisible( true );

        m_Separators[ 1 ].setVisible( true );

        // Show the change item
        m_MenuVolumeChange.setVisible( true );
        // Only priority, cache settings and media scan are restored in the Change submenu;
        // ownership, segment size and the mirror items stay hidden.
        m_MenuItemVolChangeModifyPriority.setVisible( true );
        m_MenuItemVolChangeCacheSettings.setVisible( true );
        m_MenuItemVolChangeMediaScan.setVisible( true );

        m_Separators[ 3 ].setVisible( true );

        // Show the volume capacity items
        m_MenuItemIncreaseCapVol.setVisible( true );

        // Separator 4 is shown with no items between it and separator 8, so Rename follows it
        // directly.
        m_Separators[ 4 ].setVisible( true );

        // Rename is shown but Delete is not, since separator 7's group is only partly restored.
        m_MenuItemRenameVol.setVisible( true );

        m_Separators[ 8 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }

    //
    // Set the visible state of the menu items for a selected
    // mirror repository volume.
    //
    private void setMirrorRepositoryMenuItemsVisible()
    {
        // Any items not applicable to the selection are hidden
        setAllMenuItemsVisible( this, false );

        // Items applicable to the selection are shown
        m_MenuItemUgradeMirrorRepository.setVisible( true );
        // Separator 0 sits below Upgrade, splitting it from Properties; everything between stays
        // hidden.
        m_Separators[ 0 ].setVisible( true );
        // The layout leaves exactly three visible components: Upgrade, separator 0 and Properties.
        m_MenuItemPropertiesVol.setVisible( true );
    }

    //
    // Set the visible state of the menu items based on the mirror
    // pair selected in the physical volumes topology.
    //
    private void setLocalMirrorMenuItemsVisible( MirrorProxyVolumeInfo mirrorPair )
    {
        // A null pair returns before any reset, leaving the previous visibility in place.
        if ( mirrorPair == null ) return;

        // The roles come from the pair's base volume, not the proxy; the cast requires it to
        // implement VolumeInterface.
        VolumeInterface baseVolumeInfo = (VolumeInterface) mirrorPair.getBaseVolumeInfo();
        boolean isOfRoleTypeSource = baseVolumeInfo.hasVolumeRole( 2 );
        boolean isOfRoleTypeTarget = baseVolumeInfo.hasVolumeRole( 3 );

        // Reset all menu items to the visible state
        setAllMenuItemsVisible( this, true );
        // The Change submenu's children are reset to visible, so change-menu separator 2 and the
        // mirror role items are shown unless hidden below.
        setAllMenuItemsVisible( m_MenuVolumeChange, true );

        // Hide irrelevant menu items
        m_MenuItemCreateVol.setVisible( false );
        m_MenuItemUgradeMirrorRepository.setVisible( false ); // Only relevant to Mirror Repositories
        m_MenuItemGotoSnapshotVolume.setVisible( false );
        m_MenuItemGotoRepositoryVolume.setVisible( false );
        // Create Mirror is hidden for every mirror pair, while the other mirror actions stay
        // visible from the reset.
        m_MenuItemRMCreate.setVisible( false );

        // Role 0 is tested first, so a base volume holding both role 0 and role 1 only gets this
        // branch; a volume with neither gets only the common hiding.
        if ( baseVolumeInfo.hasVolumeRole( 0 ) )
        {
            // The same source and target rules as the volume layout apply: the Go To item matching
            // the volume's own role is hidden.
            if ( !isOfRoleTypeSource && !isOfRoleTypeTarget )
            {
                m_MenuItemGotoSourceVolume.setVisible( false );
                m_MenuItemGotoTargetVolume.setVisible( false );
            }
            else
            {
                if ( isOfRoleTypeSource && !isOfRoleTypeTarget )
                {
                    m_MenuItemGotoSourceVolume.setVisible( false );
                }
                else if ( isOfRoleTypeTarget && !isOfRoleTypeSource )
                {
                    m_MenuItemGotoTargetVolume.setVisible( false );
                }
            }

            // Under role 0 only Change To Primary is hidden, leaving Change To Secondary, sync
            // settings and write mode.
            m_MenuItemRMChangeRoleToPrimary.setVisible( false );
            // Separator 1 is shown only when a source or target Go To item remains visible.
            m_Separators[ 1 ].setVisible( isOfRoleTypeSource || isOfRoleTypeTarget );
        }

        else if ( baseVolumeInfo.hasVolumeRole( 1 ) )
        {
            // Both Go To items are hidden under role 1 whatever the source and target roles, and
            // so is their separator.
            m_MenuItemGotoSourceVolume.setVisible( false );
            m_MenuItemGotoTargetVolume.setVisible( false );

            m_Separators[ 1 ].setVisible( false );

            // Hide change menu items
            ((JComponent) m_MenuVolChangeOwnership).setVisible( false );
            m_ChangeMenuSeparators[1].setVisible(false);  //Hide one of the separators in the Change menu

            // Under role 1 only Change To Primary remains among the mirror items in the Change
            // submenu, the reverse of the role 0 branch.
            m_MenuItemRMChangeRoleToSecondary.setVisible( false );
            m_MenuItemRMChangeSyncSettings.setVisible( false );
            m_MenuItemRMChangeWriteMode.setVisible( false );

            // Hide the volume copy items
            m_MenuItemCopyVolCopyManager.setVisible( false );
            m_MenuItemCopyVolCreate.setVisible( false );

            // Both copy items are hidden, so separator 5 goes too to avoid two adjacent
            // separators.
            m_Separators[ 5 ].setVisible( false );

            // Hide delete volume
            m_MenuItemDeleteVol.setVisible( false );
        }

        // Hide the snapshot items
        m_MenuItemDisableSnapshot.setVisible( false );
        // The snapshot items and their separator are hidden for every mirror pair, whichever
        // branch ran.
        m_MenuItemReCreateSnapshot.setVisible( false );
        m_Separators[ 2 ].setVisible( false );
    }

    //
    // Set the visible state of the menu items based on the remote
    // mirror pair selected in the physical volumes topology.
    //
    private void setRemoteMirrorMenuItemsVisible()
    {
        // Hide menu items that are not applicable to this type of selection
        setAllMenuItemsVisible( this, false );

        // Show menu items that are applicable to this type of selection
        m_MenuItemAssociatedComponents.setVisible( true );
        // The remote layout matches the mirror repository layout except that Associated Components
        // replaces Upgrade above separator 0.
        m_Separators[ 0 ].setVisible( true );
        m_MenuItemPropertiesVol.setVisible( true );
    }

    //
    // Set the visible state of the menu items based on the restricted
    // set of functions allowed on a ghost volume.
    //
    private void setGhostVolumeMenuItemsVisible ()
    {
        // Hide all menu items
        setAllMenuItemsVisible( this, false );

        // Show Delete Logical Volume
        m_MenuItemDeleteVol.setVisible( true );
    }

    //
    // Shows or hides the direct menu components of the passed in menu.
    //
    private void setAllMenuItemsVisible( JMenu theMenu, boolean visible )
    {
        // Only direct children are touched; items inside a submenu keep their state, which is why
        // callers reset m_MenuVolumeChange separately. An empty menu makes the loop a no-op.
        for ( int i = 0; i < theMenu.getMenuComponentCount(); i++ )
        {
            // Separators are menu components too, so they are shown or hidden along with the
            // items.
            theMenu.getMenuComponent( i ).setVisible( visible );
        }
    }
}
