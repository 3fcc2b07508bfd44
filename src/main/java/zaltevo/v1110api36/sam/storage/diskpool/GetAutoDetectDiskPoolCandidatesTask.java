package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeCandidateInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.shared.task.AbstractTask;
import zaltevo.v1110api36.symbol.DriveMediaType;
import zaltevo.v1110api36.symbol.PhysicalDriveType;
import zaltevo.v1110api36.symbol.RAIDLevel;
import zaltevo.v1110api36.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1110api36.symbol.VolumeGroupType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GetAutoDetectDiskPoolCandidatesTask extends AbstractTask<GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates>
{

    private StorageArrayFacade          m_Facade;

    GetAutoDetectDiskPoolCandidatesTask(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }
    
    @Override
    protected DiskPoolCandidates doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        DiskPoolCandidates diskPoolCandidates = new DiskPoolCandidates();
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
        List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(saInfo);

        Map<VolumeGroupInfo,Integer> poolMap = new HashMap<VolumeGroupInfo,Integer>();
        VolumeGroupInfo[] diskPools = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        // find drive types for all disk pools
        for (VolumeGroupInfo diskPool : diskPools)
        {
            DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
            // use the type of the first drive in the DCE
            if (driveInfos.length > 0)
            {
                poolMap.put(diskPool, StorageUtils.getSynthesizedDriveType(driveInfos[0]));
            }
        }

        // Only disk pools whose drive type is not shared with another disk pool are
        // considered for expansion.
        Collection<Integer> poolDriveTypes = poolMap.values();
        
        
        for (VolumeGroupInfo diskPool: diskPools)
        {
            // be sure this drive type only appears once in the list of above types
            if (Collections.frequency(poolDriveTypes, poolMap.get(diskPool)) == 1)
            {
                // for this pool look for any expansion candidates and add the expansion candidates in this pool to our list.
                VolumeGroupExpansionCandidate vgec = DiskPoolUtils.getLargestDiskPoolExpansionCandidate(m_Facade, diskPool);
                if (vgec != null && vgec.getDrives().length > 0)
                {
                    diskPoolCandidates.addExpansionCandidate(new DiskPoolExpansionData(diskPool, vgec));
                }
            }
        }
        
        // Collect the drive types of unassigned drives for which there is no disk pool of that drive type yet
        Set<Integer> creationDriveTypes = new HashSet<Integer>();
        for (DriveInfo driveInfo : unassignedDriveInfos)
        {
            int unassignedDriveType = StorageUtils.getSynthesizedDriveType(driveInfo);
            if (!poolDriveTypes.contains(unassignedDriveType))
            {
                creationDriveTypes.add(unassignedDriveType);
            }
        }
        
        String previousName = null;
        
        for (Integer creationDriveType : creationDriveTypes)
        {
            // RAID level 7 and volume group type 2 request a disk pool candidate
            VolumeCandidateInfo candidate = StorageUtils.getLargestVolumeCandidate(m_Facade, new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
                    new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)), new RAIDLevel(7), new VolumeGroupType(2));
            if (candidate != null)
            {
                final String nextName = DiskPoolUtils.generateUniqueName(saInfo, previousName == null ? null : previousName.replaceAll("^.*\\D", ""));
                previousName = nextName;
                diskPoolCandidates.addCreationCandidate( new DiskPoolNameAndVolumeCandidate(nextName, candidate));
            }
        }
            
        return diskPoolCandidates;
    }
    
    /**
     * Holds a list of Expansion Candidates and a list of Creation Candidates.
     */
    protected class DiskPoolCandidates
    {
        private List<DiskPoolExpansionData> mi_ExpansionCandidates = new ArrayList<DiskPoolExpansionData>();
        private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates = new ArrayList<DiskPoolNameAndVolumeCandidate>();

        private DiskPoolCandidates()
        {
        }
        
        protected List<DiskPoolExpansionData> getExpansionCandidates()
        {
            return mi_ExpansionCandidates;
        }
        
        protected List<DiskPoolNameAndVolumeCandidate> getCreationCandidates()
        {
            return mi_CreationCandidates;
        }

        private void addExpansionCandidate(DiskPoolExpansionData data)
        {
            mi_ExpansionCandidates.add(data);
        }

        private void addCreationCandidate(DiskPoolNameAndVolumeCandidate candidate)
        {
            mi_CreationCandidates.add(candidate);
        }
    }
}
