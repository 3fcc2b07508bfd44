/*
 * Builds a volume context menu that decides again, on every popup request, which entries to show
 * for the current selection. createMenuItems adds every entry once, in a fixed order. Each entry
 * is wired to an action name on the volume, view or volume-group handler, and the mirror and
 * protection entries are added only when their platform tests pass. getPopupMenu reads the volume
 * handler's current SelectionEvent, applies one of the set...Visible layouts chosen by selection
 * type and volume role, and returns the inherited popup. enableDisableMenuItems maps bits from two
 * logic objects onto item enablement, separately from visibility.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.shared.GlobalFeatureState;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Contains the implementation of the volume popup menu
 */
public class VolumeMenuPopup extends VolumeMenu
{
  /**
   * Receives the view actions. It is assigned in initializeMenuHandlers and handed to addMenuItem,
   * so it must be set before createMenuItems builds the items that use it.
   */
  private AbstractActionMenuHandler           m_ViewHandler;
  /**
   * Produces the view BitSet read in enableDisableMenuItems, where bits 5 and 6 drive the
   * associated-element and physical-component items.
   */
  private ViewEnableDisableLogic              m_ViewLogic;
  /**
   * Receives the createVolumeGroup action and, like m_ViewHandler, must be assigned before that
   * item is built.
   */
  private VolumeGroupMenuHandler              m_VolumeGroupMenuHandler;

  // Main View File Menu Items
  private JMenu                               m_MenuVolumeView;

  /**
   * These two are top-level entries. The next two carry the same actions inside the View submenu,
   * and each layout chooses which placement to show.
   */
  private JMenuItem                           m_MenuItemViewAssociatedPhysComponents;
  private JMenuItem                           m_MenuItemViewAssociatedLogicalElements;
  private JMenuItem                           m_MenuItemAssociatedPhysComponents;
  private JMenuItem                           m_MenuItemAssociatedLogicalElements;
  private JMenuItem                           m_MenuItemGotoSnapshotVolume;
  private JMenuItem                           m_MenuItemGotoRepositoryVolume;
  private JMenuItem                           m_MenuItemGotoSourceVolume;
  private JMenuItem                           m_MenuItemGotoTargetVolume;
  private JMenuItem                           m_MenuItemCreateVolumeGroup;
  private JMenuItem                           m_MenuItemCreateSnapshotScheduleFromSnapshot;
  private JMenuItem                           m_MenuItemDeleteSnapshotScheduleFromSnapshot;
  private JMenuItem                           m_MenuItemModifySnapshotScheduleFromSnapshot;
  private JMenuItem                           m_MenuItemDisableSnapshotSchedFromSnap;
  private JMenuItem                           m_MenuItemEnableSnapshotSchedFromSnap;

  /**
   * The index is only a handle. createMenuItems adds these in the order 8, 1, 9, 2, 3, 4, 5, 6, 7,
   * 10, with 3 and 6 only under their feature tests, and the layouts toggle them by the same
   * indices.
   */
  private JPopupMenu.Separator[]              m_Separators = new JPopupMenu.Separator[11];

  /**
   * Constructor for the VolumeMenuPopup object
   *
   */
  public VolumeMenuPopup(ActionHandlerRedirector a_actionHandler, JFrame a_parent,
      StorageArrayFacade a_facade, HelpBroker helpBroker)
  {
    super(a_actionHandler);

    // Stored before initMenus. initializeMenuHandlers and createMenuItems both read these fields,
    // so they must be set before either runs.
    m_Parent = a_parent;
    m_Facade = a_facade;
    m_HelpBroker = helpBroker;

    // Allocate Seperators
    for(int i=0; i < m_Separators.length; i++)
    {
      // Every slot is filled up front because the array entries are passed to add() and
      // setVisible() without null checks.
      m_Separators[i] = new JPopupMenu.Separator();
    }

    initMenus();
  }

