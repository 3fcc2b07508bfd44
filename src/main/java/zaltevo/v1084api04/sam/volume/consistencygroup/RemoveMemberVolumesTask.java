/*
 * Removes each given member volume from each given point-in-time consistency group as a background
 * task. For every group and volume pair it searches the group's PIT groups for the one whose base
 * volume has the same user label, then calls the facade. The delete-repositories flag is inverted
 * before the call.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;

import java.awt.Window;

public class RemoveMemberVolumesTask extends AbstractTask<Void> {
	private StorageArrayFacade m_Facade;
	private PITConsistencyGroupInfo[] m_CGInfos = null;
	private VolumeInfo [] m_Volumes;
	private boolean m_DeleteRepositories = false;
	
	public RemoveMemberVolumesTask(final Window parent, final StorageArrayFacade facade,
				 final PITConsistencyGroupInfo[] pitCGInfos, VolumeInfo [] memberVolumes, boolean deleteRepositories) {
		m_Facade = facade;
		m_Volumes = memberVolumes;
		m_CGInfos = pitCGInfos;
		m_DeleteRepositories = deleteRepositories;
	}
	
	@Override
	protected Void doTask(boolean interruptible, boolean contigOperationPrompt) throws Exception {
		// One facade call per group and volume pair, so one group with three volumes makes three
		// calls.
		for (PITConsistencyGroupInfo cgInfo: m_CGInfos) {
			for (VolumeInfo volume : m_Volumes) {
	        	// The facade receives the negated delete-repositories flag.
	        	m_Facade.removePITConsistencyGroupMember(cgInfo, getCGPITGroupInfo(cgInfo, volume), !m_DeleteRepositories);
			}
        	
		}
		return null;
	}
	/**
	 * Linear search by user-assigned label of each PIT group's base volume; the first match wins,
	 * and null is returned when none matches.
	 */
	private PITGroupInfo getCGPITGroupInfo(PITConsistencyGroupInfo cgInfo, VolumeInfo volumeInfo) {
		PITGroupInfo pitGroupInfo = null;
    	for (PITGroupInfo pitGroupInfoTemp : cgInfo.getAssociatedConsistencyGroupPITGroupInfos()) {
    		if (pitGroupInfoTemp.getBaseVolumeInfo().getUserAssignedLabel().equals(volumeInfo.getUserAssignedLabel())) {
    			pitGroupInfo = pitGroupInfoTemp;
    			break;
    		}
    	}
		return pitGroupInfo;
	}
}
