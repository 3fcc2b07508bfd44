package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidate;

public class CreateAsyncMirrorGroupMemberDataModel
{

    //-- Private Member Variables --------------------------------------------------------------------------------------

    private DeviceCoupler m_DeviceCoupler;
    private VolumeInfo m_VolumeInfo;
    private ConcatVolumeCandidate m_RepositoryCandidate;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private AsyncMirrorGroupIncompleteMemberInfo m_IncompleteMemberInfo;
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;

    //=== Public Methods ==============================================================================================

    /**
     * Method to get volume info.
     *
     * @return VolumeInfo
     */
    public VolumeInfo getVolumeInfo()
    {
        return m_VolumeInfo;
    }

    /**
     * Method to set volume info.
     *
     * @param volumeInfo {@link VolumeInfo} to set
     */
    public void setVolumeInfo(VolumeInfo volumeInfo)
    {
        m_VolumeInfo = volumeInfo;
    }

    /**
     * Method to get repository candidate.
     *
     * @return ConcatVolumeCandidate
     */
    public ConcatVolumeCandidate getRepositoryCandidate()
    {
        return m_RepositoryCandidate;
    }

    /**
     * Method to set repository candidate.
     *
     * @param repositoryCandidate {@link ConcatVolumeCandidate} to set
     */
    public void setRepositoryCandidate(ConcatVolumeCandidate repositoryCandidate)
    {
        m_RepositoryCandidate = repositoryCandidate;
    }


    /**
     * Method to get the current AsyncMirrorGroupInfo.
     *
     * @return a {@link AsyncMirrorGroupInfo}
     */

    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo()
    {
        return m_AsyncMirrorGroupInfo;
    }


    /**
     * Method to set the current AsyncMirrorGroupInfo.
     *
     * @param info AsyncMirrorGroupInfo
     */
    public void setAsyncMirrorGroupInfo(AsyncMirrorGroupInfo  info)
    {
        m_AsyncMirrorGroupInfo = info;
    }


    public DeviceCoupler getDeviceCoupler()
    {
        return m_DeviceCoupler;
    }

    public void setDeviceCoupler(DeviceCoupler deviceCoupler)
    {
        m_DeviceCoupler = deviceCoupler;
    }

    public AsyncMirrorGroupIncompleteMemberInfo getIncompleteMemberInfo()
    {
        return m_IncompleteMemberInfo;
    }

    public void setIncompleteMemberInfo(AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo)
    {
        m_IncompleteMemberInfo = incompleteMemberInfo;
    }

    public void setVolumeDefinitionModel(VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel)
    {
        m_VolumeDefinitionModel = volumeDefinitionModel;
    }

    public VolumeCreationCard.VolumeDefinitionModel getVolumeDefinitionModel()
    {
        return m_VolumeDefinitionModel;
    }


}
