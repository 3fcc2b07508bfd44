/*
 * Holds a disk pool name together with its volume candidate, so both can be passed as one value.
 */
package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.v1120api13.sam.jal.VolumeCandidateInfo;

/**
 * Pairs a disk pool name with its volume candidate.
 */
class DiskPoolNameAndVolumeCandidate
{
    String m_Name;
    VolumeCandidateInfo m_VolumeCandidateInfo;
    
    /**
     * Stores both arguments as given, without checks.
     */
    DiskPoolNameAndVolumeCandidate(String name, VolumeCandidateInfo volumeCandidateInfo)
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
