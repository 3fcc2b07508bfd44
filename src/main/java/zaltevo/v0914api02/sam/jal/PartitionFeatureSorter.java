package zaltevo.v0914api02.sam.jal;

import java.util.Comparator;

/**
 * Used for comparing the allowed partition counts.
 */
final class PartitionFeatureSorter implements Comparator
{
	/**
	 * Orders partition features by allowed partition count, highest first.
	 * When the counts are equal, a max partition feature comes first.
	 * Returns a negative value if the first object comes first, a positive
	 * value if the second comes first and zero otherwise.
	 */
	public int compare(Object o1, Object o2)
	{
		if (((PartitionFeature)o1).getAllowedPartitionCount() > ((PartitionFeature)o2).getAllowedPartitionCount())
		{
			return -1;
		}
		else if (((PartitionFeature)o1).getAllowedPartitionCount() < ((PartitionFeature)o2).getAllowedPartitionCount())
		{
			return 1;
		}
		else
		{
		// At this point they have the same partition max so return the
		// PartitionFeature that is a max partitions feature if it is present
			if (((PartitionFeature)o1).isMaxPartitionFeature())
			{
			// o1 is a max partition feature, return left skew
				return -1;
			}
			else if (((PartitionFeature)o2).isMaxPartitionFeature())
			{
			// o2 is a max partition feature, return right skew
				return 1;
			}
			else
			{
			// neither is a max partition feature
				return 0;
			}
		}
	}
}
