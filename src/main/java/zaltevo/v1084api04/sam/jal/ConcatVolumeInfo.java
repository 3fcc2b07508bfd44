/*
 * Wraps a ConcatVolume, identified by its ref token, and collects the member records that point at
 * it. Members arrive through addConcatVolumeMember, which ConcatVolumeMemberInfo calls while
 * resolving its references. The member and repository arrays are therefore complete only after the
 * object graph has been swizzled. setAssociatedObject records the owning object and derives the
 * ConcatVolumeType from its class. getAssociatedEntityName then reads a label from that object
 * according to the type.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.ConcatVolume;

import java.util.ArrayList;

public class ConcatVolumeInfo extends ConcatVolume implements ManagementObjectVersion {
    private ManagementObjectReference m_Ref;

    /**
     * The type is set only by setAssociatedObject and stays UNKNOWN until that is called.
     */
    public enum ConcatVolumeType { CONSISTENCY_GROUP, PIT_GROUP, PIT_VIEW, ARVM, THIN_VOLUME, UNKNOWN };

    /**
     * Members are kept in the order they register, and duplicates are not filtered here.
     */
    private ArrayList<ConcatVolumeMemberInfo> m_ConcatVolumeMemberInfos =
        new ArrayList<ConcatVolumeMemberInfo>();

    private Object m_AssociatedObject;
    private ConcatVolumeType m_Type = ConcatVolumeType.UNKNOWN;

    public ConcatVolumeInfo(ConcatVolume volume) {
        super(volume);
        m_Ref = new ManagementObjectReference(volume.getConcatVolRef().getRefToken());
    }

    /**
     * Nothing is resolved here; members link themselves in from their own swizzleReferences.
     */
    public void swizzleReferences(ObjectGraph og) {
    }

    public void addConcatVolumeMember(ConcatVolumeMemberInfo cvm) {
        m_ConcatVolumeMemberInfos.add(cvm);
    }

    public ConcatVolumeMemberInfo[] getAssociatedConcatVolumeMemberInfos() {
        // A new array is built on each call, so changes to it do not alter the member list.
        return (ConcatVolumeMemberInfo[])m_ConcatVolumeMemberInfos.toArray(
                new ConcatVolumeMemberInfo[ m_ConcatVolumeMemberInfos.size() ] );
    }

    public VolumeInfo[] getRepositoryVolumeInfos() {
        ArrayList<VolumeInfo> volumeInfoList = new ArrayList<VolumeInfo>();
        // One entry is added per member in member order; a member whose volume reference never
        // resolved contributes null.
        for (ConcatVolumeMemberInfo cvm : m_ConcatVolumeMemberInfos) {
            volumeInfoList.add(cvm.getMemberVolumeInfo());
        }

        return (VolumeInfo[])volumeInfoList.toArray(new VolumeInfo[volumeInfoList.size()]);
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public String getStatusString() {
        // Status values other than 1, 2 and 3 fall to the NOT_AVAILABLE string.
        switch (getStatus().getValue()) {
        case 1:
            return Resource.getString("OPTIMAL");
        case 2:
            return Resource.getString("DEGRADED");
        case 3:
            return Resource.getString("FAILED");
        default:
            return Resource.getString("NOT_AVAILABLE");
        }
    }

    public void setAssociatedObject(Object associatedObject) {
        m_AssociatedObject = associatedObject;

        // A PITGroupInfo is split by its consistency-group flag into CONSISTENCY_GROUP or
        // PIT_GROUP.
        if (m_AssociatedObject instanceof PITGroupInfo) {
            PITGroupInfo info = (PITGroupInfo)m_AssociatedObject;

            if (info.getConsistencyGroup()) {
                m_Type = ConcatVolumeType.CONSISTENCY_GROUP;
            } else {
                m_Type = ConcatVolumeType.PIT_GROUP;
            }
        } else if (associatedObject instanceof PITViewInfo) {
            m_Type = ConcatVolumeType.PIT_VIEW;
        } else if (m_AssociatedObject instanceof AsyncMirrorGroupMemberInfo) {
            m_Type = ConcatVolumeType.ARVM;
        } else if (m_AssociatedObject instanceof ThinVolumeInfo) {
            m_Type = ConcatVolumeType.THIN_VOLUME;
        } else {
            // A null or unrecognised object trips the assert when assertions are enabled;
            // otherwise the type becomes UNKNOWN.
            assert(false);
            m_Type = ConcatVolumeType.UNKNOWN;
        }
    }

    public String getAssociatedEntityName() {
        String associatedEntityName = "";

        switch (m_Type) {
        case CONSISTENCY_GROUP:
        case PIT_GROUP:
            // Both group types store a PITGroupInfo, so this cast matches what setAssociatedObject
            // saw.
            PITGroupInfo pitGroupInfo = (PITGroupInfo)m_AssociatedObject;
            associatedEntityName = pitGroupInfo.getUserAssignedLabel();
            break;
        case PIT_VIEW:
            PITViewInfo pitViewInfo = (PITViewInfo)m_AssociatedObject;
            associatedEntityName = pitViewInfo.getUserAssignedLabel();
            break;
        case ARVM:
            AsyncMirrorGroupMemberInfo arvmInfo =
                (AsyncMirrorGroupMemberInfo)m_AssociatedObject;
            // For ARVM the name is the label of the mirror member's base volume, not of the member
            // itself.
            VolumeInfo primaryVolumeInfo = arvmInfo.getBaseVolumeInfo();
            associatedEntityName = primaryVolumeInfo.getUserAssignedLabel();
            break;
        case THIN_VOLUME:
            ThinVolumeInfo thinVolumeInfo = (ThinVolumeInfo)m_AssociatedObject;
            associatedEntityName = thinVolumeInfo.getUserAssignedLabel();
            break;
        default:
            assert(false);
            associatedEntityName = "";
            break;
        }
        return associatedEntityName;
    }

    public Object getAssociatedObject() {
        return m_AssociatedObject;
    }

    /**
     * Returns an identifier that indicates the usage for the member volume of this type of concat volume
     */
    public ConcatVolumeType getType() {
        return m_Type;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConcatVolumeInfo)) {
            return false;
        }
        // Identity is the ref alone, which matches hashCode.
        return ((ConcatVolumeInfo)obj).m_Ref.equals(m_Ref);
    }

    public final int hashCode() {
        return m_Ref.hashCode();
    }
}
