/*
 * Background task that returns the available capacity figures for a list of PiT groups, computed
 * by PiTUtils.computePITGrpAvblCap. During the same run it also builds a
 * RepositoryMemberCandidateSelector for the given volume. Callers read that selector through
 * getRepositorySelector only after doTask has run.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.task.AbstractTask;

import java.util.List;

public class CapacityRepositoryCandidateTask extends AbstractTask<List<Long>>
{
    private VolumeInfo m_VolumeInfo;
    private StorageArrayFacade m_Facade;
    private List<PITGroupInfo> m_PitGroupInfos;
    private RepositoryMemberCandidateSelector m_RepositorySelector;

    public CapacityRepositoryCandidateTask(StorageArrayFacade a_Facade, VolumeInfo a_VolumeInfo,  List<PITGroupInfo> a_PitGroupInfos)
    {
        m_Facade = a_Facade;
        m_VolumeInfo = a_VolumeInfo; 
        m_PitGroupInfos = a_PitGroupInfos;
    }

    @Override
    protected List<Long> doTask(boolean a_CanCancel, boolean a_CancelOnFirstError) throws ManagementOperationFailedException
    {
        // The selector is built inside doTask rather than the constructor, so it exists only once
        // the task has run.
        m_RepositorySelector = new RepositoryMemberCandidateSelector(m_VolumeInfo, m_Facade);

        return  PiTUtils.computePITGrpAvblCap(m_PitGroupInfos, m_Facade);

    }

    /**
     * Returns null until doTask has run.
     */
    public RepositoryMemberCandidateSelector getRepositorySelector()
    {
        return m_RepositorySelector;
    }
}
