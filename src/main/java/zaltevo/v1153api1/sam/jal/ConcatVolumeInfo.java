package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.ConcatVolume;
import zaltevo.v1153api1.symbol.ConcatVolumeStatus;

import java.util.ArrayList;

/**
 * This class contains a ConcatVolume object along with its associated ConcatVolumeMemberInfo pieces.
 */
public class ConcatVolumeInfo extends ConcatVolume implements ManagementObjectVersion
{
    public enum ConcatVolumeType{
        CONSISTENCY_GROUP, // Root volume for a PiT Consistency Group
        PIT_GROUP,         // Root volume for a PiT Group not a member of a cg
        PIT_VIEW,          // Root volume for a PiT View
        ARVM,              // Root volume for an ARVM
        THIN_VOLUME,       // Thin volume repository
        UNKNOWN            // Should never occur
    }
    
    private ManagementObjectReference m_Ref;

    // Member Volumes
    //
    private ArrayList<ConcatVolumeMemberInfo> m_ConcatVolumeMemberInfos = new ArrayList<ConcatVolumeMemberInfo>();

    // The live object (PiT Group, PiT View, ARVM or thin volume) associated with this
    // concat volume, or null if none has been set.
    //
    private Object m_AssociatedObject;

    // The type of the associated object, used to disambiguate the objects.
    private ConcatVolumeType m_Type = ConcatVolumeType.UNKNOWN;

    /**
     * Constructs a new ConcatVolumeInfo object based off of an
     * already existing ConcatVolume.
     * 
     * @param concatVolume Reference to object being copied.
     */
    public ConcatVolumeInfo(ConcatVolume concatVolume)
    {
        super(concatVolume);
        m_Ref = new ManagementObjectReference(concatVolume.getConcatVolRef().getRefToken());
    }

    /**
     * Add a ConcatVolumeMember to this ConcatVolumeInfo. 
     * 
     * @param concatVolMemberInfo the concatVolMemberInfo to Add
     */
    public void addConcatVolumeMember(ConcatVolumeMemberInfo concatVolMemberInfo)
    {
        m_ConcatVolumeMemberInfos.add(concatVolMemberInfo);
    }

    /**
     * @return All concatVolMemberinfos for this ConcatVolume.
     */
    public ConcatVolumeMemberInfo[] getAssociatedConcatVolumeMemberInfos()
    {
        return m_ConcatVolumeMemberInfos.toArray(
                new ConcatVolumeMemberInfo[m_ConcatVolumeMemberInfos.size()]);
    }

    /**
     * @return All volume infos for this ConcatVolume.
     */
    public VolumeInfo[] getRepositoryVolumeInfos() {
        ArrayList<VolumeInfo> volumeInfoList = new ArrayList<VolumeInfo>();
        for (ConcatVolumeMemberInfo concatVolumeMemberInfo : m_ConcatVolumeMemberInfos) {
            volumeInfoList.add(concatVolumeMemberInfo.getMemberVolumeInfo());
        }

        return volumeInfoList.toArray(new VolumeInfo[volumeInfoList.size()]);
    }
    
    /**
     * @return The ManagementObjectReference for this ConcatVolumeInfo
     */
    public ManagementObjectReference getReference() { return m_Ref; }

    /**
     * @return true if this ConcatVolume is a root of a referencing tree.
     */
    public boolean isRoot() { return false; }

    /**
     * @return String representing the status of this ConcatVolume
     */
    public String getStatusString()
    {
        // 1 = optimal, 2 = degraded, 3 = failed
        switch(getStatus().getValue())
        {
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_OPTIMAL:
            return Resource.getString("OPTIMAL");
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_DEGRADED:
            return Resource.getString("DEGRADED");
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_FAILED:
            return Resource.getString("FAILED");
        default:
            return Resource.getString("NOT_AVAILABLE");    
        }
    }

    // Used to associate a live object (PitGroupInfo, ArvmInfo ) with this concat volume.
    public void setAssociatedObject(Object object)
    {
        m_AssociatedObject = object;

        // Now determine what type of object this is and
        // assign the appropriate type;
        //
        if(m_AssociatedObject instanceof PITGroupInfo) {
            if (((PITGroupInfo)m_AssociatedObject).getConsistencyGroup()) {
                m_Type = ConcatVolumeType.CONSISTENCY_GROUP;
            } else {
                m_Type = ConcatVolumeType.PIT_GROUP;
            }
        } else if(m_AssociatedObject instanceof PITViewInfo) {
            m_Type = ConcatVolumeType.PIT_VIEW;
        } else if (m_AssociatedObject instanceof AsyncMirrorGroupMemberInfo) {
            m_Type = ConcatVolumeType.ARVM;
        } else if (m_AssociatedObject instanceof ThinVolumeInfo) {
            m_Type = ConcatVolumeType.THIN_VOLUME;
        } else {
            assert(false);
            m_Type = ConcatVolumeType.UNKNOWN;
        }
    }

    // Gets the user label of the associated object. For an ARVM, the label
    // of its base volume is returned.
    //
    public String getAssociatedEntityName()
    {
        String name = null;       
        switch(m_Type)
        {
        case CONSISTENCY_GROUP:
        case PIT_GROUP:
            name = ((PITGroupInfo)m_AssociatedObject).getUserAssignedLabel();
            break;
        case PIT_VIEW:
            name = ((PITViewInfo)m_AssociatedObject).getUserAssignedLabel();
            break;
        case ARVM:
            name = ((AsyncMirrorGroupMemberInfo)m_AssociatedObject).getBaseVolumeInfo().getUserAssignedLabel();
            break;
        case THIN_VOLUME:
            name = ((ThinVolumeInfo)m_AssociatedObject).getUserAssignedLabel();
            break;
        default:
            assert(false);
            name = "";
            break;
        }
        return name;
    }

    public Object getAssociatedObject() { return m_AssociatedObject; }

    // Returns the type of this ConcatVolumeInfo.
    //
    public ConcatVolumeType getType()
    {
        return m_Type;
    }

    // Resolves all internal references to other management objects.
    public void swizzleReferences(ObjectGraph objectGraph) {}

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof ConcatVolumeInfo))
            return false;
        ConcatVolumeInfo p = (ConcatVolumeInfo)o;
        return p.m_Ref.equals(this.m_Ref);
    }

    @Override
    public final int hashCode()
    {
        return this.m_Ref.hashCode();
    }
}
