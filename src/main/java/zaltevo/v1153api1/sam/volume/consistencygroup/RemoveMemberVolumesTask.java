package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;

import java.awt.Window;

public class RemoveMemberVolumesTask extends AbstractTask<Void> {

    // Accessor to the facade
    private StorageArrayFacade m_Facade;
    private PITConsistencyGroupInfo[] m_CGInfos = null;
    private VolumeInfo[] m_Volumes;
    private boolean m_DeleteRepositories = false;
    
    public RemoveMemberVolumesTask(Window parent, StorageArrayFacade facade, PITConsistencyGroupInfo[] cgInfos,
        VolumeInfo[] volumes, boolean deleteRepositories){
        m_Facade = facade;
        m_Volumes = volumes;
        m_CGInfos = cgInfos;
        m_DeleteRepositories = deleteRepositories;
    }
    
    @Override
    protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
    {
        for( PITConsistencyGroupInfo cgInfo: m_CGInfos)
        {
            for( VolumeInfo volume: m_Volumes)
            {
                m_Facade.removePITConsistencyGroupMember( cgInfo, 
                    getCGPITGroupInfo(cgInfo, volume), !m_DeleteRepositories);
            }
        }
        return null;
    }

    /**
     * Finds the consistency group PiT group whose base volume has the label of the given volume.
     * @param pitConsistencyGroupInfo the consistency group to search
     * @param volumeInfo the member volume
     * @return the matching PiT group, or null if none matches
     */
    private PITGroupInfo getCGPITGroupInfo( PITConsistencyGroupInfo pitConsistencyGroupInfo,
        VolumeInfo volumeInfo )
    {
        PITGroupInfo cgMemberInfo = null;
        PITGroupInfo[] associatedConsistencyGroupPITGroupInfos = 
            pitConsistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
        for( PITGroupInfo pitGroupInfo: associatedConsistencyGroupPITGroupInfos){
            if( pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel().equals( volumeInfo.getUserAssignedLabel() ) ){
                cgMemberInfo = pitGroupInfo;
                break;
            }
        }
        return cgMemberInfo;
    }

}
