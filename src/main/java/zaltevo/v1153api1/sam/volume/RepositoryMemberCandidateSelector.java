package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Repository member candidate selector chooses a candidate that
 * can be used as a repository member from an available volumes
 * list and volume candidates list.
 */
public class RepositoryMemberCandidateSelector {         
    private static final double THIN_MAX_PREFERRED_EXISTING_MULTIPLIER = 0.2;
    private static final double THIN_MAX_PREFERRED_DESIRED_MULTIPLIER = 1.1;
    private static final long THIN_MIN_MAX_PREFERRED_EXISTING_SIZE = 10L * (long) Math.pow(2, 30);
    private static final int MAX_PERCENT = 100;
    private static final int NOT_DETERMINED = -1;
    
    private VolumeInfo m_BaseVol;
    private VolumeGroupInfo m_BaseVG;
    private long m_ReposDesiredCapacity;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo; 
    private boolean m_IsPIEnabled;
    private ProtectionType m_BaseVolumePIType;
    private VolumeCandidateInfo[] m_VolCandidates;
    private long m_MaxNewRepositorySize = Long.MAX_VALUE;
    private long m_MaxPreferredExistingRepository = Long.MAX_VALUE;
    private long m_MinRepositorySize = 1L;
    private final long m_DiskPoolReposGranularity;        
    private boolean m_AllowOversize = true;
    
    private HashMap<ManagementObjectReference, Long> m_VolCandidateSizeMap = 
        new HashMap<ManagementObjectReference, Long>();

    /**
     * Contructor to create repository candidate selector
     * @param baseVolumeInfo
     * @param facade
     * @throws ManagementOperationFailedException
     */
    public RepositoryMemberCandidateSelector(VolumeInfo baseVolumeInfo,
    		StorageArrayFacade  facade) throws ManagementOperationFailedException {
        this(baseVolumeInfo, null, facade);
    }

    /**
     * Contructor to create repository candiate selector
     * @param baseVolumeInfo
     * @param volCandidates
     * @param facade
     * @throws ManagementOperationFailedException
     */
    public RepositoryMemberCandidateSelector(VolumeInfo baseVolumeInfo,
            VolumeCandidateInfo[] volCandidates,  StorageArrayFacade facade)
	        	throws ManagementOperationFailedException {

        this(baseVolumeInfo, volCandidates, NOT_DETERMINED, NOT_DETERMINED, facade);
    }

    /**
     * Constructor to create a repository member candidate selector
     * @param baseVolumeInfo
     * @param volCandidates
     * @param minmumCapacity
     * @param desiredCapacity
     * @param facade
     * @throws ManagementOperationFailedException
     */
    public RepositoryMemberCandidateSelector(VolumeInfo baseVolumeInfo,
            VolumeCandidateInfo[] volCandidates, long minmumCapacity,
            long desiredCapacity, StorageArrayFacade facade)
	                  throws ManagementOperationFailedException {

        m_Facade = facade;
        m_SAInfo = facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults().
            getDiskPoolDefaultAttributes().getReposGranularity();

        m_BaseVol = baseVolumeInfo;
        m_BaseVG = m_BaseVol.getVolumeGroupInfo();
        
        m_IsPIEnabled = m_BaseVol.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION;

        if (minmumCapacity == -1) {
            m_MinRepositorySize = RepositoryUtils.
                getMinimumRepositoryCapacitySupported(m_BaseVol, m_Facade);
        } else {
            m_MinRepositorySize = minmumCapacity;
        }

        if (desiredCapacity == -1) {            
            m_ReposDesiredCapacity = Math.max(m_MinRepositorySize,
                    RepositoryUtils.getDesiredReposCapacity(m_BaseVol,
                RepositoryUtils.getDefaultReposCapacityPercent(m_SAInfo)));
    
            m_ReposDesiredCapacity = RepositoryUtils.
                adjustRepositoryCapacity(m_ReposDesiredCapacity, m_BaseVol);
        } else {
            m_ReposDesiredCapacity = Math.max(m_MinRepositorySize, desiredCapacity);
            m_ReposDesiredCapacity = RepositoryUtils.
                adjustRepositoryCapacity(m_ReposDesiredCapacity, m_BaseVol);
        }
        
        if (volCandidates == null) {
            m_VolCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
        } else {
            m_VolCandidates = volCandidates;
        }

        initBaseVolumeProtectionType();
        RepositoryUtils.fillVolCandidateSizeMap(m_VolCandidates, m_VolCandidateSizeMap);
    }
    