  public JPopupMenu getPopupMenu()
  {
    SelectionEvent selectionEvent = null;

    VolumeRole assignedRole = null;

    // With no handler or no current selection, the popup comes back with whatever visibility the
    // previous showing left.
    if( m_VolumeHandler != null && m_VolumeHandler.getCurrentSelectionEvent() != null)
    {
      selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
      assignedRole = selectionEvent.getSelectedVolumeRole();


      // For type 1 the role tests run in priority order. A volume with role 7 gets the ghost
      // layout even if it has other roles. A volume with roles 1, 8 and 9 reaches the local-mirror
      // branch first, so it never gets the remote layout.
      switch( selectionEvent.getSelectionType() )
      {
        case 1:
          if(assignedRole.hasRole(7))
          {
            setGhostVolumeMenuItemsVisible();
          }
          else if(assignedRole.hasRole(6))
          {
            setSnapshotRepositoryMenuItemsVisible();
          }
          else if(assignedRole.hasRole(2))
          {
            setMirrorRepositoryMenuItemsVisible();
          }
          else if(assignedRole.hasRole(0) ||
                  (assignedRole.hasRole(1) && assignedRole.hasRole(8))
                 )
          {
            setLocalMirrorMenuItemsVisible(selectionEvent.getMirrorProxyVolumeInfo());
          }
          else if(assignedRole.hasRole(1) && assignedRole.hasRole(9))
          {
            setRemoteMirrorMenuItemsVisible();
          }
          else
          {
            // With none of the tested roles, the volume type decides: 0 uses the plain layout with
            // getVolume(), 1 the snapshot layout with getSnapshot().
            if( selectionEvent.getSelectedVolumeType().getType() == 0 )
            {
              setVolumeMenuItemsVisible(selectionEvent.getVolume());
            }
            else if( selectionEvent.getSelectedVolumeType().getType() == 1)
            {
              setSnapshotMenuItemsVisible(selectionEvent.getSnapshot());
            }
          }
          break;
        case 5:
          // Only View Components, Seperator, and Create Volume are visible.
          setAllMenuItemsVisible(this, false);
          m_MenuItemViewAssociatedPhysComponents.setVisible(true);
          m_Separators[8].setVisible(true);
          m_MenuItemCreateVol.setVisible(true);
          break;
        case 6:
          // Only View Associated Physical Components is visible.
          setAllMenuItemsVisible(this, false);
          m_MenuItemViewAssociatedPhysComponents.setVisible(true);
          break;
        // Type 15 gives the type 5 layout plus Create Volume Group.
        case 15:
          setAllMenuItemsVisible(this, false);
          m_MenuItemViewAssociatedPhysComponents.setVisible(true);
          m_Separators[8].setVisible(true);
          m_MenuItemCreateVol.setVisible(true);
          m_MenuItemCreateVolumeGroup.setVisible(true);
          break;
        // Any other selection type hides every top-level entry.
        default:
          setAllMenuItemsVisible(this, false);
          break;
      }
      return super.getPopupMenu();
    }
    else
    {
      return super.getPopupMenu();
    }
  }

