/*
 * Picks one repository member candidate for each of several base volumes, drawing on three pools:
 * unused repository volume members, free-extent candidates on volume groups, and free-extent
 * candidates on disk pools. Desired capacities are computed per base volume and keyed by
 * user-assigned label, and base volumes are then served largest first. A first pass needs a match
 * at or above the desired capacity and stops at the first miss. If that pass leaves any volume
 * unmatched, a second pass restarts from copies of the filtered lists, can fall back to smaller
 * candidates and may leave null entries. The finder methods consume what they pick, either by
 * removing list entries or by shrinking candidate usable sizes, so the shared candidate array is
 * reset from its size snapshot before each pass.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.DiskPoolData;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MultiRepositoryMemberCandidateSelector {
	private StorageArrayFacade m_Facade;
	/**
	 * Usable sizes in this array are lowered as space is handed out and restored from
	 * m_VolCandidateSizeMap before each pass and in getVolumeCandidates.
	 */
	private VolumeCandidateInfo[] m_VolCandidates;
	/**
	 * Snapshot of each candidate's original usable size, keyed by reference and filled once in the
	 * constructor.
	 */
	private HashMap<ManagementObjectReference, Long> m_VolCandidateSizeMap;
	/**
	 * Read from the array's pit group defaults; free members and candidates smaller than this are
	 * filtered out before matching.
	 */
	private long m_MinRepositoryCapacity;
	List<VolumeInfo> m_baseVolumes;

	/**
	 * Disk pool candidates must also reach this granularity to be kept; volume group candidates
	 * only need the minimum repository capacity.
	 */
	private final long m_DiskPoolReposGranularity;


	/**
	 * Candidates are fetched and their sizes snapshotted only here, so every later call works from
	 * the array state at construction time.
	 */
	public MultiRepositoryMemberCandidateSelector(StorageArrayFacade facade) throws ManagementOperationFailedException {
		this.m_VolCandidateSizeMap = new HashMap<ManagementObjectReference, Long>();
		this.m_Facade = facade;
		this.m_VolCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
		RepositoryUtils.fillVolCandidateSizeMap(this.m_VolCandidates, this.m_VolCandidateSizeMap);

		StorageArrayInfo savi = m_Facade.getStorageArrayInfo();
		m_MinRepositoryCapacity = savi.getSystemAttributeDefaults().getPitGroupsDefaultAttributes().getMinimumRepositoryCapacityInBytes();   

		m_DiskPoolReposGranularity = facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
	}


	/**
	 * Same as the full overload with no candidates already allotted elsewhere.
	 */
	public List<ConcatVolumeCandidate> getMultiReposMemberCandidates(List<VolumeInfo> baseVolumes, List<Long> desiredRepositoryCapacityList, boolean strict, boolean selectAlternate) {
	return getMultiReposMemberCandidates(baseVolumes, desiredRepositoryCapacityList, strict, selectAlternate, null);
	}	
	
	/**
	 * The two lists must have equal size and be index-aligned, or IllegalArgumentException is
	 * thrown. Capacities are keyed by label, so two base volumes with the same label share the
	 * capacity computed for the later one.
	 */
	public List<ConcatVolumeCandidate> getMultiReposMemberCandidates(List<VolumeInfo> baseVolumes, List<Long> desiredRepositoryCapacityList, boolean strict, boolean selectAlternate, List<ConcatVolumeCandidate> allottedAllVolCandidates) {
		List<ConcatVolumeCandidate> resultList = new ArrayList<ConcatVolumeCandidate>();
		StorageArrayInfo savi = m_Facade.getStorageArrayInfo();
		HashMap<String, Long> cloneBaseVolumeRepositoryCapacityMap = new HashMap<String, Long>();
		// Sorting a copy keeps the caller's order intact, which
		// orderCandidatesAsPerPassedVolumeList needs at the end.
		List<VolumeInfo> sortedBaseVolumes = new ArrayList<VolumeInfo>(baseVolumes);

		if(sortedBaseVolumes.size()!=desiredRepositoryCapacityList.size()) {
			throw new IllegalArgumentException("The size of base volumes list and the size of their required repositories should be same.");
		}

		for(int i=0;i<sortedBaseVolumes.size();i++){
			VolumeInfo crBaseVolume = sortedBaseVolumes.get(i);
			long minRepositoryCapacitySupported = RepositoryUtils.getMinimumRepositoryCapacitySupported(crBaseVolume, m_Facade);
			// For example, a 2 GiB request against a supported minimum of 4 GiB becomes 4 GiB
			// before adjustRepositoryCapacity runs.
			long desiredCapacity = Math.max(desiredRepositoryCapacityList.get(i), minRepositoryCapacitySupported);

			cloneBaseVolumeRepositoryCapacityMap.put(crBaseVolume.getUserAssignedLabel(),RepositoryUtils.adjustRepositoryCapacity(desiredCapacity, crBaseVolume));
		}

		// Largest base volumes first, so the biggest requirements are served before smaller ones
		// use up space.
		Collections.sort(sortedBaseVolumes, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeSizeComparator()));

		List<VolumeInfo> currentFreeExtents = RepositoryUtils.getUnusedRepositoryVolumeMembers(savi);
		// An earlier call leaves candidate sizes reduced, so they are restored before the
		// reductions for allotted candidates are applied again.
		RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
		if (allottedAllVolCandidates !=null && allottedAllVolCandidates.size()>0) {
			//unused volume members and volume candidates already allotted to other repositories
			//can't be used again, so they have to be excluded
			RepositoryUtils.removeAllotedVols(currentFreeExtents, allottedAllVolCandidates);
			RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, allottedAllVolCandidates);
		}

		
		// Drops free members below the minimum repository capacity or whose status value is 3; the
		// empty branch keeps everything else.
		Iterator<VolumeInfo> it = currentFreeExtents.iterator();
		while(it.hasNext())
		{
			VolumeInfo member = it.next();
			if(member.getCapacity() >= m_MinRepositoryCapacity && member.getStatus().getValue()!=3)
			{

			}
			else
			{
				it.remove();
			}
		}

		List<VolumeCandidateInfo> volCandidatesFromVG= new ArrayList<VolumeCandidateInfo>();
		List<VolumeCandidateInfo> volCandidatesFromDP= new ArrayList<VolumeCandidateInfo>();

		//segregate candidates from DP and VG
		for(VolumeCandidateInfo vc : m_VolCandidates )
		{
			long usableSize = vc.getUsableSize();
			if(usableSize >= m_MinRepositoryCapacity)
			{
				VolumeGroupInfo gi = vc.getFreeExtentInfo().getVolumeGroupInfo();
				if(gi.isDiskPool())
				{
					// Disk pool candidates need both the minimum capacity and the granularity.
					if(usableSize>=m_DiskPoolReposGranularity)
						volCandidatesFromDP.add(vc);
				}
				else
				{               
					volCandidatesFromVG.add(vc);
				}
			}
		}

		// These orders are what the finders rely on: descending free members let the search stop
		// at the first member that is too small, ascending volume group candidates make the first
		// fit the smallest one, and descending disk pool candidates try the roomiest pool first.
		Collections.sort(currentFreeExtents,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeSizeComparator()));  // *Descending* order!
		Collections.sort(volCandidatesFromVG, new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator());  // *Ascending* order!
		Collections.sort(volCandidatesFromDP, Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));  // *Descending* order!

		// The copies hold the filtered, sorted lists before the first pass removes anything, so
		// the second pass can start over; the candidate objects are still shared, which is why
		// their sizes are reset again below.
		List<VolumeInfo> cloneCurrentFreeExtents = new ArrayList<VolumeInfo>(currentFreeExtents);
		List<VolumeCandidateInfo> cloneCandidatesFromVG = new ArrayList<VolumeCandidateInfo>(volCandidatesFromVG);
		List<VolumeCandidateInfo> cloneCandidatesFromDP = new ArrayList<VolumeCandidateInfo>(volCandidatesFromDP);


		// First pass, all or nothing: one miss breaks out, and the partial result is thrown away
		// below.
		for(VolumeInfo crVolume: sortedBaseVolumes){

			long desirCapacity = cloneBaseVolumeRepositoryCapacityMap.get(crVolume.getUserAssignedLabel());

			if(!crVolume.isVolumeOnDiskPool()){

				// Attribute matching is strict in this pass whatever the caller asked for.
				ConcatVolumeCandidate matchedMember =  findDesiredCapacityCandidateForVGVolInMultiAction(crVolume, desirCapacity, true, currentFreeExtents, volCandidatesFromVG, volCandidatesFromDP);
				if(matchedMember !=null){
					//Found a match
					resultList.add(matchedMember);    
				}else{
					//No Match
					break;
				}


			}else{
				ConcatVolumeCandidate matchedMember =  findDesiredCapacityCandidateForDiskPoolVolInMultiAction(crVolume, desirCapacity, currentFreeExtents, volCandidatesFromDP);    
				if(matchedMember !=null){
					//Found a match
					resultList.add(matchedMember);    
				}else{
					//No Match    
					break;
				}

			}

		}

		// Every base volume got a match, so the result is only put back into the caller's order.
		if(sortedBaseVolumes.size() == resultList.size()){

			List<ConcatVolumeCandidate> rsult = orderCandidatesAsPerPassedVolumeList(baseVolumes, sortedBaseVolumes,resultList );
			return rsult;
		}

		//just clear the earlier result and start afresh.
		resultList.clear();

		// Free members need no second exclusion because the clone lists were copied after the
		// allotted members were removed.
		RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);
		if (allottedAllVolCandidates !=null && allottedAllVolCandidates.size()>0) {
			RepositoryUtils.reduceUsedVolCandidatesSize(m_VolCandidates, allottedAllVolCandidates);
		}

		// Second pass without a break: an unmatched volume adds null, which keeps result indices
		// aligned with sortedBaseVolumes.
		for(VolumeInfo crVolume : sortedBaseVolumes)
		{
			long desirCapacity = cloneBaseVolumeRepositoryCapacityMap.get(crVolume.getUserAssignedLabel());
			if(!crVolume.isVolumeOnDiskPool())
			{

				ConcatVolumeCandidate matchedMember =  findDesiredCapacityCandidateForVGVolInMultiAction(crVolume,desirCapacity, strict, cloneCurrentFreeExtents, cloneCandidatesFromVG, cloneCandidatesFromDP);
				if(matchedMember == null && selectAlternate){
					matchedMember =  findLowerCapacityCandidateForVGVolInMultiAction(crVolume, desirCapacity, strict, cloneCurrentFreeExtents, cloneCandidatesFromVG, cloneCandidatesFromDP);
				}       
				resultList.add(matchedMember);

			}
			else
			{                                            
				ConcatVolumeCandidate matchedMember =  findDesiredCapacityCandidateForDiskPoolVolInMultiAction(crVolume,desirCapacity, cloneCurrentFreeExtents, cloneCandidatesFromDP);               
				if(matchedMember == null && selectAlternate){
					matchedMember =  findLowerCapacityCandidateForDiskPoolVolInMultiAction(crVolume, cloneCurrentFreeExtents, cloneCandidatesFromDP);
				}
				resultList.add(matchedMember);
			}
		}


		return orderCandidatesAsPerPassedVolumeList(baseVolumes, sortedBaseVolumes,resultList);
	}


	/**
	 * Restores the original usable sizes before handing out the internal array itself, so callers
	 * see unreduced sizes.
	 */
	public VolumeCandidateInfo[] getVolumeCandidates() {

		RepositoryUtils.reSetSizesInVolCandidates(m_VolCandidates, m_VolCandidateSizeMap);

		return m_VolCandidates;
	}

	/**
	 * Uses the array's default repository percentage for each volume, non-strict matching and
	 * lower-capacity fallbacks, so entries can be null when nothing fits a volume.
	 */
	public List<ConcatVolumeCandidate> getAutomaticMultiReposMemberCandidate(List<VolumeInfo> baseVolumes)
	{
		List<ConcatVolumeCandidate> resultList = new ArrayList<ConcatVolumeCandidate>();

		boolean strict = false;
		boolean selectAlternate = true;	

		List<Long> desirCapacity = new ArrayList<Long>();
		for(VolumeInfo baseVolume : baseVolumes)
			desirCapacity.add(RepositoryUtils.getDesiredReposCapacity(baseVolume, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));

		resultList = getMultiReposMemberCandidates(baseVolumes, desirCapacity, strict, selectAlternate);

		return resultList;
	}

	/**
	 * Keeps members whose volume group reference equals the given group's, in input order, so a
	 * descending input yields a descending result.
	 */
	private static List<VolumeInfo> getUnusedReposVolMembersOnVGFromList(VolumeGroupInfo volumeGroup, List<VolumeInfo> volumesList) {
		List<VolumeInfo> resultList = new ArrayList<VolumeInfo>();
		for(VolumeInfo member : volumesList)
		{
			VolumeGroupInfo parentVg = member.getVolumeGroupInfo();
			if(parentVg.getReference().equals(volumeGroup.getReference()))
			{
				resultList.add(member);
			}            
		}
		return resultList;        
	}

	/**
	 * Only the first candidate on the given group is returned, or null when there is none.
	 */
	private static VolumeCandidateInfo getFreeExtVolCandidatesOnDiskPoolFromList(VolumeGroupInfo volumeGroup, List<VolumeCandidateInfo> volCandidates) {
		for(VolumeCandidateInfo candidateFrmDp : volCandidates)
		{
			VolumeGroupInfo parentVg = candidateFrmDp.getFreeExtentInfo().getVolumeGroupInfo();
			if(parentVg.getReference().equals(volumeGroup.getReference()))
			{
				return candidateFrmDp;
			}
		}
		return null;      
	}

	/**
	 * Tries free members first, taking the first one large enough that matches attributes. Then it
	 * tries volume group candidates in ascending order, which gives the smallest fit. Last come
	 * disk pools, where the request is rounded up to pool granularity and pools that stay under
	 * their warning threshold are preferred.
	 */
	private ConcatVolumeCandidate findDesiredCapacityCandidateForVGVolInMultiAction(VolumeInfo vi, long desirCapacity, boolean strict , List<VolumeInfo> currentFreeExtents, List<VolumeCandidateInfo> volCandidatesFromVG,List<VolumeCandidateInfo> volCandidatesFromDP)     
	{

		boolean matchPI    = true;
		boolean matchMedia = true;

		StorageArrayInfo savi = m_Facade.getStorageArrayInfo();
		VolumeCandidateInfo candidateOnADPOnSameVg = null;
		// Relies on descending order: once one member is too small, every later member is too.
		for(int i=0;i<currentFreeExtents.size();i++){
			VolumeInfo member = currentFreeExtents.get(i);

			if(member.getCapacity() >=desirCapacity){                
				if(RepositoryUtils.matchAttributes(vi, member, savi, matchPI, matchMedia, strict)){
					// Removing by index is harmless because the method returns at once.
					currentFreeExtents.remove(i);
					return RepositoryUtils.createConcatVolumeCandidate(member);
				}
			}else{
				break;//member capacity < desiredCapacity shouldn't even be considered
			}
		}

		for(VolumeCandidateInfo vc : volCandidatesFromVG)
		{
			VolumeGroupInfo parentVg = vc.getFreeExtentInfo().getVolumeGroupInfo();

			final long usableSize = vc.getUsableSize();
			if( usableSize >= desirCapacity)
			{
				if(RepositoryUtils.matchAttributes(vi, parentVg, savi, matchPI, matchMedia, strict))
				{
					// Claims the space by shrinking the candidate, then re-sorts so the list stays
					// ascending for the next base volume.
					vc.setUsableSize(vc.getUsableSize() - desirCapacity);
					Collections.sort(volCandidatesFromVG, new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator());
					ConcatVolumeCandidate result = RepositoryUtils.createConcatVolumeCandidate(vc,desirCapacity, m_Facade);
					return result;
				}
			}
		}       

		long adjustedReposCapforDP = RepositoryUtils.getUpperBoundDiskPoolCapacity(desirCapacity, m_Facade.getStorageArrayInfo());

		for(VolumeCandidateInfo vc : volCandidatesFromDP)
		{
			VolumeGroupInfo parentVg = vc.getFreeExtentInfo().getVolumeGroupInfo();
			// Candidates whose group type value is not 2 are skipped.
			if(parentVg.getVolumeGroupData().getType().getValue()!=2){
				continue;
			}
			DiskPoolData poolData = parentVg.getVolumeGroupData().getDiskPoolData();
			long usedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(savi, parentVg);
			int threshold     = poolData.getPoolUtilizationWarningThreshold();
			// Warning capacity is usable pool capacity times threshold over 100. For example, 1000
			// GiB at 80 gives 800 GiB, so with 700 GiB used a 50 GiB repository passes (750 < 800)
			// but 150 GiB does not.
			long warningcapacity = DiskPoolUtils.calculateDiskPoolUsableCapacity(savi, parentVg)
			* threshold / 100;

			final long usableSize = vc.getUsableSize();

			if( usableSize >= adjustedReposCapforDP)
			{
				if(RepositoryUtils.matchAttributes(vi, parentVg, savi, matchPI, matchMedia, strict))
				{
					if (usedCapacity + adjustedReposCapforDP < warningcapacity) {
						vc.setUsableSize(vc.getUsableSize() - adjustedReposCapforDP);
						Collections.sort(volCandidatesFromDP,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));  // *Descending* order!
						ConcatVolumeCandidate result = RepositoryUtils.createConcatVolumeCandidate(vc, adjustedReposCapforDP, m_Facade);
						return result;
					}else if(candidateOnADPOnSameVg == null){
						candidateOnADPOnSameVg = vc;
					}
				}
			}
		}

		// Used only when no matching pool stays under its warning threshold.
		if(candidateOnADPOnSameVg != null){
			candidateOnADPOnSameVg.setUsableSize(candidateOnADPOnSameVg.getUsableSize() - adjustedReposCapforDP);
			Collections.sort(volCandidatesFromDP,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));
			ConcatVolumeCandidate result = RepositoryUtils.createConcatVolumeCandidate(candidateOnADPOnSameVg, adjustedReposCapforDP, m_Facade);
			return result;
		}

		return null;
	}

	/**
	 * Takes at most one candidate from each source, sized below the desired capacity but at least
	 * the supported minimum, and returns the largest of them. Only the winner is removed from its
	 * list. Volume group and disk pool picks claim their whole usable size or their rounded-down
	 * usable size instead of being reduced.
	 */
	private ConcatVolumeCandidate findLowerCapacityCandidateForVGVolInMultiAction(VolumeInfo vi, long desirCapacity, boolean strict , List<VolumeInfo> currentFreeExtents, List<VolumeCandidateInfo> volCandidatesFromVG,List<VolumeCandidateInfo> volCandidatesFromDP)     
	{
		List<ConcatVolumeCandidate> result = new ArrayList<ConcatVolumeCandidate>();


		boolean matchPI    = true;
		boolean matchMedia = true;

		StorageArrayInfo savi = m_Facade.getStorageArrayInfo();

		long minRepositoryCapacitySupported = RepositoryUtils.getMinimumRepositoryCapacitySupported(vi, m_Facade);


		VolumeInfo bestFreeExtentCandidate = null;
		VolumeCandidateInfo  bestVolumeCandidateVgFromVg = null;
		VolumeCandidateInfo  bestVolumeCandidateVgFromDp = null;

		// Free members are descending, so the first qualifying one is the largest below the
		// desired capacity.
		for(int i=0;i<currentFreeExtents.size();i++){
			VolumeInfo member = currentFreeExtents.get(i);

			if(member.getCapacity() < desirCapacity && member.getCapacity() >= minRepositoryCapacitySupported){                
				if(RepositoryUtils.matchAttributes(vi, member, savi, matchPI, matchMedia, strict)){
					bestFreeExtentCandidate = member;
					result.add(RepositoryUtils.createConcatVolumeCandidate(member));
					break;
				}
			}

		}

		// Descending order makes the first qualifying volume group candidate the largest one below
		// the desired capacity.
		Collections.sort(volCandidatesFromVG,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.VolumeCandidateSizeComparator()));

		for(VolumeCandidateInfo vc : volCandidatesFromVG)
		{
			VolumeGroupInfo parentVg = vc.getFreeExtentInfo().getVolumeGroupInfo();

			final long usableSize = vc.getUsableSize();
			if( usableSize < desirCapacity && usableSize >= minRepositoryCapacitySupported)
			{
				if(RepositoryUtils.matchAttributes(vi, parentVg, savi, matchPI, matchMedia, strict))
				{
					bestVolumeCandidateVgFromVg = vc;
					result.add(RepositoryUtils.createConcatVolumeCandidate(vc,vc.getUsableSize(), m_Facade));
					break;

				}
			}
		}      


		for(VolumeCandidateInfo vc : volCandidatesFromDP)
		{
			VolumeGroupInfo parentVg = vc.getFreeExtentInfo().getVolumeGroupInfo();



			// Pools that could hold the full rounded-up amount are skipped; only pools too small
			// for it are considered here.
			long adjustedReposCapforDP    = RepositoryUtils.getUpperBoundDiskPoolCapacity(desirCapacity, m_Facade.getStorageArrayInfo());
			final long usableSize = vc.getUsableSize();

			if( usableSize >= adjustedReposCapforDP)
			{
				continue;
			}

			// Rounds the pool's usable size down to granularity; a result of zero or below the
			// minimum makes the pool unusable.
			adjustedReposCapforDP    = RepositoryUtils.getLowerBoundDiskPoolCapacity(vc.getUsableSize(), m_Facade.getStorageArrayInfo());
			if (adjustedReposCapforDP < minRepositoryCapacitySupported  || adjustedReposCapforDP == 0) continue;

			if(RepositoryUtils.matchAttributes(vi, parentVg, savi, matchPI, matchMedia, strict))
			{
				bestVolumeCandidateVgFromDp = vc;
				result.add(RepositoryUtils.createConcatVolumeCandidate(vc,adjustedReposCapforDP,m_Facade));
				break;

			}
		}

		if(result.size()>0)
		{
			// Reverse order of the comparator puts the largest candidate first.
			Collections.sort(result,  Collections.reverseOrder(new RepositoryMemberCandidateSelector.ConcatVolCandidateSizeComparator(savi)));

			ConcatVolumeCandidate conVc = result.get(0);
			// A candidate type value of 2 is handled by removing the chosen free member; otherwise
			// the member candidate is compared by identity with the two picks to find the list it
			// came from.
			if(conVc.getCandType().getValue()==2){
				currentFreeExtents.remove(bestFreeExtentCandidate);
			}else{
				VolumeCandidate volCandidate = conVc.getNewVolCandidate().getMemberCandidate(); 
				if (volCandidate == bestVolumeCandidateVgFromVg){
					volCandidatesFromVG.remove(volCandidate);
				}else if(volCandidate == bestVolumeCandidateVgFromDp)
				{
					volCandidatesFromDP.remove(volCandidate);
				}
			}

			return conVc;           
		}       
		return null;
	}

	/**
	 * Looks only at the base volume's own pool: first an unused member in that pool at least as
	 * large as the request with matching PI attribute, then that pool's free-extent candidate if
	 * it holds the rounded-up request. There is no fallback to other pools or volume groups.
	 */
	private ConcatVolumeCandidate findDesiredCapacityCandidateForDiskPoolVolInMultiAction(VolumeInfo vi, long desirCapacity, List<VolumeInfo> currentFreeExtents,  List<VolumeCandidateInfo> freeExtentCandidatesOnDP) 
	{
		VolumeGroupInfo parentVg = vi.getVolumeGroupInfo(); 

		List<VolumeInfo> unusedReposVolMembersOnVG = getUnusedReposVolMembersOnVGFromList(parentVg, currentFreeExtents);

		for(VolumeInfo member : unusedReposVolMembersOnVG)
		{
			if(member.getCapacity() >= desirCapacity)
			{
				if (RepositoryUtils.matchPIAttribute(vi, member))
				{
					currentFreeExtents.remove(member);
					return RepositoryUtils.createConcatVolumeCandidate(member);
				}
			}
		}


		VolumeCandidateInfo freeExtVolCandidatesOnDP = getFreeExtVolCandidatesOnDiskPoolFromList(parentVg, freeExtentCandidatesOnDP);

		long adjustedReposCapforDP    = RepositoryUtils.getUpperBoundDiskPoolCapacity(desirCapacity, m_Facade.getStorageArrayInfo());

		if(freeExtVolCandidatesOnDP!=null && freeExtVolCandidatesOnDP.getUsableSize()>=adjustedReposCapforDP)
		{
			//Keep the information of how much was reduced in the volume candidates.
			freeExtVolCandidatesOnDP.setUsableSize(freeExtVolCandidatesOnDP.getUsableSize()-adjustedReposCapforDP);
			ConcatVolumeCandidate result = RepositoryUtils.createConcatVolumeCandidate(freeExtVolCandidatesOnDP, adjustedReposCapforDP, m_Facade);
			return result;
		}


		return null;

	}

	/**
	 * Takes any same-pool member at the supported minimum or above, with no upper bound; otherwise
	 * it takes the pool candidate's whole usable size rounded down, which must exceed the minimum.
	 */
	private ConcatVolumeCandidate findLowerCapacityCandidateForDiskPoolVolInMultiAction(VolumeInfo vi, List<VolumeInfo> currentFreeExtents,  List<VolumeCandidateInfo> freeExtentCandidatesOnDP)
	{
		VolumeGroupInfo parentVg = vi.getVolumeGroupInfo();
		long minRepositoryCapacitySupported = RepositoryUtils.getMinimumRepositoryCapacitySupported(vi, m_Facade);

		List<VolumeInfo> unusedReposVolMembersOnVG = getUnusedReposVolMembersOnVGFromList(parentVg, currentFreeExtents);

		for(VolumeInfo member : unusedReposVolMembersOnVG)
		{
			if(member.getCapacity() >= minRepositoryCapacitySupported)
			{
				if (RepositoryUtils.matchPIAttribute(vi, member))
				{
					currentFreeExtents.remove(member);
					return RepositoryUtils.createConcatVolumeCandidate(member);
				}
			}
		}


		VolumeCandidateInfo freeExtVolCandidatesOnDP = getFreeExtVolCandidatesOnDiskPoolFromList(parentVg, freeExtentCandidatesOnDP);

		if(freeExtVolCandidatesOnDP!=null)
		{
			long adjustedReposCapforDP    = RepositoryUtils.getLowerBoundDiskPoolCapacity(freeExtVolCandidatesOnDP.getUsableSize(), m_Facade.getStorageArrayInfo());

			if(adjustedReposCapforDP > minRepositoryCapacitySupported && adjustedReposCapforDP != 0)
			{
				// Removing the candidate stops later base volumes in the same pool from reusing
				// it.
				freeExtentCandidatesOnDP.remove(freeExtVolCandidatesOnDP);
				ConcatVolumeCandidate result = RepositoryUtils.createConcatVolumeCandidate(freeExtVolCandidatesOnDP, adjustedReposCapforDP, m_Facade);
				return result;
			}
		}

		return null;

	}

	/**
	 * Finds each passed volume in the sorted list by reference identity and takes the candidate at
	 * the same index, which requires sortedCandidates to be aligned with sortedBaseVolumes.
	 */
	private List<ConcatVolumeCandidate> orderCandidatesAsPerPassedVolumeList(List<VolumeInfo> passedBaseVolumes, List<VolumeInfo> sortedBaseVolumes, List<ConcatVolumeCandidate> sortedCandidates)
	{
		List<ConcatVolumeCandidate> rslt = new ArrayList<ConcatVolumeCandidate>();
		for(VolumeInfo crPassedVolume : passedBaseVolumes )
		{
			for(int i = 0;i<sortedBaseVolumes.size();i++)
			{
				if(crPassedVolume == sortedBaseVolumes.get(i))
				{
					rslt.add(sortedCandidates.get(i));
					break;
				}
			}
		}
		return rslt;
	}

}
