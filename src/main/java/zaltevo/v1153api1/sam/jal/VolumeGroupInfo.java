/*
 * Wraps a volume group record with a reference built from its token, a display label and a
 * free-extents flag, and derives a display state for the group. The state comes from ranking the
 * status of every volume in the group, taken from a storage array snapshot, and then looking up
 * the worst volume status against the group's own state in a static table. Instances order by
 * label, with numeric labels first, and equality follows that ordering.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.util.HashMap;

public class VolumeGroupInfo extends VolumeGroup implements ManagementObjectVersion, Comparable {

    /**
     * Used by compareTo as the starting value of both numbers, so it only shows up in the result
     * when a label failed to parse.
     */
    public static final int NO_VOLUME_GROUP = -1;

    public static final int VG_STATE_OPTIMAL = 1;

    public static final int VG_STATE_CONTINGENT = 2;

    public static final int VG_STATE_EXPORTED = 3;

    public static final int VG_STATE_MISSING = 4;

    public static final int VG_STATE_DEGRADED = 5;

    public static final int VG_STATE_FAILED = 6;

    public static final int VG_STATE_FORCED = 7;

    private ManagementObjectReference m_Ref;

    private boolean m_ContainsFreeExtents = false;

    private String m_UserAssignedLabel;

    private static final HashMap m_VolStatusMap = new HashMap();

    private static int MAX_VOLUME_STATES = 5;

    private static int MAX_VOLUME_GROUP_STATES = 8;

    /**
     * Rows are indexed by raw volume status value, not by its rank, and columns by the group's own
     * state value. Only rows 1 to 4 and columns 1 to 7 are filled here, and entries not set here
     * stay 0.
     */
    private static final int m_VolumeGroupStateTable[][] = new int[MAX_VOLUME_STATES][MAX_VOLUME_GROUP_STATES];

    static {
        // Maps a volume status value to its severity rank (higher is worse)
        m_VolStatusMap.put(new Integer(1), new Integer(0));
        m_VolStatusMap.put(new Integer(5), new Integer(1));
        m_VolStatusMap.put(new Integer(6), new Integer(2));
        m_VolStatusMap.put(new Integer(4), new Integer(3));
        m_VolStatusMap.put(new Integer(2), new Integer(4));
        m_VolStatusMap.put(new Integer(3), new Integer(5));

        m_VolumeGroupStateTable[1][4] = VG_STATE_OPTIMAL;
        m_VolumeGroupStateTable[1][5] = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[1][6] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[1][7] = VG_STATE_MISSING;
        m_VolumeGroupStateTable[1][2] = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[1][1] = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[1][3] = VG_STATE_FORCED;

        m_VolumeGroupStateTable[2][4] = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[2][5] = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[2][6] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[2][7] = VG_STATE_MISSING;
        m_VolumeGroupStateTable[2][2] = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[2][1] = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[2][3] = VG_STATE_FORCED;

        m_VolumeGroupStateTable[3][4] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][5] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][6] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][7] = VG_STATE_MISSING;
        m_VolumeGroupStateTable[3][2] = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[3][1] = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[3][3] = VG_STATE_FORCED;

        m_VolumeGroupStateTable[4][4] = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[4][5] = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[4][6] = VG_STATE_FAILED;
        m_VolumeGroupStateTable[4][7] = VG_STATE_MISSING;
        m_VolumeGroupStateTable[4][2] = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[4][1] = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[4][3] = VG_STATE_FORCED;
    }

    /**
     * The label value is translated once here and cached. A null value becomes an empty string, so
     * getUserAssignedLabel and hashCode never see null.
     */
    public VolumeGroupInfo(VolumeGroup volumeGroup) {
        super(volumeGroup);

        m_Ref = new ManagementObjectReference(volumeGroup.getVolumeGroupRef().getRefToken());

        if (getLabel().getValue() != null) {
            m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
        } else {
            m_UserAssignedLabel = "";
        }
    }

    @Override
    public String toString() {
        return "VolumeGroupInfo | " + m_Ref;
    }

    public String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    }

    @Override
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void swizzleReferences(ObjectGraph objectGraph) {
    }

    /**
     * With a null array snapshot, calculateVolumeGroupState returns optimal without looking at any
     * volumes.
     */
    public int getVolumeGroupState(StorageArrayInfo saInfo) {
        return calculateVolumeGroupState(saInfo);
    }

    /**
     * Any value outside 1 to 7, including a 0 read from an unset table entry, falls to the unknown
     * resource string.
     */
    public String getVolumeGroupStateString(int volumeGroupState) {
        String vgState;

        switch (volumeGroupState) {
        case VG_STATE_OPTIMAL: {
            vgState = Resource.getString("VG_STATE_OPTIMAL");
            break;
        }
        case VG_STATE_CONTINGENT: {
            vgState = Resource.getString("VG_STATE_CONTINGENT");
            break;
        }
        case VG_STATE_EXPORTED: {
            vgState = Resource.getString("VG_STATE_EXPORTED");
            break;
        }
        case VG_STATE_MISSING: {
            vgState = Resource.getString("VG_STATE_MISSING");
            break;
        }
        case VG_STATE_DEGRADED: {
            vgState = Resource.getString("VG_STATE_DEGRADED");
            break;
        }
        case VG_STATE_FAILED: {
            vgState = Resource.getString("VG_STATE_FAILED");
            break;
        }
        case VG_STATE_FORCED: {
            vgState = Resource.getString("VG_STATE_FORCED");
            break;
        }
        default: {
            vgState = Resource.getString("VG_STATE_UNKNOWN");
            break;
        }
        }
        return vgState;

    }
    
    /**
     * Returns null for a group that is not a disk pool, and for a pool with neither protection.
     * Tray loss protection takes precedence: a pool with both tray and supported drawer protection
     * still gets the tray label.
     */
    public String getProtectionString(StorageArrayInfo storageArrayInfo) {
        
        String protectionString = null;
        
        boolean isDrawerLossProtectionSupported = DiskPoolUtils.arraySupportsDrawerLossProtection(storageArrayInfo);
        
        if(isDiskPool()) {
            if(getTrayLossProtection() && isDrawerLossProtectionSupported && getDrawerLossProtection()) {
                protectionString =  Resource.getString("TRAY_LABEL");
            } else if(getTrayLossProtection()) {
                protectionString = Resource.getString("TRAY_LABEL");
            } else if(isDrawerLossProtectionSupported && getDrawerLossProtection()) {
                protectionString = Resource.getString("DRAWER_LABEL");
            }
        }
        
        return protectionString;
    }

    public String getVolumeGroupStateString(StorageArrayInfo saInfo) {
        return getVolumeGroupStateString(getVolumeGroupState(saInfo));
    }

    public boolean getContainsFreeExtents() {
        return m_ContainsFreeExtents;
    }

    @Override
    @Deprecated
    public boolean getProtectionInformationCapable() {    	            
        // With assertions enabled this throws AssertionError before delegating. Otherwise it
        // returns the flag from the capabilities object.
        assert(false);
        
        return getProtectionInformationCapabilities().getProtectionInformationCapable();
    }
    
    @Override
    public int compareTo(Object otherObject) {
        int answer;

        String label = null;
        String otherLabel = null;
        int volumeNumber = NO_VOLUME_GROUP;
        int otherVolumeNumber = NO_VOLUME_GROUP;

        // Any object that is not a VolumeGroupInfo, null included, sorts before this one, because
        // the result is 1.
        if (otherObject instanceof VolumeGroupInfo) {
            VolumeGroupInfo otherGroup = (VolumeGroupInfo) otherObject;

            try {
                // A label that does not parse, including an empty one, is kept as text, and its
                // number stays at NO_VOLUME_GROUP.
                volumeNumber = Integer.parseInt(this.getUserAssignedLabel());
            } catch (NumberFormatException e) {
                label = this.getUserAssignedLabel();
            }

            try {
                otherVolumeNumber = Integer.parseInt(otherGroup.getUserAssignedLabel());
            } catch (NumberFormatException e) {
                otherLabel = otherGroup.getUserAssignedLabel();
            }

            if ((label == null) && (otherLabel == null)) {
                // Both labels are numeric here, for example "3" against "10" gives 3 - 10 = -7, so
                // 3 sorts first.
                answer = volumeNumber - otherVolumeNumber;
            } else if ((label == null) && (otherLabel != null)) {
                // A numeric label sorts before a text label, for example "10" before "abc".
                answer = -1;
            } else if ((label != null) && (otherLabel == null)) {
                answer = 1;
            } else {
                // Both labels are text here, compared without case, so "Data" and "data" give 0.
                answer = getUserAssignedLabel().compareToIgnoreCase(otherGroup.getUserAssignedLabel());
            }
        } else {
            answer = 1;
        }

        return answer;
    }

    /***********************************************************************
     * equals compares this instance to passed object. Returns true if equal
     */
    @Override
    public boolean equals(Object vgInfo) {
        boolean retVal = false;
        // Equality follows compareTo: labels that parse to the same number, or text labels that
        // match without regard to case, are equal.
        if (compareTo(vgInfo) == 0) {
            retVal = true;
        }
        return retVal;
    }

    /***********************************************************************
     * hashCode returns user assigned label's hash code
     */
    @Override
    public int hashCode() {
        return m_UserAssignedLabel.hashCode();
    }

    /**
     * Package-private, so only code in this package sets the flag that getContainsFreeExtents
     * reports.
     */
    void setContainsFreeExtents(boolean space) {
        m_ContainsFreeExtents = space;
    }

    private int calculateVolumeGroupState(StorageArrayInfo saInfo) {
        // Holds the raw status of the highest-ranked volume seen so far, while
        // worstVolumeStateIndex holds that volume's rank for comparison.
        int worstVolumeState = -1;
        int worstVolumeStateIndex = -1;
        int volumeGroupState = VG_STATE_OPTIMAL;

        if (saInfo == null) {
            return VG_STATE_OPTIMAL;
        }

        // Get all the volumes that are in this volume group
        VolumeInfo volumeInfos[] = saInfo.getVolumeInfosInVolGroup(getVolumeGroupRef());

        for (int i = 0; i < volumeInfos.length; i++) {
            // The status is looked up in m_VolStatusMap to get its rank. For example, statuses 1
            // and 4 give ranks 0 and 3, so status 4 becomes the worst.
            Integer volumeStateIndex = (Integer) m_VolStatusMap.get(new Integer(volumeInfos[i].getStatus().getValue()));
            if (volumeStateIndex.intValue() > worstVolumeStateIndex) {
                worstVolumeStateIndex = volumeStateIndex.intValue();
                worstVolumeState = volumeInfos[i].getStatus().getValue();
            }
        }

        // A group with no volumes is treated as if every volume were status 1, which is row 1, so
        // the group's own state decides the result.
        if (volumeInfos.length < 1) {
            worstVolumeState = 1;
        }

        // The matrix is a two dimensional array where the columns
        // are the volume group state and the rows are the volume states.
        // The values within the matrix are volume group states. Because
        // the first row and the first column actually have valid meanings,
        // they are represented by the item N+1 in the matrix.
        // Volume states ranked below degraded with no row of their own
        // leave the group state to the group itself, as optimal volumes do.
        if (worstVolumeState >= MAX_VOLUME_STATES) {
            worstVolumeState = 1;
        }
        try {
            // Example: worst volume status 4 with a group state of 5 reads
            // m_VolumeGroupStateTable[4][5], which is degraded. A group state outside 0 to 7
            // throws, and the exception is traced, leaving volumeGroupState at optimal.
            volumeGroupState = m_VolumeGroupStateTable[worstVolumeState][getState().getValue()];
        } catch (Exception e) {
            Trace.printf(79, "calculateVolumeGroupState exception %s", e);
        }

        return volumeGroupState;
    }

    /**
     * *********************************************************************
     * Returns whether this volume group is a disk pool
     */
    public boolean isDiskPool() {
        // Compares the type code carried in the group data against the disk pool type constant.
        return getVolumeGroupData().getType().getValue() == VolumeGroupType.VG_TYPE_DISK_POOL;
    }

}
