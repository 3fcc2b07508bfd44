/*
 * Works out which volume-menu entries to enable for a selection and returns them as a BitSet whose
 * bit indexes are the constants below. getBitSet reads the selection type from a SelectionEvent
 * and hands the work to a private helper for the kind of object selected; each helper fills the
 * inherited m_BitSet, starting from clear() or setAll(). getBitSet then applies array-wide rules
 * on top of that result: redistribution, mirror-repository upgrade and the MDT check on volume
 * creation. The local-mirror helper stores its mirror proxy in m_MirrorVolume before delegating,
 * because enableMirrorModificationMenus reads that field for suspend, resume and role changes.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0912api04.symbol.VolumeStatus;

import java.util.BitSet;

public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Each constant is a distinct bit index into m_BitSet, 0 through 44, and the helpers set a bit
     * to offer that menu or item.
     */
    public static final int ITEM_CREATE_VOLUME = 0;

    public static final int MENU_CHANGE = 1;

    public static final int ITEM_MODIFICATION_PRIORITY = 2;

    public static final int ITEM_CACHE_SETTINGS = 3;

    public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;
    
    public static final int MENU_OWNERSHIP = 5;

    public static final int ITEM_CONTROLLER_SLOT_A = 6;

    public static final int ITEM_CONTROLLER_SLOT_B = 7;

    public static final int MENU_SEGMENT_SIZE = 8;

    /**
     * No method here sets the individual segment-size bits; the volume path clears them after
     * setAll(), so only the parent MENU_SEGMENT_SIZE bit can remain.
     */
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
     * Each method asks it for StorageArrayInfo on every call rather than keeping one here, so
     * results follow the array state at call time.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Assigned only by setEnabledLocalMirrorVolumeMenuItems and read by
     * enableMirrorModificationMenus; while null, the local mirror status used there stays -1.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume;
    
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Returns the inherited m_BitSet itself, not a copy, so a later call changes what an earlier
     * caller holds; any argument that is not a SelectionEvent yields it after clear().
     */
    public BitSet getBitSet(Object arg)
    {
        if (arg instanceof SelectionEvent)
        {
            SelectionEvent event = (SelectionEvent) arg;
            StorageArrayInfo info = m_Facade.getStorageArrayInfo();
            // Read once here and applied to ITEM_CREATE_VOLUME after the switch, so no branch can
            // leave volume creation on while it is false.
            boolean mdtOptimal = info.isMDTOptimal();

            // Several numeric selection codes share one helper; codes not listed fall to default,
            // which clears everything.
            switch (event.getSelectionType())
            {
                case 1:
                {
                    VolumeInfo volume = event.getVolume();
                    setEnabledVolumeMenuItems(volume);
                    break;
                }

                case 3:
                case 22:
                {
                    clear();
                    // Creation is offered only when every selected drive is available; an empty
                    // drive array leaves available true, so it is still offered.
                    boolean available = true;
                    DriveInfo[] drives = event.getDrives();
                    for (int i = 0; i < drives.length; i++)
                    {
                        if (!drives[i].getAvailable())
                        {
                            available = false;
                            break;
                        }
                    }
                    
                    if (available)
                        super.m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                }

                case 5:
                {
                    clear();
                	
                	// Needs both capability 6 and an online volume group behind the free extent;
                	// if either fails the set stays empty.
                	if (info.isCapabilityEnabled(6) &&
                	    !event.getFreeExtent().getVolumeGroupInfo().getOffline())
                	    super.m_BitSet.set(ITEM_CREATE_VOLUME);
                    
                    break;
                }

                case 6:
                {
                    clear();
                    break;
                }

                case 7:
                case 8:
                {
                    clear();

                    // The copy manager stays reachable while copies exist even with premium
                    // feature 14 off, e.g. feature off and two copy infos still enables both bits.
                    if (info.isPremiumFeatureEnabled(14) || info.getVolumeCopyInfos().length > 0)
                    {
                        super.m_BitSet.set(MENU_COPY);
                        super.m_BitSet.set(ITEM_COPY_MANAGER);
                    }
                    break;
                }

                case 9:
                case 27:
                {
                    setEnabledSnapshotMenuItems(event.getSnapshot());
                    break;
                }

                case 10:
                {
                    VolumeInfo volume = event.getVolume();
                    setEnabledRepositoryMenuItems(volume);
                    break;
                }

                case 16:
                case 25:
                case 31:
                case 32:
                {
                    // These codes offer only deletion.
                    setEnabledGhostVolumeMenuItems();
                    break;
                }

                case 26:
                {
                	setEnabledGhostRepositoryMenuItems();
                	break;
                }

                case 28:
                case 29:
                {
                    MirrorProxyVolumeInfo volume = event
                            .getMirrorProxyVolumeInfo();
                    // Role-dependent result built on the base volume's own menu.
                    setEnabledLocalMirrorVolumeMenuItems(volume);
                    break;
                }

                case 30:
                {
                    setEnabledRemoteMirrorVolumeMenuItems();
                    break;
                }

                case 33:
                {
                    setEnabledMirrorRepositoryMenuItems();
                    break;
                }

                case 35:
                {
                    clear();
                    super.m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                }

                case 36:
                {
                    clear();
                    super.m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                }

                case 37:
                {
                    clear();
                    super.m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                }
                
                default:
                {
                    clear();
                    break;
                }
            }

            // Cleared first because setAll() in the volume helper sets it; from here it is set
            // only when the array-wide test below passes, whichever branch ran, so even the
            // default branch can return it.
            super.m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);

            VolumeInfo[] volumes = info.getVolumeInfos();
            ControllerInfo[] controllers = info.getControllerInfos();
            boolean ownershipNeeded = false;
            boolean optimal = true;
            // Redistribution requires every controller at status 1; the first other status stops
            // the scan, and an empty controller array counts as optimal. Example: two controllers
            // at status 1 and one volume whose current manager differs from its preferred one
            // enables the item.
            for (int i = 0; i < controllers.length; i++)
            {
                if (controllers[i].getStatus().getValue() != 1)
                {
                    optimal = false;
                    break;
                }
            }

            if (optimal)
            {
                for (int i = 0; i < volumes.length; i++)
                {
                    if (!volumes[i].getCurrentManagerInfo().equals(volumes[i].getPreferredManagerInfo()))
                    {
                        ownershipNeeded = true;
                        break;
                    }
                }

                if (ownershipNeeded)
                {
                    super.m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                }
            }

            // Set or cleared in both directions so no value from setAll() survives; e.g. remote
            // mirroring active with a current maximum of 8 against a maximum of 16 sets it.
            if (info.getRemoteMirroringActive() && info.getFeatureParameters().getCurrentMaxMirrors() < info.getFeatureParameters().getMaxMirrors())
            {
                super.m_BitSet.set(ITEM_RVM_UPGRADE_REPOSITORY);
            }
            else
            {
                super.m_BitSet.clear(ITEM_RVM_UPGRADE_REPOSITORY);
            }

            if (!mdtOptimal)
            {
                super.m_BitSet.clear(ITEM_CREATE_VOLUME);
            }
                
            return super.m_BitSet;
        }
        else
        {
            clear();
            return super.m_BitSet;
        }
    }

    /**
     * Starts from setAll() and removes what the volume cannot support, so any bit not cleared
     * stays on; later steps such as the offline check and the final MDT check must win over
     * earlier ones.
     */
    private void setEnabledVolumeMenuItems(VolumeInfo volume)
    {
        boolean copy = true;

        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        ControllerInfo[] controllerInfos = info.getControllerInfos();
        VolumeCopyInfo[] copies = null;
        boolean mdtOptimal = info.isMDTOptimal();

        setAll();

        super.m_BitSet.clear(ITEM_CREATE_VOLUME);
        super.m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        super.m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        super.m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        super.m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        // Capacity can be increased only when the volume group state is 0.
        if (0 != volume.getVolumeGroupInfo().getVolumeGroupState())
        {
            super.m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        // With no free drive on the array and no free extent in this volume group, neither new
        // volumes nor more capacity are possible.
        if (!IncreaseCapacityDialog.isAnyDriveFree(info) && !volume.getVolumeGroupInfo().getContainsFreeExtents())
        {
            super.m_BitSet.clear(ITEM_CREATE_VOLUME);
            super.m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        // An offline volume ends with clear(), discarding everything above, and skips the rest,
        // including the mirror menus.
        if (volume.getOffline())
        {
            clear();
            return;
        }

        if (volume.getStatus().getValue() == 3)
        {
            super.m_BitSet.clear(ITEM_FORMAT_VOLUME);
            super.m_BitSet.clear(MENU_SEGMENT_SIZE);
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        // Slot bits are rebuilt from the controllers, one for each slot 1 or slot 2 controller
        // that has status 1 and is active.
        super.m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        super.m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);

        // The first controller fitting neither test clears MENU_OWNERSHIP and ends the scan.
        // Example: slot 1 good and slot 2 at another status gives only the slot A bit and
        // ownership off.
        for (int i = 0; i < controllerInfos.length; i++)
        {
            if (controllerInfos[i].getPhysicalLocation().getSlot() == 1
                    && controllerInfos[i].getStatus().getValue() == 1
                    && controllerInfos[i].getActive())
            {
                super.m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            }
            else if (controllerInfos[i].getPhysicalLocation().getSlot() == 2
                    && controllerInfos[i].getStatus().getValue() == 1
                    && controllerInfos[i].getActive())
            {
                super.m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            }
            else
            {
                super.m_BitSet.clear(MENU_OWNERSHIP);

                break;
            }
        }

        // Ownership returns whenever both slot bits are on, even if a later failing controller had
        // cleared it, e.g. good slots 1 and 2 followed by a third controller at another status.
        if (super.m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && super.m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
        {
            super.m_BitSet.set(MENU_OWNERSHIP);
        }

        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        super.m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);

        if (!volume.getPerms().getSnapShot())
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        
        if (!volume.getPerms().getFormat())
            super.m_BitSet.clear(ITEM_FORMAT_VOLUME);

        // Premium feature 12 gates both snapshot creation and recreation.
        if (!info.isPremiumFeatureEnabled(12))
        {
            super.m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        set(ITEM_RVM_CREATE, info.isPremiumFeatureEnabled(13) &&
        		volume.getStatus().getValue() == 1);

        // role 2 is neither primary nor secondary, so no mirror role items are enabled
        enableMirrorModificationMenus(2, false, volume.getStatus());

        // Copy creation is ruled out when feature 14 is off, for volume types 1, 2 and 4, and for
        // type 0 volumes that are repositories, offline, at status 3 or in volume role 1; other
        // types pass.
        if (!info.isPremiumFeatureEnabled(14))
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 1 ||
                 volume.getVolumeType() == 2)
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 4)
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 0 &&
                 (volume.isRepository() ||
                  volume.getOffline() ||
                  volume.getStatus().getValue() == 3 ||
                  volume.hasVolumeRole(1)))
        {
            copy = false;
        }

        if (!copy)
            super.m_BitSet.clear(ITEM_COPY_CREATE);

        copies = info.getVolumeCopyInfosFor(volume.getVolumeRef());

        // The copy menu stays while copies exist even without the feature; its manager item needs
        // volume role 3 or 2.
        if (!info.isPremiumFeatureEnabled(14) && copies.length <= 0)
        {
            super.m_BitSet.clear(MENU_COPY);
        }
        else
        {
            super.m_BitSet.set(MENU_COPY);

            if (volume.hasVolumeRole(3) || volume.hasVolumeRole(2))
                super.m_BitSet.set(ITEM_COPY_MANAGER);
            else
                super.m_BitSet.clear(ITEM_COPY_MANAGER);
        }

        // Any copy of this volume at status 1 or 5 withdraws segment size, delete, increase
        // capacity and format.
        if (volume.hasVolumeRole(3) || volume.hasVolumeRole(2))
        {
            for (int i = 0; i < copies.length; i++)
            {
                if (copies[i].getStatus().getValue() == 1 ||
                    copies[i].getStatus().getValue() == 5)
                {
                    super.m_BitSet.clear(MENU_SEGMENT_SIZE);
                    super.m_BitSet.clear(ITEM_DELETE_VOLUME);
                    super.m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                    super.m_BitSet.clear(ITEM_FORMAT_VOLUME);
                }
            }

        }

        // Go-to-source needs volume role 3 and go-to-target needs role 2.
        if (!volume.hasVolumeRole(3))
            super.m_BitSet.clear(ITEM_GO_TO_SOURCE);

        if (!volume.hasVolumeRole(2))
            super.m_BitSet.clear(ITEM_GO_TO_TARGET);

        if (!volume.getPerms().getWritable())
            super.m_BitSet.clear(ITEM_DELETE_VOLUME);

        // When MDT is not optimal, snapshot, mirror and copy creation and segment size are
        // withdrawn, overriding every step above.
        if (!mdtOptimal)
        {
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            super.m_BitSet.clear(ITEM_RVM_CREATE);
            super.m_BitSet.clear(ITEM_COPY_CREATE);
            super.m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
    }

    private void setEnabledGhostVolumeMenuItems()
    {
        clear();

        // Deletion is the only item offered here.
        super.m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    private void setEnabledMirrorRepositoryMenuItems()
    {
        clear();
        super.m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Builds on the plain-volume result for the base volume, then overrides by the role from
     * getLocalRole(): role 0 gets the go-to links, role 1 loses ownership and has snapshot
     * creation follow premium feature 12 alone.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mirrorVolume)
    {
        int role = mirrorVolume.getLocalRole().getValue();
        VolumeInfo volume = (VolumeInfo) mirrorVolume.getBaseVolumeInfo();
        VolumeCopyInfo[] copies = null;
        boolean copy = true;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean snapshots = info.isPremiumFeatureEnabled(12);
        boolean mdtOptimal = info.isMDTOptimal();

        // Must be stored before setEnabledVolumeMenuItems, whose mirror step reads it; the call
        // near the end reruns that step with the real role, replacing the role 2 pass.
        m_MirrorVolume = mirrorVolume;
        setEnabledVolumeMenuItems(volume);

        // Setting snapshot creation here ignores any clear the volume helper made for permissions
        // or status 3.
        if (role == 1)
        {
            if (snapshots)
                super.m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            else
                super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);

            super.m_BitSet.clear(MENU_OWNERSHIP);
        }

        if (role == 0 && volume.hasVolumeRole(2))
            super.m_BitSet.set(ITEM_GO_TO_TARGET);
        else
            super.m_BitSet.clear(ITEM_GO_TO_TARGET);

        if (role == 0 && volume.hasVolumeRole(3))
            super.m_BitSet.set(ITEM_GO_TO_SOURCE);
        else
            super.m_BitSet.clear(ITEM_GO_TO_SOURCE);

        // Same eligibility test as the volume helper, but a pass also sets MENU_COPY and
        // ITEM_COPY_CREATE explicitly, undoing earlier clears.
        if (!info.isPremiumFeatureEnabled(14))
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 1 ||
                 volume.getVolumeType() == 2)
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 4)
        {
            copy = false;
        }
        else if (volume.getVolumeType() == 0 &&
                 (volume.isRepository() ||
                  volume.getOffline() ||
                  volume.getStatus().getValue() == 3 ||
                  volume.hasVolumeRole(1)))
        {
            copy = false;
        }

        if (!copy)
            super.m_BitSet.clear(ITEM_COPY_CREATE);
        else
        {
            super.m_BitSet.set(MENU_COPY);
            super.m_BitSet.set(ITEM_COPY_CREATE);
        }

        copies = info.getVolumeCopyInfosFor(volume.getVolumeRef());

        if (!info.isPremiumFeatureEnabled(14) && copies.length <= 0)
        {
            super.m_BitSet.clear(MENU_COPY);
            super.m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else if (volume.hasVolumeRole(3) || volume.hasVolumeRole(2))
        {
            super.m_BitSet.set(MENU_COPY);
            super.m_BitSet.set(ITEM_COPY_MANAGER);
        }
        else
        {
            super.m_BitSet.clear(ITEM_COPY_MANAGER);
        }

        // Format and mirror creation are always withdrawn for a mirror volume.
        super.m_BitSet.clear(ITEM_FORMAT_VOLUME);
        super.m_BitSet.clear(ITEM_RVM_CREATE);

        enableMirrorModificationMenus(role, info.getRemoteMirroringActive(), volume.getStatus());

        // Repeated because the steps above can set snapshot and copy creation again after the
        // helper's own MDT check cleared them.
        if (!mdtOptimal)
        {
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            super.m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /**
     * Sets the remote-mirror items from the role, whether mirroring is active, the volume status
     * and the local mirror status; roles other than 0 and 1 leave role changes, sync, suspend and
     * resume off. The remove-relationship bit is set in every case, and the write-mode bit changes
     * only for roles 0 and 1 with mirroring active and volume status 1.
     */
    private void enableMirrorModificationMenus(int role, boolean mirrorsExist, VolumeStatus volumeStatus)
    {
        boolean changePrimary = false;
        boolean changeSecondary = false;
        boolean resync = false;
        // -1 matches none of the statuses tested below, so role changes and, for role 0, suspend
        // stay possible while resume stays off.
        int localStatus = -1;

        if (m_MirrorVolume != null)
            localStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();

        set(MENU_RVM_CHANGE, mirrorsExist);

        // Example: role 0, mirroring active, volume status 1 and local status 4 turns on resync,
        // write mode and test communication but not the change to secondary.
        if (mirrorsExist && volumeStatus.getValue() == 1)
        {
            if (role == 0)
            {
                resync = true;

                if (localStatus != 4 &&
                localStatus != 6)
                {
                    changeSecondary = true;
                }

                super.m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if (role == 1)
            {
                if (localStatus != 4 &&
                localStatus != 6)
                {
                    changePrimary = true;
                }

                super.m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
            super.m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }
        else
        {
            super.m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        }

        super.m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP);

        set(ITEM_RVM_ROLE_TO_PRIMARY, changePrimary);
        set(ITEM_RVM_ROLE_TO_SECONDARY, changeSecondary);
        set(ITEM_RVM_SYNC_SETTINGS, resync);

        // Suspend needs mirroring active, role 0 and a local status other than 4 or 6.
        if (!mirrorsExist || role != 0 || localStatus == 4 ||
        localStatus == 6)
        {
            super.m_BitSet.clear(ITEM_RVM_SUSPEND);
        }
        else
        {
            set(ITEM_RVM_SUSPEND, mirrorsExist);
        }

        // Resume needs mirroring active, role 0 and a local status of 1, 4, 5 or 6; e.g. status 4
        // gives resume without suspend, and status 2 gives suspend without resume.
        if (!mirrorsExist ||
           role != 0 ||
             (localStatus != 4 &&
              localStatus != 1 &&
              localStatus != 6 &&
              localStatus != 5))
        {
            super.m_BitSet.clear(ITEM_RVM_RESUME);
        }
        else
        {
            set(ITEM_RVM_RESUME, mirrorsExist);
        }
    }

    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
        clear();

        // Properties is the only item offered here.
        super.m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Starts from clear() and adds items; the full set needs both the base and repository to be
     * online VolumeInfo objects, otherwise only deletion and the fixed items remain.
     */
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshotVolume)
    {
        boolean enabled = true;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean mdtOptimal = info.isMDTOptimal();
        // Each offline flag is true only when the linked object is a VolumeInfo reporting offline;
        // any other type counts as online.
        boolean repositoryOffline = (snapshotVolume.getRepositoryVolumeInfo() instanceof VolumeInfo &&
                       ((VolumeInfo)snapshotVolume.getRepositoryVolumeInfo()).getOffline());
        boolean baseOffline = snapshotVolume.getBaseVolumeInfo() instanceof VolumeInfo &&
                      ((VolumeInfo)snapshotVolume.getBaseVolumeInfo()).getOffline();

        clear();          

        super.m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Copy creation needs feature 14, a snapshot status other than 2, 3 or 4, and a base that
        // is not a GhostVolumeInfo.
        if (!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14))
        {
            enabled = false;
        }
        else if (snapshotVolume.getStatus().getValue() == 3 ||
                 snapshotVolume.getStatus().getValue() == 2 ||
                 snapshotVolume.getStatus().getValue() == 4)
        {
            enabled = false;
        }

        if (snapshotVolume.getBaseVolumeInfo() instanceof GhostVolumeInfo)
            enabled = false;

        if (enabled)
        {
            super.m_BitSet.set(MENU_COPY);
            super.m_BitSet.set(ITEM_COPY_CREATE);
        }

        // Volume role 2 or 3 exposes the copy manager whatever the copy-creation result.
        if (snapshotVolume.hasVolumeRole(2) || snapshotVolume.hasVolumeRole(3))
        {
            super.m_BitSet.set(MENU_COPY);
            super.m_BitSet.set(ITEM_COPY_MANAGER);
        }

        if (snapshotVolume.hasVolumeRole(2))
            super.m_BitSet.set(ITEM_GO_TO_TARGET);

        if (!repositoryOffline && !baseOffline && snapshotVolume.getBaseVolumeInfo() instanceof VolumeInfo &&
            snapshotVolume.getRepositoryVolumeInfo() instanceof VolumeInfo)
        {
            super.m_BitSet.set(ITEM_DELETE_VOLUME);
            super.m_BitSet.set(MENU_SNAPSHOT);
            
            if (snapshotVolume.getPerms().getSnapShot())
               super.m_BitSet.set(ITEM_SNAPSHOT_CREATE);

            // Recreation is offered unless the base volume has volume role 3.
            if (!((VolumeInfo)snapshotVolume.getBaseVolumeInfo()).hasVolumeRole(3))
                super.m_BitSet.set(ITEM_SNAPSHOT_RECREATE);

            // Disabling is offered unless the snapshot status is 3.
            if (snapshotVolume.getStatus().getValue() != 3)
                super.m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            
            if (!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12))
            {
                super.m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            
            super.m_BitSet.set(ITEM_RENAME_VOLUME);
        }
        else
        {
            // clear() also drops the copy and go-to bits set above; deletion then remains only
            // with an online repository, e.g. a ghost base with an online repository offers
            // delete, properties and go to repository.
            clear();

            if (!repositoryOffline)
                super.m_BitSet.set(ITEM_DELETE_VOLUME);
        }

        // A non-writable snapshot never offers deletion, whichever branch ran.
        if (!snapshotVolume.getPerms().getWritable())
            super.m_BitSet.clear(ITEM_DELETE_VOLUME);

        super.m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        // Set again because the else branch's clear() removed the earlier setting.
        super.m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if (!mdtOptimal)
        {
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            super.m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /**
     * Starts from clear(); go-to-snapshot is set first so a repository in an offline volume group
     * still offers it and nothing else.
     */
    private void setEnabledRepositoryMenuItems(VolumeInfo volume)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean mdtOptimal = info.isMDTOptimal();

        clear();

        super.m_BitSet.set(ITEM_GO_TO_SNAPSHOT);

        if (volume.getVolumeGroupInfo().getOffline())
            return;

        super.m_BitSet.set(MENU_CHANGE);
        super.m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
        super.m_BitSet.set(ITEM_CACHE_SETTINGS);
        super.m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
        super.m_BitSet.set(MENU_OWNERSHIP);
        super.m_BitSet.set(MENU_SEGMENT_SIZE);
        super.m_BitSet.set(ITEM_RENAME_VOLUME);
        super.m_BitSet.set(ITEM_VOLUME_PROPERTIES);

        if (0 == volume.getVolumeGroupInfo().getVolumeGroupState())
            super.m_BitSet.set(ITEM_INCREASE_CAPACITY);

        // Free extents are counted in this repository's own volume group; with none there and no
        // free drive on the array, capacity cannot grow.
        if (!IncreaseCapacityDialog.isAnyDriveFree(info) && 0 == info.getFreeExtentInfosInVolGroup(volume.getVolumeGroupInfo().getVolumeGroupRef()).length)
            super.m_BitSet.clear(ITEM_INCREASE_CAPACITY);

        // Status 3 withdraws segment size; any other status offers it, subject to the MDT check
        // below.
        if (volume.getStatus().getValue() == 3)
        {
            super.m_BitSet.clear(ITEM_FORMAT_VOLUME);
            super.m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
        else
            super.m_BitSet.set(MENU_SEGMENT_SIZE);

        if (!volume.getPerms().getSnapShot())
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);

        if (!volume.getPerms().getFormat())
            super.m_BitSet.clear(ITEM_FORMAT_VOLUME);
        
        if (!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12))
        {
            super.m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            super.m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        // MDT not optimal withdraws segment size last, overriding the status branch.
        if (!mdtOptimal)
            super.m_BitSet.clear(MENU_SEGMENT_SIZE);
    }

    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();

        // Go to snapshot is the only item offered here.
        super.m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }
}
