/*
 * Works out which volume menu entries are enabled for a selection, as a BitSet indexed by the
 * constants declared here. getBitSet reads the selection type of a SelectionEvent and hands off to
 * a private helper that rewrites the inherited m_BitSet. It then applies array-wide rules for
 * redistribution, repository upgrade and volume creation on top of whatever the helper left. Every
 * helper fetches StorageArrayInfo from the facade on each call, so results follow the array's
 * current state. The local-mirror helper stores its mirror in m_MirrorVolume before reusing the
 * plain-volume helper, and both paths reach enableMirrorModificationMenus, which reads that field.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0912api01.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * All methods mutate the one inherited m_BitSet through clear(), setAll(), set(int, boolean) and
 * direct bit calls, so a bit that no step of a call touches keeps the value from the previous
 * call.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic{
    /**
     * Each constant is a distinct bit index from 0 to 44, and anything reading the returned set
     * must test it with these same values, so renumbering one moves its enable state to another
     * entry.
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
     * Source of the StorageArrayInfo that every enable rule is evaluated against.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Holds the last mirror proxy passed to setEnabledLocalMirrorVolumeMenuItems; until the first
     * such call it is null, and enableMirrorModificationMenus then treats the local mirror status
     * as -1.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume;
    
    public VolumeEnableDisableLogic(StorageArrayFacade fcd){
        super();
        m_Facade = fcd;
    }
    
    /**
     * Returns the m_BitSet field itself, not a copy, after running the per-type helper and then
     * the array-wide rules. Any argument that is not a SelectionEvent, including null, yields the
     * result of clear().
     */
    public BitSet getBitSet(Object selection) {
        if (selection instanceof SelectionEvent) {
            SelectionEvent selectionEvent = (SelectionEvent) selection;
            // The array info and the isMDTOptimal flag are read once here, and the final creation
            // rule below uses this snapshot rather than re-reading it.
            StorageArrayInfo info = m_Facade.getStorageArrayInfo();
            boolean mdtOptimal = info.isMDTOptimal();

            // Types not listed fall to default and get clear(), but the redistribution and
            // repository-upgrade rules after the switch still run for them.
            switch (selectionEvent.getSelectionType()) {
                case 1:
                    setEnabledVolumeMenuItems(selectionEvent.getVolume());
                    break;
                case 3:
                case 22:
                    clear();
                    DriveInfo[] drives = selectionEvent.getDrives();
                    boolean oneOrMoreNotAvailable = false;
                    // Creation is enabled only if no selected drive reports unavailable. An empty
                    // drives array leaves the flag false, so creation is enabled in that case too,
                    // unless the isMDTOptimal check below clears it.
                    for (int ii=0; ii < drives.length; ii++){
                        if (!drives[ii].getAvailable()){
                            oneOrMoreNotAvailable = true;
                            break;
                        }
                    }
                    if (oneOrMoreNotAvailable == false) 
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                case 5:
                    clear();
                    // Creating on a free extent needs capability 6 and an online volume group for
                    // that extent; both must hold.
                    if (info.isCapabilityEnabled(6) == true &&
                        selectionEvent.getFreeExtent().getVolumeGroupInfo().getOffline() == false) {
                        m_BitSet.set(ITEM_CREATE_VOLUME);
                    }
                    break;
                case 6:
                    clear();
                    break;
                case 7:
                case 8:
                    clear();
                    // Copy manager stays reachable when premium feature 14 is off but volume
                    // copies already exist, for example one existing copy with the feature off
                    // still enables it.
                    if (info.isPremiumFeatureEnabled(14) || info.getVolumeCopyInfos().length > 0) {
                        m_BitSet.set(MENU_COPY);
                        m_BitSet.set(ITEM_COPY_MANAGER);
                    }
                    break;
                case 9:
                case 27:
                    setEnabledSnapshotMenuItems(selectionEvent.getSnapshot());
                    break;
                case 10:
                    setEnabledRepositoryMenuItems(selectionEvent.getVolume());
                    break;
                case 16:
                case 25:
                case 31:
                case 32:
                    setEnabledGhostVolumeMenuItems();
                    break;
                case 26:
                    setEnabledGhostRepositoryMenuItems();
                    break;
                case 28:
                case 29:
                    setEnabledLocalMirrorVolumeMenuItems(selectionEvent.getMirrorProxyVolumeInfo());
                    break;
                case 30:
                    setEnabledRemoteMirrorVolumeMenuItems();
                    break;
                case 33:
                    setEnabledMirrorRepositoryMenuItems();
                    break;
                case 35:
                case 36:
                case 37:
                    clear();
                    m_BitSet.set(ITEM_CREATE_VOLUME);
                    break;
                default:
                    clear();
                    break;
            }
            m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES); //disable redistribute volumes menu item until we know for sure we will be enabling it....
            // The redistribution bit was just cleared, so from here it can only be turned back on
            // by the controller and ownership checks.
            VolumeInfo[] vols = info.getVolumeInfos();
            boolean isControllerOk =  true;
            ControllerInfo[] cis = info.getControllerInfos();
            // A single controller whose status value is not 1 disables redistribution for the
            // whole array; the loop stops at the first such controller.
            for (int ii = 0; ii < cis.length; ii++) {
                if (cis[ii].getStatus().getValue() != 1) {
                    isControllerOk = false;
                    break;
                }
            }
            // if all controllers are optimal
            if (isControllerOk == true) {
                // The scan stops at the first volume whose current manager differs from its
                // preferred one, so one misplaced volume among many is enough to enable
                // redistribution.
                for (int ii = 0; ii < vols.length; ii++) {
                    // If a volume's current owner is not its preferred owner - enable redistribute menu item
                    if (!vols[ii].getCurrentManagerInfo().equals(vols[ii].getPreferredManagerInfo())) {
                        m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES); 
                        break;
                    }
                }
            }
  
            // Repository upgrade is offered only while remote mirroring is active and the current
            // mirror limit is below the maximum, for example 8 of 16. This overrides whatever the
            // helper set.
            if (info.getRemoteMirroringActive() == true
                    && info.getFeatureParameters().getCurrentMaxMirrors() < info.getFeatureParameters().getMaxMirrors())
                m_BitSet.set(ITEM_RVM_UPGRADE_REPOSITORY);
            else m_BitSet.clear(ITEM_RVM_UPGRADE_REPOSITORY); 
            
            // Runs last so that no helper or case can leave volume creation enabled while
            // isMDTOptimal is false.
            if(!mdtOptimal){
                m_BitSet.clear(ITEM_CREATE_VOLUME);
            }
        }
        else {
            clear();
        }
        return m_BitSet;
    }

    /**
     * Starts from setAll() and removes entries rule by rule, so every entry not cleared below
     * stays enabled. The order matters because some later rules set bits that earlier ones
     * cleared.
     */
    private void setEnabledVolumeMenuItems(VolumeInfo info) {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
        boolean mdtOptimal = saInfo.isMDTOptimal();
 
        setAll();
        
        //initially disable create volume and the snapshot items
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        
        //capacity can only be increased while the volume group state is 0
        if(0 != info.getVolumeGroupInfo().getVolumeGroupState()){
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        // Both conditions must fail together: a free drive anywhere in the array or a free extent
        // in this group keeps creation and capacity growth available.
        if(!IncreaseCapacityDialog.isAnyDriveFree(saInfo) 
                && !info.getVolumeGroupInfo().getContainsFreeExtents()){
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);  
        }
        
        //disable all if volume is offline
        if(info.getOffline()){
            clear();
            return;//its ok to return here because anything further does not apply
        }

        // Status value 3 removes format, segment size and snapshot creation while leaving other
        // volume actions enabled.
        if (info.getStatus().getValue() == 3){
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        // Both slot bits are cleared first so that only controllers seen by the loop below can
        // turn them back on.
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);

        // ownership stays available only while every controller is an optimal, active controller in slot A or B
        for (int ii = 0; ii < controllerInfos.length; ii++) {
            // optimal, active controller in slot A
            if (controllerInfos[ii].getPhysicalLocation().getSlot() == 1
                    && controllerInfos[ii].getStatus().getValue() == 1 && controllerInfos[ii].getActive()) {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            }
            // optimal, active controller in slot B
            else if (controllerInfos[ii].getPhysicalLocation().getSlot() == 2
                    && controllerInfos[ii].getStatus().getValue() == 1 && controllerInfos[ii].getActive()) {
                m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            }
            else {
                m_BitSet.clear(MENU_OWNERSHIP);
                break;
            }
        }

        // both A and B are true, just set the MENU_OWNERSHIP on.
        if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B)) {
            m_BitSet.set(MENU_OWNERSHIP);
        }

        //disable segment size menu items
        m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);		
        
        //disable items the volume's permissions do not allow
        if (!info.getPerms().getSnapShot())
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        if (!info.getPerms().getFormat())
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
        
        //premium feature 12: snapshots
        if(!saInfo.isPremiumFeatureEnabled(12)){
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        
        //premium feature 13: remote mirroring
        set(ITEM_RVM_CREATE, saInfo.isPremiumFeatureEnabled(13) && info.getStatus().getValue() == 1);
        // Role 2 with rvmApplicable false makes enableMirrorModificationMenus turn off the change
        // submenu, test communication, remove, role changes, sync, suspend and resume for a plain
        // volume.
        enableMirrorModificationMenus(2, false, info.getStatus());
        
        //premium feature 14: volume copy
        boolean isCopyCreatable = true;
        if(!saInfo.isPremiumFeatureEnabled(14)){
            isCopyCreatable = false;
        }
        else if(info.getVolumeType() != 1 && info.getVolumeType() != 2){
            if(info.getVolumeType() == 4){
                isCopyCreatable = false;
            }
            else if(info.getVolumeType() == 0 && (info.isRepository() || info.getOffline()
                    || info.getStatus().getValue() == 3 || info.hasVolumeRole(1))){
                isCopyCreatable = false;
            }
        }
        else{
            isCopyCreatable = false;
        }
        if(!isCopyCreatable){
            m_BitSet.clear(ITEM_COPY_CREATE);
        }

        //copy manager is enabled for volume copy sources (role 3) and targets (role 2)
        VolumeCopyInfo[] vciList = saInfo.getVolumeCopyInfosFor(info.getVolumeRef());
        // The copy menu survives a disabled feature 14 as long as this volume already has copy
        // records.
        if(!saInfo.isPremiumFeatureEnabled(14) && vciList.length <= 0){
            m_BitSet.clear(MENU_COPY);
        }
        else{
            m_BitSet.set(MENU_COPY);
            if(!info.hasVolumeRole(3) && !info.hasVolumeRole(2)){
                m_BitSet.clear(ITEM_COPY_MANAGER);
            }
            else{
                m_BitSet.set(ITEM_COPY_MANAGER);
            }
        }
        
        // An active copy pair, with status 1 or 5, locks the volume's layout: segment size,
        // delete, capacity and format are disabled on both source and target.
        if(info.hasVolumeRole(3) || info.hasVolumeRole(2)){
            for (int i = 0; i < vciList.length; i++) {
                if (vciList[i].getStatus().getValue() == 1 || vciList[i].getStatus().getValue() == 5) {
                    m_BitSet.clear(MENU_SEGMENT_SIZE);
                    m_BitSet.clear(ITEM_DELETE_VOLUME);
                    m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                    m_BitSet.clear(ITEM_FORMAT_VOLUME);
                }
            }
        }
        
        if(!info.hasVolumeRole(3)){
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
        }
    
        if(!info.hasVolumeRole(2)){
            m_BitSet.clear(ITEM_GO_TO_TARGET);
        }
        
        if (!info.getPerms().getWritable()) {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
        
        // Runs last so that none of the creation rules above can re-enable these entries while
        // isMDTOptimal is false.
        if(!mdtOptimal){
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
    }

    /**
     * A ghost volume only offers deletion.
     */
    private void setEnabledGhostVolumeMenuItems() {
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /**
     * A mirror repository only offers properties.
     */
    private void setEnabledMirrorRepositoryMenuItems() {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Reuses the plain-volume rules for the base volume, then overrides snapshot, navigation, copy
     * and mirror entries according to the local role. The cast throws if the base volume is not a
     * VolumeInfo.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo selectedMirrorVol) {
        int localRole = selectedMirrorVol.getLocalRole().getValue();

        VolumeInfo volInfo = (VolumeInfo)selectedMirrorVol.getBaseVolumeInfo();
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        boolean hasSnapshotFeature = saInfo.isPremiumFeatureEnabled(12);
        boolean mdtOptimal = saInfo.isMDTOptimal();

        // This must be set before the call below, because that call runs
        // enableMirrorModificationMenus, which reads the mirror status from this field.
        m_MirrorVolume = selectedMirrorVol;
        
        setEnabledVolumeMenuItems(volInfo);
        
        // For local role 1, snapshot creation follows only premium feature 12, overriding the
        // earlier permission and status clears, and ownership is always removed.
        if (localRole == 1){
            if(hasSnapshotFeature){
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            else{
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.clear(MENU_OWNERSHIP);
        }
                        
        // Navigation to a copy target or source is offered only on the role 0 side, whatever
        // setEnabledVolumeMenuItems decided.
        if (localRole == 0 && volInfo.hasVolumeRole(2))
            m_BitSet.set(ITEM_GO_TO_TARGET);
        else m_BitSet.clear(ITEM_GO_TO_TARGET);
        
        if (localRole == 0 && volInfo.hasVolumeRole(3))
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        else m_BitSet.clear(ITEM_GO_TO_SOURCE);

        // Same creatability rules as for plain volumes, but here a creatable volume also turns the
        // copy menu and create item back on.
        boolean isCopyCreatable = true;
        if(!saInfo.isPremiumFeatureEnabled(14)){
            isCopyCreatable = false;
        }
        else if(volInfo.getVolumeType() != 1 && volInfo.getVolumeType() != 2){
            if(volInfo.getVolumeType() == 4){
                isCopyCreatable = false;
            }
            else if(volInfo.getVolumeType() == 0 && (volInfo.isRepository() || volInfo.getOffline()
                    || volInfo.getStatus().getValue() == 3 || volInfo.hasVolumeRole(1))){
                isCopyCreatable = false;
            }
        }
        else{
            isCopyCreatable = false;
        }
        if(!isCopyCreatable){
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
        else{
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        VolumeCopyInfo[] vciList = saInfo.getVolumeCopyInfosFor(volInfo.getVolumeRef());
        
        // Unlike the plain-volume path, a disabled feature with no copy records also clears the
        // copy manager item explicitly.
        if(!saInfo.isPremiumFeatureEnabled(14) && vciList.length <= 0){
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else if(!volInfo.hasVolumeRole(3) && !volInfo.hasVolumeRole(2)){
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else{
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }

        m_BitSet.clear(ITEM_FORMAT_VOLUME);
        
        // Creating a new mirror is never offered for a volume that is already mirrored.
        m_BitSet.clear(ITEM_RVM_CREATE);

        // Unlike the plain-volume call, this passes the real local role and the array's
        // remote-mirroring flag, so the modification entries reflect this mirror.
        enableMirrorModificationMenus(localRole, saInfo.getRemoteMirroringActive(), volInfo.getStatus());
        
        if(!mdtOptimal){
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }

    /**
     * localMirrorStatus comes from m_MirrorVolume; values 4 and 6 block role changes and suspend,
     * while 1, 4, 5 and 6 allow resume. Example: role 0, volume status 1, mirror status 4 enables
     * sync, write mode, test communication and resume, and disables role-to-secondary and suspend.
     */
    private void enableMirrorModificationMenus(int localRole, boolean rvmApplicable, VolumeStatus localVolumeStatus) {
        boolean canChangeRole, canSync;
        
        boolean toPrimaryEnabled = canChangeRole = canSync = false;
        int localMirrorStatus = -1;
        
        if(m_MirrorVolume!=null){
            localMirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();
        }

        // local role 0 is the primary side, 1 the secondary side
        set(MENU_RVM_CHANGE, rvmApplicable);
        // Role changes, sync, write mode and test communication all need the local volume status
        // to be 1. Suspend and resume below do not check it.
        if (rvmApplicable == true && localVolumeStatus.getValue() == 1) {
            if (localRole == 0) {
                if (localMirrorStatus != 4 && localMirrorStatus != 6) {
                    canChangeRole = true;
                }
                canSync = true;
                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if (localRole == 1) {
                if (localMirrorStatus != 4 && localMirrorStatus != 6) {
                    toPrimaryEnabled = true;
                }
                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }else{
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        }

        set(ITEM_RVM_REMOVE_RELATIONSHIP, rvmApplicable);
        set(ITEM_RVM_ROLE_TO_PRIMARY, toPrimaryEnabled);
        set(ITEM_RVM_ROLE_TO_SECONDARY, canChangeRole);
        set(ITEM_RVM_SYNC_SETTINGS, canSync);
        // With no stored mirror, status -1 passes this test, so role 0 on an applicable array
        // enables suspend but not resume.
        if (rvmApplicable == true && localRole == 0 
                && localMirrorStatus != 4
                && localMirrorStatus != 6) {
            set(ITEM_RVM_SUSPEND, rvmApplicable);
        }
        else m_BitSet.clear(ITEM_RVM_SUSPEND);
        
        if (rvmApplicable == true && localRole == 0 
                && (localMirrorStatus == 4
                || localMirrorStatus == 1
                || localMirrorStatus == 6
                || localMirrorStatus == 5)) {
            set(ITEM_RVM_RESUME, rvmApplicable);
        }
        else m_BitSet.clear(ITEM_RVM_RESUME);

    }

    /**
     * A remote mirror volume only offers properties.
     */
    private void setEnabledRemoteMirrorVolumeMenuItems() {
        clear();
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Base and repository count as offline only when they are VolumeInfo instances whose offline
     * flag is set. Any other kind, such as a ghost, reads as not offline here but still fails the
     * instanceof checks further down.
     */
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo sva) {
        boolean mdtOptimal = m_Facade.getStorageArrayInfo().isMDTOptimal();

        boolean hasWritesAllowPerm = false;
        boolean repositoryVolOffline = sva.getRepositoryVolumeInfo() instanceof VolumeInfo &&
            ((VolumeInfo)sva.getRepositoryVolumeInfo()).getOffline();
        boolean baseVolumeOffline = sva.getBaseVolumeInfo() instanceof VolumeInfo &&
            ((VolumeInfo)sva.getBaseVolumeInfo()).getOffline();

        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        // Copy creation from a snapshot needs premium feature 14, a status other than 2, 3 or 4,
        // and a base volume that is not a ghost.
        if(!m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14)){
            hasWritesAllowPerm = false;
        }
        else{
            if(sva.getStatus().getValue() == 3||
                    sva.getStatus().getValue() == 2||
                    sva.getStatus().getValue() == 4)
            {
                hasWritesAllowPerm = false;
            }
            else{
                hasWritesAllowPerm = true;
            }
        }
        
        if (sva.getBaseVolumeInfo() instanceof GhostVolumeInfo) {
            hasWritesAllowPerm = false;
        }

        if(hasWritesAllowPerm){
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);  
        }
        if (sva.hasVolumeRole(2)||
                sva.hasVolumeRole(3))
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }

        if(sva.hasVolumeRole(2)){
            m_BitSet.set(ITEM_GO_TO_TARGET);
        }
        // Full snapshot actions need both base and repository to be online VolumeInfo objects;
        // recreate is withheld when the base volume has role 3.
        if(!repositoryVolOffline && !baseVolumeOffline && (sva.getBaseVolumeInfo() instanceof VolumeInfo) &&
                (sva.getRepositoryVolumeInfo() instanceof VolumeInfo)){
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);
            if(sva.getPerms().getSnapShot()){
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            }
            if(!((VolumeInfo)sva.getBaseVolumeInfo()).hasVolumeRole(3)){
                m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            }
            if (sva.getStatus().getValue() != 3){
                m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }
            
            if(!(m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12)))
            {
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            m_BitSet.set(ITEM_RENAME_VOLUME);
            
        }
        else{
            // This clear() also wipes the copy and go-to-target bits set above, so a snapshot with
            // a ghost or offline side keeps only deletion, and only while the repository is
            // online.
            clear();
            if(!repositoryVolOffline){
                m_BitSet.set(ITEM_DELETE_VOLUME);
            }
        }
        // Applies after either branch, so a non-writable snapshot never offers delete.
        if(!sva.getPerms().getWritable()){
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
        
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        // Set again because the clear() in the else branch removed the bit set at the start.
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if(!mdtOptimal) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
    }
    
    /**
     * A repository offers nothing but navigation to its snapshot while its volume group is
     * offline.
     */
    private void setEnabledRepositoryMenuItems(VolumeInfo volInfo) {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        boolean mdtOptimal = saInfo.isMDTOptimal();
        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
        
        if (!volInfo.getVolumeGroupInfo().getOffline()) {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);
            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_VOLUME_PROPERTIES);
            // Capacity growth needs group state 0, plus either a free drive in the array or at
            // least one free extent in this group.
            if(0 == volInfo.getVolumeGroupInfo().getVolumeGroupState()){
                m_BitSet.set(ITEM_INCREASE_CAPACITY);
            }
            if(!IncreaseCapacityDialog.isAnyDriveFree(saInfo) 
                    && 0 == saInfo.getFreeExtentInfosInVolGroup(volInfo.getVolumeGroupInfo().getVolumeGroupRef()).length){
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            }
            // Status value 3 leaves the segment-size menu off; any other status turns it on.
            if (volInfo.getStatus().getValue() == 3){
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
            else m_BitSet.set(MENU_SEGMENT_SIZE);

            if (!volInfo.getPerms().getSnapShot())
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            if (!volInfo.getPerms().getFormat())
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            if(!saInfo.isPremiumFeatureEnabled(12)){
                m_BitSet.clear(ITEM_SNAPSHOT_RECREATE); 
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }
            // isMDTOptimal being false overrides the segment-size decision just made.
            if(!mdtOptimal){
                m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
        }
    }
    
    /**
     * A ghost repository only offers navigation to its snapshot.
     */
    private void setEnabledGhostRepositoryMenuItems() {
        clear();
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    }
    
}
