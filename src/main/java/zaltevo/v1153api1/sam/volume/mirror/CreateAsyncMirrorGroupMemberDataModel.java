package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

public class CreateAsyncMirrorGroupMemberDataModel
{
    private DeviceCoupler m_DeviceCoupler;
    private VolumeInfo m_VolumeInfo;
    private ConcatVolumeCandidate m_RepositoryCandidate;
	private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private AsyncMirrorGroupIncompleteMemberInfo m_IncompleteMemberInfo;
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;
    
    /**
     * Get Volume Info
     * @return VolumeInfo Volume Info
     */
    public VolumeInfo getVolumeInfo()
    {
        return m_VolumeInfo;
    }
    /**
     * Set Volume Info
     * @param volumeInfo Volume Info
     */
    public void setVolumeInfo(VolumeInfo volumeInfo)
    {
        m_VolumeInfo = volumeInfo;
    }
    /**
     * Get Repository Candidate
     * @return ConcatVolumeCandidate Repository Candidate
     */
    public ConcatVolumeCandidate getRepositoryCandidate()
    {
        return m_RepositoryCandidate;
    }
    /**
     * Set Repository Candidate
     * @param repositoryCandidate Repository Candidate
     */
    public void setRepositoryCandidate(ConcatVolumeCandidate repositoryCandidate)
    {
        m_RepositoryCandidate = repositoryCandidate;
    }
	/**
     * Get Async Mirror Group Info
     * @return AsyncMirrorGroupInfo
     */
    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo()
    {
        return m_AsyncMirrorGroupInfo;
    }
	/**
     * Set Async Mirror Group Info
     * @param asyncMirrorGroupInfo	 Async Mirror Group Info
     */ 
    public void setAsyncMirrorGroupInfo(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
    }
    /**
     * Get Device Coupler
     * @return DeviceCoupler Master/Slave or Primary/Secondary Array Coupler
     */  
    public DeviceCoupler getDeviceCoupler()
    {
        return m_DeviceCoupler;
    }
    /**
     * Set Device Coupler
     * @param coupler  Master/Slave or Primary/Secondary Array Coupler
     */  
    public void setDeviceCoupler(DeviceCoupler coupler)
    {
        m_DeviceCoupler = coupler;
    }
	/**
     * Get Async Mirror Group Incomplete Pair Info
     * @return AsyncMirrorGroupIncompleteMemberInfo
     */
    public AsyncMirrorGroupIncompleteMemberInfo getIncompleteMemberInfo()
    {
        return m_IncompleteMemberInfo;
    }
	/**
     * Set Async Mirror Group Incomplete Pair Info
     * @param incompleteMemberInfo	 Incomplete Pair Info
     */ 
    public void setIncompleteMemberInfo(AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo)
    {
        m_IncompleteMemberInfo = incompleteMemberInfo;
    }
    /**
    * Set Volume Definition Model
    *
    * @param volumeDefinitionModel Volume Definition Model
    *
    */
    public void setVolumeDefinitionModel(VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel)
    {
    	m_VolumeDefinitionModel = volumeDefinitionModel;
    }
    /**
    * Get Volume Definition Model
    *
    * @return Volume Definition Model
    *
    */
    public VolumeCreationCard.VolumeDefinitionModel getVolumeDefinitionModel()
    {
    	return m_VolumeDefinitionModel;
    }
}
