/*
 * Works out which volume-tree menu items are enabled for the current tree selection, and returns
 * the inherited m_BitSet, whose bit indexes are the public constants below. getBitSet picks a case
 * from the selection type. For a single selected volume it also looks at the volume's roles and
 * type, and hands off to one setEnabled... handler. After the handler it applies array-wide rules:
 * whether volumes can be redistributed, and removing the create items when feature view 8 is not
 * fully compliant or the system configuration is invalid. setEnabledLocalMirrorVolumeMenuItems
 * runs setEnabledVolumeMenuItems first and then overrides bits. Both of them call
 * enableMirrorModificationMenus, which reads the mirror proxy held in m_MirrorVolume. Every
 * handler writes into the same inherited bit set, so within a handler the order of steps decides
 * which rule wins.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1080api06.symbol.VolumeStatus;

import java.util.BitSet;
import java.util.Vector;

/// A helper class that induces which menu items should be enabled on the volume tree.
///
/// This class uses the SelectionEvent class, which is a container that conveys
/// information about the last selected item in the storage tree.
///
/// This class relies heavily on the StorageArrayInfo object, which it uses to
/// determine in detail which menu items to enable based on that object's contents.
///
/// The abstract AbstractEnableDisableLogic class is extended to provide additional
/// functionality.
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
    //MAIN
    public static final int ITEM_CREATE_VOLUME = 0;

    //CHANGE
    public static final int MENU_CHANGE = 1;
    /**
     * Bit indexes in the returned set. A MENU_ index is its own bit, separate from the ITEM_
     * indexes listed after it, so handlers enable or clear a submenu independently of its items.
     */
    public static final int ITEM_MODIFICATION_PRIORITY = 2;
    public static final int ITEM_CACHE_SETTINGS = 3;
    public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;
    public static final int MENU_OWNERSHIP = 5;
    public static final int ITEM_CONTROLLER_SLOT_A = 6;
    public static final int ITEM_CONTROLLER_SLOT_B = 7;
    public static final int MENU_SEGMENT_SIZE = 8;
    public static final int ITEM_SEGMENT_SIZE_8KB = 9;
    public static final int ITEM_SEGMENT_SIZE_16KB = 10;
    public static final int ITEM_SEGMENT_SIZE_32KB = 11;
    public static final int ITEM_SEGMENT_SIZE_64KB = 12;
    public static final int ITEM_SEGMENT_SIZE_128KB = 13;
    public static final int ITEM_SEGMENT_SIZE_256KB = 14;
    public static final int ITEM_SEGMENT_SIZE_512KB = 15;
    public static final int ITEM_INCREASE_CAPACITY = 16;
    public static final int ITEM_MANAGE_CAPACITY = 17;

    //COPY
    public static final int MENU_COPY = 18;
    public static final int ITEM_COPY_CREATE = 19;
    public static final int ITEM_COPY_MANAGER = 20;

    //RVM
    public static final int MENU_RVM = 21;
    public static final int ITEM_RVM_CREATE = 22;
    public static final int ITEM_RVM_SUSPEND = 23;
    public static final int ITEM_RVM_RESUME = 24;
    public static final int MENU_RVM_CHANGE = 25;
    public static final int ITEM_RVM_ROLE_TO_PRIMARY = 26;
    public static final int ITEM_RVM_ROLE_TO_SECONDARY = 27;
    public static final int ITEM_RVM_SYNC_SETTINGS = 28;
    public static final int ITEM_RVM_WRITE_MODE = 29;
    public static final int ITEM_RVM_TEST_COMMUNICATION = 30;
    public static final int ITEM_RVM_REMOVE_RELATIONSHIP = 31;

    //SNAPSHOT
    public static final int MENU_SNAPSHOT = 32;
    public static final int ITEM_SNAPSHOT_CREATE = 33;
    public static final int ITEM_SNAPSHOT_DISABLE = 34;
    public static final int ITEM_SNAPSHOT_RECREATE = 35;

    public static final int ITEM_DELETE_VOLUME = 36;
    public static final int ITEM_RENAME_VOLUME = 37;
    public static final int ITEM_REDISTRIBUTE_VOLUMES = 39;
    public static final int ITEM_FORMAT_VOLUME = 40;

    public static final int ITEM_GO_TO_SNAPSHOT = 41;
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;
    public static final int ITEM_GO_TO_SOURCE = 43;
    public static final int ITEM_GO_TO_TARGET = 44;

    public static final int ITEM_PREREAD_REDUNDANCY = 45;
    public static final int ITEM_DISABLE_PROTECTION = 46;

