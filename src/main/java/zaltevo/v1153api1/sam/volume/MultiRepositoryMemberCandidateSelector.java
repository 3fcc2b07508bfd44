package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Multi repository member candidate selector. 
 * Used to select the repository member candidates 
 * for multiple repositories as per general heuristics.
 */
public class MultiRepositoryMemberCandidateSelector
{
	/** The volume candidates currently available */
    private VolumeCandidateInfo[] m_VolCandidates;
    
    /** Map of availalble volume candidates and their usable size */
    private HashMap<ManagementObjectReference, Long>  m_VolCandidateSizeMap = new HashMap<ManagementObjectReference,Long>();
    
    /** Facade used for storage array interaction */
    private StorageArrayFacade m_Facade;
    
    /** Minimum repository capacity supported by the array */
    private long m_MinRepositoryCapacity;
    
    /** Repository creation granularity supported on diskpool */
    private final long m_DiskPoolReposGranularity;
    
    /** List of volumes requesting repositories */
    List<VolumeInfo> m_baseVolumes;
    
    /**
     * Parameterized constructor used to construct an instance of
     * automatic repository member candidate selector.
     * 
     * @param facade
     * @throws ManagementOperationFailedException
     */
    public MultiRepositoryMemberCandidateSelector(StorageArrayFacade facade)throws ManagementOperationFailedException
    {
        m_Facade = facade;
        m_VolCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
        RepositoryUtils.fillVolCandidateSizeMap(m_VolCandidates, m_VolCandidateSizeMap);
        
        m_MinRepositoryCapacity = m_Facade.getStorageArrayInfo().
                                getSystemAttributeDefaults().getPitGroupsDefaultAttributes().
                                getMinimumRepositoryCapacityInBytes();
        
        m_DiskPoolReposGranularity = facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();               
    }
    
    /**
     * A heuristic to get the desired repository member options.
     * 
     * @return List of ConcatVolumeCandidate candiadte options. Each option has only a single candidate.
     */
    public List<ConcatVolumeCandidate> getAutomaticMultiReposMemberCandidate(List<VolumeInfo> baseVolumes)
    {
        boolean qosMatch = false;
        boolean allowUnderSize = true;
        List<Long> reposCapacityList = new ArrayList<Long>();
        
        for (VolumeInfo baseVolume : baseVolumes)
        {
            reposCapacityList.add(RepositoryUtils.getDesiredReposCapacity(baseVolume, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));            
        }
        return getMultiReposMemberCandidates(baseVolumes, reposCapacityList, qosMatch, allowUnderSize);
    }
    
    /**
     * Retrieves the combination of VolumeCandidates which can be mapped for 
     * the repositories for the specified volumes. The function is responsible to identify the combination of 
     * freeExtents/availableMembers such that each volume can be mapped to exactly one candidate.
     *     
     * @param baseVolumes 
     *            Volumes for which repository members to be retrieved
     * @param capacityList
     *            List of desired capacity for repositories of each baseVolume
     * @param qosMatch
     *            true, if performance tier of the repository candidates should be same as base volume
     * @param allowUnderSize
     *          true, if the under capacity candidates are allowed
     * @return Repository candidate combinations for the specified volume list
     */
    public List<ConcatVolumeCandidate> getMultiReposMemberCandidates(List<VolumeInfo> baseVolumes, List<Long> capacityList, boolean qosMatch, boolean allowUnderSize)
    {
         return getMultiReposMemberCandidates(baseVolumes, capacityList, qosMatch, allowUnderSize, null);
    }
    
