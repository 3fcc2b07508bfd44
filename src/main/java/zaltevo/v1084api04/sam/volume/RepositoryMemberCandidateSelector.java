package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.DiskPoolData;
import zaltevo.v1084api04.symbol.ProtectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Selector for VG,RAID and disk pool repository members
 *
 */
public class RepositoryMemberCandidateSelector
{
    /** maximum size of a new repository */
    private long m_MaxNewRepositorySize = Long.MAX_VALUE;
    /** the threshold for accepting an existing repository */
    private long m_MaxPreferredExistingRepository = Long.MAX_VALUE;
    /** minimum capacity repository needed */
    private long m_MinRepositorySize = 1;
    /** is over-sized repository allowed for thin volume */
    private boolean m_AllowOversize = true;
    private static final double THIN_MAX_PREFERRED_EXISTING_MULTIPLIER = 0.2d;
    private static final double THIN_MAX_PREFERRED_DESIRED_MULTIPLIER = 1.1d;
    /** min size of maximum preferred existing repository */
    private static final long THIN_MIN_MAX_PREFERRED_EXISTING_SIZE = 10 * (long)Math.pow(2, 30);
    private static final int MAX_PERCENT = 100;

    /** base volume on which we need to select repository member candidates */
    private VolumeInfo m_BaseVol;
    /** volume group on which we need to select repository member candidates,
        in case the base volume is allocating capacity differently from its volume group 
        ex: in thin volume case a base volume will be allocated capacity
        from different repository */
    private VolumeGroupInfo m_BaseVG;
    /** desired repository capacity */
    private long m_ReposDesiredCapacity;

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    /** Indicates the base volume PI flag */
    private boolean m_IsPIEnabled;
    /** ProtectionType of base volume */
    private ProtectionType m_BaseVolumePIType;

    /** all vol candidates of array */
    private VolumeCandidateInfo[] m_VolCandidates;
    /** disk pool repositorry granularity */
    private final long m_DiskPoolReposGranularity;

    /** HashMap of VolCandidates and it's sizes */
    private HashMap<ManagementObjectReference,Long> m_VolCandidateSizeMap = 
                                                    new HashMap<ManagementObjectReference,Long>();

    private static final int NOT_DETERMINED = -1;

    /*************************************************************************************************
    * Desc : This constructor creates object for getting repository member  
    *        candidates for base vol
    * @param baseVol - Volume for which repository volume candiate is being fetched
    *************************************************************************************************/
    public RepositoryMemberCandidateSelector(VolumeInfo baseVol, 
                                             StorageArrayFacade facade)
                                             throws ManagementOperationFailedException 
    {
        this(baseVol, null, facade);
    }
    
    /***************************************************************************************************
    * Desc : This constructor takes the volume candidates, in case a repository member has been created
    *        and new candidate is needed   
    * @param baseVol - Volume for which repository volume candiate is being fetched
    * @param volCandidates - volume candidates available in array
    ***************************************************************************************************/
    public RepositoryMemberCandidateSelector(VolumeInfo baseVol,
                                             VolumeCandidateInfo[] volCandidates, 
                                             StorageArrayFacade facade) 
                                             throws ManagementOperationFailedException
    {
        this(baseVol, volCandidates, -1, -1, facade);
    }
    /** Constructor 
     *
     * @param baseVol
     * @param volCandidates
     */
    public RepositoryMemberCandidateSelector(VolumeInfo baseVol, 
                                             VolumeCandidateInfo[] volCandidates, 
                                             long minRepositorySize,
                                             long desiredCapacity,
                                             StorageArrayFacade facade) 
                                             throws ManagementOperationFailedException 
    {
        
        m_Facade = facade;

        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults ().
                                              getDiskPoolDefaultAttributes ().
                                              getReposGranularity ();

        m_BaseVol = baseVol;
        m_BaseVG = m_BaseVol.getVolumeGroupInfo ();
        
        // Determine if the volume is PI enabled
        m_IsPIEnabled = m_BaseVol.getProtectionType().getValue() != 0;
        if (minRepositorySize == -1)
            m_MinRepositorySize = RepositoryUtils.getMinimumRepositoryCapacitySupported(m_BaseVol, 
                                                                                        m_Facade);
        else
            m_MinRepositorySize = minRepositorySize;

        // If no desiredCapacity provided as input
        if (desiredCapacity == -1)
        {
            // Determine default capacity, maximum of minimum and calculated default repository size
            m_ReposDesiredCapacity = Math.max(m_MinRepositorySize,
                    RepositoryUtils.getDesiredReposCapacity(m_BaseVol,
                            RepositoryUtils.getDefaultReposCapacityPercent(m_SAInfo)));
            // Further adjust the default capacity based on raid level
            m_ReposDesiredCapacity = RepositoryUtils.adjustRepositoryCapacity (m_ReposDesiredCapacity,
                                                                               m_BaseVol);
        }
        else
        {
            // If desired capacity is provided, simply use maximum of minimum repository size
            m_ReposDesiredCapacity = Math.max(m_MinRepositorySize, desiredCapacity);
            m_ReposDesiredCapacity = RepositoryUtils.adjustRepositoryCapacity (m_ReposDesiredCapacity,
                                                                               m_BaseVol);
        }
        
        if (volCandidates == null)
            m_VolCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
        else
            m_VolCandidates = volCandidates;
        
        initBaseVolumeProtectionType ();
        
        RepositoryUtils.fillVolCandidateSizeMap (m_VolCandidates, m_VolCandidateSizeMap);
    }