    /** 
     * Constructor to create a repository member candidate selector for a
     * volume group with the given candidates and capacities.
     * @param volumeGroupInfo
     * @param volCandidates
     * @param isPIEnabled
     * @param minmumCapacity
     * @param desiredCapacity
     * @param facade
     */
    public RepositoryMemberCandidateSelector(VolumeGroupInfo volumeGroupInfo, 
    		VolumeCandidateInfo[] volCandidates, boolean isPIEnabled,
            long minmumCapacity, long desiredCapacity, StorageArrayFacade facade){
        m_Facade = facade;
        m_SAInfo = facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults().
                    getDiskPoolDefaultAttributes().getReposGranularity();
        m_BaseVG = volumeGroupInfo;
        m_IsPIEnabled = isPIEnabled;
        m_VolCandidates = volCandidates;
        m_MinRepositorySize = minmumCapacity;
        m_ReposDesiredCapacity = Math.max(m_MinRepositorySize, desiredCapacity);
        initBaseVolumeProtectionType();
        RepositoryUtils.fillVolCandidateSizeMap(m_VolCandidates, m_VolCandidateSizeMap);
    }
    
   
    /**
     * Constructor for thin volume repositories
     * @param baseVolumeGroup
     * @param isPIEnabled
     * @param virtualCapacity
     * @param repositoryCapacity
     * @param allowOversize
     * @param facade
     * @throws ManagementOperationFailedException
     */
    public RepositoryMemberCandidateSelector(VolumeGroupInfo baseVolumeGroup,
            boolean isPIEnabled, long virtualCapacity, long repositoryCapacity, 
            boolean allowOversize, StorageArrayFacade facade)
        throws ManagementOperationFailedException {
        this(baseVolumeGroup, isPIEnabled, virtualCapacity, 
             repositoryCapacity, allowOversize, RepositoryUtils.
             getAllVolumeCandidates(facade), facade);
    }
    

    /**
     * Constructor for thin volume repositories
     * @param baseVolumeGroup
     * @param isPIEnabled
     * @param virtualCapacity
     * @param repositoryCapacity
     * @param allowOversize
     * @param candidates
     * @param facade
     */
    public RepositoryMemberCandidateSelector(VolumeGroupInfo baseVolumeGroup,
            boolean isPIEnabled, long virtualCapacity, 
            long repositoryCapacity, boolean allowOversize, 
            VolumeCandidateInfo[] candidates, StorageArrayFacade facade) {
        m_BaseVG = baseVolumeGroup;
        m_IsPIEnabled = isPIEnabled;
        m_Facade = facade;
        m_SAInfo = facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults().
            getDiskPoolDefaultAttributes().getReposGranularity();
        
        m_VolCandidates = candidates;
        m_AllowOversize = allowOversize;
        RepositoryUtils.fillVolCandidateSizeMap(m_VolCandidates, m_VolCandidateSizeMap);

        m_MinRepositorySize = m_SAInfo.getSystemAttributeDefaults().
            getThinVolDefaultAttributes().getMinProvisionedCapacity();
        m_MaxNewRepositorySize = m_SAInfo.getSystemAttributeDefaults().
            getThinVolDefaultAttributes().getMaxProvisionedCapacity();

        initBaseVolumeProtectionType();

        updateThinParameters(virtualCapacity, repositoryCapacity);
    }
    
    /**
     * Sets whether base volume protection information is enabled.
     * @param enabled
     */
    public void setPIEnabled(boolean enabled) {
        
        m_IsPIEnabled = enabled;
    }
    
    /*
     * Return a repository member candidate for automatic repository expansion  
     */
    public ConcatVolumeCandidate getAutomaticRepositoryMemberCandidate() {        
        ConcatVolumeCandidate concatVolumeCandidate = null;
        resetVolumeCandidateSizes();
        if (!m_BaseVG.isDiskPool()) {     
            concatVolumeCandidate = getAutomaticCandidateForVGVolume();
        } else {
            concatVolumeCandidate = getAutomaticCandidateForDiskPoolVolume();
        }
        
        return concatVolumeCandidate;
    }        

    /*
	 * Returns repository candidates for thin repositories, taking the virtual capacity into account
	 */
    public List<ConcatVolumeCandidate> getManualRepositoryMemberCandidate(
        long virtualCapacity, long reposDesiredCapacity, boolean qosMatch, boolean allowUnderSize) {
        
        updateThinParameters(virtualCapacity, reposDesiredCapacity);
        
        return getManualRepositoryMemberCandidate(m_ReposDesiredCapacity, qosMatch, allowUnderSize, null);
    }
    