  /**
   * Create the menu items.
   *
   */
  protected void createMenuItems()
  {
    // The order of the add calls is the display order. The layouts only change visibility and
    // never move or remove entries.
    m_MenuItemViewAssociatedPhysComponents = addMenuItem("MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS", "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC", "showAssociatedPhysicalComponents", m_ViewHandler);
    // Associated elements
    m_MenuItemViewAssociatedLogicalElements = addMenuItem("MENU_ITEM_POPUP_ASSOCIATED_ELEMENTS", "MENU_ITEM_POPUP_ASSOCIATED_ELEMENTS_MNEMONIC", "showAssociatedComponents", m_ViewHandler);
    // Seperator
    add(m_Separators[8]);

    // Create Volume
    m_MenuItemCreateVol = addMenuItem(  "MENU_ITEM_CREATE_VOLUME", "MENU_ITEM_CREATE_VOLUME_MNEMONIC", "createVolume", m_VolumeHandler);

    // Create Volume Group
    m_MenuItemCreateVolumeGroup  = addMenuItem(  "MENU_ITEM_CREATE_VG", "MENU_ITEM_VOLUME_GROUP_CREATE_MNEMONIC", "createVolumeGroup", m_VolumeGroupMenuHandler );

    // View Menu
    m_MenuVolumeView = addSubMenu("MENU_VOLUME_VIEW", "MENU_VOLUME_VIEW_MNEMONIC");
    // These submenu items repeat the action names of the top-level view items, so both placements
    // call the same handler method.
    m_MenuItemAssociatedLogicalElements = addSubMenuItem( m_MenuVolumeView,"MENU_ITEM_ASSOCIATED_LOGICAL_ELEMENTS", "MENU_ITEM_ASSOCIATED_LOGICAL_ELEMENTS_MNEMONIC", "showAssociatedComponents", m_ViewHandler);
    m_MenuItemAssociatedPhysComponents   = addSubMenuItem( m_MenuVolumeView,"MENU_ITEM_ASSOCIATED_PHYSICAL_COMPONENTS", "MENU_ITEM_ASSOCIATED_PHYSICAL_COMPONENTS_MNEMONIC", "showAssociatedPhysicalComponents", m_ViewHandler);

    // Repository Menu Items
    m_MenuItemGotoSnapshotVolume = addMenuItem("MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME", "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC", "findVolume",  m_VolumeHandler);

    // Snapshot Menu Items
    m_MenuItemGotoRepositoryVolume   = addMenuItem( "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",   "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",   "findVolume",  m_VolumeHandler);

    // Mirror and Snapshot and Volume Copy Items
    m_MenuItemGotoSourceVolume       = addMenuItem( "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",       "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",           "findSourceVolume",  m_VolumeHandler);
    // Source and target lookups have their own action names, while the snapshot and repository
    // lookups above both send findVolume.
    m_MenuItemGotoTargetVolume       = addMenuItem( "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",       "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",           "findTargetVolume",  m_VolumeHandler);

    // Seperator
    add(m_Separators[1]);

    // Disable Snapshot Volume
    m_MenuItemDisableSnapshot    = addMenuItem("POPUP_MENU_ITEM_DISABLE_SNAPSHOT", "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC", "startDisableSnapshot", m_VolumeHandler);

    // Recreate Snapshot Volume
    m_MenuItemReCreateSnapshot = addMenuItem("POPUP_MENU_ITEM_RECREATE_SNAPSHOT", "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC", "startRecreateSnapshot", m_VolumeHandler);


    // Separator 9 sets off the three rollback entries that follow.
    add(m_Separators[9]);
    // Start Rollback Volume
    m_MenuItemStartSnapshotRollback    = addMenuItem("POPUP_MENU_ITEM_START_ROLLBACK_SNAPSHOT", "POPUP_MENU_ITEM_START_ROLLBACK_SNAPSHOT_MNEMONIC", "startSnapshotRollback", m_VolumeHandler);

    // Cancel Rollback Volume
    m_MenuItemCancelSnapshotRollback = addMenuItem("POPUP_MENU_ITEM_STOP_ROLLBACK_SNAPSHOT", "POPUP_MENU_ITEM_STOP_ROLLBACK_SNAPSHOT_MNEMONIC", "cancelSnapshotRollback", m_VolumeHandler);

    // Resume Rollback Volume
    m_MenuItemResumeSnapshotRollback = addMenuItem("POPUP_MENU_ITEM_RESUME_ROLLBACK_SNAPSHOT", "POPUP_MENU_ITEM_RESUME_ROLLBACK_SNAPSHOT_MNEMONIC", "resumeSnapshotRollback", m_VolumeHandler);

    // Seperator
    add(m_Separators[2]);

    // Runs before the mirror change entries below, so those are appended to m_MenuVolumeChange
    // after whatever this call adds.
    createCommonChangeMenu();

    // Mirror fields are created only when this test passes, and every later access to them repeats
    // the same test. The test must therefore give the same answer for the life of the menu.
    if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
    {
      // Spacer for Mirror Specific Items in the Change Menu
      m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);
      m_MenuItemRMChangeRoleToPrimary  = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",  "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",   "changeMirrorRoleToPrimary" , m_VolumeHandler);
      m_MenuItemRMChangeRoleToSecondary= addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY","POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC", "changeMirrorRoleToSecondary" , m_VolumeHandler);
      m_MenuItemRMChangeSyncSettings   = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",  "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",  "changeMirrorSyncSettings" , m_VolumeHandler);
      m_MenuItemRMChangeWriteMode      = addSubMenuItem( m_MenuVolumeChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",  "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",  "changeMirrorWriteMode" , m_VolumeHandler);
    }

    // Disable Protection and separator 3 are added only when the NO_T10PI_SUPPORT flag is off, and
    // enableDisableMenuItems checks the same flag before touching the item.
    if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
    {
      // Disable Protection
      m_MenuItemDisableProtection    = addMenuItem("MENU_ITEM_DISABLE_PI_VOL", "MENU_ITEM_DISABLE_PI_VOL_MNEMONIC", "disableProtection", m_VolumeHandler);
      add(m_Separators[3]);
    }

    // Increase Capacity
    m_MenuItemIncreaseCapVol    = addMenuItem("MENU_ITEM_INCREASE_CAP_VOL", "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC", "increaseCapacity", m_VolumeHandler);

    // Manage Capacity Settings
    m_MenuItemManageCapSettings = addMenuItem("MENU_ITEM_MANAGE_CAP_SETTINGS", "MENU_ITEM_MANAGE_CAP_SETTINGS_MNEMONIC", "manageCapacity", m_VolumeHandler);

    // Volume Copy Items
    // Seperator
    add(m_Separators[4]);

    // Create Copy
    // start the create volume copy wizard
    m_MenuItemCopyVolCreate      = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",    "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",    "createVolumeCopy", m_VolumeHandler);

    // Copy Manager
    // start the copy manager frame
    m_MenuItemCopyVolCopyManager = addMenuItem( "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER", "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC", "startCopyManagerFrame",  m_VolumeHandler);

    // Remote Mirror Items
    // Seperator
    add(m_Separators[5]);

    // Same platform test as above. Separator 6 is added inside it, so without mirror support one
    // separator fewer sits before Create Snapshot.
    if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
    {
      m_MenuItemRMCreate        = addMenuItem( "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",    "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",    "createMirror", m_VolumeHandler);
      m_MenuItemRMSuspend       = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",    "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",    "suspendMirror", m_VolumeHandler);
      m_MenuItemRMResume        = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",    "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",    "resumeMirror", m_VolumeHandler);
      m_MenuItemRMTestCommunication = addMenuItem( "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",    "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",    "testMirrorCommunication", m_VolumeHandler);
      m_MenuItemRMRemoveMirrorRelationship    = addMenuItem( "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",    "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",    "removeMirrorRelationship", m_VolumeHandler);

      // Snapshot Items
      // Seperator
      add(m_Separators[6]);
    }

    // Create Snapshot
    m_MenuItemCreateSnapshot    = addMenuItem( "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",    "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",    "createSnapshot", m_VolumeHandler);

    // Free Operations Items
    // Seperator
    add(m_Separators[7]);
    // Delete Volume
    m_MenuItemDeleteVol          = addMenuItem( "MENU_ITEM_DELETE_VOL",    "MENU_ITEM_DELETE_VOL_MNEMONIC",    "deleteVolume", m_VolumeHandler );

    // Rename Volume
    m_MenuItemRenameVol          = addMenuItem( "MENU_ITEM_RENAME_VOL",    "MENU_ITEM_RENAME_VOL_MNEMONIC",    "renameVolume", m_VolumeHandler );

    // Seperator
    add(m_Separators[10]);

    // The schedule entries come last, after separator 10. Among the layouts, only the snapshot one
    // shows them.
    m_MenuItemCreateSnapshotScheduleFromSnapshot = addMenuItem("POPUP_MENU_ITEM_CREATE_SNAPSHOT_SCHEDULE", "POPUP_MENU_ITEM_CREATE_SNAPSHOT_SCHEDULE_MNEMONIC", "createScheduleFromSnapshot", m_VolumeHandler);

    m_MenuItemDeleteSnapshotScheduleFromSnapshot = addMenuItem("POPUP_MENU_ITEM_DELETE_SNAPSHOT_SCHEDULE", "POPUP_MENU_ITEM_DELETE_SNAPSHOT_SCHEDULE_MNEMONIC", "startDeleteScheduleFromSnapshot", m_VolumeHandler);

    m_MenuItemDisableSnapshotSchedFromSnap = addMenuItem("POPUP_MENU_ITEM_DISABLE_SNAPSHOT_SCHEDULE", "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_SCHEDULE_MNEMONIC", "startDisableSchedule", m_VolumeHandler);

    // Enable and Disable are separate items, and setSnapshotMenuItemsVisible shows exactly one of
    // them.
    m_MenuItemEnableSnapshotSchedFromSnap = addMenuItem("POPUP_MENU_ITEM_ENABLE_SNAPSHOT_SCHEDULE", "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_SCHEDULE_MNEMONIC", "startEnableSchedule", m_VolumeHandler);

    m_MenuItemModifySnapshotScheduleFromSnapshot = addMenuItem("POPUP_MENU_ITEM_MODIFY_SNAPSHOT_SCHEDULE",
        "POPUP_MENU_ITEM_MODIFY_SNAPSHOT_SCHEDULE_MNEMONIC", "modifySchedule", m_VolumeHandler);

  }