    public RepositoryMemberCandidateSelector(VolumeGroupInfo baseVG, 
                                             VolumeCandidateInfo[] volCandidates, 
                                             boolean piEnabled,
                                             long minRepositorySize, 
                                             long desiredCapacity,
                                             StorageArrayFacade facade)
    {
        
        m_Facade = facade;

        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults ().
                                              getDiskPoolDefaultAttributes ().
                                              getReposGranularity ();

        m_BaseVG = baseVG;
        // Determine if the volume is PI enabled
        m_IsPIEnabled = piEnabled;
        m_VolCandidates = volCandidates;
        
        m_MinRepositorySize = minRepositorySize;

        m_ReposDesiredCapacity = Math.max(m_MinRepositorySize, desiredCapacity);
        
        initBaseVolumeProtectionType ();
        
        RepositoryUtils.fillVolCandidateSizeMap (m_VolCandidates, m_VolCandidateSizeMap);
    }
    
    /**
     * Constructor for thin volume repository selection
     *
     * @param baseVG
     * @param piEnabled
     * @param existingSize - Existing size used to compute the preferred existing repository threshold
     * @param desiredSize - Desired repository size
     * @param allowOversize - Allow repositories larger than the specified minimum capacity
     * @throws ManagementOperationFailedException 
     */
    public RepositoryMemberCandidateSelector(VolumeGroupInfo baseVG, 
                                             boolean piEnabled, 
                                             long existingSize,
                                             long desiredSize,
                                             boolean allowOversize,
                                             StorageArrayFacade facade)
                                             throws ManagementOperationFailedException
    {

        m_BaseVG = baseVG;
        m_IsPIEnabled = piEnabled;

        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_DiskPoolReposGranularity = m_SAInfo.getSystemAttributeDefaults().
                                              getDiskPoolDefaultAttributes().
                                              getReposGranularity();
        
        m_VolCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
        
        m_AllowOversize = allowOversize;
        
        RepositoryUtils.fillVolCandidateSizeMap(m_VolCandidates, m_VolCandidateSizeMap);

        //Get array-level thin min and max provisioned capacities
        m_MinRepositorySize = m_SAInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes()
                                      .getMinProvisionedCapacity();
        m_MaxNewRepositorySize = m_SAInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes()
                                         .getMaxProvisionedCapacity();
        
        initBaseVolumeProtectionType ();
        
        updateThinParameters(existingSize, desiredSize);
    }

    /*************************************************************************************************
    * Desc: Wrapper method to set PIEnabled attribute of Repository
    *       This method can be used prior to creation of repository
    *************************************************************************************************/
    public void setPIEnabled(boolean piEnabled)
    {
    	m_IsPIEnabled = piEnabled;
    }

    /**************************************************************************************************
    * Desc : returns automatic repositiry volume candidate for Volume.This function follows 
    *        following heuristics:
                - Capacity of repository member: capacity requested by caller (default, if not given)
             For VG:
                - Repository member whose attributes map with base volume's attributes 
                - Protection Information protection enabled/not enabled. 
                - Repository member which is most likely to obey the QOS attributes of Volume Group
                - Optimal size: i.e Unused member in VG or free extent which is less than VG segment sixe
             For Disk pool:
                Find free extents on disk pool where-in no other base volume for this base volume 
                is placed, which maps the attributes of base volume
                Capacity of repository member should be a multiple of disk pool granularity
    * @return - repository member candidate for base vol
    **************************************************************************************************/
    public ConcatVolumeCandidate getAutomaticRepositoryMemberCandidate()
    {
        // Reset the sizes in volume candidates.
        RepositoryUtils.reSetSizesInVolCandidates (m_VolCandidates, m_VolCandidateSizeMap);
        // Finding vol candidate for VG based volumes
        if (m_BaseVG.isDiskPool() == false)
        {
            return getAutomaticCandidateForVGVolume();
        }
        // Finding vol candidate for DP based volumes
        else
        {
            return getAutomaticCandidateForDiskPoolVolume();
        }
    }
    
    /**
     * Customized function to use in thin parameter resize
     * @param existingSize
     * @param desiredSize
     * @param qosOnly
     * @param includeLower
     */
    public List<ConcatVolumeCandidate> getManualRepositoryMemberCandidate(long existingSize,
                                                                          long desiredSize, 
                                                                          boolean qosOnly, 
                                                                          boolean includeLower)
    {
        updateThinParameters(existingSize, desiredSize);
        return getManualRepositoryMemberCandidate(m_ReposDesiredCapacity, qosOnly, includeLower, null);
    }
     /**
     * Takes vol capacity due to which we can find out repository member > capacity requested
     * To do it we need to check whether the given capacity of repository allowed
     * Desc: It will get VG/Diskpool repository member candidates based on
     *         -- existing repository members if they can be used for given
     *            thin volume creation
     *            MaxPreferredExisting threshold check is provided for limiting 
     *            the size required for thin volume using a repository member
     *         -- any free extent candidates of VGs
     *         -- disk pool candidate. if all standard disk pool criteria is met
     *            then the size of DP repos will be (DP obligatory granularity)*n 
     *            (space available on DP/(DP obligatory granularity))
     * @param capacity
     * @param qosOnly
     * @param includeLower
     * @param allottedCandidates
     * @return List of thin volume specific repository candidates
     */
    public List<ConcatVolumeCandidate> getManualRepositoryMemberCandidate(
                                                                          long capacity, 
                                                                          boolean qosOnly, 
                                                                          boolean includeLower,
                                                                          List<ConcatVolumeCandidate> allottedCandidates)
    {
    	
    	boolean gatherAll = true;
    	
        // Reset the sizes in volume candidates.
        RepositoryUtils.reSetSizesInVolCandidates (m_VolCandidates, m_VolCandidateSizeMap);
        // Sanity
        capacity = Math.max(capacity, m_MinRepositorySize);
        // Adjust capacity for raid level type
        capacity = RepositoryUtils.adjustRepositoryCapacity(capacity, m_BaseVol);
        
        // Finding repos member candidate VG based volumes
        if (m_BaseVG.isDiskPool() == false)
        {
            return getRepositoryMemberCandidateForVGVol(capacity, qosOnly, includeLower, 
            											gatherAll, allottedCandidates);
        }
        // Finding repos member candidate for DP based volumes
        else
        {
            return getReposCandidatesForDiskPoolVolume(m_BaseVG, capacity, m_IsPIEnabled, 
            											includeLower, gatherAll, allottedCandidates);
        }
    }
    