    /**
     * API to get the repository candidate candidates for multiple volumes.
     * This api is used to get the repository member candidates in 
     * case of multi action of repositories.
     * 
     * @param baseVolumeList List of volumes to be seeded with repositories
     * @param capacityList List of capacity of repositories for each volume. It must be in same order
     * @param qosMatch Indicates whether QOS match is required.
     * @param allowUnderSize Indicates whether smaller size repository members are allowed
     * @param excludedCandidates The member options already selected in a repository creation.
     * @return List of valid repository candidates for multiple volumes.
     */
    public List<ConcatVolumeCandidate> getMultiReposMemberCandidates(List<VolumeInfo> baseVolumeList, List<Long> capacityList, boolean qosMatch, boolean allowUnderSize, List<ConcatVolumeCandidate> excludedCandidates)
    {
    	 List<ConcatVolumeCandidate> concatVolumeCandidateList = new ArrayList<ConcatVolumeCandidate>();
         StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
         
         HashMap<String, Long> volumeCapacityMap = new HashMap<String , Long>();
         List<VolumeInfo> baseVolumes = new ArrayList<VolumeInfo>(baseVolumeList);
         
         // Ensure that the size of volume list is equal to the size of capacity list
         if (baseVolumes.size() != capacityList.size())
        	 throw new IllegalArgumentException("The size of base volumes list and the size of their required repositories should be same.");
         
         // Preprocess the base volumes and their corresponding capacities.
         for (int i = 0; i < baseVolumes.size(); i++)
         {
             VolumeInfo baseVol = baseVolumes.get(i);
             long baseVolMinReposCapacity =  RepositoryUtils.getMinimumRepositoryCapacitySupported (baseVol, m_Facade);
             long desiredCapacity = Math.max(capacityList.get(i), baseVolMinReposCapacity);
             volumeCapacityMap.put(baseVol.getUserAssignedLabel(), RepositoryUtils.adjustRepositoryCapacity(desiredCapacity, baseVol));             
         }
         // Sort the volumes in descending order of capacity. Primitive attempt to accomodate large volumes earlier.
         Collections.sort(baseVolumes, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeSizeComparator()));
         
         // 1. Get the current unused repository member options.
         List<VolumeInfo> existingReposVolMembers = RepositoryUtils.getUnusedRepositoryVolumeMembers(saInfo);
         
