/*
 * Pairs a name string with a VolumeCandidateInfo, both set in the constructor and read back
 * through package-private getters.
 */
package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.v1110api36.sam.jal.VolumeCandidateInfo;

class DiskPoolNameAndVolumeCandidate
{
    String                      m_Name;
    VolumeCandidateInfo         m_VolumeCandidateInfo;
    
    
    
    DiskPoolNameAndVolumeCandidate(String name, VolumeCandidateInfo volumeCandidateInfo)
    {
        m_VolumeCandidateInfo = volumeCandidateInfo;
        m_Name = name;
    }

    String getName() { return m_Name; }
    VolumeCandidateInfo getVolumeCandidateInfo() { return m_VolumeCandidateInfo; }
}
