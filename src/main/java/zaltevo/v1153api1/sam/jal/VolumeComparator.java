package zaltevo.v1153api1.sam.jal;

import java.util.Comparator;

/**
 * Compares a volume against another volume by Volume Group and Sector Offset.
 * 
 * @see VolumeInfo
 * @see java.util.Arrays#sort(Object[], Comparator)
 */
public class VolumeComparator implements Comparator<VolumeInfo>
{
    public int compare(VolumeInfo volume1, VolumeInfo volume2)
    {
        int volumeGroupComparison;
        
        //
        // First sort by Volume Group
        //
        volumeGroupComparison = volume1.getVolumeGroupInfo().compareTo(volume2.getVolumeGroupInfo());
        if (volumeGroupComparison != 0)
            return volumeGroupComparison;
        
        //
        // Volumes in a disk pool are ordered by label.
        //
        if (volume1.getVolumeGroupInfo().isDiskPool())
        {
            //
            // Sort by volume label
            //
            
            return volume1.getComparableUserLabel().compareTo(volume2.getComparableUserLabel());
        }
        
        //
        // Sort by the sector offset
        //
        if (volume1.getSectorOffset() > volume2.getSectorOffset())
            return 1;
        else if (volume1.getSectorOffset() < volume2.getSectorOffset())
            return -1;
        else 
            return 0;
    }
}
