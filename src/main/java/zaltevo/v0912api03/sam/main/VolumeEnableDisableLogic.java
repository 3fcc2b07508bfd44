/*
 * Works out which commands of the volume application are enabled for the current selection, as a
 * BitSet indexed by the constants below. getBitSet reads the selection type from a SelectionEvent
 * and either handles it inline or hands it to one private helper; each helper queries the storage
 * array through the facade and sets or clears bits in the inherited m_BitSet. After the switch,
 * getBitSet applies rules that hold for the whole array (redistribution, mirror repository
 * upgrade, Create Volume under a non-optimal MDT), and these overwrite whatever the helper chose.
 * The mirror-proxy helper stores the selected mirror in m_MirrorVolume before it reuses the
 * plain-volume helper, and enableMirrorModificationMenus reads that field to get the mirror state.
 * The method returns the m_BitSet field itself, so its contents match only the most recent call.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0912api03.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * Maintains the enable/disable state of
 * all items in the Volume application.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic {
    
    /* Volume commands
   =============================================================================*/
    public static final int ITEM_CREATE_VOLUME = 0;
    /**
     * Each constant is one bit index in m_BitSet. Two constants that share a value would be
     * enabled and disabled together, so a new command needs an unused index.
     */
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

    /**
     * These bits are all decided by enableMirrorModificationMenus, apart from role-independent
     * overrides in the callers.
     */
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
    /**
     * No helper decides this bit; getBitSet sets or clears it after the switch for every
     * SelectionEvent.
     */
    public static final int ITEM_RVM_UPGRADE_REPOSITORY = 40;
    public static final int ITEM_GO_TO_SNAPSHOT = 41;
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;
    public static final int ITEM_GO_TO_SOURCE = 43;
    public static final int ITEM_GO_TO_TARGET = 44;


    /* instance data
   =============================================================================*/
    private StorageArrayFacade m_Facade = null;
    /**
     * Only setEnabledLocalMirrorVolumeMenuItems assigns this field, and it keeps its value across
     * later calls. enableMirrorModificationMenus reads it whenever it is non-null, and uses -1 as
     * the mirror state while it is still null.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume = null;
    
    /* constructor
   =============================================================================*/
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        // The facade is only stored here. Every method asks it for getStorageArrayInfo on each
        // call, so the enabled state always reflects the array as it is at query time.
        m_Facade = facade;
    }
    
    /* getBitSet
   =============================================================================*/
    @Override
    public BitSet getBitSet(Object param)
    {
        // A null param also lands here, because instanceof is false for null. This early return
        // skips the array-wide rules after the switch.
        if (!(param instanceof SelectionEvent))
        {
            clear();
            return m_BitSet;
        }
        SelectionEvent event = (SelectionEvent)param;
        // This snapshot of the array feeds the post-switch rules; the helpers fetch their own copy
        // from the facade.
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        // Captured once here and applied at the end, so it overrides any helper that enabled
        // Create Volume.
        boolean isMDT = info.isMDTOptimal();

        /* Set menu item enabled status.
       ===========================================================================*/
        switch (event.getSelectionType())
        {
            /* Drives selected: Create Volume only if all of them are available.
           -----------------------------------------------------------------*/
            case 3:
            // Both drive selection types share one rule. A single unavailable drive disables
            // Create Volume for the whole selection.
            case 22:
            {
                clear();
                DriveInfo[] drives = event.getDrives();
                boolean enabled = true;
                // With an empty drive array the loop never runs, enabled stays true and Create
                // Volume is set (until the MDT check below).
                for (int i = 0; i < drives.length; i++)
                {
                    if (!drives[i].getAvailable())
                    {
                        enabled = false;
                        break;
                    }
                }
                if (enabled)
                {
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                }
                break;
            }
            /* Freespace selected.
           -----------------------------------------------------------------*/
            case 5:
            {
                clear();

                // Needs both array capability 6 and a volume group that is not offline. Example:
                // capability enabled but group offline leaves Create Volume off.
                if (   info.isCapabilityEnabled(6)
                        && !event.getFreeExtent().getVolumeGroupInfo().getOffline())
                {
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                }
                break;
            }
            /* Volume selected.
           -----------------------------------------------------------------*/
            case 1:
            {
                // This helper does its own reset through setAll instead of clear, so no clear call
                // precedes it.
                setEnabledVolumeMenuItems(event.getVolume());
                break;
            }

            case 7:
            case 8:
            {
                clear();

                // The copy menu is offered when premium feature 14 is enabled, or when the array
                // already holds at least one volume copy even without the feature.
                if (info.isPremiumFeatureEnabled(14) ||
                        info.getVolumeCopyInfos().length > 0)
                {
                    m_BitSet.set(MENU_COPY);
                    m_BitSet.set(ITEM_COPY_MANAGER);
                }
                break;
            }

            /* Snapshot selected.
           -----------------------------------------------------------------*/
            case 9:
            case 27:
            {
                // Two selection types reach the snapshot rules.
                setEnabledSnapshotMenuItems(event.getSnapshot());
                break;
            }
            /* Snapshot repository selected.
           -----------------------------------------------------------------*/
            case 10:
            {
                // The selected volume is passed as the repository, and its own volume group
                // decides most items.
                setEnabledRepositoryMenuItems(event.getVolume());
                break;
            }
            case 28:
            case 29:
            {
                // Both selection types run the full plain-volume rules for the mirror's base
                // volume first, then apply mirror-specific overrides.
                setEnabledLocalMirrorVolumeMenuItems(event.getMirrorProxyVolumeInfo());
                break;
            }
            case 33:
            {
                setEnabledMirrorRepositoryMenuItems();
                break;
            }
            case 30:
            {
                setEnabledRemoteMirrorVolumeMenuItems();
                break;
            }
            case 16:
            case 25:
            case 31:
            case 32:
            {
                // These four selection types all allow only deletion.
                setEnabledGhostVolumeMenuItems();
                break;
            }
            case 26:
            {
                setEnabledGhostRepositoryMenuItems();
                break;
            }
            /* Selections that only allow creating a volume.
           -----------------------------------------------------------------*/
            case 35:
            case 36:
            case 37:
            {
                clear();
                m_BitSet.set(ITEM_CREATE_VOLUME);
                break;
            }
            // Any selection type not listed leaves only what the array-wide rules below add.
            default:
            {
                clear();
                break;
            }
        }

        /* Update the enable setting for redistribute volumes.
       ===========================================================================*/
        m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);

        // Redistribution needs every controller to report status 1 and at least one volume whose
        // current manager differs from its preferred one. Example: two controllers at status 1 and
        // one volume off its preferred manager enables it; one controller at any other status
        // keeps it cleared.
        boolean redistMenuValid = true;
        VolumeInfo[] volumes = info.getVolumeInfos();
        ControllerInfo[] controllers = info.getControllerInfos();

        /* Check whether every controller reports status 1. */
        for (int i = 0; i < controllers.length; i++)
        {
            // An empty controller array leaves redistMenuValid true, so only the volume check
            // decides.
            if (controllers[i].getStatus().getValue() != 1)
            {
                redistMenuValid = false;
                break;
            }
        }

        /* Enable redistribution if any volume is not on its preferred manager. */
        if (redistMenuValid)
        {
            for (int i = 0; i < volumes.length; i++)
            {
                // Managers are compared with equals, so two distinct info objects that describe
                // the same manager count as matching only if their equals says so.
                if (!(volumes[i].getCurrentManagerInfo().equals(volumes[i].getPreferredManagerInfo())))
                {
                    m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                    break;
                }
            }
        }
        // Example: mirroring active, current max 8 and max 16 enables the upgrade; mirroring
        // active with current max 16 equal to max 16 disables it.
        if (   info.getRemoteMirroringActive() &&
                info.getFeatureParameters().getCurrentMaxMirrors() < info.getFeatureParameters().getMaxMirrors())
        {
            /* remote mirroring is active and actual is less than maximum */
            m_BitSet.set(ITEM_RVM_UPGRADE_REPOSITORY);
        }
        else
        {
            /* remote mirroring is not active (or actual >= maximum) */
            m_BitSet.clear(ITEM_RVM_UPGRADE_REPOSITORY);
        }
        /* Create Volume stays disabled unless MDT is optimal. */
        if (!isMDT)
        {
            // This also undoes the unconditional Create Volume of the inline cases, so no
            // selection enables it while MDT is not optimal.
            m_BitSet.clear(ITEM_CREATE_VOLUME);
        }
        return m_BitSet;
    }

    /* setEnabledVolumeMenuItems
   =============================================================================*/
    private void setEnabledVolumeMenuItems(VolumeInfo volumeInfo)
    {
        // Controller info is needed below for the ownership rule, which depends on slots 1 and 2.
        ControllerInfo[] controllers = null;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        controllers = info.getControllerInfos();
        boolean isMDT = info.isMDTOptimal();

        // Unlike the other helpers, this one starts from the inherited setAll and then removes
        // items. Any bit not touched here keeps whatever setAll gave it.
        setAll();
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Increase Capacity is only kept while the volume group state is 0.
        if (0 != volumeInfo.getVolumeGroupInfo().getVolumeGroupState())
        {
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }
        // Capacity can only grow from a free drive on the array or a free extent in this volume's
        // group; with neither, the item goes off.
        if (!IncreaseCapacityDialog.isAnyDriveFree(info) &&
                !volumeInfo.getVolumeGroupInfo().getContainsFreeExtents())
        {
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }
        // For an offline volume the whole rule block below is skipped, so only the bits that
        // getBitSet adds afterwards can be on.
        if (volumeInfo.getOffline())
        {
            clear();
        }
        else
        {

            /* A volume in status 3 can't be formatted, re-segmented
             or snapshotted.
            -------------------------------------------------*/
            if (volumeInfo.getStatus().getValue() == 3)
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            // Both slot items start off, and only a controller that qualifies turns its slot back
            // on.
            m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
            m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);

            /* Enable ownership menu item if controllers in slot 1 and 2
            both report status 1 and are active. */
            for (int i = 0; i < controllers.length; i++)
            {
                // The first controller outside slots 1 and 2, or not at status 1 and active,
                // clears MENU_OWNERSHIP and ends the scan, so later controllers are never checked.
                // Example: slot 1 ready, then slot 2 inactive sets A only and leaves the menu off.
                if (controllers[i].getPhysicalLocation().getSlot() == 1 &&
                        controllers[i].getStatus().getValue() == 1 &&
                        controllers[i].getActive())
                {
                    m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
                }
                else if (controllers[i].getPhysicalLocation().getSlot() == 2 &&
                        controllers[i].getStatus().getValue() == 1 &&
                        controllers[i].getActive())
                {
                    m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
                }
                else
                {
                    m_BitSet.clear(MENU_OWNERSHIP);
                    break;
                }
            }
            // This can turn the menu back on after the loop cleared it. Example: slot 1 and slot 2
            // ready followed by a slot 3 controller sets A and B, the break clears the menu, and
            // this step sets it again.
            if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) &&
                    m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
            {
                m_BitSet.set(MENU_OWNERSHIP);
            }

            // For plain volumes every segment-size entry is off, so at most the MENU_SEGMENT_SIZE
            // parent stays enabled.
            m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
            m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);
            if (!volumeInfo.getPerms().getSnapShot())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            /* check whether user has perms to format volume.
           --------------------------------------------------*/
            if (!volumeInfo.getPerms().getFormat())
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }

            /* Check to see if premium features for snapshot are enabled:
           --------------------------------------------------*/
            if (!info.isPremiumFeatureEnabled(12))
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);

            }

            /* Check to see if premium features for mirroring are enabled:
           --------------------------------------------------*/
            set(ITEM_RVM_CREATE, info.isPremiumFeatureEnabled(13) && volumeInfo.getStatus().getValue() == 1);

            // Passing role 2 with mirroring inactive makes enableMirrorModificationMenus clear
            // MENU_RVM_CHANGE, test communication, role changes, sync settings, suspend and
            // resume. It still sets remove relationship and leaves write mode untouched; the
            // stored mirror state has no effect here.
            enableMirrorModificationMenus(2, false, volumeInfo.getStatus());

            // Copy creation depends on the volume type. Types 1, 2 and 4 never allow it. Type 0
            // allows it unless the volume is a repository, offline, in status 3 or has role 1.
            // Every other type allows it, as long as premium feature 14 is enabled.
            boolean areVolCopiesEnabled = false;
            if (!info.isPremiumFeatureEnabled(14)){
                areVolCopiesEnabled = false;
            }
            else
            {
                if (volumeInfo.getVolumeType() == 1 ||
                        volumeInfo.getVolumeType() == 2)
                {
                    areVolCopiesEnabled = false;
                }
                else if (volumeInfo.getVolumeType() == 4)
                {
                    areVolCopiesEnabled = false;
                }
                else if (volumeInfo.getVolumeType() == 0)
                {
                    /* If the Volume is a repository, is offline, is in status 3
                    or has volume role 1, then hide the "Create Copy" item.
                     */
                    boolean disable = volumeInfo.isRepository() || volumeInfo.getOffline() ||
                            (volumeInfo.getStatus().getValue() == 3) || volumeInfo.hasVolumeRole(1);
                    areVolCopiesEnabled = !disable;
                }
                else
                {
                    areVolCopiesEnabled = true;
                }

            }
            if (!areVolCopiesEnabled)
            {
                m_BitSet.clear(ITEM_COPY_CREATE);
            }

            // Fetched once and reused below, both for the copy menu rule and for the copy-status
            // scan.
            VolumeCopyInfo[] associatedVolumeCopies = info.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());
            // Copy manager is enabled only when the volume plays role 2 or 3 in a copy. Otherwise
            // only the parent menu stays on.
            if (info.isPremiumFeatureEnabled(14) ||
                    associatedVolumeCopies.length > 0)
            {
                m_BitSet.set(MENU_COPY);

                /* if volume has a volume copy associated with it;
           enable show copy manager item; (only associated volumes) */
                if (volumeInfo.hasVolumeRole(3) ||
                        volumeInfo.hasVolumeRole(2))
                {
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
            }

            /* While an associated copy is in status 1 or 5, the volume
           can't be re-segmented, deleted, expanded or formatted. */
            if (volumeInfo.hasVolumeRole(3) ||
                    volumeInfo.hasVolumeRole(2))
            {
                // The loop doesn't stop at the first match, but repeated clears give the same
                // result. Example: copies in statuses 2 and 5 lock the volume because of the
                // second.
                for (int i = 0; i < associatedVolumeCopies.length; i++)
                {
                    if (associatedVolumeCopies[i].getStatus().getValue() == 1 ||
                            associatedVolumeCopies[i].getStatus().getValue() == 5)
                    {
                        m_BitSet.clear(MENU_SEGMENT_SIZE);
                        m_BitSet.clear(ITEM_DELETE_VOLUME);
                        m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                        m_BitSet.clear(ITEM_FORMAT_VOLUME);
                    }
                }
            }


            // Go to Source needs role 3 and Go to Target needs role 2. A volume with both roles
            // keeps both items.
            if (!volumeInfo.hasVolumeRole(3))
            {
                m_BitSet.clear(ITEM_GO_TO_SOURCE);
            }
            if (!volumeInfo.hasVolumeRole(2))
            {
                m_BitSet.clear(ITEM_GO_TO_TARGET);
            }


            /* The Delete menu item is only enabled for writable volumes. */
            if (!volumeInfo.getPerms().getWritable())
            {
                // Deletion follows the write permission alone; all the earlier checks can only
                // clear it further.
                m_BitSet.clear(ITEM_DELETE_VOLUME);
            }

            // A non-optimal MDT blocks operations that create or re-lay-out data. Create Volume is
            // handled later in getBitSet.
            if(!isMDT)
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
                m_BitSet.clear(ITEM_RVM_CREATE);
                m_BitSet.clear(ITEM_COPY_CREATE);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }

    }

    /* setEnabledGhostVolumeMenuItems
   =============================================================================*/
    private void setEnabledGhostVolumeMenuItems()
    {
        // A ghost volume selection allows only Delete.
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /* setEnabledMirrorRepositoryMenuItems
   =============================================================================*/
    private void setEnabledMirrorRepositoryMenuItems()
    {
        // A mirror repository allows only Properties.
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /* setEnabledRemoteMirrorVolumeMenuItems
   =============================================================================*/
    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /* setEnabledLocalMirrorVolumeMenuItems
   ===========================================================================*/
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mirrVolInf)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        // The role drives both the overrides below and the mirror menus; 0 and 1 are the only
        // roles given special handling.
        int localRole = mirrVolInf.getLocalRole().getValue();

        boolean isRemoteMirrorActive = info.getRemoteMirroringActive();

        // The cast requires the base volume to be a VolumeInfo; anything else throws
        // ClassCastException before any bit changes.
        VolumeInfo volumeInfo = (VolumeInfo)mirrVolInf.getBaseVolumeInfo();

        VolumeCopyInfo[] volCopyInfos = null;
        boolean areVolCopiesEnabled = false;
        boolean isSnapshotEnabled = info.isPremiumFeatureEnabled(12);
        boolean isMDT = info.isMDTOptimal();

        // This must come before the second enableMirrorModificationMenus call below, which reads
        // the mirror state from this field.
        m_MirrorVolume = mirrVolInf;
        // All plain-volume rules run first, and the steps below override individual bits for the
        // mirror.
        setEnabledVolumeMenuItems(volumeInfo);

        // In role 1, snapshot creation depends only on premium feature 12, even after the
        // plain-volume rules cleared it for permission or status. Ownership is always off in this
        // role.
        if (localRole == 1)
        {
            if (isSnapshotEnabled)
            {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            else
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.clear(MENU_OWNERSHIP);
        }

        // Unlike the plain-volume rule, the go-to items also require local role 0. Example: role 1
        // with copy role 2 turns Go to Target off.
        if (localRole == 0 && volumeInfo.hasVolumeRole(2))
        {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }
        if (localRole == 0 && volumeInfo.hasVolumeRole(3))
        {
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        }
        else
        {
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }



        // The type rules match setEnabledVolumeMenuItems, but here a positive result turns on both
        // the copy menu and Create Copy.
        if (!info.isPremiumFeatureEnabled(14))
        {
            areVolCopiesEnabled = false;
        }
        else
        {
            if (volumeInfo.getVolumeType() == 1 ||
                    volumeInfo.getVolumeType() == 2)
            {
                areVolCopiesEnabled = false;
            }
            else if (volumeInfo.getVolumeType() == 4)
            {
                areVolCopiesEnabled = false;
            }
            else if (volumeInfo.getVolumeType() == 0)
            {
                areVolCopiesEnabled = !(volumeInfo.isRepository() ||
                        volumeInfo.getOffline() ||
                        (volumeInfo.getStatus().getValue() == 3) ||
                        volumeInfo.hasVolumeRole(1));
            }
            else
            {
                areVolCopiesEnabled = true;
            }

        }

        if (!areVolCopiesEnabled)
        {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }


        // Copy manager follows the same rule as for plain volumes, with the extra step of turning
        // MENU_COPY on whenever the manager is enabled.
        volCopyInfos = info.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());
        if (info.isPremiumFeatureEnabled(14) ||
                volCopyInfos.length > 0)
        {
            /* if volume has a volume copy associated with it;
           enable show copy manager item; (only associated volumes) */
            if (volumeInfo.hasVolumeRole(3) ||
                    volumeInfo.hasVolumeRole(2))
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

        // Formatting and creating a new mirror are never offered on a mirror volume, whatever the
        // base volume allows.
        m_BitSet.clear(ITEM_FORMAT_VOLUME);

        m_BitSet.clear(ITEM_RVM_CREATE);

        // This call replaces the mirror bits set by the first call inside
        // setEnabledVolumeMenuItems, now using the real role and mirroring flag.
        enableMirrorModificationMenus(localRole, isRemoteMirrorActive, volumeInfo.getStatus());

        // Create Snapshot must be cleared again here, because the role-1 step above could have
        // turned it back on.
        if (!isMDT)
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }


    }


    /* enableMirrorModificationMenus
   ===========================================================================*/
    private void enableMirrorModificationMenus(int localRole, boolean isRemoteMirrorActive, VolumeStatus parentStatus)
    {
        boolean canSetPrimary = false;
        boolean canSetSecondary = false;
        boolean canShowMirrors = false;
        boolean canMirror = isRemoteMirrorActive;
        // A value of -1 means no mirror is recorded. It fails every state test in the resume rule
        // and passes the suspend rule.
        int mirrState = -1;
        if (m_MirrorVolume != null)
        {
            mirrState = m_MirrorVolume.getLocalMirrorStatus().getValue();
        }

        set(MENU_RVM_CHANGE, isRemoteMirrorActive);

        // Role changes, sync settings and test communication need mirroring active and the parent
        // volume at status 1. Example: active, role 0, state 2, status 1 enables
        // role-to-secondary, sync settings, write mode and test communication.
        if (isRemoteMirrorActive && parentStatus.getValue() == 1)
        {
            if (localRole == 0)
            {
                // States 4 and 6 block the role change to secondary, and the same pair blocks
                // role-to-primary and suspend below.
                if (mirrState == 4 ||
                        mirrState == 6)
                {
                    canSetSecondary = false;
                }
                else
                {
                    canSetSecondary = true;
                }

                canShowMirrors = true;
                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if (localRole == 1)
            {
                // In role 1 only the change to primary is possible, and write mode is turned off.
                if (mirrState == 4 ||
                        mirrState == 6)
                {
                    canSetPrimary = false;
                }
                else
                {
                    canSetPrimary = true;
                }

                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }
        else
        {
            // With mirroring off or the parent not at status 1, the role and sync flags keep their
            // false defaults.
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
            canShowMirrors = false;
        }

        // Remove relationship is enabled on every call, including the inactive call made for plain
        // volumes.
        m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP);


        set(ITEM_RVM_ROLE_TO_PRIMARY, canSetPrimary);
        set(ITEM_RVM_ROLE_TO_SECONDARY, canSetSecondary);
        set(ITEM_RVM_SYNC_SETTINGS, canShowMirrors);

        /* Suspend is enabled when remote mirroring is active,
         * the local role is 0 and the mirror state is neither 4 nor 6. */

        if (isRemoteMirrorActive &&
                localRole == 0 &&
                mirrState != 4 &&
                mirrState != 6)
        {
            set(ITEM_RVM_SUSPEND, canMirror);
        }
        else
        {
            // Suspend stays off unless mirroring is active, the role is 0 and the state is neither
            // 4 nor 6. In the branch above canMirror equals isRemoteMirrorActive, which that
            // condition already requires, so the item ends up on.
            m_BitSet.clear(ITEM_RVM_SUSPEND);
        }

        /* Resume is enabled when remote mirroring is active,
         * the local role is 0 and the mirror state is 1, 4, 5 or 6. */
        if (isRemoteMirrorActive &&
                localRole == 0 &&
                (mirrState == 4 ||
                        mirrState == 1 ||
                        mirrState == 6 ||
                        mirrState == 5))
        {
            set(ITEM_RVM_RESUME, canMirror);
        }
        else
        {
            // Example: active, role 0, state 5 enables Resume; state -1 or role 1 keeps it off.
            m_BitSet.clear(ITEM_RVM_RESUME);
        }
    }

    /* setEnabledSnapshotMenuItems
   ===========================================================================*/
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshot)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean areVolCopiesEnabled = false;
        boolean isMDT = info.isMDTOptimal();
        // A repository or base that is not a VolumeInfo, including null, counts as not offline
        // here, because instanceof is false.
        final boolean snapshotRepositoryOffline = snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo && ((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getOffline();
        final boolean snapshotBaseOffline = snapshot.getBaseVolumeInfo() instanceof VolumeInfo && ((VolumeInfo)snapshot.getBaseVolumeInfo()).getOffline();

        clear();
        // This bit can be lost through the clear in the fallback branch below, which is why it is
        // set again at the end.
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        if (!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14))
        {
            areVolCopiesEnabled = false;
        }
        else
        {
            /* no volume copy of a snapshot in status 2, 3 or 4 */
            if ((snapshot.getStatus().getValue() == 3) ||
                    (snapshot.getStatus().getValue() == 2) ||
                    (snapshot.getStatus().getValue() == 4))
            {
                // Snapshots in status 2, 3 or 4 can't be copied.
                areVolCopiesEnabled = false;
            }
            else
            {
                areVolCopiesEnabled = true;
            }

            /* Do not attempt to create a copy of a Ghost Volume. */
            if (snapshot.getBaseVolumeInfo() instanceof GhostVolumeInfo)
            {
                // A snapshot of a ghost base volume can't be copied, whatever its status.
                areVolCopiesEnabled = false;
            }
        }
        if (areVolCopiesEnabled)
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }
        /* If the volume has an associated volume copy,
       then enable copy manager.
    */
        if (snapshot.hasVolumeRole(2) ||
                snapshot.hasVolumeRole(3))
        {
            // Role 2 or 3 on the snapshot enables the copy manager even when copy creation was
            // refused above.
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }
        if (snapshot.hasVolumeRole(2))
        {
            // Only role 2 links to a target; snapshots get no Go to Source item.
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }

        // The full snapshot menu needs both the base and the repository to be VolumeInfo objects
        // and neither of them offline.
        if (!snapshotRepositoryOffline && !snapshotBaseOffline && snapshot.getBaseVolumeInfo() instanceof VolumeInfo && snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo)
        {
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);
            if (snapshot.getPerms().getSnapShot())
            {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            if (!((VolumeInfo)snapshot.getBaseVolumeInfo()).hasVolumeRole(3))
            {
                // Recreation is refused when the base volume has copy role 3.
                m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            }
            if(snapshot.getStatus().getValue() != 3)
            {
                // Disable is offered for any status except 3.
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }

            // Premium feature 12 gates both create and recreate, regardless of the permission
            // check above.
            if (!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12))
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.set(ITEM_RENAME_VOLUME);
        }
        else
        {
            // This clear discards the copy and go-to bits set earlier. Example: a ghost base with
            // an online repository leaves only Delete, then Properties and Go to Snapshot
            // Repository are added below.
            clear();

            if(!snapshotRepositoryOffline)
            {
                m_BitSet.set(ITEM_DELETE_VOLUME);
            }
        }

        // The write permission check covers both branches, so a read-only snapshot can never be
        // deleted.
        if (!snapshot.getPerms().getWritable())
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
        // These two are set after any clear, so every snapshot selection keeps them.
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if(!isMDT)
        {
            // Copy creation is also blocked under a non-optimal MDT, even when the copy rules
            // above allowed it.
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /* setEnabledRepositoryMenuItems
   ===========================================================================*/
    private void setEnabledRepositoryMenuItems(VolumeInfo volumeInfo)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean isMDT = info.isMDTOptimal();

        // Items are only added here, so anything not set below, such as Format Volume, stays off
        // for repositories.
        clear();

        // Navigation back to the snapshot is kept even when the repository's volume group is
        // offline.
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);

        // An offline volume group leaves only Go to Snapshot enabled.
        if (!volumeInfo.getVolumeGroupInfo().getOffline())
        {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);

            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_VOLUME_PROPERTIES);
            // As for plain volumes, Increase Capacity needs volume group state 0.
            if (0 == volumeInfo.getVolumeGroupInfo().getVolumeGroupState())
            {
                m_BitSet.set(ITEM_INCREASE_CAPACITY);
            }
            // This counts the free extents listed for the group, whereas the plain-volume helper
            // asks the group whether it contains free extents.
            if (!IncreaseCapacityDialog.isAnyDriveFree(info) &&
                    info.getFreeExtentInfosInVolGroup(volumeInfo.getVolumeGroupInfo().getVolumeGroupRef()).length == 0)
            {
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }

            /* A volume in status 3 can't be formatted or re-segmented.
           -------------------------------------------------*/
            if (volumeInfo.getStatus().getValue() == 3)
            {
                // Status 3 blocks both formatting and segment-size changes.
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
            else
            {
                m_BitSet.set(MENU_SEGMENT_SIZE);
            }

            /* check whether user has perms to snapshot volume.
           --------------------------------------------------*/
            if (!volumeInfo.getPerms().getSnapShot())
            {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            /* check whether user still has perms to format volume.
           --------------------------------------------------*/
            if (!volumeInfo.getPerms().getFormat())
            {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }

            /* Check to see if premium features for snapshot are enabled:
           --------------------------------------------------*/
            if (!info.isPremiumFeatureEnabled(12))
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }


            if(!isMDT)
            {
                // A non-optimal MDT blocks segment-size changes, which overrides the status-based
                // choice above.
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }

    }

    /* setEnabledGhostRepositoryMenuItems
   ===========================================================================*/
    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();

        // A ghost repository allows only navigation to its snapshot.
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }
}
