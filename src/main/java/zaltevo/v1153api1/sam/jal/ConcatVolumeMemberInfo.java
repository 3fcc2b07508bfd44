package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ConcatVolumeMember;

import java.util.logging.Level;

public class ConcatVolumeMemberInfo extends ConcatVolumeMember implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref = null;
    private VolumeInfo m_MemberVolumeInfo = null;
    private ConcatVolumeInfo m_ConcatVolumeInfo = null;

    public ConcatVolumeMemberInfo(ConcatVolumeMember nativeConcatVolumeMember)
    {
        super(nativeConcatVolumeMember);
        m_Ref = new ManagementObjectReference(nativeConcatVolumeMember.getMemberRef().getRefToken());
    }

    /**
     * Gets the ManagementObjectReference for this ConcatVolumeMemberInfo.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * ConcatVolumesMemberInfo are not roots of reference trees.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Gets the VolumeInfo object associated with this ConcatVolumeMemberInfo.
     */
    public VolumeInfo getMemberVolumeInfo()
    {
        return m_MemberVolumeInfo;
    }

    /**
     * Gets the ConcatVolumeInfo object associated with this ConcatVolumeMemberInfo.
     */
    public ConcatVolumeInfo getConcatVolumeInfo()
    {
        return m_ConcatVolumeInfo;
    }

    /**
     * Sets the VolumeInfo object and the ConcatVolumeInfo object, which have object references
     * contained in this ConcatVolumeMemberInfo object.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        ManagementObjectReference memberVolumeRef = null;
        ManagementObjectReference concatVolumeRef = null;

        // Assign the member volume info, if needed
        //
        if(m_MemberVolumeInfo == null)
        {
            memberVolumeRef = new ManagementObjectReference(
                    getStorageVolumeRef().getRefToken());
            if(! memberVolumeRef.isNull()) {
                m_MemberVolumeInfo = (VolumeInfo)objectGraph.resolveReference(memberVolumeRef);
                if(m_MemberVolumeInfo != null) {
                    m_MemberVolumeInfo.swizzleReferences(objectGraph);
                    // assign a misc role to the volume since this volume is
                    // part of a concat volume.
                    //
                    m_MemberVolumeInfo.setVolumeRole(12);

                    // set the concat volume member that is associated with this volume. used by
                    // relevant ui helpers.
                    //
                    m_MemberVolumeInfo.setAssociatedConcatVolumeMember(this);
                }
                else {
                    Trace.println(79, Level.SEVERE, "**** ConcatVolumeMemberInfo: ref " +
                            Trace.bytesToString(m_Ref.getRawRef()) +
                            " contains bad StorageVolumeRef " +
                            Trace.bytesToString(memberVolumeRef.getRawRef()));
                }
            }
        }

        // Assign the concat volume info, if needed
        //
        if(m_ConcatVolumeInfo == null)
        {
            concatVolumeRef = new ManagementObjectReference(
                    getConcatVolRef().getRefToken());
            if(! concatVolumeRef.isNull())
            {
                m_ConcatVolumeInfo = (ConcatVolumeInfo)objectGraph.resolveReference(concatVolumeRef);
                if(m_ConcatVolumeInfo != null)
                {
                    m_ConcatVolumeInfo.swizzleReferences(objectGraph);

                    // Take the ConcatVolume ref from the resolved ConcatVolume.
                    setConcatVolRef(m_ConcatVolumeInfo.getConcatVolRef());

                    // Add this member volume to the ConcatVolume
                    m_ConcatVolumeInfo.addConcatVolumeMember(this);
                }
                else {
                    Trace.println(79, Level.SEVERE, "**** ConcatVolumeMemberInfo: ref " +
                            Trace.bytesToString(m_Ref.getRawRef()) + 
                            " contains bad ConcatVolumeRef " +
                            Trace.bytesToString(concatVolumeRef.getRawRef()));
                }
            }
        }
    }

    /**
     * Gets the name for the concat volume, as reported by the
     * concat volume info parent.
     */
    public String getAssociatedEntityName()
    {
        return m_ConcatVolumeInfo.getAssociatedEntityName();
    }

    // Gets concat volume associated object as reported from concat volume info parent.
    //
    public Object getAssociatedObject()
    {
        return m_ConcatVolumeInfo.getAssociatedObject();
    }
}
