package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;

/**
 * Class maps the name of the Volume Group with the relative VolumeCandidateInfo
 * 
 */
class DiskPoolNameAndVolumeCandidate
{
	String m_Name;
	VolumeCandidateInfo m_VolumeCandidateInfo;

	/**
	 * Constructs a DiskPoolNameAndVolumeCandidate member.
	 * 
	 * @param name, the name of the corresponding Disk Pool
	 * @param volumeCandidateInfo, the underlying VolumeCandidateInfo that obtained the name
	 */
	DiskPoolNameAndVolumeCandidate( String name, VolumeCandidateInfo volumeCandidateInfo )
	{
		m_VolumeCandidateInfo = volumeCandidateInfo;
		m_Name = name;
	}
	
	String getName()
	{
		return m_Name;
	}
	
	VolumeCandidateInfo getVolumeCandidateInfo()
	{
		return m_VolumeCandidateInfo;
	}
}