    /**
     * Get the top of the list of candidates if list has elements
     * @return
     */
    private ConcatVolumeCandidate getAutomaticCandidateForVGVolume()
    {
        // Fetch automatic candidate having qosOnly = false
        // so that we get the 'best' candidate
        List<ConcatVolumeCandidate> repositoryMemberCandidatesForVGVolume = 
            getRepositoryMemberCandidateForVGVol(m_ReposDesiredCapacity, false, true, false, null);
        // Assign an automatic candidate only if sufficient member found
        if (repositoryMemberCandidatesForVGVolume.size() > 0)
        {
            return repositoryMemberCandidatesForVGVolume.get(0);
        }
        else
        // Return null repository member candidate so that more VG
        // and suitable drive are added to the Array
        // and user can then opt for manual creation.
        {
            return null;
        }
    }

    /************************************************************************************************
    * Desc : This method returns the Repository Volume candidate for VG based volume.
             VG_Unused Repos List is a priority list of VG on which Repository is already present.
    * @param : capacity used to find out repository size >= capacity
    * @param : qosOnly used to find out the Attributes which should match from Existing Repository
    * @param : includeLower whether am only to include Repositories which are greater than 
    *          capacity requested
    * @param : gatherAll as the name suggests will find out all the suitable repositories
    *          ordered by their capacities
    * @return List of repository member candidate for base vol
    ***********************************************************************************************/
    private List<ConcatVolumeCandidate> getRepositoryMemberCandidateForVGVol(long capacity, 
                                                                             boolean qosOnly,
                                                                             boolean includeLower,
                                                                             boolean gatherAll,
                                                                             List<ConcatVolumeCandidate> allottedCandidates)
    {
        // Retrieving the Existing Repository List 
        // Using a priority of VG's on which already Repository has been made
        List<VolumeInfo> unusedRepositoryVolumeMembers = 
                                 RepositoryUtils.getUnusedRepositoryVolumeMembers(m_SAInfo);
        // In Bulk Creation, if Some candidates have been alloted reduce their size
        // And remove them from repository volume members
        if(allottedCandidates != null && allottedCandidates.size() > 0)
        {
        	RepositoryUtils.removeAllotedVols(unusedRepositoryVolumeMembers, allottedCandidates);
        	RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, allottedCandidates);
        }
        // START REPOSITORY HANDLING LIMITATION           
        Iterator<VolumeInfo> repositoryIterator = unusedRepositoryVolumeMembers.iterator();
        // Avoid repositories which are not valid for reuse
        // Remove from unused list
        while(repositoryIterator.hasNext())
        {
            VolumeInfo volume = repositoryIterator.next();
            if(!isValidExistingRepository(volume))
            {
                repositoryIterator.remove();
            }
        }
        // END REPOSITORY HANDLING LIMITATION
        // Get all VG Free Extent Candidates and Disk Pool Free Extent Candidates
        // An assumption on Disk Pool Free Extent Candidate is that
        // They should be >= min size for repository volume.    
        List<VolumeCandidateInfo> vgVolCandidates = new ArrayList<VolumeCandidateInfo>();
        List<VolumeCandidateInfo> diskPoolVolCandidates = new ArrayList<VolumeCandidateInfo>();
        for(VolumeCandidateInfo volCandidate : m_VolCandidates)
        {
            VolumeGroupInfo vg = volCandidate.getFreeExtentInfo().getVolumeGroupInfo();
            if(volCandidate.getUsableSize() >= m_MinRepositorySize)
            {
                // VG
                if(vg.isDiskPool() == false)
                {
                    vgVolCandidates.add(volCandidate);
                }
                // Disk Pool
                else
                {
                    if(volCandidate.getUsableSize() >= m_DiskPoolReposGranularity)
                    {
                        diskPoolVolCandidates.add(volCandidate);
                    }
                }
            }
        }
        // Sort the Repository Members by Size using Comparators
        Collections.sort(unusedRepositoryVolumeMembers, new VolumeSizeComparator());
        Collections.sort(vgVolCandidates, new VolumeCandidateSizeComparator());
        Collections.sort(diskPoolVolCandidates, new VolumeCandidateSizeComparator());
        // Start searching Repository Member Candidates
        // Based on SingleAction...if repository members with same capacity is used
        List<ConcatVolumeCandidate> concatVolumeCandidates = 
        	findDesiredCapacityCandidateForVGVolInSingleAction(capacity, 
        													   qosOnly,
        													   gatherAll,
        													   unusedRepositoryVolumeMembers, 
        													   vgVolCandidates, 
        													   diskPoolVolCandidates);
        if (gatherAll == false && concatVolumeCandidates.size() > 0)
        {
        	return concatVolumeCandidates;
        }
        // Find lower capacity candidates
        if(includeLower)
        {
            List<ConcatVolumeCandidate> lowerConcatVolCandidateList =
        		findLowerCapacityCandidateForVGVolInSingleAction(capacity,
        														 qosOnly, 
        														 unusedRepositoryVolumeMembers, 
        														 vgVolCandidates, 
        														 diskPoolVolCandidates);
            concatVolumeCandidates.addAll(lowerConcatVolCandidateList);
        }   
        
