/*
 * Pairs a volume group's info with one expansion candidate for it, so both travel as one value;
 * the getters return the two references stored at construction.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;

class DiskPoolExpansionData
{  
    VolumeGroupInfo mi_VolumeGroupInfo;
    VolumeGroupExpansionCandidate mi_ExpansionCandidate;
    
    /**
     * Neither argument is checked, so a null is stored and later returned by its getter as is.
     */
    DiskPoolExpansionData(VolumeGroupInfo volumeGroupInfo, 
                          VolumeGroupExpansionCandidate expansionCandidate)
    {
        mi_VolumeGroupInfo = volumeGroupInfo;
        mi_ExpansionCandidate = expansionCandidate;
    }
    
    VolumeGroupInfo getVolumeGroupInfo()
    {
        return mi_VolumeGroupInfo;
    }
    
    VolumeGroupExpansionCandidate getVolumeGroupExpansionCandidate()
    {
        return mi_ExpansionCandidate;
    }
}