         // 2. Sync the usable/free capacity of candidates on VGs/DiskPool and already mapped repositories.
         RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
         if (excludedCandidates != null && excludedCandidates.size() > 0)
         {
        	 RepositoryUtils.removeAllotedVols(existingReposVolMembers, excludedCandidates);
        	 RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, excludedCandidates);
         }
         
         // 3. Remove the volumes which cannot be used as repository members.
         // From the existing repos vol members, remove the repositories which are not usable as repos members.
         Iterator<VolumeInfo> reposVolIter = existingReposVolMembers.iterator();
         while (reposVolIter.hasNext())
         {
             VolumeInfo unUsedRepository = reposVolIter.next();
             if (unUsedRepository.getCapacity() < m_MinRepositoryCapacity || unUsedRepository.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
                 reposVolIter.remove();
         }

         // From free extent volume candidates, remove the free extents which have less than minimum repository capacity.
         List<VolumeCandidateInfo> freeExtListOnVG = new ArrayList<VolumeCandidateInfo>();
         List<VolumeCandidateInfo> freeExtListOnDiskPool = new ArrayList<VolumeCandidateInfo>();
         
         for (VolumeCandidateInfo volumeCandidateInfo : m_VolCandidates)
         {
             if (volumeCandidateInfo.getUsableSize() >= m_MinRepositoryCapacity)
             {
                 VolumeGroupInfo volumeGroupInfo = volumeCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo();
                 if (volumeGroupInfo.isDiskPool())
                 {
                	 if (volumeCandidateInfo.getUsableSize() >= m_DiskPoolReposGranularity)
                		 freeExtListOnDiskPool.add(volumeCandidateInfo);
                 }
                 else
                 {
                     freeExtListOnVG.add(volumeCandidateInfo);
                 }
             }
         }

         // Sort the lists
         Collections.sort(existingReposVolMembers,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeSizeComparator()));
         Collections.sort(freeExtListOnVG, new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator());
         Collections.sort(freeExtListOnDiskPool, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));
         
         // Create a copy of all the candidate lists
         List<VolumeInfo> existingReposVolMembersCopy = new ArrayList<VolumeInfo>(existingReposVolMembers);
         List<VolumeCandidateInfo> freeExtListOnVGCopy = new ArrayList<VolumeCandidateInfo>(freeExtListOnVG);
         List<VolumeCandidateInfo> freeExtListOnDiskPoolCopy = new ArrayList<VolumeCandidateInfo>(freeExtListOnDiskPool);
         
         // Iterate through every volume, attempt to find its candidate
         for (VolumeInfo baseVolume : baseVolumes)
         {
        	 long reposDesiredCapacity = volumeCapacityMap.get(baseVolume.getUserAssignedLabel());
        	 if (baseVolume.isVolumeOnDiskPool() == false) // Base volume on volume group.
             {
                 ConcatVolumeCandidate concatVolCandidate = findDesiredCapacityCandidateForVGVolInMultiAction(baseVolume, reposDesiredCapacity, true, existingReposVolMembers, freeExtListOnVG, freeExtListOnDiskPool);
                 if (concatVolCandidate != null)
                 {
                	 concatVolumeCandidateList.add(concatVolCandidate);
                	 continue;
                 }
             }
             else
             {
                 ConcatVolumeCandidate concatVolCandidate = findDesiredCapacityCandidateForDiskPoolVolInMultiAction(baseVolume, reposDesiredCapacity, existingReposVolMembers, freeExtListOnDiskPool);
                 if (concatVolCandidate != null)
                 {
                	 concatVolumeCandidateList.add(concatVolCandidate);
                	 continue;
                 }
             }
        	 
        	 break; // If multi repository allocation has failed, exit the loop.
         }
         
         // We have found member options for all volumes with desired capacity and matching performance tiers.
         if (baseVolumes.size() == concatVolumeCandidateList.size())
             return orderCandidatesAsPerPassedVolumeList(baseVolumeList, baseVolumes, concatVolumeCandidateList);
         
         // Always attempt for all-volumes-seeded scenario before choosing the partial options
         concatVolumeCandidateList.clear();
         RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
         if (excludedCandidates != null && excludedCandidates.size() > 0)
        	 RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, excludedCandidates);
         for (VolumeInfo baseVolume : baseVolumes)
         {
        	 long reposDesiredCapacity = volumeCapacityMap.get(baseVolume.getUserAssignedLabel());
        	 
        	 // Relax performance tier for all the volumes.
        	 if (baseVolume.isVolumeOnDiskPool() == false) // Base volume on volume group.
        	 {
        		 ConcatVolumeCandidate concatVolCandidate = findDesiredCapacityCandidateForVGVolInMultiAction(baseVolume, reposDesiredCapacity, qosMatch, existingReposVolMembersCopy, freeExtListOnVGCopy, freeExtListOnDiskPoolCopy);
        		 if (concatVolCandidate != null || allowUnderSize == false)
        		 {
        			 concatVolumeCandidateList.add(concatVolCandidate);
        			 continue;
        		 }
        		 
        		 // 5. Relax both performance tier and capacity conditions. Attempt for lower size member.
        		 ConcatVolumeCandidate concatVolumeCandidate = findLowerCapacityCandidateForVGVolInMultiAction(baseVolume, reposDesiredCapacity, qosMatch, existingReposVolMembersCopy, freeExtListOnVGCopy, freeExtListOnDiskPoolCopy);
            	 concatVolumeCandidateList.add(concatVolumeCandidate);                 
        	 }
        	 else // Base volume on DiskPool.
        	 {
        	     ConcatVolumeCandidate concatVolCandidate = findDesiredCapacityCandidateForDiskPoolVolInMultiAction(baseVolume, reposDesiredCapacity, existingReposVolMembersCopy, freeExtListOnDiskPoolCopy);
             	 if (concatVolCandidate != null || allowUnderSize == false)
             	 {
             		 concatVolumeCandidateList.add(concatVolCandidate);
             		 continue;
             	 }
             	
             	 // 9. Relax the capacity constraint. Find the volume with less capacity.
             	 ConcatVolumeCandidate concatVolumeCandidate = findLowerCapacityCandidateForDiskPoolVolInMultiAction(baseVolume, existingReposVolMembersCopy, freeExtListOnDiskPoolCopy);                 	
             	 concatVolumeCandidateList.add(concatVolumeCandidate);
        	 }
         }
         
     	 return orderCandidatesAsPerPassedVolumeList(baseVolumeList, baseVolumes, concatVolumeCandidateList);
    }
    
    /**
     * 
     * @return Array of volume candidates synced with the current updated usage.
     */
    public VolumeCandidateInfo[] getVolumeCandidates()
    {
        RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
        return m_VolCandidates;
    }
    
    
    /**
     * Retrieves unused repository volume members on a given volume group.
     * 
     * @param baseVG VolumeGroup whose members are desired.
     * @param existingReposVolMembers All non allotted repository members. 
     * @return The members of baseVG from all candidates.
     */
    private static List<VolumeInfo> getUnusedReposVolMembersOnVGFromList(VolumeGroupInfo baseVG, List<VolumeInfo> existingReposVolMembers)
    {
        List<VolumeInfo> unusedRepositoryMemberList = new ArrayList<VolumeInfo>();
        for (VolumeInfo volumeInfo : existingReposVolMembers)
        {
            if (volumeInfo.getVolumeGroupInfo().getReference().equals(baseVG.getReference()))
                unusedRepositoryMemberList.add(volumeInfo);
        }
        
        return unusedRepositoryMemberList;
    }

    /**
     * Retrieves free extent volume candidates for a given DiskPool.
     * 
     * @param baseVG DiskPool whose members are desired.
     * @param freeExtListOnDiskPool All unmapped free extents.
     * @return The members candidate of baseVG from all candidates.
     */
    private static VolumeCandidateInfo getFreeExtVolCandidatesOnDiskPoolFromList(VolumeGroupInfo baseVG, List<VolumeCandidateInfo> freeExtListOnDiskPool)
    {
        for (VolumeCandidateInfo volumeCandidateInfo : freeExtListOnDiskPool)
        {
            if (volumeCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo().getReference().equals(baseVG.getReference()))
                return volumeCandidateInfo;
        }
        
        return null;
    }

    /**
     * Finds a volume candidate on base volume group of specified base volume for the given repository desired capacity.
     * 
     * @param baseVol Volume whose member is required.
     * @param reposDesiredCapacity Capacity of repository desired.
     * @param matchQOS Indicates whether exact QOS match is required.
     * @param existingReposVolMembers List of unallotted repository volume members.
     * @param freeExtListOnVG Free extents of the schedulable type on volume groups.
     * @param freeExtListOnDiskPool Free extents of the schedulable type on DiskPool.
     * @return ConcatVolumeCandidate, the new volume candidate can either be existing or a new volume candidate.
     */
    private ConcatVolumeCandidate findDesiredCapacityCandidateForVGVolInMultiAction(VolumeInfo baseVol, long reposDesiredCapacity, boolean matchQOS, List<VolumeInfo> existingReposVolMembers, List<VolumeCandidateInfo> freeExtListOnVG, List<VolumeCandidateInfo> freeExtListOnDiskPool)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
       
        VolumeCandidateInfo warningThresholdDiskPoolCandidate = null;
        // Check for existing repos member.
        for (int j = 0; j < existingReposVolMembers.size(); j++) 
        {
            VolumeInfo reposVolume = existingReposVolMembers.get(j);
            if (reposVolume.getCapacity() < reposDesiredCapacity)
                break; // Any member below next could not satisfy the desired capacity
            
            if (RepositoryUtils.matchAttributes(baseVol, reposVolume, saInfo, true, true, matchQOS))
            {
            	existingReposVolMembers.remove(j); // Remove the member from the list
                return RepositoryUtils.createConcatVolumeCandidate(reposVolume);
            }
        }
        
        // Attempt for a option for new schedulable free extent
        for (VolumeCandidateInfo volCandidate : freeExtListOnVG)
        {
            FreeExtentInfo reposFreeExt = volCandidate.getFreeExtentInfo();
            VolumeGroupInfo reposVG = reposFreeExt.getVolumeGroupInfo();
            if (volCandidate.getUsableSize() >= reposDesiredCapacity && RepositoryUtils.matchAttributes(baseVol, reposVG, saInfo, true, true, matchQOS))
            {
                volCandidate.setUsableSize(volCandidate.getUsableSize() - reposDesiredCapacity); // Adjust the free space 
                Collections.sort(freeExtListOnVG, new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator());
                return RepositoryUtils.createConcatVolumeCandidate(volCandidate, reposDesiredCapacity, m_Facade);
            }
        }
        
        // Attempt for free extents on DiskPool
        long adjustedReposCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(reposDesiredCapacity, m_Facade.getStorageArrayInfo());
        for (VolumeCandidateInfo volCandidate : freeExtListOnDiskPool)
        {
            FreeExtentInfo reposFreeExt = volCandidate.getFreeExtentInfo();
            VolumeGroupInfo reposVG = reposFreeExt.getVolumeGroupInfo();
            
            // Make sure that the VG is a valid diskpool.
            if (reposVG.getVolumeGroupData().getType().getValue() != VolumeGroupType.VG_TYPE_DISK_POOL)
                continue;
            
            DiskPoolData diskPoolData = reposVG.getVolumeGroupData().getDiskPoolData();
            long diskPoolUsedCapacity =  VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, reposVG);
            int warningThresholdPercent = diskPoolData.getPoolUtilizationWarningThreshold();
            long diskPoolUsableCapacity = DiskPoolUtils.calculateDiskPoolUsableCapacity(saInfo, reposVG);
            long warningThresholdCapacity = diskPoolUsableCapacity * warningThresholdPercent / 100L;
            
            if (volCandidate.getUsableSize() >= adjustedReposCapacity && RepositoryUtils.matchAttributes(baseVol, reposVG, saInfo, true, true, matchQOS))
            {
                if (diskPoolUsedCapacity + adjustedReposCapacity < warningThresholdCapacity) // Below disk pool warning threshold.
                {
                    volCandidate.setUsableSize(volCandidate.getUsableSize() - adjustedReposCapacity); // Adjust the free space 
                    Collections.sort(freeExtListOnDiskPool, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));
                    return RepositoryUtils.createConcatVolumeCandidate(volCandidate, adjustedReposCapacity, m_Facade);
                }
                else if (warningThresholdDiskPoolCandidate == null)
                    warningThresholdDiskPoolCandidate = volCandidate;
            }
        }
        
        // If no disk pool stays below its warning threshold, use the first matching one that would exceed it
        if (warningThresholdDiskPoolCandidate != null)
        {
            warningThresholdDiskPoolCandidate.setUsableSize(warningThresholdDiskPoolCandidate.getUsableSize() - adjustedReposCapacity); // Adjust the free space 
            Collections.sort(freeExtListOnDiskPool, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));
            return RepositoryUtils.createConcatVolumeCandidate(warningThresholdDiskPoolCandidate, adjustedReposCapacity, m_Facade);
        }
        
        return null;
    }

    /**
     * Finds a volume candidate on base volume group of specified base volume with lesser capacity repository which it can accomodate.
     * The returned repository candidate is valid only at the instance. SO if it is used to create a new
     * repository, all intermediate usable size and volumecandidate list updates must be re-done.
     * 
     * @param baseVolume Volume whose member is required.
     * @param repositoryDesiredCapacity Capacity of repository desired.
     * @param qosMatch Indicates whether exact QOS match is required.
     * @param existingReposVolMembers List of unallotted repository volume members.
     * @param freeExtListOnVG Free extents of the schedulable type on volume groups.
     * @param freeExtListOnDiskPool Free extents of the schedulable type on DiskPool.
     * @return ConcatVolumeCandidate, the new volume candidate can either be existing or a new volume candidate.
     */
    private ConcatVolumeCandidate findLowerCapacityCandidateForVGVolInMultiAction(VolumeInfo baseVolume, long repositoryDesiredCapacity, boolean qosMatch, List<VolumeInfo> existingReposVolMembers, List<VolumeCandidateInfo> freeExtListOnVG, List<VolumeCandidateInfo> freeExtListOnDiskPool)
    {
        List<ConcatVolumeCandidate> concatVolCandidateList = new ArrayList<ConcatVolumeCandidate>();
        final StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        final long baseVolMinReposCapacity =  RepositoryUtils.getMinimumRepositoryCapacitySupported(baseVolume, m_Facade);
        // Check for existing repos member at the lower capacity.
        VolumeInfo existingReposVolMember = null;
        VolumeCandidateInfo vgVolCandidate = null;
        VolumeCandidateInfo diskPoolVolCandidate = null; 
        for (int j = 0; j < existingReposVolMembers.size(); j++) 
        {
             VolumeInfo reposVolume = existingReposVolMembers.get(j);
             if (reposVolume.getCapacity() < repositoryDesiredCapacity && 
            		 reposVolume.getCapacity() >= baseVolMinReposCapacity && 
            		 RepositoryUtils.matchAttributes(baseVolume, reposVolume, saInfo, true, true, qosMatch))
             {
            	 existingReposVolMember = reposVolume;
                 concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(reposVolume));
                 break;
             }
        }

        // Attempt for a option for new schedulable free extent
        Collections.sort(freeExtListOnVG, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));
        for (VolumeCandidateInfo volCandidate : freeExtListOnVG)
        {
            final FreeExtentInfo reposFreeExt = volCandidate.getFreeExtentInfo();
            final VolumeGroupInfo reposVG = reposFreeExt.getVolumeGroupInfo();
            
            if (volCandidate.getUsableSize() < repositoryDesiredCapacity && 
            	volCandidate.getUsableSize() >= baseVolMinReposCapacity && 
            	RepositoryUtils.matchAttributes(baseVolume, reposVG, saInfo, true, true, qosMatch))
            {
            	vgVolCandidate = volCandidate;
                concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(volCandidate, volCandidate.getUsableSize(), m_Facade));
                break;
            }
        }
        
        // Check for the free extents on disk pool
        for (VolumeCandidateInfo volCandidate : freeExtListOnDiskPool)
        {
            final FreeExtentInfo reposFreeExt = volCandidate.getFreeExtentInfo();
            final VolumeGroupInfo reposVG = reposFreeExt.getVolumeGroupInfo();
            
            final long upperBoundReposCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(repositoryDesiredCapacity, m_Facade.getStorageArrayInfo());
            if (volCandidate.getUsableSize() >= upperBoundReposCapacity)
            	continue;
            
            final long adjustedReposCapacity = RepositoryUtils.getLowerBoundDiskPoolCapacity(volCandidate.getUsableSize(), m_Facade.getStorageArrayInfo());
            if (adjustedReposCapacity >= baseVolMinReposCapacity && adjustedReposCapacity != 0
            		&& RepositoryUtils.matchAttributes(baseVolume, reposVG, saInfo, true, true, qosMatch))
            {
            	diskPoolVolCandidate = volCandidate;
            	concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(volCandidate, adjustedReposCapacity, m_Facade));
                break;
            }
        }
        
        // Sort the concat volume candidate list to order the candidates in descending order of repos capacity.
        if (concatVolCandidateList.size() > 0)
        {
            Collections.sort(concatVolCandidateList, Collections.reverseOrder(new RepositoryMemberCandidateSelector.ConcatVolCandidateSizeComparator(saInfo)));
            ConcatVolumeCandidate concatVolumeCandidate = concatVolCandidateList.get(0);
            
            if (concatVolumeCandidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
            {
                // If it is an existing member, the base volume candiadte must remove from the volume list.
                existingReposVolMembers.remove(existingReposVolMember);
            }
            else 
            {
               VolumeCandidate volCandidate = concatVolumeCandidate.getNewVolCandidate().getMemberCandidate();
               if (volCandidate == vgVolCandidate)
                freeExtListOnVG.remove(volCandidate);
               else if (volCandidate == diskPoolVolCandidate)
                freeExtListOnDiskPool.remove(volCandidate);
            }
            return concatVolumeCandidate;
        }
        
        return null;
    }
    
    /**
     * Finds a volume candidate on base DiskPool of specified base volume for the given repository desired capacity.
     * 
     * @param baseVolume Volume whose member is required.
     * @param reposDesiredCapacity Capacity of repository desired.
     * @param existingReposVolMembers List of unallotted repository volume members.
     * @param freeExtListOnDiskPool Free extents of the schedulable type on DiskPool.
     * @return ConcatVolumeCandidate, the new volume candidate can either be existing or a new volume candidate.
     */
    private ConcatVolumeCandidate findDesiredCapacityCandidateForDiskPoolVolInMultiAction(VolumeInfo baseVolume, long reposDesiredCapacity, List<VolumeInfo> existingReposVolMembers, List<VolumeCandidateInfo> freeExtListOnDiskPool)
    {
        VolumeGroupInfo baseVG = baseVolume.getVolumeGroupInfo();
        
        // Check for existing repos member.
        List<VolumeInfo> unusedRepositoryMembers = getUnusedReposVolMembersOnVGFromList(baseVG, existingReposVolMembers);
        for (VolumeInfo reposVolume : unusedRepositoryMembers)
        {
            if (reposVolume.getCapacity() >= reposDesiredCapacity)
            {
            	boolean piMatch = RepositoryUtils.matchPIAttribute(baseVolume, reposVolume);
            	if (piMatch)
                {
                    existingReposVolMembers.remove(reposVolume);
                    return RepositoryUtils.createConcatVolumeCandidate(reposVolume);
                }
            }
        }
        
        // Attempt free extents on DiskPool
        final VolumeCandidateInfo volCandidate = getFreeExtVolCandidatesOnDiskPoolFromList(baseVG, freeExtListOnDiskPool);
        final long adjustedReposCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(reposDesiredCapacity, m_Facade.getStorageArrayInfo());
        if (volCandidate != null && volCandidate.getUsableSize() >= adjustedReposCapacity)
        {
            volCandidate.setUsableSize(volCandidate.getUsableSize() - adjustedReposCapacity); // Adjust the free space 
            return RepositoryUtils.createConcatVolumeCandidate(volCandidate, adjustedReposCapacity, m_Facade);
        }
        
        return null;
    }

    /**
     * The function checks if the DiskPool can provide any alternate repository member 
     * of lesser size. If it does, the function will return an option with smaller size repository member.
     * Whether it is free discovered candidate or an existing repository, down sized
     * repository will be returned to the caller.
     * 
     * @param baseVolume Volume whose member is required.
     * @param existingReposVolMembers List of unallotted repository volume members.
     * @param freeExtListOnDiskPool Free extents of the schedulable type on DiskPool.
     */
    private ConcatVolumeCandidate findLowerCapacityCandidateForDiskPoolVolInMultiAction(VolumeInfo baseVolume,List<VolumeInfo> existingReposVolMembers, List<VolumeCandidateInfo> freeExtListOnDiskPool)
    {
        final VolumeGroupInfo baseVG = baseVolume.getVolumeGroupInfo();
        final long baseVolMinReposCapacity =  RepositoryUtils.getMinimumRepositoryCapacitySupported(baseVolume, m_Facade);
        // Check for existing repos member.
        List<VolumeInfo> unusedRepositoryMembers = getUnusedReposVolMembersOnVGFromList(baseVG, existingReposVolMembers);
        for (VolumeInfo reposVolume : unusedRepositoryMembers)
        {
            if (reposVolume.getCapacity() >= baseVolMinReposCapacity) //@TODO, this is too generic condition. Need to check if it can be imporoved.
            {
        		boolean piMatch = RepositoryUtils.matchPIAttribute(baseVolume, reposVolume);
        		if (piMatch)
                {
                    existingReposVolMembers.remove(reposVolume);
                    return RepositoryUtils.createConcatVolumeCandidate(reposVolume);
                }
            }
        }
        
        VolumeCandidateInfo volCandidate = getFreeExtVolCandidatesOnDiskPoolFromList(baseVG, freeExtListOnDiskPool);
        if (volCandidate != null)
        {
        	final long adjustedReposCapacity = RepositoryUtils.getLowerBoundDiskPoolCapacity(volCandidate.getUsableSize(), m_Facade.getStorageArrayInfo());
        	// Shrunk capacity must be greater than min request capacity supported.
        	// and non-zero, in case the free extent is less than small repository supported on the array.
        	if (adjustedReposCapacity > baseVolMinReposCapacity && adjustedReposCapacity != 0) 
        	{
        		freeExtListOnDiskPool.remove(volCandidate);
                return RepositoryUtils.createConcatVolumeCandidate(volCandidate, adjustedReposCapacity, m_Facade);
        	}
        }
        
        return null;
    }

    /**
     * Order the repository concat candidates to match with the order of volumes passed.
     * 
     * @param originalVolumeList
     * @param modifiedVolumeList
     * @param concatVolumeCandidateList
     * @return List of repository candidates in the order of passed volumes.
     */
    private List<ConcatVolumeCandidate> orderCandidatesAsPerPassedVolumeList(List<VolumeInfo> originalVolumeList, List<VolumeInfo> modifiedVolumeList, List<ConcatVolumeCandidate> concatVolumeCandidateList)
    {
        List<ConcatVolumeCandidate> concatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();
        for (VolumeInfo originalVolume : originalVolumeList)
        {
            for (int i = 0; i < modifiedVolumeList.size() ; i++)
            {
                VolumeInfo baseVolume = modifiedVolumeList.get(i);
                if (originalVolume == baseVolume)
                {
                    concatVolumeCandidates.add(concatVolumeCandidateList.get(i));
                    break;
                }
            }
            
        }
        return concatVolumeCandidates;
    }
}