    /**
     * Returns list of repository candidates.
     * The selection is not affected/impacted by the virtual capacity.
     * 
     * The list contains possibly more then one candidates, so the user can
     * make a selection based on candidate's capacity.
     * 
     * @param reposDesiredCapacity
     * @param qosMatch
     * @param allowUnderSize
     * @param excludedCandidates
     * @return concatCandidates
     */
    public List<ConcatVolumeCandidate> getManualRepositoryMemberCandidate(
        long reposDesiredCapacity, boolean qosMatch, boolean allowUnderSize, 
        List<ConcatVolumeCandidate> excludedCandidates) {

        boolean manualSelection = true; 
        
        resetVolumeCandidateSizes();
        
        reposDesiredCapacity = Math.max(reposDesiredCapacity, m_MinRepositorySize);
        reposDesiredCapacity = RepositoryUtils.adjustRepositoryCapacity(reposDesiredCapacity, m_BaseVol);

        List<ConcatVolumeCandidate> concatCandidates = null;
        if (!m_BaseVG.isDiskPool()) {
            concatCandidates = getRepositoryMemberCandidateForVGVol(
                reposDesiredCapacity, qosMatch, allowUnderSize, manualSelection, excludedCandidates);        
        } else {
            concatCandidates = getReposCandidatesForDiskPoolVolume(m_BaseVG, reposDesiredCapacity, m_IsPIEnabled, allowUnderSize, manualSelection, excludedCandidates);
        }
        
        return concatCandidates;
    }    
    
    public void resetVolumeCandidateSizes() {
        RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
    }    

    private ConcatVolumeCandidate getAutomaticCandidateForVGVolume () {
        boolean qosMatch = false;
        boolean allowUnderSize = true;
        boolean manualSelection = false;

        List<ConcatVolumeCandidate> repositoryMemberCandidates =
            getRepositoryMemberCandidateForVGVol(m_ReposDesiredCapacity, qosMatch,
                allowUnderSize, manualSelection, null);
        
        if (repositoryMemberCandidates.size() > 0) {
            return (repositoryMemberCandidates.get(0));
        } else {
            return null;
        }
    }

	/**
	 * Returns the list of repository candidates for a volume on a volume group.
	 * 
	 * Unused repository member volumes and free extents on volume groups and disk pools
	 * that meet the desired capacity come first. For automatic selection the first
	 * such candidate is returned alone. If allowUnderSize is set, candidates smaller
	 * than the desired capacity are appended, sorted from higher to lower capacity.
	 * 
	 * @param reposDesiredCapacity
	 * @param qosMatch
	 * @param allowUnderSize
	 * @param manualSelection
	 * @param excludedCandidates
	 * 
	 * @return a list of ConcatVolumeCandidates
	 */
	private List<ConcatVolumeCandidate> getRepositoryMemberCandidateForVGVol(long reposDesiredCapacity,            
            boolean qosMatch, boolean allowUnderSize, boolean manualSelection, 
            List<ConcatVolumeCandidate> excludedCandidates) {
	    
        List<VolumeInfo> unusedReposVolMembers = 
            RepositoryUtils.getUnusedRepositoryVolumeMembers(m_SAInfo);

        if (excludedCandidates != null && excludedCandidates.size() > 0) {
            RepositoryUtils.removeAllotedVols(unusedReposVolMembers, excludedCandidates);
            RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, excludedCandidates);
        }

        /*
         * Remove unused reposVolume members which are not selectable due to pool type etc.
         */
        Iterator<VolumeInfo> reposVolIter = unusedReposVolMembers.iterator();
        while (reposVolIter.hasNext()) {
            VolumeInfo unUsedRepository = reposVolIter.next();
            if (!isValidExistingRepository(unUsedRepository)) {
                reposVolIter.remove();
            }
        }
        
        List<VolumeCandidateInfo> vgFreeExtList = new ArrayList<VolumeCandidateInfo>();
        List<VolumeCandidateInfo> diskPoolFreeExtList = new ArrayList<VolumeCandidateInfo>();
        
        /*
         * Segregate the vol candidate based on free extent on VolumeGroup(VG) volume and
         * free extents on DiskPool(DP).
         */                    
        for (VolumeCandidateInfo volumeCandidateInfo : m_VolCandidates) {
            VolumeGroupInfo vgInfo = volumeCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo();
            if (volumeCandidateInfo.getUsableSize() >= m_MinRepositorySize) {

                if (vgInfo.isDiskPool()) {

                    //Filter out the free extent on diskPool less then diskPoolReposGranularity
                    if (volumeCandidateInfo.getUsableSize() >= m_DiskPoolReposGranularity) {
                        diskPoolFreeExtList.add(volumeCandidateInfo);
                    }
                } else {
                    vgFreeExtList.add(volumeCandidateInfo);
                }
            }
        }
              