//SNAPSHOT ROLLBACK AND SCHEDULE
    public static final int ITEM_START_SNAPSHOT_ROLLBACK = 47;
    public static final int ITEM_CANCEL_SNAPSHOT_ROLLBACK = 48;
    public static final int ITEM_RESUME_SNAPSHOT_ROLLBACK = 49;

    public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME = 50;
    public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME = 51;
    public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 52;
    public static final int ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 53;
    public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 54;
    public static final int ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT = 55;
    public static final int ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT = 56;

    /**
     * Asked for a fresh StorageArrayInfo at the start of getBitSet and of each handler; the array
     * state is not kept in this class.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Set only by setEnabledLocalMirrorVolumeMenuItems and never reset here. Later calls to
     * enableMirrorModificationMenus, including those made for plain volumes, read the local mirror
     * status of the mirror proxy handled most recently.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume;

    /** Constructs a VolumeEnableDisableLogic object. */
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        // The facade must be non-null, because getBitSet and every handler that reads array state
        // dereference it.
        m_Facade = facade;
    }

    /**
     * Returns the inherited m_BitSet object itself, and later calls overwrite it. A caller that
     * keeps the reference will see the next selection's state. Any argument that is not a
     * SelectionEvent, null included since instanceof fails on null, goes to the else branch and
     * gets the result of clear().
     */
    public BitSet getBitSet(Object dataObject)
    {
        // Return bitset based on selected node in the tree.
        if (dataObject instanceof SelectionEvent)
        {
            SelectionEvent evt = (SelectionEvent)dataObject;
            DriveInfo[] diInfos = null;
            VolumeInfo[] volInfos = null;
            ControllerInfo[] ctrlInfos = null;
            // Starts false, so an empty drive array in cases 3 and 13 leaves ITEM_CREATE_VOLUME
            // unset.
            boolean allDrivesAvailable = false;
            // Starts true, so an array with no controllers counts as online for the redistribute
            // check.
            boolean isControllersOnline = true;

            StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
            // Only cases 1, 3, 5, 7, 8, 13 and 15 can set bits. Case 6 and any other selection
            // type just call clear().
            switch (evt.getSelectionType())
            {
                // A single selected volume. The role and type tests run in order and the first
                // match wins, so role 11 or 10 clears everything even for a snapshot-type volume.
                case 1:
                    VolumeRole sevRole = evt.getSelectedVolumeRole();
                    // Example: a volume whose role set holds 6 and 7 reaches
                    // setEnabledGhostRepositoryMenuItems. One holding 7 without 6 reaches
                    // setEnabledGhostVolumeMenuItems.
                    if (sevRole.hasRole(11) ||
                        sevRole.hasRole(10))
                    {
                        clear();
                    }
                    else if (evt.getSelectedVolumeType().getType() == 1)
                    {
                        setEnabledSnapshotMenuItems(evt.getSnapshot());
                    }
                    else if (sevRole.hasRole(6))
                    {
                        if (sevRole.hasRole(7))
                        {
                            setEnabledGhostRepositoryMenuItems();
                        }
                        else
                        {
                            setEnabledRepositoryMenuItems(evt.getVolume());
                        }
                    }
                    else if (sevRole.hasRole(7))
                    {
                        setEnabledGhostVolumeMenuItems();
                    }
                    else if (sevRole.hasRole(0) ||
                             sevRole.hasRole(1))
                    {
                        // A volume with role 0 or 1 goes to a mirror handler. With role 9 as well,
                        // the remote mirror handler clears everything; without it, the local
                        // mirror handler uses the mirror proxy from the event.
                        if (sevRole.hasRole(9))
                        {
                            setEnabledRemoteMirrorVolumeMenuItems();
                        }
                        else
                        {
                            setEnabledLocalMirrorVolumeMenuItems(evt.getMirrorProxyVolumeInfo());
                        }
                    }
                    else if (sevRole.hasRole(2))
                    {
                        setEnabledMirrorRepositoryMenuItems();
                    }
                    else
                    {
                        // Reached only when none of the earlier tests matched; the volume is
                        // handled by the full volume rule set.
                        setEnabledVolumeMenuItems(evt.getVolume());
                    }
                    break;
                // Only the copy items can be set here. Because && binds tighter than ||, the copy
                // menu and manager are enabled when feature view 5 exists and is enabled, or when
                // the array has any volume copy at all.
                case 7:
                case 8:
                    clear();
                    if (storageArray.getFeatureView(5) != null &&
                        storageArray.getFeatureView(5).isEnabled() ||
                        storageArray.getVolumeCopyInfos().length > 0)
                    {
                        m_BitSet.set(MENU_COPY);
                        m_BitSet.set(ITEM_COPY_MANAGER);
                    }
                    break;
                case 3:
                case 13:
                    clear();
                    diInfos = evt.getDrives();
                    // allDrivesAvailable ends true only if every drive is available. Example:
                    // [available, unavailable] sets it true on the first pass, then false and
                    // break on the second.
                    for (int i = 0; i < diInfos.length; i++)
                    {
                        if (!diInfos[i].getAvailable())
                        {
                            allDrivesAvailable = false;
                            break;
                        }
                        allDrivesAvailable = true;
                    }
                    if (allDrivesAvailable) m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                case 15:
                    clear();
                    // Enabled without any check here. The compliance rule after the switch can
                    // still clear it.
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                case 5:
                    clear();
                    // Creating a volume in a free extent needs capability 6 to be enabled and the
                    // extent's volume group state value to be 4.
                    if (storageArray.isCapabilityEnabled(6) &&
                        4 == evt.getFreeExtent().getVolumeGroupInfo().getState().getValue())
                    {
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;
                case 6:
                    clear();
                    break;
                default:
                    clear();
                    break;
            }
            // Recomputed after every case, so it replaces whatever the handler left;
            // setEnabledVolumeMenuItems sets it through setAll(). It is enabled only when every
            // controller has status value 1 and at least one volume's current manager is not equal
            // to its preferred manager.
            m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);
            volInfos = storageArray.getVolumeInfos();
            ctrlInfos = storageArray.getControllerInfos();
            for (int i = 0; i < ctrlInfos.length; i++)
            {
                if (ctrlInfos[i].getStatus().getValue() != 1)
                {
                    isControllersOnline = false;
                    break;
                }
            }
            if ( isControllersOnline )
            {
                for (int i = 0; i < volInfos.length; i++)
                {
                    // equals is called on the current manager, so getCurrentManagerInfo must
                    // return non-null for every volume.
                    if (!volInfos[i].getCurrentManagerInfo().equals(volInfos[i].getPreferredManagerInfo() ) )
                    {
                        m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                        break;
                    }
                }
            }

            // No creation while the array is not fully compliant or its configuration is invalid.
            if (storageArray.getFeatureView(8) != null &&
                !storageArray.getFeatureView(8).isFullyCompliant() ||
                storageArray.getInvalidSystemConfig())
            {
                // This runs after the handler, so it also overrides handlers that set these bits,
                // such as the snapshot and local mirror ones. Because && binds tighter than ||, an
                // invalid system configuration alone is enough to clear them.
                m_BitSet.clear(ITEM_CREATE_VOLUME);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
                m_BitSet.clear(ITEM_RVM_CREATE);
                m_BitSet.clear(ITEM_COPY_CREATE);
            }
        }
        else
        {
            // Unknown dataObject so return a cleared bitset.
            clear();
        }
        return m_BitSet;
    }

    /**
     * Starts from setAll() and then subtracts. A few later steps set bits again (ownership menu,
     * RVM create, copy menu, schedule items), so moving a step can change which rule wins.
     * setEnabledLocalMirrorVolumeMenuItems also relies on this method as its base.
     */
    private void setEnabledVolumeMenuItems(VolumeInfo vinfo)
    {
        boolean canManageCopies = false;
        StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
        DriveInfo[] driveInfosInVolGroup = sainfo.getDriveInfosInVolGroup(
                vinfo.getVolumeGroupInfo().getVolumeGroupRef());
        ControllerInfo[] ctrlInfos = sainfo.getControllerInfos();
        VolumeCopyInfo[] volumeCopyInfos = null;
        // These items do not apply to a plain volume: they belong to snapshots, repositories or
        // free capacity.
        setAll();
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_START_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_RESUME_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        m_BitSet.clear(ITEM_MANAGE_CAPACITY);
        // Increasing capacity requires the volume group state value to be 4.
        if (4 != vinfo.getVolumeGroupInfo().getState().getValue()) m_BitSet.clear(ITEM_INCREASE_CAPACITY);

        //can not increase volume capacity if volume group has no drive or no any free space
        if (driveInfosInVolGroup.length == 0 || 
            !IncreaseCapacityDialog.isAnyDriveFree(sainfo, driveInfosInVolGroup[0].getPhyDriveType()) &&
            !vinfo.getVolumeGroupInfo().getContainsFreeExtents())
        {
            // && binds tighter than ||. Capacity items are cleared when the group has no drives,
            // or when no free drive matches the first drive's physical type and the group has no
            // free extents. The length test comes first, which keeps index 0 valid.
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        // An offline volume gets an empty set at once, and every later rule in this method is
        // skipped. getBitSet can still set redistribute afterwards.
        if (vinfo.getOffline())
        {
            clear();
            return;
        }

        // Status value 3 removes formatting, segment size changes and snapshot creation.
        if (vinfo.getStatus().getValue() == 3)
        {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        // Disable-protection stays only for a volume with a nonzero protection type that is not a
        // base volume and has none of roles 4, 6 or 2.
        if (vinfo.getProtectionType().getValue() == 0
            || vinfo.isBaseVolume() || vinfo.hasVolumeRole(4)
            || vinfo.hasVolumeRole(6) || vinfo.hasVolumeRole(2))
        {
            m_BitSet.clear(ITEM_DISABLE_PROTECTION);
        }

        // Both slot items are cleared, then set for each controller in slot 1 or 2 that has status
        // value 1 and is active. The first controller that fails these tests clears MENU_OWNERSHIP
        // and stops the loop, so controllers after it are not examined.
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
        for (int i = 0; i < ctrlInfos.length; i++)
        {
            if (ctrlInfos[i].getPhysicalLocation().getSlot() == 1 &&
                ctrlInfos[i].getStatus().getValue() == 1 &&
                ctrlInfos[i].getActive())
            {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            }
            else if (ctrlInfos[i].getPhysicalLocation().getSlot() == 2 &&
                     ctrlInfos[i].getStatus().getValue() == 1 &&
                     ctrlInfos[i].getActive())
            {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            }
            else
            {
                m_BitSet.clear(MENU_OWNERSHIP);
                break;
            }
        }

        // The ownership menu is set again whenever both slots ended up enabled. Example: slot 1
        // ok, slot 2 offline sets A, then clears the menu and breaks; B stays clear, so the menu
        // stays clear.
        if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B) )
        {
           m_BitSet.set(MENU_OWNERSHIP);
        }

        // Every size item is cleared. Only MENU_SEGMENT_SIZE, if still set, remains for segment
        // changes.
        m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);

        // Volume permissions can only remove items here, never add them.
        if (!vinfo.getPerms().getSnapShot())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        if (!vinfo.getPerms().getFormat())
        {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
        }
        // If feature view 4 is absent, the snapshot items stay as they are. They are cleared only
        // when the view exists and is disabled.
        if (sainfo.getFeatureView(4) != null &&
            !sainfo.getFeatureView(4).isEnabled())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        set(ITEM_RVM_CREATE, sainfo.getFeatureView(6) != null &&
                     sainfo.getFeatureView(6).isEnabled() &&
                     vinfo.getStatus().getValue() == 1);
        // Role 2 matches neither role branch there, and remoteMirrorActive is false, so every RVM
        // change, suspend, resume, test and remove item ends false or cleared. ITEM_RVM_WRITE_MODE
        // is not touched and keeps its setAll() value.
        enableMirrorModificationMenus(2, false, vinfo.getStatus());
        // The first matching condition decides: feature view 5 present and disabled, then roles 6,
        // 2, 7 or 1, then volume type 0 that is offline or has status value 3.
        if (sainfo.getFeatureView(5) != null &&
            !sainfo.getFeatureView(5).isEnabled())
        {
            canManageCopies = false;
        }
        else if (
                  vinfo.hasVolumeRole(6) ||
                  vinfo.hasVolumeRole(2) ||
                  vinfo.hasVolumeRole(7) ||
                  vinfo.hasVolumeRole(1)
                )
        {
            canManageCopies = false;
        }
        else if (
                  vinfo.getVolumeType() == 0 &&
                  (vinfo.getOffline() ||
                   vinfo.getStatus().getValue() == 3)
                )
        {
            canManageCopies = false;
        }
        else
        {
            canManageCopies = true;
        }
        // This only clears. When copies can be managed, the create item keeps its setAll() value.
        if (!canManageCopies)
        {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

        // The copy menu and manager depend on feature view 5 being enabled, or on this volume
        // already having copies, even with the feature off.
        volumeCopyInfos = sainfo.getVolumeCopyInfosFor(vinfo.getVolumeRef());
        if (sainfo.getFeatureView(5) != null &&
            sainfo.getFeatureView(5).isEnabled() || volumeCopyInfos.length > 0)
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }
        else
        {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }

        // For a copy source or target (roles 4 or 3), any copy with status value 1 or 5 blocks
        // segment size changes, deletion, capacity increase and formatting.
        if (vinfo.hasVolumeRole(4) || vinfo.hasVolumeRole(3))
        {
            for (int i = 0; i < volumeCopyInfos.length; i++)
            {
                 if (
                     volumeCopyInfos[i].getStatus().getValue() == 1 ||
                     volumeCopyInfos[i].getStatus().getValue() == 5
                    )
                 {
                    m_BitSet.clear(MENU_SEGMENT_SIZE);
                    m_BitSet.clear(ITEM_DELETE_VOLUME);
                    m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                    m_BitSet.clear(ITEM_FORMAT_VOLUME);
                 }
            }
        }
        // Going to a copy source or target only makes sense when the volume has role 4 or role 3
        // respectively.
        if (!vinfo.hasVolumeRole(4))
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        if (!vinfo.hasVolumeRole(3))
            m_BitSet.clear(ITEM_GO_TO_TARGET);

        if (!vinfo.getPerms().getWritable())
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }

        // Repeats the compliance rule from getBitSet and also clears segment size changes, which
        // getBitSet does not touch.
        if (sainfo.getFeatureView(8) != null &&
            !sainfo.getFeatureView(8).isFullyCompliant()
            || sainfo.getInvalidSystemConfig())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }

        // A RAID level value of 0 removes the pre-read redundancy setting.
        if (vinfo.getVolumeGroupInfo().getRaidLevel().getValue() == 0)
        {
            m_BitSet.clear(ITEM_PREREAD_REDUNDANCY);
        }

        // Media scan needs drives and, for this media type, the SSD media scan component.
        if (driveInfosInVolGroup.length == 0 ||
            driveInfosInVolGroup[0].getDriveMediaType().getValue() == 3 &&
            !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))
        {
            // && binds tighter than ||. The setting is cleared when the group has no drives, or
            // when its first drive has media type value 3 and the component is absent. Only the
            // first drive is checked.
            m_BitSet.clear(ITEM_MEDIA_SCAN_SETTINGS);
        }

        //disable any other volume operations by delayed rollback or pending rollback
        SnapshotVolumeInfo svinfo = SamUtilities.getSnapshotWithRollbackAction(vinfo, m_Facade);
        // A non-null result means a snapshot of this volume has a rollback action, which blocks
        // these create and resize items.
        if (svinfo != null)
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }

        // A null snapshot list clears create. The blocks below may set it again, but only when the
        // list is non-null.
        SnapshotVolumeInfo[] snapshotVolumeInfos = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        if (snapshotVolumeInfos == null)
        {
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }

        // Find all schedules that reference this array.
        ScheduleInstanceInfo[] instanceInfos = m_Facade.getStorageArrayInfo().getScheduleInfos();
        // When there are snapshots but no schedule array, create is set here. The count test below
        // still decides the final value, since with no schedules the count is 0.
        if (snapshotVolumeInfos != null && instanceInfos == null)
        {
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        // Collects each schedule's target object, but only the count is used below.
        Vector snapshotsWithSchedule = new Vector();
        if (instanceInfos != null)
        {
            for (ScheduleInstanceInfo item : instanceInfos)
            {
                snapshotsWithSchedule.add(item.getTargetObjectInfo());
            }
        }

        // Enable or disable create snapshot schedule based on availability of snapshots for a volume.
        if (snapshotVolumeInfos != null && snapshotVolumeInfos.length > snapshotsWithSchedule.size())
        {
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        else
        {
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }

        // Enable or disable modify snapshot schedule based on availability of existing schedules.
        if (snapshotsWithSchedule.size() > 0)
        {
            m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        else
        {
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
    }

    /**
     * Deletion is the only item enabled for this selection.
     */
    private void setEnabledGhostVolumeMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /**
     * No item is enabled for this selection.
     */
    private void setEnabledMirrorRepositoryMenuItems()
    {
        clear();
    }

    /**
     * Applies the plain-volume rules to the mirror's base volume, then overrides the
     * mirror-specific items.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mirrorVolInfo)
    {
        boolean canManageCopies = false;
        int role = mirrorVolInfo.getLocalRole().getValue();
        VolumeInfo base = (VolumeInfo)mirrorVolInfo.getBaseVolumeInfo();
        VolumeInfo vinfo = base;
        StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
        VolumeCopyInfo[] volumeCopyInfos = null;
        // Must be stored before the nested setEnabledVolumeMenuItems call, so that its
        // enableMirrorModificationMenus reads this proxy's local mirror status.
        this.m_MirrorVolume = mirrorVolInfo;

        // The base volume's rules run first. The mirror items this call sets up with role 2 are
        // computed again below with the real role.
        setEnabledVolumeMenuItems(vinfo);

        // For local role value 1, snapshot creation follows feature view 4 alone. That replaces
        // the base volume's permission and status checks, and the ownership menu is cleared.
        if (role == 1)
        {
            if (sainfo.getFeatureView(4) != null &&
                sainfo.getFeatureView(4).isEnabled())
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            else
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(MENU_OWNERSHIP);
        }

        // The go-to items are kept only for local role value 0 with copy role 3 or 4. They are
        // cleared for every other role.
        if (role == 0 && vinfo.hasVolumeRole(3))
        {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }

        if (role == 0 && vinfo.hasVolumeRole(4))
        {
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }

        if (sainfo.getFeatureView(5) != null &&
            !sainfo.getFeatureView(5).isEnabled())
        {
            canManageCopies = false;
        }
        else if (
                  vinfo.hasVolumeRole(6) ||
                  vinfo.hasVolumeRole(2) ||
                  vinfo.hasVolumeRole(7) ||
                  vinfo.hasVolumeRole(1)
                )
        {
            canManageCopies = false;
        }
        else if (
                  vinfo.getVolumeType() == 0 &&
                  (vinfo.getOffline() ||
                   vinfo.getStatus().getValue() == 3)
                )
        {
            canManageCopies = false;
        }
        else
        {
            canManageCopies = true;
        }

        // Unlike the plain-volume handler, a true result also sets the copy menu and create item.
        // A false result clears only the create item.
        if (!canManageCopies)
            m_BitSet.clear(ITEM_COPY_CREATE);
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        volumeCopyInfos = sainfo.getVolumeCopyInfosFor(vinfo.getVolumeRef());
        if (sainfo.getFeatureView(5) != null &&
            sainfo.getFeatureView(5).isEnabled() || volumeCopyInfos.length > 0)
        {
            // The copy manager is kept only for copy sources and targets (roles 4 or 3). Otherwise
            // only the manager is cleared and MENU_COPY keeps its value.
            if (vinfo.hasVolumeRole(4) || vinfo.hasVolumeRole(3))
            {
                m_BitSet.set(MENU_COPY);
                m_BitSet.set(ITEM_COPY_MANAGER);
            }
            else
            {
                m_BitSet.clear(ITEM_COPY_MANAGER);
            }
        }
        else
        {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        // Formatting and creating a new remote mirror are always removed for a mirrored volume.
        m_BitSet.clear(ITEM_FORMAT_VOLUME);

        m_BitSet.clear(ITEM_RVM_CREATE);

        // Recomputes the RVM items with the real local role and the array's
        // remote-mirroring-active flag, replacing the role 2 pass done inside
        // setEnabledVolumeMenuItems.
        enableMirrorModificationMenus(role, sainfo.getRemoteMirroringActive(), vinfo.getStatus());

        // Applied after the copy and snapshot rules above, so it overrides any bits those rules
        // set.
        if (sainfo.getFeatureView(8) != null &&
            !sainfo.getFeatureView(8).isFullyCompliant()
            || sainfo.getInvalidSystemConfig())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

    }

    /**
     * status_value is -1 when no mirror proxy has been stored. -1 passes every "not 4 and not 6"
     * test and fails the resume test. Example: role 0, mirroring active, volume status 1 and
     * mirror status 2 enable role-to-secondary, sync settings, write mode, test, remove and
     * suspend, but not resume.
     */
    private void enableMirrorModificationMenus(int role, boolean remoteMirrorActive, VolumeStatus status)
    {
        boolean roleToPrimary = false;
        boolean roleToSecondary = false;
        boolean syncSettings = false;
        boolean removeRelationship = false;
        int status_value = -1;
        if (m_MirrorVolume != null)
        {
            status_value = m_MirrorVolume.getLocalMirrorStatus().getValue();
        }
        set(MENU_RVM_CHANGE, remoteMirrorActive);

        // Role changes depend on the local role and the current mirror status.
        if (remoteMirrorActive && (status.getValue() == 1))
        {
            // Local role value 0 may switch to secondary, unless the mirror status is 4 or 6, and
            // keeps sync settings and write mode.
            if (role == 0)
            {
                if (status_value != 4 &&
                    status_value != 6)
                {
                    roleToSecondary = true;
                }
                syncSettings = true;
                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if (role == 1)
            {
                if (status_value != 4 &&
                    status_value != 6)
                {
                    roleToPrimary = true;
                }
                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
        }

        // Removing the relationship and testing communication need active mirroring and a volume
        // status value of 1, 2 or 3.
        if (remoteMirrorActive &&
            (status.getValue() == 1 ||
             status.getValue() == 2 ||
             status.getValue() == 3))
        {
            removeRelationship = true;
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }
        else
        {
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        }
        m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP, removeRelationship);

        set(VolumeEnableDisableLogic.ITEM_RVM_ROLE_TO_PRIMARY, roleToPrimary);
        set(VolumeEnableDisableLogic.ITEM_RVM_ROLE_TO_SECONDARY, roleToSecondary);
        set(VolumeEnableDisableLogic.ITEM_RVM_SYNC_SETTINGS, syncSettings);
        // Suspend needs role 0 and a mirror status other than 4 or 6. Resume needs role 0 and a
        // mirror status of 1, 4, 5 or 6, so status 1 allows both.
        if (remoteMirrorActive && role == 0 &&
            status_value != 4 &&
            status_value != 6)
        {
            set(VolumeEnableDisableLogic.ITEM_RVM_SUSPEND, remoteMirrorActive);
        }
        else
        {
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_RVM_SUSPEND);
        }
        if (remoteMirrorActive &&
            role == 0 &&
            (status_value == 4 ||
             status_value == 1 ||
             status_value == 6 ||
             status_value == 5))
        {
            set(VolumeEnableDisableLogic.ITEM_RVM_RESUME, remoteMirrorActive);
        }
        else
        {
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_RVM_RESUME);
        }
    }

    /**
     * No item is enabled for this selection.
     */
    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
        clear();
    }

    /**
     * Handles a selected snapshot. A snapshot-based volume copy takes a short path and returns
     * early. Otherwise the items depend on the state of the repository and base volumes, on
     * feature views 4, 5 and 8, on the snapshot's own schedule and on its rollback status.
     */
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapVol)
    {
        boolean disableCopyMgr = false;
        if(snapVol.isSnapshotBasedVolumeCopy())
        {
            clear();
            // For this kind of snapshot, status value 1 enables only snapshot disabling. Any other
            // status enables only the snapshot menu and the go-to-repository item.
            if(snapVol.getStatus().getValue() == 1)
            {
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }
            else
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);

                m_BitSet.clear(MENU_COPY);
                m_BitSet.clear(ITEM_COPY_MANAGER);
                m_BitSet.clear(ITEM_COPY_CREATE);

                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);

                m_BitSet.clear(ITEM_GO_TO_TARGET);
                m_BitSet.clear(ITEM_RENAME_VOLUME);
                m_BitSet.clear(ITEM_DELETE_VOLUME);
                m_BitSet.clear(MENU_RVM);

                m_BitSet.clear(ITEM_RVM_CREATE);

                m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
                m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);

                m_BitSet.set(MENU_SNAPSHOT);
                m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
            }

            // Disable all menu items associated with snapshot schedules.
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
            return;
        }

        // The repository and base volume count as offline only when they lack role 7 and report
        // offline. The casts to VolumeInfo are made only on that non-role-7 path.
        VolumeInterface vi = null;
        boolean vinfoIsOfflineOrFailed = false;
        boolean repoIsOfflineOrFailed = false;
        vi = (VolumeInterface)snapVol.getRepositoryVolumeInfo();
        if ((!vi.hasVolumeRole(7)) && ((VolumeInfo)vi).getOffline())
        {
            repoIsOfflineOrFailed = true;
        }
        else
        {
            repoIsOfflineOrFailed = false;
        }
        vi = (VolumeInterface)snapVol.getBaseVolumeInfo();
        if ((!vi.hasVolumeRole(7)) && ((VolumeInfo)vi).getOffline())
        {
            vinfoIsOfflineOrFailed = true;
        }
        else
        {
            vinfoIsOfflineOrFailed = false;
        }
        // Cleared after the offline checks, then rebuilt from the go-to-repository item upward.
        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Despite its name, the flag controls MENU_COPY and ITEM_COPY_CREATE. Either is blocked
        // when feature view 5 is disabled, when the snapshot status value is 2, 3 or 4, or when
        // the base volume has role 7.
        if (!m_Facade.getStorageArrayInfo().getFeatureView(
            5).isEnabled())
        {
            disableCopyMgr = true;
        }
        else if (snapVol.getStatus().getValue() == 3 ||
            snapVol.getStatus().getValue() == 2 ||
            snapVol.getStatus().getValue() == 4)
        {
            disableCopyMgr  = true;
        }

        // snapshots of ghost base volumes are not copied.
        else
        {
            vi = (VolumeInterface)snapVol.getBaseVolumeInfo();
            if (vi.hasVolumeRole(7))
            {
                disableCopyMgr = true;
            }
        }
        if (!disableCopyMgr)
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        // A snapshot that is itself a copy source or target (roles 3 or 4) gets the copy manager.
        if (snapVol.hasVolumeRole(3) ||
            snapVol.hasVolumeRole(4))
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }

        if (snapVol.hasVolumeRole(3))
            m_BitSet.set(ITEM_GO_TO_TARGET);
        // If either related volume is offline, or either is not a VolumeInfo, everything set so
        // far is cleared. Only deletion comes back, and only when the repository is not offline.
        if (repoIsOfflineOrFailed || vinfoIsOfflineOrFailed ||
           (!JALUtil.isVolumeInfo(snapVol.getBaseVolumeInfo())) ||
           (!JALUtil.isVolumeInfo(snapVol.getRepositoryVolumeInfo())))
        {
            clear();

            if (!repoIsOfflineOrFailed)
                m_BitSet.set(ITEM_DELETE_VOLUME);
        }
        else
        {
            // Both related volumes are usable, so deletion, renaming and the snapshot menu are
            // offered.
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);

            if (snapVol.getPerms().getSnapShot())
            {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }

            // Re-creation is offered unless the base volume has role 4.
            if( !((VolumeInfo)snapVol.getBaseVolumeInfo()).hasVolumeRole(4))
            {
                m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            }

            // Disabling is offered for any snapshot status value except 3.
            if (snapVol.getStatus().getValue() != 3)
            {
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }
            if (!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
                m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            }
            m_BitSet.set(ITEM_RENAME_VOLUME);
        }

        if (!snapVol.getPerms().getWritable())
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
        // Set again because the clear() in the offline branch may have removed it.
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Applied after the copy and snapshot bits above, so it overrides them.
        if (m_Facade.getStorageArrayInfo().getFeatureView(8) != null &&
            !m_Facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant()
            || m_Facade.getStorageArrayInfo().getInvalidSystemConfig())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

        // Enable or disable create snapshot schedule based on availability of snapshots for a volume.
        SnapshotVolumeInfo[] snapshotVolumeInfos = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        if (snapshotVolumeInfos == null)
        {
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }

        // Find all schedules that reference this array.
        ScheduleInstanceInfo[] instanceInfos = m_Facade.getStorageArrayInfo().getScheduleInfos();
        if (snapshotVolumeInfos != null && instanceInfos == null)
        {
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        Vector snapshotsWithSchedule = new Vector();
        if (instanceInfos != null)
        {
            for (ScheduleInstanceInfo item : instanceInfos)
            {
                snapshotsWithSchedule.add(item.getTargetObjectInfo());
            }
        }

        // Enable or disable create snapshot schedule based on availability of snapshots for a volume.
        if (snapshotVolumeInfos != null && snapshotVolumeInfos.length > snapshotsWithSchedule.size())
        {
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        else
        {
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }

        // Enable or disable modify snapshot schedule based on availability of existing schedules.
        if (snapshotsWithSchedule.size() > 0)
        {
            m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }
        else
        {
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        }

        // With no valid schedule only the create items stay. With one, create is cleared and
        // modify and delete are enabled. Enable and disable toggle on schedule status 1 or 2; any
        // other status leaves them unchanged.
        if (!snapVol.hasValidSchedule())
        {
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
            m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
        }
        else
        {
            m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
            m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.set(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
            if (snapVol.getScheduleInstanceInfo().getStatus() == 1)
            {
                m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.set(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
            }
            else if (snapVol.getScheduleInstanceInfo().getStatus() == 2)
            {
                m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
                m_BitSet.set(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
            }
        }

        // Enable or disable volume rollback capability
        if (snapVol.getStatus().getValue() == 1 &&
            ((VolumeInfo)snapVol.getBaseVolumeInfo()).getPerms().getRollback())
            m_BitSet.set(ITEM_START_SNAPSHOT_ROLLBACK);
        // Rollback status value 3 enables resume.
        if (snapVol.getRollbackStatus().getValue() == 3)
            m_BitSet.set(ITEM_RESUME_SNAPSHOT_ROLLBACK);
        // Enable or disable cancel volume rollback
        if (snapVol.getRollbackStatus().getValue() != 0)
        {
            // Any nonzero rollback status enables cancelling and blocks deletion, disabling and
            // re-creation. The start item set just above is not affected.
            m_BitSet.set(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
            m_BitSet.clear(ITEM_DELETE_VOLUME);
            m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        }
    }

    /**
     * A snapshot repository volume offers only the go-to-snapshot item unless its volume group
     * state value is 4. In that case the change, ownership, segment, rename and capacity items are
     * enabled as well, then trimmed by status, permissions and feature views.
     */
    private void setEnabledRepositoryMenuItems(VolumeInfo vinfo)
    {
        StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
        DriveInfo[] driveInfosInVolGroup = sainfo.getDriveInfosInVolGroup(
                vinfo.getVolumeGroupInfo().getVolumeGroupRef());

        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
        if (vinfo.getVolumeGroupInfo().getState().getValue() == 4)
        {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(ITEM_PREREAD_REDUNDANCY);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);
            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_MANAGE_CAPACITY);

            // Inside this block the state is already 4, so this always sets the capacity increase
            // item.
            if (4 == vinfo.getVolumeGroupInfo().getState().getValue()) m_BitSet.set(ITEM_INCREASE_CAPACITY);

            //can not increase volume capacity if volume group has no free drive and no free space
            if (!IncreaseCapacityDialog.isAnyDriveFree(sainfo, driveInfosInVolGroup[0].getPhyDriveType()) &&  
                    0 == sainfo.getFreeExtentInfosInVolGroup(
                        vinfo.getVolumeGroupInfo().getVolumeGroupRef()).length)
            {
                // The test reads the first drive of the group, so the group must have at least one
                // drive here. Capacity increase is cleared when no free drive matches that drive's
                // physical type and the group has no free extents.
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }

            // Status value 3 removes segment size changes. Any other status keeps the menu set.
            if (vinfo.getStatus().getValue() == 3)
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
            else
            {
                m_BitSet.set(MENU_SEGMENT_SIZE);
            }

            if (!vinfo.getPerms().getSnapShot())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            if (!vinfo.getPerms().getFormat())
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }
            // feature view 4 is dereferenced without a null test here, so it must exist for this
            // path.
            if (!sainfo.getFeatureView(
                4).isEnabled())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            // Only segment size changes are removed here; getBitSet then applies the create-item
            // part of the same rule.
            if (sainfo.getFeatureView(8) != null &&
                !sainfo.getFeatureView(8).isFullyCompliant()
                || sainfo.getInvalidSystemConfig())
            {
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }
    }

    /**
     * Going to the snapshot is the only item enabled for this selection.
     */
    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }
}
