package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

/**
 * The data model for asynchronous mirror group member creation
 */
public class CreateAsyncMirrorGroupMemberDataModel {

    private VolumeInfo m_VolumeInfo;
    
    private ConcatVolumeCandidate m_RepositoryCandidate;
    
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    
    private DeviceCoupler m_DeviceCoupler;
    
    private AsyncMirrorGroupIncompleteMemberInfo m_IncompleteMemberInfo;
    
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;
    
    /**
     * Gets the VolumeInfo
     * @return the VolumeInfo
     */
    public VolumeInfo getVolumeInfo() {
        return m_VolumeInfo;
    }
    
    /**
     * Sets the volume info
     * @param theVolumeInfo the volume info
     */
    public void setVolumeInfo(VolumeInfo theVolumeInfo) {
        m_VolumeInfo = theVolumeInfo;
    }
    
    /**
     * Gets the concat volume candidate.
     * @return the concat volume candidate
     */
    public ConcatVolumeCandidate getRepositoryCandidate() {
        return m_RepositoryCandidate;
    }
    
    /**
     *  Sets the concat volume candidate
     * @param theRepositoryCandidate the repository candidate
     */
    public void setRepositoryCandidate(ConcatVolumeCandidate theRepositoryCandidate) {
        m_RepositoryCandidate = theRepositoryCandidate;
    }
    
    /**
     * Gets the async mirror group info.
     * @return the async mirror group info
     */
    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo() {
        return m_AsyncMirrorGroupInfo;
    }
    
    /**
     * Sets the async mirror group info.
     * @param asyncMirrorGroupInfo  the async mirror group info
     */
    public void setAsyncMirrorGroupInfo(AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
    }
    
    /**
     * Gets the coupler for the volume
     * @return the device coupler for the volume
     */
    public DeviceCoupler getDeviceCoupler() {
        return m_DeviceCoupler;
    }
    
    /**
     * Sets the device coupler
     * @param theCoupler the device coupler
     */
    public void setDeviceCoupler(DeviceCoupler theCoupler) {
        m_DeviceCoupler = theCoupler;
    }
    
    /**
     * Gets the incomplete member info
     * @return the incomplete member info
     */
    public AsyncMirrorGroupIncompleteMemberInfo getIncompleteMemberInfo() {
        return m_IncompleteMemberInfo;
    }
    
    /**
     * Sets the incomplete member info
     * @param memberInfo the member info
     */
    public void setIncompleteMemberInfo(AsyncMirrorGroupIncompleteMemberInfo memberInfo) {
        m_IncompleteMemberInfo = memberInfo;
    }    
    /**
     * Sets the volume definition model on this model
     * @param theModel the volume definition model
     */
    public void setVolumeDefinitionModel(VolumeCreationCard.VolumeDefinitionModel theModel) {
        m_VolumeDefinitionModel = theModel;
    }
    
    /**
     * Gets the volume definition model
     * @return VolumeDefinitionModel the volume def model
     */
    public VolumeCreationCard.VolumeDefinitionModel getVolumeDefinitionModel() {
        return m_VolumeDefinitionModel;
    }
}