  /**
   * Enable or disable menu items based on the selected item and
   * the characteristics of the controller
   *
   */
  protected void enableDisableMenuItems()
  {
    // Both logic objects turn the same selection into a BitSet, and each item reads a fixed bit. A
    // bit index here must match the numbering inside the logic class.
    SelectionEvent selectionEvent = (SelectionEvent) m_VolumeHandler.getCurrentSelectionEvent();
    BitSet set = m_VolumeLogic.getBitSet(selectionEvent);
    BitSet viewSet  = m_ViewLogic.getBitSet(selectionEvent);

    // View Menu
    m_MenuItemViewAssociatedPhysComponents.setEnabled(viewSet.get(6));

    // Volume Menu
    m_MenuItemCreateVol.setEnabled(set.get(0));


    // Create Volume Group reads the same bit 0 as Create Volume, so the two enable and disable
    // together.
    m_MenuItemCreateVolumeGroup.setEnabled(set.get(0));

    // Bit 1 controls the whole Change submenu. While it is clear the submenu cannot be opened,
    // even if its items' own bits are set.
    m_MenuVolumeChange.setEnabled(set.get(1));
    if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
    {
      // Bit 46 is applied only when the item was created under the same flag test.
      m_MenuItemDisableProtection.setEnabled(set.get(46));
    }
    m_MenuItemVolChangeModifyPriority.setEnabled(set.get(2));
    m_MenuItemVolChangeMediaScan.setEnabled(set.get(4));
    m_MenuItemVolChangePreReadRedundancy.setEnabled(set.get(45));
    m_MenuItemVolChangeCacheSettings.setEnabled(set.get(3));
    m_MenuVolChangeOwnership.setEnabled(set.get(5));

    m_MenuVolItemSlotA.setEnabled(set.get(6));
    m_MenuVolItemSlotB.setEnabled(set.get(7));
    m_MenuSegmentSize.setEnabled(set.get(8));
    m_MenuItemSegmentSize8KB.setEnabled(set.get(9));
    m_MenuItemSegmentSize16KB.setEnabled(set.get(10));
    m_MenuItemSegmentSize32KB.setEnabled(set.get(11));
    m_MenuItemSegmentSize64KB.setEnabled(set.get(12));
    m_MenuItemSegmentSize128KB.setEnabled(set.get(13));
    m_MenuItemSegmentSize256KB.setEnabled(set.get(14));
    m_MenuItemSegmentSize512KB.setEnabled(set.get(15));

    m_MenuItemIncreaseCapVol.setEnabled(set.get(16));
    m_MenuItemManageCapSettings.setEnabled(set.get(17));

    m_MenuItemCopyVolCreate.setEnabled(set.get(19));
    m_MenuItemCopyVolCopyManager.setEnabled(set.get(20));

    // The mirror items are only touched under the same test that created them.
    if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
    {
      m_MenuItemRMCreate.setEnabled(          set.get(22));
      m_MenuItemRMSuspend.setEnabled(         set.get(23));
      m_MenuItemRMResume.setEnabled(          set.get(24));

      m_MenuItemRMChangeRoleToPrimary.setEnabled(  set.get(26));
      m_MenuItemRMChangeRoleToSecondary.setEnabled(set.get(27));
      m_MenuItemRMChangeSyncSettings.setEnabled(   set.get(28));
      m_MenuItemRMChangeWriteMode.setEnabled(      set.get(29));

      m_MenuItemRMTestCommunication.setEnabled(    set.get(30));
      m_MenuItemRMRemoveMirrorRelationship.setEnabled(set.get(31));
    }

    m_MenuItemCreateSnapshot.setEnabled(    set.get(33));
    m_MenuItemDisableSnapshot.setEnabled(   set.get(34));
    m_MenuItemReCreateSnapshot.setEnabled(  set.get(35));

    m_MenuItemStartSnapshotRollback.setEnabled(  set.get(47));
    m_MenuItemCancelSnapshotRollback.setEnabled(  set.get(48));
    m_MenuItemResumeSnapshotRollback.setEnabled(  set.get(49));

    m_MenuItemDeleteVol.setEnabled(         set.get(36));

    // These bits set enablement whether or not the entries are visible; the layouts decide
    // visibility separately.
    m_MenuItemCreateSnapshotScheduleFromSnapshot.setEnabled(set.get(52));
    m_MenuItemDeleteSnapshotScheduleFromSnapshot.setEnabled(set.get(53));
    m_MenuItemModifySnapshotScheduleFromSnapshot.setEnabled(set.get(54));
    m_MenuItemDisableSnapshotSchedFromSnap.setEnabled(set.get(55));
    m_MenuItemEnableSnapshotSchedFromSnap.setEnabled(set.get(56));

    m_MenuItemRenameVol.setEnabled(         set.get(37));

    m_MenuItemAssociatedLogicalElements.setEnabled(viewSet.get(5));
    // The submenu physical-components item shares view bit 6 with the top-level one.
    m_MenuItemAssociatedPhysComponents.setEnabled(viewSet.get(6));

    // These inherited updates run after the bit-driven settings above, so whatever they set on the
    // segment size and ownership items is what remains.
    updateSegmentSizeMenuItems();
    enableChangeOwnershipMenuItems();
    enableChangeSegmentSizeMenuItems();

  }

