/*
 * Works out which volume menu entries should be enabled for the current selection. Each entry is
 * one bit of the inherited m_BitSet, at the index given by the ITEM_ and MENU_ constants.
 * getBitSet reads the selection type from a SelectionEvent and passes a volume selection to one of
 * the setEnabled...MenuItems helpers, chosen by the volume's roles and type. It then applies
 * array-wide rules for redistribution, mirror repository upgrade and MDT state. The
 * standard-volume and local-mirror helpers both call enableMirrorModificationMenus, which reads
 * the mirror proxy kept in m_MirrorVolume.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0914api02.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * VolumeEnableDisableLogic turns menu items related to volumes on and off.
 * The getBitSet method returns the bit set of the menu items that are
 * enabled for the current selection.
 *
 * @see AbstractEnableDisableLogic
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{

    /**
     * Each constant is a bit index in the set built by getBitSet. The values run from 0 to 44
     * without gaps and are set or cleared by name throughout, so a new entry needs its own unused
     * index.
     */
    public static final int ITEM_CREATE_VOLUME = 0;

    //menus
    public static final int MENU_CHANGE = 1;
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

    public static final int MENU_COPY = 17;
    public static final int ITEM_COPY_CREATE = 18;
    public static final int ITEM_COPY_MANAGER = 19;

    public static final int MENU_RVM = 20;
    public static final int ITEM_RVM_CREATE = 21;
    public static final int ITEM_RVM_SUSPEND = 22;
    public static final int ITEM_RVM_RESUME = 23;

    public static final int MENU_RVM_CHANGE = 24;
    public static final int ITEM_RVM_ROLE_TO_PRIMARY = 25;
    public static final int ITEM_RVM_ROLE_TO_SECONDARY = 26;
    public static final int ITEM_RVM_SYNC_SETTINGS = 27;
    public static final int ITEM_RVM_WRITE_MODE = 28;
    public static final int ITEM_RVM_TEST_COMMUNICATION = 29;
    public static final int ITEM_RVM_REMOVE_RELATIONSHIP = 30;

    public static final int MENU_SNAPSHOT = 31;
    public static final int ITEM_SNAPSHOT_CREATE = 32;
    public static final int ITEM_SNAPSHOT_DISABLE = 33;
    public static final int ITEM_SNAPSHOT_RECREATE = 34;

    public static final int ITEM_DELETE_VOLUME = 35;
    public static final int ITEM_RENAME_VOLUME = 36;
    public static final int ITEM_VOLUME_PROPERTIES = 37;
    public static final int ITEM_REDISTRIBUTE_VOLUMES = 38;
    public static final int ITEM_FORMAT_VOLUME = 39;
    public static final int ITEM_RVM_UPGRADE_REPOSITORY = 40;

    public static final int ITEM_GO_TO_SNAPSHOT = 41;
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;

    public static final int ITEM_GO_TO_SOURCE = 43;
    public static final int ITEM_GO_TO_TARGET = 44;

    /**
     * Source of the StorageArrayInfo. Every helper fetches the info through it on each call
     * instead of keeping a copy in a field.
     */
    private StorageArrayFacade m_Facade;

    //set when a local mirror volume is selected.
    private MirrorProxyVolumeInfo m_MirrorVolume;


    /**
     * Creates a new instance of VolumeEnableDisableLogic
     *
     * @param facade StorageArrayFacade used to get the storage array info.
     */
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * A source that is not a SelectionEvent gets clear() and an immediate return. For a selection,
     * the switch sets the per-selection bits first, and the steps after it then override them.
     * ITEM_REDISTRIBUTE_VOLUMES and ITEM_RVM_UPGRADE_REPOSITORY are recomputed for every
     * selection, and ITEM_CREATE_VOLUME is dropped when the MDT is not optimal, whatever the case
     * chose.
     */
    public BitSet getBitSet(Object source)
    {
        // allDrivesAvailable and allControllersOptimal start true, so an empty drive or controller
        // array counts as all available or all optimal.
        boolean mdtOptimal = true;
        boolean allDrivesAvailable = true;
        boolean allControllersOptimal = true;
        SelectionEvent selEvent = null;
        StorageArrayInfo info = null;

        if(source instanceof SelectionEvent)
        {
             selEvent = (SelectionEvent)source;
             // info is only fetched on this branch. Cases 5, 7 and 8 and every step after the
             // switch dereference it, so that code must stay inside this branch.
             info = m_Facade.getStorageArrayInfo();
             mdtOptimal = info.isMDTOptimal();

            switch(selEvent.getSelectionType())
            {
                case 1:

                    VolumeRole role = selEvent.getSelectedVolumeRole();

                    // The order of these tests decides which helper runs when a volume has several
                    // roles. Roles 11 or 10 win over everything, then volume type 1, then role 6
                    // (split by role 7), role 7 alone, roles 0 or 1 (split by role 9), role 2, and
                    // last the standard volume path. For example, a volume with roles 6 and 7 gets
                    // the ghost repository items, not the ghost volume items.
                    if(role.hasRole(11) ||
                        role.hasRole(10))
                    {
                        clear();
                    }
                    else if(selEvent.getSelectedVolumeType().getType() == 1)
                    {
                        setEnabledSnapshotMenuItems(selEvent.getSnapshot());
                    }
                    else if(role.hasRole(6))
                    {
                        //check if ghost repository
                        if(role.hasRole(7))
                        {
                            setEnabledGhostRepositoryMenuItems();
                        }
                        else
                        {
                            setEnabledRepositoryMenuItems(selEvent.getVolume());
                        }
                    }
                    //check if ghost volume
                    else if(role.hasRole(7))
                    {
                        setEnabledGhostVolumeMenuItems();
                    }
                    else if(role.hasRole(0) ||
                            role.hasRole(1))
                    {
                        if(role.hasRole(9))
                        {
                            setEnabledRemoteMirrorVolumeMenuItems();
                        }
                        else
                        {
                            // The proxy passed here supplies both the base volume and the local
                            // role that the mirror items depend on.
                            setEnabledLocalMirrorVolumeMenuItems(selEvent.getMirrorProxyVolumeInfo());
                        }
                    }
                    else if(role.hasRole(2))
                    {
                        setEnabledMirrorRepositoryMenuItems();
                    }
                    else
                    {
                        setEnabledVolumeMenuItems(selEvent.getVolume());
                    }
                    break;
                case 3:
                case 14:
                    clear();
                    // The loop stops at the first unavailable drive. An empty drive array leaves
                    // create volume enabled.
                    DriveInfo[] drives = selEvent.getDrives();

                    for(int i = 0;i < drives.length && allDrivesAvailable;i++)
                    {
                        if(drives[i].getAvailable() == false)
                        {
                            allDrivesAvailable = false;
                        }
                    }

                    if(allDrivesAvailable)
                    {
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;
                case 5:
                    clear();

                    // Creating on a free extent needs capability 6 and a volume group that is not
                    // offline. The group is reached through the free extent carried by the event.
                    if(info.isCapabilityEnabled(6) &&
                            !selEvent.getFreeExtent().getVolumeGroupInfo().getOffline())
                    {
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;

                case 6:
                    clear();
                    break;

                case 7:
                case 8:
                    clear();
                    // The copy manager stays reachable without feature 14 as long as
                    // getVolumeCopyInfos returns at least one entry.
                    if(info.isPremiumFeatureEnabled(14) ||
                        info.getVolumeCopyInfos().length > 0)
                    {
                        m_BitSet.set(MENU_COPY);
                        m_BitSet.set(ITEM_COPY_MANAGER);
                    }
                    break;
                // Cases 16, 17 and 18 each enable only create volume, which the MDT check after
                // the switch can still clear.
                case 16:
                    clear();
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                case 17:
                    clear();
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                case 18:
                    clear();
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                default:
                    clear();
                    break;
            }   //end switch

            // Cleared before it is recomputed, so a value left by setAll() in a helper, or by an
            // earlier call, does not survive. It is set again only if the scan below finds a
            // volume away from its preferred owner.
            m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);

            VolumeInfo[] vols = info.getVolumeInfos();
            ControllerInfo[] ctls = info.getControllerInfos();

            //check to see if volumes are in preferred path.
            for (int i=0; i < ctls.length && allControllersOptimal; i++)
            {
                // Redistribution is considered only when every controller has status value 1. The
                // first other value ends the scan.
                if(ctls[i].getStatus().getValue() != 1)
                {
                    allControllersOptimal = false;
                }
            }

            if(allControllersOptimal)
            {
                for(int i=0; i<vols.length; i++)
                {
                    // One volume whose current manager differs from its preferred one is enough to
                    // set the item. equals is called on the current manager info, so that value
                    // must not be null.
                    if(!vols[i].getCurrentManagerInfo().equals(
                            vols[i].getPreferredManagerInfo()))
                    {
                        m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                        break;
                    }
                }
            }

            // Upgrade is offered while remote mirroring is active and the current mirror limit is
            // below the maximum. For example, current 8 with max 16 sets the item, while 16 with
            // 16 clears it. Because it is decided here, whatever the helpers left for this bit is
            // overwritten.
            if((info.getRemoteMirroringActive() &&
                info.getFeatureParameters().getCurrentMaxMirrors() <
                info.getFeatureParameters().getMaxMirrors()))
            {
                m_BitSet.set(ITEM_RVM_UPGRADE_REPOSITORY);
            }
            else
            {
                m_BitSet.clear(ITEM_RVM_UPGRADE_REPOSITORY);
            }

             //if mdt not optimal disable create volume.
            if(mdtOptimal == false)
            {
                m_BitSet.clear(ITEM_CREATE_VOLUME);
            }
        }
        else    //not a selection event.
        {
            // An unrecognised source gets the cleared set rather than the bits left from the
            // previous selection.
            clear();
            return m_BitSet;
        }

        return m_BitSet;
    }

    /**
     * Sets the menu items for a standard volume.
     *
     * @param info the selected volume
     */
    private void setEnabledVolumeMenuItems(VolumeInfo info)
    {
        StorageArrayInfo storageInfo = m_Facade.getStorageArrayInfo();
        ControllerInfo[] ctlInfos = storageInfo.getControllerInfos();
        VolumeCopyInfo[] vcInfos = null;

        boolean mdtOptimal = storageInfo.isMDTOptimal();
        boolean createVolCopy = true;
        // replaceDrive is true only when the volume group state is 0. Any other state withdraws
        // increase capacity below.
        boolean replaceDrive = (0 ==
            info.getVolumeGroupInfo().getVolumeGroupState())? true : false;

        //start by enabling all
        setAll();

        // After setAll() the rest of this method works by subtraction. Create volume and the
        // snapshot-only and go-to items are always off on this path.
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);

        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        //if the vol group is not complete or drives are not availble.
        if(!replaceDrive)
        {
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        //disable increase capacity if drives are not free and free extent does not exist.
        if(!IncreaseCapacityDialog.isAnyDriveFree(storageInfo) &&
            !info.getVolumeGroupInfo().getContainsFreeExtents())
        {
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        //if volume offline then disable everything.
        if(info.getOffline())
        {
            // An offline volume returns here, before the ownership, mirror and copy rules run, so
            // enableMirrorModificationMenus is not called for it.
            clear();
            return;
        }
        else if(info.getStatus().getValue() == 3)
        {
            // Status value 3 withdraws format, segment size and snapshot creation and leaves the
            // other items as they are.
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        //enable the controller slots only for optimal, active controllers.
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);

        // Slot 1 enables controller A and slot 2 enables controller B, each only when its status
        // value is 1 and it is active. The first controller that fails clears MENU_OWNERSHIP and
        // ends the loop, so later controllers are not looked at. For example, if the slot 1
        // controller fails first, ITEM_CONTROLLER_SLOT_B stays off even for a healthy slot 2.
        for(int i = 0; i < ctlInfos.length;i++)
        {
            if(ctlInfos[i].getPhysicalLocation().getSlot() == 1 &&
                ctlInfos[i].getStatus().getValue() == 1
                && ctlInfos[i].getActive())
            {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            }
            else if(ctlInfos[i].getPhysicalLocation().getSlot() == 2 &&
                ctlInfos[i].getStatus().getValue() == 1
                && ctlInfos[i].getActive())
            {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            }
            else
            {
                m_BitSet.clear(MENU_OWNERSHIP);
                break;
            }
        }

        //enable the ownership if both controller slots are enabled.
        if(m_BitSet.get(ITEM_CONTROLLER_SLOT_A) &&
            m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
        {
            // If only one slot item is set and the loop never reached its else branch,
            // MENU_OWNERSHIP keeps the value it had before the loop.
            m_BitSet.set(MENU_OWNERSHIP);
        }

        // The individual segment size items are always off here. Only MENU_SEGMENT_SIZE itself
        // depends on the rules.
        m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);

        //disable snapshot.
        if(!info.getPerms().getSnapShot())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        if(!info.getPerms().getFormat())
        {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
        }

        //step disable standard operations if no snapshot
        if(!storageInfo.isPremiumFeatureEnabled(12))
        {
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        //enable if mirroring is enabled and volume is optimal
        set(ITEM_RVM_CREATE,
            storageInfo.isPremiumFeatureEnabled(13) &&
                info.getStatus().getValue() == 1);

        // Role 2 matches neither branch in enableMirrorModificationMenus, and mirroringActive is
        // false. As a result the role change and sync items are passed false, test communication,
        // suspend and resume are cleared, remove relationship is set, and write mode is left
        // untouched.
        enableMirrorModificationMenus(2, false,
                info.getStatus());

        //disable copy panel for repositories.
        if(!storageInfo.isPremiumFeatureEnabled(14))
        {
            // Copy creation needs feature 14 and none of roles 6, 2, 7 or 1. For volume type 0 it
            // also needs the volume to be online with a status other than 3.
            createVolCopy = false;
        }
        else if((info.hasVolumeRole(6) ||
                info.hasVolumeRole(2) ||
                info.hasVolumeRole(7) ||
                info.hasVolumeRole(1)))
        {
            createVolCopy = false;
        }
        //enabled only if the volume can be copied (standard only)
        else if(info.getVolumeType()== 0 &&
            (info.getOffline() || info.getStatus().getValue() == 3))
        {
            createVolCopy = false;
        }

        if(!createVolCopy)
        {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

        //enable the copy manager.
        vcInfos = storageInfo.getVolumeCopyInfosFor(info.getVolumeRef());

        // MENU_COPY survives without feature 14 if this volume already has copies. The copy
        // manager item then depends only on roles 4 or 3.
        if(!storageInfo.isPremiumFeatureEnabled(14) &&
            vcInfos.length <= 0)
        {
            m_BitSet.clear(MENU_COPY);
        }
        else
        {
            m_BitSet.set(MENU_COPY);

            // about the copy manager menu item
            if(!(info.hasVolumeRole(4) ||
                info.hasVolumeRole(3)))
            {
                m_BitSet.clear(ITEM_COPY_MANAGER);
            }
            else
            {
                m_BitSet.set(ITEM_COPY_MANAGER);
            }
        }

        if(info.hasVolumeRole(4) ||
            info.hasVolumeRole(3))
        {
            //iterate through the volume copies.
            for(int i=0;i<vcInfos.length;i++)
            {
                // For a volume with role 4 or 3, any copy with status value 1 or 5 withdraws
                // segment size, delete, increase capacity and format. One such copy is enough; the
                // loop does not stop early.
                if(vcInfos[i].getStatus().getValue() == 1 ||
                    vcInfos[i].getStatus().getValue() == 5)
                {
                    m_BitSet.clear(MENU_SEGMENT_SIZE);
                    m_BitSet.clear(ITEM_DELETE_VOLUME);
                    m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                    m_BitSet.clear(ITEM_FORMAT_VOLUME);
                }
            }
        }

        // Go to source needs role 4, and go to target below needs role 3.
        if(!info.hasVolumeRole(4))
        {
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }

        //go to target.
        if(!info.hasVolumeRole(3))
        {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }

        //Make sure delete is disabled if volume is not writable.
        if(!info.getPerms().getWritable())
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }

        //disable if mdt not optimal.
        if(mdtOptimal == false)
        {
            // These clears run last, so no earlier step can turn these items back on while the MDT
            // is not optimal.
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
    }

    /**
     * Only delete is offered for this selection.
     */
    private void setEnabledGhostVolumeMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /**
     * Only properties is offered for this selection.
     */
    private void setEnabledMirrorRepositoryMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Starts from the standard-volume result for the base volume, then overrides the snapshot,
     * navigation, copy and mirror items according to the local role. m_MirrorVolume is assigned
     * before setEnabledVolumeMenuItems runs because both that call and the later one reach
     * enableMirrorModificationMenus, which reads the mirror status from it.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo volInfo)
    {
        VolumeCopyInfo[] vcInfos;
        int role = volInfo.getLocalRole().getValue();
        VolumeInfo volume = (VolumeInfo)volInfo.getBaseVolumeInfo();

        boolean mdtOptimal = true;
        boolean snapshot = true;
        boolean createVolCopy = true;

        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        snapshot = info.isPremiumFeatureEnabled(12);

        mdtOptimal = info.isMDTOptimal();

        // The only assignment of this field in the class, so it keeps this proxy for later calls
        // of enableMirrorModificationMenus.
        m_MirrorVolume = volInfo;

        //start with the standard volume items.
        setEnabledVolumeMenuItems(volume);

        //secondary side: snapshot create follows the snapshot feature.
        if(role == 1)
        {
            // This overrides the permission and status 3 checks made by setEnabledVolumeMenuItems,
            // though the MDT check at the end can still clear the item.
            if(snapshot)
            {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            else
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            //if role is secondary disable the ownership menu.
            m_BitSet.clear(MENU_OWNERSHIP);
        }

        // The navigation items are recomputed only for role 0. For any other role they are
        // cleared, even if the volume has role 3 or 4.
        if(role == 0 &&
            volume.hasVolumeRole(3))
        {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }

        if(role == 0 &&
            volume.hasVolumeRole(4))
        {
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }

        //disable copy panel for repositories.
        if(!info.isPremiumFeatureEnabled(14))
        {
            createVolCopy = false;
        }
        else if((volume.hasVolumeRole(6) ||
                volume.hasVolumeRole(2) ||
                volume.hasVolumeRole(7) ||
                volume.hasVolumeRole(1)))
        {
            createVolCopy = false;
        }
        //enabled only if the volume can be copied (standard only)
        else if(volume.getVolumeType()== 0 &&
            (volume.getOffline() || volume.getStatus().getValue() == 3))
        {
            createVolCopy = false;
        }

        // This is the same copy-creation test as the standard path, but a passing volume also
        // forces MENU_COPY and ITEM_COPY_CREATE on, undoing any earlier clear.
        if(!createVolCopy)
        {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        //enable the copy manager.
        vcInfos = info.getVolumeCopyInfosFor(volume.getVolumeRef());

        // Unlike the standard path, this branch also clears the copy manager item when the menu is
        // removed.
        if(!info.isPremiumFeatureEnabled(14) &&
            vcInfos.length <= 0)
        {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else
        {
            // about the copy manager menu item
            if(!(volume.hasVolumeRole(4) ||
                volume.hasVolumeRole(3)))
            {
                m_BitSet.clear(ITEM_COPY_MANAGER);
            }
            else
            {
                m_BitSet.set(MENU_COPY);
                m_BitSet.set(ITEM_COPY_MANAGER);
            }
        }

        // Format
        m_BitSet.clear(ITEM_FORMAT_VOLUME);
        // Format and mirror creation are withdrawn for every local mirror volume, after the
        // standard path may have enabled them.
        m_BitSet.clear(ITEM_RVM_CREATE);

        // RVM
        enableMirrorModificationMenus(role, info.getRemoteMirroringActive(),
            volume.getStatus());

        // Checked after the mirror items so snapshot and copy creation stay off when the MDT is
        // not optimal.
        if(mdtOptimal == false)
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /**
     * Sets the remote mirror items from the local role, whether mirroring is active, and the
     * volume status. mirrorStatus stays -1 when no proxy is stored; that passes the != 4 and != 6
     * tests, so role changes and suspend are allowed and resume is not. Worked case: active,
     * status 1, role 0 and mirrorStatus 4 give write mode, sync settings, test communication and
     * resume, but not make-secondary or suspend.
     */
    private void enableMirrorModificationMenus(int role, boolean mirroringActive,
            VolumeStatus volStatus)
    {
        boolean enableMakePrimary = false;
        boolean enableMakeSecondary = false;
        boolean enableSyncPriority = false;

        int mirrorStatus = -1;

        if(m_MirrorVolume != null)
        {
            mirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();
        }

        set(MENU_RVM_CHANGE, mirroringActive);

        // With a volume status other than 1, test communication is cleared and no role change or
        // sync item is offered. Suspend and resume depend only on mirroring, role and mirror
        // status.
        if(mirroringActive && volStatus.getValue() == 1)
        {
            if(role == 0)
            {
                if(mirrorStatus != 4 && mirrorStatus != 6)
                {
                    enableMakeSecondary = true;
                }

                enableSyncPriority = true;

                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if(role == 1)
            {
                if(mirrorStatus != 4 && mirrorStatus != 6)
                {
                    enableMakePrimary = true;
                }

                // Write mode is cleared for role 1 and set for role 0. For any other role it keeps
                // its earlier value.
                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }

            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }
        else
        {
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        }

        // Remove relationship is set on every call, even when mirroring is inactive.
        m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP);

        set(ITEM_RVM_ROLE_TO_PRIMARY, enableMakePrimary);
        set(ITEM_RVM_ROLE_TO_SECONDARY, enableMakeSecondary);
        set(ITEM_RVM_SYNC_SETTINGS, enableSyncPriority);

        //enable suspend.
        if(mirroringActive && role == 0 &&
            mirrorStatus != 4 &&
            mirrorStatus != 6)
        {
            set(ITEM_RVM_SUSPEND, mirroringActive);
        }
        else
        {
            m_BitSet.clear(ITEM_RVM_SUSPEND);
        }

        // Mirror status 1 or 5 enables both suspend and resume for role 0, while 4 or 6 enables
        // only resume.
        if(mirroringActive && role == 0 &&
            (mirrorStatus == 4 ||
             mirrorStatus == 1 ||
             mirrorStatus == 6 ||
             mirrorStatus == 5))
        {
            set(ITEM_RVM_RESUME, mirroringActive);
        }
        else
        {
            m_BitSet.clear(ITEM_RVM_RESUME);
        }
    }

    /**
     * Only properties is offered for a remote mirror volume.
     */
    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshot)
    {
        boolean mdtOptimal = m_Facade.getStorageArrayInfo().isMDTOptimal();
        boolean backupDeleted, baseDeleted;
        boolean createVolCopy = true;

        //the repository or base volume may have been deleted.
        backupDeleted = (!((VolumeInterface)snapshot.getRepositoryVolumeInfo()).hasVolumeRole(7) &&
                ((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getOffline());

        baseDeleted = (!((VolumeInterface)snapshot.getBaseVolumeInfo()).hasVolumeRole(7) &&
                ((VolumeInfo)snapshot.getBaseVolumeInfo()).getOffline());

        // Starts empty, so only what this method sets ends up enabled.
        clear();

        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Copy creation needs feature 14, a snapshot status other than 2, 3 or 4, and a base
        // volume without role 7.
        if(!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14))
        {
            createVolCopy = false;
        }
        else if(snapshot.getStatus().getValue() == 3
            || snapshot.getStatus().getValue() == 2 ||
            snapshot.getStatus().getValue() == 4)
        {
            createVolCopy = false;
        }

        if(((VolumeInterface)snapshot.getBaseVolumeInfo()).hasVolumeRole(7))
        {
            createVolCopy = false;
        }

        if(createVolCopy)
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        // The copy manager needs role 3 or 4, with no feature check. Only role 3 adds go to
        // target.
        if(snapshot.hasVolumeRole(3) ||
            snapshot.hasVolumeRole(4))
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }

        if(snapshot.hasVolumeRole(3))
        {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }

        // The full set of snapshot actions needs both sides present and both passing
        // JALUtil.isVolumeInfo. Otherwise clear() wipes everything set so far, including the copy
        // and go-to-target items. Only delete (when the repository is not deleted) and the two
        // items below then remain.
        if(backupDeleted == false && baseDeleted == false &&
            JALUtil.isVolumeInfo(snapshot.getBaseVolumeInfo()) &&
            JALUtil.isVolumeInfo(snapshot.getRepositoryVolumeInfo()))
        {
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);

            if(snapshot.getPerms().getSnapShot())
            {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }

            // Recreate is withheld when the base volume has role 4.
            if(!((VolumeInfo)snapshot.getBaseVolumeInfo()).hasVolumeRole(4))
            {
                m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            }

            // Disable is offered unless the snapshot status is 3.
            if(snapshot.getStatus().getValue() != 3)
            {
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }

            if(!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12))
            {
                //disable these if snapshots are deactivated.
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            m_BitSet.set(ITEM_RENAME_VOLUME);
        }
        else
        {
            clear();

            if(backupDeleted == false)
            {
                m_BitSet.set(ITEM_DELETE_VOLUME);
            }
        }

        // Set after the branch so that both survive the clear() in the else path.
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Delete is withdrawn last if the snapshot is not writable, overriding both branches.
        if(!snapshot.getPerms().getWritable())
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }

        if(!mdtOptimal)
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /**
     * Starts empty. Change, ownership, segment size, rename and properties are enabled only when
     * the repository's volume group is not offline; an offline group leaves only go to snapshot.
     */
    private void setEnabledRepositoryMenuItems(VolumeInfo info)
    {
        StorageArrayInfo storageInfo = m_Facade.getStorageArrayInfo();
        boolean mdtOptimal = storageInfo.isMDTOptimal();

        clear();

        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);

        if(!info.getVolumeGroupInfo().getOffline())
        {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);

            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_VOLUME_PROPERTIES);

            // As on the standard path, increase capacity needs volume group state 0.
            boolean replaceDrive = (0 ==
            info.getVolumeGroupInfo().getVolumeGroupState())? true : false;

            //if the vol group is not complete or drives are not availble.
            if(replaceDrive)
            {
                m_BitSet.set(ITEM_INCREASE_CAPACITY);
            }

            // Free space here is counted through getFreeExtentInfosInVolGroup, not through the
            // group's own free-extent flag as on the standard path.
            if(!IncreaseCapacityDialog.isAnyDriveFree(storageInfo) &&
                0 == storageInfo.getFreeExtentInfosInVolGroup(
                        info.getVolumeGroupInfo().getVolumeGroupRef()).length)
            {
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }

            // Status value 3 withdraws segment size; any other status enables it.
            if(info.getStatus().getValue() == 3)
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
            else
            {
                m_BitSet.set(MENU_SEGMENT_SIZE);
            }

            if(!info.getPerms().getSnapShot())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            if(!info.getPerms().getFormat())
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }

            //step disable standard operations if no snapshot
            if(!storageInfo.isPremiumFeatureEnabled(12))
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            // Runs last in the branch so a non-optimal MDT always removes segment size.
            if(!mdtOptimal)
            {
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }
    }

    /**
     * Only go to snapshot is offered for a ghost repository.
     */
    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();

        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }
}
