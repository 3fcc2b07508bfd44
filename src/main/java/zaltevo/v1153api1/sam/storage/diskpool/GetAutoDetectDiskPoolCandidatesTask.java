package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Task to determine the disk pool candidates that can be exposed via auto-detect.
 * The following rules are used to decide whether to show a possibility for auto-detect
 * <li> For disk pool expansion: If one disk pool exists where all the attached drive types
 *  are unique among the set of disk pools. I.e. The number of disk pools of this type is one.
 * <li> For disk pool creation: If there is a set of unassigned drives for any type
 *  that has a volume candidate available.
 * 
 */
class GetAutoDetectDiskPoolCandidatesTask extends AbstractTask<GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates> 
{
	private StorageArrayFacade m_Facade;

	GetAutoDetectDiskPoolCandidatesTask(StorageArrayFacade facade) 
	{
		m_Facade = facade;
	}

	/**
	 * Returns the candidates that can be used when creating or 
	 * expanding a disk pool.
	 */
	@Override
	protected DiskPoolCandidates doTask(boolean canCancel, boolean stopOnFirstError) throws Exception 
	{
		DiskPoolCandidates diskPoolCandidates = new DiskPoolCandidates();
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		VolumeGroupExpansionCandidate candidate;

		/* First figure out the drive types of the attached disk pools */
		Map<VolumeGroupInfo, Integer> poolMap = new HashMap<VolumeGroupInfo, Integer>();
		VolumeGroupInfo [] diskPools = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
		for(VolumeGroupInfo diskPool : diskPools)
		{
			DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
			if (driveInfos.length > 0)
			{
				poolMap.put(diskPool, StorageUtils.getSynthesizedDriveType(driveInfos[0]));
			}
		}

		/* Now then find out what possible candidates exist from available drives for expanding disk pools */
		Collection<Integer> poolDriveTypes = poolMap.values();
		for (VolumeGroupInfo diskPool : diskPools)
		{
			candidate = DiskPoolUtils.getLargestDiskPoolExpansionCandidate(m_Facade, diskPool);
			if(candidate != null)
			{
				diskPoolCandidates.setManualCandidatesPresent(true);
			}

			if (Collections.frequency(poolDriveTypes, poolMap.get(diskPool)) == 1 
					&& candidate != null 
					&& candidate.getDrives().length > 0
					&& !diskPool.getDrawerLossProtection()
					&& !diskPool.getTrayLossProtection())
			{
				diskPoolCandidates.addExpansionCandidate(new DiskPoolExpansionData(diskPool, candidate));
			}
		}

		/* Now lets investigate what possible candidates exist for unassigned drives */
		List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(saInfo);
		Set<Integer> creationDriveTypes = new HashSet<Integer>();
		for (DriveInfo driveInfo : unassignedDriveInfos)
		{
			int unassignedDriveType = StorageUtils.getSynthesizedDriveType(driveInfo);
			if (!poolDriveTypes.contains(unassignedDriveType))
			{
				creationDriveTypes.add(unassignedDriveType);
			}
		}

		boolean arrayConfigSupportsTrayDrawerLossProtection = DiskPoolUtils.arraySupportsDrawerLossProtection(saInfo) ||
			DiskPoolUtils.arraySupportsTrayLossProtection(saInfo);
		 String previousName = null;

		for (Integer creationDriveType : creationDriveTypes)
		{
			VolumeCandidateInfo cand = null;
			boolean canRecommendCandidateForCreate = false;

			if (arrayConfigSupportsTrayDrawerLossProtection)
			{
				boolean hasCandidatesWithProtectionCapabilities = StorageUtils.doesVolumeCandidateWithProtectionCapabilitiesExist(m_Facade, 
						new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
						new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)), new RAIDLevel(7), 
						new VolumeGroupType(2));

				cand = StorageUtils.getLargestVolumeCandidate(m_Facade, 
						new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
						new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)), new RAIDLevel(7), 
						new VolumeGroupType(2));

				if (hasCandidatesWithProtectionCapabilities)
				{
					if (cand.getTrayLossProtection() || cand.getDrawerLossProtection())
					{
						canRecommendCandidateForCreate = true;
					}
				}
				else
				{
					canRecommendCandidateForCreate = true;
				}
			}
			else
			{
				cand = StorageUtils.getLargestVolumeCandidate(m_Facade, 
						new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
						new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)), new RAIDLevel(7), 
						new VolumeGroupType(VolumeGroupType.VG_TYPE_DISK_POOL));

				canRecommendCandidateForCreate = true;
			}

			if (cand != null)
			{
				diskPoolCandidates.setManualCandidatesPresent(true);
				if (canRecommendCandidateForCreate && cand.getSecurityLevel().getValue() != SecurityLevel.SECURITY_LEVEL_MIXED)
				{
					String nextName = DiskPoolUtils.generateUniqueName(saInfo, previousName == null ? null : previousName.replaceAll("^.*\\D", ""));
					diskPoolCandidates.addCreationCandidate(new DiskPoolNameAndVolumeCandidate(nextName, cand));
					previousName = nextName;
				}
			}
		}
		return diskPoolCandidates;
	}

	protected class DiskPoolCandidates
	{
		private List<DiskPoolExpansionData> mi_ExpansionCandidates;
		private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates;
		private boolean mi_ManualCandidatesPresent;

		private DiskPoolCandidates()
		{
			mi_ManualCandidatesPresent = false;
			mi_ExpansionCandidates = new ArrayList<DiskPoolExpansionData>();
			mi_CreationCandidates = new ArrayList<DiskPoolNameAndVolumeCandidate>();
		}

		protected List<DiskPoolExpansionData> getExpansionCandidates() 
		{
			return mi_ExpansionCandidates;
		}      

		protected List<DiskPoolNameAndVolumeCandidate> getCreationCandidates()
		{
			return mi_CreationCandidates;
		}

		protected boolean isManualCandidatesPresent()
		{
			return mi_ManualCandidatesPresent;
		}

		private void addExpansionCandidate(DiskPoolExpansionData data)
		{
			mi_ExpansionCandidates.add(data);
		}

		private void addCreationCandidate(DiskPoolNameAndVolumeCandidate candidate)
		{
			mi_CreationCandidates.add(candidate);
		}

		private void setManualCandidatesPresent(boolean manualCandidatesExist)
		{
			mi_ManualCandidatesPresent = manualCandidatesExist;
		}
	}
}
