package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.PITRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilization;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class PiTUtils {

	// Default PiT group settings.
	public static final PITRepositoryFullPolicy DEFAULT_REPOSITORY_FULL_POLICY = new PITRepositoryFullPolicy(
			PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);

	public static final RollbackPriority DEFAULT_ROLLBACK_PRIORITY = new RollbackPriority(
			RollbackPriority.ROLLBACK_PRIORITY_MEDIUM);

	public static final int PITS_PER_CLONE_PITGROUP = 1;

	/**
	 * Returns maximum repository capacity of a pitGroup as a percentage of
	 * the base capacity.
	 * 
	 * @return Maximum Repository Capacity
	 */
	public static int getMaxRepoSizePercentForPG(
			final StorageArrayInfo saInfo) {
		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes()
				.getMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity();
	}
	
	/**
	 * This method returns the maximum number of PITs allowed per PIT Group.
	 * 
	 */
	public static int getPitsPerPitGroup(final StorageArrayInfo saInfo) {
		return getKeyLimit(54, saInfo);
	}
	
	  /**
	   * This method returns the maximum number of Groups allowed per volume.
	   * 
	   */
	public static int getPitGroupsPerVolume(final StorageArrayInfo saInfo)
	{
		return getKeyLimit(52, saInfo);
	}
	
	/**
	 * Determines if the PIT feature is enabled.
	 * 
	 * @return true if PiT enabled, otherwise false
	 */
	public static boolean isPITFeatureEnabled(StorageArrayInfo saInfo) {
		return VolumeUtils.isFeatureEnabled(saInfo, 51);
	}

	/**
	 * Determines if the PIT feature is supported in the version of the
	 * Application/Firmware.
	 * 
	 * @return true if PiT supported, otherwise false
	 */
	public static boolean isPITFeatureSupported(StorageArrayInfo saInfo) {
		return VolumeUtils.isFeatureSupported(saInfo,
				51);
	}

	/**
	 * Determines if the PIT feature is active in the current capability set.
	 * 
	 * @return true if PiT feature is active, otherwise false
	 */
	public static boolean isPITFeatureActive(StorageArrayInfo saInfo) {
		return VolumeUtils
				.isFeatureActive(saInfo, 51);
	}
	
	/**
	 * This method will return the Used and Available Capacity of the pit group
	 * specified in PITGroupInfo
	 * 
	 * @return capacities List of RepositoryCapacityPair
	 */
	public static List<RepositoryCapacityPair> computePITGroupCapacityPair(
			List<PITGroupInfo> pitGrpInfoObjectList, StorageArrayFacade facade) {

		List<RepositoryCapacityPair> pitGroupAvblCapList = new ArrayList<RepositoryCapacityPair>();
		long availableCapacity = 0, usedCapacity = 0;
		PITGroupRepositoryUtilization[] utilizations = null;
		utilizations = getPITGroupReposUsage(pitGrpInfoObjectList, facade);
		for(PITGroupRepositoryUtilization utilization : utilizations ){
			if (utilization == null){
				pitGroupAvblCapList.add(new RepositoryCapacityPair(
						Long.valueOf(-2), Long.valueOf(-2)));
				continue;
			}
			availableCapacity = utilization.getPitGroupBytesAvailable();
			usedCapacity = utilization.getPitGroupBytesUsed();
			// -2 marks a capacity that could not be determined
			if (availableCapacity == 0 && usedCapacity == 0) {
				availableCapacity = -2;
				usedCapacity = -2;
			}
			pitGroupAvblCapList.add(new RepositoryCapacityPair(Long
					.valueOf(usedCapacity), Long.valueOf(availableCapacity)));
		}
		return pitGroupAvblCapList;
	}

	/**
	 * This method will return the Available Capacity of the pit group specified
	 * in PITGroupInfo
	 * 
	 * @return Capacities List of available Capacities
	 */
	public static List<Long> computePITGrpAvblCap(
			List<PITGroupInfo> pitGrpInfoObjectList, StorageArrayFacade facade) {
		List<Long> pitGroupAvblCapList = new ArrayList<Long>();
		List<RepositoryCapacityPair> pitGroupRepoPairList = new ArrayList<RepositoryCapacityPair>();
		// get all available capacity Objects list
		pitGroupRepoPairList = computePITGroupCapacityPair(
				pitGrpInfoObjectList, facade);
		for (RepositoryCapacityPair pitGroupRepoPair : pitGroupRepoPairList) {
			pitGroupAvblCapList.add(pitGroupRepoPair.getAvailableCapacity());
		}
		return pitGroupAvblCapList;
	}
	
	/**
	 * This method will return the Used Capacity of the pit group specified
	 * in PITGroupInfo
	 * 
	 * @return Capacities List of Used Capacities
	 */
	public static List<Long> computePITGrpUsedCap(
			List<PITGroupInfo> pitGrpInfoObjectList, StorageArrayFacade facade) {
		List<Long> pitGroupUsedCapList = new ArrayList<Long>();
		List<RepositoryCapacityPair> pitGroupRepoPairList = new ArrayList<RepositoryCapacityPair>();
		// get all capacity Objects list
		pitGroupRepoPairList = computePITGroupCapacityPair(
				pitGrpInfoObjectList, facade);
		for (RepositoryCapacityPair pitGroupRepoPair : pitGroupRepoPairList) {
			pitGroupUsedCapList.add(pitGroupRepoPair.getUsedCapacity());
		}
		return pitGroupUsedCapList;
	}
	

	/**
	 * This method will return the Used and Available Capacities of the pit view
	 * specified in PITViewInfo
	 * 
	 * @return capacities List of RepositoryCapacityPair
	 */
	public static List<RepositoryCapacityPair> computePITViewCapacityPair(
			List<PITViewInfo> pitViewInfoObjectList, StorageArrayFacade facade) {
		PITViewRepositoryUtilization[] utilizations = null;
		List<RepositoryCapacityPair> repoCapacityPair = new ArrayList<RepositoryCapacityPair>();

		if (pitViewInfoObjectList.size() > 0) {
			try {
				utilizations = facade
						.getPITViewRepositoryUtilization(pitViewInfoObjectList
								.toArray(new PITViewInfo[pitViewInfoObjectList
										.size()]));
			} catch (ManagementOperationFailedException e) {
				Trace.getComponent(119).println(
						Level.WARNING,
						"Exception while fetching the getPITViewRepositoryUtilization for pitViews.");
				Trace.getComponent(119).printStackTrace(
						Level.WARNING, e);
				for (PITViewInfo pitViewInfo : pitViewInfoObjectList) {
					repoCapacityPair.add(getPitViewRepositoryPair(pitViewInfo,
							null));
				}
				return repoCapacityPair;
			}
			for (PITViewInfo pitViewInfo : pitViewInfoObjectList) {
				for (PITViewRepositoryUtilization utilization : utilizations) {
					if (pitViewInfo.getReference().equals(
							utilization.getViewRef())) {
						repoCapacityPair.add(getPitViewRepositoryPair(
								pitViewInfo, utilization));
						break;
					}
				}
			}
		}
		return repoCapacityPair;
	}
	
	/**
	 * This method will return the Available Capacity of the pit view specified
	 * in PITViewInfo
	 * 
	 * @return Capacities List of available Capacities
	 */

	public static List<Long> computePITVolumeAvblCap(
			List<PITViewInfo> pitViewInfoObjectList, StorageArrayFacade facade) {
		List<Long> pitViewAvblCapList = new ArrayList<Long>(pitViewInfoObjectList.size());
		List<RepositoryCapacityPair> pitViewRepoCapacityPair = new ArrayList<RepositoryCapacityPair>();
		pitViewRepoCapacityPair = computePITViewCapacityPair(
				pitViewInfoObjectList, facade);
		for (RepositoryCapacityPair repoPair : pitViewRepoCapacityPair) {
			pitViewAvblCapList.add(repoPair.getAvailableCapacity());
		}
		return pitViewAvblCapList;
	}
	

	/**
	 * This method will return the Used Capacity of the pit view specified in
	 * PITViewInfo
	 * 
	 * @return Capacities List of Used Capacities
	 */

	public static List<Long> computePITVolumeUsedCap(
			List<PITViewInfo> pitViewInfoObjectList, StorageArrayFacade facade) {
		List<Long> pitViewUsedCapList = new ArrayList<Long>(pitViewInfoObjectList.size());
		List<RepositoryCapacityPair> pitViewRepoCapacityPair = new ArrayList<RepositoryCapacityPair>();
		pitViewRepoCapacityPair = computePITViewCapacityPair(
				pitViewInfoObjectList, facade);
		for (RepositoryCapacityPair repoPair : pitViewRepoCapacityPair) {
			pitViewUsedCapList.add(repoPair.getUsedCapacity());
		}
		return pitViewUsedCapList;
	}

	
	/**
	 * This method will return PITRepositoryUtilization.getBytesUsed() for the
	 * PiT sent in the input
	 * 
	 * @return Long
	 */
	
	

	public static Long computePITReposUsageCap(PITInfo pitInfo,
			StorageArrayFacade facade) {
		PITGroupRepositoryUtilization pitGroupUtilization = null;
		try {
			pitGroupUtilization = facade
					.getPITGroupRepositoryUtilization(pitInfo.getPITGroupInfo());
			for (PITRepositoryUtilization pitReposUsage : pitGroupUtilization
					.getPitUtilization()) {
				// PIT ref match
				if (pitInfo.getReference().equals(pitReposUsage.getPitRef())) {
					return pitReposUsage.getBytesUsed();
				}
			}

		} catch (ManagementOperationFailedException e) {
			Trace.getComponent(119).println(Level.WARNING,
					"Exception while fetching the getPITRepositoryUtilization of the pit.");
			Trace.getComponent(119).printStackTrace(
					Level.WARNING, e);
		}

		return Long.valueOf(-2);
	}
	

	/**
	 * This method will return the bytes used in the repository for each PiT
	 * sent in the input, in the same order as the PITInfo List. Where the
	 * utilization is unavailable or zero, the list contains -2.
	 * 
	 * @return List
	 */

	public static List computePITSReposUsage(List pitInfoList,
			StorageArrayFacade facade) {
		List<Long> pitReposUsageList = new ArrayList<Long>();
		List<PITGroupInfo> pitGrps = new ArrayList<PITGroupInfo>();

		for (PITInfo pitInfo : (List<PITInfo>) pitInfoList) {
			pitGrps.add(pitInfo.getPITGroupInfo());
		}

		PITGroupRepositoryUtilization[] pitGroupReposUsages = null;
		pitGroupReposUsages = getPITGroupReposUsage(pitGrps, facade);
		for( int i=0; i< pitInfoList.size(); i++){
			boolean isFound = false;
			PITInfo pitInfo = (PITInfo)pitInfoList.get(i);
			PITGroupRepositoryUtilization pitGroupRepositoryUtilization = pitGroupReposUsages[i];
			if( pitGroupRepositoryUtilization != null){
				for (PITRepositoryUtilization pitReposUtilization : pitGroupRepositoryUtilization.getPitUtilization()) {
					if (pitInfo.getReference().equals(pitReposUtilization.getPitRef())) {
						isFound = true;
						if (pitReposUtilization.getBytesUsed() == 0) {// Unable to fetch the correct value 
							pitReposUsageList.add(Long.valueOf(-2));
							break;
						}
						pitReposUsageList.add(Long.valueOf(pitReposUtilization
								.getBytesUsed()));
						break;
					}
				}
			}
			if(!isFound){
					pitReposUsageList.add(Long.valueOf(-2));
			}
		}
		return pitReposUsageList;
	}

	/*
	 * function to return PITGroupRepositoryUtilization for specified
	 * PitGroupInfo objects.
	 */
	public static PITGroupRepositoryUtilization[] getPITGroupReposUsage(
			List<PITGroupInfo> pitGrpInfoObjectList, StorageArrayFacade facade) {
		PITGroupRepositoryUtilization[] utilizations = new PITGroupRepositoryUtilization[pitGrpInfoObjectList
				.size()];
		
		final List<PITGroupRepositoryUtilization> repoUtilizationOrdered = new ArrayList<PITGroupRepositoryUtilization>();
		
		if (pitGrpInfoObjectList.size() > 0) {
			try {
				utilizations = facade
						.getPITGroupRepositoryUtilization(pitGrpInfoObjectList
								.toArray(new PITGroupInfo[pitGrpInfoObjectList
										.size()]));
			} catch (ManagementOperationFailedException e) {
				Trace.getComponent(119).println(
						Level.WARNING,
						"Exception while fetching the getPITGroupRepositoryUtilization for pitGroups.");
				Trace.getComponent(119).printStackTrace(
						Level.WARNING, e);
				return utilizations;
			}
			for (PITGroupInfo pitGrpInfo : pitGrpInfoObjectList) {
				for (PITGroupRepositoryUtilization utilization : utilizations) {
					if (pitGrpInfo.getReference().equals(
							utilization.getGroupRef())) {
						repoUtilizationOrdered.add(utilization);
						break;
					}
				}
			}
		}
		return repoUtilizationOrdered.toArray(new PITGroupRepositoryUtilization[0]);
	}
	
	/**
	 * This method returns the maximum number of member volumes allowed per
	 * Consistency Group PIT.
	 * @param saInfo
	 */
	public static int getMaxMemberVolumesPerCG(final StorageArrayInfo saInfo)
	{
		return getKeyLimit(
				55, saInfo);
	}
	
	/**
	 * This method returns the Minimum Repository Capacity of PIT Group.
	 * 
	 * @param saInfo
	 */
	public static long getMinimumRepositoryCapacity(final StorageArrayInfo saInfo) {

		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes()
				.getMinimumRepositoryCapacityInBytes();
	}
	/**
	 * This method returns the maximum number of Pit Volumes allowed per
	 * Pit.
	 */
	public static int getMaxPiTVolumesPerPiT(final StorageArrayInfo saInfo)
	{
		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes().getMaxViewsPerPIT();		
	}

	/**
	 * This method returns appropriate string for rollback status based on
	 * RollbackStatus Symbol entity of VolumeInfo.
	 * 
	 * @param volume
	 *            VolumeInfo entity
	 * @return String as rollback status
	 */
	public static String getRollbackStatusString(VolumeInfo volume) {
		PITGroupInfo pitGroup = SamUtilities.getPitGroupWithRollbackAction(volume);
		
		if (pitGroup == null) {
			return Resource.getString("ROLLBACK_STATUS_NONE");
		}
		
		switch (pitGroup.getRollbackStatus().getValue()) {
		case PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE:
			return Resource.getString("ROLLBACK_STATUS_NONE");
		case PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS:
			return Resource.getString("ROLLBACK_STATUS_IN_PROGRESS");
		case PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING:
			return Resource.getString("ROLLBACK_STATUS_PENDING");
		case PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED:
			return Resource.getString("ROLLBACK_STATUS_IN_PAUSED");
		default:
			return Resource.getString("UNKNOWN");
		}
	}
	
	/**
	 * This method returns appropriate string for rollback status based on
	 * RollbackStatus Symbol entity of PITInfo.
	 * @param pit
	 * @return String as rollback status
	 */

	public static String getRollbackStatusString(final PITInfo  pit) {

		final PITGroupInfo pgInfo = pit.getPITGroupInfo();
		
		if(pgInfo != null){
			if (pgInfo.getRollbackStatus().getValue()!=PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE) {
				switch (pit.getPITGroupInfo().getRollbackStatus().getValue()) {
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_UNKNOWN:
					return Resource.getString("UNKNOWN");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS:
					return Resource.getString("ROLLBACK_STATUS_IN_PROGRESS");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING:
					return Resource.getString("ROLLBACK_STATUS_PENDING");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED:
					return Resource.getString("ROLLBACK_STATUS_IN_PAUSED");
				default:
					return Resource.getString("UNKNOWN");
				}
			}
			return Resource.getString("ROLLBACK_STATUS_NONE");
		}
		
		return null;
	
	}
	
	/**
	 * This method returns appropriate string for rollback status based on
	 * RollbackStatus Symbol entity of ConsistencyGroupPITInfo.
	 * @param cgPit
	 * @return String as rollback status
	 */
	public static String getRollbackStatusString(final ConsistencyGroupPITInfo cgPit) {
		PITInfo[] associatedPits = null; 
		associatedPits = cgPit.getAssociatedPITInfos();  
		for (PITInfo pit : associatedPits){
			if(pit.getPITGroupInfo().getRollbackStatus().getValue()!=PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE){ 
				/** member PiT's rollback status must be same as that of 
				CG PiT's rollback status. */
				switch (pit.getPITGroupInfo().getRollbackStatus().getValue()) {
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_UNKNOWN:
					return Resource.getString("UNKNOWN");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS:
					return Resource.getString("ROLLBACK_STATUS_IN_PROGRESS");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING:
					return Resource.getString("ROLLBACK_STATUS_PENDING");
				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED:
					return Resource.getString("ROLLBACK_STATUS_IN_PAUSED");
				default:
					return Resource.getString("UNKNOWN");
				}
			}
		}
		return null;
	}
	
	/**
	 * This method returns appropriate string for rollback priority based on
	 * RollbackPriority Symbol entity of PITInfo.
	 * @param pit
	 * @return String as Rollback Priority
	 */

	public static String getRollbackPriorityString(final PITInfo pit)
	{
		final PITGroupInfo pgInfo = pit.getPITGroupInfo();
		
		if(pgInfo != null)
		{
		switch (pit.getPITGroupInfo().getRollbackPriority().getValue()) {
		case RollbackPriority.ROLLBACK_PRIORITY_HIGHEST:
			return Resource.getString("HIGHEST_PRIORITY");
		case RollbackPriority.ROLLBACK_PRIORITY_HIGH:
			return Resource.getString("HIGH_PRIORITY");
		case RollbackPriority.ROLLBACK_PRIORITY_MEDIUM:
			return Resource.getString("MEDIUM_PRIORITY");
		case RollbackPriority.ROLLBACK_PRIORITY_LOW:
			return Resource.getString("LOW_PRIORITY");
		case RollbackPriority.ROLLBACK_PRIORITY_LOWEST:
			return Resource.getString("LOWEST_PRIORITY");

		default:
			return Resource.getString("UNKNOWN");
		}
		}
		
		return null;
	}
	
		
	/**
	 * This method returns appropriate string for rollback priority based on
	 * the first member PiT of the ConsistencyGroupPITInfo.
	 * @param cgPit
	 * @return String as rollback priority
	 */
	public static String getRollbackPriorityString(final ConsistencyGroupPITInfo cgPit) {
		PITInfo[] associatedPits = null; 
		Trace.getComponent(119).println(Level.INFO,
				"getRollbackPriorityString:get rollback priority string of a Consistency Group PiT:"
						+ cgPit.getCGPiTSequenceNumber());
		associatedPits = cgPit.getAssociatedPITInfos();
		for (PITInfo pit : associatedPits) {
			switch (pit.getPITGroupInfo().getRollbackPriority().getValue()) {
			case RollbackPriority.ROLLBACK_PRIORITY_HIGHEST:
				return Resource.getString("HIGHEST_PRIORITY");
			case RollbackPriority.ROLLBACK_PRIORITY_HIGH:
				return Resource.getString("HIGH_PRIORITY");
			case RollbackPriority.ROLLBACK_PRIORITY_LOW:
				return Resource.getString("LOW_PRIORITY");
			case RollbackPriority.ROLLBACK_PRIORITY_LOWEST:
				return Resource.getString("LOWEST_PRIORITY");
			case RollbackPriority.ROLLBACK_PRIORITY_MEDIUM:
				return Resource.getString("MEDIUM_PRIORITY");
			default:
				return Resource.getString("UNKNOWN");
			}
		}

		return null;
	}
	
	/**
	 * This API will decide whether a given Base Volume has reach the max limit
	 * of PiT Groups. Since there may be two types of PiT Groups (Simple and
	 * Consistency Group), the API will consider for the limit for both the groups types.
	 * 
	 * @param baseVolume
	 * @param saInfo
	 */
	public static boolean hasMaximumPiTGroups(final VolumeInfo baseVolume,
			final StorageArrayInfo saInfo)
	{
		return ((baseVolume.getAssociatedCGPITGroupInfos().length + 
				baseVolume.getAssociatedPITGroupInfos().length) >= 
					PiTUtils.getPitGroupsPerVolume(saInfo)); 
	}
	
	/**
	 * This method returns total number of repository volumes for Consistency Group PiT Volume.
	 * @param cgPitVolume
	 * @return repositoryVolscount
	 */
	public static int getTotalRepositoryVolumes(PITConsistencyGroupViewInfo cgPitVolume){
		
		int repositoryVolscount = 0, reposVolsInView=0;
		PITViewInfo[] associatedPitVolumes = null;
		ConcatVolumeInfo concatVol = null;
		Trace.getComponent(119).println(
				Level.INFO,
				"getTotalRepositoryVolumes: get total repository volume count in a Consistency Group PiT Volume:"
						+ cgPitVolume.getUserAssignedLabel());
		associatedPitVolumes = cgPitVolume.getAssociatedViewInfos();
		if(associatedPitVolumes!=null && associatedPitVolumes.length > 0){
			for(PITViewInfo view : associatedPitVolumes){
				reposVolsInView = 0;
				concatVol = view.getConcatVolumeInfo();
				if(concatVol!=null){
					reposVolsInView = (view.getConcatVolumeInfo()).getMemberCount();
				}
				repositoryVolscount += reposVolsInView;
			}
		} 
		return repositoryVolscount;
	}

	/**
	 * This method returns corresponding Consistency Group PiT Volumes for a
	 * given Consistency Group PiT.
	 * @param cgPitInfo
	 * @return associatedCGViews
	 */
	public static ArrayList<PITConsistencyGroupViewInfo> getCGPitVolumesOfCGPit(
			ConsistencyGroupPITInfo cgPitInfo) {
		ArrayList<PITConsistencyGroupViewInfo> associatedCGViews = new ArrayList<PITConsistencyGroupViewInfo>();
		PITInfo[] associatedMemberPits = null;
		Trace.getComponent(119).println(
				Level.INFO,
				"getCGPitVolumesOfCGPit:"
						+ "get the associated Consistency Group PiT Volumes of a given Consistency Group PiT.:"
						+ cgPitInfo.getCGPiTSequenceNumber());
		associatedMemberPits = cgPitInfo.getAssociatedPITInfos();
		for (PITInfo pit : associatedMemberPits) {
			PITViewInfo views[] = pit.getAssociatedPITViewInfos();
			if (views != null && views.length > 0) {
				for (PITViewInfo view : views) {
					PITConsistencyGroupViewInfo cgView = view
							.getAssociatedConsistencyGroupView();
					if (cgView != null && !associatedCGViews.contains(cgView)) {
						associatedCGViews.add(cgView);
					}
				}
			}

		}
		return associatedCGViews;
	}

	/**
	 * This method will determine whether the volume must be considered secured
	 * candidate.
	 * 
	 * @param candidate
	 * @param storageArrayInfo
	 */
	public static boolean isSecuredConcatVolumeCandidate(
			ConcatVolumeCandidate candidate, StorageArrayInfo storageArrayInfo) {
		VolumeGroupInfo vgInfo = null;
		ConcatVolumeCandidateType type = candidate.getCandType();
		// an existing-volume candidate; anything else is a new-volume candidate
		if (type.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS) {
			final ConcatVolumeExistingVolumeCandidate existingCandidate = candidate
					.getExistVolCandidate();
			VolumeInfo volInfo = storageArrayInfo
					.getVolumeInfoFor(existingCandidate.getMemberVolumeRef()[0]);
			vgInfo = volInfo.getVolumeGroupInfo();
		} else {
			final ConcatVolumeNewVolumeCandidate newCandidate = candidate
					.getNewVolCandidate();
			vgInfo = storageArrayInfo
					.getVolumeGroupInfoByName(UnicodeTranslator
							.getString(newCandidate
									.getMemberVolumeGroupLabel().getValue()));

		}
		
		return (vgInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED);
	}

	/**
	 * This method will determine whether the volume must be considered PI
	 * Enabled candidate.
	 * 
	 * @param candidate
	 * @param storageArrayInfo
	 */
	public static boolean isDAEnabledConcatVolumeCandidate(
			ConcatVolumeCandidate candidate, StorageArrayInfo storageArrayInfo) {
		VolumeInfo volInfo = null;
		boolean piEnabled = false;
		ConcatVolumeCandidateType type = candidate.getCandType();
		if (type.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS) {
			final ConcatVolumeExistingVolumeCandidate existingCandidate = candidate
					.getExistVolCandidate();
			volInfo = storageArrayInfo
					.getVolumeInfoFor(existingCandidate.getMemberVolumeRef()[0]);
			piEnabled = (volInfo.getProtectionType().getValue() > 0);
		} else {
			final ConcatVolumeNewVolumeCandidate newCandidate = candidate
					.getNewVolCandidate();

			piEnabled = (newCandidate.getMemberCandidate()
					.getProtectionInformationCapabilities().getProtectionType()
					.getValue() > 0);
		}

		return piEnabled;
	}

	private static int getKeyLimit(final int featureId, final StorageArrayInfo saInfo)
	{
		int keyLimit = 0;

		final FeatureView feature = saInfo.getFeatureView(featureId);

		if (feature != null)
		{
			if (feature.isKeyEnabled()) {
				// Customer key value
				keyLimit = feature.getKeyLimit();
			} else if (feature.isShippedEnabled()) {
				// System limit.
				keyLimit = feature.getShippedLimit();
			}
		}
		return keyLimit;
	}
	/**
	 * method to get Max Repository Volume Percentage Allowed For A View.This
	 * value is got from StorageArrayInfo
	 * 
	 * @return Max Repository Volume Percentage Allowed For A View
	 */
	public static int getMaxReposVolumePercentageForView(
			final StorageArrayInfo saInfo) {
		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes()
				.getMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity();
	}

	/**
	 * method to get DefaultRepositoryUtilizationWarningThreshold
	 * 
	 * @return DefaultRepositoryUtilizationWarningThreshold
	 */
	public static int getDefaultRepositoryUtilizationWarningThreshold(
			final StorageArrayInfo saInfo) {
		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes()
				.getDefaultRepositoryUtilizationWarningThreshold();
	}

	/**
	 * method to get Minimum Allowed value for expanding concat volume capacity
	 * 
	 * @return MinimumAllowedValueForExpandingCapacity in Bytes
	 */
	public static long getMinimumConcatVolumeCapacityExpansion(
			final StorageArrayInfo saInfo) {
		return saInfo.getSystemAttributeDefaults().getPitGroupsDefaultAttributes()
				.getMinimumConcatVolumeCapacityExpansion();
	}
/**
 * Inner method used by computePITViewCapacityPair method for computation
 * @param pitViewInfo
 * @param utilization
 */
	private static RepositoryCapacityPair getPitViewRepositoryPair(
			PITViewInfo pitViewInfo, PITViewRepositoryUtilization utilization) {
		// access mode 2 views have no repository
		if (pitViewInfo.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY){
			return new RepositoryCapacityPair(Long
					.valueOf(-1), Long.valueOf(-1));
		}else if(utilization!=null && (utilization.getViewBytesAvailable()!=0 ||utilization.getViewBytesUsed()!=0)){
			
			return new RepositoryCapacityPair(Long
					.valueOf(utilization
							.getViewBytesUsed()), Long
					.valueOf(utilization
							.getViewBytesAvailable()));
			
		}else{
			return new RepositoryCapacityPair(Long
					.valueOf(-2), Long.valueOf(-2));
		}
	}
}