        return concatVolumeCandidates;
    }

    private List<ConcatVolumeCandidate> findDesiredCapacityCandidateForVGVolInSingleAction(
                                          long capacity, 
                                          boolean qosOnly,
                                          boolean findAll,
                                          List<VolumeInfo> unusedRepositoryList,
                                          List<VolumeCandidateInfo> vgCandidateList,
                                          List<VolumeCandidateInfo> diskPoolCandidateList)
    {
        // List of Concat Vol Candidates handled by this function for altough
        // Input is handles Repository's and VolumeCandidates but output is only
        // Concat Vol candidates always
        List<ConcatVolumeCandidate> concatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();    
        //Store all Non QOS Concat Volume Candidates separate to act as a fall back incase
        // We do not find QOS Volume Candidates in our search process
        List<ConcatVolumeCandidate> nonQOSConcatCandidateList = new ArrayList<ConcatVolumeCandidate>();

        // In First Iteration Search Repository of Same Capacity is used
        // Matching with desired capacity as QOS attributes
        // Step 1 - First Iterate on Existing Repository List
        for(VolumeInfo volInfo : unusedRepositoryList)
        {
            if(volInfo.getCapacity() >= capacity)
            {
                // Finding a matching VG for Base Volume          
                if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                     m_BaseVolumePIType,
                                                     volInfo,
                                                     m_SAInfo, 
                                                     true, 
                                                     true,
                                                     false)) 
                {
                    VolumeGroupInfo candidateVG = volInfo.getVolumeGroupInfo();
                    // Finding QOS matching VG for Base Volume          
                    if(RepositoryUtils.matchQOSAttributes(m_BaseVG, 
                                                          candidateVG, 
                                                          m_SAInfo)) 
                    {
                            // Found Match - Create Concat Volumne Candidate
                            concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(volInfo));
                            if (findAll == false)
                                return concatVolumeCandidates;
                    }
                       // Search remaining candidates if qos search mode is not set
                    else if (qosOnly == false)
                    {
                        // This might be used as a fallback
                        nonQOSConcatCandidateList.add(
                                       RepositoryUtils.createConcatVolumeCandidate(volInfo));
                    }
                }
            } // End if for matching capacity of input values  
        } // End iteration of Repository List

        // Now search through the free extents
        // Matching with desired capacity as QOS attributes
        // Step 2 - Iterate to VG'sUsedCapacity(), till there every thing is used by base volumes
        for(Iterator<VolumeCandidateInfo> vgVolCandIter = vgCandidateList.iterator();
                vgVolCandIter.hasNext(); /** No Iteration over here */)
        {
            VolumeCandidateInfo volCandidateElement = vgVolCandIter.next();
            VolumeGroupInfo candidateVG = volCandidateElement.getFreeExtentInfo().getVolumeGroupInfo();
            if(volCandidateElement.getUsableSize() >= capacity)
            {
                // Finding a matching VG for Base Volume
                if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                     m_BaseVolumePIType,
                                                     candidateVG,
                                                     m_SAInfo, 
                                                     true, 
                                                     true,
                                                     false))    
                {
                    // Finding a QOS matching ValueSet
                    if(RepositoryUtils.matchQOSAttributes(m_BaseVG, 
                                                          candidateVG, 
                                                          m_SAInfo)) 
                    {
                        // Add new Concat Vol Candidate
                        concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(
                                                                                               volCandidateElement, 
                                                                                               capacity, 
                                                                                               m_Facade));
                        // If we just need the particular attribute matching
                        // Then grab it and remove it from available candidates
                        vgVolCandIter.remove();
                        if (findAll == false)
                            return concatVolumeCandidates;
                    }
                    // Search remaining candidates if qos search mode is not set
                    else if (qosOnly == false)
                    {
                        // This might be used as a fallback
                        nonQOSConcatCandidateList.add(
                                       RepositoryUtils.createConcatVolumeCandidate
                                       (volCandidateElement, capacity, m_Facade));
                        // As we don't expect the possibility of exact attribute match
                        // Which is handled in first step we can straightaway remove it from list
                        vgVolCandIter.remove();
                    }
                }     
            } // End if for matching capacity of input values
        } // End iteration for free extent vol candidates of VG

        // Now we search through the freepool extent
        // This should be done on the basis of DP Utilized Capacity
        // With warning threshold and DP Repository Granularity
        // We need to use a descending order iterator
        // Step 3 - Iterate to DiskPool's UtilizedCapacity(), till there every thing is used by base volumes
        ListIterator<VolumeCandidateInfo> diskPoolVolCandIter =
            diskPoolCandidateList.listIterator();
        
        // Move the iterator to the end of the list
        while(diskPoolVolCandIter.hasNext())
        {
            diskPoolVolCandIter.next();
        }
        
        // Traverse in reverse order - to give preference to last elements
        // And hence minimize the diskpool repository capacity
        while(diskPoolVolCandIter.hasPrevious())
        {
            VolumeCandidateInfo volCandidateElement = diskPoolVolCandIter.previous();
            // Only disk pool volume groups are considered here
            VolumeGroupInfo candidateVG = volCandidateElement.getFreeExtentInfo().getVolumeGroupInfo();
            if(candidateVG.getVolumeGroupData().getType().getValue() == 2)
            {
                DiskPoolData candidateDiskPoolData = 
                    candidateVG.getVolumeGroupData().getDiskPoolData();
                // Capacity calculation
                long utilizedCapacity = 
                    VolumeUtils.calculateVolumeGroupUsedCapacity(m_SAInfo, 
                                                                 candidateVG);
                // 1st match Disk Pool Warning Threshold Conditions
                int disk_pool_warning_threshold = 
                                candidateDiskPoolData.getPoolUtilizationWarningThreshold();
                long usableCapacity = 
                     DiskPoolUtils.calculateDiskPoolUsableCapacity(m_SAInfo, 
                                                                   candidateVG);
                long diskPoolWarningThreshold = (disk_pool_warning_threshold <= 0) ? 
                                                usableCapacity 
                                                : ((usableCapacity * disk_pool_warning_threshold) / 100);
                ConcatVolumeCandidate concatVolumeCandidate = 
                    createDiskPoolCandidate (volCandidateElement, capacity);
                // Sanity of Candidate Size                
                long candidateActualSize = RepositoryUtils.getCandidateCapacity (
                                                concatVolumeCandidate, m_SAInfo); 
                if(candidateActualSize < m_MinRepositorySize)
                {
                    diskPoolVolCandIter.remove();
                }
                // Within Warning Threshold Check
                if(((utilizedCapacity + candidateActualSize) < diskPoolWarningThreshold) && 
                        candidateActualSize >= capacity)
                {
                    if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                         m_BaseVolumePIType,
                                                         candidateVG,
                                                         m_SAInfo, 
                                                         true,
                                                         true,
                                                         false)) 
                    {
                        // Add new Concat Vol Candidate
                        if(RepositoryUtils.matchQOSAttributes(m_BaseVG, 
                                                                  candidateVG, 
                                                                  m_SAInfo)) 
                        {
                                // Add new Concat Vol Candidate
                                // As we need an exact match grab it only and bail out
                                concatVolumeCandidates.add(concatVolumeCandidate);
                                diskPoolVolCandIter.remove();
                                if (findAll == false)
                                    return concatVolumeCandidates;
                        }
                        // Search remaining candidates if qos search mode is not set
                        else if (qosOnly == false)
                        {
                            // This might be used as a fallback
                            nonQOSConcatCandidateList.add(concatVolumeCandidate);
                            // As we don't expect the possibility of exact attribute match
                            // Which is handled in first step we can straightaway remove it from list
                            diskPoolVolCandIter.remove();
                        }
                    }
                }
            }
        } // End iteration of disk pool candidates
        // The purpose of this exercise is have a check to see if we are doing only
        // QOS match and we have not been able to find one we return no match 
        // for repository candidate
        if (qosOnly == true)
        {
            return concatVolumeCandidates;
        }
        else
        {
            // In case we don't find any ideal Concat Volume Candidates
            concatVolumeCandidates.addAll(nonQOSConcatCandidateList);
            return concatVolumeCandidates;
        }
    }// end method
     
    // Traverse backward over the list so we check for largest to smallest candidates
    // So we build up a complete list of least sized candidates
    // Thereby sorting it out to return the list
    private List<ConcatVolumeCandidate> findLowerCapacityCandidateForVGVolInSingleAction(
                                                                     long capacity, 
                                                                     boolean qosOnly,
                                                                     List<VolumeInfo> existingRepositoryList, 
                                                                     List<VolumeCandidateInfo> vgCandidateList,
                                                                     List<VolumeCandidateInfo> diskPoolCandidateList)
    {
        List<ConcatVolumeCandidate> concatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();
        ListIterator<VolumeInfo> existingRepositoryIter = 
                   existingRepositoryList.listIterator(existingRepositoryList.size());
        
        while(existingRepositoryIter.hasPrevious())
        {
            VolumeInfo volInfo = existingRepositoryIter.previous();
            // Sizing Compatibility
            if(volInfo.getCapacity() < capacity)
            {
                // Finding a matching ValueSet          
                if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                     m_BaseVolumePIType,
                                                     volInfo.getVolumeGroupInfo(),
                                                     m_SAInfo, 
                                                     true, 
                                                     true,
                                                     false) == true) 
                {
                    // Found Match - Create Concat Volumne Candidate
                    concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(volInfo));
                } // End if for capacity comparision   
            }
        }// End of iteration for Reverse search

        ListIterator<VolumeCandidateInfo> vgCandidateListIter = 
                                      vgCandidateList.listIterator(vgCandidateList.size());
        
        while(vgCandidateListIter.hasPrevious())
        {
            VolumeCandidateInfo volCandidateElement = vgCandidateListIter.previous();
            VolumeGroupInfo candidateVG = volCandidateElement.getFreeExtentInfo().getVolumeGroupInfo();
            // Sanity Check for atlease 1 block of free space      
            if(volCandidateElement.getUsableSize() > 0)
            {                   
                // Finding a matching VG for Base Volume   
                if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                     m_BaseVolumePIType,
                                                     candidateVG,
                                                     m_SAInfo, 
                                                     true, 
                                                     true,
                                                     false))    
                {
                    // Found Match - Create Concat Volumne Candidate
                    if (qosOnly == false || volCandidateElement.getUsableSize() < capacity)
                    concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(
                                                                  volCandidateElement, 
                                                                  volCandidateElement.getUsableSize(), 
                                                                  m_Facade)); 
                } 
            } // End if for capacity comparision   
        }// End of iteration for Reverse search

        ListIterator<VolumeCandidateInfo> diskPoolCandidateListIter = 
                           diskPoolCandidateList.listIterator(diskPoolCandidateList.size());
        
        while(diskPoolCandidateListIter.hasPrevious())
        {
            VolumeCandidateInfo volCandidateElement = diskPoolCandidateListIter.previous();
            VolumeGroupInfo candidateVG = volCandidateElement.getFreeExtentInfo().getVolumeGroupInfo();
            // Sanity Check for atlease 1 block of free space    
            if(volCandidateElement.getUsableSize() > 0)
            {
                // Finding a matching ValueSet   
                if(RepositoryUtils.matchAttributes(  m_BaseVG, 
                                                     m_BaseVolumePIType,
                                                     candidateVG,
                                                     m_SAInfo, 
                                                     true,
                                                     true,
                                                     false))    
                {
                    // Found Match - Create Concat Volumne Candidate
                    // The disk pool candidate size is adjusted to the disk pool granularity
                    concatVolumeCandidates.add(createDiskPoolCandidate(volCandidateElement, capacity));
                }     
            } // End if for capacity comparision   
        }// End of iteration for Reverse search

        // Sort them from largest to smallest
        Collections.sort(concatVolumeCandidates, 
                         Collections.reverseOrder(new ConcatVolCandidateSizeComparator(m_SAInfo)));
        return concatVolumeCandidates;
    }


    /**************************************************************************************************
    * Desc : This method returns the Repository Volume candidate for Disk Pool based Volumes.
    *        To traverse the Disk Pool VolumeCandidates
    * @return
    **************************************************************************************************/
    private ConcatVolumeCandidate getAutomaticCandidateForDiskPoolVolume()
    {
        // Fetch automatic candidates
        List<ConcatVolumeCandidate> repositoryMemberCandidatesForDiskPoolVolume = 
            getReposCandidatesForDiskPoolVolume(m_BaseVG, m_ReposDesiredCapacity, m_IsPIEnabled, true, false, null);
        // Assign an automatic candidate only if sufficient member found
        if (repositoryMemberCandidatesForDiskPoolVolume.size() > 0)
        {
            return repositoryMemberCandidatesForDiskPoolVolume.get(0);
        }
        return null;
    }
    /**
     * This method returns the Repository Volume candidate for Disk Pool based Volumes.
     * To traverse the Disk Pool VolumeCandidates
     * Here we use the DiskPool granularity for Repository Creation.
     * Disk Pool Repository should always be a multiple of m_DiskPoolReposGranularity
     * For Disk Pool case we do not deal with Actual Size and Desired Size Directly
     * We take Volume Candidate Size Usable Size
     * 1. L.E to the usable size
     * 2. Must be Max Repos (DiskPool) Capacity or Repos Desired Capacity
     * 3. Must have extents/size available greater than m_MinRepositorySize
     * @param piEnabled 
     * @param capacity 
     * @param includeLower 
     */
    private List<ConcatVolumeCandidate> getReposCandidatesForDiskPoolVolume(VolumeGroupInfo volumeGroupInfo,
                                                                            long capacity, 
                                                                            boolean piEnabled, 
                                                                            boolean includeLower,
                                                                            boolean gatherAll,
                                                                            List<ConcatVolumeCandidate> allottedCandidates)
    {
        // Resultant Repos Candidate List	
        List<ConcatVolumeCandidate> concatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();
        List<VolumeInfo> unusedRepositoryVolumeMembers = 
            RepositoryUtils.getUnusedRepositoryVolumeMembersOnVG(volumeGroupInfo, m_SAInfo);
        VolumeCandidateInfo freeExtentVolumeCandidatesOnDiskPool = 
                                getFreeExtentVolumeCandidatesOnDiskPool(volumeGroupInfo);
        // In Bulk Creation, if Some candidates have been alloted reduce their size
        // And remove them from repository volume members
        if(allottedCandidates != null && allottedCandidates.size() > 0)
        {
        	RepositoryUtils.removeAllotedVols(unusedRepositoryVolumeMembers, allottedCandidates);
        	// Since this step results with a Summation of Size we have to send a
        	// Single VolCandidate that too in an Array
        	RepositoryUtils.reduceUsedVolCandidatesSize(new VolumeCandidateInfo[]{freeExtentVolumeCandidatesOnDiskPool}, 
        												allottedCandidates);
        }
        // Check for sanity of the Free Extent Vol Candidate
        // If the Size of the Free Extent is greater than m_MinRepositorySize -> we can make a concat candidate
        // Else it is least priority.
        
        ConcatVolumeCandidate diskPoolConcatCandidate = null;
        long concatVolumeCurrentSize = 0;
        if(freeExtentVolumeCandidatesOnDiskPool != null && 
                freeExtentVolumeCandidatesOnDiskPool.getUsableSize() >= m_DiskPoolReposGranularity)
        {
            // Make concat candidate if repository satisfying the min size criteria
            // Given that we adjust according to granularity
            // We can never get an exact match on the freepool
            diskPoolConcatCandidate = 
                   createDiskPoolCandidate(freeExtentVolumeCandidatesOnDiskPool, capacity);
            // Sanity of Candidate Size                
            concatVolumeCurrentSize = 
                RepositoryUtils.getCandidateCapacity (diskPoolConcatCandidate, m_SAInfo);
            // Min Size Condition
            if(concatVolumeCurrentSize < m_MinRepositorySize)
            {
                diskPoolConcatCandidate = null;
                concatVolumeCurrentSize = 0;
            }
        }
        // Find capacity for given capacity scenario
        // Sort the Repository Members by Size using Comparators
        Collections.sort(unusedRepositoryVolumeMembers, new VolumeSizeComparator());
        // Now iterate on Existing Repository List
        // Size Comparision Conditions-> CreateReposFrom DP Steps
        ArrayList<VolumeInfo> smallerCapacityRepositoryList = new ArrayList<VolumeInfo>();
        List<VolumeInfo> largerCapacityRepositoryList = new ArrayList<VolumeInfo>();
        for(VolumeInfo volInfo : unusedRepositoryVolumeMembers)
        {
            // Avoid Repositories with size < min size
            // Repos needs to be avoided in the case of Existing
            if(isValidExistingRepository(volInfo) == false)
                continue;
            
            // Comparision Based on size
            if(volInfo.getCapacity() >= capacity)
            {
                // Size Comparision Based on PI Enabled
                if(RepositoryUtils.matchPIAttribute(piEnabled, volInfo))    
                {
                    // THIS CHECK IS REQUIRED AS IN THE CASE
                    // OF BULK CREATION/EXPANSION
                    // AN EXISTING REPOSITORY IS ADDED TO THE LIST
                    // AND IT FALLS IN THIS FLOW
                    // NOW IF THE SIZE OF EXISTING REPO CANDIDATE
                    // IS GREATER THAN AN EXISTING SINGLE REPO
                    // THEN WE HAVE TROUBLE AS DIFFERENT BASE VOLUME
                    // WOULD USE THE SAME REPOSITORY TO SOME HAVING
                    // DIFFERENT REPOSITORY NEEDS.
                    // IF IN CASE OF RESIZE
                    // IT INEVITABLY WANTS TO USE THE EXISTING REPO
                    // AS LONG AS THE SIZE IS ALRIGHT.
                    // ASSUME BASE VOLUME SIZE OF 10G + 1.5G GRANULARITY = REPOSITORY OF 11.5G
                    // THEN IF A CANDIDATE REPO OF SIZE 21.5G IS ADDED THE FIRST CANDIDATE VOLUME
                    // WILL GET THIS REPOSITORY AND LATER ON SOME ANOTHER IRRELEVANT VOLUME WILL
                    // GET THIS REPOSITORY ON CREATION.
                    if(volInfo.getCapacity() > m_MaxPreferredExistingRepository)
                    {
                        largerCapacityRepositoryList.add(volInfo);
                    }
                    else
                    {
                        // Found Match - Create Concat Volumne Candidate
                        concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(volInfo));
                        if (gatherAll == false)
                        {
                        	return concatVolumeCandidates;
                        }
                    }
                }
            }
            else
            {
                smallerCapacityRepositoryList.add(volInfo);
            }
        }

        // Adding capacity candidates to list
        if(diskPoolConcatCandidate != null && concatVolumeCurrentSize >= capacity)
        {
            concatVolumeCandidates.add(diskPoolConcatCandidate);
            if (gatherAll == false)
            {
            	return concatVolumeCandidates;
            }
            // Assignment to NULL is done so that we do not add the disk pool candidate again
            // during the service of lesser than capacity
            diskPoolConcatCandidate = null;
        }
        
        // Step for adding the repository members larger than the maximum preferred existing size
        // IF OVER-SIZED IS ALLOWED
        if (m_AllowOversize)
        {
            for (VolumeInfo volInfo: largerCapacityRepositoryList)
            {
                // Found Match - Create Concat Volumne Candidate
                concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(volInfo));
                if (gatherAll == false)
                {
                	return concatVolumeCandidates;
                }
            }
        }
        // Step to undergo when we want to include lower capacity
        if(includeLower)
        {
            // Start from the top of the list
            if(smallerCapacityRepositoryList.size() > 0)
            {
                ListIterator<VolumeInfo> smallerCapacityRepositoryListIter 
                    = smallerCapacityRepositoryList.listIterator(smallerCapacityRepositoryList.size());
                
                while(smallerCapacityRepositoryListIter.hasPrevious())
                {
                    VolumeInfo volInfo =smallerCapacityRepositoryListIter.previous();
                    // Size Comparision Based on PI Enabled
                    if(RepositoryUtils.matchPIAttribute(piEnabled, volInfo))    
                    {
                        // Found Match - Create Concat Volumne Candidate
                        concatVolumeCandidates.add(RepositoryUtils.createConcatVolumeCandidate(volInfo));
                        if (gatherAll == false)
                        {
                        	return concatVolumeCandidates;
                        }
                    }	
                }
            }
            if(diskPoolConcatCandidate != null)
            {
                concatVolumeCandidates.add(diskPoolConcatCandidate);
                if (gatherAll == false)
                {
                	return concatVolumeCandidates;
                }
            }
        }
        return concatVolumeCandidates;
    }
 
    /**
     * Get the free extent on disk pool using back link to volume candidates
     * @param volumeGroupInfo
     */
    private VolumeCandidateInfo getFreeExtentVolumeCandidatesOnDiskPool(VolumeGroupInfo volumeGroupInfo)
    {
        // Grab the free extent candidates on the particular Disk Pool
        for(VolumeCandidateInfo volCandidate : m_VolCandidates)
        {
            if(volCandidate.getFreeExtentInfo().getVolumeGroupInfo().equals(volumeGroupInfo))
            {
                return volCandidate;
            }
        }
        return null;
    }
    
    /**
     * @param existingSize 
     * @param desiredSize 
     * 
     */
    private void updateThinParameters(long existingSize, long desiredSize)
    {
        /*
         * Specify quantity of space to allocate.
         */
        m_ReposDesiredCapacity = Math.max(desiredSize, m_MinRepositorySize);
        /*
         * Threshold for accepting an existing repository candidate.
         */
        m_MaxPreferredExistingRepository = Math.round(THIN_MAX_PREFERRED_EXISTING_MULTIPLIER *
                                                      existingSize);
        if (m_MaxPreferredExistingRepository < m_ReposDesiredCapacity * THIN_MAX_PREFERRED_DESIRED_MULTIPLIER) {
            m_MaxPreferredExistingRepository = Math.round(m_ReposDesiredCapacity * THIN_MAX_PREFERRED_DESIRED_MULTIPLIER);
        }
        if (m_MaxPreferredExistingRepository < THIN_MIN_MAX_PREFERRED_EXISTING_SIZE) {
            m_MaxPreferredExistingRepository = THIN_MIN_MAX_PREFERRED_EXISTING_SIZE;
        }
    }
    
    /**
     * For a repository to be valid:
     * 1. It must be at least of minimum repository size.
     * 2. It must not be in a failed state.
     * 3. If it is on a disk pool, its capacity must be a multiple of the disk pool's
     *    repository granularity.
     * @param volInfo
     * @return false if the repository is invalid, true otherwise.
     */
    private boolean isValidExistingRepository(VolumeInfo volInfo)
    {
        // Compare to resultant min repository size
        if(volInfo.getCapacity() < m_MinRepositorySize)
        {
            return false;
        }
        // Filter volumes in failed state
        if(volInfo.getStatus().getValue() == 3)
        {
            return false;
        }
        // Check if the current repository belongs to disk-pool or not.
        // If it does, then its capacity must be a multiple of the disk pool
        // repository granularity. If not, it is invalid!
        if(volInfo.getVolumeGroupInfo().isDiskPool() && 
            (volInfo.getCapacity() % m_DiskPoolReposGranularity) != 0)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Sanity check for creating a disk pool vol candidate
     * @param capacity
     * @param volCandidate
     * @return
     */
    private ConcatVolumeCandidate createDiskPoolCandidate(VolumeCandidateInfo volCandidate, long capacity)
    {
        // Sanity Conditions on the Disk Pool Concat Vol Size
        long sizingActualResult =  capacity;
        
        // Need to us the re-size factor so create only valid repositories
        long sizeFactor = sizingActualResult % m_DiskPoolReposGranularity;
        if(sizeFactor != 0)
        {
            sizingActualResult += (m_DiskPoolReposGranularity - sizeFactor);
        }
        if(volCandidate.getUsableSize() < sizingActualResult )
        {
            sizingActualResult = volCandidate.getUsableSize();
        }
        // Grab only the Max Capacity from it
        if(sizingActualResult > m_MaxNewRepositorySize)
        {
            sizingActualResult = m_MaxNewRepositorySize;
        }
        // Again need to us the re-size factor so create only valid repositories
        sizeFactor = sizingActualResult % m_DiskPoolReposGranularity;
        if(sizeFactor != 0)
        {
            sizingActualResult -= sizeFactor;
        }
        assert(sizingActualResult > 0);
        return RepositoryUtils.createConcatVolumeCandidate(volCandidate, sizingActualResult, m_Facade);
    }

    private void initBaseVolumeProtectionType ()
    {
        m_BaseVolumePIType = new ProtectionType();
        if (m_IsPIEnabled)
        {
            m_BaseVolumePIType.setValue (1);
        }
        else
        {
            m_BaseVolumePIType.setValue (0);
        }
    }
    
    /**************************************************************************************************
    * Internal use classes for size comparators
    * 
    **************************************************************************************************/
    static class VolumeSizeComparator implements Comparator<VolumeInterface>
    {
        public int compare(VolumeInterface arg0, VolumeInterface arg1)
        {
            if(arg0.getCapacity() > arg1.getCapacity())
                return 1;
            else if(arg0.getCapacity() == arg1.getCapacity())
                return 0;
            else
                return -1;
        }
    }
    
    static class VolumeCandidateSizeComparator implements Comparator<VolumeCandidateInfo>
    {
        public int compare(VolumeCandidateInfo arg0, VolumeCandidateInfo arg1)
        {
            if(arg0.getUsableSize() > arg1.getUsableSize())
                return 1;
            else if(arg0.getUsableSize() == arg1.getUsableSize())
                return 0;
            else
                return -1;
        }
    }
    
    /**
     * Helper comparator class to sort ConcatVolCandidate , based on their capacity
     *
     */
    static class ConcatVolCandidateSizeComparator implements Comparator<ConcatVolumeCandidate>
    {
        // Class Instance TO Aid in the Comparison of Sizes
        private StorageArrayInfo saInfo;
        
        public ConcatVolCandidateSizeComparator(StorageArrayInfo saInfo)
        {
            this.saInfo = saInfo;
        }

        public int compare(ConcatVolumeCandidate arg0, ConcatVolumeCandidate arg1)
        {
            long arg0VolumeCandidateSize = RepositoryUtils.getCandidateCapacity(arg0, saInfo);
            long arg1VolumeCandidateSize = RepositoryUtils.getCandidateCapacity(arg1, saInfo);
            
            if(arg0VolumeCandidateSize > arg1VolumeCandidateSize)
                return 1;
            else if(arg0VolumeCandidateSize == arg1VolumeCandidateSize)
                return 0;
            else
                return -1;
        }
    }
}
