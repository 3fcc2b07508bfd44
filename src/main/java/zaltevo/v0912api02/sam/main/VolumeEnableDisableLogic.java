/*
 * Works out which volume menu and popup-menu entries are enabled, as a BitSet indexed by the int
 * constants declared here. getBitSet reads a SelectionEvent's selection type and hands off to one
 * private method per kind of selection (plain volume, snapshot, repository, ghost, local or remote
 * mirror). It then applies array-wide rules for redistribution, mirror repository upgrade and the
 * MDT state. Every helper writes into the inherited m_BitSet, so the last write to a bit wins and
 * the order of calls matters. Local mirror selections store the proxy in m_MirrorVolume before
 * reusing the plain-volume rules, which read it through enableMirrorModificationMenus.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0912api02.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * This class is used by the menus and popup menus to determine if menu items
 * should be in the enabled state or not.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic {

    // Volume Menu Style Items
    public static final int ITEM_CREATE_VOLUME = 0;
    /**
     * Each constant is a bit index into m_BitSet, from 0 to 44. Menu indices are used together
     * with the item indices that follow them, e.g. MENU_COPY with ITEM_COPY_CREATE and
     * ITEM_COPY_MANAGER.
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
     * Source of the StorageArrayInfo; getBitSet and each helper query it again on every call
     * rather than caching it here.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Mirror proxy whose local mirror status drives the suspend, resume and role items. It is
     * assigned only by setEnabledLocalMirrorVolumeMenuItems; while it is null,
     * enableMirrorModificationMenus uses status -1.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume;


    /**
     * The facade is stored without checks, and getBitSet dereferences it on the first
     * SelectionEvent.
     */
    public VolumeEnableDisableLogic(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * Returns the BitSet representing the enabled state of the menu items
     * available in the volume menu.  A <code>true</code> value indicates that
     * the menu item should be enabled.  A <code>false</code> value indicates
     * that a menu item should be disabled.
     *
     * @return the BitSet
     */
    public BitSet getBitSet(Object obj) {

        // Anything other than a SelectionEvent, including null, skips to the clear() at the end
        // and gets that reset set.
        if (obj instanceof SelectionEvent) {
            SelectionEvent event = (SelectionEvent)obj;
            StorageArrayInfo info = m_Facade.getStorageArrayInfo();
            boolean mdtEnabled = info.isMDTOptimal();

            // The numeric selection type picks the rule set. Types not listed reach default and
            // keep only what the array-wide rules after the switch add.
            switch(event.getSelectionType()) {
                case 1: setEnabledVolumeMenuItems(event.getVolume());
                    break;
                case 3:
                // Drive selections (types 3 and 22) offer Create Volume only when every selected
                // drive reports available. An empty drive array leaves test true and so enables
                // it.
                case 22: clear();
                    boolean test = true;
                    DriveInfo[] drives = event.getDrives();
                    for (int i=0; i<drives.length; i++) {
                        if (!drives[i].getAvailable()) {
                            test = false;
                            break;
                        }
                    }
                    if (test) {
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;
                // A free-extent selection allows Create Volume only with capability 6 on and the
                // extent's volume group online.
                case 5: clear();
                    if (info.isCapabilityEnabled(6)
                        && !event.getFreeExtent().getVolumeGroupInfo().getOffline()) {
                            m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;
                case 6: clear();
                    break;
                case 7:
                // For types 7 and 8, the copy menu and manager open when premium feature 14 is
                // enabled or the array already holds volume copies, so existing copies stay
                // manageable without the feature.
                case 8: clear();
                    if (info.isPremiumFeatureEnabled(14) || info.getVolumeCopyInfos().length > 0) {
                        m_BitSet.set(MENU_COPY);
                        m_BitSet.set(ITEM_COPY_MANAGER);
                    }
                    break;
                case 9:
                case 27: setEnabledSnapshotMenuItems(event.getSnapshot());
                    break;
                case 10: setEnabledRepositoryMenuItems(event.getVolume());
                    break;
                case 16:
                case 25:
                case 31:
                case 32: setEnabledGhostVolumeMenuItems();
                    break;
                case 26: setEnabledGhostRepositoryMenuItems();
                    break;
                case 28:
                case 29: setEnabledLocalMirrorVolumeMenuItems(event.getMirrorProxyVolumeInfo());
                    break;
                case 30: setEnabledRemoteMirrorVolumeMenuItems();
                    break;
                case 33: setEnabledMirrorRepositoryMenuItems();
                    break;
                case 35:
                case 36:
                // Types 35 to 37 enable Create Volume, which the MDT check below can still
                // withdraw.
                case 37: clear();
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                default: clear();
            }         
        
            // disabled unless a volume is not on its preferred controller
            m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);
            
            // if there are any that are not on preferred
            VolumeInfo[] vols = info.getVolumeInfos();
            // Redistribution is offered only when every controller has status value 1 and at least
            // one volume's current manager differs from its preferred one. E.g. two optimal
            // controllers and one volume owned by its non-preferred controller set the bit, while
            // a single non-optimal controller keeps it clear whatever the volumes are.
            boolean allOptimal = true;
            ControllerInfo[] cons = info.getControllerInfos();
            for (int i=0; i<cons.length; i++) {
                if (cons[i].getStatus().getValue() != 1) {
                    allOptimal = false;
                    break;
                }
            }
            if (allOptimal) {
                for (int i=0; i<vols.length; i++) {
                    if (!vols[i].getCurrentManagerInfo().equals(vols[i].getPreferredManagerInfo())) {
                        m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                        break;
                    }
                }
            }
            // The repository upgrade applies while remote mirroring is active and the current
            // mirror limit is below the feature's maximum, e.g. 16 against 64. It is recomputed
            // for every selection type.
            if (info.getRemoteMirroringActive() 
            && (info.getFeatureParameters().getCurrentMaxMirrors() 
            < info.getFeatureParameters().getMaxMirrors())) {
                m_BitSet.set(ITEM_RVM_UPGRADE_REPOSITORY);
            } else {
                m_BitSet.clear(ITEM_RVM_UPGRADE_REPOSITORY);
            }

            // MDT
            if (!mdtEnabled) {
                // Without an optimal MDT, Create Volume is withdrawn after every branch,
                // overriding whatever the switch set.
                m_BitSet.clear(ITEM_CREATE_VOLUME);
            }
            return m_BitSet;
        }
        clear();
        return m_BitSet;
    }
    
    /**
     * Enable or disable volume menu items based on the volume selected.
     *
     * @param v the volume to which the menu items correspond.
     */
    private void setEnabledVolumeMenuItems(VolumeInfo v) {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
      ControllerInfo[] c = sai.getControllerInfos();
      boolean mdtEnabled = sai.isMDTOptimal();

        // Starts from setAll() and then removes items, so any index not cleared below stays
        // enabled for a plain volume.
        setAll();
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // A nonzero volume group state blocks Increase Capacity.
        if (0 != v.getVolumeGroupInfo().getVolumeGroupState()) {
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }
        // if there are no free drives and no free extents in the volume group
        // dont show Increase Capacity or Create Volume
        if (!IncreaseCapacityDialog.isAnyDriveFree(sai)) {
            // Create Volume and Increase Capacity both need either a free drive on the array or a
            // free extent in this volume's group.
            if (!v.getVolumeGroupInfo().getContainsFreeExtents()) {
                m_BitSet.clear(ITEM_CREATE_VOLUME);
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }
        }

        // show nothing for offline volumes
        if (v.getOffline()) {
            // Offline volumes get clear() and return before the later rules, so none of those
            // rules can re-enable anything.
            clear();
            return;
        }
        
        // Status value 3 rules out formatting, segment size changes and snapshots.
        if (v.getStatus().getValue() == 3) {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        // The slot items are rebuilt from the controllers. Slot 1 sets A and slot 2 sets B when
        // that controller has status 1 and is active. The first controller that fails both tests
        // clears MENU_OWNERSHIP and stops the loop; e.g. slot 1 optimal followed by an inactive
        // slot 2 leaves A set, B clear and ownership clear.
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
        for (int i=0; i<c.length; i++) {
            if (c[i].getPhysicalLocation().getSlot() == 1
                && c[i].getStatus().getValue() == 1
                && c[i].getActive()) {
                  m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            } else if (c[i].getPhysicalLocation().getSlot() == 2
                && c[i].getStatus().getValue() == 1
                && c[i].getActive()) {                
                  m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
        } else {
            // a controller that cannot take over ownership
            m_BitSet.clear(MENU_OWNERSHIP);
            break;
        }
        }
        // When both slots are usable, the ownership menu is restored even if a later controller
        // cleared it.
        if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B)) {
            m_BitSet.set(MENU_OWNERSHIP);
        }

        // The individual segment size entries are never enabled here; only MENU_SEGMENT_SIZE may
        // stay on.
        m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);

        if (!v.getPerms().getSnapShot()) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        if (!v.getPerms().getFormat()) {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
        }
      if (!sai.isPremiumFeatureEnabled(12)) {
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
      }
      // Remote mirror creation needs premium feature 13 and volume status 1. The mirror call that
      // follows passes role 2 and inactive mirroring, which clears the change, test, role, sync,
      // suspend and resume items and sets Remove Relationship.
      boolean flag = false;
      if (sai.isPremiumFeatureEnabled(13)
          && v.getStatus().getValue() == 1) {
          flag = true;
        }
        set(ITEM_RVM_CREATE, flag);

        // Remote mirror items
      enableMirrorModificationMenus(2, false, v.getStatus());

      // Copy stuff
      boolean ok = true;
      
      // Copy Create is refused when premium feature 14 is off, for volume types 1, 2 and 4, and
      // for type 0 volumes that are repositories, offline, at status 3 or hold role 1. Any other
      // type passes.
      if (!sai.isPremiumFeatureEnabled(14)) {
            ok = false;
      
      } else if ((v.getVolumeType() == 1)
      || (v.getVolumeType() == 2)) {
            ok = false;
      
      } else if (v.getVolumeType() == 4) {
            ok = false;
      
      } else if ((v.getVolumeType() == 0)
          && (v.isRepository()
            || v.getOffline()
            || (v.getStatus().getValue() == 3)
            || v.hasVolumeRole(1))) {
            ok = false;
        }
      if (!ok) {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

        // Copy Manager
      VolumeCopyInfo[] vc = sai.getVolumeCopyInfosFor(v.getVolumeRef());
      // The copy menu stays available when feature 14 is on or this volume already has copies. The
      // manager entry also requires role 3 or 2.
      if (!sai.isPremiumFeatureEnabled(14) && vc.length <= 0) {
          m_BitSet.clear(MENU_COPY);
      } else {
            m_BitSet.set(MENU_COPY);

            if (!v.hasVolumeRole(3)
            && !v.hasVolumeRole(2)) {
                m_BitSet.clear(ITEM_COPY_MANAGER);
            } else {
                m_BitSet.set(ITEM_COPY_MANAGER);
            }
        }

        // While a volume in copy role 3 or 2 has any copy at status 1 or 5, resizing, deleting,
        // formatting and segment changes are blocked.
        if (v.hasVolumeRole(3) ||
            v.hasVolumeRole(2)) {
            for (int i=0; i<vc.length; i++) {
            if ((vc[i].getStatus().getValue() == 1)
            || (vc[i].getStatus().getValue() == 5)) {
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_DELETE_VOLUME);
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }
        }
        }

        // copy roles
      if (!v.hasVolumeRole(3)) {
        // Go to Source applies only to role 3 and Go to Target only to role 2, matching the
        // manager checks above.
        m_BitSet.clear(ITEM_GO_TO_SOURCE);
      } 
      
        if (!v.hasVolumeRole(2)) {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }
                
        // Deleting needs write permission.
        if (!v.getPerms().getWritable()) {
      m_BitSet.clear(ITEM_DELETE_VOLUME);
    }
        // A non-optimal MDT state removes the creating and restructuring items last, so no earlier
        // set of those bits survives.
        if (!mdtEnabled) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
    }
    
    /**
     * Ghost volume selections (types 16, 25, 31 and 32) can only be deleted.
     */
    private void setEnabledGhostVolumeMenuItems() {
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /**
     * Mirror repositories expose only their properties.
     */
    private void setEnabledMirrorRepositoryMenuItems() {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }
    
    /**
     * Reuses the plain-volume rules for the mirror's base volume, then overrides them by local
     * role. Role 1 gets snapshot creation according to feature 12 and loses ownership, and only
     * role 0 can jump to a copy source or target.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mv) {
        int role = mv.getLocalRole().getValue();
        VolumeInfo v = (VolumeInfo)mv.getBaseVolumeInfo();

      StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
      boolean snapshotAvailable = sai.isPremiumFeatureEnabled(12);
      boolean mdtEnabled = sai.isMDTOptimal();

        // Must be stored before setEnabledVolumeMenuItems runs, because its mirror call reads this
        // field for the local mirror status.
        m_MirrorVolume = mv;
        setEnabledVolumeMenuItems(v);
        if (role == 1) {
            if (snapshotAvailable) {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            } else {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.clear(MENU_OWNERSHIP);
        }
        if ((role == 0) && v.hasVolumeRole(2)) {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        } else {
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }
        if ((role == 0) && v.hasVolumeRole(3)) {
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        } else {
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }

      // The copy rules repeat the plain-volume test, but here a passing volume also turns
      // MENU_COPY and ITEM_COPY_CREATE back on.
      boolean ok = true;		// Copy stuff
      
      if (!sai.isPremiumFeatureEnabled(14)) {
          ok = false;
      
      } else if ((v.getVolumeType() == 1)
      || (v.getVolumeType() == 2)) {
          ok = false;
      
      } else if (v.getVolumeType() == 4) {
          ok = false;
      
      } else if (v.getVolumeType() == 0
          && (v.isRepository()
          || v.getOffline()
            || (v.getStatus().getValue() == 3)
          || v.hasVolumeRole(1))) {
          ok = false;
        }
      if (!ok) {
           m_BitSet.clear(ITEM_COPY_CREATE);
      } else {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

      VolumeCopyInfo[] vc = sai.getVolumeCopyInfosFor(v.getVolumeRef());
      if (sai.isPremiumFeatureEnabled(14) || vc.length > 0) {
            if (v.hasVolumeRole(3)
          || v.hasVolumeRole(2)) {
              m_BitSet.set(MENU_COPY);
          m_BitSet.set(ITEM_COPY_MANAGER);
            } else {
                m_BitSet.clear(ITEM_COPY_MANAGER);
            }
      } else {
          m_BitSet.clear(MENU_COPY);
        m_BitSet.clear(ITEM_COPY_MANAGER);
      }

            // Formatting and new mirror creation are withdrawn for any mirrored volume.
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
      m_BitSet.clear(ITEM_RVM_CREATE);
        // This second call runs after the one inside setEnabledVolumeMenuItems and overwrites
        // every bit that call wrote, now with the real role and remote mirroring state.
        enableMirrorModificationMenus(role, sai.getRemoteMirroringActive(), v.getStatus());
        // MDT
        if (!mdtEnabled) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }
    
    /**
     * Derives the remote mirror items from role, active mirroring, volume status and the stored
     * proxy's status. Roles other than 0 and 1 take only the generic paths. E.g. role 0 with stat
     * 4 enables Resume but not Suspend or Make Secondary, while stat 1 enables both Suspend and
     * Resume. With no proxy, stat is -1, so Suspend is offered and Resume is not.
     */
    private void enableMirrorModificationMenus(int role, boolean remoteMirroring, VolumeStatus status) {
        boolean makePrimary = false;
        boolean makeSecondary = false;
        boolean syncSettings = false;
      int stat = -1;

      if (null != m_MirrorVolume) {
            stat = m_MirrorVolume.getLocalMirrorStatus().getValue();
        }
      set(MENU_RVM_CHANGE, remoteMirroring);
      // The role-changing, sync, write-mode and test items need active mirroring and volume status
      // 1. Statuses 4 and 6 block the role swaps.
      if (remoteMirroring && status.getValue() == 1) {
            if (role == 0) {
                if ((stat != 4) && (stat != 6)) {
                    makeSecondary = true;
                }
                syncSettings = true;
                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            } else if (role == 1) {
                if ((stat != 4) && (stat != 6)) {
                    makePrimary = true;
                }
                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        } else {
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        }

        // remove relationship is always enabled
        m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP);
        
        set(ITEM_RVM_ROLE_TO_PRIMARY, makePrimary);
        set(ITEM_RVM_ROLE_TO_SECONDARY, makeSecondary);
        set(ITEM_RVM_SYNC_SETTINGS, syncSettings);

      // Suspend and Resume depend only on mirroring, role 0 and stat, not on the volume status.
      if (remoteMirroring && (role == 0)
        && (stat != 4) && (stat != 6)) {
            set(ITEM_RVM_SUSPEND, remoteMirroring);
        } else {
            m_BitSet.clear(ITEM_RVM_SUSPEND);
        }

      if (remoteMirroring && (role == 0)
        && ((stat == 4)
          || (stat == 1)
          || (stat == 6)
          || (stat == 5))) {
            set(ITEM_RVM_RESUME, remoteMirroring);
        } else {
            m_BitSet.clear(ITEM_RVM_RESUME);
        }
    }

  /**
   * Remote mirror selections expose only their properties.
   */
  private void setEnabledRemoteMirrorVolumeMenuItems() {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }
    
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo sv) {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        boolean mdtEnabled = sai.isMDTOptimal();
        // A repository or base counts as offline only when it is a VolumeInfo that reports
        // offline. Any other type leaves these flags false and is handled by the instanceof tests
        // below.
        boolean repoOrphan = sv.getRepositoryVolumeInfo() instanceof VolumeInfo
        && ((VolumeInfo)sv.getRepositoryVolumeInfo()).getOffline();
        boolean baseOffline = sv.getBaseVolumeInfo() instanceof VolumeInfo
        && ((VolumeInfo)sv.getBaseVolumeInfo()).getOffline();

        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Copy Create needs feature 14, a snapshot status other than 2, 3 or 4, and a base that is
        // not a ghost volume.
        boolean ok = sai.isPremiumFeatureEnabled(14);
        if (!ok) {
            // copy feature not enabled
        } else if((sv.getStatus().getValue() == 3)
        || (sv.getStatus().getValue() == 2)
        || (sv.getStatus().getValue() == 4)) {
            ok = false;
        }
        if (sv.getBaseVolumeInfo() instanceof GhostVolumeInfo) {
            ok = false;
        }
        if (ok == true) {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }
        if (sv.hasVolumeRole(2)
        || sv.hasVolumeRole(3)) {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }
        if (sv.hasVolumeRole(2)) {
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }
        
        // The full set of snapshot actions needs both the base and the repository to be online
        // VolumeInfo objects.
        if (!repoOrphan && !baseOffline
        && (sv.getBaseVolumeInfo() instanceof VolumeInfo)
        && (sv.getRepositoryVolumeInfo() instanceof VolumeInfo)) {
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);
            if (sv.getPerms().getSnapShot()) {
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            // Re-creation is withheld when the base volume holds copy role 3.
            if (!((VolumeInfo)sv.getBaseVolumeInfo()).hasVolumeRole(3)) {
                m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            }
            
            if (sv.getStatus().getValue() != 3) {
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }
            if (!sai.isPremiumFeatureEnabled(12)) {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.set(ITEM_RENAME_VOLUME);
        } else {
                // Otherwise clear() also discards the copy and go-to-target bits set above, and
                // only Delete can return, unless the repository is offline. E.g. a writable
                // snapshot with a ghost base and an online repository gets Delete, Properties and
                // Go to Repository.
                clear();
            if (!repoOrphan) {
                m_BitSet.set(ITEM_DELETE_VOLUME);
        }
      }
      
        if (!sv.getPerms().getWritable()) {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
      // Properties and Go to Repository are restored after any clear() above, so every snapshot
      // offers them.
      m_BitSet.set(ITEM_VOLUME_PROPERTIES);
      m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
      
        if (!mdtEnabled) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    private void setEnabledRepositoryMenuItems(VolumeInfo v) {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        boolean mdtEnabled = sai.isMDTOptimal();

        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);

        // An offline volume group leaves only Go to Snapshot.
        if (!v.getVolumeGroupInfo().getOffline()) {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);
            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_VOLUME_PROPERTIES);

            if (0 == v.getVolumeGroupInfo().getVolumeGroupState()) {
                m_BitSet.set(ITEM_INCREASE_CAPACITY);
            }
            // Increase Capacity is dropped when no drive is free and the volume group has zero
            // free extents, even if the group state allowed it.
            if (!IncreaseCapacityDialog.isAnyDriveFree(sai) && 0 == sai.getFreeExtentInfosInVolGroup(
            v.getVolumeGroupInfo().getVolumeGroupRef()).length) {
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }
            if (v.getStatus().getValue() == 3) {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            } else {
                m_BitSet.set(MENU_SEGMENT_SIZE);
            }
            if (!v.getPerms().getSnapShot()) {
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            if (!v.getPerms().getFormat()) {
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }
            if (!sai.isPremiumFeatureEnabled(12)) {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            if (!mdtEnabled) {
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }
    }
    
    /**
     * Ghost repositories (type 26) offer only Go to Snapshot.
     */
    private void setEnabledGhostRepositoryMenuItems() {
        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }

}
