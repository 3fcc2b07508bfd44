/*
 * Wraps a snapshot volume record from the server as a display-ready, sortable object that keeps
 * raw references to its snapshot, base volume, repository volume and current manager until
 * swizzleReferences swaps them for objects resolved from an ObjectGraph. The constructor fills
 * fixed placeholder values for volume type, role, RAID level and volume group, and parses the
 * label for numeric sorting. After resolution, the base volume supplies protection type, name and
 * preferred owner, and the repository volume receives roles and full/warning flags. Clone copies
 * get a shared permission set. Other methods turn status, policy, threshold, time and schedule
 * codes into resource strings, and equality and hashing follow the snapshot reference alone.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.SnapshotVolume;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumePerms;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 * SnapshotVolumeInfo is the object returned to the user on a info call. It consists of a number of
 * information fields provided by the server, plus pointers to objects with related information.
 *
 */
@SuppressWarnings("unchecked")
public class SnapshotVolumeInfo extends SnapshotVolume
        implements ManagementObjectVersion, Comparable, VolumeInterface {

    /**
     * Identity of this snapshot: equals, hashCode, toString and the trace messages in
     * swizzleReferences all read it.
     */
    private ManagementObjectReference m_Ref;

    // Other data fields
    private ManagementObjectReference m_BaseVolumeRef;
    /**
     * Stays null until swizzleReferences resolves the base reference; a non-null value also tells
     * later calls that resolution already ran.
     */
    private Object m_BaseVolumeInfo = null;
    private ManagementObjectReference m_RepositoryVolumeRef;
    private Object m_RepositoryVolumeInfo = null;
    /**
     * Starts at 0 and only grows through incrementMappings; nothing here resets it.
     */
    private int m_NumMappings = 0;
    private ManagementObjectReference m_CurrentManagerRef;
    private ControllerInfo m_CurrentManagerInfo = null;
    private String m_UserAssignedLabel;
    /**
     * Set by the constructor from the label; when the label is not an integer, m_NumericValue
     * stays 0.
     */
    private boolean m_IsNumeric = false;
    private int m_NumericValue = 0;
    private VolumeType m_VolumeType = null;
    private VolumeRole m_VolumeRole = null;
    private RAIDLevel m_RAIDLevel = null;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    private ComparableUserLabel m_ComparableUserLabel = null;
    private ScheduleInstanceInfo m_ScheduleInstanceInfo = null;
    private boolean m_isSnapshotBasedVolumeCopy = false;

    /**
     * Static, so all instances share one permission set; every constructor call replaces it with a
     * new object holding the same values, and swizzleReferences hands it to setPerms for clone
     * copies.
     */
    public static VolumePerms m_cloneVolumePermissons;

    public SnapshotVolumeInfo(SnapshotVolume snapshotVolume) {
        super(snapshotVolume);

        VolumeGroup volumeGroup = new VolumeGroup();

        // Each reference wraps the token of the matching raw reference in the server record.
        m_Ref = new ManagementObjectReference(snapshotVolume.getSnapshotRef().getRefToken());

        m_BaseVolumeRef =
                new ManagementObjectReference(snapshotVolume.getBaseVolume().getRefToken());

        m_RepositoryVolumeRef =
                new ManagementObjectReference(snapshotVolume.getRepositoryVolume().getRefToken());

        m_CurrentManagerRef =
                new ManagementObjectReference(snapshotVolume.getCurrentManager().getRefToken());

        // Volume type is fixed at 1 and the role set starts empty; roles are added later through
        // setVolumeRole, including from another snapshot's swizzleReferences.
        m_VolumeType = new VolumeType();
        m_VolumeType.setType(1);
        m_VolumeRole = new VolumeRole();

        // book keeping, hard coding. Not really
        // needed. Just so that jal does not crank.
        m_RAIDLevel = new RAIDLevel(-1);
        // The RAID level and the blank group's sequence number are both -1, so getRaidLevel and
        // getVolumeGroupInfo return objects rather than null.
        volumeGroup.setSequenceNum(-1);
        /** Instead of null, a blank volume group is added for snapshot volume */
        m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);

        // ComparableUserLabel is created only after the label field is set, because it is given
        // this partly built object.
        m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(this);

        // For example, label "12" gives m_IsNumeric true and value 12, while "Snap1" throws
        // NumberFormatException, leaving false and 0.
        m_IsNumeric = true;
        try {
            m_NumericValue = Integer.parseInt(m_UserAssignedLabel);
        } catch (NumberFormatException nfe) {
            m_IsNumeric = false;
        }

        // Only copy source, readable and writable are true; every other permission is false.
        m_cloneVolumePermissons = new VolumePerms();
        m_cloneVolumePermissons.setMapToLUN(false);
        m_cloneVolumePermissons.setSnapShot(false);
        m_cloneVolumePermissons.setFormat(false);
        m_cloneVolumePermissons.setReconfigure(false);
        m_cloneVolumePermissons.setMirrorPrimary(false);
        m_cloneVolumePermissons.setMirrorSecondary(false);
        m_cloneVolumePermissons.setCopySource(true);
        m_cloneVolumePermissons.setCopyTarget(false);
        m_cloneVolumePermissons.setReadable(true);
        m_cloneVolumePermissons.setWritable(true);
    }

    /**
     * swizzleReferences checks this flag when choosing whether to apply the clone permission set,
     * so it must be set before that call for the permissions to change.
     */
    public void setIsSnapshotBasedVolumeCopy(boolean value) {
        m_isSnapshotBasedVolumeCopy = value;
    }

    public boolean isSnapshotBasedVolumeCopy() {
        return m_isSnapshotBasedVolumeCopy;
    }

    public String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    }

    public ComparableUserLabel getComparableUserLabel() {
        return m_ComparableUserLabel;
    }

    /** Get the volume label suitable for display. * */
    public String getDisplayLabel() {
        return m_UserAssignedLabel;
    }

    /**
     * Get the WWN string including colon.
     */
    public String getWorldWideNameString() {
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    /**
     * Each byte is masked to 0..255 and padded to two upper-case hex digits, for example 0x0A
     * becomes "0A" and -1 becomes "FF".
     */
    public String getWorldWideNameStringWithoutColons() {
        byte[] bytes = getWorldWideName();
        StringBuffer retVal = new StringBuffer("");
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(
                    ((int) bytes[i]) & 0xff); // Convert to positive integer ($FF)

            if (hexString.length() < 2) {
                retVal.append("0"); // Append 1 character zero padding if needed
            }
            retVal.append(hexString.toUpperCase());
        }
        return retVal.toString();
    }

    public String toString() {
        return "SnapshotVolumeInfo | " + m_Ref + " | Snapshot Volume = " + getUserAssignedLabel();
    }

    public Object getBaseVolumeInfo() {
        return m_BaseVolumeInfo;
    }

    public Object getRepositoryVolumeInfo() {
        return m_RepositoryVolumeInfo;
    }

    public ControllerInfo getCurrentManagerInfo() {
        return m_CurrentManagerInfo;
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Returns volume protection level. Following are valid protection level type.
     * NO_PROTECTION_INFORMATION_TYPE_0 RAID_COPY_TYPE_1 RAID_RMW_TYPE_2 RAID_RMW_DRIVE_TYPE_3
     */
    public String getVolumeProtectionType() {
        // Needs swizzleReferences to have resolved the base volume; with a null base, the cast and
        // call throw. Codes 0 to 3 map to their resource keys, and any other code maps to UNKNOWN.
        int value = ((VolumeInfo) getBaseVolumeInfo()).getProtectionType().getValue();
        switch (value) {
            case 0:
                return Resource.getString("TYPE_0");

            case 1:
                return Resource.getString("TYPE_1");

            case 2:
                return Resource.getString("TYPE_2");

            case 3:
                return Resource.getString("TYPE_3");

            default:
                return Resource.getString("UNKNOWN");
        }
    }
    
    /**
     * Returns volume protection type. Following are valid protection type.
     * NO_PROTECTION_INFORMATION_TYPE_0 RAID_COPY_TYPE_1 RAID_RMW_TYPE_2 RAID_RMW_DRIVE_TYPE_3
     */
    @Override
    public ProtectionType getProtectionType() {
        // Delegates to the resolved base volume, so the same precondition as
        // getVolumeProtectionType applies.
        return ((VolumeInfo) getBaseVolumeInfo()).getProtectionType();
    }
    
    public String getSnapshotTypeString() {
    	// Returns the clone label only when setIsSnapshotBasedVolumeCopy(true) was called;
    	// otherwise it returns the regular label.
    	if (isSnapshotBasedVolumeCopy()){
    		return Resource.getString("SNAPSHOT_TYPE_CLONE");
    	}
    	return Resource.getString("SNAPSHOT_TYPE_REGULAR");
    }


    ///////////////////////////////////// ////////////////////////////////////////////////////
    // VolMgrFlavor interface methods for desktop SYMbol
    ///////////////////////////////////// ////////////////////////////////////////////////////
    public boolean isRoot() {
        return false;
    }

    public int getNumMappings() {
        return m_NumMappings;
    }

    @Override
    public int getVolumeType() {
        return m_VolumeType.getType();
    }

    @Override
    public VolumeRole getVolumeRole() {
        return m_VolumeRole;
    }

    /**
     * Adds to the existing role set instead of replacing it; clearVolumeRole removes a single
     * role.
     */
    public void setVolumeRole(int roleToSet) {
        m_VolumeRole.addRole(roleToSet);
    }

    /**
     * This method can be used to clear various roles from Volume Role, according role id mentioned
     * in VolumeRole class
     */
    public void clearVolumeRole(int roleToClear) {
        m_VolumeRole.clearRole(roleToClear);
    }

    public boolean hasVolumeRole(int volumeRole) {
        return m_VolumeRole.hasRole(volumeRole);
    }

    public boolean isBasicVolume() {
        return false;
    }

    public boolean isBasicGhostVolume() {
        return false;
    }

    public RAIDLevel getRaidLevel() {
        return m_RAIDLevel;
    }

    public String getVolumeCapacity() {
        // Formats the same extent size that getCapacity returns raw.
        return DisplayCapacity.format(getExtentSize(), true).toString();
    }

    public VolumeGroupInfo getVolumeGroupInfo() {
        return m_VolumeGroupInfo;
    }

    /**
     * Returns the snapshot reference, the same source the constructor used for m_Ref.
     */
    public AbstractVolRef getSymbolReference() {
        return getSnapshotRef();
    }

    /**
     * Fix the dangling references: convert the raw references to object pointers after all
     * objects are gathered.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        // Check if we've already resolved references for this object
        if (m_BaseVolumeInfo != null) {
            // Makes repeated calls cheap; if the base failed to resolve, this stays null and the
            // next call retries everything.
            return;
        }

        // With either reference null, nothing else is resolved: the current manager stays unset
        // and clone permissions are not applied.
        if (m_BaseVolumeRef.isNull() || m_RepositoryVolumeRef.isNull()) {
            return;
        }

        // The base is swizzled recursively before its isBasicGhostVolume and isBasicVolume answers
        // are used; a basic or basic ghost base gets role 5.
        m_BaseVolumeInfo = objectGraph.resolveReference(m_BaseVolumeRef);

        if (m_BaseVolumeInfo != null) {
            ((ManagementObjectVersion) m_BaseVolumeInfo).swizzleReferences(objectGraph);

            if (((VolumeInterface) m_BaseVolumeInfo).isBasicGhostVolume()
                    || ((VolumeInterface) m_BaseVolumeInfo).isBasicVolume()) {
                ((VolumeInterface) m_BaseVolumeInfo).setVolumeRole(5);
            }
        } else {
            // The caller should be aware of this unresolved reference.
            Trace.getComponent(79)
                    .println(
                            Level.SEVERE,
                            "**** SnapshotVolumeInfo: ref "
                                    + Trace.bytesToString(m_Ref.getRawRef())
                                    + " contains bad baseVolumeRef "
                                    + Trace.bytesToString(m_BaseVolumeRef.getRawRef()));
        }

        // The repository is resolved even when the base failed.
        m_RepositoryVolumeInfo = objectGraph.resolveReference(m_RepositoryVolumeRef);
        if (m_RepositoryVolumeInfo != null) {
            ((ManagementObjectVersion) m_RepositoryVolumeInfo).swizzleReferences(objectGraph);
            // Only a basic repository receives this snapshot's full and over-threshold flags, but
            // a basic or basic ghost repository gets role 6.
            if (((VolumeInterface) m_RepositoryVolumeInfo).isBasicVolume()) {
                ((VolumeInfo) m_RepositoryVolumeInfo).setRepositoryFullFlag(getRepositoryFull());
                ((VolumeInfo) m_RepositoryVolumeInfo)
                        .setRepositoryWarningThresholdFlag(getOverWarnThreshold());
            }
            if (((VolumeInterface) m_RepositoryVolumeInfo).isBasicVolume()
                    || ((VolumeInterface) m_RepositoryVolumeInfo).isBasicGhostVolume()) {
                ((VolumeInterface) m_RepositoryVolumeInfo).setVolumeRole(6);
            }
        } else {
            // The caller should be aware of this unresolved reference.
            Trace.getComponent(79)
                    .println(
                            Level.SEVERE,
                            "**** SnapshotVolumeInfo: ref "
                                    + Trace.bytesToString(m_Ref.getRawRef())
                                    + " contains bad repositoryVolumeRef "
                                    + Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()));
        }

        // Runs only after both references were non-null, and again on any retry.
        if (isSnapshotBasedVolumeCopy()) {
            setPerms(m_cloneVolumePermissons);
        }

        // Current manager may not be set yet...
        if (m_CurrentManagerInfo == null && !m_CurrentManagerRef.isNull()) {
            m_CurrentManagerInfo =
                    (ControllerInfo) objectGraph.resolveReference(m_CurrentManagerRef);
            if (m_CurrentManagerInfo != null) {
                m_CurrentManagerInfo.swizzleReferences(objectGraph);
            } else {
                // The caller should be aware of this unresolved reference.
                Trace.getComponent(79)
                        .println(
                                Level.SEVERE,
                                "**** SnapshotVolumeInfo: ref "
                                        + Trace.bytesToString(m_Ref.getRawRef())
                                        + " contains bad currentManagerRef "
                                        + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
            }
        }
    }

    /**
     * Package-private, so only code in this package can add to the mapping count.
     */
    void incrementMappings() {
        m_NumMappings++;
    }

    public boolean isNumeric() {
        return m_IsNumeric;
    }

    public int getNumericValue() {
        return m_NumericValue;
    }

    /** Sort on volume labels */
    public int compareTo(Object otherObject) {
        // Throws ClassCastException for any argument that is not a VolumeInterface; ordering is by
        // comparable user label only.
        VolumeInterface other = (VolumeInterface) otherObject;
        return m_ComparableUserLabel.compareTo(other.getComparableUserLabel());
    }

    /**
     * Returns the repository full policy as a String
     *
     * @return a String containing the repository full policy
     */
    public String getRepositoryFullPolicyString() {
        String repoFullPolicy = null;
        // Any policy other than the two fail policies is shown as NOT_AVAILABLE.
        switch (getRepFullPolicy().getValue()) {
            case RepositoryFullPolicy.REPFULLPOLICY_FAILWRITES:
                repoFullPolicy = Resource.getString("REPOSITORY_FAIL_BASE");
                break;
            case RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP:
                repoFullPolicy = Resource.getString("REPOSITORY_FAIL_SNAPSHOT");
                break;
            default:
                repoFullPolicy = Resource.getString("NOT_AVAILABLE");
                break;
        }

        return repoFullPolicy;
    }

    /**
     * Determines the warning threshold string for the snapshot. For example, "Warn at 50%".
     *
     * @return a string containing the warning threshold and a text description
     */
    public String getWarningThresholdString() {
        Object[] argument = new Object[1];
        // Passing the number as a string keeps MessageFormat from adding locale grouping, so a
        // threshold of 50 fills argument 0 with "50".
        argument[0] = Integer.toString(getFullWarnThreshold());
        return MessageFormat.format(Resource.getString("THRESHOLD_WARNING"), argument);
    }

    /**
     * Gets the name of the base volume for the snapshot
     *
     * @return the name of the base volume
     */
    public String getBaseVolumeName() {
        // Needs the base volume resolved; otherwise this throws on the null base.
        VolumeInterface baseVolume = (VolumeInterface) getBaseVolumeInfo();
        return baseVolume.getDisplayLabel();
    }

    public String getStatusString() {
        String status;
        // An active snapshot is shown as OPTIMAL, and any status not listed is shown as
        // NOT_AVAILABLE.
        switch (getStatus().getValue()) {
            case SnapshotStatus.SNAP_STATUS_ACTIVE:
                status = Resource.getString("OPTIMAL");
                break;
            case SnapshotStatus.SNAP_STATUS_FAILED:
                status = Resource.getString("FAILED");
                break;
            case SnapshotStatus.SNAP_STATUS_DISABLED:
                status = Resource.getString("SNAPSHOT_VOLUME_DISABLED");
                break;
            case SnapshotStatus.SNAP_STATUS_OFFLINE:
                status = Resource.getString("OFFLINE");
                break;
            default:
                status = Resource.getString("NOT_AVAILABLE");
                break;
        }

        return status;
    }

    /**
     * Returns the preferred owner of the base volume. If the base volume does not have a preferred
     * owner, NOT_AVAILABLE is returned.
     */
    public String getPreferredOwnerString() {
        VolumeInterface baseVolume = (VolumeInterface) getBaseVolumeInfo();
        Object[] argument = new Object[1];
        String owner = Resource.getString("NOT_AVAILABLE");

        // A base volume with role 7 keeps the NOT_AVAILABLE text; otherwise the slot name comes
        // from the base volume's preferred manager, not this snapshot's.
        if (baseVolume.hasVolumeRole(7)) {
            // DO nothing
        } else {
            // note that we get the preferred owner of the base volume
            argument[0] = ((VolumeInfo) baseVolume).getPreferredManagerInfo().getControllerSlotName();
            owner = MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), argument);
        }

        return owner;
    }

    /** Returns the current owner of the snapshot volume. */
    public String getCurrentOwnerString() {
        Object[] argument = new Object[1];
        // Null when swizzleReferences has not run, or when the manager reference was null or
        // failed to resolve.
        if (getCurrentManagerInfo() == null) {
            return Resource.getString("NOT_AVAILABLE");
        }
        argument[0] = getCurrentManagerInfo().getControllerSlotName();
        return MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), argument);
    }

    /** Returns the time when the snapshot was taken */
    public String getSnapshotTimeString() {
        // Date takes milliseconds, so multiplying by 1000 treats the stored time as seconds: 60
        // becomes 60000 ms, one minute after the epoch, formatted in the default time zone. A
        // stored 0 yields the not-applicable text.
        int convertFromMicroseconds = 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
        String snapDateAndTime;

        if (getSnapshotTime() == 0) {
            snapDateAndTime = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
        } else {
            snapDateAndTime =
                    simpleDateFormat
                            .format(new Date(getSnapshotTime() * convertFromMicroseconds))
                            .toString();
        }

        return snapDateAndTime;
    }

    /** Returns the capacity of the snapshot */
    public long getCapacity() {
        return getExtentSize();
    }

    /** Get the schedule info for this snapshot */
    public ScheduleInstanceInfo getScheduleInstanceInfo() {
        return m_ScheduleInstanceInfo;
    }

    public void setScheduleInstanceInfo(ScheduleInstanceInfo schedule) {
        m_ScheduleInstanceInfo = schedule;
    }

    /**
     * True only after setScheduleInstanceInfo was given a non-null schedule.
     */
    public boolean hasValidSchedule() {
        boolean schedulePresent = false;

        if (m_ScheduleInstanceInfo != null) {
            schedulePresent = true;
        }

        return schedulePresent;
    }

    /** Method to get the snapshot schedule status string. **/
    public String getSnapshotScheduleStatusString() {
        String status = null;

        if (hasValidSchedule()) {
            // Code 0 and any unlisted code both map to SCHEDULE_STATUS_UNKNOWN; without a
            // schedule, the not-applicable text is returned.
            switch (getScheduleInstanceInfo().getStatus()) {
                case 0:
                    status = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
                    break;
                case 1:
                    status = Resource.getString("SCHEDULE_STATUS_ACTIVE");
                    break;
                case 2:
                    status = Resource.getString("SCHEDULE_STATUS_DISABLED");
                    break;
                case 3:
                    status = Resource.getString("SCHEDULE_STATUS_COMPLETED");
                    break;
                default:
                    status = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
                    break;
            }
        } else {
            status = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
        }

        return status;
    }

    public final int hashCode() {
        // Based only on m_Ref, matching equals, so two instances with the same snapshot reference
        // share a hash.
        return m_Ref.hashCode();
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            // Any object that is not a SnapshotVolumeInfo, including null, is unequal.
            if (!(object instanceof SnapshotVolumeInfo)) {
                return false;
            }

            return ((SnapshotVolumeInfo) object).m_Ref.equals(m_Ref);
        }
    }
} // end class SnapshotVolumeInfo
