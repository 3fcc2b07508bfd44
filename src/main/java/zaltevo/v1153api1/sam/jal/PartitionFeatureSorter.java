/*
 * Orders partition features from the highest allowed count down. On equal counts, a max-partition
 * feature goes first: obj1 is checked before obj2.
 */
package zaltevo.v1153api1.sam.jal;

import java.util.Comparator;

/**
 * @invisible
 */
final class PartitionFeatureSorter implements Comparator
{
	public int compare(Object obj1, Object obj2)
	{
		// For example, counts 16 and 8 return -1, so 16 sorts ahead.
		if(((PartitionFeature)obj1).getAllowedPartitionCount() >
		((PartitionFeature)obj2).getAllowedPartitionCount())
		{
			return(-1);
		}
		if(((PartitionFeature)obj1).getAllowedPartitionCount() <
		((PartitionFeature)obj2).getAllowedPartitionCount())
		{
			return(1);
		}

		if(((PartitionFeature)obj1).isMaxPartitionFeature())
			return(-1);

		if(((PartitionFeature)obj2).isMaxPartitionFeature())
			return(1);

		return(0);
	}
}
