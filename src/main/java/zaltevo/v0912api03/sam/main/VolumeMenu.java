/*
 * Builds a Volume menu and keeps its items in step with the current selection. The first
 * constructor stores the frame, facade and help broker, and every item added here routes its
 * action command through the redirector to one handler built from them. Before the popup shows,
 * enableDisableMenuItems sets each item's enabled state from a fixed position in a bit set, which
 * the enable logic computes from the handler's current selection event. Later steps then adjust
 * the segment-size entries and the controller ownership entries, using the storage array's
 * supported sizes and size transitions and the volume's preferred and current slots. When the data
 * retention feature is enabled, the Delete item's visibility also depends on the selection type.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api03.sam.jal.DataRetentionFeature;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.symbol.SegmentSizeTransition;
import zaltevo.v0912api03.symbol.StorageArray;
import zaltevo.v0912api03.symbol.Volume;

import java.text.MessageFormat;
import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;

public class VolumeMenu extends BaseMenu
{

    /**
     * Segment sizes are held in bytes as whole multiples of ONE_KILOBYTE, for example 64 * 1024 =
     * 65536, so addSegmentSizeMenuItem can turn them back into a kilobyte count for the label with
     * no remainder.
     */
    public static final int ONE_KILOBYTE = 1024;
    public static final int SEGMENT_SIZE_8KB = 8 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_16KB = 16 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_32KB = 32 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_64KB = 64 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_128KB = 128 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_256KB = 256 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_512KB = 512 * ONE_KILOBYTE;

    /**
     * The parent frame, facade and help broker are passed on to the handler in
     * initializeMenuHandlers; the short constructor leaves all three null.
     */
    protected JFrame m_Parent;
    protected StorageArrayFacade m_Facade;
    protected HelpBroker m_HelpBroker;

    /**
     * Receives the action command of every item added here and supplies the current selection
     * event read by the enable methods below; it stays null until initializeMenuHandlers runs.
     */
    protected AbstractActionMenuHandler m_VolumeHandler;
    /**
     * Turns a selection event into the bit set whose positions 0 to 37 enable or disable the items
     * in enableDisableMenuItems.
     */
    protected VolumeEnableDisableLogic m_VolumeLogic;

    protected JMenuItem m_MenuItemCreateVol;

    protected BaseMenu m_MenuVolumeChange;
    protected JMenuItem m_MenuItemVolChangeModifyPriority;
    protected JMenuItem m_MenuItemVolChangeMediaScan;
    protected JMenuItem m_MenuItemVolChangeCacheSettings;
    protected BaseMenu m_MenuVolChangeOwnership;
    protected JRadioButtonMenuItem m_MenuVolItemSlotA;
    protected JRadioButtonMenuItem m_MenuVolItemSlotB;
    /**
     * Groups the slot A and slot B radio items so that selecting one clears the other.
     */
    protected ButtonGroup m_VolControllerSlot;
    protected BaseMenu m_MenuSegmentSize;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize8KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize16KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize32KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize64KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize128KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize256KB;
    protected SegmentSizeMenuItem m_MenuItemSegmentSize512KB;
    /**
     * Created with the object, before createCommonChangeMenu adds the seven segment-size items to
     * it, so only one size shows as selected at a time.
     */
    protected ButtonGroup m_SegmentSizeGroup = new ButtonGroup();
    protected JMenuItem m_MenuItemIncreaseCapVol;
    protected JMenu m_MenuCopyVol;
    protected JMenuItem m_MenuItemCopyVolCreate;
    protected JMenuItem m_MenuItemCopyVolCopyManager;

    protected BaseMenu m_MenuRemoteMirroring;
    protected JMenuItem m_MenuItemRMCreate;
    protected JMenuItem m_MenuItemRMSuspend;
    protected JMenuItem m_MenuItemRMResume;
    protected BaseMenu m_MenuRMChange;
    protected JMenuItem m_MenuItemRMChangeRoleToPrimary;
    protected JMenuItem m_MenuItemRMChangeRoleToSecondary;
    protected JMenuItem m_MenuItemRMChangeSyncSettings;
    protected JMenuItem m_MenuItemRMChangeWriteMode;
    protected JMenuItem m_MenuItemRMTestCommunication;
    protected JMenuItem m_MenuItemRMRemoveMirrorRelationship;

    protected JMenu m_MenuVolumeSnapshot;
    protected JMenuItem m_MenuItemCreateSnapshot;
    protected JMenuItem m_MenuItemDisableSnapshot;
    protected JMenuItem m_MenuItemReCreateSnapshot;
    protected JMenuItem m_MenuItemDeleteVol;
    protected JMenuItem m_MenuItemRenameVol;
    protected JMenuItem m_MenuItemPropertiesVol;

    /**
     * Three separators are built in both constructors; createCommonChangeMenu places entries 0 and
     * 1 in the Change submenu, ahead of the ownership and segment-size submenus.
     */
    protected JPopupMenu.Separator[] m_ChangeMenuSeparators = new JPopupMenu.Separator[3];

    public VolumeMenu( ActionHandlerRedirector argRedirector, JFrame argParent, StorageArrayFacade argFacade,
                       HelpBroker argHelpBroker )
    {
        // The top-level label and mnemonic come from Resource; the three fields are assigned
        // before initMenus is called, and initializeMenuHandlers reads all three, so it must not
        // run before they are set.
        super( argRedirector, Resource.getString( "MENU_VOLUME" ), Resource.getChar( "MENU_VOLUME_MNEMONIC" ) );
        m_Parent = argParent;

        m_Facade = argFacade;
        m_HelpBroker = argHelpBroker;

        // The separators are filled in before initMenus is called, so any menu building reached
        // from it finds non-null separators to add.
        for ( int index = 0; index < m_ChangeMenuSeparators.length; index++ )
            m_ChangeMenuSeparators[ index ] = new JPopupMenu.Separator();

        initMenus();
    }

    /**
     * Builds only the separators; no handler, facade, enable logic or items are set up here, and
     * the enable methods below dereference m_VolumeHandler and m_Facade, so a caller must provide
     * those first.
     */
    public VolumeMenu( ActionHandlerRedirector argRedirector )
    {
        super( argRedirector );

        for ( int index = 0; index < m_ChangeMenuSeparators.length; index++ )
            m_ChangeMenuSeparators[ index ] = new JPopupMenu.Separator();

    }

    public void popupMenuWillBecomeVisible( PopupMenuEvent argPopup )
    {

        // The selection event is read from the handler before the superclass handling runs, and is
        // used only by the data retention rule below.
        SelectionEvent selectionEvent = ( SelectionEvent )m_VolumeHandler.getCurrentSelectionEvent();
        super.popupMenuWillBecomeVisible( argPopup );

        // With the feature enabled, Delete is shown only for selection types 9 and 27 and hidden
        // for every other type; with the feature off, its visibility is left as it was.
        if ( DataRetentionFeature.isEnabled() == true )
        {
            if ( selectionEvent.getSelectionType() == 9
                 || selectionEvent.getSelectionType() == 27 )
            {
                m_MenuItemDeleteVol.setVisible( true );
            }
            else
            {
                m_MenuItemDeleteVol.setVisible( false );
            }
        }
    }

    /**
     * Creates the handler from the parent, facade, help broker and redirector, registers it, and
     * then builds the enable logic over the same facade; createMenuItems passes m_VolumeHandler to
     * each item, so this must run first.
     */
    protected void initializeMenuHandlers()
    {
        m_VolumeHandler = new VolumeMenuHandler( m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector() );
        addMenuHandler( m_VolumeHandler );
        m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
    }

    /**
     * Adds the items in display order, each bound to an action command string that the redirector
     * routes to m_VolumeHandler; the fields captured here are the ones enableDisableMenuItems
     * later switches by bit position.
     */
    protected void createMenuItems()
    {
        m_MenuItemCreateVol = addMenuItem( "MENU_ITEM_VOLUME_CREATE", "MENU_ITEM_VOLUME_CREATE_MNEMONIC", "createVolume", m_VolumeHandler );
        addSeparator();

        createCommonChangeMenu();
        addSeparator();

        m_MenuItemIncreaseCapVol = addMenuItem( "MENU_ITEM_INCREASE_CAP_VOL", "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                "increaseCapacity", m_VolumeHandler );
        addSeparator();

        m_MenuCopyVol = addSubMenu( "MENU_ITEM_VOLUME_COPY", "MENU_ITEM_VOLUME_COPY_MNEMONIC" );
        m_MenuItemCopyVolCreate = addSubMenuItem( m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_CREATE", "MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC",
                "createVolumeCopy", m_VolumeHandler );
        m_MenuCopyVol.addSeparator();
        m_MenuItemCopyVolCopyManager = addSubMenuItem( m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC" , "startCopyManagerFrame", m_VolumeHandler );
        addSeparator();

        m_MenuRemoteMirroring = addBaseSubMenu( "MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this );

        m_MenuItemRMCreate = addSubMenuItem( m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_CREATE", "MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC",
                "createMirror", m_VolumeHandler );
        m_MenuItemRMSuspend = addSubMenuItem( m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_SUSPEND", "MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
                "suspendMirror", m_VolumeHandler );
        m_MenuItemRMResume = addSubMenuItem( m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_RESUME", "MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                "resumeMirror", m_VolumeHandler );
        m_MenuRemoteMirroring.addSeparator();

        m_MenuRMChange = m_MenuRemoteMirroring.addBaseSubMenu( "MENU_ITEM_REMOTE_MIRRORING_CHANGE", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC", this );
        m_MenuItemRMChangeRoleToPrimary = addSubMenuItem( m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                "changeMirrorRoleToPrimary", m_VolumeHandler );
        m_MenuItemRMChangeRoleToSecondary = addSubMenuItem( m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                "changeMirrorRoleToSecondary", m_VolumeHandler );
        m_MenuItemRMChangeSyncSettings = addSubMenuItem( m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                "changeMirrorSyncSettings", m_VolumeHandler );
        m_MenuItemRMChangeWriteMode = addSubMenuItem( m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                "changeMirrorWriteMode", m_VolumeHandler );
        m_MenuRemoteMirroring.addSeparator();

        m_MenuItemRMTestCommunication = addSubMenuItem( m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION", "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                "testMirrorCommunication", m_VolumeHandler );
        m_MenuRemoteMirroring.addSeparator();

        m_MenuItemRMRemoveMirrorRelationship = addSubMenuItem( m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
    		"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
                "removeMirrorRelationship", m_VolumeHandler );

        addSeparator();
        m_MenuVolumeSnapshot = addSubMenu( "MENU_SNAPSHOT", "MENU_SNAPSHOT_MNEMONIC" );
        m_MenuItemCreateSnapshot = addSubMenuItem( m_MenuVolumeSnapshot, "MENU_ITEM_CREATE_SNAPSHOT", "MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC",
                "createSnapshot", m_VolumeHandler );
        m_MenuItemDisableSnapshot = addSubMenuItem( m_MenuVolumeSnapshot, "MENU_ITEM_DISABLE_SNAPSHOT", "MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                "startDisableSnapshot", m_VolumeHandler );
        m_MenuItemReCreateSnapshot = addSubMenuItem( m_MenuVolumeSnapshot, "MENU_ITEM_RECREATE_SNAPSHOT", "MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                "startRecreateSnapshot", m_VolumeHandler );
        addSeparator();

        // Delete's visibility can also be changed by popupMenuWillBecomeVisible when the data
        // retention feature is enabled.
        m_MenuItemDeleteVol = addMenuItem( "MENU_ITEM_DELETE_VOL", "MENU_ITEM_DELETE_VOL_MNEMONIC", "deleteVolume", m_VolumeHandler );

        m_MenuItemRenameVol = addMenuItem( "MENU_ITEM_RENAME_VOL", "MENU_ITEM_RENAME_VOL_MNEMONIC", "renameVolume", m_VolumeHandler );

        addSeparator();
        m_MenuItemPropertiesVol = addMenuItem( "MENU_ITEM_PROPERTIES_VOL", "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                "showVolumeProperties", m_VolumeHandler );
    }

    /**
     * Builds the Change submenu in this order: the priority, cache settings and media scan items,
     * a separator, the controller ownership radio pair, another separator, and the segment-size
     * submenu. The segment-size items are added smallest first, 8 KB through 512 KB, and
     * enableChangeSegmentSizeMenuItems relies on this order when it treats index - 1 as the next
     * smaller size and index + 1 as the next larger one.
     */
    protected void createCommonChangeMenu()
    {
        m_MenuVolumeChange = addBaseSubMenu( "MENU_VOLUME_CHANGE", "MENU_VOLUME_CHANGE_MNEMONIC", this );

        m_MenuItemVolChangeModifyPriority = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_MODIFY_PRIORITY", "MENU_ITEM_MODIFY_PRIORITY_MNEMONIC",
                "changeModificationPriority", m_VolumeHandler );
        m_MenuItemVolChangeCacheSettings = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_CACHE_SETTINGS", "MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
                "changeCacheSettings", m_VolumeHandler );
        m_MenuItemVolChangeMediaScan = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_MEDIA_SCAN", "MENU_ITEM_MEDIA_SCAN_MNEMONIC",
                "changeMediaScanSettings", m_VolumeHandler );

        m_MenuVolumeChange.add( m_ChangeMenuSeparators[ 0 ] );
        m_MenuVolChangeOwnership = m_MenuVolumeChange.addBaseSubMenu( "MENU_CHANGE_OWNERSHIP",
                                                                      "MENU_CHANGE_OWNERSHIP_MNEMONIC", this );
        m_MenuVolItemSlotA = addRadioSubMenuItem( m_MenuVolChangeOwnership, "MENU_ITEM_SLOTA", "MENU_ITEM_SLOTA_MNEMONIC",
                "changeOwnershipToA", m_VolumeHandler );
        m_MenuVolItemSlotB = addRadioSubMenuItem( m_MenuVolChangeOwnership, "MENU_ITEM_SLOTB", "MENU_ITEM_SLOTB_MNEMONIC",
                "changeOwnershipToB", m_VolumeHandler );
        m_VolControllerSlot = new ButtonGroup();
        m_VolControllerSlot.add( m_MenuVolItemSlotA );
        m_VolControllerSlot.add( m_MenuVolItemSlotB );

        m_MenuVolumeChange.add( m_ChangeMenuSeparators[ 1 ] );
        m_MenuSegmentSize = m_MenuVolumeChange.addBaseSubMenu( "MENU_SEGMENT_SIZE", "MENU_SEGMENT_SIZE_MNEMONIC", this );
        // All seven items share the action command changeSegmentSize; they differ only in the byte
        // size stored in each SegmentSizeMenuItem.
        m_MenuItemSegmentSize8KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_8KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize16KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_16KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize32KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_32KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize64KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_64KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize128KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_128KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize256KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_256KB, "changeSegmentSize", m_VolumeHandler );
        m_MenuItemSegmentSize512KB = addSegmentSizeMenuItem( m_MenuSegmentSize, SEGMENT_SIZE_512KB, "changeSegmentSize", m_VolumeHandler );

        m_SegmentSizeGroup.add( m_MenuItemSegmentSize8KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize16KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize32KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize64KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize128KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize256KB );
        m_SegmentSizeGroup.add( m_MenuItemSegmentSize512KB );
    }

    /**
     * Applies the bit set from m_VolumeLogic, where bit n decides one item, from bit 0 for Create
     * through bit 37 for Properties. A bit the logic never sets reads as false from BitSet.get, so
     * its item is disabled. Bit 3 drives cache settings and bit 4 drives media scan, which matches
     * their order in the Change submenu.
     */
    protected void enableDisableMenuItems()
    {

        SelectionEvent selectionEvent = ( SelectionEvent )m_VolumeHandler.getCurrentSelectionEvent();
        BitSet enableDisableBitSet = m_VolumeLogic.getBitSet( selectionEvent );

        m_MenuItemCreateVol.setEnabled( enableDisableBitSet.get( 0 ) );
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
        m_MenuCopyVol.setEnabled( enableDisableBitSet.get( 17 ) );
        m_MenuItemCopyVolCreate.setEnabled( enableDisableBitSet.get( 18 ) );
        m_MenuItemCopyVolCopyManager.setEnabled( enableDisableBitSet.get( 19 ) );

        m_MenuRemoteMirroring.setEnabled( enableDisableBitSet.get( 20 ) );
        m_MenuItemRMCreate.setEnabled( enableDisableBitSet.get( 21 ) );
        m_MenuItemRMSuspend.setEnabled( enableDisableBitSet.get( 22 ) );
        m_MenuItemRMResume.setEnabled( enableDisableBitSet.get( 23 ) );

        m_MenuRMChange.setEnabled( enableDisableBitSet.get( 24 ) );
        m_MenuItemRMChangeRoleToPrimary.setEnabled( enableDisableBitSet.get( 25 ) );
        m_MenuItemRMChangeRoleToSecondary.setEnabled( enableDisableBitSet.get( 26 ) );
        m_MenuItemRMChangeSyncSettings.setEnabled( enableDisableBitSet.get( 27 ) );
        m_MenuItemRMChangeWriteMode.setEnabled( enableDisableBitSet.get( 28 ) );

        m_MenuItemRMTestCommunication.setEnabled( enableDisableBitSet.get( 29 ) );
        m_MenuItemRMRemoveMirrorRelationship.setEnabled( enableDisableBitSet.get( 30 ) );
        m_MenuVolumeSnapshot.setEnabled( enableDisableBitSet.get( 31 ) );
        m_MenuItemCreateSnapshot.setEnabled( enableDisableBitSet.get( 32 ) );
        m_MenuItemDisableSnapshot.setEnabled( enableDisableBitSet.get( 33 ) );
        m_MenuItemReCreateSnapshot.setEnabled( enableDisableBitSet.get( 34 ) );
        m_MenuItemDeleteVol.setEnabled( enableDisableBitSet.get( 35 ) );
        m_MenuItemRenameVol.setEnabled( enableDisableBitSet.get( 36 ) );
        m_MenuItemPropertiesVol.setEnabled( enableDisableBitSet.get( 37 ) );

        //
        // Check some of the menu-items which state is visible on
        // availability of certain features on storage array.

        updateSegmentSizeMenuItems();

        //
        // Check if menu items for change ownership are to be selected
        // enabled

        enableChangeOwnershipMenuItems();
        // Runs after the bit-set pass and after the visibility and ownership updates above, so its
        // choices for the segment-size submenu and items override bits 8 to 15; running it earlier
        // would let those bits overwrite its result.
        enableChangeSegmentSizeMenuItems();

    }

    /**
     * Acts only for selection types 1, 10 and 28, labelling the controller slot items and
     * selecting the current owner. Its setEnabled calls run after the bit-set pass and replace
     * what bits 6 and 7 gave the owning slot's item.
     */
    protected void enableChangeOwnershipMenuItems()
    {
        SelectionEvent selection =
            ( SelectionEvent )m_VolumeHandler.getCurrentSelectionEvent();
        int selectionEventType = selection.getSelectionType();

        if ( selectionEventType == 1 ||
             selectionEventType == 10 ||
             selectionEventType == 28 )
        {
            VolumeInfo volumeInfo = selection.getVolume();
            // A null volume returns before the labels are reset, so the texts and selection from
            // the previous popup remain.
            if ( volumeInfo == null )
                return;

            // Both labels are reset to the plain slot text first, so a preferred marker left from
            // an earlier volume does not stay; the preferred slot, 1 for A and 2 for B, is then
            // relabelled.
            m_MenuVolItemSlotA.setText( Resource.getString( "MENU_ITEM_SLOTA" ) );
            m_MenuVolItemSlotB.setText( Resource.getString( "MENU_ITEM_SLOTB" ) );

            int nPreferredSlot = volumeInfo.getPreferredManagerInfo().getPhysicalLocation().getSlot();

            if ( nPreferredSlot == 1 )
            {
                m_MenuVolItemSlotA.setText( Resource.getString( "MENU_ITEM_SLOTA_PREFERRED" ) );
            }
            else if ( nPreferredSlot == 2 )
            {
                m_MenuVolItemSlotB.setText( Resource.getString( "MENU_ITEM_SLOTB_PREFERRED" ) );
            }

            int volCurrOwner = volumeInfo.getCurrentManagerInfo().getPhysicalLocation().getSlot();

            // Example: with preferred slot 2 and current owner 1, A is selected and enabled, while
            // B shows the preferred label and keeps its enabled state from bit 7. If owner and
            // preferred slot are both 1, A is selected but disabled.
            if ( 1 == volCurrOwner )
            {
                //
                // Only slots 1 and 2 select a menu-item.
                //

                m_MenuVolItemSlotA.setSelected( true );

                if ( volCurrOwner == nPreferredSlot )
                    m_MenuVolItemSlotA.setEnabled( false );
                else
                    m_MenuVolItemSlotA.setEnabled( true );
            }
            else if ( 2 == volCurrOwner )
            {
                m_MenuVolItemSlotB.setSelected( true );

                if ( volCurrOwner == nPreferredSlot )
                    m_MenuVolItemSlotB.setEnabled( false );
                else
                    m_MenuVolItemSlotB.setEnabled( true );
            }
        }
    }

    /**
     * Enable/Disable the Segment-Size menu-items.
     *
     *  The current segment-size of the selected volume is
     *  selected and disabled. Depending on the segment-size
     *  transitions reported by the storage array, the
     *  neighbouring smaller and/or larger sizes are enabled.
     *
     *  If no segment-size menu-item matches the volume, or the
     *  client is customized, the segment-size menu is disabled.
     */

    protected void enableChangeSegmentSizeMenuItems()
    {
        // The two flags summarize the array-wide transitions, and sizeFound records whether the
        // volume's size matched any item; all three start false on each call.
        boolean inOptimalState = false;
        boolean inDegradedState = false;
        boolean sizeFound = false;

        SelectionEvent selection =
            ( SelectionEvent )m_VolumeHandler.getCurrentSelectionEvent();
        int selectionEventType = selection.getSelectionType();

        // Selection types other than 1, 10, 28 and 29 skip the search, so sizeFound stays false
        // and the submenu is disabled at the end.
        if ( selectionEventType == 1 ||
             selectionEventType == 10 ||
             selectionEventType == 28 ||
             selectionEventType == 29 )
        {
            Volume selectedVolume = selection.getVolume();

            // A null volume returns at once and skips the final check, so the submenu keeps the
            // enabled state that bit 8 gave it.
            if ( selectedVolume == null )
                return;


            // Get the segment-transition info from the storage array info object.

            SegmentSizeTransition[] segmentTransitions =
                m_Facade.getStorageArrayInfo().getFeatureParameters().
                getSegTransitions();

            // Any transition with value 1 sets inOptimalState and any with value 2 sets
            // inDegradedState; other values are ignored, and an empty array leaves both false, so
            // no neighbour gets enabled.
            for ( int segIndex = 0; segIndex < segmentTransitions.length;
                  segIndex++ )
            {
                if ( segmentTransitions[segIndex].getValue() == 1 )
                {
                    inOptimalState = true;
                }
                else if ( segmentTransitions[segIndex].getValue() == 2 )
                {
                    inDegradedState = true;
                }
            }

            // Get the current segment-size for this volume.

            int currentSegSize = selectedVolume.getSegmentSize();

            // Every entry of the segment-size submenu must be a SegmentSizeMenuItem for this cast
            // to succeed; the loop stops at the first item whose byte size equals the volume's.
            for ( int index = 0; index < m_MenuSegmentSize.getItemCount();
                  index++ )
            {
                SegmentSizeMenuItem currentItem = ( SegmentSizeMenuItem )
                        m_MenuSegmentSize.getItem( index );

                // Selecting the match clears the other sizes through m_SegmentSizeGroup. For
                // selection type 10 the neighbour block is skipped, so the other items keep the
                // states given by bits 9 to 15.
                if ( currentItem.getSegmentSize() == currentSegSize )
                {
                    currentItem.setSelected( true );

                    //
                    // Enable the neighbouring segment-size menu-items
                    // for the selected item below.
                    //

                    if ( selectionEventType != 10 )
                    {
                        currentItem.setEnabled( true );

                        // Example: a 64 KB volume matches index 3; with both flags set, index 2
                        // (32 KB) and index 4 (128 KB) are enabled. At 8 KB (index 0) there is no
                        // previous item, and at 512 KB there is no next one, so only one neighbour
                        // can change.
                        if ( inOptimalState == true && ( index - 1 ) > -1 )
                        {
                            // Enable previous item, if available.
                            m_MenuSegmentSize.getItem( index - 1 ).setEnabled( true );
                        }

                        if ( inDegradedState == true && ( index + 1 ) <
                             m_MenuSegmentSize.getItemCount() )
                        {
                            // Enable next higher-valued item, if available.
                            m_MenuSegmentSize.getItem( index + 1 ).setEnabled( true );
                        }
                    }

                    // Found the size. now, disable it.
                    currentItem.setEnabled( false );
                    sizeFound = true;
                    break;
                }
            }
        }

        String customizedApolloClient = SalsaResource.getString( "CUSTOMIZED_APOLLO_CLIENT" );

        // The submenu is disabled when no item matched the volume's size, which includes the
        // skipped selection types, or when the customization resource read above equals TRUE in
        // any letter case, even if a size was found.
        if ( sizeFound == false || customizedApolloClient.equalsIgnoreCase( "TRUE" ) )
        {
            m_MenuSegmentSize.setEnabled( false );
        }
    }

    /**
     * Builds one segment-size radio item. Its label is the MENU_ITEM_SEGMENT_SIZE pattern with {0}
     * replaced by the size in kilobytes: for example, 131072 / 1024 gives "128". The item keeps
     * the byte size for later matching, and the redirector routes its action command to the given
     * handler. Integer division drops any remainder, so a size that is not a multiple of 1024
     * would be labelled with the truncated count.
     */
    protected SegmentSizeMenuItem addSegmentSizeMenuItem( JMenu argMenu, int argSegmentSize, String argActionCommand,
                                                          AbstractActionMenuHandler argHandler )
    {
        Object[] obj = new Object[ 1 ];

        obj[ 0 ] = Integer.toString( argSegmentSize / ONE_KILOBYTE );
        String label = MessageFormat.format( Resource.getString( "MENU_ITEM_SEGMENT_SIZE" ), obj );

        SegmentSizeMenuItem item = new SegmentSizeMenuItem( label, argSegmentSize );
        argMenu.add( item );
        getActionHandlerRedirector().registerMenuItemHandler( item, argHandler, argActionCommand );

        return item;
    }

    /**
     * Shows only the items whose byte size appears among the first getNumStandardSegSizes entries
     * of the array's supported sizes, and hides the rest. Example: with supported sizes 16, 32 and
     * 64 KB and a count of 3, the 32 KB item matches at innerLoop 1 and is shown, while the 8 KB
     * item matches nothing and is hidden when innerLoop reaches 2. With a count of 0 the inner
     * loop never runs, so every item keeps its visibility.
     */
    protected void updateSegmentSizeMenuItems()
    {
        StorageArray storageInfo = m_Facade.getStorageArrayInfo();
        int[] segmetSizes = storageInfo.getFeatureParameters().getSupportedSegSizes();
        int totalSegmentSizes = storageInfo.getFeatureParameters().getNumStandardSegSizes();

        for ( int index = 0; index < m_MenuSegmentSize.getItemCount(); index++ )
        {
            SegmentSizeMenuItem currentItem = ( SegmentSizeMenuItem ) m_MenuSegmentSize.getItem( index );

            for ( int innerLoop = 0; innerLoop < totalSegmentSizes; innerLoop++ )
            {
                // The count must not exceed the length of the supported-sizes array, or this
                // lookup throws ArrayIndexOutOfBoundsException.
                if ( currentItem.getSegmentSize() == segmetSizes[ innerLoop ] )
                {
                    currentItem.setVisible( true );
                    break;
                }

                if ( innerLoop == totalSegmentSizes - 1 )
                    currentItem.setVisible( false );
            }
        }
    }

    /**
     * Routes this menu's string and mnemonic lookups to Resource.
     */
    protected String getString( String resourceKey )
    {
        return Resource.getString( resourceKey );
    }

    protected char getChar( String resourceKey )
    {
        return Resource.getChar( resourceKey );
    }
}