        /*
         * Sort all lists in ascending order of size.
         */
        Collections.sort(unusedReposVolMembers, new VolumeSizeComparator());
        Collections.sort(vgFreeExtList, new VolumeCandidateSizeComparator());
        Collections.sort(diskPoolFreeExtList, new VolumeCandidateSizeComparator());

        /*
         * Find candidates meeting the desired capacity in volume groups, disk pools
         * or unused repository member volumes.
         */
        List<ConcatVolumeCandidate> concatVolCandidateList =
            findDesiredCapacityCandidateForVGVolInSingleAction (
                reposDesiredCapacity, qosMatch, manualSelection, unusedReposVolMembers, vgFreeExtList, diskPoolFreeExtList);

        // For automatic selection return as soon as a match is found.
        if (manualSelection == false && concatVolCandidateList.size() > 0) {
            return concatVolCandidateList;
        }

        if (allowUnderSize) {
            /*
             * Add the candidates smaller than the desired capacity.
             */
        	concatVolCandidateList.addAll(
                findLowerCapacityCandidateForVGVolInSingleAction(
                    reposDesiredCapacity, unusedReposVolMembers, vgFreeExtList, diskPoolFreeExtList));
        }

        return concatVolCandidateList;
    }
             
    /**
	 * Finds unused repository volumes and free extents that meet the desired capacity
	 * and match the FDE and PI attributes of the base volume group.
	 * 
	 * Candidates that also match the QoS attributes come first. Candidates with a
	 * QoS mismatch are appended unless qosMatch is set. Free extents on disk pools
	 * are only taken if the pool stays below its utilization warning threshold.
	 * Selected free extents are removed from the given lists.
	 * 
	 * For automatic selection the first QoS matching candidate is returned alone.
	 * 
	 * @return concatVolCandidateList
	 */
	private List<ConcatVolumeCandidate> findDesiredCapacityCandidateForVGVolInSingleAction (
		long reposDesiredCapacity, boolean qosMatch, boolean manualSelection, 
		List<VolumeInfo> unusedReposVolMembers, List<VolumeCandidateInfo> vgFreeExtList,
		List<VolumeCandidateInfo> diskPoolFreeExtList) {
				
		List<ConcatVolumeCandidate> concatVolCandidateList = 
		    new ArrayList<ConcatVolumeCandidate>();
		List<ConcatVolumeCandidate> qosMisMatchCandidateList = 
		    new ArrayList<ConcatVolumeCandidate>();
		
		long diskPoolUsedCapacity;
		long diskPoolUsableCapacity;
		int warningThresholdPercent;
		long warningThresholdCapacity;
		long concatCandidateCapacity;

		// Use unused repository member volumes if found.
		for (VolumeInfo reposVol: unusedReposVolMembers) {
			if (reposVol.getCapacity() >= reposDesiredCapacity) {
				boolean compareFDE = true;
				boolean comparePI  = true;
				if ( RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, reposVol, m_SAInfo, compareFDE, comparePI, false) == true) {
				    if (RepositoryUtils.matchQOSAttributes(m_BaseVG, reposVol.getVolumeGroupInfo(), m_SAInfo)) {				
				        concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(reposVol));
                        if (manualSelection == false) {
                            return concatVolCandidateList;
                        }
                    } else if (qosMatch == false) {
				        // keep track of all qosMisMatch Candidate.
						qosMisMatchCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(reposVol));
					}
				}
			}
		}

		// use free extent from VG candidate if found.
		for (Iterator<VolumeCandidateInfo> iterator = vgFreeExtList.iterator(); iterator.hasNext();) {
        	VolumeCandidateInfo volCandidate = iterator.next();
			VolumeGroupInfo volumeGroupInfo = volCandidate.getFreeExtentInfo().getVolumeGroupInfo();
			if (volCandidate.getUsableSize() >= reposDesiredCapacity) {
				boolean compareFDE = true;
				boolean comparePI  = true;
				if (RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, volumeGroupInfo, m_SAInfo, compareFDE, comparePI, false) == true) {
				    if (RepositoryUtils.matchQOSAttributes(m_BaseVG, volumeGroupInfo, m_SAInfo)) {				
						concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(volCandidate, reposDesiredCapacity, m_Facade));
						iterator.remove();
				        if (manualSelection == false) {
				            return concatVolCandidateList;
				         }
					}
					else if (qosMatch == false) {
				        // keep track of all qosMisMatch Candidate.
						qosMisMatchCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(volCandidate, reposDesiredCapacity, m_Facade));
						iterator.remove();
					}
				}
			}
		}	

		/*
		 * Then consider free extents on disk pools, largest first.
		 */
		ListIterator<VolumeCandidateInfo> diskPoolIterator = diskPoolFreeExtList.listIterator();

		/*
		 * Loop to the end so that the the list can be iterated backwards.
		 */
		while (diskPoolIterator.hasNext()) {
			diskPoolIterator.next();
		}
        while (diskPoolIterator.hasPrevious()) {
			VolumeCandidateInfo volCandidate = diskPoolIterator.previous();
			VolumeGroupInfo volumeGroupInfo = volCandidate.getFreeExtentInfo().getVolumeGroupInfo();

			//Check repos capacity against the disk pool warning threshold.
			if (volumeGroupInfo.getVolumeGroupData().getType().getValue() == VolumeGroupType.VG_TYPE_DISK_POOL) {
				DiskPoolData diskPoolData = volumeGroupInfo.getVolumeGroupData().getDiskPoolData();
				diskPoolUsedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(m_SAInfo, volumeGroupInfo);
				warningThresholdPercent = diskPoolData.getPoolUtilizationWarningThreshold();

				diskPoolUsableCapacity = DiskPoolUtils.
				calculateDiskPoolUsableCapacity(m_SAInfo, volumeGroupInfo);

				warningThresholdCapacity = warningThresholdPercent > 0 ?
						(diskPoolUsableCapacity * warningThresholdPercent / MAX_PERCENT) :
							diskPoolUsableCapacity;

						ConcatVolumeCandidate concatCandidate = createDiskPoolCandidate(volCandidate, reposDesiredCapacity);

						concatCandidateCapacity =
							RepositoryUtils.getCandidateCapacity(concatCandidate, m_SAInfo);

						// Selectable candidate must satisfy minimum allowable repository capacity.
						if (concatCandidateCapacity < m_MinRepositorySize) {
							diskPoolIterator.remove();
						}

						if (diskPoolUsedCapacity + concatCandidateCapacity < warningThresholdCapacity) {
							if (concatCandidateCapacity >= reposDesiredCapacity) {
								boolean compareFDE = true;
								boolean comparePI  = true;
								if ( RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, volumeGroupInfo, m_SAInfo, compareFDE, comparePI, false) == true) {
								    if (RepositoryUtils.matchQOSAttributes(m_BaseVG, volumeGroupInfo, m_SAInfo)) {				
										concatVolCandidateList.add(concatCandidate);
										diskPoolIterator.remove();
								        if (manualSelection == false) {
								            return concatVolCandidateList;
								         }
									}
									else if (qosMatch == false) {
								        // keep track of all qosMisMatch Candidate.
										qosMisMatchCandidateList.add(concatCandidate);
										diskPoolIterator.remove();
									}
								}
							}
						}
					}
				}

    	if ( qosMatch == true ) {
      	return concatVolCandidateList;
    	}
    	else {
      	// return candidates giving preference to qosMatch Candidates.
      	concatVolCandidateList.addAll(qosMisMatchCandidateList);
      	return concatVolCandidateList;
    	}

	}
	
	/**
	 * Finds unused repository volumes and free extents which are smaller than the
	 * desired capacity but match the FDE and PI attributes of the base volume group.
	 * The candidates are returned in descending order of their capacity.
	 */
	private List<ConcatVolumeCandidate> findLowerCapacityCandidateForVGVolInSingleAction (
	        long reposDesiredCapacity, List<VolumeInfo> unusedReposVolMembers,
	        List<VolumeCandidateInfo> vgFreeExtList, List<VolumeCandidateInfo> diskPoolFreeExtList) {
                
        /* Creates a list to hold consolidated smaller size candidates.
         */
        List<ConcatVolumeCandidate> concatVolCandidateList = 
            new ArrayList<ConcatVolumeCandidate>();
        
        /* Consider unused repository member volumes whose capacity is smaller 
         * then the requested repository capacity.
         */
        
        for (ListIterator<VolumeInfo> listItr = unusedReposVolMembers.listIterator(unusedReposVolMembers.size());
        listItr.hasPrevious();) {        
            VolumeInfo reposVol = listItr.previous();
            if ( reposVol.getCapacity() < reposDesiredCapacity ) {
                /* There can be more than one matchingAttribute repository member 
                 * all having smaller capacity then requested capacity
                 * on a volumegroup
                 */
                boolean compareFDE = true;
                boolean comparePI  = true;
        	if ( RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, reposVol.getVolumeGroupInfo(), m_SAInfo, compareFDE, comparePI, false) == true) {
                    concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(reposVol));
        	}
             }        
        }

        /* Consider the remaining vg free extents with their usable size.
         */
        for (ListIterator<VolumeCandidateInfo> listItr = vgFreeExtList.listIterator(vgFreeExtList.size());
        listItr.hasPrevious();) {        
		VolumeCandidateInfo volCandidate = listItr.previous();
		FreeExtentInfo freeExtInfo = volCandidate.getFreeExtentInfo();
		VolumeGroupInfo volumeGroupInfo = freeExtInfo.getVolumeGroupInfo();
		if ( volCandidate.getUsableSize() > 0) {
                    boolean compareFDE = true;
                    boolean comparePI  = true;
		    if ( RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, volumeGroupInfo, m_SAInfo, compareFDE, comparePI, false) == true) {
		        concatVolCandidateList.add(RepositoryUtils.createConcatVolumeCandidate(volCandidate, 
		            volCandidate.getUsableSize(), m_Facade));	            
                    }
                }
        }

        /* Consider the remaining disk pool free extents.
         */
        for (ListIterator<VolumeCandidateInfo> listItr = diskPoolFreeExtList.listIterator(diskPoolFreeExtList.size());
        listItr.hasPrevious();) {        
            VolumeCandidateInfo volCandidate = listItr.previous();
            FreeExtentInfo freeExtInfo = volCandidate.getFreeExtentInfo();
            VolumeGroupInfo vgInfo = freeExtInfo.getVolumeGroupInfo();
            if ( volCandidate.getUsableSize() > 0 ) {
                boolean compareFDE = true;
                boolean comparePI  = true;
                if ( RepositoryUtils.matchAttributes(m_BaseVG, m_BaseVolumePIType, vgInfo, m_SAInfo, compareFDE, comparePI, false) == true) {
                    concatVolCandidateList.add(createDiskPoolCandidate(volCandidate, reposDesiredCapacity));
                }
            }        
        }
               
        /* 
         * Sort all the possible candidates in descending order of their capacity.
         */  
        Collections.sort(concatVolCandidateList, 
            Collections.reverseOrder(new ConcatVolCandidateSizeComparator(m_SAInfo)));
        
        return concatVolCandidateList;
    }
            
    private ConcatVolumeCandidate getAutomaticCandidateForDiskPoolVolume() {
        boolean allowUnderSize = true;
        boolean manualSelection = false;
        List<ConcatVolumeCandidate> concatVolCandidateList;
        List<ConcatVolumeCandidate> excludedCandidates = null;
        ConcatVolumeCandidate resultObj;
        
        concatVolCandidateList = getReposCandidatesForDiskPoolVolume(m_BaseVG, m_ReposDesiredCapacity, 
            m_IsPIEnabled, allowUnderSize, manualSelection, excludedCandidates);
        
        if (concatVolCandidateList.size() > 0) {
            resultObj = concatVolCandidateList.get(0);
        } else {
            resultObj = null;
        }
        
        return resultObj;
    }

    /**
     * Returns a list of member volumes/free extents on the disk pool in the
     * following order
     * 1. Un-used reposVolume that matches the desired capacity and is not oversized
     * 2. New repository on the disk pool free extent that matches the desired capacity
     * 3. Oversized un-used reposVolume, if oversize is allowed
     * 4. Un-used reposVolume smaller then the desired capacity, if under size is allowed
     * 5. New repository smaller then the desired capacity, if under size is allowed
     * 
     * @return a list of member volumes/free extents for candidate selection    
     */                
    private List<ConcatVolumeCandidate> getReposCandidatesForDiskPoolVolume(VolumeGroupInfo baseVG, 
        long reposDesiredCapacity, boolean protectionInformationCapable, boolean allowUnderSize, 
        boolean manualSelection, List<ConcatVolumeCandidate> excludedCandidates) {

        List<ConcatVolumeCandidate> concatVolCandidateList = 
            new ArrayList<ConcatVolumeCandidate>();

        List<VolumeInfo> unusedRepositoryMembers = 
            RepositoryUtils.getUnusedRepositoryVolumeMembersOnVG(baseVG, m_SAInfo);

        VolumeCandidateInfo newRepositoryFreeExtent = getFreeExtentVolumeCandidatesOnDiskPool(baseVG);

        if (excludedCandidates != null && excludedCandidates.size() > 0) {
            RepositoryUtils.removeAllotedVols(unusedRepositoryMembers, excludedCandidates);

            VolumeCandidateInfo[] volCandidates = new VolumeCandidateInfo[1];
            volCandidates[0] = newRepositoryFreeExtent;
            
            RepositoryUtils.reduceUsedVolCandidatesSize(volCandidates, excludedCandidates);
        }
                
        ConcatVolumeCandidate newRepositoryCandidate;
        long newRepositoryCapacity;

        if (newRepositoryFreeExtent != null && 
                newRepositoryFreeExtent.getUsableSize() >= m_DiskPoolReposGranularity) {

            newRepositoryCandidate = createDiskPoolCandidate(
                newRepositoryFreeExtent, reposDesiredCapacity);
            newRepositoryCapacity = 
                RepositoryUtils.getCandidateCapacity(newRepositoryCandidate, m_SAInfo);
            if (newRepositoryCapacity < m_MinRepositorySize) {
                newRepositoryCandidate = null;
                newRepositoryCapacity = 0;
            }
        } else {
            newRepositoryCandidate = null;
            newRepositoryCapacity = 0;
        }
        
        /*
         * Sort the unused repository members in ascending order of size.
         */
        Collections.sort(unusedRepositoryMembers, new VolumeSizeComparator());

        ArrayList<VolumeInfo> lowerSizeMembers = new ArrayList<VolumeInfo>();
        List<VolumeInfo> oversizeMembers = new ArrayList<VolumeInfo>();
        
        boolean piMatch;
        for (VolumeInfo reposVolume : unusedRepositoryMembers) {
            
            // Filter out non-selectable repository volume due to pool attributes.
            if (!isValidExistingRepository(reposVolume)) {
                continue;
            }

            if ( reposVolume.getCapacity() >= reposDesiredCapacity) {
                piMatch = RepositoryUtils.
                    matchPIAttribute(protectionInformationCapable, reposVolume);
                if (piMatch) {
                    if (reposVolume.getCapacity() > m_MaxPreferredExistingRepository) {
                        oversizeMembers.add(reposVolume);
                    } else {
                        concatVolCandidateList.add(RepositoryUtils.
                            createConcatVolumeCandidate(reposVolume));
                        if (!manualSelection) {
                            return concatVolCandidateList;
                        }
                    }
                }
            }            
            else {
                lowerSizeMembers.add(reposVolume);
            }
        }
      
        if (newRepositoryCandidate != null &&
            newRepositoryCapacity >= reposDesiredCapacity) {
            concatVolCandidateList.add(newRepositoryCandidate);
            if (!manualSelection) {
                return concatVolCandidateList;
            }
            
            // Don't add the same new repository again below
            newRepositoryCandidate = null;
        }
        
        if (m_AllowOversize) {
            for (VolumeInfo reposVolume : oversizeMembers) {
                concatVolCandidateList.add(RepositoryUtils.
                    createConcatVolumeCandidate(reposVolume));
                if (!manualSelection) {
                    return concatVolCandidateList;
                }
            }
        }
        
        if (allowUnderSize) {
      
            int lowerSizeMemberCount = lowerSizeMembers.size();
            if (lowerSizeMemberCount > 0) {
                for (ListIterator<VolumeInfo>listItr = 
                        lowerSizeMembers.listIterator(lowerSizeMembers.size());
                        listItr.hasPrevious();) {        
                    VolumeInfo reposVol = listItr.previous();
                    piMatch = RepositoryUtils.
                        matchPIAttribute(protectionInformationCapable, reposVol);
                    if (piMatch) {
                        concatVolCandidateList.add(
                                       RepositoryUtils.createConcatVolumeCandidate(reposVol));
                        if (!manualSelection) {
                            return concatVolCandidateList;
                        }
                    }
                }            
            }
            
            if (newRepositoryCandidate != null) {
                concatVolCandidateList.add(newRepositoryCandidate);
                if (!manualSelection) {
                    return concatVolCandidateList;
                }
            }
        }

        return concatVolCandidateList;
    }   

    private VolumeCandidateInfo getFreeExtentVolumeCandidatesOnDiskPool(VolumeGroupInfo baseVG) {
        for (VolumeCandidateInfo volumeCandidateInfo: m_VolCandidates) {
            if (volumeCandidateInfo.getFreeExtentInfo().
                getVolumeGroupInfo().equals(baseVG)) {
                return volumeCandidateInfo;
            }
        }
        
        return null;
    }
    
    // The max preferred existing repo volume is 20% of the virtual capacity, but at least
    // 10% bigger than the desired size and at least 10G.
    private void updateThinParameters(long virtualCapacity, long repositoryCapacity) {
        
        m_ReposDesiredCapacity = Math.max(repositoryCapacity, m_MinRepositorySize);

        
        m_MaxPreferredExistingRepository = 
            Math.round(THIN_MAX_PREFERRED_EXISTING_MULTIPLIER * virtualCapacity);
        
        if (m_MaxPreferredExistingRepository < (m_ReposDesiredCapacity * THIN_MAX_PREFERRED_DESIRED_MULTIPLIER)) {
            m_MaxPreferredExistingRepository = Math.round(m_ReposDesiredCapacity * THIN_MAX_PREFERRED_DESIRED_MULTIPLIER);
        }
        
        if (m_MaxPreferredExistingRepository < THIN_MIN_MAX_PREFERRED_EXISTING_SIZE) {
            m_MaxPreferredExistingRepository = THIN_MIN_MAX_PREFERRED_EXISTING_SIZE;            
        }
    }

    private boolean isValidExistingRepository(VolumeInfo reposVolume) {
        
        if (reposVolume.getCapacity() < m_MinRepositorySize) return false;
        if (reposVolume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED) return false;
        if (reposVolume.getVolumeGroupInfo().isDiskPool() &&
            reposVolume.getCapacity() % m_DiskPoolReposGranularity != 0) return false;
        return true;
    }

    private ConcatVolumeCandidate createDiskPoolCandidate(VolumeCandidateInfo candidate, 
        long requestedSize) {
        
        long candidateSize = requestedSize;
        long modulusValue;

        modulusValue = candidateSize % m_DiskPoolReposGranularity;
        if (modulusValue != 0) {
            candidateSize += m_DiskPoolReposGranularity - modulusValue;
        }
        
        if (candidate.getUsableSize() < candidateSize) {
            candidateSize = candidate.getUsableSize();
        }

         if (candidateSize > m_MaxNewRepositorySize) {
            candidateSize = m_MaxNewRepositorySize;
       }

        modulusValue = candidateSize % m_DiskPoolReposGranularity;
        if (modulusValue != 0) {
            candidateSize -= modulusValue;
        }
                
        assert(candidateSize > 0);
        
        return RepositoryUtils.createConcatVolumeCandidate(candidate, candidateSize, m_Facade);
    }

    private void initBaseVolumeProtectionType() {

        m_BaseVolumePIType = new ProtectionType();

        if (m_IsPIEnabled) {
            m_BaseVolumePIType.setValue(ProtectionType.TYPE_1_PROTECTION);
        } else {
            m_BaseVolumePIType.setValue(ProtectionType.TYPE_0_PROTECTION);
        }
    }


    /**
     * Utility to compare VolumeInterface's based on their size.
     */
    static class VolumeSizeComparator implements Comparator<VolumeInterface> {
            @Override
            public int compare(VolumeInterface vol1, VolumeInterface vol2) {
                
                if (vol1.getCapacity() > vol2.getCapacity()) {
                    return 1;
                } else if (vol1.getCapacity() == vol2.getCapacity()) {
                    return 0;
                } else {
                    return -1;
                }
            }
    }

    /**
     * Utility to compare VolumeCandidateInfo's based on their usable size.
     */
    static class VolumeCandidateSizeComparator implements Comparator<VolumeCandidateInfo> {
            @Override
            public int compare(VolumeCandidateInfo vol1, VolumeCandidateInfo vol2) {
                
                if (vol1.getUsableSize() > vol2.getUsableSize()) {
                    return 1;
                } else if (vol1.getUsableSize() == vol2.getUsableSize()) {
                    return 0;
                } else {
                    return -1;
                }
            }
    }  

    /**
     * An ordering for consolidated list of concatCandidate's based on their capacity
     */
    static class ConcatVolCandidateSizeComparator implements Comparator<ConcatVolumeCandidate> {
        private StorageArrayInfo mi_SAInfo;
        
        public ConcatVolCandidateSizeComparator(StorageArrayInfo saInfo) {
            mi_SAInfo = saInfo;
        }
        
        @Override
        public int compare(ConcatVolumeCandidate cvCandidate1, ConcatVolumeCandidate cvCandidate2) {
            long capacity1 = RepositoryUtils.getCandidateCapacity(cvCandidate1,
                mi_SAInfo);
            long capacity2 = RepositoryUtils.getCandidateCapacity(cvCandidate2, 
                mi_SAInfo);
            
            if (capacity1 > capacity2) {
                return 1;
            } else if (capacity1 == capacity2) {
                return 0;
            } else {
                return -1;
            }
        }
    }    
}
