package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DVEVolume;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumePerms;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * The class is the client-side volume model class. Volume model classes are responsible for storing information for a given
 * volume.
 */
public class VolumeInfo extends Volume implements ManagementObjectVersion, Comparable<VolumeInterface>,
        VolumeInterface {
    /** Define volume type enumerations */
    public static final int HIGHEST             = 0;
    public static final int SECOND_HIGHEST      = 1;
    public static final int MIDDLE              = 2;
    public static final int SECOND_LOWEST       = 3;
    public static final int LOWEST              = 4;
    /** Reference ID for the volume */
    private ManagementObjectReference       m_Ref;
    /** Reference to the volume's parent volume group */
    private VolumeGroupInfo 				m_VolumeGroupInfo = null;
    /** Reference to the volume's flash cache */
    private FlashCacheInfo                  m_FlashCacheInfo = null;
    /** The volume's current manager, which is the current owner of the volume */
    private ControllerInfo                  m_CurrentManagerInfo = null;
    /** The volume's preferred manager, which is the desired owner of the volume */
    private ControllerInfo                  m_PreferredManagerInfo = null;
    private String                          m_UserAssignedLabel;
    /** Indicates if the repository is full */
    private boolean                         m_IsFull = false;
    /** Indicates if the repository warning threshold is reached */
    private boolean                         m_IsWarningThresholdReached = false;
    /** Indicates if a dynamic volume expansion is in progress for this volume */
    private boolean                         m_DVEInProgress = false;
    /** Amount by which the volume is growing during a dynamic volume expansion */
    private long 							m_GrowingBy = 0;
    /** Number of mappings to this volume */
    private int                             m_NumMappings = 0;
    /** Indicates if this volume offers clones at the present time. */
    private boolean                         m_HasClones = false;
    private SnapshotVolumeInfo[]            m_AssociatedSnapshots = null;
    private ArrayList<PITViewInfo>          m_AssociatedViews = new ArrayList<PITViewInfo>();
    private ArrayList<PITViewInfo>          m_AssociatedMemberViews = new ArrayList<PITViewInfo>();
    private ArrayList<PITGroupInfo>         m_AssociatedPITGroups = new ArrayList<PITGroupInfo>();
    private ArrayList<PITGroupInfo>         m_AssociatedCGPITGroups = new ArrayList<PITGroupInfo>();
    private ConcatVolumeMemberInfo          m_AssociatedConcatVolumeMember = null;


    /** member to capture volume role enumeration */
    VolumeRole                              m_VolumeRole = null;

    /** member to capture volume type */
    VolumeType        m_VolumeType = null;

    /** member to capture volume comparable properties */
    ComparableUserLabel                     m_ComparableUserLabel;

    /**
     * Constructor
     * @param volume the volume symbol parameters for this volume
     */
    VolumeInfo(Volume volume) {
        super(volume);
        m_Ref = new ManagementObjectReference(volume.getVolumeRef().getRefToken());
        m_VolumeRole = new VolumeRole();
        m_VolumeType = new VolumeType();
        setVolumeType(HIGHEST);
        m_UserAssignedLabel  = UnicodeTranslator.getString(super.getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(this);
    }

    public String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    }

    @Override()
    public String getDisplayLabel() {
        return m_UserAssignedLabel;
    }

    @Override()
    public ComparableUserLabel getComparableUserLabel() {
        return m_ComparableUserLabel;
    }

    @Override()
    public Volume setLabel(UserAssignedLabel userAssignedLabel) {
        super.setLabel(userAssignedLabel);
        m_UserAssignedLabel = UnicodeTranslator.getString(userAssignedLabel.getValue());
        return this;
    }

    @Override()
    public String getWorldWideNameString() {
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    public String getWorldWideNameStringWithoutColons(){
        return Convert.toHexNoSpaces(getWorldWideName()).toUpperCase();
    }

    /**
     * Prints this volume info
     * @returns the string containing the volume info
     */
    public String toString() {
        return "VolumeInfo | " + m_Ref + " | volume=" + super.getVolumeHandle();
    }

    /**
     * Obtains a reference to the volume group parent of the volume
     * @return the reference to the volume group parent of the volume
     */
    public VolumeGroupInfo getVolumeGroupInfo() { return m_VolumeGroupInfo; }

    /**
     * Obtains a reference to the flash cache of the volume
     * @return the flash cache of the volume, or null if there is none
     */
    public FlashCacheInfo getFlashCacheInfo() { return m_FlashCacheInfo; }

    /**
     * Returns the volume's currently active controller
     * @return the current controller
     */
    public ControllerInfo getCurrentManagerInfo() { return m_CurrentManagerInfo; }

    /**
     * Returns the volume's preferred or configured controller
     * @return the preferred controller
     */
    public ControllerInfo getPreferredManagerInfo() { return m_PreferredManagerInfo; }

    /************************************************************************************************************/

    /** Methods needed for implementing ManagementObjectVersion ***************************************************/
    public ManagementObjectReference getReference() { return m_Ref; }

    /**
     * Returns if this is the root node of the version
     * @return TRUE if this is the root node and FALSE otherwise
     */
    public boolean isRoot() { return false; }
    /************************************************************************************************************/

    /**
     * Reports if this volume is a repository volume that is not in use
     * @return TRUE if this volume is a repository volume and FALSE otherwise
     */
    public boolean isRepository() {
        return m_VolumeRole.hasRole(VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME) &&
                !m_VolumeRole.hasRole(VolumeRole.VOLROLE_GHOST_VOLUME);
    }

    public boolean isLegacyRVMRepository() {
        return m_VolumeRole.hasRole(2);
    }

    /**
     * Reports if the volume is a basic volume
     * @return TRUE if this volume is just a basic volume and FALSE otherwise
     */
    public boolean isBasicVolume() {
        return m_VolumeRole.hasBasicRoles() &&
                !m_VolumeRole.hasRole(7);
    }

    /**
     * Reports if the volume is a basic ghost volume
     * @return always returns FALSE
     */
    public boolean isBasicGhostVolume() {
        return false;
    }

    /**
     * Indicates if the repository for this volume is full  - this indicates if this volume's repository can accept more
     * modifications.
     * @return TRUE if the repository is full.
     */
    public boolean isFull() { return m_IsFull; }

    /**
     * Sets if the repository is full or not
     * @param isFull the boolean indicating if the repository is full or not
     */
    void setRepositoryFullFlag(boolean isFull) { m_IsFull = isFull; }

    /**
     * Indicates if this volume's warning threshold is reached
     * @return TRUE if this warning threshold is reached, and FALSE otherwise
     */
    public boolean isWarningThresholdReached() { return m_IsWarningThresholdReached; }

    /**
     * Sets if this volume's warning threshold is reached or not
     * @param isWarningThresholdReached the boolean indicating whether the warning threshold is reached
     */
    void setRepositoryWarningThresholdFlag(boolean isWarningThresholdReached) {
        m_IsWarningThresholdReached = isWarningThresholdReached;
    }

    /**
     * Indicates if this volume offers flash cache
     * @return TRUE if this volume offers flash cache, and FALSE otherwise
     */
    public boolean isFlashCacheEnabled() { return m_FlashCacheInfo != null; }

    /**
     * Sets the volume to allow flash cache or not
     * @param frcInfo the flash read cache info specified for this volume
     */
    public void setFlashCacheInfo(FlashCacheInfo frcInfo) {
        m_FlashCacheInfo = frcInfo;
    }

    /**
     * @return the number of mappings for this volume
     */
    public int getNumMappings() {
        return m_NumMappings;
    }

    /**
     * @return the symbol volume reference of this volume
     */
    public AbstractVolRef getSymbolReference() {
        return getVolumeRef();
    }

    /**
     * Called after this object has been created and its fields have been filled in.
     * @param objectGraph the object graph utility object needed to aid the swizzling
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        swizzleVolumeGroupReference(objectGraph);
        swizzleCurrentManagerReference(objectGraph);
        swizzlePreferredManagerReference(objectGraph);
    }

    /**
     * Enforces that an equality check is done based on reference equality tests
     * @param object the object being tested for equality with this object
     * @returns TRUE if the two objects are referencing the same thing, and FALSE otherwise
     */
    public final boolean equals(Object object) {
        // first test for identical references
        if ( object == this )
            return true;
        // check the class type of the other object
        if (!(object instanceof VolumeInfo))
            return false;
        // two VolumeInfo objects are equal iff they share the same references
        return ((VolumeInfo) object).m_Ref.equals(m_Ref);
    }

    /**
     * Returns the unique hash code of the volume
     * @returns the unique hash code, which is the hash code of the volume reference object m_Ref
     */
    public final int hashCode() {
        return m_Ref.hashCode();
    }

    /**
     * Returns TRUE if this volume info represents the same as the given volume info. This is different from the .equals(), as
     * .equals() compares the reference of the volume info objects only. Only the volume attributes are
     * considered in this method
     * @param volumeInfo the volume info to compare against this volume info object
     * @return TRUE if the volume info is the same as this volume info, and FALSE otherwise
     */
    public boolean hasSameAttributes(VolumeInfo volumeInfo) {
        if (volumeInfo == null) {
            return false;
        }

        if (volumeInfo == this) {
            return true;
        }

        if ((m_VolumeGroupInfo != null) && (volumeInfo.m_VolumeGroupInfo != null) &&
                !m_VolumeGroupInfo.getReference().equals(volumeInfo.m_VolumeGroupInfo.getReference())) {
            return false;
        }

        if ((m_CurrentManagerInfo != null) && (volumeInfo.m_CurrentManagerInfo != null) &&
                !m_CurrentManagerInfo.getReference().equals(volumeInfo.m_CurrentManagerInfo.getReference())) {
            return false;
        }

        if ((m_PreferredManagerInfo != null) && (volumeInfo.m_PreferredManagerInfo != null) &&
                !m_PreferredManagerInfo.getReference().equals(volumeInfo.m_PreferredManagerInfo.getReference())) {
            return false;
        }

        if ((m_VolumeType.getType() != volumeInfo.m_VolumeType.getType()) || !m_VolumeRole.areRolesEqual(volumeInfo.m_VolumeRole) ||
                (m_IsFull != volumeInfo.m_IsFull) || (m_IsWarningThresholdReached != volumeInfo.m_IsWarningThresholdReached) ||
                (m_DVEInProgress != volumeInfo.m_DVEInProgress) || (m_GrowingBy != volumeInfo.m_GrowingBy ) 
                || (m_NumMappings != volumeInfo.m_NumMappings)) {
            return false;
        }
        
        // If it is a base volume n number of snapshot count of both volumes need to match for it to be considered similar objects
        if ((m_VolumeRole.hasRole(5)) && (volumeInfo.m_VolumeRole.hasRole(5))) {
        	if ((m_AssociatedSnapshots == null ? 0 : m_AssociatedSnapshots.length) != (volumeInfo.m_AssociatedSnapshots == null ? 0 : volumeInfo.m_AssociatedSnapshots.length)) {
        		return false;
        	}
        }


        if ((getOffline() != volumeInfo.getOffline()) || (getExtremeProtection() != volumeInfo.getExtremeProtection()) ||
                (getVolumeHandle() != volumeInfo.getVolumeHandle()) || (getRaidLevel().getValue() != volumeInfo.getRaidLevel().getValue()) ||
                (getSectorOffset() != volumeInfo.getSectorOffset()) || (getProtectionType().getValue() != volumeInfo.getProtectionType().getValue())) {
            return false;
        }

        byte[] thisBytes = getLabel().getValue();
        byte[] otherBytes = volumeInfo.getLabel().getValue();

        if (!Arrays.equals(thisBytes, otherBytes)) {
            return false;
        }

        if ((getBlkSize() != volumeInfo.getBlkSize()) || (getCapacity() != volumeInfo.getCapacity()) ||
                (getReconPriority() != volumeInfo.getReconPriority()) || (getSegmentSize() != volumeInfo.getSegmentSize()) ||
                (getAction().getValue() != volumeInfo.getAction().getValue())) {
            return false;
        }

        {
            VolumeCache thisCache = getCache();
            VolumeCache otherCache = volumeInfo.getCache();

            if ((thisCache.getCwob() != otherCache.getCwob()) ||
                    (thisCache.getEnterpriseCacheDump() != otherCache.getEnterpriseCacheDump()) ||
                    (thisCache.getMirrorActive() != otherCache.getMirrorActive()) ||
                    (thisCache.getMirrorEnable() != otherCache.getMirrorEnable()) ||
                    (thisCache.getReadCacheActive() != otherCache.getReadCacheActive()) ||
                    (thisCache.getReadCacheEnable() != otherCache.getReadCacheEnable()) ||
                    (thisCache.getWriteCacheActive() != otherCache.getWriteCacheActive()) ||
                    (thisCache.getWriteCacheEnable() != otherCache.getWriteCacheEnable()) ||
                    (thisCache.getCacheFlushModifier().getValue() != otherCache.getCacheFlushModifier().getValue()) ||
                    (thisCache.getReadAheadMultiplier() != otherCache.getReadAheadMultiplier())) {
                return false;
            }
        }

        {
            VolumeMediaScanParams thisMediaScan = getMediaScan();
            VolumeMediaScanParams otherMediaScan = volumeInfo.getMediaScan();

            if ((thisMediaScan.getEnable() != otherMediaScan.getEnable()) ||
                    (thisMediaScan.getParityValidationEnable() != otherMediaScan.getParityValidationEnable())) {
                return false;
            }
        }

        {
            boolean thisPreReadRedundancy = getPreReadRedundancyCheckEnabled();
            boolean otherPreReadRedundancy = volumeInfo.getPreReadRedundancyCheckEnabled();

            if (thisPreReadRedundancy != otherPreReadRedundancy) {
                return false;
            }
        }

        if (getStatus().getValue() != volumeInfo.getStatus().getValue()) {
            return false;
        }

        {
            VolumePerms thisPerms = getPerms();
            VolumePerms otherPerms = volumeInfo.getPerms();

            if ((thisPerms.getMapToLUN() != otherPerms.getMapToLUN()) || (thisPerms.getSnapShot() != otherPerms.getSnapShot()) ||
                    (thisPerms.getFormat() != otherPerms.getFormat()) || (thisPerms.getReconfigure() != otherPerms.getReconfigure()) ||
                    (thisPerms.getMirrorPrimary() != otherPerms.getMirrorPrimary()) || (thisPerms.getMirrorSecondary() != otherPerms.getMirrorSecondary()) ||
                    (thisPerms.getCopySource() != otherPerms.getCopySource()) || (thisPerms.getCopyTarget() != otherPerms.getCopyTarget()) ||
                    (thisPerms.getReadable() != otherPerms.getReadable()) || (thisPerms.getWritable() != otherPerms.getWritable())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Increment the number of mappings to this volume
     */
    void incrementMappings() {
        m_NumMappings++;
    }

    void setDVEStatus(DVEVolume[] DVEVolumes) {
        // only look for this volume when there are DVE volumes
        if (0 != DVEVolumes.length) {
            for (int i = 0; i < DVEVolumes.length; i++) {
                if (this.getReference().equals(DVEVolumes[i].getVolume())) {
                    m_DVEInProgress = true;
                    m_GrowingBy = DVEVolumes[i].getAmountOfIncrease();
                }
            }
        }
    }

    public boolean isDVEInProgress() {
        return m_DVEInProgress;
    }

    public long getGrowingBy() {
        return m_GrowingBy;
    }

    public boolean isBaseVolume() {
        return m_VolumeRole.hasRole(5);
    }

    public int getVolumeType() {
        return m_VolumeType.getType();
    }

    void setVolumeType(int type) {
        m_VolumeType.setType(type);
    }

    public void setVolumeRole(int roleToSet) {
        m_VolumeRole.addRole(roleToSet);
    }

    /**
     * @return the roles configured on the volume
     */
    public VolumeRole getVolumeRole() {
        return m_VolumeRole;
    }

    /**
     * Checks if the specified role is set for the volume or not
     * @param volumeRole role to be set for volume
     * @return true if volume has the specified role false otherwise
     */
    public boolean hasVolumeRole(int volumeRole) {
        return m_VolumeRole.hasRole(volumeRole);
    }

    public int compareTo(VolumeInterface other) {
        return m_ComparableUserLabel.compareTo(other.getComparableUserLabel());
    }

    /**
     * @return the AssociatedSnapshots
     */
    public SnapshotVolumeInfo[] getSnapshots() {
        return m_AssociatedSnapshots;
    }

    /**
     * Associates this volume with the specified point-in-time volume
     * @param snapshot the point-in-time volume associated with this volume
     */
    void addAssociatedSnapshot(SnapshotVolumeInfo snapshot) {
        if (m_AssociatedSnapshots != null) {
            /* copy over the associated snapshots */
            int existingLength = m_AssociatedSnapshots.length;
            SnapshotVolumeInfo[] tempSnapshotsInVolume = m_AssociatedSnapshots;
            m_AssociatedSnapshots = new SnapshotVolumeInfo[existingLength+1];
            System.arraycopy(
                    tempSnapshotsInVolume,
                    0,
                    m_AssociatedSnapshots,
                    0,
                    existingLength);

            /* now add the additional volume to the list */
            m_AssociatedSnapshots[existingLength] = snapshot;
        } else {
            m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
            m_AssociatedSnapshots[0] = snapshot;
        }
    }

    /**
     * Associates the volume to the point-in-time info
     * @param pitGroupInfo the point-in-time info to be associated to this volume
     */
    void addPITGroupInfo(PITGroupInfo pitGroupInfo) {
        m_AssociatedPITGroups.add(pitGroupInfo);
    }

    public void addCGPITGroupInfo(PITGroupInfo pitGroupInfo) {
        m_AssociatedCGPITGroups.add(pitGroupInfo);
    }

    /**
     * Associates the volume to the point-in-time info
     * @param pitViewInfo the point-in-time info to be associated to this volume
     */
    void addPITViewInfo(PITViewInfo pitViewInfo) {
        m_AssociatedViews.add(pitViewInfo);
    }

    public void addPITCGMemberViewInfo(PITViewInfo pitViewInfo) {
        m_AssociatedMemberViews.add(pitViewInfo);
    }

    public PITGroupInfo[] getAssociatedPITGroupInfos() {
        return m_AssociatedPITGroups.toArray(new PITGroupInfo[m_AssociatedPITGroups.size()]);
    }

    public PITGroupInfo[] getAssociatedCGPITGroupInfos() {
        return m_AssociatedCGPITGroups.toArray(new PITGroupInfo[m_AssociatedCGPITGroups.size()]);
    }

    public List<PITGroupInfo> getAllPITGroupInfos() {
        List<PITGroupInfo> allPitGroups = new ArrayList<PITGroupInfo>();
        allPitGroups.addAll(m_AssociatedPITGroups);
        allPitGroups.addAll(m_AssociatedCGPITGroups);
        return allPitGroups;
    }

    public PITViewInfo[] getAssociatedPITViewInfos() {
        return m_AssociatedViews.toArray(new PITViewInfo[m_AssociatedViews.size()]);
    }

    public PITViewInfo[] getAssociatedCGPITMemberViewInfos() {
        return m_AssociatedMemberViews.toArray(new PITViewInfo[m_AssociatedMemberViews.size()]);
    }

    public PITInfo[] getAssociatedPITInfos() {
        ArrayList<PITInfo> associatedPITs = new ArrayList<PITInfo>();
        for (PITGroupInfo pitGroupInfo : m_AssociatedPITGroups) {
            associatedPITs.addAll(Arrays.asList(pitGroupInfo.getAssociatedPITInfos()));
        }
        return associatedPITs.toArray(new PITInfo[associatedPITs.size()]);
    }

    public String getVolumeCapacity(){
        return DisplayCapacity.format(getCapacity(),true).toString();
    }

    public String getStatusString(){
        ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();
        if ( getOffline() )
            return (Resource.getString("OFFLINE"));
        else{
            pitGroups.addAll(Arrays.asList(getAssociatedPITGroupInfos()));
            pitGroups.addAll(Arrays.asList(getAssociatedCGPITGroupInfos()));
            // status: 1 optimal, 2 degraded, 3 failed; rollback: 2 in progress, 4 paused, 3 pending
            switch ( getStatus().getValue() ){
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                for (PITGroupInfo pitGroup : pitGroups) {
                    if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS )
                        return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED )
                        return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
                        return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
                }
                return Resource.getString("OPTIMAL");

            case VolumeStatus.VOL_STATUS_DEGRADED:
                for (PITGroupInfo pitGroup : pitGroups) {
                    if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS )
                        return Resource.getString("DEGRADED_ROLLBACK_IN_PROGRESS");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED )
                        return Resource.getString("DEGRADED_ROLLBACK_PAUSED");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
                        return Resource.getString("DEGRADED_ROLLBACK_PENDING");
                 }
                return Resource.getString("DEGRADED");

            case VolumeStatus.VOL_STATUS_FAILED:
                for (PITGroupInfo pitGroup : pitGroups) {
                    if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS )
                        return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED )
                        return Resource.getString("FAILED_ROLLBACK_PAUSED");
                    else if ( pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
                        return Resource.getString("FAILED_ROLLBACK_PENDING");
                 }
                return Resource.getString("FAILED");
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                return Resource.getString("IMPAIRED");
            case VolumeStatus.VOL_STATUS_CREATING:
                return Resource.getString("CREATING");
            case VolumeStatus.VOL_STATUS_DELETING:
                return Resource.getString("DELETING");
            default:
                return Resource.getString("NOT_AVAILABLE");
            }
        }
    }

    public String getVolumeProtectionType(){
        switch ( getProtectionType().getValue() ){
        case ProtectionType.TYPE_0_PROTECTION:
            return (Resource.getString("TYPE_0"));
        case ProtectionType.TYPE_1_PROTECTION:
            return (Resource.getString("TYPE_1"));
        case ProtectionType.TYPE_2_PROTECTION:
            return (Resource.getString("TYPE_2"));
        case ProtectionType.TYPE_3_PROTECTION:
            return (Resource.getString("TYPE_3"));
        default:
            return (Resource.getString("UNKNOWN"));
        }
    }

    public String getModificationPriorityString(){
        switch ( getReconPriority() )
        {
        case 0:
            return Resource.getString("MODIFICATION_PRIORITY_0");
        case 1:
            return Resource.getString("MODIFICATION_PRIORITY_1");
        case 2:
            return Resource.getString("MODIFICATION_PRIORITY_2");
        case 3:
            return Resource.getString("MODIFICATION_PRIORITY_3");
        case 4:
            return Resource.getString("MODIFICATION_PRIORITY_4");
        default:
            return new String();
        }
    }

    /**
     * Indicate if this volume offers clone point-in-time images at the present time.
     * @param value true if clones exist for this volume, false otherwise
     */
    void setClones(boolean value) {
        m_HasClones = value;
    }

    /**
     * Indicates if this volume has clones of its point-in-time snapshots
     * @return true if this volume exports clones at the present time, false otherwise
     */
    public boolean hasClones() {
        return m_HasClones;
    }

    /**
     * This volume is currently located on a diskpool (aka large volume group) volume
     * @return true if this volume exists in a diskpool volumegroup, false otherwise
     */
    public boolean isVolumeOnDiskPool() {
        return getVolumeGroupInfo().isDiskPool();
    }

    /**
     * Indicate whether this volume is a repository volume or not.
     * @return true if this volume is a concat volume member with a valid repository name, false otherwise.
     */
    public boolean isRepositoryVolume() {
        boolean isRepositoryVolume = false;

        if (getPerms().getConcatVolumeMember()) {
            isRepositoryVolume = RepositoryUtils.isValidRepositoryName(getDisplayLabel());
        }

        return isRepositoryVolume;

    }

    public boolean isRepositoryVolumeInUse() {
        return m_VolumeRole.hasRole(12);
    }

    /**
     * Associates the ConcatVolumeMember with this instance.
     */
    public void setAssociatedConcatVolumeMember(ConcatVolumeMemberInfo cvMember) {
        m_AssociatedConcatVolumeMember = cvMember;
    }

    /**
     * @return the ConcatVolumeMember this volume is associated with, or null if there is no associated ConcatVolumeMember.
     */
    public ConcatVolumeMemberInfo getAssociatedConcatVolumeMember() {
        return m_AssociatedConcatVolumeMember;
    }

    /**
     * Swizzles the reference to the volume group
     * @param objectGraph the object graph needed to complete the swizzling
     */
    private void swizzleVolumeGroupReference(ObjectGraph objectGraph) {
        // terminate now since the reference has already been swizzled
        if (m_VolumeGroupInfo != null) return;
        // obtain the management reference to the volume group of this volume
        ManagementObjectReference volumeGroupRef = new ManagementObjectReference(getVolumeGroupRef().getRefToken());
        // nothing to resolve when the reference is not filled in
        if (volumeGroupRef.isNull()) return;

        m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(volumeGroupRef);
        // swizzle the volume group's references if it exists
        if (m_VolumeGroupInfo != null) {
            m_VolumeGroupInfo.swizzleReferences(objectGraph);
            // update the volume group reference symbol type as well
            setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
        } else {
            Trace.getComponent(0).println(
                    Level.INFO,
                    "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad volumeGroupRef " + Trace.bytesToString(volumeGroupRef.getRawRef()));
        }
    }

    /**
     * Swizzles the reference to the current manager
     * @param objectGraph the object graph needed to complete the swizzling
     */
    private void swizzleCurrentManagerReference(ObjectGraph objectGraph) {
        // terminate now since the reference has already been swizzled
        if (m_CurrentManagerInfo != null) return;
        // obtain the management reference to the current controller of this volume
        ManagementObjectReference currentManagerRef = new ManagementObjectReference(getCurrentManager().getRefToken());
        // nothing to resolve when the reference is not filled in
        if (currentManagerRef.isNull()) return;

        m_CurrentManagerInfo = (ControllerInfo)objectGraph.resolveReference(currentManagerRef);
        // swizzle the controller's references if it exists
        if (m_CurrentManagerInfo != null) {
            m_CurrentManagerInfo.swizzleReferences(objectGraph);
            // update the controller reference symbol type as well
            setCurrentManager(m_CurrentManagerInfo.getControllerRef());
        } else {
            Trace.getComponent(0).println(
                    Level.INFO,
                    "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad currentManagerRef " + Trace.bytesToString(currentManagerRef.getRawRef()));
        }
    }

    /**
     * Swizzles the reference to the preferred manager
     * @param objectGraph the object graph needed to complete the swizzling
     */
    private void swizzlePreferredManagerReference(ObjectGraph objectGraph) {
        // terminate now since the reference has already been swizzled
        if (m_PreferredManagerInfo != null) return;
        // obtain the management reference to the preferred controller of this volume
        ManagementObjectReference preferredManagerRef = new ManagementObjectReference(getPreferredManager().getRefToken());
        // nothing to resolve when the reference is not filled in
        if (preferredManagerRef.isNull()) return;

        m_PreferredManagerInfo = (ControllerInfo)objectGraph.resolveReference(preferredManagerRef);
        // swizzle the controller's references if it exists
        if (m_PreferredManagerInfo != null) {
            m_PreferredManagerInfo.swizzleReferences(objectGraph);
            // update the controller reference symbol type as well
            setPreferredManager(m_PreferredManagerInfo.getControllerRef());
        } else {
            Trace.getComponent(0).println(
                    Level.INFO,
                    "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad preferredManagerRef " + Trace.bytesToString(preferredManagerRef.getRawRef()));
        }
    }
}