  protected void initializeMenuHandlers()
  {
    // Runs super first, then creates the two handlers. m_Parent must be a MainFrame, since it is
    // cast for ViewMenuHandler and ViewEnableDisableLogic. The view logic is built last because it
    // is given m_ViewHandler.
    super.initializeMenuHandlers();

    //Init View menu handler
    m_ViewHandler = new ViewMenuHandler( (MainFrame) m_Parent, m_Facade, m_HelpBroker );
    // init volume group menu handler
    m_VolumeGroupMenuHandler =  new VolumeGroupMenuHandler( m_Parent, m_Facade, m_HelpBroker );

    addMenuHandler(m_ViewHandler);
    addMenuHandler(m_VolumeGroupMenuHandler);

    //Init View Logic
    m_ViewLogic = new ViewEnableDisableLogic( m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame) m_Parent );
  }

  /**
   * A helper method to set the visibility of all the menu items in this popup menu.
   *
   * @param a_volume  Volume Info
   */
  private void setVolumeMenuItemsVisible(VolumeInfo a_volume)
  {
    // A null volume returns with the previous layout untouched. Otherwise everything in the menu
    // and both submenus is shown first and the entries that don't apply are hidden, so any entry
    // added to createMenuItems shows here unless hidden below.
    if(a_volume == null)
      return;

    // Roles 3 and 4 decide which go-to entries remain and whether separator 1 shows.
    boolean isInSnapVolGrp = a_volume.hasVolumeRole(3);
    boolean isInVolumeCopyGrp = a_volume.hasVolumeRole(4);

    setAllMenuItemsVisible(this, true);
    setAllMenuItemsVisible(m_MenuVolumeChange, true);
    setAllMenuItemsVisible(m_MenuVolumeView, true);

    // View Menu
    m_MenuItemViewAssociatedPhysComponents.setVisible(false);
    m_MenuItemViewAssociatedLogicalElements.setVisible(false);
    // Seperator
    m_Separators[8].setVisible(false);
    m_MenuItemCreateVol.setVisible(false);
    m_MenuItemCreateVolumeGroup.setVisible(false);

    // A non-base volume loses the View submenu and shows the top-level physical-components entry
    // in its place. The submenu's items are hidden too and are reset by the next layout that shows
    // them.
    if( !a_volume.isBaseVolume() )
    {
      setAllMenuItemsVisible(m_MenuVolumeView, false);
      m_MenuVolumeView.setVisible(false);
      m_MenuItemViewAssociatedPhysComponents.setVisible(true);
    }


    // Snapshot and Remote Mirror Items
    m_MenuItemGotoSnapshotVolume.setVisible(false);
    m_MenuItemGotoRepositoryVolume.setVisible(false);

    // Neither role hides both go-to entries. Role 3 alone keeps only Go to Target, role 4 alone
    // keeps only Go to Source, and both roles keep both.
    if(!isInSnapVolGrp && !isInVolumeCopyGrp)
    {
      m_MenuItemGotoSourceVolume.setVisible(false);
      m_MenuItemGotoTargetVolume.setVisible(false);
    }
    else if(isInSnapVolGrp && !isInVolumeCopyGrp)
    {
      m_MenuItemGotoSourceVolume.setVisible(false);
    }
    else if(isInVolumeCopyGrp && !isInSnapVolGrp)
    {
      m_MenuItemGotoTargetVolume.setVisible(false);
    }

    m_Separators[1].setVisible(isInSnapVolGrp || isInVolumeCopyGrp);

    m_MenuItemDisableSnapshot.setVisible(false);

    m_MenuItemReCreateSnapshot.setVisible(false);

    m_Separators[9].setVisible(false);

    m_MenuItemStartSnapshotRollback.setVisible(false);

    m_MenuItemCancelSnapshotRollback.setVisible(false);

    m_MenuItemResumeSnapshotRollback.setVisible(false);

    m_Separators[10].setVisible(false);

    m_MenuItemCreateSnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemDeleteSnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemModifySnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemDisableSnapshotSchedFromSnap.setVisible(false);

    m_MenuItemEnableSnapshotSchedFromSnap.setVisible(false);

    // Mirror Create stays visible in this layout. The other mirror entries, the mirror change
    // items and their separators are hidden, all under the same test that created them.
    if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
    {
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


  private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo a_volume)
  {
    // A null snapshot returns without change. Otherwise every top-level entry starts hidden and
    // only the snapshot set is re-shown.
    if(a_volume == null)
      return;

    setAllMenuItemsVisible(this, false);
    m_MenuItemViewAssociatedLogicalElements.setVisible(true);

    m_Separators[0].setVisible(true);

    // Snapshot and Remote Mirror Items
    m_MenuItemGotoRepositoryVolume.setVisible(true);

    // Copy items only for a copy source that is not a snapshot-based volume copy
    if(a_volume.hasVolumeRole(3) && !a_volume.isSnapshotBasedVolumeCopy())
    {
      m_MenuItemGotoTargetVolume.setVisible(true);
      m_MenuItemCopyVolCopyManager.setVisible(true);
    }

    m_Separators[1].setVisible(true);

    m_MenuItemDisableSnapshot.setVisible(true);

    m_MenuItemReCreateSnapshot.setVisible(true);

    m_Separators[9].setVisible(true);

    m_MenuItemStartSnapshotRollback.setVisible(true);

    m_MenuItemCancelSnapshotRollback.setVisible(true);

    m_MenuItemResumeSnapshotRollback.setVisible(true);

    m_Separators[2].setVisible(true);

    m_MenuItemCopyVolCreate.setVisible(true);

    m_Separators[7].setVisible(true);

    // Free operations items
    m_MenuItemDeleteVol.setVisible(true);
    m_MenuItemRenameVol.setVisible(true);

    // seperator
    m_Separators[10].setVisible(true);
    // schedule items
    m_MenuItemCreateSnapshotScheduleFromSnapshot.setVisible(true);

    m_MenuItemDeleteSnapshotScheduleFromSnapshot.setVisible(true);

    m_MenuItemModifySnapshotScheduleFromSnapshot.setVisible(true);

    // A valid schedule with status 1 shows Disable, and any other status shows Enable. With no
    // valid schedule, Disable is shown.
    if(a_volume.hasValidSchedule())
    {
      if(a_volume.getScheduleInstanceInfo().getStatus() == 1)
        m_MenuItemDisableSnapshotSchedFromSnap.setVisible(true);
      else
        m_MenuItemEnableSnapshotSchedFromSnap.setVisible(true);
    }
    else
      m_MenuItemDisableSnapshotSchedFromSnap.setVisible(true);
  }

  private void setSnapshotRepositoryMenuItemsVisible()
  {
    // Also clears the Change submenu items, because only four of them are re-shown below. The View
    // submenu items are set visible one by one.
    setAllMenuItemsVisible(this, false);
    setAllMenuItemsVisible(m_MenuVolumeChange, false);

    m_MenuVolumeView.setVisible(true);
    m_MenuItemAssociatedLogicalElements.setVisible(true);
    m_MenuItemAssociatedPhysComponents.setVisible(true);
    m_Separators[0].setVisible(true);
    m_MenuItemGotoSnapshotVolume.setVisible(true);
    m_Separators[1].setVisible(true);
    m_MenuVolumeChange.setVisible(true);
    m_MenuItemVolChangeModifyPriority.setVisible(true);
    m_MenuItemVolChangeCacheSettings.setVisible(true);
    m_MenuItemVolChangeMediaScan.setVisible(true);
    m_MenuItemVolChangePreReadRedundancy.setVisible(true);
    m_Separators[3].setVisible(true);
    m_MenuItemIncreaseCapVol.setVisible(true);
    m_MenuItemManageCapSettings.setVisible(true);
    m_Separators[4].setVisible(true);
    m_MenuItemRenameVol.setVisible(true);
  }

  private void setLocalMirrorMenuItemsVisible(MirrorProxyVolumeInfo a_volume)
  {
    // A null proxy returns without change. The go-to and change entries below depend on the roles
    // of the proxy's base volume, not on the role carried by the selection event.
    if(a_volume == null)
      return;

    // The base volume info is cast to VolumeInterface to reach hasVolumeRole, so any other type
    // throws ClassCastException here.
    VolumeInterface baseVol = (VolumeInterface)a_volume.getBaseVolumeInfo();

    boolean isInSnapVolGrp = baseVol.hasVolumeRole(3);
    boolean isInVolumeCopyGrp = baseVol.hasVolumeRole(4);

    setAllMenuItemsVisible(this, true);
    setAllMenuItemsVisible(m_MenuVolumeView, true);
    setAllMenuItemsVisible(m_MenuVolumeChange, true);

    m_MenuItemViewAssociatedLogicalElements.setVisible(false);
    m_MenuItemViewAssociatedPhysComponents.setVisible(false);
    m_Separators[8].setVisible(false);
    m_MenuItemCreateVol.setVisible(false);
    m_MenuItemGotoSnapshotVolume.setVisible(false);
    m_MenuItemGotoRepositoryVolume.setVisible(false);
    if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
    {
        m_MenuItemRMCreate.setVisible(false);
    }

    // Role 0 keeps the plain layout's go-to logic and hides only Change Role to Primary. Role 1
    // hides the go-to entries, ownership, the other mirror change items, the copy entries and
    // Delete, leaving Change Role to Primary. A base volume with neither role keeps everything not
    // hidden in the shared steps.
    if(baseVol.hasVolumeRole(0))
    {
      // If not snapshot or volumeCopy group
      if(!isInSnapVolGrp && !isInVolumeCopyGrp)
      {
        m_MenuItemGotoSourceVolume.setVisible(false);
        m_MenuItemGotoTargetVolume.setVisible(false);
      }
      else if(isInSnapVolGrp && !isInVolumeCopyGrp)
      {
        m_MenuItemGotoSourceVolume.setVisible(false);
      }
      else if(isInVolumeCopyGrp && !isInSnapVolGrp)
      {
        m_MenuItemGotoTargetVolume.setVisible(false);
      }

      if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
      {
        m_MenuItemRMChangeRoleToPrimary.setVisible(false);
      }
      m_Separators[1].setVisible(isInSnapVolGrp || isInVolumeCopyGrp);
    }
    else if(baseVol.hasVolumeRole(1))
    {
      m_MenuItemGotoSourceVolume.setVisible(false);
      m_MenuItemGotoTargetVolume.setVisible(false);
      m_Separators[1].setVisible(false);
      m_MenuVolChangeOwnership.setVisible(false);
      m_ChangeMenuSeparators[1].setVisible(false);

      if(!VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
      {
        m_MenuItemRMChangeRoleToSecondary.setVisible(false);
        m_MenuItemRMChangeSyncSettings.setVisible(false);
        m_MenuItemRMChangeWriteMode.setVisible(false);
      }

      m_MenuItemCopyVolCopyManager.setVisible(false);
      m_MenuItemCopyVolCreate.setVisible(false);
      m_Separators[5].setVisible(false);
      m_MenuItemDeleteVol.setVisible(false);
    }

    // These hides apply whatever the base volume's role.
    m_MenuItemDisableSnapshot.setVisible(false);

    m_MenuItemReCreateSnapshot.setVisible(false);
    m_MenuItemStartSnapshotRollback.setVisible(false);
    m_MenuItemCancelSnapshotRollback.setVisible(false);
    m_MenuItemResumeSnapshotRollback.setVisible(false);

    m_Separators[2].setVisible(false);
    m_MenuItemCreateSnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemDeleteSnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemModifySnapshotScheduleFromSnapshot.setVisible(false);

    m_MenuItemDisableSnapshotSchedFromSnap.setVisible(false);

    m_MenuItemEnableSnapshotSchedFromSnap.setVisible(false);

  }

  private void setRemoteMirrorMenuItemsVisible()
  {
    // Shows only the top-level associated-elements entry and separator 0, and the View submenu is
    // also hidden explicitly.
    setAllMenuItemsVisible(this, false);
    m_MenuVolumeView.setVisible(false);
    m_MenuItemViewAssociatedLogicalElements.setVisible(true);
    m_Separators[0].setVisible(true);
  }

  private void setMirrorRepositoryMenuItemsVisible()
  {
    // This layout and the ghost one below each hide every top-level entry and re-show one:
    // physical components here, Delete for the ghost layout.
    setAllMenuItemsVisible(this, false);
    m_MenuItemViewAssociatedPhysComponents.setVisible(true);

  }
  private void setGhostVolumeMenuItemsVisible()
  {
    setAllMenuItemsVisible(this, false);
    m_MenuItemDeleteVol.setVisible(true);
  }

  /**
   * A helper method to set the visibility of all the menu items in a menu.
   *
   * @param a_menu            The menu to be modified.
   * @param a_visible         true to set the visibility of all the menu items true.
   *                          false to set the visibility of all the menu items false.
   */
  private void setAllMenuItemsVisible(JMenu a_menu, boolean a_visible)
  {
    // Only direct components change, so items inside a submenu keep their own visibility. That is
    // why the layouts reset m_MenuVolumeView and m_MenuVolumeChange separately. An empty menu is
    // left as is.
    for(int i = 0; i < a_menu.getMenuComponentCount(); i++)
    {
      a_menu.getMenuComponent(i).setVisible(a_visible);
    }
  }

}
