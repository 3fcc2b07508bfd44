package zaltevo.v1084api04.sam.jal;

import java.util.Comparator;

/**
 * Comparator for sorting Volumes by VolumeGroup and sector offsets.
 * Volumes in the same VolumeGroup are sorted by sector-offset, ascending,
 * or by user label when the group is a disk pool.
 */
public class VolumeComparator implements Comparator<VolumeInfo> {
    /**
     * @see Comparator
     */
    public int compare(VolumeInfo vi0, VolumeInfo vi1) {
        // compare groups, and if equal, offsets
        int result = vi0.getVolumeGroupInfo().compareTo(vi1.getVolumeGroupInfo());
        if (result != 0) {
            return result;
        } else {
        	if(vi0.getVolumeGroupInfo().isDiskPool()){
        		return vi0.getComparableUserLabel().compareTo(vi1.getComparableUserLabel());
        	} else{
        		if (vi0.getSectorOffset() > vi1.getSectorOffset()) {
        			return Integer.MAX_VALUE;
        		} else if (vi0.getSectorOffset() < vi1.getSectorOffset()) {
        			return Integer.MIN_VALUE;
        		}
        	}
            return 0;
        }
    }
}
